/*
 * Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps), see SupportMapFragment:
 * the text map draws no icons.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
