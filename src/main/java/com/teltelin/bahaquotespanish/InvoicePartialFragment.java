package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Build;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePartialFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {
    static final int DATE_DIALOG_ID = 0;
    private static final String appD = "";
    private static final String ccto = "";
    private static final String passwordmail = "YOUR_MAIL_PASSWORD";
    private static final String usernamemail = "info@mail.example";
    public static View view;
    String CCustSyncId;
    String CMobile;
    String VendorID;
    String actualProductPrice;
    InvoiceTabNewListAdapter adapter;
    ImageButton addinvoice;
    String addreq;
    String balance;
    String cEmail;
    String cadd;
    String cadd2;
    String camount;
    String ccategory;
    String cdate;
    String cdiscount;
    String cdiscription;
    String cexpirydate;
    String cgranttotal;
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
    String currency;
    String currencyValue;
    String cusfield1;
    String cusfield1value;
    String cusfield2;
    String cusfield2value;
    String cusfield3;
    String cusfield3value;
    String cusfield4;
    String cusfield4value;
    String cusid;
    String custname;
    String customerid;
    String czipcode;
    DataBaseHandler dataBaseHandler;
    Date date2;
    Date date3;
    Date date4;
    Date date5;
    String dateformat;
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;
    String defDate;
    String description;
    private GestureToSwipe detector;
    String discountmain;
    String discription;
    String dueDate;
    String eMesage;
    String eSubject;
    String eid;
    String emailid;
    String emailto;
    String endDate;
    TextView enddate;
    boolean expandView;
    String fileExt;
    String fileName;
    String filePathName;
    String finalcustom;
    String finalimg;
    String finalservice;
    boolean flag_loading;
    String format;
    String gateway;
    private GestureDetector gestureDetector;
    String getcompid;
    String getcuscheck;
    String getcustomerSign;
    String getcusvalue;
    String getdebited;
    String getinvNext;
    String grandtotal;
    HttpClient httpClient;
    ImageButton img_filter;
    String inclusive;
    String inclusive2;
    String inclusive3;
    String inventory;
    String invoiceid;
    String lang;
    LinearLayout linearLayout;
    ListView listView;
    LinearLayout livcard;
    String logintype;
    ArrayList<Integer> mSelectedItems;
    MarshMallowPermission marshMallowPermission;
    String mobno;
    String modifiedDate;
    TextView moreoptiongo;
    Locale myLocale;
    float newdebit;
    String newstock;
    String orderNo;
    Button paid;
    String paramvar;
    Button partial;
    StringBuffer payStrBuild;
    Button payment;
    String paymentxml;
    MyProgressDialog pd;
    String pdescription;
    String place;
    String ponumber;
    ProgressDialog proDialog;
    String prodSyncId;
    String prodimage;
    int prono;
    String quoteid;
    String quoteno;
    ImageButton rec;
    Button refundbtn;
    String result;
    List<Invoice_model> rowItems;
    String salesOrderDate;
    String salespersonname;
    LinearLayout scrollprogress;
    ImageButton search;
    EditText searchedit;
    String searchword;
    String separated;
    TextView settitle;
    String shiptotal;
    Button sign;
    String spin;
    String sqSyncId;
    String stage;
    String status;
    boolean statusDownload;
    String stock;
    String store;
    String str1;
    String strDate;
    TextView strdate;
    String stsubtotal;
    String subject;
    String symbol;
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
    Toolbar toolbar;
    int totInv;
    String total;
    String totalrecvalue;
    TextView tv_hide;
    Button unpaid;
    String uploadString;
    String user;
    String usercode;
    String userid;
    String username;
    int loadItems = 0;
    int listCount = 0;
    String monthStartDate = "";
    String monthEndDate = "";
    String customerLati = "";
    String customerlongi = "";
    String invoiceLocationxml = "";
    String Terimappingxml = "";
    String salesTerixml = "";
    List<String> ProductIsgst = new ArrayList<>();
    List<String> ProdGstTax = new ArrayList<>();
    String quoTaxName = "";
    String quoTaxValue = "";
    String prohsncode = "";
    String getproIntra = "";
    String getproInter = "";
    String getProIsgst = "";
    String processrate = "";
    String getlat = "";
    String getlong = "";
    String CreditAmount = "";
    String disAmount = "";
    String disType = "";
    String getorder = "";
    String fromSortAnount = "";
    String passData = "";
    String getDebitAmount = "";
    String finalcredit = "";
    String strval = "yes";
    String filter = "";
    Calendar currentCalendar = Calendar.getInstance();
    int startYear = currentCalendar.get(Calendar.YEAR);
    int startDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    String check = "No";
    Boolean b = true;
    String textfrom = "";
    String textto = "";
    String textcc = "";
    String textsub = "";
    String textmain = "";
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
    List<String> Productprice = new ArrayList<>();
    List<String> Productidnew = new ArrayList<>();
    List<String> Productqtynew = new ArrayList<>();
    List<String> IsProIncl = new ArrayList<>();
    List<String> Productcessrate = new ArrayList<>();
    List<String> Productcessamt = new ArrayList<>();
    /**
     * Sort key for the list query, and onResume resets it to this value before each reload. The
     * code doesn't show what "PP" itself selects.
     */
    String order = "PP";
    List<String> Productgrandtotal = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    App_Url_chi appurl_chi = App_Url_chi.getInstance();
    String searchintent = "";
    /**
     * getActivity() returns null while the fragment is being constructed, so this field is always
     * null. Code needing a Context should call getActivity() after attach.
     */
    Context context = getActivity();
    MyApp app = MyApp.getInstance();
    String orno = "";
    String createdBY = "";
    String MeasureMent = "";
    String getsignsuote = "";
    String cheksign = "";
    String custTax = "";
    List<String> ExpennseArrayID = new ArrayList<>();
    String cuistomergstin = "";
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
    float toatlAmount = 0;
    float toatlAmountOnResume = 0;
    float amountTotal = 0;
    float totalcredit = 0;
    String paybalance = "0.00";
    String payrecived = "0.00";
    String paycreditamt = "0.00";
    String paybalanceOnResume = "0.00";
    String payrecivedOnResume = "0.00";
    String expense = "";
    String expid = "";
    String archive = "false";
    String expId = "";
    String finalproduct = "";
    String firstFileName = "";
    String secondFileName = "";
    String thirdFileName = "";
    String firstFileString = "";
    String secondFileString = "";
    String thirdFileString = "";
    boolean updateResult = false;
    String addddd = "";
    String addddd1 = "";
    String getpaymentdate = "";
    String getpaymentmethod = "";
    public String[] imagestr = new String[5];
    List<String> ProducttaxName = new ArrayList<>();
    String checkAccount = "";
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener date1;

    public static InvoicePartialFragment createInstance(int position) {
        InvoicePartialFragment frg = new InvoicePartialFragment();
        // The Bundle is never attached to the fragment, so the position passed in is not stored.
        Bundle temp = new Bundle();
        return frg;
    }

    public InvoicePartialFragment() {
        // Start date picker: the chosen date must be after today
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                System.out.println("151");
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                String selected = format.format(myCalendar.getTime());
                date5 = new Date();
                date4 = new Date();
                try {
                    date5 = format.parse(selected);
                    // defDate is set in onCreateView. If the picker fires before then, parse
                    // receives null and fails outside the ParseException handler.
                    date4 = format.parse(defDate);
                    // after() is strict, so picking today's date itself is marked invalid. For
                    // example, with defDate 03/10/2024, only 03/11/2024 or later gets the normal
                    // border.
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
                // The label is refreshed even when the date is rejected. The red border and the
                // toast are the only signal of the invalid date.
                updateLabel2();
            }
        };
        // End date picker: the chosen date must be after the start date
        date1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                System.out.println("152");
                myCalendar1.set(Calendar.YEAR, year);
                myCalendar1.set(Calendar.MONTH, month);
                myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                String selected = format.format(myCalendar1.getTime());
                date5 = new Date();
                date3 = new Date();
                try {
                    date5 = format.parse(selected);
                    // The end date is checked against the text currently shown in the start field.
                    // That text must be in MM/dd/yyyy form, otherwise ParseException skips the
                    // check and leaves the border unchanged.
                    date3 = format.parse(strdate.getText().toString());
                    // after() is strict here as well, so an end date equal to the start date is
                    // marked invalid.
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is created. In that case
        // every field initialised below stays null.
        if (container == null) {
            return null;
        }
        // The inflated layout is stored in a static field, so it outlives this instance and is
        // overwritten by each newly created fragment.
        view = (RelativeLayout) inflater.inflate(R.layout.invoicepartial_fragment, container, false);
        try {
            marshMallowPermission = new MarshMallowPermission(getActivity());
            setHasOptionsMenu(true);
            setlang();
            toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
            livcard = (LinearLayout) view.findViewById(R.id.livcard);
            dataBaseHandler = new DataBaseHandler(getActivity());
            dataBaseHandler = dataBaseHandler.open();
            scrollprogress = (LinearLayout) view.findViewById(R.id.scrollprogress);

            tv_hide = (TextView) view.findViewById(R.id.tv_hide);
            loadPreferences();

            getCurdata();
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = new Date();
            // defDate holds today's date in US MM/dd/yyyy form. The start-date listener compares
            // against it, so both must use the same pattern.
            defDate = sdf1.format(date);
            Intent intent = getActivity().getIntent();
            expense = intent.getStringExtra("expense");
            expid = intent.getStringExtra("expid");
            // This line throws if either extra is absent, because equals is called on expense and
            // isEmpty on expid. The surrounding catch then skips the remaining view setup,
            // including the list and its scroll listener.
            if (expense.equals("Expense") && !expid.isEmpty()) {
                try {
                    // ExpennseArrayID is a fresh empty list here, so this loop does nothing unless
                    // the list is filled before this point.
                    for (int i = 0; i < ExpennseArrayID.size(); i++) {
                        String expIDValue = ExpennseArrayID.get(i).toString();
                        dataBaseHandler.updateExpenses2("2", expIDValue);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                System.out.println("result :" + result);
            }
            settitle = (TextView) view.findViewById(R.id.settitle);
            listView = (ListView) view.findViewById(R.id.partiallistinvoice);
            if (Build.VERSION.SDK_INT >= 21) {
                listView.setNestedScrollingEnabled(true);
            }
            // Loads the next page of invoices once the list is scrolled to its end
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {
                    // The next page is fetched only when the last row is visible and the list
                    // holds at least one row. flag_loading must be set before the task starts so
                    // repeated onScroll calls during the same fling do not queue duplicate
                    // requests.
                    if (visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount != 0
                            && !flag_loading) {
                        InvoicePartialFragment fragment = InvoicePartialFragment.this;
                        fragment.flag_loading = true;
                        // listCount records the first visible row at the moment paging starts, so
                        // the position can be restored after the new rows arrive.
                        fragment.listCount = firstVisibleItem;
                        // Each page advances the offset by 50. For example, after two
                        // scroll-to-end events loadItems is 100, and onResume resets it to 0.
                        fragment.loadItems += 50;
                        scrollprogress.setVisibility(View.VISIBLE);
                        // The task receives the store and user ids read in loadPreferences. Either
                        // may be null if those preferences were never written.
                        new Taskinvoicelist().execute(store, userid);
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }return view;
    }

    @Override
    public void onPause() {
        // The progress dialog is dismissed when the fragment pauses so it is not left attached to
        // a window that is going away.
        if(proDialog!=null)
        proDialog.dismiss();
        super.onPause();
    }

    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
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
        // A missing or empty company id is treated as "0", so later code can rely on getcompid
        // never being null or empty.
        if (getcompid == null) {
            getcompid = "0";
        }
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }
    }

    // Builds the JSON image payload into finalimg
    public void InvoiceImages() {
        System.out.println("invoice list 123");
        finalimg = "";
        JSONArray array = new JSONArray();
        JSONObject imgobj;
        imgstr = app.getStringimage();
        // When the app holds no image array, finalimg becomes an object with an empty "Images"
        // array rather than an empty string.
        if (imgstr != null) {
            // The loop bound comes from app.getStringimageDetail() and always stops one short of
            // its length. The index is then applied to imagestr, which holds 5 entries. The detail
            // array is set to 8 slots in onResume, so indexes 5 and 6 fall outside imagestr.
            for (int i = 0; i < (app.getStringimageDetail().length) - 1; i++) {
                // Null slots are skipped, so the JSON array holds only the slots that contain
                // image data. An all-null array gives {"Images":[]}.
                if (imagestr[i] != null) {
                    imgobj = new JSONObject();

                    try {
                        imgobj.put("ImageName", "abc");
                        imgobj.put("ImageStream", imagestr[i]);
                        imgobj.put("ImageID", "0");
                        array.put(imgobj);
                        System.out.println(array);
                        System.out.println(imgobj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        JSONObject imgobj1 = new JSONObject();
        try {
            System.out.println(array);
            imgobj1.put("Images", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finalimg = imgobj1.toString();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is treated as online only when there is an active network that is both
        // available and connected. Each check queries the ConnectivityManager again.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Paging state is reset on every resume so the list is rebuilt from the first page
            // rather than appending to an old offset.
            loadItems = 0;
            listCount = 0;
            // The shared image-detail array is replaced with eight empty slots on each resume,
            // which discards image data from earlier screens.
            app.stringimageDetail = new String[8];
            order = "PP";
            // The task is started before rowItems is replaced and before the new adapter is
            // attached. Any code in the task that touches rowItems or adapter therefore depends on
            // this method finishing first.
            new Taskinvoicelist().execute(store, userid);
            rowItems = null;
            rowItems = new ArrayList<>();

            // expandView false selects the expanded row layout and true selects the compact one.
            // The status string stored in app mirrors that choice.
            if (expandView == false) {
                app.setInvoiceSatus("Expanded");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_expanded, rowItems);
            } else if (expandView) {
                app.setInvoiceSatus("Compact");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_compact, rowItems);
            }
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            mulselection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
