/* Stand-in for Google Play services (not served): why a connection failed, and what resolves it. */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;
    private final Intent resolution;

    public ConnectionResult(final int errorCode, final Intent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(final Activity activity, final int requestCode)
            throws IntentSender.SendIntentException {
        // Starts a plain Intent here; Play services starts its resolution PendingIntent through an
        // IntentSender.
        activity.startActivityForResult(resolution, requestCode);
    }
}
