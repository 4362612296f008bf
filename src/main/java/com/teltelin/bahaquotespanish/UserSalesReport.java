/*
 * Shows a chart of sales per user or, when toggled, sales tax per month, with a header total, and
 * can share a screenshot of the screen. onCreate reads the store, user, currency and
 * decimal-separator preferences, wires the two mode buttons and opens the database handler.
 * onResume does all the report work, so each mode button flips reportStatus and calls onResume
 * again to rebuild everything. onResume fills a sorted key-to-amount map from the database, pads
 * missing keys with zero, copies the map into parallel arrays, and asks getMonthNames for a label
 * per key. getMonthNames depends on the finalvalue countdown that onResume primes, so it must be
 * called in descending key order. The screenshot button checks storage permission, saves a JPEG
 * and passes it to a share intent.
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
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The class implements OnClickListener, but its own onClick handles no view ids; the mode buttons
 * get their own listeners in onCreate.
 */
public class UserSalesReport extends AppCompatActivity implements OnClickListener {
    /**
     * Map values copied in ascending key order; once padding has filled every key from 1, index k
     * holds the amount for key k+1.
     */
    Double[] value;
    /**
     * Map keys in the same order as value: user ids in sales mode, month numbers in tax mode, both
     * as floats.
     */
    float[] month;
    /**
     * Write index into income and mMonth; it starts at arraycounted-1 and counts down while labels
     * are built.
     */
    int arrayvalue;
    /**
     * Slot count for every report array: the highest key, or in sales mode at least the number of
     * cursor rows.
     */
    int arraycounted;
    /**
     * Read index into month and value; it counts down in step with arrayvalue.
     */
    int count;
    Cursor cursor;
    DataBaseHandler dataBaseHandler;
    Double getTotal;
    /**
     * Amounts passed to the chart, in the same order as the labels in mMonth.
     */
    Double[] income;
    Spinner sp_usersales;
    private String[] mMonth;
    /**
     * Number of rows read from the user-total cursor in sales mode; reset at the start of each
     * refresh.
     */
    int totalcount=0;
    String userid;
    String store;
    int showline[];
    /**
     * Spinner entries: a header item first, then one entry per user that was found while
     * labelling.
     */
    List list;
    public static final NumberFormat IntegerFormatter = new DecimalFormat("#.##");
    Button act,inact,home;
    /**
     * A TreeMap is assigned here, so iteration runs in ascending key order, and onResume relies on
     * that order when it fills the arrays.
     */
    Map<Float, Double> invoiceCount;
    Double totalAmmountToShow;
    String totalAmmount;
    /**
     * false shows sales by user and true shows sales tax by month; the two buttons set it and then
     * rerun onResume.
     */
    boolean reportStatus;
    TextView totalSale,totalInvoice,totalSales;
    /**
     * Countdown that getMonthNames compares with each key. onResume sets it to the array length
     * before labelling, and each label call lowers it by one.
     */
    float finalvalue;
    /**
     * Number of labels produced in this refresh; it is passed to the chart together with a new int
     * array of that length.
     */
    int finalcount;
    /**
     * currency is prefixed to the total, and format replaces the '.' in the two-decimal total.
     */
    String  currency,format;
    MarshMallowPermission marshMallowPermission=new MarshMallowPermission(this);
    String encStoreid,encUserid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Preferences are read before any database query, because store, userid, currency and
            // format feed every query and label in onResume.
            loadPreferences();
            setContentView(R.layout.user_sales_report);
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
            // activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            act=(Button)findViewById(R.id.activepro_list);
            act.setOnClickListener(this);
            inact=(Button)findViewById(R.id.inactivepro_list);
            inact.setOnClickListener(this);
            sp_usersales=(Spinner)findViewById(R.id.usersales);
            ImageButton saveimg =(ImageButton)findViewById(R.id.saveimg);
            saveimg.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // A tap without storage permission only asks for it, and the screenshot is
                    // taken on a later tap once it has been granted.
                    if(!marshMallowPermission.checkPermissionForExternalStorage()){
                        marshMallowPermission.requestPermissionForExternalStorage();
                    }else{
                        takeScreenshot();
                    }

                }
            });




            list=new ArrayList();

            // A view holds only one click listener, so this replaces the `this` listener set
            // above; act and inact never reach the activity's onClick.
            act.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    reportStatus=false;
                    act.setBackgroundResource(R.drawable.whitebg);
                    inact.setBackgroundResource(R.drawable.btnbg);
                    act.setTextColor(Color.parseColor("#000000"));
                    inact.setTextColor(Color.parseColor("#FFFFFF"));
                    // Calling onResume directly rebuilds the total, the chart and the spinner list
                    // for the newly chosen mode.
                    onResume();

                }
            });
            inact.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                   reportStatus=true;
                    inact.setBackgroundResource(R.drawable.whitebg);
                    act.setBackgroundResource(R.drawable.btnbg);
                    inact.setTextColor(Color.parseColor("#000000"));
                    act.setTextColor(Color.parseColor("#FFFFFF"));
                    onResume();
                }
            });
            totalSales=(TextView)findViewById(R.id.totalsales);
            TextView title = (TextView)findViewById(R.id.settitle);
            title.setText(getResources().getString(R.string.salesreport));
            totalSale=(TextView)findViewById(R.id.ammountsale);
            // open() returns the handler used for every query; it must be ready before onResume,
            // which runs after onCreate.
            dataBaseHandler = new DataBaseHandler(this);
            dataBaseHandler=dataBaseHandler.open();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onResume() {
        try {
            // Per-refresh state is reset so that labels and spinner entries from a previous mode
            // or tap do not pile up.
            list=new ArrayList();
            finalvalue=0;
            finalcount=0;
            super.onResume();
            if (!reportStatus) {
                totalSales.setText(getResources().getString(R.string.totalsale));
            } else {
                totalSales.setText(getResources().getString(R.string.totalsalestax));
            }
            if(!reportStatus) {
                // Sales mode: the header shows the sum of Grandtotal for the logged-in user.
                Cursor c1= dataBaseHandler.getTotalAmmountSalesUer(userid);
                if(c1.getCount()!=0) {
                    for (int count = 0; count < c1.getCount(); count++) {

                        totalAmmountToShow = c1.getDouble(c1.getColumnIndex("sum(Grandtotal)"));
                        Log.e("total sale", "@@" + totalAmmount);
                        // Example: a total of 1234.5 with currency "$" and format "," becomes
                        // "$1234,50" when the default locale prints '.' as its decimal point.
                        totalSale.setText(currency + (String.format("%.2f", totalAmmountToShow)).replace(".", format));
                    }
                }


                // A new map for each refresh, so keys from the other mode or from an earlier run
                // are dropped.
                invoiceCount = new TreeMap<>();

                cursor = dataBaseHandler.getUserTotal(store, userid);
                totalcount=0;


                if (cursor.getCount() != 0) {
                    Log.e("count is:", "count" + cursor.getCount());
                    for (int i = 0; i < cursor.getCount(); i++) {

                        // The map key comes from the numeric UserId column, while the sales amount
                        // is looked up by the WebUserID text.
                        Float nouser = cursor.getFloat(cursor
                                .getColumnIndex("UserId"));

                        String userid=cursor.getString(cursor.getColumnIndex("WebUserID"));

                        // Rows with a null WebUserID are still counted but get no map entry here;
                        // padding later adds 0.0 for them only if their key lies in
                        // 1..arraycounted.
                        if(userid!=null) {

                            Cursor costdata=dataBaseHandler.getUserSalesReport(store,userid);

                            // A user with no sales rows is still charted, with 0.0.
                            if(costdata.getCount()!=0) {
                                getTotal = costdata.getDouble(costdata.getColumnIndex("Total"));
                                invoiceCount.put(nouser, getTotal);

                            }
                            else
                            {
                                invoiceCount.put(nouser, 0.0);
                            }

                        }
                        // totalcount is reset before this loop, so the arrays match the rows of
                        // this refresh.
                        totalcount++;
                        cursor.moveToNext();

                    }
                    // totalcount counts up from 0, so this block runs whenever the cursor had
                    // rows. When there are no rows, arraycounted and the arrays keep the values
                    // from the previous refresh.
                    if(totalcount!=-1)
                    {
                        // Example: three rows with UserIds 1, 2 and 5 give totalcount 3, and then
                        // arraycounted 5, so five slots.
                        arraycounted=totalcount;
                        // A user id above the row count widens the arrays to that id.
                        for (Float key : invoiceCount.keySet()) {
                            arraycounted = Math.max(arraycounted, Math.round(key));
                        }
                        mMonth = new String[arraycounted];
                        income = new Double[arraycounted];
                        month = new float[arraycounted];
                        value = new Double[arraycounted];
                        // Both indexes start at the last slot because labelling walks from the
                        // highest key down.
                        count=arraycounted-1;
                        arrayvalue=arraycounted-1;
                    }
                }

            }

            else
            {
                // Tax mode: the header total is the sum of salesTax percent times subtotal divided
                // by 100.
                Cursor c1= dataBaseHandler.getSalesTax();
                if(c1.getCount()!=0) {
                    for (int count = 0; count < c1.getCount(); count++) {

                        totalAmmountToShow = c1.getDouble(c1.getColumnIndex("sum(salesTax*subtotal/100)"));
                        Log.e("total sale", "@@" + totalAmmount);
                        totalSale.setText(currency + (String.format("%.2f", totalAmmountToShow)).replace(".", format));
                    }
                }

                invoiceCount = new TreeMap<>();

                cursor = dataBaseHandler.getTotalSalesTaxByMonth();


                if (cursor.getCount() != 0) {
                    Log.e("count is:", "count" + cursor.getCount());
                    for (int i = 0; i < cursor.getCount(); i++) {

                        // The key is the month number and the amount is the "no" column of the
                        // monthly tax query.
                        Float nouser = cursor.getFloat(cursor.getColumnIndex("month"));

                        Double tax=cursor.getDouble(cursor.getColumnIndex("no"));
                        invoiceCount.put(nouser, tax);
                        cursor.moveToNext();
                    }
                    // The highest month sets the size. Example: tax rows for months 2 and 5 give 5
                    // slots, and months 1, 3 and 4 are padded with 0.0 below.
                    arraycounted = Math.round(((TreeMap<Float, Double>) invoiceCount).lastKey());
                    mMonth = new String[arraycounted];
                    income = new Double[arraycounted];
                    month = new float[arraycounted];
                    value = new Double[arraycounted];
                    count=arraycounted-1;
                    arrayvalue=arraycounted-1;

                }


            }
            // A float counter makes the autoboxed Float compare equal to the keys read with
            // getFloat, so existing entries are not overwritten.
            for(float count = 1;count<=arraycounted;count++)
            {
                if(!invoiceCount.containsKey(count))
                {
                    invoiceCount.put(count, 0.0);
                }
            }
            // Copies the sorted map into parallel arrays; after the padding it holds exactly one key
            // per slot.
            Iterator<Map.Entry<Float, Double>> it = invoiceCount.entrySet().iterator();
            int i = 0;
            // The map iterates in ascending key order, so month[0] holds the smallest key.
            while (it.hasNext()) {
                @SuppressWarnings("rawtypes")
                Map.Entry pairs = it.next();
                month[i] = (Float) pairs.getKey();

                value[i] = (Double) pairs.getValue();
                i++;
            }
            Calendar.getInstance().get(Calendar.MONTH);


            // finalvalue was zeroed at the top and ends equal to month.length, which is the
            // highest key when the keys run from 1 to n.
            for (int iCount = 0; iCount < month.length; iCount++) {
                finalvalue=finalvalue+1;
                Log.e("current moth", month[iCount]+"current value"+value[iCount]);

            }
            // The header goes in before any label call, so it stays the first spinner entry.
            list.add("--Check UserName--");
            // Walks from the last slot to the first. Example with n=3: getMonthNames is called
            // with 3, then 2, then 1, while finalvalue is 3, 2 and then 1, so every key matches
            // and users join the spinner in descending key order.
            for(int iCount =arraycounted;iCount>0;iCount--)
            {
                if(count!=-1)
                {
                    // The label is taken from month[count]: a month's name in tax mode, else a user
                    // name, resolved only when that key equals the current finalvalue.
                    String currentContatiner = getMonthNames(month[count]);
                    // arrayvalue equals count on every pass, so amounts and labels keep the map's
                    // ascending order.
                    income[arrayvalue] = value[count];
                    mMonth[arrayvalue] = currentContatiner;
                    Log.e("@@@@@income",income[arrayvalue]+"@@@mMonth"+mMonth[arrayvalue]);
                    arrayvalue--;
                    count--;
                }
            }


            // A new chart is drawn into the chart layout on each refresh; only the titles and axis
            // labels differ between the two modes.
            GraphViewShow1 graphViewShow = new GraphViewShow1(
                    this);
            LinearLayout linerChart = (LinearLayout) findViewById(R.id.chart);
            if (!reportStatus) {

                graphViewShow.openChart(income, mMonth, linerChart,
                        getResources().getString(R.string.salesReport),

                        getResources().getString(R.string.salesammount1) + "("+currency+")",  getResources().getString(R.string.salesbyusers),
                        showline = new int[finalcount], finalcount);
            } else {

                graphViewShow.openChart(income, mMonth, linerChart,
                        getResources().getString(R.string.salestaxreport),

                        getResources().getString(R.string.taxammuont) + "("+currency+")",  getResources().getString(R.string.taxbymonth),
                        showline = new int[finalcount], finalcount);

            }


        }

        catch (Exception e)

        {
            e.printStackTrace();
        }
    }

    /**
     * In tax mode returns the short name of month i. Otherwise returns the user code for key i, or
     * "No" when no user is found. The lookup is only done when i matches the finalvalue countdown;
     * otherwise it returns an empty label.
     */
    public String getMonthNames(float i) {
        String userCode="";
        if (reportStatus) {
            // Example: i = 3.0 gives index 2, the third short month name in the default locale; i
            // must round to a value from 1 to 12.
            userCode = new DateFormatSymbols().getShortMonths()[Math.round(i) - 1];
            finalcount++;
        } else if (i == finalvalue) {
            userCode= String.valueOf(Math.round(i));
            // The rounded key, as text, is the lookup argument for the user code query.
            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userName + " ( " + userCode + " ) ");
                // A new adapter is bound on every hit, so the spinner shows every entry added so
                // far.
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);
                finalcount++;
                // showline is reallocated to the new finalcount each time, and onResume allocates
                // it again when it calls the chart.
                showline = new int[finalcount];
            }
            else
            {
             // No user row: the label is "No" and finalcount is not incremented.
             userCode="No";
            }
           }
        // The countdown drops on every call, including tax mode and misses, so it stays in step
        // with the descending keys.
        finalvalue--;
        return userCode;

    }
    /**
     * Sales-mode labeller without the countdown. For keys 1.0 through 12.0 it looks up the user by
     * the rounded key, appends "code --> name" to the spinner list, rebinds the adapter and bumps
     * finalcount; a missing user gives "No", and any other key returns an empty string. All twelve
     * branches run the same steps.
     */
    public String getMonthName(float i)
    {

        String userCode="";

        if (i == 1.0) {
            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {

               userCode="No";

            }
        } else if (i == 2.0) {
            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {

                userCode="No";

            }
        } else if (i == 3.0) {
            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {

                userCode="No";

            }
        } else if (i == 4.0) {
            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {

                userCode="No";

            }
        } else if (i == 5.0) {
            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {
                userCode="No";
            }


        } else if (i == 6.0) {
            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {

                userCode="No";

            }

        } else if (i == 7.0) {

            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {

                userCode="No";

            }

        } else if (i == 8.0) {
            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {

                userCode="No";

            }
        } else if (i == 9.0) {
            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {
                userCode="No";
            }
        } else if (i == 10.0) {
            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {

               userCode="No";

            }

        } else if (i == 11.0) {

            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {

                userCode="No";

            }

        } else if (i == 12.0) {
            userCode= String.valueOf(Math.round(i));

            Cursor c=dataBaseHandler.getusercode(userCode);
            if(c.getCount()!=0) {
                userCode = c.getString(c.getColumnIndex("UserCode"));
                String userName=c.getString(c.getColumnIndex("UserName"));
                list.add(userCode + " -->  "+userName);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(adapter);

                finalcount++;
                showline = new int[finalcount];

            }
            else
            {

                userCode="No";

            }

        }
        return userCode;
    }

    /**
     * Read from the default shared preferences: currency falls back to "$", while store, userid
     * and format fall back to null.
     */
    private void loadPreferences() {
        SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(this);
        store = pref.getString("storeid", null);
        userid = pref.getString("userid", null);
        currency= pref.getString("currency","$");
        format= pref.getString("format",null);

    }
    @Override
    public void onClick(View v) {
        // No case matches any view, so every click routed here does nothing.
        switch (v.getId()) {


            default:
                break;
        }
    }

    private void takeScreenshot() {
        Calendar now = Calendar.getInstance();
        String timetoShow =new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(now.getTime());
        try {
            // The ids are Base64-encoded for the report link's query, and newlines are stripped
            // because the DEFAULT flag wraps its output with line breaks. A null store or userid
            // throws here, and the catch below only logs it.
            encStoreid= Base64.encodeToString(store.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            encUserid=Base64.encodeToString(userid.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            File dir = getAlbumStorageDir("ScreenShots");
            // The timestamp's time parts are separated by hyphens, since colons are not allowed in
            // file names on some filesystems.
            File imageFile = new File(dir, timetoShow + "User SalesReport.jpg");

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // The bitmap is copied before the cache is disabled, because disabling it drops the
            // cached drawing.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            OutputStream fout = null;
            fout = new FileOutputStream(imageFile);
            // JPEG at quality 100, written straight to the timestamped file in the ScreenShots
            // folder.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            // Any failure in sharing, including no app that can handle the intent, ends up in the
            // catch below.
            openScreenshot(imageFile);
        } catch (Throwable e) {
            // Several errors may come out with file handling
            e.printStackTrace();
        }
    }
    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        // Both branches send the same attachment and subject. On Lollipop and above the link is
        // appended as plain text after the HTML body; on older versions it is embedded as an HTML
        // anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

            // An empty recipient string, so the user fills in the address in the chosen app.
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click. \n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>SalesDesk .")+"\n \n" +
                    "Click here for more Reports  http://www.salesdesk.example/Reports/GraphReport/DashBoard.aspx?q="+encStoreid+"&p="+encUserid);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "User SalesReport");

            emailIntent.setType("application/image");

            // The saved JPEG is attached as a file URI.
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(emailIntent);
        }
        else {
            String msgText = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click."+"  <a href=\"http://www.salesdesk.example/Reports/GraphReport/DashBoard.aspx?q="+encStoreid+"&p="+encUserid+"\">"+"Please click on this link to view other report.</a> \n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>SalesDesk .";
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");

             emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(msgText));
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "User SalesReport");

            emailIntent.setType("application/image");

            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);


            startActivity(emailIntent);
        }
    }

    public File getAlbumStorageDir(String albumName) {
        // Get the named directory inside the app's folder on shared external storage.
        File file = new File(Environment
                .getExternalStoragePublicDirectory("/bahaquote/"),
                albumName);
        // mkdirs also returns false when the folder already exists, so this log appears on later
        // runs even though the folder can be used.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
