/*
 * Shows a chart report for one store in two modes: profit per user, or sales tax per month. Two
 * buttons set reportStatus and rerun onResume. Each refresh reads totals and per-key amounts from
 * DataBaseHandler into a sorted map and pads missing keys with zero. It then copies the map into
 * the parallel month and value arrays and from there into income and mMonth, with getMonthNames
 * supplying each label and filling the user spinner as it goes. The finished arrays go to
 * GraphViewShow1.openChart, and a save button captures the screen to a JPEG that is shared with
 * base64-encoded store and user ids.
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
import java.io.FileOutputStream;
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

public class UserProfitReport extends AppCompatActivity implements View.OnClickListener {

    /**
     * The pattern keeps at most two fraction digits and drops trailing zeros, so 2.0 formats as
     * "2" and 3.5 as "3.5".
     */
    public static final NumberFormat IntegerFormatter = new DecimalFormat("#.##");
    /**
     * Reused by every query in onResume; each new query replaces the previous cursor.
     */
    Cursor
            cursor;
    DataBaseHandler dataBaseHandler;
    TextView totalSales, totalSale, totalInvoice;
    /**
     * Given a new zeroed array of length finalcount on each matched user in getMonthNames, and
     * again when passed to openChart.
     */
    int[] showline;
    /**
     * format is the text that replaces "." in displayed totals; encStoreid and encUserid are set
     * by takeScreenshot and then read by openScreenshot, so that order must hold.
     */
    String store, userid, encStoreid, encUserid, totalAmmount, currency, format;
    /**
     * totalcount is set back to 1 at the start of each profit-mode refresh and then counts that
     * refresh's rows.
     */
    int count,  totalcount = 1, finalcount, arrayvalue, arraycounted;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    Button home,act,inact;
    /**
     * Raised once per array entry before labels are built and lowered once per getMonthNames call,
     * so within a refresh it counts down in step with the label loop and ends where it started.
     */
    float finalvalue, month[];
    /**
     * false selects profit by user and true selects sales tax by month; the default false makes
     * the first display the profit report.
     */
    boolean  reportStatus;
    /**
     * TreeMap ordering means the keys come out in ascending order when copied into the arrays,
     * which keeps labels and amounts sorted by user id or month.
     */
    Map<Float, Double> 
            invoiceCount;
    Double totalAmmountToShow, getTotal;
     /**
      * Chart labels, index-aligned with income.
      */
     private String[] mMonth;
    /**
     * value holds the map's amounts in key order; income receives the same amounts for the chart.
     */
    Double[] income, value;
    /**
     * Backing list for the spinner adapter; it is rebuilt from scratch at the start of each
     * refresh.
     */
    List list;
    Spinner sp_usersales;
    private View mChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          // Any exception during setup is only printed, so later callbacks may see views or the
          // handler still null.
          try{
        // Must run before any refresh, because onResume reads store, currency and format.
        loadPreferences();
        setContentView(R.layout.user_sales_report);
        Toolbar mytoolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(mytoolbar);
              getSupportActionBar().setDisplayHomeAsUpEnabled(true);
              getSupportActionBar().setDisplayShowHomeEnabled(true);
              ImageButton saveimg  = (ImageButton)findViewById(R.id.saveimg);
              saveimg.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // Without the permission only the request is made; the user has to tap save
                      // again once it is granted.
                      if(!marshMallowPermission.checkPermissionForExternalStorage()){
                          marshMallowPermission.requestPermissionForExternalStorage();
                      }
                      else {
                          takeScreenshot();
                      }
                  }
              });
              act = (Button)findViewById(R.id.activepro_list);
              act.setOnClickListener(this);
              inact = (Button)findViewById(R.id.inactivepro_list);
              inact.setOnClickListener(this);
              sp_usersales = (Spinner) findViewById(R.id.usersales);
              list = new ArrayList();



              // A white background with black text marks the selected mode, and calling onResume
              // directly reruns the whole refresh with the new reportStatus.
              act.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      reportStatus=false;
                      act.setBackgroundResource(R.drawable.whitebg);
                      inact.setBackgroundResource(R.drawable.btnbg);
                      act.setTextColor(Color.parseColor("#000000"));
                      inact.setTextColor(Color.parseColor("#FFFFFF"));
                      onResume();
                  }
              });


              inact.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      reportStatus=true;
                      inact.setBackgroundResource(R.drawable.whitebg);
                      act.setBackgroundResource(R.drawable.btnbg);
                      inact.setTextColor(Color.parseColor("#000000"));
                      act.setTextColor(Color.parseColor("#FFFFFF"));
                      onResume();
                  }
              });
              totalSales = (TextView) findViewById(R.id.totalsales);
              TextView title = (TextView) findViewById(R.id.settitle);
              String reporttext = getResources().getString(R.string.profitReport);
              title.setText(reporttext);
              totalSale = (TextView) findViewById(R.id.ammountsale);
        // open() returns the handler that every query uses, and it is ready before onResume, which
        // follows onCreate in the lifecycle.
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();
    }
catch(Exception e) {
    e.printStackTrace();
}
    }



    protected void onResume() {
try{

    // list and finalcount restart each refresh so spinner entries and label counts do not pile up
    // across mode switches.
    list=new ArrayList();
    finalcount=0;
        super.onResume();
        if(reportStatus==false){
            totalSales.setText(getResources().getString(R.string.totalsale));
        }else{
            totalSales.setText(getResources().getString(R.string.totalsalestax));
        }
        if(reportStatus==false) {
                cursor = dataBaseHandler.getTotalUserProfit(store,userid);
            if (cursor.getCount() != 0) {
                // The loop does not advance the cursor, so each pass sets the label from the same
                // row: the currency, then the value to two decimals with "." replaced by format,
                // e.g. 12.5 with format "," shows "$12,50".
                for (int i = 0; i < cursor.getCount(); i++) {
                    totalAmmountToShow = cursor.getDouble(cursor
                            .getColumnIndex("profit"));
                    Log.e("total sale", "@@" + totalAmmount);
                    totalSale.setText(currency  + String.format("%.2f", totalAmmountToShow).replace(".", format));
                }
            }
            invoiceCount = new TreeMap<Float, Double>(); // storing profit per user in map
            totalcount = 1;
            // Each row's UserId column, read as a float, becomes the map key, and its WebUserID
            // selects that user's profit row; rows with a null WebUserID add no entry but still
            // raise totalcount.
            cursor = dataBaseHandler.getUserTotal(store, userid);
            if (cursor.getCount() != 0) {
                Log.e("count is:", "count" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    Float month = cursor.getFloat(cursor.getColumnIndex("UserId"));
                    String UserId = cursor.getString(cursor.getColumnIndex("WebUserID"));
if(UserId != null) {
    Cursor userProfitReport = dataBaseHandler.getUserProfitReport(store, UserId);

    // A user with no profit row is stored with 0 so the user still gets a slot in the chart.
    if (userProfitReport.getCount() != 0) {
        getTotal = userProfitReport.getDouble(userProfitReport.getColumnIndex("profit"));
        invoiceCount.put(month, getTotal);

    } else {

        invoiceCount.put(month, (double) 0);
    }
    }
                    // After n rows totalcount is n + 1.
                    totalcount++;

                    cursor.moveToNext();
                }
                if(totalcount!=-1) {

                    // Example: three rows with ids 1, 2 and 5 give totalcount 4 and arraycounted
                    // max(4, 5) = 5.
                    arraycounted=totalcount;
                    // A user id above the row count widens the padded range to that id.
                    for (Float key : invoiceCount.keySet()) {
                        arraycounted = Math.max(arraycounted, Math.round(key));
                    }
                    // The padding step below reallocates all four arrays and resets both indices
                    // from the map size, so the lengths set here are replaced.
                    mMonth = new String[totalcount];
                    income = new Double[totalcount];
                    month = new float[totalcount];
                    value = new Double[totalcount];
                    count = totalcount - 1;
                    arrayvalue = totalcount - 1;
                }
            }
        }



        else   {
            // The total shown in tax mode comes from the single computed column named exactly as
            // in the query, so the column name here must match it character for character.
            cursor = dataBaseHandler.getSalesTax();
            if (cursor.getCount() != 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    totalAmmountToShow = cursor.getDouble(cursor
                            .getColumnIndex("sum(salesTax*subtotal/100)"));
                    Log.e("total sale", "@@" + totalAmmount);
                    totalSale.setText(currency + String.format("%.2f", totalAmmountToShow).replace(".", format));
                }
            }

            // In tax mode the keys are the "month" column and the values the "no" column, padded to
            // the twelve months, and the output arrays are sized to the map after padding.
            invoiceCount = new TreeMap<Float, Double>(); // storing sales tax per month in map
            // Fixing the range at twelve means every month from 1 to 12 gets an entry, with 0
            // where no tax was recorded.
            arraycounted = 12;
            cursor = dataBaseHandler.getTotalSalesTaxByMonth();
            if (cursor.getCount() != 0) {
                Log.e("count is:", "count" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    Float month = cursor.getFloat(cursor.getColumnIndex("month"));
                    Double month1 = cursor.getDouble(cursor.getColumnIndex("no"));
                    invoiceCount.put(month, month1);

                    cursor.moveToNext();
                }

            }
        }

       // missing keys are added with the value 0 so that every entry up to arraycounted is present

        for (float h=1;  h<=arraycounted;h++) {
            // h is a float, so it boxes to Float and matches the map's Float keys. In the profit
            // example, keys 3 and 4 are added as 0, giving entries 1 to 5. Keys outside
            // 1..arraycounted, such as 0, are kept, so the map can hold more entries than
            // arraycounted.
            if(!invoiceCount.containsKey(h)){

                invoiceCount.put(h, (double) 0);
            }
        }
        // The arrays are sized to the padded map so every entry has a slot.
        mMonth = new String[invoiceCount.size()];
        income = new Double[invoiceCount.size()];
        month = new float[invoiceCount.size()];
        value = new Double[invoiceCount.size()];
        count = invoiceCount.size() - 1;
        arrayvalue = invoiceCount.size() - 1;
        // Entries are copied in ascending key order, so month[i] and value[i] stay paired; the
        // arrays are sized to the map just above.
        Iterator<Map.Entry<Float, Double>> iterator = invoiceCount.entrySet().iterator();
        // copy the map's keys and values into the arrays
        int i = 0;
        while (iterator.hasNext()) {

            Map.Entry<Float, Double> entry = iterator.next();

            month[i] = entry.getKey();
            value[i] = entry.getValue();

            i++;
        }

        int m = Calendar.getInstance().get(Calendar.MONTH);

        // Adds one per entry, so finalvalue ends at its earlier value plus month.length;
        // getMonthNames then subtracts one per call, bringing it back.
        for (int j = 0; j < month.length; j++) {
            finalvalue=finalvalue+1;

            Log.e("current moth", month[j] + "current value" + value[j]);
        }

                    // The prompt goes first, and getMonthNames appends one entry per matched user
                    // after it, highest id first because labels are built from the last index
                    // down.
                    list.add("--Check UserName--");


        // Runs month.length times while count falls from the last index to 0, so the count guard
        // holds throughout and getMonthNames is called once per entry.
        for (int remaining = month.length; remaining > 0; remaining--) {
            if (count != -1) {


                // Returns the month's name in tax mode; otherwise "" when the key does not equal
                // finalvalue and "No" when no user matches. These become the chart labels.
                String monthString = getMonthNames(month[count]);
                // count and arrayvalue start equal and fall together, so income and mMonth keep
                // the same index as value and month.
                income[arrayvalue] = value[count];
                mMonth[arrayvalue] = monthString;

                Log.e("@@@@@income", income[arrayvalue] + "@@@mMonth" + mMonth[arrayvalue]);
                arrayvalue--;
                count--;


            }

        }
//creates graph
        GraphViewShow1 mChart = new GraphViewShow1(this);
        // Both modes draw into the same container; the last two arguments pass a fresh zeroed
        // array and the number of labels that getMonthNames resolved.
        LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
        if(reportStatus==false) {
            mChart.openChart(income,mMonth,
                    layout, getResources().getString(R.string.salesReport), getResources().getString(R.string.profitammount)+"("+currency+")", getResources().getString(R.string.profitbyusers), showline = new int[finalcount], finalcount);
        } else {
            mChart.openChart(income,mMonth,
                    layout, getResources().getString(R.string.salestaxreport), getResources().getString(R.string.taxammuont)+"("+currency+")", getResources().getString(R.string.taxbymonth), showline = new int[finalcount], finalcount);

        }


}
catch(Exception e) {
    // A failure anywhere in the refresh, such as a missing column or a null format, is printed and
    // the remaining steps, including drawing, are skipped.
    e.printStackTrace();
}
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * In tax mode the key is a month number, so its short month name is returned and finalcount
     * raised. Otherwise looks up the user whose id equals the key, but only when the key equals the
     * running finalvalue; a match adds a "Name ( Code )" spinner entry, resets the adapter, raises
     * finalcount and reallocates showline. finalvalue drops by one on every call, matched or not.
     */
    public String getMonthNames(float month) {
        String month_name=""  ;
if(reportStatus){
    // getShortMonths is indexed from 0, so key 1 gives the first month's short name in the default
    // locale and keys 1 to 12 cover the year.
    month_name = new DateFormatSymbols().getShortMonths()[Math.round(month) - 1];
    finalcount++;
}else if(month==finalvalue){

    // Worked case: with keys 1 to 5, finalvalue is 5 on the first call with key 5, then 4 with key
    // 4, so every key matches. If the map also holds key 0, finalvalue starts one above the top
    // key, no key matches and every label is "".
    String i = String.valueOf(Math.round(month));

    // The rounded key is sent as text to getusercode; the first row supplies UserCode as the chart
    // label and UserName for the spinner entry.
    Cursor cursor = dataBaseHandler.getusercode(i);
    if (cursor.getCount() != 0) {
        month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
        String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

        list.add(month_name1+" ( "+month_name+" ) " );
        // A new adapter is built on each match so the spinner shows the list's current contents,
        // prompt included.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_usersales.setAdapter(arrayAdapter);


        finalcount++;
        // onResume allocates showline again when it draws the chart, so this array only lives
        // until then.
        showline = new int[finalcount];
    }else {
        month_name="No";
    }
}
        finalvalue=finalvalue-1;
return month_name;
    }
    /**
     * Does the same user lookup as getMonthNames, but only for values 1 through 12, one branch per
     * value, and writes the entry as "Code -->  Name"; any other value returns "" without a query.
     * It neither compares against finalvalue nor reallocates showline.
     */
    public String getMonthName(float i) {
        String month_name="";
        // month_name was just set to "", so the value of i alone chooses the branch.
        if (month_name == "" && i ==1) {

            String n = String.valueOf(Math.round(i));

            Cursor cursor = dataBaseHandler.getusercode(n);
            // With no matching user the label is "No"; a match appends to list, rebuilds the
            // spinner adapter and raises finalcount.
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;
            }else {
                month_name="No";
            }
        } else if (month_name == "" && i ==2) {

            String j = String.valueOf(Math.round(i));
            Cursor cursor = dataBaseHandler.getusercode(j);
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;


            }else {
                month_name="No";
            }

        } else if (month_name == "" && i == 3) {

            String j = String.valueOf(Math.round(i));
            Cursor cursor = dataBaseHandler.getusercode(j);
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;


            }else {
                month_name="No";
            }

        } else if (month_name == "" && i == 4) {

            String j = String.valueOf(Math.round(i));
            Cursor cursor = dataBaseHandler.getusercode(j);
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;


            }else {
                month_name="No";
            }

        } else if (month_name == "" && i == 5) {

            String j = String.valueOf(Math.round(i));
            Cursor cursor = dataBaseHandler.getusercode(j);
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;


            }else {
                month_name="No";
            }

        } else if (month_name == "" && i == 6) {

            String j = String.valueOf(Math.round(i));
            Cursor cursor = dataBaseHandler.getusercode(j);
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;


            }else {
                month_name="No";
            }
        } else if (month_name == "" && i == 7) {

            String j = String.valueOf(Math.round(i));
            Cursor cursor = dataBaseHandler.getusercode(j);
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;


            }else {
                month_name="No";
            }
        } else if (month_name == "" && i == 8) {

            String j = String.valueOf(Math.round(i));
            Cursor cursor = dataBaseHandler.getusercode(j);
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;


            }else {
                month_name="No";
            }
        } else if (month_name == "" && i == 9) {

            String j = String.valueOf(Math.round(i));
            Cursor cursor = dataBaseHandler.getusercode(j);
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;


            }else {
                month_name="No";
            }
        } else if (month_name == "" && i == 10) {

            String j = String.valueOf(Math.round(i));
            Cursor cursor = dataBaseHandler.getusercode(j);
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;


            }else {
                month_name="No";
            }
        } else if (month_name == "" && i == 11) {

            String j = String.valueOf(Math.round(i));
            Cursor cursor = dataBaseHandler.getusercode(j);
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;


            }else {
                month_name="No";
            }
        } else if (month_name == "" && i == 12) {

            String j = String.valueOf(Math.round(i));
            Cursor cursor = dataBaseHandler.getusercode(j);
            if (cursor.getCount() != 0) {
                month_name = cursor.getString(cursor.getColumnIndex("UserCode"));
                String month_name1= cursor.getString(cursor.getColumnIndex("UserName"));

                list.add(month_name+" -->  "+month_name1);
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_usersales.setAdapter(arrayAdapter);


                finalcount++;


            }else {
                month_name="No";
            }
        }

        return month_name;

    }
    /**
     * storeid, userid and format default to null when unset, and currency defaults to "$".
     */
    private void loadPreferences() {
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        store = sharedPrefs.getString("storeid", null);
        userid = sharedPrefs.getString("userid", null);
        currency = sharedPrefs.getString("currency", "$");
        // format replaces "." in displayed totals, so if it is unset String.replace throws in
        // onResume and that refresh stops at the catch.
        format = sharedPrefs.getString("format", null);
    }
    /**
     * Runs only after the save button has confirmed the storage permission.
     */
    private void takeScreenshot() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH-mm-ss");

        // The timestamp prefixes the file name, so each capture gets its own file unless two land
        // in the same second.
        String data = formatter.format(now.getTime());
        try {
            // Base64.DEFAULT inserts line breaks, which are stripped so each id fits on one line
            // of the shared link. A null store or userid throws here, and the Throwable catch then
            // skips the capture.
            encStoreid = android.util.Base64.encodeToString(store.getBytes("UTF-8"), android.util.Base64.DEFAULT);
            encStoreid = encStoreid.replaceAll("\n", "");
            encUserid = android.util.Base64.encodeToString(userid.getBytes("UTF-8"), android.util.Base64.DEFAULT);
            encUserid = encUserid.replaceAll("\n", "");

            // image naming and path  to include sd
            // card
            String imageFileName = data + "User ProfitReport"
                    + ".jpg";

            // The timestamp contains spaces and dashes, and they go into the file name as written.
            File imageFile = new File(getAlbumStorageDir("ScreenShots"), imageFileName);

            // create bitmap screen capture
            View v1 =  getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only long enough to copy it into a separate Bitmap, and
            // the copy stays usable after the cache is turned off.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            // 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            // The stream is flushed and closed before sharing, so the receiving app reads a
            // complete file.
            outputStream.flush();
            outputStream.close();

            openScreenshot(imageFile);
        } catch (Throwable e) {
            // Several error may come out with file handling
            e.printStackTrace();
        }
    }

    /**
     * Shares the saved image through ACTION_SEND with a fixed subject and a greeting converted
     * from HTML by Html.fromHtml.
     */
    private void openScreenshot(File imageFile) {
        String msgtostore = "";

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Uri.fromFile yields a file Uri for the saved JPEG, attached below as EXTRA_STREAM.
        Uri uri = Uri.fromFile(imageFile);
        // From Lollipop on, the report link carrying the encoded store and user ids is appended as
        // plain text after the converted HTML; on older versions it sits as an anchor inside the
        // HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
            msgtostore = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click. " + "\n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>QuoteDesk .";

            emailIntent1.putExtra(Intent.EXTRA_EMAIL, "");
            emailIntent1.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(msgtostore)
                    + "\n \nClick here for more Reports  http://www.quotedesk.example/Reports/GraphReport/DashBoard.aspx?q=" + encStoreid + "&p=" + encUserid);
            emailIntent1.putExtra(Intent.EXTRA_SUBJECT,
                    "User ProfitReport");
            emailIntent1.setType("application/image");
            emailIntent1.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(emailIntent1);
        } else {
            msgtostore = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click.  <a href=" + '"' + "http://www.quotedesk.example/Reports/GraphReport/DashBoard.aspx?q=" + encStoreid + "&p=" + encUserid + '"' +">Please click on this link to view other report.</a> \n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>QuoteDesk .";

            Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
            emailIntent1.putExtra(Intent.EXTRA_EMAIL, "");
            emailIntent1.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(msgtostore));
            emailIntent1.putExtra(Intent.EXTRA_SUBJECT,
                    "User ProfitReport");
            emailIntent1.setType("application/image");
            emailIntent1.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(emailIntent1);
        }
    }

    /**
     * Names a folder under the public external storage directory for "/bahaquote/" and creates it
     * together with any missing parents.
     */
    public File getAlbumStorageDir(String folderName) {
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), folderName);
        // mkdirs also returns false when the folder already exists, so this log appears on later
        // captures too; the File is returned either way, and a real failure surfaces when the
        // output stream opens.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * The toolbar's up arrow, enabled in onCreate, finishes this screen rather than navigating to
     * a parent.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
