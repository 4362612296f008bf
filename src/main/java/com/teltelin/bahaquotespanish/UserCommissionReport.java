/*
 * Shows a chart with two tabs: each user's commission for the store, or the sales tax of each
 * month, with a total above it and a spinner of user names. onCreate reads the store, user,
 * currency and decimal-separator preferences and opens the database. onResume then queries
 * DataBaseHandler, gathers amounts in a TreeMap keyed by user id or month number, pads missing
 * keys with zero, and copies them into parallel arrays. It then asks getMonthNames for a label for
 * each slot, from the highest key down. The tab buttons flip reportStatus and call onResume again
 * to rebuild everything. The save button captures the window as a JPEG and shares it with a report
 * link built from the Base64 store and user ids.
 */
package com.teltelin.bahaquotespanish;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * onResume and getMonthNames share state through fields: finalvalue, finalcount, list and showline
 * are changed by the label lookup while onResume walks the arrays, so the order of those calls
 * matters.
 */
public class UserCommissionReport extends AppCompatActivity implements View.OnClickListener {


    /**
     * Keeps up to two fraction digits and drops trailing zeros, e.g. 3.456 becomes "3.46" and 2.0
     * becomes "2".
     */
    public static final NumberFormat IntegerFormatter = new DecimalFormat( "#.##");
    private View mChart;
    String store;
    /**
     * Commission total of the user row currently read in onResume.
     */
    Double getTotal=0.0;
    DataBaseHandler dataBaseHandler;
    Cursor cursor;
    /**
     * Amount per key, sorted ascending: user id on the commission tab, month number on the tax
     * tab. It is rebuilt on every onResume.
     */
    Map<Float, Double> invoiceCount;
    /**
     * false selects the commission tab and true the sales-tax tab; it starts false, so the
     * commission chart is built first.
     */
    boolean reportStatus;
    /**
     * Sized to finalcount and passed to the chart; getMonthNames also resizes it on each user
     * match.
     */
    int[] showline;

    /**
     * Map keys in ascending order, paired by index with value[].
     */
    float[] month;
    Double value[];

    /**
     * Axis labels from getMonthNames, in the same index order as income.
     */
    private String[] mMonth;
    Double[] income;

    Button act, inact, home;
    TextView totalInvoice,totalSale;
    /**
     * format is the decimal separator that replaces "." in the displayed totals.
     */
    String totalAmmount,currency,format;
    Double totalAmmountToShow;
    /**
     * Built at field initialization with this activity as its argument.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

    TextView totalSales,settitle;
    /**
     * Spinner entries: a prompt followed by one entry per user found.
     */
    List list;
    Spinner sp_usersales;
    /**
     * After the row loop in onResume this is one more than the number of rows in the user-total
     * cursor.
     */
    int totalcount=1;
    /**
     * Number of chart slots: 12 on the tax tab; on the commission tab, at least totalcount and at
     * least the largest user id rounded up.
     */
    int arraycounted;
    /**
     * The encoded ids are set by takeScreenshot and read by openScreenshot, so the capture has to
     * run before the share.
     */
    String encStoreid,userid,encUserid;
    /**
     * count and arrayvalue are slot indexes that run downward in onResume; finalcount counts the
     * labels getMonthNames produced.
     */
    int arrayvalue,finalcount,count;

    /**
     * Counts down from arraycounted as getMonthNames is called; a user label is looked up only
     * when the key equals it.
     */
    float finalvalue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Preferences are read first, so store, userid, currency and format are set before
            // onResume builds the report.
            loadPreferences();
            setContentView(R.layout.user_commission_report);
            final Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes
            // the activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            act = (Button) findViewById(R.id.activepro_list);

            settitle = (TextView) findViewById(R.id.settitle);
            settitle.setText("User Commission");

            // A view keeps only its last click listener, so the anonymous listener set below
            // replaces this one, and the activity's onClick never receives this button.
            act.setOnClickListener(this);


            inact = (Button) findViewById(R.id.inactivepro_list);
            inact.setOnClickListener(this);
            sp_usersales=(Spinner) findViewById(R.id.usersales);

            ImageButton save = (ImageButton) findViewById(R.id.saveimg);
            save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Without the storage permission, a tap only requests it; the screenshot is
                    // taken on a later tap, once the permission is granted.
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        takeScreenshot();
                    }
                }
            });



            list = new ArrayList();
            // Switches to the commission tab, swaps the button backgrounds and text colours, and
            // calls onResume directly to rebuild the totals, arrays and chart.
            act.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportStatus = false;
                    act.setBackgroundResource(R.drawable.whitebg);
                    inact.setBackgroundResource(R.drawable.btnbg);
                    act.setTextColor(Color.parseColor("#000000"));
                    inact.setTextColor(Color.parseColor("#FFFFFF"));
                    onResume();
                }
            });
            // Same as the commission button, but selects the sales-tax tab.
            inact.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportStatus = true;
                    inact.setBackgroundResource(R.drawable.whitebg);
                    act.setBackgroundResource(R.drawable.btnbg);
                    inact.setTextColor(Color.parseColor("#000000"));
                    act.setTextColor(Color.parseColor("#FFFFFF"));
                    onResume();
                }
            });


            totalSales= (TextView) findViewById(R.id.totalsales);
            getSupportActionBar().setTitle("Commission Report");
            totalSale=(TextView)findViewById(R.id.ammountsale);

            dataBaseHandler = new DataBaseHandler(this);
            // open() returns the handler that every later query uses, so the field is reassigned
            // to the returned instance.
            dataBaseHandler = dataBaseHandler.open();



        } catch (Exception e) {
            // Any failure during setup is only logged; the activity stays open with whatever views
            // were bound by then.
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {

        try {

            super.onResume();

            // The spinner list is recreated, so entries from the previous pass are not repeated;
            // getMonthNames refills it.
            list=new ArrayList();
            if (reportStatus == false) {
                totalSales.setText("Total Commission");
            } else {
                totalSales.setText(getResources().getString(R.string.totalsalestax));
            }

            // The commission tab charts each user's commission; the sales-tax tab charts the tax of
            // each of the twelve months.
            if (reportStatus == false) {

                cursor = dataBaseHandler.getUserCommissionReportAll(store,userid);
                if (cursor.getCount() != 0) {
                    for (int i = 0; i <cursor.getCount(); i++) {
                        totalAmmountToShow = cursor.getDouble((cursor.getColumnIndex("Total")));

                        Log.e("total sale","@@"+totalAmmount);
                        // E.g. 1234.5 formats as "1234.50"; with format "," and currency "$" the
                        // text is "$1234,50". When the format preference is absent, replace
                        // receives null and throws, which ends the pass in the catch at the
                        // bottom.
                        totalSale.setText( currency+String.format("%.2f", totalAmmountToShow).replace(".",format));
                    }
                }




            invoiceCount = new TreeMap<>();
            // totalcount starts at 1 and grows by one per row, so it ends at the row count plus 1.
            totalcount=1;
            finalcount=0;
            cursor = dataBaseHandler.getUserTotal(store,userid);

            // With no user rows the arrays are not reallocated: the steps after this branch use
            // the arrays left by the previous pass, and a null array on the first pass ends the
            // pass in the catch.
            if (cursor.getCount() != 0) {
                Log.e("count is:","count"+cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {

                    // UserId is read as a float so it matches the Float keys that the zero-fill
                    // loop inserts.
                    Float ref_Id = (cursor.getFloat(cursor.getColumnIndex("UserId")));
                    String ref_code=cursor.getString(cursor.getColumnIndex("WebUserID"));
                    // Rows without a WebUserID add no entry here; if their id is in range, it is
                    // padded with 0.0 later.
                    if(ref_code!=null)
                    {
                        // The commission total is looked up by WebUserID, while the map key is
                        // UserId.
                        Cursor cursorref=dataBaseHandler.getUserCommissionReport(store,ref_code);
                        if(cursorref.getCount()!=0)
                        {
                            getTotal= cursorref.getDouble((cursorref.getColumnIndex("Total")));

                            invoiceCount.put(ref_Id,getTotal);
                        }
                        else
                        {
                            invoiceCount.put(ref_Id,0.0);
                        }
                    }


                    totalcount++;

                    // Advances to the next user row; the loop runs getCount times.
                    cursor.moveToNext();
                }

                if(totalcount !=-1)
                {
                    arraycounted=totalcount;
                    // Keys above the row count widen the range, so the zero-fill below gives the
                    // map exactly one key per slot.
                    for (Float key : invoiceCount.keySet()) {
                        // E.g. three rows with ids 1, 2 and 5: totalcount is 4 and ceil(5) is 5,
                        // so arraycounted is 5, and keys 3 and 4 are padded with zero.
                        arraycounted = Math.max(arraycounted, (int) Math.ceil(key));
                    }
                    // All four arrays share the length arraycounted. The index counters count and
                    // arrayvalue start at the last slot and are decremented together in the fill
                    // loop.
                    mMonth = new String[arraycounted];
                    income=new Double[arraycounted];
                    month=new float[arraycounted];
                    value=new Double[arraycounted];
                     count=arraycounted-1;
                    arrayvalue=arraycounted-1;
                }

            }
        } else {
                cursor = dataBaseHandler.getSalesTax();
                if (cursor.getCount() != 0) {
                    // The total is read from the aggregate column sum(salesTax*subtotal/100), i.e.
                    // each sale's subtotal times its tax percentage: a subtotal of 200 at 5 gives
                    // 10.
                    totalAmmountToShow = cursor.getDouble(cursor.getColumnIndex("sum(salesTax*subtotal/100)"));
                    totalSale.setText( currency+String.format("%.2f", totalAmmountToShow).replace(".",format));
                }

                // The tax per month, keyed by the month number and padded below to the twelve months.
                invoiceCount = new TreeMap<>();
                finalcount=0;
                // Twelve slots, one per month, however many months have rows.
                arraycounted=12;
                cursor = dataBaseHandler.getTotalSalesTaxByMonth();
                if (cursor.getCount() != 0) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // Column "month" gives the key and "no" the tax amount for that month.
                        invoiceCount.put(cursor.getFloat(cursor.getColumnIndex("month")), cursor.getDouble(cursor.getColumnIndex("no")));
                        cursor.moveToNext();
                    }
                }
                mMonth = new String[arraycounted];
                income=new Double[arraycounted];
                month=new float[arraycounted];
                value=new Double[arraycounted];
                count=arraycounted-1;
                arrayvalue=arraycounted-1;
        }

            // Any key (a user id, or a month on the tax tab) from 1 to arraycounted that has no row
            // gets a 0.0 entry. The map then has a
            // key for every slot, so the copy below fills month[] and value[] without leaving
            // nulls in value[].
            for(Float k=1f; k<=arraycounted; k++)
            {
                if (!invoiceCount.containsKey(k)) {
                    invoiceCount.put(k, 0.0);
                }
            }

            int k =0;
            // TreeMap iterates keys in ascending order, so month[] and value[] come out sorted by
            // user id (or month), and month[k] and value[k] stay paired.
            for(Map.Entry<Float, Double> entry : invoiceCount.entrySet()){
                month[k] = entry.getKey();
                value[k]=entry.getValue();
                k++;
            }

            Calendar mydate= Calendar.getInstance();
            int month_num = mydate.get(Calendar.MONTH);
            // The loop below adds 1 per slot, so finalvalue ends equal to month.length, which is
            // arraycounted; getMonthNames then counts it down.
            finalvalue=0;
            for(int j=0;j<month.length;j++)
            {
                finalvalue=finalvalue+1;
                Log.e("current moth",month[j]+"current value"+value[j]);
            }

            // Added before any user name, so the prompt is always the spinner's first entry.
            list.add("--Check UserName--");
            int dateloop=arraycounted;
            // count and arrayvalue start equal and fall together, so each slot is copied to its
            // own index. Walking from the last slot down makes the keys passed to getMonthNames
            // fall by one in step with finalvalue.
            for(int j=dateloop;j>0;j--)
            {
                if (count!=-1)
                {
                    // E.g. arraycounted 5 with keys 1 to 5: the first call gets key 5 while
                    // finalvalue is 5 and matches; finalvalue then drops to 4 for key 4, and so on
                    // down to 1.
                    String cmonth=getMonthNames(month[count]);
                    income[arrayvalue]=value[count];

                    mMonth[arrayvalue]=cmonth;
                    Log.e("@@@@@income",income[arrayvalue]+"@@@mMonth"+mMonth[arrayvalue]);
                    arrayvalue--;
                    count--;
                }
            }

            //using graph view show user report
            GraphViewShow1 gv=new GraphViewShow1(this);

            LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
            // finalcount is the number of labels getMonthNames produced (users found on the
            // commission tab, 12 on the tax tab), and a fresh showline of that size is passed with
            // it.
            if (reportStatus == false) {
                gv.openChart(income, mMonth, layout,getResources().getString(R.string.salesReport), "Commission Amount(" +currency+")",
                        "Commission By Users", showline = new int[finalcount], finalcount);
            } else {
                gv.openChart(income, mMonth, layout, getResources().getString(R.string.salestaxreport), getResources().getString(R.string.taxammuont) + "(" +currency+")",
                        getResources().getString(R.string.taxbymonth), showline = new int[finalcount], finalcount);
            }

        }
        catch(Exception e)
        {
            // Any exception aborts the rest of the rebuild: texts already set stay, and openChart
            // is not called.
            e.printStackTrace();
        }
    }
    /**
     * On the sales-tax tab returns the short name of month number value. Otherwise returns the
     * UserCode for a user id and adds "name ( code )" to the spinner. It rebuilds the
     * adapter on each match, so the spinner always shows the full list so far. It returns "" when
     * the value is out of step with finalvalue, and "No" when the id has no user row.
     */
    public String getMonthNames(float value)
    {
        String username="";
        if(reportStatus)
        {
            // Month number 1 maps to index 0, so key 1 gives the first short month name of the
            // default locale.
            username=new DateFormatSymbols().getShortMonths()[Math.round(value)-1];
            finalcount++;
        }
        else if(value==finalvalue)
        {
            // Math.round turns the float key into the integer id string, e.g. 3.0 becomes "3".
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(name+" "+"( "+username+" ) ");
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
                // showline is resized to the new count on every match.
                showline=new int[finalcount];
            }
            else
            {
                username="No";
            }
        }
        // finalvalue drops on every call, matched or not and on both tabs, which keeps it aligned
        // with the next lower key.
        finalvalue=finalvalue-1;
        return username;
    }

    /**
     * Does the same user lookup as getMonthNames, but only for ids 1 through 12, with entries
     * shaped "code -->  name". Any other value returns "" without a query. It never changes
     * finalvalue or showline, and its twelve branches differ only in the value tested.
     */
    public String getMonthName(float value)
    {
        String username="";
        if(value==1)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        else if(value==2)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        else if(value==3)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        else if(value==4)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        else if(value==5)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        else if(value==6)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        else if(value==7)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        else if(value==8)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        else if(value==9)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        else if(value==10)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        else if(value==11)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        else if(value==12)
        {
            String user=String.valueOf(Math.round(value));
            Cursor cursor = dataBaseHandler.getusercode(user);
            if (cursor.getCount() != 0) {
                username = cursor.getString(cursor.getColumnIndex("UserCode"));
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                list.add(username+" --> "+" "+name);
                ArrayAdapter dataAdapter = new ArrayAdapter(UserCommissionReport.this,android.R.layout.simple_spinner_item,list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(dataAdapter);
                finalcount++;
            }
            else
            {
                username="No";
            }
        }
        return username;
    }

    private void loadPreferences() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // store and userid default to null, currency defaults to "$" and format to null.
        store = prefs.getString("storeid", null);
        userid= prefs.getString("userid", null);
        currency=prefs.getString("currency","$");
        format=prefs.getString("format",null);
    }

    @Override
    public void onClick(View v) {

        // The switch has no cases, so any click reaching this method does nothing.
        switch (v.getId()) {

        }
    }



    private void takeScreenshot() {


        Calendar now = Calendar.getInstance();
        // The pattern uses only hyphens and a space as separators, and the timestamp begins the
        // file name.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String formatedDate = df.format(now.getTime());
        try {

            File mPath;


            try {

                // Base64.DEFAULT breaks output with newlines; removing them keeps each id on one
                // line inside the link query. A null store or userid throws here, and the catch
                // skips the capture.
                encStoreid = Base64.encodeToString(store.getBytes("UTF-8"), android.util.Base64.DEFAULT).replaceAll("\n", "");
                encUserid= Base64.encodeToString(userid.getBytes("UTF-8"), android.util.Base64.DEFAULT).replaceAll("\n", "");
                // The file name is the timestamp followed directly by "User ExpenseReport.jpg", in
                // the ScreenShots folder.
                mPath = new File(this.getAlbumStorageDir("ScreenShots"), formatedDate + "User ExpenseReport.jpg");
                // create bitmap screen capture
                View v1 = getWindow().getDecorView().getRootView();
                // The drawing cache is switched on only to build the bitmap and switched off right
                // after.
                v1.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                v1.setDrawingCacheEnabled(false);

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(mPath);
                    // JPEG at quality 100; openScreenshot runs only after the stream is flushed
                    // and closed. A write failure is logged and nothing is shared.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    this.openScreenshot(mPath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (Throwable e) {
                // Several error may come out with file handling or OOM
                e.printStackTrace();
            }
        } catch (Throwable e) {
            // Catching Throwable also covers OutOfMemoryError from the bitmap capture.
            e.printStackTrace();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        // From Lollipop on, the HTML body is flattened by concatenating Html.fromHtml output with
        // a string, and the report link follows as plain text with the encoded store id as q and
        // user id as p. Older versions put the same link in an anchor inside the HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intents = new Intent(Intent.ACTION_SEND);
            intents.putExtra(Intent.EXTRA_EMAIL, "");
            intents.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click. " + "\n" +
                    " <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>SalesDesk ."
            )+ "\n \nClick here for more Reports  http://www.salesdesk.example/Reports/GraphReport/DashBoard.aspx?q="+(encStoreid)+"&p="+encUserid );
            intents.putExtra(Intent.EXTRA_SUBJECT, "User CommissionReport");
            // The type "application/image" and the file Uri in EXTRA_STREAM attach the saved JPEG;
            // the intent is started directly, without a chooser.
            intents.setType("application/image");
            intents.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(intents);

        }

        else
        {

            // Same message as the newer branch, with the report link placed in an anchor so
            // Html.fromHtml keeps it as a link span.
            String productlist1 = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click."+ "  <a href=\"" + "http://www.salesdesk.example/Reports/GraphReport/DashBoard.aspx?q="+(encStoreid)+"&p="+encUserid + "\">Please click on this link to view other report.</a>" + " \n" +
                    " <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>SalesDesk .";
            Intent intents = new Intent(Intent.ACTION_SEND);
            intents.putExtra(Intent.EXTRA_EMAIL, "");
            intents.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(productlist1));
            intents.putExtra(Intent.EXTRA_SUBJECT, "User CommissionReport");
            intents.setType("application/image");
            intents.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(intents);

        }

    }

    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        // mkdirs also returns false when the directory already exists, so this log line does not
        // by itself mean failure; the File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow closes this screen; other items go to the default handling.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
