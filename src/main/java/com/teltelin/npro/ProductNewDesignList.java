/*
 * Shows the item list as swipeable tabs of product and service fragments, plus an expense tab when
 * opened with fromquote "1", and holds a two-step product sync with a server. onCreate resolves
 * the intent extras, builds the pager, loads preferences and wires the help and add buttons, while
 * onResume starts BackgroundSyncService on each resume. callcustSuccess has productData serialize
 * local product rows into dataSyncProduct, posts them, and writes the returned customers, products
 * and tax mappings into the local database. proSuccess then posts id pairs that getCusJson and
 * getProdJson build from WebCustId and WebProId. Those arrays and the JSON string fields are
 * shared state, so each step relies on the one before it having filled them.
 */
package com.teltelin.npro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.CustomerNewAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.UserManual;
import com.teltelin.model.CustomerListModel;
import com.teltelin.model.ProductSyncMdoel;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ProductNewDesignList extends AppCompatActivity {

    MyApp app = MyApp.getInstance();
    /**
     * Server customer ids copied from the fourth list of a sync response, in response order.
     * getCusJson pairs each entry with the local CustId. The field stays null until a response
     * carrying that list has been handled.
     */
    public String[] WebCustId;
    /**
     * Server product ids copied from the fifth list of a sync response, in response order.
     * getProdJson pairs each entry with the local ProdId. The field is replaced whole on each
     * response that carries that list.
     */
    public String[] WebProId;
    private RecyclerView recyclerView;
    Context context = this;
    ProgressDialog myDialog;
    /**
     * Table name passed to getOfflineList, so productData only gathers rows that the handler
     * returns for this table.
     */
    String prodTable = "product";
    String custTable = "customer";
    /**
     * dataSyncProduct starts empty and is overwritten by productData with the whole outgoing
     * payload. dataProductsTax ends up holding the tax-mapping array of the last product
     * serialized in that pass.
     */
    String symbol, dataSyncCustomer, dataSyncProduct = "", getCusId, fromquote, userid, format, getcompid, chkisActive, dataProductsTax = "", store;

    String thoushand, searchintent = "", searchword = "", username;
    DataBaseHandler dataBaseHandler;
    TextView tx_upiad, showtotal, showtotalpaid;
    private RecyclerView.LayoutManager layoutManager;
    public static final int REQUEST_CODE = 22;
    /**
     * defDate is today's date in month/day/four-digit-year form under the US locale, used as the
     * fallback for ExpenseDate and CreateDate. getPOState is handed to the product fragment.
     */
    String place, logintype, result, defDate, getPOState = "";
    CheckInternetConnection checkInternetConnection;
    List listHeader;
    Toolbar toolbar, bottomtoolbar;
    /**
     * JSON strings built by getCusJson and getProdJson and posted together by proSuccess. Both
     * stay empty until those builders run.
     */
    String prodSuccess = "",custSuccess = "";
    /**
     * Filled from the "syncerrordisable" preference. A missing or empty value falls back to
     * "true", and that value makes onCreate run the sync error check.
     */
    String getSyncError = "";
    LinearLayoutManager linearLayoutManager;
    RotateAnimation rotate, rotate2;
    List<CustomerListModel> listModel,listLocal;
    CustomerNewAdapter adapterpro;
    LinearLayout linearfailed;
    private CoordinatorLayout coordinatorLayout;
    private final static int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Expiry string from preferences. The add button hands it to valdate to decide whether the
     * create screen may open.
     */
    String expiredDate ="";

    boolean sortClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_layout_needesign);
        Intent intent = getIntent();
        // The intent extra takes priority. The saved-state value is only read when the extra is
        // absent, and onSaveInstanceState writes it under the same key.
        fromquote = intent.getStringExtra("fromquote");
        getPOState = intent.getStringExtra("fromstate");

        if (fromquote == null) {
            fromquote = savedInstanceState.getString("fromquote");
        }
        // Both null and empty collapse to "0", so the product fragment never receives a missing or
        // blank state.
        if (getPOState == null) {
            getPOState = "0";
        }
        if (getPOState.isEmpty()) {
            getPOState = "0";
        }
        ImageButton helpbtn = findViewById(R.id.helpInv);
        helpbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getApplicationContext(), UserManual.class);
                intent1.putExtra("Type", "Product");
                startActivity(intent1);
            }
        });
        checkInternetConnection = new CheckInternetConnection(this);
        // Formatted once at creation. A sync that runs after midnight still uses the day the
        // screen was opened.
        defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bottomtoolbar = (Toolbar) findViewById(R.id.bottomtoolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        showtotal = (TextView) findViewById(R.id.showtotal);
        showtotalpaid = (TextView) findViewById(R.id.showtotalpaid);
        // This must come after fromquote is resolved and after showtotal, showtotalpaid and
        // bottomtoolbar are found. The tab setup calls fromquote.equals and toggles those views.
        initViewPagerAndTabs();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        dataBaseHandler = new DataBaseHandler(this);
        // The handler returned by open() replaces the field, and every later cursor query in the
        // sync methods goes through it.
        dataBaseHandler = dataBaseHandler.open();

        // This has to run before the add-button click and the sync error check below, because both
        // read fields that it fills.
        loadPreferences();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fabButton);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When valdate returns false for the stored expiry string, the ProductNewDesign
                // screen opens. Any other result calls StorerLimit instead, and nothing is opened.
                if(!checkInternetConnection.valdate(expiredDate)){
                    Intent i = new Intent(getApplicationContext(), ProductNewDesign.class);
                    startActivity(i);

               }
               else {
                 checkInternetConnection.StorerLimit();
                }
            }
        });

        // getSyncError defaults to "true", so the check runs unless the preference holds some
        // other value. Any exception is swallowed so the screen still appears.
        try {
             if (getSyncError.equals("true")) {
                checkInternetConnection.checkerror(findViewById(android.R.id.content), this);
            }
        } catch (Exception e) {

        }


    }

    @Override
    protected void onPause() {
        try {
            // Any exception thrown while pausing is swallowed here.
            checkInternetConnection.BrodUnreg(this);
            super.onPause();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, not only the first one. Because of that, BackgroundSyncService
            // gets a fresh start command each time the screen comes back. Android delivers that
            // command to an instance that is already running rather than creating a second one.
            checkInternetConnection.checkConnection(findViewById(android.R.id.content), this);
            startService(new Intent(this, BackgroundSyncService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow finishes this activity and returns to whatever screen launched it.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the session values out of the default shared preferences into fields. A key that was
     * never written comes back as null.
     */
    private void loadPreferences() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPref.getString("storeid", null);
        userid = sharedPref.getString("userid", null);
        symbol = sharedPref.getString("currency", null);
        format = sharedPref.getString("format", null);
        thoushand = sharedPref.getString("thoushand", null);
        place = sharedPref.getString("place", null);
        logintype = sharedPref.getString("logintype", null);
        getcompid = sharedPref.getString("companyid", null);
        getcompid = sharedPref.getString("companyid", null);
        chkisActive = sharedPref.getString("isActive", null);

        expiredDate = sharedPref.getString("expiredDate", null);

        // A null or empty company id becomes "0", so later code can compare it without a null
        // check.
        if (getcompid == null) {
            getcompid = "0";
        }
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }

        getSyncError = sharedPref.getString("syncerrordisable", null);
        if (getSyncError == null) {
            getSyncError = "true";
        }
        if (getSyncError.isEmpty()) {
            getSyncError = "true";
        }

        // The currency symbol is pushed to the application object even when the preference is
        // missing and the value is null.
        app.setCurrency(symbol);
    }

    /**
     * Fetches the balance cursor for a customer id and type, then reads its Total column when the
     * cursor has rows. A failing query or a missing column is swallowed silently.
     */
    public void getUnpaidCount(String Cid, String type) {
        try {
            Cursor cursor = dataBaseHandler.getCustomerBalance(Cid, type);
            if (cursor.getCount() != 0) {
                cursor.getString(cursor.getColumnIndex("Total"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the pager tabs and keeps the two total labels in step with the selected tab.
     * showtotal belongs to the first tab, and showtotalpaid belongs to every other tab.
     */
    private void initViewPagerAndTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        // Quote mode ("1") adds Product, Service and Expense, and any other value adds only
        // Product and Service. The fragment indices 0, 1 and 2 match the tab positions.
        if (fromquote.equals("1")) {
            adapter.addFragment(ProductActivityFragment.createInstance(0, fromquote,getPOState), getResources().getString(R.string.Product));
            adapter.addFragment(ServiceActivityFragment.createInstance(1, fromquote), getResources().getString(R.string.Service));
            adapter.addFragment(ExpenseActivityFragment.createInstance(2, fromquote), getResources().getString(R.string.Expense));
        } else {
            adapter.addFragment(ProductActivityFragment.createInstance(0, fromquote,getPOState), getResources().getString(R.string.Product));
            adapter.addFragment(ServiceActivityFragment.createInstance(1, fromquote), getResources().getString(R.string.Service));
        }
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count, 3 or 2, so every fragment stays alive while
        // the user swipes between them. The bottom toolbar is hidden only in quote mode.
        if (fromquote.equals("1")) {
            bottomtoolbar.setVisibility(View.GONE);
            viewPager.setOffscreenPageLimit(3);
        } else {
            bottomtoolbar.setVisibility(View.VISIBLE);
            viewPager.setOffscreenPageLimit(2);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tabLayout.setupWithViewPager(viewPager);
        // Extending ViewPagerOnTabSelectedListener and calling super keeps the pager moving to the
        // tapped tab. The default branch also covers the expense tab: selecting position 2 shows
        // showtotalpaid and hides showtotal.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                switch (tab.getPosition()) {
                    case 0:
                        showtotal.setVisibility(View.VISIBLE);
                        showtotalpaid.setVisibility(View.GONE);
                        break;
                    default:
                        showtotalpaid.setVisibility(View.VISIBLE);
                        showtotal.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Sets the labels for the tab that is selected at start-up, before any click has happened.
        // Normally that is position 0, which shows showtotal.
        switch (tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getPosition()) {
            case 0:
                showtotal.setVisibility(View.VISIBLE);
                showtotalpaid.setVisibility(View.GONE);
                break;
            case 1:
                showtotalpaid.setVisibility(View.VISIBLE);
                showtotal.setVisibility(View.GONE);
                break;
        }
        // This extra listener only reacts to positions 0 and 1. Position 2 falls through it, and
        // its labels are set by the listener above.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        showtotal.setVisibility(View.VISIBLE);
                        showtotalpaid.setVisibility(View.GONE);
                        break;
                    case 1:
                        showtotalpaid.setVisibility(View.VISIBLE);
                        showtotal.setVisibility(View.GONE);
                        break;
                }

            }

            // Unselecting or reselecting a tab leaves both labels as they are.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                    case 1:
                    case 2:
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                    case 1:
                        break;
                }
            }
        });
    }

    /**
     * Holds fragments and their titles in two parallel lists, indexed by tab position. All
     * additions happen before the adapter is attached in initViewPagerAndTabs, so getCount already
     * sees the final size.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each call appends to both lists at once, which keeps a title at the same index as its
         * fragment.
         */
        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns an instance that was built in advance. FragmentPagerAdapter only calls this
            // when it has no fragment stored for the position yet.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        // This is the value onCreate falls back on when the relaunch intent carries no fromquote
        // extra.
        outState.putString("fromquote", fromquote);
    }

    /**
     * productData runs first and synchronously, because proUpDown sends whatever dataSyncProduct
     * holds at the moment of the call. The reply is handled in five independent blocks, one per
     * returned list.
     */
    private void callcustSuccess() {
        productData();
        ApiRequest request = ApiFactory.createService(getApplicationContext(), ApiRequest.class);
        request.proUpDown(store, userid, dataSyncProduct).enqueue(new ErrorCallback.MyCallback<ProductSyncMdoel>(getApplicationContext(), true) {
            @Override
            public void success(final Response<ProductSyncMdoel> response) {

                // All database writes from the reply run on the UI thread inside this runnable.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {


                        // Only the string status "200" leads to any database write. Any other
                        // status, or a null one, leaves the local data untouched.
                        String getState = response.body().getStatus();
                        if (getState != null) {
                            if (getState.equals("200")) {

                                // For each confirmed customer, the server's sync id is stored
                                // against the local customer id, and the row's status is set to
                                // "I".
                                if (response.body().getList1() != null) {
                                    for (int i = 0; i < response.body().getList1().size(); i++) {
                                        String CustomerID = "", custsyncid = "";

                                        CustomerID = response.body().getList1().get(i).getCustid();
                                        custsyncid = response.body().getList1().get(i).getCustsyncid();
                                        dataBaseHandler.UpdateCustSyncStatus(store, custsyncid, "I", CustomerID);
                                    }
                                }

                                // Products are confirmed in the same way: the sync id is stored
                                // against the local product id, with status "I".
                                if (response.body().getList2() != null) {
                                    for (int i = 0; i < response.body().getList2().size(); i++) {
                                        String ProductID, Syncid;

                                        ProductID = response.body().getList2().get(i).getProductid();
                                        Syncid = response.body().getList2().get(i).getProdSyncID();
                                        dataBaseHandler.UpdateProdSyncStatus(store, Syncid, "I", ProductID);
                                    }
                                }

                                // Tax-mapping rows get their server sync id stored by mapping id,
                                // also with status "I".
                                if (response.body().getList3() != null) {
                                    for (int i = 0; i < response.body().getList3().size(); i++) {
                                        String MappingID;

                                        MappingID = response.body().getList3().get(i).getId();
                                        dataBaseHandler.UpdateProdTaxMappingSyncStatus(store, response.body().getList3().get(i).getPTtaxsyncid(), "I", MappingID);
                                    }
                                }
                                // WebCustId is sized to this list and filled as the loop runs.
                                // Each server customer is looked up by its CustID: a local match
                                // gets its fields updated, and otherwise a new row is inserted,
                                // both with status "I".
                                if (response.body().getList4() != null) {
                                    WebCustId = new String[response.body().getList4().size()];
                                    for (int i = 0; i < response.body().getList4().size(); i++) {
                                        WebCustId[i] = response.body().getList4().get(i).getCustID();
                                        String custID, companyName, cEmail, cPhoneNo, firstName, cMobile, billingAddress, billingCity, billingState, billingZipCode, billingCountry,
                                                shippingAddress, shippingCity, shippingState, shippingZipCode, shippingCountry, isActive, isDeleted, createdBy, createdDate,
                                                modifiedBy, modifiedDate, syncType, CustomerID, CreditAmount, CustLatitude, CustLongitude, CompanyId, TermDays, TaxCode, department, description;

                                        custID = response.body().getList4().get(i).getCustID();
                                        companyName = response.body().getList4().get(i).getCompanyName();
                                        cEmail = response.body().getList4().get(i).getCEmail();
                                        cPhoneNo = response.body().getList4().get(i).getCPhoneNo();
                                        firstName = response.body().getList4().get(i).getFirstName();
                                        cMobile = response.body().getList4().get(i).getCMobile();
                                        billingAddress = response.body().getList4().get(i).getBillingAddress();
                                        billingCity = response.body().getList4().get(i).getBillingCity();
                                        billingState = response.body().getList4().get(i).getBillingState();
                                        billingZipCode = response.body().getList4().get(i).getBillingZipCode();
                                        billingCountry = response.body().getList4().get(i).getBillingCountry();
                                        shippingAddress = response.body().getList4().get(i).getShippingAddress();
                                        shippingCity = response.body().getList4().get(i).getShippingCity();
                                        shippingState = response.body().getList4().get(i).getShippingState();
                                        shippingZipCode = response.body().getList4().get(i).getShippingZipCode();
                                        shippingCountry = response.body().getList4().get(i).getShippingCountry();
                                        isActive = response.body().getList4().get(i).getCIsActive();
                                        isDeleted = response.body().getList4().get(i).getCIsDelete();
                                        createdBy = response.body().getList4().get(i).getCreatedBy();
                                        createdDate = response.body().getList4().get(i).getCreateDate();
                                        modifiedBy = response.body().getList4().get(i).getModifiedBy();
                                        modifiedDate = response.body().getList4().get(i).getModifiedDate();
                                        syncType = response.body().getList4().get(i).getSyncType();
                                        CustomerID = response.body().getList4().get(i).getCustSyncID();
                                        CreditAmount = response.body().getList4().get(i).getCreditAmount();
                                        CustLatitude = response.body().getList4().get(i).getCustlatitude();
                                        CustLongitude = response.body().getList4().get(i).getCustlongitude();
                                        CompanyId = response.body().getList4().get(i).getCompanyID();
                                        TaxCode = response.body().getList4().get(i).getTaxNumber();
                                        TermDays = response.body().getList4().get(i).getTermDays();
                                        department = response.body().getList4().get(i).getDepartment();
                                        description = response.body().getList4().get(i).getDescription();
                                        // The count of this lookup alone chooses between update
                                        // and insert. Zero rows means the customer is new on this
                                        // device.
                                        Cursor Ccursor = dataBaseHandler.getCustSyncId(custID);
                                        if (Ccursor.getCount() != 0) {
                                            Boolean resultUp = dataBaseHandler.UpdateOffCustomerNew(companyName, cEmail, cPhoneNo, cMobile, billingAddress, billingCity,
                                                    billingState, billingZipCode, billingCountry, shippingAddress, shippingCity, shippingState,
                                                    shippingZipCode, shippingCountry, isActive, isDeleted, createdBy, createdDate, modifiedBy, modifiedDate, "I", syncType, CustomerID, CreditAmount, CustLatitude, CustLongitude, firstName, TaxCode, CompanyId, TermDays);
                                            System.out.println("resultUp :" + resultUp);
                                        } else {
                                            Long resultIn = dataBaseHandler.insertIntoCustomerTableNew(store, userid, companyName, firstName, cEmail, cPhoneNo, cMobile, isActive,
                                                    billingAddress, billingCity, billingState, billingZipCode, billingCountry, shippingAddress, shippingCity, shippingState, shippingZipCode, shippingCountry, department, description, isDeleted, createdBy, createdDate,
                                                    modifiedBy, modifiedDate, "I", syncType, CustomerID, CreditAmount, CustLatitude, CustLongitude, TaxCode, CompanyId, TermDays);
                                            System.out.println("resultIn :" + resultIn);

                                        }
                                    }
                                }
                                // WebProId is sized to this list and filled entry by entry. Each
                                // server product is then stored locally, followed by its tax
                                // lines.
                                if (response.body().getList5() != null) {
                                    WebProId = new String[response.body().getList5().size()];
                                    for (int i = 0; i < response.body().getList5().size(); i++) {
                                        WebProId[i] = response.body().getList5().get(i).getProdId();
                                        String productId, name, sku, costpirce, sellprice, price, description,
                                                isActive, isDeleted, createdDate, createdBy, modifiedBy, modifiedDate, syncType, stock, allowinventory, MeasureMent, HSNCode, Type,
                                                IsTaxChange, ExpenseDate, CustomerID, CatID, AllowTax;
                                        productId = response.body().getList5().get(i).getProdId();
                                        name = response.body().getList5().get(i).getProductName();
                                        sku = response.body().getList5().get(i).getProductCode();
                                        // sellprice and price both take the selling price. An
                                        // inserted product therefore gets the same value in both
                                        // price fields.
                                        sellprice = response.body().getList5().get(i).getSellingPrice();
                                        price = response.body().getList5().get(i).getSellingPrice();
                                        description = response.body().getList5().get(i).getDescription();
                                        isActive = response.body().getList5().get(i).getProductStatus();
                                        isDeleted = response.body().getList5().get(i).getIsDeleted();
                                        createdDate = response.body().getList5().get(i).getCreatedDate();
                                        modifiedBy = response.body().getList5().get(i).getModifiedBy();
                                        modifiedDate = response.body().getList5().get(i).getModifiedDate();
                                        syncType = response.body().getList5().get(i).getSyncType();
                                        costpirce = response.body().getList5().get(i).getCostPrice();
                                        createdBy = response.body().getList5().get(i).getCreatedBy();
                                        stock = response.body().getList5().get(i).getStock();
                                        allowinventory = response.body().getList5().get(i).getAllowInventory();
                                        HSNCode = response.body().getList5().get(i).getHSNCode();
                                        Type = response.body().getList5().get(i).getType();
                                        IsTaxChange = response.body().getList5().get(i).getIsTaxChange();
                                        ExpenseDate = response.body().getList5().get(i).getExpenseDate();
                                        CustomerID = response.body().getList5().get(i).getCustomerID();
                                        MeasureMent = response.body().getList5().get(i).getMeasureMent();
                                        CatID = response.body().getList5().get(i).getCatID();
                                        AllowTax = response.body().getList5().get(i).getAllowTax();

                                        // A local row found by productId means update. Otherwise
                                        // the product is inserted with status "I".
                                        Cursor cursor = dataBaseHandler.getProdSyncId(productId);
                                        if (cursor.getCount() != 0) {

                                            Boolean resultUp = dataBaseHandler.UpdateOffProductNew(name, sku, sellprice, description,
                                                    isActive, isDeleted, createdDate, modifiedBy,
                                                    modifiedDate, "I", syncType, productId, costpirce, stock, allowinventory, "",
                                                    MeasureMent, HSNCode, Type, IsTaxChange, ExpenseDate, CustomerID, CatID, AllowTax);
                                            System.out.println("resultUp :" + resultUp);

                                        } else {

                                            Long resultIn = dataBaseHandler.insertIntoProductTableNew(store, userid, name, sku, CatID, costpirce,
                                                    sellprice, price, stock, description,
                                                    isActive, AllowTax, createdBy, isDeleted, createdDate, modifiedBy,
                                                    modifiedDate, "I", syncType, productId, allowinventory, MeasureMent, HSNCode, Type, IsTaxChange, ExpenseDate, CustomerID);
                                            System.out.println("resultIn 123:" + resultIn);
                                        }

                                        // Each tax line is stored with local ids. The product id
                                        // is translated through getProdSyncId and the tax rate id
                                        // through getTaxRateSyncId, and either one stays "" when
                                        // no local row matches. The mapping row itself is updated
                                        // when its ID already exists and inserted otherwise.
                                        if (response.body().getList5().get(i).getTaxs() != null) {
                                            for (int x = 0; x < response.body().getList5().get(i).getTaxs().size(); x++) {
                                                String ID, ProductId, TaxRateId, CreateDate, isDeletedpt, proid, TaxRatemID;
                                                ID = response.body().getList5().get(i).getTaxs().get(x).getID();
                                                ProductId = response.body().getList5().get(i).getTaxs().get(x).getProductId();
                                                TaxRateId = response.body().getList5().get(i).getTaxs().get(x).getTaxRateId();
                                                CreateDate = response.body().getList5().get(i).getTaxs().get(x).getCreateDate();
                                                isDeletedpt = response.body().getList5().get(i).getTaxs().get(x).getIsDeleted();
                                                Cursor prodCursor = dataBaseHandler.getProdSyncId(ProductId);
                                                proid = "";
                                                if (prodCursor.getCount() != 0) {
                                                    proid = prodCursor.getString(prodCursor.getColumnIndex("ProdId"));
                                                }

                                                Cursor TaxRate = dataBaseHandler.getTaxRateSyncId(TaxRateId);
                                                TaxRatemID = "";
                                                if (TaxRate.getCount() != 0) {
                                                    TaxRatemID = TaxRate.getString(TaxRate.getColumnIndex("TaxRateId"));
                                                }

                                                // The mapping is matched by its server ID, so
                                                // receiving the same line twice updates the existing
                                                // row and never adds a duplicate.
                                                Cursor ptAxcursor = dataBaseHandler.getProdTaxMapSyncId(ID);
                                                if (ptAxcursor.getCount() != 0) {
                                                    dataBaseHandler.UpdateProdTaxMappingUpdate(proid, TaxRatemID, ID, isDeletedpt);

                                                } else {

                                                    dataBaseHandler.insertIntoProductMapping(proid, TaxRatemID, CreateDate, ID, isDeletedpt);
                                                }

                                            }
                                        }
                                        // This sits inside the product loop. Three returned
                                        // products therefore show three "Success" toasts.
                                        Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                                    }

                                    // This runs only when the fifth list exists, after WebProId
                                    // has been filled and, if the fourth list was present,
                                    // WebCustId as well.
                                    proSuccess();
                                }

                            }

                        }

                    }
                });
            }

            // A failed call is ignored. Nothing is written and proSuccess is not reached.
            @Override
            public void error(String error) {


            }
        });
    }

    /**
     * Turns each product row from getOfflineList into a JSON object, with its linked customer and
     * tax mappings nested inside. The result is stored in dataSyncProduct as {"Products":[...]}.
     */
    public void productData() {
        //create new the jsonarray
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = dataBaseHandler.getOfflineList(store, userid, prodTable);
        if (cursor.getCount() != 0) {

            // Rows are walked by count, and moveToNext is called at the end of every iteration.
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {

                    String  proId
                            = cursor.getString(cursor.getColumnIndex("ProdId"));

                    jsonObject.put("ProdId", cursor.getString(cursor.getColumnIndex("ProdId")));
                    jsonObject.put("ProductName", cursor.getString(cursor.getColumnIndex("ProductName")));
                    jsonObject.put("ProductCode", cursor.getString(cursor.getColumnIndex("ProductCode")));
                    jsonObject.put("CostPrice", cursor.getString(cursor.getColumnIndex("CostPrice")));
                    jsonObject.put("SellingPrice", cursor.getString(cursor.getColumnIndex("SellingPrice")));
                    jsonObject.put("ProductPrice", cursor.getString(cursor.getColumnIndex("ProductPrice")));
                    jsonObject.put("Stock", cursor.getString(cursor.getColumnIndex("Stock")));
                    jsonObject.put("Description", cursor.getString(cursor.getColumnIndex("Description")));
                    jsonObject.put("ProductStatus", cursor.getString(cursor.getColumnIndex("ProductStatus")));
                    jsonObject.put("CreatedBy", cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    // The stored flag is mapped to the server's form: "true" becomes "1", and any
                    // other text, such as "false", becomes "0".
                    String gettype = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                    if (gettype.equals("true")) {
                        jsonObject.put("IsDeleted", "1");
                    } else {
                        jsonObject.put("IsDeleted", "0");
                    }

                    jsonObject.put("CreatedDate", cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    jsonObject.put("ModifiedBy", cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    jsonObject.put("ModifiedDate", cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                    jsonObject.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                    jsonObject.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                    jsonObject.put("ProdSyncId", cursor.getString(cursor.getColumnIndex("ProdSyncId")));

                    // The local Inventory column goes out under the key AllowInventory.
                    jsonObject.put("AllowInventory", cursor.getString(cursor.getColumnIndex("Inventory")));
                    jsonObject.put("MeasureMent", cursor.getString(cursor.getColumnIndex("MeasureMent")));
                    jsonObject.put("HSNCode", cursor.getString(cursor.getColumnIndex("HSNCode")));
                    // Each optional column gets a fallback when it is null or empty. IsTaxChange
                    // falls back to "0", ExpenseDate to defDate, Type to "P" and CustomerID to
                    // "0".
                    String getIsTaxChange = cursor.getString(cursor.getColumnIndex("IsTaxChange"));
                    if (getIsTaxChange != null) {
                        if (!getIsTaxChange.isEmpty()) {
                            jsonObject.put("IsTaxChange", cursor.getString(cursor.getColumnIndex("IsTaxChange")));
                        } else {
                            jsonObject.put("IsTaxChange", "0");
                        }
                    } else {
                        jsonObject.put("IsTaxChange", "0");
                    }
                    String getExpenseDate = cursor.getString(cursor.getColumnIndex("ExpenseDate"));
                    if (getExpenseDate != null) {
                        if (!getExpenseDate.isEmpty()) {
                            jsonObject.put("ExpenseDate", cursor.getString(cursor.getColumnIndex("ExpenseDate")));
                        } else {
                            jsonObject.put("ExpenseDate", defDate);
                        }
                    } else {
                        jsonObject.put("ExpenseDate", defDate);
                    }
                    String getType = cursor.getString(cursor.getColumnIndex("Type"));
                    if (getType != null) {
                        if (!getType.isEmpty()) {
                            jsonObject.put("Type", cursor.getString(cursor.getColumnIndex("Type")));
                        } else {
                            jsonObject.put("Type", "P");
                        }
                    } else {
                        jsonObject.put("Type", "P");
                    }
                    String getCustomerID = cursor.getString(cursor.getColumnIndex("CustomerID"));
                    if (getCustomerID != null) {
                        if (!getCustomerID.isEmpty()) {
                            jsonObject.put("CustomerID", cursor.getString(cursor.getColumnIndex("CustomerID")));
                        } else {
                            // Setting the local variable to "0" as well makes the customer block
                            // below take its empty-array branch.
                            getCustomerID = "0";
                            jsonObject.put("CustomerID", "0");
                        }
                    } else {
                        getCustomerID = "0";
                        jsonObject.put("CustomerID", "0");
                    }

                    // A product that is linked to a customer carries that customer's rows under
                    // CustomerXML. When the customer id is "0", an empty array is sent instead.
                    JSONArray jsonArrayCustomer = new JSONArray();
                    if (!getCustomerID.equals("0")) {
                        if (!getCustomerID.isEmpty()) {
                            Cursor customerCursor = dataBaseHandler.getCustomerValue(getCustomerID);
                            if (cursor.getCount() != 0) {

                                for (int x = 0; x < customerCursor.getCount(); x++) {
                                    JSONObject customerObject = new JSONObject();
                                    try {
                                        customerObject.put("CustId", customerCursor.getString(customerCursor.getColumnIndex("CustId")));
                                        customerObject.put("CompanyName", customerCursor.getString(customerCursor.getColumnIndex("CompanyName")));
                                        customerObject.put("CEmail", customerCursor.getString(customerCursor.getColumnIndex("CEmail")));
                                        customerObject.put("CPhoneNo", customerCursor.getString(customerCursor.getColumnIndex("CPhoneNo")));
                                        customerObject.put("CMobile", customerCursor.getString(customerCursor.getColumnIndex("CMobile")));
                                        customerObject.put("Active", customerCursor.getString(customerCursor.getColumnIndex("Active")));
                                        customerObject.put("BillingAddress", customerCursor.getString(customerCursor.getColumnIndex("BillingAddress")));
                                        customerObject.put("BillingCity", customerCursor.getString(customerCursor.getColumnIndex("BillingCity")));
                                        customerObject.put("BillingState", customerCursor.getString(customerCursor.getColumnIndex("BillingState")));
                                        customerObject.put("BillingZipCode", customerCursor.getString(customerCursor.getColumnIndex("BillingZipCode")));
                                        customerObject.put("BillingCountry", customerCursor.getString(customerCursor.getColumnIndex("BillingCountry")));
                                        customerObject.put("ShippingAddress", customerCursor.getString(customerCursor.getColumnIndex("ShippingAddress")));
                                        customerObject.put("ShippingCity", customerCursor.getString(customerCursor.getColumnIndex("ShippingCity")));
                                        customerObject.put("ShippingState", customerCursor.getString(customerCursor.getColumnIndex("ShippingState")));
                                        customerObject.put("ShippingZipCode", customerCursor.getString(customerCursor.getColumnIndex("ShippingZipCode")));
                                        customerObject.put("ShippingCountry", customerCursor.getString(customerCursor.getColumnIndex("ShippingCountry")));
                                        // Uses the same "true" to "1" mapping as the product's
                                        // IsDeleted flag.
                                        String ctype = customerCursor.getString(customerCursor.getColumnIndex("IsDeleted"));
                                        if (ctype.equals("true")) {
                                            customerObject.put("IsDeleted", "1");
                                        } else {
                                            customerObject.put("IsDeleted", "0");
                                        }
                                        customerObject.put("CreatedBy", customerCursor.getString(customerCursor.getColumnIndex("CreatedBy")));
                                        customerObject.put("CreatedDate", customerCursor.getString(customerCursor.getColumnIndex("CreatedDate")));
                                        customerObject.put("ModifiedBy", customerCursor.getString(customerCursor.getColumnIndex("ModifiedBy")));
                                        customerObject.put("ModifiedDate", customerCursor.getString(customerCursor.getColumnIndex("ModifiedDate")));
                                        customerObject.put("SyncStatus", customerCursor.getString(customerCursor.getColumnIndex("SyncStatus")));
                                        customerObject.put("SyncType", customerCursor.getString(customerCursor.getColumnIndex("SyncType")));
                                        customerObject.put("CustSyncId", customerCursor.getString(customerCursor.getColumnIndex("CustSyncId")));

                                        // An empty credit amount is sent as "0.0" and an empty
                                        // CompanyID as "0". TermDays falls back to "0" when it is
                                        // null or empty.
                                        String CreditAmount = customerCursor.getString(customerCursor.getColumnIndex("CreditAmount"));
                                        if (CreditAmount.isEmpty()) {
                                            customerObject.put("CreditAmount", "0.0");
                                        } else {
                                            customerObject.put("CreditAmount", CreditAmount);
                                        }
                                        customerObject.put("CustLatitude", customerCursor.getString(customerCursor.getColumnIndex("CustLatitude")));
                                        customerObject.put("CustLongitude", customerCursor.getString(customerCursor.getColumnIndex("CustLongitude")));
                                        customerObject.put("TaxNumber", customerCursor.getString(customerCursor.getColumnIndex("TaxNumber")));
                                        String CompanyID = customerCursor.getString(customerCursor.getColumnIndex("CompanyID"));
                                        if (CompanyID.isEmpty()) {
                                            customerObject.put("CompanyID", "0");
                                        } else {
                                            customerObject.put("CompanyID", CompanyID);
                                        }
                                        String getTermDays = customerCursor.getString(customerCursor.getColumnIndex("TermDays"));
                                        if (getTermDays != null) {
                                            if (!getTermDays.isEmpty()) {
                                                customerObject.put("TermDays", customerCursor.getString(customerCursor.getColumnIndex("TermDays")));
                                            } else {
                                                customerObject.put("TermDays", "0");
                                            }
                                        } else {
                                            customerObject.put("TermDays", "0");
                                        }
                                        jsonArrayCustomer.put(customerObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The cursor advances even when building the object threw a
                                    // JSONException. That way one bad customer row is skipped and
                                    // the walk does not repeat it.
                                    customerCursor.moveToNext();
                                }
                            }
                            jsonObject.put("CustomerXML", jsonArrayCustomer);
                        }
                    } else {
                        jsonObject.put("CustomerXML", jsonArrayCustomer);
                    }
                    // Tax mappings are attached only when the product has a non-empty local id.
                    if (!proId.isEmpty()) {
                        JSONArray jsonArrayMap = new JSONArray();
                        Cursor mapCursor = dataBaseHandler.gettaxProductmapping(proId);
                        if (mapCursor.getCount() != 0) {
                            for (int y = 0; y < mapCursor.getCount(); y++) {
                                JSONObject jsonObjectMap = new JSONObject();
                                try {
                                    mapCursor.getString(mapCursor.getColumnIndex("ID"));
                                    jsonObjectMap.put("ID", mapCursor.getString(mapCursor.getColumnIndex("ID")));
                                    jsonObjectMap.put("ProductId", mapCursor.getString(mapCursor.getColumnIndex("ProductId")));
                                    String getTaxMatID = mapCursor.getString(mapCursor.getColumnIndex("TaxRateId"));
                                    // The local tax rate id is swapped for its sync id. When no
                                    // tax rate matches, the TaxRateId key is left out of this
                                    // mapping object.
                                    Cursor cursorTaxMat = dataBaseHandler.getTaxRatefmMaterID(getTaxMatID);
                                    if (cursorTaxMat.getCount() != 0) {
                                        jsonObjectMap.put("TaxRateId", cursorTaxMat.getString(cursorTaxMat.getColumnIndex("TaxRateSyncId")));
                                    }
                                    // A null CreateDate is replaced with defDate, while an empty
                                    // one is sent unchanged.
                                    String getCreateDate = mapCursor.getString(mapCursor.getColumnIndex("CreateDate"));
                                    if (getCreateDate != null) {
                                        jsonObjectMap.put("CreateDate", mapCursor.getString(mapCursor.getColumnIndex("CreateDate")));
                                    } else {
                                        jsonObjectMap.put("CreateDate", defDate);
                                    }

                                    jsonObjectMap.put("MappingSyncId", mapCursor.getString(mapCursor.getColumnIndex("MappingSyncId")));

                                    jsonArrayMap.put(jsonObjectMap);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mapCursor.moveToNext();
                            }
                        }
                        // This is overwritten for every product, so it keeps only the last
                        // product's array.
                        dataProductsTax = jsonArrayMap.toString();
                        jsonObject.put("ProductsTaxXML", jsonArrayMap);
                    }
                    // A JSONException in one product drops only that product. moveToNext below
                    // still runs, so the loop stays in step with the cursor.
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }

        // With no product rows, the payload is {"Products":[]}.
        JSONObject finalObject = new JSONObject();
        try {
            Log.e("jsonArray for products", "Products" + jsonArray);
            finalObject.put("Products", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataSyncProduct = finalObject.toString();
        System.out.println("product");
    }

    /**
     * Builds the list of confirmed customers as local and server id pairs, stored in custSuccess.
     * For example, WebCustId {"15"} with a local row whose CustId is "3" gives
     * {"Customers":[{"CustID":"3","CustSyncId":"15"}]}.
     */
    public void getCusJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < WebCustId.length; i++) {

            try {
                JSONObject jsonObject = new JSONObject();

                String webId = "", CustId = "";
                webId = WebCustId[i];
                Cursor cursor = dataBaseHandler.getCustSyncId(webId);
                // When no local row has this sync id, CustID is sent as an empty string.
                if (cursor.getCount() != 0) {
                    CustId = cursor.getString(cursor.getColumnIndex("CustId"));
                }

                jsonObject.put("CustID", CustId);
                jsonObject.put("CustSyncId", webId);
                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject finalObject = new JSONObject();
        try {
            System.out.println(jsonArray);
            finalObject.put("Customers", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        custSuccess = finalObject.toString();
    }
    /**
     * Does the same for products, stored in prodSuccess. For example, WebProId {"40"} matching
     * local ProdId "7" gives {"Products":[{"ProdId":"7","ProdSyncId":"40"}]}, and an id with no
     * local match is sent with an empty ProdId.
     */
    public void getProdJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < WebProId.length; i++) {

            try {
                new JSONObject();

                String webId = "", ProdId = "";
                JSONObject jsonObject = new JSONObject();
                webId = WebProId[i];
                Cursor cursor = dataBaseHandler.getProdSyncId(webId);
                if (cursor.getCount() != 0) {
                    ProdId = cursor.getString(cursor.getColumnIndex("ProdId"));
                }

                jsonObject.put("ProdId", ProdId);
                jsonObject.put("ProdSyncId", webId);

                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject finalObject1 = new JSONObject();
        try {
            System.out.println(jsonArray);
            finalObject1.put("Products", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        prodSuccess = finalObject1.toString();
    }

    /**
     * Both id lists are rebuilt right before the post, so the request carries the arrays filled by
     * the latest sync reply.
     */
    private void proSuccess() {
        getCusJson();
        getProdJson();
        ApiRequest request = ApiFactory.createService(getApplicationContext(), ApiRequest.class);
        request.procusuccess(store, userid, prodSuccess, custSuccess).enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
            @Override
            public void success(final Response<ResponseBody> response) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String responseString;
                        try {
                            // The body can only be read once. It is parsed as JSON, and only a
                            // "Status" of "200" shows the toast. A missing key or unparseable text
                            // lands in the catch block and is dropped without feedback.
                            responseString = response.body().string();
                            JSONObject containerObject = new JSONObject(responseString);
                            String getState = containerObject.getString("Status");
                            if (getState.equals("200")) {


                                Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {


                        }

                    }
                });
            }

            // Network or server errors on this second step are ignored, and the local rows keep
            // the state written by callcustSuccess.
            @Override
            public void error(String error) {

            }
        });
    }


}
