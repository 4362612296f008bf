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

public class QuoteListMonthly extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {
    Calendar myCalendar = Calendar.getInstance();
    TextView strdate;
    Calendar myCalendar1 = Calendar.getInstance();
    TextView enddate;
    DataBaseHandler dataBaseHandler;
    String username;
    String emailto;
    String finalcustom, paymentxml,quoteid;
    String finalservice;
    String store,inventory,stock,newstock,Stock;
    String createdDate, modifiedDate, description, Inventory, prodSyncId, vendorID,MeasureMent;
    String quoTaxName = "", quoTaxValue = "";
    String pohsncode = "", getproIntra = "", getproInter = "", getProIsgst = "";
    Boolean b = true;


    /**
     * Shows tomorrow's date in the start field, e.g. on 03/10 it shows 03/11. Locale.US keeps the
     * digits and separators in the fixed MM/dd/yyyy form whatever the device locale is.
     */
    private void updateLabel() {
        System.out.println("155");
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c = (Calendar) Calendar.getInstance().clone();
        c.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(c.getTime()));
    }

    /**
     * Shows the day after today in the end field, so by default the end date is one day after the
     * start date from updateLabel.
     */
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DAY_OF_YEAR, 2);
        enddate.setText(sdf.format(c1.getTime()));
    }

    /**
     * Writes the date held in myCalendar into the start field, so myCalendar must already hold the
     * chosen date.
     */
    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Writes the date held in myCalendar1 into the end field.
     */
    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    /**
     * Falls back to the literal "user" when no name has been stored.
     */
    private void loadSavedPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        username = sp.getString("user", "user");
    }



    /**
     * Builds finalcustom as {"SalesQuotesCustomFields":[...]} from the quote's custom-field rows.
     * It is reset to "" first, so with no rows it stays "" rather than becoming JSON with an empty
     * array.
     */
    public void customjson() {

        finalcustom="";
        JSONArray fromDBJsonArray = new JSONArray();

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // The loop reads before it moves, so this cursor must already sit on its first row.
        Cursor customFfetch = dataBaseHandler.getCustomFValue(quoteid);

        if (customFfetch.getCount() != 0) {
            for (int count = 0; count < customFfetch.getCount(); count++) {
                JSONObject Jsonobj = new JSONObject();
                try {
                    String field1 = customFfetch.getString(customFfetch.getColumnIndex("Field1"));
                    // Empty values are left out of the object, so a consumer must treat a missing
                    // key as empty.
                    if (!field1.equals("")) {
                        Jsonobj.put("Field1", customFfetch.getString(customFfetch.getColumnIndex("Field1")));
                    }
                    String field2 = customFfetch.getString(customFfetch.getColumnIndex("Field2"));
                    if (!field2.equals("")) {
                        Jsonobj.put("Field2", customFfetch.getString(customFfetch.getColumnIndex("Field2")));
                    }
                    String field3 = customFfetch.getString(customFfetch.getColumnIndex("Field3"));
                    if (!field3.equals("")) {
                        Jsonobj.put("Field3", customFfetch.getString(customFfetch.getColumnIndex("Field3")));
                    }
                    String field4 = customFfetch.getString(customFfetch.getColumnIndex("Field4"));
                    if (!field4.equals("")) {
                        Jsonobj.put("Field4", customFfetch.getString(customFfetch.getColumnIndex("Field4")));
                    }
                    String field1val = customFfetch.getString(customFfetch.getColumnIndex("Field1Value"));
                    if (!field1val.equals("")) {
                        Jsonobj.put("Field1Value", customFfetch.getString(customFfetch.getColumnIndex("Field1Value")));
                    }
                    String field2val = customFfetch.getString(customFfetch.getColumnIndex("Field2Value"));
                    if (!field2val.equals("")) {
                        Jsonobj.put("Field2Value", customFfetch.getString(customFfetch.getColumnIndex("Field2Value")));
                    }
                    String field3val = customFfetch.getString(customFfetch.getColumnIndex("Field3Value"));
                    if (!field3val.equals("")) {
                        Jsonobj.put("Field3Value", customFfetch.getString(customFfetch.getColumnIndex("Field3Value")));
                    }
                    String field4val = customFfetch.getString(customFfetch.getColumnIndex("Field4Value"));
                    if (!field4val.equals("")) {
                        Jsonobj.put("Field4Value", customFfetch.getString(customFfetch.getColumnIndex("Field4Value")));
                    }

                    // A row whose eight values are all empty adds nothing to the array, but
                    // finalcustom is still rewritten. Because it is rewritten on every row, it
                    // always holds the whole array built so far, and the last row decides nothing
                    // else.
                    if (field1.equals("") & field2.equals("") & field3.equals("") & field4.equals("") & field1val.equals("") & field2val.equals("") & field3val.equals("") & field4val.equals("")) {
                        JSONObject json1 = new JSONObject();
                        json1.put("SalesQuotesCustomFields", fromDBJsonArray);
                        finalcustom = json1.toString();
                        System.out.println("service and time");
                    } else {
                        JSONObject json1 = new JSONObject();
                        fromDBJsonArray.put(Jsonobj);
                        json1.put("SalesQuotesCustomFields", fromDBJsonArray);
                        finalcustom = json1.toString();
                        System.out.println("service and time");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The cursor moves even after a JSONException, so one bad row does not stall the
                // loop.
                customFfetch.moveToNext();
            }
        }
    }


    /**
     * Builds paymentxml as {"Payments":[...]}. Unlike customjson, it always yields valid JSON,
     * with an empty array when there are no rows.
     */
    public void paymentData() {
        paymentxml="";
        JSONArray fromDBJsonArray = new JSONArray();
        Cursor soFetchValue1 = dataBaseHandler.getSOPaymentsValue2(quoteid);
        if (soFetchValue1.getCount() != 0) {
            for (int i = 0; i < soFetchValue1.getCount(); i++) {

                JSONObject j = new JSONObject();

                try {

                    j.put("PaymentAmount", soFetchValue1.getString(soFetchValue1.getColumnIndex("PaymentAmount")));
                    j.put("PaymentMethod", soFetchValue1.getString(soFetchValue1.getColumnIndex("PaymentMethod")));
                    j.put("PaymentDate", soFetchValue1.getString(soFetchValue1.getColumnIndex("PaymentDate")));
                    j.put("Notes", soFetchValue1.getString(soFetchValue1.getColumnIndex("Notes")));
                    // This first IsDeleted is only a placeholder. It is overwritten a few lines
                    // below with "1" or "0".
                    j.put("IsDeleted", soFetchValue1.getString(soFetchValue1.getColumnIndex("isdeleted")));
                    j.put("CreatedDate", soFetchValue1.getString(soFetchValue1.getColumnIndex("CreatedDate")));



                    // Only the exact text "true" maps to "1". Anything else, including "1", "TRUE"
                    // or an empty value, maps to "0".
                    String deledel=soFetchValue1.getString(soFetchValue1.getColumnIndex("IsDeleted"));
                    if (deledel.equals("true")) {
                        j.put("IsDeleted", "1");
                    } else {
                        j.put("IsDeleted", "0");
                    }

                    fromDBJsonArray.put(j);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                soFetchValue1.moveToNext();
            }
        }
        JSONObject json = new JSONObject();
        try {
            System.out.println(fromDBJsonArray);
            json.put("Payments", fromDBJsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = json.toString();
        System.out.println("Payment Data");
    }


    /**
     * Sends the quote notice as an SMS and shows a toast once the sent and delivered broadcasts
     * arrive. The message text uses the emailto field.
     */
    private void sendSMS(String phoneNumber, String emailid) {



        String message = getResources().getString(R.string.estmatemail) + " " + emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // Both PendingIntents use request code 0, but their actions differ (SENT and DELIVERED),
        // so they stay distinct broadcasts.
        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Result codes not listed here produce no toast.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getActivity().getBaseContext(), R.string.smssent,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(getActivity().getBaseContext(), R.string.genericfailure,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(getActivity().getBaseContext(), R.string.noservice,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(getActivity().getBaseContext(), R.string.nullpdu,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(getActivity().getBaseContext(), R.string.radiooff,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {

                // RESULT_CANCELED is the code that maps to the not-delivered toast.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getActivity().getBaseContext(), R.string.smsdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getActivity().getBaseContext(), R.string.smsnotdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        // The sent and delivered intents are handed over here. The receivers above must already be
        // registered so no broadcast is missed.
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }

    // Subtracts the quoted quantities from the stock of inventory-tracked products.
    public void newstock(String quoteProductId) {
        Log.e("newstock:", "newstock");

        Cursor qpQty = dataBaseHandler.getQuoteProductsQty(quoteProductId);

        if (qpQty.getCount() != 0) {
            for (int i = 0; i < qpQty.getCount(); i++) {
                String qtyQPcol = qpQty.getString(qpQty.getColumnIndex("Qty"));
                String prodIdQPcol = qpQty.getString(qpQty.getColumnIndex("ProductID"));
                // A product with no row is skipped, and its stock is left as it is.
                Cursor prodValue = dataBaseHandler.getProductValue(prodIdQPcol);
                if (prodValue.getCount() != 0) {
                    inventory = prodValue.getString(prodValue.getColumnIndex("Inventory"));
                    stock = prodValue.getString(prodValue.getColumnIndex("Stock"));

                    System.out.println("Qty abc:" + qtyQPcol);
                    System.out.println("stock abc:" + stock);

                    if (inventory.equals("true")) {
                        newstock = String.valueOf(Integer.parseInt(stock) - Integer.parseInt(qtyQPcol));
                        System.out.println("newstock abc:" + newstock);
                        Boolean result11= dataBaseHandler.UpdateProdList1(prodIdQPcol, newstock);
                        System.out.println("result1 :" + result11);
                    }
                }

                qpQty.moveToNext();
            }

        }
    }


    String finalproduct;
    String actualProductPrice;
    String prodimage;
    /**
     * Builds finalproduct as one record per quote product. Each field is written as Key:Value,
     * fields are joined by "$", and every record ends with "|", e.g.
     * "QuoteID:7$ProductCode:A1$...$VendorID:|". With no rows the result is "". Any reader must
     * split in the same order, first on "|" and then on "$".
     */
    public void productData() {


        finalproduct = "";


        Cursor qpFetch = dataBaseHandler.getQuoteProductswithOptional(quoteid);
        if (qpFetch.getCount() != 0) {
            for (int i = 0; i < qpFetch.getCount(); i++) {

                String prod_id = qpFetch.getString(qpFetch.getColumnIndex("ProductID"));


                // The tax columns default to "0" when they are null or empty, so the record never
                // carries an empty tax value.
                String cgst1 = qpFetch.getString(qpFetch.getColumnIndex("CGST"));
                String cgst;
                if (cgst1 != null) {
                    if (!cgst1.isEmpty()) {
                        cgst = qpFetch.getString(qpFetch.getColumnIndex("CGST"));
                    } else {
                        cgst = "0";
                    }

                } else

                {
                    cgst = "0";
                }


                String cgstam1 = qpFetch.getString(qpFetch.getColumnIndex("CGSTAmount"));
                String cgstam;
                if (cgstam1 != null) {
                    if (!cgstam1.isEmpty()) {
                        cgstam = qpFetch.getString(qpFetch.getColumnIndex("CGSTAmount"));
                    } else {
                        cgstam = "0";
                    }

                } else

                {
                    cgstam = "0";
                }


                String sgst1 = qpFetch.getString(qpFetch.getColumnIndex("SGST"));
                String sgst;
                if (sgst1 != null) {
                    if (!sgst1.isEmpty()) {
                        sgst = qpFetch.getString(qpFetch.getColumnIndex("SGST"));
                    } else {
                        sgst = "0";
                    }

                } else

                {
                    sgst = "0";
                }


                String sgstam1 = qpFetch.getString(qpFetch.getColumnIndex("SGSTAmount"));
                String sgstam;
                if (sgstam1 != null) {
                    if (!sgstam1.isEmpty()) {
                        sgstam = qpFetch.getString(qpFetch.getColumnIndex("SGSTAmount"));
                    } else {
                        sgstam = "0";
                    }

                } else

                {
                    sgstam = "0";
                }


                String igst1 = qpFetch.getString(qpFetch.getColumnIndex("IGST"));
                String igst;
                if (igst1 != null) {
                    if (!igst1.isEmpty()) {
                        igst = qpFetch.getString(qpFetch.getColumnIndex("IGST"));
                    } else {
                        igst = "0";
                    }

                } else

                {
                    igst = "0";
                }


                String igstam1 = qpFetch.getString(qpFetch.getColumnIndex("IGSTAmount"));
                String igstam;
                if (igstam1 != null) {
                    if (!igstam1.isEmpty()) {
                        igstam = qpFetch.getString(qpFetch.getColumnIndex("IGSTAmount"));
                    } else {
                        igstam = "0";
                    }

                } else

                {
                    igstam = "0";
                }


                // Only the exact text "true" counts as GST. A null, empty or any other value
                // becomes "false".
                String IsGSTQP1 = qpFetch.getString(qpFetch.getColumnIndex("IsGSTQP"));
                String IsGSTQP;
                if (IsGSTQP1 != null) {
                    if (!IsGSTQP1.isEmpty()) {
                        if (IsGSTQP1.equals("true")) {
                            IsGSTQP = "true";
                        } else {
                            IsGSTQP = "false";
                        }
                    } else {
                        IsGSTQP = "false";
                    }

                } else

                {
                    IsGSTQP = "false";
                }


                // When no product row is found, the fields below keep the values from the previous
                // loop pass, or from earlier calls, because they are instance fields.
                Cursor prodValue = dataBaseHandler.getProductValue(prod_id);
                if (prodValue.getCount() != 0) {
                    description = prodValue.getString(prodValue.getColumnIndex("Description"));
                    createdDate = prodValue.getString(prodValue.getColumnIndex("CreatedDate"));
                    modifiedDate = prodValue.getString(prodValue.getColumnIndex("ModifiedDate"));
                    Stock = prodValue.getString(prodValue.getColumnIndex("Stock"));
                    actualProductPrice = prodValue.getString(prodValue.getColumnIndex("ProductPrice"));
                    Inventory = prodValue.getString(prodValue.getColumnIndex("Inventory"));
                    prodSyncId = prodValue.getString(prodValue.getColumnIndex("ProdSyncId"));
                    vendorID = prodValue.getString(prodValue.getColumnIndex("VendorID"));
                    MeasureMent = prodValue.getString(prodValue.getColumnIndex("MeasureMent"));


                    quoTaxName = prodValue.getString(prodValue.getColumnIndex("TaxName"));

                    String quotaxvalue1 = prodValue.getString(prodValue.getColumnIndex("TaxValue"));
                    // TaxValue is not checked for null before isEmpty, unlike the GST columns. It
                    // must therefore be non-null in the product row.
                    if (!quotaxvalue1.isEmpty()) {
                        quoTaxValue = prodValue.getString(prodValue.getColumnIndex("TaxValue"));
                    } else {
                        quoTaxValue = "0";
                    }
                    pohsncode = prodValue.getString(prodValue.getColumnIndex("HSNCode"));


                    String quoproIntra1=prodValue.getString(prodValue.getColumnIndex("IntraGST"));
                    if(quoproIntra1!=null)
                    {
                        if(!quoproIntra1.isEmpty())
                        {
                            getproIntra=prodValue.getString(prodValue.getColumnIndex("IntraGST"));
                        }
                        else{
                            getproIntra="0";
                        }
                    }

                    else{
                        getproIntra="0";
                    }



                    String quoproInter1=prodValue.getString(prodValue.getColumnIndex("InterGST"));
                    if(quoproInter1!=null)
                    {
                        if(!quoproInter1.isEmpty())
                        {
                            getproInter=prodValue.getString(prodValue.getColumnIndex("InterGST"));
                        }
                        else{
                            getproInter="0";
                        }
                    }

                    else
                    {
                        getproInter="0";
                    }



                    String quoproIsgst1=prodValue.getString(prodValue.getColumnIndex("IsGST"));
                    if(quoproIsgst1!=null)
                    {
                        if(!quoproIsgst1.isEmpty())
                        {
                            if(quoproIsgst1.equals("true"))
                            {
                                getProIsgst="true";
                            }
                            else
                            {
                                getProIsgst="false";
                            }
                        }
                        else{
                            getProIsgst="false";
                        }
                    }
                    else
                    {
                        getProIsgst="false";
                    }

                    // A null vendor is written as an empty value, not as the text "null".
                    if (vendorID == null) {
                        vendorID = "";
                    }

                }



                Cursor prodImgValue = dataBaseHandler.getProductImgValue(prod_id);
                if (prodImgValue.getCount() != 0) {

                    // Only the first image row is used.
                    prodimage = prodImgValue.getString(prodImgValue.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else {
                    // String concatenation turns this null into the text "null" in the record.
                    prodimage = null;
                }


                String str = "QuoteID" + ":" + quoteid + "$"
                        + "ProductCode" + ":" + qpFetch.getString(qpFetch.getColumnIndex("ProductCode")) + "$"
                        + "ProductName" + ":" + qpFetch.getString(qpFetch.getColumnIndex("ProductName")) + "$"
                        + "ProductPrice" + ":" + qpFetch.getString(qpFetch.getColumnIndex("ProductPrice")) + "$"
                        + "CostPrice" + ":" + qpFetch.getString(qpFetch.getColumnIndex("CostPrice")) + "$"
                        + "Qty" + ":" + qpFetch.getString(qpFetch.getColumnIndex("Qty")) + "$"
                        + "QuoteProductID" + ":" + qpFetch.getString(qpFetch.getColumnIndex("QuoteProductID")) + "$"
                        + "ProductID" + ":" + qpFetch.getString(qpFetch.getColumnIndex("ProductID")) + "$"
                        + "Discount" + ":" + qpFetch.getString(qpFetch.getColumnIndex("Discount")) + "$"
                        + "IsDeleted" + ":" + qpFetch.getString(qpFetch.getColumnIndex("IsDeleted")) + "$"
                        + "Markup" + ":" + qpFetch.getString(qpFetch.getColumnIndex("Markup")) + "$"
                        + "QPSyncId" + ":" + qpFetch.getString(qpFetch.getColumnIndex("QPSyncId")) + "$"
                        + "Tax" + ":" + qpFetch.getString(qpFetch.getColumnIndex("Tax")) + "$"
                        + "IsOptional" + ":" + qpFetch.getString(qpFetch.getColumnIndex("IsOptional")) + "$"
                        + "PDescription" + ":" + description + "$"
                        + "CreatedDate" + ":" + createdDate + "$"
                        + "ModifiedDate" + ":" + modifiedDate + "$"
                        + "Stock" + ":" + Stock + "$"
                        + "AllowInventory" + ":" + Inventory + "$"
                        + "MeasureMent" + ":" + MeasureMent + "$"
                        + "ActualProductPrice" + ":" + actualProductPrice + "$"
                        + "ProdSyncId" + ":" + prodSyncId +"$"
                        + "CGST"+":" + cgst+"$"
                        + "CGSTAmount"+":" + cgstam+"$"
                        + "SGST"+":" + sgst+"$"
                        + "SGSTAmount"+":" + sgstam+"$"
                        + "IGST"+":" + igst+"$"
                        + "IGSTAmount"+":" + igstam+"$"
                        + "IsGSTQP"+":" + IsGSTQP+"$"
                        + "IntraGST"+":" + getproIntra+"$"
                        + "InterGST"+":" + getproInter+"$"
                        + "IsGST"+":" + getProIsgst+"$"
                        + "ProductAmount"+":" + qpFetch.getString(qpFetch.getColumnIndex("TotatAmnt"))+"$"
                        + "TaxName" + ":" + quoTaxName + "$"
                        + "TaxValue" + ":" + quoTaxValue + "$"
                        + "HSNCode"+":" + pohsncode+"$"
                        + "ProductImagePath" + ":" + prodimage + "$"
                        + "VendorID" + ":" + vendorID

                        + "|";
                finalproduct = finalproduct + str;

                qpFetch.moveToNext();
            }

        }
    }

    /**
     * Builds finalservice as {"Services":[...]} from the quote's expense rows. It gives an empty
     * array when there are none.
     */
    public void serviceAndTimeData() {


        finalservice = "";
        JSONArray fromDBJsonArray = new JSONArray();

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor soFetchValue1 = dataBaseHandler.getExpenseMasterValue(quoteid);

        if (soFetchValue1.getCount() != 0) {
            for (int i = 0; i < soFetchValue1.getCount(); i++) {

                JSONObject j = new JSONObject();

                try {

                    j.put("ExpenseID", soFetchValue1.getString(soFetchValue1.getColumnIndex("ExpenseID")));
                    // StoreID comes from the store field, not from the row, so store must be set
                    // before this runs.
                    j.put("StoreID", store);
                    j.put("Amount", soFetchValue1.getString(soFetchValue1.getColumnIndex("Amount")));
                    j.put("Category", soFetchValue1.getString(soFetchValue1.getColumnIndex("Category")));


                    String exptyperet = soFetchValue1.getString(soFetchValue1.getColumnIndex("Type"));
                    // For type "T" the note reads as hours at a rate, e.g. Qty "2" and Amount "50"
                    // give "2 hrs @ 50". Every other type uses the category as its note.
                    if (exptyperet.equals("T")) {
                        String servpricep = soFetchValue1.getString(soFetchValue1.getColumnIndex("Qty"));
                        String servpricefin1 = soFetchValue1.getString(soFetchValue1.getColumnIndex("Amount"));
                        j.put("Notes", servpricep + " hrs @ " + servpricefin1);
                    } else {
                        String servpricefin = soFetchValue1.getString(soFetchValue1.getColumnIndex("Category"));
                        j.put("Notes", servpricefin);
                    }


                    j.put("QuoteID", quoteid);
                    j.put("Type", soFetchValue1.getString(soFetchValue1.getColumnIndex("Type")));
                    j.put("ExpenseDate", soFetchValue1.getString(soFetchValue1.getColumnIndex("ExpenseDate")));
                    j.put("CreatedBy", soFetchValue1.getString(soFetchValue1.getColumnIndex("CreatedBy")));
                    j.put("CreatedDate", soFetchValue1.getString(soFetchValue1.getColumnIndex("CreatedDate")));
                    j.put("ModifiedDate", soFetchValue1.getString(soFetchValue1.getColumnIndex("ModifiedDate")));
                    j.put("Qty", soFetchValue1.getString(soFetchValue1.getColumnIndex("Qty")));
                    j.put("IsDeleted", soFetchValue1.getString(soFetchValue1.getColumnIndex("IsDeleted")));
                    j.put("ExpSyncId", soFetchValue1.getString(soFetchValue1.getColumnIndex("ExpSyncId")));
                    j.put("Tax", soFetchValue1.getString(soFetchValue1.getColumnIndex("Tax")));


                    // Tax is taken on the unit Amount, not on Amount times Qty. Example: Amount
                    // 50, Qty 2, Tax 10 gives tax 5 and a TotalAmount of 105.0. An empty Tax means
                    // no tax. A number that cannot be parsed skips TotalAmount for that row, but
                    // the row is still added.
                    try {
                        float Amount = 0;

                        String servicetax = soFetchValue1.getString(soFetchValue1.getColumnIndex("Tax"));
                        if (!servicetax.equals("")) {
                            Amount = (Float.valueOf(soFetchValue1.getString(soFetchValue1.getColumnIndex("Amount"))) * Float.valueOf(soFetchValue1.getString(soFetchValue1.getColumnIndex("Tax")))) / 100;
                        }


                        String serviceprice = soFetchValue1.getString(soFetchValue1.getColumnIndex("Amount"));
                        String qtyprice = soFetchValue1.getString(soFetchValue1.getColumnIndex("Qty"));

                        // Float math, so totals can show binary rounding, e.g. 0.1 * 3 gives 0.3
                        // with a small error, and String.valueOf always adds a decimal part such
                        // as "100.0".
                        float totalAmount = Float.valueOf(serviceprice) * Float.valueOf(qtyprice);
                        totalAmount = totalAmount + Amount;


                        j.put("TotalAmount", String.valueOf(totalAmount));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    j.put("Status", soFetchValue1.getString(soFetchValue1.getColumnIndex("Status")));
                    j.put("CustomerID", soFetchValue1.getString(soFetchValue1.getColumnIndex("CustomerID")));

                    fromDBJsonArray.put(j);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The cursor advances even after a JSONException, so the remaining rows are still
                // processed.
                soFetchValue1.moveToNext();
            }
        }
        JSONObject json = new JSONObject();
        try {
            System.out.println(fromDBJsonArray);
            json.put("Services", fromDBJsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = json.toString();
    }

}
