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
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for pending outbox quotes. These members send SMS notifications,
 * set the date labels and build the stock, product, custom field, service,
 * tax and payment payloads of a quote.
 */
public class OutBoxPending extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {

    DataBaseHandler dataBaseHandler;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Boolean b = true;
    String quoteid, username, finalproduct, pdescription, createdDate, modifiedDate,
            stock, newstock, VendorID, prodSyncId, prodimage, actualProductPrice,
            inventory, MeasureMent = "";
    String finalcustom, store, finalservice, taxservice, paymentxml;
    String emailto;
    TextView strdate, enddate;

    /**
     * Sends the invoice notice built from the invoicemail text and emailto to phoneNumber, then
     * shows a toast when the radio reports the send and delivery results.
     */
    private void sendSMS(String phoneNumber, String message) {
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);
        String message2 = getResources().getString(R.string.invoicemail) + " " + emailto;

        // Both PendingIntents use request code 0. They stay distinct only because their intent
        // actions differ, so SENT and DELIVERED must not resolve to the same text.
        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(DELIVERED), 0);

        // A new receiver is registered on the activity on every call and is never unregistered
        // here. Two sends therefore show two toasts for each later result.
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Any result code not listed here shows no toast.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getActivity(), R.string.smssent,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(getActivity(), R.string.genericfailure,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(getActivity(), R.string.noservice,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(getActivity(), R.string.nullpdu,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(getActivity(), R.string.radiooff,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT));

        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Only RESULT_OK and RESULT_CANCELED are handled. Any other delivery code passes
                // silently.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getActivity(), R.string.smsdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getActivity(), R.string.smsnotdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        // Sending needs the SMS permission; the result toasts depend on the two receivers above.
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phoneNumber, null, message2, sentPI,
                deliveredPI);
    }

    // Shows tomorrow's date in the start date label.
    private void updateLabel() {
        // Month first, with a four-digit year. For example, the fifth of March 2024 shows as
        // 03/05/2024.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Adds one day, so the last day of a month or year rolls over. For example, 12/31 becomes
        // 01/01 of the next year.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();

        strdate.setText(sdf.format(tomorrow));

    }

    // Shows the date two days from now in the end date label.
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c = Calendar.getInstance();

        // Two days from now keeps the default end date after the default start date set by
        // updateLabel.
        c.add(Calendar.DAY_OF_YEAR, 2);

        enddate.setText(sdf.format(c.getTime()));
    }

    /**
     * Shows whatever date myCalendar currently holds in the start date label.
     */
    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Shows whatever date myCalendar1 currently holds in the end date label.
     */
    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    // Loads the stored user name from the default shared preferences.
    private void loadSavedPreferences() {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Falls back to "user" when no name has been stored.
        username = settings.getString("user", "user");
    }

    /* Adds the quantities of the quote's products back to the stock of inventory-tracked products */
    public void addstock() {
        Log.e("addstock:", "addstock");

        // Each row is read and then the cursor advances, so the loop runs exactly getCount times.
        // An empty result changes nothing.
        Cursor cursor = dataBaseHandler.getQuoteProductsQty(quoteid);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                // fetch the table value
                String qty = cursor.getString(cursor
                        .getColumnIndex("Qty"));
                String prodid = cursor.getString(cursor
                        .getColumnIndex("ProductID"));

                Cursor c1 = dataBaseHandler.getProductValue(prodid);
                if (c1.getCount() != 0) {
                    inventory = c1
                            .getString(c1.getColumnIndex("Inventory"));
                    stock = c1.getString(c1.getColumnIndex("Stock"));
                    System.out.println("Qty abc:" + qty);
                    System.out.println("stock abc:" + stock);
                    // Only products whose Inventory column is the text "true" get their stock
                    // back. A null Inventory throws NullPointerException.
                    if (inventory.equals("true")) {
                        // Stock and Qty must be whole-number text. For example, a stock of 8 plus
                        // a quantity of 3 writes back 11. Text such as "2.5" throws
                        // NumberFormatException, which is not caught here.
                        newstock = String.valueOf(Integer.parseInt(stock)
                                + Integer.parseInt(qty));
                        System.out.println("newstock abc:" + newstock);
                        Boolean result = dataBaseHandler.UpdateProdList1(prodid,
                                newstock);
                        System.out.println("result1 :" + result);
                    }
                }
                cursor.moveToNext();
            }
        }
    }

    // The following method productData() reads the rows of QuoteProducts
    // that belong to the quote and appends them, together with the product
    // details, to the finalproduct string.
    public void productData() {
        String prodid, prodfinaqty;
        // Reset first so each call holds only this quote's products.
        finalproduct = "";

        // fetch the rows from quoteproducts table based on quoteid as foreign
        // key
        Cursor cur = dataBaseHandler.getQuoteProductsValue(quoteid);
        // When the quote has no product rows, finalproduct stays empty.
        if (cur.getCount() != 0) {
            for (int i = 0; i < cur.getCount(); i++) {

                prodid = cur.getString(cur.getColumnIndex("ProductID"));


                Cursor c1 = dataBaseHandler.getProductValue(prodid);
                // When the product lookup finds no row, the description, dates, stock, price,
                // inventory and sync fields keep the values left by the previous product or the
                // previous call.
                if (c1.getCount() != 0) {
                    pdescription = c1
                            .getString(c1.getColumnIndex("Description"));
                    createdDate = c1
                            .getString(c1.getColumnIndex("CreatedDate"));
                    modifiedDate = c1.getString(c1
                            .getColumnIndex("ModifiedDate"));
                    stock = c1.getString(c1.getColumnIndex("Stock"));
                    actualProductPrice = c1.getString(c1
                            .getColumnIndex("ProductPrice"));
                    inventory = c1
                            .getString(c1.getColumnIndex("Inventory"));
                    prodSyncId = c1
                            .getString(c1.getColumnIndex("ProdSyncId"));
                    VendorID = c1.getString(c1.getColumnIndex("VendorID"));
                    MeasureMent = c1.getString(c1.getColumnIndex("MeasureMent"));

                    // A null vendor is sent as an empty value instead of the text "null".
                    if (VendorID == null) {

                        VendorID = "";

                    }

                }

                System.out.println("productData prodId :" + prodid);

                Cursor cursor2 = dataBaseHandler.getProductImgValue(prodid);
                if (cursor2.getCount() != 0) {
                    prodimage = cursor2.getString(cursor2
                            .getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else {
                    // With no image row the path becomes null, and the concatenation writes the
                    // text "null".
                    prodimage = null;
                }

                String prodCode = cur.getString(cur
                        .getColumnIndex("ProductCode"));
                String prodName = cur.getString(cur
                        .getColumnIndex("ProductName"));
                String prodPrice = cur.getString(cur
                        .getColumnIndex("ProductPrice"));
                String prodCostPrice = cur.getString(cur
                        .getColumnIndex("CostPrice"));
                String prodQty = cur.getString(cur.getColumnIndex("Qty"));
                String sqproId = cur.getString(cur
                        .getColumnIndex("QuoteProductID"));
                String quotProdId = cur.getString(cur
                        .getColumnIndex("ProductID"));
                String discount = cur.getString(cur
                        .getColumnIndex("Discount"));
                String isdeleted = cur.getString(cur
                        .getColumnIndex("IsDeleted"));
                String markup = cur.getString(cur
                        .getColumnIndex("Markup"));
                String savesycId = cur.getString(cur
                        .getColumnIndex("QPSyncId"));
                String stax = cur.getString(cur.getColumnIndex("Tax"));
                String finaltotalprice = cur.getString(cur.getColumnIndex("TotatAmnt"));
                String quoid = quoteid;
                // Each product becomes Key:Value pairs joined by "$" and ends with "|". A value
                // that itself contains "$", ":" or "|" would split wrongly for whoever parses this
                // string.
                prodfinaqty = "QuoteID:" + quoid + "$ProductCode:" + prodCode
                        + "$ProductName:" + prodName + "$ProductPrice:"
                        + prodPrice + "$CostPrice:" + prodCostPrice + "$Qty:"
                        + prodQty + "$QuoteProductID:" + sqproId + "$ProductID:"
                        + quotProdId + "$Discount:" + discount + "$IsDeleted:"
                        + isdeleted + "$Markup:" + markup + "$QPSyncId:"
                        + savesycId + "$Tax:" + stax + "$PDescription:" + pdescription +
                        "$CreatedDate:" + createdDate + "$ModifiedDate:" + modifiedDate
                        + "$Stock:" + stock + "$AllowInventory:" + inventory + "$ProdSyncId:" + prodSyncId
                        + "$ProductAmount:" + finaltotalprice + "$ProductImagePath:" + prodimage + "$ActualProductPrice:" + actualProductPrice
                        + "$MeasureMent:" + MeasureMent + "$VendorID:" + VendorID + "|";
                // Records are appended in cursor order. For two products the result reads
                // "QuoteID:...$...|QuoteID:...$...|".
                finalproduct = finalproduct + prodfinaqty;

                Log.e("PQID IS ::: ", "UUU  " + cur.getString(cur.getColumnIndex("QPSyncId")));
                Log.e("finalProduct is:", "finalProduct::: " + finalproduct);
                cur.moveToNext();
            }
        }

    }

    public void customjson() {
        // With no custom field rows, finalcustom stays empty rather than becoming a JSON wrapper,
        // unlike the service, tax and payment builders.
        finalcustom = "";
        JSONArray JArray = new JSONArray();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor cursor = dataBaseHandler.getCustomFValue(quoteid);

        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject JObject = new JSONObject();
                try {
                    String field1 = cursor.getString(cursor.getColumnIndex("Field1"));
                    // Empty fields are left out of the object. A null column makes equals throw
                    // NullPointerException, which the JSONException catch does not handle.
                    if (!field1.equals("")) {
                        JObject.put("Field1",
                                cursor.getString(cursor.getColumnIndex("Field1")));
                    }
                    String field2 = cursor.getString(cursor.getColumnIndex("Field2"));
                    if (!field2.equals("")) {
                        JObject.put("Field2",
                                cursor.getString(cursor.getColumnIndex("Field2")));
                    }
                    String field3 = cursor.getString(cursor.getColumnIndex("Field3"));
                    if (!field3.equals("")) {
                        JObject.put("Field3",
                                cursor.getString(cursor.getColumnIndex("Field3")));
                    }
                    String field4 = cursor.getString(cursor.getColumnIndex("Field4"));
                    if (!field4.equals("")) {
                        JObject.put("Field4",
                                cursor.getString(cursor.getColumnIndex("Field4")));
                    }
                    String field5 = cursor.getString(cursor.getColumnIndex("Field1Value"));
                    if (!field5.equals("")) {
                        JObject.put("Field1Value",
                                cursor.getString(cursor.getColumnIndex("Field1Value")));
                    }
                    String field6 = cursor.getString(cursor.getColumnIndex("Field2Value"));
                    if (!field6.equals("")) {
                        JObject.put("Field2Value",
                                cursor.getString(cursor.getColumnIndex("Field2Value")));
                    }
                    String field7 = cursor.getString(cursor.getColumnIndex("Field3Value"));
                    if (!field7.equals("")) {
                        JObject.put("Field3Value",
                                cursor.getString(cursor.getColumnIndex("Field3Value")));
                    }
                    String field8 = cursor.getString(cursor.getColumnIndex("Field4Value"));
                    if (!field8.equals("")) {
                        JObject.put("Field4Value",
                                cursor.getString(cursor.getColumnIndex("Field4Value")));
                    }
                    // A row whose eight columns are all empty adds nothing to the array. Either
                    // way finalcustom is rebuilt from the array, so after the loop it holds every
                    // non-empty row.
                    if (field1.equals("") & field2.equals("") & field3.equals("") & field4.equals("") & field5.equals("") &
                            field6.equals("") & field7.equals("") & field8.equals("")) {
                        JSONObject JCustom = new JSONObject();
                        JCustom.put("SalesQuotesCustomFields", JArray);

                        finalcustom = JCustom.toString();
                        System.out.println("service and time");
                    } else {
                        JSONObject JCustom = new JSONObject();
                        // JArray persists across rows, so each row adds to the array.
                        JArray.put(JObject);
                        JCustom.put("SalesQuotesCustomFields", JArray);

                        finalcustom = JCustom.toString();
                        System.out.println("service and time");
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
    }

    public void serviceAndTimeData() {
        // Unlike finalcustom, this always ends as {"Services":[...]}, with an empty array when
        // there are no rows.
        finalservice = "";

        JSONArray JArray = new JSONArray();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        Cursor cursor = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {

                JSONObject JObject = new JSONObject();
                try {
                    JObject.put("ExpenseID",
                            cursor.getString(cursor
                                    .getColumnIndex("ExpenseID")));
                    // StoreID comes from the store field, so store must be set before this runs.
                    JObject.put("StoreID", store);
                    JObject.put("Amount",
                            cursor.getString(cursor
                                    .getColumnIndex("Amount")));
                    JObject.put("Category",
                            cursor.getString(cursor
                                    .getColumnIndex("Category")));

                    String type = cursor.getString(cursor
                            .getColumnIndex("Type"));
                    // Time entries, type "T", get generated notes. For example, a Qty of 3 and an
                    // Amount of 40 give "3 hrs @ 40". Other types keep their stored Notes.
                    if (type.equals("T")) {
                        JObject.put(
                                "Notes",
                                cursor.getString(cursor
                                        .getColumnIndex("Qty"))
                                        + " hrs @ "
                                        + cursor.getString(cursor
                                        .getColumnIndex("Amount")));
                    } else {
                        JObject.put("Notes",
                                cursor.getString(cursor
                                        .getColumnIndex("Notes")));
                    }
                    JObject.put("QuoteID", quoteid);
                    JObject.put("Type",
                            cursor.getString(cursor
                                    .getColumnIndex("Type")));
                    JObject.put("ExpenseDate",
                            cursor.getString(cursor
                                    .getColumnIndex("ExpenseDate")));
                    JObject.put("CreatedBy",
                            cursor.getString(cursor
                                    .getColumnIndex("CreatedBy")));
                    JObject.put("CreatedDate",
                            cursor.getString(cursor
                                    .getColumnIndex("CreatedDate")));
                    JObject.put("ModifiedDate",
                            cursor.getString(cursor
                                    .getColumnIndex("ModifiedDate")));
                    JObject.put("Qty",
                            cursor.getString(cursor.getColumnIndex("Qty")));
                    JObject.put("IsDeleted",
                            cursor.getString(cursor
                                    .getColumnIndex("IsDeleted")));
                    JObject.put("ExpSyncId",
                            cursor.getString(cursor
                                    .getColumnIndex("ExpSyncId")));
                    JObject.put("Tax",
                            cursor.getString(cursor.getColumnIndex("Tax")));

                    float taxtotal = 0;

                    try {

                        String tax = cursor.getString(cursor
                                .getColumnIndex("Tax"));

                        // The tax is a percentage of one unit's Amount and is not multiplied by
                        // Qty.
                        if (!tax.equals("")) {
                            taxtotal = (Float
                                    .valueOf(cursor.getString(cursor
                                            .getColumnIndex("Amount")))
                                    * Float.valueOf(cursor.getString(cursor
                                    .getColumnIndex("Tax")))) / 100;
                        }
                        // TotalAmount is Amount times Qty, plus the tax. For example, an Amount of
                        // 50, a Qty of 2 and a Tax of 10 give 100 + 5 = 105.0.
                        JObject.put(
                                "TotalAmount",
                                (Float.valueOf(cursor.getString(cursor
                                        .getColumnIndex("Amount")))
                                        * Float.valueOf(cursor
                                        .getString(cursor
                                                .getColumnIndex("Qty")))) + taxtotal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JObject.put("Status",
                            cursor.getString(cursor
                                    .getColumnIndex("Status")));
                    JObject.put("CustomerID", cursor.getString(cursor
                            .getColumnIndex("CustomerID")));

                    JArray.put(JObject);

                } catch (JSONException e) {

                    e.printStackTrace();
                }

                cursor.moveToNext();
            }
        }

        JSONObject JObject = new JSONObject();
        try {
            System.out.println(JArray);
            JObject.put("Services", JArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = JObject.toString();
        System.out.println("service and time");
    }

    public void taxData() {
        // Always ends as {"Taxes":[...]}, with one object for each row of the quote.
        taxservice = "";
        JSONArray JArray = new JSONArray();
        Cursor cursor = dataBaseHandler.getSalesQuotesValue(quoteid);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject JObject = new JSONObject();
                try {
                    JObject.put("TaxName1", cursor.getString(cursor.getColumnIndex("TaxName")));
                    String Tax1 = cursor.getString(cursor.getColumnIndex("SalesTax"));
                    // An empty rate is sent as "0.00". A null rate throws NullPointerException,
                    // which is not caught.
                    if (Tax1.isEmpty()) {
                        JObject.put("Tax1", "0.00");
                    } else {
                        JObject.put("Tax1", Tax1);
                    }
                    String In1 = cursor.getString(cursor.getColumnIndex("Inclusive"));
                    // Only the exact text "true" maps to "1". Anything else, including "True",
                    // maps to "0".
                    if (In1.equals("true")) {
                        JObject.put("Inclusive", "1");
                    } else {
                        JObject.put("Inclusive", "0");
                    }
                    JObject.put("TaxName2", cursor.getString(cursor.getColumnIndex("TaxName2")));
                    String Tax2 = cursor.getString(cursor.getColumnIndex("Tax2"));
                    if (Tax2.isEmpty()) {
                        JObject.put("Tax2", "0.00");
                    } else {
                        JObject.put("Tax2", Tax2);
                    }
                    String In2 = cursor.getString(cursor.getColumnIndex("Inclusive2"));
                    if (In2.equals("true")) {
                        JObject.put("Inclusive2", "1");
                    } else {
                        JObject.put("Inclusive2", "0");
                    }
                    JObject.put("TaxName3", cursor.getString(cursor.getColumnIndex("TaxName3")));
                    String Tax3 = cursor.getString(cursor.getColumnIndex("Tax3"));
                    if (Tax3.isEmpty()) {
                        JObject.put("Tax3", "0.00");
                    } else {
                        JObject.put("Tax3", Tax3);
                    }
                    String In3 = cursor.getString(cursor.getColumnIndex("Inclusive3"));
                    if (In3.equals("true")) {
                        JObject.put("Inclusive3", "1");
                    } else {
                        JObject.put("Inclusive3", "0");
                    }
                    JObject.put("TaxType", (cursor.getString(cursor.getColumnIndex("TaxType"))));
                    JArray.put(JObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        JSONObject JObject = new JSONObject();
        try {
            System.out.println(JArray);
            JObject.put("Taxes", JArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = JObject.toString();
    }

    public void paymentData() {
        // Always ends as {"Payments":[...]}, even though the field name says xml.
        paymentxml = "";

        JSONArray JArray = new JSONArray();
        Cursor cursor = dataBaseHandler.getSOPaymentsValue2(quoteid);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject JObject = new JSONObject();
                try {

                    JObject.put("OrderPaymentID", cursor.getString(cursor.getColumnIndex("OrderPaymentID")));
                    JObject.put("PaymentAmount", cursor.getString(cursor.getColumnIndex("PaymentAmount")));
                    String star = cursor.getString(cursor.getColumnIndex("PaymentMethod"));

                    // Method names are compared after trimming and ignoring case, against
                    // localized resource strings. "Bank Cheque" is also accepted literally,
                    // alongside the localized cheque text.
                    if (star.trim().equalsIgnoreCase(getResources().getString(R.string.cheque)) || star.trim().equalsIgnoreCase("Bank Cheque")) {
                        JObject.put("PaymentMethod", "1");
                    } else if (star.trim().equalsIgnoreCase(getResources().getString(R.string.cod))) {
                        JObject.put("PaymentMethod", "2");
                    } else if (star.trim().equalsIgnoreCase(getResources().getString(R.string.cash))) {
                        JObject.put("PaymentMethod", "3");
                    } else if (star.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard))) {
                        JObject.put("PaymentMethod", "4");
                    } else if (star.trim().equalsIgnoreCase(getResources().getString(R.string.paypal))) {
                        JObject.put("PaymentMethod", "5");
                    } else if (star.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer))) {
                        JObject.put("PaymentMethod", "6");
                    } else if (star.trim().equalsIgnoreCase("CreditAmount")) {

                        JObject.put("PaymentMethod", "10");
                    }
                    JObject.put("PaymentDate", cursor.getString(cursor.getColumnIndex("PaymentDate")));
                    JObject.put("Notes", cursor.getString(cursor.getColumnIndex("Notes")));
                    JObject.put("CreatedDate", cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    String mainMsg = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                    // Only the exact text "true" marks the payment deleted with "1". Everything
                    // else sends "0".
                    if (mainMsg.equals("true")) {
                        JObject.put("IsDeleted", "1");
                    } else {
                        JObject.put("IsDeleted", "0");
                    }
                    Log.e("value is:::::", "::::" + mainMsg);
                    JObject.put("SOPSyncId", cursor.getString(cursor.getColumnIndex("SOPSyncId")));

                    JArray.put(JObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        JSONObject JObject = new JSONObject();
        try {
            System.out.println(JArray);
            JObject.put("Payments", JArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = JObject.toString();
        System.out.println("Payment Data");
    }

}
