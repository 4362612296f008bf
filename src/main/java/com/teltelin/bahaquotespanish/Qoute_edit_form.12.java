package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Qoute_edit_form extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    DataBaseHandler dataBaseHandler;
    String user, usercode, store, quoteno, checkPrebol, getPre, getNextNum, customcheck, cusval, Quoteno, Quoteid, emailid, storeNm, phoneNo, url,
            street, city, state, country, zipCode, curNm, companyName, cEmail, cPhoneNo, active, billAdd, billCity, billState, billZip,
            billCountry, shipAdd, shipCity, shipState, shipZip, shipCountry, synctype, customerLati = "", customerlongi = "", CCustSyncId, checklocStatus, paramaction = "", logintype;
    MyApp app;
    List<String> productcode;
    List<String> productid;
    List<String> productname;
    List<String> productqty;
    List<String> productprice;
    List<String> producttotal;
    List<String> productisoptional;
    List<String> servicename, serviceamount, serviceqty;
    List<String> servicetype;
    double currentLatitude;
    double currentLongitude;
    boolean status;
    String productval;
    Spinner stagespin, termspin;
    ImageView iv;
    quoteproductlistviewadapter adapter1;
    LinearLayout mylinear1;
    TextView tvoptional, comp, Grandtotal, subtotal;
    EditText edsubject, edsalestax, eddiscounttotal, edshiptotal, cus_invno, custxt1, custxt2, custxt3, custxt4;
    Button cancel;
    LinearLayout cuslinear;
    ArrayAdapter dataAdapter2;
    ArrayAdapter dataAdapter1;
    Calendar myCalendar = Calendar.getInstance();
    ProgressDialog proDialog;
    String gstNumber = "", cuistomergstin = "", strval = "yes", check = "No";
    Boolean b = true;
    String emailto, textfrom, textto, textcc, textsub, textmain, emailId, email;
    String getCustomdata, mobno;
    String locationAddress = "";
    Context context;
    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
    String firstFilePath, secondFilePath, thirdFilePath, firstFileName, firstFileString, secondFileString, thirdFileString;
    String createDate;
    private LocationProvider mLocationProvider;
    String[] imgstr;
    Bitmap[] bitmap;
    public String[] ProductName;
    public String[] ProductCode;
    public String[] Productprice;
    public String[] Productid;
    public String[] Producttotal;
    public String[] Quantity;
    public String []price;
    public String[] Discount;
    public String[] Products;


    class Quotesavetask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPostExecute(String s) {
            // The progress dialog is dismissed first, so it closes even if reading back the saved
            // quote fails.
            proDialog.dismiss();
            try {

                // This reads back the quote row that was just saved, so the id and number used
                // below come from the database rather than from the form. An empty cursor means
                // the save produced nothing, and the user is asked to try again later.
                Cursor getdata5 = dataBaseHandler.getSalesQuotesValue();

                if (getdata5.getCount() != 0) {
                    Quoteid = getdata5.getString(getdata5.getColumnIndex("QuoteID"));
                    Quoteno = getdata5.getString(getdata5.getColumnIndex("QuoteNo"));
                    System.out.println("Quotesavetask Quoteid :" + Quoteid);
                    System.out.println("Quotesavetask Quoteno :" + Quoteno);
                    // Quote numbers shown to the user are prefixed differently by login type. A
                    // SuperAdmin sees the code of the quote's creator, and everyone else sees
                    // their own usercode.
                    if (logintype.equals("SuperAdmin")) {
                        String createBuy = getdata5.getString(getdata5.getColumnIndex("CreatedBy"));
                        // This looks up the creator's user code for this store. When no row
                        // matches, the prefix falls back to one based on how the quote was synced.
                        Cursor getdata = dataBaseHandler.getUserQuoteNo(store, user, createBuy);
                        if (getdata.getCount() != 0) {
                            String code = getdata.getString(getdata.getColumnIndex("UserCode"));
                            quoteno = code + getdata5.getString(getdata5.getColumnIndex("QuoteNo"));
                        } else {
                            // SyncType "O" gets the "QO" prefix and any other value gets "QW". For
                            // example, QuoteNo "17" with SyncType "O" gives "QO17".
                            if (getdata5.getString(getdata5.getColumnIndex("SyncType")).equals("O"))
                                quoteno = "QO" + getdata5.getString(getdata5.getColumnIndex("QuoteNo"));
                            else
                                quoteno = "QW" + getdata5.getString(getdata5.getColumnIndex("QuoteNo"));
                        }
                    } else
                        quoteno = usercode + getdata5.getString(getdata5.getColumnIndex("QuoteNo"));


                    Toast.makeText(getBaseContext(), R.string.EstimateSavedSuccessfully, Toast.LENGTH_SHORT).show();

                    imgstr = app.getStringimage();
                    if (imgstr != null) {
                        // Each non-null entry in the application's image string array is stored
                        // against the saved quote's id, so the images stay linked to the row just
                        // read back from the database.
                        for (int i = 0; i < app.getStringimage().length - 1; i++) {
                            Log.e("invoice create form", "invoice :" + imgstr[i]);
                            if (imgstr[i] != null) {
                                System.out.println("Quoteid :" + Quoteid);
                                Long result4 = dataBaseHandler.insertIntoSalesQuotesImgTable(imgstr[i], Quoteid);
                                System.out.println("result4 :" + result4);

                            }
                        }
                    }

                    // A location row is written only when location capture was switched on ("1").
                    // The provider is disconnected only on this path, after its coordinates have
                    // been stored with the quote id.
                    if (checklocStatus != null && checklocStatus.equals("1")) {
                        Long result = dataBaseHandler.insertlocationtable(Quoteid, String.valueOf(currentLatitude), String.valueOf(currentLongitude), locationAddress, store, user, "N", synctype, "", createDate, "false");
                        System.out.println("save result :" + result);
                        mLocationProvider.disconnect();
                    }

                    if (checkPrebol != null) {

                        if (checkPrebol.equals("true")) {

                            // The next estimate number is advanced only after the save has
                            // succeeded, so a failed save does not use up a number. getNextNum
                            // must parse as an int, or the catch below swallows the
                            // NumberFormatException and the rest of the reset is skipped.
                            int nextNumber = Integer.parseInt(getNextNum) + 1;
                            String next = String.valueOf(nextNumber);
                            // This writes the incremented counter back to the store's settings, so
                            // the next form opened for this store gets the following number. For
                            // example, "41" becomes "42".
                            dataBaseHandler.updateSettingsEstxt(store, next);
                        }

                    }


                    // "SaveAndMail" opens the mail dialog and keeps the activity open until the
                    // user sends or cancels. Any other action resets the form at once.
                    if (paramaction.equals("SaveAndMail")) {
                        loadSavedPreferences();
                        final Dialog dialogoption = new Dialog(context);
                        dialogoption.setContentView(R.layout.email);
                        dialogoption.setTitle(R.string.Mail);
                        final Button btngo5 = (Button) dialogoption.findViewById(R.id.mail);
                        final Button cancel = (Button) dialogoption.findViewById(R.id.cancel);

                        final EditText email_from = (EditText) dialogoption.findViewById(R.id.email_from);
                        final EditText email_to = (EditText) dialogoption.findViewById(R.id.email_to);
                        final EditText email_CC = (EditText) dialogoption.findViewById(R.id.email_CC);
                        final EditText email_subject = (EditText) dialogoption.findViewById(R.id.email_subject);
                        final EditText email_main = (EditText) dialogoption.findViewById(R.id.email_main);
                        final EditText Mobilno = (EditText) dialogoption.findViewById(R.id.Mobile_no);
                        final CheckBox smscheck = (CheckBox) dialogoption.findViewById(R.id.smscheck);

                        // The subject uses the custom number text when custom numbering is on, and
                        // the generated quote number otherwise. customcheck must be non-null here,
                        // or the catch below ends the handler.
                        if (customcheck.equals("true")) {
                            email_subject.setText(getResources().getString(R.string.Estimate) + " " + getCustomdata);
                        } else {
                            email_subject.setText(getResources().getString(R.string.Estimate) + " " + quoteno);
                        }
                        email_from.setText(emailid);
                        email_to.setText(app.getUsermail());
                        Mobilno.setText(app.getPhone());
                        String cc = "2131690683" + app.getUsermail();
                        email_main.setText(R.string.mailestimate);

                        // This only records whether SMS is wanted in the shared check field. The
                        // send button reads that field later, so the checkbox state at the moment
                        // of sending is what counts.
                        smscheck.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                if (smscheck.isChecked()) {

                                    Toast.makeText(getApplicationContext(), R.string.smsen, Toast.LENGTH_SHORT).show();
                                    check = "Yes";

                                } else {
                                    check = "No";
                                    Toast.makeText(getApplicationContext(), R.string.smsdn, Toast.LENGTH_SHORT).show();

                                    strval = "yes";
                                }

                            }
                        });

                        btngo5.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // strval is reset on every press, so a number typed after an
                                // earlier rejection is accepted without toggling the checkbox
                                // again.
                                strval = "yes";

                                // SMS requested but no mobile number entered
                                if (check.equals("Yes") && Mobilno.getText().toString().trim().isEmpty()) {
                                    strval = "no";
                                }

                                if (strval.equals("yes")) {
                                    // All borders are reset first, so only the field that fails
                                    // this time is shown in red.
                                    email_from.setBackgroundResource(R.drawable.border_layout);
                                    email_to.setBackgroundResource(R.drawable.border_layout);
                                    email_subject.setBackgroundResource(R.drawable.border_layout);
                                    email_main.setBackgroundResource(R.drawable.border_layout);

                                    b = true;
                                    textfrom = email_from.getText().toString().trim();
                                    textto = email_to.getText().toString().trim();
                                    textcc = email_CC.getText().toString().trim();
                                    textsub = email_subject.getText().toString().trim();
                                    textmain = email_main.getText().toString().trim();
                                    mobno = Mobilno.getText().toString().trim();

                                    emailto = textto;
                                    // The checks run in the order from, to, subject, body and stop
                                    // at the first empty field. Only one field is highlighted and
                                    // one toast is shown per press.
                                    if (b == true) {
                                        if (textfrom.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            email_from.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b == true) {
                                        if (textto.isEmpty()) {
                                            email_to.setBackgroundResource(R.drawable.border_layout_red);
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }

                                    if (b == true) {
                                        if (textsub.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();

                                            email_subject.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b == true) {
                                        if (textmain.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;
                                            email_main.setBackgroundResource(R.drawable.border_layout_red);
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b == true) {
                                        // The mail is sent only when online. Store settings and
                                        // customer details are loaded into fields first, because
                                        // the mail task reads them from there.
                                        if (isOnline()) {
                                            dialogoption.dismiss();
                                            Cursor getdata4 = dataBaseHandler.getSettings(store);
                                            if (getdata4.getCount() != 0) {
                                                // Settings columns are read by fixed position, so
                                                // these indexes must stay in step with the settings
                                                // table layout.
                                                emailId = getdata4.getString(2);
                                                storeNm = getdata4.getString(3);
                                                phoneNo = getdata4.getString(4);
                                                url = getdata4.getString(5);
                                                street = getdata4.getString(6);
                                                city = getdata4.getString(7);
                                                state = getdata4.getString(8);
                                                country = getdata4.getString(9);
                                                zipCode = getdata4.getString(10);
                                                curNm = getdata4.getString(14);
                                                gstNumber = getdata4.getString(40);
                                            }

                                            Cursor customer = dataBaseHandler.getCustomerValue(app.getCustomerID());

                                            if (customer.getCount() != 0) {

                                                // Customer columns are also read by position and
                                                // depend on the customer table's column order.
                                                companyName = customer.getString(3);
                                                cEmail = customer.getString(5);
                                                cPhoneNo = customer.getString(6);
                                                active = customer.getString(8);
                                                billAdd = customer.getString(9);
                                                billCity = customer.getString(10);
                                                billState = customer.getString(11);
                                                billZip = customer.getString(12);
                                                billCountry = customer.getString(13);
                                                shipAdd = customer.getString(14);
                                                shipCity = customer.getString(15);
                                                shipState = customer.getString(16);
                                                shipZip = customer.getString(17);
                                                shipCountry = customer.getString(18);
                                                CCustSyncId = customer.getString(37);
                                                customerLati = customer.getString(39);
                                                customerlongi = customer.getString(40);
                                                cuistomergstin = customer.getString(41);
                                            }

                                            // The arguments are passed in the order from, to, cc,
                                            // subject, body, which the mail task expects.
                                            new QuoteMailTask().execute(textfrom, textto, textcc, textsub, textmain);

                                        } else if (!isOnline()) {

                                            Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();

                                            // Offer to keep the mail in the outbox or open the device settings
                                            try {
                                                final Dialog dialogoption5 = new Dialog(context);
                                                dialogoption5.setContentView(R.layout.outbox_email);
                                                final Button btngo1 = (Button) dialogoption5.findViewById(R.id.savemail);
                                                final Button cancel1 = (Button) dialogoption5.findViewById(R.id.openinternet);


                                                btngo1.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {


                                                        dialogoption.dismiss();
                                                        dialogoption5.dismiss();

                                                        // At most one outbox entry is kept per store and
                                                        // quote. A second save shows "Already in Outbox"
                                                        // instead of adding a duplicate row.
                                                        Cursor checkemail = dataBaseHandler.checkMailOutbox(store, Quoteid);

                                                        if (checkemail.getCount() != 0) {

                                                            Toast.makeText(getApplicationContext(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                            finish();

                                                        } else {

                                                            // The row is queued with "1" and "false" in its
                                                            // status columns, and the activity finishes either
                                                            // way.
                                                            Long result = Long.valueOf(dataBaseHandler.insertIntoMAILOUTBOXTable(store, user, Quoteid, textfrom, textto, textcc, textsub, textmain, "1", "", "false"));
                                                            Toast.makeText(getApplicationContext(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                            finish();
                                                        }

                                                    }
                                                });
                                                cancel1.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent i = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                                        // Opening settings leaves both dialogs open, so the
                                                        // user can come back and choose to save to the
                                                        // outbox.
                                                        startActivityForResult(i, 0);

                                                    }

                                                });
                                                dialogoption5.show();

                                            } catch (Exception e) {
                                            }

                                        }
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.validMobile, Toast.LENGTH_SHORT).show();

                                }
                            }
                        });

                        // Cancelling the mail still keeps the saved quote and only closes the
                        // form.
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialogoption.dismiss();
                                finish();
                            }
                        });
                        dialogoption.show();


                    } else {

                        System.out.println("value 3");
                        // The image and bitmap buffers are recreated empty, so images from this
                        // quote are not attached to the next one.
                        imgstr = new String[8];
                        System.out.println("value 4");
                        bitmap = new Bitmap[8];
                        System.out.println("value 5");
                        app.stringimage = new String[5];
                        System.out.println("value 6");
                        // When status is false, the form is cleared and the activity finishes.
                        // Otherwise it stays open, cleared, for a new quote.
                        if (!status) {
                            comp.setTextColor(Color.parseColor("#000000"));
                            comp.setText("Select Customer");
                            iv.setVisibility(View.VISIBLE);
                            myCalendar = Calendar.getInstance();
                            updateLabel();
                            edsubject.setText("");
                            stagespin.setAdapter(dataAdapter1);
                            termspin.setAdapter(dataAdapter2);
                            subtotal.setText(getResources().getString(R.string.defaultvalue));
                            eddiscounttotal.setText("");
                            edshiptotal.setText("");
                            Grandtotal.setText(getResources().getString(R.string.defaultvalue));

                            // The shared image state in the application object is emptied as well,
                            // because it outlives this activity.
                            app.setBitmap(new Bitmap[0]);
                            app.setStringimage(new String[0]);

                            app.setImage(false);
                            // This removes the product rows and empties the adapter twice. Changes
                            // to the adapter should keep the two steps together.
                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);
                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);
                            productval = "xy";
                            cusval = "800000";

                            // The product arrays are reallocated with room for 200 entries each,
                            // so products from the previous quote do not carry over.
                            ProductName = new String [200];
                            ProductCode = new String [200];
                            Productprice = new String [200];
                            Producttotal = new String [200];
                            price = new String [200];
                            Productid = new String [200];
                            Quantity = new String [200];
                            Discount = new String [200];
                            Products = new String[200];

                            productcode = new ArrayList<String>();
                            productid = new ArrayList<String>();
                            productname = new ArrayList<String>();
                            productqty = new ArrayList<String>();
                            productprice = new ArrayList<String>();
                            producttotal = new ArrayList<String>();
                            productisoptional = new ArrayList<String>();

                            servicename = new ArrayList<String>();
                            serviceamount = new ArrayList<String>();
                            serviceqty = new ArrayList<String>();
                            servicetype = new ArrayList<String>();

                            // The attachment rows are hidden and their paths cleared.
                            // firstFilePath ends as null while the other paths are set to "" and
                            // then null.
                            firstAttachFile.setVisibility(View.GONE);
                            secondAttachFile.setVisibility(View.GONE);
                            thirdAttachFile.setVisibility(View.GONE);

                            firstFileString = "";
                            secondFileString = "";
                            thirdFileString = "";
                            firstFileName = "";

                            secondFilePath = "";
                            thirdFilePath = "";
                            firstFilePath = null;

                            secondFilePath = null;
                            thirdFilePath = null;
                            finish();
                            System.out.println("value 7");
                            finish();

                        } else {

                            // The custom text fields are cleared only on the stay-open path. The
                            // finishing path discards them with the activity.
                            custxt1.setText("");
                            custxt2.setText("");
                            custxt3.setText("");
                            custxt4.setText("");

                            // The estimate number field is refilled only when auto-numbering was
                            // on for the quote just saved. Otherwise it keeps its previous value.
                            if (checkPrebol != null) {
                                if (checkPrebol.equals("true")) {

                                    Cursor getdata2 = dataBaseHandler.getSettings(store);
                                    if (getdata2.getCount() != 0) {
                                        // The auto-number flag is read again from settings rather
                                        // than reused, so a change made elsewhere since the form
                                        // opened is picked up before the field is refilled.
                                        checkPrebol = getdata2.getString(getdata2.getColumnIndex("EstIsAutoGenerateNo"));
                                        if (checkPrebol != null) {
                                            if (checkPrebol.equals("true")) {
                                                getPre = getdata2.getString(getdata2.getColumnIndex("EstPrefix"));
                                                getNextNum = getdata2.getString(getdata2.getColumnIndex("EstNextNumber"));
                                                tvoptional.setText(R.string.Invoice);
                                                cus_invno.setFocusable(false);
                                                cus_invno.setFocusableInTouchMode(false);
                                                cus_invno.setClickable(false);
                                                // This shows the prefix and the next number joined
                                                // with no separator, so a prefix "EST" and a next
                                                // number "42" display as "EST42". The field is made
                                                // non-editable because the number comes from
                                                // settings.
                                                cus_invno.setText(getPre + getNextNum);
                                            } else {
                                                cus_invno.setText("");
                                            }
                                        } else {
                                            cus_invno.setText("");
                                        }
                                    }else {
                                        cus_invno.setText("");
                                    }
                                }
                            }

                            comp.setTextColor(Color.parseColor("#000000"));
                            // This sets the customer label's margins again for the empty "Select
                            // Customer" state on the stay-open path.
                            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            param1.setMargins(70, 3, 0, 0);
                            comp.setLayoutParams(param1);
                            cuslinear.setBackgroundColor(Color.parseColor("#f0f0f0"));

                            comp.setText("Select Customer");
                            iv.setVisibility(View.VISIBLE);
                            myCalendar = Calendar.getInstance();
                            updateLabel();
                            edsubject.setText("");
                            stagespin.setAdapter(dataAdapter1);
                            termspin.setAdapter(dataAdapter2);
                            subtotal.setText(getResources().getString(R.string.defaultvalue));
                            eddiscounttotal.setText("");
                            edshiptotal.setText("");
                            // The sales tax field is cleared here but not on the finishing path,
                            // which discards it anyway.
                            edsalestax.setText("");
                            Grandtotal.setText(getResources().getString(R.string.defaultvalue));

                            app.setBitmap(new Bitmap[0]);
                            app.setStringimage(new String[0]);

                            app.setImage(false);
                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);
                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);

                            productval = "xy";
                            cusval = "800000";

                            ProductName = new String [200];
                            ProductCode = new String [200];
                            Productprice = new String [200];
                            Producttotal = new String [200];
                            price = new String [200];
                            Productid = new String [200];
                            Quantity = new String [200];
                            Discount = new String[200];
                            Products = new String[200];

                            servicename = new ArrayList<String>();
                            serviceamount = new ArrayList<String>();
                            serviceqty = new ArrayList<String>();
                            servicetype = new ArrayList<String>();


                            productcode = new ArrayList<String>();
                            productid = new ArrayList<String>();
                            productname = new ArrayList<String>();
                            productqty = new ArrayList<String>();
                            productprice = new ArrayList<String>();
                            producttotal = new ArrayList<String>();
                            productisoptional = new ArrayList<String>();

                            firstAttachFile.setVisibility(View.GONE);
                            secondAttachFile.setVisibility(View.GONE);
                            thirdAttachFile.setVisibility(View.GONE);

                            firstFileString = "";
                            secondFileString = "";
                            thirdFileString = "";
                            firstFileName = "";

                            secondFilePath = "";
                            thirdFilePath = "";
                            firstFilePath = null;

                            secondFilePath = null;
                            thirdFilePath = null;
                        }

                    }

                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {

                proDialog.dismiss();
                e.printStackTrace();
            }


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


}
