/*
 * Lists sales quotes from the local SQLite database through DataBaseHandler. The list loads pages
 * of N rows as it scrolls, and every sort, search, refund, delete or layout change redraws it by
 * setting fields and calling onResume. Tapping a row copies that quote into many instance fields,
 * turns its products, services, taxes, payments and related rows into payload strings, and then
 * opens an options dialog. Every dialog action reads those shared fields, so a tap has to come
 * first. AsyncTasks post the fields to the invoice-detail endpoint to get a PDF, share it or mail
 * it, write the returned sync IDs back to the database, and fetch PDFs through DownloadManager.
 * Action-mode multi-select deletes or archives several quotes at once.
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
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import android.view.MenuItem;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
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
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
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
import android.os.Build;
import android.os.Environment;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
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
import org.apache.http.protocol.HTTP;

/**
 * Builds the pieces of a sales quote for sending: a delimited product string, custom-field,
 * service and tax JSON, and stock updates, all keyed by quoteid.
 *
 * Fragment for listing quotes. The sort, filter, search and refund handlers only set fields and
 * call onResume(), so the listing has to read passData, filter, searchintent, searchword,
 * fromSortAnount/toSortAmount and expandView when it redraws.
 */
public class ScrollingFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	static final int DATE_DIALOG_ID = 0;
	private static final String appD = "";
	private static final String ccto = "";
	/**
	 * Hex color string. The aa and colorArr initializers below parse it once per instance to tint
	 * the PDF section title rows, so any new value must keep the "#RRGGBB" form that
	 * Integer.parseInt with radix 16 accepts once the "#" is removed.
	 */
	public static String mColor = "#006699";
	/**
	 * Read once when the class loads, from the JVM property mail.smtp.password, with an empty
	 * default. The Authenticator built in createSessionObject hands it to JavaMail when mMail or
	 * sendMail opens an SMTP session.
	 */
	private static final String passwordmail = System.getProperty("mail.smtp.password", "");
	private static final String usernamemail = "sender@mail.example";
	/**
	 * Static, so every instance of the fragment shares it, and each onCreateView overwrites it
	 * with the newly inflated layout.
	 */
	public static View view;
	String CCustSyncId, CMobile, QQuoteID, VendorID, actualProductPrice;
	InvoiceTabNewListAdapter adapter;
	ImageButton addinvoice;
	String addreq, balance, cEmail, cadd, cadd2;
	Calendar cal10;
	String camount, ccategory, cdate, cdiscount, cdiscription, cexpirydate,
			cgranttotal, checklocStatus, cmail, cname, cnotes, colName,
			commissionxml, companyname;
	Button convert;
    //Documents
	String coountselected, cpayrcv, cphone, cproductamount, cproductcode,
			cproductname, cqty, cquotestage, cquoteterms, createBy, createDate,
			createdBY, createdDate, cshiptotal, csub, csubtotal, ctaxper,
			ctaxtotal, cterms, ctotal, ctotalepnse, cubtotal, currency,
			currencyValue, currentDateandTime10, cusfield1, cusfield1value,
			cusfield2, cusfield2value, cusfield3, cusfield3value, cusfield4,
			cusfield4value, cusid, custname, customerid, czipcode;
	/**
	 * Opened in onCreateView. Every query and update in this class uses it, including those that
	 * run in task callbacks after the dialog closes.
	 */
	DataBaseHandler dataBaseHandler;
	Date date2, date3, date4, date5;
	String dateformat;
	public SQLiteDatabase db;
	private DataBaseHelper dbHelper;
	String defDate, description;
	private GestureToSwipe detector;
    //Discount
	String discountmain, discription, dueDate, eMesage, eSubject, eid, emailid,
			emailto, endDate;
	TextView enddate;
	/**
	 * Layout toggle flipped by the compact menu item. When false, onResume builds the adapter on
	 * row_invoice_expanded; when true, on row_invoice_compact.
	 */
	boolean expandView;
	String fileExt, fileName, filePathName, finalcustom, finalimg, finalservice;
	/**
	 * True while a scroll-triggered page load is pending. onScroll will not start another load
	 * while it is set, and Taskinvoicelist clears it, then restores the scroll position once the
	 * page arrives.
	 */
	boolean flag_loading;
    //New Columns
	String format, gateway;
	private GestureDetector gestureDetector;
	ProgressDialog getProDialog;
	String getcompid, getcuscheck, getcustomerSign, getcusvalue, getdebited,
			grandtotal;
	Handler handler;
	/**
	 * Replaced by each request task as it starts. The reply handlers shut down its connection
	 * manager on failure replies, so it always belongs to the most recent request.
	 */
	HttpClient httpClient;
	/**
	 * Last iText image built by createImageCell or createImageCellSign; each call overwrites it.
	 */
	Image image;
	String imagepath;
	ImageButton img_filter;
	String inclusive, inclusive2, inclusive3, inventory, invoiceid, lang;
	LinearLayout linearLayout;
	ListView listView;
	LinearLayout livcard;
	String logintype;
	ArrayList<Integer> mSelectedItems;
	MarshMallowPermission marshMallowPermission;
	String mobno, modifiedDate;
	TextView moreoptiongo;
	Locale myLocale;
	/**
	 * Debit left on the quote after a refund. managerefund computes it as getdebited minus
	 * paycreditamt before writing it back with status "UP".
	 */
	float newdebit;
	String newstock, orderNo;
	Button paid;
	String paramvar;
	Button partial, payment;
	String paymentxml;
	MyProgressDialog pd;
	String pdescription, place, ponumber;
	/**
	 * One spinner shared by every task. Each onPreExecute replaces it, so dismiss calls in onPause
	 * or in a callback always act on the newest dialog.
	 */
	ProgressDialog proDialog;
	String proTaxName, prodSyncId, prodimage;
	int prono;
	String quoteid, quoteno;
	ImageButton rec;
	Button refundbtn;
	/**
	 * Shared return value of all tasks. Tasks that do no network work return it unchanged, and the
	 * network tasks overwrite it with the response body they read.
	 */
	String result;
	/**
	 * Backing list of the current adapter. onResume replaces it with a new list, and each
	 * Taskinvoicelist appends rows to the list that existed when that task was created.
	 */
	List<Invoice_model> rowItems;
	String salesOrderDate, salespersonname;
	SimpleDateFormat sdf10;
	ImageButton search;
	EditText searchedit;
	/**
	 * searchword holds the submitted search text with every "Q" and "q" removed. Both the list
	 * query and onItemClick's cursor lookup use it while searchintent is "search".
	 */
	String searchword, separated, setStatus;
	TextView settitle;
	String shiptotal;
	Button sign;
	String spin, sqSyncId, stage, status;
	/**
	 * False for the share and download actions, true for the cloud-print path. The reply handlers
	 * skip opening or saving the PDF URL when it is true.
	 */
	boolean statusDownload;
	String stock, store, str1, strDate;
	TextView strdate;
    //sales quotes
	String stsubtotal, subject, symbol, tax2, tax3, taxname, taxname2, taxname3,
			taxservice, taxtype, term, thoushand, toSortAmount;
	Toolbar toolbar;
	String total, totalrecvalue;
	TextView tv_hide;
	Button unpaid;
	String uploadString, user, usercode, userid, username;
	/**
	 * Strips the leading "#" and parses the rest in base 16, so "#006699" becomes 26265. This runs
	 * at construction and throws NumberFormatException if mColor is not a hex color.
	 */
	int aa = Integer.parseInt(ScrollingFragment.mColor.replaceFirst("#", ""), 16);
	/**
	 * Rebuilds the same red, green and blue channels as an opaque color, e.g. 0x006699 gives red
	 * 0, green 102 and blue 153. addTitlePage wraps it in BaseColor for the title cells.
	 */
	int colorArr = Color.rgb(Color.red(aa), Color.green(aa), Color.blue(aa));
	private View pressedView = null;
	/**
	 * Customer's stored credit, copied from the customer row in onItemClick and forwarded to
	 * Addpayment as an extra.
	 */
	String CreditAmount = "";
	List<String> ProductDesc = new ArrayList<String>();
	/**
	 * passData names the sort key (CusName, CreateDate, DueDate or Amount) that both
	 * Taskinvoicelist and onItemClick switch on while filter is "choice". fromSortAnount and
	 * toSortAmount hold the bounds typed into exportQuoteCSV's dialog.
	 */
	String disAmount = "", disType = "", getorder = "", fromSortAnount = "",
			passData = "";
	File pdfcreate = null;
	/**
	 * filter becomes "choice" once any sort is picked, and nothing in this class resets it to
	 * empty, so later reloads keep the sorted query. While it is "choice", the scroll listener
	 * stops paging. strval gates the mail dialog's send step.
	 */
	String getDebitAmount = "", finalcredit = "", strval = "yes", filter = "";
	Calendar startCalendar = Calendar.getInstance();
	int startYear = startCalendar.get(Calendar.YEAR);
	int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
    // "Yes" when an SMS should follow a successful invoice mail
	String check = "No";
	/**
	 * Validation flag threaded through the mail dialog's field checks. Each check runs only while
	 * it is true, so only the first empty field gets the red border and toast.
	 */
	Boolean b = true;
	/**
	 * First visible row at the moment a page load was triggered. After re-attaching the adapter,
	 * Taskinvoicelist selects listCount + 1 so the user stays near the same place.
	 */
	int listCount = 0;
	String count = "20";
	String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
	String[] imgstr = new String[8];
	public String[] Imagestring = new String[5];
	public String[] Products1 = new String[200];
	/**
	 * These lists are parallel. OfflinePDF, Bluetoothprint and Task6 replace them and add one
	 * entry per quote product, then one per expense row, so index i in each list describes the
	 * same line item. They travel to the next screen as string-list extras.
	 */
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productnote = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> ProducttaxName = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	/**
	 * Productidnew and Productqtynew come from getQuoteProductsQty. They pair each product ID with
	 * its quoted quantity, separately from the line-item lists.
	 */
	List<String> Productidnew = new ArrayList<String>();
	List<String> Productqtynew = new ArrayList<String>();
	/**
	 * Reset to "UP" by every onResume. The list and search queries take it as an ordering
	 * argument, and onItemClick picks the option-dialog layout from it: "UP", "PP" or anything
	 * else.
	 */
	String order = "UP";
	List<String> Productgrandtotal = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	/**
	 * Holder of the endpoint URLs. The PDF, share and mail tasks pick the language-specific
	 * invoice-detail getter from it according to lang.
	 */
	App_Url appurl = App_Url.getInstance();
	App_Url_es appurl_es = App_Url_es.getInstance();
	int totInv = 0;
	/**
	 * Coordinates stored with the tapped quote, or "" when it has none. Task6 passes them to
	 * Invoice_Detail as lati and longi.
	 */
	String getlat = "", getlong = "";
	App_Url_chi appurl_chi = App_Url_chi.getInstance();
	/**
	 * Becomes "search" once a query is submitted. From then on, the list and onItemClick use
	 * searchIncoices and paging stops; nothing in this class sets it back to empty.
	 */
	String searchintent = "";
	Context context = getActivity();
	/**
	 * Application-wide singleton shared with other screens. It holds the image arrays, the invoice
	 * layout status and the user mail used in the SMS text.
	 */
	MyApp app = MyApp.getInstance();
	boolean longList = false;
	String orno = "", MeasureMent = "", quoTaxName = "", quoTaxValue = "",
			prohsncode = "", getsignsuote = "", cheksign = "";
	/**
	 * Expense IDs linked to the tapped quote, rebuilt on each tap and handed to Addpayment.
	 * onCreateView also uses this list to set the status of an expense passed in by the launching
	 * intent.
	 */
	List<String> ExpennseArrayID = new ArrayList<String>();
	/**
	 * Status value passed unchanged to the list and search queries.
	 */
	String salesOrderStatus = "I";
		// From Store url
		//PickUpFrom Customer url
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "",
			street = "", city = "", state = "", country = "", zipCode = "",
			taxName = "", taxAmntPer = "", curNm = "", gstNumber = "",
			companyName = "", cEmail1 = "", cPhoneNo = "";
	/**
	 * Customer billing and shipping fields that customerDetails fills from the customer row by
	 * column position. The PDF, share and mail requests post them.
	 */
	String active = "", billAdd = "", billCity = "", billState = "",
			billZip = "", billCountry = "", shipAdd = "", shipCity = "",
			shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "";
	// number of invoices loaded per page
	final int N = 30;
	/**
	 * Running sums from onItemClick: toatlAmount is the total of the quote's payments, totalcredit
	 * the total of its credit payments. Both are floats, so the strings built from them look like
	 * "100.0", not "100.00".
	 */
	float toatlAmount = (float) 0.00, toatlAmountOnResume = (float) 0.00,
			amountTotal = (float) 0.00, totalcredit = (float) 0.00;
	/**
	 * Payment strings passed to Addpayment, managerefund and the server. They start as "0.00";
	 * onItemClick then either copies grandtotal and "0.00" or writes String.valueOf of the float
	 * sums.
	 */
	String paybalance = "0.00", payrecived = "0.00", paycreditamt = "0.00";
	String paybalanceOnResume = "0.00", payrecivedOnResume = "0.00";
	/**
	 * expense and expid come from the launching intent. archive is passed to the list queries as
	 * the archived flag. expId keeps the last expense ID read for the tapped quote.
	 */
	String expense = "", expid = "", archive = "false", expId = "";
	String finalproduct = "";
	/**
	 * Attachment names and Base64 bodies for the mail request, filled in onItemClick from the
	 * quote's FilePath. Each name starts as a full path and is cut to the bare file name once that
	 * file has been read.
	 */
	String firstFileName = "", secondFileName = "", thirdFileName = "",
			firstFileString = "", secondFileString = "", thirdFileString = "";
	boolean updateResult = false;
	/**
	 * Five slots of image data for the tapped quote, one per row of getSalesQuotesImgValue.
	 * InvoiceImages reads them.
	 */
	public String[] imagestr = new String[5];
	/**
	 * Row offset for the next page. onResume sets it to 0, and every scroll-triggered load adds N,
	 * so pages start at 0, 30, 60 and so on.
	 */
	int loadItems = 0;
	String customerLati = "", customerlongi = "";
	/**
	 * JSON payloads for quote locations, territory mappings and territories. The matching
	 * UploadXML methods rebuild them on every tap.
	 */
	String invoiceLocationxml = "", Terimappingxml = "", salesTerixml = "";

	/**
	 * Start-date picker callback. It stores the picked day in myCalendar, flags the label red with
	 * a toast unless the day is after today, then writes the label.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker picker, int year, int monthOfYear,
				int dayOfMonth) {
			System.out.println("151");
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy",
					Locale.US);
			String selectedDate = dateFormat.format(myCalendar.getTime());
			date5 = new Date();
			date4 = new Date();
			// Formatting and then parsing through MM/dd/yyyy drops the time of day, so the
			// comparison is by calendar day only. date5.after(date4) is false for today itself, so
			// picking today turns the label red.
			try {
				date5 = dateFormat.parse(selectedDate);
				date4 = dateFormat.parse(defDate);
				// the start date has to be after today
				if (date5.after(date4)) {
					strdate.setBackgroundResource(R.drawable.border_layout);
				} else {
					strdate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getActivity(), R.string.startdate,
							Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("153");
			updateLabel2();
		}
	};

	/**
	 * End-date picker callback. It follows the same pattern as date, but the reference is the
	 * start date currently shown in strdate, so the start label must already hold a parsable date.
	 */
	DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker picker, int year, int monthOfYear,
				int dayOfMonth) {
			System.out.println("152");
			myCalendar1.set(Calendar.YEAR, year);
			myCalendar1.set(Calendar.MONTH, monthOfYear);
			myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy",
					Locale.US);
			String selectedDate = dateFormat.format(myCalendar1.getTime());
			date5 = new Date();
			date3 = new Date();
			try {
				date5 = dateFormat.parse(selectedDate);
				// A start label that does not parse as MM/dd/yyyy throws ParseException. The
				// exception is only printed, and the end label is still written below.
				date3 = dateFormat.parse(strdate.getText().toString());
				// the end date has to be after the start date
				if (date5.after(date3)) {
					enddate.setBackgroundResource(R.drawable.border_layout);
				} else {
					enddate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getActivity(), R.string.enddate,
							Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("154");
			updateLabel3();
		}
	};

	/**
	 * Inflates the list layout, applies the stored language, opens the database, loads
	 * preferences, applies an incoming expense and wires paging on scroll. The list itself is
	 * filled later, by onResume.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent container there is nothing to attach to, so no view is created.
		if (container == null) {

			return null;
		}

		view = ((RelativeLayout) inflater.inflate(R.layout.fragment_newlist,
				container, false));

		// Everything below runs inside one try, so an exception at any step skips the remaining
		// setup but still returns the inflated view.
		try {

			marshMallowPermission = new MarshMallowPermission(getActivity());
			this.setHasOptionsMenu(true);

			// Runs before any resource lookup, so the strings, dialogs and LanguageCode values
			// read later all come from the stored locale.
			setlang();
			cal10 = Calendar.getInstance();
			// Timestamp taken once per view creation, in the pattern yyyy-MM-dd_HH_mm.
			// ShareDownloadPDFTask and OfflinePDF put it in PDF file names, followed by "_" and
			// the quote number.
			sdf10 = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
			currentDateandTime10 = sdf10.format(cal10.getTime());

			toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
			livcard = (LinearLayout) view.findViewById(R.id.livcard);

			dataBaseHandler = new DataBaseHandler(getActivity());
			// open() returns the handler to use, so the opened instance replaces the unopened one.
			dataBaseHandler = dataBaseHandler.open();
			tv_hide = (TextView) view.findViewById(R.id.tv_hide);
			// Must come before the first list load: store, userid, logintype, usercode and the
			// number-format fields are all read from preferences here.
			loadPreferences();

			// Today as MM/dd/yyyy in Locale.US. The start-date check, the mail-date update, outbox
			// rows and the refund's credit entry all use it.
			defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US)
					.format(new Date());

			Intent intent = getActivity().getIntent();
			// A missing "expense" extra leaves expense null, and the equals call below then
			// throws. The outer catch turns that into skipping the rest of this setup, including
			// the list view lookup.
			expense = intent.getStringExtra("expense");
			expid = intent.getStringExtra("expid");

			// When the screen is opened from an expense screen with an ID, that ID is added, and
			// every ID in ExpennseArrayID gets status "2" through updateExpenses2.
			if (expense.equals("Expense")) {
				if (!expid.isEmpty()) {
					try {
						ExpennseArrayID.add(expid);
						for (int i = 0; i < ExpennseArrayID.size(); i++) {

							String expid = ExpennseArrayID.get(i).toString();

							dataBaseHandler.updateExpenses2("2", expid);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					System.out.println("result :" + result);
				}

			}

			settitle = (TextView) view.findViewById(R.id.settitle);
			listView = (ListView) view.findViewById(R.id.listinvoice);
			rowItems = null;
			rowItems = new ArrayList<Invoice_model>();

			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// True when the last adapter row is on screen, e.g. rows 20 to 29 visible out
					// of 30 gives 20 + 10 == 30.
					boolean loadMore1 = firstVisibleItem + visibleItemCount == totalItemCount;
					// load the next page once the end of the list is visible
					if (loadMore1
							&& (totalItemCount != 0)
							&& (flag_loading == false)
							&& !searchintent.equals("search") && !filter.equals("choice"))

					{
						// Set before the task starts, so further scroll events during the load do
						// nothing. The totalItemCount test keeps an empty list from paging, and
						// search or sort results are never paged.
						flag_loading = true;
						listCount = firstVisibleItem;

						// Moves the offset forward by N before the new task reads it. The third
						// load, for example, requests rows from offset 60 and appends them to the
						// current rowItems.
						loadItems += N;
						new Taskinvoicelist().execute(new String[] { store,
								userid });
					}
				}

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Reloads the list from offset 0 with the current sort, search and layout settings.
	 */
	public void refreshView() {
		onResume();
	}

	@Override
	public void onPause() {
		// Tasks share the single proDialog field, so this dismisses whichever spinner was shown
		// last.
		if (proDialog != null) {
			proDialog.dismiss();
		}
		super.onPause();
	}

	/**
	 * Missing keys leave the fields null, except companyid, which defaults to "0". Later equals
	 * calls on logintype and thoushand rely on these keys having been stored at login.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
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
	 * Builds finalimg as {"Images":[...]}, one object per non-null imagestr slot, each holding the
	 * image data, the fixed name "abc" and ID "0". With no slots filled, the array is empty.
	 */
	public void InvoiceImages() {

		System.out.println("invoice list 123");
		finalimg = "";
		JSONArray jsonArray = new JSONArray();
		imgstr = app.getStringimage();

		if (imgstr != null) {
			// The loop bound comes from the app's image-detail array, while the entries come from
			// imagestr. onItemClick hands imagestr to setStringimageDetail just before calling
			// this method.
			for (int i = 0; i < app.getStringimageDetail().length; i++) {

				if (imagestr[i] != null) {

					JSONObject jsonObject1 = new JSONObject();
					try {

						jsonObject1.put("ImageName", "abc");
						jsonObject1.put("ImageStream", imagestr[i]);
						jsonObject1.put("ImageID", "0");
						jsonArray.put(jsonObject1);
						System.out.println(jsonArray);
						System.out.println(jsonObject1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		JSONObject json = new JSONObject();
		try {
			System.out.println(jsonArray);
			json.put("Images", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		finalimg = json.toString();

	}

	/**
	 * Looks only at the active network: true when one exists and reports itself both available and
	 * connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isAvailable()
				&& netInfo.isConnected();
	}

	/**
	 * Resets paging, starts a fresh load and builds a new adapter over a new rowItems. The sort,
	 * search, refund, delete and layout handlers all call it to redraw.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {

			flag_loading = false;
			listCount = 0;
			loadItems = 0;
			// A new list, not a cleared one. A page task still running for the old list keeps
			// appending to that list, which the new adapter no longer shows.
			rowItems = null;
			rowItems = new ArrayList<Invoice_model>();

			tv_hide.setVisibility(View.VISIBLE);
			tv_hide.setText("Loading....");

			// Clears the app-wide image slots, so images from the previously tapped quote are not
			// reused.
			app.stringimageDetail = new String[8];

			order = "UP";

			// execute returns at once and onPostExecute runs later on the UI thread, so the
			// adapter built below already exists when rows arrive. The task captures the rowItems
			// created above.
			new Taskinvoicelist().execute(new String[] { store, userid });

			// With expandView false, this selects the expanded row layout and records "Expanded"
			// in app; with it true, the compact layout and "Compact".
			if (!expandView) {
				app.setInvoiceSatus("Expanded");
				adapter = new InvoiceTabNewListAdapter(getActivity(),
						R.layout.row_invoice_expanded, rowItems);
			}
			else if (expandView) {
				app.setInvoiceSatus("Compact");
				adapter = new InvoiceTabNewListAdapter(getActivity(),
						R.layout.row_invoice_compact, rowItems);
			}

			// Re-registers the tap handler and the multi-choice mode against the list, since each
			// call has just built a new adapter.
			listView.setOnItemClickListener(this);
			mulselection();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * post defers the selection until the list has laid out its current rows. adapter.getCount() -
	 * 1 is the index of the last row.
	 */
	private void scrollMyListViewToBottom() {
		listView.post(new Runnable() {
			@Override
			public void run() {
				// Select the last row so it will scroll into view...
				listView.setSelection(adapter.getCount() - 1);
			}
		});
	}

	/**
	 * Enables long-press multi-select. The contextual menu deletes or archives the checked quotes
	 * by reading the adapter's selection set.
	 */
	public void mulselection() {

		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position,
					long id, boolean checked) {
				final int checkedCount = listView.getCheckedItemCount();
				// The title shows the count plus the localized "selected" word, e.g. "3 selected".
				// coountselected keeps the count for the delete toast.
				mode.setTitle(checkedCount + " "+ getResources().getString(R.string.selected));
				coountselected = String.valueOf(checkedCount);
				// Mirrors the check into the adapter, whose getSelectedIds is what the menu
				// actions read.
				adapter.toggleSelection(position);
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				try {
					switch (item.getItemId()) {
					// The menu item with id sendmail deletes the checked quotes and restores stock
					// for each one.
					case R.id.sendmail:
						SparseBooleanArray selected1 = adapter.getSelectedIds();
						// Walks the selection from the last entry down. A SparseBooleanArray can
						// hold positions that were unchecked again, so valueAt filters those out.
						for (int i = (selected1.size() - 1); i >= 0; i--) {
							if (selected1.valueAt(i)) {
								// Prefixing "abc" guarantees a non-digit before the number, so
								// splitting at the last non-digit/digit boundary gives "abc123" →
								// ["abc","123"] and "abcQ45" → ["abcQ","45"]. An ID without
								// trailing digits yields one element, and substr[1] then throws
								// into the catch, which reloads the list.
								String substr[] = ("abc"+ adapter.getItem(selected1.keyAt(i)).getQuoteID())
										.split("(?<=\\D)(?=\\d+\\b)");
								String string1 = substr[0];
								String string2 = substr[1];
								if (!(string2 == null)) {
									quoteid = string2;
									boolean delResult = dataBaseHandler
											.deleteSalesQuotesList(quoteid);
									System.out.println("delResult :" + delResult);
									// addstock reads the quoteid set just above and adds each
									// stock-tracked product's quantity back to stock.
									addstock();
								}
							}

						}
						Toast.makeText(
								getActivity(),
								getResources().getString(R.string.invoicedelete)+": "
										+ coountselected, Toast.LENGTH_SHORT)
								.show();
						// Ending the mode triggers onDestroyActionMode, which calls onResume
						// itself, so the list reloads there and once more on the next line.
						mode.finish();
						onResume();
						break;
					case R.id.archivemul:
						SparseBooleanArray selected = adapter.getSelectedIds();
						for (int i = (selected.size() - 1); i >= 0; i--) {
							if (selected.valueAt(i)) {
								String substr[] = ("abc"+ adapter.getItem(selected.keyAt(i)).getQuoteID())
										.split("(?<=\\D)(?=\\d+\\b)");
								String string1 = substr[0];
								String string2 = substr[1];
								if (!(string2 == null)) {
									quoteid = string2;
									// Archives each checked quote. The list reload comes from
									// onDestroyActionMode when mode.finish runs below.
									dataBaseHandler.archiveSalesQuotesList(quoteid)
											.booleanValue();
								}
							}
						}
						mode.finish();
						Toast.makeText(getActivity(),
								getResources().getString(R.string.convertedsuccessfullytoarchive), Toast.LENGTH_SHORT).show();
						
						break;

					default:
						return false;
					}
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					onResume();
					return false;
				}

			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				((Invoice_ListNew) getActivity()).toolbar.setVisibility(View.GONE);
				mode.getMenuInflater().inflate(R.menu.invoice_menu, menu);
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				((Invoice_ListNew) getActivity()).toolbar.setVisibility(View.VISIBLE);
				// Restores the toolbar and reloads; the new adapter starts with no checked rows.
				onResume();
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				
				// Returns false because nothing in the menu changes after creation.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * Fills the store fields, the customer billing and shipping fields, and the sales-tax figures
	 * that the PDF, share and mail requests post. It reads custId, ctaxper and csubtotal, so
	 * onItemClick must have run first.
	 */
	public void customerDetails() {
		// getting details related to Store/Comapny
		Cursor cursor1 = dataBaseHandler.getSettings(store);
		if (cursor1.getCount() != 0) {
			emailId = cursor1.getString(2);
			storeNm = cursor1.getString(3);
			phoneNo = cursor1.getString(4);
			Url = cursor1.getString(5);
			street = cursor1.getString(6);
			city = cursor1.getString(7);
			state = cursor1.getString(8);
			country = cursor1.getString(9);
			zipCode = cursor1.getString(10);
			taxName = cursor1.getString(12);
			curNm = cursor1.getString(14);
			gstNumber = cursor1.getString(40);
		}
		// getting details related to Customer
		Cursor cursor3 = dataBaseHandler.getCustomerValue(custId);
		Log.e("cusor count is:", "count is going here:" + cursor3.getCount());
		Log.e("return comparison is", "");
		if (cursor3.getCount() != 0) {
			Log.e("inside if condition", "inside if condition");
			companyName = cursor3.getString(3);
			Log.e("cusor count is:", "count" + cursor3.getCount());
			cEmail1 = cursor3.getString(5);
			cPhoneNo = cursor3.getString(6);
			active = cursor3.getString(8);
			billAdd = cursor3.getString(9);
			billCity = cursor3.getString(10);
			billState = cursor3.getString(11);
			billZip = cursor3.getString(12);
			billCountry = cursor3.getString(13);
			shipAdd = cursor3.getString(14);
			shipCity = cursor3.getString(15);
			shipState = cursor3.getString(16);
			shipZip = cursor3.getString(17);
			shipCountry = cursor3.getString(18);
		}
		// The tax amount is subtotal times rate over 100, e.g. csubtotal "200" and ctaxper "8.25"
		// give saleTaxAmnt "16.5". An empty or "0.00" rate gives "0.00".
		if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
			float taxAmnt = Float.valueOf(csubtotal) * Float.valueOf(ctaxper)
					/ 100;
			saleTaxAmnt = String.valueOf(taxAmnt);
			System.out.println("saleTaxAmnt :" + String.valueOf(taxAmnt));
		} else {
			saleTaxAmnt = "0.00";

		}

		// The same test picks the rate itself, so SalesTaxValue and SalesTaxAmount are either both
		// "0.00" or both derived from ctaxper.
		if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
			taxAmntPer = ctaxper;
		} else {
			taxAmntPer = "0.00";

		}
	}

	/**
	 * Loads the tapped quote into the shared fields, builds every payload string, reads the
	 * quote's file attachments and then shows the option dialog, whose buttons act on those
	 * fields.
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// The toast shows the raw QuoteID of the tapped row.
		final String refid = adapter.getItem(arg2).getQuoteID();
		Toast.makeText(getActivity(), refid,Toast.LENGTH_LONG).show();
		Cursor q = null;
		// Per-tap resets: the expense IDs and the credit total start empty, so they reflect only
		// this quote.
		ExpennseArrayID=new ArrayList<String>();
		paycreditamt="";
		totalcredit=0;
		try {
			// Only the general branch looks up the tapped id. The search and sort branches re-run
			// the list query and move the cursor to the tapped row. If passData matches none
			// of the four sort keys, q stays null and the getCount call below throws into the
			// outer catch, which leaves the dialog opened with stale field values.
			if (searchintent.equals("search")) {
				 System.out.println("search list");
				q = dataBaseHandler.searchIncoices(searchword,
						salesOrderStatus, order, "0", getcompid);

			} else if (filter.equals("choice")) {
				if (passData.equals("CusName")) {
					q = dataBaseHandler.InvoiceCustName(store, userid,
							order, getcompid);
				} else if (passData.equals("DueDate")) {

					q = dataBaseHandler.InvoiceDueDate(store, userid, order,
							getcompid);
				} else if (passData.equals("CreateDate")) {
					q = dataBaseHandler.InvoiceCreateDate(store, userid,
							order, getcompid);

				} else if (passData.equals("Amount")) {

					q = dataBaseHandler.InvoiceCreateDate(store, userid,
							order, getcompid);

				}

			} else {
				System.out.println("general list");
				q = dataBaseHandler.getCustomFValue(refid);

			}
			// Re-running the same sorted or searched query makes cursor row arg2 match list row
			// arg2, as long as the rows have not changed since the list was drawn.
			if (searchintent.equals("search") || filter.equals("choice")) {
				q.moveToPosition(arg2);
			}

			// With no row found, everything below is skipped but the dialog still opens, showing
			// the values left from an earlier tap.
			if (q.getCount() != 0) {
				// quoteid is the key that every later lookup, payload builder and dialog action
				// uses.
				quoteid = q.getString(q.getColumnIndex("QuoteID"));
				
				Cursor expenseCursor=dataBaseHandler.getExpenseIdValue(quoteid);
				// Collects every expense ID linked to the quote. expId ends as the last one read,
				// which the payment button passes separately from the list.
				if(expenseCursor.getCount()!=0){
					
					
					for(int p=0;p<expenseCursor.getCount();p++)
					{
						expId=expenseCursor.getString(expenseCursor.getColumnIndex("ExpenseID"));
						ExpennseArrayID.add(expId);
						
						expenseCursor.moveToNext();
						
					}
		}
			
					
				quoteno = q.getString(q.getColumnIndex("QuoteNo"));
				
				// Display number: a SuperAdmin sees the creator's UserCode followed by QuoteNo
				// (e.g. "AB" and "15" give "AB15"), or "QO" or "QW" plus QuoteNo, chosen by
				// SyncType "O" or anything else, when the creator has no user row. Other users see
				// their own usercode plus QuoteNo.
				if (logintype.equals("SuperAdmin"))
				{					Cursor c5=dataBaseHandler.getUserQuoteNo(store,userid,q.getString(q.getColumnIndex("CreatedBy")));
				
				if(c5.getCount()!=0)
				{
					invoiceid = c5.getString(c5.getColumnIndex("UserCode"))+q.getString(q.getColumnIndex("QuoteNo"));
				}
				else
				{
					
					if(q.getString(q.getColumnIndex("SyncType")).equals("O"))
					{
						invoiceid = "QO"+q.getString(q.getColumnIndex("QuoteNo"));
					}
					else
					{
						invoiceid = "QW"+q.getString(q.getColumnIndex("QuoteNo"));
					}
				}
			}
				else
				{
					invoiceid = usercode+q.getString(q.getColumnIndex("QuoteNo"));
				}


				createdBY = q.getString(q.getColumnIndex("CreatedBy"));
				subject = q.getString(q.getColumnIndex("Subject"));
				 stage = q.getString(q.getColumnIndex("Stage"));
				term = q.getString(q.getColumnIndex("TermID"));
				discription = q.getString(q.getColumnIndex("Description"));
				String subtotal = String.valueOf(q.getString(q.getColumnIndex("SubTotal")));
				 String grandtotal1 = q.getString(q.getColumnIndex("GrandTotal")).trim();
				// A value containing "E" is in exponent form. It is re-rendered with
				// FormatList.numberformat, its grouping separator removed, and "." replaced by the
				// configured decimal separator in format. If numberformat returned "15,000,000.00"
				// with thoushand ",", removing the commas gives "15000000.00", and a format of "."
				// leaves that as is.
				if(subtotal.contains("E")){
					String sb=	FormatList.numberformat(q.getString(q.getColumnIndex("SubTotal")), format,thoushand,place);
					// With an empty grouping setting, all whitespace is stripped. A setting other
					// than "", "." or "," leaves cubtotal holding whatever it held before.
					if(thoushand.equals("")){
						cubtotal  = sb.replaceAll("\\s+", "");
					}
					else if(thoushand.equals(".")){
						cubtotal  = sb.replace(".", "");
					}
					else if(thoushand.equals(",")){
						cubtotal  = sb.replaceAll(",", "");
					}
					csubtotal = cubtotal.replace(".", format);
					String sb1=	FormatList.numberformat(grandtotal1, format,thoushand,place);
					if(thoushand.equals("")){
						separated = sb1.replaceAll("\\s+", "");
					}
					else if(thoushand.equals(".")){
						separated = sb1.replace(".", "");
					}
					else if(thoushand.equals(",")){
						separated = sb1.replaceAll(",", "");
					}
					// Replace the decimal point with the configured decimal separator
					grandtotal = separated.replace(".", format);
				}
				else{
					// Plain decimals are kept exactly as stored, with "." as the decimal point.
					csubtotal = subtotal;
					grandtotal=grandtotal1;
				}
				discountmain = q.getString(q.getColumnIndex("Discount"));
				ctaxper = q.getString(q.getColumnIndex("SalesTax"));
				shiptotal = q.getString(q.getColumnIndex("ShippingTotal"));
				
				
				createBy = q.getString(q.getColumnIndex("CreatedBy"));
				createDate = q.getString(q.getColumnIndex("CreateDate"));
				salesOrderDate = q.getString(q.getColumnIndex("SalesOrderDate"));
				dueDate = q.getString(q.getColumnIndex("DueDate"));
				gateway=q.getString(q.getColumnIndex("Gateway"));
				orderNo=q.getString(q.getColumnIndex("OrderNo"));
				currencyValue=q.getString(q.getColumnIndex("Currency"));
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
	     		custId=q.getString(q.getColumnIndex("CustomerID"));
				filePathName=q.getString(q.getColumnIndex("FilePath"));
				cusfield1=q.getString(q.getColumnIndex("Field1"));
				cusfield2=q.getString(q.getColumnIndex("Field2"));
				cusfield3=q.getString(q.getColumnIndex("Field3"));
				cusfield4=q.getString(q.getColumnIndex("Field4"));
				
			
				cusfield1value=q.getString(q.getColumnIndex("Field1Value"));
				cusfield2value=q.getString(q.getColumnIndex("Field2Value"));
				cusfield3value=q.getString(q.getColumnIndex("Field3Value"));
				cusfield4value=q.getString(q.getColumnIndex("Field4Value"));
				
				// Reading a column the cursor lacks gives index -1, and getString then throws. The
				// empty catch keeps the custom-number fields from the previous tap.
				try{
					getcuscheck=q.getString(q.getColumnIndex("CustomNoCheck"));
					getcusvalue=q.getString(q.getColumnIndex("CustomInvoiceNo"));
				}catch(Exception e){}
				
				
				 disAmount = q.getString(q.getColumnIndex("DiscountValue"));

				 disType = q.getString(q.getColumnIndex("DiscountType"));

			
				cusfield4value=q.getString(q.getColumnIndex("Field4Value"));
				
				// An empty DebitAmount is sent as "0"; any other text is sent unchanged.
				String debitcredit=q.getString(q.getColumnIndex("DebitAmount"));
				if (debitcredit.isEmpty())
				{
					getDebitAmount="0";
				}
				else
				{
					getDebitAmount=debitcredit.toString();
				}
				
				
				Log.e("@@@@@@@@@@@@@@@@", "file path: " + filePathName);

			

				// A second customer lookup by the quote's CustomerID. These fields feed the mail
				// dialog, the payment screen and the print and edit extras, while customerDetails
				// fills the separate set posted to the server.
				Cursor cursorq = dataBaseHandler.getCustomerValue(custId);

				Log.e("cursorq.getCount() second attempt", cursorq.getCount() + "");
				if (cursorq.getCount() != 0) {

					cEmail = cursorq.getString(cursorq
							.getColumnIndex("CEmail"));

					Log.e("cEmail is", "cEmail" + cEmail);
					CMobile = cursorq.getString(cursorq
							.getColumnIndex("CMobile"));
					CCustSyncId = cursorq.getString(cursorq
							.getColumnIndex("CustSyncId"));

					czipcode = cursorq.getString(cursorq
							.getColumnIndex("BillingZipCode"));
					companyname = cursorq.getString(cursorq
							.getColumnIndex("CompanyName"));
					// cname repeats the company name for the print and edit extras.
					cname=companyname;
					// The address is split over two fields: street plus city, then state, zip and
					// country, separated by spaces.
					cadd = cursorq.getString(cursorq
							.getColumnIndex("BillingAddress"))
							+ " "
							+ cursorq
									.getString(cursorq
											.getColumnIndex("BillingCity"))
					;

					cadd2 = cursorq.getString(cursorq
							.getColumnIndex("BillingState"))
							+ " "
							+ cursorq.getString(cursorq
									.getColumnIndex("BillingZipCode"))
							+ " "
							+ cursorq.getString(cursorq
									.getColumnIndex("BillingCountry"));

					cphone = cursorq.getString(cursorq.getColumnIndex("CPhoneNo"));

					CreditAmount = cursorq.getString(cursorq.getColumnIndex("CreditAmount"));
					
					customerLati = cursorq.getString(cursorq
							.getColumnIndex("CustLatitude"));
					customerlongi = cursorq.getString(cursorq
							.getColumnIndex("CustLongitude"));
					
					}

					// Image state is reset before the lookup, so a quote without images leaves
					// finalimg empty instead of keeping the previous quote's images.
					app.setStringimageDetail(null);
					imagestr = new String[5];
					finalimg = "";
					Cursor c1 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
					if (c1.getCount() != 0) {
						// One imagestr slot per image row; the array has five slots.
						for (int p = 0; p < c1.getCount(); p++) {

							imagestr[p] = c1.getString(c1
									.getColumnIndex("Images"));
							 Log.e("pairs for invoice list", "invoice list"
							 + imagestr[p]);

							c1.moveToNext();
						}
						System.out.println("image 123");

						
						app.setStringimageDetail(imagestr);					
						InvoiceImages();
					}

					
					// Signature image name, or "" when the quote has none. addTitlePage and the
					// print extras test it.
					Cursor c4 = dataBaseHandler.getSalesQuotesImgSign(quoteid);
					if (c4.getCount() != 0) {
						getcustomerSign = c4.getString(c4.getColumnIndex("SignImageName"));
					}else{getcustomerSign="";}
					
					
					
					// Latitude and longitude stored with the quote
					Cursor c3 = dataBaseHandler.getloationfromquote(quoteid);

					if (c3.getCount() != 0) {
						getlat = c3.getString(c3
								.getColumnIndex("latitude"));
						getlong = c3.getString(c3
								.getColumnIndex("longitude"));
					} else {
						getlat = "";
						getlong = "";
					}
					
					System.out.println("ttl quoteid :" + quoteid);
					// The balance is grand total minus all payments minus credit payments. For
					// example, payments of 40 and 60, credit payments of 25 and a grand total of
					// 150 give received "100.0", credit "25.0" and balance "25.0".
					Cursor cp=dataBaseHandler.getSOPaymentsValueNew(quoteid);
					if(cp.getCount()!=0){
	
float toatlAmount1=0;
for(int k=0;k<cp.getCount();k++)
{
String pamount = cp.getString(cp.getColumnIndex("PaymentAmount"));
	float buyPrice=Float.parseFloat(pamount);								
	toatlAmount1 = toatlAmount1 +buyPrice;
cp.moveToNext();

}
toatlAmount=toatlAmount1;




// Credit payments are summed by their own query. totalcredit restarts at 0 here and also at the
// start of each tap.
Cursor ccreditamt=dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
if(ccreditamt.getCount()!=0){
totalcredit=0;
	for(int k=0;k<ccreditamt.getCount();k++)
	{
	String pamount = ccreditamt.getString(ccreditamt.getColumnIndex("PaymentAmount"));
		float buyPrice=Float.parseFloat(pamount);								
		totalcredit = totalcredit +buyPrice;
		ccreditamt.moveToNext();

}
}



Log.e("toatal ammount is", "total ammount" + toatlAmount);

// grandtotal must parse as a float here. A parse failure ends this try, so the payload builders
// below do not run.
float ptotalval = Float.parseFloat(grandtotal) - toatlAmount;

paybalance=String.valueOf(ptotalval-totalcredit);
payrecived=String.valueOf(toatlAmount);
paycreditamt=String.valueOf(totalcredit);
					}
					
					else
					{
						
						// No payments at all: the balance is the whole grand total, and no credit
						// is counted.
						paybalance=grandtotal;
						payrecived="0.00";
						paycreditamt="0.00";
						
					}
					
					// Each builder reads quoteid and writes its own field (finalproduct,
					// finalservice, paymentxml, taxservice, finalcustom, commissionxml,
					// invoiceLocationxml, salesTerixml, Terimappingxml) for the requests sent from
					// the dialog.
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
			// Any failure is only printed, and the dialog still opens. Fields set before the
			// failure then sit alongside values left from earlier taps.
			e.printStackTrace();	
		}

		final Dialog dialogoption = new Dialog(getActivity());
		System.out.println("order :" + order);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout follows order: "UP" has payment and convert buttons, "PP" has payment and
		// refund, and anything else has refund only. Later wiring skips the refund button for "UP"
		// and the payment button for "PA".
		if(order.equals("UP")){
			dialogoption.setContentView(R.layout.invoicedetail_option);
			payment=(Button)dialogoption.findViewById(R.id.makepayment);
			convert=(Button) dialogoption.findViewById(R.id.convertrec);
		}
		else if(order.equals("PP")){
			dialogoption.setContentView(R.layout.invoicedetail_option1);
			payment=(Button)dialogoption.findViewById(R.id.makepayment);
			refundbtn=(Button) dialogoption.findViewById(R.id.refund);
		}
		else{
			dialogoption.setContentView(R.layout.invoicedetail_option2);
			refundbtn=(Button) dialogoption.findViewById(R.id.refund);
		}
		// These buttons are looked up the same way in all three layouts.
		sign=(Button) dialogoption.findViewById(R.id.signature);
		Button email = (Button) dialogoption.findViewById(R.id.emailonly);
		
		Button edit = (Button) dialogoption.findViewById(R.id.editonly);
		Button clone = (Button) dialogoption.findViewById(R.id.cloneinv);
		Button delete = (Button) dialogoption.findViewById(R.id.deleteonly);
		Button editdel = (Button) dialogoption.findViewById(R.id.downloadpdf);
		Button invoicep = (Button) dialogoption .findViewById(R.id.archive);
		Button cancelinvoice = (Button) dialogoption.findViewById(R.id.cancelinvoice);
		Button print = (Button) dialogoption.findViewById(R.id.print);
		Button share = (Button) dialogoption.findViewById(R.id.shareinvoice);
		share.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				 // Without storage permission, the tap only requests it; the user has to tap again
				 // once it is granted.
				 if (!marshMallowPermission.checkPermissionForExternalStorage())
		            	marshMallowPermission.requestPermissionForExternalStorage();
		          else{
				
				if(isOnline()){
					dialogoption.dismiss();
					// customerDetails fills the store and customer fields that the request posts.
					// statusDownload false tells the reply handler to download and then share the
					// PDF.
					customerDetails();
					statusDownload = false;
					new ShareDownloadPDFTask().execute();
				}else if(isOnline()==false){
					Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}
			}}
		});

		if(!order.equals("UP"))
		{

			refundbtn.setOnClickListener(new OnClickListener() {
				
				public void onClick(View arg0) {
					dialogoption.dismiss();

					// A refund is refused while any expense row returned by getExpenseid is linked
					// to the quote.
					Cursor c6=dataBaseHandler.getExpenseid(quoteid);
					
					if(c6.getCount()==0)
					{
						managerefund();
					}
					else
					{
						Toast.makeText(getActivity(),getResources().getString(R.string.amountnotrefund), Toast.LENGTH_SHORT).show();
					}
				}
			});
		
		}

		sign.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				dialogoption.dismiss();
				if (!marshMallowPermission.checkPermissionForExternalStorage())
	            	marshMallowPermission.requestPermissionForExternalStorage();
	          else{
				if (isOnline()) {
					// Opens the signature screen for this quote, then finishes the host activity.
					Intent intent=new Intent(getActivity(),CustomerSignImage.class)
					.putExtra("Sign", "Sign")
					.putExtra("quoteid",quoteid);
					startActivity(intent);
					  getActivity().finish();

				}else{
					Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}
				
				
			}}
		});

		print.setOnClickListener(new OnClickListener() {

			
			public void onClick(View v) {
				dialogoption.dismiss();

				
				// Lets the user choose between Bluetooth and cloud printing.
				printDialogMessage();

			

			}
		});
		invoicep.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				dialogoption.dismiss();

				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// The task archives the quote in its onPostExecute and then reloads
							// the list.
							new InvoiceArchivetask().execute(new String[] { "abc" });
							
							dialog.dismiss();
							break;
						case DialogInterface.BUTTON_NEUTRAL:
							dialog.dismiss();
							break;
						}
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(
						"Are you sure, you want to archive your invoice?")
						.setPositiveButton("Move", dialogClickListener)
						.setNeutralButton("Cancel", dialogClickListener).show();
			
			}
		});
		
		
		delete.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				dialogoption.dismiss();

				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:

							dialog.dismiss();
							// Deletion, stock restore and reload all run in the task's
							// onPostExecute on the UI thread.
							new Invoicedeletetask().execute(new String[] { "abc" });


							break;

						case DialogInterface.BUTTON_NEUTRAL:
							dialog.dismiss();
							break;
						}
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setMessage(
						"Are you sure you want to delete the invoice?")
						.setPositiveButton("Delete", dialogClickListener)
						.setNeutralButton("Cancel", dialogClickListener).show();
			}
		});


		editdel.setOnClickListener(new OnClickListener() {


			public void onClick(View arg0) {

				if (!marshMallowPermission.checkPermissionForExternalStorage())
					marshMallowPermission.requestPermissionForExternalStorage();
				else{

					if(isOnline())
					{
						dialogoption.dismiss();
						customerDetails();
						// With statusDownload false, the reply handler opens the PDF URL in a
						// viewer, saves a copy under bahaquotePdf and then finishes the host
						// activity.
						statusDownload = false;
						new QuoteDownloadPDFTask().execute();   

					}else if(isOnline()==false){
						Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
					}

				}
			}

		});

		 // FilePath holds up to three attachment paths joined by ",,", e.g.
		 // "/a/x.pdf,,/b/y.jpg,,/c/z.txt". Only a split into exactly three parts replaces the
		 // names; otherwise the names from the last tap stay.
		 if(filePathName!=null)
		 {
			 String[] arrOfStr = filePathName.split(",,"); 
			 if(arrOfStr.length==3)
			 {
				 firstFileName=arrOfStr[0];
				 secondFileName=arrOfStr[1];
				 thirdFileName=arrOfStr[2];					 
			 }


		 }



		 if(firstFileName==null)
		 {
			 firstFileName="";
		 }

		 if(secondFileName==null)
		 {
			 secondFileName="";
		 }

		 if(thirdFileName==null)
		 {
			 thirdFileName="";
		 }

		 // Each non-empty name is opened as a file. If it exists, its bytes are read in 1024-byte
		 // chunks and Base64-encoded with the DEFAULT flag, which inserts line breaks into the
		 // output.
		 if(!firstFileName.trim().equalsIgnoreCase(""))
		 {
			 firstFileString="";
			 File firstFile = new File(firstFileName);


			 if (firstFile.exists())
			 {                       


				 Log.e("first File is found", "###1111## found");

				 // Keeps only the last path segment, e.g. "/a/x.pdf" becomes "x.pdf", which is
				 // what FileName1 posts.
				 firstFileName=firstFile.getName().toString();

				FileInputStream fileInputStream = null;
				try {
					fileInputStream = new FileInputStream(firstFile);

				

				ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				try {
					for (int readNum; (readNum = fileInputStream.read(buf)) != -1;) {
						bos1.write(buf, 0, readNum);
					
					}
				} catch (IOException ex) {
									Log.e("ex is", "" + ex);
				}
				byte[] bytes = bos1.toByteArray();
				Log.e("bytes array is: ", ":" + bytes);
					
				

				firstFileString = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
				} catch (FileNotFoundException e) {
					Log.e("FileNotFoudException", "" + e);
				} catch (IOException e) {

					Log.e("FileNotFoudException", "" + e);
				}
			 }else{                	         
				 // A missing file leaves firstFileString empty, as reset above, while the full
				 // path stays in the name field.
				 Log.e("first File is found", "###111## file not found");

			 }
		 }



		 // The same read-and-encode steps for the second attachment.
		 if(!secondFileName.trim().equalsIgnoreCase(""))
		 {

			 secondFileString="";


			 File secondFile = new File(secondFileName);

			 if (secondFile.exists())
			 { 

				 Log.e("second File is found", "###222## found");
				 secondFileName=secondFile.getName().toString();



					FileInputStream fileInputStream = null;
					try {
						fileInputStream = new FileInputStream(secondFile);
					

					ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						for (int readNum; (readNum = fileInputStream.read(buf)) != -1;) {
							bos1.write(buf, 0, readNum); 
						
						}
					} catch (IOException ex) {
										Log.e("ex is", "" + ex);
					}
					byte[] bytes = bos1.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
						

					secondFileString = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
				} catch (FileNotFoundException e) {
					Log.e("FileNotFoudException", "" + e);
				} catch (IOException e) {

					Log.e("FileNotFoudException", "" + e);
				}

				 

			 }else{
				 Log.e("second File is found", "###222## not not found");
			 }
		 }

		 // And again for the third attachment.
		 if(!thirdFileName.trim().equalsIgnoreCase(""))
		 {

			 thirdFileString="";


			 File thirdFile = new File(thirdFileName);
			 if (thirdFile.exists())
			 {         

				 Log.e("third File is found", "###333## found");
				 thirdFileName=thirdFile.getName().toString();

				

					FileInputStream fileInputStream = null;
					try {
						fileInputStream = new FileInputStream(thirdFile);

					ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						for (int readNum; (readNum = fileInputStream.read(buf)) != -1;) {
							bos1.write(buf, 0, readNum);
						
						}
					} catch (IOException ex) {
										Log.e("ex is", "" + ex);
					}
					byte[] bytes = bos1.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
						

					thirdFileString = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
				} catch (FileNotFoundException e) {
					Log.e("FileNotFoudException", "" + e);
				} catch (IOException e) {

					Log.e("FileNotFoudException", "" + e);
				}

				 

			 }else{
				 Log.e("third File is found", "###333## not  found");
			 }
		 }


		// Opens the mail form prefilled from this quote. Sending validates the form, then either
		// posts it through QuoteMailTask or, when offline, offers to keep it in the outbox.
		email.setOnClickListener(new OnClickListener() {

		
			public void onClick(View arg0) {
				dialogoption.dismiss();
				loadSavedPreferences();
				final Dialog dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.email_invoice);
				dialog.setTitle(R.string.Mail);
				Button sendmail = (Button) dialog.findViewById(R.id.mail);
				Button cancel = (Button) dialog.findViewById(R.id.cancel);
				final EditText from = (EditText) dialog.findViewById(R.id.email_from);
				EditText to = (EditText) dialog.findViewById(R.id.email_to);
				EditText cc = (EditText) dialog.findViewById(R.id.email_CC);
				EditText sub = (EditText) dialog.findViewById(R.id.email_subject);
				EditText main = (EditText) dialog.findViewById(R.id.email_main);
				EditText smsnotification = (EditText) dialog.findViewById(R.id.Mobile_no);
				CheckBox smschk = (CheckBox) dialog.findViewById(R.id.smscheck);
				check = "No";
				// The subject uses the custom invoice number when the quote has CustomNoCheck
				// "true", and otherwise the display number built above.
				if(getcuscheck.equals("true")){

					sub.setText(getResources().getString(R.string.Invoice)+ " " + getcusvalue);


				}else {
					sub.setText( getResources().getString(R.string.Invoice)+ " "+invoiceid);

				}
				from.setText(emailid);
				to.setText(cEmail);
				smsnotification.setText(CMobile);

				String text1 = 2131690684 +   app.getUsermail();

				main.setText(R.string.mailinvoice);
				// Without SMS permission, the tap only requests it, and check keeps its value.
				// With permission, check follows the box and is read when the server confirms the
				// mail.
				smschk.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						if (!marshMallowPermission.checkPermissionForSMS())
							marshMallowPermission.requestPermissionForSMS();
						else{
							if (((CheckBox) v).isChecked()) {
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
					}
				});

				sendmail.setOnClickListener(new OnClickListener() {

					
					public void onClick(View arg0) {
						strval = "yes";

						// Asking for an SMS with no mobile number sets strval to "no", which shows
						// validMobile and keeps check at "Yes".
						if (check.equals("Yes")
								&& smsnotification.getText().toString().trim()
								.isEmpty()) {
							strval = "no";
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
							mobno = smsnotification.getText().toString().trim();

							emailto = textto;
							// Fields are checked in the order from, to, subject, body. b stays
							// false after the first empty one, so only that field turns red and
							// the later checks are skipped.
							if (b) {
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

									// customerDetails must run before the task, because the
									// request posts the store and customer fields it fills.
									dialog.dismiss();
									customerDetails();
									// Argument order matters: the task reads from, to, cc, subject
									// and body at indexes 0 to 4.
									new QuoteMailTask()
											.execute(new String[] { textfrom,
													textto, textcc, textsub,
													textmain });
									// The mail date is written with today's date as soon as the
									// request starts, before any reply arrives.
									Boolean mailresult = dataBaseHandler
											.UpdateSalesMailDate(quoteid,defDate);

									System.out.println("mail result :" + mailresult);

									// Portrait is held until QuoteMailTask's onPostExecute
									// restores the unspecified orientation.
									getActivity().setRequestedOrientation(
											ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

								} else if (isOnline() == false) {
									Toast.makeText(getActivity(),
											R.string.Internetmsj,
											Toast.LENGTH_SHORT).show();
									try {

										final Dialog dialog2 = new Dialog(
												getActivity());
										dialog2.setContentView(R.layout.outbox_email);

										Button Save = (Button) dialog2
												.findViewById(R.id.savemail);
										Button open = (Button) dialog2
												.findViewById(R.id.openinternet);

										Save.setOnClickListener(new OnClickListener() {



											public void onClick(View arg0) {

												dialog.dismiss();
												dialog2.dismiss();



												// At most one outbox row per store and quote: if one
												// already exists, the tap only shows a toast.
												Cursor checkoutbox = dataBaseHandler
														.checkMailOutbox(store, quoteid);
												if (checkoutbox.getCount() != 0) {
													Toast.makeText(
															getActivity(),
															"Already in Outbox",
															Toast.LENGTH_LONG)
															.show();
												} else {

													// Offline rows are stored with "1", an empty date
													// and "false", while a mailed quote gets "0",
													// defDate and "false" in QuoteMailTask.
													Long addoutbox = dataBaseHandler
															.insertIntoMAILOUTBOXTable(
																	store, userid, quoteid,
																	textfrom,
																	textto, textcc,
																	textsub,
																	textmain, "1", "", "false");

													Toast.makeText(
															getActivity(),
															"Successfully save in Outbox",
															Toast.LENGTH_LONG)
															.show();

												}
											}
										});

										open.setOnClickListener(new OnClickListener() {
											
											public void onClick(View arg0) {

												// Opens the system settings so the user can enable a
												// connection.
												startActivityForResult(
														new Intent(
																android.provider.Settings.ACTION_SETTINGS),
														0);

											}
										});

										dialog2.show();

									} catch (Exception e) {
									}

								}
							}
						} else {

							Toast.makeText(getActivity(), R.string.validMobile,
									Toast.LENGTH_SHORT).show();
							check = "Yes";
						}
					}
				});
				cancel.setOnClickListener(new OnClickListener() {

					
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				dialog.show();
			}
		});
		
		
		
		if(!order.equals("PA"))
		{
			
			// Wired unless order is "PA". Addpayment receives the balance, received and credit
			// figures computed on this tap, plus the expense IDs and the customer and creator.
			payment.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					dialogoption.dismiss();
					
					Intent payment=new Intent(getActivity(), Addpayment.class);
					payment.putExtra("expId", expId);
					payment.putExtra("orderno", quoteid);
					System.out.println("paybalance :"+paybalance);
					payment.putExtra("CMobile", CMobile);
					payment.putExtra("balance", paybalance);
					payment.putExtra("grandtotal", grandtotal);
					payment.putExtra("payrecived", payrecived);
					payment.putExtra("paycreditamt", paycreditamt);
					payment.putExtra("currency", currencyValue);
					payment.putExtra("CreditAmount", CreditAmount);
					payment.putExtra("CustomerId", custId);
					payment.putExtra("createdBY", createdBY);
					payment.putStringArrayListExtra("ExpennseArrayID", (ArrayList<String>) ExpennseArrayID);
					startActivity(payment);

				}
			});
			

		}
		
		
		cancelinvoice.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
					dialogoption.dismiss();
			}
		});

		edit.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				dialogoption.dismiss();
				// Edit and clone both load the quote's line items through Task6. The third
				// argument, "" or "clone", reaches Invoice_Detail as clonevar.
				new Task6().execute(new String[] { store, quoteid, "" });

			}
		});
		clone.setOnClickListener(new OnClickListener() {


			public void onClick(View v) {
				dialogoption.dismiss();


				new Task6().execute(new String[] { store, quoteid, "clone" });

			}
		});
		dialogoption.show();
	}


    /**
     * Texts mailId, which callers fill with the mobile number from the mail dialog. The body is
     * the invoicemail string followed by emailto. Two receivers are registered to toast the sent
     * and delivered outcomes.
     */
    private void sendSMS(String mailId,String amount){
        String machineId = getResources().getString(R.string.invoicemail) + " " + emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // Both broadcasts use request code 0 but distinct actions, the localized smssent1 and
        // smsdelivered1 strings, so each PendingIntent reaches its own receiver.
        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0, new Intent(SENT), 0);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0, new Intent(DELIVERED), 0);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Result codes from the sent broadcast; only the five listed produce a toast.
                int i=getResultCode();
                if(i==SmsManager.RESULT_ERROR_GENERIC_FAILURE)
                {
                    Toast.makeText(getActivity(), R.string.genericfailure, Toast.LENGTH_SHORT).show();
                }
                else if(i==SmsManager.RESULT_ERROR_RADIO_OFF)
                {
                    Toast.makeText(getActivity(),R.string.radiooff,Toast.LENGTH_SHORT).show();
                }
                else if(i==SmsManager.RESULT_ERROR_NULL_PDU)
                {
                    Toast.makeText(getActivity(),R.string.nullpdu,Toast.LENGTH_SHORT).show();
                }
                else if(i==SmsManager.RESULT_ERROR_NO_SERVICE)
                {
                    Toast.makeText(getActivity(),R.string.noservice,Toast.LENGTH_SHORT).show();
                }
                else if(i==Activity.RESULT_OK)
                {
                    Toast.makeText(getActivity(),R.string.smssent,Toast.LENGTH_SHORT).show();
                }
            }
        };

        getActivity().registerReceiver(receiver, new IntentFilter(SENT));

        BroadcastReceiver receiver1 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        Toast.makeText(getActivity(), R.string.smsdelivered, Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getActivity(),R.string.smsnotdelivered,Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        getActivity().registerReceiver(receiver1, new IntentFilter(DELIVERED));
        android.telephony.SmsManager smsManager = android.telephony.SmsManager.getDefault();
        smsManager.sendTextMessage(mailId, null, machineId, sentPI, deliveredPI);
    }
    /**
     * Writes tomorrow's date as MM/dd/yyyy into the start label.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar cal = Calendar.getInstance();
        cal = (Calendar) cal.clone();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(cal.getTime()));

    }

    /**
     * Writes the day after tomorrow into the end label, so by default the end date falls after the
     * start date.
     */
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 2);
        enddate.setText(sdf.format(cal.getTime()));

    }

    /**
     * Shows the start date picked into myCalendar; updateLabel3 does the same for myCalendar1 and
     * the end label.
     */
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

    /**
     * username falls back to "user" when no name is stored.
     */
    private void loadSavedPreferences() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        username = sharedPreferences.getString("user", "user");


    }

    /**
     * Returns a quote's quantities to stock. For each product row whose product has Inventory
     * "true", Stock becomes Stock + Qty, e.g. "10" and "3" give "13". Both values must be integer
     * text: Integer.parseInt throws on "2.5", and the exception propagates to the caller.
     */
    public void addstock(){
        Log.e("addstock:","addstock");
        String resultQty;

        Cursor c3 = dataBaseHandler.getQuoteProductsQty(quoteid);// get product qty from salesquoteproducts

        String results1ID,results2Inventory,results2stock;
        if (c3.getCount() != 0) {
            for (int i = 0; i < c3.getCount(); i++) {

                resultQty = c3.getString(c3.getColumnIndex("Qty"));
                results1ID = c3.getString(c3.getColumnIndex("ProductID"));

                Cursor c = dataBaseHandler.getProductValue(results1ID); //product stock
                if (c.getCount() != 0) {
                    results2Inventory = c.getString(c.getColumnIndex("Inventory"));
                    results2stock = c.getString(c.getColumnIndex("Stock"));
                    inventory=results2Inventory;
                    stock=results2stock;

                    System.out.println("Qty abc:" + resultQty);
                    System.out.println("stock abc:" + stock);


                    if (inventory.equals("true")) {
                        //NEWSTOCK = PSTOCK INCREASED BY QTY

                        newstock = String.valueOf(Integer.parseInt(stock) + Integer.parseInt(resultQty));

                        System.out.println("newstock abc:" + newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(results1ID, newstock);//product stock update
                        System.out.println("result1 :" + result1);

                    }
                }

                // The quote cursor advances even when the product is missing or not stock-tracked.
                c3.moveToNext();
            }
        }
    }
    /**
     * Builds finalproduct, one segment per quote product: "QuoteID:<id>", then "$Key:value" pairs
     * in a fixed order, ending in "|", e.g. "QuoteID:7$ProductCode:P1$...$HSNCode:H1|". Values are
     * inserted without escaping.
     */
    public void productData() {

        finalproduct = "";
        Cursor c = dataBaseHandler.getQuoteProductsValue(quoteid);
        String finalProduct1;
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {


                String prodList = c.getString(c.getColumnIndex("ProductID"));

                Cursor prodDataCursor = dataBaseHandler.getProductValue(prodList);
                // Catalog fields come from the product table. When the product is missing,
                // pdescription, stock and the rest keep the previous row's values.
                if (prodDataCursor.getCount() != 0){
                    pdescription= prodDataCursor.getString(prodDataCursor.getColumnIndex("Description"));
                    createdDate= prodDataCursor.getString(prodDataCursor.getColumnIndex("CreatedDate"));
                    modifiedDate= prodDataCursor.getString(prodDataCursor.getColumnIndex("ModifiedDate"));
                    stock= prodDataCursor.getString(prodDataCursor.getColumnIndex("Stock"));
                    actualProductPrice= prodDataCursor.getString(prodDataCursor.getColumnIndex("ProductPrice"));
                    inventory= prodDataCursor.getString(prodDataCursor.getColumnIndex("Inventory"));
                    prodSyncId= prodDataCursor.getString(prodDataCursor.getColumnIndex("ProdSyncId"));
                    VendorID= prodDataCursor.getString(prodDataCursor.getColumnIndex("VendorID"));
                    MeasureMent= prodDataCursor.getString(prodDataCursor.getColumnIndex("MeasureMent"));
                    quoTaxName = prodDataCursor.getString(prodDataCursor.getColumnIndex("TaxName"));
                    // An empty TaxValue is sent as "0".
                    if (!prodDataCursor.getString(prodDataCursor.getColumnIndex("TaxValue")).isEmpty())
                        quoTaxValue = prodDataCursor.getString(prodDataCursor.getColumnIndex("TaxValue"));
                    else
                        quoTaxValue = "0";
                    prohsncode = prodDataCursor.getString(prodDataCursor.getColumnIndex("HSNCode"));
                    if(VendorID == null)
                    {
                        VendorID = "";
                    }
                }
                System.out.println("productData prodId :" + prodList);

                Cursor getProdImgCursor = dataBaseHandler.getProductImgValue(prodList);
                if (getProdImgCursor.getCount() != 0) {
                    prodimage = getProdImgCursor.getString(getProdImgCursor.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else { // No image for this product
                    // With no image, string concatenation turns the null into
                    // "$ProductImagePath:null".
                    prodimage = null;
                }

                String QuoteId1="QuoteID:"+quoteid;
                String ProductCode1="$ProductCode:"+c.getString(c.getColumnIndex("ProductCode"));
                String ProductName1="$ProductName:"+c.getString(c.getColumnIndex("ProductName"));
                String ProductPrice1="$ProductPrice:"+c.getString(c.getColumnIndex("ProductPrice"));
                String CostPrice="$CostPrice:"+c.getString(c.getColumnIndex("CostPrice"));
                String Qty="$Qty:"+c.getString(c.getColumnIndex("Qty"));
                String QuoteProductID="$QuoteProductID:"+c.getString(c.getColumnIndex("QuoteProductID"));
                String ProductID="$ProductID:"+c.getString(c.getColumnIndex("ProductID"));
                String Discount="$Discount:"+c.getString(c.getColumnIndex("Discount"));
                String IsDeleted="$IsDeleted:"+c.getString(c.getColumnIndex("IsDeleted"));
                String Markup="$Markup:"+c.getString(c.getColumnIndex("Markup"));
                String QPSyncId="$QPSyncId:"+c.getString(c.getColumnIndex("QPSyncId"));
                String Tax="$Tax:"+c.getString(c.getColumnIndex("Tax"));
                String PDescription = "$PDescription:"+pdescription;
                String CreatedDate = "$CreatedDate:"+createdDate;
                String ModifiedDate = "$ModifiedDate:"+modifiedDate;
                String Stock = "$Stock:"+stock;
                String AllowInventory = "$AllowInventory:"+inventory;
                String ProdSyncId="$ProdSyncId:"+prodSyncId;
                String ProductAmount="$ProductAmount:"+c.getString(c.getColumnIndex("TotatAmnt"));
                String ProdImage = "$ProductImagePath:"+prodimage;
                String ActualProductPrice = "$ActualProductPrice:"+actualProductPrice;
                String MsrValue = "$MeasureMent:"+MeasureMent;
                String ProductVendorID = "$VendorID:"+VendorID;
                String ProductTaxName = "$TaxName:"+quoTaxName;
                String ProductTaxValue = "$TaxValue:"+quoTaxValue;
                String HSNCode = "$HSNCode:"+prohsncode;

                String finalProduct = QuoteId1 + ProductCode1 + ProductName1 + ProductPrice1 + CostPrice + Qty + QuoteProductID + ProductID + Discount + IsDeleted + Markup + QPSyncId + Tax + PDescription + CreatedDate + ModifiedDate + Stock + AllowInventory + ProdSyncId + ProductAmount + ProdImage + ActualProductPrice + MsrValue + ProductVendorID + ProductTaxName + ProductTaxValue + HSNCode + "|";

                finalProduct1 = finalProduct;
                // Segments are appended, so two products give "QuoteID:...|QuoteID:...|".
                finalproduct = finalproduct + finalProduct1;
                Log.e("PQID IS ::: ","UUU  "+c.getString(c.getColumnIndex("QPSyncId")));
                Log.e("finalProduct is:","finalProduct::: "+finalproduct);

                c.moveToNext();
            }
        }
    }

    /**
     * Builds finalcustom as {"SalesQuotesCustomFields":[...]} holding only the non-empty names and
     * values of each custom-field row. A row with all eight empty adds nothing, and a quote with
     * no rows leaves finalcustom as "".
     */
    public void customjson() {

        //Custom fields
        String Field1,Field2,Field3,Field4,Field1Value,Field2Value,Field3Value,Field4Value;
        JSONObject sObj2;
        finalcustom = "";
        JSONArray jArray = new JSONArray();
        JSONObject sObj3;
        new SimpleDateFormat("MM/dd/yyyy", Locale.US); // Date format

        Cursor d1 = dataBaseHandler.getCustomFValue(quoteid);
        if (d1.getCount() != 0) {
            for (int i = 0; i < d1.getCount(); i++){
                sObj2 = new JSONObject();
                try {

                    Field1= d1.getString(d1.getColumnIndex("Field1"));
                    if(!Field1.equals(""))
                    {
                        sObj2.put("Field1", d1.getString(d1.getColumnIndex("Field1")));
                    }

                    Field2=d1.getString(d1.getColumnIndex("Field2"));
                    if(!Field2.equals(""))
                    {
                        sObj2.put("Field2", d1.getString(d1.getColumnIndex("Field2")));
                    }

                    Field3=d1.getString(d1.getColumnIndex("Field3"));
                    if(!Field3.equals(""))
                    {
                        sObj2.put("Field3", d1.getString(d1.getColumnIndex("Field3")));
                    }

                    Field4=d1.getString(d1.getColumnIndex("Field4"));
                    if(!Field4.equals(""))
                    {
                        sObj2.put("Field4",d1.getString(d1.getColumnIndex("Field4")));
                    }

                    Field1Value=d1.getString(d1.getColumnIndex("Field1Value"));
                    if(!Field1Value.equals(""))
                    {
                        sObj2.put("Field1Value",d1.getString(d1.getColumnIndex("Field1Value")));
                    }

                    Field2Value=d1.getString(d1.getColumnIndex("Field2Value"));
                    if(!Field2Value.equals(""))
                    {
                        sObj2.put("Field2Value", d1.getString(d1.getColumnIndex("Field2Value")));
                    }

                    Field3Value=d1.getString(d1.getColumnIndex("Field3Value"));
                    if(!Field3Value.equals(""))
                    {
                        sObj2.put("Field3Value", d1.getString(d1.getColumnIndex("Field3Value")));
                    }

                    Field4Value=d1.getString(d1.getColumnIndex("Field4Value"));
                    if(!Field4Value.equals(""))
                    {
                        sObj2.put("Field4Value", d1.getString(d1.getColumnIndex("Field4Value")));

                    }

                    // & evaluates every comparison here. The array is serialized again after each
                    // row, so finalcustom ends up holding all the rows added so far.
                    if(Field1.equals("")&Field2.equals("")&Field3.equals("")&Field4.equals("")&Field1Value.equals("")&Field2Value.equals("")&Field3Value.equals("")&Field4Value.equals(""))
                    {
                        sObj3 = new JSONObject();
                        sObj3.put("SalesQuotesCustomFields",jArray);

                        finalcustom = sObj3.toString();
                        System.out.println("service and time");

                    }
                    else
                    {
                        sObj3 = new JSONObject();
                        jArray.put(sObj2);
                        sObj3.put("SalesQuotesCustomFields",jArray);

                        finalcustom = sObj3.toString();
                        System.out.println("service and time");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                d1.moveToNext();
            }

        }
    }

    /**
     * Builds finalservice as {"Services":[...]}, one object per expense row of the quote. Unlike
     * customjson, it always produces the wrapper, even when there are no rows.
     */
    public void serviceAndTimeData() {

        //service and time
        JSONObject sObj2;

        finalservice = "";

        JSONArray jArraytemp = new JSONArray();
        JSONObject sObj3;

        new SimpleDateFormat("MM/dd/yyyy", Locale.US); // Date format

        Cursor d1 = dataBaseHandler.getExpenseMasterValue(quoteid);


        if (d1.getCount() != 0) {

            for (int i = 0; i < d1.getCount(); i++) {

                sObj2 = new JSONObject();
                try {

                    sObj2.put("ExpenseID", d1.getString(d1.getColumnIndex("ExpenseID")));
                    sObj2.put("StoreID", store);

                    sObj2.put("Amount", d1.getString(d1.getColumnIndex("Amount")));
                    sObj2.put("Category", d1.getString(d1.getColumnIndex("Category")));

                    // Time rows (Type "T") describe themselves as quantity in hours at the rate,
                    // e.g. Qty "3" and Amount "25" give "3 hrs @ 25".
                    if (d1.getString(d1.getColumnIndex("Type")).equals("T")) {
                        sObj2.put("Notes", d1.getString(d1.getColumnIndex("Qty")) + " hrs @ " + d1.getString(d1.getColumnIndex("Amount")));
                    } else {
                        sObj2.put("Notes", d1.getString(d1.getColumnIndex("Notes")));
                    }


                    sObj2.put("QuoteID", quoteid);
                    sObj2.put("Type", d1.getString(d1.getColumnIndex("Type")));
                    sObj2.put("ExpenseDate", d1.getString(d1.getColumnIndex("ExpenseDate")));

                    sObj2.put("CreatedBy", d1.getString(d1.getColumnIndex("CreatedBy")));
                    sObj2.put("CreatedDate", d1.getString(d1.getColumnIndex("CreatedDate")));
                    sObj2.put("ModifiedDate", d1.getString(d1.getColumnIndex("ModifiedDate")));

                    sObj2.put("Qty", d1.getString(d1.getColumnIndex("Qty")));
                    sObj2.put("IsDeleted", d1.getString(d1.getColumnIndex("IsDeleted")));
                    sObj2.put("ExpSyncId", d1.getString(d1.getColumnIndex("ExpSyncId")));

                    sObj2.put("Tax", d1.getString(d1.getColumnIndex("Tax")));


                    // TotalAmount = Amount × Qty + Amount × Tax / 100, e.g. 25 × 3 + 25 × 10 / 100
                    // = 77.5. An empty Tax counts as 0, and a parse failure leaves TotalAmount out
                    // of this object only.
                    try {
                        float total = 0;
                        float tax;
                        if (!d1.getString(d1.getColumnIndex("Tax")).equals("")) {
                            tax = Float.valueOf(d1.getString(d1.getColumnIndex("Amount"))) * Float.valueOf(d1.getString(d1.getColumnIndex("Tax"))) / 100;
                        } else {
                            tax = 0;
                        }

                        total = Float.valueOf(d1.getString(d1.getColumnIndex("Amount"))) * Float.valueOf(d1.getString(d1.getColumnIndex("Qty"))) + tax;
                        sObj2.put("TotalAmount", total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sObj2.put("Status", d1.getString(d1.getColumnIndex("Status")));

                    sObj2.put("CustomerID", d1.getString(d1.getColumnIndex("CustomerID")));

                    jArraytemp.put(sObj2);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                d1.moveToNext();
            }
        }
        sObj3 = new JSONObject();
        try {
            System.out.println(jArraytemp);
            sObj3.put("Services", jArraytemp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        finalservice = sObj3.toString();
        System.out.println("service and time");
    }

    /**
     * Builds taxservice as {"Taxes":[...]} from the quote's row: three tax names and rates, empty
     * rates sent as "0.00", and each Inclusive flag turned from "true" into "1" and from anything
     * else into "0".
     */
    public void taxData() {
        taxservice = "";
        JSONObject sObj4;

        JSONArray jArraytemp = new JSONArray();
        JSONObject sObj5;

        Cursor d2 = dataBaseHandler.getSalesQuotesValue(quoteid);

        if (d2.getCount() != 0) {

            for (int i = 0; i < d2.getCount(); i++) {

                sObj4 = new JSONObject();
                try {

                    String TName1= d2.getString(d2.getColumnIndex("TaxName"));
                    sObj4.put("TaxName1",TName1);

                    String Tax1=d2.getString(d2.getColumnIndex("SalesTax"));
                    if(Tax1.isEmpty()){
                        Tax1 = "0.00";
                        sObj4.put("Tax1",Tax1);
                    }else{
                        sObj4.put("Tax1",Tax1);
                    }
                    String inclusive=d2.getString(d2.getColumnIndex("Inclusive"));
                    if(inclusive.equals("true"))
                    {
                        inclusive="1";
                        sObj4.put("Inclusive",inclusive);

                    }else{
                        inclusive="0";
                        sObj4.put("Inclusive",inclusive);

                    }

                    sObj4.put("TaxName2",d2.getString(d2.getColumnIndex("TaxName2")));

                    String Tax2=d2.getString(d2.getColumnIndex("Tax2"));
                    if(Tax2.isEmpty()){
                        Tax2="0.00";
                        sObj4.put("Tax2",Tax2);

                    }
                    else{
                        sObj4.put("Tax2",Tax2);

                    }
                    String inclusive2=d2.getString(d2.getColumnIndex("Inclusive2"));
                    if(inclusive2.equals("true"))
                    {
                        inclusive2="1";
                        sObj4.put("Inclusive2",inclusive2);

                    }
                    else{
                        inclusive2="0";
                        sObj4.put("Inclusive2",inclusive2);

                    }

                    sObj4.put("TaxName3",d2.getString(d2.getColumnIndex("TaxName3")));

                    String Tax3=d2.getString(d2.getColumnIndex("Tax3"));
                    if(Tax3.isEmpty()){
                        Tax3="0.00";
                        sObj4.put("Tax3",Tax3);

                    }
                    else{
                        sObj4.put("Tax3",Tax3);

                    }

                    String inclusive3=d2.getString(d2.getColumnIndex("Inclusive3"));
                    if(inclusive3.equals("true"))
                    {
                        inclusive3="1";
                        sObj4.put("Inclusive3",inclusive3);

                    }
                    else{
                        inclusive3="0";
                        sObj4.put("Inclusive3",inclusive3);

                    }

                    sObj4.put("TaxType",d2.getString(d2.getColumnIndex("TaxType")));

                    jArraytemp.put(sObj4);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                d2.moveToNext();
            }

        }


        sObj5 = new JSONObject();
        try {
            System.out.println(jArraytemp);
            sObj5.put("Taxes", jArraytemp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = sObj5.toString();


    }
	/**
	 * Sends one prepared JavaMail message off the UI thread. A MessagingException is only printed.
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
	 * Builds paymentxml as {"Payments":[...]}, one object per payment row. It translates the
	 * stored method label into a numeric code and IsDeleted "true" into "1", anything else into
	 * "0".
	 */
	public void paymentData()
	{
		paymentxml = "";
		JSONArray itemArray = new JSONArray();
		Cursor payment = dataBaseHandler.getSOPaymentsValue2(quoteid);
		if (!(payment.getCount() == 0))
		{
			for(int i=0; i < payment.getCount(); i++)
			{
				JSONObject purchase_item = new JSONObject();
				try {
					purchase_item.put("OrderPaymentID", payment.getString(payment.getColumnIndex("OrderPaymentID")));
					purchase_item.put("PaymentAmount", payment.getString(payment.getColumnIndex("PaymentAmount")));
					String pay = payment.getString(payment.getColumnIndex("PaymentMethod"));
					// Labels are compared with the current locale's strings, ignoring case and
					// surrounding spaces: cheque or "Bank Cheque" give 1, cod 2, cash 3,
					// creditcard 4, the next two labels 5 and 6, and "CreditAmount" 10. An
					// unmatched label adds no PaymentMethod key.
					if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.cheque)) || pay.trim().equalsIgnoreCase("Bank Cheque"))
					{
						purchase_item.put("PaymentMethod","1");
					}
					else if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.cod)))
					{
						purchase_item.put("PaymentMethod","2");
					}else if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.cash)))
					{
						purchase_item.put("PaymentMethod","3");
					}else if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard)))
					{
						purchase_item.put("PaymentMethod","4");
					}else if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.paypal)))
					{
						purchase_item.put("PaymentMethod","5");
					}else if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer)))
					{
						purchase_item.put("PaymentMethod","6");
					}else if(pay.trim().equalsIgnoreCase("CreditAmount"))
					{
						purchase_item.put("PaymentMethod","10");
					}
					purchase_item.put("PaymentDate", payment.getString(payment.getColumnIndex("PaymentDate")));
					purchase_item.put("Notes", payment.getString(payment.getColumnIndex("Notes")));
					purchase_item.put("CreatedDate", payment.getString(payment.getColumnIndex("CreatedDate")));
					String value = payment.getString(payment.getColumnIndex("IsDeleted"));
					if(value.equals("true"))
					{
						purchase_item.put("IsDeleted", "1");
					}
					else
					{
						purchase_item.put("IsDeleted", "0");
					}
					Log.e("value is:::::","::::"+value);
					purchase_item.put("SOPSyncId",payment.getString(payment.getColumnIndex("SOPSyncId")));
					itemArray.put(purchase_item);
				}
				catch (JSONException e){
					e.printStackTrace();
				}
				payment.moveToNext();
			}
		}
		JSONObject request = new JSONObject();
		try {
			System.out.println(itemArray);
			request.put("Payments", itemArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		paymentxml = request.toString();
		System.out.println("Payment Data");
	}
		/**
		 * Builds the message on the calling thread and sends it through SendMailTask. Address,
		 * encoding and messaging errors are printed, and then nothing is sent.
		 */
		private void sendMail(String email, String subject, String body) {
		Session session = createSessionObject();

		try {
			Message message = createMessage(email, subject, body, session);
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
	 * The recipient address doubles as its own display name; the sender has a fixed address and
	 * display name.
	 */
	private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
		Message message = new MimeMessage(session);
		message.setFrom(new InternetAddress("info@sales.example", "BahaQuote"));
		message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
		// A CC address is added only when one is set.
		if (!ccto.isEmpty()) {
			message.addRecipient(Message.RecipientType.CC, new InternetAddress(ccto, ccto));
		}
		message.setSubject(subject);
		message.setText(messageBody);
		return message;
	}

	/**
	 * Configures SMTP with authentication and STARTTLS. Host, port and user come from JVM system
	 * properties, falling back to built-in defaults such as port 25.
	 */
	private Session createSessionObject
			() {
		Properties properties = new Properties();

		properties.put("mail.smtp.auth", "true");
		properties.put("mail.smtp.starttls.enable", "true");
		properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
		properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

		return Session.getInstance(properties, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@sales.example"), passwordmail);
			}
		});
	}

	public static boolean isValid(String email) {
		String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Opens the device's messaging app with a fixed recipient and body. If no app handles the
	 * intent, a toast reports the failure.
	 */
	protected void sendSMS()
	{
		Log.i("Send SMS", "");
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);

		smsIntent.setData(Uri.parse("smsto:"));
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address"  , new String ("12345"));
		smsIntent.putExtra("sms_body"  , "Thank you ");

		try
		{
			startActivity(smsIntent);

			Log.i("Finished sending SMS...", "");
		}

		catch (ActivityNotFoundException ex)
		{
			Toast.makeText(getActivity(),
					"SMS faild, please try again later.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reports a failure by mail. The body carries the store ID, the user ID, the signed-in e-mail
	 * and the exception text; the task failure handlers and the upload builders call it.
	 */
	public void mMail(String problem)
	{
		eid ="android@support.example";
		String to[]={eid,"info@sales.example"};
		eSubject = "BahaQuote";
		eMesage = "Sync Problem  from Store-ID: "+store+", and User-ID : "+userid+"\nUser email-id. is "+emailid+"\nProblem on sync  : "+problem+"\nBahaQuote Regards,\nBahaQuote Team\nwww.sales.example\n";

		sendMail(eid,eSubject ,eMesage );
	}

	/**
	 * Applies the language code saved under "key_name5" in the "MyLang" preferences to the shared
	 * Resources, falling back to a Locale built from "en_us". lang also selects the endpoint in
	 * the request tasks.
	 */
	public void setlang()
	{
		SharedPreferences preferences = getActivity().getSharedPreferences("MyLang", getActivity().MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = preferences.edit();
		lang = preferences.getString("key_name5", null);
		if(lang != null)
		{
			myLocale = new Locale(lang);
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			// updateConfiguration changes the Resources object itself, so later getString calls,
			// including the LanguageCode sent to the server, use this locale.
			res.updateConfiguration(conf, dm);

		}
		else{
			// Set English Language.
			myLocale = new Locale("en_us");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);

		}



	}

	/**
	 * Shows the refund dialog for the tapped quote. On confirm, it credits everything received
	 * back to the customer and resets the quote's payment state.
	 */
	public void managerefund(){

		final Dialog dialogoption = new Dialog(getActivity());

		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialogoption.setContentView(R.layout.dialog_refund);

		TextView gtotal = (TextView)dialogoption.findViewById(R.id.gtotal);

		TextView totrec = (TextView)dialogoption.findViewById(R.id.totrec);

		TextView totbal = (TextView)dialogoption.findViewById(R.id.totbal);

		TextView refundamount = (TextView)dialogoption.findViewById(R.id.refundamount);

		Button btnrefund = (Button)dialogoption.findViewById(R.id.btn_refund);

		Button btnexit = (Button)dialogoption.findViewById(R.id.btn_exit);


		try {

			gtotal.setText(grandtotal);

			// Received counts both payments and credit payments, e.g. "100.0" and "25.0" give
			// 125.0. The same figure is shown as the refund amount.
			float rec = Float.parseFloat(payrecived) + Float.parseFloat(paycreditamt);

			totrec.setText(String.valueOf(rec));

			totalrecvalue = String.valueOf(rec);

			totbal.setText(paybalance);

			refundamount.setText(String.valueOf(rec));

			Cursor getcusdetails = dataBaseHandler.getCusidbyCredit(custId);

			float creditamt = 0;

			String cramt;

			if (!(getcusdetails.getCount() == 0)) {

				cramt = getcusdetails.getString(getcusdetails.
						getColumnIndex("CreditAmount"));

				if(!cramt.isEmpty())
				{
					creditamt = Float.parseFloat(cramt.toString());
				}

			}

			// The new customer credit is the stored credit plus the refund, e.g. 30 + 125 = 155.0.
			// An empty stored credit counts as 0.
			finalcredit = String.valueOf(creditamt + rec);


			Cursor getdebitamount = dataBaseHandler.getDebitAmountSalesquotes(quoteid);

			String dbtamt;

			if (!(getdebitamount.getCount() == 0)) {

				// The loop does not move the cursor, so getdebited ends as the DebitAmount of the
				// row it sits on. An empty value becomes "0.00".
				for (int f = 0; f < getdebitamount.getCount(); f++) {

					dbtamt = getdebitamount.getString(getdebitamount.
							getColumnIndex("DebitAmount"));

					getdebited = dbtamt;

				}

				if (getdebited.isEmpty()) {
					getdebited = "0.00";
				}

			}



			btnrefund.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {

						// Order of writes: customer credit, the sales-order payment update, a
						// credit-table entry for totalrecvalue, and then the debit.
						boolean check = dataBaseHandler.UpdateCustomerCredit(custId, finalcredit);

						boolean UpdateSalesOrder=dataBaseHandler.UpdateSalesOrderPayment(quoteid);

						Long  checkinsert=  dataBaseHandler.insertCreditTable(custId,quoteid,totalrecvalue,
								"0.0",userid,defDate, "", finalcredit,"N","O","",store);

						// When credit was used, the debit shrinks by it, e.g. 40 − 25 = 15.0.
						// paycreditamt holds "0.00" from onItemClick's no-payment branch; with
						// payments it holds a float string such as "0.0", which takes this branch
						// and subtracts 0.
						if(!paycreditamt.equals("0.00"))
						{
							newdebit = Float.parseFloat(getdebited) - Float.parseFloat(paycreditamt);
							String stringdouble = String.valueOf(newdebit);
							boolean updatedebit = dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid, stringdouble, "UP");
						}
						else {
							boolean updatedebit = dataBaseHandler.UpdateSalesOrder2(quoteid, "UP");
						}
						dialogoption.dismiss();

						Toast.makeText(getActivity(), "Amount Refund Successfully",Toast.LENGTH_SHORT).show();

						// Reloads so the list reflects the new payment state.
						onResume();

					} catch (Exception e) {

						e.printStackTrace();
					}
				}
			});
			btnexit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialogoption.dismiss();

				}

			});} catch (Exception e) {

			e.printStackTrace();

		}

		dialogoption.show();
	}
	/**
	 * Multi-choice sort dialog. Checking item 0, 1 or 2 sorts by customer name, create date or due
	 * date and closes the dialog.
	 */
	public void alertMultipleChoiceItems() {

		mSelectedItems = new ArrayList<Integer>();


		new AlertDialog.Builder(getActivity())

				.setTitle(getString(R.string.sort))

				.setMultiChoiceItems(R.array.choices, null,

						new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which,
												boolean isChecked) {

								if (isChecked) {
									if(which == 0)
									{
										filter = "choice";
										passData = "CusName";
										onResume();
										dialog.dismiss();

									}else if(which == 1)
									{
										filter = "choice";
										passData = "CreateDate";
										onResume();
										dialog.dismiss();
									}
									else if(which == 2)
									{
										filter = "choice";
										passData = "DueDate";
										onResume();
										dialog.dismiss();
									}

								}

							}

						}).show();

	}

	/**
	 * Amount-range dialog. It closes first; with both fields filled, it stores the bounds in
	 * fromSortAnount and toSortAmount, sets the "Amount" sort and reloads. Otherwise it only shows
	 * a toast for each empty field.
	 */
	private void exportQuoteCSV() {

		final Dialog dialogoption = new Dialog(context);

		dialogoption.setContentView(R.layout.dialog_sort_amount);

		dialogoption.setTitle("Export Invoices");

		Button searchAmount = (Button) dialogoption.findViewById(R.id.amountsearch);

		final EditText fromanount = (EditText) dialogoption.findViewById(R.id.amount1);

		final EditText tosortamount = (EditText) dialogoption.findViewById(R.id.amount2);


		searchAmount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogoption.dismiss();

				try {

					if (fromanount.getText().length() == 0 || tosortamount.getText().length() == 0) {

						if (fromanount.getText().length() == 0) {
							Toast.makeText(getActivity(), "Please Enter From Amount",Toast.LENGTH_LONG).show();
						}

						if (tosortamount.getText().length() == 0) {
							Toast.makeText(getActivity(), "Please Enter From To",Toast.LENGTH_LONG).show();

						}

					}
					else{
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
	 * Single-choice sort menu offering the same three keys as alertMultipleChoiceItems.
	 */
	public void ShowAlertDialogWithListview() {

		List<String> stringList=new ArrayList<String>();

		stringList.add(getString(R.string.customername));

		stringList.add(getString(R.string.currentdateone));

		stringList.add(getString(R.string.dueDate));

		CharSequence [] Report = stringList.toArray(new String[stringList.size()]) ;

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(getResources().getString(R.string.sort	));


		builder.setItems(Report, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int item) {

				String Selected = Report[item].toString();

				switch (item) {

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

		AlertDialog alert = builder.create();

		alert.show();

	}

	/**
	 * Search is handled by the action view, sort opens the list dialog, and compact flips
	 * expandView and its icon before reloading.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case R.id.action_search_estimate:

				return true;

			case R.id.sort:

				ShowAlertDialogWithListview();
				return true;


			case R.id.compact:
				if(!expandView)

				{
					expandView = true;
					item.setIcon(R.drawable.sexpand);
					onResume();

				}
				else if(expandView)
				{
					expandView = false;
					item.setIcon(R.drawable.scolapse);
					onResume();
				}
				return true;

			default:

				return false;
		}
	}
	/**
	 * Inflates the menu and connects the SearchView to the activity's searchable configuration.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater mi) {

		mi.inflate(R.menu.menu_invoice, menu);

		super.onCreateOptionsMenu(menu, mi);

		SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);

		MenuItem searchItem = menu.findItem(R.id.action_search_estimate);

		SearchView searchView = (SearchView) searchItem.getActionView();

		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {

				try {

					searchword = query.toString();

					// Every "Q" and "q" is removed, so "Q42" searches for "42" and "QO42" for
					// "O42".
					boolean finds = searchword.contains("Q");
					boolean finds2 = searchword.contains("q");

					if (finds) {
						searchword = searchword.replace("Q", "");
					}
					if (finds2) {
						searchword = searchword.replace("q", "");
					}

					System.out.print("searchword :" +searchword);

					searchintent = "search";
					onResume();

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Returning false lets the SearchView also carry out its default search handling.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {

				return false;
			}
		});
		// Re-runs the last search. Before any query, searchword is null and the catch absorbs the
		// resulting exception.
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

					boolean finds = searchword.contains("Q");
					boolean finds2 = searchword.contains("q");

					if (finds) {
						searchword = searchword.replace("Q", "");
					}
					if (finds2) {
						searchword = searchword.replace("q", "");
					}

					System.out.print("searchword :" +searchword);

					searchintent = "search";
					onResume();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Builds commissionxml as {"UserCommission":[...]} from the quote's commission rows. The local
	 * QuoteId is replaced with that quote's SQSyncId, or "" when unknown, and an empty rate, total
	 * or sync ID becomes "0", "0" or "".
	 */
	public void Commissiondata()
	{
		commissionxml = "";
		JSONArray commision = new JSONArray();
		Cursor commisionCur = dataBaseHandler.getOfflineCommsion(quoteid);
		if (!(commisionCur.getCount() == 0))
		{
			for(int i=0; i < commisionCur.getCount(); i++)
			{
				JSONObject comission_id = new JSONObject();
				try {
					comission_id.put("UCID", commisionCur.getString(commisionCur.getColumnIndex("UCID")));
					comission_id.put("StoreId", commisionCur.getString(commisionCur.getColumnIndex("StoreId")));
					comission_id.put("UserId", commisionCur.getString(commisionCur.getColumnIndex("UserId")));
					String qutidValue = commisionCur.getString(commisionCur.getColumnIndex("QuoteId"));

					Cursor c=dataBaseHandler.getSalesQuteid(qutidValue);
					if(!(c.getCount()==0))
					{
						QQuoteID = c.getString(c.getColumnIndex("SQSyncId"));
					}
					else{
						QQuoteID = "";}
					comission_id.put("QuoteId",QQuoteID);
					comission_id.put("InvoiceSubTotal", commisionCur.getString(commisionCur.getColumnIndex("InvoiceSubTotal")));
					String rate= commisionCur.getString(commisionCur.getColumnIndex("CommissionRate"));
					if(!rate.isEmpty())
					{
						comission_id.put("CommissionRate",rate);

					}
					else
					{
						comission_id.put("CommissionRate","0");
					}
					comission_id.put("CreateDate", commisionCur.getString(commisionCur.getColumnIndex("CreateDate")));
					String commission = commisionCur.getString(commisionCur.getColumnIndex("TotalCommission"));
					if(!commission.isEmpty())
					{
						comission_id.put("TotalCommission",commission);

					}
					else
					{
						comission_id.put("TotalCommission","0");
					}
					String valueofid = commisionCur.getString(commisionCur.getColumnIndex("UCSyncId"));
					if(!valueofid.isEmpty())
					{
						comission_id.put("UCSyncId",valueofid);

					}
					else
					{
						comission_id.put("UCSyncId","");
					}
					commision.put(comission_id);
				}
				catch (JSONException e){
					e.printStackTrace();
				}
				commisionCur.moveToNext();
			}
		}
		JSONObject request = new JSONObject();
		try {
			System.out.println(commision);
			request.put("UserCommission", commision);
		} catch (Exception e) {
			// A failure to wrap the array is mailed through mMail, and commissionxml still
			// receives the text of the empty object.
			mMail(String.valueOf(e));
			e.printStackTrace();
		}
		commissionxml = request.toString();
		System.out.println("poitems");
	}




    public boolean openPdfDocument() {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            File target = new File(pdfcreate + ""); // Pdf File Object
            Uri fileUri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = Uri.parse(pdfcreate + ""); // Parsed from the path
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY );
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                fileUri = Uri.fromFile(target);
            }

            intent.setDataAndType(fileUri, "application/pdf");
            startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Creates bahaquote/<albumName> under the public external storage root. mkdirs also returns
     * false when the folder already exists, so the log line does not by itself mean the folder is
     * missing.
     */
    public File getAlbumStorageDir(String albumName) {

        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        if (!file.mkdirs()) {

            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }



    /**
     * This needs a network connection. It downloads the quote response, clears the bahaquote
     * folder, generates the PDF from the response, and then hands test.pdf to PrintDialogActivity
     * once its download has completed.
     * customerDetails() is called again before each of these stages.
     */
    public void printDialog() {
        if(isOnline()){
            customerDetails();
            // statusDownload true makes the shared reply handler skip opening and saving the URL;
            // this subclass prints instead.
            statusDownload =true;
            customerDetails();
            // The rest runs once QuoteDownloadPDFTask has delivered its result, so the UI thread is
            // not held while the request is in flight; a cancelled task skips it, so no print
            // activity is started.
            new QuoteDownloadPDFTask() {
                @Override
                protected void onPostExecute(String result) {
                    // The shared handler runs first: it records the sync IDs and, on "200",
                    // finishes the host activity before the steps below run.
                    super.onPostExecute(result);
            String response=null;
            try {

                Log.e("reslus isflkjasfdlkjas", ""+result);

                // The reply is parsed a second time here to read success and msg.
                JSONObject Jobject = new JSONObject(result);
                String success = Jobject.getString("success");
                // response is set only when "success" equals the string "200". For any other value
                // it stays null, and the PrintPDF step and the print activity below are skipped.
                if (success.equals("200")){
                    System.out.println("yes");
                    response = Jobject.getString("msg");

                }

                File bahawquote_folder = null;
                // With mounted external storage, the bahaquote folder goes there; otherwise, under
                // the app's files directory. Either way, the folder is emptied before the new file
                // is written.
                if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {

                            Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");

                            bahawquote_folder = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                            File fdelete = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                            Log.e("File Location for delete", ""+bahawquote_folder);
                            File[] oldFiles = fdelete.listFiles();
                            if (oldFiles != null) {

                                for (File file : oldFiles) {
                                    if (file != null) {
                                        file.delete();

                                    }
                                }
                            }



                            if (!bahawquote_folder.exists()) {
                                Log.e("going to make new directory", "@@@@@@@@@");

                                bahawquote_folder.mkdirs(); //directory is created

                            } else {
                                Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");

                            }
                        // customerDetails is called again just before the download is queued.
                        customerDetails();

                        if (response != null) {
                            if (!response.isEmpty()) {
                                // PrintPDF queues the download of test.pdf; the print activity
                                // below waits for that download to complete.
                                new PrintPDF().execute(response).get();
                            }
                        }
                    }
                else{
                    Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");
                    bahawquote_folder = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                    File fdelete = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                    Log.e("File Location for delete", ""+bahawquote_folder);
                    File[] oldFiles = fdelete.listFiles();
                    if (oldFiles != null) {

                        for (File file : oldFiles) {
                            if (file != null) {
                                file.delete();

                            }
                        }
                    }



                    if (!bahawquote_folder.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");

                        bahawquote_folder.mkdirs(); //directory is created

                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");

                    }
                    customerDetails();

                    if (response != null) {
                        if (!response.isEmpty()) {
                            new PrintPDF().execute(response).get();

                        }
                    }                   }
                // Logs whether test.pdf exists yet; the download may still be running at this
                // point.
                File file=new File(bahawquote_folder+"/test.pdf");

                boolean exists = file.exists();
                if (exists){
                    Log.e("file is here", ""+file.getAbsolutePath());
                } else {
                    Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist" + file.getAbsolutePath());
                }
                Log.e("Print pdf file path", "filepath"+file.getPath());
                Intent intent = new Intent(getActivity(),PrintDialogActivity.class);
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                intent.putExtra("InvoicePrint", "InvoicePrint");
                // The print screen starts only when the reply carried a non-empty PDF URL.
                if (response != null && !response.isEmpty()) {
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
        }
        else if(!isOnline()){



            // Offline: only a toast is shown.
            Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets the user choose Bluetooth printing of the line items through Bluetoothprint, or
     * printing the server PDF through printDialog.
     */
    public void printDialogMessage() {
        final Dialog dialogoption = new Dialog(getActivity());
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.print_dialog_activity);
        final Button cloudprint = (Button) dialogoption.findViewById(R.id.cloudprint);
        final Button bluetooth = (Button) dialogoption.findViewById(R.id.bluetooth);
        bluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                new Bluetoothprint().execute();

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
     * Builds invoiceLocationxml as {"InvoiceLocation":[...]} from the quote's location rows,
     * swapping each local QuoteID for that quote's SQSyncId, or "" when there is none.
     */
    public void InvoiceLocationXML() {
        JSONObject jsonObject = null;
        invoiceLocationxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = dataBaseHandler.MailSalLocation(quoteid);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("LOID", cursor.getString(cursor.getColumnIndex("LOID")));
                    String Quotecount = cursor.getString(cursor.getColumnIndex("QuoteID"));
                    Cursor cursor2 = dataBaseHandler.getSalesQuteid(Quotecount);
                    if (cursor2.getCount() != 0) {
                        jsonObject.put("QuoteID", cursor2.getString(cursor2.getColumnIndex("SQSyncId")));
                    } else {
                        jsonObject.put("QuoteID", "");
                    }
                    jsonObject.put("longitude", cursor.getString(cursor.getColumnIndex("longitude")));
                    jsonObject.put("latitude", cursor.getString(cursor.getColumnIndex("latitude")));
                    jsonObject.put("Address", cursor.getString(cursor.getColumnIndex("Address")));
                    jsonObject.put("StoreID", cursor.getString(cursor.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cursor.getString(cursor.getColumnIndex("UserID")));
                    jsonObject.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                    jsonObject.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                    jsonObject.put("LocationSyncID", cursor.getString(cursor.getColumnIndex("LocationSyncID")));
                    jsonObject.put("CreateDate", cursor.getString(cursor.getColumnIndex("CreateDate")));
                    jsonObject.put("IsDeleted", cursor.getString(cursor.getColumnIndex("IsDeleted")));

                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        JSONObject Mainobject = new JSONObject();
        try {
            System.out.println(jsonArray);
            Mainobject.put("InvoiceLocation", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();

        }
        invoiceLocationxml = Mainobject.toString();
    }

    /**
     * Builds salesTerixml from every offline SalesTerritory row; the query takes no quote ID, so
     * each request carries all pending territories.
     */
    public void SalesTerritoryUploadXML() {

        JSONObject jsonObject = null;
        salesTerixml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");

        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {

                jsonObject = new JSONObject();
                try {
                    jsonObject.put("TerID", cursor.getString(cursor.getColumnIndex("TerID")));
                    jsonObject.put("StoreID", cursor.getString(cursor.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cursor.getString(cursor.getColumnIndex("UserID")));
                    jsonObject.put("TerName", cursor.getString(cursor.getColumnIndex("TerName")));
                    jsonObject.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerSyncID", cursor.getString(cursor.getColumnIndex("TerSyncID")));
                    jsonObject.put("CreateDate", cursor.getString(cursor.getColumnIndex("CreateDate")));
                    jsonObject.put("isDeleted", cursor.getString(cursor.getColumnIndex("isDeleted")));
                    jsonObject.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                    jsonObject.put("Terlatitude", cursor.getString(cursor.getColumnIndex("Terlatitude")));
                    jsonObject.put("Terlongitude", cursor.getString(cursor.getColumnIndex("Terlongitude")));
                    jsonArray.put(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        JSONObject Mainobject = new JSONObject();
        try {
            System.out.println(jsonArray);
            Mainobject.put("SalesTerritory", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();

        }
        salesTerixml = Mainobject.toString();
    }

    /**
     * Builds Terimappingxml from every offline territory-customer mapping, translating TerID and
     * CustID into their sync IDs, or "" when the lookup finds nothing.
     */
    public void TerritoryCustomerMappingUploadXML() {

        JSONObject jsonObject = null;
        Terimappingxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("TerMapID", cursor.getString(cursor.getColumnIndex("TerMapID")));
                    jsonObject.put("StoreID", cursor.getString(cursor.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cursor.getString(cursor.getColumnIndex("UserID")));
                    String TerritoryID = cursor.getString(cursor.getColumnIndex("TerID"));
                    Cursor cursor1 = dataBaseHandler.getSaleTeriID(TerritoryID);
                    if (cursor1.getCount() != 0) {
                        jsonObject.put("TerID", cursor1.getString(cursor1.getColumnIndex("TerSyncID")));
                    } else {
                        jsonObject.put("TerID", "");
                    }

                    String customerid = cursor.getString(cursor.getColumnIndex("CustID"));
                    Cursor customercursor = dataBaseHandler.getCustomerValue(customerid);
                    if (customercursor.getCount() != 0) {
                        jsonObject.put("CustID", customercursor.getString(customercursor.getColumnIndex("CustSyncId")));
                    } else {
                        jsonObject.put("CustID", "");
                    }
                    jsonObject.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerMapSyncID", cursor.getString(cursor.getColumnIndex("TerMapSyncID")));
                    jsonObject.put("CreateDate", cursor.getString(cursor.getColumnIndex("CreateDate")));
                    jsonObject.put("isDeleted", cursor.getString(cursor.getColumnIndex("isDeleted")));
                    jsonObject.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                    jsonArray.put(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        JSONObject Mainobject = new JSONObject();
        try {
            System.out.println("TerritoryCustomerMapping"+jsonArray);
            Mainobject.put("TerritoryCustomerMapping", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        Terimappingxml = Mainobject.toString();
    }

    /**
     * Sets fixed document metadata on the PDF.
     */
    public void addMetaData(Document document) {
        document.addTitle("Invoice");
        document.addSubject("Person Info");
        document.addKeywords("Personal,\tEducation, Skills");
        document.addAuthor("TAG");
        document.addCreator("TAG");
    }

    /**
     * Lays out the PDF: logo and heading, a customer block, a product table from the parallel
     * lists, totals, then the description and signature. It reads Productcode, Productid,
     * Productname, ProductDesc and Productprice, so OfflinePDF must fill them first.
     */
    public void addTitlePage(Document document) throws DocumentException {
        Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
        Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.BOLD);
        Font grayFont = new Font(Font.FontFamily.TIMES_ROMAN, 22, Font.BOLD | Font.UNDERLINE, BaseColor.GRAY);
        Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
        Font smallNormal = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL);

        try {
            imagepath = "drawable://2131231203";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The header text is built from literal strings.
        StringBuilder headerText = new StringBuilder().append("Invoice      \n\n\n").append("Invoice : QO1015 \n")
                .append("Date: 04/26/2017 \n").append("Terms: 0 \n").append("Due Date: 05/26/2017 \n");

        // Two-column header: the logo cell on the left, the heading text on the right.
        PdfPTable headerTable = new PdfPTable(2);
        headerTable.setWidthPercentage(100);
        try {
            headerTable.addCell(createImageCell(imagepath, Element.ALIGN_LEFT));
        } catch (IOException e) {
            e.printStackTrace();
        }
        headerTable.addCell(getCell(headerText.toString(), Element.ALIGN_RIGHT));
        document.add(headerTable);

        Paragraph spacer = new Paragraph();
        spacer.add("\n ");
        document.add(spacer);

        PdfPTable customerTitleTable = new PdfPTable(1);
        customerTitleTable.setWidthPercentage(100);
        PdfPCell customerTitleCell = new PdfPCell(new Paragraph(0, "Customer Detail"));
        customerTitleCell.setPadding(3);
        // colorArr shades the section title rows.
        customerTitleCell.setBackgroundColor(new BaseColor(colorArr));
        customerTitleTable.addCell(customerTitleCell);
        document.add(customerTitleTable);

        PdfPTable customerTable = new PdfPTable(2);
        customerTable.setWidthPercentage(100);
        customerTable.addCell(getCellwithBox("Job Address :\nAlex Sample \n100 Example Rd.,\nSpringfield, Ca., 00000", Element.ALIGN_LEFT, smallNormal));
        customerTable.addCell(getCellwithBox("Invoice : QO1015\nDate: 04/26/2017\nTerms: 0\nDue Date: 05/26/2017", Element.ALIGN_LEFT, smallNormal));
        document.add(customerTable);

        Paragraph spacer1 = new Paragraph();
        spacer1.add("\n ");
        document.add(spacer1);

        PdfPTable productTitleTable = new PdfPTable(1);
        productTitleTable.setWidthPercentage(100);
        PdfPCell productTitleCell = new PdfPCell(new Paragraph(0, "Product"));
        productTitleCell.setPadding(3);
        productTitleCell.setBackgroundColor(new BaseColor(colorArr));
        productTitleTable.addCell(productTitleCell);
        document.add(productTitleTable);

        // Widths are relative shares, so 16:25:7:16:16:16, which sums to 96, becomes proportions
        // of the full table width.
        PdfPTable productHeaderTable = new PdfPTable(new float[]{16, 25, 7, 16, 16, 16});
        productHeaderTable.setWidthPercentage(100);

        PdfPCell codeHeader = new PdfPCell(new Paragraph(0, "Product Code"));
        codeHeader.setPaddingBottom(3);
        codeHeader.setPaddingTop(3);
        codeHeader.setBorder(Rectangle.LEFT);
        productHeaderTable.addCell(codeHeader);

        PdfPCell nameHeader = new PdfPCell(new Paragraph(0, "Product Name"));
        nameHeader.setHorizontalAlignment(Element.ALIGN_LEFT);
        nameHeader.setPaddingBottom(3);
        nameHeader.setPaddingTop(3);
        nameHeader.setBorder(Rectangle.NO_BORDER);
        productHeaderTable.addCell(nameHeader);

        PdfPCell qtyHeader = new PdfPCell(new Paragraph(2, "Qty"));
        qtyHeader.setHorizontalAlignment(Element.ALIGN_RIGHT);
        qtyHeader.setPaddingBottom(3);
        qtyHeader.setPaddingTop(3);
        qtyHeader.setBorder(Rectangle.NO_BORDER);
        productHeaderTable.addCell(qtyHeader);

        PdfPCell unitPriceHeader = new PdfPCell(new Paragraph(2, "Unit Price"));
        unitPriceHeader.setHorizontalAlignment(Element.ALIGN_RIGHT);
        unitPriceHeader.setPaddingBottom(3);
        unitPriceHeader.setPaddingTop(3);
        unitPriceHeader.setBorder(Rectangle.NO_BORDER);
        productHeaderTable.addCell(unitPriceHeader);

        PdfPCell taxHeader = new PdfPCell(new Paragraph(2, "Tax"));
        taxHeader.setHorizontalAlignment(Element.ALIGN_RIGHT);
        taxHeader.setPaddingBottom(3);
        taxHeader.setPaddingTop(3);
        taxHeader.setBorder(Rectangle.NO_BORDER);
        productHeaderTable.addCell(taxHeader);

        PdfPCell amountHeader = new PdfPCell(new Paragraph(2, "Amount"));
        amountHeader.setHorizontalAlignment(Element.ALIGN_RIGHT);
        amountHeader.setPaddingBottom(3);
        amountHeader.setPaddingTop(3);
        amountHeader.setBorder(Rectangle.RIGHT);
        productHeaderTable.addCell(amountHeader);
        document.add(productHeaderTable);

        // Each row adds six cells: the product text, then five right-aligned cells, all formatted
        // from that row's Productprice.
        PdfPTable productTable = new PdfPTable(new float[]{16, 25, 7, 16, 16, 16});
        productTable.setWidthPercentage(100);
        for (int i = 0; i < Productcode.size(); i++) {
            String productId = Productid.get(i).toString();
            String productCode = Productcode.get(i).toString();
            String productName = Productname.get(i).toString();
            String productDescription = ProductDesc.get(i).toString();
            // An empty stored description falls back to the product table's Description.
            if (productDescription.isEmpty()) {
                // Fall back to the description stored for the product
                Cursor productCursor = dataBaseHandler.getProductValue(productId);
                if (productCursor.getCount() != 0) {
                    for (int j = 0; j < productCursor.getCount(); j++) {
                        productDescription = productCursor.getString(productCursor.getColumnIndex("Description"));
                        productCursor.moveToNext();
                    }
                }
            } else {
                productDescription = ProductDesc.get(i).toString();
            }

            PdfPCell productCell = new PdfPCell(new Paragraph(0, productCode + " " + productName + "\n" + productDescription));
            productCell.setPaddingBottom(7);
            productCell.setPaddingTop(7);
            productCell.setBorder(Rectangle.LEFT);
            productTable.addCell(productCell);

            double qtyPrice = Double.parseDouble(Productprice.get(i).toString());
            // "#.##" keeps at most two decimals and drops trailing zeros, e.g. 3.14159 → "3.14"
            // and 12.50 → "12.5". String.valueOf of the parsed double then prints "12.0" for 12.
            String qtyText = String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(qtyPrice)).doubleValue());
            PdfPCell qtyCell = new PdfPCell(new Paragraph(2, qtyText));
            qtyCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            qtyCell.setPaddingBottom(7);
            qtyCell.setPaddingTop(7);
            qtyCell.setBorder(Rectangle.NO_BORDER);
            productTable.addCell(qtyCell);

            double unitPrice = Double.parseDouble(Productprice.get(i).toString());
            String unitPriceText = String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(unitPrice)).doubleValue());
            PdfPCell unitPriceCell = new PdfPCell(new Paragraph(2, unitPriceText));
            unitPriceCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            unitPriceCell.setPaddingBottom(7);
            unitPriceCell.setPaddingTop(7);
            unitPriceCell.setBorder(Rectangle.NO_BORDER);
            productTable.addCell(unitPriceCell);

            double taxPrice = Double.parseDouble(Productprice.get(i).toString());
            String taxText = String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(taxPrice)).doubleValue());
            PdfPCell taxCell = new PdfPCell(new Paragraph(2, taxText));
            taxCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            taxCell.setPaddingBottom(7);
            taxCell.setPaddingTop(7);
            taxCell.setBorder(Rectangle.NO_BORDER);
            productTable.addCell(taxCell);

            double extraPrice = Double.parseDouble(Productprice.get(i).toString());
            String extraText = String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(extraPrice)).doubleValue());
            PdfPCell extraCell = new PdfPCell(new Paragraph(2, extraText));
            extraCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            extraCell.setPaddingBottom(7);
            extraCell.setPaddingTop(7);
            extraCell.setBorder(Rectangle.NO_BORDER);
            productTable.addCell(extraCell);

            double amountPrice = Double.parseDouble(Productprice.get(i).toString());
            String amountText = String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(amountPrice)).doubleValue());
            PdfPCell amountCell = new PdfPCell(new Paragraph(2, amountText));
            amountCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            amountCell.setPaddingBottom(7);
            amountCell.setPaddingTop(7);
            amountCell.setBorder(Rectangle.RIGHT);
            productTable.addCell(amountCell);
        }
        document.add(productTable);

        // The total is the sum of all Productprice entries, e.g. 10 + 2.5 = 12.5, rounded the same
        // way. That one figure fills the subtotal, total and received lines.
        double total = 0.0;
        for (int i = 0; i < Productprice.size(); i++) {
            total += Double.parseDouble(Productprice.get(i).toString());
        }
        double roundedTotal = Double.valueOf(new DecimalFormat("#.##").format(total));
        String totalText = String.valueOf(roundedTotal);
        Toast.makeText(getActivity(), totalText, Toast.LENGTH_LONG).show();

        PdfPTable totalsTable = new PdfPTable(2);
        totalsTable.setWidthPercentage(100);
        totalsTable.addCell(getCellLeft("Warranty\n\n10 yrs. on sewer repair\n\n1 yr. or 1 return trip on root stoppages\n\n1 yr. parts and labor on all repairs",
                Element.ALIGN_LEFT));
        totalsTable.addCell(getCellRight("SubTotal :     " + currency + " " + roundedTotal
                + "\n\nSales Tax :     $ 0\n\nTotal :     " + currency + " " + roundedTotal + "Payment Received : "
                + currency + " " + roundedTotal, Element.ALIGN_RIGHT));
        document.add(totalsTable);

        Paragraph spacer2 = new Paragraph();
        spacer2.add("\n\n\n");
        document.add(spacer2);

        PdfPTable signTable = new PdfPTable(new float[]{70, 30});
        signTable.setWidthPercentage(100);
        signTable.addCell(getCellss(discription, Element.ALIGN_LEFT, subFont));
        try {
            // The signature cell is added only when the quote has a signature name; its file is
            // read from bahaquote/Signature under external storage.
            if (!getcustomerSign.isEmpty()) {
                signTable.addCell(createImageCellSign(Environment.getExternalStorageDirectory() + "/bahaquote/Signature/"
                        + getcustomerSign, Element.ALIGN_RIGHT));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        document.add(signTable);
        document.newPage();
    }
    /**
     * Builds a PDF on the device. doInBackground returns the shared result field, and
     * onPostExecute, on the UI thread, refills the line-item lists, writes
     * bahaquotePdf/<timestamp>_<quoteno>.pdf through addTitlePage and opens it.
     */
    class OfflinePDF extends AsyncTask<String, Integer, String> {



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
        protected void onPostExecute(String resultactivations) {


            System.out.println("onpost");

                    proDialog.dismiss();

            try {

                        // Fresh lists, so items from an earlier run are not mixed in.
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
                ProductDesc= new ArrayList<String>();

                Cursor cproductnew = dataBaseHandler.getQuoteProductsQty(quoteid);
                if (cproductnew.getCount() != 0)
                {
                    for(int i = 0; i<cproductnew.getCount();i++)
                    {

                        Productidnew.add(cproductnew.getString(cproductnew.getColumnIndex("ProductID")));
                        Productqtynew.add(cproductnew.getString(cproductnew.getColumnIndex("Qty")));

                        cproductnew.moveToNext();

                    }
                }


                Cursor cproduct = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (cproduct.getCount() != 0)
                {
                    for(int i = 0; i<cproduct.getCount();i++)
                    {

                                        // One entry per quote product in every line-item list,
                                        // including ProductDesc from the PDescription column.
                                        Productprice.add(cproduct.getString(cproduct.getColumnIndex("ProductPrice")));
                                        PnEId.add(cproduct.getString(cproduct.getColumnIndex("QuoteProductID")));
                                        Productcode.add(cproduct.getString(cproduct.getColumnIndex("ProductCode")));

                        QuoteProductid.add(cproduct.getString(cproduct.getColumnIndex("ProductCode")));
                        Productid.add(cproduct.getString(cproduct.getColumnIndex("ProductID")));

                                        Productname.add(cproduct.getString(cproduct.getColumnIndex("ProductName")));
                                        Productnote.add("");
                                        ProductDesc.add(cproduct.getString(cproduct.getColumnIndex("PDescription")));

                                        Productqty.add(cproduct.getString(cproduct.getColumnIndex("Qty")));
                                        Producttax.add(cproduct.getString(cproduct.getColumnIndex("Tax")));
                                        Productgrandtotal.add(cproduct.getString(cproduct.getColumnIndex("TotatAmnt")));


                        cproduct.moveToNext();


                    }
                    // prono counts product rows only; the expense rows follow.
                    prono = cproduct.getCount();

                }

                        // Service, time and expense rows follow the product rows
                        Cursor cur = dataBaseHandler.getExpenseMasterValue(quoteid);
                        if (cur.getCount() != 0)
                        {



                            for(int i = 0; i<cur.getCount();i++){


                                String TypeNew = cur.getString(cur.getColumnIndex("Type"));
                                           // Expense rows are labelled by Type: "S" Service, "T"
                                           // Time, and "E" Expense, which also keeps its Notes.
                                           // Other types add no code, id or note entry.
                                           if(TypeNew.equals("S"))
                                           {
                                               Productcode.add("Service");
                                               QuoteProductid.add("Service");
                                               Productid.add("Service");

                                               Productnote.add("");
                                           }

                                        else if(TypeNew.equals("T"))
                                           {
                                               Productcode.add("Time");
                                               QuoteProductid.add("Time");
                                               Productid.add("Time");

                                               Productnote.add("");
                                           }

                                        else if(TypeNew.equals("E"))
                                           {
                                               Productcode.add("Expense");
                                               QuoteProductid.add("Expense");
                                               Productid.add("Expense");

                                               Productnote.add(cur.getString(cur.getColumnIndex("Notes")));
                                           }



                                PnEId.add(cur.getString(cur.getColumnIndex("ExpenseID")));
                                Productprice.add(cur.getString(cur.getColumnIndex("Amount")));
                                Productname.add(cur.getString(cur.getColumnIndex("Category")));


                                Productqty.add(cur.getString(cur.getColumnIndex("Qty")));
                                Producttax.add(cur.getString(cur.getColumnIndex("Tax")));

                                // Line total = Amount × Qty + Amount × Tax / 100, as in
                                // serviceAndTimeData.
                                try {
                                    float tax;
                                    if(!cur.getString(cur.getColumnIndex("Tax")).equals(""))
                                        tax=  (Float.valueOf(cur.getString(cur.getColumnIndex("Amount")))*Float.valueOf(cur.getString(cur.getColumnIndex("Tax")))/100);
                                    else
                                        tax= 0;


                                    float amount =  (Float.valueOf(cur.getString(cur.getColumnIndex("Amount")))*Float.valueOf(cur.getString(cur.getColumnIndex("Qty"))))+tax;

                                    Productgrandtotal.add(String.valueOf(amount));

                                }catch(Exception e)
                                {
                                    e.printStackTrace();
                                }




                                cur.moveToNext();


                            }



                        }



            }catch (Exception e){
proDialog.dismiss();
                e.printStackTrace();
    }



            // A4 document; the file name reuses the view's timestamp and the quote number.
            Document document = new Document(PageSize.A4);
            pdfcreate = new File(getAlbumStorageDir("bahaquotePdf"), currentDateandTime10+"_"+quoteno+".pdf");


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
            // close runs even after a write error, and displaypdf then opens whatever file exists.
            document.close();
            displaypdf();

        }
        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }



    /**
     * Cell helpers: getCell has no border and no padding, getCellLeft left and bottom borders,
     * getCellRight right and bottom, getCellwithBox the default full border with padding 5, and
     * getCellss no border with a chosen font.
     */
    public PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.NO_BORDER);

        return cell;
    }
    public PdfPCell getCellLeft(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.LEFT);
        // The second setBorder replaces the first, leaving left and bottom borders.
        cell.setBorder(PdfPCell.LEFT | PdfPCell.BOTTOM);
        return cell;
    }
    public PdfPCell getCellRight(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.RIGHT | PdfPCell.BOTTOM);
        return cell;
    }
    public PdfPCell getCellwithBox(String text, int alignment, Font f) {
        PdfPCell cell = new PdfPCell(new Phrase(text, f));
        cell.setPadding(5);
        cell.setHorizontalAlignment(alignment);

        return cell;
    }
    public PdfPCell getCellss(String text, int alignment, Font f) {
        PdfPCell cell = new PdfPCell(new Phrase(text, f));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }
    /**
     * Renders the R.drawable.bahaquote bitmap as PNG into an iText image cell scaled to a fixed
     * height of 65 points.
     */
    public PdfPCell createImageCell(String path, int alignment) throws DocumentException, IOException {


        BitmapDrawable drawable =(BitmapDrawable) getResources().getDrawable(R.drawable.bahaquote);

            Bitmap bitmap=drawable.getBitmap();

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG , 100, stream);
            image = Image.getInstance(stream.toByteArray());
            PdfPCell cell = new PdfPCell(image, true);

            cell.setPadding(0);
            cell.setHorizontalAlignment(alignment);
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setFixedHeight(65);
return cell;

    }
    /**
     * Loads the signature file as a bitmap into a cell 50 points high. Any failure, including a
     * path that yields no drawable, is caught and null is returned.
     */
    public PdfPCell createImageCellSign(String path, int alignment) throws DocumentException, IOException {
        BitmapDrawable drawable = (BitmapDrawable) Drawable.createFromPath(path);
        PdfPCell cell = null;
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
        } catch (Exception e)
        {
            e.printStackTrace();

        }
        return cell;
    }
    /**
     * Displaying the pdf in pdf viewer
     */

    public void displaypdf() {
        // Shows the path in a toast, then offers a chooser of PDF viewers. With no viewer
        // installed, the tap does nothing further.
        File file = new File("" + pdfcreate);
        Toast.makeText(getActivity(),file+"",Toast.LENGTH_LONG).show();
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            Intent intent2 = Intent.createChooser(intent, "Open File");
            try {
                startActivity(intent2);
            }
            catch(ActivityNotFoundException e)
            {

            }
        } else {

            //if file isn't exists
            Toast.makeText(getActivity(), "File path is incorrect.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Plan-limit alert shown when the server answers "-3". The positive button opens App_Plan, and
     * "GotoPaid" is saved at once, whichever way the alert is closed.
     */
    public void StorerLimit(String Title,String Msg) {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // BUTTON1 is the older name for the positive button.
                    if (which == DialogInterface.BUTTON1) {
                        try {
                            Intent listItem = new Intent(getActivity(), App_Plan.class);
                            startActivity(listItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(Title);
            builder.setIcon(R.drawable.sync_error1);
            builder.setCancelable(true);
            builder.setMessage(Msg)
                    .setPositiveButton("Upgrade Account", dialogClickListener)
                    .show();

            savePreferences("GotoPaid", "GotoPaid");



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePreferences(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

        //editing mode for SharedPreference
        SharedPreferences.Editor editor = sp.edit();
        //inserting a key-value pair in SharedPreference
        editor.putString(key, value);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public void onDoubleTap() {

    }

    /**
     * Returning false leaves touches to the view's own handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        return false;
    }

    /**
     * Collects the quote's product and expense rows from the local database and
     * opens the printer screen with them and the quote details.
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

        @Override
        protected String doInBackground(String... params) {
            // Nothing runs off the UI thread: the shared result field is returned, and the
            // database reads happen in onPostExecute.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            proDialog.dismiss();

            try {

                // The same list-building as OfflinePDF, but without ProductDesc.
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

                // Get product details from the SQLite database

                Cursor quoteProductsQty = dataBaseHandler.getQuoteProductsQty(quoteid);
                int productCount = quoteProductsQty.getCount();
                if (productCount != 0) {
                    for (int i = 0; i < quoteProductsQty.getCount(); i++) {
                        String productId = quoteProductsQty.getString(quoteProductsQty
                                .getColumnIndex("ProductID"));
                        String productQty = quoteProductsQty.getString(quoteProductsQty
                                .getColumnIndex("Qty"));
                        Productidnew.add(productId);
                        Productqtynew.add(productQty);
                        quoteProductsQty.moveToNext();
                    }
                }

                Cursor quoteProducts = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (quoteProducts.getCount() != 0) {

                    for (int i = 0; i < quoteProducts.getCount(); i++) {

                        String productPrice = quoteProducts.getString(quoteProducts
                                .getColumnIndex("ProductPrice"));
                        String QuoteProductID = quoteProducts.getString(quoteProducts
                                .getColumnIndex("QuoteProductID"));
                        String productCode = quoteProducts.getString(quoteProducts
                                .getColumnIndex("ProductCode"));

                        String productId = quoteProducts.getString(quoteProducts
                                .getColumnIndex("ProductID"));
                        String productName = quoteProducts.getString(quoteProducts
                                .getColumnIndex("ProductName"));

                        String qty = quoteProducts.getString(quoteProducts.getColumnIndex("Qty"));
                        String tax = quoteProducts.getString(quoteProducts.getColumnIndex("Tax"));
                        String totalAmount = quoteProducts.getString(quoteProducts
                                .getColumnIndex("TotatAmnt"));

                        Productprice.add(productPrice);
                        PnEId.add(QuoteProductID);
                        Productcode.add(productCode);
                        QuoteProductid.add(productCode);
                        Productid.add(productId);
                        Productname.add(productName);
                        Productnote.add("");
                        Productqty.add(qty);
                        Producttax.add(tax);
                        Productgrandtotal.add(totalAmount);
                        quoteProducts.moveToNext();
                    }
                    // prono is the number of product rows, sent as a string extra.
                    prono = quoteProducts.getCount();
                }

                Cursor expenseMasterValue = dataBaseHandler.getExpenseMasterValue(quoteid);
                if (expenseMasterValue.getCount() != 0) {
                    int expenseCount = expenseMasterValue.getCount();
                    for (int i = 0; i < expenseCount; i++) {
                        String expenseCode = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("Type"));
                        if (expenseCode.equals("S")) {
                            Productcode.add("Service");
                            QuoteProductid.add("Service");
                            Productid.add("Service");
                            Productnote.add("");
                        } else if (expenseCode.equals("T")) {
                            Productcode.add("Time");
                            QuoteProductid.add("Time");
                            Productid.add("Time");
                            Productnote.add("");
                        } else if (expenseCode.equals("E")) {
                            Productcode.add("Expense");
                            QuoteProductid.add("Expense");
                            Productid.add("Expense");
                            Productnote.add(expenseMasterValue.getString(expenseMasterValue
                                    .getColumnIndex("Notes")));
                        }

                        String ExpenseID = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("ExpenseID"));
                        String productPrice = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("Amount"));
                        String productCategory = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("Category"));
                        String qty = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("Qty"));

                        String tax = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("Tax"));

                        PnEId.add(ExpenseID);
                        Productprice.add(productPrice);
                        Productname.add(productCategory);
                        Productqty.add(qty);
                        Producttax.add(tax);

                        // Expense line total = Amount × Qty + Amount × Tax / 100. A parse failure
                        // skips the total for that row only.
                        float TotalTax = 0;
                        try {
                            if (!expenseMasterValue.getString(expenseMasterValue
                                    .getColumnIndex("Tax")).equals(""))
                                TotalTax = Float.valueOf(expenseMasterValue
                                        .getString(expenseMasterValue.getColumnIndex("Amount")))
                                        * Float.valueOf(expenseMasterValue.getString(expenseMasterValue
                                        .getColumnIndex("Tax"))) / 100;
                            float Total = Float.valueOf(expenseMasterValue.getString(expenseMasterValue
                                    .getColumnIndex("Amount")))
                                    * Float.valueOf(expenseMasterValue.getString(expenseMasterValue
                                    .getColumnIndex("Qty"))) + TotalTax;
                            Productgrandtotal.add(String.valueOf(Total));


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        expenseMasterValue.moveToNext();
                    }
                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
            // Started even after an exception above, with whatever the lists hold. The quote and
            // customer extras are the values from the last tap.
            final Intent intent = new Intent(getActivity(), NewActivity.class);
            intent.putExtra("company", companyname);
            intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
            intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
            intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
            intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
            intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
            intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
            intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
            intent.putStringArrayListExtra("Productgrandtotal",
                    (ArrayList<String>) Productgrandtotal);
            intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
            intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
            intent.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
            intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
            intent.putExtra("cname", cname);
            intent.putExtra("cmail", cEmail);
            intent.putExtra("czipcode", czipcode);
            intent.putExtra("cadd", cadd);
            intent.putExtra("cadd2", cadd2);
            intent.putExtra("cphone", cphone);
            intent.putExtra("csub", subject);
            intent.putExtra("cquotestage", stage);
            intent.putExtra("cquoteterms", term);
            intent.putExtra("cexpirydate", cexpirydate);
            intent.putExtra("cproductcode", cproductcode);
            intent.putExtra("cproductname", cproductname);
            intent.putExtra("csubtotal", csubtotal);
            intent.putExtra("cshiptotal", shiptotal);
            intent.putExtra("ctaxper", ctaxper);
            intent.putExtra("ctaxtotal", ctaxtotal);
            intent.putExtra("cgranttotal", grandtotal);
            intent.putExtra("cdiscount", discountmain);
            intent.putExtra("quoteid", quoteid);
            intent.putExtra("quote", quoteid);
            intent.putExtra("invoiceid", invoiceid);
            System.out.println("ScrollingFragment custId :" + custId);
            intent.putExtra("cdate", salesOrderDate);
            intent.putExtra("paybalance", paybalance);
            intent.putExtra("cusid", custId);
            intent.putExtra("ponumber", ponumber);
            intent.putExtra("balance", paybalance);
            intent.putExtra("recived", payrecived);
            intent.putExtra("order", orderNo);
            intent.putExtra("cdiscription", discription);
            intent.putExtra("prono", String.valueOf(prono));
            intent.putExtra("dueDate", dueDate);
            intent.putExtra("isPaymentGatwaySelected", gateway);
            intent.putExtra("currencyValue", currencyValue);
            intent.putExtra("createBy", createBy);
            intent.putExtra("taxname", taxname);
            intent.putExtra("inclusive", inclusive);
            intent.putExtra("taxname2", taxname2);
            intent.putExtra("tax2", tax2);
            intent.putExtra("inclusive2", inclusive2);
            intent.putExtra("taxname3", taxname3);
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
            startActivity(intent);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


    /**
     * Shows a progress dialog and locks the screen to portrait while the
     * invoice PDF is being sent.
     *
     * Sends every quote, store and customer field to the invoice-detail endpoint with
     * Action=PDFURL and returns the raw response body as one string. Any failure dismisses the
     * progress dialog, cancels the task and passes the exception text to mMail; result then
     * keeps whatever value it held before this run.
     *
     * Handles the server reply after a PDF share request: writes server-assigned IDs back into the
     * local database, then downloads and shares the PDF. The reply is parsed as JSON, so a null or
     * non-JSON result ends up in the JSONException branch.
     */
    class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {


        protected void onPreExecute() {

            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // Portrait is locked during the request and unlocked only after a response body has
            // been read.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            proDialog.show();
        }
			@Override
			protected String doInBackground(String... arg0) {
				httpClient = new DefaultHttpClient();

				// Making HTTP Request
				HttpPost httpPost = null;

				if (lang != null) {
					// The "es" branch posts to the _es endpoint, and any code not listed, or a
					// null lang, falls back to the default endpoint, so adding a language needs a
					// branch here and a matching App_Url getter.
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
					// Add your data
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							3);
					// Action PDFURL asks the server for a PDF link. The same form with Action
					// EMAIL is what the mail tasks send. The capacity of 3 is only an initial
					// size; the list grows to hold every field.
					nameValuePairs.add(new BasicNameValuePair("Action",
							"PDFURL"));
					nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
					nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
					nameValuePairs.add(new BasicNameValuePair("StoreID", store));
					nameValuePairs.add(new BasicNameValuePair("UserID", userid));
					nameValuePairs.add(new BasicNameValuePair("Subject", subject));
					nameValuePairs.add(new BasicNameValuePair("Stage", stage));
					nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
					nameValuePairs.add(new BasicNameValuePair("GSTNumber",gstNumber));
					nameValuePairs.add(new BasicNameValuePair("StoreEmail",emailId));
					nameValuePairs.add(new BasicNameValuePair("StorePhone",phoneNo));
					nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
					nameValuePairs.add(new BasicNameValuePair("StoreAddress",street));
					nameValuePairs.add(new BasicNameValuePair("StoreState",state));
					nameValuePairs.add(new BasicNameValuePair("StoreCity",city));
					nameValuePairs.add(new BasicNameValuePair("StoreCountry",country));
					nameValuePairs.add(new BasicNameValuePair("StoreZipCode",zipCode));
					nameValuePairs.add(new BasicNameValuePair("CustId", custId));
					nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
					nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
					nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
					nameValuePairs.add(new BasicNameValuePair("BillingAddress",billAdd));
					nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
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
					nameValuePairs.add(new BasicNameValuePair("Description",discription));

					Log.d("MyAsyncTask", "MyAsyncTask Started122");
					nameValuePairs.add(new BasicNameValuePair("SubTotal",csubtotal));
					nameValuePairs.add(new BasicNameValuePair("GrandTotal",grandtotal));
					nameValuePairs.add(new BasicNameValuePair("Discount",discountmain));
					nameValuePairs.add(new BasicNameValuePair("DiscountValue",disAmount));
					nameValuePairs.add(new BasicNameValuePair("DiscountType",disType));
					nameValuePairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
					nameValuePairs.add(new BasicNameValuePair("Balanced",paybalance));
					nameValuePairs.add(new BasicNameValuePair("Received",payrecived));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxName",taxName));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
					nameValuePairs.add(new BasicNameValuePair("CreateDate",createDate));
					nameValuePairs.add(new BasicNameValuePair("Gateway",gateway));
					nameValuePairs.add(new BasicNameValuePair("DueDate",dueDate));
					// SalesOrderStatus is always sent as "N", and PaymentTerms repeats the
					// description.
					nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus",
							"N"));
					nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",
							salesOrderDate));
					nameValuePairs.add(new BasicNameValuePair("PaymentTerms",
							discription));
					nameValuePairs.add(new BasicNameValuePair("SYMBOL",
							currencyValue));
					nameValuePairs.add(new BasicNameValuePair("PONumber",
							ponumber));
					nameValuePairs
							.add(new BasicNameValuePair("SQSyncId", sqSyncId));

					Log.d("MyAsyncTask", "MyAsyncTask Started123");
					// Payload strings built on the tap. onPostExecute clears several of them, so
					// the next request needs a new tap.
					nameValuePairs.add(new BasicNameValuePair("QuoteProducts",
							finalproduct));
					nameValuePairs
							.add(new BasicNameValuePair("TaxXML", taxservice));
					nameValuePairs.add(new BasicNameValuePair("ServiceXML",
							finalservice));
					nameValuePairs.add(new BasicNameValuePair("CustomFieldXML",
							finalcustom));
					nameValuePairs.add(new BasicNameValuePair("PaymentXML",
							paymentxml));
					nameValuePairs.add(new BasicNameValuePair("ImageXML",
							finalimg));
					nameValuePairs.add(new BasicNameValuePair("CustomNoCheck",
							getcuscheck));
					nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo",
							getcusvalue));
					nameValuePairs.add(new BasicNameValuePair("DebitAmount",
							getDebitAmount));
					// LanguageCode is read from resources in the locale that setlang applied.
					nameValuePairs
							.add(new BasicNameValuePair("LanguageCode", getResources()
									.getString(R.string.languagecode)));

					nameValuePairs.add(new BasicNameValuePair("CommissionXML",
							commissionxml));
					nameValuePairs.add(new BasicNameValuePair(
							"InvoiceLocationXML", invoiceLocationxml));
					nameValuePairs.add(new BasicNameValuePair(
							"SalesTerritoryXML", salesTerixml));
					nameValuePairs.add(new BasicNameValuePair(
							"TerritoryCustomerMappingXML", Terimappingxml));
					nameValuePairs.add(new BasicNameValuePair("CustLatitude",
							customerLati));
					nameValuePairs.add(new BasicNameValuePair("CustLongitude",
							customerlongi));
					Log.e("pairs are", "pairs" + nameValuePairs);
					// Form-encoded as UTF-8.
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
							"utf-8"));

					// Execute HTTP Post Request
					HttpResponse response = httpClient.execute(httpPost);

					System.out.println("update" + response);

					BufferedReader reader = new BufferedReader(
							new InputStreamReader(response.getEntity()
									.getContent()));

					StringBuilder builder = new StringBuilder();
					String line = "";
					// readLine drops line breaks, so each line is re-added with "\n"; the JSON
					// parser ignores them.
					while ((line = reader.readLine()) != null) {
						builder.append(line + "\n");
					}
					reader.close();
					result = builder.toString();
					System.out.println(result);

					getActivity()
							.setRequestedOrientation(
									ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}

				catch (NumberFormatException e) {
					e.printStackTrace();
					proDialog.dismiss();
					mMail(String.valueOf(e));
					// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so
					// a failed request never reaches the reply handler below.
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
		protected void onProgressUpdate(Integer... values) {
		}
		@Override
		protected void onPostExecute(String result) {
			System.out.println("on post" + result);
			try {
			    // The payload fields are cleared first, so any later action needs onItemClick to
			    // rebuild them.
			    finalimg="";
			    finalproduct="";
			    paymentxml="";
			    finalservice="";
			    taxservice="";

				JSONObject json = new JSONObject(result);
				String success=json.getString("success");
				System.out.println(success);
				// "-3" is handled in the outer else. Any other value runs the blocks below, each
				// of which acts only on "200".
				if (!success.equals("-3")) {
				if(success.equals("200"))
				{
					System.out.println("yes");
					// Every listed return array must be present: getJSONArray throws on a missing
					// key, which lands in the catch and skips the remaining updates and the
					// download.
					JSONArray jsonarr = json.getJSONArray("SettingReturn");
					int len=jsonarr.length();
					for (int i = 0; i < len; i++) {
						JSONObject jsonObject = jsonarr.getJSONObject(i);
						String ExpDate = jsonObject.getString("ExpDate");
						// Each entry stores a server value against a local ID; "I" is the sync
						// status written for every record type.
						Boolean updateExpdate=dataBaseHandler.UpdateSettExpDate(store, ExpDate);
						System.out.println("updateExpdate :" + updateExpdate);
					}
				}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("CustomerReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String status = jsonObject.getString("CustID");
							String sycID = jsonObject.getString("CustSyncID");
							Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, sycID,"I", status);
							System.out.println("PDF cust upResult :" + upResult);
						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("ProductReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String ProdID = jsonObject.getString("ProductID");
							String ProdsycID = jsonObject.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdsycID,"I", ProdID);
							System.out.println("PDF Prod upResult :" + upResult);


						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("SalesQuoteReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String QuoteID = jsonObject.getString("QuoteID");
							String SQsycID = jsonObject.getString("SQSyncID");
							Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQsycID,"I", QuoteID);
							System.out.println("PDF Salesquotes upResult :" + upResult);


						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("QuoteProductReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String QPID = jsonObject.getString("QuoteProductID");
							String QPsycID = jsonObject.getString("QPSyncID");
							Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPsycID,"I",QPID);
							System.out.println("PDF QuoteProducts upResult :" + upResult);


						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("ExpenseReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String ExpID = jsonObject.getString("ExpenseID");
							String ExpsycID = jsonObject.getString("ExpenseSyncID");
							Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpsycID,"I", ExpID);
							System.out.println("PDF Expensemaster upResult :" + upResult);


						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("CommissionReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String UCID = jsonObject.getString("UCID");
							String sycID = jsonObject.getString("UCSyncId");
							Boolean upResult = dataBaseHandler.UpdateCommission(store,UCID, sycID, "I");
							System.out.println("Email SalesOrderPayments upResult :" + upResult);

						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("PaymentReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String OrderPaymentID = jsonObject.getString("OrderPaymentID");
							String sopsycID = jsonObject.getString("SOPSyncId");
							Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store,sopsycID, "I", OrderPaymentID);
							System.out.println("Email SalesOrderPayments upResult :" + upResult);
						}
					}
					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("InvoiceLocationReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String loid = jsonObject.getString("LOID");
							String locsyncid = jsonObject.getString("LocationSyncID");
							dataBaseHandler.UpdateLocationaftersync(store, loid, locsyncid, "I");

						}
					}
					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("SalesTerritoryReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String terid = jsonObject.getString("TerID");
							String tersyncid = jsonObject.getString("TerSyncID");
							dataBaseHandler.SalesTerritoryaftersync(store, terid, tersyncid, "I");

						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("TerritoryCustomerMappingReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String terid = jsonObject.getString("TerMapID");
							String tersyncid = jsonObject.getString("TerMapSyncID");
							dataBaseHandler.SalesTerritoryMapaftersync(store, terid, tersyncid, "I");

						}
					}

				if(success.equals("200"))
				{
					System.out.println("yes");
				    final String msgUrl = json.getString("msg");
				    System.out.println("msgUrl :"+ msgUrl);
				    {

				    	Log.e("msg url", msgUrl);
				    	// Share callers set statusDownload to false before executing this task.
				    	if(!statusDownload){
					    // The file name joins a timestamp and the quote number, for example
					    // "<time>_42.pdf". A file left under that name by an earlier share is
					    // removed first, so the PDF is downloaded and shared again.
					    final File pdf = new File(getAlbumStorageDir("bahaquotePdf"),currentDateandTime10+"_"+quoteno+".pdf");
					    pdf.delete();
				    	if(!pdf.isFile()){
						DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
						DownloadManager.Request request = new DownloadManager.Request(Uri.parse(msgUrl));
						request.setDestinationUri(Uri.fromFile(pdf));
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
						// Offers the PDF for sharing once the download has finished
						BroadcastReceiver onComplete = new BroadcastReceiver() {
							@Override
							public void onReceive(Context ctxt, Intent intent) {
								// Unregistered on the first ACTION_DOWNLOAD_COMPLETE broadcast,
								// which can come from any download, since IDs are not compared.
								// The spinner shown since onPreExecute closes here.
								getActivity().unregisterReceiver(this);
								proDialog.dismiss();
								if(pdf.exists()){
				                	 Intent sendIntent = new Intent(Intent.ACTION_SEND);
				                     sendIntent.setType("application/pdf");
				                     sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pdf));
				                     sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				                             "Sharing File");
				                     sendIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
				                     startActivity(Intent.createChooser(sendIntent, "Share File"));
								}
							}
						};
						getActivity().registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
						dm.enqueue(request);
				  }
				  }
				}

				}else{
					// Replies other than "200" and "-3" close the HTTP client and ask the user to
					// try again.
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}}else {
					// The "-3" reply shows the server message and opens the upgrade prompt in
					// StorerLimit.
					proDialog.dismiss();
					if (success.equals("-3")) {
						httpClient.getConnectionManager().shutdown();
						String msg = json.getString("msg");
						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
						StorerLimit("SharePDF Failed", msg);
					} else {
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}
				}

			} catch (JSONException e) {
				// An unparsable reply is reported through mMail and the HTTP client is shut down.
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}
		}
    }


    // Posts the invoice with its mail details to the server and marks the returned records as synced.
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

        // mail holds FROM, TO, CC, subject and notes, in that order
        @Override
        protected String doInBackground(String... mail) {
            // Always posts to the default endpoint, whatever lang is.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(
                    appurl.getInvoicedetail());

            try {
                // Sends fewer fields than QuoteMailTask: no custom number, debit, commission,
                // location or territory data.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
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

                pairs.add(new BasicNameValuePair("TO", mail[1]));
                pairs.add(new BasicNameValuePair("FROM", mail[0]));
                pairs.add(new BasicNameValuePair("CC", mail[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT", mail[3]));
                pairs.add(new BasicNameValuePair("NOTES", mail[4]));
                // The attachments are the Base64 bodies and names read on the last tap.
                pairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1", firstFileName));
                pairs.add(new BasicNameValuePair("FileName2", secondFileName));
                pairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                System.out.print("Pairs Print "+pairs);
                Log.e("pairs are","pairs"+appurl.getInvoicedetail()+"URL"+pairs);
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                System.out.println("update" + httpResponse);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(httpResponse.getEntity()
                                .getContent()));
                StringBuilder line = new StringBuilder();
                String lines = null;
                while ((lines = reader.readLine()) != null) {
                    line.append(lines + "\n");
                }
                reader.close();
                result = line.toString();

                System.out.println(result);
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // Failures only dismiss the spinner and cancel the task, so onPostExecute does not
                // run; unlike QuoteMailTask, nothing is mailed.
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
        protected void onPostExecute(String s) {
            proDialog.dismiss();

            System.out.println("on post" + s);
            try {
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                JSONObject object = new JSONObject(s);

                String sucess = object.getString("success");


                System.out.println(sucess);
                // The same "200" sync write-backs as QuoteMailTask, minus commissions, locations
                // and territories, and with no outbox row.
                if (sucess.equals("200")) {

                    System.out.println("yes");

                    JSONArray articles = object.getJSONArray("SettingReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String exdate = jsonobject.getString("ExpDate");

                        Boolean upResult = dataBaseHandler.UpdateSettExpDate(store, exdate);

                        System.out.println("updateExpdate :" + upResult);

                    }
                }



                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("CustomerReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String custid = jsonobject.getString("CustID");
                        String custsyncid = jsonobject.getString("CustSyncID");

                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(
                                store, custsyncid, "I", custid);

                        System.out.println("Email cust upResult :" + upResult);

                    }
                }

                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("ProductReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String prodID = jsonobject.getString("ProductID");
                        String prodSyncID = jsonobject.getString("ProdSyncID");

                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(
                                store, prodSyncID, "I", prodID);

                        System.out.println("Email Prod upResult :" + upResult);

                    }
                }

                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("SalesQuoteReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String prodID = jsonobject.getString("QuoteID");
                        String prodSyncID = jsonobject.getString("SQSyncID");

                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(
                                store, prodSyncID, "I", prodID);

                        System.out.println("Email Salesquotes upResult :"
                                + upResult);

                    }
                }

                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("QuoteProductReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String prodID = jsonobject.getString("QuoteProductID");
                        String prodSyncID = jsonobject.getString("QPSyncID");

                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(

                                prodSyncID, "I", prodID);

                        System.out.println("Email QuoteProducts upResult :"
                                + upResult);

                    }
                }


                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("ExpenseReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String expId = jsonobject.getString("ExpenseID");
                        String expSyncId = jsonobject.getString("ExpenseSyncID");

                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
                                store, expSyncId, "I", expId);

                        System.out.println("Email Expensemaster upResult :"
                                + upResult);

                    }
                }


                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("PaymentReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String payId = jsonobject.getString("OrderPaymentID");
                        String paySyncId = jsonobject.getString("SOPSyncId");

                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(
                                store, paySyncId, "I", payId);

                        System.out.println("Email SalesOrderPayments upResult :"
                                + upResult);

                    }
                }


                if (sucess.equals("200")) {

                    System.out.println("yes");
                    Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully,
                            Toast.LENGTH_SHORT).show();

                    String smsBody = getResources().getString(R.string.invoicemail)+ " " + app.getUsermail();
                    // The SMS goes out only when the mail dialog's checkbox has set check to
                    // "Yes".
                    if(check.equals("Yes")){
                        sendSMS(mobno,smsBody);
                    }
                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects the quote's line items and opens Invoice_Detail to edit or clone the quote.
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
        protected String doInBackground(String... arg0) {
            // The third execute argument, "" or "clone", is stored for the clonevar extra.
            paramvar = arg0[2];
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {

                Productcode = new ArrayList<>();
                PnEId = new ArrayList<>();
                Productid = new ArrayList<>();
                Productname = new ArrayList<>();
                Productnote = new ArrayList<>();
                Productqty = new ArrayList<>();
                Producttax = new ArrayList<>();
                Productprice = new ArrayList<>();
                // Unlike the print paths, this also collects each product's TaxName, with "" for
                // expense rows.
                ProducttaxName = new ArrayList<>();
                Productgrandtotal = new ArrayList<>();
                QuoteProductid = new ArrayList<>();
                Productidnew = new ArrayList<>();
                Productqtynew = new ArrayList<>();


                Cursor cQtyNew = dataBaseHandler.getQuoteProductsQty(quoteid);
                int qtyNewCount = cQtyNew.getCount();

                if(qtyNewCount != 0){
                    for(int i=0; i<cQtyNew.getCount(); i++){
                        Productidnew.add(cQtyNew.getString(cQtyNew.getColumnIndex("ProductID")));
                        Productqtynew.add(cQtyNew.getString(cQtyNew.getColumnIndex("Qty")));

                        cQtyNew.moveToNext();
                    }
                }

                Cursor c = dataBaseHandler.getQuoteProductsValue(quoteid);

                if (c.getCount() != 0) {
                    for (int i = 0; i < c.getCount(); i++) {

                        Productprice.add(c.getString(c.getColumnIndex("ProductPrice")));
                        PnEId.add(c.getString(c.getColumnIndex("QuoteProductID")));
                        Productcode.add(c.getString(c.getColumnIndex("ProductCode")));
                        QuoteProductid.add(c.getString(c.getColumnIndex("ProductCode")));
                        Productid.add(c.getString(c.getColumnIndex("ProductID")));
                        Productname.add(c.getString(c.getColumnIndex("ProductName")));
                        Productnote.add("");
                        Productqty.add(c.getString(c.getColumnIndex("Qty")));
                        Producttax.add(c.getString(c.getColumnIndex("Tax")));
                        ProducttaxName.add(c.getString(c.getColumnIndex("TaxName")));
                        Productgrandtotal.add(c.getString(c.getColumnIndex("TotatAmnt")));

                        c.moveToNext();
                    }
                    prono = c.getCount();
                }

                Cursor cMisc = dataBaseHandler.getExpenseMasterValue(quoteid);


                if (cMisc.getCount() != 0) {
                    for (int i = 0; i < cMisc.getCount(); i++) {


                        String type = cMisc.getString(cMisc.getColumnIndex("Type"));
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
                            Productnote.add(cMisc.getString(cMisc.getColumnIndex("Notes")));
                        }

                        PnEId.add(cMisc.getString(cMisc.getColumnIndex("ExpenseID")));
                        Productprice.add(cMisc.getString(cMisc.getColumnIndex("Amount")));
                        Productname.add(cMisc.getString(cMisc.getColumnIndex("Category")));
                        Productqty.add(cMisc.getString(cMisc.getColumnIndex("Qty")));
                        Producttax.add(cMisc.getString(cMisc.getColumnIndex("Tax")));
                        ProducttaxName.add("");


                        try {

                            // Expense line total = Amount × Qty + Amount × Tax / 100, e.g. 20 × 2
                            // + 20 × 5 / 100 = 41.0.
                            Float miscTaxPer = 0.0f, miscTax = 0.0f;
                            if (!cMisc.getString(cMisc.getColumnIndex("Tax")).equals("")) {
                                miscTaxPer = Float.valueOf(cMisc.getString(cMisc.getColumnIndex("Amount"))) * Float.valueOf(cMisc.getString(cMisc.getColumnIndex("Tax"))) / 100;
                            }
                            miscTax = Float.valueOf(cMisc.getString(cMisc.getColumnIndex("Amount"))) * Float.valueOf(cMisc.getString(cMisc.getColumnIndex("Qty"))) + miscTaxPer;

                            Productgrandtotal.add(String.valueOf(miscTax));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        cMisc.moveToNext();
                    }
                }

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }


                // Invoice_Detail receives the line-item lists, the quote fields from the last tap,
                // the clone flag and the stored latitude and longitude.
                Intent intent = new Intent(getActivity(), Invoice_Detail.class);
                intent.putExtra("company", companyname);

                intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
                intent.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) ProducttaxName);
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

                intent.putExtra("clonevar", paramvar);

                intent.putExtra("cname", cname);
                intent.putExtra("cmail", cEmail);
                intent.putExtra("czipcode", czipcode);
                intent.putExtra("cadd", cadd);
                intent.putExtra("cadd2", cadd2);
                intent.putExtra("cphone", cphone);

                intent.putExtra("csub", subject);
                intent.putExtra("cquotestage", stage);
                intent.putExtra("cquoteterms", term);
                intent.putExtra("cexpirydate", cexpirydate);

                intent.putExtra("cproductcode", cproductcode);
                intent.putExtra("cproductname", cproductname);
                intent.putExtra("csubtotal", csubtotal);
                intent.putExtra("cshiptotal", shiptotal);
                intent.putExtra("ctaxper", ctaxper);
                intent.putExtra("ctaxtotal", ctaxtotal);
                intent.putExtra("cgranttotal", grandtotal);
                intent.putExtra("cdiscount", discountmain);

                intent.putExtra("quoteid", quoteid);
                intent.putExtra("quote", quoteid);
                intent.putExtra("invoiceid", invoiceid);
                System.out.println("ScrollingFragment custId :" +custId);
                intent.putExtra("cdate", salesOrderDate);
                intent.putExtra("paybalance", paybalance);
                intent.putExtra("cusid", custId);
                intent.putExtra("ponumber", ponumber);
                intent.putExtra("balance", paybalance);
                intent.putExtra("recived", payrecived);

                intent.putExtra("order", orderNo);
                intent.putExtra("cdiscription", discription);
                intent.putExtra("prono", String.valueOf(prono));


                intent.putExtra("dueDate", dueDate);
                intent.putExtra("isPaymentGatwaySelected", gateway);
                intent.putExtra("currencyValue", currencyValue);

                intent.putExtra("createBy", createBy);

                intent.putExtra("taxname", taxname);
                intent.putExtra("inclusive", inclusive);

                intent.putExtra("taxname2", taxname2);
                intent.putExtra("tax2", tax2);
                intent.putExtra("inclusive2", inclusive2);

                intent.putExtra("taxname3", taxname3);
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
                intent.putExtra("lati", getlat);
                intent.putExtra("longi", getlong);
                startActivity(intent);



        }

        @Override
        protected void onProgressUpdate(Integer... isProgress) {

        }
    }


    /**
     * Deletes the tapped quote on the UI thread in onPostExecute, returns its quantities to stock
     * and reloads the list.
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
        protected String doInBackground(String... arg0) {
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {
                boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                System.out.println("delResult :"+delResult);

                // addstock runs whatever delResult is.
                addstock();


                if (delResult==true) {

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
        protected void onProgressUpdate(Integer... isProgress) {

        }
    }


    /**
     * Archives the tapped quote in onPostExecute, reports the outcome and reloads the list.
     */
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
        protected String doInBackground(String... arg0) {
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {

                boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
                System.out.println("arcResult :"+arcResult);

                if (arcResult==true) {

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

        @Override
        protected void onProgressUpdate(Integer... isProgress) {

        }
    }


    ////////////////////  Pdf Create  /////////////////////////////////////////




    /**
     * Posts every quote field as one form to the invoice-detail endpoint with Action=PDFURL and
     * returns the raw response body. All inputs are read from the enclosing fragment's fields at
     * run time, so they must be filled before execute() is called.
     *
     * Handles the server's PDF response. It marks every returned record as synced in the local
     * database, then opens and saves the PDF whose URL is in "msg".
     */
    class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {



        @Override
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
		// doInBackground()- perform the time consuming tasks in background
		protected String doInBackground(String... parms) {

			// The endpoint is chosen by lang exactly as in ShareDownloadPDFTask, and the form
			// carries the same set of fields.
			httpClient = new DefaultHttpClient();
			HttpPost clientsummary;

			if (lang != null) {
				if (lang.equals("es")) {
					clientsummary = new HttpPost(appurl.getInvoicedetail_es());
				} else if (lang.equals("zh")) {
					clientsummary = new HttpPost(appurl.getInvoicedetail_chi());
				} else if (lang.equals("fr")) {
					clientsummary = new HttpPost(appurl.getInvoicedetail_fr());
				} else if(lang.equals("de")){
					clientsummary = new HttpPost(appurl.getInvoicedetail_de());
				}else if(lang.equals("ru")){
					clientsummary = new HttpPost(appurl.getInvoicedetail_ru());
				}else if(lang.equals("it")){
					clientsummary = new HttpPost(appurl.getInvoicedetail_it());
				}else {
					clientsummary = new HttpPost(appurl.getInvoicedetail());
				}
			} else {
				clientsummary = new HttpPost(appurl.getInvoicedetail());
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
				pairs.add(new BasicNameValuePair(("StoreName"), storeNm));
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
				pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
				pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
				pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
				pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
				pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
				pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
				pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));


				Log.e("pairs are", "pairs" + pairs);

				clientsummary.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

				HttpResponse response = httpClient.execute(clientsummary);
				System.out.println("update" + response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder inputStr = new StringBuilder();
				String line = "";
				while ((line = rd.readLine()) != null) {
					inputStr.append(line + "\n");
				}
				// close the inputStream
				rd.close();
				result = inputStr.toString();
				System.out.println(result);
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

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
		protected void onPostExecute(String json) {
			proDialog.dismiss();
			System.out.println("on post" + json);
			try {
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";

				JSONObject jsonObject = new JSONObject(json);
				String success = jsonObject.getString("success");

				System.out.println(success);

				// "-3" shows the server message and the upgrade prompt. Any reply other than "-3"
				// and "200" asks the user to try again.
				if (success.equals("-3")) {
					httpClient.getConnectionManager().shutdown();
					String expire = jsonObject.getString("msg");

					Toast.makeText(getActivity(), expire, Toast.LENGTH_LONG)
							.show();

					StorerLimit("PDF Failed", expire);
				} else if (!success.equals("-3")) {

					if (success.equals("200")) {
						// A missing return array throws JSONException and skips the rest, as in
						// the share task.
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("SettingReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String extDate = jsonObject1.getString("ExpDate");

							Boolean updateExpdate = dataBaseHandler
									.UpdateSettExpDate(store, extDate);
							System.out
									.println("updateExpdate :" + updateExpdate);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("CustomerReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String custID = jsonObject1.getString("CustID");
							String custSyncId = jsonObject1
									.getString("CustSyncID");

							Boolean upResult = dataBaseHandler
									.UpdateCustSyncStatus(store, custSyncId,
											syncstatus, custID);

							System.out.println("PDF cust upResult :"
									+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("ProductReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String productId = jsonObject1
									.getString("ProductID");

							String prodSyncId = jsonObject1
									.getString("ProdSyncID");

							Boolean upResult = dataBaseHandler
									.UpdateProdSyncStatus(store, prodSyncId,
											syncstatus, productId);

							System.out.println("PDF Prod upResult :"
									+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("SalesQuoteReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String quoteId = jsonObject1.getString("QuoteID");

							String SQSyncID = jsonObject1.getString("SQSyncID");

							Boolean upResult = dataBaseHandler
									.UpdateSQSyncStatus(store, SQSyncID,
											syncstatus, quoteId);

							System.out.println("PDF Salesquotes upResult :"
									+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("QuoteProductReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String quoteproductId = jsonObject1
									.getString("QuoteProductID");

							String QPSyncID = jsonObject1
									.getString("QPSyncID");

							Boolean upResult = dataBaseHandler
									.UpdateQuoteProductsSyncStatus(QPSyncID,
											syncstatus, quoteproductId);

							System.out
									.println("PDF QuoteProducts upResult :"
											+ upResult);
						}
					}
					
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("ExpenseReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String expenseID = jsonObject1.getString("ExpenseID");
							String ExpenseSyncID = jsonObject1
									.getString("ExpenseSyncID");

							Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
									store, ExpenseSyncID, syncstatus, expenseID);

							System.out.println("PDF Expensemaster upResult :"
									+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("CommissionReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String UCID = jsonObject1.getString("UCID");
							String UCSyncId = jsonObject1
									.getString("UCSyncId");

							Boolean upResult = dataBaseHandler.UpdateCommission(
									store, UCID, UCSyncId, syncstatus);

							System.out.println("Email SalesOrderPayments upResult :"
									+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("InvoiceLocationReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String LOID = jsonObject1.getString("LOID");
							String LocationSyncID = jsonObject1
									.getString("LocationSyncID");

							dataBaseHandler.UpdateLocationaftersync(
									store, LOID, LocationSyncID, syncstatus);

						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("SalesTerritoryReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String TerID = jsonObject1.getString("TerID");
							String TerSyncID = jsonObject1
									.getString("TerSyncID");

							dataBaseHandler.SalesTerritoryaftersync(
									store, TerID, TerSyncID, syncstatus);

						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("TerritoryCustomerMappingReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String TerMapID = jsonObject1.getString("TerMapID");
							String TerMapSyncID = jsonObject1
									.getString("TerMapSyncID");

							dataBaseHandler.SalesTerritoryMapaftersync(
									store, TerMapID, TerMapSyncID, syncstatus);

						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("PaymentReturn");
						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String OrderPaymentID = jsonObject1
									.getString("OrderPaymentID");
							String SOPSyncId = jsonObject1
									.getString("SOPSyncId");

							Boolean upResult = dataBaseHandler
									.UpdatePaymentSyncStatus(store, SOPSyncId,
											syncstatus, OrderPaymentID);

							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);
						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						final String msgUrl = jsonObject.getString("msg");
						System.out.println("msgUrl :" + msgUrl);
						Log.e("msg url", msgUrl);
						// With statusDownload false, the URL opens in a viewer and a copy is
						// queued to bahaquotePdf. printDialog sets it true to skip both.
						if (!statusDownload) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(msgUrl));
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);

							// the saved file is named by date/time and quote number
							Calendar cal = Calendar.getInstance();
							// Unlike the share task, the timestamp is taken now, so the saved file
							// name reflects the minute of the download.
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd_HH_mm");
							final String strDate = sdf.format(cal.getTime());
							final File pdf = new File(
									getAlbumStorageDir("bahaquotePdf"),
									strDate + "_" + quoteno + ".pdf");

							// An existing file of that name is left as it is, and nothing is
							// queued.
							if (!pdf.isFile()) {

								DownloadManager dm = (DownloadManager) getActivity()
										.getSystemService(
												Context.DOWNLOAD_SERVICE);
								DownloadManager.Request request = new DownloadManager.Request(Uri.parse(msgUrl));
								request.setDestinationUri(Uri.fromFile(pdf));
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

								BroadcastReceiver onComplete = new BroadcastReceiver() {
									@Override
									public void onReceive(Context ctxt,
											Intent intent) {
										getActivity().unregisterReceiver(this);

										pdf.exists();
									}
								};
								getActivity().registerReceiver(
										onComplete,
										new IntentFilter(
												DownloadManager.ACTION_DOWNLOAD_COMPLETE));
								dm.enqueue(request);
								Toast.makeText(
										getActivity(),
										getResources().getString(
												R.string.invoicesavemessage),
										Toast.LENGTH_LONG).show();
							}
						}

						// Runs on every "200" reply, including the print path, and closes the host
						// activity.
						getActivity().finish();
					} else {
						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}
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


	/**
	 * Queues the PDF at the given URL for download to bahaquote/test.pdf on external storage.
	 * doInBackground only stores the URL, and errors while queuing are swallowed.
	 */
	class PrintPDF extends AsyncTask<String, Integer, String> {

		String msgUrl = "";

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
		}

		@Override
		protected String doInBackground(String... args) {
			msgUrl = args[0];
			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String json) {
			try {
				DownloadManager dm = (DownloadManager) getActivity()
						.getSystemService(Context.DOWNLOAD_SERVICE);
				Uri uri = Uri.parse(msgUrl);
				DownloadManager.Request request = new DownloadManager.Request(
						uri);
				// Allows Wi-Fi or mobile data, but not roaming.
				request.setAllowedNetworkTypes(
						DownloadManager.Request.NETWORK_WIFI
								| DownloadManager.Request.NETWORK_MOBILE)
						.setAllowedOverRoaming(false).setTitle("PrintInvoice")
						.setDescription("Invoice Print, really.")
						.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bahaquote/", "test.pdf")));

				dm.enqueue(request);

			} catch (Exception e) {

			}

		}
	}


	// Applies the server's reply to an invoice mail: marks the returned records as synced,
	// stores the mail in the outbox and reports the outcome.
	class QuoteMailTask extends AsyncTask<String, Integer, String> {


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
		}

        @Override
        protected String doInBackground(String... sendTo) {

            // Instantiating an HttpClient object
            httpClient = new DefaultHttpClient();

            // Defining a HttpPost object
            HttpPost httpPost;
            // The endpoint is chosen by lang, as in the PDF tasks.
            if(lang!=null) {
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
            }else {
                httpPost = new HttpPost(appurl.getInvoicedetail());
            }
            try {

                // Adding data
                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>(
                        3);
                pairs.add(new BasicNameValuePair("Action",
                        "EMAIL"));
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
                // sendTo follows the order used by the mail dialog in onItemClick: from, to, cc,
                // subject and body at indexes 0 to 4.
                pairs.add(new BasicNameValuePair("TO", sendTo[1]));
                pairs.add(new BasicNameValuePair("FROM",sendTo[0]));
                pairs.add(new BasicNameValuePair("CC",sendTo[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT",sendTo[3]));
                pairs.add(new BasicNameValuePair("NOTES",sendTo[4]));
                pairs.add(new BasicNameValuePair("Attachment1",firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2",secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3",thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1",firstFileName));
                pairs.add(new BasicNameValuePair("FileName2",secondFileName));
                pairs.add(new BasicNameValuePair("FileName3",thirdFileName));
                // Also sends the custom number, debit, commission, location, territory and
                // coordinate payloads that QuoteMailTaskmul leaves out.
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
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                // Making HTTP Request
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);

                // reading the response body
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));

                StringBuilder builder = new StringBuilder();

                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }

                reader.close();
                result = builder.toString();

                System.out.println(result);


                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);

            } catch (ClientProtocolException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);

            } catch (IOException e) {
                // writing exception to log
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

			System.out.println("on post" + result);
			try {
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";

				JSONObject finalResult = new JSONObject(result);
				String status = finalResult.getString("success");
				System.out.println(status);

				// "-3" shows the message and the upgrade prompt, and "-2" only the message. Any
				// other status goes through the write-backs, each gated on "200".
				if (status.equals("-3")) {
					String errormsg = finalResult.getString("msg");
					Toast.makeText(getActivity(), errormsg, Toast.LENGTH_LONG).show();
					String logcontent =errormsg;
					StorerLimit("Mail Failed",logcontent);
				}
				else if(status.equals("-2")){
					String errormsg = finalResult.getString("msg");
					Toast.makeText(getActivity(), errormsg, Toast.LENGTH_LONG).show();
				}
				else {
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("SettingReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("ExpDate");
							Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, id);
							System.out.println("updateExpdate :" + updateExpdate);
						}
					}
					////////////////customer adapter sync starts here //////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("CustomerReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("CustID");
							String syncid = jsonObject.getString("CustSyncID");
							Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, syncid, "I", id);
							System.out.println("Email cust upResult :" + upResult);
						}
					}
					/////////////Onproductsync adapter call////////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("ProductReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("ProductID");
							String syncid = jsonObject.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, syncid, "I", id);
							System.out.println("Email Prod upResult :" + upResult);
						}
					}
					///////Onsalesquotessync adapter call//////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("SalesQuoteReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("QuoteID");
							String syncid = jsonObject.getString("SQSyncID");
							Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, syncid, "I", id);
							System.out.println("Email Salesquotes upResult :" + upResult);
						}
					}
					//////Onquoteproductsync adapter call/////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("QuoteProductReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("QuoteProductID");
							String syncid = jsonObject.getString("QPSyncID");
							Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(syncid, "I", id);
							System.out.println("Email QuoteProducts upResult :" + upResult);
						}
					}
					////Onexpensemastersync adapter call////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("ExpenseReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("ExpenseID");
							String syncid = jsonObject.getString("ExpenseSyncID");
							Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, syncid, "I", id);
							System.out.println("Email Expensemaster upResult :" + upResult);
						}
					}
					//////OnSOPPaymentsync adapter call/////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("PaymentReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("OrderPaymentID");
							String syncid = jsonObject.getString("SOPSyncId");
							Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, syncid, "I", id);
							System.out.println("Email SalesOrderPayments upResult :" + upResult);
						}
					}
					///////OnUsercommissionsync adapter call////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("CommissionReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("UCID");
							String syncid = jsonObject.getString("UCSyncId");
							Boolean upResult = dataBaseHandler.UpdateCommission(store, id,syncid, "I");
							System.out.println("Email SalesOrderPayments upResult :" + upResult);
						}
					}

					////////Onlocationsync adapter call ///////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("InvoiceLocationReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("LOID");
							String syncid = jsonObject.getString("LocationSyncID");
							dataBaseHandler.UpdateLocationaftersync(store, id, syncid, "I");
						}
					}
					////////////insert outbox details///////////////
					String ok = "0", Sent = "false";
					if (status.equals("200")) {

						Long inserrtMailoutboxDb = dataBaseHandler.insertIntoMAILOUTBOXTable(store,
								userid, quoteid, textfrom, textto, textcc,
								textsub, textmain, ok, defDate, Sent);

						System.out.println("mail result :"
								+ inserrtMailoutboxDb);
					}
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("SalesTerritoryReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("TerID");
							String syncid = jsonObject.getString("TerSyncID");
							dataBaseHandler.SalesTerritoryaftersync(store, id, syncid, "I");
						}
					}
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("TerritoryCustomerMappingReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("TerMapID");
							String syncid = jsonObject.getString("TerMapSyncID");
							dataBaseHandler.SalesTerritoryMapaftersync(store, id, syncid, "I");
						}
					}
					if (status.equals("200")) {
						System.out.println("yes");
						Toast.makeText(
								getActivity(),
								getResources()
										.getString(
												R.string.InvoiceMailedSuccessfully),
								Toast.LENGTH_SHORT).show();

						String contenttext = getResources().getString(
								R.string.invoicemail)
								+ " " + app.getUsermail();

						// The follow-up SMS goes to the mobile number typed into the mail dialog.
						if (check.equals("Yes")) {
							sendSMS(mobno, contenttext);
						}
					} else {
						System.out.println("no");
						Toast.makeText(
								getActivity(),
								(getResources()
										.getString(R.string.TryAgainLater)),
								Toast.LENGTH_SHORT).show();
					}
				}
				// Releases the portrait lock for every reply that parsed as JSON.
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				String errormsg =String.valueOf(e);
				mMail(errormsg);
			}

		}
	}


	// Fills the invoice list from the local database, or opens a new invoice form when there are none.
	class Taskinvoicelist extends AsyncTask<String, Integer, String> {

		// The list that was current when this task was created.
		final List<Invoice_model> items = rowItems;

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result1) {
			System.out.println("onpost");
			try {
				// If getIncoiceAllList finds no quotes for this archive flag, the list screen is
				// replaced by a new-invoice form.
				Cursor acc=dataBaseHandler.getIncoiceAllList(archive);
				if(acc.getCount()!=0) {
				tv_hide.setVisibility(View.GONE);

				Cursor c = null;
				// Search takes precedence, then sort, then the paged default. Only the default
				// query takes the loadItems offset, so search and sort load all their rows at
				// once.
				if (searchintent.equals("search")) {
					c = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order,"0",getcompid);
				} else {

					if (filter.equals("choice")) {

						if (passData.equals("CusName")) {

							c = dataBaseHandler.InvoiceCustName(store, userid,
									order,getcompid);

						}
						else if (passData.equals("DueDate")) {
							c = dataBaseHandler.InvoiceDueDate(store, userid,
									order,getcompid);
						}
						else if (passData.equals("CreateDate")) {
							c = dataBaseHandler.InvoiceCreateDate(store, userid,
									order,getcompid);
						}
						else if (passData.equals("Amount")) {
							c = dataBaseHandler.InvoiceCreateDate(store, userid,
									order,getcompid);
						}

					}  else {
						c = dataBaseHandler.
								getInvoiceAllValueNew(salesOrderStatus, order,archive,String.valueOf(loadItems));

					}
				}

				// Rows are appended to the list captured when this task was created, which is not
				// cleared here, so repeated runs on it add to what is already listed.
				if (c.getCount() != 0) {
					for (int i = 0; i < c.getCount(); i++) {

						Invoice_model rowItem1 = new Invoice_model();

						// Same numbering as onItemClick, except that a SuperAdmin viewing a quote
						// with no creator row sees CustomInvoiceNo when it is set.
						if (logintype.equals("SuperAdmin")) {
							String usercode1 = c.getString(c.getColumnIndex("CreatedBy"));
							Cursor usercodeData = dataBaseHandler.getUserQuoteNo(store,userid,usercode1);
							if(usercodeData.getCount()!=0) {
								String ucode = usercodeData.getString(usercodeData.getColumnIndex("UserCode"));
								String quonum = c.getString(c.getColumnIndex("QuoteNo"));
								ucode = ucode+quonum;
								rowItem1.setOrderno(ucode);
								String userName = usercodeData.getString(usercodeData.getColumnIndex("UserName"));
								rowItem1.setUserType(userName);
							}else{
								rowItem1.setUserType(null);
								String contactCheck =c.getString(c.getColumnIndex("CustomNoCheck"));
								String customquonum = c.getString(c.getColumnIndex("CustomInvoiceNo"));
								if(!customquonum.isEmpty()){
									rowItem1.setOrderno(customquonum);
								}
								else{
									String synctype = c.getString(c.getColumnIndex("SyncType"));
									String quonum;
									if(synctype.equals("O")){
										quonum = "QO"+c.getString(c.getColumnIndex("QuoteNo"));
									}
									else{
										quonum = "QW"+c.getString(c.getColumnIndex("QuoteNo"));
									}
									rowItem1.setOrderno(quonum);
								}
							}
						}
						else {
							String ucode = usercode + c.getString(c.getColumnIndex("QuoteNo"));
							rowItem1.setOrderno(ucode);
						}
						// The DM column is shown as the order date.
						String dm=c.getString(c.getColumnIndex("DM"));
						String salesorderdate=c.getString(c.getColumnIndex("SalesOrderDate"));
						String due=c.getString(c.getColumnIndex("DueDate"));
						rowItem1.setOrdername(c.getString(c.getColumnIndex("Subject")));
						rowItem1.setOrdercurrency(c.getString(c.getColumnIndex("Currency")));
						// Grand total formatted with the user's decimal, grouping and place
						// settings.
						rowItem1.setOrdertotal(FormatList.numberformat(c.getString(c.getColumnIndex("GrandTotal")),format,thoushand,place));

						rowItem1.setOrderdate(dm);

						// Missing or placeholder due dates default to 30 days after the order date
						if(!due.trim().equalsIgnoreCase("")){
							if(!due.equals("01/01/1900")) {
								rowItem1.setOrderduedate(due);
							}
							else{
								// The 30 days are added by Calendar, so an order dated the 20th of
								// a 31-day month falls due on the 19th of the next month.
								Calendar c1 = Calendar.getInstance();
								SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
								c1.setTime(format.parse(salesorderdate));
								c1.add(Calendar.DATE, 30);
								due =	format.format(c1.getTime());
								rowItem1.setOrderduedate(due);
							}
						}else{
							Calendar c1 = Calendar.getInstance();
							SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
							c1.setTime(format.parse(salesorderdate));
							c1.add(Calendar.DATE, 30);
							due =	format.format(c1.getTime());
							rowItem1.setOrderduedate(due);
						}
						rowItem1.setQuoteID(c.getString(c.getColumnIndex("QuoteID")));
						rowItem1.setOrdercompany(c.getString(c.getColumnIndex("CusName")));
						rowItem1.setOrderstatus(c.getString(c.getColumnIndex("OrderNo")));

						rowItem1.setOrderformat(format);
						rowItem1.setOrderdateformat(dateformat);

						// A signature marker is set only when the quote has a sync ID and a
						// non-empty SignImageName.
						getsignsuote    = c.getString(c.getColumnIndex("SQSyncId"));

						if(!getsignsuote.isEmpty()) {
							Cursor gsign = dataBaseHandler.getSigntoQuote(getsignsuote);
							if (gsign.getCount() != 0) {
								cheksign = gsign.getString(gsign.getColumnIndex("SignImageName"));
								if(!cheksign.equals("")){
									rowItem1.setChksined(cheksign);
								}
							}
						}
						items.add(rowItem1);
						c.moveToNext();

					}
					// A page loaded by scrolling re-attaches the adapter, which resets the scroll
					// position, so the list then jumps to listCount + 1, e.g. a first visible row
					// of 20 gives row 21.
					if (flag_loading) {
						flag_loading = false;

						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						listView.setSelection(listCount + 1);
					} else {
						flag_loading = false;
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					tv_hide.setVisibility(View.GONE);
				} else {

					// An empty page after earlier pages keeps the rows already shown and hides the
					// message; only an empty list shows norecordfound.
					tv_hide.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
					tv_hide.setText(getResources().getString(R.string.norecordfound));
				}
			
					}
				else{
					
					// Opens the form in insert mode with redirect "yes", then finishes the host
					// activity.
					Intent intent=new Intent(getActivity(), InvoiceEditForm.class);
					intent.putExtra("addnew", "insert");
					intent.putExtra("action", "INSERT");
					intent.putExtra("exp", "no");
					intent.putExtra("redirect", "yes");
					startActivity(intent);
					getActivity().finish();
					tv_hide.setVisibility(View.VISIBLE);
					tv_hide.setText(getResources().getString(R.string.norecordfound));
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
		
			// Nothing runs off the UI thread; the database reads happen in onPostExecute.
			return result;
		}
	}
}
