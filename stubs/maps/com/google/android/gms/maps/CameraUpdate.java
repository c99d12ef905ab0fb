/*
 * Stand-in for Google's map renderer (Google Play services maps), which cannot run here.
 * Only the members that the app's map fragments call, plus what a test needs to read the map.
 */
package com.google.android.gms.maps;

/** A camera move. Nothing is drawn, so it carries nothing. */
public final class CameraUpdate {
    CameraUpdate() {
    }
}
