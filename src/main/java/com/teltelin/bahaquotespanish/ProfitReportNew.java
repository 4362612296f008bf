/*
 * Shows a per-month profit and sales summary, either for all salespeople in the current year or
 * for one salesperson and a chosen year, and can share a screenshot of it. onCreate loads
 * preferences, opens DataBaseHandler, fills a salesperson spinner from getProfitOtherNew and a
 * year spinner from a fixed range, and binds the month labels; onResume then draws the data. The
 * Get Data button sets btn_click and calls onResume, which runs get_Record then getTotCount for
 * the filtered view, or get_RecordAll then getTotCount for the default view. getTotCount clears
 * btn_click, so the next resume falls back to the default view. The capture button writes a JPEG
 * of the window and passes it to a share intent whose text carries a report link built from the
 * Base64-encoded store and user IDs.
 */
package com.teltelin.bahaquotespanish;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProfitReportNew extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    Button home;
    /**
     * One customer_model per row of getProfitOtherNew, holding the display name in companyname and
     * the createdby value in companyID; because "--All--" is inserted first in the spinner,
     * spinner position p (p >= 1) corresponds to list index p - 1.
     */
    List<customer_model> list;
    Cursor cursor;
    /**
     * Each "credit" label shows that month's profit and each "debit" label that month's sales;
     * totsales and totporfit show the year totals from getTotCount.
     */
    TextView firstMonth,secondMonth,thirdMonth,fourthMonth,fivthMonth,sixMonth,seventhMonth,eightMonth,nineMonth,tenthMonth,
            elevenMonth,twelveMonth,firstMonthDebit,secondMonthDebit,thirdMonthDebit,fourthMonthDebit,fivthMonthDebit,sixMonthDebit,
            seventhMonthDebit,eightMonthDebit,nineMonthDebit,tenthMonthDebit,
            elevenMonthDebit,twelveMonthDebit,totsales,totporfit;
    Button btn_getdata;

    Spinner customeSelectSpinner,slectyear;
    ArrayAdapter<String> dataAdapter;
    ArrayAdapter<String> dataAdapter2;
    DataBaseHandler dataBaseHandler;
    List<String> nameOfYear;

    /**
     * Filled by loadPreferences. format, thoushand and place are passed unchanged to
     * FormatList.numberformat, currency prefixes the displayed amounts, and store and userid are
     * encoded into the share link.
     */
    String store, userid,currency,format,thoushand,place;

    /**
     * True only from a Get Data press until getTotCount finishes or "--All--" is rejected; it
     * picks the branch in both onResume and getTotCount.
     */
    boolean btn_click=false;
    /**
     * Salesperson ID for getTotCount's filtered query; get_Record overwrites it with the matched
     * salesperson's companyID, and onCreate leaves it at the last loaded row's createdby.
     */
    String CreatedBy ="";
    /**
     * Text of the year spinner's current item; only the filtered path reads it, the default path
     * always uses yearss.
     */
    String selected_Year="";
    /**
     * Text of the salesperson spinner's current item, compared with "--All--" in onResume and with
     * the names in list in get_Record.
     */
    String sel_createdby;
    int yearss;

    /**
     * Set by takeScreenshot before it calls openScreenshot, which reads them to build the report
     * link.
     */
    String encUserid,encStoreid;

    /**
     * Built during field initialization with this activity and used only to check for and request
     * external storage permission before a capture.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view work so that currency and the number-format settings are in place
        // when onResume first formats values.
        loadPreferences();
        setContentView(R.layout.profit_report_new);
        try {
            Calendar c = Calendar.getInstance();
            yearss = c.get(Calendar.YEAR);

            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);

            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);


            dataBaseHandler = new DataBaseHandler(ProfitReportNew.this);
            // The handler returned by open() is kept, and every later query goes through that
            // instance.
            dataBaseHandler = dataBaseHandler.open();

            ImageButton capture=(ImageButton)findViewById(R.id.saveimg);
            capture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the permission a press only requests it; the user has to press again
                    // after granting it to get a capture.
                    if(!marshMallowPermission.checkPermissionForExternalStorage()){
                        marshMallowPermission.requestPermissionForExternalStorage();
                    }
                    else{
                        takeScreenshot();
                    }
                }
            });

            totsales = (TextView) findViewById(R.id.totsales);
            totporfit = (TextView) findViewById(R.id.totprofit);

            btn_getdata = (Button) findViewById(R.id.getdata);
            btn_getdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag must be set before onResume is called directly, which makes
                    // onResume take the filtered branch as a manual refresh.
                    btn_click = true;
                    onResume();

                }
            });


            customeSelectSpinner=(Spinner)findViewById(R.id.customerselectspinner);
            slectyear=(Spinner)findViewById(R.id.slectyear);
            cursor=dataBaseHandler.getProfitOtherNew();
            list=new ArrayList<customer_model>();

            firstMonth=(TextView)findViewById(R.id.januarymonthcredit);
            secondMonth=(TextView)findViewById(R.id.februarymonthcredit);
            thirdMonth=(TextView)findViewById(R.id.marchmonthcredit);
            fourthMonth=(TextView)findViewById(R.id.aprilmonthcredit);
            fivthMonth=(TextView)findViewById(R.id.maymonthcredit);
            sixMonth=(TextView)findViewById(R.id.junemonthcredit);;
            seventhMonth=(TextView)findViewById(R.id.julymonthcredit);
            eightMonth=(TextView)findViewById(R.id.augustmonthcredit);
            nineMonth=(TextView)findViewById(R.id.septembermonthcredit);
            tenthMonth=(TextView)findViewById(R.id.octobermonthcredit);
            elevenMonth=(TextView)findViewById(R.id.novembermonthcredit);
            twelveMonth=(TextView)findViewById(R.id.decembermonthcredit);
            firstMonthDebit=(TextView)findViewById(R.id.januarymonthdebit);
            secondMonthDebit=(TextView)findViewById(R.id.februarymonthdebit);
            thirdMonthDebit=(TextView)findViewById(R.id.marchmonthdebit);
            fourthMonthDebit=(TextView)findViewById(R.id.aprilmonthdebit);
            fivthMonthDebit=(TextView)findViewById(R.id.maymonthdebit);
            sixMonthDebit=(TextView)findViewById(R.id.junemonthdebit);;
            seventhMonthDebit=(TextView)findViewById(R.id.julymonthdebit);
            eightMonthDebit=(TextView)findViewById(R.id.augustmonthdebit);
            nineMonthDebit=(TextView)findViewById(R.id.septembermonthdebit);
            tenthMonthDebit=(TextView)findViewById(R.id.octobermonthdebit);
            elevenMonthDebit=(TextView)findViewById(R.id.novemberrmonthdebit);
            twelveMonthDebit=(TextView)findViewById(R.id.decembermonthdebit);



            // Each row becomes one customer_model; CreatedBy ends up holding the createdby of the
            // last row read.
            if(!(cursor.getCount()==0))
            {
                for(int i=0;i<cursor.getCount();i++)
                {
                    customer_model cs=new customer_model();
                    cs.setCompanyname(cursor.getString(cursor.getColumnIndex("Name")));
                    CreatedBy = cursor.getString(cursor.getColumnIndex("createdby"));
                    cs.setCompanyID( cursor.getString(cursor.getColumnIndex("createdby")));
                    list.add(cs);
                    cursor.moveToNext();
                }
            }

            List<String> categories = new ArrayList<String>();
            nameOfYear = new ArrayList<String>();
            // The year choices are fixed at 2010 through 2020.
            nameOfYear.add("2010"); nameOfYear.add("2011"); nameOfYear.add("2012");
            nameOfYear.add("2013"); nameOfYear.add("2014"); nameOfYear.add("2015");
            nameOfYear.add("2016"); nameOfYear.add("2017"); nameOfYear.add("2018");
            nameOfYear.add("2019"); nameOfYear.add("2020");

            // Moves the current year to the front so it is the spinner's first entry. Example:
            // with yearss 2018, index 8 is removed and "2018" is inserted at 0, giving 2018, 2010,
            // …, 2017, 2019, 2020. If the current year is outside the range, the order is
            // unchanged.
            for (int i=0;i<nameOfYear.size();i++) {

                if (Integer.parseInt(nameOfYear.get(i).toString()) == yearss) {
                    nameOfYear.remove(i);
                    nameOfYear.add(0, String.valueOf(yearss));
                }
            }
            // Placeholder at position 0; onResume refuses it for the filtered view.
            categories.add("--All--");
            for(int i=0;i<list.size();i++)
            {
                categories.add(list.get(i).getCompanyname());
            }

            dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
            dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, nameOfYear);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            customeSelectSpinner.setAdapter(dataAdapter);

            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            slectyear.setAdapter(dataAdapter2);

            customeSelectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only the text is kept; get_Record later finds the salesperson by matching
                    // this name, not by position.
                    sel_createdby = customeSelectSpinner.getSelectedItem().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            slectyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    selected_Year = slectyear.getSelectedItem().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (
                Exception e)

        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // After onCreate the flag is false, so the first resume, and every resume after the flag
        // is cleared, shows the default all-salespeople view.
        if(btn_click) {
            if(!(sel_createdby.equals("--All--")))
            {
                // get_Record must run first because it sets CreatedBy, which getTotCount's
                // filtered query uses, and getTotCount clears btn_click afterwards.
                get_Record(selected_Year,sel_createdby);
                getTotCount(selected_Year);
            }
            else
            {
                // Clearing the flag makes the next resume show the default view; the labels keep
                // whatever they showed before.
                Toast.makeText(getApplicationContext(),"Please Select SalesPerson",Toast.LENGTH_LONG).show();
                btn_click = false;
            }

        }
        else{
            // get_RecordAll always queries yearss; selected_Year is passed, but getTotCount
            // ignores it when btn_click is false.
            get_RecordAll();
            getTotCount(selected_Year);
        }

    }
    private void loadPreferences()
    {
        // Each key defaults to null, so a missing preference leaves its field null.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        currency = sharedPreferences.getString("currency", null);
        format=sharedPreferences.getString("format",null);
        thoushand=sharedPreferences.getString("thoushand",null);
        place=sharedPreferences.getString("place",null);
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        Toast.makeText(this, "Selected: Nothing Selected", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }
    private void takeScreenshot()
    {
        Calendar now = Calendar.getInstance();
        // A timestamp to the second names the file, so each capture gets a new file; two captures
        // in the same second share a name and the later one replaces the earlier.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String now1 = formatter.format(now.getTime());

        try
        {
            // Base64.DEFAULT inserts line breaks, which are stripped so each value fits in one
            // query parameter. If store or userid is null, getBytes throws; the catch below
            // handles it, and no file is written and no share is started.
            encStoreid = Base64.encodeToString(store.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            encUserid=Base64.encodeToString(userid.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");

            File file=new File(getAlbumStorageDir("ScreenShots"), now1 +"CreaditDebit"+ ".jpg");
            // create bitmap screen capture
            Bitmap bitmap;
            View v1 =getWindow().getDecorView().getRootView();
            // The drawing cache must be enabled to read a bitmap; createBitmap copies it before
            // the cache is disabled, because disabling discards the cached image.
            v1.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            FileOutputStream outputStream = new FileOutputStream(file);
            // Quality 100 is the top of the 0–100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // Sharing starts only after the file has been fully written and closed.
            openScreenshot(file);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    private void openScreenshot(File file)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri=Uri.fromFile(file);

        // On Lollipop and later the HTML body is flattened to plain text and the link is appended
        // as text; on older versions the body is passed as a Spanned, with the link as an anchor.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            intent =   new Intent(Intent.ACTION_SEND);

            intent.putExtra(Intent.EXTRA_EMAIL, "");
            String body = Html.fromHtml(" Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click. \n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Sampleco .").toString();
            String link="http://www.reports.example/Reports/GraphReport/DashBoard.aspx?q="+encStoreid+"&p="+encUserid;
            intent.putExtra(Intent.EXTRA_TEXT, body + "\n \nClick here for more Reports "+" " +link);
            intent.putExtra(Intent.EXTRA_SUBJECT,"Credit Debit Report");
            // The MIME type together with EXTRA_STREAM attaches the JPEG to whatever app handles
            // the send.
            intent.setType("application/image");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(intent);

        }
        else
        {
             // Here the link is embedded as an HTML anchor, and the body is converted with
             // Html.fromHtml when it is put into the intent.
             String body = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click.  <a href=\"http://www.reports.example/Reports/GraphReport/DashBoard.aspx?q="+encStoreid+"&p="+encUserid+"\">Please click on this link to view other report.</a> \n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Sampleco .";
                             intent =   new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, "");
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
            intent.putExtra(Intent.EXTRA_SUBJECT,"Credit Debit Report");
            intent.setType("application/image");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(intent);

        }


    }
    public File getAlbumStorageDir(String albumName) {
        // The album folder sits inside a "bahaquote" folder under public external storage.
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        // mkdirs also returns false when the folder already exists, so the log appears on every
        // capture after the first; the File is returned in either case.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The up arrow enabled in onCreate closes this screen.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    public void get_Record(String year,String salesperson)
    {
        // Stays null when no salesperson name matches; the null checks below then skip both the
        // zero-fill and the display, so the labels keep their old values.
        List<MonthlyStatementModel> models = null;
        for (customer_model c : list)
        {
            // Names are compared trimmed and case-insensitively; if several entries match, each
            // match runs its own query and replaces models, so the last match wins.
            if (c.getCompanyname().trim().equalsIgnoreCase(salesperson.trim())) {
                CreatedBy = c.getCompanyID();

                Cursor cursor = dataBaseHandler.getProfitNewFilter(year,CreatedBy);
                models= new ArrayList<MonthlyStatementModel>();

                // Rows with a null month are skipped; for the other rows, the profit column
                // becomes the credit value and Tsales becomes the debit value, both formatted with
                // the preference settings.
                if(!(cursor.getCount()==0))
                {
                    for(int j=0;j<cursor.getCount();j++)
                    {
                        MonthlyStatementModel monthlyStatementModel=new MonthlyStatementModel();

                        String values= cursor.getString(cursor.getColumnIndex("month"));
                        if(values!=null) {
                            if (values.equals(null)) {
                                monthlyStatementModel.setMonth("0");
                            } else {
                                monthlyStatementModel.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                            }
                            monthlyStatementModel.setCredit(FormatList.numberformat(cursor.getString(cursor.getColumnIndex("profit")), format, thoushand, place));
                            monthlyStatementModel.setDebit(FormatList.numberformat(cursor.getString(cursor.getColumnIndex("Tsales")), format, thoushand, place));
                            models.add(monthlyStatementModel);
                        }
                        cursor.moveToNext();
                    }
                }
            }
        }

        try
        {
            // add zero entries for months without data
            int totm=12;
            // Runs s from 0 to 12 inclusive, 13 passes, and adds a zero entry for each missing
            // month as "0"+s. Example: missing month 5 becomes "05" and month 10 becomes "010",
            // which parseInt reads as 5 and 10. The entry for 0 is added but never displayed.
            for (int s=0;s<=totm;s++) {

                boolean u=true;
                if(models!=null)
                {
                    for (MonthlyStatementModel monthlyStatementModel : models)
                    {
                        // A month that is not numeric makes parseInt throw; the catch below then
                        // stops the rest of the fill and the display.
                        if(s==Integer.parseInt(monthlyStatementModel.getMonth()))
                        {
                            u=false;
                            break;
                        }
                    }
                    if(u==true)
                    {
                        MonthlyStatementModel monthlyStatementModel = new MonthlyStatementModel();
                        monthlyStatementModel.setMonth("0"+s);
                        monthlyStatementModel.setCredit("0");
                        monthlyStatementModel.setDebit("0");
                        models.add(monthlyStatementModel);
                    }

                }

            }
            // Each entry goes to the label pair for its month number. A zero entry exists only
            // when no data row has that month, but if the query returns two rows for one month,
            // the one later in the list overwrites the other.
            if(models!=null)
            {
                for (MonthlyStatementModel monthlyStatementModel : models)
                {
                    if(Integer.parseInt(monthlyStatementModel.getMonth())==1)
                    {
                        // The label text is the currency, a space, then the formatted value; for
                        // example, currency "USD" and value "1200" gives "USD 1200".
                        firstMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        firstMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                    else if(Integer.parseInt(monthlyStatementModel.getMonth())==2)
                    {
                        secondMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        secondMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                    else if(Integer.parseInt(monthlyStatementModel.getMonth())==3)
                    {
                        thirdMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        thirdMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                    else if(Integer.parseInt(monthlyStatementModel.getMonth())==4)
                    {
                        fourthMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        fourthMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                    else if(Integer.parseInt(monthlyStatementModel.getMonth())==5)
                    {
                        fivthMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        fivthMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                    else if(Integer.parseInt(monthlyStatementModel.getMonth())==6)
                    {
                        sixMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        sixMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                    else if(Integer.parseInt(monthlyStatementModel.getMonth())==7)
                    {
                        seventhMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        seventhMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                    else if(Integer.parseInt(monthlyStatementModel.getMonth())==8)
                    {
                        eightMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        eightMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                    else if(Integer.parseInt(monthlyStatementModel.getMonth())==9)
                    {
                        nineMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        nineMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                    else if(Integer.parseInt(monthlyStatementModel.getMonth())==10)
                    {
                        tenthMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        tenthMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                    else if(Integer.parseInt(monthlyStatementModel.getMonth())==11)
                    {
                        elevenMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        elevenMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                    else if(Integer.parseInt(monthlyStatementModel.getMonth())==12)
                    {
                        twelveMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                        twelveMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                    }
                }
            }


        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void get_RecordAll()
    {
        String s=String.valueOf(yearss);
        // Always the current year, whatever the year spinner shows.
        Cursor cursor = dataBaseHandler.getProfitNewALL(s);
        List<MonthlyStatementModel> models= new ArrayList<MonthlyStatementModel>();

        if(!(cursor.getCount()==0))
        {
            for(int j=0;j<cursor.getCount();j++)
            {
                MonthlyStatementModel monthlyStatementModel=new MonthlyStatementModel();

                // The same rule as in get_Record: rows with a null month are skipped.
                String values= cursor.getString(cursor.getColumnIndex("month"));
                if(values!=null) {
                    if (values.equals(null)) {
                        monthlyStatementModel.setMonth("0");
                    } else {
                        monthlyStatementModel.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                    }

                    monthlyStatementModel.setCredit(FormatList.numberformat(cursor.getString(cursor.getColumnIndex("profit")), format, thoushand, place));
                    // The sales column here is "totsales", not the "Tsales" read from the filtered
                    // query in get_Record.
                    monthlyStatementModel.setDebit(FormatList.numberformat(cursor.getString(cursor.getColumnIndex("totsales")), format, thoushand, place));
                    models.add(monthlyStatementModel);
                }
                cursor.moveToNext();
            }
        }

        try
        {
            // add zero entries for months without data
            int totm=12;
            // Same 0-to-12 zero-fill as in get_Record; models is never null here, so no null check
            // is needed.
            for (int s1=0;s1<=totm;s1++) {

                boolean u=true;

                    for (MonthlyStatementModel monthlyStatementModel : models)
                    {
                        if(s1==Integer.parseInt(monthlyStatementModel.getMonth()))
                        {
                            u=false;
                            break;
                        }

                    }
                    if(u==true)
                    {
                        MonthlyStatementModel monthlyStatementModel = new MonthlyStatementModel();
                        monthlyStatementModel.setMonth("0"+s1);
                        monthlyStatementModel.setCredit("0");
                        monthlyStatementModel.setDebit("0");
                        models.add(monthlyStatementModel);
                    }


            }

            // Same month-to-label routing as in get_Record, with month 0 and any month outside
            // 1–12 ignored.
            for (MonthlyStatementModel monthlyStatementModel : models)
            {

                if (Integer.parseInt(monthlyStatementModel.getMonth()) == 1)
                {
                    firstMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    firstMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
                else if(Integer.parseInt(monthlyStatementModel.getMonth())==2)
                {
                    secondMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    secondMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
                else if(Integer.parseInt(monthlyStatementModel.getMonth())==3)
                {
                    thirdMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    thirdMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
                else if(Integer.parseInt(monthlyStatementModel.getMonth())==4)
                {
                    fourthMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    fourthMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
                else if(Integer.parseInt(monthlyStatementModel.getMonth())==5)
                {
                    fivthMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    fivthMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
                else if(Integer.parseInt(monthlyStatementModel.getMonth())==6)
                {
                    sixMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    sixMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
                else if(Integer.parseInt(monthlyStatementModel.getMonth())==7)
                {
                    seventhMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    seventhMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
                else if(Integer.parseInt(monthlyStatementModel.getMonth())==8)
                {
                    eightMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    eightMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
                else if(Integer.parseInt(monthlyStatementModel.getMonth())==9)
                {
                    nineMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    nineMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
                else if(Integer.parseInt(monthlyStatementModel.getMonth())==10)
                {
                    tenthMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    tenthMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
                else if(Integer.parseInt(monthlyStatementModel.getMonth())==11)
                {
                    elevenMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    elevenMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
                else if(Integer.parseInt(monthlyStatementModel.getMonth())==12)
                {
                    twelveMonth.setText(currency+" "+monthlyStatementModel.getCredit());
                    twelveMonthDebit.setText(currency+" "+monthlyStatementModel.getDebit());
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void getTotCount(String year)
    {
        try
        {

            // The filtered totals use the year argument and the CreatedBy set by get_Record.
            if (btn_click == true) {
                String totSales="",totproft="";

                Cursor cursor = dataBaseHandler.getProfitNewAllCount(year,CreatedBy);
                if (!(cursor.getCount() == 0)) {
                    // Every row overwrites the previous values, so only the last row's totals are
                    // shown.
                    for (int j = 0; j < cursor.getCount(); j++)
                    {
                        totproft = cursor.getString(cursor.getColumnIndex("profit"));
                        totSales = cursor.getString(cursor.getColumnIndex("totsales"));
                        cursor.moveToNext();
                    }

                    // A null total shows "0"; filtered totals are shown without the currency
                    // prefix.
                    if(!(totproft==null))
                    {
                        totporfit.setText(FormatList.numberformat(totproft, format, thoushand, place));
                    }else {
                        totporfit.setText("0");
                    }
                    if(!(totSales==null))
                    {
                        totsales.setText(FormatList.numberformat(totSales, format, thoushand, place));
                    }else {
                        totsales.setText("0");
                    }

                    // Clearing the flag here ends the filtered request, so any later resume
                    // returns to the default view.
                    btn_click = false;
                }
                else
                {
                    totsales.setText("0");
                    totporfit.setText("0");
                    btn_click = false;

                }

            }
            else {


                // The default branch ignores the year argument and totals the current year for
                // everyone.
                String sd = String.valueOf(yearss);
                String totSales = "", totproft = "";

                Cursor cursor = dataBaseHandler.getProfitNewAllCount(sd);
                if (!(cursor.getCount() == 0))
                {
                    for (int j = 0; j < cursor.getCount(); j++)
                    {
                        totproft = cursor.getString(cursor.getColumnIndex("profit"));
                        totSales = cursor.getString(cursor.getColumnIndex("totsales"));
                        cursor.moveToNext();
                    }
                    // Unlike the filtered branch, these totals carry the currency prefix, and the
                    // values go to FormatList.numberformat without a null check.
                    totporfit.setText(currency + " " + FormatList.numberformat(totproft, format, thoushand, place));
                    totsales.setText(currency + " " + FormatList.numberformat(totSales, format, thoushand, place));

                }
                else
                {
                    // With no rows, both totals read a plain "0".
                    totsales.setText("0");
                    totporfit.setText("0");
                }

            }
        }catch (Exception e)
        {
            // Errors are only logged; any labels already set keep their new text.
            e.printStackTrace();
        }
    }


}
