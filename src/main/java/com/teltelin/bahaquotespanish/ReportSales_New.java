/*
 * Lists sales invoices and their totals for a date range read from the local SQLite database, and
 * lets the user change the range, share a screenshot of the screen, or export the rows to a CSV
 * file. onCreate sets a default range from one month ago to today, and every onResume rebuilds the
 * list through Taskinvoicelist and fills the three total fields through setBottomRow. The range
 * dialog in selectDated stores its dates in getFromDate and getToDate, sets restart and calls
 * onResume directly, so both queries use the chosen range for that pass until Taskinvoicelist
 * clears restart. Screenshots are saved under public external storage and handed to a share
 * intent, while ExportDatabaseCSVTask runs its own query on the shared database handle and writes
 * ReportSales.csv.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.opencsv.CSVWriter;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportSales_New extends AppCompatActivity {

    ListView listView;
    String result;
    /**
     * Backing list for the adapter; replaced by a new empty list on every onResume and filled
     * later by Taskinvoicelist.onPostExecute.
     */
    List<Report_sales_model> rowItems;
    ReportSalesNewAdapter adapter;
    TextView rowInvoices, rowInAmount, rowCom;


    /**
     * Ids passed to showDialog and matched in onCreateDialog: 0 opens the start-date picker and 1
     * the end-date picker.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_IDend = 1;

    ImageButton pickDate;
    ImageButton viewgraph;
    private TextView mDatestart, mDateend;
    private LinearLayout mPickDate, endDate;

    StringBuilder stringBuilderfrom = new StringBuilder();
    StringBuilder stringBuilderto = new StringBuilder();
    MyApp app = MyApp.getInstance();
    /**
     * True only from saving the range dialog until the end of the next
     * Taskinvoicelist.onPostExecute; while true, the list query and the totals query use
     * getFromDate and getToDate instead of Fromdate and Todate.
     */
    boolean restart = false;
    /**
     * Date last picked in either picker, with the month zero-based as Calendar and DatePicker give
     * it; both pickers share these fields, and selectDated resets them to today.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int yy, mm, dd;
    /**
     * getFromDate and getToDate stay empty until the range dialog is saved; Fromdate and Todate
     * hold the yyyy-MM-dd default range set in onCreate.
     */
    String getFromDate = "", getToDate = "", Fromdate, Todate;
    Context context = this;
    SQLiteDatabase db = null;
    DataBaseHandler dataBaseHandler;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    /**
     * Filled by loadPreferences; each one is null when its key is missing from the default shared
     * preferences.
     */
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
    String encStoreid, encUserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_sales_new);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The handler is replaced by what open() returns, and db is taken from that opened
        // instance for the raw query in the CSV export.
        dataBaseHandler = new DataBaseHandler(getApplicationContext());
        dataBaseHandler = dataBaseHandler.open();
        db = dataBaseHandler.getDatabaseInstance();
        rowInvoices = findViewById(R.id.rowrec);
        rowInAmount = findViewById(R.id.rowbal);
        rowCom = findViewById(R.id.rowtot);
        pickDate = findViewById(R.id.picdate);
        viewgraph = findViewById(R.id.viewgraph);
        // Opens the monthly chart screen with the store and user ids from preferences, which may
        // be null.
        viewgraph.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), LineCharMonthly.class);
                i.putExtra("storeid", store);
                i.putExtra("userid", userid);
                startActivity(i);
            }
        });
        pickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDated();
            }
        });

        ImageButton saveImg = findViewById(R.id.saveimgsdsd);
        saveImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Without storage permission a tap only requests it; the screenshot is taken on a
                // later tap once the permission is held.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {

                    takeScreenshot();
                }
            }
        });
        listView = findViewById(R.id.listinvoice);
        // Preferences load before any query runs, so currency and the number format settings are
        // set when onResume formats amounts.
        loadPreferences();
        // Default range is one calendar month back to today; Calendar clamps the day when the
        // earlier month is shorter, so from the 31st after a 30-day month the start becomes the
        // 30th.
        Calendar afterMonth = Calendar.getInstance();
        afterMonth.add(Calendar.MONTH, -1);

        Calendar currentMonth = Calendar.getInstance();
        currentMonth.add(Calendar.MONTH, 0);

        Date currentM = currentMonth.getTime();
        // The same yyyy-MM-dd form the CSV export passes to SQLite DATE().
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = dateFormat.format(currentM);

        Date afterM = afterMonth.getTime();
        SimpleDateFormat dateFormatBefore = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDateBefore = dateFormatBefore.format(afterM);

        Fromdate = formattedDateBefore;
        Todate = formattedDate;

        final Calendar c = Calendar.getInstance();
        yy = c.get(Calendar.YEAR);
        mm = c.get(Calendar.MONTH);
        dd = c.get(Calendar.DAY_OF_MONTH);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new list and adapter are built on every resume, including the direct call from the
        // range dialog, so rows from an earlier range are dropped.
        rowItems = null;
        rowItems = new ArrayList<>();
        // doInBackground only returns the result field; the query and row building run in
        // onPostExecute on the main thread after this method returns, so the adapter set below
        // first shows an empty list.
        new Taskinvoicelist().execute();
        adapter = new ReportSalesNewAdapter(context, R.layout.row_salesreport_new, rowItems);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // Runs before the task's onPostExecute, so it still sees restart as the dialog set it; the
        // task clears restart only afterwards.
        setBottomRow();
    }

    /**
     * AsyncTask whose work is all in onPostExecute: it queries sales for the current range and
     * appends one Report_sales_model per cursor row to rowItems.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            try {
                Cursor localCursor;
                // Dialog dates when restart is true, otherwise the default range from onCreate.
                if (restart) {
                    localCursor = dataBaseHandler.getSalesbyNewDate(getFromDate, getToDate);
                } else {
                    localCursor = dataBaseHandler.getSalesbyNewDate(Fromdate, Todate);
                }
                // An empty result shows the no-records toast and leaves the list empty.
                if (localCursor.getCount() != 0) {
                    for (int i = 0; i < localCursor.getCount(); i++) {
                        String price = "";
                        Report_sales_model item = new Report_sales_model();
                        String sQuoteno = localCursor.getString(localCursor.getColumnIndex("QuoteNoNew"));
                        String sName = localCursor.getString(localCursor.getColumnIndex("custname"));
                        String sDate = localCursor.getString(localCursor.getColumnIndex("salesorderdate"));
                        String sStatus = localCursor.getString(localCursor.getColumnIndex("OStatus"));
                        String sTotal = localCursor.getString(localCursor.getColumnIndex("recamount"));
                        String sBal = localCursor.getString(localCursor.getColumnIndex("Bal"));
                        String grandtoatal = localCursor.getString(localCursor.getColumnIndex("grandtotal"));
                        // Only the grand total goes through FormatList.numberformat with the
                        // preference settings; balance and received amount are stored as the
                        // cursor returns them.
                        price = FormatList.numberformat(grandtoatal, format, thoushand, place);
                        // Mapping used here: name to ComUserName, quote number to ComTotInv,
                        // balance to ComTotInvAmt, formatted grand total to ComTotCommission, date
                        // to ComQuoteID and status to ComUserID.
                        item.setComUserName(sName);
                        item.setComTotInv(sQuoteno);
                        item.setComTotInvAmt(sBal);
                        item.setComTotCommission(price);
                        item.setComQuoteID(sDate);
                        item.setComUserID(sStatus);
                        // A null received amount is stored as an empty string.
                        if (sTotal != null) {
                            item.setTotal(sTotal);
                        } else {
                            item.setTotal("");
                        }

                        rowItems.add(item);
                        localCursor.moveToNext();

                    }
                    // Setting the adapter again redraws the list with the rows just added.
                    listView.setAdapter(adapter);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.norecordfound), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after every pass, including one that threw, so a later resume not started by
            // the dialog returns to the default range.
            restart = false;
        }

        @Override
        protected String doInBackground(String... params) {
            return result;

        }

    }

    private void loadPreferences() {
        // getString with a null default leaves a field null when its key was never saved.
        SharedPreferences someData = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        emailid = someData.getString("useremail", null);
        store = someData.getString("storeid", null);
        userid = someData.getString("userid", null);
        currency = someData.getString("currency", null);
        format = someData.getString("format", null);
        thoushand = someData.getString("thoushand", null);
        place = someData.getString("place", null);
        dateformat = someData.getString("dateformat", null);
        logintype = someData.getString("logintype", null);
        usercode = someData.getString("usercode", null);
    }


    /**
     * Fills the three totals under the list from getSalesRepoToCount, choosing the range the same
     * way as the list. If several rows come back, the loop keeps only the last row's values. Each
     * non-null total is formatted and prefixed with the currency and a space; a null one is set as
     * is. When the cursor is empty the fields keep their earlier text, and any exception is only
     * printed.
     */
    public void setBottomRow() {
        try {
            Cursor localCursor;
            String vtot = "";
            String vbal = "";
            String vrec = "";
            if (restart) {
                localCursor = dataBaseHandler.getSalesRepoToCount(getFromDate, getToDate);
            } else {
                localCursor = dataBaseHandler.getSalesRepoToCount(Fromdate, Todate);
            }
            if (localCursor.getCount() != 0) {
                for (int i = 0; i < localCursor.getCount(); i++) {
                    // Trec goes to rowInvoices, Tgrand to rowCom and TBal to rowInAmount.
                    vrec = localCursor.getString(localCursor.getColumnIndex("Trec"));
                    vtot = localCursor.getString(localCursor.getColumnIndex("Tgrand"));
                    vbal = localCursor.getString(localCursor.getColumnIndex("TBal"));
                    localCursor.moveToNext();
                }

                String s = "";
                if (vtot != null) {
                    String price = FormatList.numberformat(vtot, format, thoushand, place);
                    s = currency + " " + price;
                    rowCom.setText(s);
                    rowCom.requestFocus();
                } else {
                    rowCom.setText(vtot);
                }
                String sbal = "";
                if (vbal != null) {
                    String price = FormatList.numberformat(vbal, format, thoushand, place);
                    sbal = currency + " " + price;
                    rowInAmount.setText(sbal);
                    rowInAmount.requestFocus();
                } else {
                    rowInAmount.setText(vbal);
                }
                String srec = "";
                if (vrec != null) {
                    String price = FormatList.numberformat(vrec, format, thoushand, place);
                    srec = currency + " " + price;
                    rowInvoices.setText(srec);
                    rowInvoices.requestFocus();
                } else {
                    rowInvoices.setText(vrec);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the range dialog. Its fields show the last saved range, or else 30 days back to today,
     * which can differ from the one-month default in onCreate. Saving copies the field text into
     * getFromDate and getToDate, sets restart and calls onResume to reload the list and totals,
     * then dismisses the dialog.
     */
    public void selectDated() {

        final Dialog commissionDate = new Dialog(this);
        commissionDate.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
        Window window = commissionDate.getWindow();
        window.setGravity(Gravity.CENTER);
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        commissionDate.setTitle("Pick Date");
        commissionDate.setContentView(R.layout.dialog_commission_date);
        // Cleared on opening so that only saving the dialog switches the queries to the dialog
        // dates.
        restart = false;
        mPickDate = commissionDate.findViewById(R.id.startdate);
        endDate = commissionDate.findViewById(R.id.enddate);
        mDatestart = commissionDate.findViewById(R.id.setStart);
        mDateend = commissionDate.findViewById(R.id.setEnd);
        Calendar afterMonth = Calendar.getInstance();
        afterMonth.add(Calendar.MONTH, 0);
        afterMonth.add(Calendar.DATE, -30);
        Calendar currentMonth = Calendar.getInstance();
        currentMonth.add(Calendar.MONTH, 0);

        Date currentM = currentMonth.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date afterM = afterMonth.getTime();
        SimpleDateFormat dateFormatBefore = new SimpleDateFormat("yyyy-MM-dd");


        if (!getFromDate.equals("")) {
            mDatestart.setText(getFromDate);

        } else {
            mDatestart.setText(dateFormatBefore.format(afterM));
        }
        if (!getToDate.equals("")) {
            mDateend.setText(getToDate);
        } else {
            mDateend.setText(dateFormat.format(currentM));
        }

        final Calendar c = Calendar.getInstance();
        // These seed a picker only when onCreateDialog first builds it; showDialog reuses that
        // dialog for the same id on later calls.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        int cuDate = c.get(Calendar.MONTH);

        LinearLayout saveImg = commissionDate.findViewById(R.id.saveimg);
        saveImg.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                restart = true;
                getFromDate = mDatestart.getText().toString();
                getToDate = mDateend.getText().toString();
                // restart must be set before this call, because the totals are read during it and
                // the list task reads it once it has run.
                onResume();
                commissionDate.dismiss();

            }
        });


        mPickDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // showDialog builds the picker through onCreateDialog the first time this id is
                // shown.
                showDialog(DATE_DIALOG_ID);
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showDialog(DATE_DIALOG_IDend);
            }
        });
        commissionDate.show();
    }


    //create a date picker:
    @Override
    protected Dialog onCreateDialog(int id) {
        // Any other id returns null, so showDialog has no dialog to show for it.
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            case DATE_DIALOG_IDend:
                return new DatePickerDialog(this, mDateSetListenerend, mYear, mMonth, mDay);
        }
        return null;
    }

    /**
     * Both listeners write the same mYear, mMonth and mDay fields; they differ only in which text
     * field they update.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

            mYear = year;
            mDay = dayOfMonth;
            mMonth = monthOfYear;
            updateDisplay();

        }

    };

    private DatePickerDialog.OnDateSetListener mDateSetListenerend = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplayend();

        }

    };


    /**
     * Writes the picked date into the start field as yyyy-MM-dd, padding month and day to two
     * digits. mMonth is zero-based, so mMonth < 9 means a shown month of 1 to 9, which gets a
     * leading zero. For a day under 10 the text is first set without month padding and then
     * replaced when padding is needed. Example: monthOfYear 2 and day 5 give year-03-05;
     * monthOfYear 10 and day 5 give year-11-05.
     */
    private void updateDisplay() {
        if (mDay < 10) {
            mDatestart.setText(new StringBuilder().append(mYear).append(
                    "-").append(mMonth + 1).append("-").append("0").append(
                    mDay));
            if (mMonth < 9) {
                mDatestart.setText(new StringBuilder().append(mYear).append(
                        "-").append("0").append(mMonth + 1).append("-").append(
                        "0").append(mDay));
            }

        } else {
            if (mMonth < 9) {
                mDatestart.setText(new StringBuilder().append(mYear).append(
                        "-").append("0").append(mMonth + 1).append("-").append(
                        mDay));
            } else {
                mDatestart.setText(new StringBuilder().append(mYear).append(
                        "-").append(mMonth + 1).append("-").append(mDay));
            }
        }

    }

    /**
     * Same padding rules as updateDisplay, written to the end field instead.
     */
    private void updateDisplayend() {

        if (mDay < 10) {
            mDateend.setText(new StringBuilder().append(mYear).append("-")
                    .append(mMonth + 1).append("-").append("0").append(mDay));
            if (mMonth < 9) {
                mDateend.setText(new StringBuilder().append(mYear).append("-")
                        .append("0").append(mMonth + 1).append("-").append("0")
                        .append(mDay));
            }
        } else {
            if (mMonth < 9) {
                mDateend.setText(new StringBuilder().append(mYear).append("-")
                        .append("0").append(mMonth + 1).append("-")
                        .append(mDay));
            } else {
                mDateend.setText(new StringBuilder().append(mYear).append("-")
                        .append(mMonth + 1).append("-").append(mDay));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the export entry whose id onOptionsItemSelected matches.
        menu.add(Menu.NONE, R.id.exportcsv, Menu.NONE, R.string.exportcsv);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            case R.id.exportcsv:
                exportProCSV();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The file name starts with the local time, including a space and hyphens, so each screenshot
     * gets a distinct name down to the second.
     */
    private void takeScreenshot() {
        Calendar C = Calendar.getInstance();
        SimpleDateFormat TF = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String strTime = TF.format(C.getTime());
        String mPath = null;
        try {
            // Base64.DEFAULT inserts line breaks, so newlines are removed to keep each value on
            // one line. A null store or userid from preferences throws here, and the catch below
            // skips the screenshot.
            byte[] data1 = store.getBytes("UTF-8");
            encStoreid = Base64.encodeToString(data1, Base64.DEFAULT).replaceAll("\n", "");
            byte[] data2 = userid.getBytes("UTF-8");
            encUserid = Base64.encodeToString(data2, Base64.DEFAULT).replaceAll("\n", "");


            // The time prefix is joined to Report_Sales.jpg with no separator, inside the
            // ScreenShots folder from getAlbumStorageDir.
            mPath = getAlbumStorageDir("ScreenShots").toString() + "/" + strTime + "Report_Sales.jpg";
            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache must be on to read the root view as a bitmap; it is turned off
            // again once the bitmap has been made.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream fos = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            openScreenshot(imageFile);
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
    }

    /**
     * Shares the saved image through an ACTION_SEND intent with a fixed HTML message and the sales
     * report subject.
     */
    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            String message = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote .";
            shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
            // Html.fromHtml turns the br tags into line breaks, and joining with an empty string
            // makes the result a plain String; the older branch passes the Spanned itself.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(message));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.salesreport));
            shareIntent.setType("application/image");
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ReportSales_New.this, "com.teltelin.bahaquotespanish.provider", imageFile));

            startActivity(shareIntent);
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            String message = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote .";

            shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.salesreport));
            shareIntent.setType("application/image");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(shareIntent);
        }

    }


    /**
     * Returns a folder named albumName inside a fixed folder of public external storage, creating
     * both if needed. mkdirs also returns false when the folder already exists, so the error line
     * is logged on every call after the first, and the File is returned either way.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the bahaquote directory in public external storage.

        String path = Environment.getExternalStoragePublicDirectory("/bahaquote/") + "/";
        // Create the storage directory if it does not exist
        File file = new File(path, albumName);

        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Asks for confirmation in a dialog; only the done button starts ExportDatabaseCSVTask, after
     * dismissing the dialog.
     */
    private void exportProCSV() {
        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.export_product_csv);
        dialogoption.setTitle(getResources().getString(R.string.exportproduct));
        Button yes = (Button) dialogoption.findViewById(R.id.done);
        Button cancel = (Button) dialogoption.findViewById(R.id.cancel);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                try {

                    ExportDatabaseCSVTask task = new ExportDatabaseCSVTask();
                    task.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
            }
        });
        dialogoption.show();
    }

    /**
     * Writes the sales rows for the current range to ReportSales.csv and reports the outcome with
     * a toast.
     */
    public class ExportDatabaseCSVTask extends AsyncTask<String, Void, Boolean> {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(final String... args) {
            // dbFile is only printed to the log; the query runs on the db handle opened in
            // onCreate.
            File dbFile = getDatabasePath("" + "/data/com.teltelin.bahaquote/databases/offlinedbpro.db");


            System.out.println(dbFile);  // displays the data base path in your logcat
            // The folder is created if missing; the file name is fixed and FileWriter truncates
            // it, so each export replaces the previous one.
            File exportDir = new File(Environment.getExternalStorageDirectory(), "/bahaquote/");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            File file = new File(exportDir, "ReportSales.csv");
            try {
                file.createNewFile();
                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                // The inner query takes invoices with salesorderstatus 'I', paymentmode not '1',
                // not deleted or archived, whose SalesOrderDate, rebuilt as yyyy-MM-dd from
                // characters 7 onward, 1-2 and 4-5, lies in the range. Quote numbers get a QO or
                // QW prefix by synctype, PA, PP and UP become status words, and received sums
                // undeleted payments. The outer query prefixes the usercode when one was found and
                // sets Bal to grandtotal minus received, treating no payments as 0. The dialog
                // dates are used once getFromDate is set, whatever restart holds.
                final Cursor curCSV = db.rawQuery("Select case s.usercode when 0 then s.quoteno1 else s.usercode||s.quoteno end QuoteNoNew,s.quoteno1 as Quoteno,s.OStatus as OStatus,round(s.grandtotal,2) as grandtotal,s.salesorderdate as salesorderdate,s.custname as custname, ifnull(s.recamount,0) recamount,(s.grandtotal-ifnull(s.recamount,0)) Bal from (select quoteno,ifnull(u.usercode,0) usercode,case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno1, case orderno when 'PA' then 'Paid' when 'PP' then'Partialy Paid' when 'UP' then 'Unpaid' else orderno end As OStatus,grandtotal,salesorderdate,case when c.firstname='' then c.companyname else c.firstname end as custname,(select round(sum(paymentamount),2) from salesorderpayments where quoteid=sq.quoteid and isdeleted='false') recamount from salesquotes sq join customer c on sq.customerid=c.custid left join usermaster u on sq.createdby=u.webuserid where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false') S", getFromDate.equals("") ? new String[]{Fromdate, Todate} : new String[]{getFromDate, getToDate});
                // The column aliases become the header row.
                csvWrite.writeNext(curCSV.getColumnNames());
                while (curCSV.moveToNext()) {


                    // Every column is read as a string, so numbers appear as SQLite renders them
                    // as text.
                    String[] mySecondStringArray = new String[curCSV.getColumnNames().length];
                    for (int i = 0; i < curCSV.getColumnNames().length; i++) {
                        String columnvalue = curCSV.getString(i);
                        mySecondStringArray[i] = columnvalue;
                    }
                    csvWrite.writeNext(mySecondStringArray);

                }
                csvWrite.close();
                curCSV.close();
                return true;
            } catch (IOException e) {
                // An IOException is logged and reported as a failed export.
                Log.e("MainActivity", e.getMessage(), e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            // The result from doInBackground picks which toast is shown.
            if (success) {
                Toast.makeText(ReportSales_New.this, "Export successful !", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ReportSales_New.this, "Export failed", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
