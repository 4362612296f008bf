/*
 * Lists the stored estimates of the current company and runs the actions on them. onResume builds
 * a new empty adapter and Task5 fills it from the local database, using the search word or sort
 * choice held in fields; onItemClick repeats that query, copies the tapped row and its customer,
 * image, sign and location data into fields, and serialises its products, services, payments,
 * taxes, custom fields and territory data into strings. The options dialog then starts AsyncTasks
 * that read those shared fields: Task6 opens the detail screen, Convert and Deletequote change the
 * local database, and the posting tasks send the fields to a server and write the returned sync
 * IDs back.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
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
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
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
import java.util.concurrent.ExecutionException;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import java.io.UnsupportedEncodingException;
import java.util.GregorianCalendar;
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
import android.app.DownloadManager;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentActivity;

/**
 * List fragment for estimates; its multi-select mode can delete the selected estimates or convert
 * them to invoices.
 *
 * Fragment that lists estimates and, on a row tap, opens an options dialog to edit, delete, mail,
 * share, print, sign, make recurring or convert the selected estimate. Row details are copied into
 * fields so that the dialog's handlers and the background tasks can read them later.
 *
 * This fragment holds the quote, store and customer fields that are posted when an estimate is
 * shared.
 *
 * Loads a quote with its customer, product and expense rows from the local database and opens
 * Quote_Detail with them as intent extras.
 *
 * Fragment that posts a quote as a recurring profile and, when the server reports success, writes
 * the server IDs it returns back into the local database through dataBaseHandler.
 *
 * Shows the stored quotes for the current company as a list, optionally searched or sorted, and
 * can download a quote PDF through the system download manager.
 */
@SuppressWarnings("deprecation")
public class QuoteListAll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {


	// Declaration
	public static View view;
	/**
	 * Opened in onCreateView before anything else touches the database, and then used by the
	 * queries of the fragment, its listeners and its inner tasks, so it must be open before
	 * onResume starts the first Task5.
	 */
	DataBaseHandler dataBaseHandler;
	/**
	 * Shared by the posting tasks: each doInBackground of ShareEstimatePDF, Recurring, DownloadPDF
	 * and QuoteMailTask assigns a new DefaultHttpClient here, so the field holds the client of
	 * whichever of them started last, and their onPostExecute paths shut that client down.
	 */
	HttpClient httpClient;
	/**
	 * Backing list of the adapter. onResume replaces it with a new empty list on each refresh, and
	 * Task5 appends one Quote_model per estimate row, so the list order matches the order of the
	 * query that produced it.
	 */
	List<Quote_model> rowItems;
	/**
	 * Adapter over rowItems; besides drawing rows it keeps the multi-select state, updated through
	 * toggleSelection and read back by getSelectedIds in the contextual actions.
	 */
	Quotelistviewadapter adapter;
	/**
	 * tx_hide is shown when no estimate row exists. strdate and enddate are bound only when the
	 * recurring dialog opens, so the two date listeners and the updateLabel helpers rely on that
	 * dialog having been created first.
	 */
	TextView tx_hide,enddate,strdate;
	Spinner criteria;
	Button home;
	EditText searchedit;
	ListView listView;
	ImageButton searchquote;
	/**
	 * Checks and requests external storage permission before the sign and share options go ahead;
	 * when the permission is missing the option only asks for it and stops.
	 */
	MarshMallowPermission marshMallowPermission;
	/**
	 * lang is the stored language code from setlang; the sharing, printing and mailing tasks use
	 * it to pick a language-specific server address.
	 */
	String username, userid, user, url, lang;
	String emailid;
	String store;
	String paymentxml;
	/**
	 * Holds "search" after a search is submitted from the toolbar; both Task5 and onItemClick then
	 * query by searchword instead of the sort or default query. It starts empty.
	 */
	String companyname, searchintent = "";
	String vendorID, description, quoteNo, customerid, quoteno, subject, discription, discountmain;
	/**
	 * user and url are declared alongside the preference values; username is filled by
	 * loadSavedPreferences when the mail dialog opens.
	 */
	String[] search_array;
	String defDate;
	/**
	 * prono is the number of product rows of the opened quote, sent to the detail screen; totInv
	 * is this month's invoice count from getCurdata, compared with 20 before a SuperAdmin
	 * conversion.
	 */
	int prono, totInv;
	/**
	 * Tax name and value of the product looked up in productData; an empty stored TaxValue is
	 * replaced by "0" before it goes into the product record.
	 */
	String quoTaxName = "", quoTaxValue = "";
	public String[] Products1 = new String[200];
	/**
	 * filter "choice" together with passData "CusName", "CreateDate" or "Amount" selects the
	 * sorted query; the sort dialog sets both. searchword is the cleaned search text, and strDate
	 * and endDate keep the recurring range for the local update after the server reply.
	 */
	String filter = "", passData = "", searchword, strDate, endDate, result;
	/**
	 * check is "Yes" while the SMS box in the mail dialog is ticked, which makes a successful mail
	 * also send a text message. place and symbol come from preferences and feed number formatting
	 * and the app currency.
	 */
	String check = "No", place, symbol;
	/**
	 * Parsed dates used by the recurring checks: date4 is today, date3 the start date, date2 the
	 * end date and date5 the value just picked in a date picker.
	 */
	Date date2, date3, date4, date5;
	/**
	 * Values of the chosen estimate and its customer, filled by onItemClick and Task6 and read by
	 * the dialog handlers and the tasks; their contents describe whichever row was tapped last.
	 */
	String cproductcode, cproductname, cqty, cproductamount, cdate, cgranttotal, cterms, cnotes, ccategory, cpayrcv, cdiscription, cusid, custname, cphone, cemail, cadd,
	cadd2, czipcode, ctotalepnse, cquoteterms, cquotestage, pohsncode = "", getproIntra = "", getproInter = "", getProIsgst = "", cmail, csub, camount, cexpirydate,
	csubtotal, cdiscount, ctaxtotal, cshiptotal, ctotal, ctaxper, cuistomergstin = "", mobno, custTax = "",
	CCustSyncId, CMobile, coountselected, salespersonname, spin, str1, chkaplycomision, getcommsion, cname, colName, createBy, createdDate,
	stock, newstock, inventory, Inventory, MeasureMent, prodSyncId, Stock, format, thoushand, actualProductPrice, itemValue;
	/**
	 * Coordinates and numbering data of the chosen quote and customer; the empty defaults are what
	 * the requests send when no location or customer row was found.
	 */
	String getlat ="", getlong ="", dateformat, logintype, customerLati = "", customerlongi = "", Terimappingxml = "", salesOrderDate, grandtotal;
	/**
	 * Serialised territory and location JSON plus the store GST number and the quote discount, all
	 * refreshed on each row tap or before each request.
	 */
	String invoiceLocationxml = "", salesTerixml = "", gstNumber = "", disAmount = "", disType = "";
	/**
	 * Custom field names and values of the tapped quote, passed on to the detail screen; getcompid
	 * is the company id from preferences, forced to "0" when missing.
	 */
	String cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value, usercode, compmailid, taxname2, getcompid, finalcustom;
	/**
	 * Tax, date and serialised payload fields of the chosen quote; finalservice, finalimg and
	 * taxservice are built on a row tap and cleared again after each server reply.
	 */
	String createDate, modifiedDate, inclusive2, inclusive3, getestNext, finalservice, taxname, tax2, tax3, taxname3, inclusive, taxservice, taxtype, eid, finalimg, quoteid, eSubject, eMesage;
	String emailto, filePathName, shiptotal, sqSyncId, stsubtotal, total, textcc, textfrom, textmain, textsub, textto;
	/**
	 * Mail dialog gate: set to "no" when an SMS is requested without a mobile number, which blocks
	 * sending and shows a toast.
	 */
	String strval = "yes";
	String currencyValue, getcustomerSign = "";
	/**
	 * Validation flag of the mail dialog; each field check runs only while it is still true.
	 */
	Boolean b = true;
	int startYear;
	int startMonth, startDay;
	ProgressDialog proDialog, proDialog1;
    static final int DATE_DIALOG_ID = 0;
    Locale myLocale; String getcuscheck, addreq, getcusvalue, getDebitAmount;

	Calendar currentCalendar = Calendar.getInstance();
	/**
	 * Records today's year, month and day when the fragment object is constructed, using the
	 * calendar created in the field initialiser just above.
	 */
	public QuoteListAll() {
		startYear = currentCalendar.get(Calendar.YEAR);
		startMonth = currentCalendar.get(Calendar.MONTH);
		startDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
	}
	/**
	 * myCalendar holds the picked start date and myCalendar1 the picked end date; myCalendar2 and
	 * myCalendar3 only provide the initial values shown in the two date pickers.
	 */
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	/**
	 * First and last day of the current month as yyyy-MM-dd, set by getCurdata to count this
	 * month's invoices.
	 */
	String monthStartDate = "";
	String monthEndDate = "";
	/**
	 * Shared application object used here to pass the currency symbol, quote images, the user's
	 * mail address and the invoice list state between screens.
	 */
	MyApp app = MyApp.getInstance();
	/**
	 * Source of the server addresses, including one variant per supported language that the
	 * posting tasks choose from lang.
	 */
	App_Url appurl = App_Url.getInstance();
	ImageButton AddQuote;
	Context context = getActivity();
	Context c = getActivity();
	/**
	 * Terms and stage of the tapped estimate, posted as Terms and Stage by the server requests.
	 */
	String term;
    String stage;
	public String[] Imagestring = new String[5];
	String[] imgstr = new String[8];
	List<String> Imagestrings = new ArrayList<String>();
	/**
	 * Nine parallel lists rebuilt by Task6: product rows come first, then service and time expense
	 * rows, and the same index across the lists describes one line handed to Quote_Detail.
	 */
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> Productgrandtotal = new ArrayList<String>();
	List<String> Productisoptional = new ArrayList<String>();
	ArrayList<String> QuoteArray = new ArrayList<String>();
	ArrayList<String> QuoteId = new ArrayList<String>();
	/**
	 * Store settings and customer details are reloaded from the database just before each share,
	 * print, recurring or mail request and then posted by that request.
	 */
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "";
	String taxName = "", taxAmntPer = "", curNm = "", companyName = "", cEmail = "", cPhoneNo = "", active = "";
	String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "";
	/**
	 * Status code passed to each estimate query in this fragment, so every list, search and sort
	 * reads the same set of quotes.
	 */
	String salesOrderStatus = "E";
	final int N = 30;
	/**
	 * Sort argument passed to getSalesQuotesListValue; it stays empty in this class.
	 */
	String order = "";
	String archive = "false";
	String prodimage;
	/**
	 * Product rows encoded by productData as "$"-separated records; cleared after each server
	 * reply so a later request without a new tap sends nothing stale.
	 */
	String finalproduct = "";
	boolean updateResult = false;
	/**
	 * Read from the GotoPaid preference when converting; StorerLimit writes that preference when
	 * it shows the upgrade dialog.
	 */
	String checkAccount = "";
	/**
	 * Up to five stored images of the tapped quote, refilled on each tap; QuoteImages turns the
	 * non-null ones into the ImageXML payload.
	 */
	public String[] imagestr = new String[5];
	/**
	 * Attachment names and Base64 contents read on each row tap from the quote's FilePath value
	 * and posted by QuoteMailTask as Attachment1-3 and FileName1-3.
	 */
	String firstFileName = "", secondFileName = "", thirdFileName = "";
	String firstFileString = "", secondFileString = "", thirdFileString = "";
	/**
	 * Set to true by the share and print options; ShareEstimatePDF downloads and shares the
	 * returned PDF only when it is true.
	 */
	boolean statusDownload;
	private static final String usernamemail = "info@mailer.example";
	/**
	 * Read from the mail.smtp.password system property, falling back to an empty string when the
	 * property is not set; createSessionObject passes it as the SMTP password.
	 */
	private static final String passwordmail = System.getProperty("mail.smtp.password", "");
	private static final String appD = "";
	/**
	 * createMessage adds a CC recipient only when this value is non-empty.
	 */
	private static final String ccto = "";
	
	/**
	 * Builds the view once per attach: inflates the layout, opens the database, applies the stored
	 * language, loads preferences, counts this month's invoices and switches the list to modal
	 * multi-choice. Errors after the database is opened are printed and the view is still
	 * returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		// Without a parent container the fragment creates no view and none of the setup below
		// runs.
		if (container == null){
			return null;
		}
		// The inflated root is kept in a static field shared by all instances of this fragment.
		view = (LinearLayout) inflater.inflate(R.layout.activity_layout_quote,
				container, false);
		tx_hide = (TextView) view.findViewById(R.id.tv_hide);
		dataBaseHandler = new DataBaseHandler(getActivity());
	    // open() returns the handler to use from here on, replacing the instance created just
	    // above.
	    dataBaseHandler = dataBaseHandler.open();
		 
		// Lets onCreateOptionsMenu add the search and sort items to the host's menu.
		setHasOptionsMenu(true);
		marshMallowPermission = new MarshMallowPermission(getActivity());
			try {
				// Language is set before the preferences and any resource text are read, so later
				// getString calls use the stored locale.
				setlang();
				loadPreferences();
				// Needs the database opened above, because it counts this month's invoices for the
				// conversion limit.
				getCurdata();
				SimpleDateFormat weekDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
				// Today in MM/dd/yyyy with US symbols; used as the conversion date, the mail
				// outbox date and the baseline for the recurring start-date check.
				defDate = weekDate.format(new Date());
				listView = (ListView) view.findViewById(R.id.listQuote);
				listView.setOnTouchListener(this);
				// Modal multi-choice means a long press starts the contextual action bar set up in
				// mulselection, while a short tap still goes to onItemClick.
				listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		return view;
	}
	/**
	 * Dismisses whichever progress dialog a task created last, so it does not stay attached to a
	 * screen that is going away.
	 */
	@Override
	public  void onPause() {
		if (proDialog!=null){
			proDialog.dismiss();
		}
		super.onPause();
	}

	/*
	 * Loading preferences from Shared preferences.
	 */
	private void loadPreferences() {

		// loadPreferences
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

		// get value
		emailid = settings.getString("useremail",
				null);
		// Store id scopes most database calls and every server request; a missing key leaves it
		// null.
		store = settings.getString("storeid",
				null);
		userid = settings.getString("userid",
				null);
		symbol = settings.getString("currency",
				null);
	
		// format is the character that Recurring puts in place of "." in amounts; together with
		// thoushand and place it also drives FormatList.numberformat for the list totals.
		format = settings.getString("format",
				null);
		thoushand = settings.getString("thoushand",
				null);
		place = settings.getString("place",
				null);
		// dateformat is handed to each row model so the adapter can show dates in the user's
		// chosen layout.
		dateformat = settings.getString("dateformat",
				null);
		// "SuperAdmin" changes how quote numbers are prefixed and which invoice-numbering path a
		// conversion takes.
		logintype = settings.getString("logintype",
				null);
		// Prefix placed before displayed quote numbers, and before the custom number in the mail
		// subject, for users who are not SuperAdmin.
		usercode = settings.getString("usercode",
				null);
		
		getcompid = settings.getString("companyid",
				null);

		// A missing or empty company id becomes "0"; the mail dialog then uses the user's own
		// email as sender instead of the company email.
		if (getcompid == null) {
			getcompid = "0";
		}
		if (getcompid.isEmpty()) {
			getcompid = "0";
		}

		// Publishes the stored currency symbol to the shared app object for other screens.
		app.setCurrency(symbol);
	}
	/**
	 * Builds finalimg as {"Images":[...]} with one object per non-null entry of imagestr, each
	 * carrying a fixed ImageName and ImageID and the stored string as ImageStream. Example:
	 * entries [x, null, y, null, null] give two image objects. The guard checks the app's array,
	 * while the loop reads imagestr, which onItemClick fills just before calling this.
	 */
	public void QuoteImages() {
		finalimg = "";
		JSONArray jsonarray = new JSONArray();
		imgstr = app.getStringimage();
		if (imgstr != null) {
			for (int j = 0; j < imagestr.length; j++) {
				if (imagestr[j] != null) {
					JSONObject obj1 = new JSONObject();

					try {
						obj1.put("ImageName", "abc");

						obj1.put("ImageStream", imagestr[j]);

						obj1.put("ImageID", "0");

						jsonarray.put(obj1);
						System.out.println(jsonarray);
						System.out.println(obj1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// The wrapper object is built even when no image was added, so the payload is then
		// {"Images":[]}.
		JSONObject maninobj1 = new JSONObject();

		try {
			System.out.println(jsonarray);
			maninobj1.put("Images", jsonarray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		finalimg = maninobj1.toString();
	}


	/**
	 * True only when there is an active network that reports itself both available and connected;
	 * with no active network the result is false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(
				getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo a = cm.getActiveNetworkInfo();
		return a != null && a.isAvailable() && a.isConnected();
	}
	/**
	 * Posts a job on the calling thread's looper that, after time milliseconds, dismisses d and
	 * shuts down the shared HTTP client, so a task must have created that client before the delay
	 * ends.
	 */
	public void timerDelayRemoveDialog(long time, final ProgressDialog d) {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				d.dismiss();

				httpClient.getConnectionManager().shutdown();
			}
		}, time);
	}

	/**
	 * Rebuilds the list from scratch; it runs on each resume and is also called directly after a
	 * search, a sort choice, a deletion and the end of the contextual action mode.
	 */
	@Override
	public void onResume(){
		super.onResume();

		try {
			
				 // Resets the shared detail images to eight empty slots before another row can be
				 // chosen.
				 app.stringimageDetail = new String[8];
				// Task5 is started first, but its onPostExecute runs later on this same main
				// thread, after the new rowItems and adapter below are in place, so it fills the
				// new list.
				QuoteListAll.Task5 task = this.new Task5();
				task.execute(searchintent,store, userid);
	
				rowItems = null;		
				rowItems = new ArrayList<Quote_model>();
	
				// A fresh adapter per refresh also discards the previous multi-select state.
				adapter = new Quotelistviewadapter(getActivity(),
						R.layout.quote_row_new, rowItems);
	
				listView.setAdapter(adapter);
	
				listView.setOnItemClickListener(this);
	
				// Re-installs the multi-choice listener so the new adapter receives the selection
				// changes.
				mulselection();
					
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Start-date picker callback: stores the pick in myCalendar, marks strdate red with a toast
	 * unless the pick lies after today, and then writes the pick into strdate. Example: picking
	 * today is flagged, because equal days are not "after"; picking tomorrow passes.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			System.out.println("151");

			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			 // Formatting and parsing back drops the time of day, so the check compares whole days
			 // against defDate, which was parsed the same way.
			 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			 String date1 = sdf.format(myCalendar.getTime());

			date5 = new Date();
			date4 = new Date();

			try {

				date5 = sdf.parse(date1);
				date4 = sdf.parse(defDate);

				// The start date must lie after today's date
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
			// The label is written even when the pick is rejected, so the red field shows the date
			// that was refused.
			updateLabel2();
		}

		
	};
	/**
	 * End-date picker callback: stores the pick in myCalendar1, marks enddate red with a toast
	 * unless it lies after the start date currently shown in strdate, then writes it into enddate.
	 */
	DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			System.out.println("152");

			myCalendar1.set(Calendar.YEAR, year);
			myCalendar1.set(Calendar.MONTH, monthOfYear);
			myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			 SimpleDateFormat weekDate = new SimpleDateFormat(
					"MM/dd/yyyy", Locale.US);
			 String date6 = weekDate.format(myCalendar1.getTime());

			date5 = new Date();
			date3 = new Date();

			try {
				date5 = weekDate.parse(date6);
				// Parses whatever strdate shows; if that text is not MM/dd/yyyy the ParseException
				// skips the colour change, and the picked date is still written below.
				date3 = weekDate.parse(strdate.getText().toString());

				// The end date must lie after the chosen start date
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
			// The end label is written whether or not the check passed.
			updateLabel3();
		}

		
	};

    // Multi-select action mode: deletes the selected estimates or converts them to invoices.
    public void mulselection()
    {
        // Sets the modal multi-choice mode again before attaching the listener, because the
        // listener only takes effect in that mode.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode , int position, long id, boolean checked) {
                // The action bar title shows the number of checked rows, e.g. "3 selected" with
                // the localized word.
                int checkedCount = listView.getCheckedItemCount();
                mode.setTitle(String.valueOf(checkedCount) + " " + getResources().getString(R.string.selected));
                // Kept as text for the toast shown after the selected estimates are deleted.
                coountselected = String.valueOf(checkedCount);
                // Mirrors the check state in the adapter, whose getSelectedIds later tells the
                // actions which positions are chosen.
                adapter.toggleSelection(position);
            }
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                // Hides the host activity's toolbar while the contextual bar is shown;
                // onDestroyActionMode shows it again. The host must be a QuoteNewList for the cast
                // to work.
                QuoteNewList quoteNewList = ((QuoteNewList)getActivity());
                quoteNewList.toolbar.setVisibility(View.GONE);

                MenuInflater inflater = mode.getMenuInflater();
                // Loads the contextual items whose ids are handled in onActionItemClicked.
                inflater.inflate(R.menu.menu_estimate, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the system the menu did not change after creation.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                try {
                    switch (item.getItemId())
                    {
                        // Despite its id, this item deletes the selected estimates from the local
                        // database.
                        case R.id.sendmail:
                        {
                            SparseBooleanArray selected = adapter.getSelectedIds();
                            // Walks the selection from last to first; keyAt gives the list
                            // position and valueAt whether that position is still checked.
                            for (int i = (selected.size() - 1); i >= 0; i--) {

                                if ( selected.valueAt (i ) ) {
                                    String quoteNo = adapter.getItem(selected.keyAt(i)).getQuoteNo();
                                    // Split the quote number into its text prefix and trailing digits
                                    String[] separated = quoteNo.split("(?<=\\D)(?=\\d+\\b)");
                                    // Example: "QW12" splits into "QW" and "12"; only the trailing
                                    // digits are used to find the stored quote.
                                    String quotePrefix = separated[0];
                                    String quoteNumber = separated[1];
                                    if (quoteNumber != null) {
                                        quoteid = "";
                                        // Looks up local quotes by the numeric part of the
                                        // displayed number; the QuoteID read from that cursor is
                                        // the one deleted.
                                        Cursor quoteCursor = dataBaseHandler.getQuoteIdfirmails(quoteNumber);
                                        if (quoteCursor.getCount() != 0) {
                                            for (int m = 0; m < quoteCursor.getCount(); m++) {
                                                quoteid = quoteCursor.getString(quoteCursor
                                                        .getColumnIndex("QuoteID"));
                                                {
                                                    boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                                    System.out.println("delResult :" + delResult);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reports how many estimates were selected, taken from the last check
                            // change.
                            Toast toast = Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.estimate) + ": " + coountselected, Toast.LENGTH_SHORT);
                            toast.show();
                            // Returns before the shared "converted" toast below; finishing the
                            // mode triggers onDestroyActionMode, which restores the toolbar and
                            // refreshes the list.
                            mode.finish();
                            return true;
                        }
                        // Converts each selected estimate into an invoice, following the same
                        // rules as the Convert task for a single estimate.
                        case R.id.archivemul:
                            SparseBooleanArray selected = adapter.getSelectedIds();
                            // Reads the user's commission rate and whether it applies; when there
                            // are several rows, the last one read wins.
                            Cursor commCursor = dataBaseHandler.getUserCommission(store, userid);
                            for (int i = 0; i < commCursor.getCount(); i++) {
                                getcommsion = commCursor.getString(commCursor.getColumnIndex("Commission"));
                                chkaplycomision = commCursor.getString(commCursor.getColumnIndex("ApplyCommission"));
                                commCursor.moveToNext();
                            }
                            for (int i = (selected.size() - 1); i >= 0; i--) {

                                if ( selected.valueAt (i ) ) {
                                    String quoteNo = adapter.getItem(selected.keyAt(i)).getQuoteNo();
                                    // Split the quote number into its text prefix and trailing digits
                                    String[] separated = quoteNo.split("(?<=\\D)(?=\\d+\\b)");
                                    String quotePrefix = separated[0];
                                    String quoteNumber = separated[1];
                                    if (quoteNumber != null) {
                                        quoteid = "";
                                        Cursor quoteCursor = dataBaseHandler.getQuoteIdfirmails(quoteNumber);
                                        if (quoteCursor.getCount() != 0) {
                                            for (int m = 0; m < quoteCursor.getCount(); m++) {
                                                quoteid = quoteCursor.getString(quoteCursor
                                                        .getColumnIndex("QuoteID"));
                                                {
                                                    // The invoice gets a second date one month ahead of
                                                    // today in MM/dd/yyyy, passed next to today's
                                                    // defDate to each conversion call.
                                                    Calendar cal = Calendar.getInstance();
                                                    cal.add(Calendar.MONTH, 1);
                                                    Date date = cal.getTime();
                                                    String userConvertedDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
                                                    // Users who are not SuperAdmin convert with the
                                                    // plain call and may record a commission; SuperAdmin
                                                    // users follow the store's invoice-numbering
                                                    // settings.
                                                    if(!logintype.equals("SuperAdmin"))
                                                    {

                                                        if("true".equals(chkaplycomision))
                                                        {
                                                            // Starts from the subtotal of the row tapped last
                                                            // and replaces it with the selected quote's own
                                                            // SubTotal when that quote is found.
                                                            String quoteSubtotal = csubtotal;
                                                            Cursor subtotalCursor = dataBaseHandler.getSalesQuotesListValue(quoteid, store, order);
                                                            if (subtotalCursor.getCount() != 0) {
                                                                quoteSubtotal = subtotalCursor.getString(subtotalCursor.getColumnIndex("SubTotal"));
                                                            }
                                                            boolean res = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,userConvertedDate);
                                                            newstock(quoteid);
                                                            // Commission is subtotal times rate divided by 100;
                                                            // a subtotal of 250.00 at a rate of 4 gives 10.0.
                                                            float cal_amount = (Float.parseFloat(quoteSubtotal) * Float.parseFloat(getcommsion.toString())) / 100;
                                                            String amt = String.valueOf(cal_amount);
                                                            // Stores the commission against the quote with
                                                            // today's date; the flag values are passed as they
                                                            // stand.
                                                            Long Id = dataBaseHandler.insertCommissiontotable(store, userid, quoteid, quoteSubtotal, getcommsion, amt, defDate,"N","O","");
                                                            System.out.println("save result :" + Id);

                                                        }
                                                        else
                                                        {
                                                            boolean res = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,userConvertedDate);
                                                            newstock(quoteid);
                                                        }
                                                    }
                                                    else
                                                    {
                                                        // Store settings decide whether the new invoice gets
                                                        // an automatic number.
                                                        Cursor settingvalue = dataBaseHandler.getSettings(store);
                                                        if(settingvalue.getCount() != 0)
                                                        {
                                                            String isautoinvnoedit = settingvalue.getString(settingvalue.getColumnIndex("InvIsAutoGenerateNo"));
                                                            if (isautoinvnoedit != null )
                                                            {
                                                                // With automatic numbering, the invoice number is
                                                                // prefix plus next number, and the stored next
                                                                // number is then raised by one. Example: prefix INV
                                                                // and next number 41 give INV41, and 42 is saved.
                                                                if(isautoinvnoedit.equals("true"))
                                                                {
                                                                    String invPre = settingvalue.getString(settingvalue.getColumnIndex("InvPrefix"));
                                                                    String invNx = settingvalue.getString(settingvalue.getColumnIndex("InvNextNumber"));
                                                                    String invNextNo = invPre + invNx;
                                                                    boolean res = dataBaseHandler.ConvertEstimateToInvoicePrefix(quoteid, defDate,userConvertedDate,"true",invNextNo,invNx);
                                                                    // A next number that is not an integer makes
                                                                    // parseInt throw; the outer catch then prints it,
                                                                    // refreshes the list and returns false.
                                                                    int integer = Integer.parseInt(invNx);
                                                                    integer = integer + 1;
                                                                    String newinvno = String.valueOf(integer);
                                                                    dataBaseHandler.updateSettingsInvxt(store, newinvno);
                                                                    newstock(quoteid);
                                                                }
                                                                else
                                                                {
                                                                    // Automatic numbering off: converts with an empty
                                                                    // invoice number.
                                                                    boolean res = dataBaseHandler.ConvertEstimateToInvoiceFasle(quoteid, defDate,userConvertedDate,"");
                                                                    newstock(quoteid);
                                                                }

                                                            }
                                                            else {
                                                                // No numbering flag stored: falls back to the plain
                                                                // conversion.
                                                                boolean res = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,userConvertedDate);
                                                                newstock(quoteid);
                                                            }
                                                        }
                                                        else
                                                        {
                                                            boolean res = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,userConvertedDate);
                                                            newstock(quoteid);
                                                        }

                                                    }

                                                }
                                                quoteCursor.moveToNext();
                                            }
                                        }
                                    }
                                }
                            }
                            // Leaves the switch to reach the shared finish and the "converted
                            // successfully" toast.
                            break;
                        default:
                            // Other items are not handled here, so the system may handle them.
                            return false;
                    }
                    mode.finish();
                    Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.convertedsuccessfully), Toast.LENGTH_SHORT);
                    toast.show();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    onResume();
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Restores the toolbar hidden when the mode started and rebuilds the list so the
                // changes show.
                QuoteNewList quoteNewList = ((QuoteNewList)getActivity());
                quoteNewList.toolbar.setVisibility(View.VISIBLE);
                onResume();
            }
        });
    }

    /**
     * Click handler of the fragment itself; it only reads the view id and takes no action.
     */
    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Repeats the query Task5 used (search, sorted or default) so that position pos points at the
     * same row, copies that row and related data into fields, serialises the payloads and opens
     * the options dialog. The query choice must stay in step with Task5, or a tap would load a
     * different estimate than the one shown.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, final int pos,
                            long id) {
        Cursor cursor = null;

        try {

            if (searchintent.equals("search")) {
                cursor = dataBaseHandler.searchEstimates(searchword, salesOrderStatus, "0", getcompid);
            } else {
                if (filter.equals("choice")) {
                    if (passData.equals("CusName")) {
                        cursor = dataBaseHandler.getSortEstimateAllCustomer(salesOrderStatus, "0", getcompid);
                    } else if (passData.equals("CreateDate")) {
                        cursor = dataBaseHandler.getSortEstimateAllCdate(salesOrderStatus, "0", getcompid);
                    } else if (passData.equals("Amount")) {
                        cursor = dataBaseHandler.getSortEstimateAllAmt(salesOrderStatus, "0", getcompid);
                    }
                } else {
                    cursor = dataBaseHandler.getEstimateAllValue(salesOrderStatus, "0", getcompid);
                }
            }

            // Walks the cursor to the tapped position and reads only the row where i equals pos.
            if (cursor.getCount() != 0) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    if (i == pos) {

                        quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                        quoteNo = cursor.getString(cursor.getColumnIndex("QuoteNo"));

                        // Builds the displayed quote number the same way Task5 builds the list
                        // text, so dialogs and subjects match what the user saw.
                        if (logintype.equals("SuperAdmin")) {
                            String Name = cursor.getString(cursor.getColumnIndex("CreatedBy"));

                            Cursor usergetQuoteNo = dataBaseHandler.getUserQuoteNo(store, userid, Name);
                            if (usergetQuoteNo.getCount() != 0) {
                                // SuperAdmin sees the creator's user code in front of the number;
                                // without a matching user the prefix is QO for SyncType "O" and QW
                                // otherwise. Example: SyncType O and QuoteNo 7 give QO7.
                                quoteno = usergetQuoteNo.getString(usergetQuoteNo.getColumnIndex("UserCode")) + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                            } else {
                                String AppId = cursor.getString(cursor.getColumnIndex("SyncType"));
                                if (AppId.equals("O")) {
                                    quoteno = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                                } else {
                                    quoteno = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                                }
                            }
                        } else {
                            // Other users always see their own user code in front of the stored
                            // number.
                            quoteno = usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        }

                        subject = cursor.getString(cursor.getColumnIndex("Subject"));
                        stage = cursor.getString(cursor.getColumnIndex("Stage"));
                        term = cursor.getString(cursor.getColumnIndex("TermID"));
                        createBy = cursor.getString(cursor
                                .getColumnIndex("CreatedBy"));
                        discription = cursor.getString(cursor.getColumnIndex("Description"));
                        csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
                        grandtotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
                        discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
                        ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
                        shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
                        createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                        salesOrderDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
                        currencyValue = cursor.getString(cursor.getColumnIndex("Currency"));
                        sqSyncId = cursor.getString(cursor.getColumnIndex("SQSyncId"));
                        taxname = cursor.getString(cursor.getColumnIndex("TaxName"));
                        inclusive = cursor.getString(cursor.getColumnIndex("Inclusive"));

                        taxname2 = cursor.getString(cursor.getColumnIndex("TaxName2"));
                        tax2 = cursor.getString(cursor.getColumnIndex("Tax2"));
                        inclusive2 = cursor.getString(cursor.getColumnIndex("Inclusive2"));

                        taxname3 = cursor.getString(cursor.getColumnIndex("TaxName3"));
                        tax3 = cursor.getString(cursor.getColumnIndex("Tax3"));
                        inclusive3 = cursor.getString(cursor.getColumnIndex("Inclusive3"));

                        taxtype = cursor.getString(cursor
                                .getColumnIndex("TaxType"));

                        custId = cursor.getString(cursor
                                .getColumnIndex("CustomerID"));
                        filePathName = cursor.getString(cursor
                                .getColumnIndex("FilePath"));

                        cusfield1 = cursor.getString(cursor.getColumnIndex("Field1"));
                        cusfield2 = cursor.getString(cursor.getColumnIndex("Field2"));
                        cusfield3 = cursor.getString(cursor.getColumnIndex("Field3"));
                        cusfield4 = cursor.getString(cursor.getColumnIndex("Field4"));
                        cusfield1value = cursor.getString(cursor.getColumnIndex("Field1Value"));
                        cusfield2value = cursor.getString(cursor.getColumnIndex("Field2Value"));
                        cusfield3value = cursor.getString(cursor.getColumnIndex("Field3Value"));
                        cusfield4value = cursor.getString(cursor.getColumnIndex("Field4Value"));

                        compmailid = cursor.getString(cursor.getColumnIndex("CompanyID"));

                        // The custom-number columns are read in their own try, so a failure there
                        // keeps the earlier values and does not stop the rest of the load.
                        try {
                            getcuscheck = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));

                            getcusvalue = cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));

                        } catch (Exception e) {
                        }

                        getestNext = cursor.getString(cursor.getColumnIndex("EstNextNumber"));
                        disAmount = cursor.getString(cursor.getColumnIndex("DiscountValue"));
                        disType = cursor.getString(cursor.getColumnIndex("DiscountType"));
                        custTax = cursor.getString(cursor.getColumnIndex("CustTaxNumber"));

                        // An empty DebitAmount is sent to the server as "0".
                        String getDebAmo = cursor.getString(cursor.getColumnIndex("DebitAmount"));
                        if (getDebAmo.isEmpty()) {
                            getDebitAmount = "0";
                        } else {
                            getDebitAmount = getDebAmo.toString();
                        }

                        // Customer email, mobile, sync id and billing zip fill the mail dialog and
                        // the requests.
                        Cursor cusCursor = dataBaseHandler.getCustomerValue(custId);
                        if (cusCursor.getCount() != 0) {
                            cemail = cusCursor.getString(cusCursor.getColumnIndex("CEmail"));
                            CMobile = cusCursor.getString(cusCursor.getColumnIndex("CMobile"));
                            CCustSyncId = cusCursor.getString(cusCursor.getColumnIndex("CustSyncId"));
                            czipcode = cusCursor.getString(cusCursor.getColumnIndex("BillingZipCode"));
                        }

                        System.out.println("image value quoteid :" + quoteid);

                        // Clears the shared detail images and starts a fresh imagestr of the same
                        // length, so images of the previously tapped quote are not sent again.
                        app.setStringimageDetail(null);
                        imagestr = new String[imagestr.length];
                        // Copies each stored image string into imagestr in cursor order, then
                        // hands the array to the app and builds the image payload.
                        Cursor ImageCursor = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                        if (ImageCursor.getCount() != 0) {
                            for (int j = 0; j < ImageCursor.getCount(); j++) {

                                imagestr[j] = ImageCursor.getString(ImageCursor.getColumnIndex("Images"));

                                Log.e("pairs for Quote list", "Quote list" + imagestr[j]);

                                System.out.println("image value");

                                ImageCursor.moveToNext();
                            }
                            app.setStringimageDetail(imagestr);
                            QuoteImages();


                        }

                        // The customer signature image name is passed to the detail screen; an
                        // empty string means the quote has no signature.
                        Cursor influencerCursor = dataBaseHandler.getSalesQuotesImgSign(quoteid);
                        if (influencerCursor.getCount() != 0) {
                            getcustomerSign = influencerCursor.getString(influencerCursor.getColumnIndex("SignImageName"));
                        } else {
                            getcustomerSign = "";
                        }

                        System.out.println("image value 123");

                        // Recorded coordinates of the quote, empty strings when none were stored.
                        Cursor locationCursor = dataBaseHandler.getloationfromquote(quoteid);
                        if (locationCursor.getCount() != 0) {
                            getlat = locationCursor.getString(locationCursor.getColumnIndex("latitude"));
                            getlong = locationCursor.getString(locationCursor.getColumnIndex("longitude"));

                        } else {
                            getlat = "";
                            getlong = "";
                        }

                    }

                    cursor.moveToNext();
                }

            }



            // Serialises the chosen quote's related rows into string fields; all of them read
            // quoteid, so they must run after the loop above has set it.
            productData();
            serviceAndTimeData();
            paymentData();
            taxData();
            customjson();
            InvoiceLocationXML();

            // These two collect the territory and territory-customer rows returned by
            // SyncAllOfflineSalesTerritory, a query that takes no quote id.
            SalesTerritoryUploadXML();
            TerritoryCustomerMappingUploadXML();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The options dialog is rebuilt on each tap and its handlers capture the fields filled
        // above.
        final Dialog dialogoption = new Dialog(QuoteListAll.this.getActivity());
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.estimatedetail_option);
        dialogoption.setTitle(R.string.Estimate);

        Button editoption = (Button) dialogoption
                .findViewById(R.id.editestimate);
        Button deleteoption = (Button) dialogoption
                .findViewById(R.id.deleteestimate);
        Button mailoption = (Button) dialogoption
                .findViewById(R.id.mailestimate);
        Button convertoption = (Button) dialogoption
                .findViewById(R.id.convertestimate);
        Button cancoption = (Button) dialogoption
                .findViewById(R.id.cancelestimatedet);
        Button recurringoption = (Button) dialogoption
                .findViewById(R.id.recurringestimate);
        Button printoption = (Button) dialogoption.findViewById(R.id.print);

        final Button sign_option = (Button) dialogoption.findViewById(R.id.signature);


        sign_option.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                // Signing needs a network connection and storage permission; without a connection
                // a toast is shown instead.
                if (isOnline()) {

                    // Without permission this only asks for it, and the user must tap the option
                    // again afterwards.
                    if(!marshMallowPermission.checkPermissionForExternalStorage())
                        marshMallowPermission.requestPermissionForExternalStorage();
                    else{

                        // Opens the signing screen for this quote and finishes the host activity.
                        Intent sign_intent = new Intent(getActivity(), CustomerSignImage.class)
                                .putExtra("Sign", "Sign")
                                .putExtra("quoteid", quoteid);
                        startActivity(sign_intent);
                        getActivity().finish();

                    }

                } else {
                    Toast.makeText(getActivity(), R.string.Internetmsj,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Share option for the estimate

        Button shareoption = (Button) dialogoption.findViewById(R.id.shareetimate);

        shareoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Permission is checked before connectivity; a missing permission only triggers
                // the request and leaves the dialog open.
                if(!marshMallowPermission.checkPermissionForExternalStorage())
                    marshMallowPermission.requestPermissionForExternalStorage();
                else {
                    if (isOnline()) {
                        dialogoption.dismiss();

                        // Settings are read by column position, so the query's column order must
                        // stay fixed; column 40 holds the store GST number.
                        Cursor settingsCursor = dataBaseHandler.getSettings(store);
                        if (settingsCursor.getCount() != 0) {
                            emailId = settingsCursor.getString(2);
                            storeNm = settingsCursor.getString(3);
                            phoneNo = settingsCursor.getString(4);
                            Url = settingsCursor.getString(5);
                            street = settingsCursor.getString(6);
                            city = settingsCursor.getString(7);
                            state = settingsCursor.getString(8);
                            country = settingsCursor.getString(9);
                            zipCode = settingsCursor.getString(10);
                            taxName = settingsCursor.getString(12);
                            curNm = settingsCursor.getString(14);

                            gstNumber = settingsCursor.getString(40);

                        }

                        // Customer columns are read by position as well, while the coordinates and
                        // the tax number are read by name.
                        Cursor cusCursor = dataBaseHandler.getCustomerValue(custId);
                        if (cusCursor.getCount() != 0) {
                            companyName = cusCursor.getString(3);
                            cEmail = cusCursor.getString(5);
                            cPhoneNo = cusCursor.getString(6);
                            active = cusCursor.getString(8);
                            billAdd = cusCursor.getString(9);
                            billCity = cusCursor.getString(10);
                            billState = cusCursor.getString(11);
                            billZip = cusCursor.getString(12);
                            billCountry = cusCursor.getString(13);
                            shipAdd = cusCursor.getString(14);
                            shipCity = cusCursor.getString(15);
                            shipState = cusCursor.getString(16);
                            shipZip = cusCursor.getString(17);
                            shipCountry = cusCursor.getString(18);

                            customerLati = cusCursor.getString(cusCursor.getColumnIndex("CustLatitude"));
                            customerlongi = cusCursor.getString(cusCursor.getColumnIndex("CustLongitude"));

                            cuistomergstin = cusCursor.getString(cusCursor.getColumnIndex("TaxNumber"));
                        }

                        // An empty or "0.00" rate means no tax amount; otherwise amount equals
                        // subtotal times rate divided by 100, so a subtotal of 200 at 7.5 gives
                        // 15.0.
                        if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                            saleTaxAmnt = "0.00";
                        } else {

                            float salesTaxAmnt = Float.valueOf(csubtotal) * Float.valueOf(ctaxper) / 100;

                            saleTaxAmnt = String.valueOf(salesTaxAmnt);

                            System.out.println("saleTaxAmnt :" + String.valueOf(salesTaxAmnt));
                        }

                        // The rate itself is sent as "0.00" when empty, otherwise as stored.
                        if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                            taxAmntPer = "0.00";
                        } else {
                            taxAmntPer = ctaxper;
                        }

                        System.out.println("saleTaxAmnt mail :" + saleTaxAmnt);
                        System.out.println("taxAmntPer mail :" + taxAmntPer);


                        // Tells ShareEstimatePDF to download and share the PDF URL that the server
                        // returns.
                        statusDownload = true;

                        try {

                            // The task reads the store, customer and payload fields set above and
                            // the serialised strings built on the row tap.
                            new ShareEstimatePDF().execute();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!isOnline()) {
                        Toast.makeText(getActivity(), R.string.Internetmsj,
                                Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        // Print option

        printoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Printing reloads the same settings, customer and tax values as sharing, then
                // posts through DownloadPDF and prints in its completion handler.
                if (isOnline()) {
                    dialogoption.dismiss();
                    Cursor settingsCursor = dataBaseHandler.getSettings(store);
                    if (settingsCursor.getCount() != 0) {
                        emailId = settingsCursor.getString(2);
                        storeNm = settingsCursor.getString(3);
                        phoneNo = settingsCursor.getString(4);
                        Url = settingsCursor.getString(5);
                        street = settingsCursor.getString(6);
                        city = settingsCursor.getString(7);
                        state = settingsCursor.getString(8);
                        country = settingsCursor.getString(9);
                        zipCode = settingsCursor.getString(10);
                        taxName = settingsCursor.getString(12);
                        curNm = settingsCursor.getString(14);

                        gstNumber = settingsCursor.getString(40);

                    }

                    Cursor cusCursor = dataBaseHandler.getCustomerValue(custId);
                    if (cusCursor.getCount() != 0) {
                        companyName = cusCursor.getString(3);
                        cEmail = cusCursor.getString(5);
                        cPhoneNo = cusCursor.getString(6);
                        active = cusCursor.getString(8);
                        billAdd = cusCursor.getString(9);
                        billCity = cusCursor.getString(10);
                        billState = cusCursor.getString(11);
                        billZip = cusCursor.getString(12);
                        billCountry = cusCursor.getString(13);
                        shipAdd = cusCursor.getString(14);
                        shipCity = cusCursor.getString(15);
                        shipState = cusCursor.getString(16);
                        shipZip = cusCursor.getString(17);
                        shipCountry = cusCursor.getString(18);
                    }

                    if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                        saleTaxAmnt = "0.00";
                    } else {

                        float salesTaxAmnt = Float.valueOf(csubtotal) * Float.valueOf(ctaxper) / 100;

                        saleTaxAmnt = String.valueOf(salesTaxAmnt);

                        System.out.println("saleTaxAmnt :" + String.valueOf(salesTaxAmnt));
                    }

                    if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                        taxAmntPer = "0.00";
                    } else {
                        taxAmntPer = ctaxper;
                    }

                    System.out.println("saleTaxAmnt mail :" + saleTaxAmnt);
                    System.out.println("taxAmntPer mail :" + taxAmntPer);

                    // Set for parity with sharing; DownloadPDF itself does not read this flag.
                    statusDownload = true;

                    // The rest runs once the download task has delivered its result, so the UI
                    // thread is not held while the request is in flight; a cancelled task skips it.
                    new DownloadPDF() {
                        @Override
                        protected void onPostExecute(String result) {
                            // The base handler runs first: it clears the payload fields, writes
                            // sync IDs back and, on success 200, finishes the host activity before
                            // this code continues.
                            super.onPostExecute(result);
                    String message = null;
                    try {
                        // The result must be JSON with a "success" key, or a JSONException skips
                        // printing.
                        Log.e("reslus isflkjasfdlkjas", ""+result);

                        // A reply that is not JSON throws here and the catch below skips printing.
                        JSONObject jobj = new JSONObject(result);

                        // The message is kept only when success is the string "200". Otherwise it
                        // stays null, and PrintPDF and the print screen below are skipped.
                        if(jobj.getString("success").equals("200")) {
                            System.out.println("yes");
                            message = jobj.getString("msg");
                        }
                        File dir;
                        // With external storage mounted the print folder lives there; otherwise it
                        // is created under the app's private files directory.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
                            dir = new File(Environment
                                    .getExternalStorageDirectory()
                                    + "/bahaquote/");


                            File dir1 = new File(Environment
                                    .getExternalStorageDirectory()
                                    + "/bahaquote/");

                            Log.e("File Location for delete","" + dir);


                            // Clears the folder so the new download lands in an empty directory; a
                            // missing directory yields null and is created below.
                            File[] files = dir1.listFiles();
                            if (files != null) { // null when the directory does not exist
                                for (File f : files) {
                                    if (f != null) {
                                        f.delete();
                                    }
                                }
                            }

                            if (!dir.exists()) {
                                Log.e("going to make new directory",
                                        "@@@@@@@@@");
                                // mkdirs also creates missing parent folders; the else branch only
                                // logs that the folder already exists.
                                dir.mkdirs();
                            } else {
                                Log.e("going eslse make new directory",
                                        "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");

                            }
                            if(message!=null && !message.isEmpty()) {
                                // PrintPDF queues the download of test.pdf; the print intent
                                // below waits for that download to complete.
                                new PrintPDF().execute(message).get();
                            }

                        } else {

                            Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>",
                                    " nooo MOUNTED........");
                            // Fallback folder inside the app's own storage when no external
                            // storage is mounted.
                            dir = new File(QuoteListAll.this
                                    .getActivity().getFilesDir()
                                    .getAbsolutePath()
                                    + "/bahaquote/");


                            File dir1 = new File(QuoteListAll.this
                                    .getActivity().getFilesDir()
                                    .getAbsolutePath()
                                    + "/bahaquote/");
                            Log.e("File Location for delete","" + dir);



                            File[] files = dir1.listFiles();
                            if (files != null) { // null when the directory does not exist
                                for (File f : files) {
                                    if (f != null) {
                                        f.delete();
                                    }
                                }
                            }



                            if (!dir.exists()) {
                                Log.e("going to make new directory",
                                        "@@@@@@@@@");
                                dir.mkdirs();
                            } else {
                                Log.e("going eslse make new directory",
                                        "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                            }


                            if(message!=null && !message.isEmpty()) {
                                // Same as the mounted branch: the PDF URL from the reply is passed
                                // to PrintPDF only when present.
                                new PrintPDF().execute(message).get();
                            }

                        }

                        // The print screen is handed dir/test.pdf once its queued download has
                        // completed. The existence check only logs.
                        File file = new File(dir + "/test.pdf");
                        if(file.exists()) {
                            Log.e("file is here","" + file.getAbsolutePath());
                        }
                        else
                        {
                            Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE","file does not exist" + file.getAbsolutePath());
                        }
                        Log.e("Print pdf file path","filepath" + file.getPath());
                        // The print screen receives the file as PDF data plus a flag extra naming
                        // it an invoice print.
                        Intent i = new Intent(getActivity(), PrintDialogActivity.class);
                        i.setDataAndType(Uri.fromFile(file), "application/pdf");
                        i.putExtra("InvoicePrint", "InvoicePrint");
                        if(message!=null && !message.isEmpty()) {
                            PrintDialogActivity.startOnceDownloaded(getActivity(), i);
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
                    Toast.makeText(getActivity(), R.string.Internetmsj,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Recurring options
        recurringoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes the options dialog before opening the recurring one.
                dialogoption.dismiss();

                final Dialog dialogoption1 = new Dialog(QuoteListAll.this.getActivity());
                dialogoption1.setContentView(R.layout.recurring_dialog);
                dialogoption1.setTitle("Recurring");

                // From here strdate and enddate point at this dialog's views, which the date
                // listeners and the save handler read.
                strdate = (TextView) dialogoption1.findViewById(R.id.startdate);
                enddate = (TextView) dialogoption1.findViewById(R.id.enddate);
                final CheckBox noend = (CheckBox) dialogoption1.findViewById(R.id.noend);
                final Spinner criteria = (Spinner) dialogoption1
                        .findViewById(R.id.Criteriafreq);
                Button cancelred = (Button) dialogoption1
                        .findViewById(R.id.reccancel);
                Button saverec = (Button) dialogoption1
                        .findViewById(R.id.recsave);

                Button printoption = (Button)dialogoption.findViewById(R.id.print);

                // Defaults: the start field shows tomorrow and the end field the day after, both
                // in MM/dd/yyyy.
                updateLabel();
                updateLabel1();

                noend.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Checked: the end date is cleared and made unclickable, so saving sends an
                    // empty end date. Unchecked: it becomes clickable again and resets to two days
                    // ahead.
                    if (noend.isChecked()) {
                        enddate.setClickable(false);
                        enddate.setText("");
                        enddate.setBackgroundResource(R.drawable.border_layout);

                    } else {
                        enddate.setClickable(true);
                        updateLabel1();
                    }
                }
                });

                strdate.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The picker opens on myCalendar2's date with the day of month raised by
                        // one; the dialog receives that number as given.
                        new DatePickerDialog(QuoteListAll.this.getActivity(), date,
                                myCalendar2.get(Calendar.YEAR), myCalendar2
                                .get(Calendar.MONTH), myCalendar2
                                .get(Calendar.DAY_OF_MONTH) + 1).show();

                        System.out.println("121");
                    }
                });

                enddate.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The end picker opens with the day of month raised by two, matching the
                        // default end date.
                        new DatePickerDialog(QuoteListAll.this.getActivity(), date1,
                                myCalendar3.get(Calendar.YEAR), myCalendar3
                                .get(Calendar.MONTH), myCalendar3
                                .get(Calendar.DAY_OF_MONTH) + 2).show();

                        System.out.println("122");
                    }
                });

                saverec.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (isOnline()) {
                            // Reloads store and customer details so the recurring request carries
                            // current values.
                            Cursor settingsCursor = dataBaseHandler.getSettings(store);
                            if (settingsCursor.getCount() != 0) {
                                emailId = settingsCursor.getString(2);
                                storeNm = settingsCursor.getString(3);
                                phoneNo = settingsCursor.getString(4);
                                Url = settingsCursor.getString(5);
                                street = settingsCursor.getString(6);
                                city = settingsCursor.getString(7);
                                state = settingsCursor.getString(8);
                                country = settingsCursor.getString(9);
                                zipCode = settingsCursor.getString(10);
                                taxName = settingsCursor.getString(12);
                                curNm = settingsCursor.getString(14);

                                gstNumber = settingsCursor.getString(40);
                            }

                            Cursor cusCursor = dataBaseHandler.getCustomerValue(custId);
                            if (cusCursor.getCount() != 0) {
                                companyName = cusCursor.getString(3);
                                cEmail = cusCursor.getString(5);
                                cPhoneNo = cusCursor.getString(6);
                                active = cusCursor.getString(8);
                                billAdd = cusCursor.getString(9);
                                billCity = cusCursor.getString(10);
                                billState = cusCursor.getString(11);
                                billZip = cusCursor.getString(12);
                                billCountry = cusCursor.getString(13);
                                shipAdd = cusCursor.getString(14);
                                shipCity = cusCursor.getString(15);
                                shipState = cusCursor.getString(16);
                                shipZip = cusCursor.getString(17);
                                shipCountry = cusCursor.getString(18);
                            }

                            // Same tax rule as the other requests: empty or "0.00" rate gives
                            // "0.00", otherwise subtotal times rate over 100.
                            if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                                saleTaxAmnt = "0.00";
                            } else {

                                float salesTaxAmnt = Float.valueOf(csubtotal) * Float.valueOf(ctaxper) / 100;

                                saleTaxAmnt = String.valueOf(salesTaxAmnt);

                                System.out.println("saleTaxAmnt :" + String.valueOf(salesTaxAmnt));
                            }

                            if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                                taxAmntPer = "0.00";
                            } else {
                                taxAmntPer = ctaxper;
                            }

                            // Maps the spinner text to the server's frequency code: Daily 3,
                            // Weekly 0, Monthly 1, Yearly 2. Any other text leaves str1 at its
                            // previous value.
                            String freqcy = criteria.getSelectedItem()
                                    .toString();
                            if (freqcy.equals("Daily")) {
                                str1 = "3";
                            } else if (freqcy.equals("Weekly")) {
                                str1 = "0";
                            } else if (freqcy.equals("Monthly")) {
                                str1 = "1";
                            } else if (freqcy.equals("Yearly")) {
                                str1 = "2";
                            }

                            SimpleDateFormat format = new SimpleDateFormat(
                                    "MM/dd/yyyy", Locale.US);

                            // Each parse starts from "now"; when the text cannot be parsed the
                            // date stays at the current moment instead of the typed value.
                            try {
                                date3 = new Date();
                                date3 = format.parse(strdate.getText()
                                        .toString());

                            } catch (ParseException e4) {
                                e4.printStackTrace();
                            }

                            try {
                                date2 = new Date();

                                date2 = format.parse(enddate.getText()
                                        .toString());

                            } catch (ParseException e3) {
                                e3.printStackTrace();
                            }

                            try {
                                date4 = new Date();

                                date4 = format.parse(defDate);

                            } catch (ParseException e3) {
                                e3.printStackTrace();
                            }

                            // The start date must lie after today's date; both sides are parsed
                            // from MM/dd/yyyy text, so this compares whole days.
                            if (date3.after(date4)) {

                                strdate.setBackgroundResource(R.drawable.border_layout);
                                // With no end date the dialog closes and the request is sent with
                                // an empty end.
                                if (noend.isChecked()) {
                                    enddate.setBackgroundResource(R.drawable.border_layout);
                                    dialogoption1.dismiss();

                                    if (isOnline()) {
                                        strDate = strdate.getText()
                                                .toString();
                                        endDate = "";
                                        // Parameters go in as start, frequency, end; Recurring
                                        // reads them by those positions. strDate and endDate keep
                                        // the range for the local update after the reply.
                                        new Recurring().execute(strdate.getText()
                                                        .toString(), str1,
                                                "");
                                    } else if (!isOnline()) {
                                        Toast.makeText(getActivity(), R.string.Internetmsj,
                                                Toast.LENGTH_SHORT).show();
                                    }

                                } else {

                                    // With an end date, it must lie strictly after the start date.
                                    if (date2.after(date3)) {
                                        enddate.setBackgroundResource(R.drawable.border_layout);
                                        // An empty end text at this point is replaced by
                                        // tomorrow's date before sending.
                                        if (enddate.getText().toString()
                                                .equals("")) {
                                            Calendar.getInstance();

                                            Calendar currentPlusOne = (Calendar) Calendar
                                                    .getInstance().clone();

                                            currentPlusOne
                                                    .add(Calendar.DAY_OF_YEAR, 1);

                                            enddate.setText(format
                                                    .format(currentPlusOne
                                                            .getTime()));

                                        }
                                        dialogoption1.dismiss();

                                        if (isOnline()) {
                                            strDate = strdate.getText()
                                                    .toString();
                                            endDate = enddate.getText()
                                                    .toString();
                                            new Recurring().execute(strdate
                                                            .getText().toString(), str1,
                                                    enddate.getText().toString());
                                        } else if (!isOnline()) {
                                            Toast.makeText(getActivity(),
                                                    R.string.Internetmsj,
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        // A too-early end date is marked red and the dialog stays
                                        // open for correction.
                                        enddate.setBackgroundResource(R.drawable.border_layout_red);
                                        Toast.makeText(getActivity(),
                                                R.string.enddate,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // A start date of today or earlier is marked red and nothing is
                                // sent.
                                strdate.setBackgroundResource(R.drawable.border_layout_red);
                                Toast.makeText(getActivity(),
                                        R.string.startdate,
                                        Toast.LENGTH_SHORT).show();
                            }

                        } else if (!isOnline()) {
                            Toast.makeText(getActivity(), R.string.Internetmsj,
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                cancelred.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogoption1.dismiss();
                    }
                });

                dialogoption1.show();

            }
        });

        // Delete option
        deleteoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes the options dialog, then asks for confirmation before deleting.
                dialogoption.dismiss();

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // The positive button is Delete and the neutral one is Cancel. Any
                            // other button does nothing.
                            case DialogInterface.BUTTON_POSITIVE:
                                // The argument is not used by the task; the deletion itself
                                // happens in its onPostExecute.
                                new Deletequote().execute("a");
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();

                                break;
                        }
                    }
                };

                new AlertDialog.Builder(QuoteListAll.this.getActivity())
                        .setMessage(
                                "Are you sure you want to delete the estimate?")
                        .setPositiveButton("Delete", dialogClickListener)
                        .setNeutralButton("Cancel", dialogClickListener).show();

            }
        });

        // Attached files are stored as "first,,second,,third"
        if (filePathName != null) {
            // Example: "a,,b,,c" gives three names. Any other count leaves the three name fields
            // as they were.
            String[] pairs = filePathName.split(",,");
            if (pairs.length == 3) {
                firstFileName = pairs[0];
                secondFileName = pairs[1];
                thirdFileName = pairs[2];

            }
        }
        // Missing names become empty strings so the blank checks below can run.
        if (firstFileName == null) {
            firstFileName = "";
        }
        if (secondFileName == null) {
            secondFileName = "";
        }
        if (thirdFileName == null) {
            thirdFileName = "";
        }
        // Each non-blank path that exists is read whole and Base64-encoded; the name is then
        // shortened to the file's base name for the mail.
        if (!firstFileName.trim().equalsIgnoreCase("")) {

            firstFileString = "";
            File f = new File(firstFileName);
            if (f.exists()) {
                Log.e("first File is found", "###1111## found");

                firstFileName = f.getName().toString();

                try {
                    FileInputStream fis = new FileInputStream(f);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    try {
                        // Copies the file in 1 KB chunks until read returns -1 at end of file.
                        for (int readNum; (readNum = fis.read(buf)) != -1; ) {
                            bos.write(buf, 0, readNum);

                        }
                    } catch (IOException ex) {
                        Log.e("ex is", "" + ex);
                    }
                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);

                    // Base64 with the DEFAULT flag inserts line breaks, which the form encoding
                    // carries along to the server.
                    firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e2) {
                    Log.e("FileNotFoudException", "" + e2);
                }
            } else {
                // A listed file that no longer exists is only logged, and its content field stays
                // empty.
                Log.e("first File is found", "###111## file not found");
            }
        }

        // Same steps for the second attachment: read, encode and keep only the base name.
        if (!secondFileName.trim().equalsIgnoreCase("")) {

            secondFileString = "";
            File f = new File(secondFileName);
            if (f.exists()) {
                Log.e("second File is found", "###222## found");
                secondFileName = f.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(f);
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
                } catch (IOException e2) {
                    Log.e("FileNotFoudException", "" + e2);
                }
            } else {
                Log.e("second File is found", "###222## not not found");
            }
        }

        // Same steps for the third attachment.
        if (!thirdFileName.trim().equalsIgnoreCase("")) {

            thirdFileString = "";

            File f = new File(thirdFileName);
            if (f.exists()) {
                Log.e("third File is found", "###333## found");
                thirdFileName = f.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(f);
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
                } catch (IOException e2) {
                    Log.e("FileNotFoudException", "" + e2);
                }
            } else {
                Log.e("third File is found", "###333## not  found");
            }
        }

        // Mail options
        mailoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes the options dialog and opens the mail form filled from the chosen quote.
                dialogoption.dismiss();

                QuoteListAll.this.loadSavedPreferences();
                final Dialog dialog = new Dialog(QuoteListAll.this.getActivity());
                dialog.setContentView(R.layout.email);
                dialog.setTitle(R.string.Mail);


                Button email = (Button) dialog.findViewById(R.id.mail);
                Button cancelemail = (Button) dialog
                        .findViewById(R.id.cancel);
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

                final EditText sms = (EditText) dialog.findViewById(R.id.Mobile_no);
                final CheckBox smscheck = (CheckBox) dialog.findViewById(R.id.smscheck);

                // With a custom number the subject uses it, prefixed by usercode for users who are
                // not SuperAdmin; otherwise it uses the displayed quote number.
                if (getcuscheck.equals("true")) {
                    if (logintype.equals("SuperAdmin")) {
                        sub.setText(getResources().getString(R.string.Estimate)
                                + " " + getcusvalue);
                    } else {
                        sub.setText(getResources().getString(R.string.Estimate)
                                + " " + usercode + "" + getcusvalue);
                    }
                } else {
                    sub.setText(getResources().getString(R.string.Estimate)
                            + " " + quoteno);
                }

                // A company id other than "0" makes the company's stored email the sender;
                // otherwise the user's own email is used.
                if (!getcompid.equals("0")) {
                    try {

                        Cursor getcompdetail = dataBaseHandler
                                .getcompdetail(getcompid);
                        if (getcompdetail.getCount() != 0) {

                            for (int i = 0; i < getcompdetail.getCount(); i++) {

                                from.setText(getcompdetail.getString(getcompdetail
                                        .getColumnIndex("CompanyEmail")));

                            }

                        }
                    } catch (Exception e) {

                    }
                } else {
                    from.setText(emailid);
                }

                // Recipient and mobile default to the customer's stored email and mobile number.
                to.setText(cemail);
                sms.setText(CMobile);

                String stridstring = "2131690683" + app.getUsermail();
                // The body starts with the localized default estimate message, which the user may
                // edit.
                main.setText(R.string.mailestimate);

                smscheck.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ticking the box asks for an SMS after a successful mail; unticking turns
                        // it off again.
                        if (smscheck.isChecked()) {
                            Toast.makeText(getActivity(), R.string.smsen, Toast.LENGTH_SHORT).show();
                            check = "Yes";

                        } else {
                            check = "No";
                            strval = "yes";
                            Toast.makeText(getActivity(), R.string.smsdn, Toast.LENGTH_SHORT).show();
                            strval = "yes";
                        }
                    }
                });

                email.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        strval = "yes";
                        // An SMS request with an empty mobile number blocks sending with a toast.
                        if ((check.equals("Yes")) && ((sms.getText().toString().trim().isEmpty()))) {
                            strval = "no";
                        }
                        if (strval.equals("yes")) {
                            from.setBackgroundResource(R.drawable.border_layout);
                            to.setBackgroundResource(R.drawable.border_layout);
                            sub.setBackgroundResource(R.drawable.border_layout);
                            main.setBackgroundResource(R.drawable.border_layout);

                            // b forms a chain: each check runs only while all earlier fields
                            // passed, so only the first empty field is marked red.
                            b = true;

                            textfrom = from.getText().toString().trim();
                            textto = to.getText().toString().trim();
                            textcc = cc.getText().toString().trim();
                            textsub = sub.getText().toString().trim();
                            textmain = main.getText().toString().trim();

                            mobno = sms.getText().toString().trim();

                            // emailto is later used in the SMS text built by sendSMS.
                            emailto = textto;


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
                                            R.string.validfield, Toast.LENGTH_SHORT)
                                            .show();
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
                                // Online: reload store and customer data and send the mail through
                                // the server.
                                if (isOnline()) {
                                    dialog.dismiss();
                                    Cursor settingsCursor = dataBaseHandler.getSettings(store);
                                    if (settingsCursor.getCount() != 0) {
                                        emailId = settingsCursor.getString(2);
                                        storeNm = settingsCursor.getString(3);
                                        phoneNo = settingsCursor.getString(4);
                                        Url = settingsCursor.getString(5);
                                        street = settingsCursor.getString(6);
                                        city = settingsCursor.getString(7);
                                        state = settingsCursor.getString(8);
                                        country = settingsCursor.getString(9);
                                        zipCode = settingsCursor.getString(10);
                                        taxName = settingsCursor.getString(12);
                                        curNm = settingsCursor.getString(14);

                                        gstNumber = settingsCursor.getString(40);
                                    }

                                    Cursor cusCursor = dataBaseHandler.getCustomerValue(custId);
                                    if (cusCursor.getCount() != 0) {
                                        companyName = cusCursor.getString(3);
                                        cEmail = cusCursor.getString(5);
                                        cPhoneNo = cusCursor.getString(6);
                                        active = cusCursor.getString(8);
                                        billAdd = cusCursor.getString(9);
                                        billCity = cusCursor.getString(10);
                                        billState = cusCursor.getString(11);
                                        billZip = cusCursor.getString(12);
                                        billCountry = cusCursor.getString(13);
                                        shipAdd = cusCursor.getString(14);
                                        shipCity = cusCursor.getString(15);
                                        shipState = cusCursor.getString(16);
                                        shipZip = cusCursor.getString(17);
                                        shipCountry = cusCursor.getString(18);
                                    }

                                    System.out.println("ctaxper mail :" + ctaxper);
                                    System.out.println("csubtotal mail :" + csubtotal);

                                    if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                                        saleTaxAmnt = "0.00";
                                    } else {

                                        float salesTaxAmnt = Float.valueOf(csubtotal) * Float.valueOf(ctaxper) / 100;

                                        saleTaxAmnt = String.valueOf(salesTaxAmnt);

                                        System.out.println("saleTaxAmnt :" + String.valueOf(salesTaxAmnt));
                                    }

                                    if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                                        taxAmntPer = "0.00";
                                    } else {
                                        taxAmntPer = ctaxper;
                                    }

                                    System.out.println("saleTaxAmnt mail :" + saleTaxAmnt);
                                    System.out.println("taxAmntPer mail :" + taxAmntPer);

                                    // Arguments in order from, to, cc, subject and body;
                                    // QuoteMailTask reads them by index.
                                    new QuoteMailTask()
                                            .execute(textfrom, textto, textcc,
                                                    textsub, textmain);
                                } else if (!isOnline()) {
                                    Toast.makeText(getActivity(),
                                            R.string.Internetmsj,
                                            Toast.LENGTH_SHORT).show();
                                    // Offline: offers to queue the mail in the outbox or open the
                                    // system settings.
                                    try {
                                        final Dialog dialogoption = new Dialog(QuoteListAll.this.getActivity());
                                        dialogoption.setContentView(R.layout.outbox_email);
                                        Button savemailoutbox = (Button) dialogoption.findViewById(R.id.savemail);
                                        Button openinternet = (Button) dialogoption.findViewById(R.id.openinternet);

                                        savemailoutbox.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                dialogoption.dismiss();
                                                // A quote already queued is not added twice; in both
                                                // cases the host activity finishes.
                                                Cursor cur = dataBaseHandler.checkMailOutbox(store, quoteid);
                                                if (cur.getCount() != 0) {
                                                    Toast.makeText(getActivity(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                    getActivity().finish();
                                                } else {
                                                    // Queued with status "1" and no sent date; a
                                                    // successful online send stores "0" with today's
                                                    // date instead.
                                                    Long salestaxRow = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid,
                                                            textfrom, textto, textcc, textsub, textmain, "1", "", "false");
                                                    Toast.makeText(getActivity(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                    getActivity().finish();
                                                }
                                            }
                                        });

                                        openinternet.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the system settings screen so the user can
                                                // turn on a connection.
                                                Intent wifiIntent = new Intent(Settings.ACTION_SETTINGS);
                                                startActivityForResult(wifiIntent, 0);
                                            }
                                        });
                                        dialogoption.show();
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        } else {
                            // Shown when an SMS was requested without a mobile number.
                            Toast.makeText(getActivity(), R.string.validMobile, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cancelemail.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });


        // Convert options
        convertoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // -1 is BUTTON_POSITIVE (Convert) and -3 is BUTTON_NEUTRAL (Cancel).
                            case -1:
                                dialog.dismiss();

                                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                checkAccount = sharedPref.getString("GotoPaid", null);

                                // Only SuperAdmin accounts whose GotoPaid flag is set are capped:
                                // with 20 or more invoices this month the upgrade dialog appears
                                // instead of converting.
                                if (!logintype.equals("SuperAdmin")) {
                                    new Convert().execute("a");
                                } else {
                                    if (checkAccount.equals("GotoPaid")) {
                                        if (totInv < 20) {
                                            new Convert().execute("a");
                                        } else {
                                            StorerLimitOffline();
                                        }

                                    } else {

                                        new Convert().execute("a");
                                    }
                                }

                                break;
                            case -3:
                                dialog.dismiss();

                                break;
                        }
                    }
                };
                new AlertDialog.Builder(QuoteListAll.this.getActivity())
                        .setMessage(
                                "Are you sure convert to invoice ?")
                        .setPositiveButton("Convert", dialogClickListener)
                        .setNeutralButton("Cancel", dialogClickListener).show();
            }
        });

        // Cancel options
        cancoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
            }
        });

        // Edit options
        editoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();
                // Task6 ignores these arguments and reads store and quoteid from the fields.
                new Task6().execute(store, quoteid);
            }
        });
        // The dialog is shown after all handlers are attached.
        dialogoption.show();
    }


    /**
     * Sets the start field to tomorrow in MM/dd/yyyy.
     */
    private void updateLabel() {
        System.out.println("155");
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar cal = (Calendar) Calendar.getInstance().clone();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(cal.getTime()));
    }
    /**
     * Sets the end field to two days from today in MM/dd/yyyy.
     */
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, +2);
        enddate.setText(sdf.format(cal.getTime()));
    }

    /**
     * Writes the picked start date back into the start field.
     */
    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        strdate.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Writes the picked end date back into the end field.
     */
    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    /**
     * username defaults to "user" when the key is missing.
     */
    private void loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        username = sharedPreferences.getString("user", "user");
    }

    /**
     * Builds finalcustom as {"SalesQuotesCustomFields":[...]}; each cursor row adds an object
     * holding only its non-empty fields. A row with all eight fields empty adds nothing, and with
     * no rows finalcustom stays an empty string.
     */
    public void customjson(){
         finalcustom="";
        JSONArray arraycustom = new JSONArray();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor rs11 = dataBaseHandler.getCustomFValue(quoteid);
        if (rs11.getCount() != 0) {
            for (int j = 0; j < rs11.getCount(); j++) {
                JSONObject jsonobjectcustom = new JSONObject();
                try {
                    String field1 = rs11.getString(rs11.getColumnIndex("Field1"));
                    if(!field1.equals("")){
                        jsonobjectcustom.put("Field1", rs11.getString(rs11.getColumnIndex("Field1")));
                    }
                    String field2 = rs11.getString(rs11.getColumnIndex("Field2"));
                    if(!field2.equals("")){
                        jsonobjectcustom.put("Field2", rs11.getString(rs11.getColumnIndex("Field2")));
                    }
                    String field3 = rs11.getString(rs11.getColumnIndex("Field3"));
                    if(!field3.equals("")){
                        jsonobjectcustom.put("Field3", rs11.getString(rs11.getColumnIndex("Field3")));
                    }
                    String field4 = rs11.getString(rs11.getColumnIndex("Field4"));
                    if(!field4.equals("")){
                        jsonobjectcustom.put("Field4", rs11.getString(rs11.getColumnIndex("Field4")));
                    }
                    String field1Val = rs11.getString(rs11.getColumnIndex("Field1Value"));
                    if(!field1Val.equals("")){
                        jsonobjectcustom.put("Field1Value", rs11.getString(rs11.getColumnIndex("Field1Value")));
                    }
                    String field2Val = rs11.getString(rs11.getColumnIndex("Field2Value"));
                    if(!field2Val.equals("")){
                        jsonobjectcustom.put("Field2Value", rs11.getString(rs11.getColumnIndex("Field2Value")));
                    }
                    String field3Val  = rs11.getString(rs11.getColumnIndex("Field3Value"));
                    if(!field3Val.equals("")){
                        jsonobjectcustom.put("Field3Value",  rs11.getString(rs11.getColumnIndex("Field3Value")));
                    }
                    String field4Value = rs11.getString(rs11.getColumnIndex("Field4Value"));
                    if(!field4Value.equals("")){
                        jsonobjectcustom.put("Field4Value",  rs11.getString(rs11.getColumnIndex("Field4Value")));
                    }

                    // Non-short-circuit & evaluates all eight tests; the result is the same as
                    // with &&.
                    if(field1.equals("")&field2.equals("")&field3.equals("")&field4.equals("")&field1Val.equals("")&field2Val.equals("")&field3Val.equals("")&field4Value.equals("")){
                        JSONObject jal = new JSONObject();
                        jal.put("SalesQuotesCustomFields", arraycustom);
                        finalcustom = jal.toString();
                        System.out.println("service and time");
                    }
                    else {
                        JSONObject jal = new JSONObject();
                        arraycustom.put(jsonobjectcustom);
                        jal.put("SalesQuotesCustomFields", arraycustom);
                        finalcustom = jal.toString();
                        System.out.println("service and time");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                rs11.moveToNext();
            }
        }

    }

    /**
     * Builds paymentxml as {"Payments":[...]} with one object per stored payment of the quote;
     * with no payments the array is empty.
     */
    public void paymentData() {
        paymentxml = "";
        JSONArray array1 = new JSONArray();
        Cursor rs = dataBaseHandler.getSOPaymentsValue2(quoteid);
        if (rs.getCount() != 0) {
            for (int i = 0; i < rs.getCount(); i++) {
                JSONObject jal = new JSONObject();
                try {
                    jal.put("PaymentAmount", rs.getString(rs.getColumnIndex("PaymentAmount")));
                    jal.put("PaymentMethod", rs.getString(rs.getColumnIndex("PaymentMethod")));
                    jal.put("PaymentDate", rs.getString(rs.getColumnIndex("PaymentDate")));
                    jal.put("Notes", rs.getString(rs.getColumnIndex("Notes")));
                    jal.put("IsDeleted", rs.getString(rs.getColumnIndex("isdeleted")));
                    jal.put("CreatedDate", rs.getString(rs.getColumnIndex("CreatedDate")));
                    // The second put replaces the first IsDeleted value: "1" when the IsDeleted
                    // column reads "true", otherwise "0".
                    String del=rs.getString(rs.getColumnIndex("IsDeleted"));
                    if(del.equals("true")){
                        jal.put("IsDeleted", "1");
                    }
                    else{
                        jal.put("IsDeleted", "0");
                    }
                    array1.put(jal);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                rs.moveToNext();
            }
        }
        JSONObject mainjj = new JSONObject();
        try {
            System.out.println(array1);
            mainjj.put("Payments", array1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = mainjj.toString();
        System.out.println("Payment Data");
    }

    /**
     * Ignores the message argument and texts the localized estimate notice plus emailto. It
     * registers receivers for the sent and delivered broadcasts and reports each result code with
     * a toast.
     */
    private void sendSMS(String phoneNumber, String message)
    {
        message = getResources().getString(R.string.estmatemail)+" "+emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // Both broadcasts use request code 0 and no flags; they are told apart by their action
        // strings.
        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        getActivity().registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Sent result: OK, generic failure, no service, null PDU or radio off each get
                // their own toast.
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        Toast.makeText(getActivity().getBaseContext(), R.string.smssent,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(getActivity().getBaseContext(), R.string.genericfailure,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(getActivity().getBaseContext(), R.string.noservice,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(getActivity().getBaseContext(), R.string.nullpdu,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(getActivity().getBaseContext(), R.string.radiooff,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        getActivity().registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Delivery result: OK or cancelled each get a toast.
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        Toast.makeText(getActivity().getBaseContext(), R.string.smsdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getActivity().getBaseContext(), R.string.smsnotdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();
        // The delivery and sent intents report back to the receivers registered just above.
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }

    /**
     * For each product line of the quote whose product has Inventory "true", subtracts the line
     * quantity from the stock and saves it. Example: stock 10 and quantity 3 give 7. Products
     * without tracking are unchanged, and no lower limit is applied.
     */
    public void newstock(String quoteidd) {
        Log.e("newstock:", "newstock");
        Cursor rs_pedit1 = dataBaseHandler.getQuoteProductsQty(quoteidd);
        if (rs_pedit1.getCount() != 0) {
            for (int pm = 0; pm < rs_pedit1.getCount(); pm++) {
                String qty = rs_pedit1.getString(rs_pedit1.getColumnIndex("Qty"));
                String productprod = rs_pedit1.getString(rs_pedit1.getColumnIndex("ProductID"));

                Cursor cur_stock = dataBaseHandler.getProductValue(productprod);
                if (cur_stock.getCount() != 0) {
                    inventory = cur_stock.getString(cur_stock.getColumnIndex("Inventory"));
                    stock = cur_stock.getString(cur_stock.getColumnIndex("Stock"));

                    System.out.println("Qty abc:" + qty);
                    System.out.println("stock abc:" + stock);

                    if (inventory.equals("true")) {
                        // Both values must be whole-number strings; a value such as "2.5" makes
                        // parseInt throw to the caller.
                        int newstock1 = Integer.parseInt(stock) - Integer.parseInt(qty);
                        newstock = String.valueOf(newstock1);
                        System.out.println("newstock abc:" + newstock);
                        Boolean result = dataBaseHandler.UpdateProdList1(productprod, newstock);
                        System.out.println("result1 :" + result);
                    }
                }
                rs_pedit1.moveToNext();
            }
        }
    }
    /**
     * Builds finalproduct by appending one record per quote product row, joining the quote product
     * values with master-product details looked up by ProductID.
     */
    public void productData() {
        finalproduct = "";
        Cursor rs = dataBaseHandler.getQuoteProductswithOptional(quoteid);
        if (rs.getCount() != 0) {
            for (int i = 0; i < rs.getCount(); i++) {
                String cproid = rs.getString(rs.getColumnIndex("ProductID"));

                String cgst1 = rs.getString(rs.getColumnIndex("CGST"));
                String cgst2;
                // Null or empty GST values become "0", so these fields are not blank in the
                // record.
                if(cgst1 != null) {
                    if (!cgst1.isEmpty()) {
                        cgst2 = rs.getString(rs.getColumnIndex("CGST"));
                    } else {
                        cgst2 = "0";
                    }
                } else {
                    cgst2 = "0";
                }
                String cgsta1 = rs.getString(rs.getColumnIndex("CGSTAmount"));
                String cgsta2;
                if(cgsta1 != null) {
                    if (!cgsta1.isEmpty()) {
                        cgsta2 = rs.getString(rs.getColumnIndex("CGSTAmount"));
                    } else {
                        cgsta2 = "0";
                    }
                } else {
                    cgsta2 = "0";
                }

                String sgst1 = rs.getString(rs.getColumnIndex("SGST"));
                String sgst2;
                if(sgst1 != null) {
                    if (!sgst1.isEmpty()) {
                        sgst2 = rs.getString(rs.getColumnIndex("SGST"));
                    } else {
                        sgst2 = "0";
                    }
                } else {
                    sgst2 = "0";
                }
                String sgsta1 = rs.getString(rs.getColumnIndex("SGSTAmount"));
                String sgsta2;
                if(sgsta1 != null) {
                    if (!sgsta1.isEmpty()) {
                        sgsta2 = rs.getString(rs.getColumnIndex("SGSTAmount"));
                    } else {
                        sgsta2 = "0";
                    }
                } else {
                    sgsta2 = "0";
                }

                String igst1 = rs.getString(rs.getColumnIndex("IGST"));
                String igst2;
                if(igst1 != null) {
                    if (!igst1.isEmpty()) {
                        igst2 = rs.getString(rs.getColumnIndex("IGST"));
                    } else {
                        igst2 = "0";
                    }
                } else {
                    igst2 = "0";
                }
                String igsta1 = rs.getString(rs.getColumnIndex("IGSTAmount"));
                String igsta2;
                if(igsta1 != null) {
                    if (!igsta1.isEmpty()) {
                        igsta2 = rs.getString(rs.getColumnIndex("IGSTAmount"));
                    } else {
                        igsta2 = "0";
                    }
                } else {
                    igsta2 = "0";
                }

                // The flag is sent as "true" only when stored as "true"; anything else becomes
                // "false".
                String isqgst1 = rs.getString(rs.getColumnIndex("IsGSTQP"));
                String isqgst2;
                if(isqgst1 != null) {
                    if (!isqgst1.isEmpty()) {
                        if (isqgst1.equals("true")) {
                            isqgst2 = "true";
                        } else {
                            isqgst2 = "false";
                        }
                    } else {
                        isqgst2 = "false";
                    }
                } else {
                    isqgst2 = "false";
                }

                // Master-product details fill description, dates, stock, sync id, vendor, unit,
                // tax and GST fields of the record.
                Cursor rs_p_temp = dataBaseHandler.getProductValue(cproid);
                if (rs_p_temp.getCount() != 0) {
                    description = rs_p_temp.getString(rs_p_temp.getColumnIndex("Description"));
                    createdDate = rs_p_temp.getString(rs_p_temp.getColumnIndex("CreatedDate"));
                    modifiedDate = rs_p_temp.getString(rs_p_temp.getColumnIndex("ModifiedDate"));
                    Stock = rs_p_temp.getString(rs_p_temp.getColumnIndex("Stock"));
                    actualProductPrice = rs_p_temp.getString(rs_p_temp.getColumnIndex("ProductPrice"));
                    Inventory = rs_p_temp.getString(rs_p_temp.getColumnIndex("Inventory"));
                    prodSyncId = rs_p_temp.getString(rs_p_temp.getColumnIndex("ProdSyncId"));
                    vendorID = rs_p_temp.getString(rs_p_temp.getColumnIndex("VendorID"));
                    MeasureMent = rs_p_temp.getString(rs_p_temp.getColumnIndex("MeasureMent"));
                    quoTaxName = rs_p_temp.getString(rs_p_temp.getColumnIndex("TaxName"));
                    // An empty tax value becomes "0".
                    if(!rs_p_temp.getString(rs_p_temp.getColumnIndex("TaxValue")).isEmpty()){
                        quoTaxValue = rs_p_temp.getString(rs_p_temp.getColumnIndex("TaxValue"));
                    }else{
                        quoTaxValue = "0";
                    }
                    pohsncode = rs_p_temp.getString(rs_p_temp.getColumnIndex("HSNCode"));

                    String getintra = rs_p_temp.getString(rs_p_temp.getColumnIndex("IntraGST"));
                    if (getintra != null) {
                        if (!getintra.isEmpty()) {
                            getproIntra = rs_p_temp.getString(rs_p_temp.getColumnIndex("IntraGST"));
                        } else {
                            getproIntra = "0";
                        }
                    } else {
                        getproIntra = "0";
                    }

                    String getinter = rs_p_temp.getString(rs_p_temp.getColumnIndex("InterGST"));
                    if (getinter != null) {
                        if (!getinter.isEmpty()) {
                            getproInter = rs_p_temp.getString(rs_p_temp.getColumnIndex("InterGST"));
                        } else {
                            getproInter = "0";
                        }
                    } else {
                        getproInter = "0";
                    }

                    String getisgst = rs_p_temp.getString(rs_p_temp.getColumnIndex("IsGST"));
                    if (getisgst != null) {
                        if (!getisgst.isEmpty()) {
                            if(getisgst.equals("true")){
                                getProIsgst = "true";
                            }else{
                                getProIsgst = "false";
                            }
                        } else {
                            getProIsgst = "false";
                        }
                    } else {
                        getProIsgst = "false";
                    }

                    // A null vendor id is sent as an empty string.
                    if (vendorID == null) {
                        vendorID = "";
                    }
                }
                // The product's stored image string, or null when it has none, goes into
                // ProductImagePath.
                Cursor rs_i_temp = dataBaseHandler.getProductImgValue(cproid);
                if (rs_i_temp.getCount() != 0) {
                    prodimage = rs_i_temp.getString(rs_i_temp.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                }else{
                    prodimage = null;
                }
                // One product record: "$"-separated "Key:Value" pairs, terminated by "|"
                String product_r = "QuoteID:"+quoteid + "$ProductCode:" + rs.getString(rs.getColumnIndex("ProductCode"))
                        + "$ProductName:" + rs.getString(rs.getColumnIndex("ProductName"))
                        + "$ProductPrice:" + rs.getString(rs.getColumnIndex("ProductPrice"))
                        + "$CostPrice:"  + rs.getString(rs.getColumnIndex("CostPrice"))
                        + "$Qty:" + rs.getString(rs.getColumnIndex("Qty"))
                        + "$QuoteProductID:" + rs.getString(rs.getColumnIndex("QuoteProductID"))
                        + "$ProductID:" + rs.getString(rs.getColumnIndex("ProductID"))
                        + "$Discount:" + rs.getString(rs.getColumnIndex("Discount"))
                        + "$IsDeleted:"  + rs.getString(rs.getColumnIndex("IsDeleted"))
                        + "$Markup:" + rs.getString(rs.getColumnIndex("Markup"))
                        + "$QPSyncId:" + rs.getString(rs.getColumnIndex("QPSyncId"))
                        + "$Tax:"  + rs.getString(rs.getColumnIndex("Tax"))
                        + "$IsOptional:" + rs.getString(rs.getColumnIndex("IsOptional"))
                        + "$PDescription:" + description
                        + "$CreatedDate:" + createdDate
                        + "$ModifiedDate:" + modifiedDate
                        + "$Stock:"  + Stock
                        + "$MeasureMent:" + MeasureMent
                        + "$AllowInventory:" + Inventory
                        + "$ActualProductPrice:" + actualProductPrice
                        + "$ProdSyncId:" + prodSyncId
                        + "$CGST:"  + cgst2
                        + "$CGSTAmount:" + cgsta2
                        + "$SGST:" + sgst2
                        + "$SGSTAmount:" + sgsta2
                        + "$IGST:"  + igst2
                        + "$IGSTAmount:" + igsta2
                        + "$IsGSTQP:" + isqgst2
                        + "$IntraGST:" + getproIntra
                        + "$InterGST:" + getproInter
                        + "$IsGST:"  + getProIsgst
                        + "$TaxName:" + quoTaxName
                        + "$TaxValue:"  + quoTaxValue
                        + "$HSNCode:" + pohsncode
                        + "$ProductAmount:"  + rs.getString(rs.getColumnIndex("TotatAmnt"))
                        + "$ProductImagePath:"  + prodimage
                        + "$VendorID"  + ":"  + vendorID + "|";
                // Records are joined by their trailing "|" only. Example: two products give
                // "QuoteID:5$ProductCode:A...|QuoteID:5$ProductCode:B...|".
                finalproduct = finalproduct + product_r;
                rs.moveToNext();
            }
        }
    }
    /**
     * Builds finalservice as {"Services":[...]} from the quote's expense rows; time rows ("T") get
     * notes such as "2 hrs @ 50", others use the category as notes.
     */
    public void serviceAndTimeData() {
        finalservice = "";
        JSONArray array2 = new JSONArray();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor rs1 = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (rs1.getCount() != 0) {
            for (int i = 0; i < rs1.getCount(); i++) {
                JSONObject jal = new JSONObject();
                try {
                    jal.put("ExpenseID", rs1.getString(rs1.getColumnIndex("ExpenseID")));
                    jal.put("StoreID", store);
                    jal.put("Amount", rs1.getString(rs1.getColumnIndex("Amount")));
                    jal.put("Category", rs1.getString(rs1.getColumnIndex("Category")));
                    String type= rs1.getString(rs1.getColumnIndex("Type"));
                    if(type.equals("T")){
                        jal.put("Notes", rs1.getString(rs1.getColumnIndex("Qty")) + " hrs @ " + rs1.getString(rs1.getColumnIndex("Amount")));
                    }
                    else{
                        jal.put("Notes", rs1.getString(rs1.getColumnIndex("Category")));
                    }
                    jal.put("QuoteID", quoteid);
                    jal.put("Type", rs1.getString(rs1.getColumnIndex("Type")));
                    jal.put("ExpenseDate", rs1.getString(rs1.getColumnIndex("ExpenseDate")));
                    jal.put("CreatedBy", rs1.getString(rs1.getColumnIndex("CreatedBy")));
                    jal.put("CreatedDate", rs1.getString(rs1.getColumnIndex("CreatedDate")));
                    jal.put("ModifiedDate", rs1.getString(rs1.getColumnIndex("ModifiedDate")));
                    jal.put("Qty", rs1.getString(rs1.getColumnIndex("Qty")));
                    jal.put("IsDeleted", rs1.getString(rs1.getColumnIndex("IsDeleted")));
                    jal.put("ExpSyncId", rs1.getString(rs1.getColumnIndex("ExpSyncId")));
                    jal.put("Tax", rs1.getString(rs1.getColumnIndex("Tax")));
                    // TotalAmount is amount times quantity plus amount times tax over 100.
                    // Example: amount 50, quantity 2, tax 10 gives 100 plus 5, so 105.0.
                    float total = 0;

                    try {
                        if (!rs1.getString(rs1.getColumnIndex("Tax")).equals("")) {
                            Float taxamount= Float.valueOf(rs1.getString(rs1.getColumnIndex("Amount")))* Float.valueOf(rs1.getString(rs1.getColumnIndex("Tax")))/100;
                            total = taxamount;
                            Float totalvalue=Float.valueOf(rs1.getString(rs1.getColumnIndex("Amount")))* Float.valueOf(rs1.getString(rs1.getColumnIndex("Qty")));
                            totalvalue= totalvalue+total;
                            jal.put("TotalAmount", String.valueOf(totalvalue));
                        }
                        else {
                            Float totalvalue=Float.valueOf(rs1.getString(rs1.getColumnIndex("Amount")))* Float.valueOf(rs1.getString(rs1.getColumnIndex("Qty")));
                            totalvalue= totalvalue+total;
                            jal.put("TotalAmount", String.valueOf(totalvalue));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jal.put("Status", rs1.getString(rs1.getColumnIndex("Status")));
                    jal.put("CustomerID", rs1.getString(rs1.getColumnIndex("CustomerID")));
                    array2.put(jal);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                rs1.moveToNext();
            }
        }
        JSONObject mainjj = new JSONObject();
        try {
            System.out.println(array2);
            mainjj.put("Services", array2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The payload is a JSON object string even when the array is empty.
        finalservice = mainjj.toString();
    }

    /**
     * Runs Transport.send on a background thread because it does network I/O, which Android does
     * not allow on the main thread. A send failure is only printed and never reported back to the
     * caller.
	 *
	 * Sends a mail message in the background
     */
    private class SendMailTask extends AsyncTask< Message, Void , Void > {

        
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
				// Only the first message passed in is sent.
				Transport.send(messages[0]);
			} catch (MessagingException e) {
				e.printStackTrace();
			}
			return null;
		}
    }


    /**
     * Builds taxservice as {"Taxes":[...]} from the quote's three tax slots; empty rates become
     * "0.00" and each Inclusive flag becomes "1" for "true", otherwise "0".
     */
    public void taxData(){
        taxservice="";
        JSONArray jsonArray = new JSONArray();

        Cursor taxreview = dataBaseHandler.getSalesQuotesValue(quoteid);

        if(taxreview.getCount() != 0){
            for(int i=0;i<taxreview.getCount();i++) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("TaxName1",taxreview.getString(taxreview.getColumnIndex("TaxName")));
                    String Stax=taxreview.getString(taxreview.getColumnIndex("SalesTax"));
                    if(Stax.isEmpty())
                        jsonObject1.put("Tax1","0.00");
                    else
                        jsonObject1.put("Tax1", taxreview.getString(taxreview.getColumnIndex("SalesTax")));

                    if(taxreview.getString(taxreview.getColumnIndex("Inclusive")).equals("true"))
                        jsonObject1.put("Inclusive","1");
                    else
                        jsonObject1.put("Inclusive","0");

                    jsonObject1.put("TaxName2",taxreview.getString(taxreview.getColumnIndex("TaxName2")));
                    String Stax2=taxreview.getString(taxreview.getColumnIndex("Tax2"));
                    if(Stax2.isEmpty())
                        jsonObject1.put("Tax2","0.00");
                    else
                        jsonObject1.put("Tax2", taxreview.getString(taxreview.getColumnIndex("Tax2")));


                    if(taxreview.getString(taxreview.getColumnIndex("Inclusive2")).equals("true"))
                        jsonObject1.put("Inclusive2","1");
                    else
                        jsonObject1.put("Inclusive2","0");

                    jsonObject1.put("TaxName3",taxreview.getString(taxreview.getColumnIndex("TaxName3")));
                    String Stax3=taxreview.getString(taxreview.getColumnIndex("Tax3"));
                    if(Stax3.isEmpty())
                        jsonObject1.put("Tax3","0.00");
                    else
                        jsonObject1.put("Tax3", taxreview.getString(taxreview.getColumnIndex("Tax3")));


                    if(taxreview.getString(taxreview.getColumnIndex("Inclusive3")).equals("true"))
                        jsonObject1.put("Inclusive3","1");
                    else
                        jsonObject1.put("Inclusive3","0");

                    jsonObject1.put("TaxType", taxreview.getString(taxreview.getColumnIndex("TaxType")));

                    jsonArray.put(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                taxreview.moveToNext();
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject.put("Taxes",jsonArray);


        } catch ( Exception e) {
            e.printStackTrace();
        }
        taxservice = jsonObject.toString();
    }


    /**
     * Builds a session and message and sends it on SendMailTask; address or encoding errors are
     * printed and nothing is sent.
     */
    private void sendMail(String email, String subject, String messageBody) {
        Session session = createSessionObject();

        try {
            Message message = createMessage(email, subject, messageBody, session);
            QuoteListAll.SendMailTask sendMailTask = new QuoteListAll.SendMailTask();
            sendMailTask.execute(message);
        } catch (AddressException e) {
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a fixed sender with a display name, one TO recipient whose personal name is the address
     * itself, an optional CC, the subject and a plain-text body.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@company.example", "BahaQuote"));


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
     * built-in fallbacks, and the password from passwordmail.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();

        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

        return Session.getInstance(properties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                String user = System.getProperty("mail.smtp.user", "info@company.example");
                String pass = passwordmail;
                return new PasswordAuthentication(user, pass);
            }
        });
    }
    public static boolean isValid(String email)
    {
        String regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        if(pattern.matcher(email).matches())
            return true;
        return false;
    }
    /**
     * Opens the messaging app with a fixed recipient and body; a toast appears when no app can
     * handle it.
     */
    protected void sendSMS() {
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
     * Mails a sync error report that names the store, user and user email to a fixed support
     * address.
     */
    public void mMail(String ERROR_MESSAGE)
    {
        this.eid = "support@vendor.example";

        String[] eidArray = {eid, "info@company.example"};

        this.eSubject = "BahaQuote";

        this.eMesage = "Sync Problem  from Store-ID: "+store+", and User-ID : "+userid+ "\nUser email-id. is "+emailid+"\nProblem on sync  : "+ERROR_MESSAGE+ "\nBahaQuote Regards,\nBahaQuote Team\nwww.company.example\n";

        sendMail(this.eid, this.eSubject, this.eMesage);
    }


    /**
     * Applies the language code stored under key_name5 in the MyLang preferences to the resources,
     * falling back to en_us when none is stored. lang also selects the server address variant.
     */
    public void setlang(){
        SharedPreferences prefs1 = getActivity().getSharedPreferences("MyLang", Context.MODE_PRIVATE);
        prefs1.edit();

        lang = prefs1.getString("key_name5", null);

        if(lang!=null)
        {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            // Updating the configuration changes the locale used by later getString calls in this
            // fragment.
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
     * Adds the estimate menu and wires its search view to filter the list.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.new_stimate_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search_estimate).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // Removes every "Q" and "q" before searching, so "QO12" becomes "O12"; then
                    // the list is rebuilt in search mode.
                    searchword = query.toString();
                    boolean chk = searchword.contains("Q");
                    boolean chks = searchword.contains("q");
                    if(chk){
                        searchword = searchword.replace("Q","");
                    }
                    if(chks){
                        searchword = searchword.replace("q","");
                    }
                    System.out.print("searchword :" + searchword);
                    searchintent = "search";
                    onResume();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Returning false lets the search view also run its default submit handling.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        // Clicking the search view repeats the search with the last submitted word.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    boolean chk = searchword.contains("Q");
                    boolean chks = searchword.contains("q");
                    if(chk){
                        searchword = searchword.replace("Q","");
                    }
                    if(chks){
                        searchword = searchword.replace("q","");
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
     * Returns a named folder under "/bahaquote/" in the public external storage, creating it when
     * needed.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the named directory under "/bahaquote/" in the public external storage.
        File file = new File(Environment.getExternalStoragePublicDirectory(""+"/bahaquote/" ), albumName);
        // mkdirs also returns false when the folder already exists, so this log line does not by
        // itself mean failure.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Builds invoiceLocationxml as {"InvoiceLocation":[...]}; each location's QuoteID is replaced
     * by that quote's SQSyncId, or "" when not found.
     */
    public void InvoiceLocationXML(){
        invoiceLocationxml ="";
        JSONArray jsonArray = new JSONArray();

        Cursor salescursor = dataBaseHandler.MailSalLocation(quoteid);

        if(salescursor.getCount() != 0){
            for(int i=0;i<salescursor.getCount();i++) {
                JSONObject jsonObject1 = new JSONObject();
                try {

                    jsonObject1.put("LOID",salescursor.getString(salescursor.getColumnIndex("LOID")));

                    String Qsyncquoteid=salescursor.getString(salescursor.getColumnIndex("QuoteID"));
                    Cursor salesautuid = dataBaseHandler.getSalesQuteid(Qsyncquoteid);
                    if(salesautuid.getCount() !=0)
                        jsonObject1.put("QuoteID",salesautuid.getString(salesautuid.getColumnIndex("SQSyncId")));
                    else
                        jsonObject1.put("QuoteID", "");


                    jsonObject1.put("longitude",salescursor.getString(salescursor.getColumnIndex("longitude")));
                    jsonObject1.put("latitude", salescursor.getString(salescursor.getColumnIndex("latitude")));
                    jsonObject1.put("Address", salescursor.getString(salescursor.getColumnIndex("Address")));
                    jsonObject1.put("StoreID", salescursor.getString(salescursor.getColumnIndex("StoreID")));
                    jsonObject1.put("UserID", salescursor.getString(salescursor.getColumnIndex("UserID")));
                    jsonObject1.put("SyncStatus", salescursor.getString(salescursor.getColumnIndex("SyncStatus")));
                    jsonObject1.put("SyncType", salescursor.getString(salescursor.getColumnIndex("SyncType")));
                    jsonObject1.put("LocationSyncID", salescursor.getString(salescursor.getColumnIndex("LocationSyncID")));
                    jsonObject1.put("CreateDate", salescursor.getString(salescursor.getColumnIndex("CreateDate")));
                    jsonObject1.put("IsDeleted", salescursor.getString(salescursor.getColumnIndex("IsDeleted")));
                    jsonArray.put(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                salescursor.moveToNext();
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject.put("InvoiceLocation",jsonArray);


        } catch ( Exception e) {
            // A failure here is also reported by mail.
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        invoiceLocationxml = jsonObject.toString();

    }

    /**
     * Builds salesTerixml as {"SalesTerritory":[...]} from the territory rows returned by the
     * offline sync query.
     */
    public void SalesTerritoryUploadXML(){
        salesTerixml ="";
        JSONArray jsonArray = new JSONArray();
        Cursor syncUpdatedGroup = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
        if(syncUpdatedGroup.getCount() != 0){
            for(int i = 0;i<syncUpdatedGroup.getCount();i++) {
                JSONObject jsonObject1 = new JSONObject();
                try {


                    jsonObject1.put("TerID",syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerID")));
                    jsonObject1.put("StoreID",syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("StoreID")));
                    jsonObject1.put("UserID", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("UserID")));
                    jsonObject1.put("TerName", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerName")));
                    jsonObject1.put("SyncStatus", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("SyncStatus")));
                    jsonObject1.put("TerSyncID", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerSyncID")));
                    jsonObject1.put("CreateDate", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("CreateDate")));
                    jsonObject1.put("isDeleted", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("isDeleted")));
                    jsonObject1.put("SyncType", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("SyncType")));
                    jsonObject1.put("Terlatitude", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("Terlatitude")));
                    jsonObject1.put("Terlongitude", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("Terlongitude")));

                    jsonArray.put(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                syncUpdatedGroup.moveToNext();
            }
        }



        JSONObject overallObject = new JSONObject();
        try {
            System.out.println(jsonArray);
            overallObject.put("SalesTerritory",jsonArray);

        } catch ( Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        salesTerixml = overallObject.toString();
    }

    /**
     * Builds Terimappingxml as {"TerritoryCustomerMapping":[...]}; each mapping's territory and
     * customer ids are replaced by their sync ids, or "" when not found.
     */
    public void TerritoryCustomerMappingUploadXML(){
        Terimappingxml ="";
        JSONArray jsonArray = new JSONArray();
        Cursor syncUpdatedGroup = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if(syncUpdatedGroup.getCount() != 0){
            for(int i = 0;i<syncUpdatedGroup.getCount();i++) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("TerMapID",syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerMapID")));
                    jsonObject1.put("StoreID",syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("StoreID")));
                    jsonObject1.put("UserID", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("UserID")));

                    String TerID = syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerID"));
                    Cursor salesJoin = dataBaseHandler.getSaleTeriID(TerID);
                    if(salesJoin.getCount() != 0)
                        jsonObject1.put("TerID",salesJoin.getString(salesJoin.getColumnIndex("TerSyncID")));
                    else
                        jsonObject1.put("TerID","");


                    String CustID = syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("CustID"));
                    Cursor c2 = dataBaseHandler.getCustomerValue(CustID);
                    if(c2.getCount() != 0)
                        jsonObject1.put("CustID",c2.getString(c2.getColumnIndex("CustSyncId")));
                    else
                        jsonObject1.put("CustID","");

                    jsonObject1.put("SyncStatus", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("SyncStatus")));
                    jsonObject1.put("TerMapSyncID", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerMapSyncID")));
                    jsonObject1.put("CreateDate", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("CreateDate")));
                    jsonObject1.put("isDeleted", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("isDeleted")));
                    jsonObject1.put("SyncType", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("SyncType")));



                    jsonArray.put(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                syncUpdatedGroup.moveToNext();
            }
        }



        JSONObject overallObject = new JSONObject();
        try {
            System.out.println(jsonArray);
            overallObject.put("TerritoryCustomerMapping",jsonArray);


        } catch ( Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        Terimappingxml = overallObject.toString();
    }

    /**
     * Offers three sort choices; positions 0, 1 and 2 set passData to CusName, CreateDate and
     * Amount and rebuild the list.
     */
    public  void  ShowAlertDialogWithListview()
    {
        List<String> myDataList = new ArrayList<String>();
        myDataList.add(getString(R.string.customername));
        myDataList.add(getString(R.string.currentdateone));
        myDataList.add(getString(R.string.amount));

        final CharSequence[] Report = myDataList.toArray(new String[myDataList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle( getResources().getString(R.string.sort ));
        builder.setItems(Report, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedText = Report[which].toString();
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
                        passData = "Amount";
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
     * Only the sort item is handled; false lets other handlers take the rest.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // Handle item selection
        switch (item.getItemId()) {

            case R.id.sort:
                ShowAlertDialogWithListview();
                return true;

            default:
                return false;
        }
    }

    /**
     * Shows a limit dialog whose Upgrade button opens App_Plan, and sets the GotoPaid preference
     * as soon as the dialog shows; the convert path reads that flag.
     */
    public void StorerLimit(String title,String message){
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
            builder.setTitle(title);
            builder.setIcon(R.drawable.sync_error1);
            builder.setCancelable(true);
            builder.setMessage(message).setPositiveButton("Upgrade Account", dialogClickListener).show();
            savePreferences("GotoPaid", "GotoPaid");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * commit writes the preference synchronously, so the flag is stored before the next read.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Sets the current month's first and last day as yyyy-MM-dd, then reads this month's invoice
     * count into totInv. Example: in a 30-day month the range runs from day 01 to day 30.
     */
    public void getCurdata(){
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        int currentMonth = calendar.get(Calendar.MONTH); //returns 0-11
        GregorianCalendar cal = new GregorianCalendar();
        // cal is configured for right now (current year, month, day)

        // set the month
        cal.set(Calendar.MONTH, currentMonth);

        // set the date to the first day of month.
        // Calendar.DATE and Calendar.DAY_OF_MONTH are synonyms
        cal.set(Calendar.DATE, 1);

        // return first date in month
        Date FirstDate = cal.getTime();

        // Advance to the next month and subtract one day
        cal.add(Calendar.MONTH, 1);
        // Moving one month ahead from the 1st and back one day lands on the month's last day.
        cal.add(Calendar.DATE, -1);

        // return last date in month
        Date lastDate = cal.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = format1.format(FirstDate);
        monthEndDate = format1.format(lastDate);

        // With no rows totInv keeps its previous value, which is 0 on a new fragment.
        Cursor Invcount = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        if(Invcount.getCount() != 0){
            for(int i=0;i<Invcount.getCount();i++) {
                totInv = Integer.parseInt(Invcount.getString(Invcount.getColumnIndex("Totinv")));
            }
        }
    }

    /**
     * Offline limit dialog: Upgrade opens App_Plan and Close just dismisses.
     */
    public void StorerLimitOffline(){
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                dialog.dismiss();
                                Intent i = new Intent(getActivity(), App_Plan.class);
                                startActivity(i);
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

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Upgrade Account");
            builder.setCancelable(true);
            builder.setMessage("Your monthly limit to use Estimate/Invoice has been exceed, please upgrade your account!").setPositiveButton("Upgrade", dialogClickListener).setNeutralButton("Close", dialogClickListener).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returning false lets the list handle touches as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
/**
 * Requests the estimate PDF from the server, downloads it and shares it
 */

class ShareEstimatePDF extends AsyncTask<String, Integer, String> {


		 /**
		  * Shows a non-cancelable progress dialog that stays until the reply is handled or the
		  * download finishes.
		  */
		 @Override
		        protected void onPreExecute() {
		            Log.d("MyAsyncTask", "MyAsyncTask Started");
		            proDialog = new ProgressDialog(getActivity());
		            proDialog.setTitle(R.string.Estimate);
		            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
		            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		            proDialog.setCancelable(false);
		            proDialog.setCanceledOnTouchOutside(false);
		            proDialog.show();

        }

        	/**
        	 * Posts the quote with Action PDFURL to the language-specific address and returns the
        	 * whole reply body as text.
        	 */
        	@Override
        	protected String doInBackground(String... arg0) {

                httpClient = new DefaultHttpClient();
				HttpPost httppost;
				// lang "es", "zh", "fr", "de", "ru" or "it" picks a localized address; any other
				// value, or none, uses the default.
				if (lang != null) {

					if (lang.equals("es")) {

						 httppost = new HttpPost(appurl.getEstimatemail_es());

					}
					else if (lang.equals("zh")) {

						 httppost = new HttpPost(appurl.getEstimatemail_chi());
					}
					else if (lang.equals("fr")) {

						 httppost = new HttpPost(appurl.getEstimatemail_fr());
					}
					else if (lang.equals("de")) {

						 httppost = new HttpPost(appurl.getEstimatemail_de());
					}
					else if (lang.equals("ru")) {

						 httppost = new HttpPost(appurl.getEstimatemail_ru());
					}
					else if (lang.equals("it")) {

						 httppost = new HttpPost(appurl.getEstimatemail_it());
					}
					else {
						 httppost = new HttpPost(appurl.getEstimatemail());
					}
				}
				else {
					 httppost = new HttpPost(appurl.getEstimatemail());
				}

				try {

                    // The capacity of 3 is only the starting size; the list grows as pairs are
                    // added.
                    List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);


                    pairs.add(new BasicNameValuePair("Action", "PDFURL"));


                    pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                    pairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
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
                    pairs.add(new BasicNameValuePair("CustId",  custId));
                    pairs.add(new BasicNameValuePair("CustName", companyName));
                    pairs.add (new BasicNameValuePair("CustEmail", cEmail));
                    pairs.add (new BasicNameValuePair("CustPhone",cPhoneNo));
                    pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                    pairs.add(new BasicNameValuePair("BillingCity", billCity));
                    pairs.add(new BasicNameValuePair("BillingState",billState));
                    pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                    pairs.add(new BasicNameValuePair("BillingCountry",billCountry));
                    pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                    pairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                    pairs.add (new BasicNameValuePair("ShippingState", shipState));
                    pairs.add (new BasicNameValuePair("ShippingZipCode",shipZip));
                    pairs.add (new BasicNameValuePair("ShippingCountry", shipCountry));
                    pairs.add (new BasicNameValuePair("CustSyncId", CCustSyncId));
                    pairs.add (new BasicNameValuePair("Terms", term));
                    pairs.add (new BasicNameValuePair("Description",  discription));
                    pairs.add (new BasicNameValuePair("SubTotal", csubtotal));
                    pairs.add (new BasicNameValuePair("GrandTotal", grandtotal));
                    pairs.add (new BasicNameValuePair("Discount", discountmain));
                    pairs.add (new BasicNameValuePair("DiscountValue", disAmount));
                    pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                    pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                    pairs.add(new BasicNameValuePair("DiscountType", disType));
                    pairs.add (new BasicNameValuePair("CustTaxNumber", custTax));
                    pairs.add (new BasicNameValuePair("ShippingTotal", shiptotal));
                    pairs.add (new BasicNameValuePair("SalesTaxName", taxName));
                    pairs.add (new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                    pairs.add (new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                    pairs.add (new BasicNameValuePair("CreateDate", createDate));
                    pairs.add (new BasicNameValuePair("SalesOrderStatus", ""));
                    pairs.add (new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                    pairs.add (new BasicNameValuePair("PaymentTerms", discription));
                    pairs.add (new BasicNameValuePair("SYMBOL", currencyValue));
                    pairs.add (new BasicNameValuePair("SQSyncId", sqSyncId));
                    pairs.add (new BasicNameValuePair("QuoteProducts", finalproduct));
                    pairs.add (new BasicNameValuePair("TaxXML", taxservice));
                    pairs.add (new BasicNameValuePair("ServiceXML", finalservice));
                    pairs.add (new BasicNameValuePair("PaymentXML", paymentxml));
                    pairs.add (new BasicNameValuePair("ImageXML", finalimg));
                    pairs.add (new BasicNameValuePair("DebitAmount", getDebitAmount));
                    pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                    pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                    pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                    pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                    pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                    pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                    pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                    pairs.add(new BasicNameValuePair("EstNextNumber", getestNext));
                    pairs.add(new BasicNameValuePair("TaxNumber", cuistomergstin));
                    pairs.add(new BasicNameValuePair("CompanyID", compmailid));
                    pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

                    Log.e("pairs are", "pairs" + pairs);

                    // Form-encodes the pairs as UTF-8.
                    httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                    HttpResponse response = httpClient.execute(httppost);
                    System.out.println("update" + response);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuilder builder = new StringBuilder();
                    // Reads the whole reply, adding a newline after each line.
                    for (String line = ""; (line = reader.readLine()) != null; ) {
                        builder.append(line + "\n");
                    }
                    reader.close();
                    result = builder.toString();
                    Log.e("REsult", "REsult" + result);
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

        /**
         * Clears the payload fields, then on 200 writes each returned sync id back per table and
         * downloads the PDF URL from msg. A "-3" reply shows the server's message and the upgrade
         * dialog; any other reply shows "try again later".
         */
        @Override
        protected void onPostExecute(String result) {
            System.out.println("on post" + result);
            try {

                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                // A reply that is not JSON throws; the catch below closes the dialog.
                JSONObject jObjt = new JSONObject(result);
                String strtCus = jObjt.getString("success");

                if (!strtCus.equals("-3")) {
                  System.out.println(strtCus);
                    if (strtCus.equals("200")) {
                        System.out.println("yes");

                        // On success each return array must be present, or getJSONArray throws and
                        // the remaining updates are skipped.
                        JSONArray array = jObjt.getJSONArray("SettingReturn");

                        int lengthJsonArr = array.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject getsettingObjt = array.getJSONObject(i);
                            String expDate = getsettingObjt.getString("ExpDate");

                            Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, expDate);

                            System.out.println("updateExpdate :" + updateExpdate);

                        }

                    }
                	//CUSTOMER
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray CustArray = jObjt.getJSONArray("CustomerReturn");

                        int lengthJsonArr = CustArray.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject upobjt = CustArray.getJSONObject(i);
                            String getCustId = upobjt.getString("CustID");
                            String getCustSyncId = upobjt.getString("CustSyncID");
                            // "I" is the sync status written for each returned customer.
                            Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, getCustSyncId, "I", getCustId);

                            System.out.println("Email cust upResult :" + upResult);

                        }


                    }

                    //PRODUCT
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray prodArray = jObjt.getJSONArray("ProductReturn");

                        int lengthJsonArr = prodArray.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject upobjt = prodArray.getJSONObject(i);
                            String getProdId = upobjt.getString("ProductID");
                            String getProdSyncId = upobjt.getString("ProdSyncID");
                            Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, getProdSyncId, "I", getProdId);

                            System.out.println("Email Prod upResult :" + upResult);

                        }

                    }

                    //SALES QUOTES
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray sqArray = jObjt.getJSONArray("SalesQuoteReturn");

                        int lengthJsonArr = sqArray.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject upobjt = sqArray.getJSONObject(i);
                            String getSqId = upobjt.getString("QuoteID");
                            String getSqSyncId = upobjt.getString("SQSyncID");
                            Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, getSqSyncId, "I", getSqId);

                            System.out.println("Email Salesquotes upResult :" + upResult);

                        }

                    }

                    //QUOTE PRODUCTS
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray qpArray = jObjt.getJSONArray("QuoteProductReturn");

                        int lengthJsonArr = qpArray.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject upobjt = qpArray.getJSONObject(i);
                            String getQpId = upobjt.getString("QuoteProductID");
                            String getQPSyncId = upobjt.getString("QPSyncID");
                            // Quote products are updated by sync id and id only, without the
                            // store.
                            Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(getQPSyncId, "I", getQpId);

                            System.out.println("Email QuoteProducts upResult :" + upResult);

                        }

                    }

                    //EXPENSE MASTER
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray expArray = jObjt.getJSONArray("ExpenseReturn");

                        int lengthJsonArr = expArray.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject upobjt = expArray.getJSONObject(i);
                            String getexpId = upobjt.getString("ExpenseID");
                            String getExpSyncId = upobjt.getString("ExpenseSyncID");
                            Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, getExpSyncId, "I", getexpId);

                            System.out.println("Email Expensemaster upResult :" + upResult);

                        }

                    }

                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray invoiceLocation = jObjt.getJSONArray("InvoiceLocationReturn");


                        for (int i = 0; i < invoiceLocation.length(); i++) {
                            JSONObject upobjt = invoiceLocation.getJSONObject(i);
                            String getLOId = upobjt.getString("LOID");
                            String getLocationid = upobjt.getString("LocationSyncID");

                            dataBaseHandler.UpdateLocationaftersync(store, getLOId, getLocationid, "I");
                        }

                    }
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray territoryArray = jObjt.getJSONArray("SalesTerritoryReturn");


                        for (int i = 0; i < territoryArray.length(); i++) {
                            JSONObject upobjt = territoryArray.getJSONObject(i);
                            String ter_Id = upobjt.getString("TerID");
                            String ter_SyncId = upobjt.getString("TerSyncID");

                            dataBaseHandler.SalesTerritoryaftersync(store, ter_Id, ter_SyncId, "I");
                        }

                    }

                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray territoryMappingArray = jObjt.getJSONArray("TerritoryCustomerMappingReturn");


                        for (int i = 0; i < territoryMappingArray.length(); i++) {
                            JSONObject upobjt = territoryMappingArray.getJSONObject(i);
                            String terMap_Id = upobjt.getString("TerMapID");
                            String ter_SyncId = upobjt.getString("TerMapSyncID");

                            dataBaseHandler.SalesTerritoryMapaftersync(store, terMap_Id, ter_SyncId, "I");
                        }

                    }


            // On success msg holds the PDF URL.
            if (strtCus.equals("200")) {
                System.out.println("yes");
                String msg = jObjt.getString("msg");

                Log.e("Url is", "url" + msg);

                    Log.e("msg url", msg);
                    if (statusDownload) {
                    	Calendar mydate = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
                    	// File name is a yyyy-MM-dd-HH:mm stamp, "_Estimate_" and the displayed
                    	// quote number, under the bahaquotePdf folder.
                    	File pdf = new File (getAlbumStorageDir("bahaquotePdf"), sdf.format(mydate.getTime())+"_Estimate_"+quoteno+".pdf");

                        // A file already at that path skips the download.
                        if (!pdf.isFile()) {

                        	DownloadManager downloadManager  = (DownloadManager)getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
                        	  Uri Download_Uri = Uri.parse(msg);
                        	  DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

                        	request.setDestinationUri(Uri.fromFile(pdf));
                        	// The download runs without a system notification.
                        	request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

                        	// Shares the PDF once the download has finished
                        	BroadcastReceiver onComplete = new BroadcastReceiver() {
                        		 @Override
                        		 public void onReceive(Context ctxt, Intent intent) {

                        			 // Reacts to the first completion broadcast it receives and
                        			 // then unregisters; sharing also needs the file to exist.
                        			 getActivity().unregisterReceiver(this);
                        	
                        			 proDialog.dismiss();
                        			 
                        	            if(pdf.exists()){
                            		Intent share = new Intent(Intent.ACTION_SEND);
                            		share.setType("application/pdf");
                            		share.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://"+pdf));
                            		share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing File");
                            		share.putExtra(android.content.Intent.EXTRA_TEXT, "Sharing File...");
                            		startActivity(Intent.createChooser(share, "Share File"));
                            	}
                        		 }
                        		            
                        	};
                        	
                        	// Registered before enqueue so the completion broadcast is not missed.
                        	getActivity().registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        	     downloadManager.enqueue(request);

                        }
                    }

                httpClient.getConnectionManager().shutdown();

            }

            else {
                System.out.println("no");

                httpClient.getConnectionManager().shutdown();
                Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
            }
			}
			else {
				// Any reply other than success or limit closes the dialog here.
				proDialog.dismiss();

				if (strtCus.equals("-3")) {
                    String msg = jObjt.getString("msg");
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

                    // The limit case also sets the GotoPaid flag through StorerLimit.
                    StorerLimit("Share Estimate Failed", msg);

                }
				else {
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
            }

            }
            catch (JSONException e) {
		   	 // A reply that cannot be parsed closes the dialog and shuts the client down.
		   	 proDialog.dismiss();
                e.printStackTrace();
               httpClient.getConnectionManager().shutdown();

            }

        }
	}


    /**
     * Loads the quote, its customer, products and expenses from the local database
     * and opens the quote detail screen with them.
     */
    class Task6 extends AsyncTask<String, Integer, String>
    {

        /**
         * Shows a non-cancelable loading dialog while the detail data is gathered.
         */
        @Override
        protected void onPreExecute() {

            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.EstimateDetail);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        /**
         * No background work: returns the shared result field, and loading runs on the main thread
         * in onPostExecute.
         */
        @Override
        protected String doInBackground(String...url) {

            return result;
        }

        @Override
        protected void onPostExecute(final String success)
        {
            System.out.println("onpost");
            // The dialog is dismissed before the loading starts.
            proDialog.dismiss();
            try
            {
                /*************************SalesQuotes************************/
                Cursor cursor1=dataBaseHandler.getSalesQuotesListValue(quoteid, store , order);

                if(cursor1.getCount()!=0)
                {
                        /*************************************CustomerInfo*******************************************/
                    Cursor cursor2 = dataBaseHandler.getCustomerValue(custId);

                    // Two display lines: address plus city, then state, zip and country, each
                    // joined by spaces.
                    if(cursor2.getCount()!=0)
                    {
                        cmail= cursor2.getString(cursor2.getColumnIndex("CEmail"));
                        System.out.println("cmail 123 :"+cmail);
                        companyname = cursor2.getString(cursor2.getColumnIndex("CompanyName"));
                        System.out.println("companyname 123 :"+companyname);
                        cname =companyname;
                        cadd=cursor2.getString(cursor2.getColumnIndex("BillingAddress")) +" "+cursor2.getString(cursor2.getColumnIndex("BillingCity"));
                        cadd2=cursor2.getString(cursor2.getColumnIndex("BillingState")) +" "+ cursor2.getString(cursor2.getColumnIndex("BillingZipCode")) +" "+ cursor2.getString(cursor2.getColumnIndex("BillingCountry"));
                        cphone=cursor2.getString(cursor2.getColumnIndex("CPhoneNo"));

                    }
                        /*************************************CustomerInfo Ends*******************************************/

                    csub= cursor1.getString(cursor1.getColumnIndex("Subject"));
                    cquotestage= cursor1.getString(cursor1.getColumnIndex("Stage"));
                    cquoteterms= cursor1.getString(cursor1.getColumnIndex("TermID"));
                    cdate= cursor1.getString(cursor1.getColumnIndex("CreateDate"));
                    cdiscription= cursor1.getString(cursor1.getColumnIndex("Description"));
                    csubtotal= cursor1.getString(cursor1.getColumnIndex("SubTotal"));
                    cshiptotal= cursor1.getString(cursor1.getColumnIndex("ShippingTotal"));
                    cdiscount= cursor1.getString(cursor1.getColumnIndex("Discount"));
                    ctaxper= cursor1.getString(cursor1.getColumnIndex("SalesTax"));
                    cgranttotal= cursor1.getString(cursor1.getColumnIndex("GrandTotal"));

                }
                else
                {
                    System.out.println("no");
                    Toast.makeText(getActivity().getBaseContext(), R.string.norecordfound,Toast.LENGTH_SHORT).show();
                }
                /*************************SalesQuotes Ends************************/
                /*************************ProductDetails************************/

                Productcode = new ArrayList<>();
                PnEId = new ArrayList<>();
                Productid = new ArrayList<>();
                Productname = new ArrayList<>();
                Productqty = new ArrayList<>();
                Productprice = new ArrayList<>();
                Productgrandtotal = new ArrayList<>();
                QuoteProductid = new ArrayList<>();
                Productisoptional = new ArrayList<>();

                /* Get previously stored QuoteProductlist */
                Cursor cursor=dataBaseHandler.getQuoteProductswithOptional(quoteid);

                if(cursor.getCount()!=0)
                {
                    for (int i = 0; i < cursor.getCount(); i++) {

                        Productprice.add(cursor.getString(cursor.getColumnIndex("ProductPrice")));
                        PnEId.add(cursor.getString(cursor.getColumnIndex("QuoteProductID")));
                        Productcode.add(cursor.getString(cursor.getColumnIndex("ProductCode")));
                        Productisoptional.add(cursor.getString(cursor.getColumnIndex("IsOptional")));
                        QuoteProductid.add(cursor.getString(cursor.getColumnIndex("ProductCode")));
                        Productid.add(cursor.getString(cursor.getColumnIndex("ProductID")));
                        Productname.add(cursor.getString(cursor.getColumnIndex("ProductName")));
                        Productqty.add(cursor.getString(cursor.getColumnIndex("Qty")));
                        // Line total is price times quantity; 12.5 times 4 gives 50.0.
                        float total = Float.valueOf(cursor.getString(cursor.getColumnIndex("ProductPrice"))) * Float.valueOf(cursor.getString(cursor.getColumnIndex("Qty")));
                        Productgrandtotal.add(String.valueOf(total));
                        cursor.moveToNext();
                    }
                    // prono counts product rows only, taken before expenses are appended.
                    prono = cursor.getCount();
                }

                /*************************QuoteEstimate************************/
                Cursor cursor4=dataBaseHandler.getExpenseMasterValue(quoteid);

                if(cursor4.getCount()!=0)
                {
                    for(int i=0;i<cursor4.getCount();i++)
                    {

                        // Type "S" is shown as Service and any other type as Time; expense lines
                        // are not optional ("0").
                        if(cursor4.getString(cursor4.getColumnIndex("Type")).equals("S"))
                        {
                            Productcode.add("Service");
                            QuoteProductid.add("Service");
                            Productid.add("Service");

                        }
                        else
                        {
                            Productcode.add("Time");
                            QuoteProductid.add("Time");
                            Productid.add("Time");

                        }
                        Productisoptional.add("0");
                        PnEId.add(cursor4.getString(cursor4.getColumnIndex("ExpenseID")));
                        Productprice.add(cursor4.getString(cursor4.getColumnIndex("Amount")));
                        Productname.add(cursor4.getString(cursor4.getColumnIndex("Category")));
                        Productqty.add(cursor4.getString(cursor4.getColumnIndex("Qty")));
                        // Expense line total is amount times quantity.
                        float total = Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Amount"))) * Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Qty")));
                        Productgrandtotal.add(String.valueOf(total));
                        cursor4.moveToNext();
                    }
                }
                /*************************QuoteEstimate Ends************************/
                /*************************ProductDetails Ends************************/

            }catch (Exception e)
            {
                // A failure part-way still opens the detail screen with whatever was filled.
                proDialog.dismiss();
                e.printStackTrace();
            }

            /************************************Pass Value To Quote_Detail***********************************/
            Intent intent = new Intent(getActivity().getBaseContext(),Quote_Detail.class);
            intent.putExtra("company", companyname);
            intent.putExtra("getcustomerSign",getcustomerSign);
            intent.putExtra("lati", getlat);
            intent.putExtra("longi", getlong);
            intent.putExtra("cname", cname);
            intent.putExtra("cmail",cmail );
            intent.putExtra("cadd", cadd);
            intent.putExtra("cadd2", cadd2);
            intent.putExtra("cphone", cphone);
            intent.putExtra("csub", csub);
            intent.putExtra("cquotestage", cquotestage);
            intent.putExtra("cquoteterms", cquoteterms);
            intent.putExtra("cexpirydate",cexpirydate);
            intent.putExtra("cproductcode", cproductcode);
            intent.putExtra("cproductname", cproductname);
            intent.putExtra("czipcode", czipcode);

            // The casts hold because each list was created as an ArrayList above.
            intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
            intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
            intent.putStringArrayListExtra("Productisoptional", (ArrayList<String>) Productisoptional);
            intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
            intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
            intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
            intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
            intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
            intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);

            intent.putExtra("csubtotal", csubtotal);
            intent.putExtra("cshiptotal",cshiptotal);
            intent.putExtra("ctaxper", ctaxper);
            intent.putExtra("ctaxtotal", ctaxtotal);
            intent.putExtra("cgranttotal", cgranttotal);
            intent.putExtra("cdiscount", cdiscount);

            intent.putExtra("quoteno", quoteno);
            // The key "quote" carries the local QuoteID.
            intent.putExtra("quote", quoteid);

            intent.putExtra("currencyValue", currencyValue);
            intent.putExtra("cdate", cdate);

            System.out.println("cusid 123:" + custId);

            intent.putExtra("cusid", custId);
            intent.putExtra("cdiscription", cdiscription);
            intent.putExtra("prono", String.valueOf(prono));
            intent.putExtra("createBy",createBy);

            intent.putExtra("taxname",taxname);
            intent.putExtra("inclusive",inclusive);

            intent.putExtra("taxname2",taxname2);
            intent.putExtra("tax2",tax2);
            intent.putExtra("inclusive2",inclusive2);

            intent.putExtra("taxname3",taxname3);
            intent.putExtra("tax3",tax3);
            intent.putExtra("inclusive3",inclusive3);

            intent.putExtra("taxtype",taxtype);
            intent.putExtra("filePath",filePathName);

            intent.putExtra("cusfield1",cusfield1);
            intent.putExtra("cusfield2",cusfield2);
            intent.putExtra("cusfield3",cusfield3);
            intent.putExtra("cusfield4",cusfield4);

            intent.putExtra("cusfield1value",cusfield1value);
            intent.putExtra("cusfield2value",cusfield2value);
            intent.putExtra("cusfield3value",cusfield3value);
            intent.putExtra("cusfield4value",cusfield4value);

            intent.putExtra("disAmount",disAmount);
            intent.putExtra("disType",disType);

            intent.putExtra("getcuscheck",getcuscheck);
            intent.putExtra("getcusvalue",getcusvalue);
            intent.putExtra("getestNext",getestNext);
            intent.putExtra("custTax",custTax);

            startActivity(intent);
        }

        @Override
        protected void onProgressUpdate(Integer...values) {
        }
    }


	class Recurring extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			// Uses its own progress dialog field, separate from the one the other tasks share.
			proDialog1 = new ProgressDialog(getActivity());
			proDialog1.setTitle(R.string.Invoice);
			proDialog1.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog1
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog1.setCancelable(false);
			proDialog1.setCanceledOnTouchOutside(false);

			proDialog1.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Create new HttpClient and Post Header
			httpClient = new DefaultHttpClient();
			// Posts to the default address, unlike the other posting tasks, which choose by
			// language.
			HttpPost httppost = new HttpPost(appurl.getEstimatemail());

			try {
				// Add data
				List<NameValuePair> listAdd = new ArrayList<NameValuePair>(3);

				listAdd.add(new BasicNameValuePair("Action", "Recurring"));
				listAdd.add(new BasicNameValuePair("QuoteID", quoteid));
				listAdd.add(new BasicNameValuePair("QuoteNo", quoteNo));
				listAdd.add(new BasicNameValuePair("StoreID", store));
				listAdd.add(new BasicNameValuePair("UserID", userid));
				listAdd.add(new BasicNameValuePair("Subject", subject));
				listAdd.add(new BasicNameValuePair("Stage", stage));
				listAdd.add(new BasicNameValuePair("StoreName", storeNm));
				listAdd.add(new BasicNameValuePair("GSTNumber", gstNumber));
				listAdd.add(new BasicNameValuePair("StoreEmail", emailId));
				listAdd.add(new BasicNameValuePair("StorePhone", phoneNo));
				listAdd.add(new BasicNameValuePair("WebURL", Url));
				listAdd.add(new BasicNameValuePair("StoreAddress", street));
				listAdd.add(new BasicNameValuePair("StoreState", state));
				listAdd.add(new BasicNameValuePair("StoreCity", city));
				listAdd.add(new BasicNameValuePair("StoreCountry", country));
				listAdd.add(new BasicNameValuePair("StoreZipCode", zipCode));

				listAdd.add(new BasicNameValuePair("CustId", custId));
				listAdd.add(new BasicNameValuePair("CustName", companyName));
				listAdd.add(new BasicNameValuePair("CustEmail", cEmail));
				listAdd.add(new BasicNameValuePair("CustPhone", cPhoneNo));
				listAdd.add(new BasicNameValuePair("BillingAddress", billAdd));
				listAdd.add(new BasicNameValuePair("BillingCity", billCity));
				listAdd.add(new BasicNameValuePair("BillingState", billState));
				listAdd.add(new BasicNameValuePair("BillingZipCode", billZip));
				listAdd.add(new BasicNameValuePair("BillingCountry",
						billCountry));
				listAdd.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				listAdd.add(new BasicNameValuePair("ShippingCity", shipCity));
				listAdd.add(new BasicNameValuePair("ShippingState", shipState));
				listAdd.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				listAdd.add(new BasicNameValuePair("ShippingCountry",
						shipCountry));
				listAdd.add(new BasicNameValuePair("CustSyncId", CCustSyncId));

				listAdd.add(new BasicNameValuePair("Terms", term));
				listAdd.add(new BasicNameValuePair("Description", discription));
				// Replaces "." with the stored separator; with "," the value "120.50" becomes
				// "120,50".
				listAdd.add(new BasicNameValuePair("SubTotal", csubtotal.replace(".",format)));
				listAdd.add(new BasicNameValuePair("GrandTotal", grandtotal.replace(".",format)));
				// Empty values are sent as they are; others get two decimals first, so "7.5"
				// becomes "7.50" and then "7,50" with a comma separator.
				if (discountmain.isEmpty()) {
					listAdd.add(new BasicNameValuePair("Discount",discountmain));
				} else {
					listAdd.add(new BasicNameValuePair("Discount", String.format("%.2f", Float.valueOf(discountmain))
							.replace(".",format)));
				}
				if (shiptotal.isEmpty()) {
					listAdd.add(new BasicNameValuePair("ShippingTotal",shiptotal));
				} else {
					listAdd.add(new BasicNameValuePair("ShippingTotal", String.format("%.2f", Float.valueOf(shiptotal))
							.replace(".", format)));
				}
				listAdd.add(new BasicNameValuePair("SalesTaxName", taxName));
				if (taxAmntPer.isEmpty()) {
					listAdd.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
				} else {
					listAdd.add(new BasicNameValuePair("SalesTaxValue", String.format("%.2f", Float.valueOf(taxAmntPer))
							.replace(".",format)));
				}
				if (saleTaxAmnt.isEmpty()) {
					listAdd.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
				} else {
					listAdd.add(new BasicNameValuePair("SalesTaxAmount", String.format("%.2f", Float.valueOf(saleTaxAmnt))
							.replace(".",format)));
				}
				// The execute order is start, frequency and end, so the end date is read from
				// index 2.
				listAdd.add(new BasicNameValuePair("StartDate", params[0]));
				listAdd.add(new BasicNameValuePair("EndDate", params[2]));
				listAdd.add(new BasicNameValuePair("Frequency", params[1]));
				listAdd.add(new BasicNameValuePair("CreateDate", createDate));
				listAdd.add(new BasicNameValuePair("SalesOrderStatus","N"));
				listAdd.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
				listAdd.add(new BasicNameValuePair("PaymentTerms",discription));
				listAdd.add(new BasicNameValuePair("SYMBOL", currencyValue));
				listAdd.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				listAdd.add(new BasicNameValuePair("PaymentMode", "1"));
				listAdd.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));
				listAdd.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));
				listAdd.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
				listAdd.add(new BasicNameValuePair("CustLatitude", customerLati));
				listAdd.add(new BasicNameValuePair("CustLongitude", customerlongi));
				listAdd.add(new BasicNameValuePair("TaxNumber", cuistomergstin));
				listAdd.add(new BasicNameValuePair("CompanyID", compmailid));
				listAdd.add(new BasicNameValuePair("EstNextNumber", getestNext));
				listAdd.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				listAdd.add(new BasicNameValuePair("ServiceXML",finalservice));
				listAdd.add(new BasicNameValuePair("TaxXML", taxservice));


				Log.e("pairs are", "pairs" + listAdd);

				httppost.setEntity(new UrlEncodedFormEntity(listAdd,"utf-8"));
				HttpResponse Httpresponse = httpClient.execute(httppost);
				System.out.println("update" + Httpresponse);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(Httpresponse.getEntity()
								.getContent()));
				StringBuilder stringBuilder = new StringBuilder();

				String stringLine = "";
				while ((stringLine = reader.readLine()) != null) {
					stringBuilder.append(stringLine + "\n");
				}

				reader.close();
				result = stringBuilder.toString();

				System.out.println(result);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog1.dismiss();
				// On failure the dialog closes and the task cancels, so onPostExecute does not
				// run.
				this.cancel(true);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog1.dismiss();
				this.cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog1.dismiss();
				this.cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog1.dismiss();
				this.cancel(true);

			}
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		/**
		 * On 200 writes the returned sync ids back, marks the quote as a recurring profile with
		 * today's date, the range and the frequency code, and opens the recurring list.
		 */
		@Override
		protected void onPostExecute(String result) {
			proDialog1.dismiss();
			System.out.println("on post" + result);
			try {
				String success;
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";

				JSONObject json_data = new JSONObject(result);
				success = json_data.getString("success");
				System.out.println(success);
				if (success.equals("200")) {
					System.out.println("yes");

					JSONArray json_datum=json_data.getJSONArray("CustomerReturn");
					int size = json_datum.length();
					for (int a = 0; a < size; a++) {
						JSONObject json_jsonObject = json_datum.getJSONObject(a);
						String json_1 = json_jsonObject.getString("CustID");
						String json_1_SyncId = json_jsonObject.getString("CustSyncID");
						Boolean Cupresult = dataBaseHandler.UpdateCustSyncStatus(store, json_1_SyncId, "I", json_1);
						System.out.println("Recurring cust upResult :" + Cupresult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");

					JSONArray json_datum=json_data.getJSONArray("ProductReturn");
					int size = json_datum.length();
					for (int a = 0; a < size; a++) {
						JSONObject json_jsonObject = json_datum.getJSONObject(a);
						String json_1 = json_jsonObject.getString("ProductID");
						String json_1_SyncId = json_jsonObject.getString("ProdSyncID");
						Boolean Pupresult = dataBaseHandler.UpdateProdSyncStatus(store, json_1_SyncId, "I", json_1);
						System.out.println("Recurring Prod upResult :" + Pupresult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");

					JSONArray json_datum=json_data.getJSONArray("SalesQuoteReturn");
					int size = json_datum.length();
					for (int a = 0; a < size; a++) {
						JSONObject json_jsonObject = json_datum.getJSONObject(a);
						String json_1 = json_jsonObject.getString("QuoteID");
						String json_1_SyncId = json_jsonObject.getString("SQSyncID");
						// The "1" flag and the stored strDate, endDate and str1 come from the save
						// handler.
						updateResult = dataBaseHandler.UpdateRecurringProfile(
								store, json_1_SyncId, "I", "1", defDate,
								strDate, endDate, str1, json_1);
						System.out.println("Recurring SalesQuotes updateResult"
								+ updateResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");

					JSONArray json_datum=json_data.getJSONArray("QuoteProductReturn");
					int size = json_datum.length();
					for (int a = 0; a < size; a++) {
						JSONObject json_jsonObject = json_datum.getJSONObject(a);
						String json_5 = json_jsonObject.getString("QuoteProductID");
						String json_5_SyncId = json_jsonObject.getString("QPSyncID");
						Boolean ipresult = dataBaseHandler.UpdateQuoteProductsSyncStatus(json_5_SyncId, "I",json_5);
						System.out.println("Recurring QuoteProducts upResult :" + ipresult);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");

					JSONArray json_datum=json_data.getJSONArray("ExpenseReturn");
					int size = json_datum.length();
					for (int a = 0; a < size; a++) {
						JSONObject json_jsonObject = json_datum.getJSONObject(a);
						String json_1 = json_jsonObject.getString("ExpenseID");
						String json_1_SyncId = json_jsonObject.getString("ExpenseSyncID");
						Boolean epresult = dataBaseHandler.UpdateExpSyncStatus(store, json_1_SyncId, "I", json_1);
						System.out.println("Recurring Expensemaster upResult :" + epresult);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray json_array = json_data
							.getJSONArray("InvoiceLocationReturn");
					int size = json_array.length();
					for (int i = 0; i < size; i++) {
						JSONObject json_1 = json_array.getJSONObject(i);
						String LOID = json_1.getString("LOID");
						String LocationSyncID = json_1
								.getString("LocationSyncID");
						dataBaseHandler.UpdateLocationaftersync(store, LOID,
								LocationSyncID, "I");
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray json_array = json_data
							.getJSONArray("SalesTerritoryReturn");
					int size = json_array.length();
					for (int i = 0; i < size; i++) {
						JSONObject json_1 = json_array.getJSONObject(i);
						String TerID = json_1.getString("TerID");
						String TerSyncID = json_1.getString("TerSyncID");
						dataBaseHandler.SalesTerritoryaftersync(store, TerID,
								TerSyncID, "I");
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray json_array = json_data.getJSONArray("TerritoryCustomerMappingReturn");
					int size = json_array.length();
					for (int i = 0; i < size; i++) {
						JSONObject json_1 = json_array.getJSONObject(i);
						String TerMapID = json_1.getString("TerMapID");
						String TerMapSyncID = json_1.getString("TerMapSyncID");
						dataBaseHandler.SalesTerritoryMapaftersync(store,TerMapID, TerMapSyncID, "I");
					}
				}
				System.out.println(success);
				if (success.equals("200")) {
					System.out.println("yes");
					// The recurring list is opened only after the local updates above have run.
					Toast.makeText(getActivity().getBaseContext(), R.string.estrecurring,Toast.LENGTH_SHORT).show();
					Intent i = new Intent(getActivity().getBaseContext(),Reccuring_list.class);
					startActivity(i);
				} else {
					System.out.println("no");
					// Any reply other than 200 shuts the client and shows "try again later".
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity().getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				proDialog1.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();

			}

		}
	}


/* COnVERTING SALES QUOTE TO INVOICE */
	
	class Convert extends AsyncTask<String, Integer, String> {

		/**
		 * Shows a non-cancelable converting dialog.
		 */
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog
					.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(
					R.string.convertingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		/**
		 * No background work; the conversion runs on the main thread in onPostExecute.
		 */
		protected String doInBackground(String... params) {
			return result;
		}

		protected void onProgressUpdate(Integer... integers) {
		}

		/**
		 * Converts the tapped estimate with the same numbering and commission rules as the
		 * multi-select path, then opens the invoice list if the database call reports success.
		 */
		protected void onPostExecute(String result) {

			proDialog.dismiss();
			// this is the main thread
			try {

				System.out.println("store :"+store);
				System.out.println("userid :"+userid);
				// The second date is one month ahead of today, formatted MM/dd/yyyy.
				Calendar calA = Calendar.getInstance(); // creates calendar
				calA.add(Calendar.MONTH, 1); // adds one month
				Date date = calA.getTime(); // returns new date object one month in
											// the future
				SimpleDateFormat  m = new SimpleDateFormat("MM/dd/yyyy");
				String s1 = m.format(date); // format every time you get it
				boolean resul;
				// Commission values are read first; errors here are printed and the conversion
				// still runs.
				try {
					Cursor getcommission = dataBaseHandler.getUserCommission(store,
							userid);
					if (getcommission.getCount() != 0) {
						for (int i = 0; i < getcommission.getCount(); i++) {
							getcommsion = getcommission
									.getString(getcommission
											.getColumnIndex("Commission"));
							chkaplycomision = getcommission.getString(getcommission
											.getColumnIndex("ApplyCommission"));

							getcommission.moveToNext();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
		if (!logintype.equals("SuperAdmin")) {
			if (chkaplycomision.equals("true")) {
				resul = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,
						s1);
				newstock(quoteid);
				// Commission is the tapped row's subtotal times the rate divided by 100.
				float itemtotal = Float.parseFloat(csubtotal.toString());
				float comm = Float.parseFloat(getcommsion.toString());
				float comtotal = (itemtotal * comm) / 100;
				String commtotal = String.valueOf(comtotal);
				Long saveResult = dataBaseHandler.insertCommissiontotable(store, userid,
						quoteid, csubtotal, getcommsion, commtotal, defDate,
						"N", "O", "");

				System.out.println("save result :" + saveResult);
			} else {
				resul = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,
						s1);
				newstock(quoteid);
			}
		} else {
			// SuperAdmin: numbering follows the store settings as in the multi-select path.
			Cursor getsetInvoice = dataBaseHandler.getSettings(store);
			if (getsetInvoice.getCount() != 0) {
				String Is_inv = getsetInvoice.getString(getsetInvoice
						.getColumnIndex("InvIsAutoGenerateNo"));
				if (Is_inv != null) {
					if (Is_inv.equals("true")) {
						String inv_prefix = getsetInvoice.getString(getsetInvoice
								.getColumnIndex("InvPrefix"));
						String inv_num = getsetInvoice
								.getString(getsetInvoice
										.getColumnIndex("InvNextNumber"));
						String t2 = inv_prefix + inv_num;
						String Isinv = "true";
						resul = dataBaseHandler.ConvertEstimateToInvoicePrefix(
								quoteid, defDate, s1, Isinv, t2, inv_num);
						// The stored next number is raised by one after use; "41" becomes "42".
						String invunum = String
								.valueOf(Integer
										.parseInt(inv_num) + 1);

						dataBaseHandler.updateSettingsInvxt(store, invunum);
						newstock(quoteid);

					} else {
						String invunum = "";
						resul = dataBaseHandler.ConvertEstimateToInvoiceFasle(
								quoteid, defDate, s1, invunum);
						newstock(quoteid);
					}
				} else {
					resul = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,s1);
					newstock(quoteid);

				}
			} else {
				resul = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,
						s1);
				newstock(quoteid);
			}
		}
			
				if (resul) {

					Intent prod = new Intent(getActivity(), Invoice_ListNew.class);
					// Opens the invoice list in its expanded state.
					app.setInvoiceSatus("Expanded");

					prod.putExtra("expense", "abc");
					startActivity(prod);

				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity().getBaseContext(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}


/* DELETING SALES QUOTE */
	
	class Deletequote extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(getActivity());
			proDialog
					.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(
					R.string.deletingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		protected String doInBackground(String... params) {
			return result;
		}

		protected void onProgressUpdate(Integer... integers) {
		}

		/**
		 * Deletes the tapped quote on the main thread and rebuilds the list whatever the outcome.
		 */
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			// this is the main thread
			try {

				boolean delResult = dataBaseHandler
						.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :" + delResult);
				if (delResult) {
					System.out.println("yes");
				} else {
					System.out.println("no");
					Toast.makeText(getActivity().getBaseContext(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
				onResume();
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}


    // Posts the quote data to the print service, then applies the server's sync results to the local database.
    class DownloadPDF extends AsyncTask<String, Integer, String> {

        /**
         * Shows a non-cancelable printing dialog.
         */
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Estimate);
            proDialog.setMessage("Printing....");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Same request as sharing, built from the same fields and language choice.
            httpClient = new DefaultHttpClient();
            HttpPost httppost;
            if (lang!=null) {
                if (lang.equals("es")) {
                    httppost = new HttpPost(appurl.getEstimatemail_es());
                } else if (lang.equals("zh")) {
                    httppost = new HttpPost(appurl.getEstimatemail_chi());
                } else if (lang.equals("fr")) {
                    httppost = new HttpPost(appurl.getEstimatemail_fr());
                } else if (lang.equals("de")) {
                    httppost = new HttpPost(appurl.getEstimatemail_de());
                } else if (lang.equals("ru")) {
                    httppost = new HttpPost(appurl.getEstimatemail_ru());
                } else if (lang.equals("it")) {
                    httppost = new HttpPost(appurl.getEstimatemail_it());
                }
                 else {
                    // default service URL
                    httppost = new HttpPost(appurl.getEstimatemail());
                }
            }
            else {
                // default service URL
                httppost = new HttpPost(appurl.getEstimatemail());
            }
            try {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                pairs.add(new BasicNameValuePair("Action", "PDFURL"));
                pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                pairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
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
                pairs.add(new BasicNameValuePair("CustEmail", cEmail));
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
                pairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
                pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                pairs.add(new BasicNameValuePair("CreateDate", createDate));
                pairs.add(new BasicNameValuePair("SalesOrderStatus", ""));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                pairs.add(new BasicNameValuePair("PaymentTerms", discription));
                pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));
                pairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
                pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                pairs.add(new BasicNameValuePair("EstNextNumber",getestNext));
                pairs.add(new BasicNameValuePair("TaxNumber",cuistomergstin));
                pairs.add(new BasicNameValuePair("CompanyID",compmailid));
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                Log.e("pairs are","pairs" + pairs);
                httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                // Execute HTTP Post Request
                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update"+response);

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));

                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null;) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                Log.e("REsult","REsult"+result);

            } catch (final UnsupportedEncodingException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            }

            catch (final ClientProtocolException e2) {
                e2.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (final IOException e3) {
                e3.printStackTrace();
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
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Clears the payload fields, applies the returned sync ids on 200 and finishes the host
         * activity; "-3" shows the limit dialog.
         */
        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();
            System.out.println("on post"+result);
            try {
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                String pdfUrl;
                JSONArray jsonArray;
                JSONObject jsonObject = new JSONObject(result);
                String res = jsonObject.getString("success");
                System.out.println(res);
                if (res.equals("-3")) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    StorerLimit("Print Failed", msg);
                } else {
                    //success

                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("SettingReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String date = jsonObject1.getString("ExpDate");

                            Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate

                                    (store, date );
                            System.out.println("updateExpdate :"+ updateExpdate);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("CustomerReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String cusid = jsonObject1.getString("CustID");
                            String custsync = jsonObject1.getString("CustSyncID");
                            String deatactive = "I";
                            Boolean upResult2 = dataBaseHandler.UpdateCustSyncStatus
                                    (store, custsync, deatactive,cusid);
                            System.out.println("Email cust upResult :"+ upResult2);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("ProductReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String prodid = jsonObject3.getString("ProductID");
                            String prodsync = jsonObject3.getString("ProdSyncID");
                            String deatactive = "I";
                            Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,prodsync,deatactive,prodid);
                            System.out.println("Email Prod upResult :"+ upResult);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("SalesQuoteReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            String quoteid = jsonObject2.getString("QuoteID");
                            String quotesyncID = jsonObject2.getString("SQSyncID");
                            String deatactive = "I";
                            Boolean upResult1 = dataBaseHandler.UpdateSQSyncStatus

                                    (store, quotesyncID,deatactive,quoteid);
                            System.out.println("Email Salesquotes upResult :"+ upResult1);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("QuoteProductReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String quoteprodid = jsonObject3.getString("QuoteProductID");
                            String qpsyncid = jsonObject3.getString("QPSyncID");
                            String deatactive = "I";
                            Boolean upResult2 = dataBaseHandler.UpdateQuoteProductsSyncStatus(qpsyncid,deatactive, quoteprodid);
                            System.out.println("Email QuoteProducts upResult :"+ upResult2);
                        }
                    }

                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("ExpenseReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String expensemstID = jsonObject3.getString("ExpenseID");
                            String expSyncID = jsonObject3.getString("ExpenseSyncID");
                            String deatactive = "I";
                            Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,expSyncID,deatactive,expensemstID);
                            System.out.println("Email Expensemaster upResult :"+ upResult);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("InvoiceLocationReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String locationId = jsonObject3.getString("LOID");
                            String locationSyncID = jsonObject3.getString("LocationSyncID");
                            String deatactive = "I";
                            dataBaseHandler.UpdateLocationaftersync(store,locationId,locationSyncID,deatactive);
                        }
                    }
                    if(res.equals("200")) {
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("SalesTerritoryReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String deatactive = "I";
                            String terId = jsonObject3.getString("TerID");
                            String terSyncId = jsonObject3.getString("TerSyncID");
                            dataBaseHandler.SalesTerritoryaftersync(store,terId,terSyncId,deatactive);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("TerritoryCustomerMappingReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String deatactive = "I";
                            String terMapId = jsonObject3.getString("TerMapID");
                            String terMapSyncId = jsonObject3.getString("TerMapSyncID");
                            dataBaseHandler.SalesTerritoryMapaftersync(store,terMapId,terMapSyncId,deatactive);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        // The PDF URL is only logged here; the print handler reads msg from the
                        // reply itself.
                        pdfUrl= jsonObject.getString("msg");
                        Log.e("Url is","url"+pdfUrl);
                        Log.e("msg url",pdfUrl);
                        httpClient.getConnectionManager().shutdown();
                        // Finishing the host happens before the print subclass continues with the
                        // same reply.
                        getActivity().finish();
                    }
                    else {
                        System.out.println("no");
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }

                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }
    }


	// Sends the quote by e-mail through the server, then stores the sync ids the server returns.
	class QuoteMailTask extends AsyncTask<String, Integer, String> {


		/**
		 * Shows a non-cancelable sending dialog.
		 */
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... f_url) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost ;
			if (lang != null) {
				if (lang.equals("es")) {
					httpPost = new HttpPost(appurl.getEstimatemail_es());
				} else if (lang.equals("zh")) {
					httpPost = new HttpPost(appurl.getEstimatemail_chi());
				} else if (lang.equals("fr")) {
					httpPost = new HttpPost(appurl.getEstimatemail_fr());
				} else if (lang.equals("de")) {
					httpPost = new HttpPost(appurl.getEstimatemail_de());
				} else if (lang.equals("ru")) {
					httpPost = new HttpPost(appurl.getEstimatemail_ru());
				} else if (lang.equals("it")) {
					httpPost = new HttpPost(appurl.getEstimatemail_it());
				}else{
					httpPost = new HttpPost(appurl.getEstimatemail());
				}
			} else {
				httpPost = new HttpPost(appurl.getEstimatemail());
			}

			try {
				// Locks portrait while sending; onPostExecute sets the orientation back to
				// unspecified at the end of its normal path.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				List<NameValuePair> valuePairs = new ArrayList<NameValuePair>(3);
				valuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
				valuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
				valuePairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
				valuePairs.add(new BasicNameValuePair("StoreID", store));
				valuePairs.add(new BasicNameValuePair("UserID", userid));
				valuePairs.add(new BasicNameValuePair("Subject", subject));
				valuePairs.add(new BasicNameValuePair("Stage", stage));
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
				valuePairs.add(new BasicNameValuePair("CustEmail", cEmail));
				valuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
				valuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
				valuePairs.add(new BasicNameValuePair("BillingCity", billCity));
				valuePairs.add(new BasicNameValuePair("BillingState", billState));
				valuePairs.add(new BasicNameValuePair("BillingZipCode", billZip));
				valuePairs.add(new BasicNameValuePair("BillingCountry", billCountry));
				valuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				valuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
				valuePairs.add(new BasicNameValuePair("ShippingState", shipState));
				valuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				valuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
				valuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
				valuePairs.add(new BasicNameValuePair("Terms", term));
				valuePairs.add(new BasicNameValuePair("Description", discription));
				valuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				valuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
				valuePairs.add(new BasicNameValuePair("Discount", discountmain));
				valuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
				valuePairs.add(new BasicNameValuePair("DiscountType", disType));
				valuePairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
				valuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
				valuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				valuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				valuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				valuePairs.add(new BasicNameValuePair("CreateDate", createDate));
				valuePairs.add(new BasicNameValuePair("SalesOrderStatus", ""));
				valuePairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
				valuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
				valuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				valuePairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				valuePairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				valuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
				valuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				valuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));

				valuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
				valuePairs.add(new BasicNameValuePair("ImageXML", finalimg));

				// The from, to, cc, subject, body order of the arguments maps to FROM, TO, CC,
				// MSUBJECT and NOTES.
				valuePairs.add(new BasicNameValuePair("TO", f_url[1]));
				valuePairs.add(new BasicNameValuePair("FROM", f_url[0]));
				valuePairs.add(new BasicNameValuePair("CC", f_url[2]));
				valuePairs.add(new BasicNameValuePair("MSUBJECT",f_url[3]));
				valuePairs.add(new BasicNameValuePair("NOTES", f_url[4]));
				// Attachment contents and names come from the row tap; empty strings mean no
				// attachment.
				valuePairs.add(new BasicNameValuePair("Attachment1",firstFileString));
				valuePairs.add(new BasicNameValuePair("Attachment2",secondFileString));
				valuePairs.add(new BasicNameValuePair("Attachment3",thirdFileString));

				valuePairs.add(new BasicNameValuePair("FileName1",firstFileName));
				valuePairs.add(new BasicNameValuePair("FileName2",secondFileName));
				valuePairs.add(new BasicNameValuePair("FileName3",thirdFileName));
				valuePairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));
				valuePairs.add(new BasicNameValuePair("CustomNoCheck",getcuscheck));
				valuePairs.add(new BasicNameValuePair("CustomInvoiceNo",getcusvalue));
				valuePairs.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));
				valuePairs.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));
				valuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",Terimappingxml));
				valuePairs.add(new BasicNameValuePair("CustLatitude",customerLati));
				valuePairs.add(new BasicNameValuePair("CustLongitude",customerlongi));
				valuePairs.add(new BasicNameValuePair("EstNextNumber",getestNext));
				valuePairs.add(new BasicNameValuePair("TaxNumber",cuistomergstin));
				valuePairs.add(new BasicNameValuePair("CompanyID",compmailid));

				valuePairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));

				Log.e("pairs are", "pairs"+valuePairs);
				System.out.println("update"+valuePairs);
				httpPost.setEntity(new UrlEncodedFormEntity(valuePairs,"utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update"+response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder stringBuilder = new StringBuilder();
				String line = "";
				while ((line = rd.readLine()) != null) {
					stringBuilder.append(line + "\n");
				}
				rd.close();
				result = stringBuilder.toString();
				System.out.println(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				// Each failure also sends an error report by mail.
				mMail(String.valueOf(e));
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			}
			catch (Exception e) {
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

		/**
		 * Clears the payload fields, applies the returned sync ids, logs the sent mail on 200 and
		 * optionally sends the SMS.
		 */
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			
			System.out.println("on post" + result);

			try {
				finalimg= "";
				finalproduct= "";
				paymentxml= "";
				finalservice= "";
				taxservice = "";
				
				JSONObject jObj = new JSONObject(result);
				String success = jObj.getString("success");

				if (!success.equals("-3")) {
					System.out.println(success);
					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "SettingReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemServerID = explrObject.getString("ExpDate");
							Boolean upResult = dataBaseHandler.UpdateSettExpDate(store, expItemServerID);
							System.out.println("updateExpdate :"+upResult);
						}
					}
					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "CustomerReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("CustID");
							String expItemServerID = explrObject.getString("CustSyncID");
							Boolean upResult = dataBaseHandler.UpdateCustSyncStatus( store, expItemServerID, "I", expItemID);
							System.out.println("Email cust upResult :"+upResult);
						}
					}
					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "ProductReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("ProductID");
							String expItemServerID = explrObject.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler.UpdateProdSyncStatus( store, expItemServerID, "I", expItemID);
							System.out.println("Email Prod upResult :"+upResult);
						}
					}


					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "SalesQuoteReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("QuoteID");
							String expItemServerID = explrObject.getString("SQSyncID");
							Boolean upResult = dataBaseHandler.UpdateSQSyncStatus( store, expItemServerID, "I", expItemID);
							System.out.println("Email Salesquotes upResult :"+upResult);
						}
					}

					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "QuoteProductReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("QuoteProductID");
							String expItemServerID = explrObject.getString("QPSyncID");
							Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus( expItemServerID, "I", expItemID);
							System.out.println("Email QuoteProducts upResult :"+upResult);
						}
					}

					if(success.equals("200")){
						// Records the sent mail with status "0" and today's date.
						Long mailResult = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid,quoteid,textfrom,textto,textcc,textsub,textmain,"0",defDate,"false");
						System.out.println("mail result :"+mailResult);
					}

					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "ExpenseReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("ExpenseID");
							String expItemServerID = explrObject.getString("ExpenseSyncID");
							Boolean upResult = dataBaseHandler.UpdateExpSyncStatus( store, expItemServerID, "I", expItemID);
							System.out.println("Email Expensemaster upResult :"+upResult);
						}
					}

					//invoice location
					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "InvoiceLocationReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("LOID");
							String expItemServerID = explrObject.getString("LocationSyncID");
							dataBaseHandler.UpdateLocationaftersync(store, expItemID, expItemServerID, "I");
						}
					}
					//SalesTerritoryReturn
					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "SalesTerritoryReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("TerID");
							String expItemServerID = explrObject.getString("TerSyncID");
							dataBaseHandler.SalesTerritoryaftersync(store, expItemID, expItemServerID, "I");
						}

					}
					//TerritoryCustomerMappingReturn

					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "TerritoryCustomerMappingReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("TerMapID");
							String expItemServerID = explrObject.getString("TerMapSyncID");
							dataBaseHandler.SalesTerritoryMapaftersync(store, expItemID, expItemServerID, "I");
						}
					}


					if(success.equals("200")){
						System.out.println("yes");
						Toast.makeText(getActivity()
								.getBaseContext(), R.string.EstimateMailedSuccessfully,
								Toast.LENGTH_SHORT).show();
						// The text passed here is replaced inside sendSMS, which builds its own
						// from emailto.
						String message = getResources().getString(R.string.estmatemail)+" "+app.getUsermail();

						if(check.equals("Yes" )){
						System.out.println("sms method 1");
						sendSMS(mobno, message);
						System.out.println("sms method 2");
						}
					} else {
						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}
				} else {
					if(success.equals("-3")){
						final String errorMsg = jObj.getString("msg");
						Toast.makeText(getActivity(),
								errorMsg, Toast.LENGTH_LONG).show();
						StorerLimit("Mail Failed",errorMsg);
					} else {
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}
				}
				// Returns the screen to free rotation.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}
		}
	}


    /**
     * Takes a PDF URL as its argument and queues its download to /bahaquote/test.pdf on external
     * storage.
     */
    class PrintPDF extends AsyncTask<String, Integer, String> {

        /**
         * The URL handed to execute, kept for onPostExecute.
         */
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

        /**
         * Runs on a worker thread but only keeps the URL; the download is queued on the main
         * thread.
         */
        protected String doInBackground(String... url) {
            msgUrl = url[0];
            return result;
        }

        protected void onPostExecute(String result1) {
            // Hand the PDF URL to the system download manager
            try {
                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
                Uri uri2 = Uri.parse(msgUrl);
                DownloadManager.Request request = new DownloadManager.Request(uri2);
                // Allowed over Wi-Fi or mobile data but not while roaming; errors while queuing
                // are ignored.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false).setTitle("PrintInvoice")
                        .setDescription("Invoice Print, really.")
                        .setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bahaquote/", "test.pdf")));
                downloadManager.enqueue(request);
            } catch (Exception e) {
            }
        }

        protected void onProgressUpdate(Integer... progress) {

        }
    }


    /**
     * Fills the list from the local database on the main thread after an empty background step.
     */
    class Task5 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
        }

        @Override
        protected String doInBackground(String... param) {
            // No background work; returns the shared result field.
            return result;
        }

        /**
         * First checks whether any estimate exists with the default query; only then runs the
         * search or sort query. With no rows tx_hide is shown.
         */
        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            try {

                Cursor c = dataBaseHandler.getEstimateAllValue(salesOrderStatus, "0", getcompid);
                if (c.getCount() != 0) {
                    tx_hide.setVisibility(View.GONE);
                    if (searchintent.equals("search")) {
                        c = dataBaseHandler.searchEstimates(searchword, salesOrderStatus, "0", getcompid);
                    } else if (filter.equals("choice")) {
                        if (passData.equals("CusName")) {
                            c = dataBaseHandler.getSortEstimateAllCustomer(salesOrderStatus, "0", getcompid);
                        } else if (passData.equals("CreateDate")) {
                            c = dataBaseHandler.getSortEstimateAllCdate(salesOrderStatus, "0", getcompid);
                        } else if (passData.equals("Amount")) {
                            c = dataBaseHandler.getSortEstimateAllAmt(salesOrderStatus, "0", getcompid);
                        }
                    }
                    if (c.getCount() != 0) {
                        System.out.println("yes");
                        for (int i = 0; i < c.getCount(); i++) {
                            Quote_model item = new Quote_model();
                            String qQuoteNo;
                            // The same numbering rules as onItemClick, so the list text matches
                            // the dialog and subjects.
                            if (logintype.equals("SuperAdmin")) {
                                // Prefix with the creator's user code when known, else fall back to the custom or sync-typed number
                                String qDm = c.getString(c.getColumnIndex("CreatedBy"));
                                Cursor getuser = dataBaseHandler.getUserQuoteNo(store, userid, qDm);
                                if (getuser.getCount() != 0) {
                                    qQuoteNo = getuser.getString(getuser.getColumnIndex("UserCode"));
                                    qQuoteNo = qQuoteNo + c.getString(c.getColumnIndex("QuoteNo"));
                                    item.setQuoteNo(qQuoteNo);
                                } else {
                                    // SuperAdmin with a custom number sees it as is, without a
                                    // prefix.
                                    if (!c.getString(c.getColumnIndex("CustomInvoiceNo")).isEmpty()) {
                                        qQuoteNo = c.getString(c.getColumnIndex("CustomInvoiceNo"));
                                        item.setQuoteNo(qQuoteNo);
                                    } else {
                                        if(c.getString(c.getColumnIndex("SyncType")).equals("O"))
                                        {
                                            qQuoteNo = "QO"+c.getString(c.getColumnIndex("QuoteNo"));
                                            item.setQuoteNo(qQuoteNo);
                                        }
                                        else {
                                            qQuoteNo = "QW"+c.getString(c.getColumnIndex("QuoteNo"));
                                            item.setQuoteNo(qQuoteNo);
                                        }
                                    }
                                }
                            } else {
                                // Other users see usercode in front of the custom or stored
                                // number; "AB" and "9" give "AB9".
                                if (!c.getString(c.getColumnIndex("CustomInvoiceNo")).isEmpty()) {
                                    qQuoteNo = c.getString(c.getColumnIndex("CustomInvoiceNo"));
                                    qQuoteNo = usercode + qQuoteNo;
                                    item.setQuoteNo(qQuoteNo);
                                } else {
                                    qQuoteNo = c.getString(c.getColumnIndex("QuoteNo"));
                                    qQuoteNo = usercode + qQuoteNo;
                                    item.setQuoteNo(qQuoteNo);
                                }
                            }
                            // The DM column is shown as the row's stage.
                            String qDue = c.getString(c.getColumnIndex("DM"));
                            String getSigntoQuoteSync = c.getString(c.getColumnIndex("SQSyncId"));
                            // A quote with a sync id may carry a signature image name for the row.
                            if (!getSigntoQuoteSync.isEmpty()) {
                                Cursor getSigntoQuote = dataBaseHandler.getSigntoQuote(getSigntoQuoteSync);
                                if (getSigntoQuote.getCount() != 0) {
                                    String getSigntoQuoteImage = getSigntoQuote.getString(getSigntoQuote.getColumnIndex("SignImageName"));
                                    item.setQuoteSignchk(getSigntoQuoteImage);
                                }
                            }
                            item.setQuoteName(c.getString(c.getColumnIndex("Subject")));
                            item.setQuoteTitle(c.getString(c.getColumnIndex("CusName")));
                            String qTotal = c.getString(c.getColumnIndex("GrandTotal"));
                            // Formats the total with the stored separators and decimal places.
                            qTotal = FormatList.numberformat(qTotal, format, thoushand, place);
                            item.setQuoteTotal(qTotal);
                            item.setQuoteStage(qDue);
                            item.setQuoteDueDate(c.getString(c.getColumnIndex("DueDate")));
                            item.setQuoteFormat(format);
                            item.setQuoteDateFormat(dateformat);
                            rowItems.add(item);
                            c.moveToNext();
                        }
                    } else {
                        System.out.println("no");
                        tx_hide.setVisibility(View.VISIBLE);
                    }
                } else {
                    System.out.println("no");
                    tx_hide.setVisibility(View.VISIBLE);
                }
                // Setting the adapter again redraws the list with the rows just added.
                listView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}
