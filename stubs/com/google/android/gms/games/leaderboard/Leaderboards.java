/*
 * Stand-in for Google Play services' leaderboards API (not served): submitted scores are kept in
 * memory per leaderboard and come back ranked; an unknown leaderboard answers status 1.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Leaderboards {
    private static final int STATUS_UNKNOWN_LEADERBOARD = 1;

    public static final class LeaderboardMetadataResult implements Result {
        private final Status status;
        private List<Leaderboard> leaderboards;

        LeaderboardMetadataResult(final int statusCode, final List<Leaderboard> leaderboards) {
            this.status = new Status(statusCode);
            this.leaderboards = leaderboards;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public List<Leaderboard> getLeaderboards() {
            return leaderboards;
        }

        /** Frees the loaded data: the result holds none after it. */
        public void release() {
            leaderboards = Collections.emptyList();
        }
    }

    public static final class LoadScoresResult implements Result {
        private final Status status;
        private List<LeaderboardScore> scores;

        LoadScoresResult(final int statusCode, final List<LeaderboardScore> scores) {
            this.status = new Status(statusCode);
            this.scores = scores;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public List<LeaderboardScore> getScores() {
            return scores;
        }

        /** Frees the loaded data: the result holds none after it. */
        public void release() {
            scores = Collections.emptyList();
        }
    }

    public static final class SubmitScoreResult implements Result {
        @Override
        public Status getStatus() {
            return new Status(0);
        }
    }

    private final Map<String, Leaderboard> leaderboards = new LinkedHashMap<String, Leaderboard>();

    public PendingResult submitScoreImmediate(final GoogleApiClient client, final String leaderboardId, final long score) {
        client.checkConnected();
        Leaderboard leaderboard = leaderboards.get(leaderboardId);
        // An unknown id creates a new leaderboard in this stub; the real service knows only the
        // leaderboards set up for the game.
        if (leaderboard == null) {
            leaderboard = new Leaderboard(leaderboardId);
            leaderboards.put(leaderboardId, leaderboard);
        }
        leaderboard.submit(Games.Players.getCurrentPlayer(client), score);
        return new PendingResult(new SubmitScoreResult());
    }

    public PendingResult loadLeaderboardMetadata(final GoogleApiClient client, final String leaderboardId,
            final boolean forceReload) {
        client.checkConnected();
        final Leaderboard leaderboard = leaderboards.get(leaderboardId);
        return new PendingResult(leaderboard == null
                ? new LeaderboardMetadataResult(STATUS_UNKNOWN_LEADERBOARD, Collections.<Leaderboard>emptyList())
                : new LeaderboardMetadataResult(0, Collections.singletonList(leaderboard)));
    }

    public PendingResult loadLeaderboardMetadata(final GoogleApiClient client, final boolean forceReload) {
        client.checkConnected();
        return new PendingResult(new LeaderboardMetadataResult(0, new ArrayList<Leaderboard>(leaderboards.values())));
    }

    public PendingResult loadTopScores(final GoogleApiClient client, final String leaderboardId, final int span,
            final int leaderboardCollection, final int maxResults, final boolean forceReload) {
        // span and leaderboardCollection are ignored in this stub, so every call ranks all scores
        // ever submitted; the real call limits them to a time span and to public or social
        // players.
        return loadScores(client, leaderboardId, maxResults, false);
    }

    public PendingResult loadPlayerCenteredScores(final GoogleApiClient client, final String leaderboardId,
            final int span, final int leaderboardCollection, final int maxResults, final boolean forceReload) {
        return loadScores(client, leaderboardId, maxResults, true);
    }

    public Intent getLeaderboardIntent(final GoogleApiClient client, final String leaderboardId) {
        return Games.showIntent(client, "LEADERBOARD").putExtra("leaderboardId", leaderboardId);
    }

    public Intent getAllLeaderboardsIntent(final GoogleApiClient client) {
        return Games.showIntent(client, "ALL_LEADERBOARDS");
    }

    /** Up to maxResults ranked scores, from the top or from a window around the player's own. */
    private PendingResult loadScores(final GoogleApiClient client, final String leaderboardId, final int maxResults,
            final boolean playerCentered) {
        final String playerId = Games.Players.getCurrentPlayerId(client);
        final Leaderboard leaderboard = leaderboards.get(leaderboardId);
        if (leaderboard == null) {
            return new PendingResult(new LoadScoresResult(STATUS_UNKNOWN_LEADERBOARD, Collections.<LeaderboardScore>emptyList()));
        }
        final List<LeaderboardScore> scores = leaderboard.rankedScores();
        int from = 0;
        if (playerCentered) {
            int own = 0;
            while (own < scores.size() && !scores.get(own).getScoreHolder().getPlayerId().equals(playerId)) {
                own++;
            }
            from = Math.max(0, Math.min(own - maxResults / 2, scores.size() - maxResults));
        }
        return new PendingResult(new LoadScoresResult(0, scores.subList(from, Math.min(scores.size(), from + maxResults))));
    }
}
