/*
 * Shows the company's invoices in three swipeable tabs for unpaid, partially paid and paid status,
 * each backed by a list fragment held in the nested PagerAdapter. onCreate loads the saved login
 * and company settings, opens the database, counts this month's invoices with getCurdata, and only
 * then builds the toolbar, tabs and add button, since the later steps read values the earlier ones
 * set. Selecting a tab runs ShowTotalInvoice, which stores the count for that status in totcount
 * before it is copied to the showtotal label. The add button opens InvoiceEditForm. For a
 * SuperAdmin whose GotoPaid setting is set and who has reached 20 invoices this month, it shows
 * the upgrade dialog from StorerLimitOffline instead.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class InvoiceListing extends AppCompatActivity {

    /**
     * Session values read from default shared preferences by loadPreferences; each is null when
     * its key is missing, except getcompid, which falls back to "0".
     */
    String emailid,password,companyname,logintype,expdate,getcompid,store,userid,format;
    /**
     * Read with a default of 1 when the preference was never written.
     */
    int firsttime;
    Toolbar toolbar;
    /**
     * Bounds of the current month as yyyy-MM-dd strings, filled by getCurdata and passed to the
     * monthly invoice count query.
     */
    String monthStartDate = "";
    String monthEndDate = "";
    String checkAccount="";
    /**
     * Invoices counted for the current month; stays 0 when the month query returns no rows, so the
     * 20-invoice limit is then not reached.
     */
    int totInv;
    /**
     * Count text for the selected tab's status, written by ShowTotalInvoice and then copied to
     * showtotal; it keeps its last value when a query returns no row.
     */
    String totcount;
    TextView showtotal;
    DataBaseHandler dataBaseHandler;

    /**
     * Adapter class responsible for dealing with Fragments and their titles
     */
    static class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Parallel lists: index i of fragmentList pairs with index i of fragmentTitleList, and
         * addFragment keeps them in step by appending to both.
         */
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        /**
         * Constructor
         *
         * @param fragmentManager Fragment manager to manage Fragments inside of this adapter
         */
        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Add a Fragment and its title to this adapter
         *
         * @param fragment Fragment to add to adapter
         * @param title    Title of Fragment
         */
        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to getCount() minus 1 in the order fragments were added.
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
    ArrayList<String> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_invoicelisting);
        // Preferences must be loaded first, because getcompid and logintype are read later by the
        // tab counts and the add button.
        loadPreferences();
        list.add(getResources().getString(R.string.dashboardInvoice));
        list.add(getResources().getString(R.string.dashboardEstimate));
        list.add(getResources().getString(R.string.dashboardProduct));
        list.add(getResources().getString(R.string.dashboardCustomer));
        list.add(getResources().getString(R.string.PurchaseOrder2));

        dataBaseHandler = new DataBaseHandler(this);
        // The opened handler is kept in dataBaseHandler and used by both getCurdata and
        // ShowTotalInvoice, so it must be ready before either runs.
        dataBaseHandler = dataBaseHandler.open();

        // Runs before the tabs are built so totInv already holds this month's count when the add
        // button is pressed.
        getCurdata();
        initToolbar();
        initViewPagerAndTabs();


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
        firsttime=sharedPreferences.getInt("firsttime", 1);
        expdate=sharedPreferences.getString("expdate",null);
        checkAccount=sharedPreferences.getString("GotoPaid",null);
        getcompid = sharedPreferences.getString("companyid", "0");
    }
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
    }

    private void initViewPagerAndTabs() {

        TabLayout tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        ViewPager pager = (ViewPager)findViewById(R.id.viewPager);

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        showtotal = (TextView) findViewById(R.id.showtotal);


        // Tab order fixes the positions used below: 0 is unpaid, 1 partially paid and 2 paid,
        // matching the status codes UP, PP and PA passed to ShowTotalInvoice.
        adapter.addFragment(Invoice_Unpaidlist.createInstance(0), getResources().getString(R.string.Unpaid));
        adapter.addFragment(InvoicePartialFragment.createInstance(0), getResources().getString(R.string.Partially));
        adapter.addFragment(Invoice_PaidFragment.createInstance(0), getResources().getString(R.string.Paid));

        // All fragments are added before the adapter is attached, so getCount is already 3 when
        // the pager first asks.
        pager.setAdapter(adapter);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // With three pages, a limit of 3 keeps every tab's fragment in memory instead of
        // recreating it as the user swipes.
        pager.setOffscreenPageLimit(3);

        // Creates one tab per adapter page, titled from getPageTitle.
        tabLayout.setupWithViewPager(pager);
        FloatingActionButton fabButton = (FloatingActionButton)findViewById(R.id.fabButton);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Re-read on each click so a GotoPaid value saved after onCreate is taken into
                // account.
                checkAccount=sharedPreferences.getString("GotoPaid", null);
                try {


                    // If logintype or checkAccount is null, the equals call throws, the empty
                    // catch swallows it and no screen opens.
                    if (logintype.equals("SuperAdmin")) {

                        if (checkAccount.equals("GotoPaid")){
                        // Limit check against this month's count: with totInv at 19 the editor
                        // opens, and at 20 or more the upgrade dialog is shown instead.
                        if (totInv<20) {
                            // Every branch that opens the editor passes the same extras, marking
                            // the form as a new insert.
                            Intent i = new Intent(getApplicationContext(), InvoiceEditForm.class);
                            i.putExtra("addnew", "insert");
                            i.putExtra("action", "INSERT");
                            i.putExtra("exp", "no");
                            i.putExtra("redirect", "no");
                            startActivity(i);
                        }
                        else{
                            StorerLimitOffline();
                        }
                        }
                        else{
                            Intent i=new Intent(getApplicationContext(),InvoiceEditForm.class);
                            i.putExtra("addnew","insert");
                            i.putExtra("action", "INSERT");
                            i.putExtra("exp", "no");
                            i.putExtra("redirect", "no");
                            startActivity(i);
                        }



                    }else{
                        Intent i=new Intent(getApplicationContext(),InvoiceEditForm.class);
                        i.putExtra("addnew","insert");
                        i.putExtra("action", "INSERT");
                        i.putExtra("exp", "no");
                        i.putExtra("redirect", "no");
                        startActivity(i);
                    }
                } catch (Exception e){

                }



            }
        });
        // The ViewPagerOnTabSelectedListener superclass moves the pager to the tapped tab; this
        // override also refreshes totcount but does not write it to showtotal.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                super.onTabSelected(tab);

                int count = tab.getPosition();

                if(count==0){
                    ShowTotalInvoice("I","UP","false",getcompid);

                }else if(count==1){
                    ShowTotalInvoice("I","PP","false",getcompid);

                }else{
                    ShowTotalInvoice("I","PA","false",getcompid);
                }

            }
        });
        // Shows the count for whichever tab is selected when the screen is built, since the tab
        // listeners react only to later selection changes.
        int tabCount = tabLayout.getSelectedTabPosition();
        TabLayout.Tab tab = tabLayout.getTabAt(tabCount);
        int postion = tab.getPosition();

        if (postion==0) {
            ShowTotalInvoice("I","UP","false",getcompid);
            showtotal.setText(totcount);

        }
        else if (postion==1) {

            ShowTotalInvoice("I","PP","false",getcompid);
            showtotal.setText(totcount);
        }
        else if (postion==2) {

            ShowTotalInvoice("I","PA","false",getcompid);
            showtotal.setText(totcount);
        }



        // Added alongside the listener above; it repeats the count query for the chosen status
        // and, unlike that one, copies the result to showtotal.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabCount = tab.getPosition();
                if(tabCount==0){
                    ShowTotalInvoice("I","UP","false",getcompid);
                    showtotal.setText(totcount);

                }else if(tabCount==1){
                    ShowTotalInvoice("I","PP","false",getcompid);
                    showtotal.setText(totcount);

                }else if (tabCount==2){
                    ShowTotalInvoice("I","PA","false",getcompid);
                    showtotal.setText(totcount);
                }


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
     * Queries the invoice count for one sales type, status code, cancel flag and company, and
     * stores the Total column in totcount. Callers read totcount afterwards, because nothing is
     * returned. Any exception, including one from a null cursor, leaves totcount unchanged.
     */
    public void ShowTotalInvoice(String salesType ,String StatusOrder,String Cancel,String compId) {
        try {
            Cursor cur2 = dataBaseHandler.getInvoiceCount(salesType,  StatusOrder,  Cancel, compId);
            // With zero rows, totcount keeps the count of the previously shown status.
            if(cur2.getCount()!=0){
                String count=cur2.getString(cur2.getColumnIndex("Total"));
                totcount=count;
            }
        }catch (Exception e){}

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in initViewPagerAndTabs closes this screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
    public void StorerLimitOffline(){

        try {

            // One listener serves both buttons, told apart by which. Dismissing by back or an
            // outside touch, allowed by setCancelable(true), calls neither branch.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    switch (which){
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                        // Upgrade dismisses the dialog before opening App_Plan.
                        case DialogInterface.BUTTON_POSITIVE:

                        try {
                            dialog.dismiss();
                            Intent i=new Intent(getApplicationContext(),App_Plan.class);
                            startActivity(i);

                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Upgrade Account");
            builder.setCancelable(true);
            builder.setMessage("Your monthly limit to use Estimate/Invoice has been exceed, please upgrade your account!").setPositiveButton("Upgrade", dialogClickListener)
                    .setNeutralButton("Close", dialogClickListener).show();


        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public void getCurdata(){
        // Computes the first and last day of the current month and loads the number of invoices in
        // that range into totInv.
        Calendar currentCalendar = Calendar.getInstance();
        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH);

        //First date of the month
        Calendar calendar = new GregorianCalendar();
        // The new GregorianCalendar already holds the current date, so this keeps the current
        // month and year and only the day is moved to 1.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date startDate = calendar.getTime();
        //Last date of month
        calendar.add(Calendar.MONTH, 1);
        // Moving to the first of the next month and back one day gives the last day whatever the
        // month's length; for example, day 1 of a 30-day month becomes day 1 of the next month and
        // then day 30.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date endDate = calendar.getTime();
        // The pattern drops the time of day, so both bounds are plain dates.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = simpleDateFormat.format(startDate);
        monthEndDate = simpleDateFormat.format(endDate);

        // The count comes back in the Totinv column of this cursor.
        Cursor cursor = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);


        if (cursor.getCount() != 0) {

            // Each pass parses the row the cursor is positioned on, so totInv ends with the value
            // parsed last; a non-numeric Totinv throws NumberFormatException here.
            for (int i = 0; i < cursor.getCount(); i++) {

                totInv = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Totinv")));

            }
        }
    }
}
