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

/**
 * The activity registers itself as the handler for Google API client connection results, location
 * updates, clicks and list item clicks, so each of these callbacks lands in this one class.
 */
public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,
        LocationProvider.LocationCallback {

    // Sender account used for outgoing mail
    private static final String usernamemail = "sender@mailer.example";
    /**
     * Only referenced through this class, since the field is private static final and fixed at
     * compile time.
     */
    private static final String passwordmail = "MAIL_PASSWORD_PLACEHOLDER";
    private static final String ccto = "";
    private static final String appD = "";
    String[] imgstr;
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
    String taxAmntPer;
    String salesOrderStatus;
    String custTax;
    String cusName;
    String notes;
    String cusEmail, eMesage, eSubject, emailto, discountvalue, commissionxml, chkaplycomision, getcommsion, getcompid, Terimappingxml, mulexp, getmeasurement;
    int x, limitpro;
    float totalqty = 0;
    String invqty = "";
    String order, checkinventory, newstock, updstock;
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
    DatePickerDialog.OnDateSetListener date, date1, date2, dateDue;
    double taxValue, taxValue2, taxValue3;
    List<String> servicename, serviceamount, servicetax, serviceqty, servicetotalamount, servicetype, productid, productname, productqty, producttax, producttaxname, productprice, productincl, productinclprice,
            producttotal, productcode, productdiscount, prodgstname, stagelist, stagelistid, termlist, termlistid, prodgstTax, prodcessrate, prodcessamount;
    ArrayAdapter dataAdapter1, dataAdapter2, dataAdapter3;
    String Quoteid, service, stsubtotal, discount, quantity, finalcustom, stock, shiptotal, stage, term, mobno, tax2, tax3, getDebitAmount, recieve, inventory, grandtotal, expid = "", expense, salesTerixml = "", stgrandtotal, companyname, finalimg, discription, getCustomdata, gateway, createDate, syncstatus, synctype, syncid, quoteno, Gateway, getProIsgst = "", getproIntra = "", getproInter = "", chkincluvice = "", customcheck, fromproduct,
            taxtype, customerLati, customerlongi, cuistomergstin, gstStatus, adminState, checklocStatus;
    String pdescription;
    String prohsncode, termsandcondtion, getcessrate, modifiedDate, proDisc;
    LinearLayout mylinear1, attach, lineartaxes, cuslinear, attachFile, saveimg, attach1;
    public String[] ProductName, ProductCode, Productprice, ProductTax, ProductTaxName, Producttotal, price, Productid,
            ProductType, Quantity, Discount, Products, ProductDiscount, Products1, ProGstName, ProGstTax, IsProTaxable, ISProdClus, ISProGst, ProductIncl, ProductInclPrice,
            ProductCessRate, ProductCessAmount;
    /**
     * Raw ArrayList holds plain Object, so every read needs a cast and a wrong element type only
     * fails at that cast.
     */
    List<String> ExpennseArray = new ArrayList();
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
    String CCustSyncId, Inventory, Stock, CreateDate, custoid, createdDate, emailid, gstNumber, DueDate, prodimage, emailIDGateway, loginIDGateway, transctionKeyGateway, paymentxml, eid, Invoiceno, VendorID, salestax, salestaxper;
    public String[] INVPROID;
    TextView edpaydate;
    EditText edterm, edsalestax, edsalestax2, edsalestax3;
    EditText custxt1, custxt2, custxt3, custxt4, eddiscounttotal, edstage, paypalSelectionEditText, loginID, authrizeTrastionKey, editProductPrice, edquantity;
    String phone, subject, invformat, textfrom, textto, textmain, textsub, textcc, place, usercode, username, stagestr, termstr, dateformat,
            isPaymentGatwaySelected, redirect, result, paymentGatewayID, cusval, user, razorPayKeyid, razor_txt, taxAmount, proval = "a";
    TextView totaltext;
    Button settitle, servlinear, prolinear, timelinear, barcodelinear, cancel;
    DataBaseHandler dataBaseHandler;
    ImageView custimagecancel, setimg;
    ProgressDialog proDialog;
    TextView comp;
    List<String> producttype, isprodgst, isprotaxable, isprodclus;
    ArrayList containsValue, arrtempName, arrtempPrice, arrtempQty, arrtemvalue, arrtaxName, arrtaxRate, arrtaxPrice, arrtaxRateID, arrtaxID;
    Date date5, date55, date6, date7;
    String inclusive, inclusive2, inclusive3, getPre;
    int finalstock;
    boolean discountbool;
    /**
     * Invoice numbers are kept as strings, so "1001" would have to be parsed before any
     * arithmetic.
     */
    String recurring = "no", getNextNum, invoiceno = "1001", checkPrebol;
    int totInv;
    String invoiceLocationxml;
    String finalservice;
    float dis;
    int quan;
    String discountmain, productval;
    /**
     * Fixed at ten slots; an index of 10 or more throws ArrayIndexOutOfBoundsException instead of
     * growing the array.
     */
    Bitmap[] bitmap = new Bitmap[10];
    TextView[] myTextViews;
    /**
     * A blank final field must be assigned exactly once in every constructor path, or the class
     * does not compile.
     */
    final int N;
    SingleShotImageView[] imageView;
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
    int list = 0;
    boolean found = false;
    String cb_check = "false", disType = "-", exp1 = "e";
    /**
     * Boxed Float with no initial value, so arithmetic on it before assignment throws
     * NullPointerException.
     */
    Float Subtotal;
    String strAddress;
    MarshMallowPermission marshMallowPermission;
    Context context;
    String salestax2, salestax3, cusZipcode;
    MyApp app;
    String emailId, storeNm, phoneNo, Url, street, city, state, country, zipCode, taxName, curNm, companyName, cEmail1, cPhoneNo, active;
    String billAdd, billCity, billState, billZip, billCountry, shipAdd, shipCity, shipState, shipZip, shipCountry;
    String saleTaxAmnt, expenses, paymentGateway;
    boolean statusSaveAction;
    String firstFileName, secondFileName, thirdFileName, firstFileString, secondFileString, thirdFileString;
    String stgcus1, stgcus2, stgcus3, stgcus4, getTotGST, addcustxt1, addcustxt2, addcustxt3, addcustxt4;
    /**
     * Kept together with the filter below, which the character set is declared to feed.
     */
    private String blockCharacterSet;
    private InputFilter filter;
    boolean chkprogst;
}
