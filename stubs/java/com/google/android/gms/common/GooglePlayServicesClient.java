// Stand-in for Google Play services (a map renderer and location service, not rebuilt): only what LocationActivity calls, written from its callers.
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {
    void connect();
    void disconnect();
    boolean isConnected();

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
