// Stand-in for Google Play services (a map renderer and location service, not rebuilt): only what LocationActivity calls, written from its callers.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    private final int errorCode;

    public ConnectionResult(int errorCode) { this.errorCode = errorCode; }

    public int getErrorCode() { return errorCode; }

    public boolean hasResolution() { return false; }
}
