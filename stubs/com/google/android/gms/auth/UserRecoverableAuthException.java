/* Stand-in for Google Play services (not served): an auth failure the user can resolve. */
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {
    public UserRecoverableAuthException(final String message) {
        super(message);
    }
}
