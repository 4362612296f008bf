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
import android.support.annotation.NonNull;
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
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Plan;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,LocationProvider.LocationCallback {
    Button cancel, save;
    String Quoteid, cusval, productval,getCustomdata;
    DataBaseHandler dataBaseHandler;
    int position,totInv;
    public String[] ProductCode;
    String monthStartDate = "";
    String monthEndDate = "";
    Calendar dueDateCalender = Calendar.getInstance();
GoogleApiClient googleApiClient;
    String result;
    String locationAddress = "";
StringBuilder sbAddress;
    Context context;
    String paramaction="";
    String proval="a";
    private LocationProvider mLocationProvider;
double currentLatitude;
    double currentLongitude;
    double taxValue,taxValue2,taxValue3,discountvalid;
    String commissionxml;
    String dateformat;
    TextView dueDate;

    String disType="-";
    EditText  eddiscounttotal,edsalestax,edsalestax2,edsalestax3;
    String customcheck;
    TextView cus_invno;
    String salesTerixml="";



    /**
     * The location provider is disconnected whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mLocationProvider.disconnect();
    }
/**
 * Builds the commission upload payload for the current Quoteid. A row that throws JSONException is
 * left out, and the cursor still moves on to the next row.
 */
public void Commissiondata() {
    commissionxml = "";
    JSONArray jsonarray = new JSONArray();
    JSONObject Comms;
    Cursor cur = dataBaseHandler.getOfflineCommsion(Quoteid);
    if (cur.getCount() != 0) {
        for (int j = 0; j < cur.getCount(); j++) {
            Comms = new JSONObject();
            try {


                Comms.put("UCID", cur.getString(cur.getColumnIndex("UCID")));
                Comms.put("StoreId", cur.getString(cur.getColumnIndex("StoreId")));
                Comms.put("UserId", cur.getString(cur.getColumnIndex("UserId")));
                // The local quote id is replaced by its synced id
                String quoteID=cur.getString(cur.getColumnIndex("QuoteId"));
                // Each commission row looks up its quote separately. If no sales quote matches,
                // QuoteId is still sent, as an empty string, so the key is always present.
                Cursor curquotesale = dataBaseHandler.getSalesQuteid(quoteID);
                if (curquotesale.getCount() != 0) {
                    String saleQuote = curquotesale.getString(curquotesale.getColumnIndex("SQSyncId"));
                    Comms.put("QuoteId", saleQuote);
                } else {
                    Comms.put("QuoteId", "");
                }
                Comms.put("InvoiceSubTotal", cur.getString(cur.getColumnIndex("InvoiceSubTotal")));


                String Commrate = cur.getString(cur.getColumnIndex("CommissionRate"));
                // An empty commission rate is sent as "0", so the field always carries a number
                // string.
                if (!Commrate.isEmpty()) {
                    Comms.put("CommissionRate", Commrate);
                } else {
                    Comms.put("CommissionRate", "0");
                }

                Comms.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));


                // As with the rate, an empty total commission is sent as "0".
                String Commission = cur.getString(cur.getColumnIndex("TotalCommission"));
                if (!Commission.isEmpty()) {
                    Comms.put("TotalCommission", Commission);
                } else {
                    Comms.put("TotalCommission", "0");
                }

                String salesinvSynid = cur.getString(cur.getColumnIndex("UCSyncId"));
                if (!salesinvSynid.isEmpty()) {
                    Comms.put("UCSyncId", salesinvSynid);
                } else {
                    Comms.put("UCSyncId", "");
                }


                jsonarray.put(Comms);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cur.moveToNext();
        }
    }

    // The rows are wrapped under the key "UserCommission". With no rows the result is
    // {"UserCommission":[]}. commissionxml holds JSON text.
    JSONObject commissiondata = new JSONObject();
    try {
        System.out.println(jsonarray);
        commissiondata.put("UserCommission", jsonarray);
    } catch (Exception e) {
        String from = e.toString();
        mMail(from);
        e.printStackTrace();
    }
    commissionxml = commissiondata.toString();
    System.out.println("poitems");

}



    /**
     * Only the first call builds and connects the client and checks location settings. Later calls
     * do nothing while googleApiClient is set.
     */
    public void getlocation() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            googleApiClient.connect();
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Location updates are requested every 30 seconds at high accuracy, and never more
            // often than every 5 seconds.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            // The settings dialog is shown without the option to never ask again.
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {


                    final Status status = locationSettingsResult.getStatus();
                    locationSettingsResult.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Ask the user to turn on location settings
                            try {
                                // The result comes back to onActivityResult with request code
                                // 1000. If the intent cannot be sent, the exception is ignored and
                                // the settings stay as they were.
                                status.startResolutionForResult(PurchaseOrderNew.this, 1000);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                    }
                }
            });
        }


    }

    @Override
    public void handleNewLocation(Location location) {
        try {
            // When offline, the update is dropped. The earlier coordinates and address are kept,
            // since geocoding needs the network.
            if (isOnline()) {
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
                getAddressFromLocation(new LatLng(currentLatitude, currentLongitude));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAddressFromLocation(LatLng latLng) {
        Geocoder geocoder = new Geocoder(this);
        try {
            // Asks for at most one address.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

            if (null != addresses && addresses.size() > 0) {
                Address address = addresses.get(0);
                // A new builder is made only when the lookup returns an address. The text is an
                // optional first address line, then locality, postal code and country joined by
                // commas. Any missing part prints as the word null, e.g. "Main St
                // 1\nnull,12345,Spain".
                sbAddress = new StringBuilder();
                if (null != address.getAddressLine(0)) {
                    sbAddress.append(address.getAddressLine(0) + "\n");
                }
                sbAddress.append(address.getLocality() + ",");
                sbAddress.append(address.getPostalCode() + ",");
                sbAddress.append(address.getCountryName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        locationAddress = sbAddress.toString();
    }


    /**
     * Checks the form and asks for confirmation before saving. An empty ProductCode array sets
     * productval to "xy", and the save check then treats it as a missing product.
     */
    public void SaveNow() {
        if (ProductCode.length == 0) {
            productval = "xy";
        }




    String sts1 = edsalestax.getText().toString().trim();
    String sts2 = edsalestax2.getText().toString().trim();
    String sts3 = edsalestax3.getText().toString().trim();


        // A blank tax field leaves taxValue as it was from an earlier call rather than resetting
        // it to zero. A comma decimal separator becomes a point before parsing, so "7,5" is read
        // as 7.5.
        if (!sts1.equals("")){


             taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));


        }


        if (!sts2.equals("")){

            taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",", "."));

        }

        if (!sts3.equals("")){
            taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",", "."));

        }

        // The 100 limit applies to the discount only when disType is "%". Any other discount type
        // sets discountvalid to 0, so its amount is never limited here.
        if (disType.equals("%"))
        {
            if(eddiscounttotal.getText().length()!=0)
            {
                discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",","."));
            }else{
                discountvalid = 0;
            }

        }else{
            discountvalid = 0;
        }

        // Saving needs both the product and customer checks to pass, and each tax rate and any
        // percentage discount must be at most 100. Exactly 100 is accepted.
        if ((productval == "xyz" & cusval != "800000") && taxValue <= 100 && taxValue2 <= 100 && taxValue3 <= 100 && discountvalid <= 100) {

            Log.e("Tax Value is", "Tax Value" + taxValue);
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:

                            try {
                                paramaction="Insert";
                                // statusSaveAction is cleared before saveimg_calc runs, so every
                                // confirmed save starts from false.
                                statusSaveAction=false;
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
            builder.setMessage(getResources().getString(com.teltelin.bahaquotespanish.R.string.Doyouwanttosave)).setPositiveButton(getResources().getString(com.teltelin.bahaquotespanish.R.string.save), dialogClickListener)
                    .setNeutralButton(getResources().getString(com.hp.mss.hpprint.R.string.cancel), dialogClickListener).show();

            // show() does not block, so getCustomdata is set here before the user taps Save. The
            // custom invoice number is therefore ready when saveimg_calc runs from the dialog
            // callback.
            if (customcheck.equals("true"))
            {
                if (cus_invno.getText().toString().length() == 0) {
                    getCustomdata = "";
                }else{
                    getCustomdata = cus_invno.getText().toString().trim();
                }

            }else{
                getCustomdata = "";
            }

        } else {
            System.out.println("productval" + productval);
            System.out.println("cusval" + cusval);
            // Only the first failing reason gets a toast. Product and customer messages come
            // first, then the three tax fields in order, then the discount.
            if (productval == "xyz" & cusval == "800000") {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
            } else if (productval != "xyz" & cusval != "800000") {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
            } else if (productval != "xyz" & cusval == "800000") {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
            } else if (taxValue > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            }else if (taxValue2 > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            }else if (taxValue3 > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            }else if (discountvalid > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.Discountlimit, Toast.LENGTH_SHORT).show();
            }
            if (proval == "bnb") {
                proval = "";
            }
        }


    }

/**
 * Builds the invoice location payload for Quoteid under the key "InvoiceLocation". The local
 * QuoteID is swapped for the synced id, or an empty string when none is found.
 */
public void InvoiceLocationXML(){
    invoiceLocationxml = "";
    JSONArray jsonarray = new JSONArray();
    JSONObject Invoice;
    Cursor cur = dataBaseHandler.MailSalLocation(Quoteid);
    if (cur.getCount() != 0) {
        for (int j = 0; j < cur.getCount(); j++) {
            Invoice = new JSONObject();
            try {
                Invoice.put("LOID", cur.getString(cur.getColumnIndex("LOID")));

                String quoteID=cur.getString(cur.getColumnIndex("QuoteID"));
                Cursor curquotesale = dataBaseHandler.getSalesQuteid(quoteID);
                if (curquotesale.getCount() != 0) {
                    String saleQuote = curquotesale.getString(curquotesale.getColumnIndex("SQSyncId"));
                    Invoice.put("QuoteID", saleQuote);
                } else {
                    Invoice.put("QuoteID", "");
                }
                Invoice.put("longitude", cur.getString(cur.getColumnIndex("longitude")));
                Invoice.put("latitude", cur.getString(cur.getColumnIndex("latitude")));
                Invoice.put("Address", cur.getString(cur.getColumnIndex("Address")));
                Invoice.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                Invoice.put("UserID", cur.getString(cur.getColumnIndex("UserID")));
                Invoice.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                Invoice.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));
                Invoice.put("LocationSyncID", cur.getString(cur.getColumnIndex("LocationSyncID")));
                Invoice.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));
                Invoice.put("IsDeleted", cur.getString(cur.getColumnIndex("IsDeleted")));


                jsonarray.put(Invoice);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cur.moveToNext();
        }
    }

    JSONObject invlocaldata = new JSONObject();
    try {
        System.out.println(jsonarray);
        invlocaldata.put("InvoiceLocation", jsonarray);
    } catch (Exception e) {
        String from = e.toString();
        mMail(from);
        e.printStackTrace();
    }
    invoiceLocationxml = invlocaldata.toString();

}



    /**
     * Builds the sales territory payload under the key "SalesTerritory". The same query method
     * serves several tables, picked by the name passed in.
     */
    public void SalesTerritoryUploadXML(){

        salesTerixml = "";
        JSONArray jsonarray = new JSONArray();
        JSONObject saltery;
        Cursor cur = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
        if (cur.getCount() != 0) {
            for (int j = 0; j < cur.getCount(); j++) {
                saltery = new JSONObject();
                try {
                    saltery.put("TerID", cur.getString(cur.getColumnIndex("TerID")));
                    saltery.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                    saltery.put("UserID", cur.getString(cur.getColumnIndex("UserID")));
                    saltery.put("TerName", cur.getString(cur.getColumnIndex("TerName")));
                    saltery.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                    saltery.put("TerSyncID", cur.getString(cur.getColumnIndex("TerSyncID")));
                    saltery.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));
                    saltery.put("isDeleted", cur.getString(cur.getColumnIndex("isDeleted")));
                    saltery.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));
                    saltery.put("Terlatitude", cur.getString(cur.getColumnIndex("Terlatitude")));
                    saltery.put("Terlongitude", cur.getString(cur.getColumnIndex("Terlongitude")));
                    jsonarray.put(saltery);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }

        JSONObject salTeri = new JSONObject();
        try {
            System.out.println(jsonarray);
            salTeri.put("SalesTerritory", jsonarray);
        } catch (Exception e) {
            String from = e.toString();
            mMail(from);
            e.printStackTrace();
        }
        salesTerixml = salTeri.toString();
    }
    String Terimappingxml;
    /**
     * Builds the territory and customer mapping payload under the key "TerritoryCustomerMapping".
     */
    public void TerritoryCustomerMappingUploadXML(){

        Terimappingxml = "";
        JSONArray jsonarray = new JSONArray();
        JSONObject terimap;
        Cursor cur = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if (cur.getCount() != 0) {
            for (int j = 0; j < cur.getCount(); j++) {
                terimap = new JSONObject();
                try {
                    terimap.put("TerMapID", cur.getString(cur.getColumnIndex("TerMapID")));
                    terimap.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                    terimap.put("UserID", cur.getString(cur.getColumnIndex("UserID")));


                    // Both TerID and CustID are sent as their sync ids. Each becomes an empty
                    // string when the local record has no match, and the row is still included.
                    String terID=cur.getString(cur.getColumnIndex("TerID"));
                    Cursor curSaleTerritory = dataBaseHandler.getSaleTeriID(terID);
                    if (curSaleTerritory.getCount() != 0) {
                        String saleTerID = curSaleTerritory.getString(curSaleTerritory.getColumnIndex("TerSyncID"));
                        terimap.put("TerID", saleTerID);
                    } else {
                        terimap.put("TerID", "");
                    }

                    String CustID=cur.getString(cur.getColumnIndex("CustID"));
                    Cursor curCustomerSyncId = dataBaseHandler.getCustomerValue(CustID);
                    if (curCustomerSyncId.getCount() != 0) {
                        String CustSyncId = curCustomerSyncId.getString(curCustomerSyncId.getColumnIndex("CustSyncId"));
                        terimap.put("CustID", CustSyncId);
                    } else {
                        terimap.put("CustID", "");
                    }

                    terimap.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                    terimap.put("TerMapSyncID", cur.getString(cur.getColumnIndex("TerMapSyncID")));
                    terimap.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));
                    terimap.put("isDeleted", cur.getString(cur.getColumnIndex("isDeleted")));
                    terimap.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));
                    jsonarray.put(terimap);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }

        JSONObject terimapdata = new JSONObject();
        try {
            System.out.println(jsonarray);
            terimapdata.put("TerritoryCustomerMapping", jsonarray);
        } catch (Exception e) {
            String from = e.toString();
            mMail(from);
            e.printStackTrace();
        }
        Terimappingxml = terimapdata.toString();
    }

    boolean statusSaveAction;


    /**
     * Shows the plan limit dialog using the context field. The "GotoPaid" preference is saved as
     * soon as the dialog appears, whether or not the user taps Upgrade.
     */
    public void StorerLimit(String msg, String msgdesc) {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                Intent go = new Intent(getApplicationContext(), App_Plan.class);
                                startActivity(go);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            };


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(msg);
            builder.setIcon(com.teltelin.bahaquotespanish.R.drawable.sync_error1);
            builder.setCancelable(true);
            builder.setMessage(msgdesc).setPositiveButton("Upgrade Account", dialogClickListener).show();
            savePreferences("GotoPaid", "GotoPaid");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    /**
     * Works out the first and last day of the current month as yyyy-MM-dd, then reads the invoice
     * count for that range into totInv.
     */
    public void getCurdata() {

        int year;
        int month;
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        Date currentMonth_StartDate;
        Date currentMonth_EndDate;
        Calendar CurrentMonth_StartCalendar = new GregorianCalendar();

        CurrentMonth_StartCalendar.set(Calendar.MONTH, month);
        CurrentMonth_StartCalendar.set(Calendar.DAY_OF_MONTH, 1);
        currentMonth_StartDate = CurrentMonth_StartCalendar.getTime();
        // Moving one month forward from day 1 and then back one day gives the last day of the
        // month. This covers 28, 29, 30 and 31 day months, so a 30-day month ends on day 30.
        CurrentMonth_StartCalendar.add(Calendar.MONTH, 1);
        CurrentMonth_StartCalendar.add(Calendar.DAY_OF_MONTH, -1);
        currentMonth_EndDate = CurrentMonth_StartCalendar.getTime();

        SimpleDateFormat simple1 = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = simple1.format(currentMonth_StartDate);
        monthEndDate = simple1.format(currentMonth_EndDate);

        Cursor curInv = dataBaseHandler.getInvCount(monthStartDate,monthEndDate);
        if (curInv.getCount() != 0) {
            // Every pass reads the same current row, so totInv ends up holding that row's Totinv
            // value.
            for (int cur = 0; cur < curInv.getCount(); cur++) {
                totInv = Integer.parseInt(curInv.getString(curInv.getColumnIndex("Totinv")));
            }
        }

    }

    /**
     * The due date depends only on position; the terms argument is not used. Positions 1 to 5 set
     * the date 90, 60, 45, 30 and 15 days from today. Any other position shows dueDateCalender as
     * it is.
     */
    public void setTerming(String terms) {
        if (position == 1) {
            // The date is formatted as MM/dd/yyyy in the US locale. It is converted with
            // FormatList only when dateformat is exactly "dd/MM/yyyy".
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 90);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(cal.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(cal.getTime()));
            }

        } else if (position == 2) {
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 60);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(cal.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(cal.getTime()));
            }

        } else if (position == 3) {
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            // Adding to DAY_OF_YEAR moves the date the same number of days as adding to
            // DAY_OF_MONTH, and rolls over into the next year the same way.
            cal.add(Calendar.DAY_OF_YEAR, 45);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(cal.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(cal.getTime()));
            }
        } else if (position == 4) {
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 30);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(cal.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(cal.getTime()));
            }

        } else if (position == 5) {
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 15);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(cal.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(cal.getTime()));
            }
        } else {
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            dueDateCalender.setTime(dueDateCalender.getTime());
            // Adding zero days leaves the date as picked, so this branch only reformats
            // dueDateCalender.
            dueDateCalender.add(Calendar.DAY_OF_MONTH, 0);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(dueDateCalender.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(dueDateCalender.getTime()));
            }
        }
    }

    String invoiceLocationxml;

    /**
     * Removes every character that is not 0 to 9, so "+1 (555) 12-3" becomes "1555123". An empty
     * string comes back empty.
     */
    public static String getOnlyDigits(String s) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(s);
        String number = matcher.replaceAll("");
        return number;
    }
}
