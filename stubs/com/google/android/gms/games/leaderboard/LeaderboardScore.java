/* Stand-in for Google Play services (not served): one player's best score on a leaderboard, with its rank. */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public final class LeaderboardScore {
    private final Player scoreHolder;
    private final long rawScore;
    private final long timestampMillis;
    private final long rank;

    LeaderboardScore(final Player scoreHolder, final long rawScore, final long timestampMillis, final long rank) {
        this.scoreHolder = scoreHolder;
        this.rawScore = rawScore;
        this.timestampMillis = timestampMillis;
        this.rank = rank;
    }

    LeaderboardScore ranked(final long newRank) {
        return new LeaderboardScore(scoreHolder, rawScore, timestampMillis, newRank);
    }

    public long getRank() {
        return rank;
    }

    public String getDisplayRank() {
        return String.valueOf(rank);
    }

    public long getRawScore() {
        return rawScore;
    }

    public String getDisplayScore() {
        // Plain digits in this stub; the real display score is formatted as set up for the
        // leaderboard.
        return String.valueOf(rawScore);
    }

    public Player getScoreHolder() {
        return scoreHolder;
    }

    public String getScoreHolderDisplayName() {
        return scoreHolder.getDisplayName();
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }
}
