/*
 * Shows the current company's locally stored customers as a paged list grouped by first letter,
 * lets the user pick one into the MyApp singleton, and holds code that swaps customer records with
 * the server. onResume resets the lists and calls customerpaymentlist, which reads rows from
 * DataBaseHandler at offset loadItems (raised by 50 per page), collects them in listLocal, sorts
 * them and rebuilds listModel with a header row before each new letter. The scroll listener
 * requests the next page, and the search view switches between the full query and the search
 * query. sortchagen flips the order using sortClick as its state. For sync, customerData builds
 * the upload JSON, insertCustomer posts it and merges the reply into the database, then getCusJson
 * and callcustSuccess send the matched ids back.
 */
package com.teltelin.npro;

import android.app.ProgressDialog;
import android.app.SearchManager;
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
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.CustomerGetAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.Customer_edit;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CustomerListModel;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CustomGetActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 22;
    private CoordinatorLayout coordinatorLayout;
    RotateAnimation rotate, rotate2;
    SwipeRefreshLayout swipeRefreshLayout;
    Toolbar toolbar;
    LinearLayout linearfailed;
    private RecyclerView recyclerView;
    CustomerGetAdapter adapterpro;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Rows the adapter shows: every customer from listLocal, plus one header row inserted before
     * each new first letter.
     */
    List<CustomerListModel> listModel;
    List listHeader;
    /**
     * Every customer row loaded so far across all pages, without header rows; the sort and reverse
     * steps work on this list and listModel is rebuilt from it.
     */
    List<CustomerListModel> listLocal;


    /**
     * loadItems is the row offset passed to the database queries and grows by 50 for each page.
     * listCount keeps the first visible position from before a page load, so the list can scroll
     * back there afterwards.
     */
    int loadItems = 0, listCount = 0;

    ItemTouchHelper.SimpleCallback itemTouchHelperCallback1;

    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    //ProgressDialog
    ProgressDialog myDialog;


    DataBaseHandler dataBaseHandler;

    LinearLayoutManager linearLayoutManager;
    String actstatus = "";

    int visibleItemCount, firstVisibleItem, totalItemCount;
    /**
     * True while a page requested by the scroll listener is loading; it blocks further page
     * requests until customerpaymentlist clears it.
     */
    boolean flag_loading;
    String store, userid, symbol, format, thoushand, place, storeID, logintype, username, userID;

    /**
     * Company id read from preferences; it falls back to "0" when missing or empty and filters
     * both customer queries.
     */
    String getcompid;
    String result;


    MyApp app = MyApp.getInstance();

    boolean delheader = false;

    Context context = this;
    App_Url appurl = App_Url.getInstance();
    /**
     * When searchintent is "search", customerpaymentlist runs the search query with searchword;
     * any other value loads the plain list.
     */
    String searchintent = "", searchword = "";

    /**
     * Fields that stay empty strings; they fill the extra contact columns when insertCustomer
     * creates a new local customer from server data.
     */
    String firstname = "", fax = "", homephone = "",
            otherphone = "", assistant = "",  assistantno = "", leasdsource = "",
            birthday = "", department = "", discription = "", reports = "",title = "";

    /**
     * JSON acknowledgement built by getCusJson and posted by callcustSuccess.
     */
    String custSuccess = "";



    /**
     * Sync status written to a local customer once the server has returned its id for that row;
     * insertCustomer sets it to "I".
     */
    String syncStatus = "N";

    /**
     * Upload payload built by customerData, in the form {"Customers":[...]}, and sent by
     * insertCustomer.
     */
    String dataSyncCustomer = "";

    /**
     * True when listLocal is in ascending first-letter order. customerpaymentlist sets it after
     * each load, so the first tap on the sort label reverses the list.
     */
    boolean sortClick = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_customer_list);

        //ToolBAR
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView sortlist = (TextView) findViewById(R.id.sortlist);
        sortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortchagen();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.property_active_recycler_view);
        // The opened handler is kept for the whole activity and serves every query and update
        // below.
        dataBaseHandler =new DataBaseHandler(this);
        dataBaseHandler=dataBaseHandler.open();
        // Must run before any list load, because getcompid, store and userid feed the database and
        // server calls.
        loadPreferences();

        listModel = new ArrayList<>();
        listLocal =  new ArrayList<>();
        listHeader = new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is built here so the click listener can be registered on it;
        // customerpaymentlist later replaces it with a new adapter on each load.
        adapterpro = new CustomerGetAdapter(getApplicationContext(),listModel);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        adapterpro.setOnItemClickListener(new CustomerGetAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes the adapter's own list, which includes the letter header rows
                // as well as customers.
                String CCompanyname = adapterpro.categoryList.get(position).getCompanyname();
                String CCustid = adapterpro.categoryList.get(position).getCustid();
                String CContactname = adapterpro.categoryList.get(position).getContactname();
                String CCEmail = adapterpro.categoryList.get(position).getEmail();
                String termDays = adapterpro.categoryList.get(position).getTermDays();

              //Condition check for displaying empty values.
                if(termDays==null){termDays="";}

                // The chosen customer goes through the MyApp singleton instead of a result intent;
                // the calling screen reads it after finish().
                MyApp app = MyApp.getInstance();
                app.setCompanyname(CCompanyname);
                app.setUsermail(CCEmail);
                app.setCustomerID(CCustid);
                app.setCustomerTerm(termDays);
                app.setCustext("add");
                finish();

            }

            @Override
            public void onItemLongClick(int position, View v) {

            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        ((FloatingActionButton)findViewById(R.id.fabButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the customer editor in insert mode. On return, onResume reloads the list,
                // so the new customer shows up without extra work here.
                Intent intent = new Intent(view.getContext(), Customer_edit.class);
                intent.putExtra("addnew", "insert");
                intent.putExtra("action", "INSERT");
                intent.putExtra("redirect", "no");
                startActivity(intent);
                overridePendingTransition(R.anim.left_to_right, R.anim.left_to_right);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh starts over from offset 0 with empty lists, so earlier pages
                // are dropped before the reload.
                listModel = new ArrayList<>();
                listLocal=  new ArrayList<>();
                listHeader = new ArrayList<>();
                loadItems = 0;
                listCount = 0;
                customerpaymentlist();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Used to spot the end of the list. Example: 10 visible children, first visible at
                // 45, 55 items in total gives 10 + 45 == 55, so the next page is requested.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                if (flag_loading) {

                } else {

                    // load the next page once the last item is visible
                    if ((visibleItemCount + firstVisibleItem) == totalItemCount && totalItemCount != 0) {
                        flag_loading = true;
                        // Records where the user was, so the freshly built adapter can scroll back
                        // near that row once the page arrives.
                        listCount = firstVisibleItem;
                        loadItems = loadItems + 50;
                        customerpaymentlist();

                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Every resume, including the ones the search listeners trigger, starts the background
            // sync service and reloads from offset 0.
            startService(new Intent(this, BackgroundSyncService.class));
            listModel = new ArrayList<>();
            listLocal=  new ArrayList<>();
            listHeader = new ArrayList<>();

            loadItems=0;
            listCount=0;
            customerpaymentlist();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads one page of customers, appends it to listLocal and rebuilds the displayed list with
     * letter headers. It is called from onResume, pull to refresh and the scroll listener, and the
     * callers set loadItems, listCount and flag_loading beforehand. Any exception is swallowed.
     */
    public void customerpaymentlist() {
        try {
            // The spinner goes on here; each branch below that finishes normally turns it off
            // again.
            swipeRefreshLayout.setRefreshing(true);
            // Active-status filter passed only to the search query.
            actstatus="1";

            Cursor customerlistdetail ;

            // Both queries take the same company id, the "C" type and the page offset; only the
            // search one also filters by searchword.
            if (searchintent.equals("search")) {
                customerlistdetail = dataBaseHandler.searchCustomersNew(searchword, actstatus, getcompid, "C", loadItems);
            } else {
                customerlistdetail = dataBaseHandler.getCustomerDataList(getcompid, "C", loadItems);
            }

            if(customerlistdetail.getCount()!=0){

                // Reads the row the cursor is on and then advances, so this relies on the cursor
                // already sitting on its first row when returned.
                for(int i=0;i<customerlistdetail.getCount();i++) {
                    CustomerListModel products = new CustomerListModel();
                   // create a object for getter and setter
                    String CustomerID = customerlistdetail.getString(customerlistdetail.getColumnIndex("CustId"));
                    String Customername = customerlistdetail.getString(customerlistdetail.getColumnIndex("CompanyName"));
                    String Contactname = customerlistdetail.getString(customerlistdetail.getColumnIndex("FirstName"));
                    //Condition check for displaying empty list.
                    if (Customername == null) {
                        Customername = "NoName";
                    }
                    if (Customername.isEmpty()) {
                        Customername = "NoName";
                    }
                    if (Contactname == null) {
                        Contactname = "NoName";
                    }
                    if (Contactname.isEmpty()) {
                        Contactname = "NoName";
                    }
                    products.setCompanyname(Customername);

                    String CustomerEmail = customerlistdetail.getString(customerlistdetail.getColumnIndex("CEmail"));
                    if (CustomerEmail == null) {
                        CustomerEmail = "";
                    }
                    products.setTotal("0");
                    products.setEmail(CustomerEmail);
                    products.setCustid(CustomerID);
                    products.setContactname(Contactname);
                    // Term days is stored as read and may be null; the click handler turns null
                    // into an empty string.
                    products.setTermDays(customerlistdetail.getString(customerlistdetail.getColumnIndex("TermDays")));
                    listLocal.add(products);
                    customerlistdetail.moveToNext();
                }

                //display a list in alphabeticall orders!
                Collections.sort(listLocal, new Comparator<CustomerListModel>() {
                    @Override
                    public int compare(CustomerListModel lhs, CustomerListModel rhs) {
                        return String.valueOf(lhs.companyname.charAt(0)).toUpperCase()
                                .compareTo(String.valueOf(rhs.companyname.charAt(0)).toUpperCase());
                    }
                });
                // listModel is cleared here, so on every page it is rebuilt from the whole of
                // listLocal.
                listModel.clear();
                int lo=listLocal.size();
                String str="";
                // Inserts a header row whenever the first letter differs from the previous one.
                // Example: Acme, Alpha, Beta becomes [A header, Acme, Alpha, B header, Beta].
                for(int i=0;i<lo;i++){
                    CustomerListModel item = listLocal.get(i);
                    String name=String.valueOf(item.getCompanyname().charAt(0)).toUpperCase();
                    String cusemail=String.valueOf(item.getEmail());
                    String cusformat=String.valueOf(item.getFormat());
                    String total=String.valueOf(item.getTotal());
                    if (!TextUtils.equals(str, name)) {
                        str=name;
                        listModel.add(new CustomerListModel("", str,"","","","","",true));
                    }
                    listModel.add(item);
                }
            // A page asked for by scrolling: the new adapter starts at the top, so the view
            // scrolls to the saved position plus one to stay near where the user was.
            if (flag_loading) {
            flag_loading = false;
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            adapterpro = new CustomerGetAdapter(getApplicationContext(), listModel);

                sortClick=true;
                recyclerView.setAdapter(adapterpro);
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.scrollToPosition(listCount + 1);

        }else {
                recyclerView.setHasFixedSize(true);
                linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterpro = new CustomerGetAdapter(getApplicationContext(), listModel);

            flag_loading = false;
                sortClick=true;
                recyclerView.setAdapter(adapterpro);
            swipeRefreshLayout.setRefreshing(false);

        }

    }else{
            // Empty page. At offset 0 this shows an empty adapter, so a search with no hits clears
            // the screen; on a later page the rows already shown stay as they are.
            int newlistmodel=listModel.size();
            if(loadItems==0){
                adapterpro = new CustomerGetAdapter(getApplicationContext(), listModel);
                recyclerView.setAdapter(adapterpro);
            }
            flag_loading=false;
            swipeRefreshLayout.setRefreshing(false);
            }

        }catch(Exception e){}

    }

    /**
     * Reads the store, user, currency, format and company values from the default shared
     * preferences; every key except companyid is left null when missing.
     */
    private void loadPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);
        symbol = sp.getString("currency", null);
        format = sp.getString("format", null);
        thoushand = sp.getString("thoushand", null);
        place = sp.getString("place", null);
        logintype = sp.getString("logintype", null);
        getcompid = sp.getString("companyid",null);
        if(getcompid==null){
            getcompid="0";
        }
        if(getcompid.isEmpty()){
            getcompid="0";
        }

        // The currency symbol is shared with other screens through MyApp and may be null.
        app.setCurrency(symbol);
    }

    /**
     * Toggles the display order. When sortClick is false it sorts listLocal ascending by first
     * letter; when true it reverses listLocal. In both cases listModel is rebuilt with header rows
     * and the adapter is set again so the view rebinds.
     */
    public void sortchagen(){
        // Old child views are cleared before listModel is emptied and refilled.
        recyclerView.removeAllViewsInLayout();
        listModel.clear();
        if(sortClick==false){
            sortClick=true;
            //display a list in alphabeticall orders!
            Collections.sort(listLocal, new Comparator<CustomerListModel>() {
                @Override
                public int compare(CustomerListModel lhs, CustomerListModel rhs) {
                    return String.valueOf(lhs.companyname.charAt(0)).toUpperCase()
                            .compareTo(String.valueOf(rhs.companyname.charAt(0)).toUpperCase());
                }
            });
            int lo = listLocal.size();
            String str = "";
            for (int i = 0; i < lo; i++) {
                CustomerListModel item = listLocal.get(i);
                String name = String.valueOf(item.getCompanyname().charAt(0)).toUpperCase();
                String cusemail = String.valueOf(item.getEmail());
                String cusformat = String.valueOf(item.getFormat());
                String total = String.valueOf(item.getTotal());
                if (!TextUtils.equals(str, name)) {
                    str = name;
                    listModel.add(new CustomerListModel("", str, "", "", "", "", "", true));
                }
                listModel.add(item);
            }
                recyclerView.setAdapter(adapterpro);
            }else if(sortClick==true){
               sortClick=false;
            // Reversing an ascending list gives descending letters with the order inside each
            // letter flipped. The header pass below still inserts one header per letter, since
            // equal letters stay together.
            Collections.reverse(listLocal);
            int lo = listLocal.size();
            String str = "";
            for (int i = 0; i < lo; i++) {
                CustomerListModel item = listLocal.get(i);
                String name = String.valueOf(item.getCompanyname().charAt(0)).toUpperCase();
                String cusemail = String.valueOf(item.getEmail());
                String cusformat = String.valueOf(item.getFormat());
                String total = String.valueOf(item.getTotal());
                if (!TextUtils.equals(str, name)) {
                    str = name;
                    listModel.add(new CustomerListModel("", str, "", "",  "", "", "", true));
                }
                listModel.add(item);
            }
            recyclerView.setAdapter(adapterpro);
        }
    }

    /**
     * Swaps the displayed rows for the given list in place and tells the current adapter to
     * redraw.
     */
    public void update(ArrayList<CustomerListModel> al) {
        listModel.clear();
        listModel.addAll(al);
        adapterpro.notifyDataSetChanged();
    }
    /**
     * Collects the store's and user's offline "customer" rows into a JSONArray and stores
     * {"Customers":[...]} in dataSyncCustomer. It must run before the upload call, which sends
     * that string.
     */
    public void customerData() {

        JSONArray jArrayQuoteList = new JSONArray();
        JSONObject jsonObjcateg_cus;

        Cursor OfflineListDetail = dataBaseHandler.getOfflineList(store, userid, "customer");
        if (OfflineListDetail.getCount() != 0) {
            for (int i = 0; i < OfflineListDetail.getCount(); i++) {
                jsonObjcateg_cus = new JSONObject();
                // A JSON error drops only the current row; the cursor still moves on below.
                try {

                    String CustId = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CustId"));
                    jsonObjcateg_cus.put("CustId", CustId);

                    String CompanyName = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CompanyName"));
                    jsonObjcateg_cus.put("CompanyName", CompanyName);
                    String CEmail = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CEmail"));
                    jsonObjcateg_cus.put("CEmail", CEmail);
                    String CPhoneNo = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CPhoneNo"));
                    jsonObjcateg_cus.put("CPhoneNo", CPhoneNo);
                    String CMobile = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CMobile"));
                    jsonObjcateg_cus.put("CMobile", CMobile);
                    String Active = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("Active"));
                    jsonObjcateg_cus.put("Active", Active);


                    String BillingAddress = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("BillingAddress"));
                    jsonObjcateg_cus.put("BillingAddress", BillingAddress);
                    String BillingCity = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("BillingCity"));
                    jsonObjcateg_cus.put("BillingCity", BillingCity);
                    String BillingState = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("BillingState"));
                    jsonObjcateg_cus.put("BillingState", BillingState);
                    String BillingZipCode = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("BillingZipCode"));
                    jsonObjcateg_cus.put("BillingZipCode", BillingZipCode);
                    String BillingCountry = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("BillingCountry"));
                    jsonObjcateg_cus.put("BillingCountry", BillingCountry);
                    String ShippingAddress = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("ShippingAddress"));
                    jsonObjcateg_cus.put("ShippingAddress", ShippingAddress);
                    String ShippingCity = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("ShippingCity"));
                    jsonObjcateg_cus.put("ShippingCity", ShippingCity);
                    String ShippingState = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("ShippingState"));
                    jsonObjcateg_cus.put("ShippingState", ShippingState);
                    String ShippingZipCode = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("ShippingZipCode"));
                    jsonObjcateg_cus.put("ShippingZipCode", ShippingZipCode);
                    String ShippingCountry = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("ShippingCountry"));
                    jsonObjcateg_cus.put("ShippingCountry", ShippingCountry);
                    String IsDeleted = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("IsDeleted"));
                    // The local flag is the text "true"; the server payload uses "1", and anything
                    // else is sent as "0".
                    if (IsDeleted.equals("true")) {
                        jsonObjcateg_cus.put("IsDeleted", "1");
                    } else {
                        jsonObjcateg_cus.put("IsDeleted", "0");
                    }

                    String CreatedBy = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CreatedBy"));
                    jsonObjcateg_cus.put("CreatedBy", CreatedBy);
                    String CreatedDate = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CreatedDate"));
                    jsonObjcateg_cus.put("CreatedDate", CreatedDate);
                    String ModifiedBy = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("ModifiedBy"));
                    jsonObjcateg_cus.put("ModifiedBy", ModifiedBy);
                    String ModifiedDate = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("ModifiedDate"));
                    jsonObjcateg_cus.put("ModifiedDate", ModifiedDate);
                    String SyncStatus = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("SyncStatus"));
                    jsonObjcateg_cus.put("SyncStatus", SyncStatus);
                    String SyncType = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("SyncType"));
                    jsonObjcateg_cus.put("SyncType", SyncType);

                    String custSyncId = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CustSyncId"));
                    jsonObjcateg_cus.put("CustSyncId", custSyncId);
                    String CreditAmount = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CreditAmount"));
                    // An empty credit amount goes up as "0.0" and an empty company id as "0", so
                    // the server never gets blank values for these.
                    if (CreditAmount.isEmpty()) {
                        jsonObjcateg_cus.put("CreditAmount", "0.0");
                    } else {
                        jsonObjcateg_cus.put("CreditAmount", CreditAmount);
                    }
                    String CustLatitude = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CustLatitude"));
                    jsonObjcateg_cus.put("CustLatitude", CustLatitude);
                    String CustLongitude = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CustLongitude"));
                    jsonObjcateg_cus.put("CustLongitude", CustLongitude);
                    String TaxNumber = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("TaxNumber"));
                    jsonObjcateg_cus.put("TaxNumber", TaxNumber);
                    String CompanyID = OfflineListDetail.getString(OfflineListDetail.getColumnIndex("CompanyID"));
                    if (CompanyID.isEmpty()) {
                        jsonObjcateg_cus.put("CompanyID", "0");
                    } else {
                        jsonObjcateg_cus.put("CompanyID", CompanyID);
                    }
                    jArrayQuoteList.put(jsonObjcateg_cus);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OfflineListDetail.moveToNext();
            }
        }
        JSONObject jsonObjcusCust = new JSONObject();
        try {
            System.out.println(jArrayQuoteList);
            jsonObjcusCust.put("Customers", jArrayQuoteList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        dataSyncCustomer = jsonObjcusCust.toString();
        System.out.println("customer");
    }
    /**
     * Server customer ids from List2 of the upload reply; getCusJson reads them to build the
     * acknowledgement.
     */
    public String[] WebCustId;
    /**
     * Scratch fields that hold one server customer at a time while insertCustomer copies it into
     * the database.
     */
    String CustId,CusCompanyName,CusCEmail,CusCPhoneNo,CusCMobile,CusActive,CusBillingAddress,
            CusBillingCity,CusBillingState,CusBillingZipCode,CusBillingCountry,CusShippingAddress,CusShippingCity,
            CusShippingState,CusShippingZipCode,CusShippingCountry,CusIsDeleted,CusCreatedBy,CusCreatedDate,
            CusModifiedBy,CusModifiedDate,CusSyncStatus,CusSyncType,CustSyncId;
    /*--------------------------------------------------------------------------------------------
    Upload offline customers and store the customers returned by the server
   ---------------------------------------------------------------------------------------------*/
    private void insertCustomer(){
        // Builds dataSyncCustomer first, since the request below sends it.
        customerData();
        ApiRequest api = ApiFactory.createService(CustomGetActivity.this, ApiRequest.class);
        Call<ResponseBody> call = api.cutomerupldown(store,userid,dataSyncCustomer);

        call.enqueue(new ErrorCallback.MyCallback<ResponseBody>(CustomGetActivity.this, true) {
            @Override
            public void success(final Response<ResponseBody> response) {
                // Parsing and database writes are done on the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String jsonData = response.body().string();
                            if (response != null && jsonData != null) {
                                try {

                                    JSONObject jsonResult = new JSONObject(jsonData);
                                    String Status = jsonResult.getString("Status");

                                    // Everything below runs only when the reply status is "200";
                                    // otherwise the reply is ignored.
                                    if (Status.equals("200")) {
                                        if (jsonData != null) {
                                            System.out.println("yes");

                                            // List1 pairs each uploaded row's CustSyncId with the
                                            // id the server gave it; the local row gets that id
                                            // and sync status "I".
                                            JSONArray ListArray = jsonResult.getJSONArray("List1");
                                            int count = ListArray.length();
                                            if (count < 1) {
                                            } else {

                                                for (int i = 0; i < count; i++) {
                                                    JSONObject c = ListArray.getJSONObject(i);

                                                    syncStatus = "I";

                                                    String CustIDNew = c.getString("CustID");

                                                    String CustSyncId = c.getString("CustSyncId");


                                                    Boolean resulCustomer = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncId,syncStatus, CustIDNew);
                                                    Log.e("customer Sync status:", "" + resulCustomer);
                                                }
                                            }
                                        }
                                        try {
                                            if (jsonData != null) {
                                                if (Status.equals("200")) {
                                                    System.out.println("yes");

                                                    // List2 holds customers from the server. Each one
                                                    // updates the local row found under its CustID, or
                                                    // is inserted when none is found.
                                                    JSONArray ListArray = jsonResult.getJSONArray("List2");
                                                    int count = ListArray.length();

                                                    if (count < 1) {
                                                    } else {
                                                        // Sized to this batch, so it holds only the ids from
                                                        // the latest reply.
                                                        WebCustId = new String[count];
                                                        for (int i = 0; i < count; i++) {
                                                            JSONObject c = ListArray.getJSONObject(i);

                                                            WebCustId[i] = c.getString("CustID");

                                                            CustId = c.getString("CustID");
                                                            CusCompanyName = c.getString("CompanyName");
                                                            CusCEmail = c.getString("CEmail");
                                                            CusCPhoneNo = c.getString("CPhoneNo");
                                                            CusCMobile = c.getString("CMobile");
                                                            CusActive = c.getString("CIsActive");
                                                            CusBillingAddress = c.getString("BillingAddress");
                                                            CusBillingCity = c.getString("BillingCity");
                                                            CusBillingState = c.getString("BillingState");
                                                            CusBillingZipCode = c.getString("BillingZipCode");
                                                            CusBillingCountry = c.getString("BillingCountry");
                                                            CusShippingAddress = c.getString("ShippingAddress");
                                                            CusShippingCity = c.getString("ShippingCity");
                                                            CusShippingState = c.getString("ShippingState");
                                                            CusShippingZipCode = c.getString("ShippingZipCode");
                                                            CusShippingCountry = c.getString("ShippingCountry");
                                                            CusIsDeleted = c.getString("IsDeleted");
                                                            CusCreatedBy = c.getString("CreatedBy");
                                                            CusCreatedDate = c.getString("CreatedDate");
                                                            CusModifiedBy = c.getString("ModifiedBy");
                                                            CusModifiedDate = c.getString("ModifiedDate");
                                                            CusSyncType = c.getString("SyncType");
                                                            CustSyncId = c.getString("CustSyncID");
                                                            CusSyncStatus = "I";

                                                            String creditAmount = c.getString("CreditAmount");
                                                            String custLatitude = c.getString("CustLatitude");
                                                            String taxnumber = c.getString("TaxNumber");
                                                            String customerLongitude = c.getString("CustLongitude");
                                                            String customerCompanyNo = c.getString("CompanyID");

                                                            firstname=c.getString("FirstName");
                                                            // An existing local row is updated in place, which
                                                            // keeps a repeated sync from adding duplicates.
                                                            Cursor cursor = dataBaseHandler.getCustSyncId(CustId);
                                                            if (cursor.getCount() != 0) {
                                                                Boolean resultUp = dataBaseHandler.UpdateOffCustomerListNewDesign(CusCompanyName, CusCEmail, firstname, CusCPhoneNo, CusCMobile,
                                                                        CusBillingAddress, CusBillingCity, CusBillingState, CusBillingZipCode, CusBillingCountry, CusShippingAddress, CusShippingCity, CusShippingState, CusShippingZipCode, CusShippingCountry, CusActive,
                                                                        CusIsDeleted, CusCreatedBy, CusCreatedDate, CusModifiedBy, CusModifiedDate, CusSyncStatus,
                                                                        CusSyncType, CustId,creditAmount, custLatitude, customerLongitude,"","","");
                                                                System.out.println("resultUp :" + resultUp);
                                                            } else {
                                                                // New customers take the empty contact fields from
                                                                // above; the order of arguments must match
                                                                // insertIntoCustomerTable.
                                                                Long resultIn = dataBaseHandler.insertIntoCustomerTable(
                                                                        store, userid, CusCompanyName, firstname, CusCEmail,
                                                                        CusCPhoneNo, CusCMobile, CusActive, CusBillingAddress, CusBillingCity,
                                                                        CusBillingState, CusBillingZipCode, CusBillingCountry, CusShippingAddress, CusShippingCity,
                                                                        CusShippingState, CusShippingZipCode, CusShippingCountry,
                                                                        fax, homephone, otherphone, assistant, assistantno, leasdsource,
                                                                        birthday, department, discription, reports, title,
                                                                        CusIsDeleted, CusCreatedBy, CusCreatedDate,
                                                                        CusModifiedBy, CusModifiedDate, CusSyncStatus,
                                                                        CusSyncType, CustId,creditAmount, custLatitude,
                                                                        customerLongitude,taxnumber,customerCompanyNo,"","");
                                                                System.out.println("resultIn :" + resultIn);
                                                            }
                                                        }
                                                        // Must follow the loop: getCusJson looks up the rows
                                                        // just written to pair local and server ids, and
                                                        // callcustSuccess sends the JSON it builds. Both run
                                                        // only when List2 is not empty.
                                                        getCusJson();
                                                        callcustSuccess();
                                                    }
                                                }
                                            }
                                        } catch (JSONException e2) {
                                            System.out.println("cccccccc 129");
                                            e2.printStackTrace();
                                        }

                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }else{

                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
            // Network or server errors are left to ErrorCallback.MyCallback; nothing more is done
            // here.
            @Override
            public void error(String s) {

            }
        });
    }
    /*--------------------------------------------------------------------------------------------------------------------
 *                JSON conversion for CUSTOMER
---------------------------------------------------------------------------------------------------------------------*/
    public void getCusJson() {
        // For each server id in WebCustId, finds the local row and adds {"CustID": local id, or ""
        // if not found, "CustSyncId": server id}, then stores {"Customers":[...]} in custSuccess.
        // It needs WebCustId to be filled first.
        JSONArray jArrayQuoteList = new JSONArray();
        JSONObject jsonObjcateg_cus;
        for (int i = 0; i < WebCustId.length; i++) {
            try {
                jsonObjcateg_cus = new JSONObject();
                String webSynCusId = WebCustId[i];
                String Custid = "";
                Cursor custid = dataBaseHandler.getCustSyncId(webSynCusId);
                if (custid.getCount() != 0) {
                    Custid = custid.getString(custid.getColumnIndex("CustId"));
                }
                jsonObjcateg_cus.put("CustID", Custid);
                jsonObjcateg_cus.put("CustSyncId", webSynCusId);
                jArrayQuoteList.put(jsonObjcateg_cus);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObjcusCust = new JSONObject();
        try {
            System.out.println(jArrayQuoteList);
            jsonObjcusCust.put("Customers", jArrayQuoteList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        custSuccess = jsonObjcusCust.toString();
    }
    /*-----------------------------------------------------------------------------------------------------
     *                sync successful for customer
    ---------------------------------------------------------------------------------------------------------*/
    private void callcustSuccess() {

        // Posts custSuccess to the server and shows a "Success" toast only on status "200"; other
        // statuses and failures show nothing.
        ApiRequest api = ApiFactory.createService(getApplicationContext(), ApiRequest.class);
        Call<ResponseBody> call = api.cutomersuccess(store, userid, custSuccess);
        call.enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
            @Override
            public void success(final Response<ResponseBody> response) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String jsonData = response.body().string();
                            JSONObject jObj = new JSONObject(jsonData);
                            String Status = jObj.getString("Status");

                            if (Status.equals("200")) {
                                Toast.makeText(getApplicationContext(),"Success",Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }

                    }
                });
            }
            @Override
            public void error(String s) {

            }
        });

    }

    /**
     * True only when there is an active network that is both available and connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm
                .getActiveNetworkInfo().isConnected());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            // The toolbar's up arrow closes this screen without choosing a customer.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_list, menu);
        super.onCreateOptionsMenu(menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.searchlistproduct)
                .getActionView();
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Each change in the query reloads through onResume. Empty text drops back to the full
            // list; any other text becomes searchword and turns on the search query.
            public boolean onQueryTextChange(String newText) {


                if (newText != null) {
                    if (newText.isEmpty()) {
                        searchintent = "";
                        onResume();
                    } else {
                        try {

                            searchword = newText.toString();
                            searchintent = "search";
                            onResume();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }

            // Returning false leaves submit handling to SearchView's default.
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        searchView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Turns on search mode with the last searchword, which is empty until the user
                    // has typed something.
                    searchintent = "search";
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                try {
                    // Closing the search view returns to the full list.
                    searchintent = "";
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // True so the inflated menu is shown.
        return true;
    }
}
