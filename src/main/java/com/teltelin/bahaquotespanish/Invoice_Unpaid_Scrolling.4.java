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
 * Fragment that turns one quote's rows from DataBaseHandler into the text and JSON payloads for an
 * unpaid invoice. The payloads are kept in the string fields below, such as finalproduct,
 * finalcustom, finalservice and taxservice. Each builder method reads quoteid, so quoteid must be
 * set before any of them is called.
 */
public class Invoice_Unpaid_Scrolling extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    String emailto, pdescription, createdDate, modifiedDate, stock, inventory,
            prodimage, actualProductPrice, prodSyncId, VendorID, quoteid, username, finalproduct, finalcustom,
            finalservice, taxservice, newstock, store;

    String MeasureMent = "";
    String quoTaxName = "";
    String quoTaxValue = "";
    String prohsncode = "";
    DataBaseHandler dataBaseHandler;
    TextView strdate, enddate;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Boolean b = true;


    /**
     * Texts a notice that includes emailto to phoneNumber, and shows a toast for each sent and
     * delivered result. Two new receivers are registered on every call.
     */
    private void sendSMS(String phoneNumber, String phoneNumb) {
        String message = getResources().getString(R.string.invoicemail) + " " + emailto;

        String SENT = getResources().getString(R.string.smssent1);

        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // Both PendingIntents use request code 0. They stay distinct because their Intent actions
        // differ (SENT versus DELIVERED), so the sent and delivered results reach different
        // receivers.
        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Only the result codes listed here show a toast. Any other code is silently
                // ignored.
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

        //---when the SMS has been delivered---
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // A delivery report comes only if the network returns one, so this toast may never
                // appear even when the send succeeded.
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

        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }


    /**
     * Puts tomorrow's date into strdate as MM/dd/yyyy. Adding to DAY_OF_YEAR rolls over month and
     * year ends, so Dec 31 becomes Jan 1.
     */
    private void updateLabel() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar calendar = (Calendar) Calendar.getInstance() .clone();
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        strdate.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Puts the date two days from today into enddate, in the same MM/dd/yyyy format as strdate.
     */
    private void updateLabel1() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 2);

        enddate.setText(sdf.format(calendar.getTime()));
    }


    /**
     * Shows the date currently held in myCalendar, which is the start date the user picked, rather
     * than a computed default.
     */
    private void updateLabel2() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Shows the end date held in myCalendar1.
     */
    private void updateLabel3() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        enddate.setText(sdf.format(myCalendar1.getTime()));
    }


    private void loadSavedPreferences() {
        SharedPreferences sharedPreferences= PreferenceManager. getDefaultSharedPreferences(getActivity());

        // If nothing is stored under "user", username falls back to the literal "user".
        username= (sharedPreferences.getString("user", "user"));

    }

    /**
     * Adds each quoted quantity back to the product's stock, but only for products whose Inventory
     * flag is the string "true". For example, Stock 5 with Qty 3 stores 8. A Stock or Qty value
     * that is not an integer makes parseInt throw NumberFormatException, which aborts the loop.
     */
    public void addstock() {
        Log.e("addstock:", "addstock");
        Cursor qty = dataBaseHandler.getQuoteProductsQty(quoteid);
        if (qty.getCount() != 0) {
            // The loop runs getCount() times and advances with moveToNext, so each row is visited
            // once.
            for (int i = 0; i < qty.getCount(); i++) {
                String prodqty = qty.getString(qty.getColumnIndex("Qty"));
                String prodId = qty.getString(qty.getColumnIndex("ProductID"));
                Cursor value = dataBaseHandler.getProductValue(prodId);
                if (value.getCount() != 0) {
                    inventory = value.getString(value.getColumnIndex("Inventory"));
                    stock = value.getString(value.getColumnIndex("Stock"));
                    System.out.println("Qty abc:" + prodqty);
                    System.out.println("stock abc:" + stock);
                    if (inventory.equals("true")) {
                        newstock = String.valueOf(Integer.parseInt(stock) + Integer.parseInt(prodqty));
                        System.out.println("newstock abc:" + newstock);

                        Boolean result1 = dataBaseHandler.UpdateProdList1(prodId,
                                newstock);
                        System.out.println("result1 :" + result1);

                    }
                }
                // This move happens whether or not the product was found, so a missing product
                // does not stall the loop.
                qty.moveToNext();
            }
        }
    }


    /**
     * Builds finalproduct as one record per quoted product. Each record is a list of Key:value
     * pairs joined by '$' and ends with '|'. The field values must not contain '$', ':' or '|', or
     * the records cannot be split apart again. If the quote has no products, finalproduct stays
     * "".
     */
    public void productData() {
        finalproduct = "";


        Cursor products = dataBaseHandler.getQuoteProductsValue(quoteid);
        if (products.getCount() != 0) {

            for (int i = 0; i < products.getCount(); i++) {
                String prodId = products.getString(products.getColumnIndex("ProductID"));
                Cursor value = dataBaseHandler.getProductValue(prodId);
                // If the product row is missing, the description, stock, price and tax fields keep
                // the values from the previous product in the loop. They are not cleared.
                if (value.getCount() != 0) {
                    pdescription = value.getString(value.getColumnIndex("Description"));
                    createdDate = value.getString(value.getColumnIndex("CreatedDate"));
                    modifiedDate = value.getString(value.getColumnIndex("ModifiedDate"));
                    stock = value.getString(value.getColumnIndex("Stock"));
                    actualProductPrice = value.getString(value.getColumnIndex("ProductPrice"));
                    inventory = value.getString(value.getColumnIndex("Inventory"));
                    prodSyncId = value.getString(value.getColumnIndex("ProdSyncId"));
                    VendorID = value.getString(value.getColumnIndex("VendorID"));
                    MeasureMent = value.getString(value.getColumnIndex("MeasureMent"));
                    quoTaxName= value.getString(value.getColumnIndex("TaxName"));
                    // An empty TaxValue is sent as "0", so the field always carries a number-like
                    // value.
                    if (!value.getString(value.getColumnIndex("TaxValue")).isEmpty()) {
                        quoTaxValue = value.getString(value.getColumnIndex("TaxValue"));
                    } else {
                        quoTaxValue = "0";
                    }
                    prohsncode = value.getString(value.getColumnIndex("HSNCode"));
                    // A null VendorID is sent as "" instead of the text "null".
                    if(VendorID==null)
                    {
                        VendorID="";
                    }
                }
                System.out.println("productData prodId :" + prodId);
                Cursor ImgValue = dataBaseHandler.getProductImgValue(prodId);
                if (ImgValue.getCount() != 0) {
                    prodimage = ImgValue.getString(ImgValue.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else {
                    // With no image, prodimage is null, and string concatenation writes it as
                    // "null" in ProductImagePath.
                    prodimage = null;
                }
                String finalproduct1 = "QuoteID:" + quoteid + "$ProductCode:" + products.getString(products.getColumnIndex("ProductCode")) + "$ProductName:" + products.getString(products.getColumnIndex("ProductName")) + "$ProductPrice:" +
                        products.getString(products.getColumnIndex("ProductPrice")) + "$CostPrice:" + products.getString(products.getColumnIndex("CostPrice")) +
                        "$Qty:" + products.getString(products.getColumnIndex("Qty")) + "$QuoteProductID:" + products.getString(products.getColumnIndex("QuoteProductID")) +
                        "$ProductID:" + products.getString(products.getColumnIndex("ProductID")) + "$Discount:" + products.getString(products.getColumnIndex("Discount")) + "$IsDeleted:" + products.getString(products.getColumnIndex("IsDeleted"))
                        + "$Markup:" + products.getString(products.getColumnIndex("Markup")) + "$QPSyncId:" + products.getString(products.getColumnIndex("QPSyncId"))
                        + "$Tax:" + products.getString(products.getColumnIndex("Tax")) + "$PDescription:" + pdescription + "$CreatedDate:" + createdDate + "$ModifiedDate:" + modifiedDate + "$Stock:" + stock +
                        "$AllowInventory:" + inventory + "$ProdSyncId:" + prodSyncId + "$ProductAmount:" + products.getString(products.getColumnIndex("TotatAmnt"))+
                        "$ProductImagePath:" + prodimage+"$ActualProductPrice:" +actualProductPrice+"$MeasureMent:" +MeasureMent +"$VendorID:" +VendorID+
                        "$TaxName:" + quoTaxName + "$TaxValue:" + quoTaxValue + "$HSNCode:"+prohsncode + "|";

                // Records are appended in cursor order, so the order of products in the payload
                // matches the order of the query result.
                finalproduct = finalproduct + finalproduct1;
                Log.e("PQID IS ::: ", "UUU  " + products.getString(products.getColumnIndex("QPSyncId")));

                Log.e("finalProduct is:", "finalProduct::: " + finalproduct);
                products.moveToNext();
            }
        }
    }

    /**
     * Builds finalcustom as {"SalesQuotesCustomFields":[...]}. Only non-empty fields and values
     * are put into each row object, and rows where all eight are empty are left out of the array.
     * finalcustom is rewritten on every row, so it ends up holding every kept row. If the cursor
     * is empty, finalcustom stays "".
     */
    public void customjson() {
        finalcustom = "";
        JSONArray customArray = new JSONArray();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        Cursor custmField = dataBaseHandler.getCustomFValue(quoteid);
        if (custmField.getCount() != 0) {
            for (int i = 0; i < custmField.getCount(); i++) {
                JSONObject customobject = new JSONObject();
                try {
                    String field1 = custmField.getString(custmField.getColumnIndex("Field1"));
                    if (!field1.equals("")) {
                        customobject.put("Field1", custmField.getString(custmField.getColumnIndex("Field1")));
                    }
                    String field2 = custmField.getString(custmField.getColumnIndex("Field2"));
                    if (!field2.equals("")) {
                        customobject.put("Field2", custmField.getString(custmField.getColumnIndex("Field2")));
                    }
                    String field3 = custmField.getString(custmField.getColumnIndex("Field3"));
                    if (!field3.equals("")) {
                        customobject.put("Field3", custmField.getString(custmField.getColumnIndex("Field3")));
                    }
                    String field4 = custmField.getString(custmField.getColumnIndex("Field4"));
                    if (!field4.equals("")) {
                        customobject.put("Field4", custmField.getString(custmField.getColumnIndex("Field4")));
                    }
                    String field1val = custmField.getString(custmField.getColumnIndex("Field1Value"));
                    if (!field1val.equals("")) {
                        customobject.put("Field1Value", custmField.getString(custmField.getColumnIndex("Field1Value")));
                    }
                    String field2val = custmField.getString(custmField.getColumnIndex("Field2Value"));
                    if (!field2val.equals("")) {
                        customobject.put("Field2Value", custmField.getString(custmField.getColumnIndex("Field2Value")));
                    }
                    String field3val = custmField.getString(custmField.getColumnIndex("Field3Value"));
                    if (!field3val.equals("")) {
                        customobject.put("Field3Value", custmField.getString(custmField.getColumnIndex("Field3Value")));
                    }
                    String field4val = custmField.getString(custmField.getColumnIndex("Field4Value"));
                    if (!field4val.equals("")) {
                        customobject.put("Field4Value", custmField.getString(custmField.getColumnIndex("Field4Value")));
                    }
                    // the row is added unless every field and value is empty
                    if (!(field1.equals("") & field2.equals("") & field3.equals("") & field4.equals("") & field1val.equals("") & field2val.equals("") & field3val.equals("") & field4val.equals(""))) {
                        customArray.put(customobject);
                        JSONObject mainobject = new JSONObject();
                        mainobject.put("SalesQuotesCustomFields",customArray);
                        finalcustom = mainobject.toString();
                        System.out.println("service and time");
                    } else {
                        JSONObject mainobject = new JSONObject();
                        mainobject.put("SalesQuotesCustomFields",customArray);
                        finalcustom = mainobject.toString();
                        System.out.println("service and time");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                custmField.moveToNext();
            }
        }
    }

    /**
     * Builds finalservice as {"Services":[...]}, with one object per expense or time row. The
     * wrapper is always written, so a quote with no rows gives an empty array.
     */
    public void serviceAndTimeData() {
        finalservice = "";
        JSONArray timefield = new JSONArray();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        Cursor expense_info = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (expense_info.getCount() != 0)

        {
            for (int i = 0; i < expense_info.getCount(); i++) {
                JSONObject jo_inside = new JSONObject();
                try {
                    jo_inside.put("ExpenseID", expense_info.getString(expense_info.getColumnIndex("ExpenseID")));
                    // StoreID comes from the store field, not from the row. It is the same for
                    // every entry and is null if store was never set.
                    jo_inside.put("StoreID", store);
                    jo_inside.put("Amount", expense_info.getString(expense_info.getColumnIndex("Amount")));
                    jo_inside.put("Category", expense_info.getString(expense_info.getColumnIndex("Category")));
                    // Rows of Type "T" are time entries. Their Notes become text such as "2 hrs @
                    // 50", built from Qty and Amount, in place of the stored notes.
                    if (expense_info.getString(expense_info.getColumnIndex("Type")).equals("T")) {
                        jo_inside.put("Notes", expense_info.getString(expense_info.getColumnIndex("Qty")) + " hrs @ " + expense_info.getString(expense_info.getColumnIndex("Amount")));
                    } else {
                        jo_inside.put("Notes", expense_info.getString(expense_info.getColumnIndex("Notes")));
                    }
                    jo_inside.put("QuoteID", quoteid);
                    jo_inside.put("Type", expense_info.getString(expense_info.getColumnIndex("Type")));
                    jo_inside.put("ExpenseDate", expense_info.getString(expense_info.getColumnIndex("ExpenseDate")));
                    jo_inside.put("CreatedBy", expense_info.getString(expense_info.getColumnIndex("CreatedBy")));
                    jo_inside.put("CreatedDate", expense_info.getString(expense_info.getColumnIndex("CreatedDate")));
                    jo_inside.put("ModifiedDate", expense_info.getString(expense_info.getColumnIndex("ModifiedDate")));
                    jo_inside.put("Qty", expense_info.getString(expense_info.getColumnIndex("Qty")));
                    jo_inside.put("IsDeleted", expense_info.getString(expense_info.getColumnIndex("IsDeleted")));
                    jo_inside.put("ExpSyncId", expense_info.getString(expense_info.getColumnIndex("ExpSyncId")));
                    jo_inside.put("Tax", expense_info.getString(expense_info.getColumnIndex("Tax")));

                    // TotalAmount = Amount * Qty + Amount * Tax / 100. The tax is taken on one
                    // unit's Amount, not on the line total. For example, Amount 50, Qty 2 and Tax
                    // 10 give 100 + 5 = 105. An empty Tax adds 0.
                    try {
                        float tot, amount = 0;
                        if (!expense_info.getString(expense_info.getColumnIndex("Tax")).equals("")) {
                            tot = Float.valueOf(expense_info.getString(expense_info.getColumnIndex("Amount")));
                            amount = tot * Float.valueOf(expense_info.getString(expense_info.getColumnIndex("Tax"))) / 100;
                        }

                        jo_inside.put("TotalAmount", Float.valueOf(expense_info.getString(expense_info.getColumnIndex("Amount"))) * Float.valueOf(expense_info.getString(expense_info.getColumnIndex("Qty"))) + amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jo_inside.put("Status", expense_info.getString(expense_info.getColumnIndex("Status")));
                    jo_inside.put("CustomerID", expense_info.getString(expense_info.getColumnIndex("CustomerID")));

                    timefield.put(jo_inside);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                expense_info.moveToNext();
            }
        }
        JSONObject mainobject = new JSONObject();
        try {
            System.out.println(timefield);
            mainobject.put("Services", timefield);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = mainobject.toString();
        System.out.println("service and time");
    }

    /**
     * Builds taxservice as {"Taxes":[...]}, with one object per sales-quote row. Each object
     * carries up to three named taxes, and the wrapper is always written even when the array is
     * empty.
     */
    public void taxData() {
        taxservice = "";
        JSONArray taxarray = new JSONArray();

        Cursor salesinfo = dataBaseHandler.getSalesQuotesValue(quoteid);

        if (salesinfo.getCount() != 0) {
            for (int i = 0; i < salesinfo.getCount(); i++) {
                JSONObject jo_inside = new JSONObject();
                try {
                    jo_inside.put("TaxName1", salesinfo.getString(salesinfo.getColumnIndex("TaxName")));
                    String tax1 = salesinfo.getString(salesinfo.getColumnIndex("SalesTax"));
                    // An empty rate is sent as "0.00", so every Tax1 to Tax3 field holds a numeric
                    // string.
                    if (tax1.isEmpty()) {
                        jo_inside.put("Tax1", "0.00");
                    } else {
                        jo_inside.put("Tax1", tax1);
                    }
                    // The stored flag "true" is sent as "1". Any other value, including "True", is
                    // sent as "0".
                    if (salesinfo.getString(salesinfo.getColumnIndex("Inclusive")).equals("true")) {
                        jo_inside.put("Inclusive", "1");
                    } else {
                        jo_inside.put("Inclusive", "0");
                    }
                    jo_inside.put("TaxName2", salesinfo.getString(salesinfo.getColumnIndex("TaxName2")));
                    String tax2 = salesinfo.getString(salesinfo.getColumnIndex("Tax2"));
                    if (tax2.isEmpty()) {
                        jo_inside.put("Tax2", "0.00");
                    } else {
                        jo_inside.put("Tax2", tax2);
                    }
                    if (salesinfo.getString(salesinfo.getColumnIndex("Inclusive2")).equals("true")) {
                        jo_inside.put("Inclusive2", "1");
                    } else {
                        jo_inside.put("Inclusive2", "0");
                    }
                    jo_inside.put("TaxName3", salesinfo.getString(salesinfo.getColumnIndex("TaxName3")));
                    String tax3 = salesinfo.getString(salesinfo.getColumnIndex("Tax3"));
                    if (tax3.isEmpty()) {
                        jo_inside.put("Tax3", "0.00");
                    } else {
                        jo_inside.put("Tax3", tax3);
                    }
                    if (salesinfo.getString(salesinfo.getColumnIndex("Inclusive3")).equals("true")) {
                        jo_inside.put("Inclusive3", "1");
                    } else {
                        jo_inside.put("Inclusive3", "0");
                    }
                    jo_inside.put("TaxType", salesinfo.getString(salesinfo.getColumnIndex("TaxType")));

                    taxarray.put(jo_inside);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                salesinfo.moveToNext();
            }

        }
        /**** Add tax data objects in parent json object ****/
        JSONObject mainobject = new JSONObject();
        try {
            System.out.println(taxarray);
            mainobject.put("Taxes", taxarray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = mainobject.toString();

    }
}
