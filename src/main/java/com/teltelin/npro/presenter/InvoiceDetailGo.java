/*
 * Loads one sales-quote invoice and its related rows from the local SQLite store through
 * DataBaseHandler, then opens EstimateNewDetail with every value packed into Intent extras. The
 * constructor opens the handler and reads the stored preferences (store, user, login type, user
 * code, number format). saveInvoice later uses those preferences for the invoice number prefix and
 * for reformatting totals. saveInvoice fills many instance fields in two guarded blocks: first the
 * header, customer, images, signature, location and payments, then the per-line product lists. It
 * then closes every cursor it opened and starts the activity for a result with REQUEST_CODE.
 * Fields live as long as the instance, so a value that one call does not reassign carries over
 * from the previous call.
 */
package com.teltelin.npro.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.http.client.HttpClient;
import com.itextpdf.text.Image;
import com.teltelin.adapter.InvoiceUnpaidAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.model.Invoicenewmodel;
import com.teltelin.npro.CheckInternetConnection;
import com.teltelin.npro.EstimateNewDetail;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds the preferences read once at construction, plus the fields that saveInvoice overwrites
 * while reading a quote and then copies into the launch Intent.
 */
public class InvoiceDetailGo {
    private RecyclerView.LayoutManager layoutManager;
    LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    ImageButton rec, addinvoice;
    TextView strdate, enddate;
    static final int DATE_DIALOG_ID = 0;
    /**
     * Request code passed to startActivityForResult in saveInvoice, so the launching Activity's
     * onActivityResult receives 13 for the result of EstimateNewDetail.
     */
    public static final int REQUEST_CODE = 13;
    LinearLayout linearLayout, scrollprogress, linearfailed;
    Button convert, sign, payment, partial, paid, unpaid, refundbtn;

    private FrameLayout fragmentContainer;

    String companyname;
    TextView unpaidamt;
    TextView totaldues;
    TextView tx_upiad;
    TextView settitle;
    /**
     * Static default colour as a hex string, shared by every instance; each new instance parses it
     * into mColorValue and colorArr when it is created.
     */
    public static String mColor = "#006699";
    ImageButton search, img_filter;
    EditText searchedit;
    String passData = "";
    ImageView viewditem;
    public static View view;
    FloatingActionButton myFab;
    ProgressDialog myDialog;
    ProgressDialog proDialog;
    MarshMallowPermission marshMallowPermission;
    String dataSyncCustomer = "";
    String dataSyncQuoteProducts = "";
    String dataQuoteProductsTax = "";
    String dataSyncSalesQuotes = "";
    String dataCustomFields = "";

    String quoteid, invoiceid, orderNo, quoteno, createdBY, subject, stage, term, cquoteterms, discription, dueDate, gateway,
            currencyValue;
    String QQuoteID;

    String mailedDate, mailDate;
    String inclusive2, inclusive3;
    String taxname2, tax2, taxname3, tax3, taxtype, createBy, createDate, salesOrderDate;

    Image image;
    int firstVisibleItem, visibleItemCount, totalItemCount;

    String cname, cmail, czipcode, cadd, cadd2, cphone, cexpirydate, cproductamount, cproductname, cproductcode,
            csubtotal, cshiptotal, ctaxper, ctaxtotal, cgranttotal, separated, cdiscount, cEmail, CMobile,
            CCustSyncId, cubtotal, cuistomergstin, ponumber;
    String csub, cquotestage, cdiscription, ccategory, camount, cqty, cusid, custname;
    String CreditAmount = "";
    String custId = "";
    String custTax = "";
    String compmailid;
    String grandtotal, shiptotal, sqSyncId;
    String balance, total, currency, description, pdescription, addreq, result, str1;
    String emailid, emailto, eSubject, eMesage;
    String imagepath, prodimage, uploadString, getdebited, salespersonname, mobno, username;
    String[] imgstr = new String[8];
    public String[] Imagestring = new String[5];

    String disAmount = "", disType = "", strDate, endDate;
    public String[] Products1 = new String[200];
    String checklocStatus;
    List<String> ProductDesc = new ArrayList<>();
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

    String salTable = "salesquotes";
    String getorder = "";

    String fromSortAnount = "";
    InvoiceUnpaidAdapter adapterpro;
    String eid;
    ArrayList<Invoicenewmodel> listModel;
    int listCount = 0;
    String toSortAmount;
    int prono;
    File pdfcreate = null;

    String fileName;
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;
    String filePathName, fileExt;
    String getDebitAmount = "", getCustomerID = "";
    String taxname, inclusive, taxservice;
    boolean expandView;
    TextView moreoptiongo;
    SwipeRefreshLayout swipeRefreshLayout;
    Runnable runnable;
    Handler handler;
    DataBaseHandler dataBaseHandler;

    String customerid, storeID, getcompid, getcurrency;
    String userID, usercode, logintype;
    HttpClient httpClient;
    App_Url appurl = App_Url.getInstance();
    MyApp app = MyApp.getInstance();

    String symbol, thoushand, place, format;
    TextView tv_hide;

    String strval = "yes";
    String filter = "";
    String check = "No";
    Boolean b = true;
    String status = "Resume";

    String lang, finalimg, finalservice, finalcustom;
    private boolean loading = true;
    private int previousTotal = 0;
    private int visibleThreshold = 5;
    String userid, spin, count = "20", searchword;
    boolean flag_loading, statusDownload;
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "", colName,
            coountselected;

    int loadItems = 0;
    boolean updateResult = false, longList = false;
    Locale myLocale;
    String orno = "", proTaxName;
    String MeasureMent = "";
    String quoTaxName = "";
    String quoTaxValue = "";

    String prohsncode = "";

    /**
     * Parses mColor without its leading "#" as base 16: "#006699" gives 0x006699, which is 26265.
     * Because this runs at construction, a later change to mColor only affects instances created
     * afterwards.
     */
    int mColorValue = Integer.parseInt(InvoiceDetailGo.mColor.replaceFirst("#", ""), 16);
    /**
     * Rebuilds the colour from its red, green and blue parts; Color.rgb sets alpha to 0xFF, so
     * "#006699" becomes 0xFF006699 (red 0, green 102, blue 153).
     */
    int colorArr = Color.rgb(Color.red(mColorValue), Color.green(mColorValue), Color.blue(mColorValue));

    Calendar calendar = Calendar.getInstance();
    int startYear = calendar.get(Calendar.YEAR);
    int startDay = calendar.get(Calendar.DAY_OF_MONTH);
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();

    String getproIntra = "";
    String getproInter = "";
    String getProIsgst = "";
    String processrate = "";
    String getsignsuote = "";
    String cheksign = "";

    int totInv;

    private View pressedView = null;
    String getlat = "", getlong = "";
    String searchintent = "";
    CheckInternetConnection checkInternetConnection;
    ProgressDialog getProDialog;
    /**
     * Expense IDs linked to the current quote; saveInvoice replaces this with a fresh list at the
     * start of each call and fills it from getExpenseIdValue.
     */
    List<String> ExpennseArrayID = new ArrayList<>();

    String salesOrderStatus = "I";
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

    LinearLayout livcard;
    String finalcredit = "";
    String stsubtotal, discountmain, ctotal, ctotalepnse;

    String paramvar;

    String actualProductPrice;
    String cdate, setStatus;
    String cterms;
    String commissionxml;
    private static final String ccto = "";
    String cpayrcv;
    String cnotes;
    String getcustomerSign;

    SimpleDateFormat sdf10;
    Date date2, date3, date4, date5;
    String currentDateandTime10;
    Calendar cal10;
    String prodSyncId;
    String defDate;
    private static final String appD = "";
    String getinvNext;


    String inventory;
    String newstock, stock;
    float newdebit;
    String paymentxml;

    String VendorID;
    String dateformat;
    String getcuscheck, getcusvalue;

    private static final String usernamemail = "mailer@company.example";
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");

    String cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value;

    String createdDate;
    String modifiedDate;
    float toatlAmount = 0;
    float toatlAmountOnResume = 0;
    float amountTotal = 0;
    float totalcredit = 0;
    /**
     * Payment summary strings sent as "paybalance"/"balance", "recived" and "paycreditamt";
     * saveInvoice overwrites them whenever the quote row is found, and they start as "0.00".
     */
    String totalrecvalue, paybalance = "0.00", payrecived = "0.00", paycreditamt = "0.00", paybalanceOnResume = "0.00";
    String payrecivedOnResume = "0.00";
    ArrayList<Integer> mSelectedItems;
    String expense = "",expid = "",archive = "false",expId = "";
    String finalproduct = "",monthStartDate="",monthEndDate="";
    String chkisActive="",expiredDate="";
    String firstFileName = "",secondFileName="",thirdFileName="";
    String firstFileString = "",secondFileString="",thirdFileString="";
    /**
     * Image names of the current quote. saveInvoice replaces this array and hands it to MyApp when
     * image rows exist; when none exist the array keeps the previous call's contents, but MyApp
     * receives null.
     */
    public String[] imagestr = new String[5];
    String checkAccount = "";
    String customerLati = "";
    String customerlongi = "";
    String invoiceLocationxml="";
    String Terimappingxml = "";
    String salesTerixml = "";
    String actstatus = "";
    /**
     * Set by the constructor; saveInvoice uses its own context parameter for the Intent and the
     * launch instead of this field.
     */
    Context context ;

    /**
     * Keeps the context, creates the database handler, reads preferences, then opens the handler.
     * saveInvoice depends on all of these steps, since it reads the stored preferences and runs
     * every query through dataBaseHandler.
     */
    public InvoiceDetailGo(Context context){
        this.context = context;

        dataBaseHandler = new DataBaseHandler(context);

        InvoiceDetailGo.this.loadPreferences(context);

        // open() returns the handler to use, so its result replaces the field instead of being
        // discarded.
        dataBaseHandler = dataBaseHandler.open();
    }

    /**
     * Reads the quote identified by quoteID, with its customer, images, signature, location,
     * payments and product lines, into this object's fields. It then starts EstimateNewDetail for
     * a result, passing those values and the list position. context must be an Activity because
     * the launch casts it. An exception in either read block is printed and skipped, and the
     * screen still opens with whatever was read.
     */
    public void saveInvoice(String quoteID,int position,Context context) {

        // Reset on every call: the expense list is rebuilt from this quote, and the credit figures
        // are cleared so a credit from the previous call does not carry over.
        ExpennseArrayID = new ArrayList<>();
        // Each cursor opened below is added here. The single loop after both try blocks can then
        // close all of them, including those opened before an exception cut a block short.
        List<Cursor> openCursors = new ArrayList<>();

        paycreditamt = "";
        totalcredit = 0;

        try {
            System.out.println("general list");
            // The whole first block runs only when the quote row exists. With zero rows, every
            // header and payment field keeps its value from the previous call, and the Intent is
            // still sent.
            Cursor quoval = dataBaseHandler.getSalesQuotesValue(quoteID);
            openCursors.add(quoval);
            if (quoval.getCount() != 0) {

                quoteid = quoval.getString(quoval.getColumnIndex("QuoteID"));

                // Collects the ExpenseID of each expense row; expId ends up holding the last one
                // read.
                Cursor expVal = dataBaseHandler.getExpenseIdValue(quoteid);
                openCursors.add(expVal);

                if (expVal.getCount() != 0) {

                    for (int i = 0; i < expVal.getCount(); i++) {
                        expId = expVal.getString(expVal.getColumnIndex("ExpenseID"));

                        ExpennseArrayID.add(expId);

                        expVal.moveToNext();
                    }
                }

                quoteno = quoval.getString(quoval.getColumnIndex("QuoteNo"));
                // Invoice number prefix: the creator's user code, else QO/QW depending on the sync type
                if (logintype.equals("SuperAdmin")){
                    // SuperAdmin path: the creator reference from CreatedBy is looked up together
                    // with the store and user IDs. Example: UserCode "AB" and QuoteNo "105" give
                    // "AB105". With no user row and SyncType "O" the result is "QO105"; any other
                    // SyncType gives "QW105".
                    String refno = quoval.getString(quoval.getColumnIndex("CreatedBy"));
                    Cursor usercode = dataBaseHandler.getUserQuoteNo(storeID, userID,refno);
                    openCursors.add(usercode);
                    if (usercode.getCount() != 0) {
                        String userPre = usercode.getString(usercode.getColumnIndex("UserCode"));
                        invoiceid = userPre + quoval.getString(quoval.getColumnIndex("QuoteNo"));
                    }else {
                        String quote = quoval.getString(quoval.getColumnIndex("SyncType"));
                        if (quote.equals("O")){
                            invoiceid = "QO" + quoval.getString(quoval.getColumnIndex("QuoteNo"));
                        }else {
                            invoiceid = "QW" + quoval.getString(quoval.getColumnIndex("QuoteNo"));
                        }
                    }
                }else{
                    // In this branch, usercode refers to the String field rather than the local
                    // Cursor declared in the other branch: the logged-in user's own code.
                    invoiceid = usercode + quoval.getString(quoval.getColumnIndex("QuoteNo"));
                }
                createdBY = quoval.getString(quoval.getColumnIndex("CreatedBy"));
                subject = quoval.getString(quoval.getColumnIndex("Subject"));
                stage = quoval.getString(quoval.getColumnIndex("Stage"));
                term = quoval.getString(quoval.getColumnIndex("TermID"));
                discription = quoval.getString(quoval.getColumnIndex("Description"));
                mailedDate = quoval.getString(quoval.getColumnIndex("MailedDate"));

                String Cubtotal = String.valueOf(quoval.getString(quoval.getColumnIndex("SubTotal")));

                String Cgrand = quoval.getString(quoval.getColumnIndex("GrandTotal")).trim();

                // Totals stored in scientific notation are reformatted and stripped of thousand separators
                if (Cubtotal.contains("E")) {
                    // a is the FormatList.numberformat result. Depending on thoushand, whitespace,
                    // dots or commas are stripped, then each remaining "." is replaced by the
                    // format character. If thoushand is none of "", "." or ",", cubtotal keeps its
                    // earlier value.
                    String a = FormatList.numberformat(quoval.getString(quoval.getColumnIndex("SubTotal")), format, thoushand, place);
                    if (thoushand.equals("")) {
                        cubtotal = a.replaceAll("\\s+", "");
                    }else if(thoushand.equals(".")){
                        cubtotal = a.replaceAll("\\.", "");
                    }else if (thoushand.equals(",")){
                        cubtotal = a.replaceAll(",", "");
                    }
                    csubtotal = cubtotal.replace(".", format);

                    // GrandTotal goes through the same steps into separated and grandtotal, but
                    // only when SubTotal held an "E"; otherwise both totals are copied exactly as
                    // stored.
                    String a2 = FormatList.numberformat(Cgrand, format, thoushand, place);
                    if (thoushand.equals("")) {
                        separated = a2.replaceAll("\\s+", "");
                    }else if(thoushand.equals(".")){
                        separated = a2.replaceAll("\\.", "");
                    }else if (thoushand.equals(",")){
                        separated = a2.replaceAll(",", "");
                    }
                    grandtotal = separated.replace(".", format);
                } else {
                    csubtotal = Cubtotal;
                    grandtotal = Cgrand;
                }
                discountmain = quoval.getString(quoval.getColumnIndex("Discount"));
                ctaxper = quoval.getString(quoval.getColumnIndex("SalesTax"));
                shiptotal = quoval.getString(quoval.getColumnIndex("ShippingTotal"));
                // An empty shipping total becomes "0", so the next screen always receives a number
                // for "cshiptotal".
                if (shiptotal.isEmpty()){
                    shiptotal = "0";
                }
                createBy = quoval.getString(quoval.getColumnIndex("CreatedBy"));
                createDate = quoval.getString(quoval.getColumnIndex("CreateDate"));
                salesOrderDate = quoval.getString(quoval.getColumnIndex("SalesOrderDate"));
                dueDate = quoval.getString(quoval.getColumnIndex("DueDate"));
                gateway = quoval.getString(quoval.getColumnIndex("Gateway"));
                orderNo = quoval.getString(quoval.getColumnIndex("OrderNo"));
                currencyValue = quoval.getString(quoval.getColumnIndex("Currency"));
                ponumber = quoval.getString(quoval.getColumnIndex("PONumber"));
                sqSyncId = quoval.getString(quoval.getColumnIndex("SQSyncId"));
                taxname = quoval.getString(quoval.getColumnIndex("TaxName"));
                inclusive = quoval.getString(quoval.getColumnIndex("Inclusive"));
                taxname2 = quoval.getString(quoval.getColumnIndex("TaxName2"));
                tax2 = quoval.getString(quoval.getColumnIndex("Tax2"));
                inclusive2 = quoval.getString(quoval.getColumnIndex("Inclusive2"));
                taxname3 = quoval.getString(quoval.getColumnIndex("TaxName3"));
                tax3 = quoval.getString(quoval.getColumnIndex("Tax3"));
                inclusive3 = quoval.getString(quoval.getColumnIndex("Inclusive3"));
                taxtype = quoval.getString(quoval.getColumnIndex("TaxType"));
                custId = quoval.getString(quoval.getColumnIndex("CustomerID"));
                // Any exception while reading these two columns is ignored so the rest of the
                // record still loads; in that case getcuscheck and getcusvalue keep their earlier
                // values.
                try {
                    getcuscheck = quoval.getString(quoval.getColumnIndex("CustomNoCheck"));
                    getcusvalue = quoval.getString(quoval.getColumnIndex("CustomInvoiceNo"));
                } catch (Exception e) {
                }

                getinvNext = quoval.getString(quoval.getColumnIndex("InvNextNumber"));
                disAmount = quoval.getString(quoval.getColumnIndex("DiscountValue"));
                disType = quoval.getString(quoval.getColumnIndex("DiscountType"));
                String getdebt = quoval.getString(quoval.getColumnIndex("DebitAmount"));
                custTax = quoval.getString(quoval.getColumnIndex("CustTaxNumber"));
                compmailid = quoval.getString(quoval.getColumnIndex("CompanyID"));
                // An empty DebitAmount is stored as "0"; any other value is kept as read.
                if (getdebt.isEmpty()) {
                    getDebitAmount = "0";
                } else {
                    getDebitAmount = getdebt.toString();
                }
                Log.e("@@@@@@@@@@@@@@@@","file path: "+filePathName);
                Cursor cursor = dataBaseHandler.getCustomerValue(custId);
                openCursors.add(cursor);
                Log.e("cursorq.getCount() second attempt",""+cursor.getCount());
                // When no customer row exists, only cEmail and cname are cleared. The address,
                // phone, credit, location and tax-number fields keep the previous call's values.
                if (cursor.getCount() != 0) {

                    cEmail = cursor.getString(cursor.getColumnIndex("CEmail"));

                    Log.e("cEmail is","cEmail"+cEmail);

                    CMobile = cursor.getString(cursor.getColumnIndex("CMobile"));
                    CCustSyncId = cursor.getString(cursor.getColumnIndex("CustSyncId"));

                    czipcode = cursor.getString(cursor.getColumnIndex("BillingZipCode"));
                    companyname = cursor.getString(cursor.getColumnIndex("CompanyName"));
                    cname = companyname;
                    // Parts are joined with single spaces, e.g. BillingAddress "1 Main St" and
                    // BillingCity "Springfield" give "1 Main St Springfield". A null column
                    // appears as the text "null" in the joined string.
                    cadd = cursor.getString(cursor.getColumnIndex("BillingAddress")) + " "
                            + cursor.getString(cursor.getColumnIndex("BillingCity"));
                    cadd2 = cursor.getString(cursor.getColumnIndex("BillingState")) + " "
                            + cursor.getString(cursor.getColumnIndex("BillingZipCode")) + " "
                            + cursor.getString(cursor.getColumnIndex("BillingCountry"));
                    cphone = cursor.getString(cursor.getColumnIndex("CPhoneNo"));
                    CreditAmount = cursor.getString(cursor.getColumnIndex("CreditAmount"));
                    customerLati = cursor.getString(cursor.getColumnIndex("CustLatitude"));
                    customerlongi = cursor.getString(cursor.getColumnIndex("CustLongitude"));
                    cuistomergstin = cursor.getString(cursor.getColumnIndex("TaxNumber"));

                } else {
                    cEmail = "";
                    cname = "";
                }

                // Cleared first, so MyApp holds null unless this quote has image rows.
                app.setStringimageDetail(null);

                Cursor imgcsr = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                openCursors.add(imgcsr);
                if (imgcsr.getCount() != 0) {
                    // A fresh imagestr, with at least five slots and one for each image row.
                    imagestr = new String[Math.max(5, imgcsr.getCount())];
                    // Example: three image rows give a five-slot array whose indexes 3 and 4 stay
                    // null; seven rows give seven slots, all filled.
                    for (int i12 = 0; i12 < imgcsr.getCount(); i12++) {
                        String qcimg = imgcsr.getString(imgcsr.getColumnIndex("Images"));
                        imagestr[i12] = qcimg;

                        Log.e("pairs for invoice list","invoice list"+imagestr[i12]);

                        imgcsr.moveToNext();
                    }
                    System.out.println("image 123");
                    app.setStringimageDetail(imagestr);

                }

                Cursor imgcsrSign = dataBaseHandler.getSalesQuotesImgSign(quoteid);
                openCursors.add(imgcsrSign);
                // Keeps the first signature row's image name, or "" when the quote has no
                // signature row.
                if (imgcsrSign.getCount() != 0) {
                        getcustomerSign = imgcsrSign.getString(imgcsrSign.getColumnIndex("SignImageName"));

                } else {

                        getcustomerSign = "";
                }

                Cursor locCsr = dataBaseHandler.getloationfromquote(quoteid);
                openCursors.add(locCsr);

                // Uses the quote's stored coordinates, or empty strings when there is no location
                // row, so "lati" and "longi" never carry the previous quote's position.
                if(locCsr.getCount() != 0){
                    getlat = locCsr.getString(locCsr.getColumnIndex("latitude"));
                    getlong = locCsr.getString(locCsr.getColumnIndex("longitude"));
                }else {
                    getlat = "";
                    getlong = "";
                }

                System.out.println("ttl quoteid :" + quoteid);

                Cursor cursor3Value = dataBaseHandler
                        .getSOPaymentsValueNew(quoteid);
                openCursors.add(cursor3Value);
                // Sums every PaymentAmount row. Credit rows are summed only inside this branch, so
                // a quote without payments reports a credit of "0.00" even if credit rows exist.
                if (cursor3Value.getCount() != 0) {
                    toatlAmount = 0;
                    for (int i = 0; i < cursor3Value.getCount(); i++) {
                        String totalp = cursor3Value.getString(cursor3Value
                                .getColumnIndex("PaymentAmount"));
                        // Each amount must parse as a float; a non-numeric amount throws, and the
                        // outer catch ends the first block with the earlier payment strings in
                        // place.
                        float value = Float.parseFloat(totalp);
                        toatlAmount += value;

                        cursor3Value.moveToNext();
                    }

                    Cursor poCsr2 = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                    openCursors.add(poCsr2);
                    if (poCsr2.getCount() != 0) {
                        totalcredit = 0;
                        for (int g = 0; g < poCsr2.getCount(); g++) {

                            float qualcredit = Float.parseFloat(poCsr2.getString(poCsr2.getColumnIndex("PaymentAmount")));
                            totalcredit += qualcredit;

                            poCsr2.moveToNext();

                        }

                    }
                    Log.e("toatal ammount is","total ammount"+toatlAmount);

                    // Example: grandtotal "100", payments 30 and 20, credit 10 give paybalance
                    // "40.0", payrecived "50.0" and paycreditamt "10.0". grandtotal must parse as
                    // a float here; a failure is caught below and the payment strings keep their
                    // earlier values.
                    paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount - totalcredit);
                    payrecived = String.valueOf(toatlAmount);
                    paycreditamt = String.valueOf(totalcredit);


                } else {
                    // No payment rows: the balance is the grand total text unchanged and both
                    // received and credit show "0.00".
                    paybalance = grandtotal;
                    payrecived = "0.00";
                    paycreditamt = "0.00";
                }
            }
        } catch (Exception e) {
            // Prints and falls through, so the product block and the launch still run after a
            // header failure.
            e.printStackTrace();
        }
        try {

            // Every list is replaced with a new ArrayList on each call. Nothing carries over
            // between quotes, and the ArrayList casts when building the Intent always hold.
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
            isprotaxable = new ArrayList<String>();

            // Product IDs and quantities from a separate query; their order and length need not
            // match the per-line lists filled below.
            Cursor cursorproqty = dataBaseHandler.getQuoteProductsQty(quoteid);
            openCursors.add(cursorproqty);
            if (cursorproqty.getCount() != 0) {

                for (int i = 0; i < cursorproqty.getCount(); i++) {

                    Productidnew.add(cursorproqty.getString(cursorproqty.getColumnIndex("ProductID")));
                    Productqtynew.add(cursorproqty.getString(cursorproqty.getColumnIndex("Qty")));
                    cursorproqty.moveToNext();

                }

            }

            Cursor cursorpro = dataBaseHandler.getQuoteProductsValue(quoteid);
            openCursors.add(cursorpro);

            cursorpro.getCount();
            if (cursorpro.getCount() != 0) {
                // Each row appends exactly one entry to every per-line list, so index i refers to
                // the same product line across all of them. An exception part-way through a row
                // leaves the lists with unequal lengths.
                for (int i = 0; i < cursorpro.getCount(); i++) {

                    // Only the text "true" selects InclusiveAmount. A null or empty flag uses
                    // ProductPrice and records "false"; any other non-empty value uses
                    // ProductPrice and is recorded as read.
                    String getIncl = cursorpro.getString(cursorpro.getColumnIndex("IsTaxInclusive"));
                    if (getIncl != null ){
                        if (!getIncl.isEmpty()){
                            if (getIncl.equals("true")) {
                                Productprice.add(cursorpro.getString(cursorpro.getColumnIndex("InclusiveAmount")));
                            } else {
                                Productprice.add(cursorpro.getString(cursorpro.getColumnIndex("ProductPrice")));
                            }
                            IsProIncl.add(getIncl);
                        }else{
                            Productprice.add(cursorpro.getString(cursorpro.getColumnIndex("ProductPrice")));
                            IsProIncl.add("false");
                        }
                    }else{
                        Productprice.add(cursorpro.getString(cursorpro.getColumnIndex("ProductPrice")));
                        IsProIncl.add("false");
                    }

                    // A null or empty cess rate is sent as "0".
                    String cessRate1 = cursorpro.getString(cursorpro.getColumnIndex("QpCESSRate"));
                    if (cessRate1 != null ){
                        if (!cessRate1.isEmpty()){
                            Productcessrate.add(cursorpro.getString(cursorpro.getColumnIndex("QpCESSRate")));
                        }else{
                            Productcessrate.add("0");
                        }
                    }else{
                        Productcessrate.add("0");
                    }

                    String cessAmt1 = cursorpro.getString(cursorpro.getColumnIndex("QpCESSRate"));
                    if (cessAmt1 != null ){
                        if (!cessAmt1.isEmpty()){
                            Productcessamt.add(cursorpro.getString(cursorpro.getColumnIndex("QpCESSAmount")));
                        }else{
                            Productcessamt.add("0");
                        }
                    }else{
                        Productcessamt.add("0");
                    }

                    // A null or empty line discount is sent as "0".
                    String dis = cursorpro.getString(cursorpro.getColumnIndex("Discount"));
                    if (dis != null ){
                        if (!dis.isEmpty()){
                            Productdiscount.add(cursorpro.getString(cursorpro.getColumnIndex("Discount")));
                        }else{
                            Productdiscount.add("0");
                        }
                    }else{
                        Productdiscount.add("0");
                    }

                    String quoteProidnew = cursorpro.getString(cursorpro.getColumnIndex("QuoteProductID"));

                    // This is a string comparison, so only the exact text "0" in the tax row's
                    // Total marks the line non-taxable; a missing tax row also gives "false".
                    Cursor cursortax = dataBaseHandler.getQuoteProTaxCheck(quoteProidnew);
                    openCursors.add(cursortax);

                    if (cursortax.getCount() != 0) {

                        String quoteProTax = cursortax.getString(cursortax.getColumnIndex("Total"));

                        if (!quoteProTax.equals("0")){
                            isprotaxable.add("true");
                        }else {
                            isprotaxable.add("false");
                        }

                    }else{
                        isprotaxable.add("false");
                    }

                    // Closed here for each row. It is also in openCursors so it still gets closed
                    // if an exception comes first; closing it again at the end has no further
                    // effect.
                    cursortax.close();

                    PnEId.add(cursorpro.getString(cursorpro.getColumnIndex("QuoteProductID")));
                    Productcode.add(cursorpro.getString(cursorpro.getColumnIndex("ProductCode")));
                    QuoteProductid.add(cursorpro.getString(cursorpro.getColumnIndex("ProductCode")));

                    Productid.add(cursorpro.getString(cursorpro.getColumnIndex("ProductID")));

                    Productname.add(cursorpro.getString(cursorpro.getColumnIndex("ProductName")));
                    // Notes are always empty strings, one per line, to keep this list aligned with
                    // the others.
                    Productnote.add("");

                    Productqty.add(cursorpro.getString(cursorpro.getColumnIndex("Qty")));

                    Producttax.add(cursorpro.getString(cursorpro.getColumnIndex("Tax")));
                    ProducttaxName.add(cursorpro.getString(cursorpro.getColumnIndex("TaxName")));

                    Productgrandtotal.add(cursorpro.getString(cursorpro.getColumnIndex("TotatAmnt")));

                    String IsGst = cursorpro.getString(cursorpro.getColumnIndex("IsGSTQP"));

                    // A null or empty IsGSTQP marks the line as non-GST with a rate of "0".
                    if (IsGst != null && !IsGst.isEmpty()){

                        ProductIsgst.add(cursorpro.getString(cursorpro.getColumnIndex("IsGSTQP")));

                        if (cursorpro.getCount()!=0){

                            String gst = cursorpro.getString(cursorpro.getColumnIndex("IsGSTQP"));

                            // Only "true" computes a combined rate; any other non-empty IsGSTQP
                            // adds "0".
                            if (gst.equals("true")){

                                String cgst1 = cursorpro.getString(cursorpro.getColumnIndex("CGST"));

                                String sgst1 = cursorpro.getString(cursorpro.getColumnIndex("SGST"));

                                String igst1 = cursorpro.getString(cursorpro.getColumnIndex("IGST"));

                                // All three GST columns must parse as floats; a null or
                                // non-numeric value throws and ends the product block.
                                float a = Float.parseFloat(cgst1);
                                float b = Float.parseFloat(sgst1);
                                float c = Float.parseFloat(igst1);

                                float d=0.0f;
                                float e=0.0f;
                                float f=0.0f;
                                float j;

                                System.out.println("calculate aaaa"+cgst1 + sgst1 + igst1 );

                                // d, e and f keep only positive rates. Examples: CGST 9, SGST 9,
                                // IGST 0 give "18.0"; CGST 0, SGST 0, IGST 18 give "18.0"; CGST 9
                                // alone gives "0.0", because SGST is not positive and IGST is 0.
                                if(a > 0) {
                                    d = a+d;
                                }
                                if(b > 0) {
                                    e = b+e;
                                }
                                if(c > 0) {
                                    f = c+f;
                                }
                                // GST rate: CGST + SGST when both are set, otherwise IGST
                                if (a > 0 && b > 0) {
                                    j = d +e;
                                }else if(c > 0){
                                    j = f;
                                }else{
                                    j = 0;
                                }
                                String Tax1 = String.valueOf(j);
                                ProdGstTax.add(Tax1);

                            }else{
                                ProdGstTax.add("0");
                            }


                        }
                        else{
                            ProdGstTax.add("0");
                        }


                    }else{
                        ProdGstTax.add("0");
                        ProductIsgst.add("false");
                    }

                    // A null or empty Type is sent as "P".
                    String dtype = cursorpro.getString(cursorpro.getColumnIndex("Type"));

                    if(dtype != null ){
                        if (!dtype.isEmpty()){
                            producttype.add(cursorpro.getString(cursorpro.getColumnIndex("Type")));
                        }else{
                            producttype.add("P");
                        }
                    }else{
                        producttype.add("P");
                    }

                    cursorpro.moveToNext();
                }
                // Set only when lines exist; with no lines prono keeps its value from the previous
                // call (0 on a new instance).
                prono = cursorpro.getCount();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after both try blocks regardless of their outcome, closing every cursor registered
        // above.
        for (Cursor c : openCursors) {
            c.close();
        }

        // The casts to ArrayList hold because each list was created as an ArrayList earlier in
        // this call.
        Intent intent = new Intent(context,
                EstimateNewDetail.class);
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
        intent.putExtra("quoteid", quoteid);
        intent.putExtra("quote", quoteid);
        intent.putExtra("invoiceid", invoiceid);
        System.out.println("Invoice_Unpaidlist custId :" + custId);
        intent.putExtra("cdate", salesOrderDate);
        // The same balance goes out under both "paybalance" and "balance".
        intent.putExtra("paybalance", paybalance);

        intent.putExtra("cusid", custId);
        intent.putExtra("ponumber", ponumber);

        intent.putExtra("balance", paybalance);
        intent.putExtra("recived", payrecived);
        intent.putExtra("order", orderNo);
        intent.putExtra("cdiscription", discription);
        intent.putExtra("prono", String.valueOf(prono));
        // A null due date is sent as "" so the receiver gets a non-null string.
        if (dueDate == null) {
            dueDate = "";
        }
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
        intent.putExtra("getcustomerSign", "");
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
        intent.putExtra("paycreditamt",paycreditamt);
        intent.putExtra("getinvNext", getinvNext);
        intent.putExtra("disAmount", disAmount);
        intent.putExtra("disType", disType);
        intent.putExtra("lati", getlat);
        intent.putExtra("longi", getlong);
        intent.putExtra("custTax", custTax);

        intent.putExtra("position",String.valueOf(0));
        intent.putExtra("mailedDate",String.valueOf(mailedDate));
        intent.putExtra("saveStatus","no");
        intent.putExtra("position",String.valueOf(position));
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Reads the default SharedPreferences once per instance; missing keys leave nulls, except
     * companyid. format, thoushand, place, logintype and usercode feed saveInvoice. A null
     * logintype makes saveInvoice's first block stop at its SuperAdmin check.
     */
    private void loadPreferences(Context context) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        storeID = pre.getString("storeid", null);
        userID = pre.getString("userid", null);
        symbol = pre.getString("currency", null);
        format = pre.getString("format", null);
        thoushand = pre.getString("thoushand", null);
        place = pre.getString("place", null);
        logintype = pre.getString("logintype",null);
        usercode = pre.getString("usercode",null);
        getcompid = pre.getString("companyid", null);
        chkisActive = pre.getString("isActive",null);
        expiredDate = pre.getString("expiredDate",null);
        // The null check must come before isEmpty, because isEmpty on a null string throws; both
        // cases end as "0".
        if (getcompid == null){
            getcompid = "0";
        }

        if (getcompid.isEmpty()){
            getcompid = "0";
        }
    }
}
