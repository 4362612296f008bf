/*
 * Shows the vendor records stored in the local database as a list grouped under first-letter
 * headers, and syncs customer records with a server. onResume and swipe-to-refresh call
 * VendorList, which reads a DataBaseHandler cursor into listLocal, sorts it, builds listModel with
 * a header row before each new first letter, and binds a fresh CustomerGetAdapter. sortchagen
 * flips between ascending and reversed order by rebuilding listModel in place. The sync path runs
 * in a fixed order through shared fields: customerData fills dataSyncCustomer, insertCustomer
 * uploads it and stores the server's rows, getCusJson builds custSuccess from WebCustId, and
 * callcustSuccess posts that acknowledgement.
 */
package com.teltelin.npro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.CustomerGetAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CustomerListModel;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import com.teltelin.util.LanguagePref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Activity that lists vendors and offers row selection, creation through VendorCreate,
 * pull-to-refresh and a sort toggle; all list and sync state lives in the instance fields below.
 */
public class GetVendorActivity extends AppCompatActivity {

    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    RotateAnimation rotate, rotate2;
    public static final int REQUEST_CODE = 22;

    private RecyclerView recyclerView;
    Toolbar toolbar;
    TextView titleid;
    /**
     * listLocal holds only the record rows in their current order; listModel is what the adapter
     * displays, made of those same objects with header models inserted between letter groups.
     */
    List<CustomerListModel> listModel, listLocal;
    CustomerGetAdapter adapterpro;
    LinearLayoutManager linearLayoutManager;
    ProgressDialog myDialog;
    LinearLayout linearfailed;
    private CoordinatorLayout coordinatorLayout;
    /**
     * store, userid, symbol, format, place and getcompid come from loadPreferences; the Cus*
     * fields are overwritten with each server record while insertCustomer applies List2, so they
     * only hold the last record read.
     */
    String userID, format, symbol, store, storeID, place, userid, username, CusActive, CusCompanyName, getcompid,
            CusBillingCity, CusBillingState, CusBillingZipCode, CusBillingCountry, CusShippingAddress, CusShippingCity,
            CusShippingState, CusShippingZipCode, CusShippingCountry, CusCEmail, CusCPhoneNo, CusCMobile, CusBillingAddress,
            CusCreatedBy, CusIsDeleted, CusCreatedDate, CusModifiedBy, CusModifiedDate, CusSyncType, CustSyncId, CusSyncStatus;
    /**
     * Server-side CustID values from the last non-empty List2, in response order; getCusJson reads
     * this array, so it must be filled before that call.
     */
    public String[] WebCustId;
    String CustId;
    String thoushand, logintype;
    List listHeader;
    ItemTouchHelper.SimpleCallback itemTouchHelperCallback1;
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Empty values passed into insertIntoCustomerTable for columns the server response does not
     * supply.
     */
    String fax = "", homephone = "", otherphone = "", assistant = "", assistantno = "", leasdsource = "",
            birthday = "", department = "", discription = "", reports = "", title = "";

    DataBaseHandler dataBaseHandler;
    MyApp app = MyApp.getInstance();
    boolean delheader = false;

    Context context = this;
    App_Url appurl = App_Url.getInstance();

    /**
     * Only the exact value "search" makes VendorList query searchCustomers with searchword; any
     * other value lists every row of type "V".
     */
    String searchintent = "", searchword = "";
    String firstname = "";
    /**
     * Acknowledgement payload built by getCusJson and sent by callcustSuccess.
     */
    String custSuccess = "";

    /**
     * Starts as "N"; insertCustomer sets it to "I" before writing the sync status of each List1
     * entry.
     */
    String syncStatus = "N";
    /**
     * JSON upload payload of the form {"Customers":[...]}, written by customerData and read by
     * insertCustomer right after.
     */
    String dataSyncCustomer = "";
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_vendor_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        LanguagePref language = new LanguagePref(this);
        language.setlang();
        setSupportActionBar(toolbar);

        setTitle(getString(R.string.app_name));

        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("");

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView selsortlist = (TextView) findViewById(R.id.sortlist);
        // Tapping the sort label toggles between ascending and reversed letter order through
        // sortchagen.
        selsortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortchagen();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.property_active_recycler_view);
        dataBaseHandler = new DataBaseHandler(GetVendorActivity.this);
        // Keeps the handler returned by open(); every later query in this activity goes through
        // this field.
        dataBaseHandler = dataBaseHandler.open();

        // Must run before any query or sync call, since getcompid, store and userid feed the
        // database and API calls.
        loadPreferences();

        recyclerView.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter built here carries the click listener below; VendorList later builds its own
        // adapter around the list it creates.
        adapterpro = new CustomerGetAdapter(getApplicationContext(), listModel);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        ///call from adapter
        adapterpro.setOnItemClickListener(new CustomerGetAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes the adapter's categoryList, which includes the letter header
                // rows, so it refers to the same row the adapter drew.
                String custName = adapterpro.categoryList.get(position).getCompanyname();
                String CustId = adapterpro.categoryList.get(position).getCustid();
                String CusContact = adapterpro.categoryList.get(position).getContactname();
                String CustEmail = adapterpro.categoryList.get(position).getEmail();
                String CustTermDays = adapterpro.categoryList.get(position).getTermDays();
                MyApp app = MyApp.getInstance();
                app.setCompanyname(custName);
                app.setUsermail(CustEmail);
                app.setCustomerID(CustId);
                // A null term is stored as an empty string so readers of MyApp never see null for
                // it.
                app.setCustomerTerm(CustTermDays == null ? "" : CustTermDays);
                app.setCustext("add");

                finish();

            }

            @Override
            public void onItemLongClick(int position, View v) {


            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);


        FloatingActionButton fb = (FloatingActionButton) findViewById(R.id.fabButton);
        // The add button opens VendorCreate in insert mode; when that screen closes, onResume
        // reloads the list so a new vendor shows up.
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inte = new Intent(v.getContext(), VendorCreate.class);
                // The three extras tell VendorCreate to insert a new record and not to redirect
                // afterwards.
                inte.putExtra("addnew", "insert");
                inte.putExtra("action", "INSERT");
                inte.putExtra("redirect", "no");

                startActivity(inte);
                overridePendingTransition(R.anim.left_to_right, R.anim.left_to_right);
            }
        });

        // Pull-to-refresh reruns the full database load; VendorList turns the spinner off on both
        // of its paths.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                VendorList();
            }
        });


    }

    /**
     * Reloads the list each time the activity comes to the front, including the first start and
     * any return from VendorCreate; any exception from the load is only printed, so the screen
     * stays up.
     */
    public void onResume() {
        super.onResume();

        try {
            VendorList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    String actstatus = "";

    /**
     * Rebuilds both lists from the database and shows them. listLocal gets one model per cursor
     * row; it is sorted by first letter and then copied into listModel with a header before each
     * new letter. For rows Acme, Beta, apex the result is [A, Acme, apex, B, Beta]. When the
     * cursor is empty only a toast is shown and the adapter already bound is left alone, so the
     * rows shown before stay on screen.
     */
    public void VendorList() {

        swipeRefreshLayout.setRefreshing(true);

        // Value passed as the active-status argument of searchCustomers; the non-search query
        // ignores it.
        actstatus = "1";

        // Fresh list objects are made on every load, so an adapter built on an earlier call keeps
        // its own old list.
        listModel = new ArrayList<>();
        listLocal = new ArrayList<>();
        listHeader = new ArrayList<>();
        Cursor c;
        if (searchintent.equals("search")) {
            c = dataBaseHandler.searchCustomers(searchword, actstatus, getcompid);
        } else {
            c = dataBaseHandler.getAllCustomerlist("V");
        }

        if (c.getCount() != 0) {

            // Each row is read before moveToNext, so the cursor returned by DataBaseHandler must
            // already sit on its first row; the loop runs getCount times.
            for (int i = 0; i < c.getCount(); i++) {
                CustomerListModel model = new CustomerListModel();

                String custid = c.getString(c.getColumnIndex("CustId"));
                String custname = c.getString(c.getColumnIndex("CompanyName"));
                String custContact = c.getString(c.getColumnIndex("FirstName"));
                model.setCompanyname(custname);
                String custMail = c.getString(c.getColumnIndex("CEmail"));
                String bTerm = c.getString(c.getColumnIndex("TermDays"));
                // Every vendor row gets a total of "0"; no amount is read from the cursor.
                model.setTotal("0");
                model.setEmail(custMail);
                model.setCustid(custid);
                model.setContactname(custContact);
                model.setTermDays(bTerm);
                listLocal.add(model);
                c.moveToNext();
            }

            /***** Sort ArrayList *****/
            Collections.sort(listLocal, new Comparator<CustomerListModel>() {
                @Override
                public int compare(CustomerListModel pdctModel1, CustomerListModel pdctModel2) {
                    return String.valueOf(pdctModel1.getCompanyname().charAt(0)).toUpperCase().compareTo(String.valueOf(pdctModel2.getCompanyname().charAt(0)).toUpperCase());
                }
            });

            // Because the list is already sorted by initial, comparing each row's initial with the
            // previous one is enough to insert exactly one header per letter.
            String existingHeaderTxt = "";
            for (int i = 0, size = listLocal.size(); i < size; i++) {
                CustomerListModel pdctModel = listLocal.get(i);

                String upCase = String.valueOf(pdctModel.getCompanyname().charAt(0)).toUpperCase();
                String currentHeaderTxt = upCase;
                String curr = String.valueOf(pdctModel.getEmail());
                String currdate = String.valueOf(pdctModel.getFormat());
                String currtotal = String.valueOf(pdctModel.getTotal());
                if (!TextUtils.equals(existingHeaderTxt, currentHeaderTxt)) {
                    existingHeaderTxt = currentHeaderTxt;
                    // The header model carries the letter in its second argument and true as its
                    // last; the adapter uses these to draw a header row in place of a vendor row.
                    listModel.add(new CustomerListModel("", existingHeaderTxt, "", "", "", "", "", true));
                }

                listModel.add(pdctModel);
            }


            recyclerView.setHasFixedSize(true);

            // A new layout manager and adapter are made on every load; the adapter holds this
            // listModel instance, which sortchagen and update later change in place.
            linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            adapterpro = new CustomerGetAdapter(getApplicationContext(), listModel);
            // Marks the list as in ascending order so the next sort tap reverses it.
            sortClick = true;
            recyclerView.setAdapter(adapterpro);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            System.out.println("no");
            Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
        }


    }

    /**
     * Reads login and formatting settings from the default shared preferences; a missing key
     * leaves its field null.
     */
    private void loadPreferences() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GetVendorActivity.this);
        store = preferences.getString("storeid", null);

        userid = preferences.getString("userid", null);

        symbol = preferences.getString("currency", null);

        format = preferences.getString("format", null);

        thoushand = preferences.getString("thoushand", null);

        place = preferences.getString("place", null);

        logintype = preferences.getString("logintype", null);

        getcompid = preferences.getString("companyid", null);
        // Both null and empty company ids become "0", so getcompid is never null or empty after
        // this method.
        if (getcompid == null) {
            getcompid = "0";
        }

        if (getcompid.isEmpty()) {
            getcompid = "0";
        }

        // Publishes the currency symbol, possibly null, through the MyApp singleton.
        app.setCurrency(symbol);


    }

    /**
     * true while listLocal is in ascending letter order, false after it has been reversed;
     * VendorList sets it to true.
     */
    boolean sortClick = false;

    /**
     * Reorders listLocal and rebuilds listModel in place with fresh headers, then rebinds the
     * adapter so the new order is drawn. From the ascending state [A, Acme, Apex, B, Beta] one tap
     * gives [B, Beta, A, Apex, Acme]; the next tap sorts ascending again.
     */
    public void sortchagen() {

        // Drops the row views laid out so far before the list they show is changed.
        recyclerView.removeAllViewsInLayout();
        // rebuild the displayed list from listLocal in the new order
        listModel.clear();

        // From the reversed state the list is sorted ascending again with the same first-letter
        // comparator used in VendorList.
        if (!sortClick) {
            sortClick = true;
            /***** Sort ArrayList *****/
            Collections.sort(listLocal, new Comparator<CustomerListModel>() {
                @Override
                public int compare(CustomerListModel pdctModel1, CustomerListModel pdctModel2) {
                    return String.valueOf(pdctModel1.getCompanyname().charAt(0)).toUpperCase().compareTo(String.valueOf(pdctModel2.getCompanyname().charAt(0)).toUpperCase());
                }
            });


            String existingHeaderTxt1 = "";
            for (int i = 0, size = listLocal.size(); i < size; i++) {
                CustomerListModel pdctModel = listLocal.get(i);

                String upCase = String.valueOf(pdctModel.getCompanyname().charAt(0)).toUpperCase();
                String currentHeaderTxt = upCase;
                String curr = String.valueOf(pdctModel.getEmail());
                String currdate = String.valueOf(pdctModel.getFormat());
                String currtotal = String.valueOf(pdctModel.getTotal());
                if (!TextUtils.equals(existingHeaderTxt1, currentHeaderTxt)) {
                    existingHeaderTxt1 = currentHeaderTxt;
                    listModel.add(new CustomerListModel("", existingHeaderTxt1, "", "", "", "", "", true));
                }

                listModel.add(pdctModel);
            }
            // Setting the same adapter again makes the RecyclerView rebind every row from the
            // rebuilt listModel.
            recyclerView.setAdapter(adapterpro);

        } else if (sortClick) {
            sortClick = false;
            // Reversing the ascending list gives descending initials, and also reverses the order
            // of rows that share an initial.
            Collections.reverse(listLocal);
            String existingHeaderTxt1 = "";
            for (int i = 0, size = listLocal.size(); i < size; i++) {
                CustomerListModel pdctModel = listLocal.get(i);

                String upCase = String.valueOf(pdctModel.getCompanyname().charAt(0)).toUpperCase();
                String currentHeaderTxt = upCase;
                String curr = String.valueOf(pdctModel.getEmail());
                String currdate = String.valueOf(pdctModel.getFormat());
                String currtotal = String.valueOf(pdctModel.getTotal());
                if (!TextUtils.equals(existingHeaderTxt1, currentHeaderTxt)) {
                    existingHeaderTxt1 = currentHeaderTxt;
                    listModel.add(new CustomerListModel("", existingHeaderTxt1, "", "", "", "", "", true));
                }

                listModel.add(pdctModel);
            }
            recyclerView.setAdapter(adapterpro);
        }
    }

    /**
     * Replaces the displayed rows with newlist and refreshes the adapter; this only shows the
     * change while adapterpro still holds this listModel instance.
     */
    public void update(ArrayList<CustomerListModel> newlist) {
        listModel.clear();
        listModel.addAll(newlist);
        adapterpro.notifyDataSetChanged();
    }

    /**
     * Serializes every offline customer row for this store and user into {"Customers":[...]} and
     * stores the string in dataSyncCustomer. A row that raises JSONException is left out, but the
     * cursor still advances, so the following rows are kept.
     */
    public void customerData() {

        JSONArray cust = new JSONArray();
        // Rows are read before any move, so this cursor must also start on its first row.
        Cursor c = dataBaseHandler.getOfflineList(store, userid, "customer");

        if (c.getCount() != 0) {
            for (int j = 0; j < c.getCount(); j++) {
                JSONObject customer = new JSONObject();

                try {
                    customer.put("CustId", c.getString(c.getColumnIndex("CustId")));
                    customer.put("CompanyName", c.getString(c.getColumnIndex("CompanyName")));
                    customer.put("CEmail", c.getString(c.getColumnIndex("CEmail")));
                    customer.put("CPhoneNo", c.getString(c.getColumnIndex("CPhoneNo")));
                    customer.put("CMobile", c.getString(c.getColumnIndex("CMobile")));
                    customer.put("Active", c.getString(c.getColumnIndex("Active")));
                    customer.put("BillingAddress", c.getString(c.getColumnIndex("BillingAddress")));
                    customer.put("BillingCity", c.getString(c.getColumnIndex("BillingCity")));
                    customer.put("BillingState", c.getString(c.getColumnIndex("BillingState")));
                    customer.put("BillingZipCode", c.getString(c.getColumnIndex("BillingZipCode")));
                    customer.put("BillingCountry", c.getString(c.getColumnIndex("BillingCountry")));
                    customer.put("ShippingAddress", c.getString(c.getColumnIndex("ShippingAddress")));
                    customer.put("ShippingCity", c.getString(c.getColumnIndex("ShippingCity")));
                    customer.put("ShippingState", c.getString(c.getColumnIndex("ShippingState")));
                    customer.put("ShippingZipCode", c.getString(c.getColumnIndex("ShippingZipCode")));
                    customer.put("ShippingCountry", c.getString(c.getColumnIndex("ShippingCountry")));

                    // IsDeleted is sent as "1" only when the column holds exactly "true"; any
                    // other value is sent as "0". A null column throws at equals.
                    if ((c.getString(c.getColumnIndex("IsDeleted"))).equals("true")) {
                        customer.put("IsDeleted", "1");
                    } else {
                        customer.put("IsDeleted", "0");
                    }
                    customer.put("CreatedBy", c.getString(c.getColumnIndex("CreatedBy")));
                    customer.put("CreatedDate", c.getString(c.getColumnIndex("CreatedDate")));
                    customer.put("ModifiedBy", c.getString(c.getColumnIndex("ModifiedBy")));
                    customer.put("ModifiedDate", c.getString(c.getColumnIndex("ModifiedDate")));
                    customer.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    customer.put("SyncType", c.getString(c.getColumnIndex("SyncType")));
                    customer.put("CustSyncId", c.getString(c.getColumnIndex("CustSyncId")));
                    String custCredit = c.getString(c.getColumnIndex("CreditAmount"));
                    // An empty credit amount is sent as "0.0" and an empty company id as "0"; a
                    // null value in either column throws at isEmpty.
                    if (custCredit.isEmpty()) {
                        customer.put("CreditAmount", "0.0");
                    } else {
                        customer.put("CreditAmount", custCredit);
                    }

                    customer.put("CustLatitude", c.getString(c.getColumnIndex("CustLatitude")));
                    customer.put("CustLongitude", c.getString(c.getColumnIndex("CustLongitude")));
                    customer.put("TaxNumber", c.getString(c.getColumnIndex("TaxNumber")));
                    String custCompId = c.getString(c.getColumnIndex("CompanyID"));

                    if (custCompId.isEmpty()) {
                        customer.put("CompanyID", "0");
                    } else {
                        customer.put("CompanyID", custCompId);
                    }


                    cust.put(customer);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }

        // The outer object is built even when the cursor is empty, which gives a payload with an
        // empty Customers array.
        JSONObject Allcustomer = new JSONObject();

        try {
            System.out.println(cust);
            Allcustomer.put("Customers", cust);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataSyncCustomer = Allcustomer.toString();
        System.out.println("customer");
    }

    /**
     * Uploads the local customer payload, then applies the server's answer. List1 entries mark
     * local rows as synced with status "I"; List2 entries are inserted or updated in the customer
     * table. After a non-empty List2 the acknowledgement is built and posted. Network errors and
     * failures while handling the response are ignored.
     */
    private void insertCustomer() {

        // Must run first so dataSyncCustomer holds the current payload when the request below is
        // built.
        customerData();

        ApiFactory.createService(GetVendorActivity.this, ApiRequest.class).cutomerupldown(store, userid, dataSyncCustomer)
                .enqueue(new ErrorCallback.MyCallback<ResponseBody>(this, Boolean.TRUE) {
                    @Override
                    public void success(Response<ResponseBody> response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // An OkHttp ResponseBody can be read only once, so its text is
                                    // kept in responseData for the parsing below.
                                    String responseData = response.body().string();

                                    if (response != null && responseData != null) {
                                        try {
                                            JSONObject object = new JSONObject(responseData);
                                            String status = object.getString("Status");
                                            // Any status other than "200" ends handling without
                                            // changing the database.
                                            if (status.equals("200")) {

                                                if (responseData != null) {
                                                    System.out.println("yes");
                                                    // getJSONArray throws if List1 is absent; that
                                                    // exception jumps to the catch at the end of this
                                                    // block, so List2 is not processed either.
                                                    JSONArray firstArray = object.getJSONArray("List1");

                                                    int Len = firstArray.length();
                                                    if (Len >= 1) {
                                                        for (int i = 0; i < Len; i++) {
                                                            JSONObject jsonobject = firstArray.getJSONObject(i);

                                                            syncStatus = "I";
                                                            String cusID = jsonobject.getString("CustID");
                                                            String syncID = jsonobject.getString("CustSyncId");

                                                            // Updates the local row matched by store, CustSyncId
                                                            // and CustID to sync status "I"; the returned result
                                                            // is only logged.
                                                            String custUpdateSync = "" + dataBaseHandler.UpdateCustSyncStatus(store, syncID, syncStatus, cusID);
                                                            Log.e("customer Sync status:", custUpdateSync);
                                                        }
                                                    }
                                                }

                                                // List2 is read only after List1 was handled; a
                                                // missing List2 or field is caught here and skips
                                                // the remaining records.
                                                try {
                                                    if (responseData != null && status.equals("200")) {
                                                        System.out.println("yes");
                                                        JSONArray secondArray = object.getJSONArray("List2");

                                                        //For Customers
                                                        int Len = secondArray.length();
                                                        if (Len >= 1) {

                                                            // Sized to the List2 length so getCusJson later
                                                            // acknowledges each server record once.
                                                            WebCustId = new String[Len];
                                                            for (int i = 0; i < Len; i++) {
                                                                JSONObject jsonobject = secondArray.getJSONObject(i);

                                                                WebCustId[i] = jsonobject.getString("CustID");

                                                                CustId = jsonobject.getString("CustID");
                                                                CusCompanyName = jsonobject.getString("CompanyName");
                                                                CusCEmail = jsonobject.getString("CEmail");
                                                                CusCPhoneNo = jsonobject.getString("CPhoneNo");
                                                                CusCMobile = jsonobject.getString("CMobile");
                                                                CusActive = jsonobject.getString("CIsActive");

                                                                CusBillingAddress = jsonobject.getString("BillingAddress");
                                                                CusBillingCity = jsonobject.getString("BillingCity");
                                                                CusBillingState = jsonobject.getString("BillingState");
                                                                CusBillingZipCode = jsonobject.getString("BillingZipCode");
                                                                CusBillingCountry = jsonobject.getString("BillingCountry");

                                                                CusShippingAddress = jsonobject.getString("ShippingAddress");
                                                                CusShippingCity = jsonobject.getString("ShippingCity");
                                                                CusShippingState = jsonobject.getString("ShippingState");
                                                                CusShippingZipCode = jsonobject.getString("ShippingZipCode");
                                                                CusShippingCountry = jsonobject.getString("ShippingCountry");

                                                                CusIsDeleted = jsonobject.getString("IsDeleted");
                                                                CusCreatedBy = jsonobject.getString("CreatedBy");
                                                                CusCreatedDate = jsonobject.getString("CreatedDate");
                                                                CusModifiedBy = jsonobject.getString("ModifiedBy");
                                                                CusModifiedDate = jsonobject.getString("ModifiedDate");
                                                                CusSyncType = jsonobject.getString("SyncType");
                                                                CustSyncId = jsonobject.getString("CustSyncID");
                                                                // Records written from the server are stored with
                                                                // sync status "I", the same value List1 entries
                                                                // receive.
                                                                CusSyncStatus = "I";

                                                                String cusCredit = jsonobject.getString("CreditAmount");
                                                                String cusLatitude = jsonobject.getString("CustLatitude");
                                                                String cusTaxId = jsonobject.getString("TaxNumber");
                                                                String cusLongitude = jsonobject.getString("CustLongitude");
                                                                String cusCompId = jsonobject.getString("CompanyID");
                                                                firstname = jsonobject.getString("FirstName");

                                                                // getCustSyncId decides between update and insert: a
                                                                // local row found for this CustID is updated,
                                                                // otherwise a new row is inserted.
                                                                Cursor customercheck = dataBaseHandler.getCustSyncId(CustId);
                                                                if (customercheck.getCount() != 0) {

                                                                    Boolean resultUp = dataBaseHandler.UpdateOffCustomerListNewDesign(CusCompanyName, CusCEmail, firstname, CusCPhoneNo, CusCMobile, CusBillingAddress,
                                                                            CusBillingCity, CusBillingState, CusBillingZipCode, CusBillingCountry, CusShippingAddress,
                                                                            CusShippingCity, CusShippingState, CusShippingZipCode, CusShippingCountry,
                                                                            CusActive, CusIsDeleted, CusCreatedBy, CusCreatedDate, CusModifiedBy,
                                                                            CusModifiedDate, CusSyncStatus, CusSyncType, CustId, cusCredit, cusLatitude, cusLongitude, "", "", "");
                                                                    System.out.println("resultUp :" + resultUp);
                                                                } else {

                                                                    // The insert uses this activity's store and userid
                                                                    // and fills the contact fields the server does not
                                                                    // send with the empty defaults declared above.
                                                                    Long resultIn = dataBaseHandler.insertIntoCustomerTable(store, userid, CusCompanyName, firstname,
                                                                            CusCEmail, CusCPhoneNo, CusCMobile, CusActive,
                                                                            CusBillingAddress, CusBillingCity, CusBillingState, CusBillingZipCode, CusBillingCountry,
                                                                            CusShippingAddress, CusShippingCity, CusShippingState, CusShippingZipCode, CusShippingCountry,
                                                                            fax, homephone, otherphone, assistant, assistantno, leasdsource,
                                                                            birthday, department, discription, reports, title, CusIsDeleted,
                                                                            CusCreatedBy, CusCreatedDate, CusModifiedBy, CusModifiedDate, CusSyncStatus, CusSyncType, CustId, cusCredit, cusLatitude, cusLongitude, cusTaxId, cusCompId, "", "");
                                                                    System.out.println("resultIn :" + resultIn);
                                                                }
                                                            }


                                                            // getCusJson must run before callcustSuccess because
                                                            // it writes custSuccess, which the second call
                                                            // sends.
                                                            getCusJson();
                                                            callcustSuccess();
                                                        }
                                                    }
                                                } catch (JSONException e) {

                                                    System.out.println("cccccccc 129");

                                                    e.printStackTrace();
                                                }


                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                } catch (Exception e) {
                                }
                            }
                        });
                    }

                    @Override
                    public void error(String error) {
                    }
                });

    }

    /**
     * Builds the acknowledgement {"Customers":[{"CustID":local id,"CustSyncId":server id}]} from
     * WebCustId. For each server id it looks up the local row and takes its CustId column; when no
     * row matches, CustID is sent as an empty string.
     */
    public void getCusJson() {
        JSONArray cust = new JSONArray();
        // WebCustId is null until a non-empty List2 has been processed, so this loop needs
        // insertCustomer to have filled it.
        for (int i = 0; i < WebCustId.length; i++) {
            JSONObject customer = null;
            try {
                customer = new JSONObject();
                String custname = "";

                String webSyncId = WebCustId[i];
                Cursor c1 = dataBaseHandler.getCustSyncId(webSyncId);
                // Like the other cursors here, c1 is read without a move, so it must already sit
                // on its first row.
                if (c1.getCount() != 0) {
                    custname = c1.getString(c1.getColumnIndex("CustId"));
                }
                customer.put("CustID", custname);
                customer.put("CustSyncId", webSyncId);

                cust.put(customer);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject Allcustomer = new JSONObject();
        try {
            System.out.println(cust);
            Allcustomer.put("Customers", cust);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Overwrites any earlier acknowledgement; only the latest List2 batch is ever sent.
        custSuccess = Allcustomer.toString();
    }

    /**
     * Posts custSuccess to the acknowledgement endpoint and shows a short "Success" toast when the
     * reply's Status is "200"; errors and unreadable replies are ignored.
     */
    private void callcustSuccess() {

        ApiFactory.createService(getApplicationContext(), ApiRequest.class).cutomersuccess(store, userid, custSuccess)
                .enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), Boolean.TRUE) {
                    @Override
                    public void success(Response<ResponseBody> response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String jsonData = response.body().string();

                                    JSONObject obj = new JSONObject(jsonData);
                                    String status = obj.getString("Status");
                                    // A missing Status key throws and is swallowed by the catch,
                                    // so no toast appears.
                                    if (status.equals("200")) {
                                        Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }

                    @Override
                    public void error(String error) {
                    }
                });
    }

    /**
     * Returns true only when there is an active network and it reports both available and
     * connected; a null active network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_list, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

}
