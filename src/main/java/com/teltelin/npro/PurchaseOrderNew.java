package com.teltelin.npro;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.adapter.Invoice_ListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.SingleShotImageView;
import com.teltelin.model.invoice_row_model;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;

/**
 * Screen for building a purchase order. It handles its own Google API connection callbacks,
 * clicks, list item taps and location updates, so all of these arrive on this one activity.
 */
public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,
        LocationProvider.LocationCallback {
    /**
     * Each request code must differ from REQUEST_LOCATION and from the file_chooser codes. If two
     * share a value, results returned to this activity cannot be told apart.
     */
    public static final int REQUEST_CODE = 22;
    private static final int REQUEST_LOCATION = 1000;
    private static final String appD = "";
    private static final String ccto = "";
    /**
     * The five chooser codes run 4 through 8, one for each attachment slot (first to five). Keep
     * them consecutive and outside 22 and 1000 so each result reaches the right slot.
     */
    private static final int file_chooser = 4;
    private static final int file_chooser1 = 5;
    private static final int file_chooser2 = 6;
    private static final int file_chooser3 = 7;
    private static final int file_chooser4 = 8;
    private static final String passwordmail = "MAIL_PASSWORD_PLACEHOLDER";
    private static final String usernamemail = "info@mailer.example";

    String CCustSyncId;
    String CreateDate;
    String Gateway;
    TextView Grandtotal;
    public String[] INVPROID;
    String Inventory;
    TextView Invoicegstamt;
    String Invoiceno;
    String Quoteid;
    String Stock;
    String VendorID;
    String[] WebPOID;
    String actualProductPrice;
    Invoice_ListAdapter adapter1;
    CheckBox allProToadd;
    HashMap<String, String> arraymap;
    ArrayList arrtaxID;
    ArrayList arrtaxName;
    ArrayList arrtaxPrice;
    ArrayList arrtaxRate;
    ArrayList arrtaxRateContains;
    ArrayList arrtaxRateID;
    ArrayList arrtaxRateIncl;
    ArrayList arrtemTotal;
    ArrayList arrtempName;
    ArrayList arrtempPrice;
    ArrayList arrtempQty;
    ArrayList arrtemvalue;
    LinearLayout attach, attach1;
    LinearLayout attachFile;
    ArrayList attacharrimg;
    ArrayList attacharrimgName;
    ArrayList attacharrimgType;
    EditText authrizeTrastionKey;
    Button barcodelinear;
    String billingadd;
    Button cancel;
    String categary;
    CheckBox checkBoxcus;
    String checkinventory;
    String checklocStatus;
    String checkproid;
    String chkaplycomision;
    TextView choice_discount;
    String commissionxml;
    TextView comp;
    String companyname;
    ArrayList containsValue;
    String costPrice;
    String createDate;
    String createdDate;
    String curname;
    String currency;
    Spinner currencySpinner;
    String currencyname;
    String currencyvalue;
    Calendar currentCalendar;
    double currentLatitude;
    double currentLongitude;
    TextView cus_invno;
    String cusid;
    LinearLayout cuslinear;
    TextView custMail;
    ImageView custimagecancel;
    String custoid;
    EditText custxt1, custxt2, custxt3, custxt4;
    String cusval;
    ArrayAdapter dataAdapter1, dataAdapter2, dataAdapter3;
    DataBaseHandler dataBaseHandler;
    Date date5;
    Date date55;
    Date date6;
    Date date7;
    String[] dateItemsnew;
    int datePos;
    /**
     * datefie is a boxed Boolean with no initial value, so it is null until assigned. Testing it
     * directly before then throws a NullPointerException.
     */
    Boolean datefie;
    String dateformat;
    String defDate;
    TextInputLayout designTax;
    String discount;
    boolean discountbool;
    String discountmain;
    double discountvalid;
    String discountvalue;
    String discription;
    TextView dueDate;
    String eMesage;
    String eSubject;
    EditText eddiscount;
    EditText eddiscounttotal;
    EditText editProductPrice;
    TextView edpaydate;
    EditText edponumber;
    EditText edquantity;
    EditText edsalestax, edsalestax2, edsalestax3;
    EditText edshiptotal;
    EditText edstage;
    EditText edsubject;
    EditText edt_razortxt;
    EditText edtaxamount;
    EditText edterm;
    String eid;
    String email;
    String emailIDGateway;
    String emailid;
    String emailto;
    TextView enddate;
    String finalcustom;
    String finalimg;
    String finalservice;
    int finalstock;
    ImageView firstAddButton;
    LinearLayout firstAttachFile;
    String firstFilePath;
    ImageView firstTextViewFileName;
    TextView firstfileattachtxt;
    ImageView fiveAddButton;
    String fiveFilePath;
    ImageView fiveViewFileName;
    LinearLayout fiveattachfile;
    TextView fivefileattachtxt;
    boolean flagProduct;
    ImageView fourthAddButton;
    String fourthFilePath;
    ImageView fourthViewFileName;
    LinearLayout fourthatattachfile;
    TextView fourthfileattachtxt;
    String getCustomdata;
    String getDebitAmount;
    String getcommsion;
    String getcompid;
    String getmeasurement;
    GoogleApiClient googleApiClient;
    TextView grandTotalCurrency;
    String grandtotal;
    String grnddisval;
    TextView gsttaxcurrency;
    HashMap<String, String> hashMapTName;
    HashMap<String, String> hashMapTRate;
    HttpClient httpClient;
    String invformat;
    String isPaymentGatwaySelected;
    ArrayList isTaxCal;
    invoice_row_model item1;
    TextView itemcount;
    ImageView iv;
    int j;
    String lang;
    int limitpro;
    LinearLayout linearItemCount;
    LinearLayout linearItems;
    LinearLayout lineartaxes;
    ListView listView;
    int lm;
    EditText loginID;
    String loginIDGateway;
    String logintype;
    private LocationProvider mLocationProvider;
    String mobno;
    String modifiedDate;
    ImageButton more;
    Locale myLocale;
    LinearLayout mylinear1;
    String newstock;
    String note;
    String paymentGatewayID;
    String paymentxml;
    EditText paypalSelectionEditText;
    String pdescription;
    String phone;
    String place;
    String ponumber;
    int pos, pos1, pos2;
    int position;
    TextView pro;
    ProgressDialog proDialog;
    String proDisc;
    String prodSyncId;
    String prodimage;
    String productval;
    String prohsncode;
    LinearLayout prolinear;
    String quantity;
    String quoteno;
    RadioButton radio1, radio2, radio3, radio4;
    String razorPayKeyid;
    String razor_txt;
    String re1;
    String re2;
    String re3;
    String redirect;
    String result;
    int roudnvale;
    List<invoice_row_model> rowItems1;
    TextView saleTaxCurrency;
    String salestaxper;
    Button save;
    LinearLayout saveimg;
    Button savemail;
    StringBuilder sbAddress;
    private ScrollView scrollView;
    ImageView secondAddButton;
    LinearLayout secondAttachFile;
    String secondFilePath;
    ImageView secondTextViewFileNamem;
    TextView secondfileattachtxt;
    Button servlinear;
    ImageView setimg;
    Button settitle;
    String shiptotal;
    String stage;
    Spinner stagespin;
    String stagestr;
    String stgrandtotal;
    String stock;
    String store;
    String str1;
    StringBuilder strBtaxAmount;
    StringBuilder strBtaxName;
    StringBuilder strBtaxRate;
    TextView strdate;
    String stsubtotal;
    TextView subTotalCurrency;
    String subject;
    TextView subtotal;
    public String symbol;
    TableRow tablegst;
    String tax2;
    String tax3;
    String taxAmount;
    String taxNm;
    TextView taxRate, taxRateAmount;
    TableRow taxRow1, taxRow2, taxRow3;
    String taxVal;
    double taxValue, taxValue2, taxValue3;
    String taxamount;
    String taxname, taxname2, taxname3;
    String taxservice;
    String taxtype;
    String term;
    String termsandcondtion;
    Spinner termspin;
    String termstr;
    String textcc;
    String textfrom;
    String textmain;
    String textsub;
    String textto;
    ImageView thirdAddButton;
    LinearLayout thirdAttachFile;
    String thirdFilePath;
    ImageView thirdTextViewFileName;
    TextView thirdfileattachtxt;
    String thoushand;
    Button timelinear;
    TextView totaltext;
    String transctionKeyGateway;
    TextView tvoptional;
    TextView tvtaxname, tvtaxname2, tvtaxname3;
    TextView txtsubtotal;
    ImageButton updatetotal;
    String updstock;
    String user;
    String usercode;
    String username;
    View v;
    View viewlist;
    int x;
    /**
     * The month range starts as empty strings, not null, so string checks such as equals or
     * isEmpty work before a range is chosen.
     */
    String monthStartDate = "";
    String monthEndDate = "";
    /**
     * Raw ArrayLists accept any element type. Casting on read is the caller's job, and a wrong
     * element only fails at the point of the cast.
     */
    ArrayList arrayfnames = new ArrayList<>();
    ArrayList arrayfvaue = new ArrayList<>();
    String MeasureMent = "";
    String quoTaxName = "";
    String quoTaxValue = "";
    String getproIntra = "";
    String getproInter = "";
    String getProIsgst = "";
    String processrate = "";
    List<String> ExpennseArray = new ArrayList<>();
    String getproid = "";
    String getfinalstock = "";
    String invqty = "";
    String invproid = "";
    /**
     * Quantities are summed as float, so large or fractional totals can pick up rounding error.
     * For example, 0.1F added ten times does not give exactly 1.0F.
     */
    float totalqty = 0.0F;
    String chkincluvice = "";
    String invNumber = "";
    String salesTerixml = "";
    /**
     * Several flags are kept as text rather than booleans: "true", "yes", "No", "no" and "false".
     * Compare them with equals on the same spelling and case, because "No" and "no" are different
     * values.
     */
    String element = "true";
    /**
     * b is a boxed Boolean. It starts as true, but if it is later set to null, using it in a
     * condition throws a NullPointerException.
     */
    Boolean b = true;
    String strval = "yes";
    String action = "";
    String check = "No";
    String recurring = "no";
    String locationAddress = "";
    String paramaction = "";
    /**
     * The invoice number starts at "1001" and is used until another number is assigned.
     */
    String invoiceno = "1001";
    /**
     * App_Url.getInstance() is taken once, when the field is initialized, and the same instance is
     * reused for the life of this activity.
     */
    App_Url appurl = App_Url.getInstance();
    int list = 0;
    boolean found = false;
    /**
     * The start date is read once, from c, when the activity is constructed. It is not refreshed
     * later, so a screen left open past midnight keeps the old day.
     */
    Calendar c = Calendar.getInstance();
    int startYear = c.get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so March gives 2. Add 1 before showing it as text, but pass it
     * unchanged to DatePickerDialog.
     */
    int startMonth = c.get(Calendar.MONTH);
    int startDay = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Each picker has its own Calendar so that setting one date does not move another. This
     * includes the order date, the due date and the three numbered calendars.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar dueDateCalender = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    /**
     * The array has a fixed length of 10, so only indexes 0 to 9 are valid. An eleventh image
     * needs a larger array.
     */
    Bitmap[] bitmap = new Bitmap[10];
    String proval = "a";
    String expid = "";
    String cb_check = "false";
    /**
     * disType starts as "-", so it is never empty before a discount type is chosen.
     */
    String disType = "-";
    String exp1 = "e";
    /**
     * Because it is final and has no initializer, N must be assigned exactly once in a constructor
     * or instance initializer, or the class does not compile.
     */
    final int N;
    TextView[] myTextViews;
    SingleShotImageView[] imageView;
    public String[] ProductName;
    public String[] ProductCode;
    public String[] Productprice;
    public String[] ProductTax;
    public String[] ProductTaxName;
    public String[] Producttotal;
    public String[] price;
    public String[] Productid;
    public String[] ProductType;
    public String[] Quantity;
    public String[] Discount;
    public String[] ProductDiscount;
    public String[] Products;
    public String[] Products1;
    /**
     * The parallel arrays and lists for products and services (names, prices, taxes, quantities
     * and so on) describe one line item per index. Add or remove entries together so every index
     * keeps pointing at the same item.
     */
    public String[] ProGstName;
    public String[] ProGstTax;
    public String[] ISProGst;
    public String[] IsProTaxable;
    public String[] ISProdClus;
    public String[] ProductIncl;
    public String[] ProductInclPrice;
    public String[] ProductCessRate;
    public String[] ProductCessAmount;
    List<String> servicename;
    List<String> serviceamount;
    List<String> servicetax;
    List<String> serviceqty;
    List<String> servicetotalamount;
    List<String> servicetype;
    List<String> productcode;
    List<String> productid;
    List<String> productname;
    List<String> productqty;
    List<String> productdiscount;
    List<String> producttax;
    List<String> productprice;
    List<String> productincl;
    List<String> productinclprice;
    List<String> producttotal;
    List<String> producttaxname;
    List<String> prodgstname;
    List<String> producttype;
    List<String> isprodgst;
    List<String> isprotaxable;
    List<String> isprodclus;
    List<String> prodgstTax;
    List<String> prodcessrate;
    List<String> prodcessamount;
    String[] imgstr;
    String service;
    String cusTermDays;
    /**
     * Subtotal and FGSubtotal are boxed Doubles that start as null. Arithmetic on them before
     * assignment throws a NullPointerException on unboxing.
     */
    Double Subtotal;
    Double FGSubtotal;
    String strAddress;
    MarshMallowPermission marshMallowPermission;
    List<String> stagelist;
    List<String> stagelistid;
    List<String> termlist;
    List<String> termlistid;
    String checkPrebol;
    String getPre;
    String getNextNum;
    int quan;
    String customcheck;
    String invoiceLocationxml;
    String Terimappingxml;
    float dis;
    int totInv;
    String expense;
    Context context;
    String mulexp;
    String fromproduct;
    String getcessrate;
    String salestax;
    String salestax2;
    String salestax3;
    /**
     * These primitive doubles start at 0.0 rather than null, which makes them safe to add to
     * before the first calculation.
     */
    double doSubot;
    double doGrandtot;
    String salesOrderStatus;
    String notes;
    String cusName;
    String cusEmail;
    String cusZipcode;
    String order;
    String custTax;
    MyApp app;
    String emailId;
    String storeNm;
    String phoneNo;
    String Url;
    String street;
    String city;
    String state;
    String country;
    String zipCode;
    String taxName;
    String taxAmntPer;
    String curNm;
    String gstNumber;
    String companyName;
    String cEmail1;
    String cPhoneNo;
    String active;
    String billAdd;
    String billCity;
    String billState;
    String billZip;
    String billCountry;
    String shipAdd;
    String shipCity;
    String shipState;
    String shipZip;
    String shipCountry;
    String saleTaxAmnt;
    String expenses;
    String syncstatus;
    String synctype;
    String syncid;
    String paymentGateway;
    String gateway;
    String recieve;
    String DueDate;
    String inventory;
    String inclusive;
    String inclusive2;
    String inclusive3;
    String customerLati;
    String customerlongi;
    String cuistomergstin;
    boolean statusSaveAction;
    String stgcus1;
    String stgcus2;
    String stgcus3;
    String stgcus4;
    String getTotGST;
    String addcustxt1;
    String addcustxt2;
    String addcustxt3;
    String addcustxt4;
    /**
     * blockCharacterSet and filter work as a pair. The filter needs the set to be assigned before
     * it is attached to an EditText.
     */
    private String blockCharacterSet;
    private InputFilter filter;
    boolean chkprogst;
    String gstStatus;
    String adminState;
    String getLang;
    String getImage1;
    String getImage2;
    String getImage3;
    String getImage4;
    String getImage5;
    String getImageName1;
    String getImageName2;
    String getImageName3;
    String getImageName4;
    String getImageName5;
    String firstFileName;
    String secondFileName;
    String thirdFileName;
    String fourthFileName;
    String fifthFileName;
    String firstFileString;
    String secondFileString;
    String thirdFileString;
    /**
     * Each date listener belongs to one field and its own Calendar: date for the order date,
     * dateDue for the due date, and date1 and date2 for the other pickers. Reusing one listener
     * would overwrite the wrong date.
     */
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener dateDue;
    DatePickerDialog.OnDateSetListener date2;
    DatePickerDialog.OnDateSetListener date1;
}
