/*
 * Stand-in for Google Play services' achievements API (not served): the game's achievements, kept
 * in memory; unlocking, incrementing and revealing change the stored achievement.
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Achievements {
    private static final int STATUS_UNLOCK_FAILURE = 3000;
    private static final int STATUS_UNKNOWN = 3001;
    private static final int STATUS_NOT_INCREMENTAL = 3002;
    private static final int STATUS_UNLOCKED = 3003;

    public static final class UpdateAchievementResult implements Result {
        private final Status status;
        private final String achievementId;

        UpdateAchievementResult(final int statusCode, final String achievementId) {
            this.status = new Status(statusCode);
            this.achievementId = achievementId;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public String getAchievementId() {
            return achievementId;
        }
    }

    public static final class LoadAchievementsResult implements Result {
        private final AchievementBuffer achievements;

        LoadAchievementsResult(final AchievementBuffer achievements) {
            this.achievements = achievements;
        }

        @Override
        public Status getStatus() {
            return new Status(0);
        }

        public AchievementBuffer getAchievements() {
            return achievements;
        }
    }

    private final Map<String, Achievement> achievements = new LinkedHashMap<String, Achievement>();

    /** Adds an achievement to the game, or puts it back as new, as the game's console would. */
    public void define(final Achievement achievement) {
        achievements.put(achievement.getAchievementId(), achievement);
    }

    public PendingResult load(final GoogleApiClient client, final boolean forceReload) {
        client.checkConnected();
        // forceReload is ignored in this stub, which keeps no cache; the real call, given true,
        // clears locally cached data and fetches fresh data from the server.
        return new PendingResult(new LoadAchievementsResult(
                new AchievementBuffer(new ArrayList<Achievement>(achievements.values()))));
    }

    public PendingResult unlockImmediate(final GoogleApiClient client, final String id) {
        final Achievement achievement = find(client, id);
        int status = STATUS_UNKNOWN;
        if (achievement != null && achievement.getType() == Achievement.TYPE_INCREMENTAL) {
            status = STATUS_UNLOCK_FAILURE;
        } else if (achievement != null) {
            achievement.setState(Achievement.STATE_UNLOCKED);
            status = 0;
        }
        return new PendingResult(new UpdateAchievementResult(status, id));
    }

    public PendingResult incrementImmediate(final GoogleApiClient client, final String id, final int numSteps) {
        final Achievement achievement = find(client, id);
        int status = STATUS_UNKNOWN;
        if (achievement != null && achievement.getType() != Achievement.TYPE_INCREMENTAL) {
            status = STATUS_NOT_INCREMENTAL;
        } else if (achievement != null) {
            achievement.addSteps(numSteps);
            status = achievement.getState() == Achievement.STATE_UNLOCKED ? STATUS_UNLOCKED : 0;
        }
        return new PendingResult(new UpdateAchievementResult(status, id));
    }

    public PendingResult revealImmediate(final GoogleApiClient client, final String id) {
        final Achievement achievement = find(client, id);
        if (achievement != null && achievement.getState() == Achievement.STATE_HIDDEN) {
            achievement.setState(Achievement.STATE_REVEALED);
        }
        return new PendingResult(new UpdateAchievementResult(achievement == null ? STATUS_UNKNOWN : 0, id));
    }

    public Intent getAchievementsIntent(final GoogleApiClient client) {
        return Games.showIntent(client, "ACHIEVEMENTS");
    }

    private Achievement find(final GoogleApiClient client, final String id) {
        client.checkConnected();
        return achievements.get(id);
    }
}
