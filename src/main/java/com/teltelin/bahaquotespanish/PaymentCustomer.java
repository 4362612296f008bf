/*
 * Shows customers and their outstanding balances from the local database, optionally filtered by a
 * search word, and sends a tapped customer on to a payment screen. onResume starts an AsyncTask
 * and installs a fresh, empty adapter, and the task's onPostExecute then fills that adapter's list
 * from a database cursor. The search dialog sets searchintent and searchword and calls onResume
 * directly to reload, while onRestart clears searchintent so that coming back to the screen shows
 * the full list again. onItemClick reruns the same query as the list load so that a tapped
 * position matches a cursor row. It then either opens Paymentnon_List for a customer with several
 * invoices or works out balance figures for the single quote and opens Addpayment.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class PaymentCustomer extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
/**
 * Returned unchanged by doInBackground; onPostExecute takes a parameter of the same name and does
 * not use it.
 */
String result;
    ImageButton search;
    EditText searchedit;
    String searchword;
    String store, userid;
    ProgressDialog proDialog;
    String quoteid;
         String grandtotal;
     String thoushand;
     String format;
     String place;
     HttpClient httpClient;
     String symbol;
     Button home;
     String paycreditamt = "";
     List<Paymentcustomer_model> rowItems;
     List<PaymentListModel> paymentListModels;
     PaymentCust_listview_Adapter adapter;
     /**
      * Shared application instance; loadPreferences passes it the stored currency symbol.
      */
     MyApp app = MyApp.getInstance();
     /**
      * Expense IDs of the tapped single-invoice quote, sent to Addpayment as a string array list
      * extra.
      */
     List<String> ExpennseArrayID = new ArrayList<>();
     String expId;
     String createdBY;
     String logintype;
     String spin;
    String CMobile = "";
    /**
     * Holds "search" while a search is active, which makes both the list load and the tap handler
     * use searchCustomerPayments instead of getCustomerPaymentList; the empty string selects the
     * full list.
     */
    String searchintent = "";
    String amountTotal = "";
     String paybalance = "";
     String payrecived = "";
    String colName;
     int totalinvoice;
    String currencyValue;
     /**
      * Float running sums of the payment rows and the credit rows for the tapped quote, set back
      * to 0 before each sum.
      */
     float toatlAmount = 0;
     float totalcredit = 0;
     DataBaseHandler dataBaseHandler;
     /**
      * The activity itself, used as the context for the search dialog and the progress dialog.
      */
     Context context = this;
     public String[] Customer = new String[800];
     public String[] Amount = new String[800];
    App_Url appurl = App_Url.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentcustomerlist);
        // Any exception during setup is printed and the remaining setup steps are skipped.
        try {
            gettitle = getIntent().getStringExtra("title");
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            settitle = (TextView) findViewById(R.id.settitle);

            // A null or empty "title" extra falls back to the receivables string resource.
            if (gettitle != null) {
                if (!gettitle.isEmpty()) {
                    settitle.setText(gettitle);
                } else {
                    settitle.setText(getResources().getString(R.string.receivables));
                }
            } else {
                settitle.setText(getResources().getString(R.string.receivables));
            }

            ExpennseArrayID = new ArrayList<String>();
            dataBaseHandler = new DataBaseHandler(this);
            // open() returns the handler that is kept; it must be open before onResume loads the
            // list and before onItemClick runs its queries.
            dataBaseHandler = dataBaseHandler.open();
            // Must run before any list load, because onPostExecute passes format, thoushand and
            // place to FormatList.numberformat.
            loadPreferences();
            listView = (ListView) findViewById(R.id.listpayment);
            search = (ImageButton) findViewById(R.id.searchqoutelist);
            ImageButton helpcustom=(ImageButton) findViewById(R.id.helpcustom);
            helpcustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent help = new Intent(getApplicationContext(), UserManual.class);
                    help.putExtra("Type", "Receivables");
                    startActivity(help);
                }
            });
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View arg0) {
                    // Each tap on the search button builds a new dialog and points the searchedit
                    // field at its EditText, so the handler below reads the current dialog's text.
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.payment_search);
                    dialog.setTitle(R.string.Search);
                    Button searchbutton = (Button) dialog.findViewById(R.id.search_button);
                    searchedit = (EditText) dialog.findViewById(R.id.searchtext);
                    // on click, close the dialog and reload the list filtered by the search word
                    searchbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchword = searchedit.getText().toString().trim();
                            System.out.print("searchword :" + searchword);
                            dialog.dismiss();
                            searchintent = "search";
                            // Calling onResume directly starts a new load with searchintent set,
                            // and it also replaces the adapter with an empty one.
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

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("onRestart");
        // onResume follows onRestart, so returning from another screen always reloads the
        // unfiltered list.
        searchintent = "";
    }


    //method to load the user details
    private void loadPreferences()  // load store, user and number format settings from shared preferences
    {
        // Each key reads as null when it is absent, and the currency symbol is handed to app even
        // when it is null.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        symbol = sharedPreferences.getString("currency", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        logintype = sharedPreferences.getString("logintype", null);
        app.setCurrency(symbol);

    }

    //method to check the network connection
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService
                (Context.CONNECTIVITY_SERVICE);
        // True only when there is an active network that is both available and connected;
        // getActiveNetworkInfo is queried once per check.
        return (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected());
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
                // execute returns at once, and onPostExecute is posted to the UI thread, so it
                // runs only after this method has finished creating rowItems and adapter below.
                new customerpaymentlist().execute(store);
                    rowItems = null;
                    // A new list on every resume, so the rows of an earlier load are not kept
                    // alongside the new ones.
                    rowItems = new ArrayList<Paymentcustomer_model>();
                    adapter = new PaymentCust_listview_Adapter(this, R.layout.paymentcustomer_list_row, rowItems);
                    listView.setAdapter(adapter);

                    // Taps are handled by this activity's own onItemClick.
                    listView.setOnItemClickListener(PaymentCustomer.this);
                    adapter.notifyDataSetChanged();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    ListView listView;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
             String customerid, customerphone;
            Cursor customerpayment;
            // Uses the same query choice as onPostExecute so that cursor rows line up with list
            // positions; for example, tapping position 2 reads the third row.
            if (searchintent.equals("search")) {
                System.out.println("search list");
                customerpayment = dataBaseHandler.searchCustomerPayments(searchword);
            } else {
                System.out.println("general list");
                customerpayment = dataBaseHandler.getCustomerPaymentList();
            }
            if (customerpayment.getCount() != 0) {
                // The cursor moves one row per pass, and fields are read only on the pass where i
                // equals the tapped position.
                for (int i = 0; i < customerpayment.getCount(); i++) {
                    if (i == position) {
                        String numberofinvoice = customerpayment.getString(customerpayment.getColumnIndex("noofinvoice"));
                        customerid = customerpayment.getString(customerpayment.getColumnIndex("custId"));
                        customerphone = customerpayment.getString(customerpayment.getColumnIndex("Cmobile"));
                        String CreditAmount = customerpayment.getString(customerpayment.getColumnIndex("CreditAmount"));

                         // A noofinvoice value that is not an integer throws here; the outer catch
                         // prints it and no screen opens.
                         totalinvoice = Integer.parseInt(numberofinvoice);
                        System.out.println("totalinvoice :" + totalinvoice);
                        // With more than one invoice the customer's invoice list opens; with one
                        // or fewer the single quote's payment screen opens directly.
                        if (totalinvoice > 1) {
                            Intent paymentinvoices = new Intent(PaymentCustomer.this, Paymentnon_List.class);
                            paymentinvoices.putExtra("redirect", "no");
                            paymentinvoices.putExtra("CustId", customerid);
                            paymentinvoices.putExtra("Cmobile", customerphone);
                            paymentinvoices.putExtra("CreditAmount", CreditAmount);
                            startActivity(paymentinvoices);
                        } else {
                            // Nothing opens unless a quote row is found for the customer.
                            Cursor paymentcustlp = dataBaseHandler.getSalesQuotesPayment1(customerid);
                            if (paymentcustlp.getCount() != 0) {
                                quoteid = paymentcustlp.getString(paymentcustlp.getColumnIndex("QuoteID"));
                                System.out.println("quoteid 345:" + quoteid);
                                expId = null;
                                ExpennseArrayID = new ArrayList<String>();
                                Cursor paymentcustexplist = dataBaseHandler.getExpenseIdValue(quoteid);
                                if (paymentcustexplist.getCount() != 0) {
                                    for (int e = 0; e < paymentcustexplist.getCount(); e++) {
                                        expId = paymentcustexplist.getString(paymentcustexplist.getColumnIndex("ExpenseID"));
                                        // ExpennseArrayID is renewed for each tapped quote, so
                                        // only this quote's IDs are in the list passed to
                                        // Addpayment.
                                        ExpennseArrayID.add(expId);
                                        paymentcustexplist.moveToNext();
                                    }
                                }
                                // Creator, grand total and currency are taken from the quote row
                                // and later passed on to Addpayment.
                                createdBY = paymentcustlp.getString(paymentcustlp.getColumnIndex("CreatedBy"));
                                grandtotal = paymentcustlp.getString(paymentcustlp.getColumnIndex("GrandTotal"));
                                currencyValue = paymentcustlp.getString(paymentcustlp.getColumnIndex("Currency"));

                                // Payment rows for the quote; their PaymentAmount values are
                                // summed into toatlAmount.
                                Cursor paymentcustlist = dataBaseHandler.getSOPaymentsValueNew(quoteid);
                                if (paymentcustlist.getCount() != 0) {
                                    toatlAmount = 0;
                                    for (int j = 0; j < paymentcustlist.getCount(); j++) {
                                        String saleaOrderId = paymentcustlist.getString(paymentcustlist.getColumnIndex("OrderPaymentID"));
                                        System.out.println("saleaOrderId :" + saleaOrderId);
                                        String saleamount = paymentcustlist.getString(paymentcustlist.getColumnIndex("PaymentAmount"));
                                        System.out.println("saleamount :" + saleamount);
                                        System.out.println("toatlAmount :" + toatlAmount);
                                        // For example, payments of "100" and "50.5" leave
                                        // toatlAmount at 150.5; text that is not a number throws
                                        // and is caught below.
                                        toatlAmount = toatlAmount + Float.parseFloat(saleamount);
                                        System.out.println("toatlAmount :" + toatlAmount);
                                        paymentcustlist.moveToNext();
                                    }
                                    totalcredit = 0;
                                    Cursor paycree = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                                    if (paycree.getCount() != 0) {
                                        // totalcredit is reset before the credit rows are read, so
                                        // with payments but no credits it stays 0.
                                        totalcredit = 0;
                                        for (int t = 0; t < paycree.getCount(); t++) {
                                            String creditamt = paycree.getString(paycree.getColumnIndex("PaymentAmount"));
                                            totalcredit = totalcredit + Float.parseFloat(creditamt);
                                            paycree.moveToNext();
                                        }
                                    }
                                    Log.e("toatal ammount is", "total ammount" + toatlAmount);
                                    // Balance is grand total minus payments minus credits; for
                                    // example, "500" with 150.5 paid and 50 credited gives 299.5,
                                    // which is sent as "299.5".
                                    float payBalance = Float.parseFloat(grandtotal) - toatlAmount - totalcredit;
                                    paybalance = String.valueOf(payBalance);
                                    payrecived = String.valueOf(toatlAmount);
                                    paycreditamt = String.valueOf(totalcredit);

                                } else {
                                    // With no payment rows the credit query is not run: the
                                    // balance is the grand total text as stored, and received and
                                    // credit are both "0.00".
                                    paybalance = grandtotal;
                                    payrecived = "0.00";
                                    paycreditamt = "0.00";

                                }
                                // Addpayment receives the quote number, the balance figures, the
                                // currency, the creator, the customer and the expense IDs as
                                // extras.
                                Intent paymentinvoices = new Intent(getBaseContext(), Addpayment.class);
                                // expId holds the last expense ID read, or null if this quote
                                // has none.
                                paymentinvoices.putExtra("expId", expId);
                                paymentinvoices.putExtra("orderno", quoteid);
                                System.out.println("paybalance :" + paybalance);
                                paymentinvoices.putExtra("CMobile", customerphone);
                                paymentinvoices.putExtra("balance", paybalance);
                                paymentinvoices.putExtra("grandtotal", grandtotal);
                                paymentinvoices.putExtra("payrecived", payrecived);
                                paymentinvoices.putExtra("currency", currencyValue);
                                paymentinvoices.putExtra("paycreditamt", paycreditamt);
                                paymentinvoices.putExtra("createdBY", createdBY);
                                paymentinvoices.putExtra("CustomerId", customerid);
                                paymentinvoices.putExtra("CreditAmount", CreditAmount);
                                paymentinvoices.putStringArrayListExtra("ExpennseArrayID", (ArrayList<String>) ExpennseArrayID);
                                startActivity(paymentinvoices);
                            }
                        }
                    }
                    // Runs after every pass, whether or not the row matched, so the cursor stays
                    // aligned with i.
                    customerpayment.moveToNext();
                }

            }
        } catch (Exception e) {


            // Any exception from the tap handling ends here and is only printed.
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    //task that loads the customer payment list from the local database
    class customerpaymentlist extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // A spinner dialog that cannot be cancelled stays up until onPostExecute dismisses it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.PaymentList);
            proDialog.setMessage("Loading...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // No work is done off the UI thread; the database reads happen in onPostExecute.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {

                Cursor customerpayment;
                // searchintent and searchword are read when the load finishes, so a search set
                // before that point applies to this load.
                if (searchintent.equals("search")) {
                    customerpayment = dataBaseHandler.searchCustomerPayments(searchword);
                } else {
                    customerpayment = dataBaseHandler.getCustomerPaymentList();
                }
                if (customerpayment.getCount() != 0) {
                    for (int i = 0; i < customerpayment.getCount(); i++) {
                        Paymentcustomer_model item = new Paymentcustomer_model();
                        String companyname = customerpayment.getString(customerpayment.getColumnIndex("companyname"));
                        String outstandingbal = customerpayment.getString(customerpayment.getColumnIndex("outstandingbal"));
                        item.setCompanyname(companyname);
                        // The outstanding balance is shown formatted with the stored format,
                        // thousands separator and decimal place settings.
                        item.setTotal(FormatList.numberformat(outstandingbal, format, thoushand, place));

                        // The row goes into rowItems, the list wrapped by the adapter that
                        // onResume created.
                        rowItems.add(item);
                        customerpayment.moveToNext();
                    }
                } else {
                    System.out.println("no");
                    // An empty result shows a short toast, and the list stays empty.
                    Toast.makeText(getBaseContext(), R.string.PaymentNotRecieved, Toast.LENGTH_SHORT).show();
                }
                // Setting the adapter again makes the list view show the rows that were just
                // added.
                listView.setAdapter(adapter);
            } catch (Exception e) {

                // On failure the dialog is dismissed again and the exception is passed to
                // SendMail.showErrorLogCat.
                proDialog.dismiss();
                SendMail.showErrorLogCat(e);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... arg0) {

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Starts empty, but onCreate replaces it with the "title" extra, which may be null.
     */
    String gettitle = "";
    TextView settitle;
}
