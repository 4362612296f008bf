/*
 * Stand-in for Google Maps' CameraUpdate (play-services-maps), see SupportMapFragment.
 */
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
