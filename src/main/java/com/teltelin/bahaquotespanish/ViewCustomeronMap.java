/*
 * Reads each customer's company name, latitude and longitude for the stored store and user from
 * the local database, then puts one titled marker per customer on a Google map. onCreate reads the
 * rows into three parallel lists before calling getMapAsync, so the lists are filled by the time
 * onMapReady adds the markers.
 */
package com.teltelin.bahaquotespanish;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

public class ViewCustomeronMap extends AppCompatActivity implements OnMapReadyCallback{

    private GoogleMap mMap;
    DataBaseHandler dataBaseHandler;
    String store, userid, loginType;
    double latt,longg;

    TextView settitle;
    String fromcheck="";
    /**
     * Parallel lists: the same index in latlist, longlist and cunamelist always belongs to the
     * same customer row.
     */
    List<Double> latlist;
    List<Double> longlist;
    List<String> cunamelist;
    double dolat,dolon;
    ArrayList<LatLng> locations = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_map);


        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();

        try {
            loadPreferences();
            cunamelist=new ArrayList<>();
            latlist=new ArrayList<>();
            longlist=new ArrayList<>();

            this.setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
            getSupportActionBar().setTitle("");

            settitle= (TextView) findViewById(R.id.settitle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            settitle.setText("Customers Location");


            // store and userid come from preferences and are passed as-is; either is null if its
            // key was never saved.
            Cursor cursor= dataBaseHandler.getCuslatlong(store,userid);

            if(cursor.getCount()!=0){

                // Each row adds to all three lists in one step, keeping their sizes equal. For
                // example, two rows give three lists of size two.
                for (int i = 0; i < cursor.getCount(); i++) {

                    String cuname=(cursor.getString(cursor.getColumnIndex("CompanyName")));
                    latlist.add((cursor.getDouble(cursor.getColumnIndex("CustLatitude"))));
                    longlist.add((cursor.getDouble(cursor.getColumnIndex("CustLongitude"))));

                    cunamelist.add(cuname);


                    cursor.moveToNext();

                }

            }


            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // The map is delivered asynchronously to onMapReady on this activity.
            mapFragment.getMapAsync(this);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        try {

            int i;

            // one marker per customer, titled with the company name
            for(i = 0 ; i < latlist.size() ; i++ )
            {
                // The index pulls latitude and longitude from the two lists to rebuild one
                // customer's position.
                LatLng location = new LatLng(latlist.get(i),longlist.get(i));
                mMap.addMarker(new MarkerOptions().position(location).title(cunamelist.get(i)));

            }

        }

        catch (Exception e)
        {
            // A failure while adding markers is only printed, and markers added before it stay on
            // the map.
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the login type, store id and user id from default shared preferences; a missing key
     * gives null.
     */
    private void loadPreferences() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        loginType = sp.getString("logintype", null);
        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);

    }


}
