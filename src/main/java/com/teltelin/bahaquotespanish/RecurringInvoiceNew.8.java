package com.teltelin.bahaquotespanish;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.teltelin.bahaquote_database.DataBaseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds JSON strings for services, taxes and payments from the local database and keeps them in
 * the fields below.
 */
public class RecurringInvoiceNew extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    String username;
    DataBaseHandler dataBaseHandler;
    String paymentxml ;
    String taxservice;
    String finalservice;
    String store;
    /**
     * Builds {"Services":[...]} from the expense rows of one quote and stores it in finalservice.
     * If QuoteId is empty, finalservice keeps its earlier value.
     */
    public void serviceAndTimeDataMail(String QuoteId)
    {

        if(!QuoteId.equals(""))
        {
            JSONArray InvoiceArry = new JSONArray();
            Cursor cur11=dataBaseHandler.getExpenseMasterValue(QuoteId);

            if (cur11.getCount() !=0)
            {
                // Each pass reads the cursor's current row, then moves to the next one. That is
                // why moveToNext sits at the end of the loop body.
                for (int cnt=0; cnt < cur11.getCount(); cnt++)
                {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("ExpenseID", cur11.getString(cur11.getColumnIndex("ExpenseID")));
                        json.put("StoreID",store );
                        json.put("Amount",cur11.getString(cur11.getColumnIndex("Amount")));
                        json.put("Category",cur11.getString(cur11.getColumnIndex("Category")));
                        String type=cur11.getString(cur11.getColumnIndex("Type"));
                        // Time entries ("T") get notes such as "3 hrs @ 40", made from Qty and
                        // Amount. Every other type reuses Category as its notes.
                        if(type.equals("T"))
                        {
                            String ab=cur11.getString(cur11.getColumnIndex("Qty"))+" hrs @ "+cur11.getString(cur11.getColumnIndex("Amount"));
                            json.put("Notes",ab);
                        }
                        else
                        {
                            String ab=cur11.getString(cur11.getColumnIndex("Category"));
                            json.put("Notes",ab);
                        }

                        json.put("QuoteID", QuoteId);
                        json.put("Type",cur11.getString(cur11.getColumnIndex("Type")));
                        json.put("ExpenseDate",cur11.getString(cur11.getColumnIndex("ExpenseDate")));
                        json.put("CreatedBy",cur11.getString(cur11.getColumnIndex("CreatedBy")));
                        json.put("CreatedDate",cur11.getString(cur11.getColumnIndex("CreatedDate")));
                        json.put("ModifiedDate",cur11.getString(cur11.getColumnIndex("ModifiedDate")));
                        json.put("Qty",cur11.getString(cur11.getColumnIndex("Qty")));
                        json.put("IsDeleted",cur11.getString(cur11.getColumnIndex("IsDeleted")));
                        json.put("ExpSyncId",cur11.getString(cur11.getColumnIndex("ExpSyncId")));
                        json.put("Tax",cur11.getString(cur11.getColumnIndex("Tax")));

                        // Stays 0 when Tax is empty, so the total becomes just Amount × Qty.
                        float TaxValue=0;

                        try
                        {
                            if(!cur11.getString(cur11.getColumnIndex("Tax")).equals(""))
                            {
                                // The tax percentage is applied to Amount once, not to Amount ×
                                // Qty.
                                TaxValue=(Float.valueOf(cur11.getString(cur11.getColumnIndex("Amount")))* Float.valueOf(cur11.getString(cur11.getColumnIndex("Tax"))))/100;
                            }

                            // Worked example: Amount 50, Qty 2, Tax 10 gives TaxValue 5 and
                            // TotalAmount 105.0.
                            float TotalAmount=((Float.valueOf(cur11.getString(cur11.getColumnIndex("Amount")))* Float.valueOf(cur11.getString(cur11.getColumnIndex("Qty")))))+TaxValue;
                            json.put("TotalAmount",String.valueOf(TotalAmount));

                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }

                        json.put("Status",cur11.getString(cur11.getColumnIndex("Status")));
                        json.put("CustomerID",cur11.getString(cur11.getColumnIndex("CustomerID")));

                        InvoiceArry.put(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cur11.moveToNext();
                }
            }
            JSONObject jsonrem = new JSONObject();
            try {
                System.out.println(InvoiceArry);
                jsonrem.put("Services", InvoiceArry);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When there are no rows, this is {"Services":[]}.
            finalservice = jsonrem.toString();
            System.out.println("service and time");
        }
    }
    /**
     * Builds {"Taxes":[...]} for the quote read from getSalesQuotesValue and stores it in
     * taxservice.
     */
    public void taxData() {

        Log.e("taxData", "taxData");
        JSONArray PaymentArry = new JSONArray();

        Cursor cur=dataBaseHandler.getSalesQuotesValue();
        // Stays empty when there is no sales quote row, and the empty ID is still passed to the
        // tax query.
        String QuoteId="";
        if(cur.getCount()!=0)
        {
            QuoteId=cur.getString(cur.getColumnIndex("QuoteID"));
        }
        Cursor cursor2 = dataBaseHandler.getSalesQuotesRECValue(QuoteId);
        if (cursor2.getCount() !=0)
        {
            for (int cnt=0; cnt < cursor2.getCount(); cnt++)
            {

                JSONObject json = new JSONObject();
                try {
                    json.put("TaxName1",cursor2.getString(cursor2.getColumnIndex("TaxName")));
                    String TaxName=cursor2.getString(cursor2.getColumnIndex("SalesTax"));
                    // An empty rate is sent as "0.00" rather than as an empty string. The same
                    // rule applies to Tax2 and Tax3.
                    if(TaxName.isEmpty())
                    {
                        json.put("Tax1","0.00");
                    }
                    else
                    {
                        json.put("Tax1",cursor2.getString(cursor2.getColumnIndex("SalesTax")));
                    }
                    String ab=cursor2.getString(cursor2.getColumnIndex("Inclusive"));
                    // Only the exact text "true" maps to "1". Any other value, including "1",
                    // becomes "0". Inclusive2 and Inclusive3 follow the same rule.
                    if(ab.equals("true"))
                    {
                        json.put("Inclusive","1");
                    }
                    else
                    {
                        json.put("Inclusive","0");
                    }
                    json.put("TaxName2",cursor2.getString(cursor2.getColumnIndex("TaxName2")));
                    String TaxName2=cursor2.getString(cursor2.getColumnIndex("Tax2"));
                    if(TaxName2.isEmpty())
                    {
                        json.put("Tax2","0.00");
                    }
                    else
                    {
                        json.put("Tax2",cursor2.getString(cursor2.getColumnIndex("Tax2")));
                    }

                    String ab1=cursor2.getString(cursor2.getColumnIndex("Inclusive2"));
                    if(ab1.equals("true"))
                    {
                        json.put("Inclusive2","1");
                    }
                    else
                    {
                        json.put("Inclusive2","0");
                    }

                    json.put("TaxName3",cursor2.getString(cursor2.getColumnIndex("TaxName3")));
                    String TaxName3=cursor2.getString(cursor2.getColumnIndex("Tax3"));
                    if(TaxName3.isEmpty())
                    {
                        json.put("Tax3","0.00");
                    }
                    else
                    {
                        json.put("Tax3",cursor2.getString(cursor2.getColumnIndex("Tax3")));
                    }

                    String ab2=cursor2.getString(cursor2.getColumnIndex("Inclusive3"));
                    if(ab2.equals("true"))
                    {
                        json.put("Inclusive3","1");
                    }
                    else
                    {
                        json.put("Inclusive3","0");
                    }

                    json.put("TaxType",cursor2.getString(cursor2.getColumnIndex("TaxType")));
                    PaymentArry.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor2.moveToNext();
            }
        }
        JSONObject jsonrem = new JSONObject();
        try {
            System.out.println(PaymentArry);
            jsonrem.put("Taxes", PaymentArry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = jsonrem.toString();
    }
    /**
     * Builds {"Payments":[...]} for the current sales quote and stores it in paymentxml.
     */
    public void paymentData() {

        Log.e("paymentData", "paymentData");
        JSONArray PaymentArry = new JSONArray();

        Cursor cursor3;
        Cursor cur=dataBaseHandler.getSalesQuotesValue();
        // Empty when getSalesQuotesValue returns no rows. In that case the payment lookup runs
        // with an empty ID.
        String QuoteId="";
        if(cur.getCount()!=0)
        {
            QuoteId=cur.getString(cur.getColumnIndex("QuoteID"));
        }
        cursor3 = dataBaseHandler.getSOPaymentsValue2(QuoteId);
        if (cursor3.getCount() !=0)
        {
            for (int cnt=0; cnt < cursor3.getCount(); cnt++)
            {
                JSONObject json = new JSONObject();
                try {
                    json.put("PaymentAmount",cursor3.getString(cursor3.getColumnIndex("PaymentAmount")));
                    json.put("PaymentMethod", cursor3.getString(cursor3.getColumnIndex("PaymentMethod")));
                    json.put("PaymentDate",cursor3.getString(cursor3.getColumnIndex("PaymentDate")));
                    json.put("Notes",cursor3.getString(cursor3.getColumnIndex("Notes")));
                    json.put("CreatedDate",cursor3.getString(cursor3.getColumnIndex("CreatedDate")));
                    String ab=cursor3.getString(cursor3.getColumnIndex("IsDeleted"));
                    // IsDeleted is sent as "1" only for the exact text "true", and as "0" for
                    // everything else.
                    if(ab.equals("true"))
                    {
                        json.put("IsDeleted","1");
                    }
                    else
                    {
                        json.put("IsDeleted","0");
                    }
                    PaymentArry.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor3.moveToNext();
            }
        }
        JSONObject jsonrem = new JSONObject();
        try {
            System.out.println(PaymentArry);
            jsonrem.put("Payments", PaymentArry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Overwritten on every call, even when the result is an empty payment list.
        paymentxml = jsonrem.toString();
        System.out.println("Payment Data");
    }



    /**
     * Reads the stored user name from the default preferences, falling back to "user" when the
     * "user" key is missing.
     */
    private void loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RecurringInvoiceNew.this);
        username = sharedPreferences.getString("user", "user");

    }


}
