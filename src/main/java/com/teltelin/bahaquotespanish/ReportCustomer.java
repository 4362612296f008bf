/*
 * Lists customers from the local database and lets the user share a screenshot of the list. The
 * custstatus flag chooses between two queries: customers with an amount (true), or customers with
 * no sales in recent days (false, the default). onCreate loads preferences, wires the buttons and
 * opens the database handler. onResume, which both toggle buttons also call, builds a fresh
 * rowItems list, binds it to the adapter and starts Taskinvoicelist, whose onPostExecute fills
 * that list from the chosen cursor on the main thread. The save button writes the window as a JPEG
 * under a public folder and opens a share chooser with it attached.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReportCustomer extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener , View.OnTouchListener  {
    private View mChart;
    private String[] mMonth = new String[6];
    Double income[] = new Double[6];

    ListView listView;
    Context context = this;
    List<Commssion_model> rowItems;
    CustomerWithNoSalesAdapter reportCustomerAdapter;
    DataBaseHandler dataBaseHandler;
    Cursor cursor;
    String store, userid, currency;
    Double totalAmmountToShow;
    String result;
    String totalAmmount;
    int count = 30;
    Button home,inact,act;
    String encStoreid, encUserid;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    /**
     * False selects getCustomerReportNotSaleLastDays and true selects getCustomerReport; it is
     * read only when a load finishes, not when the button is tapped.
     */
    boolean custstatus = false;
    String customerName;
    String customerAmount;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Runs before any view is built so that currency is ready when rows are made and store
            // and userid are ready for the screenshot.
            loadPreferences();
            setContentView(R.layout.report_customer);
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            ImageButton btnSave = (ImageButton) findViewById(R.id.saveimg);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without the storage permission the tap only requests it, and the user must
                    // tap again once it is granted to get a screenshot.
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        takeScreenshot();
                    }
                }
            });
            act = (Button)findViewById(R.id.activepro_list);
            act.setOnClickListener(ReportCustomer.this);
            inact = (Button) findViewById(R.id.inactivepro_list);
            inact.setOnClickListener(ReportCustomer.this);
            // A View keeps one click listener, so this replaces the activity listener set just
            // above, and the activity's onClick(View) is never reached from these buttons.
            act.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen button turns white with black text and the other turns back to
                    // the button background with white text, then onResume reloads the list with
                    // the new query.
                    custstatus = true;

                    act.setBackgroundResource(R.drawable.whitebg);
                    inact.setBackgroundResource(R.drawable.btnbg);
                    act.setTextColor(Color.parseColor("#000000"));
                    inact.setTextColor(Color.parseColor("#FFFFFF"));
                    onResume();
                }
            });

            inact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    custstatus = false;

                    inact.setBackgroundResource(R.drawable.whitebg);
                    act.setBackgroundResource(R.drawable.btnbg);
                    inact.setTextColor(Color.parseColor("#000000"));
                    act.setTextColor(Color.parseColor("#FFFFFF"));
                    onResume();
                }
            });
            dataBaseHandler = new DataBaseHandler(this);
            // The handler must be open before onResume runs, because the task's onPostExecute
            // queries it.
            dataBaseHandler = dataBaseHandler.open();


            listView = (ListView) findViewById(R.id.listinvoice);
            // The touch listener returns false, so scrolling and other touch handling in the list
            // carry on as normal.
            listView.setOnTouchListener(this);





        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        rowItems = null;
        // A new list on each resume or toggle keeps rows from the previous query from piling up in
        // the adapter.
        rowItems = new ArrayList<Commssion_model>();

        // The task is started before the adapter exists. This is fine because onPostExecute runs
        // later on the main thread, after onResume has returned, and by then reportCustomerAdapter
        // wraps this same rowItems list.
        new Taskinvoicelist().execute();
        reportCustomerAdapter = new CustomerWithNoSalesAdapter(this,R.layout.customer_report_row,rowItems);
        reportCustomerAdapter.notifyDataSetChanged();
        listView.setAdapter(reportCustomerAdapter);


    }


    /**
     * doInBackground does no work and returns the result field, so all cursor reading happens on
     * the main thread in onPostExecute.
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
                Cursor cursor11;

                if (custstatus == true)
                {
                    cursor11 = dataBaseHandler.getCustomerReport();

                }
                else
                {
                    cursor11 = dataBaseHandler.getCustomerReportNotSaleLastDays();
                }



                // With an empty cursor only a "no record" toast appears and the list stays empty.
                if (cursor11.getCount() != 0) {

                    // Each pass reads the current row and then advances, so the cursor must
                    // already sit on its first row when the handler returns it.
                    for (int i = 0; i < cursor11.getCount(); i++) {
                        Commssion_model commssion_model = new Commssion_model();
                        commssion_model.setComUserName(cursor11.getString(cursor11.getColumnIndex("CompanyName")));
                        if (custstatus == true)
                        {

                            // The amount is read as a float and turned into text, for example 12.5
                            // becomes "12.5".
                            customerAmount = String.valueOf(cursor11.getFloat(cursor11.getColumnIndex("amt")));
                            // The currency goes in the TotInv slot and the amount in the
                            // TotCommission slot; the other fields stay null.
                            commssion_model.setComTotInv(currency);
                            commssion_model.setComTotInvAmt(null);
                            commssion_model.setComTotCommission(customerAmount);
                            commssion_model.setComQuoteID(null);
                            commssion_model.setComUserID(null);
                        }
                        else
                        {
                            // Rows for customers without sales carry only the company name.
                            commssion_model.setComTotInv(null);
                            commssion_model.setComTotInvAmt(null);
                            commssion_model.setComTotCommission(null);
                            commssion_model.setComQuoteID(null);
                            commssion_model.setComUserID(null);
                        }




                        rowItems.add(commssion_model);
                        cursor11.moveToNext();


                    }
                    // Setting the adapter again redraws the list with the rows just added.
                    listView.setAdapter(reportCustomerAdapter);


                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.norecordfound), Toast.LENGTH_LONG).show();

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        store = prefs.getString("storeid", null);
        userid = prefs.getString("userid", null);
        // Missing keys give null for store and userid and "$" for currency.
        currency = prefs.getString("currency", "$");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    private void takeScreenshot() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String timestamp = formatter.format(now.getTime());

        try {
            // If store or userid is null, getBytes throws here, and the Throwable handler below
            // catches it, so no file is written.
            byte[] sData = store.getBytes("UTF-8");
            byte[] sDataUSer = userid.getBytes("UTF-8");
            // Base64.DEFAULT adds line breaks, which are stripped to leave one-line values.
            encStoreid = Base64.encodeToString(sData, Base64.DEFAULT).replaceAll("\n", "");
            encUserid = Base64.encodeToString(sDataUSer, Base64.DEFAULT).replaceAll("\n", "");
            // image naming and path  to include sd card  appending name you choose for file
            String mPath = getAlbumStorageDir("ScreenShots") + "/" + timestamp + "Customer_with_NoSales.jpg";
            // create bitmap screen capture
            Bitmap bitmap;
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is turned on only for the capture. Bitmap.createBitmap makes its
            // own bitmap, so the picture survives once the cache is turned off.
            v1.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            File imageFile = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            // Quality 100 is the highest JPEG quality setting, which gives the largest file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            openScreenshot(imageFile);
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Intent intents = new Intent(Intent.ACTION_SEND);
            // The empty recipient leaves the address for the user to fill in the chosen app.
            intents.putExtra(intents.EXTRA_EMAIL, "");
            intents
                    .putExtra(
                            Intent.EXTRA_TEXT,
                            "" + Html.fromHtml(" " +
                                    "Dear Member," +
                                    "<br> <br>  Please find your requested Report as attachment." +
                                    "<br> <br> You can also visit the our website with same username and password." +
                                    "<br> <br>Thanks " +
                                    "<br>Bahaquote ."));

            intents.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.CustomerwithNoSales));
            intents.setType("application/image");
            Uri bmpUri = FileProvider.getUriForFile( this, "com.teltelin.bahaquotespanish" + ".provider", imageFile);
            intents.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(intents);
        } else {
            final Intent intent1 = new Intent(Intent.ACTION_SEND);
            intent1.putExtra(intent1.EXTRA_EMAIL, "");
            intent1.putExtra(
                    Intent.EXTRA_TEXT,
                    Html.fromHtml(" " +
                            "Dear Member," +
                            "<br> <br>  Please find your requested Report as attachment." +
                            "<br> <br> You can also visit the our website with same username and password." +
                            "<br> <br>Thanks " +
                            "<br>Bahaquote ."));

            intent1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.CustomerwithNoSales));
            intent1.setType("application/image");
            intent1.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(intent1);
        }
    }

    /**
     * mkdirs also returns false when the folder already exists, so the log line appears then too.
     * The File is returned either way, and a folder that truly failed only shows up later as a
     * write error.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and goes back to the previous activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }




}
