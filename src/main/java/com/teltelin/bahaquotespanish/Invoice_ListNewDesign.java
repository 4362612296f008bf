package com.teltelin.bahaquotespanish;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;

public class Invoice_ListNewDesign extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener {

    static final int ASK_QUESTION_REQUEST = 1;
    static final int DATE_DIALOG_ID = 0;
    private static final int SECOND_ACTIVITY_RESULT_CODE = 0;
    private static final String appD = "";
    private final static String ccto = "cc@mail.example";
    private final static String passwordmail = "PASSWORD_PLACEHOLDER";
    private final static String usernamemail = "info@mail.example";

    String CCustSyncId, CMobile;
    StringBuilder Tsbuilder;
    StringBuilder Usbuilder;
    String VendorID, actualProductPrice;
    InvoiceTabNewListAdapter adapter;
    ImageButton img_filter,rec,addinvoice,search;
    String addreq, balance, cEmail, cadd, cadd2, camount, ccategory, cdate, cdiscount, cdiscription, cexpirydate, cgranttotal;
    TextView choosecustomer,selectTerm;
    String cmail, cname, cnotes, colName, companyname;
    Button paid,unpaid,partial,convert,refundbtn,payment,sign;
    String coountselected, cpayrcv, cphone, cproductamount, cproductcode, cproductname, cqty, cquotestage, cquoteterms, createBy, createDate, createdDate, cshiptotal, csub, csubtotal, ctaxper, ctaxtotal, cterms, ctotal, ctotalepnse, cubtotal, currency;
    String currencyValue;
    StringBuilder cusbuilder;
    String cusfield1,cusfield1value,cusfield2,cusfield2value,cusfield3,cusfield3value,cusfield4,cusfield4value;
    String cusid, custname, customerid, czipcode;
    DataBaseHandler dataBaseHandler;
    Date date2;
    Date date3,date4,date5;
    String dateformat;
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;
    String defDate, description;
    private GestureSwipeNew detector;
    String dialogUsername, discountmain, discription, dueDate;
    String eMesage, eSubject;
    TextView enddate,strdate,edt_date,tv_hide;
    TextView edt_user;
    String eid;
    String emailid;
    String emailto;
    String endDate;
    boolean expandView;
    String fileExt, fileName, filePathName;
    RelativeLayout filterelative;
    String finalcustom;
    String newstock, finalservice, finalimg, stage;
    TextView fitlertext;
    String format, gateway;
    private GestureDetector gestureDetector;
    String getcompid, getcuscheck, getcustomerSign, getcusvalue, getdebited, grandtotal;
    HttpClient httpClient;
    ImageView imgcross,imgcrossuser,imgcrossterm,imgcrosscustomer;
    String inclusive, inclusive2, inclusive3, inventory, invoiceid, lang;
    LinearLayout linearLayout, linearunder1, linearunder2,linearunder3;
    ListView listView;
    RelativeLayout livcard;
    String logintype;
    ArrayList<Integer> mSelectedItems;
    MyAdapter ma;
    MarshMallowPermission marshMallowPermission;
    EditText maxFilter,minFilter,searchedit;
    String mobno, modifiedDate;
    Locale myLocale;
    float newdebit;
    String orderNo;
    String paramvar;
    String paymentxml;
    MyProgressDialog pd;
    String pdescription, place;
    String ponumber;
    SharedPreferences prefrenceFilter;
    ProgressDialog proDialog;
    String prodSyncId, prodimage;
    int prono;
    String quoteid, quoteno;
    String result;
    List<Invoice_model> rowItems;
    String salesOrderDate, salespersonname;
    String searchword;
    String separated;
    TextView settitle;
    String shiptotal;
    String spin, sqSyncId, status;
    boolean statusDownload;
    String stock, store, str1, strDate;
    String subject, symbol, tax2, tax3, taxname, taxname2, taxname3, taxservice, taxtype, term, thoushand;
    Toolbar toolbar;
    String total;
    String totalrecvalue;
    String uploadString, user;
    String usercodes,usercode;
    String userid, username;

    //filters
    String custnfilter,useridfilter,termfitler,usernfitler,termidfilter,statusfitler,custidfitler,startDFtlr,endDFtlr,toSortAmount,stsubtotal;

    List<String> name1 = new ArrayList<String>();
    List<String> IdGet = new ArrayList<String>();
    List<String> ArrUidFilter = new ArrayList<String>();
    List<String> ArrUnFtiler = new ArrayList<String>();
    String minAmount = "";
    String maxAmount = "";

    List<String> ArrCidFilter = new ArrayList<String>();
    List<String> ArrCnFtiler = new ArrayList<String>();

    List<String> ArrTidFilter = new ArrayList<String>();
    List<String> ArrTnFtiler = new ArrayList<String>();

    String CreditAmount = "";
    String disAmount = "";
    String disType = "";
    String fromSortAnount = "", passData = "";
    String QQuoteID = "", getDebitAmount = "",finalcredit = "";
    String strval = "yes";
    String filter = "";
    // current date, used for the initial start year and day
    Calendar currentCalendar = Calendar.getInstance();
    int startYear = currentCalendar.get(Calendar.YEAR);
    int startDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
    /**
     * There is one Calendar per picker so that each dialog keeps its own last-picked date.
     * myCalendar belongs to the start date and myCalendar1 to the end date.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    String check = "No";
    Boolean enabled = true;String commissionxml = "";
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
    /**
     * These are fixed-size arrays. Writing past 8, 5 or 200 entries throws
     * ArrayIndexOutOfBoundsException, so callers must keep within these bounds.
     */
    String[] imgstr = new String[8];
    public String[] Imagestring = new String[5];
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
    String order = "UP";
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    App_Url_chi appurl_chi = App_Url_chi.getInstance();

    String searchintent = "";
    Context context = this;
    MyApp app=MyApp.getInstance();
    String orno = "";
    String MeasureMent = "";
    String getsignsuote = "",cheksign = "";
    List<String> ExpennseArrayID = new ArrayList<String>();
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
     * Running totals are kept as float, which is only accurate to about 7 significant digits. The
     * companion String fields hold the "0.00" display values.
     */
    float toatlAmount = (float) 0.00, toatlAmountOnResume = (float)0.00;
    float amountTotal = (float)0.00,totalcredit = (float)0.00;
    String paybalance = "0.00", payrecived = "0.00",paycreditamt =  "0.00",paybalanceOnResume = "0.00", payrecivedOnResume = "0.00";
    String expense = "",expid = "",archive = "false",expId = "";
    String finalproduct = "";
    ArrayList<String> list = new ArrayList<String>();
    String firstFileName = "", secondFileName = "", thirdFileName = "";
    String firstFileString = "", secondFileString = "", thirdFileString = "";
    boolean updateResult = false;
    public String[] imagestr = new String[5];

    /**
     * Start-date picker callback. It stores the picked day in myCalendar, then checks it against
     * defDate. Both values go through the same "MM/dd/yyyy" US-locale format, so they are compared
     * at day precision.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("151");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Formatting and then re-parsing drops the time of day that Calendar.getInstance()
            // carried over into myCalendar. Without this step the comparison below would depend on
            // the current clock time.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String formattedDate = format.format(myCalendar.getTime());

            // date5 and date4 (and date3 in the end-date callback) are fields reassigned on every
            // pick. These placeholder Date objects are overwritten by parse and only survive if
            // parsing throws.
            date5 = new Date();
            date4 = new Date();
            try {
                date5 = format.parse(formattedDate);
                // defDate must already hold a date in "MM/dd/yyyy" form before this dialog fires.
                // If it is null, parse throws a NullPointerException, which the ParseException
                // catch below does not handle. If it is in any other form, the red-border check is
                // skipped and only the stack trace is printed.
                date4 = format.parse(defDate);
                // after() is strict, so picking the same day as defDate counts as invalid and
                // turns the field red. For example, defDate "03/10/2024" with a pick of 03/10/2024
                // shows the startdate toast.
                if (date5.after(date4)) {
                    strdate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    strdate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(Invoice_ListNewDesign.this, R.string.startdate, Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("153");
            // updateLabel2 runs whether or not the date passed the check or failed to parse. The
            // label always shows the picked date, and the red border is only a warning.
            updateLabel2();
        }

    };

    /**
     * End-date picker callback. It mirrors the start-date one but compares against the text
     * currently shown in strdate, not defDate. Changing the start label's format would therefore
     * break this check.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("152");
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String formattedDate = format.format(myCalendar1.getTime());
            date5 = new Date();
            date3 = new Date();
            try {
                date5 = format.parse(formattedDate);
                // The start field has to be set first. If strdate still holds placeholder or empty
                // text, parsing fails, the border is left unchanged, and the end date is accepted
                // without validation.
                date3 = format.parse(strdate.getText().toString());                        //this is start date
                // This is also a strict comparison, so an end date equal to the start date is
                // flagged red with the enddate toast.
                if (date5.after(date3)) {
                    enddate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    enddate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(Invoice_ListNewDesign.this, R.string.enddate, Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            System.out.println("154");
            // updateLabel3 always runs, the same as updateLabel2 above, even when validation
            // failed.
            updateLabel3();

        }

    };
}
