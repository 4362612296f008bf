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

public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,LocationProvider.LocationCallback {

    TextView strdate, enddate, cus_invno, choice_discount;
    Button save, cancel;
    LinearLayout saveimg;
    EditText edsubject, edterm, eddiscounttotal, edshiptotal,edsalestax,edsalestax2,edponumber,edsalestax3;
    Spinner stagespin, termspin, currencySpinner;
    DataBaseHandler dataBaseHandler;
    String subject, stage, term, discountmain, shiptotal,salestax,salestax2,salestax3,grandtotal,grnddisval,discription;
    MyApp app;
    String store, user,ponumber;
    TextView edpaydate;
    List<String> ExpennseArray = new ArrayList<>();
    String paramaction = "";
    String mulexp;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    String proval = "a";
    String expid = "";
    String cusval, cusid;
    String stsubtotal;
    String dateformat;
    String getmeasurement;
    String custTax;
    String disType = "-";
    public String[] ProductName;
    public String[] ProductCode;
    public String[] Productprice;
    public String[] ProductTax,ProductTaxName;
    public String[] Producttotal;
    List<String> servicename, serviceamount, serviceqty, servicetax, servicetotalamount, servicetype;
    public String[] Productid;
    public String[] ProductType;
    public String[] Quantity;
    public String[] ProductDiscount;
    public String[] IsProTaxable;
    public String[] ProductCessRate;
    public String[] ProductCessAmount;
    boolean statusSaveAction;
    String defDate, CreateDate;
    String productval;
    String customcheck;
    String expenses;
    String getCustomdata;
    String notes;
    String costPrice, inventory, stock;

    double taxValue, taxValue2,taxValue3;
    double discountvalid;
    String cusName, cusEmail, cusZipcode;
    //Currency
    String currencyname, currencyvalue;

    //Retrieve Commission Value of Selected User
    String getcommsion, chkaplycomision;

    /*Calculation of Save Action*/
    public void saveimg_calc() {
        //calculation
        calgrandtotal();
        subject = edsubject.getText().toString().trim();
        stage = stagespin.getSelectedItem().toString();

        // The workflow placeholder is stored as the processing stage.
        if (stage.equals(getResources().getString(R.string.selectworkflow))) {
            stage = getResources().getString(R.string.processing);
        } else {
            stage = stagespin.getSelectedItem().toString();
        }
        term = termspin.getSelectedItem().toString();

        // The term placeholder is stored as an empty term.
        if (term.equals(getResources().getString(R.string.selectterm))) {
            term = "";
        } else {
            term = termspin.getSelectedItem().toString();
        }
        // Comma decimals are normalized so the save task receives dot-separated numbers.
        discountmain = eddiscounttotal.getText().toString().trim().replace(",", ".");
        shiptotal = edshiptotal.getText().toString().trim().replace(",", ".");
        ponumber = edponumber.getText().toString().trim();
        discription=edterm.getText().toString().trim();


        salestax = edsalestax.getText().toString().trim().replace(",", ".");
        salestax2 = edsalestax2.getText().toString().trim().replace(",", ".");
        salestax3 = edsalestax3.getText().toString().trim().replace(",", ".");
        cusid = app.getCustomerID();

        try {
            Cursor cmd = dataBaseHandler.getUserCommission(store, user);
            if (cmd.getCount() != 0) {
                // With several rows, the loop keeps the last row's commission values. With no
                // rows, the earlier values remain.
                for (int i = 0; i < cmd.getCount(); i++) {
                    getcommsion = cmd.getString(cmd.getColumnIndex("Commission"));
                    chkaplycomision = cmd.getString(cmd.getColumnIndex("ApplyCommission"));
                    cmd.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Get Currency Value
        currencyname = currencySpinner.getSelectedItem().toString();
        Cursor cval = dataBaseHandler.getCurrencyValue(currencyname);
        if (cval.getCount() != 0) {
            // If the currency has no row, currencyvalue keeps its previous value.
            currencyvalue = cval.getString(cval.getColumnIndex("CurValue"));
        }


        /*Save Quote Sales Action*/
        Quotesavetask quotesavetask = new Quotesavetask();
        try {
            // get() blocks until the save task finishes. That way the quote row exists before
            // productData and paymentData look up the latest quote id.
            quotesavetask.execute(subject, stage, cusid, term, stsubtotal, salestax, grandtotal, grnddisval, shiptotal,discription).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        productData();
        paymentData();
    }

    @Override
    public void onClick(View v) {
        // Customer details are refreshed on every click, whichever view was tapped.
        cusid = app.getCustomerID();
        Cursor ccusval = dataBaseHandler.getCustomerValue(cusid);
        if (ccusval.getCount() != 0) {
            cusName = ccusval.getString(ccusval.getColumnIndex("CompanyName"));
            cusEmail = ccusval.getString(ccusval.getColumnIndex("CEmail"));
            cusZipcode = ccusval.getString(ccusval.getColumnIndex("BillingZipCode"));
            custTax = ccusval.getString(ccusval.getColumnIndex("TaxNumber"));
        }

        switch (v.getId()) {
            case R.id.moreoption:
                break;

            case R.id.choice_discount:
                ShowAlertDiscount();
                break;

            case R.id.saveimg:
                // With no product lines, productval becomes "xy", which fails the product check
                // below.
                if (ProductCode.length == 0) {
                    productval = "xy";
                }
                String checkTax = "";
                String checkTax2 = "";
                String checkTax3 = "";
                checkTax = edsalestax.getText().toString().trim();
                checkTax2 = edsalestax2.getText().toString().trim();
                checkTax3 = edsalestax3.getText().toString().trim();


                // An empty tax field skips this assignment, so taxValue keeps whatever it held
                // from an earlier click rather than resetting to 0.
                if (!checkTax.equals("")) {
                    taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));
                }

                if (!checkTax2.equals("")) {
                    taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",", "."));
                }
                if (!checkTax3.equals("")) {
                    taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",", "."));
                }

                //Discount Value Limit 100
                if (disType.equals("%")) {
                    if (eddiscounttotal.getText().length() != 0)
                    {
                        // A comma is turned into a dot so "12,5" parses as 12.5. Any other
                        // non-numeric text throws NumberFormatException here.
                        discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
                    } else {
                        discountvalid = 0.0;
                    }
                } else {
                    discountvalid = 0.0;
                }
                // The save dialog appears only when every check holds at once: products chosen, a
                // customer set, each of the three tax rates at most 100, and a percent discount at
                // most 100. The single & operators evaluate every operand, with no short-circuit.
                if (productval == "xyz" & cusval != "800000" & taxValue <= 100 & taxValue2 <= 100 & taxValue3 <= 100 & discountvalid <= 100) {
                    Log.e("Tax Value is", "Tax Value" + taxValue);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    try {
                                        paramaction = "Insert";
                                        // Cleared before each save, which runs only from the
                                        // positive button. The neutral button does nothing.
                                        statusSaveAction = false;
                                        saveimg_calc();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder bldr = new AlertDialog.Builder(PurchaseOrderNew.this);
                    bldr.setMessage(getResources().getString(R.string.Doyouwanttosave))
                            .setPositiveButton(getResources().getString(R.string.save), listener)
                            .setNeutralButton(getResources().getString(com.hp.mss.hpprint.R.string.cancel), listener).show();

                    // The custom number is read right after show() returns, before the user
                    // answers, because show() does not wait for a button.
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
                    if (productval == "xyz" & cusval == "800000") {
                        Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (productval != "xyz" & cusval != "800000") {
                        Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (productval != "xyz" & cusval == "800000") {
                        Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (taxValue > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    } else if (taxValue2 > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    } else if(taxValue3 > 100){
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }else if (discountvalid > 100) {
                        Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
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

        // The start date shows tomorrow. For example, run on 03/10 it shows 03/11.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();

        calendar.add(Calendar.DAY_OF_YEAR, 1);

        strdate.setText(sdf.format(calendar.getTime()));
    }

    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar calendar = Calendar.getInstance();
        // The end date shows two days ahead. For example, run on 03/10 it shows 03/12.
        calendar.add(Calendar.DAY_OF_YEAR, 2);

        enddate.setText(sdf.format(calendar.getTime()));
    }

    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The start date shows the date held in myCalendar.
        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The end date shows the date held in myCalendar1.
        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    public void productData() {
        String mainqotid = "";
        String quantity;
        for (int i = 0; i < ProductCode.length; i++) {
            if (ProductCode[i] != null) {
                //Get Quotes value
                Cursor cquo = dataBaseHandler.getSalesQuotesValue();

                if (cquo.getCount() != 0) {
                    mainqotid = cquo.getString(cquo.getColumnIndex("QuoteID"));
                }
                Cursor cpro = dataBaseHandler.getProductValue(Productid[i]);

                // If the product has no row, costPrice keeps the value from the previous product
                // line.
                if (cpro.getCount() != 0) {
                    costPrice = cpro.getString(cpro.getColumnIndex("CostPrice"));
                    inventory = cpro.getString(cpro.getColumnIndex("Inventory"));
                    stock = cpro.getString(cpro.getColumnIndex("Stock"));
                    // An empty stock value is stored as "0". Otherwise, the raw stock text is
                    // kept.
                    quantity = cpro.getString(cpro.getColumnIndex("Stock"));
                    if (quantity.isEmpty()) {
                        stock = "0";
                    } else {
                        stock = quantity;
                    }
                }

                System.out.println("QotId product:" + mainqotid);
                Cursor cursor=  dataBaseHandler.insertIntoQuoteProductsNew(mainqotid,Productid[i], ProductDiscount[i], Productprice[i], Quantity[i], ProductName[i], ProductCode[i], Producttotal[i],"false","N","O","",ProductTax[i],costPrice,"0",getmeasurement,ProductTaxName[i],"","","","","","","","","",ProductCessRate[i],ProductCessAmount[i],ProductType[i]);
                System.out.println("result :"+cursor);
                String result_ID="";
                // If the insert returns no row, the tax rows are linked to an empty product-line
                // id.
                if(cursor.getCount()!=0){
                    result_ID= cursor.getString(cursor.getColumnIndex("QuoteProductID"));
                }
                // Tax rows are written only for products flagged taxable, one row for each tax
                // mapping of the product.
                if (IsProTaxable[i].equals("true")){
                    Long result2=0l;
                    Cursor ccc=dataBaseHandler.getProTaxMapping(Productid[i]);

                    if (ccc.getCount() != 0) {
                        for (int j = 0; j < ccc.getCount(); j++) {

                            String TaxRateId = ccc.getString(ccc.getColumnIndex("TaxRateId"));
                            String TaxName = ccc.getString(ccc.getColumnIndex("TaxName"));
                            String TaxRate = ccc.getString(ccc.getColumnIndex("TaxRate"));
                            ccc.getString(ccc.getColumnIndex("TaxId"));
                            String IsTaxInclusive = ccc.getString(ccc.getColumnIndex("IsTaxInclusive"));
                            // A null or empty inclusive flag is treated as "false", which means
                            // exclusive tax.
                            if (IsTaxInclusive!=null){}else{
                                IsTaxInclusive="false";
                            }
                            if (IsTaxInclusive.isEmpty()){
                                IsTaxInclusive="false";
                            }
                            if(IsTaxInclusive.equals("true")){

                                //Inclusive formula : ((qty*unit value)*tax rate) / (tax rate + 100);

                                float taxAmount= Float.valueOf(Producttotal[i])*Float.valueOf(Quantity[i])*Float.valueOf(TaxRate)/(Float.valueOf(TaxRate)+100);
                                result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, mainqotid, result_ID,TaxRateId, Productid[i], Productprice[i], TaxRate, TaxName, IsTaxInclusive, String.valueOf(taxAmount), defDate, defDate,"");
                                System.out.println("result2 :"+ result2);

                            }else{

                                //Exclusive formula : ((qty*unit value)*tax rate)/100;

                                float taxAmount = Float.valueOf(Producttotal[i])  * Float.valueOf(Quantity[i])   * Float.valueOf(TaxRate)/ 100;
                                result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, mainqotid, result_ID,TaxRateId, Productid[i], Productprice[i], TaxRate, TaxName, IsTaxInclusive, String.valueOf(taxAmount), defDate, defDate,"");
                                System.out.println("result2 :"+ result2);
                            }
                            ccc.moveToNext();
                        }
                    }
                }
            }
        }
    }


    public void serviceAndTimeData() {
        String mainqotid = "";
        //Get Quotes value
        Cursor cquo = dataBaseHandler.getSalesQuotesValue();
        if (cquo.getCount() != 0) {
            mainqotid = cquo.getString(cquo.getColumnIndex("QuoteID"));
        }
        System.out.println("expense QotId :" + mainqotid);
        //Expense
        if (expenses.equals("Expense")) {
            // A value of "1" links every expense id in ExpennseArray to the quote. A value of "0"
            // links only expid. Any other value links none.
            if (mulexp.equals("1")) {

                try {

                    // An exception stops the linking at that element; ids already linked stay
                    // linked.
                    for (int j = 0; j < ExpennseArray.size(); j++) {
                        String ExpenseId = ExpennseArray.get(j).toString();
                        Long result2;

                        result2 = dataBaseHandler.UpdateExpensemaster(ExpenseId, mainqotid);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mulexp.equals("0")) {
                Long result2 = dataBaseHandler.UpdateExpensemaster(expid, mainqotid);
                System.out.println("expense result2 :" + result2);
            }
        }

        servicename = new ArrayList<String>();
        serviceamount = new ArrayList<String>();
        serviceqty = new ArrayList<String>();
        servicetax = new ArrayList<String>();
        servicetotalamount = new ArrayList<String>();
        servicetype = new ArrayList<String>();

        // Only lines coded Service, Time or Expense are collected, tagged S, T and E. Other
        // products are left out.
        for (int i = 0; i < ProductCode.length; i++) {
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
        String[] servicenames = new String[servicename.size()];
        servicename.toArray(servicenames);
        String[] servicetaxs = new String[servicetax.size()];
        servicetax.toArray(servicetaxs);
        String[] serviceamounts = new String[serviceamount.size()];
        serviceamount.toArray(serviceamounts);
        String[] serviceqtys = new String[serviceqty.size()];
        serviceqty.toArray(serviceqtys);
        String[] servicetotalamounts = new String[servicetotalamount.size()];
        servicetotalamount.toArray(servicetotalamounts);
        String[] servicetypes = new String[servicetype.size()];
        servicetype.toArray(servicetypes);

        System.out.println("serviceAndTimeData QotId :" + mainqotid);
        for (int k = 0; k < servicenames.length; k++) {
            if (servicenames[k] != null) {
                // A dd/MM/yyyy date is converted to MM/dd/yyyy before storing. Other formats are
                // stored as typed.
                if (dateformat.equals("dd/MM/yyyy")) {
                    CreateDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
                } else {
                    CreateDate = edpaydate.getText().toString().trim();
                }
                System.out.println("defDate :" + defDate);
                System.out.println("CreateDate :" + CreateDate);
                try {
                    Long result;
                    cusid = app.getCustomerID();

                    String TotalAmount = serviceamounts[k];
                    String ProductName = servicenames[k];
                    String qty = serviceqtys[k];
                    String type = servicetypes[k];
                    String tax = servicetaxs[k];
                    String totamount = servicetotalamounts[k];
                    System.out.println("Type :"+type);
                    Cursor cpro = dataBaseHandler.getServiceDesc(serviceamounts[k], servicenames[k]);
                    if (cpro.getCount()!=0) {
                        // If no description is found, notes keeps the text from the previous line.
                        notes = cpro.getString(cpro.getColumnIndex("Description"));
                    }
                    // Expense lines are not inserted again here; they are tied to the quote by the
                    // UpdateExpensemaster calls above.
                    if (!type.equals("E")){
                        result = dataBaseHandler.insertIntoExpenseTable(store, TotalAmount, CreateDate, cusid, ProductName, notes, "0", user, defDate, user, defDate, "1", mainqotid, qty, type, "false", "N", "O", "", tax, totamount,
                                "","","","","","");
                        System.out.println("result :" + result);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The mail step gets the same quote id that was used for the rows above.
        serviceAndTimeDataMail(mainqotid);
    }
}
