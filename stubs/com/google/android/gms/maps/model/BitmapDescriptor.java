/*
 * Stand-in for Google Maps' BitmapDescriptor (play-services-maps), see SupportMapFragment.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
