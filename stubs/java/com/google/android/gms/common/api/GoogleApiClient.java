package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' GoogleApiClient: connecting succeeds at once and tells the
 * connection callbacks; there is no Play services server behind it.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private ConnectionCallbacks callbacks;
    private boolean connected;

    /**
     * Connects at once and calls onConnected before returning; Play services connects
     * asynchronously.
     */
    public void connect() {
        connected = true;
        callbacks.onConnected(null);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {

        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public Builder addScope(Object scope) {
            return this;
        }

        /**
         * Drops the listener, so connection failures are never reported, unlike Play services.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
            client.callbacks = connectionCallbacks;
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
