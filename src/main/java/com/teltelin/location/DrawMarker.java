package com.teltelin.location;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Puts a marker with the given icon and title (an address) on a map.
 */
public class DrawMarker {

    private static DrawMarker instance;

    public static DrawMarker getInstance(Context context) {
        if (instance == null) {
            instance = new DrawMarker();
        }
        return instance;
    }

    public void draw(GoogleMap googleMap, LatLng location, int resDrawable, String title) {
        googleMap.addMarker(new MarkerOptions().position(location).title(title)
                .icon(BitmapDescriptorFactory.fromResource(resDrawable)));
    }
}
