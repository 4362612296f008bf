/*
 * Stand-in for Google Maps' PolylineOptions (play-services-maps), see SupportMapFragment.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions add(LatLng... added) {
        for (LatLng point : added) {
            points.add(point);
        }
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
