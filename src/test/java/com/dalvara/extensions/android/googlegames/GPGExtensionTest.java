/*
 * Each test starts a new host and a games context, drives the extension by function name, and
 * checks the returned FREObject or the status events, whose levels are JSON text or empty.
 * returnFromStartedActivity completes sign-in resolution and consent screens by handing the host a
 * result for the activity the extension started. Connection and token failures are injected
 * through static setters, which tearDown resets. Many assertions compare exact JSON text, so they
 * depend on the order in which the extension writes keys.
 */
package com.dalvara.extensions.android.googlegames;

import static example.AirRuntimeExample.awaitEvent;
import static example.AirRuntimeExample.createContext;
import static example.AirRuntimeExample.events;
import static example.AirRuntimeExample.startHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adobe.air.AppEntry;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;

import example.AirRuntimeExample;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GPGExtensionTest {
    private ActivityController<AppEntry> host;
    private FREContext context;

    @Before
    public void setUp() throws Exception {
        host = startHost();
        context = createContext("com.dalvara.extensions.android.googlegames.GPGExtension");
    }

    @After
    public void tearDown() {
        // Both setters hold static state. A failure left set would make the next test's sign-in or
        // token load fail.
        GoogleApiClient.setConnectionFailure(null);
        GoogleAuthUtil.setTokenFailure(null);
    }

    private FREObject call(final String name, final Object... args) throws Exception {
        return AirRuntimeExample.call(context, name, args);
    }

    private JSONObject event(final String code) throws Exception {
        // A missing event fails with its code as the assertion message, not with a parse error on
        // null.
        final String level = awaitEvent(code);
        assertNotNull(code, level);
        return new JSONObject(level);
    }

    private void initSignedIn() throws Exception {
        // ffiInitGPG returns null. The automatic sign-in it starts then reports SIGN_IN_SUCCEEDED
        // with an empty level.
        assertNull(call("ffiInitGPG", 0));
        assertEquals("", awaitEvent("SIGN_IN_SUCCEEDED"));
    }

    private boolean signedIn() throws Exception {
        return call("ffiIsSignedIn").getAsBool();
    }

    /** Returns the activity last started for result, as the user leaves it. */
    private Intent returnFromStartedActivity(final int resultCode) {
        // If nothing was started for result, started is null and the next line throws
        // NullPointerException, which fails the test.
        final IntentForResult started = shadowOf(host.get()).getNextStartedActivityForResult();
        // Delivering the result through the host activity is how these tests complete a resolution
        // or consent screen; the result Intent is null.
        shadowOf(host.get()).receiveResult(started.intent, resultCode, null);
        return started.intent;
    }

    /**
     * Searches by a string field rather than by position, because array order is not asserted. A
     * missing id fails with the whole array in the message.
     */
    private static JSONObject withId(final JSONArray array, final String key, final String id) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (id.equals(array.getJSONObject(i).getString(key))) {
                return array.getJSONObject(i);
            }
        }
        throw new AssertionError(id + " not in " + array);
    }

    @Test
    public void initStartsTheAutomaticSignIn() throws Exception {
        initSignedIn();
        assertTrue(signedIn());
    }

    @Test
    public void signOutThenSignIn() throws Exception {
        initSignedIn();
        call("ffiSignOut");
        assertEquals("", awaitEvent("SIGNED_OUT"));
        assertFalse(signedIn());
        // A full stop and restart must not reconnect, because GameHelper.onStart skips connect
        // while signedOut is set; ffiSignIn then clears it.
        host.pause().stop().restart().resume();
        assertFalse(signedIn());
        call("ffiSignIn");
        assertEquals("", awaitEvent("SIGN_IN_SUCCEEDED"));
        assertTrue(signedIn());
    }

    @Test
    public void userSignInGoesThroughTheResolutionOrFailsWithItsCode() throws Exception {
        // This failure carries a resolution intent with action "resolve", so a user sign-in starts
        // that intent for result.
        GoogleApiClient.setConnectionFailure(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, new Intent("resolve")));
        call("ffiInitGPG", 1);
        // The automatic attempt fails as well, but only user-initiated failures send
        // SIGN_IN_FAILED, so the list must stay empty.
        assertTrue("a failed automatic sign-in sends nothing", events.isEmpty());

        call("ffiSignIn");
        // Cancelling yields SIGN_IN_FAILED with the stored failure's code, SIGN_IN_REQUIRED, as
        // GameHelper.onActivityResult reports it.
        assertEquals("resolve", returnFromStartedActivity(Activity.RESULT_CANCELED).getAction());
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, event("SIGN_IN_FAILED").getInt("errorId"));

        call("ffiSignIn");
        // Cleared before the result arrives, so the reconnect that RESULT_OK starts succeeds.
        GoogleApiClient.setConnectionFailure(null);
        returnFromStartedActivity(Activity.RESULT_OK);
        assertEquals("", awaitEvent("SIGN_IN_SUCCEEDED"));
        // Signing out leaves the client disconnected, so the next ffiSignIn connects again instead
        // of reporting success at once.
        call("ffiSignOut");

        // A null intent means no resolution, so the failure is reported straight away with its own
        // code.
        GoogleApiClient.setConnectionFailure(new ConnectionResult(8, null));
        call("ffiSignIn");
        final JSONObject failed = event("SIGN_IN_FAILED");
        assertEquals(8, failed.getInt("errorId"));
        assertEquals("Sign in failed with connection result 8", failed.getString("message"));
        assertFalse(signedIn());
    }

    @Test
    public void currentPlayerIdAndName() throws Exception {
        initSignedIn();
        assertEquals("local-player", call("ffiGetCurrentPlayerId").getAsString());
        assertEquals("Local Player", call("ffiGetCurrentPlayerName").getAsString());
        call("ffiSignOut");
        // When signed out, both getters return empty strings, not null.
        assertEquals("", call("ffiGetCurrentPlayerId").getAsString());
        assertEquals("", call("ffiGetCurrentPlayerName").getAsString());
    }

    @Test
    public void authTokenOrFailureWhenConsentIsNeededOrSignedOut() throws Exception {
        initSignedIn();
        call("ffiLoadGamesAuthToken");
        assertFalse(event("LOAD_AUTH_TOKEN_SUCCEEDED").getString("token").isEmpty());
        // A recoverable failure sends LOAD_AUTH_TOKEN_FAILED with errorId 2001 and the exception's
        // message. It also starts the exception's intent for result, whose action is checked next.
        GoogleAuthUtil.setTokenFailure(new UserRecoverableAuthException("NeedPermission", new Intent("consent")));
        call("ffiLoadGamesAuthToken");
        assertEquals("{\"errorId\":2001,\"message\":\"NeedPermission\"}", awaitEvent("LOAD_AUTH_TOKEN_FAILED"));
        assertEquals("consent", returnFromStartedActivity(Activity.RESULT_OK).getAction());
        call("ffiSignOut");
        call("ffiLoadGamesAuthToken");
        // When signed out, the load fails with errorId 404 and starts no consent screen.
        assertEquals("{\"errorId\":404,\"message\":\"Not signed in\"}", awaitEvent("LOAD_AUTH_TOKEN_FAILED"));
        // This waits the full time awaitEvent allows, about five seconds, because it passes only
        // when no event comes.
        assertNull("neither failure sends a token", awaitEvent("LOAD_AUTH_TOKEN_SUCCEEDED"));
    }

    @Test
    public void achievementsChangeAndLoad() throws Exception {
        // Defined before sign-in so the calls below find them: one hidden achievement, and one
        // incremental achievement of 5 steps.
        Games.Achievements.define(new Achievement("secret", "Secret", "Find it", 0, Achievement.STATE_HIDDEN));
        Games.Achievements.define(new Achievement("walker", "Walker", "Walk 5 km", 5, Achievement.STATE_REVEALED));
        initSignedIn();
        call("ffiRevealAchievement", "secret", 1);
        // Exact text, so the order of keys in the event matters.
        assertEquals("{\"achievementId\":\"secret\",\"requestId\":1}", awaitEvent("REVEAL_ACHIEVEMENT_SUCCEEDED"));
        call("ffiUnlockAchievement", "secret", 2);
        assertEquals("{\"achievementId\":\"secret\",\"requestId\":2}", awaitEvent("UNLOCK_ACHIEVEMENT_SUCCEEDED"));
        call("ffiIncrementAchievement", "walker", 2, 3);
        assertEquals("{\"achievementId\":\"walker\",\"numSteps\":2,\"requestId\":3}",
                awaitEvent("INCREMENT_ACHIEVEMENT_SUCCEEDED"));

        call("ffiLoadAchievements", 4, true);
        final JSONObject loaded = event("LOAD_ACHIEVEMENTS_SUCCEEDED");
        // The request id sent with the load comes back in its event.
        assertEquals(4, loaded.getInt("requestId"));
        final JSONObject secret = withId(loaded.getJSONArray("achievements"), "achievementId", "secret");
        // Revealing and then unlocking leaves the hidden achievement unlocked, and a
        // non-incremental achievement reports 0 total steps.
        assertEquals(Achievement.STATE_UNLOCKED, secret.getInt("state"));
        assertEquals("Find it", secret.getString("description"));
        assertEquals(0, secret.getInt("totalSteps"));
        final JSONObject walker = withId(loaded.getJSONArray("achievements"), "achievementId", "walker");
        assertEquals(Achievement.TYPE_INCREMENTAL, walker.getInt("type"));
        // Two of five steps, from the increment above.
        assertEquals(2, walker.getInt("currentSteps"));
        assertEquals(5, walker.getInt("totalSteps"));
    }

    @Test
    public void scoresAndLeaderboards() throws Exception {
        initSignedIn();
        call("ffiSubmitScore", "board", 50, 1);
        assertEquals("{\"leaderboardId\":\"board\",\"score\":50,\"requestId\":1}", awaitEvent("SUBMIT_SCORE_SUCCEEDED"));
        call("ffiSubmitScore", "board", 70, 2);
        // Only the event's arrival is checked here. The top-scores check below shows that 70 ranks
        // first.
        assertNotNull(awaitEvent("SUBMIT_SCORE_SUCCEEDED"));

        call("ffiLoadLeaderboardMetadata", "board", 3, false);
        final JSONObject one = event("LOAD_LEADERBOARD_METADATA_SUCCEEDED");
        assertEquals("board", one.getString("leaderboardId"));
        assertEquals(1, one.getJSONArray("leaderboards").length());
        // An empty id loads every leaderboard, and the event then has no leaderboardId key.
        call("ffiLoadLeaderboardMetadata", "", 4, false);
        final JSONObject all = event("LOAD_LEADERBOARD_METADATA_SUCCEEDED");
        assertEquals(4, all.getInt("requestId"));
        assertFalse(all.has("leaderboardId"));
        assertEquals("board", withId(all.getJSONArray("leaderboards"), "leaderboardId", "board").getString("name"));

        // The second argument is not echoed in events; the rest are collection, max results, force
        // reload and request id, as the failure test below shows.
        call("ffiLoadTopScores", "board", 2, 0, 10, false, 5);
        final JSONObject top = event("LOAD_SCORES_SUCCEEDED").getJSONArray("scores").getJSONObject(0);
        assertEquals(70, top.getLong("score"));
        assertEquals(1, top.getLong("rank"));
        assertEquals("local-player", top.getString("playerId"));
        call("ffiLoadPlayerCenteredScores", "board", 2, 0, 10, false, 6);
        final JSONObject centred = event("LOAD_SCORES_SUCCEEDED");
        assertEquals(6, centred.getInt("requestId"));
        // displayScore is the score as text, "70" for 70.
        assertEquals("70", centred.getJSONArray("scores").getJSONObject(0).getString("displayScore"));
    }

    @Test
    public void failuresSendErrorIdMessageAndTheRequestFields() throws Exception {
        Games.Achievements.define(new Achievement("plain", "Plain", "Not incremental", 0, Achievement.STATE_REVEALED));
        initSignedIn();
        call("ffiIncrementAchievement", "plain", 1, 7);
        // A non-incremental achievement fails with errorId 3002. The event lists the request
        // fields first, then errorId and message.
        assertEquals("{\"achievementId\":\"plain\",\"numSteps\":1,\"requestId\":7,\"errorId\":3002,"
                + "\"message\":\"Cannot increment non-incremental achievement.\"}", awaitEvent("INCREMENT_ACHIEVEMENT_FAILED"));

        // An unknown leaderboard fails with errorId 1, and the event echoes every request
        // argument.
        call("ffiLoadTopScores", "no_board", 2, 1, 5, true, 8);
        final JSONObject failed = event("LOAD_SCORES_FAILED");
        assertEquals("no_board", failed.getString("leaderboardId"));
        assertEquals(1, failed.getInt("collection"));
        assertEquals(5, failed.getInt("maxResults"));
        assertTrue(failed.getBoolean("forceReload"));
        assertEquals(8, failed.getInt("requestId"));
        assertEquals(1, failed.getInt("errorId"));
        assertTrue(failed.getString("message").startsWith("An unspecified error occurred"));
    }

    @Test
    public void viewsSendDismissedWhenTheyReturn() throws Exception {
        initSignedIn();
        call("ffiShowAchievements");
        // Each view is started for result. Its dismissed event comes when that result returns,
        // whatever the result code.
        assertTrue(returnFromStartedActivity(Activity.RESULT_CANCELED).getAction().endsWith("ACHIEVEMENTS"));
        assertEquals("", awaitEvent("ACHIEVEMENTS_VIEW_DISMISSED"));
        call("ffiShowLeaderboard", "board");
        // The leaderboard view's intent carries the requested id as its leaderboardId extra.
        assertEquals("board", returnFromStartedActivity(Activity.RESULT_OK).getStringExtra("leaderboardId"));
        assertEquals("", awaitEvent("LEADERBOARD_VIEW_DISMISSED"));
        call("ffiShowAllLeaderboards");
        assertTrue(returnFromStartedActivity(Activity.RESULT_CANCELED).getAction().endsWith("ALL_LEADERBOARDS"));
        assertEquals("", awaitEvent("ALL_LEADERBOARDS_VIEW_DISMISSED"));
    }

    @Test
    public void stopDisconnectsAndRestartReconnects() throws Exception {
        initSignedIn();
        // Stopping the host disconnects the client. The restart connects again because no sign-out
        // set signedOut.
        host.pause().stop();
        assertFalse(signedIn());
        host.restart().resume();
        assertEquals("", awaitEvent("SIGN_IN_SUCCEEDED"));
        assertTrue(signedIn());
    }

    @Test
    public void callsBeforeInitOrWithMissingArgumentsReturnNullAndLog() throws Exception {
        // Before ffiInitGPG, even simple queries return null.
        assertNull(call("ffiIsSignedIn"));
        assertNull(call("ffiGetCurrentPlayerName"));
        initSignedIn();
        ShadowLog.clear();
        // With its arguments missing, the call logs "Call failed" under the extension's tag,
        // returns null and sends no event.
        assertNull(call("ffiUnlockAchievement"));
        assertEquals("Call failed", ShadowLog.getLogsForTag("[MMGGPGEx]").get(0).msg);
        assertTrue(events.isEmpty());
    }
}
