/* Stand-in for Google Play services (not served): an achievement of the game and the player's progress on it. */
package com.google.android.gms.games.achievement;

public final class Achievement {
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;
    public static final int STATE_HIDDEN = 2;

    private final String achievementId;
    private final String name;
    private final String description;
    private final int totalSteps;
    private int currentSteps;
    private int state;
    private long lastUpdatedTimestamp;

    /** totalSteps 0 makes a standard achievement, more an incremental one. */
    public Achievement(final String achievementId, final String name, final String description,
            final int totalSteps, final int state) {
        this.achievementId = achievementId;
        this.name = name;
        this.description = description;
        this.totalSteps = totalSteps;
        this.state = state;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return totalSteps > 0 ? TYPE_INCREMENTAL : TYPE_STANDARD;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public int getState() {
        return state;
    }

    public long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    void setState(final int newState) {
        state = newState;
        lastUpdatedTimestamp = System.currentTimeMillis();
    }

    /**
     * In Play services an achievement is a read-only snapshot of loaded data, while this stub
     * changes its own steps, capped at totalSteps: with 5 total, 3 done and 4 added, it reaches 5
     * and unlocks.
     */
    void addSteps(final int steps) {
        currentSteps = Math.min(totalSteps, currentSteps + steps);
        setState(currentSteps == totalSteps ? STATE_UNLOCKED : STATE_REVEALED);
    }
}
