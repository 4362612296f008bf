package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotegesture.GestureToSwipe;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;

public class Invoice_List extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    ImageButton addinvoice, search, img_filter, rec;
    ListView listView;
    List<Invoice_model> rowItems;
    ProgressDialog proDialog;
    String result;

    private DataBaseHelper dbHelper;
    public SQLiteDatabase db;
    DataBaseHandler dataBaseHandler;

    String emailid, store, userid, logintype, currency, format, thoushand, place, dateformat, usercode, getcompid;
    InvoicelistviewAdapter adapter;
    HttpClient httpClient;

    LinearLayout linearLayout;
    TextView strdate, enddate, tv_hide;
    Locale myLocale;
    EditText searchedit;
    private GestureDetector gestureDetector;

    String str1;
    String lang;

    static final int DATE_DIALOG_ID = 0;
    Calendar calendar = Calendar.getInstance();
    int startYear = calendar.get(Calendar.YEAR);
    int startDay = calendar.get(Calendar.DAY_OF_MONTH);

    String searchword;
    String defDate;
    String eSubject, eMesage, emailto, subject;

    private static final String appD = "";
    private static final String ccto = "cc@company.example";
    private static final String passwordmail = "MAIL_PASSWORD_PLACEHOLDER";
    private static final String usernamemail = "info@company.example";

    Toolbar toolbar;

    String salespersonname, spin;
    String searchintent = "", paramvar, term, finalproduct = "", eid;

    Context context = this;

    boolean statusDownload;
    MyApp app = MyApp.getInstance();

    /**
     * Builds the invoice list screen: toolbar, database handle, saved preferences, the three
     * status tabs, the admin-only panel and the search dialog. Everything after setContentView
     * runs inside one try block, so any exception, such as a missing preference or intent extra,
     * skips the rest of setup and leaves later views unbound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_invoice);
        try {
            setlang();

            //setting tool bar
            toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            //showing the back arrow on the toolbar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            livcard = (LinearLayout) findViewById(R.id.livcard);
            dataBaseHandler = new DataBaseHandler(Invoice_List.this);
            dataBaseHandler = dataBaseHandler.open();

            tv_hide = (TextView) findViewById(R.id.tv_hide);

            loadPreferences();
            // Today's date in the fixed US month/day/year pattern. The start date picker compares
            // its chosen date against this value, so both must use the same pattern for parsing to
            // succeed.
            defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
            Intent intent = getIntent();
            expense = intent.getStringExtra("expense");
            expid = intent.getStringExtra("expid");
            // expense comes from the launching intent with no default, so a launch without an
            // "expense" extra throws here and aborts the rest of onCreate through the outer catch.
            if (expense.equals("Expense")) {
                if (!expid.isEmpty()) {
                    try {
                        // Marks every expense id collected in ExpennseArrayID with status "2". A
                        // failure on one id stops the loop, and the catch leaves the ids before it
                        // already updated.
                        for (int i = 0; i < ExpennseArrayID.size(); i++) {
                            String expenseId = ExpennseArrayID.get(i).toString();
                            dataBaseHandler.updateExpenses2("2", expenseId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println("result :" + result);
                }
            }

            addinvoice = (ImageButton) findViewById(R.id.Addinvoice);
            addinvoice.setOnClickListener(this);

            settitle = (TextView) findViewById(R.id.settitle);

            detector = new GestureToSwipe(this, this);
            linearLayout = (LinearLayout) findViewById(R.id.relatvetop);
            paid = (Button) findViewById(R.id.paid_list);
            paid.setOnClickListener(this);
            unpaid = (Button) findViewById(R.id.unpaid_list);
            unpaid.setOnClickListener(this);
            partial = (Button) findViewById(R.id.partial_list);
            partial.setOnClickListener(this);


            // This listener replaces the one set on paid a few lines above, since a view keeps
            // only its last click listener. The same holds for unpaid and partial below.
            paid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // order holds the selected status tab: "UP" is unpaid (the default), "PP" is
                    // partially paid and "PA" is paid. onSwipe reads it to choose the neighbouring
                    // tab.
                    order = "PA";
                    paid.setBackgroundResource(R.drawable.whitebg);
                    unpaid.setBackgroundResource(R.color.colorPrimary);
                    partial.setBackgroundResource(R.color.colorPrimary);
                    paid.setTextColor(Color.parseColor("#000000"));
                    unpaid.setTextColor(Color.parseColor("#FFFFFF"));
                    partial.setTextColor(Color.parseColor("#FFFFFF"));
                    // Clears the search mode so the reload through onResume shows the whole tab,
                    // not the last search result.
                    searchintent = "";
                    onResume();
                }
            });

            unpaid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order = "UP";
                    paid.setBackgroundResource(R.color.colorPrimary);
                    unpaid.setBackgroundResource(R.drawable.whitebg);
                    partial.setBackgroundResource(R.color.colorPrimary);
                    paid.setTextColor(Color.parseColor("#FFFFFF"));
                    unpaid.setTextColor(Color.parseColor("#000000"));
                    partial.setTextColor(Color.parseColor("#FFFFFF"));
                    searchintent = "";
                    onResume();
                }
            });

            partial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order = "PP";
                    paid.setBackgroundResource(R.color.colorPrimary);
                    unpaid.setBackgroundResource(R.color.colorPrimary);
                    partial.setBackgroundResource(R.drawable.whitebg);
                    paid.setTextColor(Color.parseColor("#FFFFFF"));
                    unpaid.setTextColor(Color.parseColor("#FFFFFF"));
                    partial.setTextColor(Color.parseColor("#000000"));
                    searchintent = "";
                    onResume();
                }
            });


            // logintype is read from preferences with a null default, so a missing value throws
            // here. Only "SuperAdmin" keeps the top layout visible.
            if (logintype.equals("SuperAdmin")) {

            } else {
                linearLayout.setVisibility(View.GONE);
            }

            search = (ImageButton) findViewById(R.id.searchinvoicelist);
            img_filter = (ImageButton) findViewById(R.id.filter);

            img_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowAlertDialogWithListview();
                }
            });

            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.invoice_search);
                    dialog.setTitle(R.string.Search);
                    final Button search_button = (Button) dialog.findViewById(R.id.search_button);
                    searchedit = (EditText) dialog.findViewById(R.id.searchtext);
                    search_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every 'Q' and 'q' is removed from the typed text before searching,
                            // so "Q105" and "105" both search for "105". The letter is also
                            // removed inside words.
                            searchword = searchedit.getText().toString().trim();
                            boolean quoteserchO = searchword.contains("Q");
                            boolean quoteserchoff = searchword.contains("q");
                            if (quoteserchO) {
                                searchword = searchword.replace("Q", "");
                            }
                            if (quoteserchoff) {
                                searchword = searchword.replace("q", "");
                            }
                            System.out.print("searchword :" + searchword);
                            dialog.dismiss();
                            // Marks the next onResume reload as a search, using searchword, rather
                            // than a plain status listing.
                            searchintent = "search";
                            onResume();
                        }
                    });
                    dialog.show();
                }
            });

            listView = (ListView) findViewById(R.id.listinvoice);
            listView.setOnTouchListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        // Dismissing the dialog before the activity pauses keeps it from outliving its window.
        if (proDialog != null) {
            proDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("onRestart");
        // Coming back to this screen always drops an earlier search, so the reload shows the full
        // list for the current tab.
        searchintent = "";
    }

    private GestureToSwipe detector;
    LinearLayout livcard;

    /**
     * Every value defaults to null when the key was never saved. Callers that compare these
     * strings directly, such as the logintype check in onCreate, need the login flow to have
     * stored them first.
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
        usercode = sharedPreferences.getString("usercode", null);
        getcompid = sharedPreferences.getString("companyid", null);
    }


    // swipes move to the neighbouring status tab (unpaid, partial, paid)
    public void onSwipe(int direction) {
        switch (direction) {
            case 3:
                if (order.equals("UP")) {
                    partiallyPaidSelected();
                } else if (order.equals("PP")) {
                    paidSelected();
                }
                break;
            case 4:
                if (order.equals("PA")) {
                    partiallyPaidSelected();
                } else if (order.equals("PP")) {
                    unBilledSelected();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every touch reaches the swipe detector before normal dispatch, so swipes are seen even over
     * the list and buttons. The event is still passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    Button unpaid, partial, paid, convert, payment, sign, refundbtn;

    final int N = 30;

    float toatlAmount = 0, toatlAmountOnResume = 0, amountTotal = 0;
    String paybalance = "0.00", payrecived = "0.00", paycreditamt = "0.00",
            paybalanceOnResume = "0.00", payrecivedOnResume = "0.00";
    String invoiceid, createBy, expense = "", expid = "", archive = "false", expId = "";
    TextView settitle;

    float newdebit, totalcredit = 0;

    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    String check = "No";
    Boolean b = true;
    Date date2, date3, date4, date5;
    String sqSyncId, quoteno, quoteid, customerid, cusid, orderNo, createdDate;
    String discription, finalcustom, finalimg, salesOrderDate, textfrom = "", textto = "", textcc = "", textsub = "", textmain = "", finalservice;
    String dueDate, discountmain, status, inclusive, inclusive2, inclusive3, addreq;
    String taxservice, taxname, taxname2, taxname3, tax2, tax3;
    String shiptotal, total;
    ArrayList<Integer> mSelectedItems;
    boolean updateResult = false;
    String[] imgstr = new String[8];
    String ccategory, cname, cphone, cEmail, cadd, cadd2, cgranttotal, cdate, cexpirydate, cproductcode,
            cproductname, cquotestage, cqty, camount, cproductamount, cdiscount, ctaxper, cmail,
            ctaxtotal, cterms, cpayrcv, cdiscription, csub, cshiptotal, ctotal, getcustomerSign, getcuscheck,
            cquoteterms, cnotes, csubtotal, getdebited;
    String colName, ctotalepnse, currencyValue, czipcode, description, grandtotal, newstock, paymentxml, prodSyncId, symbol, totalrecvalue, username;
    public String[] Imagestring = new String[5];
    String getsignsuote = "";
    String cheksign = "";
    String MeasureMent = "";
    public String[] Products1 = new String[200];
    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    int prono = 0;
    public String[] imagestr = new String[5];
    String ponumber, stock;
    String order = "UP";

    String prodimage, actualProductPrice, coountselected, mobno;
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> ExpennseArrayID = new ArrayList<>();
    String CreditAmount = "", pdescription, CMobile, disAmount = "", disType = "",
            modifiedDate, createDate, custname, stage, endDate;


    List<String> QuoteProductid = new ArrayList<String>();
    String salesOrderStatus = "I";
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    App_Url_chi appurl_chi = App_Url_chi.getInstance();

    String user;
    String getcusvalue;
    String filter = "";
    String strval = "yes";
    String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "",
            zipCode = "", taxName = "", taxAmntPer = "", curNm = "", companyName = "", cEmail1 = "", cPhoneNo = "", active = "";

    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
    String taxtype, orno = "";

    String saleTaxAmnt = "";
    String finalcredit = "";

    String fileExt, fileName, filePathName, firstFileName = "", secondFileName = "", thirdFileName = "";
    String firstFileString = "", secondFileString = "", thirdFileString = "";
    String uploadString, stsubtotal, cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value, fromSortAnount = "", toSortAmount;
    MyProgressDialog pd;

    String balance;
    String passData = "", getDebitAmount = "";
    String CCustSyncId, VendorID, inventory;

    String companyname, gateway;
    String strDate;

    /**
     * Handles the start date picker. The chosen date must be strictly after today (defDate). A
     * date that is today or earlier gets a red border and a warning, but it is still passed on to
     * updateLabel2.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("151");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The chosen date is formatted and parsed back so it matches defDate at day precision.
            // For example, choosing today yields the same Date as defDate, and after() is false.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String str1 = dateFormat.format(myCalendar.getTime());
            date5 = new Date();
            date4 = new Date();
            try {
                date5 = dateFormat.parse(str1);
                date4 = dateFormat.parse(defDate);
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
            updateLabel2();
        }
    };
    /**
     * Handles the end date picker. The chosen date must be strictly after the date shown in
     * strdate, so an equal date gets a red border and a warning. It is still passed on to
     * updateLabel3.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("152");
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String str2 = dateFormat.format(myCalendar1.getTime());
            date5 = new Date();
            date3 = new Date();
            try {
                date5 = dateFormat.parse(str2);
                // Parses the start date field as text in the same pattern. If that field holds
                // text in another format, ParseException skips the border check, but the label
                // still updates.
                date3 = dateFormat.parse(strdate.getText().toString());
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


}
