/*
 * Shows a per-user commission report from the local database, with a list of rows and a bottom row
 * of totals, limited to a chosen date range when one has been saved. onResume starts the row load
 * and fills the totals, and both pick between all records and the saved range through the shared
 * restart flag. The date dialog collects start and end dates as yyyy-MM-dd text. On save it stores
 * them, sets restart and calls onResume again. The currency prefix and number formatting come from
 * values read from default shared preferences in onCreate.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserCommissionNewReport extends AppCompatActivity {
    MyApp app = MyApp.getInstance();
    TextView rowInvoices, rowInAmount, rowCom;
    List<Commssion_model> rowItems;
    UserCommissionNewAdapter adapter;
    DataBaseHandler dataBaseHandler;
    /**
     * When true, the next totals query and row load use getFromDate and getToDate. The save button
     * sets it; opening the date dialog clears it, and so does the end of every row load.
     */
    boolean restart = false;
    /**
     * Empty from/to values mean no range has been saved yet, so the dialog shows its default
     * range. Once saved they stay set after restart is cleared, and the dialog prefills them.
     */
    String result, getFromDate = "", getToDate = "";
    Context context = this;
    ImageButton pickDate;
    private TextView mDatestart, mDateend;
    private LinearLayout mPickDate;
    private LinearLayout endDate;
    /**
     * Picker state shared by both date pickers: it seeds onCreateDialog and holds the last date
     * picked. mMonth is zero-based, as in Calendar.
     */
    private int mYear;
    private int mDay;
    private int mMonth;
    /**
     * Ids passed to showDialog and matched in onCreateDialog, one for the start picker and one for
     * the end picker.
     */
    static final int DATE_DIALOG_ID = 0;
    ListView listView;
    static final int DATE_DIALOG_IDend = 1;
    /**
     * Filled by loadPreferences; a key missing from the preferences leaves its field null.
     */
    String emailid = "", store = "", userid = "", currency = "", format = "", thoushand = "", place = "", dateformat = "";
    String logintype = "", usercode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commission_detail);

        // Created and opened in onCreate, which runs before onResume, because setBottomRow and the
        // row task both query through this handler.
        dataBaseHandler = new DataBaseHandler(getApplicationContext());

        // Getting Toolbar from xml and setting this as actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        dataBaseHandler = dataBaseHandler.open();

        rowInvoices = (TextView) findViewById(R.id.rowInvoices);
        rowInAmount = (TextView) findViewById(R.id.rowInAmount);
        rowCom = (TextView) findViewById(R.id.rowCom);

        pickDate = (ImageButton) findViewById(R.id.picdate);
        pickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDated();
            }
        });
        listView = (ListView) findViewById(R.id.listinvoice);

        // Runs before the first onResume, so the currency and formatting values are loaded before
        // any amount is shown.
        loadPreferences();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh list on each call, so a reload after saving a range does not append to the rows
        // of the previous load.
        rowItems = null;
        rowItems = new ArrayList<Commssion_model>();
        // onPostExecute is delivered on the main thread only after onResume returns, so the
        // adapter built below over this same list exists before the task adds rows to it.
        new Taskinvoicelist().execute();

        adapter = new UserCommissionNewAdapter(context, R.layout.commission_row_land, rowItems);
        adapter.notifyDataSetChanged();
        //put the adapter in the list
        listView.setAdapter(adapter);

        // Runs before the task's onPostExecute, so it still sees restart as set by the save
        // button, and the totals use the same range as the rows.
        setBottomRow();
    }

    /*Get the values which store in the shared preferences*/
    private void loadPreferences() {

        /***** Get email id ******/
        SharedPreferences sharedPrefemail = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // Every key is read from the same default preferences, and getString returns null for any
        // key that is missing.
        String restoredText = sharedPrefemail.getString("useremail", null);
        emailid = restoredText;

        /***** Get store id ******/
        SharedPreferences sharedPrefstore = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String store_id = sharedPrefstore.getString("storeid", null);
        store = store_id;

        /***** Get user id ******/
        SharedPreferences sharedPrefuserid = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String userId = sharedPrefuserid.getString("userid", null);
        userid = userId;

        /***** Get Currency ******/
        SharedPreferences sharedPreferencescurrency = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String restoredcurrency = sharedPreferencescurrency
                .getString("currency", null);
        currency = restoredcurrency;

        /***** Get format value ******/
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // format, thoushand and place are passed unchanged to FormatList.numberformat for every
        // amount shown, in the totals and in each row.
        String resformat = pref.getString("format", null);
        format = resformat;

        /***** Get thousand separator ******/
        SharedPreferences pref2 = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String resSep = pref2.getString("thoushand", null);
        thoushand = resSep;

        /***** Get decimal separator ******/
        SharedPreferences pref3 = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String resSep3 = pref3.getString("place", null);
        place = resSep3;

        /***** Get date format ******/
        SharedPreferences pref4 = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String resSep4 = pref4.getString("dateformat", null);
        dateformat = resSep4;

        /***** Get logintype ******/
        SharedPreferences preflogintype = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String restoredtexttype = preflogintype
                .getString("logintype", null);
        logintype = restoredtexttype;

        /***** Get usercode ******/
        SharedPreferences prefusercode = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String resusercode = prefusercode.getString("usercode", null);
        usercode = resusercode;

    }

    /**
     * Fills the three total views from one totals cursor, which is limited to the saved dates when
     * restart is set. The loop walks every row and keeps the last row's values. With no rows the
     * views keep their earlier text. A null column shows a plain 0 with no currency, while amounts
     * that are present get the currency prefix and number formatting.
     */
    public void setBottomRow() {
        Cursor c;
        String TotInv = "", InvTotalAmt = "", TotalCom = "";
        if (restart) {
            c = dataBaseHandler.getTotalAllNewCommissionByDate(getFromDate, getToDate);
        } else {
            c = dataBaseHandler.getTotalAllNewCommission();
        }
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                TotInv = c.getString(c.getColumnIndex("TotInv"));
                TotalCom = c.getString(c.getColumnIndex("TotalCom"));
                InvTotalAmt = c.getString(c.getColumnIndex("InvTotalAmt"));
                c.moveToNext();
            }
            if (TotalCom != null) {
                String invamt = FormatList.numberformat(TotalCom, format,
                        thoushand, place);
                rowCom.setText(currency + " " + invamt);
            } else {
                rowCom.setText("0");
            }

            if (InvTotalAmt != null) {
                String invamt = FormatList.numberformat(InvTotalAmt, format,
                        thoushand, place);
                rowInAmount.setText(currency + " " + invamt);
            } else {
                rowInAmount.setText("0");
            }

            if (TotInv != null) {
                rowInvoices.setText(TotInv);
            } else {
                rowInvoices.setText("0");
            }
        }
    }

    /**
     * Builds and shows the range dialog. Opening it clears restart, so if the dialog is dismissed
     * without saving, the next reload shows all records.
     */
    public void selectDated() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle("Pick Date");
        dialog.setContentView(R.layout.dialog_commission_date);

        restart = false;
        mPickDate = (LinearLayout) dialog.findViewById(R.id.startdate);
        endDate = (LinearLayout) dialog.findViewById(R.id.enddate);
        mDatestart = (TextView) dialog.findViewById(R.id.setStart);
        mDateend = (TextView) dialog.findViewById(R.id.setEnd);

        // The default start is 30 days before now; adding zero months leaves the date unchanged.
        Calendar cstr = Calendar.getInstance();
        cstr.add(Calendar.MONTH, 0);
        cstr.add(Calendar.DAY_OF_YEAR, -30);

        Calendar cend = Calendar.getInstance();
        cend.add(Calendar.MONTH, 0);

        Date enddate = cend.getTime();
        // This is the same yyyy-MM-dd shape that updateDisplay builds by hand, so default dates
        // and picked dates reach the database in one form.
        SimpleDateFormat sdende = new SimpleDateFormat("yyyy-MM-dd");

        Date startdate = cstr.getTime();
        SimpleDateFormat sdfstr = new SimpleDateFormat("yyyy-MM-dd");

        // A previously saved range is shown again instead of the defaults.
        if (!getFromDate.equals("")) {
            mDatestart.setText(getFromDate);
        } else {
            mDatestart.setText(sdfstr.format(startdate));

        }
        if (!getToDate.equals("")) {
            mDateend.setText(getToDate);
        } else {
            mDateend.setText(sdende.format(enddate));
        }

        // The pickers are seeded with today's date, not with the dates shown in the dialog.
        final Calendar calstart = Calendar.getInstance();
        mYear = calstart.get(Calendar.YEAR);
        mMonth = calstart.get(Calendar.MONTH);
        mDay = calstart.get(Calendar.DAY_OF_MONTH);

        LinearLayout btnSave = (LinearLayout) dialog
                .findViewById(R.id.saveimg);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // restart must be set before onResume so that both the totals and the rows use the
                // range just copied from the dialog text.
                restart = true;
                getFromDate = mDatestart.getText().toString();
                getToDate = mDateend.getText().toString();
                // Called directly to reload the data; the activity lifecycle is not involved.
                onResume();
                dialog.dismiss();
            }
        });

        mPickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showDialog goes through onCreateDialog. The Activity keeps managed dialogs per
                // id and reuses them, so the seed date is read only when that picker is first
                // created.
                showDialog(DATE_DIALOG_ID);
            }
        });

        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(DATE_DIALOG_IDend);
            }
        });

        dialog.show();

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Both pickers report to different listeners but share the same seed fields. Any other id
        // returns null, so no dialog is shown.
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListener, mYear,
                        mMonth, mDay);
            case DATE_DIALOG_IDend:
                return new DatePickerDialog(this, mDateSetListenerend, mYear,
                        mMonth, mDay);
        }
        return null;
    }

    // updates the date we display in the TextView
    private void updateDisplay() {
        // Zero-pads the day and month to build yyyy-MM-dd for the start field. For mMonth 2 and
        // mDay 5, the first setText gives "-3-05", and the inner branch replaces it with "-03-05".
        // Because the month is zero-based, the test against 9 pads the displayed months 1 to 9.
        if (mDay < 10) {
            mDatestart.setText(new StringBuilder().append(mYear).append("-")
                    .append(mMonth + 1).append("-").append("0").append(mDay));
            if (mMonth < 9) {
                mDatestart.setText(new StringBuilder().append(mYear)
                        .append("-").append("0").append(mMonth + 1)
                        .append("-").append("0").append(mDay));
            }
        } else if (mMonth < 9) {
            mDatestart.setText(new StringBuilder().append(mYear).append("-")
                    .append("0").append(mMonth + 1).append("-").append(mDay));
        } else {
            mDatestart.setText(new StringBuilder().append(mYear).append("-")
                    .append(mMonth + 1).append("-").append(mDay));
        }

    }

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        // Stores the picked date in the shared fields and then renders it into the start field.
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mDay = dayOfMonth;
            mMonth = monthOfYear;

            updateDisplay();
        }
    };

    /**
     * Same padding rules as updateDisplay, but writes to the end field.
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
        } else if (mMonth < 9) {
            mDateend.setText(new StringBuilder().append(mYear).append("-")
                    .append("0").append(mMonth + 1).append("-").append(mDay));
        } else {
            mDateend.setText(new StringBuilder().append(mYear).append("-")
                    .append(mMonth + 1).append("-").append(mDay));
        }

    }

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListenerend = new DatePickerDialog.OnDateSetListener() {

        // Stores the picked date in the shared fields and then renders it into the end field.
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;

            updateDisplayend();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the up arrow enabled in onCreate; every other item goes to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * doInBackground does no work and just returns the result field. All database reads and list
     * filling happen in onPostExecute on the main thread.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... arg0) {

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            try {
                Cursor fillNewCommission;
                // Chooses the query by the same flag that setBottomRow used, so the rows and the
                // totals agree.
                if (restart) {
                    fillNewCommission = dataBaseHandler.getNewCommissionDateWise(getFromDate, getToDate);
                } else {
                    fillNewCommission = dataBaseHandler.getNewCommission();
                }
                if (fillNewCommission.getCount() != 0) {
                    // Each cursor row becomes one model added to the list that the adapter already
                    // holds.
                    for (int i1 = 0; i1 < fillNewCommission.getCount(); i1++) {
                        Commssion_model item = new Commssion_model();
                        String UserName = fillNewCommission.getString(fillNewCommission.getColumnIndex("UserName"));
                        String TotInv = fillNewCommission.getString(fillNewCommission.getColumnIndex("TotInv"));
                        String QuoteID = fillNewCommission.getString(fillNewCommission.getColumnIndex("QuoteID"));
                        String UserId = fillNewCommission.getString(fillNewCommission.getColumnIndex("UserId"));
                        String CreatedBy = fillNewCommission.getString(fillNewCommission.getColumnIndex("CreatedBy"));
                        String TotallCom = fillNewCommission.getString(fillNewCommission.getColumnIndex("TotalCom"));
                        String InvTotalAmt = fillNewCommission.getString(fillNewCommission.getColumnIndex("InvTotalAmt"));
                        // Amounts are formatted before they are stored, so the adapter receives
                        // display text rather than raw numbers.
                        TotallCom = FormatList.numberformat(
                                TotallCom, format,
                                thoushand, place);
                        InvTotalAmt = FormatList.numberformat(
                                InvTotalAmt, format,
                                thoushand, place);

                        item.setComUserName(UserName);
                        item.setComTotInv(TotInv);
                        item.setComTotInvAmt(InvTotalAmt);
                        item.setComTotCommission(TotallCom);
                        item.setComQuoteID(CreatedBy);
                        item.setComUserID(UserId);
                        rowItems.add(item);
                        fillNewCommission.moveToNext();
                    }
                    //put the adapter in the list
                    listView.setAdapter(adapter);
                }
            } catch (Exception e) {
                // A failure while reading keeps the rows already added and still falls through to
                // clear restart.
                e.printStackTrace();
            }
            // Cleared after every load, so a later lifecycle onResume shows all records even
            // though the saved range text remains.
            restart = false;
        }

        /**
         * Never called, since doInBackground publishes no progress.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


}
