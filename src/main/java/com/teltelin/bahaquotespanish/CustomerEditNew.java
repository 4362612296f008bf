/*
 * Shows one customer's screen. The customer id and company name come from the launching intent,
 * and the screen has two tabs for that customer plus buttons to text, call or email them. onCreate
 * opens the local database, then loadPreferences sets the company id, then getDetailbyid uses both
 * to fill Cmail and Cmobile. The click listeners read those two fields only when tapped, so they
 * see whatever the lookup stored. The edit icon and the floating button each start another
 * activity and finish this one.
 */
package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.CustomerNewAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.CustomerActivityFragment;
import com.teltelin.npro.CustomerDetailFragment;
import com.teltelin.npro.VendorDetail;

import java.util.ArrayList;
import java.util.List;

public class CustomerEditNew extends AppCompatActivity {
    String username, place, storeID;
    Context context = this;

    private RecyclerView.LayoutManager layoutManager;
    CustomerNewAdapter adapterpro;
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    private CoordinatorLayout coordinatorLayout;
    String searchintent = "";
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    String searchword = "";
    Toolbar toolbar;
    ProgressDialog myDialog;
    MyApp app = MyApp.getInstance();
    /**
     * getCusId holds the "custid" intent extra, and getcompid holds the preference company id,
     * which loadPreferences forces to "0" when it is unset or blank.
     */
    String getCusId, getcompid;
    public static final int REQUEST_CODE = 22;
    String logintype, userID;
    List listHeader;
    TextView txCall, txMail, txSMS;
    ImageView edit_cust;
    String result;
    LinearLayout linearfailed;
    RotateAnimation rotate, rotate2;
    boolean sortClick = false;
    String format, thoushand, store, userid;

    DataBaseHandler dataBaseHandler;
    /**
     * Cmail and Cmobile start as empty strings, not null, so the isEmpty checks in the click
     * handlers work before or without a database match; getDetailbyid overwrites them.
     */
    String symbol, Cmail = "", Cmobile = "";

    TextView tx_upiad, compname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_edit_new);
        Intent intent = getIntent();
        // If the extra is absent this is null, and it is passed unchanged to both fragments and to
        // the database lookup.
        getCusId = intent.getStringExtra("custid");
        String compnamee = intent.getStringExtra("companyname");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_name));

        compname = (TextView) findViewById(R.id.compname);
        compname.setText(compnamee);
        txCall = (TextView) findViewById(R.id.txCall);
        txMail = (TextView) findViewById(R.id.txMail);
        txSMS = (TextView) findViewById(R.id.txSMS);

        toolbar.setTitleTextColor(getResources().getColor(
                android.R.color.white));
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        edit_cust = (ImageView) findViewById(R.id.edit_cust);
        edit_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id travels under the key "getCusId", not "custid". Calling finish removes
                // this screen from the back stack, so Back will not land here again.
                Intent intent = new Intent(getApplicationContext(), VendorDetail.class).putExtra("getCusId", getCusId);
                startActivity(intent);
                finish();


            }
        });

        // contact sms
        txSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Cmobile cannot be null here, because getDetailbyid turns null columns into
                    // "".
                    if (!Cmobile.isEmpty()) {
                        Intent sendIntent = new Intent(
                                Intent.ACTION_VIEW);
                        // Uri.encode escapes characters that are not legal in a URI, so "+34 600"
                        // becomes "%2B34%20600" and the number survives parsing.
                        sendIntent.setData(Uri
                                .parse("smsto:"
                                        + Uri.encode(Cmobile)));
                        sendIntent.putExtra(
                                "address", Cmobile);
                        sendIntent.putExtra("sms_body", "");

                        // Lists every installed activity that can handle this smsto view intent,
                        // so the loop below can pick one.
                        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(sendIntent, 0);

                        // prefer an SMS app when one is installed
                        for (int i = 0; i < resInfoList.size(); i++) {
                            ResolveInfo resolveInfo = resInfoList.get(i);
                            String packageName = resolveInfo.activityInfo.packageName;
                            // The match is a plain substring test on the package name. When
                            // several packages match, the last one in the list wins, because each
                            // match overwrites the component. When none match, the intent stays
                            // implicit and the system resolves it.
                            if (packageName.contains("sms")) {
                                sendIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                            }
                        }
                        // Any exception from here on, such as ActivityNotFoundException when
                        // nothing handles the intent, falls into the empty catch, and the tap has
                        // no visible effect.
                        startActivity(sendIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry contact number not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        });

        // contact call
        txCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (!Cmobile.isEmpty()) {
                        // ACTION_CALL places the call directly instead of opening the dialer, so
                        // it needs the CALL_PHONE runtime permission.
                        Intent callIntent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:"
                                        + Cmobile));

                        // Without the grant the handler returns: no call is placed, no prompt is
                        // shown and no toast appears.
                        if (ActivityCompat
                                .checkSelfPermission(
                                        context,
                                        android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                            return;
                        }
                        startActivity(callIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry contact number not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        });

        // email mail
        txMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!Cmail.isEmpty()) {

                        Intent email = new Intent(Intent.ACTION_SEND);
                        // EXTRA_EMAIL expects an array of addresses; this passes a single
                        // recipient.
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{Cmail});
                        email.putExtra(Intent.EXTRA_SUBJECT, "");
                        email.putExtra(Intent.EXTRA_TEXT, "");

                        // Setting this MIME type makes the chooser list only apps that declare
                        // they accept message/rfc822 content.
                        email.setType("message/rfc822");
                        startActivity(Intent.createChooser(email, "Send Mail.."));
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry email not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        });
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        // The tabs are built before the database is opened, since the fragments receive only the
        // customer id.
        initViewPagerAndTabs();

        actionBar.setDisplayShowHomeEnabled(true);

        dataBaseHandler = new DataBaseHandler(this);
        // The handler returned by open() replaces the field, and this must happen before
        // getDetailbyid queries it.
        dataBaseHandler = dataBaseHandler.open();

        // This must run before getDetailbyid, because that lookup needs getcompid to be set.
        loadPreferences();


        FloatingActionButton fabButton = (FloatingActionButton) findViewById(R.id.fabButton);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Opens the customer editor in insert mode, using three string extras to tell it
                // what to do.
                Intent sales = new Intent(v.getContext(),
                        Customer_edit.class);
                sales.putExtra("addnew", "insert");
                sales.putExtra("action", "INSERT");
                sales.putExtra("redirect", "no");
                startActivity(sales);
                finish();
            }
        });

        getDetailbyid(getCusId);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // preference manager
    private void loadPreferences() {
        SharedPreferences sh_Pref = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Every key defaults to null when it has never been stored.
        store = sh_Pref.getString("storeid", null);
        userid = sh_Pref.getString("userid", null);
        symbol = sh_Pref.getString("currency", null);
        format = sh_Pref.getString("format", null);
        thoushand = sh_Pref.getString("thoushand", null);
        place = sh_Pref.getString("place", null);
        logintype = sh_Pref.getString("logintype", null);
        getcompid = sh_Pref.getString("companyid", null);

        // Both null and "" become "0", so the database queries always receive a company id string.
        if (getcompid == null)
            getcompid = "0";
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }

        // The currency symbol goes into the app-wide singleton as read, which can be null.
        app.setCurrency(symbol);
    }


    public void getUnpaidCount(String custid, String compid) {

        try {
            Cursor res = dataBaseHandler.getCustomerBalance(custid, compid);
            if (res.getCount() != 0) {
                String count = res.getString(res.getColumnIndex("Total"));


            }
        } catch (Exception e) {
        }
    }

    private void initViewPagerAndTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Tab order follows the order of the addFragment calls: activity is index 0 and details is
        // index 1. The number passed to createInstance matches that index.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(
                CustomerActivityFragment.createInstance(0, getCusId),
                getResources().getString(R.string.activity));

        pagerAdapter.addFragment(CustomerDetailFragment.createInstance(1,
                getCusId), getResources().getString(R.string.Details));


        viewPager.setAdapter(pagerAdapter);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        // A limit of 3 is more than the two pages, so both fragments stay alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        // The tabs are created from the adapter's getPageTitle values.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Calling super keeps the ViewPager following tab taps; without it, replacing the
                // listener would stop tab selection from changing the page.
                super.onTabSelected(tab);
                int position = tab.getPosition();
            }
        });

        int tappos = tabLayout.getTabAt(tabLayout.getSelectedTabPosition())
                .getPosition();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }
        });

    }

    /**
     * Keeps fragments and titles in two parallel lists, and each addFragment call appends one item
     * to both so index i pairs a page with its title.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions 0 to getCount() - 1, so the list index is always
            // valid.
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
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Looks up the customer by id and company id, then copies the CEmail and CMobile columns from
     * the cursor's current row into the contact fields. A null column becomes "".
     */
    public void getDetailbyid(String custid) {

        try {
            Cursor res = dataBaseHandler.getCustomerlistbyid(custid, getcompid);
            // When no rows come back, both fields keep their earlier values (empty at start), so
            // the contact buttons show their "not found" toasts.
            if (res.getCount() != 0) {
                Cmail = res.getString(res.getColumnIndex("CEmail"));
                if (Cmail == null) {
                    Cmail = "";
                }
                Cmobile = res.getString(res.getColumnIndex("CMobile"));
                if (Cmobile == null)
                    Cmobile = "";
            }
        } catch (Exception e) {

        }

    }
}
