package com.teltelin.bahaquotespanish;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.location.LocationManager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;

public class Qoute_edit_form extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,
        AdapterView.OnItemClickListener,
        LocationProvider.LocationCallback {
    String invformat, thoushand,place,symbol;
    Spinner stagespin,termspin;
    LinearLayout saveimg;
    TextView Grandtotal,choice_discount;
    String stage,cusid,term,discountmain,shiptotal,discription,salestax,salestax2,salestax3,emailto,checklocStatus;
    String grandtotal,grnddisval,subject,inclusive,inclusive2,inclusive3;
    View viewprod;
    TextView subtotal;
    String stsubtotal;
    MyApp app;
    EditText edsubject,edterm,eddiscounttotal,edshiptotal,edsalestax,edsalestax2,edsalestax3;
    DataBaseHandler dataBaseHandler;
    Float Subtotal = 0.0f;
    quoteproductlistviewadapter adapter1;
    List<quote_product_model> rowItems1;
    ListView listView;
    boolean status;
    boolean discountbool;
    EditText cus_invno;
    private LocationProvider mLocationProvider;
     MarshMallowPermission marshMallowPermission;
    String  proval,productval,cusval,paramaction="";
    double taxValue, taxValue2, taxValue3,currentLatitude,currentLongitude,discountvalid;
    List<String> productname,productcode,productid,productprice,producttotal,productqty,productisoptional;
    public String[] ProductName, ProductCode, Productprice, Productid, Producttotal, Quantity,Productisoptional ;
    String customcheck,getCustomdata;
    String cusName,cusEmail,cusZipcode,custTax,disType;


    /**
     * Copies the product lists into parallel arrays, rebuilds the list rows and computes the
     * subtotal and a grand total that includes only exclusive taxes. All product lists must be the
     * same length, because they are read by a shared index.
     */
    public void calculate(Context context) {
        ProductCode = new String[productcode.size()];
        productcode.toArray(ProductCode);
        Productid = new String[productid.size()];
        productid.toArray(Productid);
        ProductName = new String[productname.size()];
        productname.toArray(ProductName);
        Quantity = new String[productqty.size()];
        productqty.toArray(Quantity);
        Productisoptional = new String[productisoptional.size()];
        productisoptional.toArray(Productisoptional);
        Productprice = new String[productprice.size()];
        productprice.toArray(Productprice);
        Producttotal = new String[producttotal.size()];
        producttotal.toArray(Producttotal);
        rowItems1 = null;
        rowItems1 = new ArrayList<quote_product_model>();
        adapter1 = new quoteproductlistviewadapter(this,  R.layout.qoute_product_row, rowItems1);
        listView.setOnItemClickListener(this);
        adapter1.notifyDataSetChanged();

        if (ProductCode.length > 0) {
            viewprod.setVisibility(View.VISIBLE);
        } else {
            viewprod.setVisibility(View.GONE);
        }
        float subtotal = 0.0f, grandtotal;

        System.out.println("ProductCode.length :" + ProductCode.length);

        for (int i = 0; i < ProductCode.length; i++) {
            System.out.println("ProductCode");
            quote_product_model item1;
            if (ProductCode[i] != null) {
                item1 = new quote_product_model(ProductCode[i], " : " + ProductName[i], Productprice[i], " x "
                        + Quantity[i], Producttotal[i],Productisoptional[i],
                        invformat, thoushand,place);
                rowItems1.add(item1);
                System.out.println("item1 :" + item1);
            }

            System.out.println("Producttotal[i] :"+ Producttotal[i]);
            System.out.println("Productisoptional[i] :"+ Productisoptional[i]);

            // optional products are listed but not counted in the subtotal
            if((!Productisoptional[i].equals("1")))
            {
                subtotal += Float.valueOf(Producttotal[i]) * 1;
            }
        }
        listView.setAdapter(adapter1);

        // When all three tax fields are blank the grand total equals the subtotal; no discount or
        // shipping is applied here, only in calgrandtotal().
        if ( (edsalestax.getText().toString().trim().isEmpty()) && (edsalestax2.getText().toString().trim().isEmpty()) && (edsalestax3.getText().toString().trim().isEmpty()) )
        {
            grandtotal = subtotal;
            Grandtotal.setText(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(grandtotal), invformat, thoushand,place));
            this.grandtotal = Float.toString(grandtotal);

        }else{
            float isvalue = 0f, isvalue2 = 0f, isvalue3 = 0f;

            // Exclusive tax percentages are added on top of the subtotal, e.g. subtotal 200 with 5
            // and 2.5 gives 10 + 5 = 215.
            if ((inclusive.equals("false")) && (!edsalestax.getText().toString().trim().isEmpty())) {
                isvalue = (Float.valueOf(edsalestax.getText().toString().trim().replace(",", "."))) * subtotal / 100;
            }

            if ((inclusive2.equals("false")) && (!edsalestax2.getText().toString().trim().isEmpty())) {
                isvalue2 = (Float.valueOf(edsalestax2.getText().toString().trim().replace(",", "."))) * subtotal / 100;
            }
            if ((inclusive3.equals("false")) && (!edsalestax3.getText().toString().trim().isEmpty())) {
                isvalue3 = (Float.valueOf(edsalestax3.getText().toString().trim().replace(",", "."))) * subtotal / 100;
            }

            grandtotal = isvalue + isvalue2 + isvalue3 + subtotal;
            Grandtotal.setText(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(grandtotal), invformat, thoushand,place));
            this.grandtotal = Float.toString(grandtotal);


        }

        this.subtotal.setText(app.getCurrency() + " " +  FormatList.numberformat(String.valueOf(subtotal), invformat, thoushand,place));
        symbol = app.getCurrency();
        // Subtotal and stsubtotal are what calgrandtotal() and the save task read, so calculate()
        // has to run before either of them.
        Subtotal = subtotal;
        stsubtotal = Float.toString(subtotal);

    }

    /**
     * Recomputes the grand total from Subtotal, the discount, shipping and the exclusive taxes,
     * and sets grnddisval to the discount that will be saved.
     */
    public void calgrandtotal() {

        float discount, shiptot, tax1, tax2, tax3;
        float grandtotal;

        // With a zero subtotal nothing is recalculated, so Grandtotal and grnddisval keep the
        // values set by calculate() or an earlier call.
        if (Subtotal != 0) {

            String discounttext;
            if (eddiscounttotal.getText().toString().trim().isEmpty()) {
                discounttext = "0";
            } else {
                // A comma decimal separator is turned into a dot so Float.valueOf can parse it;
                // any other non-numeric text throws NumberFormatException.
                discounttext = eddiscounttotal.getText().toString().trim().replace(",", ".");
            }
            discount = Float.valueOf(discounttext);

            if (edshiptotal.getText().toString().trim().isEmpty()) {
                shiptot = Float.valueOf("0");
            } else {
                shiptot = Float.valueOf(edshiptotal.getText().toString().trim().replace(",", "."));
            }


            if ((edsalestax.getText().toString().trim().isEmpty()) && (edsalestax2.getText().toString().trim().isEmpty()) && (edsalestax3.getText().toString().trim().isEmpty()) ) {

                float discountvalue = 0;

                // discountbool: the discount is a percentage of the subtotal
                if (discountbool) {
                    discountvalue = Subtotal + discountvalue;
                    // A percentage discount becomes an amount rounded to two decimals, e.g.
                    // subtotal 250 at 10 gives 25.0, and subtotal 33.33 at 15 gives 4.9995, stored
                    // as 5.0.
                    discount = Float.valueOf(Subtotal * (Float.valueOf(discount) / 100));
                    discount = Float.valueOf(String.valueOf(Math.round(discount * 100))) / 100;
                    grnddisval = Float.toString(discount);
                    grandtotal = discountvalue + Float.valueOf(shiptot) - Float.valueOf(discount);
                } else {
                    // With a fixed-amount discount the amount is subtracted as typed and
                    // grnddisval keeps the entered text; only the percentage branch rounds it.
                    grandtotal = Subtotal + Float.valueOf(shiptot) - Float.valueOf(discount);
                    Math.round((grandtotal - Float.valueOf(discount)) * 100);
                    this.grnddisval = discounttext;
                }


                Grandtotal.setText(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(grandtotal), invformat, thoushand,place));
                System.out.println("calgrandtotal 2 :" + grandtotal);
                this.grandtotal = Float.toString(grandtotal);


            } else {


                float totalvalue = 0;

                // A tax only adds to the total when its inclusive flag is "false" and its field is
                // filled; an inclusive tax is taken as already inside the subtotal.
                if ((inclusive.equals("false")) && (!edsalestax.getText().toString().trim().isEmpty())) {
                    tax1 = (Subtotal * (Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")))) / 100;
                } else {
                    tax1 = 0;
                }

                if ((inclusive2.equals("false")) && (!edsalestax2.getText().toString().trim().isEmpty())) {
                    tax2 = (Subtotal * (Float.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")))) / 100;
                } else {
                    tax2 = 0;
                }

                if ((inclusive3.equals("false")) && (!edsalestax3.getText().toString().trim().isEmpty())) {
                    tax3 = (Subtotal * (Float.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")))) / 100;
                } else {
                    tax3 = 0;
                }

                // The percentage discount is taken from the subtotal before tax, not from the
                // taxed total, e.g. subtotal 100, tax 10 and a 5 percent discount give 100 + 10 -
                // 5 = 105 plus shipping.
                if (discountbool) {
                    totalvalue = tax1 + tax2 + tax3 + Subtotal;
                    discount = Float.valueOf(Subtotal * (Float.valueOf(discount) / 100));
                    discount = Float.valueOf(String.valueOf(Math.round(discount * 100))) / 100;
                    grnddisval = Float.toString(discount);
                    totalvalue = totalvalue + Float.valueOf(shiptot) - discount;
                    grandtotal = totalvalue;

                } else {
                    totalvalue = tax1 + tax2 + tax3 + Subtotal;
                    totalvalue = totalvalue + Float.valueOf(shiptot) - Float.valueOf(discount);
                    Math.round((totalvalue - Float.valueOf(discount)) * 100);
                    this.grnddisval = discounttext;
                    grandtotal = totalvalue;
                }

                Grandtotal.setText(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(grandtotal), invformat, thoushand,place));
                this.grandtotal = Float.toString(grandtotal);

                System.out.println("calgrandtotal 3 :" + grandtotal);

            }
        }


    }

    /**
     * Sends the estimate text by SMS. The message argument is never used, and the body is built
     * from a string resource plus emailto.
     */
    private void sendSMS(String phoneNumber, String message) {
        String body = getResources().getString(R.string.estmatemail)+" "+emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // Both PendingIntents use request code 0; they are told apart by their action strings.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

        BroadcastReceiver sentReceiver = new BroadcastReceiver() {

            @Override

            public void onReceive(Context arg0, Intent arg1) {

                switch (getResultCode()) {

                    case Activity.RESULT_OK:

                        Toast.makeText(getBaseContext(), R.string.smssent,

                                Toast.LENGTH_SHORT).show();

                        break;

                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:

                        Toast.makeText(getBaseContext(), R.string.genericfailure,

                                Toast.LENGTH_SHORT).show();

                        break;

                    case SmsManager.RESULT_ERROR_NO_SERVICE:

                        Toast.makeText(getBaseContext(), R.string.noservice,

                                Toast.LENGTH_SHORT).show();

                        break;

                    case SmsManager.RESULT_ERROR_NULL_PDU:

                        Toast.makeText(getBaseContext(), R.string.nullpdu,

                                Toast.LENGTH_SHORT).show();

                        break;

                    case SmsManager.RESULT_ERROR_RADIO_OFF:

                        Toast.makeText(getBaseContext(), R.string.radiooff,

                                Toast.LENGTH_SHORT).show();

                        break;

                }

            }

        };

        BroadcastReceiver deliveredReceiver = new BroadcastReceiver() {

            @Override

            public void onReceive(Context arg0, Intent arg1) {

                switch (getResultCode()) {

                    case Activity.RESULT_OK:

                        Toast.makeText(getBaseContext(), R.string.smsdelivered,

                                Toast.LENGTH_SHORT).show();

                        break;

                    case Activity.RESULT_CANCELED:

                        Toast.makeText(getBaseContext(), R.string.smsnotdelivered,

                                Toast.LENGTH_SHORT).show();

                        break;

                }

            }

        };

        // The receivers are registered again on each send and unregistered nowhere in this class,
        // so repeated sends stack up receivers and toasts.
        registerReceiver(sentReceiver, new IntentFilter(SENT));

        registerReceiver(deliveredReceiver, new IntentFilter(DELIVERED));


        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phoneNumber, null, body, sentPI,
                deliveredPI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnects the location client while the activity is not in the foreground; onClick
        // connects it again when saving needs a location.
        mLocationProvider.disconnect();
    }


    /**
     * Gathers the form fields and saves the quote. calgrandtotal() runs first so that grandtotal
     * and grnddisval match the current fields when they are passed to the task.
     */
    public void saveimg_calc() {

        calgrandtotal();

        subject = edsubject.getText().toString().trim();
        stage = stagespin.getSelectedItem().toString();

        // The placeholder spinner entry is saved as an empty stage; the same applies to the term
        // below.
        if (stage.equals(getResources().getString(R.string.selectstage))) {
            stage = "";
        } else {
            stage = stagespin.getSelectedItem().toString();
        }
        term = termspin.getSelectedItem().toString();
        if (term.equals(getResources().getString(R.string.selectterm))) {
            term = "";
        } else {
            term = termspin.getSelectedItem().toString();
        }
        discountmain = eddiscounttotal.getText().toString().trim().replace(",",".");
        shiptotal = edshiptotal.getText().toString().trim().replace(",",".");
        discription = edterm.getText().toString().trim();
        salestax = edsalestax.getText().toString().trim().replace(",",".");
        salestax2 = edsalestax2.getText().toString().trim().replace(",",".");
        salestax3 = edsalestax3.getText().toString().trim().replace(",",".");
        cusid = app.getCustomerID();

        if (cus_invno.getText().toString().length() != 0) {
            customcheck = "true";
        } else {
            customcheck = "false";
        }

        if (customcheck.equals("true")) {
            if (cus_invno.getText().toString().length() != 0) {
                getCustomdata = cus_invno.getText().toString().trim();
            }
        }else{
            getCustomdata = "";
        }
        Quotesavetask task = new Quotesavetask();
        try {
            // get() blocks until the save task finishes, so customjsonMail() only runs after it
            // has completed; an exception skips the mail but the uploads below still run.
            task.execute(subject, stage, cusid, term, stsubtotal, salestax, grandtotal, grnddisval, shiptotal, discription).get();
            customjsonMail();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        productData();
        serviceAndTimeData();
        paymentData();
        taxData();
        InvoiceLocationXML();
        SalesTerritoryUploadXML();
        TerritoryCustomerMappingUploadXML();
    }

    /**
     * Loads the current customer's details and then handles the discount chooser and the save
     * button.
     */
    @Override
    public void onClick(View view) {
        cusid = app.getCustomerID();

        Cursor cusCursor = dataBaseHandler.getCustomerValue(cusid);
        // The cursor is read in place without moving it, so the fields are only read when
        // getCustomerValue returns a cursor already on a row.
        if(cusCursor.getCount()!=0)
        {
            cusName = cusCursor.getString(cusCursor.getColumnIndex("CompanyName"));
            cusEmail = cusCursor.getString(cusCursor.getColumnIndex("CEmail"));
            cusZipcode = cusCursor.getString(cusCursor.getColumnIndex("BillingZipCode"));
            custTax = cusCursor.getString(cusCursor.getColumnIndex("TaxNumber"));
        }

        switch (view.getId()) {
            case R.id.moreoption:
                break;
            case R.id.choice_discount:
                ShowAlertDiscount();
                break;
            case R.id.saveimg:

                // The location check only applies when online and checklocStatus is "1"; in every
                // other case the quote is saved straight away through SaveNow().
                if (isOnline()) {

                    if(checklocStatus!=null){

                        if(checklocStatus.equals("1")) {

                            mLocationProvider.connect();
                            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            if  (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                if (!marshMallowPermission.checkPermissionForFINE_LOCATION() &&
                                        !marshMallowPermission.checkPermissionForCOARSE_LOCATION()) {
                                    marshMallowPermission.requestPermissionForFINE_LOCATION();
                                    marshMallowPermission.requestPermissionForCOARSE_LOCATION();

                                } else {
                                    mLocationProvider.connect();

                                    // Saving waits for a positive latitude and longitude; until a
                                    // fix arrives the click only reconnects the provider.
                                    if(currentLatitude>0 && currentLongitude > 0 ) {

                                        if(ProductCode.length ==  0){
                                            productval = "xy";
                                        }

                                        // The 100 limit is only checked for percentage discounts;
                                        // a fixed-amount discount always passes the check as 0.
                                        if(disType.equals("%")) {
                                            if ((eddiscounttotal.getText().length() != 0))
                                                discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
                                            else
                                                discountvalid = 0;
                                        }else{
                                            discountvalid = 0;
                                        }

                                        String salesTax1Value,salesTax2Value,salesTax3Value;

                                        salesTax1Value = edsalestax.getText().toString().trim();
                                        salesTax2Value = edsalestax2.getText().toString().trim();
                                        salesTax3Value = edsalestax3.getText().toString().trim();

                                        // Blank tax fields keep their previous taxValue, so a
                                        // limit that failed earlier can still block saving after
                                        // the field is cleared.
                                        if(!salesTax1Value.equals("")) {
                                            taxValue = Double.parseDouble(edsalestax.getText().toString().trim().replace(",", "."));
                                        }
                                        if(!salesTax2Value.equals("")) {
                                            taxValue2 = Double.parseDouble(edsalestax2.getText().toString().trim().replace(",", "."));
                                        }
                                        if(!salesTax3Value.equals("")) {
                                            taxValue3 = Double.parseDouble(edsalestax3.getText().toString().trim().replace(",", "."));
                                        }

                                        // Strings are compared by reference here, so the check
                                        // passes only when productval and cusval hold the same
                                        // instances as these literals. Both taxes and the discount
                                        // may be at most 100.
                                        if (((productval == "xyz") & (cusval != "800000")) & (taxValue <= 100) & (taxValue2 <= 100) & (taxValue3 <= 100) & (discountvalid <= 100)) {

                                            final Dialog dialogoption = new Dialog(this);

                                            dialogoption.setContentView(R.layout.payment_option);
                                            dialogoption.setTitle(R.string.Estimate);
                                            Button btnsave_andnew = (Button) dialogoption.findViewById(R.id.saveandnew);
                                            Button btnsave_only = (Button) dialogoption.findViewById(R.id.saveonly);
                                            Button btnsave_mail = (Button) dialogoption.findViewById(R.id.savemail);
                                            Button btncancel = (Button) dialogoption.findViewById(R.id.cancelestimate);

                                            btnsave_andnew.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialogoption.dismiss();
                                                    status = true;
                                                    // saveimg_calc() runs before paramaction is set, so
                                                    // the save it starts sees the previous paramaction
                                                    // value.
                                                    saveimg_calc();
                                                    paramaction = "Insert";
                                                }
                                            });


                                            // Save-only leaves the dialog open.
                                            btnsave_only.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    status = false;
                                                    saveimg_calc();
                                                    paramaction = "Insert";
                                                }
                                            });

                                            btnsave_mail.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    status = false;
                                                    saveimg_calc();
                                                    paramaction = "SaveAndMail";
                                                    dialogoption.dismiss();
                                                }
                                            });

                                            btncancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    status = false;
                                                    dialogoption.dismiss();
                                                }
                                            });

                                            dialogoption.show();

                                        } else {

                                            System.out.println("productval" + productval);
                                            System.out.println("cusval" + cusval);

                                            // Only the first message that matches is shown, so
                                            // customer and product problems are reported before
                                            // the tax and discount limits.
                                            if (((productval == "xyz") & (cusval == "800000"))) {
                                                Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                                            } else if (((productval != "xyz") & (cusval != "800000"))) {
                                                Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                                            } else if (((productval != "xyz") & (cusval == "800000"))) {
                                                Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                                            } else if (taxValue > 100) {
                                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                            } else if (taxValue2 > 100) {
                                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                            } else if (taxValue3 > 100) {
                                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                            } else if (discountvalid > 100) {
                                                Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                                            }

                                            if (proval == "bnb") {
                                                proval = "";
                                            }
                                        }

                                    }else {
                                        mLocationProvider.connect();
                                    }

                                }

                            }else{
                                mLocationProvider.disconnect();
                                Toast.makeText(getApplicationContext(), "GPS OFF , Please Enable", Toast.LENGTH_LONG).show();
                                if (!marshMallowPermission.checkPermissionForFINE_LOCATION() &&
                                        !marshMallowPermission.checkPermissionForCOARSE_LOCATION()) {
                                    marshMallowPermission.requestPermissionForFINE_LOCATION();
                                    marshMallowPermission.requestPermissionForCOARSE_LOCATION();

                                } else {
                                    getlocation();
                                }
                            }

                        }else {
                            SaveNow();
                        }

                    }else {
                        SaveNow();
                    }

                } else {
                    SaveNow();
                }

                break;
        }
    }
}
