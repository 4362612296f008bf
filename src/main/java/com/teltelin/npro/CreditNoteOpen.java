/*
 * Shows a pageable, searchable list of open credit notes read from the local SQLite database.
 * Tapping a row gathers that note's header, customer, images, signature, location, payments and
 * product lines from several tables and opens CreditNoteDetail with them. The result sent back
 * sets `status`, which tells the next onResume whether to reload. The paging state (`listModel`,
 * `loadItems`, `listCount`, `flag_loading`) and `searchintent` are shared by the refresh, scroll,
 * search and resume paths. `loadPreferences` must run before `invoicelist` or `getinvId`, because
 * both rely on the company id, number format and login fields it fills. `salesQuotesData`
 * serialises offline quotes into `dataSyncSalesQuotes`, which `callcustSuccess` uploads before
 * marking the returned records as synced.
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
import com.teltelin.adapter.CreditNoteOpenAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotespanish.App_Plan;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CreditNoteOpenModel;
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

import retrofit2.Call;
import retrofit2.Response;

public class CreditNoteOpen extends Fragment {
    static final int DATE_DIALOG_ID = 0;
    /**
     * Passed to startActivityForResult in getinvId. onActivityResult compares against the literal
     * 13, so the two values must stay equal.
     */
    public static final int REQUEST_CODE = 13;
    /**
     * Hex colour string that the `aa` and `colorArr` initialisers parse when an instance is
     * constructed.
     */
    public static String mColor = "#006699";
    private static final String appD = "";
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    private static final String usernamemail = "info@company.example";
    private static final String ccto = "";
    /**
     * Static, so the layout inflated most recently by any instance of this fragment is the one
     * held here.
     */
    public static View view;
    String CCustSyncId, CMobile, QQuoteID, VendorID, actualProductPrice, addreq, balance, cEmail, cadd, cadd2, camount, ccategory, cdate, cdiscount, cdiscription, cexpirydate, cgranttotal;
    String checklocStatus, cmail, cname, cnotes, colName, commissionxml, companyname, compmailid, coountselected, cpayrcv, cphone, cproductamount, cproductcode, cproductname, cqty, cquotestage, cquoteterms;
    String createBy, createDate, createdBY, createdDate, cshiptotal, csub, csubtotal, ctaxper, ctaxtotal, cterms, ctotal, ctotalepnse, cubtotal, cuistomergstin, currency, currencyValue, currentDateandTime10;
    String cusfield1, cusfield1value, cusfield2, cusfield2value, cusfield3, cusfield3value, cusfield4, cusfield4value, cusid, custname, customerid, czipcode;
    String dateformat, defDate, description, discountmain, discription, dueDate, eMesage, eSubject, eid, emailid, emailto, endDate;
    String fileExt, fileName, filePathName, finalcustom, finalimg, finalservice, format, gateway;
    String getcompid, getcurrency, getcuscheck, getcustomerSign, getcusvalue, getdebited, getinvNext, grandtotal, imagepath, inclusive, inclusive2, inclusive3, inventory, invoiceid, lang, logintype;
    String mailDate, mailedDate, mobno, modifiedDate, newstock, orderNo, paramvar, paymentxml, pdescription, place, ponumber, proTaxName, prodSyncId, prodimage, quoteid, quoteno, result;
    String salesOrderDate, salespersonname, searchword, separated, setStatus, shiptotal, spin, sqSyncId, stage, stock, storeID, str1, strDate, stsubtotal, subject, symbol;
    String tax2, tax3, taxname, taxname2, taxname3, taxservice, taxtype, term, thoushand, toSortAmount, total, totalrecvalue, uploadString, userID, usercode, userid, username;
    CreditNoteOpenAdapter adapterpro;
    ImageButton addinvoice, img_filter, rec, search;
    Calendar cal10;
    CheckInternetConnection checkInternetConnection;
    Button convert, paid, partial, payment, refundbtn, sign, unpaid;
    DataBaseHandler dataBaseHandler;
    Date date2, date3, date4, date5;
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;
    TextView enddate, moreoptiongo, settitle, strdate, totaldues, tv_hide, tx_upiad, unpaidamt;
    boolean expandView;
    int firstVisibleItem;
    /**
     * True from the moment a scroll reaches the end until invoicelist finishes. It stops a second
     * page request from starting while one is in progress.
     */
    boolean flag_loading;
    private FrameLayout fragmentContainer;
    ProgressDialog getProDialog, myDialog, proDialog;
    Handler handler;
    HttpClient httpClient;
    Image image;
    private RecyclerView.LayoutManager layoutManager;
    LinearLayout linearLayout, linearfailed, livcard, scrollprogress;
    LinearLayoutManager linearLayoutManager;
    /**
     * Rows backing the adapter. Each full reload starts a new list, and each page load appends to
     * the current one.
     */
    ArrayList<CreditNoteOpenModel> listModel;
    ArrayList<Integer> mSelectedItems;
    MarshMallowPermission marshMallowPermission;
    FloatingActionButton myFab;
    Locale myLocale;
    float newdebit;
    int prono;
    private RecyclerView recyclerView;
    Runnable runnable;
    SimpleDateFormat sdf10;
    EditText searchedit;
    boolean statusDownload;
    SwipeRefreshLayout swipeRefreshLayout;
    int totInv;
    int totalItemCount;
    ImageView viewditem;
    int visibleItemCount;
    /**
     * Paging settings. The scroll listener uses `loadItems` and `listCount` instead.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 5;
    /**
     * Row offset passed to the credit-note queries. It is 0 for a fresh load and grows by 50 for
     * each page fetched by scrolling.
     */
    int loadItems = 0;
    /**
     * Index of the first visible row at the moment a page load was triggered. invoicelist uses it
     * to scroll back near that spot after rebuilding the adapter.
     */
    int listCount = 0;
    /**
     * Strips the leading '#' and parses the rest as base 16. For "#006699" this gives 0x006699,
     * which is 26265.
     */
    int aa = Integer.parseInt(mColor.replaceFirst("#", ""), 16);
    /**
     * Rebuilds the parsed value as an opaque colour. For "#006699" the channels are red 0, green
     * 102, blue 153.
     */
    int colorArr = Color.rgb(Color.red(aa), Color.green(aa), Color.blue(aa));
    private View pressedView = null;
    String CreditAmount = "";
    List<String> ProductDesc = new ArrayList<>();
    String disAmount = "", disType = "";
    String salTable = "salesquotes";
    String getorder = "", fromSortAnount = "", passData = "", dataSyncCustomer = "";
    File pdfcreate = null;
    String getDebitAmount = "", finalcredit = "", strval = "yes", filter = "";
    /**
     * Taken when the fragment object is constructed, so `startYear` and `startDay` hold the year
     * and day of the month at that moment.
     */
    Calendar c1 = Calendar.getInstance();
    int startYear = c1.get(Calendar.YEAR);
    int startDay = c1.get(Calendar.DATE);
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    String check = "No";
    Boolean b = true;
    String custTax = "";
    String dataSyncQuoteProducts = "", dataQuoteProductsTax = "", dataSyncSalesQuotes = "", dataCustomFields = "";
    String count = "20", textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
    String[] imgstr = new String[8];
    public String[] Imagestring = new String[5];
    public String[] Products1 = new String[200];
    List<String> Productcode = new ArrayList<>();
    List<String> PnEId = new ArrayList<>();
    List<String> Productid = new ArrayList<>();
    List<String> Productname = new ArrayList<>();
    List<String> Productnote = new ArrayList<>();
    List<String> Productqty = new ArrayList<>();
    List<String> Producttax = new ArrayList<>();
    List<String> ProducttaxName = new ArrayList<>();
    List<String> Productprice = new ArrayList<>();
    List<String> Productidnew = new ArrayList<>();
    List<String> Productqtynew = new ArrayList<>();
    /**
     * Sort direction flag, initialised to "UP".
     */
    String order = "UP";
    List<String> Productgrandtotal = new ArrayList<>();
    List<String> ProductIsgst = new ArrayList<>();
    List<String> ProdGstTax = new ArrayList<>();
    List<String> IsProIncl = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();
    List<String> Productcessrate = new ArrayList<>();
    List<String> Productcessamt = new ArrayList<>();
    List<String> Productdiscount = new ArrayList<>();
    List<String> producttype = new ArrayList<>();
    List<String> isprotaxable = new ArrayList<>();
    /**
     * Shared App_Url instance, fetched once when the fragment is constructed.
     */
    App_Url appurl = App_Url.getInstance();
    String getlat = "", getlong = "";
    /**
     * Set to "search" to make invoicelist use the search query with `searchword`. An empty value
     * lists every open credit note.
     */
    String searchintent = "";
    Context context = getActivity();
    /**
     * Starts as "Resume", so the first onResume after creation performs a full load.
     * onActivityResult overwrites it with the status returned by the detail screen.
     */
    String status = "Resume";
    /**
     * Application-wide MyApp instance. getinvId stores the selected note's image names on it
     * before opening the detail screen.
     */
    MyApp app = MyApp.getInstance();
    boolean longList = false;
    String orno = "", MeasureMent = "", quoTaxName = "", quoTaxValue = "", prohsncode = "", getproIntra = "", getproInter = "", getProIsgst = "", processrate = "", getsignsuote = "", cheksign = "";
    List<String> ExpennseArrayID = new ArrayList<>();
    String salesOrderStatus = "I";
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
    final int N = 30;
    /**
     * Running sums used by getinvId. `toatlAmount` holds the payments and `totalcredit` holds the
     * credit amounts for the selected quote.
     */
    float toatlAmount = 0, toatlAmountOnResume = 0, amountTotal = 0, totalcredit = 0;
    /**
     * Defaults used until getinvId computes the balance, amount received and credit amount for a
     * tapped row.
     */
    String paybalance = "0.00", payrecived = "0.00", paycreditamt = "0.00";
    String paybalanceOnResume = "0.00";
    String payrecivedOnResume = "0.00";
    String expense = "", expid = "", archive = "false", expId = "", finalproduct = "", monthStartDate = "", monthEndDate = "", chkisActive = "", expiredDate = "";
    String firstFileName = "", secondFileName = "", thirdFileName = "", firstFileString = "", secondFileString = "", thirdFileString = "";
    boolean updateResult = false;
    public String[] imagestr = new String[5];
    String checkAccount = "", customerLati = "", customerlongi = "", invoiceLocationxml = "", Terimappingxml = "", salesTerixml = "", actstatus = "", getCustomerID = "";

    /**
     * Builds a fragment whose argument bundle carries "itemsCount" and "Customerid". onCreateView
     * reads "Customerid" back into `getCustomerID`.
     */
    public static CreditNoteOpen createInstance(int itemsCount,String cusid) {
        CreditNoteOpen f = new CreditNoteOpen();

        Bundle args = new Bundle();
        args.putInt("itemsCount", itemsCount);
        args.putString("Customerid",cusid);
        f.setArguments(args);
        return f;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent container, no view is built and none of the setup below runs.
        if (container == null) {
            return null;
        }
        view = inflater.inflate(R.layout.fragment_creditopen, container, false);
        scrollprogress = (LinearLayout) view.findViewById(R.id.scrollprogress);
        recyclerView = (RecyclerView) view.findViewById(R.id.property_active_recycler_view);

        // Lets this fragment add the search menu built in onCreateOptionsMenu.
        setHasOptionsMenu(true);

        Bundle arg = getArguments();
        // Arguments exist only when the fragment was made through createInstance or given a
        // bundle. Otherwise `getCustomerID` keeps its empty default.
        if(arg != null){
            getCustomerID = arg.getString("Customerid");
        }

        checkInternetConnection =  new CheckInternetConnection(getActivity());
        LanguagePref languagePref = new LanguagePref(getActivity());
        languagePref.setlang();
        listModel = new ArrayList<>();
        // Keeps the handle returned by open(), which every later query in this class uses.
        dataBaseHandler = new DataBaseHandler(getActivity());
        dataBaseHandler = dataBaseHandler.open();
        // Must come before getCurdata and any list load, because those use the store, company and
        // format values read here.
        loadPreferences();
        getCurdata();

        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        tv_hide = (TextView) view.findViewById(R.id.tv_hide);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Starts with an empty list. The rows appear when onResume calls invoicelist, which also
        // swaps in a new adapter each time.
        adapterpro = new CreditNoteOpenAdapter(getActivity(), listModel);
        recyclerView.setAdapter(adapterpro);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Pull-to-refresh discards the loaded rows and paging offsets, then reloads from the first
        // row.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listModel = new ArrayList<>();
                loadItems = 0;
                listCount = 0;
                invoicelist();
            }
        });

        adapterpro.setOnItemClickListener(new CreditNoteOpenAdapter.ClickListener() {
            public void onItemClick(int position, View v) {
                // The detail screen opens only when `checkInternetConnection.valdate` returns
                // false for the stored expiredDate. Otherwise StorerLimit is shown instead.
                if (!checkInternetConnection.valdate(expiredDate)) {
                    // Reads the QuoteID from the adapter's static categoryList at the tapped
                    // position. getinvId then looks up the full record by that value.
                    String getqotno = CreditNoteOpenAdapter.categoryList.get(position).getQuoteID();
                    getinvId(getqotno, position);
                } else {
                    checkInternetConnection.StorerLimit();
                }
            }

            // Long presses are accepted but do nothing.
            public void onItemLongClick(int position, View v) {
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Number of row views currently attached, which is close to the number of visible
                // rows.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the last row becomes visible
                if ((firstVisibleItem + visibleItemCount) == totalItemCount
                        && (totalItemCount!=0) && !flag_loading) {
                    // Example: with 20 rows, 5 visible and the first visible at 15, the sum
                    // reaches 20. `listCount` becomes 15 and `loadItems` goes from 0 to 50 before
                    // the next page is queried.
                    flag_loading=true;
                    listCount=firstVisibleItem;
                    loadItems += 50;
                    scrollprogress.setVisibility(View.VISIBLE);
                    Log.i("Yaeye!", "end called");
                    invoicelist();
                }
            }
        });

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Only the "Resume" status triggers a full reload. onActivityResult runs before onResume
        // and can set status to "delete", "payment" or "copy", which suppresses this one reload so
        // that a single-row removal or a delayed reload takes its place; status then returns to
        // "Resume".
        if("Resume".equals(status)){
            // Clears the rows and rewinds both paging counters, so the reload begins from offset
            // 0.
            listModel = new ArrayList<>();
            loadItems = 0;
            listCount = 0;
            invoicelist();
        }else{
            status = "Resume";
        }
    }

    /**
     * Reloads the list from the first row 2 seconds later. The Handler is bound to the looper of
     * the calling thread, which is the UI thread when this is reached from onActivityResult.
     */
    public void reload() {
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                listModel = new ArrayList<>();
                loadItems = 0;
                listCount = 0;
                invoicelist();
                // Removes any further queued posting of this same runnable from the handler.
                handler.removeCallbacks(runnable);
            }
        };

        handler.postDelayed(runnable, 2000);

    }
    /**
     * Does the same as reload, but waits 4 seconds before reloading.
     */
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

        handler.postDelayed(runnable, 4000);

    }

    private void loadPreferences() {
        // Every value comes from the default SharedPreferences and is null when its key is absent.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

        storeID = sp.getString("storeid", null);
        userID = sp.getString("userid", null);
        symbol = sp.getString("currency", null);
        format = sp.getString("format", null);
        thoushand = sp.getString("thoushand", null);
        place = sp.getString("place", null);
        logintype = sp.getString("logintype", null);
        usercode = sp.getString("usercode", null);
        getcompid=sp.getString("companyid", null);
        chkisActive=sp.getString("isActive",null);
        expiredDate=sp.getString("expiredDate", null);
        // A missing or empty company id becomes "0", so the credit-note queries always receive a
        // non-null id. The other preference values may still be null.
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
     * Runs one credit-note query at offset `loadItems` and appends each row to `listModel` as a
     * CreditNoteOpenModel. It then rebuilds the layout manager and adapter around the whole list
     * and clears both progress indicators.
     */
    public void invoicelist() {
        // These locals hide the fields of the same names (`quoteid`, `mailedDate`, `balance`,
        // `currencyValue`), so filling the rows leaves the values getinvId uses untouched.
        String quoteid, orderno, mailedDate, invoiceNo, invTypedm, custominvoice, custcheckval, getinvoicestatus, conversionno, days, mailstaus, balance, getgrandtotal, getcusname, getgranttotal, getcustid, currencyValue, paymenttly, IE, poNumber, orderStatus, cusEmail, createdName, customerId, balanceText;
        swipeRefreshLayout.setRefreshing(true);
        // "Open" is the status filter passed to the query. The same variable is then reused to
        // hold each row's own invoiceStatus.
        getinvoicestatus = "Open";
        String limit = "0";

        Cursor cr;
        // A search keeps only the credit notes whose number, customer name or email holds the
        // search word.
        if (searchintent.equals("search")) {
            cr = dataBaseHandler.getOpenCreaditNotesSeach(searchword,getinvoicestatus,getcompid,limit,loadItems);
        } else {
            cr = dataBaseHandler.getOpenCreaditNotes(getinvoicestatus,getcompid,limit,loadItems);
        }
        // A count of zero means either an empty result or a page past the last row. The else
        // branch below tells these apart by whether `listModel` already holds rows.
        int totalRecords = cr.getCount();
        if(totalRecords!=0) {
            tv_hide.setVisibility(View.GONE);
            // The loop reads before its first moveToNext, so it relies on the returned cursor
            // already standing on the first row.
            for (int i = 0; i < cr.getCount(); i++) {
                invoiceNo = cr.getString(cr.getColumnIndex("InvoiceNo"));
                invTypedm = cr.getString(cr.getColumnIndex("DM"));
                getinvoicestatus = cr.getString(cr.getColumnIndex("invoiceStatus"));
                quoteid = cr.getString(cr.getColumnIndex("quoteno"));
                getgrandtotal = cr.getString(cr.getColumnIndex("grandtotal"));
                orderno = cr.getString(cr.getColumnIndex("salesorderdate"));
                orderStatus = cr.getString(cr.getColumnIndex("salesorderstatus"));
                mailedDate = cr.getString(cr.getColumnIndex("maileddate"));
                poNumber = cr.getString(cr.getColumnIndex("orderno"));
                currencyValue = cr.getString(cr.getColumnIndex("currency"));
                custcheckval = cr.getString(cr.getColumnIndex("customnocheck"));
                custominvoice = cr.getString(cr.getColumnIndex("custominvoiceno"));
                mailstaus = cr.getString(cr.getColumnIndex("mailStatus"));
                cr.getString(cr.getColumnIndex("Duedate"));
                IE = cr.getString(cr.getColumnIndex("IE"));
                days = cr.getString(cr.getColumnIndex("days"));
                conversionno = cr.getString(cr.getColumnIndex("InvoiceNewStatus"));
                paymenttly = cr.getString(cr.getColumnIndex("PaymentStatus"));
                getcusname = cr.getString(cr.getColumnIndex("CusName"));
                cusEmail = cr.getString(cr.getColumnIndex("CusEmail"));
                getcustid = cr.getString(cr.getColumnIndex("QuoteID"));
                String crtby = cr.getString(cr.getColumnIndex("createdby"));
                // Rows created by someone other than the logged-in user carry that creator's
                // username. The user's own rows get an empty name.
                if(!crtby.equals(userID)){
                    createdName = cr.getString(cr.getColumnIndex("username"));
                }else{
                    createdName = "";
                }
                // A null grand total is formatted as "0", so numberformat always receives text.
                if(getgrandtotal == null) {
                    getgrandtotal = "0";
                }
                // Formats the grand total with the decimal separator, thousands separator and
                // place values read in loadPreferences.
                getgranttotal = FormatList.numberformat(getgrandtotal, format, thoushand, place);
                balance = cr.getString(cr.getColumnIndex("Balance"));
                customerId = cr.getString(cr.getColumnIndex("customerid"));
                // A null or empty balance also becomes "0" before formatting.
                if (balance == null) {
                    balance = "0";
                }else
                if (balance.isEmpty()) {
                    balance = "0";
                }
                balanceText = FormatList.numberformat(balance, format, thoushand, place);

                // The arguments are positional, so their order must match the CreditNoteOpenModel
                // constructor exactly.
                listModel.add(new CreditNoteOpenModel(invoiceNo,invTypedm,getinvoicestatus,quoteid,getgranttotal,orderno,orderStatus,mailedDate,poNumber,currencyValue,custcheckval,custominvoice,mailstaus,conversionno,"",IE,days,paymenttly,getcusname,cusEmail,getcustid,crtby,createdName,customerId,"",balanceText));
                cr.moveToNext();
            }

            // Both branches rebuild the adapter over the full list. Only the paging branch also
            // scrolls to `listCount + 1`, so after a page load triggered at row 15 the list shows
            // row 16 and does not jump to the top.
            if (flag_loading) {
                flag_loading = false;
                recyclerView.setHasFixedSize(true);
                linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterpro = new CreditNoteOpenAdapter(getActivity(), listModel);
                recyclerView.scrollToPosition(listCount+1);
                recyclerView.setAdapter(adapterpro);
                swipeRefreshLayout.setRefreshing(false);
                scrollprogress.setVisibility(View.GONE);
            } else {
                flag_loading = false;
                recyclerView.setHasFixedSize(true);
                linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterpro = new CreditNoteOpenAdapter(getActivity(), listModel);
                recyclerView.setAdapter(adapterpro);
                swipeRefreshLayout.setRefreshing(false);
                scrollprogress.setVisibility(View.GONE);
            }
        }else{
            // With no rows at all, the empty-state text is shown and an adapter over the empty
            // list is attached. When earlier pages exist, the list stays as it is and the text
            // stays hidden.
            if (listModel.size() <= 0) {
                tv_hide.setVisibility(View.VISIBLE);
                adapterpro = new CreditNoteOpenAdapter(getActivity(), listModel);
                recyclerView.setAdapter(adapterpro);
            }
            else {
                tv_hide.setVisibility(View.GONE);
            }
            // Clears the guard even when nothing new came back, so a later scroll to the end can
            // try again.
            flag_loading = false;
            scrollprogress.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Collects everything the detail screen needs for the quote with id `getInvId`: header fields,
     * customer, images, signature, location, payment totals and product lines. It then starts
     * CreditNoteDetail for a result, passing `position` so a deleted row can be removed later.
     */
    public void getinvId(String getInvId,int position) {
        // Resets the per-note collections and the credit total, so values from the previously
        // tapped note don't carry over.
        ExpennseArrayID = new ArrayList<>();
        paycreditamt = "";
        totalcredit = 0;
        try {

            System.out.println("general list");
            Cursor cursorq = dataBaseHandler.getSalesQuotesValue(getInvId);
            // All the header work below runs only when the quote exists.
            if (cursorq.getCount() != 0) {
                quoteid = cursorq.getString(cursorq.getColumnIndex("QuoteID"));
                // Gathers the ExpenseID of every expense linked to this quote into
                // ExpennseArrayID.
                Cursor c1 = dataBaseHandler.getExpenseIdValue(quoteid);

                if (c1.getCount() != 0) {
                    for (int i = 0; i < c1.getCount(); i++) {
                        expId = c1.getString(c1.getColumnIndex("ExpenseID"));
                        ExpennseArrayID.add(expId);
                        c1.moveToNext();
                    }
                }
                quoteno = cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                // SuperAdmin numbers use the creating user's UserCode when that user is found,
                // e.g. code "AB" and QuoteNo "12" give "AB12". Otherwise they use "QO" for
                // SyncType "O" and "QW" for any other SyncType.
                if(logintype.equals("SuperAdmin")) {
                    String createdbyadmin = cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                    c1 = dataBaseHandler.getUserQuoteNo(storeID,userID,createdbyadmin);
                    if (c1.getCount() != 0) {
                        // This local `usercode` hides the field and holds the creator's code, not
                        // the logged-in user's.
                        String usercode = c1.getString(c1.getColumnIndex("UserCode")) ;
                        invoiceid = usercode + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                    }else{
                        if (cursorq.getString(cursorq.getColumnIndex("SyncType")).equals("O")) {
                            invoiceid = "QO" + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                        } else {
                            invoiceid = "QW" + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                        }
                    }
                }else{
                    // Non-admin logins prefix the number with their own usercode from the login.
                    invoiceid=usercode + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                }
                createdBY = cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                subject = cursorq.getString(cursorq.getColumnIndex("Subject"));
                stage = cursorq.getString(cursorq.getColumnIndex("Stage"));
                term = cursorq.getString(cursorq.getColumnIndex("TermID"));
                discription = cursorq.getString(cursorq.getColumnIndex("Description"));
                mailedDate = cursorq.getString(cursorq.getColumnIndex("MailedDate"));
                String subtotalText = String.valueOf(cursorq.getString(cursorq.getColumnIndex("SubTotal")));
                String subgrandTotal = cursorq.getString(cursorq.getColumnIndex("GrandTotal")).trim();
                // Totals in scientific notation are reformatted and stripped of thousands separators
                if (subtotalText.contains("E")) {
                    String subtotal1 = FormatList.numberformat(cursorq.getString(cursorq.getColumnIndex("SubTotal")), format, thoushand, place);
                    // Only the three known thousands separators are handled. Blank means
                    // whitespace is stripped; otherwise every '.' or ',' is removed.
                    if (thoushand.equals("")) {
                        cubtotal = subtotal1.replaceAll("\\s+", "");

                    } else if (thoushand.equals(".")) {

                        cubtotal = subtotal1.replace(".", "");

                    } else if (thoushand.equals(",")) {

                        cubtotal = subtotal1.replaceAll(",", "");

                    }

                    // Any '.' left over becomes the configured decimal separator. With thoushand
                    // "," and format ".", "1,234.50" becomes "1234.50".
                    csubtotal = cubtotal.replace(".", format);

                    String Grandtot = FormatList.numberformat(subgrandTotal, format, thoushand, place);
                    if (thoushand.equals("")) {
                        separated = Grandtot.replaceAll("\\s+", "");

                    } else if (thoushand.equals(".")) {

                        separated = Grandtot.replace(".", "");

                    } else if (thoushand.equals(",")) {

                        separated = Grandtot.replaceAll(",", "");

                    }

                    grandtotal = separated.replace(".", format);
                } else {
                    csubtotal = subtotalText;
                    grandtotal = subgrandTotal;
                }
                discountmain = cursorq.getString(cursorq.getColumnIndex("Discount"));
                ctaxper = cursorq.getString(cursorq.getColumnIndex("SalesTax"));
                shiptotal = cursorq.getString(cursorq.getColumnIndex("ShippingTotal"));
                // An empty shipping total becomes "0" before it is sent to the detail screen.
                if (shiptotal.isEmpty()) {
                    shiptotal = "0";
                }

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
                // If either custom-number column can't be read, the error is ignored and
                // getcuscheck and getcusvalue keep the values they held before.
                try {
                    getcuscheck = cursorq.getString(cursorq.getColumnIndex("CustomNoCheck"));
                    getcusvalue = cursorq.getString(cursorq.getColumnIndex("CustomInvoiceNo"));
                } catch (Exception e) {
                }

                getinvNext = cursorq.getString(cursorq.getColumnIndex("InvNextNumber"));

                disAmount = cursorq.getString(cursorq.getColumnIndex("DiscountValue"));
                disType = cursorq.getString(cursorq.getColumnIndex("DiscountType"));
                String debitAmount = cursorq.getString(cursorq.getColumnIndex("DebitAmount"));
                custTax = cursorq.getString(cursorq.getColumnIndex("CustTaxNumber"));

                compmailid = cursorq.getString(cursorq.getColumnIndex("CompanyID"));

                // An empty debit amount is treated as "0".
                if (debitAmount.isEmpty()) {
                    getDebitAmount = "0";

                } else {
                    getDebitAmount = debitAmount.toString();
                }

                Log.e("@@@@@@@@@@@@@@@@", "file path: " + filePathName);
                // Looks up the customer by the quote's CustomerID.
                Cursor cursor = dataBaseHandler.getCustomerValue(custId);
                Log.e("cursorq.getCount() second attempt", "" + cursor.getCount());
                if (cursor.getCount() != 0) {

                    cEmail = cursor.getString(cursor.getColumnIndex(("CEmail")));
                    Log.e("cEmail is","cEmail"+ cEmail);

                    CMobile = cursor.getString(cursor.getColumnIndex("CMobile"));

                    CCustSyncId = cursor.getString(cursor.getColumnIndex("CustSyncId"));

                    czipcode = cursor.getString(cursor.getColumnIndex("BillingZipCode"));

                    companyname = cursor.getString(cursor.getColumnIndex("CompanyName"));
                    cname = companyname;
                    // Address lines are joined with single spaces: street and city on the first
                    // line, then state, zip and country on the second.
                    cadd = cursor.getString(cursor.getColumnIndex("BillingAddress")) + " " + cursor.getString(cursor.getColumnIndex("BillingCity"));
                    cadd2 = cursor.getString(cursor.getColumnIndex("BillingState"))+" "+cursor.getString(cursor.getColumnIndex("BillingZipCode"))+" "+cursor.getString(cursor.getColumnIndex("BillingCountry"));
                    cphone = cursor.getString(cursor.getColumnIndex("CPhoneNo"));
                    CreditAmount = cursor.getString(cursor.getColumnIndex("CreditAmount"));
                    customerLati = cursor.getString(cursor.getColumnIndex("CustLatitude"));
                    customerlongi = cursor.getString(cursor.getColumnIndex("CustLongitude"));
                    cuistomergstin = cursor.getString(cursor.getColumnIndex("TaxNumber"));
                } else {
                    // With no customer row, only the email and name are blanked. The other
                    // customer fields keep the values from the last note that had a customer.
                    cEmail = "";
                    cname = "";
                }

                // Clears the shared image list first, so a note without images doesn't show the
                // previous note's images.
                app.setStringimageDetail(null);
                Cursor cursorimg = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                if (cursorimg.getCount() != 0) {
                    // Sized to the number of image rows when that exceeds five. For example, 7
                    // rows give 7 slots, while 3 rows give 5 slots with the last two left null.
                    imagestr = new String[Math.max(5, cursorimg.getCount())];
                    for (int j = 0; j < cursorimg.getCount(); j++) {
                        // Image names fill imagestr in cursor order. The array has at least five slots.
                        imagestr[j] = cursorimg.getString(cursorimg.getColumnIndex("Images"));
                        Log.e("pairs for invoice list","invoice list"+imagestr[j]);
                        cursorimg.moveToNext();
                    }

                    System.out.println("image 123");
                    app.setStringimageDetail(imagestr);
                }

                Cursor cursorimgsign = dataBaseHandler.getSalesQuotesImgSign(quoteid);
                if (cursorimgsign.getCount() != 0) {
                    // Takes the signature file name from the first matching row. Without a row the
                    // name is empty.
                    getcustomerSign = cursorimgsign.getString(cursorimgsign.getColumnIndex("SignImageName"));


                } else {
                    getcustomerSign = "";
                }

                Cursor cursorlatlog = dataBaseHandler.getloationfromquote(quoteid);

                // The coordinates come from the quote's location row. Without one, both are sent
                // as empty strings.
                if (cursorlatlog.getCount()!=0){

                    getlat = cursorlatlog.getString( cursorlatlog.getColumnIndex("latitude")) ;
                    getlong = cursorlatlog.getString( cursorlatlog.getColumnIndex("longitude"));
                }else{

                    getlat = "";
                    getlong =  "";
                }

                /** gettin sopayment values from invoice**/
                System.out.println("ttl quoteid :" + quoteid);
                // Each PaymentAmount is parsed with Float.parseFloat. A non-numeric amount throws,
                // and the outer catch then returns without opening the detail screen.
                Cursor cursorso = dataBaseHandler.getSOPaymentsValueNew(quoteid);
                if (cursorso.getCount() != 0) {
                    toatlAmount = 0;
                    for (int kk = 0; kk < cursorso.getCount(); kk++) {
                        String amnt = cursorso.getString(cursorso.getColumnIndex("PaymentAmount"));
                        toatlAmount = toatlAmount + Float.parseFloat(amnt);
                        cursorso.moveToNext();
                    }

                    // Credit amounts are summed separately from ordinary payments. `totalcredit`
                    // was already reset to 0 at the top, so it stays 0 when there are no credit
                    // rows.
                    cursorso = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                    if(cursorso.getCount()!=0){
                        totalcredit = 0;
                        for (int kk = 0; kk < cursorso.getCount(); kk++) {
                            String ramnt = cursorso.getString(cursorso.getColumnIndex("PaymentAmount"));
                            totalcredit = totalcredit + Float.parseFloat(ramnt);
                            cursorso.moveToNext();
                        }
                    }
                    Log.e("toatal ammount is", "total ammount" + toatlAmount);


                    // Balance is the grand total minus payments minus credits. A total of "100.00"
                    // with payments of 30 and 20 and a credit of 10 gives "40.0". The grand total
                    // must parse as a float here.
                    paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount-totalcredit);
                    payrecived = String.valueOf(toatlAmount);
                    paycreditamt = String.valueOf(totalcredit);
                } else {

                    // With no payments at all, the balance is the grand total text unchanged and
                    // both other amounts are "0.00".
                    paybalance = grandtotal;
                    payrecived = "0.00";
                    paycreditamt = "0.00";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        try {
            /** To fetch the product values from the tables**/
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

            // Pairs each ProductID with its Qty in two parallel lists that are sent alongside the
            // main product lists.
            Cursor cq = dataBaseHandler.getQuoteProductsQty(quoteid);
            if(cq.getCount() !=0){
                for (int i = 0; i < cq.getCount(); i++) {
                    Productidnew.add(cq.getString(cq.getColumnIndex("ProductID")));
                    Productqtynew.add(cq.getString(cq.getColumnIndex("Qty")));
                    cq.moveToNext();
                }
            }

            Cursor c = dataBaseHandler.getQuoteProductsValue(quoteid);
            int productCount =  c.getCount();

            if (c.getCount() != 0) {
                // Every branch below adds exactly one entry per product row to each list, so index
                // i refers to the same line in all of them. An exception partway through can leave
                // the lists uneven. The int counter `c1` hides the Calendar field of that name
                // inside this loop.
                for (int c1 = 0; c1 < c.getCount(); c1++) {

                    // Only the text "true" selects InclusiveAmount as the price. A null or empty
                    // flag falls back to ProductPrice and is recorded as "false", while any other
                    // value is recorded as it is.
                    String isTaxIncl = c.getString(c.getColumnIndex("IsTaxInclusive"));
                    if (isTaxIncl != null) {
                        if (!isTaxIncl.isEmpty()) {
                            if (isTaxIncl.equals("true")) {
                                Productprice.add(c.getString(c.getColumnIndex("InclusiveAmount")));
                            } else {
                                Productprice.add(c.getString(c.getColumnIndex("ProductPrice")));
                            }
                            IsProIncl.add(isTaxIncl);
                        } else {
                            Productprice.add(c.getString(c.getColumnIndex("ProductPrice")));
                            IsProIncl.add("false");
                        }
                    } else {
                        Productprice.add(c.getString(c.getColumnIndex("ProductPrice")));
                        IsProIncl.add("false");
                    }

                    // A missing or empty CESS rate is recorded as "0".
                    String cesrate = c.getString(c.getColumnIndex("QpCESSRate"));
                    if (cesrate != null) {
                        if (!cesrate.isEmpty()) {
                            Productcessrate.add(c.getString(c.getColumnIndex("QpCESSRate")));
                        } else {
                            Productcessrate.add("0");
                        }
                    }else {
                        Productcessrate.add("0");
                    }
                    String ces = c.getString(c.getColumnIndex("QpCESSRate"));
                    if (ces != null) {
                        if (!ces.isEmpty()) {
                            Productcessamt.add(c.getString(c.getColumnIndex("QpCESSAmount")));
                        } else {
                            Productcessamt.add("0");
                        }
                    } else {
                        Productcessamt.add("0");
                    }
                    // A missing or empty line discount is recorded as "0".
                    String disc = c.getString(c.getColumnIndex("Discount"));
                    if (disc != null) {
                        if (!disc.isEmpty()) {
                            Productdiscount.add(c.getString(c.getColumnIndex("Discount")));
                        } else {
                            Productdiscount.add("0");
                        }
                    } else {
                        Productdiscount.add("0");
                    }
                    String quoteProdID =  c.getString(c.getColumnIndex("QuoteProductID"));
                    // A line counts as taxable when its tax row exists and its Total text is
                    // anything but exactly "0". The check compares text, so "0.00" counts as
                    // taxable.
                    Cursor cursorProTax = dataBaseHandler.getQuoteProTaxCheck(quoteProdID);

                    if (cursorProTax.getCount() !=0){
                        String totalTax = cursorProTax.getString(cursorProTax.getColumnIndex("Total"));

                        if (!totalTax.equals("0")){

                            isprotaxable.add("true");

                        }else{

                            isprotaxable.add("false");
                        }
                    }else{
                        isprotaxable.add("false");
                    }
                    // PnEId receives the QuoteProductID, while QuoteProductid receives the
                    // ProductCode, the same value as Productcode.
                    PnEId.add(c.getString(c.getColumnIndex("QuoteProductID")));
                    Productcode.add(c.getString(c.getColumnIndex("ProductCode")));
                    QuoteProductid.add(c.getString(c.getColumnIndex("ProductCode")));
                    Productid.add(c.getString(c.getColumnIndex("ProductID")));
                    Productname.add(c.getString(c.getColumnIndex("ProductName")));
                    Productnote.add("");
                    Productqty.add(c.getString(c.getColumnIndex("Qty")));
                    Producttax.add(c.getString(c.getColumnIndex("Tax")));
                    ProducttaxName.add(c.getString(c.getColumnIndex("TaxName")));
                    Productgrandtotal.add(c.getString(c.getColumnIndex("TotatAmnt")));
                    String isgst =  c.getString(c.getColumnIndex("IsGSTQP"));
                    // A null or empty IsGSTQP flag records the product as non-GST with a GST tax of
                    // "0".
                    if (isgst != null && !isgst.isEmpty()) {
                        ProductIsgst.add(c.getString(c.getColumnIndex("IsGSTQP")));

                        if (c.getCount() != 0) {
                            String gstAvail = c.getString(c.getColumnIndex("IsGSTQP"));
                            if (gstAvail.equals("true")){
                                String cgst = c.getString(c.getColumnIndex("CGST"));
                                String sgst = c.getString(c.getColumnIndex("SGST"));
                                String igst = c.getString(c.getColumnIndex("IGST"));
                                float taxvalue = 0;
                                // The three GST columns must be numeric text. A null or
                                // non-numeric value throws, and the outer catch skips the
                                // remaining lines.
                                float cgstamt = Float.parseFloat(cgst);
                                float sgstamt = Float.parseFloat(sgst);
                                float igstamt = Float.parseFloat(igst);
                                System.out.println("calculate aaaa" + cgst + sgst + igst);
                                // CGST + SGST when both apply, otherwise IGST
                                if (cgstamt > 0 && sgstamt > 0) {

                                    taxvalue = taxvalue + cgstamt + sgstamt;
                                } else if (igstamt > 0) {
                                    taxvalue = taxvalue + igstamt;

                                } else {

                                    taxvalue = taxvalue + 0;
                                }
                                // Examples: CGST 9 and SGST 9 give "18.0". CGST 0, SGST 0 and IGST
                                // 18 give "18.0". CGST 9 with SGST 0 and IGST 0 gives "0.0".
                                String ret = String.valueOf(taxvalue);
                                ProdGstTax.add(ret);
                            }else{
                                ProdGstTax.add("0");
                            }

                        }else{
                            ProdGstTax.add("0");
                        }
                    }else {
                        ProdGstTax.add("0");
                        ProductIsgst.add("false");
                    }
                    // A missing or empty product type defaults to "P".
                    String prodtype = c.getString(c.getColumnIndex("Type"));
                    if (prodtype != null) {
                        if (!prodtype.isEmpty()) {
                            producttype.add(c.getString(c.getColumnIndex("Type")));
                        } else {
                            producttype.add("P");
                        }
                    } else {
                        producttype.add("P");
                    }


                    c.moveToNext();

                }

                // Set only when the quote has product lines. With none, `prono` keeps its previous
                // value.
                prono = productCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The detail screen is opened even when the product lookup above failed. In that case the
        // extras carry whatever the fields last held.
        Intent intent = new Intent(getActivity(), CreditNoteDetail.class);
        // The casts to ArrayList succeed because every list field was created as an ArrayList
        // above.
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
        // The quote id is sent under both "quoteid" and "quote".
        intent.putExtra("quoteid", quoteid);
        intent.putExtra("quote", quoteid);
        intent.putExtra("invoiceid", invoiceid);
        System.out.println("Invoice_Unpaidlist custId :" + custId);
        intent.putExtra("cdate", salesOrderDate);

        // The computed balance is sent under both "paybalance" and "balance".
        intent.putExtra("paybalance", paybalance);
        intent.putExtra("cusid", custId);
        intent.putExtra("ponumber", ponumber);
        intent.putExtra("balance", paybalance);
        intent.putExtra("recived", payrecived);
        intent.putExtra("order", orderNo);
        intent.putExtra("cdiscription", discription);
        intent.putExtra("prono", String.valueOf(prono));
        // A null due date is sent as an empty string.
        if(dueDate == null)
            dueDate = "";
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
        intent.putExtra("paycreditamt", paycreditamt);
        intent.putExtra("getinvNext", getinvNext);
        intent.putExtra("disAmount", disAmount);
        intent.putExtra("disType", disType);
        intent.putExtra("lati", getlat);
        intent.putExtra("longi", getlong);
        intent.putExtra("custTax", custTax);
        // The list position goes out as text. The detail screen sends it back so onActivityResult
        // can remove that row.
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("mailedDate",String.valueOf(mailedDate));
        startActivityForResult(intent, REQUEST_CODE);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent I) {
        super.onActivityResult(requestCode, resultCode, I);
        // Only results for this fragment's request code that end with RESULT_OK are handled. Any
        // other result leaves `status` as it was.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {

            try {
                // A missing "status" extra makes the equals calls throw into the empty catch.
                // `status` stays null, so the next onResume skips its reload and resets it to
                // "Resume".
                status = I.getStringExtra("status");
                String dtprd = I.getStringExtra("position");
                // A missing or non-numeric position also throws into the empty catch, after
                // `status` has already been updated.
                int posi = Integer.parseInt(dtprd);
                // Removes the row in memory without querying again. notifyItemRangeChanged
                // renumbers the rows that followed it.
                if (status.equals("delete")) {
                    listModel.remove(posi);
                    adapterpro.notifyItemRemoved(posi);
                    adapterpro.notifyItemRangeChanged(posi, listModel.size());

                }
                // "payment" and "copy" both show the refresh spinner and reload after 2 seconds,
                // because the onResume that follows skips its reload for these statuses.
                if (status.equals("payment")) {
                    swipeRefreshLayout.setRefreshing(true);
                    reload();
                }
                if (status.equals("copy")) {
                    swipeRefreshLayout.setRefreshing(true);
                    reload();
                }

                // When online, the list reloads right away through onResume. When offline,
                // `status` stays "Resume" and the lifecycle onResume performs the reload.
                if (status.equals("Resume")) {
                    if(isOnline()){
                        swipeRefreshLayout.setRefreshing(true);
                        onResume();
                    }else{
                        status = "Resume";
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Serialises every offline quote in `salTable` for this store and user into JSON, wrapped as
     * {"SalesQuotes": [...]}, and stores the text in `dataSyncSalesQuotes`. Each quote carries
     * customer fields, normalised totals, flags turned into "1"/"0", its product lines with their
     * taxes, and its custom fields.
     */
    public void salesQuotesData() {
        String SQSyncId;
        JSONArray SelesQuotesData = new JSONArray();
        Cursor cursor = dataBaseHandler.getOfflineSalesQuotesList(storeID, userID,salTable);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {

                JSONObject salesQuotesData = new JSONObject();
                try {
                    // `SQSyncId` holds the QuoteID column. That value keys the product and
                    // custom-field lookups further down.
                    SQSyncId = cursor.getString(cursor.getColumnIndex("QuoteID"));
                    salesQuotesData.put("QuoteID", cursor.getString(cursor.getColumnIndex("QuoteID")));
                    String customerid = cursor.getString(cursor.getColumnIndex("CustomerID"));

                    Cursor cursorq = dataBaseHandler.getCustomerValue(customerid);
                    int recordcount = cursorq.getCount();
                    // Customer fields are added only when the customer exists locally. CustomerID
                    // is then sent as the customer's CustId.
                    if (recordcount != 0) {
                        salesQuotesData.put("CustomerID", cursorq.getString(cursorq.getColumnIndex(("CustId"))));
                        salesQuotesData.put("CustSyncId", cursorq.getString(cursorq.getColumnIndex(("CustSyncId"))));
                        salesQuotesData.put("CustName", cursorq.getString(cursorq.getColumnIndex("CompanyName")));
                        salesQuotesData.put("CustEmail", cursorq.getString(cursorq.getColumnIndex(("CEmail"))));
                        salesQuotesData.put("TermDays", cursorq.getString(cursorq.getColumnIndex(("TermDays"))));
                        salesQuotesData.put("CustPhone", cursorq.getString(cursorq.getColumnIndex(("CPhoneNo"))));

                        salesQuotesData.put("BillingAddress", cursorq.getString(cursorq.getColumnIndex("BillingAddress")));
                        salesQuotesData.put("BillingCity", cursorq.getString(cursorq.getColumnIndex(("BillingCity"))));
                        salesQuotesData.put("BillingState", cursorq.getString(cursorq.getColumnIndex(("BillingState"))));
                        salesQuotesData.put("BillingZipCode", cursorq.getString(cursorq.getColumnIndex(("BillingZipCode"))));
                        salesQuotesData.put("BillingCountry", cursorq.getString(cursorq.getColumnIndex("BillingCountry")));
                        String taxnum = cursorq.getString(cursorq.getColumnIndex("TaxNumber"));
                        // An empty customer tax number is sent as "0". JSONObject.put replaces
                        // existing keys, so the quote's own CustTaxNumber written further down
                        // replaces this value.
                        if(!taxnum.isEmpty())
                        {
                            salesQuotesData.put("CustTaxNumber", taxnum);
                        }
                        else
                        {
                            salesQuotesData.put("CustTaxNumber", "0");
                        }
                        String shipadd = cursorq.getString(cursorq.getColumnIndex("ShippingAddress"));
                        String shipcity = cursorq.getString(cursorq.getColumnIndex("ShippingCity"));
                        String shipstate = cursorq.getString(cursorq.getColumnIndex(("ShippingState")));
                        String shipzip = cursorq.getString(cursorq.getColumnIndex("ShippingZipCode"));
                        String shipcountry = cursorq.getString(cursorq.getColumnIndex("ShippingCountry"));

                        salesQuotesData.put("ShippingAddress", cursorq.getString(cursorq.getColumnIndex("ShippingAddress")));
                        salesQuotesData.put("ShippingCity", cursorq.getString(cursorq.getColumnIndex(("ShippingCity"))));
                        salesQuotesData.put("ShippingState", cursorq.getString(cursorq.getColumnIndex(("ShippingState"))));
                        salesQuotesData.put("ShippingZipCode", cursorq.getString(cursorq.getColumnIndex(("ShippingZipCode"))));
                        salesQuotesData.put("ShippingCountry", cursorq.getString(cursorq.getColumnIndex("ShippingCountry")));

                        // ShippingAddressRequired is "0" only when all five shipping parts are
                        // empty, and "1" when any one of them has text.
                        if ((shipadd.isEmpty()) && (shipcity.isEmpty()) && (shipstate.isEmpty()) && (shipzip.isEmpty()) && (shipcountry.isEmpty())) {
                            salesQuotesData.put("ShippingAddressRequired", "0");
                        } else {
                            salesQuotesData.put("ShippingAddressRequired", "1");
                        }


                    }
                    salesQuotesData.put("Description", cursor.getString(cursor.getColumnIndex(("Description"))));
                    String subtotalText =  String.valueOf(cursor.getString(cursor.getColumnIndex("SubTotal")));
                    String grandttl = cursor.getString(cursor.getColumnIndex("GrandTotal"));

                    // Applies the same scientific-notation clean-up used in getinvId. The
                    // intermediate results go into the shared `cubtotal` and `separated` fields.
                    if (subtotalText.contains("E")) {
                        String subtotal1 = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("SubTotal")), format, thoushand, place);
                        if (thoushand.equals("")) {
                            cubtotal = subtotal1.replaceAll("\\s+", "");

                        } else if (thoushand.equals(".")) {

                            cubtotal = subtotal1.replace(".", "");

                        } else if (thoushand.equals(",")) {

                            cubtotal = subtotal1.replaceAll(",", "");

                        }

                        String csubtotal2 = cubtotal.replace(".", format);

                        salesQuotesData.put("SubTotal", csubtotal2);

                        grandttl = FormatList.numberformat(grandttl, format, thoushand, place);
                        if (thoushand.equals("")) {
                            separated = grandttl.replaceAll("\\s+", "");

                        } else if (thoushand.equals(".")) {

                            separated = grandttl.replace(".", "");

                        } else if (thoushand.equals(",")) {

                            separated = grandttl.replaceAll(",", "");

                        }

                        grandttl = separated.replace(".", format);
                        salesQuotesData.put("GrandTotal", grandttl);
                    } else {
                        salesQuotesData.put("SubTotal", cursor.getString(cursor.getColumnIndex("SubTotal")));
                        salesQuotesData.put("GrandTotal", cursor.getString(cursor.getColumnIndex("GrandTotal")));
                    }
                    salesQuotesData.put("Discount", cursor.getString(cursor.getColumnIndex("Discount")));

                    String TaxVal = cursor.getString(cursor.getColumnIndex("SalesTax"));
                    // Empty sales tax is sent as "0.00" and empty shipping as "0".
                    if(TaxVal.isEmpty())
                        salesQuotesData.put("SalesTax", "0.00");
                    else
                        salesQuotesData.put("SalesTax", TaxVal);

                    String ShipVal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
                    if (!ShipVal.isEmpty()) {
                        salesQuotesData.put("ShippingTotal", ShipVal);
                    } else {
                        salesQuotesData.put("ShippingTotal", "0");
                    }
                    salesQuotesData.put("CreatedBy", cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    salesQuotesData.put("CreateDate", cursor.getString(cursor.getColumnIndex("CreateDate")));
                    salesQuotesData.put("ModifiedBy", cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    salesQuotesData.put("ModifiedDate", cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                    salesQuotesData.put("IsActive", cursor.getString(cursor.getColumnIndex("IsActive")));
                    String chkdel = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                    // Stored "true"/"false" flags are sent as "1"/"0". Only the exact text "true"
                    // maps to "1".
                    if (chkdel.equals("true"))
                        salesQuotesData.put("IsDeleted", "1");
                    else
                        salesQuotesData.put("IsDeleted", "0");
                    String InvoiceNewStatus=cursor.getString(cursor.getColumnIndex("SalesOrderStatus"));
                    // A SalesOrderStatus of "E" is sent empty. Every other value is sent as "N".
                    if(InvoiceNewStatus.equals("E"))
                    {
                        salesQuotesData.put("SalesOrderStatus", "");
                    }
                   else
                    {
                        salesQuotesData.put("SalesOrderStatus", "N");
                    }
                    salesQuotesData.put("MailedDate", cursor.getString(cursor.getColumnIndex("MailedDate")));
                    salesQuotesData.put("Frequency", cursor.getString(cursor.getColumnIndex("Frequency")));
                    salesQuotesData.put("SalesOrderDate", cursor.getString(cursor.getColumnIndex("SalesOrderDate")));
                    salesQuotesData.put("Deposit", "0");
                    salesQuotesData.put("Currency", cursor.getString(cursor.getColumnIndex("Currency")));
                    String isArchive = cursor.getString(cursor.getColumnIndex("isArchive"));
                    if (isArchive.equals("true"))
                        salesQuotesData.put("IsArchive", "1");
                    else
                        salesQuotesData.put("IsArchive", "0");
                    salesQuotesData.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                    salesQuotesData.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                    salesQuotesData.put("SQSyncId", cursor.getString(cursor.getColumnIndex("SQSyncId")));
                    salesQuotesData.put("DueDate", cursor.getString(cursor.getColumnIndex("DueDate")));
                    salesQuotesData.put("Gateway", cursor.getString(cursor.getColumnIndex("Gateway")));
                    
                    String getcustomnocheck = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
                    // Only "false" and "true" are mapped. Any other value leaves CustomNoCheck out
                    // of the object.
                    if (getcustomnocheck.equals("false")) {
                        salesQuotesData.put("CustomNoCheck", "0");
                    } else if (getcustomnocheck.equals("true")) {
                        salesQuotesData.put("CustomNoCheck", "1");
                    }
                    String discVal = cursor.getString(cursor.getColumnIndex("DiscountValue"));
                    if (discVal.isEmpty()) {
                        salesQuotesData.put("DiscountValue", "0");
                    } else {
                        salesQuotesData.put("DiscountValue", discVal);
                    }
                    String discType = cursor.getString(cursor.getColumnIndex("DiscountType"));
                    // The discount type depends on whether the discount value is empty. An empty
                    // value sends "-" whatever the type column holds.
                    if (discVal.isEmpty()) {
                        salesQuotesData.put("DiscountType", "-");
                    } else {
                        salesQuotesData.put("DiscountType", discType);
                    }

                    salesQuotesData.put("CustomInvoiceNo", cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));
                    salesQuotesData.put("CustTaxNumber", cursor.getString(cursor.getColumnIndex("CustTaxNumber")));
                    String comid = cursor.getString(cursor.getColumnIndex("CompanyID"));

                    // An empty company id is sent as "0".
                    if(!comid.isEmpty())
                    {
                        salesQuotesData.put("CompanyID", comid);
                    }
                    else
                    {
                        salesQuotesData.put("CompanyID", "0");
                    }

                    if(!SQSyncId.isEmpty()) {
                        JSONArray quoteProducts = new JSONArray();
                        // Fetches the quote's product lines for this key.
                        Cursor cursorqp = dataBaseHandler.getQuoteProductswithOptional(SQSyncId);
                        if (cursorqp.getCount() != 0) {
                            for (int j = 0; j < cursorqp.getCount(); j++) {
                                JSONObject quoteProductsObj = new JSONObject();
                                try {
                                    String QPSyncId = cursorqp.getString(cursorqp.getColumnIndex("QuoteProductID"));
                                    quoteProductsObj.put("QuoteProductID", cursorqp.getString(cursorqp.getColumnIndex("QuoteProductID")));
                                    String prod_prodid = cursorqp.getString(cursorqp.getColumnIndex("QuoteID"));
                                    cursorq = dataBaseHandler.getSalesQuotesValue(prod_prodid);

                                    if (recordcount != 0) {
                                        quoteProductsObj.put("QuoteID", cursorq.getString(cursorq.getColumnIndex("QuoteID")));
                                        quoteProductsObj.put("SQSyncId", cursorq.getString(cursorq.getColumnIndex("SQSyncId")));
                                    }
                                    String prodid = cursorqp.getString(cursorqp.getColumnIndex("ProductID"));
                                    // When the product exists in the product table, its ProdId,
                                    // sync id, stock, inventory, code and type are added. A null
                                    // ExpenseDate or CustomerID is sent as an empty string.
                                    cursorq = dataBaseHandler.getProductValue(prodid);
                                    if (cursorq.getCount() != 0) {
                                        quoteProductsObj.put("ProductID", cursorq.getString(cursorq.getColumnIndex("ProdId")));
                                        quoteProductsObj.put("ProdSyncId", cursorq.getString(cursorq.getColumnIndex("ProdSyncId")));
                                        quoteProductsObj.put("Stock", cursorq.getString(cursorq.getColumnIndex("Stock")));
                                        quoteProductsObj.put("Inventory", cursorq.getString(cursorq.getColumnIndex("Inventory")));
                                        quoteProductsObj.put("ProductCode", cursorq.getString(cursorq.getColumnIndex("ProductCode")));
                                        if (cursorq.getString(cursorq.getColumnIndex("ExpenseDate")) != null) {
                                            quoteProductsObj.put("ExpenseDate", cursorq.getString(cursorq.getColumnIndex("ExpenseDate")));
                                        } else {
                                            quoteProductsObj.put("ExpenseDate", "");
                                        }

                                        if (cursorq.getString(cursorq.getColumnIndex("CustomerID")) != null) {
                                            quoteProductsObj.put("CustomerID", cursorq.getString(cursorq.getColumnIndex("CustomerID")));
                                        } else {
                                            quoteProductsObj.put("CustomerID", "");
                                        }

                                        quoteProductsObj.put("Type", cursorq.getString(cursorq.getColumnIndex("Type")));
                                    }
                                    quoteProductsObj.put("ProductPrice", cursorqp.getString(cursorqp.getColumnIndex("ProductPrice")));
                                    quoteProductsObj.put("CostPrice", cursorqp.getString(cursorqp.getColumnIndex("CostPrice")));
                                    quoteProductsObj.put("Qty", cursorqp.getString(cursorqp.getColumnIndex("Qty")));
                                    // Line discount is always sent as "0".
                                    quoteProductsObj.put("Discount", "0");

                                    quoteProductsObj.put("ProductName", cursorqp.getString(cursorqp.getColumnIndex("ProductName")));
                                    quoteProductsObj.put("PDescription", cursorqp.getString(cursorqp.getColumnIndex("PDescription")));
                                    String proisdel = cursorqp.getString(cursorqp.getColumnIndex("IsDeleted"));
                                    if (proisdel.equals("true"))
                                        quoteProductsObj.put("IsDeleted", "1");
                                    else
                                        quoteProductsObj.put("IsDeleted", "0");

                                    // TotalAmount is price times quantity plus price times tax
                                    // percent over 100. For example, price 50, qty 2 and tax 10
                                    // give 100 + 5 = 105.0. If parsing fails, TotalAmount is left
                                    // out and the line is still sent.
                                    try {
                                        float taxprice = 0;
                                        if (!cursorqp.getString(cursorqp.getColumnIndex("Tax")).equals("")) {
                                            taxprice = Float.valueOf(cursorqp.getString(cursorqp.getColumnIndex("ProductPrice"))).floatValue() * Float.valueOf(cursorqp.getString(cursorqp.getColumnIndex("Tax"))).floatValue();
                                            taxprice = taxprice / 100;
                                        }
                                        float totalAmount = Float.valueOf(cursorqp.getString(cursorqp.getColumnIndex("ProductPrice"))).floatValue() * Float.valueOf(cursorqp.getString(cursorqp.getColumnIndex("Qty"))).floatValue() + taxprice;
                                        quoteProductsObj.put("TotalAmount", String.valueOf(totalAmount));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    quoteProductsObj.put("SyncStatus", cursorqp.getString(cursorqp.getColumnIndex("SyncStatus")));
                                    quoteProductsObj.put("SyncType", cursorqp.getString(cursorqp.getColumnIndex("SyncType")));
                                    quoteProductsObj.put("QPSyncId", cursorqp.getString(cursorqp.getColumnIndex("QPSyncId")));
                                    // Taxes are looked up by the line's QuoteProductID and nested
                                    // under QuoteProductsTaxXML.
                                    if(!QPSyncId.isEmpty() ) {
                                        JSONArray quoteProductTax = new JSONArray();
                                        Cursor cursorqpTax = dataBaseHandler.getQuoteProductTaxByQP(QPSyncId);
                                        if (cursorqpTax.getCount() != 0) {
                                            for (int k = 0; k < cursorqpTax.getCount(); k++) {
                                                JSONObject quoteProductTaxObj = new JSONObject();
                                                try {

                                                    String qPTaxID = cursorqpTax.getString(cursorqpTax.getColumnIndex("QPTaxId"));
                                                    quoteProductTaxObj.put("QPTaxId", cursorqpTax.getString(cursorqpTax.getColumnIndex("QPTaxId")));
                                                    String quoteID = cursorqpTax.getString(cursorqpTax.getColumnIndex("QuoteId"));
                                                    quoteProductTaxObj.put("QuoteId", cursorqpTax.getString(cursorqpTax.getColumnIndex("QuoteId")));
                                                    quoteProductTaxObj.put("QuoteProductID", cursorqpTax.getString(cursorqpTax.getColumnIndex("QuoteProductID")));
                                                    String TaxRateID = cursorqpTax.getString(cursorqpTax.getColumnIndex("TaxRateID"));
                                                    // The TaxRateID is sent as the tax master's
                                                    // TaxRateSyncId. When the master row is missing, the
                                                    // key is left out.
                                                    Cursor cursor1 = dataBaseHandler.getTaxRatefmMaterID(TaxRateID);
                                                    if (cursor1.getCount() != 0) {
                                                        quoteProductTaxObj.put("TaxRateID", cursor1.getString(cursor1.getColumnIndex("TaxRateSyncId")));
                                                    }

                                                    quoteProductTaxObj.put("ProductID", cursorqpTax.getString(cursorqpTax.getColumnIndex("ProductID")));
                                                    quoteProductTaxObj.put("ProductPrice", cursorqpTax.getString(cursorqpTax.getColumnIndex("ProductPrice")));
                                                    quoteProductTaxObj.put("TaxRate", cursorqpTax.getString(cursorqpTax.getColumnIndex("TaxRate")));
                                                    quoteProductTaxObj.put("TaxName", cursorqpTax.getString(cursorqpTax.getColumnIndex("TaxName")));
                                                    quoteProductTaxObj.put("IsTaxInclusive", cursorqpTax.getString(cursorqpTax.getColumnIndex("IsTaxInclusive")));
                                                    quoteProductTaxObj.put("TaxPrice", cursorqpTax.getString(cursorqpTax.getColumnIndex("TaxPrice")));
                                                    quoteProductTaxObj.put("StoreId", cursorqpTax.getString(cursorqpTax.getColumnIndex("StoreId")));
                                                    quoteProductTaxObj.put("CreateDate", cursorqpTax.getString(cursorqpTax.getColumnIndex("CreateDate")));
                                                    quoteProductTaxObj.put("ModifyDate", cursorqpTax.getString(cursorqpTax.getColumnIndex("ModifyDate")));

                                                    quoteProductTaxObj.put("QPTaxSyncId", cursorqpTax.getString(cursorqpTax.getColumnIndex("QPTaxSyncId")));
                                                    quoteProductTax.put(quoteProductTaxObj);


                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                cursorqpTax.moveToNext();
                                            }
                                        }
                                        // Overwritten for each product line, so it ends up holding
                                        // the tax array of the last line processed.
                                        dataQuoteProductsTax = quoteProductTax.toString();
                                        System.out.println("quoteProducts");
                                        quoteProductsObj.put("QuoteProductsTaxXML", quoteProductTax);
                                    }
                                    quoteProducts.put(quoteProductsObj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                cursorqp.moveToNext();
                            }
                        }
                        JSONObject quoteProductlocal = new JSONObject();
                        try {
                            System.out.println(quoteProducts);
                            quoteProductlocal.put("QuoteProducts", quoteProducts);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        quoteProducts.toString();
                        salesQuotesData.put("QuoteProductXML", quoteProducts);
                        System.out.println("quoteProducts");
                    }
                    // Custom fields are attached as an array, which is empty when the key is empty
                    // or no fields exist.
                    JSONArray CustomFieldsData = new JSONArray();
                    if (!SQSyncId.isEmpty() ) {
                        CustomFieldsData = customjson(SQSyncId);
                    }
                    salesQuotesData.put("CustomFieldsXML", CustomFieldsData);
                    SelesQuotesData.put(salesQuotesData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }

        //************************************* SALESQUOTES DATA SYNC ***********************************************//
        try {
            // Wraps all quotes under "SalesQuotes". callcustSuccess uploads this text.
            JSONObject quote=new JSONObject();
            try {
                System.out.println(SelesQuotesData);
                quote.put("SalesQuotes",SelesQuotesData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            dataSyncSalesQuotes = quote.toString();
            System.out.println(dataSyncSalesQuotes);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs and returns an empty string every time.
     */
    public String read() {
        String temp = "";
        Log.d("INSIDE READ FUNC", "temp have " + temp);
        return temp;

    }


    /**
     * Turns each custom-field row for the given quote key into a JSON object and returns them in
     * cursor order. It also resets `finalcustom` to an empty string.
     */
    public JSONArray customjson(String sqsyncid) {
        finalcustom = "";
        JSONArray customa = new JSONArray();
        Cursor cursorc = dataBaseHandler.getCustomFieldsNew(sqsyncid);
        if (cursorc.getCount() != 0) {
            for (int j = 0; j < cursorc.getCount(); j++) {
                JSONObject customfield = new JSONObject();
                try {

                    customfield.put("ICId", cursorc.getString(cursorc.getColumnIndex("ICId")));
                    customfield.put("Quoteid", cursorc.getString(cursorc.getColumnIndex("Quoteid")));
                    customfield.put("StoreID", cursorc.getString(cursorc.getColumnIndex("StoreID")));
                    customfield.put("CustomFieldName", cursorc.getString(cursorc.getColumnIndex("CustomFieldName")));
                    customfield.put("CustomField1Value", cursorc.getString(cursorc.getColumnIndex("CustomField1Value")));
                    customfield.put("CreatedBy", cursorc.getString(cursorc.getColumnIndex("CreatedBy")));
                    customfield.put("CreateDate", cursorc.getString(cursorc.getColumnIndex("CreateDate")));
                    customfield.put("ICFsyncId", cursorc.getString(cursorc.getColumnIndex("ICFsyncId")));

                    customa.put(customfield);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                cursorc.moveToNext();
            }
        }
        return customa;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates menu_invoice and attaches a SearchView bound to the host activity's searchable
        // configuration.
        inflater.inflate(R.menu.menu_invoice, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchManager searchManager =  (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search_estimate);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView carry out its default submit action.
                // Filtering itself happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change reloads the list through onResume. Empty text clears the search and
                // lists every open note; any other text becomes `searchword` and switches
                // invoicelist to the search query.
                if (newText != null){
                    if (newText.isEmpty()){
                        searchintent = "";
                        onResume();
                    }else{
                        try {
                            searchword = newText.toString();
                            System.out.print("searchword :"+searchword);
                            searchintent = "search";
                            onResume();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        });

        searchView.setOnClickListener(new View.OnClickListener()    {
            @Override
            public void onClick(View v)
            {
                try{

                    // Removes every 'Q' and 'q' before searching, so "Q105" searches for "105". A
                    // null `searchword` throws into the catch and no search runs.
                    boolean isQ = searchword.contains("Q");
                    boolean isq =  searchword.contains("q");
                    if (isQ){
                        searchword = searchword.replace("Q","");
                    }
                    if (isq){
                        searchword = searchword.replace("q","");
                    }
                    System.out.print("searchword :"+searchword);
                    searchintent = "search";
                    onResume();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Uploads `dataSyncSalesQuotes` for the current store and user through the Retrofit
     * salesupload call, so salesQuotesData must fill it first.
     */
    private  void callcustSuccess(){

        ApiRequest apiRequest = ApiFactory.createService(getActivity(),ApiRequest.class);
        Call<InvoiceSyncModel> call = apiRequest.salesupload(storeID,userID,dataSyncSalesQuotes);
        call.enqueue(new ErrorCallback.MyCallback<InvoiceSyncModel>(getActivity(), Boolean.TRUE){

            @Override
            public void success(final Response<InvoiceSyncModel> response) {

                // The response is processed on the UI thread, and all local database updates
                // happen there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try{

                            String getStatus = response.body().getStatus();
                            if (getStatus != null){
                                // On status "200", each returned customer, product, quote, quote
                                // product, custom field and product tax is marked "I" locally and
                                // matched by its sync id to the server id sent back. Any other
                                // status or a null status shows an "Error" toast.
                                if (getStatus.equals("200")) {
                                    if(response.body().getCustomers()!= null){
                                        for (int i=0;i<response.body().getCustomers().size();i++){

                                            String   getCust = response.body().getCustomers().get(i).getCustid();
                                            String   getCustSync =response.body().getCustomers().get(i).getCustsyncid();
                                            dataBaseHandler.UpdateCustSyncStatus(storeID, getCustSync,"I",getCust);

                                        }
                                    }

                                    if(response.body().getProducts()!= null){
                                        for (int i1=0;i1<response.body().getProducts().size();i1++){

                                            String   getProduct = response.body().getProducts().get(i1).getProductid();
                                            String   getProdSync =response.body().getProducts().get(i1).getProdSyncID();
                                            dataBaseHandler.UpdateProdSyncStatus(storeID, getProdSync,"I",getProduct);

                                        }

                                    }

                                    if(response.body().getSalesQuotes()!= null){
                                        for (int i2=0;i2<response.body().getSalesQuotes().size();i2++){

                                            String   getquotes = response.body().getSalesQuotes().get(i2).getQuoteId();
                                            String   getQuotesSync =response.body().getSalesQuotes().get(i2).getSqSyncId();
                                            String   custominvoiceno =response.body().getSalesQuotes().get(i2).getCustomInvoiceNo();
                                            // Quotes also store the custom invoice number assigned
                                            // in the response.
                                            dataBaseHandler.UpdateSQSyncStatuswithNumber(storeID, getQuotesSync,"I",getquotes,custominvoiceno);

                                        }
                                    }

                                    if(response.body().getQuoteProducts()!= null){
                                        for (int i3=0;i3<response.body().getQuoteProducts().size();i3++){

                                            String   getquoteproduct = response.body().getQuoteProducts().get(i3).getQuoteProductid();
                                            String   getQuoteProductsync =response.body().getQuoteProducts().get(i3).getQpSyncID();

                                            dataBaseHandler.UpdateQuoteProductsSyncStatus(getQuoteProductsync,"I",getquoteproduct);

                                        }

                                    }

                                    if(response.body().getCustomFields()!= null){
                                        for (int i4=0;i4<response.body().getCustomFields().size();i4++){

                                            String   getICId = response.body().getCustomFields().get(i4).getICId();
                                            String   getICFSyncId =response.body().getCustomFields().get(i4).getICFsyncId();

                                            dataBaseHandler.UpdateQuoteCustomField(getICFSyncId,"I",getICId);

                                        }

                                    }

                                    if(response.body().getTaxes()!= null){
                                        for (int i5=0;i5<response.body().getTaxes().size();i5++){

                                            String   getQPTaxId = response.body().getTaxes().get(i5).getQPTaxId();
                                            String   getQPTaxSyncId =response.body().getTaxes().get(i5).getQPTaxSyncId();

                                            dataBaseHandler.UpdateQuoteProTax(getQPTaxSyncId,"I",getQPTaxId);

                                        }

                                    }
                                }
                                else{
                                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception e){

                        }

                    }
                });

            }

            @Override
            public void error(String msg) {

            }
        });



    }

    /**
     * Shows the upgrade dialog. The Upgrade button opens App_Plan and the Close button only
     * dismisses the dialog.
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
                                Intent i = new Intent(getActivity(), App_Plan.class);
                                startActivity(i);

                            } catch (Exception e1) {

                                e1.printStackTrace();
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
     * Computes the first and last day of the current month as yyyy-MM-dd strings and reads the
     * month's invoice count into `totInv`.
     */
    public void getCurdata() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        Calendar ca = new GregorianCalendar();
        ca.set(Calendar.MONTH, month);
        ca.set(Calendar.DATE, 1);
        java.util.Date startDate = ca.getTime();
        // Adding one month and then subtracting one day gives the last day of the month, e.g. the
        // 30th for a 30-day month.
        ca.add(Calendar.MONTH, 1);
        ca.add(Calendar.DATE, -1);
        Date endDate = ca.getTime();
        SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = sdf5.format(startDate);
        monthEndDate = sdf5.format(endDate);

        Cursor cursor = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        int countVal = cursor.getCount();

        if (countVal != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {

                String thisMonthAmt = cursor.getString(cursor.getColumnIndex("Totinv"));

                // Parsed with Integer.parseInt, so a non-integer Totinv value throws out of
                // onCreateView.
                totInv = Integer.parseInt(thisMonthAmt);
            }
        }
    }

    /**
     * Returns true only when an active network exists, is available and is connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }

}
