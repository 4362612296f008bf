/*
 * Shows a customer sales report for a date range, reading it from the local database through
 * DataBaseHandler and putting one row per customer in a ListView, with totals in a bottom row.
 * onCreate opens the database and sets the default range from one month ago to today; each
 * onResume starts a fresh load, in which Taskinvoicelist fills the list and setBottomRow fills the
 * totals. A dialog from selectDated lets the user choose another range, and its Save button sets
 * restart so the next load uses that range instead of the default. A second button saves a
 * screenshot of the window as a JPEG and passes it to a share intent.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportSalesCustomerNew extends AppCompatActivity {

    TextView rowInvoices, rowInAmount, rowCom;
    ReportSalesbyCustomerAdapter adapter;
    /**
     * Default report range as "yyyy-MM-dd" strings, set once in onCreate and used whenever restart
     * is false.
     */
    String Fromdate, Todate;
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_IDend = 1;
    StringBuilder stringBuilderfrom = new StringBuilder();
    StringBuilder stringBuilderto = new StringBuilder();
    ListView listView;
    private int mYear, mMonth, mDay, yy, mm, dd;
    private TextView mDatestart, mDateend;
    ImageButton pickDate;
    private LinearLayout mPickDate, endDate;

    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    MyApp app = MyApp.getInstance();
    /**
     * When true, both the list query and the totals query use getFromDate/getToDate. It is set by
     * the dialog's Save button and cleared again at the end of onPostExecute.
     */
    boolean restart = false;
    /**
     * Last range saved from the date dialog. An empty string means none was saved yet, and
     * selectDated then pre-fills its own defaults.
     */
    String getFromDate = "", getToDate = "";
    Context context = this;
    String emailid = "";
    String store = "";
    String userid = "";
    String currency = "";
    String format = "";
    String thoushand = "";
    String place = "";
    String dateformat = "";
    String logintype = "";
    String usercode = "";

    DataBaseHandler dataBaseHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportsalescustomernew);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        dataBaseHandler = new DataBaseHandler(getApplicationContext());
        // The field is replaced with whatever open() returns, so all later queries go through that
        // instance.
        dataBaseHandler = dataBaseHandler.open();
        rowInvoices = (TextView) findViewById(R.id.rowInvoices);
        rowInAmount = (TextView) findViewById(R.id.rowInAmount);
        rowCom = (TextView) findViewById(R.id.rowCom);

        pickDate = (ImageButton) findViewById(R.id.picdate);
        pickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDated();
            }
        });

        ImageButton saveimgsdsd =  findViewById(R.id.saveimgsdsd);
        saveimgsdsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without external storage permission the first tap only asks for it; the user
                // must tap again after granting it to take the screenshot.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    takeScreenshot();
                }
            }
        });

        listView = (ListView) findViewById(R.id.listinvoice);
        loadPreferences();


        // The default start is the current date minus one calendar month, with Calendar clamping
        // the day where needed, for example from a 31st to a 30th. The default end is today.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, -1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.MONTH, 0);
        Date currentLocalTime = calendar1.getTime();
        DateFormat todate = new SimpleDateFormat("yyyy-MM-dd");
        Date currentLocalTime1 = date.getTime();
        DateFormat fromdate = new SimpleDateFormat("yyyy-MM-dd");
        Fromdate = fromdate.format(currentLocalTime1);
         Todate = todate.format(currentLocalTime);
        final Calendar c = Calendar.getInstance();
        yy = c.get(Calendar.YEAR);
        mm = c.get(Calendar.MONTH);
        dd = c.get(Calendar.DAY_OF_MONTH);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // A new list is made on every resume, so rows from an earlier load never pile up; the
        // adapter created below and the task both work on this same list.
        rowItems = null;
        rowItems = new ArrayList<Commssion_model>();
        // execute returns at once and onPostExecute runs later on the main thread, so the adapter
        // is set up here with an empty list and is filled afterwards.
        Taskinvoicelist invoicelist = new Taskinvoicelist();
        invoicelist.execute();
        adapter = new ReportSalesbyCustomerAdapter(context,
                R.layout.row_report_salesbycustomer, rowItems);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // This runs before the task's onPostExecute clears restart, so the totals use the same
        // range as the list.
        setBottomRow();
    }

    private void loadPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        emailid = sp.getString("useremail", null);
        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);
        currency = sp.getString("currency", null);
        format = sp.getString("format", null);
        thoushand = sp.getString("thoushand", null);
        place = sp.getString("place", null);
        dateformat = sp.getString("dateformat", null);
        logintype = sp.getString("logintype", null);
        usercode = sp.getString("usercode", null);
    }

    /**
     * Fills the invoice count and total amount labels from the count query for the active range.
     * If the cursor is empty, the labels keep their previous text.
     */
    public void setBottomRow() {
        String totalInvoice = "";
        String pendingAmount = "";
        Cursor cursor1;
        if (restart == true) {
            cursor1 = dataBaseHandler.getSalesbyCustomerNewDateToCount(getFromDate, getToDate);
        } else {
            cursor1 = dataBaseHandler.getSalesbyCustomerNewDateToCount(Fromdate, Todate);
        }
        if (cursor1.getCount() != 0) {

            // Each pass overwrites the two values, so only the last row read is shown.
            for (int i = 0; i < cursor1.getCount(); i++) {
                totalInvoice = cursor1.getString(cursor1.getColumnIndex("TotInv"));
                pendingAmount = cursor1.getString(cursor1.getColumnIndex("TotAmo"));
                cursor1.moveToNext();
            }
            // A non-null amount is formatted with the stored number format, thousand separator and
            // decimal place settings, then prefixed with the currency.
            if(pendingAmount!=null){
                String numberformat=FormatList.numberformat(pendingAmount, format, thoushand , place);
                rowCom.setText(currency + " " + numberformat);}else {
                rowCom.setText(pendingAmount);
            }

            rowInvoices.setText(totalInvoice);
        }
    }

    /**
     * Builds and shows the range dialog. Its start and end text views hold the chosen dates as
     * "yyyy-MM-dd", and Save copies them into getFromDate/getToDate.
     */
    public void selectDated() {

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle("Pick Date");
        dialog.setContentView(R.layout.dialog_commission_date);
        restart = false;
        mPickDate = (LinearLayout) dialog.findViewById(R.id.startdate);
        endDate = (LinearLayout) dialog.findViewById(R.id.enddate);
        mDatestart = (TextView) dialog.findViewById(R.id.setStart);
        mDateend = (TextView) dialog.findViewById(R.id.setEnd);
        // The dialog's default start is today minus 30 days, which can differ by a day or so from
        // the one-month default used in onCreate.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        cal.add(Calendar.DAY_OF_YEAR, -30);
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.MONTH, 0);
        Date currentLocalTime = currentDate.getTime();
        DateFormat todate1 = new SimpleDateFormat("yyyy-MM-dd");
        Date currentLocalTime1 = cal.getTime();
        DateFormat fromdate1 = new SimpleDateFormat("yyyy-MM-dd");
        if (!getFromDate.equals("")) {
            mDatestart.setText(getFromDate);
        } else {
            mDatestart.setText(fromdate1.format(currentLocalTime1));
        }
        if (!getToDate.equals("")) {
            mDateend.setText(getToDate);
        } else {
            mDateend.setText(todate1.format(currentLocalTime));
        }


        // These fields become the starting date for the pickers, but onCreateDialog only reads
        // them when a picker is first created.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        c.get(Calendar.MONTH);
        LinearLayout saveimg = (LinearLayout) dialog.findViewById(R.id.saveimg);

        saveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting restart before calling onResume makes the reload run both queries on the
                // range just copied from the text views.
                restart = true;
                getFromDate = mDatestart.getText().toString();
                getToDate = mDateend.getText().toString();
                onResume();
                dialog.dismiss();
            }
        });
        mPickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog keeps the dialog it creates for each id, so onCreateDialog runs only
                // the first time and the picker afterwards opens on the last date set in it.
                showDialog(0);

            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(1);

            }
        });


        dialog.show();

    }

    /**
     * Id 0 creates the start-date picker and id 1 the end-date picker; any other id gets no
     * dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
                        mDay);
            case DATE_DIALOG_IDend:
                return new DatePickerDialog(this, mDateSetListenerend, mYear, mMonth,
                        mDay);

        }
        return null;
    }

    //    +++++++++++Get start date++++++++++++++++++++++
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Stores the chosen date in the shared mYear/mMonth/mDay fields, which the end-date
        // listener also writes, then shows it as the start date.
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mDay = dayOfMonth;
            mMonth = monthOfYear;
            updateDisplay();
        }
    };
    //    +++++++++++++++get End date+++++++++++++++++++++
    private DatePickerDialog.OnDateSetListener mDateSetListenerend = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplayend();
        }
    };

    //    +++++++++++++++++++++++display date++++++++++++++++++++++++++++
    private void updateDisplay() {
        // Writes the date as "yyyy-M-d" with a zero before a one-digit day or month. monthOfYear
        // is 0-based, so mMonth < 9 means month number 1 to 9. For example, mMonth 2 and mDay 5
        // become "03" and "05".
        if (mDay < 10) {


            // This text pads only the day; the check below replaces it when the month also needs
            // padding.
            mDatestart.setText(
                    new StringBuilder()
                            // Month is 0 based so add 1
                            .append(mYear).append("-").append(mMonth + 1).append("-").append("0")
                            .append(mDay));
            if (mMonth < 9) {
                mDatestart.setText(new StringBuilder().append(mYear).append("-").append("0")
                                // Month is 0 based so add 1
                                .append(mMonth + 1)

                                .append("-").append("0")
                                .append(mDay));

            }

        } else {
            if (mMonth < 9) {
                mDatestart.setText(new StringBuilder().append(mYear).append("-").append("0")
                                // Month is 0 based so add 1
                                .append(mMonth + 1).append("-").append(mDay));


            } else {
                mDatestart.setText(
                        new StringBuilder()
                                // Month is 0 based so add 1
                                .append(mYear).append("-").append(mMonth + 1).append("-").append(mDay));
            }
        }
    }

    //    ++++++++++++++++++++++++++display date end++++++++++++++++++++++++
    private void updateDisplayend() {
        // Same padding rules as updateDisplay, but the result goes to the end-date view.
        if (mDay < 10) {


            mDateend.setText(
                    new StringBuilder()
                            // Month is 0 based so add 1
                            .append(mYear).append("-").append(mMonth + 1).append("-").append("0")
                            .append(mDay));
            if (mMonth < 9) {
                mDateend.setText(new StringBuilder().append(mYear).append("-").append("0")
                                // Month is 0 based so add 1
                                .append(mMonth + 1)

                                .append("-").append("0")
                                .append(mDay));

            }

        } else {
            if (mMonth < 9) {
                mDateend.setText(new StringBuilder().append(mYear).append("-").append("0")
                                // Month is 0 based so add 1
                                .append(mMonth + 1).append("-").append(mDay));


            } else {
                mDateend.setText(
                        new StringBuilder()
                                // Month is 0 based so add 1
                                .append(mYear).append("-").append(mMonth + 1).append("-").append(mDay));
            }
        }
    }

    /**
     * Names the file from the current time, "yyyy-MM-dd HH-mm-ss", plus "CustomerSales.jpg",
     * captures the root view, writes it to the ScreenShots folder and opens the share flow. A
     * Throwable at any step is only printed, so no file is shared.
     */
    private void takeScreenshot() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String mFileName = simpleDateFormat.format(calendar.getTime());


        try {
            // Base64.DEFAULT puts line breaks in its output, so they are removed. If store or
            // userid is null, getBytes throws, and the catch below ends the screenshot.
            String stoid1 = store;
            String states = "UTF-8";
            byte[] data = stoid1.getBytes(states);
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            encStoreid = base64.replaceAll("\n","");
             String usid = userid;
            byte[] data1 = usid.getBytes(states);
            String base641 = Base64.encodeToString(data1, Base64.DEFAULT);
            encUserid = base641.replaceAll("\n","");
            // image naming and path

            File mPath = new File(getAlbumStorageDir("ScreenShots"), mFileName + "CustomerSales" + ".jpg");

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // createBitmap copies the drawing cache, so the bitmap stays valid after the cache is
            // turned off again.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            // Writes a JPEG at quality 100 and closes the stream before the file is passed on.
            FileOutputStream outputStream = new FileOutputStream(mPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            openScreenshot(mPath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the image with ACTION_SEND, along with a fixed HTML message body and the sales report
     * subject string.
     */
    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_EMAIL, "");
            share.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(" Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click. \n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote ."));
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.salesreport));
            share.setType("application/image");
            Uri att = FileProvider.getUriForFile(this, "com.teltelin.bahaquotespanish.provider", imageFile);
            share.putExtra(Intent.EXTRA_STREAM, att);
            startActivity(share);
        } else {
            final Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_EMAIL, "");
            share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote ."));
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.salesreport));
            share.setType("application/image");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(share);
        }
    }

    /**
     * Returns the album folder under the public "bahaquote" directory, creating it if needed.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the album directory under the public "/bahaquote/" directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                "/bahaquote/"), albumName);
        // mkdirs also returns false when the folder already exists, so this log line does not by
        // itself mean failure. The File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }


    /**
     * Loads the customer rows for the active range. doInBackground does no work, so the query and
     * the list filling all happen in onPostExecute on the main thread.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected String doInBackground(String... params) {
            // Returns the result field unchanged; onPostExecute does not use it.
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            try {
                // The range depends on restart, just as in setBottomRow.
                Cursor cursor2;
                if (restart == true) {
                    cursor2 = dataBaseHandler.getSalesbyCustomerNewDate(getFromDate, getToDate);
                } else {
                    cursor2 = dataBaseHandler.getSalesbyCustomerNewDate(Fromdate, Todate);
                }
                if (cursor2.getCount() != 0) {
                    // Walks the cursor row by row, adding one model per customer to rowItems, the
                    // list the adapter already holds.
                    for (int i = 0; i < cursor2.getCount(); i++) {
                        Commssion_model item = new Commssion_model();

                        String CompanyName = cursor2.getString(cursor2.getColumnIndex("CompanyName"));

                        String FirstName = cursor2.getString(cursor2.getColumnIndex("FirstName"));

                        String Totalinv = cursor2.getString(cursor2.getColumnIndex("totainv"));

                        String cusid = cursor2.getString(cursor2.getColumnIndex("CustId"));

                        String Total = cursor2.getString(cursor2.getColumnIndex("Total"));

                        String numberformat11= FormatList.numberformat(Total, format, thoushand , place);
                        // Uses the company name when there is one, otherwise the first name.
                        if (CompanyName != null) {
                            item.setComUserName(CompanyName);
                        } else {
                            item.setComUserName(FirstName);
                        }
                        // The Commssion_model setters are reused for this report: invoice count,
                        // formatted total and customer id go into ComTotInv, ComTotCommission and
                        // ComQuoteID, and the two unused fields are set to null.
                        item.setComTotInv(Totalinv);
                        item.setComTotInvAmt(null);
                        item.setComTotCommission(numberformat11);
                        item.setComQuoteID(cusid);
                        item.setComUserID(null);
                        rowItems.add(item);
                        cursor2.moveToNext();
                    }
                    // Setting the adapter again makes the ListView redraw with the rows just
                    // added.
                    listView.setAdapter(adapter);
                } else {
                    // An empty result shows a "no record found" toast, and the list stays empty.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.norecordfound)
                            , Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Clearing the flag here means a later onResume, such as after returning from the
            // share screen, goes back to the default range unless Save is pressed again.
            restart = false;
        }

    }

    //    +++++++++++++++++++++++++++++Home button+++++++++++++++++++++++++++++++++
    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up button closes this screen.
        switch (item.getItemId()) {

            case android.R.id.home:

                finish();

                return true;


            default:

                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * Base64 forms of the store and user ids, set by takeScreenshot.
     */
    String encStoreid,encUserid;
    /**
     * Rows shown in the list, replaced on each onResume and filled by Taskinvoicelist.
     */
    List<Commssion_model> rowItems;
    String result;
}
