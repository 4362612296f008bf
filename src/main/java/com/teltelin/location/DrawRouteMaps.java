package com.teltelin.location;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Draws the way from one tracked point to the next on a map, as a line from point to point.
 */
public class DrawRouteMaps {

    private static DrawRouteMaps instance;

    public static DrawRouteMaps getInstance(Context context) {
        if (instance == null) {
            instance = new DrawRouteMaps();
        }
        return instance;
    }

    public void draw(LatLng origin, LatLng destination, GoogleMap googleMap) {
        googleMap.addPolyline(new PolylineOptions().add(origin, destination));
    }
}
