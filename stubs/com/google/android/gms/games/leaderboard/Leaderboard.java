/* Stand-in for Google Play services (not served): a leaderboard, made by the first score submitted to it; larger scores are better. */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Leaderboard {
    public static final int SCORE_ORDER_SMALLER_IS_BETTER = 0;
    public static final int SCORE_ORDER_LARGER_IS_BETTER = 1;

    private final String leaderboardId;
    private final Map<String, LeaderboardScore> bestScores = new LinkedHashMap<String, LeaderboardScore>();

    Leaderboard(final String leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getDisplayName() {
        // The id stands in for the name in this stub; the real leaderboard gives the display name
        // set up for it.
        return leaderboardId;
    }

    public int getScoreOrder() {
        // Fixed in this stub; the real order comes from how the leaderboard is set up.
        return SCORE_ORDER_LARGER_IS_BETTER;
    }

    void submit(final Player player, final long score) {
        final LeaderboardScore best = bestScores.get(player.getPlayerId());
        if (best == null || score > best.getRawScore()) {
            bestScores.put(player.getPlayerId(), new LeaderboardScore(player, score, System.currentTimeMillis(), 0));
        }
    }

    /** Every player's best score, best first, ranked from 1. */
    List<LeaderboardScore> rankedScores() {
        final List<LeaderboardScore> scores = new ArrayList<LeaderboardScore>(bestScores.values());
        Collections.sort(scores, new Comparator<LeaderboardScore>() {
            @Override
            public int compare(final LeaderboardScore a, final LeaderboardScore b) {
                return Long.compare(b.getRawScore(), a.getRawScore());
            }
        });
        for (int i = 0; i < scores.size(); i++) {
            scores.set(i, scores.get(i).ranked(i + 1));
        }
        return scores;
    }
}
