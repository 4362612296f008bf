/*
 * Shows the purchase order list screen. It is a toolbar over a three-tab pager whose tab labels
 * are taken from the adapter's titles. Login details are read from the default shared preferences
 * when the screen opens. Clicking add passes the stored store and user IDs to the purchase order
 * edit screen in insert mode, and clicking help opens the user manual on its purchase order
 * section. The toolbar's up arrow closes the screen.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import java.util.ArrayList;

public class PurchaseOrderList extends AppCompatActivity {

	ImageButton Addinvoice, newaddpo, helpInv;

	/**
	 * Filled in onCreate with five dashboard section names, in the order they are added.
	 */
	ArrayList<String> list = new ArrayList<>();
    Toolbar toolbar;                              // Declaring the Toolbar Object

    ViewPager pager;
    ViewPagerAdapter adapter;
    TabLayout tabs;
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created

    String emailid, companyname, password, store, userid, format,logintype,expdate;
    int firsttime;

    Context context;

    /**
     * Must equal the length of Titles, because the adapter is given both and a page title is
     * looked up by position.
     */
    int Numboftabs = 3;

    @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchaseorder_list);
        // Runs first so that store and userid are already set when the add button's listener reads
        // them.
        loadPreferences();

		list.add(getResources().getString(R.string.PurchaseOrder2));

		list.add(getResources().getString(R.string.dashboardInvoice));
		
		list.add(getResources().getString(R.string.dashboardEstimate));

		list.add(getResources().getString(R.string.dashboardProduct));
		
		list.add(getResources().getString(R.string.dashboardCustomer));
		
		Spinner spiner = (Spinner) findViewById(R.id.spiner_id);

        // Three labels, one per tab in pager order, matching Numboftabs.
        Titles = new CharSequence[]{getResources().getString(R.string.processing), getResources().getString(R.string.completed),getResources().getString(R.string.cancelled)};

        // Creating The Toolbar and setting it as the Toolbar for the activity

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.PurchaseOrderList));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Addinvoice = (ImageButton) findViewById(R.id.Addinvoice);
        helpInv = (ImageButton) findViewById(R.id.helpInv);

        helpInv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), UserManual.class);
                intent.putExtra("Type", "Purchaseorder");
                startActivity(intent);
            }
        });
        
        Addinvoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extras tell the edit screen to create a new order; store and userid are
				// whatever loadPreferences read, so either may be null if it was never saved.
				Intent addnew = new Intent(getApplication(), PurchaseOrderEdit.class);
				addnew.putExtra("addnew", "insert");
				addnew.putExtra("storeid", store);
				addnew.putExtra("userid", userid);
				addnew.putExtra("action", "INSERT");
                addnew.putExtra("exp","no");
                addnew.putExtra("redirect", "no");
				startActivity(addnew);

			}
		});

        adapter = new ViewPagerAdapter(getSupportFragmentManager(),Titles,Numboftabs);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // A limit of 3 with only three pages keeps every tab's fragment alive once created, so
        // switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(3);

        tabs = (TabLayout) findViewById(R.id.tabs);
        // The tab labels come from the adapter's page titles, so the adapter must be set on the
        // pager before this call.
        tabs.setupWithViewPager(pager);

	}

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId())
        {
            // The toolbar's up arrow ends this activity instead of navigating to a declared
            // parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Each string defaults to null when the key is missing, and firsttime defaults to 1.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = sharedPreferences.getString("useremail", null);
        password = sharedPreferences.getString("password", null);
        companyname = sharedPreferences.getString("company", null);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        format = sharedPreferences.getString("format", null);
        logintype = sharedPreferences.getString("logintype", null);
        firsttime = sharedPreferences.getInt("firsttime", 1);
        expdate = sharedPreferences.getString("expdate", null);
    }

}
