package com.teltelin.bahaquotespanish;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice_ListNewDesign extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    TextView strdate, enddate;
    DataBaseHandler dataBaseHandler;
    String actualProductPrice, VendorID, MeasureMent = "";
    String quoteid, createdDate, modifiedDate, stock, inventory, pdescription, prodSyncId, prodimage, newstock;
    String store, username, finalproduct;

    String finalservice;

    String finalcustom;
    String taxservice;

    String emailto;

    Boolean b = true;


    /**
     * Sends the invoice notice as an SMS. The phoneNumber argument is the recipient, but the text
     * sent is always rebuilt from the invoicemail string plus emailto, so anything passed in as
     * message is discarded.
     */
    private void sendSMS(String phoneNumber, String message) {

        // the text actually sent is built from the invoice mail string, not from the message argument
        message = getResources().getString(R.string.invoicemail) + " " + emailto;
        String SENT = getResources().getString(R.string.smssent1);

        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // This PendingIntent wraps an empty Intent with no action, so the receiver filtered on
        // SENT below never matches it and the sent-status toasts are not triggered by this send.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(), 0);

        // Both PendingIntents use request code 0 and flags 0, so a later call with an equal Intent
        // reuses the existing PendingIntent instead of creating a new one.
        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(
                DELIVERED), 0);

        //---when the SMS has been sent---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Result codes not listed here fall through with no toast.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.smssent,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.genericfailure,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.noservice,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.nullpdu,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.radiooff,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Only RESULT_OK and RESULT_CANCELED are reported for delivery; any other code is
                // silently ignored.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.smsdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.smsnotdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }

    /**
     * Sets the start-date label to tomorrow, in US month/day/year form, and ignores myCalendar.
     * For example, on 03/31/2024 it shows 04/01/2024, because DAY_OF_YEAR addition rolls over the
     * month and year.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar cal = (Calendar) Calendar.getInstance().clone();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(cal.getTime()));
    }

    /**
     * Sets the end-date label to two days from today, independent of myCalendar1. It keeps a
     * one-day gap after the default start from updateLabel.
     */
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 2);
        enddate.setText(sdf.format(cal.getTime()));
    }

    /**
     * Shows whatever date myCalendar currently holds, so myCalendar must be set before this is
     * called.
     */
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


    /**
     * Falls back to "user" when no name has been stored under the "user" key.
     */
    private void loadSavedPreferences() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        username = prefs.getString("user", "user");

    }


    /**
     * Adds each quoted product's quantity back into its stored stock. Only products whose
     * Inventory column is exactly "true" are changed. For example, stock "10" with Qty "3" is
     * written back as "13".
     */
    public void addstock() {
        String productID;

        Log.e("addstock:", "addstock");
        Cursor prod = null;
        // The loop reads from the current row without moving first, so the cursor has to be
        // positioned on its first row already. With zero rows the loop is skipped and no stock
        // changes.
        prod = dataBaseHandler.getQuoteProductsQty(quoteid);
        if (prod.getCount() != 0) {
            for (int i = 0; i < prod.getCount(); i++) {
                String Qty;
                Qty = prod.getString(prod.getColumnIndex("Qty"));

                productID = prod.getString(prod.getColumnIndex("ProductID"));


                Cursor prodstock = dataBaseHandler.getProductValue(productID);
                if (prodstock.getCount() != 0) {
                    inventory = prodstock.getString(prodstock.getColumnIndex("Inventory"));
                    stock = prodstock.getString(prodstock.getColumnIndex("Stock"));

                    System.out.println("Qty abc:" + Qty);

                    System.out.println("stock abc:" + stock);
                    if (inventory.equals("true")) {
                        // Integer.parseInt throws NumberFormatException when Stock or Qty is empty
                        // or holds a decimal such as "2.5". Nothing here catches it, so the
                        // exception stops the remaining rows.
                        newstock = String.valueOf((Integer.parseInt(stock)) + (Integer.parseInt(Qty)));
                        System.out.println("newstock abc:" + newstock);
                        Boolean result = dataBaseHandler.UpdateProdList1(productID, newstock);
                        System.out.println("result1 :" + result);
                    }

                }
                prod.moveToNext();
            }
        }

    }


    /**
     * Builds finalproduct as one record per quote product. Fields are written as Name:value and
     * separated by "$", and each record ends with "|". The receiver splits on these characters, so
     * a value that contains ":", "$" or "|" breaks parsing of that record.
     */
    public void productData() {
        String products;
        finalproduct = "";
        // pairs for the product list

        Cursor prod = null;
        prod = dataBaseHandler.getQuoteProductsValue(quoteid);
        if (prod.getCount() != 0) {
            for (int i = 0; i < prod.getCount(); i++) {
                String proid;
                proid = prod.getString(prod.getColumnIndex("ProductID"));
                Cursor prodvalue = dataBaseHandler.getProductValue(proid);
                // If the product row is missing, the description, dates, stock, price, sync id,
                // vendor and measurement fields keep the values left by the previous product, or
                // stay null on the first row.
                if (prodvalue.getCount() != 0) {
                    pdescription = prodvalue.getString(prodvalue.getColumnIndex("Description"));
                    createdDate = prodvalue.getString(prodvalue.getColumnIndex("CreatedDate"));
                    modifiedDate = prodvalue.getString(prodvalue.getColumnIndex("ModifiedDate"));
                    stock = prodvalue.getString(prodvalue.getColumnIndex("Stock"));
                    actualProductPrice = prodvalue.getString(prodvalue.getColumnIndex("ProductPrice"));
                    inventory = prodvalue.getString(prodvalue.getColumnIndex("Inventory"));

                    prodSyncId = prodvalue.getString(prodvalue.getColumnIndex("ProdSyncId"));
                    VendorID = prodvalue.getString(prodvalue.getColumnIndex("VendorID"));
                    MeasureMent = prodvalue.getString(prodvalue.getColumnIndex("MeasureMent"));

                    // A null VendorID becomes an empty string so the record ends in "VendorID:"
                    // rather than "VendorID:null". The other null fields are still written out as
                    // "null".
                    if (VendorID == null) {
                        VendorID = "";

                    }

                }
                System.out.println("productData prodId :" + proid);
                Cursor prodimg = dataBaseHandler.getProductImgValue(proid);
                if (prodimg.getCount() != 0) {
                    prodimage = prodimg.getString(prodimg.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else
                    prodimage= null;
                products = "QuoteID" + ":" + quoteid + "$"
                        + "ProductCode" + ":" + prod.getString(prod.getColumnIndex("ProductCode")) + "$"
                        + "ProductName" + ":" + prod.getString(prod.getColumnIndex("ProductName")) + "$"
                        + "ProductPrice" + ":" + prod.getString(prod.getColumnIndex("ProductPrice")) + "$"
                        + "CostPrice" + ":" + prod.getString(prod.getColumnIndex("CostPrice")) + "$"
                        + "Qty" + ":" + prod.getString(prod.getColumnIndex("Qty")) + "$"
                        + "QuoteProductID" + ":" + prod.getString(prod.getColumnIndex("QuoteProductID")) + "$"
                        + "ProductID" + ":" + prod.getString(prod.getColumnIndex("ProductID")) + "$"
                        + "Discount" + ":" + prod.getString(prod.getColumnIndex("Discount")) + "$"
                        + "IsDeleted" + ":" + prod.getString(prod.getColumnIndex("IsDeleted")) + "$"
                        + "Markup" + ":" + prod.getString(prod.getColumnIndex("Markup")) + "$"
                        + "QPSyncId" + ":" + prod.getString(prod.getColumnIndex("QPSyncId")) + "$"
                        + "Tax" + ":" + prod.getString(prod.getColumnIndex("Tax")) + "$"
                        + "PDescription" + ":" + pdescription + "$"
                        + "CreatedDate" + ":" + createdDate + "$"
                        + "ModifiedDate" + ":" + modifiedDate + "$"
                        + "Stock" + ":" + stock + "$"
                        + "AllowInventory" + ":" + inventory + "$"
                        + "ProdSyncId" + ":" + prodSyncId + "$"
                        + "ProductAmount" + ":" + prod.getString(prod.getColumnIndex("TotatAmnt")) + "$"
                        + "ProductImagePath" + ":" +
                        prodimage + "$"
                        + "ActualProductPrice" + ":" + actualProductPrice + "$"
                        + "MeasureMent" + ":" + MeasureMent + "$"
                        + "VendorID" + ":" + VendorID + "|";


                finalproduct =
                        finalproduct.concat(products);
                Log.e("PQID IS ::: ", "UUU  " + prod.getString(prod.getColumnIndex("QPSyncId")));
                Log.e("finalProduct is:", "finalProduct::: " + finalproduct);

                prod.moveToNext();
            }

        }

    }

    /**
     * Builds finalcustom as a JSON object holding a SalesQuotesCustomFields array. Each row adds
     * only its non-empty label and value fields. An all-empty row adds nothing, but finalcustom is
     * still rewritten from the array built so far.
     */
    public void customjson() {
        finalcustom = "";
        JSONArray propertyFile = new JSONArray();
        String myFormat = "MM/dd/yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Cursor custom = dataBaseHandler.getCustomFValue(quoteid);
        // With no rows, finalcustom stays "" instead of becoming an empty JSON object. Callers
        // must handle both forms.
        if (custom.getCount() != 0) {
            for (int l = 0; l < custom.getCount(); l++) {
                JSONObject servicesobj = new JSONObject();
                try {
                    String Field1,Field2,Field3,Field4;
                    Field1 = custom.getString(custom.getColumnIndex("Field1"));
                    // equals is called on the column value, so a NULL column in any of these eight
                    // fields throws NullPointerException. That exception is not a JSONException,
                    // so it is not caught here.
                    if (!Field1.equals("")){
                        servicesobj.put("Field1", custom.getString(custom.getColumnIndex("Field1")));

                    }
                    Field2 = custom.getString(custom.getColumnIndex("Field2"));
                    if (!Field2.equals("")){
                        servicesobj.put("Field2" , custom.getString(custom.getColumnIndex("Field2")));

                    }
                    Field3 = custom.getString(custom.getColumnIndex("Field3"));
                    if (!Field3.equals("")){
                        servicesobj.put("Field3", custom.getString(custom.getColumnIndex("Field3")));

                    }
                    Field4 = custom.getString(custom.getColumnIndex("Field4"));
                    if (!Field4.equals("")){
                        servicesobj.put("Field4", custom.getString(custom.getColumnIndex("Field4")));

                    }
                    String Field1Value,Field2Value,Field3Value,Field4Value;
                    Field1Value = custom.getString(custom.getColumnIndex("Field1Value"));
                    if (!Field1Value.equals("")){
                        servicesobj.put("Field1Value", custom.getString(custom.getColumnIndex("Field1Value")));

                    }
                    Field2Value = custom.getString(custom.getColumnIndex("Field2Value"));
                    if (!Field2Value.equals("")){
                        servicesobj.put("Field2Value", custom.getString(custom.getColumnIndex("Field2Value")));

                    }
                    Field3Value = custom.getString(custom.getColumnIndex("Field3Value"));
                    if (!Field3Value.equals("")){
                        servicesobj.put("Field3Value", custom.getString(custom.getColumnIndex("Field3Value")));

                    }
                    Field4Value = custom.getString(custom.getColumnIndex("Field4Value"));
                    if (!Field4Value.equals("")){
                        servicesobj.put("Field4Value", custom.getString(custom.getColumnIndex("Field4Value")));

                    }
                    // The single & evaluates every comparison without short-circuiting. The result
                    // is the same as && because each operand is already a computed boolean.
                    if (Field1.equals("")&Field2.equals("")&Field3.equals("")&Field4.equals("")&Field1Value.equals("")&Field2Value.equals("")&Field3Value.equals("")&Field4Value.equals("")){
                        JSONObject servicesObj = new JSONObject();
                        servicesObj.put("SalesQuotesCustomFields", propertyFile);

                        finalcustom = servicesObj.toString();
                        System.out.println("service and time");

                    }else {
                        JSONObject servicesObj = new JSONObject();
                        propertyFile.put(servicesobj);
                        servicesObj.put("SalesQuotesCustomFields", propertyFile);

                        finalcustom = servicesObj.toString();
                        System.out.println("service and time");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                custom.moveToNext();

            }
        }

    }
    /**
     * Builds finalservice as {"Services":[...]} from the expense rows of the quote. With no rows,
     * the result is still a valid object holding an empty array.
     */
    public void serviceAndTimeData() {
        finalservice = "";
        JSONArray servicesArray = new JSONArray();
        String myFormat = "MM/dd/yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Cursor service = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (service.getCount() != 0) {
            for (int l = 0; l < service.getCount(); l++) {
                JSONObject servicesObj = new JSONObject();
                try {


                    servicesObj.put("ExpenseID", service.getString(service.getColumnIndex("ExpenseID")));

                    servicesObj.put("StoreID", store);
                    servicesObj.put("Amount", service.getString(service.getColumnIndex("Amount")));
                    servicesObj.put("Category", service.getString(service.getColumnIndex("Category")));

                    // For time entries of Type "T", Notes reads "<Qty> hrs @ <Amount>"; for any
                    // other type it repeats the Category.
                    if (service.getString(service.getColumnIndex("Type")).equals("T"))  //"T"= time
                    {
                        servicesObj.put("Notes", service.getString(service.getColumnIndex("Qty")) + " hrs @ " + service.getString(service.getColumnIndex("Amount")));
                    } else
                        servicesObj.put("Notes", service.getString(service.getColumnIndex("Category")));

                    servicesObj.put("QuoteID", quoteid);
                    servicesObj.put("Type", service.getString(service.getColumnIndex("Type")));
                    servicesObj.put("ExpenseDate", service.getString(service.getColumnIndex("ExpenseDate")));
                    servicesObj.put("CreatedBy", service.getString(service.getColumnIndex("CreatedBy")));
                    servicesObj.put("CreatedDate", service.getString(service.getColumnIndex("CreatedDate")));
                    servicesObj.put("ModifiedDate", service.getString(service.getColumnIndex("ModifiedDate")));
                    servicesObj.put("Qty", service.getString(service.getColumnIndex("Qty")));
                    servicesObj.put("IsDeleted", service.getString(service.getColumnIndex("IsDeleted")));
                    servicesObj.put("ExpSyncId", service.getString(service.getColumnIndex("ExpSyncId")));
                    servicesObj.put("Tax", service.getString(service.getColumnIndex("Tax")));


                    // TotalAmount is Amount times Qty, plus a tax taken on a single unit's Amount
                    // and not multiplied by Qty. For example, Amount 50, Qty 2 and Tax 10 give
                    // 50*2 + 50*10/100 = 105. If any number fails to parse, the exception is
                    // caught and TotalAmount is simply left out.
                    try {
                        float total, tax = 0;
                        if (!service.getString(service.getColumnIndex("Tax")).equals(""))
                        {
                            tax = ((Float.valueOf(service.getString(service.getColumnIndex("Amount")))) * (Float.valueOf(service.getString(service.getColumnIndex("Tax")))) / 100);
                        }
                        total = (Float.valueOf(service.getString(service.getColumnIndex("Amount"))) * Float.valueOf(service.getString(service.getColumnIndex("Qty")))) + tax;
                        servicesObj.put("TotalAmount", total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    servicesObj.put("Status", service.getString(service.getColumnIndex("Status")));
                    servicesObj.put("CustomerID", service.getString(service.getColumnIndex("CustomerID")));
                    servicesArray.put(servicesObj);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                service.moveToNext();

            }
        }
        JSONObject servicesJson = new JSONObject();
        try {
            System.out.println(servicesArray);
            servicesJson.put("Services", servicesArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = servicesJson.toString();
        System.out.println("service and time");

    }

    /**
     * Builds taxservice as {"Taxes":[...]} with one object per sales quote row. It holds up to
     * three tax names, rates and inclusive flags, plus TaxType.
     */
    public void taxData() {
        taxservice = "";
        JSONArray servicesArray = new JSONArray();
        Cursor salesquote = dataBaseHandler.getSalesQuotesValue(quoteid);

        if (salesquote.getCount() != 0) {
            for (int l = 0; l < salesquote.getCount(); l++) {
                JSONObject servicesObj = new JSONObject();
                try {
                    String salestaxrate1;
                    servicesObj.put("TaxName1", salesquote.getString(salesquote.getColumnIndex("TaxName")));
                    salestaxrate1 = salesquote.getString(salesquote.getColumnIndex("SalesTax"));
                    // An empty rate is sent as "0.00", and any other text is passed through
                    // unchanged. A NULL column throws NullPointerException on isEmpty, which is
                    // not caught.
                    if (salestaxrate1.isEmpty()) {
                        servicesObj.put("Tax1", "0.00");

                    } else {

                        servicesObj.put("Tax1", salestaxrate1);
                    }
                    // Only the exact string "true" maps to "1"; any other value, including "True",
                    // becomes "0".
                    if (salesquote.getString(salesquote.getColumnIndex("Inclusive")).equals("true")){
                        servicesObj.put("Inclusive", "1");
                    }
                    else {
                        servicesObj.put("Inclusive", "0");
                    }
                    servicesObj.put("TaxName2", salesquote.getString(salesquote.getColumnIndex("TaxName2")));
                    String salestaxrate2;
                    salestaxrate2 = salesquote.getString(salesquote.getColumnIndex("Tax2"));
                    if (salestaxrate2.isEmpty()) {
                        servicesObj.put("Tax2", "0.00");

                    } else {

                        servicesObj.put("Tax2", salestaxrate2);
                    }
                    if (salesquote.getString(salesquote.getColumnIndex("Inclusive2")).equals("true")){
                        servicesObj.put("Inclusive2", "1");
                    }
                    else {
                        servicesObj.put("Inclusive2", "0");
                    }
                    servicesObj.put("TaxName3", salesquote.getString(salesquote.getColumnIndex("TaxName3")));
                    String salestaxrate3;
                    salestaxrate3 = salesquote.getString(salesquote.getColumnIndex("Tax3"));


                    if (salestaxrate3.isEmpty()) {
                        servicesObj.put("Tax3", "0.00");

                    } else {

                        servicesObj.put("Tax3", salestaxrate3);
                    }
                    if (salesquote.getString(salesquote.getColumnIndex("Inclusive3")).equals("true")){
                        servicesObj.put("Inclusive3", "1");
                    }
                    else {
                        servicesObj.put("Inclusive3", "0");
                    }
                    servicesObj.put("TaxType", salesquote.getString(salesquote.getColumnIndex("TaxType")));
                    servicesArray.put(servicesObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                salesquote.moveToNext();

            }
        }
        JSONObject servicesJson = new JSONObject();
        try {
            System.out.println(servicesArray);

            servicesJson.put("Taxes", servicesArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = servicesJson.toString();

    }



}
