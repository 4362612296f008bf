/*
 * Shows an expense dashboard with four totals (today, this week, this month, this year) and
 * buttons that open the expense list, the add-expense screens and a report chooser. onCreate reads
 * the saved session from default shared preferences, opens the database handler, binds the views,
 * and then fills each total through one of the reprot methods. Each of those methods uses a query
 * keyed by store alone when logintype is SuperAdmin, and a query keyed by store and userid
 * otherwise. All button taps go through the single onClick switch. The summary button builds a
 * list dialog whose item index selects the report screen.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

public class Expense_Dash extends AppCompatActivity implements View.OnClickListener {

    Button home, expense_list, summary_btn,create_exp;
    DataBaseHandler dataBaseHandler;
    TextView tv_month, tv_week, tv_year, tv_today;
    /**
     * All but checkexp are copied from default shared preferences by loadPreferences, and each is
     * null when its key was never saved; store, userid, logintype and currency drive the totals
     * queries and how they are shown.
     */
    String emailid, store, userid, currency, format, thoushand, dateformat, logintype, usercode,checkexp;
    ImageButton helpexpense;
    /**
     * loadPreferences stores the saved currency on this application singleton.
     */
    MyApp app = MyApp.getInstance();
    String place;
    Button create_expmul;
    RelativeLayout rel_mulexp;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_dash);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        dataBaseHandler = new DataBaseHandler(this);
        // loadPreferences runs before the reprot calls below, which dereference logintype and
        // print currency, so moving it after them would leave those fields null.
        loadPreferences();
        // The handler returned by open() replaces the field, and that instance is the one the four
        // totals queries run against.
        dataBaseHandler = dataBaseHandler.open();

        helpexpense = (ImageButton) findViewById(R.id.helpexpense);
        rel_mulexp=(RelativeLayout) findViewById(R.id.mulexp);
        expense_list = (Button) findViewById(R.id.expense_list);
        summary_btn = (Button) findViewById(R.id.summary);
        create_exp = (Button) findViewById(R.id.create_exp);
        tv_month = (TextView) findViewById(R.id.monthexp);
        tv_today = (TextView) findViewById(R.id.todayexp);
        tv_week = (TextView) findViewById(R.id.weekexp);
        tv_year = (TextView) findViewById(R.id.yearlyexp);
        summary_btn.setOnClickListener(this);
        create_exp.setOnClickListener(this);
        rel_mulexp.setOnClickListener(this);
        expense_list.setOnClickListener(this);

        // The totals are filled only after the TextViews are bound, because each method writes
        // into one of them; the order among the four calls does not matter, since each uses its
        // own cursor and its own view.
        reprotmontly();
        reprotdaily();
        reprotweekly();
        reprotyearly();

        helpexpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), UserManual.class);
                intent.putExtra("Type", "Expense");
                startActivity(intent);
            }
        });

    }

    /**
     * Fills tv_month from the Tot column of the monthly expense query. A SuperAdmin login queries
     * by store only, and any other login passes userid as well. A non-null Tot is shown as the
     * currency, a space and the amount: currency USD with Tot 1250 gives "USD 1250". A null Tot
     * shows a bare "0" with no currency. When the cursor has no rows, the TextView keeps whatever
     * text the layout gave it.
     */
    public void reprotmontly() {
        if (logintype.equals("SuperAdmin")) {
            Cursor m_crs_admin = dataBaseHandler.getExpenseByMonthlyAdmin(store);
            if (m_crs_admin.getCount() != 0) {
                Log.e("count is:", "count" + m_crs_admin.getCount());

                for (int k = 0; k < m_crs_admin.getCount(); k++) {
                    String totalamt = m_crs_admin.getString(m_crs_admin.getColumnIndex("Tot"));
                    if (totalamt != null) {
                        tv_month.setText(currency + " " + totalamt);
                    } else {
                        tv_month.setText("0");
                    }
                }
                m_crs_admin.moveToNext();
            }
        }else {
            Cursor m_crs_admin = dataBaseHandler.getExpenseByMonthly(store, userid);
            if (m_crs_admin.getCount() != 0) {
                Log.e("count is:", "count" + m_crs_admin.getCount());

                for (int k = 0; k < m_crs_admin.getCount(); k++) {
                    String totalamt = m_crs_admin.getString(m_crs_admin.getColumnIndex("Tot"));
                    if (totalamt != null) {
                        tv_month.setText(currency + " " + totalamt);
                    } else {
                        tv_month.setText("0");
                    }
                }
                m_crs_admin.moveToNext();
            }
        }
    }

    /**
     * Same pattern as reprotmontly, but it uses the daily admin and per-user queries and writes
     * into tv_today.
     */
    public void reprotdaily() {
        if (logintype.equals("SuperAdmin")) {
            Cursor d_crs_admin = dataBaseHandler.getExpenseByDailyAdmin(store);
            if (d_crs_admin.getCount() != 0) {
                Log.e("count is:", "count" + d_crs_admin.getCount());

                for (int k = 0; k < d_crs_admin.getCount(); k++) {
                    String totalamt = d_crs_admin.getString(d_crs_admin.getColumnIndex("Tot"));
                    if (totalamt != null) {
                        tv_today.setText(currency + " " + totalamt);
                    } else {
                        tv_today.setText("0");
                    }
                }
                d_crs_admin.moveToNext();
            }
        }else {
            Cursor d_crs_admin = dataBaseHandler.getExpenseByDaily(store, userid);
            if (d_crs_admin.getCount() != 0) {
                Log.e("count is:", "count" + d_crs_admin.getCount());

                for (int k = 0; k < d_crs_admin.getCount(); k++) {
                    String totalamt = d_crs_admin.getString(d_crs_admin.getColumnIndex("Tot"));
                    if (totalamt != null) {
                        tv_today.setText(currency + " " + totalamt);
                    } else {
                        tv_today.setText("0");
                    }
                }
                d_crs_admin.moveToNext();
            }
        }

    }

    /**
     * Same pattern as reprotmontly, but it uses the weekly queries and writes into tv_week.
     */
    public void reprotweekly() {
        if (logintype.equals("SuperAdmin")) {
            Cursor w_crs_admin = dataBaseHandler.getExpenseByWeeklyAdmin(store);
            if (w_crs_admin.getCount() != 0) {
                Log.e("count is:", "count" + w_crs_admin.getCount());

                for (int k = 0; k < w_crs_admin.getCount(); k++) {
                    String totalamt = w_crs_admin.getString(w_crs_admin.getColumnIndex("Tot"));
                    if (totalamt != null) {
                        tv_week.setText(currency + " " + totalamt);
                    } else {
                        tv_week.setText("0");
                    }
                }
                w_crs_admin.moveToNext();
            }
        }else {
            Cursor w_crs_admin = dataBaseHandler.getExpenseByWeekly(store, userid);
            if (w_crs_admin.getCount() != 0) {
                Log.e("count is:", "count" + w_crs_admin.getCount());

                for (int k = 0; k < w_crs_admin.getCount(); k++) {
                    String totalamt = w_crs_admin.getString(w_crs_admin.getColumnIndex("Tot"));
                    if (totalamt != null) {
                        tv_week.setText(currency + " " + totalamt);
                    } else {
                        tv_week.setText("0");
                    }
                }
                w_crs_admin.moveToNext();
            }
        }

    }

    /**
     * Same pattern as reprotmontly, but it uses the getExpenseByYeatly queries and writes into
     * tv_year.
     */
    public void reprotyearly() {
        if (logintype.equals("SuperAdmin")) {
            Cursor y_crs_admin = dataBaseHandler.getExpenseByYeatlyAdmin(store);
            if (y_crs_admin.getCount() != 0) {
                Log.e("count is:", "count" + y_crs_admin.getCount());

                for (int k = 0; k < y_crs_admin.getCount(); k++) {
                    String totalamt = y_crs_admin.getString(y_crs_admin.getColumnIndex("Tot"));
                    if (totalamt != null) {
                        tv_year.setText(currency + " " + totalamt);
                    } else {
                        tv_year.setText("0");
                    }
                }
                y_crs_admin.moveToNext();
            }
        }else {
            Cursor y_crs_admin = dataBaseHandler.getExpenseByYeatly(store, userid);
            if (y_crs_admin.getCount() != 0) {
                Log.e("count is:", "count" + y_crs_admin.getCount());

                for (int k = 0; k < y_crs_admin.getCount(); k++) {
                    String totalamt = y_crs_admin.getString(y_crs_admin.getColumnIndex("Tot"));
                    if (totalamt != null) {
                        tv_year.setText(currency + " " + totalamt);
                    } else {
                        tv_year.setText("0");
                    }
                }
                y_crs_admin.moveToNext();
            }
        }

    }

    /**
     * One listener serves the four views registered in onCreate and dispatches on the view id; an
     * id not listed here falls through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.expense_list:
                // The list screen receives the store and user ids read from preferences, plus an
                // expense extra fixed to "abc".
                Intent intent = new Intent(getBaseContext(), ExpandExpense.class);
                intent.putExtra("storeid", store);
                intent.putExtra("userid", userid);
                intent.putExtra("expense", "abc");
                startActivity(intent);
                break;
            // The summary button offers the expense reports.
            case R.id.summary:
                ShowAlertDialogWithListview();
                break;
            case R.id.create_exp:
                // The single and multiple add screens get identical Action, redirect and form
                // extras; only the target activity differs between this case and the mulexp case.
                Intent add=new Intent(getApplicationContext(),AddExpense.class);
                add.putExtra("Action","Save");
                add.putExtra("redirect","yes");
                add.putExtra("form","add");
                startActivity(add);
                break;
           // mulexp is the RelativeLayout container rather than a button, so a tap anywhere on it
           // opens the multiple-expense form.
           case R.id.mulexp:
                Intent addmul=new Intent(getApplicationContext(),ExpenseMultiple.class);
                addmul.putExtra("Action","Save");
                addmul.putExtra("redirect","yes");
                addmul.putExtra("form","add");
                startActivity(addmul);
                break;
        }
    }

    /**
     * Copies the session values from the app's default shared preferences into fields; a missing
     * key leaves its field null.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        emailid = sharedPreferences.getString("useremail", null);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        currency = sharedPreferences.getString("currency", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        dateformat = sharedPreferences.getString("dateformat", null);
        logintype = sharedPreferences.getString("logintype", null);
        usercode = sharedPreferences.getString("usercode", null);
        app.setCurrency(currency);


    }
    /**
     * Builds a titled list dialog with three report names; tapping one starts the matching report
     * activity, and an AlertDialog list closes itself on that tap.
     */
    public void ShowAlertDialogWithListview(){
        List<String> arrayList= new ArrayList<>();
        // Only the first label comes from resources; the other two are fixed English strings. The
        // list order is the contract with the switch below: index 0 opens ReportExpense, 1 opens
        // Exp_Cat_new and 2 opens ExpenseCusDayReport, so reordering or inserting labels must be
        // mirrored there.
        arrayList.add(getResources().getString(R.string.expensereport1));
        arrayList.add(" Category Report");
        arrayList.add("ByCustomer/ByDate Report");


        // Converted to an array because setItems takes a CharSequence[]; it is final so the
        // anonymous listener can capture it.
        final CharSequence[] Report = arrayList.toArray(new String[arrayList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.summary));

        builder.setItems(Report, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                String selectedText = Report[item].toString(); //Selected item in listview
                switch (item){
                    case 0:
                        Intent report = new Intent(getBaseContext(), ReportExpense.class);
                        startActivity(report);
                        break;
                    case 1:
                        Intent byCategory = new Intent(getBaseContext(), Exp_Cat_new.class);
                        startActivity(byCategory);
                        break;
                    case 2:
                        Intent byCustomer = new Intent(getBaseContext(), ExpenseCusDayReport.class);
                        startActivity(byCustomer);
                        break;
                }
            }
        });

        //Create alert dialog object via builder
        AlertDialog alertDialogObject = builder.create();

        //Show the dialog
        alertDialogObject.show();
    }


    /**
     * The toolbar up arrow enabled in onCreate reports the id android.R.id.home; it finishes this
     * activity rather than starting a parent, and every other item is left to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
