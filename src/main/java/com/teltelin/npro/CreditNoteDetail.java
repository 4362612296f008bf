/*
 * Keeps a credit note's lines in parallel string lists, one index per line, which onCreate fills
 * from the launching intent or saved state and which the line dialogs extend through values left
 * on the shared MyApp object. onResume copies the lists into arrays, rebuilds the list rows and
 * calls calculate. calculate adds the per-line taxes from taxcal, three document tax rates,
 * shipping and the discount into subtotal, grand total and balance. The save button runs
 * Quotesavetask and waits for it, then writes line and tax rows and moves stock through oldstock
 * and newstock. Menu actions delete, copy or adjust the note, and fetch its server PDF to view,
 * share, mail or print.
 */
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
import java.util.Collections;
import java.util.List;
import org.apache.http.client.HttpClient;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;
import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MapsActivity;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.Service_list;
import com.teltelin.bahaquotespanish.ViewignImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.os.Environment;
import com.teltelin.bahaquotespanish.Product_Edit;
import java.net.URISyntaxException;
import android.app.Dialog;
import java.text.DecimalFormat;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.text.ParseException;
import android.widget.CompoundButton;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.util.Patterns;
import android.view.Window;
import com.teltelin.bahaquotespanish.UserManual;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.util.concurrent.ExecutionException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import com.teltelin.bahaquotespanish.Addpayment;
import com.teltelin.model.GeneNumber;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import retrofit2.Response;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import com.teltelin.pdfview.PdfDownload;
import com.teltelin.pdfview.RemotePDFActivity;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import com.hp.mss.hpprint.model.PDFPrintItem;
import com.hp.mss.hpprint.model.asset.PDFAsset;
import com.hp.mss.hpprint.util.PrintUtil;
import okhttp3.ResponseBody;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import com.teltelin.bahaquotespanish.App_Plan;
import com.teltelin.printer.NewActivity;
import java.util.GregorianCalendar;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Screen for one credit note; it is filled from the launching intent, or from saved state when the
 * intent carries no customer, and it hands the heavy work to the app object and DataBaseHandler.
 *
 * Screen for a credit note's details. It handles barcode scans, invoice and date picks, and up to
 * three attachments, each kept as a file name, a path and Base64 content.
 *
 * Dates are kept internally as MM/dd/yyyy strings (cdate, dueDate) with Locale.US parsing, and
 * converted only for display when the user's dateformat is dd/MM/yyyy.
 *
 * Shows one credit note: rebuilds line rows from the parallel product lists on resume, recomputes
 * totals and balance, and builds the online payment section from store settings.
 *
 * Detail screen for one credit note (quoteid). It returns "quoteid", "status" and "position" to
 * its caller through setResult, with status "noResume", "delete" or "copy", so the caller can
 * refresh or drop that row.
 *
 * Credit note screen: sends, mails and prints a PDF copy of the credit note and opens it in a viewer.
 */
public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {



    public static String TAG = "TabFragmentPrintLayout";

    /**
     * getContentMimeType returns this value, and the print path builds PDFPrintItem entries from
     * the picked uri, matching this type.
     */
    public static String MIME_TYPE_PDF = "application/pdf";
    public static String MIME_TYPE_IMAGE = "image/*";
    public static String MIME_TYPE_IMAGE_PREFIX = "image/";
    public static String CONTENT_TYPE_PDF = "PDF";
    public static String CONTENT_TYPE_IMAGE = "Image";
    /**
     * Request code for the number-and-dates screen. The setimg click passes the same value as the
     * literal 122, and onActivityResult handles it in case 122 by filling the number field and
     * both date boxes from the returned extras.
     */
    public static final int REQUEST_CODE = 122;
    /**
     * Request codes for the three attachment slots. The attach click passes 4, 5 or 6 as literals
     * for the first free slot, and onActivityResult reads the picked file into that slot's path,
     * display name and Base64 fields.
     */
    private static final int file_chooser = 4;
    private static final int file_chooser1 = 5;
    private static final int file_chooser2 = 6;
    static final int PICKFILE_RESULT_CODE = 10000;
    /**
     * Row models for the list view. onResume replaces this list and the adapter on each call, so
     * the rows are rebuilt from the current parallel lists instead of being edited in place.
     */
    List<invoice_row_model> rowItems;
    Invoice_ListAdapter adapter;
    TableRow tablerowigst, tablerowcgst, tablerowsgst;
    /**
     * Labels the screen fills. calculate writes the subtotal, grand total and balance views, and
     * onCreate writes the currency symbol labels, the received and credit amounts, the sent status
     * and the title.
     */
    TextView sgstvale, sgstcurency, cgstvale, Invoicesgstcurrency, Invoicecgstcurrency, Invoiceigstcurrency, igstvale, igstcurency,
            tvcsubtotal, tvcgranttotal, tvrecieved, tvbalance, recievedCurrency, choice_discount,
            createDateBox, grandTotalCurrency, txstatus, tv_credit, tvsettitle,
            subTotalCurrency, creditCurrency, balanceCurrency, dueDateBox, tvcmail, tvcmail_new, tvsaleTaxCurrency;
    /**
     * Editable totals inputs. calculate and the save click read their text with commas turned into
     * dots, so a rate typed as 7,5 is used as 7.5, and an empty field counts as zero.
     */
    EditText edtax, tvcdiscount, tvctaxper, eddiscount,
            tvcshiptotal, tvctaxper2, tvctaxper3, edponumber, authrizeTrastionKey;
    Spinner stagespin, currencySpinner;

    LinearLayout ltax, lship;


    /**
     * Terms text; the save stores its plain text as the note's description.
     */
    EditText tvcquotetermdis;
    /**
     * Quantity box of the add dialog that onRestart shows; it starts at 1.
     */
    EditText edquantity;
    Button barcodelinear, home, timelinear, servlinear;
    /**
     * Shows one row per line; its item click opens the line edit dialog in onItemClick.
     */
    ListView listView;
    ImageButton edit, more;
    LinearLayout prolinear, lineartaxes, ldiscount, cuslinear, hidecustom, mylinear;

    /**
     * showCustomData decides whether createCustomData adds the tag and value texts to the print
     * job.
     */
    boolean showMetricsDialog, showCustomData;
    /**
     * Map button, shown only when both stored coordinates are above zero.
     */
    ImageButton locabtn;
    /**
     * Save control; its click runs the save branch of onClick.
     */
    LinearLayout saveimg;
    /**
     * Signature row, shown when the note has a stored signature.
     */
    LinearLayout checksign;
    CheckBox checkBoxCus;
    /**
     * Local copy of app's line count, raised by one for each line added in onRestart and written
     * back with app.setList.
     */
    int list;
    static int p;
    /**
     * Per-line service data. The save click rebuilds these lists from the Time lines, while the
     * time and service dialogs append each entered tax to servicetax.
     */
    List<String> servicename = new ArrayList<>();
    List<String> serviceid = new ArrayList<>(), serviceamount = new ArrayList<>(), servicetax = new ArrayList<>(), serviceqty = new ArrayList<>(),
            servicetotalamount = new ArrayList<>(), servicetype = new ArrayList<>(), servicenote = new ArrayList<>();

    /**
     * Array copies of the parallel lists, indexed by line. onResume replaces each with an array
     * sized to its list; a line delete in onItemClick recreates most of them with 200 slots and
     * copies the list into the front, leaving later slots null, which is why the row and total
     * loops skip lines whose productcode entry is null.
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
     * Base64 image strings read by imagejson by index; entries left null are skipped when the
     * Images array is built.
     */
    public String[] Imagestring = new String[8];
    String downloadpdfUrl = "";

    /**
     * Per-line lists: index i in each list describes the same line. onResume, calculate and the
     * save loop read them by the same index up to size, so a line's values must sit at the same
     * index in each list. onSaveInstanceState stores them and onCreate's restore branch reads them
     * back under the same keys.
     */
    List<String> Productdiscount = new ArrayList<>();
    // List Arrays Declear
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
    /**
     * Array copies of isprotaxable and producttype made in onResume. calculate calls taxcal only
     * for lines whose IsProTaxable entry is "true", the save writes tax rows on the same test, and
     * onItemClick titles its dialog from ProductType.
     */
    public String[] IsProTaxable = new String[200];
    public String[] ProductType = new String[200];

    /**
     * Line type and taxable flag per line. When the caller omits them, listExtra fills "P" and
     * "false" for every line; the add dialog appends "S", "E" or "P" as it adds.
     */
    List<String> producttype = new ArrayList<>();
    List<String> isprotaxable = new ArrayList<>();
    EditText custxt1, custxt2, custxt3, custxt4, loginID, paypalSelectionEditText;
    /**
     * Preview views for stored images. onCreate creates one for each non-null entry of
     * app.stringimageDetail and adds it to the totals layout; this array has eight slots.
     */
    SingleShotImageView[] imageView = new SingleShotImageView[8];
    /**
     * setimg opens the number-and-dates screen; the three other images clear the first, second and
     * third attachment slots.
     */
    ImageView setimg, firstAddButton, secondAddButton, thirdAddButton;
    ArrayAdapter dataAdapter3, dataAdapter4;

    /**
     * Price box of the add dialog; for products its value replaces app's price before the line is
     * stored.
     */
    EditText productPriceToChange;
    /**
     * The activity itself, used as the context for dialogs, toasts, tasks and the viewer intent.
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
    /**
     * paycreditamt is the credit applied to the note, which calculate subtracts together with
     * recive from the grand total. getcessrate is the picked product's cess rate, "0" when empty
     * or missing.
     */
    String paycreditamt = "", chkincluvice = "", getcessrate = "";
    /**
     * Second and third document tax rates and names as text. onCreate defaults missing rates to
     * "0", and calculate and the save read the rates back from their fields.
     */
    String tax2, tax3, taxName2, taxName3, clonevar;
    /**
     * Tax panel labels, filled with one line per tax group by taxcal and taxShow.
     */
    TextView taxname, taxRate, taxRateAmount;
    /**
     * grnddisval holds what the discount field shows: the percentage for a percentage discount,
     * the amount otherwise. proDisc is the discount typed in the add dialog for services and
     * expenses.
     */
    String ctotalepnse, disAmount, grnddisval, proDisc;
    String emailid;
    /**
     * quoteid is the local note id used by the database queries and returned to the caller.
     * inventory holds the last Inventory flag read by the stock methods.
     */
    String quoteid, inventory = "false";
    String createBy, expid = "";
    /**
     * Characters the terms field refuses; the filter below compares the whole inserted text
     * against this set, not single characters.
     */
    private String blockCharacterSet = "~^&*\"!";
    // Drops typed text that matches the blocked characters
    private InputFilter filter = new InputFilter() {
        // Returning "" drops the inserted text and null keeps it. The test asks whether the
        // inserted text appears inside the blocked set: typing ^ gives "^", which is found, so it
        // is dropped; pasting a^ is not a substring, so all of it is kept. A deletion passes an
        // empty source, which every string contains, so "" is returned for it too.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && blockCharacterSet.contains("" + source)) {
                return "";
            }
            return null;
        }
    };
    /**
     * getcompid is the company id from preferences, "0" when none is chosen; the save stores it
     * with the note.
     */
    String stage, getcompid, comp, companyname;
    /**
     * Custom values as they were before customfields overwrites the addcustxt values from the
     * boxes; cussave reads these to map the boxes back to the right value.
     */
    String stgcus1, stgcus2, stgcus3, stgcus4, getcuscheck, getcusvalue;
    String invoiceno = "1001";
    String costPrice;
    /**
     * taxName is the first document tax label; taxAmount is the discount text typed in the product
     * add dialog, stored as the line's discount.
     */
    String taxName, taxAmount;
    /**
     * store is the store id from preferences and keys every settings lookup, PDF request and
     * gateway request.
     */
    String billingadd, customerid, invformat, store, storeName, getcommsion;
    /**
     * Number of lines that onResume and calculate loop over. It is set from Productqty's size
     * after the intent or saved state is read, after each add in onRestart and after a delete in
     * onItemClick.
     */
    int size;
    /**
     * Tax grouping lists shared by taxcal, taxShow and getQuoprotaxNew. onResume re-creates the
     * name, rate, price, contains and inclusive lists before calculate runs, so each refresh
     * through onResume starts its tax groups empty; arrtempName and arrtemvalue are created in
     * onCreate and read by taxShow.
     */
    ArrayList arrtaxName, arrtaxID, arrtaxPrice, arrtempName, arrtempPrice, arrtempQty, arrtemvalue, arrtaxRateContains, arrtaxRate, arrtaxRateIncl, arrtaxRateID, containsValue;
    String chkaplycomision;
    String place, inclusive, inclusive2, inclusive3, finalimg, finalservice;
    /**
     * Text built by taxcal and taxShow for the tax panel; each call replaces the builders and then
     * appends one line per tax group.
     */
    StringBuilder strBtaxName, strBtaxRate, strBtaxAmount;
    Handler handler;
    Runnable runnable;
    /**
     * Dialog flags: false after a successful save-and-new makes the time or service dialog reopen,
     * true stops it.
     */
    boolean serviceStatus, timeStatus;
    /**
     * stock and newstock hold the last stock values read and written by oldstock, newstock and
     * addstock.
     */
    String currentstock, newstock, stock;
    float toatlAmount = 0;
    /**
     * Discount type: "%" applies the discount field as a percentage of the subtotal, any other
     * value as a flat amount.
     */
    String disType = "";
    /**
     * Gateway choices in the setup dialog; each click leaves only the clicked one checked.
     */
    RadioButton radio1, radio2, radio3, radio4;
    DataBaseHandler dataBaseHandler;
    /**
     * Quantity of the product being added; 1 when the quantity box is left empty.
     */
    float quan;
    NumberFormat format = NumberFormat.getInstance();
    // Root varate declear
    int prono;
    /**
     * Document tax rates parsed by the save click from the three rate fields; each must be at most
     * 100 for the save to go on. A field left empty keeps the value parsed on an earlier click,
     * which starts at 0.
     */
    double taxValue, taxValue2, taxValue3;
    String service = "s";
    boolean discountbool;
    /**
     * totInv is this month's invoice count, set by getCurdata.
     */
    int j, totInv;

    EditText edt_razortxt;
    /**
     * Number field; its text is saved as the note number.
     */
    TextView edt_cuval;
    /**
     * recive is the amount already received, from the intent; calculate subtracts it from the
     * grand total and the save compares it with the grand total.
     */
    String recive, razor_txt;
    String phone, total, custTax;
    /**
     * checkgetinvNext is the getinvNext extra; a non-empty value locks the number field.
     */
    String build, checkgetinvNext, custname;

    /**
     * Supplies the language segment of the PDF address and the date locale used when saving dates.
     */
    LanguagePref languagePref;
    /**
     * Shared progress dialog; each task or PDF action creates a new one and dismisses it when
     * done.
     */
    ProgressDialog proDialog, proDialog1;
    String productPriceToShow;

    /**
     * Progress indicator shown while getInvNum copies the note.
     */
    ProgressLoading progressLoading;
    /**
     * Print job built by createPrintJobData and handed to PrintUtil in continuePrint.
     */
    PrintJobData printJobData;

    PrintAttributes.Margins margins;

    PrintAttributes.MediaSize mediaSize5x7;
    PrintItem.ScaleType scaleType;

    /**
     * Result of UpdateSalesQuotesInvoice, set in Quotesavetask.doInBackground and read in its
     * onPostExecute to choose between finishing and a try-again toast.
     */
    boolean updateResult = false;

    String Gateway = "";
    /**
     * mailedDate is non-empty once the note has been sent; onCreate shows the sent status from it.
     */
    String custId = "", mailedDate = "";

    String notes = "";
    /**
     * filePathName is the caller's attachment paths joined by ",,"; thoushand is the thousands
     * setting passed to FormatList with invformat and place.
     */
    String filePathName, thoushand;
    String addreq;
    /**
     * Tag text for custom print data, read only when showCustomData is set.
     */
    EditText tagText;
    List<String> Productgrandtotal = new ArrayList<>();
    TextView csgtcurency;
    String adminState = "";
    String taxtype;

    /**
     * QotId is read from getSalesQuotesValue in the save loop, then used as the quote id of new
     * tax rows and as newstock's id for a copy; Quoteid is set by Quotesavetask for a copy.
     */
    String invoiceid, Quoteid, QotId, qutid = "";

    /**
     * position is the caller's row index, returned with quoteid and a status when the screen
     * closes; the addcustxt values are the four custom field values the save writes.
     */
    String position = "", addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";


    /**
     * user is the user id from preferences, used by the save and by the commission lookup.
     */
    String userid, logintype, user;

    EditText valueText;
    String contentType = "PDF";
    /**
     * Uri of the PDF to print, set by PrintPdfFile before continuePrint builds the job from it.
     */
    Uri userPickedUri = null;

    final int N = 30;

    /**
     * Attachment slots: each has a path, a display name and the file's Base64 text. The save joins
     * the three paths with ",," into one value, which onCreate splits again on the next visit.
     */
    String firstFilePath, secondFilePath, thirdFilePath;
    TextView firstTextViewFileName, secondTextViewFileNamem, thirdTextViewFileName;
    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
    RelativeLayout filePickerLayout;
    LinearLayout attachFile;

    /**
     * Rows for the three document taxes; the second and third are hidden when their rate is zero.
     */
    TableRow taxRow1, taxRow2, taxRow3;
    /**
     * Key of the third gateway as fetched, shown in its dialog and posted with the gateway
     * settings.
     */
    String razorPayKeyid;
    String firstFileName = "", secondFileName = "", thirdFileName = "", firstFileString = "", secondFileString = "", thirdFileString = "";

    /**
     * Gateway fields fetched by StartDialogBoxForSelection, edited in the setup dialogs and posted
     * by AddPaymentGateWay.
     */
    String transctionKeyGateway;
    String loginIDGateway;
    String paymentGateway;
    String paymentGatewayID;
    String emailIDGateway;

    String defDate;

    /**
     * Process-wide app object used to pass picked customers, products, services and time entries
     * between screens; the pick screens and dialogs set its fields and onRestart reads them back.
     */
    MyApp app = MyApp.getInstance();

    boolean chkprogst = false;
    /**
     * isPaymentGatwaySelected holds "Y" or "N"; the online payment checkbox sets it and the save
     * stores it with the note.
     */
    String gstStatus = "", isPaymentGatwaySelected = "N";

    /**
     * The status of the document shown: "C" for a credit note. Invoice_Detail shows an invoice,
     * "I", with the invoice title, copy and payment.
     */
    protected String salesOrderStatus = "C";

    /**
     * Balance still open on the note. onCreateOptionsMenu shows the payment and adjust items only
     * when it parses above zero, and both item handlers pass it on.
     */
    String paybalance = "0.00";
    String payrecived = "0.00";
    /**
     * Percentage discount checked by the save click; it stays 0 for a flat discount, so only a
     * percentage is limited to 100.
     */
    double discountvalid = 0;
    /**
     * Request code 130; its result deletes the temporary PDF named prefileName.
     */
    private static final int REQUEST_PDF = 130;

    /**
     * FilePath keeps the local path of the PDF being printed.
     */
    File getFilePAth = null;
    String FilePath = "";
    /**
     * pos is the list position of the line open in the edit dialog; its done and delete handlers
     * act on that index.
     */
    int pos, pos2;

    /**
     * dueDate and cdate are kept as MM/dd/yyyy text between screens; dateformat is the user's
     * display pattern from preferences.
     */
    String Invoiceno, balance, currency, currencyValue, czipcode, dateformat, dueDate, email, gateway, ponumber,
            quoteId, result, salespersonname, stageValue, subject, order;
    Context con1;
    /**
     * A new client is created for each gateway request; the fetch task shuts its connections down
     * when it cannot parse the answer.
     */
    HttpClient httpClient;
    /**
     * Local PDF file opened by displaypdf.
     */
    File pdfcreate = null;
    /**
     * Permission helper used by the print menu item, which asks for external storage read access
     * before printing.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    /**
     * Supplies the PDF and gateway request addresses.
     */
    App_Url appurl = App_Url.getInstance();
    /**
     * First and last day of the current month as yyyy-MM-dd, set by getCurdata for the monthly
     * invoice count.
     */
    String monthStartDate = "", monthEndDate = "";
    /**
     * checkPrebol holds the store's auto-number setting read for a copy; putnextNum holds the
     * number after the one given to the copy.
     */
    String checkPrebol = "", putnextNum = "", sharePdfDownload = "", sendMailUrl = "";

    /**
     * Date picker calendars. dueDateCalender starts at the current time, so
     * updateLabelDueDateFirstTime adds 30 days to now.
     */
    Calendar dueDateCalender = Calendar.getInstance();
    Calendar createDateCalender = Calendar.getInstance();
    Calendar dueDateCalenderEst = Calendar.getInstance();

    /**
     * Due date handler: it stores the picked day in dueDateCalender, then updateLabelDueDate
     * refuses a day earlier than the create date.
     */
    DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            dueDateCalender.set(Calendar.YEAR, year);
            dueDateCalender.set(Calendar.MONTH, monthOfYear);
            dueDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelDueDate();
        }
    };

    /**
     * Create date handler: it stores the picked day, then updateLabelCreateDate shows it and keeps
     * cdate as MM/dd/yyyy.
     */
    DatePickerDialog.OnDateSetListener dateCreate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            createDateCalender.set(Calendar.YEAR, year);
            createDateCalender.set(Calendar.MONTH, monthOfYear);
            createDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelCreateDate();
        }
    };

    /**
     * Builds the screen in three stages: preferences and intent values, views whose contents
     * depend on them, then handlers. Most of it sits in one try, so any exception, such as a
     * missing required extra, is printed and the rest of that block is skipped; the image previews
     * at the end run outside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_newdetail);
        // Every query in this screen goes through this handler; open() returns the instance to
        // use, so the field is reassigned to its result.
        dataBaseHandler = new DataBaseHandler(CreditNoteDetail.this);
        dataBaseHandler = dataBaseHandler.open();

        containsValue = new ArrayList();
        arrtempName = new ArrayList();
        arrtemvalue = new ArrayList();
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();

        try {
            languagePref = new LanguagePref(CreditNoteDetail.this);
            // build is the PDF address prefix: the app.server system property or a fixed default
            // host, a language segment from LanguagePref and the invoice PDF path. DownloadPDFFile
            // and PreviewPDFFile append the PdfDownload object's text to it.
            build = System.getProperty("app.server", "http://account.example") + "/webapi/" + languagePref.setlang() + "/Invoice/invoicepdf?";

            // Preferences must load before anything below uses invformat, dateformat, place,
            // thoushand or store; getCurdata then needs the open database for the month's invoice
            // count.
            loadPreferences();
            getCurdata();
            Toolbar toolbar = findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // defDate is today as MM/dd/yyyy with Locale.US, so its digits do not follow the
            // device language; the save writes it as the modification date and the copy uses it as
            // the new note's date.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = new Date();
            defDate = dateFormat.format(date);
            setimg = findViewById(R.id.setimg);
            lineartaxes = findViewById(R.id.lineartaxes);
            custxt1 = findViewById(R.id.custx1);
            txstatus = findViewById(R.id.txstatus);

            custxt2 = findViewById(R.id.custx2);
            choice_discount = findViewById(R.id.choice_discount);

            custxt3 = findViewById(R.id.custx3);
            custxt4 = findViewById(R.id.custx4);
            checksign = findViewById(R.id.custonersign);
            tvsettitle = findViewById(R.id.settitle);

            locabtn = findViewById(R.id.loc_btn);
            taxRate = findViewById(R.id.taxrate);
            taxRateAmount = findViewById(R.id.taxamount);
            // Customer, status and term values come straight from the launching intent; a missing
            // extra leaves its field null, and checks further down give defaults to those that are
            // tested.
            Intent intent = getIntent();
            expid = intent.getStringExtra("expid");
            position = intent.getStringExtra("position");
            comp = intent.getStringExtra("cname");
            cname = intent.getStringExtra("cname");
            clonevar = intent.getStringExtra("clonevar");
            cmail = intent.getStringExtra("cmail");
            createBy = intent.getStringExtra("createBy");
            czipcode = intent.getStringExtra("czipcode");
            custTax = intent.getStringExtra("custTax");
            cadd = intent.getStringExtra("cadd");
            cadd2 = intent.getStringExtra("cadd2");
            cphone = intent.getStringExtra("cphone");
            csub = intent.getStringExtra("csub");
            cquotestage = intent.getStringExtra("cquotestage");
            cquoteterms = intent.getStringExtra("cquoteterms");

            // invoiceid is shown in the title of an existing note.
            invoiceid = intent.getStringExtra("invoiceid");

            Productcode = intent.getStringArrayListExtra("Productcode");
            // Lists a caller may omit go through listExtra, which fills one default per line; the
            // other lists are taken as passed, so the caller must send them with one entry per
            // line.
            Productdiscount = listExtra(intent, "Productdiscount", "0");
            Productcessrate = listExtra(intent, "Productcessrate", "0");

            Productcessamt = listExtra(intent, "Productcessamt", "0");
            PnEId = intent.getStringArrayListExtra("PnEId");
            Productnote = intent.getStringArrayListExtra("Productnote");
            Productname = intent.getStringArrayListExtra("Productname");
            Productqty = intent.getStringArrayListExtra("Productqty");
            Producttax = intent.getStringArrayListExtra("Producttax");
            ProducttaxName = listExtra(intent, "ProducttaxName", "");
            Productprice = intent.getStringArrayListExtra("Productprice");
            Productid = intent.getStringArrayListExtra("Productid");
            Productidnew = intent.getStringArrayListExtra("Productidnew");
            Productqtynew = intent.getStringArrayListExtra("Productqtynew");

            ProductIsgst = listExtra(intent, "ProductIsgst", "false");
            ProdGstTax = listExtra(intent, "ProdGstTax", "0");
            IsProIncl = listExtra(intent, "IsProIncl", "false");
            isprotaxable = listExtra(intent, "isprotaxable", "false");
            producttype = listExtra(intent, "producttype", "P");
            Productgrandtotal = intent.getStringArrayListExtra("Productgrandtotal");
            QuoteProductid = intent.getStringArrayListExtra("QuoteProductid");
            // Totals and the discount arrive as text; the display code below and calculate parse
            // them.
            csubtotal = intent.getStringExtra("csubtotal");
            cshiptotal = intent.getStringExtra("cshiptotal");
            cdiscount = intent.getStringExtra("cdiscount");
            disType= intent.getStringExtra("disType");
            ctaxper = intent.getStringExtra("ctaxper");
            cgranttotal = intent.getStringExtra("cgranttotal");
            quoteid = intent.getStringExtra("quoteid");
            quoteId = intent.getStringExtra("quote");
            cdate = intent.getStringExtra("cdate");
            // paybalance drives the menu items; balance, received and credit fill the payment rows
            // below.
            paybalance = intent.getStringExtra("paybalance");
            grnddisval = intent.getStringExtra("disAmount");
            cdiscription = intent.getStringExtra("cdiscription");
            cusid = intent.getStringExtra("cusid");
            balance = intent.getStringExtra("balance");
            paycreditamt = intent.getStringExtra("paycreditamt");
            recive = intent.getStringExtra("recived");
            order = intent.getStringExtra("order");
            // prono arrives as text and is parsed here; a missing value throws, and the outer
            // catch then skips the rest of this setup.
            prono = Integer.valueOf(intent.getStringExtra("prono"));
            // Must run after quoteid and every list above are read, because it looks up the note's
            // expense lines by quoteid and appends them to all lists.
            addExpenseLines();
            isPaymentGatwaySelected = intent.getStringExtra("isPaymentGatwaySelected");
            // Dates arrive as MM/dd/yyyy text; an empty due date is replaced further down.
            dueDate = intent.getStringExtra("dueDate");
            currencyValue = intent.getStringExtra("currencyValue");
            ponumber = intent.getStringExtra("ponumber");
            taxName = intent.getStringExtra("taxname");
            inclusive = intent.getStringExtra("inclusive");
            taxName2 = intent.getStringExtra("taxname2");
            tax2 = intent.getStringExtra("tax2");
            inclusive2 = intent.getStringExtra("inclusive2");
            taxName3 = intent.getStringExtra("taxname3");
            tax3 = intent.getStringExtra("tax3");
            inclusive3 = intent.getStringExtra("inclusive3");
            taxtype = intent.getStringExtra("taxtype");
            // filePathName holds the three attachment paths joined by ",,".
            filePathName = intent.getStringExtra("filePath");
            getcustomerSign=intent.getStringExtra("getcustomerSign");
            choice_discount.setOnClickListener(this);
            cusfield1 = intent.getStringExtra("cusfield1");
            cusfield2 = intent.getStringExtra("cusfield2");
            cusfield3 = intent.getStringExtra("cusfield3");
            cusfield4 = intent.getStringExtra("cusfield4");
            // A non-empty mailedDate marks the note as sent in the status label.
            mailedDate = intent.getStringExtra("mailedDate");
            addcustxt1 = intent.getStringExtra("cusfield1value");
            addcustxt2 = intent.getStringExtra("cusfield2value");
            addcustxt3 = intent.getStringExtra("cusfield3value");
            addcustxt4 = intent.getStringExtra("cusfield4value");
            // getcuscheck says whether the note carries a number and getcusvalue is that number.
            getcuscheck = intent.getStringExtra("getcuscheck");
            getcusvalue = intent.getStringExtra("getcusvalue");
            // getinvNext defaults to "", which leaves the number field editable further down.
            checkgetinvNext = intent.getExtras().getString("getinvNext", "");
            getlat=intent.getStringExtra("lati");
            getlong=intent.getStringExtra("longi");
            // The map button shows only when both coordinates parse to values above zero: 12.5 and
            // 77.3 show it, while 12.5 and -3.1 hide it. With either value missing or empty, the
            // layout's own visibility stays.
            if (getlat!=null && getlong!=null && !(getlat.isEmpty()) && !(getlong.isEmpty())){
                double getlatfinal = Double.parseDouble(getlat);
                double getlongfinal = Double.parseDouble(getlong);
                if (getlatfinal > 0 && getlongfinal > 0){
                    locabtn.setVisibility(View.VISIBLE);
                }else {
                    locabtn.setVisibility(View.GONE);
                }
            }
            // Opens the map with the raw coordinate strings and the "INV" origin marker.
            locabtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent go = new Intent(CreditNoteDetail.this, MapsActivity.class)
                            .putExtra("latt",getlat)
                            .putExtra("longg",getlong)
                            .putExtra("fromchk","INV");
                    startActivity(go);
                }
            });
            // disType "%" shows the percentage marker; any other value, including "-", shows the
            // subtraction marker. calculate reads disType to decide how the discount field is
            // applied.
            if (disType.equals("%")) {
                choice_discount.setText("(%)");
                choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                choice_discount.setTextColor(Color.parseColor("#dc153c"));
                choice_discount.setTextSize(16);
            } else {
                choice_discount.setText("(-)");
                choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                choice_discount.setTextColor(Color.parseColor("#dc153c"));
                choice_discount.setTextSize(16);
            }
            // the three attachment paths arrive as one string separated by ",,"
            if(filePathName!=null) {
                // Split on ",," as the save joins them. Only exactly three parts fill the slots,
                // and split drops trailing empty parts, so "a.pdf,,,," gives one part and no slot
                // is loaded. A slot saved with a null path comes back as the text "null", which
                // the attach click below treats as empty.
                String[]arrSplit_2 = filePathName.split(",,");
                if(arrSplit_2.length==3)
                {
                    firstFileName =arrSplit_2[0];
                    Log.e("First File Name","firstFileName"+firstFileName);
                    secondFileName=arrSplit_2[1];
                    Log.e("secondFileName File Name","secondFileName"+secondFileName);
                    thirdFileName=arrSplit_2[2];
                    Log.e("thirdFileName File Name","thirdFileName"+thirdFileName);
                }
            }
            // Names are forced to "" so the trim checks below and the attach click never meet
            // null.
            if(firstFileName==null){
                Log.e("firstFileName Name",""+firstFileName);
                firstFileName ="";
            }
            if(secondFileName==null){
                Log.e("SecondFile Name",""+secondFileName);
                secondFileName ="";
            }
            if(thirdFileName==null){
                Log.e("Third file name is null","null");
                thirdFileName ="";
            }
            attachFile=findViewById(R.id.attachfile);
            firstAttachFile=findViewById(R.id.firstattachfile);
            secondAttachFile=findViewById(R.id.secondattachfile);
            firstTextViewFileName=findViewById(R.id.firstfileattach);
            secondTextViewFileNamem=findViewById(R.id.secondfileattach);
            firstAddButton=findViewById(R.id.firstaddimage);
            secondAddButton=findViewById(R.id.secondaddimage);
            thirdAttachFile=findViewById(R.id.thirdtattachfile);
            thirdTextViewFileName=findViewById(R.id.thirdfileattach);
            thirdAddButton=findViewById(R.id.thirdaddimage);
            taxRow1 =findViewById(R.id.tax1);
            taxRow2 =findViewById(R.id.tax2);
            taxRow3 =findViewById(R.id.tax3);
            Invoicecgstcurrency=findViewById(R.id.Invoicecgstcurrency);
            Invoicesgstcurrency=findViewById(R.id.Invoicesgstcurrency);
            Invoiceigstcurrency=findViewById(R.id.Invoiceigstcurrency);
            cgstvale=findViewById(R.id.cgstvale);
            sgstvale=findViewById(R.id.sgstvale);
            igstvale=findViewById(R.id.igstvale);
            // A slot is loaded only when its file still exists and has one of the allowed
            // extensions, but its path is kept either way. The display name becomes the bare file
            // name, and the content is read whole into memory and Base64 encoded; Base64.DEFAULT
            // wraps the text with line breaks.
            if(!firstFileName.trim().equalsIgnoreCase("")) {
                File file=new File(firstFileName);
                firstFilePath=firstFileName;
                if (file.exists()) {
                    String path= file.getName().toString();
                    Log.e("File Name is: going here:  ---","Name"+path);
                    // The extension is the text after the last dot: "scan.PDF" gives "PDF",
                    // matched without case. A name with no dot gives the whole name, which passes
                    // only if the name is itself one of the extensions.
                    String extension= path.substring(path.lastIndexOf(".")+1);
                    if(extension!=null&&!extension.trim().equalsIgnoreCase("")){
                        if(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||
                                extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("png")||
                                extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")||
                                extension.trim().equalsIgnoreCase("docx")){
                            firstFileName=path;
                            FileInputStream fileInputoutputStream = null;
                            try {
                                fileInputoutputStream = new FileInputStream(file);
                                ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                                byte[]buffer=new byte[1024];
                                int len;
                                try
                                {
                                    // Reads in 1024-byte chunks until read returns -1; a read
                                    // error stops the copy, and the bytes read so far are still
                                    // encoded.
                                    while ((len=fileInputoutputStream.read(buffer)) !=-1)
                                    {
                                        byteArrayOutputStream.write(buffer, 0, len);
                                    }
                                }catch (IOException e){
                                    Log.e("ex is",""+e);
                                }
                                byte[] fileBytes=byteArrayOutputStream.toByteArray();
                                Log.e("bytes array is: ",":"+ fileBytes);
                                firstFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
                                if(!(firstFileName.trim().equalsIgnoreCase(""))) {
                                    firstAttachFile.setVisibility(View.VISIBLE);
                                    firstTextViewFileName.setText(firstFileName);
                                }
                                Log.e("file Image Base64 is going here","HElllolll!!!"+firstFileString);
                            } catch (FileNotFoundException e) {
                                Log.e("FileNotFoudException",""+e);
                            } catch (IOException e) {
                                Log.e("FileNotFoudException",""+e);
                            }
                        }
                    }
                }
            }
            // Same loading as the first slot, for the second path.
            if(!secondFileName.trim().equalsIgnoreCase("")) {
                File file=new File(secondFileName);
                secondFilePath=secondFileName;
                if (file.exists()) {
                    String path= file.getName().toString();
                    String extension= path.substring(path.lastIndexOf(".")+1);
                    if(extension!=null&&!extension.trim().equalsIgnoreCase("")){
                        if(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||
                                extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("png")||
                                extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")||
                                extension.trim().equalsIgnoreCase("docx")){
                            Log.e("File Name is: going here:  ---","Name"+path);
                            secondFileName=path;
                            FileInputStream fileInputoutputStream = null;
                            try {
                                fileInputoutputStream = new FileInputStream(file);
                                ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                                byte[]buffer=new byte[1024];
                                int len;
                                try
                                {
                                    while ((len=fileInputoutputStream.read(buffer)) !=-1)
                                    {
                                        byteArrayOutputStream.write(buffer, 0, len);
                                    }
                                }catch (IOException e){
                                    Log.e("ex is",""+e);
                                }
                                byte[] fileBytes=byteArrayOutputStream.toByteArray();
                                Log.e("bytes array is: ",":"+ fileBytes);
                                secondFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
                                if(!(secondFileName.trim().equalsIgnoreCase(""))) {
                                    secondAttachFile.setVisibility(View.VISIBLE);
                                    secondTextViewFileNamem.setText(secondFileName);
                                }
                                Log.e("file Image Base64 is going here","HElllolll!!!"+secondFileString);
                            } catch (FileNotFoundException e) {
                                Log.e("FileNotFoudException",""+e);
                            } catch (IOException e) {
                                Log.e("FileNotFoudException",""+e);
                            }
                        }
                    }
                }
            }
            // Same loading as the first slot, for the third path.
            if(!thirdFileName.trim().equalsIgnoreCase("")) {
                File file=new File(thirdFileName);
                thirdFilePath=thirdFileName;
                if (file.exists()) {
                    String path= file.getName().toString();
                    String extension= path.substring(path.lastIndexOf(".")+1);
                    if(extension!=null&&!extension.trim().equalsIgnoreCase("")){
                        if(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||
                                extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("png")||
                                extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")||
                                extension.trim().equalsIgnoreCase("docx")){
                            Log.e("File Name is: going here:  ---","Name"+path);
                            thirdFileName=path;
                            FileInputStream fileInputoutputStream = null;
                            try {
                                fileInputoutputStream = new FileInputStream(file);
                                ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                                byte[]buffer=new byte[1024];
                                int len;
                                try
                                {
                                    while ((len=fileInputoutputStream.read(buffer)) !=-1)
                                    {
                                        byteArrayOutputStream.write(buffer, 0, len);
                                    }
                                }catch (IOException e){
                                    Log.e("ex is",""+e);
                                }
                                byte[] fileBytes=byteArrayOutputStream.toByteArray();
                                Log.e("bytes array is: ",":"+ fileBytes);
                                thirdFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
                                if(!(thirdFileName.trim().equalsIgnoreCase(""))) {
                                    thirdAttachFile.setVisibility(View.VISIBLE);
                                    thirdTextViewFileName.setText(thirdFileName);
                                }
                                Log.e("file Image Base64 is going here","HElllolll!!!"+thirdFileString);
                            } catch (FileNotFoundException e) {
                                Log.e("FileNotFoudException",""+e);
                            } catch (IOException e) {
                                Log.e("FileNotFoudException",""+e);
                            }
                        }
                    }
                }
            }
            try {
                // A missing signature extra makes this call throw; the local catch then leaves the
                // signature row hidden and without a click handler, and setup continues.
                if(!getcustomerSign.equals("")){
                    checksign.setVisibility(View.VISIBLE);
                }
                checksign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The signature viewer gets the stored signature text, and this screen
                        // finishes, so going back from the viewer does not return here.
                        Intent signintent = new Intent(getApplicationContext(), ViewignImage.class)
                                .putExtra("getcustomerSign",getcustomerSign);
                        startActivity(signintent);
                        finish();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
            if (mailedDate == null) {
                mailedDate = "";
            }
            // A note with any mailed date shows as sent; SharePDFFile and MailPDFFile store that
            // date and set this label when they queue the PDF.
            if (!mailedDate.isEmpty()) {
                txstatus.setText("Sent");
            } else {
                txstatus.setText(R.string.unsent);
            }
            setimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The number-and-dates screen receives the current number and both dates; its
                    // result comes back through request 122 in onActivityResult.
                    app.getCustomerTerm();
                    Intent intent2 = new Intent(getApplicationContext(), InvoiceNumDateDetail.class).putExtra("redirect", "yes")
                            .putExtra("invNumber", getcusvalue).putExtra("CreateDate", cdate).putExtra("DueDate", dueDate).putExtra("State","INV");
                    startActivityForResult(intent2, 122);
                }
            });
            attachFile.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // Any openable file type may be picked here; onActivityResult then applies the
                    // size limit and the extension list.
                    Intent photieintent = new Intent(Intent.ACTION_GET_CONTENT);
                    photieintent.setType("*/*");
                    photieintent.addCategory(Intent.CATEGORY_OPENABLE);
                    try
                    {
                        Log.e("first File:",":"+firstFileName+":SEcond FIle:"+secondFileName+":thirdFIle:"+thirdFileName);
                        Log.e("Result is:","firstFileName.equalsIgnoreCase: "+firstFileName.equalsIgnoreCase("")+"firstFileName.equalsIgnoreCase"+secondFileName.equalsIgnoreCase("")+"thirdFileName.equalsIgnoreCase"+thirdFileName.equalsIgnoreCase("")+"xcf");
                        // request codes 4, 5 and 6 pick the first, second and third free attachment slot
                        if(firstFileName!=null&&!firstFileName.equalsIgnoreCase("null")&&!(firstFileName.trim().equalsIgnoreCase("")))
                        {
                            // A slot counts as taken only when its name is non-null, not the text
                            // "null" and not blank; with all three taken, a toast reports the
                            // limit and no picker opens.
                            if(secondFileName!=null&& !secondFileName.equalsIgnoreCase("null")&&!(secondFileName.trim().equalsIgnoreCase("")))
                            {
                                if(thirdFileName!=null&& !thirdFileName.equalsIgnoreCase("null")&&!(thirdFileName.trim().equalsIgnoreCase("")))
                                {
                                    Toast.makeText(CreditNoteDetail.this,getResources().getString(R.string.maxfilemsg),Toast.LENGTH_LONG).show();
                                }
                                else
                                {
                                    startActivityForResult(Intent.createChooser(photieintent,getResources().getString(R.string.selectfiletoupload)), 6);
                                }
                            }
                            else
                            {
                                startActivityForResult(Intent.createChooser(photieintent,getResources().getString(R.string.selectfiletoupload)), 5);
                            }

                        }
                        else
                        {
                            startActivityForResult(Intent.createChooser(photieintent,getResources().getString(R.string.selectfiletoupload)), 4);
                        }
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        Toast.makeText(CreditNoteDetail.this,getResources().getString(R.string.pleaseinstalfilemanager),Toast.LENGTH_SHORT).show();
                    }
                }
            });
            firstAddButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Log.e("firstFile Name is",""+firstFileName);
                    // Clears the first slot: the row hides and its name, content and path are
                    // emptied, so the next attach click fills this slot first. The cleared path is
                    // null, which the save writes as the text "null".
                    firstAttachFile.setVisibility(View.GONE);
                    firstTextViewFileName.setText("");
                    firstFileName="";
                    firstFileString="";
                    firstFilePath=null;
                }
            });
            secondAddButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clears the second slot the same way as the first.
                    secondAttachFile.setVisibility(View.GONE);
                    secondTextViewFileNamem.setText("");
                    secondFileName="";
                    secondFileString="";
                    secondFilePath=null;
                }
            });
            thirdAddButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clears the third slot the same way as the first.
                    thirdAttachFile.setVisibility(View.GONE);
                    thirdTextViewFileName.setText("");
                    thirdFileString="";
                    thirdFileName="";
                    thirdFilePath=null;
                }
            });
            System.out.println("CreditNoteDetail taxtype :" + taxtype);
            // The caller's currency is set on app before the restore branch, which sets it again
            // from saved state when that branch runs.
            app.setCurrency(currencyValue);
            System.out.println("quote details cmail :" + cmail);
            System.out.println("quote details cname :" + cname);
            // restore from the saved state when the intent carried no customer
            if (cmail != null || cname != null) {
            } else {
                // Runs only when the intent carried neither a customer mail nor a name. It needs a
                // saved state; without one the call throws and the outer catch skips the rest of
                // setup.
                comp = savedInstanceState.getString("cname");
                if (comp == null) {
                    comp = "";
                }
                cname = savedInstanceState.getString("cname");
                if (comp == null) {
                    comp = "";
                }
                createBy = savedInstanceState.getString("createBy");
                clonevar = savedInstanceState.getString("clonevar");
                cmail = savedInstanceState.getString("cmail");
                czipcode = savedInstanceState.getString("czipcode");
                custTax = savedInstanceState.getString("custTax");
                cadd = savedInstanceState.getString("cadd");
                cadd2 = savedInstanceState.getString("cadd2");
                cphone = savedInstanceState.getString("cphone");
                csub = savedInstanceState.getString("csub");
                cquotestage = savedInstanceState.getString("cquotestage");
                cquoteterms = savedInstanceState.getString("cquoteterms");
                invoiceid = savedInstanceState.getString("invoiceid");
                mailedDate = savedInstanceState.getString("mailedDate");

                Productdiscount = savedInstanceState.getStringArrayList("Productdiscount");
                Productcode = savedInstanceState.getStringArrayList("Productcode");
                Productcessrate = savedInstanceState.getStringArrayList("Productcessrate");
                Productcessamt = savedInstanceState.getStringArrayList("Productcessamt");
                PnEId = savedInstanceState.getStringArrayList("PnEId");
                Productname = savedInstanceState.getStringArrayList("Productname");
                Productnote = savedInstanceState.getStringArrayList("Productnote");
                Productqty = savedInstanceState.getStringArrayList("Productqty");
                Producttax = savedInstanceState.getStringArrayList("Producttax");
                ProducttaxName = savedInstanceState.getStringArrayList("ProducttaxName");
                Productprice = savedInstanceState.getStringArrayList("Productprice");
                Productid = savedInstanceState.getStringArrayList("Productid");
                Productidnew = savedInstanceState.getStringArrayList("Productidnew");
                Productqtynew = savedInstanceState.getStringArrayList("Productqtynew");
                ProductIsgst = savedInstanceState.getStringArrayList("ProductIsgst");
                ProdGstTax = savedInstanceState.getStringArrayList("ProdGstTax");
                IsProIncl = savedInstanceState.getStringArrayList("IsProIncl");
                isprotaxable = savedInstanceState.getStringArrayList("isprotaxable");
                producttype = savedInstanceState.getStringArrayList("producttype");
                Productgrandtotal = savedInstanceState.getStringArrayList("Productgrandtotal");
                QuoteProductid = savedInstanceState.getStringArrayList("QuoteProductid");
                csubtotal = savedInstanceState.getString("csubtotal");
                cshiptotal = savedInstanceState.getString("cshiptotal");
                ctaxper = savedInstanceState.getString("ctaxper");
                cgranttotal = savedInstanceState.getString("cgranttotal");
                quoteid = savedInstanceState.getString("quoteid");
                quoteno = savedInstanceState.getString("quoteno");
                cdate = savedInstanceState.getString("cdate");
                cdiscount = savedInstanceState.getString("cdiscount");
                grnddisval = savedInstanceState.getString("disAmount");
                cdiscription = savedInstanceState.getString("cdiscription");
                cusid = savedInstanceState.getString("cusid");
                balance = savedInstanceState.getString("balance");
                paycreditamt = savedInstanceState.getString("paycreditamt");
                paybalance = savedInstanceState.getString("paybalance");
                recive = savedInstanceState.getString("recived");
                order = savedInstanceState.getString("order");
                prono = savedInstanceState.getInt("prono");
                isPaymentGatwaySelected = savedInstanceState.getString("isPaymentGatwaySelected");
                dueDate = savedInstanceState.getString("dueDate");
                currencyValue = savedInstanceState.getString("currencyValue");
                ponumber = savedInstanceState.getString("ponumber");
                taxName = savedInstanceState.getString("taxname");
                inclusive = savedInstanceState.getString("inclusive");
                taxName2 = savedInstanceState.getString("taxname2");
                tax2 = savedInstanceState.getString("tax2");
                inclusive2 = savedInstanceState.getString("inclusive2");
                taxName3 = savedInstanceState.getString("taxname3");
                tax3 = savedInstanceState.getString("tax3");
                inclusive3 = savedInstanceState.getString("inclusive3");
                taxtype = savedInstanceState.getString("taxtype");
                checkgetinvNext = savedInstanceState.getString("getinvNext");
                getcuscheck = savedInstanceState.getString("getcuscheck");
                getcusvalue = savedInstanceState.getString("getcusvalue");
                app.setCurrency(currencyValue);
            }

            // app keeps the running line count; onRestart's dialog adds one to it for each line
            // added.
            app.setList(prono);
            // size starts at the number of lines from the intent or saved state, expense lines
            // included.
            size = Productqty.size();
            grandTotalCurrency = findViewById(R.id.InvoiceGrandtotalCurrency);
            subTotalCurrency = findViewById(R.id.Invoicesubtotalcurrency);
            recievedCurrency = findViewById(R.id.InvoiceRecievedCurrency);
            balanceCurrency = findViewById(R.id.InvoiceBalanceCurrency);
            csgtcurency = findViewById(R.id.Invoicecgstcurrency);
            sgstcurency = findViewById(R.id.Invoicesgstcurrency);
            igstcurency = findViewById(R.id.Invoiceigstcurrency);
            creditCurrency = findViewById(R.id.InvoiceCreditCurrency);
            saveimg = findViewById(R.id.saveimg);
            saveimg.setOnClickListener(this);
            cuslinear = findViewById(R.id.linearcustomer_list);
            cuslinear.setOnClickListener(this);
            prolinear = findViewById(R.id.linearpro_list);
            prolinear.setOnClickListener(this);
            servlinear = findViewById(R.id.linearserv_list);
            servlinear.setOnClickListener(this);
            timelinear = findViewById(R.id.lineartime_list);
            timelinear.setOnClickListener(this);
            currencySpinner = findViewById(R.id.Invoicecurrencyspinner);
            tablerowcgst = findViewById(R.id.tablerowcgst);
            tablerowsgst = findViewById(R.id.tablerowsgst);
            tablerowigst = findViewById(R.id.tablerowigst);
            tvbalance = findViewById(R.id.txt_invoice_balance);
            tvrecieved = findViewById(R.id.txt_invoice_recieved);
            tv_credit = findViewById(R.id.txt_invoice_credit);
            edponumber = findViewById(R.id.Ponumber);
            taxname = findViewById(R.id.txt_qt_salestaxname);
            taxname2 = findViewById(R.id.txt_qt_salestaxname2);
            taxname3 = findViewById(R.id.txt_qt_salestaxname3);
            tvctaxper = findViewById(R.id.txt_invoice_salestax);
            tvctaxper2 = findViewById(R.id.txt_invoice_salestax2);
            tvctaxper3 = findViewById(R.id.txt_invoice_salestax3);
            System.out.println("ctaxper 123:" + ctaxper);
            if(taxName==null){
                taxName="";
            }
            // An empty first tax name takes the localized sales tax label before the row check
            // below.
            if(taxName.isEmpty()){
                taxName = getResources().getString(R.string.salestax);
            }
            // Missing or empty rates become "0", so the parse checks below never meet null or
            // empty text.
            if(tax2==null){
                tax2="0";
            }
            if(tax2.isEmpty()){
                tax2 = "0";
            }
            if(tax3==null){
                tax3="0";
            }
            if(tax3.isEmpty()){
                tax3 = "0";
            }
            if(ctaxper==null){
                ctaxper="0";
            }
            if(ctaxper.isEmpty()){
                ctaxper = "0";
            }
            if(!taxName.isEmpty()){
                taxRow1.setVisibility(View.VISIBLE);
                taxname.setText(taxName+"(%)"+" :");
                tvctaxper.setText(FormatList.numberformatforSave(ctaxper,invformat,thoushand,place));
            }else {
                taxRow1.setVisibility(View.GONE);
                taxname.setText("");
                tvctaxper.setText("");
            }
            // Second and third tax rows appear only for rates above zero; "0" hides a row and
            // empties its field, which calculate then reads as zero.
            if (Float.parseFloat(tax2) > 0){
                taxRow2.setVisibility(View.VISIBLE);
                taxname2.setText(taxName2+"(%)"+" :");
                tvctaxper2.setText(FormatList.numberformatforSave(tax2,invformat,thoushand,place));
            }else {
                taxRow2.setVisibility(View.GONE);
                taxname2.setText("");
                tvctaxper2.setText("");
            }
            if (Float.parseFloat(tax3) > 0){
                taxRow3.setVisibility(View.VISIBLE);
                taxname3.setText(taxName3+"(%)"+" :");
                tvctaxper3.setText(FormatList.numberformatforSave(tax3,invformat,thoushand,place));
            }else {
                taxRow3.setVisibility(View.GONE);
                taxname3.setText("");
                tvctaxper3.setText("");
            }
            try {
                // Amounts are shown through FormatList with the loaded separator settings. A copy
                // starts with nothing received and no credit, shown as 0.00 with the decimal mark
                // replaced, so a comma setting gives 0,00.
                tvbalance.setText(FormatList.numberformat(balance,invformat,thoushand,place));
                if (clonevar.equals("clone")) {
                    tvrecieved.setText("0.00".replace(".", invformat));
                    tv_credit.setText("0.00".replace(".", invformat));
                } else {
                    if (recive.equals("0.00")) {
                        tvrecieved.setText("0.00".replace(".", invformat));
                    } else {
                        tvrecieved.setText(FormatList.numberformat(recive,invformat,thoushand,place));
                    }
                    if (paycreditamt.equals("0.00")) {
                        tv_credit.setText("0.00".replace(".", invformat));
                    } else {
                        // A credit of "0.0" is looked up in the extra credit table for this
                        // customer and note; a found empty credit shows as 0, and no row shows the
                        // passed value.
                        if (paycreditamt.equals("0.0")) {
                            Cursor cursor = dataBaseHandler.getExtraCredit(cusid, quoteid);
                            if (cursor.getCount() != 0) {
                                String credit = cursor.getString(cursor.getColumnIndex("Credit"));
                                if (credit.isEmpty()) {
                                    credit = "0";
                                }
                                tv_credit.setText(FormatList.numberformat(credit,invformat,thoushand,place));
                            } else {
                                tv_credit.setText(FormatList.numberformat(paycreditamt,invformat,thoushand,place));
                            }
                        } else {
                            tv_credit.setText(FormatList.numberformat(paycreditamt,invformat,thoushand,place));
                        }
                    }
                }
                edponumber.setText(ponumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every currency label shows the symbol app returns for the note's currency value.
            app.setCurrency(currencyValue);
            grandTotalCurrency.setText(app.getCurrency());
            subTotalCurrency.setText(app.getCurrency());
            recievedCurrency.setText(app.getCurrency());
            balanceCurrency.setText(app.getCurrency());
            creditCurrency.setText(app.getCurrency());
            csgtcurency.setText(app.getCurrency());
            sgstcurency.setText(app.getCurrency());
            igstcurency.setText(app.getCurrency());
            barcodelinear = findViewById(R.id.barcode);
            barcodelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Starts the ZXing scanner without history; the scanned code returns
                        // through request 2 in onActivityResult.
                        Intent intent = new Intent(view.getContext(), CaptureActivity.class);
                        intent.setAction("com.google.zxing.client.android.SCAN");
                        intent.putExtra("SAVE_HISTORY", false);
                        startActivityForResult(intent, 2);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            more = findViewById(R.id.moreoption);
            more.setOnClickListener(this);
            mylinear = findViewById(R.id.Lineartotal6);
            tvcmail = new TextView(this);
            tvcmail = findViewById(R.id.txt_invoice_mail);
            tvcmail.setText(cname);
            tvcmail_new = findViewById(R.id.txt_invoice_mail_new);
            // A null mail becomes "" so the check below can hide the mail line.
            if (cmail == null) {
                cmail = "";
            }
            if (!cmail.isEmpty()) {
                tvcmail_new.setText(cmail);
                tvcmail_new.setVisibility(View.VISIBLE);
            } else {
                tvcmail_new.setVisibility(View.GONE);
            }
            TextView tvcphone = new TextView(this);
            tvcphone = findViewById(R.id.txt_invoice_subject);
            tvcphone.setText(csub);
            // Loads cdate into createDateCalender before the date boxes are filled.
            updateLableone();
            createDateBox = findViewById(R.id.createdate);
            hidecustom =findViewById(R.id.cuslay);
            TextView tvcno = new TextView(this);
            tvcno = findViewById(R.id.invoice_no);
            // An existing note is titled with its document label and invoiceid. A copy takes a
            // fresh number from store settings when auto numbering is "true": prefix "CN-" and
            // next "7" give "CN-7" and putnextNum "8"; otherwise the number starts empty.
            if (!clonevar.equals("clone")) {
                tvsettitle.setText(getResources().getString(salesOrderStatus.equals("E") ? R.string.Estimate : R.string.Invoice) + " " + invoiceid);
            } else {
                Cursor cursor = dataBaseHandler.getSettings(store);
                if (cursor.getCount() != 0) {
                    checkPrebol = cursor.getString(cursor.getColumnIndex("InvIsAutoGenerateNo"));
                    if (checkPrebol != null) {
                        if (checkPrebol.equals("true")) {
                            String prefix = cursor.getString(cursor.getColumnIndex("InvPrefix"));
                            String next = cursor.getString(cursor.getColumnIndex("InvNextNumber"));
                            tvcno.setText("");
                            tvsettitle.setText(getResources().getString(R.string.CreditNote));
                            getcusvalue = prefix + next;
                            putnextNum = String.valueOf(Integer.parseInt(next) + 1);
                        } else {
                            tvsettitle.setText(getResources().getString(R.string.CreditNote));
                            tvcno.setText("");
                            getcusvalue = "";
                        }
                    } else {
                        tvsettitle.setText(getResources().getString(R.string.CreditNote));
                        tvcno.setText("");
                        getcusvalue = "";
                    }
                } else {
                    tvsettitle.setText(getResources().getString(R.string.CreditNote));
                    tvcno.setText("");
                    getcusvalue = "";
                }
            }
            checkBoxCus = findViewById(R.id.customchb);
            edt_cuval = findViewById(R.id.edt_cusinvo);
            // The number field shows getcusvalue, which for a copy is the generated number or "".
            edt_cuval.setText(getcusvalue);
            // tvcno stays hidden; the number is shown and edited in edt_cuval.
            tvcno.setVisibility(View.GONE);
            // A credit note gets the credit-note label here in every case, which replaces the
            // invoice title set above; an invoice or estimate keeps its own, and its clone is a new one.
            if (salesOrderStatus.equals("C")) {
                tvsettitle.setText(getResources().getString(R.string.CreditNote));
            } else if (clonevar.equals("clone")) {
                tvsettitle.setText(getResources().getString(salesOrderStatus.equals("E") ? R.string.Estimate : R.string.Invoice));
            }
            if (!checkgetinvNext.isEmpty()) {
                // A number fixed by the caller through getinvNext cannot be edited or focused.
                edt_cuval.setFocusable(false);
                edt_cuval.setFocusableInTouchMode(false);
                edt_cuval.setClickable(false);
            }
            if (!getcusvalue.isEmpty()) {
                // Any number present marks getcuscheck "true", and the save then refuses an
                // emptied number field.
                getcuscheck = "true";
            }
            dueDateBox =findViewById(R.id.duedate);
            if (dueDate == null) {
                    dueDate = "";
            }
            // With no due date, updateLabelDueDateFirstTime sets one 30 days from now; otherwise
            // the stored MM/dd/yyyy date is shown in the user's format.
            if(dueDate.equals("")) {
                updateLabelDueDateFirstTime();
            }
            else {
                dueDateBox.setText(FormatList.dateformatNew(dateformat, dueDate));
            }
            createDateBox.setText(FormatList.dateformatNew(dateformat, cdate));

            tvcsubtotal = findViewById(R.id.txt_invoice_subtotal);

            // cdate is read back from the box and kept as MM/dd/yyyy; with the dd/MM/yyyy setting
            // the box text is converted first.
            if (dateformat.equals("dd/MM/yyyy")) {
                cdate = FormatList.dateformat1("MM/dd/yyyy",createDateBox.getText().toString().trim());
            } else {
                cdate = createDateBox.getText().toString().trim();
            }
            // This handler replaces the one set to this activity above, so a click opens the
            // customer list instead of going through onClick; onRestart later reads the chosen
            // customer from app.
            cuslinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    app.setLists(false);
                    Intent intent = new Intent(view.getContext(), CustomGetActivity.class);
                    intent.putExtra("fromquote","1");
                    intent.putExtra("redirect","no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }
            });
            // Also replaces the earlier onClick handler; the time dialog builds a Time entry.
            timelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickTime();
                }
            });
            servlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list flag is raised before leaving so onRestart opens the quantity
                    // dialog when this screen returns.
                    app.setLists(true);
                    service = "service";
                    Intent intent = new Intent(view.getContext(), Service_list.class);
                    intent.putExtra("fromquote","1");
                    intent.putExtra("currencylocal",app.getCurrency());
                    intent.putExtra("redirect","no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }
            });
            tvcshiptotal =  findViewById(R.id.txt_invoice_shiptotal);
            System.out.println("cshiptotal 123:" + cshiptotal);
            try {
                // Empty or "0.00" shipping leaves the field blank, which calculate reads as zero;
                // a negative value is shown as 0. The decimal mark follows invformat.
                if (cshiptotal.isEmpty() || cshiptotal.equals("0.00")) {
                    tvcshiptotal.setText("");
                } else {
                    if(Float.parseFloat(cshiptotal) <= 0){
                        cshiptotal = "0";
                    }
                    tvcshiptotal.setText(cshiptotal.replace(".", invformat));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvcshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Leaving the field recalculates by calling onResume, which rebuilds the rows
                    // and runs calculate with the field's new text.
                    if (!b) {
                        onResume();
                    }
                }
            });
            tvcquotetermdis =  findViewById(R.id.txt_invoice_term);
            // Terms text passes through the character filter defined above.
            tvcquotetermdis.setFilters(new InputFilter[]{filter});
            tvcdiscount =  findViewById(R.id.txt_invoice_discount);
            try {
                // Android O and later use the compact HTML mode; older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tvcquotetermdis.setText(Html.fromHtml(cdiscription, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvcquotetermdis.setText(Html.fromHtml(cdiscription));
                }
                // With a percentage discount the field shows grnddisval, the percentage itself;
                // with a flat discount it shows cdiscount, the amount. Empty, null or "0.00"
                // leaves the field blank, and a negative amount is shown as 0.
                if (cdiscount == null || cdiscount.isEmpty() || cdiscount.equals("0.00")) {
                    tvcdiscount.setText("");
                } else {
                    if(Float.parseFloat(cdiscount) <= 0){
                        cdiscount = "0";
                    }
                    if(disType.equals("%")) {
                        tvcdiscount.setText(grnddisval.replace(".", invformat));
                    }else {
                        tvcdiscount.setText(cdiscount.replace(".", invformat));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvcdiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        onResume();
                    }
                }
            });
            // Same recalculation on focus loss as the shipping field, here and for the second and
            // third rate fields.
            tvctaxper.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    System.out.println("126");
                    if (!b) {
                        System.out.println("127");
                        onResume();
                    }
                }
            });
            tvctaxper2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        onResume();
                    }
                }
            });
            tvctaxper3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        onResume();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvcgranttotal =  findViewById(R.id.txt_invoice_granttotal);
        listView =  findViewById(R.id.invoice_product_detail_list);
        // The saved image previews are only added when the note is not a clone.
        if (!clonevar.equals("clone")) {
            // Previews are decoded from app.stringimageDetail; a string that fails to decode gives
            // a null bitmap and an empty view.
            try {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                System.out.println("app.getStringimageDetail() :" + app.getStringimageDetail());
                if (app.getStringimageDetail() != null && app.getStringimageDetail().length != 0) {
                    for (int i = 0; i < app.getStringimageDetail().length; i++) {
                        if (app.stringimageDetail[i] != null) {
                            imageView[i] = new SingleShotImageView(getBaseContext());
                            imageView[i].setLayoutParams(layoutParams);
                            imageView[i].setPadding(4, 4, 4, 4);
                            Bitmap bit = StringToBitMap(app.stringimageDetail[i]);
                            imageView[i].setImageBitmap(bit);
                            mylinear.addView(imageView[i]);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the scanner (2), number-and-dates (122), the three attachment slots (4, 5, 6) and
     * the PDF viewer (130). Every case runs inside one try, so an unexpected failure anywhere
     * shows the try-again toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
        switch(requestCode) {
            case 2:
                if(resultCode == RESULT_OK){
                    //get the scan result
                    String productCode = data.getStringExtra("SCAN_RESULT");
                    Log.e("Tag", "productCode: "+productCode);

                    // A scanned code matching a stored product fills app with that product and
                    // raises the list flag, so onRestart opens the quantity dialog; an unknown
                    // code opens the product editor prefilled with it.
                    Cursor cus_cursor = dataBaseHandler.getProductCode(productCode);

                    if(cus_cursor.getCount()!=0){

                        String procode = cus_cursor.getString(cus_cursor.getColumnIndex("ProductCode"));
                        String prodname = cus_cursor.getString(cus_cursor.getColumnIndex("ProductName"));
                        String proid  = cus_cursor.getString(cus_cursor.getColumnIndex("ProdId"));
                        String price  = cus_cursor.getString(cus_cursor.getColumnIndex("SellingPrice"));

                        // Both code fields get the product code and both price fields the selling
                        // price; the note is empty and PnEId "" marks a new line.
                        app.setProductcode(procode);
                        app.setProductname(prodname);
                        app.setProductnote("");

                        app.setProductprice(price);
                        app.setQuoteproductid(procode);
                        app.setPrice(price);
                        app.setProductid(proid);
                        app.setPneid("");
                        app.setQuoteproid(procode);

                        app.setLists(true);

                    }else{
                        Log.e("Tag", "productCode: not exist");

                        Intent intent = new Intent(getBaseContext(), Product_Edit.class);
                        intent.putExtra("scancode", "1");
                        intent.putExtra("procode", productCode);
                        intent.putExtra("redirect", "no");
                        intent.putExtra("editform", "0");
                        intent.putExtra("addnew", "insert");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }

                } else if(resultCode == RESULT_CANCELED){
                    // A cancelled scan only shows a toast.
                    Toast.makeText(getBaseContext(), R.string.scanunsuccessful, Toast.LENGTH_SHORT).show();
                }
                break;

            case 122:
                if (resultCode == RESULT_OK) {
                    // Returned strings go into the boxes as given; an empty number keeps the
                    // current one.
                    String invoiceNumber = data.getStringExtra("invNumber");
                    String fromDate = data.getStringExtra("getFromDate");
                    String toDate = data.getStringExtra("getToDate");

                    dueDateBox.setText(toDate);
                    createDateBox.setText(fromDate);
                    if (!invoiceNumber.isEmpty()) {
                        edt_cuval.setText(invoiceNumber);
                    }

                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    try {

                        Uri uri = data.getData();
                        String FilePath = null;

                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        // Get the File path from the Uri
                        try {
                            // getPath resolves the picked uri to a file path; when it cannot,
                            // FilePath stays null, new File throws, and the catch below shows the
                            // choose-file toast.
                            FilePath = CreditNoteDetail.this.getPath(CreditNoteDetail.this, uri);
                            firstFilePath = FilePath;
                            Log.e("YES DONE", "File Path: " + FilePath);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        final File file = new File(FilePath);

                        // Size limit: bytes divided by 1024 twice must be under 1. A 921,600-byte
                        // file gives 0.88 and is accepted; 1,048,576 bytes gives exactly 1.0 and
                        // is refused with the size toast.
                        double fileSize = file.length();
                        double fileSizeInKB = fileSize / 1024;
                        // Convert the KB to MegaBytes (MB)
                        double fileSizeInMB = fileSizeInKB / 1024;
                        if (fileSizeInMB < 1) {
                                String displayName = file.getName().toString();
                                Log.e("File Name is: going here:  ---", "Name" + displayName);
                                int index = displayName.lastIndexOf(".");
                                // Same extension rule as onCreate: the text after the last dot,
                                // matched without case against txt, doc, docx, pdf, png, jpeg and
                                // jpg.
                                String extension = displayName.substring(index+1);
                            if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                    if (extension.trim().equalsIgnoreCase("txt")
                                            || extension.trim().equalsIgnoreCase("doc")
                                            || extension.trim().equalsIgnoreCase("pdf")
                                            || extension.trim().equalsIgnoreCase("png")
                                            || extension.trim().equalsIgnoreCase("jpeg")
                                            || extension.trim().equalsIgnoreCase("jpg")
                                            || extension.trim().equalsIgnoreCase("docx")) {
                                                firstFileName = displayName;
                                                FileInputStream fis;
                                                ByteArrayOutputStream bos;
                                                byte[] bt;
                                                try {
                                                    fis = new FileInputStream(file);
                                                    bos = new ByteArrayOutputStream();
                                                    byte[] buffer = new byte[1024];
                                                    try {
                                                        for (int readNum; (readNum = fis.read(buffer)) != -1; ) {
                                                            bos.write(buffer, 0, readNum);
                                                        }
                                                    } catch (IOException ex) {
                                                        Log.e("ex is", ""+ex);
                                                    }
                                                    bt = bos.toByteArray();
                                                    Log.e("bytes array is: ", ":" + bt);

                                                    // The slot keeps the whole file as Base64 text, and
                                                    // its row becomes visible with the file name.
                                                    firstFileString = Base64.encodeToString(bt, Base64.DEFAULT);

                                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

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
                                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                }
                        }else {
                            Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        String FilePath = null;

                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        // Get the File path from the Uri
                        try {
                            // Second slot: same path, size and extension rules as the first.
                            FilePath = CreditNoteDetail.this.getPath(CreditNoteDetail.this, uri);
                            Log.e("YES DONE", "File Path: " + FilePath);
                            secondFilePath = FilePath;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        final File file = new File(FilePath);
                        double fileSize = file.length();
                        double fileSizeInKB = fileSize / 1024;
                        // Convert the KB to MegaBytes (MB)
                        double fileSizeInMB = fileSizeInKB / 1024;
                        if (fileSizeInMB < 1) {
                                String displayName = file.getName().toString();
                                Log.e("File Name is: going here:  ---", "Name" + displayName);
                                int index = displayName.lastIndexOf(".");
                                String extension = displayName.substring(index+1);
                                if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                    if (extension.trim().equalsIgnoreCase("txt")
                                            || extension.trim().equalsIgnoreCase("doc")
                                            || extension.trim().equalsIgnoreCase("pdf")
                                            || extension.trim().equalsIgnoreCase("png")
                                            || extension.trim().equalsIgnoreCase("jpeg")
                                            || extension.trim().equalsIgnoreCase("jpg")
                                            || extension.trim().equalsIgnoreCase("docx")) {
                                                secondFileName = displayName;
                                                FileInputStream fis;
                                                ByteArrayOutputStream bos;
                                                byte[] bt;

                                        try {
                                            fis = new FileInputStream(file);
                                            bos = new ByteArrayOutputStream();
                                            byte[] buffer = new byte[1024];
                                            try {
                                                for (int readNum; (readNum = fis.read(buffer)) != -1; ) {
                                                    bos.write(buffer, 0, readNum);
                                                }
                                            } catch (IOException ex) {
                                                Log.e("ex is", ""+ex);
                                            }
                                            bt = bos.toByteArray();
                                            Log.e("bytes array is: ", ":" + bt);

                                            secondFileString = Base64.encodeToString(bt, Base64.DEFAULT);
                                            Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);
                                            if (!secondFileName.trim().equalsIgnoreCase("")) {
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
                                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                }
                        }else {
                            Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e) {
                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        String FilePath = null;
                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        try {
                            // Third slot: same path, size and extension rules as the first.
                            FilePath = CreditNoteDetail.this.getPath(CreditNoteDetail.this, uri);
                            thirdFilePath = FilePath;
                            Log.e("YES DONE", "File Path: " + FilePath);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                        final File file = new File(FilePath);
                        double fileSize = file.length();
                        double fileSizeInKB = fileSize / 1024;
                        double fileSizeInMB = fileSizeInKB / 1024;
                        if (fileSizeInMB < 1) {
                                String displayName = file.getName().toString();
                                Log.e("File Name is: going here:  ---", "Name" + displayName);
                                int index = displayName.lastIndexOf(".");
                                String extension = displayName.substring(index+1);
                                if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                    if (extension.trim().equalsIgnoreCase("txt")
                                            || extension.trim().equalsIgnoreCase("doc")
                                            || extension.trim().equalsIgnoreCase("pdf")
                                            || extension.trim().equalsIgnoreCase("png")
                                            || extension.trim().equalsIgnoreCase("jpeg")
                                            || extension.trim().equalsIgnoreCase("jpg")
                                            || extension.trim().equalsIgnoreCase("docx")) {
                                                thirdFileName = displayName;
                                                FileInputStream fis;
                                                ByteArrayOutputStream bos;
                                                byte[] bt;
                                                try {
                                                    fis = new FileInputStream(file);
                                                    bos = new ByteArrayOutputStream();
                                                    byte[] buffer = new byte[1024];
                                                    try {
                                                        for (int readNum; (readNum = fis.read(buffer)) != -1; ) {
                                                            bos.write(buffer, 0, readNum);
                                                        }
                                                    } catch (IOException ex) {
                                                        Log.e("ex is", ""+ex);
                                                    }
                                                    bt = bos.toByteArray();
                                                    Log.e("bytes array is: ", ":" + bt);

                                                    secondFileString = Base64.encodeToString(bt, Base64.DEFAULT);
                                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);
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
                                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                }
                        }else {
                            Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e) {
                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 130:

                // Back from the PDF viewer, the temporary file named prefileName is deleted.
                getAlbumStorageDirDelete(prefileName);
                break;
            default:
                break;
        }
        } catch (Exception e) {
            Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.pleasetryagain), Toast.LENGTH_LONG).show();
        }
    }

    /* This Function is used to Delete File from External Storage */
    public File getAlbumStorageDirDelete(String albumName) {
        // Files live under the public external directory bahaquotePro/temp; a missing file is left
        // alone, and the File object is returned either way.
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquotePro/temp/"), albumName);
        if(file.exists()) {
            file.delete();
            Log.e("SignaturePad", "Directory deleted");
        }
        return file;
    }

    /* This Function is used to Get File Path */

    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        // content uris are queried for the _data column and file uris give their path. Any other
        // scheme, an empty result or a provider without that column yields null, because the
        // exception is swallowed.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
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
     * Time dialog: a rate and at least one of hours or minutes are required. Save adds the entry
     * and closes; save-and-new adds it and reopens an empty dialog. Both hand the entry to
     * onRestart through app.
     */
    public void onClickTime(){
        final Dialog dialogoption = new Dialog(CreditNoteDetail.this);
        dialogoption.setContentView(R.layout.time_dialogone);
        dialogoption.setTitle("Time");


        final EditText amount = (EditText) dialogoption.findViewById(R.id.Time_amount);
        final EditText notes = (EditText) dialogoption.findViewById(R.id.Time_notes);
        final EditText quantity = (EditText) dialogoption.findViewById(R.id.hour_qty);
        final EditText minutequantity = (EditText) dialogoption.findViewById(R.id.minute_qty);
        Button save = (Button) dialogoption.findViewById(R.id.save);
        Button savenadd = (Button) dialogoption.findViewById(R.id.saveandnew);

        savenadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // timeStatus false means success, which reopens the dialog at the end of this
                // handler; each failure below sets it true so the dialog is not reopened.
                timeStatus = false;
                Boolean ret, ret1 = true;
                if (!amount.getEditableText().toString().trim().isEmpty()) {
                    ret = true;
                }
                else
                {
                    ret = false;
                }
                if (!quantity.getEditableText().toString().trim().isEmpty()||!minutequantity.getEditableText().toString().trim().isEmpty()) {
                    ret1 = true;
                }
                else
                {
                    ret1 = false;
                }
                // The non-short-circuit & only combines two flags that are both already computed.
                if (ret&ret1) {

                    service="service";
                    dialogoption.dismiss();
                    app.setProType("Time");


                    float qty, minute, per_minute;

                    if (minutequantity.getEditableText().toString().trim().isEmpty())

                        minute = 0;
                    else
                        minute = Float.parseFloat(String.valueOf(minutequantity.getEditableText().toString().trim()).replace(",", "."));

                    // minutes are turned into a fraction of an hour, rounded to two decimals
                    per_minute = minute / 60;

                    // 30 minutes give 0.5, and 20 minutes give 0.333..., kept as 0.33.
                    per_minute = (float) (Math.round(per_minute * 100.0) / 100.0);

                    // The format may use the device's decimal mark, which is turned back into a
                    // dot before parsing.
                    DecimalFormat df = new DecimalFormat("##.##");

                    String perminute = df.format(per_minute);


                    if (quantity.getEditableText().toString().trim().isEmpty())

                        qty = 0;
                    else
                        qty = Float.parseFloat(String.valueOf(quantity.getEditableText().toString().trim()).replace(",", "."));


                    // Quantity is hours plus that fraction: 1 hour and 30 minutes gives 1.5, which
                    // replaces the hours box text and becomes the line quantity.
                    Float timeQuantity = Float.parseFloat(perminute.replace(",", ".")) + qty;

                    quantity.setText(timeQuantity.toString());

                    String amt= amount.getEditableText().toString().trim().replace(",", ".");
                    String qnt=quantity.getEditableText().toString().trim().replace(",", ".");

                    app.setPneid("");
                    app.setProductname(notes.getEditableText().toString().trim());
                    app.setProductnote("");
                    app.setProductprice(amt);
                    app.setQuoteproductid("Time");
                    app.setSymbol(currencyval);
                    // Line price and total are rate times quantity: a rate of 40 for 1.5 hours
                    // gives 60.
                    Float pr=Float.valueOf(amt) * Float.valueOf(qnt);
                    app.setPrice(String.valueOf(pr));
                    Float productTotal=Float.valueOf(amt) * Float.valueOf(qnt);
                    app.setProducttotal(String.valueOf(productTotal));
                    // Time entries carry product id "2" and quote product id "Time", with tax "0".
                    app.setProductid("2");
                    app.setQuantity(qnt);
                    app.setQuoteproid(notes.getEditableText().toString().trim());
                    app.setProductTax("0");
                    app.setTaxAmount("0");
                    servicetax.add("0");
                    app.setLists(true);
                    // onRestart is called directly so the quantity dialog opens at once with these
                    // app values.
                    onRestart();


                }else{

                    if(ret & !ret1){
                        timeStatus = true;
                        // Each missing input shows its own toast: no hours or minutes, no rate, or
                        // neither.
                        Toast.makeText(getApplicationContext(),R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }else if(!ret & ret1){
                        timeStatus = true;
                        Toast.makeText(getApplicationContext(),R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                    }else if(!ret & !ret1){
                        timeStatus = true;
                        Toast.makeText(getApplicationContext(),R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    ret1= true;
                    ret  = true;
                }

                // reopen an empty dialog for the next entry
                if(!timeStatus){
                    onClickTime();
                }

            }
        });



        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Save does not reopen the dialog, so timeStatus stays true.
                timeStatus = true;
                Boolean ret, ret1 = true;
                if (!amount.getEditableText().toString().trim().isEmpty()) {
                    ret = true;
                }
                else
                {
                    ret = false;
                }
                if (!quantity.getEditableText().toString().trim().isEmpty()||!minutequantity.getEditableText().toString().trim().isEmpty()) {
                    ret1 = true;
                }
                else
                {
                    ret1 = false;
                }
                if (ret&ret1) {
                    service="service";
                    dialogoption.dismiss();
                    // Sets the product code to "Time", which onRestart's last branch tests to add
                    // the entry.
                    app.setProductcode("Time");

                    float qty, minute, per_minute;

                    if (minutequantity.getEditableText().toString().trim().isEmpty())

                        minute = 0;
                    else
                        minute = Float.parseFloat(String.valueOf(minutequantity.getEditableText().toString().trim()).replace(",", "."));

                    // minutes are turned into a fraction of an hour, rounded to two decimals
                    per_minute = minute / 60;

                    // Same example as save-and-new: 30 minutes give 0.5 and 20 minutes give 0.33.
                    per_minute = (float) (Math.round(per_minute * 100.0) / 100.0);

                    DecimalFormat df = new DecimalFormat("##.##");

                    String perminute = df.format(per_minute);


                    if (quantity.getEditableText().toString().trim().isEmpty())

                        qty = 0;
                    else
                        qty = Float.parseFloat(String.valueOf(quantity.getEditableText().toString().trim()).replace(",", "."));


                    // Same hours-plus-minutes quantity as save-and-new.
                    Float timeQuantity = Float.parseFloat(perminute.replace(",", ".")) + qty;

                    quantity.setText(timeQuantity.toString());

                    String amt= amount.getEditableText().toString().trim().replace(",", ".");
                    String qnt=quantity.getEditableText().toString().trim().replace(",", ".");


                    app.setPneid("");
                    app.setProductname(notes.getEditableText().toString().trim());
                    app.setProductnote("");
                    app.setProductprice(amt);
                    app.setQuoteproductid("Time");
                    app.setSymbol(currencyval);
                    Float pr=Float.valueOf(amt) * Float.valueOf(qnt);
                    app.setPrice(String.valueOf(pr));
                    Float productTotal=Float.valueOf(amt) * Float.valueOf(qnt);
                    app.setProducttotal(String.valueOf(productTotal));
                    app.setProductid("2");
                    app.setQuantity(qnt);
                    app.setQuoteproid(notes.getEditableText().toString().trim());
                    app.setProductTax("0");
                    app.setTaxAmount("0");
                    servicetax.add("0");
                    app.setLists(true);
                    onRestart();

                }else{

                    if(ret & !ret1){

                        Toast.makeText(getApplicationContext(),R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }else if(!ret & ret1){

                        Toast.makeText(getApplicationContext(),R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                    }else if(!ret & !ret1){

                        Toast.makeText(getApplicationContext(),R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    ret1= true;
                    ret  = true;
                }
            }
        });

        dialogoption.show();
    }

    /**
     * Service dialog: an amount is required, and the tax, when given, must be at most 100. Save
     * adds one service at quantity 1; save-and-new also reopens the dialog while serviceStatus is
     * false.
     */
    public void onClickService() {
        final Dialog dialogoption = new Dialog(CreditNoteDetail.this);
        dialogoption.setContentView(R.layout.invoice_service_dialogone);
        dialogoption.setTitle("Service");
        final EditText amount = (EditText) dialogoption.findViewById(R.id.service_amount);
        final EditText name = (EditText) dialogoption.findViewById(R.id.service_name);
        final EditText tax = (EditText) dialogoption.findViewById(R.id.service_tax);
        Button save = (Button) dialogoption.findViewById(R.id.save);
        Button savenadd = (Button) dialogoption.findViewById(R.id.saveandnew);






        savenadd.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                double txtamount;
                Log.e("save and new","ss");
                // An empty tax counts as 0, and a comma decimal mark is accepted.
                if(!tax.getText().toString().trim().equalsIgnoreCase("")) {
                     txtamount = Double.parseDouble(tax.getText().toString().replace(",", "."));
                }
                else
                {
                    txtamount =0.0;
                }

                // Tax over 100 leaves the dialog open with a limit toast.
                if (txtamount<=100) {
                    Boolean ret, ret1;
                    ret = true;
                    ret1 = true;
                    if (amount.getEditableText().toString().trim().isEmpty()) {
                        ret1 = false;
                    }
                    if (ret1) {
                        service="service";
                        dialogoption.dismiss();
                        app.setProductcode("Service");

                        String taxp = tax.getEditableText().toString().trim().replace(",", ".");


                        String service = amount.getEditableText().toString().trim().replace(",", ".");

                        if (!taxp.equals("")) {
                            float finalprice, serviceTax, price;
                            price = Float.valueOf(service);
                            serviceTax = (Float.valueOf(service) * Float.valueOf(taxp)) / 100;
                            finalprice = price + serviceTax;
                            app.setPrice(String.valueOf(finalprice));
                        } else {
                            app.setPrice(String.valueOf(service));

                        }

                        // The service passes to onRestart through app with product id "2", quote
                        // product id "Service" and quantity 1; the tax is kept on app and appended
                        // to servicetax, "0" when empty.
                        app.setPneid("");
                        app.setProductname(name.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(service);
                        app.setQuoteproductid("Service");
                        app.setSymbol(currencyval);
                        app.setPrice(service);
                        app.setProductid("2");
                        app.setQuantity("1");
                        app.setQuoteproid(name.getEditableText().toString().trim());
                        if (!taxp.equals("")) {
                            System.out.println("144");
                            app.setProductTax(taxp);
                            app.setTaxAmount(taxp);
                            servicetax.add(taxp);

                            System.out.println("getProductTax :"+app.getProductTax());
                        }else{
                            app.setProductTax("0");
                            app.setTaxAmount("0");
                            servicetax.add("0");
                        }
                        app.setLists(true);
                        // onRestart opens the quantity dialog with these values.
                        onRestart();

                    } else {
                        // A missing amount sets serviceStatus, so the dialog is not reopened, and
                        // shows a toast.
                        serviceStatus = true;
                        ret1 = true;
                        Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    // reopen an empty dialog for the next entry
                    if (!serviceStatus) {
                        onClickService();
                    }
                    ret = true;
                }else if(txtamount>100){
                    Toast.makeText(getApplicationContext(),R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double txtamount;
                Log.e("save and new","ss");
                if(!tax.getText().toString().trim().equalsIgnoreCase("")) {
                    txtamount = Double.parseDouble(tax.getText().toString().replace(",", "."));
                }
                else
                {
                    txtamount =0.0;
                }
                // Same checks and hand-over as save-and-new, without reopening.
                if (txtamount<=100) {
                    Boolean ret, ret1;
                    ret = true;
                    ret1 = true;
                    if (amount.getEditableText().toString().trim().isEmpty()) {
                        ret1 = false;
                    }
                    if (ret1) {

                        dialogoption.dismiss();
                        service="service";
                        app.setProductcode("Service");

                        String taxp = tax.getEditableText().toString().trim().replace(",", ".");


                        String service = amount.getEditableText().toString().trim().replace(",", ".");

                        if (!taxp.equals("")) {
                            float finalprice, serviceTax, price;
                            price = Float.valueOf(service);
                            serviceTax = (Float.valueOf(service) * Float.valueOf(taxp)) / 100;
                            finalprice = price + serviceTax;
                            app.setPrice(String.valueOf(finalprice));
                        } else {
                            app.setPrice(String.valueOf(service));

                        }

                        app.setPneid("");
                        app.setProductname(name.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(service);
                        app.setQuoteproductid("Service");
                        app.setSymbol(currencyval);
                        app.setPrice(service);
                        app.setProductid("2");
                        app.setQuantity("1");
                        app.setQuoteproid(name.getEditableText().toString().trim());
                        if (!taxp.equals("")) {
                            System.out.println("144");
                            app.setProductTax(taxp);
                            app.setTaxAmount(taxp);
                            servicetax.add(taxp);
                            System.out.println("getProductTax :"+app.getProductTax());
                        }else{
                            app.setProductTax("0");
                            app.setTaxAmount("0");
                            servicetax.add("0");
                        }
                        app.setLists(true);
                        onRestart();

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                    }

                    ret = true;
                }
                else if(txtamount>100){
                    Toast.makeText(getApplicationContext(),R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }
            }
        });


        dialogoption.show();
    }





    /**
     * Default due date: the due calendar, created at the current time, moves 30 days ahead; the
     * box shows it in the user's format and dueDate keeps MM/dd/yyyy.
     */
    private void updateLabelDueDateFirstTime() {

        final SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy", Locale.US);

        dueDateCalender.setTime(dueDateCalender.getTime());
        dueDateCalender.add(Calendar.DATE, 30);

        System.out.println("dueDateCalender :"+dateFormat.format(dueDateCalender.getTime()));

        // Only the dd/MM/yyyy setting converts; any other setting shows the MM/dd/yyyy text as it
        // is.
        if(dateformat.equals("dd/MM/yyyy"))
            dueDateBox.setText(FormatList.dateformat(dateformat,dateFormat.format(dueDateCalender.getTime())));
        else
            dueDateBox.setText(dateFormat.format(dueDateCalender.getTime()));

        // dueDate is rebuilt from the box text, converted back when the display is dd/MM/yyyy.
        if(dateformat.equals("dd/MM/yyyy"))
            dueDate = FormatList.dateformat1("MM/dd/yyyy",dueDateBox.getText().toString().trim());
        else
            dueDate  =dueDateBox.getText().toString().trim();
    }


    /**
     * Saves the note's fields and every per-line list under the keys onCreate's restore branch
     * reads, which it does only when the new intent carries neither cname nor cmail.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        outState.putString("cname", cname);
        outState.putString("cmail", cmail);
        outState.putString("createBy", createBy);
        outState.putString("czipcode", czipcode);

        outState.putString("custTax", custTax);

        outState.putString("clonevar", clonevar);
        outState.putString("cadd", cadd);
        outState.putString("cadd2", cadd2);
        outState.putString("cphone", cphone);
        outState.putString("csub", csub);
        outState.putString("cquotestage", cquotestage);
        outState.putString("cquoteterms", cquoteterms);
        outState.putString("comp", comp);

        // The lists are cast to ArrayList because putStringArrayList needs that type; the intent
        // readers and field initialisers all create ArrayLists.
        outState.putStringArrayList("Productdiscount", (ArrayList<String>) Productdiscount);
        outState.putStringArrayList("Productcode", (ArrayList<String>) Productcode);

        outState.putStringArrayList("Productcessamt", (ArrayList<String>) Productcessamt);
        outState.putStringArrayList("Productcessrate", (ArrayList<String>) Productcessrate);

        outState.putStringArrayList("PnEId", (ArrayList<String>) PnEId);
        outState.putStringArrayList("Productid", (ArrayList<String>) Productid);
        outState.putStringArrayList("Productname", (ArrayList<String>) Productname);
        outState.putStringArrayList("Productnote", (ArrayList<String>) Productnote);
        outState.putStringArrayList("Productqty", (ArrayList<String>) Productqty);
        outState.putStringArrayList("Producttax", (ArrayList<String>) Producttax);
        outState.putStringArrayList("ProducttaxName", (ArrayList<String>) ProducttaxName);
        outState.putStringArrayList("Productprice", (ArrayList<String>) Productprice);
        outState.putStringArrayList("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
        outState.putStringArrayList("QuoteProductid", (ArrayList<String>) QuoteProductid);
        outState.putStringArrayList("Productqtynew", (ArrayList<String>) Productqtynew);
        outState.putStringArrayList("ProductIsgst", (ArrayList<String>) ProductIsgst);
        outState.putStringArrayList("ProdGstTax", (ArrayList<String>) ProdGstTax);
        outState.putStringArrayList("IsProIncl", (ArrayList<String>) IsProIncl);
        outState.putStringArrayList("isprotaxable", (ArrayList<String>) isprotaxable);
        outState.putStringArrayList("producttype", (ArrayList<String>) producttype);
        outState.putStringArrayList("Productidnew", (ArrayList<String>) Productidnew);

        outState.putString("csubtotal", csubtotal);

        outState.putString("cshiptotal", cshiptotal);
        outState.putString("ctaxper", ctaxper);
        outState.putString("cgranttotal", cgranttotal);

        outState.putString("quoteid", quoteid);
        outState.putString("invoiceid", invoiceid);
        outState.putString("mailedDate", mailedDate);

        outState.putString("paybalance", paybalance);
        outState.putString("cdate", cdate);
        outState.putString("quoteno", quoteno);


        outState.putString("cdiscount", cdiscount);
        outState.putString("disAmount", grnddisval);
        outState.putString("cdiscription", cdiscription);

        outState.putString("cusid", cusid);
        outState.putString("balance", balance);
        outState.putString("recived", recive);
        outState.putString("order", order);
        outState.putInt("prono", prono);
        outState.putString("isPaymentGatwaySelected", isPaymentGatwaySelected);

        outState.putString("dueDate", dueDate);
        outState.putString("currencyValue", currencyValue);
        outState.putString("ponumber", ponumber);
       outState.putString("taxname",taxName);
       outState.putString("inclusive",inclusive);

     outState.putString("taxname2",taxName2);
       outState.putString("tax2",tax2);
        outState.putString("inclusive2",inclusive2);

     outState.putString("taxname3",taxName3);
       outState.putString("tax3",tax3);
        outState.putString("inclusive3",inclusive3);

        outState.putString("taxtype", taxtype);

    }



    /**
     * Reads store, user, currency, number format and date format settings from the default
     * preferences; any missing key gives null.
     */
    private void loadPreferences() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = preferences.getString("storeid", null);
        user = preferences.getString("userid", null);

        currency = preferences.getString("currency", null);
        logintype = preferences.getString("logintype", null);
        invformat = preferences.getString("format", null);
        thoushand = preferences.getString("thoushand", null);
        place = preferences.getString("place", null);
        dateformat = preferences.getString("dateformat", null);
        getcompid = preferences.getString("companyid", null);
        // No company chosen is company "0", as the lists read it, so a saved document stays listed.
        if (getcompid == null || getcompid.isEmpty()) {
            getcompid = "0";
        }
        storeName = preferences.getString("StoreName", null);

    }


    // Shows the create date in the user's format and keeps cdate in MM/dd/yyyy
    private void updateLabelCreateDate() {

        // The create date is formatted as MM/dd/yyyy first; the dd/MM/yyyy setting then converts
        // it for display.
        String myFormat1 = "MM/dd/yyyy";
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);


        Calendar calendar = Calendar.getInstance();

        if (dateformat.equals("dd/MM/yyyy")) {
            String yourFormatedDateString = FormatList.dateformat(dateformat, sdf1.format(createDateCalender.getTime()));
            createDateBox.setText(yourFormatedDateString);
        } else {

            createDateBox.setText(sdf1.format(createDateCalender.getTime()));
        }


        // cdate is rebuilt from the box text, converted back when the display is dd/MM/yyyy.
        if (dateformat.equals("dd/MM/yyyy")) {
            String yourFormatedDateString1 = FormatList.dateformat1("MM/dd/yyyy", createDateBox.getText().toString().trim());
            cdate = yourFormatedDateString1;
        } else {
            String yourFormatedDateString1 = createDateBox.getText().toString().trim();
            cdate = yourFormatedDateString1;
        }

        Log.e("create date after update", "" + cdate);


    }

    /**
     * Moves dueDateCalender to dueDate; an empty dueDate is skipped, and text that does not parse
     * as MM/dd/yyyy leaves the calendar unchanged.
     */
    private void updateLable() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        System.out.println("Invoice Detail dueDate :" + dueDate);

        try {
            if (!dueDate.equals("")) {
                Date date1 = sdf.parse(dueDate);
                dueDateCalender.setTime(date1);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Moves createDateCalender to cdate under the same MM/dd/yyyy rule as updateLable.
     */
    private void updateLableone() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        try {
            if (!cdate.equals("")) {
                Date date1 = sdf.parse(cdate);
                createDateCalender.setTime(date1);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    // Rejects a due date before the create date, otherwise shows it in the user's format
    private void updateLabelDueDate() {

        // Compares the picked due day with cdate parsed as MM/dd/yyyy; if cdate does not parse,
        // the comparison uses the current time.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        Calendar calendar1 = Calendar.getInstance();

        try {
            calendar1.setTime(sdf.parse(cdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A due day earlier than the create date is refused with a toast, and the box keeps its
        // text. Only the box changes here; the save reads the due date back from the box.
        if (calendar1.getTime().after(dueDateCalender.getTime())) {
            Toast.makeText(getApplicationContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
        } else {
            if (dateformat.equals("dd/MM/yyyy")) {
                String yourFormatedDateString = FormatList.dateformat(dateformat,
                        sdf.format(dueDateCalender.getTime()));
                dueDateBox.setText(yourFormatedDateString);
            } else {
                dueDateBox.setText(sdf.format(dueDateCalender.getTime()));
            }

        }

    }


    /**
     * Runs when the activity restarts after being stopped, such as on return from a pick screen,
     * and when the time and service dialogs call it directly. It refreshes the customer from app,
     * then, when app's list flag is set, shows the quantity dialog that appends the picked item to
     * the line lists.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        try {
            String custext = app.getCustext();
            System.out.println("customer :" + custext);
            if (custext != null) {
                // A picked customer other than id "800000" replaces cusid, and its name, mail,
                // phone and billing address are reloaded from the database.
                if (!app.getCustomerID().equals("800000")) {
                    System.out.println("app.getCustomerID() :" + app.getCustomerID());
                    if (app.getCustomerID() != null) {
                        cusid = app.getCustomerID();
                    }
                    Log.e("Customer id is", "cust id" + cusid);
                    Cursor cur1 = dataBaseHandler.getCustomerValue(cusid);
                    if (cur1.getCount() != 0) {
                        companyname = cur1.getString(cur1.getColumnIndex("CompanyName"));
                        email = cur1.getString(cur1.getColumnIndex("CEmail"));
                        phone = cur1.getString(cur1.getColumnIndex("CMobile"));
                        // The billing address is the five billing columns joined with spaces.
                        billingadd = cur1.getString(cur1.getColumnIndex("BillingAddress")) + " " + cur1.getString(cur1.getColumnIndex("BillingCity")) + " " + cur1.getString(cur1.getColumnIndex("BillingState")) + " " + cur1.getString(cur1.getColumnIndex("BillingZipCode")) + " " + cur1.getString(cur1.getColumnIndex("BillingCountry"));
                    }
                    Log.e("@@@@", billingadd + companyname + phone + email);
                    Log.e("", "vvvvvvvvvvvvvvvvvvvvvv" + custext);
                    tvcmail.setTextColor(Color.parseColor("#000000"));
                    tvcmail.setText(companyname);
                    if (email == null) {
                        email = "";
                    }
                    if (!email.isEmpty()) {
                        tvcmail_new.setText(email);
                        tvcmail_new.setVisibility(View.VISIBLE);
                    } else {
                        tvcmail_new.setVisibility(View.GONE);
                    }
                }
            }
            if (app.getLists()) {
                // The flag is cleared first so the dialog opens once per pick.
                app.setLists(false);
                list = app.getList();
                final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
                dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                dialog.setTitle("Please Enter Quantity");
                // set the custom dialog components - text, image and button
                ImageView imgClose = (ImageView) dialog.findViewById(R.id.close);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                edtax = (EditText) dialog.findViewById(R.id.Tax_productquote);
                edtax.setVisibility(View.VISIBLE);

                // Quantity starts at 1. edtax shows 0 as a hint, and its value is used as a line
                // discount amount, subtracted after price times quantity.
                edquantity.setText("1");
                edtax.setHint("0");

                productPriceToChange = (EditText) dialog.findViewById(R.id.pricechange);
                // The product's cess rate is read, with empty or null becoming "0".
                Cursor c3 = dataBaseHandler.getProductValue(app.getProductid());
                if (c3.getCount() != 0) {
                    getcessrate = c3.getString(c3.getColumnIndex("CESSRate"));
                    if (getcessrate != null) {
                        if (getcessrate.isEmpty()) {
                            getcessrate = "0";
                        } else {
                            getcessrate = c3.getString(c3.getColumnIndex("CESSRate"));
                        }
                    } else {
                        getcessrate = "0";
                    }
                }
                // The price box starts with app's product price, formatted with the user's
                // separator settings.
                String numberformat= FormatList.numberformatforSave(String.valueOf(app.getProductprice()),invformat,thoushand,place);

                productPriceToChange.setText(numberformat.replace(".",invformat));
                Button amt = (Button) dialog.findViewById(R.id.saveandnew);
                Button btncancel = (Button) dialog.findViewById(R.id.doneservedit);

                // adds the entered item to the lists and closes the dialog
                amt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items whose app type is "Service": empty quantity becomes 1 and empty
                        // discount 0; the total is the price box times quantity minus the
                        // discount, so 50, 2 and 10 give 90. The line is typed "S" with tax, GST
                        // and cess "0".
                        if (app.getProType().equals("Service")) {
                            if (app.getIsAllotax().equals("true")) {
                                app.getIsAllotax();
                            }
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            String productPriceToShow = productPriceToChange.getText().toString().trim().replace(",", ".");

                            quantity = edquantity.getText().toString().trim().replace(",", ".");
                            if (quantity.isEmpty()) {
                                quantity = "1";
                            }
                            proDisc = edtax.getText().toString().trim();
                            if (proDisc.isEmpty()) {
                                proDisc = "0";
                            }
                            float total = (Float.valueOf(productPriceToShow) * Float
                                    .valueOf(quantity)) - Float.valueOf(proDisc);
                            service = "s";
                            producttype.add("S");
                            Productdiscount.add(proDisc);
                            Productcode.add(app.getProductcode());
                            PnEId.add(app.getPneid());
                            Productname.add(app.getProductname());
                            Productnote.add(app.getProductnote());
                            ProducttaxName.add(app.getProTaxname());
                            Productprice.add(app.getProductprice());
                            Productid.add(app.getProductid());
                            Productqty.add(quantity);
                            Producttax.add("0");
                            QuoteProductid.add(app.getQuoteproductid());
                            ProdGstTax.add("0");
                            ProductIsgst.add("false");
                            IsProIncl.add("false");
                            Productcessrate.add("0");
                            Productcessamt.add("0");

                            size = Productqty.size();
                            servicetotalamount.add(String.valueOf(total));
                            Productgrandtotal.add(String.valueOf(total));
                            int newList = list + 1;
                            list = newList;
                            app.setList(list);
                            dialog.dismiss();
                            onResume();
                        }
                        // Expenses follow the same steps as services but are typed "E".
                        if (app.getProType().equals("Expense")) {
                            if (app.getIsAllotax().equals("true")) {
                                app.getIsAllotax();
                            }
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            String productPriceToShow = productPriceToChange.getText().toString().trim().replace(",", ".");

                            quantity = edquantity.getText().toString().trim().replace(",", ".");
                            if (quantity.isEmpty()) {
                                quantity = "1";
                            }

                            proDisc = edtax.getText().toString().trim();
                            if (proDisc.isEmpty()) {
                                proDisc = "0";
                            }
                            float total = (Float.valueOf(productPriceToShow) * Float
                                    .valueOf(quantity)) - Float.valueOf(proDisc);
                            service = "s";
                            producttype.add("E");
                            Productdiscount.add(proDisc);
                            Productcode.add(app.getProductcode());
                            PnEId.add(app.getPneid());
                            Productname.add(app.getProductname());
                            Productnote.add(app.getProductnote());
                            ProducttaxName.add(app.getProTaxname());
                            Productprice.add(app.getProductprice());
                            Productid.add(app.getProductid());
                            Productqty.add(quantity);
                            Producttax.add("0");
                            QuoteProductid.add(app.getQuoteproductid());
                            ProdGstTax.add("0");
                            ProductIsgst.add("false");
                            IsProIncl.add("false");
                            Productcessrate.add("0");
                            Productcessamt.add("0");

                            size = Productqty.size();
                            servicetotalamount.add(String.valueOf(total));
                            Productgrandtotal.add(String.valueOf(total));
                            int newList = list + 1;
                            list = newList;
                            app.setList(list);
                            dialog.dismiss();
                            onResume();
                        }
                        // Products: the price box text becomes app's price and must be above zero,
                        // otherwise a toast asks for a price and nothing is added. The total is
                        // price times quantity minus the discount: 12.5, 4 and 5 give 45.
                        if (app.getProType().equals("Product")) {
                            productPriceToShow = productPriceToChange.getEditableText().toString().replace(",", ".");
                            app.setProductprice(productPriceToShow);
                            quantity = edquantity.getText().toString().trim().replace(",", ".");
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            if (app.getIsAllotax().equals("true")) {
                                app.getIsAllotax();
                            }
                            float taxvalue = 0;
                            if (!edtax.getText().toString().trim().equalsIgnoreCase("")) {
                                String textstringuom = edtax.getText().toString().trim();
                                String new_uom = textstringuom.replace(",", ".");
                                taxvalue = Float.parseFloat(new_uom);
                            } else {
                                String tax = "0";
                                String new_tax = tax.replace(",", ".");
                                taxvalue = Float.parseFloat(new_tax);
                            }

                            taxAmount = String.valueOf(taxvalue);
                            if (taxAmount.equals("")) {
                                System.out.println("taxAmount empty");
                                taxAmount = "0";
                                app.setProductTax(taxAmount);
                            } else {
                                System.out.println("taxAmount not empty");
                                app.setProductTax(taxAmount);
                            }
                            // An empty quantity means 1.
                            if (quantity.isEmpty()) {
                                quan = 1;
                                quantity = String.valueOf(1);
                                app.setQuantity(quantity);
                            } else {
                                quan = Float.valueOf(quantity);
                                app.setQuantity(quantity);
                            }

                            float productPrice = 0;
                            if (!productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                String textstringuom = productPriceToChange.getText().toString().trim();
                                String new_uom = textstringuom.replace(",", ".");
                                productPrice = Float.parseFloat(new_uom);
                            } else {
                                productPrice = 0;
                            }


                            if (productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("") || !(productPrice > 0)) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                            } else {
                                // Values come from app, so the list entries match what app now
                                // holds, including the edited price and quantity.
                                Productcode.add(app.getProductcode());
                                PnEId.add(app.getPneid());
                                Productname.add(app.getProductname());
                                Productnote.add(app.getProductnote());
                                Productprice.add(app.getProductprice());
                                Productid.add(app.getProductid());
                                Productqty.add(app.getQuantity());
                                QuoteProductid.add(app.getQuoteproductid());
                                size = Productqty.size();
                                float quantitytowrite = Float.valueOf(quantity);
                                float taxAmountToWrite = Float.valueOf(taxAmount);
                                float productPriceToWrite = Float.valueOf(app.getProductprice());
                                float pdcountandqty = Float.valueOf(quantity);
                                float pGST = Float.valueOf(getcessrate);
                                // towrite is the line total stored in Productgrandtotal and in
                                // app's product total.
                                float towrite = (Float.valueOf(productPrice) * Float.valueOf(quantity)) - Float.valueOf(taxAmount);

                                app.setProducttotal(String.valueOf(towrite));

                                Productgrandtotal.add(String.valueOf(towrite));
                                producttype.add("P");
                                Productdiscount.add(String.valueOf(taxAmount));
                                IsProIncl.add("false");
                                ProducttaxName.add(app.getProTaxname());
                                Producttax.add(app.getProductTax());
                                ProdGstTax.add("0");
                                ProductIsgst.add("false");
                                Productcessrate.add("0");
                                Productcessamt.add("0");
                                int newList = list + 1;
                                list = newList;
                                app.setList(list);
                                dialog.dismiss();
                                onResume();

                            }
                        }
                        // Time entries made by onClickTime carry their own total on app, so no
                        // recomputation is done here.
                        if (app.getProductcode().equals("Time")) {
                            service = "s";
                            Productcode.add(app.getProductcode());
                            PnEId.add(app.getPneid());
                            Productname.add(app.getProductname());
                            ProducttaxName.add(app.getProTaxname());
                            Productnote.add(app.getProductnote());
                            Productprice.add(app.getProductprice());
                            Productid.add(app.getProductid());
                            Productqty.add(app.getQuantity());
                            Producttax.add(app.getProductTax());
                            ProdGstTax.add("0");
                            ProductIsgst.add("false");
                            Productcessrate.add("0");
                            Productcessamt.add("0");
                            IsProIncl.add("false");
                            QuoteProductid.add(app.getQuoteproductid());
                            size = Productqty.size();
                            servicetotalamount.add(app.getProducttotal());
                            Productgrandtotal.add(app.getProducttotal());
                            // Each added line raises app's line count by one.
                            int newList = list + 1;
                            list = newList;
                            app.setList(list);
                            onResume();

                        }
                    }
                });
                dialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



	public void calculate() {
		System.out.println("calculate");
		try {

			float punet = 0.00f;
			float punet1 = 0.00f;
			strBtaxRate = new StringBuilder();
			strBtaxAmount = new StringBuilder();
			strBtaxName = new StringBuilder();

			// Lines whose productcode entry is null, such as the empty slots after a delete, are
			// skipped.
			for (int k = 0; k < size; k++) {
				if (productcode[k] != null) {
					float tot = 0f;

					if(IsProTaxable[k].equals("true")) {
						tot = taxcal(productgrandtotal[k].toString(), productqty[k], pneid[k], productid[k]);
					}
					System.out.println("productgrandtotal :"+productgrandtotal[k]);
					String num1 = productgrandtotal[k];
					punet = punet + tot + Float.valueOf(num1);
					punet1 = punet1 + Float.valueOf(num1);
				}
			}
			// The tax panel shows when taxcal left any tax text.
			if (strBtaxRate.length() > 0) {
				lineartaxes.setVisibility(View.VISIBLE);
            }
			else {
				lineartaxes.setVisibility(View.GONE);
			}


			Log.e( "cshiptotal :", ""+cshiptotal);
			Log.e( "cdiscount :",""+cdiscount);
			// Field texts replace the stored values, with commas turned into dots; empty text
			// counts as zero.
			cdiscount = tvcdiscount.getText().toString().trim().replace(",",".");
			cshiptotal = tvcshiptotal.getText().toString().trim().replace(",",".");
			ctaxper = tvctaxper.getText().toString().trim().replace(",",".");
			tax2 = tvctaxper2.getText().toString().trim().replace(",",".");
			tax3 = tvctaxper3.getText().toString().trim().replace(",",".");

			float l, j, k;
			if (ctaxper.isEmpty()) {
				ctaxper = "0";
			}
			if (tax2.isEmpty()) {
				tax2 = "0";
			}
			if (tax3.isEmpty()) {
				tax3 = "0";
			}
			if (cshiptotal.isEmpty()) {
				cshiptotal = "0";
			}
			if (cdiscount.isEmpty()) {
				cdiscount = "0";
			}
			Log.e( "ctaxper :",""+ctaxper);
			Log.e("tax2 :",""+tax2);
			Log.e("tax3 :",""+tax3);
			// Document taxes use the subtotal, not the grand total with line taxes: rate 10 on 150
			// gives 15.
			l = ((Float.valueOf(ctaxper) * punet1) / 100);
			j = ((Float.valueOf(tax2) * punet1) / 100);
			k = ((Float.valueOf(tax3) * punet1) / 100);

			Log.e( " l :",""+l);
			Log.e(" j :",""+j);
			Log.e( " k :",""+k);
			Log.e( " f :",""+punet);


			punet = punet + l + j + k;

            float cdisvalue;
            // "%" discount is a percentage of the subtotal, rounded to two decimals
            if (disType.equals("%"))
            {
                // 10 percent of a 123.4 subtotal gives 12.34. cdiscount then holds that amount and
                // grnddisval the percentage typed.
                cdisvalue = Math.round((Float.valueOf(cdiscount) / 100) * punet1 * 100.0f) / 100.0f;
                cdiscount = Float.toString(cdisvalue);
                punet = punet + Float.valueOf(cshiptotal)-Float.valueOf(cdisvalue);
                grnddisval=tvcdiscount.getText().toString().trim().replace(",",".");
            }
            else
            {
                // A flat discount is subtracted as typed, and grnddisval keeps the amount.
                punet = punet + (Float.valueOf(cshiptotal) - Float.valueOf(cdiscount));
                Math.round((punet-Float.valueOf(cdiscount))*100.0f);
                grnddisval=cdiscount;
            }

			// Totals are kept as float text, so 155 is stored as "155.0".
			csubtotal = String.valueOf(punet1);
			cgranttotal = String.valueOf(punet);

            System.out.println("csubtotal 1 :"+csubtotal);

            System.out.println("recive 1 :"+recive);
            System.out.println("cgranttotal 1 :"+cgranttotal);

            // Balance is grand total minus received plus credit: 155 with 20 received and 0 credit
            // gives 135.
            float subt=Float.valueOf(cgranttotal)-(Float.valueOf(recive)+Float.valueOf(paycreditamt));

            tvbalance.setText(FormatList.numberformat(String.valueOf(subt), invformat, thoushand, place));
			tvcgranttotal.setText(FormatList.numberformat(cgranttotal,invformat,thoushand,place));
			tvcsubtotal.setText(FormatList.numberformat(csubtotal,invformat,thoushand,place));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds finalimg as a JSON object whose Images array holds one entry per non-null
	 * Imagestring, each named "abc" with id "0" and the Base64 text as its stream.
	 */
	public void imagejson() {
		for (int i = 0; i < Imagestring.length; i++) {
			System.out.println(Imagestring[i] + "kkkkk");

		}
		JSONArray jsonArray = new JSONArray();
		// The loop bound comes from app's image array, while entries are read from Imagestring at
		// the same index.
		for (int i = 0; i < app.getStringimage().length; i++) {
			if (Imagestring[i] != null) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("ImageName", "abc");
					jsonObject.put("ImageStream", Imagestring[i]);
					jsonObject.put("ImageID", "0");
					jsonArray.put(jsonObject);
					System.out.println(jsonArray);
					System.out.println(jsonObject);


				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		JSONObject finalobj = new JSONObject();
		try {
			System.out.println(jsonArray);
			finalobj.put("Images", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		finalimg = finalobj.toString();

	}

	/**
	 * The invoice's expense, service and time lines (Type E, S, T) are kept in the expense table,
	 * not in quoteproducts. The older lists hand them over after the product lines, coded
	 * "Expense", "Service" or "Time"; for a list that hands over the product lines alone, they are
	 * appended here in that same form, so every list shows the invoice's lines and total.
	 */
	void addExpenseLines() {
		// When the caller already passed expense, service or time lines they are not appended
		// again; one such product id is enough to skip.
		if (Productid.contains("Expense") || Productid.contains("Service") || Productid.contains("Time")) {
			return;
		}
		Cursor cue = dataBaseHandler.getExpenseMasterValue(quoteid);
		for (int i = 0; i < cue.getCount(); i++, cue.moveToNext()) {
			String type = cue.getString(cue.getColumnIndex("Type"));
			// Type "S" becomes code "Service", "T" becomes "Time", and any other type becomes
			// "Expense".
			String code = type.equals("S") ? "Service" : type.equals("T") ? "Time" : "Expense";
			String amount = cue.getString(cue.getColumnIndex("Amount"));
			String qty = cue.getString(cue.getColumnIndex("Qty"));
			String tax = cue.getString(cue.getColumnIndex("Tax"));
			Productcode.add(code);
			QuoteProductid.add(code);
			Productid.add(code);
			// Only expense lines carry their notes; service and time lines get an empty note.
			Productnote.add(type.equals("E") ? cue.getString(cue.getColumnIndex("Notes")) : "");
			// PnEId takes the expense row id, so the save updates that row instead of inserting a
			// new one.
			PnEId.add(cue.getString(cue.getColumnIndex("ExpenseID")));
			Productprice.add(amount);
			Productname.add(cue.getString(cue.getColumnIndex("Category")));
			Productqty.add(qty);
			Producttax.add(tax);
			ProducttaxName.add("");
			// Amount times Qty plus the tax of one unit's Amount, as the older lists total it.
			Productgrandtotal.add(String.valueOf(Float.valueOf(amount) * Float.valueOf(qty)
					+ (tax.isEmpty() ? 0 : Float.valueOf(amount) * Float.valueOf(tax) / 100)));
			// producttype keeps the raw type letter, so onItemClick titles these lines Expense,
			// Service or Time.
			producttype.add(type);
			Productdiscount.add("0");
			Productcessrate.add("0");
			Productcessamt.add("0");
			ProductIsgst.add("false");
			ProdGstTax.add("0");
			IsProIncl.add("false");
			isprotaxable.add("false");
		}
	}

	/** A list that the opening screen does not pass holds the lists' default for each line. */
	static ArrayList<String> listExtra(Intent intent, String name, String value) {
		ArrayList<String> list = intent.getStringArrayListExtra(name);
		// The default list's length is Productqty's size: three lines and a missing IsProIncl give
		// three "false" entries. Productqty must be present, or the size call fails.
		return list != null ? list : new ArrayList<>(Collections.nCopies(intent.getStringArrayListExtra("Productqty").size(), value));
	}

	/**
	 * Rebuilds what is shown from the parallel lists: it clears the tax groups, copies each list
	 * into an array of its own size, makes one row per line and recalculates totals. Focus loss on
	 * the totals fields, line edits and adds all call it directly to refresh.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Tax groups start empty so taxcal, run from calculate below, counts each line once per
		// refresh.
		arrtaxName = new ArrayList();
		arrtaxRate = new ArrayList();
		arrtaxPrice = new ArrayList();

		arrtaxRateID = new ArrayList();
		arrtaxID = new ArrayList();
		arrtaxRateContains = new ArrayList();
		arrtaxRateIncl = new ArrayList();
		// Arrays are replaced with exact-size copies, which also replaces the 200-slot arrays left
		// by a delete.
		productcode = new String[Productcode.size()];
		Productcode.toArray(productcode);

		productcessamount = new String[Productcessamt.size()];
		Productcessamt.toArray(productcessamount);
		productcessrate = new String[Productcessrate.size()];
		Productcessrate.toArray(productcessrate);
		pneid = new String[PnEId.size()];
		PnEId.toArray(pneid);
		productid = new String[Productid.size()];
		Productid.toArray(productid);
		productname = new String[Productname.size()];
		Productname.toArray(productname);
		productnote = new String[Productnote.size()];
		Productnote.toArray(productnote);
		productqty = new String[Productqty.size()];
		Productqty.toArray(productqty);
		producttax = new String[Producttax.size()];
		Producttax.toArray(producttax);
		producttaxName = new String[ProducttaxName.size()];
		ProducttaxName.toArray(producttaxName);
		productprice = new String[Productprice.size()];
		Productprice.toArray(productprice);
		productgrandtotal = new String[Productgrandtotal.size()];
		Productgrandtotal.toArray(productgrandtotal);
		quoteproductid = new String[QuoteProductid.size()];
		QuoteProductid.toArray(quoteproductid);
		productidnew = new String[Productidnew.size()];
		Productidnew.toArray(productidnew);
		productqtynew = new String[Productqtynew.size()];
		Productqtynew.toArray(productqtynew);
		productisgst = new String[ProductIsgst.size()];
		ProductIsgst.toArray(productisgst);
		proGstTax = new String[ProdGstTax.size()];
		ProdGstTax.toArray(proGstTax);
		isproincl = new String[IsProIncl.size()];
		IsProIncl.toArray(isproincl);

		ProductType = new String[producttype.size()];
		producttype.toArray(ProductType);

        productdiscount=new String[Productdiscount.size()];
        Productdiscount.toArray(productdiscount);

		IsProTaxable = new String[isprotaxable.size()];
		isprotaxable.toArray(IsProTaxable);

		rowItems=null;
		rowItems = new ArrayList<>();
		// A fresh adapter over a fresh row list; the list view receives it after the rows are
		// added.
		adapter = new Invoice_ListAdapter(this, R.layout.invoice_list_row_new, rowItems);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();

		for (int i = 0; i < size; i++) {
			String num1 = productprice[i];
			String num2 = productqty[i];

			// The row amount is price times quantity minus the line discount: 20, 3 and 5 give 55.
			String taxAmountList = String.valueOf(((Float.valueOf(num1) * Float.valueOf(num2) - Float.valueOf(productdiscount[i]))));

			System.out.println("taxAmt :" + 0.0F);

			if (productcode[i] != null) {
				invoice_row_model invrowitem;

				invrowitem = new invoice_row_model(productcode[i], "" + productname[i], productprice[i], productqty[i], producttax[i], taxAmountList, invformat, thoushand, place, productdiscount[i], productcessrate[i], productcessamount[i], productisgst[i]);

				rowItems.add(invrowitem);
				System.out.println(invrowitem);
			}

		}
		// calculate runs after the rows are built, from the same arrays.
		calculate();

		listView.setAdapter(adapter);
	}


	/**
	 * Rebuilds the online payment section from the store's PaymentGateway setting: "0" gives a
	 * setup link, any other value a checkbox for this note and the gateway's label.
	 */
	public void addDynmicallyOnlinePayment() {
		Log.e("after reselet it is called", "%%%");
		LinearLayout ll = (LinearLayout) findViewById(R.id.onlinepaymentoption);
		// Old views are removed, so repeated calls, such as after a gateway save, do not stack
		// sections.
		ll.removeAllViews();
		TextView t2 = new TextView(this);
		t2.setText(getString(R.string.onlinepayment));
		t2.setTypeface(null, Typeface.BOLD);
		t2.setTextSize(18);
		t2.setPadding(7, 7, 12, 7);

		Cursor c = dataBaseHandler.getSettings(store);
		if (c.getCount() != 0) {
			paymentGateway = c.getString(c.getColumnIndex("PaymentGateway"));
			if (paymentGateway.equalsIgnoreCase("0")) {
				TextView t3 = new TextView(this);
				t3.setText(getString(R.string.setuponlinepayment));
				t3.setTypeface(null, Typeface.BOLD_ITALIC);
				t3.setTextColor(Color.BLUE);
				ll.addView(t2);
				ll.addView(t3);
				t3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The link fetches the store's gateway settings when online and then opens
						// the setup dialog.
						if (isOnline()) {
							new StartDialogBoxForSelection().execute("hello");
						} else {
							Toast.makeText(CreditNoteDetail.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
						}
					}

				});
			} else {


				final CheckBox checkBox = new CheckBox(this);
				// The checkbox starts from isPaymentGatwaySelected: "Y" checked, "N" unchecked.
				if (isPaymentGatwaySelected.equalsIgnoreCase("N")) {
					checkBox.setChecked(false);
				} else if (isPaymentGatwaySelected.equalsIgnoreCase("Y")) {
					checkBox.setChecked(true);
				}
				ll.addView(t2);
				ll.addView(checkBox);
				TextView t3 = new TextView(this);
				t3.setTypeface(null, Typeface.BOLD_ITALIC);
				t3.setTypeface(null, Typeface.BOLD);
				t3.setTypeface(null, Typeface.ITALIC);
				// Only the last setTypeface call takes effect, so the label is drawn at normal
				// weight.
				t3.setTypeface(null, Typeface.NORMAL);
				t3.setPadding(6, 6, 6, 6);
				t3.setTextSize(20);
				// Settings "1" and "2" get their labels; other values leave the label empty.
				if (paymentGateway.equalsIgnoreCase("1")) {
					t3.setText(R.string.paypal);
				} else if (paymentGateway.equalsIgnoreCase("2")) {
					t3.setText(R.string.authorize_net);
				}


				System.out.println("isPaymentGatwaySelected 1:" + isPaymentGatwaySelected);

				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
						// Each change updates isPaymentGatwaySelected, which the save stores with
						// the note.
						if (checkBox.isChecked()) {
							Toast.makeText(CreditNoteDetail.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
							isPaymentGatwaySelected = "Y";
							System.out.println("151");
						} else {
							Toast.makeText(CreditNoteDetail.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
							isPaymentGatwaySelected = "N";
							System.out.println("152");

						}
					}
				});
				System.out.println("isPaymentGatwaySelected 2:" + isPaymentGatwaySelected);
				ll.addView(t3);
			}
		}

	}

    /**
     * Null is not valid; anything else must match the platform's email address pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    // Shows the payment gateway setup dialog, where the user picks a gateway and enters its details.
    public  void paymentGatewaySetting(){

        // The setup dialog checks the radio matching paymentGatewayID from the fetched settings:
        // "1", "2", "3" and "0" map to radio1, radio2, radio3 and radio4. Each radio opens a
        // details dialog, and each save there posts the settings with AddPaymentGateWay.
        final Dialog dialogoption;

        dialogoption=new Dialog(context);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.payment_gateway_setup);
        dialogoption.show();

        Button paypalSelected=(Button) dialogoption.findViewById(R.id.paypal_selected);
        Button authorize_net=(Button)dialogoption.findViewById(R.id.authorize_net_select);
        Button no_gateway_select=(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
        Button razorpaySelect =(Button)dialogoption.findViewById(R.id.razorPayKey);
        ImageButton helpNpayment=(ImageButton)dialogoption.findViewById(R.id.helpcustom);

        helpNpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent helpIntent;
                helpIntent=new Intent(getApplicationContext(), UserManual.class);
                helpIntent.putExtra("Type","Select Payment Gateway");

                startActivity(helpIntent);
            }
        });



        radio1 = (RadioButton) dialogoption.findViewById(R.id.rdbtn1);
        radio2 = (RadioButton) dialogoption.findViewById(R.id.rdbtn2);
        radio3 = (RadioButton) dialogoption.findViewById(R.id.rdbtn3);
        radio4 = (RadioButton) dialogoption.findViewById(R.id.rdbtn4);


        if (paymentGatewayID!=null){
            if (paymentGatewayID.equalsIgnoreCase("1")){
                radio1.setChecked(true);
            } else if (paymentGatewayID.equalsIgnoreCase("2")){
                radio2.setChecked(true);
            }else if (paymentGatewayID.equalsIgnoreCase("0")){
                radio4.setChecked(true);

            }
            else if (paymentGatewayID.equalsIgnoreCase("3")){
                radio3.setChecked(true);

            }

        }




        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each radio click checks itself and unchecks the other three.
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio1.setChecked(true);
                final Dialog paypaldialog;
                paypaldialog=new Dialog(context);
                paypaldialog.setContentView(R.layout.paypalselection);
                paypaldialog.setTitle(R.string.paypal);
                paypalSelectionEditText =(EditText)paypaldialog.findViewById(R.id.paypalselection);
                Button  savepaypal=(Button)paypaldialog.findViewById(R.id.savepaypalmail);
                Button cancel =(Button)paypaldialog.findViewById(R.id.cancelpaypalemail);
                // The mail field starts with the fetched value, which is copied back to
                // emailIDGateway.
                paypalSelectionEditText.setText(emailIDGateway);
                emailIDGateway=paypalSelectionEditText.getText().toString();

                savepaypal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty mail shows the mandatory toast and an invalid one the
                        // valid-email toast. A valid mail sets gateway "1", posts the settings and
                        // closes both dialogs.
                        if (paypalSelectionEditText.getText().toString().trim().isEmpty()){
                            Toast.makeText(context,context.getString(R.string.Mandatorymsj),Toast.LENGTH_SHORT).show();

                        } else {
                            if (isValidEmail(paypalSelectionEditText.getText().toString().trim())){

                                emailIDGateway=paypalSelectionEditText.getText().toString();
                                Toast.makeText(context,context.getString(R.string.Emailid)+paypalSelectionEditText.getText().toString(),Toast.LENGTH_SHORT).show();
                                paymentGatewayID="1";



                                new AddPaymentGateWay().execute("abc");
                                dialogoption.dismiss();
                                paypaldialog.dismiss();


                            } else {
                                Toast.makeText(context,context.getString(R.string.validemail),Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context,context.getString(com.hp.mss.hpprint.R.string.cancel),Toast.LENGTH_SHORT).show();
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
                final Dialog authorizedialog;
                authorizedialog=new Dialog(context);
                authorizedialog.setContentView(R.layout.authorize_net_payment);
                authorizedialog.setTitle(R.string.authorizenet);
                authrizeTrastionKey=(EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
                loginID=(EditText)authorizedialog.findViewById(R.id.authrize_login_id);
                // Login id and transaction key start with the fetched values.
                loginID.setText(loginIDGateway);
                authrizeTrastionKey.setText(transctionKeyGateway);
                Button savePaymentnet=(Button)authorizedialog.findViewById(R.id.saveauthorize_net);
                Button cancelAuth = (Button)authorizedialog.findViewById(R.id.cancelauthorize);



                loginIDGateway=loginID.getText().toString();
                transctionKeyGateway=authrizeTrastionKey.getText().toString();
                savePaymentnet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both fields are required; saving sets gateway "2", posts the settings
                        // and closes both dialogs.
                        if (authrizeTrastionKey.getText().toString().isEmpty() || loginID.getText().toString().trim().isEmpty()) {
                            Toast.makeText(context,context.getString(R.string.Mandatorymsj),Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context,context.getString(R.string.authokey)+authrizeTrastionKey.getText().toString()+context.getString(R.string.loginid)+loginID.getText().toString(),Toast.LENGTH_SHORT).show();

                            loginIDGateway=loginID.getText().toString();
                            transctionKeyGateway=authrizeTrastionKey.getText().toString();
                            paymentGatewayID="2";



                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();

                            authorizedialog.dismiss();
                        }
                    }
                });
                cancelAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context,context.getString(com.hp.mss.hpprint.R.string.cancel),Toast.LENGTH_SHORT).show();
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
                final Dialog paypaldialog;
                paypaldialog = new Dialog(context);
                paypaldialog.setContentView(R.layout.razorpay_layout);
                // The key dialog reuses the R.string.paypal title.
                paypaldialog.setTitle(R.string.paypal);
                edt_razortxt = (EditText) paypaldialog.findViewById(R.id.edt_razor);
                Button savepaypal = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
                Button cancel = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);
                edt_razortxt.setText(razorPayKeyid);
                razor_txt = edt_razortxt.getText().toString();

                savepaypal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A key is required; saving sets gateway "3", posts it and closes both
                        // dialogs.
                        if (edt_razortxt.getText().toString().trim().isEmpty()) {
                            Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();

                        } else {

                            razor_txt = edt_razortxt.getText().toString();
                            paymentGatewayID = "3";


                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();
                            paypaldialog.dismiss();


                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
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

                final Dialog noPaymentgatewaySelect;
                noPaymentgatewaySelect=new Dialog(context);
                noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
                noPaymentgatewaySelect.setTitle(R.string.none);
                Button saveNoPay =(Button)noPaymentgatewaySelect.findViewById(R.id.savenopayment);
                Button cancel=(Button)noPaymentgatewaySelect.findViewById(R.id.cancelpayment);

                saveNoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing none sets gateway "0" and posts it; after the post succeeds the
                        // section turns back into the setup link.
                        dialogoption.dismiss();
                        noPaymentgatewaySelect.dismiss();
                        Toast.makeText(context,context.getString(R.string.nogatewayselected),Toast.LENGTH_SHORT).show();

                        paymentGatewayID="0";

                        new AddPaymentGateWay().execute("abc");
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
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
     * Handles the product picker, the discount type choice and the save; the customer, time and
     * service rows were given their own handlers in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearpro_list: {
                // app's product fields are cleared before the product list opens, so onRestart's
                // dialog only sees the new pick; the raised flag makes it open.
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
                Intent i = new Intent(v.getContext(), ProductNewDesignList.class);
                i.putExtra("fromquote", "1");
                i.putExtra("fromstate", "0");
                i.putExtra("currencylocal", app.getCurrency());
                i.putExtra("redirect", "no");
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(i);
                break; }
            case R.id.moreoption:
                break;

            case R.id.choice_discount:
                ShowAlertDiscount();
                break;
            case R.id.saveimg:
                // Field texts are read with commas turned into dots; empty ones are saved as
                // "0.00".
                cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
                cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
                ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
                tax2 = tvctaxper2.getText().toString().trim().replace(",", ".");
                tax3 = tvctaxper3.getText().toString().trim().replace(",", ".");
                ponumber = edponumber.getText().toString().trim();
                cdiscription = tvcquotetermdis.getText().toString().trim();

                if (cshiptotal.isEmpty()) {
                    cshiptotal = "0.00";
                }
                if (cdiscount.isEmpty()) {
                    cdiscount = "0.00";
                }
                if (ctaxper.isEmpty()) {
                    ctaxper = "0.00";
                }
                if (tax2.isEmpty()) {
                    tax2 = "0.00";
                }
                if (tax3.isEmpty()) {
                    tax3 = "0.00";
                }

                // Customer name, mail, zip and tax number are refreshed from the database for
                // cusid before saving.
                Cursor cus1 = dataBaseHandler.getCustomerValue(cusid);
                if (cus1.getCount() != 0) {
                    cname = cus1.getString(cus1.getColumnIndex("CompanyName"));
                    cmail = cus1.getString(cus1.getColumnIndex("CEmail"));
                    czipcode = cus1.getString(cus1.getColumnIndex("BillingZipCode"));
                    custTax = cus1.getString(cus1.getColumnIndex("TaxNumber"));
                }

                if (!clonevar.equals("clone")) {
                    // For an existing note, each non-null sntid id is updated with quoteId, and
                    // each id kept in qpid by a line delete in onItemClick is passed to
                    // UpdateQuoteProductsValue with quoteId.
                    for (int i = 0; i < sntid.length; i++) {
                        if (sntid[i] != null) {
                            Boolean upResult = dataBaseHandler.UpdateExpensemasterValue(sntid[i], quoteId);
                            System.out.println("upResult :" + upResult);
                        }
                    }


                    for (int i = 0; i < qpid.length; i++) {
                        if (qpid[i] != null) {
                            Boolean upResult = dataBaseHandler.UpdateQuoteProductsValue(qpid[i], quoteId);
                            System.out.println("upResult :" + upResult);
                        }
                    }
                }

                String gettax = tvctaxper.getText().toString().trim();
                String gettax2 = tvctaxper2.getText().toString().trim();
                String gettax3= tvctaxper3.getText().toString().trim();

                // A rate field is parsed only when non-empty; the parsed values are checked
                // against 100 below.
                if (!gettax.equals("")){
                    taxValue = Double.parseDouble(tvctaxper.getText().toString().trim().replace(",","."));
                }
                if (!gettax2.equals("")){
                    taxValue2 = Double.parseDouble(tvctaxper2.getText().toString().trim().replace(",","."));
                }
                if (!gettax3.equals("")){
                    taxValue3= Double.parseDouble(tvctaxper3.getText().toString().trim().replace(",","."));
                }

                // The number is taken from its field as the user left it.
                getcusvalue = edt_cuval.getText().toString().trim();

                if (disType.equals("%")){
                    if (tvcdiscount.getText().length() != 0) {
                        discountvalid = Double.parseDouble(tvcdiscount.getText().toString().trim().replace(",","."));
                    } else {
                        discountvalid = 0;
                    }
                } else {
                    discountvalid = 0;
                }

                try{
                    // Commission settings for this store and user; the loop keeps the last row's
                    // values.
                    Cursor cursor = dataBaseHandler.getUserCommission(store,user);
                    if (cursor.getCount() != 0) {
                        for (int i = 0; i < cursor.getCount(); i++) {
                            getcommsion = cursor.getString(cursor.getColumnIndex("Commission"));
                            chkaplycomision = cursor.getString(cursor.getColumnIndex("ApplyCommission"));
                            cursor.moveToNext();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                // Both boxes are converted from the display format to the saving form with the
                // language's date locale.
                String loc = languagePref.setlangForDate();
                String gDuedate = dueDateBox.getText().toString();
                dueDate = FormatList.dateformatforSaveLang(dateformat,gDuedate,loc);

                String gcreatedate = createDateBox.getText().toString();
                cdate = FormatList.dateformatforSaveLang(dateformat,gcreatedate,loc);

                System.out.println("CDate"+cdate+"Due"+dueDate);

                // Saving needs at least one line, each tax rate at most 100, a percentage discount
                // at most 100, and a number when getcuscheck is "true"; getcuscheck "false" needs
                // no number. Because && binds before ||, the number test applies only to the
                // "true" case.
                if (Productcode.size() != 0 && taxValue <= 100 && taxValue2 <= 100 && taxValue3 <= 100
                        && discountvalid <= 100 && (getcuscheck.equals("true")
                        && edt_cuval.getText().toString().length() != 0 || getcuscheck.equals("false"))) {
                    // Totals are recomputed from the fields so the saved subtotal and grand total
                    // match the screen.
                    calculate();
                    // The task updates the note row. get() waits on the main thread; the task's
                    // onPostExecute, which may finish the screen, is posted to the main thread and
                    // so runs only after this handler has written the lines below.
                    Quotesavetask task = new Quotesavetask();
                    try {
                        // waits for the save task before the product rows are written
                        task.execute().get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }

                    serviceid= new ArrayList<String>();
                    servicename= new ArrayList<String>();
                    serviceamount= new ArrayList<String>();
                    serviceqty= new ArrayList<String>();
                    servicetax= new ArrayList<String>();
                    servicetotalamount= new ArrayList<String>();
                    servicetype=new ArrayList<String>();
                    servicenote=new ArrayList<String>();

                    // Time lines are gathered into the service lists with type "T".
                    for (int i = 0; i <= Productqty.size()-1; i++) {

                        if (productcode[i].equals("Time")) {

                            serviceid.add(pneid[i]);
                            servicename.add(productname[i]);
                            serviceamount.add(productprice[i]);
                            serviceqty.add(productqty[i]);
                            servicetax.add(producttax[i]);
                            servicetotalamount.add(productgrandtotal[i]);
                            servicetype.add("T");
                            servicenote.add(productnote[i]);
                        }
                    }
                    String[] itemidservice = new String[serviceid.size()];
                    serviceid.toArray(itemidservice);

                    String[] itemnameservice = new String[servicename.size()];
                    servicename.toArray(itemnameservice);

                    String[] itemprice = new String[serviceamount.size()];
                    serviceamount.toArray(itemprice);

                    String[] itemqty = new String[serviceqty.size()];
                    serviceqty.toArray(itemqty);

                    String[] itemtax = new String[servicetax.size()];
                    servicetax.toArray(itemtax);

                    String[] itemtamount = new String[servicetotalamount.size()];
                    servicetotalamount.toArray(itemtamount);

                    String[] itemtype = new String[servicetype.size()];
                    servicetype.toArray(itemtype);

                    String[] itemnote = new String[servicenote.size()];
                    servicenote.toArray(itemnote);

                    ///oldstock (for edit)

                    if (!clonevar.equals("clone")) {
                        // For an existing note the original quantities go back into stock first;
                        // newstock takes the saved quantities out after the loop, so old 2 and new
                        // 5 on stock 10 give 12 and then 7.
                        oldstock();
                    }

                    for (int m = 0; m < Productqty.size(); m++) {

                        if (productcode[m] != null) {

                            // QotId is the quote id returned by getSalesQuotesValue and is written
                            // into new tax rows.
                            Cursor cursor = dataBaseHandler.getSalesQuotesValue();
                            if (cursor.getCount() != 0) {
                                QotId = cursor.getString(cursor
                                        .getColumnIndex("QuoteID"));

                            }

                            // The product's cost price is copied into new line rows.
                            Cursor pro = dataBaseHandler.getProductValue(productid[m]);
                            if (pro.getCount() != 0) {
                                costPrice = pro.getString(pro.getColumnIndex("CostPrice"));
                                pro.getString(pro.getColumnIndex("ProductPrice"));

                            }

                            isproincl[m].toString();

                            //pneid edit quoteproduct
                            if (!pneid[m].equals("")) {

                                // Lines with a PnEId already have a row: quantity, total, tax,
                                // price and discount are updated in place, and no tax rows are
                                // written for them.
                                dataBaseHandler.UpdateQuoteProductLists(pneid[m], productqty[m], productgrandtotal[m], "U"
                                        , producttax[m], productprice[m], productdiscount[m]);
                            } else {

                                productisgst[m].toString();

                                String IGST = String.valueOf("0");
                                String SGST = String.valueOf("0");
                                String CGST = String.valueOf("0");
                                String TotalPrice = String.valueOf("0");
                                String TotalTax = String.valueOf("0");
                                String TPrice = String.valueOf("0");

                                if ("false".equals("true")) {

                                    float totalamount = Float.parseFloat(productgrandtotal[m]);
                                    productgrandtotal[m] = String.format("%.2f", totalamount);

                                }


                                // New lines are inserted with zero GST amounts and their type; the
                                // returned cursor holds the new QuoteProductID that links the tax
                                // rows.
                                Cursor cursor1 = dataBaseHandler.insertIntoQuoteProDetail(quoteId
                                        , productid[m]
                                        , productprice[m]
                                        , productqty[m]
                                        , productname[m]
                                        , productcode[m]
                                        , productgrandtotal[m]
                                        , "false"
                                        , "N", "O", ""
                                        , producttax[m], costPrice, "0", getmeasurement,
                                        producttaxName[m], IGST, SGST, CGST,
                                        TotalPrice, TotalTax, TPrice, "false","false","0",
                                        productdiscount[m],ProductType[m]);


                                String qpid = "";
                                if (cursor1.getCount() != 0) {

                                    qpid = cursor1.getString(cursor1.getColumnIndex("QuoteProductID"));

                                }

                                ////protax
                                String IsTaxInclusive = null;


                                // Taxable products get one tax row per mapped tax, with an empty
                                // or missing inclusive flag counting as "false". The inclusive
                                // amount divides by rate plus 100, the exclusive one by 100.
                                if (IsProTaxable[m].equals("true")) {


                                    Cursor taxValue = dataBaseHandler.getProTaxMapping(productid[m]);

                                    if (taxValue.getCount() != 0) {

                                        for (int i = 0; i < taxValue.getCount(); i++) {

                                            String TaxRateId = taxValue.getString(taxValue.getColumnIndex("TaxRateId"));
                                            String TaxName = taxValue.getString(taxValue.getColumnIndex("TaxName"));
                                            String TaxRate = taxValue.getString(taxValue.getColumnIndex("TaxRate"));
                                            taxValue.getString(taxValue.getColumnIndex("TaxId"));
                                            IsTaxInclusive = taxValue.getString(taxValue.getColumnIndex("IsTaxInclusive"));

                                            if (IsTaxInclusive == null) {
                                                IsTaxInclusive = "false";

                                            }
                                            if (IsTaxInclusive.isEmpty()) {
                                                IsTaxInclusive = "false";
                                            }
                                            if (IsTaxInclusive.equals("true")) {

                                                float tax = Float.valueOf(productgrandtotal[m]).floatValue() *
                                                        Float.valueOf(productqty[m]).floatValue() *
                                                        Float.valueOf(TaxRate).floatValue() / (Float.valueOf(TaxRate).floatValue() + 100);

                                                Long result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, QotId, qpid, TaxRateId, productid[m], productprice[m], TaxRate, TaxName
                                                        , IsTaxInclusive, String.valueOf(tax), defDate,defDate,"");
                                                System.out.println("result2 :" + result2);

                                            } else {

                                                float tax = Float.valueOf(productgrandtotal[m]).floatValue() *
                                                        Float.valueOf(productqty[m]).floatValue() *
                                                        Float.valueOf(TaxRate).floatValue() / 100;

                                                Long result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, QotId, qpid, TaxRateId, productid[m], productprice[m], TaxRate, TaxName
                                                        , IsTaxInclusive, String.valueOf(tax), defDate,defDate,"");
                                                System.out.println("result2 :" + result2);

                                            }
                                            taxValue.moveToNext();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //newstock

                    if (clonevar.equals("clone")) {
                        newstock(QotId);
                    } else {
                        newstock(quoteId);
                    }
                } else if (taxValue > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                } else if (taxValue2 > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                } else if (taxValue3 > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }  else if (discountvalid > 100) {
                    Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                } else if (edt_cuval.getText().toString().length() == 0) {
                    edt_cuval.setError("Invoice no required!");
                } else {
                    Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns the quantities the note had when opened to stock, using Productidnew and
     * Productqtynew from the caller; only products whose Inventory is "true" change. Quantities
     * are rounded: stock "10" and quantity "2.6" give 13. Empty stock counts as 0.
     */
    public void oldstock(){

        Log.e("oldstock:","oldstock");
        for(int a=0;a<Productidnew.size();a++){

            System.out.println("productidnew[m] :"+productidnew[a]);

            System.out.println("productqtynew[m] :"+productqtynew[a]);

            if (productidnew[a] != null) {

                Cursor cursor = dataBaseHandler.getProductValue(productidnew[a]);
                if (cursor.getCount() != 0) {

                    inventory = cursor.getString(cursor.getColumnIndex("Inventory"));
                    stock = cursor.getString(cursor.getColumnIndex("Stock"));

                    if (stock.isEmpty()){

                        stock= "0";
                    }

                    System.out.println("stock 123:"+stock);

                    if (inventory.equals("true")) {

                        float qty = Float.parseFloat(productqtynew[a]);
                        int qtynew = Math.round(qty);

                        newstock = String.valueOf(Integer.parseInt(stock) + qtynew);
                        System.out.println("newstock 123:"+newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(productidnew[a], newstock);
                        System.out.println("result1 :" + result1);

                    }
                }
            }
        }
    }


    /**
     * Takes the quantities stored for quoteID out of stock for products whose Inventory is "true",
     * rounding each: stock 13 and quantity 2.6 give 10.
     */
    public void newstock(String quoteID){
        Log.e("newstock:","newstock");

        Cursor cursor12 = dataBaseHandler.getQuoteProductsQty(quoteID);
        if(cursor12.getCount()!=0)
        {

            for (int k = 0; k < cursor12.getCount(); k++) {

                String productQty = cursor12.getString(cursor12.getColumnIndex("Qty"));
                String productid = cursor12.getString(cursor12.getColumnIndex("ProductID"));

                Cursor cursor = dataBaseHandler.getProductValue(productid);
                if (cursor.getCount() != 0) {

                    inventory = cursor.getString(cursor.getColumnIndex("Inventory"));
                    stock = cursor.getString(cursor.getColumnIndex("Stock"));

                    System.out.println("Qty abc:"+productQty);
                    System.out.println("stock abc:"+stock);

                    if (inventory.equals("true")) {

                        float qty = Float.parseFloat(productQty);
                        int qtynew = Math.round(qty);

                        newstock = String.valueOf(Integer.parseInt(stock)-qtynew);
                        System.out.println("newstock abc:"+newstock);
                        Boolean result1= dataBaseHandler.UpdateProdList1(productid,newstock);
                        System.out.println("result1 :"+result1);

                    }
                }
                cursor12.moveToNext();

            }
        }
    }

    /**
     * Online means an active network that is both available and connected.
     */
    public boolean isOnline() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Clears the product and customer fields on app so the next screen starts clean, and returns
     * quoteid, position and status "noResume" to the caller.
     */
    @Override
    public void onBackPressed() {

        app.setStringimageDetail(null);



        app.setProductcode(null);
        app.setProductname(null);
        app.setProTaxname(null);
        app.setProductnote(null);
        app.setProductprice(null);
        app.setProductid(null);
        app.setQuantity(null);
        app.setCustext(null);
        app.setCustomerID(null);

        Intent intent = new Intent();
        intent.putExtra("quoteid", quoteid);
        intent.putExtra("status", "noResume");
        intent.putExtra("position",position);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * Decodes Base64 text into a bitmap; bad Base64 returns null here, and bytes that are not an
     * image give null from BitmapFactory.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
    /**
     * Next free slot in qpid for the ids of deleted lines.
     */
    static int q = 0;

    /**
     * Opens the edit dialog for one line: its title comes from the line type, and price, quantity
     * and discount are prefilled. Done writes the three values back and recomputes the line total;
     * delete removes the line from the lists and refreshes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        pos = position;
        System.out.println(pos);
        final Dialog dialogedit = new Dialog(this);
        dialogedit.setContentView(R.layout.product_edit_dialog);
        for (int k = 0; k < productqty.length; k++)
        {
            if (productqty[k] != null)
                System.out.println(productqty[k]);
        }
        final TextView view1 = (TextView) dialogedit.findViewById(R.id.tv_title);
        // Types E, T, P and S get their own titles; any other type shows as a product.
        if (ProductType[pos].equals("E"))
        {
            view1.setText(getString(R.string.Expense));
        }
        else if (ProductType[pos].equals("T"))
        {
            view1.setText(getString(R.string.Time));
        }
        else if (ProductType[pos].equals("P"))
        {
            view1.setText(getString(R.string.product));
        }
        else if (ProductType[pos].equals("S"))
        {
            view1.setText(getString(R.string.Service));
        }
        else
        {
            view1.setText(getString(R.string.product));
        }
        final EditText edproductqty = (EditText) dialogedit.findViewById(R.id.product_dialogqty);
        final EditText protaxname = (EditText) dialogedit.findViewById(R.id.service_tax);
        final EditText productPriceToShow = (EditText) dialogedit.findViewById(R.id.pricechange);
        // Price and discount are shown with the user's decimal mark; the quantity is shown as a
        // float, so "3" appears as 3.0.
        String tempProductPrice = FormatList.numberformatforSave(String.valueOf(productprice[pos]), invformat, thoushand, place);
        productPriceToShow.setText(tempProductPrice.replace(".",invformat));
        String qty = productqty[pos];
        float f = Float.parseFloat(qty);
        String tempProductDiscountToshow = FormatList.numberformatforSave(String.valueOf(productdiscount[pos]), invformat, thoushand,place);
        edproductqty.setText(String.valueOf(f));
        protaxname.setText(tempProductDiscountToshow.replace(".",invformat));
        final Button button = (Button) dialogedit.findViewById(R.id.delproductedit);
        Button done = (Button) dialogedit.findViewById(R.id.doneproductedit);
        done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String fw = productisgst[pos];
                fw.toString();
                if (!protaxname.getText().toString().trim().equalsIgnoreCase(""))
                {
                    Double.parseDouble(protaxname.getText().toString().replace(",", "."));
                }
                double productpricetostore = 0;
                if (!productPriceToShow.getText().toString().trim().replace(",",".").equalsIgnoreCase(""))
                {
                    productpricetostore = Double.parseDouble(productPriceToShow.getText().toString().replace(",","."));
                }
                // A price must be present and not negative; zero is accepted here, while the add
                // dialog requires more than zero.
                if (!productPriceToShow.getText().toString().trim().replace(",", ".").equalsIgnoreCase("") && productpricetostore >= 0)
                {
                    Productqty.set(pos, edproductqty.getText().toString().trim());
                    if (edproductqty.getText().toString().trim().isEmpty())
                    {
                        Toast.makeText(getApplicationContext(), R.string.PleaseEnterQuantity, Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Productqty.set(pos, edproductqty.getText().toString().trim());
                        productqty = new String[Productqty.size()];
                        Productqty.toArray(productqty);
                        // Values are stored with the user's decimal mark turned back into a dot.
                        Productdiscount.set(pos, protaxname.getText().toString().replace(invformat,"."));
                        productdiscount = new String[Productdiscount.size()];
                        Productdiscount.toArray(productdiscount);
                        Productprice.set(pos, productPriceToShow.getText().toString().replace(invformat,"."));
                        productprice = new String[Productprice.size()];
                        Productprice.toArray(productprice);
                        // The line total is price times quantity minus discount: 20, 3 and 5 give
                        // 55.
                        float totalproductprice = Float.valueOf(productprice[pos]) * Float.valueOf(productqty[pos]);
                        totalproductprice -= Float.valueOf(productdiscount[pos]);
                        System.out.println("item 123" + totalproductprice);
                        productgrandtotal[pos] = String.valueOf(totalproductprice);
                        Productgrandtotal.set(pos, String.valueOf(totalproductprice));
                        productgrandtotal = new String[Productgrandtotal.size()];
                        Productgrandtotal.toArray(productgrandtotal);
                        // onResume redraws rows and totals from the updated lists.
                        onResume();
                        dialogedit.dismiss();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // keep the id of the removed line, then drop it from every list and rebuild the arrays
                qpid[q] = PnEId.get(pos);
                // q moves to the next free qpid slot; the save passes each stored id on.
                q++;
                Productcode.remove(pos);
                PnEId.remove(pos);
                Productid.remove(pos);
                Productname.remove(pos);
                Productnote.remove(pos);
                Productqty.remove(pos);
                Producttax.remove(pos);
                ProducttaxName.remove(pos);
                Productprice.remove(pos);
                Productgrandtotal.remove(pos);
                QuoteProductid.remove(pos);
                ProdGstTax.remove(pos);
                ProductIsgst.remove(pos);
                IsProIncl.remove(pos);
                Productdiscount.remove(pos);
                isprotaxable.remove(pos);
                // Arrays are refilled with 200 slots and the list values at the front; onResume
                // below then swaps them for exact-size copies.
                IsProTaxable = new String[200];
                isprotaxable.toArray(IsProTaxable);
                productdiscount = new String[200];
                Productdiscount.toArray(productdiscount);
                Productcessrate.remove(pos);
                Productcessamt.remove(pos);
                productcessamount = new String[200];
                Productcessamt.toArray(productcessamount);
                productcessrate = new String[200];
                Productcessrate.toArray(productcessrate);
                productcode = new String[200];
                Productcode.toArray(productcode);
                pneid = new String[PnEId.size()];
                PnEId.toArray(pneid);
                productid = new String[200];
                Productid.toArray(productid);
                productname = new String[200];
                Productname.toArray(productname);
                productnote = new String[200];
                Productnote.toArray(productnote);
                productqty = new String[200];
                Productqty.toArray(productqty);
                producttax = new String[200];
                Producttax.toArray(producttax);
                producttaxName = new String[200];
                ProducttaxName.toArray(producttaxName);
                productprice = new String[200];
                Productprice.toArray(productprice);
                productgrandtotal = new String[200];
                Productgrandtotal.toArray(productgrandtotal);
                quoteproductid = new String[QuoteProductid.size()];
                QuoteProductid.toArray(quoteproductid);
                productisgst = new String[200];
                ProductIsgst.toArray(productisgst);
                proGstTax = new String[200];
                ProdGstTax.toArray(proGstTax);
                isproincl = new String[200];
                IsProIncl.toArray(isproincl);
                // size follows the shortened list so loops stop at the last line.
                size = Productqty.size();
                dialogedit.dismiss();
                onResume();
            }
        });
        dialogedit.show();
    }

    /**
     * Reads the custom field boxes back into the four values, using the same patterns of filled
     * stored values that customfields used to place them. With only values 1 and 3 filled, custxt3
     * goes to value 1 and custxt4 to value 3; when no pattern matches, all four become empty.
     */
    public void cussave()
    {
        // Each condition names one pattern of which stored values are filled; the branches cover
        // one, two, three and four filled values.
        if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals(""))
        {
            addcustxt1 = custxt1.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals(""))
        {
            addcustxt2= custxt1.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals(""))
        {
            addcustxt3 = custxt1.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "")
        {
            addcustxt4 = custxt1.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals(""))
        {
            addcustxt1 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "")
        {
            addcustxt2= custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "")
        {
            addcustxt1= custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals(""))
        {
            addcustxt2 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals(""))
        {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "")
        {
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals(""))
        {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "")
        {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "")
        {
            addcustxt1 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "")
        {
            addcustxt2 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "")
        {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        }
        else
        {
            addcustxt1 = "";
            addcustxt2 = "";
            addcustxt3 = "";
            addcustxt4 = "";
        }
    }

    /**
     * Places the stored custom values into the boxes. The stored values are kept in stgcus first,
     * the box texts then become the addcustxt values, and boxes show by pattern: one value in
     * custxt1, two in custxt3 and custxt4 except values 1 and 2 in custxt1 and custxt2, three in
     * custxt1 to custxt3, four in all. With none filled, all boxes hide.
     */
    public void customfields() {
        try {

            stgcus1 = addcustxt1.toString();
            stgcus2 = addcustxt2.toString();
            stgcus3 = addcustxt3.toString();
            stgcus4 = addcustxt4.toString();

            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();

            if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
                custxt1.setVisibility(View.GONE);
                custxt2.setVisibility(View.GONE);
                custxt3.setVisibility(View.GONE);
                custxt4.setVisibility(View.GONE);
            }

            /* custom field value single */

            else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus1);

            } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus2);

            } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus3);

            } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus4);


            /* custom field values double */

            } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus1);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus3);

            } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus2);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus4);

            } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus1);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus4);

            } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus2);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus3);

            } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus1);

                custxt2.setVisibility(View.VISIBLE);
                custxt2.setText(stgcus2);

            } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus3);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus4);


            /* custom field values triple */

            } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus1);

                custxt2.setVisibility(View.VISIBLE);
                custxt2.setText(stgcus2);

                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus3);

            } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus1);

                custxt2.setVisibility(View.VISIBLE);
                custxt2.setText(stgcus2);

                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus4);


            } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus2);

                custxt2.setVisibility(View.VISIBLE);
                custxt2.setText(stgcus3);

                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus4);

            /* custom field values four */
            } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus1);

                custxt2.setVisibility(View.VISIBLE);
                custxt2.setText(stgcus2);

                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus3);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus4);

            }

        } catch (Exception e) {


            e.printStackTrace();
        }
    }




        /**
         * Lets the user choose between subtracting an amount and taking a percentage; the choice
         * sets disType, updates the marker and recalculates.
         */
        public void ShowAlertDiscount() {

        List<String> Lstreport = new ArrayList<String>();
        Lstreport.add("Subtract" + "   " + "(-)");
        Lstreport.add("Percentage" + "   " + "(%)");

        final CharSequence[] Report = Lstreport.toArray(new String[Lstreport.size()]);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.Discount1));
        builder.setItems(Report, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogReport, int reportid) {

                String reportType = Report[reportid].toString();

                switch (reportid) {
                    case 0:

                        // Subtract: the discount field is taken as an amount.
                        discountbool = false;
                        choice_discount.setText("(-)");
                        choice_discount.setTypeface(choice_discount.getTypeface(),
                                Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "-";

                        calculate();
                        dialogReport.dismiss();
                        break;

                    case 1:

                        // Percentage: the discount field is taken as a percent of the subtotal.
                        discountbool = true;
                        choice_discount.setText("(%)");
                        choice_discount.setTypeface(choice_discount.getTypeface(),
                                Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "%";
                        calculate();

                        dialogReport.dismiss();
                        break;
                }

            }
        });
        AlertDialog alertReport = builder.create();
        alertReport.show();

    }

    /**
     * Menu actions: home returns like back, delete asks first, clone copies an invoice or opens
     * the credit adjust screen, the PDF items need a connection, print needs storage read
     * permission, and enter payment opens the payment screen and closes this one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Same clean-up and result as onBackPressed.
                app.setStringimageDetail(null);
                app.setProductcode(null);
                app.setProductname(null);
                app.setProTaxname(null);
                app.setProductnote(null);
                app.setProductprice(null);
                app.setProductid(null);
                app.setQuantity(null);
                app.setCustext(null);
                app.setCustomerID(null);

                Intent i1 = new Intent();
                i1.putExtra("quoteid", quoteid);
                i1.putExtra("status", "noResume");
                i1.putExtra("position", position);
                setResult(RESULT_OK, i1);
                finish();
                return true;
            case R.id.delete:


                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {

                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                try {

                                    // On a confirmed delete the note is deleted and addstock runs;
                                    // a successful delete returns status "delete" and closes, and
                                    // a failed one shows a try-again toast.
                                    Boolean delResult = dataBaseHandler
                                            .deleteSalesQuotesList(quoteid);
                                    System.out.println("delResult :"
                                            + delResult);

                                    addstock();
                                    if (delResult) {

                                        System.out.println("yes");
                                        Intent i = new Intent();
                                        i.putExtra("quoteid", quoteid);
                                        i.putExtra("status", "delete");
                                        i.putExtra("position", position);
                                        setResult(RESULT_OK, i);
                                        CreditNoteDetail.this.finish();

                                    } else {
                                        System.out.println("no");
                                        Toast.makeText(context,
                                                R.string.TryAgainLater, Toast.LENGTH_SHORT).show();

                                    }
                                    CreditNoteDetail.this.onResume();
                                } catch (Exception e1) {
                                    proDialog.dismiss();

                                    e1.printStackTrace();
                                }
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage( getResources(). getString(R.string.areyousuretodelete))
                        .setPositiveButton(getString(R.string.yesbutton), dialogClickListener)
                        .setNeutralButton(getString(com.hp.mss.hpprint.R.string.cancel), dialogClickListener).show();
                return true;
            case R.id.clone:

                // An invoice is copied into a new one.
                if (!salesOrderStatus.equals("C")) {
                    getInvNum();
                    return true;
                }
                // A credit note opens the adjust screen with its customer, its open balance as the
                // amount and its id.
                Intent i4 = new Intent(getApplicationContext(),CreditNoteAdjust.class).putExtra("custId", cusid).
                        putExtra("creditamt", paybalance).putExtra("cnoteid",quoteid).putExtra("fromcus","nofromcus");
                startActivity(i4);
                return true;


            case R.id.downloadpdf:

                if (isOnline()) {
                    DownloadPDFFile();

                } else {
                    Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.previewpdf:

                if (isOnline()) {
                    PreviewPDFFile();

                } else {
                    Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.printpdfnew:

                // Without read permission the request is made and nothing prints; the user picks
                // print again after granting.
                if (!marshMallowPermission.checkPermissionForREAD_EXTERNAL()) {
                    marshMallowPermission.requestPermissionForREADExternalStorage();
                } else {
                    PrintPdfFile();
                }
                return true;

            case R.id.shareinvoice:

                if (isOnline()) {
                    SharePDFFile();

                } else {
                    Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.mail:

                if (isOnline()) {
                    MailPDFFile();

                } else {
                    Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.Print:

                return true;


            case R.id.enterpaymetn:

                List<String> paylis = new ArrayList<String>();
                String Expid = "";
                // Collects the note's expense ids; the last one is passed as expId and all of them
                // as a list.
                Cursor expense = dataBaseHandler.getExpenseIdValue(quoteid);
                if (expense.getCount() != 0) {
                    for (int i = 0; i < expense.getCount(); i++) {

                        String expId = expense.getString(expense
                                .getColumnIndex("ExpenseID"));
                        paylis.add(expId);
                        Expid = expId;
                        expense.moveToNext();

                    }
                }
                Intent i2 = new Intent(getApplicationContext(), Addpayment.class);
                i2.putExtra("expId", Expid);
                i2.putExtra("orderno", quoteid);
                System.out.println("paybalance :"+paybalance);
                i2.putExtra("CMobile", cphone);
                i2.putExtra("balance", paybalance);
                i2.putExtra("grandtotal", cgranttotal);
                i2.putExtra("payrecived", recive);
                i2.putExtra("paycreditamt", paycreditamt);
                i2.putExtra("currency", currencyValue);
                i2.putExtra("CreditAmount", paycreditamt);
                i2.putExtra("CustomerId", cusid);
                i2.putExtra("createdBY", createBy);
                // A credit note marks the payment screen as a refund.
                if (salesOrderStatus.equals("C")) {
                    i2.putExtra("payfrom", "refund");
                }
                i2.putStringArrayListExtra("ExpennseArrayID",(ArrayList<String>)paylis);
                startActivity(i2);
                // This screen closes after starting the payment screen.
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Shows payment and adjust only for a balance above zero; null or empty counts as 0, so "0.00"
     * hides both.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.creditnote_menu, menu);
        // The items come from creditnote_menu.
        super.onCreateOptionsMenu(menu);
        MenuItem addpayment = menu.findItem(R.id.enterpaymetn);
        MenuItem refund = menu.findItem(R.id.clone);

        if (paybalance == null) {
            paybalance = "0";
        }

        if (paybalance.isEmpty()) {
            paybalance = "0";
        }

        float valuefortotalCredit =Float.parseFloat(paybalance);

        if ((valuefortotalCredit > 0)) {

            addpayment.setVisible(true);
            refund.setVisible(true);

        } else {
            addpayment.setVisible(false);
            refund.setVisible(false);
        }
        // An invoice can be copied whatever its balance.
        if (!salesOrderStatus.equals("C")) {
            refund.setVisible(true);
        }

        return true;
    }


    /**
     * Adds the stored quantity of each of the note's products back to stock when the product
     * tracks inventory: stock 7 and quantity 3 give 10. Quantities are parsed as whole numbers
     * here.
     */
    public void addstock() {
        Log.e("addstock:", "addstock");

        Cursor prodQty = dataBaseHandler.getQuoteProductsQty(quoteid);
        if (prodQty.getCount() != 0) {
            for (int i = 0; i < prodQty.getCount(); i++) {

                String Qty = prodQty.getString(prodQty
                        .getColumnIndex("Qty"));

                String productid = prodQty.getString(prodQty
                        .getColumnIndex("ProductID"));

                Cursor proinven = dataBaseHandler
                        .getProductValue(productid);

                if (proinven.getCount() != 0) {
                    inventory = proinven.getString(proinven
                            .getColumnIndex("Inventory"));
                    stock = proinven
                            .getString(proinven.getColumnIndex("Stock"));

                    System.out.println("Qty abc:" + Qty);
                    System.out.println("stock abc:" + stock);
                    if (inventory.equals("true")) {
                        int st = Integer.parseInt(stock);
                        int qty = Integer.parseInt(Qty);
                        newstock = String.valueOf(st + qty);

                        System.out.println("newstock abc:" + newstock);

                        Boolean result1 = dataBaseHandler.UpdateProdList1(
                                productid, newstock);

                        System.out.println("result1 :" + result1);

                    }
                }
                prodQty.moveToNext();
            }

        }
    }


    /**
     * Copies this note into a new record. When online, the next number comes from the server for
     * store with the document's status ("I" or "E"). When offline, an empty number is passed to the local copy. After the
     * note is copied, its custom fields are copied, then each product and its taxes, each product
     * linked to the new QuoteID it returned.
     */
    private void getInvNum() {
        // A progress indicator shows while the copy runs.
        progressLoading = new ProgressLoading();
        progressLoading.show(this);

        if (isOnline()) {


            // The answer is handled on the UI thread; status and message come from the response
            // body.
            ApiFactory.createService(this, ApiRequest.class).getNestNum(store, salesOrderStatus).enqueue(new ErrorCallback.MyCallback<GeneNumber>(this, true) {
                @Override
                public void success(final Response<GeneNumber> response) {
                    runOnUiThread(new Runnable() {
                        @Override

                        public void run() {
                            try {
                                String status = response.body().getStatus();
                                String message = response.body().getMessage();
                                if (status != null) {
                                    // Status "200" uses the first object's next number; any other
                                    // status shows the server's message.
                                    if (status.equals("200")) {

                                        List<GeneNumber.ObjectListArray> objectlist = response.body().get_object();

                                        String genNm = objectlist.get(0).getNextNumber();

                                        // salesquotecopy returns the new note's QuoteID, used for
                                        // every copy below.
                                        Cursor result = dataBaseHandler.salesquotecopy(quoteid, defDate, genNm, "");
                                        System.out.println("result :" + result);

                                        String Qid = "";
                                        if (result.getCount() != 0) {

                                            Qid = result.getString(result
                                                    .getColumnIndex("QuoteID"));
                                        }

                                        Cursor customfieldsimages = dataBaseHandler
                                                .customfieldscopy(quoteid, Qid, defDate, "");
                                        System.out.println("customfieldsimages :"
                                                + customfieldsimages);

                                        Cursor productswithOpt = dataBaseHandler
                                                .getQuoteProductswithOptional(quoteid);
                                        if (productswithOpt.getCount() != 0) {
                                            for (int k = 0; k < productswithOpt.getCount(); k++) {

                                                String qprid = productswithOpt.getString(productswithOpt
                                                        .getColumnIndex("QuoteProductID"));

                                                // Each product is copied to the new note, then its
                                                // tax rows with both the old and new QuoteProductID.
                                                Cursor result2 = dataBaseHandler.quoteproquotecopy(quoteid, Qid, defDate, "", qprid);
                                                System.out.println("result :" + result2);

                                                String qprod = "";
                                                if (result2.getCount() != 0) {

                                                    qprod = result2.getString(result2
                                                            .getColumnIndex("QuoteProductID"));
                                                }

                                                Cursor customfieldsimages2 = dataBaseHandler
                                                        .quoteprotaxcopy(quoteid, qprid, Qid, qprod, defDate, "");

                                                System.out.println("customfieldsimages :"
                                                        + customfieldsimages2);
                                                productswithOpt.moveToNext();
                                            }

                                        }

                                        Toast.makeText(getApplicationContext(), getString(R.string.copyinvoice), Toast.LENGTH_LONG).show();

                                        progressLoading.dismiss();

                                    } else {

                                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                        progressLoading.dismiss();

                                    }

                                } else {
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                }
                                progressLoading.dismiss();

                            } catch (Exception e) {
                                progressLoading.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void error(String errorMessage) {

                    progressLoading.dismiss();

                }
            });

        } else {
            String qid = "", prodid = "";

            Cursor result = dataBaseHandler.salesquotecopy(quoteid, defDate,"", "");
            System.out.println("result :" + result);

            if (result.getCount() != 0) {

                qid = result.getString(result
                        .getColumnIndex("QuoteID"));
            }
            Cursor customfieldsimages = dataBaseHandler
                    .customfieldscopy(quoteid, qid, defDate, "");
            System.out.println("customfieldsimages :"
                    + customfieldsimages);

            Cursor productswithOpt = dataBaseHandler
                    .getQuoteProductswithOptional(quoteid);
            if (productswithOpt.getCount() != 0) {
                for (int j = 0; j < productswithOpt.getCount(); j++) {

                    prodid = productswithOpt.getString(productswithOpt
                            .getColumnIndex("QuoteProductID"));

                    Cursor result2 = dataBaseHandler.quoteproquotecopy(quoteid, qid, defDate, "", prodid);
                    System.out.println("result :" + result2);

                    String qprod = "";
                    if (result2.getCount() != 0) {

                        qprod = result2.getString(result2
                                .getColumnIndex("QuoteProductID"));
                    }

                    Cursor customfieldsimages2 = dataBaseHandler
                            .quoteprotaxcopy(quoteid, prodid, qid, qprod, defDate, "");

                    System.out.println("customfieldsimages :"
                            + customfieldsimages2);
                    productswithOpt.moveToNext();
                }

            }


            Toast.makeText(getApplicationContext(), " Invoice Copy Succesfully", Toast.LENGTH_LONG).show();

            progressLoading.dismiss();
        }

        // When online, these lines run right after the request is queued, so the caller receives
        // status "copy" while the callback may still be copying.
        Intent i1 = new Intent();
        i1.putExtra("quoteid", quoteid);
        i1.putExtra("status", "copy");
        i1.putExtra("position", position);
        setResult(RESULT_OK, i1);
        CreditNoteDetail.this.finish();

    }

    // Collects the taxes of a line per name and rate, shows them and returns the exclusive
    // tax total; an inclusive tax resets that total.
    public float taxcal(String basePriceNew, String currentTotal,
                        String TaxSyncID, String proid) {
        // Tax for one line. Stored tax rows of the line are used when TaxSyncID is non-empty,
        // otherwise the product's tax mapping. Inclusive tax is base times rate over rate plus
        // 100: 110 at 10 gives 10. Exclusive tax is base times rate over 100: 100 at 10 gives 10.
        float taxAmt = 0;
        float taxTotal = 0;
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        if (!TaxSyncID.isEmpty()){

            Cursor mCursortax = dataBaseHandler.getQuoteProductTaxByQP(TaxSyncID);
            if (mCursortax.getCount() != 0) {
                for (int cd = 0; cd < mCursortax.getCount(); cd++) {

                    String  taxRateID = mCursortax.getString(mCursortax.getColumnIndex("TaxRateID"));
                    String strTaxName = mCursortax.getString(mCursortax.getColumnIndex("TaxName"));
                    String strTaxRate = mCursortax.getString(mCursortax.getColumnIndex("TaxRate"));
                    String strTaxInclusive = mCursortax.getString(mCursortax.getColumnIndex("IsTaxInclusive"));

                    if (strTaxInclusive == null) {
                        strTaxInclusive = "false";
                    }
                    if (strTaxInclusive.isEmpty()) {
                        strTaxInclusive = "false";
                    }
                    if (strTaxInclusive.equals("true")) {
                        float incmul = Float.valueOf(basePriceNew);
                        float incmul2 = Float.valueOf(strTaxRate);
                        String stst = strTaxRate.toString();
                        String tax110 =  String.valueOf(stst);
                        float tax110n = Float.valueOf(tax110);
                        float incmul3 = incmul * incmul2;
                        float incmul4 = incmul3 / (tax110n+ 100);
                        taxAmt = incmul4;
                        taxTotal = 0;

                        // Groups are keyed by name plus rate text: a first VAT 5 line adds a group
                        // and a second adds its amount into it, so 2 and 3 become 5. Rates written
                        // differently, such as 5 and 5.0, make separate groups.
                        if (arrtaxRate.size() > 0) {
                            if (!arrtaxRateContains.contains(strTaxName + tax110)) {
                                arrtaxRate.add(tax110);
                                arrtaxName.add(strTaxName);
                                arrtaxPrice.add(taxAmt);
                                arrtaxRateContains.add(strTaxName + tax110);
                                arrtaxRateIncl.add(strTaxInclusive);
                            }else {
                                for (int ad = 0; ad < arrtaxRate.size(); ad++) {
                                    String incl = String.valueOf(arrtaxRate.get(ad).toString());
                                    String incl2 = arrtaxName.get(ad).toString();
                                    if((strTaxName + tax110).equals(incl2 + incl)) {
                                        float incmul5 = Float.parseFloat(arrtaxPrice.get(ad).toString());
                                        float taxTotal1 = taxAmt + incmul5;
                                        float  price = taxTotal1;
                                        arrtaxRate.set(ad, incl);
                                        arrtaxName.set(ad, incl2);
                                        arrtaxPrice.set(ad, price);
                                    }
                                }
                            }

                        } else {
                            arrtaxRate.add(tax110);
                            arrtaxName.add(strTaxName);
                            arrtaxPrice.add(taxAmt);
                            arrtaxRateContains.add(strTaxName + tax110);
                            arrtaxRateIncl.add(strTaxInclusive);
                        }
                    } else {

                        float incmul = Float.valueOf(basePriceNew);
                        float incmul2 = Float.valueOf(strTaxRate);
                        String stst = strTaxRate.toString();
                        String tax110 =  String.valueOf(stst);
                        float incmul3 = incmul * incmul2;
                        float incmul4 = incmul3 / 100;
                        taxAmt = incmul4;
                        taxTotal = taxTotal + taxAmt;

                        if (arrtaxRate.size() > 0) {
                            if (!arrtaxRateContains.contains(strTaxName + tax110)) {
                                arrtaxRate.add(tax110);
                                arrtaxName.add(strTaxName);
                                arrtaxPrice.add(taxAmt);
                                arrtaxRateContains.add(strTaxName + tax110);
                                arrtaxRateIncl.add(strTaxInclusive);
                            }else {
                                for (int ad = 0; ad < arrtaxRate.size(); ad++) {
                                    String incl = String.valueOf(arrtaxRate.get(ad).toString());
                                    String incl2 = arrtaxName.get(ad).toString();
                                    if((strTaxName + tax110).equals(incl2 + incl)) {
                                        float incmul5 = Float.parseFloat(arrtaxPrice.get(ad).toString());
                                        float taxTotal1 = taxAmt + incmul5;
                                        float price = taxTotal1;

                                        arrtaxRate.set(ad, incl);
                                        arrtaxName.set(ad, incl2);
                                        arrtaxPrice.set(ad, price);
                                    }
                                }
                            }

                        } else {
                            arrtaxRate.add(tax110);
                            arrtaxName.add(strTaxName);
                            arrtaxPrice.add(taxAmt);
                            arrtaxRateContains.add(strTaxName + tax110);
                            arrtaxRateIncl.add(strTaxInclusive);
                        }
                    }

                    mCursortax.moveToNext();
                }

            }
        }else {
            // Without a stored row id, the product's mapped taxes are used with the same grouping.
            Cursor mCursortaxget = dataBaseHandler.getProTaxMapping(proid);

            if (mCursortaxget.getCount() != 0) {
                for (int c1d = 0; c1d < mCursortaxget.getCount(); c1d++) {

                    String strTaxRate = mCursortaxget.getString(mCursortaxget.getColumnIndex("TaxRate"));
                    String strTaxName = mCursortaxget.getString(mCursortaxget.getColumnIndex("TaxName"));
                    String strTaxInclusive = mCursortaxget.getString(mCursortaxget.getColumnIndex("IsTaxInclusive"));
                    if (strTaxInclusive == null) {
                        strTaxInclusive = "false";
                    }
                    if (strTaxInclusive.isEmpty()) {
                        strTaxInclusive = "false";
                    }

                    if (strTaxInclusive.equals("true")) {

                        float incmul = Float.valueOf(basePriceNew);
                        float incmul2 = Float.valueOf(strTaxRate);
                        String stst = strTaxRate.toString();
                        String tax110 =  String.valueOf(stst);
                        float tax110n = Float.valueOf(tax110);
                        float incmul3 = incmul * incmul2;
                        float incmul4 = incmul3 / (tax110n + 100);
                        taxAmt = incmul4;
                        taxTotal = 0;

                        if (arrtaxRate.size() > 0) {
                            if (!arrtaxRateContains.contains(strTaxName + tax110)) {
                                arrtaxRate.add(tax110);
                                arrtaxName.add(strTaxName);
                                arrtaxPrice.add(taxAmt);
                                arrtaxRateContains.add(strTaxName + tax110);
                                arrtaxRateIncl.add(strTaxInclusive);

                            }else {

                                for (int ad = 0; ad < arrtaxRate.size(); ad++) {
                                    String incl = String.valueOf(arrtaxRate.get(ad).toString());
                                    String incl2 = arrtaxName.get(ad).toString();
                                    if((strTaxName + tax110).equals(incl2 + incl)) {
                                        float incmul5 = Float.parseFloat(arrtaxPrice.get(ad).toString());
                                        float taxTotal1 = taxAmt + incmul5;
                                        float price = taxTotal1;

                                        arrtaxRate.set(ad, incl);
                                        arrtaxName.set(ad, incl2);
                                        arrtaxPrice.set(ad, price);
                                    }
                                }
                            }

                        } else {

                            arrtaxRate.add(tax110);
                            arrtaxName.add(strTaxName);
                            arrtaxPrice.add(taxAmt);
                            arrtaxRateContains.add(strTaxName + tax110);
                            arrtaxRateIncl.add(strTaxInclusive);
                        }
                    } else {

                        float incmul = Float.valueOf(basePriceNew);
                        float incmul2 = Float.valueOf(strTaxRate);
                        String stst = strTaxRate.toString();
                        String tax110 =  String.valueOf(stst);
                        float incmul3 = incmul * incmul2;
                        float incmul4 = incmul3 / 100;
                        taxAmt = incmul4;
                        taxTotal = taxTotal + taxAmt;

                        if (arrtaxRate.size() > 0) {
                            if (!arrtaxRateContains.contains(strTaxName + tax110)) {
                                arrtaxRate.add(tax110);
                                arrtaxName.add(strTaxName);
                                arrtaxPrice.add(taxAmt);
                                arrtaxRateContains.add(strTaxName + tax110);
                                arrtaxRateIncl.add(strTaxInclusive);

                            }else {
                                for (int ad = 0; ad < arrtaxRate.size(); ad++) {
                                    String incl = String.valueOf(arrtaxRate.get(ad).toString());
                                    String incl2 = arrtaxName.get(ad).toString();
                                    if((strTaxName + tax110).equals(incl2 + incl)) {
                                        float incmul5 = Float.parseFloat(arrtaxPrice.get(ad).toString());
                                        float taxTotal1 = taxAmt + incmul5;
                                        float price = taxTotal1;

                                        arrtaxRate.set(ad, incl);
                                        arrtaxName.set(ad, incl2);
                                        arrtaxPrice.set(ad, price);
                                    }
                                }
                            }

                        } else {

                            arrtaxRate.add(tax110);
                            arrtaxName.add(strTaxName);
                            arrtaxPrice.add(taxAmt);
                            arrtaxRateContains.add(strTaxName + tax110);
                            arrtaxRateIncl.add(strTaxInclusive);
                        }
                    }


                        mCursortaxget.moveToNext();
                    }
                }
        }

        // Labels are rebuilt from all groups gathered since the lists were last re-created, with
        // inclusive taxes marked Incl.
        for (int i = 0; i < arrtaxName.size(); i++) {

            if (arrtaxRateIncl.get(i).toString().equals("true")) {

                String l1 = String.valueOf(arrtaxRate.get(i).toString());
                String key1 = arrtaxName.get(i).toString();
                float qty1 = Float.valueOf(basePriceNew);
                float price1 = Float.valueOf(currentTotal);
                float tax2 = Float.valueOf(l1);
                String getresi = arrtaxPrice.get(i).toString();

                strBtaxAmount.append(app.getCurrency() + " " + FormatList.numberformat
                        (String.valueOf(getresi), invformat, thoushand, place) + "\n");
                strBtaxRate.append(key1 + ": Incl."+
                        "(" + FormatList.numberformat
                        (String.valueOf(l1), invformat, thoushand, place) + "%)" + "\n");

                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);
            }else {

                String l1 = String.valueOf(arrtaxRate.get(i).toString());
                String key1 = arrtaxName.get(i).toString();
                float qty1 = Float.valueOf(basePriceNew);
                float price1 = Float.valueOf(currentTotal);
                float tax2 = Float.valueOf(l1);
                String getresi = arrtaxPrice.get(i).toString();

                strBtaxAmount.append(app.getCurrency() + " " + FormatList.numberformat
                        (String.valueOf(getresi), invformat, thoushand, place) + "\n");
                strBtaxRate.append(key1 +
                        "(" + FormatList.numberformat
                        (String.valueOf(l1), invformat, thoushand, place) + "%)" + "\n");

                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);
            }
        }

        // The tax panel shows only when some group exists.
        if (strBtaxRate.length() > 0 ){
            lineartaxes.setVisibility(View.VISIBLE);
        }else {
            lineartaxes.setVisibility(View.GONE);
        }

        return taxTotal;
    }

    /**
     * Builds tax labels from arrtempName and arrtemvalue, each amount base times rate over 100:
     * base 200 at 5 gives 10.
     */
    public void taxShow(String basePriceNew, String currentTotal) {
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        for (int i = 0; i < arrtempName.size(); i++) {
            String l1 = FormatList.numberformat
                    (String.valueOf(arrtemvalue.get(i).toString()),invformat,thoushand,place);
            String key1 = arrtempName.get(i).toString();
            float qty1 = Float.valueOf(basePriceNew);
            float tax2 = Float.valueOf(l1);
            float incmul3 = qty1 * tax2;
            float getresi = incmul3 / 100;

            strBtaxAmount.append(app.getCurrency() + " " + getresi + "\n");
            strBtaxRate.append(key1 + "(" + FormatList.numberformat
                    (String.valueOf(l1), invformat, thoushand, place) + "%)" + "\n");

            taxRate.setText(strBtaxRate);
            taxRateAmount.setText(strBtaxAmount);
        }

        taxRate.setText(strBtaxRate);
        taxRateAmount.setText(strBtaxAmount);


    }

    /**
     * Replaces the tax name, rate and rate id lists with the stored taxes of one line, setting
     * each tax id to "0"; with no rows the lists are kept.
     */
    public void getQuoprotaxNew(String getquoteprosyncid) {
        Cursor c11 = dataBaseHandler.getQuoteProductTaxByQP(getquoteprosyncid);
        if (c11.getCount() != 0) {
            arrtaxName = new ArrayList();
            arrtaxRate = new ArrayList();
            arrtaxPrice = new ArrayList();
            arrtaxRateID = new ArrayList();
            arrtaxID = new ArrayList();
            for (int cd = 0; cd < c11.getCount(); cd++) {

                String  taxRateID = c11.getString(c11.getColumnIndex("TaxRateID"));
                String strTaxName = c11.getString(c11.getColumnIndex("TaxName"));
                String strTaxRate = c11.getString(c11.getColumnIndex("TaxRate"));

                arrtaxName.add(strTaxName);
                arrtaxRate.add(strTaxRate);
                arrtaxRateID.add(taxRateID);
                arrtaxID.add("0");


                c11.moveToNext();
            }
        }
    }

    /**
     * Returns a folder under the public external bahaquotePro directory, creating it when needed;
     * mkdirs also returns false when the folder exists, so the log line appears then too.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                "/bahaquotePro/"), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Builds the PDF address from build and a PdfDownload made of the note's sync id and store,
     * and hands it to DownloadManager with a visible notification. The file name is a
     * ddMMyyyyhhmmss stamp, a colon and the number; hh is the 12-hour field. Any failure is
     * swallowed.
     */
    private void DownloadPDFFile() {
        PdfDownload pdfd = null;
        try {
            String quoprolistdummy = "";
            try {

                // The note's server sync id; with no row it stays "".
                Cursor c1 = dataBaseHandler.getSalesQuteid(quoteid);
                if (c1.getCount() != 0) {

                    String custosync = c1.getString(c1.getColumnIndex("SQSyncId"));
                    quoprolistdummy = custosync;
                } else {
                    quoprolistdummy = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            pdfd = new PdfDownload(quoprolistdummy,
                    store);
            String Urlpath = build + pdfd;
            if (!Urlpath.isEmpty()) {


                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyhhmmss");
                String formattedDate = df.format(c.getTime());
                String PATH_TO_FILE1 = (formattedDate + ":" + getcusvalue + ".pdf");
                final File pdfFile = new File(getAlbumStorageDir("bahaquoteProPdf"), PATH_TO_FILE1);

                // A file already at that name is not downloaded again.
                if (!pdfFile.isFile()) {

                    final DownloadManager downloadManager = (DownloadManager)
                            getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request =
                            new DownloadManager.Request
                                    (Uri.parse(Urlpath));
                    request.setDestinationUri(Uri.fromFile(pdfFile));
                    request.setNotificationVisibility
                            (DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setTitle("file saved in" +
                            " " + "bahaquotePro" + "/" + "bahaquoteProPdf" +
                            " " + "folder");

                    BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
                        public void onReceive(Context ctxt, Intent intent) {
                            unregisterReceiver(this);
                            pdfFile.exists();
                        }
                    };
                    registerReceiver(onDownloadComplete, new IntentFilter
                            (DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                    downloadManager.enqueue(request);
                    unregisterReceiver(onDownloadComplete);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Same address as DownloadPDFFile, opened in the remote PDF viewer.
     */
    private void PreviewPDFFile() {
        PdfDownload pdfd = null;
        try {
            String quoprolistdummy = "";
            try {

                Cursor c1 = dataBaseHandler.getSalesQuteid(quoteid);
                if (c1.getCount() != 0) {

                    String custosync = c1.getString(c1.getColumnIndex("SQSyncId"));
                    quoprolistdummy = custosync;
                } else {
                    quoprolistdummy = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            pdfd = new PdfDownload(quoprolistdummy,
                    store);
            String Urlpath = build + pdfd;
            if (!Urlpath.isEmpty()) {

                sendPdf(Urlpath);
            }
        } catch (Exception e) {}
    }

    /**
     * The viewer gets the address and the note number as its name.
     */
    public void sendPdf(String url) {

        Intent in = new Intent(context, RemotePDFActivity.class)
                .putExtra("url", url)
                .putExtra("name",getcusvalue);
        context.startActivity(in);
    }
    /**
     * Asks the server for the note's PDF address, downloads it to a stamped file and, once the
     * download completes, opens a send intent with the file, the customer mail, the number as
     * subject and a greeting. The mail date is stored and the status set to Sent when the download
     * is queued.
     */
    private void SharePDFFile() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.Invoice);
        proDialog.setMessage(getResources().getString(R.string.loading));
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        String SQSyncId = "";
        try {
            Cursor catcount = dataBaseHandler.getSalesQuteid(quoteid);
            if (catcount.getCount() != 0) {
                SQSyncId = catcount.getString(catcount.getColumnIndex("SQSyncId"));
            } else {
                SQSyncId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The answer is JSON with Status and PDFUrl; only "200" continues.
        ApiFactory.createService(this.getApplicationContext(), ApiRequest.class).downloadpdf(SQSyncId, store).enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
            public void success(final Response<ResponseBody> response) {
                CreditNoteDetail.this.runOnUiThread(new Runnable() {
                    public String da;

                    public void run() {
                        da = "";
                        try {

                            da = response.body().string();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        try {


                            JSONObject object = new JSONObject(da);
                            final String status = object.getString("Status");
                            System.out.println(da);
                            if (status.equals("200")) {
                                final String PDFPath = object.getString("PDFUrl");

                                Calendar cal = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
                                String Pdf_Name = sdf.format(cal.getTime()) + ":" + getcusvalue + ".pdf";

                                final File pdf = new File(getAlbumStorageDir("bahaquoteProPdf"), Pdf_Name);

                                if (!pdf.isFile()) {
                                    DownloadManager downloadManager = (DownloadManager) getApplicationContext().getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
                                    Uri download_uri = Uri.parse(PDFPath);

                                    DownloadManager.Request request = new DownloadManager.Request(

                                            download_uri);
                                    request.setDestinationUri(Uri.fromFile(pdf));
                                    request.setNotificationVisibility(
                                            DownloadManager.Request.VISIBILITY_HIDDEN);
                                    // Once the download finishes, share the PDF by mail
                                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                                        // The receiver unregisters itself on its first call.
                                        @Override
                                        public void onReceive(Context context, Intent intent) {
                                            getApplicationContext().unregisterReceiver(this);

                                            if (pdf.exists()) {

                                                // FileProvider gives the receiving app a content
                                                // uri, readable through the permission flag below.
                                                Uri pdfuri = FileProvider.getUriForFile(CreditNoteDetail.this, "com.teltelin.bahaquotespanish.provider", pdf);
                                                Log.e("create pdf uri path==>", pdfuri + "");

                                                try {
                                                    Intent i = new Intent(Intent.ACTION_SEND);
                                                    i.setType("application/pdf");
                                                    i.putExtra(Intent.EXTRA_STREAM, pdfuri);
                                                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{cmail});
                                                    i.putExtra(Intent.EXTRA_SUBJECT, getcusvalue);
                                                    i.putExtra(Intent.EXTRA_TEXT, "Dear " + cname + "\n\n " +
                                                            "\n\nThanks for your business, Invoice is enclosed for your reference. We appreciate your business." +
                                                            "\n\n " +
                                                            "\n\nThank You" + "\n\n" + storeName);
                                                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    // setFlags replaces the flags added before it; the
                                                    // two addFlags calls after it add no-history and
                                                    // read permission back.
                                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                    startActivity(i);

                                                } catch (ActivityNotFoundException e) {
                                                    Toast.makeText(getApplicationContext(), "There is no any PDF Viewer", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                        }
                                    };

                                    getApplicationContext().registerReceiver(onComplete,
                                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                    downloadManager.enqueue(request);

                                    // Queuing the download counts as sending.
                                    dataBaseHandler.UpdateSalesMailDate(quoteid, defDate);
                                    txstatus.setText("Sent");
                                }
                                proDialog.dismiss();
                            } else {
                                proDialog.dismiss();
                                System.out.println("no");
                                Toast.makeText(CreditNoteDetail.this, R.string.correct, Toast.LENGTH_SHORT).show();

                            }
                            proDialog.dismiss();
                        } catch (JSONException e) {
                            proDialog.dismiss();
                        }
                    }
                });
            }

            // A failed request only closes the progress dialog.
            public void error(String error) {
                proDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as SharePDFFile, with storeName forced to "" before the greeting is built.
     */
    private void MailPDFFile() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.Invoice);
        proDialog.setMessage(getResources().getString(R.string.loading));
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        String SQSyncId = "";
        try {
            Cursor catcount = dataBaseHandler.getSalesQuteid(quoteid);
            if (catcount.getCount() != 0) {
                SQSyncId = catcount.getString(catcount.getColumnIndex("SQSyncId"));
            } else {
                SQSyncId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiFactory.createService(this.getApplicationContext(), ApiRequest.class).downloadpdf(SQSyncId, store).enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
            public void success(final Response<ResponseBody> response) {
                CreditNoteDetail.this.runOnUiThread(new Runnable() {
                    public String da;

                    public void run() {
                        da = "";
                        try {

                            da = response.body().string();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        try {


                            JSONObject object = new JSONObject(da);
                            final String status = object.getString("Status");
                            System.out.println(da);
                            if (status.equals("200")) {
                                final String PDFPath = object.getString("PDFUrl");

                                if (storeName == null) {
                                    storeName = "";
                                }

                                Calendar cal = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
                                String Pdf_Name = sdf.format(cal.getTime()) + ":" + getcusvalue + ".pdf";

                                final File pdf = new File(getAlbumStorageDir("bahaquoteProPdf"), Pdf_Name);

                                if (!pdf.isFile()) {
                                    DownloadManager downloadManager = (DownloadManager) getApplicationContext().getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
                                    Uri download_uri = Uri.parse(PDFPath);

                                    DownloadManager.Request request = new DownloadManager.Request(

                                            download_uri);
                                    request.setDestinationUri(Uri.fromFile(pdf));
                                    request.setNotificationVisibility(
                                            DownloadManager.Request.VISIBILITY_HIDDEN);
                                    // Once the download finishes, share the PDF by mail
                                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                                        @Override
                                        public void onReceive(Context context, Intent intent) {
                                            getApplicationContext().unregisterReceiver(this);

                                            if (pdf.exists()) {

                                                Uri pdfuri = FileProvider.getUriForFile(CreditNoteDetail.this, "com.teltelin.bahaquotespanish.provider", pdf);
                                                Log.e("create pdf uri path==>", pdfuri + "");

                                                try {
                                                    Intent i = new Intent(Intent.ACTION_SEND);
                                                    i.setType("application/pdf");
                                                    i.putExtra(Intent.EXTRA_STREAM, pdfuri);
                                                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{cmail});
                                                    i.putExtra(Intent.EXTRA_SUBJECT, getcusvalue);
                                                    i.putExtra(Intent.EXTRA_TEXT, "Dear " + cname + "\n\n " +
                                                            "\n\nThanks for your business, Invoice is enclosed for your reference. We appreciate your business." +
                                                            "\n\n " +
                                                            "\n\nThank You" + "\n\n" + storeName);
                                                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                    startActivity(i);

                                                } catch (ActivityNotFoundException e) {
                                                    Toast.makeText(getApplicationContext(), "There is no any PDF Viewer", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                        }
                                    };

                                    getApplicationContext().registerReceiver(onComplete,
                                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                    downloadManager.enqueue(request);

                                    dataBaseHandler.UpdateSalesMailDate(quoteid, defDate);
                                    txstatus.setText("Sent");
                                }
                                proDialog.dismiss();
                            } else {
                                proDialog.dismiss();
                                System.out.println("no");
                                Toast.makeText(CreditNoteDetail.this, R.string.correct, Toast.LENGTH_SHORT).show();

                            }
                            proDialog.dismiss();
                        } catch (JSONException e) {
                            proDialog.dismiss();
                        }
                    }
                });
            }

            public void error(String error) {
                proDialog.dismiss();
            }
        });
    }
    /**
     * The print data is always treated as PDF.
     */
    private String getContentMimeType() {
        return MIME_TYPE_PDF;
    }
    /**
     * On KitKat and later, builds the job from the picked PDF uri, names it and sets US letter as
     * the dialog's media; older versions get a toast.
     */
    private void createPrintJobData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            createUserSelectedPDFJobData();
            printJobData.setJobName("Example");
            PrintAttributes atr = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.NA_LETTER)
                    .build();
            printJobData.setPrintDialogOptions(atr);
        } else {
            Toast.makeText(getApplicationContext(), "Sorry device version is not compatible to print", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Asks the content resolver for the uri's type.
     */
    private String getMimeType(Uri uri) {
        return getContentResolver().getType(uri);
    }
    /**
     * Shows the picked file's display name and size in a toast.
     */
    private void showFileInfo(Uri uri) {
        Cursor returnCursor =
                getContentResolver().query(uri, null, null, null, null);

        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        Toast.makeText(getApplicationContext(), "File " + returnCursor.getString(nameIndex) + "(" + Long.toString(returnCursor.getLong(sizeIndex)) + "0", Toast.LENGTH_LONG).show();
    }


    /**
     * Wraps userPickedUri as a PDF asset and offers it as index card, letter and 5x7 items, with
     * the index card first.
     */
    private void createUserSelectedPDFJobData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PDFAsset value = new PDFAsset(userPickedUri, false);

            PDFPrintItem indexCard = new PDFPrintItem(PrintAttributes.MediaSize.NA_INDEX_4X6, margins, scaleType, value);
            PDFPrintItem fiveBySeven = new PDFPrintItem(mediaSize5x7, margins, scaleType, value);
            PDFPrintItem letter = new PDFPrintItem(PrintAttributes.MediaSize.NA_LETTER, margins, scaleType, value);

            printJobData = new PrintJobData(this, indexCard);
            printJobData.addPrintItem(letter);
            printJobData.addPrintItem(fiveBySeven);
        } else {
            Toast.makeText(getApplicationContext(), "Sorry your device version is not compatible to print", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Custom print data is cleared, then holds the tag and value texts only when showCustomData is
     * set.
     */
    private void createCustomData() {
        PrintUtil.customData.clear();
        if (showCustomData) {
            PrintUtil.customData.put(tagText.getText(), valueText.getText());
        }
    }

    /**
     * The job must be built and set before print is called; the custom data is set in between.
     */
    public void continuePrint() {
        createPrintJobData();
        PrintUtil.setPrintJobData(printJobData);
        createCustomData();
        PrintUtil.print(this);

    }
    /**
     * Fetches the PDF address as SharePDFFile does and prints it through continuePrint, at once
     * when the stamped file already exists or after its download finishes.
     */
    private void PrintPdfFile() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.Invoice);
        proDialog.setMessage("Printing..");
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        String SQSyncId = "";

        try {
            Cursor catcount = dataBaseHandler.getSalesQuteid(quoteid);
            if (catcount.getCount() != 0) {
                SQSyncId = catcount.getString(catcount.getColumnIndex("SQSyncId"));
            } else {
                SQSyncId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiFactory.createService(this.getApplicationContext(), ApiRequest.class).downloadpdf(SQSyncId, store).enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
            public void success(final Response<ResponseBody> response) {
                CreditNoteDetail.this.runOnUiThread(new Runnable() {
                    public String da;
                    public void run() {
                        da = "";
                        try {

                            da = response.body().string();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        try {


                            JSONObject object = new JSONObject(da);
                            final String status = object.getString("Status");
                            System.out.println(da);
                            if (status.equals("200")) {
                                final String PDFPath = object.getString("PDFUrl");

                                Calendar cal = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
                                String Pdf_Name = sdf.format(cal.getTime()) + ":" + getcusvalue + ".pdf";

                                final File pdf = new File(getAlbumStorageDir("bahaquoteProPdf"), Pdf_Name);

                                // queued records whether a download was started, which decides who
                                // calls continuePrint below.
                                final boolean queued = !pdf.isFile();
                                if (queued) {
                                    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                    Uri download_uri = Uri.parse(PDFPath);

                                    DownloadManager.Request request = new DownloadManager.Request(

                                            download_uri);
                                    request.setDestinationUri(Uri.fromFile(pdf));
                                    request.setNotificationVisibility(
                                            DownloadManager.Request.VISIBILITY_HIDDEN);
                                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                                        @Override
                                        public void onReceive(Context context, Intent intent) {
                                            // The receiver prints once the download completes.
                                            unregisterReceiver(this);

                                            continuePrint();

                                        }
                                    };

                                    registerReceiver(onComplete,
                                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                    downloadManager.enqueue(request);

                                }
                                // The URI is built from the destination path whether the file
                                // already existed or its download was only just queued; a queued
                                // download is printed once it has completed.
                                Uri pdfuri = FileProvider.getUriForFile(CreditNoteDetail.this, "com.teltelin.bahaquotespanish.provider", pdf);
                                // The uri and path are kept for the job data built in
                                // continuePrint.
                                userPickedUri = pdfuri;
                                FilePath = pdf.toString();
                                proDialog.dismiss();
                                if (!queued) continuePrint();

                            } else {
                                proDialog.dismiss();
                                System.out.println("no");
                                Toast.makeText(CreditNoteDetail.this, R.string.correct, Toast.LENGTH_SHORT).show();

                            }
                            proDialog.dismiss();
                        } catch (JSONException e) {
                            proDialog.dismiss();
                        }
                    }
                });
            }

            public void error(String error) {
                proDialog.dismiss();
            }
        });
    }

    /**
     * Opens a local PDF through its FileProvider uri with read permission, in a chooser.
     */
    public void PreviewPdf(File pdf) {
        Uri pdfuri = FileProvider.getUriForFile(CreditNoteDetail.this, "com.teltelin.bahaquotespanish.provider", pdf);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(pdfuri, "application/pdf");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(i, "View"));
    }

    /**
     * Opens pdfcreate in a PDF viewer: Android P and later start a chooser with no history, older
     * versions start the view intent directly and toast when no reader exists. Any other failure
     * shows the try-again toast.
     */
    public void displaypdf() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                File file = new File(String.valueOf(pdfcreate));
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(Uri.fromFile(file), "application/pdf");
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                Intent intent = Intent.createChooser(target, "Open File");
                try {
                    if ("Download".equals("Download")) {
                        startActivity(intent);
                    } else if ("Download".equals("Preview")) {
                    } else if ("Download".equals("sharepdf")) {
                        Intent sendIntent4 = new Intent(Intent.ACTION_SEND);
                        sendIntent4.setType("application/pdf");
                        sendIntent4.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file));
                        sendIntent4.putExtra(Intent.EXTRA_SUBJECT, "Sharing File");
                        sendIntent4.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                        startActivity(Intent.createChooser(sendIntent4, "Share File"));

                    }
                } catch (ActivityNotFoundException e) {
                }
            } else {
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(Uri.fromFile(pdfcreate), "application/pdf");
                target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    if ("Download".equals("Download")) {
                        startActivity(target);
                    } else if ("Download".equals("Preview")) {
                    } else if ("Download".equals("sharepdf")) {
                        Intent sendIntent4 = new Intent(Intent.ACTION_SEND);
                        sendIntent4.setType("application/pdf");
                        sendIntent4.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pdfcreate));
                        sendIntent4.putExtra(Intent.EXTRA_SUBJECT, "Sharing File");
                        sendIntent4.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                        startActivity(Intent.createChooser(sendIntent4, "Share File"));

                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),
                            "No PDF reader found", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.pleasetryagain, Toast.LENGTH_LONG).show();
        }
    }

    // Loads the number of invoices created in the current month
    public void getCurdata() {

        // Sets the month range from the first day to the day before the next month's first, as
        // yyyy-MM-dd, so a 30-day month ends on day 30.
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);


        Calendar gc = new GregorianCalendar();
        gc.set(Calendar.MONTH, month);

        gc.set(Calendar.DATE, 1);

        Date date1 = gc.getTime();

        gc.add(Calendar.MONTH, 1);
        gc.add(Calendar.DATE, -1);
        Date date2 = gc.getTime();


        monthStartDate = new SimpleDateFormat("yyyy-MM-dd").format(date1);
        monthEndDate = new SimpleDateFormat("yyyy-MM-dd").format(date2);

        // totInv takes the Totinv value from the count query; with no rows it keeps its previous
        // value.
        Cursor invtotcnt = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        if (invtotcnt.getCount() == 0) {
        } else {
            for (int i = 0; i < invtotcnt.getCount(); i++) {
                totInv = Integer.parseInt(invtotcnt.getString(invtotcnt.getColumnIndex("Totinv")));

            }
        }
    }


    /**
     * Shows the upgrade dialog; upgrade opens the plan screen and close only dismisses.
     */
    public void StorerLimitOffline() {

        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                dialog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), App_Plan.class);
                                startActivity(intent);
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
            builder.setTitle(getResources().getString(R.string.UpgradeAccount));
            builder.setCancelable(true);
            builder.setMessage(getResources().getString(R.string.limitmessage))
                    .setPositiveButton(getResources().getString(R.string.Upgrade), dialogClickListener)
                    .setNeutralButton(getResources().getString(R.string.close), dialogClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // This Method is use for Bluetooth Print invoice
    public void bluetoohprint() {

        // Passes the lines and note fields to the printer screen, mostly under the same keys this
        // screen reads from its own intent.
        Intent intent = new Intent(getApplicationContext(), NewActivity.class);
        intent.putExtra("company", companyname);
        intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
        intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
        intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
        intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
        intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
        intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
        intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
        intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
        intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
        intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
        intent.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
        intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
        intent.putExtra("cname", cname);
        intent.putExtra("cmail", cmail);
        intent.putExtra("czipcode", czipcode);
        intent.putExtra("cadd", cadd);
        intent.putExtra("cadd2", cadd2);
        intent.putExtra("cphone", cphone);
        intent.putExtra("csub", subject);
        intent.putExtra("cquotestage", stage);
        intent.putExtra("cquoteterms", cterms);
        intent.putExtra("cexpirydate", cexpirydate);
        intent.putExtra("cproductcode", cproductcode);
        intent.putExtra("cproductname", cproductname);
        intent.putExtra("csubtotal", csubtotal);
        intent.putExtra("cshiptotal", cshiptotal);
        intent.putExtra("ctaxper", ctaxper);
        intent.putExtra("ctaxtotal", ctaxtotal);
        intent.putExtra("cgranttotal", cgranttotal);
        intent.putExtra("cdiscount", cdiscount);
        intent.putExtra("quoteid", quoteid);
        intent.putExtra("quote", quoteid);
        intent.putExtra("invoiceid", invoiceid);
        System.out.println("Invoice_Unpaidlist custId :" + custId);
        intent.putExtra("cdate", cdate);
        intent.putExtra("paybalance", paybalance);
        intent.putExtra("cusid", custId);
        intent.putExtra("ponumber", ponumber);
        intent.putExtra("balance", paybalance);
        intent.putExtra("recived", payrecived);
        intent.putExtra("order", order);
        intent.putExtra("cdiscription", cdiscription);
        intent.putExtra("prono", String.valueOf(prono));
        intent.putExtra("dueDate", dueDate);
        intent.putExtra("isPaymentGatwaySelected", gateway);
        intent.putExtra("currencyValue", currencyValue);
        intent.putExtra("createBy", createBy);
        intent.putExtra("inclusive", inclusive);
        intent.putExtra("tax2", tax2);
        intent.putExtra("inclusive2", inclusive2);
        intent.putExtra("tax3", tax3);
        intent.putExtra("inclusive3", inclusive3);
        intent.putExtra("taxtype", taxtype);
        intent.putExtra("filePath", filePathName);
        intent.putExtra("getcustomerSign", getcustomerSign);
        intent.putExtra("cusfield1", cusfield1);
        intent.putExtra("cusfield2", cusfield2);
        intent.putExtra("cusfield3", cusfield3);
        intent.putExtra("cusfield4", cusfield4);
        intent.putExtra("cusfield1value", cusfield1value);
        intent.putExtra("cusfield2value", cusfield2value);
        intent.putExtra("cusfield3value", cusfield3value);
        intent.putExtra("cusfield4value", cusfield4value);
        intent.putExtra("getcuscheck", getcuscheck);
        intent.putExtra("getcusvalue", getcusvalue);
        intent.putExtra("paycreditamt", paycreditamt);
        intent.putExtra("disAmount", disAmount);
        intent.putExtra("disType", disType);
        intent.putExtra("custTax", custTax);
        startActivity(intent);
    }


    /**
     * Older download path: builds the PDF address from the app.server property with the sync id
     * and store and opens it with whatever handles the view intent. The screen is locked to
     * portrait while the dialog shows.
     */
    class DownloadPDFFileold extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        /**
         * No work happens in the background; result is returned as it stands.
         */
        @Override
        protected String doInBackground(String... args) {

            return result;
        }

        @Override
        protected void onPostExecute(String status) {
            try {

                String syncid = "";
                try {
                    Cursor projectitem = dataBaseHandler.getSalesQuteid(quoteid);

                    if (projectitem.getCount() == 0) {

                    } else {
                        syncid = projectitem.getString(projectitem.getColumnIndex("SQSyncId"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                String strurl = System.getProperty("app.server", "http://account.quotes.example") + "/webapi/Invoice/invoicepdf?QuoteID=" + syncid + "&StoreID=" + store;

                Intent dwnloadfile = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(strurl));
                dwnloadfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dwnloadfile);
                proDialog.dismiss();

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }
    }



    /**
     * Older share path: the background step builds the PDF address from appurl and a stamped file
     * name, then waits two seconds; onPostExecute downloads the file and shares it with a file
     * uri.
     */
    class SharePDFFile extends AsyncTask<Void, Void, Boolean> {

        File pdf = null;

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            try {

                String syncid = "";
                try {
                    Cursor projectitem = dataBaseHandler.getSalesQuteid(quoteid);

                    if (projectitem.getCount() == 0) {

                    } else {
                        syncid = projectitem.getString(projectitem.getColumnIndex("SQSyncId"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                sharePdfDownload = appurl.getPdfUrl() + "invoicepdf?QuoteID=" + syncid + "&StoreID=" + store;


                Calendar now = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
                String now1 = formatter.format(now.getTime());
                pdf = new File(getAlbumStorageDir("bahaquoteProPdf"), now1 + "_" + syncid + ".pdf");

                // An interrupted wait returns false, and onPostExecute then only closes the
                // dialog.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return false;
            }
            return true;
        }


        @Override
        protected void onPostExecute(final Boolean success) {
            try {
                if (success) {
                    // A file already at that name is neither downloaded nor shared.
                    if (!pdf.isFile()) {

                        DownloadManager mManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                        DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(sharePdfDownload));
                        mRequest.setDestinationUri(Uri.fromFile(pdf));
                        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                        // Shares the PDF once the download has finished
                        BroadcastReceiver onComplete = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context ctxt, Intent intent) {
                                getApplicationContext().unregisterReceiver(this);
                                if (pdf.exists()) {
                                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                    emailIntent.setType("application/pdf");
                                    emailIntent.putExtra(Intent.EXTRA_STREAM,
                                            Uri.parse("file://" + pdf));
                                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Send Mail");
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                                    startActivity(Intent.createChooser(emailIntent, "Share File "));
                                }
                            }
                        };

                        getApplicationContext().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        mManager.enqueue(mRequest);
                    }
                    proDialog.dismiss();
                } else {
                    proDialog.dismiss();
                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }


    /**
     * Older mail path: like the share task, but the address and file are built only for a
     * non-empty sync id, and the send intent carries the customer mail and a greeting. With an
     * empty sync id pdf stays null, the isFile call throws and the catch closes the dialog.
     */
    class MailPDFFile extends AsyncTask<Void, Void, Boolean> {

        File pdf = null;

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }


        @Override
        protected Boolean doInBackground(Void... voids) {

            try {

                String syncid = "";
                try {
                    Cursor projectitem = dataBaseHandler.getSalesQuteid(quoteid);

                    if (projectitem.getCount() == 0) {

                    } else {
                        syncid = projectitem.getString(projectitem.getColumnIndex("SQSyncId"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!syncid.isEmpty()) {
                    sendMailUrl = appurl.getPdfUrl() + "invoicepdf?QuoteID=" + syncid + "&StoreID=" + store;


                    Calendar now = Calendar.getInstance();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
                    String now1 = formatter.format(now.getTime());
                    pdf = new File(getAlbumStorageDir("bahaquoteProPdf"), now1 + "_" + syncid + ".pdf");

                }
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return false;
            }
            return true;
        }


        @Override
        protected void onPostExecute(final Boolean success) {
            try {
                if (success) {
                    Log.e("msg url", sendMailUrl);
                    Calendar now1 = Calendar.getInstance();
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
                    String now = formatter1.format(now1.getTime());
                    if (storeName == null) {
                        storeName = "";
                    }
                    if (!pdf.isFile()) {
                        DownloadManager mManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                        DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(sendMailUrl));
                        mRequest.setDestinationUri(Uri.fromFile(pdf));
                        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                        // Opens a mail chooser with the PDF attached once the download has finished
                        BroadcastReceiver onComplete = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context ctxt, Intent intent) {
                                getApplicationContext().unregisterReceiver(this);
                                if (pdf.exists()) {
                                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                    emailIntent.setType("application/pdf");
                                    emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pdf));
                                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{cmail});
                                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File");
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear " + cname + "\n\n " +
                                            "\n\nThanks for your business, Invoice is enclosed for your reference. We appreciate your business.\n\n " +
                                            "\n\nThank You,\n\n" + storeName);
                                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                                }
                            }
                        };
                        getApplicationContext().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        mManager.enqueue(mRequest);

                        // Queuing the download marks the note as mailed.
                        dataBaseHandler.UpdateSalesMailDate(quoteid, defDate);
                        txstatus.setText("Sent");

                    }

                    proDialog.dismiss();
                } else {
                    proDialog.dismiss();
                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }
    }


    /**
     * Writes the note row. The save click waits for doInBackground with get(); onPostExecute then
     * finishes the screen on success or shows a try-again toast.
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
        protected String doInBackground(String... strings) {
            try {

                // Dates are read from the boxes and converted to the saving form with the
                // language's date locale.
                String setlangDate = languagePref.setlangForDate();
                String dueDatetext = dueDateBox.getText().toString();
                String dateformatfor2xn = FormatList.dateformatforSaveLang(dateformat, dueDatetext, setlangDate);
                dueDate = dateformatfor2xn;

                String todayDate = createDateBox.getText().toString();
                String dateconversion = FormatList.dateformatforSaveLang(dateformat, todayDate, setlangDate);
                cdate = dateconversion;

                System.out.println("result recive:" + recive);
                System.out.println("result cgranttotal:" + cgranttotal);

                // a paid order whose received plus credited amount differs from the grand total becomes partly paid
                if (order.equals("PA")) {
                    // Compares text, not numbers: grand total "150.0" from calculate against 100
                    // received plus 50 credit, "150.0", keeps "PA"; 100 plus 40 gives "140.0" and
                    // the order becomes "PP".
                    String value=String.valueOf(Float.valueOf(recive)+Float.valueOf(paycreditamt));
                    if (!cgranttotal.equals(value)) {
                        order = "PP";
                    }
                }

                // The three paths are saved in one field joined by ",,"; a null path becomes the
                // text "null".
                String filePath = firstFilePath + ",," + secondFilePath + ",," + thirdFilePath;
                // One update writes totals, taxes, discount, dates, customer, payment flag,
                // attachments, custom fields, number, discount type and company.
                updateResult = dataBaseHandler.UpdateSalesQuotesInvoice(quoteId, csubtotal, ctaxper, cgranttotal, cdiscount,
                        cshiptotal, cdiscription, order, user, defDate,
                        "U", "", "", "",
                        currency, dueDate, isPaymentGatwaySelected, cusid, cname, cmail, czipcode, cdate, ponumber, tax2, tax3, filePath,
                        cusfield1, cusfield2, cusfield3, cusfield4, addcustxt1, addcustxt2, addcustxt3, addcustxt4,
                        getcuscheck, getcusvalue, grnddisval, disType, custTax, getcompid);
                System.out.println("updateResult :" + updateResult);

            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                // A cancelled task skips onPostExecute, so a failed update leaves the screen open.
                cancel(true);
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // A copy reads the latest quote id and finishes; an edit finishes only when the
                // update succeeded.
                if (clonevar.equals("clone")) {
                    Cursor cursor = dataBaseHandler.getSalesQuotesValue();
                    if (cursor.getCount() != 0) {
                        Quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                        System.out.println("Quoteid :" + Quoteid);
                        finish();
                    } else {
                        System.out.println("no");
                        Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (updateResult) {
                        System.out.println("sucess updateResult :" + updateResult);
                        finish();
                    } else {
                        System.out.println("no");
                        Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }
                }


            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the store's gateway settings: a form post with StoreID and Action GET, read line by
     * line into result. onPostExecute parses the JSON and, for each Table row, stores the gateway
     * fields and opens the setup dialog.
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
        protected String doInBackground(String... strings) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
            try {
                List<NameValuePair> pairs = new ArrayList<>(3);
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("Action", "GET"));
                Log.e("pairs are going here", "" + pairs);
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                System.out.println("update" + httpResponse);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        httpResponse.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                reader.close();
                result = stringBuilder.toString();
                // the response holds gateway keys, so only its length is logged
                Log.e("@@@@ restult for payment Gateways is", "" + result.length());

            } catch (UnsupportedEncodingException e) {
                // Each failure closes the dialog and cancels the task, so onPostExecute is
                // skipped.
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
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {
            proDialog.dismiss();
            System.out.println("on post");
            try {
                JSONObject object = new JSONObject(s);
                String aBoolean = object.getString("success");
                // Only success "200" opens the dialog.
                if (aBoolean.equals("200")) {
                    JSONArray jsonArray = object.getJSONArray("Table");
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Gateway = jsonObject.getString("PaymentGateway");
                        emailIDGateway = jsonObject.getString("EmailIDGateway");
                        loginIDGateway = jsonObject.getString("LoginIDGateway");
                        transctionKeyGateway = jsonObject.getString("TransactionKey");
                        paymentGatewayID = jsonObject.getString("PaymentGateway");
                        razorPayKeyid = jsonObject.getString("RazorPayKey");
                        paymentGatewaySetting();
                    }
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                Log.e("onPostExecute Method is run", "catch Exception is going here");
                httpClient.getConnectionManager().shutdown();

            }
        }
    }


    /**
     * Posts the chosen gateway and every gateway field with Action SET; on success "200" the local
     * settings take the new gateway id and the online payment section is rebuilt.
     */
    class AddPaymentGateWay extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
            try {
                List<NameValuePair> pairs = new ArrayList<>(3);
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("Action", "SET"));
                pairs.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
                pairs.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
                pairs.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                pairs.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));
                // Fields of the other gateways are sent too, with whatever values they hold.
                pairs.add(new BasicNameValuePair("RazorPayKey", razor_txt));
                Log.e("to add the value pairs ", "" + result);
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                System.out.println("update" + httpResponse);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        httpResponse.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                reader.close();
                result = stringBuilder.toString();
                proDialog.dismiss();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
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
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {
            proDialog.dismiss();
            System.out.println("on post" + s);
            try {
                JSONObject object = new JSONObject(s);
                String aBoolean = object.getString("success");
                System.out.println(aBoolean);
                if (aBoolean.equals("200")) {
                    System.out.println(aBoolean);
                    if (aBoolean.equals("200")) {
                        // The local store settings change only after the server accepts the
                        // change.
                        Boolean upResult =dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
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
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
}
