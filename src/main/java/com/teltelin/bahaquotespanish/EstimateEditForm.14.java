package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener ,View.OnClickListener,AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    String lang, quantity, taxAmount, commissionxml ;
    Context context;
    TextView choice_discount;
    String Quoteid,eid,eSubject,eMesage;
    EditText edtaxamount, edquantity, editProductPrice;
    String chkincluvice = "",currencyvalue;
    String discount;
    boolean discountbool;
    String emailid;
    String productval;
    int finalstock;
    CheckBox allProToadd;
    public String[] ProductCode;
    public String[] Productid;
    public String[] Discount;
    String result;
    String store;
    public String[] INVPROID;
    GoogleApiClient googleApiClient;
    private LocationProvider mLocationProvider;
    Locale myLocale;
    String adminState;
    DataBaseHandler dataBaseHandler;
    MyApp app;
    String cb_check = "false";
    int list = 0;
    boolean chkprogst;
    String getcessrate;
    String disType = "-";

    List<String> productname;
    List<String> productcode;
    List<String> productqty;
    List<String> producttax;
    List<String> productprice;
    List<String> productincl;
    List<String> productid;
    List<String> producttotal;
    List<String> producttaxname;
    List<String> prodcessrate;
    List<String> prodcessamount;
    List<String> isprodgst;
    List<String> prodgstTax;

    public void mMail(String problem) {
        eid = "support@company.example";
        String[] TO = {eid,"info@company.example"};
        eSubject = "BahaQuote";
        eMesage = "Sync Problem  from Store-ID: " + store + "\n" + "User email-id. is " + emailid + "\nProblem on sync  : " + problem + "\n"
                + "BahaQuote Regards,\nBahaQuote Team\nwww.company.example\n";

        sendMail(eid, eSubject, eMesage);
    }
    public void setlang(){

        SharedPreferences prefs =getApplicationContext().getSharedPreferences("MyLang",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        lang=prefs.getString("key_name5", null);

        if(lang!=null) {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        } else {

            myLocale = new Locale("en_us");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }

    }

    public void productCheck() {
        try {

            // INVPROID is sized to ProductCode and filled by index, so Productid must be at least
            // as long as ProductCode. Entries left null mean a null or service-type code, or no
            // product row found.
            INVPROID = new String[ProductCode.length];
            for (int i = 0; i < ProductCode.length; i++) {
                if (ProductCode[i] != null) {
                    // Each code is compared with != on references, not with equals(), so the
                    // literal codes are skipped only when the array holds those same interned
                    // strings; a string of equal text built at runtime still goes through the
                    // stock lookup.
                    if (ProductCode[i] != "Service" && ProductCode[i] != "Time" && ProductCode[i] != "Expense") {
                        Cursor cf1 = dataBaseHandler.getSalesQuotesValue();
                        if (cf1.getCount() != 0) {
                            String Quoteid = cf1.getString(cf1.getColumnIndex("QuoteID"));

                        }
                        Cursor cf = dataBaseHandler.getProductValue(Productid[i]);
                        if (cf.getCount() != 0) {

                            // finalstock is overwritten on every matching product, so after the
                            // loop it holds the stock of the last product that was found, and that
                            // is the value showmessage later shows.
                            finalstock = Integer.parseInt(cf.getString(cf.getColumnIndex("Stock")));
                            INVPROID[i] = (cf.getString(cf.getColumnIndex("Inventory")));


                        }
                    }
                }

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void showmessage() {
        try {

            final Dialog dialog = new Dialog(context);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;

            dialog.setContentView(R.layout.activity_chechproduct);
            dialog.setTitle("Low Stock");

            TextView text = dialog.findViewById(R.id.text);

            allProToadd = dialog.findViewById(R.id.cbshipping);
            allProToadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allProToadd.isChecked()) {
                        cb_check = "true";
                        System.out.println("Checked");

                        dialog.dismiss();
                        if (cb_check.equals("true")) {
                            Log.e("save and new", "ss");

                            double dblprice = 0;
                            double taxvalue = 0;
                            if (chkprogst) {
                                // A GST product needs both rates before the customer's state
                                // decides. If the billing state matches adminState the intra-state
                                // rate is used, otherwise the inter-state rate. With no customer
                                // row, or with either rate empty, the typed tax field is used
                                // instead.
                                if (!app.getProIntraGST().equals("") && !app.getProInterGST().equals("")) {
                                    Cursor cf = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                    if (cf.getCount() != 0) {
                                        String BillingState = cf.getString(cf.getColumnIndex("BillingState"));

                                        if (adminState.equals(BillingState)) {
                                            // Commas are replaced by dots before parsing, so a
                                            // comma decimal such as "12,5" parses as 12.5.
                                            taxvalue = Double.parseDouble(app.getProIntraGST().toString().replace(",", "."));
                                        } else {
                                            taxvalue = Double.parseDouble(app.getProInterGST().toString().replace(",", "."));
                                        }
                                    } else {
                                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                            taxvalue = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));
                                        }
                                    }
                                } else {
                                    if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                        taxvalue = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));
                                    }
                                }
                            } else {
                                if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                    taxvalue = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));
                                }
                            }

                            // A price that is blank or not above zero ends with the price toast
                            // and adds nothing.
                            if (!editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {

                                if (!editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                    dblprice = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                                }

                            }

                            if (dblprice > 0 && !editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                // A tax rate over 100 percent is turned away, so no line is stored
                                // in that case; a rate of exactly 100 is still accepted.
                                if (taxvalue <= 100) {
                                    app.setCurrency(currencyvalue);
                                    quantity = edquantity.getText().toString().trim();


                                    if (chkprogst) {


                                        if (app.getProIsGST().equals("true")) {
                                            taxAmount = String.valueOf(taxvalue);

                                        } else {
                                            taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
                                        }
                                    } else {
                                        taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
                                    }


                                    String productPrice = editProductPrice.getText().toString().trim().replace(",", ".");
                                    app.setProductprice(productPrice);
                                    Log.e("prodcut price is going here", "product price::: " + productPrice);

                                    // A blank quantity counts as one unit.
                                    if (quantity.trim().equalsIgnoreCase("")) {

                                        quantity = "1";
                                    }

                                    productval = "xyz";
                                    if (!quantity.isEmpty()) {
                                        app.setQuantity(quantity);
                                    } else {
                                        quantity = "1";
                                        app.setQuantity(quantity);
                                    }
                                    // The product lists are parallel: every accepted line appends
                                    // exactly one entry to each of them, so index i describes the
                                    // same line in all of them. Any new branch must keep that
                                    // count in step, or later reads by index will mismatch.
                                    productcode.add(app.getProductcode());

                                    if (chkprogst) {
                                        if (app.getProIsGST().equals("true")) {
                                            producttaxname.add("GST(" + taxAmount + ")");
                                            prodgstTax.add(taxAmount);
                                            isprodgst.add(app.getProIsGST());
                                        } else {
                                            producttaxname.add(app.getProTaxname());
                                            prodgstTax.add("0");
                                            isprodgst.add("false");
                                        }

                                    } else {
                                        producttaxname.add(app.getProTaxname());
                                        prodgstTax.add("0");
                                        isprodgst.add("false");
                                    }


                                    productname.add(app.getProductname());
                                    productqty.add(app.getQuantity());

                                    if (!taxAmount.equals("")) {
                                        // The line total is price times quantity plus tax and
                                        // cess, each a percentage of that net. For example price
                                        // 100, quantity 2, tax 18 and cess 1 gives 200 + 36 + 2 =
                                        // 238.0.
                                        float price = Float.valueOf(productPrice) * Float.valueOf(quantity);
                                        float total = price * Float.valueOf(taxAmount) / 100;
                                        // getcessrate must hold a number on this path. If it is
                                        // null or empty, Float.valueOf throws, and the click
                                        // handler has no catch of its own.
                                        float cess = price * Float.valueOf(getcessrate) / 100;
                                        float total1 = (Float.valueOf(productPrice) * Float.valueOf(app.getQuantity())) + total + cess;

                                        // Both branches store the same total, so the inclusive
                                        // flag only shows up in productincl further down.
                                        if (chkprogst) {
                                            if (chkincluvice.equals("true")) {
                                                app.setProducttotal(String.valueOf(total1));
                                            } else {
                                                app.setProducttotal(String.valueOf(total1));
                                            }
                                        } else {
                                            app.setProducttotal(String.valueOf(total1));
                                        }


                                        if (chkprogst) {

                                            if (app.getProIsGST().equals("true")) {
                                                String ProductTax = String.valueOf(total);
                                                app.setProductTax(ProductTax);
                                                prodcessrate.add(getcessrate);
                                                prodcessamount.add(String.valueOf(cess));
                                            } else {
                                                app.setProductTax(taxAmount);
                                                prodcessrate.add("0");
                                                prodcessamount.add("0");

                                            }

                                        } else {
                                            prodcessrate.add("0");
                                            prodcessamount.add("0");

                                            app.setProductTax(taxAmount);
                                        }

                                    } else {
                                        // With no tax amount the total is just price times
                                        // quantity, and tax and cess are both stored as zero.
                                        float total = Float.valueOf(productPrice) * Float.valueOf(app.getQuantity());
                                        app.setProducttotal(String.valueOf(total));
                                        taxAmount = "0";
                                        app.setProductTax(taxAmount);
                                        prodcessrate.add("0");
                                        prodcessamount.add("0");

                                    }

                                    if (chkincluvice.equals("true")) {
                                        productincl.add("true");
                                    } else {
                                        productincl.add("false");
                                    }

                                    productprice.add(app.getProductprice());
                                    producttax.add(app.getProductTax());
                                    productid.add(app.getProductid());
                                    producttotal.add(app.getProducttotal());
                                    // Discount is written at the running line count, so it must
                                    // have room for every line added in this session; when it is
                                    // full, the store throws before list is advanced.
                                    Discount[list] = discount;
                                    list++;


                                    app.setLists(false);
                                    app.setList(list);

                                    calculate(context);
                                    // The flag is cleared only after a line is added. On the
                                    // tax-limit or price paths it stays "true" until the box is
                                    // clicked again.
                                    cb_check = "false";
                                } else if (taxvalue > 100) {

                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }

                            } else {

                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        cb_check = "false";
                    }
                }
            });

            Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

            // The stock count shown here is whatever productCheck left in finalstock.
            Toast.makeText(getApplicationContext(), "Product Qty is " + finalstock, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void  ShowAlertDiscount() {
        List<String> reportlist = new ArrayList<String>();
        reportlist.add("Subtract   (-)");
        reportlist.add("Percentage   (%)");
        final CharSequence[] Report = reportlist.toArray(new String[reportlist.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.Discount1));
        builder.setItems(Report, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String selectedText = Report[item].toString();

                switch (item) {

                    case 0:
                        discountbool = false;
                        choice_discount.setText("(-)");
                        choice_discount.setTypeface(choice_discount.getTypeface(),Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "-";
                        // The grand total is worked out again straight away so that the display
                        // follows the new discount type.
                        calgrandtotal();
                        dialog.dismiss();
                        break;
                    case 1:
                        discountbool = true;
                        choice_discount.setText("(%)");
                        choice_discount.setTypeface(choice_discount.getTypeface(),Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "%";
                        calgrandtotal();
                        dialog.dismiss();
                        break;
                }

            }
        });
        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                this.finish();
                // The product fields held on the shared app object are cleared, so the next screen
                // does not pick up this product.
                app.setProductcode(null);
                app.setProductname(null);
                app.setProductnote(null);
                app.setProductprice(null);
                app.setProductid(null);
                app.setQuantity(null);
                app.setProTaxname(null);
                app.setProTaxvalue(null);
                // Disconnects here as well as in onPause.
                mLocationProvider.disconnect();

                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }

    public void Commissiondata() {
        commissionxml="";

        JSONArray jsonArr = new JSONArray();
        // The cursor is read row by row through moveToNext, which assumes the handler returns it
        // already placed on the first row. A JSON failure skips only that one row.
        Cursor cur= dataBaseHandler.getOfflineCommsion(Quoteid);
        if(cur.getCount()!=0) {
            for (int op = 0; op < cur.getCount(); op++) {
                JSONObject obj2 = new JSONObject();

                try {
                    obj2.put("UCID", cur.getString(cur.getColumnIndex("UCID")));
                    obj2.put("StoreId", cur.getString(cur.getColumnIndex("StoreId")));
                    obj2.put("UserId", cur.getString(cur.getColumnIndex("UserId")));

                    String Quoteid = cur.getString(cur.getColumnIndex("QuoteId"));

                    // The local quote id is swapped for its sync id, or an empty string when no
                    // quote row matches.
                    Cursor cur1 = dataBaseHandler.getSalesQuteid(Quoteid);
                    if (cur1.getCount() != 0) {
                        String sqsyncid = cur1.getString(cur1.getColumnIndex("SQSyncId"));
                        obj2.put("QuoteId", sqsyncid);
                    } else {
                        obj2.put("QuoteId", "");
                    }

                    obj2.put("InvoiceSubTotal", cur.getString(cur.getColumnIndex("InvoiceSubTotal")));

                    String CommissionRate = cur.getString(cur.getColumnIndex("CommissionRate"));
                    // Empty commission and rate values are sent as "0", and an empty sync id as an
                    // empty string; a null value would throw before this check.
                    if(!CommissionRate.isEmpty()){
                        obj2.put("CommissionRate", CommissionRate);
                    }else {
                        obj2.put("CommissionRate", "0");
                    }
                    obj2.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));
                    String TotalCommission = cur.getString(cur.getColumnIndex("TotalCommission"));
                    if(!TotalCommission.isEmpty()){
                        obj2.put("TotalCommission", TotalCommission);
                    }else {
                        obj2.put("TotalCommission", "0");
                    }
                    String UCSyncId = cur.getString(cur.getColumnIndex("UCSyncId"));
                    if(!UCSyncId.isEmpty()){
                        obj2.put("UCSyncId", UCSyncId);
                    }else {
                        obj2.put("UCSyncId", "");
                    }

                    jsonArr.put(obj2);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }
        JSONObject inv=new JSONObject();

        try {
            System.out.println(jsonArr);
            inv.put("UserCommission", jsonArr);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        // The result is always an object with a "UserCommission" array, which is empty when there
        // are no rows.
        commissionxml = inv.toString();
        System.out.println("poitems");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnecting on pause stops location work while the screen is not in front.
        mLocationProvider.disconnect();
    }

    public void getlocation() {


        // The client is built only once, so later calls do nothing while googleApiClient is kept.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(EstimateEditForm.this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();

            googleApiClient.connect();
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Updates are asked for every 30 seconds but may arrive as often as every 5 seconds.
            locationRequest.setInterval(30000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);


            // Always shows the settings dialog when location is off, with no "never" option.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {

                    final Status status = result.getStatus();
                    final LocationSettingsStates state = result.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied.

                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                            try {
                                // Show the dialog by calling startResolutionForResult().
                                status.startResolutionForResult(EstimateEditForm.this, 1000);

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
}
