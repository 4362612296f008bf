package com.teltelin.location;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.intclass.GetUserLocation;
import com.teltelin.model.GetUserLocationModel;
import com.teltelin.model.LocationResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Live tracking of one user (extras "Umail", "Uid", "Sid" from the tracking list): the user's
 * latest location that the server holds, as a marker with its address, asked for again every
 * 30 seconds while the screen is in front.
 */
public class UserLocationView extends AppCompatActivity implements OnMapReadyCallback {
    private static final long REFRESH = 30 * 1000;

    private GoogleMap mMap;
    Handler handler = new Handler();
    Runnable runnable;
    String umail, uid, sid;
    App_Url appurl = App_Url.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_location_view);
        umail = getIntent().getStringExtra("Umail");
        uid = getIntent().getStringExtra("Uid");
        sid = getIntent().getStringExtra("Sid");
        setTitle(umail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        runnable = new Runnable() {
            @Override
            public void run() {
                getUserLocation();
                handler.postDelayed(this, REFRESH);
            }
        };
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        handler.post(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMap != null) {
            handler.post(runnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void getUserLocation() {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(appurl.getRetofiturl()).build();
        GetUserLocation api = restAdapter.create(GetUserLocation.class);
        api.insertUser("GetUserLocation", sid, uid, new Callback<LocationResponse>() {
            @Override
            public void success(LocationResponse locations, Response response) {
                List<GetUserLocationModel> table = locations.getTable();
                if (table == null || table.isEmpty()) {
                    Toast.makeText(UserLocationView.this, R.string.norecordfound, Toast.LENGTH_LONG).show();
                    return;
                }
                GetUserLocationModel last = table.get(0);
                LatLng at = new LatLng(last.getLatitude(), last.getLongitude());
                mMap.clear();
                DrawMarker.getInstance(UserLocationView.this).draw(mMap, at, R.drawable.marker_a, last.getLocationAddress());
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(at, 17));
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(UserLocationView.this, R.string.netmsj, Toast.LENGTH_LONG).show();
            }
        });
    }
}
