/*
 * Shows a sales report screen with a total figure, a six-month chart and a twelve-month bar chart,
 * switchable between sales amounts and sales tax. onCreate reads the saved store, user, currency
 * and separator settings, wires the two mode buttons and opens the database handler. onResume then
 * queries either the sales cursors or the tax cursors, fills a month-keyed map and the bar
 * entries, and picks the six months ending at the current one for GraphViewShow. The mode buttons
 * set reportStatus and call onResume again to rebuild everything. The screenshot button saves the
 * window as a JPEG and passes it to a send intent, with a link built from the Base64-encoded store
 * and user ids.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

public class ReportSales extends AppCompatActivity implements View.OnClickListener {

    /**
     * Six chart labels and six values, with index 0 the oldest month and 5 the current one;
     * onResume fills them by walking back from the current month.
     */
    private String[] mMonth = new String[6];
    Double[] income = new Double[6];
    private View mChart;
    TextView totalInvoice, totalSales, totalSale;
    String store;
    String userid;
    String totalAmmount;
    String currency;
    String format;
    DataBaseHandler dataBaseHandler;
    /**
     * Maps a month number (1 to 12, stored as a float) to its amount; it is a TreeMap so iteration
     * runs in month order, which the index arrays built in onResume depend on.
     */
    Map<Float, Double> invoiceCount;
    Cursor cursor;
    Button act, inact;
    /**
     * false shows sales totals and true shows sales tax; it starts false, so the first onResume
     * shows sales.
     */
    boolean reportStatus;
    public static final NumberFormat IntegerFormatter = new DecimalFormat("#.##");
    String encStoreid;
    String encUserid;
    Double totalAmmountToShow;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(ReportSales.this);
    /**
     * Bar entries for NewChat, each at x index month - 1, rebuilt on every onResume.
     */
    ArrayList<BarEntry> entriesBar = new ArrayList<>();
    Button home;
    int nemonth = 0;
    BarChart chart;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Read first so that currency, format, store and userid are set before onResume or the
        // screenshot button use them.
        loadPreferences();
        setContentView(R.layout.sales_report);

        try {
            chart = (BarChart) findViewById(R.id.chartnew);

            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


            //Take Screen Shot...
            ImageButton im = (ImageButton) findViewById(R.id.saveimg);


            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without storage permission, the first tap only requests it; the user taps
                    // again after granting it to capture the screen.
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        takeScreenshot();
                    }


                }


            });


            // Total Actiev/Inactive Sales

            act = (Button) findViewById(R.id.activepro_list);
            // A view keeps a single click listener, so the anonymous listeners set below replace
            // this one on both buttons.
            act.setOnClickListener(this);
            inact = (Button) findViewById(R.id.inactivepro_list);
            inact.setOnClickListener(this);
            // referesh total sales
            act.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportStatus = false;
                    act.setBackgroundResource(R.drawable.whitebg);
                    inact.setBackgroundResource(R.drawable.btnbg);
                    act.setTextColor(Color.parseColor("#000000"));
                    inact.setTextColor(Color.parseColor("#FFFFFF"));
                    // Calling onResume directly reruns the queries and redraws both charts for the
                    // newly chosen mode.
                    onResume();
                }
            });


            inact.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    reportStatus = true;
                    inact.setBackgroundResource(R.drawable.whitebg);
                    act.setBackgroundResource(R.drawable.btnbg);
                    inact.setTextColor(Color.parseColor("#000000"));
                    act.setTextColor(Color.parseColor("#FFFFFF"));
                    onResume();
                }
            });


            totalSales = (TextView) findViewById(R.id.totalsales);
            totalSale = (TextView) findViewById(R.id.ammountsale);

            // Opened here and used by every onResume; onResume runs after onCreate, so the handler
            // exists before the first query unless this try block failed earlier.
            dataBaseHandler = new DataBaseHandler(ReportSales.this);
            dataBaseHandler = dataBaseHandler.open();


        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        if (!reportStatus) {
            totalSales.setText(getResources().getString(R.string.totalsale));
        } else {
            totalSales.setText(getResources().getString(R.string.totalsalestax));
        }



        // Sales mode takes the total from the sum(Grandtotal) column and the monthly rows from the
        // month and amount columns.
        if (!reportStatus) {
            Cursor totalCursor = dataBaseHandler.getTotalAmmount();
            if (totalCursor.getCount() != 0) {
                for (int i = 0; i < totalCursor.getCount(); i++) {
                    totalAmmountToShow = totalCursor.getDouble(totalCursor.getColumnIndex("sum(Grandtotal)"));
                    Log.e("total sale", "@@" + totalAmmount);
                    // String.format uses the default locale, so the decimal point is replaced with
                    // the stored format separator, "." when none was saved.
                    totalSale.setText(currency + String.format("%.2f", totalAmmountToShow).replace(".", format));
                }

            }


            // New containers on each pass keep a mode switch from mixing sales months with tax
            // months.
            entriesBar = new ArrayList<BarEntry>();
            invoiceCount = new TreeMap<Float, Double>();
            cursor = dataBaseHandler.getSakesByMonth();


            if (cursor.getCount() != 0) {
                Log.e("count is:", "count" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    // If a month appears twice, the map keeps the later value, while entriesBar
                    // below keeps a bar for each row.
                    invoiceCount.put(cursor.getFloat(cursor.getColumnIndex("month")), cursor.getDouble(cursor.getColumnIndex("amount")));

                    nemonth = (int) cursor.getFloat(cursor.getColumnIndex("month"));

                    // The x index is month - 1, so month 3 lands at index 2, the "March" label in
                    // NewChat.
                    entriesBar.add(new BarEntry((float) cursor.getDouble(cursor.getColumnIndex("amount")), (nemonth - 1)));

                    cursor.moveToNext();
                }
            }
        }

        // Total Sales Tax
        else {
            // Tax mode takes its total from sum(salesTax*subtotal/100); for example, 8 percent tax
            // on a 50.00 subtotal adds 4.00. The monthly values come from the no column.
            Cursor taxCursor = dataBaseHandler.getSalesTax();


            if (taxCursor.getCount() != 0) {
                for (int i = 0; i < taxCursor.getCount(); i++) {
                    totalAmmountToShow = taxCursor.getDouble(taxCursor.getColumnIndex("sum(salesTax*subtotal/100)"));
                    Log.e("total sale", "@@" + totalAmmount);
                    totalSale.setText(currency + String.format("%.2f", totalAmmountToShow).replace(".", format));
                }

            }

            // In tax mode entriesBar is rebuilt from the monthly tax rows.
            entriesBar = new ArrayList<BarEntry>();
            invoiceCount = new TreeMap<Float, Double>();
            cursor = dataBaseHandler.getTotalSalesTaxByMonth();


            if (cursor.getCount() != 0) {
                Log.e("count is:", "count" + cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    invoiceCount.put(cursor.getFloat(cursor.getColumnIndex("month")), cursor.getDouble(cursor.getColumnIndex("no")));

                    nemonth = (int) cursor.getFloat(cursor.getColumnIndex("month"));
                    entriesBar.add(new BarEntry((float) cursor.getDouble(cursor.getColumnIndex("no")), (nemonth - 1)));

                    cursor.moveToNext();
                }
            }


        }


        // Months without data get a zero value
        for (float m = 1.0f; m <= 12.0f; m = m + 1.0f) {


            // Keys are boxed floats, so 3.0f from the cursor and 3.0f here are equal keys and an
            // existing month is not overwritten.
            if (!invoiceCount.containsKey(m)) {

                invoiceCount.put(m, 0.0);

            }

        }


        // With months 1 to 12 all present, the TreeMap yields them in order, so mc[k] holds k+1
        // and vc[k] holds its value.
        float mc[] = new float[12];
        Double vc[] = new Double[12];
        int count1 = 0;
        for (Map.Entry<Float, Double> entry : invoiceCount.entrySet()) {

            mc[count1] = entry.getKey();
            vc[count1] = entry.getValue();

            count1++;
        }


        Calendar now = Calendar.getInstance();
        int nowmonth = now.get(Calendar.MONTH); ///+1 for 0 based
        // Calendar months run from 0, so this makes April 4, matching the database month numbers.
        nowmonth = nowmonth + 1;

        // currentpos ends as the index of the current month in mc, for example 3 for April; if no
        // key matches, it runs to 12, which the fill loop below treats as index 0.
        int currentpos = 0;
        for (int e = 0; e < mc.length; e++) {

            if (nowmonth == mc[e]) {
                break;
            } else {
                currentpos = currentpos + 1;
                Log.e("current moth", mc[e] + "current value" + vc[e]);

            }

        }

        // Fill the last six months, going back from the current one and wrapping around the year
        int startValue = 5;
        // Each filled slot moves one month back. Reaching -1 wraps to 11 (December), and i++
        // undoes the loop's decrement so the wrap does not use up a slot. For February this gives
        // slot 5 Feb, 4 Jan, then after the wrap 3 Dec, 2 Nov, 1 Oct and 0 Sep.
        for (int i = 6; i > 0; i--) {
            String monckname = "";
            if (currentpos != -1 && currentpos != 12) {
                monckname = getMonthName(mc[currentpos]);
                income[startValue] = vc[currentpos];
                mMonth[startValue] = monckname;

                Log.e("@@@@@income", income[startValue] + "@@@mMonth" + mMonth[startValue]);
                startValue--;
                currentpos--;
            } else if (currentpos == -1) {
                currentpos = 11;
                i++;

            } else if (currentpos == 12) {
                i++;
                currentpos = 0;

            }


        }


        // The line chart gets the six months, with titles that depend on the mode; NewChat then
        // draws all twelve months in the bar chart.
        GraphViewShow graph = new GraphViewShow(ReportSales.this);
        LinearLayout layout = (LinearLayout) findViewById(R.id.chart);


        if (!reportStatus) {
            graph.openChart(income, mMonth, layout, getResources().getString(R.string.salesReport), getResources().getString(R.string.salesammount1) + "(" + this.currency + ")", getResources().getString(R.string.salesbymonth));


        } else {

            graph.openChart(income, mMonth, layout, getResources().getString(R.string.salestaxreport), getResources().getString(R.string.taxammuont) + "(" + this.currency + ")", getResources().getString(R.string.taxbymonth));
        }


        NewChat();
    }


    /**
     * If storeid or userid was never saved it stays null; the Base64 step in takeScreenshot then
     * throws and is caught, so no file is saved. currency defaults to "$" and the separator to
     * ".".
     */
    private void loadPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);
        currency = sp.getString("currency", "$");
        format = sp.getString("format", ".");
    }


    @Override
    public void onClick(View v) {


        v.getId();

    }


    private void takeScreenshot() {
        Calendar now = Calendar.getInstance();
        // Two captures within the same second get the same name, and the later one overwrites the
        // earlier file.
        String dateTaken = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(now.getTime());


        try {
            // Base64.DEFAULT breaks its output into lines; removing the line breaks keeps each id
            // usable as a single URL query value.
            this.encStoreid = Base64.encodeToString(store.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            this.encUserid = Base64.encodeToString(userid.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");

            // The time parts are separated by hyphens, not colons, so the file name has none.
            File imageFile = new File(getAlbumStorageDir("ScreenShots"), dateTaken + "SalesReport.jpg");


            // The root view's drawing cache holds the current screen; it is copied into its own
            // bitmap before the cache is turned off again.
            View v = getWindow().getDecorView().getRootView();
            v.setDrawingCacheEnabled(true);
            Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            FileOutputStream fout = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting, so the largest file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            // Called only after the stream is flushed and closed, so the receiving app gets the
            // complete image.
            openScreenshot(imageFile);


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);


        // Lollipop and later get the report link appended as plain text after the HTML-converted
        // greeting; older versions get it inside an anchor in the HTML body.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_EMAIL, "");

            send.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member,<br> <br>  " + "Please find your requested Report as attachment." + "<br>"
                            + "You can view this report in web browser and access other report in just one click."
                            + " \n <br> <br> You can also visit the our website with same username and " + "password."
                            + "<br> <br>Thanks <br>SalesDesk .") + "\n \nClick here for more Reports  http://www.salesdesk.example/Reports/GraphReport/DashBoard.aspx?q=" +
                            encStoreid + "&p=" + encUserid
            );
            send.putExtra(Intent.EXTRA_SUBJECT, "Sales Report");
            send.setType("application/image");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(send);

        } else {


            String emailBodyText = " Dear Member,<br> <br> " +
                    ""
                    + " Please find your requested Report as attachment." + "<br>"
                    + "You can view this report in web browser and access other report in just one click. "
                    + " <a href=\"http://www.salesdesk.example/Reports/GraphReport/DashBoard.aspx?q=" + encStoreid + "&p=" + encUserid +
                    "\">Please click on this link to view other report.</a> \n"
                    + " <br> <br> You can also visit the our website with same username and " + "password."
                    + "<br> <br>Thanks <br>SalesDesk .";

            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, "");
            email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBodyText));
            email.putExtra(Intent.EXTRA_SUBJECT, "Sales Report");
            email.setType("application/image");
            email.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(email);

        }


    }


    /**
     * mkdirs returns false when the folder already exists as well as when it fails, so the log
     * line also appears on every capture after the first; the File is returned in both cases.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow closes this screen and returns to the previous one.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Draws the twelve-month bar chart from the entriesBar built by the latest onResume, so
     * onResume must run first. labels2 positions 0 to 11 line up with the month - 1 x indexes.
     */
    public void NewChat() {


        ArrayList<BarEntry> entries = new ArrayList<>();

        ArrayList<String> labels = new ArrayList<>();


        BarDataSet bardataset = new BarDataSet(entriesBar, "# of Calls");
        bardataset.setColors(ColorTemplate.VORDIPLOM_COLORS);


        bardataset.setBarShadowColor(Color.rgb(203, 203, 203));
        bardataset.setBarSpacePercent(15f);


        ArrayList<String> labels2 = new ArrayList<String>();
        labels2.add("Jan");
        labels2.add("Feb");
        labels2.add("March");
        labels2.add("April");
        labels2.add("May");
        labels2.add("Jun");

        labels2.add("Jul");
        labels2.add("Aug");
        labels2.add("Sep");
        labels2.add("Oct");
        labels2.add("Nov");
        labels2.add("Dec");

        BarData data = new BarData(labels2, bardataset);
        chart.setData(data);

        // Bars grow upward over 2000 milliseconds each time the data is set.
        chart.animateY(2000);


        // An empty description hides the chart's default description text.
        chart.setDescription("");


    }


    /**
     * Compares the float exactly against 1 to 12; any other value, such as 0 or 13, gives an empty
     * label.
     */
    public String getMonthName(float month) {
        String monNanme = "";
        if (month == 1) {
            monNanme = "Jan";
        } else if (month == 2) {
            monNanme = "Feb";
        } else if (month == 3) {
            monNanme = "Mar";
        } else if (month == 4) {
            monNanme = "Apr";
        } else if (month == 5) {
            monNanme = "May";
        } else if (month == 6) {
            monNanme = "Jun";
        } else if (month == 7) {
            monNanme = "Jul";
        } else if (month == 8) {
            monNanme = "Aug";
        } else if (month == 9) {
            monNanme = "Sep";
        } else if (month == 10) {
            monNanme = "Oct";
        } else if (month == 11) {
            monNanme = "Nov";
        } else if (month == 12) {
            monNanme = "Dec";
        }
        return monNanme;
    }


}
