/*
 * Shows the estimate list as a four-tab pager (weekly, monthly, yearly, all) with a toolbar, a
 * help button and an add button. On start it opens the database, loads login details from the
 * default shared preferences, and counts this month's invoices into totInv. The add button uses
 * the login type, a stored "GotoPaid" flag and that count to decide between opening the estimate
 * edit form and showing an upgrade dialog. The count is taken only in onCreate, so it does not
 * change while the screen stays open.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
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

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class QuoteNewList extends AppCompatActivity {

	DataBaseHandler dataBaseHandler;
	ImageButton newaddpo, helpEst;
    String monthStartDate = "" ;
    String monthEndDate = "";
    /**
     * This month's invoice count as filled by getCurdata; it stays 0 if the query returns no rows.
     */
    int totInv;

	ArrayList<String> list = new ArrayList<>();
    Toolbar toolbar;                              // Declaring the Toolbar Object

    ViewPager pager;
    QuoteViewPagerAdapter adapter;
    TabLayout tabs;
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created

    String emailid, companyname, password, store, userid, format,logintype,expdate;
    int firsttime;

    String checkAccount = "";

    Context context;

    /**
     * Must match the four entries of Titles given to the adapter.
     */
    int Numboftabs = 4;

    @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote_new_list);

		dataBaseHandler = new DataBaseHandler(this);
		// The handler returned by open replaces the one created on the line above; getCurdata
		// queries it, so opening must come before that call.
		dataBaseHandler = dataBaseHandler.open();

        helpEst = (ImageButton) findViewById(R.id.helpEst);

        helpEst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), UserManual.class);
                intent.putExtra("Type", "Estimate");
                startActivity(intent);
            }
        });

        loadPreferences();

        // Runs after the database is opened so that totInv is known before any click on the add
        // button.
        getCurdata();

		list.add(getResources().getString(R.string.dashboardEstimate));

		list.add(getResources().getString(R.string.dashboardInvoice));
		
		list.add(getResources().getString(R.string.dashboardProduct));
		
		list.add(getResources().getString(R.string.dashboardCustomer));
        list.add(getResources().getString(R.string.PurchaseOrder2));

        // Tab order here must match the fragment order returned by QuoteViewPagerAdapter.getItem.
        Titles = new CharSequence[]{getResources().getString(R.string.Weekly), getResources().getString(R.string.Monthly),getResources().getString(R.string.Yearly),"All"};

        // Creating The Toolbar and setting it as the Toolbar for the activity

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        newaddpo = (ImageButton) findViewById(R.id.addpo);

        getSupportActionBar().setTitle(getResources().getString(R.string.estimatelist));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Creating The ViewPagerAdapter and Passing Fragment Manager, Titles param and Number of Tabs.
        adapter = new QuoteViewPagerAdapter(getSupportFragmentManager(),Titles,Numboftabs);

        // Assigning ViewPager View and setting the adapter
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every tab's fragment in memory once created.
        pager.setOffscreenPageLimit(4);

        // Every callback is empty, so page changes trigger nothing beyond the tab switch.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        // Assigning the Tab Layout View
        tabs = (TabLayout) findViewById(R.id.tabs);

        // Attaching the ViewPager to the Tab Layout
        tabs.setupWithViewPager(pager);

        // The flag is read again on each click, so a change made elsewhere is picked up without
        // restarting this screen. Only a SuperAdmin whose flag equals "GotoPaid" is limited. For
        // example, with totInv 19 the form opens, and with totInv 20 the upgrade dialog shows
        // instead.
        newaddpo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                checkAccount = sharedPreferences.getString("GotoPaid", null);

                if (!logintype.equals("SuperAdmin") ){
                    Intent addnew = new Intent(v.getContext(),Qoute_edit_form.class);
                    addnew.putExtra("redirect", "no");
                    startActivity(addnew);
                }

                else if (!checkAccount.equals("GotoPaid") ){
                    Intent addnew = new Intent(v.getContext(),Qoute_edit_form.class);
                    addnew.putExtra("redirect", "no");
                    startActivity(addnew);
                }

                else if (totInv < 20 ){
                    Intent addnew = new Intent(v.getContext(),Qoute_edit_form.class);
                    addnew.putExtra("redirect", "no");
                    startActivity(addnew);
                }

                else {
                    StorerLimitOffline();
                }

			}
		});

	}

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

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

    /**
     * Finds the first and last day of the current month, formats both as yyyy-MM-dd, and asks the
     * database for the invoice count between them. It sets the 1st, adds one month and steps back
     * one day. For February in a non-leap year, the 1st plus a month is the 1st of March, and one
     * day back is the 28th.
     */
    public void getCurdata() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        calendar = new GregorianCalendar();
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, 1);

        Date d1 = calendar.getTime();

        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        Date d2 = calendar.getTime();

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

        monthStartDate = format1.format(d1);
        monthEndDate = format1.format(d2);


        Cursor cursTotinv = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);

        // Each pass reads the Totinv column and parses it as an int, so totInv ends up with the
        // last value read. An empty cursor leaves totInv as it was.
        if (cursTotinv.getCount() != 0) {
            for (int i = 0; i < cursTotinv.getCount(); i++) {

                String invCount = cursTotinv.getString(cursTotinv.getColumnIndex("Totinv"));
                totInv = Integer.parseInt(invCount);

            }
        }
    }

    /**
     * Builds a cancelable dialog: Upgrade opens App_Plan, and Close or a back press only dismisses
     * it. An exception while building or showing the dialog is printed and otherwise ignored.
     */
    public void StorerLimitOffline() {

        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {

                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked

                            try {

                                dialog.dismiss();

                                Intent intent = new Intent(getApplicationContext(), App_Plan.class);

                                startActivity(intent);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                        case DialogInterface.BUTTON_NEUTRAL:


                            dialog.dismiss();

                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(QuoteNewList.this);
            builder.setTitle("Upgrade Account");

            builder.setCancelable(true);

            builder.setMessage("Your monthly limit to use Estimate/Invoice has been exceed, please upgrade your account!")
                    .setPositiveButton("Upgrade", dialogClickListener)
                    .setNeutralButton("Close", dialogClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
