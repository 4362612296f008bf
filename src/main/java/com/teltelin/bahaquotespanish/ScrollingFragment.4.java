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
import android.support.v4.app.Fragment;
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

/**
 * Builds the pieces of a sales quote for sending: a delimited product string, custom-field,
 * service and tax JSON, and stock updates, all keyed by quoteid.
 */
public class ScrollingFragment extends android.support.v4.app.Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener {

    TextView strdate, enddate;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Boolean b = true;
    DataBaseHandler dataBaseHandler;
    String store, quoteid,inventory,stock,pdescription,createdDate,emailto,modifiedDate,newstock,prodSyncId,actualProductPrice;
    String VendorID, MeasureMent = "", finalservice, finalcustom, taxservice, username;
    String quoTaxName = "", quoTaxValue = "",prohsncode="",prodimage,finalproduct;


    /**
     * Texts the invoice note to mailId, which is used as the destination phone number, and toasts
     * the send and delivery outcome.
     */
    private void sendSMS(String mailId,String amount){
        // The message body is the invoicemail resource text, a space, then emailto. If emailto is
        // null, the text "null" is sent.
        String machineId = getResources().getString(R.string.invoicemail) + " " + emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // Both PendingIntents use request code 0. They stay distinct only because their Intent
        // actions, SENT and DELIVERED, differ.
        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0, new Intent(SENT), 0);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0, new Intent(DELIVERED), 0);

        // Reports the radio's send result. Result codes not listed below produce no toast.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                int i=getResultCode();
                if(i==SmsManager.RESULT_ERROR_GENERIC_FAILURE)
                {
                    Toast.makeText(getActivity(), R.string.genericfailure, Toast.LENGTH_SHORT).show();
                }
                else if(i==SmsManager.RESULT_ERROR_RADIO_OFF)
                {
                    Toast.makeText(getActivity(),R.string.radiooff,Toast.LENGTH_SHORT).show();
                }
                else if(i==SmsManager.RESULT_ERROR_NULL_PDU)
                {
                    Toast.makeText(getActivity(),R.string.nullpdu,Toast.LENGTH_SHORT).show();
                }
                else if(i==SmsManager.RESULT_ERROR_NO_SERVICE)
                {
                    Toast.makeText(getActivity(),R.string.noservice,Toast.LENGTH_SHORT).show();
                }
                else if(i==Activity.RESULT_OK)
                {
                    Toast.makeText(getActivity(),R.string.smssent,Toast.LENGTH_SHORT).show();
                }
            }
        };

        getActivity().registerReceiver(receiver, new IntentFilter(SENT));

        // Reports the delivery report. Only OK and CANCELED produce a toast.
        BroadcastReceiver receiver1 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        Toast.makeText(getActivity(), R.string.smsdelivered, Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getActivity(),R.string.smsnotdelivered,Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        // Each call registers two new receivers on the activity. Nothing here unregisters them.
        getActivity().registerReceiver(receiver1, new IntentFilter(DELIVERED));
        android.telephony.SmsManager smsManager = android.telephony.SmsManager.getDefault();
        smsManager.sendTextMessage(mailId, null, machineId, sentPI, deliveredPI);
    }
    /**
     * Shows tomorrow's date in strdate. For example, on 03/31/2024 it shows 04/01/2024, because
     * DAY_OF_YEAR rolls over the month and year.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        // Locale.US keeps the digits and separators fixed whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar cal = Calendar.getInstance();
        cal = (Calendar) cal.clone();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(cal.getTime()));

    }

    /**
     * Shows the day after tomorrow in enddate, two days from now.
     */
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 2);
        enddate.setText(sdf.format(cal.getTime()));

    }

    /**
     * Shows the date held in myCalendar, not today's date.
     */
    private void updateLabel2() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Shows the date held in myCalendar1 in enddate.
     */
    private void updateLabel3() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    private void loadSavedPreferences() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Falls back to the literal "user" when no name has been saved.
        username = sharedPreferences.getString("user", "user");


    }

    /**
     * Puts each product's quoted quantity back into its stock, but only for products whose
     * Inventory flag is the string "true".
     */
    public void addstock(){
        Log.e("addstock:","addstock");
        String resultQty;

        Cursor c3 = dataBaseHandler.getQuoteProductsQty(quoteid);// get product qty from salesquoteproducts

        String results1ID,results2Inventory,results2stock;
        // An empty quote leaves every product's stock unchanged.
        if (c3.getCount() != 0) {
            for (int i = 0; i < c3.getCount(); i++) {

                resultQty = c3.getString(c3.getColumnIndex("Qty"));
                results1ID = c3.getString(c3.getColumnIndex("ProductID"));

                // A product with no stock row is skipped, but the outer cursor still advances.
                Cursor c = dataBaseHandler.getProductValue(results1ID); //product stock
                if (c.getCount() != 0) {
                    results2Inventory = c.getString(c.getColumnIndex("Inventory"));
                    results2stock = c.getString(c.getColumnIndex("Stock"));
                    inventory=results2Inventory;
                    stock=results2stock;

                    System.out.println("Qty abc:" + resultQty);
                    System.out.println("stock abc:" + stock);


                    // Any other value, including "false" or "", means the stock is not tracked, so
                    // no update is made.
                    if (inventory.equals("true")) {
                        //NEWSTOCK = PSTOCK INCREASED BY QTY

                        newstock = String.valueOf(Integer.parseInt(stock) + Integer.parseInt(resultQty));

                        System.out.println("newstock abc:" + newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(results1ID, newstock);//product stock update
                        System.out.println("result1 :" + result1);

                    }
                }

                // Advancing must stay at the end of the loop, so the reads above use the current
                // row.
                c3.moveToNext();
            }
        }
    }
    /**
     * Flattens every product of the quote into finalproduct. Each record has the form
     * "QuoteID:<id>$Key:value...$HSNCode:<code>|", and the records are concatenated with no
     * separator other than the trailing "|".
     */
    public void productData() {

        // Reset so repeated calls do not append to an earlier result.
        finalproduct = "";
        Cursor c = dataBaseHandler.getQuoteProductsValue(quoteid);
        String finalProduct1;
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {


                String prodList = c.getString(c.getColumnIndex("ProductID"));

                Cursor prodDataCursor = dataBaseHandler.getProductValue(prodList);
                // If the product row is missing, the fields keep the values from the previous
                // product, or from an earlier call.
                if (prodDataCursor.getCount() != 0){
                    pdescription= prodDataCursor.getString(prodDataCursor.getColumnIndex("Description"));
                    createdDate= prodDataCursor.getString(prodDataCursor.getColumnIndex("CreatedDate"));
                    modifiedDate= prodDataCursor.getString(prodDataCursor.getColumnIndex("ModifiedDate"));
                    stock= prodDataCursor.getString(prodDataCursor.getColumnIndex("Stock"));
                    actualProductPrice= prodDataCursor.getString(prodDataCursor.getColumnIndex("ProductPrice"));
                    inventory= prodDataCursor.getString(prodDataCursor.getColumnIndex("Inventory"));
                    prodSyncId= prodDataCursor.getString(prodDataCursor.getColumnIndex("ProdSyncId"));
                    VendorID= prodDataCursor.getString(prodDataCursor.getColumnIndex("VendorID"));
                    MeasureMent= prodDataCursor.getString(prodDataCursor.getColumnIndex("MeasureMent"));
                    quoTaxName = prodDataCursor.getString(prodDataCursor.getColumnIndex("TaxName"));
                    // An empty TaxValue is sent as "0" so that the receiving side always gets a
                    // number.
                    if (!prodDataCursor.getString(prodDataCursor.getColumnIndex("TaxValue")).isEmpty())
                        quoTaxValue = prodDataCursor.getString(prodDataCursor.getColumnIndex("TaxValue"));
                    else
                        quoTaxValue = "0";
                    prohsncode = prodDataCursor.getString(prodDataCursor.getColumnIndex("HSNCode"));
                    // A null VendorID becomes "" so that "$VendorID:" is not followed by "null".
                    // Other null fields still appear as "null".
                    if(VendorID == null)
                    {
                        VendorID = "";
                    }
                }
                System.out.println("productData prodId :" + prodList);

                Cursor getProdImgCursor = dataBaseHandler.getProductImgValue(prodList);
                if (getProdImgCursor.getCount() != 0) {
                    prodimage = getProdImgCursor.getString(getProdImgCursor.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else { // No image for this product
                    // Reset per product so one product's image path does not carry over to the
                    // next. A missing image is written as "$ProductImagePath:null".
                    prodimage = null;
                }

                String QuoteId1="QuoteID:"+quoteid;
                String ProductCode1="$ProductCode:"+c.getString(c.getColumnIndex("ProductCode"));
                String ProductName1="$ProductName:"+c.getString(c.getColumnIndex("ProductName"));
                String ProductPrice1="$ProductPrice:"+c.getString(c.getColumnIndex("ProductPrice"));
                String CostPrice="$CostPrice:"+c.getString(c.getColumnIndex("CostPrice"));
                String Qty="$Qty:"+c.getString(c.getColumnIndex("Qty"));
                String QuoteProductID="$QuoteProductID:"+c.getString(c.getColumnIndex("QuoteProductID"));
                String ProductID="$ProductID:"+c.getString(c.getColumnIndex("ProductID"));
                String Discount="$Discount:"+c.getString(c.getColumnIndex("Discount"));
                String IsDeleted="$IsDeleted:"+c.getString(c.getColumnIndex("IsDeleted"));
                String Markup="$Markup:"+c.getString(c.getColumnIndex("Markup"));
                String QPSyncId="$QPSyncId:"+c.getString(c.getColumnIndex("QPSyncId"));
                String Tax="$Tax:"+c.getString(c.getColumnIndex("Tax"));
                String PDescription = "$PDescription:"+pdescription;
                String CreatedDate = "$CreatedDate:"+createdDate;
                String ModifiedDate = "$ModifiedDate:"+modifiedDate;
                String Stock = "$Stock:"+stock;
                String AllowInventory = "$AllowInventory:"+inventory;
                String ProdSyncId="$ProdSyncId:"+prodSyncId;
                // The source column is spelled TotatAmnt. It must match the database column name,
                // not the key.
                String ProductAmount="$ProductAmount:"+c.getString(c.getColumnIndex("TotatAmnt"));
                String ProdImage = "$ProductImagePath:"+prodimage;
                String ActualProductPrice = "$ActualProductPrice:"+actualProductPrice;
                String MsrValue = "$MeasureMent:"+MeasureMent;
                String ProductVendorID = "$VendorID:"+VendorID;
                String ProductTaxName = "$TaxName:"+quoTaxName;
                String ProductTaxValue = "$TaxValue:"+quoTaxValue;
                String HSNCode = "$HSNCode:"+prohsncode;

                // The key order and the "$" and "|" delimiters make up the format the receiver
                // parses. A value containing "$" or "|" would break that split.
                String finalProduct = QuoteId1 + ProductCode1 + ProductName1 + ProductPrice1 + CostPrice + Qty + QuoteProductID + ProductID + Discount + IsDeleted + Markup + QPSyncId + Tax + PDescription + CreatedDate + ModifiedDate + Stock + AllowInventory + ProdSyncId + ProductAmount + ProdImage + ActualProductPrice + MsrValue + ProductVendorID + ProductTaxName + ProductTaxValue + HSNCode + "|";

                finalProduct1 = finalProduct;
                finalproduct = finalproduct + finalProduct1;
                Log.e("PQID IS ::: ","UUU  "+c.getString(c.getColumnIndex("QPSyncId")));
                Log.e("finalProduct is:","finalProduct::: "+finalproduct);

                c.moveToNext();
            }
        }
    }

    /**
     * Builds finalcustom as {"SalesQuotesCustomFields":[...]}, with one object per custom-field
     * row and empty fields omitted.
     */
    public void customjson() {

        //Custom fields
        String Field1,Field2,Field3,Field4,Field1Value,Field2Value,Field3Value,Field4Value;
        JSONObject sObj2;
        // If the cursor is empty, finalcustom stays "" rather than holding a JSON object with an
        // empty array.
        finalcustom = "";
        JSONArray jArray = new JSONArray();
        JSONObject sObj3;
        new SimpleDateFormat("MM/dd/yyyy", Locale.US); // Date format

        Cursor d1 = dataBaseHandler.getCustomFValue(quoteid);
        if (d1.getCount() != 0) {
            for (int i = 0; i < d1.getCount(); i++){
                sObj2 = new JSONObject();
                try {

                    Field1= d1.getString(d1.getColumnIndex("Field1"));
                    // equals is called on the column value, so a null column throws
                    // NullPointerException here.
                    if(!Field1.equals(""))
                    {
                        sObj2.put("Field1", d1.getString(d1.getColumnIndex("Field1")));
                    }

                    Field2=d1.getString(d1.getColumnIndex("Field2"));
                    if(!Field2.equals(""))
                    {
                        sObj2.put("Field2", d1.getString(d1.getColumnIndex("Field2")));
                    }

                    Field3=d1.getString(d1.getColumnIndex("Field3"));
                    if(!Field3.equals(""))
                    {
                        sObj2.put("Field3", d1.getString(d1.getColumnIndex("Field3")));
                    }

                    Field4=d1.getString(d1.getColumnIndex("Field4"));
                    if(!Field4.equals(""))
                    {
                        sObj2.put("Field4",d1.getString(d1.getColumnIndex("Field4")));
                    }

                    Field1Value=d1.getString(d1.getColumnIndex("Field1Value"));
                    if(!Field1Value.equals(""))
                    {
                        sObj2.put("Field1Value",d1.getString(d1.getColumnIndex("Field1Value")));
                    }

                    Field2Value=d1.getString(d1.getColumnIndex("Field2Value"));
                    if(!Field2Value.equals(""))
                    {
                        sObj2.put("Field2Value", d1.getString(d1.getColumnIndex("Field2Value")));
                    }

                    Field3Value=d1.getString(d1.getColumnIndex("Field3Value"));
                    if(!Field3Value.equals(""))
                    {
                        sObj2.put("Field3Value", d1.getString(d1.getColumnIndex("Field3Value")));
                    }

                    Field4Value=d1.getString(d1.getColumnIndex("Field4Value"));
                    if(!Field4Value.equals(""))
                    {
                        sObj2.put("Field4Value", d1.getString(d1.getColumnIndex("Field4Value")));

                    }

                    // A row with all eight fields empty adds nothing to the array. The
                    // non-short-circuit & still evaluates every comparison.
                    if(Field1.equals("")&Field2.equals("")&Field3.equals("")&Field4.equals("")&Field1Value.equals("")&Field2Value.equals("")&Field3Value.equals("")&Field4Value.equals(""))
                    {
                        sObj3 = new JSONObject();
                        sObj3.put("SalesQuotesCustomFields",jArray);

                        // finalcustom is rewritten on every row. After the loop it holds all
                        // non-empty rows collected so far.
                        finalcustom = sObj3.toString();
                        System.out.println("service and time");

                    }
                    else
                    {
                        sObj3 = new JSONObject();
                        jArray.put(sObj2);
                        sObj3.put("SalesQuotesCustomFields",jArray);

                        finalcustom = sObj3.toString();
                        System.out.println("service and time");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                d1.moveToNext();
            }

        }
    }

    /**
     * Builds finalservice as {"Services":[...]}, with one object per expense row. With no rows it
     * becomes {"Services":[]}.
     */
    public void serviceAndTimeData() {

        //service and time
        JSONObject sObj2;

        finalservice = "";

        JSONArray jArraytemp = new JSONArray();
        JSONObject sObj3;

        new SimpleDateFormat("MM/dd/yyyy", Locale.US); // Date format

        Cursor d1 = dataBaseHandler.getExpenseMasterValue(quoteid);


        if (d1.getCount() != 0) {

            for (int i = 0; i < d1.getCount(); i++) {

                sObj2 = new JSONObject();
                try {

                    sObj2.put("ExpenseID", d1.getString(d1.getColumnIndex("ExpenseID")));
                    sObj2.put("StoreID", store);

                    sObj2.put("Amount", d1.getString(d1.getColumnIndex("Amount")));
                    sObj2.put("Category", d1.getString(d1.getColumnIndex("Category")));

                    // For time entries (Type "T") the notes are generated as "<Qty> hrs @
                    // <Amount>". For example, Qty 3 and Amount 40 give "3 hrs @ 40".
                    if (d1.getString(d1.getColumnIndex("Type")).equals("T")) {
                        sObj2.put("Notes", d1.getString(d1.getColumnIndex("Qty")) + " hrs @ " + d1.getString(d1.getColumnIndex("Amount")));
                    } else {
                        sObj2.put("Notes", d1.getString(d1.getColumnIndex("Notes")));
                    }


                    sObj2.put("QuoteID", quoteid);
                    sObj2.put("Type", d1.getString(d1.getColumnIndex("Type")));
                    sObj2.put("ExpenseDate", d1.getString(d1.getColumnIndex("ExpenseDate")));

                    sObj2.put("CreatedBy", d1.getString(d1.getColumnIndex("CreatedBy")));
                    sObj2.put("CreatedDate", d1.getString(d1.getColumnIndex("CreatedDate")));
                    sObj2.put("ModifiedDate", d1.getString(d1.getColumnIndex("ModifiedDate")));

                    sObj2.put("Qty", d1.getString(d1.getColumnIndex("Qty")));
                    sObj2.put("IsDeleted", d1.getString(d1.getColumnIndex("IsDeleted")));
                    sObj2.put("ExpSyncId", d1.getString(d1.getColumnIndex("ExpSyncId")));

                    sObj2.put("Tax", d1.getString(d1.getColumnIndex("Tax")));


                    // A parse failure here drops only TotalAmount. The rest of the row is still
                    // added.
                    try {
                        float total = 0;
                        float tax;
                        if (!d1.getString(d1.getColumnIndex("Tax")).equals("")) {
                            // Tax is a percentage of one unit's Amount. For example, Amount 50 and
                            // Tax 10 give 5.
                            tax = Float.valueOf(d1.getString(d1.getColumnIndex("Amount"))) * Float.valueOf(d1.getString(d1.getColumnIndex("Tax"))) / 100;
                        } else {
                            tax = 0;
                        }

                        // The total is Amount times Qty plus that tax. With Qty 2 the total is 50
                        // × 2 + 5 = 105, stored as a float.
                        total = Float.valueOf(d1.getString(d1.getColumnIndex("Amount"))) * Float.valueOf(d1.getString(d1.getColumnIndex("Qty"))) + tax;
                        sObj2.put("TotalAmount", total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sObj2.put("Status", d1.getString(d1.getColumnIndex("Status")));

                    sObj2.put("CustomerID", d1.getString(d1.getColumnIndex("CustomerID")));

                    // A row is added only if every put above succeeded. A JSONException skips the
                    // whole row.
                    jArraytemp.put(sObj2);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                d1.moveToNext();
            }
        }
        sObj3 = new JSONObject();
        try {
            System.out.println(jArraytemp);
            sObj3.put("Services", jArraytemp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        finalservice = sObj3.toString();
        System.out.println("service and time");
    }

    /**
     * Builds taxservice as {"Taxes":[...]}, with up to three tax names, rates and inclusive flags
     * per quote row.
     */
    public void taxData() {
        taxservice = "";
        JSONObject sObj4;

        JSONArray jArraytemp = new JSONArray();
        JSONObject sObj5;

        Cursor d2 = dataBaseHandler.getSalesQuotesValue(quoteid);

        if (d2.getCount() != 0) {

            for (int i = 0; i < d2.getCount(); i++) {

                sObj4 = new JSONObject();
                try {

                    String TName1= d2.getString(d2.getColumnIndex("TaxName"));
                    sObj4.put("TaxName1",TName1);

                    String Tax1=d2.getString(d2.getColumnIndex("SalesTax"));
                    // An empty rate is sent as "0.00" so the field is always numeric text.
                    if(Tax1.isEmpty()){
                        Tax1 = "0.00";
                        sObj4.put("Tax1",Tax1);
                    }else{
                        sObj4.put("Tax1",Tax1);
                    }
                    String inclusive=d2.getString(d2.getColumnIndex("Inclusive"));
                    // Only the exact string "true" maps to "1". Anything else, including "True" or
                    // "", maps to "0".
                    if(inclusive.equals("true"))
                    {
                        inclusive="1";
                        sObj4.put("Inclusive",inclusive);

                    }else{
                        inclusive="0";
                        sObj4.put("Inclusive",inclusive);

                    }

                    sObj4.put("TaxName2",d2.getString(d2.getColumnIndex("TaxName2")));

                    String Tax2=d2.getString(d2.getColumnIndex("Tax2"));
                    // Same rule as Tax1: empty becomes "0.00".
                    if(Tax2.isEmpty()){
                        Tax2="0.00";
                        sObj4.put("Tax2",Tax2);

                    }
                    else{
                        sObj4.put("Tax2",Tax2);

                    }
                    String inclusive2=d2.getString(d2.getColumnIndex("Inclusive2"));
                    // Same mapping as Inclusive: only "true" becomes "1".
                    if(inclusive2.equals("true"))
                    {
                        inclusive2="1";
                        sObj4.put("Inclusive2",inclusive2);

                    }
                    else{
                        inclusive2="0";
                        sObj4.put("Inclusive2",inclusive2);

                    }

                    sObj4.put("TaxName3",d2.getString(d2.getColumnIndex("TaxName3")));

                    String Tax3=d2.getString(d2.getColumnIndex("Tax3"));
                    // Same rule as Tax1: empty becomes "0.00".
                    if(Tax3.isEmpty()){
                        Tax3="0.00";
                        sObj4.put("Tax3",Tax3);

                    }
                    else{
                        sObj4.put("Tax3",Tax3);

                    }

                    String inclusive3=d2.getString(d2.getColumnIndex("Inclusive3"));
                    // Same mapping as Inclusive: only "true" becomes "1".
                    if(inclusive3.equals("true"))
                    {
                        inclusive3="1";
                        sObj4.put("Inclusive3",inclusive3);

                    }
                    else{
                        inclusive3="0";
                        sObj4.put("Inclusive3",inclusive3);

                    }

                    sObj4.put("TaxType",d2.getString(d2.getColumnIndex("TaxType")));

                    jArraytemp.put(sObj4);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                d2.moveToNext();
            }

        }


        sObj5 = new JSONObject();
        try {
            System.out.println(jArraytemp);
            sObj5.put("Taxes", jArraytemp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no quote rows, this is {"Taxes":[]}.
        taxservice = sObj5.toString();


    }

}
