package com.teltelin.npro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Plan;
import com.teltelin.bahaquotespanish.LocationProvider;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,LocationProvider.LocationCallback {
    Context context;
    Button save, cancel;
    DataBaseHandler dataBaseHandler;

    EditText eddiscounttotal, edsalestax, edsalestax2, edsalestax3;
    double taxValue, taxValue2, taxValue3, discountvalid;
    GoogleApiClient googleApiClient;
    double currentLatitude;
    double currentLongitude;
    StringBuilder sbAddress;
    String monthStartDate = "";
    String monthEndDate = "";
    boolean statusSaveAction;
    String salesTerixml = "";
    String Terimappingxml;
    String locationAddress = "";
    String result, commissionxml;
    String paramaction = "";
    String proval = "a";
    String disType = "-";
    public String[] ProductCode;
    int totInv;
    TextView cus_invno;
    String getCustomdata;
    private LocationProvider mLocationProvider;
    String Quoteid, cusval,productval;
    String customcheck;
    String invoiceLocationxml;

    /**
     * Builds the commission payload as a JSON string in commissionxml; the name says xml but the
     * content is JSON. The loop reads the current row and then advances, so the cursor must
     * already be on its first row.
     */
    public  void Commissiondata(){
        commissionxml="";
        JSONArray jsonArray=new JSONArray();
        Cursor salescret=dataBaseHandler.getOfflineCommsion(Quoteid);
        if (salescret.getCount() != 0) {
            for (int i = 0; i < salescret.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("UCID", salescret.getString(salescret.getColumnIndex("UCID")));
                    jsonObject.put("StoreId", salescret.getString(salescret.getColumnIndex("StoreId")));
                    jsonObject.put("UserId", salescret.getString(salescret.getColumnIndex("UserId")));
                    String qid = salescret.getString(salescret.getColumnIndex("QuoteId"));
                    Cursor c = dataBaseHandler.getSalesQuteid(qid);
                    // Replaces the local quote id with that quote's server sync id. An empty
                    // string is sent when no matching quote row exists.
                    if (c.getCount() != 0) {
                        jsonObject.put("QuoteId", c.getString(c
                                .getColumnIndex("SQSyncId")));
                    } else {
                        jsonObject.put("QuoteId","");
                    }
                    jsonObject.put("InvoiceSubTotal", salescret.getString(salescret.getColumnIndex("InvoiceSubTotal")));
                    String CommissionRate = salescret.getString(salescret.getColumnIndex("CommissionRate"));
                    // An empty rate is sent as "0" rather than "", so the field always holds a
                    // number string.
                    if (!CommissionRate.isEmpty()) {
                        jsonObject.put("CommissionRate", CommissionRate);
                    } else {
                        jsonObject.put("CommissionRate", "0");
                    }
                    jsonObject.put("CreateDate",salescret.getString(salescret.getColumnIndex("CreateDate")));
                    String TotalCommission = salescret.getString(salescret.getColumnIndex("TotalCommission"));
                    // An empty total is sent as "0", the same as CommissionRate.
                    if (!TotalCommission.isEmpty()) {
                        jsonObject.put("TotalCommission", TotalCommission);
                    } else {
                        jsonObject.put("TotalCommission", "0");
                    }
                    String Comid=salescret.getString(salescret.getColumnIndex("UCSyncId"));
                    // An empty UCSyncId and a missing one both end up as ""; this branch keeps the
                    // key present in every object.
                    if(!Comid.isEmpty()){
                        jsonObject.put("UCSyncId", Comid);
                    }
                    else{
                        jsonObject.put("UCSyncId","");
                    }
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                salescret.moveToNext();
            }
        }
        // The root object is always written, so no rows gives {"UserCommission":[]} rather than an
        // empty string.
        JSONObject root = new JSONObject();
        try {
            System.out.println(jsonArray);
            root.put("UserCommission", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        commissionxml = root.toString();
        System.out.println("poitems");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the location provider whenever the screen leaves the foreground.
        mLocationProvider.disconnect();
    }

    /**
     * Builds and connects the client only once; later calls do nothing while googleApiClient is
     * non-null.
     */
    public void getlocation(){
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Asks for updates every 30 s (30 * 1000 ms), and accepts them as often as every 5 s.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

            // always show the location settings dialog
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final com.google.android.gms.common.api.Status status = result.getStatus();
                    final LocationSettingsStates state = result.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:

                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                            try {
                                // Shows the system dialog to turn location on. The user's answer
                                // comes back to onActivityResult with request code 1000.
                                status.startResolutionForResult(CreditNoteNew.this, 1000);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                            break;
                    }
                }
            });
        }
    }

    @Override
    public void handleNewLocation(Location location) {
        try {
            if (isOnline()) {
                // Coordinates and the address are refreshed only while online, so offline fixes
                // leave the previous values in place.
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
                LatLng latLng = new LatLng(currentLatitude,currentLongitude);
                getAddressFromLocation(latLng);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getAddressFromLocation(LatLng position){
        Geocoder coder = new Geocoder(this);
        List<Address> addresses;
        try {
            // May throw an IOException
            addresses = coder.getFromLocation(position.latitude, position.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // The text is built as "address line\nlocality,postcode,country", for example "1
                // Main St\nTown,12345,Country".
                sbAddress = new StringBuilder();
                if(address.getAddressLine(0) != null) {
                    sbAddress.append(address.getAddressLine(0)).append("\n");
                }
                sbAddress.append(address.getLocality()).append(",");
                sbAddress.append(address.getPostalCode()).append(",");
                sbAddress.append(address.getCountryName());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        locationAddress = sbAddress.toString();
    }

    /**
     * Checks the entry and, only if it passes, asks before saving. Each failure shows one message
     * and nothing is written.
     */
    public void SaveNow() {

        // An empty product list sets productval to "xy", which fails the "xyz" check below, so the
        // save is stopped.
        if (ProductCode.length == 0) {
            productval = "xy";
        }
        String salestx = edsalestax.getText().toString().trim();
        String salestx2 = edsalestax2.getText().toString().trim();
        String salestx3 = edsalestax3.getText().toString().trim();

        // A comma decimal separator becomes a dot before parsing, so "7,5" is read as 7.5. An
        // empty field keeps the tax value from the previous call.
        if (!salestx.equals(""))
            taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));

        if (!salestx2.equals(""))
            taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",", "."));

        if (!salestx3.equals(""))
            taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",", "."));

        // The discount is capped only in percent mode. Any other discount type is treated as 0 and
        // always passes the 100 check.
        if (disType.equals("%")) {
            if (eddiscounttotal.getText().length() != 0) {
                discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
            } else {
                discountvalid = 0;
            }
        } else {
            discountvalid = 0;
        }


        // == and != compare string references, not contents, so productval and cusval match only
        // when they hold these very literals. The single & evaluates both sides; the tax and
        // discount limits of 100 are inclusive.
        if ((productval == "xyz") & (cusval != "800000") && taxValue <= 100 && taxValue2 <= 100 && taxValue3 <= 100 && discountvalid <= 100) {

            Log.e("Tax Value is", "Tax Value" + taxValue);
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:

                            try {
                                // The action and flag are set before saveimg_calc runs, so the
                                // save runs as an insert.
                                paramaction = "Insert";
                                statusSaveAction = false;
                                saveimg_calc();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();

                            break;
                    }
                }
            };


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // show() does not block. The custom data below is read right after the dialog appears,
            // before the user presses Save.
            builder.setMessage(getResources().getString(com.teltelin.bahaquotespanish.R.string.Doyouwanttosave)).setPositiveButton(getResources().getString(com.teltelin.bahaquotespanish.R.string.save), dialogClickListener)
                    .setNeutralButton(getResources().getString(com.hp.mss.hpprint.R.string.cancel), dialogClickListener).show();

            // Custom invoice text is taken only when customcheck is "true"; otherwise, or when the
            // field is empty, it is "".
            if (customcheck.equals("true")) {
                if (cus_invno.getText().toString().length() == 0) {
                    getCustomdata = "";
                } else {
                    getCustomdata = cus_invno.getText().toString().trim();
                }
            } else {
                getCustomdata = "";
            }


        } else {
            System.out.println("productval" + productval);
            System.out.println("cusval" + cusval);
            // The checks run in this order and only the first match gives a message. Missing
            // product or customer is reported before tax, and tax before discount.
            if ((productval == "xyz") & (cusval == "800000")) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
            } else if ((productval != "xyz") & (cusval != "800000")) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
            } else if ((productval != "xyz") & (cusval == "800000")) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
            } else if (taxValue > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            } else if (taxValue2 > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            } else if (taxValue3 > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            } else if (discountvalid > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.Discountlimit, Toast.LENGTH_SHORT).show();
            }

            // A "bnb" marker is cleared after a rejected save.
            if (proval == "bnb") {
                proval = "";
            }
        }
    }

    /**
     * Builds the location records for this quote as JSON in invoiceLocationxml; the local quote id
     * is mapped to its sync id.
     */
    public void InvoiceLocationXML() {
        invoiceLocationxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor pt = dataBaseHandler.MailSalLocation(Quoteid);
        if (pt.getCount() != 0) {
            for (int i = 0; i < pt.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("LOID", pt.getString(pt.getColumnIndex("LOID")));
                    String qid = pt.getString(pt.getColumnIndex("QuoteID"));
                    Cursor c = dataBaseHandler.getSalesQuteid(qid);
                    // When the quote has no matching row, QuoteID is sent as "".
                    if (c.getCount() != 0) {
                        jsonObject.put("QuoteID", c.getString(c
                                .getColumnIndex("SQSyncId")));
                    } else {
                        jsonObject.put("QuoteID","");
                    }
                    jsonObject.put("longitude", pt.getString(pt.getColumnIndex("longitude")));
                    jsonObject.put("latitude", pt.getString(pt.getColumnIndex("latitude")));
                    jsonObject.put("Address", pt.getString(pt.getColumnIndex("Address")));
                    jsonObject.put("StoreID", pt.getString(pt.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", pt.getString(pt.getColumnIndex("UserID")));
                    jsonObject.put("SyncStatus", pt.getString(pt.getColumnIndex("SyncStatus")));

                    jsonObject.put("SyncType", pt.getString(pt.getColumnIndex("SyncType")));
                    jsonObject.put("LocationSyncID", pt.getString(pt.getColumnIndex("LocationSyncID")));
                    jsonObject.put("CreateDate", pt.getString(pt.getColumnIndex("CreateDate")));
                    jsonObject.put("IsDeleted", pt.getString(pt.getColumnIndex("IsDeleted")));
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pt.moveToNext();
            }
        }
        // Always produces a root object; with no rows it is {"InvoiceLocation":[]}.
        JSONObject root = new JSONObject();
        try {
            System.out.println(jsonArray);
            root.put("InvoiceLocation", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        invoiceLocationxml = root.toString();
    }

    /**
     * Collects the rows returned for "SalesTerritory" into salesTerixml as JSON. Field values are
     * copied as stored, with no id mapping.
     */
    public void SalesTerritoryUploadXML() {
        salesTerixml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor pt = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
        if (pt.getCount() != 0) {
            for (int i = 0; i < pt.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {


                    jsonObject.put("TerID", pt.getString(pt.getColumnIndex("TerID")));
                    jsonObject.put("StoreID", pt.getString(pt.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", pt.getString(pt.getColumnIndex("UserID")));
                    jsonObject.put("TerName", pt.getString(pt.getColumnIndex("TerName")));
                    jsonObject.put("SyncStatus", pt.getString(pt.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerSyncID", pt.getString(pt.getColumnIndex("TerSyncID")));
                    jsonObject.put("CreateDate", pt.getString(pt.getColumnIndex("CreateDate")));
                    jsonObject.put("isDeleted", pt.getString(pt.getColumnIndex("isDeleted")));
                    jsonObject.put("SyncType", pt.getString(pt.getColumnIndex("SyncType")));
                    jsonObject.put("Terlatitude", pt.getString(pt.getColumnIndex("Terlatitude")));
                    jsonObject.put("Terlongitude", pt.getString(pt.getColumnIndex("Terlongitude")));
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pt.moveToNext();
            }
        }
        JSONObject root = new JSONObject();
        try {
            System.out.println(jsonArray);
            root.put("SalesTerritory", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        salesTerixml = root.toString();
    }

    /**
     * Same pattern for the territory-customer mapping rows. TerID and CustID are swapped for their
     * sync ids, or "" when no match exists.
     */
    public void TerritoryCustomerMappingUploadXML() {
        Terimappingxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor pt = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if (pt.getCount() != 0) {
            for (int i = 0; i < pt.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("TerMapID", pt.getString(pt.getColumnIndex("TerMapID")));
                    jsonObject.put("StoreID", pt.getString(pt.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", pt.getString(pt.getColumnIndex("UserID")));

                    String terid = pt.getString(pt.getColumnIndex("TerID"));
                    // The territory's local id is looked up to send its TerSyncID in its place.
                    Cursor c = dataBaseHandler.getSaleTeriID(terid);
                    if (c.getCount() != 0) {
                        jsonObject.put("TerID", c.getString(c
                                .getColumnIndex("TerSyncID")));
                    } else {
                        jsonObject.put("TerID","");
                    }

                    String custid = pt.getString(pt.getColumnIndex("CustID"));
                    // The customer's local id is looked up to send its CustSyncId in its place.
                    Cursor custCursor = dataBaseHandler.getCustomerValue(custid);
                    if (custCursor.getCount() != 0) {
                        jsonObject.put("CustID", custCursor.getString(custCursor
                                .getColumnIndex("CustSyncId")));
                    } else {
                        jsonObject.put("CustID","");
                    }

                    jsonObject.put("SyncStatus", pt.getString(pt.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerMapSyncID", pt.getString(pt.getColumnIndex("TerMapSyncID")));
                    jsonObject.put("CreateDate", pt.getString(pt.getColumnIndex("CreateDate")));
                    jsonObject.put("isDeleted", pt.getString(pt.getColumnIndex("isDeleted")));
                    jsonObject.put("SyncType", pt.getString(pt.getColumnIndex("SyncType")));
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pt.moveToNext();
            }
        }
        JSONObject root = new JSONObject();
        try {
            System.out.println(jsonArray);
            root.put("TerritoryCustomerMapping", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        Terimappingxml = root.toString();
    }

    /**
     * Shows a limit message whose only button opens App_Plan. The dialog can be cancelled.
     */
    public void StorerLimit(String title, String alert) {

        try {

            DialogInterface.OnClickListener dialogClickListener;
            dialogClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:

                            try {
                                Intent i = new Intent(
                                        getApplicationContext(),
                                        App_Plan.class);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                }
            };
            // Uses the context field, so it must be set before this is called.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setIcon(com.teltelin.bahaquotespanish.R.drawable.sync_error1);
            builder.setCancelable(true);

            builder.setMessage(alert).setPositiveButton(
                    "Upgrade Account", dialogClickListener).show();
            // The flag is stored as soon as the dialog is shown, whether or not the user presses
            // the button.
            savePreferences("GotoPaid", "GotoPaid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePreferences(String key, String value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, value);
        // commit() writes synchronously and blocks until the preference is saved.
        editor.commit();
    }

    /**
     * Works out the first and last day of the current month, then reads the invoice count for that
     * range into totInv.
     */
    public void getCurdata() {
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        Calendar startCalendar = new GregorianCalendar();
        startCalendar.set(Calendar.MONTH, currentMonth);
        // Day 1 of the current month; the time of day is left as now.
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        Date startDate = startCalendar.getTime();
        // Adding one month and then going back one day gives the last day of this month. For
        // February in a non-leap year the range is yyyy-02-01 to yyyy-02-28.
        startCalendar.add(Calendar.MONTH, 1);
        startCalendar.add(Calendar.DAY_OF_MONTH, -1);
        Date endDate = startCalendar.getTime();
        // Dates are passed to the query as yyyy-MM-dd strings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = sdf.format(startDate);
        monthEndDate = sdf.format(endDate);
        Cursor sc = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        // No rows leaves totInv at its previous value.
        if (sc.getCount() != 0) {
            for (int i = 0; i < sc.getCount(); i++) {
                totInv = Integer.parseInt(sc.getString(sc
                        .getColumnIndex("Totinv")));

            }
        }
    }

}
