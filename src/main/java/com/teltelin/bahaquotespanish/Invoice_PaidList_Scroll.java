/*
 * Shows the invoices held in the local SQLite store in a paged ListView and runs every action
 * offered for a tapped invoice. Taskinvoicelist turns query rows into Invoice_model items for the
 * adapter, and asks for another page by raising the offset loadItems by 50 each time the list is
 * scrolled to its end. onItemClick reloads the chosen row into dozens of instance fields, builds
 * JSON and delimited payload strings from related tables, and opens an action dialog. Every dialog
 * action (edit, clone, mail, share, download, print, refund, archive, delete, receipt) reads those
 * shared fields, so onItemClick must run first. The server tasks post the fields as one form and,
 * on a "200" reply, mark each returned local record with sync status "I"; onResume is then called
 * directly to rebuild the list.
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
import android.util.Base64;
import android.view.View.OnClickListener;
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
import android.app.SearchManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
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
import android.content.ActivityNotFoundException;
import android.os.Environment;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import java.util.concurrent.ExecutionException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import java.io.FileOutputStream;
import android.content.pm.ActivityInfo;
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

/**
 *  A simple {@link Fragment} subclass, class is used for the paid invoice list display
 *
 * Paid invoice list screen. Selecting an invoice loads its details, builds its action dialog and
 * wires up the dialog's buttons for editing, mailing, sharing, paying, archiving and deleting.
 *
 * Fragment for the paid invoice list. Holds the code that sends SMS messages
 * with sent/delivered receivers, formats date labels, loads the saved user name,
 * and builds the payloads for products, custom fields, services and taxes of a quote.
 *
 * Fragment that shares a quote PDF: it applies the sync result the server returns, then downloads
 * the PDF the server points to and offers it through a share chooser.
 *
 * this class is holding paid invoice related tasks
 *
 * Fragment for the paid-invoice list. It archives an invoice locally and asks the server for an
 * invoice PDF, both through the AsyncTasks below, which read and write this fragment's fields.
 *
 * Fragment for the paid-invoice list that holds invoice, store and customer fields, which
 * QuoteMailTask sends as one form post to email the invoice.
 */
@SuppressWarnings("ALL")
public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {


    /**
     * Static, so the root inflated by the latest onCreateView is shared by every instance of this
     * fragment and replaced on each inflate.
     */
    public static View view;
    /**
     * Hex colour text parsed below into mColorInt and colorArr; the receipt PDF shades its label
     * cells with it through getCellsswithcolor.
     */
    public static String mColor = "#8db3e1";
    /**
     * Final and empty, so the check in createMessage never adds a CC recipient.
     */
    private static final String ccto = "";
    private static final String usernamemail = "info@mailer.example";
    /**
     * Read from the JVM system property mail.smtp.password, empty when the property is not set;
     * createSessionObject hands it to the SMTP authenticator together with the mail.smtp.user
     * property.
     */
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    private static final String appD="";
    private GestureDetector gestureDetector;
    private GestureToSwipe detector;
    ImageButton search, rec, addinvoice;
    TextView shoinv, strdate, enddate, settitle;
    Button payment, convert, paid, partial, refundbtn, sign, unpaid;
    ImageButton img_filter;
    /**
     * Filled from the default shared preferences by loadPreferences. companyid defaults to "0" and
     * the rest to null. store, userid, logintype, usercode and getcompid select and label the rows
     * that the list and detail queries return, and format, thoushand and place drive number
     * formatting.
     */
    String usercode, getcompid, logintype, dateformat, place, currency, format, symbol, thoushand, store, userid, emailid, username, user, currencyValue;
    ListView listView;
    Locale myLocale;
    /**
     * Backing list of the adapter. onResume replaces it with a new empty list and a new adapter,
     * and Taskinvoicelist appends one Invoice_model per cursor row, so the list and the adapter
     * are always recreated together.
     */
    List<Invoice_model> rowItems;
    /**
     * Collects the payment methods of the invoice, comma-joined, for the receipt screen.
     */
    StringBuffer payStrBuild;
    // we Declared the Variables and Objects
    InvoiceTabNewListAdapter adapter;

    /**
     * Paging state. loadItems is the offset (0, 50, 100, …) passed as text to
     * getInvoiceAllValueNew. listCount is the first visible position at the moment a page was
     * requested, used afterwards to scroll back near it.
     */
    int loadItems = 0, listCount = 0;
    //Sync added commission data
    String lang, addddd = "", addddd1 = "", fromSortAnount = "", toSortAmount, order = "PA";
    List<String> ProductDesc = new ArrayList<String>();


    LinearLayout linearLayout;
    /**
     * Footer shown while a further page is loading; Taskinvoicelist hides it once the rows are
     * added or none are found.
     */
    LinearLayout scrollprogress;
    /**
     * Radix-16 parse of the colour without its "#": 0x8DB3E1, i.e. 9286625, which has no alpha
     * byte.
     */
    int mColorInt = Integer.parseInt(mColor.replaceFirst("#", ""), 16);
    /**
     * Color.rgb rebuilds the colour from red 141, green 179 and blue 225 with full alpha, giving
     * the opaque value that getCellsswithcolor wraps in a BaseColor.
     */
    int colorArr = Color.rgb(Color.red(mColorInt), Color.green(mColorInt), Color.blue(mColorInt));
    EditText searchedit;
    String searchword, searchintent = "";
    Context context = getActivity();
    /**
     * Shared application singleton. It carries the image slots (stringimageDetail), the list
     * display mode text and the user's mail address between this fragment and other screens.
     */
    MyApp app = MyApp.getInstance();
    String eid;

    /**
     * Set to false by the share and download buttons and to true by the cloud-print path;
     * QuoteDownloadPDFTask opens and saves the PDF only while it is false.
     */
    boolean statusDownload;
    /**
     * Customer mail and mobile from the customer table, prefilled into the mail dialog and passed
     * to other screens.
     */
    String CMobile, cEmail;

    String mobno, addreq;
    Toolbar toolbar;
    LinearLayout livcard;
    /**
     * Each task's onPreExecute replaces proDialog, so it always refers to the dialog of the most
     * recently started task; onPause and every task's error paths dismiss it.
     */
    MyProgressDialog pd;
ProgressDialog proDialog;

    TextView moreoptiongo;
    /**
     * expandView false selects the expanded row layout and true the compact one. flag_loading is
     * true from the moment a further page is requested until Taskinvoicelist has added it, which
     * stops onScroll from starting a second request for the same page.
     */
    boolean expandView,flag_loading;


String VendorID;
    /**
     * From here on, the invoice fields describe the last tapped row. onItemClick, customerDetails
     * and the payload builders fill them; the dialog actions, receipts and server tasks read them.
     */
    String subject, cquoteterms, getsignsuote = "", cheksign = "", customerid, stage, description, uploadString, cusid, CCustSyncId, status, cnotes, CreditAmount = "";
    String ccategory, grandtotal, term, invoiceid, discountmain, inclusive2, inclusive3, inclusive;
    String cname, cmail, cdate, cadd, cadd2, cphone, cpayrcv, cquotestage, cgranttotal, MeasureMent = "", quoTaxName = "", quoTaxValue = "", ctaxtotal, prohsncode = "", csubtotal, quoteno, discription;
    String cdiscount, cdiscription, cexpirydate, colName, companyname, coountselected, createdBY, cshiptotal, ctaxper, cterms, ctotalepnse, custname, czipcode;
    String cusfield1, cusfield1value, cusfield2, cusfield2value, cusfield3, cusfield3value, cusfield4, cusfield4value;
    /**
     * finalcustom, finalimg and finalservice are the JSON payload strings built for the server
     * form; dueDate, gateway and the e-mail fields are taken from the invoice row or the mail
     * dialog.
     */
    String dueDate, eMesage, eSubject, emailto, endDate, finalcustom, finalimg, finalservice, gateway, getdebited, imagepath;
    String orderNo, paramvar, pdescription, ponumber, prodimage, quoteid, result, salespersonname, spin, stock, stsubtotal, total;
    /**
     * Values read from the mail dialog when it is sent; QuoteMailTask posts them, and the outbox
     * rows store them.
     */
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "", totalrecvalue;
    /**
     * Replaced by each network task before its request; onPostExecute shuts its connection manager
     * down after a failed reply.
     */
    HttpClient httpClient;
    Image image;
    /**
     * The Product… lists are parallel: index i of each list describes the same line item. Products
     * come first, then service, time and expense rows. The tasks that start the detail and print
     * screens rebuild them before sending them as extras.
     */
    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> ExpennseArrayID = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    List<String> ProducttaxName = new ArrayList<String>();
    /**
     * Calendar and pattern used once in onCreateView to build the minute stamp for receipt file
     * names.
     */
    Calendar cal10;
    SimpleDateFormat sdf10;
    String currentDateandTime10;

    /**
     * Captured when the fragment object is constructed, not when a date is picked.
     */
    Calendar startCalendar = Calendar.getInstance();
    int startYear = startCalendar.get(Calendar.YEAR);
    int startDay = startCalendar.get(Calendar.DATE);
    String defDate;

    /**
     * Receipt and detail-screen values that are passed on as extras.
     */
    String camount, cproductcode, cproductname, cproductamount, cqty, cubtotal;

    public String[] Products1 = new String[200];


    /**
     * File that PaymentReceipt writes its PDF into; displaypdf opens whatever it points to.
     */
    File pdfcreate = null;


    String orno = "";
    /**
     * Singletons that supply the server endpoints; only appurl is read, through its per-language
     * invoice detail getters.
     */
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    App_Url_chi appurl_chi = App_Url_chi.getInstance();


    /**
     * imgstr receives the app's image strings in InvoiceImages; Imagestring is a separate
     * five-slot array.
     */
    String[] imgstr = new String[8];
    public String[] Imagestring = new String[5];

    final int N = 30;


    /**
     * toatlAmount sums the PaymentAmount of the invoice's payments and totalcredit its credit
     * payments; onItemClick turns both into the text fields on the next line.
     */
    float toatlAmount = (float) 0.00, toatlAmountOnResume = (float) 0.00, amountTotal = (float) 0.000, totalcredit = (float) 0.000;
    /**
     * Text forms of the payment state sent to the server and to other screens: paybalance is the
     * grand total minus payments and credit, payrecived the payments, and paycreditamt the credit.
     * archive is the text flag that the list queries receive, and expense and expid come from the
     * hosting activity's intent.
     */
    String paybalance = "0.00", payrecived = "0.00", paycreditamt = "0.00", expense = "", expid = "", archive = "false", paybalanceOnResume = "0.00", payrecivedOnResume = "0.00", gstNumber = "", companyName = "", cEmail1 = "", cPhoneNo = "";
    /**
     * Up to three attachments. The …FileName fields start as stored paths and become base names
     * once the files are read; the …FileString fields hold their Base64 content for the mail
     * tasks. finalproduct is the delimited product list built by productData.
     */
    String expId = "", finalproduct = "", firstFileName = "", secondFileName = "", thirdFileName = "", firstFileString = "", secondFileString = "", thirdFileString = "";
    /**
     * Wraps the runtime external-storage permission check and request used before the share,
     * download and signature actions.
     */
    MarshMallowPermission marshMallowPermission;


    boolean updateResult = false;


    /**
     * passData names the sort picked in a sort dialog (CusName, CreateDate, DueDate or Amount) and
     * is read only while filter is "choice". getDebitAmount is the invoice's DebitAmount, or "0"
     * when that column is empty.
     */
    String strDate, str1, filePathName, fileName, fileExt, getDebitAmount = "", passData = "";
    Date date2, date3, date4;

    /**
     * myCalendar holds the picked start date and myCalendar1 the picked end date; the two date
     * listeners write them, and updateLabel2 and updateLabel3 format them.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();

    Calendar myCalendar3 = Calendar.getInstance();
    /**
     * finalcredit is the customer credit after a refund, computed in managerefund. check is "Yes"
     * while the SMS box in the mail dialog is ticked and decides whether a successful mail reply
     * also sends an SMS. getpaymentdate and getpaymentmethod end up holding the values of the last
     * payment row read.
     */
    String finalcredit = "", getcuscheck, check = "No", getpaymentdate = "", getpaymentmethod = "";
    String custTax = "";
    Boolean b = true;
    TextView tv_hide;
    /**
     * strval turns "no" when SMS is wanted but no mobile number was entered, which stops the mail
     * from being sent. createDate and Url come from the invoice row and the store settings.
     */
    String createDate, Url = "", createdDate, balance, strval = "yes";

    /**
     * dataBaseHandler is opened in onCreateView and serves every query and update in this class.
     */
    public SQLiteDatabase db;
    DataBaseHandler dataBaseHandler;


    int prono;
    /**
     * filter is "" for the paged list and "choice" once a sort has been picked; while it is
     * "choice", onScroll requests no further pages. getcustomerSign is the signature image name of
     * the selected quote.
     */
    String filter ="", getcustomerSign;

    /**
     * Store settings and customer address fields filled by customerDetails. They feed the receipt,
     * the SendReceipt screen and the server form posts.
     */
    String storeNm = "", city = "", state = "", country = "", zipCode = "";
    String custId = "", emailId = "", phoneNo = "", street = "", taxName = "", taxAmntPer = "", curNm = "", active = "";
    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "";
    /**
     * Despite the names, these hold JSON text built by InvoiceLocationXML,
     * TerritoryCustomerMappingUploadXML, SalesTerritoryUploadXML, paymentData and Commissiondata,
     * and each is posted as one form value.
     */
    String invoiceLocationxml = "",Terimappingxml = "",salesTerixml = "", paymentxml, commissionxml;
    String salesOrderDate;
    private DataBaseHelper dbHelper;

    String taxservice;
    public String[] imagestr = new String[5];

    String taxtype, ctotal;


    /**
     * Latitude and longitude of the invoice location row, "" when the quote has none; passed to
     * the detail screen.
     */
    String getlat = "", getlong = "";

    /**
     * Product stock and sync values read per product by productData and addstock; sqSyncId is the
     * invoice's own sync id.
     */
    String inventory, newstock, prodSyncId, sqSyncId;

    String getcusvalue;
    String csub;
    /**
     * Discount value and type of the invoice, passed unchanged to the server and to the detail
     * screens.
     */
    String disAmount = "", disType = "";
    /**
     * The second and third tax of the invoice, the product modified date and the customer
     * coordinates sent with the PDF and mail requests.
     */
    String tax2, tax3, taxname, taxname2, taxname3, modifiedDate, customerLati = "", customerlongi = "";
    String actualProductPrice;
    String shiptotal;
    String getorder = "", separated;
   String createBy ;
    /**
     * Debit amount left on the invoice after a refund, computed in managerefund.
     */
    float newdebit;
/**
 * Status code passed to the search and general list queries alongside order.
 */
String salesOrderStatus = "I";

    /**
     * Filled with nothing yet; alertMultipleChoiceItems only recreates it before showing its
     * dialog.
     */
    ArrayList<Integer> mSelectedItems;
static final int DATE_DIALOG_ID = 0;

    /**
     * Start-date listener. The picked date must fall strictly after defDate (today, set in
     * onCreateView), otherwise the field gets a red border and a toast. Picking today gives two
     * equal midnights, so after() is false and the field turns red; picking tomorrow passes. The
     * label is updated either way.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            System.out.println("151");
            // Only year, month and day are replaced, so myCalendar keeps the current clock time;
            // formatting to MM/dd/yyyy drops it again.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            String strDate1 = sdf.format(myCalendar.getTime());

            date5 = new Date();
            date4 = new Date();
            try {
                // Both sides are parsed from MM/dd/yyyy text, so the comparison sees midnights and
                // ignores the time of day.
                date5 = sdf.parse(strDate1);
                date4 = sdf.parse(defDate);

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
            updateLabel2();
        }

    };
    Date date5;
    /**
     * End-date listener. The picked date must be strictly after the date currently shown in
     * strdate, so the user has to set the start date first. If strdate's text cannot be parsed,
     * the exception is printed, neither border nor toast changes, and updateLabel3 still writes
     * the label.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            System.out.println("152");
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, month);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            String strDate2 = sdf.format(myCalendar1.getTime());

            date5 = new Date();
            date3 = new Date();

            try {
                date5 = sdf.parse(strDate2);
                // Reads the start date back from the label text rather than from myCalendar, so
                // whatever is shown in strdate is the bound.
                date3 = sdf.parse(strdate.getText().toString());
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
     * Fragments need a public constructor without arguments so the system can recreate them; all
     * set-up happens in onCreateView and onResume.
     */
    public Invoice_PaidList_Scroll() {
    }


    /**
     * Inflates the layout, applies the saved language, opens the database, reads preferences,
     * handles an expense passed in by the host activity and installs the paging scroll listener.
     * The list itself is filled by onResume, which runs after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container nothing is attached, so no view is created and the rest of
        // the set-up is skipped.
        if (container == null) {
            return null;
        }
        view = (RelativeLayout) inflater.inflate(R.layout.invoicepaid_fragment, container, false);
        try {

            marshMallowPermission = new MarshMallowPermission(getActivity());

            // setHasOptionsMenu makes onCreateOptionsMenu run for this fragment. setlang comes
            // before any resource string is read so they all follow the saved language.
            setHasOptionsMenu(true);
            setlang();
            cal10 = Calendar.getInstance();
            // The minute stamp is fixed once per view creation; PaymentReceipt joins it with the
            // quote number, so receipts for one quote made within the same view share a file name.
            sdf10 = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
            currentDateandTime10 = sdf10.format(cal10.getTime());


            toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
            scrollprogress = (LinearLayout) view.findViewById(R.id.scrollprogress);
            livcard = (LinearLayout) view.findViewById(R.id.livcard);

            dataBaseHandler = new DataBaseHandler(getActivity());
            // open() returns the handler that every later query in this class uses; this is the
            // only place dataBaseHandler is set.
            dataBaseHandler = dataBaseHandler.open();

            tv_hide = (TextView) view.findViewById(R.id.tv_hide);

            // Must run before anything reads store, userid, logintype or usercode.
            loadPreferences();
            SimpleDateFormat format_card = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            // Today as MM/dd/yyyy. The start-date check compares against it, and it is written as
            // the mail date and as the credit date in managerefund.
            defDate = format_card.format(new Date());

            Intent i = getActivity().getIntent();
            // The host activity's intent may carry an expense marker and an id; only when the
            // marker is "Expense" and the id is not empty is that expense passed to
            // updateExpenses2 with "2" before the list is shown.
            expense = i.getStringExtra("expense");
            expid = i.getStringExtra("expid");
            if (expense.equals("Expense") && !expid.isEmpty()) {
                try {
                    // ExpennseArrayID is a new empty list in this class; the passed expense id is
                    // added to it first.
                    ExpennseArrayID.add(expid);
                    for (int k = 0; k < ExpennseArrayID.size(); k++) {
                        String s = ExpennseArrayID.get(k).toString();
                        dataBaseHandler.updateExpenses2("2", s);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                System.out.println("result :" + result);
            }


            settitle = (TextView) view.findViewById(R.id.settitle);
            listView = (ListView) view.findViewById(R.id.paidlistinvoice);

            // onTouch returns false, so the ListView still handles its own touches and scrolling.
            listView.setOnTouchListener(this);


            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                // At the end of the list, fetch the next page unless a search or filter is active
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // onScroll fires on every scroll step, so a page is asked for only when the
                    // last visible row is the last loaded row and the list is not empty. Example:
                    // 50 rows loaded, first visible 40 and 10 visible gives 50 == 50, so listCount
                    // becomes 40 and loadItems becomes 50.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                        if(searchintent.equals("")) {
                            if (filter.equals("") ) {
                                // flag_loading stays true until Taskinvoicelist has added the
                                // page, so the many onScroll calls made while at the bottom start
                                // only one task.
                                if (!flag_loading) {
                                    flag_loading = true;
                                    listCount = firstVisibleItem;
                                    loadItems += 50;
                                    new Taskinvoicelist().execute(store, userid);
                                }
                            }
                        }
                        else{
                            // While a search result is shown, paging stays off and the loading
                            // footer is hidden.
                            flag_loading = false;
                            scrollprogress.setVisibility(View.GONE);

                        }
                    }
                }


            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }
    @Override
    public void onPause() {
        // The last task's progress dialog is closed when the fragment pauses, so it is not left
        // showing over a screen that is going away.
        if (proDialog != null)
            proDialog.dismiss();
        super.onPause();

    }
    /**
     * Reads login and formatting settings from the default shared preferences; every key except
     * companyid falls back to null when absent.
     */
    private void loadPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        emailid = sp.getString("useremail", null);
        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);
        currency = sp.getString("currency", null);
        format = sp.getString("format", null);
        thoushand = sp.getString("thoushand", null);
        place = sp.getString("place", null);
        dateformat = sp.getString("dateformat", null);
        logintype = sp.getString("logintype", null);
        usercode = sp.getString("usercode", null);
        getcompid = sp.getString("companyid", "0");
    }

    /**
     * Builds finalimg as {"Images":[…]}, with one entry per non-null slot of imagestr, each named
     * "abc" with ImageID "0". When app.getStringimage() is null the array stays empty and finalimg
     * is {"Images":[]}. onItemClick calls it only after filling imagestr and the app's image
     * detail slots.
     */
    public void InvoiceImages() {
        System.out.println("invoice list 123");
        finalimg = "";
        JSONArray jsonArray = new JSONArray();
        imgstr = app.getStringimage();
        if (imgstr != null) {
            // The loop covers the whole detail array and reads imagestr, not imgstr; a null slot
            // is skipped, so gaps in the array are allowed.
            for (int i = 0; i < app.getStringimageDetail().length; i++) {

                if (imagestr[i] != null) {
                    JSONObject jsonObj_Recipe = new JSONObject();
                    try {
                        jsonObj_Recipe.put("ImageName", "abc");
                        jsonObj_Recipe.put("ImageStream", imagestr[i]);
                        jsonObj_Recipe.put("ImageID", "0");
                        jsonArray.put(jsonObj_Recipe);
                        System.out.println(jsonArray);
                        System.out.println(jsonObj_Recipe);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        JSONObject jsonObj_Recipe = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObj_Recipe.put("Images", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finalimg = jsonObj_Recipe.toString();
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which short-circuits to
     * false before isAvailable and isConnected are asked.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }



    /**
     * Restarts the list from the first page and attaches a fresh adapter. It is also called
     * directly after sorting, searching, toggling the layout, refunding, archiving and deleting,
     * as the way to rebuild the list from the database.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            // Resetting the paging state starts again at offset 0 with nothing loading, and order
            // goes back to "PA".
            flag_loading = false;
            loadItems = 0;
            listCount = 0;
            // Clears the app's shared image slots so that images from a previously opened invoice
            // are not carried into the next one.
            app.stringimageDetail = new String[8];
            order = "PA";
            // The task's onPostExecute runs on the UI thread only after this method returns, so it
            // appends to the new rowItems and adapter created below, not to the old ones.
            new Taskinvoicelist().execute(new String[]{store, userid});
            rowItems = null;
            rowItems = new ArrayList<Invoice_model>();
            // expandView false uses row_invoice_expanded and records "Expanded" in the app
            // singleton; true uses row_invoice_compact and records "Compact".
            if (!expandView) {
                app.setInvoiceSatus("Expanded");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_expanded, rowItems);
            } else if (expandView) {
                app.setInvoiceSatus("Compact");
                adapter = new InvoiceTabNewListAdapter(getActivity(), R.layout.row_invoice_compact, rowItems);
            }

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            // The multi-choice listener is set again because a new adapter was attached and its
            // selection state starts empty.
            mulselection();
            adapter.notifyDataSetChanged();
            listView.invalidateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // This method enables multiple selection to delete or archive the selected invoices by their quote id
    public void mulselection() {
        // CHOICE_MODE_MULTIPLE_MODAL starts an action mode on long press. Each change of a row's
        // checked state updates the title count, coountselected and the adapter's own selection,
        // which the menu actions read.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                int checkedCount = listView.getCheckedItemCount();
                mode.setTitle(checkedCount + " " + getResources().getString(R.string.selected));
                coountselected = String.valueOf(checkedCount);
                adapter.toggleSelection(position);
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.menu_inv_paid, menu);
                return true;

            }



            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                try {
                    switch (item.getItemId()) {
                        case R.id.sendmail:
                            final SparseBooleanArray selected = adapter.getSelectedIds();
                            // The checked rows are walked from the last SparseBooleanArray entry
                            // to the first, using only entries whose value is true, because rows
                            // that were unchecked can stay in the array as false.
                            for (int i = (selected.size() - 1); i >= 0; i--) {
                                if (selected.valueAt(i)) {
                                    final String Quoteid = adapter.getItem(selected.keyAt(i)).getQuoteID();
                                    String getquo = "abc" + Quoteid;
                                    // The quote id is prefixed with "abc" and split where a
                                    // non-digit is followed by a run of digits ending at a word
                                    // boundary, so parts[1] is the trailing number. Example: "15"
                                    // gives "abc15" and ["abc","15"]; "Q7" gives "abcQ7" and
                                    // ["abcQ","7"]. An id without trailing digits gives one part,
                                    // so parts[1] throws and the catch below reloads the list.
                                    String[] parts = getquo.split("(?<=\\D)(?=\\d+\\b)");
                                    String fltr = parts[0];
                                    String numq = parts[1];
                                    if (numq != null) {
                                        quoteid = numq;
                                        boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                        System.out.println("delResult :" + delResult);
                                    }
                                }
                            }
                            Toast.makeText(getActivity(), getResources().getString(R.string.invoicedelete) + ": " + coountselected, Toast.LENGTH_SHORT).show();
                            // Finishing the mode triggers onDestroyActionMode, which shows the
                            // action bar again and reloads the list.
                            mode.finish();
                            return true;

                        case R.id.archivemul:
                            // Same walk and split as the case above; each id found is passed to
                            // archiveSalesQuotesList.
                            final SparseBooleanArray selected1 = adapter.getSelectedIds();
                            for (int i = (selected1.size() - 1); i >= 0; i--) {
                                if (selected1.valueAt(i)) {
                                    final String Quoteid = adapter.getItem(selected1.keyAt(i)).getQuoteID();
                                    String getquo = "abc" + Quoteid;
                                    String[] parts = getquo.split("(?<=\\D)(?=\\d+\\b)");
                                    String fltr = parts[0];
                                    String numq = parts[1];
                                    if (numq != null) {
                                        quoteid = numq;
                                        boolean delResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
                                    }
                                }
                            }
                            mode.finish();
                            Toast.makeText(getActivity(), getResources().getString(R.string.convertedsuccessfullytoarchive), Toast.LENGTH_SHORT).show();
                            return true;
                        default:
                            return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onResume();
                }
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // false tells the framework that the menu was not changed after it was created.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                // Leaving selection mode always reloads the list, which also clears the old
                // selection along with the old adapter.
                onResume();
            }
        });
    }

    // Invoke when the any click on perform from ui
    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    // This method loads the store settings and customer details and calculates the sales tax
    public void customerDetails() {
        // we get the store settings values
        Cursor getSettingcursor = dataBaseHandler.getSettings(store);
        // Reads the store settings and the current custId's customer row by fixed column numbers,
        // so those numbers must match the column order that getSettings and getCustomerValue
        // return. It must run after onItemClick, which sets custId, ctaxper and csubtotal; each
        // action calls it before building a form or a receipt.
        if (getSettingcursor.getCount() != 0) {
            emailId = getSettingcursor.getString(2);
            storeNm = getSettingcursor.getString(3);
            phoneNo = getSettingcursor.getString(4);
            Url = getSettingcursor.getString(5);
            street = getSettingcursor.getString(6);
            city = getSettingcursor.getString(7);
            state = getSettingcursor.getString(8);
            country = getSettingcursor.getString(9);
            zipCode = getSettingcursor.getString(10);
            taxName = getSettingcursor.getString(12);
            curNm = getSettingcursor.getString(14);
            // Column 40 of the settings row is the store's tax registration number sent as
            // GSTNumber.
            gstNumber = getSettingcursor.getString(40);
        }

        // we get the customer values
        Cursor customerRet = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:", "count is going here:" + customerRet.getCount());
        Log.e("return comparison is", "");
        // When the customer row is missing, the previous customer's address fields are left as
        // they were.
        if (customerRet.getCount() != 0) {
            Log.e("inside if condition", "inside if condition");
            companyName = customerRet.getString(3);
            Log.e("cusor count is:", "count" + customerRet.getCount());
            cEmail1 = customerRet.getString(5);
            cPhoneNo = customerRet.getString(6);
            active = customerRet.getString(8);
            billAdd = customerRet.getString(9);
            billCity = customerRet.getString(10);
            billState = customerRet.getString(11);
            billZip = customerRet.getString(12);
            billCountry = customerRet.getString(13);
            shipAdd = customerRet.getString(14);
            shipCity = customerRet.getString(15);
            shipState = customerRet.getString(16);
            shipZip = customerRet.getString(17);
            shipCountry = customerRet.getString(18);
        }

        // we get the calculate sales tax amount
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
            float montant1 = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper)) / 100;
            saleTaxAmnt = String.valueOf(montant1);
            System.out.println("saleTaxAmnt :" + String.valueOf(montant1));
        } else {
            saleTaxAmnt = "0.00";
        }

        // we get the sales tax percentage
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
            taxAmntPer = ctaxper;
        } else {
            taxAmntPer = "0.00";
        }


    }

    /**
     * Loads everything about the tapped invoice into the shared fields, builds the upload
     * payloads, reads its attachment files, then builds and shows the action dialog whose buttons
     * start each flow. An exception while loading is printed and the dialog still opens with
     * whatever fields were filled, including values left over from an earlier tap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Resets the expense id list and the credit sum, so that values from the previously tapped
        // invoice are not added to this one.
        ExpennseArrayID = new ArrayList<String>();
        paycreditamt = "";
        totalcredit = 0;
        try {
            Cursor cursorq = null;

            // The query is chosen from the same search and sort state that Taskinvoicelist uses to
            // build the list, then walked to the tapped position.
            if (searchintent.equals("search")) {
                System.out.println("search list");
                cursorq = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order, "0",getcompid);
            } else {
                if (filter.equals("choice")) {
                    if (passData.equals("CusName")) {
                        cursorq = dataBaseHandler.InvoiceCustName(store, userid, order,getcompid);
                    } else if (passData.equals("DueDate")) {
                        cursorq = dataBaseHandler.InvoiceDueDate(store, userid, order,getcompid);
                    } else if (passData.equals("CreateDate")) {
                        cursorq = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
                    } else if (passData.equals("Amount")) {
                        cursorq = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
                    }
                } else {
                    System.out.println("general list");
                    cursorq = dataBaseHandler.getInvoiceAllValue(salesOrderStatus, order, archive,getcompid);
                }
            }
            if (cursorq.getCount() != 0) {
                // Every row is visited and the cursor advanced each time, but only the row whose
                // index equals position is read. Example: position 2 skips rows 0 and 1 and reads
                // row 2.
                for (int i = 0; i < cursorq.getCount(); i++) {
                    if (i == position) {

                        quoteid = cursorq.getString(cursorq.getColumnIndex("QuoteID"));

                        // Collects every expense id linked to the quote; the payment screen
                        // receives the list as ExpennseArrayID, and expId keeps the last one.
                        Cursor cursorexpid = dataBaseHandler.getExpenseIdValue(quoteid);
                        if (cursorexpid.getCount() != 0) {
                            for (int k = 0; k < cursorexpid.getCount(); k++) {

                                expId = cursorexpid.getString(cursorexpid.getColumnIndex("ExpenseID"));

                                ExpennseArrayID.add(expId);
                                cursorexpid.moveToNext();
                            }
                        }
                        quoteno = cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                        // Display number rules: a SuperAdmin sees the creator's UserCode in front
                        // of QuoteNo, or "QO"/"QW" by SyncType "O" or otherwise when the creator
                        // has no user row; other users see their own usercode. Example: usercode
                        // "U1" and QuoteNo "15" give "U115".
                        if(logintype.equals("SuperAdmin")){
                            String createdby=cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                            Cursor quotecursor=dataBaseHandler.getUserQuoteNo(store,userid,createdby);
                            if(quotecursor.getCount()!=0){
                                invoiceid = quotecursor.getString(quotecursor.getColumnIndex("UserCode")) + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                            }else{
                                if (cursorq.getString(cursorq.getColumnIndex("SyncType")).equals("O")){
                                    invoiceid = "QO"  +cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                                }else{
                                    invoiceid = "QW"  +cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                                }
                            }
                        }else{
                            invoiceid = usercode + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                        }
                        createdBY = cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                        subject = cursorq.getString(cursorq.getColumnIndex("Subject"));
                        stage = cursorq.getString(cursorq.getColumnIndex("Stage"));
                        term = cursorq.getString(cursorq.getColumnIndex("TermID"));
                        discription = cursorq.getString(cursorq.getColumnIndex("Description"));
                        String subtot = String.valueOf(cursorq.getString(cursorq.getColumnIndex("SubTotal")));
                        String checksub = cursorq.getString(cursorq.getColumnIndex("GrandTotal")).trim();
                        // A subtotal containing "E" is float text in exponent form. It is
                        // reformatted by FormatList.numberformat, the grouping separator chosen in
                        // preferences is stripped (spaces when thoushand is empty, otherwise "."
                        // or ","), and remaining dots are replaced by the format separator.
                        // Example: "1,234.50" with thoushand "," and format "." becomes "1234.50".
                        // The grand total gets the same treatment.
                        if (subtot.contains("E")) {
                            String sub = FormatList.numberformat(cursorq.getString(cursorq.getColumnIndex("SubTotal")),
                                    format, thoushand, place);
                            if (thoushand.equals("")) {
                                cubtotal = sub.replaceAll("\\s+", "");
                            } else if (thoushand.equals(".")) {
                                cubtotal = sub.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                cubtotal = sub.replaceAll(",", "");
                            }
                            csubtotal = cubtotal.replace(".", format);
                            String distot = FormatList.numberformat(checksub, format, thoushand, place);
                            if (thoushand.equals("")) {
                                separated = distot.replaceAll("\\s+", "");
                            } else if (thoushand.equals(".")) {
                                separated = distot.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                separated = distot.replaceAll(",", "");
                            }
                            grandtotal = separated.replace(".", format);
                        } else {
                            // Plain subtotals and grand totals are used as stored.
                            csubtotal = subtot;
                            grandtotal = checksub;
                        }
                        discountmain = cursorq.getString(cursorq.getColumnIndex("Discount"));
                        ctaxper = cursorq.getString(cursorq.getColumnIndex("SalesTax"));
                        shiptotal = cursorq.getString(cursorq.getColumnIndex("ShippingTotal"));
                        createBy = cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                        createDate = cursorq.getString(cursorq.getColumnIndex("CreateDate"));
                        salesOrderDate = cursorq.getString(cursorq.getColumnIndex("SalesOrderDate"));
                        dueDate = cursorq.getString(cursorq.getColumnIndex("DueDate"));
                        gateway = cursorq.getString(cursorq.getColumnIndex("Gateway"));
                        orderNo = cursorq.getString(cursorq.getColumnIndex("OrderNo"));
                        currencyValue = cursorq.getString(cursorq.getColumnIndex("Currency"));
                        ponumber = cursorq.getString(cursorq.getColumnIndex("PONumber"));
                        sqSyncId = cursorq.getString(cursorq.getColumnIndex("SQSyncId"));
                        taxname = cursorq.getString(cursorq.getColumnIndex("TaxName"));
                        inclusive = cursorq.getString(cursorq.getColumnIndex("Inclusive"));
                        taxname2 = cursorq.getString(cursorq.getColumnIndex("TaxName2"));
                        tax2 = cursorq.getString(cursorq.getColumnIndex("Tax2"));
                        inclusive2 = cursorq.getString(cursorq.getColumnIndex("Inclusive2"));
                        taxname3 = cursorq.getString(cursorq.getColumnIndex("TaxName3"));
                        tax3 = cursorq.getString(cursorq.getColumnIndex("Tax3"));
                        inclusive3 = cursorq.getString(cursorq.getColumnIndex("Inclusive3"));
                        taxtype = cursorq.getString(cursorq.getColumnIndex("TaxType"));
                        custId = cursorq.getString(cursorq.getColumnIndex("CustomerID"));
                        filePathName = cursorq.getString(cursorq.getColumnIndex("FilePath"));
                        cusfield1 = cursorq.getString(cursorq.getColumnIndex("Field1"));
                        cusfield2 = cursorq.getString(cursorq.getColumnIndex("Field2"));
                        cusfield3 = cursorq.getString(cursorq.getColumnIndex("Field3"));
                        cusfield4 = cursorq.getString(cursorq.getColumnIndex("Field4"));
                        cusfield1value = cursorq.getString(cursorq.getColumnIndex("Field1Value"));
                        cusfield2value = cursorq.getString(cursorq.getColumnIndex("Field2Value"));
                        cusfield3value = cursorq.getString(cursorq.getColumnIndex("Field3Value"));
                        cusfield4value = cursorq.getString(cursorq.getColumnIndex("Field4Value"));
                        // The custom-number columns are read in their own try; if reading fails,
                        // getcuscheck and getcusvalue keep the values from the previous tap.
                        try {
                            getcuscheck = cursorq.getString(cursorq.getColumnIndex("CustomNoCheck"));
                            getcusvalue = cursorq.getString(cursorq.getColumnIndex("CustomInvoiceNo"));
                        } catch (Exception e) {

                        }

                        disAmount = cursorq.getString(cursorq.getColumnIndex("DiscountValue"));
                        disType = cursorq.getString(cursorq.getColumnIndex("DiscountType"));
                        cusfield4value = cursorq.getString(cursorq.getColumnIndex("Field4Value"));
                        String getdebit = cursorq.getString(cursorq.getColumnIndex("DebitAmount"));
                        custTax = cursorq.getString(cursorq.getColumnIndex("CustTaxNumber"));
                        // An empty DebitAmount is sent to the server as "0".
                        if (getdebit.isEmpty()) {
                            getDebitAmount = "0";
                        } else {
                            getDebitAmount = getdebit.toString();
                        }
                        Log.e("@@@@@@@@@@@@@@@@", "file path: " + filePathName);
                        Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
                        Log.e("cursorq.getCount() second attempt", "" + cursor1.getCount());
                        // The customer's mail, mobile, sync id, address lines, credit and
                        // coordinates are taken from the customer table; cadd joins address and
                        // city, and cadd2 joins state, zip and country, each separated by a space.
                        if (cursor1.getCount() != 0) {
                            cEmail = cursor1.getString(cursor1.getColumnIndex("CEmail"));
                            Log.e("cEmail is", "cEmail" + cEmail);
                            CMobile = cursor1.getString(cursor1.getColumnIndex("CMobile"));
                            CCustSyncId = cursor1.getString(cursor1.getColumnIndex("CustSyncId"));
                            czipcode=cursor1.getString(cursor1.getColumnIndex("BillingZipCode"));
                            companyname = cursor1.getString(cursor1.getColumnIndex("CompanyName"));
                            cname = companyname;
                            cadd = cursor1.getString(cursor1.getColumnIndex("BillingAddress")) + " "
                                    + cursor1.getString(cursor1.getColumnIndex("BillingCity"));
                            cadd2 = cursor1.getString(cursor1.getColumnIndex("BillingState")) + " "
                                    + cursor1.getString(cursor1.getColumnIndex("BillingZipCode")) + " "
                                    + cursor1.getString(cursor1.getColumnIndex("BillingCountry"));
                            cphone = cursor1.getString(cursor1.getColumnIndex("CPhoneNo"));
                            CreditAmount = cursor1.getString(cursor1.getColumnIndex("CreditAmount"));
                            customerLati = cursor1.getString(cursor1.getColumnIndex("CustLatitude"));
                            customerlongi = cursor1.getString(cursor1.getColumnIndex("CustLongitude"));
                        }

                        // The image slots are cleared first, then filled with at most one image
                        // per row of getSalesQuotesImgValue. imagestr has five slots, so a sixth
                        // row would index past the end and fall to the outer catch.
                        app.setStringimageDetail(null);
                        imagestr = new String[5];
                        finalimg = "";

                        Cursor cursor2 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                        if (cursor2.getCount() != 0) {
                            for (int j = 0; j < cursor2.getCount(); j++) {
                                imagestr[j] = cursor2.getString(cursor2.getColumnIndex("Images"));
                                Log.e("pairs for invoice list", "invoice list" + imagestr[j]);
                                cursor2.moveToNext();
                            }
                            System.out.println("image 123");
                            app.setStringimageDetail(imagestr);
                            InvoiceImages();
                        }
                        Cursor pa = dataBaseHandler.getSalesQuotesImgSign(quoteid);
                        if (pa.getCount() != 0) {
                            // The signature image name is kept for the detail and print screens;
                            // "" when the quote has no signature row.
                            getcustomerSign = pa.getString(pa.getColumnIndex("SignImageName"));
                        } else {
                            getcustomerSign = "";
                        }

                        Cursor loc = dataBaseHandler.getloationfromquote(quoteid);
                        if (loc.getCount() != 0) {
                            getlat = loc.getString(loc.getColumnIndex("latitude"));
                            getlong = loc.getString(loc.getColumnIndex("longitude"));
                        } else {
                            getlat = "";
                            getlong = "";
                        }
                        System.out.println("ttl quoteid :" + quoteid);
                        Cursor cursorptt = dataBaseHandler.getSOPaymentsValueNew(quoteid);
                        // Payment state. Payments are summed into toatlAmount and credit payments
                        // into totalcredit, then balance = grand total − payments − credit.
                        // Example: grand total "500", payments 300 and 100, credit 50 give
                        // paybalance "50.0", payrecived "400.0" and paycreditamt "50.0". Credit is
                        // only read when at least one payment exists.
                        if (cursorptt.getCount() != 0) {
                            toatlAmount = 0;
                            for (int j = 0; j < cursorptt.getCount(); j++) {
                                String val = cursorptt.getString(cursorptt.
                                        getColumnIndex("PaymentAmount"));
                                toatlAmount += Float.parseFloat(val);
                                cursorptt.moveToNext();
                            }
                            Cursor cursorpttcredit = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                            if (cursorpttcredit.getCount() != 0) {
                                totalcredit = 0;
                                for (int k = 0; k < cursorpttcredit.getCount(); k++) {
                                    String credit = cursorpttcredit.getString(cursorpttcredit.
                                            getColumnIndex("PaymentAmount"));
                                    totalcredit += Float.parseFloat(credit);
                                    cursorpttcredit.moveToNext();
                                }
                            }
                            Log.e("toatal ammount is", "total ammount" + toatlAmount);
                            float grandtot = Float.parseFloat(grandtotal);
                            float remainamt = grandtot - toatlAmount - totalcredit;
                            paybalance = String.valueOf(remainamt);
                            payrecived = String.valueOf(toatlAmount);
                            paycreditamt = String.valueOf(totalcredit);
                        } else {
                            // With no payments, the balance is the grand total text unchanged and
                            // the other two are "0.00".
                            paybalance = grandtotal;
                            payrecived = "0.00";
                            paycreditamt = "0.00";
                        }
                    }
                    cursorq.moveToNext();
                }
                // Each builder keys on quoteid, so they must run after the loop has set it; each
                // overwrites one payload field posted by the PDF and mail tasks.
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

        // The dialog layout depends on order: "UP" has payment and convert buttons, "PP" payment
        // and refund, and any other code refund only. That is why refundbtn is wired only when
        // order is not "UP" and payment only when order is not "PA".
        final Dialog dialogoption = new Dialog(getActivity());
        System.out.println("order :" + order);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Button editOnly, emailOnly, clone, deleteOnly, download, archive, cancel, printOnly, shareinvoice;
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
        editOnly = (Button) dialogoption.findViewById(R.id.editonly);
        emailOnly = (Button) dialogoption.findViewById(R.id.emailonly);
        clone = (Button) dialogoption.findViewById(R.id.cloneinv);

        deleteOnly = (Button) dialogoption.findViewById(R.id.deleteonly);
        download = (Button) dialogoption.findViewById(R.id.downloadpdf);

        archive = (Button) dialogoption.findViewById(R.id.archive);
        cancel = (Button) dialogoption.findViewById(R.id.cancelinvoice);
        printOnly = (Button) dialogoption.findViewById(R.id.print);
        shareinvoice = (Button) dialogoption.findViewById(R.id.shareinvoice);
        Button send = (Button) dialogoption.findViewById(R.id.sendrecipt);
        // Sends a receipt: reloads the store and customer details, joins the payment methods,
        // turns the status code into a word, builds the two billing-address lines and passes all
        // of it to SendReceipt.
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                customerDetails();
                Cursor cursorpttdate = dataBaseHandler.getSOPaymentsDate(quoteid);
                payStrBuild = new StringBuffer();
                if (cursorpttdate.getCount() != 0) {
                    // Non-empty methods are joined with a trailing comma that is cut off
                    // afterwards. Example: methods Cash, "" and Cheque build "Cash,Cheque," and
                    // then "Cash,Cheque". getpaymentdate ends as the date of the last payment row.
                    for (int j = 0; j < cursorpttdate.getCount(); j++) {
                        getpaymentdate = cursorpttdate.getString(cursorpttdate.getColumnIndex("PaymentDate"));
                        getpaymentmethod = cursorpttdate.getString(cursorpttdate.getColumnIndex("PaymentMethod"));
                        if (getpaymentmethod != null && !getpaymentmethod.isEmpty()) {
                            payStrBuild.append(getpaymentmethod);
                            payStrBuild.append(",");
                        }
                        cursorpttdate.moveToNext();
                    }
                    getpaymentmethod = String.valueOf(payStrBuild);
                    if (getpaymentmethod.endsWith(",")) {
                        getpaymentmethod = getpaymentmethod.substring(0, getpaymentmethod.length() - 1);
                    }
                }

                // A custom invoice number, when present, replaces the generated invoiceid for the
                // receipt.
                if (getcusvalue != null && !getcusvalue.isEmpty()) {
                    invoiceid = getcusvalue;
                }
                // Status words: "PA" becomes "Paid", "PP" "Partially Paid", anything else
                // "UnPaid". The result is written back into the orderNo field.
                if (orderNo.equals("PA")) {
                    orderNo = "Paid";
                } else if (orderNo.equals("PP")) {
                    orderNo = "Partially Paid";
                } else {
                    orderNo = "UnPaid";
                }
                addddd = "";
                addddd1 = "";
                // Address line one is billAdd followed by ",city"; line two is state, then
                // ",country" and ",zip". Empty parts are left out, so with no street line one
                // starts with a comma, e.g. ",Springfield".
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
                Intent intent = new Intent(getActivity(), SendReceipt.class);
                intent.putExtra("invoiceid", invoiceid);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("storeNm", storeNm);
                intent.putExtra("street", street);
                intent.putExtra("city", city);
                intent.putExtra("state", state);
                intent.putExtra("zipCode", zipCode);
                intent.putExtra("country", country);
                intent.putExtra("phoneNo", phoneNo);
                intent.putExtra("createDate", salesOrderDate);
                intent.putExtra("getpaymentdate", getpaymentdate);
                intent.putExtra("addddd", addddd);
                intent.putExtra("addddd1", addddd1);
                intent.putExtra("companyName", companyName);
                intent.putExtra("getpaymentmethod", getpaymentmethod);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("currency", currency);
                intent.putExtra("paycreditamt", paycreditamt);
                intent.putExtra("payrecived", payrecived);
                intent.putExtra("cPhoneNo", cPhoneNo);
                intent.putExtra("paybalance", paybalance);
                intent.putExtra("fromemailid", emailid);
                intent.putExtra("TocEmail", cEmail);
                intent.putExtra("custTax", custTax);
                startActivity(intent);
            }
        });

        shareinvoice.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without storage permission the request is shown and nothing else happens; the
                // user taps the button again once permission is granted.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    if (isOnline()) {
                        dialogoption.dismiss();
                        // The store and customer fields are refreshed before the task reads them
                        // in the background, and statusDownload false makes the reply lead to a
                        // download and a share chooser.
                        customerDetails();
                        statusDownload = false;
                        new ShareDownloadPDFTask().execute();
                    } else if (!isOnline()) {
                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        if (!order.equals("UP")) {
            refundbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                    // A refund is offered only when the quote has no linked expense row; otherwise
                    // a toast explains that the amount cannot be refunded.
                    Cursor cursorexp = dataBaseHandler.getExpenseid(quoteid);
                    if (cursorexp.getCount() == 0) {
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
                        // Opens the signature screen for this quote and finishes the hosting
                        // activity.
                        Intent intent = new Intent(getActivity(), CustomerSignImage.class).putExtra("Sign", "Sign").putExtra("quoteid",quoteid);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        printOnly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                printDialogMessage();
            }
        });
        archive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
                // The confirmation dialog has a positive "Move" and a neutral "Cancel"; only the
                // positive button starts InvoiceArchivetask, and its "abc" argument is not read by
                // the task.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                new InvoiceArchivetask().execute("abc");
                                dialog.dismiss();
                                break;

                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(getActivity()).setMessage("Are you sure, you want to archive your invoice?")
                        .setPositiveButton("Move", dialogClickListener).setNeutralButton("Cancel", dialogClickListener)
                        .show();
            }
        });
        deleteOnly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
                // Same confirmation pattern as archive; only "Delete" starts Invoicedeletetask.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                new Invoicedeletetask().execute("abc");
                                dialog.dismiss();
                                break;

                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(getActivity()).setMessage("Are you sure you want to delete the invoice?")
                        .setPositiveButton("Delete", dialogClickListener).setNeutralButton("Cancel", dialogClickListener)
                        .show();
            }
        });

        download.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    if (isOnline()) {
                        // Same preparation as share, but QuoteDownloadPDFTask opens the returned
                        // link and saves the PDF.
                        dialogoption.dismiss();
                        customerDetails();
                        statusDownload = false;
                        new QuoteDownloadPDFTask().execute();
                    } else if (!isOnline()) {
                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        if (filePathName != null) {
            // Stored paths are separated by ",,", and only a value that splits into exactly three
            // parts sets the three names. Example: "a,,b,,c" sets all three. String.split drops
            // trailing empty parts, so "a,,b,," gives two parts and leaves the names from before.
            String fileNameArray[] = filePathName.split(",,");
            if (fileNameArray.length == 3) {
                firstFileName = fileNameArray[0];
                secondFileName = fileNameArray[1];
                thirdFileName = fileNameArray[2];
            }
        }
        if (firstFileName == null) {
            firstFileName = "";
        }
        if (secondFileName == null) {
            secondFileName = "";
        }
        if (thirdFileName == null) {
            thirdFileName = "";
        }
//***************************************READING THE FILES**************************************

        if (!firstFileName.trim().equalsIgnoreCase("")) {
            firstFileString = "";

            File firstFile = new File(firstFileName);

            // A path that does not exist is only logged; the name keeps its full path and the
            // content string stays "".
            if (firstFile.exists()) {
                Log.e("first File is found", "###1111## found");
                firstFileName = firstFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(firstFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    int bufferSize = 1024;
                    byte[] buffer = new byte[bufferSize];

                    int len = 0;
                    try {
                        while ((len = fis.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                    } catch (IOException e1) {

                        Log.e("ex is", "" + e1);
                    }
                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);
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
        if (!secondFileName.trim().equalsIgnoreCase("")) {
            // Same reading steps as the first attachment, for the second path.
            secondFileString = "";

            File secondFile = new File(secondFileName);
            if (secondFile.exists()) {
                Log.e("second File is found", "###222## found");
                secondFileName = secondFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(secondFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    int bufferSize = 1024;
                    byte[] buffer = new byte[bufferSize];

                    int len = 0;
                    try {
                        while ((len = fis.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                    } catch (IOException e1) {

                        Log.e("ex is", "" + e1);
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

        if (!thirdFileName.trim().equalsIgnoreCase("")) {
            // Same reading steps again, for the third path.
            thirdFileString = "";
            File thirdFile = new File(thirdFileName);
            if (thirdFile.exists()) {
                Log.e("third File is found", "###333## found");
                thirdFileName = thirdFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(thirdFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    int bufferSize = 1024;
                    byte[] buffer = new byte[bufferSize];

                    int len = 0;
                    try {
                        while ((len = fis.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                    } catch (IOException e1) {

                        Log.e("ex is", "" + e1);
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

        // Opens the mail dialog prefilled with the user's address, the customer's mail and mobile,
        // and a subject built from the custom number when getcuscheck is "true", otherwise from
        // invoiceid. Sending validates the fields, then either posts the mail through
        // QuoteMailTask or, offline, offers to save it to the outbox.
        emailOnly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();
                loadSavedPreferences();

                final Dialog mailreport = new Dialog(getActivity());
                mailreport.setContentView(R.layout.email_invoice);
                mailreport.setTitle(R.string.Mail);

                // Initialize mail elements
                Button mail_send = (Button) mailreport.findViewById(R.id.mail);
                Button cancel_mail = (Button) mailreport.findViewById(R.id.cancel);
                EditText EmailFrom = (EditText) mailreport.findViewById(R.id.email_from);
                EditText EmailTo = (EditText) mailreport.findViewById(R.id.email_to);
                EditText EmailCC = (EditText) mailreport.findViewById(R.id.email_CC);
                EditText EmailSubject = (EditText) mailreport
                        .findViewById(R.id.email_subject);
                EditText EmailMain = (EditText) mailreport
                        .findViewById(R.id.email_main);
                EditText MobileNo = (EditText) mailreport.findViewById(R.id.Mobile_no);

                CheckBox message = (CheckBox) mailreport.findViewById(R.id.smscheck);
                // The SMS choice starts off each time the dialog opens; ticking the box sets check
                // to "Yes".
                check = "No";

                if (getcuscheck.equals("true")) {
                    EmailSubject.setText(getResources().getString(R.string.Invoice) + " " + getcusvalue);
                } else {
                    EmailSubject.setText(getResources().getString(R.string.Invoice) + " " + invoiceid);
                }
                EmailFrom.setText(emailid);
                EmailTo.setText(cEmail);
                MobileNo.setText(CMobile);

                String mailtxt = "2131690684" + app.getUsermail();
                EmailMain.setText(R.string.mailinvoice);
                message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (message.isChecked()) {
                            Toast.makeText(getActivity(), R.string.smsen, Toast.LENGTH_SHORT).show();
                            check = "Yes";
                        } else {
                            check = "No";
                            Toast.makeText(getActivity(), R.string.smsdn, Toast.LENGTH_SHORT).show();
                            strval = "yes";
                        }
                    }
                });

                mail_send.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When SMS is wanted, an empty mobile number makes strval "no", and the
                        // else branch at the end shows the validMobile toast instead of sending.
                        strval = "yes";
                        if (check.equals("Yes")) {
                            if (MobileNo.getText().toString().trim().isEmpty()) {
                                strval = "no";
                            }
                        }
                        if (strval.equals("yes")) {
                            EmailFrom.setBackgroundResource(R.drawable.border_layout);
                            EmailTo.setBackgroundResource(R.drawable.border_layout);
                            EmailSubject.setBackgroundResource(R.drawable.border_layout);
                            EmailMain.setBackgroundResource(R.drawable.border_layout);
                            b = true;
                            textfrom = EmailFrom.getText().toString().trim();
                            textto = EmailTo.getText().toString().trim();
                            textcc = EmailCC.getText().toString().trim();
                            textsub = EmailSubject.getText().toString().trim();
                            textmain = EmailMain.getText().toString().trim();
                            mobno = MobileNo.getText().toString().trim();
                            emailto = textto;
                            // Each field is checked only while all earlier ones passed, so only
                            // the first empty field of from, to, subject and message is marked red
                            // and reported.
                            if (b == true) {
                                if (textfrom.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    EmailFrom
                                            .setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }
                            if (b == true) {
                                if (textto.isEmpty()) {
                                    EmailTo.setBackgroundResource(R.drawable.border_layout_red);
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }
                            if (b == true) {
                                if (textsub.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    EmailSubject
                                            .setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }
                            if (b == true) {
                                if (textmain.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    b = false;
                                    EmailMain
                                            .setBackgroundResource(R.drawable.border_layout_red);
                                } else {
                                    b = true;
                                }
                            }
                            if (b == true) {
                                if (isOnline()) {
                                    mailreport.dismiss();
                                    // customerDetails refreshes the store and customer fields that
                                    // the task posts. The arguments are from, to, cc, subject and
                                    // message, which the task reads as params[0] to params[4].
                                    customerDetails();
                                    new QuoteMailTask()
                                            .execute(textfrom, textto, textcc, textsub, textmain);
                                    // The mail date is written as soon as the task is started,
                                    // before the server has replied.
                                    Boolean updateresult = dataBaseHandler.UpdateSalesMailDate(quoteid, defDate);
                                    System.out.println("mail result :" + updateresult);
                                } else if (!isOnline()) {
                                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                    try {
                                        final Dialog internet = new Dialog(
                                                getActivity());
                                        internet.setContentView(R.layout.outbox_email);
                                        Button saveOutbox = (Button) internet
                                                .findViewById(R.id.savemail);
                                        Button openInternet = (Button) internet
                                                .findViewById(R.id.openinternet);

                                        saveOutbox.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                mailreport.dismiss();
                                                internet.dismiss();

                                                // One outbox row per store and quote: when
                                                // checkMailOutbox finds one, nothing is added. New
                                                // rows are stored with flag "1" and an empty date,
                                                // while the sent-mail row written by QuoteMailTask
                                                // uses "0" and today.
                                                Cursor cursor = dataBaseHandler.checkMailOutbox(store, quoteid);
                                                if (cursor.getCount() != 0) {
                                                    Toast.makeText(getActivity(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Long result = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid,
                                                            textfrom, textto, textcc, textsub, textmain, "1", "", "false");
                                                    Toast.makeText(getActivity(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });

                                        openInternet.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                // Opens the system settings so the user can turn on
                                                // a connection.
                                                startActivityForResult(
                                                        new Intent(
                                                                android.provider.Settings.ACTION_SETTINGS),
                                                        0);
                                            }
                                        });
                                        internet.show();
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

                cancel_mail.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mailreport.dismiss();
                    }
                });
                mailreport.show();
            }
        });

        if (!order.equals("PA")) {
            payment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                    // The payment screen receives the quote id as "orderno", the balance and
                    // totals computed above, the customer's credit and the expense ids.
                    Intent intent = new Intent(getActivity(), Addpayment.class);
                    intent.putExtra("expId", expId);
                    intent.putExtra("orderno", quoteid);
                    System.out.println("paybalance :" + paybalance);
                    intent.putExtra("CMobile", CMobile);
                    intent.putExtra("balance", paybalance);
                    intent.putExtra("grandtotal", grandtotal);
                    intent.putExtra("payrecived", payrecived);
                    intent.putExtra("paycreditamt", paycreditamt);
                    intent.putExtra("currency", currencyValue);
                    intent.putExtra("CreditAmount", CreditAmount);
                    intent.putExtra("createdBY", createdBY);
                    intent.putExtra("CustomerId", custId);
                    intent.putStringArrayListExtra("ExpennseArrayID", (ArrayList<String>) ExpennseArrayID);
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

        editOnly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                // Edit and clone both run Task6; the third argument "" or "clone" reaches the
                // detail screen as "clonevar".
                new Task6().execute(store, quoteid, "");
            }
        });

        clone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                new Task6().execute(store, quoteid, "clone");
            }
        });
        dialogoption.show();
    }

        // The second argument is not used: the message text is always the invoice mail line.
        private void sendSMS(String phoneNumber, String message) {
            // The broadcast actions SENT and DELIVERED are resource strings, so the PendingIntents
            // and receivers match by that text; both use request code 0.
            message  =  getResources().getString(R.string.invoicemail) + " " + emailto;
            String SENT = getResources().getString(R.string.smssent1);
            String DELIVERED = getResources().getString(R.string.smsdelivered1);
            PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0, new Intent(SENT), 0);
            PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0, new   Intent(DELIVERED), 0);
            getActivity().registerReceiver(new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // The SENT receiver reports the carrier result: OK or one of the SmsManager
                    // error codes, each with its own toast.
                    switch(getResultCode())
                    {
                        case Activity.RESULT_OK:
                            Toast.makeText(getActivity(),R.string.smssent , Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(getActivity(), R.string.genericfailure, Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(getActivity(), R.string.noservice, Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(getActivity(), R.string.nullpdu, Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(getActivity(), R.string.radiooff, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            }, new IntentFilter(SENT));

            getActivity().registerReceiver(new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // The DELIVERED receiver only tells delivered from not delivered.
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:
                            Toast.makeText(getActivity(), R.string.smsdelivered, Toast.LENGTH_SHORT).show();
                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getActivity(),R.string.smsnotdelivered, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED));

            SmsManager sms = SmsManager.getDefault();
            // Sends one text part; a message longer than one SMS is not split here.
            sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
        }

        /**
         * Writes tomorrow's date into the start-date label.
         */
        private void updateLabel() {
            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            final Calendar c = Calendar.getInstance(); c.add(Calendar.DAY_OF_YEAR,1); // tomorrow

            strdate.setText(sdf.format(c.getTime()));
        }

        /**
         * Writes the date two days from today into the end-date label.
         */
        private void updateLabel1() {
            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            Calendar c = Calendar.getInstance();

            c.add(Calendar.DAY_OF_YEAR,2); // two days from today

            enddate.setText(sdf.format(c.getTime()));
        }

        /**
         * Writes the picked start date held in myCalendar.
         */
        private void updateLabel2() {
            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            strdate.setText(sdf.format(myCalendar.getTime()));
        }

        /**
         * Writes the picked end date held in myCalendar1.
         */
        private void updateLabel3() {

            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            enddate.setText(sdf.format(myCalendar1.getTime()));
        }

        /**
         * Adds each quote line's quantity back to its product's stock, for products whose
         * Inventory flag is "true". Example: stock "10" and Qty "3" give "13". Both values go
         * through Integer.parseInt, so a decimal quantity throws NumberFormatException to the
         * caller.
         */
        public void addstock() {
            Log.e("addstock:", "addstock");
            Cursor cursorqty=dataBaseHandler.getQuoteProductsQty(quoteid);
            if (cursorqty.getCount()!=0)
            {
                for (int i1 = 0; i1 < cursorqty.getCount(); i1++) {

                    String qty=cursorqty.getString(cursorqty.getColumnIndex("Qty"));
                    String prodid=cursorqty.getString(cursorqty.getColumnIndex("ProductID"));

                    Cursor cursorprodvalue = dataBaseHandler.getProductValue(prodid);
                    if (cursorprodvalue.getCount()!=0)
                    {
                        inventory=cursorprodvalue.getString(cursorprodvalue.getColumnIndex("Inventory"));
                        stock=cursorprodvalue.getString(cursorprodvalue.getColumnIndex("Stock"));

                        System.out.println("Qty abc:"+qty);
                        System.out.println("stock abc:"+stock);

                        if (inventory.equals("true"))
                        {
                            newstock= String.valueOf(Integer.parseInt(stock)+Integer.parseInt(qty));
                            System.out.println("newstock abc:"+newstock);

                            Boolean result=dataBaseHandler.UpdateProdList1(prodid,newstock);

                            System.out.println("result1 :"+result);
                        }
                    }

                    cursorqty.moveToNext();
                }

            }
        }

        /**
         * Builds finalproduct as one record per quote line. Each record is a "$"-separated list of
         * Name:value pairs ending with "|", e.g. "QuoteID:5$ProductCode:P1$…$HSNCode:18|". Line
         * values come from the quote product row and master values from the product table. Nothing
         * is escaped, so a value that contains "$" or "|" alters the record layout.
         */
        public void productData(){
            finalproduct="";
            Cursor cursorproduct=dataBaseHandler.getQuoteProductsValue(quoteid);

            if (cursorproduct.getCount()!=0) {

                for (int i = 0; i < cursorproduct.getCount(); i++) {
                    String productid=cursorproduct.getString(cursorproduct.getColumnIndex("ProductID"));

                    Cursor cursorprod = dataBaseHandler.getProductValue(productid);
                    if (cursorprod.getCount()!=0)
                    {
                        pdescription=cursorprod.getString(cursorprod.getColumnIndex("Description"));
                        createdDate=cursorprod.getString(cursorprod.getColumnIndex("CreatedDate"));
                        modifiedDate=cursorprod.getString(cursorprod.getColumnIndex("ModifiedDate"));
                        stock=cursorprod.getString(cursorprod.getColumnIndex("Stock"));
                        actualProductPrice=cursorprod.getString(cursorprod.getColumnIndex("ProductPrice"));
                        inventory=cursorprod.getString(cursorprod.getColumnIndex("Inventory"));
                        prodSyncId=cursorprod.getString(cursorprod.getColumnIndex("ProdSyncId"));

                        VendorID=cursorprod.getString(cursorprod.getColumnIndex("VendorID"));
                        MeasureMent=cursorprod.getString(cursorprod.getColumnIndex("MeasureMent"));

                        quoTaxName = cursorprod.getString(cursorprod.getColumnIndex("TaxName"));

                        // An empty product tax value is sent as "0".
                        if (!cursorprod.getString(cursorprod.getColumnIndex("TaxValue")).isEmpty()) {
                            quoTaxValue = cursorprod.getString(cursorprod.getColumnIndex("TaxValue"));
                        } else {
                            quoTaxValue = "0";
                        }

                        prohsncode=cursorprod.getString(cursorprod.getColumnIndex("HSNCode"));

                        // VendorID is sent as "" rather than the text null when the product has
                        // none.
                        if (VendorID==null)
                        {
                            VendorID="";
                        }
                    }

                    System.out.println("productData prodId :"+productid);

                    Cursor cursorimg = dataBaseHandler.getProductImgValue(productid);
                    if (cursorimg.getCount()!=0)
                    {
                        prodimage=cursorimg.getString(cursorimg.getColumnIndex("Images"));
                        Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                    }else
                    {
                        // A product with no image row is written with a null image, which string
                        // concatenation turns into the text "null".
                        prodimage=null;
                    }

                    String productId = "QuoteID:"+quoteid+"$ProductCode:"+cursorproduct.getString(cursorproduct.getColumnIndex("ProductCode"))+"$ProductName:"+cursorproduct.getString(cursorproduct.getColumnIndex("ProductName"))+
                            "$ProductPrice:"+cursorproduct.getString(cursorproduct.getColumnIndex("ProductPrice"))+ "$CostPrice:"+cursorproduct.getString(cursorproduct.getColumnIndex("CostPrice"))
                            + "$Qty:"+cursorproduct.getString(cursorproduct.getColumnIndex("Qty"))+"$QuoteProductID:"+cursorproduct.getString(cursorproduct.getColumnIndex("QuoteProductID"))
                            + "$ProductID:"+cursorproduct.getString(cursorproduct.getColumnIndex("ProductID"))+ "$Discount:"+cursorproduct.getString(cursorproduct.getColumnIndex("Discount"))
                            +"$IsDeleted:"+cursorproduct.getString(cursorproduct.getColumnIndex("IsDeleted"))+"$Markup:"+cursorproduct.getString(cursorproduct.getColumnIndex("Markup"))
                            +"$QPSyncId:"+cursorproduct.getString(cursorproduct.getColumnIndex("QPSyncId"))+
                            "$Tax:"+cursorproduct.getString(cursorproduct.getColumnIndex("Tax"))+"$PDescription:"+pdescription
                            +"$CreatedDate:"+createdDate+"$ModifiedDate:"+modifiedDate+"$Stock:"+stock+
                            "$AllowInventory:"+inventory+"$ProdSyncId:"+prodSyncId+
                            "$ProductAmount:"+cursorproduct.getString(cursorproduct.getColumnIndex("TotatAmnt"))
                            +"$ProductImagePath:"+prodimage
                            +"$ActualProductPrice:"+actualProductPrice
                            +"$MeasureMent:" + MeasureMent
                            +"$VendorID:" + VendorID

                            +"$TaxName:" + quoTaxName
                            +"$TaxValue:" + quoTaxValue
                            +"$HSNCode:" + prohsncode
                            + "|";

                    finalproduct = finalproduct + productId;
                    Log.e("PQID IS ::: ", "UUU  "+cursorproduct.getString(cursorproduct.getColumnIndex("QPSyncId")));
                    Log.e("finalProduct is:", "finalProduct::: " + finalproduct);

                    cursorproduct.moveToNext();
                }
            }
        }

        /**
         * Builds finalcustom as {"SalesQuotesCustomFields":[…]} from the quote's custom-field
         * rows, putting only non-empty names and values into each object. A row with all eight
         * empty adds nothing. When the quote has no rows at all, finalcustom stays "" rather than
         * an empty array.
         */
        public void customjson()
        {
            finalcustom="";
            JSONObject objcustom;
            JSONArray jarray=new JSONArray();
            SimpleDateFormat	simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy",Locale.US);

            Cursor customvalue = dataBaseHandler.getCustomFValue(quoteid);
            if (customvalue.getCount()!=0) {
                for (int i = 0; i < customvalue.getCount(); i++) {
                    objcustom=new JSONObject();

                    try {
                        String fieldnm1=customvalue.getString(customvalue.getColumnIndex("Field1"));
                        if(!(fieldnm1.equals("")))
                            objcustom.put("Field1", customvalue.getString(customvalue.getColumnIndex("Field1")));
                        String fieldnm2=customvalue.getString(customvalue.getColumnIndex("Field2"));
                        if (!(fieldnm2.equals("")))
                            objcustom.put("Field2", customvalue.getString(customvalue.getColumnIndex("Field2")));
                        String fieldnm3=customvalue.getString(customvalue.getColumnIndex("Field3"));
                        if (!(fieldnm3.equals("")))
                            objcustom.put("Field3", customvalue.getString(customvalue.getColumnIndex("Field3")));
                        String fieldnm4=customvalue.getString(customvalue.getColumnIndex("Field4"));
                        if (!(fieldnm4.equals("")))
                            objcustom.put("Field4", customvalue.getString(customvalue.getColumnIndex("Field4")));
                        String fieldval1=customvalue.getString(customvalue.getColumnIndex("Field1Value"));
                        if (!(fieldval1.equals("")))
                            objcustom.put("Field1Value", customvalue.getString(customvalue.getColumnIndex("Field1Value")));
                        String fieldval2=customvalue.getString(customvalue.getColumnIndex("Field2Value"));
                        if (!(fieldval2.equals("")))
                            objcustom.put("Field2Value", customvalue.getString(customvalue.getColumnIndex("Field2Value")));
                        String fieldval3=customvalue.getString(customvalue.getColumnIndex("Field3Value"));
                        if (!(fieldval3.equals("")))
                            objcustom.put("Field3Value", customvalue.getString(customvalue.getColumnIndex("Field3Value")));
                        String fieldval4=customvalue.getString(customvalue.getColumnIndex("Field4Value"));
                        if (!(fieldval4.equals("")))
                            objcustom.put("Field4Value", customvalue.getString(customvalue.getColumnIndex("Field4Value")));

                        // The non-short-circuit & evaluates every comparison, but the result is
                        // the same as &&: true only when all eight are empty.
                        if ((fieldnm1.equals("")) & (fieldnm2.equals(""))
                                & (fieldnm3.equals("")) & (fieldnm4.equals(""))
                                & (fieldval1.equals("")) & (fieldval2.equals(""))
                                & (fieldval3.equals("")) & (fieldval4.equals("")))
                        {
                            JSONObject json = new JSONObject();
                            json.put("SalesQuotesCustomFields", jarray);
                            // finalcustom is rebuilt on every row, so after the loop it holds all
                            // non-empty rows collected so far.
                            finalcustom = json.toString();
                            System.out.println("service and time");
                        }else
                        {
                            JSONObject json = new JSONObject();
                            jarray.put(objcustom);
                            json.put("SalesQuotesCustomFields", jarray);
                            finalcustom = json.toString();
                            System.out.println("service and time");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    customvalue.moveToNext();
                }
            }
        }

        /**
         * Builds finalservice as {"Services":[…]}, with one object per service, time or expense
         * row of the quote, copying stored columns and adding a computed TotalAmount. With no rows
         * it is {"Services":[]}.
         */
        public void serviceAndTimeData() {
            finalservice = "";
            JSONObject serobj;
            JSONArray jarray = new JSONArray();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy",Locale.US);

            Cursor cursorser = dataBaseHandler.getExpenseMasterValue(quoteid);
            if (cursorser.getCount() != 0) {
                for (int i = 0; i < cursorser.getCount(); i++) {
                    serobj = new JSONObject();

                    try {
                        serobj.put("ExpenseID", cursorser.getString(cursorser
                                .getColumnIndex("ExpenseID")));
                        serobj.put("StoreID", store);
                        serobj.put("Amount", cursorser.getString(cursorser
                                .getColumnIndex("Amount")));
                        serobj.put("Category", cursorser.getString(cursorser
                                .getColumnIndex("Category")));
                        String type=cursorser.getString(cursorser
                                .getColumnIndex("Type"));

                        // time entries get generated notes: "<qty> hrs @ <amount>"
                        if(type.equals("T")){
                            serobj.put("Notes", cursorser.getString(cursorser
                                    .getColumnIndex("Qty"))+" hrs @ " + cursorser.getString(cursorser
                                    .getColumnIndex("Amount")));
                        }else
                        {
                            serobj.put("Notes", cursorser.getString(cursorser
                                    .getColumnIndex("Notes")));
                        }

                        serobj.put("QuoteID", quoteid);
                        serobj.put("Type", type);

                        serobj.put("ExpenseDate", cursorser.getString(cursorser
                                .getColumnIndex("ExpenseDate")));

                        serobj.put("CreatedBy", cursorser.getString(cursorser
                                .getColumnIndex("CreatedBy")));
                        serobj.put("CreatedDate", cursorser.getString(cursorser
                                .getColumnIndex("CreatedDate")));
                        serobj.put("ModifiedDate", cursorser.getString(cursorser
                                .getColumnIndex("ModifiedDate")));
                        serobj.put("Qty", cursorser.getString(cursorser
                                .getColumnIndex("Qty")));
                        serobj.put("IsDeleted", cursorser.getString(cursorser
                                .getColumnIndex("IsDeleted")));
                        serobj.put("ExpSyncId", cursorser.getString(cursorser
                                .getColumnIndex("ExpSyncId")));

                        serobj.put("Tax", cursorser.getString(cursorser
                                .getColumnIndex("Tax")));

                        float amountwithtax;
                        try
                        {
                            if (!(cursorser.getString(cursorser
                                    .getColumnIndex("Tax")).equals("")))
                            {
                                // Tax is taken on one unit's Amount, not on Amount × Qty. Example:
                                // Amount 40, Qty 3 and Tax 10 give 40 × 10 / 100 = 4, then
                                // TotalAmount 40 × 3 + 4 = 124.0.
                                amountwithtax = ((Float
                                        .valueOf(cursorser.getString(cursorser
                                                .getColumnIndex("Amount")))
                                        .floatValue() * Float.valueOf(cursorser
                                        .getString(cursorser
                                                .getColumnIndex("Tax")))
                                        .floatValue()) / 100);
                            } else
                            {
                                amountwithtax = 0;
                            }

                            serobj.put("TotalAmount",
                                    Float.valueOf(
                                            cursorser.getString(cursorser
                                                    .getColumnIndex("Amount")))
                                            .floatValue()
                                            * Float.valueOf(
                                            cursorser.getString(cursorser
                                                    .getColumnIndex("Qty")))
                                            .floatValue()
                                            + amountwithtax);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        serobj.put("Status", cursorser.getString(cursorser
                                .getColumnIndex("Status")));
                        serobj.put("CustomerID", cursorser.getString(cursorser
                                .getColumnIndex("CustomerID")));

                        jarray.put(serobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cursorser.moveToNext();
                }
            }

            JSONObject preJsonobj = new JSONObject();

            try {
                System.out.println(jarray);
                preJsonobj.put("Services", jarray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finalservice = preJsonobj.toString();
            System.out.println("service and time");
        }

        /**
         * Builds taxservice as {"Taxes":[…]}, with one object per sales quote row holding up to
         * three taxes. Empty tax values become "0.00" and the Inclusive flags are sent as "1" for
         * "true" and "0" otherwise. Example: SalesTax "", Inclusive "true" give Tax1 "0.00",
         * Inclusive "1".
         */
        public void taxData() {
            taxservice = "";
            JSONObject serobj;
            JSONArray jarray = new JSONArray();

            Cursor cursoremp = dataBaseHandler.getSalesQuotesValue(quoteid);
            if (cursoremp.getCount() != 0) {
                for (int i = 0; i < cursoremp.getCount(); i++) {
                    serobj = new JSONObject();

                    try {
                        serobj.put("TaxName1", cursoremp.getString(cursoremp
                                .getColumnIndex("TaxName")));
                        String salestax = cursoremp.getString(cursoremp
                                .getColumnIndex("SalesTax"));
                        if(salestax.isEmpty()){
                            serobj.put("Tax1", "0.00");
                        }else{
                            serobj.put("Tax1", salestax);
                        }
                        String inclusive = cursoremp.getString(cursoremp
                                .getColumnIndex("Inclusive"));
                        if(inclusive.equals("true")){
                            serobj.put("Inclusive", "1");
                        }else{
                            serobj.put("Inclusive", "0");
                        }
                        serobj.put("TaxName2",
                                cursoremp.getString(cursoremp
                                        .getColumnIndex("TaxName2")));
                        String tax2 = cursoremp.getString(cursoremp
                                .getColumnIndex("Tax2"));
                        if(tax2.isEmpty()){
                            serobj.put("Tax2",
                                    "0.00");
                        }else{
                            serobj.put("Tax2",
                                    tax2);
                        }
                        String inclusive2 = cursoremp.getString(cursoremp
                                .getColumnIndex("Inclusive2"));
                        if(inclusive2.equals("true")){
                            serobj.put("Inclusive2", "1");
                        }else{
                            serobj.put("Inclusive2", "0");
                        }
                        serobj.put("TaxName3",
                                cursoremp.getString(cursoremp
                                        .getColumnIndex("TaxName3")));
                        String tax3 = cursoremp.getString(cursoremp
                                .getColumnIndex("Tax3"));
                        if(tax3.isEmpty()){
                            serobj.put("Tax3",
                                    "0.00");
                        }else{
                            serobj.put("Tax3",
                                    tax3);
                        }
                        String inclusive3 = cursoremp.getString(cursoremp
                                .getColumnIndex("Inclusive3"));
                        if(inclusive3.equals("true")){
                            serobj.put("Inclusive3", "1");
                        }else{
                            serobj.put("Inclusive3", "0");
                        }
                        serobj.put("TaxType",
                                cursoremp.getString(cursoremp
                                        .getColumnIndex("TaxType")));

                        jarray.put(serobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cursoremp.moveToNext();
                }
            }

            JSONObject preJsonobj = new JSONObject();

            try {
                System.out.println(jarray);
                preJsonobj.put("Taxes", jarray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            taxservice = preJsonobj.toString();
        }

        /**
         * The saved user name, "user" when none is stored.
         */
        private void loadSavedPreferences() {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            username = sharedPreferences.getString("user", "user");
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
        protected Void doInBackground(Message... messages)
        {
            try
            {
                Transport.send(messages[0]);
            }
            catch (MessagingException e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Builds paymentxml as {"Payments":[…]} from the quote's payment rows. Method names are turned
     * into numeric codes by comparing, case-insensitively after trimming, with the localized
     * labels: cheque or "Bank Cheque" 1, COD 2, cash 3, credit card 4, PayPal 5, online bank
     * transfer 6, "CreditAmount" 10. A method that matches none has no PaymentMethod key.
     */
    public void paymentData() {

        paymentxml = "";
        JSONArray joParent = new JSONArray();
        Cursor crsrSOPayments = dataBaseHandler
                .getSOPaymentsValue2(quoteid);
        if (crsrSOPayments.getCount() != 0) {

            for (int pppp = 0; pppp < crsrSOPayments.getCount(); pppp++) {

                JSONObject joOrders = new JSONObject();

                try {

                    joOrders.put("OrderPaymentID", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("OrderPaymentID")));
                    joOrders.put("PaymentAmount", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("PaymentAmount")));

                    String crsrSOPaymentsc = crsrSOPayments.getString(crsrSOPayments.getColumnIndex("PaymentMethod"));

                    if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.cheque))
                            || (crsrSOPaymentsc.trim().equalsIgnoreCase("Bank Cheque")))
                    {
                        crsrSOPaymentsc = "1";
                        joOrders.put("PaymentMethod",crsrSOPaymentsc);
                    }

                    else if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.cod))) {
                        crsrSOPaymentsc = "2";
                        joOrders.put("PaymentMethod",crsrSOPaymentsc);
                    } else if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.cash))) {
                        crsrSOPaymentsc = "3";
                        joOrders.put("PaymentMethod", crsrSOPaymentsc);

                    } else if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard))) {
                        crsrSOPaymentsc = "4";
                        joOrders.put("PaymentMethod", crsrSOPaymentsc);

                    } else if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.paypal))) {
                        crsrSOPaymentsc = "5";
                        joOrders.put("PaymentMethod", crsrSOPaymentsc);

                    } else if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer))) {
                        crsrSOPaymentsc = "6";
                        joOrders.put("PaymentMethod", crsrSOPaymentsc);

                    } else if (crsrSOPaymentsc.trim().equalsIgnoreCase("CreditAmount")) {
                        crsrSOPaymentsc = "10";
                        joOrders.put("PaymentMethod", crsrSOPaymentsc);

                    }

                    joOrders.put("PaymentDate", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("PaymentDate")));
                    joOrders.put("Notes", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("Notes")));

                    joOrders.put("CreatedDate", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("CreatedDate")));

                    String isDeleted = crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("IsDeleted"));
                    // IsDeleted "true" is sent as "1", and anything else, including "1" or empty,
                    // as "0".
                    if (isDeleted.equals("true")) {
                        joOrders.put("IsDeleted", "1");
                    } else {
                        joOrders.put("IsDeleted", "0");
                    }
                    Log.e("value is:::::", "::::" + isDeleted);

                    joOrders.put("SOPSyncId", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("SOPSyncId")));

                    joParent.put(joOrders);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                crsrSOPayments.moveToNext();
            }
        }

        JSONObject jAllData = new JSONObject();
        try {
            System.out.println(joParent);
            jAllData.put("Payments", joParent);
        } catch (Exception e) {
            e.printStackTrace();

        }
        paymentxml = jAllData.toString();
        System.out.println("Payment Data");

    }

    /**
     * Builds a session and message and hands the message to SendMailTask; address or encoding
     * errors are only printed.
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
     * The sender is a fixed address and display name; the recipient's own address doubles as its
     * display name.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@mail.example", "ExampleCo"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        if (!ccto.isEmpty()) {
            message.addRecipient(Message.RecipientType.CC, new InternetAddress(ccto, ccto));
        }
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    /**
     * SMTP session with authentication and STARTTLS on port 25. The host and user name come from
     * the system properties mail.smtp.host and mail.smtp.user when they are set, otherwise fixed
     * defaults; the authenticator supplies passwordmail.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
        properties.put("mail.smtp.port", "25" );

        return Session.getInstance(properties, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@mail.example"), passwordmail);
            }
        });
    }

    public static boolean isValid(String emailh) {
        boolean isValid = false;
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = emailh;
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Opens an SMS app with a fixed number and body; without an app that takes the intent, a toast
     * asks to try later.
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
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity(),
                    "SMS faild, please try again later.", Toast.LENGTH_LONG)
                    .show();
        }

    }

    /**
     * Mails a sync-problem report containing the store id, user id, user e-mail and the error text
     * in val. The tasks and JSON builders call it from their catch blocks, and the send itself
     * happens in SendMailTask.
     */
    public void mMail(String val) {

        eid = "dev@mail.example";
        String TO[] = { eid, "info@mail.example" };
        eSubject = "ExampleCo";
        eMesage = "Sync Problem  from Store-ID: "
                + store
                + ", and User-ID : "
                + userid
                + "\nUser email-id. is "
                + emailid
                + "\nProblem on sync  : "
                + val
                + "\nExampleCo Regards,\nExampleCo Team\nwww.exampleco.example\n";

        sendMail(eid, eSubject, eMesage);

    }

    /**
     * Applies the language code saved under key_name5 in the MyLang preferences to the resource
     * configuration, or "en_us" when none is saved. lang also decides which server endpoint the
     * PDF and mail tasks post to.
     */
    public void setlang() {
        SharedPreferences prefsm = getActivity().getSharedPreferences("MyLang", Context.MODE_PRIVATE);
        SharedPreferences.Editor emailEditore = prefsm.edit();
        lang = prefsm.getString("key_name5", null);
        if (lang != null){
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }else{
            myLocale = new Locale("en_us");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);

        }
    }

    /**
     * Shows the refund dialog: grand total, amount received (payments plus credit), balance and
     * refund amount. The confirm button moves the received amount into the customer's credit,
     * records it in the credit table, adjusts the invoice's debit and status to "UP", then reloads
     * and closes the screen.
     */
    public void managerefund() {

        final Dialog dialoraddnce = new Dialog(getActivity());
        dialoraddnce.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoraddnce.setContentView(R.layout.dialog_refund);

        final TextView grandtotal1 = (TextView) dialoraddnce.findViewById(R.id.gtotal);
        final TextView ttrecmount = (TextView) dialoraddnce.findViewById(R.id.totrec);
        final TextView ttbal1 = (TextView) dialoraddnce.findViewById(R.id.totbal);
        final TextView refundamount = (TextView) dialoraddnce.findViewById(R.id.refundamount);

        final Button btn_refund = (Button) dialoraddnce.findViewById(R.id.btn_refund);
        final Button btn_exit = (Button) dialoraddnce.findViewById(R.id.btn_exit);

        try {

            grandtotal1.setText(grandtotal);
            // Example: payrecived "300.0" and paycreditamt "50.0" give 350.0, shown as both
            // received and refund amount.
            float recvalue22 = Float.parseFloat(payrecived)+Float.parseFloat(paycreditamt);
            totalrecvalue = String.valueOf(recvalue22);
            ttrecmount.setText(totalrecvalue);
            ttbal1.setText(paybalance);

            refundamount.setText(totalrecvalue);
            float recvalue33 = 0.0f;
            Cursor alreadyCredit = dataBaseHandler.getCusidbyCredit(custId);

            // The customer's existing credit is added to the refund. Example: existing "20" plus
            // 350.0 gives finalcredit "370.0"; with no row or an empty value only the refund
            // counts.
            if (alreadyCredit.getCount() == 0) {

            } else {
                String alreadyCreditc = alreadyCredit.getString(alreadyCredit.getColumnIndex("CreditAmount"));

                if (alreadyCreditc.isEmpty()) {

                } else {
                    recvalue33 = Float.parseFloat(alreadyCreditc.toString());
                }
            }
            finalcredit = String.valueOf(recvalue33

                    + recvalue22);

            Cursor ckdebit = dataBaseHandler.getDebitAmountSalesquotes(quoteid);

            int totdebit = ckdebit.getCount();

            if (totdebit != 0) {
                for (int rty = 0; rty < ckdebit.getCount(); rty++) {
                    getdebited = ckdebit.getString(ckdebit.getColumnIndex("DebitAmount"));
                }
                // An empty debit amount is treated as "0.00" in the subtraction below.
                if(getdebited.isEmpty()) {
                    getdebited="0.00";
                }
            }

            btn_refund.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        Boolean aju = dataBaseHandler.UpdateCustomerCredit(custId, finalcredit);
                        Boolean usp = dataBaseHandler.UpdateSalesOrderPayment(quoteid);
                        //  Insert to Credit
                        Long insertofcre = dataBaseHandler.insertCreditTable(custId, quoteid, totalrecvalue,"0.0",
                                userid, defDate, "", finalcredit, "N", "O","" ,store);
                        // Update Debit to salesorder table
                        if(!paycreditamt.equals("0.00")){
                            newdebit = Float.parseFloat(getdebited)-Float.parseFloat(paycreditamt);
                            String newdebit1 = String.valueOf(newdebit);
                            dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid,newdebit1,"UP");
                        }else{
                            Boolean salesdatadebit = dataBaseHandler.UpdateSalesOrder2(quoteid, "UP");
                        }
                        dialoraddnce.dismiss();
                        onResume();
                        Toast.makeText(getActivity(), "Amount Refund Successfully", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            btn_exit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialoraddnce.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        dialoraddnce.show();
    }

    /**
     * Multi-choice sort dialog: ticking the first, second or third choice sets CusName, CreateDate
     * or DueDate, switches filter to "choice", reloads the list and closes the dialog. Unticking
     * does nothing.
     */
    public void alertMultipleChoiceItems() {
        mSelectedItems = new ArrayList();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.sort)).setMultiChoiceItems(R.array.choices,
                null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int indexselected,boolean isChecked) {
                        if (isChecked) {

                            if(indexselected==0){

                                filter="choice";
                                passData = "CusName";
                                onResume();
                                dialog.dismiss();
                            }
                            else if(indexselected==1){

                                filter="choice";
                                passData = "CreateDate";
                                onResume();
                                dialog.dismiss();
                            }
                            else if(indexselected==2){

                                filter="choice";
                                passData = "DueDate";
                                onResume();
                                dialog.dismiss();
                            }
                        }

                    }
                });


        builder.show();
    }

    /**
     * Amount-range dialog. When either box has text, the sort becomes "Amount", the bounds are
     * kept in fromSortAnount and toSortAmount and the list reloads; with both empty, a toast is
     * shown for each empty box.
     */
    private void exportQuoteCSV() {

        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.dialog_sort_amount);
        dialogoption.setTitle("Export Invoices");

        Button amountsearch = (Button) dialogoption
                .findViewById(R.id.amountsearch);

        final EditText fromanount = (EditText) dialogoption
                .findViewById(R.id.amount1);
        final EditText tosortamount = (EditText) dialogoption
                .findViewById(R.id.amount2);

        amountsearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

                try {
                    if(fromanount.getText().length() !=0 || tosortamount.getText().length() !=0) {
                        filter="choice";
                        passData="Amount";
                        fromSortAnount=fromanount.getText().toString();
                        toSortAmount=tosortamount.getText().toString();
                        onResume();
                    }
                    else{
                        if(fromanount.getText().length() ==0){
                            Toast.makeText(getActivity(),"Please Enter From Amount",Toast.LENGTH_LONG).show();
                        }
                        if(tosortamount.getText().length() ==0){
                            Toast.makeText(getActivity(),"Please Enter From To",Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogoption.show();
    }

    /**
     * Single-choice sort dialog used by the sort menu item; items 0, 1 and 2 select CusName,
     * CreateDate and DueDate, switch filter to "choice" and reload the list.
     */
    public void ShowAlertDialogWithListview() {

        List<String> arrayList = new ArrayList<>();
         arrayList.add(getString(R.string.customername));
         arrayList.add(getString(R.string.currentdateone));
         arrayList.add(getString(R.string.dueDate));

        final CharSequence[] Report = arrayList.toArray(new String[arrayList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getResources().getString(R.string.sort));

        builder.setItems(Report, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                String ReportListName = Report[item].toString();

                switch (item) {
                    case 0:
                        filter="choice";
                        passData = "CusName";
                        onResume();
                        dialog.dismiss();
                        break;

                    case 1:
                        filter="choice";
                        passData = "CreateDate";
                        onResume();
                        dialog.dismiss();
                        break;

                    case 2:
                        filter="choice";
                        passData = "DueDate";
                        onResume();
                        dialog.dismiss();
                        break;

                }
            }
        });

        // Create the AlertDialog
       AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Inflates the invoice menu and wires the search view. A submitted query has every "Q" and "q"
     * removed and switches the list into search mode. Example: "QO15" becomes "O15" and "q12"
     * becomes "12".
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invoice, menu);
        super.onCreateOptionsMenu(menu, inflater);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_estimate).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    searchword = query.toString();
                    // Drop any Q/q letters from the search term
                    boolean hasUpperQ = searchword.contains("Q");
                    boolean hasLowerQ = searchword.contains("q");
                    if (hasUpperQ) {
                        searchword = searchword.replace("Q", "");
                    }
                    if (hasLowerQ) {
                        searchword = searchword.replace("q", "");
                    }
                    System.out.print("searchword :" + searchword);
                    searchintent = "search";
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the search view also run its default handling of the
                // submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // A click on the search view repeats the search with the last submitted searchword.
        searchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Drop any Q/q letters from the search term
                    boolean hasUpperQ = searchword.contains("Q");
                    boolean hasLowerQ = searchword.contains("q");
                    if (hasUpperQ) {
                        searchword = searchword.replace("Q", "");
                    }
                    if (hasLowerQ) {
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

    /**
     * The search item is handled by its action view, so it only returns true here. The compact
     * item flips expandView, swaps the icon and reloads with the other row layout. The sort item
     * opens the sort list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search_estimate) {
            return true;
        }

        if (id == R.id.compact) {
            if (!expandView) {
                expandView = true;
                item.setIcon(R.drawable.sexpand);
                onResume();
            } else {
                expandView = false;
                item.setIcon(R.drawable.scolapse);
                onResume();
            }
            return true;
        }

        if (id == R.id.sort) {
            ShowAlertDialogWithListview();
            return true;
        }

        return false;
    }

    /**
     * Builds commissionxml as {"UserCommission":[…]} from the quote's offline commission rows.
     * Each local QuoteId is replaced by that quote's SQSyncId ("" when not found), and empty rate,
     * total and sync id are sent as "0", "0" and "".
     */
    public void Commissiondata() {
        commissionxml = "";
        JSONArray comsionArr = new JSONArray();
        Cursor comsion = dataBaseHandler.getOfflineCommsion(quoteid);
        if (comsion.getCount() != 0) {
            for (int i = 0; i < comsion.getCount(); i++) {
                JSONObject configobj = new JSONObject();
                try {
                    configobj.put("UCID", comsion.getString(comsion.getColumnIndex("UCID")));
                    configobj.put("StoreId", comsion.getString(comsion.getColumnIndex("StoreId")));
                    configobj.put("UserId", comsion.getString(comsion.getColumnIndex("UserId")));

                    String QS = comsion.getString(comsion.getColumnIndex("QuoteId"));
                    Cursor qsnc = dataBaseHandler.getSalesQuteid(QS);
                    if (qsnc.getCount() != 0) {
                        configobj.put("QuoteId", qsnc.getString(qsnc.getColumnIndex("SQSyncId")));
                    } else configobj.put("QuoteId", "");

                    configobj.put("InvoiceSubTotal", comsion.getString(comsion.getColumnIndex("InvoiceSubTotal")));
                    String com = comsion.getString(comsion.getColumnIndex("CommissionRate"));
                    if (!com.isEmpty()) {
                        configobj.put("CommissionRate", com);
                    } else configobj.put("CommissionRate", "0");
                    configobj.put("CreateDate", comsion.getString(comsion.getColumnIndex("CreateDate")));
                    String total = comsion.getString(comsion.getColumnIndex("TotalCommission"));
                    if (!total.isEmpty()) {
                        configobj.put("TotalCommission", total);
                    } else configobj.put("TotalCommission", "0");
                    String ucsyncid = comsion.getString(comsion.getColumnIndex("UCSyncId"));
                    if (!ucsyncid.isEmpty()) {
                        configobj.put("UCSyncId", ucsyncid);
                    } else configobj.put("UCSyncId", "");
                    comsionArr.put(configobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                comsion.moveToNext();
            }
        }

        JSONObject Commision = new JSONObject();
        try {
            System.out.println(comsionArr);
            Commision.put("UserCommission", comsionArr);
        } catch (Exception ex) {
            mMail(String.valueOf(ex));
            ex.printStackTrace();
        }
        commissionxml = Commision.toString();
        System.out.println("poitems");
    }

    //Open Pdf document
    public boolean openPdfDocument(File file) {
        // NO_HISTORY keeps the viewer out of the back stack; with no PDF viewer installed a toast
        // is shown and false returned.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "No PDF reader found", Toast.LENGTH_LONG)
                    .show();
            return false;
        }
    }

    /**
     * mkdirs also returns false when the directory already exists, so the log line does not by
     * itself mean the directory is missing.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory inside the public "bahaquote" storage directory.
        File file = new File(
                Environment.getExternalStoragePublicDirectory("/bahaquote/"),
                albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    //Downloads the invoice PDF and opens it in the print dialog
    public void printDialog() {
        // Asks the server for the PDF link with statusDownload true, so the download task does not
        // open or save it itself; the override below deletes the old files in the bahaquote
        // directory, queues the download of test.pdf and opens the print screen.
        if (isOnline()) {
            customerDetails();
            statusDownload = true;
            customerDetails();
            // The rest runs once the download task has delivered its result, so the UI thread is
            // not held while the request is in flight; a cancelled task skips it.
            new QuoteDownloadPDFTask() {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
            String strLogo = null;
            try {
                Log.e("reslus isflkjasfdlkjas", "" + result);
                JSONObject jsonObject = new JSONObject(result);
                String Success = jsonObject.getString("success");
                // strLogo stays null unless the server answers success "200"; the task has then
                // told the user why, and nothing is printed.
                if (Success.equals("200")) {
                    System.out.println("yes");
                    strLogo = jsonObject.getString("msg");
                }
                if (strLogo == null) return;

                File file;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
                    file = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                    File files_delete = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                    Log.e("File Location for delete", "" + file);
                    File[] files = files_delete.listFiles();

                    // Only files are removed reliably: File.delete fails on a directory that still
                    // has content.
                    if (files != null) {
                        for (File tempFile : files) {
                            if (tempFile != null) {
                                tempFile.delete();
                            }
                        }
                    }

                    if (!file.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");
                        file.mkdirs();
                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                    }
                    customerDetails();
                    // get() waits only for PrintPDF's background step; test.pdf is written by the
                    // download it queues, and the print intent waits for that to complete.
                    new PrintPDF().execute(strLogo).get();
                } else {
                    Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");

                    file = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                    File files_delete = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                    Log.e("File Location for delete", "" + file);
                    File[] files = files_delete.listFiles();

                    if (files != null) {
                        for (File tempFile : files) {
                            if (tempFile != null) {
                                tempFile.delete();
                            }
                        }
                    }

                    if (!file.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");
                        file.mkdirs();
                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                    }
                    customerDetails();
                    new PrintPDF().execute(strLogo).get();
                }

                File mPath = new File(file + "/test.pdf");
                if (mPath.exists()) {
                    Log.e("file is here", "" + mPath.getAbsolutePath());
                } else {
                    Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist" + mPath.getAbsolutePath());
                }

                Log.e("Print pdf file path", "filepath" + mPath.getPath());
                Intent i = new Intent(getActivity(), PrintDialogActivity.class);
                i.setDataAndType(Uri.fromFile(mPath), "application/pdf");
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

    //To print pdf to BT and cloud printer
    public void printDialogMessage() {
        // Offers two ways to print: Bluetooth builds the line lists and opens the printer screen
        // through Bluetoothprint, and cloud print goes through printDialog.
        final Dialog dialogoption = new Dialog(getActivity());
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.print_dialog_activity);
        Button cloudprint = (Button) dialogoption.findViewById(R.id.cloudprint);
        Button bluetooth = (Button) dialogoption.findViewById(R.id.bluetooth);
		bluetooth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			 	dialogoption.dismiss();
				Bluetoothprint print = new Bluetoothprint();
				print.execute();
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

	//Builds the invoice location JSON for upload
	public void InvoiceLocationXML(){
		// Builds invoiceLocationxml as {"InvoiceLocation":[…]} from the location rows of the
		// current quote, replacing the local QuoteID by its SQSyncId, or "" when the quote is not
		// found.
		invoiceLocationxml = "";
		JSONArray invoiceLocationArr = new JSONArray();
		Cursor invoiceLocation = dataBaseHandler.MailSalLocation(quoteid);
		if(invoiceLocation.getCount() != 0){
			for (int i = 0; i < invoiceLocation.getCount(); i++) {
				JSONObject invoiceLocationObj = new JSONObject();
				try {
					invoiceLocationObj.put("LOID", invoiceLocation.getString(invoiceLocation.getColumnIndex("LOID")));
					String QS =  invoiceLocation.getString(invoiceLocation.getColumnIndex("QuoteID"));
					Cursor qsnc = dataBaseHandler.getSalesQuteid(QS);
					if (qsnc.getCount() != 0) {
						invoiceLocationObj.put("QuoteID", qsnc.getString(qsnc.getColumnIndex("SQSyncId")));
					}else invoiceLocationObj.put("QuoteID", "");
					invoiceLocationObj.put("longitude", invoiceLocation.getString(invoiceLocation.getColumnIndex("longitude")));
					invoiceLocationObj.put("latitude", invoiceLocation.getString(invoiceLocation.getColumnIndex("latitude")));
					invoiceLocationObj.put("Address", invoiceLocation.getString(invoiceLocation.getColumnIndex("Address")));
					invoiceLocationObj.put("StoreID", invoiceLocation.getString(invoiceLocation.getColumnIndex("StoreID")));
					invoiceLocationObj.put("UserID", invoiceLocation.getString(invoiceLocation.getColumnIndex("UserID")));
					invoiceLocationObj.put("SyncStatus", invoiceLocation.getString(invoiceLocation.getColumnIndex("SyncStatus")));
					invoiceLocationObj.put("SyncType", invoiceLocation.getString(invoiceLocation.getColumnIndex("SyncType")));
					invoiceLocationObj.put("LocationSyncID", invoiceLocation.getString(invoiceLocation.getColumnIndex("LocationSyncID")));
					invoiceLocationObj.put("CreateDate", invoiceLocation.getString(invoiceLocation.getColumnIndex("CreateDate")));
					invoiceLocationObj.put("IsDeleted", invoiceLocation.getString(invoiceLocation.getColumnIndex("IsDeleted")));
					invoiceLocationArr.put(invoiceLocationObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				invoiceLocation.moveToNext();
			}
		}
		JSONObject invoiceLocat = new JSONObject();
		try {
			System.out.println(invoiceLocationArr);
			invoiceLocat.put("InvoiceLocation", invoiceLocationArr);
		} catch (Exception ex) {
			mMail(String.valueOf(ex));
			ex.printStackTrace();
		}
		invoiceLocationxml = invoiceLocat.toString();
	}

	//Builds the offline sales territory JSON for upload
	public void SalesTerritoryUploadXML(){
		// Unlike the quote payloads, this reads every offline SalesTerritory row, not only rows of
		// the current invoice.
		salesTerixml = "";
		JSONArray salesTerritoryArr = new JSONArray();
		Cursor salesTerritory = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
		if(salesTerritory.getCount() != 0){
			for (int i = 0; i < salesTerritory.getCount(); i++) {
				JSONObject salesTerritoryObj = new JSONObject();
				try {
					salesTerritoryObj.put("TerID", salesTerritory.getString(salesTerritory.getColumnIndex("TerID")));
					salesTerritoryObj.put("StoreID", salesTerritory.getString(salesTerritory.getColumnIndex("StoreID")));
					salesTerritoryObj.put("UserID", salesTerritory.getString(salesTerritory.getColumnIndex("UserID")));
					salesTerritoryObj.put("TerName", salesTerritory.getString(salesTerritory.getColumnIndex("TerName")));
					salesTerritoryObj.put("SyncStatus", salesTerritory.getString(salesTerritory.getColumnIndex("SyncStatus")));
					salesTerritoryObj.put("TerSyncID", salesTerritory.getString(salesTerritory.getColumnIndex("TerSyncID")));
					salesTerritoryObj.put("CreateDate", salesTerritory.getString(salesTerritory.getColumnIndex("CreateDate")));
					salesTerritoryObj.put("isDeleted", salesTerritory.getString(salesTerritory.getColumnIndex("isDeleted")));
					salesTerritoryObj.put("SyncType", salesTerritory.getString(salesTerritory.getColumnIndex("SyncType")));
					salesTerritoryObj.put("Terlatitude", salesTerritory.getString(salesTerritory.getColumnIndex("Terlatitude")));
					salesTerritoryObj.put("Terlongitude", salesTerritory.getString(salesTerritory.getColumnIndex("Terlongitude")));
					salesTerritoryArr.put(salesTerritoryObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				salesTerritory.moveToNext();
			}
		}
		JSONObject SaleTerObj = new JSONObject();
		try {
			System.out.println(salesTerritoryArr);
			SaleTerObj.put("SalesTerritory", salesTerritoryArr);
		} catch (Exception ex) {
			mMail(String.valueOf(ex));
			ex.printStackTrace();
		}
		salesTerixml = SaleTerObj.toString();
	}

	//Builds the offline territory-customer mapping JSON for upload
	public void TerritoryCustomerMappingUploadXML(){
		// Reads every offline TerritoryCustomerMapping row and replaces the local TerID and CustID
		// by the territory's TerSyncID and the customer's CustSyncId, "" when not found.
		Terimappingxml = "";
		JSONArray salesTerritoryMappingArr = new JSONArray();
		Cursor salesTerritoryMapping = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
		if(salesTerritoryMapping.getCount() != 0){
			for (int i = 0; i < salesTerritoryMapping.getCount(); i++) {
				JSONObject salesTerritoryMappingObj = new JSONObject();
				try {
					salesTerritoryMappingObj.put("TerMapID", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("TerMapID")));
					salesTerritoryMappingObj.put("StoreID", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("StoreID")));
					salesTerritoryMappingObj.put("UserID", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("UserID")));
					String terId = salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("TerID"));
					Cursor c = dataBaseHandler.getSaleTeriID(terId);
					if (c.getCount() != 0) {
						salesTerritoryMappingObj.put("TerID", c.getString(c.getColumnIndex("TerSyncID")));
					}else {
						salesTerritoryMappingObj.put("TerID", "");
					}
					String CusId = salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("CustID"));
					Cursor cselect = dataBaseHandler.getCustomerValue(CusId);
					if (cselect.getCount() != 0) {
						salesTerritoryMappingObj.put("CustID", cselect.getString(cselect.getColumnIndex("CustSyncId")));
					}else {
						salesTerritoryMappingObj.put("CustID", "");
					}
					salesTerritoryMappingObj.put("SyncStatus", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("SyncStatus")));
					salesTerritoryMappingObj.put("TerMapSyncID", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("TerMapSyncID")));
					salesTerritoryMappingObj.put("CreateDate", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("CreateDate")));
					salesTerritoryMappingObj.put("isDeleted", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("isDeleted")));
					salesTerritoryMappingObj.put("SyncType", salesTerritoryMapping.getString(salesTerritoryMapping.getColumnIndex("SyncType")));
					salesTerritoryMappingArr.put(salesTerritoryMappingObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				salesTerritoryMapping.moveToNext();
			}
		}
		JSONObject salesTerritoryMaping = new JSONObject();
		try {
			System.out.println(salesTerritoryMappingArr);
			salesTerritoryMaping.put("TerritoryCustomerMapping", salesTerritoryMappingArr);
		} catch (Exception ex) {
			mMail(String.valueOf(ex));
			ex.printStackTrace();
		}
		Terimappingxml = salesTerritoryMaping.toString();
	}


	//PDF Table for Receipt page
	public void ReceiptPage(Document document) throws DocumentException{
		// Writes one receipt page as a column of four-column tables spanning the full width: store
		// details on the left, and shaded label cells next to boxed value cells on the right for
		// receipt number, invoice date, payment date and method, status, amount paid and balance.
		// Relative widths 40/20/20/20 give 40%, 20%, 20% and 20% of the width. It ends with
		// newPage.
		Font normalFontBold = new Font(Font.FontFamily.TIMES_ROMAN, 18,
				Font.BOLD);
		Font tableheadinFont = new Font(Font.FontFamily.TIMES_ROMAN, 14,
				Font.BOLD);
		Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 22,
				Font.BOLD | Font.UNDERLINE, BaseColor.GRAY);
		Font reg_font = new Font(Font.FontFamily.TIMES_ROMAN, 12,
				Font.NORMAL);
		Font reg_font_bold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
				Font.NORMAL);
		try {
			imagepath = "drawable://2131231203";
		} catch (Exception ex) {
			ex.printStackTrace();
		}


		Paragraph paragraph = new Paragraph();
		paragraph.setFont(tableheadinFont);
		paragraph.setAlignment(Element.ALIGN_RIGHT);
		String type_heading = "Payment Receipt";
		paragraph.add(type_heading);

		document.add(paragraph);

		String leftData = "Invoice      \n\n\n";
		leftData += "Invoice : " + "QO1015" + " \n";
		leftData += "Date: " + "04/26/2017" + " \n";
		leftData += "Terms: " + "0" + " \n";
		leftData += "Due Date: " + "05/26/2017" + " \n";
		// Same custom-number override and status wording as the receipt button.
		if (getcusvalue != null && !getcusvalue.isEmpty()) {
			invoiceid = getcusvalue;
		}
		if (orderNo.equals("PA")) {
			orderNo = "Paid";
		} else if (orderNo.equals("PP")) {
			orderNo = "Partially Paid";
		} else {
			orderNo = "UnPaid";
		}

		float[] columnWidths = new float[]{40f, 20f, 20f, 20f};
		PdfPTable table = new PdfPTable(columnWidths);
		table.setWidthPercentage(100);

		table.addCell(getCellss(storeNm, Element.ALIGN_LEFT, reg_font_bold));
		table.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table.addCell(getCellss("", Element.ALIGN_LEFT, reg_font));
		table.addCell(getCellss("", Element.ALIGN_LEFT, reg_font));


		document.add(table);


		float[] columnWidths1 = new float[]{40f, 20f, 20f, 20f};
		PdfPTable table1 = new PdfPTable(columnWidths1);
		table1.setWidthPercentage(100);

		table1.addCell(getCellss(street + "," + city, Element.ALIGN_LEFT, reg_font_bold));
		table1.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table1.addCell(getCellss("", Element.ALIGN_LEFT, reg_font));
		table1.addCell(getCellss("", Element.ALIGN_LEFT, reg_font));


		document.add(table1);

		float[] columnWidths2 = new float[]{40f, 20f, 20f, 20f};
		PdfPTable table2 = new PdfPTable(columnWidths2);
		table2.setWidthPercentage(100);

		table2.addCell(getCellss(state + " (" + zipCode + ") ", Element.ALIGN_LEFT, reg_font_bold));
		table2.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table2.addCell(getCellsswithcolor("Receipt No", Element.ALIGN_LEFT, reg_font));
		table2.addCell(getCellwithBox(invoiceid, Element.ALIGN_LEFT, reg_font));


		document.add(table2);

		float[] columnWidths3 = new float[]{40f, 20f, 20f, 20f};
		PdfPTable table3 = new PdfPTable(columnWidths3);
		table3.setWidthPercentage(100);

		table3.addCell(getCellss(country + "," + phoneNo, Element.ALIGN_LEFT, reg_font_bold));
		table3.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table3.addCell(getCellsswithcolor("Invoice Date", Element.ALIGN_LEFT, reg_font));
		table3.addCell(getCellwithBox(createDate, Element.ALIGN_LEFT, reg_font));

		document.add(table3);

		Paragraph paragraph5 = new Paragraph();
		String s5 = "\n\n ";
		paragraph5.add(s5);

		document.add(paragraph5);

		// The lower tables use 40/10/20/30, so value cells get 30% of the width for dates, methods
		// and amounts.
		float[] columnWidths4 = new float[]{40f, 10f, 20f, 30f};
		PdfPTable table4 = new PdfPTable(columnWidths4);
		table4.setWidthPercentage(100);

		table4.addCell(getCellsswithcolor("Received from", Element.ALIGN_CENTER, reg_font_bold));
		table4.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table4.addCell(getCellsswithcolor("Payment Date", Element.ALIGN_CENTER, reg_font));
		table4.addCell(getCellwithBox(getpaymentdate, Element.ALIGN_LEFT, reg_font));

		document.add(table4);

		addddd = "";
		addddd1 = "";
		// Same two address lines as the receipt button builds.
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
		float[] columnWidths5 = new float[]{40f, 10f, 20f, 30f};
		PdfPTable table5 = new PdfPTable(columnWidths5);
		table5.setWidthPercentage(100);

		table5.addCell(getCellss(companyName, Element.ALIGN_LEFT, reg_font_bold));
		table5.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table5.addCell(getCellsswithcolor("Payment Method", Element.ALIGN_CENTER, reg_font));
		table5.addCell(getCellwithBox(getpaymentmethod, Element.ALIGN_LEFT, reg_font));


		document.add(table5);

		float[] columnWidths6 = new float[]{40f, 10f, 20f, 30f};
		PdfPTable table6 = new PdfPTable(columnWidths6);
		table6.setWidthPercentage(100);

		table6.addCell(getCellss(addddd, Element.ALIGN_LEFT, reg_font_bold));
		table6.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table6.addCell(getCellsswithcolor("Status", Element.ALIGN_CENTER, reg_font));
		table6.addCell(getCellwithBox(orderNo, Element.ALIGN_LEFT, reg_font));

		document.add(table6);

		float[] columnWidths7 = new float[]{40f, 10f, 20f, 30f};
		PdfPTable table7 = new PdfPTable(columnWidths7);
		table7.setWidthPercentage(100);

		table7.addCell(getCellss(addddd1, Element.ALIGN_LEFT, reg_font_bold));
		table7.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table7.addCell(getCellsswithcolor("Amount Paid", Element.ALIGN_CENTER, reg_font));
		table7.addCell(getCellwithBox(currency + " " + payrecived, Element.ALIGN_LEFT, reg_font));

		document.add(table7);

		float[] columnWidths8 = new float[]{40f, 10f, 20f, 30f};
		PdfPTable table8 = new PdfPTable(columnWidths8);
		table8.setWidthPercentage(100);

		table8.addCell(getCellss("Contact:" + cPhoneNo, Element.ALIGN_LEFT, reg_font_bold));
		table8.addCell(getCellss("", Element.ALIGN_LEFT, reg_font_bold));
		table8.addCell(getCellsswithcolor("Balance ", Element.ALIGN_CENTER, reg_font));
		table8.addCell(getCellwithBox(currency + " " + paybalance, Element.ALIGN_LEFT, reg_font));

		document.add(table8);

		Paragraph paragraph8 = new Paragraph();
		String s7 = "\n ";
		paragraph8.add(s7);

		document.add(paragraph8);


		document.newPage();
	}

	//Sets the receipt document's metadata
	public void ReceiptData(Document document)
	{
		// Sets the PDF's document information: title, subject, keywords, author and creator.
		document.addTitle("Payment Receipt");
		document.addSubject("Person Info");
		document.addKeywords("Personal,\tEducation, Skills");
		document.addAuthor("TAG");
		document.addCreator("TAG");
	}

    /**
     * Borderless cell with no padding in the default font.
     */
    public PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }

    /**
     * Only the last setBorder counts, so the cell has bottom and left borders.
     */
    public PdfPCell getCellLeft(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.LEFT);
        cell.setBorder(PdfPCell.BOTTOM | PdfPCell.LEFT);
        return cell;
	}


    /**
     * Cell with bottom and right borders and 3 points of padding.
     */
    public PdfPCell getCellRight(String text, int alignment) {

        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
        return cell;
    }

    /**
     * No border is set, so the PdfPCell default full box is drawn around the value.
     */
    public PdfPCell getCellwithBox(String text, int alignment, Font font) {

        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);

        return cell;
    }

    /**
     * Each setBorder replaces the previous one, leaving bottom and left borders.
     */
    public PdfPCell getCellwithoutBox(String text, int alignment, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.RIGHT);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBorder(Rectangle.BOTTOM | Rectangle.LEFT);
        return cell;
    }

    /**
     * Borderless cell with no padding in the given font, used for the left-hand store and customer
     * text.
     */
    public PdfPCell getCellss(String text, int alignment, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }

    /**
     * Label cell with the default box border, filled with colorArr.
     */
    public PdfPCell getCellsswithcolor(String text, int alignment, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        cell.setBackgroundColor(new BaseColor(colorArr));
        return cell;
    }

    /**
     * The image is always the bahaquote drawable, compressed to PNG, scaled to fit the cell and
     * fixed at 65 points high.
     */
    public PdfPCell createImageCell(String path, int alignment) throws DocumentException, IOException {

        PdfPCell cell = null;

        Drawable id = getResources().getDrawable(R.drawable.bahaquote);

        Bitmap bitmap = ((BitmapDrawable) id).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        image = Image.getInstance(stream.toByteArray());

        cell = new PdfPCell(image, true);
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setFixedHeight(65);
        return cell;
    }

    /**
     * Drawable.createFromPath returns null when the path cannot be decoded; the getBitmap call
     * then throws inside the try and the method returns a null cell.
     */
    public PdfPCell createImageCellSign(String path, int alignment) throws DocumentException, IOException {

        PdfPCell cell = null;

        BitmapDrawable drawable = (BitmapDrawable) Drawable.createFromPath(path);

        try {
            Bitmap bitmap = drawable.getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            image = Image.getInstance(stream.toByteArray());

            cell = new PdfPCell(image, true);
            cell.setPadding(0);
            cell.setHorizontalAlignment(alignment);
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setFixedHeight(50);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cell;
    }

    /**
     * Opens the PDF in pdfcreate through a chooser after showing its path; with no app that can
     * open it nothing happens, and a missing file gives a toast.
     */
    public void displaypdf() {
        File file = new File(String.valueOf(pdfcreate));

        Toast.makeText(getActivity(), file.toString(), Toast.LENGTH_LONG).show();
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent intent1 = Intent.createChooser(intent, "Open File");
            try {
                startActivity(intent1);
            } catch (ActivityNotFoundException e) {
            }
        } else {
            Toast.makeText(getActivity(), "File path is incorrect.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the server's limit message with an "Upgrade Account" button that opens App_Plan, and
     * saves the GotoPaid preference each time the dialog is shown.
     */
    public void StorerLimit(String title, String msg) {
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

            AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(getActivity());
            alertDialog1.setTitle(title);
            alertDialog1.setIcon(R.drawable.sync_error1);
            alertDialog1.setCancelable(true);
            alertDialog1.setMessage(msg).setPositiveButton("Upgrade Account", dialogClickListener)
                    .show();
            savePreferences("GotoPaid", "GotoPaid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commit() writes the preference synchronously before returning.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Builds a payment receipt PDF on the UI thread: doInBackground only returns the shared result
     * field, and onPostExecute rebuilds the line lists, reads the payment date and method, writes
     * a 515 × 340 point page into bahaquotePdf and opens it.
     */
    class PaymentReceipt extends AsyncTask<String, Integer, String> {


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
        protected String doInBackground(String... params) {

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            proDialog.dismiss();
            try {

                customerDetails();

                Productcode = new ArrayList<>();
                PnEId = new ArrayList<>();
                Productid = new ArrayList<>();
                Productname = new ArrayList<>();
                Productnote = new ArrayList<>();
                Productqty = new ArrayList<>();
                Producttax = new ArrayList<>();
                Productprice = new ArrayList<>();
                Productgrandtotal = new ArrayList<>();
                QuoteProductid = new ArrayList<>();
                Productidnew = new ArrayList<>();
                Productqtynew = new ArrayList<>();
                ProductDesc = new ArrayList<>();

                // Quote product ids and quantities go into Productidnew and Productqtynew,
                // separate from the display lists below.
                Cursor product_details = dataBaseHandler.getQuoteProductsQty(quoteid);
                int prono_id = product_details.getCount();
                if (prono_id != 0) {
                    for (int i = 0; i < product_details.getCount(); i++) {
                        Productidnew.add(product_details.getString(product_details.getColumnIndex("ProductID")));
                        Productqtynew.add(product_details.getString(product_details.getColumnIndex("Qty")));
                        product_details.moveToNext();
                    }
                }

                Cursor p_details = dataBaseHandler.getQuoteProductsValue(quoteid);
                int no_prod = p_details.getCount();
                if (no_prod != 0) {
                    for (int i = 0; i < p_details.getCount(); i++) {

                        Productprice.add(p_details.getString(p_details.getColumnIndex("ProductPrice")));
                        PnEId.add(p_details.getString(p_details.getColumnIndex("QuoteProductID")));
                        Productcode.add(p_details.getString(p_details.getColumnIndex("ProductCode")));
                        QuoteProductid.add(p_details.getString(p_details.getColumnIndex("ProductCode")));
                        Productid.add(p_details.getString(p_details.getColumnIndex("ProductID")));
                        Productname.add(p_details.getString(p_details.getColumnIndex("ProductName")));
                        Productnote.add("");
                        ProductDesc.add(p_details.getString(p_details.getColumnIndex("PDescription")));
                        Productqty.add(p_details.getString(p_details.getColumnIndex("Qty")));
                        Producttax.add(p_details.getString(p_details.getColumnIndex("Tax")));
                        Productgrandtotal.add(p_details.getString(p_details.getColumnIndex("TotatAmnt")));
                        p_details.moveToNext();
                    }
                    prono = p_details.getCount();
                }
                Cursor e_details = dataBaseHandler.getExpenseMasterValue(quoteid);
                if (e_details.getCount() != 0) {
                    for (int i = 0; i < e_details.getCount(); i++) {
                        String expensetype = e_details.getString(e_details.getColumnIndex("Type"));
                        // Expense rows get the fixed codes Service, Time or Expense for type S, T
                        // or E; only expense rows carry their notes.
                        if (expensetype.equals("S")) {
                            Productcode.add("Service");
                            QuoteProductid.add("Service");
                            Productid.add("Service");
                            Productnote.add("");
                        } else if (expensetype.equals("T")) {
                            Productcode.add("Time");
                            QuoteProductid.add("Time");
                            Productid.add("Time");
                            Productnote.add("");
                        } else if (expensetype.equals("E")) {
                            Productcode.add("Expense");
                            QuoteProductid.add("Expense");
                            Productid.add("Expense");
                            Productnote.add(e_details.getString(e_details.getColumnIndex("Notes")));
                        }
                        PnEId.add(e_details.getString(e_details.getColumnIndex("ExpenseID")));
                        Productprice.add(e_details.getString(e_details.getColumnIndex("Amount")));
                        Productname.add(e_details.getString(e_details.getColumnIndex("Category")));
                        Productqty.add(e_details.getString(e_details.getColumnIndex("Qty")));
                        Producttax.add(e_details.getString(e_details.getColumnIndex("Tax")));

                        float taxamt;
                        try {
                            if (!e_details.getString(
                                    e_details.getColumnIndex("Tax")).equals("")) {
                                // Expense line total as in serviceAndTimeData: Amount × Qty plus
                                // Amount × Tax / 100. Example: 40, 3 and 10 give 124.0.
                                taxamt = Float.valueOf(e_details.getString(e_details
                                        .getColumnIndex("Amount"))) * Float.valueOf(e_details.getString(e_details
                                        .getColumnIndex("Tax"))) / 100;
                            } else {
                                taxamt = 0;
                            }
                            float Grandtotal = Float.valueOf(e_details.getString(e_details.getColumnIndex("Amount"))) * Float.valueOf(e_details.getString(e_details
                                    .getColumnIndex("Qty"))) + taxamt;

                            Productgrandtotal.add(String.valueOf(Grandtotal));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        e_details.moveToNext();
                    }
                }
                Cursor p_cursor = dataBaseHandler.getSOPaymentsDate(quoteid);

                if (p_cursor.getCount() != 0) {
                    for (int i = 0; i < p_cursor.getCount(); i++) {
                        // Leaves the date and method of the last payment row in the shared fields
                        // used by the receipt page.
                        getpaymentdate = p_cursor.getString(p_cursor.getColumnIndex("PaymentDate"));
                        getpaymentmethod = p_cursor.getString(p_cursor.getColumnIndex("PaymentMethod"));
                        p_cursor.moveToNext();
                    }
                }

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
            Rectangle pageSize = new Rectangle(515f, 340f);
            Document document = new Document(pageSize);

            // File name is the view's minute stamp, "_", the quote number and ".pdf".
            pdfcreate = new File(
                    getAlbumStorageDir("bahaquotePdf"),
                    currentDateandTime10 + "_" + quoteno + ".pdf");

            try {
                // PdfWriter must be attached before open(), and metadata is added before the first
                // page is written.
                PdfWriter.getInstance(document, new FileOutputStream(pdfcreate));
                document.open();
                ReceiptData(document);
                ReceiptPage(document);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            document.close();
            displaypdf();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


    /**
     * Only shows and then dismisses a progress dialog; doInBackground returns the shared result
     * field.
     */
    class TaskSendReceipt extends AsyncTask<String, Integer, String> {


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
        protected String doInBackground(String... params) {

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            proDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


    /**
     * Returning false leaves the event to the ListView, which keeps scrolling and selection
     * working.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    public void onDoubleTap() {

    }
	/**
	 * Rebuilds the parallel line lists for the current quote in onPostExecute and starts the
	 * printer screen with them and the invoice fields as extras.
	 */
	class Bluetoothprint extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			// This is executed on UI thread before doInBackground()
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.InvoiceDetails);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// This runs on a background thread so you cant update UI from
			// this method. Use the onProgressUpdate() for that.

			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// This executed on UI thread.
		}

		@Override
		protected void onPostExecute(String output) {

			System.out.println("onpost");

			proDialog.dismiss();
			try {
				Productcode = new ArrayList<String>();
				PnEId= new ArrayList<String>();
				Productid= new ArrayList<String>();
				Productname= new ArrayList<String>();
				Productnote= new ArrayList<String>();
				Productqty= new ArrayList<String>();
				Producttax= new ArrayList<String>();
				Productprice= new ArrayList<String>();
				Productgrandtotal= new ArrayList<String>();
				QuoteProductid= new ArrayList<String>();
				Productidnew= new ArrayList<String>();
				Productqtynew= new ArrayList<String>();
				
				Cursor newQpro = dataBaseHandler.getQuoteProductsQty(quoteid);
				if(newQpro.getCount() != 0)
				{ 
					for (int t = 0; t < newQpro.getCount(); t++) {
						// Quote product ids and quantities go into Productidnew and Productqtynew,
						// separate from the display lists.
						Productidnew.add(newQpro.getString(newQpro.getColumnIndex("ProductID"))) ;
						Productqtynew.add(newQpro.getString(newQpro.getColumnIndex("Qty"))) ;
						newQpro.moveToNext();
					}
				}
				
				Cursor QuoteProMaster = dataBaseHandler
						.getQuoteProductsValue(quoteid);
				if (QuoteProMaster.getCount() != 0) {

					for (int t = 0; t < QuoteProMaster.getCount(); t++) {
						Productprice.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("ProductPrice")));
						PnEId.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("QuoteProductID")));
						Productcode.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("ProductCode")));
						QuoteProductid.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("ProductCode")));
						Productid.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("ProductID")));
						Productname.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("ProductName")));
						Productnote.add("") ;
						Productqty.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("Qty")));
						Producttax.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("Tax")));
						Productgrandtotal.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("TotatAmnt")));

						QuoteProMaster.moveToNext();
					}
				  prono = QuoteProMaster.getCount();
				}

				Cursor ExpProMaster = dataBaseHandler
						.getExpenseMasterValue(quoteid);
				if (ExpProMaster.getCount() != 0) {
					for (int t = 0; t < ExpProMaster.getCount(); t++) {
						String expensetype = ExpProMaster
								.getString(ExpProMaster.getColumnIndex("Type"));
						if(expensetype.equals("S"))
						{
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
							Productnote.add("") ;
						} else if(expensetype.equals("T"))
						{
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");
							Productnote.add("") ;
						} else if(expensetype.equals("E"))
						{
							Productcode.add("Expense");
							QuoteProductid.add("Expense");
							Productid.add("Expense");
							Productnote.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("Notes")));
						}
						PnEId.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("ExpenseID")));
						Productprice.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("Amount")));
						Productname.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("Category")));
						Productqty.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("Qty")));
						Producttax.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("Tax")));
						try {
							// Expense total with tax on one unit's Amount; an empty Tax leaves the
							// tax at 0.
							float eproductprice = 0 ;
							if(ExpProMaster
									.getString(ExpProMaster.getColumnIndex("Tax")).equals("") == false) {
								eproductprice = ((Float.valueOf(ExpProMaster.getString(ExpProMaster
										.getColumnIndex("Amount")))) *( Float
										.valueOf(ExpProMaster
												.getString(ExpProMaster
														.getColumnIndex("Tax")))))/100;
							}

							float eproductpricenew = eproductprice +
									( Float
											.valueOf(ExpProMaster
													.getString(ExpProMaster
															.getColumnIndex("Amount"))) * Float
											.valueOf(ExpProMaster
													.getString(ExpProMaster
															.getColumnIndex("Qty"))));
							Productgrandtotal.add(String.valueOf(eproductpricenew));
						} catch (Exception e) {

							e.printStackTrace();
						}
						ExpProMaster.moveToNext();
					}
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
			// The screen is started even if building the lists failed, with whatever the lists
			// hold at that point.
			Intent in = new Intent(getActivity(), NewActivity.class);
			in.putExtra("company", companyname);
			in.putStringArrayListExtra("Productname",(ArrayList<String>) Productname);
			in.putStringArrayListExtra("Productnote",(ArrayList<String>) Productnote);
			in.putStringArrayListExtra("Productcode",(ArrayList<String>) Productcode);
			in.putStringArrayListExtra("PnEId",(ArrayList<String>) PnEId);
			in.putStringArrayListExtra("Productqty",(ArrayList<String>) Productqty);
			in.putStringArrayListExtra("Producttax",(ArrayList<String>) Producttax);
			in.putStringArrayListExtra("Productprice",(ArrayList<String>) Productprice);
			in.putStringArrayListExtra("Productgrandtotal",(ArrayList<String>) Productgrandtotal);
			in.putStringArrayListExtra("QuoteProductid",(ArrayList<String>) QuoteProductid);
			in.putStringArrayListExtra("Productid",(ArrayList<String>) Productid);
			in.putStringArrayListExtra("Productidnew",(ArrayList<String>) Productidnew);
			in.putStringArrayListExtra("Productqtynew",(ArrayList<String>) Productqtynew);
			in.putExtra("cname", cname);
			in.putExtra("cmail", cEmail);
			in.putExtra("czipcode", czipcode);
			in.putExtra("cadd", cadd);
			in.putExtra("cadd2", cadd2);
			in.putExtra("cphone", cphone);
			in.putExtra("csub", subject);
			in.putExtra("cquotestage", stage);
			in.putExtra("cquoteterms", term);
			in.putExtra("cexpirydate", cexpirydate);
			in.putExtra("cproductcode", cproductcode);
			in.putExtra("cproductname", cproductname);
			in.putExtra("csubtotal",csubtotal);
			in.putExtra("cshiptotal", shiptotal);
			in.putExtra("ctaxper",ctaxper);
			in.putExtra("ctaxtotal",ctaxtotal);
			in.putExtra("cgranttotal", grandtotal);
			in.putExtra("cdiscount",discountmain);
			in.putExtra("quoteid", quoteid);
			// Both "quoteid" and "quote" carry the same local quote id.
			in.putExtra("quote", quoteid);
			in.putExtra("invoiceid", invoiceid);
			System.out.println("Invoice_Unpaidlist custId :" + custId);
			in.putExtra("cdate", salesOrderDate);
			in.putExtra("paybalance", paybalance);
			in.putExtra("cusid", custId);
			in.putExtra("ponumber", ponumber);
			in.putExtra("balance", paybalance);
			in.putExtra("recived", payrecived);
			in.putExtra("order", orderNo);
			in.putExtra("cdiscription", discription);
			in.putExtra("prono", String.valueOf(prono));
			in.putExtra("dueDate", dueDate);
			in.putExtra("isPaymentGatwaySelected", gateway);
			in.putExtra("currencyValue", currencyValue);
			in.putExtra("createBy", createBy);
			in.putExtra("taxname", taxname);
			in.putExtra("inclusive", inclusive);
			in.putExtra("taxname2", taxname2);
			in.putExtra("tax2", tax2);
			in.putExtra("inclusive2", inclusive2);
			in.putExtra("taxname3", taxname3);
			in.putExtra("tax3", tax3);
			in.putExtra("inclusive3", inclusive3);
			in.putExtra("taxtype", taxtype);
			in.putExtra("filePath", filePathName);
			in.putExtra("getcustomerSign", getcustomerSign);
			in.putExtra("cusfield1", cusfield1);
			in.putExtra("cusfield2", cusfield2);
			in.putExtra("cusfield3", cusfield3);
			in.putExtra("cusfield4", cusfield4);
			in.putExtra("cusfield1value", cusfield1value);
			in.putExtra("cusfield2value", cusfield2value);
			in.putExtra("cusfield3value", cusfield3value);
			in.putExtra("cusfield4value", cusfield4value);
			in.putExtra("getcuscheck", getcuscheck);
			in.putExtra("getcusvalue", getcusvalue);
			in.putExtra("paycreditamt",paycreditamt);
			in.putExtra("disAmount",disAmount);
			in.putExtra("disType",disType);

			startActivity(in);
		}
	}

    /*Upload pdf **/

	class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {

		/**
		 * Asks the server for the invoice PDF link, applies the sync result of the reply, then
		 * downloads the PDF into bahaquotePdf and offers it through a share chooser. The screen is
		 * held in portrait while the request runs.
		 */
		@Override
		protected void onPreExecute() {
			// This is executed on UI thread before doInBackground()
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(
					R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			proDialog.show();
		}
		

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... params) {
			// A new client is stored in the shared httpClient for each run. The endpoint follows
			// lang: es, zh, fr, de, ru and it have their own getters, and anything else, including
			// null, uses the default.
			httpClient = new DefaultHttpClient();
			HttpPost httpPost;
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
// add nameValuePairs to post
 				Log.d("MyAsyncTask", "MyAsyncTask Started121");
				// Add your data
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
				// Action PDFURL, followed by the invoice, store, customer and totals and every
				// payload string built by onItemClick; the initial capacity of 3 only sizes the
				// first allocation, and the list grows as pairs are added.
				pairs.add(new BasicNameValuePair("Action", "PDFURL"));
				pairs.add(new BasicNameValuePair("QuoteID", quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
				pairs.add(new BasicNameValuePair("StoreID",store));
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
				pairs.add(new BasicNameValuePair("DiscountValue",disAmount));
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
				pairs.add(new BasicNameValuePair("TaxXML",taxservice));
				pairs.add(new BasicNameValuePair("ServiceXML",finalservice));
				pairs.add(new BasicNameValuePair("CustomFieldXML",finalcustom));
				pairs.add(new BasicNameValuePair("PaymentXML",paymentxml));
				pairs.add(new BasicNameValuePair("ImageXML",finalimg));
				pairs.add(new BasicNameValuePair("CustomNoCheck",getcuscheck));
				pairs.add(new BasicNameValuePair("CustomInvoiceNo",getcusvalue));
				pairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));
				pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
				pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
				pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
				pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
				pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
				pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
				pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
				Log.e("pairs are", "pairs" + pairs);
				// UTF-8 form encoding keeps non-ASCII names and the JSON payloads intact in the
				// body.
				httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

				HttpResponse response = httpClient
						.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();

				// Read each line
				for (String line; (line = reader.readLine()) != null;) {
					builder.append(line + "\n");
				}
				// Close the reader
				reader.close();

				result = builder.toString();
				System.out.println(result);
				// The portrait lock from onPreExecute is lifted only after a successful read.
				getActivity().setRequestedOrientation(
		                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (NumberFormatException e) {
				e.printStackTrace();
				proDialog.dismiss();
				mMail(String.valueOf(e));
				this.cancel(true);
			}
			catch (UnsupportedEncodingException e) {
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
        protected void onPostExecute(String s)
        {
            System.out.println("on post"+s);

            try
            {
                // The payload strings are cleared as soon as the reply arrives; only the next
                // onItemClick builds them again.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                JSONObject responseJsonpdf = new JSONObject(s);
                String  success_statuspdf = responseJsonpdf.getString("success");
                // "-3" is the limit reply, which shows the server's message and the upgrade
                // dialog; any other code except "200" shows TryAgainLater and shuts the client
                // down.
                if(!success_statuspdf.equals("-3"))
                {

                    System.out.println(success_statuspdf);
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        // Each "200" block walks one …Return array and stores the returned sync id
                        // with status "I" for the matching local record. A missing key makes
                        // getJSONArray throw JSONException, which the catch at the end handles by
                        // closing the dialog, reporting through mMail and shutting the client
                        // down.
                        JSONArray settingarray = responseJsonpdf.getJSONArray("SettingReturn");
                        int lengthsetting = settingarray.length();
                        for (int i = 0; i < lengthsetting; i++)
                        {
                            JSONObject item = settingarray.getJSONObject(i);
                            String expDatesync = item.getString("ExpDate");
                            Boolean updateexpdate = dataBaseHandler.UpdateSettExpDate(store, expDatesync);
                            System.out.println("updateExpdate :" + updateexpdate);
                         }
                     }
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray customerarray = responseJsonpdf.getJSONArray("CustomerReturn");
                        int lengthcustomer = customerarray.length();
                        for (int i = 0; i < lengthcustomer; i++)
                        {
                            JSONObject item = customerarray.getJSONObject(i);
                            String custid = item.getString("CustID");
                            String CustSyncID = item.getString("CustSyncID");
                            Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", custid);
                            System.out.println("PDF cust upResult :" + upResult);

                        }
                    }
                    /*Update product Master*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray productarray = responseJsonpdf.getJSONArray("ProductReturn");
                        int lengthproduct = productarray.length();
                        for (int i = 0; i < lengthproduct; i++)
                        {
                            JSONObject item = productarray.getJSONObject(i);
                            String productid = item.getString("ProductID");
                            String prodsyncid = item.getString("ProdSyncID");
                            Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, prodsyncid, "I", productid);
                            System.out.println("PDF Prod upResult :" + upResult);

                        }
                    }
                    /*update salequotes*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray salesquotesarray = responseJsonpdf.getJSONArray("SalesQuoteReturn");
                        int lengthquotes = salesquotesarray.length();
                        for (int i = 0; i < lengthquotes; i++)
                        {
                            JSONObject item = salesquotesarray.getJSONObject(i);
                            String quoteid = item.getString("QuoteID");
                            String Sqsyncid = item.getString("SQSyncID");
                            Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, Sqsyncid, "I", quoteid);
                            System.out.println("PDF Salesquotes upResult :" + upResult);

                        }
                    }
                    /*QuoteProducts*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray quoteproductarray = responseJsonpdf.getJSONArray("QuoteProductReturn");
                        int lengthqp = quoteproductarray.length();
                        for (int i = 0; i < lengthqp; i++)
                        {
                            JSONObject item = quoteproductarray.getJSONObject(i);
                            String quotepid = item.getString("QuoteProductID");
                            String QPsyncid = item.getString("QPSyncID");
                            Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPsyncid, "I", quotepid);
                            System.out.println("PDF QuoteProducts upResult :" + upResult);

                        }
                    }
                    /*Update expenses*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray expensearray = responseJsonpdf.getJSONArray("ExpenseReturn");
                        int lengthexpense = expensearray.length();
                        for (int i = 0; i < lengthexpense; i++)
                        {
                            JSONObject item = expensearray.getJSONObject(i);
                            String expenseid = item.getString("ExpenseID");
                            String expensesyncid = item.getString("ExpenseSyncID");
                            Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, expensesyncid, "I", expenseid);
                            System.out.println("PDF Expensemaster upResult :" + upResult);
                        }
                    }
                    /*Update UserCommission*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray commissionarray = responseJsonpdf.getJSONArray("CommissionReturn");
                        int lengthcomm = commissionarray.length();
                        for (int i = 0; i < lengthcomm; i++)
                        {
                            JSONObject item = commissionarray.getJSONObject(i);
                            String ucid = item.getString("UCID");
                            String ucsyncid = item.getString("UCSyncId");
                            Boolean upResult = dataBaseHandler.UpdateCommission(store, ucid, ucsyncid, "I");
                            System.out.println("Email SalesOrderPayments upResult :" + upResult);

                        }
                    }
                    /*update sop*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray paymentsarray = responseJsonpdf.getJSONArray("PaymentReturn");
                        int lengthpayment = paymentsarray.length();
                        for (int i = 0; i < lengthpayment; i++)
                        {
                            JSONObject item = paymentsarray.getJSONObject(i);
                            String opid = item.getString("OrderPaymentID");
                            String sopSyncId = item.getString("SOPSyncId");
                            Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, sopSyncId, "I", opid);
                            System.out.println("Email SalesOrderPayments upResult :" + upResult);

                        }
                    }
                    /* Location update */
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray  Locationarray = responseJsonpdf.getJSONArray("InvoiceLocationReturn");
                        int locationlen = Locationarray.length();
                        for (int l = 0; l < locationlen; l++) {
                            JSONObject json = Locationarray.getJSONObject(l);
                            String LOID = json.getString("LOID");
                            String lsynid = json.getString("LocationSyncID");

                            dataBaseHandler.UpdateLocationaftersync(store, LOID, lsynid, "I");
                        }
                    }

                     /*Update SalesTerritories*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray territoryarray = responseJsonpdf.getJSONArray("SalesTerritoryReturn");
                        int lengthterritory = territoryarray.length();
                        for (int i = 0; i < lengthterritory; i++)
                        {
                            JSONObject item = territoryarray.getJSONObject(i);
                            String terId = item.getString("TerID");
                            String terSyncID = item.getString("TerSyncID");
                            dataBaseHandler.SalesTerritoryaftersync(store, terId, terSyncID, "I");
                        }
                    }

                    /*Update SalesTerritoryMap*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray territorymapparray = responseJsonpdf.getJSONArray("TerritoryCustomerMappingReturn");
                        int lengthterrmappterritory = territorymapparray.length();
                        for (int i = 0; i < lengthterrmappterritory; i++)
                        {
                            JSONObject item = territorymapparray.getJSONObject(i);
                            String terMapID = item.getString("TerMapID");
                            String terMapSyncID = item.getString("TerMapSyncID");
                            dataBaseHandler.SalesTerritoryMapaftersync(store, terMapID, terMapSyncID, "I");
                        }
                    }

                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        String url = responseJsonpdf.getString("msg");
                        System.out.println("msgUrl :"+url);
                        Log.e("msg url", url);
                        if(statusDownload)
                        {
                        }
                        else
                        {
                            // The file is named "yyyy-MM-dd HH:mm", "_", then the quote number
                            // plus ".pdf", so two shares of one quote within the same minute reuse
                            // the saved file.
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String formattedDate = df.format(c.getTime());
                            File pdf = new File(getAlbumStorageDir("bahaquotePdf"),formattedDate+"_"+quoteno+".pdf");
                            // An existing file is not downloaded again: no receiver is
                            // registered, the dialog is closed and the existing file is shared.
                            if(!pdf.isFile())
                            {
                                // The download goes straight to the target file with its
                                // notification hidden; the progress dialog stays open until the
                                // completion receiver runs.
                                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                request.setDestinationUri(Uri.fromFile(pdf));
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                                // The receiver reacts to the first download-complete broadcast it
                                // receives, unregisters itself, closes the dialog and shares the
                                // file if it exists.
                                BroadcastReceiver onComplete = new BroadcastReceiver() {
                                    public void onReceive(Context ctxt, Intent intent) {
                                        getActivity().unregisterReceiver(this);
                                        proDialog.dismiss();
                                        if (pdf.exists())
                                        {

                                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                            shareIntent.setType("application/pdf");
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pdf));
                                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File");
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                                            startActivity(Intent.createChooser(shareIntent, "Share File"));
                                        }

                                    }
                                };
                                getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                downloadManager.enqueue(request);
                            }
                            else
                            {
                                proDialog.dismiss();
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("application/pdf");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pdf));
                                startActivity(Intent.createChooser(shareIntent, "Share File"));
                            }
                        }
                      }
                    else
                    {
                        System.out.println("no");
                        // A non-"200", non-"-3" status shuts down the shared HttpClient. After
                        // that, the client's connection manager cannot serve later requests. The
                        // dialog is dismissed here.
                        proDialog.dismiss();
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                      }
                }
                else
                {
                    // Any non-"-3" code reaching this branch only closes the dialog; the two
                    // checks below then pick the message.
                    proDialog.dismiss();

                    if(success_statuspdf.equals("-3"))
                    {

                        proDialog.dismiss();
                        httpClient.getConnectionManager().shutdown();

                        String code_msg  = responseJsonpdf.getString("msg");

                        Toast.makeText(getActivity(),code_msg, Toast.LENGTH_LONG).show();

                        StorerLimit("SharePDF Failed", code_msg);

                    }
                    else
                    {
                        proDialog.dismiss();
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            catch (JSONException e)
            {
                // A reply that is not valid JSON, or lacks a key, closes the dialog, reports the
                // error and shuts the client down.
                proDialog.dismiss();
                e.printStackTrace();
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
        }
	}


    /**
     * Posts the invoice data to the server for e-mailing, then updates the
     * local database from the reply.
     */
    class QuoteMailTaskmul extends AsyncTask<String, Integer, String> {

        /**
         * Same blocking dialog as the other mail task, without the portrait lock.
         */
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
        protected String doInBackground(String... params) {
            // Always posts to the default endpoint, whatever lang is.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());

            try {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                // Action EMAIL. The caller's arguments fill FROM, TO, CC, MSUBJECT and NOTES as
                // params[0], params[1], params[2], params[3] and params[4], followed by the three
                // Base64 attachments and their names.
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
                pairs.add(new BasicNameValuePair("CreateDate",createDate));
                pairs.add(new BasicNameValuePair("Gateway",gateway));
                pairs.add(new BasicNameValuePair("DueDate",dueDate));
                pairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
                pairs.add(new BasicNameValuePair("PaymentTerms",discription));
                pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                pairs.add(new BasicNameValuePair("PONumber", ponumber));
                pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));
                pairs.add(new BasicNameValuePair("TO", params[1]));
                pairs.add(new BasicNameValuePair("FROM", params[0]));
                pairs.add(new BasicNameValuePair("CC", params[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
                pairs.add(new BasicNameValuePair("NOTES", params[4]));
                pairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1", firstFileName));
                pairs.add(new BasicNameValuePair("FileName2", secondFileName));
                pairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

                System.out.print("Pairs Print " + pairs);
                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                // The dialog is closed as soon as the body has been read; onPostExecute closes it
                // again.
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
            } catch (Exception e) {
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
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                // Getting query execution status and status message
                // from response
                JSONObject jsonObject = new JSONObject(result);
                String success = jsonObject.getString("success");
                System.out.println(success);
                /**
                 * Get all Settings after Email...
                 */
                if (success.equals("200")) {
                    // Same sync bookkeeping as the other server tasks: each returned id pair is
                    // stored with status "I".
                    System.out.println("yes");
                    JSONArray jArrayeme = jsonObject.getJSONArray("SettingReturn");
                    int count2 = jArrayeme.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayeme.getJSONObject(k);
                        String expdate = jsonObjb.getString("ExpDate");
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, expdate);
                        System.out.println("updateExpdate :" + updateExpdate);
                    }
                }
                /**
                 * Get all CustomerReturn after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem2 = jsonObject.getJSONArray("CustomerReturn");
                    int count2 = jArrayem2.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem2.getJSONObject(k);
                        String custid = jsonObjb.getString("CustID");
                        String custsyncid = jsonObjb.getString("CustSyncID");
                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, custsyncid, "I", custid);
                        System.out.println("Email cust upResult :" + upResult);
                    }
                }
                /**
                 * Get all ProductReturn after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem3 = jsonObject.getJSONArray("ProductReturn");
                    int count2 = jArrayem3.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem3.getJSONObject(k);
                        String prodtid = jsonObjb.getString("ProductID");
                        String prodsyncid = jsonObjb.getString("ProdSyncID");
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, prodsyncid, "I", prodtid);
                        System.out.println("Email Prod upResult :" + upResult);
                    }
                }
                /**
                 * Get all SalesQuoteReturns after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem7 = jsonObject.getJSONArray("SalesQuoteReturn");
                    int count2 = jArrayem7.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem7.getJSONObject(k);
                        String sqid = jsonObjb.getString("QuoteID");
                        String sqsyncid = jsonObjb.getString("SQSyncID");
                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, sqsyncid, "I", sqid);
                        System.out.println("Email Salesquotes upResult :" + upResult);
                    }
                }
                /**
                 * Get all QuoteProductReturn after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem8 = jsonObject.getJSONArray("QuoteProductReturn");
                    int count2 = jArrayem8.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem8.getJSONObject(k);
                        String quotepid = jsonObjb.getString("QuoteProductID");
                        String qpsyncid = jsonObjb.getString("QPSyncID");
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(qpsyncid, "I", quotepid);
                        System.out.println("Email QuoteProducts upResult :" + upResult);
                    }
                }
                /**
                 * Get all ExpenseMasterReturn after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem4 = jsonObject.getJSONArray("ExpenseReturn");
                    int count2 = jArrayem4.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem4.getJSONObject(k);
                        String expid = jsonObjb.getString("ExpenseID");
                        String expsyncid = jsonObjb.getString("ExpenseSyncID");
                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, expsyncid, "I", expid);
                        System.out.println("Email Expensemaster upResult :" + upResult);
                    }
                }
                /**
                 * Get all PaymentMasterReturn after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem5 = jsonObject.getJSONArray("PaymentReturn");
                    int count2 = jArrayem5.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem5.getJSONObject(k);
                        String payid = jsonObjb.getString("OrderPaymentID");
                        String paysyncid = jsonObjb.getString("SOPSyncId");
                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, paysyncid, "I", payid);
                        System.out.println("Email SalesOrderPayments upResult :" + upResult);
                    }
                }
                // On success a toast is shown and, when the SMS box was ticked, sendSMS texts the
                // stored mobile number.
                if (success.equals("200")) {
                    System.out.println("yes");
                    Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
                    String mess = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
                    if (check.equals("Yes")) {
                        sendSMS(mobno, mess);
                    }
                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater,Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }



	/**
	 * Collects the current quote's products and expenses into the parallel lists and opens
	 * Invoice_Detail with them, the invoice fields and "clonevar". doInBackground only stores its
	 * third argument ("" for edit, "clone" for clone) in paramvar.
	 */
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
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected String doInBackground(String... datas) {
			paramvar = datas[2];
			return result;
		}

		@Override
		protected void onPostExecute(String result1) {
			System.out.println("onpost");
			proDialog.dismiss();

			try {


				// ProducttaxName is filled only here: the tax name for product lines and "" for
				// expense lines.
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


				Cursor res1 = dataBaseHandler.getQuoteProductsQty(quoteid);


				if (res1.getCount() != 0) {
					for (int i = 0; i < res1.getCount(); i++) {


						Productidnew.add(res1.getString(res1.getColumnIndex("ProductID")));
						Productqtynew.add(res1.getString(res1.getColumnIndex("Qty")));

						res1.moveToNext();
					}
				}


				// Product rows first, so indexes 0 to prono − 1 are products and the expense rows
				// follow.
				Cursor res = dataBaseHandler.getQuoteProductsValue(quoteid);


				if (res.getCount() != 0) {
					for (int i = 0; i < res.getCount(); i++) {

						Productprice.add(res.getString(res.getColumnIndex("ProductPrice")));
						PnEId.add(res.getString(res.getColumnIndex("QuoteProductID")));
						Productcode.add(res.getString(res.getColumnIndex("ProductCode")));
						QuoteProductid.add(res.getString(res.getColumnIndex("ProductCode")));
						Productid.add(res.getString(res.getColumnIndex("ProductID")));
						Productname.add(res.getString(res.getColumnIndex("ProductName")));
						Productnote.add("");
						Productqty.add(res.getString(res.getColumnIndex("Qty")));
						Producttax.add(res.getString(res.getColumnIndex("Tax")));
						ProducttaxName.add(res.getString(res.getColumnIndex("TaxName")));
						Productgrandtotal.add(res.getString(res.getColumnIndex("TotatAmnt")));
						res.moveToNext();
					}
					prono=res.getCount();
				}

				res = dataBaseHandler.getExpenseMasterValue(quoteid);

				if (res.getCount() != 0) {
					for (int i = 0; i < res.getCount(); i++) {
						String type = res.getString(res.getColumnIndex("Type"));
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
							Productnote.add(res.getString(res
									.getColumnIndex("Notes")));
						}

						PnEId.add(res.getString(res.getColumnIndex("ExpenseID")));
						Productprice.add(res.getString(res.getColumnIndex("Amount")));
						Productname.add(res.getString(res.getColumnIndex("Category")));
						Productqty.add(res.getString(res.getColumnIndex("Qty")));
						Producttax.add(res.getString(res.getColumnIndex("Tax")));
						ProducttaxName
								.add("");

						try {

							float value = 0;
							float value2 = 0;
							float value3 = 0;

							// value is Amount × Tax, left at 0 when Tax is empty, and value2 is
							// that divided by 100. Example: Amount 40, Tax 10 and Qty 3 give 400,
							// 4 and then 124.0.
							if (!res.getString(res.getColumnIndex("Tax"))
									.equals(""))
								value = (Float.valueOf(res.getString(res
										.getColumnIndex("Amount")))) * (Float.valueOf(res.getString(res
										.getColumnIndex("Tax"))));
							value2 = value / 100;

							value3 = (Float.valueOf(res.getString(res
									.getColumnIndex("Amount"))) * Float.valueOf(res.getString(res
									.getColumnIndex("Qty"))))
									+ value2;
							String value4 = String.valueOf(value3);

							Productgrandtotal.add(value4);
						} catch (Exception e) {
							e.printStackTrace();
						}

						res.moveToNext();
					}
				}


			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

			// Clearing search mode means the list comes back unsearched when the user returns to
			// this screen.
			searchintent = "";

			Intent callInvoice = new Intent(getActivity(),
					Invoice_Detail.class);

			callInvoice
					.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) ProducttaxName);
			callInvoice.putExtra("company", companyname);
			callInvoice.putStringArrayListExtra("Productname",(ArrayList<String>) Productname);
			callInvoice.putStringArrayListExtra("Productnote",(ArrayList<String>) Productnote);
			callInvoice.putStringArrayListExtra("Productcode",(ArrayList<String>) Productcode);
			callInvoice.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			callInvoice.putStringArrayListExtra("Productqty",(ArrayList<String>) Productqty);
			callInvoice.putStringArrayListExtra("Producttax",(ArrayList<String>) Producttax);
			callInvoice.putStringArrayListExtra("Productprice",(ArrayList<String>) Productprice);
			callInvoice.putStringArrayListExtra("Productgrandtotal",(ArrayList<String>) Productgrandtotal);
			callInvoice.putStringArrayListExtra("QuoteProductid",(ArrayList<String>) QuoteProductid);
			callInvoice.putStringArrayListExtra("Productid",(ArrayList<String>) Productid);

			callInvoice.putStringArrayListExtra("Productidnew",(ArrayList<String>)Productidnew);
			callInvoice.putStringArrayListExtra("Productqtynew",(ArrayList<String>)Productqtynew);


			callInvoice.putExtra("clonevar", paramvar);
			callInvoice.putExtra("cname", cname);
			callInvoice.putExtra("cmail", cEmail);
			callInvoice.putExtra("czipcode", czipcode);
			callInvoice.putExtra("cadd", cadd);
			callInvoice.putExtra("cadd2", cadd2);
			callInvoice.putExtra("cphone", cphone);
			callInvoice.putExtra("csub", subject);
			callInvoice.putExtra("cquotestage", stage);
			callInvoice.putExtra("cquoteterms", term);
			callInvoice.putExtra("cexpirydate", cexpirydate);

			callInvoice.putExtra("cproductcode", cproductcode);
			callInvoice.putExtra("cproductname", cproductname);
			callInvoice.putExtra("csubtotal", csubtotal);
			callInvoice.putExtra("cshiptotal", shiptotal);
			callInvoice.putExtra("ctaxper", ctaxper);
			callInvoice.putExtra("ctaxtotal", ctaxtotal);

			callInvoice.putExtra("cgranttotal", grandtotal);
			callInvoice.putExtra("cdiscount", discountmain);
			callInvoice.putExtra("quoteid", quoteid);
			callInvoice.putExtra("quote", quoteid);
			callInvoice.putExtra("invoiceid", invoiceid);

			System.out.println("Invoice_PaidFragment custId :" + custId);
			callInvoice.putExtra("cdate", salesOrderDate);
			callInvoice.putExtra("paybalance", paybalance);
			callInvoice.putExtra("cusid", custId);
			callInvoice.putExtra("ponumber", ponumber);
			callInvoice.putExtra("balance", paybalance);
			callInvoice.putExtra("recived", payrecived);
			callInvoice.putExtra("order", orderNo);
			callInvoice.putExtra("cdiscription", discription);
			callInvoice.putExtra("prono",String.valueOf(prono));
			callInvoice.putExtra("dueDate",dueDate);
			callInvoice.putExtra("isPaymentGatwaySelected",gateway);
			callInvoice.putExtra("currencyValue",currencyValue);
			callInvoice.putExtra("createBy", createBy);

			callInvoice.putExtra("taxname", taxname);
			callInvoice.putExtra("inclusive", inclusive);

			callInvoice.putExtra("taxname2", taxname2);
			callInvoice.putExtra("tax2", tax2);
			callInvoice.putExtra("inclusive2", inclusive2);

			callInvoice.putExtra("taxname3", taxname3);
			callInvoice.putExtra("tax3", tax3);
			callInvoice.putExtra("inclusive3", inclusive3);

			callInvoice.putExtra("taxtype", taxtype);
			callInvoice.putExtra("filePath",filePathName);

			callInvoice.putExtra("getcustomerSign",getcustomerSign);

			callInvoice.putExtra("cusfield1",cusfield1);
			callInvoice.putExtra("cusfield2",cusfield2);
			callInvoice.putExtra("cusfield3",cusfield3);
			callInvoice.putExtra("cusfield4",cusfield4);

			callInvoice.putExtra("cusfield1value",cusfield1value);
			callInvoice.putExtra("cusfield2value",cusfield2value);
			callInvoice.putExtra("cusfield3value",cusfield3value);
			callInvoice.putExtra("cusfield4value",cusfield4value);

			callInvoice.putExtra("getcuscheck",getcuscheck);
			callInvoice.putExtra("getcusvalue",getcusvalue);


			callInvoice.putExtra("paycreditamt",paycreditamt);
			callInvoice.putExtra("disAmount",disAmount);
			callInvoice.putExtra("disType",disType);
			callInvoice.putExtra("lati",getlat);
			callInvoice.putExtra("longi",getlong);

			startActivity(callInvoice);

		}
	}


	/**
	 * Runs the delete on the UI thread in onPostExecute: deleteSalesQuotesList with the quote id,
	 * then addstock, a toast when the result is false, and a list reload.
	 */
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
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected String doInBackground(String... datas) {
			return result;
		}

		@Override
		protected void onPostExecute(String result1) {
			proDialog.dismiss();

			try {

				boolean delResult = dataBaseHandler
						.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :"+delResult);
				addstock();

				if (delResult) {
					System.out.println("yes");
				} else {
					System.out.println("no");
					Toast.makeText(getActivity(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT).show();

				}
				onResume();
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}


	/**
	 * Archives the current quote in onPostExecute through archiveSalesQuotesList, reports the
	 * result in a toast and reloads the list.
	 */
	@SuppressWarnings({ "deprecation", "resource" })
	class InvoiceArchivetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(
					R.string.archivemessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		// Nothing is fetched here; the archiving is done in onPostExecute.
		@Override
		protected String doInBackground(String... params) {
			return result;

		}

		@Override
		protected void onPostExecute(String result1) {
			proDialog.dismiss();

			try {
				boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
				System.out.println("arcResult :" + arcResult);
				if (arcResult) {
                    Toast.makeText(getActivity(), "Your invoice is archived. You can view the invoice in the Archived list", Toast.LENGTH_SHORT).show();

				} else {
					System.out.println("no");
					Toast.makeText(
							getActivity(),
							R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}
				onResume();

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
	 * Same PDF-link request and sync bookkeeping as the share task. On "200" with statusDownload
	 * false it opens the link in a viewer and saves the PDF into bahaquotePdf. On "200" the
	 * hosting activity is finished in either case.
	 */
	@SuppressWarnings("deprecation")
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(
					R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
			// The screen stays in portrait until doInBackground has read the reply.
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}

		@Override
		protected String doInBackground(String... params) {

			// Attempts update here.
			httpClient = new DefaultHttpClient();

			// Endpoint chosen by lang exactly as in the share task.
			HttpPost httpPost;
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

				Log.d("MyAsyncTask", "MyAsyncTask Started121");
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);

				pairs.add(new BasicNameValuePair("Action", "PDFURL"));
				pairs.add(new BasicNameValuePair("QuoteID", quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("Subject", subject));
				pairs.add(new BasicNameValuePair("Stage", stage));

				pairs.add(new BasicNameValuePair("StoreName", storeNm));
				pairs.add(new BasicNameValuePair("StoreEmail", emailId));
				pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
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
				pairs.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));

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
				pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));

				pairs.add(new BasicNameValuePair("InvoiceLocationXML",
						invoiceLocationxml));
				pairs.add(new BasicNameValuePair("SalesTerritoryXML",
						salesTerixml));
				pairs.add(new BasicNameValuePair(
						"TerritoryCustomerMappingXML", Terimappingxml));

				pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
				pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
				pairs.add(new BasicNameValuePair("LanguageCode", getResources()
						.getString(R.string.languagecode)));
				Log.e("pairs are", "pairs" + pairs);

				httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();

				// Each reply line is appended with "\n", so result is the whole body.
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line).append("\n");
				}
				reader.close();
				result = builder.toString();
				System.out.println(result);
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (NumberFormatException e) {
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
		protected void onPostExecute(String resul) {
			try {
				proDialog.dismiss();
				System.out.println("on post" + resul);
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";
				
				
				JSONObject jsonroot = new JSONObject(resul);
				String success = jsonroot.getString("success");

				// "-3" shuts the client down, shows the server's message and the upgrade dialog;
				// any other code except "200" shows TryAgainLater.
				if (success.equals("-3")) {
					httpClient.getConnectionManager().shutdown();
					String msg = jsonroot.getString("msg");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG)
							.show();
					StorerLimit("PDF Failed", msg);
				} else {
					System.out.println(success);
					if (success.equals("200")) {
						System.out.println("yes");

						// Each "200" block stores the returned sync ids with status "I"; a missing
						// key throws JSONException, which the catch handles.
						JSONArray jArray = jsonroot
								.getJSONArray("SettingReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String expdate = obj.getString("ExpDate");
							Boolean updateExpdate = dataBaseHandler
									.UpdateSettExpDate(store, expdate);
							System.out.println("updateExpdate :"
									+ updateExpdate);
						}
					}

					// Customer Return
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("CustomerReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String CustomerID = obj.getString("CustID");
							String CustomerSyncID = obj
									.getString("CustSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateCustSyncStatus(store,
											CustomerSyncID, "I", CustomerID);
							System.out.println("PDF cust upResult :" + upResult);
						}
					}

					// Products Return
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("ProductReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String ProductID = obj.getString("ProductID");
							String ProductSyncID = obj.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateProdSyncStatus(store,
											ProductSyncID, "I", ProductID);
							System.out.println("PDF Prod upResult :"
									+ upResult);
						}
					}

					// SalesQuotes Return
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("SalesQuoteReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String QuoteID = obj.getString("QuoteID");
							String SQSyncID = obj.getString("SQSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateSQSyncStatus(store, SQSyncID,
											"I", QuoteID);
							System.out.println("PDF Salesquotes upResult :"
									+ upResult);
						}
					}

					// QuoteProducts
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("QuoteProductReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String QuoteProductID = obj
									.getString("QuoteProductID");
							String QPSyncID = obj.getString("QPSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateQuoteProductsSyncStatus(QPSyncID,
											"I", QuoteProductID);
							System.out.println("PDF QuoteProducts upResult :"
									+ upResult);
						}
					}

					// Expensemaster
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("ExpenseReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String Expenseid = obj.getString("ExpenseID");
							String Expsyncid = obj.getString("ExpenseSyncID");

							Boolean upResult = dataBaseHandler
									.UpdateExpSyncStatus(store, Expsyncid,
											"I", Expenseid);
							System.out.println("PDF Expensemaster upResult :"
									+ upResult);
						}
					}

					// USer comission mapping
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("CommissionReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String UCID = obj.getString("UCID");
							String UCSyncId = obj.getString("UCSyncId");
							Boolean upResult = dataBaseHandler
									.UpdateCommission(store, UCID, UCSyncId,
											"I");
							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);
						}
					}

					// Payment

					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("PaymentReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String SOPId = obj.getString("OrderPaymentID");
							String SOPSyncId = obj.getString("SOPSyncId");
							Boolean upResult = dataBaseHandler
									.UpdatePaymentSyncStatus(store, SOPSyncId,
											"I", SOPId);
							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);
						}
					}

					// LocationMaster

					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("InvoiceLocationReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String LocationId = obj.getString("LOID");
							String LocationSyncID = obj
									.getString("LocationSyncID");
							dataBaseHandler.UpdateLocationaftersync(store,
									LocationId, LocationSyncID, "I");
						}
					}

					// Territory

					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("SalesTerritoryReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String TerID = obj.getString("TerID");
							String TerSyncID = obj.getString("TerSyncID");
							dataBaseHandler.SalesTerritoryaftersync(store,
									TerID, TerSyncID, "I");
						}
					}

					// Customer Mapping Territory

					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("TerritoryCustomerMappingReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String MapID = obj.getString("TerMapID");
							String TermapSyncID = obj.getString("TerMapSyncID");
							dataBaseHandler.SalesTerritoryMapaftersync(store,
									MapID, TermapSyncID, "I");
						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						String msgUrl = jsonroot.getString("msg");
						System.out.println("msgUrl :" + msgUrl);
						Log.e("msg url", msgUrl);

						if (statusDownload == false ) {
							// CLEAR_TOP and NEW_TASK start the viewer in its own task, showing the
							// link directly from the server.
							Intent intent = new Intent(Intent.ACTION_VIEW);

							intent.setData(Uri.parse(msgUrl));

							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_NEW_TASK);

							startActivity(intent);

							Calendar c = Calendar.getInstance();
							SimpleDateFormat simpleformat = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm");
							String todayMonth = simpleformat.format(c.getTime());
							// Same minute-stamped name as in the share task; an existing file is
							// not downloaded again.
							final File pdf = new File(getAlbumStorageDir("bahaquotePdf"),
									todayMonth+ "_" +quoteno+ ".pdf");
							if (!pdf.isFile()) {
								DownloadManager downloadManager = (DownloadManager) getActivity()
										.getSystemService(getActivity().DOWNLOAD_SERVICE);
								Uri Download_Uri = Uri.parse(msgUrl);
								DownloadManager.Request request = new DownloadManager.Request(
										Download_Uri);
								request.setDestinationUri(Uri.fromFile(pdf));
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

								// Stops listening once the download has completed
								BroadcastReceiver onComplete = new BroadcastReceiver() {

									@Override
									public void onReceive(Context arg0,
											Intent arg1) {
										getActivity().unregisterReceiver(this);

										pdf.exists();
									}
								};
								getActivity()
										.registerReceiver(
												onComplete,
												new IntentFilter(
														DownloadManager.ACTION_DOWNLOAD_COMPLETE));
								downloadManager.enqueue(request);

								Toast.makeText(getActivity(),getResources().getString(R.string.invoicesavemessage),
										Toast.LENGTH_LONG).show();
							}
						}
						getActivity().finish();
						
						
					} else {
						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(),
								R.string.TryAgainLater,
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
		protected void onProgressUpdate(Integer... values) {
		}
	}


	/**
	 * Queues the download of the print PDF. doInBackground only saves the link passed as the first
	 * argument; onPostExecute enqueues the request, and the caller's get() returns once
	 * doInBackground is done, not once the download is.
	 */
	class PrintPDF extends AsyncTask<String, Integer, String> {

		String msgUrl = "";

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
		protected String doInBackground(String... strings) {
			msgUrl = strings[0];
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String resul) {
			DownloadManager downloadManager = (DownloadManager) getActivity()
					.getSystemService(getActivity().DOWNLOAD_SERVICE);
			Uri Download_Uri = Uri.parse(msgUrl);
			DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
			// Wi-Fi or mobile data, no roaming, into test.pdf under the external bahaquote
			// directory, which printDialog cleared beforehand.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
					| DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false)
					.setTitle("PrintInvoice")
					.setDescription("Invoice Print, really.")
					.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bahaquote/", "test.pdf")));

			downloadManager.enqueue(request);

		}
	}

    // quote send mail
	/**
	 * Shows the same blocking dialog as the PDF tasks and fixes the screen to portrait, so a
	 * rotation cannot recreate the fragment while the mail request is pending.
	 *
	 * Handles the server reply after an invoice mail is sent: it marks the returned local records as
	 * synced, then queues the mail and tells the user the outcome.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {


		/**
		 * Locks the screen to portrait and shows a progress dialog that the user cannot close.
		 */
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			proDialog.show();
		}
        @Override
        protected String doInBackground(String... params) {
            // Endpoint chosen by lang as in the PDF tasks; the log line below always prints the
            // default URL.
            httpClient = new DefaultHttpClient();
            HttpPost httppost = null;
            if (lang != null) {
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
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                // Action EMAIL with the full invoice form. params[0] to params[4] are from, to,
                // cc, subject and message as passed by the mail dialog, followed by the
                // attachments and the commission, location and territory payloads.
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
                pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));

                pairs.add(new BasicNameValuePair("TO", params[1]));
                pairs.add(new BasicNameValuePair("FROM", params[0]));
                pairs.add(new BasicNameValuePair("CC", params[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
                pairs.add(new BasicNameValuePair("NOTES", params[4]));
                pairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3", thirdFileString));

                pairs.add(new BasicNameValuePair("FileName1", firstFileName));
                pairs.add(new BasicNameValuePair("FileName2", secondFileName));
                pairs.add(new BasicNameValuePair("FileName3", thirdFileName));


                pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                pairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
                pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
                pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);

                httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse httpresponse = httpClient.execute(httppost);
                System.out.println("update" + httpresponse);
                BufferedReader buffer = new BufferedReader(new InputStreamReader(httpresponse.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String h;
                while ((h = buffer.readLine()) != null) {
                    sb.append(h + "\n");
                }
                buffer.close();
                result = sb.toString();
                System.out.println(result);

                proDialog.dismiss();
                // The portrait lock is lifted here on success and again at the end of
                // onPostExecute.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } catch (UnsupportedEncodingException e) {
                // Each failure closes the dialog, reports the error through mMail and cancels the
                // task, so onPostExecute does not run.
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
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			System.out.println("on post"+result);
			
			try {
				
				finalimg="";
				finalproduct="";
				paymentxml="";
				finalservice="";
				taxservice="";
				
				JSONObject js = new JSONObject(result);
			
				String uc = js.getString("success");
				System.out.println(uc);
				// "-3" shows the message and the upgrade dialog, "-2" shows the server's message
				// only, "200" applies the sync updates and success handling, and any other code
				// shows TryAgainLater.
				if (!uc.equals("-3")) {
				if (!uc.equals("-2")) {
					
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("SettingReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String expdate=jsonObject.getString("ExpDate");
					         Boolean updateExpdate =  dataBaseHandler.UpdateSettExpDate(store, expdate);
					         System.out.println("updateExpdate :"+updateExpdate);
				        	}
					  }
					//===========customers==============
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("CustomerReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String custid=jsonObject.getString("CustID");
						     String cussyncid=jsonObject.getString("CustSyncID");
						     
						     Boolean upResult =  dataBaseHandler.UpdateCustSyncStatus(store,cussyncid,"I",custid);
					         System.out.println("Email cust upResult :"+upResult);
				        	}
					  }
					//===========Product SyncId Update===============
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("ProductReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String custid=jsonObject.getString("ProductID");
						     String cussyncid=jsonObject.getString("ProdSyncID");
						     
						     Boolean upResult =  dataBaseHandler.UpdateProdSyncStatus(store,cussyncid,"I",custid);
					         System.out.println("Email Prod upResult :"+upResult);
					        
				        	}
					  }
					//===========QuoteId SyncID Update=================
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("SalesQuoteReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String ordid=jsonObject.getString("QuoteID");
						     String sqsyncid=jsonObject.getString("SQSyncID");
						     
						     Boolean upResult =  dataBaseHandler.UpdateSQSyncStatus(store,sqsyncid,"I",ordid);
					         System.out.println("Email Salesquotes upResult :"+upResult);
				        	}
					  }
					//============Quoteproducts=====================
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("QuoteProductReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String qpid=jsonObject.getString("QuoteProductID");
						     String qpsyncid=jsonObject.getString("QPSyncID");
						     
						     Boolean upResult =  dataBaseHandler.UpdateQuoteProductsSyncStatus(qpsyncid,"I",qpid);
					         System.out.println("Email QuoteProducts upResult :"+upResult);
					        
				        	}
					  }
					//===========Expensemaster====================
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("ExpenseReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String expid=jsonObject.getString("ExpenseID");
						     String expsyncid=jsonObject.getString("ExpenseSyncID");
						     
						     Boolean upResult =  dataBaseHandler.UpdateExpSyncStatus(store,expsyncid,"I",expid);
					         System.out.println("Email Expensemaster upResult :"+upResult);
				        	}
					  }
					//===============Commission Master=================
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("CommissionReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String ucid=jsonObject.getString("UCID");
						     String ucsyncid=jsonObject.getString("UCSyncId");
						     
						     Boolean upResult =  dataBaseHandler.UpdateCommission(store,ucid,ucsyncid,"I");
					         System.out.println("Email SalesOrderPayments upResult :"+upResult);
					        
				        	}
					  }
			        //=================payments====================
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("PaymentReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String pmid=jsonObject.getString("OrderPaymentID");
						     String pmsyncid=jsonObject.getString("SOPSyncId");
						     
						     Boolean upResult =  dataBaseHandler.UpdatePaymentSyncStatus(store,pmsyncid,"I",pmid);
					         System.out.println("Email SalesOrderPayments upResult :"+upResult);
				        	}
					  }
			        //================Mail outbox===================
			        if(uc.equals("200"))
					{
			        	// The sent mail is recorded in the outbox table with flag "0" and today's
			        	// date, next to the unsent rows saved offline with "1".
			        	Long mailresult = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid, textfrom, textto, textcc, textsub, textmain, "0", defDate,"false");
		        		System.out.println("mail result :"+mailresult);
					  }
					
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("InvoiceLocationReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         
						     String locid=jsonObject.getString("LOID");
						     String locsyncid=jsonObject.getString("LocationSyncID");
						     dataBaseHandler.UpdateLocationaftersync(store,locid,locsyncid,"I");
				        	}
					  }
			        
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("SalesTerritoryReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					     
						     String terifid=jsonObject.getString("TerID");
						     String tersyncid=jsonObject.getString("TerSyncID");
						     dataBaseHandler.SalesTerritoryaftersync(store,terifid,tersyncid,"I");
				        	}
					  }
			        
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("TerritoryCustomerMappingReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					     
						     String terifid=jsonObject.getString("TerMapID");
						     String tersyncid=jsonObject.getString("TerMapSyncID");
						     dataBaseHandler.SalesTerritoryMapaftersync(store,terifid,tersyncid,"I");
				        	}
					  }
			        
			        if(uc.equals("200"))
					{
						System.out.println("yes");
						// On success a toast is shown and, when the SMS box was ticked, sendSMS
						// texts the mobile number typed in the dialog.
						Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
						String MailMessage=getResources().getString(R.string.invoicemail)+" "+app.getUsermail();
						if(check.equals("Yes")){
							sendSMS(mobno, MailMessage);
						}
			    		
					}else {
						System.out.println("no");
						Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						
					}
				}else {
					String quoteupdate = js.getString("msg");
					Toast.makeText(getActivity(), quoteupdate, Toast.LENGTH_LONG).show();
				}
				}else if (uc.equals("-3")) {
					String quoteupdate = js.getString("msg");
					Toast.makeText(getActivity(), quoteupdate, Toast.LENGTH_LONG).show();
					StorerLimit("Mail Failed",quoteupdate);
				}else {
					httpClient.getConnectionManager().shutdown();
					 String quoteupdate = js.getString("msg");
					 Toast.makeText(getActivity(), quoteupdate, Toast.LENGTH_LONG).show();
				}
				// The screen may rotate again once any reply has been handled.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} catch (JSONException e) {
				proDialog.dismiss();
				// A reply that is not valid JSON, or lacks a key, closes the dialog and reports
				// the error; the portrait lock then stays in place.
				e.printStackTrace();
				mMail(String.valueOf(e));
			}
			
			
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
	}


	/**
	 * Fills rowItems with one Invoice_model per row of the chosen query, on the UI thread in
	 * onPostExecute, since doInBackground only returns the shared result field. The query follows
	 * the same search, sort or paged state that onItemClick uses later to find the tapped row.
	 */
	class Taskinvoicelist extends AsyncTask<String, Integer, String>
	{


		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
	
			try {
				
				// The footer is shown only when this run was started by reaching the end of the
				// list.
				if(flag_loading==true){
					scrollprogress.setVisibility(View.VISIBLE);
				}
		    
			// getIncoiceAllList(archive) only decides whether there are any invoices at all; when
			// there are none, the empty message is shown and no other query runs.
			Cursor c = dataBaseHandler.getIncoiceAllList(archive);
			if (c.getCount() != 0) {
				
			Cursor cursor = null;
			
			if(searchintent.equals("search")) {
				cursor = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order, "0",getcompid);
			}else if(filter.equals("choice"))
			{
				if(passData.equals("CusName"))
				{
					cursor = dataBaseHandler.InvoiceCustName(store,userid,order,getcompid);
				}else if(passData.equals("DueDate"))
				{
					cursor = dataBaseHandler.InvoiceDueDate(store,userid,order,getcompid);
				}else if(passData.equals("CreateDate"))
				{
					cursor = dataBaseHandler.InvoiceCreateDate(store,userid,order,getcompid);
				}else if(passData.equals("Amount"))
				{
					cursor = dataBaseHandler.InvoiceCreateDate(store,userid,order,getcompid);
				}
					
			}
			else
			{
				// The paged query gets the current offset as text, so each run adds the next block
				// of rows to the existing list.
				cursor = dataBaseHandler.getInvoiceAllValueNew(salesOrderStatus, order, archive,String.valueOf(loadItems));
			}
			if (cursor.getCount() != 0) {
				for (int i = 0; i < cursor.getCount(); i++) {
					Invoice_model item = new Invoice_model();
					// Display number rules as in onItemClick, plus: for a SuperAdmin whose creator
					// has no user row, a non-empty CustomInvoiceNo is shown instead of the
					// "QO"/"QW" number, and the user type is left null. Example: UserCode "U1" and
					// QuoteNo "15" give "U115".
					if(logintype.equals("SuperAdmin"))
					{
						String uscode=cursor.getString(cursor.getColumnIndex("CreatedBy"));
						Cursor userCursor = dataBaseHandler.getUserQuoteNo(store, userid, uscode);
						if (userCursor.getCount() != 0) {
							String ucode=userCursor.getString(userCursor.getColumnIndex("UserCode"));
							item.setOrderno(ucode+cursor.getString(cursor.getColumnIndex("QuoteNo")));
							String utype=userCursor.getString(userCursor.getColumnIndex("UserName"));
							item.setUserType(utype);
						}else{
							item.setUserType(null);
							cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
							String custom=cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
							if(!custom.isEmpty()){
								item.setOrderno(cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));
							}else{
									String sync=cursor.getString(cursor.getColumnIndex("SyncType"));
									if(sync.equals("O")){
										item.setOrderno("QO"+cursor.getString(cursor.getColumnIndex("QuoteNo")));
									}else{
										item.setOrderno("QW"+cursor.getString(cursor.getColumnIndex("QuoteNo")));
									}
							}
						}
					}
					else
					{
						item.setOrderno(usercode+cursor.getString(cursor.getColumnIndex("QuoteNo")));
					}
					String orderdate=cursor.getString(cursor.getColumnIndex("DM"));
					String orprsdate=cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
					String orprsnxtdate=cursor.getString(cursor.getColumnIndex("DueDate"));
					item.setOrdername(cursor.getString(cursor.getColumnIndex("Subject")));
					item.setOrdercurrency(cursor.getString(cursor.getColumnIndex("Currency")));
					
					// The grand total is formatted for display with the user's decimal separator,
					// grouping separator and decimal places.
					String orderstatus = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("GrandTotal")),format,thoushand,place);
					item.setOrdertotal(orderstatus);
					item.setOrderdate(orderdate);
					
					// an empty or placeholder due date falls back to 30 days after the order date
					if (!orprsnxtdate.trim().equalsIgnoreCase("")){
						if (!orprsnxtdate.equals("01/01/1900")){
							item.setOrderduedate(orprsnxtdate);
						}else{
					// Example of the fallback: the SalesOrderDate is parsed as MM/dd/yyyy and
					// moved 30 days on, with Calendar rolling over month and year ends. A date
					// that does not parse throws ParseException; the catch at the end stops the
					// build, and the adapter is not refreshed.
					SimpleDateFormat dfnxtnew = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
					Calendar caln = Calendar.getInstance();
					caln.setTime(dfnxtnew.parse(orprsdate));
					caln.add(Calendar.DATE, 30); 
				    String nextdatenum = dfnxtnew.format(caln.getTime());
					
					item.setOrderduedate(nextdatenum);
						}
						
					}else{
						SimpleDateFormat dfnxtnew = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
						Calendar caln = Calendar.getInstance();
						caln.setTime(dfnxtnew.parse(orprsdate));
						caln.add(Calendar.DATE, 30); 
					    String nextdatenum = dfnxtnew.format(caln.getTime());
						
						item.setOrderduedate(nextdatenum);
					}
					item.setQuoteID(cursor.getString(cursor.getColumnIndex("QuoteID")));
					item.setOrdercompany(cursor.getString(cursor.getColumnIndex("CusName")));
					item.setOrderstatus(cursor.getString(cursor.getColumnIndex("OrderNo")));
					item.setOrderformat(format);
					item.setOrderdateformat(dateformat);
					
					getsignsuote=cursor.getString(cursor.getColumnIndex("SQSyncId"));

					// Rows with a sync id look up their signature, and only a non-empty
					// SignImageName marks the item as signed.
					if(!getsignsuote.isEmpty()){
						Cursor cs = dataBaseHandler.getSigntoQuote(getsignsuote);
						if (cs.getCount() != 0){
							cheksign=cs.getString(cs.getColumnIndex("SignImageName"));
							if(!cheksign.equals("")){
							item.setChksined(cheksign);
							}
						}
					}
					rowItems.add(item);
	    			cursor.moveToNext();

					}
				// setAdapter returns the list to the top, so after a page load
				// setSelection(listCount + 1) brings the user back near where the request started.
				// Example: listCount 40 selects row 41.
				if(flag_loading==true){
					 flag_loading =false; 
					listView.setAdapter(adapter);
					listView.setSelection((listCount)+1);
					adapter.notifyDataSetChanged();
					scrollprogress.setVisibility(View.GONE);
				   }else{
					flag_loading =false;
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					scrollprogress.setVisibility(View.GONE);
					}
				// With rows shown, the empty message is hidden and the visible rows are redrawn.
				tv_hide.setVisibility(View.GONE);
				listView.invalidateViews();
				}else{
					// A query that returns no rows shows the empty message and hides the footer.
					System.out.println("no");
					tv_hide.setVisibility(View.VISIBLE);
					scrollprogress.setVisibility(View.GONE);
				}
			}else{
				tv_hide.setVisibility(View.VISIBLE);
				scrollprogress.setVisibility(View.GONE);
			}
			    
			} catch (Exception e) {
				e.printStackTrace();
			}
   
}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected String doInBackground(String... params) {
			// No work is done off the UI thread; the field result is returned unchanged.
			return result;
		}
	}

}
