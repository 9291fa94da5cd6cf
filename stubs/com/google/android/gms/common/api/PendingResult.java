/* Stand-in for Google Play services (not served): a service call's result; the in-memory service has it at once. */
package com.google.android.gms.common.api;

public final class PendingResult {
    private final Result result;

    public PendingResult(final Result result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback callback) {
        // The callback runs inside this call in this stub; the real PendingResult delivers the
        // result through the main thread's looper.
        callback.onResult(result);
    }
}
