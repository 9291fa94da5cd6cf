/*
 * Calls must come in this order: setRequestedClients, then configure to build the client, then
 * setup to supply the listener. Only after those may onStart, sign-in or sign-out run, because
 * they use the client and listener without null checks. Connection outcomes arrive through
 * onConnected and onConnectionFailed. The userInitiated flag decides whether a failure is reported
 * at once or its resolution activity is started; that activity's result returns through
 * onActivityResult. The signedOut flag keeps onStart from reconnecting after signOut.
 */
package plugin.gpg;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;

/**
 * Owns the GoogleApiClient and runs the sign-in: automatic on start, and user-initiated on request,
 * when a connection failure's resolution is started for result. Only a failed user-initiated
 * sign-in records a SignInError.
 */
public final class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    /* Request code of the sign-in resolution activity. */
    static final int RC_RESOLVE = 9001;

    GameHelper(
        final Activity activity)
    {
        this.activity = activity;
    }

    private Activity activity;
    private GoogleApiClient client;
    private SignInListener listener;
    private int requestedClients;
    /**
     * True from a user-initiated connect until it succeeds or signInFailed runs. While it is true,
     * a failure that has a resolution starts that resolution instead of being reported.
     */
    private boolean userInitiated;
    /* Set by signOut: onStart connects no more until the next user-initiated sign-in. */
    private boolean signedOut;
    /* The failure whose resolution is under way. */
    private ConnectionResult resolving;
    /**
     * Null until a user-initiated sign-in fails. It is cleared when a new user sign-in begins or
     * an automatic attempt fails.
     */
    private SignInError signInError;

    final void setRequestedClients(
        final int requestedClients)
    {
        this.requestedClients = requestedClients;
    }

    /**
     * The Games client is always requested; a non-zero value from setRequestedClients adds the
     * Plus client beside it.
     */
    final void configure()
    {
        // The helper registers itself as both the connection callback and the failure listener of
        // the client it builds.
        final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity, this, this)
            .addApi(Games.API)
            .addScope(Games.SCOPE_GAMES);

        if (requestedClients != 0)
            builder.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN);

        this.client = builder.build();
    }

    final void setup(
        final SignInListener listener)
    {
        this.listener = listener;
    }

    final void onStart(
        final Activity activity)
    {
        // The activity is kept because a resolution is started from it; after a restart, the new
        // activity replaces the old one.
        this.activity = activity;

        // Skipped after signOut until beginUserInitiatedSignIn clears the flag, so stopping and
        // restarting the activity does not sign the user back in.
        if (!signedOut)
            client.connect();
    }

    final void onStop()
    {
        // A helper that was never configured has no client to stop.
        if (client != null)
            client.disconnect();
    }

    final boolean isSignedIn()
    {
        return client != null && client.isConnected();
    }

    final GoogleApiClient getApiClient()
    {
        return client;
    }

    final boolean hasSignInError()
    {
        return signInError != null;
    }

    final SignInError getSignInError()
    {
        return signInError;
    }

    final void beginUserInitiatedSignIn()
    {
        signedOut = false;
        signInError = null;

        // When the client is already connected, success is reported straight away without starting
        // a new connection.
        if (client.isConnected())
        {
            listener.onSignInSucceeded();
            return;
        }

        // Set before connect, so any failure callback takes the resolution path.
        userInitiated = true;
        client.connect();
    }

    final void signOut()
    {
        signedOut = true;

        // signedOut is set even when the client is not connected, so signing out while
        // disconnected still blocks the next automatic sign-in.
        if (client.isConnected())
        {
            Games.signOut(client);
            client.disconnect();
        }
    }

    @Override
    public final void onConnected(
        final Bundle connectionHint)
    {
        // Cleared so that a later automatic failure is not treated as user-initiated.
        userInitiated = false;
        listener.onSignInSucceeded();
    }

    @Override
    public final void onConnectionFailed(
        final ConnectionResult result)
    {
        // Automatic attempts report failure without a SignInError and never start a resolution, so
        // no screen opens unless the user asked for sign-in.
        if (!userInitiated)
        {
            signInError = null;
            listener.onSignInFailed();
            return;
        }

        if (result.hasResolution())
        {
            try
            {
                // Stored before starting, so onActivityResult can match the result to this
                // resolution and report this failure's error code.
                resolving = result;
                result.startResolutionForResult(activity, RC_RESOLVE);
                return;
            }
            catch (final IntentSender.SendIntentException sie)
            {
                // The resolution could not be started; control falls through to report the
                // failure.
                resolving = null;
            }
        }

        // Example: error code 8 with no resolution gives the message "Sign in failed with
        // connection result 8".
        signInFailed(result.getErrorCode(), "Sign in failed with connection result " + result.getErrorCode());
    }

    /* Takes the result of the sign-in resolution; other request codes are not the helper's. */
    final void onActivityResult(
        final int requestCode,
        final int resultCode)
    {
        // Results with other request codes, and an RC_RESOLVE result when no resolution is under
        // way, are ignored.
        if (requestCode != RC_RESOLVE || resolving == null)
            return;

        final ConnectionResult result = resolving;
        // Cleared first, so a second delivery of the same result is ignored.
        resolving = null;

        // userInitiated is still true on this reconnect, so another failure starts its resolution
        // again. Example: cancelling a SIGN_IN_REQUIRED resolution returns RESULT_CANCELED (0).
        // That produces a SignInError with SIGN_IN_REQUIRED and the message "Sign in resolution
        // ended with result code 0".
        if (resultCode == Activity.RESULT_OK)
            client.connect();
        else
            signInFailed(result.getErrorCode(), "Sign in resolution ended with result code " + resultCode);
    }

    private void signInFailed(
        final int errorCode,
        final String message)
    {
        // The flag is reset and the error recorded before the listener runs, so the listener's
        // getSignInError returns this error.
        userInitiated = false;
        signInError = new SignInError(errorCode, message);
        listener.onSignInFailed();
    }
}
