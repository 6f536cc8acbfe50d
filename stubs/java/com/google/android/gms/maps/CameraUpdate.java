// Stand-in for Google Play services (a map renderer and location service, not rebuilt): only what LocationActivity calls, written from its callers.
// Records what the camera was asked to do.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    public enum Kind { LAT_LNG_ZOOM, LAT_LNG_BOUNDS, ZOOM_TO }

    private final Kind kind;
    private final LatLng target;
    private final LatLngBounds bounds;
    private final float zoom;
    private final int padding;

    CameraUpdate(Kind kind, LatLng target, LatLngBounds bounds, float zoom, int padding) {
        this.kind = kind;
        this.target = target;
        this.bounds = bounds;
        this.zoom = zoom;
        this.padding = padding;
    }

    public Kind getKind() { return kind; }
    /** The point to centre on: the given one, or the centre of the bounds; null for a zoom alone. */
    public LatLng getTarget() { return target != null ? target : bounds != null ? bounds.getCenter() : null; }
    public LatLngBounds getBounds() { return bounds; }
    /** The zoom asked for, or NaN when the update does not set one. */
    public float getZoom() { return zoom; }
    public int getPadding() { return padding; }

    @Override public String toString() {
        return kind + "{target=" + getTarget() + ", bounds=" + bounds + ", zoom=" + zoom + ", padding=" + padding + "}";
    }
}
