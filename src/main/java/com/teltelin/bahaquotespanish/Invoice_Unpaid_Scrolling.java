/*
 * Shows the store's invoices from the local DataBaseHandler as a paged list and lets the user act
 * on one invoice at a time. onResume resets the paging fields and starts Taskinvoicelist, which
 * fills rowItems on the main thread. Tapping a row (onItemClick) copies that invoice's header,
 * customer, payment, image, signature and location data into fields, builds the text and JSON
 * payload strings from them, and opens an action dialog. The dialog's buttons post those fields to
 * the invoice-detail endpoint chosen by language (Action "PDFURL" or "EMAIL"), then write the
 * returned sync ids back to the local tables and download, share or open the resulting PDF. Other
 * buttons refund, pay, archive, delete (restoring stock), print, edit or clone. Almost all state
 * lives in shared fields, so a row must be tapped before any dialog action runs, and all tasks
 * share the proDialog and result fields.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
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
import com.itextpdf.text.Image;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotegesture.GestureToSwipe;
import java.io.File;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.util.Base64;
import android.view.Window;
import android.widget.CheckBox;
import java.io.ByteArrayOutputStream;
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
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.SearchView;
import com.itextpdf.text.Document;
import java.util.concurrent.ExecutionException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import java.text.DecimalFormat;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import java.io.FileOutputStream;
import com.teltelin.printer.NewActivity;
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
import android.support.v4.app.FragmentActivity;
import android.annotation.SuppressLint;

// Unpaid invoice list screen. Tapping an invoice loads it with its related records
// and opens a dialog with its actions (share, sign, email, pay, refund, archive,
// delete, print, clone and download).
// Background tasks for deleting, archiving and sending invoice PDF data to the server.
/**
 * Fragment that turns one quote's rows from DataBaseHandler into the text and JSON payloads for an
 * unpaid invoice. The payloads are kept in the string fields below, such as finalproduct,
 * finalcustom, finalservice and taxservice. Each builder method reads quoteid, so quoteid must be
 * set before any of them is called.
 *
 * Fragment listing unpaid invoices; it builds a PDF of one quote's products and expenses and shows
 * it.
 *
 * Fragment listing unpaid invoices; the nested tasks read the invoice's line items from the local
 * database and hand them to NewActivity for printing.
 *
 * Fragment that holds an invoice's header fields and opens Invoice_Detail with them. The per-line
 * list fields are filled by Task6.
 *
 * Screen fragment that mails an unpaid invoice. The mail request is sent from the fields below,
 * which are filled from the shown invoice before QuoteMailTask runs.
 *
 * Fragment listing unpaid invoices. Its Taskinvoicelist task loads the invoices from the
 * database, builds the list rows, and updates the list view and its progress and
 * empty-state views.
 */
public class Invoice_Unpaid_Scrolling extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    View viewlist;
    /**
     * Rows shown by the list; onResume replaces this with a new empty list and builds the adapter
     * over it, and Taskinvoicelist appends to it, so the adapter sees new rows after
     * notifyDataSetChanged.
     */
    List<Invoice_model> rowItems;
    ListView listView;
    Toolbar toolbar;
    LinearLayout linearLayout;
    String userid,store,emailid,currency,dateformat,username,orderNo;
    /**
     * Static, so every instance of this fragment shares the most recently inflated root layout.
     */
    public static View view;
    /**
     * Checks and requests the storage and SMS permissions that the share, sign, download and SMS
     * actions need before they run.
     */
    MarshMallowPermission marshMallowPermission;
    /**
     * One progress dialog reference shared by every task in this class; each onPreExecute
     * overwrites it, so a dismiss call always targets the dialog of the task that started last.
     */
    ProgressDialog proDialog;
    /**
     * Built fresh in each onResume over the new rowItems list; the multi-select bar reads the
     * selected positions from it.
     */
    InvoiceTabNewListAdapter adapter;
    /**
     * Offset passed, as text, to getInvoiceAllValueNew for the general list; onResume resets it to
     * 0 and each load triggered by reaching the list's end adds 50, so after two such loads it is
     * 100.
     */
    int loadItems=0;
    TextView settitle;
    EditText searchedit;
    ImageButton search,img_filter;
    TextView moreoptiongo;
    private GestureToSwipe detector;
    ImageButton rec;
    String getdebited;
    static final int DATE_DIALOG_ID = 0;
    String eid,customerid;
    Calendar cal10;
    SimpleDateFormat sdf10;
    String currentDateandTime10;
    /**
     * First visible position captured when a page load starts; after that page arrives the list is
     * moved to listCount + 1 so the user stays near the same rows.
     */
    int listCount=0;
    /**
     * Parses mColor as hex after removing the leading '#'; this works at construction because the
     * static mColor is set before any instance field. Example: "#006699" gives 0x006699, which is
     * 26265.
     */
    int aa = Integer.parseInt(mColor.replaceFirst("#", ""),16);
    /**
     * Rebuilds the same red, green and blue parts with Color.rgb, which adds a full alpha byte, so
     * 0x006699 becomes the opaque color used as the background of the PDF header cells.
     */
    int colorArr = Color.rgb(Color.red(aa), Color.green(aa), Color.blue(aa));
    /**
     * JSON text {"UserCommission":[...]} built by Commissiondata and posted as CommissionXML.
     */
    String commissionxml;
    /**
     * Response text shared by all tasks; a task whose doInBackground does no network work returns
     * this field unchanged, so its onPostExecute receives whatever the last request left here.
     */
    String result;
    String camount;
    private GestureDetector gestureDetector;
    private View pressedView = null;
    /**
     * Replaced by a new DefaultHttpClient for each request; the failure paths of the download and
     * share tasks shut its connection manager down.
     */
    HttpClient httpClient;
    /**
     * File written by OfflinePDF; openPdfDocument and displaypdf rebuild a File from its text
     * form.
     */
    File pdfcreate = null;
    Image image;
    ProgressDialog getProDialog;
    /**
     * SQSyncId of the row Taskinvoicelist is currently building, used to find that quote's
     * signature.
     */
    String getsignsuote = "";
    /**
     * archive is passed as text to the list and count queries, so "false" restricts them to rows
     * not marked archived in the handler's terms.
     */
    String usercode, expense = "", expid = "", archive = "false", expId = "";
    /**
     * Payment totals for the tapped invoice as text; onItemClick sets paybalance, payrecived and
     * paycreditamt, and the refund, payment and PDF requests read them.
     */
    String getorder = "", paybalanceOnResume = "0.00", payrecivedOnResume = "0.00",paycreditamt = "0.00", paybalance = "0.00", payrecived = "0.00",searchword;
    /**
     * Sums of payment and credit amounts for the tapped invoice; newdebit holds the debit left
     * after a refund.
     */
    float newdebit, toatlAmount = 0, toatlAmountOnResume = 0, amountTotal = 0;
    /**
     * Sort key chosen in the sort dialogs ("CusName", "CreateDate", "DueDate" or "Amount"); it
     * only matters while filter is "choice".
     */
    String passData = "";
    private static final String usernamemail = "info@mailer.example";
    /**
     * SMTP password read from the "mail.smtp.password" system property, with an empty default, and
     * handed to the Authenticator in createSessionObject.
     */
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    /**
     * createMessage adds a CC recipient only when this is non-empty.
     */
    private static final String ccto = "";
    private static final String appD = "";
    MyProgressDialog pd;
    String status;
    Calendar startCalendar = Calendar.getInstance();
    int startYear = startCalendar.get(Calendar.YEAR), startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Inventory flag of the product last read by productData or addstock; stock is only changed
     * when it is "true".
     */
    String inventory;
    TextView enddate, strdate;
    /**
     * false selects the expanded row layout and true the compact one; the compact menu item flips
     * it and reloads.
     */
    boolean expandView;
    /**
     * Theme color in "#RRGGBB" form, parsed into aa when an instance is created.
     */
    public static String mColor = "#006699";
    ImageButton addinvoice;
    /**
     * logintype "SuperAdmin" changes how invoice numbers are built; lang selects the server
     * endpoint and is set by setlang.
     */
    String logintype,lang;
    String salespersonname;
    /**
     * True while a scroll-triggered page load is pending; onScroll will not start another load
     * until Taskinvoicelist or onResume clears it.
     */
    boolean flag_loading;
    int oldCount;
    /**
     * Buttons of the action dialog; which ones exist depends on the layout chosen from order in
     * onItemClick.
     */
    Button payment, refundbtn,paid,unpaid,partial,convert,sign;
    TextView shoinv;
    /**
     * Dates parsed by the two date listeners for their before/after checks.
     */
    Date date2, date3, date4, date5;
    /**
     * Today as MM/dd/yyyy, set in onCreateView; it is the comparison base for the start date and
     * the date stored for mail and credit records.
     */
    String defDate, endDate, strDate;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    /**
     * filter "choice" makes the list and the tap lookup use the sort query named by passData;
     * check is "Yes" when an SMS should follow a successful mail.
     */
    String filter = "",check="No";
    Boolean enabled = true;
    /**
     * Invoice state key; onResume sets it to "UP", and onItemClick picks the dialog layout from it
     * ("UP", "PP" or any other value).
     */
    String order = "UP";
    String count = "20";
    /**
     * Values typed in the email dialog; QuoteMailTask also stores them in the outbox after a
     * successful send.
     */
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
    /**
     * paramvar holds Task6's third argument ("" to edit, "clone" to clone); getcuscheck is the
     * invoice's CustomNoCheck text.
     */
    String paramvar,getcuscheck;
    /**
     * Company id from preferences, "0" when missing; the list and search queries are filtered by
     * it.
     */
    String getcompid;
    /**
     * Filled from app.getStringimage() in InvoiceImages; it is only tested for null there, the
     * image values come from imagestr.
     */
    String[] imgstr=new String[8];
    public String[] Imagestring = new String[5];
    public String[] Products1 = new String[200];
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;
    /**
     * Number format preferences: thoushand is the thousands separator removed from exponent-form
     * totals and format is the text put where '.' stood.
     */
    String symbol, format, thoushand, place;
    /**
     * Customer sync id sent as CustSyncId in every server request.
     */
    String CCustSyncId;
    /**
     * "search" while a submitted search query should drive the list; Taskinvoicelist clears it
     * after a successful load.
     */
    String searchintent="";
    Context context = getActivity();
    /**
     * Application-wide singleton holding the image arrays and invoice view mode shared with other
     * screens.
     */
    MyApp app = MyApp.getInstance();
    /**
     * Provides the invoice-detail endpoint URLs, one getter per supported language.
     */
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    App_Url_chi appurl_chi = App_Url_chi.getInstance();
    boolean longList=false;
    String orno="";
    /**
     * Up to three tax names, rates and inclusive flags of the tapped invoice, passed on to the
     * detail and print screens.
     */
    String tax2,tax3,taxname,taxname2,taxname3,taxtype,gateway;
    /**
     * prono is the number of product rows (expenses excluded) last loaded by a task and sent as an
     * extra.
     */
    int firstVisibleItemlist,poslist,prono,totInv=0;
    /**
     * scrollprogress is the footer shown while a further page loads.
     */
    LinearLayout livcard,scrollprogress;
    /**
     * quoteid is the key every builder method and task reads, so it must be set by onItemClick
     * first; quoteno is used in PDF file names and requests.
     */
    String proTaxName,quoteno,finalcustom,finalservice,quoteid,VendorID,prodSyncId,QQuoteID,dueDate,taxservice;
    TextView tv_hide;
    /**
     * Opened in onCreateView and used on the main thread by every query and update in this class.
     */
    DataBaseHandler dataBaseHandler;
    String getcusvalue,CMobile,sqSyncId;
    /**
     * Per-product values from the product master; productData overwrites them for each product, so
     * a product missing from the master reuses the previous product's values.
     */
    String MeasureMent= "",quoTaxName="",quoTaxValue="",prohsncode="";
    /**
     * invoiceid is the displayed invoice number built in onItemClick; getcustomerSign is the
     * signature image name or "".
     */
    String invoiceid,getcustomerSign;
    /**
     * DebitAmount of the tapped invoice, "0" when the column is empty.
     */
    String getDebitAmount="",cheksign="";
    String setStatus;
    /**
     * Expense ids linked to the tapped invoice, rebuilt in onItemClick and handed to Addpayment.
     */
    List<String> ExpennseArrayID = new ArrayList<>();
    /**
     * Sales order status passed to the general and search queries.
     */
    String salesOrderStatus="I";
    /**
     * Store settings and customer contact fields filled by customerDetails, plus the sales tax
     * values it derives; all are posted with the PDF and mail requests.
     */
    String custId="",emailId="",storeNm="",phoneNo="",Url="",street="",city="",state="",country="",zipCode="",taxName="",taxAmntPer="",
            curNm="",gstNumber="",companyName="",cEmail1="",cPhoneNo="",active="",billAdd="",billCity="",billState="",billZip="",
            billCountry="",shipAdd="",shipCity="",shipState="",shipZip="",shipCountry="",saleTaxAmnt="",getlat="",getlong="";


    final int N = 30;

    /**
     * Sum of credit payments for the tapped invoice; reset to 0 at each tap.
     */
    float totalcredit = 0;
    /**
     * Image texts of the tapped invoice; onItemClick grows it to at least the number of image
     * rows.
     */
    public String[] imagestr =new String[5];
    /**
     * Up to three attachment names and their Base64 contents; onItemClick fills them from the
     * invoice's FilePath value and the mail tasks post them.
     */
    String firstFileName="", secondFileName="",
            thirdFileName="", firstFileString="", secondFileString="",
            thirdFileString="";

    boolean updateResult=false;
    String fileName;
    String addreq;
    String customerLati="",customerlongi="";
    /**
     * JSON text {"InvoiceLocation":[...]} built by InvoiceLocationXML.
     */
    String invoiceLocationxml="";
    /**
     * JSON text {"TerritoryCustomerMapping":[...]} built by TerritoryCustomerMappingUploadXML.
     */
    String Terimappingxml="";
    /**
     * JSON text {"SalesTerritory":[...]} built by SalesTerritoryUploadXML.
     */
    String salesTerixml = "";
    String imagepath;
    /**
     * Invoice and customer detail fields that onItemClick and the tasks copy into intent extras
     * for the detail and print screens.
     */
    String actualProductPrice,balance,cEmail,cadd,cadd2,ccategory,cdate,cdiscount,cdiscription,cexpirydate,cgranttotal,
            checklocStatus,cmail,cname,cnotes,colName,companyname,coountselected,cpayrcv,cphone,cproductamount,cproductcode,
            cproductname,cqty,cquotestage,cquoteterms,createBy,createDate,createdBY,createdDate,cshiptotal,csub,csubtotal,
            ctaxper,ctaxtotal,cterms,ctotal,ctotalepnse,cubtotal,currencyValue;
    String cusfield1,cusfield1value,cusfield2,cusfield2value,cusfield3,cusfield3value,cusfield4,cusfield4value,cusid,custname,czipcode;
    String description,discountmain,discription,eMesage,eSubject,emailto,fileExt,filePathName,finalimg,grandtotal,
            inclusive,inclusive2,inclusive3,mobno,modifiedDate,newstock,paymentxml,pdescription,ponumber,prodimage,
            salesOrderDate,separated,shiptotal,spin,stage,stock,str1,stsubtotal,subject,term,toSortAmount,total,
            totalrecvalue,uploadString,user;
    Handler handler;
    ArrayList<Integer> mSelectedItems;
    Locale myLocale;
    /**
     * false for the share and download buttons, true for cloud print; the PDF tasks only open,
     * download or share the file when it is false.
     */
    boolean statusDownload;
    // discount sent with the invoice
    String CreditAmount="",disAmount="",disType="",fromSortAnount="",finalcredit="",strval="yes",finalproduct="";
    /**
     * Parallel per-line lists: index h in each list refers to the same line, products first and
     * then expenses, so every list must grow by one entry per line.
     */
    List<String> ProductDesc = new ArrayList<>();
    List<String> Productcode = new ArrayList<>();
    List<String> PnEId = new ArrayList<>();
    List<String> Productid = new ArrayList<>();
    List<String> Productname = new ArrayList<>();
    List<String> Productnote = new ArrayList<>();
    List<String> Productqty = new ArrayList<>();
    List<String> Producttax = new ArrayList<>();
    List<String> ProducttaxName = new ArrayList<>();
    List<String> Productprice = new ArrayList<>();
    List<String> Productidnew = new ArrayList<>();
    List<String> Productqtynew = new ArrayList<>();
    List<String> Productgrandtotal = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();

    // Start date picked: it has to lie after today
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
            // Formatting and reparsing through MM/dd/yyyy drops the time of day, so the comparison
            // below is by calendar day.
            System.out.println("151");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String selected = sdf.format(myCalendar.getTime());
            date5 = new Date();
            date4 = new Date();
            try {
                date5 = sdf.parse(selected);
                date4 = sdf.parse(defDate);
                // after() is strict, so picking today itself counts as not after defDate and gets
                // the red border and toast.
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
            // The label is updated even when the date was rejected, so the field shows the picked
            // date with the red border.
            updateLabel2();
        }
    };

    // End date picked: it has to lie after the start date
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("152");
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String selected = sdf.format(myCalendar1.getTime());
            date5 = new Date();
            date3 = new Date();
            try {
                date5 = sdf.parse(selected);
                // The start date is read back from the strdate text; a text that does not parse as
                // MM/dd/yyyy ends in the catch, leaving the border unchanged, and the label is
                // still updated.
                date3 = sdf.parse(strdate.getText().toString());
                // Equal start and end days fail this strict check and are flagged red.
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
            updateLabel3();
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public Invoice_Unpaid_Scrolling() {

    }

    /**
     * Inflates the list layout, then sets the language, reads preferences, opens the database
     * handler and wires scroll paging; all of it sits in one try, so a failure part-way leaves
     * later views unbound but the view is still returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container there is no UI to build, so nothing below runs for this
        // instance.
        if (container == null) {
            return null;
        }
        view = (RelativeLayout) inflater.inflate(R.layout.fragment_newlist, container, false);
        try {

            marshMallowPermission=new MarshMallowPermission(getActivity());
            setHasOptionsMenu(true);
            // Runs before any resource lookup so later strings come from the chosen language.
            setlang();
            cal10 = Calendar.getInstance();
            // The minute-level stamp is fixed when the view is created, and the share task uses it
            // in its PDF file names.
            sdf10 = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
            currentDateandTime10 = sdf10.format(cal10.getTime());
           toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
           livcard = (LinearLayout) view.findViewById(R.id.livcard);
           dataBaseHandler = new DataBaseHandler(getActivity());
           // open() returns the handler to use, so the field is reassigned to the opened instance.
           dataBaseHandler = dataBaseHandler.open();
            tv_hide=(TextView)view.findViewById(R.id.tv_hide);
            scrollprogress = (LinearLayout) view.findViewById(R.id.scrollprogress);
           // Must run before any list load, since store, userid, logintype, usercode and the
           // number format come from preferences.
           loadPreferences();
            defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

            Intent in = getActivity().getIntent();
            expense = in.getStringExtra("expense");
            expid = in.getStringExtra("expid");

            // Only a launch with expense "Expense" and a non-empty expid updates expense status;
            // the extras come from the hosting activity's intent.
            if (expense.equals("Expense")) {
                if (!expid.isEmpty()) {
                    try {
                        ExpennseArrayID.add(expid);
                        // mark the listed expenses with status "2"
                        for (int i = 0; i < ExpennseArrayID.size(); i++)
    {

                        String expenseId = ExpennseArrayID.get(i).toString();
                            dataBaseHandler.updateExpenses2("2", expenseId);
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println("result :" + result);
                }
            }

           settitle = (TextView) view.findViewById(R.id.settitle);
           listView = (ListView) view.findViewById(R.id.listinvoice);
            // onTouch in this class returns false, so touches still reach the list.
            listView.setOnTouchListener(this);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
     }

           // loads the next page once the end of the list is reached
           public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
               // True when the last visible row is the list's last row; for example first 40,
               // visible 10, total 50.
               if (firstVisibleItem + visibleItemCount == totalItemCount) {
                             // An empty list never starts a page load.
                             if (totalItemCount != 0) {

                                         // Paging runs only for the general list: not during a
                                         // search, not while a sort filter is active, and not
                                         // while a load is pending, because onScroll fires
                                         // repeatedly while the bottom stays visible.
                                         if (searchintent.equals("")) {
                                                     if (filter.equals("")) {
                                                                     if (flag_loading == false) {
                                                                                     flag_loading = true;
                                                                                             listCount = firstVisibleItem;
                                                                                           // The offset grows by 50 per load, so the first
                                                                                           // end-of-list load asks for offset 50.
                                                                                           loadItems = loadItems + 50;
                                                                                              new Taskinvoicelist().execute(store, userid);
                                                                     }
                         }
                 } else {
                                                     // With a search active, reaching the end loads
                                                     // nothing; the loading flag is cleared and the
                                                     // footer hidden.
                                                     flag_loading = false;
                                                    scrollprogress.setVisibility(View.GONE);
                  }
             }
          }
      }
  });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Calls onResume directly to reload the list without a lifecycle change.
     */
    public void refreshView(){
        onResume();
    }
    /**
     * Dismisses the last stored progress dialog before pausing so it is not left attached to a
     * window that is going away.
     */
    public void onPause() {
        if (proDialog != null) {
            proDialog.dismiss();
        }
        super.onPause();
    }


    /**
     * Reads the login and format settings; every key defaults to null except companyid, which
     * defaults to "0".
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
        getcompid = sharedPreferences.getString("companyid", "0");
    }

    /**
     * Builds finalimg as {"Images":[...]}, one object per non-null image text with a fixed name
     * "abc" and ImageID "0"; when app.getStringimage() is null or no slot holds text the result is
     * {"Images":[]}.
     */
    public void InvoiceImages() {
        System.out.println("invoice list 123");
        finalimg ="";
        JSONArray jarrayimage = new JSONArray();
        imgstr = app.getStringimage();
        if (imgstr != null) {
            // The bound comes from the image-detail array and covers its whole length, while
            // the values are read from imagestr. Null slots are skipped.
            for (int i = 0; i < app.getStringimageDetail().length; i++) {
                if (imagestr[i] != null) {
                    JSONObject jobjImg = new JSONObject();
                    try {
                        jobjImg.put("ImageName", "abc");
                        jobjImg.put("ImageStream", imagestr[i]);
                        jobjImg.put("ImageID", "0");
                        jarrayimage.put(jobjImg);
                        System.out.println(jarrayimage);
                        System.out.println(jobjImg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        }
        JSONObject jobjImgMain = new JSONObject();
        try {
            System.out.println(jarrayimage);
            jobjImgMain.put("Images", jarrayimage);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // finalimg is set even when the put above failed, in which case it is "{}".
        finalimg = jobjImgMain.toString();
    }
    /**
     * Online only when an active network exists and reports both available and connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
    }
    /**
     * Reload point for the whole list; sorting, searching, the view-mode toggle, refunds, deletes
     * and archives all call it.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Paging state starts over so the first page is loaded from offset 0.
            flag_loading = false;
            loadItems = 0;
            listCount = 0;
            tv_hide.setVisibility(View.VISIBLE);
            tv_hide.setText("Loading....");
            // Clears the shared image details so a previous invoice's images are not reused.
            app.stringimageDetail = new String[8];
            order = "UP";
            rowItems = null;
            // A new list rather than clear(), so the adapter created below wraps this list and the
            // old adapter keeps its old rows.
            rowItems = new ArrayList<Invoice_model>();
            // The task's onPostExecute runs on the main thread after this method returns, so the
            // adapter built below already exists when rows are added.
            new Taskinvoicelist().execute(store, userid);
            // expandView false picks the expanded row layout and records "Expanded" in the app
            // singleton; true picks the compact layout.
            if (expandView == false) {
                app.setInvoiceSatus("Expanded");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_expanded, rowItems);
            }
            else if (expandView == true) {
                app.setInvoiceSatus("Compact");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_compact, rowItems);
            }
            listView.setOnItemClickListener(this);
            // Registers the multi-select listener again on every resume.
            mulselection();
            adapter.notifyDataSetChanged();
            listView.invalidateViews();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on modal multi-selection; the adapter tracks selected positions through
     * toggleSelection, and the action bar offers archive and delete for them.
     */
    public  void mulselection(){

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int i, long id, boolean checked) {
                // Update the title in the CAB with the number of selected items

                final int checkedCount = listView.getCheckedItemCount();
                mode.setTitle(checkedCount+""+" "+getResources().getString(R.string.selected));
                // Kept as text for the delete toast.
                coountselected = String.valueOf(checkedCount);
                adapter.toggleSelection(i);
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Hide the activity toolbar and inflate the CAB menu
                ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.invoice_menu, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                try {
                    switch (item.getItemId()) {

                        // Walks the selected entries from last to first; each selected invoice is
                        // archived through archiveSalesQuotesList.
                        case R.id.archivemul:
                            SparseBooleanArray selected = adapter.getSelectedIds();
                            for (int i = (selected.size() - 1); i >= 0; i--) {
                                if (selected.valueAt(i)) {
                                    Invoice_model selecteditem = adapter.getItem(selected.keyAt(i));
                                    // Prefixing "abc" guarantees a non-digit before the QuoteID,
                                    // so the split at the start of the trailing digit run gives
                                    // two parts; for example "abc57" splits into "abc" and "57".
                                    String quote_id="abc"+selecteditem.getQuoteID();
                                    String []str_val=quote_id.split("(?<=\\D)(?=\\d+\\b)");
                                    String alpha=str_val[0];
                                    String number=str_val[1];
                                    if (number!=null){
                                        // quoteid is overwritten per selected row, so after the
                                        // loop it holds the last processed id.
                                        quoteid = number;
                                        boolean aBoolean = dataBaseHandler.archiveSalesQuotesList(quoteid);
                                    }
                                }
                            }
                            mode.finish(); // Action picked, so close the CAB
                            // The success toast is shown whatever the archive calls returned.
                            Toast.makeText(getActivity(), getResources().getString(R.string.convertedsuccessfullytoarchive), Toast.LENGTH_SHORT).show();
                            return true;
                        // This action deletes each selected invoice and then calls addstock, which
                        // reads quoteid, so the assignment must come first.
                        case R.id.sendmail:
                            SparseBooleanArray selected1 = adapter.getSelectedIds();
                            for (int i = (selected1.size() - 1); i >= 0; i--) {
                                if (selected1.valueAt(i)) {
                                    Invoice_model selecteditem = adapter.getItem(selected1.keyAt(i));
                                    String quote_id="abc"+selecteditem.getQuoteID();
                                    String []str_val=quote_id.split("(?<=\\D)(?=\\d+\\b)");
                                    String alpha=str_val[0];
                                    String number=str_val[1];
                                    if (number!=null){
                                        quoteid = number;
                                        boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                        System.out.println("delResult :"+delResult);
                                        addstock();
                                    }
                                }
                            }
                            // The count in the toast is the number of checked rows recorded in
                            // coountselected.
                            Toast.makeText(getActivity(),getResources().getString(R.string.invoicedelete)+": "+ coountselected, Toast.LENGTH_SHORT).show();
                            mode.finish(); // Action picked, so close the CAB
                            return true;
                        default:
                            return false;
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    onResume();
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Show the activity toolbar again and reload the list
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                onResume();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The id is read but no button is routed here; each button has its own listener.
        int viewId = v.getId();

    }

    /**
     * Copies store settings and customer contact fields from the database, then derives the sales
     * tax values. It reads ctaxper, csubtotal and custId, so onItemClick must run first; the
     * cursors are read with getString directly, so the handler must return them positioned on a
     * row.
     */
    public void  customerDetails(){
        Cursor settingCursor = dataBaseHandler.getSettings(store);
        // With no settings row the store fields keep their previous values, which are empty
        // strings on first use.
        if (settingCursor.getCount() == 0)
        {

        }
        else {
            // Columns are read by position, so these indexes must follow the settings table
            // layout.
            emailId = settingCursor.getString(2);
            storeNm = settingCursor.getString(3);
            phoneNo = settingCursor.getString(4);
            Url = settingCursor.getString(5);
            street = settingCursor.getString(6);
            city = settingCursor.getString(7);
            state = settingCursor.getString(8);
            country = settingCursor.getString(9);
            zipCode = settingCursor.getString(10);
            taxName = settingCursor.getString(12);
            curNm = settingCursor.getString(14);
            gstNumber=settingCursor.getString(40);
        }
        Cursor cstmrcursor = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:", "count is going here:"+cstmrcursor.getCount());
        Log.e("return comparison is","");
        // With no customer row the customer fields keep the previous invoice's values.
        if (cstmrcursor.getCount() == 0) {

        } else {
            Log.e("inside if condition","inside if condition");
            companyName = cstmrcursor.getString(3);
            Log.e("cusor count is:", "count"+cstmrcursor.getCount());
            cEmail1 = cstmrcursor.getString(5);
            cPhoneNo = cstmrcursor.getString(6);
            active = cstmrcursor.getString(8);
            billAdd = cstmrcursor.getString(9);
            billCity = cstmrcursor.getString(10);
            billState = cstmrcursor.getString(11);
            billZip = cstmrcursor.getString(12);
            billCountry = cstmrcursor.getString(13);
            shipAdd = cstmrcursor.getString(14);
            shipCity = cstmrcursor.getString(15);
            shipState = cstmrcursor.getString(16);
            shipZip = cstmrcursor.getString(17);
            shipCountry = cstmrcursor.getString(18);
        }
        // Tax amount is subtotal times rate over 100, e.g. "200" at "7.5" gives 15.0; csubtotal
        // and ctaxper must parse as Java floats, so "12,5" throws NumberFormatException.
        if(!ctaxper.isEmpty()&&!ctaxper.equals("0.00"))
        {
            float taxAmount=Float.valueOf(csubtotal)*Float.valueOf(ctaxper)/100;
            saleTaxAmnt=String.valueOf(taxAmount);
            System.out.println("saleTaxAmnt :"+String.valueOf(taxAmount));
        }
        else {
            saleTaxAmnt="0.00";
        }

        // An empty or "0.00" rate is sent as "0.00"; any other text, including "0.0", is sent as
        // is.
        if(!ctaxper.isEmpty()&&!ctaxper.equals("0.00")) {
            taxAmntPer=ctaxper;
        }
        else {
            taxAmntPer="0.00";
        }


    }
    /**
     * Validation flag for the email dialog; each field check runs only while it is still true.
     */
    Boolean b = true;


    /**
     * Loads the tapped invoice into fields, builds all request payloads, prepares attachments and
     * shows the action dialog. The dialog opens even if loading fails, using whatever fields are
     * set at that point.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Expense ids and credit totals are reset per tap so values from a previous invoice are
        // not carried over.
        ExpennseArrayID = new ArrayList<String>();
        paycreditamt = "";
        totalcredit = 0;
        try {
            Cursor q;
            // Pick the query that built the visible list: a search, a chosen filter or the general
            // list. The tapped item is found in it by its QuoteID.
            if (searchintent.equals("search")) {
                System.out.println("search list");
                q = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order,"0",getcompid);
            } else if (filter.equals("choice")) {
                if (passData.equals("CusName")) {
                    q = dataBaseHandler.InvoiceCustName(store, userid, order,getcompid);
                } else if (passData.equals("DueDate")) {
                    q = dataBaseHandler.InvoiceDueDate(store, userid, order,getcompid);
                } else if (passData.equals("CreateDate")) {
                    q = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
                } else if (passData.equals("Amount")) {
                    q = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
                }
                else {
                    // An unknown passData leaves q null; the getCount call below then throws, the
                    // catch logs it, and the dialog opens with the fields of the previous tap.
                    q = null;
                }
            } else {
                System.out.println("general list");
                q = dataBaseHandler.getInvoiceAllValue(salesOrderStatus, order,archive,getcompid);
            }
            // The cursor is walked row by row and the row whose QuoteID matches the tapped item is
            // used, so the query chosen above only has to contain that invoice.
            if (q.getCount() != 0) {
                // Every row is visited and the cursor advanced each time, but details are read
                // only from the row whose QuoteID matches the tapped item.
                for (int j = 0; j < q.getCount(); j++) {
                    // Details are only read from the cursor row whose QuoteID equals the tapped
                    // row's QuoteID.
                    if (adapter.getItem(position).getQuoteID().equals(q.getString(q.getColumnIndex("QuoteID")))) {
                        quoteid = q.getString(q.getColumnIndex("QuoteID"));
                        // Every expense linked to the invoice is collected; expId ends up holding
                        // the last one, and both go to Addpayment.
                        Cursor qt = dataBaseHandler.getExpenseIdValue(quoteid);
                        if (qt.getCount() != 0) {
                            for (int k = 0; k < qt.getCount(); k++) {
                                expId = qt.getString(qt.getColumnIndex("ExpenseID"));
                                ExpennseArrayID.add(expId);
                                qt.moveToNext();
                            }
                        }
                        quoteno = q.getString(q.getColumnIndex("QuoteNo"));
                        // A SuperAdmin sees the creator's UserCode before the number, or "QO" /
                        // "QW" by SyncType when no creator row exists; other users see their own
                        // usercode, e.g. usercode "AB" and QuoteNo "15" give "AB15".
                        if (logintype.equals("SuperAdmin")) {
                            String userId = q.getString(q.getColumnIndex("CreatedBy"));
                            Cursor u = dataBaseHandler.getUserQuoteNo(store,userid,userId);
                            if (u.getCount() != 0) {
                                invoiceid = u.getString(u.getColumnIndex("UserCode"))+q.getString(q.getColumnIndex("QuoteNo"));
                            } else {
                                if (q.getString(q.getColumnIndex("SyncType")).equals("O")){
                                    invoiceid = "QO"+q.getString(q.getColumnIndex("QuoteNo"));
                                }
                                else {
                                    invoiceid = "QW"+q.getString(q.getColumnIndex("QuoteNo"));
                                }
                            }
                        } else {
                            invoiceid = usercode+q.getString(q.getColumnIndex("QuoteNo"));
                        }
                        createdBY = q.getString(q.getColumnIndex("CreatedBy"));
                        subject = q.getString(q.getColumnIndex("Subject"));
                        stage = q.getString(q.getColumnIndex("Stage"));
                        term = q.getString(q.getColumnIndex("TermID"));
                        discription = q.getString(q.getColumnIndex("Description"));
                        // totalQty holds GrandTotal text, not a quantity.
                        String totalAmount = String.valueOf(q.getString(q.getColumnIndex("SubTotal")));
                        String totalQty = q.getString(q.getColumnIndex("GrandTotal")).trim();
                        // A total stored in exponent form is rendered through
                        // FormatList.numberformat, the thousands separator named by thoushand is
                        // removed, and '.' is replaced by format; a thoushand value other than "",
                        // "." or "," leaves cubtotal and separated as before.
                        if (totalAmount.contains("E")) {
                            String chgtotalamt = FormatList.numberformat(q.getString(q.getColumnIndex("SubTotal")), format, thoushand,place);
                            if (thoushand.equals("")) {
                                cubtotal = chgtotalamt.replaceAll("\\s+","");
                            } else if (thoushand.equals(".")) {
                                cubtotal = chgtotalamt.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                cubtotal = chgtotalamt.replaceAll(",", "");
                            }

                            csubtotal = cubtotal.replace(".", format);
                            String chggrandamt = FormatList.numberformat(totalQty, format, thoushand,place);
                            if (thoushand.equals("")) {
                                separated = chggrandamt.replaceAll("\\s+","");
                            } else if (thoushand.equals(".")) {
                                separated = chggrandamt.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                separated = chggrandamt.replaceAll(",", "");
                            }
                            grandtotal = separated.replace(".", format);
                        } else {
                            // Plain totals are used as stored.
                            csubtotal = totalAmount;
                            grandtotal = totalQty;
                        }
                        discountmain = q.getString(q.getColumnIndex("Discount"));
                        ctaxper = q.getString(q.getColumnIndex("SalesTax"));
                        shiptotal = q.getString(q.getColumnIndex("ShippingTotal"));
                        createBy = q.getString(q.getColumnIndex("CreatedBy"));
                        createDate = q.getString(q.getColumnIndex("CreateDate"));
                        salesOrderDate = q.getString(q.getColumnIndex("SalesOrderDate"));
                        dueDate = q.getString(q.getColumnIndex("DueDate"));
                        gateway = q.getString(q.getColumnIndex("Gateway"));
                        orderNo = q.getString(q.getColumnIndex("OrderNo"));
                        currencyValue = q.getString(q.getColumnIndex("Currency"));
                        ponumber = q.getString(q.getColumnIndex("PONumber"));
                        sqSyncId = q.getString(q.getColumnIndex("SQSyncId"));
                        taxname = q.getString(q.getColumnIndex("TaxName"));
                        inclusive = q.getString(q.getColumnIndex("Inclusive"));
                        taxname2 = q.getString(q.getColumnIndex("TaxName2"));
                        tax2 = q.getString(q.getColumnIndex("Tax2"));
                        inclusive2 = q.getString(q.getColumnIndex("Inclusive2"));
                        taxname3 = q.getString(q.getColumnIndex("TaxName3"));
                        tax3 = q.getString(q.getColumnIndex("Tax3"));
                        inclusive3 = q.getString(q.getColumnIndex("Inclusive3"));
                        taxtype = q.getString(q.getColumnIndex("TaxType"));
                        custId = q.getString(q.getColumnIndex("CustomerID"));
                        filePathName = q.getString(q.getColumnIndex("FilePath"));

                        cusfield1 = q.getString(q.getColumnIndex("Field1"));
                        cusfield2 = q.getString(q.getColumnIndex("Field2"));
                        cusfield3 = q.getString(q.getColumnIndex("Field3"));
                        cusfield4 = q.getString(q.getColumnIndex("Field4"));
                        cusfield1value = q.getString(q.getColumnIndex("Field1Value"));
                        cusfield2value = q.getString(q.getColumnIndex("Field2Value"));
                        cusfield3value = q.getString(q.getColumnIndex("Field3Value"));
                        cusfield4value = q.getString(q.getColumnIndex("Field4Value"));

                        try {
                            // Older rows may lack the custom number columns; the exception is
                            // swallowed and both fields keep their previous values.
                            getcuscheck = q.getString(q.getColumnIndex("CustomNoCheck"));
                            getcusvalue = q.getString(q.getColumnIndex("CustomInvoiceNo"));
                        }catch (Exception e){

                        }
                        disAmount = q.getString(q.getColumnIndex("DiscountValue"));
                        disType = q.getString(q.getColumnIndex("DiscountType"));
                        cusfield4value = q.getString(q.getColumnIndex("Field4Value"));

                        String totaldebitamount = q.getString(q.getColumnIndex("DebitAmount"));
                        // An empty DebitAmount is sent as "0".
                        if (totaldebitamount.isEmpty()){
                            getDebitAmount = "0";
                        }
                        else {
                            getDebitAmount = totaldebitamount.toString();
                        }
                        Log.e("@@@@@@@@@@@@@@@@","file path: "+filePathName);
                        Cursor cursorq = dataBaseHandler.getCustomerValue(custId);
                        Log.e("cursorq.getCount() second attempt", "" + cursorq.getCount());
                        if (cursorq.getCount() != 0) {
                            cEmail = cursorq.getString(cursorq.getColumnIndex("CEmail"));
                            Log.e("cEmail is", "cEmail" + cEmail);
                            CMobile = cursorq.getString(cursorq.getColumnIndex("CMobile"));
                            CCustSyncId = cursorq.getString(cursorq.getColumnIndex("CustSyncId"));
                            czipcode = cursorq.getString(cursorq.getColumnIndex("BillingZipCode"));
                            companyname = cursorq.getString(cursorq.getColumnIndex("CompanyName"));
                            // cname mirrors the company name and is what the detail and print
                            // screens show.
                            cname = companyname;
                            cadd = cursorq.getString(cursorq.getColumnIndex("BillingAddress"))+" "+cursorq.getString(cursorq.getColumnIndex("BillingCity"));
                            cadd2 = cursorq.getString(cursorq.getColumnIndex("BillingState"))+" "+cursorq.getString(cursorq.getColumnIndex("BillingZipCode"))+" "+cursorq.getString(cursorq.getColumnIndex("BillingCountry"));
                            cphone = cursorq.getString(cursorq.getColumnIndex("CPhoneNo"));
                            CreditAmount = cursorq.getString(cursorq.getColumnIndex("CreditAmount"));
                            customerLati = cursorq.getString(cursorq.getColumnIndex("CustLatitude"));
                            customerlongi = cursorq.getString(cursorq.getColumnIndex("CustLongitude"));
                        }
                        // Image details are cleared first, so an invoice without images sends no
                        // images from the previous tap.
                        app.setStringimageDetail(null);
                        finalimg = "";
                        Cursor quotecursor = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                        if (quotecursor.getCount() != 0) {
                            // The array keeps at least its current length and grows to the row
                            // count, so row l goes into slot l.
                            imagestr = new String[Math.max(imagestr.length, quotecursor.getCount())];
                            for (int l = 0; l < quotecursor.getCount(); l++) {
                                imagestr[l] = quotecursor.getString(quotecursor.getColumnIndex("Images"));
                                Log.e("pairs for invoice list","invoice list"+imagestr[l]);
                                quotecursor.moveToNext();
                            }
                            System.out.println("image 123");
                            app.setStringimageDetail(imagestr);
                            // Builds finalimg from the slots just filled.
                            InvoiceImages();
                        }
                        // Empty signature name when the invoice has none; the PDF code skips the
                        // signature cell for "".
                        Cursor sc = dataBaseHandler.getSalesQuotesImgSign(quoteid);
                        if (sc.getCount() != 0) {
                            getcustomerSign = sc.getString(sc.getColumnIndex("SignImageName"));
                        } else {
                            getcustomerSign = "";
                        }
                        // Latitude and longitude of the invoice location, "" when none is stored.
                        Cursor getLocation = dataBaseHandler.getloationfromquote(quoteid);
                        if (getLocation.getCount()!=0){
                            getlat = getLocation.getString(getLocation.getColumnIndex("latitude"));
                            getlong = getLocation.getString(getLocation.getColumnIndex("longitude"));
                        }else {
                            getlat = "";
                            getlong = "";
                        }
                        System.out.println("ttl quoteid :"+quoteid);
                        Cursor paymentCursor = dataBaseHandler.getSOPaymentsValueNew(quoteid);
                        // Balance is grand total minus payments minus credits; e.g. grand total
                        // "500", payments 200 and 50, credits 100 give balance "150.0", received
                        // "250.0" and credit "100.0".
                        if (paymentCursor.getCount()!=0){
                            toatlAmount = 0;
                            for (int m=0;m<paymentCursor.getCount();m++){
                                String cusprice = paymentCursor.getString(paymentCursor.getColumnIndex("PaymentAmount"));
                                toatlAmount = toatlAmount+Float.parseFloat(cusprice);
                                paymentCursor.moveToNext();
                            }
                            // Credits are only summed when payment rows exist; without payments
                            // totalcredit stays 0.
                            Cursor paymentcreditamt = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                            if (paymentcreditamt.getCount()!=0){
                                totalcredit = 0;
                                for (int n=0;n<paymentcreditamt.getCount();n++){
                                    String cusprice = paymentcreditamt.getString(paymentcreditamt.getColumnIndex("PaymentAmount"));
                                    totalcredit = totalcredit+Float.parseFloat(cusprice);
                                    paymentcreditamt.moveToNext();
                                }
                            }
                            Log.e("toatal ammount is","total ammount"+toatlAmount);
                            // grandtotal must parse as a Java float; text like "1.234,50" throws
                            // and ends the loading in the outer catch.
                            paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount-totalcredit);
                            payrecived = String.valueOf(toatlAmount);
                            paycreditamt = String.valueOf(totalcredit);

                        }
                        else {
                            // Without payments the balance is the grand total text and the
                            // received and credit amounts are "0.00".
                            paybalance = grandtotal;
                            payrecived = "0.00";
                            paycreditamt = "0.00";
                        }
                    }
                    // Advances for every row, matching or not, so the loop ends after the last
                    // row.
                    q.moveToNext();
                }
                // Every builder reads quoteid, so the payloads belong to the tapped invoice only
                // when a row matched above; otherwise they use the previous quoteid.
                productData();
                serviceAndTimeData();
                Log.e("Payemnt data is called","Payment Data");
                paymentData();
                taxData();
                customjson();
                Commissiondata();
                InvoiceLocationXML();
                SalesTerritoryUploadXML();
                TerritoryCustomerMappingUploadXML();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Dialog dialogoption = new Dialog(getActivity());
        System.out.println("order :"+order);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout follows order: "UP" has payment and convert, "PP" has payment and refund, any
        // other value has refund only.
        if (order.equals("UP")){
            dialogoption.setContentView(R.layout.invoicedetail_option);
            payment = (Button) dialogoption.findViewById(R.id.makepayment);
            convert = (Button) dialogoption.findViewById(R.id.convertrec);
        }else if (order.equals("PP")){
            dialogoption.setContentView(R.layout.invoicedetail_option1);
            payment = (Button) dialogoption.findViewById(R.id.makepayment);
            refundbtn = (Button) dialogoption.findViewById(R.id.refund);
        }else {
            dialogoption.setContentView(R.layout.invoicedetail_option2);
            refundbtn = (Button) dialogoption.findViewById(R.id.refund);
        }
        sign = (Button) dialogoption.findViewById(R.id.signature);
        final Button edit = (Button) dialogoption.findViewById(R.id.editonly);
        Button email = (Button) dialogoption.findViewById(R.id.emailonly);
        final Button clone = (Button) dialogoption.findViewById(R.id.cloneinv);
        final Button delete = (Button) dialogoption.findViewById(R.id.deleteonly);
        final Button Download = (Button) dialogoption.findViewById(R.id.downloadpdf);
        final Button archivebtn = (Button) dialogoption.findViewById(R.id.archive);
        Button cnacel = (Button) dialogoption.findViewById(R.id.cancelinvoice);
        Button print = (Button) dialogoption.findViewById(R.id.print);
        Button shareinvoice = (Button) dialogoption.findViewById(R.id.shareinvoice);
        shareinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without storage permission the tap only requests it; the user must tap again
                // after granting.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else if (isOnline()) {
                    dialogoption.dismiss();
                    // Store and customer fields must be filled before the task reads them in
                    // doInBackground.
                    customerDetails();
                    // false makes the share task download and share the PDF once the server
                    // returns its address.
                    statusDownload = false;
                    new ShareDownloadPDFTask().execute();
                } else if (!isOnline()) {
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
            }
        });
    // Only the non-"UP" layouts contain the refund button, so its listener is bound only then.
    if (!order.equals("UP")) {
            refundbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogoption.dismiss();
                    Cursor cc = dataBaseHandler.getExpenseid(quoteid);
                    // A refund is only offered when getExpenseid returns no rows for this invoice.
                    if (cc.getCount() == 0) {
                        managerefund();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.amountnotrefund), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else if (isOnline()) {
                    // The signature screen gets the quote id, and the host activity is finished so
                    // it is rebuilt afterwards.
                    Intent in = new Intent(getActivity(), CustomerSignImage.class).putExtra("Sign", "Sign").putExtra("quoteid", quoteid);
                    startActivity(in);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
            }
        });

        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                printDialogMessage();
            }
        });

        archivebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // The argument is not read; all the archive work happens in the
                                // task's onPostExecute.
                                new InvoiceArchivetask().execute("abc");
                                dialog.dismiss();
                                break;

                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure, you want to archive your invoice?").setPositiveButton("Move", dialogClickListener).setNeutralButton("Cancel", dialogClickListener).show();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                // The argument is not read; the delete and stock restore happen in
                                // the task's onPostExecute.
                                new Invoicedeletetask().execute("abc");
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to delete the invoice?").setPositiveButton("Delete", dialogClickListener).setNeutralButton("Cancel", dialogClickListener).show();
            }
        });

        Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else if (isOnline()) {
                    dialogoption.dismiss();
                    customerDetails();
                    // false makes the download task open the PDF address and save a copy.
                    statusDownload = false;
                    new QuoteDownloadPDFTask().execute();
                } else if (!isOnline()) {
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The attachment paths are stored as one string joined by ",,"
        if (filePathName != null) {
            String[] data = filePathName.split(",,");
            // Only a value with exactly three ",," parts sets the names; "a,,b" leaves all three
            // as they were.
            if (data.length == 3) {
                firstFileName = data[0];
                secondFileName = data[1];
                thirdFileName = data[2];
            }
        }

        // The guards turn a null name into "" so the trim checks below cannot fail.
        if(firstFileName==null){
            firstFileName="";
        }
        if(secondFileName==null){
            secondFileName="";
        }
        if(thirdFileName==null){
            thirdFileName="";
        }

        // A blank name means no first attachment, and the Base64 text keeps its previous value.
        if (firstFileName.trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            firstFileString="";
            // The name is replaced by the bare file name, e.g. "/x/y/report.pdf" becomes
            // "report.pdf", and the whole file is read into memory; a missing file keeps the full
            // path and an empty Base64 text.
            File myFile = new File(firstFileName);
            if (myFile.exists()) {
                Log.e("first File is found", "###1111## found");
                firstFileName = myFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(myFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    try {
                        // Reads 1024-byte chunks until read returns -1 at end of file.
                        for (int readNum; (readNum = fis.read(buf)) != -1; ) {
                            bos.write(buf, 0, readNum);
                        }
                    } catch (IOException ex) {
                        Log.e("ex is", "" + ex);
                    }
                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);
                    // Base64.DEFAULT inserts line breaks into long output.
                    firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e) {
                    Log.e("FileNotFoudException", "" + e);
                }
            } else {
                Log.e("first File is found", "###111## file not found");
            }
        }

        // Same handling as the first attachment.
        if (secondFileName.trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            secondFileString="";
            File myFile = new File(secondFileName);
            if (myFile.exists()) {
                Log.e("second File is found", "###222## found");
                secondFileName = myFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(myFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    try {
                        for (int readNum; (readNum = fis.read(buf)) != -1; ) {
                            bos.write(buf, 0, readNum);
                        }
                    } catch (IOException ex) {
                        Log.e("ex is", "" + ex);
                    }
                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);
                    secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e) {
                    Log.e("FileNotFoudException", "" + e);
                }
            } else {
                Log.e("second File is found", "###222## not not found");
            }
        }

        // Same handling as the first attachment.
        if (thirdFileName.trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            thirdFileString="";
            File myFile = new File(thirdFileName);
            if (myFile.exists()) {
                Log.e("third File is found", "###333## found");
                thirdFileName = myFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(myFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    try {
                        for (int readNum; (readNum = fis.read(buf)) != -1; ) {
                            bos.write(buf, 0, readNum);
                        }
                    } catch (IOException ex) {
                        Log.e("ex is", "" + ex);
                    }
                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);
                    thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e) {
                    Log.e("FileNotFoudException", "" + e);
                }
            } else {
                Log.e("third File is found", "###333## not  found");
            }
        }

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialogoption.dismiss();
                // Loads username from preferences before the dialog is built.
                loadSavedPreferences();
                final Dialog dialogemail = new Dialog(getActivity());
                dialogemail.setContentView(R.layout.email_invoice);
                dialogemail.setTitle(R.string.Mail);
                Button mail = (Button) dialogemail.findViewById(R.id.mail);
                Button cancel = (Button) dialogemail.findViewById(R.id.cancel);
                final EditText from = (EditText) dialogemail.findViewById(R.id.email_from);
                final EditText to = (EditText) dialogemail.findViewById(R.id.email_to);
                final EditText cc = (EditText) dialogemail.findViewById(R.id.email_CC);
                final EditText sub = (EditText) dialogemail.findViewById(R.id.email_subject);
                final EditText main = (EditText) dialogemail.findViewById(R.id.email_main);
                final EditText sms = (EditText) dialogemail.findViewById(R.id.Mobile_no);
                final CheckBox smscheck = (CheckBox) dialogemail.findViewById(R.id.smscheck);
                // Each new dialog starts with SMS off.
                check = "No";
                // The subject uses the custom invoice number when CustomNoCheck is "true",
                // otherwise invoiceid.
                if (getcuscheck.equals("true"))
                {
                    sub.setText(getResources().getString(R.string.Invoice)+" "+getcusvalue);
                }
                else {
                    sub.setText(getResources().getString(R.string.Invoice)+" "+invoiceid);
                }
                from.setText(emailid);
                to.setText(cEmail);
                sms.setText(CMobile);
                String usermail = "2131690684"+app.getUsermail();
                main.setText(R.string.mailinvoice);
                smscheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without SMS permission the tap only requests it and check is not
                        // changed.
                        if (!marshMallowPermission.checkPermissionForSMS()) {
                            marshMallowPermission.requestPermissionForSMS();
                        } else {
                            if (smscheck.isChecked()) {
                                Toast.makeText(getActivity(), R.string.smsen, Toast.LENGTH_SHORT).show();
                                check = "Yes";
                            } else {
                                check = "No";
                                Toast.makeText(getActivity(), R.string.smsdn, Toast.LENGTH_SHORT).show();
                                strval = "yes";
                            }
                        }
                    }
                });

                mail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        strval = "yes";

                        // When SMS is on and the mobile number is blank, strval becomes "no" and
                        // nothing is sent.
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
                            // Checks run in a chain and stop at the first empty field, so only
                            // that field turns red; e.g. with To empty, Subject and body are not
                            // checked.
                            b = true;
                            textfrom = from.getText().toString().trim();
                            textto = to.getText().toString().trim();
                            textcc = cc.getText().toString().trim();
                            textsub = sub.getText().toString().trim();
                            textmain = main.getText().toString().trim();
                            mobno = sms.getText().toString().trim();
                            emailto = textto;

                            if(b){
                                if (textfrom.isEmpty()){
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    from.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                }
                                else {
                                    b = true;
                                }
                            }

                            if(b) {
                                if (textto.isEmpty()) {
                                    to.setBackgroundResource(R.drawable.border_layout_red);
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }

                            if(b) {
                                if (textsub.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    sub.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }

                            if(b){
                                if(textmain.isEmpty()){
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    b = false;
                                    main.setBackgroundResource(R.drawable.border_layout_red);
                                }
                                else {
                                    b = true;
                                }
                            }

                            if (b) {
                                if (isOnline()) {
                                    dialogemail.dismiss();
                                    customerDetails();
                                    // Arguments go in the order FROM, TO, CC, subject, body, which
                                    // is the order QuoteMailTask reads params.
                                    new QuoteMailTask().execute(textfrom, textto, textcc, textsub, textmain);
                                    // The mail date is written before the server answers, so it is
                                    // set even when the send later fails.
                                    Boolean resultestatus = dataBaseHandler.UpdateSalesMailDate(quoteid,defDate);
                                    System.out.println("mail result :"+resultestatus);
                                    // Portrait is locked while sending; QuoteMailTask unlocks it
                                    // at the end of a parsed response.
                                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                } else if (!isOnline()) {
                                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                    try {
                                        final Dialog dialogregis = new Dialog(getActivity());
                                        dialogregis.setContentView(R.layout.outbox_email);
                                        final Button savemail = (Button) dialogregis.findViewById(R.id.savemail);
                                        Button openinternet = (Button) dialogregis.findViewById(R.id.openinternet);
                                        savemail.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialogemail.dismiss();
                                                dialogregis.dismiss();
                                                Cursor checkout = dataBaseHandler.checkMailOutbox(store, quoteid);
                                                // At most one outbox row per store and quote; a
                                                // second save only shows a notice.
                                                if (checkout.getCount() != 0) {
                                                    //already in outbox
                                                    Toast.makeText(getActivity(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                } else {
                                                    // An offline save stores flag "1" and an empty date,
                                                    // while a successful send stores "0" with today's
                                                    // date.
                                                    Long valuesl = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid, textfrom, textto, textcc, textsub, textmain, "1", "", "false");
                                                    Toast.makeText(getActivity(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });
                                        openinternet.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens system settings so the user can turn on a
                                                // connection.
                                                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                                            }
                                        });
                                        dialogregis.show();
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.validMobile, Toast.LENGTH_SHORT).show();
                            check = "Yes";
                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogemail.dismiss();
                    }
                });
                dialogemail.show();
            }
        });

        // Layouts for states other than "PA" carry a payment button; it passes the balance figures
        // computed in onItemClick.
        if (!order.equals("PA")) {

            payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogoption.dismiss();
                    Intent in = new Intent(getActivity(), Addpayment.class);
                    in.putExtra("expId",expId);
                    in.putExtra("orderno", quoteid);
                    System.out.println("paybalance :"+paybalance);
                    in.putExtra("CMobile", CMobile);
                    in.putExtra("balance", paybalance);
                    in.putExtra("grandtotal", grandtotal);
                    in.putExtra("payrecived", payrecived);
                    in.putExtra("paycreditamt", paycreditamt);
                    in.putExtra("currency", currencyValue);
                    in.putExtra("CreditAmount",CreditAmount);
                    in.putExtra("CustomerId",custId);
                    in.putExtra("createdBY",createdBY);
                    // The cast holds because the list is always created as an ArrayList in this
                    // class.
                    in.putStringArrayListExtra("ExpennseArrayID", (ArrayList<String>)ExpennseArrayID);
                    startActivity(in);
                }
            });
        }

        cnacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                // The empty third argument becomes paramvar, so Invoice_Detail opens in edit mode.
                new Task6().execute( store, quoteid,"");
            }
        });

        clone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                // "clone" is passed on as the clonevar extra.
                new Task6().execute(store, quoteid,"clone");
            }
        });

        dialogoption.show();
    }


    /**
     * The text sent is built here from R.string.invoicemail and emailto; the second argument does
     * not affect the message.
     */
    private void sendSMS(String phoneNumber, String phoneNumb) {
        String message = getResources().getString(R.string.invoicemail) + " " + emailto;

        String SENT = getResources().getString(R.string.smssent1);

        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // The broadcast PendingIntents carry the SENT and DELIVERED action texts from resources,
        // and the receivers below are registered with the same action filters.
        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // getResultCode gives the send outcome, mapped to one toast per case; other codes
                // show nothing.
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
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Delivery reports only distinguish delivered from not delivered.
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
        }, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }


    /**
     * Shows tomorrow's date in MM/dd/yyyy.
     */
    private void updateLabel() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar calendar = (Calendar) Calendar.getInstance() .clone();
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        strdate.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Shows the date two days from now.
     */
    private void updateLabel1() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 2);

        enddate.setText(sdf.format(calendar.getTime()));
    }


    /**
     * Shows the start date picked in the first listener.
     */
    private void updateLabel2() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Shows the end date picked in the second listener.
     */
    private void updateLabel3() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        enddate.setText(sdf.format(myCalendar1.getTime()));
    }


    private void loadSavedPreferences() {
        SharedPreferences sharedPreferences= PreferenceManager. getDefaultSharedPreferences(getActivity());

        // Defaults to "user" when no name is stored.
        username= (sharedPreferences.getString("user", "user"));

    }

    /**
     * Adds each product quantity of quoteid back to that product's stock when its Inventory flag
     * is "true"; e.g. stock "10" and qty "3" give "13".
     */
    public void addstock() {
        Log.e("addstock:", "addstock");
        Cursor qty = dataBaseHandler.getQuoteProductsQty(quoteid);
        if (qty.getCount() != 0) {
            for (int i = 0; i < qty.getCount(); i++) {
                String prodqty = qty.getString(qty.getColumnIndex("Qty"));
                String prodId = qty.getString(qty.getColumnIndex("ProductID"));
                Cursor value = dataBaseHandler.getProductValue(prodId);
                if (value.getCount() != 0) {
                    inventory = value.getString(value.getColumnIndex("Inventory"));
                    stock = value.getString(value.getColumnIndex("Stock"));
                    System.out.println("Qty abc:" + prodqty);
                    System.out.println("stock abc:" + stock);
                    if (inventory.equals("true")) {
                        // Both values must be whole numbers; "2.5" throws NumberFormatException,
                        // and rows already processed stay updated.
                        newstock = String.valueOf(Integer.parseInt(stock) + Integer.parseInt(prodqty));
                        System.out.println("newstock abc:" + newstock);

                        Boolean result1 = dataBaseHandler.UpdateProdList1(prodId,
                                newstock);
                        System.out.println("result1 :" + result1);

                    }
                }
                qty.moveToNext();
            }
        }
    }


    /**
     * Builds finalproduct as one record per product line: "Key:value" pairs joined by '$' and each
     * record ended by '|', e.g. two lines give "QuoteID:..$..HSNCode:x|QuoteID:..$..HSNCode:y|".
     * Product master values come from the fields set in this loop.
     */
    public void productData() {
        finalproduct = "";


        Cursor products = dataBaseHandler.getQuoteProductsValue(quoteid);
        if (products.getCount() != 0) {

            for (int i = 0; i < products.getCount(); i++) {
                String prodId = products.getString(products.getColumnIndex("ProductID"));
                Cursor value = dataBaseHandler.getProductValue(prodId);
                // A product missing from the master leaves the master fields as they were for the
                // previous line.
                if (value.getCount() != 0) {
                    pdescription = value.getString(value.getColumnIndex("Description"));
                    createdDate = value.getString(value.getColumnIndex("CreatedDate"));
                    modifiedDate = value.getString(value.getColumnIndex("ModifiedDate"));
                    stock = value.getString(value.getColumnIndex("Stock"));
                    actualProductPrice = value.getString(value.getColumnIndex("ProductPrice"));
                    inventory = value.getString(value.getColumnIndex("Inventory"));
                    prodSyncId = value.getString(value.getColumnIndex("ProdSyncId"));
                    VendorID = value.getString(value.getColumnIndex("VendorID"));
                    MeasureMent = value.getString(value.getColumnIndex("MeasureMent"));
                    quoTaxName= value.getString(value.getColumnIndex("TaxName"));
                    // An empty tax value is sent as "0".
                    if (!value.getString(value.getColumnIndex("TaxValue")).isEmpty()) {
                        quoTaxValue = value.getString(value.getColumnIndex("TaxValue"));
                    } else {
                        quoTaxValue = "0";
                    }
                    prohsncode = value.getString(value.getColumnIndex("HSNCode"));
                    // A null VendorID is sent as "".
                    if(VendorID==null)
                    {
                        VendorID="";
                    }
                }
                System.out.println("productData prodId :" + prodId);
                Cursor ImgValue = dataBaseHandler.getProductImgValue(prodId);
                if (ImgValue.getCount() != 0) {
                    prodimage = ImgValue.getString(ImgValue.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else {
                    // With no image row the path is null, which string concatenation writes as
                    // "null".
                    prodimage = null;
                }
                String finalproduct1 = "QuoteID:" + quoteid + "$ProductCode:" + products.getString(products.getColumnIndex("ProductCode")) + "$ProductName:" + products.getString(products.getColumnIndex("ProductName")) + "$ProductPrice:" +
                        products.getString(products.getColumnIndex("ProductPrice")) + "$CostPrice:" + products.getString(products.getColumnIndex("CostPrice")) +
                        "$Qty:" + products.getString(products.getColumnIndex("Qty")) + "$QuoteProductID:" + products.getString(products.getColumnIndex("QuoteProductID")) +
                        "$ProductID:" + products.getString(products.getColumnIndex("ProductID")) + "$Discount:" + products.getString(products.getColumnIndex("Discount")) + "$IsDeleted:" + products.getString(products.getColumnIndex("IsDeleted"))
                        + "$Markup:" + products.getString(products.getColumnIndex("Markup")) + "$QPSyncId:" + products.getString(products.getColumnIndex("QPSyncId"))
                        + "$Tax:" + products.getString(products.getColumnIndex("Tax")) + "$PDescription:" + pdescription + "$CreatedDate:" + createdDate + "$ModifiedDate:" + modifiedDate + "$Stock:" + stock +
                        "$AllowInventory:" + inventory + "$ProdSyncId:" + prodSyncId + "$ProductAmount:" + products.getString(products.getColumnIndex("TotatAmnt"))+
                        "$ProductImagePath:" + prodimage+"$ActualProductPrice:" +actualProductPrice+"$MeasureMent:" +MeasureMent +"$VendorID:" +VendorID+
                        "$TaxName:" + quoTaxName + "$TaxValue:" + quoTaxValue + "$HSNCode:"+prohsncode + "|";

                // Records are appended in cursor order; no separator is added other than each
                // record's trailing '|'.
                finalproduct = finalproduct + finalproduct1;
                Log.e("PQID IS ::: ", "UUU  " + products.getString(products.getColumnIndex("QPSyncId")));

                Log.e("finalProduct is:", "finalProduct::: " + finalproduct);
                products.moveToNext();
            }
        }
    }

    /**
     * Builds finalcustom as {"SalesQuotesCustomFields":[...]} holding one object per row that has
     * any non-empty field; empty fields are left out of each object. With no rows at all,
     * finalcustom stays "".
     */
    public void customjson() {
        finalcustom = "";
        JSONArray customArray = new JSONArray();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        Cursor custmField = dataBaseHandler.getCustomFValue(quoteid);
        if (custmField.getCount() != 0) {
            for (int i = 0; i < custmField.getCount(); i++) {
                JSONObject customobject = new JSONObject();
                try {
                    String field1 = custmField.getString(custmField.getColumnIndex("Field1"));
                    if (!field1.equals("")) {
                        customobject.put("Field1", custmField.getString(custmField.getColumnIndex("Field1")));
                    }
                    String field2 = custmField.getString(custmField.getColumnIndex("Field2"));
                    if (!field2.equals("")) {
                        customobject.put("Field2", custmField.getString(custmField.getColumnIndex("Field2")));
                    }
                    String field3 = custmField.getString(custmField.getColumnIndex("Field3"));
                    if (!field3.equals("")) {
                        customobject.put("Field3", custmField.getString(custmField.getColumnIndex("Field3")));
                    }
                    String field4 = custmField.getString(custmField.getColumnIndex("Field4"));
                    if (!field4.equals("")) {
                        customobject.put("Field4", custmField.getString(custmField.getColumnIndex("Field4")));
                    }
                    String field1val = custmField.getString(custmField.getColumnIndex("Field1Value"));
                    if (!field1val.equals("")) {
                        customobject.put("Field1Value", custmField.getString(custmField.getColumnIndex("Field1Value")));
                    }
                    String field2val = custmField.getString(custmField.getColumnIndex("Field2Value"));
                    if (!field2val.equals("")) {
                        customobject.put("Field2Value", custmField.getString(custmField.getColumnIndex("Field2Value")));
                    }
                    String field3val = custmField.getString(custmField.getColumnIndex("Field3Value"));
                    if (!field3val.equals("")) {
                        customobject.put("Field3Value", custmField.getString(custmField.getColumnIndex("Field3Value")));
                    }
                    String field4val = custmField.getString(custmField.getColumnIndex("Field4Value"));
                    if (!field4val.equals("")) {
                        customobject.put("Field4Value", custmField.getString(custmField.getColumnIndex("Field4Value")));
                    }
                    // the row is added unless every field and value is empty
                    if (!(field1.equals("") & field2.equals("") & field3.equals("") & field4.equals("") & field1val.equals("") & field2val.equals("") & field3val.equals("") & field4val.equals(""))) {
                        customArray.put(customobject);
                        JSONObject mainobject = new JSONObject();
                        mainobject.put("SalesQuotesCustomFields",customArray);
                        // The wrapper is rebuilt after each row, so the last write holds every
                        // non-blank row seen so far.
                        finalcustom = mainobject.toString();
                        System.out.println("service and time");
                    } else {
                        JSONObject mainobject = new JSONObject();
                        mainobject.put("SalesQuotesCustomFields",customArray);
                        finalcustom = mainobject.toString();
                        System.out.println("service and time");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                custmField.moveToNext();
            }
        }
    }

    /**
     * Builds finalservice as {"Services":[...]} with one object per expense row of quoteid; with
     * no rows it is {"Services":[]}.
     */
    public void serviceAndTimeData() {
        finalservice = "";
        JSONArray timefield = new JSONArray();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        Cursor expense_info = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (expense_info.getCount() != 0)

        {
            for (int i = 0; i < expense_info.getCount(); i++) {
                JSONObject jo_inside = new JSONObject();
                try {
                    jo_inside.put("ExpenseID", expense_info.getString(expense_info.getColumnIndex("ExpenseID")));
                    jo_inside.put("StoreID", store);
                    jo_inside.put("Amount", expense_info.getString(expense_info.getColumnIndex("Amount")));
                    jo_inside.put("Category", expense_info.getString(expense_info.getColumnIndex("Category")));
                    // Time rows ("T") get notes like "3 hrs @ 40" from Qty and Amount; other types
                    // keep their own notes.
                    if (expense_info.getString(expense_info.getColumnIndex("Type")).equals("T")) {
                        jo_inside.put("Notes", expense_info.getString(expense_info.getColumnIndex("Qty")) + " hrs @ " + expense_info.getString(expense_info.getColumnIndex("Amount")));
                    } else {
                        jo_inside.put("Notes", expense_info.getString(expense_info.getColumnIndex("Notes")));
                    }
                    jo_inside.put("QuoteID", quoteid);
                    jo_inside.put("Type", expense_info.getString(expense_info.getColumnIndex("Type")));
                    jo_inside.put("ExpenseDate", expense_info.getString(expense_info.getColumnIndex("ExpenseDate")));
                    jo_inside.put("CreatedBy", expense_info.getString(expense_info.getColumnIndex("CreatedBy")));
                    jo_inside.put("CreatedDate", expense_info.getString(expense_info.getColumnIndex("CreatedDate")));
                    jo_inside.put("ModifiedDate", expense_info.getString(expense_info.getColumnIndex("ModifiedDate")));
                    jo_inside.put("Qty", expense_info.getString(expense_info.getColumnIndex("Qty")));
                    jo_inside.put("IsDeleted", expense_info.getString(expense_info.getColumnIndex("IsDeleted")));
                    jo_inside.put("ExpSyncId", expense_info.getString(expense_info.getColumnIndex("ExpSyncId")));
                    jo_inside.put("Tax", expense_info.getString(expense_info.getColumnIndex("Tax")));

                    try {
                        // TotalAmount is Amount times Qty plus tax on one Amount; e.g. Amount 40,
                        // Qty 3, Tax 10 give 120 + 4 = 124.0. An empty Tax adds 0, and any parse
                        // failure leaves TotalAmount out.
                        float tot, amount = 0;
                        if (!expense_info.getString(expense_info.getColumnIndex("Tax")).equals("")) {
                            tot = Float.valueOf(expense_info.getString(expense_info.getColumnIndex("Amount")));
                            amount = tot * Float.valueOf(expense_info.getString(expense_info.getColumnIndex("Tax"))) / 100;
                        }

                        jo_inside.put("TotalAmount", Float.valueOf(expense_info.getString(expense_info.getColumnIndex("Amount"))) * Float.valueOf(expense_info.getString(expense_info.getColumnIndex("Qty"))) + amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jo_inside.put("Status", expense_info.getString(expense_info.getColumnIndex("Status")));
                    jo_inside.put("CustomerID", expense_info.getString(expense_info.getColumnIndex("CustomerID")));

                    timefield.put(jo_inside);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                expense_info.moveToNext();
            }
        }
        JSONObject mainobject = new JSONObject();
        try {
            System.out.println(timefield);
            mainobject.put("Services", timefield);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = mainobject.toString();
        System.out.println("service and time");
    }

    /**
     * Builds taxservice as {"Taxes":[...]} from the sales quote rows of quoteid; empty rates
     * become "0.00" and inclusive flags "true" become "1", anything else "0".
     */
    public void taxData() {
        taxservice = "";
        JSONArray taxarray = new JSONArray();

        Cursor salesinfo = dataBaseHandler.getSalesQuotesValue(quoteid);

        if (salesinfo.getCount() != 0) {
            for (int i = 0; i < salesinfo.getCount(); i++) {
                JSONObject jo_inside = new JSONObject();
                try {
                    jo_inside.put("TaxName1", salesinfo.getString(salesinfo.getColumnIndex("TaxName")));
                    String tax1 = salesinfo.getString(salesinfo.getColumnIndex("SalesTax"));
                    if (tax1.isEmpty()) {
                        jo_inside.put("Tax1", "0.00");
                    } else {
                        jo_inside.put("Tax1", tax1);
                    }
                    if (salesinfo.getString(salesinfo.getColumnIndex("Inclusive")).equals("true")) {
                        jo_inside.put("Inclusive", "1");
                    } else {
                        jo_inside.put("Inclusive", "0");
                    }
                    jo_inside.put("TaxName2", salesinfo.getString(salesinfo.getColumnIndex("TaxName2")));
                    // tax2 and tax3 here are locals that hide the fields of the same name, so the
                    // invoice fields set in onItemClick stay unchanged.
                    String tax2 = salesinfo.getString(salesinfo.getColumnIndex("Tax2"));
                    if (tax2.isEmpty()) {
                        jo_inside.put("Tax2", "0.00");
                    } else {
                        jo_inside.put("Tax2", tax2);
                    }
                    if (salesinfo.getString(salesinfo.getColumnIndex("Inclusive2")).equals("true")) {
                        jo_inside.put("Inclusive2", "1");
                    } else {
                        jo_inside.put("Inclusive2", "0");
                    }
                    jo_inside.put("TaxName3", salesinfo.getString(salesinfo.getColumnIndex("TaxName3")));
                    String tax3 = salesinfo.getString(salesinfo.getColumnIndex("Tax3"));
                    if (tax3.isEmpty()) {
                        jo_inside.put("Tax3", "0.00");
                    } else {
                        jo_inside.put("Tax3", tax3);
                    }
                    if (salesinfo.getString(salesinfo.getColumnIndex("Inclusive3")).equals("true")) {
                        jo_inside.put("Inclusive3", "1");
                    } else {
                        jo_inside.put("Inclusive3", "0");
                    }
                    jo_inside.put("TaxType", salesinfo.getString(salesinfo.getColumnIndex("TaxType")));

                    taxarray.put(jo_inside);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                salesinfo.moveToNext();
            }

        }
        /**** Add tax data objects in parent json object ****/
        JSONObject mainobject = new JSONObject();
        try {
            System.out.println(taxarray);
            mainobject.put("Taxes", taxarray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = mainobject.toString();

    }

	/**
	 * Builds paymentxml as {"Payments":[...]} from the payment rows of quoteid, translating method
	 * names to numeric codes and IsDeleted to "1" or "0".
	 */
	public void paymentData() {
		JSONArray array = new JSONArray();
		paymentxml = "";
		Cursor c = dataBaseHandler.getSOPaymentsValue2(quoteid);
		if (c.getCount() != 0) {

			for (int i = 0; i < c.getCount(); i++) {
				JSONObject params = new JSONObject();
				try {
					params.put("OrderPaymentID", c.getString(c
							.getColumnIndex("OrderPaymentID")));

					params.put("PaymentAmount", c.getString(c
							.getColumnIndex("PaymentAmount")));

					// The name is matched, trimmed and ignoring case, against localized string
					// resources, so the mapping follows the current language; "Bank Cheque" maps
					// to "1" in any language, and a name matching nothing adds no PaymentMethod
					// key.
					String pay_method = c.getString(c
							.getColumnIndex("PaymentMethod"));

					// Map the payment method name to the server's method code
					if(pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.cheque))){
						params.put("PaymentMethod", "1");
					}
					else if (pay_method.trim().equalsIgnoreCase("Bank Cheque")){
						params.put("PaymentMethod", "1");
					}
					else if (pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.cod))) {
						params.put("PaymentMethod", "2");
					}
					else if (pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.cash))) {
						params.put("PaymentMethod", "3");
					}
					else if (pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard))) {
						params.put("PaymentMethod", "4");
					}
					else if (pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.paypal))) {
						params.put("PaymentMethod", "5");
					}
					else if (pay_method.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer))) {
						params.put("PaymentMethod", "6");
					}
					else if (pay_method.trim().equalsIgnoreCase("CreditAmount")) {
						params.put("PaymentMethod", "10");
					}

					params.put("PaymentDate", c.getString(c
							.getColumnIndex("PaymentDate")));
					params.put("Notes", c.getString(c
							.getColumnIndex("Notes")));
					params.put("CreatedDate", c.getString(c
							.getColumnIndex("CreatedDate")));
					String checkvalue=c.getString(c
							.getColumnIndex("IsDeleted"));
					// Only the exact text "true" is sent as "1".
					if(checkvalue.equals("true")) {
						params.put("IsDeleted","1");
					}
					else
					{
						params.put("IsDeleted","0");
					}
					Log.e("value is:::::","::::"+checkvalue);
					params.put("SOPSyncId", c.getString(c
							.getColumnIndex("SOPSyncId")));
					array.put(params);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				c.moveToNext();
			}
		}
		JSONObject params1 = new JSONObject();
		try {
			System.out.println(array);
			params1.put("Payments", array);
		} catch (Exception e) {
			e.printStackTrace();
		}

		paymentxml = params1.toString();
		System.out.println("Payment Data");

	}

	/**
	 * Sends one prepared message off the main thread, because Transport.send blocks on the
	 * network; failures are only printed.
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


	/**
	 * Builds a session and message, then sends in the background; building errors are printed and
	 * nothing is sent.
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
	 * The sender is fixed; the recipient address is also used as its display name.
	 */
	private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {

		Message message = new MimeMessage(session);
		message.setFrom(new InternetAddress("info@sampleapp.example", "SampleApp"));
		message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
		if (!ccto.isEmpty()) {
			message.addRecipient(Message.RecipientType.CC, new InternetAddress(ccto, ccto));
		}

		message.setSubject(subject);
		message.setText(messageBody);
		return message;
	}

	/**
	 * SMTP with authentication and STARTTLS; host, port and user come from system properties with
	 * built-in defaults, port defaulting to "25".
	 */
	private Session createSessionObject() {
		Properties properties = new Properties();
		properties.put("mail.smtp.auth", "true");
		properties.put("mail.smtp.starttls.enable", "true");
		properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
		properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

		return Session.getInstance(properties, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@sampleapp.example"), passwordmail);
			}
		});
	}

	/**
	 * Accepts word characters, dots and hyphens before '@', then one or more labels each followed
	 * by a dot, then a 2 to 4 letter ending in any case; a six-letter ending fails.
	 */
	public static boolean isValid(String email) {
		Pattern emailPattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
			if (emailPattern.matcher(email).matches())
				{
				return true;
				}
			else
				{
				return false;
				}
	}

	/**
	 * Opens the SMS app with a fixed address and body; if no app handles the intent, a toast
	 * reports it.
	 */
	protected void sendSMS() {
		Log.i("Send SMS", "");
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);

		smsIntent.setData(Uri.parse("smsto:"));
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address", new String("12345"));
		smsIntent.putExtra("sms_body", "Thank you ");

		try {
			startActivity(smsIntent);
			Log.i("Finished sending SMS...", "");
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getActivity(), "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sends an error report naming the store, user and problem text through sendMail to eid.
	 */
	public void mMail(String problem) {
		eid = "android@devstudio.example";
        String[] recipients = new String[]{eid,"info@sampleapp.example"};
		eSubject = "SampleApp";
		eMesage = "Sync Problem  from Store-ID: "+ store +", and User-ID : "+userid+ "\nUser email-id. is "+ emailid +
				  "\nProblem on sync  : " + problem +"\nSampleApp Regards,\nSampleApp Team\nwww.sampleapp.example\n";
		sendMail(eid, eSubject, eMesage);
	}

	/**
	 * Applies the language stored under "key_name5" in the "MyLang" preferences, or "en_us" when
	 * none is stored, to this app's resource configuration so later lookups use it.
	 */
	public void setlang() {
		SharedPreferences prefs = getActivity().getSharedPreferences("MyLang",
				getActivity().MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		lang = prefs.getString("key_name5", null);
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

	// Manage Refund dialog
	public void managerefund() {
		// Shows the refund figures for the tapped invoice and, on Proceed, moves the received
		// amount into the customer's credit and returns the invoice to "UP".
		final Dialog dialogoption = new Dialog(getActivity());
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.dialog_refund);

		final TextView grandtotal1 = (TextView) dialogoption
				.findViewById(R.id.gtotal);
		final TextView totalrec = (TextView) dialogoption
				.findViewById(R.id.totrec);
		final TextView totablance = (TextView) dialogoption
				.findViewById(R.id.totbal);
		final TextView ref = (TextView) dialogoption
				.findViewById(R.id.refundamount);
		final Button proceed = (Button) dialogoption
				.findViewById(R.id.btn_refund);
		final Button exit1 = (Button) dialogoption.findViewById(R.id.btn_exit);

		try {
			grandtotal1.setText(grandtotal);
			// Refund total is payments plus credits, e.g. "150.0" and "50.0" give "200.0".
			Float total = Float.parseFloat(payrecived) + Float.parseFloat(paycreditamt);
			totalrecvalue = String.valueOf(total);
			totalrec.setText(totalrecvalue);

			totablance.setText(paybalance);
			ref.setText(totalrecvalue);

			float fcr = 0;
			// The customer's existing credit is added, e.g. 20 plus 200.0 gives finalcredit
			// "220.0"; an empty credit counts as 0.
			Cursor ccr = dataBaseHandler.getCusidbyCredit(custId);
			int cnt = ccr.getCount();
			if (cnt != 0) {
				String fcra = ccr.getString(ccr.getColumnIndex("CreditAmount"));
				if (fcra.isEmpty()) {

				} else {
					fcr = Float.parseFloat(fcra.toString());
				}
			}
			Float f = Float.parseFloat(totalrecvalue.toString());
			finalcredit = String.valueOf(fcr + f);
			Cursor c = dataBaseHandler.getDebitAmountSalesquotes(quoteid);
			if (c.getCount() != 0)
			{
				for (int i=0;i< c.getCount();i++)
				{
					// The loop reads the cursor's current row each pass; an empty DebitAmount
					// counts as "0.00".
					getdebited = c.getString(c.getColumnIndex("DebitAmount"));
				}
				if(getdebited.isEmpty())
				{
					getdebited = "0.00";
				}
			}

			proceed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Steps: raise customer credit, update the order payment, record the
						// credit, then set the status to "UP".
						if (dataBaseHandler.UpdateCustomerCredit(custId,
								finalcredit)) {
						}
						if (dataBaseHandler.UpdateSalesOrderPayment(quoteid)) {
						}

						Long insert = dataBaseHandler.insertCreditTable(custId,
								quoteid, totalrecvalue, "0.0", userid,
								defDate, "", finalcredit, "N", "O",
								"",store);
						// paycreditamt is "0.0" when payments exist but no credits, which is not
						// "0.00", so this branch runs and subtracts zero from the debit.
						if(!paycreditamt.equals("0.00")){
							newdebit = Float.parseFloat(getdebited)-Float.parseFloat(paycreditamt);

							String diferenceamount = String.valueOf(newdebit);
							if (dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid,diferenceamount,"UP")) {
							}
						}
						else {
							if (dataBaseHandler.UpdateSalesOrder2(quoteid,
									"UP")) {
							}
						}

						dialogoption.dismiss();
						Toast.makeText(getActivity(),"Amount Refund Successfully",Toast.LENGTH_SHORT).show();

						// Reloads so the refunded invoice is listed with its new state.
						onResume();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			exit1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialogoption.show();
	}

	/**
	 * Ticking option 0, 1 or 2 sets the customer name, create date or due date sort and reloads at
	 * once.
	 */
	public void alertMultipleChoiceItems() {
		mSelectedItems = new ArrayList<Integer>();
		new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.sort))
				.setMultiChoiceItems(R.array.choices, null,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								if (isChecked) {
									if (which == 0) {
										filter = "choice";
										passData = "CusName";
										onResume();
										dialog.dismiss();
									} else if (which == 1) {
										filter = "choice";
										passData = "CreateDate";
										onResume();
										dialog.dismiss();
									} else if (which == 2) {
										filter = "choice";
										passData = "DueDate";
										onResume();
										dialog.dismiss();
									}
								}
							}
						}).show();
	}

	// Dialog for export
	private void exportQuoteCSV() {
		// Uses the context field as the dialog's context.
		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.dialog_sort_amount);
		dialogoption.setTitle("Export Invoices");
		final Button invoiceSearch = (Button) dialogoption
				.findViewById(R.id.amountsearch);
		final EditText fromanount = (EditText) dialogoption
				.findViewById(R.id.amount1);
		final EditText tosortamount = (EditText) dialogoption
				.findViewById(R.id.amount2);

		invoiceSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before validation, so a missing amount ends the flow and the
				// dialog must be opened again.
				dialogoption.dismiss();
				try {
					if ((fromanount.getText().length() == 0)
							|| (tosortamount.getText().length() == 0)) {

						if (fromanount.getText().length() == 0) {
							Toast.makeText(getActivity(),
									"Please Enter From Amount", Toast.LENGTH_LONG)
									.show();
						}
						if (tosortamount.getText().length() == 0) {
							Toast.makeText(getActivity(),
									"Please Enter From To", Toast.LENGTH_LONG)
									.show();
						}
					} else {
						// Sets the "Amount" sort; the stored from and to amounts are not passed to
						// the query that sort uses in this class.
						filter = "choice";
						passData = "Amount";
						fromSortAnount = fromanount.getText().toString();
						toSortAmount = tosortamount.getText().toString();
						onResume();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		dialogoption.show();

	}

	/**
	 * Offers three sort keys; the chosen one sets filter "choice" and passData, then reloads.
	 */
	public void ShowAlertDialogWithListview() {

		List<String> dialoglist = new ArrayList<String>();
		dialoglist.add(getString(R.string.customername));
		dialoglist.add(getString(R.string.currentdateone));
		dialoglist.add(getString(R.string.dueDate));

		final CharSequence[] Report = dialoglist
				.toArray(new String[dialoglist.size()]);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.sort));
		builder.setItems(Report, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String languageResult = Report[which].toString();
				switch (which) {

				case 0:
				{
					filter = "choice";
					passData = "CusName";
					onResume();
					dialog.dismiss();
					break;
				}
				case 1:
				{
					filter = "choice";
					passData = "CreateDate";
					onResume();
					dialog.dismiss();
					break;
				}
				case 2: {
					filter = "choice";
					passData = "DueDate";
					onResume();
					dialog.dismiss();
					break;
				}
				default:
					break;
				}

			}
		});
		AlertDialog dialog = builder.create();

		dialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isChanged=false;
		switch (item.getItemId()) {

			case R.id.sort: {
				ShowAlertDialogWithListview();
				return true;
			}

			// Returns true since the search itself is handled by the SearchView listener.
			case R.id.action_search_estimate: {
				return true;
			}
                	case R.id.compact: {
				// Toggle between the expanded and the compact list view
				if (!expandView) {
					isChanged=true;
					expandView=true;
					item.setIcon(R.drawable.sexpand);
					onResume();

				}
                		if (expandView && isChanged==false) {
                			isChanged=true;
                			expandView=false;
                			item.setIcon(R.drawable.scolapse);
                			onResume();

                		}
                		return true;
			}
        	default:
			break;

		}

		return false;
	}

     /*-- Create Menu --*/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invoice, menu);

        super.onCreateOptionsMenu(menu, inflater);

        final SearchManager manager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        MenuItem item = menu.findItem(R.id.action_search_estimate);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setSearchableInfo(manager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                try {
                    searchword = s.toString();
                    // Every 'Q' and 'q' is removed from the query, e.g. "QW27" becomes "W27".
                    boolean substring1 = searchword.contains("Q");
                    boolean substring = searchword.contains("q");
                    if (substring1) {
                        searchword = searchword.replace("Q", "");
                    }
                    if (substring) {
                        searchword = searchword.replace("q", "");
                    }
                    System.out.print("searchword :" + searchword);
                    searchintent = "search";
                    flag_loading = false;
                    scrollprogress.setVisibility(View.GONE);
                    // The reload uses the search query because searchintent is now "search".
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // searchword is null until the first submit, so a click before then throws
                    // inside the try and is only logged.
                    boolean substring1 = searchword.contains("Q");
                    boolean substring = searchword.contains("q");
                    if (substring1) {
                        searchword = searchword.replace("Q", "");
                    }
                    if (substring) {
                        searchword = searchword.replace("q", "");
                    }
                    System.out.print("searchword :" + searchword);
                    flag_loading = false;
                    scrollprogress.setVisibility(View.GONE);
                    searchintent = "search";
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds commissionxml as {"UserCommission":[...]} from the offline commission rows of
     * quoteid, replacing each local QuoteId with that quote's SQSyncId ("" if not found) and empty
     * rates and totals with "0".
     */
    public void Commissiondata() {
        commissionxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.getOfflineCommsion(quoteid);
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject qpovalue = new JSONObject();
                try {

                    qpovalue.put("UCID", c.getString(c.getColumnIndex("UCID")));
                    qpovalue.put("StoreId", c.getString(c.getColumnIndex("StoreId")));
                    qpovalue.put("UserId", c.getString(c.getColumnIndex("UserId")));
                    /*-- QuoteId --*/
                    String QuoteId = c.getString(c.getColumnIndex("QuoteId"));
                    Cursor salesid = dataBaseHandler.getSalesQuteid(QuoteId);
                    if (salesid.getCount() != 0) {
                        QQuoteID = salesid.getString(salesid.getColumnIndex("SQSyncId"));
                    } else {
                        QQuoteID = "";
                    }
                    qpovalue.put("QuoteId", QQuoteID);

                    qpovalue.put("InvoiceSubTotal", c.getString(c.getColumnIndex("InvoiceSubTotal")));

                    String commissionrate = c.getString(c.getColumnIndex("CommissionRate"));
                    if (!commissionrate.isEmpty()) {
                        qpovalue.put("CommissionRate", commissionrate);
                    } else {
                        qpovalue.put("CommissionRate", "0");
                    }

                    qpovalue.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));

                    String totalcommission = c.getString(c.getColumnIndex("TotalCommission"));
                    if (!totalcommission.isEmpty()) {
                        qpovalue.put("TotalCommission", totalcommission);
                    } else {
                        qpovalue.put("TotalCommission", "0");
                    }

                    String ucsyncId = c.getString(c.getColumnIndex("UCSyncId"));
                    if (!ucsyncId.isEmpty()) {
                        qpovalue.put("UCSyncId", ucsyncId);
                    } else {
                        qpovalue.put("UCSyncId", "");
                    }


                    jsonArray.put(qpovalue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jb = new JSONObject();
        try {
            System.out.println(jsonArray);
            jb.put("UserCommission", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        commissionxml = jb.toString();
        System.out.println("poitems");
    }


    /**
     * Opens pdfcreate in a PDF viewer; from Android N the Uri is parsed from the path text with
     * read permission granted. It returns false in every case.
     */
    public boolean openPdfDocument() {
        try {
            Intent intentPdf = new Intent(Intent.ACTION_VIEW);
            intentPdf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(String.valueOf(pdfcreate));
            Uri pdfPath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pdfPath = Uri.parse(String.valueOf(pdfcreate));
                intentPdf.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intentPdf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                pdfPath = Uri.fromFile(file);
            }
            intentPdf.setDataAndType(pdfPath, "application/pdf");
            startActivity(intentPdf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The folder is created under the public "/bahaquote/" directory; mkdirs also returns false
     * when the folder already exists, so the log appears then too.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                "/bahaquote/"), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Downloads the invoice PDF data, writes it under a bahaquote folder and opens
     * PrintDialogActivity on test.pdf once the download task has answered and the queued download
     * of test.pdf has completed.
     */
    public void printDialog() {
        if (isOnline()) {
            // Store and customer fields must be filled before the task builds its request.
            customerDetails();


            // true keeps the download task from opening or sharing the file itself.
            statusDownload = true;
            customerDetails();
            // The rest runs once the download task has delivered its result, so the UI thread is
            // not held while the request is in flight; a cancelled task skips it.
            new QuoteDownloadPDFTask() {
                @Override
                protected void onPostExecute(String es) {
                    // The parent handler applies the sync updates and, for status "200", finishes
                    // the host activity before the code below runs.
                    super.onPostExecute(es);
            File path = null;
            String responseData = null;
            try {
                // The result must be a JSON object with "success" and "msg"; anything else throws
                // JSONException, which ends this method before the print screen opens.
                Log.e("reslus isflkjasfdlkjas",""+es);
                JSONObject res = new JSONObject(es);
                // responseData is set only for status "200", so any other status skips the
                // download and the print screen.
                if (res.getString("success").equals("200")) {
                    System.out.println("yes");
                    responseData = res.getString("msg");
                }

            // With external storage mounted the folder is under external storage, otherwise under
            // the app's files directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                Log.e("MOUNTEDDDDDDDDDDDD","MOUNT");
                path = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                File dir= new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                Log.e("File Location for delete",""+path);
                // Every entry in the folder is deleted first; File.delete does not remove a
                // directory that still holds files.
                File[] entries = dir.listFiles();
                if(entries!=null) {
                    for (File entry : entries) {
                        if (entry != null) {
                            entry.delete();
                        }
                    }
                }
                if (!path.exists()) {
                    Log.e("going to make new directory","@@@@@@@@@");
                    path.mkdirs();
                }
                else
                {
                    Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                }
                customerDetails();
                   // PrintPDF runs only when there is data; it queues the download of the file
                   // that the print screen below is given.
                   if (responseData!=null && !responseData.isEmpty()){
                    PrintPDF printPDF= new PrintPDF();
                    // get() returns once doInBackground has finished; PrintPDF's onPostExecute,
                    // which enqueues the download, is posted to the main thread and runs after
                    // this method returns.
                    printPDF.execute(responseData).get();
                }

            } else {
                Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>"," nooo MOUNTED........");
                // In this branch path is inside the app's files directory, while PrintPDF always
                // writes test.pdf under the external storage directory.
                path = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                File dir= new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                Log.e("File Location for delete",""+path);
                File[] entries = dir.listFiles();
                if(entries!=null) {
                    for (File entry : entries) {
                        if (entry != null) {
                            entry.delete();
                        }
                    }
                }
                if (!path.exists()) {
                    Log.e("going to make new directory","@@@@@@@@@");
                    path.mkdirs();
                }
                else
                {
                    Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                }
                customerDetails();
                if (responseData!=null && !responseData.isEmpty()){
                    PrintPDF printPDF= new PrintPDF();
                    printPDF.execute(responseData).get();
                }
            }
                // The file name test.pdf must match what PrintPDF writes. The print screen is
                // started once the queued download has completed.
                File fileforprint = new File(path+"/test.pdf");
                // The check only logs whether the file is there; it does not change the flow.
                if (fileforprint.exists()){
                Log.e("file is here",""+fileforprint.getAbsolutePath());
                }
                else {
                    Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE","file does not exist"+fileforprint.getAbsolutePath());
                }

                Log.e("Print pdf file path","filepath"+fileforprint.getPath());
                Intent intent = new Intent(getActivity(),PrintDialogActivity.class);
                intent.setDataAndType(Uri.fromFile(fileforprint), "application/pdf");
                intent.putExtra("InvoicePrint","InvoicePrint");
                if (responseData!=null && !responseData.isEmpty()) {
                    // The print screen is started only when there was download data.
                    PrintDialogActivity.startOnceDownloaded(getActivity(), intent);
                }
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
     * Lets the user pick Bluetooth printing, which runs Bluetoothprint, or the print dialog, which
     * runs printDialog.
     */
    public void printDialogMessage() {
        final Dialog dialoguse;
        dialoguse = new Dialog(getActivity());
        dialoguse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoguse.setContentView(R.layout.print_dialog_activity);
        Button cloudprint = (Button) dialoguse.findViewById(R.id.cloudprint);
        Button bluetooth = (Button) dialoguse.findViewById(R.id.bluetooth);

        bluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoguse.dismiss();
                Bluetoothprint bluetoothprint = new Bluetoothprint();
                bluetoothprint.execute();
            }
        });

        cloudprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoguse.dismiss();
                printDialog();
            }
        });


        dialoguse.show();
    }


    /**
     * Builds invoiceLocationxml as {"InvoiceLocation":[...]} from the location rows of quoteid,
     * with each local QuoteID replaced by its SQSyncId ("" if not found).
     */
    public void InvoiceLocationXML() {
        invoiceLocationxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.MailSalLocation(quoteid);
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject qpovalue = new JSONObject();
                try {

                    qpovalue.put("LOID", c.getString(c.getColumnIndex("LOID")));
                    /*-- QuoteID --*/
                    String QuoteID = c.getString(c.getColumnIndex("QuoteID"));
                    Cursor getQuoteid = dataBaseHandler.getSalesQuteid(QuoteID);
                    if (getQuoteid.getCount() != 0) {
                        qpovalue.put("QuoteID", getQuoteid.getString(getQuoteid.getColumnIndex("SQSyncId")));
                    } else {
                        qpovalue.put("QuoteID", "");
                    }

                    qpovalue.put("longitude", c.getString(c.getColumnIndex("longitude")));
                    qpovalue.put("latitude", c.getString(c.getColumnIndex("latitude")));
                    qpovalue.put("Address", c.getString(c.getColumnIndex("Address")));
                    qpovalue.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    qpovalue.put("UserID", c.getString(c.getColumnIndex("UserID")));
                    qpovalue.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    qpovalue.put("SyncType", c.getString(c.getColumnIndex("SyncType")));
                    qpovalue.put("LocationSyncID", c.getString(c.getColumnIndex("LocationSyncID")));
                    qpovalue.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    qpovalue.put("IsDeleted", c.getString(c.getColumnIndex("IsDeleted")));

                    jsonArray.put(qpovalue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jb = new JSONObject();
        try {
            System.out.println(jsonArray);
            jb.put("InvoiceLocation", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        invoiceLocationxml = jb.toString();

    }
    /**
     * Builds salesTerixml from every offline row the handler returns for "SalesTerritory"; rows
     * are not filtered by the tapped invoice.
     */
    public void SalesTerritoryUploadXML() {
        salesTerixml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject qpovalue = new JSONObject();
                try {

                    qpovalue.put("TerID", c.getString(c.getColumnIndex("TerID")));
                    qpovalue.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    qpovalue.put("UserID", c.getString(c.getColumnIndex("UserID")));
                    qpovalue.put("TerName", c.getString(c.getColumnIndex("TerName")));
                    qpovalue.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    qpovalue.put("TerSyncID", c.getString(c.getColumnIndex("TerSyncID")));
                    qpovalue.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    qpovalue.put("isDeleted", c.getString(c.getColumnIndex("isDeleted")));
                    qpovalue.put("SyncType", c.getString(c.getColumnIndex("SyncType")));
                    qpovalue.put("Terlatitude", c.getString(c.getColumnIndex("Terlatitude")));
                    qpovalue.put("Terlongitude", c.getString(c.getColumnIndex("Terlongitude")));

                    jsonArray.put(qpovalue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jb = new JSONObject();
        try {
            System.out.println(jsonArray);
            jb.put("SalesTerritory", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        salesTerixml = jb.toString();

    }


    /**
     * Builds Terimappingxml from the offline "TerritoryCustomerMapping" rows, replacing TerID with
     * TerSyncID and CustID with CustSyncId, or "" when the lookup finds nothing.
     */
    public void TerritoryCustomerMappingUploadXML() {
        Terimappingxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject qpovalue = new JSONObject();
                try {

                    qpovalue.put("TerMapID", c.getString(c.getColumnIndex("TerMapID")));
                    qpovalue.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    qpovalue.put("UserID", c.getString(c.getColumnIndex("UserID")));

                    /*---  TerID  ---*/

                    String TerID_ = c.getString(c.getColumnIndex("TerID"));
                    Cursor TerritoryID = dataBaseHandler.getSaleTeriID(TerID_);
                    if (TerritoryID.getCount() != 0) {
                        qpovalue.put("TerID", TerritoryID.getString(TerritoryID.getColumnIndex("TerSyncID")));
                    } else {
                        qpovalue.put("TerID", "");
                    }

                    /*---  CustID  ---*/

                    String CustID_ = c.getString(c.getColumnIndex("CustID"));
                    Cursor CustCode = dataBaseHandler.getCustomerValue(CustID_);
                    if (CustCode.getCount() != 0) {
                        qpovalue.put("CustID", CustCode.getString(CustCode.getColumnIndex("CustSyncId")));
                    } else {
                        qpovalue.put("CustID", "");
                    }

                    qpovalue.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    qpovalue.put("TerMapSyncID", c.getString(c.getColumnIndex("TerMapSyncID")));
                    qpovalue.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    qpovalue.put("isDeleted", c.getString(c.getColumnIndex("isDeleted")));
                    qpovalue.put("SyncType", c.getString(c.getColumnIndex("SyncType")));

                    jsonArray.put(qpovalue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jb = new JSONObject();
        try {
            System.out.println("TerritoryCustomerMapping" + jsonArray);
            jb.put("TerritoryCustomerMapping", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        Terimappingxml = jb.toString();

    }


    /**
     * Writes fixed title, subject, keywords, author and creator into the PDF metadata.
     */
    public void addMetaData(Document document) {
        document.addTitle("Invoice");
        document.addSubject("Person Info");
        document.addKeywords("Personal,\tEducation, Skills");
        document.addAuthor("TAG");
        document.addCreator("TAG");
    }
	
	/**
	 * Writes the invoice page: header with logo, customer table, product lines from the parallel
	 * lists, totals, description and signature. The header, address and warranty texts are fixed,
	 * not read from the invoice fields.
	 */
	public void addTitlePage(Document document) throws DocumentException {

		new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
		Font headingfont1 = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.BOLD);
		new Font(Font.FontFamily.TIMES_ROMAN, 22, Font.BOLD | Font.UNDERLINE, BaseColor.GRAY);
		Font normal = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
		Font normal2 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL);

		
		try 
		{
			// createImageCell does not read its path argument; the logo always comes from
			// R.drawable.bahaquote.
			imagepath = "drawable://" +R.drawable.bahaquote_logo;
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		String uipcominfo = "Invoice      \n\n\n"+"Invoice : " + "QO1015"+" \n" + "Date: " + "04/26/2017" + " \n"
				+ "Terms: " + "0" + " \n" + "Due Date: " + "05/26/2017" + " \n";
		
		PdfPTable table11 = new PdfPTable(2);
		table11.setWidthPercentage(100);
		
		try
		{
			table11.addCell(createImageCell(imagepath,Element.ALIGN_LEFT));
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		table11.addCell(getCell(uipcominfo,Element.ALIGN_RIGHT));
		document.add(table11);
		
		Paragraph pppp11 = new Paragraph();
		int numline11 = 1;
		// Adds one blank line between tables.
		for (int i = 1; i <= numline11; i++)
		{
			pppp11.add("\n ");
		}
		
		document.add(pppp11);
		
		PdfPTable table1 = new PdfPTable(1);
		table1.setWidthPercentage(100);
		
		PdfPCell cell00 = new PdfPCell(new Paragraph(0, "Customer Detail"));
		cell00.setPadding(3);
		cell00.setBackgroundColor(new BaseColor(colorArr));
		table1.addCell(cell00);
		
		document.add(table1);
		
		PdfPTable table7 = new PdfPTable(2);
		table7.setWidthPercentage(100);
		
		// Fixed sample address text.
		String jobaddress11 = "Job Address :"+"\n"+"John Sample"+" "+"\n"+"100 Example St.,"+"\n"+"Sampletown, Ca., 00000";
		table7.addCell(getCellwithBox(jobaddress11,Element.ALIGN_LEFT,normal2));
		
		
		String projectinof = "Invoice : " + "QO1015"+"\n" + "Date: " + "04/26/2017" + "\n"
				+ "Terms: " + "0" + "\n" + "Due Date: " + "05/26/2017";
		table7.addCell(getCellwithBox(projectinof,Element.ALIGN_LEFT,normal2));



		document.add(table7);
		
		Paragraph pppm11 = new Paragraph();
		int numlinem11 = 1;
		for (int i = 1; i <= numlinem11; i++)
		{
			pppm11.add("\n ");
		}
		
		document.add(pppm11);

		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100);
		
		PdfPCell cell0 = new PdfPCell(new Paragraph(0, "Product"));
		cell0.setPadding(3);
		cell0.setBackgroundColor(new BaseColor(colorArr));
		table.addCell(cell0);
		
		document.add(table);

		// Relative widths 16, 25, 7, 16, 16, 16 sum to 96, so the name column takes 25/96, about
		// 26 percent of the row.
		PdfPTable table2 = new PdfPTable(new float[] {16,25,7,16,16,16});
		table2.setWidthPercentage(100);

		PdfPCell cell110 = new PdfPCell(new Paragraph(0,"Product Code"));
		cell110.setPaddingBottom(3);
		cell110.setPaddingTop(3);
		cell110.setBorder(Rectangle.LEFT);
		table2.addCell(cell110);

		PdfPCell cell111 = new PdfPCell(new Paragraph(0,"Product Name"));
		cell111.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell111.setPaddingBottom(3);
		cell111.setPaddingTop(3);
		cell111.setBorder(Rectangle.NO_BORDER);
		table2.addCell(cell111);
		
		PdfPCell cell112 = new PdfPCell(new Paragraph(2,"Qty"));
		cell112.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell112.setPaddingBottom(3);
		cell112.setPaddingTop(3);
		cell112.setBorder(Rectangle.NO_BORDER);
		table2.addCell(cell112);

		PdfPCell cell113= new PdfPCell(new Paragraph(2, "Unit Price"));
		cell113.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell113.setPaddingBottom(3);
		cell113.setPaddingTop(3);
		cell113.setBorder(Rectangle.NO_BORDER);
		table2.addCell(cell113);
		
		PdfPCell cell114 = new PdfPCell(new Paragraph(2, "Tax"));
		cell114.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell114.setPaddingBottom(3);
		cell114.setPaddingTop(3);
		cell114.setBorder(Rectangle.NO_BORDER);
		table2.addCell(cell114);
		
		PdfPCell cell115 = new PdfPCell(new Paragraph(2, "Amount"));
		cell115.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell115.setPaddingBottom(3);
		cell115.setPaddingTop(3);
		cell115.setBorder(Rectangle.RIGHT);
		table2.addCell(cell115);

		document.add(table2);
		
		
		PdfPTable table3 = new PdfPTable(new float[] {16,25,7,16,16,16});
		table3.setWidthPercentage(100);
		
		// Every list read with index h must hold at least Productcode.size() entries.
		for (int h = 0; h < Productcode.size(); h++) 
		{
			
			String nameString = Productid.get(h).toString();
			String priceString = Productcode.get(h).toString();
			String productnamess = Productname.get(h).toString();
			String descripString = ProductDesc.get(h).toString();
			String descripString1 = descripString;
			
			// An empty description falls back to the product master's Description; if several rows
			// come back, the last one is used.
			if (descripString.isEmpty()) 
			{
				
				Cursor cursor11= dataBaseHandler.getProductValue(nameString);
				if (cursor11.getCount() != 0) 
				{
					for (int i = 0; i < cursor11.getCount(); i++) 
					{
						
						descripString1 = cursor11.getString(cursor11.getColumnIndex("Description"));
						cursor11.moveToNext();
					}
				}
			} 
			else
			{
				descripString1 = ProductDesc.get(h).toString();
			}
			
			
			// The first cell holds code, name and description on two lines.
			PdfPCell cello2s = new PdfPCell(new Paragraph(0,priceString+" "+productnamess+"\n"+ descripString1 ));
			cello2s.setPaddingBottom(7);
			cello2s.setPaddingTop(7);
			cello2s.setBorder(Rectangle.LEFT);
			table3.addCell(cello2s);
			
			double d3 = Double.parseDouble(Productprice.get(h).toString());
			DecimalFormat f3 = new DecimalFormat("#.##");
			// Rounds to at most two decimals, then prints as a double, e.g. "7.456" gives "7.46"
			// and "10" gives "10.0"; DecimalFormat uses the default locale, so a comma decimal
			// mark makes Double.valueOf throw.
			String qtytotalstr =  String.valueOf(Double.valueOf(f3.format(d3)));
			
			PdfPCell cello3s = new PdfPCell(new Paragraph(2,qtytotalstr));
			cello3s.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cello3s.setPaddingBottom(7);
			cello3s.setPaddingTop(7);
			cello3s.setBorder(Rectangle.NO_BORDER);
			table3.addCell(cello3s);
			
			// The remaining cells of the row show the same rounded Productprice value.
			double d4 = Double.parseDouble(Productprice.get(h).toString());
			DecimalFormat f4 = new DecimalFormat("#.##");
			String qtytotalstr1 = String.valueOf(Double.valueOf(f4.format(d4)));
			
			PdfPCell cello4s = new PdfPCell(new Paragraph(2, qtytotalstr1));
			cello4s.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cello4s.setPaddingBottom(7);
			cello4s.setPaddingTop(7);
			cello4s.setBorder(Rectangle.NO_BORDER);
			table3.addCell(cello4s);
			
			double d5 = Double.parseDouble(Productprice.get(h).toString());
			DecimalFormat f5 = new DecimalFormat("#.##");
			String qtytotalstr2 = String.valueOf(Double.valueOf(f5.format(d5)));
			
			PdfPCell cello5s = new PdfPCell(new Paragraph(2, qtytotalstr2));
			cello5s.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cello5s.setPaddingBottom(7);
			cello5s.setPaddingTop(7);
			cello5s.setBorder(Rectangle.NO_BORDER);
			table3.addCell(cello5s);
			
			double d6 = Double.parseDouble(Productprice.get(h).toString());
			DecimalFormat f6 = new DecimalFormat("#.##");
			String qtytotalstr3 = String.valueOf(Double.valueOf(f6.format(d6)));
			
			PdfPCell cello6s = new PdfPCell(new Paragraph(2, qtytotalstr3));
			cello6s.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cello6s.setPaddingBottom(7);
			cello6s.setPaddingTop(7);
			cello6s.setBorder(Rectangle.NO_BORDER);
			table3.addCell(cello6s);
			
			double d7 = Double.parseDouble(Productprice.get(h).toString());
			DecimalFormat f7 = new DecimalFormat("#.##");
			String qtytotalstr4 = String.valueOf(Double.valueOf(f7.format(d7)));
			
			PdfPCell cello7s = new PdfPCell(new Paragraph(2, qtytotalstr4));
			cello7s.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cello7s.setPaddingBottom(7);
			cello7s.setPaddingTop(7);
			cello7s.setBorder(Rectangle.RIGHT);
			table3.addCell(cello7s);
		}

		document.add(table3);
		
		
		
		
		// Subtotal is the sum of all prices, rounded the same way, e.g. 7.456 plus 10 gives 17.46.
		double sum = 0;
		for (int i222 = 0; i222 < Productprice.size(); i222++) 
		{
			
			double amount12 = Double.parseDouble(Productprice.get(i222).toString());
			sum = sum + amount12;
		}
		double sub_total1 = Double.valueOf(new DecimalFormat("#.##").format(sum));

		Toast.makeText(getActivity(), String.valueOf(sub_total1),Toast.LENGTH_LONG).show();
		
		PdfPTable table9 = new PdfPTable(2);
		table9.setWidthPercentage(100);
		
		String Warranty = "Warranty" + "\n\n" + "10 yrs. on sewer repair" + "\n\n"
				+ "1 yr. or 1 return trip on root stoppages" + "\n\n" + "1 yr. parts and labor on all repairs";
		table9.addCell(getCellLeft(Warranty,Element.ALIGN_LEFT));

		// Sales tax is fixed at "0", and the payment text follows the total on the same line.
		String uipc5 = "SubTotal :     " + currency+" "+String.valueOf(sub_total1) + "\n\n"
				+ "Sales Tax :     $ " + "0" + "\n\n" + "Total :     " + currency+" "+String.valueOf(sub_total1)+"Payment Received : "+ currency+" "+String.valueOf(sub_total1);
		table9.addCell(getCellRight(uipc5,Element.ALIGN_RIGHT));
		document.add(table9);

		

		Paragraph pppm111 = new Paragraph();
		int numlinem111 = 1;
		for (int i = 1; i <= numlinem111; i++) 
		{
			pppm111.add("\n\n\n");
		}
		document.add(pppm111);

		PdfPTable table121 = new PdfPTable(new float[] { 70, 30 });
		table121.setWidthPercentage(100);
		// The invoice description goes in the wide left column.
		String cusrepeng = discription;
		table121.addCell(getCellss(cusrepeng,Element.ALIGN_LEFT,headingfont1));

		try {
			// The signature cell is only added when a signature name exists; the image is read
			// from the Signature folder under external storage.
			if (getcustomerSign.isEmpty()) 
			{

			} else {
				String sigpicthpath = Environment.getExternalStorageDirectory() + "/bahaquote/Signature/"
						+ getcustomerSign;
				table121.addCell(createImageCellSign(sigpicthpath, Element.ALIGN_RIGHT));
			}
		} catch (IOException e1) 
		{

			e1.printStackTrace();
		}

		document.add(table121);

		// Start a new page

		document.newPage();

	}
	
	/**
	 * Borderless cell with no padding.
	 */
	public PdfPCell getCell(String text, int alignment) {
	    PdfPCell cell = new PdfPCell(new Phrase(text));
	    cell.setPadding(0);
	    cell.setHorizontalAlignment(alignment);
	    cell.setBorder(Rectangle.NO_BORDER);
	    return cell;
	}
	/**
	 * The second setBorder replaces the first, so the cell has left and bottom borders.
	 */
	public PdfPCell getCellLeft(String text, int alignment) {
	    PdfPCell cell = new PdfPCell(new Phrase(text));
	    cell.setPadding(3);
	    cell.setHorizontalAlignment(alignment);
	    cell.setBorder(Rectangle.LEFT);
	    cell.setBorder(Rectangle.LEFT | Rectangle.BOTTOM);
	    return cell;
	}
	
	public PdfPCell getCellRight(String text, int alignment) {
	    PdfPCell cell = new PdfPCell(new Phrase(text));
	    cell.setPadding(3);
	    cell.setHorizontalAlignment(alignment);
	    cell.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
	    return cell;
	}
	
	/**
	 * No border is set, so the cell keeps PdfPCell's default box.
	 */
	public PdfPCell getCellwithBox(String text, int alignment,Font fon) {
	    PdfPCell cell = new PdfPCell(new Phrase(text,fon));
	    cell.setPadding(5);
	    cell.setHorizontalAlignment(alignment);

	    return cell;
	}
	
	public PdfPCell getCellss(String text, int alignment,Font font) {
	    PdfPCell cell = new PdfPCell(new Phrase(text,font));
	    cell.setPadding(0);
	    cell.setHorizontalAlignment(alignment);
	    cell.setBorder(Rectangle.NO_BORDER);
	    cell.setBorder(Rectangle.NO_BORDER);

	    return cell;
	}

	
	/**
	 * Encodes the logo as PNG, whose quality setting is ignored, then scales it into a 65 point
	 * high borderless cell.
	 */
	public com.itextpdf.text.pdf.PdfPCell createImageCell(String path,int alignment) throws DocumentException, IOException 
	{

		Bitmap image11 = ((BitmapDrawable)getResources().getDrawable(R.drawable.bahaquote)).getBitmap();
		
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image11.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

		image = com.itextpdf.text.Image.getInstance(byteArray);
		com.itextpdf.text.pdf.PdfPCell der = new com.itextpdf.text.pdf.PdfPCell(image, true);
		
		der.setPadding(0);
		der.setHorizontalAlignment(alignment);
		der.setBorder(Rectangle.NO_BORDER);
		der.setFixedHeight(65f);
		return der;
	}
	
	/**
	 * Returns null when the file cannot be decoded, since the failure is caught after signcells
	 * was left null; otherwise a 50 point high borderless cell.
	 */
	public com.itextpdf.text.pdf.PdfPCell createImageCellSign(String path,int alignment) throws DocumentException, IOException 
	{
		BitmapDrawable drawable = (BitmapDrawable) Drawable.createFromPath(path);
		com.itextpdf.text.pdf.PdfPCell signcells = null;

		try 
		{
			
			Bitmap image11 = drawable.getBitmap();
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
	        image11.compress(Bitmap.CompressFormat.PNG, 100, stream);
	        byte[] byteArray = stream.toByteArray();
	        
			image = com.itextpdf.text.Image.getInstance(byteArray);
			signcells = new com.itextpdf.text.pdf.PdfPCell(image, true);
			
			signcells.setPadding(0);
			signcells.setHorizontalAlignment(alignment);
			signcells.setBorder(Rectangle.NO_BORDER);
			signcells.setFixedHeight(50f);
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		
		return signcells;
	}
	
	/**
	 * Opens pdfcreate through a chooser; a missing file shows a toast, and no installed viewer is
	 * silently ignored.
	 */
	public void displaypdf()
	{
				File pdfFile1 = new File(String.valueOf(pdfcreate));
				Toast.makeText(getActivity(), pdfFile1 +"",	Toast.LENGTH_LONG).show();
				
				if (pdfFile1.exists()) 
				{
					Intent objIntent = new Intent(Intent.ACTION_VIEW);
					// set the URI
					objIntent.setDataAndType(Uri.fromFile(pdfFile1),"application/pdf");
					objIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					
					Intent intent = Intent.createChooser(objIntent, "Open File");
					
					try
					{
						startActivity(intent);
					} 
					catch (ActivityNotFoundException e) 
					{
						// No application can show the PDF; nothing is done
					}
					
				} 
				else 
				{
					Toast.makeText(getActivity(), "File path is incorrect.",	Toast.LENGTH_LONG).show();
				}
	}

	/**
	 * Shows the limit message with an upgrade button opening App_Plan, and stores "GotoPaid" as
	 * soon as the dialog is shown, whichever button is used.
	 */
	public void StorerLimit(String title,String msg)
	{
		try 
		{

			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						
						try 
						{
							Intent intent = new Intent(getActivity(),App_Plan.class);
							startActivity(intent);
						} catch (Exception e) 
						{
							e.printStackTrace();
						}
						
						
						break;

					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(title);
			builder.setIcon(R.drawable.sync_error1);
			builder.setCancelable(true);
			builder.setMessage(msg).setPositiveButton("Upgrade Account", dialogClickListener).show();
			
			savePreferences("GotoPaid","GotoPaid");
			
			
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * commit writes synchronously, so the value is stored before this returns.
	 */
	private void savePreferences(String key,String value)
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public void onDoubleTap() {
		
	}


	/**
	 * Returning false lets the list handle every touch itself.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

    // Loads the quote's products and expenses from the database, writes them to a PDF and shows it.
    class OfflinePDF extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // Returns the shared result unchanged; all database and PDF work runs in onPostExecute
            // on the main thread.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();

            try {
                // Every list is replaced so lines from an earlier task are not carried over.
                Productcode = new ArrayList<>();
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
                ProductDesc = new ArrayList<String>();


                try {

                    //Productsqty
                    Cursor Proqty = dataBaseHandler.getQuoteProductsQty(quoteid);
                    if (Proqty.getCount() != 0) {
                        for (int i = 0; i < Proqty.getCount(); i++) {

                            Productidnew.add(Proqty.getString(Proqty.getColumnIndex("ProductID")));
                            Productqtynew.add(Proqty.getString(Proqty.getColumnIndex("Qty")));

                            Proqty.moveToNext();
                        }
                    }

                    //Productsvalue
                    Cursor Proval = dataBaseHandler.getQuoteProductsValue(quoteid);
                    if (Proval.getCount() != 0) {
                        for (int i = 0; i < Proval.getCount(); i++) {

                            Productprice.add(Proval.getString(Proval.getColumnIndex("ProductPrice")));
                            PnEId.add(Proval.getString(Proval.getColumnIndex("QuoteProductID")));
                            Productcode.add(Proval.getString(Proval.getColumnIndex("ProductCode")));
                            QuoteProductid.add(Proval.getString(Proval.getColumnIndex("ProductCode")));
                            Productid.add(Proval.getString(Proval.getColumnIndex("ProductID")));
                            Productname.add(Proval.getString(Proval.getColumnIndex("ProductName")));
                            Productnote.add("");
                            ProductDesc.add(Proval.getString(Proval.getColumnIndex("PDescription")));
                            Productqty.add(Proval.getString(Proval.getColumnIndex("Qty")));
                            Producttax.add(Proval.getString(Proval.getColumnIndex("Tax")));
                            Productgrandtotal.add(Proval.getString(Proval.getColumnIndex("TotatAmnt")));
                            Proval.moveToNext();
                        }
                        prono = Proval.getCount();
                    }

                    //ExpenseMaster
                    Cursor Expens = dataBaseHandler.getExpenseMasterValue(quoteid);
                    if (Expens.getCount() != 0) {
                        for (int i = 0; i < Expens.getCount(); i++) {
                            String Type = Expens.getString(Expens.getColumnIndex("Type"));
                            // Expense rows get a fixed code by type: "S" Service, "T" Time, "E"
                            // Expense with its notes; other types add no code, id or note entry.
                            if (Type.equals("S")) {
                                Productcode.add("Service");
                                QuoteProductid.add("Service");
                                Productid.add("Service");
                                Productnote.add("");
                            } else if (Type.equals("T")) {
                                Productcode.add("Time");
                                QuoteProductid.add("Time");
                                Productid.add("Time");
                                Productnote.add("");
                            } else if (Type.equals("E")) {
                                Productcode.add("Expense");
                                QuoteProductid.add("Expense");
                                Productid.add("Expense");
                                Productnote.add(Expens.getString(Expens.getColumnIndex("Notes")));
                            }
                            PnEId.add(Expens.getString(Expens.getColumnIndex("ExpenseID")));

                            Productprice.add(Expens.getString(Expens.getColumnIndex("Amount")));
                            Productname.add(Expens.getString(Expens.getColumnIndex("Category")));
                            Productqty.add(Expens.getString(Expens.getColumnIndex("Qty")));
                            Producttax.add(Expens.getString(Expens.getColumnIndex("Tax")));
                            try {
                                float Pro_total_amount = 0;

                                // Line total is Qty times Amount plus tax on one Amount, e.g.
                                // Amount 40, Qty 3, Tax 10 give 124.0; a parse failure adds no
                                // total for that line.
                                if (!Expens.getString(Expens.getColumnIndex("Tax")).equals("")) {
                                    Pro_total_amount = ((Float.valueOf(Expens.getString(Expens.getColumnIndex("Amount"))) * Float.valueOf(Expens.getString(Expens.getColumnIndex("Tax")))) / 100);
                                }
                                float tampro = Float.valueOf(Expens.getString(Expens.getColumnIndex("Amount")));

                                float togtal_amount = (Float.valueOf(Expens.getString(Expens.getColumnIndex("Qty")))) * tampro;

                                float tamTotal;
                                tamTotal = togtal_amount + Pro_total_amount;
                                Productgrandtotal.add(String.valueOf(tamTotal));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Expens.moveToNext();

                        }

                    }

                } catch (Exception e) {
                    proDialog.dismiss();
                    e.printStackTrace();
                }


            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();

            }
            Document document = new com.itextpdf.text.Document(PageSize.A4);

            // create a new pdf file in the directory and create a writer to that file
            pdfcreate = new File(getAlbumStorageDir("bahaquotePdf"), currentDateandTime10 + "_" + quoteno + ".pdf");
            // The file name joins the view's minute stamp and quoteno; the document is closed even
            // when writing failed.
            try {
                PdfWriter.getInstance(document, new FileOutputStream(pdfcreate));
                document.open();
                addMetaData(document);
                addTitlePage(document);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            document.close();
            displaypdf();

        }

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The loading dialog cannot be cancelled by the user; onPostExecute dismisses it.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));

            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

// Posts the invoice details to the server (Action "PDFURL") and keeps the response in result.
    class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {

	    	
        @Override
        protected void onPreExecute() {
        	
            Log.d("MyAsyncTask", "MyAsyncTask Started");
           
            proDialog = new ProgressDialog(getActivity());
    		proDialog.setTitle(R.string.Invoice);
    		proDialog.setMessage(getResources().getString(R.string.sendingmessage));
    		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		proDialog.setCancelable(false);
    		proDialog.setCanceledOnTouchOutside(false);
    		// Portrait is locked during the request and unlocked after a response is read.
    		getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    		proDialog.show();

        }

	@Override
	protected String doInBackground(String... arg0) {

		httpClient = new DefaultHttpClient();
		HttpPost request = null;
		// The endpoint depends on lang. A null lang or any code not listed below falls back to
		// getInvoicedetail(). "es" maps to getInvoicedetail_es().
		if (lang != null) {
			if (lang.equals("es")) {
				request = new HttpPost(appurl.getInvoicedetail_es());
			} else if (lang.equals("zh")) {
				request = new HttpPost(appurl.getInvoicedetail_chi());
			} else if (lang.equals("fr")) {
				request = new HttpPost(appurl.getInvoicedetail_fr());
			} else if (lang.equals("de")) {
				request = new HttpPost(appurl.getInvoicedetail_de());
			} else if (lang.equals("ru")) {
				request = new HttpPost(appurl.getInvoicedetail_ru());
			} else if (lang.equals("it")) {
				request = new HttpPost(appurl.getInvoicedetail_it());
			} else {
				request = new HttpPost(appurl.getInvoicedetail());
			}

		} else {

			request = new HttpPost(appurl.getInvoicedetail());
		}

		try {
			Log.d("MyAsyncTask", "MyAsyncTask Started121");
			// The capacity is only a starting size; about seventy pairs are added.
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
			pairs.add(new BasicNameValuePair("Action", "PDFURL"));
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
			pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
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
            Resources resources = getResources();
            String yourText = resources.getString(R.string.languagecode);
			pairs.add(new BasicNameValuePair("LanguageCode", yourText));
			pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
			pairs.add(new BasicNameValuePair("InvoiceLocationXML",
					invoiceLocationxml));
			pairs.add(new BasicNameValuePair("SalesTerritoryXML",
					salesTerixml));
			pairs.add(new BasicNameValuePair(
					"TerritoryCustomerMappingXML", Terimappingxml));
			pairs.add(new BasicNameValuePair(
					"CustLatitude", customerLati));
			pairs.add(new BasicNameValuePair(
					"CustLongitude", customerlongi));
			Log.e("pairs are", "pairs" + pairs);

			// Sent as a UTF-8 form body.
			request.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
			HttpResponse response = httpClient.execute(request);
			System.out.println("update" + response);
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			StringBuilder builder = new StringBuilder();
			String line;
			// Lines are rejoined with '\n', so the result ends with a newline.
			while ((line = rd.readLine()) != null) {
				builder.append(line + "\n");
			}
			rd.close();
			result = builder.toString();
			System.out.println(result);

			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		} catch (NumberFormatException e) {
			// A cancelled task does not get onPostExecute, so the dialog is dismissed here and an
			// error report is sent.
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
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(final String result) {
			System.out.println("on post" + result);
			try {
				// Payload strings are cleared so the next action rebuilds them from a fresh tap.
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";

				// The response must be a JSON object with "success"; anything else goes to the
				// JSONException handler below.
				final JSONObject invmainobj = new JSONObject(result);
				String Sync_SendSuccess = invmainobj.getString("success");
				System.out.println(Sync_SendSuccess);

				// "-3" is the limit reply handled in the else branch; for "200" each returned
				// array marks local rows as synced ("I"), and a missing array key throws and skips
				// the rest.
				if (!Sync_SendSuccess.equals("-3")) {

					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");

						JSONArray array1 = invmainobj
								.getJSONArray("SettingReturn");

						for (int i = 0; i < array1.length(); i++) {
							JSONObject obj = array1.getJSONObject(i);
							String ExpDate = obj.getString("ExpDate");

							Boolean updateExpdate = dataBaseHandler
									.UpdateSettExpDate(store, ExpDate);

							System.out.println("updateExpdate :" + updateExpdate);
						}
					}

					if (Sync_SendSuccess.equals("200")) {
						System.out.println("yes");
						JSONArray CustArray = invmainobj
								.getJSONArray("CustomerReturn");

						for (int i = 0; i < CustArray.length(); i++) {

							JSONObject invoiceobj3 = CustArray.getJSONObject(i);
							final String custid = invoiceobj3.getString("CustID");
							final String syncId = invoiceobj3
									.getString("CustSyncID");

							final Boolean upResult = dataBaseHandler
									.UpdateCustSyncStatus(store, syncId, "I", custid);
							System.out.println("PDF cust upResult :" + upResult);

						}

					}

					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray prodArray = invmainobj
								.getJSONArray("ProductReturn");

						for (int i = 0; i < prodArray.length(); i++) {

							JSONObject invoiceobj2 = prodArray.getJSONObject(i);
							final String productid = invoiceobj2
									.getString("ProductID");
							final String SyncId = invoiceobj2
									.getString("ProdSyncID");

							final Boolean upResult = dataBaseHandler
									.UpdateProdSyncStatus(store, SyncId, "I",
											productid);
							System.out.println("PDF Prod upResult :" + upResult);

						}

					}

					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray ProductArray = invmainobj
								.getJSONArray("SalesQuoteReturn");

						for (int i = 0; i < ProductArray.length(); i++) {

							JSONObject invoiceobj1 = ProductArray
									.getJSONObject(i);
							final String priceid = invoiceobj1
									.getString("QuoteID");
							final String syncIdone = invoiceobj1
									.getString("SQSyncID");

							final Boolean upResult = dataBaseHandler
									.UpdateSQSyncStatus(store, syncIdone, "I",
											priceid);
							System.out.println("PDF Salesquotes upResult :"
									+ upResult);

						}

					}

					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray priceArray = invmainobj
								.getJSONArray("QuoteProductReturn");

						for (int i = 0; i < priceArray.length(); i++) {

							JSONObject priceobj = priceArray.getJSONObject(i);
							final String priceid = priceobj
									.getString("QuoteProductID");
							final String syncIdone = priceobj
									.getString("QPSyncID");

							final Boolean upResult = dataBaseHandler
									.UpdateQuoteProductsSyncStatus(syncIdone,
											"I", priceid);
							System.out.println("PDF QuoteProducts upResult :"
									+ upResult);

						}

					}
					
					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray priceAr = invmainobj
								.getJSONArray("ExpenseReturn");

						for (int i = 0; i < priceAr.length(); i++) {

							JSONObject priceObj = priceAr.getJSONObject(i);
							final String priceid = priceObj
									.getString("ExpenseID");
							final String syncIdone = priceObj
									.getString("ExpenseSyncID");

							final Boolean upResult = dataBaseHandler
									.UpdateExpSyncStatus(store, syncIdone,
											"I", priceid);
							System.out.println("PDF Expensemaster upResult :"
									+ upResult);

						}

					}

					if (Sync_SendSuccess.equals("200")) {
						
						
						System.out.println("yes");
						JSONArray comarray = invmainobj
								.getJSONArray("CommissionReturn");

						for (int i = 0; i < comarray.length(); i++) {

							JSONObject comobj = comarray.getJSONObject(i);
							final String prodid = comobj.getString("UCID");
							final String sid = comobj.getString("UCSyncId");
							
							final Boolean upresult = dataBaseHandler
									.UpdateCommission(store, prodid, sid, "I");
							System.out.println("Email SalesOrderPayments upResult :" + upresult);
							
						}
						
						
						
					}
					
					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray prodArrayw = invmainobj
								.getJSONArray("PaymentReturn");

						for (int i = 0; i < prodArrayw.length(); i++) {

							JSONObject invoiceobjw = prodArrayw.getJSONObject(i);
							final String paymentid = invoiceobjw
									.getString("OrderPaymentID");
							final String syncIdonew = invoiceobjw
									.getString("SOPSyncId");

							final Boolean upResult = dataBaseHandler
									.UpdatePaymentSyncStatus(store, syncIdonew, "I",
											paymentid);
							System.out.println("Email SalesOrderPayments upResult :" + upResult);

						}

					}
					
					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray prodArrayw = invmainobj
								.getJSONArray("InvoiceLocationReturn");

						for (int i = 0; i < prodArrayw.length(); i++) {

							JSONObject invoiceobjw = prodArrayw.getJSONObject(i);
							final String loid = invoiceobjw
									.getString("LOID");
							final String syncIdone = invoiceobjw
									.getString("LocationSyncID");

							dataBaseHandler.UpdateLocationaftersync(store, loid, syncIdone, "I");
						}

					}
					
					if (Sync_SendSuccess.equals("200")) {
						
						System.out.println("yes");
						JSONArray salesarray = invmainobj
								.getJSONArray("SalesTerritoryReturn");

						for (int i = 0; i < salesarray.length(); i++) {

							JSONObject terobj = salesarray.getJSONObject(i);
							final String terid = terobj
									.getString("TerID");
							final String termapSyncid = terobj
									.getString("TerSyncID");

							dataBaseHandler
									.SalesTerritoryaftersync(store,
											terid, termapSyncid, "I");

						}
						
						
					}
					
					if (Sync_SendSuccess.equals("200")) {
						
						System.out.println("yes");
						JSONArray terarrayout = invmainobj
								.getJSONArray("TerritoryCustomerMappingReturn");

						for (int i = 0; i < terarrayout.length(); i++) {

							JSONObject terobj = terarrayout.getJSONObject(i);
							final String termapid = terobj
									.getString("TerMapID");
							final String termapSyncid = terobj
									.getString("TerMapSyncID");

							dataBaseHandler
									.SalesTerritoryMapaftersync(store,
											termapid, termapSyncid, "I");

						}

					}
					
					

					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");

						String msg = invmainobj.getString("msg");
						System.out.println("msgUrl :" + msg);
						Log.e("msg url", msg);

						// Download the PDF once, then offer it for sharing when the download completes
						if (statusDownload != true) {
							// The saved file name uses the view's minute stamp and quoteno, so
							// shares of the same invoice from one view reuse the same file.
							final File path = getAlbumStorageDir("bahaquotePdf");
							final File pdf = new File(path, currentDateandTime10 + "_"
									+ quoteno + ".pdf");

							boolean isExists = pdf.isFile();

							// When a file with this name already exists, nothing is downloaded and
							// no receiver is registered; the dialog is dismissed and the existing
							// file is shared.
							if (!isExists) {
								DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

								final DownloadManager.Request request = new DownloadManager.Request(
										Uri.parse(msg));

								request.setDestinationUri(Uri.fromFile(pdf));

								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

								BroadcastReceiver onComplete = new BroadcastReceiver() {

									@Override
									public void onReceive(Context ctxt,
											Intent intent) {

										// The receiver does not check the download id; the first
										// completion broadcast it receives removes it, dismisses
										// the dialog and offers the file if it exists.
										getActivity().unregisterReceiver(this);
										proDialog.dismiss();

										if (pdf.exists()) {

											Intent share = new Intent(
													Intent.ACTION_SEND);
											share.setType("application/pdf");
											share.putExtra(Intent.EXTRA_STREAM,
													Uri.parse("file://" + pdf));

											share.putExtra(
													android.content.Intent.EXTRA_SUBJECT,
													"Sharing File");
											share.putExtra(
													android.content.Intent.EXTRA_TEXT,
													"Sharing File...");
											startActivity(Intent
													.createChooser(share,
															"Share File"));

										}

									}
								};

								getActivity().registerReceiver(
										onComplete,
										new IntentFilter(
												DownloadManager.ACTION_DOWNLOAD_COMPLETE));

								downloadManager.enqueue(request);
							} else {
								proDialog.dismiss();
								Intent share = new Intent(Intent.ACTION_SEND);
								share.setType("application/pdf");
								share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pdf));
								startActivity(Intent.createChooser(share, "Share File"));
							}
						}

					} else {
						// This branch runs only when the status is neither "-3" nor "200".
						System.out.println("no");
						proDialog.dismiss();
						// Any status other than "200" and "-3" closes the connection and asks the
						// user to retry.
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}

				} else {

					proDialog.dismiss();
					if (Sync_SendSuccess.equals("-3")) {
						httpClient.getConnectionManager().shutdown();
						String msg = invmainobj.getString("msg");

						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG)
								.show();
						// The limit message is shown both as a toast and in the upgrade dialog.
						StorerLimit("SharePDF Failed", msg);
					} else {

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
    }

	/**
	 * Loads the tapped invoice's products and expenses into the parallel lists and opens
	 * NewActivity with them and the invoice fields from onItemClick.
	 */
	class Bluetoothprint extends AsyncTask<String, Integer, String> {

		@SuppressWarnings("deprecation")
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
		protected String doInBackground(String... arg0) {


			// Returns the shared result unchanged; the work runs in onPostExecute.
			return result;
		}

		@Override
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
				Cursor c = dataBaseHandler.getQuoteProductsQty(quoteid);
				if (c.getCount() != 0) {
					for (int i = 0; i < c.getCount(); i++) {
						Productidnew.add(c.getString(c.getColumnIndex("ProductID")));
						Productqtynew.add(c.getString(c.getColumnIndex("Qty")));
						c.moveToNext();
					}					
				}

				Cursor cu = dataBaseHandler.getQuoteProductsValue(quoteid);
				if (cu.getCount() != 0) {
					for (int i = 0; i < cu.getCount(); i++) {

						Productprice.add(cu.getString(cu.getColumnIndex("ProductPrice")));
						PnEId.add(cu.getString(cu.getColumnIndex("QuoteProductID")));
						Productcode.add(cu.getString(cu.getColumnIndex("ProductCode")));
						QuoteProductid.add(cu.getString(cu.getColumnIndex("ProductCode")));
						Productid.add(cu.getString(cu.getColumnIndex("ProductID")));
						Productname.add(cu.getString(cu.getColumnIndex("ProductName")));
						Productnote.add("");
						Productqty.add(cu.getString(cu.getColumnIndex("Qty")));
						Producttax.add(cu.getString(cu.getColumnIndex("Tax")));
						Productgrandtotal
								.add(cu.getString(cu.getColumnIndex("TotatAmnt")));
						
						cu.moveToNext();
					}

					prono = cu.getCount();
				}

				Cursor cue = dataBaseHandler.getExpenseMasterValue(quoteid);
				if (cue.getCount() != 0) {
					for (int i = 0; i < cue.getCount(); i++) {

						String type = cue.getString(cue.getColumnIndex("Type"));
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
							Productnote.add(cue.getString(cue
									.getColumnIndex("Notes")));
						}
						PnEId.add(cue.getString(cue.getColumnIndex("ExpenseID")));
						Productprice.add(cue.getString(cue.getColumnIndex("Amount")));
						Productname.add(cue.getString(cue
								.getColumnIndex("Category")));

						Productqty.add(cue.getString(cue
								.getColumnIndex("Qty")));
						Producttax.add(cue.getString(cue.getColumnIndex("Tax")));

						try {
							float tax_amount = 0;
							// Line total is tax on one Amount plus Amount times Qty, e.g. 4 + 120
							// = 124.0.
							if (!cue.getString(cue.getColumnIndex("Tax")).equals("")) {
							 tax_amount = (Float.valueOf(cue.getString(cue
									.getColumnIndex("Amount"))) * Float.valueOf(cue.getString(cue.getColumnIndex("Tax")))) / 100;
							}
							float product_price =  Float.valueOf(cue.getString(cue
									.getColumnIndex("Amount")));
							float qty =  Float.valueOf(cue.getString(cue
									.getColumnIndex("Qty")));
							float grandtotals = tax_amount+(product_price * qty);
		
							Productgrandtotal.add(String.valueOf(grandtotals));

						} catch (Exception e) {
							e.printStackTrace();
						}

						cue.moveToNext();
					}
				}

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
			// The print screen opens even when loading failed part-way, with whatever the lists
			// hold.
			Intent n = new Intent(getActivity(), NewActivity.class);
			n.putExtra("company", companyname);
			n.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			n.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
			n.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			n.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			n.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
			n.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
			n.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
			n.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			n.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			n.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
			n.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
			n.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
			n.putExtra("cname", cname);
			n.putExtra("cmail", cEmail);
			n.putExtra("czipcode", czipcode);
			n.putExtra("cadd", cadd);
			n.putExtra("cadd2", cadd2);
			n.putExtra("cphone", cphone);
			n.putExtra("csub", subject );
			

			n.putExtra("cquotestage", stage);

			n.putExtra("cquoteterms", term);

			n.putExtra("cexpirydate", cexpirydate);

			n.putExtra("cproductcode", cproductcode);
			n.putExtra("cproductname", cproductname);

			n.putExtra("csubtotal", csubtotal);

			n.putExtra("cshiptotal", shiptotal);
			n.putExtra("ctaxper", ctaxper);
			n.putExtra("ctaxtotal", ctaxtotal);
			n.putExtra("cgranttotal", grandtotal);
			n.putExtra("cdiscount", discountmain);
			n.putExtra("quoteid", quoteid);
			n.putExtra("quote", quoteid);
			n.putExtra("invoiceid", invoiceid);
System.out.println("Invoice_Unpaidlist custId :" +custId);			
			n.putExtra("cdate", salesOrderDate);
			n.putExtra("paybalance", paybalance);
			n.putExtra("cusid", custId);
			n.putExtra("ponumber", ponumber);
			n.putExtra("balance", paybalance);
			n.putExtra("recived", payrecived);
			n.putExtra("order", orderNo);
			n.putExtra("cdiscription", discription);
			
			n.putExtra("prono", String.valueOf(prono));
			n.putExtra("dueDate", dueDate);
			n.putExtra("isPaymentGatwaySelected", gateway);
			n.putExtra("currencyValue", currencyValue);
			n.putExtra("createBy", createBy);
			n.putExtra("taxname", taxname);
			n.putExtra("inclusive", inclusive);
			n.putExtra("taxname2", taxname2);
			n.putExtra("tax2", tax2);
			n.putExtra("inclusive2", inclusive2);
			n.putExtra("taxname3", taxname3);
			n.putExtra("tax3", tax3);
			n.putExtra("inclusive3", inclusive3);
			n.putExtra("taxtype", taxtype);
			n.putExtra("filePath", filePathName);
			n.putExtra("getcustomerSign", getcustomerSign);
			n.putExtra("cusfield1", cusfield1);
			n.putExtra("cusfield2", cusfield2);
			n.putExtra("cusfield3", cusfield3);
			n.putExtra("cusfield4", cusfield4);
			n.putExtra("cusfield1value", cusfield1value);
			n.putExtra("cusfield2value", cusfield2value);
			n.putExtra("cusfield3value", cusfield3value);
			n.putExtra("cusfield4value", cusfield4value);
			n.putExtra("getcuscheck", getcuscheck);
			n.putExtra("getcusvalue", getcusvalue);
			n.putExtra("paycreditamt", paycreditamt);
			
			n.putExtra("disAmount", disAmount);
			n.putExtra("disType",disType);
			
			startActivity(n);

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}


    /**
     * Posts the invoice data to the server to be emailed, then applies the
     * returned sync results to the local database.
     * Parameters: from, to, cc, mail subject, notes.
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
        protected String doInBackground(String... aurl) {
            // Always posts to the default endpoint, whatever the language.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));

                //STARTS CODE FOR STORE INFO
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

                // customer info
                nameValuePairs.add(new BasicNameValuePair("CustId", custId));
                nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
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

                nameValuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("Balanced", paybalance));
                nameValuePairs.add(new BasicNameValuePair("Received", payrecived));

                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));

                nameValuePairs.add(new BasicNameValuePair("CreateDate", createDate));
                nameValuePairs.add(new BasicNameValuePair("Gateway", gateway));
                nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
                nameValuePairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));

                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));

                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                // The arguments are read as FROM, TO, CC, subject, notes, in that order.
                nameValuePairs.add(new BasicNameValuePair("TO", aurl[1]));
                nameValuePairs.add(new BasicNameValuePair("FROM", aurl[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", aurl[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT", aurl[3]));
                nameValuePairs.add(new BasicNameValuePair("NOTES", aurl[4]));
                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                System.out.print("Pairs Print " + nameValuePairs);
                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                StringBuilder building = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    building.append(line + "\n");
                }
                bufferedReader.close();
                result = building.toString();
                System.out.println(result);
                // The dialog is dismissed right after the response is read.
                proDialog.dismiss();
            } catch (
                    UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (
                    ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (
                    IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server "
                        + e.toString());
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
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                JSONObject obj = new JSONObject(result);
                String msg = obj.getString("success");
                System.out.println(msg);
                //FOR APPEXPIRY
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("SettingReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String ExpDate = userObj.getString("ExpDate");
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
                        System.out.println("updateExpdate :" + updateExpdate);

                    }
                }
                //Customer
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("CustomerReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String CustID = userObj.getString("CustID");
                        String CustSyncID = userObj.getString("CustSyncID");
                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", CustID);
                        System.out.println("Email cust upResult :" + upResult);

                    }
                }
                //Products
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("ProductReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String ProductID = userObj.getString("ProductID");
                        String ProdSyncID = userObj.getString("ProdSyncID");
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID, "I", ProductID);
                        System.out.println("Email Prod upResult :" + upResult);

                    }
                }
                //Sales Quote
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("SalesQuoteReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String QuoteID = userObj.getString("QuoteID");
                        String SQSyncID = userObj.getString("SQSyncID");
                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I", QuoteID);
                        System.out.println("Email Salesquotes upResult :" + upResult);

                    }
                }
                //Quote Product
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("QuoteProductReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String QuoteProductID = userObj.getString("QuoteProductID");
                        String QPSyncID = userObj.getString("QPSyncID");
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID, "I", QuoteProductID);
                        System.out.println("Email QuoteProducts upResult :" + upResult);

                    }
                }

                //Expense
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("ExpenseReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String ExpenseID = userObj.getString("ExpenseID");
                        String SQDSyncID = userObj.getString("ExpenseSyncID");
                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, SQDSyncID, "I", ExpenseID);
                        System.out.println("Email Expensemaster upResult :" + upResult);

                    }
                }

                //Payment
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("PaymentReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String PayID = userObj.getString("OrderPaymentID");
                        String SOPSyncId = userObj.getString("SOPSyncId");
                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, SOPSyncId, "I", PayID);
                        System.out.println("Email SalesOrderPayments upResult :" + upResult);

                    }
                }

                if (msg.equals("200")) {
                    System.out.println("yes");
                    Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
                    String textMessage = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
                    // An SMS follows only when SMS was ticked in the mail dialog.
                    if (check.equals("Yes"))
                    {
                    	sendSMS(mobno, textMessage);
                    }

                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (
                    JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();

            }


        }
    }



    // Loads the quote's products and expenses from the database and opens the invoice detail screen.
    class Task6 extends AsyncTask<String, Integer, String> {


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
        protected String doInBackground(String... params) {

            // Third argument: "" to edit, "clone" to clone; it becomes the clonevar extra.
            paramvar = params[2];

            // Returns the shared result unchanged; the lists are built in onPostExecute.
            return result;
        }

        protected void onProgressUpdate(Integer... values) {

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
                // Task6 also keeps each line's tax name, "" for expenses.
                ProducttaxName = new ArrayList<String>();
                Productgrandtotal = new ArrayList<String>();
                QuoteProductid = new ArrayList<String>();
                Productidnew = new ArrayList<String>();
                Productqtynew = new ArrayList<String>();

                Cursor cursorproductsqty = dataBaseHandler.getQuoteProductsQty(quoteid);
                if (cursorproductsqty.getCount() != 0) {
                    for (int i = 0; i < cursorproductsqty.getCount(); i++) {

                        String productid = cursorproductsqty.getString(cursorproductsqty.
                                getColumnIndex("ProductID"));
                        Productidnew.add(productid);

                        String qty = cursorproductsqty.getString(cursorproductsqty.
                                getColumnIndex("Qty"));
                        Productqtynew.add(qty);

                        cursorproductsqty.moveToNext();

                    }
                }

                Cursor cursorproducts = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (cursorproducts.getCount() != 0) {
                    for (int i = 0; i < cursorproducts.getCount(); i++) {

                        String productprice = cursorproducts.getString(
                                cursorproducts.getColumnIndex("ProductPrice"));
                        Productprice.add(productprice);


                        String productid = cursorproducts.getString(cursorproducts.
                                getColumnIndex("QuoteProductID"));
                        PnEId.add(productid);


                        String productcode = cursorproducts.getString(cursorproducts.
                                getColumnIndex("ProductCode"));
                        Productcode.add(productcode);

                        String productcode1 = cursorproducts.getString(cursorproducts.
                                getColumnIndex("ProductCode"));
                        QuoteProductid.add(productcode1);

                        String productids = cursorproducts.getString(cursorproducts.
                                getColumnIndex("ProductID"));
                        Productid.add(productids);


                        String productname = cursorproducts.getString(cursorproducts.
                                getColumnIndex("ProductName"));
                        Productname.add(productname);


                        String productnote = "";
                        Productnote.add(productnote);

                        String productqty = cursorproducts.getString(cursorproducts.
                                getColumnIndex("Qty"));
                        Productqty.add(productqty);


                        String producttax = cursorproducts.getString(cursorproducts.
                                getColumnIndex("Tax"));
                        Producttax.add(producttax);

                        String producttaxname = cursorproducts.getString(
                                cursorproducts.getColumnIndex("TaxName"));
                        ProducttaxName.add(producttaxname);


                        String producttotalamt = cursorproducts.getString(
                                cursorproducts.getColumnIndex("TotatAmnt"));
                        Productgrandtotal.add(producttotalamt);

                        cursorproducts.moveToNext();
                    }
                    prono = cursorproducts.getCount();
                }

                Cursor cursorexp = dataBaseHandler.getExpenseMasterValue(quoteid);
                if (cursorexp.getCount() != 0) {
                    for (int jjj = 0; jjj < cursorexp.getCount(); jjj++) {
                        String expensetype = cursorexp.getString(cursorexp.getColumnIndex("Type"));
                        if (expensetype.equals("S")) {
                            String productcode = "Service";
                            Productcode.add(productcode);

                            String productcode1 = "Service";
                            QuoteProductid.add(productcode1);

                            String productids = "Service";
                            Productid.add(productids);

                            String productnote = "";
                            Productnote.add(productnote);
                        }else if (expensetype.equals("T")) {
                            String productcode = "Time";
                            Productcode.add(productcode);

                            String productcode1 = "Time";
                            QuoteProductid.add(productcode1);

                            String productids = "Time";
                            Productid.add(productids);

                            String productnote = "";
                            Productnote.add(productnote);
                        }else if (expensetype.equals("E")) {
                            String productcode = "Expense";
                            Productcode.add(productcode);

                            String productcode1 = "Expense";
                            QuoteProductid.add(productcode1);

                            String productids = "Expense";
                            Productid.add(productids);

                            String productnote = cursorexp.getString(cursorexp.getColumnIndex("Notes"));
                            Productnote.add(productnote);
                        }

                        String productid = cursorexp.getString(cursorexp.
                                getColumnIndex("ExpenseID"));
                        PnEId.add(productid);



                        String productprice = cursorexp.getString(cursorexp.
                                getColumnIndex("Amount"));
                        Productprice.add(productprice);


                        String productname = cursorexp.getString(cursorexp.
                                getColumnIndex("Category"));
                        Productname.add(productname);


                        String productqty = cursorexp.getString(cursorexp.
                                getColumnIndex("Qty"));
                        Productqty.add(productqty);


                        String producttax = cursorexp.getString(cursorexp.
                                getColumnIndex("Tax"));
                        Producttax.add(producttax);

                        String producttaxname = "";
                        ProducttaxName.add(producttaxname);

                        try {
                            float texcaltop = 0.0f;
                            // Line total is Amount times Qty plus tax on one Amount; an empty Tax
                            // adds 0, and a parse failure adds no total.
                            if(!cursorexp.getString(cursorexp.getColumnIndex("Tax")).equals("")){
                                texcaltop = ((Float.valueOf(cursorexp.getString(
                                        cursorexp.getColumnIndex("Amount"))) *
                                        Float.valueOf(cursorexp.getString(
                                                cursorexp.getColumnIndex("Tax")))) / 100);
                            }
                            float amountcalupper = Float.valueOf(cursorexp.getString(
                                    cursorexp.getColumnIndex("Amount"))) *
                                    Float.valueOf(cursorexp.getString(
                                            cursorexp.getColumnIndex("Qty")));

                            float producttotalamt = amountcalupper + texcaltop;

                            Productgrandtotal.add(String.valueOf(producttotalamt));

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        cursorexp.moveToNext();

                    }

                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
            // Invoice_Detail opens even when loading failed part-way.
            Intent done = new Intent(getActivity(), Invoice_Detail.class);
            done.putExtra("company", companyname);
            done.putStringArrayListExtra("Productname", (ArrayList<String>)Productname);
            done.putStringArrayListExtra("ProducttaxName", (ArrayList<String>)ProducttaxName);
            done.putStringArrayListExtra("Productnote", (ArrayList<String>)Productnote);
            done.putStringArrayListExtra("Productcode", (ArrayList<String>)Productcode);
            done.putStringArrayListExtra("PnEId", (ArrayList<String>)PnEId);
            done.putStringArrayListExtra("Productqty", (ArrayList<String>)Productqty);
            done.putStringArrayListExtra("Producttax", (ArrayList<String>)Producttax);
            done.putStringArrayListExtra("Productprice", (ArrayList<String>)Productprice);
            done.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>)Productgrandtotal);
            done.putStringArrayListExtra("QuoteProductid", (ArrayList<String>)QuoteProductid);
            done.putStringArrayListExtra("Productid", (ArrayList<String>)Productid);
            done.putStringArrayListExtra("Productidnew", (ArrayList<String>)Productidnew);
            done.putStringArrayListExtra("Productqtynew", (ArrayList<String>)Productqtynew);
            done.putExtra("clonevar", paramvar);
            done.putExtra("cname", cname);
            done.putExtra("cmail", cEmail);
            done.putExtra("czipcode", czipcode);
            done.putExtra("cadd", cadd);
            done.putExtra("cadd2", cadd2);
            done.putExtra("cphone", cphone);
            done.putExtra("csub", subject);
            done.putExtra("cquotestage", stage);
            done.putExtra("cquoteterms", term);
            done.putExtra("cexpirydate", cexpirydate);
            done.putExtra("cproductcode", cproductcode);
            done.putExtra("cproductname", cproductname);
            done.putExtra("csubtotal", csubtotal);
            done.putExtra("cshiptotal", shiptotal);
            done.putExtra("ctaxper", ctaxper);
            done.putExtra("ctaxtotal", ctaxtotal);
            done.putExtra("cgranttotal", grandtotal);
            done.putExtra("cdiscount", discountmain);
            done.putExtra("quoteid", quoteid);
            done.putExtra("quote", quoteid);
            done.putExtra("invoiceid", invoiceid);
            System.out.println("Invoice_Unpaidlist custId :"+custId);
            done.putExtra("cdate", salesOrderDate);
            done.putExtra("paybalance", paybalance);
            done.putExtra("cusid", custId);
            done.putExtra("ponumber", ponumber);
            done.putExtra("balance", paybalance);
            done.putExtra("recived", payrecived);
            done.putExtra("order", orderNo);
            done.putExtra("cdiscription", discription);
            done.putExtra("prono", String.valueOf(prono));
            done.putExtra("dueDate", dueDate);
            done.putExtra("isPaymentGatwaySelected", gateway);
            done.putExtra("currencyValue", currencyValue);
            done.putExtra("createBy", createBy);
            done.putExtra("taxname", taxname);
            done.putExtra("inclusive", inclusive);
            done.putExtra("taxname2", taxname2);
            done.putExtra("tax2", tax2);
            done.putExtra("inclusive2", inclusive2);
            done.putExtra("taxname3", taxname3);
            done.putExtra("tax3", tax3);
            done.putExtra("inclusive3", inclusive3);
            done.putExtra("taxtype", taxtype);
            done.putExtra("filePath", filePathName);
            done.putExtra("getcustomerSign", getcustomerSign);
            done.putExtra("cusfield1", cusfield1);
            done.putExtra("cusfield2", cusfield2);
            done.putExtra("cusfield3", cusfield3);
            done.putExtra("cusfield4", cusfield4);
            done.putExtra("cusfield1value", cusfield1value);
            done.putExtra("cusfield2value", cusfield2value);
            done.putExtra("cusfield3value", cusfield3value);
            done.putExtra("cusfield4value", cusfield4value);
            done.putExtra("getcuscheck", getcuscheck);
            done.putExtra("getcusvalue", getcusvalue);
            done.putExtra("paycreditamt", paycreditamt);
            done.putExtra("disAmount", disAmount);
            done.putExtra("disType", disType);
            done.putExtra("lati", getlat);
            done.putExtra("longi", getlong);
            startActivity(done);
        }
    }


    class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {



        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // Portrait is locked until the response has been read.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            proDialog.show();
        }


        @Override
        protected String doInBackground(String... params) {
            HttpPost httpPost = null;
            httpClient = new DefaultHttpClient();
            // A null language or any code not listed uses the default endpoint.
            if (lang != null) {
                if (lang.equals("es")) {
                    httpPost = new HttpPost(appurl.getInvoicedetail_es());
                } else if (lang.equals("zh")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_chi());
                } else if (lang.equals("fr")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_fr());
                } else if (lang.equals("de")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_de());
                } else if (lang.equals("ru")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_ru());
                } else if (lang.equals("it")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_it());
                }  else {
                    httpPost = new HttpPost(appurl.getInvoicedetail());
                }
            } else {
                httpPost = new HttpPost(appurl.getInvoicedetail());
            }
            try {
                Log.d("MyAsyncTask", "MyAsyncTask Started121");
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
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
                pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                Log.d("MyAsyncTask", "MyAsyncTask Started123");
                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML",paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));
                pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                pairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));
                pairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));
                pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
                pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                Log.e("pairs are", "pairs" + pairs);

                httpPost.setEntity(new UrlEncodedFormEntity(pairs,
                        "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity()
                                .getContent()));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                // The request orientation is released once the body is read.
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
                mMail(String.valueOf(e));
            } catch (Exception e) {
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
			System.out.println("on post" + result);
			JSONObject jObjectresultSync = null;
			 finalimg="";
			 finalproduct="";
			 paymentxml="";
			 finalservice="";
			 taxservice="";
			
			 try {
				jObjectresultSync = new JSONObject(result);
				String value = jObjectresultSync.getString("success");
				System.out.println(value);
				if (!value.equals("-3")) {
					// Each "200" block marks the returned rows as synced ("I") in their tables.
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray sss = jObjectresultSync
								.getJSONArray("SettingReturn");

						int size2 = sss.length();
						for (int i = 0; i < size2; i++) {

							JSONObject obj = sss.getJSONObject(i);
							String expdate = obj.getString("ExpDate");
							Boolean upResult=dataBaseHandler.UpdateSettExpDate(store, expdate);
							System.out.println("updateExpdate :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("CustomerReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectCus = source.getJSONObject(i);
							String masterID = jobjectCus.getString("CustID");
							String SyncID = jobjectCus.getString("CustSyncID");
							Boolean upResult=dataBaseHandler.UpdateCustSyncStatus(store,
									SyncID, "I", masterID);
							System.out.println("PDF cust upResult :"+upResult);
						
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("ProductReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectProd = source.getJSONObject(i);
							String masterID = jobjectProd.getString("ProductID");
							String SyncID = jobjectProd
									.getString("ProdSyncID");
							Boolean upResult=dataBaseHandler.UpdateProdSyncStatus(store,
									SyncID, "I", masterID);
							System.out.println("PDF Prod upResult :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("SalesQuoteReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectSys_Quote = source
									.getJSONObject(i);
							String masterID = jobjectSys_Quote
									.getString("QuoteID");
							String SyncID = jobjectSys_Quote
									.getString("SQSyncID");
							Boolean upResult=dataBaseHandler.UpdateSQSyncStatus(store,
									SyncID, "I", masterID);
							System.out.println("PDF Salesquotes upResult :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray sss = jObjectresultSync
								.getJSONArray("QuoteProductReturn");

						int size2 = sss.length();
						for (int i = 0; i < size2; i++) {

							JSONObject obj = sss.getJSONObject(i);
							String quotemasterid = obj
									.getString("QuoteProductID");

							String syncid = obj.getString("QPSyncID");

							Boolean upResult=dataBaseHandler.UpdateQuoteProductsSyncStatus(syncid, "I",
									quotemasterid);
							System.out.println("PDF QuoteProducts upResult :"+upResult);
						
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray sss = jObjectresultSync
								.getJSONArray("ExpenseReturn");

						int size2 = sss.length();
						for (int i = 0; i < size2; i++) {

							JSONObject obj = sss.getJSONObject(i);
							String emailid = obj.getString("ExpenseID");

							String syncid = obj.getString("ExpenseSyncID");

							Boolean upResult=dataBaseHandler.UpdateExpSyncStatus(store, syncid, "I",
									emailid);
							System.out.println("PDF Expensemaster upResult :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray sss = jObjectresultSync
								.getJSONArray("CommissionReturn");

						int size2 = sss.length();
						for (int i = 0; i < size2; i++) {

							JSONObject obj = sss.getJSONObject(i);
							String emailid = obj.getString("UCID");

							String syncid = obj.getString("UCSyncId");

							Boolean upResult=dataBaseHandler.UpdateCommission(store, emailid, syncid, "I");
							System.out.println("Email SalesOrderPayments upResult :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("InvoiceLocationReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectShip = source.getJSONObject(i);
							String masterID = jobjectShip.getString("LOID");
							String syncID = jobjectShip
									.getString("LocationSyncID");
								dataBaseHandler.UpdateLocationaftersync(store,
										masterID, syncID, "I");
						
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("SalesTerritoryReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectShipp = source.getJSONObject(i);
							String masIDD = jobjectShipp.getString("TerID");
							String SyncB = jobjectShipp.getString("TerSyncID");
								dataBaseHandler.SalesTerritoryaftersync(
										store, masIDD, SyncB, "I");
							}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("TerritoryCustomerMappingReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectShipp = source.getJSONObject(i);
							String masID = jobjectShipp.getString("TerMapID");
							String SyncA = jobjectShipp
									.getString("TerMapSyncID");
								dataBaseHandler.SalesTerritoryMapaftersync(
										store, masID, SyncA, "I");
							}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray sss = jObjectresultSync
								.getJSONArray("PaymentReturn");

						int size2 = sss.length();
						for (int i = 0; i < size2; i++) {

							JSONObject obj = sss.getJSONObject(i);
							String emailid = obj.getString("OrderPaymentID");

							String syncid = obj.getString("SOPSyncId");

							Boolean upResult=dataBaseHandler.UpdatePaymentSyncStatus(store, syncid, "I", emailid);
							System.out.println("Email SalesOrderPayments upResult :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						String msgUrl = jObjectresultSync.getString("msg");
						System.out.println("msgUrl :"+msgUrl);
						Log.e("msg url", msgUrl);
						// With statusDownload false the PDF address is opened in a viewer and a
						// copy is downloaded.
						if(!statusDownload){
							// Open the PDF in a viewer and also save a local copy
							Intent browserIntent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(msgUrl));
							browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
							startActivity(browserIntent);
							Calendar c = Calendar.getInstance();
							SimpleDateFormat df = new SimpleDateFormat(
									"yyyy-MM-dd_HH_mm");
							// The copy is named by the current minute and quoteno, so a second
							// download within the same minute finds the file and is skipped.
							String formattedDate = df.format(c.getTime());
							final File pdf = new File(getAlbumStorageDir("bahaquotePdf"),
									formattedDate + "_" + quoteno +  ".pdf");
							if (!pdf.isFile()) {
								DownloadManager downloadManager = (DownloadManager) getActivity()
										.getSystemService(Context.DOWNLOAD_SERVICE);
								Uri Download_Uri = Uri.parse(msgUrl);
								DownloadManager.Request request = new DownloadManager.Request(
										Download_Uri);

								request.setDestinationUri(Uri.fromFile(pdf));

								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
								BroadcastReceiver onComplete = new BroadcastReceiver() {
									@Override
									public void onReceive(Context ctxt, Intent in) {
										// The receiver only unregisters itself.
										getActivity().unregisterReceiver(this);
										pdf.exists();
									}

								};
								getActivity().registerReceiver(
										onComplete,
										new IntentFilter(
												DownloadManager.ACTION_DOWNLOAD_COMPLETE));
								downloadManager.enqueue(request);
								Toast.makeText(getActivity(), getResources().getString(R.string.invoicesavemessage), Toast.LENGTH_LONG).show();
							}
						}
						// For status "200" the host activity is finished, whether or not a
						// download was started.
						getActivity().finish();
					} else {
						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}
				} else if (value.equals("-3")) {
					httpClient.getConnectionManager().shutdown();
					String msg = jObjectresultSync.getString("msg");
					Toast.makeText(getActivity(),msg, Toast.LENGTH_LONG).show();
					// The limit message is shown both as a toast and in the upgrade dialog.
					StorerLimit("PDF Failed", msg);
				} else {
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity(), R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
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


    class Invoicedeletetask extends AsyncTask<String, Integer, String> {


        /**
         * The argument is not read; the delete runs in onPostExecute.
         */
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
        protected String doInBackground(String... params) {

            // Returns the shared result unchanged.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }


        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();
            try {
                // Deletes the invoice, then restores product stock through addstock, which reads
                // the same quoteid.
                boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                System.out.println("delResult :" + delResult);
                addstock();
                // Only a failed delete shows a message.
                if (delResult) {
                    System.out.println("yes");
                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
                // Reloads so the deleted invoice leaves the list.
                onResume();
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }
    }


    class InvoiceArchivetask extends AsyncTask<String, Integer, String> {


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
        protected String doInBackground(String... params) {

            // Returns the shared result unchanged; the archive runs in onPostExecute.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }


        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();
            try {
                // Archives the invoice held in quoteid and reports the outcome.
                boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
                System.out.println("arcResult :" + arcResult);
                if (arcResult) {
                    System.out.println("yes");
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
    }

	class PrintPDF extends AsyncTask<String, Integer, String> {

		String msgUrl="";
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
		protected String doInBackground(String... msg_urls) {
			// The URL is stored for onPostExecute; the returned value is not used.
			msgUrl = msg_urls[0];
			return result;
		}

	

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			
			try {
				DownloadManager downloadManager;
				downloadManager = (DownloadManager) getActivity().getSystemService(
						Context.DOWNLOAD_SERVICE);
				Uri uri = Uri.parse(msgUrl);
				DownloadManager.Request request = new DownloadManager.Request(uri);
				// Downloads to test.pdf under the external bahaquote folder over Wi-Fi or mobile
				// data but not while roaming; any failure is ignored.
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
						.setAllowedOverRoaming(false).setTitle("PrintInvoice")
						.setDescription("Invoice Print, really.")
						.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bahaquote/", "test.pdf")));
	 
				downloadManager.enqueue(request);
			} catch (Exception ex) {
			
			}
			
		}
	}

	/**
	 * Shows the same blocking progress dialog as PrintPDF; the dialog is stored in the shared
	 * proDialog field, so whichever task started last owns the reference that gets dismissed.
	 *
	 * Posts the invoice and mail fields as one form. params must hold at least five entries in
	 * this order: FROM, TO, CC, mail subject, notes. Fewer entries throw
	 * ArrayIndexOutOfBoundsException, which the generic catch handles as a failed send.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {


		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog
					.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			
			proDialog.show();

		}

        @Override
        protected String doInBackground(String... params) {

    		// The endpoint follows lang; null or an unlisted code uses the default one.
    		httpClient = new DefaultHttpClient();
        	HttpPost httpPost;
    		// Post target depends on the selected language

            if (lang!= null) {
                if (lang.equals("es"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_es ());
                }
                else if (lang.equals("zh"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_chi());
                }
                else if (lang.equals("fr"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_fr());
                }
                else if (lang.equals("de"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_de());
                }
                else if (lang.equals("ru"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_ru());
                }
                else if (lang.equals("it"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_it());
                }
                else
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail());
                }

            }
            else{
                httpPost = new HttpPost(appurl.getInvoicedetail());
            }

    		try {
    			
    			/** Builds the pairs **/

    			List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);

    			pairs.add(new BasicNameValuePair("Action", "EMAIL"));

    			pairs.add(new BasicNameValuePair("QuoteID",quoteid));

    	    	pairs.add(new BasicNameValuePair("QuoteNo",quoteno));

    	    	pairs.add(new BasicNameValuePair("StoreID",store));

    	    	pairs.add(new BasicNameValuePair("UserID",userid));

    	    	pairs.add(new BasicNameValuePair("Subject",subject));

    	    	pairs.add(new BasicNameValuePair("Stage",stage));

    	    	pairs.add(new BasicNameValuePair("StoreName",storeNm));

    	    	pairs.add(new BasicNameValuePair("GSTNumber",gstNumber));

    	    	pairs.add(new BasicNameValuePair("StoreEmail",emailId));

    	    	pairs.add(new BasicNameValuePair("StorePhone",phoneNo));

    	    	pairs.add(new BasicNameValuePair("WebURL",Url));

    	    	pairs.add(new BasicNameValuePair("StoreAddress",street));

    	    	pairs.add(new BasicNameValuePair("StoreState",state));

    	    	pairs.add(new BasicNameValuePair("StoreCity",city));

    	    	pairs.add(new BasicNameValuePair("StoreCountry",country));

    	    	pairs.add(new BasicNameValuePair("StoreZipCode",zipCode));

    	    	pairs.add(new BasicNameValuePair("CustId",custId));

    	    	pairs.add(new BasicNameValuePair("CustName",companyName));

    	    	pairs.add(new BasicNameValuePair("CustEmail",cEmail1));

    	    	pairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));

    	    	pairs.add(new BasicNameValuePair("BillingAddress",billAdd));

    	    	pairs.add(new BasicNameValuePair("BillingCity",billCity));

    	    	pairs.add(new BasicNameValuePair("BillingState",billState));

    	    	pairs.add(new BasicNameValuePair("BillingZipCode",billZip));

    	    	pairs.add(new BasicNameValuePair("BillingCountry",billCountry));

    	    	pairs.add(new BasicNameValuePair("ShippingAddress",shipAdd));

    	    	pairs.add(new BasicNameValuePair("ShippingCity",shipCity));

    	    	pairs.add(new BasicNameValuePair("ShippingState",shipState));

    	    	pairs.add(new BasicNameValuePair("ShippingZipCode",shipZip));

    	    	pairs.add(new BasicNameValuePair("ShippingCountry",shipCountry));

    	    	pairs.add(new BasicNameValuePair("CustSyncId",CCustSyncId));

    	    	pairs.add(new BasicNameValuePair("Terms",term));

    	    	pairs.add(new BasicNameValuePair("Description",discription));

    	    	pairs.add(new BasicNameValuePair("SubTotal",csubtotal));

    	    	pairs.add(new BasicNameValuePair("GrandTotal",grandtotal));

    	    	pairs.add(new BasicNameValuePair("Discount",discountmain));

    	    	pairs.add(new BasicNameValuePair("DiscountValue",disAmount));

    	    	pairs.add(new BasicNameValuePair("DiscountType",disType));

    	    	pairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));

    	    	pairs.add(new BasicNameValuePair("Balanced",paybalance));

    	    	pairs.add(new BasicNameValuePair("Received",payrecived));

    	    	pairs.add(new BasicNameValuePair("SalesTaxName",taxName));

    	    	pairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));

    	    	pairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));

    	    	pairs.add(new BasicNameValuePair("CreateDate",createDate));

    	    	pairs.add(new BasicNameValuePair("Gateway", gateway));

    	    	pairs.add(new BasicNameValuePair("DueDate",dueDate));

    	    	pairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
    	    	
    	    	pairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
    	    	
    	    	pairs.add(new BasicNameValuePair("PaymentTerms",discription));
    	    	
    	    	pairs.add(new BasicNameValuePair("SYMBOL",currencyValue));
    	    	pairs.add(new BasicNameValuePair("PONumber",ponumber));

                pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));

                pairs.add(new BasicNameValuePair("QuoteProducts",finalproduct));

                pairs.add(new BasicNameValuePair("TaxXML",taxservice));

                pairs.add(new BasicNameValuePair("ServiceXML",finalservice));

                pairs.add(new BasicNameValuePair("CustomFieldXML",finalcustom));

                pairs.add(new BasicNameValuePair("PaymentXML",paymentxml));

                pairs.add(new BasicNameValuePair("ImageXML",finalimg));

    			// TO is params[1] and FROM params[0], matching the caller's argument order.
    			pairs.add(new BasicNameValuePair("TO",params[1]));

    			pairs.add(new BasicNameValuePair("FROM",params[0]));

                pairs.add(new BasicNameValuePair("CC",params[2]));

                pairs.add(new BasicNameValuePair("MSUBJECT",params[3]));

                pairs.add(new BasicNameValuePair("NOTES",params[4]));


                pairs.add(new BasicNameValuePair("Attachment1",firstFileString));

                pairs.add(new BasicNameValuePair("Attachment2",secondFileString));

                pairs.add(new BasicNameValuePair("Attachment3",thirdFileString));


                pairs.add(new BasicNameValuePair("FileName1",firstFileName));

                pairs.add(new BasicNameValuePair("FileName2",secondFileName));

                pairs.add(new BasicNameValuePair("FileName3",thirdFileName));

                pairs.add(new BasicNameValuePair("CustomNoCheck",getcuscheck));

                pairs.add(new BasicNameValuePair("CustomInvoiceNo",getcusvalue));

                pairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));

                pairs.add(new BasicNameValuePair("CommissionXML",commissionxml));

                pairs.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));

                pairs.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));

                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",Terimappingxml));

                pairs.add(new BasicNameValuePair("CustLatitude",customerLati));

                pairs.add(new BasicNameValuePair("CustLongitude",customerlongi));

                pairs.add(new BasicNameValuePair ("LanguageCode",getResources().getString(R.string.languagecode)));

                Log.e("pairs are","pairs"+appurl.getInvoicedetail() + "URL" + pairs);

                /** Single line to add the pairs **/

                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
    			// Execute HTTP Post Request

    			HttpResponse response = httpClient.execute(httpPost);

    			System.out.println("update"+response);
    			BufferedReader reader = new BufferedReader(
    					new InputStreamReader(response.getEntity().getContent()));
    			StringBuilder builder = new StringBuilder();
    			for (String line = null; (line = reader.readLine()) != null;)
    			{
    				builder.append(line + "\n");
    			}
    			reader.close();
    			result = builder.toString();
                System.out.println(result);
                // The dialog is dismissed once the response is read.
                proDialog.dismiss();


            } catch (UnsupportedEncodingException error) {
                error.printStackTrace();
                proDialog.dismiss();
                mMail(""+error);
                this.cancel(true);
            } catch (ClientProtocolException error) {
                error.printStackTrace();
                proDialog.dismiss();
                mMail(""+error);
                this.cancel(true);
            } catch (IOException error) {
                error.printStackTrace();
                proDialog.dismiss();
                mMail(""+error);
                this.cancel(true);
            }
            catch (Exception error) {
                Log.e("", "Error connecting to Server "+ error.toString());
                proDialog.dismiss();
                mMail(""+error);
                this.cancel(true);
            }

            return result;
        }

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			System.out.println("on post" + result);
			try {
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";
				JSONObject jsonRootObject = new JSONObject(result);
				String check = jsonRootObject.getString("success");
				System.out.println(check);

				// "-3" shows the limit dialog, "-2" only shows the server message, and only "200"
				// applies sync updates and counts as sent.
				if (check.equals("-3")) {
					String msg = jsonRootObject.getString("msg");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					StorerLimit("Mail Failed", msg);
				} else if (check.equals("-2")) {
					String msg = jsonRootObject.getString("msg");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

				}

				else {

					// On success, mark every record returned by the server as synced
					if (check.equals("200")) {
						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("SettingReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String Todaydate = jsonChildNode
									.getString("ExpDate");

							Boolean updateExpdate = dataBaseHandler
									.UpdateSettExpDate(store, Todaydate);
							System.out
									.println("updateExpdate :" + updateExpdate);
						}
					}
					if (check.equals("200")) {

						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("CustomerReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String CustomerId = jsonChildNode
									.getString("CustID");
							String SyncId = jsonChildNode
									.getString("CustSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateCustSyncStatus(store, SyncId, "I",
											CustomerId);

							System.out.println("Email cust upResult :"
									+ upResult);

						}
					}

					if (check.equals("200")) {

						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("ProductReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String ProductId = jsonChildNode
									.getString("ProductID");
							String SyncId = jsonChildNode
									.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateProdSyncStatus(store, SyncId, "I",
											ProductId);

							System.out.println("Email Prod upResult :"
									+ upResult);

						}
					}

					if (check.equals("200")) {

						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("SalesQuoteReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String SQuoteId = jsonChildNode
									.getString("QuoteID");
							String SyncId = jsonChildNode
									.getString("SQSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateSQSyncStatus(store, SyncId, "I",
											SQuoteId);

							System.out
									.println("Email Salesquotes upResult :"
											+ upResult);

						}
					}

					if (check.equals("200")) {

						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("QuoteProductReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String QuoteProductID = jsonChildNode
									.getString("QuoteProductID");
							String SyncId = jsonChildNode
									.getString("QPSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateQuoteProductsSyncStatus(SyncId,
											"I", QuoteProductID);

							System.out
									.println("Email QuoteProducts upResult :"
											+ upResult);

						}
					}

					if (check.equals("200")) {
						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("ExpenseReturn");
						int lengthJsonArr = jsonMainNode.length();
						for (int i = 0; i < lengthJsonArr; i++) {
							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
							String Id = jsonChildNode.getString("ExpenseID");
							String SyncID = jsonChildNode
									.getString("ExpenseSyncID");
							Boolean upResultSync = dataBaseHandler
									.UpdateExpSyncStatus(store, SyncID, "I",
											Id);
							System.out
									.println("Email Expensemaster upResult :"
											+ upResultSync);
						}

					}

					if (check.equals("200")) {

						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("PaymentReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String PayId = jsonChildNode
									.getString("OrderPaymentID");
							String SyncId = jsonChildNode
									.getString("SOPSyncId");
							Boolean upResult = dataBaseHandler
									.UpdatePaymentSyncStatus(store, SyncId,
											"I", PayId);

							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);

						}
					}

					if (check.equals("200")) {
						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("CommissionReturn");
						int lengthJsonArr = jsonMainNode.length();
						for (int i = 0; i < lengthJsonArr; i++) {
							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
							String Id = jsonChildNode.getString("UCID");
							String SyncID = jsonChildNode
									.getString("UCSyncId");
							Boolean upResultSync = dataBaseHandler
									.UpdateCommission(store, Id, SyncID, "I");
							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResultSync);
						}

					}
			if (check.equals("200")) {
				System.out.println("yes");
				JSONArray jsonMainNode = jsonRootObject
						.getJSONArray("InvoiceLocationReturn");
				int lengthJsonArr = jsonMainNode.length();
				for (int i = 0; i < lengthJsonArr; i++) {
					JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
					String LOID = jsonChildNode.getString("LOID");
					String SyncID = jsonChildNode
							.getString("LocationSyncID");
					dataBaseHandler.UpdateLocationaftersync(store,
							LOID, SyncID, "I");
				}
			}
		
					if(check.equals("200")) {
						// A successful send records the mail in the outbox with flag "0" and
						// today's date.
						Long MailResult = dataBaseHandler.insertIntoMAILOUTBOXTable(store,
								userid, quoteid, textfrom, textto, textcc,
								textsub, textmain, "0", defDate,"false");
						System.out.println("mail result :"+MailResult);
					}
					
					
		if (check.equals("200")) {
			System.out.println("yes");
			JSONArray jsonMainNode = jsonRootObject
					.getJSONArray("SalesTerritoryReturn");
			int lengthJsonArr = jsonMainNode.length();
			for (int i = 0; i < lengthJsonArr; i++) {
				JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
				String TerID = jsonChildNode.getString("TerID");
				String SyncID = jsonChildNode
						.getString("TerSyncID");
				dataBaseHandler.SalesTerritoryaftersync(store,
						TerID, SyncID, "I");
			}
		}
		
		if (check.equals("200")) {
			System.out.println("yes");
			JSONArray jsonMainNode = jsonRootObject
					.getJSONArray("TerritoryCustomerMappingReturn");
			int lengthJsonArr = jsonMainNode.length();
			for (int i = 0; i < lengthJsonArr; i++) {
				JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
				String TerMapID = jsonChildNode.getString("TerMapID");
				String SyncID = jsonChildNode
						.getString("TerMapSyncID");
				dataBaseHandler.SalesTerritoryMapaftersync(store,
						TerMapID, SyncID, "I");
			}
		}
		
					

					if (check.equals("200")) {
						System.out.println("yes");

						Toast.makeText(getActivity(),
								R.string.InvoiceMailedSuccessfully,
								Toast.LENGTH_SHORT).show();

						String message = getResources().getString(
								R.string.invoicemail)
								+ " "
								+ app.getUsermail();
						// The local variable check holds the status, so the outer check field is
						// reached through Invoice_Unpaid_Scrolling.this.
						if (Invoice_Unpaid_Scrolling.this.check.equals("Yes")) {
							sendSMS(mobno, message);
						}
					} else {
						System.out.println("no");
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}

				}
				// The orientation lock set before sending is released after any parsed reply.
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
			}

		}
	}


    class Taskinvoicelist extends AsyncTask<String, Integer, String> {


        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        protected String doInBackground(String... urls) {
            // Returns the shared result unchanged; all list loading runs in onPostExecute on the
            // main thread.
            return result;
        }

        protected void onPostExecute(String result) {
            System.out.println("onpost");
            try {
                // The footer progress shows only during scroll-triggered loads.
                if (flag_loading) {
                    scrollprogress.setVisibility(View.VISIBLE);
                }
                // When the store has no invoices at all, the else branch opens the invoice form in
                // insert mode and finishes the host.
                Cursor quotelist = dataBaseHandler.getIncoiceAllList(archive);
                if (quotelist.getCount() != 0) {
                    tv_hide.setVisibility(View.GONE);
                    Cursor catlist = null;
                    // The query choice mirrors onItemClick, except the general list uses
                    // getInvoiceAllValueNew with the loadItems offset.
                    if (searchintent.equals("search")) {
                        catlist = dataBaseHandler.searchIncoices(searchword,salesOrderStatus, order, "0",getcompid);
                    }
                    else {

                        if (filter.equals("choice")) {
                                if (passData.equals("CusName")) {
                                    catlist = dataBaseHandler.InvoiceCustName(store, userid,order,getcompid);
                                } else if (passData.equals("DueDate")) {
                                    catlist = dataBaseHandler.InvoiceDueDate(store, userid,order,getcompid);
                                } else if (passData.equals("CreateDate")) {
                                    catlist = dataBaseHandler.InvoiceCreateDate(store, userid,order,getcompid);
                                } else if (passData.equals("Amount")) {
                                    catlist = dataBaseHandler.InvoiceCreateDate(store, userid,order, getcompid);
                                }
                        }else {
                            catlist = dataBaseHandler.getInvoiceAllValueNew(salesOrderStatus, order, archive,String.valueOf(loadItems));
                        }

                    }
                    if (catlist.getCount() != 0) {
                        for (int i = 0; i < catlist.getCount(); i++) {
                            Invoice_model item = new Invoice_model();
                            // For a SuperAdmin the creator's UserCode prefixes the number; without
                            // a creator row a non-empty CustomInvoiceNo is shown, else "QO" or
                            // "QW" by SyncType.
                            if (logintype.equals("SuperAdmin")) {
                                String id = catlist.getString(catlist.getColumnIndex("CreatedBy"));
                                Cursor usernamelist = dataBaseHandler.getUserQuoteNo(store, userid, id);
                                if (usernamelist.getCount() != 0) {
                                    String username = usernamelist.getString(usernamelist.getColumnIndex("UserCode"));
                                    item.setOrderno(username + catlist.getString(catlist.getColumnIndex("QuoteNo")));
                                    item.setUserType(usernamelist.getString(usernamelist.getColumnIndex("UserName")));
                                } else {
                                    item.setUserType(null);
                                    String custom = catlist.getString(catlist.getColumnIndex("CustomNoCheck"));
                                    String oldcustom = catlist.getString(catlist.getColumnIndex("CustomInvoiceNo"));
                                    if (!oldcustom.isEmpty()) {
                                        item.setOrderno(catlist.getString(catlist.getColumnIndex("CustomInvoiceNo")));
                                    } else {
                                        String stype = catlist.getString(catlist.getColumnIndex("SyncType"));
                                        if (stype.equals("O")) {
                                            item.setOrderno("QO" + catlist.getString(catlist.getColumnIndex("QuoteNo")));
                                        } else {
                                            item.setOrderno("QW" + catlist.getString(catlist.getColumnIndex("QuoteNo")));
                                        }
                                    }
                                }
                            } else {
                                item.setOrderno(usercode + catlist.getString(catlist.getColumnIndex("QuoteNo")));
                            }
                            String date = catlist.getString(catlist.getColumnIndex("DM"));
                            String duedate = catlist.getString(catlist.getColumnIndex("SalesOrderDate"));
                            String duedate1 = catlist.getString(catlist.getColumnIndex("DueDate"));
                            item.setOrdername(catlist.getString(catlist.getColumnIndex("Subject")));
                            item.setOrdercurrency(catlist.getString(catlist.getColumnIndex("Currency")));
                            item.setOrdertotal( FormatList.numberformat(catlist.getString(catlist.getColumnIndex("GrandTotal")), format, thoushand, place));
                            item.setOrderdate(date);
                            // Without a usable due date, the due date is 30 days after the sales order date
                            if (!duedate1.trim().equalsIgnoreCase("")) {
                                // "01/01/1900" is treated like an empty due date, and both become
                                // the sales order date plus 30 days, e.g. day 10 of a 31-day month
                                // gives day 9 of the next month.
                                if (!duedate1.equals("01/01/1900")) {
                                    item.setOrderduedate(duedate1);
                                } else {
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                    Calendar sDate = Calendar.getInstance();
                                    // A sales order date not in MM/dd/yyyy throws ParseException,
                                    // which stops the loop and is logged by the outer catch.
                                    sDate.setTime(format.parse(duedate));
                                    sDate.add(Calendar.DATE, 30);
                                    item.setOrderduedate(format.format(sDate.getTime()));
                                }
                            } else {
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                Calendar sDate = Calendar.getInstance();
                                sDate.setTime(format.parse(duedate));
                                sDate.add(Calendar.DATE, 30);
                                item.setOrderduedate(format.format(sDate.getTime()));
                            }
                            item.setQuoteID(catlist.getString(catlist.getColumnIndex("QuoteID")));
                            item.setOrdercompany(catlist.getString(catlist.getColumnIndex("CusName")));
                            item.setOrderstatus(catlist.getString(catlist.getColumnIndex("OrderNo")));
                            // format here is the preference field; the SimpleDateFormat locals of
                            // the same name exist only inside the due-date blocks.
                            item.setOrderformat(format);
                            item.setOrderdateformat(dateformat);
                            // A non-empty SQSyncId is used to look up the signature image for the
                            // row's signed marker.
                            getsignsuote = catlist.getString(catlist.getColumnIndex("SQSyncId"));
                            if (!getsignsuote.isEmpty()) {
                                Cursor checksign = dataBaseHandler.getSigntoQuote(getsignsuote);
                                if (checksign.getCount() != 0) {
                                    cheksign = checksign.getString(checksign.getColumnIndex("SignImageName"));
                                    if (!cheksign.equals("")) {
                                        item.setChksined(cheksign);
                                    }
                                }
                            }
                            // Rows go straight into the list the adapter wraps.
                            rowItems.add(item);
                            catlist.moveToNext();
                        }
                        // setAdapter returns the list to its top, so after a page load the
                        // selection listCount + 1 brings the user back near their place, e.g. 40
                        // gives 41.
                        if (flag_loading) {
                            flag_loading = false;
                            listView.setAdapter(adapter);
                            listView.setSelection(listCount + 1);
                            adapter.notifyDataSetChanged();
                            scrollprogress.setVisibility(View.GONE);
                        } else {
                            flag_loading = false;
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            scrollprogress.setVisibility(View.GONE);
                            listView.invalidateViews();
                        }
                        scrollprogress.setVisibility(View.GONE);
                        tv_hide.setVisibility(View.GONE);
                        // Filter and search flags are cleared after a successful load, so the next
                        // reload is the general list.
                        filter = "";
                        searchintent = "";
                    } else {
                        flag_loading = false;
                        scrollprogress.setVisibility(View.GONE);
                        // An empty page shows "no records" only when the list holds no rows at
                        // all; earlier pages stay visible.
                        tv_hide.setVisibility(rowItems.isEmpty() ? View.VISIBLE : View.GONE);
                        tv_hide.setText(getResources().getString(R.string.norecordfound));
                    }
                    listView.invalidateViews();
                    scrollprogress.setVisibility(View.GONE);
                } else {
                    // With no invoices stored, the user is sent to create one and this screen is
                    // closed.
                    Intent intent1 = new Intent(getActivity(), InvoiceEditForm.class);
                    intent1.putExtra("addnew", "insert");
                    intent1.putExtra("action", "INSERT");
                    intent1.putExtra("exp", "no");
                    intent1.putExtra("redirect", "yes");
                    startActivity(intent1);
                    getActivity().finish();
                    tv_hide.setVisibility(View.VISIBLE);
                    tv_hide.setText(getResources().getString(R.string.norecordfound));

                }
                scrollprogress.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
