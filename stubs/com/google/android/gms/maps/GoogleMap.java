/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps), see SupportMapFragment: a plain map
 * that lists its markers (and routes) as lines of text ("title (latitude, longitude)") in the
 * fragment's view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public final class GoogleMap {
    private final TextView view;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public final void addMarker(MarkerOptions options) {
        LatLng position = options.getPosition();
        view.append(options.getTitle() + " (" + position.latitude + ", " + position.longitude + ")\n");
    }

    /** A line from point to point: "route (latitude, longitude) > (latitude, longitude)". */
    public final void addPolyline(PolylineOptions options) {
        StringBuilder line = new StringBuilder("route");
        for (LatLng point : options.getPoints()) {
            line.append(line.length() > 5 ? " > (" : " (").append(point.latitude).append(", ").append(point.longitude).append(")");
        }
        view.append(line + "\n");
    }

    /** A text map shows no camera: moving it changes nothing that is shown. */
    public final void moveCamera(CameraUpdate update) {
    }

    public final void animateCamera(CameraUpdate update) {
    }

    public final void clear() {
        view.setText("");
    }
}
