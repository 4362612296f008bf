/*
 * Lists the products stored in the local database, filtered by active or inactive status and by an
 * optional search word, and lets the user pick one. Each onResume starts Task4, whose
 * onPostExecute runs the queries on the main thread and fills rowItems, the list that onResume has
 * just bound to a new adapter. A tap re-runs the same query, reads the tapped row and copies its
 * fields into the MyApp singleton. When the screen was opened with fromquote "1" it then simply
 * finishes; otherwise it opens Product_Edit to edit that product. The tabs, the search box and the
 * import flow work by changing actstatus, searchintent or searchword and calling onResume again,
 * while picked .xls workbooks are written to the database in onActivityResult.
 */
package com.teltelin.bahaquotespanish;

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

public class Product_List extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    /**
     * format, thoushand and place are read from preferences and passed to FormatList.numberformat
     * for every selling and cost price shown in the list.
     */
    String format;
    String pricetype;
    String symbol;
    String currency;
    String markup;
    /**
     * Fields of the last tapped product, set in onItemClick from the matching cursor row and then
     * copied into MyApp and the Product_Edit extras; if the lookup throws, they keep the previous
     * product's values.
     */
    String invstatus, proname, procode, proprice, costprice, pprice, proid, status, pdiscription, stock, VendorID;
    /**
     * Progress bar {@link ProgressDialog} is using to showing process
     **/
    ProgressDialog proDialog;
    ListView listView;
    /**
     * List Row Data
     **/
    List<Product_model> rowItems;
    /**
     * Recreated on every onResume around a fresh rowItems list; Task4 adds rows to that same list,
     * which is how loaded data reaches the screen.
     */
    ProductListAdapterOld adapter;
    ImageButton addproduct, imp_products;
    Button home;
    String store;
    String place, thoushand;
    /**
     * The Constant requestcode {@link Integer}
     **/
    public static final int requestcode = 1;
    String result;
    Spinner criteria;
    String itemValue;
    String colName;
    /**
     * searchintent is "search" while the search box holds text and "" otherwise, and searchword is
     * that text; onItemClick and Task4 both branch on them, so they must agree for taps to map to
     * the right row.
     */
    String spin, searchintent, searchword;
    String[] search_array;
    EditText searchedit;
    ImageButton searchproduct;
    String price;
    LinearLayout acttab;
    /**
     * "1" selects active products and "0" inactive ones; passed as the status argument to
     * getProductlist and searchProducts, and the screen starts on the active tab.
     */
    String actstatus = "1";
    App_Url appurl = App_Url.getInstance();
    SearchView searchView;
    /**
     * Database Handler create dataBaseHandler {@link DataBaseHandler}
     **/
    DataBaseHandler dataBaseHandler;
    String logintype;
    String fromquote;
    Button act, inact;
    String pro_measure;

    HttpClient httpClient;
    ArrayList<String> ProductArray = new ArrayList<String>();
    View v;
    Toolbar toolbar;
    private GestureDetector gestureDetector;

    /**
     * The activity itself, used where an activity context is needed, such as the import dialog,
     * the progress dialog and the no-products Intent.
     */
    Context context = this;
    /**
     * Shared singleton through which the chosen product, its tax and image data, and the import
     * store and user ids are handed on from this screen.
     */
    MyApp app = MyApp.getInstance();

    /**
     * Single-slot array holding the image string of the tapped product, handed to MyApp through
     * setStringimageDetail.
     */
    public String[] imagestr = new String[1];

    String userid;

    String protaxname;
    String protaxvl;
    String proisgst;
    String prointra;
    String prointer;
    String productid;

    String allowtax;
    String tax;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_product);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        try {
            // open Database
            dataBaseHandler = new DataBaseHandler(this);
            // Later queries use the handler returned by open(), so the field is reassigned to it.
            dataBaseHandler = dataBaseHandler.open();
            // Preferences must be loaded before Task4 runs, because its price formatting reads
            // format, thoushand and place.
            loadPreferences();
            imp_products = (ImageButton) findViewById(R.id.imp_product);
            // from quotation screen
            fromquote = getIntent().getStringExtra("fromquote");
            if (fromquote == null) {
                // When the activity is recreated without the extra, the value stored by
                // onSaveInstanceState restores the mode.
                fromquote = savedInstanceState.getString("fromquote");
            }
            // add new product
            addproduct = (ImageButton) findViewById(R.id.AddProduct);
            acttab = (LinearLayout) findViewById(R.id.relatveproducttop);
            // In picking mode ("1") the top bar holding the tabs and buttons is hidden, so only
            // the list and search remain.
            if (fromquote.equals("1")) {
                acttab.setVisibility(View.GONE);
            }
            // active list
            act = (Button) findViewById(R.id.activepro_list);
            // A View holds a single click listener, so the anonymous listener assigned a few lines
            // below replaces this one; the same holds for inact.
            act.setOnClickListener(this);
            // inactive list
            inact = (Button) findViewById(R.id.inactivepro_list);
            inact.setOnClickListener(this);
            // active product button setting
            act.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actstatus = "1";
                    act.setBackgroundResource(R.drawable.whitebg);
                    inact.setBackgroundResource(R.color.colorPrimary);
                    act.setTextColor(Color.parseColor("#000000"));
                    inact.setTextColor(Color.parseColor("#FFFFFF"));
                    searchintent = "";
                    onResume();
                }
            });
            // inactive product button setting
            inact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actstatus = "0";
                    inact.setBackgroundResource(R.drawable.whitebg);
                    act.setBackgroundResource(R.color.colorPrimary);
                    inact.setTextColor(Color.parseColor("#000000"));
                    act.setTextColor(Color.parseColor("#FFFFFF"));
                    searchintent = "";
                    onResume();
                }
            });
            // import spreadsheet
            imp_products.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    exportProCSV();
                }
            });
            // add new product
            addproduct.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    System.out.println("product_list");
                    // Opens Product_Edit in insert mode with editform "0"; no result comes back,
                    // and the list is reloaded by onResume when this screen returns to the front.
                    Intent i = new Intent(v.getContext(), Product_Edit.class);
                    i.putExtra("addnew", "insert");
                    i.putExtra("editform", "0");
                    i.putExtra("redirect", "no");
                    i.putExtra("action", "INSERT");
                    i.putExtra("scancode", "0");
                    startActivity(i);
                }
            });
            listView = (ListView) findViewById(R.id.listProduct);
            // Starts without search mode so the first load shows every product of the current tab.
            searchintent = "";
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void loadPreferences() {
        // Every key defaults to null when missing; the currency symbol is also pushed into MyApp.
        SharedPreferences savedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        store = savedPrefs.getString("storeid", null);
        userid = savedPrefs.getString("userid", null);
        symbol = savedPrefs.getString("currency", null);
        format = savedPrefs.getString("format", null);
        thoushand = savedPrefs.getString("thoushand", null);
        place = savedPrefs.getString("place", null);
        logintype = savedPrefs.getString("logintype", null);
        app.setCurrency(symbol);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        // Saves the mode so onCreate can fall back to it after the activity is recreated.
        bundle.putString("fromquote", fromquote);
    }

    /**
     * Check the Internet Connection
     */
    public boolean isOnline() {
        // Returns true only when an active network exists and reports both available and
        // connected; no active network gives false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Resets this MyApp flag before closing; the toolbar home button in onOptionsItemSelected
        // finishes without touching it.
        MyApp.getInstance().setLists(false);
        finish();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("onRestart");
        // Clears search mode so the onResume that follows a restart lists all products of the
        // current tab.
        searchintent = "";


    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            System.out.println("onResume");
            // execute() runs onPreExecute at once, showing the progress dialog, while
            // onPostExecute is posted to the main thread and runs only after this method returns,
            // so it fills the rowItems list created on the next lines, not the old one.
            new Task4().execute();
            rowItems = null;
            rowItems = new ArrayList<Product_model>();
            adapter = new ProductListAdapterOld(Product_List.this, R.layout.product_list_rowold, rowItems);
            listView.setAdapter(adapter);
            // Both modes install the same listener; onItemClick itself decides between finishing
            // and opening the editor.
            if (fromquote.equals("1")) {
                listView.setOnItemClickListener(Product_List.this);
            } else {
                listView.setOnItemClickListener(Product_List.this);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Reads the id but does nothing with it; the tab buttons run their own anonymous listeners
        // instead.
        v.getId();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideKeyboardFrom(getApplicationContext(), view);
        app.setProTaxname(protaxname);
        System.out.println("actstatus :" + actstatus);
        System.out.println("position :" + position);
        try {

            // Repeats the query Task4 used, so a list position maps to the same cursor index; this
            // holds only while searchintent, searchword and actstatus are unchanged since the list
            // was filled.
            Cursor cursor;
            if (searchintent.equals("search")) {
                cursor = dataBaseHandler.searchProducts(searchword, actstatus);
            } else {
                cursor = dataBaseHandler.getProductlist(actstatus);
            }

            if (cursor.getCount() != 0) {
                // Advances the cursor one row per index and reads columns only at the tapped
                // index; tapping the third row (position 2) reads the values after two moveToNext
                // calls.
                for (int i = 0; i < cursor.getCount(); i++) {
                    if (i == position) {

                        Log.e("go to next screen", "");
                        proid = cursor.getString(cursor.getColumnIndex("ProdId"));
                        proname = cursor.getString(cursor.getColumnIndex("ProductName"));
                        procode = cursor.getString(cursor.getColumnIndex("ProductCode"));
                        proprice = cursor.getString(cursor.getColumnIndex("SellingPrice"));
                        costprice = cursor.getString(cursor.getColumnIndex("CostPrice"));
                        pprice = proprice;
                        status = cursor.getString(cursor.getColumnIndex("ProductStatus"));
                        pdiscription = cursor.getString(cursor.getColumnIndex("Description"));
                        stock = cursor.getString(cursor.getColumnIndex("Stock"));
                        invstatus = cursor.getString(cursor.getColumnIndex("Inventory"));
                        VendorID = cursor.getString(cursor.getColumnIndex("VendorID"));
                        pro_measure = cursor.getString(cursor.getColumnIndex("MeasureMent"));

                        protaxname = cursor.getString(cursor.getColumnIndex("TaxName"));
                        protaxvl = cursor.getString(cursor.getColumnIndex("TaxValue"));
                        proisgst = cursor.getString(cursor.getColumnIndex("IsGST"));
                        prointra = cursor.getString(cursor.getColumnIndex("IntraGST"));
                        prointer = cursor.getString(cursor.getColumnIndex("InterGST"));

                        Log.e("vendor ID product list is:", VendorID + "");

                    }
                    cursor.moveToNext();
                }
                // Clears any earlier image first, so a product without an image row does not carry
                // the previous product's image.
                app.setStringimageDetail(null);
                Cursor rs2 = dataBaseHandler.getProductImgValue(proid);
                if (rs2.getCount() != 0) {
                    imagestr[0] = rs2.getString(rs2.getColumnIndex("Images"));
                    app.setStringimageDetail(imagestr);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            SendMail.showErrorLogCat(e);
        }

        MyApp myapp = MyApp.getInstance();
        myapp.setProductcode(procode);
        myapp.setProductname(proname);
        myapp.setProductnote("");
        myapp.setProductprice(pprice);
        // The quote product id is set from the product code; the database id is passed separately
        // through setProductid below.
        myapp.setQuoteproductid(procode);
        myapp.setSymbol(symbol);
        myapp.setPrice(pprice);
        // Purchase cost falls back to the selling price when none is stored: CostPrice "" with
        // SellingPrice "12.50" sets a PO cost of "12.50".
        if (costprice == null || costprice.isEmpty()) {
            myapp.setPoCosprice(pprice);
        } else {
            myapp.setPoCosprice(costprice);
        }
        myapp.setProTaxname(protaxname);
        myapp.setProTaxvalue(protaxvl);
        myapp.setProductid(proid);
        myapp.setPneid("");
        myapp.setQuoteproid(procode);
        myapp.setProIsGST(proisgst);
        myapp.setProIntraGST(prointra);
        myapp.setProInterGST(prointer);

        System.out.println("procode==" + procode + " " + proname + " " + proprice + " " + proid);
        // In picking mode the activity only closes; the chosen product travels through the MyApp
        // values set above.
        if (fromquote.equals("1")) {
            finish();
        } else {
            // Edit mode sends the fields as extras with addnew "update" and editform "1", the
            // counterpart of the insert flags used by the add button.
            Intent i = new Intent(view.getContext(), Product_Edit.class);
            i.putExtra("addnew", "update");
            i.putExtra("procode", procode);
            i.putExtra("proname", proname);
            i.putExtra("proprice", proprice);
            i.putExtra("costprice", costprice);
            i.putExtra("status", status);
            i.putExtra("stock", stock);
            i.putExtra("pricetype", pricetype);
            i.putExtra("invstatus", invstatus);
            i.putExtra("redirect", "no");
            i.putExtra("proid", proid);
            i.putExtra("pdiscription", pdiscription);
            i.putExtra("editform", "1");
            i.putExtra("scancode", "0");
            i.putExtra("VendorID", VendorID);
            i.putExtra("pro_measure", pro_measure);
            System.out.println("ppppppppppppppppppppppppppppp      " + proid);
            Log.e("vendor ID product list is:", VendorID + "");
            startActivity(i);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        // A picker that returns no intent leaves everything unchanged; only results for
        // requestcode with RESULT_OK are processed.
        if (returnedIntent == null) {
            return;
        }
        if (requestCode == requestcode) {
            // The returned URI is opened through the content resolver. HSSFWorkbook reads only the
            // binary .xls format, and any other file type ends in the toast below.
            if (resultCode == RESULT_OK) {
                try {
                    InputStream inputStream = null;
                    getAssets();
                    Workbook wb = null;
                    try {
                        // If opening or parsing fails, wb stays null and the getSheetAt call below
                        // throws, which lands in the outer catch and shows the toast.
                        inputStream = getContentResolver().openInputStream(returnedIntent.getData());
                        wb = new HSSFWorkbook(inputStream);
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Create a DatabaseHelper instance
                    DataBaseHandler db = new DataBaseHandler(this);

                    // Get the first sheet from workbook
                    Sheet mSheet = wb.getSheetAt(0);
                    /** Get the second sheet from workbook*/
                    Sheet mSheet1 = wb.getSheetAt(1);
                    if (mSheet == null) {
                        return;
                    }
                    if (mSheet1 == null) {
                        return;
                    }
                    // Open the database for writing
                    db.open();
                    db.close();
                    db.open();
                    // Insert into database
                    Excel2SQLiteHelper.insertExcelToSqlite(db, mSheet);
                    Excel2SQLiteHelper.insertExcelToSqlite(db, mSheet1);
                    /** Close the database */
                    db.close();
                } // end try
                catch (Exception e) {
                    e.printStackTrace();

                    Toast.makeText(getApplicationContext(), "Please Attach .XSL File", Toast.LENGTH_LONG).show();
                }

            } // end if

        } // end if
    }


    /**
     * Shows a dialog whose Done button dismisses it and launches an ACTION_GET_CONTENT picker for
     * any file type; the chosen file comes back to onActivityResult under requestcode, and Cancel
     * only dismisses.
     */
    private void exportProCSV() {
        // custom dialog
        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.dialog_product_import);
        dialogoption.setTitle(getResources().getString(R.string.importing));

        Button done = (Button) dialogoption.findViewById(R.id.done);
        Button cancel = (Button) dialogoption.findViewById(R.id.cancel);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");

                try {
                    startActivityForResult(intent,
                            requestcode);
                    // Store and user ids reach MyApp only when startActivityForResult returns
                    // without throwing.
                    app.setProstore(store);
                    app.setProuserid(userid);
                } catch (ActivityNotFoundException ex) {
                    // no file picker available
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
            }
        });
        dialogoption.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open while the menu is built, so typing into the expanded
        // search field can start at once.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        getMenuInflater().inflate(R.menu.menu_list, menu);
        MenuItem menuItem = menu.findItem(R.id.searchlistproduct);
        // Expands the search action view so the field is shown without a tap on the icon.
        menuItem.expandActionView();
        super.onCreateOptionsMenu(menu);
        SearchManager searchManage = (SearchManager) getApplicationContext().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.searchlistproduct).getActionView();
        // Ties the search view to this activity's searchable configuration from the SearchManager.
        searchView.setSearchableInfo(searchManage.getSearchableInfo(getComponentName()));
        EditText et = (EditText) searchView.findViewById(R.id.search_src_text);

        et.setTextColor(Color.WHITE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on every text change below.
                return false;
            }


            @Override
            public boolean onQueryTextChange(String query) {
                // Every change reloads: an empty query, such as after deleting the last character,
                // drops search mode, while any other text becomes searchword and turns search mode
                // on. Returning true marks the change as handled.
                if (query != null) {
                    if (query.isEmpty()) {
                        searchintent = "";
                        onResume();
                    } else {
                        try {
                            searchword = query.toString();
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
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                try {
                    // Shows a toast and reloads the full list for the current tab; returning false
                    // keeps the SearchView's default close of clearing and collapsing the field.
                    Toast.makeText(getApplicationContext(), "close", Toast.LENGTH_SHORT).show();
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
            public void onClick(View v) {
                try {
                    // A click reloads the list without changing search state.
                    Toast.makeText(getApplicationContext(), "Click", Toast.LENGTH_SHORT).show();
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        return true;
    }


    /**
     * Loads the list rows. doInBackground does no work, so every query runs in onPostExecute on
     * the main thread, right after the progress dialog is dismissed.
     */
    class Task4 extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // Create a new progress dialog
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.ProductList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The user cannot dismiss the dialog; onPostExecute closes it.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // Display the progress dialog
            proDialog.show();


        }

        @Override
        protected String doInBackground(String... arg0) {
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String ss) {
            System.out.println("onpost");
            // Dismiss the progress dialog
            proDialog.dismiss();
            try {
                // This query takes no status or search argument; only a zero count sends the user
                // to the add form, otherwise the filtered query below picks the rows.
                Cursor checkdata = dataBaseHandler.getAllProductlist();
                if (checkdata.getCount() != 0) {
                    Product_model rowItem;

                    List<VendorModel> vendorlist = new ArrayList<>();
                    // Vendor names are read once into a list so each product row can be matched to
                    // its company name without another query.
                    Cursor vc = dataBaseHandler.getVendorList();
                    if (vc.getCount() != 0) {
                        for (int i = 0; i < vc.getCount(); i++) {
                            String cmp_name = vc.getString(vc.getColumnIndex("VCompanyName"));
                            String vid = vc.getString(vc.getColumnIndex("VendorID"));
                            VendorModel vm = new VendorModel();
                            vm.setCompanyName(cmp_name);
                            vm.setVendorID(vid);
                            vendorlist.add(vm);
                            vc.moveToNext();
                        }
                    }


                    Cursor cursor;
                    if (searchintent.equals("search")) {
                        cursor = dataBaseHandler.searchProducts(searchword, actstatus);
                    } else {
                        cursor = dataBaseHandler.getProductlist(actstatus);
                    }

                    if (cursor.getCount() != 0) {
                        for (int i = 0; i < cursor.getCount(); i++) {
                            rowItem = new Product_model();
                            String PCode = cursor.getString(cursor.getColumnIndex("ProductCode"));
                            String PName = cursor.getString(cursor.getColumnIndex("ProductName"));
                            String sp = cursor.getString(cursor.getColumnIndex("SellingPrice"));
                            String cp = cursor.getString(cursor.getColumnIndex("CostPrice"));
                            // A missing cost price is replaced by "0.0" before formatting, so the
                            // cost column always gets a formatted number.
                            if (cp == null || cp.isEmpty()) {
                                cp = "0.0";
                            }


                            String VendorId = cursor.getString(cursor.getColumnIndex("VendorID"));
                            String VendorName = "";

                            // Linear search over vendors, matching VendorID ignoring case; the
                            // first match wins and a product with no match keeps an empty name.
                            // Example: VendorID "v7" matches a vendor stored as "V7".
                            for (VendorModel model : vendorlist) {
                                if (model.getVendorID() != null && model.getVendorID().equalsIgnoreCase(VendorId)) {
                                    VendorName = model.getCompanyName();
                                    break;
                                }
                            }


                            rowItem.setProductcode(PCode);
                            rowItem.setProductname(PName);
                            rowItem.setVendorName(VendorName);
                            // Both prices go through FormatList.numberformat with the format,
                            // thousands separator and decimal setting loaded from preferences.
                            rowItem.setProductprice(FormatList.numberformat(sp, format, thoushand, place));
                            rowItem.setCostPrice(FormatList.numberformat(cp, format, thoushand, place));
                            // Add row items
                            rowItems.add(rowItem);

                            cursor.moveToNext();
                        }
                    } else {
                        // Reached when products exist but none match the current tab or search;
                        // the list stays empty and a toast reports it.
                        Toast.makeText(getBaseContext(), R.string.norecordfound,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    System.out.println("no");
                    // No products at all: opens the add form in insert mode and finishes this
                    // activity, so going back does not return to an empty list.
                    Intent i = new Intent(context, Product_Edit.class);
                    i.putExtra("editform", "0");
                    i.putExtra("redirect", "no");
                    i.putExtra("addnew", "insert");
                    startActivity(i);
                    Product_List.this.finish();
                }
                // Rebinding the adapter after rowItems is filled makes the list show the rows
                // added above.
                listView.setAdapter(adapter);
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; static, so it needs only a
     * context and a view.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events to the view's own handling.
        return false;
    }


}
