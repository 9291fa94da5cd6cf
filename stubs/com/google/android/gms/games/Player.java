/* Stand-in for Google Play services (not served): a player of the game. */
package com.google.android.gms.games;

public final class Player {
    private final String playerId;
    private final String displayName;

    Player(final String playerId, final String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
