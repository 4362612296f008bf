package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Hands the device's location to a screen. connect() starts updates from the GPS and network
 * providers that are on and passes the newest known fix at once; disconnect() stops them.
 * A provider the app has no permission for is left out.
 */
public class LocationProvider implements LocationListener {

    public interface LocationCallback {
        void handleNewLocation(Location location);
    }

    private static final String TAG = "LocationProvider";
    private static final long UPDATE_INTERVAL = 10 * 1000;   // milliseconds
    private static final float UPDATE_DISTANCE = 10;         // metres

    private final LocationCallback mLocationCallback;
    private final LocationManager mLocationManager;
    private boolean mConnected;

    public LocationProvider(Context context, LocationCallback callback) {
        mLocationCallback = callback;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void connect() {
        if (mConnected) {
            return;
        }
        Location newest = null;
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                if (!mLocationManager.isProviderEnabled(provider)) {
                    continue;
                }
                mLocationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, UPDATE_DISTANCE, this);
                mConnected = true;
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            } catch (SecurityException e) {
                Log.e(TAG, "no permission for " + provider);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "no provider " + provider);
            }
        }
        if (newest != null) {
            mLocationCallback.handleNewLocation(newest);
        }
    }

    public void disconnect() {
        if (mConnected) {
            mLocationManager.removeUpdates(this);
            mConnected = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocationCallback.handleNewLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
