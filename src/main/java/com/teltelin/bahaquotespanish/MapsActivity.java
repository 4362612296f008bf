package com.teltelin.bahaquotespanish;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one stored location ("latt", "longg") on a map; "fromchk" "INV" marks it as an invoice's.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    String latt, longg, fromchk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        latt = getIntent().getStringExtra("latt");
        longg = getIntent().getStringExtra("longg");
        fromchk = getIntent().getStringExtra("fromchk");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        try {
            LatLng location = new LatLng(Double.parseDouble(latt), Double.parseDouble(longg));
            String title = "INV".equals(fromchk) ? getString(R.string.dashboardInvoice) : "";
            mMap.addMarker(new MarkerOptions().position(location).title(title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
