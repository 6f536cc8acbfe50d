// Stand-in for Google Play services (a map renderer and location service, not rebuilt): only what LocationActivity calls, written from its callers.
// Connecting reports onConnected at once; locations come from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

public class LocationClient implements GooglePlayServicesClient {
    private final LocationManager manager;
    private final ConnectionCallbacks callbacks;
    private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();
    private boolean connected;

    /**
     * The failure listener is ignored here, so onConnectionFailed is never called, unlike the real
     * client, which reports a failed connect.
     */
    public LocationClient(Context context, ConnectionCallbacks callbacks,
            OnConnectionFailedListener failedListener) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callbacks = callbacks;
    }

    @Override public void connect() {
        if (connected) return;
        connected = true;
        callbacks.onConnected(null);
    }

    @Override public void disconnect() {
        if (!connected) return;
        for (android.location.LocationListener l : listeners.values()) manager.removeUpdates(l);
        listeners.clear();
        connected = false; // an asked-for disconnect is not reported to onDisconnected
    }

    @Override public boolean isConnected() { return connected; }

    public Location getLastLocation() {
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public void requestLocationUpdates(LocationRequest request, LocationListener listener) {
        removeLocationUpdates(listener);
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        android.location.LocationListener relay = listener::onLocationChanged;
        try {
            manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, relay,
                    Looper.getMainLooper());
            listeners.put(listener, relay);
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: no updates, as the real client gives none either
        }
    }

    public void removeLocationUpdates(LocationListener listener) {
        android.location.LocationListener relay = listeners.remove(listener);
        if (relay != null) manager.removeUpdates(relay);
    }
}
