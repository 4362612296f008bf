/*
 * Lists purchase orders from the local SQLite database in a RecyclerView that refreshes on swipe.
 * When a row is tapped, it gathers everything about that order into an Intent for
 * PurchaseOrderDetail. onCreateView opens the DataBaseHandler, loads preferences and wires up the
 * RecyclerView, adapter and refresh listener. After that, onResume and each swipe call
 * customerpaymentlist, which rebuilds the rows and the count shown in the host PurchaseOrderState.
 * A tap passes the row's QuoteID to getinvId, which loads the order, customer, images, signature,
 * location, payments and line items into instance fields and parallel lists, then starts the
 * detail screen for a result. These values live in fields shared across taps, so any value a given
 * call does not reach keeps what an earlier tap left.
 */
package com.teltelin.npro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.http.client.HttpClient;
import com.itextpdf.text.Image;
import com.teltelin.adapter.POCompletedAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.PurchaseOrderModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fragment hosted by PurchaseOrderState, since onCreateView casts its activity to that type. Most
 * of its package-visible fields are filled by getinvId on each tap and copied into the detail
 * Intent.
 */
public class PurchaseOrderCompleted extends Fragment {

    /**
     * Of these, place and usercode come from loadPreferences, tax2, inclusive2, taxname2 and
     * taxtype from the order row, and companyname from the customer row; all of them are read or
     * forwarded by getinvId.
     */
    String userid, usercode, username, cmail, mobno, cdiscription, result, place, inventory, tax2, inclusive2, taxname2, taxtype;
    String proTaxName, cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value, custname, status, createdDate, modifiedDate, companyname, eid;
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;
    ProgressDialog myDialog;
    /**
     * Rows for the list; customerpaymentlist replaces it with a new ArrayList on each run and
     * hands it to a newly built POCompletedAdapter.
     */
    ArrayList<PurchaseOrderModel> listModel;
    /**
     * Request code that getinvId passes to startActivityForResult when it opens
     * PurchaseOrderDetail.
     */
    public static final int REQUEST_CODE = 13;
    /**
     * Opened in onCreateView; every cursor in this class comes from it, so customerpaymentlist and
     * getinvId need onCreateView to have run first.
     */
    DataBaseHandler dataBaseHandler;
    /**
     * Used by the row click: valdate checks expiredDate before a row opens, and StorerLimit is
     * called when that check returns true.
     */
    CheckInternetConnection checkInternetConnection;
    //HTTP Client
    HttpClient httpClient;
    private static final String ccto = "";
    private static final String appD = "";
    private static final String usernamemail = "info@mailer.example";
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");

    /**
     * Application singleton whose image detail getinvId first sets to null and then, when the
     * order has image rows, to that order's image names, so no earlier order's images stay in it.
     */
    MyApp app = MyApp.getInstance();
    Context context = getActivity();
    Button payment, unpaid, paid, partial, sign, refundbtn;
    //Fragment view
    public static View view;
    Date date3;
    Date date4;
    Date date2;
    Date date5;
    private FrameLayout fragmentContainer;
    String finalcustom;
    boolean flag_loading;
    String finalimg;
    String cusid;
    String fileName;
    String quoteid;
    TextView settitle;
    ImageButton rec, search, img_filter, addinvoice;
    TextView strdate, enddate;
    //Pdf
    Image image;
    private RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;


    String finalservice;
    TextView tx_upiad, showtotalInv;
    int listCount = 0;
    //Date Variables
    String strDate, endDate;
    static final int DATE_DIALOG_ID = 0;
    String quoteno;
    String getcompid;
    int loadItems = 0;
    String finalproduct = "";
    String getdebited;
    Handler handler;
    /**
     * mColor is static, so it already holds its value when this instance initializer runs, even
     * though it is declared further down; stripping '#' from "#006699" and parsing base 16 gives
     * 0x006699.
     */
    int parsedColor = Integer.parseInt(mColor.replaceFirst("#", ""), 16);
    /**
     * Rebuilds the same color from its red, green and blue parts; for 0x006699 that is rgb(0, 102,
     * 153) with full alpha.
     */
    int colorArr = Color.rgb(Color.red(parsedColor), Color.green(parsedColor),
            Color.blue(parsedColor));
    TextView moreoptiongo;
    LinearLayout linearLayout,scrollprogress,livcard, linearfailed;
    ImageView viewditem;

    //SwipeRefresh
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Header values of the tapped order, filled from the sales quote row in getinvId and forwarded
     * as extras such as cdate, order, ponumber and currencyValue.
     */
    String createDate, dueDate, stsubtotal, gateway, salesOrderDate,
            orderNo, createBy, currencyValue, ponumber, totalrecvalue, sqSyncId, newstock, stock, taxname, inclusive;
    String salesOrderStatus = "I";
    int totInv;
    private RecyclerView.LayoutManager layoutManager;
    POCompletedAdapter adapterpro;
    private View pressedView = null;
    String CreditAmount = "";
    List<String> ProductDesc = new ArrayList<String>();
    boolean expandView;
    MarshMallowPermission marshMallowPermission;

    String eMesage, eSubject;

    String searchword, filter = "", disAmount = "", disType = "", salTable = "salesquotes", coountselected, getorder = "";
    float newdebit;
    String fromSortAnount = "", toSortAmount, getcuscheck, getcusvalue, invoiceid, MeasureMent = "", colName, balance, filePathName, orno = "", active = "", checklocStatus;
    /**
     * stage, term and discription are read from the order row and sent as cquotestage, cquoteterms
     * and cdiscription.
     */
    String stage, createdBY, term, discription, description, cproductcode, customerid, ctotal, mailDate = "";
    String pdescription, cproductname, cuistomergstin, total, camount, cqty, cshiptotal, cdiscount, cpayrcv, defDate;
    String strval = "yes", passData = "";
    TextView totaldues, tv_hide;
    String dataSyncCustomer = "", dateformat;
    String getinvNext, isCompleted;
    File pdfcreate = null;
    String searchintent = "", finalcredit = "";
    TextView unpaidamt;
    App_Url appurl = App_Url.getInstance();
    String getlong = "", getlat = "";
    String getDebitAmount = "";

    //Start Year
    Calendar startCal = Calendar.getInstance();
    /**
     * Taken from a Calendar created when the fragment object is constructed, so these hold that
     * moment's year and day, not the time of later use.
     */
    int startYear = startCal.get(Calendar.YEAR);
    int startDay = startCal.get(Calendar.DAY_OF_MONTH);

    //Calender Instance
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    Calendar cal10;
    SimpleDateFormat sdf10;
    String currentDateandTime10;
    EditText searchedit;
    Boolean enabled = true;
    String check = "No";

    String taxservice, custTax = "";

    String dataSyncQuoteProducts = "", dataQuoteProductsTax = "",
            dataSyncSalesQuotes = "", dataCustomFields = "",
            actualProductPrice, prohsncode = "", getproIntra = "", getproInter = "", getProIsgst = "";
    String quoTaxName = "", processrate = "", getsignsuote = "", cheksign = "";

    boolean statusDownload;

    ProgressDialog proDialog;

    /**
     * Customer contact and address values that getinvId reads from the customer row; when no
     * customer row is found they keep the values from the previous tap.
     */
    String CCustSyncId, cEmail, CMobile, czipcode, cname, cadd, cadd2, cphone,
            csubtotal, cubtotal, grandtotal, cexpirydate, cquotestage, csub, cnotes;
    String cquoteterms, discountmain, ctaxper, ctotalepnse, ctaxtotal, cterms, cgranttotal;
    String QQuoteID, VendorID, ccategory, cdate, cproductamount, currency, emailid, emailto, fileExt, getcurrency,
            imagepath, paramvar, prodSyncId, prodimage, separated, setStatus, shiptotal, spin, str1, subject;
    int prono;

    /**
     * Filled by loadPreferences; storeID and userID feed the SuperAdmin user lookup in getinvId,
     * and format, thoushand and place drive every number formatting call.
     */
    String logintype, thoushand, symbol, format, storeID, userID;

    Button convert;
    String addreq, commissionxml;
    /**
     * Expiry value from preferences; the row click passes it to valdate before any order is
     * opened.
     */
    String expiredDate = "";

    //ProgressBar
    ProgressDialog getProDialog;
    String gstNumber = "";

    String uploadString;
    String compmailid, paymentxml;
    String custId = "", emailId = "", storeNm = "", phoneNo = "", street = "", city = "", state = "", country = "",
            zipCode = "", taxName = "", taxAmntPer = "", curNm = "", companyName = "", cEmail1 = "", cPhoneNo = "",
            billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "",
            shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "";
    String paybalanceOnResume = "0.00", payrecivedOnResume = "0.00";

    /**
     * ExpenseIDs linked to the tapped order; getinvId resets the list at the start of each call
     * and refills it from getExpenseIdValue.
     */
    List<String> ExpennseArrayID = new ArrayList<String>();
    float toatlAmountOnResume = 0;
    String expid = "", archive = "false";
    /**
     * GST, inclusive, cess, discount, taxable and type lists follow the same per-line indexing as
     * Productcode: one entry per product row, then one per expense row.
     */
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> ProductIsgst = new ArrayList<String>();
    List<String> ProdGstTax = new ArrayList<String>();
    List<String> IsProIncl = new ArrayList<String>();
    List<String> Productcessrate = new ArrayList<String>();
    List<String> Productcessamt = new ArrayList<String>();
    List<String> Productdiscount = new ArrayList<String>();
    List<String> isprotaxable = new ArrayList<String>();
    List<String> producttype = new ArrayList<String>();
    ArrayList<Integer> mSelectedItems;
    String quoTaxValue = "";
    boolean updateResult = false;
    List<String> QuoteProductid = new ArrayList<String>();
    Locale myLocale;
    String lang, chkisActive = "";
    String monthStartDate = "", monthEndDate = "";
    /**
     * Parallel per-line lists that getinvId recreates on each call and puts into the detail Intent
     * under the same names.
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
    float toatlAmount = 0;
    /**
     * Balance, received and credit totals of the tapped order as strings; the payment step of
     * getinvId sets them, and they go out as the balance, recived and paycreditamt extras.
     */
    String paybalance = "0.00", payrecived = "0.00",paycreditamt="0.00";
    public static String mColor = "#006699";
    String order = "UP";
    String Terimappingxml = "", salesTerixml = "", getCustomerID = "";
    boolean longList = false;
    String checkAccount = "";
    String customerLati = "", customerlongi = "", actstatus = "";
    public String[] Imagestring = new String[5];
    public String[] Products1 = new String[200];
    /**
     * Starts with five slots; getinvId replaces it with an array sized for the order's image rows
     * whenever the order has any.
     */
    public String[] imagestr = new String[5];
    String[] imgstr = new String[8];
    String getcustomerSign;
    String firstFileName = "", secondFileName = "", thirdFileName = "", count = "20";
    String firstFileString = "", secondFileString = "", thirdFileString = "";
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
    String Url = "";
    String inclusive3,taxname3,tax3;
    float amountTotal = 0;
    float totalcredit = 0;

    String salespersonname;
    String expense = "";


    String invoiceLocationxml = "";
    String expId = "";


    /**
     * Factory that stores itemsCount and the customer id under "itemsCount" and "Customerid" in
     * the arguments bundle, which Android keeps when it re-creates the fragment.
     */
    public static PurchaseOrderCompleted createInstance(int itemsCount,String custmerid) {
        PurchaseOrderCompleted fragment = new PurchaseOrderCompleted();
        Bundle args = new Bundle();
        args.putInt("itemsCount", itemsCount);
        args.putString("Customerid",custmerid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through this no-argument constructor, which is why the factory
     * passes its values through arguments.
     */
    public PurchaseOrderCompleted() {
    }
    final int N = 30;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container nothing is inflated and null is returned, so none of the
        // setup below runs.
        if (container == null) {
            return null;
        }
        view = inflater.inflate(R.layout.fragment_purchase_order_completed, container,
                false);

        // defDate holds today's date as month/day/year, formatted with US locale digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        tv_hide = (TextView)view.findViewById(R.id.tv_hide);
        Date newDate = new Date();
        defDate = dateFormat.format(newDate);
        recyclerView = (RecyclerView) view.findViewById(R.id.property_active_recycler_view);
        // Both helpers are built with the attached activity, so this has to happen after the
        // fragment is attached.
        checkInternetConnection = new CheckInternetConnection(getActivity());
        dataBaseHandler = new DataBaseHandler(getActivity());
        // The handler returned by open() is the one kept; every query below goes through it.
        dataBaseHandler = dataBaseHandler.open();
        // Preferences must load before any query, since customerpaymentlist and getinvId use
        // getcompid, format, thoushand, place and logintype.
        loadPreferences();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // customerpaymentlist builds a new adapter on every run, so this first adapter is replaced
        // once onResume runs.
        adapterpro = new POCompletedAdapter(getActivity(), listModel);
        // Requires the host activity to be PurchaseOrderState, or this cast throws; its
        // showtotalpaid view receives the row count.
        showtotalInv = ((PurchaseOrderState)getActivity()).showtotalpaid;
        recyclerView.setAdapter(adapterpro);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // A swipe rereads the whole list from the database; customerpaymentlist turns the refresh
        // spinner on and off itself.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                customerpaymentlist();
            }
        });
        adapterpro.setOnItemClickListener(new POCompletedAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                try {
                    // When valdate returns false for expiredDate, the QuoteID at the tapped
                    // position in the adapter's static categoryList goes to getinvId; otherwise
                    // StorerLimit is called. Any exception is caught and dropped, so a failed tap
                    // has no visible effect.
                    if (!checkInternetConnection.valdate(expiredDate)) {
                        getinvId(POCompletedAdapter.categoryList.get(position).getQuoteID(),position);
                    } else {
                        checkInternetConnection.StorerLimit();
                    }

                } catch (Exception e) {

                }


            }

            @Override
            public void onItemLongClick(int position, View v) {

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        customerpaymentlist();
    }

    /**
     * Reads store, user, currency, number-format and date settings from default SharedPreferences;
     * any key that is not stored comes back as null.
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
        dateformat = sharedPreferences.getString("dateformat", null);
        // A missing or empty company id becomes "0", so the list query always receives a non-null
        // id.
        if (getcompid == null) {
            getcompid = "0";
        }
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }
        chkisActive = sharedPreferences.getString("isActive", null);
        expiredDate = sharedPreferences.getString("expiredDate", null);
    }

    /**
     * Rebuilds the whole list: it queries the purchase order rows for getcompid, turns each row
     * into a PurchaseOrderModel with a formatted grand total, and swaps in a new layout manager
     * and adapter. The spinner is switched on at the start and off in both branches.
     */
    public void customerpaymentlist() {
        swipeRefreshLayout.setRefreshing(true);
        listModel = new ArrayList<PurchaseOrderModel>();
        // The loop reads the cursor's current row and then calls moveToNext, so the query is
        // expected to return a cursor already on its first row.
        Cursor cursor1 = dataBaseHandler.getPurchaseOrderListNew("P", getcompid,"","1");
        if (cursor1.getCount() != 0) {
            int row = cursor1.getCount();
            // The total view shows the number of rows, not the sum of their amounts.
            showtotalInv.setText(String.valueOf(row));
            tv_hide.setVisibility(View.GONE);
            for (int i = 0; i < cursor1.getCount(); i++) {
                String InvoiceNo = cursor1.getString(cursor1.getColumnIndex("InvoiceNo"));
                String DM = cursor1.getString(cursor1.getColumnIndex("DM"));
                String invoiceStatus = cursor1.getString(cursor1.getColumnIndex("invoiceStatus"));
                String QuoteNo = cursor1.getString(cursor1.getColumnIndex("quoteno"));
                String GrandTotal = cursor1.getString(cursor1.getColumnIndex("grandtotal"));
                String SalesOrderDate = cursor1.getString(cursor1.getColumnIndex("salesorderdate"));
                String SalesOrderStatus = cursor1.getString(cursor1.getColumnIndex("salesorderstatus"));
                String MailedDate = cursor1.getString(cursor1.getColumnIndex("maileddate"));
                String OrderNo = cursor1.getString(cursor1.getColumnIndex("orderno"));
                String Currency = cursor1.getString(cursor1.getColumnIndex("currency"));
                String CustomNoCheck = cursor1.getString(cursor1.getColumnIndex("customnocheck"));
                String CustomInvoiceNo = cursor1.getString(cursor1.getColumnIndex("custominvoiceno"));
                String MailStatus = cursor1.getString(cursor1.getColumnIndex("mailStatus"));
                String DueDate = cursor1.getString(cursor1.getColumnIndex("Duedate"));
                // InvoiceType is not read from the cursor, so every model gets an empty one.
                String InvoiceType = "";
                String ie = cursor1.getString(cursor1.getColumnIndex("IE"));
                String days = cursor1.getString(cursor1.getColumnIndex("days"));
                String InvoiceNewStatus = cursor1.getString(cursor1.getColumnIndex("InvoiceNewStatus"));
                String CusName = cursor1.getString(cursor1.getColumnIndex("CusName"));
                String CusEmail = cursor1.getString(cursor1.getColumnIndex("CusEmail"));
                String QuoteID = cursor1.getString(cursor1.getColumnIndex("QuoteID"));
                // A null grand total becomes "0", so FormatList.numberformat always receives a
                // value.
                if (GrandTotal == null) {
                    GrandTotal = "0";
                }

                // Formatted with the format, thoushand and place preference values; only this
                // display string is stored in the model.
                String AmountTotalRefresh = FormatList.numberformat(GrandTotal, format, thoushand, place);

                listModel.add(new PurchaseOrderModel(InvoiceNo,DM,invoiceStatus,QuoteNo,AmountTotalRefresh, SalesOrderDate,SalesOrderStatus, MailedDate, OrderNo,
                        Currency,CustomNoCheck,CustomInvoiceNo,MailStatus,DueDate,InvoiceType,ie, days,InvoiceNewStatus,
                        CusName,CusEmail,QuoteID));
                cursor1.moveToNext();
            }
            // Each refresh sets a new layout manager and adapter instead of changing the old
            // adapter's data.
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            adapterpro = new POCompletedAdapter(getActivity(), listModel);
            recyclerView.setAdapter(adapterpro);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            // With no rows, the empty-state view is shown, the count reads "0" and the adapter
            // gets the new empty list.
            tv_hide.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            adapterpro = new POCompletedAdapter(getActivity(), listModel);
            showtotalInv.setText(String.valueOf("0"));
            recyclerView.setAdapter(adapterpro);
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Loads one order by QuoteID into instance fields and per-line lists, then opens
     * PurchaseOrderDetail with them as extras; pos is forwarded as a string. The work sits in two
     * try blocks, and an exception skips the rest of its block, but the Intent is still built and
     * started with whatever the fields hold.
     */
    public void getinvId(String QuoteID,int pos) {
        // Per-order accumulators are reset first, so expense ids and credit from an earlier tap do
        // not carry over.
        ExpennseArrayID = new ArrayList<String>();
        paycreditamt="";totalcredit=0;
        try {
            System.out.println("general list");
            Cursor cursor = dataBaseHandler.getSalesQuotesValue(QuoteID);
            // If the order row is missing, this whole block is skipped, and the previous order's
            // header, customer and payment fields remain.
            if (cursor.getCount() != 0) {
                quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                Cursor cursorExpId = dataBaseHandler.getExpenseIdValue(quoteid);
                if (cursorExpId.getCount() != 0) {
                    // Each expense row's ExpenseID is added to ExpennseArrayID; expId ends up
                    // holding the last one.
                    for (int i = 0; i < cursorExpId.getCount(); i++) {
                        expId = cursorExpId.getString(cursorExpId.getColumnIndex("ExpenseID"));
                        ExpennseArrayID.add(expId);
                        cursorExpId.moveToNext();
                    }
                }
                quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                // For SuperAdmin, the prefix is the creator's UserCode when getUserQuoteNo finds a
                // row, so UserCode "AB" and QuoteNo "12" give "AB12". Without that row, SyncType
                // "O" gives "QO12" and any other SyncType gives "QW12". Other login types prefix
                // the user's own usercode.
                if (logintype.equals("SuperAdmin")) {
                    String Createdby = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                    Cursor cUserQuoteNo = dataBaseHandler.getUserQuoteNo(storeID, userID, Createdby);
                    if (cUserQuoteNo.getCount() != 0) {
                        invoiceid = cUserQuoteNo.getString(cUserQuoteNo.getColumnIndex("UserCode")) + cursor.getString(cursor.getColumnIndex("QuoteNo"));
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

                createdBY = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                subject = cursor.getString(cursor.getColumnIndex("Subject"));
                stage = cursor.getString(cursor.getColumnIndex("Stage"));
                term = cursor.getString(cursor.getColumnIndex("TermID"));
                discription = cursor.getString(cursor.getColumnIndex("Description"));
                mailDate = cursor.getString(cursor.getColumnIndex("MailedDate"));
                isCompleted = cursor.getString(cursor.getColumnIndex("IsCompleted"));
                // String.valueOf turns a null SubTotal into the text "null", which has no "E" and
                // is passed on unchanged.
                String subTotal = String.valueOf(cursor.getString(cursor.getColumnIndex("SubTotal")));
                String grandTotal;
                // trim() throws on a null GrandTotal, which ends this try block before the
                // remaining header fields are read.
                grandTotal = cursor.getString(cursor.getColumnIndex("GrandTotal")).trim();

                // Totals in scientific notation are reformatted and the thousands separator stripped
                if (subTotal.contains("E")) {
                    subTotal = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("SubTotal")), format, thoushand, place);
                    // The thousands separator from preferences is stripped: whitespace when it is
                    // empty, dots for ".", commas for ","; any other value leaves cubtotal as it
                    // was. Then each remaining "." is replaced by format, so "1,234.50" with
                    // separator "," and format "." becomes "1234.50".
                    if (thoushand.equals("")) {
                        cubtotal = subTotal.replaceAll("\\s+", "");
                    } else if (thoushand.equals(".")) {
                        cubtotal = subTotal.replace(".", "");
                    } else if (thoushand.equals(",")) {
                        cubtotal = subTotal.replaceAll(",", "");
                    }
                    csubtotal = cubtotal.replace(".", format);
                    // The grand total goes through the same reformat and strip steps, and the
                    // result is stored in grandtotal.
                    grandTotal = FormatList.numberformat(grandTotal, format, thoushand, place);
                    if (thoushand.equals("")) {
                        separated = grandTotal.replaceAll("\\s+", "");
                    } else if (thoushand.equals(".")) {
                        separated = grandTotal.replace(".", "");
                    } else if (thoushand.equals(",")) {
                        separated = grandTotal.replaceAll(",", "");
                    }
                    grandtotal = separated.replace(".", format);
                } else {
                    // Totals without an exponent are passed through unformatted.
                    csubtotal = subTotal;
                    grandtotal = grandTotal;
                }
                discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
                ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
                shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
                createBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                salesOrderDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
                dueDate = cursor.getString(cursor.getColumnIndex("DueDate"));
                gateway = cursor.getString(cursor.getColumnIndex("Gateway"));
                orderNo = cursor.getString(cursor.getColumnIndex("OrderNo"));
                currencyValue = cursor.getString(cursor.getColumnIndex("Currency"));
                ponumber = cursor.getString(cursor.getColumnIndex("PONumber"));
                sqSyncId = cursor.getString(cursor.getColumnIndex("SQSyncId"));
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
                try {
                    getcuscheck = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
                    getcusvalue = cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
                } catch (Exception e) {

                }
                getinvNext = cursor.getString(cursor.getColumnIndex("InvNextNumber"));
                disAmount = cursor.getString(cursor.getColumnIndex("DiscountValue"));
                disType = cursor.getString(cursor.getColumnIndex("DiscountType"));
                String debitamount = cursor.getString(cursor.getColumnIndex("DebitAmount"));
                custTax = cursor.getString(cursor.getColumnIndex("CustTaxNumber"));
                compmailid = cursor.getString(cursor.getColumnIndex("CompanyID"));
                // An empty DebitAmount is stored as "0"; a null one throws on isEmpty and ends the
                // block.
                if (debitamount.isEmpty()) {
                    getDebitAmount = "0";
                } else {
                    getDebitAmount = debitamount.toString();
                }
                Log.e("@@@@@@@@@@@@@@@@", "file path: " + filePathName);
                // Customer fields are set only when getCustomerValue returns a row; otherwise they
                // keep their earlier values.
                Cursor cursorq = dataBaseHandler.getCustomerValue(custId);
                Log.e("cursorq.getCount() second attempt", "" + cursorq.getCount());
                if (cursorq.getCount() != 0) {
                    cEmail = cursorq.getString(cursorq.getColumnIndex("CEmail"));
                    Log.e("cEmail is", "cEmail" + cEmail);
                    CMobile = cursorq.getString(cursorq.getColumnIndex("CMobile"));
                    CCustSyncId = cursorq.getString(cursorq.getColumnIndex("CustSyncId"));
                    czipcode = cursorq.getString(cursorq.getColumnIndex("BillingZipCode"));
                    companyname = cursorq.getString(cursorq.getColumnIndex("CompanyName"));
                    // The customer's CompanyName is used both as cname and as the "company" extra.
                    cname = companyname;
                    cadd = cursorq.getString(cursorq.getColumnIndex("BillingAddress")) + " " + cursorq.getString(cursorq.getColumnIndex("BillingCity"));
                    cadd2 = cursorq.getString(cursorq.getColumnIndex("BillingState")) + " " + cursorq.getString(cursorq.getColumnIndex("BillingZipCode")) + " " + cursorq.getString(cursorq.getColumnIndex("BillingCountry"));
                    cphone = cursorq.getString(cursorq.getColumnIndex("CPhoneNo"));
                    CreditAmount = cursorq.getString(cursorq.getColumnIndex("CreditAmount"));
                    customerLati = cursorq.getString(cursorq.getColumnIndex("CustLatitude"));
                    customerlongi = cursorq.getString(cursorq.getColumnIndex("CustLongitude"));
                    cuistomergstin = cursorq.getString(cursorq.getColumnIndex("TaxNumber"));
                }
                // Cleared before the lookup, so an order without image rows leaves the image
                // detail null.
                app.setStringimageDetail(null);
                Cursor cursorimage = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                if (cursorimage.getCount() != 0) {
                    imagestr = new String[Math.max(5, cursorimage.getCount())];
                    for (int k = 0; k < cursorimage.getCount(); k++) {
                        // imagestr is new for each order, with at least five slots and one for
                        // each image row. Slots not written in this call stay empty.
                        imagestr[k] = cursorimage.getString(cursorimage.getColumnIndex("Images"));
                        Log.e("pairs for invoice list", "invoice list" + imagestr[k]);
                        cursorimage.moveToNext();
                    }
                    System.out.println("image 123");
                    app.setStringimageDetail(imagestr);
                }

                // Only the current row's SignImageName is kept; when there is no row, the
                // signature name is empty.
                Cursor cursorsign = dataBaseHandler.getSalesQuotesImgSign(quoteid);
                if (cursorsign.getCount() != 0) {
                    getcustomerSign = cursorsign.getString(cursorsign.getColumnIndex("SignImageName"));
                } else {
                    getcustomerSign = "";
                }

                Cursor cursorloction = dataBaseHandler.getloationfromquote(quoteid);

                // Latitude and longitude come from the order's location row; without one, both are
                // empty strings.
                if (cursorloction.getCount() != 0) {
                    getlat = cursorloction.getString(cursorloction.getColumnIndex("latitude"));
                    getlong = cursorloction.getString(cursorloction.getColumnIndex("longitude"));
                } else {
                    getlat = "";
                    getlong = "";
                }

                System.out.println("ttl quoteid :" + quoteid);
                Cursor cursor1 = dataBaseHandler.getSOPaymentsValueNew(quoteid);
                if (cursor1.getCount() != 0) {
                    toatlAmount = 0;
                    // Sums every payment row's PaymentAmount as a float; a value Float.parseFloat
                    // cannot read throws and ends the block.
                    for (int i = 0; i < cursor1.getCount(); i++) {
                        String AmountTotal2 = cursor1.getString(cursor1.getColumnIndex("PaymentAmount"));
                        toatlAmount = toatlAmount + Float.parseFloat(AmountTotal2);

                        cursor1.moveToNext();
                    }
                    // Credit rows are read only when at least one payment exists; otherwise the
                    // credit shown is "0.00".
                    Cursor cursorc1 = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                    if (cursorc1.getCount() != 0) {
                        totalcredit = 0;
                        for (int i = 0; i < cursorc1.getCount(); i++) {
                            String AmountTotal2c = cursorc1.getString(cursorc1.getColumnIndex("PaymentAmount"));
                            totalcredit = totalcredit + Float.parseFloat(AmountTotal2c);

                            cursorc1.moveToNext();
                        }

                    }
                    Log.e("toatal ammount is", "total ammount" + toatlAmount);
                    // Balance is the grand total minus payments minus credits; for example,
                    // grandtotal "100", payments 30 and 20 and credit 10 give "40.0".
                    // Float.parseFloat needs grandtotal to use "." as its decimal point, or this
                    // throws and the payment fields keep their earlier values.
                    paybalance = String.valueOf((Float.parseFloat(grandtotal) - toatlAmount) - totalcredit);
                    payrecived = String.valueOf(toatlAmount);
                    paycreditamt = String.valueOf(totalcredit);
                } else {
                    // With no payment rows, the balance is the grandtotal string unchanged, and
                    // received and credit are "0.00".
                    paybalance = grandtotal;
                    payrecived = "0.00";
                    paycreditamt ="0.00";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // New lists are created on each call, so the detail screen gets only this order's
            // lines.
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

            //Invoice Products Details
            Cursor cursorNew = dataBaseHandler.getQuoteProductsQty(quoteid);
            if (cursorNew.getCount() != 0) {
                for (int j = 0; j < cursorNew.getCount(); j++) {
                    Productidnew.add(cursorNew.getString(cursorNew.getColumnIndex("ProductID")));
                    Productqtynew.add(cursorNew.getString(cursorNew.getColumnIndex("Qty")));
                    cursorNew.moveToNext();
                }
            }

            Cursor cursorim = dataBaseHandler.getQuoteProductsValue(quoteid);
            if (cursorim.getCount() != 0) {
                for (int j = 0; j < cursorim.getCount(); j++) {
                    // The price column depends on IsTaxInclusive: exactly "true" takes
                    // InclusiveAmount; any other non-empty text takes ProductPrice and is recorded
                    // as it is; null or empty takes ProductPrice and is recorded as "false".
                    String isPrice = cursorim.getString(cursorim.getColumnIndex("IsTaxInclusive"));
                    if (isPrice != null) {
                        if (!isPrice.isEmpty()) {
                            if (isPrice.equals("true")) {
                                Productprice.add(cursorim.getString(cursorim.getColumnIndex("InclusiveAmount")));
                            } else {
                                Productprice.add(cursorim.getString(cursorim.getColumnIndex("ProductPrice")));
                            }
                            IsProIncl.add(isPrice);
                        } else {
                            Productprice.add(cursorim.getString(cursorim.getColumnIndex("ProductPrice")));
                            IsProIncl.add("false");
                        }
                    } else {
                        Productprice.add(cursorim.getString(cursorim.getColumnIndex("ProductPrice")));
                        IsProIncl.add("false");
                    }

                    //Product CESS
                    String getcessrate = cursorim.getString(cursorim.getColumnIndex("QpCESSRate"));
                    if (getcessrate != null) {
                        if (!getcessrate.isEmpty()) {
                            Productcessrate.add(cursorim.getString(cursorim.getColumnIndex("QpCESSRate")));
                        } else {
                            Productcessrate.add("0");
                        }
                    } else {
                        Productcessrate.add("0");
                    }

                    // The cess amount is taken from QpCESSAmount only when the QpCESSRate column
                    // is non-empty; otherwise "0" is stored.
                    String getcessaamount = cursorim.getString(cursorim.getColumnIndex("QpCESSRate"));
                    if (getcessaamount != null) {
                        if (!getcessaamount.isEmpty()) {
                            Productcessamt.add(cursorim.getString(cursorim.getColumnIndex("QpCESSAmount")));
                        } else {
                            Productcessamt.add("0");
                        }
                    } else {
                        Productcessamt.add("0");
                    }

                    // A null or empty line discount is stored as "0".
                    String getdiscountamount = cursorim.getString(cursorim.getColumnIndex("Discount"));
                    if (getdiscountamount != null) {
                        if (!getdiscountamount.isEmpty()) {
                            Productdiscount.add(cursorim.getString(cursorim.getColumnIndex("Discount")));
                        } else {
                            Productdiscount.add("0");
                        }
                    } else {
                        Productdiscount.add("0");
                    }

                    String quoteProductID = cursorim.getString(cursorim.getColumnIndex("QuoteProductID"));
                    Cursor taxAmount = dataBaseHandler.getQuoteProTaxCheck(quoteProductID);
                    // A line counts as taxable when the Total text of its tax-check row is
                    // anything other than exactly "0"; if there is no tax-check row, it is
                    // "false".
                    if (taxAmount.getCount() != 0) {
                        String tax1 = taxAmount.getString(taxAmount.getColumnIndex("Total"));
                        if (!tax1.equals("0")) {
                            isprotaxable.add("true");
                        } else {
                            isprotaxable.add("false");
                        }
                    } else {
                        isprotaxable.add("false");
                    }

                    // PnEId holds the QuoteProductID here and the ExpenseID for expense rows,
                    // giving each line its key; QuoteProductid receives the ProductCode value, the
                    // same as Productcode.
                    PnEId.add(cursorim.getString(cursorim.getColumnIndex("QuoteProductID")));
                    Productcode.add(cursorim.getString(cursorim.getColumnIndex("ProductCode")));
                    QuoteProductid.add(cursorim.getString(cursorim.getColumnIndex("ProductCode")));
                    Productid.add(cursorim.getString(cursorim.getColumnIndex("ProductID")));
                    Productname.add(cursorim.getString(cursorim.getColumnIndex("ProductName")));
                    // Product lines get an empty note; only expense rows of type E carry Notes.
                    Productnote.add("");
                    Productqty.add(cursorim.getString(cursorim.getColumnIndex("Qty")));
                    Producttax.add(cursorim.getString(cursorim.getColumnIndex("Tax")));
                    ProducttaxName.add(cursorim.getString(cursorim.getColumnIndex("TaxName")));
                    // The line total is read from the TotatAmnt column as stored.
                    Productgrandtotal.add(cursorim.getString(cursorim.getColumnIndex("TotatAmnt")));
                    String getGst = cursorim.getString(cursorim.getColumnIndex("IsGSTQP"));
                    // A null or empty IsGSTQP marks the line as non-GST with zero GST tax.
                    if (getGst != null && !getGst.isEmpty()) {
                        ProductIsgst.add(cursorim.getString(cursorim.getColumnIndex("IsGSTQP")));
                        if (cursorim.getCount() != 0) {
                            String isgst = cursorim.getString(cursorim.getColumnIndex("IsGSTQP"));
                            if (isgst.equals("true")) {
                                String cgst = cursorim.getString(cursorim.getColumnIndex("CGST"));
                                String sgst = cursorim.getString(cursorim.getColumnIndex("SGST"));
                                String igst = cursorim.getString(cursorim.getColumnIndex("IGST"));
                                float c = Float.parseFloat(cgst);
                                float s = Float.parseFloat(sgst);
                                float i = Float.parseFloat(igst);
                                System.out.println("calculate aaaa" + cgst + sgst + igst);

                                // CGST + SGST when both are set, otherwise IGST
                                float amount = 0;
                                if (c > 0 && s > 0) {
                                    amount = amount + c;
                                    amount = amount + s;
                                } else if (i > 0) {
                                    amount = amount + i;
                                }
                                // For example, CGST 9, SGST 9 and IGST 0 give "18.0"; CGST 0, SGST
                                // 0 and IGST 18 also give "18.0"; all zero give "0.0".
                                ProdGstTax.add(String.valueOf(amount));
                            } else {
                                // An IsGSTQP value other than "true" records zero GST tax while
                                // keeping that text in ProductIsgst.
                                ProdGstTax.add("0");
                            }
                        } else {
                            ProdGstTax.add("0");
                        }
                    } else {
                        ProdGstTax.add("0");
                        ProductIsgst.add("false");
                    }
                    // A null or empty Type is stored as "P".
                    String getType = cursorim.getString(cursorim.getColumnIndex("Type"));
                    if (getType != null) {
                        if (!getType.isEmpty()) {
                            producttype.add(cursorim.getString(cursorim.getColumnIndex("Type")));
                        } else {
                            producttype.add("P");
                        }
                    } else {
                        producttype.add("P");
                    }

                    cursorim.moveToNext();
                }
                // prono counts product rows only, not expense rows, and keeps its earlier value
                // when the order has no product rows.
                prono = cursorim.getCount();
            }

            //Service Details
            Cursor cursorcall = dataBaseHandler.getExpenseMasterValue(quoteid);
            if (cursorcall.getCount() != 0) {
                for (int j = 0; j < cursorcall.getCount(); j++) {

                    String type = cursorcall.getString(cursorcall.getColumnIndex("Type"));
                    // Types S, T and E set the code, id and note entries; the remaining lists get
                    // an entry for every expense row.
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
                        Productnote.add(cursorcall.getString(cursorcall.getColumnIndex("Notes")));
                    }
                    // Each expense row adds non-GST, non-inclusive, zero-cess, zero-discount and
                    // non-taxable values to the remaining lists.
                    PnEId.add(cursorcall.getString(cursorcall.getColumnIndex("ExpenseID")));
                    Productprice.add(cursorcall.getString(cursorcall.getColumnIndex("Amount")));
                    Productname.add(cursorcall.getString(cursorcall.getColumnIndex("Category")));
                    Productqty.add(cursorcall.getString(cursorcall.getColumnIndex("Qty")));
                    Producttax.add(cursorcall.getString(cursorcall.getColumnIndex("Tax")));
                    ProducttaxName.add("");
                    ProductIsgst.add("false");
                    ProdGstTax.add("0");
                    IsProIncl.add("false");
                    Productcessrate.add("0");
                    Productcessamt.add("0");
                    Productdiscount.add("0");
                    isprotaxable.add("false");

                    try {
                        // The total is amount × qty plus tax on a single amount; amount 50, tax 10
                        // and qty 2 give 5.0 + 100 = "105.0". An empty Tax gives just amount ×
                        // qty. If parsing fails, no Productgrandtotal entry is added for that row.
                        float ret = 0;

                        if (!cursorcall.getString(cursorcall.getColumnIndex("Tax")).equals("")) {
                            float b1 = Float.valueOf(cursorcall.getString(cursorcall.getColumnIndex("Amount")));
                            float b2 = Float.valueOf(cursorcall.getString(cursorcall.getColumnIndex("Tax")));
                            ret = (b1 * b2) / 100;
                        }
                        float b2 = Float.valueOf(cursorcall.getString(cursorcall.getColumnIndex("Amount")));
                        float b3 = Float.valueOf(cursorcall.getString(cursorcall.getColumnIndex("Qty")));
                        ret = (b2 * b3) + ret;
                        Productgrandtotal.add(String.valueOf(ret));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursorcall.moveToNext();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Intent is built even when the blocks above stopped early, using whatever the fields
        // currently hold.
        Intent refToNextPage = new Intent(getActivity(), PurchaseOrderDetail.class);
        refToNextPage.putExtra("company",companyname);
        refToNextPage.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
        refToNextPage.putStringArrayListExtra("producttype", (ArrayList<String>) producttype);
        refToNextPage.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) ProducttaxName);
        refToNextPage.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
        refToNextPage.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
        refToNextPage.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
        refToNextPage.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
        refToNextPage.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
        refToNextPage.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
        refToNextPage.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
        refToNextPage.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
        refToNextPage.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
        refToNextPage.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
        refToNextPage.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
        refToNextPage.putStringArrayListExtra("ProductIsgst", (ArrayList<String>) ProductIsgst);
        refToNextPage.putStringArrayListExtra("ProdGstTax", (ArrayList<String>) ProdGstTax);
        refToNextPage.putStringArrayListExtra("IsProIncl", (ArrayList<String>) IsProIncl);
        refToNextPage.putStringArrayListExtra("Productcessrate", (ArrayList<String>) Productcessrate);
        refToNextPage.putStringArrayListExtra("Productcessamt", (ArrayList<String>) Productcessamt);
        refToNextPage.putStringArrayListExtra("Productdiscount", (ArrayList<String>) Productdiscount);
        refToNextPage.putStringArrayListExtra("isprotaxable", (ArrayList<String>) isprotaxable);
        // clonevar is always sent empty from this screen.
        refToNextPage.putExtra("clonevar", "");
        refToNextPage.putExtra("cname", cname);
        refToNextPage.putExtra("cmail", cEmail);
        refToNextPage.putExtra("czipcode", czipcode);
        refToNextPage.putExtra("cadd", cadd);
        refToNextPage.putExtra("cadd2", cadd2);
        refToNextPage.putExtra("cphone", cphone);
        refToNextPage.putExtra("csub", subject);
        refToNextPage.putExtra("cquotestage", stage);
        refToNextPage.putExtra("cquoteterms", term);
        refToNextPage.putExtra("cexpirydate", cexpirydate);
        refToNextPage.putExtra("cproductcode", cproductcode);
        refToNextPage.putExtra("cproductname", cproductname);
        refToNextPage.putExtra("csubtotal", csubtotal);
        refToNextPage.putExtra("cshiptotal", shiptotal);
        refToNextPage.putExtra("ctaxper", ctaxper);
        refToNextPage.putExtra("ctaxtotal", ctaxtotal);
        // cgranttotal carries the normalised grandtotal, and csubtotal the matching subtotal.
        refToNextPage.putExtra("cgranttotal", grandtotal);
        refToNextPage.putExtra("cdiscount", discountmain);

        // quoteid and quote carry the same value.
        refToNextPage.putExtra("quoteid", quoteid);
        refToNextPage.putExtra("quote", quoteid);
        refToNextPage.putExtra("invoiceid", invoiceid);
        System.out.println("Invoice_Unpaidlist custId :" + custId);
        refToNextPage.putExtra("cdate", salesOrderDate);
        // paybalance and balance carry the same value.
        refToNextPage.putExtra("paybalance", paybalance);
        refToNextPage.putExtra("cusid", custId);
        refToNextPage.putExtra("ponumber", ponumber);
        refToNextPage.putExtra("balance", paybalance);
        refToNextPage.putExtra("recived", payrecived);
        refToNextPage.putExtra("order", orderNo);
        refToNextPage.putExtra("cdiscription", discription);
        refToNextPage.putExtra("prono", String.valueOf(prono));
        // A null due date is sent as an empty string.
        if(dueDate == null)
        {
            dueDate="";
        }
        refToNextPage.putExtra("dueDate", dueDate);
        refToNextPage.putExtra("isPaymentGatwaySelected", gateway);
        refToNextPage.putExtra("currencyValue", currencyValue);
        refToNextPage.putExtra("createBy", createBy);
        refToNextPage.putExtra("taxname", taxname);
        refToNextPage.putExtra("inclusive", inclusive);
        refToNextPage.putExtra("taxname2", taxname2);
        refToNextPage.putExtra("tax2", tax2);
        refToNextPage.putExtra("inclusive2", inclusive2);
        refToNextPage.putExtra("taxname3", taxname3);
        refToNextPage.putExtra("tax3", tax3);
        refToNextPage.putExtra("inclusive3", inclusive3);
        refToNextPage.putExtra("taxtype", taxtype);
        refToNextPage.putExtra("filePath", filePathName);
        refToNextPage.putExtra("getcustomerSign", getcustomerSign);
        refToNextPage.putExtra("cusfield1", cusfield1);
        refToNextPage.putExtra("cusfield2", cusfield2);
        refToNextPage.putExtra("cusfield3", cusfield3);
        refToNextPage.putExtra("cusfield4", cusfield4);
        refToNextPage.putExtra("cusfield1value", cusfield1value);
        refToNextPage.putExtra("cusfield2value", cusfield2value);
        refToNextPage.putExtra("cusfield3value", cusfield3value);
        refToNextPage.putExtra("cusfield4value", cusfield4value);
        refToNextPage.putExtra("getcuscheck", getcuscheck);
        refToNextPage.putExtra("getcusvalue", getcusvalue);
        refToNextPage.putExtra("paycreditamt",paycreditamt);
        refToNextPage.putExtra("getinvNext", getinvNext);
        refToNextPage.putExtra("disAmount", disAmount);
        refToNextPage.putExtra("disType", disType);
        refToNextPage.putExtra("lati", getlat);
        refToNextPage.putExtra("longi", getlong);
        refToNextPage.putExtra("custTax",custTax);
        // The tapped row's position is sent as text.
        refToNextPage.putExtra("position",String.valueOf(pos));
        refToNextPage.putExtra("mailedDate",mailDate);
        refToNextPage.putExtra("isCompleted",isCompleted);
        // Started for a result with REQUEST_CODE; when the user returns, onResume reloads the list
        // from the database.
        startActivityForResult(refToNextPage, REQUEST_CODE);
    }
}
