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
import android.text.Spanned;
import android.widget.DatePicker;
import android.widget.Toast;
import com.teltelin.bahaquotespanish.FormatList;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.bahaquotespanish.Image_upload;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.Service_list;
import java.util.Arrays;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Base64;
import com.teltelin.bahaquotespanish.Product_Edit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.teltelin.bahaquotespanish.SlidemenuActivity;
import java.text.DecimalFormat;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import android.util.Patterns;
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
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.teltelin.bahaquotespanish.App_Plan;
import java.util.GregorianCalendar;
import com.google.android.gms.common.ConnectionResult;
import com.teltelin.model.GeneNumber;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.App;
import com.teltelin.retroapi.ErrorCallback;
import retrofit2.Response;
import android.content.pm.ActivityInfo;
import java.io.BufferedReader;
import java.io.InputStreamReader;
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

// Credit note activity; the tasks below load and save the online payment gateway
// settings through background HTTP requests.
/**
 * Implementing these interfaces obliges the class to provide the GoogleApiClient connection
 * callbacks, onClick, onItemClick and the LocationProvider callback. Removing one of the
 * interfaces means removing its callback methods too.
 *
 * Screen for creating a credit note. It handles attaching up to three files, product scanning,
 * location-gated saving and invoice data returned from another screen.
 *
 * Credit note entry screen. Each line item is stored as one entry in each of many parallel lists
 * (code, name, price, quantity, tax, discount, GST, cess, type, total). Every save path must
 * append exactly one entry to every list, so that index i refers to the same line in all of them.
 *
 * Screen for building a credit note. Per-product data is held in parallel lists that share one
 * index, so every list must have the same length and order as productcode.
 *
 * Activity that assembles credit-note payloads from local database rows. It reads its inputs and
 * writes its results through the instance fields below, so the order of calls matters: each method
 * overwrites its own output field (finalcustom, finalservice, taxservice or Products).
 *
 * Screen for editing the lines of a credit note. Each line item is kept as the same index across
 * the parallel product lists, so every list must grow and shrink together.
 *
 * Activity that builds a credit note and posts it to the invoice-detail endpoint. It also receives
 * location callbacks and Google API client connection callbacks.
 */
@SuppressWarnings("ALL")
public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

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
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    private static final String usernamemail = "info@mailer.example";
    String CCustSyncId;
    String CreateDate;
    String Gateway;
    TextView Grandtotal;
    public String[] INVPROID;
	/**
	 * The product fields here are scratch state shared across productDataMail() iterations. They
	 * are not per-row values.
	 */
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
    /**
     * This is scratch state shared by the create-date and due-date listeners. Each listener
     * overwrites it on every pick, so it holds no lasting value.
     */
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
    //For file upload
    String firstFilePath;
    TextView firstTextViewFileName;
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
    //Global Variable Declaration
    ListView listView;
    int lm;
    EditText loginID;
    String loginIDGateway;
    String logintype;
    // creating a new variable for location provider.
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
    /**
     * These lists hold custom field names and values. They start empty and are replaced when
     * invoice data returns with code 22.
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
     * These three initializers depend on c, so c must stay declared above them: field
     * initializers run in textual order, and moving c below would read a null reference.
     */
    int startYear = c.get(Calendar.YEAR);
    /**
     * MONTH is zero-based, so January gives 0 and December gives 11. Add 1 before showing it to a
     * user, but pass it unchanged to DatePickerDialog, which also counts from 0.
     */
    int startMonth = c.get(Calendar.MONTH);
    int startDay = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Each of these calendars starts at the construction instant and is changed separately by its
     * own date listener.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * This holds the accepted due date. The create-date listener reads it as the upper bound.
     */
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
    /**
     * "-" is the initial discount type; only "%" makes the discount count against the 100 limit.
     */
    String disType = "-";
    String exp1 = "e";


    /**
     * Fixes the length of myTextViews at 30; index 30 and above is out of bounds.
     */
    /**
     * A final field with no initializer must be assigned exactly once in every constructor, or the
     * class does not compile.
     */
    final int N = 30; // total number of textviews to add

    TextView[] myTextViews = new TextView[N]; // create an empty array;
    SingleShotImageView[] imageView = new SingleShotImageView[8];
    /**
     * The per-line product arrays are fixed at 200 entries, indexed in parallel: slot i in each
     * array describes the same line.
     */
    /**
     * These public arrays stay null until assigned. Reading length or an element first throws a
     * NullPointerException.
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
     * These lists are growable and do not share the 200-entry limit of the arrays above.
     */
    List<String> servicename = new ArrayList<String>();
    List<String> serviceamount = new ArrayList<String>();
    List<String> servicetax = new ArrayList<String>();
    List<String> serviceqty = new ArrayList<String>();
    List<String> servicetotalamount = new ArrayList<String>();
    List<String> servicetype = new ArrayList<String>();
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
    String service = "s", cusTermDays = "";
    /**
     * Both totals start at zero and are boxed Floats.
     */
    /**
     * Boxed Float defaults to null. Unboxing it in arithmetic before it has been assigned throws a
     * NullPointerException.
     */
    /**
     * Same null default as Subtotal; assign it before any numeric use.
     */
    Float Subtotal = Float.valueOf("0"), FGSubtotal = Float.valueOf("0");
    String strAddress = "";
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    List<String> stagelist = new ArrayList<String>();
    List<String> stagelistid = new ArrayList<String>();
    List<String> termlist = new ArrayList<String>();
    List<String> termlistid = new ArrayList<String>();
    String checkPrebol = "", getPre = "", getNextNum = "";
    int quan = 0;
    String customcheck = "true",invoiceLocationxml="",Terimappingxml="";
    float dis = 0;
    int totInv = 0;
    String expense = "";
    Context context = this;
    String mulexp = "0";
    String fromproduct = "";
    String getcessrate = "";
    String salestax = "", salestax2 = "", salestax3 = "";
    String salesOrderStatus = "C";
    String notes = "", cusName = "", cusEmail = "", cusZipcode = "", order = "UP", custTax = "";
    MyApp app = MyApp.getInstance();
    String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "",
            taxName = "", taxAmntPer = "", curNm = "", gstNumber = "", companyName = "", cEmail1 = "", cPhoneNo = "", active = "",
            billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "", shipAdd = "", shipCity = "",
            shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "", expenses = "";
    String syncstatus = "N", synctype = "O", syncid = "";
    String  paymentGateway="",gateway="";
    /**
     * Kept as text with two decimals.
     */
    String recieve="0.00";
    String DueDate = "";
    String   inventory="false",inclusive="false",inclusive2="false",inclusive3="false";
    String customerLati = "",customerlongi = "";
    String cuistomergstin = "";
    boolean statusSaveAction = false;
    String firstFileName="",secondFileName="",thirdFileName="";
    String firstFileString="",secondFileString="",thirdFileString="";
    String stgcus1 ="",stgcus2 ="",stgcus3 ="",stgcus4 ="";
    String getTotGST = "";
    String addcustxt1 ="",addcustxt2 ="",addcustxt3 ="",addcustxt4 ="";
    /**
     * These characters are refused in text fields that use filter.
     */
    private String blockCharacterSet = "~^%&*\"!";
    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // An insertion is dropped only when its whole text occurs inside blockCharacterSet. A
            // typed "%" is rejected. A pasted "ab%" is not a substring of the set, so it passes.
            if (source != null && blockCharacterSet.contains("" + source)) {
                // Returning an empty string discards the inserted text; returning null keeps it
                // unchanged.
                return "";
            }
            return null;
        }
    };
    boolean chkprogst = false;
    String gstStatus = "";
    String adminState = "";

    /**
     * Listener fields are null until created; passing a null listener to DatePickerDialog means
     * the picked date is not reported back.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // Dates are always formatted as MM/dd/yyyy in Locale.US first. The dd/MM/yyyy display
            // form is derived from that string by FormatList, so dateformat must be set before any
            // picker fires.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            // The listener compares against a clone, so rejecting a pick never moves the stored
            // due date.
            Calendar defaultDueCalendar = (Calendar) dueDateCalender.clone();
            // The create date is built on a copy of myCalendar, so an invalid pick leaves
            // myCalendar and the shown date unchanged.
            currentCalendar = (Calendar) myCalendar.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // One day is added before comparing. With equal time of day, a create date of 03/09
            // against a due date of 03/10 gives 03/10, which passes; a create date of 03/10 gives
            // 03/11, which is rejected. The create date must therefore fall at least a day before
            // the due date.
            currentCalendar.add(Calendar.DATE, 1);
            if (currentCalendar.getTime().after(defaultDueCalendar.getTime())) {
                Toast.makeText(getBaseContext(), com.teltelin.bahaquotespanish.R.string.validcreatedate, Toast.LENGTH_SHORT).show();
            } else {
                // myCalendar is only updated once the pick is accepted, and the dateDue check
                // reads it later.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Any other dateformat value shows the raw MM/dd/yyyy text.
                if (dateformat.equals("dd/MM/yyyy")) {
                    edpaydate.setText(FormatList.dateformat(dateformat, dateFormat.format(myCalendar.getTime())));
                } else {
                    edpaydate.setText(dateFormat.format(myCalendar.getTime()));

                }

            }
        }
    };
    DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The due date is built on a clone, so dueDateCalender only changes when the pick
            // passes the check below.
            currentCalendar = (Calendar) dueDateCalender.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH,
                    dayOfMonth);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar setCalendar = Calendar.getInstance();
            // This copies the create date and adds one day. A due date is accepted when it is not
            // before that, so the due date must be at least one day after the create date.
            setCalendar.setTime(myCalendar.getTime());
            setCalendar.add(Calendar.DATE, 1);
            if (setCalendar.getTime().after(currentCalendar.getTime())) {
                Toast.makeText(getBaseContext(), com.teltelin.bahaquotespanish.R.string.validduedate, Toast.LENGTH_SHORT).show();
            } else {
                // Only YEAR, MONTH and DAY_OF_MONTH are replaced; the time of day kept in
                // dueDateCalender still takes part in later comparisons.
                dueDateCalender.set(Calendar.YEAR, year);
                dueDateCalender.set(Calendar.MONTH,
                        monthOfYear);
                dueDateCalender.set(Calendar.DAY_OF_MONTH,
                        dayOfMonth);

                if (dateformat.equals("dd/MM/yyyy")) {
                    dueDate.setText(FormatList.dateformat(dateformat, dateFormat.format(dueDateCalender.getTime())));
                } else {
                    dueDate.setText(dateFormat.format(dueDateCalender.getTime()));
                }
            }
        }
    };
    DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("151");
            // The start date is stored in myCalendar before validation. Unlike the create-date
            // listener, an out-of-range start date is kept, only marked red and announced.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat dateFormate = new SimpleDateFormat(
                    "MM/dd/yyyy", Locale.US);
            // Formatting and then reparsing drops the time of day, so the comparison below is by
            // calendar day only.
            String currentDate = dateFormate.format(myCalendar
                    .getTime());
            date55 = new Date();
            date7 = new Date();
            try {
                date55 = dateFormate.parse(currentDate);
                // defDate must be in MM/dd/yyyy form. Otherwise ParseException is caught, the
                // border is left as it was, and updateLabel2 still runs.
                date7 = dateFormate.parse(defDate);
                // The check is strict: a start date on the same day as defDate counts as invalid
                // and gets the red border.
                if (date55.after(date7)) {
                    strdate.setBackgroundResource(com.teltelin.bahaquotespanish.R.drawable.border_layout);


                } else {
                    strdate.setBackgroundResource(com.teltelin.bahaquotespanish.R.drawable.border_layout_red);
                    Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.startdate, Toast.LENGTH_SHORT).show();

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("153");
            // This runs whether or not the date passed the check.
            updateLabel2();
        }

    };
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("152");
            // The end date is stored in myCalendar1 before validation, so an invalid end date is
            // still kept and only marked red.
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat dateFormate = new SimpleDateFormat(
                    "MM/dd/yyyy", Locale.US);
            String currentDate = dateFormate.format(myCalendar1
                    .getTime());
            date55 = new Date();
            date5 = new Date();
            try {
                date55 = dateFormate.parse(currentDate);
                // The end date is compared with the text shown in strdate, parsed as MM/dd/yyyy.
                // Text in another form throws ParseException, which is only printed, and the
                // border stays unchanged.
                date5 = dateFormate.parse(strdate.getText().toString());
                // The check is strict: an end date equal to the start date is marked red.
                if (date55.after(date5)) {
                    enddate.setBackgroundResource(com.teltelin.bahaquotespanish.R.drawable.border_layout);

                } else {
                    enddate.setBackgroundResource(com.teltelin.bahaquotespanish.R.drawable.border_layout_red);
                    Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.enddate, Toast.LENGTH_SHORT).show();

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("154");
            // This runs even when the end date failed the check or the parse.
            updateLabel3();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_note);
		languagePref = new LanguagePref(this);
		languagePref.setlang();

		//toolbar starts
		Toolbar toolbar = findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_new);

		linearItemCount=(LinearLayout)findViewById(R.id.linearItemCount);
		linearItems=(LinearLayout)findViewById(R.id.linearItems);
		checkBoxcus = (CheckBox) findViewById(R.id.customchb);
		lineartaxes=(LinearLayout)findViewById(R.id.lineartaxes);
		taxRate=(TextView)findViewById(R.id.taxrate);
		taxRateAmount=(TextView)findViewById(R.id.taxamount);
		Invoicegstamt=(TextView)findViewById(R.id.Invoicegstamt);
		edsubject = (EditText) findViewById(R.id.Invoice_subject);
		// filter is never assigned before this point, so the array passed here holds a null entry.
		edsubject.setFilters(new InputFilter[] { filter });
		eddiscounttotal = (EditText) findViewById(R.id.Invoicetotaldiscount);
		edsalestax = (EditText) findViewById(R.id.InvoiceSalestax);
		edsalestax2 = (EditText) findViewById(R.id.InvoiceSalestax2);
		edsalestax3 = (EditText) findViewById(R.id.InvoiceSalestax3);
    	tvoptional=(TextView) findViewById(R.id.tvoptional);
		edpaydate=(TextView)findViewById(R.id.expdate);
		dueDate=(TextView)findViewById(R.id.duedate);
		itemcount=(TextView) findViewById(R.id.itemcount);
		setimg=(ImageView)findViewById(R.id.setimg);
        
		custimagecancel = (ImageView) findViewById(R.id.custimagecancel);
       
		dataBaseHandler= new DataBaseHandler(this);
		ExpennseArray=new ArrayList<String>();
		dataBaseHandler=dataBaseHandler.open();
		 viewlist=findViewById(R.id.viewlist);
		
		strBtaxRate =new StringBuilder();
		strBtaxAmount =new StringBuilder();
		strBtaxName =new StringBuilder();
		hashMapTRate =new HashMap<String,String>();
		hashMapTName =new HashMap<String,String>();
		
		   // Nearly all of setup runs inside this try; any exception from a null preference, a bad
		   // number or a missing extra is printed, and every view wiring after the failing line is
		   // skipped.
		   try {
			      arraymap =new HashMap<String,String>();
			      containsValue =new ArrayList();
				
				   arrtempName =new ArrayList();
				   arrtemvalue =new ArrayList();
				   arrtemTotal =new ArrayList();
				   isTaxCal =new ArrayList();

			scrollView =(ScrollView) findViewById(R.id.stickScrollView );
			setlang();
	
			final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			defDate = sdf.format(new Date());
			
			Intent intent = getIntent();
			
			// Runs before the intent and tax fields are read; logintype, store, taxname, tax2,
			// tax3, taxamount, invformat, thoushand, place and currency used below are expected to
			// be filled here.
			loadPreferences();

	        mLocationProvider = new LocationProvider(this, this);
			
			 expense = intent.getStringExtra("exp");
			 fromproduct=intent.getStringExtra("fromproduct");
			 expenses=intent.getStringExtra("exp");
		     expid = intent.getStringExtra("expid");
			 redirect = intent.getStringExtra("redirect");
			 mulexp = intent.getStringExtra("mulexp");
			 ExpennseArray = intent.getStringArrayListExtra("ExpennseArray");
		
			System.out.println("InvoiceEdit expense :"+expense);
			System.out.println("InvoiceEdit expid :"+expid);

			// no values in the intent: fall back to the saved state
			if (expense == null &&  expid == null) {
				 expense = savedInstanceState.getString("expense");
				 expid =  savedInstanceState.getString("expid");
				 redirect=savedInstanceState.getString("redirect");
				 mulexp = savedInstanceState.getString("mulexp");
				 expenses=expense;
			}

			custxt1 = (EditText) findViewById(R.id.custx1);
			choice_discount=(TextView) findViewById(R.id.choice_discount);
			choice_discount.setOnClickListener(this);
			custxt2 = (EditText) findViewById(R.id.custx2);
			custxt3 = (EditText) findViewById(R.id.custx3);
			custxt4 = (EditText) findViewById(R.id.custx4);
			
			gsttaxcurrency=(TextView)findViewById(R.id.Invoicegstcurrency);
			Grandtotal=(TextView) findViewById(R.id.InvoiceGrandtotal);
			
			subtotal=(TextView) findViewById(R.id.Invoicesubtotal);
			tvtaxname=(TextView)findViewById(R.id.taxname);
			tvtaxname2=(TextView)findViewById(R.id.taxname2);
			tvtaxname3=(TextView)findViewById(R.id.taxname3);
	
			comp=(TextView) findViewById(R.id.clickComponyName);
			custMail=(TextView) findViewById(R.id.custmail);
			pro=(TextView) findViewById(R.id.clickProductName);
			edponumber = (EditText) findViewById(R.id.Ponumber);
			
			taxRow1=(TableRow)findViewById(R.id.tax1);
			taxRow2=(TableRow)findViewById(R.id.tax2);
			taxRow3=(TableRow)findViewById(R.id.tax3);
			
			mylinear1 = (LinearLayout) findViewById(R.id.Attachment1);
			attach  = (LinearLayout) findViewById(R.id.Attachment);

			cuslinear = (LinearLayout) findViewById(R.id.linearcustomer_list);
			cuslinear.setOnClickListener(this);
			prolinear = (LinearLayout) findViewById(R.id.linearpro_list);
			servlinear = (Button) findViewById(R.id.linearserv_list);
			timelinear = (Button) findViewById(R.id.lineartime_list);
			barcodelinear=(Button)findViewById(R.id.barcode);
			// The cursor is read at its current position without moving it, so the first row is
			// assumed to already be selected when getCount() is non-zero.
			Cursor c1=dataBaseHandler.getGolcationset();
			if (c1.getCount() != 0)
			{
				checklocStatus = c1.getString(c1.getColumnIndex("GPSLocation"));
			}else{
				checklocStatus = "";
			}
			barcodelinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// Camera permission is requested first, then storage; the scanner only
						// starts once both are granted and a customer has been chosen.
						if(!marshMallowPermission.checkPermissionForCamera()) {
							marshMallowPermission.requestPermissionForCamera();
						}
						else
						{
							if(!marshMallowPermission.checkPermissionForExternalStorage()) {
								marshMallowPermission.requestPermissionForExternalStorage();
							}else if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
								Log.e("Tag", "productCode: not exist1");
								Toast.makeText(CreditNoteNew.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();
							}else{
								Intent intent = new Intent(view.getContext(), CaptureActivity.class);
								intent.setAction("com.google.zxing.client.android.SCAN");
								intent.putExtra("SAVE_HISTORY", false);
								// Request code 2 identifies the barcode result in the result
								// handler.
								startActivityForResult(intent, 2);

							}


						}
					} catch (android.content.ActivityNotFoundException anfe) {
						anfe.printStackTrace();

					}

				}
			});

			// Both branches show setimg, so the login type does not change its visibility here.
			if(logintype.equals("SuperAdmin"))
		   {
				setimg.setVisibility(View.VISIBLE);
		   }else
		   {
			   setimg.setVisibility(View.VISIBLE);
		   }


			// For anything other than "Expense" the shared customer state is reset to a
			// placeholder ID and empty contact fields, so a new note starts without a customer
			// carried over.
			if (!expense.equals("Expense")) {
				app.setCustomerID("800000");
				app.billingadd=new String();
				app.companyname=new String();
				app.phone= new String();   	    
				app.usermail= new String();  
				app.setCustext("addnew");
			
			}
	
		// A null or empty primary tax name falls back to the localized sales-tax label, so the
		// first tax row is always shown after this.
		if(taxname==null){taxname = "";}
		if(taxname.isEmpty()){taxname=getResources().getString(R.string.salestax);}
	
		if(!taxname.isEmpty()){
				taxRow1.setVisibility(View.VISIBLE);		
				tvtaxname.setText(taxname+"(%) :");
						edsalestax.setText(FormatList.numberformatforSave(taxamount,invformat,thoushand,place));
			}
			else
			{
				taxRow1.setVisibility(View.GONE);	
				tvtaxname.setText("");
					edsalestax.setText("");
					}
			
					// tax2 and tax3 must be numeric strings; a null or non-numeric value throws
					// here and aborts the rest of setup. A rate of 0 or less hides the row.
					if(Float.parseFloat(tax2) > 0)
						{
				
						// taxname2 and taxname3 must be non-null when their rate is positive.
						if(taxname2.isEmpty()){taxname2="Tax";}
						taxRow2.setVisibility(View.VISIBLE);
							tvtaxname2.setText(taxname2+"(%) :");
							
								edsalestax2.setText(FormatList.numberformatforSave(tax2,invformat,
								thoushand,place));
							}
					
					else{
						taxRow2.setVisibility(View.GONE);
				
							tvtaxname2.setText("");
								edsalestax2.setText("");
						}
			
					if(Float.parseFloat(tax3) > 0)
						{
						if(taxname3.isEmpty()){taxname3="Tax";}
						taxRow3.setVisibility(View.VISIBLE);
							tvtaxname3.setText(taxname3+"(%) :");
							  edsalestax3.setText(FormatList.numberformatforSave(tax3,invformat,
									  thoushand,place));
							}	  
		        else{
		        	taxRow3.setVisibility(View.GONE);
			
			      	tvtaxname3.setText("");
			    	edsalestax3.setText("");
		         }         

					updateLabel();
					updateLabelDueDateFirstTime();
				
			eddiscounttotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					// Until both a customer and a product are present, the field is made
					// non-focusable on its first focus attempt and stays that way. Losing focus
					// always recalculates the grand total.
					if(hasFocus)
					{

						if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct){

							eddiscounttotal.setFocusable(false);
						}
						else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
							Log.e("focus is on","focus");

							eddiscounttotal.setFocusable(false);
						}
						else if(!flagProduct)
						{
							Log.e("focus is on","focus");

							eddiscounttotal.setFocusable(false);
						}
					}
					if (!hasFocus) {

						calgrandtotal();
					}


				}
			});
			
			edshiptotal=(EditText) findViewById(R.id.Invoiceshiptotal);
			edshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if(hasFocus)
					{

						if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct){
							Log.e("focus is on","focus");

							Toast.makeText(CreditNoteNew.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
							edshiptotal.setFocusable(false);
						}else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
							Log.e("focus is on","focus");

							Toast.makeText(CreditNoteNew.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
							edshiptotal.setFocusable(false);
						}else if(!flagProduct)
						{
							Log.e("focus is on","focus");
							edshiptotal.setFocusable(false);
						}

					}
					if (!hasFocus) {

						calgrandtotal();
					}

				}
			});
			     
					  cus_invno = (TextView) findViewById(R.id.edt_cusinvo);
					  

				  	       checkBoxcus.setOnClickListener
					        (
					          new View.OnClickListener()
					          {
					            public void onClick(View v)
					            { 
					            	   
					              // customcheck is kept as the string "true" or "false", not as a
					              // boolean.
					              if (checkBoxcus.isChecked()) { customcheck = "true" ; System.out.println("Checked"); cus_invno.setVisibility(View.VISIBLE); } 
					              else { customcheck = "false"; cus_invno.setVisibility(View.GONE); }

					            }
					          }
					          );
				
				  	       
				  	      // Auto numbering is read only for SuperAdmin. When InvIsAutoGenerateNo
				  	      // is "true", the number is prefix plus next number, and the field is
				  	      // locked against editing. For example, prefix "CN-" and next number
				  	      // "105" give "CN-105".
				  	      if(logintype.equals("SuperAdmin"))
				  			{
				  					Cursor c = dataBaseHandler.getSettings(store);
			  					if (c.getCount() != 0) {
			  							checkPrebol = c.getString(c.getColumnIndex("InvIsAutoGenerateNo"));
			  							if (checkPrebol != null) {
			  								if (checkPrebol.equals("true")) {
			  									getPre = c.getString(c.getColumnIndex("InvPrefix"));
			  									getNextNum = c.getString(c.getColumnIndex("InvNextNumber"));
										              tvoptional.setText(R.string.Invoice);
										              cus_invno.setText(getPre + getNextNum);
										              cus_invno.setFocusable(false);
										              cus_invno.setFocusableInTouchMode(false);
										              cus_invno.setClickable(false);
			  								}
			  				           }
			  					 }
					       }
				  	      
		                  setimg.setOnClickListener(new View.OnClickListener() {
							  @Override
							  public void onClick(View view) {
								  Intent i2;
								  app.getCustomerTerm();
								  // The result is discarded; this line only throws if cusTermDays
								  // is null.
								  cusTermDays.isEmpty();
								  i2 = new Intent(getApplicationContext(), InvoiceNumDate.class).putExtra("redirect", "yes").putExtra("invNumber", invNumber).putExtra("State", salesOrderStatus).putExtra("CreateDate", CreateDate);
								  // Request code 22 identifies the number/date screen result.
								  startActivityForResult(i2, 22);

							  }
						  });
				edsalestax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							if (edsalestax != null) {
								if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
									Log.e("focus is on", "focus");
									Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
									edsalestax.setFocusable(false);
								} else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
									Log.e("focus is on", "focus");
									Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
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
								  if (hasFocus)
								  {
									  if (edsalestax2 != null)
									  {
										  if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct)
										  {

											  Log.e("focus is on", "focus");
											  Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();

											  edsalestax2.setFocusable(false);
										  }else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)))
										  {
											  Log.e("focus is on", "focus");
											  Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
											  edsalestax2.setFocusable(false);

										  }
										  else if (!flagProduct)
										  {
											  Log.e("focus is on", "focus");
											  edsalestax2.setFocusable(false);

										  }
									  }
								  }
								  if (!hasFocus)
								  {
									  calgrandtotal();

								  }
							  }
						  });
					    

						  edsalestax3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							  @Override
							  public void onFocusChange(View v, boolean hasFocus) {
								  if (hasFocus)
								  {
									  if (edsalestax3 != null)
									  {
										  if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct)
										  {
											  Log.e("focus is on", "focus");
											  Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
											  edsalestax3.setFocusable(false);
										  } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
											  Log.e("focus is on", "focus");
											  Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
											  edsalestax3.setFocusable(false);
										  } else if (!flagProduct) {
											  Log.e("focus is on", "focus");
											  edsalestax3.setFocusable(false);
										  }
									  }
								  }

								  if (!hasFocus)
								  {
									  calgrandtotal();

								  }
							  }
						  });

					 edterm=(EditText)findViewById(R.id.InvoiceTerm);
		 			 	edterm.setFilters(new InputFilter[]{filter});   
		 			 	more = (ImageButton) findViewById(R.id.moreoption);
		 				more.setOnClickListener(this);
		 				 
		 				saveimg=(LinearLayout) findViewById(R.id.saveimg);
		 				saveimg.setOnClickListener(this);
		
	 				   app.setLists(false);
	 				  
     				  stagespin =(Spinner) findViewById(R.id.Invoicestagespinner);
     			      iv = (ImageView) findViewById(R.id.cus_list);
     				  iv.setVisibility(View.VISIBLE);
     				  
     				 termspin =(Spinner) findViewById(R.id.Invoicetermspinner);
	 				  listView=(ListView)findViewById(R.id.quote_product_detail_list);
						
	 				  try {
						Cursor c = dataBaseHandler.getSettings(store);
						if (c.getCount() != 0) {

							termsandcondtion = c.getString(c.getColumnIndex("TndD"));
						}
						// If the settings cursor is empty, termsandcondtion keeps any earlier
						// value; if it is null, equals throws and the inner catch swallows the
						// error. FROM_HTML_MODE_COMPACT is only available from API 26, so older
						// devices use the deprecated single-argument form.
						if(!termsandcondtion.equals("")) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								edterm.setText(Html.fromHtml(termsandcondtion, Html.FROM_HTML_MODE_COMPACT));
							} else {
								edterm.setText(Html.fromHtml(termsandcondtion));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
	
   //stage
       			     	stagelist.add(getResources().getString(R.string.selectworkflow));
       			  
				stagelist =Arrays.asList(getResources().getStringArray(R.array.Stage_arrays));
			// stagelistid, termlist and termlistid must be initialized before this point. Only
			// ExpennseArray is initialized at its declaration.
			stagelistid.add("0");	
					
           //Payment Term
  	     	   termlist.add(getResources().getString(R.string.selectterm));
  	                          // Index 0 of the term list is the "select term" prompt with id "0";
  	                          // position 0 in the term spinner therefore means no term.
  	                          termlistid.add("0");
       					   
		// Creating adapter for spinner
		           dataAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stagelist);
		 
		            // Drop down layout style - list view with radio button
		              dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 
		           // attaching data adapter to spinner
		         stagespin.setAdapter(dataAdapter1);
		         
		         dataAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, termlist);
		 
		           // Drop down layout style - list view with radio button
		         dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 
		           // attaching data adapter to spinner
		        termspin.setAdapter(dataAdapter2);
		        
            // Spinner for currency
		      	currencySpinner = (Spinner) findViewById(R.id.Invoicecurrencyspinner);
			
				String[] currencyIcons = getResources().getStringArray(R.array.currency_icons);
		   		String[] currencyValues = getResources().getStringArray(R.array.currency_values);
        	    // The currency field comes from loadPreferences and is pushed to the shared app
        	    // state before the spinner may replace it with the database rate.
        	    currencyvalue = currency;
			   	app.setCurrency(currencyvalue);

		  		Cursor settingsCursor = dataBaseHandler.getSettings(store);
		  		if (settingsCursor.getCount() != 0) {

			  			curname = settingsCursor.getString(settingsCursor.getColumnIndex("CurName"));
		  		}
		  				
		  		System.out.println("curname :"+curname);

		  		// j stays 0 when curname matches no entry, so the first currency is selected. The
		  		// icons array and values array must stay index-aligned for this lookup to pick the
		  		// right icon. If curname is empty, no adapter is set on the currency spinner.
		  		if(!curname.equals("")) {
					for (int i = 0; i < currencyValues.length; i++) {
			  				   if (currencyValues[i].equals(curname)) {
				 				System.out.println("d=" + currencyValues[i]);
				   				j = i;
				 				System.out.println("j =" + j);
				 				break;
				  			}

			  		}

			  		dataAdapter3 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, currencyIcons);

			  		// Drop down layout style - list view with radio button
				  	dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				  	currencySpinner.setAdapter(dataAdapter3);
				  	// Setting the selection fires onItemSelected, which loads CurValue for the
				  	// chosen icon and overwrites app currency.
				  	currencySpinner.setSelection(j);
		  		}
	  
	 			attach.setOnClickListener(new View.OnClickListener() {
				                  @Override
	                         public void onClick(View v) {
			                           Intent intent = new Intent(v.getContext(), Image_upload.class);
			                            startActivity(intent);
			                     }
				               });

				grandTotalCurrency=(TextView)findViewById(R.id.InvoiceGrandtotalCurrency);
				subTotalCurrency =(TextView)findViewById(R.id.Invoicesubtotalcurrency);

				termspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
						parent.getItemAtPosition(position);
						CreditNoteNew.this.position = position;
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {


					}
				});
           stagespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
					parent.getItemAtPosition(position);
					pos1 = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {


				}
			});
			  
		currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
            	     	parent.getItemAtPosition(position);
					int i = position;
					System.out.println("position ="+i);
	                    
					currencyname = currencySpinner.getSelectedItem().toString();
					System.out.println("currencyname ="+ currencyname); 
					
					// Currencies are looked up by the displayed icon string; if there is no row,
					// the previous currency value stays in effect.
					Cursor c1 = dataBaseHandler.getCurrencyValue(currencyname);
					//binds datas from DB to UI
					
					if (c1.getCount() != 0) {

						currencyvalue = c1.getString(c1.getColumnIndex("CurValue"));
						app.setCurrency(currencyvalue);
					}

					grandTotalCurrency.setText(app.getCurrency());
					subTotalCurrency.setText(app.getCurrency());
					gsttaxcurrency.setText(app.getCurrency());

					if(adapter1!=null){
					// Invalidating the list redraws the line items with the new currency symbol.
					adapter1.notifyDataSetInvalidated();}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) { }
			});
	
		grandTotalCurrency.setText(app.getCurrency());
		subTotalCurrency.setText(app.getCurrency());
		gsttaxcurrency.setText(app.getCurrency());
				
	   //custom
		cuslinear.requestFocus();
		cuslinear.setOnClickListener(new View.OnClickListener() {

		public void onClick(View view) {

			app.setLists(false);
   	  		Intent customerlistpage = new Intent(view.getContext(), CustomGetActivity.class);
			customerlistpage.putExtra("fromquote","1");
			customerlistpage.putExtra("redirect", "no");
			// With NO_HISTORY the picker leaves the back stack once it is left; its choice is
			// passed back through the shared app object rather than an activity result.
			customerlistpage.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(customerlistpage);
		}
	});

	//product
	prolinear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {


				if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
					Toast.makeText(CreditNoteNew.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();}
				else
				{
				  // Product selection state in the shared app object is cleared before opening the
				  // list, so a stale product from an earlier pick is not added again.
				  app.setLists(true);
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

		
			Intent productlistpage = new Intent(view.getContext(), ProductNewDesignList.class);
			productlistpage.putExtra("fromquote","1");
			productlistpage.putExtra("fromstate","0");
			productlistpage.putExtra("currencylocal",app.getCurrency());
			productlistpage.putExtra("redirect", "no");
			productlistpage.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(productlistpage);
			}
		}
	});


		timelinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					onTimeClick();
				}
		
		});

			servlinear.setOnClickListener(new View.OnClickListener() {

		  @Override
		  public void onClick(View view) {

			  if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
					Toast.makeText(CreditNoteNew.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();}
				else
				{
			      app.setLists(true);
				  service="service";
				  Intent service = new Intent(view.getContext(), Service_list.class);
			      service.putExtra("fromquote","1");
			      service.putExtra("currencylocal",app.getCurrency());
		          service.putExtra("redirect", "no");
				  service.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		 		  startActivity(service);
				}
		  }
		});
	
	       attachFile=(LinearLayout) findViewById(R.id.attachfile);
  		   firstAttachFile=(LinearLayout) findViewById(R.id.firstattachfile);
           secondAttachFile=(LinearLayout)findViewById(R.id.secondattachfile);
	       firstTextViewFileName=(TextView) findViewById(R.id.firstfileattach);
           secondTextViewFileNamem=(TextView) findViewById(R.id.secondfileattach);
	       firstAddButton=(ImageView) findViewById(R.id.firstaddimage);
           secondAddButton=(ImageView) findViewById(R.id.secondaddimage);
		
		thirdAttachFile=findViewById(R.id.thirdtattachfile);
		thirdTextViewFileName=findViewById(R.id.thirdfileattach);
		thirdAddButton=findViewById(R.id.thirdaddimage);
		
		   attachFile.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
		    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		    intent.setType("*/*");
		    intent.addCategory(Intent.CATEGORY_OPENABLE);
		
		    try {
		
		        // Attachment slots fill in order, using request codes 4, 5 and 6; once all three
		        // names are non-empty, no picker opens. The slot names must be non-null here, and
		        // a null name is not caught by this handler.
		        if (firstFileName.trim().equalsIgnoreCase("")){
		
		            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
		                    4);
		        }else if (secondFileName.trim().equalsIgnoreCase("")){
		
		            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
		                    5);
		
		        }else if (thirdFileName.trim().equalsIgnoreCase("")){
			
			        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
					        6);
			
		        }else{
		
		            Toast.makeText(CreditNoteNew.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();
		
		        }
		    } catch (android.content.ActivityNotFoundException ex) {
		        Toast.makeText(CreditNoteNew.this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
		    }
		}
		   });
		
		firstAddButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		
		
		        Log.e("firstFile Name is",""+firstFileName);
		        firstAttachFile.setVisibility(View.GONE);
		        firstTextViewFileName.setText("");
		        // Clearing a slot empties its name so the attach handler can reuse it, and it
		        // nulls the path.
		        firstFileName="";firstFileString="";firstFilePath=null;
		
		
		    }
		});
		secondAddButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		
		
		        secondAttachFile.setVisibility(View.GONE);
		        secondTextViewFileNamem.setText("");
		        secondFileName="";secondFileString="";secondFilePath=null;
		
		    }
		});
			
			thirdAddButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					thirdAttachFile.setVisibility(View.GONE);
					thirdTextViewFileName.setText("");
					thirdFileString="";thirdFileName="";thirdFilePath=null;
					
				}
			});
		
		
			// Runs after all views are wired, so the expense data it loads can fill them.
			fromexpense();
			
						
			// The invoice number is fetched only when the device is online; offline, the locally
			// set number stays.
			if(isOnline())
			{
		
			
				getInvNum();
	
		
			}
	
        	} 
				catch (Exception e1) {e1.printStackTrace();}
	
      }



    /**
     * Dispatches on request code. File picks use 4 to 6, scan results 2, the location settings
     * prompt 1000 and invoice data 22.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        Log.e("YES DONE", "requestCode : "+requestCode);


        // Request codes 4, 5 and 6 pick the first, second and third attached file
        switch(requestCode) {

            case 4:

                if(resultCode == RESULT_OK){
                    try {
                        // Get the Uri of the selected file
                        Uri uri = data.getData();
                        String selectedFilePath = null;

                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        try {
                            selectedFilePath = getPath(this, uri);
                            // The path is stored before validation, so a refused file still
                            // replaces the previous first-slot path.
                            firstFilePath = selectedFilePath;
                            Log.e("YES DONE", "File Path: " + selectedFilePath);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }


                        // If getPath returned null, this constructor throws NullPointerException.
                        // The outer catch turns that into the "choose appropriate file" message,
                        // so an unresolvable Uri never reaches the size check.
                        File file = new File(selectedFilePath);
                        long fileLength = file.length();
                        // Converts bytes to mebibytes. For example, 524288 bytes gives 0.5 and is
                        // accepted, while 1048576 bytes gives exactly 1.0 and is rejected because
                        // the test below is strict.
                        double mb = (double)fileLength / 1024 / 1024;
                        try {
                            // Files of 1 MiB or more are refused with the size message, and the
                            // slot's name, path string and Base64 content keep whatever they held
                            // before.
                            if(mb < 1.0) {
                                String name = file.getName().toString();
                                // Takes the text after the last dot, so "a.b.pdf" yields "pdf". A
                                // name with no dot gives index -1 + 1 = 0, so the whole name is
                                // tested as the extension and is normally refused.
                                String extension = name.substring(name.lastIndexOf(".") + 1);

                                // Only these seven extensions are accepted, in any letter case and
                                // ignoring surrounding spaces. Anything else shows the "choose
                                // appropriate file" message.
                                if (extension != null && !extension.trim().equalsIgnoreCase("") && (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") || extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") || extension.trim().equalsIgnoreCase("jpeg") || extension.trim().equalsIgnoreCase("jpg") || extension.trim().equalsIgnoreCase("docx"))) {

                                    Log.e("File Name is: going here:  ---", "Name" + name);
                                    firstFileName = name;
                                    try {
                                        @SuppressWarnings("resource")
                                        FileInputStream fileInputStream = new FileInputStream(file);
                                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                        byte[] buf = new byte[1024];
                                        try {
                                            // Reads in 1024-byte chunks until read returns -1 at
                                            // end of file. If an IOException occurs partway
                                            // through, the bytes read so far are still encoded
                                            // below.
                                            for (int readNum; (readNum = fileInputStream.read(buf)) != -1; ) {
                                                //Writes len bytes from the specified byte array starting at offset off to this byte array output stream.
                                                bos.write(buf, 0, readNum);
                                            }

                                        } catch (IOException ex) {
                                            Log.e("ex is", "" + ex);
                                        }
                                        byte[] bytes = bos.toByteArray();
                                        Log.e("bytes array is: ", ":" + bytes);
                                        // Base64.DEFAULT inserts line breaks, and every 3 input
                                        // bytes become 4 characters. A 900 KB file therefore
                                        // becomes roughly 1.2 million characters held in this
                                        // field.
                                        firstFileString = Base64.encodeToString(bytes,Base64.DEFAULT);
                                        Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

                                        // The attachment row is shown only after the content has
                                        // been encoded, so a visible file name always has a
                                        // matching Base64 string.
                                        if(!firstFileName.trim().equalsIgnoreCase("")){
                                            Log.e("firstFile Name is", "" + firstFileName);
                                            //Display FileName
                                            firstAttachFile.setVisibility(View.VISIBLE);
                                            firstTextViewFileName.setText(firstFileName);
                                        }

                                    } catch (FileNotFoundException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    } catch (IOException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    }
                                } else {
                                    Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(this,getResources().getString(R.string.filesizemsg),Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception ex){
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ex){
                        try {
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case 5:

                if(resultCode == RESULT_OK){
                    try {
                        // Get the Uri of the selected file
                        Uri uri = data.getData();
                        String selectedFilePath = null;

                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        try {
                            selectedFilePath = getPath(this, uri);
                            Log.e("YES DONE", "File Path: " + selectedFilePath);
                            // As in the first slot, the path is stored even if the file is later
                            // refused.
                            secondFilePath = selectedFilePath;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                        // Unlike the first and third cases, the File construction here sits inside
                        // the inner try. A null path therefore reaches the inner catch, which
                        // shows the same message.
                        try {
                            File file = new File(selectedFilePath);
                            long fileLength = file.length();
                            double mb = (double)fileLength / 1024 / 1024;

                            if(mb < 1.0) {

                                String name = file.getName().toString();
                                String extension = name.substring(name.lastIndexOf(".") + 1);

                                if (extension != null && !extension.trim().equalsIgnoreCase("") && (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") || extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") || extension.trim().equalsIgnoreCase("jpeg") || extension.trim().equalsIgnoreCase("jpg") || extension.trim().equalsIgnoreCase("docx"))) {
                                    Log.e("File Name is: going here:  ---", "Name" + name);
                                    secondFileName = name;
                                    try {
                                        @SuppressWarnings("resource")
                                        FileInputStream fileInputStream = new FileInputStream(file);
                                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                        byte[] buf = new byte[1024];
                                        try {
                                            for (int readNum; (readNum = fileInputStream.read(buf)) != -1; ) {
                                                //Writes len bytes from the specified byte array starting at offset off to this byte array output stream.
                                                bos.write(buf, 0, readNum);
                                            }

                                        } catch (IOException ex) {
                                            Log.e("ex is", "" + ex);
                                        }
                                        byte[] bytes = bos.toByteArray();
                                        Log.e("bytes array is: ", ":" + bytes);
                                        secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);


                                        if (!secondFileName.trim().equalsIgnoreCase("")) {
                                            // This log prints the first slot's name even though
                                            // this case handles the second slot.
                                            Log.e("firstFile Name is", "" + firstFileName);
                                            //Display FileName
                                            secondAttachFile.setVisibility(View.VISIBLE);
                                            secondTextViewFileNamem.setText(secondFileName);
                                        }

                                    } catch (FileNotFoundException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    } catch (IOException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    }
                                } else {
                                    Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(this,getResources().getString(R.string.filesizemsg),Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception ex){
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ex){
                        try {
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 6:

                if(resultCode == RESULT_OK){
                    try {
                        // Get the Uri of the selected file
                        Uri uri = data.getData();
                        String selectedFilePath = null;

                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        try {
                            selectedFilePath = getPath(this, uri);
                            // As in the first slot, the path is stored even if the file is later
                            // refused.
                            thirdFilePath = selectedFilePath;
                            Log.e("YES DONE", "File Path: " + selectedFilePath);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                        File file = new File(selectedFilePath);
                        long fileLength = file.length();
                        double mb = (double)fileLength / 1024 / 1024;

                        try {
                            if(mb < 1.0) {
                                String name = file.getName().toString();
                                String extension = name.substring(name.lastIndexOf(".") + 1);

                                if (extension != null && !extension.trim().equalsIgnoreCase("") && (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") || extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") || extension.trim().equalsIgnoreCase("jpeg") || extension.trim().equalsIgnoreCase("jpg") || extension.trim().equalsIgnoreCase("docx"))) {
                                    Log.e("File Name is: going here:  ---", "Name" + name);
                                    thirdFileName = name;
                                    try {
                                        @SuppressWarnings("resource")
                                        FileInputStream fileInputStream = new FileInputStream(file);
                                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                        byte[] buf = new byte[1024];
                                        try {
                                            for (int readNum; (readNum = fileInputStream.read(buf)) != -1; ) {
                                                //Writes len bytes from the specified byte array starting at offset off to this byte array output stream.
                                                bos.write(buf, 0, readNum);
                                            }

                                        } catch (IOException ex) {
                                            Log.e("ex is", "" + ex);
                                        }
                                        byte[] bytes = bos.toByteArray();
                                        Log.e("bytes array is: ", ":" + bytes);
                                        thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        Log.e("file Image Base64 is going here", "HElllolll!!!" + thirdFileString);


                                        if (!thirdFileName.trim().equalsIgnoreCase("")) {
                                            // This log prints the first slot's name even though
                                            // this case handles the third slot.
                                            Log.e("firstFile Name is", "" + firstFileName);
                                            //Display FileName
                                            thirdAttachFile.setVisibility(View.VISIBLE);
                                            thirdTextViewFileName.setText(thirdFileName);
                                        }

                                    } catch (FileNotFoundException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    } catch (IOException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    }
                                } else {
                                    Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();

                                }
                            }else{
                                Toast.makeText(this,getResources().getString(R.string.filesizemsg),Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception ex){
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }

                    }catch (Exception ex){
                        try {
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;


        }


        // One catch covers the scan, location and invoice-data handling, so any exception in these
        // paths is only printed and the screen stays as it was.
        try {
            if(requestCode==2){

                if(resultCode==RESULT_OK) {
                    String productcode = data.getStringExtra("SCAN_RESULT");
                    Log.e("Tag", "productCode: " + productcode);

                    Cursor allPro = dataBaseHandler.getProductCode(productcode);
                    // A scanned code found locally fills the shared app state with that product.
                    // Otherwise the product editor opens with the code pre-filled so it can be
                    // inserted.
                    if (allPro.getCount() != 0){
                        String desc = allPro.getString(allPro.getColumnIndex("ProductCode"));
                        String note = allPro.getString(allPro.getColumnIndex("ProductName"));
                        String prodid = allPro.getString(allPro.getColumnIndex("ProdId"));
                        String price = allPro.getString(allPro.getColumnIndex("SellingPrice"));
                        app.setProductcode(desc);
                        app.setProductname(note);
                        app.setProductnote("");
                        app.setProductprice(price);
                        app.setQuoteproductid(desc);
                        app.setPrice(price);
                        app.setProductid(prodid);
                        app.setPneid("");
                        app.setQuoteproid(desc);
                        app.setLists(true);
                        setlang();
                    } else{
                        Log.e("Tag", "productCode: not exist");
                        Intent orderIntent = new Intent(getBaseContext(), Product_Edit.class);
                        orderIntent.putExtra("scancode", "1");
                        orderIntent.putExtra("procode", productcode);
                        orderIntent.putExtra("redirect", "no");
                        orderIntent.putExtra("editform", "0");
                        orderIntent.putExtra("addnew", "insert");
                        // NO_HISTORY keeps the product editor out of the back stack once the user
                        // leaves it.
                        orderIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(orderIntent);
                    }
                    // setlang runs after both branches, so on a successful scan it runs a second
                    // time.
                    setlang();

                }
                else if(resultCode==RESULT_CANCELED) {
                    // A cancelled scan still calls setlang before the message, the same as the
                    // success path.
                    setlang();
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.scanunsuccessful), Toast.LENGTH_SHORT).show();

                }
            }

            // Request code 1000 returns from the location settings prompt. After a successful
            // return, the full validation below runs again so the save can proceed without another
            // tap.
            if (requestCode == 1000) {
                switch (resultCode) {
                    // In case the user has enabled location
                    case RESULT_OK:
                        // connect to location api.
                        mLocationProvider.connect();
                        // This text is fixed in the code, unlike the other messages in this
                        // screen, which come from string resources.
                        Toast.makeText(this, "Location enabled ! Now you can save ", Toast.LENGTH_LONG).show();
                        // An empty product code array sets productval to "xy", which does not pass
                        // the product check below.
                        if(ProductCode.length==0)
                        {
                            productval="xy";
                        }
                        String strtax = edsalestax.getText().toString().trim();
                        String strtax2 = edsalestax2.getText().toString().trim();
                        String strtax3 = edsalestax3.getText().toString().trim();


                        // An empty tax box leaves the previous value of that tax field untouched.
                        // That is 0 on first use.
                        if(!strtax.equals(""))
                        {
                            // Commas are replaced with dots so that "7,5" parses as 7.5. Text that
                            // is not a number throws NumberFormatException, which the outer catch
                            // absorbs, so no dialog and no message appear.
                            taxValue=changeTaxValue(edsalestax.getText().toString().trim().replace(",","."));

                        }
                        if(!strtax2.equals(""))
                        {
                            taxValue2=changeTaxValue(edsalestax2.getText().toString().trim().replace(",","."));

                        }
                        if(!strtax3.equals(""))
                        {
                            taxValue3=changeTaxValue(edsalestax3.getText().toString().trim().replace(",","."));

                        }
                        // The discount is limited to 100 only when it is a percentage; for any
                        // other discount type it counts as 0 here.
                        if(disType.equals("%"))
                        {
                            if(eddiscounttotal.getText().length()!=0)
                                discountvalid=Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",","."));
                            else
                                discountvalid=0;
                        }else
                        {
                            discountvalid=0;
                        }

                        // The save dialog is offered only when the product and customer markers
                        // both pass and every tax rate and the discount are at most 100. A value
                        // of exactly 100 is accepted; 100.01 is not.
                        if (((productval == "xyz" & cusval != "800000") == true) & (taxValue <= 100) && (taxValue2 <= 100) && (taxValue3 <= 100)&& (discountvalid <= 100)) {

                            Log.e("Tax Value is", "Tax Value" + taxValue);


                            String SaveText= getResources().getString(R.string.Doyouwanttosave);
                            String YesText= getResources().getString(R.string.save);
                            // The cancel label is read from the com.hp.mss.hpprint resource set
                            // rather than this app's R.
                            String NoText= getResources().getString(com.hp.mss.hpprint.R.string.cancel);
                            DialogInterface.OnClickListener dialogClickListener1 = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:

                                            try {
                                                paramaction="Insert";
                                                statusSaveAction = false;
                                                // Resetting statusSaveAction before saveimg_calc
                                                // gives every confirmed save a fresh status. The
                                                // "Insert" action marks this as a new record.
                                                saveimg_calc();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:

                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                            // Cancel is wired to the neutral button. Its "which" value matches
                            // neither case in the listener, so it only dismisses the dialog.
                            builder1.setMessage(SaveText).setPositiveButton(YesText,dialogClickListener1).setNeutralButton(NoText,dialogClickListener1).show();

                            // show() does not block, so the custom invoice number is captured now,
                            // before the user answers the dialog.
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
                            System.out.println( "productval" + productval);
                            System.out.println( "cusval" + cusval);
                            // customer is mandatory
                            if (((productval == "xyz" & cusval == "800000") == true)) {
                                Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                            }
                            // product is mandatory
                            else if (((productval != "xyz" & cusval != "800000") == true)) {
                                Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                            }
                            // both are mandatory
                            else if (((productval != "xyz" & cusval == "800000") == true)) {
                                Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                            } else if (taxValue > 100) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                            else if (taxValue2 > 100) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                            else if (taxValue3 > 100) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                            else if (discountvalid > 100) {
                                Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                            }
                            // Clears the "bnb" marker whenever validation fails.
                            if(proval=="bnb")
                            {
                                proval="";
                            }
                        }
                        break;

                    // In case the user has not enabled the location
                    case RESULT_CANCELED:
                        Toast.makeText(this, "Location not enabled, user cancelled.", Toast.LENGTH_LONG).show();
                        break;

                }
            }
            // Request code 22 returns invoice data: the two dates and the custom field names and
            // values.
            if(requestCode == 22){

                if(resultCode == RESULT_OK){

                    String invnumber = data.getStringExtra("invNumber");
                    String getDueDate = data.getStringExtra("getFromDate");
                    String getToDueDate = data.getStringExtra("getToDate");

                    // Both lists are replaced outright. If the returning Intent lacks these
                    // extras, the fields become null.
                    arrayfnames=data.getStringArrayListExtra("arrayfname");
                    arrayfvaue=data.getStringArrayListExtra("arrayfvaue");
                    edpaydate.setText(getDueDate);
                    dueDate.setText(getToDueDate);

                    // An empty invoice number leaves the current invoice text as it is.
                    if(!invnumber.isEmpty()){
                        cus_invno.setText(invnumber);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Resolves a content or file Uri to a file system path, or null if it cannot be resolved

    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        // Content Uris are resolved through the "_data" column and file Uris through their path.
        // Any other scheme returns null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = { "_data" };
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // getColumnIndexOrThrow throws when the provider has no "_data" column. The catch
                // then falls through to return null.
                int column_index = cursor.getColumnIndexOrThrow("_data");
                // An empty cursor also ends in null.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                // ignored, null is returned below
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        // Callers treat null as "cannot be read". In onActivityResult, null ends in the "choose
        // appropriate file" message.
        return null;
    }

    /**
     * Expects a dot decimal separator, so callers replace commas first. Empty or non-numeric input
     * throws NumberFormatException.
     */
    public double changeTaxValue(String taxVal)
    {
        return Double.parseDouble(taxVal);
    }

    /**
     * Opens the time-entry dialog, but only once a customer is chosen; the check compares the
     * label text against the placeholder string, so an unchanged label means no customer yet.
     */
    private void onTimeClick(){
        if (comp.getText().equals(this.getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(CreditNoteNew.this, this.getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption = new Dialog(this);
            dialogoption.setContentView(R.layout.time_dialogone);
            dialogoption.setTitle(R.string.Time);
            final EditText timeamount=(EditText)dialogoption.findViewById(R.id.Time_amount);
            final EditText timenotes=(EditText)dialogoption.findViewById(R.id.Time_notes);
            final EditText timequantityhour=(EditText)dialogoption.findViewById(R.id.hour_qty);
            final EditText timequantityminute=(EditText)dialogoption.findViewById(R.id.minute_qty);
            Button saveandnew=(Button)dialogoption.findViewById(R.id.saveandnew);
            Button save=(Button)dialogoption.findViewById(R.id.save);
            saveandnew.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Boolean a = true;
                    Boolean b = true;
                    // a means a rate was entered, b means at least one of hours or minutes was
                    // entered; both are needed before anything is recorded.
                    a = timeamount.getEditableText().toString().trim().isEmpty() ? false : true;
                    b = (timequantityminute.getEditableText().toString().trim().isEmpty() && timequantityhour.getEditableText().toString().trim().isEmpty()) ? false : true;
                    if (a & b) {
                        dialogoption.dismiss();

                        app.setProductcode("Time");
                        // minutes converted to hours, rounded to two decimals
                        Float m1 = (!timequantityminute.getEditableText().toString().trim().isEmpty()
                                ? Float.parseFloat(timequantityminute.getEditableText().toString().trim().replace(",", "."))
                                : 0f) / 60;
                        // Rounds the minute fraction to two places, so 30 minutes gives 0.5 and 20
                        // minutes gives 0.333…, stored as 0.33.
                        double d = Math.round(m1 * 100.0);
                        d = d / 100;
                        // DecimalFormat follows the device locale and may print a comma as the
                        // decimal mark, which is why the result is switched back to a dot before
                        // parsing.
                        String out = new DecimalFormat("##.##").format((float) d);
                        Float h1 = !timequantityhour.getEditableText().toString().trim().isEmpty()
                                ? Float.parseFloat(timequantityhour.getEditableText().toString().trim().replace(",", "."))
                                : 0f;
                        // Total quantity in hours: 2 hours and 30 minutes gives 0.5 + 2.0 = 2.5.
                        Float q1 = Float.parseFloat(out.replace(",", ".")) + h1;
                        // The combined hours are written back into the hour field, and qty is then
                        // read from that field, so this write must come before the read below.
                        timequantityhour.setText(q1.toString());

                        String amount = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qty = timequantityhour.getEditableText().toString().trim().replace(",", ".");

                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(amount);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        // Line total is rate times hours, for example 40 × 2.5 = 100.0; a rate
                        // that is not a number throws here.
                        app.setProducttotal(String.valueOf(Float.valueOf(amount) * Float.valueOf(qty)));
                        app.setProducttotal(String.valueOf(Float.valueOf(amount) * Float.valueOf(qty)));
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        // The five service lists are appended together, one entry per line item,
                        // so an index refers to the same item in each of them.
                        serviceamount.add(amount);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qty);
                        // "T" marks a time entry in servicetype; time entries carry no tax, so a
                        // "0" is also added to servicetax.
                        servicetype.add("T");
                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);
                        // The new item is handed over through app with setLists(true) before
                        // onRestart runs, so these calls must be in this order.
                        onRestart();
                        // open a fresh dialog for the next entry
                        onTimeClick();

                    } else {
                        // The message depends on which field is missing: no hours, no rate, or
                        // neither.
                        if (a & !b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!a & b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!a & !b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        a = true;
                        b = true;
                    }
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Boolean a = true;
                    Boolean b = true;
                    a = timeamount.getEditableText().toString().trim().isEmpty() ? false : true;
                    // Unlike save-and-new, the minute field is not trimmed here, so whitespace
                    // alone in minutes counts as entered and b is true.
                    b = (timequantityhour.getEditableText().toString().trim().isEmpty() && timequantityminute.getEditableText().toString().isEmpty()) ? false : true;
                    if (a & b) {

                        dialogoption.dismiss();
                        app.setProductcode("Time");
                        // minutes converted to hours, rounded to two decimals
                        Float m1 = (!timequantityminute.getEditableText().toString().trim().isEmpty()
                                ? Float.parseFloat(timequantityminute.getEditableText().toString().trim().replace(",", "."))
                                : 0f) / 60;
                        double d = Math.round(m1 * 100.0);
                        d = d / 100;
                        String out = new DecimalFormat("##.##").format((float) d);
                        Float h1 = !timequantityhour.getEditableText().toString().trim().isEmpty()
                                ? Float.parseFloat(timequantityhour.getEditableText().toString().trim().replace(",", "."))
                                : 0f;
                        Float q1 = Float.parseFloat(out.replace(",", ".")) + h1;
                        timequantityhour.setText(q1.toString());
                        String amount = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qty = timequantityhour.getEditableText().toString().trim().replace(",", ".");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(amount);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        app.setProducttotal(String.valueOf(Float.valueOf(amount) * Float.valueOf(qty)));
                        app.setProducttotal(String.valueOf(Float.valueOf(amount) * Float.valueOf(qty)));
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        serviceamount.add(amount);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qty);
                        servicetype.add("T");
                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);
                        onRestart();

                    } else {

                        if (a & !b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!a & b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!a & !b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }

                        a = true;
                        b = true;
                    }
                }
            });
            dialogoption.show();
        }
    }

    /**
     * Opens the service dialog, which takes a name, an amount and an optional tax percentage; it
     * needs a customer chosen first, just like the time dialog.
     */
    public void onServiceClick(){

        if(comp.getText().equals(this.getResources().getString(R.string.SelectCustomer))){
            Toast.makeText(CreditNoteNew.this, this.getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

        }else{
            final Dialog dialogoption = new Dialog(this);
            dialogoption.setContentView(R.layout.invoice_service_dialogone);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount=(EditText)dialogoption.findViewById(R.id.service_amount);
            final EditText sername=(EditText)dialogoption.findViewById(R.id.service_name);
            final EditText taxname=(EditText)dialogoption.findViewById(R.id.service_tax);
            final Button save=(Button)dialogoption.findViewById(R.id.save);
            Button saveandnew=(Button)dialogoption.findViewById(R.id.saveandnew);
            saveandnew.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Double taxvalue =(double) 0;
                    if(!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        // An empty tax field counts as 0 percent; any other text must parse as a
                        // number, or an exception is thrown before validation runs.
                        taxvalue =Double.parseDouble(taxname.getText().toString().replace(",","."));
                    }

                    // A tax rate above 100 percent is rejected and the dialog stays open; an
                    // amount is required only once the tax passes this check.
                    if(taxvalue <= 100){
                        Boolean result1 = true;

                        if(seramount.getEditableText().toString().trim().isEmpty())
                        {
                            result1 = false;
                        }
                        else
                        {
                            result1 = true;
                        }

                        if(result1)
                        {
                            dialogoption.dismiss();
                            app.setProductcode("Service");

                            String tax = taxname.getEditableText().toString().trim().replace(",", ".");
                            String amount = seramount.getEditableText().toString().trim().replace(",", ".");
                            if(!tax.equals("")) {
                                // Gross total is amount plus amount × tax / 100, for example 200
                                // at 15 percent gives 200 + 30 = 230.0.
                                float value = Float.valueOf(amount)*Float.valueOf(tax);
                                float totalamount =value/100;
                                float total = totalamount+ Float.valueOf(amount);
                                app.setProducttotal(String.valueOf(total));
                            }else{

                                // With no tax, the total is the amount text unchanged and is not
                                // parsed or reformatted.
                                app.setProducttotal(String.valueOf(amount));
                            }

                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(amount);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            // A service always has quantity 1, so its price is the whole net
                            // amount.
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            if(!tax.equals("")) {
                                app.setProductTax(tax);
                                // The percentage is stored both as the tax and as the tax amount;
                                // the calculated tax value is not stored.
                                app.setTaxAmount(tax);
                            }else {
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            service="service";
                            app.setLists(true);

                            onRestart();
                            // open a fresh dialog for the next entry
                            onServiceClick();

                        }
                        else
                        {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        result1 = true;
                    }else if(taxvalue > 100){
                        Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Double taxvalue =(double) 0;

                    if(!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        taxvalue =Double.parseDouble(taxname.getText().toString().replace(",","."));
                    }

                    if(taxvalue <= 100){
                        Boolean result1 = true;
                        if(seramount.getEditableText().toString().trim().isEmpty())
                        {
                            result1 = false;
                        }
                        else
                        {
                            result1 = true;
                        }

                        if(result1)
                        {
                            dialogoption.dismiss();
                            app.setProductcode("Service");
                            String tax = taxname.getEditableText().toString().trim().replace(",", ".");
                            String amount = seramount.getEditableText().toString().trim().replace(",", ".");
                            if(!tax.equals("")) {
                                float value = Float.valueOf(amount)*Float.valueOf(tax);
                                float totalamount =value/100;
                                float total = totalamount+ Float.valueOf(amount);
                                app.setProducttotal(String.valueOf(total));
                            }else{

                                app.setProducttotal(String.valueOf(amount));
                            }

                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(amount);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            if(!tax.equals("")) {
                                app.setProductTax(tax);
                                app.setTaxAmount(tax);
                            }else {
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            service="service";
                            app.setLists(true);
                            onRestart();
                        }
                        else
                        {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        result1 = true;
                    }else if(taxvalue > 100){
                        Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogoption.show();
        }
    }

    /**
     * Only expense, expid and redirect are saved across recreation; customer and item state stay
     * in the app object.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ","onSaveInstanceState");
        outState.putString("expense",expense);
        outState.putString("expid", expid);
        outState.putString("redirect",redirect);


    }
    /**
     * Reads settings saved as default shared preferences; any key that was never written comes
     * back null.
     */
    private void loadPreferences() {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = pref.getString("useremail", null);
        taxname = pref.getString("taxname", null);
        taxamount = pref.getString("taxamount", null);
        store = pref.getString("storeid", null);
        user = pref.getString("userid", null);
        currency = pref.getString("currency",null);
        invformat = pref.getString("format", null);
        thoushand=pref.getString("thoushand",null);
        place=pref.getString("place",null);
        dateformat=pref.getString("dateformat",null);
        logintype=pref.getString("logintype",null);
        usercode=pref.getString("usercode",null);
        taxname2=pref.getString("taxname2",null);
        tax2=pref.getString("tax2",null);
        taxname3=pref.getString("taxname3",null);
        tax3=pref.getString("tax3",null);
        taxtype=pref.getString("taxtype",null);
        getcompid = pref.getString("companyid", null);
        // A missing or empty company id falls back to "0".
        if(getcompid == null)
        {
            getcompid = "0";
        }
        if(getcompid.isEmpty()){
            getcompid = "0";
        }
        // dateformat must be present in preferences, since a null value throws on isEmpty; only an
        // empty value falls back to MM/dd/yyyy.
        if(dateformat.isEmpty()){
            dateformat = "MM/dd/yyyy";
        }

        dateItemsnew = getResources().getStringArray(R.array.dateformat);
        // datePos is the index of the stored format in the dateformat array; if there is no match,
        // datePos keeps its earlier value.
        for(int i = 0;i < dateItemsnew.length;i++ )
        {
            if(dateItemsnew[i].equals(dateformat))
            {
                System.out.println("d="+dateItemsnew[i]);
                datePos = i;
                break;
            }
        }


    }

    /**
     * Only when expense is exactly "Expense" does this mark the customer text as new and refresh
     * through onRestart.
     */
    public void fromexpense()
    {
        if(expense.equals("Expense"))
        {
            app.setCustext("new");
            exp1 = "Expense";
            onRestart();
        }
    }

    @Override
    public void onBackPressed() {

        // When redirect is "yes", the pending product is cleared and the task is reset to
        // SlidemenuActivity; otherwise a result goes back to the caller.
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
            // FLAG_ACTIVITY_NEW_TASK together with CLEAR_TASK removes every activity in the task,
            // so back navigation cannot return here.
            Intent i1 = new Intent(getBaseContext(), SlidemenuActivity.class);
            i1.setFlags(i1.FLAG_ACTIVITY_NEW_TASK
                    | i1.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i1);
            // mLocationProvider must be non-null by now, since both branches call disconnect.
            mLocationProvider.disconnect();
        }else {

            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            app.setProTaxname(null);
            app.setProTaxvalue(null);
            mLocationProvider.disconnect();
            Intent returnIntent = new Intent();
            // The caller receives quoteid "0" and status "noResume", which mean nothing was saved,
            // along with the position this screen was opened for.
            returnIntent.putExtra("quoteid", "0");
            returnIntent.putExtra("status", "noResume");
            returnIntent.putExtra("position", position);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The customer id is read again on each resume, so a customer chosen on another screen
            // is picked up when this one returns.
            cusval = app.getCustomerID();
            System.out.println("onResume cusval :" + cusval);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the entered custom-field values into addcustxt1..4, following the same label-to-box
     * layout that customfields() used for the hints. A value lands in the addcustxt slot of its
     * label, not of its box. Example: labels 1 and 4 set means addcustxt1 comes from custxt3 and
     * addcustxt4 from custxt4.
     */
    public void getfields() {
        // A non-empty label is tested with != "" (a reference comparison) and an empty one with
        // equals(""). A label read from the database is a different String object from the
        // literal, so != "" holds for it even when it is empty. Because the branches are tried in
        // order, the first branch whose equals("") checks pass is taken.
        if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt2 = custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt3 = custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
            addcustxt4 = custxt1.getText().toString();
        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
            addcustxt2 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt2 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();
        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
            addcustxt1 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
            addcustxt2 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        } else {
            addcustxt1 = "";
            addcustxt2 = "";
            addcustxt3 = "";
            addcustxt4 = "";
        }
    }

    /**
     * Reads all four boxes in slot order, whatever the labels are. Hidden boxes still return their
     * text.
     */
    public void emptyfields() {
        addcustxt1 = custxt1.getText().toString();
        addcustxt2 = custxt2.getText().toString();
        addcustxt3 = custxt3.getText().toString();
        addcustxt4 = custxt4.getText().toString();
    }

    /**
     * Loads the four custom-field labels for the current store. It shows one box for each
     * non-empty label and puts the label in that box as a hint. Each label keeps its relative
     * order among the shown boxes.
     */
    public void customfields() {
        try {
            // The cursor is read at once with no moveToFirst call. Any failure, including a null
            // column value reaching toString(), is caught and printed, and the boxes are left as
            // they were.
            Cursor obj = dataBaseHandler.getSettings(store);
            if (obj.getCount() != 0) {
                String stgcustxt1, stgcustxt2, stgcustxt3, stgcustxt4;
                stgcustxt1 = obj.getString(obj.getColumnIndex("CustomField1"));
                stgcustxt2 = obj.getString(obj.getColumnIndex("CustomField2"));
                stgcustxt3 = obj.getString(obj.getColumnIndex("CustomField3"));
                stgcustxt4 = obj.getString(obj.getColumnIndex("CustomField4"));
                stgcus1 = stgcustxt1.toString();
                stgcus2 = stgcustxt2.toString();
                stgcus3 = stgcustxt3.toString();
                stgcus4 = stgcustxt4.toString();

                // Boxes are only ever set to VISIBLE here, never to GONE, except in the all-empty
                // case. Boxes that should stay hidden rely on their starting visibility.
                if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.GONE);
                    custxt2.setVisibility(View.GONE);
                    custxt3.setVisibility(View.GONE);
                    custxt4.setVisibility(View.GONE);
                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus2);
                } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus3);
                } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus4);
                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus1);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus3);
                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus2);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus4);
                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus1);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus4);
                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus2);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus3);
                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus2);
                } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus3);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus4);
                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus2);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus3);
                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus2);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus4);
                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus3);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus4);
                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus2);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus3);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus4);

                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false when there is no active network. Otherwise the same network must report both
     * available and connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Applies the date the user picked to the pay date. A pick later than the due date is refused
     * with a toast, and CreateDate stays unchanged. The picked date is stored as MM/dd/yyyy with
     * Locale.US, so the stored text does not change with the device locale. The displayed text is
     * reformatted through dateformat.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Works on a copy of the due date, so the comparison never changes dueDateCalender.
        Calendar c = Calendar.getInstance();
        c.setTime(dueDateCalender.getTime());
        // datePos must be a valid index into dateItemsnew, or this throws before any check runs.
        // The pattern it selects must also be valid for SimpleDateFormat.
        String duedate = dateItemsnew[datePos];
        SimpleDateFormat duedatesdf = new SimpleDateFormat(duedate, Locale.US);
        // after() is strict, so a pick on exactly the due instant is accepted.
        if (myCalendar.getTime().after(c.getTime())) {
            Toast.makeText(getBaseContext(), com.teltelin.bahaquotespanish.R.string.validduedate, Toast.LENGTH_SHORT).show();

        } else {
            edpaydate.setText(FormatList.dateformat(dateformat, sdf.format(myCalendar.getTime())));
            CreateDate = sdf.format(myCalendar.getTime());


        }

    }

    /**
     * Moves the due date 30 days past its current value. For example, an initial value of 01/15
     * becomes 02/14. This changes the shared dueDateCalender, so each further call adds another 30
     * days. The label itself is set to the fixed duetoday string resource.
     */
    private void updateLabelDueDateFirstTime() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dueDateCalender.setTime(dueDateCalender.getTime());
        dueDateCalender.add(Calendar.DAY_OF_MONTH, 30);
        // This still needs datePos to be in range for dateItemsnew, even though the pattern is
        // only used to build lsdf.
        String duedate = dateItemsnew[datePos];

        SimpleDateFormat lsdf = new SimpleDateFormat(duedate, Locale.US);
        dueDate.setText(com.teltelin.bahaquotespanish.R.string.duetoday);

    }
    boolean flagProduct=false;

    @Override
    public void onRestart() {
        super.onRestart();
        // Everything in this method runs inside one try block. A failure such as a number that
        // does not parse only prints the stack trace, and the steps after it are skipped for this
        // restart.
        try {
            String custext = app.getCustext();
            billingadd = app.getBillingadd();
            companyname = app.getCompanyname();
            phone = app.getPhone();
            email = app.getUsermail();

            billingadd = app.getBillingadd();
            // Customer values from the app may be null. They are replaced with "" so that
            // isEmpty() and setText() calls below work on a string.
            if (billingadd == null) {
                billingadd = "";
            }
            companyname = app.getCompanyname();
            if (companyname == null) {
                companyname = "";
            }
            phone = app.getPhone();
            if (phone == null) {
                phone = "";
            }
            email = app.getUsermail();
            if (email == null) {
                email = "";
            }
            Log.e("first FIle name is Going here", "file Name is::" + firstFileName);
            System.out.println(billingadd + companyname + phone + email);
            if (custext != "addnew") {
                System.out.println("vvvvvvvvvvvvvvvvvvvvvv" + custext);
                comp.setText(companyname);
                comp.setTextColor(Color.parseColor("#000000"));
                // The email row is hidden when there is no email, rather than showing an empty
                // line.
                if (email.isEmpty()) {
                    custMail.setVisibility(View.GONE);
                } else {
                    custMail.setText(email);
                    custMail.setVisibility(View.VISIBLE);
                }

                String customerTerm = app.getCustomerTerm();
                if (customerTerm == null){
                    customerTerm = "";
                }
                // The due date is only updated when the customer has payment terms. The term must
                // parse as a whole number of days.
                if (!customerTerm.isEmpty()) {
                    cusTermDays = app.getCustomerTerm();
                    updateDueDatefrimTerm (Integer.parseInt(app.getCustomerTerm()));
                }
                custimagecancel.setVisibility(View.VISIBLE);

                // The total, discount and tax fields are only made editable once at least one item
                // exists on the note.
                if (flagProduct){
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
                // For an expense, the pending flag is set again, so the item-adding block below
                // runs for it.
                if (expense.equals("Expense")){
                    app.setLists(true);
                }
                edshiptotal.setFocusableInTouchMode(true);
            }


            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bitmap = app.getBitmap();

            // Attached images are added to the layout only once. The image flag is cleared
            // afterwards, so later restarts do not add them again.
            if (app.getImage().equals(true) && app.getBitmap().length != 0) {
                for (int i = 0; i < app.getBitmap().length - 1; i++) {
                    imageView[i] = new SingleShotImageView(getBaseContext());
                    imageView[i].setLayoutParams(params);
                    imageView[i].setPadding(4, 4, 4, 4);
                    imageView[i].setImageBitmap(bitmap[i]);
                    mylinear1.addView(imageView[i]);
                }
                app.setImage(false);
            }
            imgstr = app.getStringimage();
            JSONObject yup;
            JSONArray accessarray = new JSONArray();
            if (imgstr != null) {
                // Every non-null encoded image becomes one entry of the form
                // {"ImageName","ImageStream","ImageID":"0"}. Null slots are skipped.
                for (int i = 0; i < app.getStringimage().length - 1; i++) {
                    if (imgstr[i]!=null) {
                        yup=new JSONObject();
                        try {
                            yup.put("ImageName", "abc");
                            yup.put("ImageStream", imgstr[i]);
                            yup.put("ImageID", "0");
                            accessarray.put(yup);
                            System.out.println(accessarray);
                            System.out.println(yup);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            JSONObject images=new JSONObject();
            try {
                images.put("Images", accessarray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result has the shape {"Images":[...]} and is kept as a string. With no images it
            // is {"Images":[]}.
            finalimg = images.toString();

            {
                Log.e("app.getLists() ", "app.getLists() :" + app.getLists() );
                // The app's "lists" flag means a product was just picked on another screen and is
                // waiting to be added. The saves below reset it to false, so returning to this
                // screen again does not add the same item twice.
                if(app.getLists()) {
                    // Restore the running item count from the app, because the Discount slot and
                    // list positions are indexed by it. For example, with two lines already added,
                    // list is 2 and the next discount goes into Discount[2].
                    list=app.getList();
                    flagProduct=true;
                    // A product is being added, so the totals fields become editable here as well.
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
                    Cursor productValue = dataBaseHandler.getProductValue(app.getProductid());
                    if (productValue.getCount() != 0){
                        String stock = productValue.getString(productValue.getColumnIndex("Stock"));
                        // An empty Stock value is treated as zero stock, because Integer.parseInt
                        // would throw on an empty string.
                        if (stock.isEmpty()){
                            finalstock = 0;
                        }else {
                            finalstock = Integer.parseInt (stock);
                        }
                        checkinventory = productValue.getString(productValue.getColumnIndex("Inventory"));


                        String getTaxInc = productValue.getString(productValue.getColumnIndex("IsTaxInclusive"));

                        // A null or empty IsTaxInclusive counts as "false", so the later
                        // equals("true") checks always have a value to compare against.
                        if (getTaxInc != null) {
                            if (!getTaxInc.isEmpty()) {
                                chkincluvice = getTaxInc;
                            } else {
                                chkincluvice = "false";
                            }
                        } else {
                            chkincluvice = "false";
                        }

                        getcessrate = productValue.getString(productValue.getColumnIndex("CESSRate"));
                        // A missing or empty CESSRate becomes "0", because it is later passed to
                        // Float.valueOf and multiplied into the cess amount.
                        if(getcessrate!=null){
                            if(!getcessrate.isEmpty()){
                                getcessrate = productValue.getString(productValue.getColumnIndex("CESSRate"));

                            }else{
                                getcessrate = "0";
                            }
                        }else{
                            getcessrate = "0";
                        }

                    }

                    final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
                    dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                    // The layout is set to match the parent, so the quantity dialog fills the
                    // screen.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
                    dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                    dialog.setTitle(R.string.PleaseEnterQuantity);
                    ImageView cancel=(ImageView)dialog.findViewById(R.id.close);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                    edtaxamount = (EditText) dialog.findViewById(R.id.Tax_productquote);
                    editProductPrice = (EditText) dialog.findViewById(R.id.pricechange);

                    // Quantity starts at 1 and the discount hint shows 0, so an untouched dialog
                    // saves one unit with no discount.
                    edquantity.setText("1");
                    edtaxamount.setHint("0");
                    Button done = (Button) dialog.findViewById(R.id.doneservedit);
                    Button saveandnew = (Button) dialog.findViewById(R.id.saveandnew);
                    {
                        try {
                            // The price is prefilled in the invoice number format. The save code
                            // turns the decimal mark back into "." before parsing. If formatting
                            // fails, the field is left as it was.
                            String str_tovalue_formatedamt = FormatList.numberformatforSave(String.valueOf(app.getProductprice()), invformat, thoushand, place);
                            editProductPrice.setText(str_tovalue_formatedamt.replace(".", invformat));
                        } catch (Exception ex) {
                        }

                    }
                    // Save And New
                    {
                        saveandnew.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View view) {

                                                              // Service is checked in its own if, separate from
                                                              // the Expense and Product chain below, so at most
                                                              // one of the three branches runs for a given type.
                                                              if(app.getProType().equals("Service")) {
                                                                  if (app.getIsAllotax().equals("true")){
                                                                      app.getIsAllotax();
                                                                  }
                                                                  if (app.getIsAllotax().equals("true")){
                                                                      isprotaxable.add("true");
                                                                  }else {
                                                                      isprotaxable.add("false");
                                                                  }
                                                                  // Commas become dots so that Float.valueOf can read
                                                                  // prices typed with a comma as the decimal
                                                                  // separator. For example, "12,50" becomes 12.50.
                                                                  String proPrice = editProductPrice.getText().toString().trim().replace(",",".");
                                                                  quantity = edquantity.getText().toString().trim().replace(",", ".");
                                                                  // The field held in edtaxamount is used as the
                                                                  // line's flat discount amount, not as a tax. An
                                                                  // empty value counts as 0.
                                                                  proDisc = edtaxamount.getText().toString().trim();
                                                                  if (proDisc.isEmpty()) {
                                                                      proDisc = "0";
                                                                  }

                                                                  producttype.add("S");
                                                                  // A service line total is price times quantity minus
                                                                  // the discount. For example, price 20, quantity 2
                                                                  // and discount 4 give 36.
                                                                  float f2 = Float.valueOf(proPrice) * Float.valueOf(quantity);
                                                                  float finaltotalamount = f2- Float.valueOf(proDisc);
                                                                  service = "s";
                                                                  productval = "xyz";
                                                                  app.setQuantity(quantity);



                                                                  {
                                                                      app.setProductprice(proPrice);
                                                                      productdiscount.add(proDisc);
                                                                      productcode.add(app.getProductcode());
                                                                      productname.add(app.getProductname());
                                                                      productprice.add(app.getProductprice());
                                                                      productqty.add(app.getQuantity());
                                                                      producttax.add(app.getProductTax());
                                                                      producttaxname.add(app.getProTaxname());
                                                                      servicetotalamount.add(app.getProducttotal());
                                                                      productid.add(app.getProductid());
                                                                      producttotal.add(String.valueOf(finaltotalamount));

                                                                      // services carry no GST, no inclusive tax and no cess
                                                                      prodgstTax.add("0");
                                                                      isprodgst.add("false");
                                                                      productincl.add("false");
                                                                      prodcessrate.add("0");
                                                                      prodcessamount.add("0");

                                                                  }

                                                                  // Each save path ends the same way: store the
                                                                  // discount, advance the count, clear the pending
                                                                  // flag, publish the count, recalculate the totals,
                                                                  // then close the dialog.
                                                                  Discount[list] = discount;
                                                                  list++;
                                                                  app.setLists(false);
                                                                  app.setList(list);
                                                                  calculate(CreditNoteNew.this);
                                                                  dialog.dismiss();
                                                              }

                                                              // Expense lines read the product's tax mappings when
                                                              // all-tax is on. Each mapping row is walked in
                                                              // cursor order, and the rate and name are kept per
                                                              // product id in the hash maps.
                                                              if (app.getProType().equals("Expense")) {
                                                                  if (app.getIsAllotax().equals("true")){
                                                                      String str_alltaxselect = app.getIsAllotax();
                                                                      if (str_alltaxselect == null){
                                                                          str_alltaxselect = "false";
                                                                      }
                                                                      if (str_alltaxselect.equals("true")) {
                                                                          Cursor productTaxmapping = dataBaseHandler.getProTaxMapping(app.getProductid());
                                                                          if (productTaxmapping.getCount() != 0) {
                                                                              arrtaxName = new ArrayList<String>();
                                                                              arrtaxRate = new ArrayList<String>();
                                                                              arrtaxPrice = new ArrayList<String>();
                                                                              arrtaxRateID = new ArrayList<String>();
                                                                              arrtaxID = new ArrayList<String>();

                                                                              for (int i = 0; i < productTaxmapping.getCount(); i++) {
                                                                                  String taxRateID = productTaxmapping.getString(productTaxmapping.getColumnIndex("TaxRateId"));
                                                                                  String taxName = productTaxmapping.getString(productTaxmapping.getColumnIndex("TaxName"));
                                                                                  String taxRate = productTaxmapping.getString(productTaxmapping.getColumnIndex("TaxRate"));
                                                                                  String TaxID = productTaxmapping.getString(productTaxmapping.getColumnIndex("TaxId"));

                                                                                  arrtaxName.add(taxName);
                                                                                  arrtaxRate.add(taxRate);
                                                                                  arrtaxRateID.add(taxName);
                                                                                  arrtaxName.add(taxRateID);
                                                                                  arrtaxID.add(TaxID);
                                                                                  // The maps are keyed by product id, so with several
                                                                                  // mapping rows only the last row's rate and name
                                                                                  // remain for that id.
                                                                                  hashMapTRate.put(app.getProductid(), taxRate);
                                                                                  hashMapTName.put(app.getProductid(), taxName);
                                                                                  // Advance the cursor so the next iteration reads the
                                                                                  // next mapping row.
                                                                                  productTaxmapping.moveToNext();
                                                                              }
                                                                          }

                                                                      }

                                                                  }

                                                                  if (app.getIsAllotax().equals("true")){
                                                                      isprotaxable.add("true");
                                                                  }else {
                                                                      isprotaxable.add("false");
                                                                  }

                                                                  String proPrice = editProductPrice.getText().toString().trim().replace(",",".");
                                                                  quantity = edquantity.getText().toString().trim().replace(",", ".");
                                                                  proDisc = edtaxamount.getText().toString().trim();
                                                                  if (proDisc.isEmpty()) {
                                                                      proDisc = "0";
                                                                  }

                                                                  producttype.add("E");
                                                                  float f2 = Float.valueOf(proPrice) * Float.valueOf(quantity);
                                                                  float finaltotalamount = f2- Float.valueOf(proDisc);
                                                                  service = "s";
                                                                  productval = "xyz";
                                                                  app.setQuantity(quantity);



                                                                  {
                                                                      app.setProductprice(proPrice);
                                                                      productdiscount.add(proDisc);
                                                                      productcode.add(app.getProductcode());
                                                                      productname.add(app.getProductname());
                                                                      productprice.add(app.getProductprice());
                                                                      productqty.add(app.getQuantity());
                                                                      producttax.add(app.getProductTax());
                                                                      producttaxname.add(app.getProTaxname());
                                                                      servicetotalamount.add(app.getProducttotal());
                                                                      productid.add(app.getProductid());
                                                                      producttotal.add(String.valueOf(finaltotalamount));

                                                                      // expenses carry no GST, no inclusive tax and no cess
                                                                      prodgstTax.add("0");
                                                                      isprodgst.add("false");
                                                                      productincl.add("false");
                                                                      prodcessrate.add("0");
                                                                      prodcessamount.add("0");

                                                                  }

                                                                  Discount[list] = discount;
                                                                  list++;
                                                                  app.setLists(false);
                                                                  app.setList(list);
                                                                  calculate(CreditNoteNew.this);
                                                                  dialog.dismiss();
                                                              } else if (app.getProType().equals("Product")) {
                                                                  Log.e("save and new","ss");
                                                                  if (app.getIsAllotax().equals("true")){
                                                                      isprotaxable.add("true");
                                                                  }else {
                                                                      isprotaxable.add("false");
                                                                  }
                                                                  double finalproTax = 0.0;

                                                                  if (app.getIsAllotax().equals("true")){
                                                                      app.getIsAllotax();
                                                                  }else {
                                                                      finalproTax = Double.parseDouble("0".toString().replace(",","."));
                                                                  }
                                                                  String str_tovalue = editProductPrice.getText().toString().trim().replace(",",".");
                                                                  // An empty price field leaves the value at 0, and
                                                                  // that zero then triggers the price warning below.
                                                                  double orginalvale = 0.0f;
                                                                  if (!str_tovalue.equalsIgnoreCase("")) {
                                                                      orginalvale = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                                                                  }

                                                                  // A product is only added when the parsed price is
                                                                  // above zero. Otherwise a toast is shown, nothing is
                                                                  // appended to any list, and the dialog stays open.
                                                                  if (orginalvale > 0.0 && !editProductPrice.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) {
                                                                      app.setCurrency(currencyvalue);
                                                                      quantity = edquantity.getText().toString().trim().replace(",", ".");
                                                                      proDisc = edtaxamount.getText().toString().trim();
                                                                      if (proDisc.isEmpty()) {
                                                                          proDisc = "0";
                                                                      }


                                                                      if (app.getIsAllotax().equals("true")) {
                                                                          taxAmount = String.valueOf(finalproTax);
                                                                      } else {
                                                                          taxAmount = "0".toString().trim().replace(",", ".");
                                                                      }

                                                                      str_tovalue = editProductPrice.getText().toString().trim().replace(",",".");
                                                                      app.setProductprice(str_tovalue);
                                                                      Log.e("prodcut price is going here", "product price::: " + str_tovalue);

                                                                      // An empty quantity defaults to 1, so
                                                                      // Float.valueOf(quantity) further down always gets a
                                                                      // number.
                                                                      if (quantity.trim().equalsIgnoreCase("")){
                                                                          quantity = "1";
                                                                      }


                                                                      productval = "xyz";
                                                                      if (quantity.isEmpty()) {
                                                                          quantity = "1";
                                                                          app.setQuantity(quantity);
                                                                      } else {
                                                                          app.setQuantity(quantity);
                                                                      }
                                                                      {
                                                                          productcode.add(app.getProductcode());
                                                                          producttype.add("P");
                                                                          productname.add(app.getProductname());
                                                                          productqty.add(app.getQuantity());



                                                                          if (!taxAmount.equals("")) {
                                                                              // Tax uses the same base of price times quantity. At
                                                                              // a rate of 18, a price of 10 and a quantity of 3
                                                                              // give 5.4. Here taxAmount comes from finalproTax,
                                                                              // which stays 0.0 on every path shown.
                                                                              float taxt = Float.valueOf(str_tovalue ) *
                                                                                      Float.valueOf(quantity) *
                                                                                      Float.valueOf(taxAmount)/100;

                                                                              float cessvalue = Float.valueOf(str_tovalue ) *
                                                                                      Float.valueOf(quantity) *
                                                                                      Float.valueOf(getcessrate)/100;


                                                                              // The line total is price times quantity minus the
                                                                              // flat discount. For example, 10 * 3 - 5 = 25. Tax
                                                                              // and cess are not added into the total.
                                                                              float finaltotalamount = Float.valueOf(str_tovalue ) * Float.valueOf(app.getQuantity()) - Float.valueOf(proDisc);

                                                                              productdiscount.add(proDisc);

                                                                              if (app.getIsAllotax().equals("true")){
                                                                                  if (chkincluvice.equals("true")) {
                                                                                      app.setProducttotal(String.valueOf(finaltotalamount));

                                                                                  } else {
                                                                                      app.setProducttotal(String.valueOf(finaltotalamount));
                                                                                  }
                                                                              }else {
                                                                                  app.setProducttotal(String.valueOf(finaltotalamount));
                                                                              }

                                                                              if (app.getIsAllotax().equals("true")) {
                                                                                  if (app.getIsAllotax().equals("true") ){
                                                                                      String finaltax = String.valueOf(taxt);

                                                                                      app.setProductTax(finaltax);
                                                                                      // cess rate
                                                                                      prodcessrate.add(getcessrate);
                                                                                      // cess amount
                                                                                      prodcessamount.add(String.valueOf(cessvalue));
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
                                                                              // no tax: total is price times quantity
                                                                              float finaltotalamount = Float.valueOf(str_tovalue ) * Float.valueOf(app.getQuantity());

                                                                              app.setProducttotal(String.valueOf(finaltotalamount));
                                                                              taxAmount = "0" ;
                                                                              app.setProductTax(taxAmount);
                                                                              prodcessrate.add("0");
                                                                              prodcessamount.add("0");
                                                                          }

                                                                          productprice.add(app.getProductprice());
                                                                          producttax.add(app.getProductTax());
                                                                          // With GST on and the product marked GST, the tax
                                                                          // name is shown as "GST(rate)", for example
                                                                          // "GST(0.0)". Otherwise the product's own tax name
                                                                          // is used and the GST columns get "0" and "false".
                                                                          if (chkprogst == true) {
                                                                              if (app.getProIsGST().equals("true")) {
                                                                                  producttaxname.add("GST(" + taxAmount + ")");
                                                                                  prodgstTax.add(taxAmount);
                                                                                  isprodgst.add(app.getProIsGST());
                                                                              } else {
                                                                                  producttaxname.add(app.getProTaxname());
                                                                                  prodgstTax.add("0");
                                                                                  isprodgst.add("false");
                                                                              }
                                                                          } else {
                                                                              prodgstTax.add("0");
                                                                              isprodgst.add("false");
                                                                              producttaxname.add(app.getProTaxname());
                                                                          }
                                                                          // This records whether the product price already
                                                                          // includes tax, as read from the product row when it
                                                                          // was picked.
                                                                          if (chkincluvice.equals("true")) {
                                                                              productincl.add("true");
                                                                          } else {
                                                                              productincl.add("false");
                                                                          }

                                                                          productid.add(app.getProductid());

                                                                          // Every product path sets the app's product total
                                                                          // before this line, so the list receives this line's
                                                                          // total and not an earlier item's.
                                                                          producttotal.add(app.getProducttotal());
                                                                          Discount[list] = discount;
                                                                          list++;
                                                                          app.setLists(false);
                                                                          app.setList(list);
                                                                          calculate(view.getContext());
                                                                          dialog.dismiss();
                                                                      }
                                                                  } else {
                                                                      Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                                                                  }

                                                              }

                                                          }

                                                      }
                        );

                    }

                    // Items whose code is "Time" are added straight away from the values already
                    // held by the app, without showing the quantity dialog. They get the same zero
                    // GST, inclusive and cess entries as services, which keeps the parallel lists
                    // aligned.
                    if(app.getProductcode().equals("Time")){
                        service = "s";
                        productval = "xyz";
                        prodgstTax.add("0");
                        isprodgst.add("false");
                        productincl.add("false");
                        prodcessrate.add("0");
                        prodcessamount.add("0");
                        productcode.add(app.getProductcode());
                        productname.add(app.getProductname());
                        productprice.add(app.getProductprice());
                        productqty.add(app.getQuantity());
                        producttax.add(app.getProductTax());
                        producttaxname.add(app.getProTaxname());
                        servicetotalamount.add(app.getProducttotal());
                        productid.add(app.getProductid());
                        producttotal.add(app.getProducttotal());
                        // Store the discount at the current position and then advance it. The
                        // increment must come after the store, so that the next item uses the next
                        // slot.
                        Discount[list] = discount;
                        list++;
                        // Clear the pending flag before calculate() runs, so the item is consumed
                        // exactly once.
                        app.setLists(false);
                        app.setList(list);
                        calculate(this);
                    }else {dialog.show();}
                }}
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the product rows, subtotal and grand total from the product lists. Any exception is
     * printed and swallowed, so the screen may be left partly updated.
     */
    public void calculate(Context context) {
        try {
            // All tax collections are recreated on each call, so totals from an earlier pass never
            // carry over.
            arraymap = new HashMap<String, String>();
            containsValue = new ArrayList();
            arrtempName = new ArrayList();
            arrtemvalue = new ArrayList();
            arrtemTotal = new ArrayList();
            isTaxCal = new ArrayList();
            arrtaxName = new ArrayList();
            arrtaxRate = new ArrayList();
            arrtaxPrice = new ArrayList();
            arrtaxRateID = new ArrayList();
            arrtaxID = new ArrayList();
            arrtaxRateContains = new ArrayList();
            arrtaxRateIncl = new ArrayList();
            // Each list is copied to an array of its own size. The loop below reads every array at
            // the same index, so a shorter list would throw partway through.
            ProductCessAmount = new String[prodcessamount.size()];
            prodcessamount.toArray(ProductCessAmount);
            ProductCessRate = new String[prodcessrate.size()];
            prodcessrate.toArray(ProductCessRate);
            ProductIncl = new String[productincl.size()];
            productincl.toArray(ProductIncl);
            ProductCode = new String[productcode.size()];
            productcode.toArray(ProductCode);
            ProductDiscount = new String[productdiscount.size()];
            productdiscount.toArray(ProductDiscount);
            Productid = new String[productid.size()];
            productid.toArray(Productid);
            ProductName = new String[productname.size()];
            productname.toArray(ProductName);
            Quantity = new String[productqty.size()];
            productqty.toArray(Quantity);
            ProductType = new String[producttype.size()];
            producttype.toArray(ProductType);
            ProductTax = new String[producttax.size()];
            producttax.toArray(ProductTax);
            ProductTaxName = new String[producttaxname.size()];
            producttaxname.toArray(ProductTaxName);
            Productprice = new String[productprice.size()];
            productprice.toArray(Productprice);
            Producttotal = new String[producttotal.size()];
            producttotal.toArray(Producttotal);
            ProGstTax = new String[prodgstTax.size()];
            prodgstTax.toArray(ProGstTax);
            IsProTaxable = new String[isprotaxable.size()];
            isprotaxable.toArray(IsProTaxable);
            ISProGst = new String[isprodgst.size()];
            isprodgst.toArray(ISProGst);
            rowItems1 = new ArrayList<invoice_row_model>();

            // With no products the count label shows only the plural word with no number, and the
            // list is hidden.
            if (ProductCode.length > 0) {
                viewlist.setVisibility(View.VISIBLE);
                linearItemCount.setVisibility(View.VISIBLE);
                linearItems.setVisibility(View.VISIBLE);
                int size = ProductCode.length;
                // Zero cannot reach this branch, so the singular text is used only for exactly one
                // product.
                if (size <= 1) {
                    itemcount.setText(String.valueOf(size) + " Item");
                } else {
                    itemcount.setText(String.valueOf(size) + " " + getResources().getString(R.string.Items));
                }
            } else {
                viewlist.setVisibility(View.GONE);
                linearItemCount.setVisibility(View.VISIBLE);
                linearItems.setVisibility(View.GONE);
                itemcount.setText(getResources().getString(R.string.Items));
            }
            // The adapter wraps rowItems1 while it is still empty. The rows are added in the loop,
            // and the adapter is attached to the list only after the loop.
            adapter1 = new Invoice_ListAdapter(context,
                    R.layout.invoice_list_row_new, rowItems1);
            Log.e("rowItems1 TO ADD IS", "rowItems1" + rowItems1);
            listView.setOnItemClickListener(this);
            adapter1.notifyDataSetChanged();

            float total = 0, sub = 0;
            System.out.println("ProductCode.length :" + ProductCode.length);
            int size = ProductCode.length;
            // The builders are reset here, so the tax section's visibility depends only on what
            // this pass appends.
            strBtaxRate = new StringBuilder();
            strBtaxAmount = new StringBuilder();
            strBtaxName = new StringBuilder();
            for (int i = 0; i < size; i++) {
                float tax = 0;

                // A row with a null code is left out of the list but still counts toward both
                // totals below.
                if (ProductCode[i] != null) {
                    item1 = new invoice_row_model(ProductCode[i], "" + ProductName[i],
                            Productprice[i], Quantity[i], ProductTax[i], Producttotal[i], invformat, thoushand, place, ProductDiscount[i],
                            ProductCessRate[i], ProductCessAmount[i], ISProGst[i]);

                    rowItems1.add(item1);
                    Log.e("ITEM TO ADD IS", "ITEM" + item1);
                }

                // Only the exact lowercase string "true" counts as taxable. Any other value,
                // including "TRUE", adds no tax.
                if (IsProTaxable[i].equals("true")) {
                    tax = taxcal(Producttotal[i].toString(), Quantity[i], Productid[i]);

                } else {
                    tax = 0;
                }
                System.out.println("Producttotal[i] :" + Producttotal[i]);
                // The grand total adds each line total plus its tax, and the subtotal adds line
                // totals only. For example, lines of 10.00 with 1.50 tax and 5.00 untaxed give
                // total 16.5 and sub 15.0. A line total that is not numeric throws here and ends
                // the whole calculation.
                total = total + tax + Float.valueOf(Producttotal[i]) * 1;
                sub = sub + Float.valueOf(Producttotal[i]);

            }

            if (strBtaxAmount.length() > 0) {
                lineartaxes.setVisibility(View.VISIBLE);
            } else {
                lineartaxes.setVisibility(View.GONE);
            }
            listView.setAdapter(adapter1);
            // The screen shows formatted values, while grandtotal and stsubtotal keep the raw
            // float strings.
            Grandtotal.setText(FormatList.numberformat(String.valueOf(total), invformat,thoushand, place));
            grandtotal = Float.toString(total);
            subtotal.setText(FormatList.numberformat(String.valueOf(sub), invformat,thoushand, place));
            Subtotal = sub;
            FGSubtotal = total;
            stsubtotal = Float.toString(sub);
            app.setProTaxname(null);
            // Runs last, after Subtotal and FGSubtotal hold this pass's values.
            calgrandtotal();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    //add dynamically online payment
    public void addDynmicallyOnlinePayment() {
        // Rebuilds the online payment row from the store settings. The selection flag starts at
        // "N" on every call.
        Log.e("after reselet it is called", "%%%");
        isPaymentGatwaySelected = "N";
        LinearLayout onlineStatusLayout = (LinearLayout) findViewById(R.id.onlinepaymentoption);
        String statusMessage = getString(R.string.onlinepayment);
        // Old views are cleared first, so calling this again does not stack duplicate rows.
        onlineStatusLayout.removeAllViews();
        TextView onlineText = new TextView(this);
        onlineText.setText(statusMessage);
        onlineText.setTypeface(null, Typeface.BOLD);
        onlineText.setTextSize(15);
        onlineText.setPadding(7, 7, 12, 7);
        SpannableString content = new SpannableString(statusMessage);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        onlineText.setText(content);

        Cursor mCursor = dataBaseHandler.getSettings(store);
        if (mCursor.getCount() != 0) {

            paymentGateway = mCursor.getString(mCursor.getColumnIndex("PaymentGateway"));
            // "0" means no gateway is set up. Only a SuperAdmin gets the heading and setup link;
            // other users see an empty row.
            if (paymentGateway.equalsIgnoreCase("0")) {
                if (logintype.equals("SuperAdmin")) {
                    TextView onlinesetup = new TextView(this);
                    onlinesetup.setText(getString(R.string.setuponlinepayment));
                    onlinesetup.setTypeface(null, Typeface.BOLD_ITALIC);
                    onlinesetup.setTextColor(Color.BLUE);
                    onlineStatusLayout.addView(onlineText);
                    onlineStatusLayout.addView(onlinesetup);
                    onlinesetup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The setup dialog task starts only while online. Otherwise a toast is
                            // shown and nothing else happens.
                            if (isOnline()) {
                                StartDialogBoxForSelection download = new StartDialogBoxForSelection();
                                download.execute("hello");
                            } else {
                                Toast.makeText(CreditNoteNew.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                // Any nonzero gateway value shows a checked box. Only "1" and "2" set the flag to
                // "Y", so any other value leaves the box checked while the flag stays "N".
                CheckBox checkBox = new CheckBox(this);
                checkBox.setChecked(true);
                onlineStatusLayout.addView(onlineText);
                onlineStatusLayout.addView(checkBox);
                TextView onlineTextMessage = new TextView(this);
                onlineTextMessage.setTypeface(null, Typeface.BOLD_ITALIC);
                onlineTextMessage.setTypeface(null, Typeface.BOLD);
                onlineTextMessage.setTypeface(null, Typeface.ITALIC);
                onlineTextMessage.setTypeface(null, Typeface.NORMAL);
                onlineTextMessage.setPadding(3, 3, 3, 3);
                onlineTextMessage.setTextSize(15);
                if (paymentGateway.equalsIgnoreCase("1")) {
                    onlineTextMessage.setText(getString(R.string.paypal));
                    isPaymentGatwaySelected = "Y";
                } else if (paymentGateway.equalsIgnoreCase("2")) {
                    onlineTextMessage.setText(R.string.authorize_net);
                    isPaymentGatwaySelected = "Y";
                }
                System.out.println("isPaymentGatwaySelected 1:" + isPaymentGatwaySelected);
                // The listener is attached after setChecked(true), so the initial check shows no
                // toast. Afterwards the flag tracks the box.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (checkBox.isChecked()) {
                            Toast.makeText(CreditNoteNew.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "Y";
                        } else {
                            Toast.makeText(CreditNoteNew.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "N";
                        }
                    }
                });
                System.out.println("isPaymentGatwaySelected 2:" + isPaymentGatwaySelected);
                onlineStatusLayout.addView(onlineTextMessage);
                // Tapping the row only shows a hint. The gateway itself can be changed only in
                // settings.
                onlineStatusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(CreditNoteNew.this, "For changes of payment gateway, please go to settings", Toast.LENGTH_SHORT).show();
                    }
                });
            }


        }
    }

	/**
	 * Shows the gateway chooser and pre-checks the radio button that matches the stored
	 * paymentGatewayID ("1", "2", "3" or "0"). Each radio opens its own input dialog, and only a
	 * valid save updates paymentGatewayID and runs AddPaymentGateWay; cancel closes both dialogs
	 * and leaves the stored ID unchanged.
	 */
	public void paymentGatewaySetting() {
		final Dialog dialogoption = new Dialog(context);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.payment_gateway_setup);
		dialogoption.show();
		final Button paypalSelectionbtn = (Button)dialogoption.findViewById(R.id.paypal_selected);
		final Button authorizeNetSelectionBtn = (Button)dialogoption.findViewById(R.id.authorize_net_select);
		final Button noPaymentSelection =(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
		final Button rzpBtn = (Button)dialogoption.findViewById(R.id.razorPayKey);
		ImageButton help = (ImageButton)dialogoption.findViewById(R.id.helpcustom);

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent helpIntent = new Intent(getApplicationContext(), UserManual.class);
                helpIntent.putExtra("Type", "Select Payment Gateway");
                startActivity(helpIntent);

            }
        });

		//radio button
		radio1 = (RadioButton) dialogoption.findViewById(R.id.rdbtn1);
		radio2 = (RadioButton) dialogoption.findViewById(R.id.rdbtn2);
		radio3 = (RadioButton) dialogoption.findViewById(R.id.rdbtn3);
		radio4 = (RadioButton) dialogoption.findViewById(R.id.rdbtn4);
		if(paymentGatewayID!=null){
		if(paymentGatewayID.equalsIgnoreCase("1")){
			radio1.setChecked(true);
		}else if(paymentGatewayID.equalsIgnoreCase("2")) {
			radio2.setChecked(true);
		}
		else if(paymentGatewayID.equalsIgnoreCase("0")){
			radio4.setChecked(true);
		}
		else if(paymentGatewayID.equalsIgnoreCase("3")){
			radio3.setChecked(true);
		}

		}
		// The radios are unchecked by hand here, which implies the layout does not group them to
		// make their checks exclusive.
		radio1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio4.setChecked(false);
				radio1.setChecked(true);
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.paypalselection);
				paypaldialog.setTitle(R.string.paypal);
				paypalSelectionEditText = (EditText)paypaldialog.findViewById(R.id.paypalselection);
				final Button savebtn = (Button)paypaldialog.findViewById(R.id.savepaypalmail);
				final Button cancelbtn = (Button)paypaldialog.findViewById(R.id.cancelpaypalemail);
				paypalSelectionEditText.setText(emailIDGateway);
				// Reading the field back right after filling it leaves emailIDGateway unchanged,
				// but turns a null value into an empty string.
				emailIDGateway = paypalSelectionEditText.getText().toString();
				savebtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The address must be non-blank and match the platform email pattern, but
						// the untrimmed text is what gets stored.
						if(!paypalSelectionEditText.getText().toString().trim().isEmpty()){
							if(isValidEmail(paypalSelectionEditText.getText().toString().trim())){
								emailIDGateway = paypalSelectionEditText.getText().toString();
								Toast.makeText(context,context.getString(R.string.Emailid)+paypalSelectionEditText.getText().toString(), Toast
										.LENGTH_SHORT)
										.show();
								paymentGatewayID = "1";
								new AddPaymentGateWay().execute("abc");
								dialogoption.dismiss();
								paypaldialog.dismiss();
							}else{
								Toast.makeText(context,context.getString(R.string.validemail), Toast.LENGTH_SHORT)
										.show();
							}
						}else{
							Toast.makeText(context,context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show
									();
						}
					}
				});
				cancelbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Toast.makeText(context,context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
						paypaldialog.dismiss();
						dialogoption.dismiss();
					}
				});
				paypaldialog.show();
			}
		});
		radio2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				radio2.setChecked(true);
				radio3.setChecked(false);
				radio4.setChecked(false);
				radio1.setChecked(false);
				final Dialog authorizedialog = new Dialog(context);
				authorizedialog.setContentView(R.layout.authorize_net_payment);
				authorizedialog.setTitle(R.string.authorizenet);
				authrizeTrastionKey =(EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
				loginID = (EditText)authorizedialog.findViewById(R.id.authrize_login_id);
				loginID.setText(loginIDGateway);
				authrizeTrastionKey.setText(transctionKeyGateway);
				final Button authrizebtn = (Button)authorizedialog.findViewById(R.id.saveauthorize_net);
				final Button cancelauthrizebtn = (Button)authorizedialog.findViewById(R.id.cancelauthorize);
				loginIDGateway = loginID.getText().toString();
				transctionKeyGateway = authrizeTrastionKey.getText().toString();
				authrizebtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Both fields are needed; the login ID is checked after trimming and the
						// transaction key is not, so a key made only of spaces passes.
						if(!authrizeTrastionKey.getText().toString().isEmpty()&&
								!loginID.getText().toString().trim().isEmpty()){
							Toast.makeText(context,context.getString(R.string.authokey) + authrizeTrastionKey
									.getText().toString() +context.getString(R.string.loginid) + loginID.getText().
											toString(), Toast.LENGTH_SHORT)
									.show();
							loginIDGateway = loginID.getText().toString();
							transctionKeyGateway = authrizeTrastionKey.getText().toString();
							paymentGatewayID = "2";
							new AddPaymentGateWay().execute("abc");
							dialogoption.dismiss();
							authorizedialog.dismiss();
						}else{
							Toast.makeText(context,context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show
									();
						}
					}
				});
				cancelauthrizebtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Toast.makeText(context,context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
						dialogoption.dismiss();
						authorizedialog.dismiss();
					}
				});
				authorizedialog.show();
			}
		});
		radio3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				radio2.setChecked(false);
				radio3.setChecked(true);
				radio4.setChecked(false);
				radio1.setChecked(false);
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.razorpay_layout);
				paypaldialog.setTitle(R.string.paypal);
				edt_razortxt = (EditText)paypaldialog.findViewById(R.id.edt_razor);
				final Button savebtn = (Button)paypaldialog.findViewById(R.id.savepaypalmail);
				final Button cancelbtn = (Button)paypaldialog.findViewById(R.id.cancelpaypalemail);
				edt_razortxt.setText(razorPayKeyid);
				razor_txt = edt_razortxt.getText().toString();
				savebtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The Razorpay key is only checked for being non-blank; it is stored in
						// razor_txt, not in razorPayKeyid.
						if(!edt_razortxt.getText().toString().trim().isEmpty()){
							razor_txt = edt_razortxt.getText().toString();
							paymentGatewayID = "3";
							new AddPaymentGateWay().execute("abc");
							dialogoption.dismiss();
							paypaldialog.dismiss();
						}else{
							Toast.makeText(context,context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show
									();
						}
					}
				});
				cancelbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Toast.makeText(context,context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
						paypaldialog.dismiss();
						dialogoption.dismiss();
					}
				});
				paypaldialog.show();
			}
		});
		radio4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio4.setChecked(true);
				radio1.setChecked(false);
				final Dialog noPaymentgatewaySelect = new Dialog(context);
				noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
				noPaymentgatewaySelect.setTitle(R.string.none);
				Button savebtn = (Button)noPaymentgatewaySelect.findViewById(R.id.savenopayment);
				Button cancelbtn = (Button)noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
				savebtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialogoption.dismiss();
						noPaymentgatewaySelect.dismiss();
						Toast.makeText(context,context.getString(R.string.nogatewayselected), Toast.LENGTH_SHORT)
								.show();
						// "0" marks that no gateway is chosen and is saved like the other IDs.
						paymentGatewayID ="0";

						new AddPaymentGateWay().execute("abc");
					}
				});
				cancelbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						noPaymentgatewaySelect.dismiss();
						dialogoption.dismiss();
					}
				});
				noPaymentgatewaySelect.show();
			}
		});

	}

	public final static boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}
	/**
	 * Encodes the bitmap as lossless PNG (the quality value 100 has no effect on PNG) and returns
	 * it as Base64 text with line breaks, as Base64.DEFAULT produces.
	 */
	public String BitMapToString(Bitmap bitmap){
		ByteArrayOutputStream baos=new  ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte [] b=baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	// ---sends an SMS message to another device---
	private void sendSMS(String phoneNumber, String message) {
		// The message argument is always replaced, so what is sent is the invoice-mail text
		// followed by emailto.
		message = getResources().getString(R.string.invoicemail)+" "+emailto;

		String SENT = getResources().getString(R.string.smssent1);
		String DELIVERED = getResources().getString(R.string.smsdelivered1);

		// The SENT and DELIVERED action strings come from resources, and the receivers below
		// listen for those same strings; if either resource changes, both sides change with it.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
				new Intent(SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);

		// ---when the SMS has been sent---
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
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

		// getDefault() uses the default subscription; the sent and delivery results come back
		// asynchronously through the two PendingIntents.
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(phoneNumber, null, message, sentPI,
				deliveredPI);
	}

	public void calgrandtotal() {

		System.out.println("calgrandtotal Subtotal :" + FGSubtotal);

		// FGSubtotal is a boxed Float, so this comparison unboxes it and throws a
		// NullPointerException while it is still unset; a subtotal of exactly 0 skips the whole
		// recalculation and leaves the last grand total on screen.
		if (FGSubtotal != 0) {
			float tax = 0, discount = 0;

			String discounttot = "0";
			String shiptot = "0";

			if (!eddiscounttotal.getText().toString().trim().isEmpty()) {
				// Commas become dots so that decimal input such as "12,5" can be parsed by
				// Float.valueOf; any other non-numeric text still makes the parse throw
				// NumberFormatException.
				discounttot = eddiscounttotal.getText().toString().trim().replace("," , ".");
			}
			if (!edshiptotal.getText().toString().trim().isEmpty()) {
				shiptot = edshiptotal.getText().toString().trim().replace("," , ".");
			}

			// This branch runs only when the first sales tax field is blank, so the three tax
			// checks inside it can only ever add the second and third rates; the first rate stays
			// 0 here.
			if (edsalestax.getText().toString().trim().isEmpty()) {
				float discountfloat = 0, tot = 0, discountamount = 0;

				if (discountbool) {
					// With discountbool set, the discount field is read as a percentage of
					// Subtotal, not of FGSubtotal, and rounded to cents: Subtotal 200 and discount
					// 12.5 give 25.0, so 25.0 is subtracted.
					float discountval = (Subtotal * (Float.valueOf(discounttot) / 100));
					discountfloat = Math.round(discountval * 100) / (float) 100;
					grnddisval = Float.toString(discountfloat);

					// tot holds only the adjustments (shipping minus discount); tax is still 0 at
					// this point and the subtotal and tax amounts are added further down.
					tot = (tax + Float.valueOf(shiptot)) - discountfloat;

				} else {
					// Without discountbool the discount field is taken as a flat amount in money,
					// so 5 subtracts 5.00 whatever the subtotal is.
					tot = (tax + Float.valueOf(shiptot)) - Float.valueOf(discounttot);

					discountamount = Math
							.round((tot - Float.valueOf(discounttot)) * (float) 100);
					grnddisval = discounttot;

				}

				float taxone = 0, taxtwo = 0, taxthree = 0;
				if (edsalestax.getText().length() > 0
						&& !edsalestax.getText().toString().trim().isEmpty()) {
					// Taxes in this branch are charged on FGSubtotal, while the other branch
					// charges them on Subtotal, so the two branches can give different totals for
					// the same rates when those subtotals differ.
					taxone = FGSubtotal
							* (Float.valueOf(edsalestax.getText().toString().trim().replace
							(",","." ))) / (float) 100;
				}
				if (edsalestax2.getText().length() > 0
						&& !edsalestax2.getText().toString().trim().isEmpty()) {
					taxtwo = FGSubtotal
							* (Float.valueOf(edsalestax2.getText().toString().trim().replace
							(",", "."))) / (float) 100;
				}
				if (edsalestax3.getText().length() > 0
						&& !edsalestax3.getText().toString().trim().isEmpty()) {
					taxthree = FGSubtotal
							* (Float.valueOf(edsalestax3.getText().toString().trim().replace
							(",","." ))) / (float) 100;
				}

				// Example: FGSubtotal 100, shipping 10, flat discount 5, second tax 8 gives 100 +
				// 5 + 0 + 8 + 0 = 113.
				float grtotal = FGSubtotal + tot + taxone + taxtwo + taxthree;

				// grandtotal keeps the raw float text, while the TextView gets the version
				// formatted with the invoice's number format, thousands separator and decimal
				// places.
				grandtotal = Float.toString(grtotal);

				Grandtotal.setText(FormatList.numberformat(String.valueOf(grtotal), invformat, thoushand, place));

			} else {

				float tax1 = 0, tax2 = 0, tax3 = 0;
				if (!edsalestax.getText().toString().trim().isEmpty()) {
					// Each non-blank tax field is a percentage of Subtotal: Subtotal 200 at 7.5
					// adds 15.
					tax1 = Subtotal
							* Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")) / 100;
				}

				if (!edsalestax2.getText().toString().trim().isEmpty()) {
					tax2 = Subtotal
							* Float.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")) / 100;
				}

				if (!edsalestax3.getText().toString().trim().isEmpty()) {
					tax3 = Subtotal
							* Float.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")) / 100;
				}

				float discountval = 0.00f, discountfloat = 0.00f;
				if (discountbool) {
					discountval = (Subtotal * (Float.valueOf(discounttot) / 100));
					discountfloat = Math.round(discountval * 100) / (float) 100;
					grnddisval = Float.toString(discountfloat);

					// Here discount gathers every adjustment at once, taxes plus shipping minus
					// the discount, so it can be negative and is added to FGSubtotal as a single
					// figure.
					discount = tax1 + tax2 + tax3 + Float.valueOf(shiptot) - discountfloat;

				} else {
					// Flat-amount discount: tax 15, shipping 10 and discount 5 give an adjustment
					// of 20.
					discount = tax1 + tax2 + tax3 + Float.valueOf(shiptot)
							- Float.valueOf(discounttot);

					float discountamount = Math
							.round((discount - Float.valueOf(discounttot)) * (float) 100);
					grnddisval = discounttot;

				}

				// Example: FGSubtotal 200 with an adjustment of 20 gives a grand total of 220.
				float grtotal = FGSubtotal + discount;
				grandtotal = Float.toString(grtotal);
				Grandtotal.setText(FormatList.numberformat(String.valueOf(grtotal), invformat, thoushand, place));
				System.out.println("calgrandtotal 3 :" + grtotal);
			}

		}
	}

    public void saveimg_calc() {

        calgrandtotal();
        subject = edsubject.getText().toString().trim();

        stage = stagespin.getSelectedItem().toString();

        // The placeholder item "select workflow" is saved as the processing stage, and the
        // placeholder term is saved as an empty string.
        if(stage.equals(getResources().getString(R.string.selectworkflow))){
            stage = getResources().getString(R.string.processing);
        }else {
            stage = stagespin.getSelectedItem().toString();
        }


        term = termspin.getSelectedItem().toString();

        if(term.equals(getResources().getString(R.string.selectterm))){
            term = "";
        }else {
            term = termspin.getSelectedItem().toString();
        }

        discountmain = eddiscounttotal.getText().toString().trim();
        // A decimal comma is turned into a point so that values typed in comma locales can later
        // be parsed as doubles, for example "12,5" becomes "12.5".
        discountmain = discountmain.replace(",",".");

        shiptotal = edshiptotal.getText().toString().trim();
        shiptotal = shiptotal.replace(",",".");
        ponumber = edponumber.getText().toString().trim();
        discription =edterm.getText().toString().trim();
        salestax = edsalestax.getText().toString().trim();
        salestax = salestax.replace(",",".");
        salestax2 = edsalestax2.getText().toString().trim();
        salestax2 = salestax2.replace(",",".");
        salestax3 = edsalestax3.getText().toString().trim();
        salestax3 = salestax3.replace(",",".");

        cusid = app.getCustomerID();


        try {

            // The loop keeps the last row, so only the final Commission value is stored. Any
            // failure here is swallowed and leaves getcommsion unchanged.
            Cursor c1 = dataBaseHandler.getUserCommission(store, user);
            if (c1.getCount() != 0) {
                // The cursor is read at its current position before moveToNext. This assumes the
                // handler has already moved it to the first row.
                for (int i = 0; i < c1.getCount(); i++) {

                    getcommsion = c1.getString(c1.getColumnIndex("Commission"));

                    c1.moveToNext();
                }

            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        currencyname = currencySpinner.getSelectedItem().toString();
        Cursor cDetails = dataBaseHandler.getCurrencyValue(currencyname);
        // If the currency has no row, currencyvalue keeps its previous value.
        if (cDetails.getCount() != 0) {
            currencyvalue = cDetails.getString(cDetails.getColumnIndex("CurValue"));
        }

        Quotesavetask quotesavetask = new Quotesavetask();
        try {
            // get() blocks the UI thread until the save task finishes. It has to, because
            // productData and paymentData then read the new quote id from the database. If the
            // task fails or is interrupted, the exception is only printed, and the product rows
            // are still written under whatever quote id they find.
            quotesavetask.execute(subject, stage, cusid, term,stsubtotal, salestax, grandtotal,grnddisval, shiptotal, discription).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        productData();
        paymentData();


    }



    @Override
    public void onClick(View view) {
        cusid = app.getCustomerID();
        Cursor cDetails = dataBaseHandler.getCustomerValue(cusid);
        if (cDetails.getCount() != 0) {

            cusName = cDetails.getString(cDetails.getColumnIndex("CompanyName"));
            cusEmail = cDetails.getString(cDetails.getColumnIndex("CEmail"));
            cusZipcode = cDetails.getString(cDetails.getColumnIndex("BillingZipCode"));
            custTax = cDetails.getString(cDetails.getColumnIndex("TaxNumber"));
        }
        switch (view.getId()) {
            case R.id.moreoption:

                break;

            case R.id.choice_discount:


                ShowAlertDiscount();
                break;

            case R.id.saveimg:
                // With an empty product list, productval becomes "xy", so the "xyz" check below
                // fails and the user sees a product-mandatory message.
                if (ProductCode.length== 0) {
                    productval = "xy";
                }
                String exlValue = edsalestax.getText().toString().trim();
                String exlValue2 = edsalestax2.getText().toString().trim();
                String exlValue3 = edsalestax3.getText().toString().trim();
                // Only fields that are not blank are parsed. A blank field leaves the taxValue
                // from the last click in place instead of resetting it to 0.
                if (!exlValue.equals("")) {
                    taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",","."));
                }
                if (!exlValue2.equals("")) {
                    taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",","."));
                }
                if (!exlValue3.equals("")) {
                    taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",","."));
                }
                // The 100 limit applies to the discount only when the type is a percentage. A flat
                // discount always counts as 0 here.
                if(disType.equals("%")) {
                    if (eddiscounttotal.getText().length() != 0) {
                        discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
                    } else {
                        discountvalid = 0;
                    }
                }else{
                    discountvalid=0;
                }
                // The strings are compared with == and != by reference, not by content. productval
                // matches only the same "xyz" instance that was assigned somewhere in this class.
                // The first operator is a non-short-circuit &, so both sides are always evaluated.
                // Tax and discount limits allow values up to and including 100.
                if(productval=="xyz" & cusval!="800000" && taxValue<=100 && taxValue2<=100 && taxValue3<=100 && discountvalid<=100){
                    Log.e("Tax Value is","Tax Value"+taxValue);
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    try {
                                        paramaction = "Insert";
                                        statusSaveAction = false;

                                        saveimg_calc();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getResources().getString(R.string.Doyouwanttosave));
                    builder.setPositiveButton(getResources().getString(R.string.save), dialogClickListener)
                            .setNeutralButton(getResources().getString(com.hp.mss.hpprint.R.string.cancel), dialogClickListener).show();

                    // getCustomdata is set right after show() returns, before the user presses
                    // Save, so saveimg_calc already sees this value.
                    if(customcheck.equals("true")) {
                        if (cus_invno.getText().toString().length() == 0) {
                            getCustomdata = "";
                        } else {
                            getCustomdata = cus_invno.getText().toString().trim();
                        }
                    }else{
                        getCustomdata="";
                    }

                }else{
                    System.out.println("productval"+productval);
                    System.out.println("cusval"+cusval);
                    if(productval=="xyz" & cusval=="800000"){
                        Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();

                    }else if( productval!="xyz" & cusval!="800000"){
                        Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();

                    }else if( productval!="xyz" & cusval=="800000"){
                        Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();

                    }else if(taxValue>100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                    else if(taxValue2>100) {
                        Toast.makeText(getApplicationContext(),R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }else if(taxValue3>100) {
                        Toast.makeText(getApplicationContext(),R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }else if(discountvalid>100) {
                        Toast.makeText(getApplicationContext(),R.string.Discountlimit, Toast.LENGTH_SHORT).show();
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
        // Shows tomorrow's date in MM/dd/yyyy using the US locale, whatever the device locale is.
        // updateLabel1 shows the day after tomorrow in the same way.
        Calendar tomorrow = (Calendar) Calendar.getInstance().clone();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(tomorrow.getTime()));

    }


    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DAY_OF_YEAR, +2);
        enddate.setText(sdf.format(c2.getTime()));
    }

    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        strdate.setText(sdf.format(myCalendar.getTime()));


    }

    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    // Inserts the quote's products and their tax rows
    public void productData() {
        String QotId = "";
        for (int i = 0; i < ProductCode.length; i++) {
            if (ProductCode[i] != null) {
                // The quote id is read again on every product. Every product row and every tax row
                // is linked to whatever row getSalesQuotesValue returns, which has to be the quote
                // that Quotesavetask has just saved. If the cursor is empty, QotId keeps its last
                // value, or "" on the first pass.
                Cursor c8 = dataBaseHandler.getSalesQuotesValue();
                if (c8.getCount() != 0) {
                    QotId = c8.getString(c8.getColumnIndex("QuoteID"));
                }
                Cursor cDetails1 = dataBaseHandler.getProductValue(Productid[i]);
                // costPrice, inventory and stock are fields. When a product has no row, they keep
                // the values of the product before it, and those values are what gets inserted.
                if (cDetails1.getCount() != 0) {
                    costPrice = cDetails1.getString(cDetails1.getColumnIndex("CostPrice"));
                    inventory = cDetails1.getString(cDetails1.getColumnIndex("Inventory"));
                    stock = cDetails1.getString(cDetails1.getColumnIndex("Stock"));
                    String aa = cDetails1.getString(cDetails1.getColumnIndex("Stock"));
                    // An empty Stock string becomes "0". If Stock is null, the isEmpty() call
                    // throws instead.
                    if (aa.isEmpty()) {
                        stock = "0";
                    }
                }


                System.out.println("QotId product:" + QotId);
                Cursor c3 = dataBaseHandler.insertIntoQuoteProductsNew(QotId, Productid[i], ProductDiscount[i], Productprice[i], Quantity[i],  ProductName[i], ProductCode[i], Producttotal[i], "false", "N", "O", "", ProductTax[i], costPrice, "0", getmeasurement,ProductTaxName[i], "", "","", "", "", "", "", "", "",ProductCessRate[i],ProductCessAmount[i],ProductType[i]);

                System.out.println("result :" + c3);
                String quoproid = "";
                // If the insert returns no row, quoproid stays "" and the tax rows that follow are
                // saved with an empty QuoteProductID.
                if (c3.getCount() != 0) {
                    quoproid = c3.getString(c3.getColumnIndex("QuoteProductID"));

                }

                // Tax rows are written only when IsProTaxable[i] is exactly "true". Any other
                // value, null excepted, means no tax rows; a null value throws.
                if (IsProTaxable[i].equals("true")) {
                    Cursor protaxInfo = dataBaseHandler.getProTaxMapping(Productid[i]);
                    if (protaxInfo.getCount() != 0) {
                        // The loop reads the row the cursor is on and then calls moveToNext, so it
                        // relies on the cursor already being on its first row when it comes back
                        // from getProTaxMapping.
                        for (int j = 0; j < protaxInfo.getCount(); j++) {
                            String TxRateId, TxName, TxRate, Tax_inc, taxamt;
                            TxRateId = protaxInfo.getString(protaxInfo.getColumnIndex("TaxRateId"));
                            TxName = protaxInfo.getString(protaxInfo.getColumnIndex("TaxName"));
                            TxRate = protaxInfo.getString(protaxInfo.getColumnIndex("TaxRate"));
                            protaxInfo.getString(protaxInfo.getColumnIndex("TaxId"));
                            Tax_inc = protaxInfo.getString(protaxInfo.getColumnIndex("IsTaxInclusive"));
                            // A missing or empty IsTaxInclusive value counts as exclusive. Null
                            // has to be checked first, because isEmpty() on null would throw.
                            if (Tax_inc == null) {
                                Tax_inc = "false";
                            }
                            if (Tax_inc.isEmpty()) {
                                Tax_inc = "false";

                            }

                            if (Tax_inc.equals("true")) {
                                // tax already contained in the amount
                                float total = Float.valueOf(Producttotal[i]) * Float.valueOf(Quantity[i]);
                                float taxrate = Float.valueOf(TxRate);
                                // Inclusive tax is taken back out of a gross amount: tax = total *
                                // rate / (rate + 100). For a total of 110 at 10%, tax = 110 * 10 /
                                // 110 = 10, so the 100 that is left plus 10 gives the 110 back.
                                float tax = total * taxrate / (taxrate + 100);
                                taxamt = String.valueOf(tax);
                                Long result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, QotId, quoproid, TxRateId, Productid[i], Productprice[i], TxRate, TxName, Tax_inc, taxamt, defDate, defDate, "");
                                System.out.println("result2 :" + result2);
                            } else {
                                float total = Float.valueOf(Producttotal[i]) * Float.valueOf(Quantity[i]);
                                float taxrate = Float.valueOf(TxRate);
                                // Exclusive tax is added on top of the net amount: tax = total *
                                // rate / 100. For a total of 100 at 10%, tax = 10.
                                float tax = total * taxrate / 100;
                                taxamt = String.valueOf(tax);
                                Long result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, QotId, quoproid, TxRateId, Productid[i], Productprice[i], TxRate, TxName, Tax_inc, taxamt, defDate, defDate, "");
                                System.out.println("result2 :" + result2);
                            }
                            protaxInfo.moveToNext();
                        }
                    }
                }
            }
        }

    }
    public void serviceAndTimeData() {

        Cursor c8 = dataBaseHandler.getSalesQuotesValue();
        String QotId2 = "";
        if (c8.getCount() != 0) {
            QotId2 = c8.getString(c8.getColumnIndex("QuoteID"));
        }
        System.out.println("expense QotId :" + QotId2);
        // expenses and mulexp are compared with equals on the field itself, so both must be
        // non-null when this runs. With "1", every id in ExpennseArray is linked to the quote;
        // with "0", only expid is.
        if (expenses.equals("Expense")) {
            if (mulexp.equals("1")) {
                try {
                    for (int i = 0; i < ExpennseArray.size(); i++) {

                        String issExpMaster = ExpennseArray.get(i).toString();

                        dataBaseHandler.UpdateExpensemaster(issExpMaster, QotId2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (mulexp.equals("0")) {

                Long c2 = dataBaseHandler.UpdateExpensemaster(expid, QotId2);
                System.out.println("expense result2 :" + c2);

            }
        }
        servicename = new ArrayList<>();
        serviceamount = new ArrayList<>();
        serviceqty = new ArrayList<>();
        servicetax = new ArrayList<>();
        servicetotalamount = new ArrayList<>();
        servicetype = new ArrayList<>();


        for (int i = 0; i < ProductCode.length; i++) {
            // A null entry in ProductCode throws here, although productData skips null entries.
            // Rows that are not Service, Time or Expense are left out, and the six lists stay the
            // same length, so index i refers to the same row in each of them.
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
        String[] ProductName1 = new String[servicename.size()];
        servicename.toArray(ProductName1);
        String[] ProductTax1 = new String[servicetax.size()];
        servicetax.toArray(ProductTax1);
        String[] Productprice11 = new String[serviceamount.size()];
        serviceamount.toArray(Productprice11);
        String[] Quantity1 = new String[serviceqty.size()];
        serviceqty.toArray(Quantity1);
        String[] Producttotal1 = new String[servicetotalamount.size()];
        servicetotalamount.toArray(Producttotal1);

        String[] ProductType1 = new String[servicetype.size()];
        servicetype.toArray(ProductType1);

        System.out.println("serviceAndTimeData QotId :" + QotId2);

        for (int i = 0; i < ProductName1.length; i++) {


            if (ProductName1[i] != null) {
                // If the app's format is dd/MM/yyyy, the pay date is converted to MM/dd/yyyy
                // before it is stored; any other format is stored exactly as typed.
                if (dateformat.equals("dd/MM/yyyy")) {
                    CreateDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
                } else {
                    CreateDate = edpaydate.getText().toString().trim();
                }
                System.out.println("defDate :" + defDate);
                System.out.println("CreateDate :" + CreateDate);
                try {

                    cusid = app.getCustomerID();
                    String ExpenseAmount = Productprice11[i];
                    String ExpenseDescription = ProductName1[i];
                    String ExpenseUnits = Quantity1[i];
                    String ExpenseType = ProductType1[i];
                    String ExpenseTaxRate = ProductTax1[i];
                    String ExpenseTotal = Producttotal1[i];
                    System.out.println("Type :" + ExpenseType);

                    Cursor cDetails2 = dataBaseHandler.getServiceDesc(Productprice11[i], ProductName1[i]);

                    if (cDetails2.getCount() != 0) {
                        // notes is a field. If a service has no description row, it keeps the
                        // description of the row before it.
                        notes = cDetails2.getString(cDetails2.getColumnIndex("Description"));

                    }
                    // Expense rows are only gathered here and never inserted. The link for those
                    // rows comes from UpdateExpensemaster above.
                    if (!ExpenseType.equals("E")) {
                        Long result = dataBaseHandler.insertIntoExpenseTable(store, ExpenseAmount, CreateDate, cusid, ExpenseDescription ,notes, "0", user, defDate, user, defDate, "1", QotId2, ExpenseUnits, ExpenseType, "false", "N", "O", "", ExpenseTaxRate, ExpenseTotal, "", "", "", "", "", "");
                        System.out.println("result :" + result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        serviceAndTimeDataMail(QotId2);

    }

	public void productDataMail(String prodId) {


		// An empty id skips all work and leaves Products unchanged. A null id throws here.
		if (!prodId.equals("")) {


			Cursor cursor = dataBaseHandler.getQuoteProductsValue(prodId);


			if (cursor.getCount() != 0) {
				// Rows are read from the cursor's current position and advanced by moveToNext() at
				// the end of each pass. The loop runs exactly getCount() times and never
				// repositions the cursor.
				for (int i = 0; i < cursor.getCount(); i++) {
					String ProductID = cursor.getString(cursor.getColumnIndex("ProductID"));

					String EditCGST = cursor.getString(cursor.getColumnIndex("CGST"));
					String fCGST;
					// Each tax column below follows the same rule: null or empty becomes "0". A
					// numeric field is never blank in the record.
					if (EditCGST != null) {
						if (!EditCGST.isEmpty()) {
							fCGST = cursor.getString(cursor.getColumnIndex("CGST"));
						} else {
							fCGST = "0";
						}
					} else {
						fCGST = "0";
					}

					String EditCGSTAmount =cursor.getString(cursor.getColumnIndex("CGSTAmount"));
					String fCGSTAmount;
					if (EditCGSTAmount != null) {
						if (!EditCGSTAmount.isEmpty()) {
							fCGSTAmount = cursor.getString(cursor.getColumnIndex("CGSTAmount"));
						} else {
							fCGSTAmount = "0";
						}
					} else {
						fCGSTAmount = "0";
					}



					String EditSGST = cursor.getString(cursor.getColumnIndex("SGST"));
					String fSGST;
					if (EditSGST != null) {
						if (!EditSGST.isEmpty()) {
							fSGST = cursor.getString(cursor.getColumnIndex("SGST"));
						} else {
							fSGST = "0";
						}
					} else {
						fSGST = "0";
					}


					String EditSGSTAmount = cursor.getString(cursor.getColumnIndex("SGSTAmount"));
					String fSGSTAmount;
					if (EditSGSTAmount != null) {
						if (!EditSGSTAmount.isEmpty()) {
							fSGSTAmount = cursor.getString(cursor.getColumnIndex("SGSTAmount"));
						} else {
							fSGSTAmount = "0";
						}
					} else {
						fSGSTAmount = "0";
					}

					String EditIGST = cursor.getString(cursor.getColumnIndex("IGST"));
					String fIGST;
					if (EditIGST != null) {
						if (!EditIGST.isEmpty()) {
							fIGST = cursor.getString(cursor.getColumnIndex("IGST"));
						} else {
							fIGST = "0";
						}
					} else {
						fIGST = "0";
					}

					String EditIGSTAmount = cursor.getString(cursor.getColumnIndex("IGSTAmount"));
					String fIGSTAmount;
					if (EditIGSTAmount != null) {
						if (!EditIGSTAmount.isEmpty()) {
							fIGSTAmount = cursor.getString(cursor.getColumnIndex("IGSTAmount"));
						} else {
							fIGSTAmount = "0";
						}
					} else {
						fIGSTAmount = "0";
					}

					String EditIsGSTQP = cursor.getString(cursor.getColumnIndex("IsGSTQP"));
					String fIsGSTQP;
					// Flag columns are normalised to exactly "true" or "false". Any value other
					// than the literal "true", including "1" or "TRUE", becomes "false".
					if (EditIsGSTQP != null) {
						if (!EditIsGSTQP.isEmpty()) {
							if(EditIsGSTQP.equals("true")) {
								fIsGSTQP = "true";
							} else{
								fIsGSTQP = "false";
							}
						} else {
							fIsGSTQP = "false";
						}
					} else {
						fIsGSTQP = "false";
					}

					String EditIsTaxInclusive =  cursor.getString(cursor.getColumnIndex("IsTaxInclusive"));
					String fIsTaxInclusive;
					if (EditIsTaxInclusive != null) {
						if (!EditIsTaxInclusive.isEmpty()) {
							if(EditIsTaxInclusive.equals("true")) {
								fIsTaxInclusive = "true";
							} else{
								fIsTaxInclusive = "false";
							}
						} else {
							fIsTaxInclusive = "false";
						}
					} else {
						fIsTaxInclusive = "false";
					}

					String EditInclusiveAmount = cursor.getString(cursor.getColumnIndex("InclusiveAmount"));
					String fInclusiveAmount;
					if (EditInclusiveAmount != null) {
						if (!EditInclusiveAmount.isEmpty()) {
							fInclusiveAmount = cursor.getString(cursor.getColumnIndex("InclusiveAmount"));
						} else {
							fInclusiveAmount = "0";
						}
					} else {
						fInclusiveAmount = "0";
					}


					String EQpCESSRate = cursor.getString(cursor.getColumnIndex("QpCESSRate"));
					String fQpCESSRate;
					if (EQpCESSRate != null) {
						if (!EQpCESSRate.isEmpty()) {
							fQpCESSRate = cursor.getString(cursor.getColumnIndex("QpCESSRate"));
						} else {
							fQpCESSRate = "0";
						}
					} else {
						fQpCESSRate = "0";
					}

					String EQpCESSAmount = cursor.getString(cursor.getColumnIndex("QpCESSAmount"));
					String fQpCESSAmount;
					if (EQpCESSAmount != null) {
						if (!EQpCESSAmount.isEmpty()) {
							fQpCESSAmount = cursor.getString(cursor.getColumnIndex("QpCESSAmount"));
						} else {
							fQpCESSAmount = "0";
						}
					} else {
						fQpCESSAmount = "0";
					}


					// The product fields below are instance fields. When no product row matches
					// ProductID, they keep whatever the previous quote line (or an earlier call)
					// left, and that carries into this record.
					Cursor cursor1 = dataBaseHandler.getProductValue(ProductID);
					if (cursor1.getCount() != 0) {
						pdescription = cursor1.getString(cursor1.getColumnIndex("Description"));
						createdDate = cursor1.getString(cursor1.getColumnIndex("CreatedDate"));
						modifiedDate = cursor1.getString(cursor1.getColumnIndex("ModifiedDate"));
						Stock = cursor1.getString(cursor1.getColumnIndex("Stock"));
						Inventory = cursor1.getString(cursor1.getColumnIndex("Inventory"));
						prodSyncId = cursor1.getString(cursor1.getColumnIndex("ProdSyncId"));
						actualProductPrice = cursor1.getString(cursor1.getColumnIndex("ProductPrice"));

						VendorID = cursor1.getString(cursor1.getColumnIndex("VendorID"));

						MeasureMent = cursor1.getString(cursor1.getColumnIndex("MeasureMent"));
						quoTaxName  = cursor1.getString(cursor1.getColumnIndex("TaxName"));
						// Unlike the neighbouring columns, TaxValue gets no null check before
						// isEmpty(). It must be non-null in the product row, or this throws.
						if (!cursor1.getString(cursor1.getColumnIndex("TaxValue")).isEmpty()) {
							quoTaxValue = cursor1.getString(cursor1.getColumnIndex("TaxValue"));
						} else {
							quoTaxValue = "0";
						}

						String  EditproIntra = cursor1.getString(cursor1.getColumnIndex("IntraGST"));
						if (EditproIntra != null) {
							if (!EditproIntra.isEmpty()) {
								getproIntra = cursor1.getString(cursor1.getColumnIndex("IntraGST"));
							} else {
								getproIntra = "0";
							}
						} else {
							getproIntra = "0";
						}

						String  EditproInter =  cursor1.getString(cursor1.getColumnIndex("InterGST"));
						if (EditproInter != null) {
							if (!EditproInter.isEmpty()) {
								getproInter = cursor1.getString(cursor1.getColumnIndex("InterGST"));
							} else {
								getproInter = "0";
							}
						} else {
							getproInter = "0";
						}

						String EditIsgst =  cursor1.getString(cursor1.getColumnIndex("IsGST"));
						if (EditIsgst != null) {
							if (!EditIsgst.isEmpty()) {
								if(EditIsgst.equals("true")) {
									getProIsgst = "true";
								} else{
									getProIsgst = "false";
								}
							} else {
								getProIsgst = "false";
							}
						} else {
							getProIsgst = "false";
						}

						// processrate is first loaded with the raw value, then re-read only when
						// non-empty. The net effect is that null or empty becomes "0".
						processrate = cursor1.getString(cursor1.getColumnIndex("CESSRate"));
						if (processrate != null) {
							if (!processrate.isEmpty()) {
								processrate = cursor1.getString(cursor1.getColumnIndex("CESSRate"));
							} else {
								processrate = "0";

							}
						} else {
							processrate = "0";
						}
						prohsncode = cursor1.getString(cursor1.getColumnIndex("HSNCode"));

						// VendorID is written as an empty string rather than "null" when the
						// column is absent.
						if(VendorID == null){
							VendorID = "";
						}
					}

					System.out.println("productData prodId :" + ProductID);

					Cursor cursor2 = dataBaseHandler.getProductImgValue(ProductID);

					// prodimage is reset to null when no image row exists. Unlike the other
					// product fields, it never carries over from a previous line.
					if (cursor2.getCount() != 0) {
						prodimage = cursor2.getString(cursor2.getColumnIndex("Images"));
						Log.e("pairs for Invoiceedit form", "product list" + prodimage);
					}else
					{prodimage = null;}


					// Each record is a flat "Key:value" list joined by "$" and closed with "|".
					// Values are concatenated unescaped, so a value containing "$", ":" or "|"
					// would shift the fields for whoever splits this string. A null field is
					// written as the text "null".
					String finalproduct = "QuoteID:" + prodId
							+ "$ProductCode:"
							+ cursor.getString(cursor.getColumnIndex("ProductCode"))
							+ "$ProductName:"
							+ cursor.getString(cursor.getColumnIndex("ProductName"))
							+ "$ProductPrice:"
							+ cursor.getString(cursor.getColumnIndex("ProductPrice"))
							+ "$CostPrice:"
							+ cursor.getString(cursor.getColumnIndex("CostPrice"))
							+ "$Qty:"
							+ cursor.getString(cursor.getColumnIndex("Qty"))
							+ "$QuoteProductID:"
							+ cursor.getString(cursor.getColumnIndex("QuoteProductID"))
							+ "$ProductID:"
							+ cursor.getString(cursor.getColumnIndex("ProductID"))
							+ "$Discount:"
							+ cursor.getString(cursor.getColumnIndex("Discount"))
							+ "$IsDeleted:"
							+ cursor.getString(cursor.getColumnIndex("IsDeleted"))
							+ "$Markup:"
							+ cursor.getString(cursor.getColumnIndex("Markup"))
							+ "$QPSyncId:"
							+ cursor.getString(cursor.getColumnIndex("QPSyncId"))
							+ "$Tax:"
							+ cursor.getString(cursor.getColumnIndex("Tax"))
							+ "$CGST:"
							+ fCGST
							+ "$CGSTAmount:"
							+ fCGSTAmount
							+ "$SGST:"
							+ fSGST
							+ "$SGSTAmount:"
							+ fSGSTAmount
							+ "$IGST:"
							+ fIGST
							+ "$IGSTAmount:"
							+ fIGSTAmount
							+ "$IsGSTQP:"
							+ fIsGSTQP
							+ "$IsTaxInclusive:"
							+ fIsTaxInclusive
							+ "$InclusiveAmount:"
							+ fInclusiveAmount
							+"$QpCESSRate:"
							+ fQpCESSRate
							+"$QpCESSAmount:"
							+ fQpCESSAmount
							+ "$PDescription:"
							+ pdescription
							+ "$CreatedDate:"
							+ createdDate
							+ "$ModifiedDate:"
							+ modifiedDate
							+ "$Stock:"
							+ Stock
							+ "$AllowInventory:"
							+ Inventory
							+ "$IntraGST:"
							+ getproIntra
							+ "$InterGST:"
							+ getproInter
							+ "$IsGST:"
							+ getProIsgst
							+ "$ProdSyncId:"
							+ prodSyncId
							+ "$CESSRate:"
							+ processrate
							+"$ProductAmount:"
							+cursor.getString(cursor.getColumnIndex("TotatAmnt"))
							+ "$ProductImagePath:"
							+ prodimage
							+ "$ActualProductPrice:"
							+ actualProductPrice
							+ "$MeasureMent:"
							+ MeasureMent
							+ "$TaxName:"
							+ quoTaxName
							+ "$TaxValue:"
							+ quoTaxValue

							+ "$HSNCode:"
							+ prohsncode

							+ "$VendorID:"
							+ VendorID
							+ "|"
							;

					// Products must already hold at least as many slots as this cursor has rows.
					// Slot i receives row i, so earlier contents past the row count are left
					// untouched.
					Products[i] = finalproduct;

					Log.e("PQID IS ::: ", "UUU  "+cursor.getString(cursor.getColumnIndex("QPSyncId")));
					Log.e("finalProduct is:", "finalProduct::: " + Products[i]);



					cursor.moveToNext();
				}
			}
		}

	}

	/**
	 * Builds finalcustom as {"SalesQuotesCustomFields":[...]} for the quote whose id comes from
	 * getSalesQuotesValue(). When that id is empty, finalcustom is left untouched.
	 */
	public void customjsonMail() {
		String Field1Name = "", Field1 = "", Field2Name = "", Field2 = "", Field3Name = "", Field3 = "", Field4Name = "", Field4 = "";

		String lastrecord = "";
		Cursor cursor1 = dataBaseHandler.getSalesQuotesValue();
		if (cursor1.getCount() != 0) {

			lastrecord = cursor1.getString(cursor1.getColumnIndex("QuoteID"));
		}
		if (!lastrecord.equals("")) {
			finalcustom = "";
			JSONArray customarray = new JSONArray();


			// dateFormat is created but not read in this method.
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy",
					Locale.US);

					Cursor cursor = dataBaseHandler.getCustomFValue(lastrecord);
					if (cursor.getCount() != 0) {
						for (int i = 0; i < cursor.getCount(); i++) {

							JSONObject customobject = new JSONObject();
							try {
								Field1 = cursor.getString(cursor.getColumnIndex("Field1"));
								// Every custom column is compared with equals() on the value read.
								// A null column throws NullPointerException here, which the
								// JSONException handler does not catch.
								if (!Field1.equals("")) {
									customobject.put("Field1", cursor.getString(cursor.getColumnIndex("Field1")));
								}
								Field2 = cursor.getString(cursor.getColumnIndex("Field2"));
								if (!Field2.equals("")) {
									customobject.put("Field2", cursor.getString(cursor.getColumnIndex("Field2")));
								}
								Field3 = cursor.getString(cursor.getColumnIndex("Field3"));
								if (!Field3.equals("")) {
									customobject.put("Field3", cursor.getString(cursor.getColumnIndex("Field3")));
								}
								Field4 = cursor.getString(cursor.getColumnIndex("Field4"));
								if (!Field4.equals("")) {
									customobject.put("Field4", cursor.getString(cursor.getColumnIndex("Field4")));
								}

								Field1Name = cursor.getString(cursor.getColumnIndex("Field1Value"));
								if (!Field1Name.equals("")) {
									customobject.put("Field1Value", cursor.getString(cursor.getColumnIndex("Field1Value")));
								}
								Field2Name = cursor.getString(cursor.getColumnIndex("Field2Value"));
								if (!Field2Name.equals("")) {
									customobject.put("Field2Value", cursor.getString(cursor.getColumnIndex("Field2Value")));
								}
								Field3Name = cursor.getString(cursor.getColumnIndex("Field3Value"));
								if (!Field3Name.equals("")) {
									customobject.put("Field3Value", cursor.getString(cursor.getColumnIndex("Field3Value")));
								}
								Field4Name = cursor.getString(cursor.getColumnIndex("Field4Value"));
								if (!Field4Name.equals("")) {
									customobject.put("Field4Value", cursor.getString(cursor.getColumnIndex("Field4Value")));
								}
								// A row whose eight columns are all empty is not added to the
								// array, but finalcustom is still rebuilt. An all-empty quote
								// therefore yields {"SalesQuotesCustomFields":[]}, not an empty
								// string. The non-short-circuit & evaluates every comparison.
								if (Field1.equals("") & Field2.equals("") & Field3.equals("") & Field4.equals("") & Field1Name.equals("") & Field2Name.equals("") & Field3Name.equals("") & Field4Name.equals("")) {
									JSONObject fullobject = new JSONObject();
									fullobject.put("SalesQuotesCustomFields", customarray);
									finalcustom = fullobject.toString();
									System.out.println("service and time");
								} else {
									JSONObject fullobject = new JSONObject();
									// customarray accumulates across rows, and finalcustom is
									// overwritten each pass. The value left after the loop holds
									// every non-empty row.
									customarray.put(customobject);
									fullobject.put("SalesQuotesCustomFields", customarray);
									finalcustom = fullobject.toString();
									System.out.println("service and time");
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

							cursor.moveToNext();
						}
					}
				}

	}

	/**
	 * Builds finalservice as {"Services":[...]}, one object per expense row of invId. An empty id
	 * leaves finalservice untouched. An id with no rows yields {"Services":[]}.
	 */
	public void serviceAndTimeDataMail(String invId) {


		if (!invId.equals("")) {
			JSONArray invProdArray = new JSONArray();
			Cursor cursor = dataBaseHandler.getExpenseMasterValue(invId);
			if (cursor.getCount() != 0) {
				for (int i = 0; i < cursor.getCount(); i++) {

					JSONObject ProductArray = new JSONObject();
					try {


						ProductArray.put("ExpenseID", cursor.getString(cursor.getColumnIndex("ExpenseID")));
						// store is the instance field. It is written as-is for every row, and when
						// it is null, org.json drops the key.
						ProductArray.put("StoreID", store);
						ProductArray.put("Amount", cursor.getString(cursor.getColumnIndex("Amount")));
						ProductArray.put("Category", cursor.getString(cursor.getColumnIndex("Category")));
						// Time entries (Type "T") get generated notes in the form "<Qty> hrs @
						// <Amount>", for example "3 hrs @ 40". Other types copy their Notes
						// column.
						if (cursor.getString(cursor.getColumnIndex("Type")).equals("T")) {
							ProductArray.put("Notes", cursor.getString(cursor.getColumnIndex("Qty")) + " hrs @ " + cursor.getString(cursor.getColumnIndex("Amount")));
						} else {
							ProductArray.put("Notes", cursor.getString(cursor.getColumnIndex("Notes")));
						}
						ProductArray.put("QuoteID", invId);
						ProductArray.put("Type", cursor.getString(cursor.getColumnIndex("Type")));
						ProductArray.put("ExpenseDate", cursor.getString(cursor.getColumnIndex("ExpenseDate")));
						ProductArray.put("CreatedBy", cursor.getString(cursor.getColumnIndex("CreatedBy")));


						ProductArray.put("CreatedDate", cursor.getString(cursor.getColumnIndex("CreatedDate")));
						ProductArray.put("ModifiedDate", cursor.getString(cursor.getColumnIndex("ModifiedDate")));


						ProductArray.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
						ProductArray.put("IsDeleted", cursor.getString(cursor.getColumnIndex("IsDeleted")));
						ProductArray.put("ExpSyncId", cursor.getString(cursor.getColumnIndex("ExpSyncId")));
						ProductArray.put("Tax", cursor.getString(cursor.getColumnIndex("Tax")));

						try{
							float taxamount = 0;
							// Tax is a percentage of one unit's Amount, and it is added once, not
							// multiplied by Qty. For example, Amount 50, Tax 10 and Qty 2 give
							// 50*10/100 = 5 tax and a total of 50*2 + 5 = 105.0.
							if(!cursor.getString(cursor.getColumnIndex("Tax")).equals("")){
								taxamount = (Float
										.valueOf(cursor.getString(cursor.getColumnIndex("Amount"))) * Float
										.valueOf(cursor.getString(cursor.getColumnIndex("Tax")))) / 100;
							}
							// Amounts are parsed as float, so the total can carry binary rounding,
							// such as 0.1*3 giving 0.3. An unparsable Amount or Qty is caught
							// below, and then TotalAmount is simply omitted for that row.
							float totalamount = Float
									.valueOf(cursor.getString(cursor.getColumnIndex("Amount"))) * Float
									.valueOf(cursor.getString(cursor.getColumnIndex("Qty"))) + taxamount;

							ProductArray.put("TotalAmount",String.valueOf(totalamount));
						}catch (Exception e){e.printStackTrace();}


						ProductArray.put("Status", cursor.getString(cursor.getColumnIndex("Status")));


						ProductArray.put("CustomerID", cursor.getString(cursor.getColumnIndex("CustomerID")));


						invProdArray.put(ProductArray);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					cursor.moveToNext();
				}
			}
			JSONObject fullObject = new JSONObject();
			try {
				System.out.println(invProdArray);
				fullObject.put("Services", invProdArray);
			} catch (Exception e) {
				e.printStackTrace();
			}

			finalservice = fullObject.toString();
			System.out.println("service and time");
		}
	}

	/**
	 * Builds taxservice as {"Taxes":[...]} from the sales-quote rows matching the quote id
	 * returned by getSalesQuotesValue(). This method always overwrites taxservice, even when the
	 * lookup finds nothing.
	 */
	public void taxData() {
		Log.e("taxData", "taxData");
		JSONArray taxJsonArray = new JSONArray();

		String lastrecord = "";
		Cursor cursor1 = dataBaseHandler.getSalesQuotesValue();
		if (cursor1.getCount() != 0) {

			lastrecord = cursor1.getString(cursor1.getColumnIndex("QuoteID"));
		}

		// When no quote exists, lastrecord stays "" and the overloaded lookup is still called with
		// that empty id.
		Cursor cursor = dataBaseHandler.getSalesQuotesValue(lastrecord);
		if (cursor.getCount() != 0) {
			for (int i = 0; i < cursor.getCount(); i++) {

				JSONObject taxobject = new JSONObject();
				try {
					taxobject.put("TaxName1", cursor.getString(cursor.getColumnIndex("TaxName")));
					String s = cursor.getString(cursor.getColumnIndex("SalesTax"));
					// An empty tax rate is sent as "0.00". A null SalesTax, Tax2 or Tax3 column
					// throws NullPointerException, which is not a JSONException and leaves the
					// method.
					if (s.isEmpty()) {
						taxobject.put("Tax1", "0.00");
					} else {
						taxobject.put("Tax1", s);

					}

					String s1 = cursor.getString(cursor.getColumnIndex("Inclusive"));
					// Inclusive flags are mapped to "1" only for the literal "true". Every other
					// value becomes "0". A null value here also throws.
					if (s1.equals("true")) {
						taxobject.put("Inclusive", "1");

					} else {
						taxobject.put("Inclusive", "0");

					}



					taxobject.put("TaxName2", cursor.getString(cursor.getColumnIndex("TaxName2")));
					String s2 = cursor.getString(cursor.getColumnIndex("Tax2"));
					if (s2.isEmpty()) {
						taxobject.put("Tax2", "0.00");
					} else {
						taxobject.put("Tax2", s2);
					}

					String s3 = cursor.getString(cursor.getColumnIndex("Inclusive2"));
					if (s3.equals("true")) {
						taxobject.put("Inclusive2", "1");
					} else {
						taxobject.put("Inclusive2", "0");
					}


					taxobject.put("TaxName3", cursor.getString(cursor.getColumnIndex("TaxName3")));
					String s5 = cursor.getString(cursor.getColumnIndex("Tax3"));
					if (s5.isEmpty()) {
						taxobject.put("Tax3", "0.00");
					} else {
						taxobject.put("Tax3", s5);
					}

					String s6 = cursor.getString(cursor.getColumnIndex("Inclusive3"));
					if (s6.equals("true")) {
						taxobject.put("Inclusive3", "1");
					} else {
						taxobject.put("Inclusive3", "0");
					}




					taxobject.put("TaxType", cursor.getString(cursor.getColumnIndex("TaxType")));

					taxJsonArray.put(taxobject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				cursor.moveToNext();
			}
		}
		// The wrapper is built even when taxJsonArray is empty, giving {"Taxes":[]}.
		JSONObject fullObject = new JSONObject();
		try {
			System.out.println(taxJsonArray);
			fullObject.put("Taxes", taxJsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}

		taxservice = fullObject.toString();


	}


    /**
     * Builds the payments JSON for the quote ID found in the first row of the sales-quotes cursor
     * and stores it in paymentxml. If that cursor is empty the quote ID stays "", and an empty
     * payment list still yields {"Payments":[]}.
     */
    public void paymentData() {
        Log.e("paymentData", "paymentData");
        JSONArray payArray = new JSONArray();

        String quoteid = "";
        Cursor cur = dataBaseHandler.getSalesQuotesValue();
        if (cur.getCount() != 0) {
            // Reads the current row without moving the cursor, so the cursor returned by the
            // handler is expected to be already positioned.
            quoteid = cur.getString(cur.getColumnIndex("QuoteID"));
        }
        Cursor pay = dataBaseHandler.getSOPaymentsValue2(quoteid);

        if (pay.getCount() != 0) {
            // Walks rows by calling moveToNext after each one; a JSONException on one row skips
            // only that row.
            for (int l = 0; l < pay.getCount(); l++) {
                JSONObject obj = new JSONObject();
                try {

                    obj.put("PaymentAmount", pay.getString(pay.getColumnIndex("PaymentAmount")));
                    obj.put("PaymentMethod", pay.getString(pay.getColumnIndex("PaymentMethod")));
                    obj.put("PaymentDate", pay.getString(pay.getColumnIndex("PaymentDate")));
                    obj.put("Notes", pay.getString(pay.getColumnIndex("Notes")));
                    obj.put("CreatedDate", pay.getString(pay.getColumnIndex("CreatedDate")));
                    String deletestatus = pay.getString(pay.getColumnIndex("IsDeleted"));
                    // Stored flag "true" becomes "1"; any other value becomes "0". A null flag
                    // throws here.
                    if (deletestatus.equals("true")) {
                        obj.put("IsDeleted", "1");
                    } else {
                        obj.put("IsDeleted", "0");
                    }

                    payArray.put(obj);
                } catch (JSONException e) {

                    e.printStackTrace();
                }
                pay.moveToNext();


            }
        }

        JSONObject obj = new JSONObject();

        try {
            System.out.println(payArray);
            obj.put("Payments", payArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = obj.toString();
        System.out.println("Payment Data");

    }


    /**
     * The user name falls back to the literal "user" when no preference is stored.
     */
    private void loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        username = sharedPreferences.getString("user", "user");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // pos is a field shared by the dialog handlers below, so they act on whichever row was
        // clicked last.
        pos = position;
        if (ProductCode[pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount, servqty, sername, taxname;
            Button done, delete;
            seramount = (EditText) dialogoption
                    .findViewById(R.id.service_amount);
            servqty = (EditText) dialogoption
                    .findViewById(R.id.Quantity_service);
            sername = (EditText) dialogoption.findViewById(R.id.service_name);
            taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            // Stored prices use "." as the decimal mark; invformat replaces it for display, and
            // input is turned back with "," to "." before saving.
            seramount.setText(Productprice[pos].replace(".", invformat));
            sername.setText(ProductName[pos]);
            taxname.setText(ProductDiscount[pos].replace(".", invformat));
            servqty.setText(Quantity[pos]);
            done = (Button) dialogoption.findViewById(R.id.doneservedit);

            delete = (Button) dialogoption.findViewById(R.id.deleteservedit);
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every parallel list must lose the same index or later rows fall out of
                    // alignment. The order does not matter, but the set of lists must match the
                    // ones the other delete handlers clear.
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
                    calculate(v.getContext());
                }
            });

            done.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String servqty_str;
                    String rate_str;
                    servqty_str = servqty.getText().toString().trim();
                    if (!taxname.getText().toString().trim()
                            .equalsIgnoreCase("")) {
                        // parsed only to reject a malformed discount
                        Double.parseDouble(taxname.getText()
                                .toString().replace(",", "."));
                    }
                    rate_str = seramount.getText().toString().trim()
                            .replace(",", ".");

                    if (!rate_str.equals("")) {
                        productprice.set(pos, rate_str);
                        productname.set(pos, sername.getText().toString()
                                .trim());

                        // A blank or "0" discount stores the rate as the total and clears tax and
                        // discount; otherwise the total is rate minus discount, e.g. 100 - 15 =
                        // 85.0. In that discount branch quantity is saved but does not scale the
                        // total.
                        if (!(taxname.getText().toString().equals("") || taxname
                                .getText().toString().equals("0"))) {

                            float cost1_str;
                            cost1_str = Float.valueOf(taxname.getText()
                                    .toString().replace(",", "."));

                            float t;

                            t = Float.valueOf(rate_str) - cost1_str;

                            producttotal.set(pos, "" + t);
                            productdiscount.set(pos, String.valueOf(cost1_str));
                            productqty.set(pos, String.valueOf(servqty_str));
                        } else {
                            producttotal.set(pos, rate_str);
                            producttax.set(pos, "0");
                            productdiscount.set(pos, String.valueOf(""));
                            productqty.set(pos, String.valueOf(servqty_str));
                        }

                        calculate(v.getContext());
                        dialogoption.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                R.string.AmountisMandatory,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogoption.show();
        } else if (ProductCode[pos].equals("Time")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle(R.string.Time);
            final EditText timeamount,
                    timeqty,
                    hourqty, timenotes;
            Button done, delete;
            timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            timeqty = (EditText) dialogoption.findViewById(R.id.Time_qty);
            hourqty = (EditText) dialogoption.findViewById(R.id.min_qty);
            timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);

            timeamount.setText(Productprice[pos].replace(".", invformat));
            timenotes.setText(ProductName[pos]);
            // quantity is stored as decimal hours: whole hours, then the fraction as minutes
            String[] parts = Quantity[pos].split("[,.]");
            String hour = parts[0];
            // Quantity is assumed to hold a decimal separator: a whole number such as "2" gives a
            // one-element array and parts[1] throws. "1.5" yields hour "1" and min "5".
            String min = parts[1];


            // The fraction digits are read back as a decimal fraction of an hour, so "1.5" gives
            // 0.5 * 60 = 30 minutes and "1.25" gives 15 minutes.
            float minfloat = Float.parseFloat("." + min.replace(",", "."));
            Integer Minutes = Math.round(minfloat * 60);
            Log.e("Minutes are after caclulateis:  ", "" + Minutes);
            hourqty.setText(Minutes.toString());
            Log.e("Quantity positionis;", "DD" + Quantity[pos]);
            timeqty.setText(hour.replace(".", invformat));


            done = (Button) dialogoption.findViewById(R.id.donetimeedit);
            done.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String timestrprice, timeqnty, minqnty;
                    timestrprice = timeamount.getText().toString().trim().replace(",", ".");
                    timeqnty = timeqty.getText().toString().trim().replace(",", ".");
                    minqnty = hourqty.getText().toString().trim().replace(",", ".");


                    // Either hours or minutes may be blank, but not both; the rate is always
                    // required.
                    if (timestrprice.equals("") || (timeqnty.isEmpty() && minqnty.isEmpty())) {
                        Toast.makeText(getApplicationContext(),
                                R.string.RateHourandtotalHourisMandatory,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        float minqntyf = 0, timeqntyf = 0;
                        if (!hourqty.getEditableText().toString().trim().isEmpty()) {
                            minqntyf = Float.parseFloat(hourqty.getEditableText().toString().trim().replace(",", "."));
                        }
                        // minutes to hours, rounded to two decimals
                        minqntyf = minqntyf / 60;
                        double value = minqntyf;
                        // Rounds the minutes-as-hours to two decimals before adding whole hours,
                        // so 20 minutes becomes 0.33 and the saved quantity for 1h20m is "1.33",
                        // which reopens as 1h20m (0.33 * 60 = 19.8, rounded to 20).
                        minqntyf = (float) (Math.round(value * 100) / 100.0);
                        Log.e("TimeHour quantity is: ", "" + minqntyf);
                        if (!timeqnty.isEmpty()) {
                            timeqntyf = Float.valueOf(timeqnty);
                        }
                        // Total quantity in hours is whole hours plus the minute fraction, e.g. 2
                        // hours and 30 minutes gives 2.5.
                        float timeqntyFloat = minqntyf + timeqntyf;
                        timeqnty = Float.valueOf(timeqntyFloat).toString();
                        Log.e("Update timeqnty", "timeqnty :" + timeqnty);

                        productprice.set(pos, timestrprice);
                        productname.set(pos, timenotes.getText().toString().trim());
                        productqty.set(pos, timeqnty);
                        // Time lines carry no tax: total is quantity times hourly rate, e.g. 2.5 *
                        // 40 = 100.0.
                        producttotal.set(pos, String.valueOf((Float.valueOf(timeqnty) * Float.valueOf(timestrprice))));
                        producttax.set(pos, "0");
                        calculate(v.getContext());

                        dialogoption.dismiss();
                    }
                }
            });
            delete = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    prodgstTax.remove(pos);
                    isprodgst.remove(pos);
                    // Unlike the other delete handlers, this dialog is dismissed before the last
                    // lists are trimmed; the order has no effect on the result.
                    dialogoption.dismiss();
                    prodcessrate.remove(pos);
                    prodcessamount.remove(pos);
                    productincl.remove(pos);
                    productdiscount.remove(pos);
                    isprotaxable.remove(pos);
                    calculate(v.getContext());
                }
            });
            dialogoption.show();
        } else if (!ProductCode[pos].equals("Expense")
                && !ProductCode[pos].equals("Time")
                && !ProductCode[pos].equals("Service")) {
            final Dialog dialogedit = new Dialog(context);
            // The animation is set through the window attributes before the content view is set.
            dialogedit.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
            dialogedit.setContentView(R.layout.product_edit_dialog);
            final EditText edproductqty, servtax,
                    productPriceToChange;
            Button doneedit, delproductedit;

            edproductqty = (EditText) dialogedit
                    .findViewById(R.id.product_dialogqty);
            servtax = (EditText) dialogedit.findViewById(R.id.service_tax);
            productPriceToChange = (EditText) dialogedit.findViewById(R.id.pricechange);

            edproductqty.setText(Quantity[pos]);

            productPriceToChange.setText(Productprice[pos].replace(".", invformat));
            // When chkprogst is set the discount field is hidden, so its text stays empty and GST
            // items go through the tax path.
            if (chkprogst) {
                servtax.setVisibility(View.GONE);
            } else {
                servtax.setVisibility(View.VISIBLE);
                servtax.setText(ProductDiscount[pos].replace(".", invformat));
            }

            delproductedit = (Button) dialogedit.findViewById(R.id.delproductedit);
            doneedit = (Button) dialogedit.findViewById(R.id.doneproductedit);

            doneedit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    float productTotalCost = 0;

                    double gstTaxRate = 0;
                    // For GST items the rate comes from the stored product tax; for others the
                    // same field holds a discount amount.
                    if (ISProGst[pos].equals("true")) {
                        gstTaxRate = Double.parseDouble(ProGstTax[pos]);
                    } else if (!servtax.getText().toString().trim().equalsIgnoreCase("")) {
                        gstTaxRate = Double.parseDouble(servtax.getText().toString().replace(",", "."));
                    }
                    double newProdprice = 0.0;
                    if (!productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                        newProdprice = Double.parseDouble(productPriceToChange.getText().toString().replace(",", "."));
                    }
                    // Price must be present and greater than zero. A blank or zero price shows the
                    // price message and saves nothing.
                    if (newProdprice > 0.00 &&
                            !productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {

                        String dis_rate;
                        if (ISProGst[pos].equals("true")) {
                            dis_rate = String.valueOf(gstTaxRate);
                        } else {
                            dis_rate = servtax.getText().toString().trim().replace(",", ".");
                        }
                        String edqty_str = edproductqty.getText().toString().trim();
                        String newProdprice_str = productPriceToChange.getText().toString().trim().replace(",", ".");
                        if (edproductqty.getText().toString().trim().isEmpty()) {
                            Toast.makeText(getApplicationContext(),
                                    R.string.PleaseEnterQuantity,
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            productqty.set(pos, edqty_str);
                            // Blank or "0" in the discount field takes the tax path; anything else
                            // is treated as a flat discount on the line.
                            if (servtax.getText().toString().equals("") || servtax.getText().toString().equals("0")) {
                                if (ISProGst[pos].equals("true")) {
                                    productprice.set(pos, newProdprice_str);
                                    float gstTaxValue = 0;
                                    float cessValue = 0;
                                    // GST and cess are percentages of price times quantity. For
                                    // example, a price of 10, a quantity of 3 and 18% GST give a
                                    // GST of 5.4, and 2% cess gives 0.6, for a total of 36.0.
                                    gstTaxValue = Float.valueOf(Float.valueOf(newProdprice_str)) * Float.valueOf(edqty_str) * Float.valueOf(dis_rate) / 100;
                                    cessValue = Float.valueOf(Float.valueOf(newProdprice_str)) * Float.valueOf(edqty_str) * Float.valueOf(ProductCessRate[pos]) / 100;
                                    productTotalCost = Float.valueOf(newProdprice_str) * Float.valueOf(edqty_str) + gstTaxValue + cessValue;
                                    System.out.println("item 123 :" + productTotalCost);

                                    // Both branches store the same total; the cess amount is
                                    // updated only for inclusive items.
                                    if (ProductIncl[pos].equals("true")) {
                                        producttotal.set(pos, String.valueOf(productTotalCost));
                                        prodcessamount.set(pos, String.valueOf(cessValue));
                                    } else {
                                        producttotal.set(pos, String.valueOf(productTotalCost));
                                    }
                                    if (ISProGst[pos].equals("true"))
                                        producttax.set(pos, String.valueOf(gstTaxValue));
                                    else
                                        producttax.set(pos, dis_rate);

                                } else {
                                    producttax.set(pos, "0");
                                    productprice.set(pos, newProdprice_str);
                                    productTotalCost = Float.valueOf(newProdprice_str) * Float.valueOf(edqty_str);

                                    System.out.println("item 1234 :" + productTotalCost);
                                    producttotal.set(pos, String.valueOf(productTotalCost));

                                }
                            } else {
                                producttax.set(pos, dis_rate);
                                productprice.set(pos, newProdprice_str);
                                // The discount is taken once from the line amount, not per unit,
                                // e.g. 10 * 3 - 5 = 25.0.
                                productTotalCost = Float.valueOf(newProdprice_str) * Float.valueOf(edqty_str) - Float.valueOf(dis_rate);
                                System.out.println("item 123 :" + productTotalCost);
                                productdiscount.set(pos, String.valueOf(dis_rate));
                                producttotal.set(pos, String.valueOf(productTotalCost));
                                if (ISProGst[pos].equals("true"))
                                    producttaxname.set(pos, "GST(" + servtax.getText().toString() + ")");
                            }

                            calculate(v.getContext());
                            dialogedit.dismiss();
                        }
                    } else {
                        Toast.makeText(
                                getApplicationContext(),
                                getResources().getString(R.string.priceproduct),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            delproductedit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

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
                    calculate(v.getContext());

                }
            });
            dialogedit.show();
        }
    }
    public void productCheck() {
        try {

            String QuoteId = null;


            INVPROID = new String[ProductCode.length];

            // Only stock-tracked products are looked up, so entries for Service, Time and Expense
            // codes, and for null codes, stay null in INVPROID.
            for (int i = 0; i < ProductCode.length; i++) {
                if (ProductCode[i] != null && !ProductCode[i].equals("Service") && !ProductCode[i].equals("Time") && !ProductCode[i].equals("Expense")) {
                    Cursor course2 = dataBaseHandler.getSalesQuotesValue();
                    // QuoteId is read only when the sales-quote cursor has rows, so it stays null
                    // on an empty table.
                    if (course2.getCount() == 0) {

                    } else {
                        QuoteId = course2.getString(course2.getColumnIndex("QuoteID"));

                    }


                    Cursor course1 = dataBaseHandler.getProductValue(Productid[i]);
                    if (course1.getCount() == 0) {

                    } else {
                        // finalstock is overwritten on every match, so after the loop it holds the
                        // stock of the last matching product, and that is the value the low-stock
                        // toast shows.
                        finalstock = Integer.parseInt(course1.getString(course1.getColumnIndex("Stock")));

                        INVPROID[i] = course1.getString(course1.getColumnIndex("Inventory"));
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showmessage() {
        try {

            final Dialog dialog = new Dialog(context);

            // The animation style is set on the window before the content view is attached.
            dialog.getWindow().getAttributes().windowAnimations = com.teltelin.bahaquotespanish.R.style.animationdialog;

            dialog.setContentView(com.teltelin.bahaquotespanish.R.layout.activity_chechproduct);
            dialog.setTitle("Low Stock");


            TextView text = (TextView) dialog.findViewById(com.wang.avi.R.id.text);
            allProToadd = (CheckBox) dialog.findViewById(com.teltelin.bahaquotespanish.R.id.cbshipping);

            allProToadd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Ticking the checkbox confirms adding the product despite low stock. The
                    // dialog closes and the line is added straight away, while unticking only
                    // clears the flag.
                    if (allProToadd.isChecked()) {

                        cb_check = "true";


                        System.out.println("Checked");

                        dialog.dismiss();
                        if (cb_check.equals("true")) {

                            Double ProductTax = Double.parseDouble("0");
                            Log.e("save and new", "ss");


                            if(chkprogst){
                                // The GST split is used only when both the intra-state and
                                // inter-state rates are set. Otherwise the rate typed in the tax
                                // field is used.
                                if((!app.getProIntraGST().equals("")) && (!app.getProInterGST().equals("")))
                                {
                                    // Intra-state or inter-state GST rate, depending on the customer's billing state
                                    Cursor course1 = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                    String stateCus = "";
                                    // When the customer is not found, the billing state cannot be
                                    // compared, so the typed tax rate is used instead.
                                    if (course1.getCount() == 0) {

                                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {

                                            // A comma is turned into a dot so that values entered
                                            // with a decimal comma still parse.
                                            ProductTax = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));

                                        }

                                    } else {
                                        stateCus = course1.getString(course1.getColumnIndex("BillingState"));
                                        // A customer in the same state as the admin gets the
                                        // intra-state rate. Any other state, including a blank
                                        // one, gets the inter-state rate.
                                        if (adminState.equals(stateCus)) {
                                            ProductTax = Double.parseDouble(app.getProIntraGST().toString().replace(",","."));
                                        }
                                        else
                                        {
                                            ProductTax = Double.parseDouble(app.getProInterGST().toString().replace(",","."));
                                        }

                                    }
                                }
                                else
                                {


                                    if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {

                                        ProductTax = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));


                                    }

                                }
                            }
                            else {




                                if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {

                                    ProductTax = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));


                                }

                            }







                            Double price = 0.0;
                            if (editProductPrice.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) {




                            } else {
                                price = Double.parseDouble(editProductPrice.getText().toString().replace(",","."));

                            }

                            // A blank or zero price is rejected with a message, and nothing is
                            // added.
                            if (price> 0 && !editProductPrice.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) {


                                // A rate above 100 percent is refused. A rate of exactly 100 is
                                // allowed.
                                if (ProductTax > 100) {
                                    Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                } else if (ProductTax <= 100) {

                                    app.setCurrency(currencyvalue);


                                    quantity = edquantity.getText().toString().trim().replace(",", ".");
                                    if(chkprogst) {
                                        // For GST products the tax stored is the rate resolved
                                        // above, not the raw text from the field.
                                        if (app.getProIsGST().equals("true")) {

                                            taxAmount = String.valueOf(ProductTax);


                                        }
                                        else
                                        {
                                            taxAmount = edtaxamount.getText().toString().trim().replace(",",".");
                                        }
                                    }
                                    else
                                    {
                                        taxAmount = edtaxamount.getText().toString().trim().replace(",",".");

                                    }

                                    String product_price = editProductPrice.getText().toString().trim().replace(",",".");

                                    app.setProductprice(product_price);
                                    Log.e("prodcut price is going here", "product price:::" + " " + product_price);
                                    // A blank quantity counts as 1, so the totals below never
                                    // multiply by an empty value.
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

                                    // Every product list below gets exactly one entry per accepted
                                    // product, including the "0" placeholders, so index i refers
                                    // to the same line in all of them. Adding to one list without
                                    // the others would misalign every later row.
                                    productcode.add(app.getProductcode());
                                    if(chkprogst) {
                                        if (app.getProIsGST().equals("true")) {

                                            // The GST rate is shown inside the tax name, for
                                            // example "GST(18.0)".
                                            producttaxname.add("GST(" + taxAmount + ")");
                                            prodgstTax.add(taxAmount);
                                            isprodgst.add(app.getProIsGST());


                                        }
                                        else
                                        {
                                            producttaxname.add(app.getProTaxname());
                                            prodgstTax.add("0");
                                            isprodgst.add("false");
                                        }
                                    }
                                    else
                                    {
                                        producttaxname.add(app.getProTaxname());
                                        prodgstTax.add("0");
                                        isprodgst.add("false");
                                    }





                                    productname.add(app.getProductname());
                                    productqty.add(app.getQuantity());

                                    // When there is no tax rate, the line total is just price
                                    // times quantity, and tax and cess are recorded as "0".
                                    if (!taxAmount.equals("")) {
                                        // Tax is charged on the line amount, not the unit price.
                                        // For example, price 100, quantity 2 and rate 18 give tax
                                        // 100 * 2 * 18 / 100 = 36.
                                        float tax = (Float.valueOf(product_price) * Float.valueOf(quantity) * Float.valueOf(taxAmount)) / 100;
                                        // Cess is worked out the same way from getcessrate, which
                                        // must parse as a number here. For example, a rate of 1 on
                                        // the same line gives 2.
                                        float taxcess = (Float.valueOf(product_price) * Float.valueOf(quantity) * Float.valueOf(getcessrate)) / 100;

                                        float total2 = Float.valueOf(product_price) * Float.valueOf(app.getQuantity());
                                        // Continuing the example, the total is 200 + 36 + 2 = 238,
                                        // stored as a float string.
                                        float totalval = (total2 + tax + taxcess);
                                        if(chkprogst) {
                                            if (chkincluvice.equals("true")) {
                                                app.setProducttotal(String.valueOf(totalval));
                                            } else {
                                                app.setProducttotal(String.valueOf(totalval));
                                            }
                                        }
                                        else
                                        {
                                            app.setProducttotal(String.valueOf(totalval));

                                        }
                                        if(chkprogst) {
                                            if (app.getProIsGST().equals("true")) {


                                                app.setProductTax(String.valueOf(tax));

                                                prodcessrate.add(getcessrate);
                                                prodcessamount.add(String.valueOf(taxcess));
                                            }
                                            else
                                            {
                                                app.setProductTax(String.valueOf(taxAmount));
                                                prodcessrate.add("0");
                                                prodcessamount.add("0");
                                            }
                                        }
                                        else
                                        {
                                            prodcessrate.add("0");
                                            prodcessamount.add("0");
                                            app.setProductTax(String.valueOf(taxAmount));

                                        }

                                    } else {
                                        float total2 = Float.valueOf(product_price) * Float.valueOf(app.getQuantity());
                                        app.setProducttotal(String.valueOf(total2));

                                        taxAmount = "0";
                                        app.setProductTax(String.valueOf(taxAmount));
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

                                    // Discount is indexed by the running row count, so the array
                                    // must already have room for every row added. The count is
                                    // also pushed to app so other screens can read it.
                                    Discount[list] = discount;
                                    list++;

                                    app.setLists(false);
                                    app.setList(list);
                                    // calculate runs only after all lists are appended, so the new
                                    // row is included in the totals.
                                    calculate(context);
                                    // The flag is reset so the next low-stock dialog does not
                                    // treat its checkbox as already confirmed.
                                    cb_check = "false";

                                }


                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(com.teltelin.bahaquotespanish.R.string.priceproduct), Toast.LENGTH_SHORT)
                                        .show();
                            }


                        }


                    } else {
                        cb_check = "false";
                    }
                }
            });


            Button dialogButtonOK = (Button) dialog.findViewById(com.teltelin.bahaquotespanish.R.id.dialogButtonOK);

            // if button is clicked, close the custom dialog
            dialogButtonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            dialog.show();
            // This shows the stock of the last product checked in productCheck.
            Toast.makeText(getApplicationContext(), "Product Qty is " + finalstock, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void ShowAlertDiscount() {


        List<String> list = new ArrayList<String>();
        list.add("Subtract   (-)");
        list.add("Percentage   (%)");





        final CharSequence[] Report = list.toArray(new String[list.size()]);

        // Creating Builder to display Alert dialog with list of reports
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(com.teltelin.bahaquotespanish.R.string.Discount1));

        // Setting up Dialog Items as list by providing "Report" array with onClickListener
        builder.setItems(Report, new DialogInterface.OnClickListener() {

            @SuppressWarnings("deprecation")
            public void onClick(DialogInterface dialog, int which) {


                // The index follows the order of the list built above: 0 is subtract, 1 is
                // percentage.
                switch (which) {
                    case 0:

                        discountbool = false;

                        choice_discount.setText("(-)");
                        choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        int val = 16;
                        float fval = (float) val;
                        choice_discount.setTextSize(fval);
                        // disType is set before calgrandtotal so that the recalculation uses the
                        // newly chosen mode.
                        disType="-";
                        calgrandtotal();

                        dialog.dismiss();
                        break;
                    case 1:
                        discountbool = true;
                        choice_discount.setText("(%)");
                        choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        int val1 = 16;
                        float fval1 = (float) val1;
                        choice_discount.setTextSize(fval1);
                        disType="%";
                        calgrandtotal();

                        dialog.dismiss();
                        break;


                    default:
                        break;
                }

            }
        });


        // Creating and Building the Dialog
        AlertDialog alert = builder.create();
        alert.show();

    }    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The shared product selection in app is cleared so that the next screen does not
                // pick up this product. Location updates are stopped as the activity closes.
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

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Mail is sent off the main thread because Transport.send blocks on the network.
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
                // Only the first message is sent. A send failure is printed and not reported to
                // the user.
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private void sendMail(String mail, String subject, String message) {
        //Creating session
        Session session = createSessionObject();

        try {
            //Creating MimeMessage object
            Message mimeMessage = createMessage(mail, subject, message, session);

            //Sending mail
            new SendMailTask().execute(mimeMessage);
        } catch (AddressException e) {
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@salesdesk.example", "SalesDesk"));
        // The recipient's display name is the address itself.
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));

        message.setSubject(subject);

        message.setText(messageBody);
        return message;
    }
    private Session createSessionObject() {
        Properties properties = new Properties();
        // The session authenticates and upgrades to STARTTLS on port 25 before sending.
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

        return Session.getInstance(properties, new javax.mail.Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {

                return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@salesdesk.example"), passwordmail);
            }
        });
    }
    public static boolean isValid(String email) {
        String regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(email);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * This opens the messaging app with a prefilled body rather than sending directly. A device
     * with no such app gets a toast instead.
     */
    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String("123456"));
        smsIntent.putExtra("sms_body","Thank you ");

        try {
            startActivity(smsIntent);

            Log.i("Finished sending SMS...", "");
        }
        catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }
    public void mMail(String problem) {
        this.eid = "android@devteam.example";
        String to[] = {this.eid, "info@salesdesk.example"};
        this.eSubject = "SalesDesk";
        // store and emailid are put into the text as they stand, so unset values appear as "null".
        this.eMesage = "Sync Problem  from Store-ID: " + store + "\n" + "User email-id. is " + emailid + "\n" + "Problem on sync  : " + problem + "\n" + "SalesDesk Regards,\nSalesDesk Team\nwww.salesdesk.example\n";
        sendMail(this.eid, this.eSubject, this.eMesage);
    }

    public void setlang() {

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(
                "MyLang", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The saved language code is applied to the app resources. With none saved, the fallback
        // locale is used.
        lang = sharedPreferences.getString("key_name5", null);
        if (lang != null) {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);

        } else {
            myLocale = new Locale("en_us");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }

    }

    /**
     * Builds the commission payload as a JSON string in commissionxml; the name says xml but the
     * content is JSON. The loop reads the current row and then advances, so the cursor must
     * already be on its first row.
     */
    public  void Commissiondata(){
        commissionxml="";
        JSONArray jsonArray=new JSONArray();
        Cursor salescret=dataBaseHandler.getOfflineCommsion(Quoteid);
        if (salescret.getCount() != 0) {
            for (int i = 0; i < salescret.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("UCID", salescret.getString(salescret.getColumnIndex("UCID")));
                    jsonObject.put("StoreId", salescret.getString(salescret.getColumnIndex("StoreId")));
                    jsonObject.put("UserId", salescret.getString(salescret.getColumnIndex("UserId")));
                    String qid = salescret.getString(salescret.getColumnIndex("QuoteId"));
                    Cursor c = dataBaseHandler.getSalesQuteid(qid);
                    // Replaces the local quote id with that quote's server sync id. An empty
                    // string is sent when no matching quote row exists.
                    if (c.getCount() != 0) {
                        jsonObject.put("QuoteId", c.getString(c
                                .getColumnIndex("SQSyncId")));
                    } else {
                        jsonObject.put("QuoteId","");
                    }
                    jsonObject.put("InvoiceSubTotal", salescret.getString(salescret.getColumnIndex("InvoiceSubTotal")));
                    String CommissionRate = salescret.getString(salescret.getColumnIndex("CommissionRate"));
                    // An empty rate is sent as "0" rather than "", so the field always holds a
                    // number string.
                    if (!CommissionRate.isEmpty()) {
                        jsonObject.put("CommissionRate", CommissionRate);
                    } else {
                        jsonObject.put("CommissionRate", "0");
                    }
                    jsonObject.put("CreateDate",salescret.getString(salescret.getColumnIndex("CreateDate")));
                    String TotalCommission = salescret.getString(salescret.getColumnIndex("TotalCommission"));
                    // An empty total is sent as "0", the same as CommissionRate.
                    if (!TotalCommission.isEmpty()) {
                        jsonObject.put("TotalCommission", TotalCommission);
                    } else {
                        jsonObject.put("TotalCommission", "0");
                    }
                    String Comid=salescret.getString(salescret.getColumnIndex("UCSyncId"));
                    // An empty UCSyncId and a missing one both end up as ""; this branch keeps the
                    // key present in every object.
                    if(!Comid.isEmpty()){
                        jsonObject.put("UCSyncId", Comid);
                    }
                    else{
                        jsonObject.put("UCSyncId","");
                    }
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                salescret.moveToNext();
            }
        }
        // The root object is always written, so no rows gives {"UserCommission":[]} rather than an
        // empty string.
        JSONObject root = new JSONObject();
        try {
            System.out.println(jsonArray);
            root.put("UserCommission", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        commissionxml = root.toString();
        System.out.println("poitems");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the location provider whenever the screen leaves the foreground.
        mLocationProvider.disconnect();
    }

    /**
     * Builds and connects the client only once; later calls do nothing while googleApiClient is
     * non-null.
     */
    public void getlocation(){
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Asks for updates every 30 s (30 * 1000 ms), and accepts them as often as every 5 s.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

            // always show the location settings dialog
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final com.google.android.gms.common.api.Status status = result.getStatus();
                    final LocationSettingsStates state = result.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:

                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                            try {
                                // Shows the system dialog to turn location on. The user's answer
                                // comes back to onActivityResult with request code 1000.
                                status.startResolutionForResult(CreditNoteNew.this, 1000);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                            break;
                    }
                }
            });
        }
    }

    @Override
    public void handleNewLocation(Location location) {
        try {
            if (isOnline()) {
                // Coordinates and the address are refreshed only while online, so offline fixes
                // leave the previous values in place.
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
                LatLng latLng = new LatLng(currentLatitude,currentLongitude);
                getAddressFromLocation(latLng);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getAddressFromLocation(LatLng position){
        Geocoder coder = new Geocoder(this);
        List<Address> addresses;
        try {
            // May throw an IOException
            addresses = coder.getFromLocation(position.latitude, position.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // The text is built as "address line\nlocality,postcode,country", for example "1
                // Main St\nTown,12345,Country".
                sbAddress = new StringBuilder();
                if(address.getAddressLine(0) != null) {
                    sbAddress.append(address.getAddressLine(0)).append("\n");
                }
                sbAddress.append(address.getLocality()).append(",");
                sbAddress.append(address.getPostalCode()).append(",");
                sbAddress.append(address.getCountryName());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        locationAddress = sbAddress.toString();
    }

    /**
     * Checks the entry and, only if it passes, asks before saving. Each failure shows one message
     * and nothing is written.
     */
    public void SaveNow() {

        // An empty product list sets productval to "xy", which fails the "xyz" check below, so the
        // save is stopped.
        if (ProductCode.length == 0) {
            productval = "xy";
        }
        String salestx = edsalestax.getText().toString().trim();
        String salestx2 = edsalestax2.getText().toString().trim();
        String salestx3 = edsalestax3.getText().toString().trim();

        // A comma decimal separator becomes a dot before parsing, so "7,5" is read as 7.5. An
        // empty field keeps the tax value from the previous call.
        if (!salestx.equals(""))
            taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));

        if (!salestx2.equals(""))
            taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",", "."));

        if (!salestx3.equals(""))
            taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",", "."));

        // The discount is capped only in percent mode. Any other discount type is treated as 0 and
        // always passes the 100 check.
        if (disType.equals("%")) {
            if (eddiscounttotal.getText().length() != 0) {
                discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
            } else {
                discountvalid = 0;
            }
        } else {
            discountvalid = 0;
        }


        // == and != compare string references, not contents, so productval and cusval match only
        // when they hold these very literals. The single & evaluates both sides; the tax and
        // discount limits of 100 are inclusive.
        if ((productval == "xyz") & (cusval != "800000") && taxValue <= 100 && taxValue2 <= 100 && taxValue3 <= 100 && discountvalid <= 100) {

            Log.e("Tax Value is", "Tax Value" + taxValue);
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:

                            try {
                                // The action and flag are set before saveimg_calc runs, so the
                                // save runs as an insert.
                                paramaction = "Insert";
                                statusSaveAction = false;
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
            // show() does not block. The custom data below is read right after the dialog appears,
            // before the user presses Save.
            builder.setMessage(getResources().getString(com.teltelin.bahaquotespanish.R.string.Doyouwanttosave)).setPositiveButton(getResources().getString(com.teltelin.bahaquotespanish.R.string.save), dialogClickListener)
                    .setNeutralButton(getResources().getString(com.hp.mss.hpprint.R.string.cancel), dialogClickListener).show();

            // Custom invoice text is taken only when customcheck is "true"; otherwise, or when the
            // field is empty, it is "".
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
            // The checks run in this order and only the first match gives a message. Missing
            // product or customer is reported before tax, and tax before discount.
            if ((productval == "xyz") & (cusval == "800000")) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
            } else if ((productval != "xyz") & (cusval != "800000")) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
            } else if ((productval != "xyz") & (cusval == "800000")) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
            } else if (taxValue > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            } else if (taxValue2 > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            } else if (taxValue3 > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
            } else if (discountvalid > 100) {
                Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.Discountlimit, Toast.LENGTH_SHORT).show();
            }

            // A "bnb" marker is cleared after a rejected save.
            if (proval == "bnb") {
                proval = "";
            }
        }
    }

    /**
     * Builds the location records for this quote as JSON in invoiceLocationxml; the local quote id
     * is mapped to its sync id.
     */
    public void InvoiceLocationXML() {
        invoiceLocationxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor pt = dataBaseHandler.MailSalLocation(Quoteid);
        if (pt.getCount() != 0) {
            for (int i = 0; i < pt.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("LOID", pt.getString(pt.getColumnIndex("LOID")));
                    String qid = pt.getString(pt.getColumnIndex("QuoteID"));
                    Cursor c = dataBaseHandler.getSalesQuteid(qid);
                    // When the quote has no matching row, QuoteID is sent as "".
                    if (c.getCount() != 0) {
                        jsonObject.put("QuoteID", c.getString(c
                                .getColumnIndex("SQSyncId")));
                    } else {
                        jsonObject.put("QuoteID","");
                    }
                    jsonObject.put("longitude", pt.getString(pt.getColumnIndex("longitude")));
                    jsonObject.put("latitude", pt.getString(pt.getColumnIndex("latitude")));
                    jsonObject.put("Address", pt.getString(pt.getColumnIndex("Address")));
                    jsonObject.put("StoreID", pt.getString(pt.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", pt.getString(pt.getColumnIndex("UserID")));
                    jsonObject.put("SyncStatus", pt.getString(pt.getColumnIndex("SyncStatus")));

                    jsonObject.put("SyncType", pt.getString(pt.getColumnIndex("SyncType")));
                    jsonObject.put("LocationSyncID", pt.getString(pt.getColumnIndex("LocationSyncID")));
                    jsonObject.put("CreateDate", pt.getString(pt.getColumnIndex("CreateDate")));
                    jsonObject.put("IsDeleted", pt.getString(pt.getColumnIndex("IsDeleted")));
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pt.moveToNext();
            }
        }
        // Always produces a root object; with no rows it is {"InvoiceLocation":[]}.
        JSONObject root = new JSONObject();
        try {
            System.out.println(jsonArray);
            root.put("InvoiceLocation", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        invoiceLocationxml = root.toString();
    }

    /**
     * Collects the rows returned for "SalesTerritory" into salesTerixml as JSON. Field values are
     * copied as stored, with no id mapping.
     */
    public void SalesTerritoryUploadXML() {
        salesTerixml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor pt = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
        if (pt.getCount() != 0) {
            for (int i = 0; i < pt.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {


                    jsonObject.put("TerID", pt.getString(pt.getColumnIndex("TerID")));
                    jsonObject.put("StoreID", pt.getString(pt.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", pt.getString(pt.getColumnIndex("UserID")));
                    jsonObject.put("TerName", pt.getString(pt.getColumnIndex("TerName")));
                    jsonObject.put("SyncStatus", pt.getString(pt.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerSyncID", pt.getString(pt.getColumnIndex("TerSyncID")));
                    jsonObject.put("CreateDate", pt.getString(pt.getColumnIndex("CreateDate")));
                    jsonObject.put("isDeleted", pt.getString(pt.getColumnIndex("isDeleted")));
                    jsonObject.put("SyncType", pt.getString(pt.getColumnIndex("SyncType")));
                    jsonObject.put("Terlatitude", pt.getString(pt.getColumnIndex("Terlatitude")));
                    jsonObject.put("Terlongitude", pt.getString(pt.getColumnIndex("Terlongitude")));
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pt.moveToNext();
            }
        }
        JSONObject root = new JSONObject();
        try {
            System.out.println(jsonArray);
            root.put("SalesTerritory", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        salesTerixml = root.toString();
    }

    /**
     * Same pattern for the territory-customer mapping rows. TerID and CustID are swapped for their
     * sync ids, or "" when no match exists.
     */
    public void TerritoryCustomerMappingUploadXML() {
        Terimappingxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor pt = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if (pt.getCount() != 0) {
            for (int i = 0; i < pt.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("TerMapID", pt.getString(pt.getColumnIndex("TerMapID")));
                    jsonObject.put("StoreID", pt.getString(pt.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", pt.getString(pt.getColumnIndex("UserID")));

                    String terid = pt.getString(pt.getColumnIndex("TerID"));
                    // The territory's local id is looked up to send its TerSyncID in its place.
                    Cursor c = dataBaseHandler.getSaleTeriID(terid);
                    if (c.getCount() != 0) {
                        jsonObject.put("TerID", c.getString(c
                                .getColumnIndex("TerSyncID")));
                    } else {
                        jsonObject.put("TerID","");
                    }

                    String custid = pt.getString(pt.getColumnIndex("CustID"));
                    // The customer's local id is looked up to send its CustSyncId in its place.
                    Cursor custCursor = dataBaseHandler.getCustomerValue(custid);
                    if (custCursor.getCount() != 0) {
                        jsonObject.put("CustID", custCursor.getString(custCursor
                                .getColumnIndex("CustSyncId")));
                    } else {
                        jsonObject.put("CustID","");
                    }

                    jsonObject.put("SyncStatus", pt.getString(pt.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerMapSyncID", pt.getString(pt.getColumnIndex("TerMapSyncID")));
                    jsonObject.put("CreateDate", pt.getString(pt.getColumnIndex("CreateDate")));
                    jsonObject.put("isDeleted", pt.getString(pt.getColumnIndex("isDeleted")));
                    jsonObject.put("SyncType", pt.getString(pt.getColumnIndex("SyncType")));
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pt.moveToNext();
            }
        }
        JSONObject root = new JSONObject();
        try {
            System.out.println(jsonArray);
            root.put("TerritoryCustomerMapping", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        Terimappingxml = root.toString();
    }

    /**
     * Shows a limit message whose only button opens App_Plan. The dialog can be cancelled.
     */
    public void StorerLimit(String title, String alert) {

        try {

            DialogInterface.OnClickListener dialogClickListener;
            dialogClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:

                            try {
                                Intent i = new Intent(
                                        getApplicationContext(),
                                        App_Plan.class);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                }
            };
            // Uses the context field, so it must be set before this is called.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setIcon(com.teltelin.bahaquotespanish.R.drawable.sync_error1);
            builder.setCancelable(true);

            builder.setMessage(alert).setPositiveButton(
                    "Upgrade Account", dialogClickListener).show();
            // The flag is stored as soon as the dialog is shown, whether or not the user presses
            // the button.
            savePreferences("GotoPaid", "GotoPaid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePreferences(String key, String value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, value);
        // commit() writes synchronously and blocks until the preference is saved.
        editor.commit();
    }

    /**
     * Works out the first and last day of the current month, then reads the invoice count for that
     * range into totInv.
     */
    public void getCurdata() {
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        Calendar startCalendar = new GregorianCalendar();
        startCalendar.set(Calendar.MONTH, currentMonth);
        // Day 1 of the current month; the time of day is left as now.
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        Date startDate = startCalendar.getTime();
        // Adding one month and then going back one day gives the last day of this month. For
        // February in a non-leap year the range is yyyy-02-01 to yyyy-02-28.
        startCalendar.add(Calendar.MONTH, 1);
        startCalendar.add(Calendar.DAY_OF_MONTH, -1);
        Date endDate = startCalendar.getTime();
        // Dates are passed to the query as yyyy-MM-dd strings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = sdf.format(startDate);
        monthEndDate = sdf.format(endDate);
        Cursor sc = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        // No rows leaves totInv at its previous value.
        if (sc.getCount() != 0) {
            for (int i = 0; i < sc.getCount(); i++) {
                totInv = Integer.parseInt(sc.getString(sc
                        .getColumnIndex("Totinv")));

            }
        }
    }

    /**
     * Sets the due date from the selected term position. Positions 1 to 5 mean 90, 60, 45, 30 and
     * 15 days from today. Any other position keeps the current dueDateCalender date. The term
     * argument is not read.
     */
    public void setTerming(String term) {
        if (position == 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 90);
            // Text is always built as MM/dd/yyyy and converted only when the user format is
            // dd/MM/yyyy. Every other format shows the US form.
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(cal.getTime())));
            } else {
                dueDate.setText(sdf.format(cal.getTime()));
            }
        } else if (position == 2) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 60);
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(cal.getTime())));
            } else {
                dueDate.setText(sdf.format(cal.getTime()));
            }
        } else if (position == 3) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, 45);
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(cal.getTime())));
            } else {
                dueDate.setText(sdf.format(cal.getTime()));
            }
        } else if (position == 4) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 30);
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(cal.getTime())));
            } else {
                dueDate.setText(sdf.format(cal.getTime()));
            }
        } else if (position == 5) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 15);
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(cal.getTime())));
            } else {
                dueDate.setText(sdf.format(cal.getTime()));
            }
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            // Adding 0 days leaves the date unchanged, so this branch shows whatever date
            // dueDateCalender already holds.
            dueDateCalender.setTime(dueDateCalender.getTime());
            dueDateCalender.add(Calendar.DATE, 0);
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender.getTime())));
            } else {
                dueDate.setText(sdf.format(dueDateCalender.getTime()));
            }

        }
    }

    /**
     * Strips every non-digit character. Example: "INV-0042" gives "0042". The result may be empty.
     */
    public static String getOnlyDigits(String s) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(s);
        String number = matcher.replaceAll("");
        return number;
    }

    private void getInvNum() {
        // Fetches the next document number for this store and status. The UI is updated only when
        // the status is "200".
        ApiFactory.createService(this, ApiRequest.class).getNestNum(store, salesOrderStatus).enqueue(new ErrorCallback.MyCallback<GeneNumber>(CreditNoteNew.this, true) {


            @Override
            public void success(final Response<GeneNumber> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String strStatus = response.body().getStatus();
                            response.body().getMessage();
                            if (strStatus != null && !strStatus.equals("")) {
                                if (strStatus.equals("200")) {
                                    // Takes only the first entry of the returned list. An empty
                                    // list or a missing body lands in the catch and shows the
                                    // retry toast.
                                    invNumber = response.body().get_object().get(0).getNextNumber();
                                    cus_invno.setText(invNumber);
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Please try later!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void error(String message) {
                App.getInstance().showErrorDialog(message, CreditNoteNew.this);
            }
        });
    }

    /**
     * Adds this item's taxes into the shared per-rate lists and rebuilds the tax text shown. It
     * returns only the exclusive tax for this item. The lists are never cleared here, so repeated
     * calls for the same item add its tax again.
     */
    public float taxcal(String qty, String itemprice, String itemcode) {
        float taTaxPrice = 0;
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        Cursor c = dataBaseHandler.getProTaxMapping(itemcode);
        if (c.getCount() != 0) {
            // The loop reads the current row and then calls moveToNext, so the cursor is assumed
            // to be positioned on its first row already.
            for (int i = 0; i < c.getCount(); i++) {
                String strtaxRate = c.getString(c.getColumnIndex("TaxRate"));
                String strtaxName = c.getString(c.getColumnIndex("TaxName"));
                String IsTaxInclusive = c.getString(c.getColumnIndex("IsTaxInclusive"));
                // A missing or empty inclusive flag counts as exclusive. Only the exact text
                // "true" marks a rate as inclusive.
                if (IsTaxInclusive == null)
                    IsTaxInclusive = "false";
                if (IsTaxInclusive.isEmpty())
                    IsTaxInclusive = "false";
                if (IsTaxInclusive.equals("true")) {
                    String strIntaxRate = String.valueOf(strtaxRate.toString());
                    // For a tax-inclusive rate the tax is extracted from the amount, not added to
                    // it: amount * rate / (100 + rate). Example: 115 at rate 15 gives 115 * 15 /
                    // 115 = 15. The first argument is the amount this formula uses.
                    float calTaxAmount = (Float.valueOf(qty) * Float.valueOf(strIntaxRate)) / (100 + Float.valueOf(strIntaxRate));
                    String taxrateName = strtaxName + strIntaxRate;
                    // The lists arrtaxRate, arrtaxName, arrtaxPrice, arrtaxRateContains and
                    // arrtaxRateIncl are parallel: index i in each describes one tax line. Every
                    // add must touch all five in the same order, or later lookups by index read
                    // the wrong tax.
                    if (arrtaxRate.size() > 0) {
                        // The key is the tax name joined directly to the rate text, so "VAT" at
                        // "5" gives "VAT5". The same rate written as "5" and "5.0" gives two
                        // separate keys and two tax lines.
                        if (arrtaxRateContains.contains(taxrateName)) {
                            for (int j = 0; j < arrtaxRate.size(); j++) {
                                String dataTaxRate = String.valueOf(arrtaxRate.get(j).toString());
                                String dataTaxName = arrtaxName.get(j).toString();
                                if (taxrateName.equals(dataTaxName + dataTaxRate)) {
                                    // The accumulated amount is kept as a Float and read back
                                    // through its string form, so it must stay parseable by
                                    // Float.parseFloat.
                                    float taxRate = Float.parseFloat(arrtaxPrice.get(j).toString()) + calTaxAmount;
                                    arrtaxRate.set(j, dataTaxRate);
                                    arrtaxName.set(j, dataTaxName);
                                    arrtaxPrice.set(j, taxRate);
                                }
                            }
                        } else {
                            arrtaxRate.add(strIntaxRate);
                            arrtaxName.add(strtaxName);
                            arrtaxPrice.add(calTaxAmount);
                            arrtaxRateContains.add(strtaxName + strIntaxRate);
                            arrtaxRateIncl.add(IsTaxInclusive);
                        }
                    } else {
                        arrtaxRate.add(strIntaxRate);
                        arrtaxName.add(strtaxName);
                        arrtaxPrice.add(calTaxAmount);
                        arrtaxRateContains.add(strtaxName + strIntaxRate);
                        arrtaxRateIncl.add(IsTaxInclusive);
                    }
                    // Resets the running total, so an inclusive row discards exclusive tax summed
                    // from earlier rows. Inclusive tax is never added to the returned value
                    // because it is already inside the price.
                    taTaxPrice = 0;
                } else {
                    String strNotIntaxRate = String.valueOf(strtaxRate.toString());
                    // An exclusive rate is added on top: amount * rate / 100. Example: 200 at rate
                    // 10 gives 20, which is added to the value returned to the caller.
                    float calTaxAmount = (Float.valueOf(qty) * Float.valueOf(strNotIntaxRate)) / 100;
                    taTaxPrice += calTaxAmount;
                    String taxrateName = strtaxName + strNotIntaxRate;

                    if (arrtaxRate.size() > 0) {
                        if (arrtaxRateContains.contains(taxrateName)) {
                            for (int j = 0; j < arrtaxRate.size(); j++) {
                                String dataTaxRate = String.valueOf(arrtaxRate.get(j).toString());
                                String dataTaxName = arrtaxName.get(j).toString();
                                if (taxrateName.equals(dataTaxName + dataTaxRate)) {
                                    float taxRate = Float.parseFloat(arrtaxPrice.get(j).toString()) + calTaxAmount;
                                    arrtaxRate.set(j, dataTaxRate);
                                    arrtaxName.set(j, dataTaxName);
                                    arrtaxPrice.set(j, taxRate);
                                }
                            }
                        } else {
                            arrtaxRate.add(strNotIntaxRate);
                            arrtaxName.add(strtaxName);
                            arrtaxPrice.add(calTaxAmount);
                            arrtaxRateContains.add(strtaxName + strNotIntaxRate);
                            arrtaxRateIncl.add(IsTaxInclusive);
                        }
                    } else {
                        arrtaxRate.add(strNotIntaxRate);
                        arrtaxName.add(strtaxName);
                        arrtaxPrice.add(calTaxAmount);
                        arrtaxRateContains.add(strtaxName + strNotIntaxRate);
                        arrtaxRateIncl.add(IsTaxInclusive);
                    }
                }
                c.moveToNext();
            }

        }
        // Rebuilds the display from every accumulated tax line, not only this item's. The qty,
        // price and rate floats parsed below are never used, but a non-numeric value still throws.
        for (int i = 0; i < arrtaxName.size(); i++) {
            if (arrtaxRateIncl.get(i).toString().equals("true")) {
                String dataTaxRate = String.valueOf(arrtaxRate.get(i).toString());
                String dataTaxName = arrtaxName.get(i).toString();
                float strIntaxRate = Float.valueOf(qty);
                float stInTaxTotal = Float.valueOf(itemprice);
                float calTaxAmount = Float.valueOf(dataTaxRate);
                String stInTaxPrice = arrtaxPrice.get(i).toString();
                strBtaxAmount.append(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(stInTaxPrice), invformat, thoushand, place) + "\n");
                strBtaxRate.append(dataTaxName + ":" + " " + "Incl.(" + FormatList.numberformat(String.valueOf(dataTaxRate), invformat, thoushand, place) + "%" + ")\n");

                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);
            } else {
                String dataTaxRate = String.valueOf(arrtaxRate.get(i).toString());
                String dataTaxName = arrtaxName.get(i).toString();
                float strIntaxRate = Float.valueOf(qty);
                float stInTaxTotal = Float.valueOf(itemprice);
                float calTaxAmount = Float.valueOf(dataTaxRate);
                String stInTaxPrice = arrtaxPrice.get(i).toString();
                strBtaxAmount.append(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(stInTaxPrice), invformat, thoushand, place) + "\n");
                strBtaxRate.append(dataTaxName + "(" + FormatList.numberformat(String.valueOf(dataTaxRate), invformat, thoushand, place) + "%" + ")\n");

                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);
            }
        }
        // The tax panel is shown only when at least one tax line was produced.
        if (strBtaxAmount.length() > 0) {
            lineartaxes.setVisibility(View.VISIBLE);
        } else {
            lineartaxes.setVisibility(View.GONE);
        }
        return taTaxPrice;
    }

    /**
     * Recomputes exclusive tax on qty * price for every known rate and accumulates it in the
     * second set of parallel lists: arrtempName, arrtemvalue, arrtemTotal and containsValue. Every
     * rate is treated as exclusive here, including inclusive ones.
     */
    public void taxShow(String qty, String items, int p) {
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        if (arrtaxRate.size() > 0) {
            lineartaxes.setVisibility(View.VISIBLE);
        } else {
            lineartaxes.setVisibility(View.GONE);
        }
        for (int i = 0; i < arrtaxRate.size(); i++) {
            // The rate is formatted before it is used both as a key and in arithmetic. A locale
            // format that produces a decimal comma or grouping would make the Float.valueOf calls
            // below fail.
            String strrate = FormatList.numberformat(String.valueOf(arrtaxRate.get(i).toString()), invformat, thoushand, place);
            String strtaxtName = arrtaxName.get(i).toString();
            if (containsValue.contains(strtaxtName + strrate)) {
                for (int j = 0; j < arrtempName.size(); j++) {
                    String strSvalue = arrtemvalue.get(j).toString();
                    String strname = arrtempName.get(j).toString();
                    String strTotal = arrtemTotal.get(j).toString();
                    if ((strtaxtName + strrate).equals(strname + strSvalue)) {
                        // Example: qty 2, price 50, rate 10 gives 100 * 10 / 100 = 10, added to
                        // the stored total for that name and rate.
                        float calprice = (Float.valueOf(qty) * Float.valueOf(items));
                        float caltax = (Float.valueOf(calprice) * Float.valueOf(strrate)) / 100;
                        float setnewtotal = caltax + Float.parseFloat(strTotal);
                        arrtemvalue.set(j, strSvalue);
                        arrtempName.set(j, strname);
                        arrtemTotal.set(j, setnewtotal);
                    }
                }
            } else {
                float calprice = (Float.valueOf(qty) * Float.valueOf(items));
                float total = (Float.valueOf(calprice) * Float.valueOf(strrate)) / 100;
                arrtempName.add(strtaxtName);
                arrtemvalue.add(strrate);
                arrtemTotal.add(total);
                containsValue.add(strtaxtName + strrate);
            }
        }
        for (int i = 0; i < arrtempName.size(); i++) {
            String strrrate = FormatList.numberformat(String.valueOf(arrtemvalue.get(i).toString()), invformat, thoushand, place);
            String strtaxtName = arrtempName.get(i).toString();
            float strIntaxRate = Float.valueOf(qty);
            float stInTaxTotal = Float.valueOf(items);
            float calTaxAmount = Float.valueOf(strrrate);
            String stInTaxPrice = arrtemTotal.get(i).toString();
            // Unlike taxcal, the amount is shown unformatted, as the raw float text.
            strBtaxAmount.append(app.getCurrency() + " " + stInTaxPrice + "\n");
            strBtaxRate.append(strtaxtName + "(" + FormatList.numberformat(String.valueOf(strrrate), invformat, thoushand, place) + "%" + ")\n");

            taxRate.setText(strBtaxRate);
            taxRateAmount.setText(strBtaxAmount);
        }
        taxRate.setText(strBtaxRate);
        taxRateAmount.setText(strBtaxAmount);
    }

    public void insertCustomFields(String insStr) {
        // arrayfvaue must hold at least as many entries as arrayfnames. Each name is paired with
        // the value at the same index.
        for (int i = 0; i < arrayfnames.size(); i++) {
            String arrayName = arrayfnames.get(i).toString();
            String arrayValue = arrayfvaue.get(i).toString();

            dataBaseHandler.insertintoCustomTable(insStr, store, arrayName, arrayValue, user, defDate);

        }
    }

    /**
     * Shows today plus the given number of days in the pattern at dateItemsnew[datePos]. datePos
     * must be a valid index into that array. qdate and NewInvDate are computed but not used.
     */
    private void updateDueDatefrimTerm(int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTime(cal.getTime());
        cal.add(Calendar.DATE, days);
        String out = sdf.format(cal.getTime());
        String qdate = FormatList.dateformat(dateformat, out);
        String NewInvDate = FormatList.dateformatNew(dateformat, out);
        // Uses Locale.US so month names and digits do not follow the device locale.
        SimpleDateFormat dateformat1 = new SimpleDateFormat(dateItemsnew[datePos], Locale.US);
        dueDate.setText(dateformat1.format(cal.getTime()));
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    public void totalCalulation() {

    }

    /**
     * Background task that sends the whole credit note, plus the mail fields, in one form-encoded
     * POST. The caller passes FROM, TO, CC, subject and notes in sendMail[0..4]. Fewer than five
     * arguments throws an ArrayIndexOutOfBoundsException, which the generic catch turns into
     * mMail.
     *
     * Handles the server reply to the invoice mail request and applies the sync results to the
     * local tables.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog uses the context field, which must be set before this task runs. The
            // dialog cannot be dismissed by the user.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        // Do the long-running work in here
        protected String doInBackground(String... sendMail) {

            httpClient = new DefaultHttpClient();

            HttpPost httpPost = null;

            // The endpoint is chosen by language code. A null lang, or any code other than es, zh,
            // fr, de, ru or it, falls back to the default invoice-detail URL.
            if (lang != null) {

                if (lang.equals("es")) {

                    httpPost = new HttpPost(appurl.getInvoicedetail_es());

                } else if (lang.equals("zh")) {

                    httpPost = new HttpPost(appurl.getInvoicedetail_chi());

                } else if (lang.equals("fr")) {

                    httpPost = new HttpPost(appurl.getInvoicedetail_fr());

                } else if (lang.equals("de")) {

                    httpPost = new HttpPost(appurl.getInvoicedetail_de());

                } else if (lang.equals("ru")) {

                    httpPost = new HttpPost(appurl.getInvoicedetail_ru());

                } else if (lang.equals("it")) {

                    httpPost = new HttpPost(appurl.getInvoicedetail_it());

                } else {

                    httpPost = new HttpPost(appurl.getInvoicedetail());
                }
            } else {

                httpPost = new HttpPost(appurl.getInvoicedetail());
            }
            try {
                // The activity is locked to portrait before the request is sent. This call runs on
                // the background thread, not the UI thread.
                CreditNoteNew.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                Log.e("input is goinig here", "((((((((((((((((((((");

                // The stage is mapped from its localized label to the two-letter code the server
                // expects. A label that matches none of the three keeps its current value. Because
                // the field itself is overwritten, running the task a second time compares "PE"
                // against the labels, and it is then passed through unchanged. A null stage throws
                // here and ends in the generic catch.
                if (stage.equals(getResources().getString(R.string.pending))) {

                    stage = "PE";
                } else if (stage.equals(getResources().getString(R.string.processing))) {

                    stage = "PR";

                } else if (stage.equals(getResources().getString(R.string.completed))) {
                    stage = "CP";

                }

                // The capacity of 3 is only an initial size. The list grows to hold every pair
                // added below.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

                nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID", Quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", Invoiceno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", user));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));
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
                nameValuePairs.add(new BasicNameValuePair("CustId", app.getCustomerID()));
                nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                nameValuePairs.add(new BasicNameValuePair("TaxNumber", custTax));
                nameValuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
                nameValuePairs.add(new BasicNameValuePair("BillingState", billState));
                nameValuePairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                nameValuePairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState", shipState));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                nameValuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
                nameValuePairs.add(new BasicNameValuePair("Terms", term));
                nameValuePairs.add(new BasicNameValuePair("Description", discription));
                nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
                Log.e("gateway is here going", "!!!!"+isPaymentGatwaySelected);
                nameValuePairs.add(new BasicNameValuePair("Gateway", isPaymentGatwaySelected));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("Discount", grnddisval));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue", discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                // Balanced is sent as the full grand total, so the balance equals the grand total
                // whatever Received holds.
                nameValuePairs.add(new BasicNameValuePair("Balanced", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Received", recieve));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", defDate));
                nameValuePairs.add(new BasicNameValuePair("CompanyID", getcompid));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                // When the display format is dd/MM/yyyy, the due date text is converted with
                // FormatList.dateformat1 using "MM/dd/yyyy". Any other format sends the text as
                // typed. A null dateformat throws here.
                if (dateformat.equals("dd/MM/yyyy")) {

                    nameValuePairs.add(new BasicNameValuePair("DueDate", FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim())));

                } else {

                    nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate.getText().toString().trim()));

                }
                // The sales order date follows the same rule as the due date. Both dates must be
                // rendered by the same dateformat check so they reach the server in one format.
                if (dateformat.equals("dd/MM/yyyy")) {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim())));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", edpaydate.getText().toString().trim()));
                }
                // PaymentTerms carries the same value as Description.
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyvalue));
                nameValuePairs.add(new BasicNameValuePair("SQSyncId", ""));

                // The product rows are joined in index order with no separator. For example,
                // entries "A", null, "B" produce "AB". Only the first 30 slots are read: a shorter
                // Products array throws, and slots past 29 are never sent.
                String prod_quote = "";
                for (int i = 0; i < 30; i++) {
                    if (Products[i] != null) {
                        prod_quote = prod_quote + Products[i];
                    }
                }
                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", prod_quote));

                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));

                nameValuePairs.add(new BasicNameValuePair("TO", sendMail[1]));
                nameValuePairs.add(new BasicNameValuePair("FROM", sendMail[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", sendMail[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT", sendMail[3]));
                nameValuePairs.add(new BasicNameValuePair("NOTES", sendMail[4]));
                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                nameValuePairs.add(new BasicNameValuePair("CustomNoCheck", customcheck));
                nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getCustomdata));
                // DebitAmount is always sent as zero from this screen.
                nameValuePairs.add(new BasicNameValuePair("DebitAmount", "0"));
                nameValuePairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
                nameValuePairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                nameValuePairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                nameValuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                nameValuePairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                nameValuePairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                nameValuePairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
                nameValuePairs.add(new BasicNameValuePair("InvNextNumber", getNextNum));
                nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                System.out.println(nameValuePairs);
                Log.e("pairs are going here", "::::" + nameValuePairs);
                // Log.e rejects a null message, so any attachment or file name that is still null
                // throws at this point. The exception reaches the generic catch and the request is
                // never sent.
                Log.e("Attachment1", firstFileString);
                Log.e("Attachment1", secondFileString);
                Log.e("Attachment2", thirdFileString);
                Log.e("file1", firstFileName);
                Log.e("file2", secondFileName);
                Log.e("file3", thirdFileName);

                // The form is encoded with the entity's default charset. If encoding fails, the
                // UnsupportedEncodingException branch below handles it.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                // read the response body line by line
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                // The response is stored in the shared result field as well as returned. A failed
                // request returns whatever result held before, which is null on the first run.
                result = builder.toString();

                System.out.println(result);
            } catch (UnsupportedEncodingException e) {
                // writing error to Log
                e.printStackTrace();
                // Every failure path dismisses the progress dialog, cancels the task and reports
                // the exception text through mMail. Because the task is cancelled, onPostExecute
                // is not called for a failed request.
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (ClientProtocolException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (IOException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (Exception e) {
                // This branch also catches runtime errors raised while building the request, such
                // as a null stage, dateformat or attachment string, or a short sendMail array.
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            }

            return result;
        }

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			Log.e("Result is", "result" + result);
			try {
				// The pending image is cleared before parsing, so it is dropped whether or not the
				// reply is valid.
				finalimg="";
				app.setStringimage(null);
				JSONObject jsonObject = new JSONObject(result);
				String success = jsonObject.getString("success");
				System.out.println(success);
				// "-3" means the server refused the mail. It shows the server message, frees the
				// orientation lock and returns before any local update.
				if (success.equals("-3")) {
					httpClient.getConnectionManager().shutdown();
					String msg = jsonObject.getString("msg");
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG)
							.show();
					StorerLimit("Mail Failed",msg);
					setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					return;
				} else if (success.equals("200")) {

					System.out.println("yes");
					// Every block below runs only on "200" and marks each returned row as synced
					// with status "I". getJSONArray throws if a key is absent. That jumps to the
					// catch, skipping all later updates, the outbox insert and the success
					// handling.
					JSONArray emailupdateexdate = jsonObject.getJSONArray("SettingReturn");
					int length = emailupdateexdate.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateexdate
								.getJSONObject(i);
						String expdate = c.getString("ExpDate");
						// Each returned expiry date updates the store setting in turn, so with
						// several entries the last one wins.
						Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store,expdate);
						System.out.println("updateExpdate :" + updateExpdate);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateCustsync = jsonObject.getJSONArray("CustomerReturn");
					int length = emailupdateCustsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateCustsync
								.getJSONObject(i);
						String custID = c.getString("CustID");
						String custsyncid = c.getString("CustSyncID");
						Boolean upResult = dataBaseHandler
								.UpdateCustSyncStatus(store, custsyncid,
										"I", custID);
						System.out.println("Email cust upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateProdsync = jsonObject.getJSONArray("ProductReturn");
					int length = emailupdateProdsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateProdsync
								.getJSONObject(i);
						String proID = c.getString("ProductID");
						String prodsyncid = c.getString("ProdSyncID");
						Boolean upResult = dataBaseHandler
								.UpdateProdSyncStatus(store, prodsyncid,
										"I", proID);
						System.out.println("Email Prod upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateSQsync = jsonObject.getJSONArray("SalesQuoteReturn");
					int length = emailupdateSQsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateSQsync
								.getJSONObject(i);
						String proID = c.getString("QuoteID");
						String prodsyncid = c.getString("SQSyncID");
						Boolean upResult = dataBaseHandler
								.UpdateSQSyncStatus(store, prodsyncid,
										"I", proID);
						System.out.println("Email Salesquotes upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateSQPsync = jsonObject.getJSONArray("QuoteProductReturn");
					int length = emailupdateSQPsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateSQPsync
								.getJSONObject(i);
						String proID = c.getString("QuoteProductID");
						String prodsyncid = c.getString("QPSyncID");
						Boolean upResult = dataBaseHandler
								.UpdateQuoteProductsSyncStatus(prodsyncid,
										"I", proID);
						System.out.println("Email QuoteProducts upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateSOPsync = jsonObject.getJSONArray("CommissionReturn");
					int length = emailupdateSOPsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateSOPsync
								.getJSONObject(i);
						String proID = c.getString("UCID");
						String prodsyncid = c.getString("UCSyncId");
						Boolean upResult = dataBaseHandler
								.UpdateCommission(store,proID,prodsyncid,"I");
						System.out.println("Email SalesOrderPayments upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateEXPsync = jsonObject.getJSONArray("ExpenseReturn");
					int length = emailupdateEXPsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateEXPsync
								.getJSONObject(i);
						String proID = c.getString("ExpenseID");
						String prodsyncid = c.getString("ExpenseSyncID");
						Boolean upResult = dataBaseHandler
								.UpdateExpSyncStatus(store,prodsyncid,
										"I", proID);
						System.out.println("Email Expensemaster upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateLOsync = jsonObject.getJSONArray("InvoiceLocationReturn");
					int length = emailupdateLOsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateLOsync
								.getJSONObject(i);
						String proID = c.getString("LOID");
						String prodsyncid = c.getString("LocationSyncID");
						dataBaseHandler
								.UpdateLocationaftersync(store,proID,prodsyncid,"I");

					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateTersync = jsonObject.getJSONArray("SalesTerritoryReturn");
					int length = emailupdateTersync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateTersync
								.getJSONObject(i);
						String proID = c.getString("TerID");
						String prodsyncid = c.getString("TerSyncID");
						dataBaseHandler
								.SalesTerritoryaftersync(store,proID,prodsyncid,"I");
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateTCMsync = jsonObject.getJSONArray("TerritoryCustomerMappingReturn");
					int length = emailupdateTCMsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateTCMsync
								.getJSONObject(i);
						String proID = c.getString("TerMapID");
						String prodsyncid = c.getString("TerMapSyncID");
						dataBaseHandler
								.SalesTerritoryMapaftersync(store,proID,prodsyncid,"I");
					}
				}if (success.equals("200")) {
					// The mail is logged in the outbox only after all sync updates have gone
					// through, because a missing array above prevents this insert.
					Long mailresult = dataBaseHandler
							.insertIntoMAILOUTBOXTable(store, user,
									Quoteid, textfrom, textto, textcc,
									textsub, textmain, "0", defDate,"false");
					System.out.println("mail result :" + mailresult);

				}
				System.out.println(success);
				if (success.equals("200")) {
					System.out.println("yes");
					Toast.makeText(getBaseContext(),
							R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT)
							.show();
					{
						String source = getResources().getString(
								R.string.invoicemail)
								+ " " + app.getUsermail();

						// The SMS is sent only when the check flag is exactly "Yes".
						if (check.equals("Yes")) {
							sendSMS(mobno, source);
						}
					}
					// Coming from an expense, the activity opens the invoice list as a fresh task
					// and clears the back stack. Otherwise this screen just closes.
					if (exp1.equals("Expense")) {
						Intent i = new Intent(context,
								Invoice_ListNew.class);
						i.putExtra("expense", expense);
						i.putExtra("expid", expid);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
					} else {
						finish();
					}

				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT)
							.show();

				}
				// Frees the orientation lock for every reply except "-3", which does this itself
				// before returning.
				setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				// A reply that is not valid JSON is passed to mMail as text, and the connection is
				// shut down.
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
    }


	/**
	 * Shows a blocking spinner, then loads the payment terms on the UI thread once the background
	 * step finishes.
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
		protected String doInBackground(String... params) {
			// No background work happens here; the stored result is handed straight to
			// onPostExecute.
			return result;
		}

		@Override
		protected void onPostExecute(String result1) {
			// Dismissed before the terms are read, so the dialog is gone even if the query throws.
			proDialog.dismiss();
			try {
				// load the payment terms and their ids
				Cursor cursor1 = dataBaseHandler.getTermsValue(store,user);
				// An empty terms query adds nothing and leaves both lists as they were.
				if(cursor1.getCount() != 0){
					for(int i=0;i< cursor1.getCount();i++) {
						// Each term and its id are added in the same pass, so termlist and
						// termlistid stay index-aligned. A selection position in one list gives
						// the matching id in the other.
						termlist.add(cursor1.getString(cursor1.getColumnIndex("Terms")));
						termlistid.add(cursor1.getString(cursor1.getColumnIndex("TermID")));
						cursor1.moveToNext();
					}
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
	}


	/**
	 * Saves the invoice to the local database. params[0] to params[9] go into the insert in order,
	 * and params[1] carries the status label.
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
		protected String doInBackground(String... params) {
			try {
				Long reqResult;
				// The invoice number is always cleared before the insert, so the "1001" default is
				// never written from here.
				invoiceno = "";

				// Maps the localized status label to its stored code: pending becomes PE,
				// processing PR, completed CP. Any other label is stored unchanged.
				if (params[1].equals(getResources().getString(R.string.pending))){
					params[1]="PE";
				}else if (params[1].equals(getResources().getString(R.string.processing))){
					params[1]="PR";
				}else if (params[1].equals(getResources().getString(R.string.completed))){
					params[1]="CP";
				}
				String languagestr = languagePref.setlangForDate();
				String createString;
				createString = edpaydate.getText().toString();
				createString = createString.trim();
				// The date text is converted from the display format and language to the save
				// format before storing.
				CreateDate = FormatList.dateformatforSaveLang(dateformat, createString,languagestr);
				// When the due date shows the "due today" label there is no date to parse, so the
				// default date is used instead.
				if(dueDate.getText().toString().equals(getResources().getString(R.string.duetoday))){
					Log.e("Duedate Today","::::::::::"+DueDate+"  "+CreateDate);
					DueDate=defDate;
				}else{
					String createString1;
					createString1=dueDate.getText().toString();
					createString1 = createString1.trim();
					DueDate=FormatList.dateformatforSaveLang(dateformat, createString1,languagestr);
				}
				Log.e("Duedate and Cresate","::::::::::"+DueDate+"  "+CreateDate);

				// Joins the three attachment paths with ",," between them, for example
				// "a.jpg,,b.jpg,,c.jpg". A null path is written as the text "null" by Java string
				// concatenation.
				String uploadimgstr=firstFilePath+",,"+secondFilePath+",,"+thirdFilePath;

				Log.e("is Payment Delete","::::::::::"+isPaymentGatwaySelected);
				// Custom data is stored as an empty string rather than null.
				if(getCustomdata==null) {
					getCustomdata = "";
				}

				reqResult = dataBaseHandler.insertIntoSalesQuotesTable(invoiceno,
						params[0], params[1], params[2], params[3], params[4], params[5], params[6],
						params[7], params[8], params[9], store, "", CreateDate, user, defDate, salesOrderStatus
						, cusName, cusEmail, cusZipcode, order, syncstatus, synctype, syncid,
						currencyvalue,"","",
						"","0",DueDate,isPaymentGatwaySelected,"false",ponumber,"false",user,
						defDate,taxname,inclusive,taxname2,salestax2,inclusive2,taxname3,
						salestax3,inclusive3,taxtype,uploadimgstr,stgcus1,stgcus2,stgcus3,stgcus4,
						addcustxt1,addcustxt2,addcustxt3,addcustxt4,customcheck,getCustomdata,""
						,discountmain,disType,getNextNum,"",custTax,getcompid,"0");

				System.out.println("save result :" + reqResult);

			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				// Cancelling means onCancelled runs instead of onPostExecute, so the task's
				// post-save steps are skipped after a failure.
				cancel(true);
			}
			return result;
		}
        /**
         * This runs on the UI thread after the background save. It always dismisses the progress
         * dialog first, so the dialog is not left showing whichever branch follows.
         */
        @Override
        protected void onPostExecute(String status) {
            proDialog.dismiss();
            try {
                // RESULT_OK carries quoteid "0" and status "Resume" together with the list
                // position, whatever the saved QuoteID turned out to be.
                Intent intent = new Intent();
                intent.putExtra("quoteid", "0");
                intent.putExtra("status", "Resume");
                intent.putExtra("position", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                setResult(Activity.RESULT_OK, intent);

                // The cursor is read without a move call, so this relies on getSalesQuotesValue
                // returning a cursor already positioned on the newly saved quote row. An empty
                // cursor means the save did not produce a row, and the user is told to try again.
                Cursor c = dataBaseHandler.getSalesQuotesValue();
                if (c.getCount() != 0) {
                    Quoteid = c.getString(c.getColumnIndex("QuoteID"));
                    Invoiceno = c.getString(c.getColumnIndex("QuoteNo"));
                    System.out.println("Quoteid :" + Quoteid);
                    // Custom fields are keyed by the QuoteID just read back, so this must run
                    // after the row is fetched and before anything that may finish the activity.
                    insertCustomFields(Quoteid);
                    // The display number is the user code plus QuoteNo. For SuperAdmin the code
                    // comes from the quote's creator. When no user code is found, it falls back to
                    // a "QO" prefix for SyncType "O" and "QW" otherwise. For example, a user code
                    // "AB" and QuoteNo "17" give "AB17".
                    if (logintype.equals("SuperAdmin")) {
                        String quo = c.getString(c.getColumnIndex("CreatedBy"));
                        Cursor rs1 = dataBaseHandler.getUserQuoteNo(store, user, quo);
                        if (rs1.getCount() != 0) {
                            String usercode = rs1.getString(rs1.getColumnIndex("UserCode"));
                            quoteno = usercode + c.getString(c.getColumnIndex("QuoteNo"));
                        } else {
                            if (c.getString(c.getColumnIndex("SyncType")).equals("O")) {
                                quoteno = "QO" + c.getString(c.getColumnIndex("QuoteNo"));
                            } else {
                                quoteno = "QW" + c.getString(c.getColumnIndex("QuoteNo"));
                            }

                        }

                    } else {
                        quoteno = usercode + c.getString(c.getColumnIndex("QuoteNo"));

                    }

                    Toast.makeText(getBaseContext(), R.string.InvoiceAddedSuccessfully,
                            Toast.LENGTH_SHORT).show();
                    imgstr = app.getStringimage();
                    System.out.println("imgstr :" + imgstr);
                    if (imgstr != null) {
                        // Only the first length-1 entries of the shared image array are stored;
                        // the last slot is never written to the image table. Null slots are
                        // skipped, so a sparse array of 5 with images in slots 0 and 2 inserts two
                        // rows.
                        for (int i = 0; i < app.getStringimage().length - 1; i++) {
                            Log.e("invoice create form", "invoice :" + imgstr[i]);
                            if (imgstr[i] != null) {

                                Long qid3 = dataBaseHandler.insertIntoSalesQuotesImgTable(imgstr[i], Quoteid);
                                System.out.println("result4 :" + qid3);
                            }
                        }
                    }
                    // getcommsion must hold a parseable number here; a null value or text such as
                    // "" throws. The surrounding catch then swallows it after the invoice is
                    // already saved, and the navigation and reset below are skipped.
                    if (Float.parseFloat(getcommsion) > 0) {
                        Long qid3 = dataBaseHandler.insertCommissiontotable(store, user, Quoteid, "0", getcommsion, "0", CreateDate, "N", "O", "");
                        System.out.println("Insert commission :" + getcommsion);
                    }

                    // With "SaveAndMail" the mail dialog opens and the form is not reset here;
                    // leaving the dialog finishes the activity or navigates away instead.
                    if (paramaction.equals("SaveAndMail")) {
                        loadSavedPreferences();
                        final Dialog dialogoption = new Dialog(context);
                        dialogoption.setContentView(R.layout.email_invoice);
                        dialogoption.setTitle(R.string.Mail);
                        final Button mail = (Button) dialogoption.findViewById(R.id.mail);
                        final Button cancel1 = (Button) dialogoption.findViewById(R.id.cancel);
                        final EditText edmailfrom = (EditText) dialogoption.findViewById(R.id.email_from);
                        final EditText edmailto = (EditText) dialogoption.findViewById(R.id.email_to);
                        final EditText edmailcc = (EditText) dialogoption.findViewById(R.id.email_CC);
                        final EditText edmailsub = (EditText) dialogoption.findViewById(R.id.email_subject);
                        final EditText edmailmain = (EditText) dialogoption.findViewById(R.id.email_main);
                        final EditText smsno = (EditText) dialogoption.findViewById(R.id.Mobile_no);
                        final CheckBox smscheck = (CheckBox) dialogoption.findViewById(R.id.smscheck);
                        // The subject uses the custom invoice number when customcheck is "true",
                        // and the prefixed quoteno otherwise.
                        if (customcheck.equals("true")) {
                            edmailsub.setText(getResources().getString(R.string.Invoice) + " " + getCustomdata);
                        } else {
                            edmailsub.setText(getResources().getString(R.string.Invoice) + " " + quoteno);
                        }
                        edmailfrom.setText(emailid);
                        edmailto.setText(app.getUsermail());

                        smsno.setText(app.getPhone());
                        edmailmain.setText(R.string.mailinvoice);

                        // Both branches keep strval at "yes". Ticking the box only sets check,
                        // which makes a mobile number required when Mail is pressed.
                        smscheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                                // strval is reset on every press, so an earlier failed attempt
                                // does not block a later one.
                                strval = "yes";

                                // With SMS enabled, a blank mobile number stops the send and only
                                // the validMobile toast is shown.
                                if (check.equals("Yes")) {
                                    if (smsno.getText().toString().trim().isEmpty()) {

                                        strval = "no";
                                    }
                                }
                                if (strval.equals("yes")) {
                                    // All borders are reset before validating, so a field marked
                                    // red earlier clears once it is filled in.
                                    edmailfrom.setBackgroundResource(R.drawable.border_layout);
                                    edmailto.setBackgroundResource(R.drawable.border_layout);
                                    edmailsub.setBackgroundResource(R.drawable.border_layout);
                                    edmailmain.setBackgroundResource(R.drawable.border_layout);
                                    b = true;
                                    textfrom = edmailfrom.getText().toString().trim();
                                    textto = edmailto.getText().toString().trim();
                                    textcc = edmailcc.getText().toString().trim();
                                    textsub = edmailsub.getText().toString().trim();
                                    textmain = edmailmain.getText().toString().trim();
                                    mobno = smsno.getText().toString().trim();
                                    emailto = textto;
                                    // The checks run in order from, to, subject, body, and stop at
                                    // the first empty field. Only that one field turns red and
                                    // only one toast appears.
                                    if (b) {
                                        if (textfrom.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            edmailfrom.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {

                                        if (textto.isEmpty()) {
                                            edmailto.setBackgroundResource(R.drawable.border_layout_red);
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;

                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        if (textsub.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            edmailsub.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;

                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        if (textmain.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;
                                            edmailmain.setBackgroundResource(R.drawable.border_layout_red);

                                        } else {
                                            b = true;
                                        }
                                    }

                                    if (b) {
                                        if (isOnline()) {

                                            dialogoption.dismiss();
                                            // Settings columns are read by position, so these
                                            // indexes depend on the column order of the settings
                                            // table. For example, index 40 is taken as the GST
                                            // number.
                                            Cursor curencynm = dataBaseHandler.getSettings(store);
                                            if (curencynm.getCount() != 0) {
                                                emailId = curencynm.getString(2);

                                                storeNm = curencynm.getString(3);
                                                phoneNo = curencynm.getString(4);
                                                Url = curencynm.getString(5);
                                                street = curencynm.getString(6);
                                                city = curencynm.getString(7);
                                                state = curencynm.getString(8);
                                                country = curencynm.getString(9);
                                                zipCode = curencynm.getString(10);
                                                taxName = curencynm.getString(12);
                                                curNm = curencynm.getString(14);
                                                gstNumber = curencynm.getString(40);
                                            }

                                            // Customer columns are also read by fixed index; any
                                            // change to the customer table's column order shifts
                                            // these values.
                                            Cursor customerInfo = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                            if (customerInfo.getCount() != 0) {
                                                companyName = customerInfo.getString(3);

                                                cEmail1 = customerInfo.getString(5);
                                                cPhoneNo = customerInfo.getString(6);
                                                active = customerInfo.getString(8);
                                                billAdd = customerInfo.getString(9);
                                                billCity = customerInfo.getString(10);
                                                billState = customerInfo.getString(11);
                                                billZip = customerInfo.getString(12);
                                                billCountry = customerInfo.getString(13);
                                                shipAdd = customerInfo.getString(14);
                                                shipCity = customerInfo.getString(15);
                                                shipState = customerInfo.getString(16);
                                                shipZip = customerInfo.getString(17);
                                                shipCountry = customerInfo.getString(18);
                                                CCustSyncId = customerInfo.getString(37);
                                                customerLati = customerInfo.getString(39);
                                                customerlongi = customerInfo.getString(40);
                                                custTax = customerInfo.getString(41);
                                            }

                                            // The mail task runs in the background, but the mail
                                            // date is written straight away without waiting for
                                            // the send to succeed.
                                            QuoteMailTask mTask = new QuoteMailTask();
                                            mTask.execute(textfrom, textto, textcc, textsub, textmain);
                                            dataBaseHandler.UpdateSalesMailDate(Quoteid, defDate);

                                        } else if (!isOnline()) {
                                            Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                            try {
                                                final Dialog outboxDialog = new Dialog(context);
                                                outboxDialog.setContentView(R.layout.outbox_email);
                                                final Button savemail = (Button) outboxDialog.findViewById(R.id.savemail);
                                                final Button openinternet = (Button) outboxDialog.findViewById(R.id.openinternet);
                                                savemail.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialogoption.dismiss();

                                                        outboxDialog.dismiss();
                                                        // One outbox entry is kept per quote per store. A
                                                        // second save only shows "Already in Outbox", and
                                                        // both paths finish the activity.
                                                        Cursor cur = dataBaseHandler.checkMailOutbox(store, Quoteid);
                                                        if (cur.getCount() != 0) {
                                                            Toast.makeText(getApplicationContext(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                            finish();
                                                        } else {
                                                            Long qid = dataBaseHandler.insertIntoMAILOUTBOXTable(store, user, Quoteid, textfrom, textto, textcc, textsub,
                                                                    textmain, "1", "", "false");
                                                            Toast.makeText(getApplicationContext(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                            finish();
                                                        }

                                                    }
                                                });
                                                openinternet.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                        startActivityForResult(intent, 0);
                                                    }
                                                });
                                                outboxDialog.show();
                                            } catch (Exception e) {

                                            }

                                        }
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.validMobile, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        cancel1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogoption.dismiss();

                                // From the expense flow, cancelling starts the invoice list as a
                                // fresh task, clearing the back stack. Otherwise the activity just
                                // finishes.
                                if (exp1.equals("Expense")) {
                                    Intent i = new Intent(context, Invoice_ListNew.class);
                                    i.putExtra("expense", expense);
                                    i.putExtra("expid", expid);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);

                                } else {
                                    finish();
                                }
                            }
                        });
                        dialogoption.show();

                    } else {
                        // In the expense flow, this opens the slide menu as a new cleared task
                        // carrying the expense and its id.
                        if (exp1.equals("Expense")) {
                            Intent hd = new Intent(context, SlidemenuActivity.class);
                            hd.putExtra("expense", expense);
                            hd.putExtra("expid", expid);
                            hd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(hd);
                        }
                        // The local image and bitmap buffers are recreated empty. The app-wide
                        // image array is then replaced again in both reset branches below.
                        imgstr = new String[8];
                        bitmap = new Bitmap[8];
                        app.stringimage = new String[5];
                        app.stringimage = new String[5];
                        //to clear after any of previous details and to reset the layout to default
                        if (statusSaveAction == false) {
                            Log.e("Save   is Called: ", "!!!!!!");
                            //customer default text
                            comp.setTextColor(Color.parseColor("#000000"));
                            comp.setText("Select Customer");
                            iv.setVisibility(View.VISIBLE);

                            //duedate default text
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
                            // "xy" and "800000" are the placeholder values this class uses for no
                            // product and no customer selected.
                            productval = "xy";
                            cusval = "800000";

                            // The parallel product arrays hold at most 200 lines each; a form with
                            // more lines would overrun them.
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

                            //listview clear details
                            listView.setAdapter(null);
                            adapter1.clear();
                            item1 = null;

                            //rowitems1 clear details
                            rowItems1.removeAll(productid);
                            rowItems1.removeAll(productname);
                            rowItems1.removeAll(productprice);
                            rowItems1.removeAll(productqty);
                            rowItems1.removeAll(producttotal);
                            rowItems1.removeAll(producttax);
                            firstAttachFile.setVisibility(View.GONE);
                            secondAttachFile.setVisibility(View.GONE);
                            thirdAttachFile.setVisibility(View.GONE);

                            firstFileString="";
                            secondFileString="";
                            thirdFileString="";
                            firstFileName="";
                            secondFilePath="";
                            thirdFilePath="";
                            firstFilePath=null;
                            secondFilePath=null;
                            thirdFilePath=null;

                            finish();
                        } else {
                            custxt1.setText("");
                            custxt2.setText("");
                            custxt3.setText("");
                            custxt4.setText("");
                            Log.e("Save and new is Called: ", "!!!!!!");
                            //customer default text
                            comp.setTextColor(Color.parseColor("#000000"));
                            comp.setText(getResources().getString(R.string.SelectCustomer));
                            iv.setVisibility(View.VISIBLE);
                            //duedate default text
                            myCalendar = Calendar.getInstance();
                            dueDateCalender = Calendar.getInstance();
                            updateLabel();
                            // In save-and-new, the next invoice number is shown only when
                            // auto-numbering is still "true" in the settings. It is prefix plus
                            // next number, for example "INV" and "42" give "INV42", and the field
                            // is locked against editing. In every other case the field is cleared.
                            if (checkPrebol != null) {
                                if (checkPrebol.equals("true")) {
                                    Cursor curencynm = dataBaseHandler.getSettings(store);
                                    if (curencynm.getCount() != 0) {
                                        checkPrebol = curencynm.getString(curencynm.getColumnIndex("InvIsAutoGenerateNo"));
                                        if(checkPrebol!=null){
                                            if (checkPrebol.equals("true")) {
                                                getPre = curencynm.getString(curencynm.getColumnIndex("InvPrefix"));
                                                getNextNum = curencynm.getString(curencynm.getColumnIndex("InvNextNumber"));
                                                tvoptional.setText(R.string.Invoice);
                                                cus_invno.setFocusable(false);
                                                cus_invno.setFocusableInTouchMode(false);
                                                cus_invno.setClickable(false);
                                                cus_invno.setText(getPre + getNextNum);
                                            } else {
                                                cus_invno.setText("");
                                            }
                                        }else {
                                            cus_invno.setText("");
                                        }

                                    } else {
                                        cus_invno.setText("");
                                    }
                                }
                            }
                            comp.setTextColor(Color.parseColor("#000000"));
                            // The customer label is given a 70 px left margin with a fixed layout,
                            // matching its default unselected look.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(70, 3, 0, 0);
                            comp.setLayoutParams(lp);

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
                            // Here the row list is actually emptied with clear(), unlike the
                            // plain-save branch.
                            rowItems1.clear();

                            rowItems1.removeAll(productcode);
                            rowItems1.removeAll(productid);
                            rowItems1.removeAll(productname);
                            rowItems1.removeAll(productprice);
                            rowItems1.removeAll(productqty);
                            rowItems1.removeAll(producttotal);
                            rowItems1.removeAll(producttax);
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
                            firstFileString="";
                            secondFileString="";
                            thirdFileString="";
                            firstFileName="";
                            secondFilePath="";
                            thirdFilePath="";
                            firstFilePath=null;
                            secondFilePath=null;
                            thirdFilePath=null;
                        }
                    }
                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }

            @Override
            protected void onProgressUpdate(Integer... values)
            {

            }
	}


    // Saves the payment gateway settings on the server
    class AddPaymentGateWay extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // The dialog is stored in the shared proDialog field, so whichever task ran its
            // onPreExecute last owns the field. Both tasks dismiss through it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog is neither cancelable nor dismissed by an outside touch, so the user
            // waits until a dismiss call closes it.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // A new client per run replaces the field, so a later shutdown call reaches only the
            // most recently created client.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

            try {
                // The capacity of 3 is only an initial size. The list grows to hold all seven
                // pairs.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
                nameValuePairs.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
                nameValuePairs.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
                nameValuePairs.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                nameValuePairs.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));
                nameValuePairs.add(new BasicNameValuePair("RazorPayKey",razor_txt));
                Log.e("to add the value pairs ",""+result);
                // With no charset given, UrlEncodedFormEntity encodes the pairs as ISO-8859-1.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so each line gets a newline back. The body
                    // therefore always ends in one, which the JSON parser skips as whitespace.
                    sb.append(line + "\n");
                }
                reader.close();
                // The result field is shared with StartDialogBoxForSelection. If an exception is
                // thrown first, it keeps its earlier value, or null, and that value is returned.
                result = sb.toString();
                proDialog.dismiss();
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                // Cancelling from doInBackground makes AsyncTask call onCancelled instead of
                // onPostExecute, so no reply parsing or database update follows a failed request.
                this.cancel(true);
            }
            catch (ClientProtocolException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                this.cancel(true);
            }
            catch (IOException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                this.cancel(true);
            }
            catch (Exception e) {
                e.printStackTrace();
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                this.cancel(true);
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            // This runs on the UI thread after doInBackground. The dialog may already be dismissed
            // here, in which case this call closes nothing new.
            proDialog.dismiss();
            System.out.println("on post" + s);
            try {
                JSONObject jsonRootObject = new JSONObject(s);
                // getString throws JSONException when "success" is absent. The catch below then
                // swallows it, so no toast and no database change happen.
                String succ = jsonRootObject.getString("success");
                System.out.println(succ);

                // The status is compared as the text "200". A numeric 200 in the JSON still
                // matches, because getString converts it to text.
                if (succ.equals("200")) {
                    System.out.println(succ);
                    if (succ.equals("200")) {
                        // The local settings change only after the server confirms, so the
                        // database never records a gateway the server rejected.
                        Boolean upResult = dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
                        System.out.println("upResult :" + upResult);
                        System.out.println("yes");
                        Toast.makeText(context, R.string.gatewaysavesuccessfully, Toast.LENGTH_SHORT).show();
                        addDynmicallyOnlinePayment();
                    } else {
                        if (!isOnline()) {
                            Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();

            }
        }
    }



    /** Loads the payment gateway settings from the server */
    class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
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
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                // Only StoreID and Action are sent. The server is expected to return the saved row
                // in "Table".
                nameValuePairs.add(new BasicNameValuePair("Action", "GET"));
                Log.e("pairs are going here", "" + nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);

                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();

                // The response holds gateway keys, so only its length is logged
                Log.e("@@@@ restult for payment Gateways is", "" + result.length());
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                this.cancel(true);

            }
            catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                this.cancel(true);

            }
            catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                this.cancel(true);

            }
            catch (Exception e) {
                proDialog.dismiss();
                this.cancel(true);
            }
            return result;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
        @Override
        protected void onPostExecute(String s) {
            proDialog.dismiss();
            // Only the length is printed, and a null body prints 0, for the same reason as the log
            // above.
            System.out.println("on post" + (s == null ? 0 : s.length()));
            try {
                JSONObject jsonRootObject = new JSONObject(s);
                String succ = jsonRootObject.getString("success");

                if (succ.equals("200")) {
                    JSONArray jsonArray = jsonRootObject.getJSONArray("Table");
                    int lengthJsonArr = jsonArray.length();

                    // Each row overwrites the same fields before paymentGatewaySetting is called.
                    // With several rows, the fields end up holding the last row's values. An empty
                    // array leaves them untouched and calls nothing.
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Gateway = jsonObject.getString("PaymentGateway");
                        emailIDGateway = jsonObject.getString("EmailIDGateway");
                        loginIDGateway = jsonObject.getString("LoginIDGateway");
                        transctionKeyGateway = jsonObject.getString("TransactionKey");
                        // Gateway and paymentGatewayID both read "PaymentGateway", so they always
                        // hold the same value after this loop.
                        paymentGatewayID = jsonObject.getString("PaymentGateway");
                        razorPayKeyid=jsonObject.getString("RazorPayKey");

                        paymentGatewaySetting();
                    }
                }
            }
            catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                Log.e("onPostExecute Method is run", "catch Exception is going here");
                // The client is shut down only on a parse failure. On success its connections are
                // left to the client's own lifetime.
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

}
