package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.location.LocationManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EstimateEditForm extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener, AdapterView.OnItemClickListener,LocationProvider.LocationCallback {
    DataBaseHandler dataBaseHandler;
    Button savemail;
    LinearLayout saveimg;
    TextView enddate, strdate, choice_discount,cus_invno;
    String cusid, user, store,defDate, subject, stage, term, discountmain, shiptotal, salestax,salestax2,salestax3, ponumber, discription,grandtotal,grnddisval;
    Boolean b = true;
    Spinner stagespin, termspin, currencySpinner;
    String currencyname, currencyvalue, stsubtotal,costPrice,inventory,stock,newstock;
    String getcommsion, chkaplycomision;
    String paramaction = "";
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    String productval, cusval,checklocStatus;
    String proval = "a";
    String disType = "-", getCustomdata;
    public String[] ProductName, ProductCode, Productprice, ProductTax, ProductTaxName, Producttotal, Productid, ProductType;
    public String[] Quantity,ProductDiscount,ProductCessRate,ProductCessAmount;
    double taxValue,taxValue2,taxValue3, discountvalid;
    String quantity;
    List<String> productincl;
    MarshMallowPermission marshMallowPermission;
    String customcheck,getmeasurement;
    private LocationProvider mLocationProvider;
    double currentLatitude,currentLongitude;
    String cusName,cusEmail,cusZipcode,custTax;
    MyApp app;
    boolean statusSaveAction;
    EditText edsubject,edterm,edponumber,edsalestax,edsalestax2,edsalestax3,edshiptotal,eddiscounttotal;

    private void updateLabel11() {
        System.out.println("155");
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The start date defaults to tomorrow and the end date to two days from today, both in US
        // month/day/year form.
        Calendar c = (Calendar) Calendar.getInstance().clone();
        c.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(c.getTime()));


    }

    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 2);


        enddate.setText(sdf.format(c.getTime()));
    }

    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // The chosen-date labels use the same MM/dd/yyyy pattern as the default labels, so all
        // date fields share one format.
        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    @Override
    public void onClick(View v) {

        // Customer details are reloaded on every click, even for the discount button; with no
        // matching row the values from the previous click stay.
        cusid = app.getCustomerID();
        Cursor cusDetail = dataBaseHandler.getCustomerValue(cusid);
        if (cusDetail.getCount() != 0) {
            cusName = cusDetail.getString(cusDetail.getColumnIndex("CompanyName"));
            cusEmail =cusDetail.getString(cusDetail.getColumnIndex("CEmail"));
            cusZipcode = cusDetail.getString(cusDetail.getColumnIndex("BillingZipCode"));
            custTax = cusDetail.getString(cusDetail.getColumnIndex("TaxNumber"));
        }

        switch (v.getId()) {

            case R.id.choice_discount:
                ShowAlertDiscount();
                break;
            case R.id.saveimg:
                if (isOnline()) {
                    // A location status other than "1", no status, or no network connection all
                    // skip the location and validation steps above and go straight to SaveNow.
                    if (checklocStatus != null) {

                        // Location capture is required before saving when enabled
                        if (checklocStatus.equals("1")) {
                            mLocationProvider.connect();

                            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                {
                                    // Permission is requested only when neither fine nor coarse
                                    // location is granted; either one alone is enough to go on.
                                    if (!marshMallowPermission.checkPermissionForFINE_LOCATION() && !marshMallowPermission.checkPermissionForCOARSE_LOCATION()) {
                                        marshMallowPermission.requestPermissionForFINE_LOCATION();
                                        marshMallowPermission.requestPermissionForCOARSE_LOCATION();
                                    }
                                    else {
                                        mLocationProvider.connect();

                                        // A location is treated as known only when both
                                        // coordinates are strictly positive; any point with a zero
                                        // or negative latitude or longitude never passes, and the
                                        // user is asked to press Save again.
                                        if(currentLatitude>0&&currentLongitude>0) {

                                            if (ProductCode.length == 0) {
                                                productval = "xy";
                                            }
                                            String sTax,sTax2,sTax3;
                                            sTax = edsalestax.getText().toString().trim();
                                            sTax2 = edsalestax2.getText().toString().trim();
                                            sTax3 = edsalestax3.getText().toString().trim();

                                            // Each tax field is parsed only when it is not blank;
                                            // a blank field keeps whatever taxValue held from an
                                            // earlier save attempt.
                                            if(!sTax.equals("")) {
                                                taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",","."));
                                            }
                                            if(!sTax2.equals("")) {
                                                taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",","."));
                                            }
                                            if(!sTax3.equals("")) {
                                                taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",","."));
                                            }

                                            // The 100 limit only applies to a percentage discount;
                                            // a flat discount is checked as 0.
                                            if (disType.equals("%")) {
                                                if (eddiscounttotal.getText().length() != 0) {
                                                    discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",","."));
                                                }
                                                else {
                                                    discountvalid = 0.0;
                                                }
                                            }
                                            else {
                                                discountvalid = 0.0;
                                            }

                                            // These are reference comparisons, so the check passes
                                            // only when productval and cusval hold the very same
                                            // string objects assigned elsewhere, not merely equal
                                            // text. The first operator is a non-short-circuit '&',
                                            // so both sides are always evaluated.
                                            if ((productval == "xyz") & (cusval != "800000") && (taxValue <= 100) &&
                                                    (taxValue2 <= 100) && (taxValue3 <= 100) && (discountvalid <= 100)) {
                                                Log.e("Tax Value is", "Tax Value" + taxValue);

                                                final Dialog dialogoption = new Dialog(EstimateEditForm.this);
                                                dialogoption.setContentView(R.layout.saveimg_invoice_option);
                                                dialogoption.setTitle(R.string.Invoice);
                                                Button saveonly = (Button) dialogoption.findViewById(R.id.saveonly);
                                                final Button savemail = (Button) dialogoption.findViewById(R.id.savemail);
                                                Button cancel = (Button) dialogoption.findViewById(R.id.cancelestimate);
                                                Button savenew = (Button) dialogoption.findViewById(R.id.saveandnew);
                                                // Unlike the other options, save-only leaves the
                                                // dialog open after saving.
                                                saveonly.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        try {
                                                            paramaction = "Insert";
                                                            statusSaveAction = false;


                                                            saveimg_calc();

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                                savenew.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        paramaction = "Insert";
                                                        statusSaveAction = true;


                                                        saveimg_calc();

                                                        dialogoption.dismiss();

                                                    }
                                                });

                                                savemail.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        statusSaveAction = false;


                                                        // saveimg_calc runs before paramaction is set to
                                                        // "SaveAndMail", so the save itself sees whatever
                                                        // paramaction held before this click.
                                                        saveimg_calc();

                                                        paramaction = "SaveAndMail";

                                                        dialogoption.dismiss();

                                                    }
                                                });
                                                cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        statusSaveAction = false;
                                                        dialogoption.dismiss();
                                                    }
                                                });
                                                // The dialog is shown before getCustomdata is set
                                                // below, but the buttons only act after this click
                                                // handler returns, so a save still sees the value
                                                // set here.
                                                dialogoption.show();


                                                // customcheck only mirrors whether cus_invno has
                                                // text, so getCustomdata is the trimmed custom
                                                // number or an empty string.
                                                if (cus_invno.getText().toString().length() != 0) {
                                                    customcheck = "true";
                                                }
                                                else {
                                                    customcheck = "false";
                                                }
                                                if (customcheck.equals("true")) {
                                                    if (cus_invno.getText().toString().length() != 0) {
                                                        getCustomdata = cus_invno.getText().toString().trim();
                                                    }
                                                }
                                                else {
                                                    getCustomdata = "";
                                                }
                                            } else {
                                                System.out.println("productval" + productval);
                                                System.out.println("cusval" + cusval);
                                                // The messages below pick the first matching case in
                                                // order: a missing customer or product wins over a
                                                // tax or discount limit, so an over-limit tax is
                                                // only reported once product and customer are both
                                                // set.
                                                if ((productval == "xyz") & (cusval == "800000")) {
                                                    Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                                                } else if ((productval != "xyz") & (cusval != "800000")) {
                                                    Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                                                } else if ((productval != "xyz") & (cusval == "800000")) {
                                                    Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                                                }
                                                else if (taxValue > 100){
                                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                                }
                                                else if (taxValue2 > 100){
                                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                                }
                                                else if (taxValue3 > 100){
                                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                                }
                                                else if (discountvalid > 100){
                                                    Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                                                }
                                                if (proval == "bnb") {
                                                    proval = "";
                                                }
                                            }

                                        }else {
                                            mLocationProvider.connect();
                                            Toast.makeText(getApplicationContext(), "Getting your location ,  Click Save now ", Toast.LENGTH_LONG).show();


                                        }
                                    }
                                }
                            } else {
                                // With GPS off the provider is disconnected and no save happens;
                                // the user must turn GPS on and press Save again.
                                mLocationProvider.disconnect();
                                Toast.makeText(getApplicationContext(), "GPS OFF , Please Enable", Toast.LENGTH_LONG).show();

                                if (!marshMallowPermission.checkPermissionForFINE_LOCATION() && !marshMallowPermission.checkPermissionForCOARSE_LOCATION()) {
                                    marshMallowPermission.requestPermissionForFINE_LOCATION();
                                    marshMallowPermission.requestPermissionForCOARSE_LOCATION();
                                } else {
                                    getlocation();
                                }
                            }
                        }
                        else {
                            SaveNow();
                        }
                    }
                    else {
                        SaveNow();
                    }
                }else {
                    SaveNow();
                }
            break;
        }
    }

    public void saveimg_calc(){
        calgrandtotal();

        subject = edsubject.getText().toString().trim();
        stage = stagespin.getSelectedItem().toString();
        // An unchosen workflow falls back to the processing stage, while an unchosen term falls
        // back to an empty string.
        if (stage.equals(getResources().getString(R.string.selectworkflow))) {
            stage = getResources().getString(R.string.processing);
        } else {
            stage = stagespin.getSelectedItem().toString();
        }
        term = termspin.getSelectedItem().toString();
        if (term.equals(getResources().getString(R.string.selectterm))) {
            term = "";
        } else {
            term = termspin.getSelectedItem().toString();
        }
        // Commas are turned into dots so that values typed on comma-decimal keyboards can later
        // parse as numbers.
        discountmain = eddiscounttotal.getText().toString().trim().replace(",",".");
        shiptotal = edshiptotal.getText().toString().trim().replace(",",".");
        ponumber = edponumber.getText().toString().trim();
        discription = edterm.getText().toString().trim();
        salestax = edsalestax.getText().toString().trim().replace(",",".");

        salestax2 = edsalestax2.getText().toString().trim().replace(",",".");
        salestax3 = edsalestax3.getText().toString().trim().replace(",",".");

        cusid=app.getCustomerID();

        try {
            Cursor u = dataBaseHandler.getUserCommission(store,user);
            if (u.getCount() != 0) {
                // Each pass overwrites the previous values, so only the last commission row ends
                // up in the fields.
                for (int i = 0; i < u.getCount(); i++) {

                    getcommsion = u.getString(u.getColumnIndex("Commission"));
                    chkaplycomision = u.getString(u.getColumnIndex("ApplyCommission"));

                    u.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        currencyname = currencySpinner.getSelectedItem().toString();
        Cursor currency = dataBaseHandler.getCurrencyValue(currencyname);
        if (currency.getCount() != 0) {
            currencyvalue = currency.getString(currency.getColumnIndex("CurValue"));

        }
        // When any product is marked as price-inclusive, subtotal and grand total are rounded to
        // two decimals through float, so precision beyond about 7 significant digits can be lost.
        if(productincl.contains("true")){
            float stsubd= Float.parseFloat(stsubtotal);
            // String.format uses the default locale, so on a comma-decimal locale this produces
            // text such as "12,50", not "12.50".
            stsubtotal = String.format("%.2f", stsubd);
            float grandd= Float.parseFloat(grandtotal);
            grandtotal = String.format ("%.2f",grandd);
        }
        Quotesavetask quotesavetask = new Quotesavetask();
        try {
            // get() blocks the UI thread until the quote is saved, so the quote header row exists
            // before the product, tax and commission rows below read the latest QuoteID and attach
            // to it.
            quotesavetask.execute(subject, stage, cusid, term, stsubtotal, salestax,grandtotal,
                    grnddisval, shiptotal, discription).get();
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
        Commissiondata();

        InvoiceLocationXML();
        SalesTerritoryUploadXML();
        TerritoryCustomerMappingUploadXML();


    }

    public void productData() {

        try {
            String result = "";
            for (int i = 0; i < ProductCode.length; i++) {
                if ((ProductCode[i] != null) && (ProductCode[i] != "Service")
                        && (ProductCode[i] != "Time") && (ProductCode[i] != "Expense")) {
                    // The quote ID is looked up again for each product, and result keeps its last
                    // value when the cursor is empty, so later rows use the most recently read
                    // quote.
                    Cursor quoUID = dataBaseHandler.getSalesQuotesValue();
                    if (quoUID.getCount() != 0) {
                        result = quoUID.getString(quoUID.getColumnIndex("QuoteID"));
                    }
                    Cursor product = dataBaseHandler.getProductValue(Productid[i]);
                    if (product.getCount() != 0) {
                        costPrice = product.getString(product.getColumnIndex("CostPrice"));
                        inventory = product.getString(product.getColumnIndex("Inventory"));
                        stock = product.getString(product.getColumnIndex("Stock"));
                        String st = product.getString(product.getColumnIndex("Stock"));
                        // Stock is read twice, and only the second read decides the value, so an
                        // empty column becomes "0".
                        if (st.isEmpty()) {
                            stock = "0";
                        } else {
                            stock = st;
                        }
                    }
                    // Stock is reduced only for products marked "true" for inventory. If the first
                    // product found has no row, inventory is still null here and throws; for later
                    // products the values from the previous product carry over.
                    if (inventory.equals("true")) {
                        // Quantity may be fractional text such as "2.6", which rounds to 3 before
                        // it is taken off stock; an empty or non-numeric quantity throws and ends
                        // the whole product loop through the outer catch.
                        int strqty = Math.round(Float.parseFloat(Quantity[i]));
                        // An empty Stock column is mapped to "0" above so this parse does not
                        // fail; a stock that is not a whole number still throws.
                        int intproQty = Integer.parseInt(stock);
                        newstock = String.valueOf(intproQty - strqty);
                        System.out.println("newstock :" + newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(Productid[i], newstock);
                        System.out.println("result1 :" + result1);
                        dataBaseHandler.insertIntoProductInvent(store, user, Productid[i]
                                , "SUBTRACT", Quantity[i], newstock
                                , defDate, result, "", "N", "");

                    }
                    // chkTax is always empty, so the two-decimal rounding of the line total never
                    // runs.
                    String chkTax = "";
                    if (chkTax.equals("true")) {
                        float tot = Float.parseFloat(Producttotal[i]);
                        Producttotal[i] = String.format("%.2f", tot);
                    }
                    System.out.println("QotId product:" + result);
                    Cursor quoline;
                    quoline = dataBaseHandler.insertIntoQuoteProductsNew(result, Productid[i], ProductDiscount[i]
                            ,Productprice[i], Quantity[i]
                            , ProductName[i], ProductCode[i], Producttotal[i]
                            , "false", "N", "O", "", ProductTax[i]
                            ,costPrice,"0",getmeasurement
                            ,ProductTaxName[i],"","", "", ""
                            ,"", "", "", ""
                            ,"", ProductCessRate[i], ProductCessAmount[i], ProductType[i]);

                    System.out.println("result :" + quoline);
                    String pquaid = "";
                    if (quoline.getCount() != 0) {
                        pquaid = quoline.getString(quoline.getColumnIndex("QuoteID"));
                    }
                    Cursor quoline1 = dataBaseHandler.getProTaxMapping(Productid[i]);

                    if (quoline1.getCount() != 0) {
                        for (int z = 0; z < quoline1.getCount(); z++) {
                            String taxrateid = quoline1.getString(quoline1.getColumnIndex("TaxRateId"));
                            String taxname = quoline1.getString(quoline1.getColumnIndex("TaxName"));
                            String taxper = quoline1.getString(quoline1.getColumnIndex("TaxRate"));
                            String taxid = quoline1.getString(quoline1.getColumnIndex("TaxId"));
                            // The cursor is advanced before the values read above are used, so
                            // each row is read exactly once; moving this line up would skip the
                            // first mapping row.
                            quoline1.moveToNext();
                            float pfpqty,spt;
                            String calttax = "0";
                            float calTax;

                            // The tax base multiplies the line total by the quantity field, not by
                            // Quantity[i] for this line. For example, a total of 50 with quantity
                            // "2" at a rate of 10 gives 50 * 2 * 10 / 100 = 10.0.
                            pfpqty = Float.valueOf(Producttotal[i]) * Float.valueOf(quantity);
                            spt = Float.valueOf(taxper);
                            calTax = pfpqty * spt / 100;
                            calttax = String.valueOf(calTax);
                            Long results2 = dataBaseHandler.insertIntoQuoteTaxTable(store, result, pquaid, taxrateid,
                                    Productid[i], Productprice[i], taxper, taxname,
                                    "false", calttax, defDate, defDate, "");
                            System.out.println("result2 :" + results2);

                        }

                    }
                }
            }
            // Mail data is built once, after the loop, using the last quote ID read; if the loop
            // throws part way, rows already inserted stay and this call is skipped.
            productDataMail(result);
        } catch(Exception e){
            e.printStackTrace();
        }


    }

}
