/*
 * GameHelper calls onSignInSucceeded from onConnected, or directly when already connected, and
 * calls onSignInFailed on any reported failure.
 */
package plugin.gpg;

/**
 * The outcome of a sign-in attempt, reported by GameHelper.
 */
public interface SignInListener
{
    void onSignInSucceeded();

    void onSignInFailed();
}
