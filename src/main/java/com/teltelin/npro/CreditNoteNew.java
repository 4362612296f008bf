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
import com.teltelin.util.LanguagePref;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;

/**
 * Implementing these interfaces obliges the class to provide the GoogleApiClient connection
 * callbacks, onClick, onItemClick and the LocationProvider callback. Removing one of the
 * interfaces means removing its callback methods too.
 */
public class CreditNoteNew extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    /**
     * Request codes passed to startActivityForResult come back unchanged in onActivityResult. Keep
     * each one distinct from the others so a result can be told apart by its code.
     */
    public static final int REQUEST_CODE = 22;
    /**
     * Used as a request code, so it must fit in the lower 16 bits that FragmentActivity allows;
     * 1000 does.
     */
    private static final int REQUEST_LOCATION = 1000;
    private static final String appD = "";
    private static final String ccto = "";
    /**
     * The three file chooser codes 4, 5 and 6 differ from each other and from 22 and 1000, so each
     * of the three attachment slots can be matched to its own result.
     */
    private static final int file_chooser = 4;
    private static final int file_chooser1 = 5;
    private static final int file_chooser2 = 6;
    private static final String passwordmail = "YOUR_MAIL_PASSWORD";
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
    /**
     * Raw ArrayList with no element type. Reading from it needs casts, and a wrong cast fails only
     * at run time with ClassCastException.
     */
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
    LinearLayout attach;
    LinearLayout attach1;
    LinearLayout attachFile;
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
    /**
     * Primitive doubles start at 0.0 until the location callback sets them. A 0,0 pair cannot be
     * told apart from a real fix at that point.
     */
    double currentLatitude;
    double currentLongitude;
    TextView cus_invno;
    String cusid;
    LinearLayout cuslinear;
    TextView custMail;
    ImageView custimagecancel;
    String custoid;
    EditText custxt1;
    EditText custxt2;
    EditText custxt3;
    EditText custxt4;
    String cusval;
    ArrayAdapter dataAdapter1;
    ArrayAdapter dataAdapter2;
    ArrayAdapter dataAdapter3;
    DataBaseHandler dataBaseHandler;
    Date date5;
    Date date55;
    Date date6;
    Date date7;
    String[] dateItemsnew;
    int datePos;
    /**
     * Boxed Boolean defaults to null, unlike b below, which starts true. An if test on it before
     * assignment throws a NullPointerException.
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
    EditText edsalestax;
    EditText edsalestax2;
    EditText edsalestax3;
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
    TextView firstTextViewFileName;
    boolean flagProduct;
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
    LanguagePref languagePref;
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
    int pos;
    int pos1;
    int pos2;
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
    RadioButton radio1;
    RadioButton radio2;
    RadioButton radio3;
    RadioButton radio4;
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
    TextView secondTextViewFileNamem;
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
    TextView taxRate;
    TextView taxRateAmount;
    TableRow taxRow1;
    TableRow taxRow2;
    TableRow taxRow3;
    String taxVal;
    double taxValue;
    double taxValue2;
    double taxValue3;
    String taxamount;
    String taxname;
    String taxname2;
    String taxname3;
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
    TextView thirdTextViewFileName;
    String thoushand;
    Button timelinear;
    TextView totaltext;
    String transctionKeyGateway;
    TextView tvoptional;
    TextView tvtaxname;
    TextView tvtaxname2;
    TextView tvtaxname3;
    TextView txtsubtotal;
    ImageButton updatetotal;
    String updstock;
    String user;
    String usercode;
    String username;
    View v;
    View viewlist;
    int x;
    String monthStartDate = "";
    String monthEndDate = "";
    /**
     * Declared raw but created with a diamond, so the element type is still unchecked.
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
     * Float literal with the F suffix; float keeps about seven significant digits, so large
     * quantity totals lose precision.
     */
    float totalqty = 0.0F;
    String chkincluvice = "";
    String invNumber = "";
    String salesTerixml = "";
    String element = "true";
    Boolean b = true;
    String strval = "yes";
    String action = "";
    String check = "No";
    /**
     * Lowercase "no", while check above uses "No". Any comparison against these flags must match
     * that exact case unless it uses equalsIgnoreCase.
     */
    String recurring = "no";
    String locationAddress = "";
    String paramaction = "";
    /**
     * Starting value for the number field until another value is assigned. It is a String, so
     * "1001" is not incremented arithmetically without parsing it first.
     */
    String invoiceno = "1001";
    /**
     * Taken from a shared single instance at construction, so every activity instance reads the
     * same App_Url object.
     */
    App_Url appurl = App_Url.getInstance();
    int list = 0;
    boolean found = false;
    /**
     * Captured once when the activity is constructed, not when it is shown. The start date fields
     * keep that moment even if the screen stays open past midnight.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. These three initializers depend
     * on c, so c must stay declared above them: field initializers run in textual order, and
     * moving c below would read a null reference.
     */
    int startYear = c.get(1);
    /**
     * MONTH is zero-based, so January gives 0 and December gives 11. Add 1 before showing it to a
     * user, but pass it unchanged to DatePickerDialog, which also counts from 0.
     */
    int startMonth = c.get(2);
    int startDay = c.get(5);
    /**
     * Each of these calendars starts at the construction instant and is changed separately by its
     * own date listener.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar dueDateCalender = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    /**
     * Holds at most ten bitmaps; index 10 or above throws ArrayIndexOutOfBoundsException.
     */
    Bitmap[] bitmap = new Bitmap[10];
    String proval = "a";
    String expid = "";
    /**
     * Stored as the text "false", not a boolean, so it has to be compared with equals rather than
     * tested directly.
     */
    String cb_check = "false";
    String disType = "-";
    String exp1 = "e";
    /**
     * A final field with no initializer must be assigned exactly once in every constructor, or the
     * class does not compile.
     */
    final int N;
    TextView[] myTextViews;
    SingleShotImageView[] imageView;
    /**
     * These public arrays stay null until assigned. Reading length or an element first throws a
     * NullPointerException.
     */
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
     * Boxed Float defaults to null. Unboxing it in arithmetic before it has been assigned throws a
     * NullPointerException.
     */
    Float Subtotal;
    /**
     * Same null default as Subtotal; assign it before any numeric use.
     */
    Float FGSubtotal;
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
    String firstFileName;
    String secondFileName;
    String thirdFileName;
    String firstFileString;
    String secondFileString;
    String thirdFileString;
    String stgcus1;
    String stgcus2;
    String stgcus3;
    String stgcus4;
    String getTotGST;
    String addcustxt1;
    String addcustxt2;
    String addcustxt3;
    String addcustxt4;
    private String blockCharacterSet;
    private InputFilter filter;
    boolean chkprogst;
    String gstStatus;
    String adminState;
    /**
     * Listener fields are null until created; passing a null listener to DatePickerDialog means
     * the picked date is not reported back.
     */
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener dateDue;
    DatePickerDialog.OnDateSetListener date2;
    DatePickerDialog.OnDateSetListener date1;
}
