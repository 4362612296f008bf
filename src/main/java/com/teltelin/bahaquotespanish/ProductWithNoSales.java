/*
 * Lists products with no sales in a date range, read from the local database through
 * DataBaseHandler, and shares a screenshot of the report. Each onResume rebuilds the list: an
 * AsyncTask fills rowItems from getProductWithNoSales in onPostExecute, while setBottomRow writes
 * the total from getProductNoSalesCount into rowCom. The date dialog stores a chosen range in
 * getFromDate and getToDate, sets restart and calls onResume. While restart is set, both queries
 * use that range instead of the last-month default from onCreate, and it is cleared once the list
 * loads. The share button writes the window to a JPEG and passes it to a send intent.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProductWithNoSales extends AppCompatActivity
{
    /**
     * Rows for the adapter. onResume replaces this with a new empty list before starting the task
     * and building the adapter, so the adapter and onPostExecute work on the same list.
     */
    List<Commssion_model> rowItems;
    ReportSalesAdapterNew adapter;
    String result;
    ListView listView;
    ImageButton pickDate;
    StringBuilder stringBuilderfrom = new StringBuilder();
    StringBuilder stringBuilderto = new StringBuilder();
    MyApp app = MyApp.getInstance();
    private LinearLayout mPickDate, endDate;
    private TextView mDatestart, mDateend;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int yy, mm, dd;

    /**
     * Ids passed to showDialog; onCreateDialog maps 0 to the start-date picker and 1 to the
     * end-date picker.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_IDend = 1;

    DataBaseHandler dataBaseHandler;
    /**
     * Default range in yyyy-MM-dd, set once in onCreate: Fromdate is one calendar month before
     * today and Todate is today.
     */
    String Fromdate, Todate;
    TextView rowCom, rowInvoices, rowInAmount;
    /**
     * True only from the dialog's save button until the end of the next onPostExecute; while set,
     * both queries use getFromDate and getToDate instead of Fromdate and Todate.
     */
    boolean restart = false;
    /**
     * The range last saved from the date dialog. They stay empty until a save, and while empty,
     * selectDated fills its fields with its own defaults; they keep their values after restart is
     * cleared, so the dialog reopens with them.
     */
    String getFromDate = "", getToDate = "";
    Context context = this;
    String encStoreid, encUserid;

    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    String emailid = "", store = "", userid = "", currency = "", format = "",
            thoushand = "", place = "", dateformat = "", logintype = "", usercode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_with_no_sales);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The handler is opened once here and then used by both queries on every resume.
        dataBaseHandler = new DataBaseHandler(getApplicationContext());
        dataBaseHandler = dataBaseHandler.open();

        rowCom=(TextView)findViewById(R.id. rowCom);
        pickDate = (ImageButton) findViewById(R.id.picdate);
        pickDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectDated();
            }
        });

        listView=(ListView)findViewById(R.id.listinvoice);
        loadPreferences();

        // One month back from now; Calendar.add clamps the day, so the 31st of a month that
        // follows a 30-day month becomes the 30th.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        Date earliestDate = c.getTime();
        SimpleDateFormat todate=new SimpleDateFormat("yyyy-MM-dd");
        Date fm = cal.getTime();
        SimpleDateFormat fromdate=new SimpleDateFormat("yyyy-MM-dd");
        Fromdate=fromdate.format(fm);
        Todate=todate.format(earliestDate);

        ImageButton saveimg = (ImageButton)findViewById(R.id.saveimgsdsd);
        saveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission this branch only requests it and does not capture;
                // the capture happens on a later tap once it is granted.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    takeScreenshot();
                }
            }
        });
        final Calendar c1 = Calendar.getInstance();
        yy = c1.get(Calendar.YEAR);
        mm = c1.get(Calendar.MONTH);
        dd = c1.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onResume is called by the system and also directly from the date dialog's save button,
        // so each run discards the old rows and starts over.
        rowItems = null;
        rowItems = new ArrayList<Commssion_model>();
        // execute() returns at once; the rows arrive later in onPostExecute on the UI thread,
        // after the adapter below is already set, so the list is filled in place.
        new Taskinvoicelist().execute();
        adapter = new ReportSalesAdapterNew(context,R.layout.row_salesproduct_new, rowItems);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Runs before onPostExecute, so it still sees restart as set by the dialog and queries the
        // same range as the list.
        setBottomRow();
    }
    /**
     * Reads the login and formatting settings; a missing key gives null. In this class only store
     * and userid are read back, by takeScreenshot.
     */
    private void loadPreferences()
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        emailid = settings.getString("useremail", null);
        store   = settings.getString("storeid", null);
        userid  = settings.getString("userid", null);
        currency= settings.getString("currency", null);
        format  = settings.getString("format", null);
        thoushand = settings.getString("thoushand", null);
        place   = settings.getString("place", null);
        dateformat = settings.getString("dateformat", null);
        logintype = settings.getString("logintype", null);
        usercode = settings.getString("usercode", null);
    }
    /**
     * Shows the count from getProductNoSalesCount in rowCom. The loop reads the totnosale column
     * and steps the cursor once per row, so the value kept is the one read on the last pass; both
     * branches set the same text, and an empty cursor leaves rowCom unchanged.
     */
    public void setBottomRow()
    {
        String cominvamt = "";
        Cursor cursor =null;
        if(restart){
            cursor = dataBaseHandler.getProductNoSalesCount(getFromDate, getToDate);
        }else{
            cursor = dataBaseHandler.getProductNoSalesCount(Fromdate, Todate);
        }
        if (cursor.getCount() != 0)
        {
            for (int j = 0; j < cursor.getCount(); j++)
            {
                cominvamt = cursor.getString(cursor.getColumnIndex("totnosale"));
                cursor.moveToNext();
            }
            if (cominvamt != null)
            {
                rowCom.setText(cominvamt);
            }
            else
            {
                rowCom.setText(cominvamt);
            }
        }
    }


    /**
     * doInBackground does no work and returns the result field; all querying happens in
     * onPostExecute on the UI thread.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String>
    {
        @Override
        protected String doInBackground(String... arg0)
        {
            return result;
        }
        @Override
        protected void onProgressUpdate(Integer... values){}
        @Override
        protected void onPostExecute(String result)
        {
            System.out.println("onpost");
            try
            {
                // The range is chosen from restart the same way as in setBottomRow.
                Cursor cursor=null;
                if(restart){
                    cursor = dataBaseHandler.getProductWithNoSales(getFromDate, getToDate);
                }else{
                    cursor = dataBaseHandler.getProductWithNoSales(Fromdate, Todate);
                }
                if (cursor.getCount() != 0)
                {
                    for (int i = 0; i < cursor.getCount(); i++)
                    {
                        // Columns map onto the model's setters: name to ComUserName, Date to
                        // ComTotInv, Status to ComTotCommission and username to ComTotInvAmt.
                        Commssion_model item = new Commssion_model();

                        String getstaffname = cursor.getString(cursor.getColumnIndex("name"));
                        String getcomdt = cursor.getString(cursor.getColumnIndex("Date"));
                        String getstatusinvoice = cursor.getString(cursor.getColumnIndex("Status"));
                        String getcreatedby = cursor.getString(cursor.getColumnIndex("username"));
                        // A null or empty username is shown as SuperAdmin.
                        if (getcreatedby != null) {
                            if (!getcreatedby.equals("")) {
                                item.setComTotInvAmt(getcreatedby);
                            } else {
                                item.setComTotInvAmt("SuperAdmin");
                            }
                        } else {
                            item.setComTotInvAmt("SuperAdmin");
                        }

                        item.setComUserName(getstaffname);
                        item.setComTotInv(getcomdt);
                        item.setComTotCommission(getstatusinvoice);
                        item.setComQuoteID(null);
                        item.setComUserID(null);
                        rowItems.add(item);
                        cursor.moveToNext();
                    }
                    // Setting the adapter again makes the ListView redraw with the rows just
                    // appended.
                    listView.setAdapter(adapter);

                }
                else
                {
                    // Zero rows only show a toast, and the list stays empty.
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.norecordfound),
                            Toast.LENGTH_LONG).show();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();}
            // Cleared even after an exception, so a later onResume from the system goes back to
            // Fromdate and Todate.
            restart = false;
        }
    }

    /**
     * Opens the range dialog. restart is cleared so nothing reloads with a new range until save is
     * tapped. The fields start from the last saved range, or else from today minus 30 days and
     * today, a window that can differ by a day or so from the one-month default set in onCreate.
     */
    public void selectDated()
    {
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
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        cal.add(Calendar.DAY_OF_YEAR, -30);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        Date earliestDate = c.getTime();
        SimpleDateFormat todate=new SimpleDateFormat("yyyy-MM-dd");
        Date fm = cal.getTime();
        SimpleDateFormat fromdate=new SimpleDateFormat("yyyy-MM-dd");
        if(!getFromDate.equals("")){mDatestart.setText(getFromDate);}else{mDatestart.setText(fromdate.format(fm));}
        if(!getToDate.equals("")){mDateend.setText(getToDate);}else{mDateend.setText(todate.format(earliestDate));}
        final Calendar c1 = Calendar.getInstance();
        // Both pickers open on these shared fields, which the date listeners overwrite. showDialog
        // creates each managed dialog once per id and reuses it, so a picker's starting date is
        // whatever these fields held when it was first shown.
        mYear = c1.get(Calendar.YEAR);
        mMonth = c1.get(Calendar.MONTH);
        mDay = c1.get(Calendar.DAY_OF_MONTH);
        int monthq = c1.get(Calendar.MONTH);
        LinearLayout saveimg = (LinearLayout) dialog.findViewById(R.id.saveimg);
        saveimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Save copies the text both fields show, sets restart and reloads through onResume
                // before closing the dialog.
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
                showDialog(DATE_DIALOG_ID);

            }
        });

        endDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_IDend);

            }
        });

        dialog.show();

    }
    /**
     * Only ids 0 and 1 get a picker; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog pickerDialog = null;
        switch (id) {
            case DATE_DIALOG_ID:
                pickerDialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                return pickerDialog;
            case DATE_DIALOG_IDend:
                pickerDialog = new DatePickerDialog(this, mDateSetListenerend, mYear, mMonth, mDay);
                return pickerDialog;
        }
        return null;
    }
    /**
     * Start picker result: the picked date goes into the shared fields, then is formatted into
     * mDatestart.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mDay = dayOfMonth;
            mMonth = monthOfYear;
            updateDisplay();
        }
    };
    private DatePickerDialog.OnDateSetListener mDateSetListenerend = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplayend();
        }
    };
    /**
     * Writes mYear, mMonth and mDay to mDatestart as yyyy-MM-dd. mMonth is zero-based, so mMonth <
     * 9 means a one-digit month after adding 1. A day under 10 first writes an unpadded month,
     * then rewrites with both padded if the month is also short; e.g. mMonth 2 and mDay 5 give the
     * year then -03-05, while mMonth 10 and mDay 5 give -11-05.
     */
    private void updateDisplay()
    {
        if (mDay < 10)
        {
            mDatestart.setText( new StringBuilder().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay));
            if (mMonth < 9)
            {
                mDatestart.setText( new StringBuilder().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append("0").append(mDay));
            }
        }
        else if (mMonth < 9)
        {
            mDatestart.setText( new StringBuilder().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append(mDay));
        }
        else
        {
            mDatestart.setText( new StringBuilder().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay));
        }
    }
    /**
     * Same padding rules as updateDisplay, written to mDateend.
     */
    private void updateDisplayend()
    {
        if (mDay < 10) {
            mDateend.setText( new StringBuilder().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay));
            if (mMonth < 9) {
                mDateend.setText( new StringBuilder().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append("0").append(mDay));
            }

        } else if (mMonth < 9) {
            mDateend.setText( new StringBuilder().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append(mDay));
        } else {
            mDateend.setText( new StringBuilder().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay));

        }
    }
    /**
     * The toolbar's up arrow closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Saves the whole window as a JPEG in the ScreenShots folder and opens the share step. Any
     * failure, such as low memory or a file error, is printed and ends the capture with no message
     * to the user.
     */
    private void takeScreenshot() {
        // The timestamp becomes part of the file name, so two captures in the same second
        // overwrite each other. The time parts are separated by hyphens, not colons.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String gmtTime = gmtDateFormat.format(cal.getTime());
        try {
            // store and userid come from preferences and may be null, in which case getBytes
            // throws and the catch below ends the capture.
            encStoreid = Base64.encodeToString(store.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            encUserid = Base64.encodeToString(userid.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            File file = new File(getAlbumStorageDir("ScreenShots"), gmtTime + "Sales_ByProduct.jpg");

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache holds the rendered view only while enabled, so the bitmap is made
            // from it before it is turned off.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            FileOutputStream outputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
            // file is shared.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            openScreenshot(file);
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
    }

    /**
     * Shares the image with ACTION_SEND, with the subject from R.string.productreport and an HTML
     * body turned into styled text.
     */
    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        Uri uri = Uri.fromFile(imageFile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            String pdfMsg = "";
            waIntent.putExtra(Intent.EXTRA_EMAIL, "");
            waIntent.putExtra(Intent.EXTRA_TEXT, pdfMsg + Html.fromHtml(" Dear Member,<br> <br>  Please find your requested " +
                    "Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote ."));
            waIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.productreport));
            waIntent.setType("application/image");
            waIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,"com.teltelin.bahaquotespanish.provider", imageFile));
            startActivity(waIntent);
        } else {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.putExtra(Intent.EXTRA_EMAIL, "");
            waIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(" Dear Member,<br> <br>  Please find your requested " +
                    "Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote ."));
            waIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.productreport));
            waIntent.setType("application/image");
            waIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(waIntent);
        }
    }

    /**
     * Returns the album folder under the public bahaquote directory. mkdirs also returns false
     * when the folder already exists, so the log line appears on every call after the first while
     * the path is still returned; if the folder really cannot be made, the later FileOutputStream
     * fails inside takeScreenshot's catch.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the app's directory in public external storage.
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }
}
