/*
 * Connects a container-hosted game to the Games API. Public methods start sign-in, open the UI
 * screens, fetch an auth token, and issue achievement and leaderboard requests; results come back
 * as named events through the inherited dispatch methods. Each asynchronous request gets a
 * callback object that holds this plugin and the caller's requestId, so the callback's event can
 * be matched to its request. Every Games call uses the API client of the current GameHelper, which
 * the container's stop and restart callbacks stop and start again. UI screens are opened with
 * fixed request codes, and onActivityResult maps those codes back to dismissal events.
 */
package plugin.gpg;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public final class GamesPlugin extends BasePlugin implements SignInListener, LifecycleListener
{
    /* Request codes used when starting the Games UI activities. */
    private static final int GAMES_ACHIEVEMENT_UI_REQUEST = 145145234;
    private static final int GAMES_LEADERBOARD_UI_REQUEST = 145145235;
    private static final int GAMES_ALL_LEADERBOARDS_UI_REQUEST = 145145236;
    /* Request code of the activity where the user grants the token's consent. */
    private static final int GAMES_AUTH_RECOVERY_REQUEST = 145145237;

    /* Status code -> readable message, used when reporting failures. */
    static final HashMap<Integer, String> errorMessages;
    /**
     * The keys are the status codes that the result callbacks read from getStatus(); the callbacks
     * report any code missing here as "Unknown Error". Code 0 is present but the callbacks never
     * look it up, because they treat 0 as success before consulting the map.
     */
    static
    {
        errorMessages = new HashMap<Integer, String>();
        errorMessages.put(3002, "Cannot increment non-incremental achievement.");
        errorMessages.put(3001, "Unknown achievement Id.");
        errorMessages.put(3003, "Indicates that the incremental achievement was also unlocked when the call was made to increment the achievement.");
        errorMessages.put(3000, "An incremental achievement cannot be unlocked directly, so the call to unlock achievement failed.");
        errorMessages.put(8, "The developer has misconfigured their application in some way.");
        errorMessages.put(2, "The GamesClient is in an inconsistent state and must reconnect to the service to resolve the issue. Further calls to the service using the current connection are unlikely to succeed.");
        errorMessages.put(9, "The specified game ID was not recognized by the server.");
        errorMessages.put(1, "An unspecified error occurred; no more specific information is available. The device logs may provide additional data.");
        errorMessages.put(14, "Was interrupted while waiting for the result.");
        errorMessages.put(7002, "Constant indicating that real-time room ID provided by the user is not a valid or it is not currently active real-time room.");
        errorMessages.put(7, "The game is not licensed to the user. Further calls will return the same code.");
        errorMessages.put(6000, "The user is not allowed to create a new multiplayer game at this time. This could occur if the user has too many outstanding invitations already.");
        errorMessages.put(6001, "The user attempted to invite another user who was not authorized to see the game. This can occur if a trusted tester invites a user who is not a trusted tester while the game is unpublished. In this case, the invitations will not be sent.");
        errorMessages.put(4, "A network error occurred while attempting to retrieve fresh data, and no data was available locally.");
        errorMessages.put(5, "A network error occurred while attempting to modify data, but the data was successfully modified locally and will be updated on the network the next time the device is able to sync.");
        errorMessages.put(6, "A network error occurred while attempting to perform an operation that requires network access. The operation may be retried later.");
        errorMessages.put(3, "A network error occurred while attempting to retrieve fresh data, but some locally cached data was available. The data returned may be stale and/or incomplete.");
        errorMessages.put(0, "The operation was successful.");
        errorMessages.put(7007, "Trying to start a join/create operation while another is already in flight.");
        errorMessages.put(7003, "Constant indicating that the ID of the participant provided by the user is not currently connected to the client in the real-time room.");
        errorMessages.put(7000, "Failed to initialize the network connection for a real-time room.");
        errorMessages.put(7005, "The room is not currently active. This action cannot be performed on an inactive room.");
        errorMessages.put(7001, "Failed to send message to the peer participant for a real-time room.");
        errorMessages.put(7004, "Failed to send message to the peer participant for a real-time room, since the user has not joined the room.");
        errorMessages.put(2000, "Some of the batched network operations succeeded.");
        errorMessages.put(2001, "All of the request update operations attempted failed.");
        errorMessages.put(15, "The operation timed out while awaiting the result.");
    }

    public GamesPlugin(
        final Activity activity,
        final Container container)
    {
        super(activity, container);
        // Registering here routes the container's lifecycle callbacks below to this plugin, which
        // stops and restarts the helper.
        container.addListener(this);

        // This helper is only constructed here; within this class, recreateHelper is the method
        // that configures a helper, sets it up with this plugin as listener and starts it.
        this.helper = new GameHelper(activity);

        this.signingIn = false;
    }

    /**
     * recreateHelper replaces this field wholesale, and every other method reads it at call time,
     * so requests made after a recreate use the new helper's API client.
     */
    protected GameHelper helper;

    protected boolean signingIn;

    /**
     * Stops the old helper and replaces it with a new one for the given client set, started at
     * once. The steps run in this order: set clients, configure, setup with this plugin as sign-in
     * listener, then onStart.
     */
    public final void recreateHelper(int requestedClients)
    {
        // The old helper is stopped before the field is overwritten, because once it is replaced
        // onStopped can no longer reach it.
        helper.onStop();
        helper = new GameHelper(activity);
        helper.setRequestedClients(requestedClients);

        helper.configure();
        helper.setup(this);
        // The new helper is started at once rather than on the next container restart.
        helper.onStart(activity);
    }

    @Override
    public final void onSignInSucceeded()
    {
        this.dispatchEvent("SIGN_IN_SUCCEEDED", "");
    }

    @Override
    public final void onSignInFailed()
    {
        // Only a failure that the helper recorded becomes a SIGN_IN_FAILED event carrying the
        // error's text and code; otherwise the failure is only logged and listeners get no event.
        if (this.helper.hasSignInError())
        {
            final SignInError error = this.helper.getSignInError();

            this.dispatchError(
                "SIGN_IN_FAILED",
                error.toString(),
                error.errorCode);
        }
        else
            Log.d("[MMGGGPlugin]", "Automatic sign in did not complete.");
    }

    @Override
    public final void onActivityResult(
        final int requestCode,
        final int resultCode)
    {
        // The helper sees every result first, whatever the code. The dismissal events below are
        // sent regardless of resultCode, and any other request code, GAMES_AUTH_RECOVERY_REQUEST
        // among them, only reaches the helper.
        helper.onActivityResult(requestCode, resultCode);

        if (requestCode == GAMES_ACHIEVEMENT_UI_REQUEST)
        {
            this.dispatchEvent("ACHIEVEMENTS_VIEW_DISMISSED", "");
        }

        else if (requestCode == GAMES_LEADERBOARD_UI_REQUEST)
            this.dispatchEvent("LEADERBOARD_VIEW_DISMISSED", "");

        else if (requestCode == GAMES_ALL_LEADERBOARDS_UI_REQUEST)
            this.dispatchEvent("ALL_LEADERBOARDS_VIEW_DISMISSED", "");
    }

    public final boolean isSignedIn()
    {
        return this.helper.isSignedIn();
    }

    public final void signIn()
    {
        // No event is sent here; sign-in events come only from onSignInSucceeded and
        // onSignInFailed above.
        helper.beginUserInitiatedSignIn();
    }

    public final void signOut()
    {
        helper.signOut();
        // SIGNED_OUT is sent as soon as helper.signOut returns; no result is awaited.
        this.dispatchEvent("SIGNED_OUT", "");
    }

    public final void showAchievements()
    {
        final Intent intent = Games.Achievements.getAchievementsIntent(helper.getApiClient());
        // This request code lets onActivityResult send ACHIEVEMENTS_VIEW_DISMISSED when the screen
        // closes.
        activity.startActivityForResult(intent, GAMES_ACHIEVEMENT_UI_REQUEST);
    }

    public final void showLeaderboard(
        final String leaderboardId)
    {

        final Intent intent = Games.Leaderboards.getLeaderboardIntent(helper.getApiClient(), leaderboardId);
        // This request code maps to LEADERBOARD_VIEW_DISMISSED in onActivityResult.
        activity.startActivityForResult(intent, GAMES_LEADERBOARD_UI_REQUEST);
    }

    public final void showAllLeaderboards()
    {
        final Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(helper.getApiClient());
        // This request code maps to ALL_LEADERBOARDS_VIEW_DISMISSED in onActivityResult.
        activity.startActivityForResult(intent, GAMES_ALL_LEADERBOARDS_UI_REQUEST);
    }

    public final String getCurrentPlayerId()
    {
        // A signed-out caller gets "" instead of a Games call on a client that is not connected.
        if (!helper.isSignedIn())
            return "";

        final GoogleApiClient client = helper.getApiClient();

        return Games.Players.getCurrentPlayerId(client);
    }

    public final String getCurrentPlayerName()
    {
        // This uses the same guard as getCurrentPlayerId; only the display name of the loaded
        // Player is returned.
        if (!helper.isSignedIn())
            return "";

        final GoogleApiClient client = helper.getApiClient();
        final Player player = Games.Players.getCurrentPlayer(client);

        return player.getDisplayName();
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public final void fetchAuthTokenAsync()
    {
        // TokenTask ignores the single null argument. The token is not returned to this caller; it
        // arrives only through the LOAD_AUTH_TOKEN_* events that loadAuthToken sends.
        new TokenTask(this).execute(new Object[]{null});
    }

    /**
     * Blocks on GoogleAuthUtil.getToken, so it runs through TokenTask rather than on the main
     * thread. Returns null when signed out, "" when getToken threw, and the token otherwise. Only
     * a token sends LOAD_AUTH_TOKEN_SUCCEEDED; each failure sends LOAD_AUTH_TOKEN_FAILED.
     */
    public final String loadAuthToken()
    {
        String token = null;

        // When signed out, token stays null and the failure event carries code 404.
        if (!helper.isSignedIn())
            this.dispatchError("LOAD_AUTH_TOKEN_FAILED", "Not signed in", 404);

        else
        {
            // token is set to "" before the call so that every exception path below returns ""
            // rather than null.
            token = "";

            // UserRecoverableAuthException is a subclass of GoogleAuthException, so its catch must
            // stay first; placed below, it would be caught by the general branch and the consent
            // activity would never start. Failure codes: 2000 for IOException and 2001 for both
            // auth exceptions.
            try
            {
                Log.d("[MMGGGPlugin]", "try get token...oo");

                token = GoogleAuthUtil.getToken(
                    activity,
                    Games.getCurrentAccountName(helper.getApiClient()),
                    "oauth2: https://www.googleapis.com/auth/games");
            }
            catch (final UserRecoverableAuthException urae)
            {
                // The user must grant consent first: its activity is started, and the caller may
                // load the token again once it returns.
                activity.startActivityForResult(urae.getIntent(), GAMES_AUTH_RECOVERY_REQUEST);
                this.dispatchError("LOAD_AUTH_TOKEN_FAILED", urae.getLocalizedMessage(), 2001);
                urae.printStackTrace();
                return token;
            }
            catch (final IOException ioe)
            {
                this.dispatchError("LOAD_AUTH_TOKEN_FAILED", "IO Error", 2000);
                ioe.printStackTrace();
                return token;
            }
            catch (final GoogleAuthException gae)
            {
                this.dispatchError("LOAD_AUTH_TOKEN_FAILED", gae.getLocalizedMessage(), 2001);
                gae.printStackTrace();
                return token;
            }

            // Only whether a token came back is logged, never its value; a null or empty token
            // prints "none".
            Log.d("[MMGGGPlugin]", "Got token:" + (token == null || token.length() == 0 ? "none" : "<hidden>"));
            final JSONObject object = new JSONObject();
            // putString would store a null token as "", so the success event always has a token
            // field.
            JsonUtil.putString(object, "token", token);

            // Reached only when getToken returned a token.
            this.dispatchJsonEvent("LOAD_AUTH_TOKEN_SUCCEEDED", object);
        }

        return token;
    }

    public final void loadAchievements(
        final int requestId,
        final boolean forceReload)
    {
        // forceReload is passed straight to the load; the result reaches LoadAchievementsCallback
        // together with this requestId.
        Games.Achievements.load(helper.getApiClient(), forceReload).setResultCallback(
            new LoadAchievementsCallback(this, requestId));
    }

    public final void loadLeaderboard(
        final String leaderboardId,
        final int requestId,
        final boolean forceReload)
    {
        // This loads one leaderboard's metadata. The callback keeps leaderboardId, so its event,
        // which has the same name as the one from loadAllLeaderboards, says which board was
        // requested.
        Games.Leaderboards.loadLeaderboardMetadata(
            helper.getApiClient(),
            leaderboardId,
            forceReload).setResultCallback
        (
            new LoadLeaderboardCallback(this, leaderboardId, requestId)
        );
    }

    public final void loadAllLeaderboards(
        final int requestId,
        final boolean forceReload)
    {
        // This overload takes no id and loads every leaderboard. Its callback sends the same event
        // names as loadLeaderboard but without a leaderboardId field.
        Games.Leaderboards.loadLeaderboardMetadata
        (
            helper.getApiClient(),
            forceReload
        ).setResultCallback
        (
            new LoadAllLeaderboardsCallback(this, requestId)
        );
    }

    public final void loadPlayerCenteredScores(
        final String leaderboardId,
        final int dateSpan,
        final int leaderboardCollection,
        final int maxResults,
        final boolean forceReload,
        final int requestId)
    {
        // dateSpan goes only to the query. The callback receives the other arguments and echoes
        // them in its event, so dateSpan is absent from the LOAD_SCORES_* payload.
        Games.Leaderboards.loadPlayerCenteredScores(
            helper.getApiClient(),
            leaderboardId,
            dateSpan,
            leaderboardCollection,
            maxResults,
            forceReload).setResultCallback
        (
            new PlayerCenteredScoresCallback(
                this,
                leaderboardId,
                leaderboardCollection,
                maxResults,
                forceReload,
                requestId)
        );
    }

    public final void loadTopScores(
        final String leaderboardId,
        final int dateSpan,
        final int leaderboardCollection,
        final int maxResults,
        final boolean forceReload,
        final int requestId)
    {
        // This has the same shape as loadPlayerCenteredScores, including leaving dateSpan out of
        // the event. Both methods send LOAD_SCORES_* events, so requestId is what tells them
        // apart.
        Games.Leaderboards.loadTopScores(
            helper.getApiClient(),
            leaderboardId,
            dateSpan,
            leaderboardCollection,
            maxResults,
            forceReload).setResultCallback
        (
            new TopScoresCallback(
                this,
                leaderboardId,
                leaderboardCollection,
                maxResults,
                forceReload,
                requestId)
        );
    }

    public final void submitScore(
        final String leaderboardId,
        final int score,
        final int requestId)
    {
        // The int score widens to the long that the submit call takes; the callback echoes the id,
        // the score and the requestId.
        Games.Leaderboards.submitScoreImmediate(helper.getApiClient(), leaderboardId, score).setResultCallback(
            new SubmitScoreCallback(this, leaderboardId, score, requestId));
    }

    public final void unlockAchievement(
        final String achievementId,
        final int requestId)
    {
        // The outcome, either success or a status code such as 3000 (an incremental achievement
        // unlocked directly), is reported by UnlockAchievementCallback.
        Games.Achievements.unlockImmediate(
            helper.getApiClient(),
            achievementId).setResultCallback
        (
            new UnlockAchievementCallback(this, requestId)
        );
    }

    public final void incrementAchievement(
        final String achievementId,
        final int incrementAmount,
        final int requestId)
    {
        // incrementAmount is also handed to the callback, which reports it as numSteps.
        Games.Achievements.incrementImmediate(
            helper.getApiClient(),
            achievementId,
            incrementAmount).setResultCallback
        (
            new IncrementAchievementCallback(this, incrementAmount, requestId)
        );
    }

    public final void revealAchievement(
        final String achievementId,
        final int requestId)
    {
        // The result goes through RevealAchievementCallback, which maps errors the same way as the
        // unlock callback.
        Games.Achievements.revealImmediate(
            helper.getApiClient(),
            achievementId).setResultCallback
        (
            new RevealAchievementCallback(this, requestId)
        );
    }

    @Override
    public final void onStarted()
    {
        // This callback only logs; the helper is not started here.
        Log.d("[MMGGGPlugin]", "Container.onStarted");
    }

    @Override
    public final void onRestarted()
    {
        Log.d("[MMGGGPlugin]", "Container.onRestarted");
        // This pairs with onStopped: the helper stopped there is started again here.
        helper.onStart(activity);
    }

    @Override
    public final void onResumed()
    {
        Log.d("[MMGGGPlugin]", "Container.onResumed");
    }

    @Override
    public final void onPaused()
    {
        Log.d("[MMGGGPlugin]", "Container.onPaused");
    }

    @Override
    public final void onStopped()
    {
        Log.d("[MMGGGPlugin]", "Container.onStopped");
        // Stopping here is what later lets onRestarted start the same helper again.
        helper.onStop();
    }

    @Override
    public final void onDestroyed()
    {
        Log.d("[MMGGGPlugin]", "Container.onDestroyed");
    }
}
