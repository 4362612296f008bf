/*
 * Shows the stored purchase orders as a swipe-to-refresh list inside a fragment and, when a row is
 * tapped, gathers everything about that order from the local SQLite database and opens the detail
 * screen with it. onResume and each pull-to-refresh call customerpaymentlist, which reads the
 * order list cursor into PurchaseOrderModel rows and installs a fresh adapter. A tap goes through
 * getinvId, which fills many instance fields from the quote, customer, image, signature, location,
 * payment and line-item queries, then packs them into one Intent for PurchaseOrderDetail. Those
 * fields are shared between taps and many are not cleared first, so a lookup that fails or finds
 * nothing leaves the previous order's values in place. The host activity must be a
 * PurchaseOrderState, whose total counter this fragment updates.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltelin.adapter.PurchaseOrderAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.PurchaseOrderModel;
import com.teltelin.util.LanguagePref;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PurchaseOrderList extends Fragment {

    /**
     * Request code passed with the detail Intent in getinvId, so a result coming back can be
     * matched to this launch.
     */
    public static final int REQUEST_CODE = 13;
    ProgressDialog getProDialog;
    private static final String usernamemail = "info@mailer.example";
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    private static final String ccto = "";
    private static final String appD = "";


    private RecyclerView.LayoutManager layoutManager;
    String colName;
    ProgressDialog myDialog;
    ImageView viewditem;
    String userid;
    Locale myLocale;
    TextView settitle;
    String prodSyncId;

    /**
     * Static, so every instance reads the same colour string; aa and colorArr below are computed
     * from it once, when an instance is constructed, and later changes do not reach existing
     * instances.
     */
    public static String mColor = "#006699";
    /**
     * Static, so it holds the root view from the latest onCreateView of any instance of this
     * fragment; a second instance replaces the first one's reference.
     */
    public static View view;
    String userID;
    String storeID, symbol, format, thoushand, place, logintype, getcompid, dateformat;
    CheckInternetConnection checkInternetConnection;

    private RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Replaced with a new list on every load in customerpaymentlist.
     */
    ArrayList<PurchaseOrderModel> listModel;
    public SQLiteDatabase db;


    /**
     * Replaced on every load as well, so it refers to the adapter built by the most recent
     * customerpaymentlist call.
     */
    PurchaseOrderAdapter adapterpro;

    SimpleDateFormat sdf10;
    TextView strdate, enddate;
    java.util.Calendar cal10;
    String currentDateandTime10;
    java.util.Date date2, date3,date4,date5;
    String actualProductPrice;
    Handler handler;
    String discountmain, stock, prodimage;

    LinearLayout linearLayout, livcard, linearfailed;
    ProgressDialog proDialog;
    private FrameLayout fragmentContainer;
    ArrayList<Integer> mSelectedItems;
    String finalservice, custname, taxservice, CMobile, balance;
    String finalcustom, paymentxml, mobno, ctotal, taxname,
            ctotalepnse, fileName, fileExt, pdescription,
            csub, csubtotal, cquotestage,
            cquoteterms, ctaxper, usercode, cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value,
            ctaxtotal, cgranttotal, cdiscount, customerid, quoteid, ccategory, camount, createBy, createDate, cdate, cexpirydate, ponumber, getdebited, newstock, currency, eid, companyname, spin;
    String uploadString, processrate = "";
    float newdebit;

    String username;
    private DataBaseHelper dbHelper;
    DataBaseHandler dataBaseHandler;
    String cproductname;
    String cproductcode;
    int loadItems = 0;
    int listCount = 0;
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

    String getorder = "";


    TextView tv_hide;
    String Terimappingxml = "";
    /**
     * Strips the leading # and parses the rest as base 16: "#006699" gives 0x006699, that is red
     * 0, green 102, blue 153.
     */
    int aa = Integer.parseInt(mColor.replaceFirst("#", ""), 16);
    /**
     * Rebuilds the colour from its red, green and blue parts; Color.rgb sets alpha to 255, so
     * colorArr is the opaque form of mColor.
     */
    int colorArr = Color.rgb(Color.red(aa), Color.green(aa), Color.blue(aa));
    static final int DATE_DIALOG_ID = 0;
    TextView unpaidamt;
    boolean statusDownload;
    String separated;
    EditText searchedit;
    String passData = "";
    TextView moreoptiongo, tx_upiad;
    String subject, stage, status, isCompleted, term, discription, total, taxtype;
    SwipeRefreshLayout swipeRefreshLayout;
    boolean expandView;
    int prono;
    String fromSortAnount = "";
    String toSortAmount;
    ImageButton img_filter, rec, search, addinvoice;
    String searchword;
    String[] imgstr = new String[8];
    String lang;
    String cname, cmail, cadd, cadd2, cphone, dueDate;
    String result;
    String finalimg;
    String finalcredit = "";
    LinearLayout scrollprogress;
    TextView showtotalInv;
    int totInv;

    boolean flag_loading;


    String orno = "", MeasureMent = "";
    String quoTaxName = "", taxname2, taxname3, quoTaxValue = "", inclusive, inclusive2, inclusive3, prohsncode = "";
    String tax2, tax3;
    String getproIntra = "", getproInter = "", getProIsgst = "";

    List<String> ExpennseArrayID = new ArrayList<>();
    String cusid;


    /**
     * Stores itemsCount and Customerid in the argument bundle, which the framework keeps when it
     * re-creates the fragment; nothing in this class reads those arguments back.
     */
    public static PurchaseOrderList createInstance(int itemsCount, String customerid) {
        PurchaseOrderList fragment = new PurchaseOrderList();
        Bundle bundle = new Bundle();
        bundle.putInt("itemsCount", itemsCount);
        bundle.putString("Customerid", customerid);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With no parent container nothing is inflated and none of the field setup below runs.
        if (container == null) {
            return null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.purchaseorderlist, container, false);


        new LanguagePref(getActivity()).setlang();
        // Uses the month/day/year pattern with the US locale, so defDate keeps that form and ASCII
        // digits whatever the device locale.
        SimpleDateFormat sdftime12 = new SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US);

        tv_hide = (TextView) view.findViewById(R.id.tv_hide);

        defDate = sdftime12.format(new Date());

        recyclerView = (RecyclerView) view.findViewById(R.id.property_active_recycler_view);
        dataBaseHandler = new DataBaseHandler(getActivity());
        // open() returns the handler to use, so its result replaces the reference; every later
        // query in this fragment goes through it.
        dataBaseHandler = dataBaseHandler.open();
        // Preferences must be loaded before the first list query, since customerpaymentlist
        // filters by getcompid and formats amounts with format, thoushand and place.
        loadPreferences();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // listModel has not been assigned yet at this point; the rows are first loaded when
        // onResume calls customerpaymentlist, which also replaces this adapter.
        adapterpro = new PurchaseOrderAdapter(getActivity(), listModel);
        checkInternetConnection = new CheckInternetConnection(getActivity());
        recyclerView.setAdapter(adapterpro);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Borrows the total counter TextView from the host; the cast requires the host activity to
        // be a PurchaseOrderState, otherwise a ClassCastException is thrown here.
        showtotalInv = ((PurchaseOrderState) getActivity()).showtotal;

        // Pull-to-refresh rereads the whole list from the database; customerpaymentlist switches
        // the spinner off again in both of its branches.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                customerpaymentlist();

            }
        });

        // When checkInternetConnection.valdate returns false for the stored expiredDate, the
        // tapped row's QuoteID is looked up and the detail screen opened; otherwise StorerLimit is
        // called instead.
        adapterpro.setOnItemClickListener(new PurchaseOrderAdapter.ClickListener() {
            @Override
            public void onItemClick(final int position, View v) {

                // Any exception thrown while handling the tap is caught and ignored, so a failure
                // leaves the list as it is with no message.
                try {
                    if (!checkInternetConnection.valdate(expiredDate)) {
                        // Reads through the adapter currently held in adapterpro, which
                        // customerpaymentlist replaces on every reload; position indexes that
                        // adapter's list.
                        String quoteID = adapterpro.categoryList.get(position).getQuoteID();

                        getinvId(quoteID,position);
                    } else {
                        checkInternetConnection.StorerLimit();
                    }
                } catch (Exception e) {

                }

            }

            // Long presses are accepted but do nothing.
            @Override
            public void onItemLongClick(int position, View v) {


            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from PurchaseOrderDetail, or from any
        // other screen, shows fresh data without a manual pull.
        customerpaymentlist();

    }

    /**
     * Copies session and formatting settings from the default shared preferences into fields;
     * missing keys come back as null, except companyid, which is forced to "0".
     */
    private void loadPreferences() {
        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        storeID = app_preferences.getString("storeid", null);
        userID = app_preferences.getString("userid", null);
        symbol = app_preferences.getString("currency", null);
        format = app_preferences.getString("format", null);
        thoushand = app_preferences.getString("thoushand", null);
        place = app_preferences.getString("place", null);
        logintype = app_preferences.getString("logintype", null);
        usercode = app_preferences.getString("usercode", null);
        getcompid = app_preferences.getString("companyid", null);
        dateformat = app_preferences.getString("dateformat", null);

        // The null check has to come before the isEmpty check, since isEmpty on null would throw;
        // both cases end as "0", so the list query never gets a null company id.
        if (getcompid == null) {
            getcompid = "0";
        }
        if (getcompid.isEmpty()) {
            getcompid = "0";

        }
        // expiredDate is what the tap handler passes to valdate before it opens an order.
        chkisActive = app_preferences.getString("isActive", null);
        expiredDate = app_preferences.getString("expiredDate", null);

    }

    /**
     * Filled from the customer row in getinvId; it is not put into the detail Intent.
     */
    String CreditAmount = "";


    /**
     * Rebuilds the purchase order list from scratch: a new listModel, one model per cursor row,
     * then a new layout manager and adapter installed on the RecyclerView.
     */
    public void customerpaymentlist() {


        // Shows the spinner even when called from onResume rather than from a pull.
        swipeRefreshLayout.setRefreshing(true);

        // A fresh list on each call, so rows from an earlier load never pile up.
        listModel = new ArrayList<PurchaseOrderModel>();

        Cursor cursor;
        // The query arguments are fixed apart from the company id, which comes from preferences.
        cursor = dataBaseHandler.getPurchaseOrderListNew("P", getcompid, "", "0");

        if (cursor.getCount() != 0) {


            tv_hide.setVisibility(View.GONE);
            int orderCount = cursor.getCount();
            // The host's counter shows the number of rows returned, so 12 rows gives "12".
            showtotalInv.setText(String.valueOf(orderCount));
            // Reading starts at whatever row the cursor is on when returned, as there is no
            // moveToFirst here, and moveToNext steps once per row.
            for (int j = 0; j < cursor.getCount(); j++) {
                String invNo = cursor.getString(cursor.getColumnIndex("InvoiceNo"));
                String dm = cursor.getString(cursor.getColumnIndex("DM"));
                String invoiceStatus = cursor.getString(cursor.getColumnIndex("invoiceStatus"));
                String quoteno = cursor.getString(cursor.getColumnIndex("quoteno"));
                String grandtotal = cursor.getString(cursor.getColumnIndex("grandtotal"));
                String salesOrderdate = cursor.getString(cursor.getColumnIndex("salesorderdate"));
                String salesOrderstatus = cursor.getString(cursor.getColumnIndex("salesorderstatus"));
                String mailedDate = cursor.getString(cursor.getColumnIndex("maileddate"));
                String orderNo = cursor.getString(cursor.getColumnIndex("orderno"));
                String currency = cursor.getString(cursor.getColumnIndex("currency"));
                String customanocheck = cursor.getString(cursor.getColumnIndex("customnocheck"));
                String custominvoiceno = cursor.getString(cursor.getColumnIndex("custominvoiceno"));
                String mailStatus = cursor.getString(cursor.getColumnIndex("mailStatus"));
                String duedate = cursor.getString(cursor.getColumnIndex("Duedate"));
                String polndate = cursor.getString(cursor.getColumnIndex("IE"));
                String days = cursor.getString(cursor.getColumnIndex("days"));
                String invoiceNewStatus = cursor.getString(cursor.getColumnIndex("InvoiceNewStatus"));
                String cusName = cursor.getString(cursor.getColumnIndex("CusName"));
                String cusEmail = cursor.getString(cursor.getColumnIndex("CusEmail"));
                String quoteID = cursor.getString(cursor.getColumnIndex("QuoteID"));

                // A null total is formatted as "0" instead of being passed to
                // FormatList.numberformat as null.
                if (grandtotal == null) {
                    grandtotal = "0";
                }
                // The model receives this formatted display text, built with the decimal, grouping
                // and place settings from preferences, not the raw stored value.
                String grnadval = FormatList.numberformat(grandtotal, format, thoushand, place);

                // The argument order must match the PurchaseOrderModel constructor; the slot after
                // duedate is filled with an empty string.
                listModel.add(new PurchaseOrderModel(invNo, dm, invoiceStatus, quoteno, grnadval, salesOrderdate, salesOrderstatus, mailedDate, orderNo, currency, customanocheck, custominvoiceno, mailStatus, duedate, "", polndate, days, invoiceNewStatus, cusName, cusEmail, quoteID));
                cursor.moveToNext();

            }

            // Installing a new layout manager and adapter binds the RecyclerView to the newly
            // built listModel.
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            adapterpro = new PurchaseOrderAdapter(getActivity(), listModel);
            recyclerView.setAdapter(adapterpro);
            swipeRefreshLayout.setRefreshing(false);


        } else {
            // No rows: the placeholder text is shown, the counter is set to 0 and an adapter over
            // the empty list is installed.
            tv_hide.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            adapterpro = new PurchaseOrderAdapter(getActivity(), listModel);
            showtotalInv.setText(String.valueOf("0"));
            recyclerView.setAdapter(adapterpro);
            swipeRefreshLayout.setRefreshing(false);

        }


    }


    /**
     * Collects everything for one order: header fields from the sales quote, customer details,
     * images, signature, location and payment totals in the first block, then line items and
     * expenses in the second, then one Intent carrying all of it. Each block has its own catch, so
     * a failure in the first still lets the line items load and the screen open.
     */
    public void getinvId(String quoID, int position) {

        // Only these three are reset before the lookup; the other header fields keep the previous
        // tap's values until they are overwritten.
        ExpennseArrayID = new ArrayList<>();
        paycreditamt = "";
        totalcredit = 0;

        try {

            System.out.println("general list");
            // All header reads below come from the row this cursor is on; a count of zero skips
            // the whole block.
            Cursor cursor = dataBaseHandler.getSalesQuotesValue(quoID);
            if (cursor.getCount() != 0) {

                // quoteid is taken from the row rather than from quoID, and every later query in
                // this method uses it.
                quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));

                // Collects the id of every expense row for this quote into ExpennseArrayID; expId
                // ends up holding the last one.
                Cursor cursor5 = dataBaseHandler.getExpenseIdValue(quoteid);
                if (cursor5.getCount() != 0) {
                    for (int k = 0; k < cursor5.getCount(); k++) {
                        expId = cursor5.getString(cursor5.getColumnIndex("ExpenseID"));
                        ExpennseArrayID.add(expId);
                        cursor5.moveToNext();
                    }
                }
                quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                // logintype comes from preferences and can be null, in which case equals throws
                // and the catch below ends the header block early.
                if (logintype.equals("SuperAdmin")) {
                    String userid = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                    // The prefix is the UserCode returned by getUserQuoteNo for the row's
                    // CreatedBy, so UserCode "AB" with QuoteNo "15" gives invoiceid "AB15".
                    Cursor cursor1 = dataBaseHandler.getUserQuoteNo(storeID, userID, userid);
                    if (cursor1.getCount() != 0) {
                        String usercode = cursor1.getString(cursor1.getColumnIndex("UserCode"));
                        invoiceid = usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));

                    } else {
                        // With no matching user the prefix depends on SyncType: "O" gives "QO15"
                        // for QuoteNo "15", any other value gives "QW15".
                        if (cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")) {
                            invoiceid = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        } else {
                            invoiceid = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        }
                    }
                } else {
                    // For other login types, the prefix is the logged-in user's own usercode.
                    invoiceid = usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                }

                createdBY = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                subject = cursor.getString(cursor.getColumnIndex("Subject"));

                stage = cursor.getString(cursor.getColumnIndex("Stage"));
                term = cursor.getString(cursor.getColumnIndex("TermID"));
                discription = cursor.getString(cursor.getColumnIndex("Description"));
                mailDate = cursor.getString(cursor.getColumnIndex("MailedDate"));
                isCompleted = cursor.getString(cursor.getColumnIndex("IsCompleted"));


                // String.valueOf turns a null SubTotal into the text "null" instead of throwing,
                // whereas a null GrandTotal makes trim throw and ends the header block.
                String subtl = String.valueOf(cursor.getString(cursor.getColumnIndex("SubTotal")));
                String gndtl = cursor.getString(cursor.getColumnIndex("GrandTotal")).trim();
                // Only a subtotal written in exponent form, such as "1.5E7", sends both totals
                // through the reformatting below; other values pass through unchanged in the else
                // branch.
                if (subtl.contains("E")) {
                    String Subtotal = String.valueOf(cursor.getString(cursor.getColumnIndex("SubTotal")));
                    subtl = FormatList.numberformat(Subtotal, format, thoushand, place);
                    // The grouping character is stripped according to thoushand (whitespace when
                    // it is empty, otherwise "." or ","), then any remaining "." is replaced with
                    // the decimal setting held in format.
                    if (thoushand.equals("")) {
                        cubtotal = subtl.replaceAll("\\s+", "");
                    } else if (thoushand.equals(".")) {
                        cubtotal = subtl.replaceAll("\\.", "");
                    } else if (thoushand.equals(",")) {
                        cubtotal = subtl.replaceAll(",", "");
                    }

                    csubtotal = cubtotal.replace(".", format);

                    // GrandTotal goes through the same formatting and stripping as the subtotal,
                    // ending in grandtotal.
                    gndtl = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("GrandTotal")).trim(), format, thoushand, place);
                    if (thoushand.equals("")) {
                        separated = gndtl.replaceAll("\\s+", "");
                    } else if (thoushand.equals(".")) {
                        separated = gndtl.replaceAll("\\.", "");
                    } else if (thoushand.equals(",")) {
                        separated = gndtl.replaceAll(",", "");
                    }


                    grandtotal = separated.replace(".", format);
                } else {
                    csubtotal = subtl;
                    grandtotal = gndtl;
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
                // If either column is absent, getColumnIndex gives -1 and getString throws; this
                // catch keeps the previous getcuscheck and getcusvalue and lets the rest of the
                // block continue.
                try {
                    getcuscheck = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
                    getcusvalue = cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
                } catch (Exception e) {

                }
                getinvNext = cursor.getString(cursor.getColumnIndex("InvNextNumber"));
                disAmount = cursor.getString(cursor.getColumnIndex("DiscountValue"));
                disType = cursor.getString(cursor.getColumnIndex("DiscountType"));
                String debitam = cursor.getString(cursor.getColumnIndex("DebitAmount"));
                custTax = cursor.getString(cursor.getColumnIndex("CustTaxNumber"));
                compmailid = cursor.getString(cursor.getColumnIndex("CompanyID"));


                // An empty DebitAmount becomes "0"; a null one makes isEmpty throw and ends the
                // header block.
                if (debitam.isEmpty()) {
                    getDebitAmount = "0";
                } else {
                    getDebitAmount = debitam.toString();
                }

                Log.e("@@@@@@@@@@@@@@@@", "file path: " + filePathName);

                // Customer details come from a separate table keyed by CustomerID; with no
                // matching row, the previous customer's values stay in the fields.
                Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
                Log.e("cursorq.getCount() second attempt", "" + cursor1.getCount());
                if (cursor1.getCount() != 0) {
                    cEmail = cursor1.getString(cursor1.getColumnIndex("CEmail"));
                    Log.e("cEmail is", "cEmail" + cEmail);
                    CMobile = (cursor1.getString(cursor1.getColumnIndex("CMobile")));
                    CCustSyncId = (cursor1.getString(cursor1.getColumnIndex("CustSyncId")));
                    czipcode = (cursor1.getString(cursor1.getColumnIndex("BillingZipCode")));
                    companyname = (cursor1.getString(cursor1.getColumnIndex("CompanyName")));

                    // cname mirrors the company name; the Intent sends the same value as both
                    // "cname" and "company".
                    cname = companyname;
                    // Parts are joined with single spaces, address and city on the first line,
                    // state, zip and country on the second; Java string concatenation writes a
                    // null part as the text "null".
                    cadd = cursor1.getString(cursor1.getColumnIndex("BillingAddress")) +
                            " " + cursor1.getString(cursor1.getColumnIndex("BillingCity"));
                    cadd2 = cursor1.getString(cursor1.getColumnIndex("BillingState")) +
                            " " + cursor1.getString(cursor1.getColumnIndex("BillingZipCode")) +
                            " " + cursor1.getString(cursor1.getColumnIndex("BillingCountry"));
                    cphone = cursor1.getString(cursor1.getColumnIndex("CPhoneNo"));
                    CreditAmount = cursor1.getString(cursor1.getColumnIndex("CreditAmount"));
                    customerLati = cursor1.getString(cursor1.getColumnIndex("CustLatitude"));
                    customerlongi = cursor1.getString(cursor1.getColumnIndex("CustLongitude"));
                    cuistomergstin = cursor1.getString(cursor1.getColumnIndex("TaxNumber"));
                }


                // Cleared first so an order with no images does not carry the image array stored
                // for the previously opened one.
                app.setStringimageDetail(null);
                Cursor cursor2 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                if (cursor2.getCount() != 0) {
                    // imagestr is rebuilt for each quote with at least 5 slots and room for every
                    // image row.
                    imagestr = new String[Math.max(5, cursor2.getCount())];
                    // With 3 image rows imagestr has 5 slots, the first 3 filled and the last 2
                    // null; with 7 rows it has 7 slots, all filled.
                    for (int k = 0; k < cursor2.getCount(); k++) {
                        imagestr[k] = cursor2.getString(cursor2.getColumnIndex("Images"));
                        Log.e("pairs for invoice list", "invoice list" + imagestr[k]);
                        cursor2.moveToNext();


                    }
                    System.out.println("image 123");
                    // The array goes through the shared MyApp instance rather than through the
                    // Intent.
                    app.setStringimageDetail(imagestr);


                }


                // Signature file name from the row the cursor is on, or an empty string when there
                // is none, so a previous order's signature is not carried over.
                Cursor cursorq = dataBaseHandler.getSalesQuotesImgSign(quoteid);
                if (cursorq.getCount() != 0) {
                    getcustomerSign = cursorq.getString(cursorq.getColumnIndex("SignImageName"));
                } else {
                    getcustomerSign = "";
                }


                // Latitude and longitude are reset to empty strings when the quote has no location
                // row.
                Cursor cursorloc = dataBaseHandler.getloationfromquote(quoteid);
                if (cursorloc.getCount() != 0) {
                    getlat = cursorloc.getString(cursorloc.getColumnIndex("latitude"));
                    getlong = cursorloc.getString(cursorloc.getColumnIndex("longitude"));


                } else {
                    getlat = "";
                    getlong = "";

                }

                System.out.println("ttl quoteid :" + quoteid);
                // Payments are summed as floats, so rows of 30 and 20 give toatlAmount 50.0; a
                // null or non-numeric amount throws and ends the header block before the balance
                // is set.
                Cursor cursor13 = dataBaseHandler.getSOPaymentsValueNew(quoteid);
                if (cursor13.getCount() != 0) {
                    toatlAmount = 0;

                    for (int k = 0; k < cursor13.getCount(); k++) {
                        String paymntamt = cursor13.getString(cursor13.getColumnIndex("PaymentAmount"));
                        toatlAmount = toatlAmount + Float.parseFloat(paymntamt);
                        cursor13.moveToNext();
                    }

                    // Credits are read only inside this branch, so an order with no rows from
                    // getSOPaymentsValueNew gets paycreditamt "0.00" regardless of credits.
                    Cursor cursorq12 = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                    if (cursorq12.getCount() != 0) {
                        totalcredit = 0;

                        for (int k = 0; k < cursorq12.getCount(); k++) {
                            String creamount = cursorq12.getString(cursorq12.getColumnIndex("PaymentAmount"));
                            totalcredit = totalcredit + Float.parseFloat(creamount);
                            cursorq12.moveToNext();
                        }
                    }
                    Log.e("toatal ammount is", "total ammount" + toatlAmount);
                    // Balance is grand total minus payments minus credits: 100 - 50 - 10 gives
                    // "40.0". Text that parseFloat rejects throws here, leaving paybalance and
                    // payrecived from before and paycreditamt empty.
                    paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount - totalcredit);
                    // Float text carries at least one decimal, e.g. "50.0", unlike the "0.00" used
                    // when there are no payments.
                    payrecived = String.valueOf(toatlAmount);
                    paycreditamt = String.valueOf(totalcredit);
                } else {
                    // No payments: the whole grand total is still due.
                    paybalance = grandtotal;
                    payrecived = "0.00";
                    paycreditamt = "0.00";


                }


            }


        } catch (Exception e) {
            // The error is only printed; the method goes on to the line items and still opens the
            // detail screen.
            e.printStackTrace();
        }


        /// end of the general list


        try {

            // Fresh lists on every tap, so line items of the previously opened order are not mixed
            // in.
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

            // Productidnew and Productqtynew come from their own query and are filled apart from
            // the per-line lists below, so their length can differ from theirs.
            Cursor cursor40 = dataBaseHandler.getQuoteProductsQty(quoteid);
            if (cursor40.getCount() != 0) {

                for (int j = 0; j < cursor40.getCount(); j++) {

                    Productidnew.add(cursor40.getString(cursor40.getColumnIndex("ProductID")));
                    Productqtynew.add(cursor40.getString(cursor40.getColumnIndex("Qty")));
                    cursor40.moveToNext();
                }
            }

            // For each product row, one entry is added to each per-line list below, keeping them
            // aligned by index; expense rows are appended after all product rows.
            Cursor cursor3 = dataBaseHandler.getQuoteProductsValue(quoteid);
            if (cursor3.getCount() != 0) {
                for (int j = 0; j < cursor3.getCount(); j++) {
                    // A "true" flag takes InclusiveAmount as the price, any other non-empty text
                    // takes ProductPrice and is recorded as it is, and a null or empty flag takes
                    // ProductPrice and is recorded as "false".
                    String isproincl = cursor3.getString(cursor3.getColumnIndex("IsTaxInclusive"));
                    if (isproincl != null) {
                        if (!isproincl.isEmpty()) {
                            if (isproincl.equals("true")) {
                                Productprice.add(cursor3.getString(cursor3.getColumnIndex("InclusiveAmount")));
                            } else {
                                Productprice.add(cursor3.getString(cursor3.getColumnIndex("ProductPrice")));
                            }
                            IsProIncl.add(isproincl);
                        } else {
                            Productprice.add(cursor3.getString(cursor3.getColumnIndex("ProductPrice")));
                            IsProIncl.add("false");
                        }
                    } else {
                        Productprice.add(cursor3.getString(cursor3.getColumnIndex("ProductPrice")));
                        IsProIncl.add("false");
                    }
                    // A null or empty cess rate is recorded as "0".
                    String strCessRateForProduct = cursor3.getString(cursor3.getColumnIndex("QpCESSRate"));
                    if (strCessRateForProduct != null) {
                        if (!strCessRateForProduct.isEmpty()) {
                            Productcessrate.add(cursor3.getString(cursor3.getColumnIndex("QpCESSRate")));
                        } else {
                            Productcessrate.add("0");
                        }
                    } else {
                        Productcessrate.add("0");
                    }

                    // The cess amount is taken only when the cess rate is non-empty; otherwise "0"
                    // goes in, whatever QpCESSAmount holds.
                    String strCessRateForAmount = cursor3.getString(cursor3.getColumnIndex("QpCESSRate"));
                    if (strCessRateForAmount != null) {
                        if (!strCessRateForAmount.isEmpty()) {
                            Productcessamt.add(cursor3.getString(cursor3.getColumnIndex("QpCESSAmount")));
                        } else {
                            Productcessamt.add("0");
                        }
                    } else {
                        Productcessamt.add("0");
                    }

                    // The line discount defaults to "0" when null or empty.
                    String strCessRateForDiscount = cursor3.getString(cursor3.getColumnIndex("Discount"));
                    if (strCessRateForDiscount != null) {
                        if (!strCessRateForDiscount.isEmpty()) {
                            Productdiscount.add(cursor3.getString(cursor3.getColumnIndex("Discount")));
                        } else {
                            Productdiscount.add("0");
                        }
                    } else {
                        Productdiscount.add("0");
                    }

                    // a product counts as taxable when its tax total is not "0"
                    String quoproid = cursor3.getString(cursor3.getColumnIndex("QuoteProductID"));
                    Cursor cursorTax = dataBaseHandler.getQuoteProTaxCheck(quoproid);
                    if (cursorTax.getCount() != 0) {
                        // Only the row the tax-check cursor is on is compared; a null Total throws
                        // and ends the line-item loop.
                        if (!cursorTax.getString(cursorTax.getColumnIndex("Total")).equals("0")) {
                            isprotaxable.add("true");
                        } else {
                            isprotaxable.add("false");
                        }
                    } else {
                        isprotaxable.add("false");
                    }

                    // PnEId holds the QuoteProductID for product lines and the ExpenseID for
                    // expense lines; QuoteProductid receives the ProductCode.
                    PnEId.add(cursor3.getString(cursor3.getColumnIndex("QuoteProductID")));
                    Productcode.add(cursor3.getString(cursor3.getColumnIndex("ProductCode")));

                    QuoteProductid.add(cursor3.getString(cursor3.getColumnIndex("ProductCode")));
                    Productid.add(cursor3.getString(cursor3.getColumnIndex("ProductID")));
                    Productname.add(cursor3.getString(cursor3.getColumnIndex("ProductName")));
                    Productnote.add("");
                    Productqty.add(cursor3.getString(cursor3.getColumnIndex("Qty")));
                    Producttax.add(cursor3.getString(cursor3.getColumnIndex("Tax")));
                    ProducttaxName.add(cursor3.getString(cursor3.getColumnIndex("TaxName")));
                    // The line total is copied from the TotatAmnt column as stored.
                    Productgrandtotal.add(cursor3.getString(cursor3.getColumnIndex("TotatAmnt")));

                    // A null or empty IsGSTQP marks the line as non-GST with zero GST tax.
                    if (cursor3.getString(cursor3.getColumnIndex("IsGSTQP")) != null && !cursor3.getString(cursor3.getColumnIndex("IsGSTQP")).isEmpty()) {
                        ProductIsgst.add(cursor3.getString(cursor3.getColumnIndex("IsGSTQP")));
                        if (cursor3.getCount() != 0) {
                            if (cursor3.getString(cursor3.getColumnIndex("IsGSTQP")).equals("true")) {
                                // For GST lines the rate is CGST plus SGST when both are positive,
                                // e.g. 9 and 9 give "18.0"; otherwise IGST when positive, e.g. 18
                                // gives "18.0"; otherwise "0.0". A null or non-numeric GST column
                                // throws and ends the loop.
                                String CGST = cursor3.getString(cursor3.getColumnIndex("CGST"));
                                String SGST = cursor3.getString(cursor3.getColumnIndex("SGST"));
                                String IGST = cursor3.getString(cursor3.getColumnIndex("IGST"));

                                float cgstflt = Float.parseFloat(CGST);
                                float sgstflt = Float.parseFloat(SGST);
                                float igstflt = Float.parseFloat(IGST);
                                float totlaIgst = 0;
                                float sumIgCsg = 0;
                                System.out.println("calculate aaaa" + CGST + SGST + IGST);
                                if ((cgstflt > 0) && (sgstflt > 0)) {
                                    sumIgCsg = cgstflt + 0 + sgstflt + 0;
                                } else if ((igstflt > 0)) {
                                    totlaIgst = igstflt;
                                    sumIgCsg = totlaIgst;
                                }

                                ProdGstTax.add(String.valueOf(sumIgCsg));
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
                    // A null or empty Type becomes "P".
                    if (cursor3.getString(cursor3.getColumnIndex("Type")) != null) {
                        if (!cursor3.getString(cursor3.getColumnIndex("Type")).isEmpty()) {
                            producttype.add(cursor3.getString(cursor3.getColumnIndex("Type")));
                        } else {
                            producttype.add("P");
                        }
                    } else {
                        producttype.add("P");
                    }


                    cursor3.moveToNext();
                }
                // prono counts product lines only; the expense rows added next are not included.
                prono = cursor3.getCount();
            }

            // Expense master rows are appended after the products and labelled by Type: "S" as
            // Service, "T" as Time, "E" as Expense, with notes kept only for "E".
            Cursor cursor6 = dataBaseHandler.getExpenseMasterValue(quoteid);
            if (cursor6.getCount() != 0) {
                for (int j = 0; j < cursor6.getCount(); j++) {
                    String type = cursor6.getString(cursor6.getColumnIndex("Type"));

                    // Productcode, QuoteProductid, Productid and Productnote get entries only for
                    // types S, T and E; any other type adds nothing to these four, while the lists
                    // below still grow.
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
                        Productnote.add(cursor6.getString(cursor6.getColumnIndex("Notes")));
                    }

                    // Expense lines are fixed as non-GST, non-inclusive and non-taxable with zero
                    // cess and discount; producttype gets no entry for them.
                    PnEId.add(cursor6.getString(cursor6.getColumnIndex("ExpenseID")));
                    Productprice.add(cursor6.getString(cursor6.getColumnIndex("Amount")));
                    Productname.add(cursor6.getString(cursor6.getColumnIndex("Category")));
                    Productqty.add(cursor6.getString(cursor6.getColumnIndex("Qty")));
                    Producttax.add(cursor6.getString(cursor6.getColumnIndex("Tax")));
                    ProducttaxName.add("");
                    ProductIsgst.add("false");
                    ProdGstTax.add("0");
                    IsProIncl.add("false");
                    Productcessrate.add("0");
                    Productcessamt.add("0");
                    Productdiscount.add("0");
                    isprotaxable.add("false");

                    try {

                        // Tax is computed on Amount alone and added to Amount times Qty: Amount
                        // 50, Qty 2, Tax 10 gives taxRate 5 and a total of 105.0. An empty Tax
                        // means no tax.
                        float taxRate = 0;
                        if (!cursor6.getString(cursor6.getColumnIndex("Tax")).equals("")) {
                            taxRate = Float.valueOf(cursor6.getString(cursor6.getColumnIndex("Amount"))) * Float.valueOf(cursor6.getString(cursor6.getColumnIndex("Tax"))) / 100;
                        }
                        float grandtotal = Float.valueOf(cursor6.getString(cursor6.getColumnIndex("Amount")))
                                * Float.valueOf(cursor6.getString(cursor6.getColumnIndex("Qty"))) + taxRate;
                        Productgrandtotal.add(String.valueOf(grandtotal));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursor6.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The per-line lists are sent as string ArrayLists; the casts hold because every list was
        // created as an ArrayList above.
        final Intent next = new Intent(getActivity(), PurchaseOrderDetail.class);
        next.putExtra("company", companyname);
        next.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
        next.putStringArrayListExtra("producttype", (ArrayList<String>) producttype);

        next.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) ProducttaxName);
        next.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
        next.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
        next.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
        next.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
        next.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
        next.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
        next.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
        next.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
        next.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
        next.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
        next.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
        next.putStringArrayListExtra("ProductIsgst", (ArrayList<String>) ProductIsgst);
        next.putStringArrayListExtra("ProdGstTax", (ArrayList<String>) ProdGstTax);
        next.putStringArrayListExtra("IsProIncl", (ArrayList<String>) IsProIncl);
        next.putStringArrayListExtra("Productcessrate", (ArrayList<String>) Productcessrate);
        next.putStringArrayListExtra("Productcessamt", (ArrayList<String>) Productcessamt);
        next.putStringArrayListExtra("Productdiscount", (ArrayList<String>) Productdiscount);
        next.putStringArrayListExtra("isprotaxable", (ArrayList<String>) isprotaxable);


        // clonevar is always sent empty from this screen.
        next.putExtra("clonevar", "");
        next.putExtra("cname", cname);
        next.putExtra("cmail", cEmail);
        next.putExtra("czipcode", czipcode);
        next.putExtra("cadd", cadd);
        next.putExtra("cadd2", cadd2);
        next.putExtra("cphone", cphone);
        next.putExtra("csub", subject);
        next.putExtra("cquotestage", stage);
        next.putExtra("cquoteterms", term);
        // cexpirydate, cproductcode, cproductname and ctaxtotal are not assigned anywhere in this
        // class, so these extras carry whatever those fields hold.
        next.putExtra("cexpirydate", cexpirydate);
        next.putExtra("cproductcode", cproductcode);
        next.putExtra("cproductname", cproductname);
        next.putExtra("csubtotal", csubtotal);
        next.putExtra("cshiptotal", shiptotal);
        next.putExtra("ctaxper", ctaxper);
        next.putExtra("ctaxtotal", ctaxtotal);
        next.putExtra("cgranttotal", grandtotal);
        next.putExtra("cdiscount", discountmain);
        // The quote id goes under both "quoteid" and "quote", and the balance likewise under both
        // "paybalance" and "balance".
        next.putExtra("quoteid", (quoteid));
        next.putExtra("quote", (quoteid));
        next.putExtra("invoiceid", (invoiceid));
        System.out.println("Invoice_Unpaidlist custId :" + custId);
        next.putExtra("cdate", salesOrderDate);
        next.putExtra("paybalance", paybalance);
        next.putExtra("cusid", custId);
        next.putExtra("ponumber", ponumber);
        next.putExtra("balance", paybalance);
        next.putExtra("recived", payrecived);

        next.putExtra("order", orderNo);
        next.putExtra("cdiscription", discription);

        next.putExtra("prono", String.valueOf(prono));

        // A null due date is sent as an empty string, and the field keeps that value for later
        // taps.
        if (dueDate == null) {
            dueDate = "";

        }
        next.putExtra("dueDate", dueDate);

        next.putExtra("isPaymentGatwaySelected", gateway);
        next.putExtra("currencyValue", currencyValue);
        next.putExtra("createBy", (createBy));

        next.putExtra("taxname", taxname);
        next.putExtra("inclusive", inclusive);

        next.putExtra("taxname2", taxname2);
        next.putExtra("tax2", tax2);
        next.putExtra("inclusive2", inclusive2);
        next.putExtra("taxname3", taxname3);
        next.putExtra("tax3", tax3);
        next.putExtra("inclusive3", inclusive3);
        next.putExtra("taxtype", taxtype);
        next.putExtra("filePath", filePathName);
        next.putExtra("getcustomerSign", getcustomerSign);
        // The custom field names and values are not assigned in this class either.
        next.putExtra("cusfield1", (cusfield1));
        next.putExtra("cusfield2", (cusfield2));
        next.putExtra("cusfield3", (cusfield3));
        next.putExtra("cusfield4", (cusfield4));
        next.putExtra("cusfield1value", (cusfield1value));
        next.putExtra("cusfield2value", (cusfield2value));
        next.putExtra("cusfield3value", (cusfield3value));
        next.putExtra("cusfield4value", (cusfield4value));
        next.putExtra("getcuscheck", getcuscheck);
        next.putExtra("getcusvalue", getcusvalue);
        next.putExtra("paycreditamt", paycreditamt);
        next.putExtra("getinvNext", getinvNext);

        next.putExtra("disAmount", disAmount);
        next.putExtra("disType", disType);
        next.putExtra("lati", getlat);
        next.putExtra("longi", getlong);
        next.putExtra("custTax", custTax);
        // The tapped row's index is sent as text.
        next.putExtra("position", String.valueOf(position));
        next.putExtra("mailedDate", mailDate);
        // The screen is started for a result under REQUEST_CODE; when this fragment resumes
        // afterwards, onResume reloads the list.
        next.putExtra("isCompleted",isCompleted);

        //start activity for result
        startActivityForResult(next, REQUEST_CODE);

    }


    /**
     * Custom invoice number settings from the order row; they keep their last values when those
     * columns cannot be read.
     */
    String getcuscheck, getcusvalue;
    String getinvNext;
    String custTax = "";
    final int N = 30;
    /**
     * Running sum of the order's payments, reset to 0 each time payment rows are found.
     */
    float toatlAmount = 0;
    float toatlAmountOnResume = 0;
    float amountTotal = 0;
    /**
     * Running sum of credit payments, reset at the start of getinvId and again before summing.
     */
    float totalcredit = 0;
    /**
     * Defaults that hold until getinvId overwrites them on a tap.
     */
    String paybalance = "0.00";
    String payrecived = "0.00";
    String paycreditamt = "0.00";
    String paybalanceOnResume = "0.00";
    String payrecivedOnResume = "0.00";
    String expense = "";
    String expid = "";
    String archive = "false";
    String expId = "";
    String cuistomergstin;
    /**
     * defDate is set in onCreateView; mailDate is the quote's MailedDate, sent as mailedDate.
     */
    String mailDate = "", defDate;
    /**
     * The calendar and the values read from it are captured once, when the fragment object is
     * constructed.
     */
    Calendar c1 = java.util.Calendar.getInstance();
    int startYear = c1.get(java.util.Calendar.YEAR);
    int startDay = c1.get(java.util.Calendar.DATE);

    String chkisActive = "";
    /**
     * Both are read in loadPreferences; expiredDate feeds the check made on each tap.
     */
    String expiredDate = "";
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    private View pressedView = null;

    /**
     * filePathName is logged and sent as filePath, but nothing in this class assigns it.
     */
    String filePathName,
            getcustomerSign, getlong = "", getlat = "";
    File pdfcreate = null;
    String check = "No";
    Boolean b = true;
    Context context = getActivity();
    com.itextpdf.text.Image image;
    String cheksign = "";

    /**
     * Shared application instance used to hand the image array to the detail screen.
     */
    MyApp app = MyApp.getInstance();

    String getsignsuote = "";
    String addreq;
    String invoiceid, quoteno;
    String paramvar;
    String cnotes, createdBY, totalrecvalue, sqSyncId;
    String dataSyncCustomer = "";
    TextView totaldues;

    String CCustSyncId, czipcode, cEmail, compmailid;
    /**
     * grandtotal feeds both the balance calculation and the cgranttotal extra; in the expense loop
     * a local float of the same name shadows it, so that loop leaves this field alone.
     */
    String cubtotal, grandtotal, shiptotal, salesOrderDate, gateway, orderNo, currencyValue;
    String custId = "", disAmount = "", disType = "", getDebitAmount = "";
    String customerLati = "", customerlongi = "";
    /**
     * Starts with 5 slots; getinvId replaces it with an array sized for the selected order's
     * images.
     */
    public String[] imagestr = new String[5];

    String commissionxml;
    String dataSyncQuoteProducts = "", dataQuoteProductsTax = "", dataSyncSalesQuotes = "", dataCustomFields = "";
    String count = "20";

}
