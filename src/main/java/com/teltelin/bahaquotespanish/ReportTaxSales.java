/*
 * Shows either the store's total sales tax or its total sales as one figure, with a chart of the
 * last six months, and can save a capture of the screen as a JPEG and share it. onCreate wires up
 * the toolbar, the two mode buttons and the save button, and opens the database handler. onResume
 * does all the querying and drawing, and the mode buttons call it directly after flipping
 * reportStatus. The monthly query fills a month-keyed map, and missing months are padded with
 * zero. The six months ending at the current one are then copied, oldest first, into income and
 * mMonth for the chart.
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
import android.support.v4.content.FileProvider;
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

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

public class ReportTaxSales extends AppCompatActivity implements View.OnClickListener {
    private  View mChart;
    DataBaseHandler dataBaseHandler;
    Cursor cursor;
    /**
     * Chart labels and amounts for six months, filled in onResume from index 5 (the current month)
     * down to index 0 (five months back).
     */
    private String[] mMonth=new String[6];
    Double[] income=new Double[6];
    /**
     * Maps a month number (1 to 12, as a float) to that month's amount; a TreeMap, so its entries
     * iterate in ascending month order.
     */
    Map<Float, Double> invoiceCount;
    String currency,store,userid,format,encStoreid,encUserid;
    Button act,inact,home;
    String  totalAmmount;
    TextView totalSales,totalSale, totalInvoice;
    Double totalAmmountToShow;
    MarshMallowPermission marshMallowPermission=new MarshMallowPermission(this);
    /**
     * The pattern prints at most two decimals and drops trailing zeros, e.g. 3.10 becomes "3.1".
     */
    public  static final NumberFormat IntegerFormatter = new DecimalFormat("#.##");

    /**
     * true shows sales tax and false shows total sales; because it starts true, the tax report is
     * the first one seen.
     */
    boolean reportStatus=true;
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Preferences are read only here, so a changed currency or separator shows only once the
        // activity is created again.
        loadPreferences();
        setContentView(R.layout.layout_salestax_report);

        // All set-up shares one try, so a failure part way through silently skips the rest;
        // onResume relies on totalSales, totalSale and dataBaseHandler having been set here.
        try{
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


            act=(Button)findViewById(R.id.activepro_list);
            ImageButton imgSave=(ImageButton)findViewById(R.id.saveimg);
            imgSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without storage permission a tap only requests it, and the user must tap
                    // again after granting it to get a capture.
                    if(!marshMallowPermission.checkPermissionForExternalStorage()){
                        marshMallowPermission.requestPermissionForExternalStorage();
                    }
                    else {
                        takeScreenshot();
                    }
                }
            });
            act.setOnClickListener(this);
            inact=(Button)findViewById(R.id.inactivepro_list);
            inact.setOnClickListener(this);

            // A view keeps only one click listener, so this replaces the activity listener set on
            // act above; the same holds for inact below.
            act.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // act switches to total sales: it turns white with black text while inact gets
                    // the plain background, then onResume is called directly to requery and
                    // redraw.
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
            totalSale=(TextView)findViewById(R.id.ammountsale);
            dataBaseHandler=new DataBaseHandler(this);
            dataBaseHandler=dataBaseHandler.open();

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

if(!reportStatus){
    totalSales.setText(getResources().getString(R.string.totalsale));
}
else {
    totalSales.setText(getResources().getString(R.string.totalsalestax));
}

        if(!reportStatus){
            // Each pass reads the cursor's current row without moving it, so the label shows that
            // one row's value.
            Cursor c1=dataBaseHandler.getTotalAmmount();
            if(c1.getCount()!=0){
                for(int i=0;i<c1.getCount();i++) {
                    // value is a result from Cursor
                    totalAmmountToShow = c1. getDouble(c1.getColumnIndex("sum(Grandtotal)"));
                    Log.e("total sale", "@@" + totalAmmount);
                    // The amount is rounded to two decimals and its point replaced by the chosen
                    // separator; in a locale that prints a point, 1234.5 with format "," and
                    // currency "$" gives "$1234,50".
                    totalSale.setText(currency+String.format("%.2f", totalAmmountToShow).replace(".", format));
                }
            }

            //Getting sales by month for the chart
            invoiceCount=new TreeMap<Float, Double>();

            cursor=dataBaseHandler.getSakesByMonth();
            if(cursor.getCount()!=0){

                Log.e("count is:", "count" + cursor.getCount());
                for(int i=0;i<cursor.getCount();i++) {
                    // Each row maps its month to its amount; a repeated month overwrites the
                    // earlier amount.
                    invoiceCount.put(cursor.getFloat(cursor.getColumnIndex("month")),cursor.getDouble(cursor.getColumnIndex("amount")));
                    cursor.moveToNext();
                }

            }

        }
        else {
            Cursor c=dataBaseHandler.getSalesTax();
            if(c.getCount()!=0){
                for(int i=0;i<c.getCount();i++) {
                    // value is a result from Cursor
                    totalAmmountToShow = c. getDouble(c.getColumnIndex("sum(salesTax*subtotal/100)"));
                    Log.e("total sale", "@@" + totalAmmount);
                    totalSale.setText(currency+String.format("%.2f", totalAmmountToShow).replace(".", format));
                }
            }


            //Getting sales tax by month for the chart
            invoiceCount=new TreeMap<Float, Double>();

            cursor=dataBaseHandler.getTotalSalesTaxByMonth();
            if(cursor.getCount()!=0){

                Log.e("count is:", "count" + cursor.getCount());
                for(int i=0;i<cursor.getCount();i++) {
                    // Tax rows carry the monthly amount in the column "no".
                    invoiceCount.put(cursor.getFloat(cursor.getColumnIndex("month")),cursor.getDouble(cursor.getColumnIndex("no")));
                    cursor.moveToNext();
                }

            }
        }

        // Pads each month that has no rows with 0.0, so the map holds keys 1 to 12 provided the
        // queries return only months in that range; any other key would overflow the 12-slot
        // arrays below.
        for (float month = 1; month <= 12; month++) {
            if (!invoiceCount.containsKey(month)) {
                invoiceCount.put(month, 0.0);
            }
        }

        float[] keys = new float[12];
        Double[] values = new Double[12];
        int counter = 0;

        // TreeMap order makes keys[i] equal to i + 1, so an index and its month differ by one.
        for (Map.Entry<Float, Double> entry : invoiceCount.entrySet()) {
            keys[counter] = entry.getKey();
            values[counter] = entry.getValue();
            counter++;
        }


        // Calendar.MONTH counts from 0, hence the + 1 below; in May it is 4, and startPoint stops
        // at 4, where keys[4] is 5.
        float monthvalue= Calendar.getInstance().get(Calendar.MONTH);
        int startPoint = 0;
        //Get index value of the current month
        for (int i = 0; i < keys.length; i++)
        {
            if (monthvalue + 1 == keys[i]) {
                break;
            }
            startPoint++;
            Log.e("current moth", keys[i] + "current value" + values[i]);
        }

        // j is the slot in income and mMonth, counting down from the newest.
        int j = 5;


        // Fill the last six months backwards from the current one, wrapping around the year
        for (int i = 6; i >0; i--) {
            // Stepping back past January wraps to index 11, and i++ undoes this pass's decrement
            // so six months still get filled. In February, startPoint 1 fills Feb at j=5 and Jan
            // at j=4, wraps to 11, then fills Dec, Nov, Oct and Sep, leaving income ordered Sep to
            // Feb.
            if (startPoint == -1) {
                startPoint = 11;
                i++;
            }
            else if (startPoint == 12) {
                startPoint = 0;
                i++;
            }
            else {
                String month = getMonthName(keys[startPoint]);
                income[j] = values[startPoint];
                mMonth[j] = month;
                Log.e("@@@@@income", income [j] + "@@@mMonth"+mMonth[j]);
                j--;
                startPoint--;
            }
        }


        // Both modes feed the same arrays to the chart; only the three label strings differ, one
        // of which carries the currency symbol in parentheses.
        GraphViewShow gvs=new GraphViewShow(this);
        LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
        if(!reportStatus){
            gvs.openChart(income, mMonth,layout,  getResources().getString(R.string.salesReport),getResources().getString(R.string.salesammount1)+"("+currency+")", getResources().getString(R.string.salesbymonth));
        }
        else {
            gvs.openChart(income, mMonth,layout, getResources().getString(R.string.salestaxreport),getResources().getString(R.string.taxammuont)+"("+currency+")" , getResources().getString(R.string.taxbymonth));
        }
    }
    /**
     * store and userid default to null when unset, format defaults to "." and currency defaults to "$".
     */
    private void loadPreferences() {
        SharedPreferences app_preferences = PreferenceManager .getDefaultSharedPreferences(this);
        store= app_preferences.getString("storeid", null);
        userid=app_preferences.getString("userid",null);
        currency=app_preferences.getString("currency","$");
        format=app_preferences.getString("format",".");
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    /**
     * The file name starts with a timestamp, so each capture gets a new file. The time parts are
     * separated by hyphens, not colons.
     */
    private void takeScreenshot() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String date = sdf.format(now.getTime());
        try {

            // store and userid must be set in preferences; if either is null, getBytes throws
            // before any capture is made, and the catch below swallows it, so nothing is saved.
            encStoreid = Base64.encodeToString(store.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            encUserid = Base64.encodeToString(userid.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            File mPath = new File(getAlbumStorageDir("ScreenShots"), date + "Sales_Tax_Report.jpg");
// create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // The bitmap is taken while the drawing cache is on, and the cache is turned off again
            // straight after.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            FileOutputStream outputStream = new FileOutputStream(mPath);
            // JPEG at quality 100; the stream is flushed and closed before the file is handed to
            // openScreenshot.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            openScreenshot(mPath);
        } catch (Throwable e) {
// Several errors may come out with file handling
            e.printStackTrace();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent shareIntent=new Intent(Intent.ACTION_SEND);
            shareIntent .putExtra(Intent.EXTRA_EMAIL,"");
            // Here the HTML text is flattened to a plain String by concatenation, while the older
            // branch passes the styled text as it is.
            shareIntent.putExtra(Intent.EXTRA_TEXT, ""+Html.fromHtml(" Dear Member,<br> <br> "  +" Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password."+"<br> <br>Thanks <br>Bahaquote ."));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.salestaxreport));
            shareIntent .setType("application/image");
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                    "com.teltelin.bahaquotespanish.provider",
                    imageFile));
            startActivity(shareIntent);
        } else {
            Intent shareIntent=new Intent(Intent.ACTION_SEND);
            shareIntent .putExtra(Intent.EXTRA_EMAIL,"");
            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member,<br> <br> "  +" Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password."+"<br> <br>Thanks <br>Bahaquote ."));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.salestaxreport));
            shareIntent .setType("application/image");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(shareIntent);
        }
    }

    public File getAlbumStorageDir(String albumName) {
// Get the app's directory on public external storage
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"),
                albumName);
        // mkdirs also returns false when the folder already exists, so this log appears on every
        // save after the first; the File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
// Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // The Up arrow closes this screen rather than navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Maps the whole-number floats 1 to 12 to English abbreviations; any other value, a fraction
     * included, gives an empty string.
     */
    public String getMonthName(float intMonth) {
        String  monthstring="";
        if(intMonth==1){
            monthstring="Jan";
        }
        else if(intMonth==2){
            monthstring="Feb";
        }
        else if(intMonth==3){
            monthstring="Mar";
        }
        else if(intMonth==4){
            monthstring="Apr";
        }
        else if(intMonth==5){
            monthstring="May";
        }
        else if(intMonth==6){
            monthstring="Jun";
        }
        else if(intMonth==7){
            monthstring="Jul";
        }
        else if(intMonth==8){
            monthstring="Aug";
        }
        else if(intMonth==9){
            monthstring="Sep";
        }
        else if(intMonth==10){
            monthstring="Oct";
        }
        else if(intMonth==11){
            monthstring="Nov";
        }
        else if(intMonth==12){
            monthstring="Dec";
        }
        return monthstring;
    }
}
