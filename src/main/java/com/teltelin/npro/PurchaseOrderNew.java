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
import android.text.Spanned;
import android.widget.DatePicker;
import android.widget.Toast;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.bahaquotespanish.Image_upload;
import com.teltelin.bahaquotespanish.Service_list;
import com.teltelin.util.LanguagePref;
import java.util.Arrays;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.net.Uri;
import com.teltelin.bahaquotespanish.Product_Edit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import java.text.DecimalFormat;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import com.teltelin.bahaquotespanish.SlidemenuActivity;
import android.graphics.Color;
import android.view.ViewGroup;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.CompoundButton;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Patterns;
import android.view.View.OnClickListener;
import android.view.Window;
import com.teltelin.bahaquotespanish.UserManual;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.support.annotation.NonNull;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.teltelin.bahaquotespanish.App_Plan;
import java.util.GregorianCalendar;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Environment;
import com.google.android.gms.common.ConnectionResult;
import com.teltelin.model.GeneNumber;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.App;
import com.teltelin.retroapi.ErrorCallback;
import java.io.FileOutputStream;
import retrofit2.Response;
import android.content.pm.ActivityInfo;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import com.teltelin.bahaquotespanish.Invoice_ListNew;
import android.provider.Settings;
import android.widget.RelativeLayout;

// Builds the product, custom field, service and tax strings for mailing from database cursors.
/**
 * Screen for building a purchase order. It handles its own Google API connection callbacks,
 * clicks, list item taps and location updates, so all of these arrive on this one activity.
 *
 * Activity for a new purchase order. onActivityResult dispatches on request codes 22 (invoice/date
 * details), 2 (barcode scan), 1000 (location settings result, then the save check) and 4 to 8 (one
 * attachment slot each, first to fifth).
 *
 * Order-entry screen: maps up to four configured custom fields onto four edit boxes, keeps
 * purchase and due dates, and connects or disconnects location updates.
 *
 * Activity for building a purchase order from customer data and product lines held in MyApp; rows
 * are kept as parallel string lists that must all grow together, one entry per added line.
 *
 * Activity for a purchase order: holds the payment gateway settings and works out the grand total
 * from the subtotal, discount, shipping and up to three sales tax rates.
 *
 * Edits order lines held in parallel lists, where one index is one line, and packs the quote's
 * payments into JSON.
 *
 * Activity for a purchase order; sends the order to the server to be e-mailed.
 *
 * Screen that saves a purchase order locally, loads payment terms and handles the server reply
 * after mailing. Shared fields are set elsewhere and read by the inner tasks.
 */
public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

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
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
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
    //Currency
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
    //Retrieve Commission Value of Selected User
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
	/**
	 * invoiceno is cleared to an empty string before each save, so the stored row never carries
	 * this default.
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
	/**
	 * exp1 switches the mail-success path: only the exact value "Expense" opens the invoice list,
	 * anything else just closes this screen.
	 */
    String disType = "-";
    String exp1 = "e";






    String inclusive2 = "false";
    String inclusive3 = "false";
    String inclusive = "false";

    /**
     * Because it is final and has no initializer, N must be assigned exactly once in a constructor
     * or instance initializer, or the class does not compile.
     */
    final int N=30;
    /**
     * Holds up to N (30) dynamically created text views.
     */
    TextView[] myTextViews = new TextView[N];
    /**
     * One slot per image, matching the eight entries of imgstr.
     */
    SingleShotImageView[] imageView = new SingleShotImageView[8];


    /**
     * Fixed capacity of 200 entries per line-item field. These arrays run in parallel, so one
     * index refers to the same product in each.
     */
    public String[] ProductName = new String[200];
    public String[] ProductCode = new String[200];
    public String[] Productprice = new String[200];
    public String[] ProductTax = new String[200];
    public String[] ProductTaxName = new String[200];
    public String[] Producttotal = new String[200];
    public String[] price = new String[200];
    public String[] Productid = new String[200];
    public String[] ProductType = new String[200];
    public String[] Quantity = new String[200];
    public String[] Discount = new String[200];
    public String[] ProductDiscount = new String[200];
    public String[] Products = new String[200];
    public String[] Products1 = new String[200];
    /**
     * The parallel arrays and lists for products and services (names, prices, taxes, quantities
     * and so on) describe one line item per index. Add or remove entries together so every index
     * keeps pointing at the same item.
     */
    public String[] ProGstName = new String[200];
    public String[] ProGstTax = new String[200];
    public String[] ISProGst = new String[200];
    public String[] IsProTaxable = new String[200];
    public String[] ISProdClus = new String[200];
    public String[] ProductIncl = new String[200];
    public String[] ProductInclPrice = new String[200];
    public String[] ProductCessRate = new String[200];
    public String[] ProductCessAmount = new String[200];

    /**
     * Service line fields kept as parallel lists. Entries at the same index describe one service,
     * so add and remove them together.
     */
    List<String> servicename = new ArrayList<String>();
    List<String> serviceamount = new ArrayList<String>();
    List<String> servicetax = new ArrayList<String>();
    List<String> serviceqty = new ArrayList<String>();
    List<String> servicetotalamount = new ArrayList<String>();
    List<String> servicetype = new ArrayList<String>();

    /**
     * Product line fields kept as parallel lists with no size cap. Keep their lengths equal so
     * index lookups line up across them.
     */
    List<String> productcode = new ArrayList<String>();
    List<String> productid = new ArrayList<String>();
    List<String> productname = new ArrayList<String>();
    List<String> productqty = new ArrayList<String>();
    List<String> productdiscount = new ArrayList<String>();
    List<String> producttax = new ArrayList<String>();
    List<String> productprice = new ArrayList<String>();
    List<String> productincl = new ArrayList<String>();
    List<String> productinclprice = new ArrayList<String>();
    List<String> producttotal = new ArrayList<String>();
    List<String> producttaxname = new ArrayList<String>();
    List<String> prodgstname = new ArrayList<String>();
    List<String> producttype = new ArrayList<String>();
    List<String> isprodgst = new ArrayList<String>();
    List<String> isprotaxable = new ArrayList<String>();
    List<String> isprodclus = new ArrayList<String>();
    List<String> prodgstTax = new ArrayList<String>();
    List<String> prodcessrate = new ArrayList<String>();
    List<String> prodcessamount = new ArrayList<String>();

    String[] imgstr = new String[8];


    String service = "s";


    String cusTermDays = "";
    /**
     * Running totals start at zero and are kept as boxed Double values.
     */
    /**
     * Subtotal and FGSubtotal are boxed Doubles that start as null. Arithmetic on them before
     * assignment throws a NullPointerException on unboxing.
     */
    Double Subtotal=Double.valueOf("0");
    Double FGSubtotal = Double.valueOf("0");



    String strAddress = "";



    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(PurchaseOrderNew.this);

    List<String> stagelist = new ArrayList<String>();
    List<String> stagelistid = new ArrayList<String>();

    List<String> termlist = new ArrayList<String>();
    List<String> termlistid = new ArrayList<String>();

    String checkPrebol = "";
    String getPre="";
    String getNextNum="";
    int quan=0;

    String customcheck="true";

    String invoiceLocationxml = "";
    String Terimappingxml = "";

    float dis = 0;

    int totInv=0;

    String expense="";

    Context context = PurchaseOrderNew.this;

    String mulexp = "0";

    String fromproduct = "";

    String getcessrate = "";

    String salestax="";
    String salestax2="";
    String salestax3="";


    /**
     * These primitive doubles start at 0.0 rather than null, which makes them safe to add to
     * before the first calculation.
     */
	/**
	 * Subtotal and grand total are passed as doubles straight into the save, not taken from the
	 * string parameters.
	 */
    double doSubot =0, doGrandtot = 0;

    String salesOrderStatus = "P";

    String notes = "";

    String cusName = "";
    String cusEmail = "";
    String cusZipcode = "";
    String order = "UP";
    String custTax = "";




    MyApp app = MyApp.getInstance();
    String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "", taxName ="", taxAmntPer = "", curNm ="", gstNumber = "", companyName = "", cEmail1 = "", cPhoneNo = "", active = "";


    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "", shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";


    String saleTaxAmnt = "", expenses = "", syncstatus = "N", synctype = "O";

    String syncid = "", paymentGateway = "", gateway = "";

    String recieve = "0.00", DueDate = "", inventory = "false";

    String customerLati = "";
    String customerlongi = "";

    String cuistomergstin = "";

    boolean statusSaveAction = false;

    // CUSTOM FIELDS
    String stgcus1 = "", stgcus2 = "", stgcus3 = "", stgcus4 = "", getTotGST ="";

    String addcustxt1="",addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";



    /**
     * blockCharacterSet and filter work as a pair. The filter needs the set to be assigned before
     * it is attached to an EditText.
     */
    private String blockCharacterSet = "~^%&*\"!";

    // Rejects input whose text is found in blockCharacterSet
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Returns "" to drop the inserted text and null to keep it. The check asks whether the
            // whole inserted text occurs inside blockCharacterSet, so a single typed "%" is
            // dropped, while a multi-character insert is kept unless it is itself a run of that
            // set, such as "^%".
            if(source != null && blockCharacterSet.contains(("" + source))){
                return "";
            }

            return null;
        }
    };



    boolean chkprogst=false;




    String gstStatus = "";
    String adminState = "";

    String getLang="",getImage1="", getImage2="",getImage3="",getImage4="",getImage5="";
    String getImageName1="", getImageName2="",getImageName3="",getImageName4="",getImageName5="";

    String firstFileName="", secondFileName="", thirdFileName="" ,fourthFileName="", fifthFileName="";
    String firstFileString = "",secondFileString = "",thirdFileString = "";


    /**
     * Each date listener belongs to one field and its own Calendar: date for the order date,
     * dateDue for the due date, and date1 and date2 for the other pickers. Reusing one listener
     * would overwrite the wrong date.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Locale.US keeps the digits and separators fixed whatever the device language is.
            // Other code can then reparse this text as MM/dd/yyyy.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = (Calendar) dueDateCalender.clone();

            // Clones myCalendar so a rejected pick leaves the stored creation date untouched. The
            // time of day comes from the clone.
            currentCalendar = (Calendar) myCalendar.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Adds one day before comparing with the due date. A creation date on the same day as
            // the due date is then rejected, so it must fall at least a day earlier.
            currentCalendar.add(Calendar.DATE, 1);

            if (currentCalendar.getTime().after(cal.getTime())) {
                Toast.makeText(getBaseContext(), R.string.validcreatedate, Toast.LENGTH_SHORT).show();
            } else {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH,
                        dayOfMonth);

                // Text is always formatted as MM/dd/yyyy first, and only the dd/MM/yyyy setting is
                // converted afterwards by FormatList. Every other setting shows the US form as is.
                if (dateformat.equals("dd/MM/yyyy")) {
                    edpaydate.setText((FormatList.dateformat(dateformat,
                            sdf.format(myCalendar.getTime()))));
                } else {
                    edpaydate.setText(sdf.format(myCalendar.getTime()));
                }
            }
        }
    };

    DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


            // Works on a clone so dueDateCalender changes only after the pick passes validation.
            currentCalendar = (Calendar) dueDateCalender.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DATE, dayOfMonth);
            String myFormat = "MM/dd/yyyy";

            SimpleDateFormat sdfDefault = new SimpleDateFormat(myFormat, Locale.US);

            Calendar cl = Calendar.getInstance();
            cl.setTime(myCalendar.getTime());
            // Creation date plus one day. If that lands after the picked due date, the pick is
            // refused, so the due date must be at least one day after creation. For example,
            // creation 03/10 gives 03/11, so 03/10 is refused and 03/11 is accepted.
            cl.add(Calendar.DATE, 1);


            if (cl.getTime().after(currentCalendar.getTime())) {
                Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
            } else {
                dueDateCalender.set(Calendar.YEAR, year);
                dueDateCalender.set(Calendar.MONTH, monthOfYear);
                dueDateCalender.set(Calendar.DATE, dayOfMonth);

                // Same display rule as the creation date: MM/dd/yyyy, converted only for
                // dd/MM/yyyy.
                if (dateformat.equals("dd/MM/yyyy")) {
                    dueDate.setText(FormatList.dateformat(dateformat,
                            sdfDefault.format(dueDateCalender.getTime())));
                } else {
                    dueDate.setText(sdfDefault.format(dueDateCalender.getTime()));
                }
            }
        }
    };

    DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {



        @Override

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("151");
            // myCalendar is updated before validation, so even a start date that fails the check
            // below is stored and passed to updateLabel2.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DATE, dayOfMonth);
            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdfDefault = new SimpleDateFormat(myFormat, Locale.US);
            // Formatting and then reparsing drops the time of day. The comparison with defDate
            // then works on whole days only.
            String date = sdfDefault.format(myCalendar.getTime());


            date55 = new Date();
            date7 = new Date();
            try {
                date55 = sdfDefault.parse(date);
                date7 = sdfDefault.parse(defDate);

                // after() is strict, so a start date equal to defDate is flagged red like an
                // earlier one. defDate must hold MM/dd/yyyy text or the parse fails.
                if (date55.after(date7)) {
                    strdate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    strdate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getApplicationContext(), R.string.startdate, Toast.LENGTH_SHORT).show();
                }

            } catch (ParseException e) {
                // On a parse failure the border and toast are skipped, but the label is still
                // updated below.
                e.printStackTrace();
            }
            System.out.println("153");
            updateLabel2();

        }


    };

    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {


        @Override

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("152");
            // myCalendar1 holds the end date. It is set even when the end date fails the check
            // against the start date.
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DATE, dayOfMonth);
            String myFormat = "MM/dd/yyyy";

            SimpleDateFormat sdfDefault = new SimpleDateFormat(myFormat, Locale.US);
            String date = sdfDefault.format(myCalendar1.getTime());


            // These placeholders hold the current moment and stay that way only if parsing throws
            // before they are reassigned.
            date55 = new Date();
            date5 = new Date();


            try {
                date55 = sdfDefault.parse(date);
                // Reads the start date back from the strdate text as MM/dd/yyyy. Text in any other
                // shape throws ParseException and skips the end-date check.
                date5 = sdfDefault.parse(strdate.getText().toString());

                // Strict comparison, so an end date on the same day as the start date counts as
                // invalid and is flagged red.
                if (date55.after(date5)) {
                    enddate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    enddate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getApplicationContext(), R.string.enddate, Toast.LENGTH_SHORT).show();
                }


            } catch (ParseException e) {
                // As with the start date, a failed parse still lets updateLabel3 run.
                e.printStackTrace();
            }
            System.out.println("154");
            updateLabel3();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.po_create_new);
        LanguagePref languagePref = new LanguagePref(this);
        getLang = languagePref.setlang();
        lang = languagePref.setlangForDate();


        //Toolbar
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_new);

        linearItemCount = findViewById(R.id.linearItemCount);

        checkBoxcus = findViewById(R.id.customchb);
        lineartaxes = findViewById(R.id.lineartaxes);

        taxRate = findViewById(R.id.taxrate);
        taxRateAmount = findViewById(R.id.taxamount);
        custMail = findViewById(R.id.custmail);
        Invoicegstamt = findViewById(R.id.Invoicegstamt);


        edsubject = findViewById(R.id.Invoice_subject);
        edsubject.setFilters(new InputFilter[]{filter});

        eddiscounttotal = findViewById(R.id.Invoicetotaldiscount);
        edsalestax = findViewById(R.id.InvoiceSalestax);
        edsalestax2 = findViewById(R.id.InvoiceSalestax2);
        edsalestax3 = findViewById(R.id.InvoiceSalestax3);
        tvoptional = findViewById(R.id.tvoptional);
        edpaydate = findViewById(R.id.expdate);
        dueDate = findViewById(R.id.duedate);
        itemcount = findViewById(R.id.itemcount);
        setimg = findViewById(R.id.setimg);
        custimagecancel = findViewById(R.id.custimagecancel);
        dataBaseHandler = new DataBaseHandler(this);
        ExpennseArray = new ArrayList<String>();
        dataBaseHandler = dataBaseHandler.open();
        viewlist = findViewById(R.id.viewlist);
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        hashMapTRate = new HashMap<String,String>();
        hashMapTName = new HashMap<String,String>();
        try{

            arraymap = new HashMap<String, String>();
            containsValue = new ArrayList();
            arrtempName = new ArrayList();
            arrtemvalue = new ArrayList();
            arrtemTotal = new ArrayList();
            isTaxCal = new ArrayList();

            scrollView = (ScrollView)findViewById(R.id.stickScrollView);
            // The default date is always built in US month/day/year form, whatever the device
            // locale.
            defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
            loadPreferences();
            mLocationProvider = new LocationProvider(this, this);
            Intent in = getIntent();

            expense = in.getStringExtra("exp");
            fromproduct = in.getStringExtra("fromproduct");
            expenses = in.getStringExtra("exp");
            expid = in.getStringExtra("expid");
            redirect = in.getStringExtra("redirect");
            mulexp = in.getStringExtra("mulexp");
            // This replaces the empty list made a few lines above, so it holds whatever the intent
            // carries under "ExpennseArray", including null when the extra is absent.
            ExpennseArray = in.getStringArrayListExtra("ExpennseArray");

            System.out.println("InvoiceEdit expense :"+expense);
            System.out.println("InvoiceEdit expid :"+expid);

            // Two extras share the key "exp", so when the intent carries no "exp" and no "expid"
            // both are taken from the saved state; that path needs savedInstanceState to be
            // non-null.
            if(expense==null&&expid==null) {
                expense = savedInstanceState.getString("expense");
                expid = savedInstanceState.getString("expid");
                redirect = savedInstanceState.getString("redirect");
                mulexp = savedInstanceState.getString("mulexp");
                expenses=expense;
            }

            custxt1  = findViewById(R.id.custx1);


            choice_discount = findViewById(R.id.choice_discount);
            choice_discount.setOnClickListener(this);

            custxt2  = (EditText) findViewById(R.id.custx2);
            custxt3  = (EditText) findViewById(R.id.custx3);
            custxt4  = (EditText) findViewById(R.id.custx4);
            gsttaxcurrency = findViewById(R.id.Invoicegstcurrency);
            Grandtotal = findViewById(R.id.InvoiceGrandtotal);
            subtotal = findViewById(R.id.Invoicesubtotal);
            tvtaxname = findViewById(R.id.taxname);
            tvtaxname2 = findViewById(R.id.taxname2);
            tvtaxname3 = findViewById(R.id.taxname3);
            comp = findViewById(R.id.clickComponyName);
            pro = findViewById(R.id.clickProductName);

            edponumber = findViewById(R.id.Ponumber);

            taxRow1 = (TableRow) findViewById(R.id.tax1);
            taxRow2 = (TableRow) findViewById(R.id.tax2);
            taxRow3 = (TableRow) findViewById(R.id.tax3);

            mylinear1 =  findViewById(R.id.Attachment1);
            attach = findViewById(R.id.Attachment);

            cuslinear = findViewById(R.id.linearcustomer_list);
            cuslinear.setOnClickListener(this);
            prolinear = findViewById(R.id.linearpro_list);
            linearItems = findViewById(R.id.linearItems);
            servlinear = findViewById(R.id.linearserv_list);
            timelinear = findViewById(R.id.lineartime_list);
            barcodelinear=findViewById(R.id.barcode);

            // An empty GPS-setting cursor leaves checklocStatus as "" rather than null.
            Cursor gpsLocation = dataBaseHandler.getGolcationset();
            checklocStatus = "";
            if(gpsLocation.getCount()!=0) {
                checklocStatus = gpsLocation.getString(gpsLocation.getColumnIndex("GPSLocation"));
            }

            barcodelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {


                        // Camera permission is asked for first and storage second; each tap asks
                        // for at most one of them, so scanning can take several taps.
                        if (!marshMallowPermission.checkPermissionForCamera()) {
                            marshMallowPermission.requestPermissionForCamera();
                        } else {
                            if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                                marshMallowPermission.requestPermissionForExternalStorage();
                            } else {

                                if (comp.getText().equals(getResources().getString(R.string.SelectCustomer)))
                                {
                                    Log.e("Tag", "productCode: not exist1");
                                    Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                                }else{


                                    Intent intent = new Intent(view.getContext(), CaptureActivity.class);

                                    intent.setAction("com.google.zxing.client.android.SCAN");
                                    // The scan result comes back to this screen with request code
                                    // 2, and the scan is not saved to history.
                                    intent.putExtra("SAVE_HISTORY", false);
                                    startActivityForResult(intent, 2);
                                }
                            }
                        }

                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                }
            });
            // Both branches show the image, so the login type has no effect here.
            if(logintype.equals("SuperAdmin")){
                setimg.setVisibility(View.VISIBLE);
            }else{
                setimg.setVisibility(View.VISIBLE);
            }

            // Any mode other than "Expense" resets the shared customer on app to "800000" with
            // blank billing address, company name, phone and mail, so the form opens with no
            // customer picked.
            if (!expense.equals("Expense")) {
                app.setCustomerID("800000");
                app.billingadd = new String();
                app.companyname = new String();
                app.phone = new String();
                app.usermail = new String();
                app.setCustext("addnew");
            }


            // An empty first tax name falls back to the localized sales-tax label, so the first
            // tax row is always shown after this step and its else branch is not reached.
            if (taxname.isEmpty()){
                taxname=getResources().getString(R.string.salestax);
            }
            if (!(taxname.isEmpty())) {
                taxRow1.setVisibility(View.VISIBLE);
                tvtaxname.setText(taxname + "(%):");
                edsalestax.setText(FormatList.numberformatforSave(taxamount, invformat, thoushand, place));

            } else {
                taxRow1.setVisibility(View.GONE);
                tvtaxname.setText("");
                edsalestax.setText("");

            }
            // Both later taxes are parsed as floats, so tax2 and tax3 must hold numeric text; a
            // value of 0 or less hides that row and clears its label and field.
            float taxvalue2 = Float.parseFloat(tax2);
            if (taxvalue2 > 0) {

                // A missing name for a positive second tax falls back to the literal "Tax" rather
                // than a localized string.
                if (taxname2.isEmpty()){
                    taxname2="Tax";
                }

                taxRow2.setVisibility(View.VISIBLE);
                tvtaxname2.setText(taxname2 + "(%) :");

                edsalestax2.setText(FormatList.numberformatforSave(tax2, invformat, thoushand, place));

            } else {
                taxRow2.setVisibility(View.GONE);
                tvtaxname2.setText("");

                edsalestax2.setText("");
            }
            float taxvalue3 = Float.parseFloat(tax3);
            if (taxvalue3 > 0) {

                if (taxname3.isEmpty()){
                    taxname3="Tax";
                }

                taxRow3.setVisibility(View.VISIBLE);
                tvtaxname3.setText(taxname3 + "(%) :");

                edsalestax3.setText(FormatList.numberformatforSave(tax3, invformat, thoushand, place));
            } else {
                taxRow3.setVisibility(View.GONE);
                tvtaxname3.setText("");

                edsalestax3.setText("");
            }


            updateLabel();
            updateLabelDueDateFirstTime();

            eddiscounttotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {

                        // Focus on a totals field is refused while no customer is chosen or no
                        // product is added; setFocusable(false) stays in force for the rest of the
                        // screen's life once set here.
                        if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct) {
                            eddiscounttotal.setFocusable(false);

                        } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            eddiscounttotal.setFocusable(false);

                        } else if (!flagProduct) {

                            Log.e("focus is on", "focus");
                            eddiscounttotal.setFocusable(false);

                        }
                    }

                    // Leaving the field is what refreshes the totals, so an edit is not reflected
                    // in the grand total until focus moves elsewhere.
                    if (!hasFocus) {

                            calgrandtotal();
                    }

                }
            });

            edshiptotal = findViewById(R.id.Invoiceshiptotal);

            edshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {

                        if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);

                        } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        } else if (!flagProduct) {

                            Log.e("focus is on", "focus");
                            edshiptotal.setFocusable(false);

                        }
                    }

                    if (!hasFocus) {


                            calgrandtotal();

                    }

                }
            });


            cus_invno = (TextView) findViewById(R.id.edt_cusinvo);

            checkBoxcus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // customcheck is kept as the text "true" or "false" rather than a boolean, and
                    // the custom number field is shown only while the box is ticked.
                    if(checkBoxcus.isChecked()) {

                        customcheck = "true";
                        System.out.println("Checked");
                        cus_invno.setVisibility(View.VISIBLE);
                    } else {

                        customcheck ="false";
                        cus_invno.setVisibility(View.GONE);
                    }

                }
            });
            // Only a SuperAdmin with auto-numbering set to "true" in the store's settings gets a
            // fixed number: prefix joined to next number, for example "PO" and "105" give "PO105",
            // and the field is made read-only.
            if (logintype.equals("SuperAdmin")){
                Cursor settings = dataBaseHandler.getSettings(store);
                if(settings.getCount()!=0){
                    checkPrebol=settings.getString(settings.getColumnIndex("InvIsAutoGenerateNo"));
                    if (checkPrebol!=null&&checkPrebol.equals("true")) {

                        getPre=settings.getString(settings.getColumnIndex("InvPrefix"));
                        getNextNum=settings.getString(settings.getColumnIndex("InvNextNumber"));
                        tvoptional.setText(R.string.Invoice);
                        cus_invno.setText(getPre+getNextNum);
                        cus_invno.setFocusable(false);
                        cus_invno.setFocusableInTouchMode(false);
                        cus_invno.setClickable(false);
                    }
                }
            }

            setimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    app.getCustomerTerm();
                    cusTermDays.isEmpty();
                    // The number/date screen answers with request code 22 and is passed the
                    // current number, the order state and the create date.
                    Intent im2 = new Intent(getApplicationContext(),InvoiceNumDate.class).putExtra("redirect", "yes").putExtra("invNumber",invNumber).putExtra("State",salesOrderStatus).putExtra("CreateDate",CreateDate);
                    startActivityForResult(im2, 22);
                }
            });

            edsalestax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {
                        if(edsalestax!=null) {
                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
                                edsalestax.setFocusable(false);

                            } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax.setFocusable(false);

                            } else if (!flagProduct) {

                                Log.e("focus is on", "focus");
                                edsalestax.setFocusable(false);

                            }
                        }
                    }

                    if (!hasFocus) {


                            calgrandtotal();

                    }

                }
            });


            edsalestax2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {
                        if(edsalestax2!=null) {
                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
                                edsalestax2.setFocusable(false);
                            } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax2.setFocusable(false);

                            } else if (!flagProduct) {

                                Log.e("focus is on", "focus");
                                edsalestax2.setFocusable(false);

                            }
                        }
                    }

                    if (!hasFocus) {


                            calgrandtotal();

                    }

                }
            });

            edsalestax3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {


                    if (hasFocus) {

                        if(edsalestax3!=null) {

                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
                                edsalestax3.setFocusable(false);
                            } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax3.setFocusable(false);

                            } else if (!flagProduct) {

                                Log.e("focus is on", "focus");
                                edsalestax3.setFocusable(false);

                            }
                        }
                    }
                    if (!hasFocus) {


                            calgrandtotal();

                    }

                }
            });

            edterm = findViewById(R.id.InvoiceTerm);
            edterm.setFilters(new InputFilter[]{filter});

            more = (ImageButton) findViewById(R.id.moreoption);
            more.setOnClickListener(this);

            saveimg = findViewById(R.id.saveimg);
            saveimg.setOnClickListener(this);
            app.setLists(false);
            stagespin = findViewById(R.id.Invoicestagespinner);
            iv = findViewById(R.id.cus_list);
            iv.setVisibility(View.VISIBLE);
            termspin = findViewById(R.id.Invoicetermspinner);


            listView = (ListView)findViewById(R.id.quote_product_detail_list);

            // The terms text is rendered as HTML; API 26 and later take the compact mode flag,
            // older levels use the single-argument call.
            try{
                Cursor settings = dataBaseHandler.getSettings(store);
                if(settings.getCount()!=0){
                    termsandcondtion=settings.getString(settings.getColumnIndex("TndD"));
                }
                // termsandcondtion stays null when the settings cursor is empty, so this equals()
                // check throws and the catch below swallows it, leaving the terms field as it was.
                if(!termsandcondtion.equals("")){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        edterm.setText(Html.fromHtml(termsandcondtion, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        edterm.setText(Html.fromHtml(termsandcondtion));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            stagelist.add(getResources().getString(R.string.selectworkflow));
            // The stage list is replaced by the resource array, so the entry added on the line
            // above does not reach the spinner.
            stagelist = Arrays.asList(getResources().getStringArray(R.array.Stage_arrays));

            stagelistid.add("0");

            termlist.add(getResources().getString(R.string.selectterm));


            termlistid.add("0");

            dataAdapter1 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, stagelist);

            // Drop down layout style - list view with radio button
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);



            // attaching data adapter to spinner
            stagespin.setAdapter(dataAdapter1);



            dataAdapter2 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, termlist);

            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            termspin.setAdapter(dataAdapter2);


            currencySpinner = findViewById(R.id.Invoicecurrencyspinner);

            String[] currency_icon = getResources().getStringArray(R.array.currency_icons);
            String[] currency_value = getResources().getStringArray(R.array.currency_values);

            currencyvalue = currency;

            app.setCurrency(currencyvalue);
            Cursor setting = dataBaseHandler.getSettings(store);
            // curname is read from the store's settings; the currency spinner is filled only when
            // it is not blank.
            if(setting.getCount()!=0){
                curname=setting.getString(setting.getColumnIndex("CurName"));
            }

              System.out.println("curname :"+curname);

            if (!curname.equals("")) {

                // The first currency value equal to curname gives the index shown; with no match j
                // keeps its earlier value, 0 on a fresh screen.
                for (int i = 0; i <currency_value.length ; i++) {
                    String d = currency_value[i];

                    if (d.equals(curname)) {

                        System.out.println("d="+d);
                        j=i;
                        System.out.println("j ="+j);
                        break;
                    }
                }

                dataAdapter3 = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, currency_icon);

                // Drop down layout style - list view with radio button
                dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching data adapter to spinner
                currencySpinner.setAdapter(dataAdapter3);
                currencySpinner.setSelection(j);

            }
            attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(v.getContext(),Image_upload.class);
                    startActivity(in);
                }
            });
			grandTotalCurrency = (TextView) findViewById(R.id.InvoiceGrandtotalCurrency);
            subTotalCurrency = (TextView) findViewById(R.id.Invoicesubtotalcurrency);

            termspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i,
                                           long id) {
                    // On selecting a spinner item
                    parent.getItemAtPosition(i);
                    position=i;


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });


            stagespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i,
                                           long id) {
                    // On selecting a spinner item
                    parent.getItemAtPosition(i);
                    pos1=i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i,
                                           long id) {
                    // On selecting a spinner item
                    parent.getItemAtPosition(i);
                    System.out.println("position ="+i);
                    currencyname=currencySpinner.getSelectedItem().toString();
                    System.out.println("currencyname ="+currencyname);
                    // Choosing a currency looks up its value by the shown label; if the lookup
                    // returns no row the previous currency value on app is kept.
                    Cursor cg = dataBaseHandler.getCurrencyValue(currencyname);
                    if(cg.getCount()!=0){
                        currencyvalue=cg.getString(cg.getColumnIndex("CurValue"));
                        app.setCurrency(currencyvalue);

                    }

                    grandTotalCurrency.setText(app.getCurrency());
                    subTotalCurrency.setText(app.getCurrency());
                    gsttaxcurrency.setText(app.getCurrency());

                    // The item list is invalidated so that its rows are drawn again with the new
                    // currency.
                    if(adapter1!=null){
                        adapter1.notifyDataSetInvalidated();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // These three labels are set once here from the currency stored above, before any
            // currency is picked.
            grandTotalCurrency.setText(app.getCurrency());
            subTotalCurrency.setText(app.getCurrency());
            gsttaxcurrency.setText(app.getCurrency());

            cuslinear.requestFocus();

            cuslinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    app.setLists(false);

                    Intent in = new Intent(view.getContext(),GetVendorActivity.class);
                    in.putExtra("fromquote","1");
                    in.putExtra("redirect","no");
                    // The picker screens are started with no history, so they are removed from the
                    // back stack once left.
                    in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(in);
                }
            });

            prolinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Products, services and barcode scanning all need a customer first, which is
                    // checked by comparing the shown name with the select-customer prompt.
                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer)))
                    {
                        Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                    }else {
                        app.setLists(true);


                        // Every product field on app is cleared before the product list opens, so
                        // nothing from an earlier pick is carried over into the new one.
                        app.setProductcode(null);
                        app.setProductname(null);
                        app.setProductnote(null);
                        app.setProductprice(null);

                        app.setProductid(null);
                        app.setQuantity(null);
                        app.setProTaxname(null);
                        app.setProTaxvalue(null);
                        app.setIsAllotax(null);

                        app.setProType(null);
                        Intent in = new Intent(view.getContext(), ProductNewDesignList.class);
                        in.putExtra("fromquote", "1");
                        in.putExtra("fromstate", "1");
                        in.putExtra("currencylocal",app.getCurrency());
                        in.putExtra("redirect", "no");
                        in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(in);
                    }
                }
            });
            timelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTimeClick();
                }
            });

            servlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer)))
                    {
                        Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                    } else{
                        app.setLists(true);

                    service = "service";
                    Intent in = new Intent(view.getContext(), Service_list.class);
                    in.putExtra("fromquote", "1");
                    in.putExtra("currencylocal", app.getCurrency());
                    in.putExtra("redirect", "no");
                    in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(in);
                    }
                }
            });

            attachFile = (LinearLayout) findViewById(R.id.attachfile);
            firstAttachFile = (LinearLayout) findViewById(R.id.firstattachfile);
            secondAttachFile = (LinearLayout) findViewById(R.id.secondattachfile);


            firstAddButton = (ImageView) findViewById(R.id.firstaddimage);
            secondAddButton = (ImageView) findViewById(R.id.secondaddimage);



            thirdAttachFile = (LinearLayout) findViewById(R.id.thirdtattachfile);

            fourthatattachfile = (LinearLayout) findViewById(R.id.fourthatattachfile);


            fiveattachfile = (LinearLayout) findViewById(R.id.fiveattachfile);




            firstTextViewFileName = (ImageView) findViewById(R.id.firstfileattach);
            secondTextViewFileNamem = (ImageView) findViewById(R.id.secondfileattach);
            thirdTextViewFileName = (ImageView) findViewById(R.id.thirdfileattach);
            fourthViewFileName = (ImageView) findViewById(R.id.fourthfileattach);
            fiveViewFileName = (ImageView) findViewById(R.id.fivefileattach);


            firstAddButton = (ImageView) findViewById(R.id.firstaddimage);

            secondAddButton =  findViewById(R.id.secondaddimage);
            thirdAddButton = (ImageView) findViewById(R.id.thirdaddimage);
            fourthAddButton = (ImageView) findViewById(R.id.fourthaddimage);
            fiveAddButton = (ImageView) findViewById(R.id.fiveaddimage);

            firstfileattachtxt = (TextView) findViewById(R.id.firstfileattachtxt);
            secondfileattachtxt = (TextView) findViewById(R.id.secondfileattachtxt);
            // Each attachment slot pairs a container, a file-name view, a remove button and a
            // caption view, numbered first to fifth.
            thirdfileattachtxt = (TextView) findViewById(R.id.thirdfileattachtxt);
            fourthfileattachtxt = (TextView) findViewById(R.id.fourthfileattachtxt);
            fivefileattachtxt = (TextView) findViewById(R.id.fivefileattachtxt);

            attachFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    // The request code tells which of the five attachment slots is filled
                    try {
                        // The first empty slot decides the request code: slot one to five map to
                        // codes 4 to 8, and once all five getImage fields hold text the max-file
                        // message is shown instead.
                        if (getImage1.trim().equalsIgnoreCase("")) {
                            startActivityForResult(
                                    Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    4);

                        } else if (getImage2.trim().equalsIgnoreCase("")) {
                            startActivityForResult(
                                    Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    5);

                        } else if (getImage3.trim().equalsIgnoreCase("")) {
                            startActivityForResult(
                                    Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    6);

                        } else if (getImage4.trim().equalsIgnoreCase("")) {
                            startActivityForResult(
                                    Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    7);

                        } else if (getImage5.trim().equalsIgnoreCase("")) {
                            startActivityForResult(
                                    Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    8);

                        } else {
                            Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();
                        }
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(PurchaseOrderNew.this, "Please install a File Manager.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Removing a slot hides its row and blanks its getImage and getImageName, which lets
            // the attach button offer that slot again.
            firstAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("firstFile Name is",""+firstFileName);

                    firstAttachFile.setVisibility(View.GONE);
                       getImage1 = "";
                       getImageName1 = "";

                     firstFileString = "";
                    firstFilePath= null;

                }

            });

            secondAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    secondAttachFile.setVisibility(View.GONE);
                      getImage2 = "";
                       getImageName2 = "";


                    secondFileString = "";
                    secondFilePath= null;

                }
            });
            thirdAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    thirdAttachFile.setVisibility(View.GONE);
                      getImage3 = "";
                       getImageName3 = "";
                    thirdFileName = "";
                     thirdFilePath=null;
                }
            });
            fourthAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    fourthatattachfile.setVisibility(View.GONE);
                      getImage4 = "";
                     getImageName4 = "";

                    fourthFileName = "";
                     fourthFilePath=null;
                }
            });



            fiveAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fiveattachfile.setVisibility(View.GONE);
                    getImage5 = "";
                     fifthFileName = "";
                       getImageName5 = "";
                    fiveFilePath=null;
                }
            });

            fromexpense();


            // The next number is fetched only while a connection is present; without one the
            // number from settings, if any, is left in place.
            if (isOnline()) {
                getInvNum();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    double taxValue = 0, discountvalid = 0;
    double taxValue2 = 0;
    double taxValue3 = 0;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("YES DONE","requestCode : "+requestCode);
        try {
        switch (requestCode) {
            case 22:
                if (resultCode == RESULT_OK) {
                    String getInv = data.getStringExtra("invNumber");
                    String getpayDate = data.getStringExtra("getFromDate");
                    String getdueDate = data.getStringExtra("getToDate");

                    // Both lists are replaced by whatever the returned intent holds. A missing
                    // extra sets them to null.
                    arrayfnames = data.getStringArrayListExtra("arrayfname");
                    arrayfvaue = data.getStringArrayListExtra("arrayfvaue");
                    edpaydate.setText(getpayDate);
                    dueDate.setText(getdueDate);
                    // The invoice field is changed only when a non-empty number comes back. A
                    // missing extra gives null and throws here. The outer catch hides that, but
                    // the dates set above are kept.
                    if (!getInv.isEmpty()) {
                        cus_invno.setText(getInv);
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    String barcodeResult = data.getStringExtra("SCAN_RESULT");
                    Log.e("Tag", "productCode: " + barcodeResult);
                    // The scanned code is looked up locally. A match loads that product into the
                    // shared app state as the chosen line item. No match opens Product_Edit in
                    // insert mode with the code filled in.
                    Cursor productcode = dataBaseHandler.getProductCode(barcodeResult);
                    if (productcode.getCount() != 0) {
                        // The columns are read without a moveToFirst call in this method. That
                        // only works if getProductCode returns a cursor already on a row.
                        String getprodCode = productcode.getString(productcode.getColumnIndex("ProductCode"));
                        String getName = productcode.getString(productcode.getColumnIndex("ProductName"));
                        String getprodId = productcode.getString(productcode.getColumnIndex("ProdId"));
                        String getPrice = productcode.getString(productcode.getColumnIndex("SellingPrice"));
                        app.setProductcode(getprodCode);
                        app.setProductname(getName);
                        app.setProductnote("");
                        app.setProductprice(getPrice);
                        // The quote product id fields take the product code, and setProductid
                        // takes the database ProdId.
                        app.setQuoteproductid(getprodCode);
                        app.setPrice(getPrice);
                        app.setProductid(getprodId);
                        app.setPneid("");
                        app.setQuoteproid(getprodCode);
                        app.setLists(true);
                        setlang();
                    } else {
                        Log.e("Tag", "productCode: not exist");
                        Intent products = new Intent(getBaseContext(), Product_Edit.class);
                        products.putExtra("scancode", "1");
                        products.putExtra("procode", barcodeResult);
                        products.putExtra("redirect", "no");
                        products.putExtra("editform", "0");
                        products.putExtra("addnew", "insert");
                        // With FLAG_ACTIVITY_NO_HISTORY, the product editor leaves the back stack
                        // once the user moves away from it.
                        products.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(products);
                    }
                    // setlang runs a second time on the matching path, because the matching branch
                    // above already called it.
                    setlang();
                } else if (resultCode == RESULT_CANCELED) {
                    //handle cancel
                    setlang();
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.scanunsuccessful), Toast.LENGTH_SHORT).show();
                }
                break;

            case 1000:
                switch (resultCode) {
                    case RESULT_OK: {
                        // RESULT_OK means the user turned location on, so the provider reconnects
                        // before the save check runs.
                        mLocationProvider.connect();
                        Toast.makeText(this, "Location enabled ! Now you can save ", Toast.LENGTH_LONG).show();
                        // An empty ProductCode array marks the product as missing. productval
                        // becomes "xy", which fails the "xyz" check below. ProductCode must be
                        // non-null here, or the outer catch swallows the NullPointerException and
                        // nothing is saved.
                        if (ProductCode.length == 0) {
                            productval = "xy";
                        }
//                      sales tax fields are only read when they are filled in
                        String realEditTextValue = edsalestax.getText().toString().trim();
                        String realEditTextValue2 = edsalestax2.getText().toString().trim();
                        String realEditTextValue3 = edsalestax3.getText().toString().trim();
                        String changeval;
                        if (!realEditTextValue.equals("")) {
                            changeval = edsalestax.getText().toString().trim();
                            // Commas become dots so a value typed as "7,5" is read as 7.5 before
                            // the 100 limit check.
                            changeval = changeval.replace(",", ".");
                            taxValue = changeTaxValue(changeval);
                        }
                        if (!realEditTextValue2.equals("")) {
                            changeval = edsalestax2.getText().toString().trim();
                            changeval = changeval.replace(",", ".");
                            taxValue2 = changeTaxValue(changeval);
                        }
                        if (!realEditTextValue3.equals("")) {
                            changeval = edsalestax3.getText().toString().trim();
                            changeval = changeval.replace(",", ".");
                            taxValue3 = changeTaxValue(changeval);
                        }
                        // The discount is checked against 100 only in percent mode. With any other
                        // disType it counts as 0, so a fixed amount of any size passes.
                        if (disType.equals("%")) {
                            if (eddiscounttotal.getText().length() != 0) {
                                changeval = eddiscounttotal.getText().toString().trim();
                                changeval = changeval.replace(",", ".");
                                // Text that does not parse after the comma swap throws
                                // NumberFormatException. The outer catch only prints it, so no
                                // dialog and no message appear.
                                discountvalid = Double.parseDouble(changeval);
                            } else {
                                discountvalid = 0.00;
                            }
                        } else {
                            discountvalid = 0.00;
                        }

                        // The save dialog opens only when productval is "xyz", cusval is not
                        // "800000", all three taxes are at most 100 and the discount is at most
                        // 100. These are reference comparisons with == and !=, so a string equal
                        // in content but built at runtime does not match the literal. The single &
                        // evaluates every operand even after one is false.
                        if (productval == "xyz" & cusval != "800000" & taxValue <= 100.00 & taxValue2 <= 100.00 & taxValue3 <= 100.00 & discountvalid <= 100.00) {
                            Log.e("Tax Value is", "Tax Value" + taxValue);
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            try {
                                                // Save sets paramaction to "Insert" and clears
                                                // statusSaveAction before saveimg_calc runs. Any
                                                // exception from it is only printed, so the dialog
                                                // still closes.
                                                paramaction = "Insert";
                                                statusSaveAction = false ;
                                                saveimg_calc();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case DialogInterface.BUTTON_NEUTRAL:
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(getResources().getString(R.string.Doyouwanttosave)).setPositiveButton(getResources().getString(R.string.save), dialogClickListener)
                                    .setNeutralButton(getResources().getString(com.hp.mss.hpprint.R.string.cancel), dialogClickListener).show();
                            // getCustomdata is set after show() returns but before the user can
                            // press Save. The positive-button handler therefore reads the value
                            // captured here. It is empty unless customcheck is "true" and the
                            // invoice field has text. customcheck must be non-null.
                            if (customcheck.equals("true")) {
                                if (cus_invno.getText().toString().length() == 0) {
                                    getCustomdata = "";
                                } else {
                                    getCustomdata = cus_invno.getText().toString().trim();
                                }
                            } else {
                                getCustomdata = "";
                            }

                        } else {

                            System.out.println("productval" + productval);
                            System.out.println("cusval" + cusval);
                            // The branches repeat the mandatory checks in a fixed order: customer
                            // missing, product missing, both missing, then tax 1, 2 and 3, then
                            // discount. Only the first matching message is shown. If none match,
                            // no message appears.
                            if (productval == "xyz" & cusval == "800000") {
                                Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                            } else if (productval != "xyz" & cusval != "800000") {
                                Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                            } else if (productval != "xyz" & cusval == "800000") {
                                Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                            } else if (taxValue > 100.00) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            } else if (taxValue2 > 100.00) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            } else if (taxValue3 > 100.00) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            } else if (discountvalid > 100.00) {
                                Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                            }
                            // A failed validation also clears proval when it holds "bnb". The
                            // comparison is by reference, like the checks above.
                            if (proval == "bnb") {
                                proval = "";
                            }
                        }
                        break;
                    }
                    case RESULT_CANCELED: {
                        Toast.makeText(this, "Location not enabled, user cancelled.", Toast.LENGTH_LONG).show();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;

            // Attachment slot 1. Slots 2 to 5 (codes 5 to 8) repeat these steps with their own
            // fields. An image gets a thumbnail. A txt, doc, pdf or docx file under 1 MB shows its
            // name, and its path goes in getImage1. Other types change nothing.
            case 4:
                if(resultCode == RESULT_OK) {
                    try
                    {
                        // the selected file
                        Uri uri = data.getData();
                        Log.e("YES DONE","File Uri: " + uri.toString());
                        // Get the path
                        String path = null;
                        try {
                            // If getPath throws URISyntaxException, path stays null and new
                            // File(null) throws below. The outer catch then shows the "choose
                            // appropriate file" toast.
                            path = getPath(PurchaseOrderNew.this, uri);
                            firstFilePath = path ;

                            // The name is the text after the last "/". A path with no slash gives
                            // the whole path.
                            getImageName1 = firstFilePath.substring(firstFilePath.lastIndexOf("/")+1);
                            Log.e("YES DONE","File Path: " + path);

                        } catch (URISyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        File file = new File(path);


                        double bytes =file.length();
                        double kilobytes = (bytes / 1024);
                        // The size in MB is bytes / 1024 / 1024. For example, 524288 bytes gives
                        // 512 KB, which is 0.5 MB and passes the document limit. 1048576 bytes
                        // gives exactly 1.0 and is rejected.
                        double megabytes = (kilobytes / 1024);

                        String firstfileName=file.getName().toString();

                        // The extension is the text after the last ".". A name without a dot gives
                        // the whole name, which then matches no type.
                        String extension = firstfileName.substring(firstfileName.lastIndexOf(".")+1);

                        // Images are not size-checked. getImage1 holds the compressImage result,
                        // or "" when that returns null.
                        if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("png")||extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")))
                        {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // This options object is replaced below before use. Only the second
                            // one, also with inSampleSize 8, reaches decodeFile.
                            options.inSampleSize = 8;

                            getImage1 = compressImage(firstFilePath);
                            if (getImage1 == null) {
                                getImage1 = "";
                            }


                            options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            // inSampleSize 8 decodes the thumbnail at 1/8 the width and height,
                            // for example 4000x3000 to 500x375, which keeps memory low. decodeFile
                            // returns null for an unreadable file, so the ImageView is left blank.
                            Bitmap decodedByte = BitmapFactory.decodeFile(firstFilePath, options);


                            firstTextViewFileName.setImageBitmap(decodedByte);
                            firstAttachFile.setVisibility(View.VISIBLE);
                            firstfileattachtxt.setVisibility(View.GONE);
                            firstTextViewFileName.setVisibility(View.VISIBLE);


                        }

                        // Only documents under 1 MB are accepted, and larger ones are skipped with
                        // no message.
                        if(megabytes < 1)
                        {
                            if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("docx")))
                            {

                                firstFileName = firstfileName;
                                InputStream inputStream = null;
                                try{
                                    inputStream = new FileInputStream(file);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    byte[] data1 = new byte[1024];
                                    int bytesRead = 0;
                                    try {
                                        // The whole file is read into memory 1 KB at a time. The
                                        // bytes are only logged, and the stream is never closed
                                        // here.
                                        while ((bytesRead = inputStream.read(data1)) != -1) {
                                            baos.write(data1, 0, bytesRead);
                                        }
                                    } catch (IOException e) {
                                        Log.e("ex is",""+e);
                                    }
                                    Log.e("bytes array is: ",":"+baos.toByteArray());

                                    // The name comes from File.getName of a path that ends in a
                                    // dotted extension, so it is not empty here.
                                    if(!firstFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is",""+firstFileName);
                                        firstAttachFile.setVisibility(View.VISIBLE);
                                        firstfileattachtxt.setVisibility(View.VISIBLE);
                                        firstfileattachtxt.setText(firstFileName);
                                        // For documents, getImage1 holds the file path instead of
                                        // image data, and the thumbnail is hidden in favour of the
                                        // name text.
                                        getImage1 = path;
                                        firstTextViewFileName.setVisibility(View.GONE);
                                    }

                                }catch(FileNotFoundException f)
                                {
                                    Log.e("FileNotFoudException",""+f);
                                }catch (IOException e)
                                {
                                    Log.e("FileNotFoudException",""+e);
                                }
                            }
                        }


                    }catch(Exception e)
                    {
                        try{
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }catch(Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }

                break;
            case 5:
                if(resultCode == RESULT_OK) {
                    try
                    {
                        // the selected file
                        Uri uri = data.getData();
                        Log.e("YES DONE","File Uri: " + uri.toString());
                        // Get the path
                        String path = null;
                        try {
                            path = getPath(PurchaseOrderNew.this, uri);
                            Log.e("YES DONE","File Path: " + path);

                            secondFilePath = path;

                            getImageName2 = secondFilePath.substring(secondFilePath.lastIndexOf("/")+1);

                        } catch (URISyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        File file = new File(path);


                        double bytes =file.length();
                        double kilobytes = (bytes / 1024);
                        double megabytes = (kilobytes / 1024);

                        String secondfileName=file.getName().toString();

                        String extension = secondfileName.substring(secondfileName.lastIndexOf(".")+1);

                        if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("png")||extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")))
                        {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 8;

                            getImage2 = compressImage(secondFilePath);
                            if (getImage2 == null) {
                                getImage2 = "";
                            }


                            options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            Bitmap decodedByte = BitmapFactory.decodeFile(secondFilePath, options);

                            secondTextViewFileNamem.setImageBitmap(decodedByte);
                            secondAttachFile.setVisibility(View.VISIBLE);
                            secondfileattachtxt.setVisibility(View.GONE);
                            secondTextViewFileNamem.setVisibility(View.VISIBLE);

                        }

                        if(megabytes < 1)
                        {
                            if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("docx")))
                            {

                                secondFileName = secondfileName;
                                InputStream inputStream = null;
                                try{
                                    inputStream = new FileInputStream(file);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    byte[] data1 = new byte[1024];
                                    int bytesRead = 0;
                                    try {
                                        while ((bytesRead = inputStream.read(data1)) != -1) {
                                            baos.write(data1, 0, bytesRead);
                                        }
                                    } catch (IOException e) {
                                        Log.e("ex is",""+e);
                                    }
                                    Log.e("bytes array is: ",":"+baos.toByteArray());

                                    if(!secondFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is",""+secondFileName);
                                        secondAttachFile.setVisibility(View.VISIBLE);
                                        secondfileattachtxt.setVisibility(View.VISIBLE);
                                        secondfileattachtxt.setText(secondFileName);
                                        getImage2 = path;
                                        secondTextViewFileNamem.setVisibility(View.GONE);
                                    }

                                }catch(FileNotFoundException f)
                                {
                                    Log.e("FileNotFoudException",""+f);
                                }catch (IOException e)
                                {
                                    Log.e("FileNotFoudException",""+e);
                                }
                            }
                        }


                    }catch(Exception e)
                    {
                        try{
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }catch(Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }

                break;
            case 6:
                if(resultCode == RESULT_OK) {
                    try
                    {
                        // the selected file
                        Uri uri = data.getData();
                        Log.e("YES DONE","File Uri: " + uri.toString());
                        // Get the path
                        String path = null;
                        try {
                            path = getPath(PurchaseOrderNew.this, uri);
                            thirdFilePath = path;
                            getImageName3 = thirdFilePath.substring(thirdFilePath.lastIndexOf("/")+1);
                            Log.e("YES DONE","File Path: " + path);

                        } catch (URISyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        File file = new File(path);


                        double bytes =file.length();
                        double kilobytes = (bytes / 1024);
                        double megabytes = (kilobytes / 1024);

                        String thirdfileName=file.getName().toString();

                        String extension = thirdfileName.substring(thirdfileName.lastIndexOf(".")+1);

                        if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("png")||extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")))
                        {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 8;

                            getImage3 = compressImage(thirdFilePath);
                            if (getImage3 == null) {
                                getImage3 = "";
                            }


                            options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            Bitmap decodedByte = BitmapFactory.decodeFile(thirdFilePath, options);


                            thirdTextViewFileName.setImageBitmap(decodedByte);
                            thirdAttachFile.setVisibility(View.VISIBLE);
                            thirdfileattachtxt.setVisibility(View.GONE);
                            thirdTextViewFileName.setVisibility(View.VISIBLE);

                        }

                        if(megabytes < 1)
                        {
                            if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("docx")))
                            {

                                thirdFileName = thirdfileName;
                                InputStream inputStream = null;
                                try{
                                    inputStream = new FileInputStream(file);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    byte[] data1 = new byte[1024];
                                    int bytesRead = 0;
                                    try {
                                        while ((bytesRead = inputStream.read(data1)) != -1) {
                                            baos.write(data1, 0, bytesRead);
                                        }
                                    } catch (IOException e) {
                                        Log.e("ex is",""+e);
                                    }
                                    Log.e("bytes array is: ",":"+baos.toByteArray());
                                    if(!thirdFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is",""+thirdFileName);
                                        thirdAttachFile.setVisibility(View.VISIBLE);
                                        thirdfileattachtxt.setVisibility(View.VISIBLE);
                                        thirdfileattachtxt.setText(thirdFileName);
                                        getImage3 = path;
                                        thirdTextViewFileName.setVisibility(View.GONE);
                                    }


                                }catch(FileNotFoundException f)
                                {
                                    Log.e("FileNotFoudException",""+f);
                                }catch (IOException e)
                                {
                                    Log.e("FileNotFoudException",""+e);
                                }
                            }
                        }


                    }catch(Exception e)
                    {
                        try{
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }catch(Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }

                break;
            case 7:
                if(resultCode == RESULT_OK) {
                    try
                    {
                        // the selected file
                        Uri uri = data.getData();
                        Log.e("YES DONE","File Uri: " + uri.toString());
                        // Get the path
                        String path = null;
                        try {
                            path = getPath(PurchaseOrderNew.this, uri);
                            fourthFilePath = path;
                            getImageName4 = fourthFilePath.substring(fourthFilePath.lastIndexOf("/")+1);
                            Log.e("YES DONE","File Path: " + path);

                        } catch (URISyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        File file = new File(path);


                        double bytes =file.length();
                        double kilobytes = (bytes / 1024);
                        double megabytes = (kilobytes / 1024);

                        String fourthfileName=file.getName().toString();

                        String extension = fourthfileName.substring(fourthfileName.lastIndexOf(".")+1);

                        if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("png")||extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")))
                        {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 8;

                            getImage4 = compressImage(fourthFilePath);
                            if (getImage4 == null) {
                                getImage4 = "";
                            }


                            options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            Bitmap decodedByte = BitmapFactory.decodeFile(fourthFilePath, options);


                            // Unlike slots 1 to 3, the image branch for slots 4 and 5 does not
                            // hide the name text or make the ImageView visible. A document chosen
                            // earlier for this slot leaves its name showing and the view hidden.
                            fourthViewFileName.setImageBitmap(decodedByte);
                            fourthatattachfile.setVisibility(View.VISIBLE);



                        }

                        if(megabytes < 1)
                        {
                            if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("docx")))
                            {

                                fourthFileName = fourthfileName;
                                InputStream inputStream = null;
                                try{
                                    inputStream = new FileInputStream(file);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    byte[] data1 = new byte[1024];
                                    int bytesRead = 0;
                                    try {
                                        while ((bytesRead = inputStream.read(data1)) != -1) {
                                            baos.write(data1, 0, bytesRead);
                                        }
                                    } catch (IOException e) {
                                        Log.e("ex is",""+e);
                                    }
                                    Log.e("bytes array is: ",":"+baos.toByteArray());

                                    if(!fourthFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is",""+fourthFileName);
                                        fourthatattachfile.setVisibility(View.VISIBLE);
                                        fourthfileattachtxt.setVisibility(View.VISIBLE);
                                        fourthfileattachtxt.setText(fourthFileName);
                                        getImage4 = path;
                                        fourthViewFileName.setVisibility(View.GONE);
                                    }

                                }catch(FileNotFoundException f)
                                {
                                    Log.e("FileNotFoudException",""+f);
                                }catch (IOException e)
                                {
                                    Log.e("FileNotFoudException",""+e);
                                }
                            }
                        }


                    }catch(Exception e)
                    {
                        try{
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }catch(Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }
                break;
            case 8:
                if(resultCode == RESULT_OK) {
                    try
                    {
                        // the selected file
                        Uri uri = data.getData();
                        Log.e("YES DONE","File Uri: " + uri.toString());
                        // Get the path
                        String path = null;
                        try {
                            path = getPath(PurchaseOrderNew.this, uri);
                            fiveFilePath = path;
                            getImageName5 = fiveFilePath.substring(fiveFilePath.lastIndexOf("/")+1);
                            Log.e("YES DONE","File Path: " + path);

                        } catch (URISyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        File file = new File(path);


                        double bytes =file.length();
                        double kilobytes = (bytes / 1024);
                        double megabytes = (kilobytes / 1024);

                        String fivefileName=file.getName().toString();

                        String extension = fivefileName.substring(fivefileName.lastIndexOf(".")+1);

                        if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("png")||extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")))
                        {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 8;

                            getImage5 = compressImage(fiveFilePath);
                            if (getImage5 == null) {
                                getImage5 = "";
                            }


                            options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            Bitmap decodedByte = BitmapFactory.decodeFile(fiveFilePath, options);


                            fiveViewFileName.setImageBitmap(decodedByte);
                            fiveattachfile.setVisibility(View.VISIBLE);

                        }

                        if(megabytes < 1)
                        {
                            if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("docx")))
                            {

                                fifthFileName = fivefileName;
                                InputStream inputStream = null;
                                try{
                                    inputStream = new FileInputStream(file);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    byte[] data1 = new byte[1024];
                                    int bytesRead = 0;
                                    try {
                                        while ((bytesRead = inputStream.read(data1)) != -1) {
                                            baos.write(data1, 0, bytesRead);
                                        }
                                    } catch (IOException e) {
                                        Log.e("ex is",""+e);
                                    }
                                    Log.e("bytes array is: ",":"+baos.toByteArray());

                                    if(!fifthFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is",""+fifthFileName);
                                        fiveattachfile.setVisibility(View.VISIBLE);
                                        fivefileattachtxt.setVisibility(View.VISIBLE);
                                        fivefileattachtxt.setText(fifthFileName);
                                        getImage5 = path;
                                        fiveViewFileName.setVisibility(View.GONE);
                                    }


                                }catch(FileNotFoundException f)
                                {
                                    Log.e("FileNotFoudException",""+f);
                                }catch (IOException e)
                                {
                                    Log.e("FileNotFoudException",""+e);
                                }
                            }
                        }


                    }catch(Exception e)
                    {
                        try{
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }catch(Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }
                break;
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Resolves a content or file Uri to a filesystem path. Content Uris are looked up through the
     * MediaStore DATA column; any query failure is swallowed and yields null, and a cursor with no
     * rows also yields null. Other schemes always return null. The cursor is never closed here.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }


    /**
     * Throws NumberFormatException on text that is not a number, and NullPointerException on null.
     */
    public double changeTaxValue(String value) {

        double taxval = Double.parseDouble(value);
        return taxval;
    }
    private void onTimeClick() {
        // Time and service items can only be added once a customer is chosen; the label still
        // showing its placeholder text means none is.
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst),
                    Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption = new Dialog(PurchaseOrderNew.this);

            dialogoption.setContentView(R.layout.time_dialogone);
            dialogoption.setTitle(R.string.Time);

            final EditText timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            final EditText timequantity = (EditText) dialogoption.findViewById(R.id.hour_qty);
            final EditText minuteQuantity = (EditText) dialogoption.findViewById(R.id.minute_qty);
            Button savewithnew = (Button) dialogoption.findViewById(R.id.saveandnew);
            Button save = (Button) dialogoption.findViewById(R.id.save);
            savewithnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields are checked before anything is saved. A non-numeric entry is not
                    // caught and makes the parse below throw.
                    Boolean amountfilled = true;
                    Boolean quantanydfilld = true;
                    boolean errorShown = false;
                    amountfilled = !timeamount.getEditableText().toString().trim().isEmpty();
                    quantanydfilld = !timequantity.getEditableText().toString().trim().isEmpty() || !minuteQuantity.getEditableText().toString().trim().isEmpty();

                    if (amountfilled & quantanydfilld) {

                        dialogoption.dismiss();

                        app.setProductcode("Time");

                        // minutes are converted to hours and added to the hour quantity
                        float minuts = minuteQuantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", "."));
                        float one = 60.0f;
                        double toatlminuts =(minuts / one);
                        // Rounds the hour fraction to two places: 45 minutes gives 0.75, and 20
                        // minutes gives 0.3333 which becomes 33 after times 100 and 0.33 after the
                        // division.
                        double b=Math.round(toatlminuts * 100);
                        // The formatted text may use the device locale's comma separator, which is
                        // why the next lines replace the comma again before parsing.
                        DecimalFormat f1 = new DecimalFormat("##.##");
                        String val1 = (f1.format((float) (b/100)));
                        float flotonly = timequantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        // Example: 2 hours and 30 minutes give 0.5 + 2 = 2.5 hours. This total is
                        // written back into the hour field and read again as the stored quantity.
                        Float total = Float.parseFloat(val1.replace(",", ".")) + flotonly;
                        timequantity.setText(total.toString());
                        String amountval = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qtyval = timequantity.getEditableText().toString().trim().replace(",", ".");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(amountval);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        // The line total is rate times combined hours, for example 40 at 2.5 hours
                        // gives 100.0. Time entries carry no tax, so tax fields below are set to
                        // "0".
                        app.setProducttotal(String.valueOf((Float.valueOf(amountval)) * (Float.valueOf(qtyval))));
                        app.setProducttotal(String.valueOf((Float.valueOf(amountval)) * (Float.valueOf(qtyval))));
                        app.setProductid("2");
                        app.setQuantity(qtyval);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        // The five service lists are appended in the same order on every save, so
                        // one index refers to the same entry in each list. Any new save path must
                        // add to all of them to keep them aligned.
                        serviceamount.add(amountval);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qtyval);
                        servicetype.add("T");
                        app.setProductTax("0");


                        app.setTaxAmount("0");
                        servicetax.add("0");

                        service = "service";
                        app.setLists(true);


                        // onRestart is called directly to refresh the screen with the item just
                        // stored on app.
                        onRestart();


                    } else {
                        if (amountfilled & !quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                            errorShown = true;
                        } else if (!amountfilled &quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                            errorShown = true;
                        } else if (!amountfilled&!quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                            errorShown = true;
                        }
                        // These resets only touch locals and have no effect after the handler
                        // returns.
                        amountfilled = true;
                        quantanydfilld = true;

                    }
                    // reopen the dialog for the next entry
                    if (!errorShown) {
                        onTimeClick();
                    }
                }
            });


            // Same save logic as save-and-new, but the dialog is not reopened afterwards.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Boolean amountfilled = true;
                    Boolean quantanydfilld = true;

                    amountfilled = !timeamount.getEditableText().toString().trim().isEmpty();
                    // Unlike the save-and-new handler, the minute field is not trimmed here, so
                    // minutes made of only spaces count as filled and then parse as 0.
                    quantanydfilld = !timequantity.getEditableText().toString().trim().isEmpty() || !minuteQuantity.getEditableText().toString().isEmpty();

                    if (amountfilled & quantanydfilld) {

                        dialogoption.dismiss();

                        app.setProductcode("Time");

                        // minutes are converted to hours and added to the hour quantity
                        float minuts = minuteQuantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", "."));
                        float one = 60.0f;
                        double toatlminuts =(minuts / one);
                        double b=Math.round(toatlminuts * 100);
                        DecimalFormat f1 = new DecimalFormat("##.##");
                        String val1 = (f1.format((float) (b/100)));
                        float flotonly = timequantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        Float total = Float.parseFloat(val1.replace(",", ".")) + flotonly;
                        timequantity.setText(total.toString());
                        String amountval = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qtyval = timequantity.getEditableText().toString().trim().replace(",", ".");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(amountval);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        app.setProducttotal(String.valueOf((Float.valueOf(amountval)) * (Float.valueOf(qtyval))));
                        app.setProducttotal(String.valueOf((Float.valueOf(amountval)) * (Float.valueOf(qtyval))));
                        app.setProductid("2");
                        app.setQuantity(qtyval);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        serviceamount.add(amountval);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qtyval);
                        servicetype.add("T");
                        app.setProductTax("0");


                        app.setTaxAmount("0");
                        servicetax.add("0");

                        service = "service";
                        app.setLists(true);


                        onRestart();
                    } else {
                        if (amountfilled & !quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!amountfilled &quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!amountfilled&!quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        amountfilled = true;
                        quantanydfilld = true;

                    }
                }
            });
            dialogoption.show();
        }
    }

    public void onServiceClick() {
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst),
                    Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption = new Dialog(PurchaseOrderNew.this);

            dialogoption.setContentView(R.layout.invoice_service_dialogone);
            dialogoption.setTitle(R.string.Service);

            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            Button savee = (Button) dialogoption.findViewById(R.id.save);
            Button saveandnew = (Button) dialogoption.findViewById(R.id.saveandnew);

            saveandnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    double tax_rate = 0.0;
                    // An empty tax field means a rate of 0, so it passes the 100 percent limit
                    // below.
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        tax_rate = Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    }
                    Boolean amountfilled = true;
                    boolean saved = false;
                    // A rate above 100 percent is rejected with a message and the dialog stays
                    // open; nothing is stored.
                    if (tax_rate <= 100) {
                        amountfilled = amountfilled;
                        amountfilled = !seramount.getEditableText().toString().trim().isEmpty();

                        if (amountfilled) {

                            dialogoption.dismiss();
                            app.setProductcode("Service");

                            String slabtext = taxname.getEditableText().toString().trim().replace(",", ".");

                            String slabtext1 = seramount.getEditableText().toString().trim().replace(",", ".");
                            if (!slabtext.equals("")) {
                                // Tax is added on top of the amount: 200 at 10 percent gives 20
                                // tax and a total of 220.0. The price stays the net amount; only
                                // the total includes tax.
                                float per = (((Float.valueOf(slabtext1) * Float.valueOf((slabtext))) / 100));
                                float total = ((Float.valueOf(slabtext1)) + per);
                                app.setProducttotal(String.valueOf(total));
                            } else {
                                // Without a tax rate the total is the entered amount text
                                // unchanged.
                                app.setProducttotal(String.valueOf(slabtext1));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(slabtext1);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            // A service is always stored as a single unit with quantity "1".
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());

                            if (!slabtext.equals("")) {
                                // The tax rate text is stored as both product tax and tax amount,
                                // so the tax amount holds the percentage, not a computed money
                                // value.
                                app.setProductTax(slabtext);

                                app.setTaxAmount(slabtext);
                            } else {
                                app.setProductTax("0");

                                app.setTaxAmount("0");
                            }
                            service = "service";
                            app.setLists(true);


                            onRestart();
                            saved = true;
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        amountfilled = true;

                        // reopen the dialog for the next entry
                        if (saved) {
                            onServiceClick();
                        }

                    } else if (tax_rate > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }


                }
            });


            // Same as save-and-new for services, but closes without opening a new dialog. Unlike
            // the time dialog, service saves do not append to the service lists.
            savee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    double tax_rate = 0.0;
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        tax_rate = Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    }
                    Boolean amountfilled = true;
                    if (tax_rate <= 100) {
                        amountfilled = amountfilled;

                        amountfilled = !seramount.getEditableText().toString().trim().isEmpty();
                        if (amountfilled) {

                            dialogoption.dismiss();
                            app.setProductcode("Service");

                            String slabtext = taxname.getEditableText().toString().trim().replace(",", ".");

                            String slabtext1 = seramount.getEditableText().toString().trim().replace(",", ".");
                            if (!slabtext.equals("")) {
                                float per = (((Float.valueOf(slabtext1) * Float.valueOf((slabtext))) / 100));
                                float total = ((Float.valueOf(slabtext1)) + per);
                                app.setProducttotal(String.valueOf(total));
                            } else {
                                app.setProducttotal(String.valueOf(slabtext1));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(slabtext1);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());

                            if (!slabtext.equals("")) {
                                app.setProductTax(slabtext);

                                app.setTaxAmount(slabtext);
                            } else {
                                app.setProductTax("0");

                                app.setTaxAmount("0");
                            }
                            service = "service";
                            app.setLists(true);


                            onRestart();

                        } else {
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        amountfilled = true;

                    } else if (tax_rate > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogoption.show();
        }

    }


    /**
     * Keeps expense, expid and redirect across activity recreation so the screen can return to the
     * same mode.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        outState.putString("expense", expense);
        outState.putString("expid", expid);
        outState.putString("redirect", redirect);
    }

    /**
     * Copies stored user and company settings into fields. Tax names default to "" and the company
     * id to "0" when missing or empty, so later code can use them without null checks.
     */
    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = prefs.getString("useremail", null);
        taxname = prefs.getString("taxname", null);
        if (taxname == null) {
            taxname = "";
        }
        taxamount = prefs.getString("taxamount", null);
        store = prefs.getString("storeid", null);
        user = prefs.getString("userid", null);
        currency = prefs.getString("currency", null);
        invformat = prefs.getString("format", null);
        thoushand = prefs.getString("thoushand", null);
        place = prefs.getString("place", null);
        dateformat = prefs.getString("dateformat", null);
        logintype = prefs.getString("logintype", null);
        usercode = prefs.getString("usercode", null);
        inclusive = prefs.getString("inclusive", null);
        taxname2 = prefs.getString("taxname2", null);
        if (taxname2 == null) {
            taxname2 = "";
        }
        tax2 = prefs.getString("tax2", null);
        inclusive2 = prefs.getString("inclusive2", null);
        taxname3 = prefs.getString("taxname3", null);
        if (taxname3 == null) {
            taxname3 = "";
        }
        tax3 = prefs.getString("tax3", null);
        inclusive3 = prefs.getString("inclusive3", null);
        taxtype = prefs.getString("taxtype", null);
        getcompid = prefs.getString("companyid", null);
        if (getcompid == null) {
            getcompid = "0";
        }
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }
        // A stored but empty date format falls back to month-first. A missing dateformat
        // preference is null and throws here, so the key must already exist.
        if (dateformat.isEmpty()) {
            dateformat = "MM/dd/yyyy";
        }
        dateItemsnew = getResources().getStringArray(R.array.dateformat);
        int i = 0;
        // Finds the stored format in the resource list to select it by position.
        while (i < dateItemsnew.length) {
            if (dateItemsnew[i].equals(dateformat)) {
                break;
            }
            i++;
        }
        // an unknown date format leaves datePos unchanged
        if (i >= dateItemsnew.length) {
            return;
        }
        System.out.println("d=" + dateItemsnew[i]);
        datePos = i;

    }


    public void fromexpense() {
        // Expense must be set before this call; only the exact value "Expense" switches the screen
        // into expense mode and refreshes it.
        if (expense.equals("Expense")) {
            app.setCustext("new");
            exp1 = "Expense";
            onRestart();
        }
    }
    @Override
    public void onBackPressed() {
        // Throws NullPointerException if redirect is null, so redirect must be set before Back can
        // be pressed. Both branches clear the same product fields on the app object so the next
        // order starts with no product selected.
        if (redirect.equals("yes")) {
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            app.setProTaxname(null);
            app.setProTaxvalue(null);
            finish();
            // Only with redirect "yes": opens the slide menu with NEW_TASK and CLEAR_TASK, which
            // empties the back stack so Back cannot return to this screen.
            Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Runs after finish() and after the next activity starts; finish() only queues the
            // close, so the provider is still reachable here.
            mLocationProvider.disconnect();
            return;
        } else {
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            app.setProTaxname(null);
            app.setProTaxvalue(null);
            finish();
            mLocationProvider.disconnect();
            return;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-read on every resume, so a customer picked on another screen shows up when this
            // one comes back.
            cusval =app.getCustomerID();
            System.out.println("onResume cusval :"+ cusval);
            // Location is only touched when a network is up and checklocStatus is exactly "1";
            // null, empty, "0" or any other value leave the provider as it is.
            if (isOnline() == true) {
                if (checklocStatus != null && !(checklocStatus.isEmpty())) {
                    if (!checklocStatus.equals("0")) {
                        if (checklocStatus.equals("1")) {
                            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            // Connects only when the GPS provider is switched on; otherwise it
                            // disconnects so no location is requested without GPS.
                            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                mLocationProvider.connect();
                            } else {
                                mLocationProvider.disconnect();
                            }
                        }
                    }
                }
            }

            } catch(Exception e){
                e.printStackTrace();
            }

    }


    /**
     * Copies the box texts into addcustxt1..4 by the same layout rules customfields() used, so
     * each value goes back to the setting it was shown for. Requires customfields() to have set
     * stgcus1..4 first; a null value throws NullPointerException. The != "" tests compare object
     * identity, not content, so they are true for any string that is not the interned "" literal.
     * In practice they behave as "non-empty" only because the equals("") tests on the other fields
     * pick the branch.
     */
    public void getfields(){
        //In case any one custom field filled.
        if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
            // With one setting, custxt1 holds it whichever of the four it is.
            addcustxt1= custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt2= custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt3= custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
            addcustxt4= custxt1.getText().toString();
        }

        //In case of two custom fields filled
        else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1= custxt3.getText().toString();
            addcustxt3= custxt4.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
            addcustxt2= custxt3.getText().toString();
            addcustxt4= custxt4.getText().toString();
        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1= custxt3.getText().toString();
            addcustxt4= custxt4.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt2= custxt3.getText().toString();
            addcustxt3= custxt4.getText().toString();
        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1= custxt1.getText().toString();
            addcustxt2= custxt2.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
            addcustxt3= custxt3.getText().toString();
            addcustxt4= custxt4.getText().toString();
        }

        //In case of three custom fields filled
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1= custxt1.getText().toString();
            addcustxt2= custxt2.getText().toString();
            addcustxt3= custxt3.getText().toString();
        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1= custxt1.getText().toString();
            addcustxt2= custxt2.getText().toString();
            addcustxt4= custxt3.getText().toString();
        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
            addcustxt1= custxt1.getText().toString();
            addcustxt3= custxt2.getText().toString();
            addcustxt4= custxt3.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
            addcustxt2= custxt1.getText().toString();
            addcustxt3= custxt2.getText().toString();
            addcustxt4= custxt3.getText().toString();
        }

        //In case of all four custom fields filled
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
            addcustxt1= custxt1.getText().toString();
            addcustxt2= custxt2.getText().toString();
            addcustxt3= custxt3.getText().toString();
            addcustxt4= custxt4.getText().toString();
        }
        else{
            addcustxt1="";
            addcustxt2="";
            addcustxt3="";
            addcustxt4="";
        }
    }

    /**
     * Reads all four boxes one-to-one, with no mapping, so it fits only the all-four layout or
     * screens where the mapping does not apply.
     */
    public void emptyfields(){
        addcustxt1= custxt1.getText().toString();
        addcustxt2= custxt2.getText().toString();
        addcustxt3= custxt3.getText().toString();
        addcustxt4= custxt4.getText().toString();
    }



    //CUSTOM FIELDS
    public void customfields(){
        // Reads CustomField1..4 from the settings row of the current store; an empty string in a
        // column means that field is not used. If the settings cursor has no rows, the boxes keep
        // their current visibility.
        try {
            Cursor setsavedtax = dataBaseHandler.getSettings(store);
            if(setsavedtax.getCount() != 0){
                String cf1= setsavedtax.getString(setsavedtax.getColumnIndex("CustomField1"));
                String cf2= setsavedtax.getString(setsavedtax.getColumnIndex("CustomField2"));
                String cf3= setsavedtax.getString(setsavedtax.getColumnIndex("CustomField3"));
                String cf4= setsavedtax.getString(setsavedtax.getColumnIndex("CustomField4"));

                // toString() on a String returns the same value; it throws here if a column is
                // null, which drops to the catch and leaves the boxes untouched.
                stgcus1= cf1.toString();
                stgcus2= cf2.toString();
                stgcus3= cf3.toString();
                stgcus4= cf4.toString();

                if(stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals(""))
                {
                    //All Invisible (No value in cus1,cus2,cus3,cus4 found in settings)
                    custxt1.setVisibility(View.GONE);
                    custxt2.setVisibility(View.GONE);
                    custxt3.setVisibility(View.GONE);
                    custxt4.setVisibility(View.GONE);
                }

                // In case when there is only one custom field.
                else{
                    // Only sets boxes to VISIBLE and never hides unused ones, so boxes outside the
                    // chosen layout keep whatever visibility the layout file gave them.
                    if(stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals(""))
                    {
                        //Make cust txt1 hint as cus1
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus1);
                    }
                    else if(stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals(""))
                    {
                        //Make cust txt1 hint as cus2
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus2);
                    }
                    else if(stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals(""))
                    {
                        //Make cust txt1 hint as cus3
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus3);
                    }
                    else if(stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "")
                    {
                        //Make cust txt1 hint as cus4
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus4);
                    }


                    // In case when there are two custom fields.

                    else if(stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals(""))
                    {
                        //Make cust txt3 hint as cus1 and cust txt4 hint as cus3
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus1);
                        custxt4.setVisibility(View.VISIBLE);
                        custxt4.setHint(stgcus3);
                    }
                    else if(stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "")
                    {
                        //Make cust txt3 hint as cus2 and cust txt4 hint as cus4
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus2);
                        custxt4.setVisibility(View.VISIBLE);
                        custxt4.setHint(stgcus4);

                    }
                    else if(stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "")
                    {
                        //Make cust txt3 hint as cus1 and cust txt4 hint as cus4
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus1);
                        custxt4.setVisibility(View.VISIBLE);
                        custxt4.setHint(stgcus4);
                    }
                    else if(stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals(""))
                    {
                        //Make cust txt3 hint as cus2 and cust txt4 hint as cus3
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus2);
                        custxt4.setVisibility(View.VISIBLE);
                        custxt4.setHint(stgcus3);
                    }

                    else if(stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals(""))
                    {
                        //Make cust txt1 hint as cus1  and cust txt2 hint as cus2
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus1);
                        custxt2.setVisibility(View.VISIBLE);
                        custxt2.setHint(stgcus2);
                    }
                    else if(stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "")
                    {
                        //Make cust txt3 hint as cus3  and cust txt4 hint as cus4
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus3);
                        custxt4.setVisibility(View.VISIBLE);
                        custxt4.setHint(stgcus4);
                    }

                    // In case when there are three custom fields.
                    else if(stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals(""))
                    {
                        //Make cust txt1 hint as cus1  and cust txt2 hint as cus2 and cust txt3 hint as cus3
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus1);
                        custxt2.setVisibility(View.VISIBLE);
                        custxt2.setHint(stgcus2);
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus3);
                    }
                    else if(stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "")
                    {
                        //Make cust txt1 hint as cus1  and cust txt2 hint as cus2 and cust txt3 hint as cus4
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus1);
                        custxt2.setVisibility(View.VISIBLE);
                        custxt2.setHint(stgcus2);
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus4);
                    }
                    else if(stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "")
                    {
                        //Make cust txt1 hint as cus1  and cust txt2 hint as cus3 and cust txt3 hint as cus4
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus1);
                        custxt2.setVisibility(View.VISIBLE);
                        custxt2.setHint(stgcus3);
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus4);
                    }
                    else if(stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "")
                    {
                        //Make cust txt1 hint as cus2  and cust txt2 hint as cus3 and cust txt3 hint as cus4
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus2);
                        custxt2.setVisibility(View.VISIBLE);
                        custxt2.setHint(stgcus3);
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus4);
                    }
                    else if(stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "")
                    {
                        //Make cust txt1 hint as cus1  and cust txt2 hint as cus2 and cust txt3 hint as cus3 and custtxt4 hint as cus4
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus1);
                        custxt2.setVisibility(View.VISIBLE);
                        custxt2.setHint(stgcus2);
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus3);
                        custxt4.setVisibility(View.VISIBLE);
                        custxt4.setHint(stgcus4);
                    }
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns true only when an active network exists, is available and is connected. It asks the
     * ConnectivityManager three times, so the state could change between calls.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected());
    }

    private void updateLabel() {
        // CreateDate is always stored as MM/dd/yyyy in Locale.US, whatever display format the user
        // chose.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar c = Calendar.getInstance();
        // Copies the due date into c so the check below does not touch dueDateCalender.
        c.setTime(dueDateCalender.getTime());

        // Throws ArrayIndexOutOfBoundsException if datePos is outside dateItemsnew.
        String Format = dateItemsnew[datePos];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Format,Locale.US);

        // A chosen date after the due date is rejected with a toast, and both the label and
        // CreateDate keep their old values. A date equal to the due date is accepted.
        if(myCalendar.getTime().after(c.getTime())){
            Toast.makeText(getBaseContext(), com.teltelin.bahaquotespanish.R.string.validduedate, Toast.LENGTH_SHORT).show();
        }
        else{
            // The label shows the date in the user's format through FormatList, while CreateDate
            // keeps the fixed MM/dd/yyyy text.
            edpaydate.setText(FormatList.dateformat(dateformat,sdf.format(myCalendar.getTime())));
            CreateDate = sdf.format(myCalendar.getTime());
        }
    }

    private void updateLabelDueDateFirstTime() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Setting the calendar to its own time changes nothing; the due date starts from when the
        // calendar was created.
        dueDateCalender.setTime(dueDateCalender.getTime());
        // The due date is 30 days later, e.g. 1 March becomes 31 March. Calling this again adds
        // another 30 days.
        dueDateCalender.add(Calendar.DATE, 30);

        String Format = dateItemsnew[datePos];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Format,Locale.US);
        // The label shows the duetoday string, not the date computed above.
        dueDate.setText(com.teltelin.bahaquotespanish.R.string.duetoday);
    }


	@Override
	public void onRestart(){
		super.onRestart();
		try{

			String custext = app.getCustext();

			billingadd = app.getBillingadd();
			companyname = app.getCompanyname();
			phone = app.getPhone();
			email = app.getUsermail();
			// Each customer field is read again here and null becomes "", so the isEmpty checks
			// further down cannot throw on a missing value.
			billingadd = app.getBillingadd();
			if(billingadd==null){
				billingadd="";
			}
			companyname = app.getCompanyname();
			if(companyname==null){
				companyname="";
			}
			phone = app.getPhone();
			if(phone==null){
				phone="";
			}
			email = app.getUsermail();
			if(email==null){
				email="";
			}
			Log.e("first FIle name is Going here","file Name is::"+firstFileName);
			System.out.println(billingadd + companyname + phone + email);
			// This compares references, not contents, so it is true unless custext is the very
			// same "addnew" string instance.
			if (custext != "addnew") {
				System.out.println("vvvvvvvvvvvvvvvvvvvvvv" + custext);
				comp.setText(companyname);
				comp.setTextColor(Color.parseColor("#000000"));
				if (!email.isEmpty()) {
					custMail.setText(email);
					custMail.setVisibility(View.VISIBLE);
				} else {
					custMail.setVisibility(View.GONE);
				}
				String terms=app.getCustomerTerm();
				if(terms==null){
					terms="";
				}
				if(!terms.isEmpty()){
					cusTermDays=app.getCustomerTerm();
					// The term is parsed as whole days; a value that is not an integer throws and
					// skips the rest of this method through the outer catch.
					updateDueDatefrimTerm(Integer.parseInt(app.getCustomerTerm()));
				}

				custimagecancel.setVisibility(View.VISIBLE);
				if (flagProduct) {
					edshiptotal.setFocusableInTouchMode(true);
					edshiptotal.setFocusable(true);
					eddiscounttotal.setFocusableInTouchMode(true);
					eddiscounttotal.setFocusable(true);

					edsalestax.setFocusableInTouchMode(true);
					edsalestax.setFocusable(true);
					edsalestax2.setFocusableInTouchMode(true);
					edsalestax2.setFocusable(true);
					edsalestax3.setFocusableInTouchMode(true);
					edsalestax3.setFocusable(true);

				}

				iv.setVisibility(View.VISIBLE);
				// expense must already be set, or this line throws a NullPointerException.
				if(expense.equals("Expense")){
					app.setLists(true);
				}
				edshiptotal.setFocusableInTouchMode(true);

			}
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			// bitmap now points at the array MyApp returns, not at the ten-slot array created with
			// the field.
			bitmap = app.getBitmap();
			if (app.getImage().equals(true)) {
				if(app.getBitmap().length != 0){

					// The loop stops one short of the array length, so the last slot is never
					// shown; e.g. a length of 4 adds views for indexes 0 to 2. imageView must
					// already be allocated with at least that many slots.
					for (int i = 0; i < app.getBitmap().length - 1; i++) {

						imageView[i] = new SingleShotImageView(getBaseContext());
						imageView[i].setLayoutParams(params);
						imageView[i].setPadding(4, 4, 4, 4);
						imageView[i].setImageBitmap(bitmap[i]);
						mylinear1.addView(imageView[i]);

					}
					// The image flag is cleared only when the array is non-empty, so an empty
					// array leaves it set for the next restart.
					app.setImage(false);

				}

			}
			imgstr = app.getStringimage();
			JSONArray originalarray = new JSONArray();
			if(imgstr != null) {


				// Same bound as the bitmap loop: the last string is skipped, and null entries are
				// left out of the JSON.
				for (int i = 0; i < app.getStringimage().length - 1; i++) {
					if (imgstr[i] != null) {

						JSONObject jsonobject = new JSONObject();
						try {
							jsonobject.put("ImageName", "abc");
							jsonobject.put("ImageStream", imgstr[i]);
							jsonobject.put("ImageID", "0");
							originalarray.put(jsonobject);
							System.out.println(originalarray);
							System.out.println(jsonobject);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			}
			JSONObject obj = new JSONObject();
			try {
				obj.put("Images", originalarray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// finalimg is always a JSON object with an "Images" array, which stays empty when no
			// strings were picked.
			finalimg=obj.toString();
			Log.e("app.getLists() ","app.getLists() :"+app.getLists());
			// getLists is true only after a product was picked; every add path below sets it back
			// to false, so the dialog opens once per pick.
			if (app.getLists()) {
				list = app.getList();
				flagProduct = true;
				edshiptotal.setFocusableInTouchMode(true);
				edshiptotal.setFocusable(true);
				eddiscounttotal.setFocusableInTouchMode(true);
				eddiscounttotal.setFocusable(true);

				edsalestax.setFocusableInTouchMode(true);
				edsalestax.setFocusable(true);
				edsalestax2.setFocusableInTouchMode(true);
				edsalestax2.setFocusable(true);
				edsalestax3.setFocusableInTouchMode(true);
				edsalestax3.setFocusable(true);
				String prodcutty="";
				final Cursor prod = dataBaseHandler.getProductValue(app
						.getProductid());
				// A non-empty cursor is read at its current position with no move call, so
				// getProductValue must return it already on the first row.
				if(prod.getCount() != 0){
					String stocks = prod.getString(prod.getColumnIndex("Stock"));
					if(stocks.isEmpty()){
						finalstock=0;
					}else{
						// A stock value that is not an integer throws here and ends the whole
						// restart handler.
						finalstock = Integer.parseInt(stocks);
					}

					checkinventory = prod.getString(prod.getColumnIndex("Inventory"));

					String chkinclusive = prod.getString(prod.getColumnIndex("IsTaxInclusive"));
					// Missing or empty IsTaxInclusive and CESSRate are treated as "false" and "0",
					// so later string compares and Float parsing get usable values.
					if(chkinclusive != null) {

						if (!chkinclusive.isEmpty()) {
							chkincluvice = chkinclusive;
						} else {
							chkincluvice = "false";
						}
					}else{
						chkincluvice = "false";
					}
					getcessrate = prod.getString(prod.getColumnIndex("CESSRate"));

					if(getcessrate != null) {
						if (!getcessrate.isEmpty()) {
							getcessrate = prod.getString(prod.getColumnIndex("CESSRate"));
						} else {
							getcessrate = "0";

						}
					}else{
						getcessrate = "0";
					}

					prodcutty = prod.getString(prod
							.getColumnIndex("Type"));
					if(prodcutty == null ){
						prodcutty = "";
					}

					// Price source depends on Type: "P" uses CostPrice, "E" uses ProductPrice, "S"
					// uses SellingPrice when it is above 0 and CostPrice otherwise, and an empty
					// type uses CostPrice.
					if(!prodcutty.isEmpty()) {
						if (prodcutty.equals("P")) {
							String price = prod.getString(prod
									.getColumnIndex("CostPrice"));
							app.setProductprice(price);
						}
						if (prodcutty.equals("E")) {
							String price1 = prod.getString(prod
									.getColumnIndex("ProductPrice"));
							app.setProductprice(price1);
						}
						if (prodcutty.equals("S")) {
							String price2 = prod.getString(prod
									.getColumnIndex("SellingPrice"));
							if(price2 == null){
								price2 = "0";
							}

							if(price2.isEmpty()){
								price2 = "0";
							}
							float sellprice = Float.parseFloat(price2);
							if(sellprice>0f){
								app.setProductprice(price2);
							}else {
								String price = prod.getString(prod
										.getColumnIndex("CostPrice"));
								app.setProductprice(price);
							}
						}
					}else {
						String price = prod.getString(prod
								.getColumnIndex("CostPrice"));
						app.setProductprice(price);
					}

				}
				final Dialog dialog = new Dialog(context,
						R.style.full_screen_dialog);
				dialog.setContentView(R.layout.dialog_quantity_invoiceone);

				dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
				// The content view is set a second time after the window setup; findViewById calls
				// below look up views in this last layout.
				dialog.setContentView(R.layout.dialog_quantity_invoiceone);
				// Set dialog title
				dialog.setTitle(R.string.PleaseEnterQuantity);
				ImageView close = (ImageView) dialog
						.findViewById(R.id.close);
				close.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.dismiss();
					}
				});

				edquantity = (EditText) dialog
						.findViewById(R.id.Quantity_productquote);

				edtaxamount = (EditText) dialog
						.findViewById(R.id.Tax_productquote);
				editProductPrice = (EditText) dialog
						.findViewById(R.id.pricechange);
				edquantity.setText("1");
				edtaxamount.setHint("0");
				final Button addcustomer = (Button) dialog
						.findViewById(R.id.doneservedit);
				final Button saveandnew = (Button) dialog
						.findViewById(R.id.saveandnew);

				String d_price;
				try{
					d_price = app
							.getProductprice();
					// Price is formatted with the user's separators for display; any failure here
					// is ignored and leaves the price field blank.
					d_price = FormatList.numberformatforSave(
							String.valueOf(d_price),
							invformat,
							thoushand, place);
					d_price = d_price.replace(
							".", invformat);
					editProductPrice.setText(d_price);
				} catch (Exception e) {
				}
				saveandnew.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (app.getProType().equals(
								"Service")) {
							String StrProisAllTax = "";
							if (app.getIsAllotax().equals(
									"true")) {

								StrProisAllTax = app.getIsAllotax();

							}
							if (StrProisAllTax.equals("true")) {
								isprotaxable
										.add("true");
							} else {
								isprotaxable
										.add("false");
							}
							// Commas are turned into dots so Double.valueOf accepts a value typed
							// with a comma decimal separator.
							String promrp = editProductPrice.getText().toString().trim().replace(",",".");
							quantity = edquantity.getText()
									.toString().trim();
							proDisc = edtaxamount.getText()
									.toString().trim();

							if (proDisc.isEmpty()) {
								// if user
								// doesn't
								// enter any
								// discount
								proDisc = "0";
							}

							producttype.add("S");
							// Calculation
							// for the
							// discount
							double totalamount = (Double.valueOf(promrp) * Double.valueOf(quantity)) -
									(Double.valueOf(proDisc));
							service = "s";
							productval = "xyz";
							app.setQuantity(quantity);
							app.setProductprice(promrp);
							productdiscount
									.add(proDisc);
							productcode.add(app
									.getProductcode());
							productname.add(app
									.getProductname());

							productprice.add(app
									.getProductprice());
							productqty.add(app
									.getQuantity());
							producttax.add(app
									.getProductTax());
							producttaxname.add(app
									.getProTaxname());
							servicetotalamount
									.add(app
											.getProducttotal());
							productid.add(app
									.getProductid());
							producttotal.add(String
									.valueOf(totalamount));
							prodgstTax.add("0");
							isprodgst.add("false");
							productincl.add("false");
							prodcessrate.add("0");
							prodcessamount.add("0");

							// Discount must hold more slots than the number of lines, or this
							// throws once list reaches its length.
							Discount[list] = discount;
							list++;
							app.setLists(false);
							app.setList(list);
							calculate(PurchaseOrderNew.this);
							dialog.dismiss();
						}

						// This is a separate if, not else-if, so the Product branch below is
						// reached only when the type is not "Expense".
						if (app.getProType().equals(
								"Expense")) {
							// if
							// Multiple
							// Tax for
							// Product
							if (app.getIsAllotax()
									.equals("true")) {
								String multiTax = "";
								if (app.getIsAllotax().equals(
										"true") ) {

									multiTax = app.getIsAllotax();
								}
								if (multiTax
										.equals("true")) {
									Cursor cursor = dataBaseHandler
											.getProTaxMapping(app
													.getProductid());
									if (cursor.getCount() != 0) {
										arrtaxName = new ArrayList();
										arrtaxRate = new ArrayList();
										arrtaxPrice = new ArrayList();
										arrtaxRateID = new ArrayList();
										arrtaxID = new ArrayList();

										for (int i = 0; i < cursor
												.getCount(); i++) {

											String taxRateID = cursor
													.getString(cursor
															.getColumnIndex("TaxRateId"));
											String taxID = cursor
													.getString(cursor
															.getColumnIndex("TaxName"));
											String taxRate = cursor
													.getString(cursor
															.getColumnIndex("TaxRate"));
											String ProTaxID = cursor
													.getString(cursor
															.getColumnIndex("TaxId"));

											// Both the name and the rate id go into arrtaxName,
											// and arrtaxRateID gets the name, so these lists do
											// not match up row by row. The maps are keyed by
											// product id, so only the last tax row is kept.
											arrtaxName
													.add(taxID);
											arrtaxRate
													.add(taxRate);
											arrtaxRateID
													.add(taxID);
											arrtaxName
													.add(taxRateID);
											arrtaxID
													.add(ProTaxID);

											hashMapTRate
													.put(
															app.getProductid(),
															taxRate);
											hashMapTName
													.put(
															app.getProductid(),
															taxID);

											// Each tax row is read before moveToNext, so the
											// cursor must start on its first row.
											cursor.moveToNext();
										}
									}
								}
							}
							String StrProisAllTax = "";
							if (app.getIsAllotax().equals(
									"true")) {
								StrProisAllTax = app.getIsAllotax();
							}
							if (StrProisAllTax.equals("true")) {
								isprotaxable
										.add("true");
							} else {
								isprotaxable
										.add("false");
							}
							String promrp =editProductPrice.getText().toString().trim().replace(",", ".");
							quantity = edquantity.getText()
									.toString().trim();
							proDisc = edtaxamount.getText()
									.toString().trim();
							if (proDisc.isEmpty()) {
								// if user
								// doesn't
								// enter any
								// discount
								proDisc = "0";
							}
							producttype.add("E");
							// Calculation
							// for the
							// discount
							double totalamount = (Double.valueOf(promrp) * Double.valueOf(quantity)) -
									(Double.valueOf(proDisc));
							service = "s";
							productval = "xyz";
							app.setQuantity(quantity);
							app.setProductprice(promrp);
							productdiscount
									.add(proDisc);
							productcode.add(app
									.getProductcode());
							productname.add(app
									.getProductname());


							productprice.add(app
									.getProductprice());
							productqty.add(app
									.getQuantity());
							producttax.add(app
									.getProductTax());
							producttaxname.add(app
									.getProTaxname());

							servicetotalamount
									.add(app
											.getProducttotal());
							productid.add(app
									.getProductid());
							producttotal.add(String
									.valueOf(totalamount));
							prodgstTax.add("0");
							isprodgst.add("false");
							productincl.add("false");
							prodcessrate.add("0");
							prodcessamount.add("0");

							Discount[list] = discount;
							list++;
							app.setLists(false);
							app.setList(list);
							calculate(PurchaseOrderNew.this);
							dialog.dismiss();
						} else if (app
								.getProType()
								.equals("Product")) {
							Log.e("save and new","ss" );
							// Parsing the latest added data
							String StrProisAllTax = "";
							if (app.getIsAllotax().equals(
									"true")) {


								StrProisAllTax =app.getIsAllotax();

							}
							if (StrProisAllTax.equals("true")) {
								isprotaxable
										.add("true");
							} else {
								isprotaxable
										.add("false");
							}
							double rateamount;
							if (app.getIsAllotax().equals(
									"true")) {

								rateamount = 0.0;
							} else {

								// Both branches give 0, so the tax percent used below is always 0.
								rateamount =Double.parseDouble("0".toString().replace(",", "."));
							}
							String promrp = editProductPrice.getText().toString().trim().replace(",", ".");
							String productPrice="";
							productPrice=((promrp.equalsIgnoreCase(""))?"0.0":editProductPrice.getText().toString().replace(",", "."));
							// A product line is added only when the price is above zero; otherwise
							// a message is shown and the dialog stays open. A price that cannot be
							// parsed throws here.
							if(Double.parseDouble(productPrice)>0 && !(editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase(""))) {

								app.setCurrency(currencyvalue);
								quantity = edquantity.getText()
										.toString().trim();
								proDisc = edtaxamount.getText()
										.toString().trim();

								if (proDisc.isEmpty()) {
									// if user
									// doesn't
									// enter any
									// discount
									proDisc = "0";
								}
								if (app.getIsAllotax().equals(
										"true")) {
									taxAmount = String.valueOf(rateamount);
								} else {
									taxAmount ="0".toString().trim().replace(",", ".");
								}

								// Parsing
								// the
								// selected
								// product
								// price
								// which
								// needs
								// to be
								// added
								// to the
								// list
								// view
								String price = editProductPrice.getText()
										.toString().trim().replace(",", ".");
								// setting
								// product
								// price
								app.setProductprice(price);
								Log.e("prodcut price is going here", "product price::: "+price);
								// An empty quantity defaults to 1 before any parsing.
								if (quantity.equalsIgnoreCase("")) {
									quantity = "1";

								}
								productval = "xyz";
								if (quantity.isEmpty()) {
									quantity = "1";
									app.setQuantity(quantity);
								} else {
									app.setQuantity(quantity);
								}
								// Setting
								// Parsed
								// values to
								// Product
								// list
								// view

								productcode
										.add(app.getProductcode());

								producttype.add("P");
								productname
										.add(app.getProductname());

								productqty.add(app
										.getQuantity());

								// Making the calculation
								// based on tax and if no
								// product is added
								if (!taxAmount.equals("")) {
									// setting
									// tax

									float producttotal = (Float.valueOf(price) * Float.valueOf(quantity) *Float.valueOf(taxAmount))/100 ;
									// Cess is price × quantity × rate ÷ 100, e.g. 200 × 2 × 5 ÷
									// 100 = 20.
									float cessamt = (Float.valueOf(price) * Float.valueOf(quantity) *Float.valueOf(getcessrate))/100 ;
									// The stored total excludes tax whether or not the product is
									// tax-inclusive, since every branch below sets the same value.
									double totalamount = (Double.valueOf(price) * Double.valueOf(app.getQuantity())) - (Double.valueOf(proDisc));
									productdiscount
											.add(proDisc);
									//if tax is inclusive
									if (app.getIsAllotax().equals("true")) {
										if (chkincluvice.equals("true")) {

											app.setProducttotal(String
													.valueOf(totalamount));
										} else {
											app.setProducttotal(String
													.valueOf(totalamount));
										}
									} else {
										app.setProducttotal(String
												.valueOf(totalamount));
									}
									if (app.getIsAllotax().equals("true")) {
										if (app.getIsAllotax().equals("true")) {
											String json = String
													.valueOf(producttotal);
											app.setProductTax(json);
											prodcessrate.add(getcessrate);
											prodcessamount.add(String
													.valueOf(cessamt));
										} else {
											app.setProductTax(taxAmount);
											prodcessrate.add("0");
											prodcessamount.add("0");
										}
									} else {
										prodcessrate.add("0");
										prodcessamount.add("0");
										app.setProductTax(taxAmount);
									}

								} else {
									double totalamount = Double
											.valueOf(price)
											* Double.valueOf(app
											.getQuantity());

									app.setProducttotal(String
											.valueOf(totalamount));
									taxAmount = "0";

									app.setProductTax(taxAmount);
									prodcessrate.add("0");
									prodcessamount.add("0");

								}

								productprice.add(app
										.getProductprice());
								producttax.add(app
										.getProductTax());
								// producttaxname, prodgstTax and isprodgst each get exactly one
								// entry on every branch, so the lists stay aligned.
								if(chkprogst == true) {
									if (app.getProIsGST().equals("true")) {

										String gststr = taxAmount;
										producttaxname.add("GST(" + gststr + ")");
										prodgstTax.add(taxAmount);
										isprodgst.add(app.getProIsGST());

									} else {
										producttaxname.add(app.getProTaxname());
										prodgstTax.add("0");
										isprodgst.add("false");
									}
								}else{
									prodgstTax.add("0");
									isprodgst.add("false");
									producttaxname.add(app
											.getProTaxname());
								}
								if(chkincluvice.equals("true")) {
									productincl.add("true");
								}else{
									productincl.add("false");
								}

								productid
										.add(app.getProductid());




								producttotal
										.add(app.getProducttotal());

								// Storing product
								// discount based on
								// the selected
								// position

								Discount[list] = discount;

								list++;
								app.setLists(false);
								app.setList(list);

								// Totals are recalculated only after all lists have had this
								// line's entry added.
								calculate(view.getContext());
								dialog.dismiss();
							}else{
								Toast.makeText(getApplicationContext(),getResources().getString(R.string.priceproduct),Toast.LENGTH_SHORT).show();


							}
						}

					}
				});

				// If user has purchased service for the time period we need to
				// display same in product dailog box
				if (app.getProductcode()
						.equals("Time")) {

					service = "s";
					productval = "xyz";
					prodgstTax.add("0");
					isprodgst.add("false");
					productincl.add("false");
					prodcessrate.add("0");
					prodcessamount.add("0");
					productcode.add(app
							.getProductcode());
					productname.add(app
							.getProductname());

					productprice.add(app
							.getProductprice());
					productqty.add(app
							.getQuantity());
					producttax.add(app
							.getProductTax());
					producttaxname.add(app
							.getProTaxname());
					servicetotalamount
							.add(app
									.getProducttotal());
					productid.add(app
							.getProductid());
					producttotal.add(app
							.getProducttotal());
					Discount[list] = discount;
					list++;
					app.setLists(false);
					app.setList(list);
					// The Time path adds nothing to isprotaxable, productdiscount or producttype,
					// so those lists end up shorter than the others.
					calculate(this);

				} else {
					// Showing the product dailog box
					dialog.show();
				}
			}




		}catch (Exception e){

			e.printStackTrace();
		}

	}




    public  void calculate(Context context) {

        try {
            arraymap = new HashMap<String, String>();
            containsValue = new ArrayList<>();
            arrtempName = new ArrayList<>();
            arrtemvalue = new ArrayList<>();
            arrtemTotal = new ArrayList<>();
            isTaxCal = new ArrayList<>();
            arrtaxName = new ArrayList<>();
            arrtaxRate = new ArrayList<>();
            arrtaxPrice = new ArrayList<>();
            arrtaxRateID = new ArrayList<>();
            arrtaxID = new ArrayList<>();
            arrtaxRateContains = new ArrayList<>();
            arrtaxRateIncl = new ArrayList<>();

            double grandtot = 0;

            // The parallel arrays below are indexed together by i, so every product list must hold
            // the same number of entries; a shorter list raises an index error, which the outer
            // catch swallows and leaves totals unset.
            ProductCessAmount = new String[prodcessamount.size()];
            ProductCessAmount = prodcessamount.toArray(ProductCessAmount);
            ProductCessRate = new String[prodcessrate.size()];
            ProductCessRate = prodcessrate.toArray(ProductCessRate);
            ProductIncl = new String[productincl.size()];
            ProductIncl = productincl.toArray(ProductIncl);
            ProductCode = new String[productcode.size()];
            ProductCode = productcode.toArray(ProductCode);

            ProductDiscount = new String[productdiscount.size()];
            ProductDiscount = productdiscount.toArray(ProductDiscount);
            Productid = new String[productid.size()];
            Productid = productid.toArray(Productid);
            ProductName = new String[productname.size()];
            ProductName = productname.toArray(ProductName);
            Quantity = new String[productqty.size()];
            Quantity = productqty.toArray(Quantity);

            ProductType = new String[producttype.size()];
            ProductType = producttype.toArray(ProductType);
            ProductTax = new String[producttax.size()];
            ProductTax = producttax.toArray(ProductTax);
            ProductTaxName = new String[producttaxname.size()];
            ProductTaxName = producttaxname.toArray(ProductTaxName);
            Productprice = new String[productprice.size()];
            Productprice = productprice.toArray(Productprice);
            Producttotal = new String[producttotal.size()];
            Producttotal = producttotal.toArray(Producttotal);

            ProGstTax = new String[prodgstTax.size()];
            ProGstTax = prodgstTax.toArray(ProGstTax);

            IsProTaxable = new String[isprotaxable.size()];
            IsProTaxable = isprotaxable.toArray(IsProTaxable);

            ISProGst = new String[isprodgst.size()];
            ISProGst = isprodgst.toArray(ISProGst);

            rowItems1 = new ArrayList<>();
            // An empty product list still shows the item-count row, but with only the plural label
            // and no number.
            if (ProductCode.length > 0) {
                viewlist.setVisibility(View.VISIBLE);
                linearItemCount.setVisibility(View.VISIBLE);
                linearItems.setVisibility(View.VISIBLE);
                int itemCount = ProductCode.length;
                // Zero or one item uses the fixed singular word " Item"; larger counts use the
                // localized plural string.
                if (itemCount <= 1) {
                    itemcount.setText(String.valueOf(itemCount) + " Item");
                } else {
                    itemcount.setText(String.valueOf(itemCount) + " " + getResources().getString(R.string.Items));
                }
            } else {
                viewlist.setVisibility(View.GONE);
                linearItemCount.setVisibility(View.VISIBLE);
                linearItems.setVisibility(View.GONE);
                itemcount.setText(getResources().getString(R.string.Items));
            }
            // The adapter is built over the still-empty rowItems1 and filled by the loop below;
            // setAdapter runs only after the loop, so the list sees every row at once.
            adapter1 = new Invoice_ListAdapter(context, R.layout.invoice_list_row_new, rowItems1);
            Log.e("rowItems1 TO ADD IS", "rowItems1" + rowItems1);

            listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);

            adapter1.notifyDataSetChanged();
            double subtotalAmount = 0;
            float taxAmount = 0;
            System.out.println("ProductCode.length :" + ProductCode.length);
            strBtaxRate = new StringBuilder();
            strBtaxAmount = new StringBuilder();
            strBtaxName = new StringBuilder();
            for (int i = 0; i < ProductCode.length; i++) {
                // A null code skips only the visible row; the tax and total sums below still run
                // for that index, so Producttotal[i] must still parse.
                if (ProductCode[i] != null) {
                    item1 = new invoice_row_model(ProductCode[i], "" + ProductName[i], Productprice[i], Quantity[i], ProductTax[i], Producttotal[i], invformat, thoushand, place, ProductDiscount[i], ProductCessRate[i], ProductCessAmount[i], ISProGst[i]);
                    rowItems1.add(item1);
                    Log.e("ITEM TO ADD IS", "ITEM" + item1);

                }


                // Tax is added only when the flag is exactly the string "true"; any other value,
                // including "True", counts as untaxed.
                if (IsProTaxable[i].equals("true")) {
                    // taxcal also appends to the tax name, rate and amount builders, which decide
                    // below whether the tax rows are shown.
                    taxAmount = taxcal(Producttotal[i].toString(), Quantity[i], Productid[i]);
                } else {
                    taxAmount = 0;
                }

                System.out.println("Producttotal[i] :" + Producttotal[i]);

                // Grand total is line total plus its tax. For example, lines of 100 and 50 with
                // tax 18 on the first give 168, while the subtotal below gives 150.
                grandtot = grandtot + taxAmount + Double.valueOf(Producttotal[i]) * Double.valueOf(1);

                // The subtotal goes through Float, so large totals may lose cents against the
                // double grand total.
                subtotalAmount = subtotalAmount + Float.valueOf(Producttotal[i]);


            }

            // taxcal fills the tax builders; the tax rows are shown only when it added any
            if (strBtaxAmount.length() > 0) {
                lineartaxes.setVisibility(View.VISIBLE);
            } else {
                lineartaxes.setVisibility(View.GONE);
            }


            listView.setAdapter(adapter1);

            Grandtotal.setText(FormatList.numberformat(String.valueOf(grandtot), invformat, thoushand, place));
            grandtotal = Double.toString(grandtot);
            doGrandtot = grandtot;


            subtotal.setText(FormatList.numberformat(String.valueOf(subtotalAmount), invformat, thoushand, place));
            Subtotal = subtotalAmount;


            // FGSubtotal holds the tax-inclusive grand total, not the subtotal, despite its name.
            FGSubtotal = grandtot;

            stsubtotal = Double.toString(subtotalAmount);
            doSubot = subtotalAmount;


            // Clears the shared tax name held by MyApp before calgrandtotal runs, so that step
            // does not see a name left over from an earlier pass.
            app.setProTaxname(null);
            calgrandtotal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Rebuilds the online-payment block from the store settings, and resets the gateway flag to
     * "N" so it turns "Y" only when a gateway is shown and checked.
     */
    public  void addDynmicallyOnlinePayment() {

        Log.e("after reselet it is called", "%%%");
        isPaymentGatwaySelected = "N";
        LinearLayout onlinepayment = (LinearLayout) findViewById(R.id.onlinepaymentoption);
        String enteredPrice = getString(R.string.onlinepayment);
        // Clearing first lets this method run again, for example after a gateway is reselected,
        // without stacking duplicate views.
        onlinepayment.removeAllViews();
        TextView label = new TextView(this);
        label.setText(enteredPrice);
        label.setTypeface(null, Typeface.BOLD);
        label.setTextSize(15);
        label.setPadding(7, 7, 12, 7);
        SpannableString spannableString = new SpannableString(enteredPrice);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        label.setText(spannableString);

        Cursor cur7 = dataBaseHandler.getSettings(store);
        // With no settings row, nothing is added and the flag stays "N". A non-empty cursor is
        // read without a move call, so its position must already be on a row.
        if (cur7.getCount() != 0) {
            paymentGateway = cur7.getString(cur7.getColumnIndex("PaymentGateway"));

            // Gateway "0" means none is configured; only a SuperAdmin is offered the setup link,
            // and other users see an empty block.
            if (paymentGateway.equalsIgnoreCase("0")) {
                if (logintype.equals("SuperAdmin")) {
                    TextView dueDate = new TextView(this);
                    dueDate.setText(getString(R.string.setuponlinepayment));
                    dueDate.setTypeface(null, Typeface.BOLD_ITALIC);
                    dueDate.setTextColor(Color.BLUE);
                    onlinepayment.addView(label);
                    onlinepayment.addView(dueDate);

                    dueDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The setup dialog needs a network connection; offline users get a
                            // toast instead.
                            if (isOnline()) {
                                new StartDialogBoxForSelection().execute("hello");
                            } else {
                                Toast.makeText(PurchaseOrderNew.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                // Any gateway value other than "0" shows a pre-checked box, but only "1" and "2"
                // set the flag to "Y" and show a name; other values leave the box checked while
                // the flag stays "N".
                final CheckBox checkBox = new CheckBox(this);
                checkBox.setChecked(true);
                onlinepayment.addView(label);
                onlinepayment.addView(checkBox);
                TextView PaymentGatewayName = new TextView(this);
                // Each setTypeface call replaces the one before it, so only NORMAL takes effect.
                PaymentGatewayName.setTypeface(null, Typeface.BOLD_ITALIC);
                PaymentGatewayName.setTypeface(null, Typeface.BOLD);
                PaymentGatewayName.setTypeface(null, Typeface.ITALIC);
                PaymentGatewayName.setTypeface(null, Typeface.NORMAL);
                PaymentGatewayName.setPadding(3, 3, 3, 3);
                PaymentGatewayName.setTextSize(15);
                if (paymentGateway.equalsIgnoreCase("1")) {
                    PaymentGatewayName.setText(getString(R.string.paypal));
                    isPaymentGatwaySelected = "Y";
                } else if (paymentGateway.equalsIgnoreCase("2")) {
                    PaymentGatewayName.setText(R.string.authorize_net);
                    isPaymentGatwaySelected = "Y";
                }

                System.out.println("isPaymentGatwaySelected 1:" + isPaymentGatwaySelected);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                        // The listener fires only when the user toggles the box; the initial
                        // setChecked(true) runs before the listener is attached.
                        if (checkBox.isChecked()) {
                            Toast.makeText(PurchaseOrderNew.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "Y";
                        } else {
                            Toast.makeText(PurchaseOrderNew.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "N";
                        }
                    }
                });

                System.out.println("isPaymentGatwaySelected 2:" + isPaymentGatwaySelected);
                onlinepayment.addView(PaymentGatewayName);

                // Tapping the block itself only shows a notice, because the gateway is chosen in
                // settings and not here.
                onlinepayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(PurchaseOrderNew.this, "For changes of payment gateway, please go to settings", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /*===========================================================================
        Payment Gateway Setting Start
    ===========================================================================*/
    public void paymentGatewaySetting() {

        final Dialog dialogoption=new Dialog(context);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.payment_gateway_setup);
        dialogoption.show();

        Button selectpaypal=(Button)dialogoption.findViewById(R.id.paypal_selected);
        Button selectauthorize=(Button)dialogoption.findViewById(R.id.authorize_net_select);
        Button selectNotpayment=(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
        Button raZorPayKeyId = (Button)dialogoption.findViewById(R.id.razorPayKey);

        ImageButton hpayment=(ImageButton)dialogoption.findViewById(R.id.helpcustom);

        hpayment.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(getApplicationContext(),UserManual.class);
                i.putExtra("Type", "Select Payment Gateway");
                startActivity(i);
            }

        });

        radio1=(RadioButton)dialogoption.findViewById(R.id.rdbtn1);
        radio2=(RadioButton)dialogoption.findViewById(R.id.rdbtn2);
        radio3=(RadioButton)dialogoption.findViewById(R.id.rdbtn3);
        radio4=(RadioButton)dialogoption.findViewById(R.id.rdbtn4);

        // Codes used for paymentGatewayID: "1" pairs with radio1, "2" with radio2, "3" with
        // radio3, "0" with radio4. Any other value, or null, leaves every button unchecked.
        if(paymentGatewayID!=null){

            if(paymentGatewayID.equalsIgnoreCase("1")){
                radio1.setChecked(true);
            }else if(paymentGatewayID.equalsIgnoreCase("2")){
                radio2.setChecked(true);
            }else if(paymentGatewayID.equalsIgnoreCase("0")){
                radio4.setChecked(true);
            }else if(paymentGatewayID.equalsIgnoreCase("3")){
                radio3.setChecked(true);
            }
        }

        radio1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio1.setChecked(true);
                // Custom Dialog
                final Dialog paypaldialog = new Dialog(context);
                paypaldialog.setContentView(R.layout.paypalselection);
                paypaldialog.setTitle(R.string.paypal);

                paypalSelectionEditText=(EditText)paypaldialog.findViewById(R.id.paypalselection);

                Button ok = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
                Button cancel = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);

                // Puts the saved address in the field and reads it straight back. emailIDGateway
                // is replaced with the field's text, so a null value becomes the empty string.
                paypalSelectionEditText.setText(emailIDGateway);
                emailIDGateway=paypalSelectionEditText.getText().toString();

                ok.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {

                        // A blank entry gets the mandatory-field message. A non-blank entry must
                        // match Patterns.EMAIL_ADDRESS. Only then are the address and code "1"
                        // stored.
                        if (!paypalSelectionEditText.getText().toString().trim().isEmpty()) {
                            if (isValidEmail(paypalSelectionEditText.getText().toString().trim())) {

                                // The untrimmed text is saved, even though the check above was run
                                // on the trimmed text.
                                emailIDGateway = paypalSelectionEditText.getText().toString();
                                Toast.makeText(context, context.getString(R.string.Emailid)
                                        + paypalSelectionEditText.getText().toString(), Toast.LENGTH_SHORT).show();
                                paymentGatewayID = "1";
                                new AddPaymentGateWay().execute("abc");
                                dialogoption.dismiss();
                                paypaldialog.dismiss();
                            } else {
                                Toast.makeText(context, context.getString(R.string.validemail), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cancel.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        Toast.makeText(context, context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });

                paypaldialog.show();

            }
        });

        radio2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                radio2.setChecked(true);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio1.setChecked(false);
                final Dialog authorizedialog = new Dialog(context);
                authorizedialog.setContentView(R.layout.authorize_net_payment);
                authorizedialog.setTitle(R.string.authorizenet);

                authrizeTrastionKey=(EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
                loginID=(EditText)authorizedialog.findViewById(R.id.authrize_login_id);

                loginID.setText(loginIDGateway);
                authrizeTrastionKey.setText(transctionKeyGateway);

                Button ok = (Button) authorizedialog.findViewById(R.id.saveauthorize_net);
                Button cancel = (Button) authorizedialog.findViewById(R.id.cancelauthorize);

                // Reads back the prefilled values the same way, before the user changes anything.
                loginIDGateway=loginID.getText().toString();
                transctionKeyGateway=authrizeTrastionKey.getText().toString();


                ok.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {

                        // The transaction key is checked without trimming, so a key of spaces only
                        // is accepted. The login ID is trimmed before the check.
                        if(!authrizeTrastionKey.getText().toString().isEmpty() && !loginID.getText().toString().trim().isEmpty()){
                            Toast.makeText(context, context.getString(R.string.authokey)+ authrizeTrastionKey.getText().toString()+context.getString(R.string.loginid)+loginID.getText().toString(), Toast.LENGTH_SHORT).show();
                            loginIDGateway=loginID.getText().toString();
                            transctionKeyGateway=authrizeTrastionKey.getText().toString();
                            paymentGatewayID = "2";
                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();
                            authorizedialog.dismiss();

                        }else{
                            Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cancel.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        Toast.makeText(context, context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
                        dialogoption.dismiss();
                        authorizedialog.dismiss();
                    }
                });
                authorizedialog.show();
            }
        });
        
        radio3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                radio2.setChecked(false);
                radio3.setChecked(true);
                radio4.setChecked(false);
                radio1.setChecked(false);

                final Dialog paypaldialog = new Dialog(context);
                paypaldialog.setContentView(R.layout.razorpay_layout);
                paypaldialog.setTitle(R.string.paypal);

                edt_razortxt = (EditText) paypaldialog.findViewById(R.id.edt_razor);

                Button ok = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
                Button cancel = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);

                edt_razortxt.setText(razorPayKeyid);
                // razor_txt takes the field's text, but the dialog shows razorPayKeyid. A saved
                // key is therefore written to razor_txt and not to razorPayKeyid.
                razor_txt = edt_razortxt.getText().toString();

                ok.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        if(!edt_razortxt.getText().toString().trim().isEmpty()) {
                            razor_txt = edt_razortxt.getText().toString();
                            paymentGatewayID = "3";
                            new AddPaymentGateWay().execute("abc");

                            dialogoption.dismiss();
                            paypaldialog.dismiss();
                        }else{
                            Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cancel.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        Toast.makeText(context, context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });

                paypaldialog.show();

            }
        });
        
        radio4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(true);
                radio1.setChecked(false);
                final Dialog noPaymentgatewaySelect = new Dialog(context);
                noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
                noPaymentgatewaySelect.setTitle(R.string.none);


                Button ok = (Button) noPaymentgatewaySelect.findViewById(R.id.savenopayment);
                Button cancel = (Button) noPaymentgatewaySelect.findViewById(R.id.cancelpayment);


                // Choosing none needs no input. It stores code "0" right away.
                ok.setOnClickListener(new OnClickListener() {


                    public void onClick(View v) {
                        dialogoption.dismiss();
                        noPaymentgatewaySelect.dismiss();
                        Toast.makeText(context, context.getString(R.string.nogatewayselected), Toast.LENGTH_SHORT).show();
                        paymentGatewayID="0";
                        new AddPaymentGateWay().execute("abc");

                    }
                });

                cancel.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        noPaymentgatewaySelect.dismiss();
                        dialogoption.dismiss();
                    }
                });

                noPaymentgatewaySelect.show();

            }
        });

    }
    /*===========================================================================
    Payment Gateway Setting End
    ===========================================================================*/

    public static final boolean isValidEmail(CharSequence target) {
        // Null is rejected here, because the matcher would not accept a null input.
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /*===========================================================================
        Bitmap to string Start
    ===========================================================================*/
    public String BitMapToString(Bitmap bitmap){
        // Encodes the bitmap as a lossless PNG and then as Base64 text. Base64.DEFAULT puts line
        // breaks into long output.
        ByteArrayOutputStream baos=new  ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
    /*===========================================================================
        Bitmap to string End
    ===========================================================================*/

    /*===========================================================================
        Send SMS using phone Start
    ===========================================================================*/
    private void sendSMS(String toPhoneNumber, String smsMessage) {

        // The smsMessage passed in is always overwritten. The text sent is the invoice-mail string
        // followed by emailto.
        smsMessage= getResources().getString(R.string.invoicemail)+" "+emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // Both PendingIntents use request code 0 and carry actions taken from string resources.
        // The receivers below listen for those same actions.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

        // ---when the SMS has been sent---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Result codes not listed here show nothing.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), R.string.smssent,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(getBaseContext(), R.string.genericfailure,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(getBaseContext(), R.string.noservice,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(getBaseContext(), R.string.nullpdu,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(getBaseContext(), R.string.radiooff,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT));

        // ---when the SMS has been delivered---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), R.string.smsdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getBaseContext(), R.string.smsnotdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        // Uses sendTextMessage, which sends a single part, so a long message is not split across
        // several SMS.
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(toPhoneNumber, null, smsMessage, sentPI,
                deliveredPI);
    }

    /*===========================================================================
        Send SMS using phone End
    ===========================================================================*/

    public void calgrandtotal() {
        String sdiscont="0";
        String sshiptotal="0";
        System.out.println("calgrandtotal Subtotal :"+FGSubtotal);

        // Nothing is computed while FGSubtotal is zero, so Grandtotal and grandtotal keep their
        // earlier values. The comparison unboxes FGSubtotal, so it throws if FGSubtotal is null.
        if(FGSubtotal!=0){

            if(eddiscounttotal.getText().toString().trim().isEmpty()){
                sdiscont="0";
            }else{
                // A decimal comma is turned into a point so Double.valueOf can parse it, e.g.
                // "12,5" becomes 12.5. Thousands separators or any other text still make valueOf
                // throw NumberFormatException.
                sdiscont = eddiscounttotal.getText().toString().trim().replace(",", ".");
            }
            if((edshiptotal.getText().toString().trim().isEmpty())){
                sshiptotal="0";
            }else{
                sshiptotal = edshiptotal.getText().toString().trim().replace(",", ".");
            }
            // This branch runs only when the first tax field is blank. Within it, the tax fields
            // are still checked one by one against FGSubtotal.
            if(edsalestax.getText().toString().trim().isEmpty()){

                Double discAmt = 0.00 ;
                double shipDisc;
                if(discountbool){
                    // With discountbool set, the discount is a percent of Subtotal, rounded to
                    // cents. Example: Subtotal 250 and discount 10 give round(250*0.10*100)=2500,
                    // then /100 = 25.0.
                    discAmt=(double) (Math.round((Subtotal*(Double.valueOf(sdiscont)/100)*100)));
                    discAmt=discAmt/100;
                    grnddisval=Double.toString(discAmt);

                    // Shipping minus the discount amount. With shipping 5 and discount 25.0 this
                    // is -20.0, so the total can fall below FGSubtotal.
                    shipDisc=0+Double.valueOf(sshiptotal)-Double.valueOf(discAmt);
                }else{

                    // Without discountbool, the discount field is a fixed amount taken straight
                    // off shipping. Example: shipping 5 and discount 3 give 2.0.
                    shipDisc=0+Double.valueOf(sshiptotal)-Double.valueOf(sdiscont);

                    discAmt=(double) (Math.round((shipDisc-Double.valueOf(sdiscont))*100));
                    // The plain discount text is stored as the discount value. The discAmt worked
                    // out on the line above is not used after this point.
                    grnddisval=sdiscont;
                }

                double staxVal = 0;
                if(edsalestax.getText().length()>0){
                    if (!edsalestax.getText().toString().trim().isEmpty())
                        staxVal = (FGSubtotal * Double.valueOf(edsalestax.getText().toString().trim().replace(",", ".")))/100;
                    else
                        staxVal=0.00;
                }
                double staxVal2 = 0;
                if(edsalestax2.getText().length()>0) {
                    if (!edsalestax2.getText().toString().trim().isEmpty())
                        staxVal2 = (FGSubtotal * Double.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")))/100;
                    else
                        staxVal2 =0.00;
                }

                double staxVal3 = 0;
                if(edsalestax3.getText().length()>0) {
                    if (!edsalestax3.getText().toString().trim().isEmpty())
                        staxVal3 = (FGSubtotal * Double.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")))/100;
                    else
                        staxVal3 =0.00;
                }

                // Grand total = FGSubtotal + (shipping - discount) + all three taxes. Example: 200
                // + 2 + 15 = 217.0.
                doGrandtot = FGSubtotal+shipDisc;
                doGrandtot=doGrandtot+staxVal+staxVal2+staxVal3;
                grandtotal=Double.toString(doGrandtot);

                // Shown through FormatList using the stored invoice format, thousands separator
                // and decimal places. The grandtotal string keeps the raw Double.toString form.
                Grandtotal.setText(FormatList.numberformat(String.valueOf(doGrandtot), invformat, thoushand, place));
                System.out.println("calgrandtotal 2 :"+doGrandtot);
            }else {

                double staxVal = 0;
                if (!edsalestax.getText().toString().trim().isEmpty()) {
                    // Once the first tax field has a value, all three taxes use Subtotal, not
                    // FGSubtotal, and are parsed with Float. Float has less precision, so a rate
                    // like 7.3 is not exact before it is widened to double.
                    staxVal = (Subtotal * Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")) / 100);
                } else {
                    staxVal = 0;
                }
                double staxVal2 = 0;
                if (!edsalestax2.getText().toString().trim().isEmpty()) {
                    staxVal2 = (Subtotal * Float.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")) / 100);
                } else {
                    staxVal2 = 0;
                }

                double staxVal3 = 0;
                if (!edsalestax3.getText().toString().trim().isEmpty()){
                    staxVal3 = (Subtotal * Float.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")) / 100);
                }else{
                    staxVal3=0;
                }

                Double discAmt = 0.00 ;
                if(discountbool){
                    discAmt=(double) (Math.round((Subtotal*(Double.valueOf(sdiscont)/100)*100)));
                    discAmt=discAmt/100;
                    grnddisval=Double.toString(discAmt);

                    // At this point doGrandtot holds only taxes + shipping - discount. FGSubtotal
                    // is added further down.
                    doGrandtot=staxVal+staxVal2+staxVal3+Double.valueOf(sshiptotal)-Double.valueOf(discAmt);

                }else{

                    doGrandtot=staxVal+staxVal2+staxVal3+Double.valueOf(sshiptotal)-Double.valueOf(sdiscont);
                    // Like the other branch, this discAmt is worked out but never read later.
                    discAmt=(double) (Math.round((doGrandtot-Double.valueOf(sdiscont))*100));
                    grnddisval=sdiscont;

                }



                // Adds the subtotal last. Example: FGSubtotal 200, taxes 15, shipping 5, percent
                // discount 25 give 200 + (15 + 5 - 25) = 195.0.
                doGrandtot=FGSubtotal+doGrandtot;
                grandtotal=Double.toString(doGrandtot);

                Grandtotal.setText(FormatList.numberformat(String.valueOf(doGrandtot), invformat, thoushand, place));
                System.out.println("calgrandtotal 3 :" + doGrandtot);


            }
        }
    }

    /*Calculation of Save Action*/
    public void saveimg_calc() {
        //calculation
        calgrandtotal();
        subject = edsubject.getText().toString().trim();
        stage = stagespin.getSelectedItem().toString();

        // The workflow placeholder is stored as the processing stage.
        if (stage.equals(getResources().getString(R.string.selectworkflow))) {
            stage = getResources().getString(R.string.processing);
        } else {
            stage = stagespin.getSelectedItem().toString();
        }
        term = termspin.getSelectedItem().toString();

        // The term placeholder is stored as an empty term.
        if (term.equals(getResources().getString(R.string.selectterm))) {
            term = "";
        } else {
            term = termspin.getSelectedItem().toString();
        }
        // Comma decimals are normalized so the save task receives dot-separated numbers.
        discountmain = eddiscounttotal.getText().toString().trim().replace(",", ".");
        shiptotal = edshiptotal.getText().toString().trim().replace(",", ".");
        ponumber = edponumber.getText().toString().trim();
        discription=edterm.getText().toString().trim();


        salestax = edsalestax.getText().toString().trim().replace(",", ".");
        salestax2 = edsalestax2.getText().toString().trim().replace(",", ".");
        salestax3 = edsalestax3.getText().toString().trim().replace(",", ".");
        cusid = app.getCustomerID();

        try {
            Cursor cmd = dataBaseHandler.getUserCommission(store, user);
            if (cmd.getCount() != 0) {
                // With several rows, the loop keeps the last row's commission values. With no
                // rows, the earlier values remain.
                for (int i = 0; i < cmd.getCount(); i++) {
                    getcommsion = cmd.getString(cmd.getColumnIndex("Commission"));
                    chkaplycomision = cmd.getString(cmd.getColumnIndex("ApplyCommission"));
                    cmd.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Get Currency Value
        currencyname = currencySpinner.getSelectedItem().toString();
        Cursor cval = dataBaseHandler.getCurrencyValue(currencyname);
        if (cval.getCount() != 0) {
            // If the currency has no row, currencyvalue keeps its previous value.
            currencyvalue = cval.getString(cval.getColumnIndex("CurValue"));
        }


        /*Save Quote Sales Action*/
        Quotesavetask quotesavetask = new Quotesavetask();
        try {
            // get() blocks until the save task finishes. That way the quote row exists before
            // productData and paymentData look up the latest quote id.
            quotesavetask.execute(subject, stage, cusid, term, stsubtotal, salestax, grandtotal, grnddisval, shiptotal,discription).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        productData();
        paymentData();
    }

    @Override
    public void onClick(View v) {
        // Customer details are refreshed on every click, whichever view was tapped.
        cusid = app.getCustomerID();
        Cursor ccusval = dataBaseHandler.getCustomerValue(cusid);
        if (ccusval.getCount() != 0) {
            cusName = ccusval.getString(ccusval.getColumnIndex("CompanyName"));
            cusEmail = ccusval.getString(ccusval.getColumnIndex("CEmail"));
            cusZipcode = ccusval.getString(ccusval.getColumnIndex("BillingZipCode"));
            custTax = ccusval.getString(ccusval.getColumnIndex("TaxNumber"));
        }

        switch (v.getId()) {
            case R.id.moreoption:
                break;

            case R.id.choice_discount:
                ShowAlertDiscount();
                break;

            case R.id.saveimg:
                // With no product lines, productval becomes "xy", which fails the product check
                // below.
                if (ProductCode.length == 0) {
                    productval = "xy";
                }
                String checkTax = "";
                String checkTax2 = "";
                String checkTax3 = "";
                checkTax = edsalestax.getText().toString().trim();
                checkTax2 = edsalestax2.getText().toString().trim();
                checkTax3 = edsalestax3.getText().toString().trim();


                // An empty tax field skips this assignment, so taxValue keeps whatever it held
                // from an earlier click rather than resetting to 0.
                if (!checkTax.equals("")) {
                    taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));
                }

                if (!checkTax2.equals("")) {
                    taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",", "."));
                }
                if (!checkTax3.equals("")) {
                    taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",", "."));
                }

                //Discount Value Limit 100
                if (disType.equals("%")) {
                    if (eddiscounttotal.getText().length() != 0)
                    {
                        // A comma is turned into a dot so "12,5" parses as 12.5. Any other
                        // non-numeric text throws NumberFormatException here.
                        discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
                    } else {
                        discountvalid = 0.0;
                    }
                } else {
                    discountvalid = 0.0;
                }
                // The save dialog appears only when every check holds at once: products chosen, a
                // customer set, each of the three tax rates at most 100, and a percent discount at
                // most 100. The single & operators evaluate every operand, with no short-circuit.
                if (productval == "xyz" & cusval != "800000" & taxValue <= 100 & taxValue2 <= 100 & taxValue3 <= 100 & discountvalid <= 100) {
                    Log.e("Tax Value is", "Tax Value" + taxValue);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    try {
                                        paramaction = "Insert";
                                        // Cleared before each save, which runs only from the
                                        // positive button. The neutral button does nothing.
                                        statusSaveAction = false;
                                        saveimg_calc();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder bldr = new AlertDialog.Builder(PurchaseOrderNew.this);
                    bldr.setMessage(getResources().getString(R.string.Doyouwanttosave))
                            .setPositiveButton(getResources().getString(R.string.save), listener)
                            .setNeutralButton(getResources().getString(com.hp.mss.hpprint.R.string.cancel), listener).show();

                    // The custom number is read right after show() returns, before the user
                    // answers, because show() does not wait for a button.
                    if (customcheck.equals("true")) {
                        if (cus_invno.getText().toString().length() == 0) {
                            getCustomdata = "";
                        } else {
                            getCustomdata = cus_invno.getText().toString().trim();
                        }
                    } else {
                        getCustomdata = "";
                    }
                } else {
                    System.out.println("productval" + productval);
                    System.out.println("cusval" + cusval);
                    if (productval == "xyz" & cusval == "800000") {
                        Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (productval != "xyz" & cusval != "800000") {
                        Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (productval != "xyz" & cusval == "800000") {
                        Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (taxValue > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    } else if (taxValue2 > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    } else if(taxValue3 > 100){
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }else if (discountvalid > 100) {
                        Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                    }
                    if (proval == "bnb") {
                        proval = "";
                    }
                }
                break;
        }
    }

    private void updateLabel11() {

        System.out.println("155");
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // The start date shows tomorrow. For example, run on 03/10 it shows 03/11.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();

        calendar.add(Calendar.DAY_OF_YEAR, 1);

        strdate.setText(sdf.format(calendar.getTime()));
    }

    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar calendar = Calendar.getInstance();
        // The end date shows two days ahead. For example, run on 03/10 it shows 03/12.
        calendar.add(Calendar.DAY_OF_YEAR, 2);

        enddate.setText(sdf.format(calendar.getTime()));
    }

    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The start date shows the date held in myCalendar.
        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The end date shows the date held in myCalendar1.
        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    public void productData() {
        String mainqotid = "";
        String quantity;
        for (int i = 0; i < ProductCode.length; i++) {
            if (ProductCode[i] != null) {
                //Get Quotes value
                Cursor cquo = dataBaseHandler.getSalesQuotesValue();

                if (cquo.getCount() != 0) {
                    mainqotid = cquo.getString(cquo.getColumnIndex("QuoteID"));
                }
                Cursor cpro = dataBaseHandler.getProductValue(Productid[i]);

                // If the product has no row, costPrice keeps the value from the previous product
                // line.
                if (cpro.getCount() != 0) {
                    costPrice = cpro.getString(cpro.getColumnIndex("CostPrice"));
                    inventory = cpro.getString(cpro.getColumnIndex("Inventory"));
                    stock = cpro.getString(cpro.getColumnIndex("Stock"));
                    // An empty stock value is stored as "0". Otherwise, the raw stock text is
                    // kept.
                    quantity = cpro.getString(cpro.getColumnIndex("Stock"));
                    if (quantity.isEmpty()) {
                        stock = "0";
                    } else {
                        stock = quantity;
                    }
                }

                System.out.println("QotId product:" + mainqotid);
                Cursor cursor=  dataBaseHandler.insertIntoQuoteProductsNew(mainqotid,Productid[i], ProductDiscount[i], Productprice[i], Quantity[i], ProductName[i], ProductCode[i], Producttotal[i],"false","N","O","",ProductTax[i],costPrice,"0",getmeasurement,ProductTaxName[i],"","","","","","","","","",ProductCessRate[i],ProductCessAmount[i],ProductType[i]);
                System.out.println("result :"+cursor);
                String result_ID="";
                // If the insert returns no row, the tax rows are linked to an empty product-line
                // id.
                if(cursor.getCount()!=0){
                    result_ID= cursor.getString(cursor.getColumnIndex("QuoteProductID"));
                }
                // Tax rows are written only for products flagged taxable, one row for each tax
                // mapping of the product.
                if (IsProTaxable[i].equals("true")){
                    Long result2=0l;
                    Cursor ccc=dataBaseHandler.getProTaxMapping(Productid[i]);

                    if (ccc.getCount() != 0) {
                        for (int j = 0; j < ccc.getCount(); j++) {

                            String TaxRateId = ccc.getString(ccc.getColumnIndex("TaxRateId"));
                            String TaxName = ccc.getString(ccc.getColumnIndex("TaxName"));
                            String TaxRate = ccc.getString(ccc.getColumnIndex("TaxRate"));
                            ccc.getString(ccc.getColumnIndex("TaxId"));
                            String IsTaxInclusive = ccc.getString(ccc.getColumnIndex("IsTaxInclusive"));
                            // A null or empty inclusive flag is treated as "false", which means
                            // exclusive tax.
                            if (IsTaxInclusive!=null){}else{
                                IsTaxInclusive="false";
                            }
                            if (IsTaxInclusive.isEmpty()){
                                IsTaxInclusive="false";
                            }
                            if(IsTaxInclusive.equals("true")){

                                //Inclusive formula : ((qty*unit value)*tax rate) / (tax rate + 100);

                                float taxAmount= Float.valueOf(Producttotal[i])*Float.valueOf(Quantity[i])*Float.valueOf(TaxRate)/(Float.valueOf(TaxRate)+100);
                                result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, mainqotid, result_ID,TaxRateId, Productid[i], Productprice[i], TaxRate, TaxName, IsTaxInclusive, String.valueOf(taxAmount), defDate, defDate,"");
                                System.out.println("result2 :"+ result2);

                            }else{

                                //Exclusive formula : ((qty*unit value)*tax rate)/100;

                                float taxAmount = Float.valueOf(Producttotal[i])  * Float.valueOf(Quantity[i])   * Float.valueOf(TaxRate)/ 100;
                                result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, mainqotid, result_ID,TaxRateId, Productid[i], Productprice[i], TaxRate, TaxName, IsTaxInclusive, String.valueOf(taxAmount), defDate, defDate,"");
                                System.out.println("result2 :"+ result2);
                            }
                            ccc.moveToNext();
                        }
                    }
                }
            }
        }
    }


    public void serviceAndTimeData() {
        String mainqotid = "";
        //Get Quotes value
        Cursor cquo = dataBaseHandler.getSalesQuotesValue();
        if (cquo.getCount() != 0) {
            mainqotid = cquo.getString(cquo.getColumnIndex("QuoteID"));
        }
        System.out.println("expense QotId :" + mainqotid);
        //Expense
        if (expenses.equals("Expense")) {
            // A value of "1" links every expense id in ExpennseArray to the quote. A value of "0"
            // links only expid. Any other value links none.
            if (mulexp.equals("1")) {

                try {

                    // An exception stops the linking at that element; ids already linked stay
                    // linked.
                    for (int j = 0; j < ExpennseArray.size(); j++) {
                        String ExpenseId = ExpennseArray.get(j).toString();
                        Long result2;

                        result2 = dataBaseHandler.UpdateExpensemaster(ExpenseId, mainqotid);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mulexp.equals("0")) {
                Long result2 = dataBaseHandler.UpdateExpensemaster(expid, mainqotid);
                System.out.println("expense result2 :" + result2);
            }
        }

        servicename = new ArrayList<String>();
        serviceamount = new ArrayList<String>();
        serviceqty = new ArrayList<String>();
        servicetax = new ArrayList<String>();
        servicetotalamount = new ArrayList<String>();
        servicetype = new ArrayList<String>();

        // Only lines coded Service, Time or Expense are collected, tagged S, T and E. Other
        // products are left out.
        for (int i = 0; i < ProductCode.length; i++) {
            if (ProductCode[i].equals("Service")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("S");
            } else if (ProductCode[i].equals("Time")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("T");
            } else if (ProductCode[i].equals("Expense")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("E");
            }

        }
        System.out.println("serviceAndTimeData :");
        String[] servicenames = new String[servicename.size()];
        servicename.toArray(servicenames);
        String[] servicetaxs = new String[servicetax.size()];
        servicetax.toArray(servicetaxs);
        String[] serviceamounts = new String[serviceamount.size()];
        serviceamount.toArray(serviceamounts);
        String[] serviceqtys = new String[serviceqty.size()];
        serviceqty.toArray(serviceqtys);
        String[] servicetotalamounts = new String[servicetotalamount.size()];
        servicetotalamount.toArray(servicetotalamounts);
        String[] servicetypes = new String[servicetype.size()];
        servicetype.toArray(servicetypes);

        System.out.println("serviceAndTimeData QotId :" + mainqotid);
        for (int k = 0; k < servicenames.length; k++) {
            if (servicenames[k] != null) {
                // A dd/MM/yyyy date is converted to MM/dd/yyyy before storing. Other formats are
                // stored as typed.
                if (dateformat.equals("dd/MM/yyyy")) {
                    CreateDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
                } else {
                    CreateDate = edpaydate.getText().toString().trim();
                }
                System.out.println("defDate :" + defDate);
                System.out.println("CreateDate :" + CreateDate);
                try {
                    Long result;
                    cusid = app.getCustomerID();

                    String TotalAmount = serviceamounts[k];
                    String ProductName = servicenames[k];
                    String qty = serviceqtys[k];
                    String type = servicetypes[k];
                    String tax = servicetaxs[k];
                    String totamount = servicetotalamounts[k];
                    System.out.println("Type :"+type);
                    Cursor cpro = dataBaseHandler.getServiceDesc(serviceamounts[k], servicenames[k]);
                    if (cpro.getCount()!=0) {
                        // If no description is found, notes keeps the text from the previous line.
                        notes = cpro.getString(cpro.getColumnIndex("Description"));
                    }
                    // Expense lines are not inserted again here; they are tied to the quote by the
                    // UpdateExpensemaster calls above.
                    if (!type.equals("E")){
                        result = dataBaseHandler.insertIntoExpenseTable(store, TotalAmount, CreateDate, cusid, ProductName, notes, "0", user, defDate, user, defDate, "1", mainqotid, qty, type, "false", "N", "O", "", tax, totamount,
                                "","","","","","");
                        System.out.println("result :" + result);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The mail step gets the same quote id that was used for the rows above.
        serviceAndTimeDataMail(mainqotid);
    }

    /**
     * Builds one "$"-separated record per quote product row and stores it in Products at the same
     * index as the row. Products must already hold at least as many slots as the cursor has rows.
     * An empty POID leaves Products untouched.
     */
    public void productDataMail(String POID) {
        if (!POID.equals("")) {
            Cursor cursor = dataBaseHandler.getQuoteProductsValue(POID);
            // With no product rows, nothing is written and Products keeps any earlier contents.
            if (cursor.getCount() != 0) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    String prodId = cursor.getString(cursor.getColumnIndex("ProductID"));


                    String CGST,CGSTAmount,SGST,SGSTAmount,IGST,IGSTAmount,IsGSTQP,
                            IsTaxInclusive,InclusiveAmount,QpCESSRate,QpCESSAmount;

                    // The tax columns below use the same rule: null or empty becomes "0", and any
                    // other text passes through unchanged. This keeps the record from carrying
                    // "null" or an empty value for these keys.
                    CGST = cursor.getString(cursor.getColumnIndex("CGST"));
                    if(CGST!=null) {
                        if (CGST.isEmpty()) {
                            CGST = "0";
                        } else {
                            CGST = cursor.getString(cursor.getColumnIndex("CGST"));
                        }
                    }else {
                        CGST = "0";
                    }

                    CGSTAmount = cursor.getString(cursor.getColumnIndex("CGSTAmount"));
                    if(CGSTAmount!=null) {
                        if (CGSTAmount.isEmpty()) {
                            CGSTAmount = "0";
                        } else {
                            CGSTAmount = cursor.getString(cursor.getColumnIndex("CGSTAmount"));
                        }
                    }else {
                        CGSTAmount = "0";
                    }

                    SGST = cursor.getString(cursor.getColumnIndex("SGST"));
                    if(SGST!=null) {
                        if (SGST.isEmpty()) {
                            SGST = "0";
                        } else {
                            SGST = cursor.getString(cursor.getColumnIndex("SGST"));
                        }
                    }else {
                        SGST = "0";
                    }

                    SGSTAmount = cursor.getString(cursor.getColumnIndex("SGSTAmount"));
                    if(SGSTAmount!=null) {
                        if (SGSTAmount.isEmpty()) {
                            SGSTAmount = "0";
                        } else {
                            SGSTAmount = cursor.getString(cursor.getColumnIndex("SGSTAmount"));
                        }
                    }else {
                        SGSTAmount = "0";
                    }

                    IGST = cursor.getString(cursor.getColumnIndex("IGST"));
                    if(IGST!=null) {
                        if (IGST.isEmpty()) {
                            IGST = "0";
                        } else {
                            IGST = cursor.getString(cursor.getColumnIndex("IGST"));
                        }
                    }else {
                        IGST = "0";
                    }

                    IGSTAmount = cursor.getString(cursor.getColumnIndex("IGSTAmount"));
                    if(IGSTAmount!=null) {
                        if (IGSTAmount.isEmpty()) {
                            IGSTAmount = "0";
                        } else {
                            IGSTAmount = cursor.getString(cursor.getColumnIndex("IGSTAmount"));
                        }
                    }else {
                        IGSTAmount = "0";
                    }

                    // Only the exact, case-sensitive text "true" yields "true". Null, empty,
                    // "TRUE" or "1" all become "false".
                    IsGSTQP = cursor.getString(cursor.getColumnIndex("IsGSTQP"));
                    if(IsGSTQP!=null) {
                        if (IsGSTQP.isEmpty()) {
                            IsGSTQP = "false";
                        } else {
                            String ProductAmount1 = cursor.getString(cursor.getColumnIndex("IsGSTQP"));
                                if(ProductAmount1.equals("true")){
                                    IsGSTQP = "true";
                                } else {
                                    IsGSTQP = "false";
                                }
                        }
                    }else {
                        IsGSTQP = "false";
                    }

                    IsTaxInclusive = cursor.getString(cursor.getColumnIndex("IsTaxInclusive"));
                    if(IsTaxInclusive!=null) {
                        if (IsTaxInclusive.isEmpty()) {
                            IsTaxInclusive = "false";
                        } else {
                            String ProductAmount1 = cursor.getString(cursor.getColumnIndex("IsTaxInclusive"));
                            if(ProductAmount1.equals("true")){
                                IsTaxInclusive = "true";
                            } else {
                                IsTaxInclusive = "false";
                            }
                        }
                    }else {
                        IsTaxInclusive = "false";
                    }

                    InclusiveAmount = cursor.getString(cursor.getColumnIndex("InclusiveAmount"));
                    if(InclusiveAmount!=null) {
                        if (InclusiveAmount.isEmpty()) {
                            InclusiveAmount = "0";
                        } else {
                            InclusiveAmount = cursor.getString(cursor.getColumnIndex("InclusiveAmount"));
                        }
                    }else {
                        InclusiveAmount = "0";
                    }

                    QpCESSRate = cursor.getString(cursor.getColumnIndex("QpCESSRate"));
                    if(QpCESSRate!=null) {
                        if (QpCESSRate.isEmpty()) {
                            QpCESSRate = "0";
                        } else {
                            QpCESSRate = cursor.getString(cursor.getColumnIndex("QpCESSRate"));
                        }
                    }else {
                        QpCESSRate = "0";
                    }

                    QpCESSAmount = cursor.getString(cursor.getColumnIndex("QpCESSAmount"));
                    if(QpCESSAmount!=null) {
                        if (QpCESSAmount.isEmpty()) {
                            QpCESSAmount = "0";
                        } else {
                            QpCESSAmount = cursor.getString(cursor.getColumnIndex("QpCESSAmount"));
                        }
                    }else {
                        QpCESSAmount = "0";
                    }

                    // The product master values are held in instance fields, not locals. If this
                    // product has no master row, the record reuses the values left by the previous
                    // product, or the field defaults for the first row.
                    Cursor productData = dataBaseHandler.getProductValue(prodId);
                    if (productData.getCount() != 0) {
                        pdescription = productData.getString(productData.getColumnIndex("Description"));
                        createdDate = productData.getString(productData.getColumnIndex("CreatedDate"));
                        modifiedDate = productData.getString(productData.getColumnIndex("ModifiedDate"));
                        Stock = productData.getString(productData.getColumnIndex("Stock"));
                        Inventory = productData.getString(productData.getColumnIndex("Inventory"));
                        prodSyncId = productData.getString(productData.getColumnIndex("ProdSyncId"));

                        actualProductPrice = productData.getString(productData.getColumnIndex("ProductPrice"));
                        VendorID = productData.getString(productData.getColumnIndex("VendorID"));
                        MeasureMent = productData.getString(productData.getColumnIndex("MeasureMent"));

                        quoTaxName = productData.getString(productData.getColumnIndex("TaxName"));

                        // Unlike the other master columns, TaxValue is only checked for empty, not
                        // for null.
                        if (!productData.getString(productData.getColumnIndex("TaxValue")).isEmpty()) {
                            quoTaxValue = productData.getString(productData.getColumnIndex("TaxValue"));
                        } else {
                            quoTaxValue = "0";
                        }

                        String intraTax = productData.getString(productData.getColumnIndex("IntraGST"));
                        if (intraTax != null) {
                            if (!intraTax.isEmpty()) {
                                getproIntra = productData.getString(productData.getColumnIndex("IntraGST"));
                            } else {
                                getproIntra = "0";
                            }
                        } else {
                            getproIntra = "0";
                        }

                        String interTax = productData.getString(productData.getColumnIndex("InterGST"));
                        if (interTax != null) {
                            if (!interTax.isEmpty()) {
                                getproInter = productData.getString(productData.getColumnIndex("InterGST"));
                            } else {
                                getproInter = "0";
                            }
                        } else {
                            getproInter = "0";
                        }

                        String taxval = productData.getString(productData.getColumnIndex("IsGST"));
                        if (taxval != null) {
                            if (!taxval.isEmpty()) {
                                if (taxval.equals("true")) {
                                    getProIsgst = "true";
                                } else {
                                    getProIsgst = "false";
                                }
                            } else {
                                getProIsgst = "false";
                            }
                        } else {
                            getProIsgst = "false";
                        }

                        // A missing or empty CESSRate becomes "0", as the IntraGST and InterGST
                        // columns do.
                        processrate = productData.getString(productData.getColumnIndex("CESSRate"));
                        if (processrate != null) {
                            if (!processrate.isEmpty()) {
                                processrate = productData.getString(productData.getColumnIndex("CESSRate"));
                            } else {
                                processrate = "0";
                            }
                        } else {
                            processrate = "0";
                        }

                        prohsncode = productData.getString(productData.getColumnIndex("HSNCode"));

                        // VendorID is forced to "" so the record never ends in "VendorID:null".
                        // Other master fields that are null still print as "null" when
                        // concatenated.
                        if (VendorID == null) {
                            VendorID = "";
                        }

                    }

                    System.out.println("productData prodId :" + prodId);
                    // The image path is reset to null when no image row exists. This stops one
                    // product's image carrying over to the next, and the record then shows
                    // "ProductImagePath:null".
                    Cursor cursor2 = dataBaseHandler.getProductImgValue(prodId);
                    if (cursor2.getCount() != 0) {
                        prodimage = cursor2.getString(cursor2.getColumnIndex("Images"));
                        Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                    } else {
                        prodimage = null;

                    }

                    // The record is key:value pairs joined by "$" and closed by "|", for example
                    // "QuoteID:7$ProductCode:A1$...$VendorID:|". Key order is fixed here.
                    // ProductAmount is read from the column spelled "TotatAmnt".
                    String finalProduct = "QuoteID:" + POID + "$ProductCode:"
                            + cursor.getString(cursor.getColumnIndex("ProductCode")) + "$ProductName:"
                            + cursor.getString(cursor.getColumnIndex("ProductName")) + "$ProductPrice:"
                            + cursor.getString(cursor.getColumnIndex("ProductPrice")) + "$CostPrice:"
                            + cursor.getString(cursor.getColumnIndex("CostPrice")) + "$Qty:"
                            + cursor.getString(cursor.getColumnIndex("Qty")) + "$QuoteProductID:"
                            + cursor.getString(cursor.getColumnIndex("QuoteProductID")) + "$ProductID:"
                            + cursor.getString(cursor.getColumnIndex("ProductID")) + "$Discount:"
                            + cursor.getString(cursor.getColumnIndex("Discount")) + "$IsDeleted:"
                            + cursor.getString(cursor.getColumnIndex("IsDeleted")) + "$Markup:"
                            + cursor.getString(cursor.getColumnIndex("Markup")) + "$QPSyncId:"
                            + cursor.getString(cursor.getColumnIndex("QPSyncId")) + "$Tax:"
                            + cursor.getString(cursor.getColumnIndex("Tax")) +
                            "$CGST:"+CGST+"$CGSTAmount:"+CGSTAmount+
                            "$SGST:"+SGST+"$SGSTAmount:"+SGSTAmount+
                            "$IGST:"+IGST+"$IGSTAmount:"+IGSTAmount+
                            "$IsGSTQP:"+IsGSTQP+"$IsTaxInclusive:"+IsTaxInclusive+
                            "$InclusiveAmount:"+InclusiveAmount+
                            "$QpCESSRate:"+QpCESSRate+"$QpCESSAmount:"+QpCESSAmount+

                            "$PDescription:" + pdescription
                            + "$CreatedDate:" + createdDate + "$ModifiedDate:"
                            + modifiedDate + "$Stock:" + Stock + "$AllowInventory:" + Inventory
                            + "$IntraGST:" + getproIntra + "$InterGST:" + getproInter
                            + "$IsGST:" + getProIsgst + "$ProdSyncId:" + prodSyncId
                            + "$CESSRate:" + processrate + "$ProductAmount:"
                            + cursor.getString(cursor.getColumnIndex("TotatAmnt"))
                            + "$ProductImagePath:" + prodimage + "$ActualProductPrice:" + actualProductPrice
                            + "$MeasureMent:" + MeasureMent + "$TaxName:" + quoTaxName + "$TaxValue:" + quoTaxValue + "$HSNCode:" + prohsncode + "$VendorID:" + VendorID + "|";

                    Products[i] = finalProduct;
                    Log.e("PQID IS ::: ", "UUU  " + cursor.getString(cursor.getColumnIndex("QPSyncId")));
                    Log.e("finalProduct is:", "finalProduct::: " + Products[i]);

                    // The loop advances the cursor itself, so each pass reads the row after the
                    // one the previous pass read.
                    cursor.moveToNext();
                }
            }
        }
    }
    ///////////////////////custom json for mail/////////////////////


    public void customjsonMail() {
        String QID = "";
        //////////Quote Id/////////////////
        Cursor quotes = dataBaseHandler.getSalesQuotesValue();
        if (quotes.getCount() != 0) {

            QID = quotes.getString(quotes.getColumnIndex("QuoteID"));
        }
        // With a quote present, finalcustom starts as "" and stays "" if the quote has no custom
        // field rows.
        if (!QID.equals("")) {
            finalcustom = "";
            JSONArray customarry = new JSONArray();

            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Cursor quo = dataBaseHandler.getCustomFValue(QID);
            if (quo.getCount() != 0) {
                for (int i = 0; i < quo.getCount(); i++) {
                    JSONObject jobj1 = new JSONObject();
                    try {
                        String field1 = quo.getString(quo.getColumnIndex("Field1"));
                        // Each field or value is added only when it is not empty. A row with all
                        // eight empty becomes no object at all. The values are compared with
                        // equals, so they are expected to be non-null.
                        if (!field1.equals("")) {
                            jobj1.put("Field1", quo.getString(quo.getColumnIndex("Field1")));
                        }
                        String field2 = quo.getString(quo.getColumnIndex("Field2"));
                        if (!field2.equals("")) {
                            jobj1.put("Field2", quo.getString(quo.getColumnIndex("Field2")));
                        }
                        String field3 = quo.getString(quo.getColumnIndex("Field3"));
                        if (!field3.equals("")) {
                            jobj1.put("Field3", quo.getString(quo.getColumnIndex("Field3")));
                        }
                        String field4 = quo.getString(quo.getColumnIndex("Field4"));
                        if (!field4.equals("")) {
                            jobj1.put("Field4", quo.getString(quo.getColumnIndex("Field4")));
                        }
                        String field1V = quo.getString(quo.getColumnIndex("Field1Value"));
                        if (!field1V.equals("")) {
                            jobj1.put("Field1Value", quo.getString(quo.getColumnIndex("Field1Value")));
                        }
                        String field2V = quo.getString(quo.getColumnIndex("Field2Value"));
                        if (!field2V.equals("")) {
                            jobj1.put("Field2Value", quo.getString(quo.getColumnIndex("Field2Value")));
                        }
                        String field3V = quo.getString(quo.getColumnIndex("Field3Value"));
                        if (!field3V.equals("")) {
                            jobj1.put("Field3Value", quo.getString(quo.getColumnIndex("Field3Value")));
                        }
                        String field4V = quo.getString(quo.getColumnIndex("Field4Value"));
                        if (!field4V.equals("")) {
                            jobj1.put("Field4Value", quo.getString(quo.getColumnIndex("Field4Value")));
                        }
                        // finalcustom is rebuilt after every row from the growing array, so after
                        // the loop it holds every non-empty row. A trailing all-empty row still
                        // rewrites it with the same array.
                        if (!field1.equals("")||!field2.equals("")||!field3.equals("")||!field4.equals("")||!field1V.equals("")||!field2V.equals("")||!field3V.equals("")||!field4V.equals("")) {

                            JSONObject jsonObject = new JSONObject();
                            customarry.put(jobj1);
                            jsonObject.put("SalesQuotesCustomFields", customarry);
                            finalcustom = jsonObject.toString();
                            System.out.println("service and time");
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("SalesQuotesCustomFields", customarry);
                            finalcustom = jsonObject.toString();
                            System.out.println("service and time");
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    quo.moveToNext();
                }
            }
        }
    }

    ////////////////SERVICE AND TIME/////////////////////////////
    public void serviceAndTimeDataMail(String QId) {

        if (!QId.equals("")) {
            JSONArray sercharry = new JSONArray();

            Cursor crsser = dataBaseHandler.getExpenseMasterValue(QId);

            if (crsser.getCount() != 0) {
                for (int j = 0; j < crsser.getCount(); j++) {

                    JSONObject jobj = new JSONObject();

                    try {
                        jobj.put("ExpenseID", crsser.getString(crsser.getColumnIndex("ExpenseID")));
                        // StoreID comes from the store field, not from the cursor, so it is
                        // whatever was set on this instance before the call.
                        jobj.put("StoreID", store);
                        jobj.put("Amount", crsser.getString(crsser.getColumnIndex("Amount")));
                        jobj.put("Category", crsser.getString(crsser.getColumnIndex("Category")));

                        // For time entries (Type "T"), Notes is generated as Qty + " hrs @ " +
                        // Amount, for example "3 hrs @ 50". For other types the stored Notes
                        // column is used.
                        if (crsser.getString(crsser.getColumnIndex("Type")).equals("T")) {
                            jobj.put("Notes", crsser.getString(crsser.getColumnIndex("Qty")) + " hrs @ " + crsser.getString(crsser.getColumnIndex("Amount")));
                        } else {
                            jobj.put("Notes", crsser.getString(crsser.getColumnIndex("Notes")));
                        }

                        jobj.put("QuoteID", QId);
                        jobj.put("Type", crsser.getString(crsser.getColumnIndex("Type")));
                        jobj.put("ExpenseDate", crsser.getString(crsser.getColumnIndex("ExpenseDate")));
                        jobj.put("CreatedBy", crsser.getString(crsser.getColumnIndex("CreatedBy")));
                        jobj.put("CreatedDate", crsser.getString(crsser.getColumnIndex("CreatedDate")));
                        jobj.put("ModifiedDate", crsser.getString(crsser.getColumnIndex("ModifiedDate")));
                        jobj.put("Qty", crsser.getString(crsser.getColumnIndex("Qty")));
                        jobj.put("IsDeleted", crsser.getString(crsser.getColumnIndex("IsDeleted")));
                        jobj.put("ExpSyncId", crsser.getString(crsser.getColumnIndex("ExpSyncId")));
                        jobj.put("Tax", crsser.getString(crsser.getColumnIndex("Tax")));
                        float servicetax;
                        try {
                            if (!crsser.getString(crsser.getColumnIndex("Tax")).equals("")) {
                                // The tax is taken on the unit Amount, not on Amount times Qty.
                                // For example, Amount 50, Qty 3 and Tax 10 give a servicetax of 5,
                                // so TotalAmount is 50*3+5 = "155.0" in float text form.
                                servicetax = (Float.valueOf(crsser.getString(crsser.getColumnIndex("Amount"))) * Float.valueOf(crsser.getString(crsser.getColumnIndex("Tax")))) / 100;

                            } else {
                                servicetax = 0;
                            }
                            String taxamount = String.valueOf(((Float.valueOf(crsser.getString(crsser.getColumnIndex("Amount"))) * Float.valueOf(crsser.getString(crsser.getColumnIndex("Qty")))) + servicetax));

                            jobj.put("TotalAmount", taxamount);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        jobj.put("Status", crsser.getString(crsser.getColumnIndex("Status")));
                        jobj.put("CustomerID", crsser.getString(crsser.getColumnIndex("CustomerID")));
                        // The object is added last inside the try block, so a JSONException on any
                        // earlier put drops the whole row.
                        sercharry.put(jobj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    crsser.moveToNext();
                }
            }
            JSONObject servicejson = new JSONObject();
            try {
                System.out.println(sercharry);

                servicejson.put("Services", sercharry);

            } catch (Exception e) {
                e.printStackTrace();
            }
            finalservice = servicejson.toString();
            System.out.println("service and time");
        }
    }



    //taxes json
    public void taxData() {
        Log.e("taxData", "taxData");
        JSONArray Taxarry = new JSONArray();
        String QuoteId = "";

        Cursor quotes = dataBaseHandler.getSalesQuotesValue();
        if (quotes.getCount() != 0) {

            // With no quote, QuoteId stays "" and the lookup below runs with an empty id.
            QuoteId = quotes.getString(quotes.getColumnIndex("QuoteID"));
        }

        Cursor crs = dataBaseHandler.getSalesQuotesValue(QuoteId);

        if (crs.getCount() != 0) {
            for (int i = 0; i < crs.getCount(); i++) {

                JSONObject jobj1 = new JSONObject();

                try {
                    jobj1.put("TaxName1", crs.getString(crs.getColumnIndex("TaxName")));
                    String tax1 = crs.getString(crs.getColumnIndex("SalesTax"));
                    // An empty rate is sent as "0.00". The same rule applies to Tax2 and Tax3.
                    if (tax1.isEmpty()) {
                        jobj1.put("Tax1", "0.00");
                    } else {
                        jobj1.put("Tax1", tax1);
                    }

                    String taxinc = crs.getString(crs.getColumnIndex("Inclusive"));
                    // Only the exact text "true" maps to "1". Anything else, including "1" or
                    // "True", maps to "0".
                    if (taxinc.equals("true")) {
                        jobj1.put("Inclusive", "1");
                    } else {
                        jobj1.put("Inclusive", "0");
                    }

                    jobj1.put("TaxName2", crs.getString(crs.getColumnIndex("TaxName2")));
                    String tax2 = crs.getString(crs.getColumnIndex("Tax2"));
                    if (tax2.isEmpty()) {
                        jobj1.put("Tax2", "0.00");
                    } else {
                        jobj1.put("Tax2", tax2);
                    }
                    String taxinc2 = crs.getString(crs.getColumnIndex("Inclusive2"));
                    if (taxinc2.equals("true")) {
                        jobj1.put("Inclusive2", "1");
                    } else {
                        jobj1.put("Inclusive2", "0");
                    }
                    jobj1.put("TaxName3", crs.getString(crs.getColumnIndex("TaxName3")));
                    String tax3 = crs.getString(crs.getColumnIndex("Tax3"));
                    if (tax3.isEmpty()) {
                        jobj1.put("Tax3", "0.00");
                    } else {
                        jobj1.put("Tax3", tax3);
                    }
                    String taxinc3 = crs.getString(crs.getColumnIndex("Inclusive3"));
                    if (taxinc3.equals("true")) {
                        jobj1.put("Inclusive3", "1");
                    } else {
                        jobj1.put("Inclusive3", "0");
                    }

                    jobj1.put("TaxType", crs.getString(crs.getColumnIndex("TaxType")));
                    // The object is added only after every key is set, so a JSONException drops
                    // the row rather than adding a partial one.
                    Taxarry.put(jobj1);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                crs.moveToNext();
            }
        }
        JSONObject Taxjsonarry = new JSONObject();
        try {
            System.out.println(Taxarry);

            Taxjsonarry.put("Taxes", Taxarry);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is set even when there are no rows, giving {"Taxes":[]}.
        taxservice = Taxjsonarry.toString();
    }



    /**
     * Builds {"Payments":[...]} from the payment rows of the current quote and stores the text in
     * paymentxml.
     */
    public void paymentData() {

        Log.e("paymentData","paymentData");
        JSONArray jsonArrayr = new JSONArray();
        Cursor invID = dataBaseHandler.getSalesQuotesValue();
        Cursor  salesorder;
        String InvIDD;
        // With no quote row the id stays empty, and payments are looked up for "" instead.
        if (invID.getCount() != 0)
        {
            InvIDD = invID.getString(invID.getColumnIndex("QuoteID"));
        }else
        {
            InvIDD = "";
        }
        salesorder = dataBaseHandler.getSOPaymentsValue2(InvIDD);
        // With no payment rows the result is still valid JSON with an empty array:
        // {"Payments":[]}.
        if (salesorder.getCount() != 0) {
            // Reads one row per pass and advances with moveToNext at the end, so each row is
            // emitted exactly once.
            for (int cnt = 0; cnt < salesorder.getCount(); cnt++) {

                JSONObject PaymentData = new JSONObject();
                try {
                    PaymentData.put("PaymentAmount", salesorder.getString(salesorder.getColumnIndex("PaymentAmount")));
                    PaymentData.put("PaymentMethod", salesorder.getString(salesorder.getColumnIndex("PaymentMethod")));
                    PaymentData.put("PaymentDate", salesorder.getString(salesorder.getColumnIndex("PaymentDate")));
                    PaymentData.put("Notes", salesorder.getString(salesorder.getColumnIndex("Notes")));
                    PaymentData.put("CreatedDate", salesorder.getString(salesorder.getColumnIndex("CreatedDate")));

                    // The stored flag is the text "true" or something else; only "true" becomes
                    // "1", and every other value becomes "0".
                    if (salesorder.getString(salesorder.getColumnIndex("IsDeleted")).equals("true"))
                    {
                        PaymentData.put("IsDeleted","1");
                    }else
                    {
                        PaymentData.put("IsDeleted","0");
                    }

                    jsonArrayr.put(PaymentData);
                }catch(JSONException e1){
                    e1.printStackTrace();
                }

                salesorder.moveToNext();
            }
        }

        JSONObject Payments = new JSONObject();
        try {
            System.out.println(jsonArrayr);
            Payments.put("Payments", jsonArrayr);

        }catch (Exception e){e.printStackTrace();}
        // paymentxml holds JSON text despite its name.
        paymentxml = Payments.toString();

        System.out.println("Payment Data");

    }

    /**
     * Falls back to "user" when no name has been saved.
     */
    private void loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        username = sharedPreferences.getString("user", "user");
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The clicked index is kept in a field, so every dialog callback below acts on the row
        // that was last clicked.
        pos=i;
        // The product code picks the editor: "Service", "Time" and "Expense" are special rows, and
        // anything else is a normal product.
        if(ProductCode[pos].equals("Service"))
        {
            final Dialog dialogoption=new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText servqty = (EditText) dialogoption.findViewById(R.id.Quantity_service);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            // The stored values use "." as the decimal point and are shown with invformat as the
            // separator; on save "," is turned back into ".".
            seramount.setText(Productprice[pos].replace(".",invformat));
            sername.setText(ProductName[pos]);
            taxname.setText(ProductDiscount[pos].replace(".",invformat));
            servqty.setText(Quantity[pos]);
            final Button done=(Button)dialogoption.findViewById(R.id.doneservedit);
            Button delete=(Button)dialogoption.findViewById(R.id.deleteservedit);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                   // Every parallel list must lose the same index, or the later rows would pair
                   // with the wrong product data. Keep this set in step with the lists the
                   // activity fills.
                   productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    prodgstTax.remove(pos);
                    isprodgst.remove(pos);
                    productincl.remove(pos);
                    prodcessrate.remove(pos);
                    prodcessamount.remove(pos);
                    productdiscount.remove(pos);
                    isprotaxable.remove(pos);
                    dialogoption.dismiss();
                    calculate(view.getContext());
                }
            });
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    double servtax;
                    String qty = servqty.getText().toString().trim();
                    // servtax is parsed here but not used below.
                    if(!taxname.getText().toString().trim().equalsIgnoreCase("")){
                        servtax = Double.parseDouble(taxname.getText().toString().replace(",","."));
                    }
                    String servamount = seramount.getText().toString().trim().replace(",",".");
                    // The amount is required; an empty amount only shows a message and keeps the
                    // dialog open.
                    if(!servamount.equals(""))
                    {
                        productprice.set(pos,servamount);
                        productname.set(pos,sername.getText().toString().trim());

                        // With a discount the line total is amount minus discount, e.g. 100 and 10
                        // give "90.0". The quantity is stored but does not multiply the total
                        // here.
                        if((!taxname.getText().toString().equals(""))&&!taxname.getText().toString().equals("0")){

                            double tax = Double.valueOf(taxname.getText().toString().replace(",","."));
                            Double item = (Double.valueOf(servamount)-tax);
                            producttotal.set(pos,String.valueOf(item));
                            productdiscount.set(pos,String.valueOf(tax));
                            productqty.set(pos,String.valueOf(qty));
                        }else
                        {
                            // With no discount or "0", the total equals the amount, tax is "0" and
                            // the discount is cleared to "".
                            producttotal.set(pos,servamount);
                            producttax.set(pos,"0");
                            productdiscount.set(pos,String.valueOf(""));
                            productqty.set(pos,String.valueOf(qty));
                        }
                        calculate(view.getContext());

                        dialogoption.dismiss();
                    }else
                    {
                        Toast.makeText(getApplicationContext(),R.string.AmountisMandatory,Toast.LENGTH_SHORT).show();
                    }


                }
            });
            dialogoption.show();

        }
        else if(ProductCode[pos].equals("Time"))
        {
            final Dialog dialogoption=new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle(R.string.Time);
            final EditText amount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText qnty = (EditText) dialogoption.findViewById(R.id.Time_qty);
            final EditText minqnty = (EditText) dialogoption.findViewById(R.id.min_qty);
            final EditText notes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            amount.setText(Productprice[pos].replace(".",invformat));
            notes.setText(ProductName[pos]);
            String qty=Quantity[pos];

            // The stored quantity is decimal hours, and its fraction is shown as minutes, e.g.
            // "1.5" splits into "1" and "5", giving hours 1 and 0.5 * 60 = 30 minutes.
            String[] editQnty = qty.split("[,.]");//0.23  0,59
            float TimeHour = Float.parseFloat("."+editQnty[1].replace(",","."));
            qty=editQnty[0];
            //minutes
            Integer aTime1=Math.round(TimeHour*60);
            Log.e("Minutes are after caclulateis:  " , aTime1+"");
            minqnty.setText(aTime1.toString());
            Log.e("Quantity positionis;","DD"+ Quantity[pos]);
            qnty.setText(qty.replace(".",invformat));

            final Button done=(Button)dialogoption.findViewById(R.id.donetimeedit);
            Button delete=(Button)dialogoption.findViewById(R.id.deletetimeedit);

            // Same removal as the other delete buttons; all parallel lists drop the same index.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    prodgstTax.remove(pos);
                    isprodgst.remove(pos);
                    dialogoption.dismiss();
                    prodcessrate.remove(pos);
                    prodcessamount.remove(pos);
                    productincl.remove(pos);
                    productdiscount.remove(pos);
                    isprotaxable.remove(pos);
                    calculate(view.getContext());
                }
            });
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String prateofhour = amount.getText().toString().trim().replace(",",".");
                    String totalhours = qnty.getText().toString().trim().replace(",",".");
                    String totalminutes = minqnty.getText().toString().trim().replace(",",".");

                    // A rate is required, along with at least hours or minutes.
                    if(!prateofhour.equals("") && (!totalhours.isEmpty() || !totalminutes.isEmpty()))
                    {
                        float minhour=0;
                        if(!minqnty.getEditableText().toString().trim().isEmpty()){
                            minhour=Float.parseFloat(minqnty.getEditableText().toString().trim().replace(",","."));
                        }
                        // minutes to hours, rounded to two decimals
                        double minuteshourqnty = minhour/60;
                        // Minutes become hours rounded to two decimals, e.g. 20 minutes gives 0.33
                        // and 30 minutes gives 0.5.
                        float roundedhours = (float) ((double) (Math.round(minuteshourqnty*100))/100);
                        Log.e("TimeHour quantity is: " , roundedhours+"");


                        // Empty hours count as 0, so minutes alone are allowed: 45 minutes gives
                        // 0.75.
                        Float minuteshour=roundedhours+(!totalhours.isEmpty()?Float.parseFloat(totalhours):0F);
                        String timeqnty = minuteshour.toString();
                        Log.e("Update timeqnty", "timeqnty :"+timeqnty);

                        productprice.set(pos, prateofhour);
                        productname.set(pos, notes.getText().toString().trim());
                        productqty.set(pos, timeqnty);
                        // The time total is hours times rate, e.g. 1.5 h at 40 gives "60.0". Time
                        // rows never carry tax.
                        producttotal.set(pos, String.valueOf(Float.valueOf(timeqnty) * Float.valueOf(prateofhour)));
                        producttax.set(pos, "0");

                        calculate(view.getContext());
                        dialogoption.dismiss();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),R.string.RateHourandtotalHourisMandatory,Toast.LENGTH_SHORT).show();
                    }



                }
            });
            dialogoption.show();
        }
        else if(ProductCode[pos].equals("Expense"))
        {

            // expenses are not editable
        }
        else {

            final Dialog dialogedit=new Dialog(context);

            // The animation is set on the window attributes before the content view is attached.
            dialogedit.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
            dialogedit.setContentView(R.layout.product_edit_dialog);
            final EditText edproductqty = (EditText) dialogedit.findViewById(R.id.product_dialogqty);
            final EditText protaxname = (EditText) dialogedit.findViewById(R.id.service_tax);
            final EditText productPriceToChange = (EditText)dialogedit.findViewById(R.id.pricechange);
            edproductqty.setText(Quantity[pos]);
            productPriceToChange.setText(Productprice[pos].replace(".",invformat));
            // When chkprogst is set the tax field is hidden and not prefilled; its empty text then
            // decides which branch below is taken.
            if (chkprogst) {


                protaxname.setVisibility(View.GONE);
            } else {

                protaxname.setVisibility(View.VISIBLE);
                protaxname.setText(ProductDiscount[pos].replace(".",invformat));
            }
            Button deleteproduct=(Button)dialogedit.findViewById(R.id.delproductedit);
            final Button done=(Button)dialogedit.findViewById(R.id.doneproductedit);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For GST products the rate comes from the stored ProGstTax, not from the text
                    // field.
                    String ISProdGst=ISProGst[pos];
                    double servdu=0;
                    if(ISProdGst.equals("true")){
                        servdu= Double.parseDouble(ProGstTax[pos]);
                    }
                    else if(!protaxname.getText().toString().trim().equalsIgnoreCase(""))
                    {
                        servdu = Double.parseDouble(protaxname.getText().toString().replace(",","."));

                    }

                    double ProIteamPrice=0;
                    if(!productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase(""))
                    {
                        ProIteamPrice = Double.parseDouble(productPriceToChange.getText().toString().replace(",","."));

                    }

                    // The price must be non-empty and above zero; otherwise only a message is
                    // shown.
                    if(ProIteamPrice>0.0 && !productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("")){
                        double discounttax;
                        String tax;
                        if(ISProdGst.equals("true")) {

                            tax = String.valueOf(servdu);
                        }
                        else {
                            tax = protaxname.getText().toString().trim().replace(",",".");
                        }
                        String qnt = edproductqty.getText().toString().trim();
                        String Proprice = productPriceToChange.getText().toString().trim().replace(",",".");

                        // An empty quantity is rejected before any list is changed.
                        if(edproductqty.getText().toString().trim().isEmpty()){
                            Toast.makeText(getApplicationContext(),R.string.PleaseEnterQuantity,Toast.LENGTH_SHORT).show();
                        } else {
                                productqty.set(pos,qnt);

                                // A non-empty, non-"0" field is treated as a flat discount: total
                                // = price * qty - discount, e.g. 10 * 3 - 5 = 25.0.
                                if((!protaxname.getText().toString().equals(""))&&!protaxname.getText().toString().equals("0"))
                                {

                                        producttax.set(pos,tax);
                                        productprice.set(pos,Proprice);

                                        Float itemtt = Float.valueOf(Proprice);
                                        double itemrs = Float.valueOf(qnt)*itemtt;
                                        discounttax = Float.valueOf(tax);

                                        Double item = (Double.valueOf(Proprice)*Double.valueOf(qnt))-Double.valueOf(tax);
                                        System.out.println("item 123 :" +item);
                                        productdiscount.set(pos,String.valueOf(tax));
                                        producttotal.set(pos, String.valueOf(item));
                                        if(ISProdGst.equals("true")) {
                                            // The label is built from the EditText object itself,
                                            // not from its text.
                                            producttaxname.set(pos, "GST("+String.valueOf(protaxname)+")");
                                        }
                                }
                                else
                                {
                                    // GST branch: tax = price * qty * rate / 100 and cess = price
                                    // * qty * cess rate / 100, and the total adds both to the net
                                    // amount. For example, 100 * 2 at 18% with 1% cess gives tax
                                    // 36, cess 2 and total 238.
                                    if(ISProdGst.equals("true")) {

                                        productprice.set(pos,Proprice);


                                        Double discounttax1 = Double.valueOf(Proprice);
                                        Double discqtyfloat1 = Double.valueOf(qnt);
                                        Double discountfloat1 = Double.valueOf(tax);
                                        double serfloat1 = discounttax1*discqtyfloat1*discountfloat1/100;
                                        double amtfloat1 = Double.valueOf(Proprice)*Double.valueOf(qnt);

                                        Float servcessfloat = Float.valueOf(Proprice)*Float.valueOf(qnt)*Float.valueOf(ProductCessRate[pos])/100;
                                        double servTOTCssfloat = serfloat1+amtfloat1+servcessfloat;
                                        System.out.println("item 123 :" +servTOTCssfloat);

                                        // The total includes cess either way; the cess amount is
                                        // stored only when ProductIncl is "true".
                                        if(ProductIncl[pos].equals("true"))
                                        {

                                            //cess applies, keep its amount
                                            producttotal.set(pos, String.valueOf(servTOTCssfloat));
                                            prodcessamount.set(pos,String.valueOf(servcessfloat));

                                        }
                                        else
                                        {
                                            producttotal.set(pos, String.valueOf(servTOTCssfloat));
                                        }


                                        // Inside this branch ISProdGst is always "true", so
                                        // producttax gets the computed GST amount.
                                        if(ISProdGst.equals("true")) {
                                            producttax.set(pos,String.valueOf(serfloat1));
                                        } else {
                                            producttax.set(pos,tax);
                                        }

                                    }else{
                                        // A product with no discount and no GST gets tax "0" and
                                        // total price * qty.
                                        producttax.set(pos,"0");
                                        productprice.set(pos,Proprice);

                                        Double item = Double.valueOf(Proprice)*Double.valueOf(qnt);
                                        System.out.println("item 1234 :" +item);
                                        producttotal.set(pos, String.valueOf(item));
                                    }

                                }
                                // Totals are recalculated only after the lists are updated, so the
                                // summary reflects the edit.
                                calculate(view.getContext());
                                dialogedit.dismiss();
                        }


                    }else
                    {
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.priceproduct),Toast.LENGTH_SHORT).show();
                    }


                }
            });
            deleteproduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All parallel lists drop the same index so the rows stay aligned.
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    prodgstTax.remove(pos);
                    isprodgst.remove(pos);
                    productincl.remove(pos);
                    prodcessrate.remove(pos);
                    prodcessamount.remove(pos);
                    productdiscount.remove(pos);
                    isprotaxable.remove(pos);
                    dialogedit.dismiss();
                    calculate(view.getContext());

                }
            });
            dialogedit.show();
        }
    }




    /**
     * Transport.send blocks on network I/O, so it runs off the UI thread here. Only the first
     * message passed in is sent, and a send failure is only printed.
     */
    private class SendMailTask extends AsyncTask<Message, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Message... messages) {
            try {
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * The session and message are built on the caller's thread and only the send goes to the
     * background. If building the message fails, the error is printed and nothing is sent.
     */
    private void sendMail(String email, String subject, String messageBody) {
        Session session = createSessionObject();

        try {
            Message message = createMessage(email, subject, messageBody, session);
            new SendMailTask().execute(message);
        } catch (AddressException e) {
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }



    /**
     * The recipient's display name is set to the address itself, so the mail client shows the raw
     * address.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("noreply@mailer.example", "BahaQuote"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    /**
     * SMTP with authentication and STARTTLS enabled. The Authenticator gives the credentials only
     * when the server asks for them during the send.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
        return Session.getInstance(properties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(System.getProperty("mail.smtp.user", "noreply@mailer.example"), passwordmail);
            }
        });
    }

    public  static boolean isValid(String email)
    {
        String regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern p = Pattern.compile(regex,
                Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(email);
        if(m.matches())
        {
            return true;
        }else
        {
            return false;
        }
    }

    /**
     * This only opens a messaging app with the number and body filled in; the user still has to
     * send. If no app handles the intent, a toast is shown.
     */
    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String ("123456"));
        smsIntent.putExtra("sms_body","Thank you ");
        try
        {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(getApplicationContext(),"SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Builds a report holding the store id, the user's email and the problem text, and mails it to
     * eid.
     */
    public void mMail(String problem)
    {
        eid = "support@helpdesk.example";
        String to[] = {eid,"noreply@mailer.example"};
        eSubject = "BahaQuote";
        eMesage = "Sync Problem  from Store-ID: "+store+ "\nUser email-id. is " + emailid + "\nProblem on sync  : " + problem + "\n" + "BahaQuote Regards,\nBahaQuote Team\nwww.quotes.example"+"\n";

        sendMail(eid,eSubject,eMesage);
    }

    /**
     * Reads the saved language code from the "MyLang" preferences and applies it to this context's
     * resources. Strings looked up after this call use that locale.
     */
    public void setlang(){

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyLang", MODE_PRIVATE);
        prefs.edit();
        lang = prefs.getString("key_name5",null);
        if(lang!=null){
            myLocale = new Locale(lang);
            Resources res1 = getResources();

            DisplayMetrics dm = res1.getDisplayMetrics();
            Configuration conf = res1.getConfiguration();
            conf.locale = myLocale;
            res1.updateConfiguration(conf, dm);
        }else {
            // With no saved choice, a fixed locale is used so the configuration is always set to
            // something.
            myLocale = new Locale("en_us");
            Resources res1 = getResources();
            DisplayMetrics dm = res1.getDisplayMetrics();
            Configuration conf = res1.getConfiguration();
            conf.locale = myLocale;
            res1.updateConfiguration(conf, dm);
        }
    }

    /**
     * Fills INVPROID with the inventory value for each product, index-aligned with ProductCode.
     * Productid must be at least as long as ProductCode. Skipped or unknown products leave their
     * slot null.
     */
    public void productCheck(){

        try {
            INVPROID = new String[ProductCode.length];

            for(int j=0;j<ProductCode.length;j++){
                if(ProductCode[j]!=null && ProductCode[j]!="Service" && ProductCode[j]!="Time" && ProductCode[j]!="Expense" ) {

                    Cursor productcode = dataBaseHandler.getSalesQuotesValue();
                    if (productcode.getCount() != 0) {
                        String id = productcode.getString(productcode.getColumnIndex("QuoteID"));
                    }

                    //getting value from product table
                    Cursor cur = dataBaseHandler.getProductValue(Productid[j]);
                    if (cur.getCount() != 0) {
                        // finalstock is overwritten on every match, so after the loop it holds the
                        // stock of the last matched product only. A non-numeric Stock throws, and
                        // the catch below ends the whole loop early.
                        finalstock = Integer.parseInt(cur.getString(cur.getColumnIndex("Stock")));
                        INVPROID[j] = cur.getString(cur.getColumnIndex("Inventory"));
                    }
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Low-stock dialog. Ticking the checkbox adds the current product anyway; the OK button only
     * closes the dialog.
     */
    public void showmessage(){

        try {
            final Dialog dialog = new Dialog(context);
            dialog.getWindow().getAttributes().windowAnimations = com.teltelin.bahaquotespanish.R.style.animationdialog;
            dialog.setContentView(com.teltelin.bahaquotespanish.R.layout.activity_chechproduct);
            dialog.setTitle("Low Stock");
            TextView text = (TextView) dialog.findViewById(com.wang.avi.R.id.text);
            allProToadd = (CheckBox) dialog.findViewById(com.teltelin.bahaquotespanish.R.id.cbshipping);
            allProToadd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (allProToadd.isChecked()) {

                        cb_check = "true";
                        System.out.println("Checked");
                        dialog.dismiss();

                        if (cb_check.equals("true")) {

                            Log.e("save and new", "ss");

                            // Tax percent used for this line. For GST products it is the
                            // intra-state rate when the admin's state equals the customer's
                            // billing state, and the inter-state rate otherwise. Without both
                            // rates or a known customer, it falls back to the typed tax field.
                            double taxingPrice = 0;

                            if (chkprogst) {

                                if (!app.getProIntraGST().equals("") && !app.getProInterGST().equals("")) {

                                    Cursor cur = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                    if (cur.getCount() != 0) {
                                        String state = cur.getString(cur.getColumnIndex("BillingState"));
                                        if (adminState.equals(state)) {
                                            // The comma is replaced so that comma-decimal input
                                            // parses, e.g. "12,5" becomes 12.5.
                                            taxingPrice = Double.parseDouble(app.getProIntraGST().toString().replace(",","."));
                                        }else {

                                            taxingPrice = Double.parseDouble(app.getProInterGST().toString().replace(",","."));
                                        }
                                    } else {
                                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                            taxingPrice = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));
                                        }

                                    }


                                } else {
                                    if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                        taxingPrice = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));
                                    }
                                }

                            } else {
                                if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                    taxingPrice = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));
                                }

                            }

                            double onfocuspri = 0;
                            if (!editProductPrice.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) {
                                onfocuspri = Double.parseDouble(editProductPrice.getText().toString().replace(",","."));
                            }


                            // A line is only added when the price is present and greater than
                            // zero; otherwise the price toast is shown.
                            if (onfocuspri > 0 && !editProductPrice.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) {

                                // Tax is a percentage, so anything above 100 is refused with a
                                // toast and nothing is added.
                                if (taxingPrice <= 100) {


                                    app.setCurrency(currencyvalue);
                                    quantity = edquantity.getText().toString().trim().replace(",", ".");
                                    if (chkprogst) {
                                        if (app.getProIsGST().equals("true")) {
                                            taxAmount = String.valueOf(taxingPrice);
                                        } else
                                            taxAmount = edtaxamount.getText().toString().trim().replace(",",".");
                                    } else
                                        taxAmount = edtaxamount.getText().toString().trim().replace(",",".");

                                    String prodcutPricepopup = editProductPrice.getText().toString().trim().replace(",",".");
                                    app.setProductprice(prodcutPricepopup);
                                    Log.e("prodcut price is going here", "product price:::" + " " + prodcutPricepopup);

                                    // An empty quantity defaults to 1 before it is stored or used
                                    // in the totals.
                                    if (quantity.trim().equalsIgnoreCase("")) {
                                        quantity = "1";

                                    }

                                    productval = "xyz";
                                    if (quantity.isEmpty()) {
                                        quantity = "1";
                                        app.setQuantity(quantity);
                                    } else {
                                        app.setQuantity(quantity);
                                    }

                                    // The product lists are parallel: every branch below must add
                                    // exactly one entry to each of them, or the indexes stop
                                    // matching between lists.
                                    productcode.add(app.getProductcode());
                                    if (chkprogst) {
                                        if (app.getProIsGST().equals("true")) {
                                            producttaxname.add("GST" + "(" + taxAmount + ")");
                                            prodgstTax.add(taxAmount);
                                            isprodgst.add(app.getProIsGST());
                                        } else {
                                            producttaxname.add(app.getProTaxname());
                                            prodgstTax.add("0");
                                            isprodgst.add("false");
                                        }
                                    } else {
                                        producttaxname.add(app.getProTaxname());
                                        prodgstTax.add("0");
                                        isprodgst.add("false");
                                    }
                                    productname.add(app.getProductname());
                                    productqty.add(app.getQuantity());
                                    if (!taxAmount.equals("")) {
                                        // Tax and cess are percentages of price × quantity, added
                                        // on top. Example: price 10, qty 2, tax 18, cess 1 gives
                                        // tax 3.6, cess 0.2, total 23.8. getcessrate must hold a
                                        // number here.
                                        float tax = (Float.valueOf(prodcutPricepopup) * Float.valueOf(quantity) * Float.valueOf(taxAmount)) / 100;
                                        float totalCess = ((Float.valueOf(prodcutPricepopup) * Float.valueOf(quantity)) * Float.valueOf(getcessrate)) / 100;
                                        float total = (Float.valueOf(prodcutPricepopup) * Float.valueOf(app.getQuantity())) + tax + totalCess;
                                        if (chkprogst) {
                                            if (chkincluvice.equals("true")) {
                                                app.setProducttotal(String.valueOf(total));
                                            } else {
                                                app.setProducttotal(String.valueOf(total));
                                            }
                                        } else {
                                            app.setProducttotal(String.valueOf(total));
                                        }
                                        if (chkprogst) {
                                            if (app.getProIsGST().equals("true")) {

                                                // For GST products the computed tax amount is
                                                // stored; otherwise the stored tax is the entered
                                                // percentage.
                                                String taxgives = String.valueOf(tax);
                                                app.setProductTax(taxgives);
                                                prodcessrate.add(getcessrate);
                                                prodcessamount.add(String.valueOf(totalCess));
                                            } else {
                                                app.setProductTax(taxAmount);
                                                prodcessrate.add("0");
                                                prodcessamount.add("0");
                                            }
                                        } else {
                                            prodcessrate.add("0");
                                            prodcessamount.add("0");
                                            app.setProductTax(taxAmount);
                                        }
                                    } else {
                                        // With no tax entered, the total is just price × quantity
                                        // and tax and cess are recorded as "0".
                                        float total = (Float.valueOf(prodcutPricepopup) * Float.valueOf(app.getQuantity()));
                                        app.setProducttotal(String.valueOf(total));
                                        taxAmount = "0";
                                        app.setProductTax(taxAmount);
                                        prodcessrate.add("0");
                                        prodcessamount.add("0");
                                    }

                                    if (chkincluvice.equals("true")) {
                                        productincl.add("true");
                                    } else {
                                        productincl.add("false");
                                    }

                                    productprice.add(app.getProductprice());
                                    producttax.add(app.getProductTax());
                                    productid.add(app.getProductid());
                                    producttotal.add(app.getProducttotal());
                                    // Discount is indexed by the line count, so the array must be
                                    // larger than the number of lines that will be added.
                                    Discount[list] = discount;

                                    // list counts the added lines and is shared through app so
                                    // other screens see the same count.
                                    list++;
                                    app.setLists(false);
                                    app.setList(list);

                                    calculate(context);

                                    // Reset so the next tick of the checkbox starts from the
                                    // unchecked state.
                                    cb_check = "false";
                                } else if (taxingPrice > 100) {
                                    Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(com.teltelin.bahaquotespanish.R.string.priceproduct), Toast.LENGTH_SHORT).show();
                            }


                        }


                    } else {
                           cb_check = "false";
                    }

                }

            });


            Button dialogButton = (Button) dialog.findViewById(com.teltelin.bahaquotespanish.R.id.dialogButtonOK);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            dialog.show();
            // Shows the stock left in finalstock by the last productCheck run.
            Toast.makeText(getApplicationContext(), "Product Qty is " + finalstock, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * choice discount
     */

    public void ShowAlertDiscount() {

        List<String> showNames;
        showNames = new ArrayList<String>();
        showNames.add("Subtract"+"   "+"(-)");
        showNames.add("Percentage"+"   "+"(%)");

        final CharSequence[] Report = showNames.toArray(new String[showNames.size()]);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(com.teltelin.bahaquotespanish.R.string.Discount1));

        builder.setItems(Report, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String report_selected = Report[which].toString();

                switch (which) {


                    case 0:

                        discountbool = false;
                        choice_discount.setText("(-)");
                        choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "-";
                        calgrandtotal();
                        dialog.dismiss();


                        break;

                    case 1:
                        discountbool = true;
                        choice_discount.setText("(%)");
                        choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "%";
                        calgrandtotal();
                        dialog.dismiss();

                        break;

                }

            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // finish() only schedules the close, so the cleanup below still runs. The selected product
        // held in app is cleared so the next screen starts empty, and location updates are
        // disconnected.
        if (id == android.R.id.home) {
            finish();
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            app.setProTaxname(null);
            app.setProTaxvalue(null);
            mLocationProvider.disconnect();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * The location provider is disconnected whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mLocationProvider.disconnect();
    }
/**
 * Builds the commission upload payload for the current Quoteid. A row that throws JSONException is
 * left out, and the cursor still moves on to the next row.
 */
public void Commissiondata() {
    commissionxml = "";
    JSONArray jsonarray = new JSONArray();
    JSONObject Comms;
    Cursor cur = dataBaseHandler.getOfflineCommsion(Quoteid);
    if (cur.getCount() != 0) {
        for (int j = 0; j < cur.getCount(); j++) {
            Comms = new JSONObject();
            try {


                Comms.put("UCID", cur.getString(cur.getColumnIndex("UCID")));
                Comms.put("StoreId", cur.getString(cur.getColumnIndex("StoreId")));
                Comms.put("UserId", cur.getString(cur.getColumnIndex("UserId")));
                // The local quote id is replaced by its synced id
                String quoteID=cur.getString(cur.getColumnIndex("QuoteId"));
                // Each commission row looks up its quote separately. If no sales quote matches,
                // QuoteId is still sent, as an empty string, so the key is always present.
                Cursor curquotesale = dataBaseHandler.getSalesQuteid(quoteID);
                if (curquotesale.getCount() != 0) {
                    String saleQuote = curquotesale.getString(curquotesale.getColumnIndex("SQSyncId"));
                    Comms.put("QuoteId", saleQuote);
                } else {
                    Comms.put("QuoteId", "");
                }
                Comms.put("InvoiceSubTotal", cur.getString(cur.getColumnIndex("InvoiceSubTotal")));


                String Commrate = cur.getString(cur.getColumnIndex("CommissionRate"));
                // An empty commission rate is sent as "0", so the field always carries a number
                // string.
                if (!Commrate.isEmpty()) {
                    Comms.put("CommissionRate", Commrate);
                } else {
                    Comms.put("CommissionRate", "0");
                }

                Comms.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));


                // As with the rate, an empty total commission is sent as "0".
                String Commission = cur.getString(cur.getColumnIndex("TotalCommission"));
                if (!Commission.isEmpty()) {
                    Comms.put("TotalCommission", Commission);
                } else {
                    Comms.put("TotalCommission", "0");
                }

                String salesinvSynid = cur.getString(cur.getColumnIndex("UCSyncId"));
                if (!salesinvSynid.isEmpty()) {
                    Comms.put("UCSyncId", salesinvSynid);
                } else {
                    Comms.put("UCSyncId", "");
                }


                jsonarray.put(Comms);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cur.moveToNext();
        }
    }

    // The rows are wrapped under the key "UserCommission". With no rows the result is
    // {"UserCommission":[]}. commissionxml holds JSON text.
    JSONObject commissiondata = new JSONObject();
    try {
        System.out.println(jsonarray);
        commissiondata.put("UserCommission", jsonarray);
    } catch (Exception e) {
        String from = e.toString();
        mMail(from);
        e.printStackTrace();
    }
    commissionxml = commissiondata.toString();
    System.out.println("poitems");

}



    /**
     * Only the first call builds and connects the client and checks location settings. Later calls
     * do nothing while googleApiClient is set.
     */
    public void getlocation() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            googleApiClient.connect();
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Location updates are requested every 30 seconds at high accuracy, and never more
            // often than every 5 seconds.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            // The settings dialog is shown without the option to never ask again.
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {


                    final Status status = locationSettingsResult.getStatus();
                    locationSettingsResult.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Ask the user to turn on location settings
                            try {
                                // The result comes back to onActivityResult with request code
                                // 1000. If the intent cannot be sent, the exception is ignored and
                                // the settings stay as they were.
                                status.startResolutionForResult(PurchaseOrderNew.this, 1000);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                    }
                }
            });
        }


    }

    @Override
    public void handleNewLocation(Location location) {
        try {
            // When offline, the update is dropped. The earlier coordinates and address are kept,
            // since geocoding needs the network.
            if (isOnline()) {
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
                getAddressFromLocation(new LatLng(currentLatitude, currentLongitude));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAddressFromLocation(LatLng latLng) {
        Geocoder geocoder = new Geocoder(this);
        try {
            // Asks for at most one address.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

            if (null != addresses && addresses.size() > 0) {
                Address address = addresses.get(0);
                // A new builder is made only when the lookup returns an address. The text is an
                // optional first address line, then locality, postal code and country joined by
                // commas. Any missing part prints as the word null, e.g. "Main St
                // 1\nnull,12345,Spain".
                sbAddress = new StringBuilder();
                if (null != address.getAddressLine(0)) {
                    sbAddress.append(address.getAddressLine(0) + "\n");
                }
                sbAddress.append(address.getLocality() + ",");
                sbAddress.append(address.getPostalCode() + ",");
                sbAddress.append(address.getCountryName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        locationAddress = sbAddress.toString();
    }


    /**
     * Checks the form and asks for confirmation before saving. An empty ProductCode array sets
     * productval to "xy", and the save check then treats it as a missing product.
     */
    public void SaveNow() {
        if (ProductCode.length == 0) {
            productval = "xy";
        }




    String sts1 = edsalestax.getText().toString().trim();
    String sts2 = edsalestax2.getText().toString().trim();
    String sts3 = edsalestax3.getText().toString().trim();


        // A blank tax field leaves taxValue as it was from an earlier call rather than resetting
        // it to zero. A comma decimal separator becomes a point before parsing, so "7,5" is read
        // as 7.5.
        if (!sts1.equals("")){


             taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));


        }


        if (!sts2.equals("")){

            taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",", "."));

        }

        if (!sts3.equals("")){
            taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",", "."));

        }

        // The 100 limit applies to the discount only when disType is "%". Any other discount type
        // sets discountvalid to 0, so its amount is never limited here.
        if (disType.equals("%"))
        {
            if(eddiscounttotal.getText().length()!=0)
            {
                discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",","."));
            }else{
                discountvalid = 0;
            }

        }else{
            discountvalid = 0;
        }

        // Saving needs both the product and customer checks to pass, and each tax rate and any
        // percentage discount must be at most 100. Exactly 100 is accepted.
        if ((productval == "xyz" & cusval != "800000") && taxValue <= 100 && taxValue2 <= 100 && taxValue3 <= 100 && discountvalid <= 100) {

            Log.e("Tax Value is", "Tax Value" + taxValue);
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:

                            try {
                                paramaction="Insert";
                                // statusSaveAction is cleared before saveimg_calc runs, so every
                                // confirmed save starts from false.
                                statusSaveAction=false;
                                saveimg_calc();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(com.teltelin.bahaquotespanish.R.string.Doyouwanttosave)).setPositiveButton(getResources().getString(com.teltelin.bahaquotespanish.R.string.save), dialogClickListener)
                    .setNeutralButton(getResources().getString(com.hp.mss.hpprint.R.string.cancel), dialogClickListener).show();

            // show() does not block, so getCustomdata is set here before the user taps Save. The
            // custom invoice number is therefore ready when saveimg_calc runs from the dialog
            // callback.
            if (customcheck.equals("true"))
            {
                if (cus_invno.getText().toString().length() == 0) {
                    getCustomdata = "";
                }else{
                    getCustomdata = cus_invno.getText().toString().trim();
                }

            }else{
                getCustomdata = "";
            }

        } else {
            System.out.println("productval" + productval);
            System.out.println("cusval" + cusval);
            // Only the first failing reason gets a toast. Product and customer messages come
            // first, then the three tax fields in order, then the discount.
            if (productval == "xyz" & cusval == "800000") {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
            } else if (productval != "xyz" & cusval != "800000") {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
            } else if (productval != "xyz" & cusval == "800000") {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
            } else if (taxValue > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            }else if (taxValue2 > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            }else if (taxValue3 > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            }else if (discountvalid > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.Discountlimit, Toast.LENGTH_SHORT).show();
            }
            if (proval == "bnb") {
                proval = "";
            }
        }


    }

/**
 * Builds the invoice location payload for Quoteid under the key "InvoiceLocation". The local
 * QuoteID is swapped for the synced id, or an empty string when none is found.
 */
public void InvoiceLocationXML(){
    invoiceLocationxml = "";
    JSONArray jsonarray = new JSONArray();
    JSONObject Invoice;
    Cursor cur = dataBaseHandler.MailSalLocation(Quoteid);
    if (cur.getCount() != 0) {
        for (int j = 0; j < cur.getCount(); j++) {
            Invoice = new JSONObject();
            try {
                Invoice.put("LOID", cur.getString(cur.getColumnIndex("LOID")));

                String quoteID=cur.getString(cur.getColumnIndex("QuoteID"));
                Cursor curquotesale = dataBaseHandler.getSalesQuteid(quoteID);
                if (curquotesale.getCount() != 0) {
                    String saleQuote = curquotesale.getString(curquotesale.getColumnIndex("SQSyncId"));
                    Invoice.put("QuoteID", saleQuote);
                } else {
                    Invoice.put("QuoteID", "");
                }
                Invoice.put("longitude", cur.getString(cur.getColumnIndex("longitude")));
                Invoice.put("latitude", cur.getString(cur.getColumnIndex("latitude")));
                Invoice.put("Address", cur.getString(cur.getColumnIndex("Address")));
                Invoice.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                Invoice.put("UserID", cur.getString(cur.getColumnIndex("UserID")));
                Invoice.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                Invoice.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));
                Invoice.put("LocationSyncID", cur.getString(cur.getColumnIndex("LocationSyncID")));
                Invoice.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));
                Invoice.put("IsDeleted", cur.getString(cur.getColumnIndex("IsDeleted")));


                jsonarray.put(Invoice);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cur.moveToNext();
        }
    }

    JSONObject invlocaldata = new JSONObject();
    try {
        System.out.println(jsonarray);
        invlocaldata.put("InvoiceLocation", jsonarray);
    } catch (Exception e) {
        String from = e.toString();
        mMail(from);
        e.printStackTrace();
    }
    invoiceLocationxml = invlocaldata.toString();

}



    /**
     * Builds the sales territory payload under the key "SalesTerritory". The same query method
     * serves several tables, picked by the name passed in.
     */
    public void SalesTerritoryUploadXML(){

        salesTerixml = "";
        JSONArray jsonarray = new JSONArray();
        JSONObject saltery;
        Cursor cur = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
        if (cur.getCount() != 0) {
            for (int j = 0; j < cur.getCount(); j++) {
                saltery = new JSONObject();
                try {
                    saltery.put("TerID", cur.getString(cur.getColumnIndex("TerID")));
                    saltery.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                    saltery.put("UserID", cur.getString(cur.getColumnIndex("UserID")));
                    saltery.put("TerName", cur.getString(cur.getColumnIndex("TerName")));
                    saltery.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                    saltery.put("TerSyncID", cur.getString(cur.getColumnIndex("TerSyncID")));
                    saltery.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));
                    saltery.put("isDeleted", cur.getString(cur.getColumnIndex("isDeleted")));
                    saltery.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));
                    saltery.put("Terlatitude", cur.getString(cur.getColumnIndex("Terlatitude")));
                    saltery.put("Terlongitude", cur.getString(cur.getColumnIndex("Terlongitude")));
                    jsonarray.put(saltery);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }

        JSONObject salTeri = new JSONObject();
        try {
            System.out.println(jsonarray);
            salTeri.put("SalesTerritory", jsonarray);
        } catch (Exception e) {
            String from = e.toString();
            mMail(from);
            e.printStackTrace();
        }
        salesTerixml = salTeri.toString();
    }
    /**
     * Builds the territory and customer mapping payload under the key "TerritoryCustomerMapping".
     */
    public void TerritoryCustomerMappingUploadXML(){

        Terimappingxml = "";
        JSONArray jsonarray = new JSONArray();
        JSONObject terimap;
        Cursor cur = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if (cur.getCount() != 0) {
            for (int j = 0; j < cur.getCount(); j++) {
                terimap = new JSONObject();
                try {
                    terimap.put("TerMapID", cur.getString(cur.getColumnIndex("TerMapID")));
                    terimap.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                    terimap.put("UserID", cur.getString(cur.getColumnIndex("UserID")));


                    // Both TerID and CustID are sent as their sync ids. Each becomes an empty
                    // string when the local record has no match, and the row is still included.
                    String terID=cur.getString(cur.getColumnIndex("TerID"));
                    Cursor curSaleTerritory = dataBaseHandler.getSaleTeriID(terID);
                    if (curSaleTerritory.getCount() != 0) {
                        String saleTerID = curSaleTerritory.getString(curSaleTerritory.getColumnIndex("TerSyncID"));
                        terimap.put("TerID", saleTerID);
                    } else {
                        terimap.put("TerID", "");
                    }

                    String CustID=cur.getString(cur.getColumnIndex("CustID"));
                    Cursor curCustomerSyncId = dataBaseHandler.getCustomerValue(CustID);
                    if (curCustomerSyncId.getCount() != 0) {
                        String CustSyncId = curCustomerSyncId.getString(curCustomerSyncId.getColumnIndex("CustSyncId"));
                        terimap.put("CustID", CustSyncId);
                    } else {
                        terimap.put("CustID", "");
                    }

                    terimap.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                    terimap.put("TerMapSyncID", cur.getString(cur.getColumnIndex("TerMapSyncID")));
                    terimap.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));
                    terimap.put("isDeleted", cur.getString(cur.getColumnIndex("isDeleted")));
                    terimap.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));
                    jsonarray.put(terimap);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }

        JSONObject terimapdata = new JSONObject();
        try {
            System.out.println(jsonarray);
            terimapdata.put("TerritoryCustomerMapping", jsonarray);
        } catch (Exception e) {
            String from = e.toString();
            mMail(from);
            e.printStackTrace();
        }
        Terimappingxml = terimapdata.toString();
    }


    /**
     * Shows the plan limit dialog using the context field. The "GotoPaid" preference is saved as
     * soon as the dialog appears, whether or not the user taps Upgrade.
     */
    public void StorerLimit(String msg, String msgdesc) {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                Intent go = new Intent(getApplicationContext(), App_Plan.class);
                                startActivity(go);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            };


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(msg);
            builder.setIcon(com.teltelin.bahaquotespanish.R.drawable.sync_error1);
            builder.setCancelable(true);
            builder.setMessage(msgdesc).setPositiveButton("Upgrade Account", dialogClickListener).show();
            savePreferences("GotoPaid", "GotoPaid");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    /**
     * Works out the first and last day of the current month as yyyy-MM-dd, then reads the invoice
     * count for that range into totInv.
     */
    public void getCurdata() {

        int year;
        int month;
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        Date currentMonth_StartDate;
        Date currentMonth_EndDate;
        Calendar CurrentMonth_StartCalendar = new GregorianCalendar();

        CurrentMonth_StartCalendar.set(Calendar.MONTH, month);
        CurrentMonth_StartCalendar.set(Calendar.DAY_OF_MONTH, 1);
        currentMonth_StartDate = CurrentMonth_StartCalendar.getTime();
        // Moving one month forward from day 1 and then back one day gives the last day of the
        // month. This covers 28, 29, 30 and 31 day months, so a 30-day month ends on day 30.
        CurrentMonth_StartCalendar.add(Calendar.MONTH, 1);
        CurrentMonth_StartCalendar.add(Calendar.DAY_OF_MONTH, -1);
        currentMonth_EndDate = CurrentMonth_StartCalendar.getTime();

        SimpleDateFormat simple1 = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = simple1.format(currentMonth_StartDate);
        monthEndDate = simple1.format(currentMonth_EndDate);

        Cursor curInv = dataBaseHandler.getInvCount(monthStartDate,monthEndDate);
        if (curInv.getCount() != 0) {
            // Every pass reads the same current row, so totInv ends up holding that row's Totinv
            // value.
            for (int cur = 0; cur < curInv.getCount(); cur++) {
                totInv = Integer.parseInt(curInv.getString(curInv.getColumnIndex("Totinv")));
            }
        }

    }

    /**
     * The due date depends only on position; the terms argument is not used. Positions 1 to 5 set
     * the date 90, 60, 45, 30 and 15 days from today. Any other position shows dueDateCalender as
     * it is.
     */
    public void setTerming(String terms) {
        if (position == 1) {
            // The date is formatted as MM/dd/yyyy in the US locale. It is converted with
            // FormatList only when dateformat is exactly "dd/MM/yyyy".
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 90);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(cal.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(cal.getTime()));
            }

        } else if (position == 2) {
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 60);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(cal.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(cal.getTime()));
            }

        } else if (position == 3) {
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            // Adding to DAY_OF_YEAR moves the date the same number of days as adding to
            // DAY_OF_MONTH, and rolls over into the next year the same way.
            cal.add(Calendar.DAY_OF_YEAR, 45);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(cal.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(cal.getTime()));
            }
        } else if (position == 4) {
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 30);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(cal.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(cal.getTime()));
            }

        } else if (position == 5) {
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 15);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(cal.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(cal.getTime()));
            }
        } else {
            SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            dueDateCalender.setTime(dueDateCalender.getTime());
            // Adding zero days leaves the date as picked, so this branch only reformats
            // dueDateCalender.
            dueDateCalender.add(Calendar.DAY_OF_MONTH, 0);
            if (dateformat.equals("dd/MM/yyyy")) {
                String currdate = FormatList.dateformat(dateformat, simple.format(dueDateCalender.getTime()));
                dueDate.setText(currdate);

            } else {
                dueDate.setText(simple.format(dueDateCalender.getTime()));
            }
        }
    }

    /**
     * Removes every character that is not 0 to 9, so "+1 (555) 12-3" becomes "1555123". An empty
     * string comes back empty.
     */
    public static String getOnlyDigits(String s) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(s);
        String number = matcher.replaceAll("");
        return number;
    }

    private void getInvNum() {

        // Requests the next number for this store and sales-order status. The field and the
        // invoice-number view change only when the server reports status "200".
        retrofit2.Call<GeneNumber> taxCall = ApiFactory.createService(this, ApiRequest.class).getNestNum(store, salesOrderStatus);
        taxCall.enqueue(new ErrorCallback.MyCallback<GeneNumber>(this, true) {
            @Override
            public void success(Response<GeneNumber> response) {
                // The views are touched only inside this Runnable, so the update runs on the UI
                // thread whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing body, an empty object list or a wrong element type lands in
                        // the catch and shows a toast. invNumber is left as it was.
                        try {
                            String status = response.body().getStatus();
                            String mes = response.body().getMessage();

                            if (status != null && status.equals("200")) {

                                // Only the first element of the returned list is read. Any further
                                // entries are ignored.
                                GeneNumber.ObjectListArray ob = response.body().get_object().get(0);
                                invNumber = ob.getNextNumber();
                                cus_invno.setText(invNumber);

                            }
                        } catch (Exception e) {

                            Toast.makeText(getApplicationContext(),
                                    "Please try later!", Toast.LENGTH_LONG)
                                    .show();

                        }
                    }
                });
            }


            @Override
            public void error(String message) {
                App.getInstance().showErrorDialog(message, PurchaseOrderNew.this);
            }
        });

    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    public void totalCalulation() {
    }

    /**
     * Adds each tax mapped to itemid into the running per-tax lists (arrtaxRate, arrtaxName,
     * arrtaxPrice, arrtaxRateIncl), then rebuilds the tax labels from all entries. The lists are
     * indexed in parallel, so all four must grow together. The return value is the exclusive tax
     * for this call only; inclusive taxes are already inside the price and return nothing.
     */
    public float taxcal(String edit, String quty, String itemid) {

        float taxCalPrice = 0.00f;

        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();

        String taxRateItemM = "", taxNameItem = "", taxiInclusive = "";
        Cursor ItemTax = null;
        ItemTax = dataBaseHandler.getProTaxMapping(itemid);
        int showRow = ItemTax.getCount();
        float amtTtax = 0;
        if (showRow != 0) {

            for (int i = 0; i < ItemTax.getCount(); i++) {

                taxRateItemM = ItemTax.getString(ItemTax.getColumnIndex("TaxRate"));
                taxNameItem = ItemTax.getString(ItemTax
                        .getColumnIndex("TaxName"));
                taxiInclusive = ItemTax.getString(ItemTax
                        .getColumnIndex("IsTaxInclusive"));
                // A null or empty IsTaxInclusive column counts as exclusive. Only the exact text
                // "true" selects the inclusive formula.
                if (taxiInclusive == null) {
                    taxiInclusive = "false";
                }
                if (taxiInclusive.isEmpty()) {
                    taxiInclusive = "false";
                }

                if (taxiInclusive.equals("true")) {


                    String getTaxDisABC = String.valueOf(taxRateItemM.toString());
                    // Extracts the tax already contained in a gross price: price × rate / (100 +
                    // rate). For example, 110 at 10% gives 110 × 10 / 110 = 10.
                    float taxCalCul = ((Float.valueOf(edit) * Float.valueOf(getTaxDisABC)) / (100 + Float.valueOf(getTaxDisABC)));

                    // Entries are matched by tax name joined with the rate text, e.g. "VAT" + "10"
                    // = "VAT10". "10" and "10.0" therefore count as different taxes.
                    String getcalrate = taxNameItem + getTaxDisABC;

                    if (arrtaxRate.size() > 0) {

                        // arrtaxRateContains mirrors the name+rate key of every entry. A match
                        // adds to the existing amount instead of creating a duplicate row.
                        if (arrtaxRateContains.contains(getcalrate)) {

                            for (int zz = 0; zz < arrtaxRate.size(); zz++) {

                                String getTaxDis = String.valueOf(arrtaxRate.get(zz).toString());
                                String getPrice = arrtaxName.get(zz).toString();
                                String setTaxValue = getPrice + getTaxDis;

                                if (getcalrate.equals(setTaxValue)) {
                                    String getTaxAmount = arrtaxPrice.get(zz).toString();
                                    float settax = Float.parseFloat(getTaxAmount);
                                    float calTotTax = settax + taxCalCul;

                                    arrtaxRate.set(zz, getTaxDis);
                                    arrtaxName.set(zz, getPrice);
                                    arrtaxPrice.set(zz, calTotTax);

                                }

                            }

                        } else {
                            arrtaxRate.add(getTaxDisABC);
                            arrtaxName.add(taxNameItem);
                            arrtaxRateIncl.add(taxiInclusive);
                            arrtaxPrice.add(taxCalCul);
                            arrtaxRateContains.add(getcalrate);

                        }
                    } else {
                        arrtaxRate.add(getTaxDisABC);
                        arrtaxName.add(taxNameItem);
                        arrtaxRateIncl.add(taxiInclusive);
                        arrtaxPrice.add(taxCalCul);
                        arrtaxRateContains.add(getcalrate);

                    }
                    amtTtax = 0;
                } else {

                    String getTaxDisABC = String.valueOf(taxRateItemM.toString());
                    // Exclusive tax is added on top of the price: price × rate / 100. For example,
                    // 100 at 10% gives 10. No quantity is applied here.
                    float taxCalCul = (Float.valueOf(edit) * Float.valueOf(getTaxDisABC)) / 100;
                    amtTtax += taxCalCul;
                    String getcalrate = taxNameItem + getTaxDisABC;

                    if (arrtaxRate.size() > 0) {

                        if (arrtaxRateContains.contains(getcalrate)) {

                            for (int zz = 0; zz < arrtaxRate.size(); zz++) {

                                String getTaxDis = String.valueOf(arrtaxRate.get(zz).toString());
                                String getPrice = arrtaxName.get(zz).toString();
                                String setTaxValue = getPrice + getTaxDis;

                                if (getcalrate.equals(setTaxValue)) {
                                    String getTaxAmount = arrtaxPrice.get(zz).toString();
                                    float settax = Float.parseFloat(getTaxAmount);
                                    float calTotTax = settax + taxCalCul;

                                    arrtaxRate.set(zz, getTaxDis);
                                    arrtaxName.set(zz, getPrice);
                                    arrtaxPrice.set(zz, calTotTax);

                                }

                            }

                        } else {
                            arrtaxRate.add(getTaxDisABC);
                            arrtaxName.add(taxNameItem);
                            arrtaxRateIncl.add(taxiInclusive);
                            arrtaxPrice.add(taxCalCul);
                            arrtaxRateContains.add(getcalrate);

                        }
                    } else {
                        arrtaxRate.add(getTaxDisABC);
                        arrtaxName.add(taxNameItem);
                        arrtaxRateIncl.add(taxiInclusive);
                        arrtaxPrice.add(taxCalCul);
                        arrtaxRateContains.add(getcalrate);

                    }

                }
                // Moves the cursor once per pass, so a row is read at the current position before
                // each move.
                ItemTax.moveToNext();
            }


        }

        taxCalPrice = amtTtax;

        // Rebuilds both label texts from every accumulated entry, not just the ones added in this
        // call. Inclusive rows are marked "Incl.".
        for (int i = 0; i < arrtaxName.size(); i++) {

            if (arrtaxRateIncl.get(i).toString().equals("true")) {

                String getTaxDis = String.valueOf(arrtaxRate.get(i).toString());
                String getTaxName = arrtaxName.get(i).toString();
                float getPrice = Float.valueOf(edit);
                float getQty = Float.valueOf(quty);
                float getTaxPert = Float.valueOf(getTaxDis);
                String getTaxAmount = arrtaxPrice.get(i).toString();


                strBtaxAmount
                        .append(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(getTaxAmount), invformat, thoushand, place) + "\n");
                strBtaxRate.append(getTaxName + ": Incl." + "(" + FormatList.numberformat(String.valueOf(getTaxDis), invformat, thoushand, place) + "%)" + "\n");

                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);

            } else {
                String getTaxDis = String.valueOf(arrtaxRate.get(i).toString());
                String getTaxName = arrtaxName.get(i).toString();
                float getPrice = Float.valueOf(edit);
                float getQty = Float.valueOf(quty);
                float getTaxPert = Float.valueOf(getTaxDis);
                String getTaxAmount = arrtaxPrice.get(i).toString();


                strBtaxAmount
                        .append(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(getTaxAmount), invformat, thoushand, place) + "\n");
                strBtaxRate.append(getTaxName + "(" + FormatList.numberformat(String.valueOf(getTaxDis), invformat, thoushand, place) + "%)" + "\n");

                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);

            }

        }

        // The tax panel is hidden when no tax entries exist at all.
        if (strBtaxAmount.length() > 0) {
            lineartaxes.setVisibility(View.VISIBLE);
        } else {
            lineartaxes.setVisibility(View.GONE);
        }


        return taxCalPrice;
    }

    /**
     * Groups arrtaxRate entries by name plus the formatted percentage into arrtempName,
     * arrtemvalue and arrtemTotal. containsValue holds the keys already present. Each tax is
     * computed as edit × qty × rate / 100. For example, 50 × 2 at 8% gives 8.
     */
    public void taxShow(String edit, String qty, int sizeValue) {


        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();

        int showRow = arrtaxRate.size();

        if (showRow > 0) {
            lineartaxes.setVisibility(View.VISIBLE);
        } else {
            lineartaxes.setVisibility(View.GONE);
        }

        for (int po = 0; po < arrtaxRate.size(); po++) {



            String getTaxDis = String.valueOf(arrtaxRate.get(po).toString());

            String taxPerce = FormatList.numberformat(getTaxDis, invformat, thoushand, place);

            String getTaxNa = arrtaxName.get(po).toString();

            // The key uses the formatted percentage, so rates that format the same way merge into
            // one row.
            if (containsValue.contains(getTaxNa + taxPerce)) {

                for (int jj = 0; jj < arrtempName.size(); jj++) {

                    String getnameBen = arrtemvalue.get(jj).toString();
                    String getnameBen1 = arrtempName.get(jj).toString();
                    String getnameBen2 = arrtemTotal.get(jj).toString();

                    String setCalTax = getTaxNa + taxPerce;

                    if (setCalTax.equals(getnameBen1 + getnameBen)) {
                        // A repeat of a known name+rate adds this line's tax to that row's running
                        // total.
                        float sums = (Float.valueOf(edit) * Float.valueOf(qty) * Float.valueOf(taxPerce)) / 100;
                        String getSa = arrtemvalue.get(jj).toString();
                        String getnameTaxName = arrtempName.get(jj).toString();
                        String getnameTaxSums = arrtemTotal.get(jj).toString();
                        float calfloNew = Float.parseFloat(getnameTaxSums) + sums;
                        arrtemvalue.set(jj, getSa);
                        arrtempName.set(jj, getnameTaxName);
                        arrtemTotal.set(jj, calfloNew);

                    }
                }
            } else {
                String taxPerce1 = FormatList.numberformat(getTaxDis, invformat, thoushand, place);
                float taxGet = (Float.valueOf(edit) * Float.valueOf(qty) * Float.valueOf(taxPerce1)) / 100;
                arrtempName.add(getTaxNa);
                arrtemvalue.add(taxPerce1);
                arrtemTotal.add(taxGet);
                containsValue.add(getTaxNa + taxPerce1);
            }

        }
        for (int i = 0; i < arrtempName.size(); i++) {

            String getTaxDis = String.valueOf(arrtemvalue.get(i).toString());
            String getTaxDis1 = FormatList.numberformat(getTaxDis, invformat, thoushand, place);
            String getTaxName = arrtempName.get(i).toString();
            float getPrice = Float.valueOf(edit);
            float getQty = Float.valueOf(qty);
            float getTaxPert = Float.valueOf(getTaxDis1);
            String getTaxAmount = arrtemTotal.get(i).toString();


            // Totals here are shown as stored, without the number formatting that taxcal applies
            // to amounts.
            strBtaxAmount
                    .append(app.getCurrency() + " " + getTaxAmount + "\n");
            strBtaxRate.append(getTaxName + "(" + FormatList.numberformat(String.valueOf(getTaxDis1), invformat, thoushand, place) + "%)" + "\n");

            taxRate.setText(strBtaxRate);
            taxRateAmount.setText(strBtaxAmount);

        }

        taxRate.setText(strBtaxRate);
        taxRateAmount.setText(strBtaxAmount);
    }


    public void insertCustomFields(String invno) {


        // arrayfnames and arrayfvaue are parallel. Each index is stored as one name/value row
        // under invno, store, user and defDate.
        for (int i = 0; i < arrayfnames.size(); i++) {

            String arrayname = arrayfnames.get(i).toString();
            String arrayvalue = arrayfvaue.get(i).toString();

            Long tsLongautoins = dataBaseHandler.insertintoCustomTable(invno, store, arrayname, arrayvalue, user, defDate);
        }
    }


    /**
     * Sets the due date to today plus clicktimes days. Calendar rolls months and years over, so 30
     * days from Jan 15 gives Feb 14. The text is shown in the pattern chosen by datePos from
     * dateItemsnew.
     */
    private void updateDueDatefrimTerm(int clicktimes) {

        String getDuedate;
        int terid = clicktimes;

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar newDate = Calendar.getInstance();
        newDate.setTime(newDate.getTime());

        newDate.add(Calendar.DATE, terid);

        getDuedate = FormatList.dateformat(dateformat, sdf.format(newDate.getTime()));
        String newIprDate = FormatList.dateformatNew(dateformat, sdf.format(newDate.getTime()));
        sdf = new SimpleDateFormat(dateItemsnew[datePos], Locale.US);
        dueDate.setText(sdf.format(newDate.getTime()));

    }


    /**
     * compressImage is method for reduce the image size and adjust image quality
     *
     * @param imageUri path
     * @return new path
     */
    public String compressImage(String imageUri) {

        // With inJustDecodeBounds set, the first decode reads only the image size into options and
        // returns no pixels.
        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        // Fits the image inside 612×816 while keeping its aspect ratio. For example, 4000 wide by
        // 3000 high has ratio 1.33, which is above 0.75, so width becomes 612 and height becomes
        // 3000 × 612 / 4000 = 459. An exact 0.75 ratio is set straight to 612×816.
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//width and hight are set
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }

        }

//setting inSampleSize value allows to load a scaled down version of the original image
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);


//inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
//load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // The sampled bitmap can still be larger than the target. This matrix scales it to the
        // exact target size around the centre.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // Draws the decoded bitmap centred. Combined with the scale matrix, it fills the target
        // canvas.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));


//check the rotation of the image and fetch on orientation from it. rotate the image according to orientation.
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // Uses the standard EXIF orientation codes: 6 means rotate 90°, 3 means 180° and 8
            // means 270°. Any other value leaves the identity matrix, so the bitmap is copied
            // unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);


        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        // File names have one-second resolution. Two images compressed in the same second get the
        // same path, and the second overwrites the first.
        String filename = getFilename();
        try {
            out = new FileOutputStream(filename);

//filepath writing the image bit map to path.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return filename;

    }

    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        // With no content-provider cursor, the URI is treated as a plain file URI and its path is
        // used directly.
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }

    /**
     * Picks a decode subsample factor from the smaller of the two rounded size ratios, then raises
     * it until the pixel count is at most twice the target's. For example, 4000×3000 to 612×459
     * gives ratios of 7 and 7, so 7. Then 12,000,000 / 49 ≈ 244,898 pixels, which is under the cap
     * of 561,816, so the result stays 7.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

// Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

// Choose the smallest ratio as inSampleSize value, this will guarantee a final image with both dimensions larger than or equal to the
//requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

// This offers some additional logic in case the image has a strange
// aspect ratio. For example, a panorama may have a much larger
// width than height. In these cases the total pixels might still
// end up being too large to fit into memory. So we need to
// surface the amount of pixels to keep the resulting image to our
// reqWidth and reqHeight.
        final float totalPixels = width * height;

// Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Takes care of extreme aspect ratios such as panoramas, where one small ratio would
        // otherwise leave too many pixels.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    public String getFilename() {
        // Creates the attachment folder on first use. File names are built under this folder.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "bahaquotePro/attachment");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = (file.getAbsolutePath() + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        return uriSting;

    }


    /**
     * Collects the non-empty image slots in order 1 to 5, keeping each path paired with its name
     * at the same index. Every image slot must be non-null before this runs, because isEmpty is
     * called on each one.
     */
    public void saveInvImage(String invoice) {
        attacharrimg = new ArrayList();
        attacharrimgName = new ArrayList();
        attacharrimgType = new ArrayList();

        if (!getImage1.isEmpty()) {
            attacharrimg.add(getImage1);
            attacharrimgName.add(getImageName1);
        }
        if (!getImage2.isEmpty()) {
            attacharrimg.add(getImage2);
            attacharrimgName.add(getImageName2);
        }
        if (!getImage3.isEmpty()) {
            attacharrimg.add(getImage3);
            attacharrimgName.add(getImageName3);
        }
        if (!getImage4.isEmpty()) {
            attacharrimg.add(getImage4);
            attacharrimgName.add(getImageName4);
        }
        if (!getImage5.isEmpty()) {
            attacharrimg.add(getImage5);
            attacharrimgName.add(getImageName5);
        }


        for (int i = 0; i < attacharrimg.size(); i++) {
            String getValue = "";
            if (attacharrimg.get(i) != null) {
                getValue = attacharrimg.get(i).toString();
                String getName = attacharrimgName.get(i).toString();
                // The stored type is the text after the last "/" of the path. A path without "/"
                // gives the whole string.
                String getType = getValue.substring(getValue.lastIndexOf("/") + 1).toString();
                Long tsImgMapping = dataBaseHandler.insertSalesQuotesImgNew(getValue, invoice, store, getName, getType, "", "false", "", "", "O", "N", "", "Invoice");
                System.out.print(getValue);
            }
        }

    }

    /**
     * Handles the server's JSON reply after mailing. "200" means success, "-3" means a store limit
     * was hit, and any other code means failure.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog cannot be dismissed by back or by an outside touch. It stays until the
            // code closes it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(com.teltelin.bahaquotespanish.R.string.Invoice);
            proDialog.setMessage(getResources().getString(com.teltelin.bahaquotespanish.R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {

            // A new client is created on every run and stored in the activity field, replacing the
            // previous one.
            httpClient = new DefaultHttpClient();
            HttpPost httppost;
            // The endpoint is chosen by language code. A null code or any code not listed here
            // uses the default invoice-detail URL.
            if (lang!=null){

                if (lang.equals("es")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_es());
                } else if (lang.equals("zh")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_chi());
                } else if (lang.equals("fr")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_fr());
                } else if (lang.equals("de")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_de());
                } else if (lang.equals("ru")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_ru());
                } else if (lang.equals("it")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_it());
                } else {
                    httppost = new HttpPost(appurl.getInvoicedetail());
                }
            } else {
                httppost = new HttpPost(appurl.getInvoicedetail());
            }

            try {
                // The screen is locked to portrait while the request runs.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Log.e("input is goinig here","((((((((((((((((((((");

                // The stage label shown in the current locale's strings is mapped to a two-letter
                // server code. The field itself is overwritten, so a second run sees "PE", "PR" or
                // "CP", matches no label and sends the code unchanged. A label outside these three
                // is sent as it stands.
                if (stage.equals(getResources().getString(R.string.pending))) {
                    stage = "PE";
                } else if (stage.equals(getResources().getString(R.string.processing))) {
                    stage = "PR";

                } else if (stage.equals(getResources().getString(R.string.completed))) {
                    stage = "CP";

                }
                // The initial capacity of 3 is only a hint. The list grows to hold every field
                // added below.
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);
                nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID",Quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", Invoiceno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID",user));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage",stage));
                nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                nameValuePairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
                nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
                nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
                nameValuePairs.add(new BasicNameValuePair("StoreState", state));
                nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
                nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
                nameValuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                nameValuePairs.add(new BasicNameValuePair("CustId",app.getCustomerID()));
                nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                nameValuePairs.add(new BasicNameValuePair("TaxNumber",custTax));
                nameValuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
                nameValuePairs.add(new BasicNameValuePair("BillingState", billState));
                nameValuePairs.add(new BasicNameValuePair("BillingZipCode",billZip));
                nameValuePairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState", shipState));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                nameValuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
                nameValuePairs.add(new BasicNameValuePair("Terms",term));
                nameValuePairs.add(new BasicNameValuePair("Description", discription));
                nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
                Log.e("gateway is here going","!!!!"+isPaymentGatwaySelected);
                nameValuePairs.add(new BasicNameValuePair("Gateway", isPaymentGatwaySelected));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("Discount", grnddisval));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue",discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                // Balanced carries the same grand total value as GrandTotal.
                nameValuePairs.add(new BasicNameValuePair("Balanced",grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Received", recieve));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", defDate));
                nameValuePairs.add(new BasicNameValuePair("CompanyID", getcompid));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                // Both date fields are sent in MM/dd/yyyy. When the user's format is dd/MM/yyyy
                // the on-screen text is converted first, and any other format is sent as typed.
                // For example, 25/12/2024 becomes 12/25/2024.
                if (dateformat.equals("dd/MM/yyyy")){
                 nameValuePairs.add(new BasicNameValuePair("DueDate",FormatList.dateformat1("MM/dd/yyyy",dueDate.getText().toString().trim())));
                }else
                {
                  nameValuePairs.add(new BasicNameValuePair("DueDate",dueDate.getText().toString().trim()));
                }

                if (dateformat.equals("dd/MM/yyyy")) {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", FormatList.dateformat1("MM/dd/yyyy",edpaydate.getText().toString().trim())));
                }else    {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", edpaydate.getText().toString().trim()));

                }
                // PaymentTerms reuses the description value already sent as Description.
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL",currencyvalue));
                // SQSyncId is always sent empty from this screen.
                nameValuePairs.add(new BasicNameValuePair("SQSyncId", ""));
                String pro = "";
                // Only the first 30 slots of Products are joined, and null slots are skipped.
                // Products must hold at least 30 elements or this throws
                // ArrayIndexOutOfBoundsException, which the generic catch below handles like any
                // other failure.
                for (int m = 0; m < 30; m++) {

                    if (Products[m] != null) {
                        pro += Products[m];
                    }
                }


                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", pro));
                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                // The execute arguments are positional: index 0 is FROM, 1 is TO, 2 is CC, 3 is
                // the mail subject and 4 is the notes. Fewer than five arguments throws, which the
                // generic catch handles.
                nameValuePairs.add(new BasicNameValuePair("TO", aurl[1]));
                nameValuePairs.add(new BasicNameValuePair("FROM", aurl[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", aurl[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT",  aurl[3]));
                nameValuePairs.add(new BasicNameValuePair("NOTES",  aurl[4]));


                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                nameValuePairs.add(new BasicNameValuePair("CustomNoCheck",customcheck));
                nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo",getCustomdata));
                // DebitAmount is always "0" for this request.
                nameValuePairs.add(new BasicNameValuePair("DebitAmount","0"));
                nameValuePairs.add(new BasicNameValuePair("CommissionXML",commissionxml));
                nameValuePairs.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));
                // salesTerixml starts as an empty string, so the field is present even when no
                // territory data was set.
                nameValuePairs.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));
                nameValuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",Terimappingxml));
                nameValuePairs.add(new BasicNameValuePair("CustLatitude",customerLati));
                nameValuePairs.add(new BasicNameValuePair("CustLongitude",customerlongi));
                // The customer tax value goes out twice, as TaxNumber and as CustTaxNumber.
                nameValuePairs.add(new BasicNameValuePair("CustTaxNumber",custTax));
                nameValuePairs.add(new BasicNameValuePair("InvNextNumber",getNextNum));
                // The language code comes from string resources, so it follows the app's locale
                // rather than the lang field that chose the URL.
                nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));


                System.out.println(nameValuePairs);
                Log.e("pairs are going here","::::"+nameValuePairs);
                // Log.e throws on a null message, so a null attachment string or file name ends
                // the request here. It is then reported through the generic catch, and the post is
                // never sent.
                Log.e("Attachment1", firstFileString);
                Log.e("Attachment1", secondFileString);
                Log.e("Attachment2", thirdFileString);
                Log.e("file1", firstFileName);
                Log.e("file2", secondFileName);
                Log.e("file3", thirdFileName);

                // UrlEncodedFormEntity without a charset argument uses the library's default
                // encoding. This is the source of UnsupportedEncodingException.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update" + response);
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Each line is rejoined with "\n", so the result always ends with a newline when
                // the body is non-empty, whatever line endings the server used.
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                // The response is stored in the activity field as well as returned, so other code
                // can read the last reply.
                result = sb.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));

            } catch (final Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));

            }

            // On success this is the full response body. After a failure it is the field's
            // previous value.
            return result;

        }

		@Override
			protected void onProgressUpdate(Integer... progress) {
		}

			@Override
			protected void onPostExecute(String result) {
				proDialog.dismiss();
				Log.e("Result is", "result" + result);
				try {
					// The pending image is cleared before parsing, so it is dropped even when the
					// reply turns out to be an error.
					finalimg = "";
					app.setStringimage(null);
					// A reply that is not JSON, or that has no "success" key, throws JSONException
					// and goes to the catch block.
					JSONObject main = new JSONObject(result);
					String success = main.getString("success");
					System.out.println(success);
					if(!success.equals("-3"))
					{
						if(success.equals("200"))
							{
								System.out.println("yes");
								// Every block below is gated on "200" and reads its array with
								// getJSONArray. If one array is missing, parsing stops and the
								// later sync updates, the outbox row and the navigation are all
								// skipped.
								JSONArray jsonarray_settings  = main.getJSONArray("SettingReturn");
								int sizeofpn = jsonarray_settings.length();
									for(int k=0;k<sizeofpn;k++)
									{

										JSONObject childJSONObject = jsonarray_settings.getJSONObject(k);
										String upexpDate = childJSONObject.getString("ExpDate");
										Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store,upexpDate);
										System.out.println("updateExpdate :" + updateExpdate);
									}
							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_sales_cust  = main.getJSONArray("CustomerReturn");
								int sizeofpn = jsonarray_sales_cust.length();
								for(int k=0;k<sizeofpn;k++)
								{

									JSONObject childJSONObject = jsonarray_sales_cust.getJSONObject(k);
									String upcustid = childJSONObject.getString("CustID");
									String upcustsyncid = childJSONObject.getString("CustSyncID");
									// Each returned row links a local sync id to the server id and
									// marks the record with status "I".
									Boolean upResult =  dataBaseHandler.UpdateCustSyncStatus(store,upcustsyncid,"I",upcustid);
									System.out.println("Email cust upResult :"+upResult);

								}
							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_prod  = main.getJSONArray("ProductReturn");
								int sizeofpn = jsonarray_prod.length();

								for(int k=0;k<sizeofpn;k++)
								{
									JSONObject childJSONObject = jsonarray_prod.getJSONObject(k);
									String upprodid = childJSONObject.getString("ProductID");
									String upprodsyncid = childJSONObject.getString("ProdSyncID");
									Boolean upResult =  dataBaseHandler.UpdateProdSyncStatus(store,upprodsyncid,"I",upprodid);
									System.out.println("Email Prod upResult :"+upResult);
								}
							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_salesquote  = main.getJSONArray("SalesQuoteReturn");
								int sizeofpn = jsonarray_salesquote.length();
								for(int k=0;k<sizeofpn;k++)
								{

									JSONObject childJSONObject = jsonarray_salesquote.getJSONObject(k);
									String upQuoteid = childJSONObject.getString("QuoteID");
									String uprdrSyncid = childJSONObject.getString("SQSyncID");
									Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store,uprdrSyncid,"I",upQuoteid);
									System.out.println("Email Salesquotes upResult :"+upResult);

								}
							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_quoteprod  = main.getJSONArray("QuoteProductReturn");
								int sizeofpn = jsonarray_quoteprod.length();
								for(int k=0;k<sizeofpn;k++)
								{

									JSONObject childJSONObject = jsonarray_quoteprod.getJSONObject(k);
									String upQuoteProdid = childJSONObject.getString("QuoteProductID");
									String upSOSyncid = childJSONObject.getString("QPSyncID");
									// Unlike the other updates, quote products are matched without
									// the store value.
									Boolean upResult =  dataBaseHandler.UpdateQuoteProductsSyncStatus(upSOSyncid,"I",upQuoteProdid);
									System.out.println("Email QuoteProducts upResult :"+upResult);



								}
							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_commission  = main.getJSONArray("CommissionReturn");
								int sizeofpn = jsonarray_commission.length();
								for(int k=0;k<sizeofpn;k++)
								{
									JSONObject childJSONObject = jsonarray_commission.getJSONObject(k);
									String newCommissionId = childJSONObject.getString("UCID");
									String oldCmnSyncID = childJSONObject.getString("UCSyncId");
									Boolean upResult =  dataBaseHandler.UpdateCommission(store,newCommissionId, oldCmnSyncID, "I");
									System.out.println("Email SalesOrderPayments upResult :"+upResult);
								}

							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_expense  = main.getJSONArray("ExpenseReturn");
								int sizeofpn = jsonarray_expense.length();
								for(int k=0;k<sizeofpn;k++)
								{

									JSONObject childJSONObject = jsonarray_expense.getJSONObject(k);
									String upExpid = childJSONObject.getString("ExpenseID");
									String upexpSyncid = childJSONObject.getString("ExpenseSyncID");
									Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,upexpSyncid,"I",upExpid);
									System.out.println("Email Expensemaster upResult :"+upResult);

								}
							}

					    	if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_location  = main.getJSONArray("InvoiceLocationReturn");
								int sizeofpn = jsonarray_location.length();
								for(int k=0;k<sizeofpn;k++)
								{
									JSONObject childJSONObject = jsonarray_location.getJSONObject(k);
									String loid = childJSONObject.getString("LOID");
									String locationSyncId = childJSONObject.getString("LocationSyncID");
									dataBaseHandler.UpdateLocationaftersync(store,loid, locationSyncId, "I");
								}
							}
							
						if(success.equals("200"))
						{
							System.out.println("yes");
							JSONArray jsonarray_salesTerr  = main.getJSONArray("SalesTerritoryReturn");
							int sizeofpn = jsonarray_salesTerr.length();
							for(int k=0;k<sizeofpn;k++)
							{
								JSONObject childJSONObject = jsonarray_salesTerr.getJSONObject(k);
								String TerId = childJSONObject.getString("TerID");
								String TerSyncID = childJSONObject.getString("TerSyncID");
								dataBaseHandler.SalesTerritoryaftersync(store,TerId, TerSyncID, "I");
							}
						}

						if(success.equals("200"))
						{
							System.out.println("yes");
							JSONArray jsonarray_salesTerrMap  = main.getJSONArray("TerritoryCustomerMappingReturn");
							int sizeofpn = jsonarray_salesTerrMap.length();
							for(int k=0;k<sizeofpn;k++)
							{
								JSONObject childJSONObject = jsonarray_salesTerrMap.getJSONObject(k);
								String TerMapID = childJSONObject.getString("TerMapID");
								String TerMapSyncID = childJSONObject.getString("TerMapSyncID");
								dataBaseHandler.SalesTerritoryMapaftersync(store,TerMapID, TerMapSyncID, "I");
							}
						}
						    if(success.equals("200"))
							{

						    	// The mail goes into the local outbox only after every sync update
						    	// has been applied.
						    	Long mailresult=dataBaseHandler.insertIntoMAILOUTBOXTable(store,user,Quoteid,textfrom,textto,
									textcc,textsub,textmain,"0",defDate,"false");
								System.out.println("mail result :"+mailresult);

							}
						    
						    System.out.println(success);
									if (success.equals("200"))
									{
										System.out.println("yes");
										Toast.makeText(getBaseContext(), R.string.InvoiceMailedSuccessfully,
												Toast.LENGTH_SHORT).show();
										String additionalMsg = getResources().getString(R.string.invoicemail)+" "+app.getUsermail();
										// An SMS is sent only when check is exactly "Yes".
										if (check.equals("Yes"))
										{
												sendSMS(mobno, additionalMsg);
										}
										if(exp1.equals("Expense"))
										{
											Intent in = new Intent(context, Invoice_ListNew.class);
											in.putExtra("expense", expense);
											in.putExtra("expid", expid);
											// Opening the list clears the task's back stack, so
											// the user cannot go back to this form.
											in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
											startActivity(in);
										}
										else
											finish();

									} else 
									{
										System.out.println("no");
										httpClient.getConnectionManager()
												.shutdown();
										Toast.makeText(getBaseContext(),
												R.string.TryAgainLater,
												Toast.LENGTH_SHORT).show();
									}
						}
						else if(success.equals("-3"))
						{
							httpClient.getConnectionManager()
									.shutdown();
							String msg=main.getString("msg");
							Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
							// The server's own message is shown and passed on to StorerLimit.
							StorerLimit("Mail Failed",msg);
						}

								else {
									System.out.println("no");
									httpClient.getConnectionManager()
											.shutdown();
									Toast.makeText(getBaseContext(),
											R.string.TryAgainLater,
											Toast.LENGTH_SHORT).show();
								}
								// The orientation lock is released for the "200", "-3" and other
								// codes, but not when the reply fails to parse.
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
						
						
									} catch (JSONException e) {
										proDialog.dismiss();
										e.printStackTrace();
										mMail(e + "");
										httpClient.getConnectionManager().shutdown();
									}

				
			}
    }



	/**
	 * Loads payment terms from the local database once the progress dialog is shown.
	 * doInBackground does no work and returns the current result field.
	 */
	class QuoteDropdown extends AsyncTask<String, Integer, String> {

		@Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
              proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceForm);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
			@Override
			protected void onProgressUpdate(Integer... progress) {
		}

			@Override
			protected String doInBackground(String... values) {
				return result;
		}

			@Override
			protected void onPostExecute(String result) {
				proDialog.dismiss();

				try {
					// The cursor must already sit on its first row when getTermsValue returns,
					// because the loop reads before it calls moveToNext.
					Cursor vcursor = dataBaseHandler.getTermsValue(store, user);
					if (vcursor.getCount() != 0)
					{
						// termlist and termlistid are filled in step, so index i in one list
						// matches index i in the other. Running this task twice appends
						// duplicates.
						for (int i = 0; i < vcursor.getCount(); i++)
						{
							termlist.add(vcursor.getString(vcursor.getColumnIndex("Terms")));
							termlistid.add(vcursor.getString(vcursor.getColumnIndex("TermID")));
							vcursor.moveToNext();
						}
					}

				} catch (Exception e) {
					proDialog.dismiss();
					e.printStackTrace();
					// httpClient has to be set before this point, or the shutdown throws inside
					// the catch and the exception is not handled.
					httpClient.getConnectionManager().shutdown();
				}
			}
	}

	/**
	 * Saves the order into the local sales quote table. values is indexed by position: 0 to 3, 5
	 * and 7 to 9 are read, while 4 and 6 are replaced by the double totals.
	 */
	class Quotesavetask extends AsyncTask<String, Integer, String> {


		@Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.SavingInvoice);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

			@Override
			protected String doInBackground(String... values) {

				try {
					invoiceno = "";
					// the displayed status text is stored as its short code
					if (values[1].equals(getResources().getString(R.string.pending)))
					{
						// Status text that matches none of the three localized labels is saved
						// unchanged.
						values[1] = "PE";
					} else if (values[1].equals(getResources().getString(R.string.processing)))
					{
						values[1] = "PR";
					} else if (values[1].equals(getResources().getString(R.string.completed)))
					{
						values[1] = "CP";
					}

                    // Dates are turned from the user's display format and language into the save
                    // format before insert, so the parse relies on dateformat and lang being set.
                    String checkdate = edpaydate.getText().toString().trim();
                    CreateDate = FormatList.dateformatforSaveLang(dateformat, checkdate, lang);

                    // The due date is only compared to the localized "due today" label. When it
                    // matches, the stored due date falls back to defDate rather than a parsed
                    // date.
                    if(dueDate.getText().toString().equals(getResources().getString(R.string.duetoday)))
                    {
                        Log.e("Duedate Today","::::::::::"+DueDate + "  "+CreateDate);
                        DueDate = defDate;
                    }
                    else {
                        String oArriveDate = dueDate.getText().toString().trim();
                        DueDate = FormatList.dateformatforSaveLang(dateformat, oArriveDate, lang);
                    }
                    Log.e("Duedate and Cresate","::::::::::"+DueDate + "  "+CreateDate);
					// The three attachment paths are joined with ",," as separator. A null path is
					// written as the text "null".
					String DownloadedfilePath=firstFilePath+",,"+secondFilePath+",,"+thirdFilePath;
                    Log.e("is Payment Delete","::::::::::"+isPaymentGatwaySelected);

					// A null custom data value becomes an empty string so the insert does not
					// receive null for that column.
					if(getCustomdata==null)
					{
						getCustomdata="";
					}

					// The argument order must match the parameter order of
					// insertIntoSalesQuotesTabledouble exactly. Shifting one value moves it into
					// the wrong column.
					Long mm=dataBaseHandler.insertIntoSalesQuotesTabledouble(invoiceno,values[0],values[1],values[2],values[3],doSubot,values[5],doGrandtot,
							values[7],values[8],values[9],store,"",CreateDate,user,
							defDate,salesOrderStatus,cusName,cusEmail,cusZipcode,order,syncstatus,synctype,syncid,currencyvalue,"","","",
							"0",DueDate,isPaymentGatwaySelected,"false",ponumber,"false",user,defDate,taxname,inclusive,
							taxname2,salestax2,inclusive2,taxname3,salestax3,inclusive3,taxtype,DownloadedfilePath,stgcus1,
							stgcus2,stgcus3,stgcus4,addcustxt1,addcustxt2,addcustxt3,addcustxt4,customcheck,getCustomdata,"",
							discountmain,disType,getNextNum,"",custTax,getcompid,"0");
					System.out.println("save result :"+mm);
				} catch (Exception e) {
					// On any failure the dialog is dismissed and the task is cancelled, so
					// onPostExecute does not run for it.
					Log.e("", "Error connecting to Server " + e.toString());
					proDialog.dismiss();
					cancel(true);
				}
				return result;
		}

        @Override

        protected void onPostExecute(String result) {
            // The progress dialog is dismissed before any database work, so the catch block below
            // dismissing it again covers only an exception thrown after this point.
            proDialog.dismiss();
            try {



                // The saved quote is read back from the database instead of being passed in,
                // because doInBackground returns null and the ID and number exist only in the
                // stored row.
                Cursor cursor = dataBaseHandler.getSalesQuotesValue();
                // An empty cursor means nothing was saved; control then skips to the "try again
                // later" message and the form is left as it was.
                if (cursor.getCount() != 0) {
                    Quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                    Invoiceno = cursor.getString(cursor.getColumnIndex("QuoteNo"));

                    System.out.println("Quoteid :" + Quoteid);
                    // Custom fields and images are keyed by the QuoteID read here, so these calls
                    // must run after Quoteid is assigned from the cursor.
                    insertCustomFields(Quoteid);

                    saveInvImage(Quoteid);

                    // A SuperAdmin can save quotes created by other users, so the display number
                    // takes its prefix from the creator's user code rather than the logged-in
                    // user's.
                    if (logintype.equals("SuperAdmin")) {
                        String syncuc = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        // The creator code comes from the quote's CreatedBy column, so the prefix
                        // matches whoever made the quote, not whoever is saving it.
                        Cursor uvalue = dataBaseHandler.getUserQuoteNo(store, user, syncuc);
                        if (uvalue.getCount() != 0) {
                            String code1 = uvalue.getString(uvalue.getColumnIndex("UserCode"));
                            String invono = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                            quoteno = code1 + invono;
                        } else {

                            // With no matching user row, the prefix falls back to the sync type:
                            // "O" gives "QO" and any other value gives "QW". For example, QuoteNo
                            // 105 with SyncType "O" shows as QO105.
                            if( cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")){
                                quoteno = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                            }
                            else {
                                quoteno = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                            }
                        }
                    } else {
                        // Non-admin users always get their own user code in front of the stored
                        // number, so code "AB" and QuoteNo 12 give AB12.
                        quoteno = usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                    }

                    Toast.makeText(getBaseContext(), R.string.InvoiceAddedSuccessfully, Toast.LENGTH_SHORT).show();
                    imgstr = app.getStringimage();
                    System.out.println("imgstr :" + imgstr);	

                    if (imgstr != null)

                        for (int i = 0; i < app.getStringimage().length - 1; i++) {

                            Log.e("invoice create form","invoice :"+imgstr[i]);

                            // Empty slots are left as null in the image array, so each one is
                            // checked before it becomes a row in the quote image table.
                            if (imgstr[i] != null) {
                                Long result1 = dataBaseHandler.insertIntoSalesQuotesImgTable(imgstr[i], Quoteid);
                                System.out.println("result4 :" + result1);
                            }
                        }

                    // "SaveAndMail" keeps the activity open behind a mail dialog; any other action
                    // goes straight to resetting the form.
                    if (paramaction.equals("SaveAndMail")) {
                        loadSavedPreferences();
                        final Dialog dialogoption = new Dialog(context);
                        dialogoption.setContentView(R.layout.email_invoice);
                        dialogoption.setTitle(R.string.Mail);
                        Button mail = (Button) dialogoption.findViewById(R.id.mail);
                        Button cancel = (Button) dialogoption.findViewById(R.id.cancel);
                        final EditText from = (EditText) dialogoption.findViewById(R.id.email_from);
                        final EditText to = (EditText) dialogoption.findViewById(R.id.email_to);
                        final EditText cc = (EditText) dialogoption.findViewById(R.id.email_CC);
                        final EditText sub = (EditText) dialogoption.findViewById(R.id.email_subject);
                        final EditText main = (EditText) dialogoption.findViewById(R.id.email_main);
                        final EditText sms = (EditText) dialogoption.findViewById(R.id.Mobile_no);
                        final CheckBox smscheck = (CheckBox) dialogoption.findViewById(R.id.smscheck);

                        // When custom numbering is on, the subject uses the custom value;
                        // otherwise it uses the prefixed quote number built above.
                        if (customcheck.equals("true")) {
                            sub.setText(getResources().getString(R.string.Invoice) + " " + getCustomdata);
                        } else sub.setText(getResources().getString(R.string.Invoice) + " " + quoteno);
                        from.setText(emailid);
                        to.setText(app.getUsermail());
                        sms.setText(app.getPhone());
                        main.setText(R.string.mailinvoice);


                        smscheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both branches set strval back to "yes", so toggling the checkbox
                                // clears any earlier failed mobile-number check; only check
                                // records whether SMS is wanted.
                                if (smscheck.isChecked()) {

                                    Toast.makeText(getApplicationContext(), R.string.smsen, Toast.LENGTH_SHORT).show();
                                    check = "Yes";
                                    strval = "yes";
                                } else {
                                    check = "No";
                                    Toast.makeText(getApplicationContext(), R.string.smsdn, Toast.LENGTH_SHORT).show();
                                    strval = "yes";
                                }

                            }
                        });


                        mail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // strval is reset on every press and set to "no" only when SMS is
                                // on and the mobile field is blank, so an empty number blocks
                                // sending only when SMS was asked for.
                                strval = "yes";

                                if (check.equals("Yes")) {
                                    if (sms.getText().toString().trim().isEmpty()) {

                                        strval = "no";
                                    }
                                }

                                if (strval.equals("yes")) {
                                    from.setBackgroundResource(R.drawable.border_layout);
                                    to.setBackgroundResource(R.drawable.border_layout);
                                    sub.setBackgroundResource(R.drawable.border_layout);
                                    main.setBackgroundResource(R.drawable.border_layout);
                                    // b is reset to true before validation. Each later check runs
                                    // only while b is still true, so just the first empty field
                                    // among from, to, subject and body is flagged red and toasted.
                                    b = true;
                                    textfrom = from.getText().toString().trim();
                                    textto = to.getText().toString().trim();
                                    textcc = cc.getText().toString().trim();
                                    textsub = sub.getText().toString().trim();
                                    textmain = main.getText().toString().trim();
                                    mobno = sms.getText().toString().trim();
                                    // emailto keeps the trimmed recipient for use outside this
                                    // dialog.
                                    emailto = textto;
                                    if (b) {
                                        if (textfrom.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            from.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;

                                        } else {
                                            b = true;
                                        }
                                    }

                                    if (b) {
                                        if (textto.isEmpty()) {
                                            to.setBackgroundResource(R.drawable.border_layout_red);
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }


                                    if (b) {
                                        if (textsub.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            sub.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }

                                    if (b) {
                                        if (textmain.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;
                                            main.setBackgroundResource(R.drawable.border_layout_red);
                                        } else {
                                            b = true;
                                        }
                                    }

                                    if (b) {

                                            // When online, settings and customer details are
                                            // loaded before the mail task starts, so fields such
                                            // as storeNm and companyName must be filled before
                                            // QuoteMailTask runs.
                                            if (isOnline()) {
                                                dialogoption.dismiss();
                                                Cursor sta = dataBaseHandler.getSettings(store);
                                                // Settings columns are read by position, not by
                                                // name, so these indexes depend on the table's
                                                // column order; index 40 is the last one read.
                                                if (sta.getCount() != 0) {
                                                    emailId = sta.getString(2);
                                                    storeNm = sta.getString(3);
                                                    phoneNo = sta.getString(4);
                                                    Url = sta.getString(5);
                                                    street = sta.getString(6);
                                                    city = sta.getString(7);
                                                    state = sta.getString(8);
                                                    country = sta.getString(9);
                                                    zipCode = sta.getString(10);
                                                    taxName = sta.getString(12);
                                                    curNm = sta.getString(14);
                                                    gstNumber = sta.getString(40);
                                                }
                                                Cursor cus = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                                // Customer columns are also read by position, up to
                                                // index 41, so changing the table's column order
                                                // would shift every field read here.
                                                if (cus.getCount() != 0) {
                                                    companyName = cus.getString(3);
                                                    cEmail1 = cus.getString(5);
                                                    cPhoneNo = cus.getString(6);
                                                    active = cus.getString(8);
                                                    billAdd = cus.getString(9);
                                                    billCity = cus.getString(10);
                                                    billState = cus.getString(11);
                                                    billZip = cus.getString(12);
                                                    billCountry = cus.getString(13);
                                                    shipAdd = cus.getString(14);
                                                    shipCity = cus.getString(15);
                                                    shipState = cus.getString(16);
                                                    shipZip = cus.getString(17);
                                                    shipCountry = cus.getString(18);
                                                    CCustSyncId = cus.getString(37);
                                                    customerLati = cus.getString(39);
                                                    customerlongi = cus.getString(40);
                                                    custTax = cus.getString(41);
                                                }

                                                new QuoteMailTask().execute(textfrom, textto, textcc, textsub, textmain);
                                                // The mail date is written right after the task
                                                // starts, not when sending finishes, so it is
                                                // recorded even if the send later fails.
                                                dataBaseHandler.UpdateSalesMailDate(Quoteid, defDate);
                                            } else if (!isOnline()) {
                                                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();



                                                try {
                                                    final Dialog dialogoption5 = new Dialog(context);
                                                    dialogoption5.setContentView(R.layout.outbox_email);
                                                    Button savmail = (Button) dialogoption5.findViewById(R.id.savemail);
                                                    Button cancel = (Button) dialogoption5.findViewById(R.id.openinternet);
                                                    savmail.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            dialogoption.dismiss();
                                                            dialogoption5.dismiss();
                                                            // The outbox is checked per store and quote so the
                                                            // same quote is queued at most once; in both cases
                                                            // the activity then finishes.
                                                            Cursor exist = dataBaseHandler.checkMailOutbox(store, Quoteid);
                                                            if (exist.getCount() != 0) {
                                                                Toast.makeText(getApplicationContext(), "Already in Outbox", Toast.LENGTH_LONG).show();

                                                                finish();

                                                            } else {

                                                                // The queued row stores the trimmed fields as they
                                                                // were when Mail was pressed, with the literal
                                                                // values "1", "" and "false" in the remaining
                                                                // columns.
                                                                Long result1 = dataBaseHandler.insertIntoMAILOUTBOXTable(store, user, Quoteid, textfrom, textto, textcc, textsub, textmain, "1", "", "false");

                                                                Toast.makeText(getApplicationContext(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();

                                                                finish();

                                                            }
                                                        }

                                                    });
                                                    cancel.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            // This only opens device settings; the outbox dialog
                                                            // stays open so the user can come back and choose an
                                                            // action.
                                                            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                                                        }
                                                    });
                                                    dialogoption5.show();
                                                } catch (Exception e) {

                                                }
                                            }
                                    }
                                }
                             else {
                                    Toast.makeText(getApplicationContext(), R.string.validMobile, Toast.LENGTH_SHORT).show();
                                }

                            }


                        });

                        // Cancelling the mail dialog still leaves the quote saved. An expense flow
                        // restarts the invoice list as a new task with the expense extras;
                        // otherwise the activity just closes.
                        cancel.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                dialogoption.dismiss();
                                if (exp1.equals("Expense")) {
                                    Intent intent4 = new Intent(context, Invoice_ListNew.class);
                                    intent4.putExtra("expense", expense);
                                    intent4.putExtra("expid", expid);
                                    // NEW_TASK together with CLEAR_TASK drops every activity in
                                    // the current task, so Back cannot return to this form.
                                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent4);
                                } else {
                                    finish();
                                }

                            }
                        });
                        dialogoption.show();
                    } else {

                        // Without a mail step, an expense flow goes to the slide menu as a new,
                        // cleared task carrying the expense ID.
                        if (exp1.equals("Expense")) {
                            Intent intent1 = new Intent(context, SlidemenuActivity.class);
                            intent1.putExtra("expense", expense);
                            intent1.putExtra("expid", expid);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);
                        }


                        // The image holders are replaced before the form is reset so the next
                        // quote starts with no attachments from the previous one.
                        imgstr=new String[8];
                        bitmap =new Bitmap[8];
                        app.stringimage =new String[5];
                        app.stringimage =new String[5];

                        // statusSaveAction picks between plain save, which clears the form and
                        // then finishes, and save-and-new, which clears the form and keeps the
                        // activity open for another quote.
                        if (!statusSaveAction) {

                            Log.e("Save   is Called: ","!!!!!!");
                            comp.setTextColor(Color.parseColor("#000000"));

                            comp.setText("Select Customer");
                            iv.setVisibility(View.VISIBLE);


                            // New Calendar instances reset both the quote date and the due date to
                            // now before the labels are redrawn.
                            myCalendar = Calendar.getInstance();
                            dueDateCalender = Calendar.getInstance();
                            updateLabel();
                            updateLabelDueDateFirstTime();
                            custxt1.setText("");
                            custxt2.setText("");
                            custxt3.setText("");
                            custxt4.setText("");

                            edsubject.setText("");
                            edponumber.setText("");
                            stagespin.setAdapter(dataAdapter1);
                            termspin.setAdapter(dataAdapter2);

                            subtotal.setText(getResources().getString(R.string.defaultvalue));
                            eddiscounttotal.setText("");
                            edshiptotal.setText("");
                            Grandtotal.setText(getResources().getString(R.string.defaultvalue));
                            app.setBitmap(new Bitmap[0]);
                            app.setStringimage(new String[0]);
                            app.setImage(false);


                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);


                            // productval and cusval go back to these placeholder values so the
                            // form reads as having no product or customer chosen.
                            productval = "xy";
                            cusval = "800000";

                            // Product arrays are recreated at a fixed size of 200 rather than
                            // cleared, so a new quote holds at most 200 product entries in these
                            // arrays.
                            ProductName = new String[200];
                            ProductCode = new String[200];
                            Productprice = new String[200];
                            ProductTax = new String[200];
                            ProductTaxName = new String[200];
                            Producttotal = new String[200];

                            productcode = new ArrayList<String>();
                            productid = new ArrayList<String>();
                            productname = new ArrayList<String>();
                            productqty = new ArrayList<String>();
                            producttax = new ArrayList<String>();
                            productprice = new ArrayList<String>();
                            producttotal = new ArrayList<String>();

                            price = new String[200];
                            Productid = new String[200];
                            Quantity = new String[200];
                            Discount = new String[200];
                            Products = new String[200];
                            Products1 = new String[200];

                            servicename = new ArrayList<String>();
                            serviceamount = new ArrayList<String>();
                            servicetax = new ArrayList<String>();
                            serviceqty = new ArrayList<String>();
                            servicetotalamount = new ArrayList<String>();
                            servicetype = new ArrayList<String>();

                            listView.setAdapter(null);
                            adapter1.clear();
                            item1 = null;
                            rowItems1.removeAll(productid);
                            rowItems1.removeAll(productname);
                            rowItems1.removeAll(productprice);
                            rowItems1.removeAll(productqty);
                            rowItems1.removeAll(producttotal);
                            rowItems1.removeAll(producttax);

                            firstAttachFile.setVisibility(View.GONE);
                            secondAttachFile.setVisibility(View.GONE);
                            thirdAttachFile.setVisibility(View.GONE);

                            firstFileString = "";
                            secondFileString = "";
                            thirdFileString = "";

                            firstFileName = "";
                            secondFilePath = "";
                            thirdFilePath = "";

                            firstFilePath = null;
                            secondFilePath = null;
                            thirdFilePath = null;

                            // Plain save ends here; everything reset above applies only if the
                            // same instance is shown again.
                            finish();

                        } else {
                            custxt1.setText("");
                            custxt2.setText("");
                            custxt3.setText("");
                            custxt4.setText("");

                            Log.e("Save and new is Called: ","!!!!!!");
                            comp.setTextColor(Color.parseColor("#000000"));

                            comp.setText(getResources().getString(R.string.SelectCustomer));
                            iv.setVisibility(View.VISIBLE);
                            myCalendar = Calendar.getInstance();
                            dueDateCalender = Calendar.getInstance();
                            updateLabel();

                            // The invoice number field is refilled only when auto-numbering was
                            // on. Settings are read again so the prefix and next number reflect
                            // the quote just saved.
                            if (checkPrebol != null) {
                                if (checkPrebol.equals("true")) {

                                    Cursor getValue1 = dataBaseHandler.getSettings(store);
                                    if (getValue1.getCount() != 0) {

                                        // checkPrebol is overwritten with the current setting, so
                                        // a setting changed since the form opened takes effect
                                        // here.
                                        checkPrebol = getValue1.getString(getValue1.getColumnIndex("InvIsAutoGenerateNo"));


                                        if (checkPrebol != null) {
                                            if (checkPrebol.equals("true")) {

                                                getPre = getValue1.getString(getValue1.getColumnIndex("InvPrefix"));
                                                getNextNum = getValue1.getString(getValue1.getColumnIndex("InvNextNumber"));

                                                tvoptional.setText(R.string.Invoice);
                                                // With auto-numbering, the number field cannot be
                                                // focused or clicked, so the generated number cannot
                                                // be edited.
                                                cus_invno.setFocusable(false);
                                                cus_invno.setFocusableInTouchMode(false);
                                                cus_invno.setClickable(false);

                                                // The shown number is the prefix followed by the
                                                // next number, so prefix "INV" and next number 42
                                                // display as INV42.
                                                cus_invno.setText(getPre + getNextNum);
                                            } else {
                                                cus_invno.setText("");
                                            }
                                        } else {
                                            cus_invno.setText("");
                                        }
                                    }

                                    else{
                                        cus_invno.setText("");
                                    }
                                }
                            }
                                comp.setTextColor(Color.parseColor("#000000"));
                                // The customer label is given a 70-pixel left margin and a 3-pixel
                                // top margin, and its row gets a light grey background to mark the
                                // empty-customer state.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(70, 3, 0, 0);
                                comp.setLayoutParams(params);
                                cuslinear.setBackgroundColor(Color.parseColor("#f0f0f0"));

                                updateLabelDueDateFirstTime();
                                edsubject.setText("");
                                edponumber.setText("");
                                stagespin.setAdapter(dataAdapter1);
                                termspin.setAdapter(dataAdapter2);
                                subtotal.setText(getResources().getString(R.string.defaultvalue));
                                eddiscounttotal.setText("");
                                edshiptotal.setText("");
                                Grandtotal.setText(getResources().getString(R.string.defaultvalue));
                                app.setBitmap(new Bitmap[0]);
                                app.setStringimage(new String[0]);
                                app.setImage(false);

                                mylinear1.removeAllViews();
                                adapter1.clear();
                                adapter1.setNotifyOnChange(true);

                                productval = "xy";
                                cusval = "800000";
                                ProductName = new String[200];
                                ProductCode = new String[200];
                                Productprice = new String[200];
                                ProductTax = new String[200];
                                ProductTaxName = new String[200];
                                Producttotal = new String[200];

                                price = new String[200];
                                Productid = new String[200];
                                Quantity = new String[200];
                                Discount = new String[200];
                                Products = new String[200];
                                Products1 = new String[200];

                                servicename = new ArrayList<String>();
                                serviceamount = new ArrayList<String>();
                                servicetax = new ArrayList<String>();
                                serviceqty = new ArrayList<String>();
                                servicetotalamount = new ArrayList<String>();
                                servicetype = new ArrayList<String>();

                                listView.setAdapter(null);
                                adapter1.clear();
                                // rowItems1 is fully cleared here, so the list rows from the last
                                // quote are gone before the product lists are rebuilt below.
                                rowItems1.clear();
                                rowItems1.removeAll(productcode);
                                rowItems1.removeAll(productid);
                                rowItems1.removeAll(productname);
                                rowItems1.removeAll(productprice);
                                rowItems1.removeAll(productqty);
                                rowItems1.removeAll(producttotal);
                                rowItems1.removeAll(producttax);

                                // Product lists are recreated after the row list is cleared, so
                                // the new quote starts with empty lists.
                                productcode = new ArrayList<String>();
                                productid = new ArrayList<String>();
                                productname = new ArrayList<String>();
                                productqty = new ArrayList<String>();
                                producttax = new ArrayList<String>();
                                productprice = new ArrayList<String>();
                                producttotal = new ArrayList<String>();
                                item1 = null;

                                firstAttachFile.setVisibility(View.GONE);
                                secondAttachFile.setVisibility(View.GONE);
                                thirdAttachFile.setVisibility(View.GONE);

                                firstFileString = "";
                                secondFileString = "";
                                thirdFileString = "";

                                firstFileName = "";
                                secondFilePath = "";
                                thirdFilePath = ""; firstFilePath = null;
                                secondFilePath = null;
                                thirdFilePath = null;

                            }

                    }
                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }
        @Override
        protected void onProgressUpdate(Integer... values) {

        }
	}


    class AddPaymentGateWay extends AsyncTask<String, Integer, String> {


        protected void onPreExecute() {
            // The dialog is built on the activity context and cannot be cancelled by back press or
            // an outside touch, so it stays until a dismiss call on this task's path.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // A new client is made for each request and stored in the shared httpClient field, so
            // a later task replaces the reference used by this one.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
            try {
                // Add data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                // The SET action sends every gateway field together, so fields left unset are
                // posted as they stand rather than skipped.
                nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
                nameValuePairs.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
                nameValuePairs.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
                nameValuePairs.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                nameValuePairs.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));
                nameValuePairs.add(new BasicNameValuePair("RazorPayKey", razor_txt));
                Log.e("to add the value pairs ", "" + result);
                // The list is built with capacity 3 but holds seven pairs; ArrayList grows, so the
                // capacity only sizes the first allocation.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));

                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();
                // doInBackground runs off the UI thread, yet it dismisses the dialog here and in
                // each catch; onPostExecute dismisses it again, and a second dismiss of a dialog
                // that is no longer showing has no effect.
                proDialog.dismiss();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                // cancel(true) marks the task cancelled, so onPostExecute is skipped and result
                // keeps whatever value it last held.
                cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                // On any caught failure doInBackground calls cancel(true), and AsyncTask then
                // calls onCancelled instead of this method, so this runs only after a response
                // body was read.
                JSONObject responsejson = new JSONObject(result);
                String success = responsejson.getString("success");
                System.out.println(success);

                // success is compared as the string "200"; a non-string value throws JSONException
                // from getString, and any other value skips the local update silently.
                if (success.equals("200")) {
                    System.out.println(success);
                    if (success.equals("200")) {
                         // The local payment settings are written only after the server returns
                         // success, so the database never records a gateway the server rejected.
                         Boolean upResult = dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
                        System.out.println("upResult :" + upResult);
                        System.out.println("yes");
                        Toast.makeText(context, R.string.gatewaysavesuccessfully, Toast.LENGTH_SHORT).show();
                        // Runs after the database update so the payment options it adds come from
                        // the saved gateway.
                        addDynmicallyOnlinePayment();


                    } else {
                        if (!isOnline())
                            Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();

                    }
                }
            } catch (JSONException e1) {
                proDialog.dismiss();
                e1.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }


    class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            // This task reuses the shared proDialog field; starting it while the other task runs
            // replaces the reference and leaves the first dialog undismissed.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.setting);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();


        }

        @Override
        protected String doInBackground(String... params) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
            try {
                // Add data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                // A GET request sends only the store and action; the server is expected to return
                // the saved gateway rows in Table.
                nameValuePairs.add(new BasicNameValuePair("Action", "GET"));

                Log.e("pairs are going here", "" + nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));

                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                // result is an activity field shared by both tasks, so a response from one task
                // can be overwritten by the other if both run at once.
                result = sb.toString();

                // The response carries gateway keys, so only its size is logged
                Log.e("@@@@ restult for payment Gateways is", "" + (result != null ? result.length() : 0));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                cancel(true);
            } catch (Exception e) {

                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post");
            try {
                // result is the whole response body with a newline after each line; the JSON
                // parser skips trailing whitespace, so the added newlines do not stop parsing.
                JSONObject jsonobj = new JSONObject(result);
                String success = jsonobj.getString("success");
                if (success.equals("200")) {
                    JSONArray jsontab = jsonobj.getJSONArray("Table");
                    int fulllegth = jsontab.length();
                    // Each row overwrites the same gateway fields and calls
                    // paymentGatewaySetting(), so after the loop the fields hold the last row's
                    // values; an empty Table leaves them unchanged.
                    for (int i = 0; i < fulllegth; i++) {
                        JSONObject jobj = jsontab.getJSONObject(i);
                        Gateway = jobj.getString("PaymentGateway");
                        emailIDGateway = jobj.getString("EmailIDGateway");
                        loginIDGateway = jobj.getString("LoginIDGateway");
                        transctionKeyGateway = jobj.getString("TransactionKey");
                        // PaymentGateway fills both Gateway and paymentGatewayID, so the two hold
                        // the same value after each row.
                        paymentGatewayID = jobj.getString("PaymentGateway");
                        razorPayKeyid = jobj.getString("RazorPayKey");
                        paymentGatewaySetting();

                    }

                }
            } catch (JSONException e1) {
                proDialog.dismiss();
                e1.printStackTrace();
                Log.e("onPostExecute Method is run", "catch Exception is going here");
                // Only this parse-failure path shuts down the client's connection manager; the
                // success path leaves it open.
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}
