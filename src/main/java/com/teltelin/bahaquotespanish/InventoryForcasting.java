/*
 * Shows a per-product inventory forecast list with a totals row under it, and lets the user pick a
 * date range, share a screenshot of the screen and export a sales CSV. onResume does each refresh.
 * It swaps rowItems for a new list, starts Taskinvoicelist to fill that list from the database,
 * and calls setBottomRow for the totals. The totals use the range set in onCreate unless the date
 * dialog has set restart, getFromDate and getToDate before calling onResume. The adapter and the
 * task share the rowItems list, so the task's rows appear once it reattaches the adapter.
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
import com.teltelin.adapter.InventoryForcastAdapter;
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

public class InventoryForcasting extends AppCompatActivity {

    ImageButton pickDate,viewgraph;
    ListView listView;
    /**
     * Backing list shared by the adapter made in onResume and the Taskinvoicelist that fills it;
     * onResume replaces it with a new list on every refresh.
     */
    List<InventoryAvgModel> rowItems;
    InventoryForcastAdapter adapter;

    /**
     * Returned unchanged by Taskinvoicelist.doInBackground and handed to its onPostExecute, which
     * does not read the value.
     */
    String result;

    /**
     * Totals row: Trec goes to rowInvoices, TBal to rowInAmount and Tgrand to rowCom.
     */
    TextView rowInvoices, rowInAmount, rowCom;

    /**
     * Fromdate and Todate hold the default range as yyyy-MM-dd, set once in onCreate; encStoreid
     * and encUserid get Base64 ids in takeScreenshot.
     */
    String Fromdate, Todate,encStoreid, encUserid;
    /**
     * Ids passed to showDialog and matched in onCreateDialog to choose the start or end picker.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_IDend = 1;
    /**
     * mYear, mMonth and mDay are shared by both pickers: selectDated resets them to today, each
     * listener overwrites them, and the updateDisplay methods format them; mMonth is zero-based as
     * in Calendar.
     */
    private int mYear;
    private int yy;
    private int mMonth;
    private int mDay;
    StringBuilder stringBuilderfrom = new StringBuilder();
    StringBuilder stringBuilderto = new StringBuilder();
    private TextView mDatestart;
    private TextView mDateend;
    private LinearLayout mPickDate;
    private LinearLayout endDate;
    private int mm;
    private int dd;

    MyApp app = MyApp.getInstance();

    DataBaseHandler dataBaseHandler;
    /**
     * True once the date dialog's save button has stored a range, so setBottomRow uses getFromDate
     * and getToDate; selectDated and the end of Taskinvoicelist.onPostExecute set it back to
     * false.
     */
    boolean restart = false;
    /**
     * Range last saved from the date dialog; the empty string means none yet, which selectDated
     * and the CSV export check to fall back to the defaults.
     */
    String getFromDate = "", getToDate = "";
    Context context = this;
    /**
     * Database handle used by the CSV export's raw query.
     */
    SQLiteDatabase db = null;

    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

    /**
     * Values from the default SharedPreferences, filled by loadPreferences; each is null when its
     * key is absent.
     */
    String emailid = "", store = "", userid = "",
            currency = "", format = "", thoushand = "", place = "",
            dateformat = "", logintype = "",usercode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_forcast);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");

        dataBaseHandler = new DataBaseHandler(getApplicationContext());

        // The handler returned by open() replaces the reference, so every later query goes through
        // the opened instance.
        dataBaseHandler = dataBaseHandler.open();

        rowInvoices = (TextView) findViewById(R.id.rowrec);
        rowInAmount = (TextView) findViewById(R.id.rowbal);
        rowCom = (TextView) findViewById(R.id.rowtot);
        pickDate=(ImageButton) findViewById(R.id.picdate);

        viewgraph=(ImageButton)findViewById(R.id.viewgraph);

        // The click runs after loadPreferences, so store and userid hold the saved ids by then.
        viewgraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),LineCharMonthly.class);
                intent.putExtra("storeid",store);
                intent.putExtra("userid",userid);
                startActivity(intent);

            }
        });

        pickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDated();
            }
        });

        ImageButton event=(ImageButton)findViewById(R.id.saveimgsdsd);
        event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without storage permission only the request is made; the user must tap again
                // after granting it to get a capture.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    takeScreenshot();
                }
            }
        });

        listView = (ListView) findViewById(R.id.listinvoice);

        loadPreferences();

        // Calendar.add with MONTH -1 keeps the day of month but clamps it to the shorter month, so
        // day 31 becomes day 30 after a 30-day month; adding 0 months leaves the end at today.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -1);

        Calendar to = Calendar.getInstance();
        to.add(Calendar.MONTH, 0);

        Date tillTo = to.getTime();

        SimpleDateFormat format1To = new SimpleDateFormat("yyyy-MM-dd");

        Date tillFrom = from.getTime();

        SimpleDateFormat format1From = new SimpleDateFormat("yyyy-MM-dd");


        Fromdate = format1From.format(tillFrom);
        Todate = format1To.format(tillTo);

        Calendar c = Calendar.getInstance();
        yy = c.get(Calendar.YEAR);
        mm = c.get(Calendar.MONTH);
        dd = c.get(Calendar.DAY_OF_MONTH);


    }


    @Override
    protected void onResume() {
        super.onResume();

        // A new list on each refresh, so rerunning after the date dialog does not append to the
        // earlier rows.
        rowItems = null;
        rowItems = new ArrayList<>();

        // onPostExecute runs on the UI thread after onResume returns, so by then the adapter below
        // is attached to the same rowItems the task fills.
        new Taskinvoicelist().execute();

        adapter = new InventoryForcastAdapter(context, R.layout.row_inventory_forcast, rowItems);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        // This runs before the task's onPostExecute, so it still sees restart as the dialog left
        // it; the task clears the flag only afterwards.
        setBottomRow();
    }

    /**
     * Reads each setting with a null default; a missing storeid or userid stays null and reaches
     * the graph intent and takeScreenshot that way.
     */
    private void loadPreferences() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        emailid = pref.getString("useremail", null);
        store = pref.getString("storeid", null);
        userid = pref.getString("userid", null);
        currency = pref.getString("currency", null);
        format = pref.getString("format", null);
        thoushand = pref.getString("thoushand", null);
        place = pref.getString("place", null);
        dateformat = pref.getString("dateformat", null);
        logintype = pref.getString("logintype", null);
        usercode = pref.getString("usercode", null);
    }

    /**
     * Fills the three totals from getSalesRepoToCount for the saved or default range. The loop
     * reads Trec, Tgrand and TBal and steps the cursor, so after it the locals hold the last row
     * read. Each non-null total is formatted by FormatList.numberformat with the saved format,
     * thousands separator and decimal places and shown after the currency string; a null total is
     * passed straight to its view. Any exception is printed and can leave the views partly
     * updated.
     */
    public void setBottomRow() {
        try {

            String rec = "", rec1 = "", rec2 = "";
            Cursor c;
            if (restart) {
                c = dataBaseHandler.getSalesRepoToCount(getFromDate, getToDate);
            } else {
                c = dataBaseHandler.getSalesRepoToCount(Fromdate, Todate);
            }
            // With no rows the three views keep their earlier text.
            if (c.getCount() != 0) {
                for (int i = 0; i < c.getCount(); i++) {
                    rec = c.getString(c.getColumnIndex("Trec"));
                    rec1 = c.getString(c.getColumnIndex("Tgrand"));
                    rec2 = c.getString(c.getColumnIndex("TBal"));
                    c.moveToNext();
                }
                if (rec1 != null) {
                    String dd = FormatList.numberformat(rec1, format, thoushand, place);
                    rowCom.setText(currency + " " + dd);
                    rowCom.requestFocus();

                } else {
                    rowCom.setText(rec1);
                }
                if (rec2 != null) {
                    String dd = FormatList.numberformat(rec2, format, thoushand, place);
                    rowInAmount.setText(currency + " " + dd);
                    rowInAmount.requestFocus();

                } else {
                    rowInAmount.setText(rec2);
                }

                if (rec != null) {
                    String dd = FormatList.numberformat(rec, format, thoushand, place);
                    rowInvoices.setText(currency + " " + dd);
                    rowInvoices.requestFocus();

                } else {
                    rowInvoices.setText(rec);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the range dialog with two date fields and a save button; each field opens its
     * DatePickerDialog through showDialog, and save applies the range by rerunning onResume.
     */
    public void selectDated() {

        final Dialog dialog = new Dialog(InventoryForcasting.this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle("Pick Date");

        dialog.setContentView(R.layout.dialog_commission_date);
        // Cleared on each open; if the dialog is closed without saving, the next onResume shows
        // totals for Fromdate and Todate even when a range was saved earlier.
        restart = false;

        mPickDate = (LinearLayout) dialog.findViewById(R.id.startdate);
        endDate = (LinearLayout) dialog.findViewById(R.id.enddate);
        mDatestart = (TextView) dialog.findViewById(R.id.setStart);
        mDateend = (TextView) dialog.findViewById(R.id.setEnd);

        // The dialog's default start is 30 days back, while onCreate's Fromdate is one calendar
        // month back, so the two differ after a 31-day month or in early March.
        Calendar frm = Calendar.getInstance();
        frm.add(Calendar.MONTH, 0);
        frm.add(Calendar.DAY_OF_YEAR, -30);

        Calendar to = Calendar.getInstance();
        to.add(Calendar.MONTH, 0);

        Date tillTo = to.getTime();

        SimpleDateFormat format1To = new SimpleDateFormat("yyyy-MM-dd");

        Date tillFrom = frm.getTime();

        SimpleDateFormat format1From = new SimpleDateFormat("yyyy-MM-dd");

        // A range saved earlier is shown instead of the defaults.
        if (!getFromDate.equals("")) {
            mDatestart.setText(getFromDate);
        } else {
            mDatestart.setText(format1From.format(tillFrom));
        }

        if (!getToDate.equals("")) {
            mDateend.setText(getToDate);
        } else {
            mDateend.setText(format1To.format(tillTo));

        }


        // Both pickers start from today's values, which onCreateDialog reads.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        final int monthNow = c.get(Calendar.MONTH);

        LinearLayout saveImg = (LinearLayout) dialog.findViewById(R.id.saveimg);
        saveImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The field text is yyyy-MM-dd whether it came from the defaults or from
                // updateDisplay, so it can be used directly as the range.
                restart = true;
                getFromDate = mDatestart.getText().toString();
                getToDate = mDateend.getText().toString();

                // Calling onResume directly rebuilds the list and the totals without leaving the
                // activity.
                onResume();
                dialog.dismiss();

            }
        });


        mPickDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(DATE_DIALOG_IDend);
            }
        });

        dialog.show();
    }

    /**
     * Called through showDialog; the Activity keeps the dialog built for each id and reuses it, so
     * a picker starts on the date current at its first call. Unknown ids give null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            case DATE_DIALOG_IDend:
                return new DatePickerDialog(this, mDateSetListenerend, mYear, mMonth, mDay);

        }

        return null;
    }


    /**
     * Copies the chosen start date into the shared fields and writes it to the dialog's start
     * view.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mDay = dayOfMonth;
                    mMonth = monthOfYear;
                    updateDisplay();

                }
            };

    /**
     * Formats the shared fields as yyyy-MM-dd, adding a leading zero to a one-digit month (mMonth
     * below 9, since the shown month is mMonth + 1) or day. For example mMonth 2 and mDay 5 first
     * give year-3-05, which the inner branch replaces with year-03-05; mMonth 10 and mDay 15 give
     * year-11-15.
     */
    private void updateDisplay() {
        if (mDay < 10) {
            mDatestart.setText(new StringBuilder()
                    .append(mYear).append("-")
                    .append(mMonth + 1).append("-")
                    .append("0").append(mDay));
            if (mMonth < 9) {
                mDatestart.setText(new StringBuilder()
                        .append(mYear).append("-")
                        .append("0").append(mMonth + 1)
                        .append("-")
                        .append("0").append(mDay));
            }
        } else {
            if (mMonth < 9) {
                mDatestart.setText(new StringBuilder()
                        .append(mYear).append("-")
                        .append("0").append(mMonth + 1)
                        .append("-")
                        .append(mDay));
            } else {
                mDatestart.setText(new StringBuilder()
                        .append(mYear).append("-")
                        .append(mMonth + 1).append("-")
                        .append(mDay));
            }

        }


    }

    /**
     * Same as the start listener but for the end view; it writes the same shared fields.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListenerend =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplayend();
                }
            };

    /**
     * Same formatting as updateDisplay, written to the end-date view.
     */
    private void updateDisplayend() {
        if (mDay < 10) {
            mDateend.setText(new StringBuilder()
                    .append(mYear).append("-")
                    .append(mMonth + 1).append("-")
                    .append("0").append(mDay));
            if (mMonth < 9) {
                mDateend.setText(new StringBuilder()
                        .append(mYear).append("-")
                        .append("0").append(mMonth + 1)
                        .append("-")
                        .append("0").append(mDay));
            }
        } else {
            if (mMonth < 9) {
                mDateend.setText(new StringBuilder()
                        .append(mYear).append("-")
                        .append("0").append(mMonth + 1)
                        .append("-")
                        .append(mDay));
            } else {
                mDateend.setText(new StringBuilder()
                        .append(mYear).append("-")
                        .append(mMonth + 1).append("-")
                        .append(mDay));
            }

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen; other items go to the default handling.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The file name starts with the current timestamp, so each capture gets a new file. The
     * timestamp includes a space, and hyphens between its time parts.
     */
    private void takeScreenshot() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH-mm-ss");
        String currentTimeStamp = formatter.format(now.getTime());

        try {

            // Base64.DEFAULT adds line breaks, which are stripped; a null store or userid makes
            // getBytes throw, and the catch below then skips the capture.
            encStoreid = Base64.encodeToString(store.getBytes("UTF-8"), Base64.DEFAULT);
            encStoreid = encStoreid.replaceAll("\n", "");
            encUserid = Base64.encodeToString(userid.getBytes("UTF-8"), Base64.DEFAULT);
            encUserid = encUserid.replaceAll("\n", "");

            // create bitmap screen capture
            File imageFile = new File(getAlbumStorageDir("ScreenShots"), currentTimeStamp + "Report_Sales" + ".jpg");

            // Captures the whole window through the root view's drawing cache; createBitmap copies
            // it before the cache is disabled, which releases the cached bitmap.
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            // Full-quality JPEG, flushed and closed before the file is handed to the share intent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            openScreenshot(imageFile);

        } catch (Throwable e) {
            // Any failure, such as a missing folder or a denied write, is only printed and nothing
            // is shared.
            e.printStackTrace();

        }
    }

    /**
     * Builds an ACTION_SEND intent with a fixed HTML message turned into text by Html.fromHtml,
     * the sales report subject string and the image as a stream, then starts it.
     */
    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Intent HtmlIntent = new Intent(android.content.Intent.ACTION_SEND);
            HtmlIntent.putExtra(Intent.EXTRA_EMAIL, "");
            String shareBody = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote .";

            // Concatenating with an empty string turns the Spanned into a plain String; the older
            // branch passes the Spanned itself.
            HtmlIntent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(shareBody));
            HtmlIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.salesreport));
            HtmlIntent.setType("application/image");
            Uri photoURI = FileProvider.getUriForFile(this,
                    "com.teltelin.bahaquotespanish.provider", imageFile);
            HtmlIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(HtmlIntent);
        } else {

            Intent HtmlIntent = new Intent(Intent.ACTION_SEND);
            HtmlIntent.putExtra(Intent.EXTRA_EMAIL, "");
            String shareBody = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote .";
            HtmlIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareBody));
            HtmlIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.salesreport));
            HtmlIntent.setType("application/image");
            // Before N the plain file URI from Uri.fromFile is attached.
            HtmlIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(HtmlIntent);

        }
    }


    /**
     * Returns the album folder under the public /bahaquote/ directory. mkdirs returns false when
     * the folder already exists as well as when it cannot be made, so the error is logged on every
     * call after the first and the File is returned either way.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Asks for confirmation; done closes the dialog and starts ExportDatabaseCSVTask, cancel only
     * closes it.
     */
    private void exportProCSV() {

        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.export_product_csv);
        dialogoption.setTitle(getResources().getString(R.string.exportproduct));

        Button done = (Button) dialogoption.findViewById(R.id.done);
        Button cancel = (Button) dialogoption.findViewById(R.id.cancel);

        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                dialogoption.dismiss();

                try {
                    new ExportDatabaseCSVTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                dialogoption.dismiss();
            }
        });

        dialogoption.show();
    }

    /**
     * Writes the sales report query result to a CSV file off the UI thread and reports the outcome
     * in a toast.
     */
    public class ExportDatabaseCSVTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(final String... args) {

            // This path is only printed to standard output; the query runs through db.
            File dbFile =
                    getDatabasePath("" + "/data/com.teltelin.bahaquote/databases/offlinedbpro.db");
            System.out.println(dbFile);

            // Created when absent; ReportSales.csv in it is overwritten by each export, because
            // createNewFile just returns false for an existing file and FileWriter truncates it.
            File exportDir = new File(Environment.getExternalStorageDirectory(), "/bahaquote/");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }

            File file = new File(exportDir, "ReportSales.csv");
            try {
                file.createNewFile();
                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));

                String qry = "Select case s.usercode when 0 then s.quoteno1 else s.usercode||s.quoteno end QuoteNoNew,s.quoteno1 as Quoteno,s.OStatus as OStatus,round(s.grandtotal,2) as grandtotal,s.salesorderdate as salesorderdate,s.custname as custname, ifnull(s.recamount,0) recamount,(s.grandtotal-ifnull(s.recamount,0)) Bal from (select quoteno,ifnull(u.usercode,0) usercode,case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno1, case orderno when 'PA' then 'Paid' when 'PP' then'Partialy Paid' when 'UP' then 'Unpaid' else orderno end As OStatus,grandtotal,salesorderdate,case when c.firstname='' then c.companyname else c.firstname end as custname,(select round(sum(paymentamount),2) from salesorderpayments where quoteid=sq.quoteid and isdeleted='false') recamount from salesquotes sq join customer c on sq.customerid=c.custid left join usermaster u on sq.createdby=u.webuserid where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false') S";

                // A saved range is bound to the two placeholders; before one exists the onCreate
                // defaults are used.
                Cursor curCSV = db.rawQuery(qry, getFromDate.equals("") ? new String[]{Fromdate, Todate} : new String[]{getFromDate, getToDate});
                // First a header row of the query's column aliases, then each row's columns read
                // as strings.
                csvWrite.writeNext(curCSV.getColumnNames());
                while (curCSV.moveToNext()) {
                    String arrStr[] = new String[curCSV.getColumnNames().length];
                    for (int i = 0; i < curCSV.getColumnNames().length; i++) {
                        arrStr[i] = curCSV.getString(i);
                    }

                    csvWrite.writeNext(arrStr);
                }
                csvWrite.close();
                curCSV.close();

                return true;
            } catch (IOException e) {
                // Only IOException becomes a false result; other exceptions are not caught here.
                Log.e("MainActivity", e.getMessage(), e);
                return false;
            }
        }

        protected void onPostExecute(final Boolean success) {
            if (success) {
                Toast.makeText(InventoryForcasting.this, "Export successful !", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(InventoryForcasting.this, "Export failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does no work in the background; onPostExecute reads getInventorySalesAvg on the UI thread
     * and turns each row into an InventoryAvgModel in rowItems. That query takes no dates, so the
     * chosen range changes only the totals, not this list.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... arg0) {
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result1) {
            System.out.println("onpost");
            try {

                Cursor c = dataBaseHandler.getInventorySalesAvg();
                if (c.getCount() != 0) {
                    for (int i = 0; i < c.getCount(); i++) {
                        InventoryAvgModel item = new InventoryAvgModel();

                        String prdid = "", prdname = "", vald = "0.00", vald1 = "0.00", vald2 = "0.00", vald3 = "0.00";
                        float mon = 0f, tue = 0f, wed = 0f, thu = 0f;
                        prdid = c.getString(c.getColumnIndex("productid"));
                        prdname = c.getString(c.getColumnIndex("productname"));
                        // Quantities are read as floats and rounded with Math.round for display,
                        // so 12.5 shows as 13 and 12.4 as 12.
                        mon = c.getFloat(c.getColumnIndex("soldqty"));
                        tue = c.getFloat(c.getColumnIndex("InhandQty"));
                        wed = c.getFloat(c.getColumnIndex("totalqty"));
                        thu = c.getFloat(c.getColumnIndex("Forcastday"));

                        vald = String.valueOf(Math.round(mon));
                        vald1 = String.valueOf(Math.round(tue));
                        vald2 = String.valueOf(Math.round(wed));
                        vald3 = String.valueOf(Math.round(thu));

                        item.setProductid(prdid);
                        item.setProductname(prdname);
                        item.setSoldqty(vald);
                        item.setInhandqty(vald1);
                        item.setTotalqty(vald2);
                        item.setWeeklyavg("");
                        item.setInventoryforcast(vald3);

                        rowItems.add(item);
                        c.moveToNext();
                    }
                    // Reattaching the adapter redraws the list with the rows added to the shared
                    // list.
                    listView.setAdapter(adapter);
                } else {
                    // An empty result shows the no-records toast and leaves the list empty.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.norecordfound), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached after setBottomRow has already read the flag, also when the cursor read
            // throws.
            restart = false;
        }
    }


}
