package com.teltelin.npro;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.print.PrintAttributes;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import com.hp.mss.hpprint.model.PrintItem;
import com.hp.mss.hpprint.model.PrintJobData;
import com.teltelin.adapter.Invoice_ListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.SingleShotImageView;
import com.teltelin.model.invoice_row_model;
import com.teltelin.util.LanguagePref;
import com.teltelin.util.ProgressLoading;
import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.apache.http.client.HttpClient;

public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    public static String TAG = "TabFragmentPrintLayout";

    public static String MIME_TYPE_PDF = "application/pdf";
    public static String MIME_TYPE_IMAGE = "image/*";
    public static String MIME_TYPE_IMAGE_PREFIX = "image/";
    public static String CONTENT_TYPE_PDF = "PDF";
    public static String CONTENT_TYPE_IMAGE = "Image";
    /**
     * The request codes 4, 5, 6, 122, 130 and 10000 must stay distinct. Otherwise a returned
     * result could not be told apart from another picker's or request's result.
     */
    public static final int REQUEST_CODE = 122;
    /**
     * file_chooser, file_chooser1 and file_chooser2 line up with the first, second and third
     * attachment slots, their paths and their file names.
     */
    private static final int file_chooser = 4;
    private static final int file_chooser1 = 5;
    private static final int file_chooser2 = 6;
    static final int PICKFILE_RESULT_CODE = 10000;
    List<invoice_row_model> rowItems;
    Invoice_ListAdapter adapter;
    TableRow tablerowigst, tablerowcgst, tablerowsgst;
    TextView sgstvale, sgstcurency, cgstvale, Invoicesgstcurrency, Invoicecgstcurrency, Invoiceigstcurrency, igstvale, igstcurency,
            tvcsubtotal, tvcgranttotal, tvrecieved, tvbalance, recievedCurrency, choice_discount,
            createDateBox, grandTotalCurrency, txstatus, tv_credit, tvsettitle,
            subTotalCurrency, creditCurrency, balanceCurrency, dueDateBox, tvcmail, tvcmail_new, tvsaleTaxCurrency;
    EditText edtax, tvcdiscount, tvctaxper, eddiscount,
            tvcshiptotal, tvctaxper2, tvctaxper3, edponumber, authrizeTrastionKey;
    Spinner stagespin, currencySpinner;

    LinearLayout ltax, lship;


    EditText tvcquotetermdis;
    EditText edquantity;
    Button barcodelinear, home, timelinear, servlinear;
    ListView listView;
    ImageButton edit, more;
    LinearLayout prolinear, lineartaxes, ldiscount, cuslinear, hidecustom, mylinear;

    boolean showMetricsDialog, showCustomData;
    ImageButton locabtn;
    LinearLayout saveimg;
    LinearLayout checksign;
    CheckBox checkBoxCus;
    int list;
    /**
     * p and q are static, so every instance of this activity shares them. A recreated activity
     * sees the values left by the previous one.
     */
    static int p;
    static int q;
    List<String> servicename = new ArrayList<>();
    List<String> serviceid = new ArrayList<>(), serviceamount = new ArrayList<>(), servicetax = new ArrayList<>(), serviceqty = new ArrayList<>(),
            servicetotalamount = new ArrayList<>(), servicetype = new ArrayList<>(), servicenote = new ArrayList<>();

    /**
     * Each per-product array holds 200 slots. Index 0 to 199 is the usable range, and a 201st line
     * item would throw ArrayIndexOutOfBoundsException. The arrays are parallel, so slot i in each
     * one describes the same product.
     */
    public String[] productcode = new String[200];
    String prefileName = "";

    public String[] productcessrate = new String[200];
    public String[] productcessamount = new String[200];
    public String[] pneid = new String[200];
    public String[] productid = new String[200];
    public String[] productname = new String[200];
    public String[] productnote = new String[200];
    public String[] productqty = new String[200];
    public String[] producttax = new String[200];
    public String[] producttaxName = new String[200];
    public String[] quoteproductid = new String[200];
    public String[] productprice = new String[200];
    public String[] productdiscount = new String[200];
    public String[] productidnew = new String[200];
    public String[] productqtynew = new String[200];
    public String[] productisgst = new String[200];
    public String[] proGstTax = new String[200];
    public String[] isproincl = new String[200];
    public String[] sntid = new String[200];
    public String[] qpid = new String[200];
    public String[] productgrandtotal = new String[200];
    /**
     * Imagestring has 8 entries to match the 8 entries of imageView, one string per image slot.
     */
    public String[] Imagestring = new String[8];
    String downloadpdfUrl = "";

    /**
     * These lists are the growable counterparts of the fixed arrays above. Their entries at the
     * same index belong to the same product.
     */
    List<String> Productdiscount = new ArrayList<>();
    List<String> Productcode = new ArrayList<>();
    List<String> Productcessrate = new ArrayList<>();
    List<String> Productcessamt = new ArrayList<>();
    List<String> PnEId = new ArrayList<>();
    List<String> Productid = new ArrayList<>();
    List<String> Productname = new ArrayList<>();
    List<String> Productnote = new ArrayList<>();
    List<String> Productqty = new ArrayList<>();
    List<String> Producttax = new ArrayList<>();
    List<String> ProducttaxName = new ArrayList<>();
    List<String> Productprice = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();
    List<String> Productidnew = new ArrayList<>();
    List<String> Productqtynew = new ArrayList<>();
    List<String> ProductIsgst = new ArrayList<>();
    List<String> ProdGstTax = new ArrayList<>();
    List<String> IsProIncl = new ArrayList<>();
    public String[] IsProTaxable = new String[200];
    public String[] ProductType = new String[200];

    List<String> producttype = new ArrayList<>();
    List<String> isprotaxable = new ArrayList<>();
    EditText custxt1, custxt2, custxt3, custxt4, loginID, paypalSelectionEditText;
    SingleShotImageView[] imageView = new SingleShotImageView[8];
    ImageView setimg, firstAddButton, secondAddButton, thirdAddButton;
    ArrayAdapter dataAdapter3, dataAdapter4;

    EditText productPriceToChange;
    /**
     * this is captured during field initialisation, before onCreate runs. Only framework calls
     * made after onCreate can rely on it as a full Context.
     */
    Context context = this;

    String quoteno, cdate, cdiscount, ctaxper, cterms,
            cusfield1, cusfield2, cusfield3, cusfield4,
            cusfield1value, cusfield2value, cusfield3value, cusfield4value,
            cqty, cpayrcv, quantity,
            cexpirydate, cnotes, cquoteterms,
            ctaxtotal, cshiptotal, cdiscription, cgranttotal, cproductname, cproductamount, cmail, cquotestage, ccategory, cproductcode,
            cphone, camount, cusid, cname, csubtotal, ctotal, cadd, cadd2, csub, getlat, getlong, getcustomerSign = "", getmeasurement = "", getSign, currencyname, currencyval, symbol;
    TextView taxname2, taxname3;
    String paycreditamt = "", chkincluvice = "", getcessrate = "";
    String tax2, tax3, taxName2, taxName3, clonevar;
    TextView taxname, taxRate, taxRateAmount;
    String ctotalepnse, disAmount, grnddisval, proDisc;
    String emailid;
    /**
     * inventory is held as the text "false", not as a boolean. Comparisons against it must use
     * strings.
     */
    String quoteid, inventory = "false";
    String createBy, expid = "";
    /**
     * The blocked characters are ~ ^ & * " and !. Adding a character here blocks it wherever this
     * filter is attached.
     */
    private String blockCharacterSet = "~^&*\"!";
    // Drops typed text that matches the blocked characters
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted text is checked as one substring of blockCharacterSet, so a
            // single typed "&" or "!" is dropped. A multi-character paste such as "a&" is not a
            // substring, so it passes through unchanged. Returning null keeps the input as typed.
            if (source != null && blockCharacterSet.contains("" + source)) {
                return "";
            }
            return null;
        }
    };
    String stage, getcompid, comp, companyname;
    String stgcus1, stgcus2, stgcus3, stgcus4, getcuscheck, getcusvalue;
    /**
     * "1001" is the starting invoice number used until another value is assigned.
     */
    String invoiceno = "1001";
    String costPrice;
    String taxName, taxAmount;
    String billingadd, customerid, invformat, store, storeName, getcommsion;
    int size;
    ArrayList arrtaxName, arrtaxID, arrtaxPrice, arrtempName, arrtempPrice, arrtempQty, arrtemvalue, arrtaxRateContains, arrtaxRate, arrtaxRateIncl, arrtaxRateID, containsValue;
    String chkaplycomision;
    String place, inclusive, inclusive2, inclusive3, finalimg, finalservice;
    StringBuilder strBtaxName, strBtaxRate, strBtaxAmount;
    Handler handler;
    Runnable runnable;
    boolean serviceStatus, timeStatus;
    String currentstock, newstock, stock;
    float toatlAmount = 0;
    String disType = "";
    RadioButton radio1, radio2, radio3, radio4;
    DataBaseHandler dataBaseHandler;
    float quan;
    /**
     * NumberFormat.getInstance() uses the device's default locale. Grouping and decimal separators
     * therefore change with the locale, which matters when its output is parsed back into numbers.
     */
    NumberFormat format = NumberFormat.getInstance();
    int prono;
    double taxValue, taxValue2, taxValue3;
    String service = "s";
    boolean discountbool;
    int j, totInv;

    EditText edt_razortxt;
    TextView edt_cuval;
    String recive, razor_txt;
    String phone, total, custTax;
    String build, checkgetinvNext, custname;

    LanguagePref languagePref;
    ProgressDialog proDialog, proDialog1;
    String productPriceToShow;

    ProgressLoading progressLoading;
    PrintJobData printJobData;

    PrintAttributes.Margins margins;

    PrintAttributes.MediaSize mediaSize5x7;
    PrintItem.ScaleType scaleType;

    boolean updateResult = false;

    String Gateway = "";
    String custId = "", mailedDate = "";

    String notes = "";
    String filePathName, thoushand;
    String addreq;
    EditText tagText;
    List<String> Productgrandtotal = new ArrayList<>();
    TextView csgtcurency;
    String adminState = "";
    String taxtype;

    String invoiceid, Quoteid, QotId, qutid = "";

    String position = "", addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";


    String userid, logintype, user;

    EditText valueText;
    /**
     * contentType starts as "PDF", the same text as CONTENT_TYPE_PDF. Code that compares the two
     * relies on them staying equal.
     */
    String contentType = "PDF";
    Uri userPickedUri = null;

    /**
     * N is final and fixed at 30 for every instance.
     */
    final int N = 30;

    String firstFilePath, secondFilePath, thirdFilePath;
    TextView firstTextViewFileName, secondTextViewFileNamem, thirdTextViewFileName;
    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
    RelativeLayout filePickerLayout;
    LinearLayout attachFile;

    TableRow taxRow1, taxRow2, taxRow3;
    String razorPayKeyid;
    String firstFileName = "", secondFileName = "", thirdFileName = "", firstFileString = "", secondFileString = "", thirdFileString = "";

    String transctionKeyGateway;
    String loginIDGateway;
    String paymentGateway;
    String paymentGatewayID;
    String emailIDGateway;

    String defDate;

    /**
     * The app singleton is fetched at construction, so MyApp.getInstance() must already return a
     * value by the time this activity is created.
     */
    MyApp app = MyApp.getInstance();

    boolean chkprogst = false;
    /**
     * isPaymentGatwaySelected starts as "N", which means no gateway is chosen.
     */
    String gstStatus = "", isPaymentGatwaySelected = "N";

    /**
     * Balance and received amounts start as the text "0.00", not as numbers. They must be parsed
     * before any arithmetic is done on them.
     */
    String paybalance = "0.00";
    String payrecived = "0.00";
    /**
     * discountvalid starts at 0, so no discount applies until it is set.
     */
    double discountvalid = 0;
    private static final int REQUEST_PDF = 130;

    File getFilePAth = null;
    String FilePath = "";
    int pos, pos2;

    String Invoiceno, balance, currency, currencyValue, czipcode, dateformat, dueDate, email, gateway, ponumber,
            quoteId, result, salespersonname, stageValue, subject, order;
    Context con1;
    HttpClient httpClient;
    File pdfcreate = null;
    /**
     * The permission helper is bound to this activity at construction, before onCreate.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    App_Url appurl = App_Url.getInstance();
    String monthStartDate = "", monthEndDate = "";
    String checkPrebol = "", putnextNum = "", sharePdfDownload = "", sendMailUrl = "";

    /**
     * All three calendars start at the current date and time when the activity object is
     * constructed, not when a picker opens.
     */
    Calendar dueDateCalender = Calendar.getInstance();
    Calendar createDateCalender = Calendar.getInstance();
    Calendar dueDateCalenderEst = Calendar.getInstance();

    DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker reports monthOfYear zero-based, the same as Calendar.MONTH, so it is
            // stored without adjustment. A picked day in March arrives as 2.
            dueDateCalender.set(Calendar.YEAR, year);
            dueDateCalender.set(Calendar.MONTH, monthOfYear);
            // Only the date fields are set. Hour, minute and second keep whatever the calendar
            // held from Calendar.getInstance().
            dueDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The label is refreshed only after all three fields are set, so it never shows a
            // half-updated date.
            updateLabelDueDate();
        }
    };

    DatePickerDialog.OnDateSetListener dateCreate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // This works the same way as dateDue, but it writes to createDateCalender. The two
            // dates can be changed independently.
            createDateCalender.set(Calendar.YEAR, year);
            createDateCalender.set(Calendar.MONTH, monthOfYear);
            createDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelCreateDate();
        }
    };
}
