// Stand-in for Google Play services (a map renderer and location service, not rebuilt): only what LocationActivity calls, written from its callers.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    private long fastestInterval = 600000;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public static LocationRequest create() { return new LocationRequest(); }

    /**
     * Ignores the interval, unlike the real request, which keeps it.
     */
    public LocationRequest setInterval(long millis) { return this; }
    public LocationRequest setFastestInterval(long millis) { fastestInterval = millis; return this; }
    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }

    public long getFastestInterval() { return fastestInterval; }
    public int getPriority() { return priority; }
}
