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

public class QuoteListAll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    String quoteid,store;
    DataBaseHandler dataBaseHandler;
    String vendorID, MeasureMent,stock,Stock,inventory,Inventory, description, createdDate, modifiedDate,actualProductPrice,newstock;
    String prodSyncId;
    String prodimage;
    String emailto;   // to address
    String finalcustom;
    String finalservice, finalproduct,quoTaxName="",quoTaxValue="",pohsncode="",getproIntra="",getproInter="",getProIsgst="";
    String username;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Boolean b = true;
    TextView strdate, enddate;


    private void updateLabel() {
        System.out.println("155");
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The label shows tomorrow's date in US month/day/year form, e.g. 03/15/2024 when today is
        // 03/14/2024. myCalendar is not changed.
        Calendar cal = (Calendar) Calendar.getInstance().clone();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(cal.getTime()));
    }
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar cal = Calendar.getInstance();
        // The end label starts two days ahead, one day after the default start date.
        cal.add(Calendar.DAY_OF_YEAR, +2);
        enddate.setText(sdf.format(cal.getTime()));
    }

    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // This shows whatever date is held in myCalendar, unlike updateLabel, which always uses
        // tomorrow.
        strdate.setText(sdf.format(myCalendar.getTime()));

    }

    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // This shows the date held in myCalendar1.
        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    private void loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // When no "user" preference has been saved, username becomes the literal "user".
        username = sharedPreferences.getString("user", "user");
    }

    public void customjson(){
         finalcustom="";
        JSONArray arraycustom = new JSONArray();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // The cursor is neither closed nor reset here; the loop relies on its count and current
        // position.
        Cursor rs11 = dataBaseHandler.getCustomFValue(quoteid);
        if (rs11.getCount() != 0) {
            // Each pass reads the current row and then advances. The first read expects the cursor
            // to be on its first row already.
            for (int j = 0; j < rs11.getCount(); j++) {
                JSONObject jsonobjectcustom = new JSONObject();
                try {
                    String field1 = rs11.getString(rs11.getColumnIndex("Field1"));
                    if(!field1.equals("")){
                        jsonobjectcustom.put("Field1", rs11.getString(rs11.getColumnIndex("Field1")));
                    }
                    String field2 = rs11.getString(rs11.getColumnIndex("Field2"));
                    if(!field2.equals("")){
                        jsonobjectcustom.put("Field2", rs11.getString(rs11.getColumnIndex("Field2")));
                    }
                    String field3 = rs11.getString(rs11.getColumnIndex("Field3"));
                    if(!field3.equals("")){
                        jsonobjectcustom.put("Field3", rs11.getString(rs11.getColumnIndex("Field3")));
                    }
                    String field4 = rs11.getString(rs11.getColumnIndex("Field4"));
                    if(!field4.equals("")){
                        jsonobjectcustom.put("Field4", rs11.getString(rs11.getColumnIndex("Field4")));
                    }
                    String field1Val = rs11.getString(rs11.getColumnIndex("Field1Value"));
                    if(!field1Val.equals("")){
                        jsonobjectcustom.put("Field1Value", rs11.getString(rs11.getColumnIndex("Field1Value")));
                    }
                    String field2Val = rs11.getString(rs11.getColumnIndex("Field2Value"));
                    if(!field2Val.equals("")){
                        jsonobjectcustom.put("Field2Value", rs11.getString(rs11.getColumnIndex("Field2Value")));
                    }
                    String field3Val  = rs11.getString(rs11.getColumnIndex("Field3Value"));
                    if(!field3Val.equals("")){
                        jsonobjectcustom.put("Field3Value",  rs11.getString(rs11.getColumnIndex("Field3Value")));
                    }
                    String field4Value = rs11.getString(rs11.getColumnIndex("Field4Value"));
                    if(!field4Value.equals("")){
                        jsonobjectcustom.put("Field4Value",  rs11.getString(rs11.getColumnIndex("Field4Value")));
                    }

                    // A row whose eight columns are all empty adds nothing to the array, but
                    // finalcustom is still rebuilt from the rows added so far. With no rows at all
                    // finalcustom stays "", not an empty SalesQuotesCustomFields object.
                    if(field1.equals("")&field2.equals("")&field3.equals("")&field4.equals("")&field1Val.equals("")&field2Val.equals("")&field3Val.equals("")&field4Value.equals("")){
                        JSONObject jal = new JSONObject();
                        jal.put("SalesQuotesCustomFields", arraycustom);
                        finalcustom = jal.toString();
                        System.out.println("service and time");
                    }
                    else {
                        JSONObject jal = new JSONObject();
                        arraycustom.put(jsonobjectcustom);
                        jal.put("SalesQuotesCustomFields", arraycustom);
                        finalcustom = jal.toString();
                        System.out.println("service and time");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                rs11.moveToNext();
            }
        }

    }

    public void paymentData() {
        paymentxml = "";
        JSONArray array1 = new JSONArray();
        // The loop steps through each payment row once, in cursor order, and relies on the cursor
        // starting on its first row.
        Cursor rs = dataBaseHandler.getSOPaymentsValue2(quoteid);
        if (rs.getCount() != 0) {
            for (int i = 0; i < rs.getCount(); i++) {
                JSONObject jal = new JSONObject();
                try {
                    jal.put("PaymentAmount", rs.getString(rs.getColumnIndex("PaymentAmount")));
                    jal.put("PaymentMethod", rs.getString(rs.getColumnIndex("PaymentMethod")));
                    jal.put("PaymentDate", rs.getString(rs.getColumnIndex("PaymentDate")));
                    jal.put("Notes", rs.getString(rs.getColumnIndex("Notes")));
                    // The value from the lowercase "isdeleted" column is written first and then
                    // overwritten below.
                    jal.put("IsDeleted", rs.getString(rs.getColumnIndex("isdeleted")));
                    jal.put("CreatedDate", rs.getString(rs.getColumnIndex("CreatedDate")));
                    String del=rs.getString(rs.getColumnIndex("IsDeleted"));
                    // This second put replaces the IsDeleted value set above. Only the string
                    // "true" maps to "1"; anything else, including "false", becomes "0".
                    if(del.equals("true")){
                        jal.put("IsDeleted", "1");
                    }
                    else{
                        jal.put("IsDeleted", "0");
                    }
                    array1.put(jal);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                rs.moveToNext();
            }
        }
        // The wrapper is always built, so a quote with no payments yields {"Payments":[]} rather
        // than "".
        JSONObject mainjj = new JSONObject();
        try {
            System.out.println(array1);
            mainjj.put("Payments", array1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = mainjj.toString();
        System.out.println("Payment Data");
    }

    private void sendSMS(String phoneNumber, String message)
    {
        // The text sent is always the estmatemail string followed by emailto; the message argument
        // passed in is replaced here.
        message = getResources().getString(R.string.estmatemail)+" "+emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // Both PendingIntents use request code 0 and an action-only Intent. The broadcasts they
        // fire are matched to the receivers below purely by the SENT and DELIVERED action strings.
        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        getActivity().registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // The result code comes from the sent broadcast, and only the listed SmsManager
                // codes and RESULT_OK show a toast.
                switch (getResultCode())
                {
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
        getActivity().registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Delivery reports only distinguish RESULT_OK from RESULT_CANCELED; any other code
                // is ignored.
                switch (getResultCode())
                {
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

        SmsManager sms = SmsManager.getDefault();
        // The service-centre argument is null, so the device's default SMS centre is used.
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }

    String paymentxml;

    /**
     * The argument here is quoteidd, not the quoteid field, so stock can be adjusted for any
     * quote.
     */
    public void newstock(String quoteidd) {
        Log.e("newstock:", "newstock");
        // Each quoted row is matched to its product by ProductID before its quantity is
        // subtracted.
        Cursor rs_pedit1 = dataBaseHandler.getQuoteProductsQty(quoteidd);
        if (rs_pedit1.getCount() != 0) {
            for (int pm = 0; pm < rs_pedit1.getCount(); pm++) {
                String qty = rs_pedit1.getString(rs_pedit1.getColumnIndex("Qty"));
                String productprod = rs_pedit1.getString(rs_pedit1.getColumnIndex("ProductID"));

                // Products with no row in the product table are skipped and their quantity is not
                // deducted.
                Cursor cur_stock = dataBaseHandler.getProductValue(productprod);
                if (cur_stock.getCount() != 0) {
                    inventory = cur_stock.getString(cur_stock.getColumnIndex("Inventory"));
                    stock = cur_stock.getString(cur_stock.getColumnIndex("Stock"));

                    System.out.println("Qty abc:" + qty);
                    System.out.println("stock abc:" + stock);

                    if (inventory.equals("true")) {
                        // Stock is reduced by the quoted quantity only when the product's
                        // Inventory flag is the string "true". For example, Stock "10" and Qty "3"
                        // store "7". Nothing stops the result going negative, and a non-integer
                        // Stock or Qty throws NumberFormatException.
                        int newstock1 = Integer.parseInt(stock) - Integer.parseInt(qty);
                        newstock = String.valueOf(newstock1);
                        System.out.println("newstock abc:" + newstock);
                        Boolean result = dataBaseHandler.UpdateProdList1(productprod, newstock);
                        System.out.println("result1 :" + result);
                    }
                }
                rs_pedit1.moveToNext();
            }
        }
    }
    public void productData() {
        // The string is rebuilt from scratch on each call, so repeated calls do not accumulate
        // older products.
        finalproduct = "";
        Cursor rs = dataBaseHandler.getQuoteProductswithOptional(quoteid);
        if (rs.getCount() != 0) {
            for (int i = 0; i < rs.getCount(); i++) {
                String cproid = rs.getString(rs.getColumnIndex("ProductID"));

                String cgst1 = rs.getString(rs.getColumnIndex("CGST"));
                String cgst2;
                // Each GST rate and amount column falls back to "0" when null or empty, so the
                // record always carries a number-like value for these keys.
                if(cgst1 != null) {
                    if (!cgst1.isEmpty()) {
                        cgst2 = rs.getString(rs.getColumnIndex("CGST"));
                    } else {
                        cgst2 = "0";
                    }
                } else {
                    cgst2 = "0";
                }
                String cgsta1 = rs.getString(rs.getColumnIndex("CGSTAmount"));
                String cgsta2;
                if(cgsta1 != null) {
                    if (!cgsta1.isEmpty()) {
                        cgsta2 = rs.getString(rs.getColumnIndex("CGSTAmount"));
                    } else {
                        cgsta2 = "0";
                    }
                } else {
                    cgsta2 = "0";
                }

                String sgst1 = rs.getString(rs.getColumnIndex("SGST"));
                String sgst2;
                if(sgst1 != null) {
                    if (!sgst1.isEmpty()) {
                        sgst2 = rs.getString(rs.getColumnIndex("SGST"));
                    } else {
                        sgst2 = "0";
                    }
                } else {
                    sgst2 = "0";
                }
                String sgsta1 = rs.getString(rs.getColumnIndex("SGSTAmount"));
                String sgsta2;
                if(sgsta1 != null) {
                    if (!sgsta1.isEmpty()) {
                        sgsta2 = rs.getString(rs.getColumnIndex("SGSTAmount"));
                    } else {
                        sgsta2 = "0";
                    }
                } else {
                    sgsta2 = "0";
                }

                String igst1 = rs.getString(rs.getColumnIndex("IGST"));
                String igst2;
                if(igst1 != null) {
                    if (!igst1.isEmpty()) {
                        igst2 = rs.getString(rs.getColumnIndex("IGST"));
                    } else {
                        igst2 = "0";
                    }
                } else {
                    igst2 = "0";
                }
                String igsta1 = rs.getString(rs.getColumnIndex("IGSTAmount"));
                String igsta2;
                if(igsta1 != null) {
                    if (!igsta1.isEmpty()) {
                        igsta2 = rs.getString(rs.getColumnIndex("IGSTAmount"));
                    } else {
                        igsta2 = "0";
                    }
                } else {
                    igsta2 = "0";
                }

                // IsGSTQP is reduced to exactly "true" or "false"; any other stored text counts as
                // "false".
                String isqgst1 = rs.getString(rs.getColumnIndex("IsGSTQP"));
                String isqgst2;
                if(isqgst1 != null) {
                    if (!isqgst1.isEmpty()) {
                        if (isqgst1.equals("true")) {
                            isqgst2 = "true";
                        } else {
                            isqgst2 = "false";
                        }
                    } else {
                        isqgst2 = "false";
                    }
                } else {
                    isqgst2 = "false";
                }

                // The product fields are instance members. When getProductValue returns no row
                // they keep the previous product's values, and the record below repeats them.
                Cursor rs_p_temp = dataBaseHandler.getProductValue(cproid);
                if (rs_p_temp.getCount() != 0) {
                    description = rs_p_temp.getString(rs_p_temp.getColumnIndex("Description"));
                    createdDate = rs_p_temp.getString(rs_p_temp.getColumnIndex("CreatedDate"));
                    modifiedDate = rs_p_temp.getString(rs_p_temp.getColumnIndex("ModifiedDate"));
                    Stock = rs_p_temp.getString(rs_p_temp.getColumnIndex("Stock"));
                    actualProductPrice = rs_p_temp.getString(rs_p_temp.getColumnIndex("ProductPrice"));
                    Inventory = rs_p_temp.getString(rs_p_temp.getColumnIndex("Inventory"));
                    prodSyncId = rs_p_temp.getString(rs_p_temp.getColumnIndex("ProdSyncId"));
                    vendorID = rs_p_temp.getString(rs_p_temp.getColumnIndex("VendorID"));
                    MeasureMent = rs_p_temp.getString(rs_p_temp.getColumnIndex("MeasureMent"));
                    quoTaxName = rs_p_temp.getString(rs_p_temp.getColumnIndex("TaxName"));
                    // TaxValue is only checked for empty, not null, before falling back to "0".
                    if(!rs_p_temp.getString(rs_p_temp.getColumnIndex("TaxValue")).isEmpty()){
                        quoTaxValue = rs_p_temp.getString(rs_p_temp.getColumnIndex("TaxValue"));
                    }else{
                        quoTaxValue = "0";
                    }
                    pohsncode = rs_p_temp.getString(rs_p_temp.getColumnIndex("HSNCode"));

                    String getintra = rs_p_temp.getString(rs_p_temp.getColumnIndex("IntraGST"));
                    if (getintra != null) {
                        if (!getintra.isEmpty()) {
                            getproIntra = rs_p_temp.getString(rs_p_temp.getColumnIndex("IntraGST"));
                        } else {
                            getproIntra = "0";
                        }
                    } else {
                        getproIntra = "0";
                    }

                    String getinter = rs_p_temp.getString(rs_p_temp.getColumnIndex("InterGST"));
                    if (getinter != null) {
                        if (!getinter.isEmpty()) {
                            getproInter = rs_p_temp.getString(rs_p_temp.getColumnIndex("InterGST"));
                        } else {
                            getproInter = "0";
                        }
                    } else {
                        getproInter = "0";
                    }

                    String getisgst = rs_p_temp.getString(rs_p_temp.getColumnIndex("IsGST"));
                    if (getisgst != null) {
                        if (!getisgst.isEmpty()) {
                            if(getisgst.equals("true")){
                                getProIsgst = "true";
                            }else{
                                getProIsgst = "false";
                            }
                        } else {
                            getProIsgst = "false";
                        }
                    } else {
                        getProIsgst = "false";
                    }

                    // Only vendorID is normalised from null; the other product columns are
                    // concatenated as-is and may appear as the text "null".
                    if (vendorID == null) {
                        vendorID = "";
                    }
                }
                Cursor rs_i_temp = dataBaseHandler.getProductImgValue(cproid);
                if (rs_i_temp.getCount() != 0) {
                    prodimage = rs_i_temp.getString(rs_i_temp.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                }else{
                    // With no image row, prodimage is reset to null, so the record carries
                    // "ProductImagePath:null" instead of the previous product's image.
                    prodimage = null;
                }
                // One product record: "$"-separated "Key:Value" pairs, terminated by "|"
                String product_r = "QuoteID:"+quoteid + "$ProductCode:" + rs.getString(rs.getColumnIndex("ProductCode"))
                        + "$ProductName:" + rs.getString(rs.getColumnIndex("ProductName"))
                        + "$ProductPrice:" + rs.getString(rs.getColumnIndex("ProductPrice"))
                        + "$CostPrice:"  + rs.getString(rs.getColumnIndex("CostPrice"))
                        + "$Qty:" + rs.getString(rs.getColumnIndex("Qty"))
                        + "$QuoteProductID:" + rs.getString(rs.getColumnIndex("QuoteProductID"))
                        + "$ProductID:" + rs.getString(rs.getColumnIndex("ProductID"))
                        + "$Discount:" + rs.getString(rs.getColumnIndex("Discount"))
                        + "$IsDeleted:"  + rs.getString(rs.getColumnIndex("IsDeleted"))
                        + "$Markup:" + rs.getString(rs.getColumnIndex("Markup"))
                        + "$QPSyncId:" + rs.getString(rs.getColumnIndex("QPSyncId"))
                        + "$Tax:"  + rs.getString(rs.getColumnIndex("Tax"))
                        + "$IsOptional:" + rs.getString(rs.getColumnIndex("IsOptional"))
                        + "$PDescription:" + description
                        + "$CreatedDate:" + createdDate
                        + "$ModifiedDate:" + modifiedDate
                        + "$Stock:"  + Stock
                        + "$MeasureMent:" + MeasureMent
                        + "$AllowInventory:" + Inventory
                        + "$ActualProductPrice:" + actualProductPrice
                        + "$ProdSyncId:" + prodSyncId
                        + "$CGST:"  + cgst2
                        + "$CGSTAmount:" + cgsta2
                        + "$SGST:" + sgst2
                        + "$SGSTAmount:" + sgsta2
                        + "$IGST:"  + igst2
                        + "$IGSTAmount:" + igsta2
                        + "$IsGSTQP:" + isqgst2
                        + "$IntraGST:" + getproIntra
                        + "$InterGST:" + getproInter
                        + "$IsGST:"  + getProIsgst
                        + "$TaxName:" + quoTaxName
                        + "$TaxValue:"  + quoTaxValue
                        + "$HSNCode:" + pohsncode
                        + "$ProductAmount:"  + rs.getString(rs.getColumnIndex("TotatAmnt"))
                        + "$ProductImagePath:"  + prodimage
                        + "$VendorID"  + ":"  + vendorID + "|";
                // Records are appended in cursor order and each ends with "|". Two products give
                // "QuoteID:…$…$VendorID:a|QuoteID:…$…$VendorID:b|", and no products leave
                // finalproduct as "".
                finalproduct = finalproduct + product_r;
                rs.moveToNext();
            }
        }
    }
    public void serviceAndTimeData() {
        finalservice = "";
        JSONArray array2 = new JSONArray();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // Each expense row becomes one JSON entry, and StoreID and QuoteID come from this
        // fragment's fields rather than the row.
        Cursor rs1 = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (rs1.getCount() != 0) {
            for (int i = 0; i < rs1.getCount(); i++) {
                JSONObject jal = new JSONObject();
                try {
                    jal.put("ExpenseID", rs1.getString(rs1.getColumnIndex("ExpenseID")));
                    jal.put("StoreID", store);
                    jal.put("Amount", rs1.getString(rs1.getColumnIndex("Amount")));
                    jal.put("Category", rs1.getString(rs1.getColumnIndex("Category")));
                    String type= rs1.getString(rs1.getColumnIndex("Type"));
                    // Time entries ("T") get notes such as "2 hrs @ 50" built from Qty and Amount.
                    // Every other type reuses its Category as the notes.
                    if(type.equals("T")){
                        jal.put("Notes", rs1.getString(rs1.getColumnIndex("Qty")) + " hrs @ " + rs1.getString(rs1.getColumnIndex("Amount")));
                    }
                    else{
                        jal.put("Notes", rs1.getString(rs1.getColumnIndex("Category")));
                    }
                    jal.put("QuoteID", quoteid);
                    jal.put("Type", rs1.getString(rs1.getColumnIndex("Type")));
                    jal.put("ExpenseDate", rs1.getString(rs1.getColumnIndex("ExpenseDate")));
                    jal.put("CreatedBy", rs1.getString(rs1.getColumnIndex("CreatedBy")));
                    jal.put("CreatedDate", rs1.getString(rs1.getColumnIndex("CreatedDate")));
                    jal.put("ModifiedDate", rs1.getString(rs1.getColumnIndex("ModifiedDate")));
                    jal.put("Qty", rs1.getString(rs1.getColumnIndex("Qty")));
                    jal.put("IsDeleted", rs1.getString(rs1.getColumnIndex("IsDeleted")));
                    jal.put("ExpSyncId", rs1.getString(rs1.getColumnIndex("ExpSyncId")));
                    jal.put("Tax", rs1.getString(rs1.getColumnIndex("Tax")));
                    // total holds only the tax part and stays 0 when Tax is empty.
                    float total = 0;

                    try {
                        if (!rs1.getString(rs1.getColumnIndex("Tax")).equals("")) {
                            // TotalAmount is Amount × Qty plus a tax of Amount × Tax / 100. The
                            // tax is taken on one unit's Amount, not on the line total. For
                            // example, Amount 50, Qty 2 and Tax 10 give 100 + 5 = 105.0.
                            Float taxamount= Float.valueOf(rs1.getString(rs1.getColumnIndex("Amount")))* Float.valueOf(rs1.getString(rs1.getColumnIndex("Tax")))/100;
                            total = taxamount;
                            // Amount and Qty are parsed as floats, so results print in Float form,
                            // for example "105.0".
                            Float totalvalue=Float.valueOf(rs1.getString(rs1.getColumnIndex("Amount")))* Float.valueOf(rs1.getString(rs1.getColumnIndex("Qty")));
                            totalvalue= totalvalue+total;
                            jal.put("TotalAmount", String.valueOf(totalvalue));
                        }
                        else {
                            Float totalvalue=Float.valueOf(rs1.getString(rs1.getColumnIndex("Amount")))* Float.valueOf(rs1.getString(rs1.getColumnIndex("Qty")));
                            totalvalue= totalvalue+total;
                            jal.put("TotalAmount", String.valueOf(totalvalue));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jal.put("Status", rs1.getString(rs1.getColumnIndex("Status")));
                    jal.put("CustomerID", rs1.getString(rs1.getColumnIndex("CustomerID")));
                    array2.put(jal);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                rs1.moveToNext();
            }
        }
        // As with payments, no expense rows still produce {"Services":[]}.
        JSONObject mainjj = new JSONObject();
        try {
            System.out.println(array2);
            mainjj.put("Services", array2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = mainjj.toString();
    }
}
