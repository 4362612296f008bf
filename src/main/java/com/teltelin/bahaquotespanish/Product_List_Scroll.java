/*
 * Shows the store's products from the local database in pages, filtered by the status in actstatus
 * and an optional search word, and lets the user open a product for editing, pick one for a quote,
 * add a new one, or import products and customers from a workbook. onResume is the reset point: it
 * clears paging state, builds a fresh list and adapter and starts Task4, whose onPostExecute runs
 * the queries and appends rows. Scrolling to the bottom raises loadItems by 50 and runs Task4
 * again. The tab buttons, the search view and its close action change actstatus, searchintent or
 * searchword and then call onResume directly. A chosen product is handed on through the MyApp
 * singleton.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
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

public class Product_List_Scroll extends AppCompatActivity implements View.OnTouchListener, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Details of the last clicked product, filled from the cursor in onItemClick and then passed
     * to MyApp and to Product_Edit; they keep their previous values between clicks.
     */
    String productid, proname, proprice, procode, status, pricetype, invstatus, proid, pdiscription, stock, pro_measure;
    View v;
    ImageButton addproduct, searchproduct, imp_products;
    ListView listView;
    EditText searchedit;
    List<Product_model> rowItems;
    LinearLayout acttab;
    /**
     * Either "search" or empty; it decides whether Task4 and onItemClick run the search queries
     * with searchword or the plain list queries. Each reset path sets it before calling onResume.
     */
    String searchintent;
    String store, userid, symbol, format, thoushand, place, logintype;
    String spin, costprice, itemValue;
    String colName;
    Spinner criteria;
    ArrayList<String> ProductArray = new ArrayList<>();
    Context context = this;
    DataBaseHandler dataBaseHandler;
    private GestureDetector gestureDetector;
    HttpClient httpClient;
    String result;
    Toolbar toolbar;
    String searchword;
    String[] search_array;
    SearchView searchView;
    ProgressDialog proDialog;
    /**
     * Request code for the file picker started in exportProCSV; onActivityResult imports only when
     * the result carries this code.
     */
    public static final int requestcode = 1;
    Button act, inact;
    Button home;

    /**
     * True while a bottom-of-list page load is running; it blocks further page loads from onScroll
     * and tells onPostExecute to restore the scroll position. onResume clears it.
     */
    boolean flag_loading;
    String fromquote;
    String pprice;
    /**
     * Running value passed to the paged product queries: 0 after onResume, then raised by 50 each
     * time the user scrolls to the end.
     */
    int loadItems = 0;
    String allowtax;
    ProductListAdapterOld adapter;
    /**
     * First visible row when the last page load started, used to put the list back near that spot
     * after the adapter is set again.
     */
    int listCount = 0;
    /**
     * Status value passed to every product query; the two tab buttons switch it between "1" and
     * "0".
     */
    String actstatus = "1";
    App_Url appurl = App_Url.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_product);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        try {
            dataBaseHandler = new DataBaseHandler(this);
            // The handler returned by open() is the one kept in the field for all later queries.
            dataBaseHandler = dataBaseHandler.open();
            // Reads store, currency and number-format settings; format, thoushand and place are
            // used by Task4 when it formats prices.
            loadPreferences();


            imp_products = (ImageButton) findViewById(R.id.imp_product);

            // fromquote "1" means the screen was opened to pick a product. Without the extra, it
            // is read from the state written in onSaveInstanceState.
            fromquote = getIntent().getStringExtra("fromquote");
            if (fromquote == null) {
                fromquote = savedInstanceState.getString("fromquote");

            }

            addproduct = (ImageButton) findViewById(R.id.AddProduct);

            acttab = (LinearLayout) findViewById(R.id.relatveproducttop);

            // In pick mode the tab bar is hidden, so the status filter stays at its starting value
            // "1".
            if (fromquote.equals("1")) {
                acttab.setVisibility(View.GONE);
            }

            act = (Button) findViewById(R.id.activepro_list);
            act.setOnClickListener(this);

            inact = (Button) findViewById(R.id.inactivepro_list);
            inact.setOnClickListener(this);

            act.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches the filter to "1", swaps the tab highlight and drops any search, so
                    // onResume rebuilds the list from the first page.
                    actstatus = "1";
                    act.setBackgroundResource(R.drawable.whitebg);
                    inact.setBackgroundResource(R.color.colorPrimary);

                    act.setTextColor(Color.parseColor("#000000"));
                    inact.setTextColor(Color.parseColor("#FFFFFF"));
                    searchintent = "";
                    onResume();
                }
            });


            inact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the other tab, but with the filter set to "0".
                    actstatus = "0";
                    inact.setBackgroundResource(R.drawable.whitebg);
                    act.setBackgroundResource(R.color.colorPrimary);

                    inact.setTextColor(Color.parseColor("#000000"));
                    act.setTextColor(Color.parseColor("#FFFFFF"));

                    searchintent = "";
                    onResume();

                }
            });


            imp_products.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exportProCSV();
                }
            });


            addproduct.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {

                    System.out.println("product_list");
                    // Opens Product_Edit in insert mode; onItemClick sends "update" and editform
                    // "1" instead, which is how the two uses differ.
                    Intent intent = new Intent(view.getContext(), Product_Edit.class);
                    intent.putExtra("addnew", "insert");
                    intent.putExtra("editform", "0");
                    intent.putExtra("redirect", "no");
                    intent.putExtra("action", "INSERT");
                    intent.putExtra("scancode", "0");
                    startActivity(intent);
                }
            });


            listView = (ListView) findViewById(R.id.listProduct);

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // reached the bottom: load the next page of 50 items
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                        // flag_loading keeps repeated onScroll calls at the bottom from starting a
                        // second Task4 before the first one's onPostExecute clears it. Example:
                        // with 50 rows and rows 44 to 49 visible, 44 + 6 == 50, so listCount
                        // becomes 44, loadItems becomes 50, and after loading the list is set to
                        // row 45.
                        if (flag_loading == false) {
                            flag_loading = true;
                            listCount = firstVisibleItem;

                            loadItems = loadItems + 50;
                            new Task4().execute();
                        }
                    }
                }
            });


            // Starts in plain list mode; the first load happens in onResume, which runs after
            // onCreate.
            searchintent = "";

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void loadPreferences() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        symbol = sharedPreferences.getString("currency", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        logintype = sharedPreferences.getString("logintype", null);

        // app is a field set when the activity is constructed, so it is ready here.
        app.setCurrency(symbol);


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        // Keeps the pick-mode flag across recreation, for the fallback read in onCreate.
        outState.putString("fromquote", fromquote);
    }

    /**
     * True only when there is an active network that is both available and connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onBackPressed() {
        // Clears the lists flag on the MyApp singleton before closing the screen.
        MyApp.getInstance().setLists(false);
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("onRestart");
        // Returning to plain mode here means the onResume that follows onRestart lists all
        // products of the current status.
        searchintent = "";
    }

    String currency;


    @Override
    public void onResume() {
        super.onResume();

        try {
            // Resets paging so the list starts again from the first page. Task4 is started before
            // rowItems and the adapter are replaced, but its onPostExecute is posted to the main
            // thread and runs only after onResume returns, so it fills the new list.
            loadItems = 0;
            listCount = 0;
            flag_loading = false;
            System.out.println("onResume");
            new Task4().execute();
            rowItems = null;
            rowItems = new ArrayList<>();

            adapter = new ProductListAdapterOld(this, R.layout.product_list_rowold, rowItems);
            listView.setAdapter(adapter);
            // Both branches register this activity, so item clicks always reach onItemClick, which
            // checks fromquote itself.
            if (fromquote.equals("1")) {
                listView.setOnItemClickListener(this);
            } else {
                listView.setOnItemClickListener(this);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        // Returning false leaves the touch unconsumed, so normal handling goes on.
        return false;
    }


    String VendorID;
    String price, tax, protaxname, protaxvl, markup, prointra, prointer, proisgst;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Hides the keyboard left open by the search field before leaving the list.
        hideKeyboardFrom(getApplicationContext(), view);

        MyApp.getInstance().setProTaxname(protaxname);

        System.out.println("actstatus :" + actstatus);
        System.out.println("position :" + position);
        // The list rows hold no product id, so the details are found by re-running the query that
        // filled the list, unpaged, and taking the row at the clicked position. This finds the
        // right product only while both queries return rows in the same order.
        try {
            Cursor productCursor;
            if (searchintent.equals("search")) {
                productCursor = dataBaseHandler.searchProducts(searchword, actstatus);
            } else {
                productCursor = dataBaseHandler.getProductlist(actstatus);
            }
            if (productCursor.getCount() != 0) {
                // Columns are read before moveToNext, so the cursor is expected to sit on its
                // first row when returned. If position is past the row count, no row matches and
                // the fields keep their earlier values.
                for (int row = 0; row < productCursor.getCount(); row++) {
                    if (row == position) {

                        Log.e("go to next screen", "");

                        proid = productCursor.getString(productCursor.getColumnIndex("ProdId"));
                        proname = productCursor.getString(productCursor.getColumnIndex("ProductName"));
                        procode = productCursor.getString(productCursor.getColumnIndex("ProductCode"));
                        proprice = productCursor.getString(productCursor.getColumnIndex("SellingPrice"));
                        costprice = productCursor.getString(productCursor.getColumnIndex("CostPrice"));
                        pprice = proprice;
                        status = productCursor.getString(productCursor.getColumnIndex("ProductStatus"));
                        pdiscription = productCursor.getString(productCursor.getColumnIndex("Description"));
                        stock = productCursor.getString(productCursor.getColumnIndex("Stock"));
                        invstatus = productCursor.getString(productCursor.getColumnIndex("Inventory"));
                        VendorID = productCursor.getString(productCursor.getColumnIndex("VendorID"));
                        pro_measure = productCursor.getString(productCursor.getColumnIndex("MeasureMent"));

                        protaxname = productCursor.getString(productCursor.getColumnIndex("TaxName"));
                        protaxvl = productCursor.getString(productCursor.getColumnIndex("TaxValue"));
                        proisgst = productCursor.getString(productCursor.getColumnIndex("IsGST"));
                        prointra = productCursor.getString(productCursor.getColumnIndex("IntraGST"));
                        prointer = productCursor.getString(productCursor.getColumnIndex("InterGST"));

                        Log.e("vendor ID product list is:", VendorID + "");

                    }

                    productCursor.moveToNext();
                }

                // Cleared first so a product without an image does not carry over the previous
                // product's image. imagestr is then filled from the Images column of the current
                // row of this product's image cursor.
                MyApp.getInstance().setStringimageDetail(null);

                Cursor imgValue = dataBaseHandler.getProductImgValue(proid);
                if (imgValue.getCount() != 0) {
                    imagestr[0] = imgValue.getString((imgValue.getColumnIndex("Images")));
                    MyApp.getInstance().setStringimageDetail(imagestr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SendMail.showErrorLogCat(e);
        }

        MyApp app = MyApp.getInstance();
        app.setProductcode(procode);
        app.setProductname(proname);
        app.setProductnote("");
        app.setProductprice(pprice);
        app.setQuoteproductid(procode);
        app.setSymbol(symbol);
        app.setPrice(pprice);
        // Without a cost price, the selling price is stored as the purchase-order cost.
        if (costprice == null || costprice.isEmpty()) {
            app.setPoCosprice(pprice);
        } else {
            app.setPoCosprice(costprice);
        }
        app.setProTaxname(protaxname);
        app.setProTaxvalue(protaxvl);
        app.setProductid(proid);
        app.setPneid("");
        app.setQuoteproid(procode);

        app.setProIsGST(proisgst);
        app.setProIntraGST(prointra);
        app.setProInterGST(prointer);
        System.out.println("procode==" + procode + " " + proname + " " + proprice + " " + proid);


        // In pick mode the selection now sits on MyApp, so the screen just closes and the caller
        // reads it from there. Otherwise the product opens in Product_Edit in update mode.
        if (fromquote.equals("1")) {
            finish();
        } else {

            Intent intent = new Intent(view.getContext(), Product_Edit.class);
            intent.putExtra("addnew", "update");
            intent.putExtra("procode", procode);
            intent.putExtra("proname", proname);
            intent.putExtra("proprice", proprice);
            intent.putExtra("costprice", costprice);
            intent.putExtra("status", status);
            intent.putExtra("stock", stock);
            intent.putExtra("pricetype", pricetype);
            intent.putExtra("invstatus", invstatus);
            intent.putExtra("redirect", "no");
            intent.putExtra("proid", proid);
            intent.putExtra("pdiscription", pdiscription);
            intent.putExtra("editform", "1");
            intent.putExtra("scancode", "0");
            intent.putExtra("VendorID", VendorID);
            intent.putExtra("pro_measure", pro_measure);
            System.out.println("ppppppppppppppppppppppppppppp      " + proid);
            Log.e("vendor ID product list is:", VendorID + "");
            startActivity(intent);
        }

    }


    /**
     * Runs no background work: onPreExecute shows a spinner the user cannot cancel, and
     * onPostExecute dismisses it and then does all database reads on the main thread. It reads the
     * shared fields searchintent, searchword, actstatus, loadItems and flag_loading as they stand
     * when onPostExecute runs.
     */
    class Task4 extends AsyncTask<String, Integer, String> {
        @Override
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

        @Override
        protected String doInBackground(String... params) {

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();

            try {

                // If the products table is empty, whatever the status or search, the user goes
                // straight to Product_Edit to add a first product and this screen closes.
                Cursor cur = dataBaseHandler.getAllProductlist();

                if (cur.getCount() != 0) {


                    // Vendor names are loaded once into memory, so each product row can get its
                    // vendor name without another query.
                    List<VendorModel> vendorArray = new ArrayList();
                    Cursor vendorCursor = dataBaseHandler.getVendorList();
                    if (vendorCursor.getCount() != 0) {
                        for (int row = 0; row < vendorCursor.getCount(); row++) {
                            VendorModel vendorModel = new VendorModel();
                            vendorModel.setCompanyName(vendorCursor.getString(vendorCursor.getColumnIndex("VCompanyName")));
                            vendorModel.setVendorID(vendorCursor.getString(vendorCursor.getColumnIndex("VendorID")));

                            vendorArray.add(vendorModel);
                            vendorCursor.moveToNext();

                        }
                    }
                    Cursor cursor;
                    if (searchintent.equals("search")) {
                        // The paged queries take loadItems, which is 0 on the first load and grows
                        // by 50 with each page.
                        cursor = dataBaseHandler.searchProductslimit(searchword, actstatus, loadItems);
                    } else {
                        cursor = dataBaseHandler.getProductlistNew(actstatus, loadItems);
                    }
                    if (cursor.getCount() != 0) {

                        for (int i = 0; i < cursor.getCount(); i++) {
                            Product_model item = new Product_model();

                            item.setProductcode(cursor.getString(cursor
                                    .getColumnIndex("ProductCode")));
                            item.setProductname(cursor.getString(cursor
                                    .getColumnIndex("ProductName")));
                            String price = cursor.getString(cursor
                                    .getColumnIndex("SellingPrice"));

                            String cost = cursor.getString(cursor
                                    .getColumnIndex("CostPrice"));
                            // A missing cost is shown as 0.0; a missing selling price goes to the
                            // formatter unchanged.
                            if (cost == null || cost.isEmpty()) {
                                cost = "0.0";
                            }
                            String vendId = cursor.getString(cursor
                                    .getColumnIndex("VendorID"));
                            String venName = "";
                            // Case-insensitive match on VendorID, and the first match wins. A row
                            // with no match or no VendorID gets an empty vendor name.
                            for (VendorModel vc : vendorArray) {
                                if (vc.getVendorID() != null && vc.getVendorID().equalsIgnoreCase(vendId)) {
                                    venName = vc.getCompanyName();
                                    break;
                                }
                            }
                            item.setVendorName(venName);
                            // Prices are formatted with the format, thousands-separator and place
                            // settings read in loadPreferences.
                            item.setProductprice(FormatList.numberformat(price, format, thoushand, place));
                            item.setCostPrice(FormatList.numberformat(cost, format, thoushand, place));
                            // Rows are appended, so each page adds to those already loaded until
                            // onResume swaps in a new list.
                            rowItems.add(item);
                            cursor.moveToNext();
                        }
                        // setAdapter moves the list back to the top, so after a page load the
                        // selection is set one past the row that was first visible when loading
                        // began.
                        if (flag_loading) {

                            flag_loading = false;
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            listView.setSelection(listCount + 1);

                        } else {
                            flag_loading = false;
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }


                    } else {
                        // An empty page while paging means the end was reached. No toast is shown,
                        // and flag_loading stays true, so no further page is requested until
                        // onResume resets it.
                        if (flag_loading == false) {
                            Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    System.out.println("no");

                    Intent intent = new Intent(context, Product_Edit.class);
                    intent.putExtra("editform", "0");
                    intent.putExtra("redirect", "no");
                    intent.putExtra("addnew", "insert");
                    startActivity(intent);
                    finish();


                }

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }


        }


    }


    /**
     * One-element holder for the selected product's image string, handed to MyApp in onItemClick.
     */
    public String[] imagestr = new String[1];

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // A result without data imports nothing.
        if (data == null) return;

        if (requestCode == requestcode) {


            if (resultCode == Activity.RESULT_OK) {
                try {


                    getAssets();

                    Workbook wb = null;
                    // HSSFWorkbook reads the binary .xls format. If opening fails, wb stays null
                    // and the getSheetAt call below throws, which the outer catch turns into the
                    // attach-file toast.
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        wb = new HSSFWorkbook(inputStream);
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A handler separate from the screen's field is used for the import and closed
                    // when it is done.
                    DataBaseHandler dataBaseHandler = new DataBaseHandler(this);
                    // Sheet 0 is imported as products and sheet 1 as customers, both through the
                    // same helper after the database is opened.
                    Sheet products = wb.getSheetAt(0);
                    Sheet customers = wb.getSheetAt(1);

                    if (products == null) {
                        return;
                    }
                    if (customers == null) {
                        return;
                    }

                    dataBaseHandler.open();
                    dataBaseHandler.close();
                    dataBaseHandler.open();
                    Excel2SQLiteHelper.insertExcelToSqlite(dataBaseHandler, products);
                    Excel2SQLiteHelper.insertExcelToSqlite(dataBaseHandler, customers);
                    dataBaseHandler.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Please Attach .XSL File", Toast.LENGTH_LONG).show();
                }

            }

        }

    }


    /**
     * Set when the activity is constructed, so it is ready before loadPreferences uses it in
     * onCreate.
     */
    MyApp app = MyApp.getInstance();

    /**
     * Shows a confirm dialog. On confirm it opens the system picker for any file type under
     * requestcode, and the chosen file arrives in onActivityResult.
     */
    private void exportProCSV() {
        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.dialog_product_import);
        dialogoption.setTitle(getResources().getString(R.string.importing));

        Button submit = (Button) dialogoption.findViewById(R.id.done);
        Button donedont = (Button) dialogoption.findViewById(R.id.cancel);

        submit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                dialogoption.dismiss();

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                try {
                    startActivityForResult(intent, requestcode);
                    // The store and user ids are put on MyApp only once the picker has launched.
                    // With no picker app, ActivityNotFoundException is ignored and nothing
                    // happens.
                    app.setProstore(store);
                    app.setProuserid(userid);
                } catch (ActivityNotFoundException ex) {
                }
            }

        });


        donedont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Forces the soft keyboard open and expands the search field at once, so the user can type
        // a filter straight away.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        getMenuInflater().inflate(R.menu.menu_list, menu);
        menu.findItem(R.id.searchlistproduct).expandActionView();
        super.onCreateOptionsMenu(menu);
        SearchManager searchManager = (SearchManager) getApplicationContext().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.searchlistproduct).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(Color.WHITE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String text) {
                // Every change in the query text reloads from the first page. Empty text returns
                // to the plain list, and any other text runs the search queries with it.
                if (text != null) {
                    if (text.isEmpty()) {
                        searchintent = "";
                        onResume();
                    } else {
                        try {
                            searchword = text.toString();
                            System.out.print("searchword :" + searchword);
                            searchintent = "search";
                            onResume();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets the SearchView carry out its default submit action.
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                try {
                    Toast.makeText(getApplicationContext(), "close", Toast.LENGTH_SHORT).show();
                    // Closing the search returns to the plain list of the current status.
                    searchintent = "";
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Toast.makeText(getApplicationContext(), "Click", Toast.LENGTH_SHORT).show();
                    // Reloads without changing searchintent, so the current mode is kept.
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }


    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
