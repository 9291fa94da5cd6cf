/* Stand-in for Google Play services (not served): a status code; 0 is success. */
package com.google.android.gms.common.api;

public final class Status implements Result {
    private final int statusCode;

    public Status(final int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
