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

/**
 * Activity that flattens one quote (quoteid) into the strings finalproduct, finalservice,
 * taxservice and finalcustom, adjusts product stock, and sends an SMS. Each builder reads quoteid
 * and must run after it is set.
 */
public class Invoice_List extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    DataBaseHandler dataBaseHandler;

    String finalproduct;
    String finalservice;

    String taxservice;
    String username;

    String finalcustom;

    String quoteid;
    String store;

    TextView strdate;
    TextView enddate;

    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();

    Boolean b = true;

    String createdDate, modifiedDate, stock, inventory, prodSyncId, actualProductPrice;
    String MeasureMent = "";
    String pdescription, prodimage;
    String VendorID;

    String emailto;

    String newstock;


    /**
     * Adds each quoted quantity back onto the product's stock, only for products whose Inventory
     * column is exactly "true". Stock and Qty must parse as integers or parseInt throws and the
     * remaining rows are left unchanged.
     */
    public void addstock() {
        Log.e("addstock:", "addstock");
        Cursor QuoteProductsQty = dataBaseHandler.getQuoteProductsQty(quoteid);
        // The loop reads before calling moveToNext, so it relies on the cursor already being on
        // its first row when returned.
        if (QuoteProductsQty.getCount() != 0) {
            for (int i = 0; i < QuoteProductsQty.getCount(); i++) {
                String Qty = QuoteProductsQty.getString(QuoteProductsQty.getColumnIndex("Qty"));
                String ProductID = QuoteProductsQty.getString(QuoteProductsQty.getColumnIndex("ProductID"));
                Cursor Product = dataBaseHandler.getProductValue(ProductID);
                if (Product.getCount() != 0) {
                    inventory = Product.getString(Product.getColumnIndex("Inventory"));
                    stock = Product.getString(Product.getColumnIndex("Stock"));
                    System.out.println("Qty abc:" + Qty);
                    System.out.println("stock abc:" + stock);
                    if (inventory.equals("true")) {
                        // A stock of 5 with a quoted Qty of 3 stores "8".
                        newstock = String.valueOf(Integer.parseInt(stock) + Integer.parseInt(Qty));
                        System.out.println("newstock abc:" + newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(ProductID, newstock);
                        System.out.println("result1 :" + result1);
                    }

                }
                QuoteProductsQty.moveToNext();
            }
        }
    }



    /**
     * Builds finalproduct as one record per quote product, each field written as Name:value,
     * fields joined by '$' and records ending in '|'. A value holding '$', ':' or '|' would break
     * that layout for whoever splits it.
     */
    public void productData() {
        finalproduct = "";
        Cursor QuoteProducts = dataBaseHandler.getQuoteProductsValue(quoteid);
        if (QuoteProducts.getCount() != 0) {
            for (int i = 0; i < QuoteProducts.getCount(); i++) {

                String ProductID = QuoteProducts.getString(QuoteProducts.getColumnIndex("ProductID"));
                Cursor Product = dataBaseHandler.getProductValue(ProductID);
                // When no product row matches, the fields keep the previous product's values, so
                // the record repeats the last known description, stock and price.
                if (Product.getCount() != 0) {
                    pdescription = Product.getString(Product.getColumnIndex("Description"));
                    createdDate = Product.getString(Product.getColumnIndex("CreatedDate"));
                    modifiedDate = Product.getString(Product.getColumnIndex("ModifiedDate"));
                    stock = Product.getString(Product.getColumnIndex("Stock"));
                    actualProductPrice = Product.getString(Product.getColumnIndex("ProductPrice"));
                    inventory = Product.getString(Product.getColumnIndex("Inventory"));
                    prodSyncId = Product.getString(Product.getColumnIndex("ProdSyncId"));
                    VendorID = Product.getString(Product.getColumnIndex("VendorID"));
                    MeasureMent = Product.getString(Product.getColumnIndex("MeasureMent"));
                    // VendorID is written as an empty string rather than the word "null"; the
                    // other product fields are not guarded this way.
                    if (VendorID == null) {
                        VendorID = "";
                    }
                }
                System.out.println("productData prodId :" + ProductID);
                Cursor productImageDetail = dataBaseHandler.getProductImgValue(ProductID);
                if (productImageDetail.getCount() != 0) {
                    prodimage = productImageDetail.getString(productImageDetail.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else {
                    // Reset so a product without an image does not inherit the previous one's
                    // path. It is then written as the text "null".
                    prodimage = null;
                }
                // ProductAmount is read from the column spelled TotatAmnt, and the key order here
                // is the order the record is written in.
                String productList = "QuoteID:" + quoteid + "$ProductCode:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("ProductCode")) + "$ProductName:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("ProductName")) + "$ProductPrice:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("ProductPrice")) + "$CostPrice:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("CostPrice")) + "$Qty:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("Qty")) + "$QuoteProductID:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("QuoteProductID")) + "$ProductID:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("ProductID")) + "$Discount:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("Discount")) + "$IsDeleted:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("IsDeleted")) + "$Markup:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("Markup")) + "$QPSyncId:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("QPSyncId")) + "$Tax:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("Tax")) + "$PDescription:" + pdescription + "$CreatedDate:" + createdDate + "$ModifiedDate:" + modifiedDate + "$Stock:" + stock + "$AllowInventory:" + inventory + "$ProdSyncId:" + prodSyncId + "$ProductAmount:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("TotatAmnt")) + "$ProductImagePath:" + prodimage + "$ActualProductPrice:" + actualProductPrice + "$MeasureMent:" + MeasureMent + "$VendorID:" + VendorID + "|";
                finalproduct = finalproduct + productList;
                Log.e("PQID IS ::: ", "UUU  " + QuoteProducts.getString(QuoteProducts.getColumnIndex("QPSyncId")));
                Log.e("finalProduct is:", "finalProduct::: " + finalproduct);
                QuoteProducts.moveToNext();
            }
        }
    }
    /**
     * Builds finalcustom as {"SalesQuotesCustomFields":[...]}. Blank fields are left out of each
     * object and a row with all eight fields blank adds no entry. With no rows, finalcustom stays
     * an empty string, not an empty JSON object.
     */
    public void customjson() {
        finalcustom = "";
        JSONArray ja = new JSONArray();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor CustomFValue = dataBaseHandler.getCustomFValue(quoteid);
        if (CustomFValue.getCount() != 0) {
            for (int i = 0; i < CustomFValue.getCount(); i++) {

                JSONObject Orders = new JSONObject();
                try {

                    String field1 = CustomFValue.getString(CustomFValue.getColumnIndex("Field1"));
                    // equals is called on the column value, so a null column throws a
                    // NullPointerException that the JSONException handler below does not catch.
                    if (!field1.equals(""))
                        Orders.put("Field1", CustomFValue.getString(CustomFValue.getColumnIndex("Field1")));
                    String field2 = CustomFValue.getString(CustomFValue.getColumnIndex("Field2"));
                    if (!field2.equals(""))
                        Orders.put("Field2", CustomFValue.getString(CustomFValue.getColumnIndex("Field2")));
                    String field3 = CustomFValue.getString(CustomFValue.getColumnIndex("Field3"));
                    if (!field3.equals(""))
                        Orders.put("Field3", CustomFValue.getString(CustomFValue.getColumnIndex("Field3")));
                    String field4 = CustomFValue.getString(CustomFValue.getColumnIndex("Field4"));
                    if (!field4.equals(""))
                        Orders.put("Field4", CustomFValue.getString(CustomFValue.getColumnIndex("Field4")));

                    String field1value = CustomFValue.getString(CustomFValue.getColumnIndex("Field1Value"));
                    if (!field1value.equals(""))
                        Orders.put("Field1Value", CustomFValue.getString(CustomFValue.getColumnIndex("Field1Value")));
                    String field2value = CustomFValue.getString(CustomFValue.getColumnIndex("Field2Value"));
                    if (!field2value.equals(""))
                        Orders.put("Field2Value", CustomFValue.getString(CustomFValue.getColumnIndex("Field2Value")));
                    String field3value = CustomFValue.getString(CustomFValue.getColumnIndex("Field3Value"));
                    if (!field3value.equals(""))
                        Orders.put("Field3Value", CustomFValue.getString(CustomFValue.getColumnIndex("Field3Value")));
                    String field4value = CustomFValue.getString(CustomFValue.getColumnIndex("Field4Value"));
                    if (!field4value.equals(""))
                        Orders.put("Field4Value", CustomFValue.getString(CustomFValue.getColumnIndex("Field4Value")));


                        // The non-short-circuit & evaluates every comparison, which gives the same
                        // result here since none has side effects.
                        if ((field1.equals("")) & (field2.equals("")) & (field3.equals("")) &
                                (field4.equals("")) & (field1value.equals("")) &
                                (field2value.equals("")) & (field3value.equals("")) &
                                (field4value.equals(""))) {

                            JSONObject Invoice = new JSONObject();
                            Invoice.put("SalesQuotesCustomFields", ja);
                            // finalcustom is rewritten on every row, so it ends up holding the
                            // array with all non-blank rows added so far.
                            finalcustom = Invoice.toString();
                            System.out.println("service and time");

                        } else   {

                            JSONObject Invoice = new JSONObject();
                            ja.put(Orders);
                            Invoice.put("SalesQuotesCustomFields", ja);
                            finalcustom = Invoice.toString();
                            System.out.println("service and time");

                        }
                    }
                    catch(JSONException e){
                        e.printStackTrace();
                    }
                CustomFValue.moveToNext();

            }
        }
    }

    /**
     * Builds finalservice as {"Services":[...]} with one object per expense row. With no rows it
     * is still {"Services":[]}.
     */
    public void serviceAndTimeData() {
        finalservice = "";
        JSONArray ja = new JSONArray();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor Expense = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (Expense.getCount() != 0) {
            for (int i = 0; i < Expense.getCount(); i++) {

                JSONObject Orders = new JSONObject();
                try {

                    Orders.put("ExpenseID", Expense.getString(Expense.getColumnIndex("ExpenseID")));
                    Orders.put("StoreID", store);
                    Orders.put("Amount", Expense.getString(Expense.getColumnIndex("Amount")));
                    Orders.put("Category", Expense.getString(Expense.getColumnIndex("Category")));

                    String type = Expense.getString(Expense.getColumnIndex("Type"));
                    // Type "T" marks a time entry, whose note reads as quantity times rate, for
                    // example "3 hrs @ 40". Other types use the category as the note.
                    if (type.equals("T"))
                        Orders.put("Notes", Expense.getString(Expense.getColumnIndex("Qty")) + " hrs @ " + Expense.getString(Expense.getColumnIndex("Amount")));
                    else
                        Orders.put("Notes", Expense.getString(Expense.getColumnIndex("Category")));

                    Orders.put("QuoteID", quoteid);
                    Orders.put("Type", Expense.getString(Expense.getColumnIndex("Type")));

                    Orders.put("ExpenseDate", Expense.getString(Expense.getColumnIndex("ExpenseDate")));
                    Orders.put("CreatedBy", Expense.getString(Expense.getColumnIndex("CreatedBy")));
                    Orders.put("CreatedDate", Expense.getString(Expense.getColumnIndex("CreatedDate")));
                    Orders.put("ModifiedDate", Expense.getString(Expense.getColumnIndex("ModifiedDate")));
                    Orders.put("Qty", Expense.getString(Expense.getColumnIndex("Qty")));
                    Orders.put("IsDeleted", Expense.getString(Expense.getColumnIndex("IsDeleted")));
                    Orders.put("ExpSyncId", Expense.getString(Expense.getColumnIndex("ExpSyncId")));

                    Orders.put("Tax", Expense.getString(Expense.getColumnIndex("Tax")));
                    // Its own try so that a blank or unparsable Amount or Qty drops only
                    // TotalAmount while the row is still added with its other fields.
                    try {
                        float taxAmmount = 0.0f;
                        if (!Expense.getString(Expense.getColumnIndex("Tax")).equals("")) {
                            float value = Float.valueOf(Expense.getString(Expense.getColumnIndex("Amount")));
                            float percentage = Float.valueOf(Expense.getString(Expense.getColumnIndex("Tax")));
                            // Tax is a percentage of the unit Amount, not of Amount times Qty.
                            // With Amount 40, Qty 3 and Tax 10 the tax is 4 and the total 124.
                            taxAmmount = (value * percentage) / 100;
                        }
                        float finalTotal = 0.0f;
                        finalTotal = Float.valueOf(Expense.getString(Expense.getColumnIndex("Amount"))) * Float.valueOf(Expense.getString(Expense.getColumnIndex("Qty")));
                        finalTotal = finalTotal + taxAmmount;

                        Orders.put("TotalAmount", finalTotal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Orders.put("Status", Expense.getString(Expense.getColumnIndex("Status")));
                    Orders.put("CustomerID", Expense.getString(Expense.getColumnIndex("CustomerID")));


                    ja.put(Orders);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Expense.moveToNext();

            }
        }
        JSONObject Invoice = new JSONObject();
        try {
            System.out.println(ja);
            Invoice.put("Services", ja);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = Invoice.toString();
        System.out.println("service and time");

    }

    /**
     * Builds taxservice as {"Taxes":[...]} with one object per sales quote row. Blank rates become
     * "0.00" and the inclusive flags become "1" only when the stored value is exactly "true".
     */
    public void taxData() {


        taxservice = "";
        JSONArray ja = new JSONArray();
        Cursor quotes = dataBaseHandler.getSalesQuotesValue(quoteid);
        if (quotes.getCount() != 0) {
            for (int i = 0; i < quotes.getCount(); i++) {

                JSONObject Orders = new JSONObject();
                try {
                    Orders.put("TaxName1", quotes.getString(quotes.getColumnIndex("TaxName")));
                    String sTax = quotes.getString(quotes.getColumnIndex("SalesTax"));
                    if (sTax.isEmpty())
                        Orders.put("Tax1", "0.00");
                    else
                        Orders.put("Tax1",sTax);

                    if (quotes.getString(quotes.getColumnIndex("Inclusive")).equals("true"))
                        Orders.put("Inclusive", "1");
                    else
                        Orders.put("Inclusive", "0");

                    Orders.put("TaxName2", quotes.getString(quotes.getColumnIndex("TaxName2")));
                    String tax2 = quotes.getString(quotes.getColumnIndex("Tax2"));
                    if(tax2.isEmpty())
                        Orders.put("Tax2", "0.00");
                    else
                        Orders.put("Tax2", tax2);

                    if (quotes.getString(quotes.getColumnIndex("Inclusive2")).equals("true"))
                        Orders.put("Inclusive2", "1");
                    else
                        Orders.put("Inclusive2", "0");

                    Orders.put("TaxName3", quotes.getString(quotes.getColumnIndex("TaxName3")));
                    String tax3 = quotes.getString(quotes.getColumnIndex("Tax3"));
                    if(tax3.isEmpty())
                        Orders.put("Tax3", "0.00");
                    else
                        Orders.put("Tax3",tax3 );
                    if (quotes.getString(quotes.getColumnIndex("Inclusive3")).equals("true"))
                        Orders.put("Inclusive3", "1");
                    else
                        Orders.put("Inclusive3", "0");

                    Orders.put("TaxType", quotes.getString(quotes.getColumnIndex("TaxType")));

                    ja.put(Orders);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                quotes.moveToNext();

            }
        }
        JSONObject Invoice = new JSONObject();
        try {
            System.out.println(ja);
            Invoice.put("Taxes", ja);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = Invoice.toString();

    }
    /**
     * The message argument is not used. The sent text is the invoicemail string followed by a
     * space and emailto.
     */
    private void sendSMS(String phoneNumber, String message) {
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);
        String msg = getResources().getString(R.string.invoicemail);
        msg += " " + emailto;
        // The sent and delivered intents use the string resources as their actions, and each
        // receiver's filter must use the same action to get the result.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), R.string.smssent, Toast.LENGTH_SHORT).show();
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
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        registerReceiver(new BroadcastReceiver() {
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
        }, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, msg, sentPI, deliveredPI);
    }

    //sets the start date label to tomorrow
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar now = Calendar.getInstance();
        // The clone is moved forward instead of now, so the instant that was read stays as it was.
        Calendar toBeEdited = (Calendar) now.clone();
        // Calendar.add rolls over month and year, so 12/31/2024 becomes 01/01/2025.
        toBeEdited.add(Calendar.DATE, 1);

        strdate.setText(sdf.format(toBeEdited.getTime()));
    }
    //sets the end date label to the current date plus two days
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar now = Calendar.getInstance();
        Calendar toBeEdited = (Calendar) now.clone();
        toBeEdited.add(Calendar.DATE, 2);

        enddate.setText(sdf.format(toBeEdited.getTime()));
    }

    //sets the start date label from myCalendar
    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        strdate.setText(sdf.format(myCalendar.getTime()));
    }
    //sets the end date label from myCalendar1
    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    /**
     * Falls back to "user" when no user name has been saved.
     */
    private void loadSavedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String name = preferences.getString("user", "user");
        username = name;
    }
}
