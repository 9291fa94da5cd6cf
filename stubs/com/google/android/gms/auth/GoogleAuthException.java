/* Stand-in for Google Play services (not served): an auth failure. */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(final String message) {
        super(message);
    }
}
