/*
 * Lists expense totals for the stored store and user, grouped either by customer or by date as
 * chosen with a two-button radio group, and lets the user share a screenshot of the screen. A
 * grouping change sets order and calls onResume. onResume records the grouping in setOrder, starts
 * Taskinvoicelist and installs an empty list. The task's onPostExecute fills that list from the
 * database on the main thread. The save button checks external storage permission, writes the
 * whole window as a JPEG into a public folder, and sends it with an ACTION_SEND intent whose
 * subject matches the grouping and whose text carries a link with Base64-encoded ids. The toolbar
 * up arrow closes the screen.
 */
package com.teltelin.bahaquotespanish;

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
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExpenseCusDayReport extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener, View.OnTouchListener{
    /**
     * order starts as "CustomerWise" and is read both by onResume and by openScreenshot to choose
     * the mail subject. encStoreid and encUserid are set only in takeScreenshot and then read by
     * openScreenshot.
     */
    String place,format,dateformat,order="CustomerWise",emailid,store,userid,currency,encUserid,encStoreid,result,logintype,setOrder,usercode;
    String  thoushand;
    DataBaseHandler dataBaseHandler;
    Button home;
    ListView listView;
    ExpenseCatListAdapter adapter;
    List<expreportmode> rowItems;
    RadioButton btn1,btn2,btn3,btn4;
    RadioGroup categoryGroup;
    /**
     * The helper is built in a field initializer, before onCreate runs, and is used only by the
     * save button's permission check.
     */
    MarshMallowPermission marshMallowPermission =new MarshMallowPermission(ExpenseCusDayReport.this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_cusday_report);
        dataBaseHandler = new DataBaseHandler(ExpenseCusDayReport.this);
        dataBaseHandler.open();
        // Everything after the database open sits in one try block. A failure early on, for
        // example in the toolbar setup, is printed and skips the rest of the wiring. listView then
        // stays null, so onResume fails and only prints.
        try{
            loadPreferences();
            Toolbar toolbar= (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            ImageButton ib = (ImageButton)findViewById(R.id.saveimg);
            ib.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without permission, the tap only requests it. The screenshot is taken on a
                    // later tap, once this check passes.
                    if(!marshMallowPermission.checkPermissionForExternalStorage()){
                        marshMallowPermission.requestPermissionForExternalStorage();
                    }else {
                        takeScreenshot();
                    }
                }
            });

            btn1 = (RadioButton) findViewById(R.id.radio0);
            btn2 = (RadioButton) findViewById(R.id.radio1);
            listView = (ListView) findViewById(R.id.listcatory);
            listView.setOnTouchListener(ExpenseCusDayReport.this);
            categoryGroup = (RadioGroup) findViewById(R.id.radioGroup1);
            categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Each known button stores a grouping name and reruns onResume to reload the
                    // list; any other id changes nothing.
                    switch (i) {
                        case R.id.radio0:
                            order = "CustomerWise";
                            onResume();
                            break;
                        case R.id.radio1:
                            order = "DateWise";
                            onResume();
                            break;
                    }
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume(){
        super.onResume();
        try {
            // As in the category report, execute runs before setOrder and rowItems are assigned.
            // onPostExecute is queued on the main thread, so it sees the new grouping and the new
            // empty list only after onResume returns.
            if(order.equals("DateWise")){
                new Taskinvoicelist().execute(store, userid);
                setOrder = "DateWise";
            } else if (order.equals("CustomerWise")) {
                new Taskinvoicelist().execute(store,userid);
                setOrder = "CustomerWise";
            }
            rowItems = null;
            rowItems=new ArrayList<expreportmode>();

            // The adapter wraps the fresh list, so rows the task appends show when it sets the
            // adapter on the list again.
            adapter = new ExpenseCatListAdapter(ExpenseCusDayReport.this,R.layout.expense_row, rowItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(ExpenseCusDayReport.this);
            adapter.notifyDataSetChanged();

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void loadPreferences() {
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
        usercode= sp.getString("usercode",null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so list scrolling is unaffected.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Saves the whole window as a JPEG named with a yyyy-MM-dd HH-mm-ss timestamp plus
     * "ExpeneReport", then opens the share flow. Store and user ids are Base64-encoded here for
     * the report link built in openScreenshot.
     */
    private void takeScreenshot() {
        Calendar now = Calendar.getInstance();
        // The timestamp in the file name uses hyphens inside the time part. Two saves in the same
        // second produce the same name, and FileOutputStream overwrites the earlier file.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String date = formatter.format(now.getTime());
        try {
            //encode StoreID
            byte[] data = store.getBytes("UTF-8");
            encStoreid = Base64.encodeToString(data, Base64.DEFAULT);
            encStoreid = encStoreid.replaceAll("\n", "");
            //encode userId
            byte[] data0 = userid.getBytes("UTF-8");
            encUserid = Base64.encodeToString(data0, Base64.DEFAULT);
            encUserid = encUserid.replaceAll("\n", "");

            File imageFile = new File(getAlbumStorageDir("ScreenShots"), date + "ExpeneReport" + ".jpg");

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // The cached bitmap is copied before the cache is turned off, because disabling the
            // drawing cache releases the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            // The stream is flushed and closed before sharing, so the JPEG is complete when the
            // receiving app reads it.
            fos.flush();
            fos.close();
            openScreenshot(imageFile);
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Uri.fromFile gives a file-scheme URI, which is attached below as EXTRA_STREAM.
        Uri uri = Uri.fromFile(imageFile);
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;

        // On Lollipop and later, the link is appended as plain text. Concatenating the Spanned
        // with a String yields a plain String, so the HTML formatting is lost and the raw URL is
        // shown. Older versions embed the link as an anchor inside the HTML and pass the whole
        // Spanned.
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            String emailContent = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click. \n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote .";
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, android.text.Html.fromHtml(emailContent) + "\n \nClick here for more Reports  http://www.reports.example/Reports/GraphReport/DashBoard.aspx?q="+ encStoreid+ "&p=" +encUserid);

            // The subject follows the grouping at the moment of sharing. Any value other than
            // "DateWise" gets the customer subject.
            if (order.equals("DateWise")) {
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Expense Report According Date");
            }else{
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Expense According Customer ");
            }
            emailIntent.setType("application/image");
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(emailIntent);
        } else {
            String emailContent = " Dear Member,<br> <br>  Please find your requested Report as attachment.<br>You can view this report in web browser and access other report in just one click.  <a href=\"http://www.reports.example/Reports/GraphReport/DashBoard.aspx?q="
                    + encStoreid + "&p=" + encUserid + "\">Please click on this link to view other report.</a> \n <br> <br> You can also visit the our website with same username and password.<br> <br>Thanks <br>Bahaquote .";
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, android.text.Html.fromHtml(emailContent));
            if (order.equals("DateWise")) {
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Expense Report According Date");
            }else{
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Expense According Customer ");
            }
            emailIntent.setType("application/image");
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(emailIntent);
        }
    }

    // Creates the screenshot folder in public external storage
    public File getAlbumStorageDir(String albumName) {
        // mkdirs also returns false when the folder already exists, so the error is logged then as
        // well. The folder is returned either way, and a real failure shows up later as an
        // exception from FileOutputStream, which takeScreenshot catches.
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }


    // Fills the list with expense totals grouped by date or customer
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
        }
        @Override
        protected String doInBackground(String... strings) {
            // No background work is done; all loading happens in onPostExecute on the main thread.
            return result;
        }
        @Override
        protected void  onPostExecute(String result) {
            System.out.println("onpost");
            try{
                if(setOrder.equals("DateWise")){
                    Cursor cr= dataBaseHandler.getExpenseDatewise(store, userid);
                    // For the date grouping, each row's name comes from the ExpenseDate column and
                    // its total from Tot. Zero rows adds nothing and only prints "no".
                    if (cr.getCount()!=0){
                        for (int i=0;i<cr.getCount();i++){
                            expreportmode item = new expreportmode();
                            item.setOrdername(cr.getString(cr.getColumnIndex("ExpenseDate")));
                            item.setOrdertotal(cr.getString(cr.getColumnIndex("Tot")));
                            rowItems.add(item);
                            cr.moveToNext();
                        }
                    } else {
                        System.out.println("no");
                    }
                    listView.setAdapter(adapter);
                }else if(setOrder.equals("CustomerWise")){
                    Cursor cr= dataBaseHandler.getExpenseCustomerwise(store, userid);
                    if (cr.getCount()!=0){
                        for (int i=0;i<cr.getCount();i++){
                            expreportmode item = new expreportmode();
                            // A null company is replaced with an empty string, so the adapter
                            // never receives a null name for a row.
                            String customer=cr.getString(cr.getColumnIndex("company"));
                            if(customer!=null) {
                                item.setOrdername(customer);
                            }else{
                                item.setOrdername("");
                            }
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity and returns true to mark the item as handled. Every
        // other item is passed to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
