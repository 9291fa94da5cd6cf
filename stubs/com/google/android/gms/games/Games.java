/*
 * Stand-in for Google Play services' Games entry point (not served): an in-memory games service
 * holding the game's achievements and leaderboards.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Achievements Achievements = new Achievements();
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Players Players = new Players();

    public static String getCurrentAccountName(final GoogleApiClient client) {
        client.checkConnected();
        // Always the fixed local account in this stub; the real call gives the name of the
        // signed-in account.
        return Players.LOCAL_ACCOUNT;
    }

    public static PendingResult signOut(final GoogleApiClient client) {
        client.checkConnected();
        return new PendingResult(new Status(0));
    }

    /** A plain intent naming the games screen it shows. */
    public static Intent showIntent(final GoogleApiClient client, final String screen) {
        client.checkConnected();
        return new Intent("com.google.android.gms.games.SHOW_" + screen);
    }
}
