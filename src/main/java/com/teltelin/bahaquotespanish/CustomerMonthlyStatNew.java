/*
 * Shows one customer's monthly credit and debit totals in twelve pairs of labels, and lets the
 * user share a screenshot of the screen. onCreate opens the database, fills a spinner with a
 * placeholder followed by customer company names, and registers the activity as the spinner's
 * listener. On each selection, onItemSelected matches the chosen name back to a customer id, loads
 * that customer's monthly report, pads it with zero months and writes each month's figures with
 * the stored currency prefix. The share button goes through a storage permission check;
 * takeScreenshot writes a JPEG to public storage and openScreenshot hands it to a send intent.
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
import android.support.v4.content.FileProvider;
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

public class

CustomerMonthlyStatNew extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * store and userid come from preferences in loadPreferences; encStoreid and encUserid are
     * filled only by takeScreenshot.
     */
    String store, userid, encStoreid, encUserid;
    TextView firstMonth, secondMonth, thirdMonth, fourthMonth, fivthMonth, sixMonth, seventhMonth, eightMonth, nineMonth, tenthMonth, elevenMonth, twelveMonth;
    TextView firstMonthDebit, secondMonthDebit, thirdMonthDebit, fourthMonthDebit, fivthMonthDebit, sixMonthDebit, seventhMonthDebit, eightMonthDebit, nineMonthDebit, tenthMonthDebit, elevenMonthDebit, twelveMonthDebit;
    /**
     * Shared cursor: onCreate points it at the customer query, and each matching selection
     * replaces it with that customer's report query.
     */
    Cursor cursor;
    DataBaseHandler dataBaseHandler;
    Button home;
    /**
     * Customers read in onCreate, in cursor order; onItemSelected searches it by company name to
     * recover the id.
     */
    List<customer_model> list;
    /**
     * Prefix placed before every amount with a space, "$" when the preference is absent, so a
     * credit of 250 shows as "$ 250".
     */
    String currency;
    /**
     * Created with the activity instance at field initialisation; only the share button uses it,
     * to check and request external storage permission.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences load before any view exists, so the currency and ids are set before the
        // first selection event formats amounts.
        loadPreferences();
        setContentView(R.layout.report_customerstatement);
        // Any failure in the setup below is printed and swallowed, leaving the activity open with
        // whatever views and listeners were set up before it.
        try {
            Toolbar toolbarBottom = findViewById(R.id.tool_bar);
            setSupportActionBar(toolbarBottom);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            dataBaseHandler = new DataBaseHandler(this);
            // The handler returned by open() replaces the one just created, and all later queries
            // go through it.
            dataBaseHandler = dataBaseHandler.open();
            ImageButton imagebuttonsavebmp = findViewById(R.id.saveimg);
            imagebuttonsavebmp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When permission is missing this click only requests it; no screenshot is
                    // taken until the user taps again after granting.
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        takeScreenshot();
                    }
                }
            });
            Spinner spin = findViewById(R.id.customerselectspinner);


            cursor = dataBaseHandler.selectCustomer();
            list = new ArrayList<customer_model>();
            firstMonth = findViewById(R.id.januarymonthcredit);
            secondMonth = findViewById(R.id.februarymonthcredit);
            thirdMonth = findViewById(R.id.marchmonthcredit);
            fourthMonth = findViewById(R.id.aprilmonthcredit);
            fivthMonth = findViewById(R.id.maymonthcredit);
            sixMonth = findViewById(R.id.junemonthcredit);
            seventhMonth = findViewById(R.id.julymonthcredit);
            eightMonth = findViewById(R.id.augustmonthcredit);
            nineMonth = findViewById(R.id.septembermonthcredit);
            tenthMonth = findViewById(R.id.octobermonthcredit);
            elevenMonth = findViewById(R.id.novembermonthcredit);
            twelveMonth = findViewById(R.id.decembermonthcredit);
            firstMonthDebit = findViewById(R.id.januarymonthdebit);
            secondMonthDebit = findViewById(R.id.februarymonthdebit);
            thirdMonthDebit = findViewById(R.id.marchmonthdebit);
            fourthMonthDebit = findViewById(R.id.aprilmonthdebit);
            fivthMonthDebit = findViewById(R.id.maymonthdebit);
            sixMonthDebit = findViewById(R.id.junemonthdebit);
            seventhMonthDebit = findViewById(R.id.julymonthdebit);
            eightMonthDebit = findViewById(R.id.augustmonthdebit);
            nineMonthDebit = findViewById(R.id.septembermonthdebit);
            tenthMonthDebit = findViewById(R.id.octobermonthdebit);
            elevenMonthDebit = findViewById(R.id.novemberrmonthdebit);
            twelveMonthDebit = findViewById(R.id.decembermonthdebit);
            // Each row is read before moveToNext and the loop never moves to the first row itself,
            // so it depends on selectCustomer returning the cursor already on its first row.
            if (cursor.getCount() != 0) {

                for (int i = 0; i < cursor.getCount(); i++) {
                    customer_model customer = new customer_model();
                    customer.setCompanyname(cursor.getString(cursor.getColumnIndex("CompanyName")));
                    customer.setCompanyID(cursor.getString(cursor.getColumnIndex("CustId")));
                    list.add(customer);
                    cursor.moveToNext();
                }
            }

            List<String> customerlist = new ArrayList<>();

            // The placeholder at index 0 shifts every company name one place, so spinner position
            // 3 shows list entry 2; onItemSelected matches by name, so this offset is never used
            // as an index.
            customerlist.add("--" + getResources().getString(R.string.SelectCustomer) + "--");
            for (int i = 0; i < list.size(); i++) {
                customerlist.add(list.get(i).getCompanyname());
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(CustomerMonthlyStatNew.this,
                    android.R.layout.simple_spinner_item, customerlist);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(dataAdapter);
            // Registered after all twenty-four labels are bound, so any selection event, including
            // one for the placeholder, finds them ready.
            spin.setOnItemSelectedListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        currency = sharedPreferences.getString("currency", "$");
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The customer is found by comparing display names without regard to case, with both
        // names trimmed; two customers with the same name both match, and the later one's
        // rows replace the earlier one's.
        String item = parent.getItemAtPosition(position).toString();
        String id_cus = "0";
        // Stays null when the placeholder or an unknown name is chosen; the padding and display
        // steps then skip, and the labels keep their previous figures.
        List<MonthlyStatementModel> monthlySTList = null;
        for (customer_model customer : list) {
            if (customer.getCompanyname().trim().equalsIgnoreCase(item.trim())) {
                id_cus = customer.getCompanyID();
                cursor = dataBaseHandler.getMonthlyStatementReport(id_cus);
                monthlySTList = new ArrayList<MonthlyStatementModel>();
                // As with the customer cursor, rows are read before advancing, so
                // getMonthlyStatementReport must return the cursor on its first row; an empty
                // report leaves an empty list that padding then fills with zeros.
                if (cursor.getCount() != 0) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        MonthlyStatementModel stat = new MonthlyStatementModel();
                        stat.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                        stat.setCredit(cursor.getString(cursor.getColumnIndex("Credit")));
                        stat.setDebit(cursor.getString(cursor.getColumnIndex("Debit")));
                        monthlySTList.add(stat);
                        cursor.moveToNext();
                    }
                }
            }
        }

        // Fill in zero entries for months missing from the report
        for (int i = 0; i <= 12; i++) {
            // Runs for 0 through 12, thirteen values: if the report holds months 02 and 05, eleven
            // zero entries are added, including one for month 0, which the display loop ignores.
            boolean addMonth = true;
            if (monthlySTList != null) {
                for (MonthlyStatementModel model : monthlySTList) {
                    // Every stored month must parse as an integer; a non-numeric month throws
                    // NumberFormatException here, and this method does not catch it.
                    if (i == Integer.parseInt(model.getMonth())) {
                        addMonth = false;
                        break;
                    }
                }
                if (addMonth) {
                    MonthlyStatementModel mdl = new MonthlyStatementModel();
                    // The leading "0" only affects the text: i = 3 gives "03" and i = 11 gives
                    // "011", and both parse back to 3 and 11 in the display loop.
                    mdl.setMonth("0"+i);
                    mdl.setCredit("0");
                    mdl.setDebit("0");
                    monthlySTList.add(mdl);
                }
            }
        }
 
        // Months outside 1 to 12 fall through every branch. Once padding is done, every month from
        // 1 to 12 has an entry, so all twenty-four labels are rewritten; if the report holds a
        // month twice, the entry later in the list decides the text.
        if (monthlySTList != null) {
            for (MonthlyStatementModel model : monthlySTList) {
                if (Integer.parseInt(model.getMonth()) == 1) {
                    firstMonth.setText(currency + " " + model.getCredit());
                    firstMonthDebit.setText(currency + " " + model.getDebit());
                } else if (Integer.parseInt(model.getMonth()) == 2) {
                    secondMonth.setText(currency + " " + model.getCredit());
                    secondMonthDebit.setText(currency + " " + model.getDebit());
                } else if (Integer.parseInt(model.getMonth()) == 3) {
                    thirdMonth.setText(currency + " " + model.getCredit());
                    thirdMonthDebit.setText(currency + " " + model.getDebit());
                } else if (Integer.parseInt(model.getMonth()) == 4) {
                    fourthMonth.setText(currency + " " + model.getCredit());
                    fourthMonthDebit.setText(currency + " " + model.getDebit());
                } else if (Integer.parseInt(model.getMonth()) == 5) {
                    fivthMonth.setText(currency + " " + model.getCredit());
                    fivthMonthDebit.setText(currency + " " + model.getDebit());
                } else if (Integer.parseInt(model.getMonth()) == 6) {
                    sixMonth.setText(currency + " " + model.getCredit());
                    sixMonthDebit.setText(currency + " " + model.getDebit());
                } else if (Integer.parseInt(model.getMonth()) == 7) {
                    seventhMonth.setText(currency + " " + model.getCredit());
                    seventhMonthDebit.setText(currency + " " + model.getDebit());
                } else if (Integer.parseInt(model.getMonth()) == 8) {
                    eightMonth.setText(currency + " " + model.getCredit());
                    eightMonthDebit.setText(currency + " " + model.getDebit());
                } else if (Integer.parseInt(model.getMonth()) == 9) {
                    nineMonth.setText(currency + " " + model.getCredit());
                    nineMonthDebit.setText(currency + " " + model.getDebit());
                } else if (Integer.parseInt(model.getMonth()) == 10) {
                    tenthMonth.setText(currency + " " + model.getCredit());
                    tenthMonthDebit.setText(currency + " " + model.getDebit());
                } else if (Integer.parseInt(model.getMonth()) == 11) {
                    elevenMonth.setText(currency + " " + model.getCredit());
                    elevenMonthDebit.setText(currency + " " + model.getDebit());
                } else if (Integer.parseInt(model.getMonth()) == 12) {
                    twelveMonth.setText(currency + " " + model.getCredit());
                    twelveMonthDebit.setText(currency + " " + model.getDebit());
                }
            }

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Toast.makeText(CustomerMonthlyStatNew.this, "Selected: " + "Nothing Selected", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    /**
     * Captures the screen as an image and shares it
     */

    private void takeScreenshot() {
        Calendar now = Calendar.getInstance();

        // Hyphens in the time part keep the timestamp usable in a file name; two captures in the
        // same second get the same name, and the second overwrites the first.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String dateStr = formatter.format(now.getTime());
        try {
            // A null store or userid preference makes getBytes throw; the Throwable catch below
            // prints it, and no file is written or shared. DEFAULT encoding inserts line breaks,
            // which replaceAll strips.
            encStoreid = Base64.encodeToString(store.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            encUserid = Base64.encodeToString(userid.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            File myPath = new File(getAlbumStorageDir("ScreenShots"), dateStr + "MonthlyStatement.jpg");
            View rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            // The drawing-cache bitmap is copied before the cache is switched off, since turning
            // the cache off can release the bitmap it held.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            FileOutputStream fos = new FileOutputStream(myPath);
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before
            // sharing, so the receiving app reads a complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            openScreenshot(myPath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_EMAIL, "");
            // The "" + turns the Spanned from Html.fromHtml into plain text, dropping the markup;
            // the older branch passes the Spanned itself.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(" Dear Member," +
                    "<br> <br>  Please find your requested Report as attachment." +
                    "<br> <br> You can also visit the our website with same username and password." +
                    "<br> <br>Thanks <br>Bahaquote ."));

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Monthly Statement Report");
            sendIntent.setType("application/image");
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.teltelin.bahaquotespanish.provider", imageFile));
            startActivity(sendIntent);
        } else {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_EMAIL, "");
            sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member," +
                    "<br> <br>  Please find your requested Report as attachment." +
                    "<br> <br> You can also visit the our website with same username and password." +
                    "<br> <br>Thanks <br>Bahaquote ."));

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Monthly Statement Report");
            sendIntent.setType("application/image");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(sendIntent);
        }
    }


    public File getAlbumStorageDir(String albumName) {
        // Get the album directory inside the app's folder on public external storage.
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        // mkdirs returns false when the folder already exists as well as on failure, so this
        // message also appears on every call after the first; the File is returned either way, and
        // a real failure surfaces when the output stream is opened.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this screen and returns to whatever activity
                // started it.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
