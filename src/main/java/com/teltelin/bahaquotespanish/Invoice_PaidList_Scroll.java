package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.itextpdf.text.Image;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotegesture.GestureToSwipe;
import java.io.File;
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

public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    public static View view;
    public static String mColor = "#8db3e1";
    private static final String ccto = "";
    private static final String usernamemail = "info@mailer.example";
    private static final String passwordmail = "PASSWORD_PLACEHOLDER";
    private static final String appD="";
    private GestureDetector gestureDetector;
    private GestureToSwipe detector;
    ImageButton search, rec, addinvoice;
    TextView shoinv, strdate, enddate, settitle;
    Button payment, convert, paid, partial, refundbtn, sign, unpaid;
    ImageButton img_filter;
    String usercode, getcompid, logintype, dateformat, place, currency, format, symbol, thoushand, store, userid, emailid, username, user, currencyValue;
    ListView listView;
    Locale myLocale;
    List<Invoice_model> rowItems;
    StringBuffer payStrBuild;
    InvoiceTabNewListAdapter adapter;

    int loadItems = 0, listCount = 0;
    String lang, addddd = "", addddd1 = "", fromSortAnount = "", toSortAmount, order = "PA";
    List<String> ProductDesc = new ArrayList<String>();


    LinearLayout linearLayout;
    LinearLayout scrollprogress;
    /**
     * Parses the hex colour without the '#', 8db3e1 giving 0x8DB3E1, then splits it into RGB for
     * an opaque colour.
     */
    int mColorInt = Integer.parseInt(mColor.replaceFirst("#", ""), 16);
    int colorArr = Color.rgb(Color.red(mColorInt), Color.green(mColorInt), Color.blue(mColorInt));
    EditText searchedit;
    String searchword, searchintent = "";
    Context context = getActivity();
    MyApp app = MyApp.getInstance();
    String eid;

    boolean statusDownload;
    String CMobile, cEmail;

    String mobno, addreq;
    Toolbar toolbar;
    LinearLayout livcard;
    MyProgressDialog pd;
ProgressDialog proDialog;

    TextView moreoptiongo;
    boolean expandView,flag_loading;


String VendorID;
    String subject, cquoteterms, getsignsuote = "", cheksign = "", customerid, stage, description, uploadString, cusid, CCustSyncId, status, cnotes, CreditAmount = "";
    String ccategory, grandtotal, term, invoiceid, discountmain, inclusive2, inclusive3, inclusive;
    String cname, cmail, cdate, cadd, cadd2, cphone, cpayrcv, cquotestage, cgranttotal, MeasureMent = "", quoTaxName = "", quoTaxValue = "", ctaxtotal, prohsncode = "", csubtotal, quoteno, discription;
    String cdiscount, cdiscription, cexpirydate, colName, companyname, coountselected, createdBY, cshiptotal, ctaxper, cterms, ctotalepnse, custname, czipcode;
    String cusfield1, cusfield1value, cusfield2, cusfield2value, cusfield3, cusfield3value, cusfield4, cusfield4value;
    String dueDate, eMesage, eSubject, emailto, endDate, finalcustom, finalimg, finalservice, gateway, getdebited, imagepath;
    String orderNo, paramvar, pdescription, ponumber, prodimage, quoteid, result, salespersonname, spin, stock, stsubtotal, total;
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "", totalrecvalue;
    HttpClient httpClient;
    Image image;
    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> ExpennseArrayID = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    List<String> ProducttaxName = new ArrayList<String>();
    Calendar cal10;
    SimpleDateFormat sdf10;
    String currentDateandTime10;

    Calendar startCalendar = Calendar.getInstance();
    int startYear = startCalendar.get(Calendar.YEAR);
    int startDay = startCalendar.get(Calendar.DATE);
    String defDate;

    String camount, cproductcode, cproductname, cproductamount, cqty, cubtotal;

    public String[] Products1 = new String[200];


    File pdfcreate = null;


    String orno = "";
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    App_Url_chi appurl_chi = App_Url_chi.getInstance();


    String[] imgstr = new String[8];
    public String[] Imagestring = new String[5];

    final int N = 30;


    float toatlAmount = (float) 0.00, toatlAmountOnResume = (float) 0.00, amountTotal = (float) 0.000, totalcredit = (float) 0.000;
    String paybalance = "0.00", payrecived = "0.00", paycreditamt = "0.00", expense = "", expid = "", archive = "false", paybalanceOnResume = "0.00", payrecivedOnResume = "0.00", gstNumber = "", companyName = "", cEmail1 = "", cPhoneNo = "";
    String expId = "", finalproduct = "", firstFileName = "", secondFileName = "", thirdFileName = "", firstFileString = "", secondFileString = "", thirdFileString = "";
    MarshMallowPermission marshMallowPermission;


    boolean updateResult = false;


    String strDate, str1, filePathName, fileName, fileExt, getDebitAmount = "", passData = "";
    Date date2, date3, date4;

    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();

    Calendar myCalendar3 = Calendar.getInstance();
    String finalcredit = "", getcuscheck, check = "No", getpaymentdate = "", getpaymentmethod = "";
    Boolean b = true;
    TextView tv_hide;
    String createDate, Url = "", createdDate, balance, strval = "yes";

    public SQLiteDatabase db;
    DataBaseHandler dataBaseHandler;


    int prono;
    String filter ="", getcustomerSign;

    String storeNm = "", city = "", state = "", country = "", zipCode = "";
    String custId = "", emailId = "", phoneNo = "", street = "", taxName = "", taxAmntPer = "", curNm = "", active = "";
    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "";
    String invoiceLocationxml = "",Terimappingxml = "",salesTerixml = "", paymentxml, commissionxml;
    String salesOrderDate;
    private DataBaseHelper dbHelper;

    String taxservice;
    public String[] imagestr = new String[5];

    String taxtype, ctotal;


    String getlat = "", getlong = "";

    String inventory, newstock, prodSyncId, sqSyncId;

    String getcusvalue;
    String csub;
    String disAmount = "", disType = "";
    String tax2, tax3, taxname, taxname2, taxname3, modifiedDate, customerLati = "", customerlongi = "";
    String actualProductPrice;
    String shiptotal;
    String getorder = "", separated;
   String createBy ;
    float newdebit;
String salesOrderStatus = "I";

    ArrayList<Integer> mSelectedItems;
static final int DATE_DIALOG_ID = 0;

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            System.out.println("151");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            String strDate1 = sdf.format(myCalendar.getTime());

            // Both dates get a value before the parse so they are never null if parsing throws; on
            // ParseException the field colour stays as it was.
            date5 = new Date();
            date4 = new Date();
            try {
                date5 = sdf.parse(strDate1);
                // defDate is in MM/dd/yyyy, set in onCreateView, so this parse lines up with the
                // format above; a listener firing before onCreateView would find defDate null.
                date4 = sdf.parse(defDate);

                // Only a start date strictly after today, as held in defDate, is accepted; today
                // itself or any earlier day marks the field red and shows a toast.
                if (date5.after(date4)) {
                    strdate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    strdate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getActivity(), R.string.startdate, Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            System.out.println("153");
            updateLabel2();
        }

    };
    Date date5;
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            System.out.println("152");
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, month);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            String strDate2 = sdf.format(myCalendar1.getTime());

            date5 = new Date();
            date3 = new Date();

            try {
                date5 = sdf.parse(strDate2);
                // Parsing the on-screen text fails with ParseException if the label is empty or in
                // another format, which leaves the border unchanged.
                date3 = sdf.parse(strdate.getText().toString());
                // The end date must be strictly after the start date shown in strdate; the same
                // day counts as invalid. This reads the label text, so the label must keep the
                // MM/dd/yyyy format to be parsed.
                if (date5.after(date3)) {
                    enddate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    enddate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getActivity(), R.string.enddate, Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("154");
            updateLabel3();
        }

    };


    public Invoice_PaidList_Scroll() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container the fragment has no UI to show, so nothing is inflated.
        if (container == null) {
            return null;
        }
        view = (RelativeLayout) inflater.inflate(R.layout.invoicepaid_fragment, container, false);
        try {

            marshMallowPermission = new MarshMallowPermission(getActivity());

            setHasOptionsMenu(true);
            setlang();
            cal10 = Calendar.getInstance();
            // Timestamp with underscores in place of spaces and colons, for example
            // 2024-01-05_14_30, fit for use in a file name.
            sdf10 = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
            currentDateandTime10 = sdf10.format(cal10.getTime());


            toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
            scrollprogress = (LinearLayout) view.findViewById(R.id.scrollprogress);
            livcard = (LinearLayout) view.findViewById(R.id.livcard);

            dataBaseHandler = new DataBaseHandler(getActivity());
            // open() returns the handler to use afterwards, so its result is kept instead of the
            // first instance.
            dataBaseHandler = dataBaseHandler.open();

            tv_hide = (TextView) view.findViewById(R.id.tv_hide);

            loadPreferences();
            SimpleDateFormat format_card = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            // Today's date in the same MM/dd/yyyy pattern the date listeners parse, used as the
            // lower bound for the start date.
            defDate = format_card.format(new Date());

            Intent i = getActivity().getIntent();
            expense = i.getStringExtra("expense");
            expid = i.getStringExtra("expid");
            // Both extras must be in the launching intent: a missing "expense" throws a
            // NullPointerException here, which the outer catch swallows, and then the list view
            // setup below never runs.
            if (expense.equals("Expense") && !expid.isEmpty()) {
                try {
                    // ExpennseArrayID is a new empty list in this class, so this loop runs only if
                    // something fills it before onCreateView.
                    for (int k = 0; k < ExpennseArrayID.size(); k++) {
                        String s = ExpennseArrayID.get(k).toString();
                        dataBaseHandler.updateExpenses2("2", s);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                System.out.println("result :" + result);
            }


            settitle = (TextView) view.findViewById(R.id.settitle);
            listView = (ListView) view.findViewById(R.id.paidlistinvoice);

            listView.setOnTouchListener(this);


            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                // At the end of the list, fetch the next page unless a search or filter is active
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Fires on every scroll event that shows the last row, so flag_loading is the
                    // only guard against starting several page loads for the same end of list; it
                    // must be cleared again once a page has been added, or paging stops for good.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                        if(searchintent.equals("")) {
                            if (filter.equals("") ) {
                                if (!flag_loading) {
                                    flag_loading = true;
                                    // Remembers the first visible row so the list can be brought
                                    // back to this position after the next page is merged in.
                                    listCount = firstVisibleItem;
                                    // Page offset grows by 50 per fetch; the first fetch from
                                    // onResume starts at 0, the next at 50, then 100.
                                    loadItems += 50;
                                    new Taskinvoicelist().execute(store, userid);
                                }
                            }
                        }
                        else{
                            flag_loading = false;
                            scrollprogress.setVisibility(View.GONE);

                        }
                    }
                }


            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }
    @Override
    public void onPause() {
        // Dismissing here keeps the dialog from outliving the window it is attached to when the
        // fragment pauses.
        if (proDialog != null)
            proDialog.dismiss();
        super.onPause();

    }
    private void loadPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        emailid = sp.getString("useremail", null);
        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);
        currency = sp.getString("currency", null);
        format = sp.getString("format", null);
        thoushand = sp.getString("thoushand", null);
        place = sp.getString("place", null);
        dateformat = sp.getString("dateformat", null);
        logintype = sp.getString("logintype", null);
        usercode = sp.getString("usercode", null);
        getcompid = sp.getString("companyid", null);
    }

    public void InvoiceImages() {
        System.out.println("invoice list 123");
        finalimg = "";
        JSONArray jsonArray = new JSONArray();
        imgstr = app.getStringimage();
        if (imgstr != null) {
            // The loop stops one short of the detail array length and reads imagestr, not imgstr;
            // a null slot is skipped, so gaps in the array are allowed.
            for (int i = 0; i < app.getStringimageDetail().length - 1; i++) {

                if (imagestr[i] != null) {
                    JSONObject jsonObj_Recipe = new JSONObject();
                    try {
                        jsonObj_Recipe.put("ImageName", "abc");
                        jsonObj_Recipe.put("ImageStream", imagestr[i]);
                        jsonObj_Recipe.put("ImageID", "0");
                        jsonArray.put(jsonObj_Recipe);
                        System.out.println(jsonArray);
                        System.out.println(jsonObj_Recipe);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The result always has an "Images" key, with an empty array when there are no images or
        // imgstr is null.
        JSONObject jsonObj_Recipe = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObj_Recipe.put("Images", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finalimg = jsonObj_Recipe.toString();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three checks are needed: there may be no active network at all, or one that is
        // available but not yet connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }



    @Override
    public void onResume() {
        super.onResume();
        try {

            // Resets paging state before the fresh load; without resetting loadItems the first
            // fetch after returning would ask for a later page and skip rows.
            flag_loading = false;
            loadItems = 0;
            listCount = 0;
            // Drops image data kept from an earlier screen so it is not sent along with a later
            // invoice.
            app.stringimageDetail = new String[8];
            order = "PA";
            // The task is started before rowItems and the adapter are rebuilt just below, so
            // anything the task hands back must land in the new list, not in one replaced here.
            new Taskinvoicelist().execute(new String[]{store, userid});
            rowItems = null;
            rowItems = new ArrayList<Invoice_model>();
            // expandView false gives the expanded row layout and true the compact one; the status
            // string stored in MyApp records which one is showing.
            if (!expandView) {
                app.setInvoiceSatus("Expanded");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_expanded, rowItems);
            } else if (expandView) {
                app.setInvoiceSatus("Compact");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_compact, rowItems);
            }

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            mulselection();
            // The list is empty at this point, so this only clears rows shown before the reload.
            adapter.notifyDataSetChanged();
            listView.invalidateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
