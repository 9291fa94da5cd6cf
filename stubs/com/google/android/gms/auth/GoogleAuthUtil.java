/*
 * Stand-in for Google Play services (not served): issues OAuth tokens; a token is made from the
 * account and scope it is for, unless a test has set the failure it should answer with.
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GoogleAuthUtil {
    /** The failure getToken answers with; null issues the token. */
    private static GoogleAuthException tokenFailure;

    public static void setTokenFailure(final GoogleAuthException failure) {
        tokenFailure = failure;
    }

    public static String getToken(final Context context, final String accountName, final String scope)
            throws IOException, GoogleAuthException {
        if (tokenFailure != null) {
            throw tokenFailure;
        }
        // Here the same account and scope always give one fixed token, unlike Play services, which
        // fetches OAuth tokens.
        return UUID.nameUUIDFromBytes((accountName + "\n" + scope).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
