package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.printer.NewActivity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutBoxPending extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    DataBaseHandler dataBaseHandler;
    String companyname, quoteid,
            subject, cadd2, cname, cphone, cEmail, czipcode, cadd, stage, cexpirydate,
            csubtotal, shiptotal, ctaxper, ctaxtotal, grandtotal, discountmain, ponumber, salesOrderDate, dueDate, gateway,
            currencyValue, createBy, discription, invoiceid, cproductcode,
            cproductname, orderNo, result, paybalance, payrecived, term;
    ProgressDialog proDialog;
    int prono;
    String disAmount = "";
    String disType = "";
    String count = "20";

    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    String custId = "";

    String taxname, taxname2, taxname3, inclusive, inclusive2, inclusive3, tax2, tax3, taxtype;
    String filePathName;
    String cusfield1, cusfield2, cusfield3, cusfield4;
    String cusfield1value, cusfield2value, cusfield3value, cusfield4value, getcusvalue, getcuscheck;
    String getcustomerSign;

    public void onDoubleTap() {

    }


    String paycreditamt;
    String invoiceLocationxml;
    /**
     * This builds the JSON upload for the location rows of the current quoteid and stores it in
     * invoiceLocationxml.
     */
    public void InvoiceLocationXML() {
        invoiceLocationxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.MailSalLocation(quoteid);
        // With no rows the array stays empty, but the wrapper object below is still built.
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject obj = new JSONObject();
                try {
                    // Each row is read before moveToNext, so the cursor returned by
                    // MailSalLocation must already sit on its first row.
                    obj.put("LOID", c.getString(c.getColumnIndex("LOID")));
                    String qutid = c.getString(c.getColumnIndex("QuoteID"));
                    Cursor custvalue = dataBaseHandler.getSalesQuteid(qutid);
                    // The server expects the quote's sync id, not the local QuoteID. An empty
                    // string is sent when no sales quote matches.
                    obj.put("QuoteID", (custvalue.getCount() != 0 ? custvalue.getString(custvalue.getColumnIndex("SQSyncId")) : ""));
                    obj.put("longitude", c.getString(c.getColumnIndex("longitude")));
                    obj.put("latitude", c.getString(c.getColumnIndex("latitude")));
                    obj.put("Address", c.getString(c.getColumnIndex("Address")));
                    obj.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    obj.put("UserID", c.getString(c.getColumnIndex("UserID")));
                    obj.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    obj.put("SyncType", c.getString(c.getColumnIndex("SyncType")));
                    obj.put("LocationSyncID", c.getString(c.getColumnIndex("LocationSyncID")));
                    obj.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    obj.put("IsDeleted", c.getString(c.getColumnIndex("IsDeleted")));
                    jsonArray.put(obj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This advance sits outside the try, so a row whose JSON fails is skipped and the
                // loop still moves on; no row is read twice.
                c.moveToNext();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            // Exceptions while wrapping the array are passed to mMail and printed; the payload is
            // still serialized afterwards.
            System.out.println(jsonArray);
            jsonObject.put("InvoiceLocation", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        // The result is always an object keyed "InvoiceLocation", giving {"InvoiceLocation":[]}
        // when nothing is pending. It is cleared first so a failed build never leaves the previous
        // payload.
        invoiceLocationxml = jsonObject.toString();
    }
    String salesTerixml;
    public void SalesTerritoryUploadXML() {
        salesTerixml = "";
        JSONArray jsonArray = new JSONArray();
        // The same query method serves both tables; the string picks which one. "SalesTerritory"
        // rows are sent as stored, with no id translation.
        Cursor c = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject obj = new JSONObject();
                try {

                    obj.put("TerID", c.getString(c.getColumnIndex("TerID")));
                    obj.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    obj.put("UserID", c.getString(c.getColumnIndex("UserID")));
                    obj.put("TerName", c.getString(c.getColumnIndex("TerName")));
                    obj.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    obj.put("TerSyncID", c.getString(c.getColumnIndex("TerSyncID")));
                    obj.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    obj.put("isDeleted", c.getString(c.getColumnIndex("isDeleted")));
                    obj.put("SyncType", c.getString(c.getColumnIndex("SyncType")));
                    obj.put("Terlatitude", c.getString(c.getColumnIndex("Terlatitude")));
                    obj.put("Terlongitude", c.getString(c.getColumnIndex("Terlongitude")));
                    jsonArray.put(obj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            System.out.println(jsonArray);
            jsonObject.put("SalesTerritory", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        // The result always holds the "SalesTerritory" key, with an empty array when the cursor
        // has no rows.
        salesTerixml = jsonObject.toString();
    }
    String Terimappingxml;
    public void TerritoryCustomerMappingUploadXML() {
        Terimappingxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("TerMapID", c.getString(c.getColumnIndex("TerMapID")));
                    obj.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    obj.put("UserID", c.getString(c.getColumnIndex("UserID")));
                    String getTerritoryID = c.getString(c.getColumnIndex("TerID"));

                    Cursor tcusid = dataBaseHandler.getSaleTeriID(getTerritoryID);
                    // The local territory id is swapped for the territory's TerSyncID. An empty
                    // string is sent when the territory is not found locally.
                    obj.put("TerID", (tcusid.getCount() != 0 ? tcusid.getString(tcusid.getColumnIndex("TerSyncID")) : ""));

                    String castid1 = c.getString(c.getColumnIndex("CustID"));
                    Cursor custvalue1 = dataBaseHandler.getCustomerValue(castid1);
                    // The local customer id is swapped for CustSyncId in the same way. An empty
                    // string is sent when the customer is not found.
                    obj.put("CustID", (custvalue1.getCount() != 0 ? custvalue1.getString(custvalue1.getColumnIndex("CustSyncId")) : ""));
                    obj.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    obj.put("TerMapSyncID", c.getString(c.getColumnIndex("TerMapSyncID")));
                    obj.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    obj.put("isDeleted", c.getString(c.getColumnIndex("isDeleted")));
                    obj.put("SyncType", c.getString(c.getColumnIndex("SyncType")));
                    jsonArray.put(obj);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            System.out.println("TerritoryCustomerMapping" + jsonArray);
            jsonObject.put("TerritoryCustomerMapping", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        // The result always holds the "TerritoryCustomerMapping" key, even with no rows.
        Terimappingxml = jsonObject.toString();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    /**
     * Only the progress dialog is set up here. The background step returns null and there is no
     * post-execute step.
     */
    class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... e) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            // The dialog is stored in the shared field, so a second task replaces the first task's
            // reference.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be dismissed by the user. Only code closes it.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // The screen is locked to portrait while the dialog is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            proDialog.show();
        }
    }

    /**
     * The task loads the quote's products and expenses from the local database, then opens
     * NewActivity with them and the quote fields as extras.
     */
    class Bluetoothprint extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... e) {
            // This returns the field result unchanged; onPostExecute does not use its argument.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result2) {
            System.out.println("onpost");
            proDialog.dismiss();
            // All lists are recreated before reading, so printing again does not append to the
            // last run's rows.
            try {
                Productcode = new ArrayList<String>();
                PnEId = new ArrayList<String>();
                Productid = new ArrayList<String>();
                Productname = new ArrayList<String>();
                Productnote = new ArrayList<String>();
                Productqty = new ArrayList<String>();
                Producttax = new ArrayList<String>();
                Productprice = new ArrayList<String>();
                Productgrandtotal = new ArrayList<String>();
                QuoteProductid = new ArrayList<String>();
                Productidnew = new ArrayList<String>();
                Productqtynew = new ArrayList<String>();
                Cursor qtyvalue = dataBaseHandler.getQuoteProductsQty(quoteid);
                if (qtyvalue.getCount() != 0) {
                    for (int i = 0; i < qtyvalue.getCount(); i++) {
                        // ProductID and Qty come from a separate query and travel as their own
                        // pair of lists, apart from the main product lists.
                        Productidnew.add(qtyvalue.getString(qtyvalue.getColumnIndex("ProductID")));
                        Productqtynew.add(qtyvalue.getString(qtyvalue.getColumnIndex("Qty")));
                        qtyvalue.moveToNext();
                    }
                }

                Cursor custvalue = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (custvalue.getCount() != 0) {
                    for (int i = 0; i < custvalue.getCount(); i++) {
                        Productprice.add(custvalue.getString(custvalue.getColumnIndex("ProductPrice")));
                        // PnEId holds the QuoteProductID, while QuoteProductid below receives
                        // ProductCode. The receiving screen reads them under these extra names.
                        PnEId.add(custvalue.getString(custvalue.getColumnIndex("QuoteProductID")));
                        Productcode.add(custvalue.getString(custvalue.getColumnIndex("ProductCode")));
                        QuoteProductid.add(custvalue.getString(custvalue.getColumnIndex("ProductCode")));
                        Productid.add(custvalue.getString(custvalue.getColumnIndex("ProductID")));
                        Productname.add(custvalue.getString(custvalue.getColumnIndex("ProductName")));
                        Productnote.add("");
                        Productqty.add(custvalue.getString(custvalue.getColumnIndex("Qty")));
                        Producttax.add(custvalue.getString(custvalue.getColumnIndex("Tax")));
                        Productgrandtotal.add(custvalue.getString(custvalue.getColumnIndex("TotatAmnt")));
                        custvalue.moveToNext();
                    }
                    // prono counts product rows only; expense rows added below are not included.
                    // If there are no product rows it keeps its earlier value.
                    prono = custvalue.getCount();
                }
                // Service, time and expense entries are appended after the products, so index i
                // lines up across the lists. Products come first, then expenses.
                custvalue = dataBaseHandler.getExpenseMasterValue(quoteid);
                if (custvalue.getCount() != 0) {
                    for (int i = 0; i < custvalue.getCount(); i++) {
                        String ftype = custvalue.getString(custvalue.getColumnIndex("Type"));

                        // The type letter becomes a fixed code and id: "S" gives Service, "T"
                        // gives Time and "E" gives Expense. Only expenses carry their Notes.
                        if (ftype.equals("S")) {
                            Productcode.add("Service");
                            QuoteProductid.add("Service");
                            Productid.add("Service");
                            Productnote.add("");

                        } else if (ftype.equals("T")) {
                            Productcode.add("Time");
                            QuoteProductid.add("Time");
                            Productid.add("Time");
                            Productnote.add("");
                        } else if (ftype.equals("E")) {
                            Productcode.add("Expense");
                            QuoteProductid.add("Expense");
                            Productid.add("Expense");
                            Productnote.add(custvalue.getString(custvalue.getColumnIndex("Notes")));
                        }

                        PnEId.add(custvalue.getString(custvalue.getColumnIndex("ExpenseID")));
                        Productprice.add(custvalue.getString(custvalue.getColumnIndex("Amount")));

                        Productname.add(custvalue.getString(custvalue.getColumnIndex("Category")));
                        Productqty.add(custvalue.getString(custvalue.getColumnIndex("Qty")));
                        Producttax.add(custvalue.getString(custvalue.getColumnIndex("Tax")));
                        try {
                            float prosubtotal = 0;
                            // The line total is Amount × Qty plus one unit's tax, Amount × Tax /
                            // 100. For example, Amount 10, Qty 3 and Tax 5 give 30 + 0.5 = 30.5.
                            // An empty Tax adds 0.
                            prosubtotal = (((!custvalue.getString(custvalue.getColumnIndex("Tax")).equals("")) ? (Float.valueOf(custvalue.getString(custvalue.getColumnIndex("Amount"))) * Float.valueOf(custvalue.getString(custvalue.getColumnIndex("Tax"))) / 100) : 0) + (Float.valueOf(custvalue.getString(custvalue.getColumnIndex("Amount"))) * Float.valueOf(custvalue.getString(custvalue.getColumnIndex("Qty")))));
                            Productgrandtotal.add(String.valueOf(prosubtotal));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        custvalue.moveToNext();
                    }

                }


            } catch (Exception e) {
                // On failure the intent below is still started, carrying whatever the lists held
                // when the error occurred.
                proDialog.dismiss();
                e.printStackTrace();
            }

            Intent intent = new Intent(getActivity(), NewActivity.class);
            intent.putExtra("company", companyname);
            // These casts hold because every list field is only ever assigned an ArrayList.
            intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
            intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
            intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
            intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);

            intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
            intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
            intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
            intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
            intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
            intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);

            intent.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
            intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);

            intent.putExtra("cname", cname);
            intent.putExtra("cmail", cEmail);
            intent.putExtra("czipcode", czipcode);
            intent.putExtra("cadd", cadd);
            intent.putExtra("cadd2", cadd2);
            intent.putExtra("cphone", cphone);
            intent.putExtra("csub", subject);
            intent.putExtra("cquotestage", stage);
            intent.putExtra("cquoteterms", term);
            intent.putExtra("cexpirydate", cexpirydate);
            intent.putExtra("cproductcode", cproductcode);
            intent.putExtra("cproductname", cproductname);
            intent.putExtra("csubtotal", csubtotal);
            intent.putExtra("cshiptotal", shiptotal);
            intent.putExtra("ctaxper", ctaxper);
            intent.putExtra("ctaxtotal", ctaxtotal);
            intent.putExtra("cgranttotal", grandtotal);
            intent.putExtra("cdiscount", discountmain);
            intent.putExtra("quoteid", quoteid);
            // The same quote id is sent under both "quoteid" and "quote".
            intent.putExtra("quote", quoteid);
            intent.putExtra("invoiceid", invoiceid);
            System.out.println("Invoice_Unpaidlist custId :" + custId);
            intent.putExtra("cdate", salesOrderDate);
            // The balance is sent under both "paybalance" and "balance".
            intent.putExtra("paybalance", paybalance);
            intent.putExtra("cusid", custId);
            intent.putExtra("ponumber", ponumber);
            intent.putExtra("balance", paybalance);
            intent.putExtra("recived", payrecived);

            intent.putExtra("order", orderNo);
            intent.putExtra("cdiscription", discription);
            // prono is sent as a String, not an int.
            intent.putExtra("prono", String.valueOf(prono));
            intent.putExtra("dueDate", dueDate);
            intent.putExtra("isPaymentGatwaySelected", gateway);

            intent.putExtra("currencyValue", currencyValue);
            intent.putExtra("createBy", createBy);

            intent.putExtra("taxname", taxname);
            intent.putExtra("inclusive", inclusive);
            intent.putExtra("taxname2", taxname2);
            intent.putExtra("tax2", tax2);
            intent.putExtra("inclusive2", inclusive2);
            intent.putExtra("taxname3", taxname3);
            intent.putExtra("tax3", tax3);
            intent.putExtra("inclusive3", inclusive3);
            intent.putExtra("taxtype", taxtype);
            intent.putExtra("filePath", filePathName);
            intent.putExtra("getcustomerSign", getcustomerSign);
            intent.putExtra("cusfield1", cusfield1);
            intent.putExtra("cusfield2", cusfield2);
            intent.putExtra("cusfield3", cusfield3);
            intent.putExtra("cusfield4", cusfield4);
            intent.putExtra("cusfield1value", cusfield1value);
            intent.putExtra("cusfield2value", cusfield2value);
            intent.putExtra("cusfield3value", cusfield3value);
            intent.putExtra("cusfield4value", cusfield4value);
            intent.putExtra("getcuscheck", getcuscheck);
            intent.putExtra("getcusvalue", getcusvalue);
            intent.putExtra("paycreditamt", paycreditamt);
            intent.putExtra("disAmount", disAmount);
            intent.putExtra("disType", disType);

            startActivity(intent);
        }
    }
}
