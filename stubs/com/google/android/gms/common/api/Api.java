/* Stand-in for Google Play services (not served): an API a client asks for. */
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
