/*
 * Shows one creator's quotes and their commission in a list, optionally limited to a range of
 * sales order dates, and can save the whole screen as a JPEG and send it. onCreate opens the
 * database, reads the stored preferences and sets a default six-month window. Each onResume starts
 * Taskinvoicelist with a fresh row list and adapter, and its onPostExecute queries the database
 * and fills the list. The date dialog sets restart and the range before calling onResume, and
 * onPostExecute clears them after one load, so a picked range applies to a single reload. The save
 * button captures the window, writes it under the public storage folder and sends it with a report
 * link built from the Base64-encoded store and user ids.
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

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserIndividualReport extends AppCompatActivity {
    ListView listView;
    TextView rowCom,rowInvoices,rowInAmount;
    List<Commssion_model> rowItems;
    UserIndividualAdapter adapter;
    ImageButton pickDate;

    /**
     * Ids for the managed date pickers, one for the start date and one for the end date, routed by
     * onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_IDend = 1;
    private TextView mDatestart,mDateend;
    /**
     * Shared by both pickers: each pick overwrites these three fields before the matching display
     * method formats them.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int dd,mm,yy;
    private LinearLayout mPickDate,endDate;
    StringBuilder stringBuilderfrom = new StringBuilder();
    StringBuilder stringBuilderto = new StringBuilder();
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    MyApp app=MyApp.getInstance();
    /**
     * True only from the dialog's save tap until the end of the next onPostExecute; it selects the
     * range query there and the picked range in setBottomRow.
     */
    boolean restart=false;
    /**
     * Range copied from the dialog's text views; emptied again when the dialog opens and after
     * each load.
     */
    String getFromDate="",getToDate="";
    Context context;
    /**
     * Fromdate and Todate hold the default window as yyyy-MM-dd; encStoreid and encUserid are
     * filled by takeScreenshot and read by openScreenshot, so they must be set before the share
     * intent is built.
     */
    String Fromdate,Todate,encStoreid,encUserid;
    // Main Database Object
    DataBaseHandler dataBaseHandler;
    String createdby,result;
    /**
     * Each value is null when its preference key has not been stored.
     */
    String emailid="",store="",userid="",currency="",format="",thoushand="",place="",dateformat="",logintype="",usercode="";

    public UserIndividualReport() {
        // The activity is its own context, which onResume hands to the adapter.
        context = this;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_individual_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The creator id from the launching intent is the filter for both commission queries in
        // onPostExecute.
        createdby = getIntent().getStringExtra("Creteby");
        // Databasecode
        dataBaseHandler = new DataBaseHandler(getApplicationContext());
        // Create or Open the Existing Database
        dataBaseHandler = dataBaseHandler.open();
        ImageButton savebtn2 = (ImageButton) findViewById(R.id.saveimgsdsd);
        savebtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the permission is missing this tap only asks for it; no screenshot is taken
                // until the button is tapped again.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    takeScreenshot();
                }
            }
        });

        listView = (ListView) findViewById(R.id.listinvoice);
        loadPreferences();
        Calendar cal2 = Calendar.getInstance();
        // Start of the default window is six months before today and its end is today;
        // setBottomRow uses this pair when no range was picked.
        cal2.add(Calendar.MONTH, -6);
        Calendar cal4 = Calendar.getInstance();
        cal4.add(Calendar.MONTH, 0);


        Date dated = cal4.getTime();

        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");

        Date dated2 = cal2.getTime();

        SimpleDateFormat df22 = new SimpleDateFormat("yyyy-MM-dd");

        Fromdate = df22.format(dated2);
        Todate = df2.format(dated);
        Calendar c2 = Calendar.getInstance();
        yy=c2.get(Calendar.YEAR);
        mm=c2.get(Calendar.MONTH);
        dd=c2.get(Calendar.DAY_OF_MONTH);


    }

    @Override
    protected void onResume() {
        super.onResume();
        rowItems = null;
        // A new list and a new adapter on every resume keep rows from an earlier load out of the
        // reloaded list.
        rowItems = new ArrayList<Commssion_model>();
        // onPostExecute is posted to the main thread, so it cannot run until this method returns;
        // the adapter assigned below is therefore in place before rows are added and the adapter
        // is set on the list.
        new Taskinvoicelist().execute();
        adapter = new UserIndividualAdapter(context,
                R.layout.commission_row, rowItems);
        adapter.notifyDataSetChanged();



    }
    private void loadPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        emailid = sp.getString("useremail", null);
        store = sp.getString("storeid", null);
        userid= sp.getString("userid", null);
        currency=sp.getString("currency",null);
        format=sp.getString("format",null);
        thoushand=sp.getString("thoushand",null);
        place=sp.getString("place",null);
        dateformat=sp.getString("dateformat",null);
        logintype=sp.getString("logintype",null);
        usercode=sp.getString("usercode",null);

    }
    // Shows the expense total in the bottom row
    public void setBottomRow() {
        // The cursor comes from the picked range when restart is set, otherwise from the default
        // six-month window.
        Cursor cursor = null;String amt="";
        if(restart) {
            cursor = dataBaseHandler.getExpenseDateNewTotal(getFromDate, getToDate);

            if (cursor.getCount() != 0) {
                // Each pass overwrites amt, so the label ends up showing the GTotal of the last
                // row read.
                for (int i = 0; i < cursor.getCount(); i++) {
                    String countamt = cursor.getString(cursor.getColumnIndex("GTotal"));

                    amt = countamt;
                    cursor.moveToNext();
                }
                // A null total is shown as-is, without the currency prefix.
                if (amt != null) {
                    rowInAmount.setText(currency + " " + amt);
                } else {
                    rowInAmount.setText(amt);
                }
            }
        }
        else {
            cursor = dataBaseHandler.getExpenseDateNewTotal(Fromdate, Todate);
            if (cursor.getCount() != 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    String countamt = cursor.getString(cursor.getColumnIndex("GTotal"));
                    amt = countamt;
                    cursor.moveToNext();
                }
                if (amt != null) {
                    rowInAmount.setText(currency + " " + amt);
                } else {
                    rowInAmount.setText(amt);
                }

            }
        }
    }

    // Shows a dialog to pick a start and end date
    public void selectDated() {

        final Dialog dialog = new Dialog(this);

        // Window attributes are set before the content so the dialog opens centred, sized to its
        // content and with its own animation.
        dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
        Window window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setTitle("Pick Date");
        dialog.setContentView(R.layout.dialog_commission_date);
        // Opening the dialog discards any range left from an earlier pick.
        restart = false;
        getFromDate="";
        getToDate="";

        mPickDate = (LinearLayout) dialog.findViewById(R.id.startdate);
        endDate=(LinearLayout)dialog.findViewById(R.id.enddate);

        mDatestart = (TextView) dialog.findViewById(R.id.setStart);
        mDateend=(TextView)dialog.findViewById(R.id.setEnd);
        Calendar cal2 = Calendar.getInstance();
        cal2.add(Calendar.MONTH, 0);
        Calendar cal4 = Calendar.getInstance();
        cal4.add(Calendar.MONTH, 0);

        Date dated = cal4.getTime();

        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");

        Date dated2 = cal2.getTime();

        SimpleDateFormat df22 = new SimpleDateFormat("yyyy-MM-dd");
        // Both date fields start at today's date in yyyy-MM-dd, so saving without picking loads
        // just today's orders.
        mDatestart.setText(df22.format(dated2));
        mDateend.setText(df2.format(dated));
        // get the current date
        Calendar c = Calendar.getInstance();
        // Seeds the pickers with today, which onCreateDialog uses when it builds each picker.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        int ffmonth=c.get(Calendar.MONTH);

        LinearLayout savedatebtn = (LinearLayout) dialog.findViewById(R.id.saveimg);
        savedatebtn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The range has to be stored and restart set before onResume runs, because
                // Taskinvoicelist reads them to choose the range query.
                restart = true;

                getFromDate=mDatestart.getText().toString();

                getToDate=mDateend.getText().toString();

                // Calling onResume directly reruns the load without leaving the activity.
                onResume();

                dialog.dismiss();

            }

        });
        mPickDate.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // showDialog routes the id to onCreateDialog, which builds the start-date picker.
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


    @Override

    protected Dialog onCreateDialog(int id) {

        // showDialog calls this only the first time for each id and reuses that dialog later, so
        // each picker keeps the start date current when it was first built.
        switch (id) {

            case DATE_DIALOG_ID:

                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,mDay);

            case DATE_DIALOG_IDend:

                return new DatePickerDialog(this, mDateSetListenerend, mYear, mMonth,mDay);

        }

        return null;

    }



    /**
     * Stores the picked start date in the shared fields and writes it into the start text view.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {



        public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {

            mYear = year;

            mDay = dayOfMonth;

            mMonth = monthOfYear;

            updateDisplay();


        }

    };

    private DatePickerDialog.OnDateSetListener mDateSetListenerend = new DatePickerDialog.OnDateSetListener() {



        public void onDateSet(DatePicker view, int year,

                              int monthOfYear, int dayOfMonth) {

            mYear = year;

            mMonth = monthOfYear;

            mDay = dayOfMonth;

            updateDisplayend();


        }

    };

    private void updateDisplay() {
        // Day and month below ten get a leading zero: for monthOfYear 2 and day 5 the first branch
        // writes mYear-3-05, then the month check overwrites it with mYear-03-05; every form ends
        // in a space.
        if(mDay<10) {
            mDatestart.setText(new StringBuilder()

                    // Month is 0 based so add 1

                    .append(mYear).append("-").append(mMonth + 1).append("-")

                    .append("0").append(mDay).append(" "));
            if(mMonth<9) {
                mDatestart.setText(new StringBuilder()

                        // Month is 0 based so add 1

                        .append(mYear).append("-").append("0").append(mMonth + 1).append("-")

                        .append("0").append(mDay).append(" "));

            }
        }
        else{
            if(mMonth<9) {

                mDatestart.setText(new StringBuilder()

                        // Month is 0 based so add 1

                        .append(mYear).append("-").append("0").append(mMonth + 1).append("-")

                        .append(mDay).append(" "));
            }
            else {
                mDatestart.setText(new StringBuilder()

                        // Month is 0 based so add 1

                        .append(mYear).append("-").append(mMonth + 1).append("-")

                        .append(mDay).append(" "));
            }
        }
    }
    /**
     * Same padding rules as updateDisplay, written into the end date text view.
     */
    private void updateDisplayend() {
        if(mDay<10) {
            mDateend.setText(new StringBuilder()

                    // Month is 0 based so add 1

                    .append(mYear).append("-").append(+(mMonth + 1)).append("-")

                    .append("0").append(mDay).append(" "));

            if(mMonth<9) {

                mDateend.setText(new StringBuilder()

                        // Month is 0 based so add 1

                        .append(mYear).append("-").append("0").append(mMonth + 1).append("-")

                        .append("0").append(mDay).append(" "));

            }

        }
        else {
            if(mMonth<9) {
                mDateend.setText(new StringBuilder()

                        // Month is 0 based so add 1

                        .append(mYear).append("-").append("0").append(mMonth + 1).append("-")

                        .append(mDay).append(" "));
            }
            else {
                mDateend.setText(new StringBuilder()

                        // Month is 0 based so add 1

                        .append(mYear).append("-").append(mMonth + 1).append("-")

                        .append(mDay).append(" "));
            }
        }

    }

    // Background Process or Thread for Commission List
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {

        /**
         * No work is done off the main thread; all database reads for the list happen in
         * onPostExecute.
         */
        protected String doInBackground(String... aurl) {

            return result;
        }

        protected void onProgressUpdate(Integer... values) {
        }

        protected void onPostExecute(String result) {
            System.out.println("onpost");

            try {
                Cursor cursor = null;
                // When restart is true only the quotes whose sales order date lies in the range
                // picked in the dialog are loaded.
                if(restart) {
                    // The substr calls take characters 7 onward, 1–2 and 4–5 of SalesOrderDate and
                    // join them as year-month-day, so a value stored month, day, year with
                    // one-character separators compares as a date; because the QuoteID match sits
                    // in WHERE, only quotes with a UserCommission row are returned.
                    cursor = dataBaseHandler.getDatabaseInstance().rawQuery("SELECT sales.QuoteID,sales.SyncType,sales.QuoteNo,sales.OrderNo,sales.CreateDate,usercom.TotalCommission from  salesquotes as sales left join  UserCommission  as usercom where  sales.CreatedBy=? and sales.isDeleted='false' and sales.QuoteID=usercom.QuoteId and substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE(?) AND DATE(?)", new String[]{String.valueOf(createdby), getFromDate, getToDate});
                    cursor.moveToFirst();
                }
                else {
                    // Without a range, the quotes returned by getCommissionByQID for the creator
                    // are loaded with no date filter.
                    cursor = dataBaseHandler.getCommissionByQID(createdby);
                }

                // An empty result adds no rows and leaves whatever adapter the list already had.
                if (cursor.getCount() != 0) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        Commssion_model commssion_model = new Commssion_model();
                        String invoiceno = cursor.getString(cursor.getColumnIndex("OrderNo"));
                        String invoicedate = cursor.getString(cursor.getColumnIndex("CreateDate"));

                        String quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        String quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                        String totalComm = cursor.getString(cursor.getColumnIndex("TotalCommission"));
                        // Commission is reformatted with the stored number format, thousands
                        // separator and decimal places before it is shown.
                        String newtotalpaidamount = FormatList.numberformat(
                                totalComm, format,
                                thoushand, place);

                        // OrderNo goes in as the status code, QuoteNo as the invoice line and
                        // CreateDate as the date line that the adapter displays.
                        commssion_model.setComUserName(invoiceno);
                        commssion_model.setComTotInv(quoteno);
                        commssion_model.setComTotInvAmt(invoicedate);
                        commssion_model.setComTotCommission(newtotalpaidamount);
                        commssion_model.setComQuoteID(quoteid);
                        commssion_model.setComUserID(null);
                        rowItems.add(commssion_model);
                        cursor.moveToNext();
                    }

                    // The adapter is attached only after every row is in its list, so the first
                    // draw shows the complete result.
                    listView.setAdapter(adapter);
                }

            }
            catch (Exception e){
                // Any failure during the query or the row mapping is printed, and the rows added
                // up to that point stay in the list.
                e.printStackTrace();
            }
            // The reset sits after the try/catch, so it runs even when loading failed and the next
            // resume falls back to the unfiltered query.
            restart = false;
            getFromDate="";
            getToDate="";
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void takeScreenshot() {

        Calendar cal = Calendar.getInstance();
        // Second-level timestamp keeps one capture from overwriting an earlier file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String date = sdf.format(cal.getTime());
        try {
            // A store or user id missing from preferences makes getBytes throw, which the
            // Throwable catch absorbs, so no file is written or sent.
            byte[] toEncodeStoreid = store.getBytes("UTF-8");
            encStoreid = Base64.encodeToString(toEncodeStoreid, Base64.DEFAULT);
            // Base64.DEFAULT inserts line breaks; removing them keeps each id usable as a single
            // query value in the report link.
            encStoreid = encStoreid.replaceAll("\n", "");

            byte[] toEncodeUserid = userid.getBytes("UTF-8");
            encUserid = Base64.encodeToString(toEncodeUserid, Base64.DEFAULT);
            encUserid = encUserid.replaceAll("\n", "");

            // The HH-mm-ss timestamp ends up in the file name.
            File fileWithinMyDir = new File(getAlbumStorageDir("ScreenShots"),date+"Report_Expense.jpg");

            View rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            // The cache bitmap is copied before the cache is disabled, since disabling it discards
            // the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            FileOutputStream fileOutputStream = new FileOutputStream(
                    fileWithinMyDir);

            // JPEG quality 100 keeps the report text legible.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();

            // Runs only after the stream is flushed and closed, so the shared file is complete.
            openScreenshot(fileWithinMyDir);
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);

        // From Lollipop on, the report link is appended as plain text after the HTML body; below
        // it, the link is an anchor inside the HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String text = " Dear Member,<br> <br>  "
                    + "Please find your requested Report as attachment.<br>"
                    + "You can view this report in web browser and access other report in just one click. " + "\n"
                    + " <br> <br> You can also visit the our website with same username and password."
                    + "<br> <br>Thanks <br>Ledgerly .";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.putExtra(
                    android.content.Intent.EXTRA_EMAIL, "");
            shareIntent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    Html.fromHtml(text)

                            + "\n \nClick here for more Reports  http://www.ledgerly.example/Reports/GraphReport/DashBoard.aspx?q="
                            + encStoreid + "&p=" + encUserid);
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.expensereport));
            shareIntent.setType("application/image");

            // The attachment is a file URI for the saved JPEG, sent with the generic
            // application/image type.
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(shareIntent);
        }
        else {
            String text = " Dear Member,<br> <br>  "
                    + "Please find your requested Report as attachment.<br>"
                    + "You can view this report in web browser and access other report in just one click.  "
                    + "<a href=\"http://www.ledgerly.example/Reports/GraphReport/DashBoard.aspx?q="
                    + encStoreid
                    + "&p="
                    + encUserid
                    + "\">"
                    + "Please click on this link to view other report.</a>" + " \n"
                    + " <br> <br> You can also visit the our website with same username and password."
                    + "<br> <br>Thanks <br>Ledgerly .";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.putExtra(
                    android.content.Intent.EXTRA_EMAIL, "");
            shareIntent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    Html.fromHtml(text));
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.expensereport));
            shareIntent.setType("application/image");

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(shareIntent);
        }

    }

    public File getAlbumStorageDir(String albumName) {
        // Directory under the public external storage
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        // mkdirs also returns false when the folder already exists, so the log line does not
        // always mean failure; the path is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }
}
