/*
 * Lists customers on two tabs, active and inactive, and shows a customer count above them.
 * onCreate loads preferences, opens the database and binds a CustomerTabPagerAdapter to the
 * ViewPager and TabLayout. It then wires buttons for help, adding a customer, importing phone
 * contacts and a multi-choice import dialog. ShowTotalCustomer fills the count label from the
 * database; it runs once at start and again from the tab listeners on each selection, using the
 * store, user and company ids that loadPreferences must read first.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;

public class CustomerNewList extends AppCompatActivity {

    ArrayList<String> list = new ArrayList<String>();
    /**
     * Number of pages the pager adapter creates; it must match the two titles in Titles.
     */
    int Numboftabs = 2;
    CharSequence Titles[];
    Context context;
    /**
     * Holds the import dialog built on each tap of the import button, replacing the previous one.
     */
    Dialog dialog;
    /**
     * getcompid is never null after loadPreferences, which turns a missing or empty value into
     * "0".
     */
    String store, userid, getcompid, format;
    String emailid;
    String password;
    String companyname;
    String logintype, expdate;
    int firsttime;
    Toolbar toolbar;
    ViewPager pager;
    CustomerTabPagerAdapter adapter;
    TabLayout tabs;
    DataBaseHandler dataBaseHandler;
    ImageButton helpcus,importCustomer;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    ImageButton newaddpo, getphone_contact;
    TextView shocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_new_list);

        //TextViews Declaration
        shocus = findViewById(R.id.shocus);
        loadPreferences();
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();
        list.add(getResources().getString(R.string.dashboardCustomer));
        list.add(getResources().getString(R.string.dashboardProduct));
        list.add(getResources().getString(R.string.dashboardInvoice));
        list.add(getResources().getString(R.string.dashboardEstimate));
        list.add(getResources().getString(R.string.PurchaseOrder2));

        Titles = new CharSequence[]{getResources().getString(R.string.active), getResources().getString(R.string.inactive)};
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        newaddpo = (ImageButton) findViewById(R.id.Addcus);
        getSupportActionBar().setTitle(getResources().getString(R.string.estimate));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Numboftabs and Titles are both handed to the adapter, which builds the tab pages from
        // them.
        adapter = new CustomerTabPagerAdapter(getSupportFragmentManager(), Titles, Numboftabs);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        helpcus = (ImageButton) findViewById(R.id.helpcus);
        helpcus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UserManual.class).putExtra("Type", "Customer");
                startActivity(intent);
            }
        });
        tabs = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager builds tabs from the adapter's page titles and keeps tab and page
        // selection in step, so the adapter must already be set on the pager.
        tabs.setupWithViewPager(pager);
        newaddpo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callActivity = new Intent(view.getContext(), Customer_edit.class);
                callActivity.putExtra("addnew", "2");
                callActivity.putExtra("redirect", "no");
                callActivity.putExtra("action", "INSERT");
                startActivity(callActivity);
            }
        });
        //TODO tabs selected
        tabs.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The superclass call moves the pager to the chosen tab's page; without it,
                // tapping a tab would no longer change the page.
                super.onTabSelected(tab);
                int tabIconColor = tab.getPosition();
                // Every branch passes type "1", so the count shown is the same whichever tab is
                // selected.
                if (tabIconColor == 0) {
                    ShowTotalCustomer("1", store, userid, getcompid);
                } else if (tabIconColor == 1) {
                    ShowTotalCustomer("1", store, userid, getcompid);
                } else {
                    ShowTotalCustomer("1", store, userid, getcompid);
                }
            }
        });
        // The listeners only react to later selections, so the count for the tab already selected
        // at setup is loaded here directly.
        int selectedTabPosition = tabs.getSelectedTabPosition();
        TabLayout.Tab selectedTab = tabs.getTabAt(selectedTabPosition);
        int tabIconColor = selectedTab.getPosition();
        if (tabIconColor == 0) {
            ShowTotalCustomer("1", store, userid, getcompid);
        } else if (tabIconColor == 1) {
            ShowTotalCustomer("1", store, userid, getcompid);
        }

        //TODO tabs selected
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {

                // This listener is added alongside the one set above, so selecting tab 0 or 1 runs
                // both and queries the count twice.
                int tabIconColor = tab.getPosition();
                if (tabIconColor == 0) {
                    ShowTotalCustomer("1", store, userid, getcompid);
                } else if (tabIconColor == 1) {
                    ShowTotalCustomer("1", store, userid, getcompid);
                }

            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

                final int tabIconColor = tab.getPosition();
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

                final int tabIconColor = tab.getPosition();

            }
        });

        // Imports phone contacts into the app
        getphone_contact = (ImageButton) findViewById(R.id.imp_contact);
        getphone_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is missing this click only requests it; PhoneContact opens on a
                // later tap once permission has been granted.
                if (!marshMallowPermission.checkPermissionForWriteConatacts()) {
                    marshMallowPermission.requestPermissionForWriteContacts();
                } else {
                    Intent getphonecontact = new Intent(CustomerNewList.this, PhoneContact.class);
                    startActivity(getphonecontact);
                }
            }
        });
        importCustomer = (ImageButton)findViewById(R.id.importcustomer);
        importCustomer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final CharSequence[] items = {" Easy ", " Medium ", " Hard ", " Very Hard "};

                // arraylist to keep the selected items
                final ArrayList seletedItems=new ArrayList();

                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerNewList.this);
                builder.setTitle("Select The Difficulty Level");
                builder.setMultiChoiceItems(items, null,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            // indexSelected contains the index of item (of which checkbox checked)
                            @Override
                            public void onClick(DialogInterface dialog, int indexSelected,
                                                boolean isChecked) {
                                if (isChecked) {
                                    // Indexes are stored boxed, and removal passes Integer.valueOf
                                    // so ArrayList.remove(Object) drops that value; remove(int)
                                    // would remove by position, so unchecking item 3 would drop
                                    // the fourth stored entry, or throw when fewer are stored.
                                    seletedItems.add(indexSelected);
                                } else if (seletedItems.contains(indexSelected)) {
                                    seletedItems.remove(Integer.valueOf(indexSelected));
                                }
                            }
                        })

                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            // Both buttons only close the dialog, which AlertDialog does after any
                            // button click; the checked indexes are not read here.
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                dialog = builder.create();
                dialog.show();
            }
        });
    }

    //for Toolbar with arrow
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this screen and returns to whatever activity
                // started it.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Function to load shared preferences data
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
        // Read as an int, defaulting to 1 when the key is absent.
        firsttime = sharedPreferences.getInt("firsttime", 1);
        // The null check must come before isEmpty, which would throw on null; both cases become
        // "0", so the count query always gets a company id.
        getcompid = sharedPreferences.getString("companyid", null);
        if (getcompid == null)
            getcompid = "0";
        if (getcompid.isEmpty())
            getcompid = "0";
        expdate = sharedPreferences.getString("expdate", null);
    }

    /**
     * Puts the Total column of the count query into shocus. The value is read without moving the
     * cursor, so getCustomerCount must return it on its first row; an empty result leaves the
     * label's previous text.
     */
    public void ShowTotalCustomer(String CustType, String storeid, String userid, String getcompid) {
        try {
            // Any exception from the query or the read is swallowed by the empty catch, and the
            // label keeps its previous text.
            Cursor cur = dataBaseHandler.getCustomerCount(CustType, storeid, userid, getcompid);
            if (cur.getCount() != 0) {
                String total = cur.getString(cur.getColumnIndex("Total"));
                shocus.setText(total);
            }
        } catch (Exception e) {
        }
    }

}
