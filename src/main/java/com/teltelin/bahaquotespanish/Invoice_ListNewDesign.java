/*
 * Runs the invoice list screen for one payment tab at a time (order "UP", "PP" or "PA"), with
 * sort, search, a saved filter and a per-invoice options dialog. Each onResume resets the filter
 * fields, reloads the saved filter and starts Taskinvoicelist, which picks a query from
 * searchintent, filter and passData and fills rowItems behind the adapter. A row tap makes
 * onItemClick run the same query, copy that invoice into shared fields and build the upload
 * payloads. The mail, PDF, print, edit, delete, archive, refund and payment actions then read
 * those fields, so onItemClick must run before them.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import java.text.DateFormat;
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
import android.widget.AbsListView;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v7.widget.SearchView;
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
import java.util.HashSet;
import java.util.Set;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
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
 * Invoice list activity. The tasks below load a quote's products and expenses
 * and open the invoice detail screen, or delete or archive a sales quote.
 *
 * Invoice list screen. A background task loads invoice rows from the local database
 * and fills the list, or opens the edit form when no invoices exist.
 */
public class Invoice_ListNewDesign extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {


    static final int ASK_QUESTION_REQUEST = 1;
    static final int DATE_DIALOG_ID = 0;
    private static final int SECOND_ACTIVITY_RESULT_CODE = 0;
    private static final String appD = "";
    private final static String ccto = "cc@mail.example";
    /**
     * Read once from the mail.smtp.password system property when the class loads, and empty when
     * that property is unset; the authenticator built in createSessionObject hands it to the SMTP
     * session that sendMail uses.
     */
    private final static String passwordmail = System.getProperty("mail.smtp.password", "");
    private final static String usernamemail = "info@mail.example";

    /**
     * Filled from the tapped invoice's customer row in onItemClick. CMobile prefills the SMS
     * number in the mail dialog and is passed to Addpayment; CCustSyncId is posted as CustSyncId
     * by the mail and PDF tasks.
     */
    String CCustSyncId, CMobile;
    StringBuilder Tsbuilder;
    StringBuilder Usbuilder;
    String VendorID, actualProductPrice;
    /**
     * Rebuilt on every onResume over a fresh rowItems list, with the expanded or compact row
     * layout chosen by expandView. Taskinvoicelist attaches it to listView once rows are in, and
     * the multi-select callbacks read its selected ids.
     */
    InvoiceTabNewListAdapter adapter;
    ImageButton img_filter,rec,addinvoice,search;
    String addreq, balance, cEmail, cadd, cadd2, camount, ccategory, cdate, cdiscount, cdiscription, cexpirydate, cgranttotal;
    TextView choosecustomer,selectTerm;
    String cmail, cname, cnotes, colName, companyname;
    Button paid,unpaid,partial,convert,refundbtn,payment,sign;
    /**
     * Text of the checked-row count, rewritten on each check change in the contextual action bar
     * and shown in the toast after a multi-delete.
     */
    String coountselected, cpayrcv, cphone, cproductamount, cproductcode, cproductname, cqty, cquotestage, cquoteterms, createBy, createDate, createdDate, cshiptotal, csub, csubtotal, ctaxper, ctaxtotal, cterms, ctotal, ctotalepnse, cubtotal, currency;
    String currencyValue;
    StringBuilder cusbuilder;
    String cusfield1,cusfield1value,cusfield2,cusfield2value,cusfield3,cusfield3value,cusfield4,cusfield4value;
    String cusid, custname, customerid, czipcode;
    DataBaseHandler dataBaseHandler;
    Date date2;
    Date date3,date4,date5;
    String dateformat;
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;
    String defDate, description;
    /**
     * Created in onCreate with this activity as its callback target; dispatchTouchEvent feeds it
     * every touch and it reports swipes back through onSwipe, which switches the payment tab.
     */
    private GestureSwipeNew detector;
    String dialogUsername, discountmain, discription, dueDate;
    String eMesage, eSubject;
    TextView enddate,strdate,edt_date,tv_hide;
    TextView edt_user;
    String eid;
    String emailid;
    String emailto;
    String endDate;
    /**
     * False shows the expanded row layout and sets the app status to "Expanded"; the compact menu
     * item flips it and calls onResume, which rebuilds the adapter with the other layout.
     */
    boolean expandView;
    /**
     * filePathName comes from the invoice's FilePath column in onItemClick and holds up to three
     * attachment paths joined by ",,"; it is split into the three file-name fields after the
     * options dialog is set up.
     */
    String fileExt, fileName, filePathName;
    RelativeLayout filterelative;
    String finalcustom;
    String newstock, finalservice, finalimg, stage;
    TextView fitlertext;
    String format, gateway;
    private GestureDetector gestureDetector;
    /**
     * Company id from the companyid preference, "0" when missing. It is passed to every invoice
     * query, including the search query, so the rows shown stay within one company.
     */
    String getcompid, getcuscheck, getcustomerSign, getcusvalue, getdebited, grandtotal;
    HttpClient httpClient;
    ImageView imgcross,imgcrossuser,imgcrossterm,imgcrosscustomer;
    /**
     * lang is set by setlang from the saved language key and picks the language-specific server
     * URL in the mail and PDF tasks; inventory holds the last Inventory flag read by addstock or
     * productData.
     */
    String inclusive, inclusive2, inclusive3, inventory, invoiceid, lang;
    LinearLayout linearLayout, linearunder1, linearunder2,linearunder3;
	// List View Objects
    ListView listView;
    RelativeLayout livcard;
    String logintype;
    ArrayList<Integer> mSelectedItems;
    /**
     * Shared checkbox adapter for the user, customer and term pickers. Each picker replaces it
     * with a new instance, and that picker's apply button reads its mCheckStates by row position.
     */
    MyAdapter ma;
    MarshMallowPermission marshMallowPermission;
    EditText maxFilter,minFilter,searchedit;
    String mobno, modifiedDate;
    Locale myLocale;
    float newdebit;
    String orderNo;
    String paramvar;
    String paymentxml;
    MyProgressDialog pd;
    String pdescription, place;
    String ponumber;
    /**
     * Handle on the "Fitler" preferences file that holds the saved filter; FitlerPrefrences writes
     * it, CheckFitler reads it and FitlerClear empties it.
     */
    SharedPreferences prefrenceFilter;
    /**
     * Single progress dialog slot shared by every task. Most tasks replace it with a new dialog in
     * onPreExecute, while Taskinvoicelist reuses the one created in onCreate; onPause dismisses
     * whichever dialog is current when the screen leaves the foreground.
     */
    ProgressDialog proDialog;
    String prodSyncId, prodimage;
    /**
     * Number of product lines (not service, time or expense lines) found by Task6, sent to the
     * detail screen as text.
     */
    int prono;
    String quoteid, quoteno;
    /**
     * Shared response text. The network tasks store the server reply here, and the tasks that do
     * no network work simply return whatever it last held, so their onPostExecute methods do not
     * read it.
     */
    String result;
    /**
     * List behind the adapter; onResume replaces it before starting Taskinvoicelist, which appends
     * one Invoice_model per invoice row.
     */
    List<Invoice_model> rowItems;
    String salesOrderDate, salespersonname;
    String searchword;
    String separated;
    TextView settitle;
    String shiptotal;
    String spin, sqSyncId, status;
    /**
     * Set before QuoteDownloadPDFTask runs: true from the print button, false from the download
     * button. Only when it is false does the task open the returned PDF address in a viewer.
     */
    boolean statusDownload;
    String stock, store, str1, strDate;
    String subject, symbol, tax2, tax3, taxname, taxname2, taxname3, taxservice, taxtype, term, thoushand;
    Toolbar toolbar;
    String total;
    String totalrecvalue;
    String uploadString, user;
    String usercodes,usercode;
    String userid, username;

    //filters
    String custnfilter,useridfilter,termfitler,usernfitler,termidfilter,statusfitler,custidfitler,startDFtlr,endDFtlr,toSortAmount,stsubtotal;

    /**
     * Parallel lists shared by MyAdapter and the three picker dialogs: position i of name1 is the
     * label shown in row i and position i of IdGet is the id behind it. Each picker refills both
     * before showing its list.
     */
    List<String> name1 = new ArrayList<String>();
    List<String> IdGet = new ArrayList<String>();
    /**
     * User ids and names picked in the user dialog; FitlerPrefrences saves them and CheckFitler
     * reloads them. onResume and CheckFitler reset them to empty lists before reloading.
     */
    List<String> ArrUidFilter = new ArrayList<String>();
    List<String> ArrUnFtiler = new ArrayList<String>();
    /**
     * Amount bounds typed in the filter dialog; they stay empty strings unless saved, and
     * CheckFitler sets them to null when the preference is absent.
     */
    String minAmount = "";
    String maxAmount = "";

    /**
     * Customer ids and company names picked in customerList, saved and reloaded the same way as
     * the user lists.
     */
    List<String> ArrCidFilter = new ArrayList<String>();
    List<String> ArrCnFtiler = new ArrayList<String>();

    /**
     * Term ids and term texts picked in TermList, saved and reloaded the same way as the user
     * lists.
     */
    List<String> ArrTidFilter = new ArrayList<String>();
    List<String> ArrTnFtiler = new ArrayList<String>();

    /**
     * Customer's stored credit, read in onItemClick and passed to Addpayment; the next two hold
     * the invoice's DiscountValue and DiscountType columns for the mail and PDF requests.
     */
    String CreditAmount = "";
    String disAmount = "";
    String disType = "";
    /**
     * passData names the sort chosen in the sort dialogs ("CusName", "CreateDate", "DueDate" or
     * "Amount") and is only consulted when filter is "choice"; fromSortAnount is set by the amount
     * dialog.
     */
    String fromSortAnount = "", passData = "";
    /**
     * QQuoteID is per-row scratch in Commissiondata; getDebitAmount is the invoice's DebitAmount,
     * "0" when empty; finalcredit is the customer credit after a refund, computed in managerefund.
     */
    String QQuoteID = "", getDebitAmount = "",finalcredit = "";
    /**
     * Mail-dialog flag: "no" when the SMS box is ticked but the mobile number is blank, which
     * blocks sending.
     */
    String strval = "yes";
    /**
     * Becomes "choice" once a sort or amount range is picked; from then on both Taskinvoicelist
     * and onItemClick use the passData query instead of the general one.
     */
    String filter = "";
    // current date, used for the initial start year and day
    Calendar currentCalendar = Calendar.getInstance();
    int startYear = currentCalendar.get(Calendar.YEAR);
    int startDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
    /**
     * myCalendar holds the picked start date and myCalendar1 the picked end date; updateLabel2 and
     * updateLabel3 print them into the labels.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    /**
     * Becomes "Yes" while the SMS box in the mail dialog is ticked; the mail tasks send a text to
     * mobno after a successful reply only in that case.
     */
    String check = "No";
    Boolean enabled = true;String commissionxml = "";
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
    String[] imgstr = new String[8];
    public String[] Imagestring = new String[5];
    public String[] Products1 = new String[200];
    /**
     * Parallel lists rebuilt by Task6 for the detail screen: index i across these lists describes
     * one invoice line, products first and then service, time and expense lines.
     */
    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    /**
     * Current payment tab: "UP" unpaid (the starting tab), "PP" partly paid, "PA" paid. It is
     * passed to every invoice query and chooses the layout of the options dialog.
     */
    String order = "UP";
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    /**
     * Shared URL holders; appurl supplies the server endpoints used by the mail and PDF tasks.
     */
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    App_Url_chi appurl_chi = App_Url_chi.getInstance();

    /**
     * Set to "search" by the search box so that both the list load and the row tap use
     * searchIncoices; the tab buttons and onRestart clear it.
     */
    String searchintent = "";
    Context context = this;
    MyApp app=MyApp.getInstance();
    String orno = "";
    String MeasureMent = "";
    String getsignsuote = "",cheksign = "";
    List<String> ExpennseArrayID = new ArrayList<String>();
    /**
     * Status code passed as the sales order status to the general and search invoice queries.
     */
    String salesOrderStatus = "I";
    /**
     * Customer id of the tapped invoice, used by customerDetails, the refund dialog and the
     * payment screen.
     */
    String custId = "";
    /**
     * Store settings read by customerDetails from fixed column positions of the settings row and
     * posted by the mail and PDF tasks.
     */
    String emailId = "";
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
    String companyName = "";
    /**
     * Customer contact and address fields, also filled by customerDetails from fixed column
     * positions of the customer row.
     */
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
     * Tax on the subtotal as computed by customerDetails, "0.00" when the rate is empty or exactly
     * "0.00".
     */
    String saleTaxAmnt = "";
    final int N = 30;
    /**
     * Running totals for the tapped invoice: toatlAmount sums its payment amounts and totalcredit
     * its credit payments, both recomputed in onItemClick.
     */
    float toatlAmount = (float) 0.00, toatlAmountOnResume = (float)0.00;
    float amountTotal = (float)0.00,totalcredit = (float)0.00;
    /**
     * Payment summary as text: balance, amount received and credit used. With no payments
     * paybalance is the grand total text exactly as stored.
     */
    String paybalance = "0.00", payrecived = "0.00",paycreditamt =  "0.00",paybalanceOnResume = "0.00", payrecivedOnResume = "0.00";
    /**
     * expense and expid come from the starting intent; archive is the "false" flag passed to the
     * list queries; expId keeps the last expense id found for the tapped invoice.
     */
    String expense = "",expid = "",archive = "false",expId = "";
    /**
     * Product payload built by productData as "Key:value" pairs joined by "$", one record per
     * product line ending in "|".
     */
    String finalproduct = "";
    /**
     * Spinner labels; their order must match the positions handled in the spinner's
     * onItemSelected.
     */
    ArrayList<String> list = new ArrayList<String>();
    // Attachment File Name and Content
    String firstFileName = "", secondFileName = "", thirdFileName = "";
    String firstFileString = "", secondFileString = "", thirdFileString = "";
    boolean updateResult = false;
    /**
     * Up to five image strings for the tapped invoice, filled from its image rows in onItemClick
     * and turned into JSON by InvoiceImages.
     */
    public String[] imagestr = new String[5];

    /**
     * Start-date picker callback: it stores the chosen day in myCalendar, checks it against today
     * and then prints it into the start label.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("151");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Formatting and reparsing as MM/dd/yyyy drops the time of day, so the check compares
            // calendar days only; picking today itself counts as not after today and gets the red
            // border.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String formattedDate = format.format(myCalendar.getTime());

            date5 = new Date();
            date4 = new Date();
            try {
                date5 = format.parse(formattedDate);
                // defDate is today's date, set in onCreate in the same pattern.
                date4 = format.parse(defDate);
                if (date5.after(date4)) {
                    strdate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    strdate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(Invoice_ListNewDesign.this, R.string.startdate, Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("153");
            updateLabel2();
        }

    };

    /**
     * End-date picker callback: the chosen day must fall strictly after the date currently shown
     * in the start label.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("152");
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String formattedDate = format.format(myCalendar1.getTime());
            date5 = new Date();
            date3 = new Date();
            try {
                date5 = format.parse(formattedDate);
                // The start label has to hold MM/dd/yyyy text, otherwise parse throws and the
                // check is skipped while the label is still updated.
                date3 = format.parse(strdate.getText().toString());                        //this is start date
                if (date5.after(date3)) {
                    enddate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    enddate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(Invoice_ListNewDesign.this, R.string.enddate, Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            System.out.println("154");
            updateLabel3();

        }

    };
	/**
	 * Builds the screen once: preferences, language, database, navigation spinner, buttons, the
	 * three payment tabs and the list. Loading the rows is left to onResume, which follows
	 * onCreate.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_list_design);
		try {
			// Same "Fitler" file that CheckFitler, FitlerPrefrences and FitlerClear use.
			prefrenceFilter = getApplicationContext().getSharedPreferences("Fitler",
					Context.MODE_PRIVATE);
			// Applies the saved language to the resources before the spinner labels are read from
			// them below.
			setlang();
			toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			livcard = (RelativeLayout) findViewById(R.id.livcard);
			dataBaseHandler = new DataBaseHandler(this);
			proDialog = new ProgressDialog(this);
			// open() returns the handler to use, so the field is reassigned with its result before
			// any query runs.
			dataBaseHandler = dataBaseHandler.open();
			tv_hide = (TextView) findViewById(R.id.tv_hide);
			// Must run before anything reads store, userid, logintype, usercode or the number
			// format fields.
			loadPreferences();
			filterelative = (RelativeLayout) findViewById(R.id.filterelative);
			fitlertext = (TextView) findViewById(R.id.fitlertext);
			linearunder1 = (LinearLayout) findViewById(R.id.linearunder1);
			linearunder2 = (LinearLayout) findViewById(R.id.linearunder2);
			linearunder3 = (LinearLayout) findViewById(R.id.linearunder3);
			marshMallowPermission = new MarshMallowPermission(this);
			// defDate is today as MM/dd/yyyy; it is the lower bound for the start-date picker, the
			// date stored by UpdateSalesMailDate when mailing and the date of the credit row
			// written by a refund.
			DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy",
					Locale.US);
			Date date = new Date();
			defDate = dateFormat.format(date);


			 Intent intent = getIntent();
			 expense = intent.getStringExtra("expense");
			 expid = intent.getStringExtra("expid");
			 Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

			 list = new ArrayList<String>();
			 list.add(getResources().getString(R.string.dashboardInvoice));
			 list.add(getResources().getString(R.string.dashboardEstimate));
			 list.add(getResources().getString(R.string.dashboardCustomer));
			 list.add(getResources().getString(R.string.dashboardProduct));
			 list.add(getResources().getString(R.string.PurchaseOrder2));
			 // When this screen is opened after an expense with a non-empty id, that one expense
			 // is marked through updateExpenses2 with "2" before the list loads; a failure there
			 // is only printed.
			 if(expense.equals("Expense")&&!expid.isEmpty()) {
					 try {
						 ExpennseArrayID.add(expid);
						 for (int i = 0; i < ExpennseArrayID.size(); i++) {
							 String id = ExpennseArrayID.get(i).toString();
							 dataBaseHandler.updateExpenses2("2", id);
						 }
						 } catch (Exception e) {
						 e.printStackTrace();
						 }

						 System.out.println("result :" + result);
					 }
			 Spinner spinner = (Spinner) findViewById(R.id.spiner_id);

			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				 spinner.setPopupBackgroundResource(R.color.table);
			}

			else {
				 spinner.setPopupBackgroundResource(R.color.table);
			}

			 // Adapter for the navigation spinner; the closed view is drawn in the Roboto font
			 // with white text.
			 ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spiner_text, list) {
				 @Override
				 public View getView(int position, View convertView, ViewGroup parent) {
					 View v = super.getView(position, convertView, parent);
					 Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
					 ((TextView) v).setTypeface(externalFont);
					 ((TextView) v).setTextColor(Color.WHITE);
					 return v;
				 }

				 @Override
				 public View getDropDownView(int position, View convertView, ViewGroup parent) {
					 View v = super.getDropDownView(position, convertView, parent);
					 Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
					 return v;
				 }

			 };
			spinner.setAdapter(dataAdapter);
			// A spinner reports its starting selection, position 0, once it is laid out, so
			// position 0 (this screen) must do nothing. Every other position opens the matching
			// list with store and userid and finishes this activity so it is not left behind.
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					switch (position) {
						case 0:
							break;
						case 1:
							Intent i2 = new Intent(getApplicationContext(), QuoteNewList.class);
							i2.putExtra("storeid", store);
							i2.putExtra("userid", userid);
							startActivity(i2);
							finish();
							break;
						case 2:
							Intent i3 = new Intent(getApplicationContext(), CustomerNewList.class);
							i3.putExtra("storeid", store);
							i3.putExtra("userid", userid);
							i3.putExtra("fromquote", "0");
							startActivity(i3);
							finish();
							break;
						case 3:
							Intent i4 = new Intent(getApplicationContext(), ProductNewList.class);
							i4.putExtra("storeid", store);
							i4.putExtra("userid", userid);
							i4.putExtra("fromquote", "0");
							startActivity(i4);
							finish();
							break;
						case 4:
							Intent i5 = new Intent(getApplicationContext(), PurchaseOrderList.class);
							i5.putExtra("storeid", store);
							i5.putExtra("userid", userid);
							startActivity(i5);
							finish();
							break;
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			 // The add button opens the edit form in insert mode with redirect "no"; the
			 // empty-list case in Taskinvoicelist uses the same extras with redirect "yes".
			 final ImageButton addinvoicebtn = (ImageButton)findViewById(R.id.Addinvoice);
			 // The help button opens the manual with Type "Invoice".
			 ImageButton helpbtn = (ImageButton)findViewById(R.id.helpInv);
			 helpbtn.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 Intent intent = new Intent(getApplicationContext(), UserManual.class);
					 intent.putExtra("Type", "Invoice");
					 startActivity(intent);
				 }
			 });
			 addinvoicebtn.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 Intent intent = new Intent(getApplicationContext(), InvoiceEditForm.class);
					 intent.putExtra("addnew","insert");
					 intent.putExtra("action","INSERT");
					 intent.putExtra("exp","no");
					 intent.putExtra("redirect","no");
					 startActivity(intent);
				 }
			 });

			// Tapping the filter bar opens invoicefilter; saving or clearing there reloads through
			// onResume.
			filterelative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					invoicefilter();
				}
			});

			detector = new GestureSwipeNew(this, this);
			linearLayout = (LinearLayout) findViewById(R.id.relatvetop);
			paid = (Button)findViewById(R.id.paid_list);
			paid.setOnClickListener(this);
			unpaid = (Button)findViewById(R.id.unpaid_list);
			unpaid.setOnClickListener(this);
			partial = (Button)findViewById(R.id.partial_list);
			partial.setOnClickListener(this);
			// Each tab button sets order, shows only its own underline, clears any active search
			// and calls onResume directly; that re-runs the whole reload (filter reset,
			// Taskinvoicelist, new adapter) without a lifecycle change.
			paid.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					order ="PA";
					paid.setBackgroundResource(R.color.colorPrimary);
					unpaid.setBackgroundResource(R.color.colorPrimary);
					partial.setBackgroundResource(R.color.colorPrimary);
					paid.setTextColor(Color.parseColor("#FFFFFF"));
					unpaid.setTextColor(Color.parseColor("#FFFFFF"));
					partial.setTextColor(Color.parseColor("#FFFFFF"));
					linearunder2.setVisibility(View.GONE);
					linearunder1.setVisibility(View.GONE);
					linearunder3.setVisibility(View.VISIBLE);
					searchintent="";
					onResume();
				}
			});
			unpaid.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					order ="UP";
					paid.setBackgroundResource(R.color.colorPrimary);
					unpaid.setBackgroundResource(R.color.colorPrimary);
					partial.setBackgroundResource(R.color.colorPrimary);
					paid.setTextColor(Color.parseColor("#FFFFFF"));
					unpaid.setTextColor(Color.parseColor("#FFFFFF"));
					partial.setTextColor(Color.parseColor("#FFFFFF"));
					linearunder2.setVisibility(View.GONE);
					linearunder3.setVisibility(View.GONE);
					linearunder1.setVisibility(View.VISIBLE);
					searchintent="";
					onResume();
				}
			});
			partial.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					order ="PP";
					paid.setBackgroundResource(R.color.colorPrimary);
					unpaid.setBackgroundResource(R.color.colorPrimary);
					partial.setBackgroundResource(R.color.colorPrimary);
					paid.setTextColor(Color.parseColor("#FFFFFF"));
					unpaid.setTextColor(Color.parseColor("#FFFFFF"));
					partial.setTextColor(Color.parseColor("#FFFFFF"));
					searchintent="";
					linearunder3.setVisibility(View.GONE);
					linearunder1.setVisibility(View.GONE);
					linearunder2.setVisibility(View.VISIBLE);
					onResume();
				}
			});
			// Touches on the list go to onTouch, which returns false, so the list keeps its normal
			// scrolling and clicks.
			listView = (ListView) findViewById(R.id.listinvoice);
			listView.setOnTouchListener(this);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Dismissing here keeps the current progress dialog from staying attached to a window that is
	 * leaving the screen.
	 */
	@Override
	protected void onPause() {
		if (proDialog != null) {
			proDialog.dismiss();
		}
		super.onPause();
	}
	/**
	 * onResume runs after onRestart, so clearing the search here makes a returning user see the
	 * full list for the current tab.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
			searchintent="";
		
	}

	/**
	 * Reads login and format settings from the default preferences; every key except companyid is
	 * null when missing, and later string comparisons such as logintype.equals expect them to be
	 * set.
	 */
	private void loadPreferences() {
		SharedPreferences mypreference = PreferenceManager
				.getDefaultSharedPreferences(this);
		emailid = mypreference.getString("useremail", null);
		store = mypreference.getString("storeid", null);
		userid = mypreference.getString("userid", null);
		currency = mypreference.getString("currency", null);
		format = mypreference.getString("format", null);
		thoushand = mypreference.getString("thoushand", null);
		place = mypreference.getString("place", null);
		dateformat = mypreference.getString("dateformat", null);
		logintype = mypreference.getString("logintype", null);
		usercode = mypreference.getString("usercode", null);
		getcompid = mypreference.getString("companyid", "0");

	}
	// Swipe direction codes come from GestureSwipeNew
	public void onSwipe(int dir) {
		
		// Swipes step through the tabs in the order UP, PP, PA. SWIPE_LEFT moves one tab forward
		// and SWIPE_RIGHT moves one tab back. A swipe past either end matches no branch and does
		// nothing; for example, SWIPE_LEFT while on "PA" leaves the tab unchanged.
		switch (dir) {
		case GestureSwipeNew.SWIPE_LEFT:
			if(order.equals("UP")){
				partiallyPaidSelected();
			}
			else if(order.equals("PP")){
				paidSelected();
			}
			
			break;
		case GestureSwipeNew.SWIPE_RIGHT:
			if(order.equals("PA")){
				partiallyPaidSelected();
			}
			else if(order.equals("PP")){
				unBilledSelected();
			}
			break;
		}
	}

	/**
	 * Every touch in the activity passes through the swipe detector first, so a swipe is caught
	 * even over the list; calling super afterwards keeps normal touch handling.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		this.detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Swipe-driven switch to the unpaid tab. It does what the unpaid button does except that
	 * searchintent is left as it is, so an active search stays active.
	 */
	public void unBilledSelected() {
		order = "UP";
		paid.setBackgroundResource(R.color.colorPrimary);
		unpaid.setBackgroundResource(R.color.colorPrimary);
		partial.setBackgroundResource(R.color.colorPrimary);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		linearunder1.setVisibility(View.VISIBLE);
		linearunder2.setVisibility(View.GONE);
		linearunder3.setVisibility(View.GONE);
		unpaid.setTextColor(Color.parseColor("#FFFFFF"));
		partial.setTextColor(Color.parseColor("#FFFFFF"));
		onResume();
	}
	/**
	 * Swipe-driven switch to the partly paid tab; like unBilledSelected it keeps searchintent and
	 * reloads through onResume.
	 */
	public void partiallyPaidSelected() {
		order = "PP";
		paid.setBackgroundResource(R.color.colorPrimary);
		unpaid.setBackgroundResource(R.color.colorPrimary);
		partial.setBackgroundResource(R.color.colorPrimary);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unpaid.setTextColor(Color.parseColor("#FFFFFF"));
		partial.setTextColor(Color.parseColor("#FFFFFF"));
		linearunder1.setVisibility(View.GONE);
		linearunder2.setVisibility(View.VISIBLE);
		linearunder3.setVisibility(View.GONE);
		onResume();
	}
	/**
	 * Swipe-driven switch to the paid tab, keeping searchintent and reloading through onResume.
	 */
	public void paidSelected() {
		order = "PA";
		paid.setBackgroundResource(R.color.colorPrimary);
		unpaid.setBackgroundResource(R.color.colorPrimary);
		partial.setBackgroundResource(R.color.colorPrimary);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unpaid.setTextColor(Color.parseColor("#FFFFFF"));
		partial.setTextColor(Color.parseColor("#FFFFFF"));
		linearunder1.setVisibility(View.GONE);
		linearunder2.setVisibility(View.GONE);
		linearunder3.setVisibility(View.VISIBLE);
		onResume();
	}
	/**
	 * Turns the tapped invoice's image strings into {"Images":[...]} in finalimg. The loop only
	 * runs when app.getStringimage() is non-null; otherwise finalimg holds an empty Images array.
	 * Each non-null slot of imagestr becomes one object with a fixed ImageName, its ImageStream
	 * and ImageID "0", so two stored images give two objects.
	 */
	public void InvoiceImages() {

		System.out.println("invoice list 123");
		finalimg = "";

		JSONArray jsonArray = new JSONArray();
		imgstr = app.getStringimage();
		if (imgstr != null) {
			// The loop covers every slot of the detail array.
			for (int i = 0; i < app.getStringimageDetail().length; i++) {

				if (imagestr[i] != null) {
					JSONObject imgobj = new JSONObject();
					try {
						imgobj.put("ImageName", "abc");
						imgobj.put("ImageStream", imagestr[i]);
						imgobj.put("ImageID", "0");
						jsonArray.put(imgobj);
						System.out.println(jsonArray);
						System.out.println(imgobj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		JSONObject mainobject = new JSONObject();
		try {
			
			System.out.println(jsonArray);
			mainobject.put("Images", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		finalimg = mainobject.toString();
	}

	/**
	 * Connected only when there is an active network that is both available and connected; no
	 * active network gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Finishes this screen and opens the main menu with NEW_TASK and CLEAR_TASK, which clears the
	 * back stack so the menu becomes the only screen in the task.
	 */
	@Override
	public void onBackPressed() {
		finish();
			Intent i1 = new Intent(getBaseContext(), SlidemenuActivity.class);
			i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i1);
		}

	/**
	 * Reload entry point, also called directly by the tabs, sort dialogs, search, filter dialog
	 * and after deletes. It resets the in-memory filter values, starts Taskinvoicelist, then
	 * builds a new rowItems list and adapter.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try{
		// These resets are followed by CheckFitler below, which reloads the saved values from
		// preferences.
		startDFtlr = "";
		endDFtlr = "";
		maxAmount ="";
		 minAmount ="";
		 ArrUidFilter = new ArrayList<String>();
		 ArrUnFtiler = new ArrayList<String>();
		 ArrCidFilter = new ArrayList<String>();
		 ArrCnFtiler = new ArrayList<String>();
		 ArrTidFilter = new ArrayList<String>();
		 ArrTnFtiler = new ArrayList<String>();
		 app.stringimageDetail = new String[8];
		// The task is started before rowItems and the adapter are rebuilt, but its onPostExecute
		// runs on this same main thread only after this method has returned, so it finds the new
		// list and adapter.
		new Taskinvoicelist().execute(store, userid);
		rowItems = null;
		rowItems = new ArrayList<Invoice_model>();
		// expandView false gives the expanded layout; the compact menu item flips the flag.
		if (!expandView) {
			app.setInvoiceSatus("Expanded");
			adapter = new InvoiceTabNewListAdapter(this,
					R.layout.row_invoice_expanded, rowItems);
		} else if (expandView) {
			app.setInvoiceSatus("Compact");
			adapter = new InvoiceTabNewListAdapter(this,
					R.layout.row_invoice_compact, rowItems);
		}
		listView.setOnItemClickListener(this);
		listView.setScrollingCacheEnabled(false);
		// Re-attaches the multi-select listener on every reload.
		mulselection();
		fitlertext.setText("Fitler");
		// CheckFitler replaces the placeholder text with the ON or Off label and restores the
		// saved filter lists.
		CheckFitler();
		adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Turns on modal multi-select for the list: a long press opens a contextual action bar whose
     * archive and delete items act on every checked row.
     */
    public void mulselection()
    {
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            // The title count comes from the list view, while toggleSelection keeps the adapter's
            // own selection set, which the action items read back through getSelectedIds.
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                // Here you can do something when items are selected/de-selected,
                // such as update the title in the CAB
                int checkedCount = listView.getCheckedItemCount();

                // Set the CAB title according to total checked items
                mode.setTitle(checkedCount + " " +getResources().getString(R.string.selected) );
                coountselected = String.valueOf(checkedCount);

                // Calls toggleSelection on the adapter
                adapter.toggleSelection(position);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                try {
                    switch (item.getItemId()) {


                        // Archives each checked invoice. The selection is walked from its last
                        // entry back to the first, and only entries whose value is true are acted
                        // on.
                        case R.id.archivemul:
                            SparseBooleanArray selected = adapter.getSelectedIds();
                            for (int i = (selected.size() - 1); i >= 0; i--) {
                                if (selected.valueAt(i)) {
                                    Invoice_model selectedItem = adapter.getItem(selected.keyAt(i));
                                    String str1 = "abc"+selectedItem.getQuoteID();
                                    // The lookarounds split just before the trailing run of
                                    // digits, and the "abc" prefix guarantees a non-digit in front
                                    // of it. For QuoteID "57", "abc57" splits into "abc" and "57";
                                    // for "QO12", "abcQO12" splits into "abcQO" and "12". An id
                                    // without trailing digits leaves one piece, and reading the
                                    // second throws into the catch below.
                                    String regex="(?<=\\D)(?=\\d+\\b)";
                                    String[] test=str1.split(regex);
                                    String test1=test[0];
                                    String test2=test[1];
                                    if(test2!=null)
                                    {
                                        quoteid = test2;
                                        dataBaseHandler.archiveSalesQuotesList(quoteid);
                                    }

                                }
                            }
                            // Close CAB
                            mode.finish();
                            // Shown once after the loop, whatever the per-row archive results
                            // were.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.convertedsuccessfully), Toast.LENGTH_SHORT).show();
                            return true;


                        // The sendmail item deletes the selected invoices
                        case R.id.sendmail:


                            // For each checked row this calls deleteSalesQuotesList; unlike
                            // Invoicedeletetask it does not call addstock afterwards.
                            SparseBooleanArray sele = adapter.getSelectedIds();

                            for (int i = (sele.size() - 1); i >= 0;i--) {

                                if (sele.valueAt(i)) {

                                    Invoice_model selectedItem = adapter.getItem(sele.keyAt(i));
                                    String str1 = "abc"+selectedItem.getQuoteID();
                                    String regex="(?<=\\D)(?=\\d+\\b)";
                                    String[] test=str1.split(regex);
                                    String test1=test[0];
                                    String test2=test[1];
                                    if(test2!=null)
                                    {
                                        quoteid = test2;

                                        boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                        System.out.println("delResult :" +  delResult);


                                    }


                                }
                            }
                            // The count is the value kept by the last check change, not the number
                            // of rows actually deleted.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.invoicedelete) + ": "+coountselected, Toast.LENGTH_SHORT).show();

                            // Close CAB
                            mode.finish();
                            return true;

                        default:
                            return false;
                    }

                }catch (Exception e) {

                    // Any failure in either action shows the "Not Delete" toast and reloads the
                    // list.
                    e.printStackTrace();
                    Toast.makeText(Invoice_ListNewDesign.this, "Not Delete: ", Toast.LENGTH_SHORT).show();
                    onResume();


                }
                return false;
            }

            // On the paid tab the toolbar stays visible, a no-permission toast is shown and no
            // menu is inflated, yet the mode still starts because true is returned. On other tabs
            // the toolbar is hidden so the action bar takes its place.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflate the menu for the CAB

                if(order.equals("PA"))
                {
                    toolbar.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
                }
                else
                {
                    toolbar.setVisibility(View.GONE);

                    MenuInflater inflater = mode.getMenuInflater();
                    inflater.inflate(R.menu.menu_estimate, menu);
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Here you can make any necessary updates to the activity when
                // the CAB is removed. By default, selected items are deselected/unchecked.
                toolbar.setVisibility(View.VISIBLE);
                // Reloading also builds a new adapter, so the old selection state is dropped.
                onResume();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Here you can perform updates to the CAB due to
                // an invalidate() request
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {


        switch(view.getId())
        {




        }
    }

    /**
     * Fills the store and customer fields posted by the mail and PDF tasks and derives the sales
     * tax amount. It reads csubtotal, ctaxper and custId set by onItemClick, so it must run after
     * a row tap.
     */
    public void customerDetails(){


        //For get Store Details
        Cursor res_sets = dataBaseHandler.getSettings(store);
        // Settings values are read by fixed column position without moving the cursor, so
        // getSettings must hand back a cursor already on its row; positions 11 and 13 are not
        // read.
        if(res_sets.getCount() != 0) {

            emailId = res_sets.getString(2);
            storeNm = res_sets.getString(3);
            phoneNo = res_sets.getString(4);
            Url = res_sets.getString(5);
            street = res_sets.getString(6);
            city = res_sets.getString(7);
            state = res_sets.getString(8);
            country = res_sets.getString(9);
            zipCode = res_sets.getString(10);
            taxName = res_sets.getString(12);
            curNm = res_sets.getString(14);
        }


        // custId was set from the tapped row; the customer values below are read by fixed column
        // position from the same kind of pre-positioned cursor.
        Cursor res = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:", "count is going here:" + res.getCount());

        Log.e("return comparison is", "");
        if(res.getCount() != 0) {
            Log.e("inside if condition","inside if condition");
            companyName = res.getString(3);
            Log.e("cusor count is:", "count" + res.getCount());

            cEmail1 = res.getString(5);
            cPhoneNo = res.getString(6);
            active = res.getString(8);
            billAdd = res.getString(9);
            billCity = res.getString(10);
            billState = res.getString(11);
            billZip = res.getString(12);
            billCountry = res.getString(13);
            shipAdd = res.getString(14);
            shipCity = res.getString(15);
            shipState = res.getString(16);
            shipZip = res.getString(17);
            shipCountry = res.getString(18);
        }

        // Worked example: csubtotal "200.00" with ctaxper "5" gives 200 * 5 / 100 = 10.0, stored
        // as "10.0". An empty rate or exactly "0.00" gives "0.00"; a rate written "0" still goes
        // through the sum and gives "0.0".
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {

            Float subTotal = Float.valueOf(csubtotal);
            Float taxPer = Float.valueOf(ctaxper);
            Float taxPrice = (subTotal * taxPer) / 100;
            saleTaxAmnt = String.valueOf(taxPrice);
            System.out.println("saleTaxAmnt :" + saleTaxAmnt);
        }
        else
            saleTaxAmnt = "0.00";


        // Same test as above, so the rate text is passed on unchanged unless it is empty or
        // "0.00".
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00"))
        {

            taxAmntPer = ctaxper;
        }
        else
            taxAmntPer = "0.00";

    }
	/**
	 * Validation flag for the mail dialog's send button; it turns false at the first empty field.
	 */
	Boolean b = true;

	/**
	 * Runs when an invoice row is tapped: re-reads that invoice from the database, loads its
	 * customer, images, signature and payments into fields, builds the upload payloads and then
	 * shows the options dialog for the current tab.
	 */
	public void onItemClick(AdapterView<?> parent, View arg1, int pos,long id) {

		// These per-invoice totals are reset so values from an earlier tap do not carry into this
		// one.
		ExpennseArrayID = new ArrayList<>();
		paycreditamt =  "";
		totalcredit = 0;
		Cursor cursor = null;
		try {
			// The query chosen here must mirror Taskinvoicelist's choice exactly, because the
			// tapped position pos is used as a row index into this cursor; a different query or
			// ordering would open a different invoice than the one shown.
			if (searchintent.equals("search")) {
				System.out.println("search list");
				cursor = dataBaseHandler.searchIncoices(searchword,salesOrderStatus, order,"0",getcompid);
			} else {
				if (filter.equals("choice")) {
					if (passData.equals("CusName")) {
						cursor = dataBaseHandler.InvoiceCustName(store, userid, order,getcompid);
					} else if (passData.equals("DueDate")) {
						cursor = dataBaseHandler.InvoiceDueDate(store, userid, order,getcompid);
					} else if (passData.equals("CreateDate")) {
						cursor = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
					} else if (passData.equals("Amount")) {
						cursor = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
					}
				} else {
					System.out.println("general list");
					cursor = dataBaseHandler.getInvoiceAllValue(salesOrderStatus, order,archive,getcompid);
				}

			}

			// The loop walks the cursor row by row and acts only at i == pos; rows after pos are
			// stepped over without effect.
			if(cursor.getCount()!=0){
				for(int i=0;i<cursor.getCount();i++){
					if(i== pos){
						quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
						// for expense ID
						String tCompCode = null;
						// Every expense id tied to the invoice goes into ExpennseArrayID for the
						// payment screen, and expId keeps the last one.
						Cursor cursorq = dataBaseHandler.getExpenseIdValue(quoteid);
						if(cursorq.getCount()!=0){
							for(int j=0;j < cursorq.getCount();j++){
								expId = cursorq.getString(cursorq.getColumnIndex("ExpenseID"));
								ExpennseArrayID.add(expId);
								cursorq.moveToNext();
							}
						}
						quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
						// The invoice number: a SuperAdmin gets the creator's UserCode in front of
						// QuoteNo when one is found, otherwise "QO" for SyncType "O" and "QW" for
						// anything else; other users get their own usercode.
						if(logintype.equals("SuperAdmin")){
							String TempHold = cursor.getString(cursor.getColumnIndex("CreatedBy"));
							Cursor cursorUser = dataBaseHandler.getUserQuoteNo(store,userid,TempHold);
							if(cursorUser.getCount()!=0){
								tCompCode  = cursorUser.getString(cursorUser.getColumnIndex("UserCode"));
								invoiceid   = tCompCode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
							}else{
								if(cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")) {
									invoiceid  = "QO"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
								}else{
									invoiceid = "QW"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
								}
							}
						}else{
							invoiceid  = usercode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
						}
						subject = cursor.getString(cursor.getColumnIndex("Subject"));
						stage = cursor.getString(cursor.getColumnIndex("Stage"));
						term = cursor.getString(cursor.getColumnIndex("TermID"));
						discription = cursor.getString(cursor.getColumnIndex("Description"));
						String chaint= String.valueOf(cursor.getString(cursor.getColumnIndex("SubTotal")));
						String chaing= cursor.getString(cursor.getColumnIndex("GrandTotal")).trim();
						// Totals stored in scientific notation (containing "E") are rewritten with
						// FormatList.numberformat in the user's format; then the thousands
						// separator named by thoushand is stripped (whitespace when it is empty)
						// and "." is replaced by the decimal mark in format. Totals without "E"
						// are used as stored.
						if(chaint.contains("E")){
							String cubsum =FormatList.numberformat(cursor.getString(cursor.getColumnIndex("SubTotal")),format,thoushand,place);
							if(thoushand.equals("")){
								cubtotal = cubsum.replaceAll("\\s+","");
							}else if(thoushand.equals(".")){
								cubtotal = cubsum.replace(".","");
							}else if(thoushand.equals(",")){
								cubtotal = cubsum.replaceAll(",","");

							}
							csubtotal = cubtotal.replace(".",format);
							String ctotsum =FormatList.numberformat(chaing,format,thoushand,place);
							if(thoushand.equals("")){
								separated = ctotsum.replaceAll("\\s+","");
							}else if(thoushand.equals(".")){
								separated = ctotsum.replace(".","");
							}else if(thoushand.equals(",")){
								separated = ctotsum.replaceAll(",","");
							}
							grandtotal  = separated.replace(".",format);
						}else{
							csubtotal = chaint;
							grandtotal = chaing;
						}

						discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
						ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
						shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
						createBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
						salesOrderDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
						dueDate  = cursor.getString(cursor.getColumnIndex("DueDate"));
						gateway = cursor.getString(cursor.getColumnIndex("Gateway"));
						orderNo  = cursor.getString(cursor.getColumnIndex("OrderNo"));
						currencyValue = cursor.getString(cursor.getColumnIndex("Currency"));

						ponumber  = cursor.getString(cursor.getColumnIndex("PONumber"));
						sqSyncId  = cursor.getString(cursor.getColumnIndex("SQSyncId"));
						taxname  = cursor.getString(cursor.getColumnIndex("TaxName"));
						inclusive = cursor.getString(cursor.getColumnIndex("Inclusive"));
						taxname2  = cursor.getString(cursor.getColumnIndex("TaxName2"));
						tax2  = cursor.getString(cursor.getColumnIndex("Tax2"));
						inclusive2 = cursor.getString(cursor.getColumnIndex("Inclusive2"));


						taxname3  = cursor.getString(cursor.getColumnIndex("TaxName3"));
						tax3 = cursor.getString(cursor.getColumnIndex("Tax3"));
						inclusive3 = cursor.getString(cursor.getColumnIndex("Inclusive3"));
						taxtype = cursor.getString(cursor.getColumnIndex("TaxType"));
						custId = cursor.getString(cursor.getColumnIndex("CustomerID"));

						filePathName = cursor.getString(cursor.getColumnIndex("FilePath"));

						cusfield1  = cursor.getString(cursor.getColumnIndex("Field1"));
						cusfield2  = cursor.getString(cursor.getColumnIndex("Field2"));
						cusfield3  = cursor.getString(cursor.getColumnIndex("Field3"));
						cusfield4  = cursor.getString(cursor.getColumnIndex("Field4"));

						cusfield1value  = cursor.getString(cursor.getColumnIndex("Field1Value"));
						cusfield2value  = cursor.getString(cursor.getColumnIndex("Field2Value"));
						cusfield3value  = cursor.getString(cursor.getColumnIndex("Field3Value"));
						cusfield4value  = cursor.getString(cursor.getColumnIndex("Field4Value"));


						// Read in a separate try so that, if reading these two columns throws, the
						// values from an earlier tap are kept and the rest of the row still loads.
						try{
							getcuscheck = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
							getcusvalue = cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
						}catch(Exception e1){
						}
						disAmount = cursor.getString(cursor.getColumnIndex("DiscountValue"));
						disType   = cursor.getString(cursor.getColumnIndex("DiscountType"));

						cusfield4value  = cursor.getString(cursor.getColumnIndex("Field4Value"));

						// An empty DebitAmount becomes "0" so the PDF and mail tasks post "0"
						// instead of an empty value.
						String amount_Field = cursor.getString(cursor.getColumnIndex("DebitAmount"));
						if(amount_Field.isEmpty()){
							getDebitAmount = "0";
						}else{
							getDebitAmount  = amount_Field.toString();
						}

						Log.e("@@@@@@@@@@@@@@@@","file path: "+filePathName);
						// Customer row of the invoice: cname is the company name, cadd is "billing
						// address city" and cadd2 is "state zip country", each part joined by one
						// space.
						Cursor cursorq1  = dataBaseHandler.getCustomerValue(custId);
						Log.e("cursorq.getCount() second attempt", ""+cursorq1.getCount() );
						if(cursorq1.getCount()!=0) {
							cEmail = cursorq1.getString(cursorq1.getColumnIndex("CEmail"));
                            Log.e("cEmail is","cEmail"+ cEmail );
							CMobile = cursorq1.getString(cursorq1.getColumnIndex("CMobile"));
							CCustSyncId = cursorq1.getString(cursorq1.getColumnIndex("CustSyncId"));
							czipcode  = cursorq1.getString(cursorq1.getColumnIndex("BillingZipCode"));
							companyname = cursorq1.getString(cursorq1.getColumnIndex("CompanyName"));
							cname = companyname;
							cadd  = cursorq1.getString(cursorq1.getColumnIndex("BillingAddress"))+" "+cursorq1.getString(cursorq1.getColumnIndex("BillingCity"));
							cadd2  = cursorq1.getString(cursorq1.getColumnIndex("BillingState"))+" "+cursorq1.getString(cursorq1.getColumnIndex("BillingZipCode"))+" "+cursorq1.getString(cursorq1.getColumnIndex("BillingCountry"));
							cphone  = cursorq1.getString(cursorq1.getColumnIndex("CPhoneNo"));
		                    CreditAmount = cursorq1.getString(cursorq1.getColumnIndex("CreditAmount"));


		                }
		                // Clears the shared image holder, then copies each image row into imagestr
		                // in order; when rows exist they are published through
		                // app.setStringimageDetail and turned into finalimg by InvoiceImages. With
		                // no rows finalimg stays empty.
		                app.setStringimageDetail(null);
						imagestr = new String[5];
						finalimg = "";
						Cursor cursorq4 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
						if (cursorq4.getCount() != 0) {
							for (int k = 0; k < cursorq4.getCount(); k++) {
								imagestr[k] = cursorq4.getString(cursorq4.getColumnIndex("Images"));

								Log.e("pairs for invoice list", "invoice list" + imagestr[k]);
								cursorq4.moveToNext();
							}
							System.out.println("image 123");
							app.setStringimageDetail(imagestr);
							InvoiceImages();

						}
		                // Signature image name, or an empty string when the invoice has no
		                // signature row.
		                Cursor cursorq5 = dataBaseHandler.getSalesQuotesImgSign(quoteid);
						if (cursorq5.getCount() != 0) {
							getcustomerSign = cursorq5.getString(cursorq5.getColumnIndex("SignImageName"));
		                }else{
							getcustomerSign = "";
		                }
						System.out.println("ttl quoteid :"+quoteid);
						// Payments decide the balance. Worked example: grand total "500.00",
						// payments of 200 and 100 and one credit payment of 50 give toatlAmount
						// 300, totalcredit 50 and paybalance 500 - 300 - 50 = 150.0. With no
						// payment rows the balance is the grand total text and received and credit
						// are "0.00".
						Cursor cursorq6 = dataBaseHandler.getSOPaymentsValueNew(quoteid);
						if (cursorq6.getCount() != 0) {
							String amount = null;
							toatlAmount = 0;
							for (int k = 0; k < cursorq6.getCount(); k++) {
								amount = cursorq6.getString(cursorq6.getColumnIndex("PaymentAmount"));
								float pay1 = Float.parseFloat(amount);
								toatlAmount  = pay1+toatlAmount;
								cursorq6.moveToNext();
							}
						    // Credit payments are only looked at when ordinary payment rows exist;
						    // totalcredit was reset to 0 at the top of the method.
						    Cursor cursorq7 = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
							if (cursorq7.getCount() != 0) {
								String amount1 = null;
								totalcredit = 0;
								for (int m = 0; m < cursorq7.getCount(); m++) {
									amount1 = cursorq7.getString(cursorq7.getColumnIndex("PaymentAmount"));
									float pay2 = Float.parseFloat(amount1);
									totalcredit  = pay2 + totalcredit;
									cursorq7.moveToNext();
								}
							}
							Log.e("toatal ammount is", "total ammount" + toatlAmount);
							paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount - totalcredit);
							payrecived = String.valueOf(toatlAmount);
							paycreditamt = String.valueOf(totalcredit);
						}else{
							paybalance = grandtotal;
							payrecived = "0.00";
							paycreditamt = "0.00";
						}
	                }
					cursor.moveToNext();
				}
				// The payload builders run once, after the loop, and all read quoteid of the
				// tapped row. They fill finalproduct, finalservice, paymentxml, taxservice,
				// finalcustom and commissionxml for the mail and PDF tasks.
				productData();
				serviceAndTimeData();
				Log.e("Payemnt data is called","Payment Data");
				paymentData();
				taxData();
				customjson();
				Commissiondata();
			}
		}catch (Exception e){
			// A failure stops the loading above, but the options dialog below still opens with
			// whatever fields were set.
			e.printStackTrace();
		}

		// The options layout follows the tab: unpaid has payment and convert, partly paid has
		// payment and refund, paid has refund only. Listeners below follow the same split, so
		// refund is wired only off the unpaid tab and payment only off the paid tab.
		final Dialog dialogoption = new Dialog(Invoice_ListNewDesign.this);
		System.out.println("order :"+order);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(order.equals("UP")){
			dialogoption.setContentView(R.layout.invoicedetail_option);
			payment = (Button) dialogoption.findViewById(R.id.makepayment);
			convert = (Button) dialogoption.findViewById(R.id.convertrec);
		}else if(order.equals("PP")){
			dialogoption.setContentView(R.layout.invoicedetail_option1);
			payment = (Button) dialogoption.findViewById(R.id.makepayment);
			refundbtn = (Button) dialogoption.findViewById(R.id.refund);
		}
		else{
			dialogoption.setContentView(R.layout.invoicedetail_option2);
			refundbtn = (Button) dialogoption.findViewById(R.id.refund);
		}

		// These buttons are looked up in whichever layout was chosen and are wired for all three
		// tabs.
		sign = (Button) dialogoption.findViewById(R.id.signature);
		Button edit= (Button) dialogoption.findViewById(R.id.editonly);
		Button mail =(Button) dialogoption.findViewById(R.id.emailonly);
		Button cloneinv= (Button) dialogoption.findViewById(R.id.cloneinv);
		Button delete= (Button) dialogoption.findViewById(R.id.deleteonly);
		Button downloadpdf= (Button) dialogoption.findViewById(R.id.downloadpdf);
		Button addarchive= (Button) dialogoption.findViewById(R.id.archive);
		Button cancelinvoice= (Button) dialogoption.findViewById(R.id.cancelinvoice);
		Button print= (Button) dialogoption.findViewById(R.id.print);

		// Refunds are refused with a toast when the invoice has any expense rows; otherwise
		// managerefund opens the refund dialog.
		if(!order.equals("UP")){
			refundbtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
					Cursor cursor = dataBaseHandler.getExpenseid(quoteid);
					if (cursor.getCount() == 0) {
						managerefund();
					} else {
						Toast.makeText(getApplicationContext(), "Expense Not Refund", Toast.LENGTH_SHORT).show();
					}

				}
			});
		}
		// Signing is allowed for a SuperAdmin or the invoice's creator. Without storage permission
		// the tap only requests it and the user must tap again; with permission and a connection
		// it opens the signature screen for quoteid and finishes this one.
		sign.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				if (logintype.equals("SuperAdmin")) {
					if (!marshMallowPermission.checkPermissionForExternalStorage()) {
						marshMallowPermission.requestPermissionForExternalStorage();
					} else {
						if (isOnline()) {
							Intent intent = new Intent(Invoice_ListNewDesign.this,CustomerSignImage.class).putExtra("Sign","Sign").putExtra("quoteid",quoteid);
							startActivity(intent);
							finish();
						} else {
							Toast.makeText(Invoice_ListNewDesign.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
						}
					}

				} else {
					if (userid.equals(createBy)) {
						if (!marshMallowPermission.checkPermissionForExternalStorage()) {
							marshMallowPermission.requestPermissionForExternalStorage();
						} else {
							if (isOnline()) {
								Intent intent = new Intent(Invoice_ListNewDesign.this,CustomerSignImage.class).putExtra("Sign","Sign").putExtra("quoteid",quoteid);
								startActivity(intent);
								finish();
							} else {

								Toast.makeText(Invoice_ListNewDesign.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
							}

						}
					} else {
						Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
					}
				}


			}
		});

		print.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The print steps run once the PDF task has answered, so this click does not block
				// the UI thread while the request is in flight.
				if(isOnline()) {


					// Dismisses the options dialog and loads the store and customer fields that
					// the PDF request posts.
					dialogoption.dismiss();
					customerDetails();
					// true keeps the task's own onPostExecute from opening the PDF address in a
					// viewer; that super call still runs first, including its sync-status updates
					// and finishing the activity on success.
					statusDownload = true;
					customerDetails();
					// A cancelled task skips the print steps.
					new QuoteDownloadPDFTask() {
						@Override
						protected void onPostExecute(String result1) {
							super.onPostExecute(result1);
					String serverUrl = null;
					try {
						Log.e("reslus isflkjasfdlkjas","" + result1);
						JSONObject jObject1 = new JSONObject(result1);
						// serverUrl stays null unless success is "200"; the task has then told the
						// user to try again, and nothing is printed.
						String status = jObject1.getString("success");
						if (status.equals("200")) {
							System.out.println("yes");
							serverUrl = jObject1.getString("msg");
						}
						if (serverUrl == null) return;
						File storageDir;
						// The PDF folder is on external storage when it is mounted and under the
						// app's files directory otherwise. In both cases the folder is emptied
						// first so an earlier test.pdf cannot be taken for the new one, then
						// created if it is missing.
						if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
							Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
							String path = Environment.getExternalStorageDirectory() +"/bahaquote/";
							storageDir = new File(path);


							String path1 = Environment.getExternalStorageDirectory() + "/bahaquote/";
							// Delete each file
							File folder1 = new File(path1);
							Log.e("File Location for delete","" + storageDir);
							File[] children = folder1.listFiles();
							if (children != null) {
								for (File child : children) {
									if (child != null) {
										child.delete();
									}
								}
							}
							if (!storageDir.exists()) {
								Log.e("going to make new directory","@@@@@@@@@");
								storageDir.mkdirs();
							} else {
								Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
							}
							customerDetails();

							// get() waits on the main thread only until PrintPDF's doInBackground
							// returns, which just stores the address; its onPostExecute, which
							// queues the download, runs after this handler returns.
							new PrintPDF().execute(serverUrl).get();

						} else {
							Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");
							String path = getApplicationContext().getFilesDir().getAbsolutePath() + "/bahaquote/";
							storageDir = new File(path);

							String path1 = getApplicationContext().getFilesDir().getAbsolutePath() + "/bahaquote/";
							// Delete each file
							File folder1 = new File(path1);
							Log.e("File Location for delete","" + storageDir);
							File[] children = folder1.listFiles();
							if (children != null) {
								for (File child : children) {
									if (child != null) {
										child.delete();
									}
								}
							}
							if (!storageDir.exists()) {
								Log.e("going to make new directory","@@@@@@@@@");
								storageDir.mkdirs();
							} else {
								Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
							}
							customerDetails();

							new PrintPDF().execute(serverUrl).get();
						}
						// PrintPDF queues the download of test.pdf into the chosen folder. The print
						// screen is opened with that file once the download has completed.
						File file = new File(storageDir + "/" + "test.pdf");
						if(file.exists()){

							Log.e("file is here",""+file.getAbsolutePath());
						}else{
							Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE","file does not exist"+file.getAbsolutePath());
						}

						Log.e("Print pdf file path", "filepath"+file.getPath());
						Intent intenti = new Intent(Invoice_ListNewDesign.this, PrintDialogActivity.class);

						// The print screen receives the file address typed as PDF and an
						// InvoicePrint marker.
						intenti.setDataAndType(Uri.fromFile(file), "application/pdf");
						intenti.putExtra("InvoicePrint","InvoicePrint");
						PrintDialogActivity.startOnceDownloaded(getApplicationContext(), intenti);

					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
						}
					}.execute();

				}else if(!isOnline()){
					Toast.makeText(Invoice_ListNewDesign.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Archiving is allowed for a SuperAdmin or the invoice's creator; the task archives
		// quoteid and reloads the list.
		addarchive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();

				if (logintype.equals("SuperAdmin")) {
					InvoiceArchivetask iArchivetask = new InvoiceArchivetask();
					iArchivetask.execute("abc");
				} else {
					if (userid.equals(createBy)) {
						InvoiceArchivetask iArchivetask = new InvoiceArchivetask();
						iArchivetask.execute("abc");
					} else {
						Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
					}
				}

			}
		});

		// Deleting has the same permission rule as archiving; the task deletes quoteid, adds
		// product quantities back through addstock and reloads.
		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				if(logintype.equals("SuperAdmin")) {
					Invoicedeletetask idtask = new Invoicedeletetask();
					idtask.execute("abc");
				}else{
					if(userid.equals(createBy)){
						Invoicedeletetask idtask = new Invoicedeletetask();
						idtask.execute("abc");
					}else{
						Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
					}
				}


			}
		});




		// Download needs a connection; statusDownload false makes the PDF task open the returned
		// address in a viewer.
		downloadpdf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isOnline()){
					dialogoption.dismiss();
					customerDetails();
					statusDownload = false;
					QuoteDownloadPDFTask quoteDownloadPDFTask = new QuoteDownloadPDFTask();
					quoteDownloadPDFTask.execute();

				}else if(!isOnline()){
					Toast.makeText(Invoice_ListNewDesign.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}


			}
		});
		// Attachment paths are stored joined by ",,". Only exactly three parts are taken, so
		// "a.jpg,,b.pdf,,c.png" fills all three names; any other count leaves the names from an
		// earlier tap. String.split drops trailing empty parts, so a string ending in an empty
		// part yields fewer than three.
		if (filePathName != null) {
			String delims = ",,";
			String[] value = filePathName.split(delims);
			if (value.length == 3) {
				firstFileName = value[0];
				secondFileName = value[1];
				thirdFileName = value[2];
			}
		}
		// Missing names become empty strings so the trim checks below cannot fail on null.
		if(firstFileName== null){
			firstFileName = "";
		}

		if(secondFileName== null){
			secondFileName = "";
		}

		if(thirdFileName== null){
			thirdFileName = "";
		}

		// A non-empty first path is read whole into memory in 1024-byte chunks and Base64-encoded
		// into firstFileString, and the name is cut down to the bare file name for posting. A
		// missing file leaves firstFileString empty.
		if (!firstFileName.trim().equalsIgnoreCase("")) {
			firstFileString = "";
			File readFile = new File(firstFileName);
			if (readFile.exists()) {
				Log.e("first File is found","###1111##"+" found");
				String filename = readFile.getName().toString();
				firstFileName = filename;
				try {
					FileInputStream fis = new FileInputStream(readFile);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] b = new byte[1024];
					int readNum;
					try {
						while ((readNum = fis.read(b)) != -1) {
							bos.write(b, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is",""+ex);
					}
					byte[] bytes = bos.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
					firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException",""+ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException",""+ex);
				}


			}else{
				Log.e("first File is found","###111##"+" file not found");
			}
		}

		// Same handling for the second attachment, filling secondFileString and the bare
		// secondFileName.
		if (!secondFileName.trim().equalsIgnoreCase("")) {
			secondFileString = "";
			File readFile = new File(secondFileName);
			if (readFile.exists()) {
				Log.e("second File is found","###222##"+" found");
				String filename = readFile.getName().toString();
				secondFileName = filename;
				try {
					FileInputStream fis = new FileInputStream(readFile);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] b = new byte[1024];
					int readNum;
					try {
						while ((readNum = fis.read(b)) != -1) {
							bos.write(b, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is", "" + ex);
					}
					byte[] bytes = bos.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
					secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException", "" + ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException", "" + ex);
				}

			}else{
				Log.e("second File is found","###222##"+" not not found");
			}
		}



		// Same handling for the third attachment, filling thirdFileString and the bare
		// thirdFileName.
		if (!thirdFileName.trim().equalsIgnoreCase("")) {
			thirdFileString = "";
			File readFile = new File(thirdFileName);

			if (readFile.exists()) {
				Log.e("third File is found","###333##"+" found");
				String filename = readFile.getName().toString();
				thirdFileName = filename;
				try {
					FileInputStream fis = new FileInputStream(readFile);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] b = new byte[1024];
					int readNum;
					try {
						while ((readNum = fis.read(b)) != -1) {
							bos.write(b, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is",""+ex);
					}
					byte[] bytes = bos.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
					thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException",""+ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException",""+ex);
				}

			}else{
				Log.e("third File is found","###333##"+" not  found");
			}
		}

		// Opens the mail dialog prefilled from the tapped invoice: the subject uses the custom
		// invoice number when getcuscheck is "true" and invoiceid otherwise, the sender is the
		// logged-in email, the recipient the customer email and the SMS number the customer
		// mobile.
		mail.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialogoption.dismiss();
				loadSavedPreferences();
				final Dialog myDialog = new Dialog(context);
				myDialog.setContentView(R.layout.email_invoice);
				myDialog.setTitle(R.string.Mail);
				final Button send = (Button) myDialog.findViewById(R.id.mail);
				Button cancel = (Button) myDialog.findViewById(R.id.cancel);
				final EditText from = (EditText) myDialog.findViewById(R.id.email_from);
				final EditText to = (EditText) myDialog.findViewById(R.id.email_to);
				final EditText cc = (EditText) myDialog.findViewById(R.id.email_CC);
				final EditText sub = (EditText) myDialog.findViewById(R.id.email_subject);
				final EditText main = (EditText) myDialog.findViewById(R.id.email_main);
				final EditText sms = (EditText) myDialog.findViewById(R.id.Mobile_no);
				final CheckBox smscheck = (CheckBox) myDialog.findViewById(R.id.smscheck);
				// Each dialog starts with SMS off, whatever was chosen last time.
				check = "No";
				if(getcuscheck.equals("true")) {
					sub.setText(getResources().getString(R.string.Invoice) + " " + getcusvalue);
				}else{
					sub.setText(getResources().getString(R.string.Invoice)+" "+invoiceid);
				}
				from.setText(emailid);
				to.setText(cEmail);
				sms.setText(CMobile);
				String maillink = "2131690684" + app.getUsermail();
				main.setText(R.string.mailinvoice);

				// The checkbox only flips check; nothing is sent until a successful mail reply.
				smscheck.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						if (smscheck.isChecked()) {
							Toast.makeText(Invoice_ListNewDesign.this, R.string.smsen, Toast.LENGTH_SHORT).show();
							check = "Yes";

						} else {
							check = "No";
							Toast.makeText(Invoice_ListNewDesign.this, R.string.smsdn, Toast.LENGTH_SHORT).show();
							strval = "yes";

						}

					}
				});




				// Send validates in two stages. A ticked SMS box with a blank number sets strval
				// to "no", shows the mobile-number toast and sends nothing. Otherwise from, to,
				// subject and body are checked in that order and checking stops at the first empty
				// one, so with both recipient and subject empty only the recipient turns red.
				send.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {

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
							b = true;
							textfrom = from.getText().toString().trim();
							textto = to.getText().toString().trim();
							textcc = cc.getText().toString().trim();
							textsub = sub.getText().toString().trim();
							textmain = main.getText().toString().trim();
							mobno = sms.getText().toString().trim();
							emailto = textto;

							if (b) {
								if (textfrom.isEmpty()) {
									Toast.makeText(Invoice_ListNewDesign.this, R.string.validfield, Toast.LENGTH_SHORT).show();
									from.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textto.isEmpty()) {
									to.setBackgroundResource(R.drawable.border_layout_red);
									Toast.makeText(Invoice_ListNewDesign.this, R.string.validfield, Toast.LENGTH_SHORT).show();
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textsub.isEmpty()) {
									Toast.makeText(Invoice_ListNewDesign.this, R.string.validfield, Toast.LENGTH_SHORT).show();
									sub.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textmain.isEmpty()) {
									Toast.makeText(Invoice_ListNewDesign.this, R.string.validfield, Toast.LENGTH_SHORT).show();
									b = false;
									main.setBackgroundResource(R.drawable.border_layout_red);
								} else {
									b = true;
								}
							}
							if (b) {

								// On success it posts the mail through QuoteMailTask with from,
								// to, cc, subject and body in that order, after customerDetails
								// has filled the store and customer fields. The mail date is
								// stored as today straight away, before the server answers, and
								// the screen is locked to portrait until QuoteMailTask's
								// onPostExecute unlocks it.
								if (isOnline()) {
									myDialog.dismiss();
									customerDetails();
									QuoteMailTask quoteMailTask = new QuoteMailTask();
									quoteMailTask.execute(textfrom, textto, textcc, textsub, textmain);
									Boolean result = dataBaseHandler.UpdateSalesMailDate(quoteid, defDate);
									System.out.println("mail result :" + result);
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
								} else if (!isOnline()) {
									Toast.makeText(Invoice_ListNewDesign.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();

								}

							}

						} else {
							Toast.makeText(Invoice_ListNewDesign.this, R.string.validMobile, Toast.LENGTH_SHORT).show();
							check = "Yes";
						}

					}

				});

				cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						myDialog.dismiss();
					}
				});
				myDialog.show();
			}
		});

		// Payment is offered off the paid tab for a SuperAdmin or the creator; Addpayment receives
		// the invoice id, balance, grand total, amounts received and credited, currency, customer
		// credit, customer id and expense ids.
		if (!order.equals("PA")) {
			payment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (logintype.equals("SuperAdmin")) {
						dialogoption.dismiss();
						Intent intent = new Intent(Invoice_ListNewDesign.this, Addpayment.class);
						intent.putExtra("expId",expId);
						intent.putExtra("orderno", quoteid);
						System.out.println("paybalance :"+paybalance);
						intent.putExtra("CMobile", CMobile);
						intent.putExtra("balance", paybalance);
						intent.putExtra("grandtotal", grandtotal);
						intent.putExtra("payrecived", payrecived);
						intent.putExtra("paycreditamt", paycreditamt);
						intent.putExtra("currency", currencyValue);
						intent.putExtra("CreditAmount", CreditAmount);
		                intent.putExtra("CustomerId",custId);
						intent.putStringArrayListExtra("ExpennseArrayID",(ArrayList<String>) ExpennseArrayID);

						startActivity(intent);
					} else {
						if (userid.equals(createBy)) {
							dialogoption.dismiss();
							Intent intent = new Intent(Invoice_ListNewDesign.this, Addpayment.class);
							intent.putExtra("expId",expId);
							intent.putExtra("orderno", quoteid);
							System.out.println("paybalance :"+paybalance);
							intent.putExtra("CMobile", CMobile);
							intent.putExtra("balance", paybalance);

							intent.putExtra("grandtotal", grandtotal);
							intent.putExtra("payrecived", payrecived);
							intent.putExtra("paycreditamt", paycreditamt);
							intent.putExtra("currency", currencyValue);
							intent.putExtra("CreditAmount", CreditAmount);
		                    intent.putExtra("CustomerId",custId);
							intent.putStringArrayListExtra("ExpennseArrayID",(ArrayList<String>) ExpennseArrayID);

							startActivity(intent);


						} else {
							Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
						}
					}


				}
			});
		}
		cancelinvoice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();

			}
		});

		// Edit and clone both run Task6 for quoteid; the third argument, "" here and "clone" for
		// cloning, reaches the detail screen as clonevar.
		edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				if (logintype.equals("SuperAdmin")) {
					Task6 call = new Task6();
					call.execute(store, quoteid, "");
				} else {
					if (userid.equals(createBy)) {
						Task6 call = new Task6();
						call.execute(store, quoteid, "");
					} else {
						Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
					}
				}


			}
		});


		cloneinv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				if (logintype.equals("SuperAdmin")) {
					Task6 call = new Task6();
					call.execute(store, quoteid, "clone");
				} else {
					if (userid.equals(createBy)) {
						Task6 call = new Task6();
						call.execute(store, quoteid, "clone");
					} else {
						Toast.makeText(getApplicationContext(), "No Permission to Access", Toast.LENGTH_LONG).show();
					}
				}


			}
		});
		dialogoption.show();

	}


    /**
     * Sends the invoice text message and shows toasts for the send and delivery results. Two
     * receivers are registered on each call, listening for the action strings taken from the
     * smssent1 and smsdelivered1 resources.
     */
    private void sendSMS(String phoneNumber, String message) {

        // the text actually sent is built from the invoice mail string, not from the message argument
        message = getResources().getString(R.string.invoicemail) + " " + emailto;
        String SENT = getResources().getString(R.string.smssent1);

        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(
                DELIVERED), 0);

        //---when the SMS has been sent---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Maps the send result code to a toast; codes not listed show nothing.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.smssent,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.genericfailure,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.noservice,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.nullpdu,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.radiooff,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.smsdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(Invoice_ListNewDesign.this, R.string.smsnotdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        // A single-part text; both pending intents are handed to the platform for the result
        // callbacks.
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }

    /**
     * Puts tomorrow's date, as MM/dd/yyyy, in the start label.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar cal = (Calendar) Calendar.getInstance().clone();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(cal.getTime()));
    }

    /**
     * Puts the day after tomorrow, as MM/dd/yyyy, in the end label.
     */
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 2);
        enddate.setText(sdf.format(cal.getTime()));
    }

    /**
     * Shows the picked start date held in myCalendar.
     */
    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Shows the picked end date held in myCalendar1.
     */
    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        enddate.setText(sdf.format(myCalendar1.getTime()));
    }


    /**
     * Only the user name is read here; it defaults to "user".
     */
    private void loadSavedPreferences() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        username = prefs.getString("user", "user");

    }


    /**
     * Puts a quote's product quantities back into stock: for each product line whose product has
     * Inventory "true", the stock becomes stock + Qty, so stock "10" with Qty "3" becomes "13".
     * Both values are parsed as whole numbers, so a decimal quantity throws to the caller.
     */
    public void addstock() {
        String productID;

        Log.e("addstock:", "addstock");
        Cursor prod = null;
        prod = dataBaseHandler.getQuoteProductsQty(quoteid);
        if (prod.getCount() != 0) {
            for (int i = 0; i < prod.getCount(); i++) {
                String Qty;
                Qty = prod.getString(prod.getColumnIndex("Qty"));

                productID = prod.getString(prod.getColumnIndex("ProductID"));


                Cursor prodstock = dataBaseHandler.getProductValue(productID);
                if (prodstock.getCount() != 0) {
                    inventory = prodstock.getString(prodstock.getColumnIndex("Inventory"));
                    stock = prodstock.getString(prodstock.getColumnIndex("Stock"));

                    System.out.println("Qty abc:" + Qty);

                    System.out.println("stock abc:" + stock);
                    if (inventory.equals("true")) {
                        newstock = String.valueOf((Integer.parseInt(stock)) + (Integer.parseInt(Qty)));
                        System.out.println("newstock abc:" + newstock);
                        Boolean result = dataBaseHandler.UpdateProdList1(productID, newstock);
                        System.out.println("result1 :" + result);
                    }

                }
                // The cursor is advanced at the end of every pass, whether or not the product row
                // was found.
                prod.moveToNext();
            }
        }

    }


    /**
     * Builds finalproduct for the tapped invoice: one record per product line, fields written as
     * Key:value and separated by "$", each record ending in "|". For two lines the result looks
     * like "QuoteID:7$ProductCode:...$VendorID:|QuoteID:7$...$VendorID:|".
     */
    public void productData() {
        String products;
        finalproduct = "";
        // pairs for the product list

        Cursor prod = null;
        prod = dataBaseHandler.getQuoteProductsValue(quoteid);
        if (prod.getCount() != 0) {
            for (int i = 0; i < prod.getCount(); i++) {
                String proid;
                proid = prod.getString(prod.getColumnIndex("ProductID"));
                // Details from the product master fill the description, date, stock, price,
                // inventory, sync and measure fields; when no master row is found these fields
                // keep the previous line's values.
                Cursor prodvalue = dataBaseHandler.getProductValue(proid);
                if (prodvalue.getCount() != 0) {
                    pdescription = prodvalue.getString(prodvalue.getColumnIndex("Description"));
                    createdDate = prodvalue.getString(prodvalue.getColumnIndex("CreatedDate"));
                    modifiedDate = prodvalue.getString(prodvalue.getColumnIndex("ModifiedDate"));
                    stock = prodvalue.getString(prodvalue.getColumnIndex("Stock"));
                    actualProductPrice = prodvalue.getString(prodvalue.getColumnIndex("ProductPrice"));
                    inventory = prodvalue.getString(prodvalue.getColumnIndex("Inventory"));

                    prodSyncId = prodvalue.getString(prodvalue.getColumnIndex("ProdSyncId"));
                    VendorID = prodvalue.getString(prodvalue.getColumnIndex("VendorID"));
                    MeasureMent = prodvalue.getString(prodvalue.getColumnIndex("MeasureMent"));

                    // A null vendor becomes empty so the record does not carry the text "null".
                    if (VendorID == null) {
                        VendorID = "";

                    }

                }
                System.out.println("productData prodId :" + proid);
                // With no image row prodimage is null, which string concatenation writes as
                // "null".
                Cursor prodimg = dataBaseHandler.getProductImgValue(proid);
                if (prodimg.getCount() != 0) {
                    prodimage = prodimg.getString(prodimg.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else
                    prodimage= null;
                products = "QuoteID" + ":" + quoteid + "$"
                        + "ProductCode" + ":" + prod.getString(prod.getColumnIndex("ProductCode")) + "$"
                        + "ProductName" + ":" + prod.getString(prod.getColumnIndex("ProductName")) + "$"
                        + "ProductPrice" + ":" + prod.getString(prod.getColumnIndex("ProductPrice")) + "$"
                        + "CostPrice" + ":" + prod.getString(prod.getColumnIndex("CostPrice")) + "$"
                        + "Qty" + ":" + prod.getString(prod.getColumnIndex("Qty")) + "$"
                        + "QuoteProductID" + ":" + prod.getString(prod.getColumnIndex("QuoteProductID")) + "$"
                        + "ProductID" + ":" + prod.getString(prod.getColumnIndex("ProductID")) + "$"
                        + "Discount" + ":" + prod.getString(prod.getColumnIndex("Discount")) + "$"
                        + "IsDeleted" + ":" + prod.getString(prod.getColumnIndex("IsDeleted")) + "$"
                        + "Markup" + ":" + prod.getString(prod.getColumnIndex("Markup")) + "$"
                        + "QPSyncId" + ":" + prod.getString(prod.getColumnIndex("QPSyncId")) + "$"
                        + "Tax" + ":" + prod.getString(prod.getColumnIndex("Tax")) + "$"
                        + "PDescription" + ":" + pdescription + "$"
                        + "CreatedDate" + ":" + createdDate + "$"
                        + "ModifiedDate" + ":" + modifiedDate + "$"
                        + "Stock" + ":" + stock + "$"
                        + "AllowInventory" + ":" + inventory + "$"
                        + "ProdSyncId" + ":" + prodSyncId + "$"
                        + "ProductAmount" + ":" + prod.getString(prod.getColumnIndex("TotatAmnt")) + "$"
                        + "ProductImagePath" + ":" +
                        prodimage + "$"
                        + "ActualProductPrice" + ":" + actualProductPrice + "$"
                        + "MeasureMent" + ":" + MeasureMent + "$"
                        + "VendorID" + ":" + VendorID + "|";


                // Records are appended in cursor order, so the final string lists lines in the
                // order getQuoteProductsValue returns them.
                finalproduct =
                        finalproduct.concat(products);
                Log.e("PQID IS ::: ", "UUU  " + prod.getString(prod.getColumnIndex("QPSyncId")));
                Log.e("finalProduct is:", "finalProduct::: " + finalproduct);

                prod.moveToNext();
            }

        }

    }

    /**
     * Builds finalcustom as {"SalesQuotesCustomFields":[...]} from the invoice's custom-field
     * rows. Each row becomes one object holding only its non-empty names and values. A row with
     * all eight empty adds nothing, but finalcustom is still written with the array so far; with
     * no rows at all finalcustom stays empty.
     */
    public void customjson() {
        finalcustom = "";
        JSONArray propertyFile = new JSONArray();
        String myFormat = "MM/dd/yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Cursor custom = dataBaseHandler.getCustomFValue(quoteid);
        if (custom.getCount() != 0) {
            for (int l = 0; l < custom.getCount(); l++) {
                JSONObject servicesobj = new JSONObject();
                try {
                    String Field1,Field2,Field3,Field4;
                    Field1 = custom.getString(custom.getColumnIndex("Field1"));
                    if (!Field1.equals("")){
                        servicesobj.put("Field1", custom.getString(custom.getColumnIndex("Field1")));

                    }
                    Field2 = custom.getString(custom.getColumnIndex("Field2"));
                    if (!Field2.equals("")){
                        servicesobj.put("Field2" , custom.getString(custom.getColumnIndex("Field2")));

                    }
                    Field3 = custom.getString(custom.getColumnIndex("Field3"));
                    if (!Field3.equals("")){
                        servicesobj.put("Field3", custom.getString(custom.getColumnIndex("Field3")));

                    }
                    Field4 = custom.getString(custom.getColumnIndex("Field4"));
                    if (!Field4.equals("")){
                        servicesobj.put("Field4", custom.getString(custom.getColumnIndex("Field4")));

                    }
                    String Field1Value,Field2Value,Field3Value,Field4Value;
                    Field1Value = custom.getString(custom.getColumnIndex("Field1Value"));
                    if (!Field1Value.equals("")){
                        servicesobj.put("Field1Value", custom.getString(custom.getColumnIndex("Field1Value")));

                    }
                    Field2Value = custom.getString(custom.getColumnIndex("Field2Value"));
                    if (!Field2Value.equals("")){
                        servicesobj.put("Field2Value", custom.getString(custom.getColumnIndex("Field2Value")));

                    }
                    Field3Value = custom.getString(custom.getColumnIndex("Field3Value"));
                    if (!Field3Value.equals("")){
                        servicesobj.put("Field3Value", custom.getString(custom.getColumnIndex("Field3Value")));

                    }
                    Field4Value = custom.getString(custom.getColumnIndex("Field4Value"));
                    if (!Field4Value.equals("")){
                        servicesobj.put("Field4Value", custom.getString(custom.getColumnIndex("Field4Value")));

                    }
                    // The single & evaluates all eight comparisons; together they test that the
                    // row is completely empty.
                    if (Field1.equals("")&Field2.equals("")&Field3.equals("")&Field4.equals("")&Field1Value.equals("")&Field2Value.equals("")&Field3Value.equals("")&Field4Value.equals("")){
                        JSONObject servicesObj = new JSONObject();
                        servicesObj.put("SalesQuotesCustomFields", propertyFile);

                        finalcustom = servicesObj.toString();
                        System.out.println("service and time");

                    }else {
                        JSONObject servicesObj = new JSONObject();
                        // The array keeps growing across rows and finalcustom is rewritten each
                        // time, so the last write holds every non-empty row.
                        propertyFile.put(servicesobj);
                        servicesObj.put("SalesQuotesCustomFields", propertyFile);

                        finalcustom = servicesObj.toString();
                        System.out.println("service and time");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                custom.moveToNext();

            }
        }

    }
    /**
     * Builds finalservice as {"Services":[...]} from the invoice's service, time and expense rows;
     * with no rows it is {"Services":[]}.
     */
    public void serviceAndTimeData() {
        finalservice = "";
        JSONArray servicesArray = new JSONArray();
        String myFormat = "MM/dd/yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Cursor service = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (service.getCount() != 0) {
            for (int l = 0; l < service.getCount(); l++) {
                JSONObject servicesObj = new JSONObject();
                try {


                    servicesObj.put("ExpenseID", service.getString(service.getColumnIndex("ExpenseID")));

                    servicesObj.put("StoreID", store);
                    servicesObj.put("Amount", service.getString(service.getColumnIndex("Amount")));
                    servicesObj.put("Category", service.getString(service.getColumnIndex("Category")));

                    // Time rows get notes like "2 hrs @ 50" from Qty and Amount; other types reuse
                    // the category.
                    if (service.getString(service.getColumnIndex("Type")).equals("T"))  //"T"= time
                    {
                        servicesObj.put("Notes", service.getString(service.getColumnIndex("Qty")) + " hrs @ " + service.getString(service.getColumnIndex("Amount")));
                    } else
                        servicesObj.put("Notes", service.getString(service.getColumnIndex("Category")));

                    servicesObj.put("QuoteID", quoteid);
                    servicesObj.put("Type", service.getString(service.getColumnIndex("Type")));
                    servicesObj.put("ExpenseDate", service.getString(service.getColumnIndex("ExpenseDate")));
                    servicesObj.put("CreatedBy", service.getString(service.getColumnIndex("CreatedBy")));
                    servicesObj.put("CreatedDate", service.getString(service.getColumnIndex("CreatedDate")));
                    servicesObj.put("ModifiedDate", service.getString(service.getColumnIndex("ModifiedDate")));
                    servicesObj.put("Qty", service.getString(service.getColumnIndex("Qty")));
                    servicesObj.put("IsDeleted", service.getString(service.getColumnIndex("IsDeleted")));
                    servicesObj.put("ExpSyncId", service.getString(service.getColumnIndex("ExpSyncId")));
                    servicesObj.put("Tax", service.getString(service.getColumnIndex("Tax")));


                    // TotalAmount is Amount * Qty plus tax on one unit's Amount. Amount "50", Qty
                    // "2" and Tax "10" give 50 * 2 + 50 * 10 / 100 = 105.0; an empty tax adds
                    // nothing. If a number does not parse, TotalAmount is left out and the object
                    // is still added.
                    try {
                        float total, tax = 0;
                        if (!service.getString(service.getColumnIndex("Tax")).equals(""))
                        {
                            tax = ((Float.valueOf(service.getString(service.getColumnIndex("Amount")))) * (Float.valueOf(service.getString(service.getColumnIndex("Tax")))) / 100);
                        }
                        total = (Float.valueOf(service.getString(service.getColumnIndex("Amount"))) * Float.valueOf(service.getString(service.getColumnIndex("Qty")))) + tax;
                        servicesObj.put("TotalAmount", total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    servicesObj.put("Status", service.getString(service.getColumnIndex("Status")));
                    servicesObj.put("CustomerID", service.getString(service.getColumnIndex("CustomerID")));
                    servicesArray.put(servicesObj);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                service.moveToNext();

            }
        }
        JSONObject servicesJson = new JSONObject();
        try {
            System.out.println(servicesArray);
            servicesJson.put("Services", servicesArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = servicesJson.toString();
        System.out.println("service and time");

    }

    /**
     * Builds taxservice as {"Taxes":[...]} from the invoice row: up to three tax names and rates
     * with empty rates sent as "0.00", Inclusive flags "true" sent as "1" and anything else as
     * "0", plus the tax type.
     */
    public void taxData() {
        taxservice = "";
        JSONArray servicesArray = new JSONArray();
        Cursor salesquote = dataBaseHandler.getSalesQuotesValue(quoteid);

        if (salesquote.getCount() != 0) {
            for (int l = 0; l < salesquote.getCount(); l++) {
                JSONObject servicesObj = new JSONObject();
                try {
                    String salestaxrate1;
                    servicesObj.put("TaxName1", salesquote.getString(salesquote.getColumnIndex("TaxName")));
                    salestaxrate1 = salesquote.getString(salesquote.getColumnIndex("SalesTax"));
                    if (salestaxrate1.isEmpty()) {
                        servicesObj.put("Tax1", "0.00");

                    } else {

                        servicesObj.put("Tax1", salestaxrate1);
                    }
                    if (salesquote.getString(salesquote.getColumnIndex("Inclusive")).equals("true")){
                        servicesObj.put("Inclusive", "1");
                    }
                    else {
                        servicesObj.put("Inclusive", "0");
                    }
                    servicesObj.put("TaxName2", salesquote.getString(salesquote.getColumnIndex("TaxName2")));
                    String salestaxrate2;
                    salestaxrate2 = salesquote.getString(salesquote.getColumnIndex("Tax2"));
                    if (salestaxrate2.isEmpty()) {
                        servicesObj.put("Tax2", "0.00");

                    } else {

                        servicesObj.put("Tax2", salestaxrate2);
                    }
                    if (salesquote.getString(salesquote.getColumnIndex("Inclusive2")).equals("true")){
                        servicesObj.put("Inclusive2", "1");
                    }
                    else {
                        servicesObj.put("Inclusive2", "0");
                    }
                    servicesObj.put("TaxName3", salesquote.getString(salesquote.getColumnIndex("TaxName3")));
                    String salestaxrate3;
                    salestaxrate3 = salesquote.getString(salesquote.getColumnIndex("Tax3"));


                    if (salestaxrate3.isEmpty()) {
                        servicesObj.put("Tax3", "0.00");

                    } else {

                        servicesObj.put("Tax3", salestaxrate3);
                    }
                    if (salesquote.getString(salesquote.getColumnIndex("Inclusive3")).equals("true")){
                        servicesObj.put("Inclusive3", "1");
                    }
                    else {
                        servicesObj.put("Inclusive3", "0");
                    }
                    servicesObj.put("TaxType", salesquote.getString(salesquote.getColumnIndex("TaxType")));
                    servicesArray.put(servicesObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                salesquote.moveToNext();

            }
        }
        JSONObject servicesJson = new JSONObject();
        try {
            System.out.println(servicesArray);

            servicesJson.put("Taxes", servicesArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = servicesJson.toString();

    }


    /**
     * Builds paymentxml as {"Payments":[...]} from the invoice's payment rows; with no rows the
     * array is empty.
     */
    public void paymentData() {
        paymentxml = "";
        // get data from payment table
        JSONArray array =new JSONArray();
        Cursor payCursor =dataBaseHandler.getSOPaymentsValue2(quoteid);
        if(payCursor.getCount()!=0){
            for (int k=0;k<payCursor.getCount();k++){

                JSONObject payment=new JSONObject();
                try {

                    payment.put("OrderPaymentID",payCursor.getString(payCursor.getColumnIndex("OrderPaymentID")));
                    payment.put("PaymentAmount",payCursor.getString(payCursor.getColumnIndex("PaymentAmount")));
                    String temp=payCursor.getString(payCursor.getColumnIndex("PaymentMethod"));
                    // The stored method text is matched, trimmed and ignoring case, against the
                    // localized names (plus the literal "Bank Cheque" and "CreditAmount") and sent
                    // as codes 1 to 6 and 10. Text that matches none leaves PaymentMethod out of
                    // that object.
                    if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.cheque) ) ||temp.trim().equalsIgnoreCase("Bank Cheque")) {
                        payment.put("PaymentMethod", "1");
                    }
                    else if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.cod) )){
                        payment.put("PaymentMethod","2");
                    }
                    else if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.cash) )){
                        payment.put("PaymentMethod","3");
                    }
                    else if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard) )){
                        payment.put("PaymentMethod","4");
                    }
                    else if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.paypal) )){
                        payment.put("PaymentMethod","5");
                    }
                    else if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer) )){
                        payment.put("PaymentMethod","6");
                    }
                    else if(temp.trim().equalsIgnoreCase("CreditAmount" )) {
                        payment.put("PaymentMethod", "10");
                    }
                    payment.put("PaymentDate",payCursor.getString(payCursor.getColumnIndex("PaymentDate")));
                    payment.put("Notes",payCursor.getString(payCursor.getColumnIndex("Notes")));
                    payment.put("CreatedDate",payCursor.getString(payCursor.getColumnIndex("CreatedDate")));
                    // IsDeleted "true" is sent as "1", anything else as "0".
                    String temp1=payCursor.getString(payCursor.getColumnIndex("IsDeleted"));
                    if(temp1.equals("true")){
                        payment.put("IsDeleted", "1");
                    }else {
                        payment.put("IsDeleted", "0");
                    }
                    Log.e("value is:::::","::::"+temp1);

                    payment.put("SOPSyncId",payCursor.getString(payCursor.getColumnIndex("SOPSyncId")));
                    array.put(payment);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                payCursor.moveToNext();
            }
        }
        JSONObject po=new JSONObject();
        try {
            System.out.println(array);
            po.put("Payments",array);
        }catch (Exception e){
            e.printStackTrace();
        }
        paymentxml= po.toString();
        System.out.println("Payment Data");
    }
    /**
     * Sends only the first Message passed in, on a background thread. A send failure is only
     * printed, so the caller gets no signal.
     *
     * Sends a prepared javax.mail Message off the UI thread.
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
     * Builds the session and message on the calling thread and sends through SendMailTask. Address
     * or encoding errors are printed and nothing is sent.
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
     * Sender and copy address are fixed; the recipient's display name is the address itself.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@acmebilling.example", "AcmeBilling"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("cc@acmebilling.example", "cc@acmebilling.example"));

        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    /**
     * SMTP with authentication and STARTTLS. Host, port and user come from system properties when
     * set and otherwise from fixed defaults, with 25 as the default port.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
        Session session = Session.getInstance(properties, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@acmebilling.example"), passwordmail);
            }
        });
        return session;
    }

    // email validator
    public static boolean isValid(String string) {

        // Accepts word characters, dots and hyphens before @, one or more domain labels each
        // followed by a dot, and a final label of two to four letters, ignoring case. A final
        // label of six letters fails, as does an address with no dot after @.
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = string;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            return true;
        }
        else{
            return false;
        }

    }

    /**
     * Opens the device's messaging app with a fixed address extra and body; when no app handles
     * the intent a failure toast is shown.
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
        }
        catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(this,
                    "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Emails a problem report with store id, user id, user email and the given notes through
     * sendMail; the network tasks call it with the text of a caught exception.
     */
    public void mMail(String notes) {
        eid = "support@acmebilling.example";
        String[] TO = {eid,"info@acmebilling.example"};
        eSubject = "AcmeBilling";
        eMesage = "Sync Problem  from Store-ID: " + store + ", and User-ID : " + userid
                + "\nUser email-id. is " + emailid + "\nProblem on sync  : " + notes + "\nAcmeBilling Regards,"
                + "\nAcmeBilling Team" + "\nwww.acmebilling.example" + "\n";

        sendMail(eid, eSubject, eMesage);
    }


    /**
     * Applies the language saved under key_name5 in the MyLang preferences, or "en_us" when none
     * is saved, by updating the resource configuration so later string lookups use it.
     */
    public void setlang(){
        SharedPreferences langprefs = getSharedPreferences("MyLang", MODE_PRIVATE);
        SharedPreferences.Editor edit = langprefs.edit();
        lang=langprefs.getString("key_name5",null);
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
     * Refund dialog for the tapped invoice. It shows the grand total, the total received (cash
     * plus credit), the balance and that total as the refund amount; confirming moves the total
     * into the customer's credit and sets the invoice back to unpaid.
     */
    public void managerefund() {
        final Dialog dialog = new Dialog(Invoice_ListNewDesign.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_refund);

        TextView gtot = (TextView) dialog.findViewById(R.id.gtotal);
        TextView trec = (TextView) dialog.findViewById(R.id.totrec);
        TextView tbal = (TextView) dialog.findViewById(R.id.totbal);
        TextView refamt = (TextView) dialog.findViewById(R.id.refundamount);
        Button Refundbtn = (Button) dialog.findViewById(R.id.btn_refund);
        Button Exitbtn = (Button) dialog.findViewById(R.id.btn_exit);


        try {
            gtot.setText(grandtotal);
            // Worked example: payrecived "300.0" and paycreditamt "50.0" give total 350.0, shown
            // both as received and as the refund.
            float f1 = Float.parseFloat(payrecived);
            float f2 = Float.parseFloat(paycreditamt);
            float total = f1 + f2;
            totalrecvalue=String.valueOf(total);
            trec.setText(totalrecvalue);
            tbal.setText(paybalance);
            refamt.setText(totalrecvalue);


            // New customer credit is the stored CreditAmount (0 when missing or empty) plus the
            // refund: a stored credit of 20 with the 350 above gives 370.0.
            Cursor getAddCreditAmt2 = dataBaseHandler.getCusidbyCredit(custId);
            float addcredit;
            if (getAddCreditAmt2.getCount() != 0) {
                String getaddcreditamt = getAddCreditAmt2.getString(getAddCreditAmt2.getColumnIndex("CreditAmount"));
                if (getaddcreditamt.isEmpty()) {
                    addcredit = 0.00f;
                } else {
                    addcredit = Float.parseFloat(getaddcreditamt.toString());
                }

            } else {
                addcredit = 0.00f;
            }

            float addcrednew = addcredit + total;
            finalcredit = String.valueOf(addcrednew);


            // Reads the invoice's DebitAmount, turning an empty value into "0.00". The loop reads
            // the same row each time, so it keeps that single value.
            Cursor getgetdebited = dataBaseHandler.getDebitAmountSalesquotes(quoteid);
            if (getgetdebited.getCount()!=0){
                for(int i=0; i<getgetdebited.getCount();i++) {
                    getdebited = getgetdebited.getString(getgetdebited.getColumnIndex("DebitAmount"));
                }
                if(getdebited.isEmpty()){
                    getdebited = "0.00";
                }
            }


            Refundbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Order on confirm: customer credit updated, payment rows updated for
                        // quoteid, then a credit row inserted with the refunded total, today's
                        // date and the new credit.
                        boolean booleancustupdate = dataBaseHandler.UpdateCustomerCredit(custId, finalcredit);

                        // ---------------------    update salesorder payment table --------------------------------------

                        boolean booleanpayment = dataBaseHandler.UpdateSalesOrderPayment(quoteid);

                        // ----------------------------- update credit table ---------------------------------------------

                        Long ciredit=dataBaseHandler.insertCreditTable(custId,quoteid,totalrecvalue,"0.0", userid,defDate,"",finalcredit, "N", "O", "", store);
                        // When credit had been used, DebitAmount is reduced by it and the status
                        // set to "UP" together; otherwise only the status is set. paycreditamt
                        // built from a float zero reads "0.0", which is not "0.00", so that case
                        // takes the first branch and subtracts zero.
                        if (!paycreditamt.equals("0.00")) {
                            newdebit = Float.parseFloat(getdebited) - Float.parseFloat(paycreditamt);
                            String newdebt = String.valueOf(newdebit);

                            boolean booleandebitamt = dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid, newdebt, "UP");

                        } else {
                            boolean booleaninvstatus = dataBaseHandler.UpdateSalesOrder2(quoteid, "UP");

                        }
                        dialog.dismiss();

                        Toast.makeText(Invoice_ListNewDesign.this, "Amount Refund Successfully", Toast.LENGTH_SHORT).show();
                        onResume();

                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }

                }
            });

            Exitbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch ( Exception e) {
            e.printStackTrace();
        }

        dialog.show();

    }

    /**
     * Sort picker with checkable choices from R.array.choices: the first checked item sets filter
     * to "choice", sets passData by index (0 customer name, 1 create date, 2 due date), reloads
     * and closes the dialog. Unchecking does nothing.
     */
    public void alertMultipleChoiceItems() {
        mSelectedItems = new ArrayList<>();  // Where we track the selected items
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.sort))

                .setMultiChoiceItems(R.array.choices, null,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                if (isChecked) {

                                    if( which == 0 ){

                                        filter = "choice";
                                        passData = "CusName";
                                        onResume();

                                        dialog.dismiss();
                                    }
                                    else if( which == 1 ){

                                        filter = "choice";
                                        passData = "CreateDate";
                                        onResume();

                                        dialog.dismiss();
                                    }

                                    else if( which == 2 ){

                                        filter = "choice";
                                        passData = "DueDate";
                                        onResume();

                                        dialog.dismiss();
                                    }
                                }
                            }
                        })


                .show();
    }



// ---------------------------------------export data ---------------------------------------




    private void exportQuoteCSV() {
        // Amount-range dialog titled Export Invoices. When both boxes are empty both prompts are
        // shown; when either has text, filter becomes "choice", passData "Amount" and the range is
        // stored, then the list reloads. The "Amount" choice runs the same query as "CreateDate".
        final Dialog dialog= new Dialog(context);
        dialog.setContentView(R.layout.dialog_sort_amount);
        dialog.setTitle("Export Invoices");


        Button amountsearch = (Button)dialog.findViewById(R.id.amountsearch);

        final EditText fromanount = (EditText) dialog.findViewById(R.id.amount1);
        final EditText tosortamount = (EditText) dialog.findViewById(R.id.amount2);

        amountsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {

                    if( fromanount.getText().length() == 0 && tosortamount.getText().length() == 0 ){
                        if( fromanount.getText().length() == 0 ) {
                            Toast toast = Toast.makeText(Invoice_ListNewDesign.this, "Please Enter From Amount", Toast.LENGTH_LONG);
                            toast.show();
                        }
                        if( tosortamount.getText().length() == 0 ){
                            Toast toast = Toast.makeText(Invoice_ListNewDesign.this, "Please Enter From To", Toast.LENGTH_LONG);
                            toast.show();

                        }
                    } else {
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

        dialog.show();
    }





    /**
     * Plain-list sort picker; item positions 0, 1 and 2 map to "CusName", "CreateDate" and
     * "DueDate" in the order the labels are added.
     */
    public void ShowAlertDialogWithListview(){
        List<String> Estemates = new ArrayList<>();
        Estemates.add(getString(R.string.customername));
        Estemates.add(getString(R.string.currentdateone));
        Estemates.add(getString(R.string.dueDate));

        final CharSequence[] Report = Estemates.toArray(new String[Estemates.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.sort));
        builder.setItems(Report, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                String selectedText = Report[item].toString();
                switch(item){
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

                    default:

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

        switch (id) {
            case R.id.sort:
                ShowAlertDialogWithListview();
                return true;
            // Flips between layouts: the icon changes and onResume rebuilds the adapter with the
            // matching row layout.
            case R.id.compact:

                if (expandView == false) {
                    expandView = true;
                    item.setIcon(R.drawable.sexpand);
                    onResume();
                } else if (expandView == true) {
                    expandView = false;
                    item.setIcon(R.drawable.scolapse);
                    onResume();
                }


                return true;


            // Handled by the SearchView's own listeners set in onCreateOptionsMenu.
            case R.id.action_search_estimate:
                return true;

            case android.R.id.home:
                // app icon in action bar clicked; close this screen.
                finish();
                return true;


        }


        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_invoice, menu);



        // The search box is tied to this activity's searchable configuration.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search_estimate);

        final SearchView searchView_action = (SearchView) myActionMenuItem.getActionView();

        searchView_action.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView_action.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                try {

                    // Every "Q" and "q" is removed before searching, so "QO12" becomes "O12" and
                    // "q45" becomes "45".
                    searchword = s.toString();

                    boolean contains = searchword.contains("Q");
                    boolean contains1 = searchword.contains("q");
                    if(contains == true){
                        searchword = searchword.replace("Q","");
                    }
                    if(contains1 ==true) {

                        searchword = searchword.replace("q", "");
                    }

                    System.out.print("searchword :"+ searchword);


                    searchintent = "search";

                    onResume();


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the SearchView carry out its default action as well.
                return false;


            }


            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        // Clicking the search view repeats the last submitted search; before any submit searchword
        // is null and the contains call throws into the catch.
        searchView_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    boolean contains = searchword.contains("Q");
                    boolean contains1 = searchword.contains("q");
                    if(contains == true){
                        searchword = searchword.replace("Q","");
                    }
                    if(contains1 == true) {

                        searchword = searchword.replace("q", "");
                    }

                    System.out.print("searchword :"+ searchword);

                    searchintent = "search";


                    onResume();


                } catch (Exception e) {
                    e.printStackTrace();
                }





            }
        });

        return true;
    }

    // Builds the JSON payload of the offline commissions stored for the current quote
    public void Commissiondata(){
        JSONArray commArray = new JSONArray();
        commissionxml="";
        Cursor commCursor= dataBaseHandler.getOfflineCommsion(quoteid);


        if(commCursor.getCount()!=0){
            for(int i =0;i<commCursor.getCount();i++){

                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("UCID",commCursor.getString(commCursor.getColumnIndex("UCID")));
                    jsonObject.put("StoreId",commCursor.getString(commCursor.getColumnIndex("StoreId")));
                    jsonObject.put("UserId",commCursor.getString(commCursor.getColumnIndex("UserId")));
                    // Each commission's local quote id is replaced by that quote's SQSyncId, or ""
                    // when the quote is not found.
                    String qid=commCursor.getString(commCursor.getColumnIndex("QuoteId"));
                    Cursor salesq= dataBaseHandler.getSalesQuteid(qid);
                    if(salesq.getCount()!=0) {
                        QQuoteID=salesq.getString(salesq.getColumnIndex("SQSyncId"));
                    }
                    else {
                        QQuoteID="";
                    }
                    jsonObject.put("QuoteId", QQuoteID);
                    jsonObject.put("InvoiceSubTotal",commCursor.getString(commCursor.getColumnIndex("InvoiceSubTotal")));
                    // An empty rate or total is sent as "0" and an empty UCSyncId as "".
                    String comssionRate=commCursor.getString(commCursor.getColumnIndex("CommissionRate"));
                    if(!comssionRate.isEmpty()) {
                        jsonObject.put("CommissionRate", comssionRate);
                    }
                    else {
                        jsonObject.put("CommissionRate", "0");
                    }
                    jsonObject.put("CreateDate",commCursor.getString(commCursor.getColumnIndex("CreateDate")));
                    String commisssionTotal=commCursor.getString(commCursor.getColumnIndex("TotalCommission"));
                    if(!commisssionTotal.isEmpty()) {
                        jsonObject.put("TotalCommission", commisssionTotal);
                    }
                    else {
                        jsonObject.put("TotalCommission", "0");
                    }
                    String uscyncComm= commCursor.getString(commCursor.getColumnIndex("UCSyncId"));
                    if(!uscyncComm.isEmpty()){
                        jsonObject.put("UCSyncId", uscyncComm);
                    }
                    else {
                        jsonObject.put("UCSyncId","");
                    }

                    commArray.put(jsonObject);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commCursor.moveToNext();


            }
        }
        // The wrapper is written even with no rows, giving {"UserCommission":[]}; a failure to
        // wrap is reported through mMail.
        JSONObject finalObject = new JSONObject();
        try {
            System.out.println(commArray);
            finalObject.put("UserCommission", commArray);
        } catch (Exception e1) {
            mMail(String.valueOf(e1));
            e1.printStackTrace();
        }

        commissionxml=finalObject.toString();
        System.out.println("poitems");
    }

    /**
     * Filter dialog. Picking users, customers or terms opens a checkbox picker that fills the
     * matching Arr lists, and the date box opens FilterDateOption for a result. Save writes
     * everything through FitlerPrefrences, clear empties the file through FitlerClear, and both
     * reload the list.
     */
    public void invoicefilter() {

        // custom dialog
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Fitler");
        dialog.setContentView(R.layout.fitler_dialog);
        edt_user = (TextView) dialog.findViewById(R.id.edt_user);
        edt_date = (TextView) dialog.findViewById(R.id.edt_date);
        imgcross = (ImageView) dialog.findViewById(R.id.imgcross);
        imgcrossuser= (ImageView) dialog.findViewById(R.id.imgcrossuser);
        imgcrossterm=(ImageView) dialog.findViewById(R.id.crossterm);
        selectTerm=(TextView) dialog.findViewById(R.id.selectterm);
        minFilter=(EditText) dialog.findViewById(R.id.minamount);
        maxFilter=(EditText) dialog.findViewById(R.id.maxamount);
        Button save_btn = (Button) dialog.findViewById(R.id.FitlerSave);
        Button clearBtn= (Button) dialog.findViewById(R.id.fitlerclear);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FitlerClear();
                dialog.dismiss();
                onResume();

            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FitlerPrefrences();
                dialog.dismiss();
                onResume();

            }
        });
        imgcrosscustomer=(ImageView) dialog.findViewById(R.id.imgcrosscustomer);
        // The cross icons only clear the text shown; the picked id and name lists stay as they are
        // until the next pick or reload.
        imgcrossuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_user.setText("");
                imgcrossuser.setVisibility(View.GONE);
            }
        });

        imgcrossterm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTerm.setText("");
                imgcrossterm.setVisibility(View.GONE);
            }
        });
        // choosecustomer is only read when this cross is clicked, by which time the lookup just
        // below has assigned it.
        imgcrosscustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosecustomer.setText("");
                imgcrosscustomer.setVisibility(View.GONE);
            }
        });
        choosecustomer=(TextView) dialog.findViewById(R.id.choosecustomer);
        imgcross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_date.setText("");
                imgcross.setVisibility(View.GONE);
            }
        });
        // Request code 0 ties the returned date range to onActivityResult.
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FilterDateOption.class);
                startActivityForResult(i, 0);

            }
        });

        edt_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userlist();
            }
        });

        selectTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TermList();
            }
        });
        choosecustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerList();
            }
        });
        // When a saved filter is on, the dialog shows the saved names, the date range as "start :
        // end" and the amounts. CheckFitler leaves the dates null when none were saved, and the
        // null check then skips them.
        if(statusfitler!=null) {
            if (statusfitler.equals("true")) {
                if (cusbuilder != null) {
                    choosecustomer.setText(cusbuilder);
                    imgcrosscustomer.setVisibility(View.VISIBLE);
                }
                if (Usbuilder != null) {
                    edt_user.setText(Usbuilder);
                    imgcrossuser.setVisibility(View.VISIBLE);
                }
                if (Tsbuilder != null) {
                    selectTerm.setText(Tsbuilder);
                    imgcrossterm.setVisibility(View.VISIBLE);
                }
                if (startDFtlr != null && endDFtlr != null) {
                    edt_date.setText(startDFtlr + " : " + endDFtlr);
                    imgcross.setVisibility(View.VISIBLE);
                }
                if(minAmount!=null) {
                    minFilter.setText(minAmount);
                }
                if(maxAmount!=null){
                    maxFilter.setText(maxAmount);
                }
            }
        }
        dialog.show();
    }

    /**
     * User picker: loads users from getUserlist("1") into name1 and IdGet, shows them with
     * checkboxes, and on apply copies the checked names and ids into ArrUnFtiler and ArrUidFilter
     * and shows the names.
     */
    public void userlist() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_dialog_listview);


        // The adapter is built before the lists are refilled; it reads name1 on each call, so it
        // shows the new rows.
        ma=new MyAdapter();
        final ListView listView = (ListView) dialog.findViewById(R.id.listView1);
        Button apply_tbn = (Button) dialog.findViewById(R.id.apply);

        name1 = new ArrayList<String>();
        IdGet = new ArrayList<String>();
        Cursor usercursor = dataBaseHandler
                .getUserlist("1");
        if (usercursor.getCount() != 0) {
            for (int i = 0; i < usercursor.getCount(); i++) {
                usernfitler = usercursor.getString(usercursor
                        .getColumnIndex("UserName"));
                useridfilter = usercursor.getString(usercursor
                        .getColumnIndex("UserId"));
                name1.add(usernfitler);
                IdGet.add(useridfilter);
                usercursor.moveToNext();
                ma.notifyDataSetChanged();

            }

        }

        listView.setAdapter(ma);


        // Apply rebuilds both lists from the checkboxes by position, so row i of name1 pairs with
        // row i of IdGet. Two checked rows named A and B show as "A , B , ".
        apply_tbn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StringBuilder displayStr = new StringBuilder();
                ArrUnFtiler=new ArrayList<>();
                ArrUidFilter=new ArrayList<>();
                for (int i = 0; i < name1.size(); i++) {
                    // Rows never touched are absent from mCheckStates and read as false.
                    if (ma.mCheckStates.get(i) == true) {
                        String UserName = name1.get(i).toString();
                        String UserId = IdGet.get(i).toString();
                        ArrUnFtiler.add(UserName);
                        ArrUidFilter.add(UserId);
                        displayStr.append(name1.get(i).toString()).append(" , ");

                    }

                }

                dialog.dismiss();
                edt_user.setText(displayStr);
                imgcrossuser.setVisibility(View.VISIBLE);
            }
        });


        dialog.show();

    }

    /**
     * Customer picker, built like userlist: company names and CustId values from
     * getCustomerlist("1","") go into ArrCnFtiler and ArrCidFilter.
     */
    public void customerList() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_dialog_listview);


        ma=new MyAdapter();
        final ListView listView = (ListView) dialog.findViewById(R.id.listView1);
        Button apply_tbn = (Button) dialog.findViewById(R.id.apply);

        name1 = new ArrayList<String>();
        IdGet = new ArrayList<String>();
        Cursor customerCursor = dataBaseHandler
                .getCustomerlist("1","");
        if (customerCursor.getCount() != 0) {
            for (int i = 0; i < customerCursor.getCount(); i++) {
                custidfitler = customerCursor.getString(customerCursor
                        .getColumnIndex("CustId"));
                custnfilter = customerCursor.getString(customerCursor
                        .getColumnIndex("CompanyName"));
                name1.add(custnfilter);
                IdGet.add(custidfitler);
                customerCursor.moveToNext();
                ma.notifyDataSetChanged();

            }

        }

        listView.setAdapter(ma);


        apply_tbn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StringBuilder displayStr = new StringBuilder();
                ArrCnFtiler=new ArrayList<>();
                ArrCidFilter=new ArrayList<>();
                for (int i = 0; i < name1.size(); i++) {
                    if (ma.mCheckStates.get(i) == true) {
                        String UserName = name1.get(i).toString();
                        String UserId = IdGet.get(i).toString();
                        ArrCnFtiler.add(UserName);
                        ArrCidFilter.add(UserId);
                        displayStr.append(name1.get(i).toString()).append(" , ");
                    }

                }

                dialog.dismiss();
                choosecustomer.setText(displayStr);
                imgcrosscustomer.setVisibility(View.VISIBLE);
            }
        });


        dialog.show();

    }

    /**
     * Term picker, built like userlist: term texts and TermID values go into ArrTnFtiler and
     * ArrTidFilter.
     */
    public void TermList() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_dialog_listview);


        ma=new MyAdapter();
        final ListView listView = (ListView) dialog.findViewById(R.id.listView1);
        Button apply_tbn = (Button) dialog.findViewById(R.id.apply);

        name1 = new ArrayList<String>();
        IdGet = new ArrayList<String>();
        Cursor termcursor = dataBaseHandler
                .getTermsValue1();
        if (termcursor.getCount() != 0) {
            for (int i = 0; i < termcursor.getCount(); i++) {
                termidfilter = termcursor.getString(termcursor
                        .getColumnIndex("TermID"));
                termfitler = termcursor.getString(termcursor
                        .getColumnIndex("Terms"));
                name1.add(termfitler);
                IdGet.add(termidfilter);
                termcursor.moveToNext();
                ma.notifyDataSetChanged();

            }

        }

        listView.setAdapter(ma);


        apply_tbn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StringBuilder displayStr = new StringBuilder();
                ArrTnFtiler=new ArrayList<>();
                ArrTidFilter=new ArrayList<>();
                for (int i = 0; i < name1.size(); i++) {
                    if (ma.mCheckStates.get(i) == true) {
                        String UserName = name1.get(i).toString();
                        String UserId = IdGet.get(i).toString();
                        ArrTnFtiler.add(UserName);
                        ArrTidFilter.add(UserId);
                        displayStr.append(name1.get(i).toString()).append(" , ");
                    }

                }

                dialog.dismiss();
                selectTerm.setText(displayStr);
                imgcrossterm.setVisibility(View.VISIBLE);
            }
        });


        dialog.show();

    }

    /**
     * Receives the date range picked in FilterDateOption (request code 0); the text comes from the
     * keyName extra and the cross appears only when it is non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("keyName");
                edt_date.setText(result);
                if (result != null) {
                    imgcross.setVisibility(View.VISIBLE);
                }

            }
        }
    }
    /**
     * Saves the filter dialog into the "Fitler" file and marks it on. Dates and amounts are
     * written only when their boxes have text; the six id and name lists are written as string
     * sets every time, replacing what was there. commit writes synchronously before the list
     * reloads.
     */
    public void FitlerPrefrences(){
        SharedPreferences.Editor editor =this.prefrenceFilter.edit();
        editor.putString("StatusFitler","true");

        if(edt_date.getText().length()!=0){

            String datestr=edt_date.getText().toString();
            // The date text is split on ":" without trimming: "a : b" gives start "a " and end "
            // b". Text without a colon has no second part and throws here.
            String date[]=datestr.split(":");
            String str1=date[0];
            String end1=date[1];
            startDFtlr=str1;
            endDFtlr=end1;
            editor.putString("StartDate", startDFtlr);
            editor.putString("EndDate", endDFtlr);
        }
        if(minFilter.getText().length()!=0){
            minAmount=minFilter.getText().toString();
            editor.putString("MinAmount", minAmount);
        }
        if(maxFilter.getText().length()!=0){
            maxAmount=maxFilter.getText().toString();
            editor.putString("MaxAmount", maxAmount);
        }
        // Sets keep no order and drop duplicates, and ids and names go into separate sets, so
        // after reloading position i of an id list and of its name list need not belong together.
        Set<String> userSet = new HashSet<String>(ArrUidFilter);
        editor.putStringSet("UserId", userSet);
        Set<String> userSet1 = new HashSet<String>(ArrUnFtiler);
        editor.putStringSet("UserName", userSet1);
        Set<String> customerSet = new HashSet<String>(ArrCidFilter);
        editor.putStringSet("CustId",customerSet);
        Set<String> customerNSet= new HashSet<String>(ArrCnFtiler);
        editor.putStringSet("CompanyName",customerNSet);
        Set<String> TermIdSet= new HashSet<String>(ArrTidFilter);
        editor.putStringSet("TermID",TermIdSet);
        Set<String> TermSet = new HashSet<String>(ArrTnFtiler);
        editor.putStringSet("Terms",TermSet);


        editor.commit();

    }
    /**
     * Resets the in-memory filter, then reloads it from the "Fitler" file: dates and amounts as
     * stored (null when absent) and, when StatusFitler is "true", the six lists plus the name
     * strings shown in the dialog. With no status saved the label reads "Fitler Off".
     */
    public void CheckFitler(){

        startDFtlr="";
        endDFtlr="";
        maxAmount="";
        minAmount="";
        ArrUidFilter=new ArrayList<>();
        ArrUnFtiler=new ArrayList<>();
        ArrCidFilter=new ArrayList<>();
        ArrCnFtiler=new ArrayList<>();
        ArrTidFilter=new ArrayList<>();
        ArrTnFtiler=new ArrayList<>();
        Tsbuilder=new StringBuilder();
        cusbuilder=new StringBuilder();
        Usbuilder=new StringBuilder();
        // The same "Fitler" file is used by FitlerPrefrences and FitlerClear.
        prefrenceFilter =getApplicationContext().getSharedPreferences("Fitler", Context.MODE_PRIVATE);
        prefrenceFilter.edit();
        statusfitler=prefrenceFilter.getString("StatusFitler",null);
        startDFtlr=prefrenceFilter.getString("StartDate",null);
        endDFtlr=prefrenceFilter.getString("EndDate",null);
        minAmount=prefrenceFilter.getString("MinAmount",null);
        maxAmount=prefrenceFilter.getString("MaxAmount",null);

        if(statusfitler!=null) {
            if (statusfitler.equals("true")) {

                Set<String> userSet = prefrenceFilter.getStringSet("UserId", new HashSet<String>());
                ArrUidFilter = new ArrayList<>(userSet);
                for(int i =0;i<=ArrUidFilter.size()-1;i++){
                }
                // Names are joined with a trailing comma: two users A and B give "A,B,".
                Set<String> userSet1 = prefrenceFilter.getStringSet("UserName", new HashSet<String>());
                ArrUnFtiler = new ArrayList<>(userSet1);
                for(int i =0;i<=ArrUnFtiler.size()-1;i++){
                    Usbuilder.append(ArrUnFtiler.get(i).toString()+",");
                }
                Set<String> customerSet = prefrenceFilter.getStringSet("CustId", new HashSet<String>());
                ArrCidFilter = new ArrayList<>(customerSet);

                for(int i =0;i<=ArrCidFilter.size()-1;i++){
                }

                Set<String> customerNSet = prefrenceFilter.getStringSet("CompanyName", new HashSet<String>());
                ArrCnFtiler = new ArrayList<>(customerNSet);
                for(int i =0;i<=ArrCnFtiler.size()-1;i++){
                    cusbuilder.append(ArrCnFtiler.get(i).toString()+",");
                }
                Set<String> TermSet = prefrenceFilter.getStringSet("TermID", new HashSet<String>());
                ArrTidFilter = new ArrayList<>(TermSet);
                for(int i =0;i<=ArrTidFilter.size()-1;i++){
                }

                Set<String> TermString = prefrenceFilter.getStringSet("Terms", new HashSet<String>());
                ArrTnFtiler = new ArrayList<>(TermString);
                for(int i =0;i<=ArrTnFtiler.size()-1;i++){

                    Tsbuilder.append(ArrTnFtiler.get(i).toString()+",");
                }

            }
            else {
                fitlertext.setText("Fitler Off");
            }
            fitlertext.setText("Fitler ON");
        }
        else {
            fitlertext.setText("Fitler Off");
        }
    }
    /**
     * Removes every key from the "Fitler" file and commits, so StatusFitler is gone and
     * CheckFitler reports the filter as off.
     */
    public void FitlerClear(){
        prefrenceFilter =getApplicationContext().getSharedPreferences("Fitler", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =prefrenceFilter.edit().clear();
        editor.commit();
        SharedPreferences.Editor editor1 =prefrenceFilter.edit();
        editor1.putString("StatusFitler","false");

    }

    public void onDoubleTap() {
    }

    /**
     * Returning false leaves the touch to the list's own handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }


    /**
     * Checkbox list adapter for the pickers. Rows come from name1, and the checked state of each
     * position lives in mCheckStates, independent of which row view is reused.
     */
    class MyAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

        CheckBox cb;
        CheckBox select_all;
        private SparseBooleanArray mCheckStates;
        TextView tv1,tvemail;
        LayoutInflater mInflater;
        MyAdapter() {
            mCheckStates = new SparseBooleanArray(name1.size());
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return name1.size();
        }
        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        /**
         * Row views are reused when offered; the tag is set before the checked state, so if a
         * reused box still carries this listener the callback stores the new position's own value
         * again and nothing changes.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            if (convertView == null) {
                vi = mInflater.inflate(R.layout.user_dialog_row, null);
            }
            TextView tv1 = (TextView) vi.findViewById(R.id.contact_name_phone);
            cb = (CheckBox) vi.findViewById(R.id.checkBox_id_phone);
            tv1.setText(name1.get(position));
            cb.setTag(position);
            cb.setChecked(mCheckStates.get(position, false));
            cb.setOnCheckedChangeListener(this);

            return vi;
        }
        public boolean isChecked(int position) {
            return mCheckStates.get(position, false);
        }
        public void setChecked(int position, boolean isChecked) {
            mCheckStates.put(position, isChecked);
            System.out.println("hello...........");
            notifyDataSetChanged();
        }
        public void toggle(int position) {
            setChecked(position, !isChecked(position));
        }
        /**
         * The tag set in getView tells which position the box belongs to.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            mCheckStates.put((Integer) buttonView.getTag(), isChecked);
        }
    }

    /**
     * Mail request that posts to the default endpoint whatever the language: from, to, cc, subject
     * and notes arrive as params in that order, and the reply updates sync status like
     * QuoteMailTask, without the commission, custom-number and debit fields.
     */
    class QuoteMailTaskmul extends AsyncTask<String, Integer, String> {


        @Override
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
        @Override
        protected String doInBackground(String... params) {
            httpClient = new DefaultHttpClient();
            // Unlike QuoteMailTask, the URL here does not depend on lang.
            HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());
            try {
                List<NameValuePair> pairs = null;
                pairs = new ArrayList<NameValuePair>(3);
                pairs.add(new BasicNameValuePair("Action", "EMAIL"));
                pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", userid));
                pairs.add(new BasicNameValuePair("Subject", subject));
                pairs.add(new BasicNameValuePair("Stage", stage));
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
                pairs.add(new BasicNameValuePair("PONumber",ponumber ));
                pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId ));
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
                System.out.print("Pairs Print" + " " + pairs);
                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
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
                // cancel(true) from inside doInBackground means onPostExecute is not called for
                // this run; onCancelled runs instead.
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
        protected void onPostExecute(String result) {
            proDialog.dismiss();

            System.out.println("on post"+result);

            try {
                // Payload fields are cleared first so the next row tap rebuilds them.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

                JSONObject obj = new JSONObject(result);
                String value = obj.getString("success");
                System.out.println(value);
                // Each returned array marks the named records as synced ("I") by id and sync id. A
                // reply missing one of these arrays throws JSONException, which skips the
                // remaining updates and the success toast.
                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("SettingReturn");
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String expDate = c.getString("ExpDate");
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store,expDate);
                        System.out.println("updateExpdate :"+ updateExpdate);
                    }
                }

                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("CustomerReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String custID = c.getString("CustID");
                        String custSyncID = c.getString("CustSyncID");
                        upResult = "I";
                        Boolean upresult = dataBaseHandler.UpdateCustSyncStatus(
                                store, custSyncID, upResult, custID);
                        System.out.println("Email cust upResult :" + upresult);
                    }
                }

                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("ProductReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String prodID = c.getString("ProductID");
                        String prodSyncID = c.getString("ProdSyncID");
                        upResult = "I";
                        Boolean upresult = dataBaseHandler.UpdateProdSyncStatus(
                                store, prodSyncID, upResult, prodID);
                        System.out.println("Email Prod upResult :" + upresult);
                    }
                }
                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("SalesQuoteReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String quoteID = c.getString("QuoteID");
                        String sqSyncID = c.getString("SQSyncID");
                        upResult = "I";
                        Boolean upresult = dataBaseHandler.UpdateSQSyncStatus(
                                store, sqSyncID, upResult, quoteID);
                        System.out.println("Email Salesquotes upResult :" + upresult);
                    }
                }

                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("QuoteProductReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String quoteProdID = c.getString("QuoteProductID");
                        String qpSyncID = c.getString("QPSyncID");
                        upResult = "I";
                        Boolean upresult = dataBaseHandler.UpdateQuoteProductsSyncStatus(
                                qpSyncID, upResult, quoteProdID);
                        System.out.println("Email QuoteProducts upResult :" + upresult);
                    }
                }
                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("ExpenseReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String expID = c.getString("ExpenseID");
                        String expSyncID = c.getString("ExpenseSyncID");
                        upResult = "I";
                        Boolean upresult = dataBaseHandler.UpdateExpSyncStatus(
                                store, expSyncID, upResult,expID);
                        System.out.println("Email Expensemaster upResult :" + upresult);
                    }
                }


                if (value.equals("200")) {
                    System.out.println("yes");

                    JSONArray jArray = obj.getJSONArray("PaymentReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String orderpayID = c.getString("OrderPaymentID");
                        String SOPSyncID = c.getString("SOPSyncId");
                        upResult = "I";
                        Boolean upresult = dataBaseHandler.UpdatePaymentSyncStatus(
                                store, SOPSyncID, upResult, orderpayID);
                        System.out.println("Email SalesOrderPayments upResult :" + upresult);
                    }
                }

                // After a successful reply the SMS is sent only when the SMS box was ticked.
                if (value.equals("200")) {
                    System.out.println("yes");
                    Toast.makeText(Invoice_ListNewDesign.this, R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
                    String smsText = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
                    if(check.equals("Yes")) {
                        sendSMS(mobno, smsText);
                    }

                } else {
                    System.out.println("no");
                    Toast.makeText(Invoice_ListNewDesign.this, R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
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
	 * Loads the tapped invoice's lines for the detail screen. doInBackground only records the
	 * clone marker; onPostExecute reads product and expense rows into the parallel Product lists,
	 * starts Invoice_Detail with them and every invoice field, then finishes this screen.
	 */
	class Task6 extends AsyncTask<String, Integer, String> {


		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.InvoiceDetails);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// params[2] is "" for edit and "clone" for clone; it is sent on as clonevar.
			paramvar = params[2];

			return result;
		}

		@Override
		protected void onPostExecute(String response) {

			System.out.println("onpost");
			proDialog.dismiss();
			try {

				// Fresh lists on each run so lines from an earlier invoice are not carried over.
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
				// Productidnew and Productqtynew hold the product ids and quantities apart from
				// the detail lists.
				Cursor prod_cur=dataBaseHandler.getQuoteProductsQty(quoteid);
				if(prod_cur.getCount()!=0){
					for (int i = 0; i <prod_cur.getCount(); i++) {
						Productidnew.add(prod_cur.getString(prod_cur.getColumnIndex("ProductID")));
						Productqtynew.add(prod_cur.getString(prod_cur.getColumnIndex("Qty")));
						prod_cur.moveToNext();
					}
				}

					// Product lines come first in every list, in cursor order.
					Cursor prod_detail=dataBaseHandler.getQuoteProductsValue(quoteid);

					if(prod_detail.getCount()!=0){
						for (int i = 0; i <prod_detail.getCount(); i++) {
                            Productprice.add(prod_detail.getString(prod_detail.getColumnIndex("ProductPrice")));
                            PnEId.add(prod_detail.getString(prod_detail.getColumnIndex("QuoteProductID")));
                            Productcode.add(prod_detail.getString(prod_detail.getColumnIndex("ProductCode")));
                            QuoteProductid.add(prod_detail.getString(prod_detail.getColumnIndex("ProductCode")));
                            Productid.add(prod_detail.getString(prod_detail.getColumnIndex("ProductID")));
                            Productname.add(prod_detail.getString(prod_detail.getColumnIndex("ProductName")));
                            Productnote.add("");
                            Productqty.add(prod_detail.getString(prod_detail.getColumnIndex("Qty")));
                            Producttax.add(prod_detail.getString(prod_detail.getColumnIndex("Tax")));
                            Productgrandtotal.add(prod_detail.getString(prod_detail.getColumnIndex("TotatAmnt")));
                            prod_detail.moveToNext();
                        }
						// prono counts product lines only; it keeps its previous value when the
						// invoice has no products.
						prono = prod_detail.getCount();
					}

					// Service, time and expense rows follow the products: S, T and E set the code,
					// id and note entries to "Service", "Time" or "Expense", and only expenses
					// carry their Notes text.
					Cursor prod_expmaster=dataBaseHandler.getExpenseMasterValue(quoteid);
					if(prod_expmaster.getCount()!=0) {
                        for (int k = 0; k <prod_expmaster.getCount(); k++) {
                            String str = prod_expmaster.getString(prod_expmaster.getColumnIndex("Type"));
                            if (str.equals("S")) {
                                Productcode.add("Service");
                                QuoteProductid.add("Service");
                                Productid.add("Service");
                                Productnote.add("");
                            } else if (str.equals("T")) {
                                Productcode.add("Time");
                                QuoteProductid.add("Time");
                                Productid.add("Time");
                                Productnote.add("");
                            } else if (str.equals("E")) {
                                Productcode.add("Expense");
                                QuoteProductid.add("Expense");
                                Productid.add("Expense");
                                Productnote.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("Notes")));
                            }
                            PnEId.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("ExpenseID")));
                            Productprice.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("Amount")));
                            Productname.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("Category")));
                            Productqty.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("Qty")));
                            Producttax.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("Tax")));

                            // The line total uses the same formula as serviceAndTimeData, Amount *
                            // Qty plus Amount * Tax / 100, so 50, 2 and 10 give 105.0.
                            try {
                                float tax = 0;
                                if(!prod_expmaster.getString(prod_expmaster.getColumnIndex("Tax")).equals("")) {
                                    tax=Float.valueOf(prod_expmaster.getString(prod_expmaster.getColumnIndex("Amount"))) * Float.valueOf(prod_expmaster.getString(prod_expmaster.getColumnIndex("Tax"))) / 100;
                                }
                                Float grtotal=Float.valueOf(prod_expmaster.getString(prod_expmaster.getColumnIndex("Amount"))) * Float.valueOf(prod_expmaster.getString(prod_expmaster.getColumnIndex("Qty")))+tax;
                                Productgrandtotal.add(String.valueOf(grtotal));
                            } catch (Exception e) {
								e.printStackTrace();
							}
							prod_expmaster.moveToNext();
						}
					}
				} catch (Exception e) {
				// A failure is printed and the detail screen still opens with whatever lines were
				// collected.
				proDialog.dismiss();
				e.printStackTrace();
			}
			Intent x = new Intent(Invoice_ListNewDesign.this, Invoice_Detail.class);
			x.putExtra("company", companyname);
			x.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			x.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
			x.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			x.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			x.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
			x.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
			x.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
			x.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			x.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			x.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
			x.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
			x.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
			// clonevar tells the detail screen whether this is an edit ("") or a clone ("clone").
			x.putExtra("clonevar", paramvar);
			x.putExtra("cname", cname);
			x.putExtra("cmail", cEmail);
			x.putExtra("czipcode", czipcode);
			x.putExtra("cadd", cadd);
			x.putExtra("cadd2", cadd2);
			x.putExtra("cphone", cphone);
			x.putExtra("csub", subject);
			x.putExtra("cquotestage", stage);
			x.putExtra("cquoteterms", term);
			x.putExtra("cexpirydate", cexpirydate);
			x.putExtra("cproductcode", cproductcode);
			x.putExtra("cproductname", cproductname);
			x.putExtra("csubtotal", csubtotal);
			x.putExtra("cshiptotal", shiptotal);
			x.putExtra("ctaxper", ctaxper);
			x.putExtra("ctaxtotal", ctaxtotal);
			x.putExtra("cgranttotal", grandtotal);
			x.putExtra("cdiscount", discountmain);
			x.putExtra("quoteid", quoteid);
			x.putExtra("quote", quoteid);
			x.putExtra("invoiceid", invoiceid);
			System.out.println("Invoice_Unpaidlist custId :" + custId);
			x.putExtra("cdate", salesOrderDate);
			x.putExtra("paybalance", paybalance);
			x.putExtra("cusid", custId);
			x.putExtra("ponumber", ponumber);
			x.putExtra("balance",paybalance);
			x.putExtra("recived", payrecived);
			x.putExtra("order", orderNo);
			x.putExtra("cdiscription", discription);
			x.putExtra("prono", String.valueOf(prono));
			x.putExtra("dueDate", dueDate);
			x.putExtra("isPaymentGatwaySelected", gateway);
			x.putExtra("currencyValue", currencyValue);
			x.putExtra("createBy", createBy);
			x.putExtra("taxname", taxname);
			x.putExtra("inclusive", inclusive);
			x.putExtra("taxname2", taxname2);
			x.putExtra("tax2", tax2);
			x.putExtra("inclusive2", inclusive2);
			x.putExtra("taxname3", taxname3);
			x.putExtra("tax3", tax3);
			x.putExtra("inclusive3", inclusive3);
			x.putExtra("taxtype", taxtype);
			x.putExtra("filePath", filePathName);
			x.putExtra("getcustomerSign", getcustomerSign);
			x.putExtra("cusfield1", cusfield1);
			x.putExtra("cusfield2", cusfield2);
			x.putExtra("cusfield3", cusfield3);
			x.putExtra("cusfield4", cusfield4);
			x.putExtra("cusfield1value", cusfield1value);
			x.putExtra("cusfield2value", cusfield2value);
			x.putExtra("cusfield3value", cusfield3value);
			x.putExtra("cusfield4value", cusfield4value);
			x.putExtra("getcuscheck", getcuscheck);
			x.putExtra("getcusvalue", getcusvalue);
			x.putExtra("paycreditamt", paycreditamt);
			x.putExtra("disAmount", disAmount);
			x.putExtra("disType", disType);
			startActivity(x);
			finish();

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}
	}


	/**
	 * Deletes the tapped invoice on the main thread once the progress dialog has shown:
	 * deleteSalesQuotesList, then addstock for quoteid, then a reload. The background step does no
	 * work.
	 */
	class Invoicedeletetask extends AsyncTask<String, Integer, String> {


		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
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

			return result;
		}

		@Override
		protected void onPostExecute(String response) {

			proDialog.dismiss();
			try {
				boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :" + delResult);
				// addstock runs after the delete whatever its result, and reads the quote's
				// product rows by quoteid.
				addstock();
				if(delResult){
					System.out.println("yes");
				}else{
					System.out.println("no");
					Toast.makeText(Invoice_ListNewDesign.this, R.string.TryAgainLater,Toast.LENGTH_SHORT).show();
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
	 * Archives the tapped invoice in onPostExecute and reloads; a false result shows the try-again
	 * toast.
	 */
	class InvoiceArchivetask extends AsyncTask<String, Integer, String> {


		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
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

			return result;
		}

		@Override
		protected void onPostExecute(String response) {
			proDialog.dismiss();
			try {
				if(dataBaseHandler.archiveSalesQuotesList(quoteid)){
					System.out.println("arcResult :" + true);
					System.out.println("yes");
				}else{
					System.out.println("arcResult :" + false);
					System.out.println("no");
					Toast.makeText(Invoice_ListNewDesign.this, R.string.TryAgainLater,Toast.LENGTH_SHORT).show();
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
     * Asks the server for the invoice PDF. It posts the tapped invoice's fields and payloads with
     * Action "PDFURL", then in onPostExecute marks the returned records as synced and, on success,
     * opens the returned address when downloading and finishes the screen.
     */
    class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // Portrait is locked while the request runs and unlocked once a reply has been read.
            Invoice_ListNewDesign.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            httpClient = new DefaultHttpClient();
            HttpPost httppost;
            // Endpoint by language code: es, zh, fr, de, ru and it each have their own; any other
            // code, or no saved language, uses the default.
            if(lang!=null)
            {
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
            }
            else
            {
                httppost = new HttpPost(appurl.getInvoicedetail());
            }

            try {
                Log.d("MyAsyncTask", "MyAsyncTask Started121");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("Action", "PDFURL"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo",quoteno));
                nameValuePairs.add(new BasicNameValuePair("StoreID",store));
                nameValuePairs.add(new BasicNameValuePair("UserID",userid));
                nameValuePairs.add(new BasicNameValuePair("Subject",subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));

                nameValuePairs.add(new BasicNameValuePair("StoreName",storeNm));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail",emailId));
                nameValuePairs.add(new BasicNameValuePair("StorePhone",phoneNo));
                nameValuePairs.add(new BasicNameValuePair("WebURL",Url));

                nameValuePairs.add(new BasicNameValuePair("StoreAddress",street));
                nameValuePairs.add(new BasicNameValuePair("StoreState",state));
                nameValuePairs.add(new BasicNameValuePair("StoreCity",city));
                nameValuePairs.add(new BasicNameValuePair("StoreCountry",country));
                nameValuePairs.add(new BasicNameValuePair("StoreZipCode",zipCode));

                nameValuePairs.add(new BasicNameValuePair("CustId",custId));
                nameValuePairs.add(new BasicNameValuePair("CustName",companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail",cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));

                nameValuePairs.add(new BasicNameValuePair("BillingAddress",billAdd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity",billCity));
                nameValuePairs.add(new BasicNameValuePair("BillingState",billState));
                nameValuePairs.add(new BasicNameValuePair("BillingZipCode",billZip));
                nameValuePairs.add(new BasicNameValuePair("BillingCountry",billCountry));

                nameValuePairs.add(new BasicNameValuePair("ShippingAddress",shipAdd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity",shipCity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState",shipState));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",shipZip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry",shipCountry));

                nameValuePairs.add(new BasicNameValuePair("CustSyncId",CCustSyncId));
                nameValuePairs.add(new BasicNameValuePair("Terms", term));
                nameValuePairs.add(new BasicNameValuePair("Description", discription));
                Log.d("MyAsyncTask", "MyAsyncTask Started122");
                nameValuePairs.add(new BasicNameValuePair("SubTotal",csubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
                nameValuePairs.add(new BasicNameValuePair("Balanced", paybalance));
                nameValuePairs.add(new BasicNameValuePair("Received", payrecived));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("CreateDate",createDate));
                nameValuePairs.add(new BasicNameValuePair("Gateway",gateway));
                nameValuePairs.add(new BasicNameValuePair("DueDate",dueDate));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                nameValuePairs.add(new BasicNameValuePair("PONumber",ponumber));
                nameValuePairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));

                Log.d("MyAsyncTask", "MyAsyncTask Started123");
                nameValuePairs.add(new BasicNameValuePair("QuoteProducts",finalproduct));
                nameValuePairs.add(new BasicNameValuePair("TaxXML",taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                // Fields beyond the older email set: the custom number flag and value and the
                // debit amount.
                nameValuePairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                nameValuePairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
                nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

                Log.e("pairs are", "pairs" + nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String str = "";
                while ((str = reader.readLine()) != null) {
                    builder.append(str + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                Invoice_ListNewDesign.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            } catch (NumberFormatException e) {
                // Each failure dismisses the dialog, cancels the task so onPostExecute is skipped,
                // and reports the error through mMail.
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
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                // Payload fields are cleared so the next row tap rebuilds them.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                JSONObject json = new JSONObject(result);
                String msg = json.getString("success");
                System.out.println(msg);
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("SettingReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String ExpDate = obj.getString("ExpDate");

                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
                        System.out.println("updateExpdate :" + updateExpdate);

                    }
                }

                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("CustomerReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String custinstId = obj.getString("CustID");
                        String custinstSyncId = obj.getString("CustSyncID");
                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, custinstSyncId, "I", custinstId);
                        System.out.println("PDF cust upResult :" + upResult);

                    }
                }


                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("ProductReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String prodinstId = obj.getString("ProductID");
                        String prodinstSyncId = obj.getString("ProdSyncID");

                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, prodinstSyncId, "I", prodinstId);
                        System.out.println("PDF Prod upResult :" + upResult);

                    }
                }


                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("SalesQuoteReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String quoteinstId = obj.getString("QuoteID");
                        String quoteinstSyncId = obj.getString("SQSyncID");
                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, quoteinstSyncId, "I", quoteinstId);
                        System.out.println("PDF Salesquotes upResult :" + upResult);
                    }
                }

                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("QuoteProductReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String qoinstId = obj.getString("QuoteProductID");
                        String qoinstestSyncId = obj.getString("QPSyncID");
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(qoinstestSyncId, "I", qoinstId);
                        System.out.println("PDF QuoteProducts upResult :" + upResult);

                    }
                }


                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("ExpenseReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String expinstId = obj.getString("ExpenseID");
                        String expinstestSyncId = obj.getString("ExpenseSyncID");
                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, expinstestSyncId, "I", expinstId);
                        System.out.println("PDF Expensemaster upResult :" + upResult);

                    }
                }

                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("PaymentReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String paymentId = obj.getString("OrderPaymentID");
                        String paymentsyncId = obj.getString("SOPSyncId");
                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, paymentsyncId, "I", paymentId);
                        System.out.println("Email SalesOrderPayments upResult :" + upResult);

                    }
                }

                // The success reply carries the PDF address in msg; the download path opens it in
                // a viewer, and the screen finishes in both the download and the print paths.
                if (msg.equals("200")) {
                    System.out.println("yes");
                    String msgUrl = json.getString("msg");
                    System.out.println("msgUrl :" + msgUrl);
                    Log.e("msg url", msgUrl);

                    if (!statusDownload) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(msgUrl));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                    Invoice_ListNewDesign.this.finish();
                } else {
                    // On failure the HTTP client's connections are shut down and a try-again toast
                    // is shown.
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(Invoice_ListNewDesign.this, R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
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
     * Queues the PDF download for printing; doInBackground only keeps the address passed in, and
     * onPostExecute hands it to the DownloadManager.
     */
    class PrintPDF extends AsyncTask<String, Integer, String> {

        String msgUrl = "";

        @Override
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

        @Override
        protected String doInBackground(String... params) {
            msgUrl = params[0];
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(msgUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Download over Wi-Fi or mobile data but not while roaming, written to test.pdf in the
            // bahaquote folder on external storage.
            request
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle("PrintInvoice")
                    .setDescription("Invoice Print, really.")
                    .setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bahaquote/", "test.pdf")));
            dm.enqueue(request);

        }
    }


	/**
	 * Mail request used by the mail dialog. It posts the tapped invoice with Action "EMAIL", the
	 * five dialog values and the commission payload to the language-specific endpoint, then marks
	 * the returned records, commissions included, as synced and sends the SMS when asked.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();	}

		@Override
		protected String doInBackground(String... str) {

			httpClient = new DefaultHttpClient();
			HttpPost httpPost;
			if (lang!=null){
				if (lang.equals("es")){
					httpPost = new HttpPost(appurl.getInvoicedetail_es());
				}
				else if (lang.equals("zh")){
					httpPost = new HttpPost(appurl.getInvoicedetail_chi());
				}
				else if (lang.equals("fr")){
					httpPost = new HttpPost(appurl.getInvoicedetail_fr());
				}
				else if (lang.equals("de")){
					httpPost = new HttpPost(appurl.getInvoicedetail_de());
				}
				else if (lang.equals("ru")){
					httpPost = new HttpPost(appurl.getInvoicedetail_ru());
				}
				else if (lang.equals("it")){
					httpPost = new HttpPost(appurl.getInvoicedetail_it());
				}
				else{
					httpPost = new HttpPost(appurl.getInvoicedetail());
				}
			}
			else {
				httpPost = new HttpPost(appurl.getInvoicedetail());
			}

			try {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
				nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
				nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));
				nameValuePairs.add(new BasicNameValuePair("Subject", subject));
				nameValuePairs.add(new BasicNameValuePair("Stage", stage));
				nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
				nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
				nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
				nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
				nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
				nameValuePairs.add(new BasicNameValuePair("StoreState", state));
				nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
				nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
				nameValuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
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
				
				// str holds from, to, cc, subject and body in the order the send button passes
				// them; TO and FROM take the second and the first.
				nameValuePairs.add(new BasicNameValuePair("TO", str[1]));
				nameValuePairs.add(new BasicNameValuePair("FROM", str[0]));
				nameValuePairs.add(new BasicNameValuePair("CC", str[2]));
				nameValuePairs.add(new BasicNameValuePair("MSUBJECT", str[3]));
				nameValuePairs.add(new BasicNameValuePair("NOTES", str[4]));
                
                // Attachments are the Base64 strings read in onItemClick, empty when the invoice
                // has no files.
                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
				nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
				nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
				nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
				nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));
				nameValuePairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
				nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
				nameValuePairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
				nameValuePairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
				nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

				Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + nameValuePairs);
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response
						.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
				reader.close();
				result = builder.toString();
				System.out.println(result);
				proDialog.dismiss();
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				mMail(String.valueOf(e));
				// Each failure reports through mMail and cancels, so onPostExecute, the sync
				// updates and the orientation unlock below are skipped for that run.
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
			}

			catch (Exception e) {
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
			System.out.println("on post" + result);
			try {
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";
				// Parse the server response and mark the returned records as synced
				JSONObject jsonObject = new JSONObject(result);
				String success = jsonObject.getString("success");
				System.out.println(success);
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("SettingReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						String expDate = jsonArray.getJSONObject(i).getString("ExpDate");
						Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store,
								expDate);
						System.out.println("updateExpdate :" + updateExpdate);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("CustomerReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String custid = item.getString("CustID");
						String custSyncId = item.getString("CustSyncID");
						Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,
								custSyncId, "I", custid);
						System.out.println("Email cust upResult :" + upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("ProductReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String productid = item.getString("ProductID");
						String prodSyncID = item.getString("ProdSyncID");
						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,
								prodSyncID, "I", productid);
						System.out.println("Email Prod upResult :" + upResult);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("SalesQuoteReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String sq_id = item.getString("QuoteID");
						String syncId = item.getString("SQSyncID");
						Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store,
								syncId, "I", sq_id);
						System.out.println("Email Salesquotes upResult :" + upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("QuoteProductReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String quotePId = item.getString("QuoteProductID");
						String qpsyncID = item.getString("QPSyncID");
						Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(qpsyncID,
								"I", quotePId);
						System.out.println("Email QuoteProducts upResult :" + upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("ExpenseReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String expid = item.getString("ExpenseID");
						String expensesyncid = item.getString("ExpenseSyncID");
						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,
								expensesyncid, "I", expid);
						System.out.println("Email Expensemaster upResult :" + upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("PaymentReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String salespayid = item.getString("OrderPaymentID");
						String sopsyncid = item.getString("SOPSyncId");
						Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store,
								sopsyncid, "I", salespayid);
						System.out.println("Email SalesOrderPayments upResult :" + upResult);
					}
				}
				// Commission records are marked by UCID and UCSyncId; of the tasks here, only this
				// one sends and receives commissions.
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("CommissionReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String upcid = item.getString("UCID");
						String najSuncId = item.getString("UCSyncId");
						Boolean upResult = dataBaseHandler.UpdateCommission(store,upcid,
								najSuncId, "I");
						System.out.println("Email SalesOrderPayments upResult :" + upResult);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					Toast.makeText(Invoice_ListNewDesign.this,
							R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
					String message = getResources().getString(R.string.invoicemail)+" "+app.getUsermail();
					if (check.equals("Yes")) {
						sendSMS(mobno,message);
					}
				} else {
					System.out.println("no");
					Toast.makeText(Invoice_ListNewDesign.this,
							R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}

				// Releases the portrait lock set by the send button.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
			}
		}
	}


    /**
     * Loads the invoice rows for the current tab. doInBackground does no work; onPostExecute
     * queries on the main thread, builds one Invoice_model per row into rowItems and attaches the
     * adapter.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {

        /**
         * Reuses the progress dialog created in onCreate instead of making a new one.
         */
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog.setTitle(R.string.InvoiceList);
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
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println("onpost");
            try {
                // With no invoices at all, the edit form opens in insert mode with redirect "yes"
                // and this screen finishes; otherwise the no-rows hint is hidden before the query.
                Cursor cursor = dataBaseHandler.getIncoiceAllList(archive);
                if (cursor.getCount() != 0) {
                    tv_hide.setVisibility(View.GONE);
                    Cursor c = null;
                    // Query choice must stay in step with onItemClick, which maps the tapped
                    // position onto the same cursor: search first, then the sort choice, then the
                    // general list. "Amount" runs the create-date query.
                    if (searchintent.equals("search")) {
                        c = dataBaseHandler.searchIncoices(searchword,
                                salesOrderStatus, order, "0", getcompid);

                    } else if (filter.equals("choice")) {
                        if (passData.equals("CusName")) {
                            c = dataBaseHandler.InvoiceCustName(store, userid,
                                    order, getcompid);
                        } else if (passData.equals("DueDate")) {
                            c = dataBaseHandler.InvoiceDueDate(store, userid,
                                    order, getcompid);
                        } else if (passData.equals("CreateDate")) {
                            c = dataBaseHandler.InvoiceCreateDate(store, userid,
                                    order, getcompid);
                        } else if (passData.equals("Amount")) {
                            c = dataBaseHandler.InvoiceCreateDate(store, userid,
                                    order, getcompid);
                        }

                    } else {
                        // get Data From DataBase
                        c = dataBaseHandler.getInvoiceAllValue(
                                salesOrderStatus, order, archive, getcompid);
                    }

                    // An empty result for the tab shows the no-rows hint instead of rows.
                    if (c.getCount() != 0) {
                        for (int i = 0; i < c.getCount(); i++) {
                            Invoice_model model = new Invoice_model();

                            // A SuperAdmin sees other users' invoices, so the number is prefixed
                            // with the creator's UserCode when one is found. Otherwise a custom
                            // number is used when CustomNoCheck is "true". Failing both, QO is
                            // used for SyncType "O" and QW for anything else. Other users always
                            // get their own usercode as the prefix.
                            if (logintype.equals("SuperAdmin")) {
                                String createby = c.getString(c
                                        .getColumnIndex("CreatedBy"));
                                Cursor getcode = dataBaseHandler.getUserQuoteNo(
                                        store, userid, createby);
                                if (getcode.getCount() != 0) {

                                    model.setOrderno(getcode.getString(getcode
                                            .getColumnIndex("UserCode"))
                                            + c.getString(c
                                            .getColumnIndex("QuoteNo")));

                                } else {
                                    if (c.getString(
                                            c.getColumnIndex("CustomNoCheck"))
                                            .equals("true")) {
                                        String invId = c
                                                .getString(c
                                                        .getColumnIndex("CustomInvoiceNo"));
                                        model.setOrderno(invId);
                                    } else {
                                        if (c.getString(
                                                c.getColumnIndex("SyncType"))
                                                .equals("O")) {
                                            model.setOrderno("QO"
                                                    + c.getString(c
                                                    .getColumnIndex("QuoteNo")));

                                        } else {
                                            model.setOrderno("QW"
                                                    + c.getString(c
                                                    .getColumnIndex("QuoteNo")));

                                        }
                                    }
                                }
                            } else {
                                model.setOrderno(usercode
                                        + c.getString(c
                                        .getColumnIndex("QuoteNo")));
                            }
                            // DM is shown as the order date; the sales order date is read only for
                            // the due-date default below.
                            String dm = c.getString(c.getColumnIndex("DM"));
                            String salesorder = c.getString(c
                                    .getColumnIndex("SalesOrderDate"));
                            String Duedate = c.getString(c
                                    .getColumnIndex("DueDate"));
                            model.setOrdername(c.getString(c
                                    .getColumnIndex("Subject")));
                            model.setOrdercurrency(c.getString(c
                                    .getColumnIndex("Currency")));
                            // The total shown is the GrandTotal column formatted with the user's
                            // format, thousands separator and place settings.
                            model.setOrdertotal(FormatList.numberformat(c.getString(c.getColumnIndex("GrandTotal")), format, thoushand, place));
                            model.setOrderdate(dm);
                            if (Duedate.trim().equalsIgnoreCase("")) {
                                // no due date stored: default to 30 days after the sales order date
                                SimpleDateFormat dateFormat = new SimpleDateFormat(
                                        "MM/dd/yyyy", Locale.US);
                                Calendar cal = Calendar.getInstance();
                                // The sales order date must parse as MM/dd/yyyy; Calendar.add
                                // rolls over month and year ends, so a date late in one month
                                // gives one in the next. A parse failure throws to the outer
                                // catch, which skips attaching the adapter.
                                cal.setTime(dateFormat.parse(salesorder));
                                cal.add(Calendar.DATE, 30);
                                model.setOrderduedate(dateFormat.format(cal
                                        .getTime()));

                            } else {
                                model.setOrderduedate(Duedate);
                            }

                            model.setQuoteID(c.getString(c
                                    .getColumnIndex("QuoteID")));
                            model.setOrdercompany(c.getString(c
                                    .getColumnIndex("CusName")));

                            model.setOrderstatus(c.getString(c
                                    .getColumnIndex("OrderNo")));
                            model.setOrderformat(format);
                            model.setOrderdateformat(dateformat);

                            // A row is marked as signed when a signature row exists for its
                            // SQSyncId with a non-empty image name.
                            getsignsuote = c.getString(c.getColumnIndex("SQSyncId"));
                            Cursor chksign = dataBaseHandler.getSigntoQuote(getsignsuote);
                            if (chksign.getCount() != 0) {
                                cheksign = chksign.getString(chksign.getColumnIndex("SignImageName"));
                                if (!cheksign.equals("")) {
                                    model.setChksined(cheksign);
                                }
                            }
                            rowItems.add(model);
                            c.moveToNext();
                        }
                    } else {
                        tv_hide.setVisibility(View.VISIBLE);
                    }

                } else {
                    Intent in = new Intent(Invoice_ListNewDesign.this,
                            InvoiceEditForm.class);
                    in.putExtra("addnew", "insert");
                    in.putExtra("action", "INSERT");
                    in.putExtra("exp", "no");
                    in.putExtra("redirect", "yes");
                    startActivity(in);
                    finish();
                }
                // array Adapter
                listView.setAdapter(adapter);
                // The dialog is dismissed once the adapter is attached; the catch below dismisses
                // it on failure.
                proDialog.dismiss();

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
}
