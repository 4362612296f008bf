package com.teltelin.npro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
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
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,View.OnClickListener, AdapterView.OnItemClickListener,LocationProvider.LocationCallback {

    LinearLayout saveimg;
    TextView strdate, enddate, edpaydate, choice_discount;
    Spinner termspin, stagespin,currencySpinner;
    EditText edterm, edsubject, eddiscounttotal,edshiptotal, edponumber, edsalestax, edsalestax2, edsalestax3;
    String store, stock, inventory, user, costPrice, currencyvalue, currencyname, cusid;
    String defDate,ponumber,term,stage,discription,grandtotal,grnddisval,shiptotal,getcommsion,subject,stsubtotal,salestax,notes,CreateDate;
    String expenses,mulexp;
    List<String> ExpennseArray = new ArrayList<>();
    String paramaction = "", cusval, customcheck, getCustomdata,dateformat;
    DataBaseHandler dataBaseHandler;
    boolean statusSaveAction;
    TextView cus_invno;
    String productval;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    String proval = "a";
    String expid = "";
    String discountmain;
    double discountvalid;
    String disType="-";
    String getmeasurement;
    public String[] ProductName, ProductCode, Productprice, ProductTax,ProductTaxName,Producttotal, Productid, ProductType, Quantity, ProductDiscount,IsProTaxable,ProductCessRate,ProductCessAmount;
    List<String> servicename,serviceamount,serviceqty,servicetax,servicetotalamount,servicetype;
    String salestax2, salestax3;
    Button save, cancel;
    double taxValue, taxValue2, taxValue3;
    String cusName,cusEmail,cusZipcode,custTax;
    MyApp app;

    public void saveimg_calc() {

        calgrandtotal();
        subject = edsubject.getText().toString().trim();

        stage = stagespin.getSelectedItem().toString();

        // The placeholder item "select workflow" is saved as the processing stage, and the
        // placeholder term is saved as an empty string.
        if(stage.equals(getResources().getString(R.string.selectworkflow))){
            stage = getResources().getString(R.string.processing);
        }else {
            stage = stagespin.getSelectedItem().toString();
        }


        term = termspin.getSelectedItem().toString();

        if(term.equals(getResources().getString(R.string.selectterm))){
            term = "";
        }else {
            term = termspin.getSelectedItem().toString();
        }

        discountmain = eddiscounttotal.getText().toString().trim();
        // A decimal comma is turned into a point so that values typed in comma locales can later
        // be parsed as doubles, for example "12,5" becomes "12.5".
        discountmain = discountmain.replace(",",".");

        shiptotal = edshiptotal.getText().toString().trim();
        shiptotal = shiptotal.replace(",",".");
        ponumber = edponumber.getText().toString().trim();
        discription =edterm.getText().toString().trim();
        salestax = edsalestax.getText().toString().trim();
        salestax = salestax.replace(",",".");
        salestax2 = edsalestax2.getText().toString().trim();
        salestax2 = salestax2.replace(",",".");
        salestax3 = edsalestax3.getText().toString().trim();
        salestax3 = salestax3.replace(",",".");

        cusid = app.getCustomerID();


        try {

            // The loop keeps the last row, so only the final Commission value is stored. Any
            // failure here is swallowed and leaves getcommsion unchanged.
            Cursor c1 = dataBaseHandler.getUserCommission(store, user);
            if (c1.getCount() != 0) {
                // The cursor is read at its current position before moveToNext. This assumes the
                // handler has already moved it to the first row.
                for (int i = 0; i < c1.getCount(); i++) {

                    getcommsion = c1.getString(c1.getColumnIndex("Commission"));

                    c1.moveToNext();
                }

            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        currencyname = currencySpinner.getSelectedItem().toString();
        Cursor cDetails = dataBaseHandler.getCurrencyValue(currencyname);
        // If the currency has no row, currencyvalue keeps its previous value.
        if (cDetails.getCount() != 0) {
            currencyvalue = cDetails.getString(cDetails.getColumnIndex("CurValue"));
        }

        Quotesavetask quotesavetask = new Quotesavetask();
        try {
            // get() blocks the UI thread until the save task finishes. It has to, because
            // productData and paymentData then read the new quote id from the database. If the
            // task fails or is interrupted, the exception is only printed, and the product rows
            // are still written under whatever quote id they find.
            quotesavetask.execute(subject, stage, cusid, term,stsubtotal, salestax, grandtotal,grnddisval, shiptotal, discription).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        productData();
        paymentData();


    }



    @Override
    public void onClick(View view) {
        cusid = app.getCustomerID();
        Cursor cDetails = dataBaseHandler.getCustomerValue(cusid);
        if (cDetails.getCount() != 0) {

            cusName = cDetails.getString(cDetails.getColumnIndex("CompanyName"));
            cusEmail = cDetails.getString(cDetails.getColumnIndex("CEmail"));
            cusZipcode = cDetails.getString(cDetails.getColumnIndex("BillingZipCode"));
            custTax = cDetails.getString(cDetails.getColumnIndex("TaxNumber"));
        }
        switch (view.getId()) {
            case R.id.moreoption:

                break;

            case R.id.choice_discount:


                ShowAlertDiscount();
                break;

            case R.id.saveimg:
                // With an empty product list, productval becomes "xy", so the "xyz" check below
                // fails and the user sees a product-mandatory message.
                if (ProductCode.length== 0) {
                    productval = "xy";
                }
                String exlValue = edsalestax.getText().toString().trim();
                String exlValue2 = edsalestax2.getText().toString().trim();
                String exlValue3 = edsalestax3.getText().toString().trim();
                // Only fields that are not blank are parsed. A blank field leaves the taxValue
                // from the last click in place instead of resetting it to 0.
                if (!exlValue.equals("")) {
                    taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",","."));
                }
                if (!exlValue2.equals("")) {
                    taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",","."));
                }
                if (!exlValue3.equals("")) {
                    taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",","."));
                }
                // The 100 limit applies to the discount only when the type is a percentage. A flat
                // discount always counts as 0 here.
                if(disType.equals("%")) {
                    if (eddiscounttotal.getText().length() != 0) {
                        discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
                    } else {
                        discountvalid = 0;
                    }
                }else{
                    discountvalid=0;
                }
                // The strings are compared with == and != by reference, not by content. productval
                // matches only the same "xyz" instance that was assigned somewhere in this class.
                // The first operator is a non-short-circuit &, so both sides are always evaluated.
                // Tax and discount limits allow values up to and including 100.
                if(productval=="xyz" & cusval!="800000" && taxValue<=100 && taxValue2<=100 && taxValue3<=100 && discountvalid<=100){
                    Log.e("Tax Value is","Tax Value"+taxValue);
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    try {
                                        paramaction = "Insert";
                                        statusSaveAction = false;

                                        saveimg_calc();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getResources().getString(R.string.Doyouwanttosave));
                    builder.setPositiveButton(getResources().getString(R.string.save), dialogClickListener)
                            .setNeutralButton(getResources().getString(com.hp.mss.hpprint.R.string.cancel), dialogClickListener).show();

                    // getCustomdata is set right after show() returns, before the user presses
                    // Save, so saveimg_calc already sees this value.
                    if(customcheck.equals("true")) {
                        if (cus_invno.getText().toString().length() == 0) {
                            getCustomdata = "";
                        } else {
                            getCustomdata = cus_invno.getText().toString().trim();
                        }
                    }else{
                        getCustomdata="";
                    }

                }else{
                    System.out.println("productval"+productval);
                    System.out.println("cusval"+cusval);
                    if(productval=="xyz" & cusval=="800000"){
                        Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();

                    }else if( productval!="xyz" & cusval!="800000"){
                        Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();

                    }else if( productval!="xyz" & cusval=="800000"){
                        Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();

                    }else if(taxValue>100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                    else if(taxValue2>100) {
                        Toast.makeText(getApplicationContext(),R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }else if(taxValue3>100) {
                        Toast.makeText(getApplicationContext(),R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }else if(discountvalid>100) {
                        Toast.makeText(getApplicationContext(),R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                    }

                    if (proval == "bnb") {
                        proval = "";
                    }
                }
                break;

        }

    }



    private void updateLabel11() {
        System.out.println("155");

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Shows tomorrow's date in MM/dd/yyyy using the US locale, whatever the device locale is.
        // updateLabel1 shows the day after tomorrow in the same way.
        Calendar tomorrow = (Calendar) Calendar.getInstance().clone();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(tomorrow.getTime()));

    }


    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DAY_OF_YEAR, +2);
        enddate.setText(sdf.format(c2.getTime()));
    }

    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        strdate.setText(sdf.format(myCalendar.getTime()));


    }

    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    // Inserts the quote's products and their tax rows
    public void productData() {
        String QotId = "";
        for (int i = 0; i < ProductCode.length; i++) {
            if (ProductCode[i] != null) {
                // The quote id is read again on every product. Every product row and every tax row
                // is linked to whatever row getSalesQuotesValue returns, which has to be the quote
                // that Quotesavetask has just saved. If the cursor is empty, QotId keeps its last
                // value, or "" on the first pass.
                Cursor c8 = dataBaseHandler.getSalesQuotesValue();
                if (c8.getCount() != 0) {
                    QotId = c8.getString(c8.getColumnIndex("QuoteID"));
                }
                Cursor cDetails1 = dataBaseHandler.getProductValue(Productid[i]);
                // costPrice, inventory and stock are fields. When a product has no row, they keep
                // the values of the product before it, and those values are what gets inserted.
                if (cDetails1.getCount() != 0) {
                    costPrice = cDetails1.getString(cDetails1.getColumnIndex("CostPrice"));
                    inventory = cDetails1.getString(cDetails1.getColumnIndex("Inventory"));
                    stock = cDetails1.getString(cDetails1.getColumnIndex("Stock"));
                    String aa = cDetails1.getString(cDetails1.getColumnIndex("Stock"));
                    // An empty Stock string becomes "0". If Stock is null, the isEmpty() call
                    // throws instead.
                    if (aa.isEmpty()) {
                        stock = "0";
                    }
                }


                System.out.println("QotId product:" + QotId);
                Cursor c3 = dataBaseHandler.insertIntoQuoteProductsNew(QotId, Productid[i], ProductDiscount[i], Productprice[i], Quantity[i],  ProductName[i], ProductCode[i], Producttotal[i], "false", "N", "O", "", ProductTax[i], costPrice, "0", getmeasurement,ProductTaxName[i], "", "","", "", "", "", "", "", "",ProductCessRate[i],ProductCessAmount[i],ProductType[i]);

                System.out.println("result :" + c3);
                String quoproid = "";
                // If the insert returns no row, quoproid stays "" and the tax rows that follow are
                // saved with an empty QuoteProductID.
                if (c3.getCount() != 0) {
                    quoproid = c3.getString(c3.getColumnIndex("QuoteProductID"));

                }

                // Tax rows are written only when IsProTaxable[i] is exactly "true". Any other
                // value, null excepted, means no tax rows; a null value throws.
                if (IsProTaxable[i].equals("true")) {
                    Cursor protaxInfo = dataBaseHandler.getProTaxMapping(Productid[i]);
                    if (protaxInfo.getCount() != 0) {
                        // The loop reads the row the cursor is on and then calls moveToNext, so it
                        // relies on the cursor already being on its first row when it comes back
                        // from getProTaxMapping.
                        for (int j = 0; j < protaxInfo.getCount(); j++) {
                            String TxRateId, TxName, TxRate, Tax_inc, taxamt;
                            TxRateId = protaxInfo.getString(protaxInfo.getColumnIndex("TaxRateId"));
                            TxName = protaxInfo.getString(protaxInfo.getColumnIndex("TaxName"));
                            TxRate = protaxInfo.getString(protaxInfo.getColumnIndex("TaxRate"));
                            protaxInfo.getString(protaxInfo.getColumnIndex("TaxId"));
                            Tax_inc = protaxInfo.getString(protaxInfo.getColumnIndex("IsTaxInclusive"));
                            // A missing or empty IsTaxInclusive value counts as exclusive. Null
                            // has to be checked first, because isEmpty() on null would throw.
                            if (Tax_inc == null) {
                                Tax_inc = "false";
                            }
                            if (Tax_inc.isEmpty()) {
                                Tax_inc = "false";

                            }

                            if (Tax_inc.equals("true")) {
                                // tax already contained in the amount
                                float total = Float.valueOf(Producttotal[i]) * Float.valueOf(Quantity[i]);
                                float taxrate = Float.valueOf(TxRate);
                                // Inclusive tax is taken back out of a gross amount: tax = total *
                                // rate / (rate + 100). For a total of 110 at 10%, tax = 110 * 10 /
                                // 110 = 10, so the 100 that is left plus 10 gives the 110 back.
                                float tax = total * taxrate / (taxrate + 100);
                                taxamt = String.valueOf(tax);
                                Long result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, QotId, quoproid, TxRateId, Productid[i], Productprice[i], TxRate, TxName, Tax_inc, taxamt, defDate, defDate, "");
                                System.out.println("result2 :" + result2);
                            } else {
                                float total = Float.valueOf(Producttotal[i]) * Float.valueOf(Quantity[i]);
                                float taxrate = Float.valueOf(TxRate);
                                // Exclusive tax is added on top of the net amount: tax = total *
                                // rate / 100. For a total of 100 at 10%, tax = 10.
                                float tax = total * taxrate / 100;
                                taxamt = String.valueOf(tax);
                                Long result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, QotId, quoproid, TxRateId, Productid[i], Productprice[i], TxRate, TxName, Tax_inc, taxamt, defDate, defDate, "");
                                System.out.println("result2 :" + result2);
                            }
                            protaxInfo.moveToNext();
                        }
                    }
                }
            }
        }

    }
    public void serviceAndTimeData() {

        Cursor c8 = dataBaseHandler.getSalesQuotesValue();
        String QotId2 = "";
        if (c8.getCount() != 0) {
            QotId2 = c8.getString(c8.getColumnIndex("QuoteID"));
        }
        System.out.println("expense QotId :" + QotId2);
        // expenses and mulexp are compared with equals on the field itself, so both must be
        // non-null when this runs. With "1", every id in ExpennseArray is linked to the quote;
        // with "0", only expid is.
        if (expenses.equals("Expense")) {
            if (mulexp.equals("1")) {
                try {
                    for (int i = 0; i < ExpennseArray.size(); i++) {

                        String issExpMaster = ExpennseArray.get(i).toString();

                        dataBaseHandler.UpdateExpensemaster(issExpMaster, QotId2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (mulexp.equals("0")) {

                Long c2 = dataBaseHandler.UpdateExpensemaster(expid, QotId2);
                System.out.println("expense result2 :" + c2);

            }
        }
        servicename = new ArrayList<>();
        serviceamount = new ArrayList<>();
        serviceqty = new ArrayList<>();
        servicetax = new ArrayList<>();
        servicetotalamount = new ArrayList<>();
        servicetype = new ArrayList<>();


        for (int i = 0; i < ProductCode.length; i++) {
            // A null entry in ProductCode throws here, although productData skips null entries.
            // Rows that are not Service, Time or Expense are left out, and the six lists stay the
            // same length, so index i refers to the same row in each of them.
            if (ProductCode[i].equals("Service")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("S");

            } else if (ProductCode[i].equals("Time")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("T");
            } else if (ProductCode[i].equals("Expense")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("E");
            }


        }


        System.out.println("serviceAndTimeData :");
        String[] ProductName1 = new String[servicename.size()];
        servicename.toArray(ProductName1);
        String[] ProductTax1 = new String[servicetax.size()];
        servicetax.toArray(ProductTax1);
        String[] Productprice11 = new String[serviceamount.size()];
        serviceamount.toArray(Productprice11);
        String[] Quantity1 = new String[serviceqty.size()];
        serviceqty.toArray(Quantity1);
        String[] Producttotal1 = new String[servicetotalamount.size()];
        servicetotalamount.toArray(Producttotal1);

        String[] ProductType1 = new String[servicetype.size()];
        servicetype.toArray(ProductType1);

        System.out.println("serviceAndTimeData QotId :" + QotId2);

        for (int i = 0; i < ProductName1.length; i++) {


            if (ProductName1[i] != null) {
                // If the app's format is dd/MM/yyyy, the pay date is converted to MM/dd/yyyy
                // before it is stored; any other format is stored exactly as typed.
                if (dateformat.equals("dd/MM/yyyy")) {
                    CreateDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
                } else {
                    CreateDate = edpaydate.getText().toString().trim();
                }
                System.out.println("defDate :" + defDate);
                System.out.println("CreateDate :" + CreateDate);
                try {

                    cusid = app.getCustomerID();
                    String ExpenseAmount = Productprice11[i];
                    String ExpenseDescription = ProductName1[i];
                    String ExpenseUnits = Quantity1[i];
                    String ExpenseType = ProductType1[i];
                    String ExpenseTaxRate = ProductTax1[i];
                    String ExpenseTotal = Producttotal1[i];
                    System.out.println("Type :" + ExpenseType);

                    Cursor cDetails2 = dataBaseHandler.getServiceDesc(Productprice11[i], ProductName1[i]);

                    if (cDetails2.getCount() != 0) {
                        // notes is a field. If a service has no description row, it keeps the
                        // description of the row before it.
                        notes = cDetails2.getString(cDetails2.getColumnIndex("Description"));

                    }
                    // Expense rows are only gathered here and never inserted. The link for those
                    // rows comes from UpdateExpensemaster above.
                    if (!ExpenseType.equals("E")) {
                        Long result = dataBaseHandler.insertIntoExpenseTable(store, ExpenseAmount, CreateDate, cusid, ExpenseDescription ,notes, "0", user, defDate, user, defDate, "1", QotId2, ExpenseUnits, ExpenseType, "false", "N", "O", "", ExpenseTaxRate, ExpenseTotal, "", "", "", "", "", "");
                        System.out.println("result :" + result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        serviceAndTimeDataMail(QotId2);

    }

}
