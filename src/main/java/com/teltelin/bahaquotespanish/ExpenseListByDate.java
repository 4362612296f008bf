/*
 * Shows expense totals grouped by date for one of three status tabs, reading them from the local
 * database and opening a per-date detail screen when a row is tapped. The tab is held in the
 * shared `status` string: the tab buttons, the swipe handler and the three `*Selected` methods set
 * it, restyle the buttons and call `onResume`. `onResume` builds an empty adapter and starts
 * `Expenselist`. Its `onPostExecute` queries rows for the current `status` on the UI thread, fills
 * `rowItems` and re-attaches the adapter. When the expense table is empty, it opens `AddExpense`
 * and closes this screen.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class ExpenseListByDate extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    /**
     * Recreated on every `onResume` around the fresh `rowItems` list.
     */
    ExpenseListViewAdapter adapter;
    LinearLayout linearview;
    /**
     * Shared by `Task6` and `Expenselist`; each `onPreExecute` replaces it, and `onPostExecute`
     * dismisses the current one.
     */
    ProgressDialog proDialog;
    Button home;
    private GeastureToSwipeExpenseNewList Detector;
    EditText searchedit;
    String billadd, phone, email, comp, refno, place,
            company, spin, searchword, notes, amount, expnewcat, category, thoushand,
            date, pay_no, expenseid, format, dateformat;
    ImageButton search;
    ListView listView;
    DataBaseHandler dataBaseHandler;
    /**
     * `store` is passed to `Expenselist.execute` but not read there; `setDate` holds the date of
     * the row last tapped.
     */
    String result, newstaus, symbol, setDate, store, userid;
    /**
     * Backing list of `adapter`. A new empty list is assigned in each `onResume`, and
     * `Expenselist.onPostExecute` appends to it.
     */
    List<Expense_model> rowItems;
    HttpClient httpClient;
    String custid;
    ImageButton addexpense;
    String cusid;
    Button paid, unbilled, inquote;
    public String[] imagestr = new String[1];
    public String[] expinvoiceno = new String[800];
    public String[] expdate = new String[800];
    public String[] expcategory = new String[800];
    public String[] expcompany = new String[800];
    public String[] expamount = new String[800];
    public String[] expstatus = new String[800];
    public String[] companyname = new String[800];
    public String[] customerid = new String[800];
    MyApp app = MyApp.getInstance();
    App_Url appurl = App_Url.getInstance();
    Context context = this;
    /**
     * Current tab: "1" after the paid button, "0" after unbilled, "2" after inquote. It starts at
     * "0" and is passed to `getExpenseAllListByDate` and to the detail screen.
     */
    String status = "0";
    String ACTIVE = "";
    String EMAIL = "";
    String MAX = "";
    String CUSTID = "";
    String USERID = "";
    String STOREID = "";
    String COLNAME = "";
    String LIKE = "";
    String TOTAL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A window feature must be requested before `setContentView` adds content, so this line
        // has to stay above the next.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_expense_btlist);
        System.out.println("Expence_List onCreate");
        dataBaseHandler = new DataBaseHandler(this);
        // Kept open for the activity's life; every list and detail query in this class goes
        // through it.
        dataBaseHandler = dataBaseHandler.open();
        // Runs before any list is built, so the currency pushed into `MyApp` is already set when
        // `ExpenseListViewAdapter.getView` reads it.
        loadPreferences();
        home = (Button) findViewById(R.id.home);
        home.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listexpense);
        addexpense = (ImageButton) findViewById(R.id.AddExpense);
        addexpense.setOnClickListener(this);
        paid = (Button) findViewById(R.id.paid_list);
        paid.setOnClickListener(this);
        unbilled = (Button) findViewById(R.id.unbill_list);
        unbilled.setOnClickListener(this);
        inquote = (Button) findViewById(R.id.inquote_list);
        inquote.setOnClickListener(this);
        // A `View` holds one click listener, so this listener replaces `this` for the paid button;
        // the same happens for unbilled and inquote below. `onClick` therefore only sees
        // `AddExpense` and `home`.
        paid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                status = "1";
                paid.setBackgroundResource(R.drawable.whitebg);
                unbilled.setBackgroundResource(R.drawable.btnbg);
                inquote.setBackgroundResource(R.drawable.btnbg);
                paid.setTextColor(Color.parseColor("#000000"));
                unbilled.setTextColor(Color.parseColor("#FFFFFF"));
                inquote.setTextColor(Color.parseColor("#FFFFFF"));
                // Calling `onResume` directly reloads the list for the new status without leaving
                // the activity.
                onResume();
            }
        });
        unbilled.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                status = "0";
                paid.setBackgroundResource(R.drawable.btnbg);
                unbilled.setBackgroundResource(R.drawable.whitebg);
                inquote.setBackgroundResource(R.drawable.btnbg);
                paid.setTextColor(Color.parseColor("#FFFFFF"));
                unbilled.setTextColor(Color.parseColor("#000000"));
                inquote.setTextColor(Color.parseColor("#FFFFFF"));
                onResume();
            }
        });
        inquote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                status = "2";
                paid.setBackgroundResource(R.drawable.btnbg);
                unbilled.setBackgroundResource(R.drawable.btnbg);
                inquote.setBackgroundResource(R.drawable.whitebg);
                paid.setTextColor(Color.parseColor("#FFFFFF"));
                unbilled.setTextColor(Color.parseColor("#FFFFFF"));
                inquote.setTextColor(Color.parseColor("#000000"));
                onResume();
            }
        });
        // `onTouch` returns false, so the list still scrolls and receives item clicks.
        listView.setOnTouchListener(this);
        // Must exist before the first touch arrives, since `dispatchTouchEvent` calls it without a
        // null check.
        Detector = new GeastureToSwipeExpenseNewList(this, this);
    }

    /**
     * Each value is null when its key was never saved. The three number-format values and the date
     * format are passed on to `FormatList` for every row.
     */
    private void loadPreferences() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        store = pref.getString("storeid", null);
        userid = pref.getString("userid", null);
        symbol = pref.getString("currency", null);
        format = pref.getString("format", null);
        thoushand = pref.getString("thoushand", null);
        place = pref.getString("place", null);
        dateformat = pref.getString("dateformat", null);
        app.setCurrency(symbol);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Moves between tabs in the order unbilled ("0"), inquote ("2"), paid ("1"). A left swipe
     * steps forward: 0 goes to 2, and 2 goes to 1. A right swipe steps back: 1 goes to 2, and 2
     * goes to 0. A left swipe on paid or a right swipe on unbilled does nothing.
     */
    public void onSwipe(int direction) {
        switch (direction) {
            case GeastureToSwipeExpenseNewList.SWIPE_LEFT:
                if (status.equals("0")) {
                    inquoteSelected();

                } else if (status.equals("2")) {
                    paidSelected();
                }
                break;
            case GeastureToSwipeExpenseNewList.SWIPE_RIGHT:
                if (status.equals("1")) {
                    inquoteSelected();
                } else if (status.equals("2")) {
                    unBilledSelected();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty body: a double tap leaves the tab and list unchanged.
     */
    public void onDoubleTap() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        this.Detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    /**
     * Same effect as tapping the unbilled button; reached from swipes.
     */
    public void unBilledSelected() {
        status = "0";
        paid.setBackgroundResource(R.drawable.btnbg);
        unbilled.setBackgroundResource(R.drawable.whitebg);
        inquote.setBackgroundResource(R.drawable.btnbg);
        paid.setTextColor(Color.parseColor("#FFFFFF"));
        unbilled.setTextColor(Color.parseColor("#000000"));
        inquote.setTextColor(Color.parseColor("#FFFFFF"));
        onResume();
    }

    public void inquoteSelected() {
        status = "2";
        paid.setBackgroundResource(R.drawable.btnbg);
        unbilled.setBackgroundResource(R.drawable.btnbg);
        inquote.setBackgroundResource(R.drawable.whitebg);
        paid.setTextColor(Color.parseColor("#FFFFFF"));
        unbilled.setTextColor(Color.parseColor("#FFFFFF"));
        inquote.setTextColor(Color.parseColor("#000000"));
        onResume();
    }

    public void paidSelected() {
        status = "1";
        paid.setBackgroundResource(R.drawable.whitebg);
        unbilled.setBackgroundResource(R.drawable.btnbg);
        inquote.setBackgroundResource(R.drawable.btnbg);
        paid.setTextColor(Color.parseColor("#000000"));
        unbilled.setTextColor(Color.parseColor("#FFFFFF"));
        inquote.setTextColor(Color.parseColor("#FFFFFF"));
        onResume();
    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and is both available and connected; false when
        // there is no active network.
        return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.AddExpense:
                Intent in = new Intent(v.getContext(), AddExpense.class);
                // Same extras that `Expenselist` sends when no expenses exist, so `AddExpense`
                // opens in add mode either way.
                in.putExtra("Action", "Save");
                in.putExtra("redirect", "no");
                in.putExtra("form", "add");
                startActivity(in);
                break;

            case R.id.home:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The task is started before `rowItems` is replaced. This still works because
        // `onPostExecute` is posted to the UI thread and cannot run until `onResume` returns, so
        // it fills the new list created on the next lines.
        new Expenselist().execute(store);
        rowItems = null;
        rowItems = new ArrayList<Expense_model>();
        adapter = new ExpenseListViewAdapter(this, R.layout.expense_list_row, rowItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        int len = rowItems.size();
        for (int i = 0; i < len; i++) {
            if (i == position) {
                setDate = rowItems.get(i).getExpdate();
                Intent intent = new Intent(context, ExpenseListAllDetail.class);
                intent.putExtra("newstaus", status);
                intent.putExtra("date", setDate);
                startActivity(intent);
            }
        }
        try {
            // Runs after the detail activity has been started; any exception is only printed.
            dataBaseHandler.getExpenseDateselect(setDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one expense by `expenseid` and its customer's company name into fields, then opens the
     * detail screen in update/edit mode with those values.
     */
    class Task6 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Expensedetail);
            proDialog.setMessage("Loading...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            // No background work is done; every query in this task runs in `onPostExecute` on the
            // UI thread.
            return result;
        }

        @Override
        protected void onPostExecute(String result1) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {
                System.out.println("sucess");
                Cursor cur = dataBaseHandler.getExpenseValue(expenseid);
                if (cur.getCount() != 0) {
                    amount = cur.getString(cur.getColumnIndex("Amount"));
                    category = cur.getString(cur.getColumnIndex("Category"));
                    date = cur.getString(cur.getColumnIndex("ExpenseDate"));
                    notes = cur.getString(cur.getColumnIndex("Notes"));
                    cusid = cur.getString(cur.getColumnIndex("CustomerID"));
                    newstaus = cur.getString(cur.getColumnIndex("Status"));
                    refno = cur.getString(cur.getColumnIndex("ReferenceNo"));
                    pay_no = cur.getString(cur.getColumnIndex("Payee"));
                    expnewcat = cur.getString(cur.getColumnIndex("ExpenseStatus"));
                    Cursor cusCur = dataBaseHandler.getCustomerValue(cusid);
                    if (cusCur.getCount() != 0) {
                        // `company` keeps its previous value when no customer row matches `cusid`.
                        company = cusCur.getString(cusCur.getColumnIndex("CompanyName"));
                    }
                    // Cleared first so a picture from an earlier expense is not carried over when
                    // this one has no row.
                    app.setStringimageDetail(null);
                    Cursor cur5 = dataBaseHandler.getExpenseValue(expenseid);
                    if (cur5.getCount() != 0) {
                        imagestr[0] = cur5.getString(cur5.getColumnIndex("ExpenseImage_byte"));
                        app.setStringimageDetail(imagestr);
                    }
                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
            // Sits outside the try, so the detail screen opens even after a failed lookup,
            // carrying whatever values the fields already held.
            Intent in = new Intent(context, ExpenseListAllDetail.class);
            in.putExtra("newstaus", newstaus);
            in.putExtra("Action", "Update");
            in.putExtra("company", company);
            in.putExtra("category", category);
            in.putExtra("amount", amount);
            in.putExtra("date", date);
            in.putExtra("notes", notes);
            in.putExtra("redirect", "no");
            in.putExtra("cusid", cusid);
            in.putExtra("expenseid", expenseid);
            in.putExtra("refno", refno);
            in.putExtra("pay_no", pay_no);
            in.putExtra("expnewcat", expnewcat);
            in.putExtra("form", "edit");
            startActivity(in);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Builds the per-date rows for the current `status`. There are three outcomes: no expenses at
     * all (go to `AddExpense` and finish), expenses but none for this status (a toast and an empty
     * list), or one row per date.
     */
    class Expenselist extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.ExpenseList);
            proDialog.setMessage("Loading...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            return result;
        }

        @Override
        protected void onPostExecute(String result1) {
            System.out.println("onpost");
            // Dismissed before the database work, so the dialog is gone even if a query throws;
            // the catch dismisses it again.
            proDialog.dismiss();
            try {
                Cursor ExpenseAll = dataBaseHandler.getExpenseAllList();
                if (ExpenseAll.getCount() != 0) {
                    Cursor cur = dataBaseHandler.getExpenseAllListByDate(status);
                    if (cur.getCount() != 0) {
                        // One model per cursor row, advanced with `moveToNext` after each read, so
                        // the loop runs exactly `getCount()` times.
                        for (int i = 0; i < cur.getCount(); i++) {
                            Expense_model cmmModel = new Expense_model();
                            cmmModel.setExpdate(cur.getString(cur.getColumnIndex("ExpenseDate")));
                            // The total is formatted here with the saved format, thousands
                            // separator and decimal places; the adapter only prefixes the
                            // currency.
                            cmmModel.setExpamount(FormatList.numberformat(cur.getString(cur.getColumnIndex("TotalExpense")), format, thoushand, place));
                            // The adapter needs the saved date format on each model, because
                            // `getView` formats the date per row.
                            cmmModel.setExpdateformat(dateformat);
                            rowItems.add(cmmModel);
                            cur.moveToNext();
                        }
                    } else {
                        System.out.println("no");
                        Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent in = new Intent(context, AddExpense.class);
                    in.putExtra("Action", "Save");
                    in.putExtra("redirect", "no");
                    in.putExtra("form", "add");
                    startActivity(in);
                    // Finishing means the user does not come back to an empty list after leaving
                    // the add screen.
                    finish();
                }
                // Attaching the adapter again makes the list redraw the rows just appended to
                // `rowItems`.
                listView.setAdapter(adapter);
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}
