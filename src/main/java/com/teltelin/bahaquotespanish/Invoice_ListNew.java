/*
 * Presents invoices in three tabs (unpaid, partially paid, paid) inside a ViewPager driven by
 * SlidingTabLayout, alongside a spinner that jumps to the other list screens and a button that
 * adds an invoice. onCreate loads preferences, opens the database and counts this month's invoices
 * into totInv before wiring any views, because the add button's limit check reads that count. The
 * tab colorizer doubles as the refresh point for the shown invoice count: each time it is asked
 * for a position's color, it queries that position's status filter into shoinv. A "SuperAdmin"
 * login with the "GotoPaid" flag is limited to 20 invoices a month, and beyond that an upgrade
 * dialog replaces the edit form.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Invoice_ListNew extends AppCompatActivity {


    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    int Numboftabs =3;// Storing the Number of Tabs

    /**
     * Reference to this activity, used when loading the font asset.
     */
    Context context=this;

    Toolbar toolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.invoicelist_new);

        loadPreferences();
        // open() returns the handler that every later query uses, so it must run before getCurdata
        // and the tab colorizer.
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();
        getCurdata();


        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");


        shoinv=(TextView)findViewById(R.id.shoinv);
        // The order here must match the positions in the spinner's switch: 0 invoice (this
        // screen), 1 estimate, 2 product, 3 customer, 4 purchase order.
        list.add((getResources().getString(R.string.dashboardInvoice)));
        list.add((getResources().getString(R.string.dashboardEstimate)));
        list.add((getResources().getString(R.string.dashboardProduct)));
        list.add((getResources().getString(R.string.dashboardCustomer)));
        list.add((getResources().getString(R.string.PurchaseOrder2)));
        Addinvoice=(ImageButton) findViewById(R.id.Addinvoice);
        helpInv=(ImageButton) findViewById(R.id.helpInv);
       helpInv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               Intent i = new Intent(getApplicationContext(),
                       UserManual.class);
               i.putExtra("Type","Invoice");
               startActivity(i);
           }
       });
        Addinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The flag is re-read on each tap, so a change made since onCreate is seen.
                checkAccount = sp.getString("GotoPaid", null);
                try {
                    // If logintype, or checkAccount for a SuperAdmin, is null, equals throws; the
                    // empty catch below then swallows it and the tap does nothing.
                    if (!logintype.equals("SuperAdmin")) {
                        Intent i = new Intent(getApplicationContext(), InvoiceEditForm.class);
                        i.putExtra("addnew", "insert");
                        i.putExtra("action", "INSERT");
                        i.putExtra("exp", "no");
                        i.putExtra("redirect", "no");
                        startActivity(i);
                    } else {
                        if (!checkAccount.equals("GotoPaid")) {
                            Intent i = new Intent(getApplicationContext(), InvoiceEditForm.class);
                            i.putExtra("addnew", "insert");
                            i.putExtra("action", "INSERT");
                            i.putExtra("exp", "no");
                            i.putExtra("redirect", "no");
                            startActivity(i);
                        } else {

                            // totInv comes from getCurdata: with 19 invoices this month the editor
                            // opens, and with 20 or more the upgrade dialog appears.
                            if (totInv < 20) {
                                Intent i = new Intent(getApplicationContext(), InvoiceEditForm.class);
                                i.putExtra("addnew", "insert");
                                i.putExtra("action", "INSERT");
                                i.putExtra("exp", "no");
                                i.putExtra("redirect", "no");
                                startActivity(i);
                            } else {

                                StorerLimitOffline();
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }
        });


        // Creating The Toolbar and setting it as the Toolbar for the activity

        Titles=new CharSequence[]{getResources().getString(R.string.Unpaid),getResources().getString(R.string.Partially), getResources().getString(R.string.Paid)};

        // The toolbar becomes the action bar with an up arrow, and onOptionsItemSelected handles
        // that arrow as android.R.id.home.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.InvoiceList));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Pager positions 0 to 2 map to the Unpaid, Partially and Paid titles, in that order.
        adapter =  new InvoiceTabPagerAdapter(getSupportFragmentManager(),Titles,Numboftabs);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // A limit of 3 keeps all three tab fragments alive, so switching tabs does not rebuild
        // them.
        pager.setOffscreenPageLimit(3);

    final    Spinner menuspinner=(Spinner)findViewById(R.id.spiner_id);



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            menuspinner.setPopupBackgroundResource(R.color.table);
        }else{
           menuspinner.setPopupBackgroundResource(R.color.table);
        }


        // This local adapter hides the field of the same name only inside onCreate; the field
        // keeps the pager adapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spiner_text, list) {




            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);


                // The selected item shows in Roboto with white text, and the font asset is loaded
                // again on each call; drop-down rows keep the layout's default style.
                Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                ((TextView) v).setTypeface(externalFont);
                ((TextView) v).setTextColor(Color.WHITE);

                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

                return v;
            }

        };

        // place the spinner values
        menuspinner.setAdapter(adapter);

// this you will get when user changes the value in spinner
        menuspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v,
                                       int position, long id) {



                // Position 0 is this screen, so selecting it, including the initial selection,
                // does nothing. Each other position starts its list with the store and user IDs
                // and finishes this activity.
                switch (position) {
                    case 0:

                        break;

                    case 1:
                        Intent i = new Intent(getApplicationContext(),
                                QuoteNewList.class);
                        i.putExtra("storeid", store);
                        i.putExtra("userid", userid);
                        startActivity(i);
                        finish();


                        break;

                    case 2:

                        Intent n = new Intent(getApplicationContext(),
                                ProductNewList.class);
                        n.putExtra("storeid", store);
                        n.putExtra("userid", userid);
                        // "fromquote" is passed as "0" for the product and customer lists only.
                        n.putExtra("fromquote", "0");
                        startActivity(n);

                        finish();
                        break;

                    case 3:
                        Intent n1 = new Intent(getApplicationContext(),
                                CustomerNewList.class);
                        n1.putExtra("storeid", store);
                        n1.putExtra("userid", userid);
                        n1.putExtra("fromquote", "0");
                        startActivity(n1);

                        finish();
                        break;
                    case 4:
                        Intent n2 = new Intent(getApplicationContext(),
                                PurchaseOrderList.class);
                        n2.putExtra("storeid", store);
                        n2.putExtra("userid", userid);
                        startActivity(n2);

                        finish();

                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width


        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {

                // Positions 0, 1 and 2 query with filters "UP", "PP" and "PA", so shoinv shows the
                // count for whichever position was asked for last. The returned color is the same
                // for every tab.
                if(position==0){
                    ShowTotalInvoice("I","UP", "false");
                    return getResources().getColor(R.color.halfwhite);}
                else if(position==1){
                    ShowTotalInvoice("I","PP", "false");
                    return getResources().getColor(R.color.halfwhite);}
                else{
                    ShowTotalInvoice("I","PA", "false");
                    return getResources().getColor(R.color.halfwhite);}
            }
        });

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            // The toolbar's up arrow closes this screen rather than navigating to a parent.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Absent string keys give null, and firsttime defaults to 1.
     */
    private void loadPreferences() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        emailid = sp.getString("useremail", null);
        password = sp.getString("password", null);
        companyname = sp.getString("company", null);
        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);
        format = sp.getString("format", null);
        logintype = sp.getString("logintype", null);
        firsttime = sp.getInt("firsttime", 1);
        expdate = sp.getString("expdate",null);
        checkAccount = sp.getString("GotoPaid", null);

    }

    /**
     * Shows the count from the "Total" column for an order type and status filter. An empty result
     * or any exception leaves shoinv as it was, and the finally block closes the cursor either
     * way.
     */
    public  void ShowTotalInvoice(String OrderType,String Filter,String View){

        Cursor cursor=null;
        try{


            cursor=dataBaseHandler.getInvoiceCount(OrderType,Filter,View,"");
            if(cursor.getCount()!=0){
                String id = cursor.getString(cursor.getColumnIndex("Total"));
                shoinv.setText(id);
            }
        }catch (Exception e){

        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }

    }

   Button bottom;
    boolean expandView;
    TextView shoinv;
    InvoiceTabPagerAdapter adapter;
    ViewPager pager;
    DataBaseHandler dataBaseHandler;
    ImageButton Addinvoice,expended,newaddpo,helpInv;
    ArrayList<String> list = new ArrayList<String>();
    String store, userid,emailid,password,companyname,logintype,expdate,format;
    SlidingTabLayout tabs;
    /**
     * totInv stays 0 until getCurdata reads a row.
     */
    int firsttime,totInv;
    /**
     * loadPreferences overwrites checkAccount, which can then be null.
     */
    String checkAccount = "",monthStartDate="",monthEndDate="";
    MyApp app = MyApp.getInstance();
    AppCompatActivity AppCompatActivity;

    /**
     * Works out the current month's first and last day as yyyy-MM-dd strings and asks the database
     * for that range's invoice count. Adding one month to day 1 and then subtracting one day lands
     * on the month's last day, e.g. 30 for a 30-day month.
     */
    public void getCurdata() {
            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH);
            Calendar aCalendar = new GregorianCalendar();
            // The GregorianCalendar already holds the current time, so only the day is moved, to
            // 1.
            aCalendar.set(Calendar.MONTH, month1);
// set DATE to 1, so first date
            aCalendar.set(Calendar.DATE, 1);

            Date startDate = aCalendar.getTime();

            // last day of the month: first day of next month minus one day
            aCalendar.add(Calendar.MONTH, 1);
            aCalendar.add(Calendar.DATE, -1);
            Date lastDateOfPreviousMonth = aCalendar.getTime();

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            monthStartDate = format.format(startDate);
            monthEndDate = format.format(lastDateOfPreviousMonth);


            Cursor cursor = dataBaseHandler.getInvCount(monthStartDate,monthEndDate);
            // Each pass reads the "Totinv" column and parses it with Integer.parseInt; a
            // non-numeric value throws out of onCreate's call. With no rows, totInv keeps its
            // previous value.
            if (cursor.getCount() != 0) {
                for (int i = 0; i < cursor.getCount(); ++i) {
                    String dis1 = cursor.getString(cursor.getColumnIndex("Totinv"));

                    totInv = Integer.parseInt(dis1);
                }
            }
    }

    /**
     * Shows the monthly-limit dialog: "Upgrade" opens App_Plan, and "Close", the back key or a tap
     * outside only dismiss it.
     */
    public void StorerLimitOffline() {

        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case AlertDialog.BUTTON_POSITIVE:
                            try {

                                dialog.dismiss();


                                Intent i = new Intent(getApplicationContext(),
                                        App_Plan.class);
                                startActivity(i);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case AlertDialog.BUTTON_NEUTRAL:

                            dialog.dismiss();

                            break;

                    }

                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);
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
