/*
 * Shows one customer's payments in a list read from the local database. The user can filter them
 * by a search word, open one payment's details and delete it. Each onResume starts the paymentlist
 * task, whose onPostExecute runs the query chosen by searchintent and fills rowItems through the
 * adapter. onItemClick repeats the same query to find the tapped row, so list position and cursor
 * row must line up. Deleting a payment recomputes the invoice balance, updates the invoice status,
 * sets a result for the caller and reloads the list by calling onResume again.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class Payment_List extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    DataBaseHandler dataBaseHandler;
    ImageButton search, AddQuote;
    /**
     * CustomerId comes from the launching intent's CustId extra. orderPaymentID and
     * quoteIDToDeleted are set by onItemClick for the tapped row and read later by that dialog's
     * delete button.
     */
    String CustomerId, symbol, format, orderPaymentID, quoteIDToDeleted;
    /**
     * Store, user and formatting settings are loaded from the default shared preferences. format,
     * thoushand and place go to FormatList.numberformat, and dateformat goes to
     * FormatList.dateformat. searchword holds the trimmed text from the search dialog.
     */
    String store, userid, thoushand, dateformat, place, spin, colName, searchword;
    HttpClient httpClient;
    Button home;
    ProgressDialog proDialog;
    String result;
    App_Url appurl = App_Url.getInstance();
    /**
     * This is the adapter's backing list. onResume replaces it with a new empty list each time,
     * and onPostExecute appends one Payment_model per payment row.
     */
    List<Payment_model> rowItems;
    ListView listView;
    Payment_listview_Adapter adapter;
    MyApp app = MyApp.getInstance();
    Context context = this;
    String amountTotal = "";
    String paybalance = "";
    String payrecived = "";
    /**
     * The search dialog sets this to "search" and onRestart clears it. While it equals "search",
     * both the list and the detail dialog query searchPayments instead of
     * getSalesQuotesPaymentValue.
     */
    String searchintent = "";
    EditText searchedit;
    List<PaymentListModel> paymentListModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_paymentlist);
        try {
            Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            dataBaseHandler = new DataBaseHandler(this);
            // Every later query, status update and delete goes through the instance that open()
            // returns.
            dataBaseHandler = dataBaseHandler.open();
            loadPreferences();
            Intent intent = getIntent();
            // This is null if the intent has no CustId extra, and it is passed unchanged to each
            // payment query.
            CustomerId = intent.getStringExtra("CustId");
            listView = (ListView) findViewById(R.id.listpayment);
            search = (ImageButton) findViewById(R.id.searchqoutelist);
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new dialog is built on each tap of the search button, and searchedit is
                    // reassigned to its text field so the inner listener reads the dialog that is
                    // showing.
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.payment_search);
                    dialog.setTitle(R.string.Search);
                    Button searchbutton = (Button) dialog.findViewById(R.id.search_button);
                    searchedit = (EditText) dialog.findViewById(R.id.searchtext);
                    searchbutton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            searchword = searchedit.getText().toString().trim();

                            dialog.dismiss();
                            searchintent = "search";
                            // Calling onResume directly reloads the list through searchPayments,
                            // because searchintent is now "search". It also starts a new task and
                            // replaces the adapter and rowItems.
                            onResume();
                        }

                    });

                    dialog.show();

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * onRestart runs before onResume when the activity comes back from being stopped. Clearing
     * searchintent here makes that reload show the full, unfiltered payment list again.
     */
    protected void onRestart() {
        super.onRestart();
        System.out.println("onRestart");
        searchintent = "";
    }

    /**
     * Each missing preference is read as null. The currency symbol is also handed to the MyApp
     * singleton through setCurrency.
     */
    private void loadPreferences() {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);
        store = settings.getString("storeid", null);
        userid = settings.getString("userid", null);
        symbol = settings.getString("currency", null);
        format = settings.getString("format", null);
        thoushand = settings.getString("thoushand", null);
        place = settings.getString("place", null);
        dateformat = settings.getString("dateformat", null);
        app.setCurrency(symbol);

    }

    /**
     * Returns true only when an active network exists and reports both available and connected.
     * The null check comes first because getActiveNetworkInfo returns null when no network is
     * active.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Shows a non-cancelable spinner while it runs. The background step only returns the result
     * field, and the list is built from the local database in onPostExecute on the UI thread.
     */
    class paymentlist extends AsyncTask<String, Integer, String> {
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.PaymentList);
            proDialog.setMessage(("Loading..."));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("onPost is called", "$$$$$$$$$$$$$%");
            proDialog.dismiss();
            Cursor cursor = null;
            try {
                // searchintent picks the query here. onItemClick makes the same choice again, so a
                // tapped position maps to the same row.
                if (searchintent.equals("search")) {
                    cursor = dataBaseHandler.searchPayments(searchword, CustomerId);
                } else {
                    cursor = dataBaseHandler.getSalesQuotesPaymentValue(CustomerId);
                }
                // An empty cursor shows a toast instead of rows. The adapter is still set below,
                // so the list appears empty.
                if (cursor.getCount() != 0) {

                    // Each pass reads the cursor's current row and advances with moveToNext at the
                    // end, so list row i comes from cursor row i.
                    for (int i = 0; i < (cursor.getCount()); i++) {
                        Payment_model item = new Payment_model();
                        item.setPaymentdate(cursor.getString(cursor.getColumnIndex("PaymentDate")));
                        item.setRecieved(FormatList.numberformat(cursor.getString(cursor.getColumnIndex("PaymentAmount")),
                                format, thoushand, place));
                        item.setPaymentdateformat(dateformat);
                        String quoteID = cursor.getString(cursor.getColumnIndex("QuoteID"));
                        // A second query by QuoteID supplies the invoice fields for this payment.
                        // If it returns no rows, the item keeps only the date, received amount and
                        // date format, and its currency, order number, total and company stay
                        // null.
                        Cursor mcursor = dataBaseHandler.getAllPaymentsValue(quoteID);
                        if (mcursor.getCount() != 0) {
                            item.setPaymentcurrency(mcursor.getString(mcursor.getColumnIndex("Currency")));
                            // A non-empty CustomInvoiceNo is used as is. Otherwise QuoteNo gets a
                            // prefix by SyncType: for example, QuoteNo "15" with SyncType "O"
                            // gives "QO15", and any other SyncType gives "QW15".
                            if (mcursor.getString(mcursor.getColumnIndex("CustomInvoiceNo")).isEmpty() == false) {
                                item.setOrderno(mcursor.getString(mcursor.getColumnIndex("CustomInvoiceNo")));
                            } else if (mcursor.getString(mcursor.getColumnIndex("SyncType")).equals("O")) {
                                item.setOrderno("QO" + mcursor.getString(mcursor.getColumnIndex("QuoteNo")));
                            } else {
                                item.setOrderno("QW" + mcursor.getString(mcursor.getColumnIndex("QuoteNo")));
                            }
                            item.setTotal(FormatList.numberformat(mcursor.getString(mcursor.getColumnIndex("GrandTotal")),
                                    format, thoushand, place));
                            item.setCompanyname(mcursor.getString(mcursor.getColumnIndex("CusName")));
                        }
                        // The cursor is closed on every pass, with or without rows, so the per-row
                        // lookups leave no cursor open.
                        mcursor.close();
                        rowItems.add(item);
                        cursor.moveToNext();

                    }
                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.PaymentNotRecieved, Toast.LENGTH_SHORT).show();
                }
                // Setting the adapter again makes the list show the rows just added to rowItems.
                listView.setAdapter(adapter);


            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // execute returns at once. onPostExecute runs on the UI thread only after this
            // onResume returns, so it fills the fresh rowItems and adapter created on the next
            // lines.
            new paymentlist().execute(store);
            rowItems = null;
            rowItems = new ArrayList<Payment_model>();
            adapter = new Payment_listview_Adapter(
                    this, R.layout.payment_list_row,
                    rowItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a details dialog for the tapped payment by re-running the list's query and stopping
     * at row pos. It stores the row's OrderPaymentID and QuoteID in fields so the delete button
     * can use them after this method returns.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int pos, long arg3) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.payment_details);
            dialog.setTitle(R.string.Payment);
            System.out.println("121");
            Log.e("On Click is called", "@@@@@@@@@@@@@@");
            TextView receiveamount = (TextView) dialog.findViewById(R.id.receiveamount);
            TextView balanceamount = (TextView) dialog.findViewById(R.id.balanceamount);
            TextView totalamount = (TextView) dialog.findViewById(R.id.totalamount);
            TextView amounttype = (TextView) dialog.findViewById(R.id.amounttype);
            TextView amountdate = (TextView) dialog.findViewById(R.id.amountdate);
            TextView paynotes = (TextView) dialog.findViewById(R.id.paynotes);
            final Button delete = (Button) dialog.findViewById(R.id.deletamount);
            final Button cancel = (Button) dialog.findViewById(R.id.cancelamount);

            Cursor cursor;
            if (searchintent.equals("search")) {
                System.out.println("search list");
                cursor = dataBaseHandler.searchPayments(searchword, CustomerId);
            } else {
                System.out.println("general list");
                cursor = dataBaseHandler.getSalesQuotesPaymentValue(CustomerId);
            }
            if (cursor.getCount() != 0) {

                // Every row is walked, but the views are filled only at i == pos. For the right
                // payment to show, the row order must match the list built in onPostExecute.
                for (int i = 0; i < (cursor.getCount()); i++) {

                    if (i == pos) {
                        String receive = cursor.getString(cursor.getColumnIndex("PaymentAmount"));
                        String paymentDate = cursor.getString(cursor.getColumnIndex("PaymentDate"));
                        String note = cursor.getString(cursor.getColumnIndex("Notes"));
                        String type = cursor.getString(cursor.getColumnIndex("PaymentMethod"));
                        // This local symbol holds the row's Currency column and shadows the
                        // preference field for the labels below.
                        String symbol = cursor.getString(cursor.getColumnIndex("Currency"));
                        String totalAmount = cursor.getString(cursor.getColumnIndex("GrandTotal"));
                        orderPaymentID = cursor.getString(cursor.getColumnIndex("OrderPaymentID"));
                        quoteIDToDeleted = cursor.getString(cursor.getColumnIndex("QuoteID"));
                        // The balance is the invoice grand total minus this one payment, computed
                        // as a float. For example, GrandTotal "100.5" and PaymentAmount "40" give
                        // "60.5", which numberformat then formats. A non-numeric value throws
                        // NumberFormatException, which the outer catch handles, and the dialog is
                        // never shown.
                        String balance = String.valueOf((Float.valueOf(totalAmount)) - Float.valueOf(receive));
                        receiveamount.setText(symbol + " "
                                + FormatList.numberformat(receive, format, thoushand, place));
                        balanceamount.setText(symbol + " "
                                + FormatList.numberformat(balance, format, thoushand, place));
                        totalamount.setText(symbol + " "
                                + FormatList.numberformat(totalAmount, format, thoushand, place));
                        amountdate.setText(FormatList.dateformat(dateformat, paymentDate));
                        paynotes.setText(note);
                        amounttype.setText(type);
                    }
                    cursor.moveToNext();
                }
            }
            final Dialog dialogoption = dialog;
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Log.e("DELETE IS CALLED", "@@@@@@" + orderPaymentID);
                    dialogoption.dismiss();
                    try {
                        // The handler's boolean decides what follows. On false, nothing else
                        // happens and the dialog just stays closed.
                        Boolean deleterow = dataBaseHandler.deletePaymentList(orderPaymentID, "U");
                        if (deleterow) {
                            // Recompute the invoice balance and update its payment status
                            Cursor mcursor = dataBaseHandler.getInvoiceStatus(quoteIDToDeleted);
                            float grandtotal = 0;
                            float payment = 0;
                            // Only the last row's values survive this loop: column 0 is read as
                            // the grand total and column 2 as the amount paid. With no rows, both
                            // stay at their starting value of 0, so the balance below is 0.
                            for (int z = 0; z < mcursor.getCount(); z++) {
                                Log.e("count is::: ", ":: " + mcursor.getCount());
                                grandtotal = mcursor.getFloat(0);
                                payment = mcursor.getFloat(2);
                                Log.e("grandtotal is :", "  :::  " + grandtotal + "payment" + payment);
                                mcursor.moveToNext();
                            }
                            // For example, grandtotal 100 and payment 40 give 60, which stores
                            // "PP". A payment of 100 or more gives 0 or less, which stores "UP".
                            float balance = grandtotal - payment;
                            if (balance > 0) {
                                Log.e("its not 0 so do not update", "%%%%%%%%%%%%%" + "PP");
                                Boolean falg = dataBaseHandler.updateStatusforInvoice(quoteIDToDeleted, "PP");
                                Log.e("REsult is  going here::: ", "::::::LL:::: " + falg.booleanValue() + "::" + quoteIDToDeleted);
                            } else if (balance <= 0) {
                                Log.e("its   0 so do not update", "%000000000000%%%%%%%%%%%" + "UP");
                                Boolean flag = dataBaseHandler.updateStatusforInvoice(quoteIDToDeleted, "UP");
                                Log.e("REsult is  going here::: ", "::::::LL:::: " + flag.booleanValue() + "::" + quoteIDToDeleted);
                            }

                            Toast.makeText(getBaseContext(), R.string.PaymentDeletedSuccessfully, Toast.LENGTH_SHORT).show();
                            System.out.println("del1");
                            Intent in = new Intent();
                            // Once a delete succeeds, the caller receives RESULT_OK with a boolean
                            // "result" extra when this activity finishes.
                            in.putExtra("result", deleterow);
                            setResult(RESULT_OK, in);
                            System.out.println("del2");
                            // Reloads the list so it reflects the delete. searchintent is
                            // unchanged, so a filtered view stays filtered.
                            onResume();
                        }
                    } catch (Exception e) {
                        SendMail.showErrorLogCat(e);
                    }


                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialogoption.dismiss();
                }
            });


            dialogoption.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // This is the toolbar's up arrow, enabled in onCreate, and it closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
