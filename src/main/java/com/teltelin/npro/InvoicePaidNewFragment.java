/*
 * Shows a pageable, searchable list of invoice rows that DataBaseHandler reads from the local
 * SQLite store with the codes "I" and "PA", and opens Invoice_Detail for a tapped row.
 * onCreateView opens the database and loads SharedPreferences before any list load, because
 * invoicelist and getinvId read the company id and number format those steps store. onResume,
 * pull-to-refresh, the search box and reload() reset listModel, loadItems and listCount and call
 * invoicelist, while the scroll listener appends a further page by raising loadItems. getinvId
 * gathers quote, customer, payment, image and per-product data into fields and parallel lists,
 * passes them as Intent extras, and onActivityResult reads back a status string that decides
 * whether a row is removed or the list reloaded. salesQuotesData turns the quotes from
 * getOfflineSalesQuotesList into one JSON string, which callcustSuccess then uploads before
 * writing the returned sync ids back.
 */
package com.teltelin.npro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.http.client.HttpClient;
import com.itextpdf.text.Image;
import com.teltelin.adapter.InvoicePaidAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotespanish.App_Plan;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.Invoice_Detail;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.InvoicePaidModel;
import com.teltelin.model.InvoiceSyncModel;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import com.teltelin.util.LanguagePref;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Keeps the values its methods share in instance fields rather than passing them along; getinvId
 * overwrites most of them for each tapped row, and any field a given call does not reach keeps
 * what an earlier call stored, so later methods read whatever was set last.
 */
public class InvoicePaidNewFragment extends Fragment {
    static final int DATE_DIALOG_ID = 0;
    private static final String appD = "";
    private static final String usernamemail = "info@mail.example";
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    private static final String ccto = "";
    /**
     * Request code used both when getinvId starts Invoice_Detail and when onActivityResult decides
     * whether a result belongs to that screen; the two must stay equal.
     */
    public static final int REQUEST_CODE = 13;
    /**
     * Static, so it is shared by every instance of this fragment; each onCreateView call replaces
     * it with the layout it has just inflated.
     */
    public static View view;
    /**
     * Hex colour text without an alpha part; aa and colorArr below are derived from it when an
     * instance is created, so changing it afterwards does not alter instances that already exist.
     */
    public static String mColor = "#006699";
    public String[] Imagestring = new String[5];
    public String[] Products1 = new String[200];
    boolean expandView;
    public SQLiteDatabase db;
    String CCustSyncId;
    String CMobile;
    String QQuoteID;
    String VendorID;
    String actualProductPrice;
    InvoicePaidAdapter adapterpro;
    ImageButton addinvoice;
    String addreq;
    String balance;
    String cEmail;
    String cadd;
    String cadd2;
    Calendar cal10;
    String camount;
    String ccategory;
    String cdate;
    String cdiscount;
    String cdiscription;
    String cexpirydate;
    String cgranttotal;
    CheckInternetConnection checkInternetConnection;
    String checklocStatus;
    String chkisActive;
    String cmail;
    String cname;
    String cnotes;
    String colName;
    String commissionxml;
    String companyname;
    String compmailid;
    Button convert;
    String coountselected;
    String cpayrcv;
    String cphone;
    String cproductamount;
    String cproductcode;
    String cproductname;
    String cqty;
    String cquotestage;
    String cquoteterms;
    String createBy;
    String createDate;
    String createdBY;
    String createdDate;
    String cshiptotal;
    String csub;
    String csubtotal;
    String ctaxper;
    String ctaxtotal;
    String cterms;
    String ctotal;
    String ctotalepnse;
    String cubtotal;
    String cuistomergstin;
    String currency;
    String custname;
    String customerid;
    String czipcode;
    DataBaseHandler dataBaseHandler;
    Date date2;
    Date date3;
    Date date4;
    Date date5;
    String dateformat;
    String defDate;
    String description;
    String discountmain;
    String discription;
    String dueDate;
    String eMesage;
    String eSubject;
    String eid;
    String emailto;
    String endDate;
    TextView enddate;
    String expiredDate = "";
    String fileExt;
    String fileName;
    String filePathName;
    String finalcustom;
    String finalimg;
    String finalservice;
    int firstVisibleItem;
    /**
     * Set by the scroll listener before it asks for another page and cleared by invoicelist once
     * that load finishes, whether or not rows came back; while it is true the listener asks for no
     * further page, and invoicelist uses it to choose the branch that restores the scroll
     * position.
     */
    boolean flag_loading;
    String format;
    String gateway;
    ProgressDialog getProDialog;
    String getcompid;
    String getcuscheck;
    String getcusvalue;
    String getdebited;
    String getinvNext;
    String grandtotal;
    Handler handler;
    HttpClient httpClient;
    Image image;
    String imagepath;
    ImageButton img_filter;
    String inclusive;
    String inclusive2;
    String inclusive3;
    String inventory;
    String invoiceLocationxml = "";
    String invoiceid;
    String lang;
    String logintype;
    /**
     * Rows currently shown; replaced with a new empty list before each full reload and only
     * appended to when a further page arrives, so paging keeps earlier rows in front of the new
     * ones.
     */
    ArrayList<InvoicePaidModel> listModel;
    LinearLayoutManager linearLayoutManager;
    LinearLayout linearfailed;
    ArrayList<Integer> mSelectedItems;
    Locale myLocale;
    String mobno;
    String modifiedDate;
    TextView moreoptiongo;
    float newdebit;
    String newstock;
    String orderNo;
    String paramvar;
    String paymentxml;
    String pdescription;
    String place;
    String ponumber;
    ProgressDialog proDialog;
    String proTaxName;
    String prodSyncId;
    String prodimage;
    String prohsncode = "";
    int prono;
    String quoteid;
    String quoteno;
    String result;
    Runnable runnable;
    String salesOrderDate;
    String salespersonname;
    String searchword;
    String separated;
    String setStatus;
    TextView settitle;
    String spin;
    String stage;
    String stock;
    String storeID;
    String str1;
    String strDate;
    TextView strdate;
    String stsubtotal;
    String subject;
    String symbol;
    TextView tv_hide;
    String tax2;
    String tax3;
    String taxname;
    String taxname2;
    String taxname3;
    String taxservice;
    String taxtype;
    String term;
    String thoushand;
    String toSortAmount;
    String total;
    String totalrecvalue;
    String totcount;
    String uploadString;
    String userID;
    String usercode;
    String userid;
    String username;
    int visibleItemCount;
    int totalItemCount;
    SwipeRefreshLayout swipeRefreshLayout;
    String getcurrency;
    private RecyclerView recyclerView;
    private FrameLayout fragmentContainer;
    private DataBaseHelper dbHelper;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Row offset passed to every list and count query in invoicelist; 0 for a fresh load and
     * raised by 50 each time the scroll listener requests another page.
     */
    int loadItems = 0;
    /**
     * First visible adapter position at the moment a page was requested; after that page loads,
     * invoicelist scrolls to listCount + 1 so the list does not jump back to the top when its
     * adapter is replaced.
     */
    int listCount = 0;
    /**
     * Parses mColor as base 16 after dropping the leading "#": "#006699" gives 0x006699, which
     * colorArr then splits into red 0, green 102 and blue 153 and recombines into an opaque
     * colour.
     */
    int aa = Integer.parseInt(mColor.replaceFirst("#", ""), 16);
    int colorArr = Color.rgb(Color.red(this.aa), Color.green(this.aa), Color.blue(this.aa));
    private View pressedView = null;
    String CreditAmount = "";
    List<String> ProductDesc = new ArrayList();
    String disAmount = "";
    String disType = "";
    String salTable = "salesquotes";
    String getorder = "";
    String fromSortAnount = "";
    String passData = "";
    String dataSyncCustomer = "";
    File pdfcreate = null;
    String getDebitAmount = "";
    String finalcredit = "";
    String strval = "yes";
    /**
     * Gate for onResume: the list reloads only while this equals "Resume". onActivityResult
     * overwrites it with whatever status Invoice_Detail returns, so after a "delete" result a
     * later onResume does not reload until the search listener sets it back to "Resume".
     */
    String status = "Resume";
    String filter = "";
    Calendar startCalendar = Calendar.getInstance();
    /**
     * The year and the day of the month, both taken when the fragment is constructed.
     */
    int startYear = this.startCalendar.get(Calendar.YEAR);
    int startDay = this.startCalendar.get(Calendar.DAY_OF_MONTH);
    MarshMallowPermission marshMallowPermission;
    String currencyValue;
    boolean statusDownload;
    String salesOrderStatus = "I";
    ImageView viewditem;
    TextView totaldues;
    TextView unpaidamt;
    Button paid;
    Button unpaid;
    ProgressDialog myDialog;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();

    TextView tx_upiad;
    Button sign;
    Button payment;
    String salesTerixml = "";
    TextView showtotalInv;
    Button partial;
    Button refundbtn;
    ImageButton search;

    String check = "No";
    Boolean b = true;
    Context context = getActivity();
    FloatingActionButton myFab;

    MyApp app = MyApp.getInstance();
    App_Url appurl = App_Url.getInstance();
    String emailid;

    boolean longList = false;

    String orno = "";
    EditText searchedit;
    /**
     * Set to "search" by the search box; while it holds that value invoicelist runs the search
     * queries with searchword instead of the plain list queries.
     */
    String searchintent = "";

    String MeasureMent = "";

    String quoTaxName = "";

    String quoTaxValue = "";

    String getproIntra = "";
    String getproInter = "";
    String getProIsgst = "";
    String getlat = "";
    String getlong = "";
    String processrate = "";
    String getcustomerSign;
    String getsignsuote = "";
    String cheksign = "";

    List<String> ExpennseArrayID = new ArrayList<>();


    String custId = "";
    String emailId = "";
    String storeNm = "";
    String phoneNo = "";
    String Url = "";
    String street = "";
    String city = "";
    String state = "";
    String country = "";
    String zipCode = "";
    String taxName = "";
    String taxAmntPer = "";
    String cusid;
    String curNm = "";
    String gstNumber = "";
    String companyName = "";
    String cEmail1 = "";
    String cPhoneNo = "";
    String active = "";
    String billAdd = "";
    String billCity = "";
    String billState = "";
    String billZip = "";
    String billCountry = "";
    String shipAdd = "";
    String shipCity = "";
    String shipState = "";
    String shipZip = "";
    String shipCountry = "";
    String saleTaxAmnt = "";
    String count = "20";
    String textfrom = "";
    String textto = "";
    String textcc = "";
    String textsub = "";
    String textmain = "";
    final int N = 30;

    /**
     * Sum of the PaymentAmount rows of the tapped invoice, rebuilt by getinvId; it feeds the
     * balance and received amounts sent to Invoice_Detail.
     */
    float toatlAmount = 0;

    float toatlAmountOnResume = 0;
    float amountTotal = 0;
    float totalcredit = 0;

    /**
     * Balance, received and credit amounts of the tapped invoice kept as text; getinvId fills them
     * from the payment rows and passes them on as extras.
     */
    String paybalance = "0.00";
    String payrecived = "0.00";
    String paycreditamt = "0.00";

    String paybalanceOnResume = "0.00";
    String payrecivedOnResume = "0.00";

    String custTax = "";
    String dataSyncQuoteProducts = "";
    String mailedDate = "";
    String dataQuoteProductsTax = "";
    String dataSyncSalesQuotes = "";
    String dataCustomFields = "";

    String expense = "";

    String expid = "";
    String archive = "false";
    String expId = "";
    String sqSyncId;
    String finalproduct = "";
    LinearLayout linearLayout;
    LinearLayout scrollprogress;
    LinearLayout livcard;
    String monthStartDate = "";
    String monthEndDate = "";
    /**
     * Invoice count for the current month read by getCurdata from getInvCount.
     */
    int totInv;

    String firstFileName = "";
    String secondFileName = "";
    String thirdFileName = "";
    String firstFileString = "";
    String secondFileString = "";
    String thirdFileString = "";
    SimpleDateFormat sdf10;
    String currentDateandTime10;
    ImageButton rec;
    boolean updateResult = false;
    String[] imgstr = new String[8];
    public String[] imagestr = new String[5];

    /**
     * Parallel per-product lists: index i in each refers to the same quote-product row, because
     * getinvId appends exactly one entry to each of them per row; Productidnew and Productqtynew
     * come from a separate query and need not line up with the rest.
     */
    List<String> Productcode = new ArrayList<>();
    List<String> PnEId = new ArrayList<>();
    List<String> Productid = new ArrayList<>();
    List<String> Productname = new ArrayList<>();
    List<String> Productnote = new ArrayList<>();
    List<String> Productqty = new ArrayList<>();
    List<String> Producttax = new ArrayList<>();
    List<String> Productprice = new ArrayList<>();
    List<String> ProducttaxName = new ArrayList<>();
    List<String> Productdiscount = new ArrayList<>();
    List<String> Productgrandtotal = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();
    List<String> Productidnew = new ArrayList<>();
    List<String> Productqtynew = new ArrayList<>();
    List<String> ProductIsgst = new ArrayList<>();
    List<String> ProdGstTax = new ArrayList<>();
    List<String> IsProIncl = new ArrayList<>();
    List<String> Productcessrate = new ArrayList<>();
    List<String> Productcessamt = new ArrayList<>();
    List<String> producttype = new ArrayList<>();
    List<String> isprotaxable = new ArrayList<>();
    String order = "UP";


    String shiptotal;


    String checkAccount = "";
    String getCustomerID = "";

    String customerLati = "";
    String customerlongi = "";
    String Terimappingxml = "";
    String actstatus = "";
    String cusfield1;
    String cusfield2;
    String cusfield3;
    String cusfield4;
    String cusfield1value;
    String cusfield2value;
    String cusfield3value;
    String cusfield4value;


    /**
     * Packs both values into the fragment's arguments Bundle so they survive recreation;
     * onCreateView reads "Customerid" back into getCustomerID.
     */
    public static InvoicePaidNewFragment createInstance(int itemsCount, String Customerid) {
        InvoicePaidNewFragment fragment = new InvoicePaidNewFragment();
        Bundle args = new Bundle();
        args.putInt("itemsCount", itemsCount);
        args.putString("Customerid", Customerid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nowhere to attach the layout, so no view is created
        // and none of the list set-up below runs.
        if (container == null) {
            return null;
        }
        view = inflater.inflate(R.layout.invoice_paidlisting_new, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.property_active_recycler_view);

        // Needed for the host to call onCreateOptionsMenu, which installs the search box.
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            getCustomerID = bundle.getString("Customerid");
        }
        checkInternetConnection = new CheckInternetConnection(getActivity());

        new LanguagePref(getActivity()).setlang();

        dataBaseHandler = new DataBaseHandler(getActivity());

        // The handler must be opened before getCurdata and any list load, since both query it
        // straight away.
        dataBaseHandler = dataBaseHandler.open();

        // Runs before any query because getcompid, format, thoushand and place are the arguments
        // and formatting rules that invoicelist and getinvId use; a missing or empty company id
        // becomes "0".
        loadPreferences();

        // Fills monthStartDate, monthEndDate and totInv for the current month before the list is
        // shown.
        getCurdata();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        tv_hide = (TextView) view.findViewById(R.id.tv_hide);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the first binding: invoicelist builds a fresh adapter over the current listModel on
        // every load and sets it on the RecyclerView.
        adapterpro = new InvoicePaidAdapter(getActivity(), listModel);
        recyclerView.setAdapter(adapterpro);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // A pull-to-refresh starts again from the first page: it discards the shown rows, resets
        // the offset and scroll position, then reloads with the current search mode.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                listModel = new ArrayList<>();
                loadItems = 0;
                listCount = 0;
                invoicelist();
            }
        });

        // The total label belongs to the host activity, so this fragment must be hosted by
        // InvoiceStateActivity; another host would fail this cast.
        showtotalInv = ((InvoiceStateActivity) getActivity()).showtotalpaid;

        adapterpro.setOnItemClickListener(new InvoicePaidAdapter.ClickListener() {
            public void onItemClick(int position, View v) {

                // When checkInternetConnection.valdate returns false for the stored expiry date
                // the tapped row is opened; otherwise StorerLimit runs and no detail screen
                // starts.
                if (!checkInternetConnection.valdate(expiredDate)) {
                    // Reads the quote id from the adapter's own list, so the position matches the
                    // rows the user actually sees.
                    String qidd = adapterpro.categoryList.get(position).getQuoteID();
                    getinvId(qidd, position);
                } else {
                    checkInternetConnection.StorerLimit();
                }


            }

            public void onItemLongClick(int position, View v) {

            }
        });


        // Drives paging: each scroll checks whether the last loaded row is visible and, if so,
        // requests the next block.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                // load the next page once the last row is on screen
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount != 0 && !flag_loading) {

                    flag_loading = true;
                    // Remembers where the user was, so the reload can scroll back there, and moves
                    // the query offset on by 50 rows.
                    listCount = firstVisibleItem;
                    loadItems += 50;

                    Log.i("Yaeye!", "end called");

                    invoicelist();
                }
            }
        });
        return view;
    }


    /**
     * Full reload on every resume while status is "Resume"; any exception during it is swallowed,
     * so a failed load leaves the previous rows on screen.
     */
    public void onResume() {
        super.onResume();
        try
        {

            if (status.equals("Resume")) {
                listModel = new ArrayList<>();
                loadItems = 0;
                listCount = 0;
                invoicelist();
            }
        }catch (Exception e)
        {
        }
    }

    /**
     * Schedules a full reload two seconds later on a new Handler, which binds to the looper of the
     * calling thread; onActivityResult calls it on the main thread, so invoicelist then runs there
     * too.
     */
    public void reload()
    {
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {

                listModel = new ArrayList<>();
                loadItems = 0;
                listCount = 0;
                invoicelist();
                // The runnable has already run at this point, so removing it only drops any second
                // posting of the same runnable still queued.
                handler.removeCallbacks(runnable);
            }
        };

        handler.postDelayed(runnable, 2000);
    }

    /**
     * Loads store, user and number format settings from the default SharedPreferences.
     */
    private void loadPreferences() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        storeID = sharedPrefs.getString("storeid", null);

        userID = sharedPrefs.getString("userid", null);

        symbol = sharedPrefs.getString("currency", null);

        format = sharedPrefs.getString("format", null);

        thoushand = sharedPrefs.getString("thoushand", null);

        place = sharedPrefs.getString("place", null);

        logintype = sharedPrefs.getString("logintype", null);
        usercode = sharedPrefs.getString("usercode", null);

        getcompid = sharedPrefs.getString("companyid", null);
        chkisActive = sharedPrefs.getString("isActive", null);
        expiredDate = sharedPrefs.getString("expiredDate", null);

        // A missing or empty company id is normalised to "0", so the queries always receive a
        // non-empty company value.
        if (getcompid == null) {
            getcompid = "0";
        }
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }
    }


    /**
     * Loads one block of rows at offset loadItems, updates the total label from a matching count
     * query, appends the rows to listModel and rebinds the RecyclerView; success and empty results
     * both switch the refresh spinner off.
     */
    public void invoicelist() {

        try {
            // The spinner stays on until a branch below switches it off; the catch at the end does
            // not switch it off.
            swipeRefreshLayout.setRefreshing(true);

            Cursor cursor;


            //Search
            if (searchintent.equals("search")) {

                // Search mode: both the rows and the count come from the search variants filtered
                // by searchword.
                cursor = dataBaseHandler.getInvoicesPaidSeachNew(searchword, "I", getcompid, "PA", loadItems);

                // The total shown is the number of rows the count cursor returns, not a value read
                // from it; an empty cursor shows "0".
                Cursor cursorinvcount = dataBaseHandler.getInvoicesPaidSeachToalInv(searchword, "I", getcompid, "PA", loadItems);
                if (cursorinvcount.getCount() != 0) {
                    int invoiceCount = cursorinvcount.getCount();
                    showtotalInv.setText(String.valueOf(invoiceCount));
                } else {
                    showtotalInv.setText(String.valueOf("0"));
                }
            } else {
                cursor = dataBaseHandler.getPaidNewInvoices("I", getcompid, "PA", loadItems);
                Cursor cursorcount = dataBaseHandler.getPaidNewInvoicesTotal("I", getcompid, "PA", loadItems);
                if (cursorcount.getCount() != 0) {
                    int invoiceCount = cursorcount.getCount();
                    showtotalInv.setText(String.valueOf(invoiceCount));
                } else {
                    showtotalInv.setText(String.valueOf("0"));
                }
            }

            // No rows for this offset: if earlier pages are already shown they stay and the empty
            // label is hidden; otherwise a fresh adapter over the empty list is bound and the
            // empty label is shown.
            if (cursor.getCount() == 0) {

                if (listModel.size() > 0) {
                    tv_hide.setVisibility(View.GONE);
                } else {
                    recyclerView.setHasFixedSize(true);
                    linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    adapterpro = new InvoicePaidAdapter(getActivity(), listModel);
                    recyclerView.setAdapter(adapterpro);
                    tv_hide.setVisibility(View.VISIBLE);
                }
                flag_loading = false;
                swipeRefreshLayout.setRefreshing(false);
            } else {

                tv_hide.setVisibility(View.GONE);

                // Reads the current row first and moves on at the end of each pass without calling
                // moveToFirst, so the handler's cursors are expected to start on their first row.
                for (int cursor_count = 0; cursor_count < cursor.getCount(); cursor_count++) {

                    String InvoiceNo = cursor.getString(cursor.getColumnIndex("InvoiceNo"));
                    String DM = cursor.getString(cursor.getColumnIndex("DM"));
                    String InvoiceStatus = cursor.getString(cursor.getColumnIndex("invoiceStatus"));
                    String quoteNo = cursor.getString(cursor.getColumnIndex("quoteno"));
                    String grandTotal = cursor.getString(cursor.getColumnIndex("grandtotal"));
                    String orderDate = cursor.getString(cursor.getColumnIndex("salesorderdate"));
                    String orderStatus = cursor.getString(cursor.getColumnIndex("salesorderstatus"));
                    String mailDate = cursor.getString(cursor.getColumnIndex("maileddate"));
                    String orderNumber = cursor.getString(cursor.getColumnIndex("orderno"));
                    String currencyCode = cursor.getString(cursor.getColumnIndex("currency"));
                    String customnocheck = cursor.getString(cursor.getColumnIndex("customnocheck"));
                    String custominvoicenumber = cursor.getString(cursor.getColumnIndex("custominvoiceno"));
                    String mailStatus = cursor.getString(cursor.getColumnIndex("mailStatus"));
                    cursor.getString(cursor.getColumnIndex("Duedate"));
                    String IE = cursor.getString(cursor.getColumnIndex("IE"));
                    String invoicedays = cursor.getString(cursor.getColumnIndex("days"));
                    String InvoiceNewStatus = cursor.getString(cursor.getColumnIndex("InvoiceNewStatus"));
                    String PaymentStatus = cursor.getString(cursor.getColumnIndex("PaymentStatus"));
                    String CusName = cursor.getString(cursor.getColumnIndex("CusName"));
                    String CusEmail = cursor.getString(cursor.getColumnIndex("CusEmail"));
                    String QuoteID = cursor.getString(cursor.getColumnIndex("QuoteID"));


                    // A null grand total is shown as 0 rather than being passed to the formatter.
                    String total;
                    if (grandTotal != null)
                        total = grandTotal;
                    else
                        total = "0";

                    // Formats with the stored decimal mark, thousands separator and places; if the
                    // formatter throws, the row shows "0".
                    String answer = "0";
                    try {
                        answer = FormatList.numberformat(total, format, thoushand, place);
                    } catch (Exception ex) {
                    }

                    String name;
                    // Rows created by the signed-in user get an empty name; rows by others show
                    // the username column instead.
                    String CreatedByValue = cursor.getString(cursor.getColumnIndex("createdby"));
                    if (CreatedByValue.equals(userID))
                        name = "";
                    else
                        name = cursor.getString(cursor.getColumnIndex("username"));

                    listModel.add(new InvoicePaidModel(InvoiceNo, DM, InvoiceStatus, quoteNo, answer, orderDate, orderStatus, mailDate, orderNumber, currencyCode, customnocheck, custominvoicenumber, mailStatus, InvoiceNewStatus, "", IE, invoicedays, PaymentStatus, CusName, CusEmail, QuoteID, CreatedByValue, name));
                    cursor.moveToNext();
                }
                // Both branches rebind a new adapter over the whole list; only after a page
                // request does the view then scroll to listCount + 1, for example to position 43
                // when the page was requested at first visible row 42.
                if (flag_loading) {
                    flag_loading = false;

                    recyclerView.setHasFixedSize(true);
                    linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);

                    adapterpro = new InvoicePaidAdapter(getActivity(), listModel);
                    recyclerView.setAdapter(adapterpro);
                    swipeRefreshLayout.setRefreshing(false);

                    recyclerView.scrollToPosition(listCount + 1);
                } else {
                    flag_loading = false;

                    recyclerView.setHasFixedSize(true);
                    linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);

                    adapterpro = new InvoicePaidAdapter(getActivity(), listModel);
                    recyclerView.setAdapter(adapterpro);
                    swipeRefreshLayout.setRefreshing(false);

                }
            }
        } catch (Exception e) {
            // Any failure while loading shows the empty label, even if earlier rows are still in
            // the list.
            tv_hide.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

    }


    /**
     * Collects everything Invoice_Detail needs for one quote id, using several lookups that each
     * fill fields, then starts that screen for a result. Each part sits in a try block, so a
     * failure stops only that part and the Intent is still sent with whatever values the fields
     * hold.
     */
    public void getinvId(String id, int position) {
        String total;
        ExpennseArrayID = new ArrayList<>();
        paycreditamt = "";
        // Credit state is reset for each tap, so a quote without credit rows shows none from an
        // earlier quote.
        totalcredit = 0;

        try {
            System.out.println("general list");

            Cursor cursorq = dataBaseHandler.getSalesQuotesValue(id);
            if (cursorq.getCount() != 0) {
                quoteid = cursorq.getString(cursorq.getColumnIndex("QuoteID"));
                // Collects the expense ids linked to this quote into ExpennseArrayID, which is
                // rebuilt on each call.
                Cursor cursorexpense = dataBaseHandler.getExpenseIdValue(quoteid);
                if (cursorexpense.getCount() != 0) {
                    for (int j = 0; j < cursorexpense.getCount(); j++) {
                        expId = cursorexpense.getString(cursorexpense.getColumnIndex("ExpenseID"));
                        ExpennseArrayID.add(expId);
                        cursorexpense.moveToNext();
                    }
                }

                quoteno = cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                // SuperAdmin invoice ids start with the creating user's UserCode, so "AB" and
                // QuoteNo "17" give "AB17"; if that user is not found the prefix is "QO" when
                // SyncType is "O" and "QW" otherwise.
                if (logintype.equals("SuperAdmin")) {

                    String CreatedByValue = cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                    Cursor cursoru = dataBaseHandler.getUserQuoteNo(storeID, userID, CreatedByValue);
                    if (cursoru.getCount() != 0) {
                        invoiceid = cursoru.getString(cursoru.getColumnIndex("UserCode")) + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                    } else {
                        String syncType = cursorq.getString(cursorq.getColumnIndex("SyncType"));
                        if (syncType.equals("O"))
                            invoiceid = "QO" + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                        else
                            invoiceid = "QW" + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                    }
                } else {
                    // Other login types prefix QuoteNo with the logged-in user's own usercode.
                    invoiceid = usercode + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                }
                createdBY = cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                subject = cursorq.getString(cursorq.getColumnIndex("Subject"));
                stage = cursorq.getString(cursorq.getColumnIndex("Stage"));
                term = cursorq.getString(cursorq.getColumnIndex("TermID"));
                discription = cursorq.getString(cursorq.getColumnIndex("Description"));
                mailedDate = cursorq.getString(cursorq.getColumnIndex("MailedDate"));
                String staticsubtotal = String.valueOf(cursorq.getString(cursorq.getColumnIndex("SubTotal")));
                total = cursorq.getString(cursorq.getColumnIndex("GrandTotal")).trim();

                // A SubTotal containing "E" is in exponent form; it is run through the formatter,
                // the thousands separator is stripped and "." is replaced by the stored decimal
                // mark. With separator ",", formatter output "12,000,000.00" becomes
                // "12000000.00".
                if (staticsubtotal.contains("E")) {
                    String answer = FormatList.numberformat(cursorq.getString(cursorq.getColumnIndex("SubTotal")), format, thoushand, place);

                    // Only the separators "", "." and "," are handled; any other value leaves
                    // cubtotal as an earlier call set it.
                    if (thoushand.equals("")) {
                        cubtotal = answer.replaceAll("\\s+", "");
                    } else if (thoushand.equals(".")) {
                        cubtotal = answer.replace(".", "");
                    } else if (thoushand.equals(",")) {
                        cubtotal = answer.replaceAll(",", "");
                    }

                    csubtotal = cubtotal.replace(".", format);


                    // The grand total gets the same treatment, so both totals share one
                    // representation whenever SubTotal is in exponent form.
                    String answer1 = FormatList.numberformat(total, format, thoushand, place);

                    if (thoushand.equals("")) {
                        separated = answer1.replaceAll("\\s+", "");
                    } else if (thoushand.equals(".")) {
                        separated = answer1.replace(".", "");
                    } else if (thoushand.equals(",")) {
                        separated = answer1.replaceAll(",", "");
                    }

                    grandtotal = separated.replace(".", format);
                } else {
                    // Without an exponent both values are used exactly as stored.
                    csubtotal = staticsubtotal;
                    grandtotal = total;
                }

                discountmain = cursorq.getString(cursorq.getColumnIndex("Discount"));
                ctaxper = cursorq.getString(cursorq.getColumnIndex("SalesTax"));
                shiptotal = cursorq.getString(cursorq.getColumnIndex("ShippingTotal"));
                createBy = cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                createDate = cursorq.getString(cursorq.getColumnIndex("CreateDate"));
                salesOrderDate = cursorq.getString(cursorq.getColumnIndex("SalesOrderDate"));
                dueDate = cursorq.getString(cursorq.getColumnIndex("DueDate"));
                gateway = cursorq.getString(cursorq.getColumnIndex("Gateway"));
                orderNo = cursorq.getString(cursorq.getColumnIndex("OrderNo"));
                currencyValue = cursorq.getString(cursorq.getColumnIndex("Currency"));
                ponumber = cursorq.getString(cursorq.getColumnIndex("PONumber"));
                sqSyncId = cursorq.getString(cursorq.getColumnIndex("SQSyncId"));
                taxname = cursorq.getString(cursorq.getColumnIndex("TaxName"));
                inclusive = cursorq.getString(cursorq.getColumnIndex("Inclusive"));
                taxname2 = cursorq.getString(cursorq.getColumnIndex("TaxName2"));
                tax2 = cursorq.getString(cursorq.getColumnIndex("Tax2"));
                inclusive2 = cursorq.getString(cursorq.getColumnIndex("Inclusive2"));
                taxname3 = cursorq.getString(cursorq.getColumnIndex("TaxName3"));
                tax3 = cursorq.getString(cursorq.getColumnIndex("Tax3"));
                inclusive3 = cursorq.getString(cursorq.getColumnIndex("Inclusive3"));
                taxtype = cursorq.getString(cursorq.getColumnIndex("TaxType"));
                custId = cursorq.getString(cursorq.getColumnIndex("CustomerID"));

                // Read inside their own try, so a failure here leaves the previous values in place
                // and the rest of the quote is still read.
                try {
                    getcuscheck = cursorq.getString(cursorq.getColumnIndex("CustomNoCheck"));
                    getcusvalue = cursorq.getString(cursorq.getColumnIndex("CustomInvoiceNo"));
                } catch (Exception e) {
                }
                getinvNext = cursorq.getString(cursorq.getColumnIndex("InvNextNumber"));
                disAmount = cursorq.getString(cursorq.getColumnIndex("DiscountValue"));
                disType = cursorq.getString(cursorq.getColumnIndex("DiscountType"));
                String getdebited = cursorq.getString(cursorq.getColumnIndex("DebitAmount"));
                custTax = cursorq.getString(cursorq.getColumnIndex("CustTaxNumber"));

                compmailid = cursorq.getString(cursorq.getColumnIndex("CompanyID"));

                // An empty debit amount is stored as "0".
                if (getdebited.isEmpty()) {
                    getDebitAmount = "0";
                } else {
                    getDebitAmount = getdebited.toString();
                }


                Log.e("@@@@@@@@@@@@@@@@", "file path: " + filePathName);
                // Customer details come from the customer table by the quote's CustomerID; if no
                // customer matches, these fields keep the values of the last customer read.
                Cursor cursoc = dataBaseHandler.getCustomerValue(custId);
                Log.e("cursorq.getCount() second attempt", "" + cursoc.getCount());
                if (cursoc.getCount() != 0) {
                    cEmail = cursoc.getString(cursoc.getColumnIndex("CEmail"));
                    Log.e("cEmail is", "cEmail" + cEmail);
                    CMobile = cursoc.getString(cursoc.getColumnIndex("CMobile"));
                    CCustSyncId = cursoc.getString(cursoc.getColumnIndex("CustSyncId"));
                    czipcode = cursoc.getString(cursoc.getColumnIndex("BillingZipCode"));
                    companyname = cursoc.getString(cursoc.getColumnIndex("CompanyName"));
                    cname = companyname;
                    String baddress = cursoc.getString(cursoc.getColumnIndex("BillingAddress")) + " " + cursoc.getString(cursoc.getColumnIndex("BillingCity"));
                    cadd = baddress;
                    String address = cursoc.getString(cursoc.getColumnIndex("BillingState")) + " " + cursoc.getString(cursoc.getColumnIndex("BillingZipCode")) + " " + cursoc.getString(cursoc.getColumnIndex("BillingCountry"));
                    cadd2 = address;
                    cphone = cursoc.getString(cursoc.getColumnIndex("CPhoneNo"));
                    CreditAmount = cursoc.getString(cursoc.getColumnIndex("CreditAmount"));
                    customerLati = cursoc.getString(cursoc.getColumnIndex("CustLatitude"));
                    customerlongi = cursoc.getString(cursoc.getColumnIndex("CustLongitude"));
                    cuistomergstin = cursoc.getString(cursoc.getColumnIndex("TaxNumber"));
                }


                // Image names travel through the shared MyApp instance rather than the Intent;
                // clearing first means a quote without images does not inherit those of the
                // previous one.
                app.setStringimageDetail(null);

                Cursor cursorpd = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                if (cursorpd.getCount() != 0) {
                    // Room for five names; a sixth row would throw and the outer catch would end
                    // the quote read there.
                    imagestr = new String[5];
                    for (int j = 0; j < cursorpd.getCount(); j++) {
                        imagestr[j] = cursorpd.getString(cursorpd.getColumnIndex("Images"));
                        Log.e("pairs for invoice list", "invoice list" + imagestr[j]);
                        cursorpd.moveToNext();
                    }
                    System.out.println("image 123");
                    app.setStringimageDetail(imagestr);
                }

                // Signature image name, or an empty string when the quote has none.
                Cursor cursorps = dataBaseHandler.getSalesQuotesImgSign(quoteid);
                if (cursorps.getCount() != 0) {
                    getcustomerSign = cursorps.getString(cursorps.getColumnIndex("SignImageName"));
                } else {
                    getcustomerSign = "";
                }

                // Latitude and longitude recorded for the quote, both empty when no row exists.
                Cursor cursorloc = dataBaseHandler.getloationfromquote(quoteid);
                if (cursorloc.getCount() != 0) {
                    getlat = cursorloc.getString(cursorloc.getColumnIndex("latitude"));
                    getlong = cursorloc.getString(cursorloc.getColumnIndex("longitude"));
                } else {
                    getlat = "";
                    getlong = "";
                }

                System.out.println("ttl quoteid :" + quoteid);

                //Record payments
                Cursor cursorpayment = dataBaseHandler.getSOPaymentsValueNew(quoteid);
                // Example: grand total "100.00", payments 30 and 20 and a credit of 10 give
                // balance "40.0", received "50.0" and credit "10.0". The grand total must parse as
                // a float, so a value using "," as decimal mark throws and leaves the earlier
                // amounts.
                if (cursorpayment.getCount() != 0) {
                    toatlAmount = 0;
                    for (int i = 0; i < cursorpayment.getCount(); i++) {
                        String payamt = cursorpayment.getString(cursorpayment.getColumnIndex("PaymentAmount"));
                        toatlAmount += Float.parseFloat(payamt);
                        cursorpayment.moveToNext();
                    }

                    // Credit rows are only summed when at least one payment row exists; without
                    // payments the credit is reported as "0.00".
                    Cursor cursorcreditamt = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                    if (cursorcreditamt.getCount() != 0) {

                        totalcredit = 0;
                        for (int i = 0; i < cursorcreditamt.getCount(); i++) {
                            String payamt = cursorcreditamt.getString(cursorcreditamt.getColumnIndex("PaymentAmount"));
                            totalcredit += Float.parseFloat(payamt);
                            cursorcreditamt.moveToNext();
                        }
                    }
                    Log.e("toatal ammount is", "total ammount" + toatlAmount);
                    paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount - totalcredit);
                    payrecived = String.valueOf(toatlAmount);
                    paycreditamt = String.valueOf(totalcredit);
                } else {
                    paybalance = grandtotal;
                    payrecived = "0.00";
                    paycreditamt = "0.00";

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The lists are replaced rather than cleared, so each tap starts empty and entries
            // from an earlier quote cannot leak into this one.
            Productcode = new ArrayList<>();
            PnEId = new ArrayList<>();
            Productid = new ArrayList<>();
            Productname = new ArrayList<>();
            Productnote = new ArrayList<>();
            Productqty = new ArrayList<>();
            Producttax = new ArrayList<>();
            Productprice = new ArrayList<>();
            ProducttaxName = new ArrayList<>();
            Productgrandtotal = new ArrayList<>();
            QuoteProductid = new ArrayList<>();
            Productidnew = new ArrayList<>();
            Productqtynew = new ArrayList<>();
            ProductIsgst = new ArrayList<>();
            ProdGstTax = new ArrayList<>();
            IsProIncl = new ArrayList<>();
            Productcessrate = new ArrayList<>();
            Productcessamt = new ArrayList<>();
            producttype = new ArrayList<>();
            Productdiscount = new ArrayList<>();
            isprotaxable = new ArrayList<>();

            // Product ids and quantities from a separate query; these two lists can differ in
            // length and order from the lists filled below.
            Cursor cursorDel = dataBaseHandler.getQuoteProductsQty(quoteid);
            if (cursorDel.getCount() != 0) {
                for (int isn = 0; isn < cursorDel.getCount(); isn++) {
                    String snp = cursorDel.getString(cursorDel.getColumnIndex("ProductID"));
                    Productidnew.add(snp);


                    String scats = cursorDel.getString(cursorDel.getColumnIndex("Qty"));
                    Productqtynew.add(scats);
                    cursorDel.moveToNext();
                }
            }
            Cursor cursorproduct = dataBaseHandler.getQuoteProductsValue(quoteid);

            cursorproduct.getCount();

            if (cursorproduct.getCount() != 0) {
                for (int j = 0; j < cursorproduct.getCount(); j++) {

                    // Price choice: IsTaxInclusive "true" takes InclusiveAmount, anything else
                    // takes ProductPrice; a null or empty flag is recorded as "false" in
                    // IsProIncl.
                    String inc = cursorproduct.getString(cursorproduct.getColumnIndex("IsTaxInclusive"));
                    if (inc != null) {
                        if (!inc.isEmpty()) {
                            if (inc.equals("true"))
                                Productprice.add(cursorproduct.getString(cursorproduct.getColumnIndex("InclusiveAmount")));
                            else
                                Productprice.add(cursorproduct.getString(cursorproduct.getColumnIndex("ProductPrice")));

                            IsProIncl.add(inc);
                        } else {
                            Productprice.add(cursorproduct.getString(cursorproduct.getColumnIndex("ProductPrice")));
                            IsProIncl.add("false");
                        }
                    } else {
                        Productprice.add(cursorproduct.getString(cursorproduct.getColumnIndex("ProductPrice")));
                        IsProIncl.add("false");
                    }

                    // A missing CESS rate is recorded as "0" so the list keeps one entry per
                    // product.
                    String cessrate = cursorproduct.getString(cursorproduct.getColumnIndex("QpCESSRate"));
                    if (cessrate != null) {
                        if (!cessrate.isEmpty())
                            Productcessrate.add(cursorproduct.getString(cursorproduct.getColumnIndex("QpCESSRate")));
                        else
                            Productcessrate.add("0");
                    } else
                        Productcessrate.add("0");

                    // This test reads QpCESSRate again, so QpCESSAmount is taken whenever the rate
                    // column is non-empty and "0" is recorded otherwise.
                    String cessamt = cursorproduct.getString(cursorproduct.getColumnIndex("QpCESSRate"));
                    if (cessamt != null) {
                        if (!cessamt.isEmpty())
                            Productcessamt.add(cursorproduct.getString(cursorproduct.getColumnIndex("QpCESSAmount")));
                        else
                            Productcessamt.add("0");
                    } else
                        Productcessamt.add("0");

                    // A null or empty line discount is recorded as "0".
                    String totalamt1 = cursorproduct.getString(cursorproduct.getColumnIndex("Discount"));
                    if (totalamt1 != null) {
                        if (!totalamt1.isEmpty())
                            Productdiscount.add(cursorproduct.getString(cursorproduct.getColumnIndex("Discount")));
                        else
                            Productdiscount.add("0");
                    } else
                        Productdiscount.add("0");


                    // A product counts as taxable when its tax-check row exists and Total differs
                    // from the text "0"; the comparison is on strings, so "0.00" counts as
                    // taxable, and a missing row gives "false".
                    String quoteproid = cursorproduct.getString(cursorproduct.getColumnIndex("QuoteProductID"));
                    Cursor cursortaxchk = dataBaseHandler.getQuoteProTaxCheck(quoteproid);
                    if (cursortaxchk.getCount() != 0) {
                        String total1 = "0";

                        if (cursortaxchk.getString(cursortaxchk.getColumnIndex("Total")).equals(total1))
                            isprotaxable.add("false");
                        else
                            isprotaxable.add("true");
                    } else
                        isprotaxable.add("false");

                    // PnEId holds the QuoteProductID of each row.
                    String Pno = cursorproduct.getString(cursorproduct.getColumnIndex("QuoteProductID"));
                    PnEId.add(Pno);

                    String s1 = cursorproduct.getString(cursorproduct.getColumnIndex("ProductCode"));
                    Productcode.add(s1);

                    // The list named QuoteProductid receives the ProductCode column, so the
                    // "QuoteProductid" extra carries product codes.
                    String s2p = cursorproduct.getString(cursorproduct.getColumnIndex("ProductCode"));
                    QuoteProductid.add(s2p);

                    String s2 = cursorproduct.getString(cursorproduct.getColumnIndex("ProductID"));
                    Productid.add(s2);

                    String s3 = cursorproduct.getString(cursorproduct.getColumnIndex("ProductName"));

                    Productname.add(s3);

                    // Notes are sent as empty strings, one per product.
                    String s4 = "";
                    Productnote.add(s4);

                    String s5 = cursorproduct.getString(cursorproduct.getColumnIndex("Qty"));
                    Productqty.add(s5);

                    String s6 = cursorproduct.getString(cursorproduct.getColumnIndex("Tax"));
                    Producttax.add(s6);

                    String s7 = cursorproduct.getString(cursorproduct.getColumnIndex("TaxName"));
                    ProducttaxName.add(s7);

                    String s11 = cursorproduct.getString(cursorproduct.getColumnIndex("TotatAmnt"));
                    Productgrandtotal.add(s11);

                    String Isgst = cursorproduct.getString(cursorproduct.getColumnIndex("IsGSTQP"));

                    // A null or empty IsGSTQP gives a GST amount of "0" and an IsGST flag of
                    // "false". Any other value is passed through as it is, and the amount is only
                    // computed for "true".
                    if (Isgst != null && !Isgst.isEmpty()) {
                        ProductIsgst.add(Isgst);
                        if (cursorproduct.getCount() != 0) {
                            if (cursorproduct.getString(cursorproduct.getColumnIndex("IsGSTQP")).equals("true")) {
                                String cgst = cursorproduct.getString(cursorproduct.getColumnIndex("CGST"));
                                String sgst = cursorproduct.getString(cursorproduct.getColumnIndex("SGST"));
                                String igst = cursorproduct.getString(cursorproduct.getColumnIndex("IGST"));

                                // A null or non-numeric CGST, SGST or IGST throws here; the outer
                                // catch then stops filling the lists, so later products are
                                // missing while the Intent is still sent.
                                final float cgsttotals = Float.parseFloat(cgst);
                                final float sgsttotals = Float.parseFloat(sgst);
                                final float igsttotals = Float.parseFloat(igst);

                                System.out.println("calculate aaaa" + cgst + sgst + igst);
                                float gstamount = 0;

                                // intra-state: CGST + SGST, otherwise IGST
                                if (cgsttotals > 0 && sgsttotals > 0) {
                                    // gstamount is still 0 here, so this is CGST plus SGST: 9 and
                                    // 9 give 18. With CGST 0 and IGST 18 the result is 18; with
                                    // CGST 9 but SGST 0 and IGST 0 it stays 0.
                                    gstamount = cgsttotals + gstamount + (sgsttotals + gstamount);
                                } else if (igsttotals > 0) {
                                    gstamount = igsttotals;
                                }

                                String prodgstamt = "" + gstamount;

                                ProdGstTax.add(prodgstamt);
                            } else {
                                String prodgstamt = "0";
                                ProdGstTax.add(prodgstamt);
                            }
                        } else {
                            String prodgstamt = "0";
                            ProdGstTax.add(prodgstamt);
                        }

                    } else {
                        String prodgstamt = "0";
                        ProdGstTax.add(prodgstamt);
                        ProductIsgst.add("false");
                    }

                    // A null or empty product type is recorded as "P".
                    String producttyp = cursorproduct.getString(cursorproduct.getColumnIndex("Type"));
                    if (producttyp != null) {
                        if (!producttyp.isEmpty())
                            producttype.add(cursorproduct.getString(cursorproduct.getColumnIndex("Type")));
                        else
                            producttype.add("P");
                    } else
                        producttype.add("P");
                    cursorproduct.moveToNext();

                }

                // Set only when products exist; a quote without products keeps the count from the
                // previous tap.
                prono = cursorproduct.getCount();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built after both try blocks, so it is sent even if reading failed, carrying whatever the
        // fields and lists now hold.
        Intent CreateInvite = new Intent(getActivity(), Invoice_Detail.class);
        CreateInvite.putExtra("company", companyname);
        // These casts hold because every list field was created as an ArrayList in this class.
        CreateInvite.putStringArrayListExtra("Productname", (ArrayList<String>) this.Productname);
        CreateInvite.putStringArrayListExtra("producttype",(ArrayList<String>) this.producttype);
        CreateInvite.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) this.ProducttaxName);
        CreateInvite.putStringArrayListExtra("Productnote", (ArrayList<String>) this.Productnote);
        CreateInvite.putStringArrayListExtra("Productcode", (ArrayList<String>) this.Productcode);
        CreateInvite.putStringArrayListExtra("PnEId", (ArrayList<String>) this.PnEId);
        CreateInvite.putStringArrayListExtra("Productqty", (ArrayList<String>) this.Productqty);
        CreateInvite.putStringArrayListExtra("Producttax", (ArrayList<String>) this.Producttax);
        CreateInvite.putStringArrayListExtra("Productprice", (ArrayList<String>) this.Productprice);
        CreateInvite.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) this.Productgrandtotal);
        CreateInvite.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) this.QuoteProductid);
        CreateInvite.putStringArrayListExtra("Productid", (ArrayList<String>) this.Productid);
        CreateInvite.putStringArrayListExtra("Productidnew", (ArrayList<String>) this.Productidnew);
        CreateInvite.putStringArrayListExtra("Productqtynew", (ArrayList<String>) this.Productqtynew);
        CreateInvite.putStringArrayListExtra("ProductIsgst", (ArrayList<String>) this.ProductIsgst);
        CreateInvite.putStringArrayListExtra("ProdGstTax", (ArrayList<String>) this.ProdGstTax);
        CreateInvite.putStringArrayListExtra("IsProIncl", (ArrayList<String>) this.IsProIncl);
        CreateInvite.putStringArrayListExtra("Productcessrate", (ArrayList<String>) this.Productcessrate);
        CreateInvite.putStringArrayListExtra("Productcessamt", (ArrayList<String>) this.Productcessamt);
        CreateInvite.putStringArrayListExtra("Productdiscount", (ArrayList<String>) this.Productdiscount);
        CreateInvite.putStringArrayListExtra("isprotaxable", (ArrayList<String>) this.isprotaxable);


        CreateInvite.putExtra("clonevar", "");
        CreateInvite.putExtra("cname", cname);
        CreateInvite.putExtra("cmail", cEmail);
        CreateInvite.putExtra("czipcode", czipcode);
        CreateInvite.putExtra("cadd", cadd);
        CreateInvite.putExtra("cadd2", cadd2);
        CreateInvite.putExtra("cphone", cphone);
        CreateInvite.putExtra("csub", subject);
        CreateInvite.putExtra("cquotestage", stage);
        CreateInvite.putExtra("cquoteterms", term);
        CreateInvite.putExtra("cexpirydate", cexpirydate);
        CreateInvite.putExtra("cproductcode", cproductcode);
        CreateInvite.putExtra("cproductname", cproductname);
        CreateInvite.putExtra("csubtotal", csubtotal);
        CreateInvite.putExtra("cshiptotal", shiptotal);
        CreateInvite.putExtra("ctaxper", ctaxper);
        CreateInvite.putExtra("ctaxtotal", ctaxtotal);
        CreateInvite.putExtra("cgranttotal", grandtotal);
        CreateInvite.putExtra("cdiscount", discountmain);
        // The same quote id is passed under both "quoteid" and "quote".
        CreateInvite.putExtra("quoteid", quoteid);
        CreateInvite.putExtra("quote", quoteid);
        CreateInvite.putExtra("invoiceid", invoiceid);
        System.out.println("Invoice_Unpaidlist custId :" + custId);
        CreateInvite.putExtra("cdate", salesOrderDate);
        // The balance is passed under both "paybalance" and "balance".
        CreateInvite.putExtra("paybalance", paybalance);
        CreateInvite.putExtra("cusid", custId);
        CreateInvite.putExtra("ponumber", ponumber);
        CreateInvite.putExtra("balance", paybalance);
        CreateInvite.putExtra("recived", payrecived);
        CreateInvite.putExtra("order", orderNo);
        CreateInvite.putExtra("cdiscription", discription);
        CreateInvite.putExtra("prono", String.valueOf(prono));
        // A null due date is sent as an empty string.
        if (dueDate == null)
            dueDate = "";
        // String.valueOf turns a null mailed date into the text "null".
        CreateInvite.putExtra("mailedDate", String.valueOf(mailedDate));
        CreateInvite.putExtra("dueDate", dueDate);
        CreateInvite.putExtra("isPaymentGatwaySelected", gateway);
        CreateInvite.putExtra("currencyValue", currencyValue);
        CreateInvite.putExtra("createBy", createBy);
        CreateInvite.putExtra("taxname", taxname);
        CreateInvite.putExtra("inclusive", inclusive);
        CreateInvite.putExtra("taxname2", taxname2);
        CreateInvite.putExtra("tax2", tax2);
        CreateInvite.putExtra("inclusive2", inclusive2);
        CreateInvite.putExtra("taxname3", taxname3);
        CreateInvite.putExtra("tax3", tax3);
        CreateInvite.putExtra("inclusive3", inclusive3);
        CreateInvite.putExtra("taxtype", taxtype);
        CreateInvite.putExtra("filePath", filePathName);
        CreateInvite.putExtra("getcustomerSign", getcustomerSign);


        CreateInvite.putExtra("cusfield1", cusfield1);
        CreateInvite.putExtra("cusfield2", cusfield2);
        CreateInvite.putExtra("cusfield3", cusfield3);
        CreateInvite.putExtra("cusfield4", cusfield4);
        CreateInvite.putExtra("cusfield1value", cusfield1value);
        CreateInvite.putExtra("cusfield2value", cusfield2value);
        CreateInvite.putExtra("cusfield3value", cusfield3value);
        CreateInvite.putExtra("cusfield4value", cusfield4value);
        CreateInvite.putExtra("getcuscheck", getcuscheck);
        CreateInvite.putExtra("getcusvalue", getcusvalue);
        CreateInvite.putExtra("paycreditamt", paycreditamt);
        CreateInvite.putExtra("getinvNext", getinvNext);
        CreateInvite.putExtra("disAmount", disAmount);
        CreateInvite.putExtra("disType", disType);
        CreateInvite.putExtra("lati", getlat);
        CreateInvite.putExtra("longi", getlong);
        CreateInvite.putExtra("custTax", custTax);
        // The row position goes out as text and comes back in the result, where onActivityResult
        // parses it to update that row.
        CreateInvite.putExtra("position", String.valueOf(position));

        startActivityForResult(CreateInvite, REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    status = data.getStringExtra("status");

                    // Parsed after status is stored, so a missing or non-numeric position aborts
                    // the rest while the new status stays in place.
                    int position = Integer.parseInt(data.getStringExtra("position"));
                    if (status.equals("delete")){
                        // Removes from listModel, the list the current adapter was built over,
                        // then notifies removal and rebinding of the rows after it so their
                        // positions stay correct.
                        listModel.remove(position);
                        adapterpro.notifyItemRemoved(position);

                        adapterpro.notifyItemRangeChanged(position, listModel.size());
                    }

                    // A "convert" or "copy" result reloads the whole list after the two-second
                    // delay of reload().
                    if (status.equals("convert"))
                    {
                        swipeRefreshLayout.setRefreshing(true);
                        reload();
                    }


                    if (status.equals("copy"))
                    {
                        swipeRefreshLayout.setRefreshing(true);
                        reload();
                    }


                    // A "Resume" result reloads at once through onResume, which now sees status
                    // "Resume".
                    if (status.equals("Resume")) {
                        swipeRefreshLayout.setRefreshing(true);
                        Toast.makeText(getActivity(), "call", Toast.LENGTH_SHORT).show();
                        onResume();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Builds {"SalesQuotes": [...]} from the quotes getOfflineSalesQuotesList returns for this
     * store, user and salTable, nesting each quote's products, each product's taxes and the
     * quote's custom fields, and stores it in dataSyncSalesQuotes. callcustSuccess uploads that
     * field, so this must run first.
     */
    public void salesQuotesData() {

        JSONArray jsonArray = new JSONArray();
        Cursor cursor = dataBaseHandler.getOfflineSalesQuotesList(storeID, userID, salTable);

        if (cursor.getCount() != 0) {

            for (int i = 0; i < cursor.getCount(); i++) {

                // A JSONException inside one quote skips only that quote; the loop still moves to
                // the next row.
                JSONObject jsonObject = new JSONObject();

                try {
                    String getQuoteID = cursor.getString(cursor.getColumnIndex("QuoteID"));
                    jsonObject.put("QuoteID", cursor.getString(cursor.getColumnIndex("QuoteID")));
                    String CustomerID = cursor.getString(cursor.getColumnIndex("CustomerID"));

                    Cursor cursorcust = dataBaseHandler.getCustomerValue(CustomerID);
                    if (cursorcust.getCount() != 0) {
                        // The customer id sent is the customer table's CustId, taken in place of
                        // the quote's own CustomerID; if the customer is not found none of these
                        // customer keys are sent.
                        jsonObject.put("CustomerID", cursorcust.getString(cursorcust.getColumnIndex("CustId")));
                        jsonObject.put("CustSyncId", cursorcust.getString(cursorcust.getColumnIndex("CustSyncId")));
                        jsonObject.put("CustName", cursorcust.getString(cursorcust.getColumnIndex("CompanyName")));
                        jsonObject.put("CustEmail", cursorcust.getString(cursorcust.getColumnIndex("CEmail")));
                        jsonObject.put("TermDays", cursorcust.getString(cursorcust.getColumnIndex("TermDays")));
                        jsonObject.put("CustPhone", cursorcust.getString(cursorcust.getColumnIndex("CPhoneNo")));

                        jsonObject.put("BillingAddress", cursorcust.getString(cursorcust.getColumnIndex("BillingAddress")));
                        jsonObject.put("BillingCity", cursorcust.getString(cursorcust.getColumnIndex("BillingCity")));
                        jsonObject.put("BillingState", cursorcust.getString(cursorcust.getColumnIndex("BillingState")));
                        jsonObject.put("BillingZipCode", cursorcust.getString(cursorcust.getColumnIndex("BillingZipCode")));
                        jsonObject.put("BillingCountry", cursorcust.getString(cursorcust.getColumnIndex("BillingCountry")));

                        // An empty tax number is sent as "0", though the later put of
                        // CustTaxNumber from the quote row replaces this key, because
                        // JSONObject.put overwrites an existing key.
                        String TaxNumber = cursorcust.getString(cursorcust.getColumnIndex("TaxNumber"));
                        if (!TaxNumber.isEmpty())
                            jsonObject.put("CustTaxNumber", TaxNumber);
                        else
                            jsonObject.put("CustTaxNumber", "0");

                        String shippingAdd = cursorcust.getString(cursorcust.getColumnIndex("ShippingAddress"));
                        String shippingCity = cursorcust.getString(cursorcust.getColumnIndex("ShippingCity"));
                        String shippingState = cursorcust.getString(cursorcust.getColumnIndex("ShippingState"));
                        String shippingPin = cursorcust.getString(cursorcust.getColumnIndex("ShippingZipCode"));
                        String shippingCountry = cursorcust.getString(cursorcust.getColumnIndex("ShippingCountry"));


                        jsonObject.put("ShippingAddress", cursorcust.getString(cursorcust.getColumnIndex("ShippingAddress")));
                        jsonObject.put("ShippingCity", cursorcust.getString(cursorcust.getColumnIndex("ShippingCity")));
                        jsonObject.put("ShippingState", cursorcust.getString(cursorcust.getColumnIndex("ShippingState")));
                        jsonObject.put("ShippingZipCode", cursorcust.getString(cursorcust.getColumnIndex("ShippingZipCode")));
                        jsonObject.put("ShippingCountry", cursorcust.getString(cursorcust.getColumnIndex("ShippingCountry")));

                        // ShippingAddressRequired is "1" when any one shipping part is non-empty
                        // and "0" only when all five are empty.
                        if (!shippingAdd.isEmpty() || !shippingCity.isEmpty() || !shippingState.isEmpty() || !shippingPin.isEmpty() || !shippingCountry.isEmpty())
                            jsonObject.put("ShippingAddressRequired", "1");
                        else
                            jsonObject.put("ShippingAddressRequired", "0");

                    }

                    jsonObject.put("Description", cursor.getString(cursor.getColumnIndex("Description")));
                    String staticsubtotal = String.valueOf(cursor.getString(cursor.getColumnIndex("SubTotal")));
                    String grandtotals = cursor.getString(cursor.getColumnIndex("GrandTotal"));

                    // Same exponent handling as in getinvId: totals containing "E" are formatted,
                    // stripped of thousands separators and given the stored decimal mark.
                    if (staticsubtotal.contains("E")) {
                        String answer = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("SubTotal")), format, thoushand, place);

                        if (thoushand.equals("")) {
                            cubtotal = answer.replaceAll("\\s+", "");
                        } else if (thoushand.equals(".")) {
                            cubtotal = answer.replace(".", "");
                        } else if (thoushand.equals(",")) {
                            cubtotal = answer.replaceAll(",", "");
                        }

                        jsonObject.put("SubTotal", cubtotal.replace(".", format));

                        String answer1 = FormatList.numberformat(grandtotals, format, thoushand, place);

                        if (thoushand.equals("")) {
                            separated = answer1.replaceAll("\\s+", "");
                        } else if (thoushand.equals(".")) {
                            separated = answer1.replace(".", "");
                        } else if (thoushand.equals(",")) {
                            separated = answer1.replaceAll(",", "");
                        }

                        jsonObject.put("GrandTotal", separated.replace(".", format));
                    } else {
                        jsonObject.put("SubTotal", cursor.getString(cursor.getColumnIndex("SubTotal")));
                        jsonObject.put("GrandTotal", cursor.getString(cursor.getColumnIndex("GrandTotal")));
                    }

                    jsonObject.put("Discount", cursor.getString(cursor.getColumnIndex("Discount")));


                    // An empty sales tax is sent as "0.00" and an empty shipping total as "0".
                    String tax = cursor.getString(cursor.getColumnIndex("SalesTax"));
                    if (tax.isEmpty())
                        jsonObject.put("SalesTax", "0.00");
                    else
                        jsonObject.put("SalesTax", tax);

                    String Stotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
                    if (!Stotal.isEmpty())
                        jsonObject.put("ShippingTotal", cursor.getString(cursor.getColumnIndex("ShippingTotal")));
                    else
                        jsonObject.put("ShippingTotal", "0");

                    jsonObject.put("CreatedBy", cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    jsonObject.put("CreateDate", cursor.getString(cursor.getColumnIndex("CreateDate")));
                    jsonObject.put("ModifiedBy", cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    jsonObject.put("ModifiedDate", cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                    jsonObject.put("IsActive", cursor.getString(cursor.getColumnIndex("IsActive")));

                    // The stored text "true" becomes "1"; any other value becomes "0". IsArchive
                    // below follows the same rule.
                    String IsYn = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                    if (IsYn.equals("true"))
                        jsonObject.put("IsDeleted", "1");
                    else
                        jsonObject.put("IsDeleted", "0");

                    String SO = cursor.getString(cursor.getColumnIndex("SalesOrderStatus"));

                    // Only the status "E" is sent as an empty string; every other status is sent
                    // as "N".
                    if (SO.equals("E"))
                        jsonObject.put("SalesOrderStatus", "");
                    else
                        jsonObject.put("SalesOrderStatus", "N");
                    jsonObject.put("MailedDate", cursor.getString(cursor.getColumnIndex("MailedDate")));
                    jsonObject.put("Frequency", cursor.getString(cursor.getColumnIndex("Frequency")));
                    jsonObject.put("SalesOrderDate", cursor.getString(cursor.getColumnIndex("SalesOrderDate")));
                    jsonObject.put("Deposit", "0");


                    jsonObject.put("Currency", cursor.getString(cursor.getColumnIndex("Currency")));

                    String isArc = cursor.getString(cursor.getColumnIndex("isArchive"));
                    if (isArc.equals("true"))
                        jsonObject.put("IsArchive", "1");
                    else
                        jsonObject.put("IsArchive", "0");

                    jsonObject.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                    jsonObject.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                    jsonObject.put("SQSyncId", cursor.getString(cursor.getColumnIndex("SQSyncId")));
                    jsonObject.put("DueDate", cursor.getString(cursor.getColumnIndex("DueDate")));
                    jsonObject.put("Gateway", cursor.getString(cursor.getColumnIndex("Gateway")));

                    // "false" becomes "0" and "true" becomes "1"; any other value leaves
                    // CustomNoCheck out of the object.
                    String csfalse = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
                    if (csfalse.equals("false"))
                        jsonObject.put("CustomNoCheck", "0");
                    else if (csfalse.equals("true"))
                        jsonObject.put("CustomNoCheck", "1");

                    String discvalue = cursor.getString(cursor.getColumnIndex("DiscountValue"));
                    if (discvalue.isEmpty())
                        jsonObject.put("DiscountValue", "0");
                    else
                        jsonObject.put("DiscountValue", discvalue);

                    // The type is sent as "-" whenever DiscountValue is empty, whatever
                    // DiscountType holds.
                    String discty = cursor.getString(cursor.getColumnIndex("DiscountType"));
                    if (discvalue.isEmpty())
                        jsonObject.put("DiscountType", "-");
                    else
                        jsonObject.put("DiscountType", discty);

                    jsonObject.put("CustomInvoiceNo", cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));
                    jsonObject.put("CustTaxNumber", cursor.getString(cursor.getColumnIndex("CustTaxNumber")));

                    // An empty company id is sent as "0".
                    String companyID = cursor.getString(cursor.getColumnIndex("CompanyID"));
                    if (companyID.isEmpty())
                        jsonObject.put("CompanyID", "0");
                    else
                        jsonObject.put("CompanyID", companyID);


                    // Products are nested only for quotes with a non-empty id.
                    if (!getQuoteID.isEmpty()) {

                        JSONArray jsonArray1 = new JSONArray();
                        Cursor cursor1 = dataBaseHandler.getQuoteProductswithOptional(getQuoteID);
                        if (cursor1.getCount() != 0) {
                            for (int j = 0; j < cursor1.getCount(); j++) {

                                JSONObject jsonObject1 = new JSONObject();
                                try {

                                    String QuoteProductID = cursor1.getString(cursor1.getColumnIndex("QuoteProductID"));
                                    jsonObject1.put("QuoteProductID", cursor1.getString(cursor1.getColumnIndex("QuoteProductID")));

                                    String getQuoteid = cursor1.getString(cursor1.getColumnIndex("QuoteID"));

                                    // Each product looks its quote up again to attach the quote's
                                    // SQSyncId.
                                    Cursor cursor3 = dataBaseHandler.getSalesQuotesValue(getQuoteid);
                                    if (cursor3.getCount() != 0) {
                                        jsonObject1.put("QuoteID", cursor3.getString(cursor3.getColumnIndex("QuoteID")));
                                        jsonObject1.put("SQSyncId", cursor3.getString(cursor3.getColumnIndex("SQSyncId")));
                                    }

                                    String ProductID = cursor1.getString(cursor1.getColumnIndex("ProductID"));
                                    // Product fields come from the product table, with ProdId sent
                                    // as ProductID; a product missing from that table is sent
                                    // without these keys.
                                    Cursor cursorproduct = dataBaseHandler.getProductValue(ProductID);
                                    if (cursorproduct.getCount() != 0) {
                                        jsonObject1.put("ProductID", cursorproduct.getString(cursorproduct.getColumnIndex("ProdId")));
                                        jsonObject1.put("ProdSyncId", cursorproduct.getString(cursorproduct.getColumnIndex("ProdSyncId")));
                                        jsonObject1.put("Stock", cursorproduct.getString(cursorproduct.getColumnIndex("Stock")));
                                        jsonObject1.put("Inventory", cursorproduct.getString(cursorproduct.getColumnIndex("Inventory")));
                                        jsonObject1.put("ProductCode", cursorproduct.getString(cursorproduct.getColumnIndex("ProductCode")));

                                        String expirydate = cursorproduct.getString(cursorproduct.getColumnIndex("ExpenseDate"));
                                        if (expirydate != null)
                                            jsonObject1.put("ExpenseDate", cursorproduct.getString(cursorproduct.getColumnIndex("ExpenseDate")));
                                        else
                                            jsonObject1.put("ExpenseDate", "");

                                        String cusID = cursorproduct.getString(cursorproduct.getColumnIndex("CustomerID"));
                                        if (cusID != null)
                                            jsonObject1.put("CustomerID", cursorproduct.getString(cursorproduct.getColumnIndex("CustomerID")));
                                        else
                                            jsonObject1.put("CustomerID", "");

                                        jsonObject1.put("Type", cursorproduct.getString(cursorproduct.getColumnIndex("Type")));
                                    }

                                    jsonObject1.put("ProductPrice", cursor1.getString(cursor1.getColumnIndex("ProductPrice")));
                                    jsonObject1.put("CostPrice", cursor1.getString(cursor1.getColumnIndex("CostPrice")));
                                    jsonObject1.put("Qty", cursor1.getString(cursor1.getColumnIndex("Qty")));
                                    jsonObject1.put("Discount", "0");
                                    jsonObject1.put("ProductName", cursor1.getString(cursor1.getColumnIndex("ProductName")));
                                    jsonObject1.put("PDescription", cursor1.getString(cursor1.getColumnIndex("PDescription")));

                                    String IsY = cursor1.getString(cursor1.getColumnIndex("IsDeleted"));

                                    if (IsY.equals("true"))
                                        jsonObject1.put("IsDeleted", "1");
                                    else
                                        jsonObject1.put("IsDeleted", "0");

                                    // TotalAmount is price times quantity plus one unit's tax:
                                    // price 50, quantity 2 and tax 10 give 100 + 5 = 105.0. An
                                    // empty tax adds nothing; a value that fails to parse leaves
                                    // TotalAmount out of the object.
                                    float tfloat = 0;
                                    try {
                                        if (!cursor1.getString(cursor1.getColumnIndex("Tax")).equals("")) {
                                            float discamt = Float.valueOf(cursor1.getString(cursor1.getColumnIndex("ProductPrice")));
                                            float distax = Float.valueOf(cursor1.getString(cursor1.getColumnIndex("Tax")));
                                            tfloat = (discamt * distax) / 100;
                                        }


                                        float discamt = Float.valueOf(cursor1.getString(cursor1.getColumnIndex("ProductPrice")));
                                        float qty = Float.valueOf(cursor1.getString(cursor1.getColumnIndex("Qty")));
                                        String gettotal = String.valueOf((discamt * qty) + tfloat);

                                        jsonObject1.put("TotalAmount", gettotal);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    jsonObject1.put("SyncStatus", cursor1.getString(cursor1.getColumnIndex("SyncStatus")));
                                    jsonObject1.put("SyncType", cursor1.getString(cursor1.getColumnIndex("SyncType")));
                                    jsonObject1.put("QPSyncId", cursor1.getString(cursor1.getColumnIndex("QPSyncId")));


                                    // Taxes of each quote product are nested as
                                    // QuoteProductsTaxXML.
                                    if (!QuoteProductID.isEmpty()) {
                                        JSONArray jsonArray2 = new JSONArray();
                                        Cursor cursor2 = dataBaseHandler.getQuoteProductTaxByQP(QuoteProductID);

                                        if (cursor2.getCount() != 0) {
                                            for (int k = 0; k < cursor2.getCount(); k++) {

                                                JSONObject jsonObject2 = new JSONObject();
                                                try {
                                                    String QPTaxId = cursor2.getString(cursor2.getColumnIndex("QPTaxId"));
                                                    jsonObject2.put("QPTaxId", cursor2.getString(cursor2.getColumnIndex("QPTaxId")));

                                                    String QpTaxQuoteid = cursor2.getString(cursor2.getColumnIndex("QuoteId"));
                                                    jsonObject2.put("QuoteId", cursor2.getString(cursor2.getColumnIndex("QuoteId")));

                                                    jsonObject2.put("QuoteProductID", cursor2.getString(cursor2.getColumnIndex("QuoteProductID")));

                                                    String QpTaxTaxMaterId = cursor2.getString(cursor2.getColumnIndex("TaxRateID"));
                                                    // The local TaxRateID is replaced by the matching
                                                    // TaxRateSyncId; if no tax rate matches, the key is
                                                    // left out.
                                                    Cursor cursortaxMaterid = dataBaseHandler.getTaxRatefmMaterID(QpTaxTaxMaterId);
                                                    if (cursortaxMaterid.getCount() != 0) {
                                                        jsonObject2.put("TaxRateID", cursortaxMaterid.getString(cursortaxMaterid.getColumnIndex("TaxRateSyncId")));
                                                    }

                                                    jsonObject2.put("ProductID", cursor2.getString(cursor2.getColumnIndex("ProductID")));
                                                    jsonObject2.put("ProductPrice", cursor2.getString(cursor2.getColumnIndex("ProductPrice")));
                                                    jsonObject2.put("TaxRate", cursor2.getString(cursor2.getColumnIndex("TaxRate")));
                                                    jsonObject2.put("TaxName", cursor2.getString(cursor2.getColumnIndex("TaxName")));
                                                    jsonObject2.put("IsTaxInclusive", cursor2.getString(cursor2.getColumnIndex("IsTaxInclusive")));
                                                    jsonObject2.put("TaxPrice", cursor2.getString(cursor2.getColumnIndex("TaxPrice")));
                                                    jsonObject2.put("StoreId", cursor2.getString(cursor2.getColumnIndex("StoreId")));
                                                    jsonObject2.put("CreateDate", cursor2.getString(cursor2.getColumnIndex("CreateDate")));
                                                    jsonObject2.put("ModifyDate", cursor2.getString(cursor2.getColumnIndex("ModifyDate")));
                                                    jsonObject2.put("QPTaxSyncId", cursor2.getString(cursor2.getColumnIndex("QPTaxSyncId")));


                                                    jsonArray2.put(jsonObject2);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                cursor2.moveToNext();
                                            }
                                        }


                                        // Overwritten for every product, so it ends up holding the
                                        // tax array of the last product processed.
                                        dataQuoteProductsTax = jsonArray2.toString();
                                        System.out.println("quoteProducts");
                                        jsonObject1.put("QuoteProductsTaxXML", jsonArray2);
                                    }

                                    jsonArray1.put(jsonObject1);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                cursor1.moveToNext();
                            }
                        }

                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            System.out.println(jsonArray1);
                            jsonObject1.put("QuoteProducts", jsonArray1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        jsonArray1.toString();
                        jsonObject.put("QuoteProductXML", jsonArray1);

                        System.out.println("quoteProducts");

                    }

                    // CustomFieldsXML is always present, as an empty array when the quote id is
                    // empty.
                    JSONArray jsonArrayCustom = new JSONArray();
                    if (!getQuoteID.isEmpty()) {
                        jsonArrayCustom = customjson(getQuoteID);
                    }
                    jsonObject.put("CustomFieldsXML", jsonArrayCustom);

                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                cursor.moveToNext();
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject.put("SalesQuotes", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataSyncSalesQuotes = jsonObject.toString();
        System.out.println(dataSyncSalesQuotes);
    }

    public String read() {
        String allData = "";

        Log.d("INSIDE READ FUNC", "temp have " + allData);
        return allData;
    }


    /**
     * Returns one JSON object per custom-field row of the given quote id, or an empty array when
     * there are none; a row that fails to serialise is skipped.
     */
    public JSONArray customjson(String id) {

        finalcustom = "";

        JSONArray jsonArrayVouchcher = new JSONArray();
        Cursor cursor = dataBaseHandler.getCustomFieldsNew(id);
        if (cursor.getCount() != 0) {

            for (int i = 0; i < cursor.getCount(); i++) {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ICId", cursor.getString(cursor.getColumnIndex("ICId")));
                    jsonObject.put("Quoteid", cursor.getString(cursor.getColumnIndex("Quoteid")));
                    jsonObject.put("StoreID", cursor.getString(cursor.getColumnIndex("StoreID")));
                    jsonObject.put("CustomFieldName", cursor.getString(cursor.getColumnIndex("CustomFieldName")));
                    jsonObject.put("CustomField1Value", cursor.getString(cursor.getColumnIndex("CustomField1Value")));
                    jsonObject.put("CreatedBy", cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    jsonObject.put("CreateDate", cursor.getString(cursor.getColumnIndex("CreateDate")));
                    jsonObject.put("ICFsyncId", cursor.getString(cursor.getColumnIndex("ICFsyncId")));

                    jsonArrayVouchcher.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                cursor.moveToNext();
            }
        }
        return jsonArrayVouchcher;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_invoice, menu);
        super.onCreateOptionsMenu(menu, inflater);

        SearchManager searchManager = (SearchManager) getActivity()
                .getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search_estimate);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(final String s) {
                if (s != null) {

                    // Clearing the query leaves search mode and reloads the full list through
                    // onResume, with status set back to "Resume" so it reloads.
                    if (s.isEmpty()) {
                        searchintent = "";
                        status = "Resume";
                        onResume();
                    } else {
                        // Every keystroke stores the text as searchword, switches to search mode,
                        // sets status to "Resume" and reloads from the first page.
                        try {
                            searchword = s.toString();
                            System.out.print("searchword :" + searchword);
                            searchintent = "search";
                            status = "Resume";
                            onResume();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView carry out its default submit action instead
                // of handling it here.
                return false;
            }
        });
        // On a click, "Q" and "q" are stripped from the current search text, so "Q105" becomes
        // "105", and search mode reloads; status is not set here, so onResume reloads only if it
        // already holds "Resume".
        searchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {
                    boolean contains = searchword.contains("Q");
                    boolean contains1 = searchword.contains("q");

                    if (contains) {
                        searchword = searchword.replace("Q", "");
                    }
                    if (contains1) {
                        searchword = searchword.replace("q", "");
                    }

                    System.out.print("searchword :" + searchword);
                    searchintent = "search";
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Uploads dataSyncSalesQuotes through salesupload for this store and user. On a "200" status,
     * each returned customer, product, quote, quote product, custom field and tax gets its server
     * sync id written back with status "I"; any other or missing status shows an error toast.
     */
    private void callcustSuccess() {


        final ErrorCallback.MyCallback<InvoiceSyncModel> myCallback = new ErrorCallback.MyCallback<InvoiceSyncModel>(getActivity(), Boolean.TRUE) {

            @Override
            public void success(final Response<InvoiceSyncModel> result) {

                // The write-backs and toasts run on the UI thread of the host activity; any
                // exception inside is swallowed, so a partly applied response stops silently.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        String jStatus = null;
                        try {

                            jStatus = result.body().getStatus();
                            if (jStatus != null) {
                                if (jStatus.equals("200")) {

                                    List<InvoiceSyncModel.CustomersListArray> responseBeanListCustomers = result.body().getCustomers();
                                    if (responseBeanListCustomers != null) {
                                        for (int i = 0; i < result.body().getCustomers().size(); i++) {

                                            String CustId = result.body().getCustomers().get(i).getCustid();
                                            String CustSyncID = result.body().getCustomers().get(i).getCustsyncid();

                                            dataBaseHandler.UpdateCustSyncStatus(storeID, CustSyncID, "I", CustId);

                                        }
                                    }


                                    if (result.body().getProducts() != null) {

                                        for (int i = 0; i < result.body().getProducts().size(); i++) {
                                            String ProdId = result.body().getProducts().get(i).getProductid();
                                            String ProdSyncID = result.body().getProducts().get(i).getProdSyncID();

                                            dataBaseHandler.UpdateProdSyncStatus(storeID, ProdSyncID, "I", ProdId);
                                        }
                                    }

                                    if (result.body().getSalesQuotes() != null) {

                                        for (int i = 0; i < result.body().getSalesQuotes().size(); i++) {
                                            String QuoteId = result.body().getSalesQuotes().get(i).getQuoteId();
                                            String SalesQuoteSyncID = result.body().getSalesQuotes().get(i).getSqSyncId();
                                            String CustomInvoiceNo = result.body().getSalesQuotes().get(i).getCustomInvoiceNo();
                                            // Quotes also take the CustomInvoiceNo returned by the
                                            // server.
                                            dataBaseHandler.UpdateSQSyncStatuswithNumber(storeID, SalesQuoteSyncID, "I", QuoteId, CustomInvoiceNo);
                                        }
                                    }

                                    if (result.body().getQuoteProducts() != null) {
                                        for (int i = 0; i < result.body().getQuoteProducts().size(); i++) {
                                            String QuoteProductId = result.body().getQuoteProducts().get(i).getQuoteProductid();
                                            String QuoteProSyncID = result.body().getQuoteProducts().get(i).getQpSyncID();
                                            dataBaseHandler.UpdateQuoteProductsSyncStatus(QuoteProSyncID, "I", QuoteProductId);
                                        }
                                    }

                                    if (result.body().getCustomFields() != null) {
                                        for (int i = 0; i < result.body().getCustomFields().size(); i++) {
                                            String CFId = result.body().getCustomFields().get(i).getICId();
                                            String CFSyncID = result.body().getCustomFields().get(i).getICFsyncId();

                                            dataBaseHandler.UpdateQuoteCustomField(CFSyncID, "I", CFId);
                                        }
                                    }

                                    if (result.body().getTaxes() != null) {
                                        for (int i = 0; i < result.body().getTaxes().size(); i++) {
                                            String CFId = result.body().getTaxes().get(i).getQPTaxId();
                                            String CFSyncID = result.body().getTaxes().get(i).getQPTaxSyncId();

                                            dataBaseHandler.UpdateQuoteProTax(CFSyncID, "I", CFId);
                                        }
                                    }


                                } else {
                                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void error(String errormsg) {
            }
        };


        final ApiRequest loginMvcRequest = ApiFactory.createService(getActivity(), ApiRequest.class);
        loginMvcRequest.salesupload(storeID, userID, dataSyncSalesQuotes).enqueue(myCallback);


    }


    /**
     * Shows a cancelable upgrade dialog: the positive button opens App_Plan and the neutral button
     * only dismisses it.
     */
    public void StorerLimitOffline() {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                dialog.dismiss();
                                Intent myintent = new Intent(getActivity(), App_Plan.class);
                                startActivity(myintent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Upgrade Account");
            builder.setCancelable(true);
            builder.setMessage("Your monthly limit to use Estimate/Invoice has been exceed, please upgrade your account!").setPositiveButton("Upgrade", dialogClickListener).setNeutralButton("Close", dialogClickListener).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the first and last day of the current month as "yyyy-MM-dd" text and reads the
     * month's invoice count into totInv.
     */
    public void getCurdata() {
        int year, month, day;
        Calendar calendars = Calendar.getInstance();
        year = calendars.get(Calendar.YEAR);
        month = calendars.get(Calendar.MONTH);
        // first day of the current month
        day = 1;

        Calendar startCal = new GregorianCalendar();
        startCal.set(Calendar.MONTH, month);
        startCal.set(Calendar.DAY_OF_MONTH, day);

        Date start = startCal.getTime();

        // last day of the current month
        startCal.add(Calendar.MONTH, 1);
        // Adding one month to the first day and stepping back one day gives the last day of the
        // month whatever its length, 30 for a 30-day month.
        startCal.add(Calendar.DATE, -1);
        Date end = startCal.getTime();


        SimpleDateFormat sdfStart = new SimpleDateFormat("yyyy-MM-dd");

        monthStartDate = sdfStart.format(start);

        monthEndDate = sdfStart.format(end);

        Cursor cursor = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        if (cursor.getCount() != 0) {
            for (int ii = 0; ii < cursor.getCount(); ii++) {
                // The cursor is not moved inside the loop, so each pass reads the same row and
                // totInv ends up as the Totinv value of the row the cursor is on.
                totInv = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Totinv")));
            }
        }
    }


    /**
     * Shows the Total column of the count query in the host's total label; with no row the label
     * keeps its text, and exceptions are ignored.
     */
    public void ShowTotalInvoice(String SyncType, String InvoiceStatusPD, String InvoiceStatusPA, String InvoiceStatusO) {
        try {

            Cursor cursorinvcount = dataBaseHandler.getInvoiceCount(SyncType, InvoiceStatusPD, InvoiceStatusPA, InvoiceStatusO);

            if (cursorinvcount.getCount() != 0) {
                String Total = cursorinvcount.getString(cursorinvcount.getColumnIndex("Total"));
                totcount = Total;
                showtotalInv.setText(totcount);
            }
        } catch (Exception e) {

        }
    }

}
