package com.teltelin.npro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.UserManual;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Purchase orders by state, opened from the dashboard: the processing tab (PurchaseOrderList)
 * and the completed tab (PurchaseOrderCompleted), each showing its order count in showtotal or
 * showtotalpaid, as InvoiceStateActivity does for invoices. The add button opens PurchaseOrderNew
 * behind the same expiry and plan checks as the dashboard's.
 */
public class PurchaseOrderState extends AppCompatActivity {

    public TextView showtotal, showtotalpaid;
    String storeID, userID, expiredDate;
    int totInv;
    CheckInternetConnection checkInternetConnection;
    DataBaseHandler dataBaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_state);
        checkInternetConnection = new CheckInternetConnection(this);
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.PurchaseOrder));

        showtotal = (TextView) findViewById(R.id.showtotal);
        showtotalpaid = (TextView) findViewById(R.id.showtotalpaid);

        findViewById(R.id.helpInv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent samp = new Intent(getApplicationContext(), UserManual.class);
                samp.putExtra("Type", "Purchaseorder");
                startActivity(samp);
            }
        });

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        storeID = sharedPreferences.getString("storeid", null);
        userID = sharedPreferences.getString("userid", null);
        expiredDate = sharedPreferences.getString("expiredDate", null);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? PurchaseOrderList.createInstance(0, null) : PurchaseOrderCompleted.createInstance(1, null);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.processing : R.string.completed);
            }
        });
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        showtotalpaid.setVisibility(View.GONE);
        // The processing tab shows its count, the completed tab its own.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showtotal.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                showtotalpaid.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        FloatingActionButton myFabmain = (FloatingActionButton) findViewById(R.id.fabButton);
        myFabmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paidTyp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("GotoPaid", "");
                // Orders are added while the plan has not expired: on PREMIUM, or on FREE with
                // fewer than 20 documents this month.
                if (!checkInternetConnection.valdate(expiredDate)
                        && (paidTyp.equals("PREMIUM") || (paidTyp.equals("FREE") && totInv < 20))) {
                    Intent intent = new Intent(getApplicationContext(), PurchaseOrderNew.class);
                    intent.putExtra("addnew", "insert");
                    intent.putExtra("storeid", storeID);
                    intent.putExtra("userid", userID);
                    intent.putExtra("action", "INSERT");
                    intent.putExtra("exp", "no");
                    intent.putExtra("redirect", "no");
                    startActivity(intent);
                } else {
                    checkInternetConnection.StorerLimit();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This month's document count, for the FREE plan's limit.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        end.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Cursor c = dataBaseHandler.getInvCount(simpleDateFormat.format(start.getTime()), simpleDateFormat.format(end.getTime()));
        if (c.getCount() != 0) {
            totInv = Integer.parseInt(c.getString(c.getColumnIndex("Totinv")));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
