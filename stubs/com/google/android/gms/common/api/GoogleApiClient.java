/*
 * Stand-in for Google Play services' GoogleApiClient (not served): connect() signs in the device's
 * one local player, unless a test has set the failure it should answer with. Using the service
 * while not connected throws IllegalStateException, as the real client does.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final ConnectionCallbacks callbacks;
        private final OnConnectionFailedListener failedListener;
        private final List<Api> apis = new ArrayList<Api>();

        public Builder(final Context context, final ConnectionCallbacks callbacks,
                final OnConnectionFailedListener failedListener) {
            this.callbacks = callbacks;
            this.failedListener = failedListener;
        }

        public Builder addApi(final Api api) {
            apis.add(api);
            return this;
        }

        public Builder addScope(final Scope scope) {
            // The scope is dropped in this stub; the real Builder adds it to the scopes requested
            // on connecting.
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    /** The failure connect() answers with; null signs the local player in. */
    private static ConnectionResult connectionFailure;

    private final Builder builder;
    private boolean connected;

    private GoogleApiClient(final Builder builder) {
        this.builder = builder;
    }

    public static void setConnectionFailure(final ConnectionResult failure) {
        connectionFailure = failure;
    }

    public void connect() {
        if (connected) {
            return;
        }
        // The listener or callbacks run before connect() returns in this stub, whereas the real
        // client connects asynchronously and calls back later.
        if (connectionFailure != null) {
            builder.failedListener.onConnectionFailed(connectionFailure);
        } else {
            connected = true;
            builder.callbacks.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasConnectedApi(final Api api) {
        return connected && builder.apis.contains(api);
    }

    /** Called by the service on each use. */
    public void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }
}
