// Stand-in for Google Play services (a map renderer and location service, not rebuilt): only what LocationActivity calls, written from its callers.
// Moves nothing: the map draws nothing.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() { }
}
