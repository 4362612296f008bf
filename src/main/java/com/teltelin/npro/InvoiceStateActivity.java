/*
 * Shows the user's invoices in three swipeable tabs (unpaid, paid and credit notes) and a button
 * that opens a new invoice or credit note form. onCreate builds the toolbar and the tabs, opens
 * the local database, reads the saved preferences into fields and registers a receiver for
 * connectivity changes. Each onResume recounts the invoices dated in the current month into totInv
 * and starts BackgroundSyncService. When the button is pressed, the stored plan type and that
 * count decide whether the form opens or an upgrade dialog appears instead. Two total views above
 * the tabs are swapped by listeners as the selected tab changes.
 */
package com.teltelin.npro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Build;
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
import android.view.MenuItem;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.CustomerNewAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Plan;
import com.teltelin.bahaquotespanish.InvoiceEditForm;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.UserManual;
import com.teltelin.util.LanguagePref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class InvoiceStateActivity extends AppCompatActivity
{


    String store, userid, symbol, format, thoushand, place, logintype;
    TextView showtotal, showtotalpaid;
    String getCusId;
    /**
     * Opened once in onCreate and reused by getCurdata, getUnpaidCount and ShowTotalInvoice; it is
     * never closed in this class.
     */
    DataBaseHandler dataBaseHandler;
    /**
     * Starts empty and is replaced in loadPreferences, which turns a missing or empty stored value
     * into "true".
     */
    String getSyncError = "";
    TextView tx_upiad;
    FloatingActionButton myFabmain;
    /**
     * Number of invoices in the current month, written only by getCurdata on each resume and read
     * by the add button to apply the free plan limit.
     */
    int totInv;
    String userID, storeID;
    private CoordinatorLayout coordinatorLayout;
    Toolbar toolbar;
    CheckInternetConnection checkInternetConnection;
    /**
     * Created in onCreate, registered only on API 23 and above, and unregistered in onDestroy.
     */
    private BroadcastReceiver mNetworkReceiver;

    public static final int REQUEST_CODE = 22;


    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    static Toast toast;
    private RecyclerView.LayoutManager layoutManager;
    CustomerNewAdapter adapterpro;
    private RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    RotateAnimation rotate, rotate2;
    ProgressDialog myDialog;
    SwipeRefreshLayout swipeRefreshLayout;
    String username,searchintent="",searchword = "";
    LinearLayout linearfailed;
    List listHeader;
    /**
     * totcount is filled only by ShowTotalInvoice; expiredDate comes from preferences and is
     * passed to valdate when the add button is pressed.
     */
    String getcompid,totcount,chkisActive="",expiredDate="";
    /**
     * Bounds of the current month as yyyy-MM-dd strings, refreshed by getCurdata before each
     * count.
     */
    String monthStartDate = "";
    String monthEndDate = "";
    String result;
    MyApp app = MyApp.getInstance();
    Context context = this;
    boolean sortClick = false;

    /**
     * The order matters: the tabs are built before loadPreferences and before the database is
     * opened, so the fragments are created without those values. The sync error check runs last
     * because it depends on getSyncError being set by loadPreferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_state);

        checkInternetConnection = new CheckInternetConnection(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        showtotal = (TextView)findViewById(R.id.showtotal);
        showtotalpaid= (TextView)findViewById(R.id.showtotalpaid);

        ImageButton btnhelp = (ImageButton) findViewById(R.id.helpInv);
        btnhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent samp = new Intent(getApplicationContext(),UserManual.class);
                samp.putExtra("Type", "Invoice");
                startActivity(samp);
            }
        });


        LanguagePref languagePref = new LanguagePref(this);

        // The language is set before the title is read, so getString returns the text in the
        // chosen language.
        languagePref.setlang();
        getSupportActionBar().setTitle(getString(R.string.invoices));


        initViewPagerAndTabs();
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();

        loadPreferences();

        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();


        myFabmain = (FloatingActionButton) findViewById(R.id.fabButton);

        myFabmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only when valdate returns false for the stored expiry date are the plan rules
                // below checked; otherwise StorerLimit is called directly.
                if(!checkInternetConnection.valdate(expiredDate))
                {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                    // If "GotoPaid" was never stored, paidTyp is null, the first equals call
                    // throws, and the empty catch means the button does nothing.
                    String paidTyp = sharedPreferences.getString("GotoPaid", null);
                    if (logintype == null)
                        logintype = "SuperAdmin";
                    // the credit notes' tab adds a credit note
                    Class<?> form = ((TabLayout) findViewById(R.id.tabLayout)).getSelectedTabPosition() == 2 ? CreditNoteNew.class : InvoiceEditForm.class;
                    try {
                        // The three plan checks are separate ifs, not else-ifs, but they test the
                        // same string, so at most one of them runs.
                        if (paidTyp.equals("PREMIUM")) {
                            Intent intent = new Intent(getApplicationContext(), form);
                            intent.putExtra("addnew", "insert");
                            intent.putExtra("action", "INSERT");
                            intent.putExtra("storeid", storeID);
                            intent.putExtra("userid", userID);
                            intent.putExtra("exp", "no");
                            intent.putExtra("redirect", "no");
                            startActivity(intent);

                        }
                        if (paidTyp.equals("FREE")) {

                                // free plan is limited to 20 invoices in the current month
                                if (totInv < 20) {
                                    Intent intent = new Intent(getApplicationContext(), form);
                                    intent.putExtra("addnew", "insert");
                                    intent.putExtra("action", "INSERT");
                                    intent.putExtra("storeid", storeID);
                                    intent.putExtra("userid", userID);
                                    intent.putExtra("exp", "no");
                                    intent.putExtra("redirect", "no");
                                    startActivity(intent);
                                } else {
                                    StorerLimitOffline();
                                }

                        }

                        if (paidTyp.equals("CANCEL")) {

                            checkInternetConnection.StorerLimit();
                        }
                    } catch (Exception e) {
                    }
                }
                else {
                    checkInternetConnection.StorerLimit();
                }
            }
        });


        try
        {
            // loadPreferences turns a missing setting into "true", so the error check runs unless
            // a non-empty value other than "true" is stored.
            if (getSyncError.equals("true"))
                checkInternetConnection.checkerror(findViewById(android.R.id.content), this);

        }catch (Exception e){}

    }


    /**
     * Registers the runtime broadcast receiver for connectivity changes.
     */

    private void registerNetworkBroadcastForNougat()
    {

        // Any SDK level of N or above also meets the M condition below, and below M no receiver is
        // registered at all.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * On API levels below M the receiver was never registered, so unregisterReceiver throws
     * IllegalArgumentException, which is caught and logged here.
     */
    protected void unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();

    }

    /**
     * Recounting before super.onResume keeps totInv current after the user returns from a form
     * that added an invoice.
     */
    @Override
    public void onResume() {
        getCurdata();
        super.onResume();

        try {
            checkInternetConnection.checkConnection(findViewById(android.R.id.content), this);
            startService(new Intent(context, BackgroundSyncService.class));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {

        // BrodUnreg runs before super.onPause, and both calls are inside the same try, so an
        // exception from BrodUnreg skips super.onPause.
        try {
            checkInternetConnection.BrodUnreg(this);

            super.onPause();
        } catch (Exception e) {
        }

    }


    /**
     * Each value is null when its key is absent. store and storeID hold the same store id, and
     * userid and userID the same user id.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences =   PreferenceManager.getDefaultSharedPreferences(this);
        store = storeID = sharedPreferences.getString("storeid", null);
        userid = userID = sharedPreferences.getString("userid", null);
        symbol = sharedPreferences.getString("currency", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        logintype = sharedPreferences.getString("logintype", null);

        getcompid = sharedPreferences.getString("companyid", null);
        // A missing or empty company id both become "0", so later string use never sees null.
        if (getcompid == null)
            getcompid = "0";

        if (getcompid.isEmpty())
            getcompid = "0";

        getSyncError = sharedPreferences.getString("syncerrordisable", null);

        if (getSyncError == null)
            getSyncError = "true";
        if (getSyncError.isEmpty())
            getSyncError = "true";

        chkisActive = sharedPreferences.getString("isActive", null);

        expiredDate = sharedPreferences.getString("expiredDate", null);
        // The stored currency symbol is handed to the shared MyApp instance, so other screens can
        // read it from there.
        app.setCurrency(symbol);
    }


    /**
     * Reads the "Total" column of the first row of the customer's balance query, but the value is
     * not stored, and any failure is ignored.
     */
    public void getUnpaidCount(String id,String comId) {
        Cursor c =   null;
        try {
            c = dataBaseHandler.getCustomerBalance(id,comId);
            if (c.getCount() != 0)
                c.getString(c.getColumnIndex("Total"));

        } catch (Exception e) {

        }


    }

    /**
     * Builds a pager with three fragments at fixed positions 0, 1 and 2, which the add button and
     * the tab listeners below rely on. Two listeners react to tab changes, and both toggle the
     * total views.
     */
    private void initViewPagerAndTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        PagerAdapter adapter =
                new PagerAdapter(getSupportFragmentManager());

        // getCusId is never assigned here, so every fragment receives null as the customer id.
        adapter.addFragment(InvoiceUnpaidFragment.createInstance(0, getCusId),
                getResources().getString(R.string.Unpaid));

        adapter.addFragment(InvoicePaidNewFragment.createInstance(1, getCusId),
                getResources().getString(R.string.Paid));
        adapter.addFragment(CreditNoteOpen.createInstance(2, getCusId),
                getResources().getString(R.string.CreditNote));

        viewPager.setAdapter(adapter);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // A limit of 2 with three pages keeps every fragment alive, so switching tabs does not
        // rebuild any list.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        // The ViewPagerOnTabSelectedListener base keeps the pager in step with tab taps. Any
        // position other than 0, including the credit notes tab, shows the paid total.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);

                {
                    if (tab.getPosition() == 0)
                    {
                        showtotal.setVisibility(View.VISIBLE);
                        showtotalpaid.setVisibility(View.GONE);
                    }
                    else {
                        showtotalpaid.setVisibility(View.VISIBLE);
                        showtotal.setVisibility(View.GONE);
                    }

                }
            }
        });





        // After setupWithViewPager the selected tab matches the pager's current item, which is 0
        // on first creation, so this sets the starting visibility of the totals.
        int tabPosition = tabLayout.getSelectedTabPosition();
        final TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);

        int postion = tab.getPosition();

        if (postion == 0) {
            showtotal.setVisibility(View.VISIBLE);
            showtotalpaid.setVisibility(View.GONE);
        }
        else  if (postion == 1)
        {
            showtotalpaid.setVisibility(View.VISIBLE);
            showtotal.setVisibility(View.GONE);
        }


        // Added in addition to the listener above. For position 2 this one changes nothing, so the
        // other listener's choice of the paid total is what stays visible.
        tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        int pos = tab.getPosition();

                        if (pos == 0) {
                            showtotal.setVisibility(View.VISIBLE);
                            showtotalpaid.setVisibility(View.GONE);
                        }
                        else    if (pos == 1) {
                            showtotalpaid.setVisibility(View.VISIBLE);
                            showtotal.setVisibility(View.GONE);
                        }


                    }
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        tab.getPosition();

                    }
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        tab.getPosition();
                    }
                }
        );




    }


    /**
     * The toolbar home arrow simply finishes this activity and returns to the previous screen in
     * the back stack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i of one always matches index i
     * of the other. Fragments are created up front and getItem returns the same stored instance
     * each time.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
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

    /**
     * Finds the first and last day of the current month and stores in totInv the invoice count
     * that getInvCount returns for that range. If the cursor has no rows, totInv keeps its
     * previous value.
     */
    public void getCurdata() {
        Calendar now = Calendar.getInstance();
        now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH);

        String startDate, endDate;
        // A new GregorianCalendar already holds the current date and time, so only the day needs
        // moving to the 1st.
        Calendar start = new GregorianCalendar();
        start.set(Calendar.MONTH, currentMonth);
        start.set(Calendar.DAY_OF_MONTH, 1);
        Date start1 = start.getTime();
        // Moving to the first day of the next month and then back one day gives the last day of
        // the current month. For example, in February of a non-leap year, the 1st plus one month
        // is March 1, and minus one day is February 28.
        start.add(Calendar.MONTH, 1);
        start.add(Calendar.DAY_OF_MONTH, -1);
        Date start2 = start.getTime();
        // start2--last date month

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        startDate = simpleDateFormat.format(start1);
        endDate = simpleDateFormat.format(start2);

        monthStartDate = startDate;
        monthEndDate = endDate;

        Cursor c = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);

        if(c.getCount()!=0)
        {

            // Each pass overwrites totInv, so only the value read on the last pass remains.
            for (int i=0; i<c.getCount(); i++)
            {
                totInv = Integer.parseInt(c.getString(c.getColumnIndex("Totinv")));

            }
        }

    }

    public static void dialog(boolean value, Context c){}

    /**
     * Shows a dialog that can be dismissed with the back key. "Upgrade" opens App_Plan, and
     * "close" only dismisses the dialog. Any failure while building the dialog is logged and
     * nothing is shown.
     */
    public void StorerLimitOffline()
    {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    switch (id) {
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            try {

                                dialog.dismiss();
                                Intent samp = new Intent(getApplicationContext(), App_Plan.class);
                                startActivity(samp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;


                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.UpgradeAccount));

            builder.setCancelable(true);

            builder.setMessage(getString(R.string.limitmessage))
                    .setPositiveButton(getString(R.string.Upgrade), dialogClickListener)
                    .setNeutralButton(getString(R.string.close), dialogClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the "Total" column for the customer, company and date range in totcount. If the query
     * fails or returns no rows, totcount keeps its previous value.
     */
    public void ShowTotalInvoice(String customerId,String comId,String dateStart,String dateEnd)
    {
        Cursor c =   null;
        try {
            c = dataBaseHandler.getInvoiceCount(customerId,comId,dateStart,dateEnd);
            if (c.getCount() != 0)
                totcount = c.getString(c.getColumnIndex("Total"));

        } catch (Exception e) {

        }

    }


}
