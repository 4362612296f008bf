/*
 * Shows estimates from the local database for a date range, with a total below the list, and can
 * save the screen as a JPEG and pass it to a share intent. onCreate sets a default range from one
 * month back to today. Each onResume rebuilds the row list and adapter, starts Taskinvoicelist,
 * whose onPostExecute fills the rows, and calls setBottomRow for the total. Saving the date dialog
 * from selectDated stores a range in getFromDate/getToDate and sets restart, so both queries use
 * that range instead of Fromdate/Todate until onPostExecute clears the flag. Dates are passed as
 * yyyy-MM-dd strings throughout.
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

public class Estimate_Report_New extends AppCompatActivity {
    List<Report_sales_model> rowItems;

    /**
     * Default query range, set once in onCreate and used whenever restart is false.
     */
    String Fromdate, Todate;
    EstimateAdapter adapter;
    TextView rowInvoices, rowInAmount, rowCom;
    StringBuilder stringBuilderfrom = new StringBuilder();
    StringBuilder stringBuilderto = new StringBuilder();
    DataBaseHandler dataBaseHandler;
    MyApp app = MyApp.getInstance();
    ListView listView;
    String result;
    ImageButton pickDate;

    String encStoreid;
    String encUserid;
    /**
     * True only from the dialog's save click until the next onPostExecute; while true, both
     * queries use getFromDate/getToDate instead of Fromdate/Todate.
     */
    boolean restart = false;
    /**
     * Last range saved from the dialog; "" means none has been saved, and selectDated then shows
     * its own 30-day default.
     */
    String getFromDate = "", getToDate = "";

    Context context = this;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

    String emailid = "", store = "", userid = "", currency = "", format = "", thoushand = "",
            place = "", dateformat = "", logintype = "", usercode = "";

    /**
     * Each getString defaults to null, so a missing key replaces the "" initializer with null;
     * takeScreenshot then fails at store.getBytes, and its catch-all only prints the error.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.estimate_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        dataBaseHandler = new DataBaseHandler(getApplicationContext());
        // Keeps the handler returned by open(), which both report queries use for the life of the
        // activity.
        dataBaseHandler = dataBaseHandler.open();
        // rowCom is the total shown under the list, bound to the rowInAmount view.
        rowCom = (TextView) findViewById(R.id.rowInAmount);
        pickDate = (ImageButton) findViewById(R.id.picdate);
        pickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDated();
            }
        });
        listView = (ListView) findViewById(R.id.listinvoice);
        loadPreferences();

        // Default range: from one month ago until today
        Calendar c = Calendar.getInstance();
        // Calendar.add keeps the day of month and clamps it when the previous month is shorter, so
        // opening on the 31st starts the range on that month's last day.
        c.add(Calendar.MONTH, -1);
        Calendar cc = Calendar.getInstance();
        cc.add(Calendar.MONTH, 0);
        Date foo = cc.getTime();
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date dd = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = format.format(dd);

        Fromdate = dateString;
        Todate = timeFormat.format(foo);

        Calendar now = Calendar.getInstance();
        yy = now.get(Calendar.YEAR);
        mm = now.get(Calendar.MONTH);
        dd1 = now.get(Calendar.DATE);
        ImageButton imageButton = (ImageButton) findViewById(R.id.saveimgsdsd);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission the first tap only asks for it; after granting, the
                // user must tap again to save.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    takeScreenshot();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh list on every resume stops rows from an earlier range from piling up, because
        // onPostExecute only appends.
        rowItems = null;
        rowItems = new ArrayList<Report_sales_model>();

        // execute returns at once and onPostExecute runs later on the main thread, after this
        // method has returned, so the adapter below starts empty and setBottomRow still sees
        // restart as the dialog left it.
        new Taskinvoicelist().execute();

        // The adapter holds the same rowItems list that onPostExecute appends to.
        adapter = new EstimateAdapter(context, R.layout.row_estimate, rowItems);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        setBottomRow();

    }


    /**
     * Reads TotAmt from each row of getEstimateTotal and keeps the last value, then shows it with
     * the currency prefix after FormatList.numberformat applies the format, thoushand and place
     * preferences. With no rows the label keeps its previous text, and a null total gives empty
     * text.
     */
    public void setBottomRow() {
        Cursor cursor1 = null;
        String totalSales = "";

        if (restart) {
            cursor1 = dataBaseHandler.getEstimateTotal(getFromDate, getToDate);
        } else {
            cursor1 = dataBaseHandler.getEstimateTotal(Fromdate, Todate);
        }
        if (cursor1.getCount() != 0) {
            for (int i = 0; i < cursor1.getCount(); i++) {
                totalSales = cursor1.getString(cursor1.getColumnIndex("TotAmt"));
                cursor1.moveToNext();
            }

            if (totalSales != null) {
                String imp = FormatList.numberformat(totalSales, format, thoushand, place);
                rowCom.setText(currency + " " + imp);
            } else {
                rowCom.setText(totalSales);
            }
        }

    }

    /**
     * doInBackground does nothing and returns result, which this class never sets; the query and
     * the list building both run in onPostExecute on the main thread.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String ss) {

            System.out.println("onpost");
            try {
                Cursor jj = null;
                if (restart) {
                    jj = dataBaseHandler.getEstimate(getFromDate, getToDate);
                } else {
                    jj = dataBaseHandler.getEstimate(Fromdate, Todate);
                }
                if (jj.getCount() != 0) {
                    for (int i = 0; i < jj.getCount(); i++) {
                        Report_sales_model rowItem = new Report_sales_model();
                        // The code pairs columns with setters this way: quoteno to setComUserName,
                        // custname to setComTotInv, CreateDate to setComQuoteID, and the formatted
                        // grandtotal to setComTotInvAmt.
                        String name = jj.getString(jj.getColumnIndex("custname"));
                        String compersantage = jj.getString(jj.getColumnIndex("quoteno"));
                        String totalsales = jj.getString(jj.getColumnIndex("CreateDate"));
                        String nettsales = jj.getString(jj.getColumnIndex("grandtotal"));
                        String imp = "";
                        // A null grandtotal leaves the amount as an empty string, and the
                        // formatter is not called.
                        if (nettsales != null) {
                            imp = FormatList.numberformat(nettsales, format, thoushand, place);
                        }
                        rowItem.setComUserName(compersantage);
                        rowItem.setComTotInv(name);
                        rowItem.setComTotInvAmt(imp);
                        rowItem.setComQuoteID(totalsales);

                        rowItems.add(rowItem);
                        jj.moveToNext();
                    }
                    // Setting the adapter again redraws the list with the rows just added.
                    listView.setAdapter(adapter);
                } else
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.norecordfound), Toast.LENGTH_LONG).show();
            } catch (Exception ee) {
                // Any failure is only printed, and the rows added before it stay in the list.
                ee.printStackTrace();
            }
            // This runs even after an error, so a later lifecycle onResume, such as the one on
            // return from the share screen, queries the default Fromdate/Todate range again.
            restart = false;
        }
    }

    private LinearLayout mPickDate, endDate;
    private TextView mDatestart, mDateend;
    /**
     * Both pickers share mYear/mMonth/mDay; mMonth is zero-based, as Calendar returns it.
     */
    private int mYear, mMonth, mDay, dd1, mm, yy;
    static final int DATE_DIALOG_ID = 0, DATE_DIALOG_IDend = 1;

    public void selectDated() {
        // Cleared so that a dialog closed without saving does not switch later queries to the
        // saved range.
        restart = false;
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle("Pick Date");

        dialog.setContentView(R.layout.dialog_commission_date);

        mPickDate = (LinearLayout) dialog.findViewById(R.id.startdate);
        endDate = (LinearLayout) dialog.findViewById(R.id.enddate);
        mDatestart = (TextView) dialog.findViewById(R.id.setStart);
        mDateend = (TextView) dialog.findViewById(R.id.setEnd);

        // Default range: the last 30 days
        Calendar c = Calendar.getInstance();
        // Adding zero months changes nothing; only the 30-day step moves the start date.
        c.add(Calendar.MONTH, 0);
        c.add(Calendar.DAY_OF_YEAR, -30);
        Calendar cc = Calendar.getInstance();
        cc.add(Calendar.MONTH, 0);
        Date foo = cc.getTime();
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date dd = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = format.format(dd);


        // A range saved earlier is shown again in place of the defaults.
        if (!getFromDate.equals("")) {
            mDatestart.setText(getFromDate);
        } else {
            mDatestart.setText(dateString);
        }

        if (!getToDate.equals("")) {
            mDateend.setText(getToDate);
        } else {
            mDateend.setText(timeFormat.format(foo));
        }
        // The pickers' starting values are today's date, not the dates shown in the fields.
        final Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        LinearLayout saveimgs = (LinearLayout) dialog.findViewById(R.id.saveimg);
        saveimgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: restart and both dates must be set before onResume so that the
                // list and the total use this range.
                restart = true;
                getFromDate = mDatestart.getText().toString();
                getToDate = mDateend.getText().toString();
                // Calling onResume directly reruns the list and total queries without any
                // lifecycle change.
                onResume();
                dialog.dismiss();
            }
        });
        mPickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog calls onCreateDialog only the first time for each id and reuses that
                // picker after that, so the mYear/mMonth/mDay read there affect only the first
                // opening.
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
        // Any id other than the two picker ids returns null.
        switch (id) {
            case DATE_DIALOG_ID:
                DatePickerDialog _date = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                return _date;
            case DATE_DIALOG_IDend:
                DatePickerDialog _datee = new DatePickerDialog(this, mDateSetListenerend, mYear, mMonth, mDay);
                return _datee;
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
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
     * Writes mYear/mMonth/mDay into the start field as yyyy-MM-dd, the same shape the defaults
     * use. mMonth < 9 means a shown month of 1 to 9, which gets a leading zero, and mDay < 10 pads
     * the day. For example, year Y with mMonth 2 and mDay 5 first builds Y-3-05, then overwrites
     * it with Y-03-05.
     */
    private void updateDisplay() {
        if (mDay < 10) {
            mDatestart.setText(new StringBuilder().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay));
            if (mMonth < 9) {
                mDatestart.setText(new StringBuilder().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append("0").append(mDay));
            }
        } else if (mMonth < 9) {
            mDatestart.setText(new StringBuilder().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append(mDay));
        } else {
            mDatestart.setText(new StringBuilder().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay));
        }
    }

    /**
     * Uses the same padding rules as updateDisplay but writes to the end-date field.
     */
    private void updateDisplayend() {
        if (mDay < 10) {
            mDateend.setText(new StringBuilder().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay));
            if (mMonth < 9) {
                mDateend.setText(new StringBuilder().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append("0").append(mDay));
            }
        } else if (mMonth < 9) {
            mDateend.setText(new StringBuilder().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append(mDay));
        } else {
            mDateend.setText(new StringBuilder().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay));
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this screen.
                finish();
                return true;
            default:
                break;
        }
        return (super.onOptionsItemSelected(item));
    }

    private void takeScreenshot() {
        Calendar now = Calendar.getInstance();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

        String dateTime = formatter.format(now.getTime());

        try {
            encStoreid = Base64.encodeToString(store.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");
            encUserid = Base64.encodeToString(userid.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\n", "");


            // The time pattern adds a space and hyphens to the file name, and the file name has no
            // separator before "Estimate_Report".
            File imageFile = new File(getAlbumStorageDir("ScreenShots"), dateTime + "Estimate_Report.jpg");

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // Drawing-cache capture is switched on only long enough to copy the window's root view
            // into a bitmap.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            // Reached only when writing succeeded; any error skips the share step.
            openScreenshot(imageFile);
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
    }

    /**
     * Sends the image with ACTION_SEND, a fixed message body and the estimate string as subject.
     * The two branches differ only in how the file is referenced.
     */
    private void openScreenshot(File screenShotImage) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(screenShotImage);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent mainIntent = new Intent(Intent.ACTION_SEND);
            mainIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            // Prefixing "" turns the Spanned from Html.fromHtml into a plain String and drops its
            // formatting; the older branch passes the Spanned itself.
            mainIntent.putExtra(android.content.Intent.EXTRA_TEXT, "" + Html.fromHtml(" " +
                    "Dear Member,<br> " +
                    "<br>  Please find your requested Report as attachment.<br> " +
                    "<br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote ."));
            mainIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.estimate));
            mainIntent.setType("application/image");
            Uri shareableAttachmentUri = FileProvider.getUriForFile(this, "com.teltelin.bahaquotespanish.provider", screenShotImage);
            mainIntent.putExtra(Intent.EXTRA_STREAM, shareableAttachmentUri);
            startActivity(mainIntent);
        } else {
            Intent mainIntent = new Intent(Intent.ACTION_SEND);
            mainIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            mainIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(" " +
                    "Dear Member,<br> " +
                    "<br>  Please find your requested Report as attachment.<br> " +
                    "<br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote ."));
            mainIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.estimate));
            mainIntent.setType("application/image");
            mainIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(mainIntent);
        }
    }

    /**
     * mkdirs also returns false when the folder already exists, so the error is logged on every
     * call after the first. The File is returned either way, and writing the image fails later
     * only if the folder is really missing.
     */
    public File getAlbumStorageDir(String albumName) {
        // Sub-directory of the app's "bahaquote" folder in public external storage
        File dir = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        if (!dir.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return dir;
    }

}
