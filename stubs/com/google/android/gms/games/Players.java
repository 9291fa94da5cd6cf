/* Stand-in for Google Play services (not served): the signed-in player, the device's one local player. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Players {
    static final String LOCAL_ACCOUNT = "player@localhost";
    private static final Player LOCAL_PLAYER = new Player("local-player", "Local Player");

    public String getCurrentPlayerId(final GoogleApiClient client) {
        return getCurrentPlayer(client).getPlayerId();
    }

    public Player getCurrentPlayer(final GoogleApiClient client) {
        client.checkConnected();
        // The same fixed player for every client in this stub; the real call gives the player
        // signed in on that client.
        return LOCAL_PLAYER;
    }
}
