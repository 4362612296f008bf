/*
 * Shows pending estimates (sales quotes of type E) from the local SQLite database in a
 * swipe-to-refresh RecyclerView, and also collects the data that the detail screen and the server
 * need for them. onCreateView wires up the list, the host activity's floating button and item
 * taps. onResume counts this month's invoices with getCurdata and then rebuilds the list with
 * customerpaymentlist, filtered by the toolbar SearchView query when one is set. getinvId loads
 * one quote with its customer, images, payments and product lines, then starts EstimateNewDetail;
 * the result comes back through onActivityResult, which sets the shared status field that decides
 * whether the next onResume reloads. salesQuotesData serialises offline quotes into
 * dataSyncSalesQuotes, which callcustSuccess uploads before marking the matching local rows as
 * synced.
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
import com.teltelin.adapter.EstimatePendingAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotespanish.App_Plan;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.EstimatePendingModel;
import com.teltelin.model.InvoiceSyncModel;
import com.teltelin.npro.presenter.InvoiceDetailGo;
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
 * Fragment for the pending-estimate tab. It must be hosted by EstimateListActivity, because
 * onCreateView casts getActivity() to that class to reach the shared total label and the floating
 * add button.
 */
public class EstimatePendingFragment extends Fragment {


    final int N = 30;
    static final int DATE_DIALOG_ID = 0;
    /**
     * Request code shared by the new-estimate editor and the estimate detail screen;
     * onActivityResult acts only on results that carry this code together with RESULT_OK.
     */
    public static final int REQUEST_CODE = 13;
    public static final String BROADCAST_ACTION1 = "com.teltelin.bahaquoteSens";
    public static String mColor = "#006699";
    private static final String usernamemail = "info@company.example";
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    private static final String ccto = "";
    private static final String appD = "";
    String fileExt, fileName, filePathName;
    public SQLiteDatabase db;
    boolean expandView;
    /**
     * Running sums that getinvId rebuilds for each quote: toatlAmount adds up the quote's payment
     * rows and totalcredit adds up its credit rows, and both are subtracted from the grand total
     * to give paybalance.
     */
    float toatlAmount = 0, toatlAmountOnResume = 0, amountTotal = 0, totalcredit = 0;
    /**
     * Text forms of the payment figures that getinvId passes to the detail screen as extras; the
     * defaults of 0.00 stand until a quote with payments has been loaded.
     */
    String paybalance = "0.00", payrecived = "0.00", paycreditamt = "0.00", paybalanceOnResume = "0.00", payrecivedOnResume = "0.00", expense = "", expid = "";
    CheckInternetConnection checkInternetConnection;
    /**
     * status starts as Resume so that the first onResume loads the list. onActivityResult
     * overwrites it with the status the child screen returned, and onResume puts it back to Resume
     * after checking it.
     */
    String endDate, userid, status = "Resume", archive = "false";
    TextView totaldues, unpaidamt;
    TextView moreoptiongo, showtotalInv, settitle;
    BackgroundBrocast backgroundBrocast;
    int prono;
    /**
     * Invoice count for the current month as read by getCurdata. On the FREE plan, the floating
     * button opens the editor only while this value is below 20.
     */
    int totInv;
    public static View view;
    EstimatePendingAdapter adapterpro;
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    /**
     * Rows behind the list. customerpaymentlist replaces it with a new list on each rebuild, and
     * onActivityResult removes a row from it in place when a delete result comes back.
     */
    ArrayList<EstimatePendingModel> listModel;
    ProgressDialog getProDialog, proDialog, myDialog;
    int loadItems = 0, listCount = 0;
    /**
     * expiredDate is the plan expiry read from preferences. Both the add button and item taps pass
     * it to checkInternetConnection.valdate before doing anything.
     */
    String expId = "", expiredDate = "";
    Button paid, unpaid, refundbtn, sign;
    TextView tv_hide, strdate, enddate;
    Calendar cal10, startCalendar = Calendar.getInstance();
    int startYear = startCalendar.get(Calendar.YEAR);
    int startDay = startCalendar.get(Calendar.DATE);
    Calendar myCalendar = Calendar.getInstance(), myCalendar1 = Calendar.getInstance(),
            myCalendar2 = Calendar.getInstance(), myCalendar3 = Calendar.getInstance();
    /**
     * The leading # is stripped from mColor and the rest is parsed as a base-16 RGB value;
     * colorArr then rebuilds the same colour with Color.rgb from the red, green and blue parts
     * that the Color helpers extract.
     */
    int colorValue = Integer.parseInt(mColor.replaceFirst("#", ""), 16);
    int colorArr = Color.rgb(Color.red(colorValue), Color.green(colorValue),
            Color.blue(colorValue));
    private View pressedView = null;
    ImageView viewditem;
    String cgranttotal, taxservice, finalservice, finalcustom, finalimg, CreditAmount = "", filter = "";
    List<String> ProductDesc = new ArrayList<String>();
    String disAmount = "", disType = "", customerid, salTable = "salesquotes";
    String currentDateandTime10, currencyValue, paymentxml;
    /**
     * dataSyncSalesQuotes holds the JSON text that salesQuotesData builds and callcustSuccess
     * uploads, so salesQuotesData must run first; getCustomerID is filled from the Customerid
     * fragment argument.
     */
    String getorder = "", VendorID, fromSortAnount = "", toSortAmount, getcustomerSign = "", passData = "",
            dataSyncCustomer = "", dataSyncSalesQuotes = "", getCustomerID = "";
    LinearLayout scrollprogress, linearLayout, linearfailed, livcard;
    Button payment, partial, convert;
    private FrameLayout fragmentContainer;
    private boolean shouldRefreshOnResume = false;
    File pdfcreate = null;
    String getDebitAmount = "", finalcredit = "";
    String storeID, userID, cusid, cname, cmail, cadd, cadd2,
            cphone, csub, cquotestage, cquoteterms, ctotalepnse,
            ctaxtotal, companyname, cproductname,
            cproductcode, cpayrcv, cnotes, cqty,
            csubtotal, cubtotal, cuistomergstin,
            separated, cproductamount;
    String cdiscount, cdiscription, cdate, czipcode,
            ctaxper, CMobile, CCustSyncId, cEmail, quoteid, quoteno, QQuoteID, invoiceid;
    String cshiptotal, salespersonname;
    String camount, cexpirydate, coountselected, cterms, ctotal, currency, custname, actualProductPrice;
    String createBy, createDate, createdBY, createdDate, modifiedDate, compmailid, subject, stage, term,
            discription, description, pdescription, discountmain, shiptotal;
    String salesOrderDate, dueDate, orderNo, ponumber, proTaxName, strDate, dateformat, format, paramvar,
            uploadString, usercode, username;
    String eMesage, eSubject, eid, emailto;
    String cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value;
    String strval = "yes", balance;
    TextView tx_upiad;
    ImageButton rec, addinvoice, img_filter, search;
    String commissionxml;
    EditText searchedit;
    String searchintent = "", searchword, check = "No", colName, ccategory, lang;
    Boolean enabled = true;
    String imagepath, addreq, getcompid, chkisActive, prodimage;
    String custTax = "", dataSyncQuoteProducts = "", mailedDate = "", dataQuoteProductsTax = "", dataCustomFields = "";
    boolean flag_loading, statusDownload, updateResult = false;
    String getcurrency, inventory, newstock, stock, stsubtotal, setStatus, defDate, total;
    String getcusvalue, getcuscheck, getinvNext, logintype, sqSyncId, prodSyncId, grandtotal, finalproduct = "";
    String str1, result;
    String thoushand, symbol, place;
    String mobno;
    String getdebited;
    FloatingActionButton myFab;
    String count = "20";
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
    String[] imgstr = new String[8];
    public String[] Imagestring = new String[5];
    public String[] Products1 = new String[200];
    public String[] imagestr = new String[5];
    /**
     * Parallel per-product lists that getinvId fills, one entry per quote product row, so index i
     * in each list describes the same product line when the detail screen reads them.
     */
    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> ProducttaxName = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    String order = "UP";
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> ProductIsgst = new ArrayList<String>();
    List<String> ProdGstTax = new ArrayList<String>();
    List<String> IsProIncl = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    List<String> Productcessrate = new ArrayList<String>();
    List<String> Productcessamt = new ArrayList<String>();
    List<String> Productdiscount = new ArrayList<String>();
    ArrayList<Integer> mSelectedItems;
    List<String> producttype = new ArrayList<String>();
    List<String> isprotaxable = new ArrayList<String>();
    App_Url appurl = App_Url.getInstance();
    HttpClient httpClient;
    Image image;
    String customerlongi = "", customerLati = "";
    DataBaseHandler dataBaseHandler;
    String getlat = "", getlong = "";
    Context context = getActivity();
    MyApp app = MyApp.getInstance();
    String spin;
    Date date2, date3, date4, date5;
    String totalrecvalue;
    String invoiceLocationxml = "", Terimappingxml = "", salesTerixml = "";
    String actstatus = "";
    SimpleDateFormat sdf10;
    MarshMallowPermission marshMallowPermission;
    Handler handler;
    Runnable runnable;
    boolean longList = false;
    String orno = "";
    String MeasureMent = "";
    String quoTaxName = "", quoTaxValue = "";
    String prohsncode = "", getproIntra = "", getproInter = "", getProIsgst = "", processrate = "";
    String getsignsuote = "", cheksign = "";
    private DataBaseHelper dbHelper;
    String emailid;
    List<String> ExpennseArrayID = new ArrayList<String>();
    String salesOrderStatus = "I", custId = "", emailId = "", storeNm = "",
            phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "", taxName = "",
            taxAmntPer = "", curNm = "", gstNumber = "", companyName = "",
            cEmail1 = "", cPhoneNo = "", active = "", billAdd = "", billCity = "", billState = "", billZip = "",
            billCountry = "", shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "",
            saleTaxAmnt = "";
    /**
     * First and last day of the current month in yyyy-MM-dd form. getCurdata sets them just before
     * it asks the database for the month's invoice count.
     */
    String monthStartDate = "", monthEndDate = "";
    String firstFileName = "", secondFileName = "", thirdFileName = "",
            firstFileString = "", secondFileString = "", thirdFileString = "";

    String checklocStatus;

    float newdebit;
    Locale myLocale;

    private RecyclerView.LayoutManager layoutManager;

    String gateway;
    InvoiceDetailGo invoiceDetailGo;


    String taxname,taxname2,taxname3,tax2,tax3;
    String inclusive,inclusive2,inclusive3,taxtype;
    String checkAccount = "";

    /**
     * Stores the arguments in a Bundle instead of constructor parameters, so that they survive
     * when the system re-creates the fragment. onCreateView reads Customerid back from this bundle
     * into getCustomerID.
     */
    public static EstimatePendingFragment createInstance(int itemsCount,String params) {
        EstimatePendingFragment fragmentPage2 = new EstimatePendingFragment();
        Bundle args = new Bundle();
        args.putInt("itemsCount", itemsCount);

        args.putString("Customerid",params);
        fragmentPage2.setArguments(args);
        return fragmentPage2;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent container there is nothing to inflate into, so no view is built and none
        // of the listeners below are attached.
        if (container == null) {
            return null;
        } else {
            view = inflater.inflate(R.layout.invoice_unpaid_fragment, container, false);
            tv_hide = (TextView) view.findViewById(R.id.tv_hide);
            recyclerView = (RecyclerView) view.findViewById(R.id.property_active_recycler_view);
            checkInternetConnection = new CheckInternetConnection(getActivity());
            backgroundBrocast = new BackgroundBrocast(getActivity());
            LanguagePref languagePref = new LanguagePref(getActivity());
            // Applies the saved app language before any strings are inflated or shown.
            languagePref.setlang();
            setHasOptionsMenu(true);

            Bundle bundle = getArguments();
            if (bundle != null) {
                getCustomerID = bundle.getString("Customerid");
            }
            invoiceDetailGo = new InvoiceDetailGo(getActivity());
            dataBaseHandler = new DataBaseHandler(getActivity());
            // open() returns the handler that is then used, so the returned reference replaces the
            // field; every later query in the fragment goes through it.
            dataBaseHandler = dataBaseHandler.open();
            // Loads store, user, number format, plan and company data before anything reads them;
            // customerpaymentlist, the add button and getinvId all depend on these fields.
            loadPreferences();
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            //Set LinearLayoutManager to recyclerView
            recyclerView.setLayoutManager(linearLayoutManager);
            // This first adapter is built from listModel as it stands now. Each
            // customerpaymentlist run later installs a new adapter built from the rebuilt list.
            adapterpro = new EstimatePendingAdapter(getActivity(), listModel);
            recyclerView.setAdapter(adapterpro);
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));


            // Pulling down the list rebuilds it from the database with the current search state,
            // through the same method that onResume uses.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    customerpaymentlist();
                }
            });

            // Both views belong to the host activity, and this fragment writes the row count into
            // showtotal and takes over the click handling of the shared button.
            showtotalInv = ((EstimateListActivity) getActivity()).showtotal;
            myFab = ((EstimateListActivity) getActivity()).myFabmain;

            myFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 // When valdate returns true, the plan-limit dialog from CheckInternetConnection
                 // is shown and no editor is opened; a false result lets the plan checks below
                 // decide.
                 if (checkInternetConnection.valdate(expiredDate) == false) {
                     SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                     // GotoPaid picks the branch: PREMIUM always opens the editor, FREE opens it
                     // only under the monthly limit, and CANCEL shows the limit dialog. If the key
                     // was never stored, gotopaid is null, the first equals throws, and the empty
                     // catch ends the tap with no visible effect.
                     String gotopaid = preferences.getString("GotoPaid", null);
                     // Gives the login type a default so that getinvId, which calls equals on it,
                     // does not meet a null here.
                     if (logintype == null) {
                         logintype = "SuperAdmin";
                     }
                     try {
                         if (gotopaid.equals("PREMIUM")) {
                             // Opens the editor in insert mode with the store and user ids;
                             // whatever it returns comes back through onActivityResult under
                             // REQUEST_CODE.
                             Intent intent = new Intent(getActivity(), EstimateNew.class);
                             intent.putExtra("addnew", "insert");
                             intent.putExtra("action", "INSERT");
                             intent.putExtra("storeid", storeID);
                             intent.putExtra("userid", userID);
                             intent.putExtra("exp", "no");
                             intent.putExtra("redirect", "no");

                             startActivityForResult(intent, REQUEST_CODE);
                         }

                         if (gotopaid.equals("FREE")) {
                             // totInv comes from getCurdata, which onResume runs before this tap
                             // can happen. With 19 invoices this month the editor opens; with 20
                             // or more the offline upgrade dialog from StorerLimitOffline appears
                             // instead.
                             if (totInv < 20) {
                                 Intent intent = new Intent(getActivity(), EstimateNew.class);
                                 intent.putExtra("addnew", "insert");
                                 intent.putExtra("action", "INSERT");
                                 intent.putExtra("storeid", storeID);
                                 intent.putExtra("userid", userID);
                                 intent.putExtra("exp", "no");
                                 intent.putExtra("redirect", "no");

                                 startActivityForResult(intent, REQUEST_CODE);
                             } else {
                                 StorerLimitOffline();
                             }
                         }

                         if (gotopaid.equals("CANCEL")) {
                             checkInternetConnection.StorerLimit();
                         }
                     } catch (Exception e) {

                     }
                 }else{
                     checkInternetConnection.StorerLimit();
                 }
                }
            });

            // A tap opens the tapped quote through InvoiceDetailGo, passing its QuoteID and list
            // position, unless valdate reports the plan as expired. Long presses do nothing.
            adapterpro.setOnItemClickListener(new EstimatePendingAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    if (checkInternetConnection.valdate(expiredDate) == false) {
                        // categoryList is read from the adapter, so the position indexes the rows
                        // in the order that adapter holds them.
                        String qid = adapterpro.categoryList.get(position).getQuoteID();
                        invoiceDetailGo.saveInvoice(qid, position, getActivity());
                    }else {
                        checkInternetConnection.StorerLimit();
                    }
                }

                @Override
                public void onItemLongClick(int position, View v) {

                }
            });


            return view;
        }
    }

    /**
     * Runs on first display and after every return from a child screen. Android delivers
     * onActivityResult before onResume, so when a child returns delete, convert or copy, status
     * has already been replaced and the full reload here is skipped for that pass; status is then
     * reset to Resume for the next pass.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the monthly invoice count before the list, so the FREE-plan limit in the add
        // button uses this month's figure.
        getCurdata();
        try {
            if (status.equals("Resume")) {
                customerpaymentlist();
            }
        } catch (Exception e) {
        }
        status = "Resume";
    }

    /**
     * Rebuilds the list two seconds later on the thread that owns the new Handler;
     * onActivityResult calls it after convert, copy and Resume results, which the immediate reload
     * in onResume skipped. Each call creates a new Handler and Runnable, and the runnable removes
     * its own callback after it has run.
     */
    public void reload() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                customerpaymentlist();
                handler.removeCallbacks(runnable);
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    /**
     * Copies the values other methods need from the default SharedPreferences into fields. Keys
     * that were never stored come back as null.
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
        // A missing or empty company id becomes 0, which is the value passed to the estimate
        // queries in customerpaymentlist.
        if (getcompid == null) {
            getcompid = "0";
        }
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }
    }

    /**
     * Rebuilds listModel from the database, writes the row count into the host's total label,
     * shows or hides the empty-state text and installs a new adapter. When searchintent is search
     * it runs the search query with searchword; otherwise it loads every type E estimate for the
     * company. Any exception is caught and ignored.
     */
    public void customerpaymentlist() {
        Cursor cursor_list;
        int totalrecordscount;
        try {
            // The refresh spinner stays on while rows are read and is switched off in both the
            // filled and the empty branch.
            swipeRefreshLayout.setRefreshing(true);
            listModel = new ArrayList<EstimatePendingModel>();
            if (searchintent.equals("search")) {
                cursor_list = dataBaseHandler.getEstimateSeachNew(searchword, "E", getcompid, "0",0);

            } else {
                cursor_list = dataBaseHandler.getEstimateNew("E", getcompid, "0");
            }

            // Columns are read right after the query without moveToFirst, so the handler returns
            // cursors already positioned on their first row; each loop pass reads the current row
            // and then advances.
            if (cursor_list.getCount() != 0) {

                tv_hide.setVisibility(View.GONE);
                totalrecordscount=cursor_list.getCount();
                showtotalInv.setText(String.valueOf(totalrecordscount));
                for (int i = 0; i < cursor_list.getCount(); i++) {
                    String inv = cursor_list.getString(cursor_list.getColumnIndex("InvoiceNo"));
                    String dm = cursor_list.getString(cursor_list.getColumnIndex("DM"));
                    String status = cursor_list.getString(cursor_list.getColumnIndex("invoiceStatus"));
                    String qid = cursor_list.getString(cursor_list.getColumnIndex("quoteno"));
                    String amt = cursor_list.getString(cursor_list.getColumnIndex("grandtotal"));
                    String orderdate = cursor_list.getString(cursor_list.getColumnIndex("salesorderdate"));
                    String salesOrderStatus = cursor_list.getString(cursor_list.getColumnIndex("salesorderstatus"));
                    String maileddate = cursor_list.getString(cursor_list.getColumnIndex("maileddate"));
                    String orderno = cursor_list.getString(cursor_list.getColumnIndex("orderno"));
                    String currency = cursor_list.getString(cursor_list.getColumnIndex("currency"));
                    String getcuscheck = cursor_list.getString(cursor_list.getColumnIndex("customnocheck"));
                    String getcusvalue = cursor_list.getString(cursor_list.getColumnIndex("custominvoiceno"));
                    String mailStatus = cursor_list.getString(cursor_list.getColumnIndex("mailStatus"));
                    String dueDate = cursor_list.getString(cursor_list.getColumnIndex("Duedate"));
                    String IE = cursor_list.getString(cursor_list.getColumnIndex("IE"));
                    String days = cursor_list.getString(cursor_list.getColumnIndex("days"));
                    String invoiceStatus = cursor_list.getString(cursor_list.getColumnIndex("InvoiceNewStatus"));
                    String CusName = cursor_list.getString(cursor_list.getColumnIndex("CusName"));
                    String CusEmail = cursor_list.getString(cursor_list.getColumnIndex("CusEmail"));
                    String QuoteID = cursor_list.getString(cursor_list.getColumnIndex("QuoteID"));
                    String paymentemp = cursor_list.getString(cursor_list.getColumnIndex("createdby"));
                    String createBy = "";
                    // Rows created by the signed-in user get an empty creator name; rows created
                    // by any other user carry that user's username from the same row.
                    if (paymentemp.equals(userID)) {
                        createBy = "";
                    } else {
                        createBy = cursor_list.getString(cursor_list.getColumnIndex("username"));
                    }
                    // A null grand total is formatted as 0 instead of being handed to the
                    // formatter.
                    if (amt == null) {
                        amt = "0";
                    }



                    // Formats the amount with the decimal format, thousands separator and place
                    // preferences loaded in loadPreferences.
                    String dueamount = FormatList.numberformat(amt, format, thoushand, place);
                    listModel.add(new EstimatePendingModel(inv, dm, status, qid, dueamount, orderdate, salesOrderStatus,
                            maileddate, orderno, currency, getcuscheck, getcusvalue, mailStatus, dueDate, "", IE,
                            days,invoiceStatus,CusName,CusEmail,QuoteID,paymentemp,createBy));
                    cursor_list.moveToNext();
                }

                // A new layout manager and adapter are set on every rebuild instead of updating
                // the old adapter, so adapterpro always refers to the adapter on screen, which
                // onActivityResult relies on when it notifies removals.
                recyclerView.setHasFixedSize(true);
                linearLayoutManager = new LinearLayoutManager(getActivity());
                //Set LinearLayoutManager to recyclerView
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterpro = new EstimatePendingAdapter(getActivity(), listModel);

                adapterpro.notifyDataSetChanged();
                recyclerView.setAdapter(adapterpro);
                swipeRefreshLayout.setRefreshing(false);

            } else {
                // With no matching rows the count shows 0 and the empty-state text appears. An
                // adapter over the empty list is still installed so that rows from an earlier
                // search or load disappear.
                showtotalInv.setText(String.valueOf("0"));
                tv_hide.setVisibility(View.VISIBLE);

                recyclerView.setHasFixedSize(true);
                linearLayoutManager = new LinearLayoutManager(getActivity());
                //Set LinearLayoutManager to recyclerView
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterpro = new EstimatePendingAdapter(getActivity(), listModel);

                adapterpro.notifyDataSetChanged();
                recyclerView.setAdapter(adapterpro);
                swipeRefreshLayout.setRefreshing(false);
            }
        }catch (Exception e){

        }

    }


    /**
     * Loads everything the detail screen shows for one quote and starts EstimateNewDetail with it.
     * id selects the sales quote; position travels in the intent so that a delete result can
     * remove the same row. It reads, in order, the quote row, its customer, its images, its
     * payments and credits, and its product lines, storing most values in fields before copying
     * them into extras.
     */
    public void getinvId(String id, int position) {
        // Clears the credit state first so a previous quote's credits do not carry over into this
        // quote's balance.
        ExpennseArrayID = new ArrayList<String>();
        paycreditamt = "";
        totalcredit = 0;

        System.out.println("general list");
        Cursor cursorq = dataBaseHandler.getSalesQuotesValue(id);
        // If no quote matches the id, none of the quote, customer, image or payment fields below
        // are refreshed, and the intent carries whatever earlier calls left in them.
        if (cursorq.getCount() != 0) {
            quoteid = cursorq.getString(cursorq.getColumnIndex("QuoteID"));
            dataBaseHandler.getExpenseIdValue(quoteid);
            quoteno = cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
            // Builds the displayed invoice id. For SuperAdmin it is the creator's UserCode plus
            // QuoteNo when getUserQuoteNo finds a row; otherwise QuoteNo 15 becomes QO15 for
            // SyncType O and QW15 for any other SyncType. Other login types use this user's
            // usercode preference plus QuoteNo.
            if (logintype.equals("SuperAdmin")) {
                String createdBy = cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                Cursor cursorUc = dataBaseHandler.getUserQuoteNo(storeID, userID, createdBy);

                if (cursorUc.getCount() != 0) {
                    invoiceid = (cursorUc.getString(cursorUc.getColumnIndex("UserCode")))
                            + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                } else {
                    String synctype = cursorq.getString(cursorq.getColumnIndex("SyncType"));
                    if (synctype.equals("O")) {
                        invoiceid = "QO" + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                    } else {
                        invoiceid = "QW" + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                    }
                }
            } else {
                invoiceid = (usercode) + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
            }
            createdBY = cursorq.getString(cursorq.getColumnIndex("CreatedBy"));

            subject = cursorq.getString(cursorq.getColumnIndex("Subject"));
            stage = cursorq.getString(cursorq.getColumnIndex("Stage"));
            term = cursorq.getString(cursorq.getColumnIndex("TermID"));
            discription = cursorq.getString(cursorq.getColumnIndex("Description"));
            mailedDate = cursorq.getString(cursorq.getColumnIndex("MailedDate"));

            String so = String.valueOf(cursorq.getString(cursorq.getColumnIndex("SubTotal")));
            String gt = cursorq.getString(cursorq.getColumnIndex("GrandTotal")).trim();


            // A subtotal stored in scientific notation (its text contains E) is reformatted with
            // the user's number settings, the thousands separator is removed, and each remaining
            // dot is replaced by the format string; for example, if numberformat yields
            // 12,000,000.00 with a comma separator, stripping gives 12000000.00. Plain values pass
            // through as stored. Only the subtotal is checked, but the grand total follows the
            // same branch.
            if (so.contains("E")) {
                String str = FormatList.numberformat(cursorq.getString(cursorq.getColumnIndex("SubTotal")), format, thoushand, place);
                // With an empty thousands-separator preference, all whitespace is removed instead;
                // a separator other than empty, dot or comma leaves cubtotal holding its previous
                // value.
                if (thoushand.equals("")) {
                    cubtotal = str.replaceAll("\\s+", "");
                } else if (thoushand.equals(".")) {
                    cubtotal = str.replaceAll("\\.", "");
                } else if (thoushand.equals(",")) {
                    cubtotal = str.replaceAll(",", "");
                }
                csubtotal = cubtotal.replace(".", format);

                String str1 = FormatList.numberformat(gt, format, thoushand, place);
                if (thoushand.equals("")) {
                    separated = str1.replaceAll("\\s+", "");
                } else if (thoushand.equals(".")) {
                    separated = str1.replaceAll("\\.", "");
                } else if (thoushand.equals(",")) {
                    separated = str1.replaceAll(",", "");
                }
                grandtotal = separated.replace(".", format);
            } else {
                csubtotal = so;
                grandtotal = gt;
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

            System.out.print("Print CustomerId " + custId);

            try {
                getcuscheck = cursorq.getString(cursorq.getColumnIndex("CustomNoCheck"));
                getcusvalue = cursorq.getString(cursorq.getColumnIndex("CustomInvoiceNo"));
            } catch (Exception e) {

            }
            getinvNext = cursorq.getString(cursorq.getColumnIndex("InvNextNumber"));

            disAmount = cursorq.getString(cursorq.getColumnIndex("DiscountValue"));
            disType = cursorq.getString(cursorq.getColumnIndex("DiscountType"));
            // DebitAmount is read as text, and an empty value is stored as 0 in getDebitAmount.
            String cdebit = cursorq.getString(cursorq.getColumnIndex("DebitAmount"));
            custTax = cursorq.getString(cursorq.getColumnIndex("CustTaxNumber"));
            compmailid = cursorq.getString(cursorq.getColumnIndex("CompanyID"));
            if (cdebit.isEmpty()) {
                getDebitAmount = "0";
            } else {
                getDebitAmount = cdebit.toString();
            }

            Log.e("@@@@@@@@@@@@@@@@", "file path: " + filePathName);

            // Looks up the quote's customer; if no row is found, the customer fields keep the
            // values from the previous call.
            Cursor cursorCustomer = dataBaseHandler.getCustomerValue(custId);
            Log.e("cursorq.getCount() second attempt", "" + cursorCustomer.getCount());
            if (cursorCustomer.getCount() != 0) {

                cEmail = cursorCustomer.getString(cursorCustomer.getColumnIndex("CEmail"));
                Log.e("cEmail is", "cEmail" + cEmail);
                CMobile = cursorCustomer.getString(cursorCustomer.getColumnIndex("CMobile"));
                CCustSyncId = cursorCustomer.getString(cursorCustomer.getColumnIndex("CustSyncId"));
                czipcode = cursorCustomer.getString(cursorCustomer.getColumnIndex("BillingZipCode"));
                companyname = cursorCustomer.getString(cursorCustomer.getColumnIndex("CompanyName"));
                cname = companyname;
                // Address line one is the billing address and city, and line two is state, zip
                // code and country, each joined with single spaces; Java string concatenation
                // writes a null part as the word null.
                cadd = (cursorCustomer.getString(cursorCustomer.getColumnIndex("BillingAddress")) + " " + cursorCustomer.getString(cursorCustomer.getColumnIndex("BillingCity")));
                cadd2 = (cursorCustomer.getString(cursorCustomer.getColumnIndex("BillingState"))
                        + " " + cursorCustomer.getString(cursorCustomer.getColumnIndex("BillingZipCode"))
                        + " " + cursorCustomer.getString(cursorCustomer.getColumnIndex("BillingCountry")));
                cphone = cursorCustomer.getString(cursorCustomer.getColumnIndex("CPhoneNo"));
                CreditAmount = cursorCustomer.getString(cursorCustomer.getColumnIndex("CreditAmount"));
                customerLati = cursorCustomer.getString(cursorCustomer.getColumnIndex("CustLatitude"));
                customerlongi = cursorCustomer.getString(cursorCustomer.getColumnIndex("CustLongitude"));
                cuistomergstin = cursorCustomer.getString(cursorCustomer.getColumnIndex("TaxNumber"));
                System.out.print("Print cEmail " + cEmail);
            }

            // Cleared first, so a quote without images does not show the previous quote's images
            // through the shared MyApp holder.
            app.setStringimageDetail(null);
            Cursor cursor = dataBaseHandler.getSalesQuotesImgValue(quoteid);
            if (cursor.getCount() != 0) {
                // The array has one slot per image row but never fewer than five: 3 rows give 5
                // slots with the last two null, and 7 rows give 7 slots.
                imagestr = new String[Math.max(5, cursor.getCount())];
                for (int i = 0; i < cursor.getCount(); i++) {

                    // imagestr has at least five slots and one for each image row.
                    imagestr[i] = cursor.getString(cursor.getColumnIndex("Images"));

                    Log.e("pairs for invoice list", "invoice list" + imagestr[i]);
                    cursor.moveToNext();
                }
                System.out.println("image 123");
                app.setStringimageDetail(imagestr);
            }
            System.out.println("ttl quoteid :"+quoteid);
            // toatlAmount is zeroed and summed only when payment rows exist. With no payments, the
            // else branch sets the whole grand total as the balance and 0.00 as received and
            // credit.
            Cursor cursor1 = dataBaseHandler.getSOPaymentsValueNew(quoteid);
            if (cursor1.getCount() != 0) {
                toatlAmount=0;
                for (int i = 0; i < cursor1.getCount(); i++) {
                    String amount = cursor1.getString(
                            cursor1.getColumnIndex("PaymentAmount"));
                    toatlAmount += Float.parseFloat(amount);

                    cursor1.moveToNext();
                }
                // Credits are summed only when at least one payment row exists; otherwise
                // totalcredit keeps the 0 set at the start of the call.
                Cursor cursor1c = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                if (cursor1c.getCount() != 0) {
                    totalcredit = 0;
                    for (int i = 0; i < cursor1c.getCount(); i++) {
                        String creditamount = cursor1c.getString(
                                cursor1c.getColumnIndex("PaymentAmount"));
                        totalcredit += Float.parseFloat(creditamount);

                        cursor1c.moveToNext();
                    }
                }

                Log.e("toatal ammount is", "total ammount" + toatlAmount);

                // The balance is the grand total minus payments minus credits: 500 with payments
                // of 200 and credits of 50 gives 250.0. Float.parseFloat needs grandtotal to use a
                // dot as decimal point here, or it throws.
                paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount - totalcredit);
                payrecived = String.valueOf(toatlAmount);
                paycreditamt = String.valueOf(totalcredit);
            }
            else {
                paybalance = grandtotal;
                payrecived = "0.00";
                paycreditamt = "0.00";
            }

        }
        // Each list gets a new instance, so this quote's lines do not append to the previous
        // quote's. An exception anywhere in this block is printed, and the intent is still sent
        // with whatever was collected up to that point.
        try {
            Productcode = new ArrayList<String>();
            PnEId = new ArrayList<String>();
            Productid = new ArrayList<String>();
            Productname = new ArrayList<String>();
            Productnote = new ArrayList<String>();
            Productqty = new ArrayList<String>();
            Producttax = new ArrayList<String>();

            Productprice = new ArrayList<String>();
            ProducttaxName = new ArrayList<String>();
            Productgrandtotal = new ArrayList<String>();
            QuoteProductid = new ArrayList<String>();

            Productidnew = new ArrayList<String>();
            Productqtynew = new ArrayList<String>();

            ProductIsgst = new ArrayList<String>();
            ProdGstTax = new ArrayList<String>();
            IsProIncl = new ArrayList<String>();
            Productcessrate = new ArrayList<String>();
            Productcessamt = new ArrayList<String>();
            producttype = new ArrayList<String>();
            Productdiscount = new ArrayList<String>();
            isprotaxable = new ArrayList<String>();
            // Product ids and quantities from a separate quantity query; these two lists follow
            // that query's row count, which need not match the product lists below.
            Cursor cursorqt = dataBaseHandler.getQuoteProductsQty(quoteid);
            if (cursorqt.getCount() != 0) {
                for (int i = 0; i < cursorqt.getCount(); i++) {
                    Productidnew.add(cursorqt.getString(cursorqt.getColumnIndex("ProductID")));
                    Productqtynew.add(cursorqt.getString(cursorqt.getColumnIndex("Qty")));

                    cursorqt.moveToNext();
                }
            }
            Cursor cursor = dataBaseHandler.getQuoteProductsValue(quoteid);
            if (cursor.getCount() != 0) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    // For each line, the price is taken from InclusiveAmount when IsTaxInclusive
                    // is exactly true, and from ProductPrice in every other case. IsProIncl
                    // records the flag, with false stored for a null or empty value.
                    String s = cursor.getString(cursor.getColumnIndex("IsTaxInclusive"));
                    if (s != null) {
                        if (!s.isEmpty()) {
                            if (s.equals("true")) {
                                Productprice.add(cursor.getString(cursor.getColumnIndex("InclusiveAmount")));
                            } else {
                                Productprice.add(cursor.getString(cursor.getColumnIndex("ProductPrice")));
                            }
                            IsProIncl.add(s);
                        } else {
                            Productprice.add(cursor.getString(cursor.getColumnIndex("ProductPrice")));
                            IsProIncl.add("false");
                        }
                    } else {
                        Productprice.add(cursor.getString(cursor.getColumnIndex("ProductPrice")));
                        IsProIncl.add("false");
                    }

                    // A null or empty cess rate is stored as 0.
                    String ce = cursor.getString(cursor.getColumnIndex("QpCESSRate"));
                    if (ce != null) {
                        if (!ce.isEmpty()) {
                            Productcessrate.add(cursor.getString(cursor.getColumnIndex("QpCESSRate")));
                        } else {
                            Productcessrate.add("0");
                        }
                    } else {
                        Productcessrate.add("0");
                    }

                    // The cess amount is taken only when the cess rate column is non-empty;
                    // otherwise 0 is stored, so both cess lists stay aligned with the other
                    // product lists.
                    String ce1 = cursor.getString(cursor.getColumnIndex("QpCESSRate"));
                    if (ce1 != null) {
                        if (!ce1.isEmpty()) {
                            Productcessamt.add(cursor.getString(cursor.getColumnIndex("QpCESSAmount")));
                        } else {
                            Productcessamt.add("0");
                        }
                    } else {
                        Productcessamt.add("0");
                    }

                    // A null or empty line discount is stored as 0.
                    String proDiscount = cursor.getString(cursor.getColumnIndex("Discount"));
                    if (proDiscount != null) {
                        if (!proDiscount.isEmpty()) {
                            Productdiscount.add(cursor.getString(cursor.getColumnIndex("Discount")));
                        } else {
                            Productdiscount.add("0");
                        }
                    } else {
                        Productdiscount.add("0");
                    }
                    /*linkTax*/
                    String quoPId = cursor.getString(cursor.getColumnIndex("QuoteProductID"));
                    // A line counts as taxable when getQuoteProTaxCheck returns a row whose Total
                    // column is not 0; a Total of 0 or no row at all gives false.
                    Cursor cursor1 = dataBaseHandler.getQuoteProTaxCheck(quoPId);

                    if (cursor1.getCount() != 0) {
                        String pType = cursor1.getString(cursor1.getColumnIndex("Total"));
                        if(!pType.equals("0")){
                            isprotaxable.add("true");
                        }else{
                            isprotaxable.add("false");
                        }
                    }else{
                        isprotaxable.add("false");
                    }

                    // PnEId holds the QuoteProductID of each line; QuoteProductid receives the
                    // ProductCode column, the same value as Productcode.
                    PnEId.add(cursor.getString(cursor.getColumnIndex("QuoteProductID")));
                    Productcode.add(cursor.getString(cursor.getColumnIndex("ProductCode")));
                    QuoteProductid.add(cursor.getString(cursor.getColumnIndex("ProductCode")));
                    Productid.add(cursor.getString(cursor.getColumnIndex("ProductID")));
                    Productname.add(cursor.getString(cursor.getColumnIndex("ProductName")));
                    // Notes are always sent empty, one per line, so this list stays as long as the
                    // others.
                    Productnote.add("");

                    Productqty.add(cursor.getString(cursor.getColumnIndex("Qty")));
                    Producttax.add(cursor.getString(cursor.getColumnIndex("Tax")));
                    ProducttaxName.add(cursor.getString(cursor.getColumnIndex("TaxName")));

                    Productgrandtotal.add(cursor.getString(cursor.getColumnIndex("TotatAmnt")));

                    String c = cursor.getString(cursor.getColumnIndex("IsGSTQP"));
                    // A null or empty IsGSTQP marks the line as non-GST with zero GST tax.
                    if (c != null && !c.isEmpty()) {
                        ProductIsgst.add(cursor.getString(cursor.getColumnIndex("IsGSTQP")));
                        if (cursor.getCount() != 0) {
                            String IGstp = cursor.getString(cursor.getColumnIndex("IsGSTQP"));
                            // Only an IsGSTQP value of exactly true computes a rate; any other
                            // non-empty value records that value with a GST rate of 0.
                            if (IGstp.equals("true")) {
                                String cgst = cursor.getString(cursor.getColumnIndex("CGST"));
                                String sgst = cursor.getString(cursor.getColumnIndex("SGST"));
                                String igst = cursor.getString(cursor.getColumnIndex("IGST"));
                                float cgstper = Float.parseFloat(cgst);
                                float sgstper = Float.parseFloat(sgst);
                                float igstper = Float.parseFloat(igst);
                                System.out.println("calculate aaaa" + cgst + sgst + igst);
                                float newpergst = 0f;
                                // Uses CGST plus SGST when both are positive, otherwise a positive
                                // IGST, otherwise 0. For example, 9 and 9 give 18.0, while 0, 0
                                // and 18 give 18.0; with none positive, the text 0.0 is stored,
                                // not 0.
                                if (cgstper > 0 && sgstper > 0) {
                                    newpergst = newpergst + cgstper + 0f + (sgstper + 0f);
                                } else if (igstper > 0) {
                                    newpergst = igstper;
                                }
                                String sampleper = String.valueOf(newpergst);
                                ProdGstTax.add(sampleper);

                            } else {
                                ProdGstTax.add("0");
                            }
                        } else {
                            ProdGstTax.add("0");
                        }


                    } else {
                        ProdGstTax.add("0");
                        ProductIsgst.add("false");
                    }

                    // A null or empty product type is stored as P.
                    String protype = cursor.getString(cursor.getColumnIndex("Type"));
                    if (protype != null) {
                        if (!protype.isEmpty()) {
                            producttype.add(cursor.getString(cursor.getColumnIndex("Type")));
                        } else {
                            producttype.add("P");
                        }
                    } else {
                        producttype.add("P");
                    }

                    cursor.moveToNext();
                }
                // prono is the number of product rows, sent to the detail screen as text.
                prono = cursor.getCount();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // EstimateNewDetail reads these exact keys. The list extras cast the List fields to
        // ArrayList, which holds because the resets above assign ArrayList instances.
        Intent intent = new Intent(getActivity(), EstimateNewDetail.class);
        intent.putExtra("company", companyname);
        intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
        intent.putStringArrayListExtra("producttype", (ArrayList<String>) producttype);
        intent.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) ProducttaxName);
        intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
        intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
        intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
        intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
        intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
        intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
        intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
        intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
        intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
        intent.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
        intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
        intent.putStringArrayListExtra("ProductIsgst", (ArrayList<String>) ProductIsgst);
        intent.putStringArrayListExtra("ProdGstTax", (ArrayList<String>) ProdGstTax);
        intent.putStringArrayListExtra("IsProIncl", (ArrayList<String>) IsProIncl);
        intent.putStringArrayListExtra("Productcessrate", (ArrayList<String>) Productcessrate);
        intent.putStringArrayListExtra("Productcessamt", (ArrayList<String>) Productcessamt);
        intent.putStringArrayListExtra("Productdiscount", (ArrayList<String>) Productdiscount);
        intent.putStringArrayListExtra("isprotaxable", (ArrayList<String>) isprotaxable);
        intent.putExtra("clonevar", "");
        intent.putExtra("cname", cname);
        intent.putExtra("cmail", cEmail);
        intent.putExtra("czipcode", czipcode);
        intent.putExtra("cadd", cadd);
        intent.putExtra("cadd2", cadd2);
        intent.putExtra("cphone", cphone);
        intent.putExtra("csub", subject);
        intent.putExtra("cquotestage", stage);
        intent.putExtra("cquoteterms", term);
        intent.putExtra("cexpirydate", cexpirydate);
        intent.putExtra("cproductcode", cproductcode);
        intent.putExtra("cproductname", cproductname);
        intent.putExtra("csubtotal", csubtotal);
        intent.putExtra("cshiptotal", shiptotal);
        intent.putExtra("ctaxper", ctaxper);
        intent.putExtra("ctaxtotal", ctaxtotal);
        intent.putExtra("cgranttotal", grandtotal);
        intent.putExtra("cdiscount", discountmain);
        // The quote id is sent under both quoteid and quote.
        intent.putExtra("quoteid", quoteid);
        intent.putExtra("quote", quoteid);
        intent.putExtra("invoiceid", invoiceid);
        System.out.println("Invoice_Unpaidlist custId :" + custId);
        intent.putExtra("cdate", salesOrderDate);
        // The balance is sent under both paybalance and balance.
        intent.putExtra("paybalance", paybalance);
        intent.putExtra("cusid", custId);
        intent.putExtra("ponumber", ponumber);
        intent.putExtra("balance", paybalance);
        intent.putExtra("recived", payrecived);
        intent.putExtra("order", orderNo);
        intent.putExtra("cdiscription", discription);
        intent.putExtra("prono", String.valueOf(prono));
        // A null due date is sent as an empty string.
        if (dueDate == null) {
            dueDate = "";
        }
        // String.valueOf turns a null mailed date into the text null.
        intent.putExtra("mailedDate", String.valueOf(mailedDate));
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
        intent.putExtra("getcustomerSign", getcustomerSign);

        intent.putExtra("cusfield1", cusfield1); intent.putExtra("cusfield2", cusfield2); intent.putExtra("cusfield3", cusfield3); intent.putExtra("cusfield4", cusfield4);
        intent.putExtra("cusfield1value", cusfield1value); intent.putExtra("cusfield2value", cusfield2value); intent.putExtra("cusfield3value", cusfield3value); intent.putExtra("cusfield4value", cusfield4value);

        intent.putExtra("getcuscheck", getcuscheck);
        intent.putExtra("getcusvalue", getcusvalue);
        intent.putExtra("paycreditamt",paycreditamt);
        intent.putExtra("getinvNext", getinvNext);
        intent.putExtra("disAmount", disAmount);
        intent.putExtra("disType", disType);
        intent.putExtra("lati", getlat);
        intent.putExtra("longi", getlong);
        intent.putExtra("custTax", custTax);
        // Sent as text; onActivityResult parses the returned position with Integer.parseInt.
        intent.putExtra("position", String.valueOf(position));

        // The detail screen's status and position come back to onActivityResult under
        // REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Handles results from the editor and the detail screen. A delete result removes the row
     * directly, while convert, copy and Resume results show the spinner and schedule a delayed
     * full reload. Any exception, including a missing extra, is swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // check if the request code is same as what is passed
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // status is written to the field before the checks, which is what makes the
                // following onResume skip its immediate reload for any status other than Resume. A
                // null data intent throws before this assignment, so status stays Resume and
                // onResume reloads as usual.
                status = data.getStringExtra("status");
                String pos = data.getStringExtra("position");
                int position = Integer.parseInt(pos);
                // Deleting position 2 removes that row from listModel, notifies the removal, and
                // rebinds the rows from 2 onward so that later rows report their new positions on
                // the next tap.
                if (status.equals("delete")) {
                    listModel.remove(position);
                    adapterpro.notifyItemRemoved(position);
                    adapterpro.notifyItemRangeChanged(position, listModel.size());
                }
                // These statuses change which rows belong in the list, so the whole list is
                // rebuilt from the database after reload's two-second delay.
                if (status.equals("convert")) {
                    swipeRefreshLayout.setRefreshing(true);
                    reload();
                }
                if (status.equals("copy")) {
                    swipeRefreshLayout.setRefreshing(true);
                    reload();
                }
                if (status.equals("Resume")) {
                    swipeRefreshLayout.setRefreshing(true);
                    reload();
                }

            } catch (Exception e) {

            }
        }

    }



    /**
     * Builds the JSON upload for quotes that getOfflineSalesQuotesList returns, adding each
     * quote's customer data, product lines with their taxes, and custom fields, then stores it as
     * {"SalesQuotes":[...]} in dataSyncSalesQuotes. Boolean text columns are mapped to 1 or 0
     * flags and empty numeric columns to zero text, shown below.
     */
    public void salesQuotesData() {

        JSONArray salesQuotesArray = new JSONArray();
        // salTable selects the salesquotes table for the offline-quote query together with the
        // store and user ids.
        Cursor cursorGetSalesQuotes = dataBaseHandler.getOfflineSalesQuotesList(storeID, userID, salTable);
        if (cursorGetSalesQuotes.getCount() != 0) {
            for (int i = 0; i < cursorGetSalesQuotes.getCount(); i++) {
                JSONObject productDetailsXmlJsonObj = new JSONObject();
                try {
                    String quoTeID = cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("QuoteID"));
                    productDetailsXmlJsonObj.put("QuoteID", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("QuoteID")));
                    String CustomerID = cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("CustomerID"));
                    // When the quote's customer exists locally, CustomerID is replaced with that
                    // customer's CustId and the sync id, contact and billing fields are added;
                    // when it does not, none of these keys are present.
                    Cursor c = dataBaseHandler.getCustomerValue(CustomerID);
                    int valC = c.getCount();
                    if (valC != 0) {

                        productDetailsXmlJsonObj.put("CustomerID", c.getString(c.getColumnIndex("CustId")));
                        productDetailsXmlJsonObj.put("CustSyncId", c.getString(c.getColumnIndex("CustSyncId")));
                        productDetailsXmlJsonObj.put("CustName", c.getString(c.getColumnIndex("CompanyName")));
                        productDetailsXmlJsonObj.put("CustEmail", c.getString(c.getColumnIndex("CEmail")));
                        productDetailsXmlJsonObj.put("TermDays", c.getString(c.getColumnIndex("TermDays")));
                        productDetailsXmlJsonObj.put("CustPhone", c.getString(c.getColumnIndex("CPhoneNo")));
                        productDetailsXmlJsonObj.put("BillingAddress", c.getString(c.getColumnIndex("BillingAddress")));
                        productDetailsXmlJsonObj.put("BillingCity", c.getString(c.getColumnIndex("BillingCity")));
                        productDetailsXmlJsonObj.put("BillingState", c.getString(c.getColumnIndex("BillingState")));
                        productDetailsXmlJsonObj.put("BillingZipCode", c.getString(c.getColumnIndex("BillingZipCode")));
                        productDetailsXmlJsonObj.put("BillingCountry", c.getString(c.getColumnIndex("BillingCountry")));

                        // An empty customer tax number is sent as 0; it is overwritten further
                        // down by the quote's own CustTaxNumber column.
                        String customerGst = c.getString(c.getColumnIndex("TaxNumber"));
                        if (!customerGst.isEmpty()) {
                            productDetailsXmlJsonObj.put("CustTaxNumber", customerGst);
                        }else {
                            productDetailsXmlJsonObj.put("CustTaxNumber", "0");
                        }
                        String toCheckShippingadd = c.getString(c.getColumnIndex("ShippingAddress"));
                        String toCheckShipping1 = c.getString(c.getColumnIndex("ShippingCity"));
                        String toCheckShipping2 = c.getString(c.getColumnIndex("ShippingState"));
                        String toCheckShipping3 = c.getString(c.getColumnIndex("ShippingZipCode"));
                        String toCheckShipping4 = c.getString(c.getColumnIndex("ShippingCountry"));
                        productDetailsXmlJsonObj.put("ShippingAddress", c.getString(c.getColumnIndex("ShippingAddress")));
                        productDetailsXmlJsonObj.put("ShippingCity", c.getString(c.getColumnIndex("ShippingCity")));
                        productDetailsXmlJsonObj.put("ShippingState", c.getString(c.getColumnIndex("ShippingState")));
                        productDetailsXmlJsonObj.put("ShippingZipCode", c.getString(c.getColumnIndex("ShippingZipCode")));
                        productDetailsXmlJsonObj.put("ShippingCountry", c.getString(c.getColumnIndex("ShippingCountry")));
                        // ShippingAddressRequired is 0 only when all five shipping parts are
                        // empty; any single filled part makes it 1.
                        if (toCheckShippingadd.isEmpty() && toCheckShipping1.isEmpty() && toCheckShipping2.isEmpty() && toCheckShipping3.isEmpty() && toCheckShipping4.isEmpty()) {
                            productDetailsXmlJsonObj.put("ShippingAddressRequired", "0");
                        } else {
                            productDetailsXmlJsonObj.put("ShippingAddressRequired", "1");
                        }

                    }
                    productDetailsXmlJsonObj.put("Description", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("Description")));
                    String SubTotal = String.valueOf(cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("SubTotal")));
                    String GrandTotal = cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("GrandTotal"));
                    // Same scientific-notation handling as in getinvId. The local csubtotal and
                    // grandtotal shadow the fields, but cubtotal and separated are the shared
                    // fields and get overwritten.
                    if (SubTotal.contains("E")) {
                        String str = FormatList.numberformat(cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("SubTotal")), format, thoushand, place);
                        if (thoushand.equals("")) {
                            cubtotal = str.replaceAll("\\s+", "");
                        } else if (thoushand.equals(".")) {
                            cubtotal = str.replaceAll("\\.", "");
                        } else if (thoushand.equals(",")) {
                            cubtotal = str.replaceAll(",", "");
                        }
                        String csubtotal = cubtotal.replace(".", format);
                        productDetailsXmlJsonObj.put("SubTotal", csubtotal);

                        String str1 = FormatList.numberformat(GrandTotal, format, thoushand, place);
                        if (thoushand.equals("")) {
                            separated = str1.replaceAll("\\s+", "");
                        } else if (thoushand.equals(".")) {
                            separated = str1.replaceAll("\\.", "");
                        } else if (thoushand.equals(",")) {
                            separated = str1.replaceAll(",", "");
                        }
                        String grandtotal = separated.replace(".", format);
                        productDetailsXmlJsonObj.put("GrandTotal", grandtotal);
                    } else {
                        productDetailsXmlJsonObj.put("SubTotal", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("SubTotal")));
                        productDetailsXmlJsonObj.put("GrandTotal", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("GrandTotal")));
                    }
                    productDetailsXmlJsonObj.put("Discount", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("Discount")));
                    String SalesTax = cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("SalesTax"));
                    // An empty sales tax is sent as 0.00.
                    if (SalesTax.isEmpty()) {
                        productDetailsXmlJsonObj.put("SalesTax", "0.00");
                    } else {
                        productDetailsXmlJsonObj.put("SalesTax", SalesTax);
                    }
                    String shippingTotal = cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("ShippingTotal"));
                    if (!shippingTotal.isEmpty()) {
                        productDetailsXmlJsonObj.put("ShippingTotal", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("ShippingTotal")));
                    } else {
                        productDetailsXmlJsonObj.put("ShippingTotal", "0");
                    }
                    productDetailsXmlJsonObj.put("CreatedBy", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("CreatedBy")));
                    productDetailsXmlJsonObj.put("CreateDate", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("CreateDate")));
                    productDetailsXmlJsonObj.put("ModifiedBy", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("ModifiedBy")));
                    productDetailsXmlJsonObj.put("ModifiedDate", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("ModifiedDate")));
                    productDetailsXmlJsonObj.put("IsActive", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("IsActive")));
                    // IsDeleted text of true becomes 1; any other value becomes 0. IsArchive below
                    // follows the same rule.
                    if (cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("IsDeleted")).equals("true")) {
                        productDetailsXmlJsonObj.put("IsDeleted", "1");
                    } else {
                        productDetailsXmlJsonObj.put("IsDeleted", "0");
                    }
                    String getorder = cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("SalesOrderStatus"));
                    // A SalesOrderStatus of E is sent as an empty string, and every other status
                    // is sent as N.
                    if (getorder.equals("E")) {
                        productDetailsXmlJsonObj.put("SalesOrderStatus", "");
                    } else {
                        productDetailsXmlJsonObj.put("SalesOrderStatus", "N");
                    }
                    productDetailsXmlJsonObj.put("MailedDate", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("MailedDate")));
                    productDetailsXmlJsonObj.put("Frequency", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("Frequency")));
                    productDetailsXmlJsonObj.put("SalesOrderDate", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("SalesOrderDate")));
                    productDetailsXmlJsonObj.put("Deposit", "0");
                    productDetailsXmlJsonObj.put("Currency", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("Currency")));

                    if (cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("isArchive")).equals("true")) {
                        productDetailsXmlJsonObj.put("IsArchive", "1");
                    } else {
                        productDetailsXmlJsonObj.put("IsArchive", "0");
                    }
                    productDetailsXmlJsonObj.put("SyncStatus", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("SyncStatus")));
                    productDetailsXmlJsonObj.put("SyncType", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("SyncType")));
                    productDetailsXmlJsonObj.put("SQSyncId", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("SQSyncId")));
                    productDetailsXmlJsonObj.put("DueDate", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("DueDate")));
                    productDetailsXmlJsonObj.put("Gateway", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("Gateway")));
                    String customnocheck = cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("CustomNoCheck"));
                    // CustomNoCheck false becomes 0 and true becomes 1; any other value leaves the
                    // key out of the object.
                    if (customnocheck.equals("false")) {
                        productDetailsXmlJsonObj.put("CustomNoCheck", "0");
                    } else if (customnocheck.equals("true")) {
                        productDetailsXmlJsonObj.put("CustomNoCheck", "1");
                    }
                    String DiscountValue = cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("DiscountValue"));
                    if (DiscountValue.isEmpty()) {
                        productDetailsXmlJsonObj.put("DiscountValue", "0");
                    } else {
                        productDetailsXmlJsonObj.put("DiscountValue", DiscountValue);
                    }
                    String DiscountType = cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("DiscountType"));
                    // The discount type depends on whether DiscountValue is empty: an empty value
                    // sends 0 with type -, and a value of 10 sends 10 with the stored type.
                    if (DiscountValue.isEmpty()) {
                        productDetailsXmlJsonObj.put("DiscountType", "-");
                    } else {
                        productDetailsXmlJsonObj.put("DiscountType", DiscountType);
                    }
                    productDetailsXmlJsonObj.put("CustomInvoiceNo", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("CustomInvoiceNo")));
                    // JSONObject.put replaces the earlier key, so the quote's CustTaxNumber column
                    // is what is sent, not the customer's TaxNumber.
                    productDetailsXmlJsonObj.put("CustTaxNumber", cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("CustTaxNumber")));
                    // An empty company id is sent as 0.
                    String compid = cursorGetSalesQuotes.getString(cursorGetSalesQuotes.getColumnIndex("CompanyID"));
                    if (compid.isEmpty()) {
                        productDetailsXmlJsonObj.put("CompanyID", "0");
                    } else {
                        productDetailsXmlJsonObj.put("CompanyID", compid);
                    }

                    // Product lines are added only when the quote has a QuoteID; each line becomes
                    // one object in QuoteProductXML.
                    if (!quoTeID.isEmpty()) {
                        JSONArray dataQuoteProductArray = new JSONArray();
                        Cursor curQuoteProducts = dataBaseHandler.getQuoteProductswithOptional(quoTeID);
                        if (curQuoteProducts.getCount() != 0) {
                            for (int qp = 0; qp < curQuoteProducts.getCount(); qp++) {
                                JSONObject quoProductObj = new JSONObject();
                                try {
                                    String qpid = curQuoteProducts.getString(curQuoteProducts.getColumnIndex("QuoteProductID"));

                                    quoProductObj.put("QuoteProductID", curQuoteProducts.getString(curQuoteProducts.getColumnIndex("QuoteProductID")));
                                    String qid = curQuoteProducts.getString(curQuoteProducts.getColumnIndex("QuoteID"));
                                    // QuoteID and SQSyncId come from looking up the line's sales
                                    // quote; if that lookup finds nothing, both keys are left out.
                                    Cursor curQuote = dataBaseHandler.getSalesQuotesValue(qid);
                                    if (curQuote.getCount() != 0) {
                                        quoProductObj.put("QuoteID", curQuote.getString(curQuote.getColumnIndex("QuoteID")));
                                        quoProductObj.put("SQSyncId", curQuote.getString(curQuote.getColumnIndex("SQSyncId")));

                                    }
                                    String proId = curQuoteProducts.getString(curQuoteProducts.getColumnIndex("ProductID"));
                                    // Product fields come from the product table when the product
                                    // exists. A null ExpenseDate or CustomerID is sent as an empty
                                    // string so that the key is always present.
                                    Cursor curProd = dataBaseHandler.getProductValue(proId);
                                    if (curProd.getCount() != 0) {
                                        quoProductObj.put("ProductID", curProd.getString(curProd.getColumnIndex("ProdId")));
                                        quoProductObj.put("ProdSyncId", curProd.getString(curProd.getColumnIndex("ProdSyncId")));
                                        quoProductObj.put("Stock", curProd.getString(curProd.getColumnIndex("Stock")));
                                        quoProductObj.put("Inventory", curProd.getString(curProd.getColumnIndex("Inventory")));
                                        quoProductObj.put("ProductCode", curProd.getString(curProd.getColumnIndex("ProductCode")));
                                        String expense = curProd.getString(curProd.getColumnIndex("ExpenseDate"));
                                        if (expense != null) {
                                            quoProductObj.put("ExpenseDate", curProd.getString(curProd.getColumnIndex("ExpenseDate")));
                                        } else {
                                            quoProductObj.put("ExpenseDate", "");
                                        }
                                        expense = curProd.getString(curProd.getColumnIndex("CustomerID"));
                                        if (expense != null) {
                                            quoProductObj.put("CustomerID", curProd.getString(curProd.getColumnIndex("CustomerID")));
                                        } else {
                                            quoProductObj.put("CustomerID", "");
                                        }
                                        quoProductObj.put("Type", curProd.getString(curProd.getColumnIndex("Type")));
                                    }
                                    quoProductObj.put("ProductPrice", curQuoteProducts.getString(curQuoteProducts.getColumnIndex("ProductPrice")));
                                    quoProductObj.put("CostPrice", curQuoteProducts.getString(curQuoteProducts.getColumnIndex("CostPrice")));
                                    quoProductObj.put("Qty", curQuoteProducts.getString(curQuoteProducts.getColumnIndex("Qty")));
                                    // Line discounts are always sent as 0 in this upload.
                                    quoProductObj.put("Discount", "0");
                                    quoProductObj.put("ProductName", curQuoteProducts.getString(curQuoteProducts.getColumnIndex("ProductName")));
                                    quoProductObj.put("PDescription", curQuoteProducts.getString(curQuoteProducts.getColumnIndex("PDescription")));

                                    if (curQuoteProducts.getString(curQuoteProducts.getColumnIndex("IsDeleted")).equals("true")) {
                                        quoProductObj.put("IsDeleted", "1");
                                    } else {
                                        quoProductObj.put("IsDeleted", "0");
                                    }

                                    // TotalAmount is price times quantity plus price times tax
                                    // percent divided by 100: price 100, quantity 3 and tax 10
                                    // give 300 + 10 = 310.0. An empty tax adds nothing, and a
                                    // number that fails to parse prints the error and leaves
                                    // TotalAmount out.
                                    try {
                                        String taxinc = curQuoteProducts.getString(curQuoteProducts.getColumnIndex("Tax"));
                                        float taxPercentageValue = 0f;

                                        if (!taxinc.equals("")) {
                                            taxPercentageValue = ((Float.valueOf(curQuoteProducts.getString(curQuoteProducts.getColumnIndex("ProductPrice"))).floatValue() * Float.valueOf(curQuoteProducts.getString(curQuoteProducts.getColumnIndex("Tax"))).floatValue() / 100));
                                        }
                                        quoProductObj.put("TotalAmount", String.valueOf(Float.valueOf(curQuoteProducts.getString(curQuoteProducts.getColumnIndex("ProductPrice"))).floatValue()
                                                * Float.valueOf(curQuoteProducts.getString(curQuoteProducts.getColumnIndex("Qty"))).floatValue() + taxPercentageValue));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    quoProductObj.put("SyncStatus", curQuoteProducts.getString(curQuoteProducts.getColumnIndex("SyncStatus")));
                                    quoProductObj.put("SyncType", curQuoteProducts.getString(curQuoteProducts.getColumnIndex("SyncType")));
                                    quoProductObj.put("QPSyncId", curQuoteProducts.getString(curQuoteProducts.getColumnIndex("QPSyncId")));
                                    //tax name extracting
                                    if (!qpid.isEmpty()) {
                                        JSONArray dataQuoteProductTaxArray = new JSONArray();
                                        Cursor curQuoteProductTax = dataBaseHandler.getQuoteProductTaxByQP(qpid);
                                        if (curQuoteProductTax.getCount() != 0) {
                                            for (int qpt = 0; qpt < curQuoteProductTax.getCount(); qpt++) {
                                                JSONObject quoProductTaxObj = new JSONObject();
                                                try {
                                                    String qptid = curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("QPTaxId"));
                                                    quoProductTaxObj.put("QPTaxId",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("QPTaxId")));

                                                    String quo = curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("QuoteId"));
                                                    quoProductTaxObj.put("QuoteId",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("QuoteId")));

                                                    quoProductTaxObj.put("QuoteProductID",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("QuoteProductID")));

                                                    String quoTaxRateID = curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("TaxRateID"));

                                                    // TaxRateID is replaced with the tax master's
                                                    // TaxRateSyncId; when the lookup finds no tax rate,
                                                    // the key is left out.
                                                    Cursor curTax = dataBaseHandler.getTaxRatefmMaterID(quoTaxRateID);
                                                    if (curTax.getCount() != 0) {
                                                        quoProductTaxObj.put("TaxRateID", curTax.getString(curTax.getColumnIndex("TaxRateSyncId")));

                                                    }

                                                    quoProductTaxObj.put("ProductID",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("ProductID")));
                                                    quoProductTaxObj.put("ProductPrice",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("ProductPrice")));
                                                    quoProductTaxObj.put("TaxRate",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("TaxRate")));
                                                    quoProductTaxObj.put("TaxName",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("TaxName")));
                                                    quoProductTaxObj.put("IsTaxInclusive",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("IsTaxInclusive")));
                                                    quoProductTaxObj.put("TaxPrice",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("TaxPrice")));
                                                    quoProductTaxObj.put("StoreId",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("StoreId")));
                                                    quoProductTaxObj.put("CreateDate",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("CreateDate")));
                                                    quoProductTaxObj.put("ModifyDate",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("ModifyDate")));
                                                    quoProductTaxObj.put("QPTaxSyncId",curQuoteProductTax.getString(curQuoteProductTax.getColumnIndex("QPTaxSyncId")));

                                                    dataQuoteProductTaxArray.put(quoProductTaxObj);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                curQuoteProductTax.moveToNext();
                                            }
                                        }
                                        // dataQuoteProductsTax keeps the text of the tax array for
                                        // the most recently processed line only.
                                        dataQuoteProductsTax = dataQuoteProductTaxArray.toString();
                                        System.out.println("quoteProducts");
                                        quoProductObj.put("QuoteProductsTaxXML", dataQuoteProductTaxArray);
                                    }
                                    dataQuoteProductArray.put(quoProductObj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                curQuoteProducts.moveToNext();
                            }
                        }

                        JSONObject quo = new JSONObject();
                        try {
                            System.out.println(dataQuoteProductArray);
                            quo.put("QuoteProducts", dataQuoteProductArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The product array is nested directly as a JSON array, not as a string.
                        productDetailsXmlJsonObj.put("QuoteProductXML", dataQuoteProductArray);
                        System.out.println("quoteProducts");
                    }

                    /*for custom fields json creation*/
                    JSONArray customfieldsnew = new JSONArray();
                    if (!quoTeID.isEmpty()) {
                        // Custom fields are looked up only for quotes with a QuoteID; otherwise an
                        // empty array is sent.
                        customfieldsnew = customjson(quoTeID);
                    }
                    productDetailsXmlJsonObj.put("CustomFieldsXML", customfieldsnew);
                    salesQuotesArray.put(productDetailsXmlJsonObj);
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }

                cursorGetSalesQuotes.moveToNext();
            }
        }
        JSONObject sal = new JSONObject();
        try {
            System.out.println(salesQuotesArray);
            sal.put("SalesQuotes", salesQuotesArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored in the field read by callcustSuccess, so an upload sends whatever the latest call
        // here produced.
        dataSyncSalesQuotes = sal.toString();
        System.out.println(dataSyncSalesQuotes);
    }

    /**
     * Always returns an empty string after logging it.
     */
    public String read() {

        String temp = "";
        Log.d("INSIDE READ FUNC", "temp have "+temp);

        return temp;
    }

    /**
     * Builds one JSON object per custom field row of the quote, with its ids, name, value,
     * creator, date and sync id. A row that fails to serialise is skipped, and the result is an
     * empty array when the quote has no custom fields.
     */
    public JSONArray customjson(String qid) {
        // finalcustom is reset to empty on each call.
        finalcustom = "";
        JSONArray customarray = new JSONArray();
        Cursor cursorc = dataBaseHandler.getCustomFieldsNew(qid);
        if (cursorc.getCount() != 0) {
            for (int i = 0; i < cursorc.getCount(); i++) {
                JSONObject custom = new JSONObject();
                try {

                    custom.put("ICId", cursorc.getString(cursorc.getColumnIndex("ICId")));
                    custom.put("Quoteid", cursorc.getString(cursorc.getColumnIndex("Quoteid")));
                    custom.put("StoreID", cursorc.getString(cursorc.getColumnIndex("StoreID")));
                    custom.put("CustomFieldName", cursorc.getString(cursorc.getColumnIndex("CustomFieldName")));
                    custom.put("CustomField1Value", cursorc.getString(cursorc.getColumnIndex("CustomField1Value")));
                    custom.put("CreatedBy", cursorc.getString(cursorc.getColumnIndex("CreatedBy")));
                    custom.put("CreateDate", cursorc.getString(cursorc.getColumnIndex("CreateDate")));
                    custom.put("ICFsyncId", cursorc.getString(cursorc.getColumnIndex("ICFsyncId")));
                    customarray.put(custom);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursorc.moveToNext();
            }
        }
        return customarray;
    }

    /**
     * Inflates the invoice menu and wires up its estimate SearchView, whose listeners drive the
     * searchintent and searchword fields that customerpaymentlist reads.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_invoice, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search_estimate).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change rebuilds the list through onResume: an empty query clears
                // search mode and shows all estimates, and any other text becomes the search word.
                if (newText != null) {
                    if (newText.isEmpty()) {
                        searchintent = "";
                        // Calling onResume directly also re-runs getCurdata, and it reloads only
                        // while status is Resume.
                        onResume();
                    } else {
                        try {
                            searchword = newText.toString();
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

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A click strips every Q and q from the current search word before searching
                    // again, so Q102 becomes 102. If no search word has been set yet, contains
                    // throws and the error is only printed.
                    boolean status = searchword.contains("Q");
                    boolean statusone = searchword.contains("q");
                    if (status) {
                        searchword = searchword.replace("Q", "");
                    }
                    if (statusone) {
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
     * Uploads dataSyncSalesQuotes for this store and user. On a 200 status, it marks each returned
     * customer, product, quote, quote product, custom field and tax as synced with status I,
     * together with the server's ids. A failed call does nothing.
     */
    private void callcustSuccess() {

        ApiRequest apiService = ApiFactory.createService(getActivity(), ApiRequest.class);
        apiService.salesupload(storeID, userID, dataSyncSalesQuotes).enqueue(new ErrorCallback.MyCallback<InvoiceSyncModel>(getActivity(), true) {
            @Override
            public void success(Response<InvoiceSyncModel> response) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            String status = response.body().getStatus();
                            if (status != null) {
                                // Only the exact status text 200 counts as success; any other
                                // status, or none, shows an Error toast.
                                if (status.equals("200")) {
                                    if (response.body().getCustomers() != null) {
                                        for (int i = 0; i < response.body().getCustomers().size(); i++) {
                                            String customerID = response.body().getCustomers().get(i).getCustid();       // get the customer id
                                            String customerSyncID = response.body().getCustomers().get(i).getCustsyncid();
                                            // Stores the server's customer id against the local
                                            // row with the matching sync id.
                                            dataBaseHandler.UpdateCustSyncStatus(storeID, customerSyncID, "I", customerID);
                                        }
                                    }
                                    if (response.body().getProducts() != null) {
                                        for (int j = 0; j < response.body().getProducts().size(); j++) {

                                            String productID = response.body().getProducts().get(j).getProductid();       // get the product id
                                            String ProductSyncID = response.body().getProducts().get(j).getProdSyncID();
                                            dataBaseHandler.UpdateProdSyncStatus(storeID, ProductSyncID, "I", productID);
                                        }
                                    }
                                    if (response.body().getSalesQuotes() != null) {
                                        for (int k = 0; k < response.body().getSalesQuotes().size(); k++) {
                                            String quoteid = response.body().getSalesQuotes().get(k).getQuoteId();       // get the quoteID
                                            String SQSyncID = response.body().getSalesQuotes().get(k).getSqSyncId();       // get the quoteSyncId
                                            String custinvoiceno = response.body().getSalesQuotes().get(k).getCustomInvoiceNo();
                                            // Quotes also receive the custom invoice number that
                                            // the server returned.
                                            dataBaseHandler.UpdateSQSyncStatuswithNumber(storeID, SQSyncID, "I", quoteid, custinvoiceno);
                                        }
                                    }
                                    if (response.body().getQuoteProducts() != null) {
                                        for (int l = 0; l < response.body().getQuoteProducts().size(); l++) {
                                            String quoPid = response.body().getQuoteProducts().get(l).getQuoteProductid();
                                            String quoProSyncID = response.body().getQuoteProducts().get(l).getQpSyncID();       // get the syncID
                                            dataBaseHandler.UpdateQuoteProductsSyncStatus(quoProSyncID, "I", quoPid);
                                        }
                                    }
                                    if (response.body().getCustomFields() != null) {
                                        for (int m = 0; m < response.body().getCustomFields().size(); m++) {
                                            String customId = response.body().getCustomFields().get(m).getICId();
                                            String customsyncid = response.body().getCustomFields().get(m).getICFsyncId();
                                            dataBaseHandler.UpdateQuoteCustomField(customsyncid, "I", customId);
                                        }
                                    }
                                    if (response.body().getTaxes() != null) {
                                        for (int n = 0; n < response.body().getTaxes().size(); n++) {
                                            String taxID = response.body().getTaxes().get(n).getQPTaxId();       // get the tax id
                                            String taxSyncID = response.body().getTaxes().get(n).getQPTaxSyncId();
                                            dataBaseHandler.UpdateQuoteProTax(taxSyncID, "I", taxID);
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

            // Failures are ignored here; the true passed to MyCallback is its own flag and is not
            // read in this file.
            @Override
            public void error(String messsage) {

            }
        });

    }

    /**
     * Shows the plan-limit dialog used when a FREE account reaches the monthly limit. Upgrade
     * opens the App_Plan screen, Close dismisses it, and tapping outside also closes it because
     * the dialog is cancelable.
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
                                Intent intent = new Intent(getActivity(), App_Plan.class);
                                startActivity(intent);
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
            builder.setTitle(getResources().getString(R.string.UpgradeAccount));
            builder.setCancelable(true);
            builder.setMessage(getResources().getString(R.string.limitmessage)).setPositiveButton(getResources().getString(R.string.Upgrade), dialogClickListener)
                    .setNeutralButton(getResources().getString(R.string.close), dialogClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets monthStartDate and monthEndDate for the current month and reads the month's invoice
     * count into totInv for the FREE-plan check.
     */
    public void getCurdata() {
        // Create a calendar object with today's date
        Calendar calendar = Calendar.getInstance();

        // Get current month which is 0 base
        int month = calendar.get(Calendar.MONTH);

        Calendar mycal = new GregorianCalendar();

        // first date of the month
        mycal.set(Calendar.MONTH, month);
        // Moves the calendar to day 1 of this month. Adding one month then lands on day 1 of the
        // next month, and stepping back one day gives this month's last day, which is day 30 in a
        // 30-day month and day 28 or 29 in February.
        mycal.set(Calendar.DAY_OF_MONTH, 1);
        Date month_startday = mycal.getTime();

        // last day of the month
        mycal.add(Calendar.MONTH, 1);
        mycal.add(Calendar.DAY_OF_MONTH, -1);
        Date month_endday = mycal.getTime();

        // The yyyy-MM-dd pattern gives the date strings that getInvCount receives.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = formatter.format(month_startday);
        monthEndDate = formatter.format(month_endday);
        Cursor mCursor = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);

        if (mCursor.getCount() != 0) {
            for (int i = 0; i < mCursor.getCount(); i++) {
                // Each pass reads Totinv from the cursor's current row, which is not advanced, so
                // totInv ends up with that row's value. A cursor with no rows leaves totInv as it
                // was.
                totInv = Integer.parseInt(mCursor.getString(mCursor
                        .getColumnIndex("Totinv")));

            }
        }
    }

}
