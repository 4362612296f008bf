/*
 * Shows territories as the groups of an expandable list, each holding the customers assigned to
 * it, read from the local database through DataBaseHandler, and offers shortcuts to add a
 * territory or an expense. onResume is the one reload point: every tab button, swipe and spinner
 * change sets status or customerID and then calls it, and it starts Expenselist, whose
 * onPostExecute rebuilds the title list and the four per-title child maps and installs a new
 * TeritorryAdapter. The status strings "0", "1" and "2" mark the unbilled, paid and in-quote tabs,
 * and the button handlers copy them into the shared MyApp singleton. A row click in the unbilled
 * tab loads that expense and its customer and opens a dialog leading to AddExpense (through Task6)
 * or InvoiceEditForm, handing data over both as intent extras and through MyApp.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotegesture.GestureToSwipeExpense;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.HttpClient;

/**
 * Implements the click, spinner-selection, item-click and touch listener interfaces itself, so one
 * instance serves as listener for several views; onClick tells them apart by view id.
 */
public class ViewTerritory extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    private GestureToSwipeExpense detector;
    List<Expense_model> rowItems;
    ExpandableListView expandableListView;
    ExpenseListViewAdapter adapter;
    ImageButton addexpense;
    ImageButton addterri;
    /**
     * Held at true and not read by the shown methods; the expand/collapse toggle state lives in
     * click instead.
     */
    boolean expandallclick = true;
    ImageView expandclick;
    String expenseid;
    /**
     * False while the groups are shown collapsed; onClick flips it on each tap of the expandclick
     * icon, before the adapter is touched.
     */
    boolean click = false;
    Button unbilled, paid, inquote, btn_bydate, btn_byycustomer;
    LinearLayout linearview;
    List<String> expandableListTitle;
    List<String> expandableListAmount;
    /**
     * Maps a territory title to the e-mail addresses of its customers; this map and the three
     * below are keyed by the same titles as expandableListTitle and are rebuilt together on each
     * load.
     */
    HashMap<String, List<String>> expandableListDetail;
    /**
     * Per territory title, each customer's billing address, city and state joined with single
     * spaces.
     */
    HashMap<String, List<String>> expandableChildAmount;
    /**
     * Per territory title, the customer ids in the same order as the e-mails in
     * expandableListDetail.
     */
    HashMap<String, List<String>> expandableChildExpid;
    /**
     * Per territory title, the company names in the same order as the other child lists.
     */
    HashMap<String, List<String>> expandableChildCust;
    TeritorryAdapter expandableListAdapter;
    /**
     * Index of the group left open by onGroupExpanded; starts at the first group.
     */
    int lastExpandedGroupPosition = 0;
    HttpClient httpClient;
    List<String> getchildlist;
    List<String> getchildexpid;
    List<String> getchildcust;
    List<String> getchildamount;
    /**
     * Collects expense amounts for the multiple-expense conversion; it is reset only in onCreate,
     * so amounts added by a tap that ends in the customer toast remain for the next tap.
     */
    List<String> ExpennseArray = new ArrayList<String>();
    String usercode, result, email, phone, billadd, company, category, amount, refno, pay_no, notes, cusid, spin, date, expnewcat;
    String comp, custid, currency, emailid;
    DataBaseHandler dataBaseHandler;
    String store, userid, symbol, format, thoushand, place, dateformat;
    Button home;
    Spinner customerselectspinner;
    List<customer_model> list;
    /**
     * Empty until a spinner pick sets it; onResume turns an empty value into "0" before each
     * reload.
     */
    String customerName = "", customerID = "";
    String getcustomerName, getcustomerid;
    EditText searchedit;
    ImageButton search;
    String searchword, passdate;
    /**
     * Set to true at the start of every onResume; Expenselist only queries territories while it is
     * true, and the multiple-expense conversion only reads amounts while it is true.
     */
    boolean checkspiner = false;
    ListView listView;
    /**
     * Current tab: "0" unbilled, "1" paid, "2" in quote, going by which button each value
     * highlights.
     */
    String status = "0";
    String customid;
    /**
     * Group index that the collapse-all branch of onClick leaves open; at -1 no index matches, so
     * every group collapses.
     */
    int groupPositions = -1;
    /**
     * A single slot holding the stored image string of the expense being edited, handed to MyApp
     * by Task6.
     */
    public String[] imagestr = new String[1];
    public String[] expinvoiceno = new String[800];
    public String[] expdate = new String[800];
    public String[] expcategory = new String[800];
    public String[] expcompany = new String[800];
    public String[] expamount = new String[800];
    public String[] expstatus = new String[800];
    public String[] companyname = new String[800];
    public String[] customerid = new String[800];
    /**
     * Process-wide singleton that carries tab state, currency and invoice line data to other
     * activities.
     */
    MyApp app = MyApp.getInstance();
    App_Url appurl = App_Url.getInstance();
    Context context = this;
    /**
     * Fields held for query keys and are not read by the shown methods.
     */
    String ACTIVE = "", EMAIL = "", MAX = "", CUSTID = "", USERID = "", STOREID = "", COLNAME = "", LIKE = "", TOTAL = "";
    String logintype;
    /**
     * Created in Task6.onPreExecute and dismissed in its onPostExecute, so it covers only that
     * task's run.
     */
    ProgressDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the layout first; every findViewById below depends on it.
        setContentView(R.layout.view_terrorit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        System.out.println("Expence_List onCreate");
        dataBaseHandler = new DataBaseHandler(this);
        // Keeps the handle returned by open(), which every later query in this class uses.
        dataBaseHandler = dataBaseHandler.open();

        expandclick = (ImageView) findViewById(R.id.expandclick);
        expandclick.setOnClickListener(this);

        // Starts with the expand icon, matching click being false.
        expandclick.setBackgroundResource(R.drawable.expand1);

        // Loads store and user ids and display settings before any listener can read them.
        loadPreferences();
        customerselectspinner = (Spinner) findViewById(R.id.customerselectspinner);

        getchildlist = new ArrayList<String>();
        getchildexpid = new ArrayList<String>();
        getchildcust = new ArrayList<String>();
        getchildamount = new ArrayList<String>();
        // ExpennseArray is reinitialised here, replacing the list from its declaration, so each
        // new activity instance starts with no amounts.
        ExpennseArray = new ArrayList<String>();
        expandableListTitle = new ArrayList<String>();
        expandableListAmount = new ArrayList<String>();
        expandableListDetail = new HashMap<String, List<String>>();

        expandableChildAmount = new HashMap<String, List<String>>();
        expandableChildExpid = new HashMap<String, List<String>>();
        expandableChildCust = new HashMap<String, List<String>>();

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        addexpense = (ImageButton) findViewById(R.id.AddExpense);
        // Looks up the same view as addexpense, so the anonymous listener set on addterri below
        // replaces the activity listener set on the next line; a tap opens AddTeritorryGroup.
        addterri = (ImageButton) findViewById(R.id.AddExpense);
        addexpense.setOnClickListener(this);

        btn_bydate = (Button) findViewById(R.id.dateby);
        btn_byycustomer = (Button) findViewById(R.id.customerby);
        paid = (Button) findViewById(R.id.paid_list);
        // Replaced further down by an anonymous listener on the same button, as are the unbilled
        // and inquote ones below.
        paid.setOnClickListener(this);
        unbilled = (Button) findViewById(R.id.unbill_list);
        unbilled.setOnClickListener(this);
        inquote = (Button) findViewById(R.id.inquote_list);
        inquote.setOnClickListener(this);
        // Publishes the starting tab ("0") and spinner state to MyApp before any list loads.
        app.setExpensestatus(status);
        app.setExpchkspiner("false");

        // Passes the store and user ids read from preferences, which are null when the keys were
        // never saved.
        addterri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), AddTeritorryGroup.class);
                intent.putExtra("storeid", store);
                intent.putExtra("userid", userid);
                startActivity(intent);
            }
        });

        // Sorting by date resets the tab to unbilled. checkspiner is cleared before onResume, which
        // sets it back to true itself, so the reload still reads the territories.
        btn_bydate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_bydate.setBackgroundResource(R.drawable.whitebg);
                btn_bydate.setTextColor(Color.parseColor("#000000"));

                btn_byycustomer.setBackgroundResource(R.drawable.btnbg);
                btn_byycustomer.setTextColor(Color.parseColor("#FFFFFF"));
                status = "0";
                paid.setBackgroundResource(R.drawable.btnbg);
                unbilled.setBackgroundResource(R.drawable.whitebg);
                inquote.setBackgroundResource(R.drawable.btnbg);
                paid.setTextColor(Color.parseColor("#FFFFFF"));
                unbilled.setTextColor(Color.parseColor("#000000"));
                inquote.setTextColor(Color.parseColor("#FFFFFF"));
                checkspiner = false;
                onResume();
                app.setExpensestatus(status);
                app.setExpchkspiner("false");
            }
        });

        // Sorting by customer also resets to the unbilled tab; onResume runs first, then
        // customerID becomes "0" and MyApp records that spinner mode is on.
        btn_byycustomer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_bydate.setBackgroundResource(R.drawable.btnbg);
                btn_bydate.setTextColor(Color.parseColor("#FFFFFF"));

                btn_byycustomer.setBackgroundResource(R.drawable.whitebg);
                btn_byycustomer.setTextColor(Color.parseColor("#000000"));
                status = "0";
                paid.setBackgroundResource(R.drawable.btnbg);
                unbilled.setBackgroundResource(R.drawable.whitebg);
                inquote.setBackgroundResource(R.drawable.btnbg);
                paid.setTextColor(Color.parseColor("#FFFFFF"));
                unbilled.setTextColor(Color.parseColor("#000000"));
                inquote.setTextColor(Color.parseColor("#FFFFFF"));
                onResume();
                checkspiner = true;
                // Set after onResume has already started Expenselist; the reset is read by the
                // multiple-expense conversion, which filters amounts by customerID.
                customerID = "0";
                app.setExpensestatus(status);
                app.setExpchkspiner("true");
            }
        });

        // The tab buttons share one pattern: set status, swap the white and dark backgrounds and
        // text colours so only the chosen tab is highlighted, reload, then copy status into MyApp.
        paid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                status = "1";
                paid.setBackgroundResource(R.drawable.whitebg);
                unbilled.setBackgroundResource(R.drawable.btnbg);
                inquote.setBackgroundResource(R.drawable.btnbg);
                paid.setTextColor(Color.parseColor("#000000"));
                unbilled.setTextColor(Color.parseColor("#FFFFFF"));
                inquote.setTextColor(Color.parseColor("#FFFFFF"));
                onResume();
                app.setExpensestatus(status);
            }
        });

        unbilled.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                status = "0";
                paid.setBackgroundResource(R.drawable.btnbg);
                unbilled.setBackgroundResource(R.drawable.whitebg);
                inquote.setBackgroundResource(R.drawable.btnbg);
                paid.setTextColor(Color.parseColor("#FFFFFF"));
                unbilled.setTextColor(Color.parseColor("#000000"));
                inquote.setTextColor(Color.parseColor("#FFFFFF"));
                onResume();
                app.setExpensestatus(status);
            }
        });

        inquote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                status = "2";
                paid.setBackgroundResource(R.drawable.btnbg);
                unbilled.setBackgroundResource(R.drawable.btnbg);
                inquote.setBackgroundResource(R.drawable.whitebg);
                paid.setTextColor(Color.parseColor("#FFFFFF"));
                unbilled.setTextColor(Color.parseColor("#FFFFFF"));
                inquote.setTextColor(Color.parseColor("#000000"));
                onResume();
                app.setExpensestatus(status);
            }
        });

        // Both group listeners are empty, so expanding or collapsing a group runs no extra code
        // here.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int pos) {
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int arg0) {
            }
        });
    }

    /**
     * Reads the saved store, user and display settings; each falls back to null when its key is
     * absent, and the currency symbol is also handed to MyApp for later screens.
     */
    private void loadPreferences() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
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
     * Moves one tab along the order unbilled, in quote, paid: a left swipe goes from "0" to "2" or
     * from "2" to "1", a right swipe from "1" to "2" or from "2" to "0"; a swipe past either end
     * does nothing. Unlike the button handlers, these paths leave MyApp's stored status unchanged.
     */
    public void onSwipe(int direction) {
        switch (direction) {
            case GestureToSwipeExpense.SWIPE_LEFT:
                if (status.equals("0")) {
                    inquoteSelected();
                } else if (status.equals("2")) {
                    paidSelected();
                }
                break;
            case GestureToSwipeExpense.SWIPE_RIGHT:
                if (status.equals("1")) {
                    inquoteSelected();
                } else if (status.equals("2")) {
                    unBilledSelected();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Double taps are accepted and ignored.
     */
    public void onDoubleTap() {
    }

    /**
     * Same highlight and reload as the unbilled button, without writing status to MyApp; used by
     * onSwipe.
     */
    public void unBilledSelected() {
        status = "0";
        paid.setBackgroundResource(R.drawable.btnbg);
        unbilled.setBackgroundResource(R.drawable.whitebg);
        inquote.setBackgroundResource(R.drawable.btnbg);
        paid.setTextColor(Color.parseColor("#FFFFFF"));
        unbilled.setTextColor(Color.parseColor("#000000"));
        inquote.setTextColor(Color.parseColor("#FFFFFF"));
        onResume();
    }

    public void inquoteSelected() {
        status = "2";
        paid.setBackgroundResource(R.drawable.btnbg);
        unbilled.setBackgroundResource(R.drawable.btnbg);
        inquote.setBackgroundResource(R.drawable.whitebg);
        paid.setTextColor(Color.parseColor("#FFFFFF"));
        unbilled.setTextColor(Color.parseColor("#FFFFFF"));
        inquote.setTextColor(Color.parseColor("#000000"));
        onResume();
    }

    public void paidSelected() {
        status = "1";
        paid.setBackgroundResource(R.drawable.whitebg);
        unbilled.setBackgroundResource(R.drawable.btnbg);
        inquote.setBackgroundResource(R.drawable.btnbg);
        paid.setTextColor(Color.parseColor("#000000"));
        unbilled.setTextColor(Color.parseColor("#FFFFFF"));
        inquote.setTextColor(Color.parseColor("#FFFFFF"));
        onResume();
    }

    /**
     * Returns false so the touch is not consumed and the view's own handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * True only when there is an active network that reports itself both available and connected;
     * any missing network info gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * doInBackground only returns the result field, so all database reading and list building
     * happen in onPostExecute on the UI thread.
     */
    class Expenselist extends AsyncTask<String, Integer, String> {
        // Runs in UI before background thread is called
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
        }
        // This is run in a background thread
        @Override
        protected String doInBackground(String... params) {
            return result;
        }
        // This runs in UI when background thread finishes
        @Override
        protected void onPostExecute(String output) {
            System.out.println("onpost");
            try {

                // Starts from fresh lists and maps so groups from the previous load cannot linger;
                // onResume calls this task again on each tab or spinner change.
                getchildlist = new ArrayList<String>();
                getchildexpid = new ArrayList<String>();
                getchildcust = new ArrayList<String>();
                getchildamount = new ArrayList<String>();
                expandableListTitle = new ArrayList<String>();
                expandableListAmount = new ArrayList<String>();
                expandableListDetail = new HashMap<String, List<String>>();

                expandableChildAmount = new HashMap<String, List<String>>();
                expandableChildExpid = new HashMap<String, List<String>>();
                expandableChildCust = new HashMap<String, List<String>>();

                customerName = "";
                getcustomerName = "";
                Cursor getAllterxpense = null;
                // The cursor is only requested while checkspiner is true; any exception in this
                // block, including a failed query, is caught at the end and leaves the previous
                // adapter in place.
                if (checkspiner) {
                    getAllterxpense = dataBaseHandler.getTerirottyID();
                }
                if (getAllterxpense.getCount() != 0) {
                    // Walks the cursor by count with moveToNext at the bottom of each pass, one
                    // group per territory row.
                    for (int g = 0; g < getAllterxpense.getCount(); g++) {
                        Expense_model item = new Expense_model();
                        String TerName = getAllterxpense.getString(getAllterxpense.getColumnIndex("TerName"));
                        String TerID = getAllterxpense.getString(getAllterxpense.getColumnIndex("TerID"));

                        expandableListTitle.add(TerName);
                        // Groups show no amount, so each title gets an empty string to keep the
                        // amount list the same length as the titles.
                        expandableListAmount.add("");

                        // Compares references, not contents; each group's children are built
                        // below, where a fresh set of child lists is created so no two territories
                        // share one.
                        if (TerName != "") {

                            customerName = "";

                            getchildlist = new ArrayList<String>();
                            getchildexpid = new ArrayList<String>();
                            getchildcust = new ArrayList<String>();
                            getchildamount = new ArrayList<String>();

                            Cursor teriDExpandable = null;
                            if (checkspiner) {
                                teriDExpandable = dataBaseHandler.getTeriDExpandable(TerID);
                            }

                            // One child per customer of this territory; each field goes into its
                            // own list at the same index, e.g. the third customer's e-mail, id and
                            // company all sit at index 2.
                            for (int c = 0; c < teriDExpandable.getCount(); c++) {

                                String CEmail = teriDExpandable.getString(teriDExpandable
                                        .getColumnIndex("CEmail"));
                                String CustId = teriDExpandable.getString(teriDExpandable.getColumnIndex("CustId"));
                                String CompanyName = teriDExpandable.getString(teriDExpandable
                                        .getColumnIndex("CompanyName"));

                                String BillingAddress = teriDExpandable.getString(teriDExpandable
                                        .getColumnIndex("BillingAddress"));
                                String BillingCity = teriDExpandable.getString(teriDExpandable
                                        .getColumnIndex("BillingCity"));
                                String BillingState = teriDExpandable.getString(teriDExpandable
                                        .getColumnIndex("BillingState"));

                                getchildlist.add(CEmail);
                                getchildexpid.add(CustId);
                                getchildcust.add(CompanyName);

                                // Joins the address parts with single spaces, so address "A", city
                                // "B" and state "C" give "A B C".
                                getchildamount.add(BillingAddress + " " + BillingCity + " "
                                        + BillingState);

                                teriDExpandable.moveToNext();
                            }

                            // Only pos equal to g matches, so this stores the child lists under
                            // the current territory's title; because the maps are keyed by title,
                            // two territories with the same name share one entry and the later
                            // one's customers win.
                            for (int pos = 0; pos <= expandableListTitle.size(); pos++) {
                                if (g == pos) {
                                    expandableListDetail.put(
                                            expandableListTitle.get(pos), getchildlist);
                                    expandableChildAmount.put(
                                            expandableListTitle.get(pos), getchildamount);
                                    expandableChildExpid.put(
                                            expandableListTitle.get(pos), getchildexpid);
                                    expandableChildCust.put(
                                            expandableListTitle.get(pos), getchildcust);
                                    // Builds a new adapter each time a group is added; only the
                                    // one built for the last territory is installed after the
                                    // loop, and it holds every group since all lists are shared.
                                    expandableListAdapter = new TeritorryAdapter(
                                            context, expandableListTitle,
                                            expandableListAmount, expandableListDetail,
                                            expandableChildAmount, expandableChildCust, expandableChildExpid);
                                }
                            }

                        }

                        getAllterxpense.moveToNext();
                    }

                    // Installs the adapter only after all groups are filled, then invalidates it
                    // so the list redraws from the new data.
                    expandableListView.setAdapter(expandableListAdapter);
                    expandableListAdapter.notifyDataSetInvalidated();

                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                    // With no territories the list is cleared by installing a null adapter;
                    // onClick's expand toggle then fails on getGroupCount and its catch swallows
                    // the error.
                    expandableListAdapter = null;
                    expandableListView.setAdapter(expandableListAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Opens the edit screen for the expense whose id is in expenseid, which onItemClick sets
     * before the dialog button starts this task.
     */
    class Task6 extends AsyncTask<String, Integer, String> {

        // Runs in UI before background thread is called
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // A blocking spinner dialog that cannot be cancelled or dismissed by touching outside,
            // shown until onPostExecute runs.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Expensedetail);
            proDialog.setMessage("Loading...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
        // This is run in a background thread
        @Override
        protected String doInBackground(String... params) {
            return result;
        }
        // This runs in UI when background thread finishes
        @Override
        protected void onPostExecute(String output) {
            System.out.println("onpost");
            proDialog.dismiss();

            try {
                System.out.println("sucess");

                // Fills the shared fields from the expense row; if lookup fails or finds no row,
                // those fields keep whatever values an earlier row left in them.
                Cursor expensecur = dataBaseHandler.getExpenseValue(expenseid);
                if (expensecur.getCount() != 0) {
                    amount = expensecur.getString(expensecur.getColumnIndex("Amount"));
                    category = expensecur.getString(expensecur.getColumnIndex("Category"));
                    date = expensecur.getString(expensecur.getColumnIndex("ExpenseDate"));
                    notes = expensecur.getString(expensecur.getColumnIndex("Notes"));
                    cusid = expensecur.getString(expensecur.getColumnIndex("CustomerID"));
                    refno = expensecur.getString(expensecur.getColumnIndex("ReferenceNo"));
                    pay_no = expensecur.getString(expensecur.getColumnIndex("Payee"));
                    expnewcat = expensecur.getString(expensecur.getColumnIndex("ExpenseStatus"));

                    // Company name comes from the customer row, found through the expense's
                    // CustomerID.
                    Cursor customercur = dataBaseHandler.getCustomerValue(cusid);
                    if (customercur.getCount() != 0) {
                        company = customercur.getString(customercur.getColumnIndex("CompanyName"));
                    }

                    // Clears any earlier image first, so MyApp only holds an image when this
                    // expense has a row with one.
                    app.setStringimageDetail(null);
                    Cursor byteimage = dataBaseHandler.getExpenseValue(expenseid);
                    if (byteimage.getCount() != 0) {
                        // Stores the image string in the one-slot array and hands the array to
                        // MyApp, which AddExpense can read back.
                        imagestr[0] = byteimage.getString(byteimage.getColumnIndex("ExpenseImage_byte"));
                        app.setStringimageDetail(imagestr);
                    }
                }

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

            // Built after the try block, so AddExpense is opened in Update mode even when the
            // lookup threw.
            Intent intent = new Intent(context, AddExpense.class);
            intent.putExtra("Action", "Update");
            intent.putExtra("company", company);
            intent.putExtra("category", category);
            intent.putExtra("amount", amount);
            intent.putExtra("date", date);
            intent.putExtra("notes", notes);
            intent.putExtra("redirect", "no");
            intent.putExtra("cusid", cusid);
            intent.putExtra("expenseid", expenseid);
            intent.putExtra("refno", refno);
            intent.putExtra("pay_no", pay_no);
            intent.putExtra("expnewcat", expnewcat);
            intent.putExtra("form", "edit");
            startActivity(intent);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Handles only the add-expense and expand/collapse ids; the tab buttons have their own
     * listeners and the add button's is replaced in onCreate.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.AddExpense) {

            Intent intent = new Intent(v.getContext(), AddExpense.class);
            intent.putExtra("storeid", store);
            intent.putExtra("userid", userid);
            intent.putExtra("Action", "Save");
            intent.putExtra("redirect", "no");
            intent.putExtra("form", "add");
            startActivity(intent);
        } else if (id == R.id.expandclick) {
            try {
                // First tap expands every group and shows the collapse icon; the next tap
                // collapses all groups except groupPositions and restores the expand icon.
                if (!click) {
                    click = true;
                    expandclick.setBackgroundResource(R.drawable.collapse1);
                    int count = expandableListAdapter.getGroupCount();
                    for (int p = 0; p < count; p++)
                        expandableListView.expandGroup(p);
                } else {
                    if (click) {
                        click = false;
                        expandclick.setBackgroundResource(R.drawable.expand1);
                        int count = expandableListAdapter.getGroupCount();
                        for (int p = 0; p < count; p++) {
                            if (p != groupPositions) {
                                expandableListView.collapseGroup(p);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the spinner text among the customer models by trimmed, case-insensitive company name;
     * if several match, the last one's id wins, and if none match customerID keeps its value. The
     * list then reloads.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.customerselectspinner:
                String selected = parent.getItemAtPosition(position).toString();
                for (customer_model item : list) {
                    if (item.getCompanyname().trim()
                            .equalsIgnoreCase(selected)) {
                        customerID = item.getCompanyID();
                    }
                }
                onResume();
        }
    }

    /**
     * Runs on every return to the activity and is also called directly as the reload step after a
     * tab, swipe or spinner change.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkspiner = true;
        if (checkspiner) {
            // Keeps a non-empty customerID as it is and turns an empty one into "0", so later
            // queries always get an id.
            if (!customerID.isEmpty() && customerID != null) {
                if (!checkspiner) {
                    customerID = "0";
                }
            } else {
                customerID = "0";
            }
        }
        // execute returns at once and onPostExecute runs later on the UI thread, so the resets
        // below happen before the task rebuilds the lists and its adapter.
        new Expenselist().execute(store);
        getchildlist = new ArrayList<String>();
        getchildexpid = new ArrayList<String>();
        getchildcust = new ArrayList<String>();
        getchildamount = new ArrayList<String>();
        expandableListDetail = new HashMap<String, List<String>>();

        expandableChildAmount = new HashMap<String, List<String>>();
        expandableChildExpid = new HashMap<String, List<String>>();
        expandableChildCust = new HashMap<String, List<String>>();
        // Gives expandableListAdapter a non-null value built from the cleared maps until the task
        // installs its own; this one is not set on the list view.
        expandableListAdapter = new TeritorryAdapter(
                context, expandableListTitle,
                expandableListAmount, expandableListDetail,
                expandableChildAmount, expandableChildCust, expandableChildExpid);
        expandableListAdapter.notifyDataSetInvalidated();
    }

    /**
     * Acts only in the unbilled tab; for other tabs a row click does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (status.equals("0")) {

            try {
                // Steps through the unbilled expenses until the cursor index equals the clicked
                // position, e.g. position 2 reads the third row; a position past the end leaves
                // the fields from an earlier click unchanged.
                Cursor expensevalue = dataBaseHandler.getExpenseList(status);
                if (expensevalue.getCount() != 0) {
                    for (int p = 0; p < expensevalue.getCount(); p++) {
                        if (p == position) {
                            expenseid = expensevalue.getString(expensevalue.getColumnIndex("ExpenseID"));
                            amount = expensevalue.getString(expensevalue.getColumnIndex("Amount"));
                            notes = expensevalue.getString(expensevalue.getColumnIndex("Notes"));
                            custid = expensevalue.getString(expensevalue.getColumnIndex("CustomerID"));

                            Cursor customervalue = dataBaseHandler.getCustomerValue(custid);
                            if (customervalue.getCount() != 0) {
                                email = customervalue.getString(customervalue.getColumnIndex("CEmail"));
                                comp = customervalue.getString(customervalue.getColumnIndex("CompanyName"));
                                phone = customervalue.getString(customervalue.getColumnIndex("CPhoneNo"));
                                // Joins address, city, state, zip and country with single spaces,
                                // leaving one trailing space at the end.
                                billadd = customervalue.getString(customervalue.getColumnIndex("BillingAddress")) + " "
                                        + customervalue.getString(customervalue.getColumnIndex("BillingCity")) + " "
                                        + customervalue.getString(customervalue.getColumnIndex("BillingState")) + " "
                                        + customervalue.getString(customervalue.getColumnIndex("BillingZipCode")) + " "
                                        + customervalue.getString(customervalue.getColumnIndex("BillingCountry")) + " ";

                            }
                        }
                        expensevalue.moveToNext();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Offers four actions for the chosen expense: edit it, turn it into an invoice, turn
            // several into one invoice, or cancel.
            final Dialog dialogoption = new Dialog(this);
            dialogoption.setContentView(R.layout.expenselistclick_expand_dialog);
            dialogoption.setTitle(R.string.Expense);

            Button saveexpense = (Button) dialogoption.findViewById(R.id.saveexpense);
            Button convertexpense = (Button) dialogoption.findViewById(R.id.convertexpense);
            Button cancelexpense = (Button) dialogoption.findViewById(R.id.cancelexpense);
            Button convertmultipleexpense = (Button) dialogoption.findViewById(R.id.convertmultipleexpense);

            saveexpense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogoption.dismiss();

                    // Task6 reads expenseid, set by the row walk above, to load the full expense
                    // before opening the editor.
                    new Task6().execute(store);
                }
            });

            convertexpense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogoption.dismiss();

                    // Hands the expense to the invoice form through MyApp as a single line of
                    // quantity one, priced and totalled at the expense amount, together with the
                    // customer's contact and billing data.
                    app.setQuantity("1");
                    app.setProductcode("Expense");
                    app.setProductname("Expense");
                    app.setProductnote(notes);
                    app.setProductprice(amount);
                    app.setProducttotal(amount);
                    app.setSymbol(app.getCurrency());
                    app.setPrice(amount);
                    app.setProductid("2");
                    app.setCustomerID(custid);
                    app.setBillingadd(billadd);
                    app.setCompanyname(comp);
                    app.setPhone(phone);
                    app.setUsermail(email);

                    app.setLists(true);
                    // Both null checks are evaluated; the invoice form opens only when a customer
                    // and its e-mail were found, otherwise a toast asks for a customer.
                    if ((custid != null) & (email != null)) {
                        Intent intent = new Intent(view.getContext(), InvoiceEditForm.class);
                        intent.putExtra("redirect", "no");
                        intent.putExtra("exp", "Expense");
                        intent.putExtra("expid", expenseid);
                        intent.putExtra("mulexp", "0");
                        startActivity(intent);
                        // Closes this list so going back from the invoice form does not return
                        // here.
                        finish();
                    } else {
                        Toast.makeText(getBaseContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                    }

                }
            });

            convertmultipleexpense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogoption.dismiss();

                    // Collects every expense amount for customerID and passdate into
                    // ExpennseArray, which is sent to the invoice form alongside the single-line
                    // data.
                    if (checkspiner) {
                        Cursor getAllterxpense = dataBaseHandler.getExpenseAmountbyCustomer(customerID, passdate);

                        if (getAllterxpense.getCount() != 0) {
                            for (int h = 0; h < getAllterxpense.getCount(); h++) {
                                String Amount = getAllterxpense.getString(getAllterxpense.getColumnIndex("Amount"));

                                ExpennseArray.add(Amount);
                                getAllterxpense.moveToNext();
                            }
                        }
                    }

                    app.setQuantity("1");
                    app.setProductcode("Expense");
                    app.setProductname("Expense");
                    app.setProductnote(notes);
                    app.setProductprice(amount);
                    app.setProducttotal(amount);
                    app.setSymbol(app.getCurrency());
                    app.setPrice(amount);
                    app.setProductid("2");
                    app.setCustomerID(custid);
                    app.setBillingadd(billadd);
                    app.setCompanyname(comp);
                    app.setPhone(phone);
                    app.setUsermail(email);

                    app.setLists(true);
                    if ((custid != null) & (email != null)) {
                        Intent intent = new Intent(view.getContext(), InvoiceEditForm.class);
                        intent.putExtra("redirect", "no");
                        intent.putExtra("exp", "Expense");
                        intent.putExtra("expid", expenseid);
                        intent.putExtra("mulexp", "1");
                        // The cast holds because ExpennseArray is always assigned an ArrayList in
                        // this class.
                        intent.putStringArrayListExtra("ExpennseArray", (ArrayList<String>) ExpennseArray);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getBaseContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                    }
                }
            });


            cancelexpense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogoption.dismiss();
                }
            });
            dialogoption.show();
        }
    }

    /**
     * Keeps at most one group open: expanding group 3 while group 0 is open collapses 0 and
     * records 3; expanding the group already recorded changes nothing.
     */
    public void onGroupExpanded(int groupPosition) {
        if (groupPosition != lastExpandedGroupPosition)
            expandableListView.collapseGroup(lastExpandedGroupPosition);
        lastExpandedGroupPosition = groupPosition;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The toolbar's up arrow, enabled in onCreate, closes this screen; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);

    }

}
