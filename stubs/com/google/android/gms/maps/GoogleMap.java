/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps), see SupportMapFragment: a plain map
 * that lists its markers as lines of text ("title (latitude, longitude)") in the fragment's view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    private final TextView view;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public final void addMarker(MarkerOptions options) {
        LatLng position = options.getPosition();
        view.append(options.getTitle() + " (" + position.latitude + ", " + position.longitude + ")\n");
    }

    public final void clear() {
        view.setText("");
    }
}
