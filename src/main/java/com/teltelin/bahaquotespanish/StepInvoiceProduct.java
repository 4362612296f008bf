/*
 * Shows the locally stored product list so a product can be picked for an invoice or quote, and
 * hands the chosen product's details to the shared MyApp singleton. onCreate opens the database
 * handler, reads store, user, currency and number-format settings from the default preferences,
 * and resolves the fromquote flag. onResume then builds a fresh empty adapter and runs Task4,
 * whose onPostExecute queries the products, matches each one to a vendor name and fills rowItems.
 * onItemClick repeats the same query so the tapped position lines up with a cursor row, then
 * either returns to the caller or opens InvoiceEditForm. onActivityResult imports the first two
 * sheets of a picked .xls workbook into SQLite.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class StepInvoiceProduct extends AppCompatActivity implements  OnClickListener,
        OnItemClickListener,OnTouchListener {

    ListView listView;
    ImageButton addproduct, imp_products;
    ImageButton searchproduct;
    ProductListViewAdapter adapter;
    /**
     * Backing list of the adapter; Task4.onPostExecute appends to it, so it must be the same
     * instance that onResume passed to the adapter.
     */
    List<Product_model> rowItems;
    ProgressDialog proDialog;
    DataBaseHandler dataBaseHandler;
    HttpClient httpClient;
    EditText searchedit;
    /**
     * Request code for the file picker started in exportProCSV and matched in onActivityResult.
     */
    public static final int requestcode = 1;
    private GestureDetector gestureDetector;
    /**
     * actstatus starts at "1" and is passed as the status filter to both searchProducts and
     * getProductlist.
     */
    String pprice, proname, pdiscription, format, store, userid, symbol, proprice, proid, procode,
            searchword, status, actstatus = "1", searchintent,
            fromquote, spin, invstatus, logintype;
    String stock,tax,allowtax,currency,costprice,pricetype,itemValue,markup;
    String price,pro_measure,VendorID,productid;
    Button home,act,inact;
    LinearLayout acttab;
    Toolbar toolbar;
    View v;
    String thoushand, place;
    String colName;
    Spinner criteria;
    String[] search_array;
    ArrayList<String> ProductArray = new ArrayList<>();
    Context context = this;
    App_Url appurl = App_Url.getInstance();
    MyApp app = MyApp.getInstance();
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.step_invoice_product);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        try {
            dataBaseHandler = new DataBaseHandler(this);
            // The handler returned by open() is kept and used for every later query in this
            // activity.
            dataBaseHandler = dataBaseHandler.open();
            loadPreferences();
            imp_products = (ImageButton) findViewById(R.id.imp_product);

            fromquote = getIntent().getStringExtra("fromquote");
            if (fromquote == null) {
                // On a first launch without the extra, savedInstanceState is null, so an empty
                // value is used and the listView lookup below still runs.
                fromquote = savedInstanceState != null
                        ? savedInstanceState.getString("fromquote", "") : "";
            }
            listView = (ListView) findViewById(R.id.listProduct);

            searchintent = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every missing key yields null; logintype, format, thoushand and place are read later by
     * onResume and Task4. The currency symbol is also pushed into MyApp so other screens use the
     * same value.
     */
    private void loadPreferences() {

        SharedPreferences mSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        store = mSharedPreferences.getString("storeid", null);
        userid = mSharedPreferences.getString("userid", null);
        symbol = mSharedPreferences.getString("currency", null);
        format = mSharedPreferences.getString("format", null);
        thoushand = mSharedPreferences.getString("thoushand", null);
        place = mSharedPreferences.getString("place", null);
        logintype = mSharedPreferences.getString("logintype", null);
        app.setCurrency(symbol);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        // Saved so that onCreate can restore fromquote when the activity is recreated without the
        // intent extra.
        outState.putString("fromquote", fromquote);

    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onBackPressed() {
        // Clears the MyApp lists flag before closing; the toolbar home button finishes without
        // doing this.
        MyApp.getInstance().setLists(false);
        finish();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("onRestart");

        // Resetting searchintent makes the following onResume and Task4 load the full list instead
        // of search results.
        searchintent = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            System.out.println("onResume");
            // the list is filled in Task4.onPostExecute
            new Task4().execute();
            // Although Task4 is started first, its onPostExecute is posted to the main thread and
            // so runs only after onResume returns, by which time rowItems and adapter are the new
            // instances created here.
            rowItems = null;
            rowItems = new ArrayList<Product_model>();

            adapter = new ProductListViewAdapter(StepInvoiceProduct.this,
                    R.layout.product_list_row, rowItems);

            listView.setAdapter(adapter);
            // SuperAdmin users can always tap rows; other users can tap only when the screen was
            // opened with fromquote "1", and otherwise the list ignores taps.
            if (logintype.equals("SuperAdmin")) {
                listView.setOnItemClickListener(this);
            } else {
                if (fromquote.equals("1")) {
                    listView.setOnItemClickListener(this);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * doInBackground does no work and returns null, so the progress dialog only spans the gap
     * before onPostExecute, where all database reads run on the UI thread.
     */
    class Task4 extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.ProductList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        protected String doInBackground(String... params) {

            return null;
        }

        protected void onPostExecute(String result) {

            System.out.println("onpost");
            proDialog.dismiss();
            try {
                // This cursor only decides whether any product exists at all; the rows shown come
                // from the status-filtered query below.
                Cursor mcursor = dataBaseHandler.getAllProductlist();
                if (mcursor.getCount() != 0) {
                    List<VendorModel> vendorNames = new ArrayList<>();
                    Cursor mdatavendorList = dataBaseHandler.getVendorList();
                    if (mdatavendorList.getCount() != 0) {
                        // Each pass reads the current row before calling moveToNext, so the loop
                        // depends on the cursor being on its first row when it is returned.
                        for (int i = 0; i < mdatavendorList.getCount(); i++) {
                            VendorModel vendorModel = new VendorModel();
                            vendorModel.setCompanyName(mdatavendorList.getString(mdatavendorList.getColumnIndex("VCompanyName")));
                            vendorModel.setVendorID(mdatavendorList.getString(mdatavendorList.getColumnIndex("VendorID")));
                            vendorNames.add(vendorModel);
                            mdatavendorList.moveToNext();
                        }
                    }

                    Cursor data;
                    // A search query is run only when searchintent is "search"; otherwise all
                    // products with status actstatus are listed.
                    if (searchintent.equals("search")) {
                        data = dataBaseHandler.searchProducts(
                                searchword, actstatus);
                    } else {
                        data = dataBaseHandler.getProductlist(actstatus);
                    }
                    if (data.getCount() != 0) {
                        for (int i = 0; i < data.getCount(); i++) {
                            Product_model item = new Product_model();
                            item.setProductcode(data.getString(data.getColumnIndex("ProductCode")));
                            item.setProductname(data.getString(data.getColumnIndex("ProductName")));

                            String price1 = data.getString(data.getColumnIndex("SellingPrice"));
                            String vendorID = data.getString(data.getColumnIndex("VendorID"));
                            String companyName = "";
                            // Linear, case-insensitive lookup; for example a product VendorID
                            // "v01" matches a vendor "V01". When nothing matches, the vendor name
                            // stays empty.
                            for (VendorModel getSet : vendorNames) {
                                if (getSet.getVendorID() != null && getSet.getVendorID().equalsIgnoreCase(vendorID)) {
                                    companyName = getSet.getCompanyName();
                                    break;
                                }
                            }

                            item.setVendorName(companyName);

                            // The raw SellingPrice string is formatted with the format,
                            // thousands-separator and decimal-place settings loaded from
                            // preferences.
                            item.setProductprice((FormatList.numberformat(price1,
                                    format, thoushand, place)));
                            rowItems.add(item);
                            data.moveToNext();
                        }

                    } else {
                        // No row matches the current filter or search, so the list stays empty and
                        // a toast is shown.
                        Toast.makeText(getBaseContext(),
                                R.string.norecordfound, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    System.out.println("no");

                    // The product table is empty: a SuperAdmin is sent to Product_Edit in insert
                    // mode and this screen closes, while other users only see a toast.
                    if (logintype.equals("SuperAdmin")) {
                        Intent intent = new Intent(context, Product_Edit.class);
                        intent.putExtra("editform", "0");
                        intent.putExtra("redirect", "no");
                        intent.putExtra("addnew", "insert");
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getBaseContext(),
                                R.string.norecordfound, Toast.LENGTH_SHORT).show();

                    }
                }

                // Setting the adapter again makes the ListView rebuild from the rows appended
                // above.
                listView.setAdapter(adapter);
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }

        protected void onProgressUpdate(Integer... values) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    public String[] imagestr = new String[1];

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        System.out.println("actstatus :" + actstatus);
        System.out.println("position :" + position);

        try {

            Cursor data;
            // This must be the same query Task4 used, with the same searchintent, searchword and
            // actstatus, or the tapped position would point to a different row.
            if (searchintent.equals("search")) {
                data = dataBaseHandler.searchProducts
                        (searchword, actstatus);
            } else {
                data = dataBaseHandler.getProductlist(actstatus);

            }
            if (data.getCount() != 0) {
                // walk the cursor to the clicked row
                for (int i = 0; i < data.getCount(); i++) {
                    // Only the row at the tapped position fills the fields; the loop still runs to
                    // the end and only advances the cursor.
                    if (i == position) {
                        Log.e("go to next screen","");
                        proid = data.getString(data
                                .getColumnIndex("ProdId"));
                        proname = data.getString(data
                                .getColumnIndex("ProductName"));
                        procode = data.getString(data
                                .getColumnIndex("ProductCode"));
                        proprice = data.getString(data
                                .getColumnIndex("SellingPrice"));
                        costprice = data.getString(data
                                .getColumnIndex("CostPrice"));
                        pprice = proprice;

                        status = data.getString(data
                                .getColumnIndex("ProductStatus"));
                        pdiscription = data
                                .getString(data
                                        .getColumnIndex("Description"));
                        stock = data.getString(data
                                .getColumnIndex("Stock"));
                        invstatus = data.getString(data
                                .getColumnIndex("Inventory"));
                        VendorID = data.getString(data
                                .getColumnIndex("VendorID"));
                        pro_measure = data.getString(data
                                .getColumnIndex("MeasureMent"));

                        Log.e("vendor ID product list is:",""+VendorID);

                    }
                    data.moveToNext();
                }

                // Cleared first so a product without an image does not keep the image of the
                // previously selected product.
                app.setStringimageDetail(null);

                // Only the Images column of the first returned row is read and stored as the
                // single element of imagestr.
                Cursor imagedata = dataBaseHandler
                        .getProductImgValue(proid);
                if (imagedata.getCount() != 0) {
                    String imageinbyte = imagedata.getString(imagedata
                            .getColumnIndex("Images"));
                    imagestr[0] = imageinbyte;

                    app.setStringimageDetail(imagestr);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            SendMail.showErrorLogCat(e);

        }

        // Runs even when the query above threw, in which case the fields keep values from an
        // earlier tap or stay null.
        MyApp app = MyApp.getInstance();
        app.setProductcode(procode);
        app.setProductname(proname);
        app.setProductnote("");
        app.setProductprice(pprice);
        // The product code is also stored as both quote product ids, and the selling price as both
        // product price and price.
        app.setQuoteproductid(procode);
        app.setSymbol(symbol);
        app.setPrice(pprice);
        app.setProductid(proid);
        app.setPneid("");
        app.setQuoteproid(procode);
        System.out.println("procode==" + procode + " " + proname + " " + proprice + " " + proid);

        // With fromquote "1" the screen just closes and leaves the selection in MyApp; otherwise
        // InvoiceEditForm opens in insert mode with fromproduct "2".
        if (fromquote.equals("1")) {

            finish();

        } else {
            Intent intent = new Intent(view.getContext(), InvoiceEditForm.class);
            intent.putExtra("addnew", "insert");
            intent.putExtra("action", "INSERT");
            intent.putExtra("exp", "no");
            intent.putExtra("redirect", "yes");
            intent.putExtra("fromproduct", "2");
            System.out.println("ppppppppppppppppppppppppppppp      " + proid);
            Log.e("vendor ID product list is:",""+VendorID);
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent resultIntent) {
        // A cancelled picker delivers no intent, and nothing is imported.
        if (resultIntent == null) {
            return;
        }

        if (requestCode == requestcode) {
            // The returned URI is opened through the content resolver.
            // HSSFWorkbook reads the legacy binary .xls format.
            switch (resultCode) {
                case RESULT_OK:
                    try {
                        getAssets();
                        Workbook wb = null;
                        try {
                            InputStream inputStream = getContentResolver().openInputStream(resultIntent.getData());
                            // If opening the stream fails, wb stays null and wb.getSheetAt below
                            // throws; the outer catch then shows the toast.
                            wb = new HSSFWorkbook(inputStream);

                            inputStream.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        DataBaseHandler databasehandler = new DataBaseHandler(this);

                        // The workbook needs at least two sheets; HSSFWorkbook.getSheetAt throws
                        // for an index it doesn't have, which also leads to the toast.
                        Sheet mExcelSheet = wb.getSheetAt(0);
                        Sheet mExcelSheet1 = wb.getSheetAt(1);

                        if (mExcelSheet == null) {
                            return;
                        }
                        if (mExcelSheet1 == null) {
                            return;
                        }
                        databasehandler.open();
                        databasehandler.close();
                        databasehandler.open();
                        // The first sheet is inserted before the second, both through the same
                        // open handler, which is closed afterwards.
                        Excel2SQLiteHelper.insertExcelToSqlite(databasehandler, mExcelSheet);
                        Excel2SQLiteHelper.insertExcelToSqlite(databasehandler, mExcelSheet1);

                        databasehandler.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"Please Attach .XSL File" ,Toast.LENGTH_LONG).show();

                    }
                    break;
            }

        }
    }

    /**
     * Shows a confirm dialog; Done opens a system picker for any file type with requestcode, so
     * the result arrives in onActivityResult.
     */
    private void exportProCSV() {

        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.dialog_product_import);
        dialogoption.setTitle(getResources().getString(R.string.importing));

        Button done = (Button) dialogoption.findViewById(R.id.done);
        Button cancel = (Button) dialogoption.findViewById(R.id.cancel);

        done.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                try {
                    startActivityForResult(intent, requestcode);
                    // Store and user ids are put in MyApp only when the picker actually starts;
                    // with no picker installed nothing happens.
                    app.setProstore(store);
                    app.setProuserid(userid);
                } catch (ActivityNotFoundException e) {
                    // no file picker available
                }
            }

        });

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

            }

        });

        dialogoption.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch to the normal view handling.
        return false;
    }

}
