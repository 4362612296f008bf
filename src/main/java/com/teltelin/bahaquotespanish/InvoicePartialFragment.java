/*
 * Shows the store's invoices from the local database as a paged list and, when one is tapped,
 * loads that invoice, its customer, payments, images and linked records into instance fields, then
 * offers a dialog of actions. Some actions change the database directly (delete, archive, refund),
 * some open other screens (edit, clone, payment, receipt, signature, print), and some run
 * AsyncTasks that post the loaded fields as one form request to a language-specific server
 * endpoint and write the returned sync ids back. Every action reads fields that onItemClick fills,
 * so a tap must come first. The tasks share proDialog, httpClient and result, and each run
 * replaces them.
 */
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
import android.support.v7.app.AppCompatActivity;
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
import android.database.Cursor;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.util.Base64;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.content.ActivityNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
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
import android.app.SearchManager;
import android.os.Environment;
import android.support.v7.widget.SearchView;
import android.view.MenuInflater;
import java.util.concurrent.ExecutionException;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import com.teltelin.printer.NewActivity;
import java.util.GregorianCalendar;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import android.app.DownloadManager;

// Invoice list fragment: a list item click loads the selected invoice's fields, customer, images,
// signature, location and payments, then opens the invoice action dialog.
/**
 * Fields below are read by ShareDownloadPDFTask on its worker thread, so they must be filled in
 * before the task is executed; later changes may or may not reach the request.
 *
 * Fragment that mails an invoice through the server and then records the server-assigned IDs in
 * the local database. The fields below hold the invoice, store and customer data that the tasks
 * send, and most of them are filled before a task runs.
 *
 * Holds the invoice and store details that the tasks below send as form fields. Each task shares
 * proDialog and result, so two tasks running at once would overwrite each other's dialog.
 *
 * Fragment that sends a partial invoice, then applies the server's sync results to the local
 * database and opens or saves the returned PDF. The AsyncTasks below share proDialog, httpClient,
 * store and the string fields declared here.
 *
 * Fragment that holds one invoice's store, customer, totals and XML fields as strings and emails
 * the invoice by posting them all to the server in a single form request.
 *
 * Fragment that lists invoices and handles the server response after an invoice is mailed.
 */
public class InvoicePartialFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    static final int DATE_DIALOG_ID = 0;
    private static final String appD = "";
    private static final String ccto = "";
    /**
     * Read once, when the class loads, from the mail.smtp.password system property; the
     * authenticator built in createSessionObject returns it for every SMTP login that sendMail
     * makes.
     */
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    private static final String usernamemail = "info@mail.example";
    /**
     * Static, so every instance of this fragment shares one reference; each onCreateView call
     * overwrites it with the layout it has just inflated and returns that same object.
     */
    public static View view;
    /**
     * Server-side id of the tapped invoice's customer, copied from the customer row in onItemClick
     * and posted as CustSyncId by the PDF, share and mail tasks.
     */
    String CCustSyncId;
    /**
     * Customer mobile number read in onItemClick; it prefills the SMS number box in the email
     * dialog and is passed to Addpayment.
     */
    String CMobile;
    String VendorID;
    String actualProductPrice;
    /**
     * Built fresh in every onResume over the new rowItems list; Taskinvoicelist appends rows to
     * that list and calls notifyDataSetChanged, and the multi-select handlers read the selected
     * ids kept by it.
     */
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
    /**
     * Commission payload built by Commissiondata for the tapped invoice and sent as CommissionXML
     * by the PDF, share and mail tasks.
     */
    String commissionxml;
    String companyname;
    String compmailid;
    Button convert;
    /**
     * Number of checked rows as text, updated on every check change in multi-select mode and shown
     * in the delete toast.
     */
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
    /**
     * Opened once in onCreateView and used for every query and update in this class, on the UI
     * thread and from the tasks' onPostExecute methods.
     */
    DataBaseHandler dataBaseHandler;
    Date date2;
    Date date3;
    Date date4;
    Date date5;
    /**
     * Date format setting from preferences, handed to every list row so the adapter can show dates
     * in the chosen style.
     */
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
    /**
     * False selects the expanded row layout and true the compact one; the compact menu item flips
     * it and calls onResume so the adapter is rebuilt with the other layout.
     */
    boolean expandView;
    String fileExt;
    String fileName;
    String filePathName;
    /**
     * Custom-field payload built by customjson; it stays empty when the invoice has no custom
     * field rows.
     */
    String finalcustom;
    /**
     * Image payload built by InvoiceImages; onItemClick empties it first, so an invoice without
     * images sends an empty string.
     */
    String finalimg;
    /**
     * Service, time and expense payload built by serviceAndTimeData.
     */
    String finalservice;
    /**
     * Set by the scroll listener when it starts loading the next page and cleared by
     * Taskinvoicelist when that page arrives, so reaching the end of the list again meanwhile does
     * not start a second load.
     */
    boolean flag_loading;
    /**
     * Decimal mark setting from preferences; onItemClick swaps dots for it when reformatting
     * totals stored in exponent form, and each row gets it for display.
     */
    String format;
    String gateway;
    private GestureDetector gestureDetector;
    String getcompid;
    /**
     * Custom invoice number flag and value from the tapped invoice row; the email subject and
     * receipt use the custom number when the flag is true, and all server tasks send both.
     */
    String getcuscheck;
    String getcustomerSign;
    String getcusvalue;
    String getdebited;
    /**
     * Next invoice number column of the tapped row, sent as InvNextNumber and passed to the detail
     * screen.
     */
    String getinvNext;
    String grandtotal;
    /**
     * Replaced with a new DefaultHttpClient at the start of each network task's doInBackground;
     * the failure branches of onPostExecute shut down its connection manager, so it always refers
     * to the most recently started request.
     */
    HttpClient httpClient;
    ImageButton img_filter;
    String inclusive;
    String inclusive2;
    String inclusive3;
    String inventory;
    /**
     * Invoice number shown to the user, built in onItemClick from a user code or a QO or QW prefix
     * plus QuoteNo; the receipt handler overwrites it with the custom invoice number when one is
     * set.
     */
    String invoiceid;
    /**
     * Saved language code set by setlang; the network tasks read it to choose the
     * language-specific endpoint, so setlang must run before any of them.
     */
    String lang;
    LinearLayout linearLayout;
    ListView listView;
    LinearLayout livcard;
    /**
     * Login role from preferences; the value SuperAdmin switches invoice numbers to the creating
     * user's code and enables the clone limit check.
     */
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
    /**
     * Payment payload built by paymentData and cleared by each task's onPostExecute after the
     * reply.
     */
    String paymentxml;
    MyProgressDialog pd;
    String pdescription;
    /**
     * Number of decimal places setting, passed with format and thoushand to
     * FormatList.numberformat.
     */
    String place;
    String ponumber;
    /**
     * One dialog reference shared by every AsyncTask here: each onPreExecute assigns a new dialog,
     * so dismiss calls act on whichever task started last; onPause dismisses it.
     */
    ProgressDialog proDialog;
    String prodSyncId;
    String prodimage;
    int prono;
    /**
     * Local id of the invoice being acted on. onItemClick sets it from the tapped row, and the
     * multi-select delete and archive loops set it for each selected row in turn; every payload
     * builder and task reads it.
     */
    String quoteid;
    String quoteno;
    ImageButton rec;
    Button refundbtn;
    /**
     * The network tasks store the raw response text here in doInBackground and return it; the
     * tasks without network work return it unchanged, and none of their onPostExecute methods read
     * it.
     */
    String result;
    /**
     * Backing list of the adapter, replaced by a new empty list in onResume; Taskinvoicelist adds
     * one Invoice_model per fetched row, so pages accumulate until the next onResume.
     */
    List<Invoice_model> rowItems;
    String salesOrderDate;
    String salespersonname;
    LinearLayout scrollprogress;
    ImageButton search;
    EditText searchedit;
    /**
     * Search text after the letters Q and q have been stripped; the search queries in
     * Taskinvoicelist and onItemClick use it.
     */
    String searchword;
    String separated;
    TextView settitle;
    String shiptotal;
    Button sign;
    String spin;
    String sqSyncId;
    String stage;
    String status;
    /**
     * False when the PDF task should open, save or share the file itself; printDialog sets it true
     * so the task leaves the file to the print path.
     */
    boolean statusDownload;
    String stock;
    /**
     * Store id from preferences; it scopes settings lookups, list queries, outbox rows and all
     * sync status updates, and is sent as StoreID.
     */
    String store;
    String str1;
    String strDate;
    TextView strdate;
    String stsubtotal;
    String subject;
    String symbol;
    String tax2;
    String tax3;
    //taxes
    String taxname;
    String taxname2;
    String taxname3;
    /**
     * Tax payload built by taxData and cleared by each task's onPostExecute after the reply.
     */
    String taxservice;
    String taxtype;
    String term;
    /**
     * Thousands separator setting; onItemClick strips it from totals stored in exponent form, and
     * each row's total is formatted with it.
     */
    String thoushand;
    String toSortAmount;
    Toolbar toolbar;
    /**
     * Number of invoices in the current month, computed by getCurdata when the view is created;
     * the clone handler compares it with 20 for SuperAdmin users whose GotoPaid preference is set.
     */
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
    /**
     * Row offset passed to the paged list queries: onResume resets it to 0 and each end-of-list
     * scroll adds 50, so the third page is requested with 100.
     */
    int loadItems = 0;
    /**
     * First visible position at the moment a page load starts; after the page is added,
     * Taskinvoicelist selects listCount + 1 so the view stays near where the user was.
     */
    int listCount = 0;
    /**
     * First and last day of the current month in yyyy-MM-dd, filled by getCurdata and used only to
     * count this month's invoices.
     */
    String monthStartDate = "";
    String monthEndDate = "";
    String customerLati = "";
    String customerlongi = "";
    /**
     * Location payload built by InvoiceLocationXML; the territory payloads next to it are built by
     * the two territory builders.
     */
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
    /**
     * Sort key chosen in the sort dialogs: CusName, CreateDate, DueDate or Amount; only read while
     * filter is choice.
     */
    String passData = "";
    String getDebitAmount = "";
    String finalcredit = "";
    /**
     * Holds yes unless the SMS box is ticked with an empty mobile number; the mail button resets
     * it to yes before each check.
     */
    String strval = "yes";
    /**
     * Becomes choice once a sort option is picked; the list load and onItemClick then use the sort
     * query named by passData instead of the plain list query.
     */
    String filter = "";
    Calendar currentCalendar = Calendar.getInstance();
    int startYear = currentCalendar.get(Calendar.YEAR);
    int startDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    /**
     * Yes while the email dialog's SMS box is ticked; reset to No whenever the email dialog opens
     * and read after a successful mail to decide whether to send the SMS.
     */
    String check = "No";
    /**
     * Validation flag for the email dialog: set true, then cleared by the first empty required
     * field so the later checks are skipped.
     */
    Boolean b = true;
    String textfrom = "";
    String textto = "";
    String textcc = "";
    String textsub = "";
    String textmain = "";
    /**
     * Replaced in InvoiceImages by the app-wide image array; only whether it is null is checked
     * there.
     */
    String[] imgstr = new String[8];
    public String[] Imagestring = new String[5];
    public String[] Products1 = new String[200];
    /**
     * Parallel lists rebuilt by Bluetoothprint and Task6: entry i in each list describes the same
     * product or expense line, products first and expenses after, and they go to the next screen
     * as ArrayList extras.
     */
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
     * Payment status code used by the list queries and by onItemClick to choose the action dialog
     * layout; onResume sets it back to PP each time.
     */
    String order = "PP";
    List<String> Productgrandtotal = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();
    /**
     * Holder of the server endpoints; the tasks take getInvoicedetail or one of its language
     * variants from it.
     */
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    App_Url_chi appurl_chi = App_Url_chi.getInstance();
    /**
     * Becomes search after a query is submitted; from then on both the list load and onItemClick
     * use the search queries with searchword.
     */
    String searchintent = "";
    Context context = getActivity();
    MyApp app = MyApp.getInstance();
    String orno = "";
    String createdBY = "";
    String MeasureMent = "";
    String getsignsuote = "";
    String cheksign = "";
    String custTax = "";
    /**
     * Local ids of the expenses linked to the tapped invoice, rebuilt in onItemClick and handed to
     * Addpayment.
     */
    List<String> ExpennseArrayID = new ArrayList<>();
    String cuistomergstin = "";
    /**
     * Status filter passed to the list, search and item-click queries alongside order.
     */
    String salesOrderStatus = "I";
    /**
     * Customer id of the tapped invoice; customerDetails, the refund dialog and every server
     * request use it.
     */
    String custId = "";
    String emailId = "";
    // store and billing address details for the receipt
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
    /**
     * Sales tax amount derived by customerDetails from csubtotal and ctaxper and sent as
     * SalesTaxAmount.
     */
    String saleTaxAmnt = "";
    final int N = 30;
    /**
     * Sum of the tapped invoice's payment amounts, computed in onItemClick; it becomes payrecived.
     */
    float toatlAmount = 0;
    float toatlAmountOnResume = 0;
    float amountTotal = 0;
    /**
     * Sum of the tapped invoice's credit payments; onItemClick subtracts it from the grand total
     * together with toatlAmount.
     */
    float totalcredit = 0;
    /**
     * Balance, received and credit amounts of the tapped invoice as text; onItemClick overwrites
     * them, and they feed the receipt, the refund dialog, Addpayment and every server request.
     */
    String paybalance = "0.00";
    String payrecived = "0.00";
    String paycreditamt = "0.00";
    String paybalanceOnResume = "0.00";
    String payrecivedOnResume = "0.00";
    String expense = "";
    String expid = "";
    /**
     * Archive flag passed to the list queries; inside onItemClick a local Button named archive
     * hides this field, but only after the queries that use it have run.
     */
    String archive = "false";
    String expId = "";
    /**
     * Product payload built by productData; each task's onPostExecute clears it after the reply.
     */
    String finalproduct = "";
    /**
     * Names of up to three attached files: onItemClick fills them from filePathName and, when a
     * file exists, cuts each down to its bare file name before the mail tasks send it.
     */
    String firstFileName = "";
    String secondFileName = "";
    String thirdFileName = "";
    /**
     * Base64 contents of the matching attached file, filled in onItemClick and sent by the mail
     * tasks as Attachment1 to Attachment3.
     */
    String firstFileString = "";
    String secondFileString = "";
    String thirdFileString = "";
    boolean updateResult = false;
    String addddd = "";
    String addddd1 = "";
    String getpaymentdate = "";
    String getpaymentmethod = "";
    /**
     * Five image slots filled by onItemClick from the invoice's image rows and turned into
     * finalimg by InvoiceImages.
     */
    public String[] imagestr = new String[5];
    List<String> ProducttaxName = new ArrayList<>();
    String checkAccount = "";
    /**
     * Listeners for the start and end date pickers, built in the constructor; they write into
     * myCalendar and myCalendar1 and into the strdate and enddate labels.
     */
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener date1;

    public static InvoicePartialFragment createInstance(int position) {
        InvoicePartialFragment frg = new InvoicePartialFragment();
        Bundle temp = new Bundle();
        return frg;
    }

    /**
     * Only creates the two date listeners; they read defDate and the start label's text, so they
     * must not fire before onCreateView has set defDate.
     */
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
                // selected and defDate come from the same MM/dd/yyyy pattern, so the comparison
                // ignores the time of day; because after() is strict, picking today gives equal
                // dates and the field is marked red with a toast.
                String selected = format.format(myCalendar.getTime());
                date5 = new Date();
                date4 = new Date();
                try {
                    date5 = format.parse(selected);
                    date4 = format.parse(defDate);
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
                // The label is written even when the date was rejected; only the red border and
                // the toast tell the user.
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
                    // The end date is compared with whatever the start label shows, so that text
                    // must be a date in MM/dd/yyyy; an empty or differently formatted label throws
                    // ParseException, which is printed and the colour check skipped.
                    date3 = format.parse(strdate.getText().toString());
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
                // As with the start date, the label is written whether or not the date passed the
                // check.
                updateLabel3();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nothing to attach a view to, so none is created.
        if (container == null) {
            return null;
        }
        // The inflated layout goes into the static view field and is returned at the end even if a
        // later step throws.
        view = (RelativeLayout) inflater.inflate(R.layout.invoicepartial_fragment, container, false);
        try {
            marshMallowPermission = new MarshMallowPermission(getActivity());
            setHasOptionsMenu(true);
            setlang();
            toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
            livcard = (LinearLayout) view.findViewById(R.id.livcard);
            dataBaseHandler = new DataBaseHandler(getActivity());
            // open() returns the handler to use, so the field takes its result before any query
            // runs.
            dataBaseHandler = dataBaseHandler.open();
            scrollprogress = (LinearLayout) view.findViewById(R.id.scrollprogress);

            tv_hide = (TextView) view.findViewById(R.id.tv_hide);
            // Preferences must be loaded before the list and expense work below, and before
            // onResume starts the first list load that uses store and userid.
            loadPreferences();

            // Counts this month's invoices into totInv for the clone limit check.
            getCurdata();
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = new Date();
            // Today's date in MM/dd/yyyy: the lower bound for the start date picker and the date
            // stamped on mail, outbox and refund records.
            defDate = sdf1.format(date);
            Intent intent = getActivity().getIntent();
            expense = intent.getStringExtra("expense");
            expid = intent.getStringExtra("expid");
            // Both extras must be present: a missing expense extra makes equals throw, and the
            // outer catch then skips the list view setup below.
            if (expense.equals("Expense") && !expid.isEmpty()) {
                try {
                    // ExpennseArrayID is a fresh empty list here; the passed expense id is added
                    // to it first.
                    ExpennseArrayID.add(expid);
                    for (int i = 0; i < ExpennseArrayID.size(); i++) {
                        String expIDValue = ExpennseArrayID.get(i).toString();
                        // Updates each listed expense through updateExpenses2 with the value 2.
                        dataBaseHandler.updateExpenses2("2", expIDValue);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                System.out.println("result :" + result);
            }
            settitle = (TextView) view.findViewById(R.id.settitle);
            listView = (ListView) view.findViewById(R.id.partiallistinvoice);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Nested scrolling is switched on only where the platform supports it, from
                // Lollipop on.
                listView.setNestedScrollingEnabled(true);
            }
            // Loads the next page of invoices once the list is scrolled to its end
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {
                    // Fires only when the last row is visible: with 50 rows loaded,
                    // firstVisibleItem 42 and 8 visible rows, 42 + 8 equals 50, so the next page
                    // is requested at offset 50. totalItemCount != 0 keeps an empty list from
                    // triggering loads, and flag_loading blocks a second load while one is
                    // pending.
                    if (visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount != 0
                            && !flag_loading) {
                        InvoicePartialFragment fragment = InvoicePartialFragment.this;
                        fragment.flag_loading = true;
                        fragment.listCount = firstVisibleItem;
                        fragment.loadItems += 50;
                        scrollprogress.setVisibility(View.VISIBLE);
                        // The task reads loadItems and the search and sort fields when its
                        // onPostExecute runs, not when it is started.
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
        // Dismisses whichever task dialog was shown last so it is not left attached to a paused
        // activity.
        if(proDialog!=null)
        proDialog.dismiss();
        super.onPause();
    }

    /**
     * Copies the logged-in user's settings into fields; every key except companyid may come back
     * null when it was never saved.
     */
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
        // companyid falls back to 0 when absent or empty; the list queries receive it, and the
        // email dialog treats 0 as no company and uses the user's own address as sender.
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
        // The result is an object holding an Images array with one entry per non-null slot of
        // imagestr, each with a fixed ImageName and ImageID 0; with no images the array is empty.
        finalimg = "";
        JSONArray array = new JSONArray();
        JSONObject imgobj;
        // When the app-wide array is null the loop is skipped and the payload holds an empty
        // array.
        imgstr = app.getStringimage();
        if (imgstr != null) {
            // Every slot of imagestr is checked.
            for (int i = 0; i < imagestr.length; i++) {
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

    /**
     * True only when there is an active network that reports itself both available and connected;
     * each action handler calls it again just before starting a request.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Every reload starts again at the first page; sorting, searching, refunds, deletes
            // and the view toggle all call onResume directly to refresh the list.
            loadItems = 0;
            listCount = 0;
            // Clears the app-wide image details so images of the last opened invoice are not
            // carried into the next one.
            app.stringimageDetail = new String[8];
            order = "PP";
            // The task's onPostExecute runs later on this same UI thread, after onResume returns,
            // so it appends to the new rowItems list created just below and not to the old one.
            new Taskinvoicelist().execute(store, userid);
            rowItems = null;
            rowItems = new ArrayList<>();

            // Rows use the expanded layout by default; the app-wide status text records which
            // layout is active.
            if (expandView == false) {
                app.setInvoiceSatus("Expanded");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_expanded, rowItems);
            } else if (expandView) {
                app.setInvoiceSatus("Compact");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_compact, rowItems);
            }
            // A new adapter drops the previous rows and selection; the item click listener and
            // multi-select are wired again each time.
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            mulselection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void mulselection() {
        // Modal multi-choice: a long press starts an action mode whose menu offers delete and
        // archive for the checked rows.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            // The toolbar is hidden while the action mode bar is shown and shown again in
            // onDestroyActionMode.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
                mode.getMenuInflater().inflate(R.menu.invoice_menu,menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the action menu needs no update.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Respond to clicks on the actions in the CAB


                try {
                    switch (item.getItemId()) {
                        case R.id.sendmail:
                            SparseBooleanArray arrayID = adapter.getSelectedIds();
                            // Walks the selection from the last entry to the first and handles
                            // only entries still marked true.
                            for (int x = arrayID.size() - 1; x >= 0; x--) {
                                if (arrayID.valueAt(x)) {
                                    // qutId is the row's QuoteID. For 125, abc125 splits into abc
                                    // and 125; for QO17, abcQO17 splits into abcQO and 17. An id
                                    // with no trailing digits gives a single piece, strArray[1]
                                    // throws, and the catch below reloads the list.
                                    String qutId = adapter.getItem(arrayID.keyAt(x)).getQuoteID();
                                    // the prefix guarantees a non-digit part before the trailing number
                                    String[] strArray = ("abc" + qutId).split("(?<=\\D)(?=\\d+\\b)");
                                    String in = strArray[0];
                                    String qdid = strArray[1];
                                    if (qdid != null) {
                                        quoteid = qdid;
                                        // Deletes the quote in the local database only; no server
                                        // request is made here.
                                        boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                        System.out.println("delResult :" + delResult);
                                    }
                                }


                            }

                            // coountselected is the count kept by onItemCheckedStateChanged, so
                            // the toast reports how many rows were checked, not how many deletes
                            // returned true.
                            Toast.makeText(getActivity(), getResources().getString(R.string.invoicedelete)+": "+coountselected,Toast.LENGTH_SHORT).show();
                            // Finishing the mode triggers onDestroyActionMode, which brings the
                            // toolbar back and reloads the list.
                            mode.finish();
                            return true;
                        case R.id.archivemul:
                            SparseBooleanArray arrayID1 = adapter.getSelectedIds();
                            for (int x = arrayID1.size() - 1; x >= 0; x--) {
                                if (arrayID1.valueAt(x)) {
                                    String qutId = adapter.getItem(arrayID1.keyAt(x)).getQuoteID();
                                    String[] strArray = ("abc" + qutId).split("(?<=\\D)(?=\\d+\\b)");
                                    String in = strArray[0];
                                    String qdid = strArray[1];
                                    if (qdid != null) {
                                        quoteid = qdid;
                                        // Archives each selected quote in the local database; the
                                        // result is not checked.
                                        boolean delResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
                                    }
                                }

                            }


                            mode.finish();
                            Toast.makeText(getActivity(), getResources().getString(R.string.convertedsuccessfullytoarchive), Toast.LENGTH_SHORT).show();
                            return true;
                    }
                } catch (Exception e) {
                    // Any failure, including the split case above, reloads the list so the view
                    // matches the database again.
                    e.printStackTrace();
                    onResume();
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                // Reloading here is what removes deleted or archived rows from the view after
                // either action.
                onResume();
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // Update the title in the CAB when items are selected/deselected

                int nr = listView.getCheckedItemCount();
                // The count comes from the list view, while toggleSelection keeps the adapter's
                // own record of selected positions in step; the delete and archive actions read
                // the adapter's record.
                mode.setTitle(nr + " "+getResources().getString(R.string.selected));
                coountselected = String.valueOf(nr);
                adapter.toggleSelection(position);


            }
        });
    }

    @Override
    public void onClick(View view) {
        // No view click is handled here; each dialog button gets its own listener.
        switch (view.getId()) {


            default:
                break;
        }
    }

    /**
     * Loads the store's settings and the tapped invoice's customer into the fields the server
     * tasks and the receipt screen send, then derives the sales tax; it must run after onItemClick
     * has set custId, ctaxper and csubtotal.
     */
    public void customerDetails() {


        // Settings columns are read by position, so these indexes depend on the column order
        // getSettings returns; without a settings row the store fields keep their earlier values.
        Cursor res = dataBaseHandler.getSettings(store);
        if (res.getCount() == 0) {
        } else {
            emailId = res.getString(2);
            storeNm = res.getString(3);
            phoneNo = res.getString(4);
            Url = res.getString(5);
            street = res.getString(6);
            city = res.getString(7);
            state = res.getString(8);
            country = res.getString(9);
            zipCode = res.getString(10);
            taxName = res.getString(12);
            curNm = res.getString(14);
            gstNumber = res.getString(40);
        }
        // Customer columns are also read by index; an unknown custId leaves the previous
        // customer's address fields in place.
        Cursor crmc = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:","count is going here:" + crmc.getCount());
        Log.e("return comparison is", "");
        if (crmc.getCount() != 0) {
            Log.e("inside if condition", "inside if condition");

            companyName =crmc.getString(3);
            Log.e("cusor count is:","count" + crmc.getCount());
            cEmail1 =crmc.getString(5);
            cPhoneNo =crmc.getString(6);
            active = crmc.getString(8);
            billAdd =  crmc.getString(9);
            billCity =crmc.getString(10) ;
            billState = crmc.getString(11);
            billZip =  crmc.getString(12);
            billCountry =crmc.getString(13);
            shipAdd =  crmc.getString(14);
            shipCity = crmc.getString(15);
            shipState = crmc.getString(16);
            shipZip = crmc.getString(17);
            shipCountry =  crmc.getString(18);

        }

        // Tax amount is subtotal times rate over 100: a subtotal of 200 at 7.5 gives 15.0, stored
        // as the text 15.0. An empty rate or exactly 0.00 gives 0.00.
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {


            float ctaxmain = 0;
            ctaxmain = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper)) / 100;
            saleTaxAmnt = String.valueOf(ctaxmain);
            System.out.println("saleTaxAmnt :" + String.valueOf(ctaxmain));
        } else {
            saleTaxAmnt = "0.00";
        }

        // taxAmntPer follows the same rule, passing the rate through or 0.00.
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
            taxAmntPer = ctaxper;
        } else {
            taxAmntPer = "0.00";
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Cursor cursorq;
        int i;

        // A fresh list per tap; the expense loop below fills it for the payment screen.
        ExpennseArrayID = new ArrayList<String>();
        // Credit figures are reset before the payment sums so an invoice without credit payments
        // starts from zero.
        paycreditamt = "";
        totalcredit = 0;
        try {
            // The query branch mirrors the one in Taskinvoicelist so the tapped position can be
            // matched to a row; this version is not paged, and rows must come back in the same
            // order for the right invoice to load.
            if (searchintent.equals("search")) {
                System.out.println("search list");
                cursorq = dataBaseHandler.searchIncoices(searchword,
                        salesOrderStatus, order, "0", getcompid);
            } else if (filter.equals("choice")) {
                if (passData.equals("CusName"))
                    cursorq = dataBaseHandler.InvoiceCustName(store, userid,
                            order, getcompid);
                else if (passData.equals("DueDate"))
                    cursorq = dataBaseHandler.InvoiceDueDate(store, userid,
                            order, getcompid);
                else if (passData.equals("CreateDate"))
                    cursorq = dataBaseHandler.InvoiceCreateDate(store, userid,
                            order, getcompid);
                else if (passData.equals("Amount"))
                    cursorq = dataBaseHandler.InvoiceCreateDate(store, userid,
                            order, getcompid);
                else
                    cursorq = null;
            } else {
                System.out.println("general list");

                cursorq = dataBaseHandler.getInvoiceAllValue(salesOrderStatus,
                        order, archive, getcompid);
            }
            if (cursorq.getCount() != 0) {

                // Steps through every row but reads only the one whose index equals the tapped
                // position.
                for (i = 0; i < cursorq.getCount(); i++) {

                    if (i == position) {

                        quoteid = cursorq.getString(cursorq
                                .getColumnIndex("QuoteID"));
                        Cursor cursorexpense = dataBaseHandler.getExpenseIdValue(quoteid);
                        // Each expense linked to the invoice adds its id; expId is left holding
                        // the last one, which the payment screen also receives on its own.
                        if (cursorexpense.getCount() != 0) {

                            for (int j = 0; j < cursorexpense.getCount(); j++) {

                                expId = cursorexpense.getString(cursorexpense.getColumnIndex("ExpenseID"));

                                ExpennseArrayID.add(expId);
                                cursorexpense.moveToNext();
                            }

                        }

                        quoteno = cursorq.getString(cursorq
                                .getColumnIndex("QuoteNo"));

                        // Invoice number rules: a SuperAdmin sees the creating user's code plus
                        // QuoteNo, or, when the creator is not found, QO plus QuoteNo for SyncType
                        // O and QW otherwise; other users see their own code, so usercode AB and
                        // QuoteNo 17 give AB17.
                        if (logintype.equals("SuperAdmin")) {
                            String crtBy = cursorq
                                    .getString(cursorq
                                            .getColumnIndex("CreatedBy"));
                            Cursor cursorUserCode = dataBaseHandler
                                    .getUserQuoteNo(store, userid, crtBy);
                            if (cursorUserCode.getCount() != 0) {
                                invoiceid = cursorUserCode.getString(
                                        cursorUserCode.getColumnIndex("UserCode"))
                                        + cursorq.getString(cursorq
                                        .getColumnIndex("QuoteNo"));
                            } else {

                                if (cursorq.getString(
                                        cursorq.getColumnIndex("SyncType")).equals(
                                        "O")) {
                                    invoiceid = "QO"
                                            + cursorq.getString(cursorq
                                            .getColumnIndex("QuoteNo"));
                                } else
                                    invoiceid = "QW"
                                            + cursorq.getString(cursorq
                                            .getColumnIndex("QuoteNo"));
                            }

                        } else {
                            invoiceid = usercode +

                                    cursorq.getString(cursorq
                                            .getColumnIndex("QuoteNo"));
                        }

                        createdBY = cursorq.getString(cursorq
                                .getColumnIndex("CreatedBy"));
                        subject = cursorq.getString(cursorq
                                .getColumnIndex("Subject"));
                        stage = cursorq.getString(cursorq
                                .getColumnIndex("Stage"));
                        term = cursorq
                                .getString(cursorq.getColumnIndex("TermID"));

                        discription = cursorq.getString(cursorq
                                .getColumnIndex("Description"));
                        // for number format
                        String lsubtotal = String.valueOf(cursorq.getString(cursorq
                                .getColumnIndex("SubTotal")));
                        String grandtotal1 = cursorq.getString(cursorq
                                .getColumnIndex("GrandTotal")).trim();


                        // A subtotal stored in exponent form, such as 1.5E7, is expanded through
                        // FormatList.numberformat; the thousands separator from settings is then
                        // removed and any remaining dot becomes the decimal mark in format. Plain
                        // values are used as stored.
                        if (lsubtotal.contains("E")) {

                            String getnumberformat = FormatList.numberformat(cursorq.getString(cursorq
                                    .getColumnIndex("SubTotal")), format, thoushand, place);
                            if (thoushand.equals("")) {
                                cubtotal = getnumberformat.replaceAll("\\s+", "");
                            } else if (thoushand.equals(".")) {
                                cubtotal = getnumberformat.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                cubtotal = getnumberformat.replaceAll(",", "");
                            }
                            csubtotal = cubtotal.replace(".", format);


                            // The grand total gets the same treatment so both amounts are in the
                            // same form.
                            String getnumberformat2 = FormatList.numberformat(grandtotal1, format, thoushand, place);
                            if (thoushand.equals("")) {
                                separated = getnumberformat2.replaceAll("\\s+", "");
                            } else if (thoushand.equals(".")) {
                                separated = getnumberformat2.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                separated = getnumberformat2.replaceAll(",", "");
                            }
                            grandtotal = separated.replace(".", format);
                        } else {
                            csubtotal = lsubtotal;
                            grandtotal = grandtotal1;
                        }
                        discountmain = cursorq.getString(cursorq
                                .getColumnIndex("Discount"));
                        ctaxper = cursorq.getString(cursorq
                                .getColumnIndex("SalesTax"));
                        shiptotal = cursorq.getString(cursorq
                                .getColumnIndex("ShippingTotal"));
                        createBy = cursorq.getString(cursorq
                                .getColumnIndex("CreatedBy"));
                        createDate = cursorq.getString(cursorq
                                .getColumnIndex("CreateDate"));
                        salesOrderDate = cursorq.getString(cursorq
                                .getColumnIndex("SalesOrderDate"));
                        dueDate = cursorq
                                .getString(cursorq.getColumnIndex("DueDate"));
                        gateway = cursorq.getString(cursorq
                                .getColumnIndex("Gateway"));
                        orderNo = cursorq
                                .getString(cursorq.getColumnIndex("OrderNo"));

                        currencyValue = cursorq.getString(cursorq
                                .getColumnIndex("Currency"));

                        ponumber = cursorq.getString(cursorq
                                .getColumnIndex("PONumber"));


                        sqSyncId = cursorq.getString(cursorq
                                .getColumnIndex("SQSyncId"));

                        taxname = cursorq.getString(cursorq
                                .getColumnIndex("TaxName"));
                        inclusive = cursorq.getString(cursorq
                                .getColumnIndex("Inclusive"));
                        taxname2 = cursorq.getString(cursorq
                                .getColumnIndex("TaxName2"));
                        tax2 = cursorq.getString(cursorq
                                .getColumnIndex("Tax2"));
                        inclusive2 = cursorq.getString(cursorq
                                .getColumnIndex("Inclusive2"));
                        taxname3 = cursorq.getString(cursorq
                                .getColumnIndex("TaxName3"));
                        tax3 = cursorq.getString(cursorq
                                .getColumnIndex("Tax3"));
                        inclusive3 = cursorq.getString(cursorq
                                .getColumnIndex("Inclusive3"));


                        taxtype = cursorq.getString(cursorq
                                .getColumnIndex("TaxType"));
                        custId = cursorq.getString(cursorq
                                .getColumnIndex("CustomerID"));
                        filePathName = cursorq.getString(cursorq
                                .getColumnIndex("FilePath"));


                        cusfield1 = cursorq.getString(cursorq
                                .getColumnIndex("Field1"));
                        cusfield2 = cursorq.getString(cursorq
                                .getColumnIndex("Field2"));
                        cusfield3 = cursorq.getString(cursorq
                                .getColumnIndex("Field3"));
                        cusfield4 = cursorq.getString(cursorq
                                .getColumnIndex("Field4"));


                        cusfield1value = cursorq.getString(cursorq
                                .getColumnIndex("Field1Value"));
                        cusfield2value = cursorq.getString(cursorq
                                .getColumnIndex("Field2Value"));
                        cusfield3value = cursorq.getString(cursorq
                                .getColumnIndex("Field3Value"));
                        cusfield4value = cursorq.getString(cursorq
                                .getColumnIndex("Field4Value"));

                        // These two columns are read in their own try, so a row without them
                        // leaves the previous values and loading goes on.
                        try {
                            getcuscheck = cursorq.getString(cursorq
                                    .getColumnIndex("CustomNoCheck"));
                            getcusvalue = cursorq.getString(cursorq
                                    .getColumnIndex("CustomInvoiceNo"));
                        } catch (Exception e) {
                        }

                        getinvNext = cursorq.getString(cursorq
                                .getColumnIndex("InvNextNumber"));


                        disAmount = cursorq.getString(cursorq
                                .getColumnIndex("DiscountValue"));
                        disType = cursorq.getString(cursorq
                                .getColumnIndex("DiscountType"));
                        cusfield4value = cursorq.getString(cursorq
                                .getColumnIndex("Field4Value"));
                        String getdebitamountt = cursorq.getString(cursorq
                                .getColumnIndex("DebitAmount"));
                        custTax = cursorq.getString(cursorq
                                .getColumnIndex("CustTaxNumber"));
                        compmailid = cursorq.getString(cursorq
                                .getColumnIndex("CompanyID"));

                        // An empty debit amount is sent as 0.
                        if (getdebitamountt.isEmpty()) {
                            getDebitAmount = "0";
                        } else {
                            getDebitAmount = getdebitamountt.toString();
                        }

                        Log.e("@@@@@@@@@@@@@@@@", "file path: "
                                + filePathName);


                        // Customer details come from a second lookup by custId; without a matching
                        // row the previous customer's email, phone, address and location stay in
                        // the fields.
                        Cursor cursorq1 = dataBaseHandler
                                .getCustomerValue(custId);
                        Log.e("cursorq.getCount() second attempt",""+cursorq1.getCount());
                        if (cursorq1.getCount() != 0) {

                            cEmail = cursorq1.getString(cursorq1
                                    .getColumnIndex("CEmail"));
                            Log.e("cEmail is","cEmail"+cEmail);
                            CMobile = cursorq1.getString(cursorq1
                                    .getColumnIndex("CMobile"));
                            CCustSyncId = cursorq1.getString(cursorq1
                                    .getColumnIndex("CustSyncId"));
                            czipcode = cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingZipCode"));

                            companyname = cursorq1.getString(cursorq1
                                    .getColumnIndex("CompanyName"));
                            cname = companyname;

                            // cadd joins billing address and city with a space; cadd2 joins state,
                            // zip code and country the same way.
                            cadd = cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingAddress"))
                                    + " "
                                    + cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingCity"));
                            cadd2 = cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingState"))
                                    + " "
                                    + cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingZipCode"))
                                    + " "
                                    + cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingCountry"));
                            cphone = cursorq1.getString(cursorq1
                                    .getColumnIndex("CPhoneNo"));
                            CreditAmount = cursorq1.getString(cursorq1.getColumnIndex("CreditAmount"));

                            customerLati = cursorq1.getString(cursorq1.getColumnIndex("CustLatitude"));
                            customerlongi = cursorq1.getString(cursorq1.getColumnIndex("CustLongitude"));
                            cuistomergstin = cursorq1.getString(cursorq1.getColumnIndex("TaxNumber"));

                        }

                        // Images of the previously opened invoice are dropped before this
                        // invoice's image rows are read.
                        app.setStringimageDetail(null);
                        imagestr = new String[5];
                        finalimg = "";


                        Cursor cursorqimg = dataBaseHandler
                                .getSalesQuotesImgValue(quoteid);
                        if (cursorqimg.getCount() != 0) {

                            for (int k = 0; k < cursorqimg.getCount(); k++) {


                                // imagestr must already be allocated with at least as many slots
                                // as this invoice has images; extra rows throw.
                                imagestr[k] = cursorqimg
                                        .getString(cursorqimg.getColumnIndex("Images"));
                                Log.e("pairs for invoice list", "invoice list" + imagestr[k]);
                                cursorqimg.moveToNext();
                            }
                            System.out.println("image 123");
                            app.setStringimageDetail(imagestr);
                            // finalimg is rebuilt only when the invoice has images; otherwise it
                            // stays empty.
                            InvoiceImages();

                        }


                        Cursor cursorqImg = dataBaseHandler
                                .getSalesQuotesImgSign(quoteid);
                        if (cursorqImg.getCount() != 0) {


                            // Only the first signature row is read; with none the signature name
                            // is empty.
                            getcustomerSign = cursorqImg
                                    .getString(cursorqImg.getColumnIndex("SignImageName"));
                        } else {

                            getcustomerSign = "";
                        }


                        Cursor cursorLocation = dataBaseHandler
                                .getloationfromquote(quoteid);
                        if (cursorLocation.getCount() != 0) {

                            // The saved location is passed to the detail screen as lati and longi;
                            // both are empty when none was saved.
                            getlat = cursorLocation.getString(cursorLocation.getColumnIndex("latitude"));
                            getlong = cursorLocation.getString(cursorLocation.getColumnIndex("longitude"));
                        } else {


                            getlat = "";
                            getlong = "";
                        }

                        System.out.println("ttl quoteid :" + quoteid);
                        Cursor cursorqnew = dataBaseHandler
                                .getSOPaymentsValueNew(quoteid);

                        // Balance is the grand total minus payments minus credit: a total of 500
                        // with payments of 200 and 100 and credit of 50 gives 500 − 300 − 50 =
                        // 150.0. grandtotal must parse as a float for this step.
                        if (cursorqnew.getCount() != 0) {
                            toatlAmount = 0;
                            for (int k = 0; k < cursorqnew.getCount(); k++) {


                                String getpayamount = cursorqnew.getString(cursorqnew.getColumnIndex("PaymentAmount"));

                                toatlAmount = toatlAmount
                                        + Float.parseFloat(getpayamount);
                                cursorqnew.moveToNext();
                            }

                            Cursor paycredit = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                            if (paycredit.getCount() != 0) {
                                totalcredit = 0;
                                for (int k = 0; k < paycredit.getCount(); k++) {


                                    String getpayamount = paycredit.getString(paycredit.getColumnIndex("PaymentAmount"));
                                    totalcredit = totalcredit
                                            + Float.parseFloat(getpayamount);
                                    paycredit.moveToNext();
                                }
                            }
                            Log.e("toatal ammount is", "total ammount" + toatlAmount);
                            paybalance = String
                                    .valueOf((Float.parseFloat(grandtotal) - toatlAmount - totalcredit));

                            payrecived = String.valueOf(toatlAmount);
                            paycreditamt = String.valueOf(totalcredit);

                        } else {
                            // With no payments the whole grand total is outstanding and both
                            // received and credit show 0.00.
                            paybalance = grandtotal;
                            payrecived = "0.00";
                            paycreditamt = "0.00";
                        }

                    }
                    // The cursor advances on every pass, including rows before and after the
                    // tapped one.
                    cursorq.moveToNext();

                }
                // product list
                productData();

                // service list
                serviceAndTimeData();

                // productData and serviceAndTimeData above, and the builders below, each fill one
                // payload field from the invoice now in quoteid, so they must run after the loop;
                // they run only when the query returned rows.
                Log.e("Payemnt data is called", "Payment Data");

                paymentData();

                taxData();

                // custom data
                customjson();

                // commission data
                Commissiondata();

                InvoiceLocationXML();
                SalesTerritoryUploadXML();
                TerritoryCustomerMappingUploadXML();
            }
        } catch (Exception e) {
            // A failure anywhere above leaves some fields from this invoice and some from the
            // previous one, yet the action dialog below is still shown.
            e.printStackTrace();
        }

        final Dialog dialogoption = new Dialog(getActivity());

        System.out.println("order :" + order);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The UP layout offers payment and convert, PP offers payment and refund, any other status
        // only refund; the refund and payment listeners below are attached by the same codes.
        if (order.equals("UP")) {
            dialogoption.setContentView(R.layout.invoicedetail_option);
            payment = (Button) dialogoption.findViewById(R.id.makepayment);
            convert = (Button) dialogoption.findViewById(R.id.convertrec);

        } else if (order.equals("PP")) {

            dialogoption.setContentView(R.layout.invoicedetail_option1);

            payment = (Button) dialogoption.findViewById(R.id.makepayment);
            refundbtn = (Button) dialogoption.findViewById(R.id.refund);
        } else {
            dialogoption.setContentView(R.layout.invoicedetail_option2);
            refundbtn = (Button) dialogoption.findViewById(R.id.refund);
        }

        sign = (Button) dialogoption.findViewById(R.id.signature);
        Button editonly = (Button) dialogoption.findViewById(R.id.editonly);
        final Button emailonly = (Button) dialogoption
                .findViewById(R.id.emailonly);
        Button cloneinv = (Button) dialogoption.findViewById(R.id.cloneinv);
        Button deleteonly = (Button) dialogoption.findViewById(R.id.deleteonly);
        Button downloadpdf = (Button) dialogoption
                .findViewById(R.id.downloadpdf);
        Button archive = (Button) dialogoption.findViewById(R.id.archive);
        Button cancel = (Button) dialogoption.findViewById(R.id.cancelinvoice);
        Button printbutton = (Button) dialogoption.findViewById(R.id.print);
        Button shareinvoice = (Button) dialogoption.findViewById(R.id.shareinvoice);
        Button sendreceipt = (Button) dialogoption.findViewById(R.id.sendrecipt);

        sendreceipt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The receipt screen needs the store and customer address fields, so
                // customerDetails runs before they are read.
                dialogoption.dismiss();
                customerDetails();
                Cursor cursorq = dataBaseHandler
                        .getSOPaymentsDate(quoteid);
                payStrBuild = new StringBuffer();
                // Collects the non-empty payment methods separated by commas; getpaymentdate ends
                // as the date of the last row.
                if (cursorq.getCount() != 0) {
                    for (int k = 0; k < cursorq.getCount(); k++) {

                        getpaymentdate = cursorq
                                .getString(cursorq.getColumnIndex("PaymentDate"));
                        getpaymentmethod = cursorq.getString(cursorq.getColumnIndex("PaymentMethod"));
                        if (getpaymentmethod != null && !getpaymentmethod.isEmpty()) {
                            payStrBuild.append(getpaymentmethod);
                            payStrBuild.append(",");
                        }
                        cursorq.moveToNext();
                    }
                    getpaymentmethod = String.valueOf(payStrBuild);
                    // Drops the trailing comma: Cash, an empty method and Cheque build
                    // Cash,Cheque, with a trailing comma that is removed here.
                    if (getpaymentmethod.endsWith(",")) {
                        getpaymentmethod = getpaymentmethod.substring(0, getpaymentmethod.length() - 1);
                    }
                }

                // A custom invoice number, when set, replaces the built number for the receipt and
                // stays in invoiceid afterwards.
                if (getcusvalue != null && !getcusvalue.isEmpty()) {
                    invoiceid = getcusvalue;
                }
                // Turns the status code into a label and stores it back into orderNo, so later
                // readers of the field see the label until the next tap reloads it.
                if (orderNo.equals("PA")) {
                    orderNo = "Paid";
                } else if (orderNo.equals("PP")) {
                    orderNo = "Partially Paid";
                } else {
                    orderNo = "UnPaid";
                }
                addddd = "";
                addddd1 = "";

                // Address lines are built only from non-empty parts: an empty address with city X
                // gives ,X, and an empty state with country US and zip 10001 gives ,US,10001.
                if (!billAdd.isEmpty()) {
                    addddd = billAdd;
                }
                if (!billCity.isEmpty()) {
                    addddd = addddd + "," + billCity;
                }
                if (!billState.isEmpty()) {
                    addddd1 = billState;
                }
                if (!billCountry.isEmpty()) {
                    addddd1 = addddd1 + "," + billCountry;
                }
                if (!billZip.isEmpty()) {
                    addddd1 = addddd1 + "," + billZip;
                }

                Intent condation = new Intent(getActivity(),
                        SendReceipt.class);
                condation.putExtra("invoiceid", invoiceid);
                condation.putExtra("orderNo", orderNo);
                condation.putExtra("storeNm", storeNm);
                condation.putExtra("street", street);
                condation.putExtra("city", city);
                condation.putExtra("state", state);
                condation.putExtra("zipCode", zipCode);
                condation.putExtra("country", country);
                condation.putExtra("phoneNo", phoneNo);
                condation.putExtra("createDate", salesOrderDate);
                condation.putExtra("getpaymentdate", getpaymentdate);
                condation.putExtra("addddd", addddd);
                condation.putExtra("addddd1", addddd1);
                condation.putExtra("companyName", companyName);
                condation.putExtra("getpaymentmethod", getpaymentmethod);
                condation.putExtra("orderNo", orderNo);
                condation.putExtra("currency", currency);
                condation.putExtra("payrecived", payrecived);
                condation.putExtra("paycreditamt", paycreditamt);
                condation.putExtra("cPhoneNo", cPhoneNo);
                condation.putExtra("paybalance", paybalance);
                condation.putExtra("fromemailid", emailid);
                condation.putExtra("TocEmail", cEmail);
                condation.putExtra("custTax", custTax);
                startActivity(condation);

            }
        });
        shareinvoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission the request is made and nothing else happens; the
                // user has to tap again once permission is granted.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    if (isOnline()) {
                        dialogoption.dismiss();
                        customerDetails();
                        // statusDownload false tells the share task to download and share the PDF
                        // itself.
                        statusDownload = false;
                        new ShareDownloadPDFTask().execute();
                    } else if (!isOnline()) {
                        Toast.makeText(getActivity(), R.string.Internetmsj,
                                Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
        // The UP layout has no refund button, so the listener is attached only for the other
        // layouts.
        if (!order.equals("UP")) {
            refundbtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                    Cursor c = dataBaseHandler.getExpenseid(quoteid);
                    // A refund is offered only when no expense is linked to the invoice; otherwise
                    // a message says the amount cannot be refunded.
                    if (c.getCount() == 0) {
                        managerefund();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.amountnotrefund), Toast.LENGTH_SHORT).show();
                    }


                }
            });
        }
        sign.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {

                    if (isOnline()) {
                        Intent sign = new Intent(getActivity(),
                                CustomerSignImage.class).putExtra("Sign", "Sign").
                                putExtra("quoteid", quoteid);
                        startActivity(sign);
                        // The host activity is finished after the signature screen is started.
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), R.string.Internetmsj,
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        printbutton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                printDialogMessage();

            }
        });

        archive.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                // The string argument is ignored by the task; archiving happens in
                                // its onPostExecute.
                                new InvoiceArchivetask().execute("abc");

                                dialog.dismiss();
                                break;

                            case DialogInterface.BUTTON_NEUTRAL:

                                dialog.dismiss();

                                break;
                        }
                    }
                };

                AlertDialog.Builder builder1 = new AlertDialog.Builder(
                        getActivity());
                // The positive button archives and the neutral button only closes.
                builder1.setMessage("Are you sure, you want to archive your invoice?")
                        .setPositiveButton("Move", dialogClickListener)
                        .setNeutralButton("Cancel", dialogClickListener).show();
            }
        });

        deleteonly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                // Deletion, stock restoration and the list reload all happen in
                                // the task's onPostExecute.
                                new Invoicedeletetask().execute("abc");
                                dialog.dismiss();
                                break;

                            case DialogInterface.BUTTON_NEUTRAL:

                                dialog.dismiss();

                                break;
                        }
                    }
                };

                AlertDialog.Builder builder1 = new AlertDialog.Builder(
                        getActivity());
                builder1.setMessage("Are you sure you want to delete the invoice?")
                        .setPositiveButton("Delete", dialogClickListener)
                        .setNeutralButton("Cancel", dialogClickListener).show();
            }
        });

        downloadpdf.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    if (isOnline()) {
                        dialogoption.dismiss();
                        customerDetails();
                        // statusDownload false lets the download task open and save the PDF once
                        // the server answers.
                        statusDownload = false;
                        new QuoteDownloadPDFTask().execute();

                    } else if (!isOnline()) {
                        Toast.makeText(getActivity(), R.string.Internetmsj,
                                Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

        if (filePathName != null) {
            // Attachments are stored as three paths joined by two commas. /a,,/b,,/c yields three
            // names; /a,,/b,, splits into only two because trailing empty strings are dropped, so
            // all three names keep their earlier values.
            String[] result = filePathName.split(",,");
            if (result.length == 3) {
                firstFileName = result[0];
                secondFileName = result[1];
                thirdFileName = result[2];
            }
        }
        // Nulls become empty strings so the trim checks below cannot throw.
        if (firstFileName == null) {
            firstFileName = "";
        }
        if (secondFileName == null) {
            secondFileName = "";
        }
        if (thirdFileName == null) {
            thirdFileName = "";
        }

        // For each named file that exists, the whole file is read in 1 KB chunks and
        // Base64-encoded with default flags, which insert line breaks, and the name is cut down to
        // the bare file name; a missing file leaves the full path as the name.
        if (!firstFileName.trim().equalsIgnoreCase("")) {

            firstFileString = "";
            File file = new File(firstFileName);
            if (file.exists()) {

                Log.e("first File is found", "###1111## found");
                firstFileName = file.getName().toString();

                try {

                    FileInputStream fis = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] b = new byte[1024];

                    try {
                        for (int readNum; (readNum = fis.read(b)) != -1; ) {
                            bos.write(b, 0, readNum);

                        }
                    } catch (IOException ex) {
                        Log.e("ex is", ex + "");
                    }
                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);
                    firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", e + "");
                } catch (IOException e1) {
                    Log.e("FileNotFoudException", e1 + "");

                }

            } else {
                Log.e("first File is found", "###111## file not found");
            }

        }
        // Same read-and-encode steps for the second attachment.
        if (!secondFileName.trim().equalsIgnoreCase("")) {

            secondFileString = "";
            File file = new File(secondFileName);
            if (file.exists()) {

                Log.e("second File is found", "###222## found");
                secondFileName = file.getName().toString();

                try {
                    FileInputStream fis = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] b = new byte[1024];

                    try {
                        for (int readNum; (readNum = fis.read(b)) != -1; ) {
                            bos.write(b, 0, readNum);

                        }
                    } catch (IOException ex) {
                        Log.e("ex is", ex + "");
                    }
                    byte[] bytes = bos.toByteArray();

                    Log.e("bytes array is: ", ":" + bytes);
                    secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", e + "");
                } catch (IOException e1) {
                    Log.e("FileNotFoudException", e1 + "");

                }

            } else {
                Log.e("second File is found", "###222## not not found");
            }

        }
        // Same read-and-encode steps for the third attachment.
        if (!thirdFileName.trim().equalsIgnoreCase("")) {

            thirdFileString = "";
            File file = new File(thirdFileName);
            if (file.exists()) {

                Log.e("third File is found", "###333## found");
                thirdFileName = file.getName().toString();

                try {
                    FileInputStream fis = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] b = new byte[1024];

                    try {
                        for (int readNum; (readNum = fis.read(b)) != -1; ) {
                            bos.write(b, 0, readNum);

                        }
                    } catch (IOException ex) {
                        Log.e("ex is", ex + "");
                    }
                    byte[] bytes = bos.toByteArray();

                    Log.e("bytes array is: ", ":" + bytes);
                    thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", e + "");
                } catch (IOException e1) {
                    Log.e("FileNotFoudException", e1 + "");

                }

            } else {
                Log.e("third File is found", "###333## not  found");
            }

        }

        emailonly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();


                // Refreshes username from preferences before the mail dialog opens.
                loadSavedPreferences();

                final Dialog dialog = new Dialog(getActivity());

                dialog.setContentView(R.layout.email_invoice);
                dialog.setTitle(R.string.Mail);

                final Button mail = (Button) dialog.findViewById(R.id.mail);
                final Button cancel = (Button) dialog.findViewById(R.id.cancel);
                final EditText from = (EditText) dialog
                        .findViewById(R.id.email_from);
                final EditText to = (EditText) dialog
                        .findViewById(R.id.email_to);
                final EditText cc = (EditText) dialog
                        .findViewById(R.id.email_CC);
                final EditText sub = (EditText) dialog
                        .findViewById(R.id.email_subject);
                final EditText main = (EditText) dialog
                        .findViewById(R.id.email_main);
                final EditText sms = (EditText) dialog
                        .findViewById(R.id.Mobile_no);
                final CheckBox smscheck = (CheckBox) dialog
                        .findViewById(R.id.smscheck);
                // The SMS option starts unticked each time the dialog opens.
                check = "No";

                // With a custom number set, the subject uses it, prefixed by the user's code for
                // non-SuperAdmin users; otherwise the subject uses invoiceid.
                if (getcuscheck.equals("true")) {
                    if (logintype.equals("SuperAdmin")) {
                        sub.setText(getResources().getString(R.string.Invoice)
                                + " " + getcusvalue);
                    } else {
                        sub.setText(getResources().getString(R.string.Invoice)
                                + " " + usercode + getcusvalue);
                    }
                } else {

                    sub.setText(getResources().getString(R.string.Invoice)
                            + " " + invoiceid);
                }
                // Company id 0 means no company, so the user's email is the sender; otherwise the
                // company's email is looked up and used.
                if (getcompid.equals("0")) {
                    from.setText(emailid);
                } else {
                    try {
                        Cursor cc1 = dataBaseHandler.getcompdetail(getcompid);

                        if (cc1.getCount() != 0) {

                            for (int i = 0; i < cc1.getCount(); i++) {
                                String companyemailid = cc1
                                        .getString(cc1.getColumnIndex("CompanyEmail"));
                                from.setText(companyemailid);
                            }

                        }
                    } catch (Exception e) {

                    }
                }
                // Recipient and SMS number default to the customer's email and mobile read in
                // onItemClick.
                to.setText(cEmail);
                sms.setText(CMobile);

                String subj = "2131690684" + app.getUsermail();

                main.setText(R.string.mailinvoice);

                smscheck.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Ticking records Yes for the SMS step; unticking records No and resets
                        // strval.
                        if (smscheck.isChecked()) {
                            Toast.makeText(getActivity(), R.string.smsen,
                                    Toast.LENGTH_SHORT).show();
                            check = "Yes";
                        } else {
                            check = "No";
                            Toast.makeText(getActivity(), R.string.smsdn,
                                    Toast.LENGTH_SHORT).show();
                            strval = "yes";
                        }
                    }

                });

                mail.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        strval = "yes";

                        // With SMS ticked, an empty mobile number blocks the send and shows the
                        // mobile number message instead.
                        if (check.equals("Yes")) {
                            if (sms.getText().toString().trim().isEmpty()) {
                                strval = "no";
                            }
                        }


                        if (strval.equals("yes")) {
                            // All borders are reset first so only the field that fails this
                            // attempt is marked red.
                            from.setBackgroundResource(R.drawable.border_layout);
                            to.setBackgroundResource(R.drawable.border_layout);
                            sub.setBackgroundResource(R.drawable.border_layout);
                            main.setBackgroundResource(R.drawable.border_layout);

                            b = true;
                            textfrom = from.getText().toString().trim();
                            textto = to.getText().toString().trim();
                            textcc = cc.getText().toString().trim();
                            textsub = sub.getText().toString().trim();
                            textmain = main.getText().toString().trim();
                            mobno = sms.getText().toString().trim();


                            // emailto is reused in the SMS text that sendSMS builds.
                            emailto = textto;
                            if (b) {
                                // Checks run in the order from, to, subject, body and stop at the
                                // first empty one: with from filled and to empty, only to turns
                                // red and subject and body are not checked.
                                if (textfrom.isEmpty()) {
                                    Toast.makeText(getActivity(),
                                            R.string.validfield,
                                            Toast.LENGTH_SHORT).show();

                                    from.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }

                            if (b) {
                                if (textto.isEmpty()) {

                                    to.setBackgroundResource(R.drawable.border_layout_red);
                                    Toast.makeText(getActivity(),
                                            R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }
                            if (b) {
                                if (textsub.isEmpty()) {

                                    Toast.makeText(getActivity(),
                                            R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    sub.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }

                            if (b) {
                                if (textmain.isEmpty()) {
                                    Toast.makeText(getActivity(),
                                            R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    b = false;
                                    main.setBackgroundResource(R.drawable.border_layout_red);

                                } else {
                                    b = true;
                                }

                            }
                            if (b) {
                                if (isOnline()) {
                                    dialog.dismiss();
                                    // customerDetails fills the store and customer fields the
                                    // request sends; the five arguments then go in the order from,
                                    // to, cc, subject, body that QuoteMailTask expects.
                                    customerDetails();
                                    new QuoteMailTask()
                                            .execute(textfrom, textto, textcc,
                                                    textsub, textmain);

                                    // The mail date is stamped locally at once, before the server
                                    // has answered.
                                    Boolean result = dataBaseHandler
                                            .UpdateSalesMailDate(quoteid,
                                                    defDate);
                                    System.out.println("mail result :"
                                            + result);
                                } else if (!isOnline()) {
                                    Toast.makeText(getActivity(),
                                            R.string.Internetmsj,
                                            Toast.LENGTH_SHORT).show();
                                    // offline: offer to keep the mail in the outbox
                                    try {
                                        final Dialog outboxDialog = new Dialog(
                                                getActivity());
                                        outboxDialog.setContentView(R.layout.outbox_email);

                                        final Button save = (Button) outboxDialog
                                                .findViewById(R.id.savemail);
                                        final Button openin = (Button) outboxDialog
                                                .findViewById(R.id.openinternet);

                                        save.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                outboxDialog.dismiss();
                                                // The outbox keeps one entry per store and quote; a
                                                // second save for the same quote only shows a
                                                // message.
                                                Cursor cursorcheckmailquote = dataBaseHandler
                                                        .checkMailOutbox(
                                                                store,
                                                                quoteid);

                                                if (cursorcheckmailquote
                                                        .getCount() != 0) {
                                                    Toast.makeText(
                                                            getActivity(),
                                                            "Already in Outbox",
                                                            Toast.LENGTH_LONG).show();

                                                } else {

                                                    // Saved with 1, an empty date and false;
                                                    // QuoteMailTask's success path inserts the same kind
                                                    // of row with 0 and today's date instead.
                                                    Long res = dataBaseHandler
                                                            .insertIntoMAILOUTBOXTable(
                                                                    store,
                                                                    userid,
                                                                    quoteid,
                                                                    textfrom,
                                                                    textto,
                                                                    textcc,
                                                                    textsub,
                                                                    textmain,
                                                                    "1", "",
                                                                    "false");
                                                    Toast.makeText(
                                                            getActivity(),
                                                            "Successfully save in Outbox",
                                                            Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });

                                        openin.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                Intent i = new Intent(
                                                        Settings.ACTION_SETTINGS);
                                                // Opens the device settings so the user can turn a
                                                // connection on.
                                                startActivityForResult(i, 0);
                                            }
                                        });
                                        outboxDialog.show();

                                    } catch (Exception e) {
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    R.string.validMobile, Toast.LENGTH_SHORT)
                                    .show();

                            // check stays Yes so the next tap of the mail button repeats the
                            // mobile number check.
                            check = "Yes";
                        }
                    }
                });
                cancel.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });


        if (!order.equals("PA")) {

            payment.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                    // Addpayment receives the balance figures computed in onItemClick and the
                    // linked expense ids; ExpennseArrayID is created as an ArrayList in
                    // onItemClick, so the cast holds.
                    Intent intent = new Intent(getActivity(), Addpayment.class);
                    intent.putExtra("expId",expId);
                    intent.putExtra("orderno", quoteid);
                    System.out.println("paybalance :" + paybalance);
                    intent.putExtra("CMobile",CMobile);
                    intent.putExtra("balance", paybalance);
                    intent.putExtra("grandtotal", grandtotal);
                    intent.putExtra("payrecived", payrecived);
                    intent.putExtra("paycreditamt", paycreditamt);
                    intent.putExtra("currency", currencyValue);

                    intent.putExtra("CreditAmount", CreditAmount);
                    intent.putExtra("createdBY", createdBY);
                    intent.putExtra("CustomerId", custId);
                    intent.putStringArrayListExtra("ExpennseArrayID",(ArrayList<String>) ExpennseArrayID);

                    startActivity(intent);
                }
            });
        }

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
            }
        });
        editonly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                // An empty third argument tells Task6 this is a plain edit; it reaches
                // Invoice_Detail as clonevar.
                new Task6().execute(store, quoteid, "");
            }
        });
        cloneinv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                SharedPreferences perferences2 = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // GotoPaid is saved by StorerLimit after the server reports a limit; once set, a
                // SuperAdmin with 20 or more invoices this month sees the upgrade dialog instead
                // of a clone. Other users clone without the check.
                checkAccount = perferences2.getString("GotoPaid",null);

                if(logintype.equals("SuperAdmin"))
                {

                    if(checkAccount.equals("GotoPaid")) {

                        if(totInv < 20) {

                            new Task6().execute(store, quoteid, "clone");
                        }
                        else
                        {
                            StorerLimitOffline();
                        }
                    }
                    else{
                        new Task6().execute(store, quoteid, "clone");
                    }
                }
                else{
                    new Task6().execute(store, quoteid, "clone");
                }

            }
        });

        dialogoption.show();

    }

	/**
	 * Sends one SMS and reports the outcome through two receivers registered for actions named
	 * after localized strings; the pending intents broadcast those same action names, which ties
	 * each result to its receiver.
	 */
	private void sendSMS(String phoneNumber, String message) {
		// sendTextMessage is given SENT as its text, so the SMS body is the invoicemail text
		// followed by emailto.
		String SENT = getResources().getString(R.string.invoicemail)
				+ " "
				+ emailto;
		String SMS_SENT =  getResources().getString(R.string.smssent1);
		String SMS_DELIVERED =  getResources().getString(R.string.smsdelivered1);

		PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
				new Intent(SMS_SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(),
				0, new Intent(SMS_DELIVERED), 0);

		// ---when the SMS has been sent---
		getActivity().registerReceiver(new BroadcastReceiver() {
			// Shows a toast for the sent result code: success, generic failure, no service, null
			// PDU or radio off; other codes show nothing.
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(getActivity(), R.string.smssent,
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					Toast.makeText(getActivity(), R.string.genericfailure,
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					Toast.makeText(getActivity(), R.string.noservice,
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					Toast.makeText(getActivity(), R.string.nullpdu,
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					Toast.makeText(getActivity(), R.string.radiooff,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}, new IntentFilter(SMS_SENT));

		// ---when the SMS has been delivered---
		getActivity().registerReceiver(new BroadcastReceiver() {
			// Shows whether the network reported delivery or cancellation.
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(getActivity(), R.string.smsdelivered,
							Toast.LENGTH_SHORT).show();
					break;
				case Activity.RESULT_CANCELED:
					Toast.makeText(getActivity(), R.string.smsnotdelivered,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}, new IntentFilter(SMS_DELIVERED));

		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, SENT, sentPI, deliveredPI);
	}

	/**
	 * Sets the start label to tomorrow's date.
	 */
	private void updateLabel() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		Calendar c = (Calendar) Calendar.getInstance().clone();
		c.add(Calendar.DAY_OF_YEAR, 1);

		strdate.setText(sdf.format(c.getTime()));

	}

	/**
	 * Sets the end label to two days from today.
	 */
	private void updateLabel1() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, 2);

		enddate.setText(sdf.format(c.getTime()));

	}

	/**
	 * Writes the date picked for the start field, valid or not.
	 */
	private void updateLabel2() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		strdate.setText(sdf.format(myCalendar.getTime()));

	}

	/**
	 * Writes the date picked for the end field, valid or not.
	 */
	private void updateLabel3() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		enddate.setText(sdf.format(myCalendar1.getTime()));

	}

	private void loadSavedPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// Falls back to user when no name was saved.
		username = sharedPreferences.getString("user", "user");
	}

	/**
	 * Adds the quote's ordered quantities back into stock for products that track inventory;
	 * called by the delete task.
	 */
	public void addstock() {
		Log.e("addstock:", "addstock");
		Cursor cursor = dataBaseHandler.getQuoteProductsQty(quoteid);
		if (cursor.getCount() == 0) {
		} else {
			for (int i = 0; i < cursor.getCount(); i++) {

				String Qty = cursor.getString(cursor.getColumnIndex("Qty"));

				String prodId = cursor.getString(cursor
						.getColumnIndex("ProductID"));

				Cursor cursor1 = dataBaseHandler.getProductValue(prodId);

				if (cursor1.getCount() == 0) {
				} else {

					inventory = cursor1.getString(cursor1
							.getColumnIndex("Inventory"));

					stock = cursor1.getString(cursor1.getColumnIndex("Stock"));

					System.out.println("Qty abc:" + Qty);
					System.out.println("stock abc:" + stock);

					// Only products whose Inventory column is true change: Qty 3 with Stock 10
					// stores 13. Both values must be whole numbers, or parseInt throws.
					if (inventory.equals("true")) {
						int rqty = Integer.parseInt(Qty);
						int istock = Integer.parseInt(stock);
						int sum2 = rqty + istock;
						newstock = String.valueOf(sum2);

						System.out.println("newstock abc:" + newstock);

						Boolean result1 = dataBaseHandler.UpdateProdList1(prodId, newstock);

						System.out.println("result1 :" + result1);
					}
				}
				cursor.moveToNext();

			}

		}

	}

	/**
	 * Serializes every product line of the quote into finalproduct as Key:value pairs joined by
	 * dollar signs, each line ending in a vertical bar, combining the quote line with the product
	 * master row and its first image.
	 */
	public void productData() {

		finalproduct = "";
		Cursor cursor = dataBaseHandler.getQuoteProductsValue(quoteid);
		if (cursor.getCount() == 0) {
		} else {
			for (int i = 0; i < cursor.getCount(); i++) {
				// Empty or null GST, cess and inclusive amounts become 0, and the two flags become
				// true or false, so those keys never carry null.
				String cgst = cursor.getString(cursor
						.getColumnIndex("CGST"));
				if (cgst != null) {
					if (!cgst.isEmpty()) {
						cgst = cursor.getString(cursor
								.getColumnIndex("CGST"));
					} else {
						cgst = "0";
					}
				} else {
					cgst = "0";
				}
				String cgstAmount = cursor.getString(cursor
						.getColumnIndex("CGSTAmount"));
				if (cgstAmount != null) {
					if (!cgstAmount.isEmpty()) {
						cgstAmount = cursor.getString(cursor
								.getColumnIndex("CGSTAmount"));
					} else {
						cgstAmount = "0";
					}
				} else {
					cgstAmount = "0";
				}
				String sgst = cursor.getString(cursor
						.getColumnIndex("SGST"));
				if (sgst != null) {
					if (!sgst.isEmpty()) {
						sgst = cursor.getString(cursor
								.getColumnIndex("SGST"));
					} else {
						sgst = "0";
					}
				} else {
					sgst = "0";
				}
				String sgstAmount = cursor.getString(cursor
						.getColumnIndex("SGSTAmount"));
				if (sgstAmount != null) {
					if (!sgstAmount.isEmpty()) {
						sgstAmount = cursor.getString(cursor
								.getColumnIndex("SGSTAmount"));
					} else {
						sgstAmount = "0";
					}
				} else {
					sgstAmount = "0";
				}
				String igst = cursor.getString(cursor
						.getColumnIndex("IGST"));
				if (igst != null) {
					if (!igst.isEmpty()) {
						igst = cursor.getString(cursor
								.getColumnIndex("IGST"));
					} else {
						igst = "0";
					}
				} else {
					igst = "0";
				}
				String igstAmount = cursor.getString(cursor
						.getColumnIndex("IGSTAmount"));
				if (igstAmount != null) {
					if (!igstAmount.isEmpty()) {
						igstAmount = cursor.getString(cursor
								.getColumnIndex("IGSTAmount"));
					} else {
						igstAmount = "0";
					}
				} else {
					igstAmount = "0";
				}
				String isgstqp = cursor.getString(cursor
						.getColumnIndex("IsGSTQP"));
				if (isgstqp != null) {
					if (!isgstqp.isEmpty()) {
						if (isgstqp.equals("true")) {
							isgstqp = "true";
						} else {
							isgstqp = "false";
						}
					} else {
						isgstqp = "false";
					}
				} else {
					isgstqp = "false";
				}
				String istaxInclusive = cursor.getString(cursor
						.getColumnIndex("IsTaxInclusive"));
				if (istaxInclusive != null) {
					if (!istaxInclusive.isEmpty()) {
						if (istaxInclusive.equals("true")) {
							istaxInclusive = "true";
						} else {
							istaxInclusive = "false";
						}
					} else {
						istaxInclusive = "false";
					}
				} else {
					istaxInclusive = "false";
				}
				String inclusiveAmount = cursor.getString(cursor
						.getColumnIndex("InclusiveAmount"));
				if (inclusiveAmount != null) {
					if (!inclusiveAmount.isEmpty()) {
						inclusiveAmount = cursor.getString(cursor
								.getColumnIndex("InclusiveAmount"));
					} else {
						inclusiveAmount = "0";
					}
				} else {
					inclusiveAmount = "0";
				}
				String qpCessRate = cursor.getString(cursor
						.getColumnIndex("QpCESSRate"));
				if (qpCessRate != null) {
					if (!qpCessRate.isEmpty()) {
						qpCessRate = cursor.getString(cursor
								.getColumnIndex("QpCESSRate"));
					} else {
						qpCessRate = "0";
					}
				} else {
					qpCessRate = "0";
				}
				String qpCessAmount = cursor.getString(cursor
						.getColumnIndex("QpCESSAmount"));
				if (qpCessAmount != null) {
					if (!qpCessAmount.isEmpty()) {
						qpCessAmount = cursor.getString(cursor
								.getColumnIndex("QpCESSAmount"));
					} else {
						qpCessAmount = "0";
					}
				} else {
					qpCessAmount = "0";
				}
				String prodId = cursor.getString(cursor
						.getColumnIndex("ProductID"));

				Cursor cursor1 = dataBaseHandler.getProductValue(prodId);

				// If the product row is missing, pdescription, stock, prices and the GST fields
				// keep the values of the previous product in this loop.
				if (cursor1.getCount() == 0) {

				} else {

					pdescription = cursor1.getString(cursor1
							.getColumnIndex("Description"));

					createdDate = cursor1.getString(cursor1
							.getColumnIndex("CreatedDate"));

					modifiedDate = cursor1.getString(cursor1
							.getColumnIndex("ModifiedDate"));

					stock = cursor1.getString(cursor1.getColumnIndex("Stock"));

					actualProductPrice = cursor1.getString(cursor1
							.getColumnIndex("ProductPrice"));

					inventory = cursor1.getString(cursor1
							.getColumnIndex("Inventory"));

					prodSyncId = cursor1.getString(cursor1
							.getColumnIndex("ProdSyncId"));

					VendorID = cursor1.getString(cursor1
							.getColumnIndex("VendorID"));

					MeasureMent = cursor1.getString(cursor1
							.getColumnIndex("MeasureMent"));

					quoTaxName = cursor1.getString(cursor1
							.getColumnIndex("TaxName"));

					// An empty tax value is sent as 0.
					if (!cursor1.getString(cursor1.getColumnIndex("TaxValue"))
							.isEmpty()) {
						quoTaxValue = cursor1.getString(cursor1
								.getColumnIndex("TaxValue"));
					} else {
						quoTaxValue = "0";
					}

					prohsncode = cursor1.getString(cursor1
							.getColumnIndex("HSNCode"));

					String intraGST = cursor1.getString(cursor1
							.getColumnIndex("IntraGST"));
					if (intraGST != null) {
						if (!intraGST.isEmpty()) {
							intraGST = cursor1.getString(cursor1
									.getColumnIndex("IntraGST"));
							getproIntra = intraGST;
						} else {
							intraGST = "0";
							getproIntra = intraGST;
						}
					} else {
						intraGST = "0";
						getproIntra = intraGST;
					}
					String interGST = cursor1.getString(cursor1
							.getColumnIndex("InterGST"));
					if (interGST != null) {
						if (!interGST.isEmpty()) {
							interGST = cursor1.getString(cursor1
									.getColumnIndex("InterGST"));
							getproInter = interGST;
						} else {
							interGST = "0";
							getproInter = interGST;
						}
					} else {
						interGST = "0";
						getproInter = interGST;
					}
					String isgst = cursor1.getString(cursor1
							.getColumnIndex("IsGST"));
					if (isgst != null) {
						if (!isgst.isEmpty()) {
							if (isgst.equals("true")) {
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
					processrate = cursor1.getString(cursor1
							.getColumnIndex("CESSRate"));
					if (processrate != null) {
						if (!processrate.isEmpty()) {
							processrate = cursor1.getString(cursor1
									.getColumnIndex("CESSRate"));
						} else {
							processrate = "0";
						}
					} else {
						processrate = "0";
					}

					// A null VendorID is sent as empty text; other null values, such as a missing
					// image, appear as the word null, as in ProductImagePath:null.
					if (VendorID == null) {
						VendorID = "";
					}
				}

				System.out.println("productData prodId :" + prodId);

				Cursor cursor3 = dataBaseHandler.getProductImgValue(prodId);
				// Only the first image row of the product is used.
				if (cursor3.getCount() == 0) {
					prodimage = null;
				} else {

					prodimage = cursor3.getString(cursor3
							.getColumnIndex("Images"));
					Log.e("pairs for Invoiceedit form", "product list"
							+ prodimage);
				}

				// A line looks like QuoteID:12$ProductCode:P1$ProductName:Pen and so on up to
				// HSNCode, then a vertical bar; finalproduct is the lines joined in cursor order.
				String ProList = "QuoteID:" + quoteid + "$"

						+ "ProductCode:"
						+ cursor.getString(cursor
								.getColumnIndex("ProductCode"))
						+ "$"
						+ "ProductName:"
						+ cursor.getString(cursor
								.getColumnIndex("ProductName"))
						+ "$"
						+ "ProductPrice:"
						+ cursor.getString(cursor
								.getColumnIndex("ProductPrice"))
						+ "$"
						+ "CostPrice:"
						+ cursor.getString(cursor.getColumnIndex("CostPrice"))
						+ "$"
						+ "Qty:"
						+ cursor.getString(cursor.getColumnIndex("Qty"))
						+ "$"
						+ "QuoteProductID:"
						+ cursor.getString(cursor
								.getColumnIndex("QuoteProductID"))
						+ "$"
						+

						"ProductID:"
						+ cursor.getString(cursor.getColumnIndex("ProductID"))
						+ "$"
						+ "Discount:"
						+ cursor.getString(cursor.getColumnIndex("Discount"))
						+ "$"
						+ "IsDeleted:"
						+ cursor.getString(cursor.getColumnIndex("IsDeleted"))
						+ "$"
						+ "Markup:"
						+ cursor.getString(cursor.getColumnIndex("Markup"))
						+ "$"
						+ "QPSyncId:"
						+ cursor.getString(cursor.getColumnIndex("QPSyncId"))
						+ "$"
						+ "Tax:"
						+ cursor.getString(cursor.getColumnIndex("Tax"))
						+ "$"
						+ "CGST:" + cgst
						+"$"
						+ "CGSTAmount:" + cgstAmount
						+ "$"
						+ "SGST:" + sgst
						+ "$"
						+ "SGSTAmount:" + sgstAmount
						+ "$"
						+ "IGST:" + igst
						+ "$"
						+ "IGSTAmount:" + igstAmount
						+ "$"
						+ "IsGSTQP:" + isgstqp
						+ "$"
						+ "IsTaxInclusive:"
						+ istaxInclusive
						+ "$"
						+ "InclusiveAmount:"
						+ inclusiveAmount
						+ "$"
						+ "QpCESSRate:" + qpCessRate
						+"$"
						+ "QpCESSAmount:"
						+ qpCessAmount
						+ "$"
						+ "PDescription:"
						+ pdescription
						+ "$"
						+ "CreatedDate:"
						+ createdDate
						+ "$"
						+ "ModifiedDate:"
						+ modifiedDate
						+ "$"
						+ "Stock:"
						+ stock
						+ "$"
						+ "AllowInventory:"
						+ inventory
						+ "$"
						+ "IntraGST:"
						+ getproIntra
						+ "$"
						+ "InterGST:"
						+ getproInter
						+ "$"
						+ "IsGST:"
						+ getProIsgst
						+ "$"
						+ "ProdSyncId:"
						+ prodSyncId
						+ "$"
						+ "CESSRate:"
						+ processrate
						+ "$"
						+ "ProductAmount:"
						+ cursor.getString(cursor
								.getColumnIndex("TotatAmnt"))
						+ "$"
						+ "ProductImagePath:"

						+ prodimage

						+ "$"
						+ "ActualProductPrice:"
						+ actualProductPrice
						+ "$"
						+ "MeasureMent:"
						+ MeasureMent
						+ "$"
						+ "VendorID:"
						+ VendorID
						+ "$"
						+ "TaxName:"
						+ quoTaxName
						+ "$"
						+ "TaxValue:"
						+ quoTaxValue
						+ "$"
						+ "HSNCode:"
						+ prohsncode
						+ "|";

				finalproduct = finalproduct + ProList;
				Log.e("PQID IS ::: ",
						"UUU  "
								+ cursor.getString(cursor
										.getColumnIndex("QPSyncId")));

				Log.e("finalProduct is:", "finalProduct::: " + finalproduct);

				cursor.moveToNext();
			}
		}

	}

	/**
	 * Builds finalcustom as an object holding a SalesQuotesCustomFields array, one entry per
	 * custom field row with only its non-empty names and values; with no rows finalcustom stays
	 * empty rather than holding an empty array.
	 */
	public void customjson() {
		finalcustom = "";
		JSONArray jsonArray = new JSONArray();
		SimpleDateFormat ddmmmyyyy = new SimpleDateFormat("MM/dd/yyyy",
				Locale.US);
		Cursor cursor = dataBaseHandler.getCustomFValue(quoteid);
		if (cursor.getCount() == 0) {
		} else {
			for (int i = 0; i < cursor.getCount(); i++) {
				JSONObject customFileds = new JSONObject();
				try {

					String filed1 = cursor.getString(cursor
							.getColumnIndex("Field1"));
					if (!filed1.equals("")) {
						customFileds.put("Field1", cursor.getString(cursor
								.getColumnIndex("Field1")));
					}
					String filed2 = cursor.getString(cursor
							.getColumnIndex("Field2"));
					if (!filed2.equals("")) {
						customFileds.put("Field2", cursor.getString(cursor
								.getColumnIndex("Field2")));
					}
					String filed3 = cursor.getString(cursor
							.getColumnIndex("Field3"));
					if (!filed3.equals("")) {
						customFileds.put("Field3", cursor.getString(cursor
								.getColumnIndex("Field3")));
					}
					String filed4 = cursor.getString(cursor
							.getColumnIndex("Field4"));
					if (!filed4.equals("")) {
						customFileds.put("Field4", cursor.getString(cursor
								.getColumnIndex("Field4")));
					}
					String filed1value = cursor.getString(cursor
							.getColumnIndex("Field1Value"));
					if (!filed1value.equals("")) {
						customFileds.put("Field1Value", cursor.getString(cursor
								.getColumnIndex("Field1Value")));
					}
					String filed2value = cursor.getString(cursor
							.getColumnIndex("Field2Value"));
					if (!filed2value.equals("")) {
						customFileds.put("Field2Value", cursor.getString(cursor
								.getColumnIndex("Field2Value")));
					}
					String filed3value = cursor.getString(cursor
							.getColumnIndex("Field3Value"));
					if (!filed3value.equals("")) {
						customFileds.put("Field3Value", cursor.getString(cursor
								.getColumnIndex("Field3Value")));
					}
					String filed4value = cursor.getString(cursor
							.getColumnIndex("Field4Value"));
					if (!filed4value.equals("")) {
						customFileds.put("Field4Value", cursor.getString(cursor
								.getColumnIndex("Field4Value")));
					}

					// A row with all eight values empty adds nothing, but the wrapper is still
					// rebuilt so finalcustom reflects the rows seen so far.
					if (filed1.equals("") & filed2.equals("")
							& filed3.equals("") & filed4.equals("")
							& filed1value.equals("") & filed2value.equals("")
							& filed3value.equals("") & filed4value.equals("")) {
						JSONObject allCustomFileds = new JSONObject();
						allCustomFileds.put("SalesQuotesCustomFields",
								jsonArray);
						finalcustom = allCustomFileds.toString();
						System.out.println("service and time");
					} else {
						JSONObject allCustomFileds = new JSONObject();
						// finalcustom is rewritten after each row, so after the loop it holds
						// every non-empty row.
						jsonArray.put(customFileds);
						allCustomFileds.put("SalesQuotesCustomFields",
								jsonArray);
						finalcustom = allCustomFileds.toString();
						System.out.println("service and time");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				cursor.moveToNext();
			}
		}

	}

	 /**
	  * Sends one prepared mail message off the UI thread; a MessagingException is only printed.
	  */
	 private class SendMailTask extends AsyncTask<Message, Void, Void> {


			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				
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


	
	// To Get Service and time data Sync with server
	 public void serviceAndTimeData(){
	    	// Builds finalservice as an object holding a Services array, one entry per service,
	    	// time or expense row of the quote; with no rows the array is empty.
	    	finalservice="";
	       	JSONArray arry = new JSONArray();
	       	Cursor ExpenseMasterCursor=null;
	        SimpleDateFormat sd = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
	         
	        ExpenseMasterCursor =dataBaseHandler.getExpenseMasterValue(quoteid);
		    
	       int rowCountServiceAndTime=ExpenseMasterCursor.getCount();
	       
       if (rowCountServiceAndTime != 0) {
			for (int sc = 0; sc < rowCountServiceAndTime; sc++) {
       		JSONObject service = new JSONObject();
				try 
				{	
			    	service.put("ExpenseID", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("ExpenseID")));
					service.put("StoreID", store);
					service.put("Amount", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Amount")));
					service.put("Category", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Category")));
					
					// Time rows get a note made from quantity and rate: Qty 2 and Amount 40 give 2
					// hrs @ 40; other rows send their own notes.
					if(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Type")).equals("T")){
					
						service.put("Notes", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Qty"))+" hrs"+" @ "+ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Amount")));
					}
					else
					{
						service.put("Notes", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Notes")));
					}
					service.put("QuoteID", quoteid);
					service.put("Type", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Type")));
					service.put("ExpenseDate", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("ExpenseDate")));
					service.put("CreatedBy", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("CreatedBy")));
					service.put("CreatedDate", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("CreatedDate")));
					service.put("ModifiedDate", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("ModifiedDate")));
					service.put("Qty", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Qty")));
					service.put("IsDeleted", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("IsDeleted")));
					service.put("ExpSyncId", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("ExpSyncId")));
					service.put("Tax", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Tax")));
					
							
							try {
									float tax2;
									   // TotalAmount is rate times quantity plus tax on one unit's
									   // rate: Amount 40, Qty 2, Tax 10 gives 80 + 4 = 84.0. An
									   // empty tax counts as 0; if a number fails to parse,
									   // TotalAmount is left out and the row is still added.
									   if(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Tax")).equals(""))
									   {
										   tax2=0;
									   }
									   else
									  {
										   tax2=Float.valueOf(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Amount")))*Float.valueOf(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Tax")))/100;
									  }
									   
									   service.put("TotalAmount",Float.valueOf(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Amount"))) * Float.valueOf(ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Qty")))+tax2);   
									   
								} catch (Exception e) {
									e.printStackTrace();
								}
								
		    					
					
					service.put("Status", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("Status")));
					service.put("CustomerID", ExpenseMasterCursor.getString(ExpenseMasterCursor.getColumnIndex("CustomerID")));
					    	            
					arry.put(service);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
				
				
		      	ExpenseMasterCursor.moveToNext();
		      }
		   }
		    
		    JSONObject servicesAndtime = new JSONObject();
		    try {
		    	System.out.println(arry);
		    	servicesAndtime.put("Services", arry);
			} 
		    catch (Exception e) { 
		    	e.printStackTrace();
			}
		    finalservice=servicesAndtime.toString();
		    System.out.println("service and time");
	  }
	 
	    /**
	     * Builds taxservice as an object holding a Taxes array, one entry per sales quote row,
	     * with up to three named taxes and a tax type.
	     */
	    public void taxData(){
	    	taxservice="";
	       	JSONArray arry = new JSONArray();
	       	Cursor saleorder=null;
	 		 saleorder = dataBaseHandler.getSalesQuotesValue(quoteid);
	 		int rowCountSaleorder = saleorder.getCount();
		if (rowCountSaleorder != 0) {
			for (int so = 0; so < rowCountSaleorder; so++) {
			JSONObject tax = new JSONObject();
				try {
						tax.put("TaxName1", saleorder.getString(saleorder.getColumnIndex("TaxName")));
				    	String Tax1= saleorder.getString(saleorder.getColumnIndex("SalesTax"));
				    	 // Empty rates are sent as 0.00, and each inclusive flag as 1 for true and
				    	 // 0 for anything else.
				    	 if(Tax1.isEmpty() )
					        {
					        	tax.put("Tax1","0.00");
					        }
					        else
					        {
					        	tax.put("Tax1",Tax1);
					        }
					   
						
				    	if(saleorder.getString(saleorder.getColumnIndex("Inclusive")).equals("true"))
				    	{
				    		tax.put("Inclusive","1");	
				    	}
				    	else
				    	{
							
							tax.put("Inclusive", "0");
				    	}
				    	
						
						tax.put("TaxName2", saleorder.getString(saleorder.getColumnIndex("TaxName2")));
						
						String Tax2= saleorder.getString(saleorder.getColumnIndex("Tax2"));
						 if(Tax2.isEmpty() )
					        {
					        	tax.put("Tax2","0.00");
					        }
					        else
					        {
					        	tax.put("Tax2",Tax2);
					        }
						if(saleorder.getString(saleorder.getColumnIndex("Inclusive2")).equals("true"))
					    	{
					    		tax.put("Inclusive2","1");	
					    	}
					    	else
					    	{
								
								tax.put("Inclusive2", "0");
					    	}
						
						tax.put("TaxName3", saleorder.getString(saleorder.getColumnIndex("TaxName3")));
				
						String Tax3= saleorder.getString(saleorder.getColumnIndex("Tax3"));
						 if(Tax3.isEmpty() )
					        {
					        	tax.put("Tax3","0.00");
					        }
					        else
					        {
					        	tax.put("Tax3",Tax3);
					        }
						
						if(saleorder.getString(saleorder.getColumnIndex("Inclusive3")).equals("true"))
					    	{
					    		tax.put("Inclusive3","1");	
					    	}
					    	else
					    	{
								
								tax.put("Inclusive3", "0");
					    	}
						
						tax.put("TaxType", saleorder.getString(saleorder.getColumnIndex("TaxType")));
			    	
			    	arry.put(tax);
				} 
				catch (JSONException e) {
					e.printStackTrace();
				}
				
				saleorder.moveToNext();
		      }
		    }
		    
		    JSONObject Taxes = new JSONObject();
		    try {
				System.out.println(arry);
		    	Taxes.put("Taxes", arry);
			} 
		    catch (Exception e) { 
		    	e.printStackTrace();
			}
		    
		    taxservice=Taxes.toString();
	    	 	    
	    }
	    
	  
	//Public Function to get Payment List for Sync
	    public void paymentData()
	    {
	    	// Builds paymentxml as an object holding a Payments array, one entry per payment row
	    	// of the quote, with methods mapped to numeric codes.
	    	paymentxml="";
	       	JSONArray arry = new JSONArray();
	       	Cursor payment=null;
	       	 payment = dataBaseHandler.getSOPaymentsValue2(quoteid);
	       	 
				int rowCountPayment = payment.getCount();
		
		if (rowCountPayment != 0) 
		{
			for (int py = 0; py < rowCountPayment; py++)
			{
				JSONObject execel = new JSONObject();
				try 
				{
					execel.put("OrderPaymentID", payment.getString(payment.getColumnIndex("OrderPaymentID")));
					execel.put("PaymentAmount", payment.getString(payment.getColumnIndex("PaymentAmount")));
					String strpayment=payment.getString(payment.getColumnIndex("PaymentMethod"));
				    // Method names are matched trimmed and ignoring case against localized
				    // strings: cheque or Bank Cheque 1, cod 2, cash 3, credit card 4, PayPal 5,
				    // online bank transfer 6, CreditAmount 10. An unmatched name leaves
				    // PaymentMethod out of that entry.
				    if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.cheque)) || strpayment.trim().equalsIgnoreCase("Bank Cheque")) {
				    	execel.put("PaymentMethod", "1");
				    } 
				    else if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.cod))) {
				    	execel.put("PaymentMethod", "2");
				    } 
				    else if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.cash))) {
				    	execel.put("PaymentMethod", "3");
				    } 
				    else if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.creditcard))) {
				    	execel.put("PaymentMethod", "4");
				    } 
				    else if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.paypal))) {
				    	execel.put("PaymentMethod", "5");
				    } 
				    else if (strpayment.trim().equalsIgnoreCase(this.getResources().getString(R.string.onlinebanktransfer))) {
				    	execel.put("PaymentMethod", "6");
				    } 
				    else if(strpayment.trim().equalsIgnoreCase("CreditAmount")){
				    	execel.put("PaymentMethod", "10");
				    }
					execel.put("PaymentDate", payment.getString(payment.getColumnIndex("PaymentDate")));
					execel.put("Notes", payment.getString(payment.getColumnIndex("Notes")));
					execel.put("CreatedDate", payment.getString(payment.getColumnIndex("CreatedDate")));
					String strupdatedpayment=payment.getString(payment.getColumnIndex("IsDeleted"));
					// IsDeleted true is sent as 1, anything else as 0.
					if(strupdatedpayment.equals("true"))
					{
					execel.put("IsDeleted", "1");
					}
					else{
					execel.put("IsDeleted", "0");
					}
					Log.e("value is:::::", "::::"+strupdatedpayment);
					execel.put("SOPSyncId", payment.getString(payment.getColumnIndex("SOPSyncId")));
					arry.put(execel);
				}
				catch (JSONException e)
				  {
						e.printStackTrace();
				  }
		      payment.moveToNext();
		      
		      }
		  }
		    
		    JSONObject Payments = new JSONObject();
		
		    try {
		    	System.out.println(arry);
		    	Payments.put("Payments", arry);
			}
		    catch (Exception e) {
		    	e.printStackTrace();
			}
		    
		    paymentxml=Payments.toString();
		    System.out.println("Payment Data");
	    	
	    	
	    }
	    
	    	/**
	    	 * Builds a mail session and message and hands the message to SendMailTask; an address
	    	 * or encoding failure is printed and nothing is sent.
	    	 */
	    	private void sendMail(String email, String subject, String messageBody) {
			Session session = createSessionObject();

			Message message;
			try {
				message = createMessage(email, subject, messageBody, session);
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
		 * Uses a fixed sender with the display name BahaQuote and one TO recipient whose display
		 * name is its own address.
		 */
		private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
			Message message = new MimeMessage(session);
			message.setFrom(new InternetAddress("info@mailer.example","BahaQuote"));
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
			message.setSubject(subject);
			message.setText(messageBody);
			return message;
		}

		private Session createSessionObject() {
			// SMTP with authentication and STARTTLS; host and port come from system properties and
			// fall back to fixed defaults, port 25.
			Properties properties = new Properties();
			properties.put("mail.smtp.auth", "true");
			properties.put("mail.smtp.starttls.enable", "true");
			properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
			properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

		
			return Session.getInstance(properties, new Authenticator() {
				protected PasswordAuthentication getPasswordAuthentication() 
				{
					return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@mailer.example"), passwordmail);
				}
			});
		}
		
		public static boolean isValid(String em) {
			   
			   Pattern p = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
			   Matcher m = p.matcher(em);
			   boolean matchFound = m.matches();

			 
			   if (matchFound)
				   return true;
			   else
				   return false;		   
			}
		
			/**
			 * Opens the messaging app with a fixed number and text; when no app handles the intent
			 * a toast is shown.
			 */
			protected void sendSMS(){
			      Log.i("Send SMS", "");
			      
			      Intent smsIntent = new Intent(Intent.ACTION_VIEW);

			      smsIntent.setData(Uri.parse("smsto:"));
			      smsIntent.setType("vnd.android-dir/mms-sms");
			      smsIntent.putExtra("address"  , new String ("12345"));
			      smsIntent.putExtra("sms_body"  , "Thank you ");

			      try {
			          startActivity(smsIntent);
			          Log.i("Finished sending SMS...", "");
			      } 
			      
			      catch (ActivityNotFoundException ex) {
			    	  Toast.makeText(getActivity(), "SMS faild, please try again later.", Toast.LENGTH_LONG).show(); 
			      }
			    
			  }

		    /**
		     * Reports a failure by mail with the store id, user id, user email and the error text;
		     * the catch blocks of the builders and tasks call it with String.valueOf of the
		     * exception.
		     */
		    public void mMail(String pro)
					{
			           eid="support@devteam.example";
					   String[] regarding2= new String[] {eid,"info@mailer.example"};
					   eSubject="BahaQuote";
					   eMesage="Sync Problem  from Store-ID: "+store+", and User-ID : "+userid+"\nUser email-id. is "+emailid+"\nProblem on sync  : "+pro+"\nBahaQuote Regards,"+"\n"+"BahaQuote Team"+"\n"+"www.productsite.example"+"\n";
						sendMail(eid, eSubject, eMesage);
					}
					

	
	 /**
	  * Applies the saved language code to this app's resources; lang is also read by the network
	  * tasks to pick the endpoint, so this runs in onCreateView before any of them. With no saved
	  * code the locale en_us is used.
	  */
	 public void setlang()
		{
			 SharedPreferences sPref = getActivity().getSharedPreferences("MyLang", getActivity().MODE_PRIVATE);
     	    sPref.edit();
     	    lang = sPref.getString("key_name5", null);
			if(lang!=null)
			{
				
				myLocale = new Locale(lang);
				Resources res = getResources();
			    DisplayMetrics dm = res.getDisplayMetrics();
			    Configuration conf = res.getConfiguration();
			    conf.locale = myLocale;
			    res.updateConfiguration(conf, dm);
			}
			else
			{
				myLocale = new Locale("en_us");
				Resources res = getResources();
			    DisplayMetrics dm = res.getDisplayMetrics();
			    Configuration conf = res.getConfiguration();
			    conf.locale = myLocale;
			    res.updateConfiguration(conf, dm);
			}	
		}
	
	 /**
	  * Shows the refund dialog for the tapped invoice and, on confirmation, moves everything
	  * received into the customer's credit and sets the invoice status to UP in the local
	  * database.
	  */
	 public void managerefund(){
		 final Dialog dialogoption = new Dialog(getActivity());
     	 dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
	      dialogoption.setContentView(R.layout.dialog_refund);
	      TextView faddress=(TextView)dialogoption.findViewById(R.id.gtotal);
	      TextView facity=(TextView)dialogoption.findViewById(R.id.totrec);
	      TextView fstate=(TextView)dialogoption.findViewById(R.id.totbal);
	      TextView fphoneno=(TextView)dialogoption.findViewById(R.id.refundamount);
	      Button refund=(Button)dialogoption.findViewById(R.id.btn_refund);
	      Button exit=(Button)dialogoption.findViewById(R.id.btn_exit);
	      
	      try {   
	      
	    	   faddress.setText(grandtotal);
	    	   
	    	  
	    	   // Total refunded is received plus credit: 300.0 received and 50.0 credit give
	    	   // 350.0, shown both as the received total and as the refund amount.
	    	   float tex=Float.parseFloat(payrecived)+Float.parseFloat(paycreditamt);
	    	   	
	    	   totalrecvalue= String.valueOf(tex);
		 		   
	    	   
	    	   
	    	   facity.setText(totalrecvalue);
		 	   
		 	  fstate.setText(paybalance);
		 	  
		 	 fphoneno.setText(totalrecvalue);
		 	
	    	 // The customer's stored credit is added to the refund: existing credit 20 and a
	    	 // refund of 350.0 give a new credit of 370.0. An empty stored value, or no row,
	    	 // counts as 0.
	    	 Cursor	getbahairdata = dataBaseHandler.getCusidbyCredit(custId);
		 		   int  rowcountbahai = getbahairdata.getCount();
		 		   float finalamt=0;
		 		 
		 		     if(rowcountbahai!=0){
		 		    	 String amt=getbahairdata.getString(getbahairdata.getColumnIndex("CreditAmount"));
		 		    	 
		 		    
		 		    	 if(amt.isEmpty())
			   				{}
			   				else
			   				{
			   					amt=amt.toString();
			   					finalamt=Float.parseFloat(amt);
			   			    }
		 		    	 	
		 		      }
		 		     
		 		     finalcredit=String.valueOf(finalamt+tex);
		 		     //**** setting DebitAmount;
	 		    	  Cursor getdue=null;
	 		    	  // getdebited takes the DebitAmount of the row the cursor is on; an empty
	 		    	  // value becomes 0.00.
	 		    	  getdue=dataBaseHandler.getDebitAmountSalesquotes(quoteid);
	 		    		  int rowcountdue=getdue.getCount();
	 		    		    if(rowcountdue!=0){
	 		    		    	for(int ai=0;ai<rowcountdue;ai++){
	 		    		    		getdebited=getdue.getString(getdue.getColumnIndex("DebitAmount"));
	 		    		    	}
	 		    		    	if(getdebited.isEmpty()){
	 		    		    		getdebited="0.00";
	 		    		    	}
	 		    		    }
	 		    	  
		 	 refund.setOnClickListener(new View.OnClickListener(){
		
		 				@Override
		 				public void onClick(View v) {
							// Order of writes: customer credit, payment update, credit record,
							// then the invoice status. When credit was used, the invoice's debit
							// amount is reduced by paycreditamt in the same status update.
							try  {
		 					dataBaseHandler.UpdateCustomerCredit(custId,finalcredit);
		 					dataBaseHandler.UpdateSalesOrderPayment(quoteid);
		 					dataBaseHandler.insertCreditTable(custId,quoteid,totalrecvalue,"0.0",userid,defDate,"",finalcredit,"N","O","",store);
		 					if(!paycreditamt.equals("0.00")){
		 						newdebit=Float.parseFloat(getdebited)-Float.parseFloat(paycreditamt);
		 						String deb=String.valueOf(newdebit);
		 						dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid,deb,"UP");
		 					}
		 					else{
		 						dataBaseHandler.UpdateSalesOrder2(quoteid,"UP");
		 					}
		 					
		 					dialogoption.dismiss();
		 					Toast.makeText(getActivity(), "Amount Refund Successfully", Toast.LENGTH_SHORT).show();
		 					// Reloads the list so the invoice shows its new status.
		 					onResume();
							} catch (Exception e) {
								e.printStackTrace();
							}
		 					
		 				}
		 				
		 			});
	    	   
		 	  exit.setOnClickListener(new View.OnClickListener(){
		 		 @Override
		 		public void onClick(View v) {
		 			
		 			dialogoption.dismiss();
		 		}
		 	 });
	      }catch (Exception e) {
	    	  e.printStackTrace();
	    	  
	      }
	      dialogoption.show();
	 }

 /**
  * Checkbox version of the sort choice: ticking customer name, create date or due date sets the
  * filter and reloads the list at once.
  */
 public void alertMultipleChoiceItems() {

	   mSelectedItems = new ArrayList<Integer>();
	   AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	   // Set the dialog title
	   builder.setTitle(getString(R.string.sort))
	 

	          .setMultiChoiceItems(R.array.choices, null,
	                     new DialogInterface.OnMultiChoiceClickListener() {
	             @Override
	             public void onClick(DialogInterface dialog, int which,
                     boolean isChecked) 
	             {
	            	 if (isChecked) {
	            	        if(which==0){
	            	        	filter="choice";
	            	        	passData="CusName";
	            	        	onResume();
	            	        	dialog.dismiss();
	            	        }
	            	        else if(which==1)
	            	        {
	            	        	filter="choice";
	            	        	passData="CreateDate";
	            	        	onResume();
	            	        	dialog.dismiss();
	            	        }
	            	        else if(which==2)
	            	        {
	            	        	filter="choice";
	            	        	passData="DueDate";
	            	        	onResume();
	            	        	dialog.dismiss();
	            	        }
	            	        
	            	      }
	               }})
	    .show();
	}
    /**
     * Asks for an amount range; with both boxes filled it switches the list to the Amount sort key
     * and reloads, otherwise a toast names each empty box.
     */
    private void exportQuoteCSV() {
        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.dialog_sort_amount);
        dialogoption.setTitle("Export Invoices");
        Button button = (Button) dialogoption.findViewById(R.id.amountsearch);
        final EditText fromanount = (EditText) dialogoption.findViewById(R.id.amount1);
        final EditText tosortamount = (EditText) dialogoption.findViewById(R.id.amount2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                try {
                    if ((!(fromanount.getText().length() == 0)) && (!(tosortamount.getText().length() == 0))) {


                        filter = "choice";


                        passData = "Amount";
                        fromSortAnount = fromanount.getText().toString();
                        toSortAmount = tosortamount.getText().toString();
                        onResume();

                    } else {
                        if (fromanount.getText().length() == 0)
                            Toast.makeText(getActivity(), "Please Enter From Amount", Toast.LENGTH_LONG).show();
                        if (tosortamount.getText().length() == 0)
                            Toast.makeText(getActivity(), "Please Enter From To", Toast.LENGTH_LONG).show();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialogoption.show();


    }

    /**
     * List version of the sort choice: customer name, create date or due date; picking one sets
     * filter to choice with that key and reloads from the first page.
     */
    public void ShowAlertDialogWithListview() {
        List<String> uniqueList = new ArrayList<String>();


        uniqueList.add(getString(R.string.customername));

        uniqueList.add(getString(R.string.currentdateone));

        uniqueList.add(getString(R.string.dueDate));

        final CharSequence[] Report = uniqueList.toArray(new String[uniqueList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getResources().getString(R.string.sort));



        builder.setItems(Report, new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                Report[which].toString();
                switch (which) {

                    case 0:

                        filter = "choice";
                        passData = "CusName";
                        onResume();

                        dialog.dismiss();


                        break;


                    case 1:

                        filter = "choice";
                        passData = "CreateDate";
                        onResume();

                        dialog.dismiss();
                        break;

                    case 2:

                        filter = "choice";
                        passData = "DueDate";
                        onResume();

                        dialog.dismiss();
                        break;

                }
            }

        });
        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }
    /**
     * Inflates the invoice menu and wires the search view to the activity's searchable
     * configuration.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invoice, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager)
                getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView)
                menu.findItem(R.id.action_search_estimate).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                try {

                    // Every Q and q is removed from the query before searching, so Q102 becomes
                    // 102 and aqua becomes aua.
                    searchword = query.toString();

                    boolean Str = searchword.contains("Q");

                    boolean str = searchword.contains("q");

                    if (Str) {

                        searchword = searchword.replace("Q", "");


                    }
                    if (str) {

                        searchword = searchword.replace("q", "");


                    }

                    System.out.print("searchword :" + searchword);


                    // Switches the list and onItemClick to search mode, then reloads from the
                    // first page.
                    searchintent = "search";

                    onResume();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning false lets the search view carry on with its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // Clicking the search view repeats the last submitted search; before any submit searchword
        // is null, contains throws, and the exception is only printed.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    boolean Str = searchword.contains("Q");

                    boolean str = searchword.contains("q");

                    if (Str) {

                        searchword = searchword.replace("Q", "");


                    }
                    if (str) {

                        searchword = searchword.replace("q", "");


                    }

                    System.out.print("searchword :" + searchword);

                    searchintent = "search";
                    onResume();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Sort opens the list dialog; the search item is consumed without extra work, and
            // other items return false.
            case R.id.sort:
                ShowAlertDialogWithListview();


                return true;

            case R.id.compact:

                // Toggles between compact and expanded rows, swaps the icon and rebuilds the
                // adapter through onResume.
                if (expandView != true) {
                    expandView = true;
                    item.setIcon(R.drawable.sexpand);
                    onResume();

                } else if (expandView == true) {
                    expandView = false;
                    item.setIcon(R.drawable.scolapse);
                    onResume();

                }
                return true;

            case R.id.action_search_estimate:
                return true;


            default:
                break;
        }

        return false;
    }

    /**
     * Builds commissionxml as an object holding a UserCommission array from the quote's offline
     * commission rows, with the local quote id replaced by its server SQSyncId.
     */
    public void Commissiondata() {
        commissionxml = "";
        JSONArray jsonArrCom = new JSONArray();

        Cursor cur;

        cur = dataBaseHandler.getOfflineCommsion(quoteid);


        if (cur.getCount() != 0) {
            for (int i = 0; i < cur.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();

                try {

                    jsonObject.put("UCID", cur.getString(cur.getColumnIndex("UCID")));
                    jsonObject.put("StoreId", cur.getString(cur.getColumnIndex("StoreId")));
                    jsonObject.put("UserId", cur.getString(cur.getColumnIndex("UserId")));

                    String HQuoteID = cur.getString(cur.getColumnIndex("QuoteId"));

                    Cursor SQuote;

                    SQuote = dataBaseHandler.getSalesQuteid(HQuoteID);


                    // An unknown quote is sent with an empty id; empty rate and total become 0,
                    // and an empty sync id stays empty.
                    if (SQuote.getCount() != 0) {
                        jsonObject.put("QuoteId", SQuote.getString(SQuote.getColumnIndex("SQSyncId")));
                    } else {
                        jsonObject.put("QuoteId", "");
                    }


                    jsonObject.put("InvoiceSubTotal", cur.getString(cur.getColumnIndex("InvoiceSubTotal")));
                    String CommissionRate = cur.getString(cur.getColumnIndex("CommissionRate"));
                    if (!CommissionRate.isEmpty()) {
                        jsonObject.put("CommissionRate", CommissionRate);
                    } else {
                        jsonObject.put("CommissionRate", "0");
                    }
                    jsonObject.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));

                    String TotalCommission = cur.getString(cur.getColumnIndex("TotalCommission"));
                    if (!TotalCommission.isEmpty()) {
                        jsonObject.put("TotalCommission", TotalCommission);
                    } else {
                        jsonObject.put("TotalCommission", "0");
                    }
                    String UCSyncId = cur.getString(cur.getColumnIndex("UCSyncId"));
                    if (!UCSyncId.isEmpty()) {
                        jsonObject.put("UCSyncId", UCSyncId);
                    } else {
                        jsonObject.put("UCSyncId", "");
                    }


                    jsonArrCom.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }

        JSONObject jobj = new JSONObject();
        try {

            System.out.println(jsonArrCom);
            jobj.put("UserCommission", jsonArrCom);
        } catch (Exception e) {
            // A failure while wrapping is reported by mail through mMail.
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        commissionxml = jobj.toString();

        System.out.println("poitems");

    }

    /**
     * Opens documentFile in a PDF viewer without keeping it in the back stack; returns false and
     * shows a toast when no viewer is installed.
     */
    public boolean openPdfDocument(File documentFile) {
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setDataAndType(Uri.fromFile(documentFile), "application/pdf");
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(target);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "No PDF reader found", Toast.LENGTH_LONG).show();
            return false;
        }


    }

    /**
     * Returns albumName under the public bahaquote folder; mkdirs returns false when the folder
     * already exists, so the log line also appears then.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);

        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Offers Bluetooth printing, handled by Bluetoothprint and NewActivity, or cloud printing
     * through printDialog.
     */
    public void printDialogMessage() {

        final Dialog dialogoption = new Dialog(getActivity());
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.print_dialog_activity);
        Button cloudprint = (Button) dialogoption.findViewById(R.id.cloudprint);
        Button bluetooth = (Button) dialogoption.findViewById(R.id.bluetooth);
        bluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                Bluetoothprint bluetoothprint = new Bluetoothprint();
                bluetoothprint.execute();

            }
        });

        cloudprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                printDialog();

            }
        });
        dialogoption.show();

    }

    /**
     * Cloud print path: fetches the invoice PDF URL from the server, downloads it as test.pdf and
     * hands it to the print screen. statusDownload true keeps QuoteDownloadPDFTask's own handler
     * from opening or saving the PDF.
     */
    public void printDialog() {

        if (isOnline()) {

            customerDetails();
            statusDownload = true;


            customerDetails();

            // The rest runs once the download task has delivered its result, so the UI thread is
            // not held while the request is in flight; a cancelled task skips it.
            new QuoteDownloadPDFTask() {
                @Override
                protected void onPostExecute(String resulst) {
                    // super runs first, so the sync updates are applied and, on success, the host
                    // activity is finished before the steps below.
                    super.onPostExecute(resulst);
            try {
                Log.e("reslus isflkjasfdlkjas", "" + resulst);
                JSONObject json = new JSONObject(resulst);
                String message = null;
                // message stays null unless success is "200"; the task has then told the user
                // why, and nothing is printed.
                if (json.getString("success").equals("200")) {
                    System.out.println("yes");
                    message = json.getString("msg");
                }
                if (message == null) return;
                File folder = null;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
                    // With external storage mounted, the bahaquote folder on it is used.
                    folder = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");


                    final File dir = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                    Log.e("File Location for delete",""+folder);

                    // Clear out previously generated files before creating the new PDF
                    File[] files = dir.listFiles();
                    // Every entry in the folder is deleted, not only an earlier test.pdf.
                    if (files != null) {
                        for (final File file : files) {
                            if (file != null) {
                                file.delete();

                            }
                        }
                    }


                    if (!folder.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");
                        File wallpaperDirectory = folder;
                        wallpaperDirectory.mkdirs();
                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                    }
                    // Once the folder is ready, PrintPDF is started, and get() blocks this UI
                    // thread until its doInBackground has returned the URL; the enqueue itself
                    // happens afterwards in PrintPDF.onPostExecute.
                    customerDetails();
                    // PrintPDF queues the download of test.pdf; the print intent below waits for
                    // that download to complete.
                    new PrintPDF().execute(message).get();


                } else {
                    Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");

                    // Without mounted storage the app's private files folder is cleared and
                    // created instead.
                    folder = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");


                    final File dir = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                    Log.e("File Location for delete",""+folder);

                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (final File file : files) {
                            if (file != null) {
                                file.delete();

                            }
                        }
                    }

                    if (!folder.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");
                        File wallpaperDirectory = folder;
                        wallpaperDirectory.mkdirs();
                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                    }
                    customerDetails();
                    // Same PrintPDF step as the mounted branch.
                    new PrintPDF().execute(message).get();


                }
                // The existence check only logs; the intent is built either way.
                File file = new File(folder + "/" + "test" + ".pdf");

                if (file.exists()) {
                    Log.e("file is here", "" + file.getAbsolutePath());

                } else {
                    Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist" + file.getAbsolutePath());
                }
                Log.e("Print pdf file path", "filepath" + file.getPath());

                Intent i = new Intent(getActivity(), PrintDialogActivity.class);
                i.setDataAndType(Uri.fromFile(file), "application/pdf");
                i.putExtra("InvoicePrint", "InvoicePrint");
                // The print screen opens once the queued download of test.pdf has completed.
                PrintDialogActivity.startOnceDownloaded(getActivity(), i);


            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
                }
            }.execute();
        } else if (!isOnline()) {
            Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds invoiceLocationxml as an object holding an InvoiceLocation array from the quote's
     * location rows, each local quote id swapped for its server SQSyncId or an empty string.
     */
    public void InvoiceLocationXML() {
        invoiceLocationxml = "";
        JSONArray jsonArrCom = new JSONArray();

        Cursor cur;

        cur = dataBaseHandler.MailSalLocation(quoteid);


        if (cur.getCount() != 0) {


            for (int i = 0; i < cur.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();

                try {


                    jsonObject.put("LOID", cur.getString(cur.getColumnIndex("LOID")));


                    String HQuoteID = cur.getString(cur.getColumnIndex("QuoteID"));

                    Cursor SQuote;

                    SQuote = dataBaseHandler.getSalesQuteid(HQuoteID);


                    if (SQuote.getCount() != 0) {
                        jsonObject.put("QuoteID", SQuote.getString(SQuote.getColumnIndex("SQSyncId")));
                    } else {
                        jsonObject.put("QuoteID", "");
                    }

                    jsonObject.put("longitude", cur.getString(cur.getColumnIndex("longitude")));
                    jsonObject.put("latitude", cur.getString(cur.getColumnIndex("latitude")));
                    jsonObject.put("Address", cur.getString(cur.getColumnIndex("Address")));
                    jsonObject.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cur.getString(cur.getColumnIndex("UserID")));
                    jsonObject.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                    jsonObject.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));
                    jsonObject.put("LocationSyncID", cur.getString(cur.getColumnIndex("LocationSyncID")));
                    jsonObject.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));
                    jsonObject.put("IsDeleted", cur.getString(cur.getColumnIndex("IsDeleted")));


                    jsonArrCom.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }


        JSONObject jobj = new JSONObject();
        try {

            System.out.println(jsonArrCom);
            jobj.put("InvoiceLocation", jsonArrCom);

        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        invoiceLocationxml = jobj.toString();

    }

    /**
     * Builds salesTerixml from every offline sales territory row, not only those tied to this
     * invoice.
     */
    public void SalesTerritoryUploadXML() {
        salesTerixml = "";
        JSONArray jsonArrCom = new JSONArray();

        Cursor cur;

        cur = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");


        if (cur.getCount() != 0) {


            for (int i = 0; i < cur.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();

                try {


                    jsonObject.put("TerID", cur.getString(cur.getColumnIndex("TerID")));


                    jsonObject.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cur.getString(cur.getColumnIndex("UserID")));
                    jsonObject.put("TerName", cur.getString(cur.getColumnIndex("TerName")));

                    jsonObject.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerSyncID", cur.getString(cur.getColumnIndex("TerSyncID")));
                    jsonObject.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));


                    jsonObject.put("isDeleted", cur.getString(cur.getColumnIndex("isDeleted")));


                    jsonObject.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));

                    jsonObject.put("Terlatitude", cur.getString(cur.getColumnIndex("Terlatitude")));

                    jsonObject.put("Terlongitude", cur.getString(cur.getColumnIndex("Terlongitude")));


                    jsonArrCom.put(jsonObject);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }


        JSONObject jobj = new JSONObject();
        try {

            System.out.println(jsonArrCom);
            jobj.put("SalesTerritory", jsonArrCom);

        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        salesTerixml = jobj.toString();

    }


    /**
     * Builds Terimappingxml from every offline territory-customer mapping, swapping the local
     * territory and customer ids for their server sync ids, or empty strings when not found.
     */
    public void TerritoryCustomerMappingUploadXML() {
        Terimappingxml = "";
        JSONArray jsonArrCom = new JSONArray();

        Cursor cur;

        cur = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");


        if (cur.getCount() != 0) {


            for (int i = 0; i < cur.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();

                try {


                    jsonObject.put("TerMapID", cur.getString(cur.getColumnIndex("TerMapID")));


                    jsonObject.put("StoreID", cur.getString(cur.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cur.getString(cur.getColumnIndex("UserID")));

                    String TerID = cur.getString(cur.getColumnIndex("TerID"));

                    Cursor TerritoryID = dataBaseHandler.getSaleTeriID(TerID);

                    if (TerritoryID.getCount() != 0) {
                        jsonObject.put("TerID", TerritoryID.getString(TerritoryID.getColumnIndex("TerSyncID")));
                    } else {
                        jsonObject.put("TerID", "");
                    }



                    String CustomerId = cur.getString(cur.getColumnIndex("CustID"));

                    Cursor customerID = dataBaseHandler.getCustomerValue(CustomerId);

                    if (customerID.getCount() != 0) {
                        jsonObject.put("CustID", customerID.getString(customerID.getColumnIndex("CustSyncId")));
                    } else {
                        jsonObject.put("CustID", "");
                    }

                    jsonObject.put("SyncStatus", cur.getString(cur.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerMapSyncID", cur.getString(cur.getColumnIndex("TerMapSyncID")));
                    jsonObject.put("CreateDate", cur.getString(cur.getColumnIndex("CreateDate")));


                    jsonObject.put("isDeleted", cur.getString(cur.getColumnIndex("isDeleted")));


                    jsonObject.put("SyncType", cur.getString(cur.getColumnIndex("SyncType")));



                    jsonArrCom.put(jsonObject);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cur.moveToNext();
            }
        }


        JSONObject jobj = new JSONObject();
        try {

            System.out.println(jsonArrCom);
            jobj.put("TerritoryCustomerMapping", jsonArrCom);

        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        Terimappingxml = jobj.toString();

    }

    /**
     * Shows the server's limit message with an Upgrade Account button that opens App_Plan, and
     * records GotoPaid in preferences, which turns on the clone limit check.
     */
    public void StorerLimit(String title, String Description) {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:


                            try {

                                Intent i = new Intent(getActivity(), App_Plan.class);
                                startActivity(i);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Setting Dialog Title
            builder.setTitle(title);
            // Setting Icon to Dialog
            builder.setIcon(R.drawable.sync_error1);


            // Setting Cancelable
            builder.setCancelable(true);

            // set dialog message
            builder.setMessage(Description).setPositiveButton("Upgrade Account", dialogClickListener).show();


            savePreferences("GotoPaid", "GotoPaid");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * commit() writes synchronously, so the value is in place before the next read.
     */
    private void savePreferences(String key, String value) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Counts this month's invoices: the calendar is set to the 1st, moved one month ahead and back
     * one day, so a 30-day month gives the 1st and the 30th. totInv takes the count from the
     * cursor and stays unchanged when no row comes back.
     */
    public void getCurdata() {
        Calendar calendar = Calendar.getInstance();

        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        calendar = new GregorianCalendar(curYear, curMonth, 1);
        Date firstDayOfCurMonth = calendar.getTime();
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date lastDayOfCurMonth = calendar.getTime();
        SimpleDateFormat printFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = printFormat.format(firstDayOfCurMonth);
        monthEndDate = printFormat.format(lastDayOfCurMonth);

        Cursor cur = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        if (cur.getCount() != 0) {
            for (int i = 0; i < cur.getCount(); i++) {
                totInv = Integer.parseInt(cur.getString(cur.getColumnIndex("Totinv")));
            }
        }
    }

    /*Shows the upgrade dialog when the account limit is reached*/
    public void StorerLimitOffline() {

        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), App_Plan.class);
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

            // Upgrade opens App_Plan; Close only dismisses.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.UpgradeAccount));
            builder.setCancelable(true);
            builder.setMessage(getResources().getString(R.string.limitmessage)).setPositiveButton(getResources().getString(R.string.Upgrade), dialogClickListener)
                    .setNeutralButton(getResources().getString(R.string.close), dialogClickListener).show();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void onDoubleTap() {
    }

    /**
     * Gathers the tapped invoice's lines into the parallel lists and opens NewActivity for
     * Bluetooth printing.
     */
    class Bluetoothprint extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        /**
         * No background work; everything happens in onPostExecute on the UI thread.
         */
        protected String doInBackground(String... urls) {
            return result;
        }

        protected void onProgressUpdate(Integer... progress) {
        }

        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();

            try {
                Productcode = new ArrayList<String>();
                PnEId = new ArrayList<String>();
                Productid = new ArrayList<String>();
                Productname = new ArrayList<String>();
                Productnote = new ArrayList<String>();
                Productqty = new ArrayList<String>();
                Producttax = new ArrayList<String>();
                Productprice = new ArrayList<String>();
                Productgrandtotal = new ArrayList<String>();
                QuoteProductid = new ArrayList<String>();
                Productidnew = new ArrayList<String>();
                Productqtynew = new ArrayList<String>();


                /*get quote product quantities*/
                Cursor cur3 = dataBaseHandler.getQuoteProductsQty(quoteid);
                // Product ids and quantities are collected as their own pair of lists for the
                // print screen.
                if (cur3.getCount() != 0) {
                    for (int i = 0; i < cur3.getCount(); i++) {
                        Productidnew.add(cur3.getString(cur3.getColumnIndex("ProductID")));
                        Productqtynew.add(cur3.getString(cur3.getColumnIndex("Qty")));

                        cur3.moveToNext();
                    }
                }

                Cursor cur = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (cur.getCount() != 0) {
                    // Products are added first, each filling one entry in every list;
                    // QuoteProductid receives the product code.
                    for (int i = 0; i < cur.getCount(); i++) {
                        Productprice.add(cur.getString(cur.getColumnIndex("ProductPrice")));
                        PnEId.add(cur.getString(cur.getColumnIndex("QuoteProductID")));
                        Productcode.add(cur.getString(cur.getColumnIndex("ProductCode")));
                        QuoteProductid.add(cur.getString(cur.getColumnIndex("ProductCode")));
                        Productid.add(cur.getString(cur.getColumnIndex("ProductID")));
                        Productname.add(cur.getString(cur.getColumnIndex("ProductName")));
                        Productnote.add("");
                        Productqty.add(cur.getString(cur.getColumnIndex("Qty")));
                        Producttax.add(cur.getString(cur.getColumnIndex("Tax")));
                        Productgrandtotal.add(cur.getString(cur.getColumnIndex("TotatAmnt")));
                        cur.moveToNext();
                    }
                    // prono counts product lines only; expense rows are added after it is set.
                    prono = cur.getCount();
                }

                Cursor cur2 = dataBaseHandler.getExpenseMasterValue(quoteid);
                if (cur2.getCount() != 0) {
                    for (int i = 0; i < cur2.getCount(); i++) {
                        String type = cur2.getString(cur2.getColumnIndex("Type"));
                        // Service, time and expense rows are labelled by type, and only expenses
                        // carry their notes.
                        if (type.equals("S")) {
                            Productcode.add("Service");
                            QuoteProductid.add("Service");
                            Productid.add("Service");
                            Productnote.add("");
                        } else if (type.equals("T")) {
                            Productcode.add("Time");
                            QuoteProductid.add("Time");
                            Productid.add("Time");
                            Productnote.add("");
                        } else if (type.equals("E")) {
                            Productcode.add("Expense");
                            QuoteProductid.add("Expense");
                            Productid.add("Expense");
                            Productnote.add(cur2.getString(cur2.getColumnIndex("Notes")));
                        }

                        PnEId.add(cur2.getString(cur2.getColumnIndex("ExpenseID")));
                        Productprice.add(cur2.getString(cur2.getColumnIndex("Amount")));
                        Productname.add(cur2.getString(cur2.getColumnIndex("Category")));
                        Productqty.add(cur2.getString(cur2.getColumnIndex("Qty")));
                        Producttax.add(cur2.getString(cur2.getColumnIndex("Tax")));
                        try {

                            // Line total is rate times quantity plus tax on one unit: Amount 40,
                            // Qty 2, Tax 10 gives 84.0; if parsing fails no total is added for
                            // that row.
                            float tax = 0;
                            if (!cur2.getString(cur2.getColumnIndex("Tax")).equals("")) {

                                tax = Float.valueOf(cur2.getString(cur2.getColumnIndex("Amount"))) * Float.valueOf(cur2.getString(cur2.getColumnIndex("Tax"))) / 100;
                            }

                            float amount = Float.valueOf(cur2.getString(cur2.getColumnIndex("Amount"))) * Float.valueOf(cur2.getString(cur2.getColumnIndex("Qty")));
                            float total = amount + tax;

                            Productgrandtotal.add(String.valueOf(total));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur2.moveToNext();
                    }
                }

            } catch (Exception e) {

                proDialog.dismiss();
                e.printStackTrace();
            }

            // NewActivity gets the lists and the invoice fields loaded by onItemClick, so this
            // must follow a tap on an invoice.
            Intent ink = new Intent(getActivity(), NewActivity.class);
            ink.putExtra("company", companyname);
            ink.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
            ink.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
            ink.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
            ink.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
            ink.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
            ink.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
            ink.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
            ink.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
            ink.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
            ink.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
            ink.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
            ink.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);

            ink.putExtra("cname", cname);
            ink.putExtra("cmail", cEmail);
            ink.putExtra("czipcode", czipcode);
            ink.putExtra("cadd", cadd);
            ink.putExtra("cadd2", cadd2);
            ink.putExtra("cphone", cphone);
            ink.putExtra("csub", subject);
            ink.putExtra("cquotestage", stage);
            ink.putExtra("cquoteterms", term);

            ink.putExtra("cexpirydate", cexpirydate);
            ink.putExtra("cproductcode", cproductcode);
            ink.putExtra("cproductname", cproductname);
            ink.putExtra("csubtotal", csubtotal);
            ink.putExtra("cshiptotal", shiptotal);
            ink.putExtra("ctaxper", ctaxper);
            ink.putExtra("ctaxtotal", ctaxtotal);
            ink.putExtra("cgranttotal", grandtotal);
            ink.putExtra("cdiscount", discountmain);
            ink.putExtra("quoteid", quoteid);
            ink.putExtra("quote", quoteid);

            ink.putExtra("invoiceid", invoiceid);
            System.out.println("Invoice_Unpaidlist custId :" + custId);
            ink.putExtra("cdate", salesOrderDate);
            ink.putExtra("paybalance", paybalance);
            ink.putExtra("cusid", custId);
            ink.putExtra("ponumber", ponumber);


            ink.putExtra("balance", paybalance);
            ink.putExtra("recived", payrecived);

            ink.putExtra("order", orderNo);
            ink.putExtra("cdiscription", discription);
            ink.putExtra("prono", String.valueOf(prono));
            ink.putExtra("dueDate", dueDate);
            ink.putExtra("isPaymentGatwaySelected", gateway);
            ink.putExtra("currencyValue", currencyValue);
            ink.putExtra("createBy", createBy);

            ink.putExtra("taxname", taxname);
            ink.putExtra("inclusive", inclusive);

            ink.putExtra("taxname2", taxname2);
            ink.putExtra("tax2", tax2);
            ink.putExtra("inclusive2", inclusive2);

            ink.putExtra("taxname3", taxname3);
            ink.putExtra("tax3", tax3);
            ink.putExtra("inclusive3", inclusive3);
            ink.putExtra("taxtype", taxtype);
            ink.putExtra("filePath", filePathName);
            ink.putExtra("getcustomerSign", getcustomerSign);

            ink.putExtra("cusfield1", cusfield1);
            ink.putExtra("cusfield2", cusfield2);
            ink.putExtra("cusfield3", cusfield3);
            ink.putExtra("cusfield4", cusfield4);

            ink.putExtra("cusfield1value", cusfield1value);
            ink.putExtra("cusfield2value", cusfield2value);
            ink.putExtra("cusfield3value", cusfield3value);
            ink.putExtra("cusfield4value", cusfield4value);

            ink.putExtra("getcuscheck", getcuscheck);
            ink.putExtra("getcusvalue", getcusvalue);

            ink.putExtra("paycreditamt", paycreditamt);
            ink.putExtra("disAmount", disAmount);
            ink.putExtra("disType", disType);
            ink.putExtra("custTax", custTax);
            startActivity(ink);
        }
    }


    /**
     * Posts the invoice details to the language-specific invoice endpoint and
     * returns the server's reply.
     */
    class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {

        /**
         * Locks the screen to portrait while the request runs; doInBackground releases it after a
         * successful read.
         */
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            proDialog.show();
        }


		@Override
		protected String doInBackground(String... params) {

			 
			httpClient = new DefaultHttpClient();
			HttpPost httpPost;
			// The endpoint follows the saved language: es, zh, fr, de, ru and it have their own
			// URLs; anything else, or no saved language, uses the default.
			if (lang !=null){
				if (lang.equals("es")){
					httpPost =  new HttpPost(appurl.getInvoicedetail_es());
				}
				else if (lang.equals("zh")){
					httpPost =  new HttpPost(appurl.getInvoicedetail_chi());
				}
				else if (lang.equals("fr")){
					httpPost =  new HttpPost(appurl.getInvoicedetail_fr());
				}
                else if (lang.equals("de")){
                    httpPost =  new HttpPost(appurl.getInvoicedetail_de());
                }
				else if (lang.equals("ru")){
					httpPost =  new HttpPost(appurl.getInvoicedetail_ru());
				}
				else if (lang.equals("it")){
					httpPost =  new HttpPost(appurl.getInvoicedetail_it());
				}
				else{
					httpPost =  new HttpPost(appurl.getInvoicedetail());
				}

			}
			else{
				httpPost =  new HttpPost(appurl.getInvoicedetail());
			}

			try {

				Log.d("MyAsyncTask", "MyAsyncTask Started121");
				// Action PDFURL asks the server for a PDF link; the rest of the form carries the
				// fields onItemClick and customerDetails loaded. The 3 is only an initial
				// capacity.
				List<NameValuePair> valuePairs = new ArrayList<NameValuePair>(3);
				valuePairs.add(new BasicNameValuePair("Action", "PDFURL"));
				valuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
				valuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
				valuePairs.add(new BasicNameValuePair("StoreID", store));
				valuePairs.add(new BasicNameValuePair("UserID", userid));
				valuePairs.add(new BasicNameValuePair("Subject", subject));
				valuePairs.add(new BasicNameValuePair("Stage",stage));
				valuePairs.add(new BasicNameValuePair("StoreName", storeNm));
				valuePairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
				valuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
				valuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
				valuePairs.add(new BasicNameValuePair("WebURL", Url));
				valuePairs.add(new BasicNameValuePair("StoreAddress", street));
				valuePairs.add(new BasicNameValuePair("StoreState", state));
				valuePairs.add(new BasicNameValuePair("StoreCity", city));
				valuePairs.add(new BasicNameValuePair("StoreCountry", country));
				valuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
				valuePairs.add(new BasicNameValuePair("CustId", custId));
				valuePairs.add(new BasicNameValuePair("CustName", companyName));
				valuePairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
				valuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
				valuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
				valuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
				valuePairs.add(new BasicNameValuePair("BillingCity", billCity));
				valuePairs.add(new BasicNameValuePair("BillingState", billState));
				valuePairs.add(new BasicNameValuePair("BillingZipCode", billZip));
				valuePairs.add(new BasicNameValuePair("BillingCountry",
						billCountry));
				valuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				valuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
				valuePairs.add(new BasicNameValuePair("ShippingState", shipState));
				valuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				valuePairs.add(new BasicNameValuePair("ShippingCountry",
						shipCountry));
				valuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
				valuePairs.add(new BasicNameValuePair("Terms", term));
				valuePairs.add(new BasicNameValuePair("Description", discription));
				Log.d("MyAsyncTask", "MyAsyncTask Started122");
				valuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				valuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
				valuePairs.add(new BasicNameValuePair("Discount", discountmain));
				valuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
				valuePairs.add(new BasicNameValuePair("DiscountType", disType));
				valuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
				valuePairs.add(new BasicNameValuePair("Balanced", paybalance));
				valuePairs.add(new BasicNameValuePair("Received", payrecived));
				valuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				valuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				valuePairs
						.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				valuePairs.add(new BasicNameValuePair("CreateDate", createDate));
				valuePairs.add(new BasicNameValuePair("Gateway", gateway));
				valuePairs.add(new BasicNameValuePair("DueDate", dueDate));
				valuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				valuePairs.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));
				valuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
				valuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				valuePairs.add(new BasicNameValuePair("PONumber", ponumber));
				valuePairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                Log.d("MyAsyncTask", "MyAsyncTask Started123");
				valuePairs
						.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				valuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
				valuePairs
						.add(new BasicNameValuePair("ServiceXML", finalservice));
				valuePairs.add(new BasicNameValuePair("CustomFieldXML",
						finalcustom));
				valuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
				valuePairs.add(new BasicNameValuePair("ImageXML", finalimg));

				valuePairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
				valuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
				valuePairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
				valuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                valuePairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
                valuePairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                valuePairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                valuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                valuePairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                valuePairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                valuePairs.add(new BasicNameValuePair("TaxNumber", cuistomergstin));
                valuePairs.add(new BasicNameValuePair("InvNextNumber", getinvNext));
				valuePairs.add(new BasicNameValuePair("CompanyID", compmailid));
				Log.e("pairs are", "pairs" + valuePairs);

				// Fields are sent form-encoded as UTF-8 and the reply is read line by line into
				// result.
				httpPost.setEntity(new UrlEncodedFormEntity(valuePairs, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);

				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				for (String s = bufferedReader.readLine(); s != null; s = bufferedReader
						.readLine()) {
					builder.append(s + "\n");
				}
				bufferedReader.close();
				result = builder.toString();
				System.out.println(result);
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (NumberFormatException e) {

				// On any failure the dialog is dismissed, the error reported by mail and the task
				// cancelled, so onPostExecute does not run for it.
				e.printStackTrace();
				proDialog.dismiss();

				mMail(String.valueOf(e));
				this.cancel(true);
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
				mMail(String.valueOf(e));
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();

				mMail(String.valueOf(e));
				this.cancel(true);
				mMail(String.valueOf(e));
			} catch (IOException e) {
				e.printStackTrace();

				proDialog.dismiss();
				this.cancel(true);
				mMail(String.valueOf(e));
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
				mMail(String.valueOf(e));

			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("on post" + result);
			try {

				// The product, service, payment, tax and image payloads are cleared, so another
				// request needs a fresh tap on the invoice to rebuild them.
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";
				JSONObject testing = new JSONObject(result);
				String success = testing.getString("success");
				System.out.println(success);
				// -3 means a plan limit and shows the server message with an upgrade prompt; 200
				// applies the returned ids and shares the PDF; any other code shows try again.
				if (!success.equals("-3")) {

					if (success.equals("200")) {
						System.out.println("yes");

						// Each returned array maps a local id to the server's sync id and the
						// record is marked with status I; a missing array throws JSONException,
						// and the remaining blocks are skipped.
						JSONArray obj = testing.getJSONArray("SettingReturn");
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String ExpDate = explrObject.getString("ExpDate");
							Boolean updateExpdate = dataBaseHandler
									.UpdateSettExpDate(store, ExpDate);
							System.out
									.println("updateExpdate :" + updateExpdate);

						}
					}

					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray obj = testing.getJSONArray("CustomerReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String custid = explrObject.getString("CustID");
							String custsyncid = explrObject
									.getString("CustSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateCustSyncStatus(store, custsyncid,
											"I", custid);
							System.out.println("PDF cust upResult :"
									+ upResult);
						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing.getJSONArray("ProductReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String productid = explrObject
									.getString("ProductID");
							String productsid = explrObject
									.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateProdSyncStatus(store, productsid,
											"I", productid);
							System.out.println("PDF Prod upResult :" + upResult);
						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("SalesQuoteReturn");
						// update SalesQuote download status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String getsoid = explrObject.getString("QuoteID");
							String getsosyncid = explrObject
									.getString("SQSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateSQSyncStatus(store, getsosyncid, "I",
											getsoid);
							System.out.println("PDF Salesquotes upResult :"
									+ upResult);
						}
					}

					// update QuoteProducts download status
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("QuoteProductReturn");
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String getsoid = explrObject
									.getString("QuoteProductID");
							String getsosyncid = explrObject
									.getString("QPSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateQuoteProductsSyncStatus(getsosyncid,
											"I", getsoid);
							System.out.println("PDF QuoteProducts upResult :"
									+ upResult);
						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing.getJSONArray("ExpenseReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String offerid = explrObject
									.getString("ExpenseID");
							String offersyncid = explrObject
									.getString("ExpenseSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateExpSyncStatus(store, offersyncid, "I",
											offerid);
							System.out
									.println("PDF Expensemaster upResult :"
											+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("CommissionReturn");
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String ucid = explrObject.getString("UCID");
							String ucsyncid = explrObject.getString("UCSyncId");
							Boolean upResult = dataBaseHandler
									.UpdateCommission(store, ucid, ucsyncid,
											"I");
							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);
						}
					}

					// update Payment download status
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing.getJSONArray("PaymentReturn");
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String coid = explrObject.getString("OrderPaymentID");
							String cosyncid = explrObject.getString("SOPSyncId");
							Boolean upResult = dataBaseHandler
									.UpdatePaymentSyncStatus(store, cosyncid,
											"I", coid);
							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);
						}
					}

					// update Location download status
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("InvoiceLocationReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String LOID = explrObject.getString("LOID");
							String locsyncID = explrObject
									.getString("LocationSyncID");
							dataBaseHandler
									.UpdateLocationaftersync(store, LOID,
											locsyncID, "I");

						}
					}
					// update SalesTerritory download status
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("SalesTerritoryReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String TerID = explrObject.getString("TerID");
							String TerSyncID = explrObject
									.getString("TerSyncID");
							dataBaseHandler
									.SalesTerritoryaftersync(store, TerID,
											TerSyncID, "I");

						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("TerritoryCustomerMappingReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String TerMapID = explrObject.getString("TerMapID");
							String TerMapSyncID = explrObject
									.getString("TerMapSyncID");
							dataBaseHandler
									.SalesTerritoryMapaftersync(store, TerMapID,
											TerMapSyncID, "I");

						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						String msgUrl = testing.getString("msg");
						System.out.println("msgUrl :" + msgUrl);
						Log.e("msg url", msgUrl);

						/*********************** PDF DOWNLOAD ***************************/

						if (!statusDownload) {

							Calendar now = Calendar.getInstance();
							SimpleDateFormat df = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm");
							String Date = df.format(now.getTime());

							// The file is named after the current time to the minute, an
							// underscore and quoteno, inside bahaquotePdf.
							final File pdf = new File(
									getAlbumStorageDir("bahaquotePdf"), Date
											+ "_" + quoteno + ".pdf");

							// An existing file at that path is not enqueued again: no receiver is
							// registered, the dialog is closed and the existing file is shared.
							if (!pdf.isFile()) {

								/************* Downloading file *************/
								DownloadManager downloadManager = (DownloadManager) getActivity()
										.getSystemService(
												getActivity().DOWNLOAD_SERVICE);

								DownloadManager.Request request = new DownloadManager.Request(
										Uri.parse(msgUrl));

								request.setDestinationUri(Uri.fromFile(pdf));
								// The download runs without a notification; the dialog stays up
								// until the completion receiver fires.
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
								// shares the PDF once the download has finished
								final BroadcastReceiver onComplete = new BroadcastReceiver() {
									@Override
									public void onReceive(Context ctx,
											Intent intent) {
										// The receiver removes itself on the first completion
										// broadcast it gets, without checking which download
										// finished, then shares the file if it is there.
										getActivity().unregisterReceiver(this);
										proDialog.dismiss();
										if (pdf.exists()) {
											Intent share = new Intent(
													Intent.ACTION_SEND);
											share.setType("application/pdf");
											share.putExtra(
													Intent.EXTRA_STREAM,
													Uri.parse("file://"
															+ String.valueOf(pdf)));
											share.putExtra(
													android.content.Intent.EXTRA_SUBJECT,
													"Sharing File");
											share.putExtra(
													android.content.Intent.EXTRA_TEXT,
													"Sharing File...");
											startActivity(Intent.createChooser(
													share, "Share File"));
										}
									}
								};
								getActivity().registerReceiver(
										onComplete,
										new IntentFilter(
												DownloadManager.ACTION_DOWNLOAD_COMPLETE));

								downloadManager.enqueue(request);
							} else {
								// When the file already exists no download is made and it is
								// shared straight away.
								proDialog.dismiss();
								Intent share = new Intent(Intent.ACTION_SEND);
								share.setType("application/pdf");
								share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pdf));
								startActivity(Intent.createChooser(share, "Share File"));
							}
						}
					} else {
						System.out.println("no");
						proDialog.dismiss();
						// Failure branches close the client's connections and show a message.
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					proDialog.dismiss();
					if (success.equals("-3")) {
						proDialog.dismiss();
						httpClient.getConnectionManager().shutdown();
						String Msg = testing.getString("msg");
						Toast.makeText(getActivity(), Msg, Toast.LENGTH_LONG)
								.show();
						StorerLimit("SharePDF Failed", Msg);

					} else {
						proDialog.dismiss();
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}

				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values1) {

		}
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches are never consumed.
        return false;
    }

    /**
     * Mail task that always posts to the default endpoint and applies a smaller set of returned
     * ids.
     */
    class QuoteMailTaskmul extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {

            // The default endpoint is used whatever the saved language.
            httpClient = new DefaultHttpClient();
            HttpPost postMethod = new HttpPost(
                    appurl.getInvoicedetail());

            try {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                // Action EMAIL sends the invoice fields plus the mail fields and attachments;
                // param holds from, to, cc, subject and notes in that order.
                pairs.add(new BasicNameValuePair("Action", "EMAIL"));
                pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", userid));
                pairs.add(new BasicNameValuePair("Subject", subject));
                pairs.add(new BasicNameValuePair("Stage", stage));
                pairs.add(new BasicNameValuePair("StoreName", storeNm));
                pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
                pairs.add(new BasicNameValuePair("StoreEmail", emailId));
                pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                pairs.add(new BasicNameValuePair("WebURL", Url));
                pairs.add(new BasicNameValuePair("StoreAddress", street));
                pairs.add(new BasicNameValuePair("StoreState", state));
                pairs.add(new BasicNameValuePair("StoreCity", city));
                pairs.add(new BasicNameValuePair("StoreCountry", country));
                pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                pairs.add(new BasicNameValuePair("CustId", custId));
                pairs.add(new BasicNameValuePair("CustName", companyName));
                pairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
                pairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                pairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                pairs.add(new BasicNameValuePair("BillingCity", billCity));
                pairs.add(new BasicNameValuePair("BillingState", billState));
                pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                pairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                pairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                pairs.add(new BasicNameValuePair("ShippingState", shipState));
                pairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                pairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                pairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
                pairs.add(new BasicNameValuePair("Terms", term));
                pairs.add(new BasicNameValuePair("Description", discription));
                pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                pairs.add(new BasicNameValuePair("Discount", discountmain));
                pairs.add(new BasicNameValuePair("DiscountValue", disAmount));
                pairs.add(new BasicNameValuePair("DiscountType", disType));
                pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                pairs.add(new BasicNameValuePair("Balanced", paybalance));
                pairs.add(new BasicNameValuePair("Received", payrecived));
                pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                pairs.add(new BasicNameValuePair("CreateDate", createDate));
                pairs.add(new BasicNameValuePair("Gateway", gateway));
                pairs.add(new BasicNameValuePair("DueDate", dueDate));
                pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                pairs.add(new BasicNameValuePair("PaymentTerms", discription));
                pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                pairs.add(new BasicNameValuePair("PONumber", ponumber));
                pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));

                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));

                // param: FROM, TO, CC, subject, notes
                pairs.add(new BasicNameValuePair("TO", param[1]));
                pairs.add(new BasicNameValuePair("FROM", param[0]));
                pairs.add(new BasicNameValuePair("CC", param[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT", param[3]));
                pairs.add(new BasicNameValuePair("NOTES", param[4]));
                pairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1", firstFileName));
                pairs.add(new BasicNameValuePair("FileName2", secondFileName));
                pairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                pairs.add(new BasicNameValuePair("InvNextNumber", getinvNext));
                pairs.add(new BasicNameValuePair("CompanyID", compmailid));

                System.out.print("Pairs Print " + pairs);

                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);
                postMethod.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                HttpResponse response1 = httpClient.execute(postMethod);
                System.out.println("update" + response1);

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response1.getEntity().getContent()));

                String line;

                StringBuilder builder = new StringBuilder();

                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();

                System.out.println(result);

                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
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
        protected void onPostExecute(String result) {
            // Applies the returned ids for settings, customers, products, quotes, quote products,
            // expenses and payments, then confirms and optionally sends the SMS.
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                JSONObject json = new JSONObject(result);
                String res = json.getString("success");
                System.out.println(res);

                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("SettingReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String expdate = jsonObject.getString("ExpDate");

                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, expdate);
                        System.out.println("updateExpdate :" + updateExpdate);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("CustomerReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String CustID = jsonObject.getString("CustID");
                        String CustSyncID = jsonObject.getString("CustSyncID");

                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", CustID);
                        System.out.println("Email cust upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("ProductReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String PrdID = jsonObject.getString("ProductID");
                        String PrdSyncID = jsonObject.getString("ProdSyncID");
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, PrdSyncID, "I", PrdID);
                        System.out.println("Email Prod upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("SalesQuoteReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String SQID = jsonObject.getString("QuoteID");
                        String SQSyncID = jsonObject.getString("SQSyncID");
                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I", SQID);
                        System.out.println("Email Salesquotes upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("QuoteProductReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String OPID = jsonObject.getString("QuoteProductID");
                        String SQPSyncID = jsonObject.getString("QPSyncID");
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(SQPSyncID, "I", OPID);
                        System.out.println("Email QuoteProducts upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("ExpenseReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String Expenseid = jsonObject.getString("ExpenseID");
                        String Expsyncid = jsonObject.getString("ExpenseSyncID");
                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, Expsyncid, "I", Expenseid);
                        System.out.println("Email Expensemaster upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("PaymentReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String OPayID = jsonObject.getString("OrderPaymentID");
                        String OPSyncID = jsonObject.getString("SOPSyncId");
                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, OPSyncID, "I", OPayID);
                        System.out.println("Email SalesOrderPayments upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();

                    String msg = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
                    // SMS goes out only when the box was ticked in the email dialog.
                    if (check.equals("Yes")) {
                        sendSMS(mobno, msg);
                    }
                } else {
                    System.out.println("no");

                    Toast.makeText(getActivity(),
                            R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }
    }


    // Collects the quote's products and expenses, then opens the invoice detail screen
    class Task6 extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            // Only records whether this is a clone: the third argument is clone for a clone and
            // empty for an edit.
            paramvar = param[2];
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();
            // All lists are rebuilt from the database here on the UI thread, products first and
            // then expenses.
            try {
                ProducttaxName = new ArrayList<String>();
                Productcode = new ArrayList<String>();
                PnEId = new ArrayList<String>();
                Productid = new ArrayList<String>();
                Productname = new ArrayList<String>();
                Productnote = new ArrayList<String>();
                Productqty = new ArrayList<String>();
                Producttax = new ArrayList<String>();
                Productprice = new ArrayList<String>();
                Productgrandtotal = new ArrayList<String>();
                QuoteProductid = new ArrayList<String>();
                Productidnew = new ArrayList<String>();
                Productqtynew = new ArrayList<String>();
                ProductIsgst = new ArrayList<String>();
                ProdGstTax = new ArrayList<String>();
                IsProIncl = new ArrayList<String>();
                Productcessrate = new ArrayList<String>();
                Productcessamt = new ArrayList<String>();

                Cursor quote_products1 = dataBaseHandler
                        .getQuoteProductsQty(quoteid);
                if (quote_products1.getCount() != 0) {
                    for (int i = 0; i < quote_products1.getCount(); i++) {
                        String c = quote_products1.getString(quote_products1
                                .getColumnIndex("ProductID"));
                        Productidnew.add(c);
                        String c1 = quote_products1.getString(quote_products1
                                .getColumnIndex("Qty"));
                        Productqtynew.add(c1);
                        quote_products1.moveToNext();
                    }
                }
                Cursor quote_products3 = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (quote_products3.getCount() != 0) {
                    for (int i = 0; i < quote_products3.getCount(); i++) {
                        // A tax-inclusive line shows its inclusive amount as the price; any other
                        // line, including a missing flag, shows ProductPrice and records false.
                        String isInclusive = quote_products3.getString(quote_products3
                                .getColumnIndex("IsTaxInclusive"));
                        if (isInclusive != null) {
                            if(!isInclusive.isEmpty()){
                                if (isInclusive.equals("true")) {
                                    String c = quote_products3.getString(quote_products3
                                            .getColumnIndex("InclusiveAmount"));
                                    Productprice.add(c);
                                } else {

                                    String c = quote_products3.getString(quote_products3
                                            .getColumnIndex("ProductPrice"));
                                    Productprice.add(c);
                                }
                                IsProIncl.add(isInclusive);
                            }
                            else {

                                String c = quote_products3.getString(quote_products3
                                        .getColumnIndex("ProductPrice"));
                                Productprice.add(c);
                                IsProIncl.add("false");
                            }
                        } else {
                            String c = quote_products3.getString(quote_products3
                                    .getColumnIndex("ProductPrice"));
                            Productprice.add(c);
                            IsProIncl.add("false");
                        }
                        // Empty or null cess rates become 0.
                        String isCes = quote_products3.getString(quote_products3
                                .getColumnIndex("QpCESSRate"));
                        if (isCes != null) {
                            if (!isCes.isEmpty()){
                                String c = quote_products3.getString(quote_products3
                                        .getColumnIndex("QpCESSRate"));
                                Productcessrate.add(c);
                            }
                            else  {
                                String c = "0";
                                Productcessrate.add(c);
                            }

                        } else {
                            String c = "0";
                            Productcessrate.add(c);
                        }
                        String isCesAmount = quote_products3.getString(quote_products3
                                .getColumnIndex("QpCESSRate"));
                        if (isCesAmount != null) {
                            if (!isCesAmount.isEmpty())  {
                                String c = quote_products3.getString(quote_products3
                                        .getColumnIndex("QpCESSAmount"));
                                Productcessamt.add(c);
                            }
                            else {
                                String c = "0";
                                Productcessamt.add(c);
                            }

                        } else {
                            String c = "0";
                            Productcessamt.add(c);
                        }

                        String cp = quote_products3.getString(quote_products3
                                .getColumnIndex("QuoteProductID"));
                        PnEId.add(cp);

                        String cp1 = quote_products3.getString(quote_products3
                                .getColumnIndex("ProductCode"));
                        Productcode.add(cp1);
                        QuoteProductid.add(cp1);

                        String cp2 = quote_products3.getString(quote_products3
                                .getColumnIndex("ProductID"));
                        Productid.add(cp2);

                        String cp3 = quote_products3.getString(quote_products3
                                .getColumnIndex("ProductName"));
                        Productname.add(cp3);

                        String cp4 = "";
                        Productnote.add(cp4);

                        String cp5 = quote_products3.getString(quote_products3
                                .getColumnIndex("Qty"));
                        Productqty.add(cp5);

                        String cp6 = quote_products3.getString(quote_products3
                                .getColumnIndex("Tax"));
                        Producttax.add(cp6);

                        String cp7 = quote_products3.getString(quote_products3
                                .getColumnIndex("TotatAmnt"));
                        Productgrandtotal.add(cp7);

                        String cp8 = quote_products3.getString(quote_products3
                                .getColumnIndex("TaxName"));
                        ProducttaxName.add(cp8);

                        String isgst = quote_products3.getString(quote_products3
                                .getColumnIndex("IsGSTQP"));
                        // A null or empty IsGSTQP records "false" with a GST rate of "0". Any other
                        // value is stored as read, and only "true" computes a rate.
                        if(isgst != null && !isgst.isEmpty()){
                            ProductIsgst.add(isgst);
                            if (quote_products3.getCount() != 0) {
                                if(quote_products3.getString(quote_products3.getColumnIndex("IsGSTQP"))
                                        .equals("true")) {
                                    String cp8bb = quote_products3.getString(quote_products3.getColumnIndex("CGST"));
                                    String cp8bb1 = quote_products3.getString(quote_products3.getColumnIndex("SGST"));

                                    String cp8bb2 = quote_products3.getString(quote_products3.getColumnIndex("IGST"));

                                    // GST rate: CGST 9 and SGST 9 give 18.0; CGST 0, SGST 0 and
                                    // IGST 18 give 18.0; CGST 9 with SGST 0 and IGST 0 gives 0.0.
                                    // A null rate column throws, and the outer catch stops the
                                    // loop with the lists part-filled.
                                    float csgst = Float.parseFloat(cp8bb);
                                    float ssgst = Float.parseFloat(cp8bb1);
                                    float igst = Float.parseFloat(cp8bb2);
                                    System.out.println("calculate aaaa" + cp8bb + cp8bb1 + cp8bb2);
                                    String gstall = "";
                                    if (csgst > 0 && ssgst > 0) {
                                        float csgstNew = 0;
                                        float ssgstNew = 0;
                                        csgstNew += csgst;
                                        ssgstNew += ssgst;
                                        gstall = String.valueOf(csgstNew + ssgstNew);

                                    } else if (igst > 0) {
                                        gstall = String.valueOf(igst);
                                    }
                                    else {
                                        gstall = String.valueOf(0.0F);
                                    }
                                    ProdGstTax.add(gstall);
                                } else {
                                    String cp8bb = "0";
                                    ProdGstTax.add(cp8bb);
                                }
                            } else {
                                String cp8bb = "0";
                                ProdGstTax.add(cp8bb);
                            }
                        }
                        else  {
                            String cp8bb = "0";
                            ProdGstTax.add(cp8bb);
                            ProductIsgst.add("false");
                        }
                        quote_products3.moveToNext();
                    }
                    // prono counts product lines only.
                    prono = quote_products3.getCount();
                }
                Cursor quote_products4 = dataBaseHandler
                        .getExpenseMasterValue(quoteid);
                if (quote_products4.getCount() != 0) {
                    for (int i = 0; i < quote_products4.getCount(); i++) {
                        String serv = quote_products4.getString(quote_products4
                                .getColumnIndex("Type"));

                        if (serv.equals("S")) {
                            String service = "Service";
                            Productcode.add(service);
                            QuoteProductid.add(service);
                            Productid.add(service);
                            Productnote.add("");
                        } else if (serv.equals("T")) {
                            String time = "Time";
                            Productcode.add(time);
                            QuoteProductid.add(time);
                            Productid.add(time);
                            Productnote.add("");
                        } else if (serv.equals("E")) {
                            String expense = "Expense";
                            Productcode.add(expense);
                            QuoteProductid.add(expense);
                            Productid.add(expense);
                            String n = quote_products4.getString(quote_products4
                                    .getColumnIndex("Notes"));
                            Productnote.add(n);
                        }
                        String ce = quote_products4.getString(quote_products4
                                .getColumnIndex("ExpenseID"));
                        PnEId.add(ce);

                        String ce1 = quote_products4.getString(quote_products4
                                .getColumnIndex("Amount"));
                        Productprice.add(ce1);

                        String ce2 = quote_products4.getString(quote_products4
                                .getColumnIndex("Category"));
                        Productname.add(ce2);

                        String ce3 = quote_products4.getString(quote_products4
                                .getColumnIndex("Qty"));
                        Productqty.add(ce3);

                        String ce4 = quote_products4.getString(quote_products4
                                .getColumnIndex("Tax"));
                        Producttax.add(ce4);

                        // Expense rows get neutral GST and tax values so every list keeps one
                        // entry per line.
                        ProducttaxName.add("");
                        ProductIsgst.add("false");
                        ProdGstTax.add("0");
                        IsProIncl.add("false");
                        Productcessrate.add("0");
                        Productcessamt.add("0");
                        try {
                            float amount = 0;

                            if (!quote_products4.getString(quote_products4
                                    .getColumnIndex("Tax")).equals("")) {
                                float a1 = Float.valueOf(quote_products4
                                        .getString(quote_products4
                                                .getColumnIndex("Amount")));
                                float a2 = Float.valueOf(quote_products4
                                        .getString(quote_products4
                                                .getColumnIndex("Tax")));
                                // Tax is charged on one unit's amount: Amount 40, Qty 2, Tax 10
                                // gives 80 + 4 = 84.0.
                                amount = (a1 * a2) / 100;

                            }
                            float grand = (Float
                                    .valueOf(quote_products4
                                            .getString(quote_products4
                                                    .getColumnIndex("Amount"))) * Float
                                    .valueOf(quote_products4
                                            .getString(quote_products4
                                                    .getColumnIndex("Qty")))) + amount;
                            String g = String.valueOf(grand);
                            Productgrandtotal.add(g);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        quote_products4.moveToNext();
                    }
                }
            } catch (Exception e) {
                proDialog.dismiss();

                e.printStackTrace();
            }
            // Invoice_Detail opens even when building the lists failed.
            Intent i = new Intent(getActivity(),
                    Invoice_Detail.class);

            i.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) ProducttaxName);
            i.putExtra("company", companyname);
            i.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
            i.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
            i.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);

            i.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
            i.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
            i.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
            i.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
            i.putStringArrayListExtra("Productgrandtotal",
                    (ArrayList<String>) Productgrandtotal);

            i.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);

            i.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);

            i.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);

            i.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
            i.putStringArrayListExtra("ProductIsgst", (ArrayList<String>) ProductIsgst);
            i.putStringArrayListExtra("ProdGstTax", (ArrayList<String>) ProdGstTax);

            i.putStringArrayListExtra("IsProIncl", (ArrayList<String>) IsProIncl);
            i.putStringArrayListExtra("Productcessrate", (ArrayList<String>) Productcessrate);
            i.putStringArrayListExtra("Productcessamt", (ArrayList<String>) Productcessamt);

            // clonevar tells Invoice_Detail whether to clone or edit.
            i.putExtra("clonevar", paramvar);
            i.putExtra("cname", cname);
            i.putExtra("cmail", cEmail);
            i.putExtra("czipcode", czipcode);
            i.putExtra("cadd", cadd);
            i.putExtra("cadd2", cadd2);
            i.putExtra("cphone", cphone);
            i.putExtra("csub", subject);
            i.putExtra("cquotestage", stage);
            i.putExtra("cquoteterms", term);
            i.putExtra("cexpirydate", cexpirydate);
            i.putExtra("cproductcode", cproductcode);
            i.putExtra("cproductname", cproductname);
            i.putExtra("csubtotal", csubtotal);

            i.putExtra("cshiptotal", shiptotal);
            i.putExtra("ctaxper", ctaxper);
            i.putExtra("ctaxtotal", ctaxtotal);
            i.putExtra("cgranttotal", grandtotal);
            i.putExtra("cdiscount", discountmain);
            i.putExtra("quoteid", quoteid);
            i.putExtra("quote", quoteid);
            i.putExtra("invoiceid", invoiceid);
            System.out.println("InvoicePartialFragment custId :"+custId);
            i.putExtra("cdate", salesOrderDate);
            i.putExtra("paybalance", paybalance);
            i.putExtra("cusid", custId);

            i.putExtra("ponumber", ponumber);
            i.putExtra("balance", paybalance);
            i.putExtra("recived", payrecived);
            i.putExtra("order", orderNo);
            i.putExtra("cdiscription", discription);
            i.putExtra("prono", String.valueOf(prono));
            i.putExtra("dueDate", dueDate);
            i.putExtra("isPaymentGatwaySelected", gateway);
            i.putExtra("currencyValue", currencyValue);
            i.putExtra("createBy", createBy);

            i.putExtra("taxname", taxname);
            i.putExtra("inclusive", inclusive);
            i.putExtra("taxname2", taxname2);
            i.putExtra("tax2", tax2);
            i.putExtra("inclusive2", inclusive2);
            i.putExtra("taxname3", taxname3);
            i.putExtra("tax3", tax3);
            i.putExtra("inclusive3", inclusive3);
            i.putExtra("taxtype", taxtype);
            i.putExtra("filePath", filePathName);

            i.putExtra("getcustomerSign", getcustomerSign);

            i.putExtra("cusfield1", cusfield1);
            i.putExtra("cusfield2", cusfield2);
            i.putExtra("cusfield3", cusfield3);
            i.putExtra("cusfield4", cusfield4);

            i.putExtra("cusfield1value", cusfield1value);
            i.putExtra("cusfield2value", cusfield2value);
            i.putExtra("cusfield3value", cusfield3value);
            i.putExtra("cusfield4value", cusfield4value);

            i.putExtra("getcuscheck", getcuscheck);
            i.putExtra("getcusvalue", getcusvalue);
            i.putExtra("paycreditamt", paycreditamt);
            i.putExtra("getinvNext", getinvNext);

            i.putExtra("disAmount", disAmount);
            i.putExtra("disType", disType);
            i.putExtra("lati", getlat);
            i.putExtra("longi", getlong);
            i.putExtra("custTax", custTax);

            startActivity(i);

        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onProgressUpdate(Integer... values) {


        }
    }




    // used to connecting server for PDF Download process
    class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {

        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // Locks the screen to portrait until the reply has been read.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            proDialog.show();

        }

        @Override
        protected String doInBackground(String... path) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost=null;

            if(lang!=null){
                if(lang.equals("es")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_es());
                }else if(lang.equals("zh")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_chi());
                }else if(lang.equals("fr")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_fr());
                }else if(lang.equals("de")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_de());
                }else if(lang.equals("ru")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_ru());
                }else if(lang.equals("it")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_it());
                }else{

                    httpPost = new HttpPost(appurl.getInvoicedetail());
                }
            }else {

                httpPost = new HttpPost(appurl.getInvoicedetail());
            }
            try {
                Log.d("MyAsyncTask", "MyAsyncTask Started121");
                List<NameValuePair> pairs = new ArrayList<>(3);
                // Same PDFURL request as the share task, built from the same fields.
                pairs.add(new BasicNameValuePair("Action", "PDFURL"));
                pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", userid));
                pairs.add(new BasicNameValuePair("Subject", subject));
                pairs.add(new BasicNameValuePair("Stage", stage));
                pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
                pairs.add(new BasicNameValuePair("StoreName", storeNm));
                pairs.add(new BasicNameValuePair("StoreEmail", emailId));
                pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                pairs.add(new BasicNameValuePair("WebURL", Url));
                pairs.add(new BasicNameValuePair("StoreAddress", street));
                pairs.add(new BasicNameValuePair("StoreState", state));
                pairs.add(new BasicNameValuePair("StoreCity", city));
                pairs.add(new BasicNameValuePair("StoreCountry", country));
                pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                pairs.add(new BasicNameValuePair("CustId", custId));
                pairs.add(new BasicNameValuePair("CustName", companyName));
                pairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
                pairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                pairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                pairs.add(new BasicNameValuePair("BillingCity", billCity));
                pairs.add(new BasicNameValuePair("BillingState", billState));
                pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                pairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                pairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                pairs.add(new BasicNameValuePair("ShippingState", shipState));
                pairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                pairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                pairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
                pairs.add(new BasicNameValuePair("Terms", term));
                pairs.add(new BasicNameValuePair("Description", discription));

                Log.d("MyAsyncTask", "MyAsyncTask Started122");
                pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                pairs.add(new BasicNameValuePair("Discount", discountmain));
                pairs.add(new BasicNameValuePair("DiscountValue", disAmount));
                pairs.add(new BasicNameValuePair("DiscountType", disType));
                pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                pairs.add(new BasicNameValuePair("Balanced", paybalance));
                pairs.add(new BasicNameValuePair("Received", payrecived));
                pairs.add(new BasicNameValuePair("SalesTaxName",  taxName));
                pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                pairs.add(new BasicNameValuePair("CreateDate",createDate));
                pairs.add(new BasicNameValuePair("Gateway", gateway));
                pairs.add(new BasicNameValuePair("DueDate", dueDate));
                pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
                pairs.add(new BasicNameValuePair("PaymentTerms",discription));
                pairs.add(new BasicNameValuePair("SYMBOL",currencyValue));
                pairs.add(new BasicNameValuePair("PONumber",ponumber));
                pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));
                Log.d("MyAsyncTask", "MyAsyncTask Started123");
                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));
                pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                pairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));

                pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));

                pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                pairs.add(new BasicNameValuePair("CustLatitude",customerLati));
                pairs.add(new BasicNameValuePair("TaxNumber",cuistomergstin));
                pairs.add(new BasicNameValuePair("CustLongitude",customerlongi));

                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                pairs.add(new BasicNameValuePair("InvNextNumber", getinvNext));
                pairs.add(new BasicNameValuePair("CompanyID", compmailid));

                Log.e("pairs are","pairs"+pairs);
                httpPost.setEntity(new UrlEncodedFormEntity(pairs,"utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update"+response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sbu = new StringBuilder();
                String line = null;
                while ( (line = reader.readLine()) != null) {
                    sbu.append(line + "\n");
                }
                reader.close();
                result = sbu.toString();
                System.out.println(result);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);
                mMail(String.valueOf(e));
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            }

            return result;

        }


        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before the reply is parsed, whatever the outcome.
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {

                finalimg = "";

                finalproduct = "";
                paymentxml = "";

                finalservice = "";
                taxservice = "";

                JSONObject data = new JSONObject(result);
                String res = data.getString("success");
                System.out.println(res);
                // -3 shows the limit prompt, 200 applies the returned ids, and other codes show
                // try again.
                if (!res.equals("-3")) {
                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("SettingReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String ExpDate = d.getString("ExpDate");
                            Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
                            System.out.println("updateExpdate :" + updateExpdate);
                        }
                    }

                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("CustomerReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String custID = d.getString("CustID");
                            String syncID = d.getString("CustSyncID");
                            Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, syncID, "I", custID);
                            System.out.println("PDF cust upResult :" + upResult);
                        }
                    }

                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("ProductReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String productID = d.getString("ProductID");
                            String syncID = d.getString("ProdSyncID");
                            Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, syncID, "I", productID);
                            System.out.println("PDF Prod upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");
                        JSONArray json = data.getJSONArray("SalesQuoteReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String QuoteID = d.getString("QuoteID");
                            String syncID = d.getString("SQSyncID");

                            Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, syncID, "I", QuoteID);
                            System.out.println("PDF Salesquotes upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("QuoteProductReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String QuoteProductID = d.getString("QuoteProductID");
                            String syncID = d.getString("QPSyncID");

                            Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(syncID, "I", QuoteProductID);
                            System.out.println("PDF QuoteProducts upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("ExpenseReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String ExpenseID = d.getString("ExpenseID");
                            String syncID = d.getString("ExpenseSyncID");

                            Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, syncID, "I", ExpenseID);
                            System.out.println("PDF Expensemaster upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("CommissionReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String ucid = d.getString("UCID");
                            String ucsyncid = d.getString("UCSyncId");
                            Boolean upResult = dataBaseHandler.UpdateCommission(store, ucid, ucsyncid, "I");
                            System.out.println("Email SalesOrderPayments upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("PaymentReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String sopId = d.getString("OrderPaymentID");
                            String syncID = d.getString("SOPSyncId");
                            Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, syncID, "I", sopId);
                            System.out.println("Email SalesOrderPayments upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("InvoiceLocationReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String LOID = d.getString("LOID");
                            String syncID = d.getString("LocationSyncID");
                            dataBaseHandler.UpdateLocationaftersync(store, LOID, syncID, "I");

                        }
                    }

                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("SalesTerritoryReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String TerID = d.getString("TerID");
                            String syncID = d.getString("TerSyncID");
                            dataBaseHandler.SalesTerritoryaftersync(store, TerID, syncID, "I");

                        }
                    }

                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("TerritoryCustomerMappingReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String TerMapID = d.getString("TerMapID");
                            String syncID = d.getString("TerMapSyncID");
                            dataBaseHandler.SalesTerritoryMapaftersync(store, TerMapID, syncID, "I");

                        }
                    }

                    if (res.equals("200")) {
                        System.out.println("yes");
                        String msgUrl = data.getString("msg");
                        System.out.println("msgUrl :" + msgUrl);
                        Log.e("msg url", msgUrl);

                        // For a plain download the URL is opened in a viewer and also saved to
                        // bahaquotePdf; when printing, statusDownload is true and both are
                        // skipped.
                        if (!statusDownload) {
                            Intent dashBoIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(msgUrl));
                            dashBoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(dashBoIntent);

                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String date = sdf.format(cal.getTime());

                            final File pdf = new File(getAlbumStorageDir("bahaquotePdf"), date + "_" + quoteno + ".pdf");
                            if (!pdf.isFile()) {

                                DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
                                Uri Download_Uri = Uri.parse(msgUrl);
                                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                                request.setDestinationUri(Uri.fromFile(pdf));
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                                BroadcastReceiver onComplete = new BroadcastReceiver() {
                                    // The receiver only unregisters itself; saving needs nothing
                                    // more.
                                    public void onReceive(Context ctxt, Intent intent) {

                                        getActivity().unregisterReceiver(this);

                                        if (pdf.exists()) {


                                        }
                                    }
                                };
                                getActivity().registerReceiver(onComplete,
                                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


                                downloadmanager.enqueue(request);
                                Toast.makeText(getActivity(), getResources().getString(R.string.invoicesavemessage), Toast.LENGTH_LONG).show();


                            }

                        }

                        // On success the host activity is finished, also when this task runs for
                        // printDialog.
                        getActivity().finish();

                    } else {
                        System.out.println("no");
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (res.equals("-3")) {
                        httpClient.getConnectionManager().shutdown();
                        String msg=data.getString("msg");
                        Toast.makeText(getActivity(),msg, Toast.LENGTH_LONG).show();
                        StorerLimit("PDF Failed",msg);
                    } else {
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();

                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }




    // AsyncTask used to delete the quote
    class Invoicedeletetask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.deletingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... path) {

            // No background work; deletion runs in onPostExecute on the UI thread.
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {


                // Deletes the invoice locally, then puts its quantities back into stock through
                // addstock and reloads the list.
                boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                System.out.println("delResult :" + delResult);
                addstock();
                if (delResult) {
                    System.out.println("yes");
                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
                onResume();

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }


    class InvoiceArchivetask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.archivemessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... path) {

            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {

                // Archives the invoice in the local database and reloads the list.
                boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
                System.out.println("arcResult :" + arcResult);
                if (arcResult) {
                    Toast.makeText(getActivity(), "Your invoice is archived. You can view the invoice in the Archived list", Toast.LENGTH_SHORT).show();
                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
                onResume();

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }


    class PrintPDF extends AsyncTask<String, Integer, String> {

        String msgUrl = "";

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }


        @Override
        protected String doInBackground(String... params) {
            // Only stores the URL; the download is queued on the UI thread in onPostExecute.
            msgUrl = params[0];
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri Download_Uri = Uri.parse(msgUrl);
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            // Allowed over Wi-Fi or mobile data but not while roaming, and saved as test.pdf in
            // the external bahaquote folder.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle("PrintInvoice");
            request.setDescription("Invoice Print, really.");
            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bahaquote/", "test.pdf")));

            downloadmanager.enqueue(request);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }



    /*
     * Posts the invoice details, mail fields and attachments to the
     * language-specific invoice endpoint. params: FROM, TO, CC, subject, notes.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {



        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            // The screen is locked to portrait while the send runs.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
       @Override
                protected String doInBackground(String... params) {

                  // Endpoint chosen by saved language, as in the share task.
                  httpClient = new DefaultHttpClient();
                    HttpPost httppost = null;
                    if(lang!=null){
                        if (lang.equals("es")) {
                             httppost = new HttpPost(appurl.getInvoicedetail_es());
                        }
                        else if (lang.equals("zh")) {
                            httppost = new HttpPost(appurl.getInvoicedetail_chi());
                        }
                        else if (lang.equals("fr")) {
                            httppost = new HttpPost(appurl.getInvoicedetail_fr());
                        }else if (lang.equals("de")) {
                            httppost = new HttpPost(appurl.getInvoicedetail_de());
                        }
                        else if (lang.equals("ru")) {
                            httppost = new HttpPost(appurl.getInvoicedetail_ru());
                        }else if (lang.equals("it")) {
                            httppost = new HttpPost(appurl.getInvoicedetail_it());
                        } else {
                            httppost = new HttpPost(appurl.getInvoicedetail());
                        }
                    }else{
                        httppost = new HttpPost(appurl.getInvoicedetail());
                    }

                    try {

                       List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                        // Action EMAIL; params must be from, to, cc, subject and body, the order
                        // the email dialog passes them.
                        pairs.add(new BasicNameValuePair("Action", "EMAIL"));
                        pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                        pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                        pairs.add(new BasicNameValuePair("StoreID", store));
                        pairs.add(new BasicNameValuePair("UserID", userid));
                        pairs.add(new BasicNameValuePair("Subject", subject));
                        pairs.add(new BasicNameValuePair("Stage", stage));
                        pairs.add(new BasicNameValuePair("StoreName", storeNm));
                        pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
                        pairs.add(new BasicNameValuePair("StoreEmail", emailId));
                        pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                        pairs.add(new BasicNameValuePair("WebURL", Url));
                        pairs.add(new BasicNameValuePair("StoreAddress", street));
                        pairs.add(new BasicNameValuePair("StoreState", state));
                        pairs.add(new BasicNameValuePair("StoreCity", city));
                        pairs.add(new BasicNameValuePair("StoreCountry", country));
                        pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                        pairs.add(new BasicNameValuePair("CustId", custId));
                        pairs.add(new BasicNameValuePair("CustName", companyName));
                        pairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
                        pairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                        pairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                        pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                        pairs.add(new BasicNameValuePair("BillingCity", billCity));
                        pairs.add(new BasicNameValuePair("BillingState", billState));
                        pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                        pairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                        pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                        pairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                        pairs.add(new BasicNameValuePair("ShippingState", shipState));
                        pairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                        pairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                        pairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
                        pairs.add(new BasicNameValuePair("Terms", term));
                        pairs.add(new BasicNameValuePair("Description", discription));
                        pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                        pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                        pairs.add(new BasicNameValuePair("Discount", discountmain));
                        pairs.add(new BasicNameValuePair("DiscountValue", disAmount));
                        pairs.add(new BasicNameValuePair("DiscountType", disType));
                        pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                        pairs.add(new BasicNameValuePair("Balanced", paybalance));
                        pairs.add(new BasicNameValuePair("Received", payrecived));
                        pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                        pairs.add(new BasicNameValuePair("SalesTaxValue",
                                taxAmntPer));
                        pairs.add(new BasicNameValuePair("SalesTaxAmount",
                                saleTaxAmnt));
                        pairs.add(new BasicNameValuePair("CreateDate", createDate));
                        pairs.add(new BasicNameValuePair("Gateway", gateway));
                        pairs.add(new BasicNameValuePair("DueDate", dueDate));
                        pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                        pairs.add(new BasicNameValuePair("SalesOrderDate",
                                salesOrderDate));
                        pairs.add(new BasicNameValuePair("PaymentTerms",
                                discription));
                        pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                        pairs.add(new BasicNameValuePair("PONumber", ponumber));
                        pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                        pairs.add(new BasicNameValuePair("QuoteProducts",
                                finalproduct));
                        pairs.add(new BasicNameValuePair("TaxXML",
                                taxservice));
                        pairs.add(new BasicNameValuePair("ServiceXML",
                                finalservice));
                        pairs.add(new BasicNameValuePair("CustomFieldXML",
                                finalcustom));
                        pairs.add(new BasicNameValuePair("PaymentXML",
                                paymentxml));
                        pairs.add(new BasicNameValuePair("ImageXML",
                                finalimg));
                        pairs.add(new BasicNameValuePair("TO", params[1]));
                        pairs.add(new BasicNameValuePair("FROM", params[0]));
                        pairs.add(new BasicNameValuePair("CC", params[2]));
                        pairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
                        pairs.add(new BasicNameValuePair("NOTES", params[4]));
                        pairs.add(new BasicNameValuePair("Attachment1",
                                firstFileString));
                        pairs.add(new BasicNameValuePair("Attachment2",
                                secondFileString));
                        pairs.add(new BasicNameValuePair("Attachment3",
                                thirdFileString));
                        pairs.add(new BasicNameValuePair("FileName1",
                                firstFileName));
                        pairs.add(new BasicNameValuePair("FileName2",
                                secondFileName));
                        pairs.add(new BasicNameValuePair("FileName3",
                                thirdFileName));
                        pairs.add(new BasicNameValuePair("CustomNoCheck",
                                getcuscheck));
                        pairs.add(new BasicNameValuePair("CustomInvoiceNo",
                                getcusvalue));
                        pairs.add(new BasicNameValuePair("DebitAmount",
                                getDebitAmount));
                        pairs.add(new BasicNameValuePair("CommissionXML",
                                commissionxml));
                        pairs.add(new BasicNameValuePair("InvoiceLocationXML",
                                invoiceLocationxml));
                        pairs.add(new BasicNameValuePair("SalesTerritoryXML",
                                salesTerixml));
                        pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",
                                Terimappingxml));
                        pairs.add(new BasicNameValuePair("CustLatitude",
                                customerLati));
                        pairs.add(new BasicNameValuePair("CustLongitude",
                                customerlongi));
                        pairs.add(new BasicNameValuePair("TaxNumber",
                                cuistomergstin));
                        pairs.add(new BasicNameValuePair("InvNextNumber",
                                getinvNext));
                        pairs.add(new BasicNameValuePair("CompanyID",
                                compmailid));
                        pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                        Log.e("pairs are","pairs"+appurl.getInvoicedetail()+"URL"+pairs);
                        httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                        HttpResponse response = httpClient.execute(httppost);
                        System.out.println("update" + response);
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(response.getEntity()
                                        .getContent()));
                        StringBuilder builder = new StringBuilder();
                        for (String line = null; (line = reader.readLine()) != null;) {
                            builder.append(line).append("\n");
                        }
                        reader.close();
                        result = builder.toString();
                        System.out.println(result);
                       // The dialog is dismissed and portrait released as soon as the reply is
                       // read.
                       proDialog.dismiss();
                       getActivity().setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                    } catch (UnsupportedEncodingException e) {
                        // On failure the error is reported by mail and the task cancelled, so
                        // onPostExecute does not run.
                        e.printStackTrace();
                      proDialog.dismiss();
                        mMail(String.valueOf(e));
                        cancel(true);
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                       proDialog.dismiss();
                        mMail(String.valueOf(e));
                        cancel(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                       proDialog.dismiss();
                        mMail(String.valueOf(e));
                        cancel(true);
                    } catch (Exception e) {
                        Log.e("", "Error connecting to Server " + e.toString());
                      proDialog.dismiss();
                        mMail(String.valueOf(e));
                        cancel(true);
                    }

                    return result;
                }

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
		
			System.out.println("on post"+result);
			
			try {
				
				finalimg="";
				finalproduct="";
				paymentxml="";
				finalservice="";
				taxservice="";
				JSONObject jsonobj= new JSONObject(result);
				
				String sync = jsonobj.getString("success");
				System.out.println(sync);
				// -3 shows the limit prompt, -2 shows the server's message, 200 applies the
				// returned ids and records the mail, and anything else shows try again.
				if(!sync.equals("-3")){
				if(!sync.equals("-2")){
				
				
				if (sync.equals("200")) {
					System.out.println("yes");
					
					JSONArray jArry =jsonobj.getJSONArray("SettingReturn");
					int syrvlvngth=jArry.length();
					String ExpDate;
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						ExpDate=jsonobj1.getString("ExpDate");
				
						Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
						System.out.println("updateExpdate :"+updateExpdate);
					}
				}
				
				if (sync.equals("200")) {
					System.out.println("yes");
					
					JSONArray jArry =jsonobj.getJSONArray("CustomerReturn");
					int syrvlvngth=jArry.length();
					
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						
						String CustID=jsonobj1.getString("CustID");
						String CustSyncID=jsonobj1.getString("CustSyncID");
						
						Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", CustID);
						System.out.println("Email cust upResult :"+upResult);
				
					}
				}
				
				
				if (sync.equals("200")) {
					System.out.println("yes");
				
					JSONArray jArry =jsonobj.getJSONArray("ProductReturn");
					int syrvlvngth=jArry.length();
					
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						
						String ProductID=jsonobj1.getString("ProductID");
						String ProdSyncID=jsonobj1.getString("ProdSyncID");
						
						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID, "I",ProductID);
						System.out.println("Email Prod upResult :"+upResult);
				
					}
				}
				
				
				if (sync.equals("200")) {
					System.out.println("yes");
				
					JSONArray jArry =jsonobj.getJSONArray("SalesQuoteReturn");
					int syrvlvngth=jArry.length();
					
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						
						String QuoteID=jsonobj1.getString("QuoteID");
						String SQSyncID=jsonobj1.getString("SQSyncID");
						
						Boolean upResult1 = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I",QuoteID);
						System.out.println("Email Salesquotes upResult :"+upResult1);
				
					}
				}
				

				if (sync.equals("200")) {
					System.out.println("yes");
				
					JSONArray jArry =jsonobj.getJSONArray("QuoteProductReturn");
					int syrvlvngth=jArry.length();
					
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						
						String QuoteProductID=jsonobj1.getString("QuoteProductID");
						String QPSyncID=jsonobj1.getString("QPSyncID");
						
						Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID, "I",QuoteProductID);
						System.out.println("Email QuoteProducts upResult :"+upResult);
				
					}
				}
				
				if (sync.equals("200")) {
					System.out.println("yes");
				
					JSONArray	jArry =jsonobj.getJSONArray("ExpenseReturn");
					int syrvlvngth=jArry.length();
					
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						
						String ExpenseID=jsonobj1.getString("ExpenseID");
						String ExpenseSyncID=jsonobj1.getString("ExpenseSyncID");
						
						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpenseSyncID, "I",ExpenseID);
						System.out.println("Email Expensemaster upResult :"+upResult);
				
					}
				}
					
					if (sync.equals("200")) {
						System.out.println("yes");
					
						JSONArray	jArry =jsonobj.getJSONArray("PaymentReturn");
						int syrvlvngth=jArry.length();
						
						for(int i=0;i<syrvlvngth;i++){
							
							JSONObject jsonobj1 = jArry.getJSONObject(i);
							
							String OrderPaymentID=jsonobj1.getString("OrderPaymentID");
							String SOPSyncId=jsonobj1.getString("SOPSyncId");
							
							Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, SOPSyncId, "I",OrderPaymentID);
							System.out.println("Email SalesOrderPayments upResult :"+upResult);
					
						}
					}
					
					if (sync.equals("200")) {
						System.out.println("yes");
					
						JSONArray	jArry =jsonobj.getJSONArray("CommissionReturn");
						int syrvlvngth=jArry.length();
						String UCID,UCSyncId ;
						for(int i=0;i<syrvlvngth;i++){
							
							JSONObject jsonobj1 = jArry.getJSONObject(i);
							
							UCID=jsonobj1.getString("UCID");
							UCSyncId=jsonobj1.getString("UCSyncId");
							
							Boolean upResult = dataBaseHandler.UpdateCommission(store, UCID, UCSyncId, "I");
							System.out.println("Email SalesOrderPayments upResult :"+upResult);
					
						}
					}
					
					if (sync.equals("200")) {
						System.out.println("yes");
					
						JSONArray	jArry =jsonobj.getJSONArray("InvoiceLocationReturn");
						int syrvlvngth=jArry.length();
						
						for(int i=0;i<syrvlvngth;i++){
							
							JSONObject jsonobj1 = jArry.getJSONObject(i);
							
							String LOID=jsonobj1.getString("LOID");
							String LocationSyncID=jsonobj1.getString("LocationSyncID");
							
							dataBaseHandler.UpdateLocationaftersync(store, LOID, LocationSyncID, "I");
							
						}
					}
					
					
					if (sync.equals("200")) {
						System.out.println("yes");
					
					
						JSONArray	jArry =jsonobj.getJSONArray("SalesTerritoryReturn");
						int syrvlvngth=jArry.length();
						
						for(int i=0;i<syrvlvngth;i++){
							
							JSONObject jsonobj1 = jArry.getJSONObject(i);
							
							String TerID=jsonobj1.getString("TerID");
							String TerSyncID=jsonobj1.getString("TerSyncID");
							
							dataBaseHandler.SalesTerritoryaftersync(store, TerID, TerSyncID, "I");
							
						}
					}
					
					
					if (sync.equals("200")) {
						System.out.println("yes");
					
					
						JSONArray	jArry =jsonobj.getJSONArray("TerritoryCustomerMappingReturn");
						int syrvlvngth=jArry.length();
						
						for(int i=0;i<syrvlvngth;i++){
							
							JSONObject jsonobj1 = jArry.getJSONObject(i);
							
							String TerMapID=jsonobj1.getString("TerMapID");
							String TerMapSyncID=jsonobj1.getString("TerMapSyncID");
							
							dataBaseHandler.SalesTerritoryMapaftersync(store, TerMapID, TerMapSyncID, "I");
							
						}
					}
				
				
				
				if(sync.equals("200")){
					// A successful send is logged in the outbox table with 0 and today's date,
					// using the values typed in the email dialog.
					Long mailResult = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid, textfrom,
							textto, textcc, textsub, textmain, "0", defDate, "false");
					System.out.println("mail result :"+mailResult);
				}	
				
				if (sync.equals("200")) {
					System.out.println("yes");
					Toast.makeText(getActivity(),
							R.string.InvoiceMailedSuccessfully,
							Toast.LENGTH_SHORT).show();

					Resources res = getResources();
						String template = res.getString(R.string.invoicemail);
						String fname = app.getUsermail();
						String sms = template + " "+ fname;
						// SMS goes out only when the box was ticked in the email dialog.
						if (check.equals("Yes")) {
							sendSMS(mobno, sms);
						}

				} 
				else {
					System.out.println("no");
					Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
				}else{
					httpClient.getConnectionManager().shutdown();
					String msg=jsonobj.getString("msg");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
				
				}
				}else{
					if (sync.equals("-3")) { 
					httpClient.getConnectionManager().shutdown();
					String msg=jsonobj.getString("msg");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					 
					 
					StorerLimit("Mail Failed", msg);
					}else{
						httpClient.getConnectionManager().shutdown();
						String msg=jsonobj.getString("msg");
						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					}
				}
				
				// The portrait lock is released once the reply has been handled.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
			}
			

		}
    }

	class Taskinvoicelist extends AsyncTask<String,Integer,String>{

		
		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}

		@Override
		protected String doInBackground(String... params) {
			
			// No background work; the page is read in onPostExecute on the UI thread.
			return result;
			
		}
		@Override
		protected void onPostExecute(String resultis) {
			System.out.println("onpost");
			try {
				
				
				// First checks whether any invoice exists at all; with none, the empty-list text
				// is shown and no page query runs.
				Cursor pacup = dataBaseHandler.getIncoiceAllList(archive);
				if (pacup.getCount() != 0) {
					
					tv_hide.setVisibility(View.GONE);
					
					// The paged query is chosen like onItemClick's, with loadItems as the offset.
					Cursor invoicetable ;
					
					 if(searchintent.equals("search")){
						
						 invoicetable = dataBaseHandler.searchIncoiceslimit(searchword, salesOrderStatus, order, "0", loadItems, getcompid);
				
					}else if(filter.equals("choice")) {
						
						if (passData.equals("CusName")) {
							 invoicetable = dataBaseHandler.InvoiceCustNamelimit(store, userid, order, loadItems, getcompid);
							
						}else if(passData.equals("DueDate")){
							invoicetable = dataBaseHandler.InvoiceDueDatelimit(store, userid, order, loadItems, getcompid);
							
						}else if(passData.equals("CreateDate")){
							invoicetable = dataBaseHandler.InvoiceCreateDatelimit(store, userid, order, loadItems, getcompid);
							
						}else{
							invoicetable = null;
						}
					}else{
						 invoicetable = dataBaseHandler.getInvoiceAllValuelimit(salesOrderStatus, order, archive, loadItems, getcompid);
						
					}
				
					if (invoicetable.getCount() != 0) {
						
						for (int i = 0; i < invoicetable.getCount(); i++) {
							Invoice_model rowItem = new Invoice_model();

								// Row label: for a SuperAdmin, the creator's user code plus
								// QuoteNo, else a custom number, else QO or QW plus QuoteNo by
								// SyncType; other users see their code plus the custom number or
								// QuoteNo.
								if(logintype.equals("SuperAdmin")){
									String createdby=invoicetable.getString(invoicetable.getColumnIndex("CreatedBy"));
									Cursor usedname =dataBaseHandler.getUserQuoteNo(store,userid, createdby);
									if(usedname.getCount()!=0){
										rowItem.setOrderno(usedname.getString(usedname.getColumnIndex("UserCode"))+invoicetable.getString(invoicetable.getColumnIndex("QuoteNo")));
										rowItem.setUserType(usedname.getString(usedname.getColumnIndex("UserName")));
									}else{
										rowItem.setUserType(null);
										invoicetable.getString(invoicetable.getColumnIndex("CustomNoCheck"));
										if (!invoicetable.getString(invoicetable.getColumnIndex("CustomInvoiceNo")).isEmpty()){
											rowItem.setOrderno(invoicetable.getString(invoicetable.getColumnIndex("CustomInvoiceNo")));
										}else{
											if(invoicetable.getString(invoicetable.getColumnIndex("SyncType")).equals("O")){
												rowItem.setOrderno("QO"+invoicetable.getString(invoicetable.getColumnIndex("QuoteNo")));
											}else{
												rowItem.setOrderno("QW"+invoicetable.getString(invoicetable.getColumnIndex("QuoteNo")));
											}
											
										}
									}
									
								}else{
									if (!invoicetable.getString(invoicetable.getColumnIndex("CustomInvoiceNo")).isEmpty()){
										rowItem.setOrderno(usercode+invoicetable.getString(invoicetable.getColumnIndex("CustomInvoiceNo")));
									}else{
										rowItem.setOrderno(usercode+invoicetable.getString(invoicetable.getColumnIndex("QuoteNo")));
									}
								}
							
							
							String orderdgate = invoicetable.getString(invoicetable.getColumnIndex("DM"));
							rowItem.setSyncstaus(invoicetable.getString(invoicetable
									.getColumnIndex("SyncStatus")));
							String bal =invoicetable.getString(invoicetable.getColumnIndex("SalesOrderDate"));
							String duedate =invoicetable.getString(invoicetable.getColumnIndex("DueDate"));
							rowItem.setOrdername(invoicetable.getString(invoicetable
									.getColumnIndex("Subject")));
							
							rowItem.setOrdercurrency(invoicetable.getString(invoicetable
									.getColumnIndex("Currency")));
							rowItem.setOrdertotal(FormatList.numberformat(
									invoicetable.getString(invoicetable
											.getColumnIndex("GrandTotal")),format, thoushand, place));
							
							rowItem.setOrderdate(orderdgate);
							
							// Missing or placeholder due dates default to 30 days after the order date
							if(!duedate.trim().equalsIgnoreCase("")){
								// Order date on the 10th of a 31-day month plus 30 days lands on
								// the 9th of the next month; the order date must be in MM/dd/yyyy.
								if(! duedate.equals("01/01/1900")){
									rowItem.setOrderduedate(duedate);
								}else{
									SimpleDateFormat curFormater = new SimpleDateFormat(
											"MM/dd/yyyy", Locale.US);
									Calendar c = Calendar.getInstance();
									c.setTime(curFormater.parse(bal));
									c.add(Calendar.DATE, 30);
									SimpleDateFormat dateFormat = new SimpleDateFormat(
											"MM/dd/yyyy", Locale.US);
									String strDate = dateFormat.format(
											c.getTime()).toString();
									rowItem.setOrderduedate(strDate);
								}
							}else{
								SimpleDateFormat curFormater = new SimpleDateFormat(
										"MM/dd/yyyy", Locale.US);
								Calendar c = Calendar.getInstance();
								c.setTime(curFormater.parse(bal));
								c.add(Calendar.DATE, 30);
								SimpleDateFormat dateFormat = new SimpleDateFormat(
										"MM/dd/yyyy", Locale.US);
								String strDate = dateFormat.format(
										c.getTime()).toString();
								rowItem.setOrderduedate(strDate);
							}			
			
							rowItem.setQuoteID(invoicetable.getString(invoicetable.getColumnIndex("QuoteID")));
							
							 String rowQuoteId=invoicetable.getString(invoicetable.getColumnIndex("QuoteID"));
							
							if(!rowQuoteId.isEmpty()){
								
								// A partial balance is shown when the helper returns a row for
								// this quote.
								Cursor balq=dataBaseHandler.getPartialBal(rowQuoteId);
								
								if(balq.getCount()!=0){
										rowItem.setParBal(balq.getString(balq.getColumnIndex("Bal")));
									
								}
							}
							
							rowItem.setOrdercompany(invoicetable.getString(invoicetable
					.getColumnIndex("CusName")));
				
							
							rowItem.setOrderstatus(invoicetable
									.getString(invoicetable
											.getColumnIndex("OrderNo")));
							rowItem.setOrderformat(format);
							rowItem.setOrderdateformat(dateformat);
							
							// A row whose quote has a non-empty signature image name is marked as
							// signed.
							getsignsuote=invoicetable.getString(invoicetable.getColumnIndex("SQSyncId"));
							if(!getsignsuote.isEmpty()){
								Cursor signimg = dataBaseHandler.getSigntoQuote(getsignsuote);
								if(signimg.getCount()!=0){
									cheksign=signimg.getString(signimg.getColumnIndex("SignImageName"));
									if(!cheksign.equals("")){
										rowItem.setChksined(cheksign);
									}
								}
							}
							
							
							rowItems.add(rowItem);
							
							invoicetable.moveToNext();
						}
						
						// setAdapter returns the list to the top, so after a scroll-triggered page
						// the list is moved back to listCount + 1.
						if (flag_loading) {
							flag_loading = false;

							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							listView.setSelection(listCount + 1);
							
							scrollprogress.setVisibility(View.GONE);
						} else {
							flag_loading = false;
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							
							scrollprogress.setVisibility(View.GONE);
						}
						tv_hide.setVisibility(View.GONE);
					}else{
						// An empty page after scrolling only hides the spinner; an empty first
						// page shows the empty-list text.
						if (flag_loading) {
							
							scrollprogress.setVisibility(View.GONE);
							tv_hide.setVisibility(View.GONE);
						}else{
							
							scrollprogress.setVisibility(View.GONE);
							tv_hide.setVisibility(View.VISIBLE);
						}
					}
				}else{
					tv_hide.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

}
