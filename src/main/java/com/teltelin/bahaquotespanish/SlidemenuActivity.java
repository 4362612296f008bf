package com.teltelin.bahaquotespanish;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.stepper.TextSample;
import com.teltelin.viewpageindicator.ProfileSetting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home: a navigation drawer over the content frame that shows the screen of the chosen drawer
 * item. Login, sign-up and the other screens' "home" start it; its extras (login, firsttime, action,
 * logintype, emailid, password, ...) are handed on to the fragment as its arguments.
 */
public class SlidemenuActivity extends AppCompatActivity {

    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    String[] navMenuTitles;
    DataBaseHandler dbh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slidemenu);

        dbh = new DataBaseHandler(this);
        dbh = dbh.open();
        saveSettings();
        saveFormats();

        navMenuTitles = getResources().getStringArray(R.array.slidemenu_items);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        mDrawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, navMenuTitles));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                displayView(position);
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.slidemenu_open, R.string.slidemenu_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        if (savedInstanceState == null) {
            displayView(0);
            // first run: a store just signed up is set up through the wizard, its owner's first
            // login on this device through the profile setup (whose done and skip come back here)
            if ("signup".equals(getIntent().getStringExtra("action"))) {
                startActivity(new Intent(this, TextSample.class));
            } else if ("firsttime".equals(getIntent().getStringExtra("firsttime"))
                    && "SuperAdmin".equals(getIntent().getStringExtra("logintype"))) {
                startActivity(new Intent(this, ProfileSetting.class));
            }
        }
    }

    /**
     * Keeps the account that has just logged in or signed up in the settings row, against which
     * MainActivity checks the next logins offline; the sync fills in the rest of the store's
     * settings. Login and sign-up have saved the account in the preferences and emptied the tables.
     */
    private void saveSettings() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String store = sp.getString("storeid", null);
        if (store == null || dbh.checkTable().getCount() != 0) {
            return;
        }
        String taxname = "", tax = "";
        try {
            JSONObject row = new JSONObject(sp.getString("storedName", "")).getJSONArray("Table").getJSONObject(0);
            taxname = row.optString("TaxName");
            tax = row.optString("Tax");
            // the store's company, which the lists and forms read (the store's own account is "0")
            sp.edit().putString("companyid", row.optString("CompanyID", "0")).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dbh.insertIntoSettingsTable(store, sp.getString("userid", ""), sp.getString("useremail", ""), sp.getString("company", ""),
                "", "", "", "", "", "", "", "", taxname, tax, sp.getString("currency", ""), sp.getString("password", ""),
                "", "", "", "N", sp.getString("format", ""), getResources().getStringArray(R.array.thoushand_token)[0],
                getResources().getStringArray(R.array.place_token)[1], getResources().getStringArray(R.array.dateformat)[0],
                sp.getString("logintype", ""), sp.getString("expdate", ""),
                sp.getString("usercode", ""), "false", "", "0.00", "false", "", "0.00", "false", "1", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // the currencies that the currency settings offer
        if (dbh.getCurrrency().getCount() == 0) {
            String[] names = getResources().getStringArray(R.array.currency_icons);
            String[] values = getResources().getStringArray(R.array.currency_values);
            for (int i = 0; i < names.length; i++) {
                dbh.insertIntoCurrencyTable(store, sp.getString("userid", ""), names[i], values[i]);
            }
        }
    }

    /**
     * The preferences that the screens read the store's settings from, each with the column of the
     * settings row it comes from.
     */
    private static final String[][] SETTINGS_PREFERENCES = {{"format", "DecimalToken"}, {"thoushand", "ThousandToken"},
            {"place", "PlaceToken"}, {"dateformat", "DateFormat"}, {"taxname", "TaxName"}, {"taxamount", "TaxAmount"},
            {"inclusive", "Inclusive"}, {"taxname2", "TaxName2"}, {"tax2", "Tax2"}, {"inclusive2", "Inclusive2"},
            {"taxname3", "TaxName3"}, {"tax3", "Tax3"}, {"inclusive3", "Inclusive3"}, {"taxtype", "TaxType"}};

    /**
     * Hands the store's number and date formats and its taxes from its settings row on to the
     * preferences the screens read them from.
     */
    private void saveFormats() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        Cursor settings = dbh.getSettings(sp.getString("storeid", ""));
        if (settings.isClosed()) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        for (String[] preference : SETTINGS_PREFERENCES) {
            editor.putString(preference[0], settings.getString(settings.getColumnIndex(preference[1])));
        }
        editor.apply();
        settings.close();
    }

    /**
     * Shows the screen of a drawer item in the content frame: item 0 is the home, DashBoardNewDesign.
     */
    private void displayView(int position) {
        Fragment fragment = null;
        Intent screen = null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        switch (position) {
            case 0:
                fragment = new DashBoardNewDesign();
                break;
            case 1:
                screen = new Intent(this, CompanyList.class);
                break;
            case 2:
                screen = new Intent(this, Term.class);
                break;
            case 3:
                screen = new Intent(this, Stage.class);
                break;
            case 4:
                screen = new Intent(this, PaymentGateway_Setup.class);
                break;
            case 5:
                screen = new Intent(this, About.class).putExtra("storeid", sp.getString("storeid", null))
                        .putExtra("userid", sp.getString("userid", null));
                break;
            case 6:
                screen = new Intent(this, ViewTerritory.class);
                break;
            case 7:
                screen = new Intent(this, AddTerritory.class);
                break;
            case 8:
                screen = new Intent(this, AssignTerriroty.class);
                break;
            case 9:
                screen = new Intent(this, UserCustomerList.class);
                break;
            case 10:
                screen = new Intent(this, ViewCustomeronMap.class);
                break;
            case 11:
                screen = new Intent(this, CreditDebit.class);
                break;
            case 12:
                screen = new Intent(this, Paymentdone_List.class);
                break;
            case 13:
                screen = new Intent(this, OutBoxNewList.class).putExtra("expense", "abc");
                break;
            case 14:
                screen = new Intent(this, PendingActivity.class).putExtra("stage", "PE");
                break;
            case 15:
                screen = new Intent(this, Archive_List.class);
                break;
            case 16:
                screen = new Intent(this, UserListViewLocation.class);
                break;
            case 17:
                screen = new Intent(this, SyncToQuickbook.class);
                break;
            case 18:
                screen = new Intent(this, TabActivi.class);
                break;
            case 19:
                screen = new Intent(this, Invoice_ListNew.class).putExtra("expense", "abc");
                break;
            case 20:
                screen = new Intent(this, User_List.class).putExtra("storeid", sp.getString("storeid", null))
                        .putExtra("userid", sp.getString("userid", null)).putExtra("fromquote", "0");
                break;
            case 21:
                screen = new Intent(this, UserSetLocation.class).putExtra("storeid", sp.getString("storeid", null))
                        .putExtra("userid", sp.getString("userid", null));
                break;
        }
        if (screen != null) {
            mDrawerLayout.closeDrawer(mDrawerList);
            startActivity(screen);
            return;
        }
        if (fragment != null) {
            Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            if (!arguments.containsKey("logintype")) {
                arguments.putString("logintype", sp.getString("logintype", null));
            }
            fragment.setArguments(arguments);
            getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
        }
        mDrawerList.setItemChecked(position, true);
        setTitle(navMenuTitles[position]);
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    /** Back at the home: settings may have changed the formats and taxes in the meantime. */
    @Override
    protected void onRestart() {
        super.onRestart();
        saveFormats();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        } else {
            super.onBackPressed();
        }
    }
}
