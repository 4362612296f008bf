/*
 * Shows per-category expense totals for the stored store and user over a weekly, monthly, yearly
 * or all-time period, which the user picks with a radio group. onCreate reads the store and user
 * ids from default shared preferences and opens the database. Each period change sets order and
 * calls onResume. onResume copies order into setOrder, starts Taskinvoicelist, and installs a
 * fresh empty list and adapter. The task's onPostExecute then runs on the main thread, queries the
 * database for that period and appends one row per category to that list. The home button closes
 * this screen and restarts the slide menu as the root of a new task.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

public class ExpenseCatReport extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener, View.OnTouchListener{
    /**
     * order starts as "Weekly", so the first load shows weekly totals. It must equal one of the
     * four strings tested in onResume, or no task is started. setOrder holds the period that the
     * task actually queries.
     */
    String place,format,dateformat,order="Weekly",emailid,store,userid,currency,result,logintype,thoushand,setOrder,usercode;
    TabHost TabHostWindow;
    DataBaseHandler dataBaseHandler;
    Button home;
    ListView listView;
    ExpenseCatListAdapter adapter;
    /**
     * This list is shared by the adapter and the task. onResume replaces it with a new empty list,
     * so rows from an earlier period are not kept.
     */
    List<expreportmode> rowItems;
    RadioButton btn1,btn2,btn3,btn4,btn5,btn6;
    RadioGroup radioGroupCusDay,categoryGroup;
    Spinner spinner_po;
    ArrayAdapter dataAdapterpo;
    boolean checkA;
    List<String> stagelistpo = new ArrayList<String>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.expense_catlist_report);
        dataBaseHandler = new DataBaseHandler(ExpenseCatReport.this);
        // The handler is opened once here and used by every period query the task runs while the
        // activity lives.
        dataBaseHandler.open();
        // Preferences must be loaded before any query, because store and userid are the arguments
        // of every database call.
        loadPreferences();
        btn1 = (RadioButton) findViewById(R.id.radio0);
        btn2 = (RadioButton) findViewById(R.id.radio1);
        btn3 = (RadioButton) findViewById(R.id.radio2);
        btn4 = (RadioButton) findViewById(R.id.radio3);
        listView = (ListView) findViewById(R.id.listcatory);
        listView.setOnTouchListener(ExpenseCatReport.this);
        home = (Button) findViewById(R.id.home);
        home.setOnClickListener(this);
        categoryGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        // Each known button stores a period name and reruns onResume to reload the list. Any other
        // checked id leaves order unchanged and triggers no reload.
        categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio0:
                        order = "Weekly";
                        onResume();
                        break;
                    case R.id.radio1:
                        order = "Monthly";
                        onResume();
                        break;
                    case R.id.radio2:
                        order = "Yearly";
                        onResume();
                        break;
                    case R.id.radio3:
                        order = "All";
                        onResume();
                        break;
                }
            }
        });
    }

    public void onResume(){
        super.onResume();
        try {
            // execute is called before setOrder and rowItems are assigned. This works because
            // onPostExecute is posted to the main thread's queue and so runs only after this
            // onResume returns. By then setOrder names the chosen period and rowItems is the new
            // empty list.
            if(order.equals("All")){
                new Taskinvoicelist().execute(store, userid);
                setOrder = "All";
            }else if (order.equals("Monthly")) {
                new Taskinvoicelist().execute(store,userid);
                setOrder = "Monthly";
            } else if (order.equals("Yearly")) {
                new Taskinvoicelist().execute(store,userid);
                setOrder = "Yearly";
            } else if (order.equals("Weekly")) {
                new Taskinvoicelist().execute(store,userid);
                setOrder="Weekly";
            }

            rowItems = null;
            rowItems=new ArrayList<expreportmode>();

            // The adapter wraps the new list, so items the task adds later appear once the task
            // sets the adapter on the list again.
            adapter = new ExpenseCatListAdapter(ExpenseCatReport.this,R.layout.expense_row, rowItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(ExpenseCatReport.this);
            adapter.notifyDataSetChanged();

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.home){
            finish();
            final Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
            // pressing back from the slide menu does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private void loadPreferences() {
        // Each key yields null when it is absent, and a null store or userid is passed straight
        // into the period queries.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        emailid = sp.getString("useremail", null);
        store = sp.getString("storeid",null);
        userid =sp.getString("userid",null);
        currency = sp.getString("currency",null);
        format = sp.getString("format",null);
        thoushand = sp.getString("thoushand",null);
        place = sp.getString("place",null);
        dateformat = sp.getString("dateformat",null);
        logintype = sp.getString("logintype",null);
        usercode= sp.getString("usercode", null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the list keeps its normal scrolling and
        // item clicks.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    // Fills the list with category totals for the selected period
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
        }
        @Override
        protected String doInBackground(String... strings) {
            return result;
        }
        @Override
        protected void  onPostExecute(String result) {
            System.out.println("onpost");
            try{

                // Each branch runs a different period query, but all four read the same two
                // columns, Category and Tot.
                if(setOrder.equals("Weekly")){
                    Cursor cr= dataBaseHandler.getExpenseCatByWeekly(store, userid);
                    // The loop runs getCount times and adds one item per pass, taking the name
                    // from Category and the total from Tot as strings. A query with zero rows adds
                    // nothing and only prints "no".
                    if (cr.getCount()!=0){
                        for (int i=0;i<cr.getCount();i++){
                            expreportmode item = new expreportmode();
                            item.setOrdername(cr.getString(cr.getColumnIndex("Category")));
                            item.setOrdertotal(cr.getString(cr.getColumnIndex("Tot")));
                            rowItems.add(item);
                            cr.moveToNext();
                        }
                    } else {
                        System.out.println("no");
                    }
                    // Setting the same adapter again makes the list rebuild its rows, including
                    // the ones just added.
                    listView.setAdapter(adapter);
                }else if(setOrder.equals("Monthly")){
                    Cursor cr= dataBaseHandler.getExpenseCatByMonthly(store, userid);
                    if (cr.getCount()!=0){
                        for (int i=0;i<cr.getCount();i++){
                            expreportmode item = new expreportmode();
                            item.setOrdername(cr.getString(cr.getColumnIndex("Category")));
                            item.setOrdertotal(cr.getString(cr.getColumnIndex("Tot")));
                            rowItems.add(item);
                            cr.moveToNext();
                        }
                    } else {
                        System.out.println("no");
                    }
                    listView.setAdapter(adapter);
                }
                else if(setOrder.equals("Yearly")){
                    Cursor cr= dataBaseHandler.getExpenseCatByYearly(store, userid);
                    if (cr.getCount()!=0){
                        for (int i=0;i<cr.getCount();i++){
                            expreportmode item = new expreportmode();
                            item.setOrdername(cr.getString(cr.getColumnIndex("Category")));
                            item.setOrdertotal(cr.getString(cr.getColumnIndex("Tot")));
                            rowItems.add(item);
                            cr.moveToNext();
                        }
                    } else {
                        System.out.println("no");
                    }
                    listView.setAdapter(adapter);
                }
                else if(setOrder.equals("All")){
                    Cursor cr= dataBaseHandler.getExpenseCatByAll(store, userid);
                    if (cr.getCount()!=0){
                        for (int i=0;i<cr.getCount();i++){
                            expreportmode item = new expreportmode();
                            item.setOrdername(cr.getString(cr.getColumnIndex("Category")));
                            item.setOrdertotal(cr.getString(cr.getColumnIndex("Tot")));
                            rowItems.add(item);
                            cr.moveToNext();
                        }
                    } else {
                        System.out.println("no");
                    }
                    listView.setAdapter(adapter);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}
