/*
 * Shows one user's recorded locations for a chosen day on a Google map. onCreate reads the user id
 * and mail from the intent and the store id from preferences, fills the date label with today in
 * MM/dd/yyyy, and requests the map. Tapping the date label opens a picker; tapping the download
 * label clears the map and calls getUserLocation with the store, user and date. Each returned
 * record is handled in order: the last drawn point moves into the previous-point fields before the
 * new one is set, and setUpMap then draws either a single marker or a route from the previous
 * point to the current one.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.teltelin.intclass.GetUserHistory;
import com.teltelin.location.DrawMarker;
import com.teltelin.location.DrawRouteMaps;
import com.teltelin.model.GetUserLocationModel;
import com.teltelin.model.LocationResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserLocationHistory extends AppCompatActivity implements OnMapReadyCallback {
    private GoogleMap mMap;
    Handler handler;
    Runnable runnable;

    ProgressDialog proDialog;


    String prelatti= "";
    String preLongi= "";
    String startAddress = "";
    String Uaddress = "";

    String userid;
    String uEmail;
    String store;
    TextView tv_date;
    TextView tv_download;
    TextView settitle;

    Context context = this;
    App_Url appurl = App_Url.getInstance();

    private DatePickerDialog fromDatePickerDialog;
    String myFormat ;
    SimpleDateFormat dformat ;
    Calendar ccalendar;
    String defDate;
    String pAddress = "";

    /**
     * These hold the current point (latt, longg), the first record of the latest load (startlatt,
     * startlongg) and the previous point (plati, plongi). They start at 0.0 and keep their values
     * across downloads.
     */
    double latt;
    double longg;
    double startlatt;
    double startlongg;
    double plati;
    double plongi;
    double endlatt;
    double endlongg;

    String fromcheck = "";
    /**
     * Selects the route branch in setUpMap; getUserLocation sets it for each record.
     */
    boolean polydraw;



    List<GetUserLocationModel> userLocationModels;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_history_map);
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            // Store id sent as the first argument of getUserLocation; null if it was never saved.
            store = sp.getString("storeid", null);

            ccalendar = Calendar.getInstance();

            System.out.println("Current time => " + ccalendar.getTime());

            Intent a = getIntent();
            userid = a.getStringExtra("HUid");
            uEmail = a.getStringExtra("HUmail");
            tv_date = (TextView) findViewById(R.id.tv_date);

            Toolbar toolbar = (Toolbar)  findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
            settitle = (TextView) findViewById(R.id.settitle);
            tv_download = (TextView) findViewById(R.id.tv_download);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // One pattern is used for the default date, the picker result and the text sent to the
            // server: month first, two digits each for month and day, four for the year.
            myFormat = "MM/dd/yyyy";
             dformat = new SimpleDateFormat(myFormat,Locale.US);
             defDate = dformat.format(new Date());

            tv_date.setText(defDate);

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // onMapReady fills mMap later. Until it has run, a download tap calls clear on a null
            // map, and the catch in that listener drops the error.
            mapFragment.getMapAsync(this);

            tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset on every tap, so the picker always opens on today rather than on the
                    // date last picked.
                    ccalendar = Calendar.getInstance();
                    fromDatePickerDialog = new DatePickerDialog(UserLocationHistory.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            // DatePicker and Calendar both count months from 0, so the month
                            // passes through unchanged and March (2) formats as 03.
                            newDate.set(year, month, dayOfMonth);
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                            tv_date.setText(sdf.format(newDate.getTime()));

                        }
                    }, ccalendar.get(Calendar.YEAR), ccalendar.get(Calendar.MONTH), ccalendar.get(Calendar.DAY_OF_MONTH));
                    fromDatePickerDialog.show();
                }
            });
            tv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isOnline()) {
                            // An empty date label sends nothing and leaves the map as it is.
                            if (tv_date.getText().length() != 0) {
                                mMap.clear();
                                String datef = tv_date.getText().toString();
                                // The map is cleared before the request, so drawings from an
                                // earlier date are gone even if this load fails.
                                getUserLocation(store, userid, datef);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.netmsj, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {

                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept for setUpMap and the download handler, which draw on it and clear it.
        mMap = googleMap;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // Up closes this screen and returns to whatever started it, such as the location
                // list.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


    private void setUpMap() {
       // Current point; in the marker branch the marker goes here while the camera centers on the
       // first record of the load.
       LatLng latLang = new LatLng(latt, longg);
       LatLng startLang = new LatLng(startlatt, startlongg);

        // Route branch: joins the previous point to the current one, marks both with their
        // addresses, and zooms to 17 on the current point.
        if (polydraw == true) {
            LatLng startlatlang = new LatLng(plati, plongi);
            LatLng endlatlang = new LatLng(latt, longg);

            DrawRouteMaps.getInstance(this)
                    .draw(startlatlang, endlatlang, mMap);
            DrawMarker.getInstance(this).draw(mMap, startlatlang, R.drawable.circled_dot, pAddress);
            DrawMarker.getInstance(this).draw(mMap, endlatlang, R.drawable.circled_dot, Uaddress);
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(endlatlang)
                    .include(startlatlang).build();
            Point displaySize = new Point();
            this.getWindowManager().getDefaultDisplay().getSize(displaySize);
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLang, 17);
            mMap.animateCamera(center);
        }else{
            // Marker branch: the marker goes on the current point with the first record's address
            // as its title, then the camera jumps and animates to the first record at zoom 17. For
            // the first record of a load, these are the same place.
            mMap.addMarker(
                    new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_a))
                            .position(latLang).title(startAddress));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(startLang));
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(startLang, 17);
            mMap.animateCamera(center);
        }

    }

    /**
     * When called from the download handler, the first and third parameters carry the store id and
     * the date text; GetUserLatLong is the fixed action name sent with them.
     */
    public void getUserLocation(final String monthstr, final String userid, final String year) {
        try {
            // A spinner dialog stays up during the request and is dismissed on every path of both
            // callbacks.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(true);
            proDialog.show();
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(appurl.getRetofiturl()).build();
            GetUserHistory api = restAdapter.create(GetUserHistory.class);
            api.insertUser("GetUserLatLong", monthstr,userid,year, new Callback<LocationResponse>() {

                @Override
                public void success(final LocationResponse a, Response result) {
                    try {
                        userLocationModels = new ArrayList<GetUserLocationModel>();
                        // The returned table replaces the list built just above. A null table
                        // throws at size and lands in the catch, which shows the no-record
                        // message.
                        userLocationModels = a.getTable();
                        if (userLocationModels.size() > 0) {
                            for (int u = 0; u < userLocationModels.size(); u++) {
                               // The start fields are read from record 0 on every pass, so they
                               // hold the same value for the whole load.
                               startlatt = a.getTable().get(0).getLatitude();
                                startlongg = a.getTable().get(0).getLongitude();
                                startAddress = a.getTable().get(0).getLocationAddress();
                                // plati, plongi and pAddress take the last drawn point before the
                                // current one is overwritten; for records A, B and C the routes
                                // drawn are A to B and B to C.
                                plati = latt;
                                plongi = longg;
                                pAddress = Uaddress;

                                // A route is drawn from the second record of this load on; the
                                // first record of each load falls back to a single marker.
                                if (u > 0) {
                                 polydraw = true;
                                }else{
                                    polydraw = false;
                                }
                               latt = a.getTable().get(u).getLatitude();
                                longg = a.getTable().get(u).getLongitude();
                                Uaddress = a.getTable().get(u).getLocationAddress();
                                // The fields carry over between loads, but the first record of a
                                // new download is not linked to the last point of the previous one.
                                setUpMap();
                            }
                        } else {
                            // An empty table only shows the no-record message, and the map stays
                            // cleared.
                            Toast.makeText(UserLocationHistory.this, R.string.norecordfound, Toast.LENGTH_LONG).show();
                            proDialog.dismiss();
                        }
                        proDialog.dismiss();
                    } catch (Exception ex) {
                        proDialog.dismiss();
                        Toast.makeText(UserLocationHistory.this, R.string.norecordfound, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Network or server errors dismiss the dialog and show the connection message;
                    // the map stays cleared.
                    proDialog.dismiss();
                    Toast.makeText(UserLocationHistory.this, R.string.netmsj, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    public boolean isOnline (){

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists, is available and is connected.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
    }
}
