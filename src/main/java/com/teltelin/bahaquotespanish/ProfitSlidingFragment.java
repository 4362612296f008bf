/*
 * Shows a yearly month-by-month profit and sales report, with twelve credit and twelve debit text
 * views plus a sales total and a profit total. onCreateView loads number-format and currency
 * preferences, opens the DataBaseHandler, fills a salesperson spinner headed by "--All--" and a
 * year spinner, and wires the Get Data button. A resume with btn_click unset fills the grid for
 * all salespeople in the current year. A button press sets btn_click and calls onResume again,
 * which fills the grid for the chosen salesperson and year. get_Record stores the salesperson's id
 * in CreatedBy before getTotCount reads it, and getTotCount then clears btn_click. A screenshot of
 * the window can be saved as a JPEG and handed to a share intent.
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
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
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

/**
 * The fragment implements both listener interfaces itself, but the spinners and button in its view
 * are wired to anonymous listeners in onCreateView instead.
 */
public class ProfitSlidingFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Set only by the Get Data button. It tells onResume and getTotCount to use the selected
     * salesperson and year, and is cleared by getTotCount or by the "--All--" branch of onResume.
     */
    boolean btn_click=false;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(getActivity());
    /**
     * Id of the salesperson whose totals getTotCount queries. get_Record writes it from the
     * matching list entry; before that, the spinner-loading loop leaves it at the last row's
     * createdby.
     */
    String CreatedBy="";
    DataBaseHandler dataBaseHandler;
    /**
     * Salesperson names and createdby ids in cursor order; entry j appears at spinner position j +
     * 1 because "--All--" sits at position 0.
     */
    List<customer_model>list;
    Cursor c;
    View v;
    Spinner spinner,S_year;
    /**
     * Text of the selected salesperson item, set by the spinner listener; as a field with no
     * initializer it is null until that listener first runs.
     */
    String sel_createdby;
    Button btn_getdata;
    /**
     * Current calendar year, taken in onCreateView; the unfiltered grid and its totals query this
     * year whatever the year spinner shows.
     */
    int y;
    TextView januarycredit,februarycredit,marchcredit,aprilcredit,maycredit,junecredit,julycredit,augustcredit,septembercredit,octobercredit,
            novembercredit,decembercredit,januarydebit,februarydebit,marchdebit,aprildebit,maydebit,junedebit,julydebit,augustdebit,septemberdebit,
            octoberdebit,novemberdebit,decemberdebit;
    TextView totalsumsale,totalsumprofit;
    Button home;
    List<String> nameOfYear;
    ArrayAdapter<String> dataAdapter,dataAdapter2;
    /**
     * Filled by loadPreferences. format, thoushand and place go to FormatList.numberformat for
     * every amount, and currency is prefixed to each month cell.
     */
    String store,currency,format,thoushand,place,userid,encStoreid,encUserid;
    /**
     * Text of the chosen year item; starts empty until the year spinner listener sets it.
     */
    String selected_Year= "";
    /**
     * Copies stored values from the default shared preferences into fields; any key never saved
     * leaves its field null.
     */
    private void loadPreferences() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String storeid = prefs.getString("storeid" ,null);
        store=storeid;
        String userids = prefs.getString("userid",null);
        userid=userids;
        String curre= prefs.getString("currency", null);
        currency=curre;
        String form= prefs.getString("format", null);
        format=form;
        String thousands= prefs.getString("thoushand", null);
        thoushand=thousands;
        String places= prefs.getString("place", null);
        place=places;
    }


    /**
     * Returns null without inflating or setting any field when there is no container. Otherwise
     * any exception during setup is printed and the partly wired view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if(container==null){
            return null;
        }
        v = (LinearLayout) inflater.inflate(R.layout.profit_report_new, container, false);
        marshMallowPermission= new MarshMallowPermission(getActivity());

        loadPreferences();

        try
        {
            Calendar cal = Calendar.getInstance();
            y = cal.get(Calendar.YEAR);
            dataBaseHandler=new DataBaseHandler(getActivity());
            dataBaseHandler=dataBaseHandler.open();
            totalsumsale=(TextView)v.findViewById(R.id.totsales);
            totalsumprofit=(TextView)v.findViewById(R.id.totprofit);

            btn_getdata=(Button)v.findViewById(R.id.getdata);
            // The click handler calls onResume directly, so button presses and lifecycle resumes
            // share one refresh path; btn_click picks the branch that runs.
            btn_getdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_click=true;
                    onResume();
                }
            });
            spinner=(Spinner)v.findViewById(R.id.customerselectspinner);
            S_year = (Spinner) v.findViewById(R.id.slectyear);
            // Cursor of salespeople; each row supplies a display name and its createdby id.
            c=dataBaseHandler.getProfitOtherNew();
            list=new ArrayList<customer_model>();
            januarycredit=(TextView)v.findViewById(R.id.januarymonthcredit);
            februarycredit=(TextView)v.findViewById(R.id.februarymonthcredit);
            marchcredit=(TextView)v.findViewById(R.id.marchmonthcredit);
            aprilcredit=(TextView)v.findViewById(R.id.aprilmonthcredit);
            maycredit=(TextView)v.findViewById(R.id.maymonthcredit);
            junecredit=(TextView)v.findViewById(R.id.junemonthcredit);
            julycredit=(TextView)v.findViewById(R.id.julymonthcredit);
            augustcredit=(TextView)v.findViewById(R.id.augustmonthcredit);
            septembercredit=(TextView)v.findViewById(R.id.septembermonthcredit);
            octobercredit=(TextView)v.findViewById(R.id.octobermonthcredit);
            novembercredit=(TextView)v.findViewById(R.id.novembermonthcredit);
            decembercredit=(TextView)v.findViewById(R.id.decembermonthcredit);
            januarydebit=(TextView)v.findViewById(R.id.januarymonthdebit);
            februarydebit=(TextView)v.findViewById(R.id.februarymonthdebit);
            marchdebit=(TextView)v.findViewById(R.id.marchmonthdebit);
            aprildebit=(TextView)v.findViewById(R.id.aprilmonthdebit);
            maydebit=(TextView)v.findViewById(R.id.maymonthdebit);
            junedebit=(TextView)v.findViewById(R.id.junemonthdebit);
            julydebit=(TextView)v.findViewById(R.id.julymonthdebit);
            augustdebit=(TextView)v.findViewById(R.id.augustmonthdebit);
            septemberdebit=(TextView)v.findViewById(R.id.septembermonthdebit);
            octoberdebit=(TextView)v.findViewById(R.id.octobermonthdebit);
            novemberdebit=(TextView)v.findViewById(R.id.novemberrmonthdebit);
            decemberdebit=(TextView)v.findViewById(R.id.decembermonthdebit);



            if (c.getCount() != 0) {

                // Reads a row and then advances, once for each of the getCount rows.
                for (int i = 0; i < c.getCount(); i++) {

                    customer_model customermodel = new customer_model();
                    customermodel.setCompanyname(c.getString(c.getColumnIndex("Name")));
                    CreatedBy =c.getString(c.getColumnIndex("createdby"));
                    customermodel.setCompanyID(c.getString(c.getColumnIndex("createdby")));
                    list.add(customermodel);
                    c.moveToNext();
                }
            }






            // Position 0 is "--All--", which onResume treats as no salesperson chosen; names
            // follow in list order.
            List<String> categories = new ArrayList<String>();
            nameOfYear =new ArrayList<String>();
            nameOfYear.add("2010");
            nameOfYear.add("2011");
            nameOfYear.add("2012");
            nameOfYear.add("2013");
            nameOfYear.add("2014");
            nameOfYear.add("2015");
            nameOfYear.add("2016");
            nameOfYear.add("2017");
            nameOfYear.add("2018");
            nameOfYear.add("2019");
            nameOfYear.add("2020");
            categories.add("--All--");
            for (int j=0;j<list.size();j++){
                categories.add(list.get(j).getCompanyname());
            }
            dataAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, categories);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);


            // Preselects the current year: getPosition matches the string against the cal_year
            // resource items, so y = 2019 selects an item reading "2019".
            String compareValue = String.valueOf(y);
            ArrayAdapter<CharSequence> adapter =ArrayAdapter.createFromResource(getActivity(), R.array.cal_year, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            S_year.setAdapter(adapter);
            if (compareValue != null) {
                int spinnerPosition = adapter.getPosition(compareValue);
                S_year.setSelection(spinnerPosition);
            }



            // Stores the item text rather than an id; get_Record maps it back to an id by
            // comparing names.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
               sel_createdby = spinner.getSelectedItem().toString();
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });



            // Stores the year as text; get_Record and the filtered totals pass it straight to the
            // database queries.
            S_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent,
                                           View view, int position, long id) {

                    selected_Year = S_year.getSelectedItem().toString();


                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });



        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        Toast.makeText(getActivity(), "Selected: "
                + "Nothing Selected", Toast.LENGTH_LONG).show();
    }

    /**
     * Runs on each lifecycle resume and again on each Get Data press.
     */
    @Override
    public void onResume()
    {
        super.onResume();


        if(btn_click)
        {
            // Pressing the button with "--All--" selected refreshes nothing. The flag is cleared
            // so the next resume shows the unfiltered report again.
            if (!sel_createdby.equals("--All--"))
            {
                // get_Record must run first because it sets CreatedBy, which getTotCount reads;
                // getTotCount then clears btn_click.
                get_Record(selected_Year,sel_createdby);
                getTotCount(selected_Year);
            }
            else
            {
                Toast.makeText(getActivity(),"Please Select SalesPerson", Toast.LENGTH_LONG).show();
                btn_click=false;
            }

        }
        else
        {
            // get_RecordAll uses y, and getTotCount with btn_click unset uses y too, so the
            // selected_Year passed here does not change the result.
            get_RecordAll();
            getTotCount(selected_Year);
        }





    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
        }
    }



    /**
     * Renders the window's root view through its drawing cache and writes it as a quality-100 JPEG
     * in the ScreenShots album. It then hands the file to openScreenshot. Any failure, including a
     * null store or userid, is printed and nothing is shared.
     */
    private void takeScreenshot() {

        Calendar now = Calendar.getInstance();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

        String now1 = formatter.format(now.getTime());

        try {
            // Encodes the store and user ids as Base64 and strips the newline that Base64.DEFAULT
            // appends.
            encStoreid = Base64.encodeToString(store.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            encUserid = Base64.encodeToString(userid.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            // The timestamp makes file names unique to the second. For example, "2024-01-05
            // 09-30-00CreditDebit.jpg" contains a space and no colons.
            File imageFile = new File(getAlbumStorageDir("ScreenShots"), now1 + "CreditDebit.jpg");
        View scrollview = getActivity().getWindow().getDecorView().getRootView();
        scrollview.setDrawingCacheEnabled(true);
        // createBitmap copies the cache, so the bitmap keeps its pixels after the cache is turned
        // off on the next line.
        Bitmap bitmap = Bitmap.createBitmap(scrollview.getDrawingCache());
        scrollview.setDrawingCacheEnabled(false);

        FileOutputStream fos = null;

            fos = new FileOutputStream(imageFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();


        openScreenshot(imageFile);
    } catch (Throwable e) {
        e.printStackTrace();
    }

    }


    /**
     * Sends the image through an ACTION_SEND intent with a fixed subject and an HTML body turned
     * into styled text.
     */
    private void openScreenshot(File imageFile) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(" Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote ."));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Credit Debit Report");
            shareIntent.setType("application/image");
            Uri fileUri=FileProvider.getUriForFile(getActivity(),"com.teltelin.bahaquotespanish.provider", imageFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            startActivity(shareIntent);
        }
        else
        {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote ."));
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Credit Debit Report");
                shareIntent.setType("application/image");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
        }


        }

    /**
     * Returns bahaquote/<albumName> under the public external storage root. mkdirs also returns
     * false when the directory already exists, so the error is logged in that case too, and the
     * File is returned either way.
     */
    public File getAlbumStorageDir(String albumName) {

        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");

        }
        return file;

    }


    /**
     * The action bar's home item closes the hosting activity; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            getActivity().finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Fills the month grid for one salesperson and year. It matches list names to s_seles,
     * ignoring case and surrounding spaces, and queries each match's rows. Missing months are
     * padded with zeros and months 1 to 12 are written to the views. Credit cells get the
     * formatted profit column, debit cells the formatted Tsales column.
     */
    public void get_Record(String s_year,String s_seles)
    {
        // rows of the last matching salesperson; stays null when none matches
        List<MonthlyStatementModel> monthList=null;

        for(customer_model m : list){
            if(m.getCompanyname().trim().equalsIgnoreCase(s_seles.trim()))
            {
                // getTotCount runs next and uses this id for its totals query.
                CreatedBy=m.getCompanyID();
                String customerComapnyId = m.getCompanyID();
                Cursor profitcursor=dataBaseHandler.getProfitNewFilter(s_year,customerComapnyId);

                monthList=new ArrayList<MonthlyStatementModel>();

                if (profitcursor.getCount()!= 0) {
                    for (int i = 0; i < profitcursor.getCount(); i++) {
                        MonthlyStatementModel formodel = new MonthlyStatementModel();
                        String month = profitcursor.getString(profitcursor.getColumnIndex("month"));
                        // Rows with a null month are skipped, so that month is later padded with
                        // zeros.
                        if (month!= null) {
                            if (month ==null){
                                formodel.setMonth("0");
                            }else {
                                formodel.setMonth(profitcursor.getString(profitcursor.getColumnIndex("month")));
                            }
                            String profitt =  profitcursor.getString(profitcursor.getColumnIndex("profit"));
                            // Amounts are formatted before storage, so the model holds display
                            // strings rather than numbers.
                            String profitNum = FormatList.numberformat(profitt, format, thoushand, place);
                            formodel.setCredit(profitNum);
                            String profit1 =  profitcursor.getString(profitcursor.getColumnIndex("Tsales"));
                            String profitNum1 = FormatList.numberformat(profit1, format, thoushand, place);
                            formodel.setDebit(profitNum1);
                            monthList.add(formodel);
                        }
                        profitcursor.moveToNext();
                    }

                }
            }
        }



        // When no salesperson matched, monthList is null and both the padding and the display
        // steps do nothing, leaving every cell with its previous text.
        try {
            // add zero rows for months missing from the query result
            for (int i = 0; i <= 12; i++) {
                boolean isMonthAvailable = true;
                if (monthList != null) {
                    for (MonthlyStatementModel mmm : monthList) {
                        // A month string that is not an integer throws NumberFormatException here.
                        // The catch prints it and the rest of the refresh is skipped.
                        if (i == Integer.parseInt(mmm.getMonth())) {
                            isMonthAvailable = false;
                            break;
                        }
                    }
                    if (isMonthAvailable) {
                        MonthlyStatementModel formodel = new MonthlyStatementModel();
                        // Padding months get a leading zero: i = 7 gives "07" and i = 11 gives
                        // "011", which Integer.parseInt reads as 7 and 11. Month 0 is padded too
                        // but has no cell.
                        formodel.setMonth("0" + i);
                        formodel.setCredit("0");
                        formodel.setDebit("0");
                        monthList.add(formodel);
                    }
                }
            }



            if (monthList != null) {
                // Rows are applied in list order, query rows before padding. When the query
                // returns a month twice, the later row's values stay on screen.
                for (MonthlyStatementModel mmm : monthList) {
                    if (Integer.parseInt(mmm.getMonth()) == 1) {
                        januarycredit.setText(currency + " " + mmm.getCredit());
                        januarydebit.setText(currency + " " + mmm.getDebit());
                    }


                    else if (Integer.parseInt(mmm.getMonth()) == 2) {
                        februarycredit.setText(currency + " " + mmm.getCredit());
                        februarydebit.setText(currency + " " + mmm.getDebit());
                    }


                    else if (Integer.parseInt(mmm.getMonth()) == 3) {
                        marchcredit.setText(currency + " " + mmm.getCredit());
                        marchdebit.setText(currency + " " + mmm.getDebit());
                    }
                    else if (Integer.parseInt(mmm.getMonth()) == 4) {
                        aprilcredit.setText(currency + " " + mmm.getCredit());
                        aprildebit.setText(currency + " " + mmm.getDebit());
                    }
                    else if (Integer.parseInt(mmm.getMonth()) == 5) {
                        maycredit.setText(currency + " " + mmm.getCredit());
                        maydebit.setText(currency + " " + mmm.getDebit());
                    }
                    else if (Integer.parseInt(mmm.getMonth()) == 6) {
                        junecredit.setText(currency + " " + mmm.getCredit());
                        junedebit.setText(currency + " " + mmm.getDebit());
                    }
                    else if (Integer.parseInt(mmm.getMonth()) == 7) {
                        julycredit.setText(currency + " " + mmm.getCredit());
                        julydebit.setText(currency + " " + mmm.getDebit());
                    }
                    else if (Integer.parseInt(mmm.getMonth()) == 8) {
                        augustcredit.setText(currency + " " + mmm.getCredit());
                        augustdebit.setText(currency + " " + mmm.getDebit());
                    }
                    else if (Integer.parseInt(mmm.getMonth()) == 9) {
                        septembercredit.setText(currency + " " + mmm.getCredit());
                        septemberdebit.setText(currency + " " + mmm.getDebit());
                    }
                    else if (Integer.parseInt(mmm.getMonth()) == 10) {
                        octobercredit.setText(currency + " " + mmm.getCredit());
                        octoberdebit.setText(currency + " " + mmm.getDebit());
                    }
                    else if (Integer.parseInt(mmm.getMonth()) == 11) {
                        novembercredit.setText(currency + " " + mmm.getCredit());
                        novemberdebit.setText(currency + " " + mmm.getDebit());
                    }
                    else if (Integer.parseInt(mmm.getMonth()) == 12) {
                        decembercredit.setText(currency + " " + mmm.getCredit());
                        decemberdebit.setText(currency + " " + mmm.getDebit());
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Follows the same flow as get_Record for all salespeople together, but always for the current
     * year y. Sales come from the totsales column rather than Tsales. monthList is never null
     * here, so padding and display always run unless parsing throws.
     */
    public void get_RecordAll()
    {


        String compareValue = String.valueOf(y);
        Cursor profitcursor=dataBaseHandler.getProfitNewALL(compareValue);

        List<MonthlyStatementModel> monthList=new ArrayList<MonthlyStatementModel>();


        if (profitcursor.getCount()!= 0) {
            for (int i = 0; i < profitcursor.getCount(); i++) {
                MonthlyStatementModel formodel = new MonthlyStatementModel();
                String month = profitcursor.getString(profitcursor.getColumnIndex("month"));
                if (month!= null) {
                    if (month ==null){
                        formodel.setMonth("0");
                    }else {
                        formodel.setMonth(profitcursor.getString(profitcursor.getColumnIndex("month")));
                    }
                    String profitt =  profitcursor.getString(profitcursor.getColumnIndex("profit"));
                    String profitNum = FormatList.numberformat(profitt, format, thoushand, place);
                    formodel.setCredit(profitNum);
                    String profit1 =  profitcursor.getString(profitcursor.getColumnIndex("totsales"));
                    String profitNum1 = FormatList.numberformat(profit1, format, thoushand, place);
                    formodel.setDebit(profitNum1);
                    monthList.add(formodel);
                }
                profitcursor.moveToNext();
            }

        }


        try {
            // add zero rows for months missing from the query result
            for (int i = 0; i <= 12; i++) {
                boolean isMonthAvailable = true;

                for (MonthlyStatementModel mmm : monthList) {
                    if (i == Integer.parseInt(mmm.getMonth())) {
                        isMonthAvailable = false;
                        break;
                    }
                }
                if (isMonthAvailable) {
                    MonthlyStatementModel formodel = new MonthlyStatementModel();
                    formodel.setMonth("0" + i);
                    formodel.setCredit("0");
                    formodel.setDebit("0");
                    monthList.add(formodel);
                }
            }



            for (MonthlyStatementModel mmm : monthList) {
                if (Integer.parseInt(mmm.getMonth()) == 1) {
                    januarycredit.setText(currency + " " + mmm.getCredit());
                    januarydebit.setText(currency + " " + mmm.getDebit());
                }


                else if (Integer.parseInt(mmm.getMonth()) == 2) {
                    februarycredit.setText(currency + " " + mmm.getCredit());
                    februarydebit.setText(currency + " " + mmm.getDebit());
                }


                else if (Integer.parseInt(mmm.getMonth()) == 3) {
                    marchcredit.setText(currency + " " + mmm.getCredit());
                    marchdebit.setText(currency + " " + mmm.getDebit());
                }
                else if (Integer.parseInt(mmm.getMonth()) == 4) {
                    aprilcredit.setText(currency + " " + mmm.getCredit());
                    aprildebit.setText(currency + " " + mmm.getDebit());
                }
                else if (Integer.parseInt(mmm.getMonth()) == 5) {
                    maycredit.setText(currency + " " + mmm.getCredit());
                    maydebit.setText(currency + " " + mmm.getDebit());
                }
                else if (Integer.parseInt(mmm.getMonth()) == 6) {
                    junecredit.setText(currency + " " + mmm.getCredit());
                    junedebit.setText(currency + " " + mmm.getDebit());
                }
                else if (Integer.parseInt(mmm.getMonth()) == 7) {
                    julycredit.setText(currency + " " + mmm.getCredit());
                    julydebit.setText(currency + " " + mmm.getDebit());
                }
                else if (Integer.parseInt(mmm.getMonth()) == 8) {
                    augustcredit.setText(currency + " " + mmm.getCredit());
                    augustdebit.setText(currency + " " + mmm.getDebit());
                }
                else if (Integer.parseInt(mmm.getMonth()) == 9) {
                    septembercredit.setText(currency + " " + mmm.getCredit());
                    septemberdebit.setText(currency + " " + mmm.getDebit());
                }
                else if (Integer.parseInt(mmm.getMonth()) == 10) {
                    octobercredit.setText(currency + " " + mmm.getCredit());
                    octoberdebit.setText(currency + " " + mmm.getDebit());
                }
                else if (Integer.parseInt(mmm.getMonth()) == 11) {
                    novembercredit.setText(currency + " " + mmm.getCredit());
                    novemberdebit.setText(currency + " " + mmm.getDebit());
                }
                else if (Integer.parseInt(mmm.getMonth()) == 12) {
                    decembercredit.setText(currency + " " + mmm.getCredit());
                    decemberdebit.setText(currency + " " + mmm.getDebit());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }



    }
    /**
     * Fills the two total views from the count query. With btn_click set it queries s_year and
     * CreatedBy, and otherwise the current year y for everyone.
     */
    public void getTotCount(String s_year)
    {

        try {
            if (btn_click) {
                String sumsale="";
                String sumprofit="";
                Cursor profitcursor=dataBaseHandler.getProfitNewAllCount(s_year,CreatedBy);
                if (profitcursor.getCount()!= 0){

                    // Only the last row's values survive the loop; earlier rows are overwritten.
                    for (int i = 0; i < profitcursor.getCount(); i++) {
                        sumprofit=profitcursor.getString(profitcursor.getColumnIndex("profit"));
                        sumsale=profitcursor.getString(profitcursor.getColumnIndex("totsales"));
                        profitcursor.moveToNext();
                    }
                    // A null column value shows as plain "0". This branch writes the totals
                    // without the currency prefix, unlike the unfiltered branch.
                    if (sumprofit != null) {
                        String profitNum = FormatList.numberformat(sumprofit, format, thoushand, place);
                        totalsumprofit.setText(profitNum);
                    } else {
                        totalsumprofit.setText("0");
                    }

                    if (sumsale != null) {
                        String salesNum = FormatList.numberformat(sumsale, format, thoushand, place);
                        totalsumsale.setText(salesNum);
                    } else {
                        totalsumsale.setText("0");
                    }
                    // Clearing the flag here makes the next lifecycle resume show the unfiltered
                    // report again.
                    btn_click=false;

                }else {
                    totalsumsale.setText("0");
                    totalsumprofit.setText("0");
                    btn_click=false;
                }


            }else {
                String sumprofit="";
                String sumsale="";
                String compareValue = String.valueOf(y);
                Cursor profitcursor=dataBaseHandler.getProfitNewAllCount(compareValue);
                if (profitcursor.getCount()!= 0){

                    for (int i = 0; i < profitcursor.getCount(); i++) {
                        // The local names are crossed, but the profit column still ends in
                        // totalsumprofit and totsales in totalsumsale.
                        sumsale=profitcursor.getString(profitcursor.getColumnIndex("profit"));
                        sumprofit=profitcursor.getString(profitcursor.getColumnIndex("totsales"));
                        profitcursor.moveToNext();
                    }
                    String profitNum = FormatList.numberformat(sumsale, format, thoushand, place);
                    totalsumprofit.setText(currency+" "+profitNum);

                    String salesNum = FormatList.numberformat(sumprofit, format, thoushand, place);
                    totalsumsale.setText(currency+" "+salesNum);

                } else {
                    // An empty result shows "0" without the currency prefix.
                    totalsumsale.setText("0");
                    totalsumprofit.setText("0");
                }
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }




}
