/*
 * Shows four expense totals, for the month, today, the week and the year, each read from the "Tot"
 * column of a database query scoped to the saved store id and user id. onCreate loads the settings
 * from default shared preferences before opening the database and running the queries, since the
 * report methods use the store, user id and currency fields. Each report method writes only its
 * own label, so their order does not matter. The home button closes this screen and starts
 * SlidemenuActivity as a fresh task.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

public class ExpenseDWMReport extends Activity implements View.OnClickListener {
    String emailid, place, checkexp;
    DataBaseHandler dataBaseHandler;
    TextView tv_month, tv_today, tv_week, tv_year;
    String store, userid, currency, format, thoushand, dateformat, logintype, usercode;
    Button home;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requestWindowFeature is only
        // accepted before content is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.expense_dailywise_report);
        dataBaseHandler = new DataBaseHandler(this);
        // Must run before the reports below, which pass store and userid to the queries and prefix
        // amounts with currency.
        loadPreferences();
        // open() returns the handler to use, so the field is reassigned with its result.
        dataBaseHandler = dataBaseHandler.open();
        tv_month = (TextView) findViewById(R.id.monthexp);
        tv_today = (TextView) findViewById(R.id.todayexp);
        tv_week = (TextView) findViewById(R.id.weekexp);
        tv_year = (TextView) findViewById(R.id.yearlyexp);
        home = (Button) findViewById(R.id.home);
        home.setOnClickListener(this);

        reprotmontly();
        reprotdaily();
        reprotweekly();
        reprotyearly();

    }


    /**
     * With no rows the label keeps its layout text. Otherwise it shows the currency and the
     * amount, such as "$ 120" for currency "$" and Tot "120", or a bare "0" without currency when
     * the total is null.
     */
    public void reprotmontly() {
        Cursor c5 = dataBaseHandler.getExpenseByMonthly(store, userid);
        if (c5.getCount() != 0) {
            Log.e("count is:", "count" + c5.getCount());
            for (int i = 0; i < c5.getCount(); i++) {
                String amount = c5.getString(c5.getColumnIndex("Tot"));
                if (amount != null) {
                    tv_month.setText(currency + " " + amount);
                } else {
                    tv_month.setText("0");
                }
            }
            c5.moveToNext();
        }
    }

    /**
     * Same pattern as the monthly report, writing the day's total into tv_today.
     */
    public void reprotdaily() {
        Cursor c1 = dataBaseHandler.getExpenseByDaily(store, userid);
        if (c1.getCount() != 0) {
            Log.e("count is:", "count" + c1.getCount());
            for (int i = 0; i < c1.getCount(); i++) {
                String amount = c1.getString(c1.getColumnIndex("Tot"));
                if (amount != null) {
                    tv_today.setText(currency + " " + amount);
                } else {
                    tv_today.setText("0");
                }
            }
            c1.moveToNext();
        }
    }

    /**
     * Same pattern as the monthly report, writing the week's total into tv_week.
     */
    public void reprotweekly() {
        Cursor c4 = dataBaseHandler.getExpenseByWeekly(store, userid);
        if (c4.getCount() != 0) {
            Log.e("count is:", "count" + c4.getCount());
            for (int i = 0; i < c4.getCount(); i++) {
                String amount = c4.getString(c4.getColumnIndex("Tot"));
                if (amount != null) {
                    tv_week.setText(currency + " " + amount);
                } else {
                    tv_week.setText("0");
                }
            }
            c4.moveToNext();
        }
    }

    /**
     * Same pattern as the monthly report, writing the year's total into tv_year.
     */
    public void reprotyearly() {
        Cursor c6 = dataBaseHandler.getExpenseByYeatly(store, userid);
        if (c6.getCount() != 0) {
            Log.e("count is:", "count" + c6.getCount());
            for (int i = 0; i < c6.getCount(); i++) {
                String amount = c6.getString(c6.getColumnIndex("Tot"));
                if (amount != null) {
                    tv_year.setText(currency + " " + amount);
                } else {
                    tv_year.setText("0");
                }
            }
            c6.moveToNext();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home) {
            // The new-task and clear-task flags empty the back stack, so Back from the menu cannot
            // return to this screen.
            finish();
            Intent sp1 = new Intent(getBaseContext(), SlidemenuActivity.class);
            sp1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(sp1);
        }
    }

    /**
     * Every key defaults to null when unset; of these values only store, userid and currency are
     * read on this screen.
     */
    private void loadPreferences() {
        SharedPreferences savedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this.getApplicationContext());
        emailid = savedPrefs.getString("useremail", null);
        store = savedPrefs.getString("storeid", null);
        userid = savedPrefs.getString("userid", null);
        currency = savedPrefs.getString("currency", null);
        format = savedPrefs.getString("format", null);
        thoushand = savedPrefs.getString("thoushand", null);
        place = savedPrefs.getString("place", null);
        dateformat = savedPrefs.getString("dateformat", null);
        logintype = savedPrefs.getString("logintype", null);
        usercode = savedPrefs.getString("usercode", null);
    }

}
