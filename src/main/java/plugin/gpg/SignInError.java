/*
 * Carries the connection error code and message that GameHelper.signInFailed builds. The
 * package-private fields never change once the error is built.
 */
package plugin.gpg;

/**
 * Why a user-initiated sign-in failed. The text is the error's message.
 */
public final class SignInError
{
    SignInError(
        final int errorCode,
        final String message)
    {
        this.errorCode = errorCode;
        this.message = message;
    }

    final int errorCode;
    final String message;

    @Override
    public final String toString()
    {
        return this.message;
    }
}
