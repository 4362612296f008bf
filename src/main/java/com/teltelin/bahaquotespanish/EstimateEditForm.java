package com.teltelin.bahaquotespanish;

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
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.adapter.Invoice_ListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.model.invoice_row_model;
import com.teltelin.sticky.ui.StickyScrollView;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.npro.CustomGetActivity;
import com.teltelin.npro.EstimateNumDate;
import com.teltelin.npro.ProductNewDesignList;
import java.util.Arrays;
import android.app.Dialog;
import android.net.Uri;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.DateFormat;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import java.text.DecimalFormat;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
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
import android.os.AsyncTask;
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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import com.google.android.gms.maps.model.LatLng;
import com.teltelin.model.GeneNumber;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.App;
import com.teltelin.retroapi.ErrorCallback;
import java.util.GregorianCalendar;
import retrofit2.Response;
import android.content.pm.ActivityInfo;
import com.google.android.gms.common.ConnectionResult;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import android.widget.RelativeLayout;
import org.apache.http.NameValuePair;

// Background tasks that email the quote, load the payment terms for the dropdown,
// and save the sales quote.
/**
 * The activity registers itself as the handler for Google API client connection results, location
 * updates, clicks and list item clicks, so each of these callbacks lands in this one class.
 *
 * Screen for editing an estimate. Besides click handlers, it receives location, connection and
 * list-item callbacks; the work of those callbacks is done outside onCreate.
 *
 * Activity for editing an estimate. It handles results from file pickers (codes 4, 5, 6), a
 * barcode scan (2), a date/number screen (22) and location settings (1000), and it validates
 * before showing the save options.
 *
 * Screen for editing an estimate. It mostly runs when the user returns from other screens, picking
 * up whatever they chose there from the shared MyApp state. Line items are kept as many parallel
 * string lists, one entry per line at the same index. Every add path appends exactly one value to
 * each list it uses so the indices stay in step.
 *
 * Screen for editing an estimate. It also reads and saves the store's payment gateway settings
 * through two background tasks, AddPaymentGateWay and StartDialogBoxForSelection. Both tasks share
 * the fields result, httpClient and proDialog, so running them at the same time lets one overwrite
 * the other's dialog and response.
 */
public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {


    // Sender account used for outgoing mail
    private static final String usernamemail = "sender@mailer.example";
    /**
     * Only referenced through this class, since the field is private static final; it is read
     * from the system property mail.smtp.password when the class loads.
     */
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    private static final String ccto = "";
    private static final String appD = "";
    /**
     * Public so other classes can pass the same code when starting this screen for a result and
     * match it when the result comes back.
     */
    public static final int REQUEST_CODE = 22;
    /**
     * The request codes 4, 5, 6, 22 and 1000 all arrive through the same result callback, so each
     * must stay distinct or one result would be taken for another.
     */
    private static final int file_chooser = 4;
    private static final int file_chooser1 = 5;
    private static final int file_chooser2 = 6;
    ListView listView;
    String curname, currencyname, currencyvalue;
    HashMap<String, String> arraymap;
    CheckBox checkBoxcus, allProToadd;
    List<invoice_row_model> rowItems1;
    invoice_row_model item1;
    Invoice_ListAdapter adapter1;
    EditText edsubject, edponumber, edt_razortxt,
            eddiscount, edshiptotal, edtaxamount;
    TextView dueDate, strdate, taxRate, taxRateAmount, tvoptional, saleTaxCurrency, subTotalCurrency, grandTotalCurrency;
    TextView txtsubtotal, Grandtotal, gsttaxcurrency, choice_discount, cus_invno;
    RadioButton radio1, radio2, radio3, radio4;
    double discountvalid;
    ImageButton more, updatetotal;
    Spinner currencySpinner, termspin;
    String taxNm;
    String eMesage, eSubject, emailto, discountvalue, commissionxml, chkaplycomision, getcommsion, getcompid, getmeasurement;

    int x, limitpro;
    float totalqty = 0;
    String invqty = "";
    String checkinventory, newstock, updstock;

    /**
     * Each Calendar.getInstance() call returns its own instance, so moving one date picker's
     * calendar does not shift the others.
     */
    Calendar myCalendar = Calendar.getInstance(), dueDateCalender = Calendar.getInstance(), currentCalendar;
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    Calendar c = Calendar.getInstance();
    /**
     * These are read from c once, when the instance is created. Calendar.MONTH is zero-based, so
     * March gives startMonth 2, which is the form DatePickerDialog expects.
     */
    int startYear = c.get(Calendar.YEAR), startMonth = c.get(Calendar.MONTH), startDay = c.get(Calendar.DAY_OF_MONTH);
    double taxValue, taxValue2, taxValue3;
    ArrayAdapter dataAdapter1, dataAdapter2, dataAdapter3;
    String Quoteid, stsubtotal, discount, quantity, finalcustom, stock, shiptotal, stage, term, mobno, tax2, tax3, getDebitAmount, grandtotal, expid = "", salesTerixml = "", stgrandtotal, companyname, finalimg, discription, getCustomdata, createDate, quoteno, Gateway, getProIsgst = "", getproIntra = "", getproInter = "", chkincluvice = "", taxtype, checklocStatus;

    String pdescription;
    String prohsncode, termsandcondtion, modifiedDate, proDisc;

    LinearLayout mylinear1, attach, lineartaxes, cuslinear, attachFile, saveimg, attach1;
    public String symbol;
    Spinner stagespin;
    Locale myLocale;
    ImageView iv;
    Button save;
    Button savemail;
    String[] WebPOID;
    String ponumber;
    TableRow taxRow1, taxRow2, taxRow3, tablegst;
    TextView tvtaxname, tvtaxname2, tvtaxname3, pro, subtotal, Invoicegstamt, enddate;

    StringBuilder sbAddress;
    /**
     * The gateway fields below are filled from the GET response and sent back unchanged by the SET
     * request, so a GET must have finished before a save.
     */
    String CCustSyncId, Inventory, Stock, CreateDate, custoid, createdDate, emailid, DueDate, prodimage, emailIDGateway, loginIDGateway, transctionKeyGateway, paymentxml, eid, Invoiceno, VendorID, salestaxper;

    public String[] INVPROID;
    TextView edpaydate;
    EditText edterm, edsalestax, edsalestax2, edsalestax3;
    EditText custxt1, custxt2, custxt3, custxt4, eddiscounttotal, edstage, paypalSelectionEditText, loginID, authrizeTrastionKey, editProductPrice, edquantity;
    /**
     * Read by the listeners at pick time, so it has to be assigned before any date dialog can
     * fire; a null value here would throw in onDateSet.
     */
    /**
     * Holds the last raw server response. It is reused across requests, so an error log can print
     * the previous request's body.
     */
    String phone, subject, invformat, textfrom, textto, textmain, textsub, textcc, place, usercode, username, stagestr, termstr, dateformat,
            isPaymentGatwaySelected, redirect, result, paymentGatewayID, cusval, user, razorPayKeyid, razor_txt, taxAmount, proval = "a";
    TextView totaltext;
    Button settitle, servlinear, prolinear, timelinear, barcodelinear, cancel;
    DataBaseHandler dataBaseHandler;
    ImageView custimagecancel, setimg;
    ProgressDialog proDialog;
    TextView comp;
    ArrayList containsValue, arrtempName, arrtempPrice, arrtempQty, arrtemvalue, arrtaxName, arrtaxRate, arrtaxPrice, arrtaxRateID, arrtaxID;
    Date date5, date55, date6, date7;
    String inclusive, inclusive2, inclusive3;

    int finalstock;
    boolean discountbool;
    /**
     * Invoice numbers are kept as strings, so "1001" would have to be parsed before any
     * arithmetic.
     */
    String recurring = "no", invoiceno = "1001";

    String finalservice;
    String discountmain, productval;
    /**
     * Fixed at ten slots; an index of 10 or more throws ArrayIndexOutOfBoundsException instead of
     * growing the array.
     */
    Bitmap[] bitmap = new Bitmap[10];
    private StickyScrollView scrollView;
    int pos, pos1, pos2, position;
    String email;
    String monthStartDate = "", monthEndDate = "";
    ArrayList arrayfnames = new ArrayList();
    ArrayList arrayfvaue = new ArrayList();
    String checkproid, quoTaxName = "", quoTaxValue = "";
    private static final int REQUEST_LOCATION = 1000;
    private LocationProvider mLocationProvider;

    boolean flagProduct;
    int j;
    String actualProductPrice,costPrice;
    String taxname, taxname2, taxname3, taxamount, taxVal, taxservice;
    HttpClient httpClient;

    double currentLatitude, currentLongitude;
    String billingadd, categary, currency, cusid, defDate, grnddisval, lang, logintype, note, prodSyncId, re1, re2, re3, store, str1, thoushand;
    /**
     * The boxed Boolean starts as null, so using it in a condition before it is set throws
     * NullPointerException on unboxing.
     */
    Boolean datefie;
    TextInputLayout designTax;
    TextView itemcount;
    LinearLayout linearItemCount;
    int roudnvale;
    StringBuilder strBtaxAmount, strBtaxName, strBtaxRate;
    GoogleApiClient googleApiClient;
    ImageView firstAddButton, secondAddButton, thirdAddButton;
    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
    /**
     * Each attachment slot (first, second, third) keeps its path, name and Base64 content in
     * parallel fields. A slot is filled only when its picked file passes the size and extension
     * checks.
     */
    String firstFilePath, secondFilePath, thirdFilePath;
    TextView firstTextViewFileName, secondTextViewFileNamem, thirdTextViewFileName;
    View v;
    View viewlist;
    /**
     * These start as empty strings rather than null, so string concatenation yields "" instead of
     * the text "null".
     */
    String MeasureMent = "", processrate = "", getproid = "", getfinalstock = "", invproid = "", invNumber = "", element = "true";
    /**
     * Boxed but initialised to true, so unboxing is safe until something assigns null.
     */
    Boolean b = true;
    String strval = "yes", action = "", check = "No", locationAddress = "", paramaction = "";
    /**
     * Runs during field initialisation, before onCreate, so getInstance() must not need anything
     * that onCreate sets up.
     */
    App_Url appurl = App_Url.getInstance();
       /**
        * Starts at zero; the code here never reads or changes it.
        */
    int list = 0;
    boolean found = false;
    String cb_check = "false", disType = "-", exp1 = "e";
    Context context = this;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

    /**
     * A blank final field must be assigned exactly once in every constructor path, or the class
     * does not compile.
     */
    final int N = 30; // total number of textviews to add

    /**
     * Sized to match N; the two must stay equal or indexing by N overruns the array.
     */
    TextView[] myTextViews = new TextView[30];
    SingleShotImageView[] imageView = new SingleShotImageView[8];

    /**
     * The product arrays hold up to 200 entries each and are indexed in parallel, so one index
     * refers to the same product in every array.
     */
    /**
     * Products has to be allocated by the caller with at least as many slots as the quote has
     * product rows; productDataMail writes into it by row index.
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
    public String ISProdClus[] = new String[200];
    public String ProductIncl[] = new String[200];
    public String ProductInclPrice[] = new String[200];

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
    public String ProductCessRate[] = new String[200];
    List<String> prodcessrate = new ArrayList<String>();
    public String ProductCessAmount[] = new String[200];
    List<String> prodcessamount = new ArrayList<String>();

    String[] imgstr = new String[8];
    String service = "s";
    /**
     * Running subtotal held as a boxed Float starting at zero.
     */
    /**
     * Boxed Float with no initial value, so arithmetic on it before assignment throws
     * NullPointerException.
     */
    Float Subtotal = Float.valueOf("0");
    String strAddress = "";

    List<String> stagelist = new ArrayList<String>();
    List<String> stagelistid = new ArrayList<String>();
    List<String> termlist = new ArrayList<String>();
    List<String> termlistid = new ArrayList<String>();

    String checkPrebol = "";
    String getPre = "";
    String getNextNum = "";
    int quan = 0;

    String customcheck = "false";
    String invoiceLocationxml = "";
    String Terimappingxml = "";

    float dis = 0;
    int totInv = 0;
    String expense = "";
    String mulexp = "0";

    String fromproduct = "";
    String getcessrate = "";

    String salestax = "";
    String salestax2 = "";
    String salestax3 = "";

    String salesOrderStatus = "E";

    String notes = "";

    String cusName = "";
    String cusEmail = "";
    String cusZipcode = "";

    String order = "UP";
    String custTax = "";

    MyApp app = MyApp.getInstance();

    String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "",
            city = "", state = "", country = "", zipCode = "", taxName = "",
            taxAmntPer = "", curNm = "", gstNumber = "", companyName = "",
            cEmail1 = "", cPhoneNo = "", active = "";

    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";

    String saleTaxAmnt = "";
    String expenses = "";
    String syncstatus = "N";
    String synctype = "O";
    String syncid = "";

    String paymentGateway = "", gateway = "", recieve = "0.00";
    String inventory = "false";

    String customerLati = "", customerlongi = "";

    String cuistomergstin = "";

    boolean statusSaveAction = false;

    String firstFileName = "";
    String secondFileName = "";
    String thirdFileName = "";

    String firstFileString = "";
    String secondFileString = "";
    String thirdFileString = "";

    String stgcus1 = "", stgcus2 = "", stgcus3 = "", stgcus4 = "";
    String getTotGST = "";

    String addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";

    /**
     * Kept together with the filter below, which the character set is declared to feed.
     */
    private String blockCharacterSet = "~^%&*\"!";
    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The whole inserted text is checked as one substring of the blocked set, so single
            // typed characters like "%" are dropped, while a pasted string containing them among
            // other characters passes unless it matches a run of the set exactly.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                // Returning an empty string discards the insertion; returning null keeps the input
                // unchanged.
                return "";
            }
            return null;
        }

    };
    boolean chkprogst = false;
    String gstStatus = "", adminState = "";

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            SimpleDateFormat setformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            // Both calendars are cloned so the validation never moves the stored creation or due
            // date; only the else branch below writes myCalendar.
            Calendar datecal = (Calendar) dueDateCalender.clone();
            currentCalendar = (Calendar) myCalendar.clone();

            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The chosen date is moved forward one day before the check, so a creation date must
            // fall at least one day before the due date; picking the due date's own day is
            // rejected.
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1);

            // On rejection a message is shown and edpaydate keeps its previous text and myCalendar
            // its previous value.
            if (currentCalendar.getTime().after(datecal.getTime())){
                Toast.makeText(getBaseContext(),R.string.validcreatedate, Toast.LENGTH_SHORT).show();
            }else {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Dates are always formatted as MM/dd/yyyy in Locale.US first; only for the
                // dd/MM/yyyy preference is that string converted by FormatList before display. Any
                // other dateformat value is shown as MM/dd/yyyy.
                if (dateformat.equals("dd/MM/yyyy")) {
                    String heading5 = FormatList.dateformat(dateformat, setformat.format(myCalendar.getTime()));
                    edpaydate.setText(heading5);
                } else {
                    edpaydate.setText(setformat.format(myCalendar.getTime()));
                }
            }
        }

    };


    DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // The candidate due date is built on a clone of dueDateCalender, keeping its time of
            // day, so the comparison below only differs in the picked day.
            currentCalendar = (Calendar) dueDateCalender.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat setformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            Calendar cal = Calendar.getInstance();
            cal.setTime(myCalendar.getTime());
            // The creation date plus one day must not be after the due date, so the due date has
            // to be at least one day later than the creation date, e.g. creation 03/10 allows a
            // due date of 03/11 or later.
            cal.add(Calendar.DATE, 1);

            if (cal.getTime().after(currentCalendar.getTime())){
                Toast.makeText(getBaseContext(),R.string.validduedate, Toast.LENGTH_SHORT).show();
            }else {
                dueDateCalender.set(Calendar.YEAR, year);
                dueDateCalender.set(Calendar.MONTH, monthOfYear);
                dueDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Same display rule as the creation date: convert only when the preference is
                // dd/MM/yyyy.
                if (dateformat.equals("dd/MM/yyyy")) {
                    String heading5 = FormatList.dateformat(dateformat, setformat.format(dueDateCalender.getTime()));
                    dueDate.setText(heading5);
                } else {
                    dueDate.setText(setformat.format(dueDateCalender.getTime()));
                }
            }
        }

    };

    DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("151");
            // myCalendar is written before validation, so an invalid start date is still stored
            // and shown; the red border and message only flag it.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat setFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String myFormat = setFormat.format(myCalendar.getTime());
            date55 = new Date();
            date7 = new Date();
            try {
                // Formatting and reparsing drops the time of day, so the start date is compared at
                // midnight against defDate. A start date equal to defDate counts as invalid
                // because after() is strict.
                date55 = setFormat.parse(myFormat);
                // defDate is expected in MM/dd/yyyy; a value in another format throws
                // ParseException, which skips the border update but still refreshes the label.
                date7 = setFormat.parse(defDate);
                if (date55.after(date7)) {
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

    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("152");
            // Like the start date, the end date is stored before checking and an invalid pick is
            // only flagged.
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat setFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String myFormat = setFormat.format(myCalendar1.getTime());
            date55 = new Date();
            date5 = new Date();
            try {
                date55 = setFormat.parse(myFormat);
                // The end date is checked against the text shown in strdate, so this parse only
                // succeeds while strdate holds MM/dd/yyyy; otherwise the border is left unchanged.
                date5 = setFormat.parse(strdate.getText().toString());
                // A strict after() means an end date on the same day as the start date is flagged
                // red.
                if (date55.after(date5)) {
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
    /**
     * Raw ArrayList holds plain Object, so every read needs a cast and a wrong element type only
     * fails at that cast.
     */
    List<String> ExpennseArray = new ArrayList<>();


    /**
     * All setup after the first view lookups sits in one try block. An exception at any step skips
     * every later step, so the listeners and views set up after that point stay unset; keep new
     * setup in an order where earlier steps can't throw for reasons unrelated to later ones.
     */
    @Override
    protected void onCreate(Bundle savedInstnaceState) {

        super.onCreate(savedInstnaceState);
        setContentView(R.layout.estimate_create_new);

        //--------------------------App Bar declarations------------------------------------
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_new);

        //---------------------Layout Declarations---------------------------------------
        linearItemCount = (LinearLayout) findViewById(R.id.linearItemCount);
        checkBoxcus = (CheckBox) findViewById(R.id.customchb);
        lineartaxes = (LinearLayout)findViewById(R.id.lineartaxes);

        //--------------------TextView Declarations------------------------------------------
        taxRate = (TextView) findViewById(R.id.taxrate);
        taxRateAmount = (TextView) findViewById(R.id.taxamount);
        Invoicegstamt = (TextView) findViewById(R.id.Invoicegstamt);

        //---------------------EditText Declarations----------------------------------------------
        edsubject = (EditText) findViewById(R.id.Invoice_subject);
        // The same filter instance is applied to the subject here and to the terms field further
        // down, so both fields accept the same characters.
        edsubject.setFilters(new InputFilter[]{filter});
        eddiscounttotal = (EditText) findViewById(R.id.Invoicetotaldiscount);
        edsalestax = (EditText) findViewById(R.id.InvoiceSalestax);
        edsalestax2 = (EditText) findViewById(R.id.InvoiceSalestax2);
        edsalestax3 = (EditText) findViewById(R.id.InvoiceSalestax3);


        tvoptional = (TextView) findViewById(R.id.tvoptional);
        edpaydate=(TextView) findViewById(R.id.expdate);
        dueDate=(TextView) findViewById(R.id.duedate);
        itemcount = (TextView) findViewById(R.id.itemcount);
        setimg = (ImageView) findViewById(R.id.setimg);
        custimagecancel= (ImageView) findViewById(R.id.custimagecancel);
        dataBaseHandler = new DataBaseHandler(this);
        ExpennseArray = new ArrayList<>();
        // The handle returned by open() replaces the instance, and every query below goes through
        // it; it must run before any Cursor is requested.
        dataBaseHandler = dataBaseHandler.open();
        viewlist = findViewById(R.id.viewlist);


        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        try {
            arraymap = new HashMap<>();
            containsValue = new ArrayList();
            arrtempName = new ArrayList();
            arrtemvalue = new ArrayList();

            scrollView = (StickyScrollView) findViewById(R.id.stickScrollView);
            // Language
            setlang();

            //To set default date
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            defDate = dateFormat.format(new Date());

            // logintype, taxname, taxamount, taxtype, invformat, store and currency are read below
            // but never assigned in onCreate, so this call has to come before their first use.
            loadPreferences();
            //initialice of location provider
            mLocationProvider = new LocationProvider(this, this);

            Intent intent = getIntent();
            // "exp" is read twice, into expense and into expenses; the saved-state fallback below
            // sets expenses from expense so the two stay equal.
            expense = intent.getStringExtra("exp");
            fromproduct = intent.getStringExtra("fromproduct");
            expenses = intent.getStringExtra("exp");
            expid = intent.getStringExtra("expid");
            redirect =intent.getStringExtra("redirect");
            mulexp = intent.getStringExtra("mulexp");
            ExpennseArray = intent.getStringArrayListExtra("ExpennseArray");

            System.out.println("InvoiceEdit expense :"+expense);
            System.out.println("InvoiceEdit expid :"+expid);
            // Saved state is consulted only when the intent carries neither "exp" nor "expid"; if
            // either extra is present, all four values come from the intent, even ones that are
            // null there.
            if ((expense == null) && (expid == null))
            {
                expense =savedInstnaceState.getString("expense");

                expid = savedInstnaceState.getString("expid");

                redirect = savedInstnaceState.getString("redirect");
                mulexp =savedInstnaceState.getString("mulexp");
                expenses = expense;

            }

            custxt1 = (EditText) findViewById(R.id.custx1);
            choice_discount=(TextView)findViewById(R.id.choice_discount);
            choice_discount.setOnClickListener(this);
            custxt2 = (EditText) findViewById(R.id.custx2);
            custxt3 = (EditText) findViewById(R.id.custx3);
            custxt4 = (EditText) findViewById(R.id.custx4);
            gsttaxcurrency = (TextView) findViewById(R.id.Invoicegstcurrency);
            Grandtotal = (TextView) findViewById(R.id.InvoiceGrandtotal);
            subtotal = (TextView) findViewById(R.id.Invoicesubtotal);
            tvtaxname = (TextView) findViewById(R.id.taxname);
            tvtaxname2 = (TextView) findViewById(R.id.taxname2);
            tvtaxname3 = (TextView) findViewById(R.id.taxname3);
            comp = (TextView) findViewById(R.id.clickComponyName);
            pro = (TextView) findViewById(R.id.clickProductName);
            edponumber = (EditText) findViewById(R.id.Ponumber);
            taxRow1 = (TableRow) findViewById(R.id.tax1);
            taxRow2 = (TableRow) findViewById(R.id.tax2);
            taxRow3 = (TableRow) findViewById(R.id.tax3);
            mylinear1 = (LinearLayout) findViewById(R.id.Attachment1); //Attachment button1
            attach = (LinearLayout) findViewById(R.id.Attachment); //Attachmentbutton2
            cuslinear = (LinearLayout) findViewById(R.id.linearcustomer_list);
            cuslinear.setOnClickListener(this);
            prolinear = (Button) findViewById(R.id.linearpro_list);
            servlinear = (Button)findViewById(R.id.linearserv_list);
            timelinear = (Button) findViewById(R.id.lineartime_list);
            barcodelinear = (Button) findViewById(R.id.barcode);
            Cursor cgps = dataBaseHandler.getGolcationset();
            // With no location-settings row, the status is the empty string rather than null, so
            // later string checks on it don't need a null test.
            if (cgps.getCount() != 0) {

                checklocStatus = cgps.getString(cgps.getColumnIndex("GPSLocation"));

            } else {
                checklocStatus = "";
            }

            barcodelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        // Permissions are asked one at a time, camera first, then storage. Each
                        // tap asks for at most one missing permission; the scanner opens only on a
                        // tap where both are already granted.
                        if(!marshMallowPermission.checkPermissionForCamera())
                        {
                            marshMallowPermission.requestPermissionForCamera();

                        }

                        else if(!marshMallowPermission.checkPermissionForExternalStorage())
                        {
                            marshMallowPermission.requestPermissionForExternalStorage();
                        }

                            else
                        {
                            // The customer label still showing the placeholder string is how this
                            // screen tells that no customer has been picked; the same test guards
                            // the product, service and total fields.
                            if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("Tag", "productCode: not exist1");
                                Toast.makeText(EstimateEditForm.this,getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                            }
                            else {
                                // Request code 2 marks the result as a barcode scan. History
                                // saving is turned off for this scan.
                                Intent intent = new Intent(view.getContext(), CaptureActivity.class);
                                intent.setAction("com.google.zxing.client.android.SCAN");
                                intent.putExtra("SAVE_HISTORY", false);
                                startActivityForResult(intent, 2);
                            }
                        }

                    }
                    catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                }
            });

            // Only the SuperAdmin login sees the settings image that opens the number/date screen.
            if (logintype.equals("SuperAdmin")) {
                setimg.setVisibility(View.VISIBLE);

            } else {
                setimg.setVisibility(View.GONE);
            }

            // When the screen isn't opened for an expense or from the wizard, the shared customer
            // is reset to the fixed ID "800000" with empty details and the "addnew" marker, so no
            // customer from a previous screen carries over.
            if (! expense.equals("Expense") && ! "2".equals(fromproduct)) {
                app.setCustomerID("800000");
                app.billingadd=new String();
                app.companyname=new String();
                app.phone=new String();
                app.usermail=new String();
                app.setCustext("addnew");

            }

            tvtaxname.setText(taxname + "(%):");
            tvtaxname2.setText(taxname2 + "(%):      ");
            tvtaxname3.setText(taxname3 + "(%):      ");
            System.out.println("taxamount :"+taxamount);
            System.out.println("tax2 :"+tax2);
            System.out.println("tax3 :"+tax3);
            // A stored rate of exactly "0.00" is shown as an empty field rather than a zero. The
            // decimal point is swapped for the separator in invformat; for example "7.50" with
            // invformat "," is shown as "7,50".
            if(!taxamount.isEmpty()&& !taxamount.equals("0.00")) {

                edsalestax.setText(taxamount.replace(".",invformat));
            }
            else {
                edsalestax.setText("");
            }
            if(!tax2.isEmpty() && !tax2.equals("0.00")) {

                edsalestax2.setText(tax2.replace(".",invformat));
            }
            else {
                edsalestax2.setText("");
            }
            if(!tax3.isEmpty() && !tax3.equals("0.00")) {

                edsalestax3.setText(tax3.replace(".",invformat));
            }
            else {
                edsalestax3.setText("");
            }


            // taxtype is the number of tax rows in use. "0" hides all three, "1" keeps only the
            // first, "2" keeps the first two, and any other value leaves all three visible. Hidden
            // rows also have their field cleared, so no rate is left behind in a row the user
            // can't see.
            if (taxtype.equals("0")) {
                taxRow1.setVisibility(View.GONE);
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax.setText("");
                edsalestax2.setText("");
                edsalestax3.setText("");

            } else if (taxtype.equals("1")) {
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax2.setText("");
                edsalestax3.setText("");
            }
            else if (taxtype.equals("2")){
                taxRow3.setVisibility(View.GONE);
                edsalestax3.setText("");
            }



            // The creation date label is set first, then the due date for its first display.
            updateLabel();
            updateLabelDueDateFirstTime();


            dueDate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The picker opens on the date currently held in dueDateCalender;
                    // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects,
                    // so no adjustment is needed.
                    new DatePickerDialog(EstimateEditForm.this, dateDue, dueDateCalender
                            .get(Calendar.YEAR), dueDateCalender.get(Calendar.MONTH),
                            dueDateCalender.get(Calendar.DAY_OF_MONTH)).show();

                }

            });


            // Gaining focus without a customer, without a product, or without both shows one
            // matching message and makes the field unfocusable. The combined case is tested first
            // so it isn't reported as only the customer case. Losing focus recalculates the grand
            // total.
            eddiscounttotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {


                    if (b) {
                        if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct)
                        {
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            // Once set to false, this field stays unfocusable until something else
                            // turns focus back on.
                            eddiscounttotal.setFocusable(false);
                        }
                       else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)))
                        {
                            Log.e("focus is on", "focus");
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        }
                        else if (!flagProduct)
                        {
                            Log.e("focus is on", "focus");
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectproductfirst), Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        }
                    }
                    if (!b) {
                        calgrandtotal();
                    }
                }
            });

            edshiptotal = (EditText) findViewById(R.id.Invoiceshiptotal);
            // Same focus rules as the discount field: block entry until a customer and a product
            // are chosen, and recalculate the total on leaving.
            edshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct)
                        {
                            Log.e("focus is on", "focus");
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),
                                    Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }
                        else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)))
                        {
                            Log.e("focus is on", "focus");
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }
                        else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectproductfirst), Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }
                    }

                    if (!b)
                    {
                        calgrandtotal();
                    }
                }
            });
            cus_invno = (TextView) findViewById(R.id.edt_cusinvo);
            // customcheck holds the text "true" or "false", not a boolean, and is set only on a
            // tap; until the first tap it keeps whatever value it had. The custom number field is
            // shown only while the box is checked.
            checkBoxcus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBoxcus.isChecked())
                    {
                        customcheck = "true";
                        System.out.println("Checked");
                        cus_invno.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        customcheck = "false";
                        cus_invno.setVisibility(View.GONE);
                    }


                }
            });
            // For SuperAdmin with auto numbering on, the number is the prefix followed by the next
            // number, for example prefix "INV" and next number "105" give "INV105". The field is
            // then locked against focus, touch and clicks so the generated number can't be edited.
            if (logintype.equals("SuperAdmin")) {


                Cursor cset = dataBaseHandler.getSettings(store);
                if (cset.getCount() != 0) {

                    checkPrebol = cset.getString(cset.getColumnIndex("InvIsAutoGenerateNo"));

                    // The null check comes first because the settings column may hold no value;
                    // anything other than the exact text "true" leaves the number editable.
                    if (checkPrebol != null && checkPrebol.equals("true")) {
                        getPre=cset.getString(cset.getColumnIndex("InvPrefix"));
                        getNextNum=cset.getString(cset.getColumnIndex("InvNextNumber"));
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
                    // Request code 22 marks the result from the number/date screen, which receives
                    // the current number and creation date to start from, and the status it is
                    // titled by.
                    app.getCustomerTerm();
                    Intent intent = new Intent(getApplicationContext(), EstimateNumDate.class).putExtra("redirect", "yes")
                            .putExtra("invNumber",invNumber).putExtra("State", salesOrderStatus)
                            .putExtra("CreateDate",CreateDate);
                    startActivityForResult(intent, 22);
                }
            });
            // The three tax-rate fields follow the same focus rules as the discount field; each
            // only blocks itself.
            edsalestax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {
                        if (edsalestax != null) {
                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct)
                            {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),
                                        Toast.LENGTH_LONG).show();
                                edsalestax.setFocusable(false);
                            }
                            else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)))
                            {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax.setFocusable(false);
                            }
                            else if (!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectproductfirst), Toast.LENGTH_LONG).show();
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
                        if (edsalestax2 != null) {

                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),
                                        Toast.LENGTH_LONG).show();
                                edsalestax2.setFocusable(false);
                            } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax2.setFocusable(false);
                            } else if (!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectproductfirst), Toast.LENGTH_LONG).show();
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
                        if (edsalestax3 != null) {

                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),
                                        Toast.LENGTH_LONG).show();
                                edsalestax3.setFocusable(false);
                            } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax3.setFocusable(false);
                            } else if (!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectproductfirst), Toast.LENGTH_LONG).show();
                                edsalestax3.setFocusable(false);
                            }
                        }
                    }
                    if (!hasFocus) {
                        calgrandtotal();
                    }

                }
            });
            edterm = (EditText) findViewById(R.id.InvoiceTerm);
            edterm.setFilters(new InputFilter[]{filter});

            more = (ImageButton) findViewById(R.id.moreoption);
            more.setOnClickListener(this);
            saveimg = (LinearLayout) findViewById(R.id.saveimg);
            saveimg.setOnClickListener(this);
            app.setLists(false);
            stagespin = (Spinner) findViewById(R.id.Invoicestagespinner);
            iv = (ImageView) findViewById(R.id.cus_list);
            iv.setVisibility(View.VISIBLE);
            termspin = (Spinner) findViewById(R.id.Invoicetermspinner);
            listView = (ListView) findViewById(R.id.quote_product_detail_list);

            try {
                // The stored terms text is put in the field only when it isn't empty, so an empty
                // setting leaves whatever the layout provides. Any failure while reading settings
                // here is caught locally, so the rest of setup still runs.
                Cursor csetting = dataBaseHandler.getSettings(store);

                if (csetting.getCount() != 0) {
                    termsandcondtion = csetting.getString(csetting.getColumnIndex("TndD"));
                }

                if (!termsandcondtion.equals("")) {
                    edterm.setText(termsandcondtion);
                }

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            stagelist.add(getResources().getString(R.string.selectworkflow));
            stagelist = Arrays.asList(getResources().getStringArray(R.array.Stage_arrays));
            stagelistid.add("0");
            termlist.add(getResources().getString(R.string.selectterm));
            termlistid.add("0");

            // The workflow and terms spinners both use the standard Android item and drop-down
            // layouts.
            dataAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stagelist);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stagespin.setAdapter(dataAdapter1);
            dataAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, termlist);
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            termspin.setAdapter(dataAdapter2);


            currencySpinner = (Spinner) findViewById(R.id.Invoicecurrencyspinner);
            String[] crncy = getResources().getStringArray(R.array.currency_icons);
            final String[] crncyvalues = getResources().getStringArray(R.array.currency_values);
            // The shared currency starts as the preference value and is replaced only when the
            // currency spinner selection finds a stored value.
            currencyvalue = currency;
            app.setCurrency(currencyvalue);
            Cursor cc = dataBaseHandler.getSettings(store);
            if (cc.getCount() != 0) {

                curname= cc.getString(cc.getColumnIndex("CurName"));

            }

            System.out.println("curname :"+curname);
            // The currency spinner is filled only when a currency name is stored; the icons array
            // and the values array are assumed to line up by index, so position k in one matches
            // position k in the other.
            if (!curname.equals("")) {

                // The index of the stored name is searched in the values array. If nothing
                // matches, j keeps its earlier value, which is 0 unless set before, so the first
                // entry is selected.
                for (int k = 0; k < crncyvalues.length; k++) {

                    if (crncyvalues[k].equals(curname)) {
                        System.out.println("d=" + crncyvalues[k]);
                        j = k;
                        System.out.println("j =" + j);
                        break;
                    }

                }
                dataAdapter3 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, crncy);
                dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                currencySpinner.setAdapter(dataAdapter3);
                currencySpinner.setSelection(j);
            }

            attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(v.getContext(),Image_upload.class);
                    startActivity(intent);
                }
            });


            grandTotalCurrency = (TextView) findViewById(R.id.InvoiceGrandtotalCurrency);
            subTotalCurrency = (TextView) findViewById(R.id.Invoicesubtotalcurrency);


            // The spinners only record the chosen index; the item lookup result is not used.
            termspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {

                    arg0.getItemAtPosition(position);
                    EstimateEditForm.this.position = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            stagespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    arg0.getItemAtPosition(position);
                    pos1 = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });


            // Each selection, including the one caused by setSelection above, looks up that
            // currency's stored value. If no row is found, the previous value stays in use. The
            // three currency labels are refreshed and the list adapter is invalidated so its rows
            // redraw with the new symbol.
            currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    arg0.getItemAtPosition(position);

                    System.out.println("position =" + position);
                    currencyname = currencySpinner.getSelectedItem().toString();

                    System.out.println("currencyname =" + currencyname);

                    Cursor update = dataBaseHandler.getCurrencyValue(currencyname);
                    if (update.getCount() != 0) {
                        currencyvalue = update.getString(update.getColumnIndex("CurValue"));
                        app.setCurrency(currencyvalue);

                    }

                    grandTotalCurrency.setText(app.getCurrency());
                    subTotalCurrency.setText(app.getCurrency());
                    gsttaxcurrency.setText(app.getCurrency());

                    if (adapter1 != null) {
                        adapter1.notifyDataSetInvalidated();

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // The labels are set once here so they show a value before the spinner's first
            // selection callback arrives.
            grandTotalCurrency.setText(app.getCurrency());
            subTotalCurrency.setText(app.getCurrency());
            gsttaxcurrency.setText(app.getCurrency());



            // Asking focus for the customer row keeps the screen from opening with the keyboard on
            // one of the edit fields.
            cuslinear.requestFocus();
            // This listener replaces the one set on the same view earlier, so taps open the
            // customer list here rather than going to onClick.
            cuslinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    app.setLists(false);
                    Intent intent = new Intent(v.getContext(), CustomGetActivity.class);
                    intent.putExtra("fromquote", "1");
                    intent.putExtra("redirect", "no");
                    // NO_HISTORY drops the list screen from the back stack once the user leaves
                    // it, so Back never returns to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    startActivity(intent);

                }
            });


            prolinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {

                        Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                    }
                    else {
                        // The shared product fields are cleared before the list opens, so a
                        // product chosen earlier isn't read back as a new selection if the user
                        // leaves without picking one.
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

                        Intent intent = new Intent(v.getContext(), ProductNewDesignList.class);
                        intent.putExtra("fromquote", "1");
                        intent.putExtra("fromstate", "0");
                        intent.putExtra("currencylocal", app.getCurrency());
                        intent.putExtra("redirect", "no");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                        startActivity(intent);
                    }

                }
            });

            timelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onTimeClick();
                }
            });
            // Services need a customer first, just like products. The service field is set to
            // "service" before the list opens.
            servlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {

                        Toast.makeText(EstimateEditForm.this,getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                    }
                    else{

                        app.setLists(true);
                        service="service";
                        Intent intent = new Intent(v.getContext(), Service_list.class);
                        intent.putExtra("fromquote", "1");
                        intent.putExtra("currencylocal", app.getCurrency());
                        intent.putExtra("redirect", "no");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                        startActivity(intent);
                    }

                }
            });

            attachFile = (LinearLayout)findViewById(R.id.attachfile);
            firstAttachFile = (LinearLayout)findViewById(R.id.firstattachfile);
            secondAttachFile = (LinearLayout) findViewById(R.id.secondattachfile);
            firstTextViewFileName = (TextView)findViewById(R.id.firstfileattach);
            secondTextViewFileNamem=(TextView) findViewById(R.id.secondfileattach);
            firstAddButton = (ImageView)findViewById(R.id.firstaddimage);
            secondAddButton = (ImageView)findViewById(R.id.secondaddimage);
            thirdAttachFile = (LinearLayout)findViewById(R.id.thirdtattachfile);
            thirdTextViewFileName = (TextView)findViewById(R.id.thirdfileattach);
            thirdAddButton = (ImageView)findViewById(R.id.thirdaddimage);
            // Files go into the first empty slot of three, told apart by request codes 4, 5 and 6.
            // A name counts as empty after trimming spaces. When all three are filled, only the
            // limit message is shown.
            attachFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    try {

                        if(firstFileName.trim().equalsIgnoreCase(""))
                        {
                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 4);
                        }
                        else  if(secondFileName.trim().equalsIgnoreCase(""))
                        {
                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 5);
                        }
                        else
                        {
                            if(thirdFileName.trim().equalsIgnoreCase(""))
                            {
                                startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 6);

                            }
                            else
                            {
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();
                            }
                        }

                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(EstimateEditForm.this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Removing a file resets its name and content to empty and its path to null. The empty
            // name is what lets the next attach reuse this slot.
            firstAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("firstFile Name is", ""+firstFileName);
                    firstAttachFile.setVisibility(View.GONE);
                    firstTextViewFileName.setText("");
                    firstFileName = "";
                    firstFileString = "";
                    firstFilePath = null;
                }
            });

            secondAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondAttachFile.setVisibility(View.GONE);
                    secondTextViewFileNamem.setText("");
                    secondFileName = "";
                    secondFileString = "";
                    secondFilePath = null;
                }
            });

            thirdAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thirdAttachFile.setVisibility(View.GONE);
                    thirdTextViewFileName.setText("");
                    thirdFileString = "";
                    thirdFileName = "";
                    thirdFilePath = null;
                }
            });
            // These run last, after all views, settings and the shared currency are in place.
            fromexpense();
            getInvNum();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Log.e("YES DONE" ,"requestCode : " + requestCode);

        // Request codes 4, 5 and 6 map to attachment slots one, two and three. Each case returns,
        // so a file result never reaches the scan, date or location handling below.
        if (requestCode == 4 || requestCode == 5 || requestCode == 6) {
            try {
                String depicturepath = null;
                switch (requestCode) {
                    case 4:
                        if (resultCode == RESULT_OK) {
                            try {
                                    Uri originalUri = null;
                                    // If the picker returns no data, intent is null and this
                                    // throws. The outer catch then shows the "choose appropriate
                                    // file" toast and leaves the slot unchanged.
                                    originalUri = intent.getData(); // uri of selected file
                                    Log.e("YES DONE", "File Uri: " + originalUri.toString());
                                    String path = null;
                                    try {
                                        // The path is assigned to firstFilePath before any check.
                                        // A file later rejected for size or type still leaves its
                                        // path stored here while the name and Base64 fields keep
                                        // their old values.
                                        path = getPath(this,originalUri);
                                        firstFilePath = path;

                                        Log.e("YES DONE", "File Path: " + path);
                                    } catch (URISyntaxException e) {
                                        e.printStackTrace();
                                    }
                                    // If getPath threw URISyntaxException, path is still null
                                    // here. new File(null) then throws, and the generic catch
                                    // below turns that into the "choose appropriate file" toast.
                                    File file = new File(path);

                                    double fileSize = (double) file.length();
                                    // Bytes are converted to megabytes, so the check below accepts
                                    // only files under 1 MB. For example, 1,048,576 bytes gives
                                    // exactly 1.0 and is rejected, while 900,000 bytes gives about
                                    // 0.86 and is accepted. A missing file has length 0 and passes
                                    // this check.
                                    fileSize = (fileSize / 1024) / 1024;
                                    if (fileSize < 1) {


                                        String filename = file.getName().toString();
                                        // This takes the text after the last dot. With no dot,
                                        // lastIndexOf returns -1 and the whole file name becomes
                                        // the extension, so "report" is checked as "report" and
                                        // rejected by the whitelist. A name ending in a dot gives
                                        // an empty extension and falls into the else branch.
                                        String getextension = filename.substring(filename.lastIndexOf(".") + 1);
                                        if (getextension != null && !getextension.trim().equalsIgnoreCase("")) {
                                            // The match ignores case and surrounding spaces. Only
                                            // txt, doc, docx, pdf, png, jpeg and jpg are accepted;
                                            // anything else shows the same toast as an empty
                                            // extension.
                                            if (getextension.trim().equalsIgnoreCase("txt") || getextension.trim().equalsIgnoreCase("doc") || getextension.trim().equalsIgnoreCase("pdf") || getextension.trim().equalsIgnoreCase("png") || getextension.trim().equalsIgnoreCase("jpeg") || getextension.trim().equalsIgnoreCase("jpg") || getextension.trim().equalsIgnoreCase("docx")) {
                                                String name = filename;
                                                Log.e("File Name is: going here:  ---", "Name" + name);

                                                firstFileName = filename;

                                                try {


                                                    //getting file Base64 String
                                                    FileInputStream fileInputStreamReader = new FileInputStream(file);
                                                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                    byte[] bytes = new byte[1024];
                                                    int bytesRead = 0;
                                                    try {
                                                        // This reads in 1 KB chunks until end of stream. A
                                                        // read error mid-file is only logged, so the bytes
                                                        // read so far are still encoded and stored as if the
                                                        // file were complete.
                                                        while ((bytesRead = fileInputStreamReader.read(bytes)) != -1) {
                                                            bos.write(bytes, 0, bytesRead);
                                                        }
                                                    } catch (IOException e) {
                                                        Log.e("ex is", "" + e);
                                                    }

                                                    bytes = bos.toByteArray();
                                                    Log.e("bytes array is: ", ":" + bytes);
                                                    //base64 of selected file...
                                                    String base64File = Base64.encodeToString(bytes, Base64.DEFAULT);
                                                    firstFileString = base64File;


                                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

                                                    //show to user
                                                    if (!firstFileName.trim().equalsIgnoreCase("")) {
                                                        Log.e("firstFile Name is", "" + firstFileName);
                                                        firstAttachFile.setVisibility(View.VISIBLE);
                                                        firstTextViewFileName.setText(firstFileName);

                                                    }

                                                } catch (FileNotFoundException e) {
                                                    Log.e("FileNotFoudException", "" + e);
                                                } catch (IOException e) {
                                                    Log.e("FileNotFoudException", "" + e);
                                                }
                                            } else {
                                                Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }


                                    } else {

                                        Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {

                                try{
                                    Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();

                                }catch (Exception e2){
                                    e2.printStackTrace();
                                }
                            }


                        }
                        return;

                    // This case is the same flow as slot one but writes the second* fields and the
                    // second attachment row.
                    case 5:
                        if (resultCode == RESULT_OK) {
                            try {
                                Uri originalUri = null;
                                originalUri = intent.getData(); // uri of selected file
                                Log.e("YES DONE", "File Uri: " + originalUri.toString());
                                String path = null;
                                try {
                                    path = getPath(this,originalUri);
                                    Log.e("YES DONE", "File Path: " + path);
                                     // The path is stored before validation, exactly as in slot
                                     // one.
                                     secondFilePath = path;

                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                File file = new File(path);
                                double fileSize = (double) file.length();
                                fileSize = (fileSize / 1024) / 1024;
                                if (fileSize < 1) {


                                    String filename = file.getName().toString();
                                    String getextension = filename.substring(filename.lastIndexOf(".") + 1);
                                    if (getextension != null && !getextension.trim().equalsIgnoreCase("")) {
                                        if (getextension.trim().equalsIgnoreCase("txt") || getextension.trim().equalsIgnoreCase("doc") || getextension.trim().equalsIgnoreCase("pdf") || getextension.trim().equalsIgnoreCase("png") || getextension.trim().equalsIgnoreCase("jpeg") || getextension.trim().equalsIgnoreCase("jpg") || getextension.trim().equalsIgnoreCase("docx")) {
                                            String name = filename;
                                            Log.e("File Name is: going here:  ---", "Name" + name);
                                            secondFileName = filename;

                                            try {


                                                //getting file Base64 String
                                                FileInputStream fileInputStreamReader = new FileInputStream(file);
                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                byte[] bytes = new byte[1024];
                                                int bytesRead = 0;
                                                try {
                                                    while ((bytesRead = fileInputStreamReader.read(bytes)) != -1) {
                                                        bos.write(bytes, 0, bytesRead);
                                                    }
                                                } catch (IOException e) {
                                                    Log.e("ex is", "" + e);
                                                }

                                                bytes = bos.toByteArray();
                                                Log.e("bytes array is: ", ":" + bytes);
                                                //base64 of selected file...
                                                String base64File = Base64.encodeToString(bytes, Base64.DEFAULT);
                                                secondFileString = base64File;


                                                Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);

                                                //show to user
                                                if (!secondFileName.trim().equalsIgnoreCase("")) {
                                                    // This log prints firstFileName even though it is in
                                                    // the second slot; it affects only the log output.
                                                    Log.e("firstFile Name is", "" + firstFileName);
                                                    secondAttachFile.setVisibility(View.VISIBLE);
                                                    secondTextViewFileNamem.setText(secondFileName);

                                                }

                                            } catch (FileNotFoundException e) {
                                                Log.e("FileNotFoudException", "" + e);
                                            } catch (IOException e) {
                                                Log.e("FileNotFoudException", "" + e);
                                            }
                                        } else {
                                            Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }


                                } else {

                                    Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {

                                try{
                                    Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();

                                }catch (Exception e2){
                                    e2.printStackTrace();
                                }
                            }


                        }
                        return;
                    // This case is the same flow as slot one but writes the third* fields and the
                    // third attachment row.
                    case 6:
                        if (resultCode == RESULT_OK) {
                            try {
                                Uri originalUri = null;
                                originalUri = intent.getData(); // uri of selected file
                                Log.e("YES DONE", "File Uri: " + originalUri.toString());
                                String path = null;
                                try {
                                    path = getPath(this,originalUri);
                                    thirdFilePath = path;

                                    Log.e("YES DONE", "File Path: " + path);
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                File file = new File(path);
                                double fileSize = (double) file.length();
                                fileSize = (fileSize / 1024) / 1024;
                                if (fileSize < 1) {


                                    String filename = file.getName().toString();
                                    String getextension = filename.substring(filename.lastIndexOf(".") + 1);
                                    if (getextension != null && !getextension.trim().equalsIgnoreCase("")) {
                                        if (getextension.trim().equalsIgnoreCase("txt") || getextension.trim().equalsIgnoreCase("doc") || getextension.trim().equalsIgnoreCase("pdf") || getextension.trim().equalsIgnoreCase("png") || getextension.trim().equalsIgnoreCase("jpeg") || getextension.trim().equalsIgnoreCase("jpg") || getextension.trim().equalsIgnoreCase("docx")) {
                                            String name = filename;
                                            Log.e("File Name is: going here:  ---", "Name" + name);
                                            thirdFileName = filename;

                                            try {


                                                //getting file Base64 String
                                                FileInputStream fileInputStreamReader = new FileInputStream(file);
                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                byte[] bytes = new byte[1024];
                                                int bytesRead = 0;
                                                try {
                                                    while ((bytesRead = fileInputStreamReader.read(bytes)) != -1) {
                                                        bos.write(bytes, 0, bytesRead);
                                                    }
                                                } catch (IOException e) {
                                                    Log.e("ex is", "" + e);
                                                }

                                                bytes = bos.toByteArray();
                                                Log.e("bytes array is: ", ":" + bytes);
                                                //base64 of selected file...
                                                String base64File = Base64.encodeToString(bytes, Base64.DEFAULT);
                                                thirdFileString = base64File;


                                                Log.e("file Image Base64 is going here", "HElllolll!!!" + thirdFileString);

                                                //show to user
                                                if (!thirdFileName.trim().equalsIgnoreCase("")) {
                                                    Log.e("firstFile Name is", "" + firstFileName);
                                                    thirdAttachFile.setVisibility(View.VISIBLE);
                                                    thirdTextViewFileName.setText(thirdFileName);

                                                }

                                            } catch (FileNotFoundException e) {
                                                Log.e("FileNotFoudException", "" + e);
                                            } catch (IOException e) {
                                                Log.e("FileNotFoudException", "" + e);
                                            }
                                        } else {
                                            Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }


                                } else {

                                    Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {

                                try{
                                    Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();

                                }catch (Exception e2){
                                    e2.printStackTrace();
                                }
                            }


                        }
                        return;





                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        try {
        // Code 2 is the barcode scan. A scanned code that matches a product fills the shared MyApp
        // product fields. An unknown code opens Product_Edit in insert mode with the scanned code
        // prefilled.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String productCode = intent.getStringExtra("SCAN_RESULT");
                Log.e("Tag", "productCode: " + productCode);
                Cursor cursor = dataBaseHandler.getProductCode(productCode);
                // Reading columns right after the query assumes the cursor already points at the
                // first row. This relies on DataBaseHandler positioning it, since no moveToFirst
                // appears here.
                if (cursor.getCount() != 0) {
                    String product_code = cursor.getString(cursor.getColumnIndex("ProductCode"));
                    String product_name = cursor.getString(cursor.getColumnIndex("ProductName"));
                    String product_id = cursor.getString(cursor.getColumnIndex("ProdId"));
                    String Price = cursor.getString(cursor.getColumnIndex("SellingPrice"));
                    this.app.setProductcode(product_code);
                    this.app.setProductname(product_name);
                    this.app.setProductnote("");
                    this.app.setProductprice(Price);
                    // The product code, not ProdId, is what goes into both quote product id
                    // fields. ProdId goes only into setProductid.
                    this.app.setQuoteproductid(product_code);
                    this.app.setPrice(Price);
                    this.app.setProductid(product_id);
                    this.app.setPneid("");
                    this.app.setQuoteproid(product_code);
                    this.app.setLists(true);
                    setlang();
                } else {
                    Log.e("Tag", "productCode: not exist");
                    Intent redirect = new Intent(this.getBaseContext(), Product_Edit.class);
                    redirect.putExtra("scancode", "1");
                    redirect.putExtra("procode", productCode);
                    redirect.putExtra("redirect", "no");
                    redirect.putExtra("editform", "0");
                    redirect.putExtra("addnew", "insert");
                    // Product_Edit is not kept on the back stack.
                    redirect.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    EstimateEditForm.this.startActivity(redirect);
                }
                // setlang runs on both scan branches, and twice when the product is found.
                setlang();
            } else if (resultCode == RESULT_CANCELED) {
                setlang();
                Toast.makeText(getBaseContext(), EstimateEditForm.this.getResources().getString(R.string.scanunsuccessful), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 22 && resultCode == RESULT_OK) {
            // Code 22 returns the chosen dates, the custom field lists and an optional invoice
            // number. Both dates must be in MM/dd/yyyy or parse throws. The outer catch then
            // swallows it, and fields assigned before the failure stay changed.
            String invoiceNumber = intent.getStringExtra("invNumber");

            String getFromDate = intent.getStringExtra("getFromDate");
            String getToDate = intent.getStringExtra("getToDate");
            // These replace the custom field name and value lists wholesale. If the extras are
            // missing, both lists become null.
            arrayfnames = intent.getStringArrayListExtra("arrayfname");
            arrayfvaue = intent.getStringArrayListExtra("arrayfvaue");
            java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("MM/dd/yyyy");
            Date date = formatter.parse(getFromDate);
            DateFormat f2 = new SimpleDateFormat("dd MMM");
            Date date1 = formatter.parse(getToDate);
            formatter = new java.text.SimpleDateFormat("MM/dd/yyyy");
            String StartDate = f2.format(date);
            // Only the start date is shown, as for example "05 Mar". The due date is parsed (which
            // validates it) but is only stored as raw text.
            edpaydate.setText(StartDate);

            CreateDate = getFromDate;
            DueDate = getToDate;

            // An empty invoice number keeps whatever is already in the field. A missing extra is
            // null and throws here, after the dates are already stored.
            if (!invoiceNumber.isEmpty()) {
                cus_invno.setText(invoiceNumber);
            }

        } else if(requestCode == 1000) {


            // This inner switch repeats the outer check, so only case 1000 can match. It runs
            // after the user returns from the location settings prompt.
            switch(requestCode) {
                //When the user returns after you displayed the settings activity...
                case 1000:
                    switch(resultCode) {
                        //User accepted the change in settings.
                        case RESULT_OK:



                            // Once location is enabled, the same validation as a normal save runs,
                            // so the user does not have to press save again.
                            mLocationProvider.connect();

                            Toast.makeText(EstimateEditForm.this, "Location enabled ! Now you can save ", Toast.LENGTH_LONG).show();


                            // With no product codes, productval becomes "xy". That never equals
                            // the "xyz" marker below, so this path reports the product as missing.
                            if (ProductCode.length == 0) {
                                productval = "xy";
                            }





                            // Commas are turned into dots so that decimal entries like "7,5" parse
                            // as 7.5. An empty field keeps the previous tax value, not zero.
                            if (!edsalestax.getText().toString().trim().equals("")) {
                                taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",","."));
                            }
                            if (!edsalestax2.getText().toString().trim().equals("")) {
                                taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",","."));
                            }
                            if (!edsalestax3.getText().toString().trim().equals("")) {

                                taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",","."));

                            }


                            // The 100 cap on the discount applies only to a percentage discount.
                            // Any other discount type counts as 0 here and always passes.
                            if(disType.equals("%")) {
                                if (eddiscounttotal.getText().length() != 0) {
                                    discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",","."));
                                } else {
                                    discountvalid = 0.0;
                                }
                            } else {
                                discountvalid = 0.0;
                            }
                            // These are reference comparisons with string literals. They hold only
                            // when productval and cusval were assigned these same literal
                            // constants, not equal text built at runtime. "xyz" marks a chosen
                            // product and "800000" marks no customer chosen. Each tax and the
                            // percent discount must be at most 100.
                            if((productval == "xyz" & cusval != "800000") && (taxValue <= 100) && (taxValue2 <= 100) && (taxValue3 <= 100) && (discountvalid <= 100))
                            {

                                Log.e("Tax Value is","Tax Value"+taxValue);


                                final Dialog dialog = new Dialog(EstimateEditForm.this);
                                dialog.setContentView(R.layout.saveimg_invoice_option);
                                dialog.setTitle(R.string.Invoice);
                                Button saveonly = (Button) dialog.findViewById(R.id.saveonly);
                                Button savemail = (Button) dialog.findViewById(R.id.savemail);
                                Button cancel = (Button) dialog.findViewById(R.id.cancelestimate);
                                Button saveandnew = (Button) dialog.findViewById(R.id.saveandnew);

                                saveonly.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        try {
                                            // saveonly leaves the dialog open after saving, unlike
                                            // the other buttons.
                                            paramaction = "Insert";
                                            statusSaveAction = false;

                                            saveimg_calc();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                                saveandnew.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        paramaction = "Insert";
                                        // statusSaveAction true marks "save and new", so
                                        // saveimg_calc can tell it apart from a plain save.
                                        statusSaveAction = true;

                                        saveimg_calc();


                                        dialog.dismiss();

                                    }
                                });
                                savemail.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        statusSaveAction = false;
                                        // paramaction is set to "SaveAndMail" only after
                                        // saveimg_calc has returned. Any synchronous use of
                                        // paramaction inside that call sees the previous value.
                                        saveimg_calc();
                                        paramaction = "SaveAndMail";
                                        dialog.dismiss();

                                    }
                                });

                                cancel.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        statusSaveAction = false;
                                        dialog.dismiss();


                                    }
                                });
                                dialog.show();
                                // A non-empty invoice number field makes getCustomdata the trimmed
                                // custom number. Otherwise it is empty. This runs after the dialog
                                // is shown but before any button can be tapped.
                                if (cus_invno.getText().toString().length() != 0) {
                                    customcheck = "true";
                                } else {
                                    customcheck = "false";
                                }
                                if (customcheck.equals("true")) {
                                    if (cus_invno.getText().toString().length() != 0) {
                                        getCustomdata = cus_invno.getText().toString().trim();
                                    }
                                } else {
                                    getCustomdata = "";
                                }

                            } else {
                                System.out.println("productval"+productval);
                                System.out.println("cusval"+cusval);
                                // Only the first matching reason is shown: customer, then product,
                                // then both, then each tax, then the discount. The product and
                                // customer messages are checked before the limits, so a bad tax is
                                // reported only once they pass.
                                if((productval == "xyz" & cusval == "800000"))
                                Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                                else
                                if((productval != "xyz" & cusval != "800000"))
                                Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                                else
                                if((productval != "xyz" & cusval == "800000"))
                                Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                                else if (taxValue > 100){
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }
                                else if (taxValue2 > 100){
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }
                                else if (taxValue3 > 100){
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }
                                else if (discountvalid > 100){
                                Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                                }
                                // Resets the "bnb" marker on every failed validation so it does
                                // not carry into the next attempt.
                                if(proval == "bnb") {
                                    proval = "";
                                }
                            }

                            break;
                        case RESULT_CANCELED:
                            Toast.makeText(EstimateEditForm.this, "Location not enabled, user cancelled." , Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        // Content URIs are resolved through the "_data" column. Any failure, or a cursor with no
        // rows, falls through to null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = { "_data" };
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                // Eat it
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File URIs already carry the path directly.
            return uri.getPath();
        }

        return null;
    }

    public double changeTaxValue(String a){
        // This throws NumberFormatException for an empty or non-numeric string, and it expects a
        // dot as the decimal separator.
        return Double.parseDouble(a);
    }
    private void onTimeClick() {
        // Time entries require a customer first. The label still showing the placeholder text
        // means none has been chosen yet.
        if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
            Toast.makeText(
                    EstimateEditForm.this,
                    getResources().getString(R.string.pleaseselectcustomerfirst),
                    Toast.LENGTH_SHORT).show();
        }else {
            final Dialog d =new Dialog(EstimateEditForm.this);
            d.setContentView(R.layout.time_dialogone);
            d.setTitle(R.string.Time);
            final EditText timeamount=(EditText)d.findViewById(R.id.Time_amount);

            final EditText timenotes=(EditText)d.findViewById(R.id.Time_notes);

            final  EditText timequantity = (EditText)d.findViewById(R.id.hour_qty);
            final  EditText minuteQuantity = (EditText)d.findViewById(R.id.minute_qty);

            final Button saveandnew=(Button)d.findViewById(R.id.saveandnew);
            final Button save=(Button)d.findViewById(R.id.save);

            saveandnew.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Boolean item1 = true;
                    Boolean item2 = true;
                    boolean isContains = !timeamount.getEditableText().toString().trim().isEmpty();
                    if(isContains){
                        item1 = true;
                    }else{
                        item1 =  false;
                    }
                    isContains = !timequantity.getEditableText().toString().trim().isEmpty() ||
                            !(minuteQuantity.getEditableText().toString().trim().isEmpty());
                    if(isContains){
                        item2 = true;
                    }else{
                        item2 =  false;
                    }
                    // Both the rate and at least one of hours or minutes must be non-empty. The
                    // branches below pick a message for whichever of them is missing.
                    boolean isValid = item1 & item2;
                    if(isValid){
                        d.dismiss();
                        app.setProductcode("Time");
                        // Minutes are optional: an empty minute field counts as 0, and a comma
                        // decimal separator becomes a dot so that parseFloat accepts it.
                        float secondQty = !minuteQuantity.getEditableText().toString().trim().isEmpty() ? Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", ".")) : 0;
                        // Minutes become a fraction of an hour before they are added to the hours.
                        // For example, 30 minutes gives 0.5 and 45 gives 0.75.
                        double result = secondQty / (float) 60;

                        // The fraction is rounded to two decimals and formatted. DecimalFormat
                        // follows the default locale, so it may write a comma, and the replace on
                        // the next sum line undoes that. For example, 20 minutes gives 0.33.
                        String str = new DecimalFormat("##.##").format(((float) ((double) Math.round(result * 100) / 100)));
                        String strcount1 = String.valueOf(0);
                        if(!timequantity.getEditableText().toString().trim().isEmpty()){
                            strcount1 = timequantity.getEditableText().toString().trim();
                            strcount1 = strcount1.replace(",", ".");
                        }

                        // Total hours are the whole hours plus the minute fraction. For example, 2
                        // hours and 30 minutes gives 2.5. An empty hour field counts as "0".
                        Float sum = Float.parseFloat(str.replace(",", ".")) + Float.parseFloat(strcount1);

                        // The hour field is overwritten with the combined total so that tt, read
                        // back from it below, holds hours and minutes as one number.
                        timequantity.setText(sum.toString());
                        String pamount=timeamount.getEditableText().toString().trim().replace(",", ".");
                        String tt=timequantity.getEditableText().toString().trim().replace(",", ".");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(pamount);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);


                        // The line total is rate times combined hours with no tax. For example, a
                        // rate of 40 over 2.5 hours gives 100.0.
                        app.setProducttotal(String.valueOf(Float.valueOf(pamount)* Float.valueOf(tt)));
                        app.setProducttotal(String.valueOf(Float.valueOf(pamount)* Float.valueOf(tt)));
                        app.setProductid("2");
                        app.setQuantity(tt);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        // The five service lists are appended in step, one entry each per saved
                        // line, so the same index refers to the same entry in all of them.
                        serviceamount.add(pamount);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(tt);
                        // "T" marks the entry as a time entry. Time entries always carry a tax of
                        // "0".
                        servicetype.add("T");
                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);

                        // onRestart is called directly to refresh the form from the values just
                        // stored in app before the next entry is started.
                        onRestart();
                        // reopen the dialog for the next entry
                        onTimeClick();


                    }else{
                        if (item1 & !item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        else if (!item1 & item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        else if (!item1 & !item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        Boolean result = true;
                        Boolean result2 = true;
                    }


                }
            });

            save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Boolean item1 = true;
                    Boolean item2 = true;
                    boolean isContains = !timeamount.getEditableText().toString().trim().isEmpty();
                    if(isContains){
                        item1 = true;
                    }else{
                        item1 =  false;
                    }
                    isContains = !timequantity.getEditableText().toString().trim().isEmpty()
                            || !minuteQuantity.getEditableText().toString().isEmpty();
                    if(isContains){
                        item2 = true;
                    }else{
                        item2 =  false;
                    }
                    boolean isValid = item1 & item2;
                    if (isValid) {
                        d.dismiss();

                        app.setProductcode("Time");
                        float secondQty = !minuteQuantity.getEditableText().toString().trim().isEmpty() ? Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", ".")) : 0;
                        double result = secondQty / (float)60;

                        String str = new DecimalFormat("##.##").format(((float)((double)Math.round(result*100)/100)));
                        String strcount1 = String.valueOf(0);
                        if(!timequantity.getEditableText().toString().trim().isEmpty()){
                            strcount1 = timequantity.getEditableText().toString().trim();
                            strcount1 = strcount1.replace(",", ".");
                        }

                        // This is the same hours-plus-minute-fraction sum as in "save and new".
                        // For example, 1 hour and 15 minutes gives 1.25.
                        Float sum = Float.parseFloat(str.replace(",", ".")) + Float.parseFloat(strcount1) ;
                        timequantity.setText(String.valueOf(sum));

                        String pamount=timeamount.getEditableText().toString().trim().replace(",", ".");

                        String tt=timequantity.getEditableText().toString().trim().replace(",", ".");


                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(pamount);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);


                        app.setProducttotal(String.valueOf(Float.valueOf(pamount)* Float.valueOf(tt)));
                        app.setProducttotal(String.valueOf(Float.valueOf(pamount)* Float.valueOf(tt)));
                        app.setProductid("2");
                        app.setQuantity(tt);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        serviceamount.add(pamount);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(tt);
                        servicetype.add("T");
                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);

                        onRestart();
                    }else{
                        if (item1 & !item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        else if (!item1 & item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        else if (!item1 & !item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        Boolean result = true;
                        Boolean result2 = true;

                    }


                }
            });

            d.show();
        }

    }
    public void onServiceClick() {
        // Service entries also require a customer to be selected first.
        if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
            Toast.makeText(
                    EstimateEditForm.this,
                    getResources().getString(R.string.pleaseselectcustomerfirst),
                    Toast.LENGTH_SHORT).show();
        }else {
            final Dialog d =new Dialog(EstimateEditForm.this);
            d.setContentView(R.layout.invoice_service_dialogone);
            d.setTitle(R.string.Service);
            final EditText seramount=(EditText)d.findViewById(R.id.service_amount);
            final EditText sername=(EditText)d.findViewById(R.id.service_name);
            final  EditText taxname=(EditText)d.findViewById(R.id.service_tax);
            final Button save=(Button)d.findViewById(R.id.save);
            final Button saveandnew=(Button)d.findViewById(R.id.saveandnew);

            saveandnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    double i;
                    // The tax percentage is optional, and an empty field counts as 0. Values above
                    // 100 are rejected further down before anything is stored.
                    if (!(taxname.getText().toString().trim().equalsIgnoreCase(""))){
                        i=       Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    }else
                        i=0;

                    // Only the amount is mandatory here. The tax is already bounded to at most
                    // 100.
                    if(i<=100){
                        Boolean item2 = true;
                        boolean isContains = !seramount.getEditableText().toString().trim().isEmpty();
                        if(isContains){
                            item2 = true;
                        }else{
                            item2 =  false;
                        }

                        boolean isValid = item2;
                        if(isValid){
                            d.dismiss();
                            app.setProductcode("Service");
                            String  staxname1=taxname.getEditableText().toString().trim().replace(",", ".");
                            String pamount=seramount.getEditableText().toString().trim().replace(",", ".");

                            if(!staxname1.equals("")){
                                // The tax is added on top of the amount. For example, an amount of
                                // 200 with 15 tax gives 30, so the total is 230.0.
                                float amountvalue =(Float.valueOf(pamount)* Float.valueOf(staxname1))/100;
                                float finalamount=Float.valueOf(pamount)+amountvalue;
                                app.setProducttotal(String.valueOf(finalamount));
                            }else{
                                // With no tax given, the total is the entered amount string
                                // unchanged.
                                app.setProducttotal(String.valueOf(pamount));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(pamount);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            // A service is always a single unit, so its quantity is fixed at "1".
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            // The tax percentage is stored both as the tax rate and as the tax
                            // amount. When none was given, both are "0".
                            if(!staxname1.equals("")){
                                app.setProductTax(staxname1);
                                app.setTaxAmount(staxname1);
                            }else{
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            service = "service";
                            app.setLists(true);

                            onRestart();
                            // reopen the dialog for the next entry
                            onServiceClick();

                        }else{
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        Boolean result2 = true;
                    }else if(i>100){
                        Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }



                }
            });

            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    double i;
                    if (!(taxname.getText().toString().trim().equalsIgnoreCase(""))){
                        // This is the same optional-tax rule as in "save and new": an empty field
                        // is 0 and values above 100 are refused.
                        i=       Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    }else
                        i=0;

                    if(i<=100){
                        Boolean item2 = true;
                        boolean isContains = !seramount.getEditableText().toString().trim().isEmpty();
                        if(isContains){
                            item2 = true;
                        }else{
                            item2 =  false;
                        }

                        boolean isValid = item2;
                        if(isValid){
                            d.dismiss();
                            app.setProductcode("Service");
                            String  staxname1=taxname.getEditableText().toString().trim().replace(",", ".");
                            String pamount=seramount.getEditableText().toString().trim().replace(",", ".");


                            if(!staxname1.equals("")){
                                // The tax is added to the amount as a percentage. For example, 50
                                // with 10 tax gives 55.0.
                                float amountvalue =(Float.valueOf(pamount)* Float.valueOf(staxname1))/100;
                                float finalamount=Float.valueOf(pamount)+amountvalue;
                                app.setProducttotal(String.valueOf(finalamount));
                            }else{
                                app.setProducttotal(String.valueOf(pamount));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(pamount);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            if(!staxname1.equals("")){
                                app.setProductTax(staxname1);
                                app.setTaxAmount(staxname1);
                            }else{
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            service = "service";
                            app.setLists(true);


                            onRestart();

                        }else{
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        Boolean result2 = true;

                    }else if(i>100){
                        Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }



                }
            });

            d.show();
        }
    }

    public void fromexpense() {

        // This path only runs when expense is exactly "Expense". It marks the customer text as new
        // and refreshes the form.
        if (expense.equals("Expense")) {
            app.setCustext("new");
            exp1 = "Expense";
            onRestart();


        }
        // From the wizard (StepInvoiceProduct, fromproduct "2") the customer and the product are
        // already picked: they are taken up as a pick from the lists is.
        else if ("2".equals(fromproduct)) {
            app.setLists(true);
            onRestart();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        // The expense flag, expense id and redirect flag are kept across recreation. onBackPressed
        // relies on redirect being set.
        savedInstanceState.putString("expense", this.expense);
        savedInstanceState.putString("expid", this.expid);
        savedInstanceState.putString("redirect", this.redirect);
    }

    /** Load the "my preferences" */
    private void loadPreferences() {

        // Get our preferences
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(EstimateEditForm.this);
        //Retrieve the values
        emailid = mySharedPreferences.getString("useremail", null); //null is the value that is returned if "useremail" is not found

        taxname=mySharedPreferences.getString("taxname", null);
        taxamount=mySharedPreferences.getString("taxamount",null);
        store=mySharedPreferences.getString("storeid",null);
        user=mySharedPreferences.getString("userid", null);
        currency=mySharedPreferences.getString("currency",null);
        invformat=mySharedPreferences.getString("format",null);
        thoushand=mySharedPreferences.getString("thoushand",null);
        place=mySharedPreferences.getString("place",null);
        dateformat=mySharedPreferences.getString("dateformat",null);
        logintype=mySharedPreferences.getString("logintype",null);
        usercode=mySharedPreferences.getString("usercode",null);
        inclusive=mySharedPreferences.getString("inclusive", null);
        taxname2=mySharedPreferences.getString("taxname2",null);
        tax2=mySharedPreferences.getString("tax2",null);
        inclusive2=mySharedPreferences.getString("inclusive2",null);
        taxname3=mySharedPreferences.getString("taxname3",null);
        tax3=mySharedPreferences.getString("tax3",null);
        inclusive3=mySharedPreferences.getString("inclusive3",null);
        taxtype=mySharedPreferences.getString("taxtype",null);
        getcompid=mySharedPreferences.getString("companyid",null);
        // A missing or empty company id is normalised to "0", so later code always gets a
        // non-empty value.
        if (getcompid == null)
            getcompid = "0";
        if (getcompid.isEmpty())
            getcompid = "0";
    }

    @Override
    public void onBackPressed() {

        // Both paths clear the pending product fields in app so that no half-entered line carries
        // over. Only the "yes" path also starts SlidemenuActivity as a fresh task.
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


            Intent i = new Intent(getBaseContext(),SlidemenuActivity.class);
            // CLEAR_TASK together with NEW_TASK drops the existing back stack, so Back from the
            // menu does not return to this form.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            mLocationProvider.disconnect();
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
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Any exception during resume is only logged, so a failure in custom fields or location
        // setup leaves the screen open.
        try {
            addDynmicallyOnlinePayment();
            cusval = app.getCustomerID();
            System.out.println("onResume cusval :"+cusval);
            customfields();
            // Location is used only when online and the location status setting is exactly "1".
            // The null and empty checks come first so that equals is never reached on a null.
            if(isOnline() && checklocStatus!=null && !checklocStatus.isEmpty() && checklocStatus.equals("1")){
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;

                // GPS must be enabled for the provider to connect. Otherwise it is disconnected so
                // that no updates are held open.
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if(gps_enabled){
                    mLocationProvider.connect();
                }else{
                    mLocationProvider.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads the visible custom inputs back into the custom fields that are configured,
    // following the same layout that customfields() uses to show them.
    public void getfields() {
        // The branch order and slot choice must match customfields(). One configured field is read
        // from custxt1. Two fields are read from custxt3 and custxt4, unless they are fields 1 and
        // 2, which use custxt1 and custxt2. Three fields fill custxt1 to custxt3 in ascending
        // field order. All four use every input.
        if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();

        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt2 = custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt3 = custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
            addcustxt4 = custxt1.getText().toString();
        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {

            // Field 1 is shown in custxt3 here, not custxt1, because two-field layouts other than
            // 1+2 use the lower pair of inputs.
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
            // Field 4 is read from custxt3 because, with field 3 unset, the third visible input
            // carries field 4's hint.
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
            // Any combination not matched above clears all four values, so stale input from an
            // earlier call is not kept.
            addcustxt1 = "";
    addcustxt2 = "";
    addcustxt3 = "";
    addcustxt4 = "";
        }
    }
    /**
     * This reads all four inputs by position, with no regard to which custom fields are configured
     * or how customfields() mapped them.
     */
    public void emptyfields(){
        addcustxt1 = custxt1.getText().toString();
        addcustxt2 = custxt2.getText().toString();
        addcustxt3 = custxt3.getText().toString();
        addcustxt4 = custxt4.getText().toString();
    }
    // Shows the custom inputs and sets their hints from the custom field names in the settings.
    public void customfields() {
        try {
            // Settings are looked up per store. If no row comes back, stgcus1 to stgcus4 keep
            // their earlier values, which may be null, and getfields() would then fail on them.
            android.database.Cursor resl = dataBaseHandler.getSettings(store);

            if(resl.getCount()!=0){
                String cusfield1= resl.getString(resl.getColumnIndex("CustomField1"));
                String cusfield2= resl.getString(resl.getColumnIndex("CustomField2"));
                String cusfield3= resl.getString(resl.getColumnIndex("CustomField3"));
                String cusfield4= resl.getString(resl.getColumnIndex("CustomField4"));
                // Each custom field's name doubles as the hint of the input that shows it, so
                // renaming a field in settings also changes the label the user sees.
                stgcus1=cusfield1.toString();
                stgcus2=cusfield2.toString();
                stgcus3=cusfield3.toString();
                stgcus4=cusfield4.toString();

                // When no custom field is configured, every input is hidden. In the other
                // branches, inputs that are not made visible keep whatever visibility the layout
                // gave them.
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
                    // Two-field combinations other than 1+2 use custxt3 and custxt4. getfields()
                    // reads them from the same inputs.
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
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online requires an active network that is both available and connected. With no active
        // network, getActiveNetworkInfo() returns null and this yields false.
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected();
    }
    private void updateLabel() {
        // CreateDate is always stored as MM/dd/yyyy in the US locale, whatever format is
        // displayed. For example, 5 March 2024 is stored as 03/05/2024.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The short display form drops the year. For example, 5 March is shown as "05 Mar".
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM", Locale.US);
        Calendar cal3 = Calendar.getInstance();
        cal3.setTime(dueDateCalender.getTime());
        String monthName = (String) android.text.format.DateFormat.format("MMMM", new Date());

        // A payment date after the due date is rejected with a message, and the label and
        // CreateDate stay as they were.
        if (myCalendar.getTime().after(cal3.getTime())) {
            Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();

        } else {
            if (this.dateformat.equals("dd/MM/yyyy")) {
                // For the dd/MM/yyyy setting, the US-format string is passed to FormatList for
                // conversion, and CreateDate is not updated on this path.
                edpaydate.setText(FormatList.dateformat(this.dateformat, sdf.format(myCalendar.getTime())));
            } else {
                edpaydate.setText(sdf1.format(this.myCalendar.getTime()));
                this.CreateDate = sdf.format(this.myCalendar.getTime());
            }
        }
    }

    private void updateLabelDueDateFirstTime() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Setting the calendar to its own time and adding 0 days leaves the due date unchanged, so
        // the first display shows the calendar's current value.
        dueDateCalender.setTime(dueDateCalender.getTime());
        dueDateCalender.add(Calendar.DATE, 0);
        DueDate=FormatList.dateformat(dateformat, sdf.format(dueDateCalender.getTime()));
        if (dateformat.equals("dd/MM/yyyy")) {
            dueDate.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender.getTime())));
        } else {
            // Outside the dd/MM/yyyy setting, the first display shows the "due today" text rather
            // than a date.
            dueDate.setText(R.string.duetoday);
        }
    }

    /**
     * Called each time the activity comes back to the front, for example after a customer, item or
     * image has been picked. All of the state it applies comes from MyApp, so the order of the
     * steps below matters: customer fields first, then images, then any pending line item.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        try {
            // When custext is "addnew", the customer block below is skipped and only the image and
            // line-item steps run.
            String custext = app.getCustext();
            billingadd = app.getBillingadd();
            companyname = app.getCompanyname();
            phone = app.getPhone();
            email = app.getUsermail();
            billingadd = app.getBillingadd();
            // Null customer fields become empty strings so that setText and the concatenation
            // below never show the text "null".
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
                // The customer term is a whole number of days. It is parsed with Integer.parseInt,
                // so a non-numeric term throws and ends the rest of this method through the outer
                // catch. A pick that hands on no term (the wizard's, an expense's) leaves the due
                // date, as CreditNoteNew does.
                if (app.getCustomerTerm() != null && !app.getCustomerTerm().isEmpty()) {
                    dueDate.setText(getResources().getString(R.string.duein) + " " + app.getCustomerTerm() + " " + getResources().getString(R.string.days));
                    updateDueDatefrimTerm(Integer.parseInt(app.getCustomerTerm()));
                }

                custimagecancel.setVisibility(View.VISIBLE);
                // The total, discount, shipping and tax fields only become editable once at least
                // one line item exists, which flagProduct records.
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
                // For an expense customer the list flag is set, so the pending-item block further
                // down also runs on this same restart.
                if (expense.equals("Expense")) {
                    app.setLists(true);
                }
                edshiptotal.setFocusableInTouchMode(true);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The image views are added only while app.getImage() is true. The flag is then
            // cleared so that a later restart does not add the same pictures to mylinear1 a second
            // time.
            bitmap = app.getBitmap();
            if (app.getImage().equals(true) && app.getBitmap().length != 0) {
                for (int j = 0; j < app.getBitmap().length - 1; j++) {
                    imageView[j] = new SingleShotImageView(getBaseContext());
                    imageView[j].setLayoutParams(params);
                    imageView[j].setPadding(4, 4, 4, 4);
                    imageView[j].setImageBitmap(bitmap[j]);
                    mylinear1.addView(imageView[j]);
                }
                app.setImage(false);
            }
            // Builds finalimg as {"Images":[{"ImageName":..,"ImageStream":..,"ImageID":"0"},
            // ...]}. Null slots in the image array are skipped. When there is no image array at
            // all, finalimg is still produced as {"Images":[]}.
            imgstr = app.getStringimage();
            org.json.JSONArray jsonArry = new JSONArray();
            if (imgstr != null) {
                for (int k = 0; k < app.getStringimage().length - 1; k++) {
                    if (imgstr[k] != null) {
                        JSONObject ImagesObj = new JSONObject();
                        String s = "abc";
                        try {
                            ImagesObj.put("ImageName", s);
                            ImagesObj.put("ImageStream", imgstr[k]);
                            // An ImageID of "0" marks each of these pictures as a newly attached
                            // image.
                            ImagesObj.put("ImageID", "0");
                            jsonArry.put(ImagesObj);
                            System.out.println(jsonArry);
                            System.out.println(ImagesObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            JSONObject parent1 = new JSONObject();
            try {
                parent1.put("Images", jsonArry);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            finalimg = parent1.toString();
            Log.e("app.getLists() ", "app.getLists() :" + app.getLists());
            // getLists() is true only when an item has just been chosen on another screen and has
            // not been added yet. Each add path sets it back to false, so returning to this screen
            // again does not add the item twice.
            if (app.getLists()) {
                // list is the number of line items already present. It is also the slot that the
                // next Discount entry is written to, so Discount must have room for one more than
                // the current count.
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
                // These stock and tax settings are read once for the chosen product, before the
                // dialog opens, and the save button reads them later.
                Cursor c4 = dataBaseHandler.getProductValue(app.getProductid());
                if (c4.getCount() != 0) {
                    String avstock = c4.getString(c4.getColumnIndex("Stock"));
                    // An empty Stock value counts as zero, so the item can pass the inventory
                    // check below only through the cb_check override.
                    if (avstock.isEmpty()) {
                        finalstock = 0;
                    } else {
                        finalstock = Integer.parseInt(avstock);
                    }
                    checkinventory = c4.getString(c4.getColumnIndex("Inventory"));
                    String chkinclu = c4.getString(c4.getColumnIndex("IsTaxInclusive"));
                    // A null or empty IsTaxInclusive value is treated as "false". This decides
                    // whether the line is flagged as tax-inclusive in productincl.
                    if (chkinclu != null) {
                        if (!chkinclu.isEmpty()) {
                            chkincluvice = chkinclu;
                        } else {
                            chkincluvice = "false";
                        }
                    } else {
                        chkincluvice = "false";
                    }

                    getcessrate = c4.getString(c4.getColumnIndex("CESSRate"));
                    // A null or empty CESSRate value becomes "0", so the later Float.valueOf on
                    // getcessrate gives a zero cess instead of throwing.
                    if (getcessrate != null) {
                        if (!getcessrate.isEmpty()) {
                            getcessrate = c4.getString(c4.getColumnIndex("CESSRate"));
                        } else {
                            getcessrate = "0";
                        }
                    } else {
                        getcessrate = "0";
                    }
                }
                final Dialog dialog = new Dialog(context,
                        R.style.full_screen_dialog);
                dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
                dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                dialog.setTitle(R.string.PleaseEnterQuantity);
                ImageView img = (ImageView) dialog.findViewById(R.id.close);
                img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                edtaxamount = (EditText) dialog.findViewById(R.id.Tax_productquote);
                editProductPrice = (EditText) dialog.findViewById(R.id.pricechange);
                // The quantity starts at 1. An empty quantity field is also treated as 1 in the
                // product paths.
                edquantity.setText("1");
                final Button btnsave = (Button) dialog.findViewById(R.id.doneservedit);
                final Button btnsaveandnew = (Button) dialog.findViewById(R.id.saveandnew);
                // The price is shown with the invoice's decimal separator (invformat). The product
                // paths turn "," back into "." before parsing.
                editProductPrice.setText(app.getProductprice().replace(".", invformat));
                // Adds the selected service, expense or product as a new line item
                btnsaveandnew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Services and expenses skip the stock and GST logic. Their line total is
                        // rate × quantity − discount; for example, a rate of 25, quantity 3 and
                        // discount 5 give 70. They are recorded with type "S" and zero GST and
                        // cess.
                        if (app.getProductcode().equals("Service")) {
                            String isAllotax = "";
                            if (app.getIsAllotax().equals("true")) {
                                isAllotax = app.getIsAllotax();
                                if (isAllotax == null) {
                                    isAllotax = "false";
                                }
                                if (isAllotax.equals("true")) {
                                    Cursor myCursor = dataBaseHandler.getProTaxMapping(app.getProductid());
                                    if (myCursor.getCount() != 0) {
                                        arrtaxName = new ArrayList();
                                        arrtaxRate = new ArrayList();
                                        arrtaxPrice = new ArrayList();
                                        arrtaxRateID = new ArrayList();
                                        arrtaxID = new ArrayList();
                                        for (int j = 0; j < myCursor.getCount(); j++) {

                                            String taxratids = myCursor.getString(myCursor.getColumnIndex("TaxRateId"));
                                            String taxnames = myCursor.getString(myCursor.getColumnIndex("TaxName"));
                                            String taxratenames = myCursor.getString(myCursor.getColumnIndex("TaxRate"));
                                            String taxID = myCursor.getString(myCursor.getColumnIndex("TaxId"));

                                            myCursor.moveToNext();
                                            arrtaxName.add(taxnames);
                                            arrtaxRate.add(taxratenames);
                                            arrtaxRateID.add(taxnames);
                                            arrtaxName.add(taxratids);
                                            arrtaxID.add(taxID);

                                        }
                                    }
                                }
                            }
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            String rate = editProductPrice.getText().toString().trim();
                            quantity = edquantity.getText().toString().trim();
                            proDisc = edtaxamount.getText().toString().trim();
                            // An empty discount counts as 0 so that the subtraction below can
                            // parse it.
                            if (proDisc.isEmpty()) {
                                proDisc = "0";
                            }
                            producttype.add("S");
                            float serviceTotal = Float.valueOf(rate) * Float.valueOf(quantity);
                            serviceTotal = serviceTotal - Float.valueOf(proDisc);
                            service = "s";
                            productval = "xyz";
                            app.setQuantity(quantity);
                            app.setProductprice(rate);
                            productdiscount.add(proDisc);
                            productcode.add(app.getProductcode());
                            productname.add(app.getProductname());
                            productprice.add(app.getProductprice());
                            productqty.add(app.getQuantity());
                            producttax.add(app.getProductTax());
                            producttaxname.add(app.getProTaxname());
                            // Only the service and expense paths, plus the Time path, append to
                            // servicetotalamount. Product lines do not.
                            servicetotalamount.add(app.getProducttotal());
                            productid.add(app.getProductid());
                            producttotal.add(String.valueOf(serviceTotal));
                            prodgstTax.add("0");
                            isprodgst.add("false");
                            productincl.add("false");
                            prodcessrate.add("0");
                            prodcessamount.add("0");
                            Discount[list] = discount;
                            list++;
                            app.setLists(false);
                            app.setList(list);
                            calculate(EstimateEditForm.this);
                            dialog.dismiss();
                        } else if (app.getProductcode().equals("Expense")) {
                            String isAllotax = "";
                            if (app.getIsAllotax().equals("true")) {
                                isAllotax = app.getIsAllotax();
                                if (isAllotax == null) {
                                    isAllotax = "false";
                                }
                                if (isAllotax.equals("true")) {
                                    Cursor myCursor = dataBaseHandler.getProTaxMapping(app.getProductid());
                                    if (myCursor.getCount() != 0) {
                                        arrtaxName = new ArrayList();
                                        arrtaxRate = new ArrayList();
                                        arrtaxPrice = new ArrayList();
                                        arrtaxRateID = new ArrayList();
                                        arrtaxID = new ArrayList();
                                        for (int j = 0; j < myCursor.getCount(); j++) {

                                            String taxratids = myCursor.getString(myCursor.getColumnIndex("TaxRateId"));
                                            String taxnames = myCursor.getString(myCursor.getColumnIndex("TaxName"));
                                            String taxratenames = myCursor.getString(myCursor.getColumnIndex("TaxRate"));
                                            String taxID = myCursor.getString(myCursor.getColumnIndex("TaxId"));

                                            myCursor.moveToNext();
                                            arrtaxName.add(taxnames);
                                            arrtaxRate.add(taxratenames);
                                            arrtaxRateID.add(taxnames);
                                            arrtaxName.add(taxratids);
                                            arrtaxID.add(taxID);

                                        }
                                    }
                                }
                            }
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            String rate = editProductPrice.getText().toString().trim();
                            quantity = edquantity.getText().toString().trim();
                            proDisc = edtaxamount.getText().toString().trim();
                            if (proDisc.isEmpty()) {
                                proDisc = "0";
                            }
                            producttype.add("S");
                            float serviceTotal = Float.valueOf(rate) * Float.valueOf(quantity);
                            serviceTotal = serviceTotal - Float.valueOf(proDisc);
                            service = "s";
                            productval = "xyz";
                            app.setQuantity(quantity);
                            app.setProductprice(rate);
                            productdiscount.add(proDisc);
                            productcode.add(app.getProductcode());
                            productname.add(app.getProductname());
                            productprice.add(app.getProductprice());
                            productqty.add(app.getQuantity());
                            producttax.add(app.getProductTax());
                            producttaxname.add(app.getProTaxname());
                            servicetotalamount.add(app.getProducttotal());
                            productid.add(app.getProductid());
                            producttotal.add(String.valueOf(serviceTotal));
                            prodgstTax.add("0");
                            isprodgst.add("false");
                            productincl.add("false");
                            prodcessrate.add("0");
                            prodcessamount.add("0");
                            Discount[list] = discount;
                            list++;
                            app.setLists(false);
                            app.setList(list);
                            calculate(EstimateEditForm.this);
                            dialog.dismiss();
                        } else if ((checkinventory.equals("true") && finalstock >= limitpro && limitpro < finalstock) || cb_check.equals("true")) {
                            Log.e("save and new", "ss");
                            double pricetax = 0;
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            // With tax enabled, the mapped tax rows are loaded. pricetax stays 0
                            // in this path either way, so the limit check below always passes
                            // here.
                            if (app.getIsAllotax().equals("true")) {
                                String isAllotax = "";
                                isAllotax = app.getIsAllotax();
                                if (isAllotax == null) {
                                    isAllotax = "false";
                                }
                                if (isAllotax.equals("true")) {
                                    Cursor myCursor = dataBaseHandler.getProTaxMapping(app.getProductid());
                                    if (myCursor.getCount() != 0) {
                                        arrtaxName = new ArrayList();
                                        arrtaxRate = new ArrayList();
                                        arrtaxPrice = new ArrayList();
                                        arrtaxRateID = new ArrayList();
                                        arrtaxID = new ArrayList();
                                        for (int j = 0; j < myCursor.getCount(); j++) {

                                            String taxratids = myCursor.getString(myCursor.getColumnIndex("TaxRateId"));
                                            String taxnames = myCursor.getString(myCursor.getColumnIndex("TaxName"));
                                            String taxratenames = myCursor.getString(myCursor.getColumnIndex("TaxRate"));
                                            String taxID = myCursor.getString(myCursor.getColumnIndex("TaxId"));

                                            myCursor.moveToNext();
                                            arrtaxName.add(taxnames);
                                            arrtaxRate.add(taxratenames);
                                            arrtaxRateID.add(taxratids);
                                            arrtaxName.add(taxnames);
                                            arrtaxID.add(taxID);

                                        }
                                    }
                                }
                            } else {
                                String pricetax1 = "0";
                                pricetax1 = pricetax1.toString().replace(",", ".");
                                pricetax = Double.parseDouble(pricetax1);
                            }
                            double price = 0;
                            if (editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                price = 0;
                            } else {
                                price = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                            }
                            // A missing, zero or negative price is rejected with a toast, and the
                            // dialog stays open.
                            if ((price > 0) && !editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                // Tax percentages above 100 are rejected with a toast and nothing
                                // is appended.
                                if (pricetax <= 100) {
                                    app.setCurrency(currencyvalue);
                                    quantity = edquantity.getText().toString().trim();
                                    proDisc = edtaxamount.getText().toString().trim();

                                    if (proDisc.isEmpty()) {
                                        proDisc = "0";
                                    }
                                    if (app.getIsAllotax().equals("true")) {
                                        String str_TaxAmount = String.valueOf(pricetax);
                                        taxAmount = str_TaxAmount;
                                    } else {
                                        taxAmount = "0";
                                        taxAmount = taxAmount.trim();
                                        taxAmount = taxAmount.replace(",", ".");
                                    }

                                    String rate = editProductPrice.getText().toString().trim();
                                    rate = rate.replace(",", ".");
                                    app.setProductprice(rate);
                                    Log.e("prodcut price is going here", "product price::: " + rate);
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
                                    productcode.add(app.getProductcode());
                                    producttype.add("P");
                                    productname.add(app.getProductname());
                                    productqty.add(app.getQuantity());
                                    if (!taxAmount.equals("")) {
                                        // The tax is rate × quantity × tax percent / 100; for
                                        // example, 200 × 2 × 18 / 100 = 72. The cess uses the same
                                        // formula with getcessrate.
                                        float taxa = Float.valueOf(rate) * Float.valueOf(quantity) * Float.valueOf(taxAmount);
                                        taxa = taxa / 100;
                                        float cessrateamt = Float.valueOf(rate) * Float.valueOf(quantity) * Float.valueOf(getcessrate);
                                        float cessrateamount = cessrateamt / 100;
                                        float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity());
                                        // In this stocked path the stored line total is rate ×
                                        // quantity − discount, and it does not include tax or
                                        // cess. For example, 200 × 2 − 10 = 390.
                                        float Finaltotalforsingle = (productAll) - Float.valueOf(proDisc);
                                        productdiscount.add(proDisc);
                                        if (app.getIsAllotax().equals("true")) {

                                            if (chkincluvice.equals("true")) {
                                                app.setProducttotal(String.valueOf(Finaltotalforsingle));
                                            } else {
                                                app.setProducttotal(String.valueOf(Finaltotalforsingle));
                                            }
                                        } else {
                                            app.setProducttotal(String.valueOf(Finaltotalforsingle));
                                        }
                                        // For a taxable item the stored tax is the computed
                                        // amount, and the cess rate and amount are recorded.
                                        // Otherwise the cess is recorded as zero and the tax stays
                                        // as the percentage string.
                                        if (app.getIsAllotax().equals("true")) {

                                            if (app.getIsAllotax().equals("true")) {

                                                String str_TaxAmount = String.valueOf(taxa);
                                                app.setProductTax(str_TaxAmount);
                                                prodcessrate.add(getcessrate);
                                                prodcessamount.add(String.valueOf(cessrateamount));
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
                                        float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity());
                                        app.setProducttotal(String.valueOf(productAll));
                                        taxAmount = "0";
                                        app.setProductTax(taxAmount);
                                        prodcessrate.add("0");
                                        prodcessamount.add("0");
                                    }
                                    productprice.add(app.getProductprice());
                                    producttax.add(app.getProductTax());
                                    // GST lines are labelled "GST(<rate>)" and keep the rate in
                                    // prodgstTax. Other lines keep their own tax name and have a
                                    // GST rate of 0.
                                    if (chkprogst) {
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

                                    if (chkincluvice.equals("true")) {
                                        productincl.add("true");
                                    } else {
                                        productincl.add("false");
                                    }


                                    productid.add(app.getProductid());
                                    producttotal.add(app.getProducttotal());
                                    Discount[list] = discount;
                                    list++;
                                    app.setLists(false);
                                    app.setList(list);
                                    calculate(view.getContext());
                                    dialog.dismiss();
                                } else if (pricetax > 100) {
                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }
                                // The stock override applies to one save only; it is reset
                                // afterwards, whether or not the item was added.
                                cb_check = "false";
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                            }

                        } else if (checkinventory.equals("false")) {
                            Log.e("save and new", "ss");
                            double price = 0;
                            double pricetax = 0;
                            // The GST rate depends on where the customer is. When the admin's
                            // state equals the customer's billing state, the intra-state rate is
                            // used; otherwise the inter-state rate is used. If either rate is
                            // missing or the customer is not found, the tax typed into the dialog
                            // is used instead.
                            if (chkprogst) {
                                if (!app.getProIntraGST().equals("") && !app.getProInterGST().equals("")) {
                                    Cursor c4 = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                    if (c4.getCount() != 0) {
                                        String customer_state = c4.getString(c4.getColumnIndex("BillingState"));
                                        if (adminState.equals(customer_state)) {
                                            String pricetax1 = app.getProIntraGST();
                                            pricetax1 = pricetax1.toString().replace(",", ".");
                                            pricetax = Double.parseDouble(pricetax1);
                                        } else {
                                            String pricetax1 = app.getProInterGST();
                                            pricetax1 = pricetax1.toString().replace(",", ".");
                                            pricetax = Double.parseDouble(pricetax1);
                                        }
                                    } else {
                                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                            String pricetax1 = edtaxamount.getText().toString();
                                            pricetax1 = pricetax1.toString().replace(",", ".");
                                            pricetax = Double.parseDouble(pricetax1);
                                        } else {
                                            pricetax = 0;
                                        }
                                    }
                                } else {
                                    if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                        String pricetax1 = edtaxamount.getText().toString();
                                        pricetax1 = pricetax1.toString().replace(",", ".");
                                        pricetax = Double.parseDouble(pricetax1);
                                    } else {
                                        pricetax = 0;
                                    }

                                }
                            } else {
                                if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                    String pricetax1 = edtaxamount.getText().toString();
                                    pricetax1 = pricetax1.toString().replace(",", ".");
                                    pricetax = Double.parseDouble(pricetax1);
                                } else {
                                    pricetax = 0;
                                }

                            }

                            if (editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                price = 0;
                            } else {
                                price = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                            }
                            if ((price > 0) && !editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                if (pricetax <= 100) {
                                    app.setCurrency(currencyvalue);
                                    quantity = edquantity.getText().toString().trim();
                                    if (chkprogst) {
                                        if (app.getProIsGST().equals("true")) {
                                            String str_TaxAmount = String.valueOf(pricetax);
                                            taxAmount = str_TaxAmount;
                                        } else {
                                            taxAmount = edtaxamount.getText().toString().trim();
                                            taxAmount = taxAmount.replace(",", ".");
                                        }
                                    } else {
                                        taxAmount = edtaxamount.getText().toString().trim();
                                        taxAmount = taxAmount.replace(",", ".");
                                    }

                                    String rate = editProductPrice.getText().toString().trim();
                                    rate = rate.replace(",", ".");
                                    app.setProductprice(rate);
                                    Log.e("prodcut price is going here", "product price::: " + rate);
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
                                    productcode.add(app.getProductcode());
                                    producttype.add("P");
                                    productname.add(app.getProductname());
                                    productqty.add(app.getQuantity());
                                    // The line's type, discount and taxable flag are listed as in
                                    // the stocked path; the second field is the tax here, so the
                                    // discount is "0".
                                    productdiscount.add("0");
                                    isprotaxable.add(app.getIsAllotax().equals("true") ? "true" : "false");
                                    if (!taxAmount.equals("")) {
                                        float taxa = Float.valueOf(rate) * Float.valueOf(quantity) * Float.valueOf(taxAmount);
                                        taxa = taxa / 100;
                                        float cessrateamt = Float.valueOf(rate) * Float.valueOf(quantity) * Float.valueOf(getcessrate);
                                        float cessrateamount = cessrateamt / 100;
                                        // Unlike the stocked path, this total includes tax and
                                        // cess and does not subtract any discount. For example,
                                        // 200 × 2 + 72 + 4 (a 1% cess) = 476.
                                        float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity()) + taxa + cessrateamount;
                                        if (chkprogst) {

                                            if (chkincluvice.equals("true")) {
                                                app.setProducttotal(String.valueOf(productAll));
                                            } else {
                                                app.setProducttotal(String.valueOf(productAll));
                                            }
                                        } else {
                                            app.setProducttotal(String.valueOf(productAll));
                                        }
                                        if (chkprogst) {
                                            if (app.getProIsGST().equals("true")) {
                                                String str_TaxAmount = String.valueOf(taxa);
                                                app.setProductTax(str_TaxAmount);
                                                prodcessrate.add(getcessrate);
                                                prodcessamount.add(String.valueOf(cessrateamount));
                                            } else {
                                                prodcessrate.add("0");
                                                prodcessamount.add("0");
                                                app.setProductTax(taxAmount);
                                            }
                                        } else {
                                            prodcessrate.add("0");
                                            prodcessamount.add("0");
                                            app.setProductTax(taxAmount);
                                        }


                                    } else {
                                        // An empty tax field means no tax. The total is then just
                                        // rate × quantity, and the stored tax is "0".
                                        float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity());
                                        app.setProducttotal(String.valueOf(productAll));
                                        taxAmount = "0";
                                        app.setProductTax(taxAmount);
                                        prodcessrate.add("0");
                                        prodcessamount.add("0");
                                    }
                                    productprice.add(app.getProductprice());
                                    producttax.add(app.getProductTax());
                                    if (chkprogst) {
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

                                    if (chkincluvice.equals("true")) {
                                        productincl.add("true");
                                    } else {
                                        productincl.add("false");
                                    }


                                    productid.add(app.getProductid());
                                    producttotal.add(app.getProducttotal());
                                    Discount[list] = discount;
                                    list++;
                                    app.setLists(false);
                                    app.setList(list);
                                    calculate(view.getContext());
                                    dialog.dismiss();
                                } else if (pricetax > 100) {
                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            dialog.dismiss();
                            showmessage();
                            if (cb_check.equals("true")) {
                                Log.e("save and new", "ss");
                                double pricetax = 0;
                                // Here a typed tax takes precedence, and the GST rate for the
                                // customer's location is only the fallback when the tax field is
                                // empty.
                                if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                    String pricetax1 = edtaxamount.getText().toString();
                                    pricetax1 = pricetax1.toString().replace(",", ".");
                                    pricetax = Double.parseDouble(pricetax1);
                                } else {
                                    if (chkprogst) {
                                        if (!app.getProIntraGST().equals("") && !app.getProInterGST().equals("")) {
                                            Cursor c4 = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                            if (c4.getCount() != 0) {
                                                String customer_state = c4.getString(c4.getColumnIndex("BillingState"));
                                                if (adminState.equals(customer_state)) {
                                                    String pricetax1 = app.getProIntraGST();
                                                    pricetax1 = pricetax1.toString().replace(",", ".");
                                                    pricetax = Double.parseDouble(pricetax1);
                                                } else {
                                                    String pricetax1 = app.getProInterGST();
                                                    pricetax1 = pricetax1.toString().replace(",", ".");
                                                    pricetax = Double.parseDouble(pricetax1);
                                                }
                                            } else {
                                                pricetax = 0;
                                            }
                                        } else {
                                            pricetax = 0;
                                        }
                                    } else {
                                        pricetax = 0;
                                    }
                                }
                                double price = 0;
                                if (editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                    price = 0;
                                } else {
                                    price = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                                }
                                if ((price > 0) && !editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                    if (pricetax <= 100) {
                                        app.setCurrency(currencyvalue);
                                        quantity = edquantity.getText().toString().trim();
                                        taxAmount = edtaxamount.getText().toString().trim();
                                        taxAmount = taxAmount.replace(",", ".");
                                        String rate = editProductPrice.getText().toString().trim();
                                        rate = rate.replace(",", ".");
                                        app.setProductprice(rate);
                                        Log.e("prodcut price is going here", "product price::: " + rate);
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
                                        productcode.add(app.getProductcode());
                                        productname.add(app.getProductname());
                                        productqty.add(app.getQuantity());
                                        if (!taxAmount.equals("")) {
                                            float taxa = Float.valueOf(rate) * Float.valueOf(quantity) * Float.valueOf(taxAmount);
                                            taxa = taxa / 100;
                                            // This path adds tax but no cess to the total, and it
                                            // appends no cess entries.
                                            float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity()) + (taxa);


                                            if (chkprogst) {
                                                if (chkincluvice.equals("true")) {
                                                    app.setProducttotal(String.valueOf(productAll));
                                                } else {
                                                    app.setProducttotal(String.valueOf(productAll));
                                                }
                                            } else {
                                                app.setProducttotal(String.valueOf(productAll));
                                            }

                                            if (chkprogst) {
                                                if (app.getProIsGST().equals("true")) {
                                                    String str_TaxAmount = String.valueOf(taxa);
                                                    app.setProductTax(str_TaxAmount);
                                                } else {

                                                    app.setProductTax(taxAmount);
                                                }

                                            } else {
                                                app.setProductTax(taxAmount);
                                            }

                                        } else {
                                            float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity());
                                            app.setProducttotal(String.valueOf(productAll));
                                            taxAmount = "0";
                                            app.setProductTax(taxAmount);
                                        }
                                        productprice.add(app.getProductprice());
                                        producttax.add(app.getProductTax());
                                        if (chkprogst) {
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

                                        if (chkincluvice.equals("true")) {
                                            productincl.add("true");
                                        } else {
                                            productincl.add("false");
                                        }

                                        productid.add(app.getProductid());
                                        producttotal.add(app.getProducttotal());
                                        Discount[list] = discount;
                                        list++;
                                        app.setLists(false);
                                        app.setList(list);
                                        calculate(view.getContext());
                                        dialog.dismiss();
                                    } else if (pricetax > 100) {
                                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });

                // Time entries are added directly without asking for a quantity
                if (app.getProductcode().equals("Time")) {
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
                    // As in the other add paths, the discount is stored at index list before list
                    // is incremented, so the Discount slots line up with the item lists.
                    Discount[list] = discount;
                    list++;
                    app.setLists(false);
                    app.setList(list);
                    calculate(EstimateEditForm.this);
                } else {
                    dialog.show();
                }
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Copies the parallel product lists into arrays, builds the list rows, and sums the totals
     * into the subtotal and grand total views and fields. Any exception, such as a non-numeric
     * total or mismatched list lengths, is only printed, which leaves the views partly updated.
     */
    public void calculate(Context context) {

        try {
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

            // Producttotal is built the same way twice. The second copy replaces the first with
            // the same contents.
            Producttotal = new String[producttotal.size()];
            producttotal.toArray(Producttotal);

            ProGstTax = new String[prodgstTax.size()];
            prodgstTax.toArray(ProGstTax);

            IsProTaxable=new String[isprotaxable.size()];
            isprotaxable.toArray(IsProTaxable);

            ISProGst = new String[isprodgst.size()];
            isprodgst.toArray(ISProGst);


            rowItems1 = new ArrayList<>();

            if (ProductCode.length > 0) {
                viewlist.setVisibility(View.VISIBLE);
                linearItemCount.setVisibility(View.VISIBLE);
                itemcount.setText("Item " + String.valueOf(ProductCode.length));
            } else {
                viewlist.setVisibility(View.GONE);
                linearItemCount.setVisibility(View.GONE);
                itemcount.setText(String.valueOf("0"));
            }

            // The adapter is built while rowItems1 is still empty. The loop fills the same list
            // afterwards, and setAdapter after the loop shows those rows.
            adapter1 = new Invoice_ListAdapter(context, R.layout.invoice_list_row_new, rowItems1);
            Log.e("rowItems1 TO ADD IS", "rowItems1" + rowItems1);
            listView.setOnItemClickListener(this);
            adapter1.notifyDataSetChanged();


            float subtotal1 = 0.0f;
            float subtotal11 = 0.0f;
            float ex;
            System.out.println("ProductCode.length :"+ProductCode.length);
            for (int i = 0; i < ProductCode.length; i++) {

                // Rows with a null code are skipped for display but still counted in the totals.
                // itemcount uses ProductCode.length, so it includes them too.
                if (ProductCode[i] != null) {
                    item1 = new invoice_row_model(ProductCode[i], "" + ProductName[i],
                            Productprice[i], Quantity[i], ProductTax[i], Producttotal[i],
                            invformat, thoushand, place, ProductDiscount[i], ProductCessRate[i], ProductCessAmount[i], ISProGst[i]);
                    rowItems1.add(item1);
                    Log.e("ITEM TO ADD IS", "ITEM" + item1);
                }
                // Reads IsProTaxable at the same index as ProductCode, so every per-product list
                // must have at least as many entries as productcode. A shorter list throws here
                // and the catch below abandons the rest of the totals.
                if (IsProTaxable[i].equals("true")) {
                    ex = taxcal(Producttotal[i].toString(), Quantity[i]);
                    taxShow(Producttotal[i].toString(), Quantity[i]);
                } else {
                    ex = 0.0f;
                }
                System.out.println("Producttotal[i] :"+Producttotal[i]);
                // subtotal1 includes the per-item tax ex and feeds the grand total. subtotal11
                // excludes it and is only shown as the subtotal. For example, a 100.00 line taxed
                // at 5.00 adds 105 to subtotal1 and 100 to subtotal11.
                subtotal1 = subtotal1 + ex + (Float.valueOf(Producttotal[i]) * 1);
                subtotal11+= Float.valueOf(Producttotal[i]);

            }
            listView.setAdapter(adapter1);

            // If all three rate fields are blank, the grand total is subtotal1 with no order-level
            // tax.
            if (edsalestax.getText().toString().trim().isEmpty() && edsalestax2.getText().toString().trim().isEmpty() && edsalestax3.getText().toString().trim().isEmpty()) {
                Grandtotal.setText(FormatList.numberformat(String.valueOf(subtotal1), invformat, thoushand, place));
                grandtotal = Float.toString(subtotal1);
            } else {
                float vat1 = 0.0f;
                float vat2 = 0.0f;
                float vat3 = 0.0f;
                // When chkprogst is true, all three vat values stay 0, so the grand total equals
                // subtotal1 even if the rate fields are filled in.
                if (!chkprogst) {
                    // A rate is applied only when its inclusive flag is the string "false" and its
                    // field is non-empty. A comma is turned into a dot first, so "7,5" parses as
                    // 7.5. On a subtotal1 of 200 that gives vat1 = 15.
                    vat1 = inclusive.equals("false") && !edsalestax.getText().toString().trim().isEmpty() ? (Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")) * subtotal1) / 100 : 0;
                    vat2 = inclusive2.equals("false") && !edsalestax2.getText().toString().trim().isEmpty() ? (Float.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")) * subtotal1) / 100 : 0;
                    vat3 = inclusive3.equals("false") && !edsalestax3.getText().toString().trim().isEmpty() ? (Float.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")) * subtotal1) / 100 : 0;
                }

                float sum2 = vat1 + vat2 + vat3 + subtotal1 + 0;

                Grandtotal.setText(FormatList.numberformat(String.valueOf(sum2), invformat, thoushand, place));
                grandtotal = Float.toString(sum2);
            }
            subtotal.setText(FormatList.numberformat(String.valueOf(subtotal11), invformat, thoushand, place));
            // Subtotal and stsubtotal keep the tax-inclusive subtotal1, not the subtotal11 that is
            // displayed.
            Subtotal = subtotal1;
            stsubtotal = Float.toString(subtotal1);
            // Clears the product tax name held by app once the totals are computed.
            app.setProTaxname(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public void addDynmicallyOnlinePayment(){
        Log.e("after reselet it is called", "%%%");
        // Reset to "N" on each rebuild. It becomes "Y" only for gateway "1" or "2", or when the
        // box is checked later.
        isPaymentGatwaySelected= "N";

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.onlinepaymentoption);
        String htmlString = getString(R.string.onlinepayment);
        // Cleared first so repeated calls do not stack duplicate views.
        linearLayout.removeAllViews();
        final TextView onlinepayment = new TextView(this);
        onlinepayment.setText(htmlString);
        onlinepayment.setTypeface(null, Typeface.BOLD);
        onlinepayment.setTextSize(15.0f);
        onlinepayment.setPadding(7,7,12,7);

        SpannableString content = new SpannableString(htmlString);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        onlinepayment.setText(content);

        Cursor cursor1=dataBaseHandler.getSettings(store);
        // Reads the cursor without moving it first. With no settings rows, the section stays empty
        // and the flag stays "N".
        if (cursor1.getCount()!=0){
            paymentGateway=cursor1.getString(cursor1.getColumnIndex("PaymentGateway"));
            if(paymentGateway.equalsIgnoreCase("0")){
                if (logintype.equals("SuperAdmin")){
                    TextView onlinepaymentsetup = new TextView(this);
                    String onlinepaymentsetup1 = getString(R.string.setuponlinepayment);
                    onlinepaymentsetup.setText(onlinepaymentsetup1);
                    onlinepaymentsetup.setTypeface(null, Typeface.BOLD_ITALIC);
                    onlinepaymentsetup.setTextColor(Color.BLUE);

                    linearLayout.addView(onlinepayment);
                    linearLayout.addView(onlinepaymentsetup);

                    onlinepaymentsetup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the gateway selection dialog only when online, otherwise
                            // shows a message.
                            if (isOnline()) {
                                new StartDialogBoxForSelection().execute("hello");
                            } else {
                                Toast.makeText(EstimateEditForm.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }else{
                CheckBox chbInvoiceOnline = new CheckBox(this);
                chbInvoiceOnline.setChecked(true);
                linearLayout.addView(onlinepayment);
                linearLayout.addView(chbInvoiceOnline);

                TextView paypal = new TextView(this);
                paypal.setTypeface(null, Typeface.BOLD_ITALIC);
                paypal.setTypeface(null, Typeface.BOLD);
                paypal.setTypeface(null, Typeface.ITALIC);
                // Only the last setTypeface call takes effect, so the gateway name is drawn in
                // normal style.
                paypal.setTypeface(null, Typeface.NORMAL);
                paypal.setPadding(3,3,3,3);
                paypal.setTextSize(15.0f);
                if (paymentGateway.equalsIgnoreCase("1")) {
                    String paypal1 = getString(R.string.paypal);
                    paypal.setText(paypal1);
                    isPaymentGatwaySelected="Y";
                }else if(paymentGateway.equalsIgnoreCase("2")){
                    paypal.setText(R.string.authorize_net);
                    isPaymentGatwaySelected="Y";
                }

                System.out.println("isPaymentGatwaySelected 1:"+isPaymentGatwaySelected);

                final CheckBox finalChbInvoiceOnline = chbInvoiceOnline;
                chbInvoiceOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The flag follows the checkbox state on every toggle. Unchecking sets "N"
                        // even when a gateway is configured.
                        if (finalChbInvoiceOnline.isChecked()){
                            Toast.makeText(EstimateEditForm.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected="Y";
                        }else{
                            Toast.makeText(EstimateEditForm.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected="N";
                        }
                    }
                });

                System.out.println("isPaymentGatwaySelected 2:"+isPaymentGatwaySelected);
                linearLayout.addView(paypal);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(EstimateEditForm.this, "For changes of payment gateway, please go to settings", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

	/**
	 * Opens the gateway chooser. Each radio button opens its own sub-dialog. Only that
	 * sub-dialog's Save changes paymentGatewayID and starts AddPaymentGateWay. Cancel on either
	 * dialog closes both, so the stored choice stays as it was.
	 */
	public void paymentGatewaySetting() {
		final Dialog dialogoption = new Dialog(context);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.payment_gateway_setup);
		dialogoption.show();
		Button paypal = (Button) dialogoption
				.findViewById(R.id.paypal_selected);
		Button authorizeNet = (Button) dialogoption
				.findViewById(R.id.authorize_net_select);
		Button nogatway = (Button) dialogoption
				.findViewById(R.id.payment_gateway_notselected);
		Button razarpay = (Button) dialogoption.findViewById(R.id.razorPayKey);
		ImageButton id_helpimage = (ImageButton) dialogoption
				.findViewById(R.id.helpcustom);

		id_helpimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent int_help = new Intent(getApplicationContext(),
						UserManual.class);
				int_help.putExtra("Type", "Select Payment Gateway");
				startActivity(int_help);

			}
		});

		radio1 = (RadioButton) dialogoption.findViewById(R.id.rdbtn1);
		radio2 = (RadioButton) dialogoption.findViewById(R.id.rdbtn2);
		radio3 = (RadioButton) dialogoption.findViewById(R.id.rdbtn3);
		radio4 = (RadioButton) dialogoption.findViewById(R.id.rdbtn4);

		// Preselects the saved gateway. The codes map to buttons as "1" to radio1, "2" to radio2,
		// "3" to radio3 and "0" to radio4. Any other value, or null, leaves every button
		// unchecked.
		if (paymentGatewayID != null) {
			if (paymentGatewayID.equalsIgnoreCase("1")) {
				radio1.setChecked(true);
			} else if (paymentGatewayID.equalsIgnoreCase("2")) {
				radio2.setChecked(true);
			} else if (paymentGatewayID.equalsIgnoreCase("0")) {
				radio4.setChecked(true);
			} else if (paymentGatewayID.equalsIgnoreCase("3")) {
				radio3.setChecked(true);
			}
		}

		radio1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The buttons are cleared by hand on every click, so only one shows as checked at
				// a time.
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio4.setChecked(false);
				radio1.setChecked(true);
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.paypalselection);
				paypaldialog.setTitle(R.string.paypal);
				paypalSelectionEditText = (EditText) paypaldialog
						.findViewById(R.id.paypalselection);
				Button savepaypalmail = (Button) paypaldialog
						.findViewById(R.id.savepaypalmail);
				Button cancelpaypalemail = (Button) paypaldialog
						.findViewById(R.id.cancelpaypalemail);
				paypalSelectionEditText.setText(emailIDGateway);
				// This reads back the text just set. A null emailIDGateway therefore becomes ""
				// here before the user types anything.
				emailIDGateway = paypalSelectionEditText.getText().toString();
				savepaypalmail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The field must be non-empty and match the email pattern before the
						// address is stored and the gateway code is set to "1".
						if ((!paypalSelectionEditText.getText().toString().trim()
								.isEmpty())) {
							if (isValidEmail(paypalSelectionEditText.getText()
									.toString().trim())) {
								emailIDGateway = paypalSelectionEditText
										.getText().toString();

								Toast.makeText(
										context,
										context.getString(R.string.Emailid)
												+ paypalSelectionEditText
												.getText()
												.toString(),
										Toast.LENGTH_SHORT).show();
								paymentGatewayID = "1";
								new AddPaymentGateWay()
										.execute("abc");
								dialogoption.dismiss();
								paypaldialog.dismiss();
							} else {
								Toast.makeText(context,
										context.getString(R.string.validemail),
										Toast.LENGTH_SHORT).show();
							}

						} else {
							Toast.makeText(context,
									context.getString(R.string.Mandatorymsj),
									Toast.LENGTH_SHORT).show();

						}
					}
				});

				cancelpaypalemail
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Toast.makeText(context,
										context.getString(R.string.cancel),
										Toast.LENGTH_SHORT).show();
								paypaldialog.dismiss();
								dialogoption.dismiss();

							}
						});
				paypaldialog.show();
			}
		});
		radio2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				radio2.setChecked(true);
				radio3.setChecked(false);
				radio4.setChecked(false);
				radio1.setChecked(false);
				final Dialog authorizedialog = new Dialog(context);
				authorizedialog.setContentView(R.layout.authorize_net_payment);
				authorizedialog.setTitle(R.string.authorizenet);
				authrizeTrastionKey = (EditText) authorizedialog
						.findViewById(R.id.authorize_transactionkey);
				loginID = (EditText) authorizedialog
						.findViewById(R.id.authrize_login_id);
				loginID.setText(loginIDGateway);
				authrizeTrastionKey.setText(transctionKeyGateway);
				Button saveAuthorizeNet = (Button) authorizedialog
						.findViewById(R.id.saveauthorize_net);
				Button cancelatrize = (Button) authorizedialog
						.findViewById(R.id.cancelauthorize);
				// Like the PayPal dialog, this copies back the values just shown. Null fields
				// become "" here.
				loginIDGateway = loginID.getText().toString();
				transctionKeyGateway = authrizeTrastionKey.getText().toString();
				saveAuthorizeNet.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only the login ID is trimmed. A transaction key of spaces alone passes
						// this check.
						if ((authrizeTrastionKey.getText().toString().isEmpty())
								|| (loginID.getText().toString().trim()
								.isEmpty())) {
							Toast.makeText(context,
									context.getString(R.string.Mandatorymsj),
									Toast.LENGTH_SHORT).show();
						} else {

							Toast.makeText(
									context,
									context.getString(R.string.authokey)
											+ authrizeTrastionKey.getText()
											.toString()
											+ context
											.getString(R.string.loginid)
											+ loginID.getText().toString(),
									Toast.LENGTH_SHORT).show();
							loginIDGateway = loginID.getText().toString();
							transctionKeyGateway = authrizeTrastionKey
									.getText().toString();
							paymentGatewayID = "2";
							new AddPaymentGateWay()
									.execute("abc");
							dialogoption.dismiss();
							authorizedialog.dismiss();
						}

					}
				});

				cancelatrize.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(context,
								context.getString(R.string.cancel),
								Toast.LENGTH_SHORT).show();

						dialogoption.dismiss();
						authorizedialog.dismiss();

					}
				});
				authorizedialog.show();
			}
		});
		radio3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				radio2.setChecked(false);
				radio3.setChecked(true);
				radio4.setChecked(false);
				radio1.setChecked(false);

				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.razorpay_layout);
				paypaldialog.setTitle(R.string.paypal);
				edt_razortxt = (EditText) paypaldialog
						.findViewById(R.id.edt_razor);
				Button savepaypalmail = (Button) paypaldialog
						.findViewById(R.id.savepaypalmail);
				Button cancelpaypalemail = (Button) paypaldialog
						.findViewById(R.id.cancelpaypalemail);
				edt_razortxt.setText(razorPayKeyid);
				// razor_txt takes the shown key, so it already holds a value if the dialog is
				// saved without edits.
				razor_txt = edt_razortxt.getText().toString();
				savepaypalmail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if ((edt_razortxt.getText().toString().trim()
								.isEmpty())) {
							Toast.makeText(context,
									context.getString(R.string.Mandatorymsj),
									Toast.LENGTH_SHORT).show();
						} else {
							razor_txt = edt_razortxt.getText().toString();
							paymentGatewayID = "3";
							new AddPaymentGateWay()
									.execute("abc");
							dialogoption.dismiss();
							paypaldialog.dismiss();
						}
					}
				});

				cancelpaypalemail
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Toast.makeText(context,
										context.getString(R.string.cancel),
										Toast.LENGTH_SHORT).show();
								paypaldialog.dismiss();
								dialogoption.dismiss();
							}
						});
				paypaldialog.show();
			}
		});
		radio4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio4.setChecked(true);
				radio1.setChecked(false);

				final Dialog noPaymentgatewaySelect = new Dialog(context);
				noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
				noPaymentgatewaySelect.setTitle(R.string.none);
				Button savenone = (Button) noPaymentgatewaySelect
						.findViewById(R.id.savenopayment);
				Button cancltn = (Button) noPaymentgatewaySelect
						.findViewById(R.id.cancelpayment);
				// Choosing no gateway needs no input. It stores code "0" and saves at once.
				savenone.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
						noPaymentgatewaySelect.dismiss();
						Toast.makeText(context,
								context.getString(R.string.nogatewayselected),
								Toast.LENGTH_SHORT).show();
						paymentGatewayID = "0";
						new AddPaymentGateWay()
								.execute("abc");
					}
				});

				cancltn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						noPaymentgatewaySelect.dismiss();
						dialogoption.dismiss();

					}
				});
				noPaymentgatewaySelect.show();
			}
		});
	}

	/**
	 * Returns false for null. Otherwise it checks the whole sequence against the platform email
	 * pattern.
	 */
	public final static boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		}
	}

	/**
	 * Encodes the bitmap as PNG and then Base64. PNG is lossless, so the quality value of 100 has
	 * no effect.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	private void sendSMS(String phoneNumber, String message1) {

		// The SMS body is built from the invoicemail string and emailto, not from message1.
		String mailaddress = getResources().getString(R.string.invoicemail)+" "+ emailto;
		String SENT = getResources().getString(R.string.smssent1);
		String DELIVERED = getResources().getString(R.string.smsdelivered1);

		// Each status has its own action string. The receivers below can then tell the sent report
		// apart from the delivery report.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(
				SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);

		// ---when the SMS has been sent---
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {

				switch (getResultCode()) {
					case Activity.RESULT_OK:
						Toast.makeText(getBaseContext(),
								R.string.smssent,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						Toast.makeText(getBaseContext(),
								R.string.genericfailure,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						Toast.makeText(getBaseContext(),
								R.string.noservice,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						Toast.makeText(getBaseContext(),
								R.string.nullpdu,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						Toast.makeText(getBaseContext(),
								R.string.radiooff,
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
						Toast.makeText(getBaseContext(),
								R.string.smsdelivered,
								Toast.LENGTH_SHORT).show();
						break;
					case Activity.RESULT_CANCELED:
						Toast.makeText(getBaseContext(),
								R.string.smsnotdelivered,
								Toast.LENGTH_SHORT).show();
						break;
				}
			}
		}, new IntentFilter(DELIVERED));
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, mailaddress, sentPI, deliveredPI);

	}

	public void calgrandtotal() {

		System.out.println("calgrandtotal Subtotal :" + Subtotal);

		String discountTotal;
		String shipingtotal;

		// When Subtotal is zero nothing is recomputed. The grand total field and grandtotal keep
		// their earlier values.
		if (Subtotal != 0) {

			// Empty discount and shipping fields count as zero

			if (eddiscounttotal.getText().toString().trim().isEmpty()) {
				discountTotal = "0";

			} else {
				discountTotal = eddiscounttotal.getText().toString().trim()
						.replace(",", ".");
			}

			if (edshiptotal.getText().toString().trim().isEmpty()) {
				shipingtotal = "0";

			} else {
				shipingtotal = edshiptotal.getText().toString().trim()
						.replace(",", ".");

			}

			// This branch runs only when all three tax fields are blank. The result is then
			// subtotal plus shipping minus discount.
			if (edsalestax.getText().toString().trim().isEmpty()
					&& edsalestax2.getText().toString().trim().isEmpty()
					&& edsalestax3.getText().toString().trim().isEmpty()) {

				Float grndtot = (float) 0;

				// Check for Discount is calculated with percentage.
				if (discountbool) {

					// Do not add any VATS only add Subtotal with grndtot

					grndtot = grndtot + Subtotal;

					float grnd = (Subtotal * (Float.valueOf(discountTotal) / 100));

					grnd = Math.round(grnd * 100.0F) / 100.0F;

					grnddisval = Float.toString(grnd);

					// Add ShipingTotal and Subtract the discount Value
					grndtot = grndtot + Float.valueOf(shipingtotal)
							- (Float.valueOf(grnd));

				} else {

					// Without discountbool the discount is a flat amount. For example, 200 + 10 -
					// 15 gives 195.0.
					grndtot = grndtot + Subtotal + Float.valueOf(shipingtotal)
							- Float.valueOf(discountTotal);

					Math.round((grndtot - Float
							.valueOf(discountTotal)) * 100.0F);

					// grnddisval always holds the discount as an amount. It is computed in the
					// percentage case and copied from the field in the flat case.
					grnddisval = discountTotal;

				}

				// Display value on grand total

				grandtotal = Float.toString(grndtot);

				Grandtotal.setText(FormatList.numberformat(
						String.valueOf(grndtot), invformat, thoushand, place));

				System.out.println("calgrandtotal 2 :" + grndtot);

			} else {

				float vat = 0, vat2 = 0, vat3 = 0;

				// Calculate the VATS excluding Subtotal

				if (!chkprogst) {

					// A tax is added only when its inclusive flag is exactly "false" and its field
					// is not blank. For example, 8 on Subtotal 200 adds 16.0. Any other flag value
					// adds nothing.
					if ((inclusive.equals("false"))
							&& !edsalestax.getText().toString().trim()
							.isEmpty()) {
						vat = (Subtotal * (Float.valueOf(edsalestax
								.getText().toString().trim()
								.replace(",", "."))) / 100);
					}
					if ((inclusive2.equals("false"))
							&& !edsalestax2.getText().toString().trim()
							.isEmpty()) {
						vat2 = (Subtotal * (Float.valueOf(edsalestax2
								.getText().toString().trim()
								.replace(",", "."))) / 100);

					}
					if ((inclusive3.equals("false"))
							&& !edsalestax3.getText().toString().trim()
							.isEmpty()) {
						vat3 = (Subtotal * (Float.valueOf(edsalestax3
								.getText().toString().trim()
								.replace(",", "."))) / 100);
					}
				}

				if (discountbool) {

					float grnd;

					// Taxes are worked out on Subtotal before the discount, so a percentage
					// discount does not lower the tax. For example, Subtotal 200 with 8% tax,
					// shipping 10 and a 15% discount gives 216 + 10 - 30 = 196.0.
					float grndtot = vat + vat2 + vat3 + Subtotal;

					grnd = (Subtotal * (Float.valueOf(discountTotal) / 100));

					grnd = Math.round(grnd * 100.0F) / 100.0F;

					grnddisval = Float.toString(grnd);

					// Add ShipingTotal and Subtract the discount Value
					grndtot = grndtot + Float.valueOf(shipingtotal)
							- (Float.valueOf(grnd));

					// The display gets the formatted value, while grandtotal keeps the raw
					// Float.toString form.
					Grandtotal.setText(FormatList.numberformat(
							String.valueOf(grndtot), invformat, thoushand,
							place));
					grandtotal = Float.toString(grndtot);

					System.out.println("calgrandtotal 3 :" + grndtot);

				} else {

					float grndtot = vat + vat2 + vat3 + Subtotal
							+ Float.valueOf(shipingtotal)
							- Float.valueOf(discountTotal);

					Math.round((grndtot - Float
							.valueOf(discountTotal)) * 100.0F);

					grnddisval = discountTotal;

					Grandtotal.setText(FormatList.numberformat(
							String.valueOf(grndtot), invformat, thoushand,
							place));

					grandtotal = Float.toString(grndtot);

					System.out.println("calgrandtotal 3 :" + grndtot);

				}

			}

		}

	}

    private void updateLabel11() {
        System.out.println("155");
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The start date defaults to tomorrow and the end date to two days from today, both in US
        // month/day/year form.
        Calendar c = (Calendar) Calendar.getInstance().clone();
        c.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(c.getTime()));


    }

    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 2);


        enddate.setText(sdf.format(c.getTime()));
    }

    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // The chosen-date labels use the same MM/dd/yyyy pattern as the default labels, so all
        // date fields share one format.
        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    @Override
    public void onClick(View v) {

        // Customer details are reloaded on every click, even for the discount button; with no
        // matching row the values from the previous click stay.
        cusid = app.getCustomerID();
        Cursor cusDetail = dataBaseHandler.getCustomerValue(cusid);
        if (cusDetail.getCount() != 0) {
            cusName = cusDetail.getString(cusDetail.getColumnIndex("CompanyName"));
            cusEmail =cusDetail.getString(cusDetail.getColumnIndex("CEmail"));
            cusZipcode = cusDetail.getString(cusDetail.getColumnIndex("BillingZipCode"));
            custTax = cusDetail.getString(cusDetail.getColumnIndex("TaxNumber"));
        }

        switch (v.getId()) {

            case R.id.choice_discount:
                ShowAlertDiscount();
                break;
            case R.id.saveimg:
                if (isOnline()) {
                    // A location status other than "1", no status, or no network connection all
                    // skip the location and validation steps above and go straight to SaveNow.
                    if (checklocStatus != null) {

                        // Location capture is required before saving when enabled
                        if (checklocStatus.equals("1")) {
                            mLocationProvider.connect();

                            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                {
                                    // Permission is requested only when neither fine nor coarse
                                    // location is granted; either one alone is enough to go on.
                                    if (!marshMallowPermission.checkPermissionForFINE_LOCATION() && !marshMallowPermission.checkPermissionForCOARSE_LOCATION()) {
                                        marshMallowPermission.requestPermissionForFINE_LOCATION();
                                        marshMallowPermission.requestPermissionForCOARSE_LOCATION();
                                    }
                                    else {
                                        mLocationProvider.connect();

                                        // A location is treated as known only when both
                                        // coordinates are strictly positive; any point with a zero
                                        // or negative latitude or longitude never passes, and the
                                        // user is asked to press Save again.
                                        if(currentLatitude>0&&currentLongitude>0) {

                                            if (ProductCode.length == 0) {
                                                productval = "xy";
                                            }
                                            String sTax,sTax2,sTax3;
                                            sTax = edsalestax.getText().toString().trim();
                                            sTax2 = edsalestax2.getText().toString().trim();
                                            sTax3 = edsalestax3.getText().toString().trim();

                                            // Each tax field is parsed only when it is not blank;
                                            // a blank field keeps whatever taxValue held from an
                                            // earlier save attempt.
                                            if(!sTax.equals("")) {
                                                taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",","."));
                                            }
                                            if(!sTax2.equals("")) {
                                                taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",","."));
                                            }
                                            if(!sTax3.equals("")) {
                                                taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",","."));
                                            }

                                            // The 100 limit only applies to a percentage discount;
                                            // a flat discount is checked as 0.
                                            if (disType.equals("%")) {
                                                if (eddiscounttotal.getText().length() != 0) {
                                                    discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",","."));
                                                }
                                                else {
                                                    discountvalid = 0.0;
                                                }
                                            }
                                            else {
                                                discountvalid = 0.0;
                                            }

                                            // These are reference comparisons, so the check passes
                                            // only when productval and cusval hold the very same
                                            // string objects assigned elsewhere, not merely equal
                                            // text. The first operator is a non-short-circuit '&',
                                            // so both sides are always evaluated.
                                            if ((productval == "xyz") & (cusval != "800000") && (taxValue <= 100) &&
                                                    (taxValue2 <= 100) && (taxValue3 <= 100) && (discountvalid <= 100)) {
                                                Log.e("Tax Value is", "Tax Value" + taxValue);

                                                final Dialog dialogoption = new Dialog(EstimateEditForm.this);
                                                dialogoption.setContentView(R.layout.saveimg_invoice_option);
                                                dialogoption.setTitle(R.string.Invoice);
                                                Button saveonly = (Button) dialogoption.findViewById(R.id.saveonly);
                                                final Button savemail = (Button) dialogoption.findViewById(R.id.savemail);
                                                Button cancel = (Button) dialogoption.findViewById(R.id.cancelestimate);
                                                Button savenew = (Button) dialogoption.findViewById(R.id.saveandnew);
                                                // Unlike the other options, save-only leaves the
                                                // dialog open after saving.
                                                saveonly.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        try {
                                                            paramaction = "Insert";
                                                            statusSaveAction = false;


                                                            saveimg_calc();

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                                savenew.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        paramaction = "Insert";
                                                        statusSaveAction = true;


                                                        saveimg_calc();

                                                        dialogoption.dismiss();

                                                    }
                                                });

                                                savemail.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        statusSaveAction = false;


                                                        // saveimg_calc runs before paramaction is set to
                                                        // "SaveAndMail", so the save itself sees whatever
                                                        // paramaction held before this click.
                                                        saveimg_calc();

                                                        paramaction = "SaveAndMail";

                                                        dialogoption.dismiss();

                                                    }
                                                });
                                                cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        statusSaveAction = false;
                                                        dialogoption.dismiss();
                                                    }
                                                });
                                                // The dialog is shown before getCustomdata is set
                                                // below, but the buttons only act after this click
                                                // handler returns, so a save still sees the value
                                                // set here.
                                                dialogoption.show();


                                                // customcheck only mirrors whether cus_invno has
                                                // text, so getCustomdata is the trimmed custom
                                                // number or an empty string.
                                                if (cus_invno.getText().toString().length() != 0) {
                                                    customcheck = "true";
                                                }
                                                else {
                                                    customcheck = "false";
                                                }
                                                if (customcheck.equals("true")) {
                                                    if (cus_invno.getText().toString().length() != 0) {
                                                        getCustomdata = cus_invno.getText().toString().trim();
                                                    }
                                                }
                                                else {
                                                    getCustomdata = "";
                                                }
                                            } else {
                                                System.out.println("productval" + productval);
                                                System.out.println("cusval" + cusval);
                                                // The messages below pick the first matching case in
                                                // order: a missing customer or product wins over a
                                                // tax or discount limit, so an over-limit tax is
                                                // only reported once product and customer are both
                                                // set.
                                                if ((productval == "xyz") & (cusval == "800000")) {
                                                    Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                                                } else if ((productval != "xyz") & (cusval != "800000")) {
                                                    Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                                                } else if ((productval != "xyz") & (cusval == "800000")) {
                                                    Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                                                }
                                                else if (taxValue > 100){
                                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                                }
                                                else if (taxValue2 > 100){
                                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                                }
                                                else if (taxValue3 > 100){
                                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                                }
                                                else if (discountvalid > 100){
                                                    Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                                                }
                                                if (proval == "bnb") {
                                                    proval = "";
                                                }
                                            }

                                        }else {
                                            mLocationProvider.connect();
                                            Toast.makeText(getApplicationContext(), "Getting your location ,  Click Save now ", Toast.LENGTH_LONG).show();


                                        }
                                    }
                                }
                            } else {
                                // With GPS off the provider is disconnected and no save happens;
                                // the user must turn GPS on and press Save again.
                                mLocationProvider.disconnect();
                                Toast.makeText(getApplicationContext(), "GPS OFF , Please Enable", Toast.LENGTH_LONG).show();

                                if (!marshMallowPermission.checkPermissionForFINE_LOCATION() && !marshMallowPermission.checkPermissionForCOARSE_LOCATION()) {
                                    marshMallowPermission.requestPermissionForFINE_LOCATION();
                                    marshMallowPermission.requestPermissionForCOARSE_LOCATION();
                                } else {
                                    getlocation();
                                }
                            }
                        }
                        else {
                            SaveNow();
                        }
                    }
                    else {
                        SaveNow();
                    }
                }else {
                    SaveNow();
                }
            break;
        }
    }

    public void saveimg_calc(){
        calgrandtotal();

        subject = edsubject.getText().toString().trim();
        stage = stagespin.getSelectedItem().toString();
        // An unchosen workflow falls back to the processing stage, while an unchosen term falls
        // back to an empty string.
        if (stage.equals(getResources().getString(R.string.selectworkflow))) {
            stage = getResources().getString(R.string.processing);
        } else {
            stage = stagespin.getSelectedItem().toString();
        }
        term = termspin.getSelectedItem().toString();
        if (term.equals(getResources().getString(R.string.selectterm))) {
            term = "";
        } else {
            term = termspin.getSelectedItem().toString();
        }
        // Commas are turned into dots so that values typed on comma-decimal keyboards can later
        // parse as numbers.
        discountmain = eddiscounttotal.getText().toString().trim().replace(",",".");
        shiptotal = edshiptotal.getText().toString().trim().replace(",",".");
        ponumber = edponumber.getText().toString().trim();
        discription = edterm.getText().toString().trim();
        salestax = edsalestax.getText().toString().trim().replace(",",".");

        salestax2 = edsalestax2.getText().toString().trim().replace(",",".");
        salestax3 = edsalestax3.getText().toString().trim().replace(",",".");

        cusid=app.getCustomerID();

        try {
            Cursor u = dataBaseHandler.getUserCommission(store,user);
            if (u.getCount() != 0) {
                // Each pass overwrites the previous values, so only the last commission row ends
                // up in the fields.
                for (int i = 0; i < u.getCount(); i++) {

                    getcommsion = u.getString(u.getColumnIndex("Commission"));
                    chkaplycomision = u.getString(u.getColumnIndex("ApplyCommission"));

                    u.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        currencyname = currencySpinner.getSelectedItem().toString();
        Cursor currency = dataBaseHandler.getCurrencyValue(currencyname);
        if (currency.getCount() != 0) {
            currencyvalue = currency.getString(currency.getColumnIndex("CurValue"));

        }
        // When any product is marked as price-inclusive, subtotal and grand total are rounded to
        // two decimals through float, so precision beyond about 7 significant digits can be lost.
        if(productincl.contains("true")){
            float stsubd= Float.parseFloat(stsubtotal);
            // String.format uses the default locale, so on a comma-decimal locale this produces
            // text such as "12,50", not "12.50".
            stsubtotal = String.format("%.2f", stsubd);
            float grandd= Float.parseFloat(grandtotal);
            grandtotal = String.format ("%.2f",grandd);
        }
        Quotesavetask quotesavetask = new Quotesavetask();
        try {
            // get() blocks the UI thread until the quote is saved, so the quote header row exists
            // before the product, tax and commission rows below read the latest QuoteID and attach
            // to it.
            quotesavetask.execute(subject, stage, cusid, term, stsubtotal, salestax,grandtotal,
                    grnddisval, shiptotal, discription).get();
            customjsonMail();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        productData();
        serviceAndTimeData();
        paymentData();
        taxData();
        Commissiondata();

        InvoiceLocationXML();
        SalesTerritoryUploadXML();
        TerritoryCustomerMappingUploadXML();


    }

    public void productData() {

        try {
            String result = "";
            for (int i = 0; i < ProductCode.length; i++) {
                if ((ProductCode[i] != null) && (ProductCode[i] != "Service")
                        && (ProductCode[i] != "Time") && (ProductCode[i] != "Expense")) {
                    // The quote ID is looked up again for each product, and result keeps its last
                    // value when the cursor is empty, so later rows use the most recently read
                    // quote.
                    Cursor quoUID = dataBaseHandler.getSalesQuotesValue();
                    if (quoUID.getCount() != 0) {
                        result = quoUID.getString(quoUID.getColumnIndex("QuoteID"));
                    }
                    Cursor product = dataBaseHandler.getProductValue(Productid[i]);
                    if (product.getCount() != 0) {
                        costPrice = product.getString(product.getColumnIndex("CostPrice"));
                        inventory = product.getString(product.getColumnIndex("Inventory"));
                        stock = product.getString(product.getColumnIndex("Stock"));
                        String st = product.getString(product.getColumnIndex("Stock"));
                        // Stock is read twice, and only the second read decides the value, so an
                        // empty column becomes "0".
                        if (st.isEmpty()) {
                            stock = "0";
                        } else {
                            stock = st;
                        }
                    }
                    // Stock is reduced only for products marked "true" for inventory. If the first
                    // product found has no row, inventory is still null here and throws; for later
                    // products the values from the previous product carry over.
                    if (inventory.equals("true")) {
                        // Quantity may be fractional text such as "2.6", which rounds to 3 before
                        // it is taken off stock; an empty or non-numeric quantity throws and ends
                        // the whole product loop through the outer catch.
                        int strqty = Math.round(Float.parseFloat(Quantity[i]));
                        // An empty Stock column is mapped to "0" above so this parse does not
                        // fail; a stock that is not a whole number still throws.
                        int intproQty = Integer.parseInt(stock);
                        newstock = String.valueOf(intproQty - strqty);
                        System.out.println("newstock :" + newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(Productid[i], newstock);
                        System.out.println("result1 :" + result1);
                        dataBaseHandler.insertIntoProductInvent(store, user, Productid[i]
                                , "SUBTRACT", Quantity[i], newstock
                                , defDate, result, "", "N", "");

                    }
                    // chkTax is always empty, so the two-decimal rounding of the line total never
                    // runs.
                    String chkTax = "";
                    if (chkTax.equals("true")) {
                        float tot = Float.parseFloat(Producttotal[i]);
                        Producttotal[i] = String.format("%.2f", tot);
                    }
                    System.out.println("QotId product:" + result);
                    Cursor quoline;
                    quoline = dataBaseHandler.insertIntoQuoteProductsNew(result, Productid[i], ProductDiscount[i]
                            ,Productprice[i], Quantity[i]
                            , ProductName[i], ProductCode[i], Producttotal[i]
                            , "false", "N", "O", "", ProductTax[i]
                            ,costPrice,"0",getmeasurement
                            ,ProductTaxName[i],"","", "", ""
                            ,"", "", "", ""
                            ,"", ProductCessRate[i], ProductCessAmount[i], ProductType[i]);

                    System.out.println("result :" + quoline);
                    String pquaid = "";
                    if (quoline.getCount() != 0) {
                        pquaid = quoline.getString(quoline.getColumnIndex("QuoteID"));
                    }
                    Cursor quoline1 = dataBaseHandler.getProTaxMapping(Productid[i]);

                    if (quoline1.getCount() != 0) {
                        for (int z = 0; z < quoline1.getCount(); z++) {
                            String taxrateid = quoline1.getString(quoline1.getColumnIndex("TaxRateId"));
                            String taxname = quoline1.getString(quoline1.getColumnIndex("TaxName"));
                            String taxper = quoline1.getString(quoline1.getColumnIndex("TaxRate"));
                            String taxid = quoline1.getString(quoline1.getColumnIndex("TaxId"));
                            // The cursor is advanced before the values read above are used, so
                            // each row is read exactly once; moving this line up would skip the
                            // first mapping row.
                            quoline1.moveToNext();
                            float pfpqty,spt;
                            String calttax = "0";
                            float calTax;

                            // The tax base multiplies the line total by the quantity field, not by
                            // Quantity[i] for this line. For example, a total of 50 with quantity
                            // "2" at a rate of 10 gives 50 * 2 * 10 / 100 = 10.0.
                            pfpqty = Float.valueOf(Producttotal[i]) * Float.valueOf(quantity);
                            spt = Float.valueOf(taxper);
                            calTax = pfpqty * spt / 100;
                            calttax = String.valueOf(calTax);
                            Long results2 = dataBaseHandler.insertIntoQuoteTaxTable(store, result, pquaid, taxrateid,
                                    Productid[i], Productprice[i], taxper, taxname,
                                    "false", calttax, defDate, defDate, "");
                            System.out.println("result2 :" + results2);

                        }

                    }
                }
            }
            // Mail data is built once, after the loop, using the last quote ID read; if the loop
            // throws part way, rows already inserted stay and this call is skipped.
            productDataMail(result);
        } catch(Exception e){
            e.printStackTrace();
        }


    }

    public void serviceAndTimeData()
    {

        // The current quote id comes from the first row of the sales-quotes cursor. If that cursor
        // is empty, custQotId stays "" and every update and insert below runs with an empty quote
        // id.
        Cursor cursor1 = dataBaseHandler.getSalesQuotesValue();
        String custQotId = "";
        if(cursor1.getCount() != 0){
            // This reads the row without moving the cursor first, so it assumes
            // getSalesQuotesValue returns a cursor already positioned on a row.
            custQotId = cursor1.getString(cursor1.getColumnIndex("QuoteID"));
        }

        System.out.println("expense QotId :" + custQotId);

        // Expense linking: when mulexp is "1", every id in ExpennseArray gets the current quote
        // id; when it is "0", only the single expid does. Both expenses and mulexp must be
        // non-null, or the equals calls throw before any service data is saved.
        if(expenses.equals("Expense") && mulexp.equals("1")){
            try {
                // A failure on one id leaves the earlier ids already updated and skips the rest,
                // because the catch sits outside the loop.
                for (int i = 0; i < ExpennseArray.size(); i++) {
                    String expchargeid = ExpennseArray.get(i).toString();

                    dataBaseHandler.UpdateExpensemaster(expchargeid, custQotId);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        else {
            if (expenses.equals("Expense") && mulexp.equals("0")) {

                Long result = dataBaseHandler.UpdateExpensemaster(expid, custQotId);

                System.out.println("expense result2 :" + result);


            }
        }

        servicename = new ArrayList<String>();
        serviceamount = new ArrayList<String>();
        serviceqty = new ArrayList<String>();
        servicetax = new ArrayList<String>();
        servicetotalamount =new ArrayList<String>();
        servicetype = new ArrayList<String>();

        // ProductCode, ProductName, Productprice, Quantity, ProductTax and Producttotal are
        // parallel arrays. ProductCode must not be longer than any of the others, or indexing
        // throws. Lines whose code is not Service, Time or Expense are skipped.
        for (int service = 0; service < ProductCode.length; service++) {

            if(ProductCode[service].equals("Service")) {
                servicename.add(ProductName[service]);
                serviceamount.add(Productprice[service]);
                serviceqty.add(Quantity[service]);
                servicetax.add(ProductTax[service]);
                servicetotalamount.add(Producttotal[service]);
                servicetype.add("S");
            }

            else if(ProductCode[service].equals("Time")) {
                servicename.add(ProductName[service]);
                serviceamount.add(Productprice[service]);
                serviceqty.add(Quantity[service]);
                servicetax.add(ProductTax[service]);
                servicetotalamount.add(Producttotal[service]);
                servicetype.add("T");
            }
            else if(ProductCode[service].equals("Expense")){
                servicename.add(ProductName[service]);
                serviceamount.add(Productprice[service]);
                serviceqty.add(Quantity[service]);
                servicetax.add(ProductTax[service]);
                servicetotalamount.add(Producttotal[service]);
                servicetype.add("E");
            }

        }
        System.out.println("serviceAndTimeData :");

        // The six lists grow together in the loop above, so the arrays built from them keep the
        // same index for the same line item.
        String[] serviceNameData2 = new String[servicename.size()];
        String[] serviceNameData = servicename.toArray(serviceNameData2);

        String[] serviceTaxData1 = new String[servicetax.size()];
        String[] serviceTaxData = servicetax.toArray(serviceTaxData1);

        String[] serviceAmtData2 = new String[serviceamount.size()];
        String[] serviceAmtData = serviceamount.toArray(serviceAmtData2);

        String[] serviceQtyData2 = new String[serviceqty.size()];
        String[] serviceQtyData = serviceqty.toArray(serviceQtyData2);

        String[] serviceToAmtData2 = new String[servicetotalamount.size()];
        String[] serviceToAmtData = servicetotalamount.toArray(serviceToAmtData2);

        String[] serviceTypedata2 = new String[servicetype.size()];
        String[] serviceTypedata = servicetype.toArray(serviceTypedata2);


        System.out.println("serviceAndTimeData QotId :" + custQotId);
        // The date is recomputed for every line, but it only depends on edpaydate, so every
        // inserted row gets the same CreateDate.
        for(int servicedata = 0;servicedata < serviceNameData.length; servicedata++)
        {

            Long result;
            if(serviceNameData[servicedata] != null)
            {



            // When the screen shows dd/MM/yyyy, the date is converted to MM/dd/yyyy before saving,
            // so stored dates use one format. Any other display format is stored exactly as typed.
            if (dateformat.equals("dd/MM/yyyy")) {
                CreateDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
            } else {
                CreateDate = edpaydate.getText().toString().trim();
            }

                System.out.println("defDate :" + defDate);
                System.out.println("CreateDate :" + CreateDate);

            try {
                cusid = app.getCustomerID();
                // This local expid shadows the field of the same name and holds the line's amount,
                // not an expense id. It is passed in the expense-id position of
                // insertIntoExpenseTable.
                String expid = serviceAmtData[servicedata];
                String expname = serviceNameData[servicedata];
                String expqty = serviceQtyData[servicedata];
                String exptype = serviceTypedata[servicedata];
                String extaxper = serviceTaxData[servicedata];
                String totalamt = serviceToAmtData[servicedata];

                System.out.println("Type :" + exptype);

                // The description lookup uses the amount and the name as its key, so two services
                // with the same name and amount share one description.
                Cursor cursor2 = dataBaseHandler.getServiceDesc(serviceAmtData[servicedata],serviceNameData[servicedata]);

                if (cursor2.getCount() != 0)
                {
                    notes = cursor2.getString(cursor2.getColumnIndex("Description"));
                }

                // Expense lines ("E") are never inserted here. Their existing expense records were
                // only linked to the quote by UpdateExpensemaster above, so inserting them again
                // would duplicate them.
                if(!exptype.equals("E")) {
                    result = dataBaseHandler.insertIntoExpenseTable(store, expid, CreateDate, cusid, expname, notes,
                            "0", user, defDate, user, defDate, "1",
                            custQotId, expqty, exptype, "false",
                            "N", "O","",extaxper,totalamt,"","","","","","");
                    System.out.println("result :" + result);
                }

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            }
        }

        // Runs only after all inserts are done, so the mail data built from the quote id sees the
        // rows written above.
        serviceAndTimeDataMail(custQotId);
    }

    /**
     * Builds one "$"-separated "Key:value" record per quote product, ending each record with "|",
     * and stores it in Products[row]. An empty prodQotId does nothing.
     */
    public void productDataMail(String prodQotId)
    {
        if(!prodQotId.equals(""))
        {
            Cursor cursor2 = dataBaseHandler.getQuoteProductsValue(prodQotId); // getting products

            if (cursor2.getCount() != 0) {
                for (int prod1 = 0; prod1 < cursor2.getCount(); prod1++) {

                    String quoteProductID = cursor2.getString(cursor2.getColumnIndex("ProductID"));

                    // Each optional tax column is normalised the same way: a null or empty value
                    // becomes "0", so the record never carries an empty number. The flag columns
                    // below become "false" unless the value is exactly "true".
                    String tempTax1 = cursor2.getString(cursor2.getColumnIndex("CGST"));
                    String productCGST1;
                    if(tempTax1 != null){
                        if(!tempTax1.isEmpty()){
                            productCGST1 = cursor2.getString(cursor2.getColumnIndex("CGST"));
                        }
                        else{
                            productCGST1 = "0";
                        }
                    }
                    else{
                        productCGST1 = "0";
                    }

                    String tempTaxAmt1 = cursor2.getString(cursor2.getColumnIndex("CGSTAmount"));
                    String productCGSTAmt1;
                    if(tempTaxAmt1 != null){
                        if(!tempTaxAmt1.isEmpty()){
                            productCGSTAmt1 = cursor2.getString(cursor2.getColumnIndex("CGSTAmount"));
                        }
                        else{
                            productCGSTAmt1 = "0";
                        }
                    }
                    else{
                        productCGSTAmt1 = "0";
                    }

                    String tempTax2 = cursor2.getString(cursor2.getColumnIndex("SGST"));
                    String productSGST1;
                    if(tempTax2 != null){
                        if(!tempTax2.isEmpty()){
                            productSGST1 = cursor2.getString(cursor2.getColumnIndex("SGST"));
                        }
                        else{
                            productSGST1 = "0";
                        }
                    }
                    else{
                        productSGST1 = "0";
                    }

                    String tempTaxAmt2 = cursor2.getString(cursor2.getColumnIndex("SGSTAmount"));
                    String productSGSTAmt1;
                    if(tempTaxAmt2 != null){
                        if(!tempTaxAmt2.isEmpty()){
                            productSGSTAmt1 = cursor2.getString(cursor2.getColumnIndex("SGSTAmount"));
                        }
                        else{
                            productSGSTAmt1 = "0";
                        }
                    }
                    else{
                        productSGSTAmt1 = "0";
                    }

                    String tempTax3 = cursor2.getString(cursor2.getColumnIndex("IGST"));
                    String productIGST1;
                    if(tempTax3 != null){
                        if(!tempTax3.isEmpty()){
                            productIGST1 = cursor2.getString(cursor2.getColumnIndex("IGST"));
                        }
                        else{
                            productIGST1 = "0";
                        }
                    }
                    else{
                        productIGST1 = "0";
                    }

                    String tempTaxAmt3 = cursor2.getString(cursor2.getColumnIndex("IGSTAmount"));
                    String productIGSTAmt1;
                    if(tempTaxAmt3 != null){
                        if(!tempTaxAmt3.isEmpty()){
                            productIGSTAmt1 = cursor2.getString(cursor2.getColumnIndex("IGSTAmount"));
                        }
                        else{
                            productIGSTAmt1 = "0";
                        }
                    }
                    else{
                        productIGSTAmt1 = "0";
                    }

                    String productIGSTQP1;
                    String tempIsGstCP = cursor2.getString(cursor2.getColumnIndex("IsGSTQP"));
                    if(tempIsGstCP != null){
                        if(!tempIsGstCP.isEmpty()) {
                            if (tempIsGstCP.equals("true")) {
                                productIGSTQP1 = "true";
                            } else {
                                productIGSTQP1 = "false";
                            }
                        }
                        else{
                            productIGSTQP1 = "false";
                        }
                    }
                    else{
                        productIGSTQP1 = "false";
                    }

                    String productIsTaxInclusive1;
                    String tempIsInclusive = cursor2.getString(cursor2.getColumnIndex("IsTaxInclusive"));
                    if(tempIsInclusive != null){
                        if(!tempIsInclusive.isEmpty()) {

                            if (tempIsInclusive.equals("true")) {
                                productIsTaxInclusive1 = "true";
                            } else {
                                productIsTaxInclusive1 = "false";
                            }
                        }
                        else{
                            productIsTaxInclusive1 = "false";
                        }
                    }
                    else{
                        productIsTaxInclusive1 = "false";
                    }

                    String inclusiveAmount1;
                    String tempInAmt = cursor2.getString(cursor2.getColumnIndex("InclusiveAmount"));
                    if(tempInAmt != null){
                        if(!tempInAmt.isEmpty()){
                            inclusiveAmount1 = cursor2.getString(cursor2.getColumnIndex("InclusiveAmount"));
                        }
                        else{
                            inclusiveAmount1 = "0";
                        }
                    }
                    else{
                        inclusiveAmount1 = "0";
                    }


                    String proCESSRate1;
                    String tempproCESSRate = cursor2.getString(cursor2.getColumnIndex("QpCESSRate"));
                    if(tempproCESSRate != null){
                        if(!tempproCESSRate.isEmpty()){
                            proCESSRate1 = cursor2.getString(cursor2.getColumnIndex("QpCESSRate"));
                        }
                        else{
                            proCESSRate1 = "0";
                        }
                    }
                    else{
                        proCESSRate1 = "0";
                    }


                    String proCESSAmt1;
                    String tempproCESSAmt = cursor2.getString(cursor2.getColumnIndex("QpCESSAmount"));
                    if(tempproCESSAmt != null){
                        if(!tempproCESSAmt.isEmpty()){
                            proCESSAmt1 = cursor2.getString(cursor2.getColumnIndex("QpCESSAmount"));
                        }
                        else{
                            proCESSAmt1 = "0";
                        }
                    }
                    else{
                        proCESSAmt1 = "0";
                    }

                    // The product fields are class fields and are only reassigned when the product
                    // row exists. If a product is missing, the values from the previous product in
                    // the loop are written into this record.
                    Cursor cursor3 = dataBaseHandler.getProductValue(quoteProductID);

                    if (cursor3.getCount() != 0) {
                        pdescription = cursor3.getString(cursor3.getColumnIndex("Description"));
                        createdDate = cursor3.getString(cursor3.getColumnIndex("CreatedDate"));
                        modifiedDate = cursor3.getString(cursor3.getColumnIndex("ModifiedDate"));
                        Stock = cursor3.getString(cursor3.getColumnIndex("Stock"));
                        Inventory = cursor3.getString(cursor3.getColumnIndex("Inventory"));
                        prodSyncId = cursor3.getString(cursor3.getColumnIndex("ProdSyncId"));
                        actualProductPrice = cursor3.getString(cursor3.getColumnIndex("ProductPrice"));
                        VendorID = cursor3.getString(cursor3.getColumnIndex("VendorID"));
                        MeasureMent = cursor3.getString(cursor3.getColumnIndex("MeasureMent"));
                        quoTaxName = cursor3.getString(cursor3.getColumnIndex("TaxName"));


                        // TaxValue is read without a null check, unlike the other columns, so a
                        // null TaxValue throws here instead of becoming "0".
                        if (!cursor3.getString(cursor3.getColumnIndex("TaxValue")).isEmpty()) {
                            quoTaxValue = cursor3.getString(cursor3.getColumnIndex("TaxValue"));
                        } else {
                            quoTaxValue = "0";
                        }

                        String temp6 = cursor3.getString(cursor3.getColumnIndex("IntraGST"));
                        if(temp6 != null){
                            if(!temp6.isEmpty()){
                                getproIntra = cursor3.getString(cursor3.getColumnIndex("IntraGST"));
                            }
                            else{
                                getproIntra = "0";
                            }
                        }
                        else{
                            getproIntra = "0";
                        }


                        String temp7 = cursor3.getString(cursor3.getColumnIndex("InterGST"));
                        if(temp7 != null){
                            if(!temp7.isEmpty()){
                                getproInter = cursor3.getString(cursor3.getColumnIndex("InterGST"));
                            }
                            else{
                                getproInter = "0";
                            }
                        }
                        else{
                            getproInter = "0";
                        }

                        String temp9 = cursor3.getString(cursor3.getColumnIndex("IsGST"));
                        if(temp9 != null){
                            if(!temp9.isEmpty()){
                                if(temp9.equals("true")){
                                    getProIsgst = "true";
                                }
                                else{
                                    getProIsgst = "false";
                                }
                            }
                            else{
                                getProIsgst = "false";
                            }
                        }
                        else{
                            getProIsgst = "false";
                        }


                        processrate = cursor3.getString(cursor3.getColumnIndex("CESSRate"));
                        if(processrate != null){
                            if(!processrate.isEmpty()){
                                processrate = cursor3.getString(cursor3.getColumnIndex("CESSRate"));
                            }
                            else{
                                processrate = "0";
                            }
                        }
                        else{
                            processrate = "0";
                        }


                        prohsncode = cursor3.getString(cursor3.getColumnIndex("HSNCode"));

                        // A null VendorID becomes "", so the record never contains the text "null"
                        // for it. A null HSNCode or description is still concatenated as "null".
                        if(VendorID == null){
                            VendorID = "";
                        }

                    }

                    System.out.println("productData prodId :" + quoteProductID);
                    Cursor cursor4 = dataBaseHandler.getProductImgValue(quoteProductID);

                    if (cursor4.getCount() != 0) {
                        prodimage = cursor4.getString(cursor4.getColumnIndex("Images"));
                        Log.e("pairs for Invoiceedit form","product list"+ prodimage);
                    } else {
                        // Setting the image to null matters because prodimage is a field; without
                        // this, the previous product's image path would carry over into this
                        // record.
                        prodimage = null;
                    }

                    // Field order and the "$" and "|" separators make up the record format; any
                    // reader that splits on them depends on both. Values containing "$", ":" or
                    // "|" are not escaped.
                    String allProducts = "QuoteID:" + prodQotId + "$ProductCode:" + cursor2.getString(cursor2.getColumnIndex("ProductCode")) + "$ProductName:" +
                            cursor2.getString(cursor2.getColumnIndex("ProductName")) + "$ProductPrice:" + cursor2.getString(cursor2.getColumnIndex("ProductPrice")) +
                            "$CostPrice:" + cursor2.getString(cursor2.getColumnIndex("CostPrice")) + "$Qty:" + cursor2.getString(cursor2.getColumnIndex("Qty")) +
                            "$QuoteProductID:" + cursor2.getString(cursor2.getColumnIndex("QuoteProductID")) + "$ProductID:" +
                            cursor2.getString(cursor2.getColumnIndex("ProductID")) + "$Discount:" + cursor2.getString(cursor2.getColumnIndex("Discount")) + "$IsDeleted:" +
                            cursor2.getString(cursor2.getColumnIndex("IsDeleted")) + "$Markup:" + cursor2.getString(cursor2.getColumnIndex("Markup")) + "$QPSyncId:" +
                            cursor2.getString(cursor2.getColumnIndex("QPSyncId")) + "$Tax:" + cursor2.getString(cursor2.getColumnIndex("Tax")) +
                            "$CGST:" + productCGST1 + "$CGSTAmount:" + productCGSTAmt1 + "$SGST:" + productSGST1 + "$SGSTAmount:" + productSGSTAmt1 +
                            "$IGST:" + productIGST1 + "$IGSTAmount:" + productIGSTAmt1 + "$IsGSTQP:" + productIGSTQP1 + "$IsTaxInclusive:" +
                            productIsTaxInclusive1 + "$InclusiveAmount:" + inclusiveAmount1 + "$QpCESSRate:" + proCESSRate1 + "$QpCESSAmount:" + proCESSAmt1 +
                            "$PDescription:" + pdescription + "$CreatedDate:" + createdDate + "$ModifiedDate:" + modifiedDate +
                            "$Stock:" + Stock + "$AllowInventory:" + Inventory + "$IntraGST:" + getproIntra + "$InterGST:" + getproInter +
                            "$IsGST:" + getProIsgst + "$ProdSyncId:" + prodSyncId + "$CESSRate:" + processrate + "$ProductAmount:" +
                            cursor2.getString(cursor2.getColumnIndex("TotatAmnt")) + "$ProductImagePath:" + prodimage + "$ActualProductPrice:" +
                            actualProductPrice + "$MeasureMent:" + MeasureMent + "$TaxName:" + quoTaxName + "$TaxValue:" + quoTaxValue + "$HSNCode:" +
                            prohsncode + "$VendorID:" + VendorID + "|";

                    String finalProduct = allProducts;
                    Products[prod1] = finalProduct;
                    Log.e("PQID IS ::: ", "UUU  " + cursor2.getString(cursor2.getColumnIndex("QPSyncId")));
                    Log.e("finalProduct is:", "finalProduct::: " + finalProduct);

                    // The cursor only advances at the end of the loop body, so every getString
                    // above reads the same row.
                    cursor2.moveToNext();
                }
            }
        }
    }




    /**
     * Builds the SalesQuotesCustomFields JSON for the current quote and stores it in finalcustom.
     * finalcustom is reset to "" only when a quote id exists; otherwise it keeps its earlier
     * value.
     */
    public void customjsonMail()
    {
        String custQotId1 = "";
        Cursor cursor = dataBaseHandler.getSalesQuotesValue();
        if (cursor.getCount() != 0) {
            custQotId1 = cursor.getString(cursor.getColumnIndex("QuoteID"));
        }

        if(!custQotId1.equals(""))
        {
            finalcustom = "";
            JSONArray jArrayCustom = new JSONArray();
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Cursor cursor2 = dataBaseHandler.getCustomFValue(custQotId1);
            if (cursor2.getCount() != 0) {
                // The JSON is rebuilt after every row, so finalcustom always reflects all the rows
                // seen so far; the last iteration produces the final string.
                for (int c_att = 0; c_att < cursor2.getCount(); c_att++) {
                    JSONObject jsonobj = new JSONObject();

                    try {
                        String cs_type1 = cursor2.getString(cursor2.getColumnIndex("Field1"));
                        String cs_type2 = cursor2.getString(cursor2.getColumnIndex("Field2"));
                        String cs_type3 = cursor2.getString(cursor2.getColumnIndex("Field3"));
                        String cs_type4 = cursor2.getString(cursor2.getColumnIndex("Field4"));
                        String cs_type5 = cursor2.getString(cursor2.getColumnIndex("Field1Value"));
                        String cs_type6 = cursor2.getString(cursor2.getColumnIndex("Field2Value"));
                        String cs_type7 = cursor2.getString(cursor2.getColumnIndex("Field3Value"));
                        String cs_type8 = cursor2.getString(cursor2.getColumnIndex("Field4Value"));

                        // Only non-empty fields are put into the object, so consumers must treat
                        // absent keys as empty. A null column value throws a NullPointerException
                        // here, which the JSONException catch does not handle.
                        if (!cs_type1.equals(""))
                        {
                            jsonobj.put("Field1", cursor2.getString(cursor2.getColumnIndex("Field1")));
                        }
                        if (!cs_type2.equals(""))
                        {
                            jsonobj.put("Field2", cursor2.getString(cursor2.getColumnIndex("Field2")));
                        }
                        if (!cs_type3.equals(""))
                        {
                            jsonobj.put("Field3", cursor2.getString(cursor2.getColumnIndex("Field3")));
                        }
                        if (!cs_type4.equals(""))
                        {
                            jsonobj.put("Field4", cursor2.getString(cursor2.getColumnIndex("Field4")));
                        }
                        if (!cs_type5.equals(""))
                        {
                            jsonobj.put("Field1Value", cursor2.getString(cursor2.getColumnIndex("Field1Value")));
                        }
                        if (!cs_type6.equals(""))
                        {
                            jsonobj.put("Field2Value", cursor2.getString(cursor2.getColumnIndex("Field2Value")));
                        }
                        if (!cs_type7.equals(""))
                        {
                            jsonobj.put("Field3Value", cursor2.getString(cursor2.getColumnIndex("Field3Value")));
                        }
                        if (!cs_type8.equals(""))
                        {
                            jsonobj.put("Field4Value", cursor2.getString(cursor2.getColumnIndex("Field4Value")));
                        }


                        // A row with all eight fields empty is not added to the array, but the
                        // array is still serialised. For example, a quote with only empty rows
                        // yields {"SalesQuotesCustomFields":[]}. The non-short-circuit & evaluates
                        // every comparison, which makes no difference here because all eight
                        // values are already non-null.
                        if(cs_type1.equals("")& cs_type2.equals("") & cs_type3.equals("") & cs_type4.equals("") & cs_type5.equals("") & cs_type6.equals("") & cs_type7.equals("") & cs_type8.equals(""))
                        {
                            JSONObject json = new JSONObject();
                            json.put("SalesQuotesCustomFields", jArrayCustom);
                            finalcustom = json.toString();
                            System.out.println("service and time");
                        }
                        else
                        {
                            JSONObject json = new JSONObject();
                            jArrayCustom.put(jsonobj);
                            json.put("SalesQuotesCustomFields", jArrayCustom);
                            finalcustom = json.toString();
                            System.out.println("service and time");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    cursor2.moveToNext();
                }
            }
        }

    }

	/**
	 * Builds the payments of the current sales quote as JSON and stores the string in paymentxml.
	 */
	public void paymentData() {

		Log.e("paymentData", "paymentData");
		JSONObject QuoteObject, PaymentObject;
		JSONArray jArrayPaymentDetails= new JSONArray();
		String strQuoteID = "";
		Cursor cur1 = dataBaseHandler.getSalesQuotesValue();
		// If no sales quote exists, the id stays empty. The payments are then looked up with "".
		if (cur1.getCount() != 0) {
			strQuoteID = cur1.getString(cur1.getColumnIndex("QuoteID"));
		}
		Cursor cur = dataBaseHandler.getSOPaymentsValue2(strQuoteID);
		if (cur.getCount() != 0) {
			for (int i = 0; i < cur.getCount(); i++) {
				PaymentObject = new JSONObject();
				try {
					PaymentObject.put("PaymentAmount", cur.getString(cur
							.getColumnIndex("PaymentAmount")));
					PaymentObject.put("PaymentMethod", cur.getString(cur.getColumnIndex("PaymentMethod")));
					PaymentObject.put("PaymentDate", cur.getString(cur
							.getColumnIndex("PaymentDate")));
					PaymentObject.put("Notes", cur.getString(cur
							.getColumnIndex("Notes")));
					PaymentObject.put("CreatedDate", cur.getString(cur.getColumnIndex("CreatedDate")));

					// Only the exact text "true" maps to "1". Any other stored value is sent as
					// "0".
					if (cur.getString(cur.getColumnIndex("IsDeleted"))
							.equals("true"))
						PaymentObject.put("IsDeleted", "1");
					else
						PaymentObject.put("IsDeleted", "0");

					jArrayPaymentDetails.put(PaymentObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The cursor is moved at the end of each pass, even when the JSON put failed. That
				// keeps one JSON entry per row and stops a bad row from stalling the loop.
				cur.moveToNext();
			}

		}

		// The result is always an object with a "Payments" array. With no rows, the array is empty
		// and paymentxml is still set.
		QuoteObject = new JSONObject();

		try {
			System.out.println(jArrayPaymentDetails);
			QuoteObject.put("Payments", jArrayPaymentDetails);

		} catch (Exception e) {
			e.printStackTrace();
		}

		paymentxml = QuoteObject.toString();
		System.out.println("Payment Data");
	}
	
	/**
	 * Builds the tax settings of the current sales quote as JSON and stores the string in
	 * taxservice. Each row gives up to three named taxes, each with its inclusive flag.
	 */
	public void taxData() {

		Log.e("taxData", "taxData");
		JSONObject QuoteObject, TaxObject;
		JSONArray jArrayTaxDetails= new JSONArray();
		String strQuoteID = "";
		Cursor cur1 = dataBaseHandler.getSalesQuotesValue();
		if (cur1.getCount() != 0) {
			strQuoteID = cur1.getString(cur1.getColumnIndex("QuoteID"));
		}
		Cursor cur = dataBaseHandler.getSalesQuotesValue(strQuoteID);
		if (cur.getCount() != 0) {
			for (int i = 0; i < cur.getCount(); i++) {
				TaxObject = new JSONObject();
				try {
					TaxObject.put("TaxName1", cur.getString(cur
							.getColumnIndex("TaxName")));

					String St2=cur.getString(
							cur.getColumnIndex("SalesTax"));
					// A blank rate is sent as "0.00" so every tax slot always holds a
					// number-shaped string. Tax2 and Tax3 follow the same rule.
					if(St2.isEmpty()){
						TaxObject.put("Tax1","0.00");
					}
					else
					{
						TaxObject.put("Tax1", cur.getString(
								cur.getColumnIndex("SalesTax")));
					}

					// Inclusive flags become "1" or "0", and only "true" counts as inclusive.
					if (cur.getString(
							cur.getColumnIndex("Inclusive")).equals("true"))
						TaxObject.put("Inclusive", "1");
					else
						TaxObject.put("Inclusive", "0");

					TaxObject.put("TaxName2", cur.getString(
							cur.getColumnIndex("TaxName2")));

					String St3=cur.getString(
							cur.getColumnIndex("Tax2"));
					if(St3.isEmpty()){
						TaxObject.put("Tax2","0.00");
					}
					else
					{
						TaxObject.put("Tax2", cur.getString(
								cur.getColumnIndex("Tax2")));
					}

					if (cur.getString(
							cur.getColumnIndex("Inclusive2")).equals("true"))
						TaxObject.put("Inclusive2", "1");
					else
						TaxObject.put("Inclusive2", "0");


					TaxObject.put("TaxName3", cur.getString(
							cur.getColumnIndex("TaxName3")));

					String St4=cur.getString(
							cur.getColumnIndex("Tax3"));
					if(St4.isEmpty()){
						TaxObject.put("Tax3","0.00");
					}
					else
					{
						TaxObject.put("Tax3", cur.getString(
								cur.getColumnIndex("Tax3")));
					}


					if (cur.getString(
							cur.getColumnIndex("Inclusive3")).equals("true"))
						TaxObject.put("Inclusive3", "1");
					else
						TaxObject.put("Inclusive3", "0");

					TaxObject.put("TaxType", cur.getString(
							cur.getColumnIndex("TaxType")));

					jArrayTaxDetails.put(TaxObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				cur.moveToNext();
			}

		}

		QuoteObject = new JSONObject();

		try {
			System.out.println(jArrayTaxDetails);
			QuoteObject.put("Taxes", jArrayTaxDetails);

		} catch (Exception e) {
			e.printStackTrace();
		}

		taxservice = QuoteObject.toString();
	}

	/**
	 * Builds the expense and time rows of the given quote as a "Services" JSON array and stores it
	 * in finalservice.
	 */
	public void serviceAndTimeDataMail(String strQuoteID) {

		JSONObject ServicesObject;
		// With an empty quote id nothing is built, and finalservice keeps whatever value it had
		// before.
		if (!strQuoteID.equals("")) {
			JSONArray jArraySubscriptionDetails = new JSONArray();
			Cursor cur = dataBaseHandler.getExpenseMasterValue(strQuoteID);
			if (cur.getCount() != 0) {
				for (int i = 0; i < cur.getCount(); i++) {
					ServicesObject = new JSONObject();
					try {
						ServicesObject.put("ExpenseID", cur.getString(cur
								.getColumnIndex("ExpenseID")));
							// Every service row carries the activity's current store value, not
							// one read from the row.
							ServicesObject.put("StoreID", store);

						ServicesObject.put("Amount", cur.getString(cur
								.getColumnIndex("Amount")));

						ServicesObject.put("Category", cur.getString(cur
								.getColumnIndex("Category")));

						if (cur.getString(cur.getColumnIndex("Type")).equals(
								"T")) {

							// Time entries (Type "T") replace their Notes with a text built from
							// Qty and Amount, such as "3 hrs @ 20".
							ServicesObject.put("Notes", cur.getString(cur
									.getColumnIndex("Qty"))
									+ " hrs @ "
									+ cur.getString(cur.getColumnIndex("Amount")));

						} else {
							ServicesObject.put("Notes", cur.getString(cur
									.getColumnIndex("Notes")));
						}

						ServicesObject.put("QuoteID", strQuoteID);

						ServicesObject.put("Type", cur.getString(cur
								.getColumnIndex("Type")));

						ServicesObject.put("ExpenseDate", cur.getString(cur
								.getColumnIndex("ExpenseDate")));

						ServicesObject.put("CreatedBy", cur.getString(cur
								.getColumnIndex("CreatedBy")));

						ServicesObject.put("CreatedDate", cur.getString(cur
								.getColumnIndex("CreatedDate")));

						ServicesObject.put("ModifiedDate", cur.getString(cur
								.getColumnIndex("ModifiedDate")));

						ServicesObject.put("Qty", cur.getString(cur
								.getColumnIndex("Qty")));

						ServicesObject.put("IsDeleted", cur.getString(cur
								.getColumnIndex("IsDeleted")));

						ServicesObject.put("ExpSyncId", cur.getString(cur
								.getColumnIndex("ExpSyncId")));

						ServicesObject.put("Tax", cur.getString(cur
								.getColumnIndex("Tax")));
						// If Amount, Qty or Tax does not parse as a number, this inner catch skips
						// only TotalAmount. The row is still added with its other fields.
						try {

							float strTaxAmount;
							// An empty Tax counts as no tax rather than being parsed, so a row
							// without tax still gets a TotalAmount.
							if (!cur.getString(cur.getColumnIndex("Tax"))
									.equals(""))
								strTaxAmount = Float
										.valueOf(cur.getString(cur.getColumnIndex("Amount")))
										* Float.valueOf(cur.getString(cur
										.getColumnIndex("Tax"))) / 100;
							else
								strTaxAmount = 0;

							// The total is Amount times Qty plus a tax taken from Amount alone.
							// For example, Amount 20, Qty 3 and Tax 10 give 20*10/100 = 2 tax, so
							// the total is 60 + 2 = 62.0. It is sent as a float string.
							ServicesObject.put(
									"TotalAmount",
									String.valueOf(
											Float.valueOf(cur.getString(cur.getColumnIndex("Amount")))
													* Float.valueOf(cur
													.getString(cur
															.getColumnIndex("Qty")))
													+ strTaxAmount));

						} catch (Exception e) {
							e.printStackTrace();
						}
						ServicesObject.put("Status", cur.getString(cur
								.getColumnIndex("Status")));

						ServicesObject.put("CustomerID", cur.getString(cur
								.getColumnIndex("CustomerID")));

						jArraySubscriptionDetails.put(ServicesObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					cur.moveToNext();
				}

			}

			JSONObject QuoteObject = new JSONObject();

			try {
				System.out.println(jArraySubscriptionDetails);
				QuoteObject.put("Services", jArraySubscriptionDetails);

			} catch (Exception e) {
				e.printStackTrace();
			}

			finalservice = QuoteObject.toString();
			System.out.println("service and time");

		}

	}

	private void loadSavedPreferences(){

		// If no user has been saved yet, username falls back to the text "user".
		SharedPreferences userpreferences= PreferenceManager.getDefaultSharedPreferences(this);
		username=userpreferences.getString("user", "user");
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos is kept in a field because the dialog click handlers run later and read
        // EstimateEditForm.this.pos, not the callback argument.
        this.pos = pos;
        // The row's kind is taken from ProductCode at the tapped position: "Service", "Time", or
        // any other code except "Expense" opens the product dialog. An "Expense" row opens
        // nothing.
        if (ProductCode[this.pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText servqty = (EditText) dialogoption.findViewById(R.id.Quantity_service);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            // Stored numbers use '.', so it is swapped for invformat for display; every save path
            // swaps ',' back to '.' before parsing.
            seramount.setText(Productprice[this.pos].replace(".", invformat));
            sername.setText(ProductName[this.pos]);
            taxname.setText(ProductDiscount[this.pos].replace(".", invformat));
            servqty.setText(Quantity[this.pos]);
            Button button = (Button) dialogoption.findViewById(R.id.doneservedit);
            Button delbtn = (Button) dialogoption.findViewById(R.id.deleteservedit);
            delbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Every parallel list must lose the same index, or later rows pair the wrong
                    // code, price and tax. This handler also removes productdiscount and
                    // isprotaxable; the time and product delete handlers do not.
                    productcode.remove(EstimateEditForm.this.pos);
                    productid.remove(EstimateEditForm.this.pos);
                    productname.remove(EstimateEditForm.this.pos);
                    producttotal.remove(EstimateEditForm.this.pos);
                    productqty.remove(EstimateEditForm.this.pos);
                    producttax.remove(EstimateEditForm.this.pos);
                    productprice.remove(EstimateEditForm.this.pos);
                    prodgstTax.remove(EstimateEditForm.this.pos);
                    isprodgst.remove(EstimateEditForm.this.pos);
                    productincl.remove(EstimateEditForm.this.pos);
                    prodcessrate.remove(EstimateEditForm.this.pos);
                    prodcessamount.remove(EstimateEditForm.this.pos);
                    productdiscount.remove(EstimateEditForm.this.pos);
                    isprotaxable.remove(EstimateEditForm.this.pos);
                    dialogoption.dismiss();
                    calculate(arg0.getContext());
                }
            });

            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    String produtqty = servqty.getText().toString().trim();
                    // A non-empty discount that is not a number throws NumberFormatException here,
                    // before any list is changed.
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        // Validates the discount field; throws on a malformed number
                        Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    }

                    String serviceprice = seramount.getText().toString().trim().replace(",", ".");
                    if (!serviceprice.equals("")) {
                        productprice.set(EstimateEditForm.this.pos, serviceprice);
                        productname.set(EstimateEditForm.this.pos, sername.getText().toString().trim());
                        // A discount of "" or "0" goes to the else branch; any other value is
                        // subtracted once from the price. Quantity does not take part, so price
                        // 100 with discount 10 gives a total of 90 whatever the quantity is.
                        if (!taxname.getText().toString().equals("") && !taxname.getText().toString().equals("0")) {
                            float totalser = 0;
                            float conttax = Float.valueOf(taxname.getText().toString().replace(",", "."));
                            totalser = ((Float.valueOf(serviceprice)) - conttax);
                            producttotal.set(EstimateEditForm.this.pos, String.valueOf(totalser));
                            productdiscount.set(EstimateEditForm.this.pos, String.valueOf(conttax));
                            productqty.set(EstimateEditForm.this.pos, String.valueOf(produtqty));
                        } else {
                            producttotal.set(EstimateEditForm.this.pos, serviceprice);
                            producttax.set(EstimateEditForm.this.pos, "0");
                            productdiscount.set(EstimateEditForm.this.pos, String.valueOf(""));
                            productqty.set(EstimateEditForm.this.pos, String.valueOf(produtqty));
                        }

                        calculate(arg0.getContext());
                        dialogoption.dismiss();

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.AmountisMandatory,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialogoption.show();
        } else if (ProductCode[this.pos].equals("Time")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle(R.string.Time);
            final EditText timeamount = (EditText) dialogoption
                    .findViewById(R.id.Time_amount);
            final EditText timeqty = (EditText) dialogoption
                    .findViewById(R.id.Time_qty);
            final EditText minqty = (EditText) dialogoption
                    .findViewById(R.id.min_qty);
            final EditText timenotes = (EditText) dialogoption
                    .findViewById(R.id.Time_notes);
            timeamount.setText(Productprice[this.pos].replace(".", invformat));
            timenotes.setText(ProductName[this.pos]);

            // Stored quantity is decimal hours: split into whole hours and minutes
            String WholeNumber = Quantity[this.pos];
            // The split accepts both separators because the stored quantity may carry either a
            // point or the locale's comma.
            String[] splitQuantity = WholeNumber.split("[,.]");
            String hour = splitQuantity[0];

            // Only the first two pieces of the split are used; a quantity with no '.' or ',' gives
            // a one-element array and splitQuantity[1] throws. Example: "2.5" gives hour "2" and
            // fraction ".5", which is 30 minutes.
            Float minutetointe = Float.parseFloat("." + splitQuantity[1].replace(",", "."));
            Integer finalminute = Math.round(minutetointe * 60);
            Log.e("Minutes are after caclulateis:  ", finalminute + "");
            minqty.setText(finalminute.toString());
            Log.e("Quantity positionis;", "DD" + Quantity[this.pos]);
            timeqty.setText(hour.replace(".", invformat));
            Button button = (Button) dialogoption.findViewById(R.id.donetimeedit);
            Button delbtn = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            delbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Same parallel removal as the service case, but productdiscount and
                    // isprotaxable are left alone here.
                    productcode.remove(EstimateEditForm.this.pos);
                    productid.remove(EstimateEditForm.this.pos);
                    productname.remove(EstimateEditForm.this.pos);
                    producttotal.remove(EstimateEditForm.this.pos);
                    productqty.remove(EstimateEditForm.this.pos);
                    producttax.remove(EstimateEditForm.this.pos);
                    productprice.remove(EstimateEditForm.this.pos);
                    prodgstTax.remove(EstimateEditForm.this.pos);
                    isprodgst.remove(EstimateEditForm.this.pos);

                    dialogoption.dismiss();
                    prodcessrate.remove(EstimateEditForm.this.pos);
                    prodcessamount.remove(EstimateEditForm.this.pos);
                    productincl.remove(EstimateEditForm.this.pos);
                    calculate(arg0.getContext());
                }
            });
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    String timeprice = timeamount.getText().toString().trim().replace(",", ".");
                    String timeData1 = timeqty.getText().toString().trim().replace(",", ".");
                    String timeData2 = minqty.getText().toString().trim().replace(",", ".");

                    if (!timeprice.equals("") && (!timeData1.isEmpty() || !timeData2.isEmpty())) {

                        // An empty minutes field counts as 0 minutes, so hours alone are enough;
                        // the check above only requires one of the two fields.
                        float minutesHour = !"".equals(minqty.getEditableText().toString().trim()) ? Float.parseFloat(minqty.getEditableText().toString().trim().replace(",", ".")) : 0;

                        // Minutes to hours, rounded to two decimals
                        double a = minutesHour / 60;
                        a = Math.round(a * 100);
                        // Example: 20 minutes gives 0.3333, which becomes 33 after scaling and
                        // 0.33 hours, so 2 h 20 min is stored as 2.33 hours. Reopening the dialog
                        // turns 0.33 back into round(19.8) = 20 minutes.
                        float hours = (float) (a / 100);
                        Log.e("TimeHour quantity is: ", hours + "");
                        Float timeqnty = hours + (!"".equals(timeData1) ? Float.valueOf(Float.parseFloat(timeData1)) : Float.valueOf(0.0F));
                        String qnty = timeqnty.toString();
                        Log.e("Update timeqnty", "timeqnty :" + qnty);

                        productprice.set(EstimateEditForm.this.pos, timeprice);
                        productname.set(EstimateEditForm.this.pos, timenotes.getText().toString().trim());
                        productqty.set(EstimateEditForm.this.pos, qnty);
                        // The time total is quantity times hourly rate with no tax; producttax is
                        // set to "0" on the next line.
                        producttotal.set(EstimateEditForm.this.pos, String.valueOf(Float.valueOf(qnty) * Float.valueOf(timeprice)));
                        producttax.set(EstimateEditForm.this.pos, "0");

                        calculate(arg0.getContext());
                        dialogoption.dismiss();

                    } else {

                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialogoption.show();
        } else if (!ProductCode[this.pos].equals("Expense") && !ProductCode[this.pos].equals("Time") && !ProductCode[this.pos].equals("Service")) {
            final Dialog dialogedit = new Dialog(this);
            dialogedit.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
            dialogedit.setContentView(R.layout.product_edit_dialog);
            dialogedit.setTitle("Product");
            final EditText edproductqty = (EditText) dialogedit.findViewById(R.id.product_dialogqty);
            final EditText protaxname = (EditText) dialogedit.findViewById(R.id.service_tax);
            final EditText productPriceToChange = (EditText) dialogedit.findViewById(R.id.pricechange);

            edproductqty.setText(Quantity[pos]);
            productPriceToChange.setText(Productprice[pos]
                    .replace(".", invformat));

            if (chkprogst == true) {
                protaxname.setVisibility(View.GONE);

            } else {
                protaxname.setVisibility(View.VISIBLE);
                protaxname.setText(ProductTax[pos]
                        .replace(".", invformat));
            }

            Button button = (Button) dialogedit.findViewById(R.id.delproductedit);
            Button doneproductbtn = (Button) dialogedit.findViewById(R.id.doneproductedit);
            doneproductbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String Isprogst = ISProGst[EstimateEditForm.this.pos];
                    double proTax;

                    // For rows marked with product GST, the rate comes from the stored ProGstTax
                    // and the visible tax field is ignored. It is hidden when chkprogst is true.
                    if (Isprogst.equals("true")) {
                        proTax = Double.parseDouble(ProGstTax[EstimateEditForm.this.pos]);

                    } else {

                        proTax = !"".equalsIgnoreCase(protaxname.getText().toString().trim()) ? Double
                                .parseDouble(protaxname.getText().toString().replace(",", ".")) : 0;

                    }

                    double producprice = !"".equalsIgnoreCase(productPriceToChange.getText().toString().trim().replace(",", ".")) ? Double
                            .parseDouble(productPriceToChange.getText().toString().replace(",", ".")) : 0;

                    // A price that is empty or not above zero is rejected before the tax limit is
                    // checked.
                    if (producprice > 0 && !"".equalsIgnoreCase(productPriceToChange.getText().toString().trim().replace(",", "."))) {

                        // The tax rate must be at most 100 percent; a negative rate passes this
                        // check.
                        if (proTax <= 100) {
                            String protaxqty, protaxValue, Proprice;
                            if (Isprogst.equals("true")) {
                                protaxValue = String.valueOf(proTax);

                            } else {
                                protaxValue = protaxname.getText().toString().trim().replace(",", ".");
                            }
                            protaxqty = edproductqty.getText().toString().trim();
                            Proprice = productPriceToChange.getText().toString().trim().replace(",", ".");

                            // The quantity is checked only after price and tax pass, so an empty
                            // quantity shows this toast and leaves the lists unchanged.
                            if (edproductqty.getText().toString().trim().isEmpty()) {
                                Toast.makeText(getApplicationContext(), R.string.PleaseEnterQuantity, Toast.LENGTH_SHORT).show();
                            } else {

                                productqty.set(EstimateEditForm.this.pos, protaxqty);
                                // A GST row hides the tax field, so its text stays empty and such
                                // rows normally go to the else branch below. There the GST rate
                                // and the cess are applied.
                                if (!protaxname.getText().toString().equals("") && !protaxname.getText().toString().equals("0")) {
                                    producttax.set(EstimateEditForm.this.pos, protaxValue);
                                    productprice.set(EstimateEditForm.this.pos, Proprice);
                                    // Example: price 50, quantity 2, tax 10 gives tax 10 and a
                                    // total of 110.
                                    float procotax = Float.valueOf(Proprice) * Float.valueOf(protaxqty) * Float.valueOf(protaxValue) / 100;
                                    float procotaxwithprice = Float.valueOf(Proprice) * Float.valueOf(protaxqty) + procotax;
                                    System.out.println("item 123 :" + procotaxwithprice);
                                    producttotal.set(EstimateEditForm.this.pos, String.valueOf(procotaxwithprice));

                                    if (Isprogst.equals("true")) {
                                        producttaxname.set(EstimateEditForm.this.pos, "GST(" + protaxValue + ")");
                                    }
                                } else {

                                    if (Isprogst.equals("true")) {
                                        productprice.set(EstimateEditForm.this.pos, Proprice);

                                        float procotax = Float.valueOf(Proprice) * Float.valueOf(protaxqty) * Float.valueOf(protaxValue) / 100;

                                        // Cess is a percentage of price times quantity, like the
                                        // tax. Example: price 100, quantity 1, GST 18, cess 12
                                        // gives 18 + 12 and a total of 130.
                                        float prodcess = Float.valueOf(Proprice) * Float.valueOf(protaxqty) * Float.valueOf(ProductCessRate[EstimateEditForm.this.pos]) / 100;
                                        float procotaxwithprice = Float.valueOf(Proprice) * Float.valueOf(protaxqty) + procotax + prodcess;
                                        System.out.println("item 123 :" + procotaxwithprice);
                                        // The total includes the cess either way; only the
                                        // inclusive case records the cess amount in
                                        // prodcessamount.
                                        if (ProductIncl[EstimateEditForm.this.pos].equals("true")) {
                                            producttotal.set(EstimateEditForm.this.pos, String.valueOf(procotaxwithprice));
                                            prodcessamount.set(EstimateEditForm.this.pos, String.valueOf(prodcess));
                                        } else {
                                            producttotal.set(EstimateEditForm.this.pos, String.valueOf(procotaxwithprice));
                                        }
                                        if (Isprogst.equals("true")) {
                                            // For GST rows producttax holds the computed tax
                                            // amount, not the rate, unlike the non-empty-rate
                                            // branch above, which stores the rate.
                                            producttax.set(EstimateEditForm.this.pos, String.valueOf(procotax));
                                        } else {
                                            producttax.set(EstimateEditForm.this.pos, protaxValue);
                                        }

                                    } else {
                                        producttax.set(EstimateEditForm.this.pos, "0");
                                        productprice.set(EstimateEditForm.this.pos, Proprice);
                                        float procotaxwitprice = Float.valueOf(Proprice) * Float.valueOf(protaxqty);
                                        System.out.println("item 1234 :" + procotaxwitprice);
                                        producttotal.set(EstimateEditForm.this.pos, String.valueOf(procotaxwitprice));
                                    }

                                }

                                calculate(v.getContext());
                                dialogedit.dismiss();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), R.string.taxlimit,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources()
                                        .getString(R.string.priceproduct),
                                Toast.LENGTH_SHORT).show();

                    }

                }
            });
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Same parallel removal as the service case, without productdiscount and
                    // isprotaxable.
                    productcode.remove(EstimateEditForm.this.pos);
                    productid.remove(EstimateEditForm.this.pos);
                    productname.remove(EstimateEditForm.this.pos);
                    producttotal.remove(EstimateEditForm.this.pos);
                    productqty.remove(EstimateEditForm.this.pos);
                    producttax.remove(EstimateEditForm.this.pos);
                    productprice.remove(EstimateEditForm.this.pos);
                    prodgstTax.remove(EstimateEditForm.this.pos);
                    isprodgst.remove(EstimateEditForm.this.pos);
                    productincl.remove(EstimateEditForm.this.pos);
                    prodcessrate.remove(EstimateEditForm.this.pos);
                    prodcessamount.remove(EstimateEditForm.this.pos);
                    dialogedit.dismiss();
                    calculate(arg0.getContext());

                }
            });
            dialogedit.show();
        }

    }

    /**
     * Message building errors are only printed. Sending runs on a background AsyncTask, because
     * javax.mail Transport.send blocks on the network.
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

    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);

        message.setFrom(new InternetAddress("info@sender.example", "Estimates Sender"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        // An empty CC address is added on every message.
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("", ""));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

        // The Authenticator supplies the credentials when the SMTP server asks for them, because
        // mail.smtp.auth is "true".
        Session session = Session.getInstance(properties, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@sender.example"), passwordmail);
            }
        });

        return session;
    }


    /**
     * Sends one prepared mail message off the main thread; only params[0] is used. A
     * MessagingException is printed and otherwise ignored, so the caller gets no failure signal.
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
                // Only the first message passed to execute is sent. A send failure is printed and
                // never shown to the user.
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }



    /**
     * The match ignores case, so the final 2 to 4 letter part may be any case. Longer endings such
     * as ".museum" are rejected.
     */
    public static boolean isValid(String email) {
        String pattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        Pattern patt = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = patt.matcher(email);
        return matcher.matches();
    }

    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

        // setType after setData clears the data Uri set just before, as Intent.setType resets it.
        // The number travels in the "address" extra instead.
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String("123456"));
        smsIntent.putExtra("sms_body", "Thank you ");

        try {
            // ActivityNotFoundException means no app handles the intent; the user sees a toast
            // instead of a crash.
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    public void mMail(String problem) {
        eid = "support@company.example";
        String[] TO = {eid,"info@company.example"};
        eSubject = "BahaQuote";
        eMesage = "Sync Problem  from Store-ID: " + store + "\n" + "User email-id. is " + emailid + "\nProblem on sync  : " + problem + "\n"
                + "BahaQuote Regards,\nBahaQuote Team\nwww.company.example\n";

        sendMail(eid, eSubject, eMesage);
    }
    public void setlang(){

        SharedPreferences prefs =getApplicationContext().getSharedPreferences("MyLang",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        lang=prefs.getString("key_name5", null);

        if(lang!=null) {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        } else {

            myLocale = new Locale("en_us");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }

    }

    public void productCheck() {
        try {

            // INVPROID is sized to ProductCode and filled by index, so Productid must be at least
            // as long as ProductCode. Entries left null mean a null or service-type code, or no
            // product row found.
            INVPROID = new String[ProductCode.length];
            for (int i = 0; i < ProductCode.length; i++) {
                if (ProductCode[i] != null) {
                    // Each code is compared with != on references, not with equals(), so the
                    // literal codes are skipped only when the array holds those same interned
                    // strings; a string of equal text built at runtime still goes through the
                    // stock lookup.
                    if (ProductCode[i] != "Service" && ProductCode[i] != "Time" && ProductCode[i] != "Expense") {
                        Cursor cf1 = dataBaseHandler.getSalesQuotesValue();
                        if (cf1.getCount() != 0) {
                            String Quoteid = cf1.getString(cf1.getColumnIndex("QuoteID"));

                        }
                        Cursor cf = dataBaseHandler.getProductValue(Productid[i]);
                        if (cf.getCount() != 0) {

                            // finalstock is overwritten on every matching product, so after the
                            // loop it holds the stock of the last product that was found, and that
                            // is the value showmessage later shows.
                            finalstock = Integer.parseInt(cf.getString(cf.getColumnIndex("Stock")));
                            INVPROID[i] = (cf.getString(cf.getColumnIndex("Inventory")));


                        }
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
            dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;

            dialog.setContentView(R.layout.activity_chechproduct);
            dialog.setTitle("Low Stock");

            TextView text = dialog.findViewById(R.id.text);

            allProToadd = dialog.findViewById(R.id.cbshipping);
            allProToadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allProToadd.isChecked()) {
                        cb_check = "true";
                        System.out.println("Checked");

                        dialog.dismiss();
                        if (cb_check.equals("true")) {
                            Log.e("save and new", "ss");

                            double dblprice = 0;
                            double taxvalue = 0;
                            if (chkprogst) {
                                // A GST product needs both rates before the customer's state
                                // decides. If the billing state matches adminState the intra-state
                                // rate is used, otherwise the inter-state rate. With no customer
                                // row, or with either rate empty, the typed tax field is used
                                // instead.
                                if (!app.getProIntraGST().equals("") && !app.getProInterGST().equals("")) {
                                    Cursor cf = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                    if (cf.getCount() != 0) {
                                        String BillingState = cf.getString(cf.getColumnIndex("BillingState"));

                                        if (adminState.equals(BillingState)) {
                                            // Commas are replaced by dots before parsing, so a
                                            // comma decimal such as "12,5" parses as 12.5.
                                            taxvalue = Double.parseDouble(app.getProIntraGST().toString().replace(",", "."));
                                        } else {
                                            taxvalue = Double.parseDouble(app.getProInterGST().toString().replace(",", "."));
                                        }
                                    } else {
                                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                            taxvalue = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));
                                        }
                                    }
                                } else {
                                    if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                        taxvalue = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));
                                    }
                                }
                            } else {
                                if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                    taxvalue = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));
                                }
                            }

                            // A price that is blank or not above zero ends with the price toast
                            // and adds nothing.
                            if (!editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {

                                if (!editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                    dblprice = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                                }

                            }

                            if (dblprice > 0 && !editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                // A tax rate over 100 percent is turned away, so no line is stored
                                // in that case; a rate of exactly 100 is still accepted.
                                if (taxvalue <= 100) {
                                    app.setCurrency(currencyvalue);
                                    quantity = edquantity.getText().toString().trim();


                                    if (chkprogst) {


                                        if (app.getProIsGST().equals("true")) {
                                            taxAmount = String.valueOf(taxvalue);

                                        } else {
                                            taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
                                        }
                                    } else {
                                        taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
                                    }


                                    String productPrice = editProductPrice.getText().toString().trim().replace(",", ".");
                                    app.setProductprice(productPrice);
                                    Log.e("prodcut price is going here", "product price::: " + productPrice);

                                    // A blank quantity counts as one unit.
                                    if (quantity.trim().equalsIgnoreCase("")) {

                                        quantity = "1";
                                    }

                                    productval = "xyz";
                                    if (!quantity.isEmpty()) {
                                        app.setQuantity(quantity);
                                    } else {
                                        quantity = "1";
                                        app.setQuantity(quantity);
                                    }
                                    // The product lists are parallel: every accepted line appends
                                    // exactly one entry to each of them, so index i describes the
                                    // same line in all of them. Any new branch must keep that
                                    // count in step, or later reads by index will mismatch.
                                    productcode.add(app.getProductcode());

                                    if (chkprogst) {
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
                                        producttaxname.add(app.getProTaxname());
                                        prodgstTax.add("0");
                                        isprodgst.add("false");
                                    }


                                    productname.add(app.getProductname());
                                    productqty.add(app.getQuantity());

                                    if (!taxAmount.equals("")) {
                                        // The line total is price times quantity plus tax and
                                        // cess, each a percentage of that net. For example price
                                        // 100, quantity 2, tax 18 and cess 1 gives 200 + 36 + 2 =
                                        // 238.0.
                                        float price = Float.valueOf(productPrice) * Float.valueOf(quantity);
                                        float total = price * Float.valueOf(taxAmount) / 100;
                                        // getcessrate must hold a number on this path. If it is
                                        // null or empty, Float.valueOf throws, and the click
                                        // handler has no catch of its own.
                                        float cess = price * Float.valueOf(getcessrate) / 100;
                                        float total1 = (Float.valueOf(productPrice) * Float.valueOf(app.getQuantity())) + total + cess;

                                        // Both branches store the same total, so the inclusive
                                        // flag only shows up in productincl further down.
                                        if (chkprogst) {
                                            if (chkincluvice.equals("true")) {
                                                app.setProducttotal(String.valueOf(total1));
                                            } else {
                                                app.setProducttotal(String.valueOf(total1));
                                            }
                                        } else {
                                            app.setProducttotal(String.valueOf(total1));
                                        }


                                        if (chkprogst) {

                                            if (app.getProIsGST().equals("true")) {
                                                String ProductTax = String.valueOf(total);
                                                app.setProductTax(ProductTax);
                                                prodcessrate.add(getcessrate);
                                                prodcessamount.add(String.valueOf(cess));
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
                                        // With no tax amount the total is just price times
                                        // quantity, and tax and cess are both stored as zero.
                                        float total = Float.valueOf(productPrice) * Float.valueOf(app.getQuantity());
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
                                    // Discount is written at the running line count, so it must
                                    // have room for every line added in this session; when it is
                                    // full, the store throws before list is advanced.
                                    Discount[list] = discount;
                                    list++;


                                    app.setLists(false);
                                    app.setList(list);

                                    calculate(context);
                                    // The flag is cleared only after a line is added. On the
                                    // tax-limit or price paths it stays "true" until the box is
                                    // clicked again.
                                    cb_check = "false";
                                } else if (taxvalue > 100) {

                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }

                            } else {

                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        cb_check = "false";
                    }
                }
            });

            Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

            // The stock count shown here is whatever productCheck left in finalstock.
            Toast.makeText(getApplicationContext(), "Product Qty is " + finalstock, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void  ShowAlertDiscount() {
        List<String> reportlist = new ArrayList<String>();
        reportlist.add("Subtract   (-)");
        reportlist.add("Percentage   (%)");
        final CharSequence[] Report = reportlist.toArray(new String[reportlist.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.Discount1));
        builder.setItems(Report, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String selectedText = Report[item].toString();

                switch (item) {

                    case 0:
                        discountbool = false;
                        choice_discount.setText("(-)");
                        choice_discount.setTypeface(choice_discount.getTypeface(),Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "-";
                        // The grand total is worked out again straight away so that the display
                        // follows the new discount type.
                        calgrandtotal();
                        dialog.dismiss();
                        break;
                    case 1:
                        discountbool = true;
                        choice_discount.setText("(%)");
                        choice_discount.setTypeface(choice_discount.getTypeface(),Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "%";
                        calgrandtotal();
                        dialog.dismiss();
                        break;
                }

            }
        });
        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                this.finish();
                // The product fields held on the shared app object are cleared, so the next screen
                // does not pick up this product.
                app.setProductcode(null);
                app.setProductname(null);
                app.setProductnote(null);
                app.setProductprice(null);
                app.setProductid(null);
                app.setQuantity(null);
                app.setProTaxname(null);
                app.setProTaxvalue(null);
                // Disconnects here as well as in onPause.
                mLocationProvider.disconnect();

                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }

    public void Commissiondata() {
        commissionxml="";

        JSONArray jsonArr = new JSONArray();
        // The cursor is read row by row through moveToNext, which assumes the handler returns it
        // already placed on the first row. A JSON failure skips only that one row.
        Cursor cur= dataBaseHandler.getOfflineCommsion(Quoteid);
        if(cur.getCount()!=0) {
            for (int op = 0; op < cur.getCount(); op++) {
                JSONObject obj2 = new JSONObject();

                try {
                    obj2.put("UCID", cur.getString(cur.getColumnIndex("UCID")));
                    obj2.put("StoreId", cur.getString(cur.getColumnIndex("StoreId")));
                    obj2.put("UserId", cur.getString(cur.getColumnIndex("UserId")));

                    String Quoteid = cur.getString(cur.getColumnIndex("QuoteId"));

                    // The local quote id is swapped for its sync id, or an empty string when no
                    // quote row matches.
                    Cursor cur1 = dataBaseHandler.getSalesQuteid(Quoteid);
                    if (cur1.getCount() != 0) {
                        String sqsyncid = cur1.getString(cur1.getColumnIndex("SQSyncId"));
                        obj2.put("QuoteId", sqsyncid);
                    } else {
                        obj2.put("QuoteId", "");
                    }

                    obj2.put("InvoiceSubTotal", cur.getString(cur.getColumnIndex("InvoiceSubTotal")));

                    String CommissionRate = cur.getString(cur.getColumnIndex("CommissionRate"));
                    // Empty commission and rate values are sent as "0", and an empty sync id as an
                    // empty string; a null value would throw before this check.
                    if(!CommissionRate.isEmpty()){
                        obj2.put("CommissionRate", CommissionRate);
                    }else {
                        obj2.put("CommissionRate", "0");
                    }
                    obj2.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));
                    String TotalCommission = cur.getString(cur.getColumnIndex("TotalCommission"));
                    if(!TotalCommission.isEmpty()){
                        obj2.put("TotalCommission", TotalCommission);
                    }else {
                        obj2.put("TotalCommission", "0");
                    }
                    String UCSyncId = cur.getString(cur.getColumnIndex("UCSyncId"));
                    if(!UCSyncId.isEmpty()){
                        obj2.put("UCSyncId", UCSyncId);
                    }else {
                        obj2.put("UCSyncId", "");
                    }

                    jsonArr.put(obj2);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }
        JSONObject inv=new JSONObject();

        try {
            System.out.println(jsonArr);
            inv.put("UserCommission", jsonArr);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        // The result is always an object with a "UserCommission" array, which is empty when there
        // are no rows.
        commissionxml = inv.toString();
        System.out.println("poitems");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnecting on pause stops location work while the screen is not in front.
        mLocationProvider.disconnect();
    }

    public void getlocation() {


        // The client is built only once, so later calls do nothing while googleApiClient is kept.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(EstimateEditForm.this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();

            googleApiClient.connect();
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Updates are asked for every 30 seconds but may arrive as often as every 5 seconds.
            locationRequest.setInterval(30000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);


            // Always shows the settings dialog when location is off, with no "never" option.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {

                    final Status status = result.getStatus();
                    final LocationSettingsStates state = result.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied.

                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                            try {
                                // Show the dialog by calling startResolutionForResult().
                                status.startResolutionForResult(EstimateEditForm.this, 1000);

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

				currentLatitude = location.getLatitude();
				currentLongitude = location.getLongitude();
				getAddressFromLocation(new LatLng(currentLatitude, currentLongitude));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void getAddressFromLocation(LatLng latLng) {
		Geocoder geocoder = new Geocoder(EstimateEditForm.this);
		try {
			List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
			if (addresses != null && addresses.size() > 0) {
				Address address = addresses.get(0);
				sbAddress = new StringBuilder();
				if (address.getAddressLine(0) != null) {
					sbAddress.append(address.getAddressLine(0)).append("\n");
				}
				sbAddress.append(address.getLocality()).append(",");
				sbAddress.append(address.getPostalCode()).append(",");
				sbAddress.append(address.getCountryName());
			}
		} catch (IOException e) {

			e.printStackTrace();
		}

		// This runs even when no address was found or the geocoder threw. In that case sbAddress
		// keeps the previous lookup's text, or is still null on the first call, and toString then
		// throws.
		locationAddress = sbAddress.toString();
	}

	/**
	 * This validates the form and, only if it passes, shows the save options dialog. On failure it
	 * shows one toast, the first matching case out of product, customer, tax or discount.
	 */
	public void SaveNow() {
		// An empty ProductCode array forces the "no products" state, whatever productval held
		// before.
		if (ProductCode.length == 0) {
			productval = "xy";
		}
		String salesTax_new = edsalestax.getText().toString().trim();
		String salesTax2_new = edsalestax2.getText().toString().trim();
		String salesTax3_new = edsalestax3.getText().toString().trim();

		// Each tax value is parsed only when its field is non-empty. An empty field leaves the
		// previous taxValue unchanged instead of resetting it to 0. A comma is turned into a dot
		// so that decimal commas parse.
		if (!salesTax_new.equals("")) {
			taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));

		}

		if (!salesTax2_new.equals("")) {

			taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",", "."));
		}

		if (!salesTax3_new.equals("")) {

			taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",", "."));

		}

		// The discount only counts toward the 100 limit when it is a percentage. Flat discounts
		// are checked as 0.
		if (disType.equals("%")) {
			if (!(eddiscounttotal.getText().length() == 0)) {
				discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
			} else {
				discountvalid = 0.00;
			}
		} else {
			discountvalid = 0.00;
		}

		// "xyz" marks that products were entered, "800000" that no customer is selected
		if (productval == "xyz" & cusval != "800000" && taxValue <= 100.00 && taxValue2 <= 100.00
				&& taxValue3 <= 100.00 && discountvalid <= 100.00) {
			Log.e("Tax Value is", "Tax Value" + taxValue);

			final Dialog dialog_type = new Dialog(EstimateEditForm.this);

			dialog_type.setContentView(R.layout.saveimg_invoice_option);
			dialog_type.setTitle(R.string.Invoice);

			Button saveonly = (Button) dialog_type.findViewById(R.id.saveonly);
			Button saveandmail = (Button) dialog_type.findViewById(R.id.savemail);
			Button cancel = (Button) dialog_type.findViewById(R.id.cancelestimate);
			Button saveandnew = (Button) dialog_type.findViewById(R.id.saveandnew);

			saveonly.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					try {
						paramaction = "Insert";
						statusSaveAction = false;

						saveimg_calc();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			saveandnew.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					paramaction = "Insert";
					statusSaveAction = true;
					saveimg_calc();
					dialog_type.dismiss();
				}
			});

			saveandmail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Unlike the other buttons, paramaction is set after saveimg_calc runs. That
					// call therefore sees whatever paramaction held before, not "SaveAndMail".
					statusSaveAction = false;
					saveimg_calc();
					paramaction = "SaveAndMail";
					dialog_type.dismiss();
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					statusSaveAction = false;
					dialog_type.dismiss();
				}
			});
			dialog_type.show();

			// The custom invoice number is captured after the dialog is shown but before any
			// button can be pressed, because show() does not block. The value is trimmed, and an
			// empty field gives an empty string.
			if (cus_invno.getText().toString().length() != 0) {

				customcheck = "true";

			} else {

				customcheck = "false";
			}

			if (customcheck.equals("true")) {
				if (cus_invno.getText().toString().length() != 0) {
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
				Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT)
						.show();
			} else if (taxValue > 100.00) {
				Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
			} else if (taxValue2 > 100.00) {
				Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
			} else if (taxValue3 > 100.00) {
				Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
			} else if (discountvalid > 100.00) {
				Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
			}

			// This is an identity comparison against the literal, like the checks above.
			if (proval == "bnb") {

				proval = "";
			}

		}

	}

	/**
	 * Builds a JSON object of the form {"InvoiceLocation":[...]} from the location rows of the
	 * current Quoteid, and stores it in invoiceLocationxml. If there are no rows, the array is
	 * empty. Despite the name, the output is JSON.
	 */
	public void InvoiceLocationXML() {

		invoiceLocationxml = "";
		JSONArray jsonArray1=new JSONArray();

		// Quoteid is set only when the save task posts its result, after this runs, so the id of
		// the quote just saved is read back, as Qoute_edit_form does.
		Cursor lastQuote = dataBaseHandler.getSalesQuotesValue();
		Cursor LocationVal=dataBaseHandler.MailSalLocation(lastQuote.getString(lastQuote.getColumnIndex("QuoteID")));

		if (LocationVal.getCount() != 0) {

			// The loop reads the current row before calling moveToNext, so it assumes
			// MailSalLocation returns the cursor already positioned on the first row. Otherwise
			// the first getString would fail.
			for (int i = 0; i < LocationVal.getCount(); i++) {

				JSONObject jsonObject = new JSONObject();
				try {

					jsonObject.put("LOID", LocationVal.getString(LocationVal.getColumnIndex("LOID")));

					String qv = LocationVal.getString(LocationVal.getColumnIndex("QuoteID"));
					Cursor getQid = dataBaseHandler.getSalesQuteid(qv);
					// The local QuoteID is swapped for the synced id from the sales quote row. If
					// no such row exists, an empty string is sent. getString is read without
					// moving this cursor, so it relies on getSalesQuteid returning a cursor that
					// already sits on its first row.
					jsonObject.put("QuoteID", getQid.getCount()!=0?getQid.getString(getQid.getColumnIndex("SQSyncId")):"");
					jsonObject.put("longitude", LocationVal.getString(LocationVal.getColumnIndex("longitude")));
					jsonObject.put("latitude", LocationVal.getString(LocationVal.getColumnIndex("latitude")));
					jsonObject.put("Address", LocationVal.getString(LocationVal.getColumnIndex("Address")));
					jsonObject.put("StoreID", LocationVal.getString(LocationVal.getColumnIndex("StoreID")));
					jsonObject.put("UserID", LocationVal.getString(LocationVal.getColumnIndex("UserID")));
					jsonObject.put("SyncStatus", LocationVal.getString(LocationVal.getColumnIndex("SyncStatus")));
					jsonObject.put("SyncType", LocationVal.getString(LocationVal.getColumnIndex("SyncType")));
					jsonObject.put("LocationSyncID",LocationVal.getString(LocationVal.getColumnIndex("LocationSyncID")));
					jsonObject.put("CreateDate", LocationVal.getString(LocationVal.getColumnIndex("CreateDate")));
					jsonObject.put("IsDeleted",LocationVal.getString(LocationVal.getColumnIndex("IsDeleted")));

					jsonArray1.put(jsonObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				LocationVal.moveToNext();
			}

		}

		JSONObject parent = new JSONObject();
		try {
			System.out.println(jsonArray1);
			parent.put("InvoiceLocation", jsonArray1);

		} catch (Exception e) {

			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		invoiceLocationxml = parent.toString();

	}
	/**
	 * Serialises every offline SalesTerritory row as {"SalesTerritory":[...]} into salesTerixml. A
	 * row whose put fails is dropped, but the loop continues.
	 */
	public void SalesTerritoryUploadXML() {

		salesTerixml = "";
		JSONArray jsonArray=new JSONArray();

		Cursor TerritoryVal=dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");

		if (TerritoryVal.getCount() != 0) {

			for (int i = 0; i < TerritoryVal.getCount(); i++) {

				JSONObject jsonObject = new JSONObject();
				try {

					jsonObject.put("TerID", TerritoryVal.getString(TerritoryVal.getColumnIndex("TerID")));
					jsonObject.put("StoreID", TerritoryVal.getString(TerritoryVal.getColumnIndex("StoreID")));
					jsonObject.put("UserID", TerritoryVal.getString(TerritoryVal.getColumnIndex("UserID")));
					jsonObject.put("TerName", TerritoryVal.getString(TerritoryVal.getColumnIndex("TerName")));
					jsonObject.put("SyncStatus", TerritoryVal.getString(TerritoryVal.getColumnIndex("SyncStatus")));
					jsonObject.put("TerSyncID", TerritoryVal.getString(TerritoryVal.getColumnIndex("TerSyncID")));
					jsonObject.put("CreateDate", TerritoryVal.getString(TerritoryVal.getColumnIndex("CreateDate")));
					jsonObject.put("isDeleted",TerritoryVal.getString(TerritoryVal.getColumnIndex("isDeleted")));
					jsonObject.put("SyncType",TerritoryVal.getString(TerritoryVal.getColumnIndex("SyncType")));
					jsonObject.put("Terlatitude", TerritoryVal.getString(TerritoryVal.getColumnIndex("Terlatitude")));
					jsonObject.put("Terlongitude", TerritoryVal.getString(TerritoryVal.getColumnIndex("Terlongitude")));
					jsonArray.put(jsonObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				TerritoryVal.moveToNext();
			}

		}

		JSONObject parent = new JSONObject();
		try {
			System.out.println(jsonArray);
			parent.put("SalesTerritory", jsonArray);

		} catch (Exception e) {

			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		salesTerixml = parent.toString();

	}
	/**
	 * Serialises the TerritoryCustomerMapping rows as {"TerritoryCustomerMapping":[...]} into
	 * Terimappingxml.
	 */
	public void TerritoryCustomerMappingUploadXML() {

		Terimappingxml = "";
		JSONArray jsonArray=new JSONArray();

		Cursor TerritoryVal=dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");

		if (TerritoryVal.getCount() != 0) {

			for (int i = 0; i < TerritoryVal.getCount(); i++) {

				JSONObject jsonObject = new JSONObject();
				try {

					jsonObject.put("TerMapID", TerritoryVal.getString(TerritoryVal.getColumnIndex("TerMapID")));
					jsonObject.put("StoreID", TerritoryVal.getString(TerritoryVal.getColumnIndex("StoreID")));
					jsonObject.put("UserID", TerritoryVal.getString(TerritoryVal.getColumnIndex("UserID")));
					String ter=TerritoryVal.getString(TerritoryVal.getColumnIndex("TerID"));
					Cursor terSynm=dataBaseHandler.getSaleTeriID(ter);
					// Local foreign keys are mapped to server ids: TerID becomes TerSyncID and
					// CustID becomes CustSyncId. Either one falls back to an empty string when the
					// lookup finds no row.
					jsonObject.put("TerID", terSynm.getCount()!=0?terSynm.getString(terSynm.getColumnIndex("TerSyncID")):"");
					String cus=TerritoryVal.getString(TerritoryVal.getColumnIndex("CustID"));
					Cursor customer=dataBaseHandler.getCustomerValue(cus);
					jsonObject.put("CustID", customer.getCount()!=0?customer.getString(customer.getColumnIndex("CustSyncId")):"");
					jsonObject.put("SyncStatus", TerritoryVal.getString(TerritoryVal.getColumnIndex("SyncStatus")));
					jsonObject.put("TerMapSyncID", TerritoryVal.getString(TerritoryVal.getColumnIndex("TerMapSyncID")));
					jsonObject.put("CreateDate", TerritoryVal.getString(TerritoryVal.getColumnIndex("CreateDate")));
					jsonObject.put("isDeleted",TerritoryVal.getString(TerritoryVal.getColumnIndex("isDeleted")));
					jsonObject.put("SyncType",TerritoryVal.getString(TerritoryVal.getColumnIndex("SyncType")));

					jsonArray.put(jsonObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				TerritoryVal.moveToNext();
			}

		}

		JSONObject parent = new JSONObject();
		try {
			System.out.println(jsonArray);
			parent.put("TerritoryCustomerMapping", jsonArray);

		} catch (Exception e) {

			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		Terimappingxml = parent.toString();

	}

	/**
	 * Shows a plan-limit dialog whose positive button opens App_Plan. The GotoPaid preference is
	 * written as soon as the dialog is shown, whether or not the user taps the button.
	 */
	public void StorerLimit(String message, String feature) {

		try {
			DialogInterface.OnClickListener diloglistener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					switch (i) {
						case DialogInterface.BUTTON_POSITIVE:

							Intent intent = null;

							try {

								intent = new Intent(getApplicationContext(),App_Plan.class);

								startActivity(intent);

							} catch (Exception e) {

								e.printStackTrace();
							}

							break;

					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(message);
			builder.setIcon(R.drawable.sync_error1);
			builder.setCancelable(true);
			builder.setMessage(feature).setPositiveButton("Upgrade Account", diloglistener).show();

			savePreferences("GotoPaid", "GotoPaid");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void savePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread and returns success. The result is
		// ignored.
		editor.commit();
	}

	public void getCurdata() {

		Calendar myCal1 = Calendar.getInstance();
		int month = myCal1.get(Calendar.MONTH);

		Calendar calendar = new GregorianCalendar();

		// Setting the day to 1, then adding one month and subtracting one day, gives the last day
		// of the month. For example, 2024-02-01 becomes 2024-03-01, then 2024-02-29. The year
		// comes from the new GregorianCalendar, which is the current date.
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		Date monthFirstDate = calendar.getTime();

		calendar.add(Calendar.MONTH, +1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		Date monthLastDate = calendar.getTime();

		SimpleDateFormat formatx = new SimpleDateFormat("yyyy-MM-dd");
		monthStartDate = formatx.format(monthFirstDate);
		monthEndDate = formatx.format(monthLastDate);

		Cursor invnocount = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);

		if (invnocount.getCount() != 0) {

			for (int i = 0; i < invnocount.getCount(); i++) {

				// Each pass reads the same current row, because the cursor is never advanced.
				// totInv therefore ends up as the Totinv value of that row, and a non-numeric
				// value throws NumberFormatException.
				totInv = Integer.parseInt(invnocount.getString(invnocount.getColumnIndex("Totinv")));

			}

		}

	}

	public void setTerming(String termingValue) {

		// position picks the payment term: 1 is 90 days, 2 is 60, 3 is 45, 4 is 30 and 5 is 15
		// days from today. Any other value keeps dueDateCalender as it is, since the add of 0 days
		// changes nothing.
		if (position == 1) {
			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar myCalendarx = Calendar.getInstance();
			myCalendarx.add(Calendar.DATE, 90);

            // The date is always formatted as MM/dd/yyyy in Locale.US first. Only the dd/MM/yyyy
            // preference converts it through FormatList, so any other dateformat value shows the
            // US form.
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(myCalendarx.getTime())));

            } else {

                dueDate.setText(sdfx.format(myCalendarx.getTime()));
            }

		} else if (position == 2) {
			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar myCalendarx = Calendar.getInstance();
			myCalendarx.add(Calendar.DATE, 60);

            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(myCalendarx.getTime())));

            } else {

                dueDate.setText(sdfx.format(myCalendarx.getTime()));
            }

		} else if (position == 3) {
			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar myCalendarx = Calendar.getInstance();
			myCalendarx.add(Calendar.DAY_OF_YEAR, 45);

            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(myCalendarx.getTime())));

            } else {

                dueDate.setText(sdfx.format(myCalendarx.getTime()));
            }

		} else if (position == 4) {
			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar myCalendarx = Calendar.getInstance();
			myCalendarx.add(Calendar.DATE, 30);

            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(myCalendarx.getTime())));

            } else {

                dueDate.setText(sdfx.format(myCalendarx.getTime()));
            }

		} else if (position == 5) {
			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar myCalendarx = Calendar.getInstance();
			myCalendarx.add(Calendar.DATE, 15);

            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(myCalendarx.getTime())));

            } else {

                dueDate.setText(sdfx.format(myCalendarx.getTime()));
            }

		} else {

			SimpleDateFormat sdfx = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			dueDateCalender.setTime(dueDateCalender.getTime());
			dueDateCalender.add(Calendar.DAY_OF_MONTH, 0);

            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdfx
                        .format(dueDateCalender.getTime())));

            } else {

                dueDate.setText(sdfx.format(dueDateCalender.getTime()));
            }

		}
	}
	private void getInvNum() {

		// Asks the server for the next document number for the store and salesOrderStatus. A "200"
		// status fills cus_invno. Any other status, or a null one, shows the server's message
		// instead.
		ApiFactory.createService(this, ApiRequest.class).getNestNum(store, salesOrderStatus).enqueue(new ErrorCallback.MyCallback<GeneNumber>(EstimateEditForm.this, true) {
			@Override
			public void success(final Response<GeneNumber> response) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						try {

							String status = response.body().getStatus();
							String message = response.body().getMessage();

							if (status != null) {
								if (status.equals("200")) {
									String nextNumber;
									final List<GeneNumber.ObjectListArray> objectListArray = response.body().get_object();

									// Only the first list entry is used. An empty list throws,
									// which ends in the generic "Please try later!" toast.
									nextNumber = objectListArray.get(0).getNextNumber();

									invNumber = nextNumber;

									cus_invno.setText(invNumber);

									Toast.makeText(getApplicationContext(), invNumber, Toast.LENGTH_LONG).show();

								} else {
									Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {

							Toast.makeText(getApplicationContext(), "Please try later!", Toast.LENGTH_LONG).show();
						}
					}
				});
			}

			@Override
			public void error(String s) {
				App.getInstance().showErrorDialog(s, EstimateEditForm.this);
			}
		});
	}

	/**
	 * Strips every non-digit character, so "INV-0042" becomes "0042". Leading zeros are kept, and
	 * a null argument throws.
	 */
	public static String getOnlyDigits(String s) {

		Pattern pattern = Pattern.compile("[^0-9]");
		Matcher matcher = pattern.matcher(s);
		return matcher.replaceAll("");

	}

    /**
     * Sums the percentage tax for one line as unitpice * qty * rate / 100 for every entry in
     * arrtaxRate. Example: unitpice "10", qty "3" and rates 5 and 2.5 give 1.5 + 0.75 = 2.25. Both
     * arguments and each formatted rate must parse as floats, or Float.valueOf throws
     * NumberFormatException.
     */
    public float taxcal(String unitpice,String qty){
        // Shows the tax block only when at least one rate is present; with no rates the method
        // returns 0 and the block is hidden.
        int sizeTaxRate=arrtaxRate.size();
        if( sizeTaxRate>0){
            lineartaxes.setVisibility(View.VISIBLE);
        } else {
            lineartaxes.setVisibility(View.GONE);
        }

        // Collect distinct tax name/rate pairs; rates that repeat are summed up
        for(int j = 0; j < arrtaxRate.size(); j++) {
            String numberformat = String.valueOf(arrtaxRate.get(j).toString());
            String formatnumber = FormatList.numberformat(numberformat, invformat, thoushand, place);
            String taxName=arrtaxName.get(j).toString();
            // containsValue holds name+rate keys, so the same name with a different rate is added
            // as a separate entry. A repeated pair adds its rate onto the stored value instead of
            // adding a new row.
            if(containsValue.contains(taxName+formatnumber)){
                for(int n=0;n<arrtempName.size();n++){
                    String temval=arrtemvalue.get(n).toString();
                    String temval1=arrtempName.get(n).toString();

                    // Matching is on the concatenated strings, so name "A" with rate "15" and name
                    // "A1" with rate "5" both give "A15" and are treated as the same pair.
                    if((taxName+formatnumber).equals(temval1+temval)){
                        String finalval=String.valueOf((Float.parseFloat(temval)+Float.parseFloat(formatnumber)));
                        // After this set the stored value no longer equals the key in
                        // containsValue. A third occurrence of the same pair then matches nothing
                        // in the inner loop and is not summed again.
                        arrtemvalue.set(n,finalval);
                    }
                }
            } else {
                arrtempName.add(taxName);
                arrtemvalue.add(formatnumber);
                containsValue.add(taxName+formatnumber);
            }
        }
        // The total uses every raw rate in arrtaxRate, not the merged arrtemvalue entries. The
        // merged list only affects what taxShow displays.
        float mainTax = 0;
        for (int is=0;is < arrtaxRate.size(); is++) {
            String taax=String.valueOf(arrtaxRate.get(is).toString());

            taax = FormatList.numberformat(taax, invformat, thoushand, place);
            arrtaxName.get(is).toString();
            mainTax+=Float.valueOf(unitpice) * Float.valueOf(qty) * Float.valueOf(taax)/100.0F;
        }

        return mainTax;
    }

    /**
     * Rebuilds the tax name and amount labels from arrtempName and arrtemvalue using the same
     * price * qty * rate / 100 formula as taxcal. Run taxcal first so the merged lists are filled.
     * The builders are recreated on each call, so earlier text is replaced rather than appended
     * to.
     */
    public void taxShow(String unitpice, String qty){
        strBtaxRate=new StringBuilder();
        strBtaxAmount=new StringBuilder();
        strBtaxName=new StringBuilder();

            for (int is = 0; is < arrtempName.size(); is++) {
                String taax=String.valueOf(arrtemvalue.get(is).toString());
                taax = FormatList.numberformat(taax, invformat, thoushand, place);
                String amnt=String.valueOf(arrtempName.get(is).toString());
                float mainTax=Float.valueOf(unitpice) * Float.valueOf(qty) * Float.valueOf(taax)/100.0F;
                // The amount is shown as a raw float string with the currency prefix, without
                // FormatList rounding, so values such as 0.75 or long fractions appear unrounded.
                strBtaxAmount.append(app.getCurrency()+" "+String.valueOf(mainTax)+"\n");
                strBtaxRate.append(amnt+"("+FormatList.numberformat(String.valueOf(taax),invformat,thoushand,place)+"%)"+"\n");
                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);
            }

            // Sets the labels again after the loop; when arrtempName is empty this leaves both
            // labels showing empty text.
            taxRate.setText(strBtaxRate);
            taxRateAmount.setText(strBtaxAmount);

    }

    /**
     * Posts the invoice and its email fields to the server as a URL-encoded form. The params are
     * FROM, TO, CC, subject and notes in positions 0 to 4, so callers must pass at least five
     * strings.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {


        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        /**
         * Any exception closes the dialog, cancels the task and passes the exception text to
         * mMail. In that case result stays at whatever it held before this call.
         */
        protected String doInBackground(String... param) {
            httpClient = new DefaultHttpClient();
            HttpPost post;

            // Picks the endpoint by the two-letter lang code. A null or unlisted code uses the
            // default invoice detail URL.
            if (lang != null) {
                if (lang.equals("es")) {
                    post = new HttpPost(appurl.getInvoicedetail_es());
                } else if (lang.equals("zh")) {
                    post = new HttpPost(appurl.getInvoicedetail_chi());
                } else if (lang.equals("fr")) {
                    post = new HttpPost(appurl.getInvoicedetail_fr());
                } else if (lang.equals("de")) {
                    post = new HttpPost(appurl.getInvoicedetail_de());
                } else if (lang.equals("ru")) {
                    post = new HttpPost(appurl.getInvoicedetail_ru());
                } else if (lang.equals("it")) {
                    post = new HttpPost(appurl.getInvoicedetail_it());
                }
                else {
                    post = new HttpPost(appurl.getInvoicedetail());
                }
            } else {
                post = new HttpPost(appurl.getInvoicedetail());
            }

            try {
                // Locks the screen to portrait while the request runs, so a rotation does not
                // recreate the activity under the running task.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Log.e("input is goinig here", "((((((((((((((((((((");

                // Maps the localized stage label to the server code. Any other label is sent
                // unchanged, and a null stage throws and ends in the catch path.
                if (stage.equals(getResources().getString(R.string.pending))) {
                    stage = "PE";
                } else if (stage.equals(getResources().getString(R.string.processing))) {
                    stage = "PR";
                } else if (stage.equals(getResources().getString(R.string.completed))) {
                    stage = "CP";
                }

                List nameValuePairs = new ArrayList(3);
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
                Log.e("gateway is here going", "!!!!" + isPaymentGatwaySelected);
                nameValuePairs.add(new BasicNameValuePair("Gateway", isPaymentGatwaySelected));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("Discount", grnddisval));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue", discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));

                nameValuePairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                // Balanced is sent as the grand total, so the whole invoice is reported as
                // outstanding.
                nameValuePairs.add(new BasicNameValuePair("Balanced", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Received", recieve));


                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", defDate));
                nameValuePairs.add(new BasicNameValuePair("CompanyID", getcompid));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                // When the app shows dates as dd/MM/yyyy, both dates are converted with
                // FormatList.dateformat1 to MM/dd/yyyy before sending. All other formats are sent
                // exactly as the field text.
                if (dateformat.equals("dd/MM/yyyy")) {
                    nameValuePairs.add(new BasicNameValuePair("DueDate", FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim())));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate.getText().toString().trim()));
                }
                if (dateformat.equals("dd/MM/yyyy")) {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim())));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", edpaydate.getText().toString().trim()));
                }
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));

                nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyvalue));
                nameValuePairs.add(new BasicNameValuePair("SQSyncId", ""));
                String s = "";
                // Reads exactly 30 slots. Products must have length of at least 30 or this throws
                // ArrayIndexOutOfBoundsException. Null slots are skipped and the rest are joined
                // with no separator.
                for (int i = 0; i < 30; i++) {
                    if (Products[i] != null) {
                        s = s + Products[i];

                    }
                }

                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", s));
                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                nameValuePairs.add(new BasicNameValuePair("TO", param[1]));

                nameValuePairs.add(new BasicNameValuePair("FROM", param[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", param[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT", param[3]));


                nameValuePairs.add(new BasicNameValuePair("NOTES", param[4]));

                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                nameValuePairs.add(new BasicNameValuePair("CustomNoCheck", customcheck));
                nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getCustomdata));
                nameValuePairs.add(new BasicNameValuePair("DebitAmount",  "0"));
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
                // Log.e throws NullPointerException on a null message, so any missing attachment
                // string or file name sends execution to the catch block before the post is made.
                Log.e("Attachment1", firstFileString);
                Log.e("Attachment1", secondFileString);
                Log.e("Attachment2", thirdFileString);
                Log.e("file1", firstFileName);
                Log.e("file2", secondFileName);
                Log.e("file3", thirdFileName);
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpClient.execute(post);
                System.out.println("update" + response);
                // The response is read with the platform default charset, and a newline is kept
                // after every line, including the last.
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // cancel(true) marks the task cancelled, so onPostExecute is not called. The
                // dialog must be dismissed here because nothing else would close it.
                cancel(true);
                mMail(String.valueOf(e));
            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e2));
            } catch (IOException e3) {
                e3.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e3));
            } catch (Exception e4) {
                Log.e("", "Error connecting to Server " + e4.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e4));
            }
            return result;
        }

        protected void onPostExecute(String result) {
            proDialog.dismiss();
            Log.e("Result is","result"+result);
            try
            {
                // The pending image is cleared before parsing, so it is dropped whether the mail
                // succeeded or not.
                finalimg="";
                app.setStringimage(null);
                // result must be a JSON object with a "success" string; anything else lands in the
                // JSONException handler below.
                JSONObject jsonObject = new JSONObject(result);
                String insResult = jsonObject.getString("success");
                System.out.println(insResult);

                // "-3" is handled separately below with the server's own message; every other
                // value enters this branch, where only "200" leads to updates.
                if(!insResult.equals("-3")) {

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        // Every block below reads a required array with getJSONArray; if any one
                        // is missing, a JSONException stops the rest, so earlier tables stay
                        // updated and later ones, the outbox row and the success toast are
                        // skipped.
                        JSONArray jsonArray=jsonObject.getJSONArray("SettingReturn");

                        int settArray=jsonArray.length();
                        for (int i = 0; i <settArray; i++) {
                            JSONObject Explrdate=jsonArray.getJSONObject(i);
                            String groupDate=Explrdate.getString("ExpDate");
                            // Each returned ExpDate is written for the current store in array
                            // order, so with several entries the last one is what remains.
                            Boolean updateExpdate=dataBaseHandler.UpdateSettExpDate(store, groupDate);
                            System.out.println("updateExpdate :"+updateExpdate);
                        }
                    }


                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("CustomerReturn");

                        int custArray=jsonArray.length();
                        for (int i = 0; i <custArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("CustID");
                            String groupName=secondObj.getString("CustSyncID");
                            // Each returned ID pair marks the matching local row with sync status
                            // "I" so it is not sent again.
                            Boolean upResult=dataBaseHandler.UpdateCustSyncStatus(store,groupName,"I",groupId);
                            System.out.println("Email cust upResult :"+upResult);

                        }
                    }

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("ProductReturn");

                        int prodArray=jsonArray.length();
                        for (int i = 0; i <prodArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("ProductID");
                            String groupName=secondObj.getString("ProdSyncID");
                            Boolean upResult=dataBaseHandler.UpdateProdSyncStatus(store,groupName,"I",groupId);
                            System.out.println("Email Prod upResult :"+upResult);

                        }
                    }

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("SalesQuoteReturn");

                        int prodArray=jsonArray.length();
                        for (int i = 0; i <prodArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("QuoteID");
                            String groupName=secondObj.getString("SQSyncID");
                            Boolean upResult=dataBaseHandler.UpdateSQSyncStatus(store,groupName,"I",groupId);
                            System.out.println("Email Salesquotes upResult :"+upResult);

                        }
                    }
                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("QuoteProductReturn");

                        int prodArray=jsonArray.length();
                        for (int i = 0; i <prodArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("QuoteProductID");
                            String groupName=secondObj.getString("QPSyncID");
                            // Unlike the other updates, quote products are matched without the
                            // store value.
                            Boolean upResult=dataBaseHandler.UpdateQuoteProductsSyncStatus(groupName,"I",groupId);
                            System.out.println("Email QuoteProducts upResult :"+upResult);

                        }
                    }
                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("CommissionReturn");

                        int prodArray=jsonArray.length();
                        for (int i = 0; i <prodArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("UCID");
                            String groupName=secondObj.getString("UCSyncId");
                            // Here the ID comes before the sync ID, the reverse of the order used
                            // for customers and products.
                            Boolean upResult=dataBaseHandler.UpdateCommission(store,groupId,groupName,"I");
                            System.out.println("Email SalesOrderPayments upResult :"+upResult);

                        }
                    }
                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("ExpenseReturn");

                        int prodArray=jsonArray.length();
                        for (int i = 0; i <prodArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("ExpenseID");
                            String groupName=secondObj.getString("ExpenseSyncID");
                            Boolean upResult=dataBaseHandler.UpdateExpSyncStatus(store,groupName,"I",groupId);
                            System.out.println("Email Expensemaster upResult :"+upResult);

                        }
                    }

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("InvoiceLocationReturn");

                        int totalloc=jsonArray.length();
                        for (int i = 0; i <totalloc; i++) {
                            JSONObject firstObj=jsonArray.getJSONObject(i);
                            String groupId=firstObj.getString("LOID");
                            String Locsyncrtn=firstObj.getString("LocationSyncID");
                            dataBaseHandler.UpdateLocationaftersync(store,groupId,Locsyncrtn,"I");

                        }
                    }

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("SalesTerritoryReturn");

                        int totalloc=jsonArray.length();
                        for (int i = 0; i <totalloc; i++) {
                            JSONObject firstObj=jsonArray.getJSONObject(i);
                            String groupId=firstObj.getString("TerID");
                            String Locsyncrtn=firstObj.getString("TerSyncID");
                            dataBaseHandler.SalesTerritoryaftersync(store,groupId,Locsyncrtn,"I");

                        }
                    }

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("TerritoryCustomerMappingReturn");

                        int totalloc=jsonArray.length();
                        for (int i = 0; i <totalloc; i++) {
                            JSONObject firstObj=jsonArray.getJSONObject(i);
                            String groupId=firstObj.getString("TerMapID");
                            String Locsyncrtn=firstObj.getString("TerMapSyncID");
                            dataBaseHandler.SalesTerritoryMapaftersync(store,groupId,Locsyncrtn,"I");

                        }
                    }


                    if(insResult.equals("200"))
                    {
                        // The mail is recorded in the outbox only after every returned array has
                        // been applied.
                        Long data=dataBaseHandler.insertIntoMAILOUTBOXTable(store, user, Quoteid, textfrom, textto, textcc, textsub,
                                textmain, "0", defDate, "false");
                        System.out.println("mail result :" + data);
                    }


                    System.out.println(insResult);
                    if (insResult.equals("200")) {
                        System.out.println("yes");
                        Toast.makeText(getBaseContext(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
                        String smsTxt =getResources().getString(R.string.invoicemail) +
                                " " + app.getUsermail();
                        // The SMS is sent only when check is "Yes"; its default is "No".
                        if (check.equals("Yes")) {
                            sendSMS(mobno, smsTxt);
                        }

                        // exp1 starts as "e", so unless it was set to "Expense" the activity
                        // simply finishes.
                        if (exp1.equals("Expense")) {
                            Intent invoice = new Intent(context, Invoice_ListNew.class);
                            invoice.putExtra("expense", expense);
                            invoice.putExtra("expid", expid);
                            // These flags clear the task so the invoice list becomes the only
                            // screen left.
                            invoice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(invoice);
                        } else {
                            finish();
                        }
                    } else {
                        System.out.println("no");
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }
                }else if(insResult.equals("-3")){
                    httpClient.getConnectionManager().shutdown();
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    // The server's message is shown both as a toast and through StorerLimit.
                    StorerLimit("Mail Failed",msg);

                } else {
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
                // Orientation is unlocked only when parsing succeeds; after a JSONException it
                // stays as it was.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                // The exception text is passed to mMail once the dialog is closed.
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


    /**
     * Writes one custom field row per name under secId. arrayfvaue must have at least as many
     * entries as arrayfnames, since values are read by the same index.
     */
    public void insertCustomFields(String secId) {
        for (int j = 0; j < arrayfnames.size(); j++) {
            String fname = arrayfnames.get(j).toString();
            String fvalue = arrayfvaue.get(j).toString();
            dataBaseHandler.insertintoCustomTable(secId, store, fname, fvalue, user, defDate);
        }
    }

    public void totalCalulation() {

    }


    /**
     * Adds daysToAdd to dueDateCalender itself rather than to a fresh date, so repeated calls keep
     * adding up. Example: two calls with 30 move the date 60 days ahead. The result is formatted
     * as MM/dd/yyyy and then converted to the app's dateformat.
     */
    private void updateDueDatefrimTerm(int daysToAdd){
        SimpleDateFormat dfDate  = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        // Setting the calendar to its own time changes nothing, so the addition starts from the
        // calendar's current value.
        this.dueDateCalender.setTime(dueDateCalender.getTime());
        this.dueDateCalender.add(Calendar.DATE, daysToAdd);
        DueDate=FormatList.dateformat(dateformat, dfDate.format(dueDateCalender.getTime()));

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


    class QuoteDropdown extends AsyncTask<String, Integer, String> {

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
            // No work is done in the background; the terms are loaded in onPostExecute on the main
            // thread, and the returned value is whatever the result field holds.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();

            try{

                // The loop reads the current row before moving, so each row's Terms and TermID are
                // appended at the same index; termlist and termlistid stay parallel and must be
                // read by the same position.
                Cursor cursor =dataBaseHandler.getTermsValue(store,user);

                // With an empty cursor nothing is added, so both lists keep whatever they already
                // held; rows are appended, never replacing earlier entries.
                if(cursor.getCount()!= 0){
                    for (int i = 0; i < cursor.getCount(); i++) {
                        termlist.add(cursor.getString(cursor.getColumnIndex("Terms")));
                        termlistid.add(cursor.getString(cursor.getColumnIndex("TermID")));
                        cursor.moveToNext();
                    }
                }

            }
            catch (final Exception e) {
                // Any failure while reading the terms leaves the lists partly filled with the rows
                // read so far.
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }



    // Finishes saving a quote: stores its images and location, then opens the mail dialog or resets the form.
    class Quotesavetask extends AsyncTask<String, Integer, String> {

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
                Cursor cursor = dataBaseHandler.getSalesQuotesNumber();
                if (cursor.getCount() != 0) {
                    Invoiceno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                    System.out.println("Invoiceno :" + Invoiceno);
                    // The next quote number is one more than the stored QuoteNo, for example
                    // "1041" gives "1042". If no row exists, invoiceno keeps its starting value
                    // "1001". A non-numeric QuoteNo throws here and the save is skipped.
                    int invoicCount = Integer.parseInt(Invoiceno) + 1;
                    invoiceno = String.valueOf(invoicCount);
                    System.out.println("invoiceno :" + invoiceno);
                }

                // Convert the localized status label into its stored code
                if (params[1].equals(getResources().getString(R.string.pending))) {
                    params[1] = "PE";
                }
                else if(params[1].equals(getResources().getString(R.string.processing))) {
                    params[1] = "PR";
                }else if(params[1].equals(getResources().getString(R.string.completed))) {
                    params[1] = "CP";
                }

                // The three file paths are joined with ",," as a separator, so a null path is
                // written as the text "null" in its slot and the slot count stays three.
                String imageString = firstFilePath +",,"+secondFilePath+",,"+thirdFilePath;
                Log.e("is Payment Delete", "::::::::::" + isPaymentGatwaySelected);
                // getfields() runs before the insert so the fields it sets are current when passed
                // to insertIntoSalesQuotesTable.
                getfields();
                // The argument order must match insertIntoSalesQuotesTable exactly; params[0]
                // through params[9] fill the first form slots after the quote number, and
                // everything after them comes from fields of the activity.
                Long result = dataBaseHandler.insertIntoSalesQuotesTable(invoiceno, params[0], params[1],
                        params[2], params[3],
                        params[4], params[5],
                        params[6], params[7],
                        params[8], params[9], store, "", CreateDate,user,defDate,salesOrderStatus,cusName,cusEmail,cusZipcode,order
                        ,syncstatus,synctype, syncid, currencyvalue,"","","","0",DueDate,isPaymentGatwaySelected,"false",ponumber,"false",user,
                        defDate,taxname,inclusive,taxname2,salestax2,inclusive2,taxname3,salestax3,inclusive3,taxtype,imageString,stgcus1,stgcus2,stgcus3,stgcus4,addcustxt1,addcustxt2,addcustxt3,addcustxt4,customcheck,getCustomdata,"",discountmain,disType,getNextNum,"",custTax,getcompid,"0");
                System.out.println("save result :"+result);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                // On any failure the task is cancelled, so onCancelled runs instead of
                // onPostExecute; the dialog is dismissed here from the background thread.
                this.cancel(true);
            }

            // This returns the outer String field result, not the Long row id from the insert,
            // which is local to the try block.
            return result;
        }

        @Override
        protected void onPostExecute(String substting) {
            EstimateEditForm.this.proDialog.dismiss();
            try {
                Cursor cursor = EstimateEditForm.this.dataBaseHandler.getSalesQuotesValue();
                if (cursor.getCount() != 0) {
                    // The newest quote row supplies the id and number; every later step keys its
                    // inserts on this Quoteid, so it must be read before the custom fields,
                    // images, location and mail rows are written.
                    EstimateEditForm.this.Quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                    EstimateEditForm.this.Invoiceno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                    System.out.println("Quoteid :" + EstimateEditForm.this.Quoteid);
                    // Custom fields go in first, tied to the quote id just read, so they exist
                    // whatever path the rest of this method takes.
                    EstimateEditForm.this.insertCustomFields(EstimateEditForm.this.Quoteid);
                    // The displayed quote number depends on who is logged in. A SuperAdmin sees
                    // the number prefixed with the creator's user code; other users get their own
                    // user code.
                    if (EstimateEditForm.this.logintype.equals("SuperAdmin")) {
                        // CreatedBy identifies the user who made the quote, which can differ from
                        // the SuperAdmin now logged in.
                        String tempId = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        // Looks up the creator's user code within the current store, so the prefix
                        // matches the person who made the quote.
                        Cursor usercode = EstimateEditForm.this.dataBaseHandler.getUserQuoteNo(EstimateEditForm.this.store, EstimateEditForm.this.user, tempId);
                        if (usercode.getCount() != 0) {
                            EstimateEditForm.this.quoteno = usercode.getString(usercode.getColumnIndex("UserCode")) + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        } else if (cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")) {
                            EstimateEditForm.this.quoteno = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        } else {
                            EstimateEditForm.this.quoteno = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        }
                    } else {
                        // For a non-SuperAdmin, the own user code is prepended. For example,
                        // usercode "AB" and QuoteNo "12" give "AB12".
                        EstimateEditForm.this.quoteno = EstimateEditForm.this.usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                    }
                    Toast.makeText(EstimateEditForm.this.getBaseContext(), R.string.InvoiceAddedSuccessfully, Toast.LENGTH_SHORT).show();
                    // Images picked for the quote are held as strings in the app object. A null
                    // array means none were picked, and the insert loop is skipped.
                    EstimateEditForm.this.imgstr = EstimateEditForm.this.app.getStringimage();
                    System.out.println("imgstr :" + EstimateEditForm.this.imgstr);
                    if (EstimateEditForm.this.imgstr != null) {
                        for (int k = 0; k < EstimateEditForm.this.app.getStringimage().length - 1; k++) {
                            Log.e("invoice create form", "invoice :" + EstimateEditForm.this.imgstr[k]);
                            // Empty slots in the image array are skipped, so only filled entries
                            // become image rows.
                            if (EstimateEditForm.this.imgstr[k] != null) {
                                Long result4 = EstimateEditForm.this.dataBaseHandler.insertIntoSalesQuotesImgTable(EstimateEditForm.this.imgstr[k], EstimateEditForm.this.Quoteid);
                                System.out.println("result4 :" + result4);
                            }
                        }
                    }
                    // The location is stored only when location capture is switched on ("1"). The
                    // provider is disconnected afterwards, since no later step needs fixes.
                    if (EstimateEditForm.this.checklocStatus != null && EstimateEditForm.this.checklocStatus.equals("1")) {
                        Long result5 = EstimateEditForm.this.dataBaseHandler.insertlocationtable(EstimateEditForm.this.Quoteid, String.valueOf(EstimateEditForm.this.currentLatitude), String.valueOf(EstimateEditForm.this.currentLongitude), EstimateEditForm.this.locationAddress, EstimateEditForm.this.store, EstimateEditForm.this.user, "N", EstimateEditForm.this.synctype, "", EstimateEditForm.this.CreateDate, "false");
                        System.out.println("save result :" + result5);
                        EstimateEditForm.this.mLocationProvider.disconnect();
                    }
                    // With auto-numbering on, the stored next number moves one past the number
                    // used for this quote. For example, getNextNum "41" is stored as "42".
                    // getNextNum must hold a plain integer string, or parseInt throws and the
                    // outer catch ends the method.
                    if (EstimateEditForm.this.checkPrebol != null && EstimateEditForm.this.checkPrebol.equals("true")) {
                        String getNext = String.valueOf(Integer.parseInt(EstimateEditForm.this.getNextNum) + 1);
                        EstimateEditForm.this.dataBaseHandler.updateSettingsInvxt(EstimateEditForm.this.store, getNext);
                    }
                    // "SaveAndMail" opens the mail dialog and leaves the form open. Any other
                    // action resets the form or closes the screen.
                    if (EstimateEditForm.this.paramaction.equals("SaveAndMail")) {
                        // Preferences are reloaded before the dialog is built, because the sender
                        // address filled in below comes from them.
                        EstimateEditForm.this.loadSavedPreferences();
                        final Dialog openDialog = new Dialog(EstimateEditForm.this.context);
                        openDialog.setContentView(R.layout.email_invoice);
                        openDialog.setTitle(R.string.Mail);
                        Button img1 = (Button) openDialog.findViewById(R.id.mail);
                        Button cancel = (Button) openDialog.findViewById(R.id.cancel);
                        final EditText eat = (EditText) openDialog.findViewById(R.id.email_from);
                        final EditText ett = (EditText) openDialog.findViewById(R.id.email_to);
                        final EditText cc = (EditText) openDialog.findViewById(R.id.email_CC);
                        final EditText ets = (EditText) openDialog.findViewById(R.id.email_subject);
                        final EditText etm = (EditText) openDialog.findViewById(R.id.email_main);
                        final EditText sms = (EditText) openDialog.findViewById(R.id.Mobile_no);
                        final CheckBox calltocheck = (CheckBox) openDialog.findViewById(R.id.smscheck);
                        // With a custom number in use, the subject shows that value instead of the
                        // generated quote number.
                        if (EstimateEditForm.this.customcheck.equals("true")) {
                            ets.setText(EstimateEditForm.this.getResources().getString(R.string.Invoice) + " " + EstimateEditForm.this.getCustomdata);
                        } else {
                            ets.setText(EstimateEditForm.this.getResources().getString(R.string.Invoice) + " " + EstimateEditForm.this.quoteno);
                        }
                        eat.setText(EstimateEditForm.this.emailid);
                        ett.setText(EstimateEditForm.this.app.getUsermail());
                        sms.setText(EstimateEditForm.this.app.getPhone());
                        etm.setText(R.string.mailinvoice);
                        // The SMS checkbox only records the choice in check. strval is reset to
                        // "yes" either way, so a ticked box does not by itself block sending.
                        calltocheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (calltocheck.isChecked()) {
                                    Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.smsen, Toast.LENGTH_SHORT).show();
                                    EstimateEditForm.this.check = "Yes";
                                    EstimateEditForm.this.strval = "yes";
                                    return;
                                }
                                EstimateEditForm.this.check = "No";
                                Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.smsdn, Toast.LENGTH_SHORT).show();
                                EstimateEditForm.this.strval = "yes";
                            }
                        });
                        // The send handler runs its checks in a fixed order. A mobile number is
                        // required only when SMS is ticked; then sender, recipient, subject and
                        // body are checked in turn.
                        img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EstimateEditForm.this.strval = "yes";
                                // A ticked SMS box with a blank mobile number sets strval to "no".
                                // This skips every other check and shows the invalid-mobile
                                // message.
                                if (EstimateEditForm.this.check.equals("Yes") && sms.getText().toString().trim().isEmpty()) {
                                    EstimateEditForm.this.strval = "no";
                                }
                                if (EstimateEditForm.this.strval.equals("yes")) {
                                    // All field borders are reset to normal first, so a field
                                    // marked red on an earlier attempt clears once it is filled.
                                    eat.setBackgroundResource(R.drawable.border_layout);
                                    ett.setBackgroundResource(R.drawable.border_layout);
                                    ets.setBackgroundResource(R.drawable.border_layout);
                                    etm.setBackgroundResource(R.drawable.border_layout);
                                    // b starts true on every attempt. Each check below runs only
                                    // while b is still true, so only the first empty field is
                                    // marked red and reported.
                                    EstimateEditForm.this.b = true;
                                    EstimateEditForm.this.textfrom = eat.getText().toString().trim();
                                    EstimateEditForm.this.textto = ett.getText().toString().trim();
                                    EstimateEditForm.this.textcc = cc.getText().toString().trim();
                                    EstimateEditForm.this.textsub = ets.getText().toString().trim();
                                    EstimateEditForm.this.textmain = etm.getText().toString().trim();
                                    EstimateEditForm.this.mobno = sms.getText().toString().trim();
                                    // emailto keeps the recipient as typed, for later use outside
                                    // this handler.
                                    EstimateEditForm.this.emailto = EstimateEditForm.this.textto;
                                    if (EstimateEditForm.this.b) {
                                        if (EstimateEditForm.this.textfrom.isEmpty()) {
                                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            eat.setBackgroundResource(R.drawable.border_layout_red);
                                            EstimateEditForm.this.b = false;
                                        } else {
                                            EstimateEditForm.this.b = true;
                                        }
                                    }
                                    if (EstimateEditForm.this.b) {
                                        if (EstimateEditForm.this.textto.isEmpty()) {
                                            ett.setBackgroundResource(R.drawable.border_layout_red);
                                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            EstimateEditForm.this.b = false;
                                        } else {
                                            EstimateEditForm.this.b = true;
                                        }
                                    }
                                    if (EstimateEditForm.this.b) {
                                        if (EstimateEditForm.this.textsub.isEmpty()) {
                                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            ets.setBackgroundResource(R.drawable.border_layout_red);
                                            EstimateEditForm.this.b = false;
                                        } else {
                                            EstimateEditForm.this.b = true;
                                        }
                                    }
                                    if (EstimateEditForm.this.b) {
                                        if (EstimateEditForm.this.textmain.isEmpty()) {
                                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            EstimateEditForm.this.b = false;
                                            etm.setBackgroundResource(R.drawable.border_layout_red);
                                        } else {
                                            EstimateEditForm.this.b = true;
                                        }
                                    }
                                    // Any failed check keeps the dialog open, so the user can
                                    // correct the field and press send again.
                                    if (!EstimateEditForm.this.b) {
                                        return;
                                    }
                                    // When online, the dialog closes and the mail is sent now.
                                    // Store settings and customer details are loaded first,
                                    // because the mail task reads them from these fields.
                                    if (EstimateEditForm.this.isOnline()) {
                                        openDialog.dismiss();
                                        // Store settings are read by fixed column position, so the
                                        // order of the settings columns must stay as it is.
                                        Cursor c = EstimateEditForm.this.dataBaseHandler.getSettings(EstimateEditForm.this.store);
                                        if (c.getCount() != 0) {
                                            EstimateEditForm.this.emailId = c.getString(2);
                                            EstimateEditForm.this.storeNm = c.getString(3);
                                            EstimateEditForm.this.phoneNo = c.getString(4);
                                            EstimateEditForm.this.Url = c.getString(5);
                                            EstimateEditForm.this.street = c.getString(6);
                                            EstimateEditForm.this.city = c.getString(7);
                                            EstimateEditForm.this.state = c.getString(8);
                                            EstimateEditForm.this.country = c.getString(9);
                                            EstimateEditForm.this.zipCode = c.getString(10);
                                            EstimateEditForm.this.taxName = c.getString(12);
                                            EstimateEditForm.this.curNm = c.getString(14);
                                            EstimateEditForm.this.gstNumber = c.getString(40);
                                        }
                                        // Customer details are read by fixed column position for
                                        // the customer chosen in the app object.
                                        Cursor cm = EstimateEditForm.this.dataBaseHandler.getCustomerValue(EstimateEditForm.this.app.getCustomerID());
                                        if (cm.getCount() != 0) {
                                            EstimateEditForm.this.companyName = cm.getString(3);
                                            EstimateEditForm.this.cEmail1 = cm.getString(5);
                                            EstimateEditForm.this.cPhoneNo = cm.getString(6);
                                            EstimateEditForm.this.active = cm.getString(8);
                                            EstimateEditForm.this.billAdd = cm.getString(9);
                                            EstimateEditForm.this.billCity = cm.getString(10);
                                            EstimateEditForm.this.billState = cm.getString(11);
                                            EstimateEditForm.this.billZip = cm.getString(12);
                                            EstimateEditForm.this.billCountry = cm.getString(13);
                                            EstimateEditForm.this.shipAdd = cm.getString(14);
                                            EstimateEditForm.this.shipCity = cm.getString(15);
                                            EstimateEditForm.this.shipState = cm.getString(16);
                                            EstimateEditForm.this.shipZip = cm.getString(17);
                                            EstimateEditForm.this.shipCountry = cm.getString(18);
                                            EstimateEditForm.this.CCustSyncId = cm.getString(37);
                                            EstimateEditForm.this.customerLati = cm.getString(39);
                                            EstimateEditForm.this.customerlongi = cm.getString(40);
                                            EstimateEditForm.this.custTax = cm.getString(41);
                                        }
                                        // The mail task receives sender, recipient, CC, subject
                                        // and body, in that order.
                                        new QuoteMailTask().execute(new String[]{EstimateEditForm.this.textfrom, EstimateEditForm.this.textto, EstimateEditForm.this.textcc, EstimateEditForm.this.textsub, EstimateEditForm.this.textmain});
                                        // The mail date is recorded as soon as the send task
                                        // starts. It does not wait for the send to finish.
                                        EstimateEditForm.this.dataBaseHandler.UpdateSalesMailDate(EstimateEditForm.this.Quoteid, EstimateEditForm.this.defDate);
                                        return;
                                    }
                                    // When offline, the user can either queue the mail in the
                                    // outbox or open the system settings to get a connection.
                                    if (!EstimateEditForm.this.isOnline()) {
                                        Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                        try {
                                            final Dialog openDialog5 = new Dialog(EstimateEditForm.this.context);
                                            openDialog5.setContentView(R.layout.outbox_email);
                                            Button savemail = (Button) openDialog5.findViewById(R.id.savemail);
                                            Button enetrnet = (Button) openDialog5.findViewById(R.id.openinternet);
                                            // Queuing closes both dialogs and ends the screen. A
                                            // quote already in the outbox for this store is not
                                            // added a second time.
                                            savemail.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    openDialog.dismiss();
                                                    openDialog5.dismiss();
                                                    if (EstimateEditForm.this.dataBaseHandler.checkMailOutbox(EstimateEditForm.this.store, EstimateEditForm.this.Quoteid).getCount() != 0) {
                                                        Toast.makeText(EstimateEditForm.this.getApplicationContext(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                        EstimateEditForm.this.finish();
                                                        return;
                                                    }
                                                    // The outbox row copies the texts exactly as
                                                    // validated above, so a later send uses the same
                                                    // addresses, subject and body.
                                                    Long.valueOf(EstimateEditForm.this.dataBaseHandler.insertIntoMAILOUTBOXTable(EstimateEditForm.this.store, EstimateEditForm.this.user, EstimateEditForm.this.Quoteid, EstimateEditForm.this.textfrom, EstimateEditForm.this.textto, EstimateEditForm.this.textcc, EstimateEditForm.this.textsub, EstimateEditForm.this.textmain, "1", "", "false"));
                                                    Toast.makeText(EstimateEditForm.this.getApplicationContext(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                    EstimateEditForm.this.finish();
                                                }
                                            });
                                            enetrnet.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Opens the device settings. Both dialogs stay open,
                                                    // so the user can come back and press send again.
                                                    EstimateEditForm.this.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
                                                }
                                            });
                                            openDialog5.show();
                                        } catch (Exception ex) {
                                        }
                                    }
                                } else {
                                    Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.validMobile, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Cancelling skips the mail. From the expense flow it opens the invoice
                        // list, carrying the expense extras; otherwise the screen just closes.
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openDialog.dismiss();
                                if (EstimateEditForm.this.exp1.equals("Expense")) {
                                    Intent in0 = new Intent(EstimateEditForm.this.context, Invoice_ListNew.class);
                                    in0.putExtra("expense", EstimateEditForm.this.expense);
                                    in0.putExtra("expid", EstimateEditForm.this.expid);
                                    in0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    EstimateEditForm.this.startActivity(in0);
                                } else {
                                    EstimateEditForm.this.finish();
                                }
                            }
                        });
                        openDialog.show();
                    } else {
                        // A save without mail from the expense flow starts the menu screen first,
                        // carrying the same expense extras. The reset below still runs.
                        if (EstimateEditForm.this.exp1.equals("Expense")) {
                            Intent in0 = new Intent(EstimateEditForm.this.context, SlidemenuActivity.class);
                            in0.putExtra("expense", EstimateEditForm.this.expense);
                            in0.putExtra("expid", EstimateEditForm.this.expid);
                            in0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            EstimateEditForm.this.startActivity(in0);
                        }
                        // Image holders are replaced with fresh arrays, so images from this quote
                        // cannot be attached to the next one.
                        EstimateEditForm.this.imgstr = new String[8];
                        EstimateEditForm.this.bitmap = new Bitmap[8];
                        EstimateEditForm.this.app.stringimage = new String[5];
                        EstimateEditForm.this.app.stringimage = new String[5];
                        // statusSaveAction chooses the follow-up. False clears the form and closes
                        // the screen; true clears it for a new quote and keeps the screen open.
                        if (!EstimateEditForm.this.statusSaveAction) {
                            Log.e("Save   is Called: ", "!!!!!!");
                            // Every field, total, image, attachment and line-item holder is
                            // cleared before finish(), so nothing from this quote is left in the
                            // shared app object.
                            EstimateEditForm.this.comp.setTextColor(Color.parseColor("#000000"));
                            EstimateEditForm.this.comp.setText("Select Customer");
                            EstimateEditForm.this.iv.setVisibility(View.VISIBLE);
                            EstimateEditForm.this.myCalendar = Calendar.getInstance();
                            EstimateEditForm.this.dueDateCalender = Calendar.getInstance();
                            EstimateEditForm.this.updateLabel();
                            EstimateEditForm.this.updateLabelDueDateFirstTime();
                            EstimateEditForm.this.custxt1.setText("");
                            EstimateEditForm.this.custxt2.setText("");
                            EstimateEditForm.this.custxt3.setText("");
                            EstimateEditForm.this.custxt4.setText("");
                            EstimateEditForm.this.edsubject.setText("");
                            EstimateEditForm.this.edponumber.setText("");
                            EstimateEditForm.this.stagespin.setAdapter(EstimateEditForm.this.dataAdapter1);
                            EstimateEditForm.this.termspin.setAdapter(EstimateEditForm.this.dataAdapter2);
                            EstimateEditForm.this.subtotal.setText(EstimateEditForm.this.getResources().getString(R.string.defaultvalue));
                            EstimateEditForm.this.eddiscounttotal.setText("");
                            EstimateEditForm.this.edshiptotal.setText("");
                            EstimateEditForm.this.Grandtotal.setText(EstimateEditForm.this.getResources().getString(R.string.defaultvalue));
                            // The app object is shared beyond this screen, so its images and image
                            // flag are emptied explicitly; ending the activity would not clear
                            // them.
                            EstimateEditForm.this.app.setBitmap(new Bitmap[0]);
                            EstimateEditForm.this.app.setStringimage(new String[0]);
                            EstimateEditForm.this.app.setImage(false);
                            EstimateEditForm.this.mylinear1.removeAllViews();
                            EstimateEditForm.this.adapter1.clear();
                            EstimateEditForm.this.adapter1.setNotifyOnChange(true);
                            // productval "xy" and cusval "800000" are the same values the
                            // save-and-new branch sets, so both paths leave these fields in one
                            // known state.
                            EstimateEditForm.this.productval = "xy";
                            EstimateEditForm.this.cusval = "800000";
                            // Line-item arrays are recreated with room for 200 entries each.
                            EstimateEditForm.this.ProductName = new String[200];
                            EstimateEditForm.this.ProductCode = new String[200];
                            EstimateEditForm.this.Productprice = new String[200];
                            EstimateEditForm.this.ProductTax = new String[200];
                            EstimateEditForm.this.ProductTaxName = new String[200];
                            EstimateEditForm.this.Producttotal = new String[200];
                            EstimateEditForm.this.productcode = new ArrayList();
                            EstimateEditForm.this.productid = new ArrayList();
                            EstimateEditForm.this.productname = new ArrayList();
                            EstimateEditForm.this.productqty = new ArrayList();
                            EstimateEditForm.this.producttax = new ArrayList();
                            EstimateEditForm.this.productprice = new ArrayList();
                            EstimateEditForm.this.producttotal = new ArrayList();
                            EstimateEditForm.this.price = new String[200];
                            EstimateEditForm.this.Productid = new String[200];
                            EstimateEditForm.this.Quantity = new String[200];
                            EstimateEditForm.this.Discount = new String[200];
                            EstimateEditForm.this.Products = new String[200];
                            EstimateEditForm.this.Products1 = new String[200];
                            EstimateEditForm.this.servicename = new ArrayList();
                            EstimateEditForm.this.serviceamount = new ArrayList();
                            EstimateEditForm.this.servicetax = new ArrayList();
                            EstimateEditForm.this.serviceqty = new ArrayList();
                            EstimateEditForm.this.servicetotalamount = new ArrayList();
                            EstimateEditForm.this.servicetype = new ArrayList();
                            EstimateEditForm.this.listView.setAdapter(null);
                            EstimateEditForm.this.adapter1.clear();
                            EstimateEditForm.this.item1 = null;
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productid);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productname);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productprice);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productqty);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.producttotal);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.producttax);
                            // Attachment rows are hidden and their paths set to null, so a later
                            // save finds no attachment.
                            EstimateEditForm.this.firstAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.secondAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.thirdAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.firstFileString = "";
                            EstimateEditForm.this.secondFileString = "";
                            EstimateEditForm.this.thirdFileString = "";
                            EstimateEditForm.this.firstFileName = "";
                            EstimateEditForm.this.secondFilePath = "";
                            EstimateEditForm.this.thirdFilePath = "";
                            EstimateEditForm.this.firstFilePath = null;
                            EstimateEditForm.this.secondFilePath = null;
                            EstimateEditForm.this.thirdFilePath = null;
                            EstimateEditForm.this.finish();
                        } else {
                            // Save-and-new keeps the screen open and clears it for the next quote.
                            // The number field is refilled from current settings.
                            EstimateEditForm.this.custxt1.setText("");
                            EstimateEditForm.this.custxt2.setText("");
                            EstimateEditForm.this.custxt3.setText("");
                            EstimateEditForm.this.custxt4.setText("");
                            Log.e("Save and new is Called: ", "!!!!!!");
                            EstimateEditForm.this.comp.setTextColor(Color.parseColor("#000000"));
                            EstimateEditForm.this.comp.setText(EstimateEditForm.this.getResources().getString(R.string.SelectCustomer));
                            EstimateEditForm.this.iv.setVisibility(View.VISIBLE);
                            EstimateEditForm.this.myCalendar = Calendar.getInstance();
                            EstimateEditForm.this.dueDateCalender = Calendar.getInstance();
                            EstimateEditForm.this.updateLabel();
                            // Settings are read again instead of reusing cached values, because
                            // the next number was just increased above. The new quote then shows
                            // the updated prefix and number.
                            if (EstimateEditForm.this.checkPrebol != null && EstimateEditForm.this.checkPrebol.equals("true")) {
                                Cursor settings = EstimateEditForm.this.dataBaseHandler.getSettings(EstimateEditForm.this.store);
                                if (settings.getCount() != 0) {
                                    EstimateEditForm.this.checkPrebol = settings.getString(settings.getColumnIndex("InvIsAutoGenerateNo"));
                                    if (EstimateEditForm.this.checkPrebol != null) {
                                        if (EstimateEditForm.this.checkPrebol.equals("true")) {
                                            EstimateEditForm.this.getPre = settings.getString(settings.getColumnIndex("InvPrefix"));
                                            EstimateEditForm.this.getNextNum = settings.getString(settings.getColumnIndex("InvNextNumber"));
                                            EstimateEditForm.this.tvoptional.setText(R.string.Invoice);
                                            EstimateEditForm.this.cus_invno.setFocusable(false);
                                            EstimateEditForm.this.cus_invno.setFocusableInTouchMode(false);
                                            EstimateEditForm.this.cus_invno.setClickable(false);
                                            EstimateEditForm.this.cus_invno.setText(EstimateEditForm.this.getPre + EstimateEditForm.this.getNextNum);
                                        } else {
                                            // With auto-numbering off, or the setting missing, the
                                            // number field is left blank for the user to fill in.
                                            EstimateEditForm.this.cus_invno.setText("");
                                        }
                                    } else {
                                        EstimateEditForm.this.cus_invno.setText("");
                                    }
                                } else {
                                    EstimateEditForm.this.cus_invno.setText("");
                                }
                            }
                            EstimateEditForm.this.comp.setTextColor(Color.parseColor("#000000"));
                            // The customer label's layout (wrap content, 70 left margin) and the
                            // grey background are set again for the empty form.
                            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params4.setMargins(70, 3, 0, 0);
                            EstimateEditForm.this.comp.setLayoutParams(params4);
                            EstimateEditForm.this.cuslinear.setBackgroundColor(Color.parseColor("#f0f0f0"));
                            EstimateEditForm.this.updateLabelDueDateFirstTime();
                            EstimateEditForm.this.edsubject.setText("");
                            EstimateEditForm.this.edponumber.setText("");
                            EstimateEditForm.this.stagespin.setAdapter(EstimateEditForm.this.dataAdapter1);
                            EstimateEditForm.this.termspin.setAdapter(EstimateEditForm.this.dataAdapter2);
                            EstimateEditForm.this.subtotal.setText(EstimateEditForm.this.getResources().getString(R.string.defaultvalue));
                            EstimateEditForm.this.eddiscounttotal.setText("");
                            EstimateEditForm.this.edshiptotal.setText("");
                            EstimateEditForm.this.Grandtotal.setText(EstimateEditForm.this.getResources().getString(R.string.defaultvalue));
                            EstimateEditForm.this.app.setBitmap(new Bitmap[0]);
                            EstimateEditForm.this.app.setStringimage(new String[0]);
                            EstimateEditForm.this.app.setImage(false);
                            EstimateEditForm.this.mylinear1.removeAllViews();
                            EstimateEditForm.this.adapter1.clear();
                            EstimateEditForm.this.adapter1.setNotifyOnChange(true);
                            EstimateEditForm.this.productval = "xy";
                            EstimateEditForm.this.cusval = "800000";
                            EstimateEditForm.this.ProductName = new String[200];
                            EstimateEditForm.this.ProductCode = new String[200];
                            EstimateEditForm.this.Productprice = new String[200];
                            EstimateEditForm.this.ProductTax = new String[200];
                            EstimateEditForm.this.ProductTaxName = new String[200];
                            EstimateEditForm.this.Producttotal = new String[200];
                            EstimateEditForm.this.price = new String[200];
                            EstimateEditForm.this.Productid = new String[200];
                            EstimateEditForm.this.Quantity = new String[200];
                            EstimateEditForm.this.Discount = new String[200];
                            EstimateEditForm.this.Products = new String[200];
                            EstimateEditForm.this.Products1 = new String[200];
                            EstimateEditForm.this.servicename = new ArrayList();
                            EstimateEditForm.this.serviceamount = new ArrayList();
                            EstimateEditForm.this.servicetax = new ArrayList();
                            EstimateEditForm.this.serviceqty = new ArrayList();
                            EstimateEditForm.this.servicetotalamount = new ArrayList();
                            EstimateEditForm.this.servicetype = new ArrayList();
                            EstimateEditForm.this.listView.setAdapter(null);
                            EstimateEditForm.this.adapter1.clear();
                            // The row list is cleared first, so the removeAll calls that follow
                            // find nothing left to remove.
                            EstimateEditForm.this.rowItems1.clear();
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productcode);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productid);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productname);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productprice);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productqty);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.producttotal);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.producttax);
                            // The product lists are replaced after being used in removeAll, so the
                            // next quote starts with empty lists.
                            EstimateEditForm.this.productcode = new ArrayList();
                            EstimateEditForm.this.productid = new ArrayList();
                            EstimateEditForm.this.productname = new ArrayList();
                            EstimateEditForm.this.productqty = new ArrayList();
                            EstimateEditForm.this.producttax = new ArrayList();
                            EstimateEditForm.this.productprice = new ArrayList();
                            EstimateEditForm.this.producttotal = new ArrayList();
                            EstimateEditForm.this.item1 = null;
                            EstimateEditForm.this.firstAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.secondAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.thirdAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.firstFileString = "";
                            EstimateEditForm.this.secondFileString = "";
                            EstimateEditForm.this.thirdFileString = "";
                            EstimateEditForm.this.firstFileName = "";
                            EstimateEditForm.this.secondFilePath = "";
                            EstimateEditForm.this.thirdFilePath = "";
                            EstimateEditForm.this.firstFilePath = null;
                            EstimateEditForm.this.secondFilePath = null;
                            EstimateEditForm.this.thirdFilePath = null;
                        }
                    }
                } else {
                    // No quote row was found, so nothing was saved. Only a retry message is shown,
                    // and the form is left as it is.
                    System.out.println("no");
                    Toast.makeText(EstimateEditForm.this.getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                EstimateEditForm.this.proDialog.dismiss();
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... integers) {

        }
    }






    /**
     * Sends the current gateway fields to the server with Action=SET. On a "200" success code it
     * also stores the gateway in the local database and rebuilds the online payment views.
     */
    class AddPaymentGateWay extends AsyncTask<String, Integer, String> {



        @Override
        protected void onPreExecute() {

            // Made on the UI thread before the request starts and not cancelable, so the user
            // cannot act until a callback dismisses it.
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

            // Create Request to server and get response

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getPaymentGateway());
            try {
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
                nameValuePairs.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
                nameValuePairs.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
                nameValuePairs.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                nameValuePairs.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));
                nameValuePairs.add(new BasicNameValuePair("RazorPayKey", razor_txt));
                // Runs before the request is sent, so this logs the previous response, not the
                // pairs being added.
                Log.e("to add the value pairs ", ""+result);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


                // Execute HTTP Post Request
                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update"+response);
                BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line = "";
                while ((line = rd.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                rd.close();
                result = stringBuilder.toString();
                // Dismisses the dialog from the worker thread when reading succeeds. onPostExecute
                // dismisses it again, which is harmless once it is gone.
                proDialog.dismiss();

            } catch (UnsupportedEncodingException e) {
                // writing exception to log
                e.printStackTrace();
                Log.e("00Exception to send", ""+result);

                proDialog.dismiss();
                // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so
                // nothing on this failure path parses the response or shows a message.
                cancel(true);
            }catch (ClientProtocolException e) {
                // writing exception to log
                e.printStackTrace();
                Log.e("00Exception to send", ""+result);

                proDialog.dismiss();
                cancel(true);
            } catch (IOException e) {
                // writing exception to log
                e.printStackTrace();
                Log.e("00Exception to send", ""+result);

                proDialog.dismiss();
                cancel(true);
            }catch (Exception e) {
                // writing exception to log
                e.printStackTrace();
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            // Returns the shared field, so after a failure it may still hold an older response.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();

            System.out.println("on post" + result);

            try {
                // The response is expected to be a JSON object whose "success" field is the string
                // "200" on success. A null or non-JSON body throws here and is only logged.
                JSONObject jsonObj = new JSONObject(result);
                String upResult = jsonObj.getString("success");
                System.out.println(upResult);
                if(upResult.equals("200")) {

                    System.out.println(upResult);
                    // Repeats the outer test, so the else branch, including the offline message,
                    // can never run.
                    if(upResult.equals("200")) {
                        // Records the saved gateway ID for this store locally, after the server
                        // has accepted it.
                        Boolean upRes = dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
                        System.out.println("upResult :" + upRes);
                        System.out.println("yes");
                       Toast.makeText(context,R.string.gatewaysavesuccessfully,Toast.LENGTH_SHORT).show();
                        addDynmicallyOnlinePayment();
                    }else{
                        if (!isOnline()) {
                            Toast.makeText(context, R.string.Internetmsj,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();


            }
        }


        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }



     /**
      * Fetches the store's saved gateway settings with Action=GET and shows the selection setting
      * for each row returned.
      */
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
            // Create Request to server and get response

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getPaymentGateway());
            try {
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                // Only StoreID and Action are sent; the server uses these to decide which settings
                // come back.
                nameValuePairs.add(new BasicNameValuePair("Action", "GET"));

                Log.e("pairs are going here",""+nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


                // Execute HTTP Post Request
                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update"+response);
                BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line = "";
                while ((line = rd.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                rd.close();
                result = stringBuilder.toString();
                Log.e("@@@@ restult for payment Gateways is", ""+result);

            } catch (UnsupportedEncodingException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", ""+result);

                cancel(true);

            } catch (ClientProtocolException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", ""+result);
                cancel(true);
            } catch (IOException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", ""+result);

                cancel(true);
            } catch (Exception e) {
                proDialog.dismiss();
                // A catch-all for any other failure. Unlike the cases above, it logs nothing and
                // only closes the dialog and cancels.
                cancel(true);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();
            System.out.println("on post" + result);
            try {

                JSONObject jsonObj = new JSONObject(result);
                String upResult = jsonObj.getString("success");
                if (upResult.equals("200")) {

                    // "Table" holds one object per configured gateway. An empty array leaves every
                    // gateway field unchanged and shows nothing.
                    JSONArray array = jsonObj.getJSONArray("Table");
                    int length = array.length();

                    // Each row overwrites the same fields before paymentGatewaySetting() runs. The
                    // fields therefore end up holding the last row's values.
                    for (int i = 0; i < length; i++) {

                        JSONObject jsonObject = array.getJSONObject(i);
                        Gateway = jsonObject.getString("PaymentGateway");
                        emailIDGateway = jsonObject.getString("EmailIDGateway");
                        loginIDGateway = jsonObject.getString("LoginIDGateway");
                        transctionKeyGateway = jsonObject.getString("TransactionKey");
                        // Reads the same "PaymentGateway" key as Gateway, so both fields get the
                        // same value.
                        paymentGatewayID = jsonObject.getString("PaymentGateway");
                        razorPayKeyid = jsonObject.getString("RazorPayKey");


                        paymentGatewaySetting();


                    }
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                Log.e("onPostExecute Method is run", "catch Exception is going here");
                // Closes the connections of the shared client. A later task creates a new one in
                // doInBackground before it is used again.
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
     }
}
