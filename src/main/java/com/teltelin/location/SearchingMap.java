package com.teltelin.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;

import java.util.List;
import java.util.Locale;

/**
 * Finds the address at the device's location and, on "select", hands it to the customer/vendor
 * form through MyApp (address, city, state, zip, country as MapArea, latitude, longitude); the form
 * reads it when it comes back to the front.
 */
public class SearchingMap extends AppCompatActivity implements OnMapReadyCallback, LocationProvider.LocationCallback {

    private GoogleMap mMap;
    private LocationProvider mLocationProvider;
    Geocoder geocoder;
    Address address;
    Location location;
    TextView txaddress;
    Button selectlocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searching_map);
        txaddress = (TextView) findViewById(R.id.txaddress);
        selectlocation = (Button) findViewById(R.id.selectlocation);
        selectlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address == null) {
                    Toast.makeText(getApplicationContext(), R.string.addressnotfound, Toast.LENGTH_SHORT).show();
                    return;
                }
                MyApp app = MyApp.getInstance();
                app.setMapAddress(address.getAddressLine(0));
                app.setMapCity(address.getLocality());
                app.setMapState(address.getAdminArea());
                app.setMapZip(address.getPostalCode());
                app.setMapArea(address.getCountryName());
                app.setMapLat(String.valueOf(location.getLatitude()));
                app.setMapLong(String.valueOf(location.getLongitude()));
                finish();
            }
        });
        geocoder = new Geocoder(this, Locale.getDefault());
        mLocationProvider = new LocationProvider(this, this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mLocationProvider.connect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMap != null) {
            mLocationProvider.connect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLocationProvider.disconnect();
    }

    @Override
    public void handleNewLocation(Location newLocation) {
        try {
            List<Address> addresses = geocoder.getFromLocation(newLocation.getLatitude(), newLocation.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                location = newLocation;
                address = addresses.get(0);
                txaddress.setText(address.getAddressLine(0));
                mMap.clear();
                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(newLocation.getLatitude(), newLocation.getLongitude()))
                        .title(address.getAddressLine(0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
