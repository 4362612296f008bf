/*
 * Lists invoice rows read from the local database in a RecyclerView, advancing a query offset by
 * 50 each time the user scrolls to the end, and filters them by a search word typed in the options
 * menu. onResume, the refresh gesture, the search listener and onActivityResult all reset the list
 * and funnel into invoicelist, which reads from the offset in loadItems, appends to listModel and
 * rebuilds the adapter. Tapping a row calls getinvId, which gathers the quote header, customer,
 * payment totals and per-product lists into fields and hands them to Invoice_Detail. The status
 * string that screen returns decides whether one row is removed, the list is reloaded after a
 * delay, or nothing changes. salesQuotesData separately serialises offline quotes into
 * dataSyncSalesQuotes, which callcustSuccess uploads before writing the returned ids back into the
 * database.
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
import android.net.ConnectivityManager;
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
import com.teltelin.adapter.InvoiceUnpaidAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotespanish.App_Plan;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.Invoice_Detail;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.InvoiceSyncModel;
import com.teltelin.model.Invoicenewmodel;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * Almost all state lives in fields shared between methods: getinvId fills dozens of them and the
 * intent it builds reads them afterwards, so a field not assigned on one tap still holds the value
 * from the tap before.
 */
public class InvoiceUnpaidFragment extends Fragment
{
    static final int DATE_DIALOG_ID = 0;
    /**
     * Gate for onResume, which reloads the list only while this equals "Resume". onActivityResult
     * overwrites it with the detail screen's returned status, and the search listener sets it back
     * to "Resume".
     */
    String status = "Resume";

    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 5;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    CheckInternetConnection checkInternetConnection;
    String invoiceLocationxml="";
    Runnable runnable;
    Handler handler;
    private RecyclerView recyclerView;
    /**
     * Static, so it refers to the layout most recently inflated by any instance; onCreateView
     * replaces it on each inflation.
     */
    public static View view;
    private RecyclerView.LayoutManager layoutManager;
    private FrameLayout fragmentContainer;
    /**
     * Request code given to startActivityForResult in getinvId; onActivityResult acts only on
     * results that carry it together with RESULT_OK.
     */
    public final static int REQUEST_CODE = 13;
    String colName;
    String getdebited;
    Button refundbtn;
    Button convert;
    Button paid;
    LinearLayout linearLayout;
    ArrayList<Integer> mSelectedItems;
    String checklocStatus;
    ProgressDialog getProDialog;
    Locale myLocale;
    LinearLayoutManager linearLayoutManager;
    ImageButton search;

    EditText searchedit;
    /**
     * Row offset passed to every list query. The scroll listener adds 50 per page, and every full
     * reload sets it back to 0 before calling invoicelist.
     */
    int loadItems = 0;
    /**
     * First visible position recorded when a page load starts; invoicelist scrolls the rebuilt
     * list to one past it so the view stays near where the user was.
     */
    int listCount = 0;
    /**
     * Colour text in "#RRGGBB" form; parsedColor reads it when each instance is constructed, so a
     * later change affects only instances created after it.
     */
    public static String mColor = "#006699";

    /**
     * Drops the leading '#' and parses the remaining hex digits in base 16 into an int holding the
     * red, green and blue bits.
     */
    int parsedColor = Integer.parseInt(mColor.replaceFirst("#", ""), 16);
    /**
     * Splits parsedColor into its three channels and recombines them with Color.rgb, which sets
     * full alpha, giving the opaque form of mColor.
     */
    int colorArr = Color.rgb(Color.red(parsedColor), Color.green(parsedColor), Color.blue(parsedColor));

    private View pressedView = null;

    InvoiceUnpaidAdapter adapterpro;
    TextView settitle,moreoptiongo;
    SwipeRefreshLayout swipeRefreshLayout;

    ImageButton addinvoice,img_filter;
    private DataBaseHelper dbHelper;
    DataBaseHandler dataBaseHandler;
    public SQLiteDatabase db;
    String result;
    String CreditAmount = "";
    LinearLayout livcard;
    List<String> ProductDesc = new ArrayList<String>();
    String disAmount = "";
    String disType = "";

    int totInv;
    TextView totaldues;
    TextView unpaidamt;
    /**
     * Points at the host activity's total counter rather than a view inside this fragment;
     * invoicelist and ShowTotalInvoice write into it.
     */
    TextView showtotalInv;
    /**
     * getcompid is loaded in loadPreferences and forced to "0" when absent or empty, since
     * invoicelist passes it straight into the list queries.
     */
    String symbol, format, thoushand, place, storeID, logintype, userID, getcompid, salTable = "salesquotes";
    String quoteid, CCustSyncId, defDate, addreq, getorder = "", getinvNext, fromSortAnount = "", totalrecvalue, passData = "", dataSyncCustomer = "";
    File pdfcreate = null;

    String getDebitAmount = "", custTax = "", finalcredit = "";

    String strval = "yes";

    String filter = "";

    TextView enddate, strdate, tv_hide, tx_upiad;
    /**
     * searchintent equals "search" while the menu search box holds text; invoicelist then runs the
     * search queries with searchword instead of the plain list queries.
     */
    String endDate, searchword, searchintent = "";

    Calendar startCalendar = Calendar.getInstance();
    int startYear = startCalendar.get(Calendar.YEAR);
    int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar cal10;
    Calendar myCalendar3 = Calendar.getInstance();
    Date date2, date3, date4, date5;

    String check = "No";
    Boolean b = true;

    String ccategory, cdiscount, ctaxtotal;
    int prono;
    String salesOrderDate;
    String taxname, inclusive, taxname2, inclusive2, taxname3, inclusive3, taxtype, tax2, tax3;
    String cuistomergstin;
    String dateformat, currentDateandTime10;
    SimpleDateFormat sdf10;
    String cgranttotal, cdiscription, cnotes, cquoteterms, cterms, cproductcode, cproductname, cproductamount;
    String cubtotal;
    String separated;
    String description;
    String total;
    HttpClient httpClient;
    String gateway;


    String coountselected, newstock;
    private static final String usernamemail = "info@mail.example";
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    private static final String ccto = "";
    private static final String appD = "";
    String eSubject, eMesage, fileName, fileExt, spin;
    float newdebit;

    String discountmain, mobno, cadd2, cadd, inventory;
    public String[] Imagestring = new String[5];
    public String[] Products1 = new String[200];

    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();

    String finalcustom, finalimg, finalservice, dataCustomFields = "", count = "20";
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";

    /**
     * Backing list for the adapter. Reload paths replace it with a new empty list before calling
     * invoicelist, which only appends, so paging grows one list while refreshes start a fresh one.
     */
    ArrayList<Invoicenewmodel> listModel;
    boolean expandView;

    String checkAccount = "", customerLati = "", customerlongi = "";

    String[] imgstr = new String[8];

    boolean statusDownload;

    String emailid, emailto;
    boolean longList = false;

    String orno = "";
    String MeasureMent = "";
    String quoTaxName = "";
    String quoTaxValue = "";

    String mailDate;
    String prohsncode = "";
    String getproIntra = "", getproInter = "", getProIsgst = "", processrate = "";
    LinearLayout scrollprogress;
    String getsignsuote = "";
    String cheksign = "";

    String commissionxml;
    String paymentxml;
    String active = "";
    String paramvar;
    String getcustomerSign;

    String userid;
    String proTaxName;
    /**
     * Parallel per-product lists rebuilt on each tap in getinvId; entry i of each describes the
     * same quote product row. Productidnew and Productqtynew are the exception, filled from a
     * separate query, so their length can differ.
     */
    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> ProducttaxName = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    String order = "UP";
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> ProductIsgst = new ArrayList<String>();
    List<String> ProdGstTax = new ArrayList<String>();
    List<String> IsProIncl = new ArrayList<String>();
    List<String> Productcessrate = new ArrayList<String>();
    List<String> Productcessamt = new ArrayList<String>();
    List<String> Productdiscount = new ArrayList<String>();
    List<String> producttype = new ArrayList<String>();
    List<String> isprotaxable = new ArrayList<String>();
    App_Url appurl = App_Url.getInstance();
    String getlat = "", getlong = "";
    MarshMallowPermission marshMallowPermission;
    boolean updateResult;
    ProgressDialog proDialog;

    Context context = getActivity();
    MyApp app = MyApp.getInstance();
    ImageButton rec;

    ImageView viewditem;
    String taxName = "", taxAmntPer = "", phoneNo = "", curNm = "", gstNumber = "", companyname, street = "", city = "", state = "", country = "";
    /**
     * dataSyncSalesQuotes holds the text built by salesQuotesData and is the payload
     * callcustSuccess uploads; dataQuoteProductsTax ends up holding the tax array of the last
     * product serialised.
     */
    String dataSyncQuoteProducts = "", dataQuoteProductsTax = "", dataSyncSalesQuotes = "";


    String filePathName;
    String getcurrency;
    String invoiceid;

    String balance;

    String getcuscheck, getcusvalue;

    String cname;
    /**
     * Float sums built in getinvId: toatlAmount over the quote's payment rows and totalcredit over
     * its credit rows, both subtracted from the grand total to give paybalance.
     */
    float toatlAmount = 0, toatlAmountOnResume = 0, amountTotal = 0, totalcredit = 0;
    /**
     * String forms of the payment figures sent to Invoice_Detail; getinvId rewrites them whenever
     * the tapped quote is found.
     */
    String paybalance = "0.00", payrecived = "0.00", paycreditamt = "0.00", paybalanceOnResume = "0.00", payrecivedOnResume = "0.00";

    String expense = "", expid = "", CMobile, archive = "false";
    String expId = "";
    String actstatus = "";
    /**
     * Set from the Customerid argument in onCreateView.
     */
    String getCustomerID = "";

    String QQuoteID;
    String VendorID;

    String stage;
    String taxservice;
    String prodSyncId;
    String sqSyncId;
    String salesOrderStatus = "I";
    String custId = "", finalproduct = "";

    String actualProductPrice;
    String modifiedDate;
    String str1,mailedDate,orderNo;

    /**
     * True from the moment the scroll listener starts a page load until invoicelist finishes it,
     * so further scroll events at the bottom cannot start a second load; invoicelist also uses it
     * to tell a page load from a full reload.
     */
    boolean flag_loading;

    String createBy;
    String createdDate;
    String salespersonname;
    String subject;
    String term;
    String discription;
    String cPhoneNo = "", pdescription;
    String cEmail, cEmail1 = "", companyName = "", createDate;
    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "", shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";

    ProgressDialog myDialog;

    String ponumber;

    String currencyValue;

    String Terimappingxml = "", salesTerixml = "";

    String camount, cdate, cexpirydate, cmail, compmailid, cpayrcv, cphone, cqty, cquotestage, createdBY, cshiptotal, csub, csubtotal, ctaxper, ctotal, ctotalepnse, currency;
    String cusfield1, cusfield1value, cusfield2, cusfield2value, cusfield3, cusfield3value, cusfield4, cusfield4value;
    String cusid, custname, customerid, czipcode;
    String dueDate, eid;
    String grandtotal;
    Image image;
    String imagepath;
    String lang;
    LinearLayout linearfailed;
    FloatingActionButton myFab;
    Button partial, payment, sign, unpaid;
    String prodimage, quoteno, setStatus, shiptotal, stock, strDate, stsubtotal, toSortAmount, totcount, uploadString, usercode, username;
    String emailId = "", storeNm = "", Url = "", zipCode = "", saleTaxAmnt = "";
    List<String> ExpennseArrayID = new ArrayList<>();
    final int N = 30;
    /**
     * expiredDate comes from preferences and is checked through checkInternetConnection.valdate
     * before a row may open; monthStartDate and monthEndDate are filled by getCurdata.
     */
    String monthStartDate = "", monthEndDate = "", chkisActive = "", expiredDate = "";
    String firstFileName = "", secondFileName = "", thirdFileName = "", firstFileString = "", secondFileString = "", thirdFileString = "";
    /**
     * Image names for the tapped quote, one slot per image row in cursor order; getinvId replaces
     * the array before filling it and passes it to MyApp.
     */
    public String[] imagestr = new String[5];

    public InvoiceUnpaidFragment() {
    }

    /**
     * Puts the item count and customer id into the argument bundle, which the framework keeps
     * across fragment re-creation; onCreateView reads the Customerid entry back.
     */
    public static InvoiceUnpaidFragment createInstance(int items, String strval) {
        InvoiceUnpaidFragment invoiceUnpaidFragment = new InvoiceUnpaidFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemsCount", items);
        bundle.putString("Customerid", strval);
        invoiceUnpaidFragment.setArguments(bundle);
        return invoiceUnpaidFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without a parent container no view is built and none of the setup below runs.
        if (container == null) {
            return null;
        }

        view = inflater.inflate(R.layout.invoice_unpaid_fragment, container, false);


        scrollprogress = (LinearLayout) view.findViewById(R.id.scrollprogress);


        recyclerView = (RecyclerView) view.findViewById(R.id.property_active_recycler_view);
        // Needed for onCreateOptionsMenu to be called, which is where the search box is wired up.
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            getCustomerID = bundle.getString("Customerid");
        }
        // The row click handler depends on this helper for both valdate and StorerLimit.
        checkInternetConnection = new CheckInternetConnection(getActivity());

        LanguagePref languagePref = new LanguagePref(getActivity());
        languagePref.setlang();
        listModel = new ArrayList<>();
        dataBaseHandler = new DataBaseHandler(getActivity());
        // Keeps the instance open() returns; getCurdata just below and every later list, detail
        // and sync query go through it, so it must be open before any of them.
        dataBaseHandler = dataBaseHandler.open();
        // Must run before the first invoicelist call, because the queries need getcompid and row
        // formatting needs format, thoushand and place.
        loadPreferences();
        // Stores the current month's invoice count in totInv.
        getCurdata();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        tv_hide = (TextView) view.findViewById(R.id.tv_hide);
        recyclerView.setLayoutManager(linearLayoutManager);
        // First adapter over the still-empty listModel; invoicelist later swaps in a new layout
        // manager and adapter after every load.
        adapterpro = new InvoiceUnpaidAdapter(getActivity(), listModel);
        recyclerView.setAdapter(adapterpro);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // A pull to refresh drops the loaded rows and restarts from offset 0,
                        // regardless of status.
                        listModel = new ArrayList<>();
                        loadItems = 0;
                        listCount = 0;
                        invoicelist();
                    }
                }
        );


        // The cast requires the host activity to be an InvoiceStateActivity; its showtotal view
        // becomes the counter for matched rows.
        showtotalInv = ((InvoiceStateActivity) getActivity()).showtotal;

        adapterpro.setOnItemClickListener(new InvoiceUnpaidAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // The row opens only when valdate returns false for the stored expiredDate;
                // otherwise StorerLimit on the same helper runs instead.
                if (!checkInternetConnection.valdate(expiredDate)) {

                    // Reads the QuoteID from the adapter's categoryList, the list the tapped row
                    // was drawn from.
                    String quoteid_state = adapterpro.categoryList.get(position).getQuoteID();

                    // The position travels to the detail screen and back, so onActivityResult can
                    // remove that exact row on delete.
                    getinvId(quoteid_state, position);

                } else {
                    checkInternetConnection.StorerLimit();
                }

            }

            @Override
            public void onItemLongClick(int position, View v) {
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // Fires when the last adapter item is on screen, e.g. first visible 45 plus 5
                // children equals a total of 50. An empty list or a load already in progress is
                // skipped.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0 && !flag_loading) {
                    flag_loading = true;
                    listCount=firstVisibleItem;
                    // Next page offset: the second page asks for rows from 50, the third from 100,
                    // and so on.
                    loadItems = loadItems + 50;


                    // The footer spinner is hidden again by invoicelist once the page has been
                    // read.
                    scrollprogress.setVisibility(View.VISIBLE);

                    Log.i("Yaeye!", "end called");
                    invoicelist();

                }

            }
        });

        return view;


    }

    @Override
    public void onResume() {


        super.onResume();


        // Reloads from the top only while status is "Resume". After a detail screen returns
        // "delete", "payment" or "copy", status holds that value, so this skips the reload and
        // leaves the row removal or the delayed reload from onActivityResult in effect.
        if (status.equals("Resume")) {

            listModel = new ArrayList<>();
            loadItems = 0;
            listCount = 0;
            invoicelist();

        }

    }

    public void reload() {
        // A new Handler bound to the calling thread's Looper; the reset and invoicelist run on
        // that thread after the delay.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {

                listModel = new ArrayList<>();
                loadItems = 0;
                listCount = 0;
                invoicelist();


                // handler and runnable are fields, so this removes whatever was most recently
                // posted: if reload is called twice before the first run fires, the first run
                // cancels the second posting and the list loads once.
                handler.removeCallbacks(runnable);
            }
        };

        // Delay of 2000 ms; reloadnewsave does the same with 4000 ms.
        handler.postDelayed(runnable, 2000);


    }


    public void reloadnewsave() {
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {


                listModel = new ArrayList<>();
                loadItems = 0;
                listCount = 0;
                invoicelist();


                handler.removeCallbacks(runnable);
            }
        };

        // Same reset-and-reload sequence as reload, with a 4000 ms delay.
        handler.postDelayed(runnable, 4000);


    }

    /**
     * Every value can be null when its key was never saved; only the company id is given a
     * default.
     */
    private void loadPreferences() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        storeID = sharedPreferences.getString("storeid", null);
        userID = sharedPreferences.getString("userid", null);
        symbol = sharedPreferences.getString("currency", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        logintype = sharedPreferences.getString("logintype", null);
        usercode = sharedPreferences.getString("usercode", null);
        getcompid = sharedPreferences.getString("companyid", null);
        chkisActive = sharedPreferences.getString("isActive", null);


        expiredDate = sharedPreferences.getString("expiredDate", null);

        // Null and empty both become "0"; the null test comes first because isEmpty on null would
        // throw.
        if(getcompid==null)
        {
            getcompid="0";
        }
        if(getcompid.isEmpty())
        {
            getcompid="0";
        }

    }


    /**
     * Reads one page of rows at offset loadItems, appends them to listModel and rebuilds the
     * adapter. Callers choose between appending and restarting by resetting listModel and
     * loadItems beforehand.
     */
    public void invoicelist()
    {
        try
        {

            String currency="";

            String customnocheck="";
            String customerinvoiceno="";
            String maileddate="";
            String mailstatus;
            String IE;
            String days;
            String InvoiceNewStatus;
            String PaymentStatus;
            String CusName;
            String CusEmail;
            String QuoteID;
            String createdby;

            // The refresh spinner is turned on here and turned off again on each path below that
            // reaches its end.
            swipeRefreshLayout.setRefreshing(true);
            Cursor cursorq;
            // Both modes pass "I", the company id, "PA" and the current offset; search mode adds
            // searchword and uses the search variants of both queries.
            if (searchintent.equals("search")) {


                cursorq = dataBaseHandler.getInvoicesSeachNew(searchword, "I", getcompid,"PA",loadItems);

                // The second cursor is used only for its row count, which becomes the total shown
                // by the host; no matching rows shows "0".
                Cursor cursor2 = this.dataBaseHandler.getInvoicesSeachTotalInv(searchword, "I", getcompid,"PA",loadItems);

                if (cursor2.getCount() != 0) {

                    int counting = cursor2.getCount();
                    showtotalInv.setText(String.valueOf(counting));

                } else {
                    showtotalInv.setText(String.valueOf("0"));
                }
            } else {

                cursorq = dataBaseHandler.getUnpaidInvoices("I", getcompid,"PA",loadItems);

                Cursor cursor2 = this.dataBaseHandler.getUnpaidInvoicesTotalInv("I", getcompid,"PA",loadItems);

                if (cursor2.getCount() != 0) {

                    int counting = cursor2.getCount();
                    showtotalInv.setText(String.valueOf(counting));

                } else {
                    showtotalInv.setText(String.valueOf("0"));
                }
            }


            // An empty page ends the load early. The 'nothing to show' text appears only when no
            // earlier page was loaded either, so scrolling past the last page keeps the rows
            // already shown.
            if (cursorq.getCount() == 0) {

                if (listModel.size() <= 0) {
                    tv_hide.setVisibility(View.VISIBLE);
                } else {
                    tv_hide.setVisibility(View.GONE);
                }
                // Clearing flag_loading here lets a later scroll attempt another load.
                flag_loading = false;
                scrollprogress.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                return;
            } else {
                tv_hide.setVisibility(View.GONE);
                // The loop reads the current row before each moveToNext, so it expects the cursor
                // to arrive positioned on its first row.
                for (int i = 0; i < cursorq.getCount(); i++)
                {

                    String invoiceNo=cursorq.getString(cursorq.getColumnIndex("InvoiceNo"));
                    String dm=cursorq.getString(cursorq.getColumnIndex("DM"));
                    String invoicestatus=cursorq.getString(cursorq.getColumnIndex("invoiceStatus"));
                    String quoteno1 = cursorq.getString(cursorq.getColumnIndex("quoteno"));
                    String grandtotal1 = cursorq.getString(cursorq.getColumnIndex("grandtotal"));
                    String salesorderdate=cursorq.getString(cursorq.getColumnIndex("salesorderdate"));
                    String SalesOrderStatus=cursorq.getString(cursorq.getColumnIndex("salesorderstatus"));
                    maileddate=cursorq.getString(cursorq.getColumnIndex("maileddate"));
                    String orderno=cursorq.getString(cursorq.getColumnIndex("orderno"));
                    currency=cursorq.getString(cursorq.getColumnIndex("currency"));
                    customnocheck = cursorq.getString(cursorq.getColumnIndex("customnocheck"));
                    customerinvoiceno = cursorq.getString(cursorq.getColumnIndex("custominvoiceno"));
                    mailstatus = cursorq.getString(cursorq.getColumnIndex("mailStatus"));
                    cursorq.getString(cursorq.getColumnIndex("Duedate"));
                    IE=cursorq.getString(cursorq.getColumnIndex("IE"));
                    days=cursorq.getString(cursorq.getColumnIndex("days"));
                    InvoiceNewStatus=cursorq.getString(cursorq.getColumnIndex("InvoiceNewStatus"));
                    PaymentStatus=cursorq.getString(cursorq.getColumnIndex("PaymentStatus"));
                    CusName=cursorq.getString(cursorq.getColumnIndex("CusName"));
                    CusEmail=cursorq.getString(cursorq.getColumnIndex("CusEmail"));
                    QuoteID=cursorq.getString(cursorq.getColumnIndex("QuoteID"));

                    createdby = cursorq.getString(cursorq.getColumnIndex("createdby"));


                    String username="";

                    // the creator's name is only shown for invoices made by other users
                    if(!createdby.equals(userID))
                    {
                        username=cursorq.getString(cursorq.getColumnIndex("username"));
                    }



                    // A null total is formatted as zero, and if FormatList.numberformat throws,
                    // the row is still added with the amount "0" rather than dropped.
                    if (grandtotal1 == null) {
                        grandtotal1 = "0";
                    }
                    String amount = "0";
                    try {

                        amount = FormatList.numberformat(grandtotal1, format, thoushand, place);

                    } catch (Exception e) {
                        amount = "0";
                    }


                    // The fifteenth argument is passed as an empty string; argument order must
                    // match the Invoicenewmodel constructor, and amount is the formatted total,
                    // not the raw column.
                    listModel.add(new Invoicenewmodel(invoiceNo, dm, invoicestatus, quoteno1, amount, salesorderdate, SalesOrderStatus,maileddate,orderno,currency,customnocheck,customerinvoiceno,mailstatus,InvoiceNewStatus,"",IE,days,PaymentStatus,CusName,CusEmail,QuoteID,createdby,username));


                    cursorq.moveToNext();


                }



            }

            // Both branches rebuild the layout manager and adapter over listModel. Only after a
            // page load is the list scrolled to listCount + 1, so the user stays near their place
            // instead of returning to the top.
            if (flag_loading) {
                flag_loading = false;
                recyclerView.setHasFixedSize(true);
                linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterpro = new InvoiceUnpaidAdapter(getActivity(), listModel);
                recyclerView.scrollToPosition(listCount + 1);
                recyclerView.setAdapter(adapterpro);

                swipeRefreshLayout.setRefreshing(false);
                scrollprogress.setVisibility(View.GONE);
            } else {
                flag_loading = false;
                recyclerView.setHasFixedSize(true);
                linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterpro = new InvoiceUnpaidAdapter(getActivity(), listModel);
                recyclerView.setAdapter(adapterpro);

                swipeRefreshLayout.setRefreshing(false);
                scrollprogress.setVisibility(View.GONE);

            }


        } catch (Exception e) {

        }


    }


    /**
     * Runs when a row is tapped: fills fields from several queries keyed by the tapped QuoteID,
     * then starts Invoice_Detail for a result. The two try blocks are independent, so a failure in
     * the header read still lets the product lists be read and the activity start with whatever
     * the fields hold.
     */
    public void getinvId(final String str, final int position) {
        // Payment credit state is reset first; when the quote is not found, paycreditamt stays
        // empty rather than carrying the previous quote's credit.
        ExpennseArrayID = new ArrayList<>();
        paycreditamt = "";
        totalcredit = 0;


        try {
            System.out.println("general list");

            Cursor cursor = this.dataBaseHandler.getSalesQuotesValue(str);


            // Everything up to the payment totals depends on this quote row; when it is missing,
            // the header fields keep the values from the previous tap.
            if (cursor.getCount() != 0) {
                this.quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));


                Cursor cursor1 = this.dataBaseHandler.getExpenseIdValue(this.quoteid);
                if (cursor1.getCount() != 0) {
                    for (int i2 = 0; i2 < cursor1.getCount(); i2++) {
                        this.expId = cursor1.getString(cursor1.getColumnIndex("ExpenseID"));
                        ExpennseArrayID.add(this.expId);


                        cursor1.moveToNext();

                    }
                }
                quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                // SuperAdmin sees numbers prefixed with the creating user's UserCode, found
                // through the CreatedBy column; e.g. UserCode "AB" and QuoteNo "15" give "AB15".
                if (this.logintype.equals("SuperAdmin")) {
                    String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));


                    Cursor cursor2 = dataBaseHandler.getUserQuoteNo(storeID, userID, CreatedBy);

                    if (cursor2.getCount() != 0) {
                        String userCode = cursor2.getString(cursor2.getColumnIndex("UserCode"));
                        invoiceid = userCode + cursor.getString(cursor.getColumnIndex("QuoteNo"));

                    } else {
                        // When the creator has no user row, the prefix comes from SyncType: "O"
                        // gives "QO" and any other value "QW", so QuoteNo "15" with SyncType "O"
                        // becomes "QO15".
                        String syncType = cursor.getString(cursor.getColumnIndex("SyncType"));
                        if (syncType.equals("O")) {
                            invoiceid = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        } else {
                            invoiceid = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        }
                    }

                } else {
                    // Other login types use the logged-in user's own usercode.
                    invoiceid = usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                }
                createdBY = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                subject = cursor.getString(cursor.getColumnIndex("Subject"));
                this.stage = cursor.getString(cursor.getColumnIndex("Stage"));
                this.term = cursor.getString(cursor.getColumnIndex("TermID"));


                this.discription = cursor.getString(cursor.getColumnIndex("Description"));
                this.mailedDate = cursor.getString(cursor.getColumnIndex("MailedDate"));



                // String.valueOf turns a null SubTotal into the text "null", which skips the
                // reformat branch; GrandTotal is trimmed directly, so a null there throws into the
                // catch below.
                String str4 = String.valueOf(cursor.getString(cursor.getColumnIndex("SubTotal")));
                String str5 = cursor.getString(cursor.getColumnIndex("GrandTotal")).trim();
                // A total stored in exponent notation (containing "E") is reformatted by
                // FormatList.numberformat, the grouping separator named by thoushand is stripped
                // (whitespace when it is empty), and any remaining '.' becomes the format string.
                // E.g. formatted text "1,500,000.00" with thoushand "," strips to "1500000.00".
                // Other totals are used exactly as stored.
                if (str4.contains("E")) {
                    String numberformat = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("SubTotal")), this.format, this.thoushand, this.place);
                    if (this.thoushand.equals("")) {
                        this.cubtotal = numberformat.replaceAll("\\s+", "");
                    } else if (this.thoushand.equals(".")) {
                        this.cubtotal = numberformat.replace(".", "");
                    } else if (this.thoushand.equals(",")) {
                        this.cubtotal = numberformat.replaceAll(",", "");
                    }


                    // If thoushand is none of the three handled values, cubtotal keeps whatever it
                    // held before this call.
                    this.csubtotal = this.cubtotal.replace(".", this.format);

                    String numberformat2 = FormatList.numberformat(str5, this.format, this.thoushand, this.place);


                    if (this.thoushand.equals("")) {


                        this.separated = numberformat2.replaceAll("\\s+", "");
                    } else if (this.thoushand.equals(".")) {
                        this.separated = numberformat2.replace(".", "");
                    } else if (this.thoushand.equals(",")) {
                        this.separated = numberformat2.replaceAll(",", "");
                    }

                    this.grandtotal = this.separated.replace(".", this.format);


                } else {
                    this.csubtotal = str4;
                    this.grandtotal = str5;
                }


                this.discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
                this.ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
                this.shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));

                // An empty shipping total becomes "0".
                if(this.shiptotal.isEmpty())
                {
                    this.shiptotal="0";
                }

                this.createBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));

                this.createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                this.salesOrderDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
                this.dueDate = cursor.getString(cursor.getColumnIndex("DueDate"));

                this.gateway = cursor.getString(cursor.getColumnIndex("PaymentMode"));
                this.orderNo = cursor.getString(cursor.getColumnIndex("OrderNo"));
                this.currencyValue = cursor.getString(cursor.getColumnIndex("Currency"));
                this.ponumber = cursor.getString(cursor.getColumnIndex("PONumber"));

                this.sqSyncId = cursor.getString(cursor.getColumnIndex("SQSyncId"));
                this.taxname = cursor.getString(cursor.getColumnIndex("TaxName"));

                this.inclusive = cursor.getString(cursor.getColumnIndex("Inclusive"));

                this.taxname2 = cursor.getString(cursor.getColumnIndex("TaxName2"));

                this.tax2 = cursor.getString(cursor.getColumnIndex("Tax2"));

                this.inclusive2 = cursor.getString(cursor.getColumnIndex("Inclusive2"));

                this.taxname3 = cursor.getString(cursor.getColumnIndex("TaxName3"));

                this.tax3 = cursor.getString(cursor.getColumnIndex("Tax3"));

                this.inclusive3 = cursor.getString(cursor.getColumnIndex("Inclusive3"));

                this.taxtype = cursor.getString(cursor.getColumnIndex("TaxType"));

                this.custId = cursor.getString(cursor.getColumnIndex("CustomerID"));

                // Own try block, so a failure reading these two columns does not stop the rest of
                // the header read.
                try {
                    this.getcuscheck = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
                    this.getcusvalue = cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
                } catch (Exception e) {
                }
                this.getinvNext = cursor.getString(cursor.getColumnIndex("InvNextNumber"));
                this.disAmount = cursor.getString(cursor.getColumnIndex("DiscountValue"));
                this.disType = cursor.getString(cursor.getColumnIndex("DiscountType"));
                String getdebitamt = cursor.getString(cursor.getColumnIndex("DebitAmount"));
                this.custTax = cursor.getString(cursor.getColumnIndex("CustTaxNumber"));
                this.compmailid = cursor.getString(cursor.getColumnIndex("CompanyID"));
                // An empty debit amount becomes "0".
                if (getdebitamt.isEmpty()) {
                    this.getDebitAmount = "0";
                } else {
                    this.getDebitAmount = getdebitamt.toString();
                }



                Log.e("@@@@@@@@@@@@@@@@", "file path: " + this.filePathName);
                // Customer details come from a second lookup by CustomerID. When it finds nothing,
                // only cEmail and cname are cleared; the address, phone, zip and other customer
                // fields keep values from an earlier tap.
                Cursor query = this.dataBaseHandler.getCustomerValue(this.custId);
                Log.e("cursorq.getCount() second attempt", "" + query.getCount());
                if (query.getCount() != 0) {
                    this.cEmail = query.getString(query.getColumnIndex("CEmail"));
                    Log.e("cEmail is", "cEmail" + this.cEmail);
                    this.CMobile = query.getString(query.getColumnIndex("CMobile"));
                    this.CCustSyncId = query.getString(query.getColumnIndex("CustSyncId"));
                    this.czipcode = query.getString(query.getColumnIndex("BillingZipCode"));
                    this.companyname = query.getString(query.getColumnIndex("CompanyName"));
                    this.cname = this.companyname;
                    this.cadd = query.getString(query.getColumnIndex("BillingAddress")) + " " + query.getString(query.getColumnIndex("BillingCity"));
                    this.cadd2 = query.getString(query.getColumnIndex("BillingState")) + " " + query.getString(query.getColumnIndex("BillingZipCode")) + " " + query.getString(query.getColumnIndex("BillingCountry"));
                    this.cphone = query.getString(query.getColumnIndex("CPhoneNo"));

                    this.CreditAmount = query.getString(query.getColumnIndex("CreditAmount"));
                    this.customerLati = query.getString(query.getColumnIndex("CustLatitude"));
                    this.customerlongi = query.getString(query.getColumnIndex("CustLongitude"));
                    this.cuistomergstin = query.getString(query.getColumnIndex("TaxNumber"));

                } else {
                    this.cEmail = "";
                    this.cname = "";
                }

                // Cleared first, so it ends up null for a quote with no image rows instead of
                // holding the previous quote's array.
                this.app.setStringimageDetail(null);
                Cursor cursorQuoteProductsImg = this.dataBaseHandler.getSalesQuotesImgValue(this.quoteid);
                if (cursorQuoteProductsImg.getCount() != 0) {


                    // A new five-slot array per tap, filled one slot per image row in cursor
                    // order, so the loop relies on at most five image rows.
                    this.imagestr = new String[5];
                    for (int i3 = 0; i3 < cursorQuoteProductsImg.getCount(); i3++) {
                        this.imagestr[i3] = cursorQuoteProductsImg.getString(cursorQuoteProductsImg.getColumnIndex("Images"));
                        Log.e("pairs for invoice list", "invoice list" + this.imagestr[i3]);


                        cursorQuoteProductsImg.moveToNext();

                    }

                    System.out.println("image 123");
                    this.app.setStringimageDetail(this.imagestr);

                }

                // The signature image name, or an empty string when the quote has no signature
                // row.
                Cursor quotesSignCursor = dataBaseHandler.getSalesQuotesImgSign(quoteid);

                if (quotesSignCursor.getCount() != 0) {
                    getcustomerSign = quotesSignCursor.getString(quotesSignCursor.getColumnIndex("SignImageName"));

                } else {
                    getcustomerSign = "";
                }

                // The quote's latitude and longitude, both empty when no location row exists.
                Cursor qur = this.dataBaseHandler.getloationfromquote(this.quoteid);
                if (qur.getCount() != 0) {
                    this.getlat = qur.getString(qur.getColumnIndex("latitude"));
                    this.getlong = qur.getString(qur.getColumnIndex("longitude"));
                } else {
                    this.getlat = "";
                    this.getlong = "";
                }


                System.out.println("ttl quoteid :" + this.quoteid);


                Cursor cursor2 = this.dataBaseHandler.getSOPaymentsValueNew(this.quoteid);


                // Credit rows are summed only inside this branch, so a quote with credits but no
                // payment rows takes the else branch below and reports credit "0.00".
                if (cursor2.getCount() != 0) {


                    this.toatlAmount = 0;
                    for (int intItem3 = 0; intItem3 < cursor2.getCount(); intItem3++) {

                        String payamt = cursor2.getString(cursor2.getColumnIndex("PaymentAmount"));
                        float amnt = Float.parseFloat(payamt);


                        this.toatlAmount = this.toatlAmount + amnt;

                        cursor2.moveToNext();

                    }


                    Cursor cursor3 = this.dataBaseHandler.getSOPaymentsCreditAmount(this.quoteid);

                    if (cursor3.getCount() != 0) {


                        this.totalcredit = 0;
                        for (int intItem3 = 0; intItem3 < cursor3.getCount(); intItem3++) {

                            String payamt = cursor3.getString(cursor3.getColumnIndex("PaymentAmount"));
                            float amnt = Float.parseFloat(payamt);



                            this.totalcredit = this.totalcredit + amnt;

                            cursor3.moveToNext();

                        }
                    }

                    Log.e("toatal ammount is", "total ammount" + this.toatlAmount);
                    // Balance is grand total minus payments minus credits, e.g. grand total "100",
                    // payments 30 and 20, credit 10 gives "40.0". grandtotal must parse as a float
                    // with '.' as its decimal point at this step.
                    this.paybalance = String.valueOf(Float.parseFloat(this.grandtotal) - this.toatlAmount-this.totalcredit);
                    this.payrecived = String.valueOf(this.toatlAmount);
                    this.paycreditamt = String.valueOf(this.totalcredit);


                } else {
                    // No payment rows: the balance is the grand total as stored, and both received
                    // and credit amounts are "0.00".
                    this.paybalance = this.grandtotal;
                    this.payrecived = "0.00";
                    this.paycreditamt = "0.00";


                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every product list is replaced before the queries, so a quote with no products sends
        // empty lists rather than the previous quote's.
        try {
            this.Productcode = new ArrayList<>();
            this.PnEId = new ArrayList<>();
            this.Productid = new ArrayList<>();
            this.Productname = new ArrayList<>();
            this.Productnote = new ArrayList<>();
            this.Productqty = new ArrayList<>();
            this.Producttax = new ArrayList<>();
            this.Productprice = new ArrayList<>();
            this.ProducttaxName = new ArrayList<>();
            this.Productgrandtotal = new ArrayList<>();
            this.QuoteProductid = new ArrayList<>();
            this.Productidnew = new ArrayList<>();
            this.Productqtynew = new ArrayList<>();
            this.ProductIsgst = new ArrayList<>();
            this.ProdGstTax = new ArrayList<>();
            this.IsProIncl = new ArrayList<>();
            this.Productcessrate = new ArrayList<>();
            this.Productcessamt = new ArrayList<>();
            this.producttype = new ArrayList<>();
            this.Productdiscount = new ArrayList<>();
            this.isprotaxable = new ArrayList<>();
            // Product ids and quantities from a separate query, kept in their own pair of lists.
            Cursor cursor4 = this.dataBaseHandler.getQuoteProductsQty(this.quoteid);
            if (cursor4.getCount() != 0) {
                for (int i4 = 0; i4 < cursor4.getCount(); i4++) {
                    this.Productidnew.add(cursor4.getString(cursor4.getColumnIndex("ProductID")));
                    this.Productqtynew.add(cursor4.getString(cursor4.getColumnIndex("Qty")));


                    cursor4.moveToNext();

                }
            }


            Cursor cursor5 = this.dataBaseHandler.getQuoteProductsValue(this.quoteid);
            cursor5.getCount();

            if (cursor5.getCount() != 0) {

                for (int i5 = 0; i5 < cursor5.getCount(); i5++) {


                    // The price column depends on IsTaxInclusive: "true" selects InclusiveAmount,
                    // any other non-empty value selects ProductPrice and is recorded as is, and
                    // null or empty selects ProductPrice with "false" recorded.
                    String ipro = cursor5.getString(cursor5.getColumnIndex("IsTaxInclusive"));
                    if (ipro != null) {

                        if (!ipro.isEmpty()) {

                            if (ipro.equals("true")) {

                                Productprice.add(cursor5.getString(cursor5.getColumnIndex("InclusiveAmount")));

                            } else {

                                Productprice.add(cursor5.getString(cursor5.getColumnIndex("ProductPrice")));

                            }

                            IsProIncl.add(ipro);
                        } else {
                            Productprice.add(cursor5.getString(cursor5.getColumnIndex("ProductPrice")));
                            IsProIncl.add("false");
                        }


                    } else {
                        Productprice.add(cursor5.getString(cursor5.getColumnIndex("ProductPrice")));
                        IsProIncl.add("false");
                    }

                    // A null or empty cess rate is recorded as "0".
                    String cessrate = cursor5.getString(cursor5.getColumnIndex("QpCESSRate"));
                    if (cessrate != null) {

                        if (!cessrate.isEmpty()) {

                            String cessrate1 = cursor5.getString(cursor5.getColumnIndex("QpCESSRate"));

                            Productcessrate.add(cessrate1);

                        } else {

                            Productcessrate.add("0");
                        }

                    } else {
                        Productcessrate.add("0");

                    }


                    // The cess amount is taken only when the cess rate is present; with no rate
                    // the amount is recorded as "0" even if QpCESSAmount holds a value.
                    String cessrateCheck = cursor5.getString(cursor5.getColumnIndex("QpCESSRate"));
                    if (cessrateCheck != null) {

                        if (!cessrateCheck.isEmpty()) {

                            String cessamt = cursor5.getString(cursor5.getColumnIndex("QpCESSAmount"));

                            Productcessamt.add(cessamt);

                        } else {

                            Productcessamt.add("0");
                        }

                    } else {
                        Productcessamt.add("0");

                    }


                    // A null or empty product discount is recorded as "0".
                    String protd = cursor5.getString(cursor5.getColumnIndex("Discount"));
                    if (protd != null) {

                        if (!protd.isEmpty()) {

                            String product_dis = cursor5.getString(cursor5.getColumnIndex("Discount"));

                            Productdiscount.add(product_dis);
                        } else {

                            Productdiscount.add("0");
                        }

                    } else {
                        Productdiscount.add("0");

                    }

                    // Taxable flag from the quote-product tax check: a Total other than "0" gives
                    // "true", while a Total of "0" or no row gives "false".
                    String quoteproidtax = cursor5.getString(cursor5.getColumnIndex("QuoteProductID"));
                    Cursor cursorcheck = dataBaseHandler.getQuoteProTaxCheck(quoteproidtax);
                    if (cursorcheck.getCount() != 0) {
                        String taxid = cursorcheck.getString(cursorcheck.getColumnIndex("Total"));
                        if (!taxid.equals("0")) {
                            isprotaxable.add("true");
                        } else {
                            isprotaxable.add("false");
                        }

                    } else {
                        isprotaxable.add("false");
                    }


                    // Each branch above adds exactly one entry per row to its list, which keeps
                    // all the main product lists aligned with these.
                    this.PnEId.add(cursor5.getString(cursor5.getColumnIndex("QuoteProductID")));
                    this.Productcode.add(cursor5.getString(cursor5.getColumnIndex("ProductCode")));
                    // QuoteProductid receives the ProductCode column, the same value as
                    // Productcode.
                    this.QuoteProductid.add(cursor5.getString(cursor5.getColumnIndex("ProductCode")));
                    this.Productid.add(cursor5.getString(cursor5.getColumnIndex("ProductID")));
                    this.Productname.add(cursor5.getString(cursor5.getColumnIndex("ProductName")));
                    this.Productnote.add("");

                    this.Productqty.add(cursor5.getString(cursor5.getColumnIndex("Qty")));
                    this.Producttax.add(cursor5.getString(cursor5.getColumnIndex("Tax")));
                    this.ProducttaxName.add(cursor5.getString(cursor5.getColumnIndex("TaxName")));
                    this.Productgrandtotal.add(cursor5.getString(cursor5.getColumnIndex("TotatAmnt")));

                    String isgst = cursor5.getString(cursor5.getColumnIndex("IsGSTQP"));

                    // A null or empty IsGSTQP records "false" with GST tax "0".
                    if (isgst != null && !isgst.isEmpty()) {

                        ProductIsgst.add(cursor5.getString(cursor5.getColumnIndex("IsGSTQP")));


                        if (cursor5.getCount() != 0) {

                            String gstjson = cursor5.getString(cursor5.getColumnIndex("IsGSTQP"));


                            // Only IsGSTQP exactly "true" computes a GST rate; any other non-empty
                            // value records "0".
                            if (gstjson.equals("true")) {


                                final String cgst = cursor5.getString(cursor5.getColumnIndex("CGST"));


                                final String sgst = cursor5.getString(cursor5.getColumnIndex("SGST"));


                                final String igst = cursor5.getString(cursor5.getColumnIndex("IGST"));


                                // The three rates are parsed as floats; a value that does not
                                // parse throws and ends the product read in the catch below.
                                float acgst = Float.parseFloat(cgst);
                                float asgst = Float.parseFloat(sgst);
                                float aigst = Float.parseFloat(igst);
                                System.out.println("calculate aaaa" + cgst + sgst + igst);


                                float nettox = 0;

                                // CGST and SGST together, otherwise IGST alone
                                if ((acgst > 0) && (asgst > 0)) {
                                    // nettox is still 0 here, so this is CGST + SGST, e.g. 9 and 9
                                    // give "18.0". If either of those is zero, a positive IGST is
                                    // used alone (18 gives "18.0"); otherwise the rate is 0.
                                    nettox = acgst + nettox + asgst + nettox;
                                } else if (aigst > 0) {
                                    nettox = aigst;
                                } else {
                                    nettox = 0;
                                }
                                String GSTax = String.valueOf(nettox);

                                ProdGstTax.add(GSTax);


                            } else {


                                this.ProdGstTax.add("0");
                            }
                        } else {


                            this.ProdGstTax.add("0");
                        }


                    } else {


                        this.ProdGstTax.add("0");
                        ProductIsgst.add("false");
                    }

                    // A null or empty product type is recorded as "P".
                    String protype = cursor5.getString(cursor5.getColumnIndex("Type"));

                    if (protype != null) {

                        if (!protype.isEmpty()) {


                            producttype.add(cursor5.getString(cursor5.getColumnIndex("Type")));

                        } else {
                            producttype.add("P");
                        }

                    } else {
                        producttype.add("P");
                    }


                    cursor5.moveToNext();

                }


                // prono is set only when products were found; with none it keeps the previous
                // tap's count.
                prono = cursor5.getCount();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds the detail intent from the fields filled above; it is started whether or not the
        // queries succeeded.
        Intent intent = new Intent(getActivity(), Invoice_Detail.class);
        intent.putExtra("company", this.companyname);
        // These casts hold because every list was replaced with an ArrayList at the start of the
        // product read.
        intent.putStringArrayListExtra("Productname", (ArrayList<String>) this.Productname);
        intent.putStringArrayListExtra("producttype", (ArrayList<String>) this.producttype);
        intent.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) this.ProducttaxName);
        intent.putStringArrayListExtra("Productnote", (ArrayList<String>) this.Productnote);
        intent.putStringArrayListExtra("Productcode", (ArrayList<String>) this.Productcode);
        intent.putStringArrayListExtra("PnEId", (ArrayList<String>) this.PnEId);
        intent.putStringArrayListExtra("Productqty", (ArrayList<String>) this.Productqty);
        intent.putStringArrayListExtra("Producttax", (ArrayList<String>) this.Producttax);
        intent.putStringArrayListExtra("Productprice", (ArrayList<String>) this.Productprice);
        intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) this.Productgrandtotal);
        intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) this.QuoteProductid);
        intent.putStringArrayListExtra("Productid", (ArrayList<String>) this.Productid);
        intent.putStringArrayListExtra("Productidnew", (ArrayList<String>) this.Productidnew);
        intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>) this.Productqtynew);
        intent.putStringArrayListExtra("ProductIsgst", (ArrayList<String>) this.ProductIsgst);
        intent.putStringArrayListExtra("ProdGstTax", (ArrayList<String>) this.ProdGstTax);
        intent.putStringArrayListExtra("IsProIncl", (ArrayList<String>) this.IsProIncl);
        intent.putStringArrayListExtra("Productcessrate", (ArrayList<String>) this.Productcessrate);
        intent.putStringArrayListExtra("Productcessamt", (ArrayList<String>) this.Productcessamt);
        intent.putStringArrayListExtra("Productdiscount", (ArrayList<String>) this.Productdiscount);
        intent.putStringArrayListExtra("isprotaxable", (ArrayList<String>) this.isprotaxable);
        intent.putExtra("clonevar", "");
        intent.putExtra("cname", this.cname);
        intent.putExtra("cmail", this.cEmail);
        intent.putExtra("czipcode", this.czipcode);
        intent.putExtra("cadd", this.cadd);
        intent.putExtra("cadd2", this.cadd2);
        intent.putExtra("cphone", this.cphone);
        intent.putExtra("csub", subject);
        intent.putExtra("cquotestage", this.stage);
        intent.putExtra("cquoteterms", this.term);
        intent.putExtra("cexpirydate", this.cexpirydate);
        intent.putExtra("cproductcode", this.cproductcode);
        intent.putExtra("cproductname", this.cproductname);
        intent.putExtra("csubtotal", this.csubtotal);
        intent.putExtra("cshiptotal", this.shiptotal);
        intent.putExtra("ctaxper", this.ctaxper);
        intent.putExtra("ctaxtotal", this.ctaxtotal);
        intent.putExtra("cgranttotal", this.grandtotal);
        intent.putExtra("cdiscount", this.discountmain);
        intent.putExtra("quoteid", this.quoteid);
        // quote and quoteid carry the same id, and balance below repeats paybalance.
        intent.putExtra("quote", this.quoteid);
        intent.putExtra("invoiceid", this.invoiceid);
        System.out.println("Invoice_Unpaidlist custId :" + custId);
        intent.putExtra("cdate", this.salesOrderDate);
        intent.putExtra("paybalance", this.paybalance);
        intent.putExtra("cusid", custId);
        intent.putExtra("ponumber", this.ponumber);
        intent.putExtra("balance", this.paybalance);
        intent.putExtra("recived", this.payrecived);
        intent.putExtra("order", orderNo);
        intent.putExtra("cdiscription", this.discription);
        intent.putExtra("prono", String.valueOf(this.prono));
        // A null due date is sent as an empty string.
        if (this.dueDate == null) {
            this.dueDate = "";
        }
        intent.putExtra("dueDate", this.dueDate);
        intent.putExtra("isPaymentGatwaySelected", this.gateway);
        intent.putExtra("currencyValue", this.currencyValue);
        intent.putExtra("createBy", this.createBy);
        intent.putExtra("taxname", this.taxname);
        intent.putExtra("inclusive", this.inclusive);
        intent.putExtra("taxname2", this.taxname2);
        intent.putExtra("tax2", this.tax2);
        intent.putExtra("inclusive2", this.inclusive2);
        intent.putExtra("taxname3", this.taxname3);
        intent.putExtra("tax3", this.tax3);
        intent.putExtra("inclusive3", this.inclusive3);
        intent.putExtra("taxtype", this.taxtype);
        intent.putExtra("filePath", this.filePathName);
        intent.putExtra("getcustomerSign", this.getcustomerSign);
        intent.putExtra("cusfield1", this.cusfield1);
        intent.putExtra("cusfield2", this.cusfield2);
        intent.putExtra("cusfield3", this.cusfield3);
        intent.putExtra("cusfield4", this.cusfield4);
        intent.putExtra("cusfield1value", this.cusfield1value);
        intent.putExtra("cusfield2value", this.cusfield2value);
        intent.putExtra("cusfield3value", this.cusfield3value);
        intent.putExtra("cusfield4value", this.cusfield4value);
        intent.putExtra("getcuscheck", this.getcuscheck);
        intent.putExtra("getcusvalue", this.getcusvalue);
        intent.putExtra("paycreditamt", this.paycreditamt);
        intent.putExtra("getinvNext", this.getinvNext);
        intent.putExtra("disAmount", this.disAmount);
        intent.putExtra("disType", this.disType);
        intent.putExtra("lati", this.getlat);
        intent.putExtra("longi", this.getlong);
        intent.putExtra("custTax", this.custTax);
        // Sent as a string; onActivityResult parses it back with Integer.parseInt.
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("mailedDate", String.valueOf(mailedDate));


        // The result returns to onActivityResult tagged with REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {


            try {
                // The returned status replaces the field, so it also governs what onResume does
                // next; missing data or a non-numeric position ends in the empty catch with the
                // list unchanged.
                status = data.getStringExtra("status");

                int position = Integer.parseInt(data.getStringExtra("position"));
                if (status.equals("delete")) {


                        // Removes only the row at the returned position without reloading; the
                        // range-changed notification rebinds the rows that moved up.
                        listModel.remove(position);
                        adapterpro.notifyItemRemoved(position);
                        adapterpro.notifyItemRangeChanged(position, listModel.size());

                }
                // Payment and copy results show the refresh spinner and reload from offset 0 after
                // the 2000 ms delay in reload.
                if (status.equals("payment")) {

                    swipeRefreshLayout.setRefreshing(true);
                    reload();

                }
                if (status.equals("copy")) {
                    swipeRefreshLayout.setRefreshing(true);
                    reload();
                }
                // Online, onResume is called directly with status "Resume", reloading from offset
                // 0. Offline, status stays "Resume", so the next onResume reloads.
                if (status.equals("Resume")) {
                    if (isOnline()) {

                        swipeRefreshLayout.setRefreshing(true);
                        onResume();
                    } else {
                        status = "Resume";
                    }


                }
            } catch (Exception e) {

            }

        }
    }



    /**
     * Builds one JSON object per offline quote returned by getOfflineSalesQuotesList, nesting its
     * products with their tax rows and its custom fields, and stores the whole document as text in
     * dataSyncSalesQuotes under "SalesQuotes". A JSON error drops only the object being built.
     */
    public void salesQuotesData() {

        JSONArray jsonArrayQuotes = new JSONArray();

        Cursor cursor = dataBaseHandler.getOfflineSalesQuotesList(storeID, userID, salTable);


        if (cursor.getCount() != 0) {

            for (int j = 0; j < cursor.getCount(); j++) {

                JSONObject salesQuoteObj = new JSONObject();

                try {



                    // QuoteId decides further down whether the product and custom-field arrays are
                    // built.
                    String QuoteId = cursor.getString(cursor.getColumnIndex("QuoteID"));

                    salesQuoteObj.put("QuoteID", cursor.getString(cursor.getColumnIndex("QuoteID")));


                    //customer details
                    String customerId = cursor.getString(cursor.getColumnIndex("CustomerID"));

                    Cursor customer = dataBaseHandler.getCustomerValue(customerId);
                    // Customer fields are copied only when the customer row exists; otherwise the
                    // quote is serialised without them.
                    if (customer.getCount() != 0) {

                        salesQuoteObj.put("CustomerID", customer.getString(customer.getColumnIndex("CustId")));
                        salesQuoteObj.put("CustSyncId", customer.getString(customer.getColumnIndex("CustSyncId")));
                        salesQuoteObj.put("CustName", customer.getString(customer.getColumnIndex("CompanyName")));
                        salesQuoteObj.put("CustEmail", customer.getString(customer.getColumnIndex("CEmail")));
                        salesQuoteObj.put("TermDays", customer.getString(customer.getColumnIndex("TermDays")));
                        salesQuoteObj.put("CustPhone", customer.getString(customer.getColumnIndex("CPhoneNo")));
                        salesQuoteObj.put("BillingAddress", customer.getString(customer.getColumnIndex("BillingAddress")));
                        salesQuoteObj.put("BillingCity", customer.getString(customer.getColumnIndex("BillingCity")));
                        salesQuoteObj.put("BillingState", customer.getString(customer.getColumnIndex("BillingState")));
                        salesQuoteObj.put("BillingZipCode", customer.getString(customer.getColumnIndex("BillingZipCode")));
                        salesQuoteObj.put("BillingCountry", customer.getString(customer.getColumnIndex("BillingCountry")));

                        String custTaxNumber = customer.getString(customer.getColumnIndex("TaxNumber"));
                        // An empty tax number is sent as "0", though a later put on the same key
                        // replaces it.
                        if (!(custTaxNumber.isEmpty())) {
                            salesQuoteObj.put("CustTaxNumber", custTaxNumber);
                        } else {
                            salesQuoteObj.put("CustTaxNumber", "0");
                        }
                        String shipAddre = customer.getString(customer.getColumnIndex("ShippingAddress"));
                        String shipCity = customer.getString(customer.getColumnIndex("ShippingCity"));
                        String shipState = customer.getString(customer.getColumnIndex("ShippingState"));
                        String shipZipCode = customer.getString(customer.getColumnIndex("ShippingZipCode"));
                        String shipCountry = customer.getString(customer.getColumnIndex("ShippingCountry"));
                        salesQuoteObj.put("ShippingAddress", customer.getString(customer.getColumnIndex("ShippingAddress")));
                        salesQuoteObj.put("ShippingCity", customer.getString(customer.getColumnIndex("ShippingCity")));
                        salesQuoteObj.put("ShippingState", customer.getString(customer.getColumnIndex("ShippingState")));
                        salesQuoteObj.put("ShippingZipCode", customer.getString(customer.getColumnIndex("ShippingZipCode")));
                        salesQuoteObj.put("ShippingCountry", customer.getString(customer.getColumnIndex("ShippingCountry")));

                        // ShippingAddressRequired is "0" only when all five shipping fields are
                        // empty and "1" if any of them has text.
                        if (shipAddre.isEmpty() && shipCity.isEmpty() && shipState.isEmpty() && shipZipCode.isEmpty() && shipCountry.isEmpty()) {
                            salesQuoteObj.put("ShippingAddressRequired", "0");
                        } else {
                            salesQuoteObj.put("ShippingAddressRequired", "1");
                        }


                    }

                    salesQuoteObj.put("Description", cursor.getString(cursor.getColumnIndex("Description")));


                    String str3 = String.valueOf(cursor.getString(cursor.getColumnIndex("SubTotal")));
                    String str4 = cursor.getString(cursor.getColumnIndex("GrandTotal"));

                    // Same exponent-notation handling as in getinvId, with the reformatted totals
                    // written into the JSON instead of fields; other totals are copied as stored.
                    if (str3.contains("E")) {

                        String s3 = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("SubTotal")), format, thoushand, place);
                        if (thoushand.equals(""))
                            this.cubtotal = s3.replaceAll("\\s+", "");
                        else if (thoushand.equals("."))
                            this.cubtotal = s3.replace(".", "");
                        else if (thoushand.equals(","))
                            this.cubtotal = s3.replaceAll(",", "");
                        salesQuoteObj.put("SubTotal", this.cubtotal.replace(".", format));

                        String s4 = FormatList.numberformat(str4, format, thoushand, place);

                        if (thoushand.equals(""))
                            this.separated = s4.replaceAll("\\s+", "");
                        else if (thoushand.equals("."))
                            this.separated = s4.replace(".", "");
                        else if (thoushand.equals(","))
                            this.separated = s4.replaceAll(",", "");

                        salesQuoteObj.put("GrandTotal", this.separated.replace(".", format));

                    } else {

                        salesQuoteObj.put("SubTotal", cursor.getString(cursor.getColumnIndex("SubTotal")));
                        salesQuoteObj.put("GrandTotal", cursor.getString(cursor.getColumnIndex("GrandTotal")));
                    }

                    salesQuoteObj.put("Discount", cursor.getString(cursor.getColumnIndex("Discount")));

                    String tax = cursor.getString(cursor.getColumnIndex("SalesTax"));

                    // An empty SalesTax is sent as "0.00", and an empty ShippingTotal below as
                    // "0".
                    if (tax.isEmpty()) {
                        salesQuoteObj.put("SalesTax", "0.00");
                    } else {
                        salesQuoteObj.put("SalesTax", tax);
                    }

                    String shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
                    if (!(shiptotal.isEmpty())) {
                        salesQuoteObj.put("ShippingTotal", cursor.getString(cursor.getColumnIndex("ShippingTotal")));
                    } else {
                        salesQuoteObj.put("ShippingTotal", "0");

                    }


                    salesQuoteObj.put("CreatedBy", cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    salesQuoteObj.put("CreateDate", cursor.getString(cursor.getColumnIndex("CreateDate")));
                    salesQuoteObj.put("ModifiedBy", cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    salesQuoteObj.put("ModifiedDate", cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                    salesQuoteObj.put("IsActive", cursor.getString(cursor.getColumnIndex("IsActive")));

                    String isdelete = cursor.getString(cursor.getColumnIndex("IsDeleted"));

                    // A stored "true" becomes "1" and any other value "0"; IsArchive below uses
                    // the same mapping.
                    if (isdelete.equals("true")) {

                        salesQuoteObj.put("IsDeleted", "1");
                    } else {
                        salesQuoteObj.put("IsDeleted", "0");
                    }


                    String SalesOrderStatus = cursor.getString(cursor.getColumnIndex("SalesOrderStatus"));

                    // SalesOrderStatus "E" is sent as an empty string; any other status is sent as
                    // "N".
                    if (SalesOrderStatus.equals("E")) {

                        salesQuoteObj.put("SalesOrderStatus", "");
                    } else {
                        salesQuoteObj.put("SalesOrderStatus", "N");
                    }


                    salesQuoteObj.put("MailedDate", cursor.getString(cursor.getColumnIndex("MailedDate")));
                    salesQuoteObj.put("Frequency", cursor.getString(cursor.getColumnIndex("Frequency")));
                    salesQuoteObj.put("SalesOrderDate", cursor.getString(cursor.getColumnIndex("SalesOrderDate")));
                    // Deposit is always sent as "0".
                    salesQuoteObj.put("Deposit", "0");
                    salesQuoteObj.put("Currency", cursor.getString(cursor.getColumnIndex("Currency")));


                    String arch = cursor.getString(cursor.getColumnIndex("isArchive"));

                    if (arch.equals("true")) {
                        salesQuoteObj.put("IsArchive", "1");
                    } else {
                        salesQuoteObj.put("IsArchive", "0");
                    }

                    salesQuoteObj.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                    salesQuoteObj.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                    salesQuoteObj.put("SQSyncId", cursor.getString(cursor.getColumnIndex("SQSyncId")));
                    salesQuoteObj.put("DueDate", cursor.getString(cursor.getColumnIndex("DueDate")));
                    salesQuoteObj.put("Gateway", cursor.getString(cursor.getColumnIndex("Gateway")));





                    String chkdata = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));

                    // CustomNoCheck becomes "0" for "false" and "1" for "true"; any other value
                    // leaves the key out.
                    if (chkdata.equals("false")) {

                        salesQuoteObj.put("CustomNoCheck", "0");

                    } else if (chkdata.equals("true")) {
                        salesQuoteObj.put("CustomNoCheck", "1");
                    }

                    String discountValue = cursor.getString(cursor.getColumnIndex("DiscountValue"));
                    if (discountValue.isEmpty()) {
                        salesQuoteObj.put("DiscountValue", "0");
                    } else {
                        salesQuoteObj.put("DiscountValue", discountValue);
                    }

                    String disctype = cursor.getString(cursor.getColumnIndex("DiscountType"));
                    // DiscountType follows DiscountValue: an empty value sends "-" as the type,
                    // whatever the DiscountType column holds.
                    if (discountValue.isEmpty()) {
                        salesQuoteObj.put("DiscountType", "-");
                    } else {
                        salesQuoteObj.put("DiscountType", disctype);
                    }

                    salesQuoteObj.put("CustomInvoiceNo", cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));
                    // JSONObject.put replaces an existing key, so the quote's own CustTaxNumber
                    // column overrides the value set from the customer row.
                    salesQuoteObj.put("CustTaxNumber", cursor.getString(cursor.getColumnIndex("CustTaxNumber")));


                    String compid = cursor.getString(cursor.getColumnIndex("CompanyID"));
                    // An empty company id is sent as "0".
                    if (compid.isEmpty()) {

                        salesQuoteObj.put("CompanyID", "0");
                    } else {
                        salesQuoteObj.put("CompanyID", compid);

                    }

                    if (!(QuoteId.isEmpty())) {


                        JSONArray jsonArrayQuotePros = new JSONArray();


                        // Each row from getQuoteProductswithOptional becomes one JSON object in
                        // the array stored under QuoteProductXML.
                        Cursor cursorqp = dataBaseHandler.getQuoteProductswithOptional(QuoteId);

                        if (cursorqp.getCount() != 0) {

                            for (int k = 0; k < cursorqp.getCount(); k++) {

                                JSONObject SalesQuoteProsObj = new JSONObject();

                                try {

                                    String quoteproId = cursorqp.getString(cursorqp.getColumnIndex("QuoteProductID"));
                                    SalesQuoteProsObj.put("QuoteProductID", cursorqp.getString(cursorqp.getColumnIndex("QuoteProductID")));


                                    String quoteid = cursorqp.getString(cursorqp.getColumnIndex("QuoteID"));
                                    Cursor cursorcheck = dataBaseHandler.getSalesQuotesValue(quoteid);

                                    // This guard checks the customer cursor, so QuoteID and
                                    // SQSyncId are added to a product only when the quote's
                                    // customer row was found.
                                    if (customer.getCount() != 0) {
                                        SalesQuoteProsObj.put("QuoteID", cursorcheck.getString(cursorcheck.getColumnIndex("QuoteID")));
                                        SalesQuoteProsObj.put("SQSyncId", cursorcheck.getString(cursorcheck.getColumnIndex("SQSyncId")));
                                    }


                                    //Products details

                                    String Proid = cursorqp.getString(cursorqp.getColumnIndex("ProductID"));

                                    Cursor cursorPro = dataBaseHandler.getProductValue(Proid);
                                    // Product master fields are added only when the product row
                                    // exists; a null ExpenseDate or CustomerID is sent as an empty
                                    // string.
                                    if (cursorPro.getCount() != 0) {

                                        SalesQuoteProsObj.put("ProductID", cursorPro.getString(cursorPro.getColumnIndex("ProdId")));
                                        SalesQuoteProsObj.put("ProdSyncId", cursorPro.getString(cursorPro.getColumnIndex("ProdSyncId")));
                                        SalesQuoteProsObj.put("Stock", cursorPro.getString(cursorPro.getColumnIndex("Stock")));
                                        SalesQuoteProsObj.put("Inventory", cursorPro.getString(cursorPro.getColumnIndex("Inventory")));
                                        SalesQuoteProsObj.put("ProductCode", cursorPro.getString(cursorPro.getColumnIndex("ProductCode")));

                                        String expdate=cursorPro.getString(cursorPro.getColumnIndex("ExpenseDate"));

                                        if(expdate!=null)
                                        {
                                            SalesQuoteProsObj.put("ExpenseDate", cursorPro.getString(cursorPro.getColumnIndex("ExpenseDate")));
                                        }
                                        else
                                        {
                                            SalesQuoteProsObj.put("ExpenseDate", "");
                                        }

                                        String cusid=cursorPro.getString(cursorPro.getColumnIndex("CustomerID"));
                                        if(cusid!=null)
                                        {
                                            SalesQuoteProsObj.put("CustomerID", cursorPro.getString(cursorPro.getColumnIndex("CustomerID")));
                                        }
                                        else
                                        {
                                            SalesQuoteProsObj.put("CustomerID", "");
                                        }

                                        SalesQuoteProsObj.put("Type", cursorPro.getString(cursorPro.getColumnIndex("Type")));


                                    }


                                    SalesQuoteProsObj.put("ProductPrice", cursorqp.getString(cursorqp.getColumnIndex("ProductPrice")));
                                    SalesQuoteProsObj.put("CostPrice", cursorqp.getString(cursorqp.getColumnIndex("CostPrice")));
                                    SalesQuoteProsObj.put("Qty", cursorqp.getString(cursorqp.getColumnIndex("Qty")));




                                    // Per-product Discount is always sent as "0".
                                    SalesQuoteProsObj.put("Discount", "0");

                                    SalesQuoteProsObj.put("ProductName", cursorqp.getString(cursorqp.getColumnIndex("ProductName")));
                                    SalesQuoteProsObj.put("PDescription", cursorqp.getString(cursorqp.getColumnIndex("PDescription")));

                                    String isdelete1 = cursorqp.getString(cursorqp.getColumnIndex("IsDeleted"));

                                    if (isdelete1.equals("true")) {

                                        SalesQuoteProsObj.put("IsDeleted", "1");
                                    } else {
                                        SalesQuoteProsObj.put("IsDeleted", "0");
                                    }

                                    try {

                                        // Tax is applied to one unit price: price × tax / 100, or
                                        // 0 when Tax is empty. E.g. price 10, qty 3, tax 5 gives
                                        // 30 + 0.5, sent as "30.5". An unparseable number skips
                                        // TotalAmount but keeps the product.
                                        float taxamt = cursorqp.getString(cursorqp.getColumnIndex("Tax")).equals("") ? 0 : (Float.valueOf(cursorqp.getString(cursorqp.getColumnIndex("ProductPrice"))) * Float.valueOf(cursorqp.getString(cursorqp.getColumnIndex("Tax"))) / 100);

                                        SalesQuoteProsObj.put("TotalAmount", String.valueOf(Float.valueOf(cursorqp.getString(cursorqp.getColumnIndex("ProductPrice"))) * Float.valueOf(cursorqp.getString(cursorqp.getColumnIndex("Qty"))) + taxamt));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    SalesQuoteProsObj.put("SyncStatus", cursorqp.getString(cursorqp.getColumnIndex("SyncStatus")));
                                    SalesQuoteProsObj.put("SyncType", cursorqp.getString(cursorqp.getColumnIndex("SyncType")));
                                    SalesQuoteProsObj.put("QPSyncId", cursorqp.getString(cursorqp.getColumnIndex("QPSyncId")));

                                    // Tax rows are attached only when the product's QuoteProductID
                                    // is non-empty.
                                    if (!(quoteproId.isEmpty())) {


                                        JSONArray jsonArrayQoutePrTax = new JSONArray();

                                        Cursor cursortax = dataBaseHandler.getQuoteProductTaxByQP(quoteproId);


                                        if (cursortax.getCount() != 0) {

                                            for (int l = 0; l < cursortax.getCount(); l++) {
                                                JSONObject SalesQuoteProsTaxObj = new JSONObject();

                                                try {

                                                    String quoteprotaxId = cursortax.getString(cursortax.getColumnIndex("QPTaxId"));
                                                    SalesQuoteProsTaxObj.put("QPTaxId", cursortax.getString(cursortax.getColumnIndex("QPTaxId")));


                                                    String QuoteIdForTax = cursortax.getString(cursortax.getColumnIndex("QuoteId"));
                                                    SalesQuoteProsTaxObj.put("QuoteId", cursortax.getString(cursortax.getColumnIndex("QuoteId")));


                                                    SalesQuoteProsTaxObj.put("QuoteProductID", cursortax.getString(cursortax.getColumnIndex("QuoteProductID")));

                                                    //tax details
                                                    String Taxrateid = cursortax.getString(cursortax.getColumnIndex("TaxRateID"));

                                                    // TaxRateID is sent as the rate's TaxRateSyncId and
                                                    // left out when no rate row matches.
                                                    Cursor taxrateCursor = dataBaseHandler.getTaxRatefmMaterID(Taxrateid);
                                                    if (taxrateCursor.getCount() != 0) {

                                                        SalesQuoteProsTaxObj.put("TaxRateID", taxrateCursor.getString(taxrateCursor.getColumnIndex("TaxRateSyncId")));
                                                    }


                                                    SalesQuoteProsTaxObj.put("ProductID", cursortax.getString(cursortax.getColumnIndex("ProductID")));
                                                    SalesQuoteProsTaxObj.put("ProductPrice", cursortax.getString(cursortax.getColumnIndex("ProductPrice")));
                                                    SalesQuoteProsTaxObj.put("TaxRate", cursortax.getString(cursortax.getColumnIndex("TaxRate")));

                                                    SalesQuoteProsTaxObj.put("TaxName", cursortax.getString(cursortax.getColumnIndex("TaxName")));
                                                    SalesQuoteProsTaxObj.put("IsTaxInclusive", cursortax.getString(cursortax.getColumnIndex("IsTaxInclusive")));
                                                    SalesQuoteProsTaxObj.put("TaxPrice", cursortax.getString(cursortax.getColumnIndex("TaxPrice")));
                                                    SalesQuoteProsTaxObj.put("StoreId", cursortax.getString(cursortax.getColumnIndex("StoreId")));
                                                    SalesQuoteProsTaxObj.put("CreateDate", cursortax.getString(cursortax.getColumnIndex("CreateDate")));
                                                    SalesQuoteProsTaxObj.put("ModifyDate", cursortax.getString(cursortax.getColumnIndex("ModifyDate")));
                                                    SalesQuoteProsTaxObj.put("QPTaxSyncId", cursortax.getString(cursortax.getColumnIndex("QPTaxSyncId")));


                                                    jsonArrayQoutePrTax.put(SalesQuoteProsTaxObj);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                cursortax.moveToNext();
                                            }

                                        }

                                        // Overwritten for every product, so after the loop it
                                        // holds the last product's tax array.
                                        dataQuoteProductsTax = jsonArrayQoutePrTax.toString();
                                        System.out.println("quoteProducts");

                                        SalesQuoteProsObj.put("QuoteProductsTaxXML", jsonArrayQoutePrTax);


                                    }
                                    jsonArrayQuotePros.put(SalesQuoteProsObj);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                cursorqp.moveToNext();
                            }


                        }

                        JSONObject quoteProductsObj = new JSONObject();
                        try {
                            System.out.println(jsonArrayQuotePros);
                            quoteProductsObj.put("QuoteProducts", jsonArrayQuotePros);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        jsonArrayQuotePros.toString();

                        salesQuoteObj.put("QuoteProductXML", jsonArrayQuotePros);

                        System.out.println("quoteProducts");


                    }


                    // Fetch Quote Custom Fields information
                    JSONArray jsonArrayCustomFields = new JSONArray();

                    if (!(QuoteId.isEmpty())) {

                        jsonArrayCustomFields = customjson(QuoteId);

                    }
                    // CustomFieldsXML is put on each serialised quote, as an empty array when
                    // QuoteId is empty or customjson finds no rows.
                    salesQuoteObj.put("CustomFieldsXML", jsonArrayCustomFields);
                    jsonArrayQuotes.put(salesQuoteObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                cursor.moveToNext();

            }


        }

        JSONObject jsonObj = new JSONObject();

        try {
            System.out.println(jsonArrayQuotes);
            jsonObj.put("SalesQuotes", jsonArrayQuotes);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Stored as text for callcustSuccess to send; with no offline quotes it holds an empty
        // SalesQuotes array.
        dataSyncSalesQuotes = jsonObj.toString();


        System.out.println(dataSyncSalesQuotes);

    }

    /**
     * Returns an empty string after logging it.
     */
    public String read() {

        String temp = "";

        Log.d("INSIDE READ FUNC", "temp have " + temp);


        return temp;



    }

    /**
     * Serialises each custom-field row of the quote into the returned array, one object per row
     * with eight keys; a JSON error skips that row. It also resets finalcustom to empty.
     */
    public JSONArray customjson(String quoteid) {
        finalcustom = "";
        JSONArray jsonArrayCusfields = new JSONArray();


        Cursor cursorcheck1 = dataBaseHandler.getCustomFieldsNew(quoteid);

        if (cursorcheck1.getCount() != 0) {
            for (int i = 0; i < cursorcheck1.getCount(); i++) {

                JSONObject jsonObj1 = new JSONObject();
                try {

                    jsonObj1.put("ICId", cursorcheck1.getString(cursorcheck1.getColumnIndex("ICId")));
                    jsonObj1.put("Quoteid", cursorcheck1.getString(cursorcheck1.getColumnIndex("Quoteid")));
                    jsonObj1.put("StoreID", cursorcheck1.getString(cursorcheck1.getColumnIndex("StoreID")));
                    jsonObj1.put("CustomFieldName", cursorcheck1.getString(cursorcheck1.getColumnIndex("CustomFieldName")));
                    jsonObj1.put("CustomField1Value", cursorcheck1.getString(cursorcheck1.getColumnIndex("CustomField1Value")));
                    jsonObj1.put("CreatedBy", cursorcheck1.getString(cursorcheck1.getColumnIndex("CreatedBy")));
                    jsonObj1.put("CreateDate", cursorcheck1.getString(cursorcheck1.getColumnIndex("CreateDate")));
                    jsonObj1.put("ICFsyncId", cursorcheck1.getString(cursorcheck1.getColumnIndex("ICFsyncId")));


                    jsonArrayCusfields.put(jsonObj1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursorcheck1.moveToNext();
            }
        }

        return jsonArrayCusfields;
    }


    /**
     * Inflates menu_invoice and connects its search item to the host activity's searchable
     * configuration.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        menuInflater.inflate(R.menu.menu_invoice, menu);

        super.onCreateOptionsMenu(menu, menuInflater);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search_estimate);
        // The action view must be the support SearchView imported here; a different widget would
        // fail this cast.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {


                // Every keystroke reloads from offset 0, with status set back to "Resume". Clearing
                // the text leaves search mode.
                if (query != null) {

                    if (query.isEmpty()) {
                        searchintent = "";
                        status = "Resume";
                        onResume();

                    } else {
                        try {
                            searchword = query.toString();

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

            // Returning false leaves submit handling to the SearchView's default behaviour;
            // filtering already happens on each text change.
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Strips every "Q" and "q" from the current word, e.g. "Q12" becomes "12",
                    // then re-enters search mode. status is not reset here, so onResume reloads
                    // only if it already equals "Resume"; a null searchword ends in the catch.
                    boolean isY = searchword.contains("Q");
                    boolean isY1 = searchword.contains("q");

                    if (isY) {

                        searchword = searchword.replace("Q", "");
                    }

                    if (isY1) {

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
     * Uploads dataSyncSalesQuotes with storeID and userID through the salesupload call, so
     * salesQuotesData must have filled it first.
     */
    private void callcustSuccess() {
        Call<InvoiceSyncModel> responseCall = ApiFactory.createService(getActivity(), ApiRequest.class).salesupload(storeID, userID, dataSyncSalesQuotes);

        responseCall.enqueue(new ErrorCallback.MyCallback<InvoiceSyncModel>(getActivity(), true) {

            @Override
            public void success(final Response<InvoiceSyncModel> response) {
                // Handling runs on the UI thread so it can show toasts; exceptions inside it are
                // swallowed.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String status_code = response.body().getStatus();
                            if (status_code != null) {


                                // Only status "200" writes anything back; any other status, or
                                // none, shows an "Error" toast.
                                if (status_code.equals("200")) {


                                    // For each returned record the server id and sync id are
                                    // written back with "I" through the matching DataBaseHandler
                                    // update. Customers, products, quotes (with their custom
                                    // invoice number), quote products, custom fields and product
                                    // taxes each come as their own list, and a null list is
                                    // skipped.
                                    List<InvoiceSyncModel.CustomersListArray> custRecord = response.body().getCustomers();


                                    if (custRecord != null) {

                                        for (int i = 0; i < response.body().getCustomers().size(); i++) {


                                            String custid = response.body().getCustomers().get(i).getCustid();
                                            String custsyncid = response.body().getCustomers().get(i).getCustsyncid();


                                            dataBaseHandler.UpdateCustSyncStatus(storeID, custsyncid, "I", custid);

                                        }
                                    }

                                    if (response.body().getProducts() != null) {

                                        for (int k = 0; k < response.body().getProducts().size(); k++) {

                                            String productId = response.body().getProducts().get(k).getProductid();
                                            String productSyncId = response.body().getProducts().get(k).getProdSyncID();

                                            dataBaseHandler.UpdateProdSyncStatus(storeID, productSyncId, "I", productId);


                                        }
                                    }

                                    if (response.body().getSalesQuotes() != null) {

                                        for (int l = 0; l < response.body().getSalesQuotes().size(); l++) {
                                            String quoteId = response.body().getSalesQuotes().get(l).getQuoteId();
                                            String SQSyncID = response.body().getSalesQuotes().get(l).getSqSyncId();

                                            String CustoInvoiceno=response.body().getSalesQuotes().get(l).getCustomInvoiceNo();
                                            dataBaseHandler.UpdateSQSyncStatuswithNumber(storeID, SQSyncID, "I", quoteId,CustoInvoiceno);

                                        }
                                    }

                                    if (response.body().getQuoteProducts() != null) {

                                        for (int m = 0; m < response.body().getQuoteProducts().size(); m++) {

                                            String quoteProductId = response.body().getQuoteProducts().get(m).getQuoteProductid();
                                            String QuoteProductSyncID = response.body().getQuoteProducts().get(m).getQpSyncID();

                                            dataBaseHandler.UpdateQuoteProductsSyncStatus(QuoteProductSyncID, "I", quoteProductId);

                                        }
                                    }
                                    if (response.body().getCustomFields() != null) {

                                        for (int n = 0; n < response.body().getCustomFields().size(); n++) {

                                            String quoteProductId = response.body().getCustomFields().get(n).getICId();
                                            String QuoteProductSyncID = response.body().getCustomFields().get(n).getICFsyncId();

                                            dataBaseHandler.UpdateQuoteCustomField(QuoteProductSyncID, "I", quoteProductId);

                                        }
                                    }
                                    if (response.body().getTaxes() != null) {

                                        for (int o = 0; o < response.body().getTaxes().size(); o++) {

                                            String quoteTaxProductId = response.body().getTaxes().get(o).getQPTaxId();
                                            String QuoteProductTaxSyncID = response.body().getTaxes().get(o).getQPTaxSyncId();

                                            dataBaseHandler.UpdateQuoteProTax(QuoteProductTaxSyncID, "I", quoteTaxProductId);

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

            // Nothing is done here when the call fails.
            @Override
            public void error(String s) {

            }

        });

    }

    /**
     * Shows an upgrade prompt: Upgrade opens App_Plan and close dismisses; setCancelable(true)
     * also lets the back button close it.
     */
    public void StorerLimitOffline() {
        try {

            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    switch (id) {
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:


                            try {
                                dialog.dismiss();

                                Intent intent = new Intent(getActivity(), App_Plan.class);
                                startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                    }
                }
            };
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setTitle(getResources().getString(R.string.UpgradeAccount));
            builder1.setCancelable(true);

            builder1.setMessage(getResources().getString(R.string.limitmessage))

                    .setPositiveButton(getResources().getString(R.string.Upgrade), (DialogInterface.OnClickListener) listener)
                    .setNeutralButton(getResources().getString(R.string.close), (DialogInterface.OnClickListener) listener).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Works out the first and last day of the current month as yyyy-MM-dd strings and stores the
     * invoice count getInvCount reports for that range in totInv.
     */
    public void getCurdata() {


        Calendar time_Date = Calendar.getInstance();
        time_Date.get(Calendar.YEAR);
        int month = time_Date.get(Calendar.MONTH);


        Calendar c = new GregorianCalendar();
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, 1);
        // The first of the current month, in the current year, since the new GregorianCalendar
        // starts at the current time.
        Date monthStartDateTemp = c.getTime();

        // move to next month
        c.add(Calendar.MONTH, 1);

        // subtract a day
        c.add(Calendar.DATE, -1);

        // Adding a month to the 1st and stepping back a day lands on the month's last day whatever
        // its length: the 30th for a 30-day month, the 28th or 29th for February.
        Date monthEndDateTemp = c.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = simpleDateFormat.format(monthStartDateTemp);
        monthEndDate = simpleDateFormat.format(monthEndDateTemp);


        Cursor cursorCount = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);


        if (cursorCount.getCount() != 0) {
            // The loop re-reads the same row each pass without moving, so totInv ends as the
            // Totinv value of the row the cursor is on; that text must parse as an int.
            for (int g = 0; g < cursorCount.getCount(); g++) {
                totInv = Integer.parseInt(cursorCount.getString(cursorCount.getColumnIndex("Totinv")));
            }
        }


    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when there is an active network that reports itself both available and
        // connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    /**
     * Writes the Total column of the count query's current row into the host's total counter; with
     * no rows the counter keeps its text, and any failure is ignored.
     */
    public void ShowTotalInvoice(String quoteno3, String quotecc, String quotebb, String quotess)
    {
        try {
            Cursor cursorcount = dataBaseHandler.getInvoiceCount(quoteno3, quotecc, quotebb, quotess);


            if (cursorcount.getCount() != 0) {
                totcount = cursorcount.getString(cursorcount.getColumnIndex("Total"));
                showtotalInv.setText(totcount);


            }


        } catch (Exception e) {

        }
    }


}
