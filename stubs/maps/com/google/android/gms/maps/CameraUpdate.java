/*
 * Stand-in for Google's map renderer (Google Play services maps), which cannot run here.
 * Only the members that the app's map fragments call, plus what a test needs to read the map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move: a new centre (or null to keep it) and a zoom level. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
