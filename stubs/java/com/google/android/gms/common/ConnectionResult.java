// Stand-in for Google Play services (a map renderer and location service, not rebuilt): only what LocationActivity calls, written from its callers.
package com.google.android.gms.common;

public class ConnectionResult {
}
