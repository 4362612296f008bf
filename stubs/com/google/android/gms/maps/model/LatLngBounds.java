/*
 * Stand-in for Google Maps' LatLngBounds (play-services-maps), see SupportMapFragment: the text map
 * shows no camera, so the bounds keep nothing.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    LatLngBounds() {
    }

    public static final class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
