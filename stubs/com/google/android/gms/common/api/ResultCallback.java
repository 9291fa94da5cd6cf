/* Stand-in for Google Play services (not served): receives the result of a service call. */
package com.google.android.gms.common.api;

public interface ResultCallback {
    void onResult(Result result);
}
