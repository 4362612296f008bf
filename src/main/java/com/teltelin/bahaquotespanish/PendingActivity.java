/*
 * Shows the locally stored quotes of one workflow stage as a list, lets the user filter it by a
 * search word, and for a tapped entry offers to open its details or move it to the processing or
 * completed stage. onResume starts Taskinvoicelist, whose onPostExecute queries DataBaseHandler
 * and fills rowItems behind the adapter. onItemClick reruns the same query to find the tapped row,
 * copies its quote, customer, image, location, signature and payment data into activity fields,
 * then shows an options dialog. Task6 reads those fields, so it runs only after a tap; it rebuilds
 * the per-line lists and hands everything to Invoice_Detail.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, item-click and touch listener. Only the item-click role is wired,
 * in onResume. onClick has no case but default, and onTouch returns false, so neither changes
 * behaviour.
 */
public class PendingActivity extends AppCompatActivity implements OnClickListener, OnItemClickListener, OnTouchListener {

    HttpClient httpClient;
    DataBaseHandler dataBaseHandler;
    Button convert;
    String balance;
    /**
     * defDate is set once in onCreate to today's date as MM/dd/yyyy. It is the baseline for the
     * start-date check and the date passed to both stage conversions. getlat and getlong fall back
     * to empty strings when a quote has no location row.
     */
    String status, paramvar, defDate, getlat = "", getlong = "", getcustomerSign;
    String result;
    String strDate, endDate;
    TextView strdate, enddate;
    /**
     * Scratch dates for the two picker listeners. date5 holds the picked day; date4 or date3 holds
     * the day it is compared against.
     */
    Date date2, date3, date4, date5;
    InvoicelistviewAdapterStatus adapter;
    /**
     * The same list object is handed to the adapter in onResume and filled by
     * Taskinvoicelist.onPostExecute. The two must share it, or added rows would not reach the
     * adapter.
     */
    List<Invoice_model> rowItems;
    /**
     * prono is the number of product rows for the opened quote, counted by Task6 without service,
     * time or expense rows. It is sent to the detail screen as a string.
     */
    int prono;
    String customerid;
    String store, logintype, getcompid;
    String salespersonname;
    /**
     * One progress dialog reference is shared by both tasks. Each onPreExecute replaces it with a
     * new dialog, and the matching onPostExecute dismisses it.
     */
    ProgressDialog proDialog;
    MyProgressDialog pd;
    Button home, paid, payment, partial, unpaid;
    ImageButton addinvoice;
    String mobno;
    String spin;
    String currency;
    String taxtype, taxname, inclusive, taxname2, tax2, inclusive2, taxname3, tax3, inclusive3;
    String quoteid, custId = "";
    String gateway;
    String discountmain;
    String disAmount = "", disType = "", strval = "yes";
    String getcuscheck, getcusvalue, getinvNext;
    String quoteno;
    String createdDate, modifiedDate;
    String dateformat;
    String place;
    String cEmail;
    String CMobile;
    String CCustSyncId;
    String finalimg;
    String cusfield1, cusfield1value;
    String cusfield2, cusfield2value;
    String cusfield3, cusfield3value;
    String cusfield4, cusfield4value;
    String cnotes;
    String cpayrcv;
    String cgranttotal;
    String ctaxtotal;
    String cshiptotal;
    String ctotalepnse;
    String ctotal;
    String cdiscount;
    String camount;
    String ccategory;
    String cqty;
    String custTax;
    String czipcode, cproductamount;
    String pdescription, prodimage;
    String cusid;
    String active = "";
    String textfrom, textto, textsub, textcc, textmain;
    String filePathName;
    public String[] Imagestring = new String[5];
    /**
     * productData fills one slot per product line of the tapped quote, so a quote can hold at most
     * 200 lines here. A 201st line throws ArrayIndexOutOfBoundsException, which the catch in
     * onItemClick takes.
     */
    public String[] Products1 = new String[200];
    final int N = 30;
    /**
     * These lists are parallel and are rebuilt by Task6. Index i in each list describes the same
     * line: product rows come first, then the quote's service, time and expense rows. Productidnew
     * and Productqtynew come from a separate query and have their own length.
     */
    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    //---------CGST,SGST,IGST/GST-----------
    List<String> ProductIsgst = new ArrayList<String>();
    List<String> ProdGstTax = new ArrayList<String>();
    //-----------------------------------------------------
    //----QP CESS-----
    List<String> Productcessrate = new ArrayList<String>();
    /**
     * Productcessrate and Productcessamt default to "0" per line. IsProIncl records whether the
     * price in Productprice is the tax-inclusive amount.
     */
    List<String> Productcessamt = new ArrayList<String>();
    List<String> IsProIncl = new ArrayList<String>();
    List<String> ProducttaxName = new ArrayList<String>();
    //----------------------------
    String order = "UP";
    String subject;
    String cquotestage;
    String cquoteterms;
    String cexpirydate;
    String grandtotal;
    String discription;
    String term;
    String orderNo;
    String createBy;
    String username;
    String user;
    String addreq;
    String stage;
    String cadd2;
    String ctaxper;
    String cadd;
    String cphone;
    String createDate;
    String dueDate;
    String cmail;
    String companyname;
    String cname;
    String csub;
    String salesOrderDate;
    String cproductcode, cproductname, stsubtotal, cterms, cdate, cdiscription, csubtotal, shiptotal;
    String ponumber;
    App_Url appurl = App_Url.getInstance();
    String usercode;

    Calendar startCalendar = Calendar.getInstance();

    int startYear = startCalendar.get(Calendar.YEAR);
    int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
    /**
     * myCalendar holds the picked start date and myCalendar1 the picked end date. updateLabel2 and
     * updateLabel3 read them back.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    /**
     * The activity itself serves as the Context for the dialogs and progress dialogs, which need a
     * window-owning context.
     */
    Context context = this;
    EditText searchedit;
    ImageButton search, rec;
    /**
     * When this is "search", both the list task and onItemClick query searchWorkflow with
     * searchword instead of the general workflow query. onRestart clears it.
     */
    String searchintent = "";
    String userid;
    String searchword;
    /**
     * The shared application object. Its stringimageDetail array is reset in onResume and replaced
     * on each item tap with the tapped quote's images.
     */
    MyApp app = MyApp.getInstance();
    ListView listView;

    static final int DATE_DIALOG_ID = 0;
    String emailid;
    String description;
    String emailto;
    String check = "No";
    String colName, finalservice;
    Boolean pendingEnabled = true;
    String str1;
    String thoushand;
    String format;
    String invoiceid;
    String sqSyncId;
    String total;
    String custname;
    String symbol;

    public String[] imagestr = new String[5];
    /**
     * toatlAmount sums the payment amounts in onItemClick, and amountTotal does the same in Task6.
     * Each is reset to 0 before summing.
     */
    float toatlAmount = 0;
    float toatlAmountOnResume = 0;
    String expense = "", expid = "";
    /**
     * archive is passed as the string "false" to the list queries. expId takes the ExpenseID of
     * the tapped quote when one exists.
     */
    String archive = "false", expId = "";
    /**
     * workstage starts as the "stage" intent extra. onItemClick then overwrites it with the tapped
     * row's Stage. Every later list query and Task6 use the current value.
     */
    String workstage = "";
    boolean updateResult = false;
    //payment
    String paybalanceOnResume = "0.00";
    String payrecivedOnResume = "0.00";
    float amountTotal = 0;
    /**
     * Both values are built from float arithmetic, so after payments they read like "50.0" rather
     * than "50.00". With no payments, paybalance is the stored GrandTotal text.
     */
    String paybalance = "0.00";
    String payrecived = "0.00";
    /**
     * salesOrderStatus is a fixed "I", passed as the status filter to the workflow queries.
     */
    String salesOrderStatus = "I";
    String currencyValue;
    String emailId = "", storeNm = "", phoneNo = "", Url = "";
    String street = "", city = "", state = "", country = "", zipCode = "", taxName = "", taxAmntPer = "";
    String curNm = "", companyName = "", cEmail1 = "", cPhoneNo = "";
    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
    String saleTaxAmnt = "";

    // start date must be after today
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("151");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String selectedDate = sdf.format(myCalendar.getTime());
            date5 = new Date();
            date4 = new Date();
            try {
                date5 = sdf.parse(selectedDate);
                // defDate is always MM/dd/yyyy from onCreate, so this parse fails only if defDate
                // is still unset.
                date4 = sdf.parse(defDate);
                if (date5.after(date4)) {
                    strdate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    strdate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getApplicationContext(), R.string.startdate, Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("153");
            // The label is updated even when the check fails or a ParseException is caught. The
            // field therefore always shows the picked day, and only its border signals a rejected
            // value.
            updateLabel2();
        }
    };

    // end date must be after the start date
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("152");
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String selectedDate = sdf.format(myCalendar1.getTime());
            date5 = new Date();
            date3 = new Date();
            try {
                date5 = sdf.parse(selectedDate);
                date3 = sdf.parse(strdate.getText().toString());
                if (date5.after(date3)) {
                    enddate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    enddate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getApplicationContext(), R.string.enddate, Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("154");
            updateLabel3();
        }
    };

    /**
     * onCreate sets up the toolbar with an up arrow, opens the database handler, loads
     * preferences, stamps today's date and reads the stage extra. It also wires the search button.
     * Loading the list is left to onResume, which the lifecycle calls next. Because everything
     * sits in one try, a failure part-way stops the steps after it, including binding listView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_layout_pending);
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);//enables back button
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            dataBaseHandler = new DataBaseHandler(this);
            // open() returns the handler that is stored here, and every query in this class goes
            // through that returned reference.
            dataBaseHandler = dataBaseHandler.open();
            // Preferences must be loaded before any query, because store, userid, logintype,
            // usercode and getcompid come from them.
            loadPreferences();

            String strDateNew = "MM/dd/yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strDateNew, Locale.US);
            Date date = new Date();
            String strdate_new = simpleDateFormat.format(date);
            defDate = strdate_new;

            // This is null when the launching intent carries no "stage" extra. onItemClick
            // replaces it with the tapped row's stage.
            workstage = getIntent().getStringExtra("stage");

            search = (ImageButton) findViewById(R.id.searchinvoicelist);
            // Each click builds a new search dialog, and searchedit is re-pointed at that dialog's
            // text field.
            search.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.invoice_search);
                    dialog.setTitle(R.string.Search);
                    Button sbutton = (Button) dialog.findViewById(R.id.search_button);
                    searchedit = (EditText) dialog.findViewById(R.id.searchtext);
                    sbutton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            searchword = searchedit.getText().toString().trim();

                            // Every "Q" and "q" is removed anywhere in the word before searching.
                            // For example, "Q12" and "q12" both become "12", so a typed number
                            // with its letter prefix still matches the stored QuoteNo.
                            boolean containsC = searchword.contains("Q");
                            boolean containcc = searchword.contains("q");
                            if (containsC) {

                                searchword = searchword.replace("Q", "");
                            }
                            if (containcc) {

                                searchword = searchword.replace("q", "");
                            }

                            System.out.print("searchword :" + searchword);
                            dialog.dismiss();
                            searchintent = "search";
                            // The filter is set first, then onResume is called directly. That
                            // rebuilds the adapter and starts a new Taskinvoicelist, which now
                            // takes the search branch. The dialog is dismissed before this
                            // happens.
                            onResume();

                        }
                    });

                    dialog.show();

                }
            });
            listView = (ListView) findViewById(R.id.listinvoice);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The lifecycle calls onRestart before onResume when the user returns to this screen. Clearing
     * the filter here makes the reload show the full list again instead of the last search.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("onRestart");
        searchintent = "";
    }


    /**
     * Every value defaults to null when unset, except companyid, which defaults to "0". logintype
     * must be present, because the list task and onItemClick call equals on it. format, thoushand
     * and place go to FormatList.numberformat, and dateformat is stored on each row.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = sharedPreferences.getString("useremail", null);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        currency = sharedPreferences.getString("currency", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        dateformat = sharedPreferences.getString("dateformat", null);
        logintype = sharedPreferences.getString("logintype", null);
        getcompid = sharedPreferences.getString("companyid", "0");
        usercode = sharedPreferences.getString("usercode", null);
    }

    /**
     * Builds a JSON object of the form
     * {"Images":[{"ImageName":...,"ImageStream":...,"ImageID":"0"},...]} and stores it in
     * finalimg. The loop bound comes from the app's image array, but the values come from
     * imagestr. onItemClick stores imagestr in the app just before calling this. Null slots are
     * skipped, so with no images set the result is {"Images":[]}.
     */
    public void InvoiceImages() {
        String img = "abc";
        JSONArray array = new JSONArray();
        for (int i = 0; i < app.getStringimageDetail().length; i++) {
            if (imagestr[i] != null) {
                JSONObject object = new JSONObject();
                try {
                    // Every entry gets the same constant ImageName and ImageID "0". Only
                    // ImageStream differs between entries.
                    object.put("ImageName", img);
                    object.put("ImageStream", imagestr[i]);
                    object.put("ImageID", "0");

                    array.put(object);
                    System.out.println(array);
                    System.out.println(object);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // A failure while adding one entry skips only that entry. The wrapper object is still
        // built from whatever the array holds.
        JSONObject object = new JSONObject();

        try {
            System.out.println(array);
            object.put("Images", array);

        } catch (JSONException e) {

            e.printStackTrace();
        }


        finalimg = object.toString();

    }

    /**
     * Returns true only when there is an active network and it reports both available and
     * connected. A null active network gives false without touching the other checks.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * The activity finishes itself and starts SlidemenuActivity with NEW_TASK and CLEAR_TASK. The
     * back stack is wiped, so pressing back again never returns to this list.
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    /**
     * Starts Taskinvoicelist, then replaces rowItems and the adapter with empty ones. This order
     * works because execute only schedules the task. Its onPostExecute runs on the main thread
     * after onResume returns, and by then it finds the new rowItems and fills them. The search
     * dialog also calls this method directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            // Clears the app's image slots so no images from a previously opened quote remain
            // shared.
            app.stringimageDetail = new String[8];

            Taskinvoicelist task4 = new Taskinvoicelist();
            task4.execute(new String[]{store, userid});


            rowItems = null;
            rowItems = new ArrayList<Invoice_model>();
            adapter = new InvoicelistviewAdapterStatus(this, R.layout.invoice_list_row, rowItems);
            listView.setAdapter(adapter);
            // The item-click listener is attached here on each resume, together with the fresh
            // adapter.
            listView.setOnItemClickListener(this);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }


    /**
     * Reruns the same query the list was built from and walks to the tapped position. The two
     * positions match only while that query returns rows in the same order. The tapped row's quote
     * data, customer contact, images, location, signature and payment totals are copied into
     * fields that Task6 and the conversions read later. The options dialog is shown afterwards,
     * even if loading threw.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            Cursor cursor = null;

            // This uses the same branch as Taskinvoicelist, so the search results or the general
            // list line up with what the user sees.
            if (searchintent.equals("search")) {
                System.out.println("search list");
                cursor = dataBaseHandler.searchWorkflow(searchword, salesOrderStatus, workstage, "0", getcompid);
            } else {
                System.out.println("general list");
                cursor = dataBaseHandler.getWorkflowAllValue(salesOrderStatus, workstage, archive, getcompid);

            }
            if (cursor.getCount() != 0) {

                // Each cursor here is read before moveToNext is called, so cursors from
                // DataBaseHandler must arrive positioned on their first row. The loop runs to the
                // end of the cursor and only acts when i equals the tapped position.
                for (int i = 0; i < cursor.getCount(); i++) {
                    if (i == position) {
                        quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                        Cursor expenseIdCursor = dataBaseHandler.getExpenseIdValue(quoteid);
                        if (expenseIdCursor.getCount() != 0) {

                            expId = expenseIdCursor.getString(expenseIdCursor.getColumnIndex("ExpenseID"));

                        }


                        quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));

                        // For SuperAdmin, a matching user row gives UserCode plus QuoteNo. For
                        // example, UserCode "S" and QuoteNo "17" give "S17". Without a user row,
                        // SyncType "O" gives "QO17" and any other value gives "QW17". Other login
                        // types get the stored usercode plus QuoteNo.
                        if (logintype.equals("SuperAdmin")) {

                            String createby = cursor.getString(cursor.getColumnIndex("CreatedBy"));


                            Cursor cursor1 = dataBaseHandler.getUserQuoteNo(store, userid, createby);
                            if (cursor1.getCount() != 0) {

                                invoiceid = cursor1.getString(cursor1.getColumnIndex("UserCode")) + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                            } else {

                                if (cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")) {
                                    invoiceid = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                                } else {
                                    invoiceid = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                                }
                            }


                        } else {
                            invoiceid = usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        }

                        //------------------get data---------------------------------------------------------------
                        subject = cursor.getString(cursor.getColumnIndex("Subject"));
                        // Overwriting workstage here changes the stage used by Task6's lookup and
                        // by the next list reload.
                        workstage = cursor.getString(cursor.getColumnIndex("Stage"));
                        term = cursor.getString(cursor.getColumnIndex("TermID"));
                        discription = cursor.getString(cursor.getColumnIndex("Description"));
                        csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
                        grandtotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
                        createBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
                        ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
                        shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
                        createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                        salesOrderDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
                        dueDate = cursor.getString(cursor.getColumnIndex("DueDate"));
                        gateway = cursor.getString(cursor.getColumnIndex("Gateway"));
                        orderNo = cursor.getString(cursor.getColumnIndex("OrderNo"));
                        ponumber = cursor.getString(cursor.getColumnIndex("PONumber"));
                        currencyValue = cursor.getString(cursor.getColumnIndex("Currency"));
                        System.out.println("grandtotal :" + grandtotal);
                        sqSyncId = cursor.getString(cursor.getColumnIndex("SQSyncId"));
                        //---tax details---
                        taxname = cursor.getString(cursor.getColumnIndex("TaxName"));
                        inclusive = cursor.getString(cursor.getColumnIndex("Inclusive"));
                        taxname2 = cursor.getString(cursor.getColumnIndex("TaxName2"));
                        tax2 = cursor.getString(cursor.getColumnIndex("Tax2"));
                        inclusive2 = cursor.getString(cursor.getColumnIndex("Inclusive2"));
                        taxname3 = cursor.getString(cursor.getColumnIndex("TaxName3"));
                        tax3 = cursor.getString(cursor.getColumnIndex("Tax3"));
                        inclusive3 = cursor.getString(cursor.getColumnIndex("Inclusive3"));
                        taxtype = cursor.getString(cursor.getColumnIndex("TaxType"));

                        custId = cursor.getString(cursor.getColumnIndex("CustomerID"));
                        filePathName = cursor.getString(cursor.getColumnIndex("FilePath"));
                        Log.e("@@@@@@@@@@@@@@@@", "file path: " + filePathName);
                        cusfield1 = cursor.getString(cursor.getColumnIndex("Field1"));
                        cusfield2 = cursor.getString(cursor.getColumnIndex("Field2"));
                        cusfield3 = cursor.getString(cursor.getColumnIndex("Field3"));
                        cusfield4 = cursor.getString(cursor.getColumnIndex("Field4"));
                        cusfield1value = cursor.getString(cursor.getColumnIndex("Field1Value"));
                        cusfield2value = cursor.getString(cursor.getColumnIndex("Field2Value"));
                        cusfield3value = cursor.getString(cursor.getColumnIndex("Field3Value"));
                        cusfield4value = cursor.getString(cursor.getColumnIndex("Field4Value"));
                        custTax = cursor.getString(cursor.getColumnIndex("CustTaxNumber"));
                        // These columns are read inside their own try. If one read throws, the
                        // empty catch keeps the fields already set and leaves the rest with their
                        // earlier values, which may come from an earlier tap.
                        try {
                            getcuscheck = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
                            getcusvalue = cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
                            getinvNext = cursor.getString(cursor.getColumnIndex("InvNextNumber"));
                        } catch (Exception e) {
                        }
                        disAmount = cursor.getString(cursor.getColumnIndex("DiscountValue"));
                        disType = cursor.getString(cursor.getColumnIndex("DiscountType"));

                        // The customer lookup fills email, mobile, sync id and billing zip only
                        // when a row exists. Otherwise those fields keep whatever they held
                        // before.
                        Cursor customerCursor = dataBaseHandler.getCustomerValue(custId);
                        if (customerCursor.getCount() != 0) {
                            cEmail = customerCursor.getString(customerCursor.getColumnIndex("CEmail"));
                            CMobile = customerCursor.getString(customerCursor.getColumnIndex("CMobile"));
                            CCustSyncId = customerCursor.getString(customerCursor.getColumnIndex("CustSyncId"));
                            czipcode = customerCursor.getString(customerCursor.getColumnIndex("BillingZipCode"));

                        }
                        // The app's image array is cleared and imagestr is replaced with five
                        // empty slots. Only five image rows fit; a sixth would overflow, and the
                        // outer catch would take it.
                        app.setStringimageDetail(null);
                        imagestr = new String[5];
                        Cursor cursor1 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                        if (cursor1.getCount() != 0) {

                            for (int i1 = 0; i1 < cursor1.getCount(); i1++) {
                                imagestr[i1] = cursor1.getString(cursor1.getColumnIndex("Images"));
                                Log.e("pairs for invoice list", "invoice list" + imagestr[i1]);
                                cursor1.moveToNext();
                            }
                            app.setStringimageDetail(imagestr);

                            // finalimg is rebuilt only when the quote has images. When it has
                            // none, InvoiceImages is not called.
                            InvoiceImages();
                        }

                        // When the quote has no location row, both coordinates become empty
                        // strings, so no coordinates from a previous tap are passed on.
                        Cursor cursor3 = dataBaseHandler.getloationfromquote(quoteid);
                        if (cursor3.getCount() != 0) {
                            getlat = cursor3.getString(cursor3.getColumnIndex("latitude"));
                            getlong = cursor3.getString(cursor3.getColumnIndex("longitude"));

                        } else {
                            getlat = "";
                            getlong = "";

                        }
                        Cursor signCursor = null;
                        signCursor = dataBaseHandler.getSalesQuotesImgSign(quoteid);

                        // getcustomerSign holds the stored signature image name, or an empty
                        // string when the quote has none.
                        if (signCursor.getCount() != 0) {
                            getcustomerSign = signCursor.getString(signCursor.getColumnIndex("SignImageName"));
                        } else {
                            getcustomerSign = "";
                        }
                        // payment start

                        Cursor paymentCursor = dataBaseHandler.getSOPaymentsValue1(quoteid);
                        // Worked example: GrandTotal "100.00" with payments "30" and "20" gives
                        // toatlAmount 50.0, paybalance "50.0" and payrecived "50.0". With no
                        // payment rows, paybalance stays the GrandTotal text and payrecived is
                        // "0.00". A payment amount that does not parse ends the whole method in
                        // the outer catch.
                        if (paymentCursor.getCount() != 0) {
                            toatlAmount = 0;
                            for (int i11 = 0; i11 < paymentCursor.getCount(); i11++) {

                                String saleaOrderId = paymentCursor.getString(paymentCursor.getColumnIndex("OrderPaymentID"));
                                System.out.println("saleaOrderId :" + saleaOrderId);
                                String saleamount = paymentCursor.getString(paymentCursor.getColumnIndex("PaymentAmount"));
                                System.out.println("saleamount :" + saleamount);
                                System.out.println("toatlAmount :" + toatlAmount);
                                toatlAmount = toatlAmount + Float.parseFloat(saleamount);
                                System.out.println("toatlAmount :" + toatlAmount);

                                paymentCursor.moveToNext();
                            }

                            System.out.println("toatlAmount 1 :" + toatlAmount);
                            paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount);
                            payrecived = String.valueOf(toatlAmount);

                        } else {

                            paybalance = grandtotal;
                            payrecived = "0.00";
                        }

                    }
                    // Every row advances the cursor, including rows that are not the tapped one,
                    // so reads line up with the loop index.
                    cursor.moveToNext();

                }

                // for product data
                productData();
                //for service and time
                serviceAndTimeData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The options dialog is built outside the try, so it appears even when loading the tapped
        // row failed. In that case its buttons act on whatever quoteid was last set.
        final Dialog dialogoption = new Dialog(this);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.pendingdetail_option);
        Button btneditonly = (Button) dialogoption.findViewById(R.id.editonly);
        Button btnprocess = (Button) dialogoption.findViewById(R.id.process);
        Button btncomplete = (Button) dialogoption.findViewById(R.id.complete);
        Button btncancel = (Button) dialogoption.findViewById(R.id.cancelinvoice);

        // Edit only starts Task6 with store, quoteid and an empty third value. That empty value
        // reaches the detail screen as "clonevar".
        btneditonly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                Task6 task = new Task6();
                task.execute(new String[]{store, quoteid, ""});
            }
        });
        // Process and complete each dismiss the dialog first, then run the database conversion for
        // the tapped quoteid.
        btnprocess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                ConverttoProcess();
            }
        });
        btncomplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                ConverttoComplete();
            }
        });
        btncancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
            }
        });
        dialogoption.show();
    }

    /**
     * Moves the tapped quote to processing in the database, using today's date from defDate. On
     * success it opens ProcessingActivity with stage "PR" in a cleared task. When the update
     * returns false, nothing is shown and this screen stays open.
     */
    public void ConverttoProcess() {
        boolean updateResult = dataBaseHandler.ConvertPendingtoProcess(quoteid, defDate);
        if (updateResult) {

            Intent intent = new Intent(context, ProcessingActivity.class);
            intent.putExtra("stage", "PR");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Calls ConvertProcesstoComplete with the tapped quoteid and today's date. On success it opens
     * CompletedActivity with stage "CP" in a cleared task. A false result leaves the user on this
     * list with no message.
     */
    public void ConverttoComplete() {
        boolean updateResult = dataBaseHandler.ConvertProcesstoComplete(quoteid, defDate);
        if (updateResult) {

            Intent intent = new Intent(context, CompletedActivity.class);
            intent.putExtra("stage", "CP");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Writes the picked start day back to the strdate label as MM/dd/yyyy. The end-date listener
     * later parses that same text, so the two formats must stay identical.
     */
    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Writes the picked end day to the enddate label as MM/dd/yyyy, reading from myCalendar1
     * rather than myCalendar.
     */
    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    /**
     * Builds one string per product line of the tapped quote and stores it in Products1 at the
     * line's index. Each string is a run of Key:value pairs joined by '$' and closed by '|'.
     * Description and created and modified dates come from the product master by ProductID, and
     * the image path comes from the product image table.
     */
    public void productData() {
        Cursor cursor1 = dataBaseHandler.getQuoteProductsValue(quoteid);
        if (cursor1.getCount() != 0) {

            for (int i = 0; i < cursor1.getCount(); i++) {
                String productId = cursor1.getString(cursor1.getColumnIndex("ProductID"));


                Cursor cursor = dataBaseHandler.getProductValue(productId);
                if (cursor.getCount() != 0) {
                    pdescription = cursor.getString(cursor.getColumnIndex("Description"));
                    createdDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                    modifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                }

                Cursor imageCursor = dataBaseHandler.getProductImgValue(productId);
                if (imageCursor.getCount() != 0) {

                    prodimage = imageCursor.getString(imageCursor.getColumnIndex("Images"));

                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                }

                // ProductAmount is TotatAmnt formatted with "%.2f", so "12.5" becomes "12.50".
                // String.format uses the default locale, so the decimal separator follows the
                // device setting. A null or non-numeric TotatAmnt throws, and onItemClick's catch
                // stops the build there.
                Products1[i] = "QuoteID:" + quoteid + "$ProductCode:" + cursor1.getString(cursor1.getColumnIndex("ProductCode")) +
                        "$ProductName:" + cursor1.getString(cursor1.getColumnIndex("ProductName")) +
                        "$ProductPrice:" + cursor1.getString(cursor1.getColumnIndex("ProductPrice")) +
                        "$Qty:" + cursor1.getString(cursor1.getColumnIndex("Qty")) +
                        "$QuoteProductID:" + cursor1.getString(cursor1.getColumnIndex("QuoteProductID")) +
                        "$ProductID:" + cursor1.getString(cursor1.getColumnIndex("ProductID")) +
                        "$Discount:" + cursor1.getString(cursor1.getColumnIndex("Discount")) +
                        "$IsDeleted:" + cursor1.getString(cursor1.getColumnIndex("IsDeleted")) +
                        "$Markup:" + cursor1.getString(cursor1.getColumnIndex("Markup")) +
                        "$QPSyncId:" + cursor1.getString(cursor1.getColumnIndex("QPSyncId")) +
                        "$Tax:" + cursor1.getString(cursor1.getColumnIndex("Tax")) +
                        "$PDescription:" + pdescription +
                        "$CreatedDate:" + createdDate +
                        "$ModifiedDate:" + modifiedDate +
                        "$ProductAmount:" + String.format("%.2f", Float.valueOf(cursor1.getString(cursor1
                        .getColumnIndex("TotatAmnt")))) + "$ProductImagePath:" + prodimage + "|";
                System.out.println("Products1 :" + Products1[i]);
                cursor1.moveToNext();
            }
        }
    }

    /**
     * Builds {"Services":[...]} with one object per expense row of the tapped quote and stores its
     * text in finalservice. A quote with no expense rows yields {"Services":[]}. A JSONException
     * on a row skips only that row, and the cursor still advances.
     */
    public void serviceAndTimeData() {
        JSONObject object1 = null;
        JSONArray array2 = new JSONArray();
        SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor expenseCursor = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (expenseCursor.getCount() != 0) {

            for (int j = 0; j < expenseCursor.getCount(); j++) {

                object1 = new JSONObject();
                try {
                    object1.put("ExpenseID", expenseCursor.getString(expenseCursor.getColumnIndex("ExpenseID")));
                    object1.put("StoreID", store);
                    object1.put("Amount", expenseCursor.getString(expenseCursor.getColumnIndex("Amount")));
                    object1.put("Category", expenseCursor.getString(expenseCursor.getColumnIndex("Category")));

                    // Time rows (Type "T") get Notes such as "2 hrs @ 40" for Qty 2 and Amount 40.
                    // Every other type uses its Category as Notes. A null Type throws here and
                    // skips the row.
                    if (expenseCursor.getString(expenseCursor.getColumnIndex("Type")).equals("T")) {
                        object1.put("Notes", expenseCursor.getString(expenseCursor.getColumnIndex("Qty")) + " hrs @ " + expenseCursor.getString(expenseCursor.getColumnIndex("Amount")));
                    } else {
                        object1.put("Notes", expenseCursor.getString(expenseCursor.getColumnIndex("Category")));
                    }
                    object1.put("QuoteID", quoteid);
                    object1.put("Type", expenseCursor.getString(expenseCursor.getColumnIndex("Type")));
                    object1.put("ExpenseDate", expenseCursor.getString(expenseCursor.getColumnIndex("ExpenseDate")));
                    object1.put("CreatedBy", expenseCursor.getString(expenseCursor.getColumnIndex("CreatedBy")));
                    object1.put("CreatedDate", expenseCursor.getString(expenseCursor.getColumnIndex("CreatedDate")));
                    object1.put("ModifiedDate", expenseCursor.getString(expenseCursor.getColumnIndex("ModifiedDate")));
                    object1.put("Qty", expenseCursor.getString(expenseCursor.getColumnIndex("Qty")));
                    object1.put("IsDeleted", expenseCursor.getString(expenseCursor.getColumnIndex("IsDeleted")));
                    object1.put("ExpSyncId", expenseCursor.getString(expenseCursor.getColumnIndex("ExpSyncId")));
                    object1.put("Tax", expenseCursor.getString(expenseCursor.getColumnIndex("Tax")));
                    //------ADDING THE TOTAL AMOUNT(TAX + AMOUNT)------
                    try {
                        float taxvalue = 0;
                        if (!expenseCursor.getString(expenseCursor.getColumnIndex("Tax")).equals("")) {
                            taxvalue = (Float.valueOf(expenseCursor.getString(expenseCursor
                                    .getColumnIndex("Amount"))) * Float.valueOf(expenseCursor
                                    .getString(expenseCursor.getColumnIndex("Tax")))) / 100;
                        } else {
                            taxvalue = 0.0f;
                        }

                        taxvalue = ((Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Amount"))) *
                                Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Qty"))) +
                                taxvalue));

                        object1.put("TotalAmount", String.format("%.2f", taxvalue));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //-----END------------------------------------
                    object1.put("Status", expenseCursor.getString(expenseCursor.getColumnIndex("Status")));
                    object1.put("CustomerID", expenseCursor.getString(expenseCursor.getColumnIndex("CustomerID")));

                    array2.put(object1);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                expenseCursor.moveToNext();
            }
        }
        JSONObject object2 = new JSONObject();
        try {
            System.out.println(array2);
            object2.put("Services", array2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = object2.toString();
        System.out.println("service and time");
    }

    /**
     * doInBackground only records the third parameter. All database reads and list building happen
     * in onPostExecute on the main thread, after the progress dialog is dismissed. The task
     * depends on onItemClick having set quoteid, custId, workstage, invoiceid and the other
     * tapped-row fields first.
     */
    class Task6 extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The third parameter becomes paramvar, which is sent to the detail screen as
            // "clonevar". The edit-only button passes an empty string.
            paramvar = params[2];
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println("onpost");

            proDialog.dismiss();

            try {

                // When the quote has no row for this store and stage, a "no record" toast is
                // shown. The detail screen is still opened below, using the fields loaded by
                // onItemClick.
                Cursor cursor = dataBaseHandler.getWorkFlowListValue(quoteid, store, workstage);
                if (cursor.getCount() != 0) {
                    // The customer name sent on is the company name. cadd joins address and city
                    // with a space, and cadd2 joins state, zip and country. Java string
                    // concatenation writes a null part as "null".
                    Cursor customerCursor = dataBaseHandler.getCustomerValue(custId);
                    if (customerCursor.getCount() != 0) {

                        cmail = customerCursor.getString(customerCursor.getColumnIndex("CEmail"));
                        companyname = customerCursor.getString(customerCursor.getColumnIndex("CompanyName"));
                        cname = companyname;
                        cadd = customerCursor.getString(customerCursor.getColumnIndex("BillingAddress")) + " " + customerCursor.getString(customerCursor.getColumnIndex("BillingCity"));
                        cadd2 = customerCursor.getString(customerCursor.getColumnIndex("BillingState")) + " " + customerCursor.getString(customerCursor.getColumnIndex("BillingZipCode")) + " " + customerCursor.getString(customerCursor.getColumnIndex("BillingCountry"));
                        cphone = customerCursor.getString(customerCursor.getColumnIndex("CPhoneNo"));
                    }
                    csub = cursor.getString(cursor.getColumnIndex("Subject"));
                    cquotestage = cursor.getString(cursor.getColumnIndex("Stage"));
                    cquoteterms = cursor.getString(cursor.getColumnIndex("TermID"));
                    cdate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
                    cdiscription = cursor.getString(cursor.getColumnIndex("Description"));
                    csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
                    cshiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
                    cdiscount = cursor.getString(cursor.getColumnIndex("Discount"));
                    ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
                    cgranttotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));

                    // payment start

                    Cursor paymentCursor = dataBaseHandler.getSOPaymentsValue1(quoteid);
                    if (paymentCursor.getCount() != 0) {
                        amountTotal = 0;
                        for (int i1 = 0; i1 < paymentCursor.getCount(); i1++) {
                            String saleamount = paymentCursor.getString(paymentCursor.getColumnIndex("PaymentAmount"));
                            System.out.println("saleamount :" + saleamount);
                            System.out.println("amountTotal :" + amountTotal);
                            amountTotal = amountTotal + Float.parseFloat(saleamount);
                            System.out.println("amountTotal :" + amountTotal);
                            paymentCursor.moveToNext();
                        }
                        System.out.println("amountTotal 1 :" + amountTotal);
                        paybalance = String.valueOf(Float.parseFloat(cgranttotal) - amountTotal);
                        payrecived = String.valueOf(amountTotal);
                    } else {
                        paybalance = cgranttotal;
                        payrecived = "0.00";
                    }

                    System.out.println("paybalance :" + paybalance);

                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                // Fresh lists are created on every run, so opening several quotes one after
                // another never appends to an earlier quote's lines. The Intent below carries
                // these same list objects.
                ProducttaxName = new ArrayList<String>();
                Productcode = new ArrayList<String>();
                PnEId = new ArrayList<String>();
                Productid = new ArrayList<String>();
                Productname = new ArrayList<String>();
                Productnote = new ArrayList<String>();
                Productqty = new ArrayList<String>();
                Producttax = new ArrayList<String>();
                Productprice = new ArrayList<String>();
                Productgrandtotal = new ArrayList<String>();
                QuoteProductid = new ArrayList<String>();

                Productidnew = new ArrayList<String>();
                Productqtynew = new ArrayList<String>();
                //-------CGST,SGST,IGST/GST-------
                ProductIsgst = new ArrayList<String>();
                ProdGstTax = new ArrayList<String>();
                //-------------------------

                //-----------QP CESS-------
                Productcessrate = new ArrayList<String>();
                Productcessamt = new ArrayList<String>();
                IsProIncl = new ArrayList<String>();
                //------------------------------------


                Cursor cursor1 = dataBaseHandler.getQuoteProductsQty(quoteid);
                if (cursor1.getCount() != 0) {

                    for (int i = 0; i < cursor1.getCount(); i++) {
                        Productidnew.add(cursor1.getString(cursor1.getColumnIndex("ProductID")));
                        Productqtynew.add(cursor1.getString(cursor1.getColumnIndex("Qty")));

                        cursor1.moveToNext();
                    }

                }

                Cursor cursor2 = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (cursor2.getCount() != 0) {

                    for (int i = 0; i < cursor2.getCount(); i++) {
                        // inclusive products use the inclusive amount as price
                        String isproincl = cursor2.getString(cursor2.getColumnIndex("IsTaxInclusive"));
                        if (isproincl != null) {
                            if (!isproincl.isEmpty()) {
                                if (isproincl.equals("true"))
                                    Productprice.add(cursor2.getString(cursor2.getColumnIndex("InclusiveAmount")));
                                else
                                    Productprice.add(cursor2.getString(cursor2.getColumnIndex("ProductPrice")));

                                IsProIncl.add(isproincl);
                            } else {
                                Productprice.add(cursor2.getString(cursor2.getColumnIndex("ProductPrice")));
                                IsProIncl.add("false");
                            }
                        } else {
                            Productprice.add(cursor2.getString(cursor2.getColumnIndex("ProductPrice")));
                            IsProIncl.add("false");

                        }

                        //cess rate
                        String qpcessrate = cursor2.getString(cursor2.getColumnIndex("QpCESSRate"));
                        if (qpcessrate != null) {
                            if (!qpcessrate.isEmpty())
                                Productcessrate.add(cursor2.getString(cursor2.getColumnIndex("QpCESSRate")));
                            else
                                Productcessrate.add("0");
                        } else {
                            Productcessrate.add("0");
                        }

                        //cess amount
                        String qpcessamt = cursor2.getString(cursor2.getColumnIndex("QpCESSRate"));
                        if (qpcessamt != null) {
                            if (!qpcessamt.isEmpty())
                                Productcessamt.add(cursor2.getString(cursor2.getColumnIndex("QpCESSAmount")));
                            else
                                Productcessamt.add("0");
                        } else {
                            Productcessamt.add("0");
                        }

                        // PnEId gets the QuoteProductID, while Productcode and QuoteProductid both
                        // get the ProductCode. Product lines always get an empty note.
                        PnEId.add(cursor2.getString(cursor2.getColumnIndex("QuoteProductID")));
                        Productcode.add(cursor2.getString(cursor2.getColumnIndex("ProductCode")));
                        QuoteProductid.add(cursor2.getString(cursor2.getColumnIndex("ProductCode")));
                        Productid.add(cursor2.getString(cursor2.getColumnIndex("ProductID")));
                        Productname.add(cursor2.getString(cursor2.getColumnIndex("ProductName")));
                        Productnote.add("");
                        Productqty.add(cursor2.getString(cursor2.getColumnIndex("Qty")));
                        Producttax.add(cursor2.getString(cursor2.getColumnIndex("Tax")));
                        Productgrandtotal.add(cursor2.getString(cursor2.getColumnIndex("TotatAmnt")));
                        ProducttaxName.add(cursor2.getString(cursor2.getColumnIndex("TaxName")));
                        //------------------------------------------------------------------

                        String strIsgst = cursor2.getString(cursor2.getColumnIndex("IsGSTQP"));

                        // A null or empty IsGSTQP marks the line as non-GST with zero GST tax.
                        if (strIsgst != null && !strIsgst.isEmpty()) {

                            ProductIsgst.add(cursor2.getString(cursor2.getColumnIndex("IsGSTQP")));

                            if (cursor2.getCount() != 0) {
                                // The combined GST rate uses CGST+SGST only when both are
                                // positive, and otherwise IGST when positive. For example, 9 and 9
                                // give "18.0", and 0, 0 and 18 give "18.0". CGST 9 with SGST 0 and
                                // IGST 0 gives "0.0". A null or non-numeric rate throws, ending
                                // the try with lists filled only up to this line.
                                if (cursor2.getString(cursor2.getColumnIndex("IsGSTQP")).equals("true")) {

                                    String CGST = cursor2.getString(cursor2.getColumnIndex("CGST"));
                                    String SGST = cursor2.getString(cursor2.getColumnIndex("SGST"));
                                    String IGST = cursor2.getString(cursor2.getColumnIndex("IGST"));
                                    float cgsttax = Float.parseFloat(CGST);
                                    float sgsttax = Float.parseFloat(SGST);
                                    float igsttax = Float.parseFloat(IGST);

                                    System.out.println("calculate aaaa" + CGST + SGST + IGST);
                                    float total = 0;
                                    if (cgsttax > 0 && sgsttax > 0) {
                                        total = total + cgsttax;
                                        total = total + sgsttax;

                                    } else {
                                        if (igsttax > 0) {
                                            total = igsttax;
                                        }

                                    }

                                    ProdGstTax.add(String.valueOf(total));
                                } else {
                                    // An IsGSTQP value other than "true" still records that value
                                    // in ProductIsgst but adds a GST rate of "0".
                                    ProdGstTax.add("0");
                                }
                            } else {
                                ProdGstTax.add("0");
                            }
                        } else {
                            ProdGstTax.add("0");
                            ProductIsgst.add("false");
                        }
                        //-----------------------------------------------------------------

                        cursor2.moveToNext();
                    }
                    // Only product rows are counted here. Service, time and expense rows appended
                    // below do not change prono.
                    prono = cursor2.getCount();
                }


                // Expense rows follow the products. Type S, T and E get the labels Service, Time
                // and Expense as code and id, and only E rows carry their Notes. A row of any
                // other Type adds to every list except Productcode, QuoteProductid, Productid and
                // Productnote. GST, inclusive and cess entries get neutral defaults.
                Cursor serviceCursor = dataBaseHandler.getExpenseMasterValue(quoteid);
                if (serviceCursor.getCount() != 0) {

                    for (int i = 0; i < serviceCursor.getCount(); i++) {

                        String type = serviceCursor.getString(serviceCursor.getColumnIndex("Type"));
                        if (type.equals("S")) {
                            Productcode.add("Service");
                            QuoteProductid.add("Service");
                            Productid.add("Service");
                            Productnote.add("");
                        } else if (type.equals("T")) {
                            Productcode.add("Time");
                            QuoteProductid.add("Time");
                            Productid.add("Time");
                            Productnote.add("");
                        } else if (type.equals("E")) {

                            Productcode.add("Expense");
                            QuoteProductid.add("Expense");
                            Productid.add("Expense");
                            Productnote.add(serviceCursor.getString(serviceCursor.getColumnIndex("Notes")));
                        }

                        PnEId.add(serviceCursor.getString(serviceCursor.getColumnIndex("ExpenseID")));


                        Productprice.add(serviceCursor.getString(serviceCursor.getColumnIndex("Amount")));
                        Productname.add(serviceCursor.getString(serviceCursor.getColumnIndex("Category")));
                        Productqty.add(serviceCursor.getString(serviceCursor.getColumnIndex("Qty")));
                        Producttax.add(serviceCursor.getString(serviceCursor.getColumnIndex("Tax")));

                        ProducttaxName.add("");
                        //-----------------------------------------------------------------------------------------------------
                        ProductIsgst.add("false");
                        ProdGstTax.add("0");

                        IsProIncl.add("false");

                        Productcessrate.add("0");
                        Productcessamt.add("0");
                        //-----------------------------------------------------------------------------------------------------


                        try {
                            float taxvalue = 0;
                            if (!serviceCursor.getString(serviceCursor.getColumnIndex("Tax")).equals("")) {
                                taxvalue = (Float.valueOf(serviceCursor.getString(serviceCursor
                                        .getColumnIndex("Amount"))) * Float.valueOf(serviceCursor
                                        .getString(serviceCursor.getColumnIndex("Tax")))) / 100;
                            } else {
                                taxvalue = 0.0f;
                            }

                            taxvalue = ((Float.valueOf(serviceCursor.getString(serviceCursor.getColumnIndex("Amount"))) *
                                    Float.valueOf(serviceCursor.getString(serviceCursor.getColumnIndex("Qty"))) +
                                    taxvalue));
                            // If the numbers do not parse, the catch adds 0.00, so
                            // Productgrandtotal stays as long as the other lists.
                            Productgrandtotal.add(String.format("%.2f", taxvalue));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Productgrandtotal.add("0.00");
                        }
                        serviceCursor.moveToNext();
                    }

                }

            } catch (Exception e) {
                // The dialog was already dismissed at the start of onPostExecute, so this second
                // dismiss does not change what the user sees.
                proDialog.dismiss();
                e.printStackTrace();

            }


            // The detail screen is started even after a caught exception or a missing workflow
            // row, using whatever the fields and lists hold at that point. The casts to ArrayList
            // hold because every list field is created as an ArrayList.
            Intent intent = new Intent(getBaseContext(), Invoice_Detail.class);
            intent.putExtra("company", companyname);
            intent.putStringArrayListExtra("ProducttaxName",
                    (ArrayList<String>) ProducttaxName);
            intent.putStringArrayListExtra("Productname",
                    (ArrayList<String>) Productname);
            intent.putStringArrayListExtra("Productnote",
                    (ArrayList<String>) Productnote);

            intent.putStringArrayListExtra("Productcode",
                    (ArrayList<String>) Productcode);

            intent.putStringArrayListExtra("PnEId",
                    (ArrayList<String>) PnEId);

            intent.putStringArrayListExtra("Productqty",
                    (ArrayList<String>) Productqty);
            intent.putStringArrayListExtra("Producttax",
                    (ArrayList<String>) Producttax);
            intent.putStringArrayListExtra("Productprice",
                    (ArrayList<String>) Productprice);
            intent.putStringArrayListExtra("Productgrandtotal",
                    (ArrayList<String>) Productgrandtotal);
            intent.putStringArrayListExtra("QuoteProductid",
                    (ArrayList<String>) QuoteProductid);
            intent.putStringArrayListExtra("Productid",
                    (ArrayList<String>) Productid);

            intent.putStringArrayListExtra("Productidnew",
                    (ArrayList<String>) Productidnew);
            intent.putStringArrayListExtra("Productqtynew",
                    (ArrayList<String>) Productqtynew);
            //gst
            intent.putStringArrayListExtra("ProductIsgst",
                    (ArrayList<String>) ProductIsgst);
            intent.putStringArrayListExtra("ProdGstTax",
                    (ArrayList<String>) ProdGstTax);

            //inclusive flags
            intent.putStringArrayListExtra("IsProIncl",
                    (ArrayList<String>) IsProIncl);

            //QP Cess
            intent.putStringArrayListExtra("Productcessrate",
                    (ArrayList<String>) Productcessrate);
            intent.putStringArrayListExtra("Productcessamt",
                    (ArrayList<String>) Productcessamt);
            // The same values go out under paired keys: "quoteid" and "quote" both carry quoteid,
            // and "paybalance" and "balance" both carry paybalance.
            intent.putExtra("clonevar", paramvar);
            intent.putExtra("cname", cname);
            intent.putExtra("cmail", cmail);
            intent.putExtra("czipcode", czipcode);
            intent.putExtra("cadd", cadd);
            intent.putExtra("cadd2", cadd2);
            intent.putExtra("cphone", cphone);
            intent.putExtra("csub", csub);
            intent.putExtra("cquotestage", cquotestage);
            intent.putExtra("cquoteterms", cquoteterms);
            intent.putExtra("cexpirydate", cexpirydate);
            intent.putExtra("cproductcode", cproductcode);
            intent.putExtra("cproductname", cproductname);
            intent.putExtra("csubtotal", csubtotal);
            intent.putExtra("cshiptotal", cshiptotal);
            intent.putExtra("ctaxper", ctaxper);
            intent.putExtra("ctaxtotal", ctaxtotal);
            intent.putExtra("cgranttotal", cgranttotal);
            intent.putExtra("cdiscount", cdiscount);
            intent.putExtra("quoteid", quoteid);
            intent.putExtra("quote", quoteid);
            intent.putExtra("invoiceid", invoiceid);
            intent.putExtra("cdate", cdate);
            intent.putExtra("paybalance", paybalance);
            intent.putExtra("cusid", custId);
            intent.putExtra("ponumber", ponumber);
            intent.putExtra("balance", paybalance);
            intent.putExtra("recived", payrecived);
            intent.putExtra("order", orderNo);
            intent.putExtra("cdiscription", cdiscription);
            intent.putExtra("prono", String.valueOf(prono));
            intent.putExtra("dueDate", dueDate);
            intent.putExtra("isPaymentGatwaySelected", gateway);
            intent.putExtra("currencyValue", currencyValue);
            intent.putExtra("createBy", createBy);
            intent.putExtra("taxname", taxname);
            intent.putExtra("inclusive", inclusive);
            intent.putExtra("taxname2", taxname2);
            intent.putExtra("tax2", tax2);
            intent.putExtra("inclusive2", inclusive2);
            intent.putExtra("taxname3", taxname3);
            intent.putExtra("tax3", tax3);
            intent.putExtra("inclusive3", inclusive3);
            intent.putExtra("taxtype", taxtype);
            intent.putExtra("filePath", filePathName);
            intent.putExtra("cusfield1", cusfield1);
            intent.putExtra("cusfield2", cusfield2);
            intent.putExtra("cusfield3", cusfield3);
            intent.putExtra("cusfield4", cusfield4);
            intent.putExtra("cusfield1value", cusfield1value);
            intent.putExtra("cusfield2value", cusfield2value);
            intent.putExtra("cusfield3value", cusfield3value);
            intent.putExtra("cusfield4value", cusfield4value);
            intent.putExtra("getcuscheck", getcuscheck);
            intent.putExtra("getcusvalue", getcusvalue);
            intent.putExtra("disAmount", disAmount);
            intent.putExtra("disType", disType);
            // The coordinates are the empty strings set in onItemClick when the quote has no
            // stored location.
            intent.putExtra("lati", getlat);
            intent.putExtra("longi", getlong);
            intent.putExtra("getinvNext", getinvNext);
            intent.putExtra("custTax", custTax);
            intent.putExtra("getcustomerSign", getcustomerSign);
            startActivity(intent);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


    /**
     * The toolbar's up arrow starts SlidemenuActivity in a cleared task, then finishes this
     * activity. Every other menu item is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * doInBackground returns the result field unchanged. The querying and row building happen in
     * onPostExecute on the main thread. Rows are added to the rowItems list that onResume gave to
     * the adapter.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            proDialog.dismiss();

            try {

                //--------------------------------
                Cursor cursor2 = dataBaseHandler.getWorkflowList(archive, workstage);
                // The stage and status query runs only when getWorkflowList reports rows for this
                // archive flag and stage. Otherwise a "no record" toast is shown and the list
                // stays empty.
                if (cursor2.getCount() != 0) {

                    Cursor cursor = null;
                    // This uses the same branch choice as onItemClick. A tap position can
                    // therefore be mapped back to the same row.
                    if (searchintent.equals("search")) {
                        cursor = dataBaseHandler.searchWorkflow(searchword, salesOrderStatus, workstage, "0", getcompid);
                    } else {
                        cursor = dataBaseHandler.getWorkflowAllValue(salesOrderStatus, workstage, archive, getcompid);
                    }
                    if (cursor.getCount() != 0) {

                        for (int i = 0; i < cursor.getCount(); i++) {

                            Invoice_model ld = new Invoice_model();
                            // For SuperAdmin, a matching user row gives UserCode plus QuoteNo.
                            // Without one, a non-empty CustomInvoiceNo is shown as is; otherwise
                            // "QO" is used for SyncType "O" and "QW" for any other value, each
                            // followed by QuoteNo. Other login types get the stored usercode plus
                            // QuoteNo.
                            if (logintype.equals("SuperAdmin")) {

                                String createby = cursor.getString(cursor.getColumnIndex("CreatedBy"));


                                Cursor cursor1 = dataBaseHandler.getUserQuoteNo(store, userid, createby);
                                if (cursor1.getCount() != 0) {
                                    ld.setOrderno(cursor1.getString(cursor1.getColumnIndex("UserCode")) + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                } else {

                                    // A null CustomInvoiceNo or SyncType counts as empty or not "O".
                                    if (cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")) != null && !cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")).isEmpty()) {
                                        ld.setOrderno(cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));
                                    } else if ("O".equals(cursor.getString(cursor.getColumnIndex("SyncType")))) {
                                        ld.setOrderno("QO" + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                    } else {
                                        ld.setOrderno("QW" + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                    }
                                }


                            } else {
                                ld.setOrderno(usercode + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                            }
                            String orderDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
                            String dueDate = cursor.getString(cursor.getColumnIndex("DueDate"));

                            ld.setOrdername(cursor.getString(cursor.getColumnIndex("Subject")));
                            ld.setOrdercurrency(cursor.getString(cursor.getColumnIndex("Currency")));
                            String grandtotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
                            System.out.println("grandtotal 123 :" + grandtotal);
                            // The grand total is formatted for display by FormatList using the
                            // stored format, thousands and decimal-place preferences.
                            ld.setOrdertotal(FormatList.numberformat(grandtotal, format, thoushand, place));
                            ld.setOrderdate(orderDate);
                            // A null, empty or blank DueDate falls back to the computed date below.
                            if (dueDate != null && !dueDate.trim().equalsIgnoreCase("")) {
                                ld.setOrderduedate(dueDate);
                            } else {
                                // no due date: default to 30 days after the order date
                                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                String valFromDate = orderDate;
                                String valToDate = "";

                                Calendar calendar = Calendar.getInstance();
                                // SalesOrderDate must be MM/dd/yyyy. Otherwise the due date is left
                                // blank.
                                try {
                                    calendar.setTime(sdf.parse(valFromDate));
                                    calendar.add(Calendar.DATE, 30);
                                    valToDate = sdf.format(calendar.getTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // valToDate stays an empty string when the order date cannot be
                                // parsed, so the row then shows no due date.
                                ld.setOrderduedate(valToDate);
                            }

                            ld.setOrdercompany(cursor.getString(cursor.getColumnIndex("CusName")));
                            // The row's status slot is filled from the OrderNo column, and each
                            // row also carries the number and date format preferences.
                            ld.setOrderstatus(cursor.getString(cursor.getColumnIndex("OrderNo")));
                            ld.setOrderformat(format);
                            ld.setOrderdateformat(dateformat);
                            rowItems.add(ld);
                            cursor.moveToNext();
                        }

                    } else {
                        System.out.println("no");
                        Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                }


                // The adapter is set again after the loop so the list shows the rows just added.
                // It runs even when no rows were found, leaving an empty list.
                listView.setAdapter(adapter);

            } catch (Exception e) {
                // The catch stops row building at the failing row. Rows added before it stay in
                // rowItems, but the list is not re-bound.
                proDialog.dismiss();
                e.printStackTrace();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }


    }

    /**
     * Returning false leaves every touch event unconsumed, so views keep their normal touch
     * handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
