/*
 * Checks that the achievement and leaderboard load callbacks send their data as events and then
 * empty the results they were given. A Container records each dispatched event as "type data";
 * recreateHelper(0) builds the helper whose API client the Games calls use. One achievement is
 * defined and one score submitted, so each load has one entry to report. The callbacks are then
 * run by hand on the captured results.
 */
package plugin.gpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadCallbacksTest {
    private final List<String> events = new ArrayList<String>();
    private final Result[] loaded = new Result[2];

    @Test
    public void loadsReleaseTheirDataOnceItIsSent() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final GamesPlugin plugin = new GamesPlugin(activity, new Container() {
            @Override
            public void dispatchEvent(final String type, final String data) {
                events.add(type + " " + data);
            }

            @Override
            public void addListener(final LifecycleListener listener) {
            }
        });
        plugin.recreateHelper(0);
        final GoogleApiClient client = plugin.helper.getApiClient();
        Games.Achievements.define(new Achievement("kept", "Kept", "Released", 0, Achievement.STATE_REVEALED));
        Games.Leaderboards.submitScoreImmediate(client, "released", 1);

        Games.Achievements.load(client, false).setResultCallback(result -> loaded[0] = result);
        Games.Leaderboards.loadLeaderboardMetadata(client, false).setResultCallback(result -> loaded[1] = result);
        new LoadAchievementsCallback(plugin, 1).onResult(loaded[0]);
        new LoadAllLeaderboardsCallback(plugin, 2).onResult(loaded[1]);

        // One event comes before the two load events; only the events at index 1 and 2 are
        // checked.
        assertEquals(3, events.size());
        assertTrue(events.get(1), events.get(1).contains("\"achievementId\":\"kept\""));
        assertTrue(events.get(2), events.get(2).contains("\"leaderboardId\":\"released\""));
        // After onResult, both results hold no entries, so the callbacks released them after
        // sending.
        assertFalse(((Achievements.LoadAchievementsResult) loaded[0]).getAchievements().iterator().hasNext());
        assertTrue(((Leaderboards.LeaderboardMetadataResult) loaded[1]).getLeaderboards().isEmpty());
    }
}
