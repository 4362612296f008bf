/*
 * Shows the store's estimates from the local database in a list and runs every action on them:
 * viewing, deleting, converting to an invoice, emailing, printing as a PDF and scheduling as
 * recurring. onResume starts Task5, whose onPostExecute fills rowItems. Tapping a row makes
 * onItemClick copy that quote's columns into instance fields, turn its products, services,
 * payments, taxes, custom fields, images and attachments into payload strings, and then open an
 * options dialog. The dialog's buttons start AsyncTask subclasses that read those shared fields,
 * so onItemClick must have run for the same row first. The network tasks post URL-encoded forms to
 * the estimate endpoint and, on a "200" reply, write the returned ids back through
 * DataBaseHandler; the multi-select action mode converts or deletes several rows at once.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AbsListView.MultiChoiceModeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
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

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for AddQuote and home, its own row-click listener, which opens
 * the per-estimate options dialog, and its own touch listener. Nearly all state lives in instance
 * fields that one handler fills and a later handler or AsyncTask reads. The order of user steps
 * therefore matters more than method arguments: a dialog button acts on whatever the last row tap
 * loaded.
 */
public class Quote_List extends Activity implements OnClickListener,
		OnItemClickListener, OnTouchListener {

	static final int DATE_DIALOG_ID = 0;
	private static final String appD = "";
	/**
	 * Second recipient that createMessage adds as CC on every message it builds, next to the TO
	 * address it is given.
	 */
	private static final String ccto = "cc@mail.example";
	/**
	 * Read once when the class loads, from the JVM system property; createSessionObject hands it
	 * to the SMTP Authenticator together with usernamemail.
	 */
	private static final String passwordmail = System.getProperty("mail.smtp.password", "");
	/**
	 * Used twice: as the From address in createMessage and as the SMTP login user in
	 * createSessionObject's Authenticator.
	 */
	private static final String usernamemail = "info@company.example";

	ImageButton AddQuote, searchquote;
	String CCustSyncId, CMobile, Inventory, Stock, actualProductPrice;
	Quotelistviewadapter adapter;
	String addreq, cadd, cadd2, camount, ccategory, cdate, cdiscount,
			cdiscription, cemail, cexpirydate, cgranttotal, cmail, cname,
			cnotes, colName, companyname, coountselected, cpayrcv, cphone,
			cproductamount, cproductcode, cproductname, cqty, cquotestage,
			cquoteterms, createBy, createDate, createdDate;
	Spinner criteria;
	String cshiptotal, csub, csubtotal, ctaxper, ctaxtotal, cterms, ctotal,
			ctotalepnse, currencyValue, cusfield1, cusfield1value, cusfield2,
			cusfield2value, cusfield3, cusfield3value, cusfield4,
			cusfield4value, cusid, custname, customerid, czipcode;
	/**
	 * Opened once in onCreate and shared by every list query, dialog handler and task below.
	 */
	DataBaseHandler dataBaseHandler;
	Date date2, date3, date4, date5;
	String dateformat, defDate, description, discountmain, discription,
			eMesage, eSubject, eid, emailid, emailto, endDate;
	TextView enddate;
	String filePathName, finalcustom, finalimg, finalservice, format,
			getcompid, grandtotal;
	Button home;
	HttpClient httpClient;
	String inclusive, inclusive2, inclusive3, inventory, itemValue, lang;
	ListView listView;
	String logintype, mobno, modifiedDate;
	Locale myLocale;
	String newstock, paymentxml, place;
	/**
	 * Each network or loading task's onPreExecute reassigns proDialog, so it points at the spinner
	 * most recently shown by those tasks, and onPause dismisses only that one. Recurring keeps its
	 * spinner in proDialog1 instead.
	 */
	ProgressDialog proDialog, proDialog1;
	String prodSyncId, prodimage;
	int prono;
	/**
	 * quoteid is the database key of the estimate last tapped, set in onItemClick and overwritten
	 * per row in the action mode. quoteNo is its raw QuoteNo column and quoteno the display number
	 * with a prefix, for example "AB" + "12" = "AB12".
	 */
	String quoteNo, quoteid, quoteno, result;
	/**
	 * Backing list of the adapter. onResume swaps in a fresh empty list and Task5 appends one
	 * Quote_model per row, so the list order is the query order that onItemClick relies on when it
	 * maps a position back to a row.
	 */
	List<Quote_model> rowItems;
	String salesOrderDate, salespersonname;
	String[] search_array;
	EditText searchedit;
	/**
	 * searchword is the search text with every Q and q removed; stage holds the tapped quote's
	 * Stage column and is sent with each network form.
	 */
	String searchword, shiptotal, spin, sqSyncId, stage;
	boolean statusDownload;
	String stock, store, str1, strDate;
	TextView strdate;
	String stsubtotal, subject, symbol, tax2, tax3, taxname, taxname2,
			taxname3, taxservice, taxtype, term, textcc, textfrom, textmain,
			textsub, textto, thoushand, total, url, user, usercode, userid,
			username, vendorID;
	Calendar startCalendar = Calendar.getInstance();
	int startYear = startCalendar.get(Calendar.YEAR);
	int startMonth = startCalendar.get(Calendar.MONTH);
	int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
	/**
	 * Holds the start date picked in the recurring dialog; the date listener writes it and
	 * updateLabel2 prints it.
	 */
	Calendar myCalendar = Calendar.getInstance();
	/**
	 * Holds the end date picked in the recurring dialog; date1 writes it and updateLabel3 prints
	 * it.
	 */
	Calendar myCalendar1 = Calendar.getInstance();
	/**
	 * myCalendar2 and myCalendar3 are never changed after construction. They only seed the start
	 * and end pickers, which add one and two days to the day of month.
	 */
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	/**
	 * SMS flag from the mail dialog's checkbox, "Yes" or "No". It is reset to "No" each time the
	 * mail dialog opens and read again after a successful mail to decide whether sendSMS runs.
	 */
	String check = "No";
	/**
	 * strval becomes "no" only when SMS is ticked and the mobile field is blank, which blocks
	 * sending the mail.
	 */
	String strval = "yes";
	/**
	 * Carries the outcome of the mail dialog's field checks from one check to the next.
	 */
	Boolean valid = true;
	public String[] Products1 = new String[200];
	public String[] Imagestring = new String[5];
	List<String> Imagestrings = new ArrayList<String>();
	/**
	 * Parallel lists rebuilt by Task6. Index i of every list describes the same line, products
	 * first and then service and time entries, and all of them are passed to Quote_Detail as
	 * extras.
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
	/**
	 * App-wide singletons: app shares image arrays, the currency and the user mail with other
	 * screens, and appurl supplies the server endpoints.
	 */
	MyApp app = MyApp.getInstance();
	App_Url appurl = App_Url.getInstance();
	/**
	 * context and c both refer to this activity; inner listeners and tasks use them to build
	 * dialogs and intents.
	 */
	Context context = this;
	/**
	 * Set to "search" by the search dialog's button and to "" by onRestart. Task5 and onItemClick
	 * both read it to pick the same query, which keeps row positions in step.
	 */
	String searchintent = "";
	String[] imgstr = new String[8];
	ArrayList<String> QuoteArray = new ArrayList<String>(), QuoteId = new ArrayList<String>();
	Context c = this;
	String custId = "";
	String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "",
			city = "", state = "", country = "", zipCode = "", taxName = "",
			taxAmntPer = "", curNm = "";
	String companyName = "", cEmail = "", cPhoneNo = "", active = "",
			billAdd = "", billCity = "", billState = "", billZip = "",
			billCountry = "", shipAdd = "", shipCity = "", shipState = "",
			shipZip = "", shipCountry = "";
	String saleTaxAmnt = "";
	/**
	 * Status filter passed to both estimate list queries, so the list and a later row tap select
	 * the same set of rows.
	 */
	String salesOrderStatus = "E";
	final int N = 30;
	/**
	 * Never reassigned in this class; passed as the ordering argument of getSalesQuotesListValue
	 * in Task6.
	 */
	String order = "";
	String archive = "false";
	String finalproduct = "";
	boolean updateResult = false;
	/**
	 * Up to five image strings from the tapped quote's image rows, filled by onItemClick and read
	 * by QuoteImages.
	 */
	public String[] imagestr = new String[5];
	/**
	 * Attachment file names and their Base64 contents. Both are recomputed from the FilePath
	 * column on every row tap, and QuoteMailTask sends them as FileName1 to FileName3 and
	 * Attachment1 to Attachment3.
	 */
	String firstFileName = "", secondFileName = "", thirdFileName = "";
	String firstFileString = "", secondFileString = "", thirdFileString = "";

	/**
	 * Start-date picker callback. It stores the pick in myCalendar, compares it with today's
	 * defDate and always relabels the field, so an invalid date is still shown, but outlined red
	 * with a toast. With today as day D, picking D+1 passes and picking D fails.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			System.out.println("151");
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// Formatting and parsing back through the same pattern drops the time of day, so the
			// comparison with defDate is by date only.
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",
					Locale.US);
			String currentDate = sdf.format(myCalendar.getTime());
			date5 = new Date();
			date4 = new Date();
			try {
				date5 = sdf.parse(currentDate);
				date4 = sdf.parse(defDate);
				// after() is strict: a start date equal to today counts as invalid and shows the
				// startdate toast.
				if (date5.after(date4)) {
					strdate.setBackgroundResource(R.drawable.border_layout);
				} else {
					strdate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(),
							R.string.startdate, Toast.LENGTH_SHORT).show();
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("153");
			// Runs whatever the check found, so the label always shows the picked date.
			updateLabel2();
		}
	};

	/**
	 * End-date picker callback. It follows the same flow as date, but the reference is the start
	 * date currently shown in strdate, so the start field has to hold a date before the end can be
	 * checked.
	 */
	DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			System.out.println("152");
			myCalendar1.set(Calendar.YEAR, year);
			myCalendar1.set(Calendar.MONTH, monthOfYear);
			myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",
					Locale.US);
			String currentDate = sdf.format(myCalendar1.getTime());
			date5 = new Date();
			date3 = new Date();
			try {
				date5 = sdf.parse(currentDate);
				// A ParseException from either parse skips the border check and the toast;
				// updateLabel3 below still runs.
				date3 = sdf.parse(strdate.getText().toString());
				// Strict again: an end date equal to the start date is rejected.
				if (date5.after(date3)) {
					enddate.setBackgroundResource(R.drawable.border_layout);
				} else {
					enddate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(),
							R.string.enddate, Toast.LENGTH_SHORT).show();
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("154");
			updateLabel3();
		}
	};

	/**
	 * Sets up the screen once: portrait only, no title bar, opens the database, applies the saved
	 * language, loads the login preferences and wires the buttons. Any exception after the
	 * database opens is only logged, so a failing step leaves the remaining widgets unwired.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_layout_quote);
		dataBaseHandler = new DataBaseHandler(this);
		// open() returns the handler to keep; the returned instance replaces the one just
		// constructed.
		dataBaseHandler = dataBaseHandler.open();
		try {
			// The layout is already inflated, so the new locale applies to resources looked up
			// afterwards, such as toast texts and dialog layouts.
			setlang();
			loadPreferences();
			SimpleDateFormat sdfgetDate = new SimpleDateFormat("MM/dd/yyyy",
					Locale.US);
			// Today's date with no time part, the baseline for the recurring date checks and the
			// invoice date passed to ConvertEstimateToInvoice.
			defDate = sdfgetDate.format(new Date());
			AddQuote = (ImageButton) findViewById(R.id.AddQuote);
			searchquote = (ImageButton) findViewById(R.id.searchqoutelist);
			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(this);
			searchquote.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The search dialog stores its EditText in the searchedit field so the inner
					// button listener can read the typed text.
					final Dialog listSearch = new Dialog(c);
					listSearch.setContentView(R.layout.quote_search);
					listSearch.setTitle(R.string.Search);
					Button search = (Button) listSearch
							.findViewById(R.id.search_button);
					searchedit = (EditText) listSearch
							.findViewById(R.id.searchtext);
					search.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Every Q and q is removed anywhere in the text, not just as a prefix:
							// "Q12" becomes "12" and "QW12" becomes "W12". What remains is what
							// searchEstimates receives.
							searchword = searchedit.getText().toString().trim();
							final boolean containsquo = searchword.contains("Q");
							final boolean containsquosmall = searchword
									.contains("q");
							if (containsquo) {
								searchword = searchword.replace("Q", "");
							}
							if (containsquosmall) {
								searchword = searchword.replace("q", "");
							}
							System.out.print("searchword :" + searchword);
							listSearch.dismiss();
							// Setting the flag before onResume makes Task5 and later row taps use
							// searchEstimates instead of the full list.
							searchintent = "search";
							// Called directly to rerun the loading steps: a fresh adapter, a new
							// Task5 and the action mode listener.
							onResume();
						}
					});

					listSearch.show();
				}
			});
			AddQuote.setOnClickListener(this);
			listView = (ListView) findViewById(R.id.listQuote);
			listView.setOnTouchListener(this);
			// Long-press selection with a contextual action bar; mulselection installs its
			// listener on every onResume.
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Dismisses the spinner held in proDialog before pausing so it does not stay on screen over a
	 * paused activity.
	 */
	@Override
	protected void onPause() {
		if (proDialog != null)
			proDialog.dismiss();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// Coming back from another screen shows the full list again, because the onResume that
		// follows sees an empty searchintent.
		super.onRestart();
		System.out.println("onRestart");
		searchintent = "";
	}

	/**
	 * Copies the login session values into fields. Missing keys give null, except companyid, which
	 * defaults to "0". Later code calls methods on some of these values, for example
	 * logintype.equals, so they have to be stored before this screen opens.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		emailid = sharedPreferences.getString("useremail", null);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		symbol = sharedPreferences.getString("currency", null);
		format = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		dateformat = sharedPreferences.getString("dateformat", null);
		logintype = sharedPreferences.getString("logintype", null);
		usercode = sharedPreferences.getString("usercode", null);
		getcompid = sharedPreferences.getString("companyid", "0");
		// Shares the currency symbol with the rest of the app through the MyApp singleton.
		app.setCurrency(symbol);
	}

	/**
	 * Turns the quote's images into finalimg as {"Images":[...]}, with one object per non-null
	 * slot of imagestr. When app.getStringimage() returns null the array stays empty and finalimg
	 * becomes {"Images":[]}. For one image the result looks like
	 * {"Images":[{"ImageName":"abc","ImageStream":"...","ImageID":"0"}]}.
	 */
	public void QuoteImages() {
		finalimg = "";
		JSONArray images = new JSONArray();
		imgstr = app.getStringimage();
		if (imgstr != null) {
			// Iterates over every slot of the detail array, reading imagestr. Each image gets
			// a placeholder name and ID "0".
			for (int i = 0; i < app.getStringimageDetail().length; i++) {
				if (imagestr[i] != null) {
					JSONObject jimage = new JSONObject();
					try {
						jimage.put("ImageName", "abc");
						jimage.put("ImageStream", imagestr[i]);
						jimage.put("ImageID", "0");
						images.put(jimage);
						System.out.println(images);
						System.out.println(jimage);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// The wrapper is built even when no image was added, so after this method finalimg holds a
		// JSON object string.
		JSONObject imageObject = new JSONObject();
		try {
			System.out.println(images);
			imageObject.put("Images", images);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		finalimg = imageObject.toString();
	}

	/**
	 * True only when there is an active network that is both available and connected;
	 * getActiveNetworkInfo() returns null when no network is active.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Posts a delayed job on the UI thread that, after time milliseconds, dismisses the given
	 * dialog and shuts down the connection manager of httpClient. httpClient must have been
	 * created by a network task before the job runs.
	 */
	public void timerDelayRemoveDialog(long time, final ProgressDialog d) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				d.dismiss();
				httpClient.getConnectionManager().shutdown();
			}
		}, time);
	}

	/**
	 * Leaves the list for the menu screen. Finishing first and starting SlidemenuActivity with
	 * NEW_TASK | CLEAR_TASK makes it the root of a fresh task, so Back from there does not return
	 * here.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent shome = new Intent(getBaseContext(), SlidemenuActivity.class);
		shome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(shome);

	}

	/**
	 * Reloads the list each time the activity comes to the front, and also after a delete, an
	 * action-mode step or a search. Task5 is started before the adapter exists, but its
	 * onPostExecute is posted to the UI thread and cannot run until this method returns, so
	 * rowItems and adapter are in place when it fills them.
	 */
	@Override
	public void onResume() {
		super.onResume();

		try {
			// A fresh eight-slot array clears images left over from a quote viewed earlier.
			app.stringimageDetail = new String[8];
			// Task5 ignores its parameters and reads searchintent, store and userid from fields.
			Task5 jk = new Task5();
			jk.execute(searchintent, store, userid);
			// A new list for each call keeps repeated onResume calls from stacking duplicate rows.
			rowItems = null;
			rowItems = new ArrayList<Quote_model>();
			adapter = new Quotelistviewadapter(this,
					R.layout.product_list_row, rowItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			mulselection();
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Installs the contextual action bar for multi-select. Its menu offers archivemul, which
	 * converts each checked estimate to an invoice and deducts stock, and sendmail, which deletes
	 * each checked estimate.
	 */
	public void mulselection() {
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setMultiChoiceModeListener(new MultiChoiceModeListener() {

			@Override
			public void onItemCheckedStateChanged(ActionMode mode,
					final int position, long id, boolean checked) {
				// Capture total checked items
				final int checkedCount = listView.getCheckedItemCount();
				// Set the CAB title according to total checked items
				mode.setTitle(checkedCount
						+ " "
						+ getResources().getString(R.string.selected));
				// Kept as text for the toast shown after the delete action.
				coountselected = String.valueOf(checkedCount);
				// Toggle the selection in the adapter
				adapter.toggleSelection(position);
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				mode.getMenuInflater().inflate(R.menu.menu_estimate, menu);
				return true;
			}

			// Returning false tells the framework that the menu needs no update.
			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

				switch (item.getItemId()) {
				case R.id.archivemul:

					// Walks the adapter's selected positions from last to first; only entries
					// whose value is true are processed.
					SparseBooleanArray selectedv = adapter.getSelectedIds();
					for (int i = (selectedv.size() - 1); i >= 0; i--) {
						if (selectedv.valueAt(i)) {
							Quote_model selectedItem = adapter
									.getItem(selectedv.keyAt(i));
							String quoteNo1 = selectedItem.getQuoteNo();

							String quoteNo;
							String quoteNo_val = quoteNo1;
							// Split the user code prefix from the trailing quote number
							String[] quoteNo_val1 = quoteNo_val
									.split("(?<=\\D)(?=\\d+\\b)");
							// For example, "AB12" splits into "AB" and "12", and "QO7" into "QO"
							// and "7". The lookbehind needs a non-digit and the lookahead one or
							// more digits running to the word end, so the number after the last
							// letter is taken.
							String invoice_inv = quoteNo_val1[0];
							quoteNo = quoteNo_val1[1];
							if (quoteNo != null) {
								quoteid = "";

								// A number can match more than one row, so each QuoteID returned
								// is converted in turn.
								Cursor Cursuorfir = dataBaseHandler
										.getQuoteIdfirmails(quoteNo);
								if (Cursuorfir.getCount() != 0) {
									for (int int2 = 0; int2 < Cursuorfir
											.getCount(); int2++) {
										quoteid = Cursuorfir
												.getString(Cursuorfir
														.getColumnIndex("QuoteID"));
										final SimpleDateFormat sdf = new SimpleDateFormat(
												"MM/dd/yyyy");
										final Calendar calendar = Calendar
												.getInstance();
										// The due date is one month after today. Calendar.add
										// clamps the day, so adding a month to the 31st lands on
										// the 30th when the next month has only 30 days.
										calendar.add(Calendar.MONTH, 1);

										final Date Datenew = calendar.getTime();
										final String DueDate = sdf
												.format(Datenew);

										// Converts the local estimate to an invoice dated defDate
										// with the due date above.
										final boolean Convert = dataBaseHandler
												.ConvertEstimateToInvoice(
														quoteid, defDate,
														DueDate);

										// The loop below takes each product's quantity off its
										// stock, and only for products whose Inventory is "true".
										Cursor cursor1 = dataBaseHandler
												.getQuoteProductsQty(quoteid);
										if (cursor1.getCount() != 0)
										{
											for (int s2 = 0; s2 < cursor1.getCount(); s2++)
											{
												String Qty = cursor1.getString(cursor1.getColumnIndex("Qty"));
												String proid = cursor1.getString(cursor1.getColumnIndex("ProductID"));
												Cursor cursor = dataBaseHandler.getProductValue(proid);
												if (cursor.getCount() != 0)
												{
													inventory = cursor.getString(cursor.getColumnIndex("Inventory"));
													stock = cursor.getString(cursor.getColumnIndex("Stock"));
													System.out.println("Qty abc:" + Qty);
													System.out.println("stock abc:" + stock);
													if (inventory.equals("true"))
													{
														// Integer arithmetic on the stored text: Stock "10"
														// and Qty "3" give "7", and Stock "2" with Qty "5"
														// gives "-3". Both values must be whole-number
														// strings, because parseInt throws
														// NumberFormatException on text such as "2.5".
														newstock = String.valueOf(Integer.parseInt(stock)
																- Integer.parseInt(Qty));
														System.out.println("newstock abc:" + newstock);
														final Boolean result = dataBaseHandler
																.UpdateProdList1(proid, newstock);
														System.out.println("result1 :"
																+ result);
													}
												}
												cursor1.moveToNext();
											}
										}
										Cursuorfir.moveToNext();
									}
								}

							}
						}
					}
					// mode.finish() ends the action mode, and onDestroyActionMode below finishes
					// the activity; onResume is still called here to reload the list.
					mode.finish();
					onResume();

					// Shown once after all checked rows are processed; it does not reflect the
					// per-row results.
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.convertedsuccessfully),
							Toast.LENGTH_SHORT).show();

					return true;

				// This branch removes each checked estimate locally: the rows found by its number
				// are deleted one QuoteID at a time with deleteSalesQuotesList.
				case R.id.sendmail:
					SparseBooleanArray selectedva = adapter.getSelectedIds();
					for (int i = (selectedva.size() - 1); i >= 0; i--) {
						if (selectedva.valueAt(i)) {
							Quote_model selectedItem = adapter
									.getItem(selectedva.keyAt(i));
							String quoteNo1 = selectedItem.getQuoteNo();
							String quoteNo;
							String quoteNo_val = quoteNo1;
							String[] quoteNo_val1 = quoteNo_val
									.split("(?<=\\D)(?=\\d+\\b)");
							String invoice_inv = quoteNo_val1[0];
							quoteNo = quoteNo_val1[1];
							if (quoteNo != null) {
								quoteid = "";

								Cursor Cursuorfir = dataBaseHandler
										.getQuoteIdfirmails(quoteNo);
								if (Cursuorfir.getCount() != 0) {
									for (int int2 = 0; int2 < Cursuorfir
											.getCount(); int2++) {
										quoteid = Cursuorfir.getString(Cursuorfir.getColumnIndex("QuoteID"));
										final boolean delResult = dataBaseHandler
												.deleteSalesQuotesList(quoteid);
										System.out.println("delResult :"
												+ delResult);

									}
								}

							}

						}

					}
					// The toast reports how many rows were checked, taken from coountselected, not
					// how many deletes succeeded.
					Toast.makeText(
							getBaseContext(),
							getResources().getString(R.string.estimate) + ": "
									+ coountselected, Toast.LENGTH_SHORT)
							.show();
					mode.finish();
					onResume();

					return true;

				default:
					return false;
				}
			}

			// Any end of the action mode, including the mode.finish() calls above, finishes the
			// whole activity.
			@Override
			public void onDestroyActionMode(ActionMode mode) {
				finish();
			}
		});
	}

	/**
	 * Handles the two buttons registered with this. AddQuote opens the edit form with redirect
	 * "no", and home leaves for the menu the same way onBackPressed does.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.AddQuote:
			Intent intent = new Intent(v.getContext(), Qoute_edit_form.class);
			intent.putExtra("redirect", "no");
			startActivity(intent);

			break;

		case R.id.home:
			finish();
			Intent shome = new Intent(getBaseContext(), SlidemenuActivity.class);
			shome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(shome);
			break;

		default:
			break;
		}
	}

	/**
	 * Loads everything about the tapped estimate into fields, then shows the options dialog. It
	 * repeats the query Task5 used to build the list and reads the row whose index equals
	 * position, so both queries must return rows in the same order. After the row it builds the
	 * product, service, payment, tax and custom field payloads and reads up to three attachment
	 * files, all before any dialog button can be pressed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		try {
			Cursor data = null;
			// Follows Task5's choice of query through searchintent, so the row index lines up with
			// what the user tapped.
			if (searchintent.equals("search")) {
				data = dataBaseHandler.searchEstimates(searchword,
						salesOrderStatus, "0", getcompid);
			} else {
				data = dataBaseHandler.getEstimateAllValue(salesOrderStatus,
						"0", getcompid);
			}
			if (data.getCount() != 0) {
				// Steps through every row and reads only the one at position; the cursor moves on
				// after each check.
				for (int i = 0; i < data.getCount(); i++) {
					if (i == position) {
						quoteid = data.getString(data.getColumnIndex("QuoteID"));
						quoteNo = data.getString(data.getColumnIndex("QuoteNo"));
						// Display number rules, the same as in Task5. A SuperAdmin sees the
						// creator's UserCode before QuoteNo, or "QO" for SyncType "O" and "QW"
						// otherwise when the creator has no code. Other users see their own
						// usercode, so usercode "AB" and QuoteNo "12" give "AB12".
						if (logintype.equals("SuperAdmin")) {
							String cby = data.getString(data
									.getColumnIndex("CreatedBy"));
							Cursor cursor = dataBaseHandler.getUserQuoteNo(
									store, userid, cby);
							if (cursor.getCount() != 0) {
								quoteno = cursor.getString(cursor
										.getColumnIndex("UserCode"))
										+ data.getString(data
												.getColumnIndex("QuoteNo"));
							} else {
								Cursor cursor1 = data;

								String SyncType = data.getString(data.getColumnIndex("SyncType"));
								if (SyncType.equals("O")) {
									quoteno = "QO"
											+ cursor1.getString(cursor1.getColumnIndex("QuoteNo"));

								} else {
									quoteno = "QW"
											+ cursor1.getString(cursor1.getColumnIndex("QuoteNo"));
								}
							}
						} else {
							quoteno = usercode
									+ data.getString(data
											.getColumnIndex("QuoteNo"));
						}

						// These columns feed the network forms and the extras that Task6 passes to
						// Quote_Detail.
						subject = data.getString(data.getColumnIndex("Subject"));
						stage = data.getString(data.getColumnIndex("Stage"));
						term = data.getString(data.getColumnIndex("TermID"));
						createBy = data.getString(data.getColumnIndex("CreatedBy"));
						discription = data.getString(data.getColumnIndex("Description"));
						csubtotal = data.getString(data.getColumnIndex("SubTotal"));
						grandtotal = data.getString(data
								.getColumnIndex("GrandTotal"));
						discountmain = data.getString(data.getColumnIndex("Discount"));
						ctaxper = data.getString(data.getColumnIndex("SalesTax"));
						shiptotal = data.getString(data
								.getColumnIndex("ShippingTotal"));
						createDate = data.getString(data.getColumnIndex("CreateDate"));
						salesOrderDate = data.getString(data.getColumnIndex("SalesOrderDate"));
						currencyValue = data.getString(data.getColumnIndex("Currency"));
						sqSyncId = data.getString(data.getColumnIndex("SQSyncId"));
						taxname = data.getString(data.getColumnIndex("TaxName"));
						inclusive = data.getString(data.getColumnIndex("Inclusive"));
						taxname2 = data.getString(data.getColumnIndex("TaxName2"));
						tax2 = data.getString(data.getColumnIndex("Tax2"));
						inclusive2 = data.getString(data.getColumnIndex("Inclusive2"));
						taxname3 = data.getString(data.getColumnIndex("TaxName3"));
						tax3 = data.getString(data.getColumnIndex("Tax3"));
						inclusive3 = data.getString(data.getColumnIndex("Inclusive3"));
						taxtype = data.getString(data.getColumnIndex("TaxType"));
						custId = data.getString(data.getColumnIndex("CustomerID"));
						filePathName = data.getString(data.getColumnIndex("FilePath"));
						cusfield1 = data.getString(data.getColumnIndex("Field1"));
						cusfield2 = data.getString(data.getColumnIndex("Field2"));
						cusfield3 = data.getString(data.getColumnIndex("Field3"));
						cusfield4 = data.getString(data.getColumnIndex("Field4"));
						cusfield1value = data.getString(data
								.getColumnIndex("Field1Value"));
						cusfield2value = data.getString(data
								.getColumnIndex("Field2Value"));
						cusfield3value = data.getString(data
								.getColumnIndex("Field3Value"));
						cusfield4value = data.getString(data
								.getColumnIndex("Field4Value"));
						// The customer's email and mobile prefill the mail dialog, and CustSyncId
						// is sent as CustSyncId in every form.
						Cursor mycursor_cus = dataBaseHandler.getCustomerValue(custId);
						if (mycursor_cus.getCount() != 0) {
							cemail = mycursor_cus.getString(mycursor_cus.getColumnIndex("CEmail"));
							CMobile = mycursor_cus.getString(mycursor_cus.getColumnIndex("CMobile"));
							CCustSyncId = mycursor_cus.getString(mycursor_cus.getColumnIndex("CustSyncId"));
							czipcode = (mycursor_cus.getString(mycursor_cus.getColumnIndex("BillingZipCode")));
						}

						System.out.println("image value quoteid :" + quoteid);

						// Clears the shared image detail before reloading; it is set again only
						// when the quote has image rows.
						app.setStringimageDetail(null);
						imagestr = new String[5];
						// imagestr has five slots, filled one per image row in cursor order.
						Cursor cimg = dataBaseHandler.getSalesQuotesImgValue(quoteid);
						if (cimg.getCount() != 0) {
							for (int i1 = 0; i1 < cimg.getCount(); i1++) {

								imagestr[i1] = cimg.getString(cimg.getColumnIndex("Images"));

								Log.e("pairs for Quote list", "Quote list"+ imagestr[i1]);
								System.out.println("image value");
								cimg.moveToNext();

							}
							app.setStringimageDetail(imagestr);
							QuoteImages();
						}
						System.out.println("image value 123");

					}
					data.moveToNext();
				}
			}
			// All five builders read quoteid from the row above; if no row matched position, they
			// use whichever quoteid was set last.
			productData();
			serviceAndTimeData();
			paymentData();
			taxData();
			customjson();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// The dialog is built even when loading threw, in which case its buttons act on whatever
		// the fields still hold.
		final Dialog listDialog = new Dialog(this);
		listDialog.setContentView(R.layout.estimatedetail_option);
		listDialog.setTitle(R.string.Estimate);
		Button edit = (Button) listDialog.findViewById(R.id.editestimate);

		Button delete = (Button) listDialog.findViewById(R.id.deleteestimate);

		Button mail = (Button) listDialog.findViewById(R.id.mailestimate);

		Button convert = (Button) listDialog.findViewById(R.id.convertestimate);
		Button cancel = (Button) listDialog
				.findViewById(R.id.cancelestimatedet);
		Button recurring = (Button) listDialog
				.findViewById(R.id.recurringestimate);
		Button print = (Button) listDialog.findViewById(R.id.print);
		print.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Printing needs the server, so it runs only when isOnline is true; offline only a
				// toast is shown.
				if (isOnline()) {
					listDialog.dismiss();
					// Store settings are read by column position, 2 through 14, so they depend on
					// the column order that getSettings returns.
					final Cursor settingvalue = dataBaseHandler
							.getSettings(store);

					if (settingvalue.getCount() != 0) {
						emailId = settingvalue.getString(2);
						storeNm = settingvalue.getString(3);
						phoneNo = settingvalue.getString(4);
						Url = settingvalue.getString(5);
						street = settingvalue.getString(6);
						city = settingvalue.getString(7);
						state = settingvalue.getString(8);
						country = settingvalue.getString(9);
						zipCode = settingvalue.getString(10);
						taxName = settingvalue.getString(12);
						curNm = settingvalue.getString(14);
					}

					// Customer columns are also read by position, 3 through 18, and sent as the
					// customer and address fields of the form.
					final Cursor mycursor_cus = dataBaseHandler
							.getCustomerValue(custId);
					if (mycursor_cus.getCount() != 0) {
						companyName = mycursor_cus.getString(3);
						cEmail = mycursor_cus.getString(5);
						cPhoneNo = mycursor_cus.getString(6);
						active = mycursor_cus.getString(8);
						billAdd = mycursor_cus.getString(9);
						billCity = mycursor_cus.getString(10);
						billState = mycursor_cus.getString(11);
						billZip = mycursor_cus.getString(12);
						billCountry = mycursor_cus.getString(13);
						shipAdd = mycursor_cus.getString(14);
						shipCity = mycursor_cus.getString(15);
						shipState = mycursor_cus.getString(16);
						shipZip = mycursor_cus.getString(17);
						shipCountry = mycursor_cus.getString(18);
					}

					// Sales tax amount on the subtotal: subtotal "100.00" and tax "8.25" give 100
					// * 8.25 / 100 = 8.25, sent as "8.25". An empty tax or exactly "0.00" gives
					// "0.00". "0" is not equal to "0.00", so it goes through the calculation and
					// yields "0.0".
					if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
						float salesaxamnt = Float.valueOf(csubtotal)
								* Float.valueOf(ctaxper) / 100;
						saleTaxAmnt = String.valueOf(salesaxamnt);
						System.out.println("saleTaxAmnt :"
								+ String.valueOf(salesaxamnt));
					} else {
						saleTaxAmnt = "0.00";
					}

					// The rate sent as SalesTaxValue, set to "0.00" for the same two cases.
					if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
						taxAmntPer = ctaxper;
					} else {
						taxAmntPer = "0.00";
					}
					System.out.println("saleTaxAmnt mail :" + saleTaxAmnt);
					System.out.println("taxAmntPer mail :" + taxAmntPer);

					statusDownload = true;
					// The rest runs once the request has returned, so the UI thread is not held
					// while it is in flight; a cancelled task skips it.
					new DownloadPDF() {
						@Override
						protected void onPostExecute(String result1) {
							super.onPostExecute(result1);
					// str receives the "msg" value, taken as a PDF URL, only when success is
					// "200". Otherwise the task has told the user to try again, and nothing is
					// printed.
					String str = null;
					try {

						Log.e("reslus isflkjasfdlkjas", "" + result1);

						// The reply must be JSON with a "success" key; a missing key or a body
						// that is not JSON throws JSONException, which is only logged.
						JSONObject jObject = new JSONObject(result1);
						String mSuccess = jObject.getString("success");
						if (mSuccess.equals("200")) {
							System.out.println("yes");
							str = jObject.getString("msg");

						}
						if (str == null) return;

						File sdDir = null;

						// Picks external storage when it is mounted, otherwise the app's internal
						// files directory. In both branches the quoteapp folder is emptied of
						// files and created if missing before the PDF is fetched.
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {

							Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
							sdDir = new File(
									Environment.getExternalStorageDirectory()
											+ "/quoteapp/");
							final File dir1 = new File(
									Environment.getExternalStorageDirectory()
											+ "/quoteapp/");

							Log.e("File Location for delete", "" + sdDir);

							// listFiles() returns null when the folder does not exist yet, which
							// the null check covers; clearing the folder removes an earlier
							// test.pdf before the new download.
							File[] dirFiles = dir1.listFiles();

							if (dirFiles != null) {
								for (int i = 0; i < dirFiles.length; i++) {
									if (dirFiles[i] != null) {
										dirFiles[i].delete();
									}
								}
							}

							if (!sdDir.exists()) {

								Log.e("going to make new directory", "@@@@@@@@@");
								sdDir.mkdirs();
							} else {
								Log.e("going eslse make new directory",
										"eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
							}
							// get() holds this UI-thread callback until PrintPDF's doInBackground
							// has stored the URL. PrintPDF's onPostExecute, which queues the
							// download, runs only after this callback has finished.
							final String result2 = new PrintPDF().execute(str)
									.get();
						} else {

							Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");
							sdDir = new File(getFilesDir().getAbsolutePath()
									+ "/quoteapp/");
							final File dir1 = new File(getFilesDir().getAbsolutePath()
									+ "/quoteapp/");

							Log.e("File Location for delete", "" + sdDir);

							File[] dirFiles = dir1.listFiles();

							if (dirFiles != null) {
								for (int i = 0; i < dirFiles.length; i++) {
									if (dirFiles[i] != null) {
										dirFiles[i].delete();
									}
								}
							}

							if (!sdDir.exists()) {

								Log.e("going to make new directory", "@@@@@@@@@");
								sdDir.mkdirs();
							} else {
								Log.e("going eslse make new directory",
										"eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");

							}

							final String result2 = new PrintPDF().execute(str)
									.get();
						}
						// The file name matches the destination that PrintPDF gives the
						// DownloadManager request.
						String pdfstring = sdDir + "/test.pdf";

						File forannexure = new File(pdfstring);

						if (forannexure.exists()) {
							Log.e("file is here", "" + forannexure.getAbsolutePath());
						} else {
							Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE",
									"file does not exist"+ forannexure.getAbsolutePath());
						}

						Log.e("Print pdf file path", "filepath"
								+ forannexure.getPath());

						// The file Uri is passed to the print screen, tagged "InvoicePrint", once
						// the queued download of test.pdf has completed.
						Intent intent = new Intent(Quote_List.this,
								PrintDialogActivity.class);
						intent.setDataAndType(
								Uri.fromFile(forannexure),
								"application/pdf");
						intent.putExtra("InvoicePrint", "InvoicePrint");
						PrintDialogActivity.startOnceDownloaded(getApplicationContext(), intent);

					} catch (InterruptedException ex) {
						ex.printStackTrace();
					} catch (ExecutionException ex) {
						ex.printStackTrace();
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
						}
					}.execute();

				} else if (!isOnline()) {
					// Offline branch; isOnline is checked a second time here.
					Toast.makeText(getApplicationContext(),
							R.string.Internetmsj, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		// Opens the recurring schedule dialog. The start defaults to tomorrow and the end to the
		// day after. Save requires start after today and end after start, or no end, and then runs
		// Recurring with start, frequency and end.
		recurring.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listDialog.dismiss();
				final Dialog recur = new Dialog(context);
				recur.setContentView(R.layout.recurring_dialog);

				recur.setTitle("Recurring");
				// strdate and enddate are fields so the picker callbacks date and date1 and the
				// label helpers can reach them.
				strdate = (TextView) recur.findViewById(R.id.startdate);
				enddate = (TextView) recur.findViewById(R.id.enddate);
				final CheckBox noend = (CheckBox) recur.findViewById(R.id.noend);
				final Spinner cri = (Spinner) recur.findViewById(R.id.Criteriafreq);
				Button cancelrecuring = (Button) recur.findViewById(R.id.reccancel);
				Button saverecuring = (Button) recur.findViewById(R.id.recsave);
				final Button print = (Button) listDialog.findViewById(R.id.print);
				// With today as day D, the start shows D+1 and the end D+2, both as MM/dd/yyyy.
				updateLabel();
				updateLabel1();
				noend.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// With no end date the end field is blanked and made non-clickable;
						// unticking restores the default end of today plus two days.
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
						// The picker opens on the date myCalendar2 held when the activity was
						// created, plus one day of month.
						new DatePickerDialog(Quote_List.this, date, myCalendar2.get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH), (myCalendar2.get(Calendar.DAY_OF_MONTH)) + 1).show();
						System.out.println("121");

					}
				});
				enddate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The end picker opens two days ahead of the date myCalendar3 held when
						// the activity was created.
						new DatePickerDialog(Quote_List.this, date1, myCalendar3
								.get(Calendar.YEAR), myCalendar3
								.get(Calendar.MONTH), myCalendar3
								.get(Calendar.DAY_OF_MONTH) + 2).show();
						System.out.println("122");
					}
				});
				saverecuring.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Save reloads the store and customer details and the tax figures exactly
						// as Print does, because Recurring sends them in its form.
						if (isOnline()) {

							final Cursor settingvalue = dataBaseHandler
									.getSettings(store);

							if (settingvalue.getCount() != 0) {
								emailId = settingvalue.getString(2);
								storeNm = settingvalue.getString(3);
								phoneNo = settingvalue.getString(4);
								Url = settingvalue.getString(5);
								street = settingvalue.getString(6);
								city = settingvalue.getString(7);
								state = settingvalue.getString(8);
								country = settingvalue.getString(9);
								zipCode = settingvalue.getString(10);
								taxName = settingvalue.getString(12);
								curNm = settingvalue.getString(14);

							}
							final Cursor mycursor_cus = dataBaseHandler
									.getCustomerValue(custId);
							if (mycursor_cus.getCount() != 0) {
								companyName = mycursor_cus.getString(3);
								cEmail = mycursor_cus.getString(5);
								cPhoneNo = mycursor_cus.getString(6);
								active = mycursor_cus.getString(8);
								billAdd = mycursor_cus.getString(9);
								billCity = mycursor_cus.getString(10);
								billState = mycursor_cus.getString(11);
								billZip = mycursor_cus.getString(12);
								billCountry = mycursor_cus.getString(13);
								shipAdd = mycursor_cus.getString(14);
								shipCity = mycursor_cus.getString(15);
								shipState = mycursor_cus.getString(16);
								shipZip = mycursor_cus.getString(17);
								shipCountry = mycursor_cus.getString(18);
							}

							if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
								float salesaxamnt = Float.valueOf(csubtotal)
										* Float.valueOf(ctaxper) / 100;
								saleTaxAmnt = String.valueOf(salesaxamnt);
								System.out.println("saleTaxAmnt :"
										+ String.valueOf(salesaxamnt));
							} else {
								saleTaxAmnt = "0.00";
							}

							if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
								taxAmntPer = ctaxper;
							} else {
								taxAmntPer = "0.00";
							}

							// Maps the spinner text to the server's frequency code: Daily "3",
							// Weekly "0", Monthly "1", Yearly "2". The labels are compared with the
							// same string resources that fill the spinner.
							final String frequency = cri.getSelectedItem()
									.toString();
							if (frequency.equals(getResources().getString(R.string.Daily))) {
								str1 = "3";
							} else if (frequency.equals(getResources().getString(R.string.Weekly))) {
								str1 = "0";
							} else if (frequency.equals(getResources().getString(R.string.Monthly))) {
								str1 = "1";
							} else if (frequency.equals(getResources().getString(R.string.Yearly))) {
								str1 = "2";
							}

							// Each parse has its own try, so one field that does not parse leaves
							// that Date at the current instant without stopping the others.
							SimpleDateFormat sdf = new SimpleDateFormat(
									"MM/dd/yyyy", Locale.US);

							try {
								date3 = new Date();
								date3 = sdf.parse(strdate.getText().toString());
							} catch (ParseException e) {
								e.printStackTrace();
							}
							// When no end is ticked the end text is empty, the parse fails and
							// date2 keeps the current instant; date2 is compared only in the
							// branch where an end date is required.
							try {
								date2 = new Date();
								date2 = sdf.parse(enddate.getText().toString());
							} catch (ParseException e) {
								e.printStackTrace();
							}
							try {
								date4 = new Date();
								date4 = sdf.parse(defDate);
							} catch (ParseException e) {
								e.printStackTrace();
							}

							// The start must be strictly after today's defDate; otherwise the
							// start field turns red, a toast shows and nothing is sent.
							if (date3.after(date4)) {
								strdate.setBackgroundResource(R.drawable.border_layout);

								// No end date: the dialog closes and Recurring receives an empty
								// end, which also goes into endDate for UpdateRecurringProfile.
								if (noend.isChecked()) {
									enddate.setBackgroundResource(R.drawable.border_layout);

									recur.dismiss();
									if (isOnline()) {
										// strDate and endDate are saved so Recurring's
										// onPostExecute can store the schedule locally next to the
										// server's ids.
										strDate = strdate.getText().toString();
										endDate = "";
										// Argument order matters: Recurring reads jobj[0] as
										// StartDate, jobj[1] as Frequency and jobj[2] as EndDate.
										Recurring rec = new Recurring();
										rec.execute(
												strdate.getText().toString(),
												str1, "");
									} else if (!isOnline()) {
										Toast.makeText(
												getApplicationContext(),
												R.string.Internetmsj,
												Toast.LENGTH_SHORT).show();
									}
								} else {
									// The end must be strictly after the start; otherwise the end
									// field turns red, the enddate toast shows and the dialog
									// stays open.
									if (date2.after(date3)) {
										enddate.setBackgroundResource(R.drawable.border_layout);
										if (enddate.getText().toString().equals("")) {
											Calendar cal = Calendar.getInstance();
											cal = Calendar.getInstance();
											cal.add(Calendar.DAY_OF_YEAR, 1);

											enddate.setText(sdf.format(cal.getTime()));
										}
										recur.dismiss();
										if (isOnline()) {
											strDate = strdate.getText()
													.toString();
											endDate = enddate.getText()
													.toString();
											Recurring rec = new Recurring();
											rec.execute(
													strdate.getText().toString(),
													str1,
													enddate.getText().toString());
										} else if (!isOnline()) {
											Toast.makeText(
													getApplicationContext(),
													R.string.Internetmsj,
													Toast.LENGTH_SHORT).show();
										}
									} else {
										enddate.setBackgroundResource(R.drawable.border_layout_red);
										Toast.makeText(
												getApplicationContext(),
												R.string.enddate,
												Toast.LENGTH_SHORT).show();

									}
								}
							} else {
								strdate.setBackgroundResource(R.drawable.border_layout_red);

								Toast.makeText(getApplicationContext(),
										R.string.startdate, Toast.LENGTH_SHORT)
										.show();
							}

						} else if (!isOnline()) {
							Toast.makeText(getApplicationContext(),
									R.string.Internetmsj, Toast.LENGTH_SHORT)
									.show();
						}
					}
				});

				cancelrecuring.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						recur.dismiss();

					}
				});

				recur.show();

			}
		});

		// Delete runs Deletequote on the quoteid of the tapped row; the "a" argument is not read.
		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listDialog.dismiss();
				Deletequote delete = new Deletequote();
				delete.execute("a");
			}
		});

		// FilePath holds up to three attachment paths joined by ",,", for example
		// "/a.pdf,,/b.jpg,,/c.png". Only a value with exactly three parts replaces the stored
		// names. Anything else leaves them empty.
		firstFileName = "";
		secondFileName = "";
		thirdFileName = "";
		firstFileString = "";
		secondFileString = "";
		thirdFileString = "";
		String pathname = filePathName;
		String splitimg[];
		if (pathname != null) {
			splitimg = pathname.split(",,");
			if (splitimg.length == 3) {
				firstFileName = splitimg[0];
				secondFileName = splitimg[1];
				thirdFileName = splitimg[2];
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
		// Each path that is not blank is read fully into memory and Base64-encoded for
		// QuoteMailTask, and the path is then replaced by the bare file name, so "/docs/spec.pdf"
		// becomes "spec.pdf". A path whose file is missing keeps its full text as the name and
		// leaves the content "". Base64.DEFAULT wraps the output with line breaks.
		if (!firstFileName.trim().equalsIgnoreCase("")) {
			firstFileString = "";
			File first = new File(firstFileName);

			if (first.exists()) {
				Log.e("first File is found", "###1111## found");

				firstFileName = first.getName().toString();
				try {
					FileInputStream fis = new FileInputStream(first);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						// Copies in 1024-byte chunks until read() returns -1 at end of file; a
						// read error keeps the bytes read so far.
						for (int readNum; (readNum = fis.read(buf)) != -1;) {
							bos.write(buf, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is", "" + ex);
					}
					byte[] bytes = bos.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
					firstFileString = Base64.encodeToString(bytes,
							Base64.DEFAULT);
				} catch (FileNotFoundException e) {
					Log.e("FileNotFoudException", "" + e);
				} catch (IOException e) {
					Log.e("FileNotFoudException", "" + e);
				}

			} else {
				Log.e("first File is found", "###111## file not found");
			}
		}

		// Same read and encoding for the second attachment.
		if (!secondFileName.trim().equalsIgnoreCase("")) {
			secondFileString = "";
			File first = new File(secondFileName);

			if (first.exists()) {
				Log.e("second File is found", "###222## found");

				secondFileName = first.getName().toString();
				try {
					FileInputStream fis = new FileInputStream(first);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						for (int readNum; (readNum = fis.read(buf)) != -1;) {
							bos.write(buf, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is", "" + ex);
					}
					byte[] bytes = bos.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
					secondFileString = Base64.encodeToString(bytes,
							Base64.DEFAULT);
				} catch (FileNotFoundException e) {
					Log.e("FileNotFoudException", "" + e);
				} catch (IOException e) {
					Log.e("FileNotFoudException", "" + e);
				}

			} else {
				Log.e("second File is found", "###222## not not found");
			}
		}
		// Same read and encoding for the third attachment.
		if (!thirdFileName.trim().equalsIgnoreCase("")) {
			thirdFileString = "";
			File first = new File(thirdFileName);

			if (first.exists()) {
				Log.e("third File is found", "###333## found");

				thirdFileName = first.getName().toString();

				try {
					FileInputStream fis = new FileInputStream(first);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						for (int readNum; (readNum = fis.read(buf)) != -1;) {
							bos.write(buf, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is", "" + ex);
					}
					byte[] bytes = bos.toByteArray();
					Log.e("bytes array is: ", ":" + bytes);
					thirdFileString = Base64.encodeToString(bytes,
							Base64.DEFAULT);
				} catch (FileNotFoundException e) {
					Log.e("FileNotFoudException", "" + e);
				} catch (IOException e) {
					Log.e("FileNotFoudException", "" + e);
				}

			} else {
				Log.e("third File is found", "###333## not  found");
			}
		}

		// Mail opens a form prefilled from the tapped estimate: the subject is the Estimate string
		// plus the display number, From is the login email, To is the customer email and the SMS
		// number is the customer's mobile.
		mail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listDialog.dismiss();
				// Reloads username from preferences, with "user" as the default.
				loadSavedPreferences();
				final Dialog listmail = new Dialog(context);
				listmail.setContentView(R.layout.email);
				listmail.setTitle(R.string.Mail);
				final Button mailsend = (Button) listmail.findViewById(R.id.mail);
				Button cancel = (Button) listmail.findViewById(R.id.cancel);
				final EditText from = (EditText) listmail
						.findViewById(R.id.email_from);
				final EditText to = (EditText) listmail
						.findViewById(R.id.email_to);
				final EditText cc = (EditText) listmail.findViewById(R.id.email_CC);
				final EditText subject = (EditText) listmail
						.findViewById(R.id.email_subject);
				final EditText main = (EditText) listmail
						.findViewById(R.id.email_main);

				final EditText smsnum = (EditText) listmail
						.findViewById(R.id.Mobile_no);
				final CheckBox smscheck = (CheckBox) listmail
						.findViewById(R.id.smscheck);

				subject.setText(getResources().getString(R.string.Estimate) + " "
						+ quoteno);
				from.setText(emailid);
				to.setText(cemail);
				smsnum.setText(CMobile);
				// Resets the SMS flag because the checkbox starts unticked in each new dialog.
				check = "No";
				String isi = "2131690683" + app.getUsermail();
				main.setText(R.string.mailestimate);

				// Toggling the box sets check to "Yes" or "No"; QuoteMailTask's onPostExecute
				// reads it after a successful send.
				smscheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (smscheck.isChecked()) {
							Toast.makeText(getApplicationContext(),
									R.string.smsen, Toast.LENGTH_SHORT).show();
							check = "Yes";
						} else {
							check = "No";
							strval = "yes";
							Toast.makeText(getApplicationContext(),
									R.string.smsdn, Toast.LENGTH_SHORT).show();
							strval = "yes";

						}
					}
				});

				mailsend.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// With SMS ticked, an empty mobile number blocks sending and shows
						// validMobile; without SMS the number is ignored.
						strval = "yes";
						if (check.equals("Yes")) {
							if (smsnum.getText().toString().trim().isEmpty()) {
								strval = "no";
							}
						}
						if (strval.equals("yes")) {
							from.setBackgroundResource(R.drawable.border_layout);
							to.setBackgroundResource(R.drawable.border_layout);
							subject.setBackgroundResource(R.drawable.border_layout);
							main.setBackgroundResource(R.drawable.border_layout);

							// Checks From, To, Subject and Body in that order and stops at the
							// first empty one, so only that field is outlined red. If From and To
							// are both empty, only From is marked.
							valid = true;
							textfrom = from.getText().toString().trim();
							textto = to.getText().toString().trim();
							textcc = cc.getText().toString().trim();
							textsub = subject.getText().toString().trim();
							textmain = main.getText().toString().trim();
							mobno = smsnum.getText().toString().trim();
							emailto = textto;
							if (valid) {
								if (textfrom.isEmpty()) {
									Toast.makeText(getApplicationContext(),
											R.string.validfield,
											Toast.LENGTH_SHORT).show();
									from.setBackgroundResource(R.drawable.border_layout_red);
									valid = false;
								} else {
									valid = true;
								}
							}

							if (valid) {
								if (textto.isEmpty()) {
									to.setBackgroundResource(R.drawable.border_layout_red);
									Toast.makeText(getApplicationContext(),
											R.string.validfield,
											Toast.LENGTH_SHORT).show();
									valid = false;
								} else {
									valid = true;
								}
							}

							if (valid) {
								if (textsub.isEmpty()) {
									Toast.makeText(getApplicationContext(),
											R.string.validfield,
											Toast.LENGTH_SHORT).show();
									subject.setBackgroundResource(R.drawable.border_layout_red);
									valid = false;
								} else {
									valid = true;
								}
							}

							if (valid) {
								if (textmain.isEmpty()) {
									Toast.makeText(getApplicationContext(),
											R.string.validfield,
											Toast.LENGTH_SHORT).show();
									valid = false;
									main.setBackgroundResource(R.drawable.border_layout_red);
								} else {
									valid = true;
								}
							}
							if (valid) {
								if (isOnline()) {

									// The form needs store and customer data, which is reloaded
									// from the database here just before sending.
									listmail.dismiss();
									final Cursor settingvalue = dataBaseHandler
											.getSettings(store);

									if (settingvalue.getCount() != 0) {
										emailId = settingvalue.getString(2);
										storeNm = settingvalue.getString(3);
										phoneNo = settingvalue.getString(4);
										Url = settingvalue.getString(5);
										street = settingvalue.getString(6);
										city = settingvalue.getString(7);
										state = settingvalue.getString(8);
										country = settingvalue.getString(9);
										zipCode = settingvalue.getString(10);
										taxName = settingvalue.getString(12);
										curNm = settingvalue.getString(14);

									}
									final Cursor mycursor_cus = dataBaseHandler
											.getCustomerValue(custId);
									if (mycursor_cus.getCount() != 0) {
										companyName = mycursor_cus
												.getString(3);
										cEmail = mycursor_cus.getString(5);
										cPhoneNo = mycursor_cus
												.getString(6);
										active = mycursor_cus.getString(8);
										billAdd = mycursor_cus.getString(9);
										billCity = mycursor_cus
												.getString(10);
										billState = mycursor_cus
												.getString(11);
										billZip = mycursor_cus.getString(12);
										billCountry = mycursor_cus
												.getString(13);
										shipAdd = mycursor_cus.getString(14);
										shipCity = mycursor_cus
												.getString(15);
										shipState = mycursor_cus
												.getString(16);
										shipZip = mycursor_cus.getString(17);
										shipCountry = mycursor_cus
												.getString(18);
									}
									System.out.println("ctaxper mail :"
											+ ctaxper);
									System.out.println("csubtotal mail :"
											+ csubtotal);
									if (!ctaxper.isEmpty()
											&& !ctaxper.equals("0.00")) {
										float salesaxamnt = Float
												.valueOf(csubtotal)
												* Float.valueOf(ctaxper) / 100;
										saleTaxAmnt = String
												.valueOf(salesaxamnt);
										System.out
												.println("saleTaxAmnt :"
														+ String.valueOf(salesaxamnt));
									} else {
										saleTaxAmnt = "0.00";
									}

									if (!ctaxper.isEmpty()
											&& !ctaxper.equals("0.00")) {
										taxAmntPer = ctaxper;
									} else {
										taxAmntPer = "0.00";
									}
									System.out.println("saleTaxAmnt mail :"
											+ saleTaxAmnt);
									System.out.println("taxAmntPer mail :"
											+ taxAmntPer);

									// Arguments in order From, To, CC, Subject, Body;
									// QuoteMailTask maps jobj[1] to TO and jobj[0] to FROM.
									QuoteMailTask task = new QuoteMailTask();
									task.execute(textfrom, textto, textcc,
											textsub, textmain);
								} else if (!isOnline()) {
									Toast.makeText(getApplicationContext(),
											R.string.Internetmsj,
											Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							Toast.makeText(getApplicationContext(),
									R.string.validMobile, Toast.LENGTH_SHORT)
									.show();
						}
					}
				});

				cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listmail.dismiss();
					}
				});
				listmail.show();
			}
		});

		// Convert runs the Convert task on the tapped quoteid; the argument is not read.
		convert.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listDialog.dismiss();
				Convert conv = new Convert();
				conv.execute("a");
			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listDialog.dismiss();
			}
		});

		// Edit runs Task6, which reads quoteid and store from fields, loads the quote's lines and
		// opens Quote_Detail.
		edit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listDialog.dismiss();
				Task6 invoiceedit = new Task6();
				invoiceedit.execute(store, quoteid);
			}
		});

		listDialog.show();
	}

	/**
	 * Sets the start field to tomorrow. Month and year roll over, so the last day of a month gives
	 * the 1st of the next.
	 */
	private void updateLabel() {
		System.out.println("155");

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Calendar cal = (Calendar) Calendar.getInstance().clone();
		cal.add(Calendar.DAY_OF_YEAR, 1);

		strdate.setText(sdf.format(cal.getTime()));
	}

	/**
	 * Sets the end field to today plus two days.
	 */
	private void updateLabel1() {

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, 2);

		enddate.setText(sdf.format(cal.getTime()));
	}

	/**
	 * Shows the start date picked in date, which is stored in myCalendar.
	 */
	private void updateLabel2() {

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		strdate.setText(sdf.format(myCalendar.getTime()));

	}

	/**
	 * Shows the end date picked in date1, which is stored in myCalendar1.
	 */
	private void updateLabel3() {

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		enddate.setText(sdf.format(myCalendar1.getTime()));

	}

	private void loadSavedPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		username = sharedPreferences.getString("user", "user");
	}

	/**
	 * Turns the quote's custom fields into finalcustom as {"SalesQuotesCustomFields":[...]}. Each
	 * row becomes one object holding only its non-empty keys, so Field1 "Color" and Field1Value
	 * "Red" give {"Field1":"Color","Field1Value":"Red"}. A row with all eight values empty adds
	 * nothing, but finalcustom is still rewritten. With no rows finalcustom stays "".
	 */
	public void customjson() {
		finalcustom = "";
		JSONArray customarray = new JSONArray();
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Cursor purchase = dataBaseHandler.getCustomFValue(quoteid);
		if (purchase.getCount() != 0) {
			for (int u = 0; u < purchase.getCount(); u++) {
				JSONObject jCustom = new JSONObject();
				try {
					String cusField = purchase.getString(purchase.getColumnIndex("Field1"));
					if (!cusField.equals("")) {
						jCustom.put("Field1", purchase.getString(purchase.getColumnIndex("Field1")));
					}
					String cusField2 = purchase.getString(purchase.getColumnIndex("Field2"));
					if (!cusField2.equals("")) {
						jCustom.put("Field2", purchase.getString(purchase.getColumnIndex("Field2")));
					}
					String cusField3 = purchase.getString(purchase.getColumnIndex("Field3"));
					if (!cusField3.equals("")) {
						jCustom.put("Field3", purchase.getString(purchase.getColumnIndex("Field3")));
					}
					String cusField4 = purchase.getString(purchase.getColumnIndex("Field4"));
					if (!cusField4.equals("")) {
						jCustom.put("Field4", purchase.getString(purchase.getColumnIndex("Field4")));
					}
					String cusField1Value = purchase.getString(purchase.getColumnIndex("Field1Value"));
					if (!cusField1Value.equals("")) {
						jCustom.put("Field1Value", purchase.getString(purchase.getColumnIndex("Field1Value")));
					}
					String cusField2Value = purchase.getString(purchase.getColumnIndex("Field2Value"));
					if (!cusField2Value.equals("")) {
						jCustom.put("Field2Value", purchase.getString(purchase.getColumnIndex("Field2Value")));
					}
					String cusField3Value = purchase.getString(purchase.getColumnIndex("Field3Value"));
					if (!cusField3Value.equals("")) {
						jCustom.put("Field3Value", purchase.getString(purchase.getColumnIndex("Field3Value")));
					}
					String cusField4Value = purchase.getString(purchase.getColumnIndex("Field4Value"));
					if (!cusField4Value.equals("")) {
						jCustom.put("Field4Value", purchase.getString(purchase.getColumnIndex("Field4Value")));
					}

					// The non-short-circuit & evaluates all eight tests; the outcome is the same
					// as with &&.
					if (cusField.equals("") & cusField2.equals("")
							& cusField3.equals("") & cusField4.equals("")
							& cusField1Value.equals("")
							& cusField2Value.equals("")
							& cusField3Value.equals("")
							& cusField4Value.equals("")) {
						JSONObject customField = new JSONObject();
						customField.put("SalesQuotesCustomFields", customarray);
						finalcustom = customField.toString();
						System.out.println("service and time");

					} else {

						// finalcustom is rebuilt from the growing array on each row, so after the
						// loop it holds every non-empty row.
						JSONObject customField = new JSONObject();
						customarray.put(jCustom);
						customField.put("SalesQuotesCustomFields", customarray);
						finalcustom = customField.toString();
						System.out.println("service and time");
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}

				purchase.moveToNext();
			}
		}

	}

	/**
	 * Turns the quote's payments into paymentxml as {"Payments":[...]}, one object per row; an
	 * empty cursor gives {"Payments":[]}.
	 */
	public void paymentData() {
		paymentxml = "";
		JSONArray payment = new JSONArray();
		Cursor soPayments = dataBaseHandler.getSOPaymentsValue2(quoteid);
		if (soPayments.getCount() != 0) {
			for (int p = 0; p < soPayments.getCount(); p++) {
				JSONObject OrderPayment = new JSONObject();
				try {
					OrderPayment.put("PaymentAmount", soPayments.getString(soPayments
					.getColumnIndex("PaymentAmount")));
					OrderPayment.put("PaymentMethod", soPayments.getString(soPayments
							.getColumnIndex("PaymentMethod")));
					OrderPayment.put("PaymentDate", soPayments.getString(soPayments
							.getColumnIndex("PaymentDate")));
					OrderPayment.put("Notes", soPayments.getString(soPayments
							.getColumnIndex("Notes")));
					OrderPayment.put("IsDeleted", soPayments.getString(soPayments
							.getColumnIndex("isdeleted")));
					OrderPayment
							.put("CreatedDate", soPayments.getString(soPayments
									.getColumnIndex("CreatedDate")));

					// The later put replaces the earlier IsDeleted value: an IsDeleted column of
					// "true" is sent as "1", anything else as "0".
					final String IsDeleted = soPayments.getString(soPayments
							.getColumnIndex("IsDeleted"));

					if (IsDeleted.equals("true")) {
						OrderPayment.put("IsDeleted", "1");
					} else {
						OrderPayment.put("IsDeleted", "0");
					}

					payment.put(OrderPayment);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				soPayments.moveToNext();
			}
		}
		JSONObject SOPayments = new JSONObject();
		try {
			System.out.println(payment);
			SOPayments.put("Payments", payment);
		} catch (Exception e) {
			e.printStackTrace();
		}
		paymentxml = SOPayments.toString();
		System.out.println("Payment Data");
	}

	/**
	 * Sends a text message to mobno and registers two receivers that toast the sent and delivered
	 * results. The text itself is built here from the estmatemail string and emailto.
	 */
	private void sendSMS(final String mobno, String string) {
		String SENT = getResources().getString(R.string.estmatemail) + " "
				+ emailto;
		String SENT1 = getResources().getString(R.string.smssent1);
		String DELIVERED1 = getResources().getString(R.string.smsdelivered1);
		PendingIntent sentPI, deliveredPI;
		// Both PendingIntents use request code 0 and an action taken from a string resource; the
		// receivers below listen for the same actions.
		sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT1), 0);
		deliveredPI = PendingIntent
				.getBroadcast(this, 0, new Intent(DELIVERED1), 0);

		// ---when the SMS has been sent---
		registerReceiver(new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				int results = getResultCode();
				// RESULT_OK toasts smssent, each of the four SmsManager error codes has its own
				// toast, and any other code shows nothing.
				if (results == Activity.RESULT_OK) {
					Toast.makeText(getBaseContext(), R.string.smssent,
							Toast.LENGTH_SHORT).show();
				} else {
					switch (results) {

					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						Toast.makeText(getBaseContext(),
								R.string.genericfailure, Toast.LENGTH_SHORT)
								.show();
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						Toast.makeText(getBaseContext(), R.string.noservice,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						Toast.makeText(getBaseContext(), R.string.nullpdu,
								Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						Toast.makeText(getBaseContext(), R.string.radiooff,
								Toast.LENGTH_SHORT).show();
						break;
					}
				}

			}
		}, new IntentFilter(SENT1));

		// ---when the SMS has been delivered---
		registerReceiver(new BroadcastReceiver() {

			@Override
			public void onReceive(Context arg0, Intent arg1) {
				// Delivery reports: RESULT_OK and RESULT_CANCELED have toasts, and other codes are
				// ignored.
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(getBaseContext(), R.string.smsdelivered,
							Toast.LENGTH_SHORT).show();
					break;
				case Activity.RESULT_CANCELED:
					Toast.makeText(getBaseContext(), R.string.smsnotdelivered,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}, new IntentFilter(DELIVERED1));

		// The service-centre argument is null, so the device's default is used.
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(mobno, null, SENT, sentPI, deliveredPI);

	}

	/**
	 * Deducts each product's quantity on this quote from its stock, for products whose Inventory
	 * is "true". Stock "10" with Qty "3" gives "7", and the result can go negative. Text that is
	 * not an integer makes parseInt throw NumberFormatException to the caller.
	 */
	public void newstock(String quoteid) {
		Log.e("newstock:", "newstock");
		Cursor cur = dataBaseHandler.getQuoteProductsQty(quoteid);
		if (cur.getCount() != 0) {
			for (int i = 0; i < cur.getCount(); i++) {
				String Qty = cur.getString(cur.getColumnIndex("Qty"));
				String proid = cur.getString(cur.getColumnIndex("ProductID"));
				Cursor cursor = dataBaseHandler.getProductValue(proid);
				if (cursor.getCount() != 0) {
					inventory = cursor.getString(cursor
							.getColumnIndex("Inventory"));
					stock = cursor.getString(cursor.getColumnIndex("Stock"));
					System.out.println("Qty abc:" + Qty);
					System.out.println("stock abc:" + stock);
					if (inventory.equals("true")) {
						newstock = String.valueOf(Integer.parseInt(stock)
								- Integer.parseInt(Qty));
						System.out.println("newstock abc:" + newstock);
						final Boolean result = dataBaseHandler
								.UpdateProdList1(proid, newstock);
						System.out.println("result1 :" + result);
					}
				}
				cur.moveToNext();
			}
		}
	}

	/**
	 * Turns the quote's lines into finalproduct as one text record per line: key:value pairs
	 * separated by "$", each record ended by "|", such as
	 * "QuoteID:5$ProductCode:P1$...$VendorID:|". Line values come from the quote-product row.
	 * PDescription, the dates, Stock, AllowInventory, ActualProductPrice, ProdSyncId and VendorID
	 * come from the product table.
	 */
	public void productData() {
		finalproduct = "";
		Cursor orderDetailsCursor = dataBaseHandler
				.getQuoteProductswithOptional(quoteid);
		if (orderDetailsCursor.getCount() != 0) {
			for (int i = 0; i < orderDetailsCursor.getCount(); i++) {
				String prodid = orderDetailsCursor.getString(orderDetailsCursor
						.getColumnIndex("ProductID"));
				Cursor cprod = dataBaseHandler.getProductValue(prodid);
				if (cprod.getCount() != 0) {
					description = cprod.getString(cprod
							.getColumnIndex("Description"));
					createdDate = cprod.getString(cprod
							.getColumnIndex("CreatedDate"));
					modifiedDate = cprod.getString(cprod
							.getColumnIndex("ModifiedDate"));
					Stock = cprod.getString(cprod.getColumnIndex("Stock"));
					actualProductPrice = cprod.getString(cprod
							.getColumnIndex("ProductPrice"));
					Inventory = cprod.getString(cprod
							.getColumnIndex("Inventory"));
					prodSyncId = cprod.getString(cprod
							.getColumnIndex("ProdSyncId"));
					vendorID = cprod.getString(cprod.getColumnIndex("VendorID"));
					// A null VendorID would print as "VendorID:null"; it is turned into "" so the
					// record reads "VendorID:".
					if (vendorID == null) {
						vendorID = "";
					}
				}

				// Without an image row prodimage is null and the record carries
				// "ProductImagePath:null".
				Cursor cursor = dataBaseHandler.getProductImgValue(prodid);
				if (cursor.getCount() != 0) {
					prodimage = cursor.getString(cursor.getColumnIndex("Images"));
					Log.e("pairs for Invoiceedit form", "product list"+ prodimage);
				} else {
					prodimage = null;
				}

				String product = "QuoteID" + ":" + quoteid + "$"
						+ "ProductCode" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("ProductCode"))
						+ "$" + "ProductName" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("ProductName"))
						+ "$" + "ProductPrice" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("ProductPrice"))
						+ "$" + "CostPrice" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("CostPrice"))
						+ "$" + "Qty" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("Qty"))
						+ "$" + "QuoteProductID" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("QuoteProductID"))
						+ "$" + "ProductID" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("ProductID"))
						+ "$" + "Discount" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("Discount"))
						+ "$" + "IsDeleted" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("IsDeleted"))
						+ "$" + "Markup" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("Markup"))
						+ "$" + "QPSyncId" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("QPSyncId"))
						+ "$" + "Tax" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("Tax"))
						+ "$" + "IsOptional" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("IsOptional"))
						+ "$" + "PDescription" + ":"+ description
						+ "$" + "CreatedDate" + ":"+ createdDate
						+ "$" + "ModifiedDate" + ":"+ modifiedDate
						+ "$" + "Stock" + ":"+ Stock
						+ "$" + "AllowInventory" + ":"+ Inventory
						+ "$" + "ActualProductPrice" + ":"+ actualProductPrice
						+ "$" + "ProdSyncId" + ":"+ prodSyncId
						+ "$" + "ProductAmount" + ":"+ orderDetailsCursor.getString(orderDetailsCursor.getColumnIndex("TotatAmnt"))
						+ "$" + "ProductImagePath" + ":" + prodimage
						+ "$" + "VendorID" + ":" + vendorID + "|";

				// Records are appended in cursor order; finalproduct was reset to "" at the top,
				// so each call starts fresh.
				finalproduct = finalproduct + product;
				orderDetailsCursor.moveToNext();

			}
		}
	}

	/**
	 * Turns the quote's service and time entries into finalservice as {"Services":[...]}, one
	 * object per expense row, each tagged with this store and quoteid.
	 */
	public void serviceAndTimeData() {
		finalservice = "";
		JSONArray service = new JSONArray();
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Cursor purchase = dataBaseHandler.getExpenseMasterValue(quoteid);
		if (purchase.getCount() != 0) {
			for (int u = 0; u < purchase.getCount(); u++) {
				JSONObject jpurchase = new JSONObject();
				try {
					jpurchase.put("ExpenseID", purchase.getString(purchase
							.getColumnIndex("ExpenseID")));
					jpurchase.put("StoreID", store);
					jpurchase.put("Amount", purchase.getString(purchase
							.getColumnIndex("Amount")));
					jpurchase.put("Category", purchase.getString(purchase
							.getColumnIndex("Category")));
					String type = purchase.getString(purchase
							.getColumnIndex("Type"));

					// Type "T" gets a time note such as "2 hrs @ 50" built from Qty and Amount;
					// any other type uses the Category text as its note.
					if (type.equals("T")) {
						jpurchase.put("Notes", purchase.getString(purchase
								.getColumnIndex("Qty"))+ " hrs" +" @ "
								+ purchase.getString(purchase.getColumnIndex("Amount")));

					} else {
						jpurchase.put("Notes", purchase.getString(purchase
								.getColumnIndex("Category")));
					}

					jpurchase.put("QuoteID", quoteid);
					jpurchase.put("Type", purchase.getString(purchase
							.getColumnIndex("Type")));
					jpurchase.put("ExpenseDate", purchase.getString(purchase
							.getColumnIndex("ExpenseDate")));
					jpurchase.put("CreatedBy", purchase.getString(purchase
							.getColumnIndex("CreatedBy")));
					jpurchase
							.put("CreatedDate", purchase.getString(purchase
									.getColumnIndex("CreatedDate")));
					jpurchase.put("ModifiedDate", purchase.getString(purchase
							.getColumnIndex("ModifiedDate")));
					jpurchase
							.put("Qty", purchase.getString(purchase
									.getColumnIndex("Qty")));
					jpurchase.put("IsDeleted", purchase.getString(purchase
							.getColumnIndex("IsDeleted")));
					jpurchase
							.put("ExpSyncId", purchase.getString(purchase
									.getColumnIndex("ExpSyncId")));
					jpurchase.put("Tax", purchase.getString(purchase
							.getColumnIndex("Tax")));

					// TotalAmount is Amount * Qty plus Amount * Tax / 100. Amount 50, Qty 2 and
					// Tax 10 give 100 + 5 = 105.0. An empty Tax adds nothing, and text that does
					// not parse leaves TotalAmount out for that row.
					try {
						float taxamnt = 0;
						if (!purchase.getString(purchase.getColumnIndex("Tax")).equals("")) {
							float amount = Float.valueOf(purchase.getString(purchase
									.getColumnIndex("Amount")));
							float taxvalue = Float.valueOf(purchase.getString(purchase
									.getColumnIndex("Tax")));
							taxamnt = (amount * taxvalue) / 100;
						}
						float taxamnt1 = ((Float.valueOf(purchase.getString(purchase
								.getColumnIndex("Amount"))) * Float.valueOf(purchase
								.getString(purchase.getColumnIndex("Qty")))) + taxamnt);
						jpurchase.put("TotalAmount", String.valueOf(taxamnt1));
					} catch (Exception e) {
						e.printStackTrace();
					}
					jpurchase.put("Status", purchase.getString(purchase
							.getColumnIndex("Status")));
					jpurchase.put("CustomerID", purchase.getString(purchase
							.getColumnIndex("CustomerID")));
					service.put(jpurchase);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				purchase.moveToNext();
			}
		}
		// Even with no rows finalservice becomes {"Services":[]}.
		JSONObject expensemaster = new JSONObject();
		try {
			System.out.println(service);
			expensemaster.put("Services", service);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finalservice = expensemaster.toString();
	}

	/**
	 * Turns the quote's three tax slots into taxservice as {"Taxes":[...]}. Empty rates become
	 * "0.00", and each Inclusive flag is "1" only when its column is "true", otherwise "0".
	 */
	public void taxData() {
		taxservice = "";
		JSONArray taxjobj = new JSONArray();
		Cursor purchase2 = dataBaseHandler.getSalesQuotesValue(quoteid);
		if (purchase2.getCount() != 0) {
			for (int v = 0; v < purchase2.getCount(); v++) {
				final JSONObject jdata = new JSONObject();
				try {
					jdata.put("TaxName1", purchase2.getString(purchase2
							.getColumnIndex("TaxName")));
					String tax_value1 = purchase2.getString(purchase2
							.getColumnIndex("SalesTax"));
					if (tax_value1.isEmpty()) {
						jdata.put("Tax1", "0.00");
					} else {
						jdata.put("Tax1", tax_value1);
					}
					if (purchase2.getString(purchase2
							.getColumnIndex("Inclusive")).equals("true")) {
						jdata.put("Inclusive", "1");
					} else {
						jdata.put("Inclusive", "0");
					}
					jdata.put("TaxName2", purchase2.getString(purchase2
							.getColumnIndex("TaxName2")));

					String tax_value2 = purchase2.getString(purchase2
							.getColumnIndex("Tax2"));
					if (tax_value2.isEmpty()) {
						jdata.put("Tax2", "0.00");
					} else {
						jdata.put("Tax2", tax_value2);
					}
					if (purchase2.getString(purchase2
							.getColumnIndex("Inclusive2")).equals("true")) {
						jdata.put("Inclusive2", "1");
					} else {
						jdata.put("Inclusive2", "0");
					}
					jdata.put("TaxName3", purchase2.getString(purchase2
							.getColumnIndex("TaxName3")));
					String tax_value3 = purchase2.getString(purchase2
							.getColumnIndex("Tax3"));
					if (tax_value3.isEmpty()) {
						jdata.put("Tax3", "0.00");
					} else {
						jdata.put("Tax3", tax_value3);
					}
					if (purchase2.getString(purchase2
							.getColumnIndex("Inclusive3")).equals("true")) {
						jdata.put("Inclusive3", "1");
					} else {
						jdata.put("Inclusive3", "0");
					}
					jdata.put("TaxType", purchase2.getString(purchase2
							.getColumnIndex("TaxType")));

					taxjobj.put(jdata);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				purchase2.moveToNext();
			}
		}
		JSONObject expensemaster = new JSONObject();
		try {
			System.out.println(taxjobj);
			expensemaster.put("Taxes", taxjobj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		taxservice = expensemaster.toString();
	}

	/**
	 * Builds a JavaMail message and hands it to SendMailTask, so the SMTP exchange runs off the
	 * calling thread; problems while building are only logged.
	 */
	private void sendMail(String email, String subject, String messageBody) {
		Session session = createSessionObject();

		try {
			Message message = createMessage(email, subject, messageBody,
					session);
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
	 * From is usernamemail shown as "QuoteApp", the TO address doubles as its own display name,
	 * and ccto is added as CC.
	 */
	private Message createMessage(String email, String subject,
			String messageBody, Session session) throws MessagingException,
			UnsupportedEncodingException {
		Message message = new MimeMessage(session);
		message.setFrom(new InternetAddress(usernamemail, "QuoteApp"));
		message.addRecipient(Message.RecipientType.TO, new InternetAddress(
				email, email));
		message.addRecipient(Message.RecipientType.CC, new InternetAddress(
				ccto, ccto));
		message.setSubject(subject);
		message.setText(messageBody);
		return message;
	}

	private Session createSessionObject() {
		Properties properties = new Properties();
		// SMTP with auth and STARTTLS on port 25, logged in as the fixed account (password: mail.smtp.password).
		properties.put("mail.smtp.auth", "true");
		properties.put("mail.smtp.starttls.enable", "true");
		properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
		properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

		// Creates a new Session on each call; the Authenticator returns the fixed account when the
		// transport asks for a login.
		return Session.getInstance(properties, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(usernamemail, passwordmail);
			}
		});
	}

	public static boolean isValid(String email) {
		if (Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",
				Pattern.CASE_INSENSITIVE).matcher(email).matches()) {
			return true;
		}
		return false;
	}

	/**
	 * Opens the device's messaging app with a prefilled number and body instead of sending
	 * directly; without a matching app a toast is shown.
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
			Toast.makeText(getApplicationContext(),
					"SMS faild, please try again later.", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Reports a failure by mail. The body holds the store, user id, login email and exception
	 * text, and sendMail sends it to eid. QuoteMailTask calls this when its request or the parsing
	 * of its reply fails.
	 */
	public void mMail(String exception) {
		eid = "android@company.example";
		String[] recipients = { eid, "info@company.example" };
		eSubject = "QuoteApp";
		eMesage = "Sync Problem  from Store-ID: " + store
				+ ", and User-ID : " + userid + "\nUser email-id. is "
				+ emailid + "\nProblem on sync  : " + exception
				+ "\nQuoteApp Regards,\nQuoteApp Team\nwww.company.example\n";
		sendMail(eid, eSubject, eMesage);
	}

	/**
	 * Applies the language saved under "key_name5" in the "MyLang" preferences by updating the
	 * Resources configuration; without a saved value it uses Locale("en_us"). lang also picks the
	 * endpoint in DownloadPDF and QuoteMailTask.
	 */
	public void setlang() {

		SharedPreferences prefs = getApplicationContext()
				.getSharedPreferences("MyLang", MODE_PRIVATE);
		prefs.edit();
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

	/**
	 * Returning false leaves the event unconsumed, so the list keeps its own scrolling and click
	 * handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Runs Transport.send on a background thread; a failed send is only logged.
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
	 * Opens the detail screen. doInBackground does no work and returns the shared result field.
	 * All the work happens in onPostExecute on the UI thread, which reloads the quote header, the
	 * customer and all lines and then starts Quote_Detail.
	 */
	class Task6 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.EstimateDetail);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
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
		protected void onPostExecute(String msg) {
			System.out.println("onpost");

			proDialog.dismiss();
			try {
				// Header values come from getSalesQuotesListValue; with no row a norecordfound
				// toast is shown and the screen still opens.
				Cursor data = dataBaseHandler.getSalesQuotesListValue(quoteid,
						store, order);
				if (data.getCount() != 0) {

					Cursor mycursor_cus = dataBaseHandler
							.getCustomerValue(custId);
					if (mycursor_cus.getCount() != 0) {
						cmail = mycursor_cus.getString(mycursor_cus
								.getColumnIndex("CEmail"));
						System.out.println("cmail 123 :" + cmail);
						companyname = mycursor_cus.getString(mycursor_cus
								.getColumnIndex("CompanyName"));
						System.out.println("companyname 123 :" + companyname);
						cname = companyname;
						// cadd is the billing address plus city, and cadd2 is state, zip and
						// country, each joined by single spaces.
						cadd = mycursor_cus.getString(mycursor_cus
								.getColumnIndex("BillingAddress"))
								+ " "
								+ mycursor_cus.getString(mycursor_cus
										.getColumnIndex("BillingCity"));
						cadd2 = mycursor_cus.getString(mycursor_cus
								.getColumnIndex("BillingState"))
								+ " "
								+ mycursor_cus.getString(mycursor_cus
										.getColumnIndex("BillingZipCode"))
								+ " "
								+ mycursor_cus.getString(mycursor_cus
										.getColumnIndex("BillingCountry"));
						cphone = mycursor_cus.getString(mycursor_cus
								.getColumnIndex("CPhoneNo"));
					}

					csub = data.getString(data.getColumnIndex("Subject"));
					cquotestage = data
							.getString(data.getColumnIndex("Stage"));
					cquoteterms = data.getString(data.getColumnIndex("TermID"));
					cdate = data.getString(data.getColumnIndex("CreateDate"));
					cdiscription = data
							.getString(data.getColumnIndex("Description"));
					csubtotal = data.getString(data.getColumnIndex("SubTotal"));
					cshiptotal = data.getString(data
							.getColumnIndex("ShippingTotal"));
					cdiscount = data.getString(data.getColumnIndex("Discount"));
					ctaxper = data.getString(data.getColumnIndex("SalesTax"));
					cgranttotal = data.getString(data
							.getColumnIndex("GrandTotal"));
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.norecordfound,
							Toast.LENGTH_SHORT).show();
				}
				// The lists are recreated so a second Edit does not append to the first quote's
				// lines.
				Productcode = new ArrayList<String>();
				PnEId = new ArrayList<String>();
				Productid = new ArrayList<String>();
				Productname = new ArrayList<String>();
				Productqty = new ArrayList<String>();
				Productprice = new ArrayList<String>();
				Productgrandtotal = new ArrayList<String>();
				QuoteProductid = new ArrayList<String>();
				Productisoptional = new ArrayList<String>();
				Cursor quoteproduct = dataBaseHandler
						.getQuoteProductswithOptional(quoteid);
				// Products come first. QuoteProductid receives the ProductCode column and
				// Productisoptional the IsOptional column, with one entry per list for each line.
				if (quoteproduct.getCount() != 0) {
					for (int i = 0; i < quoteproduct.getCount(); i++) {
						Productprice.add(quoteproduct.getString(quoteproduct.getColumnIndex("ProductPrice")));
						PnEId.add(quoteproduct.getString(quoteproduct.getColumnIndex("QuoteProductID")));
						Productcode.add(quoteproduct.getString(quoteproduct.getColumnIndex("ProductCode")));
						Productisoptional.add(quoteproduct.getString(quoteproduct.getColumnIndex("IsOptional")));
						QuoteProductid.add(quoteproduct.getString(quoteproduct.getColumnIndex("ProductCode")));
						Productid.add(quoteproduct.getString(quoteproduct.getColumnIndex("ProductID")));
						Productname.add(quoteproduct.getString(quoteproduct.getColumnIndex("ProductName")));
						Productqty.add(quoteproduct.getString(quoteproduct.getColumnIndex("Qty")));
						// Line total as a float string: price "12.5" and Qty "4" give "50.0".
						float grandtotal = Float.valueOf(quoteproduct.getString(quoteproduct.getColumnIndex("ProductPrice")))
								* Float.valueOf(quoteproduct.getString(quoteproduct.getColumnIndex("Qty")));
						Productgrandtotal.add(String.valueOf(grandtotal));
						quoteproduct.moveToNext();
					}

					// prono counts products only; the expense rows appended below are not
					// included. Two products and one service give lists of three and prono "2".
					prono = quoteproduct.getCount();
				}
				Cursor exp = dataBaseHandler.getExpenseMasterValue(quoteid);
				if (exp.getCount() != 0) {
					for (int l = 0; l < exp.getCount(); l++) {
						String type = exp.getString(exp.getColumnIndex("Type"));
						// Type "S" entries are labelled "Service" and all others "Time", in the
						// code list and both id lists. Expenses are never optional ("0") and use
						// ExpenseID as PnEId.
						if (type.equals("S")) {
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
						} else {
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");
						}
						Productisoptional.add("0");
						PnEId.add(exp.getString(exp.getColumnIndex("ExpenseID")));
						Productprice.add(exp.getString(exp.getColumnIndex("Amount")));
						Productname.add(exp.getString(exp.getColumnIndex("Category")));
						Productqty.add(exp.getString(exp.getColumnIndex("Qty")));
						float grandtotal = Float.valueOf(exp.getString(exp.getColumnIndex("Amount")))
								* Float.valueOf(exp.getString(exp.getColumnIndex("Qty")));
						Productgrandtotal.add(String.valueOf(grandtotal));
						exp.moveToNext();
					}
				}
			} catch (Exception e) {
				// Any failure while loading still falls through to starting Quote_Detail with
				// whatever the fields hold.
				proDialog.dismiss();
				e.printStackTrace();
			}

			// Most extras come from the fields onItemClick filled for the tapped row: taxes,
			// custom fields, filePath and cusid.
			Intent invoice = new Intent(getBaseContext(), Quote_Detail.class);
			invoice.putExtra("company", companyname);
			invoice.putExtra("cname", cname);
			invoice.putExtra("cmail", cmail);
			invoice.putExtra("cadd", cadd);
			invoice.putExtra("cadd2", cadd2);
			invoice.putExtra("cphone", cphone);
			invoice.putExtra("csub", csub);
			invoice.putExtra("cquotestage", cquotestage);
			invoice.putExtra("cquoteterms", cquoteterms);
			invoice.putExtra("cexpirydate", cexpirydate);
			invoice.putExtra("cproductcode", cproductcode);
			invoice.putExtra("cproductname", cproductname);
			invoice.putExtra("czipcode", czipcode);
			invoice.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			invoice.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			invoice.putStringArrayListExtra("Productisoptional", (ArrayList<String>) Productisoptional);
			invoice.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			invoice.putStringArrayListExtra("Productqty",(ArrayList<String>) Productqty);
			invoice.putStringArrayListExtra("Productprice",(ArrayList<String>) Productprice);
			invoice.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			invoice.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			invoice.putStringArrayListExtra("Productid",(ArrayList<String>) Productid);
			invoice.putExtra("csubtotal", csubtotal);
			invoice.putExtra("cshiptotal", cshiptotal);
			invoice.putExtra("ctaxper", ctaxper);
			invoice.putExtra("ctaxtotal", ctaxtotal);
			invoice.putExtra("cgranttotal", cgranttotal);
			invoice.putExtra("cdiscount", cdiscount);
			invoice.putExtra("quoteno", quoteno);
			invoice.putExtra("quote", quoteid);
			invoice.putExtra("currencyValue", currencyValue);
			invoice.putExtra("cdate", cdate);
			System.out.println("cusid 123:" + custId);
			invoice.putExtra("cusid", custId);
			invoice.putExtra("cdiscription", cdiscription);
			invoice.putExtra("prono", String.valueOf(prono));
			invoice.putExtra("createBy", createBy);
			invoice.putExtra("taxname", taxname);
			invoice.putExtra("inclusive", inclusive);
			invoice.putExtra("taxname2", taxname2);
			invoice.putExtra("tax2", tax2);
			invoice.putExtra("inclusive2", inclusive2);
			invoice.putExtra("taxname3", taxname3);
			invoice.putExtra("tax3", tax3);
			invoice.putExtra("inclusive3", inclusive3);
			invoice.putExtra("taxtype", taxtype);
			invoice.putExtra("filePath", filePathName);
			invoice.putExtra("cusfield1", cusfield1);
			invoice.putExtra("cusfield2", cusfield2);
			invoice.putExtra("cusfield3", cusfield3);
			invoice.putExtra("cusfield4", cusfield4);
			invoice.putExtra("cusfield1value", cusfield1value);
			invoice.putExtra("cusfield2value", cusfield2value);
			invoice.putExtra("cusfield3value", cusfield3value);
			invoice.putExtra("cusfield4value", cusfield4value);
			startActivity(invoice);
		}
	}

	/**
	 * Posts the quote to the server as a recurring profile. On success it stores the returned ids
	 * and the schedule locally and opens Reccuring_list. It keeps its spinner in proDialog1.
	 */
	class Recurring extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog1 = new ProgressDialog(context);
			proDialog1.setTitle(R.string.Invoice);
			proDialog1.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog1.setCancelable(false);
			proDialog1.setCanceledOnTouchOutside(false);
			proDialog1.show();
		}

		@Override
		protected String doInBackground(String... jobj) {

			// httpClient is a shared field; the failure paths in onPostExecute shut down its
			// connection manager.
			httpClient = new DefaultHttpClient();

			// Always the default estimate endpoint, unlike DownloadPDF and QuoteMailTask, which
			// pick one by language.
			HttpPost httppost = new HttpPost(appurl.getEstimatemail());

			try {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);

				pairs.add(new BasicNameValuePair("Action", "Recurring"));
				pairs.add(new BasicNameValuePair("QuoteID", quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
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

				// Amounts are sent with the decimal point replaced by the user's format separator:
				// with format "," a subtotal of "100.50" is sent as "100,50".
				pairs.add(new BasicNameValuePair("SubTotal", csubtotal.replace(
						".", format)));
				pairs.add(new BasicNameValuePair("GrandTotal", grandtotal
						.replace(".", format)));
				// Non-empty values are rounded to two places first with String.format, which uses
				// the default locale, and then "." becomes format. In a locale that writes ".",
				// Discount "7.5" becomes "7.50" and then "7,50" with format ",".
				if (discountmain.isEmpty()) {
					pairs.add(new BasicNameValuePair("Discount", discountmain));
				} else {
					pairs.add(new BasicNameValuePair("Discount", String.format("%.2f",Float.valueOf(discountmain)).replace(".", format)));
				}
				if (shiptotal.isEmpty()) {
					pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
				} else {
					pairs.add(new BasicNameValuePair("ShippingTotal",String.format("%.2f",Float.valueOf(shiptotal)).replace(".", format)));
				}
				pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				if (taxAmntPer.isEmpty()) {
					pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				} else {
					pairs.add(new BasicNameValuePair("SalesTaxValue",String.format("%.2f",Float.valueOf(taxAmntPer)).replace(".", format)));
				}
				if (saleTaxAmnt.isEmpty()) {
					pairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
				} else {
					pairs.add(new BasicNameValuePair("SalesTaxAmount", String.format("%.2f",Float.valueOf(saleTaxAmnt)).replace(".", format)));
				}
				// jobj comes from the Save handler: start date, frequency code, and end date,
				// which is empty when there is no end.
				pairs.add(new BasicNameValuePair("StartDate", jobj[0]));
				pairs.add(new BasicNameValuePair("EndDate", jobj[2]));
				pairs.add(new BasicNameValuePair("Frequency", jobj[1]));
				pairs.add(new BasicNameValuePair("CreateDate", createDate));
				// Recurring profiles are sent with SalesOrderStatus "N" and PaymentMode "1".
				pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
				pairs.add(new BasicNameValuePair("PaymentTerms", discription));
				pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				pairs.add(new BasicNameValuePair("PaymentMode", "1"));
				pairs.add(new BasicNameValuePair("QuoteProducts",finalproduct));
				pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				pairs.add(new BasicNameValuePair("TaxXML", taxservice));

				Log.e("pairs are", "pairs" + pairs);

				// Form-encodes the pairs as UTF-8, so store, customer and product text keep
				// non-ASCII characters.
				httppost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
				HttpResponse response = httpClient.execute(httppost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				// Joins the body line by line with "\n"; the result goes into the shared result
				// field.
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line).append("\n");
				}
				reader.close();
				result = builder.toString();
				System.out.println(result);
			} catch (UnsupportedEncodingException ex) {
				ex.printStackTrace();
				proDialog1.dismiss();
				cancel(true);
			} catch (ClientProtocolException ex) {
				ex.printStackTrace();
				proDialog1.dismiss();
				cancel(true);
			} catch (IOException ex) {
				ex.printStackTrace();
				proDialog1.dismiss();
				cancel(true);
			} catch (Exception ex) {
				Log.e("", "Error connecting to Server " + ex.toString());
				proDialog1.dismiss();
				cancel(true);
			}

			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		/**
		 * Runs only for a request that was not cancelled. The payload fields are cleared first, so
		 * a new row tap is needed before another send. Each "200" block copies server ids back for
		 * one table and marks the row "I"; a missing array makes getJSONArray throw, which skips
		 * the remaining blocks.
		 */
		@Override
		protected void onPostExecute(String result) {
			proDialog1.dismiss();
			System.out.println("on post" + result);
			try {

				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";

				JSONObject jObject = new JSONObject(result);

				String success = jObject.getString("success");
				System.out.println(success);

				String syncId;
				String primaryId;

				JSONArray Settingjsonarray;

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("CustomerReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obcust = Settingjsonarray.getJSONObject(i1);

						primaryId = obcust.getString("CustID");
						syncId = obcust.getString("CustSyncID");

						final Boolean upResult = dataBaseHandler
								.UpdateCustSyncStatus(store, syncId, "I",
										primaryId);
						System.out.println("Recurring cust upResult :"
								+ upResult);
					}

				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("ProductReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obprod = Settingjsonarray.getJSONObject(i1);

						primaryId = obprod.getString("ProductID");
						syncId = obprod.getString("ProdSyncID");

						final Boolean upResult1 = dataBaseHandler
								.UpdateProdSyncStatus(store, syncId, "I",
										primaryId);
						System.out.println("Recurring Prod upResult :"
								+ upResult1);
					}

				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("SalesQuoteReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obQP = Settingjsonarray.getJSONObject(i1);

						primaryId = obQP.getString("QuoteID");
						syncId = obQP.getString("SQSyncID");

						// Stores the schedule locally with today's date, the entered start and end
						// and the frequency code str1, next to the returned SQSyncID.
						updateResult = dataBaseHandler
								.UpdateRecurringProfile(store, syncId, "I","1", defDate, strDate, endDate,str1, primaryId);

						System.out.println("Recurring SalesQuotes updateResult"+ updateResult);
					}

				}
				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("QuoteProductReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obQP = Settingjsonarray.getJSONObject(i1);

						primaryId = obQP.getString("QuoteProductID");
						syncId = obQP.getString("QPSyncID");

						final Boolean upResult2 = dataBaseHandler
								.UpdateQuoteProductsSyncStatus(syncId, "I",
										primaryId);
						System.out.println("Recurring QuoteProducts upResult :"
								+ upResult2);
					}

				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("ExpenseReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obexp = Settingjsonarray.getJSONObject(i1);

						primaryId = obexp.getString("ExpenseID");
						syncId = obexp.getString("ExpenseSyncID");

						final Boolean upResult4 = dataBaseHandler
								.UpdateExpSyncStatus(store, syncId, "I",
										primaryId);
						System.out
								.println("Recurring Expensemaster upResult :"
										+ upResult4);
					}

				}
				System.out.println(success);
				// Only a "200" reply shows estrecurring and opens the recurring list; any other
				// value shows TryAgainLater.
				if (success.equals("200")) {
					System.out.println("yes");
					Toast.makeText(getBaseContext(), R.string.estrecurring,
							Toast.LENGTH_SHORT).show();

					Intent in = new Intent(getBaseContext(),
							Reccuring_list.class);
					startActivity(in);
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				proDialog1.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}

		}
	}

	/**
	 * Converts the tapped estimate to an invoice in the local database; nothing is sent to the
	 * server, and doInBackground just returns the shared result field.
	 */
	class Convert extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(
					R.string.convertingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... paramArrayOfString) {
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();

			try {

				System.out.println("store :" + store);
				System.out.println("userid :" + userid);
				// Due date one month after today, with the same day clamping as in the action
				// mode.
				final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
				final Calendar c = Calendar.getInstance();
				c.add(Calendar.MONTH, 1);
				final Date Datenew = c.getTime();
				final String DueDate = sdf.format(Datenew);

				boolean Convert = dataBaseHandler.ConvertEstimateToInvoice(
						quoteid, defDate, DueDate);

				// Stock is deducted right after the conversion call, before its result is checked.
				newstock(quoteid);

				// On success Invoice_List opens as the root of a new task with the extra expense
				// "abc".
				if (Convert) {
					Intent abc = new Intent(context, Invoice_List.class);
					abc.putExtra("expense", "abc");
					abc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(abc);
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}

	/**
	 * Deletes the tapped estimate from the local database in onPostExecute and reloads the list;
	 * doInBackground does nothing.
	 */
	class Deletequote extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(
					R.string.deletingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... paramArrayOfString) {
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {

				boolean delResult = dataBaseHandler
						.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :" + delResult);
				if (delResult) {
					System.out.println("yes");
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}
				// Reloads the list whether or not the delete succeeded.
				onResume();

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}

	/**
	 * Asks the server for a PDF of the tapped estimate with Action "PDFURL". The print handler
	 * subclasses this task and calls super.onPostExecute first, so the id write-back and finish()
	 * below run before the subclass reads "msg".
	 */
	class DownloadPDF extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage("Printing....");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {

			httpClient = new DefaultHttpClient();

			HttpPost httppost;
			// Endpoint by saved language: es, zh, fr, de, ru and it have their own URL; any other
			// code, or no saved language, uses the default.
			if (lang != null) {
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
				} else {
					httppost = new HttpPost(appurl.getEstimatemail());
				}
			} else {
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
				// Unlike in Recurring, totals and tax values go out as stored, without rounding or
				// separator replacement.
				pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
				pairs.add(new BasicNameValuePair("Discount", discountmain));
				pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
				pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				pairs.add(new BasicNameValuePair("CreateDate", createDate));
				// SalesOrderStatus is sent empty here and in QuoteMailTask.
				pairs.add(new BasicNameValuePair("SalesOrderStatus", ""));
				pairs.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));
				pairs.add(new BasicNameValuePair("PaymentTerms", discription));
				pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				pairs.add(new BasicNameValuePair("QuoteProducts",
						finalproduct));
				pairs.add(new BasicNameValuePair("TaxXML", taxservice));
				pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
				pairs.add(new BasicNameValuePair("ImageXML", finalimg));
				// LanguageCode comes from the resources of the locale set by setlang.
				pairs.add(new BasicNameValuePair("LanguageCode",
						getResources().getString(R.string.languagecode)));

				Log.e("pairs are", "pairs" + pairs);

				httppost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
				HttpResponse response = httpClient.execute(httppost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line).append("\n");
				}
				reader.close();
				result = builder.toString();
				Log.e("REsult", "REsult" + result);
			} catch (UnsupportedEncodingException ex) {
				ex.printStackTrace();
				proDialog.dismiss();
				cancel(true);

			} catch (ClientProtocolException ex) {
				ex.printStackTrace();
				proDialog.dismiss();
				cancel(true);

			} catch (IOException ex) {
				ex.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (Exception ex) {
				Log.e("", "Error connecting to Server " + ex.toString());
				proDialog.dismiss();
				cancel(true);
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
				JSONObject jObject = new JSONObject(result);

				String success = jObject.getString("success");
				System.out.println(success);
				String syncId;
				String primaryId;
				JSONArray Settingjsonarray;

				// Each "200" block expects its array in the reply. SettingReturn updates the
				// store's expiry date, and the other arrays copy back customer, product, quote,
				// line and expense ids with status "I".
				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("SettingReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject objexpdate = Settingjsonarray
								.getJSONObject(i1);
						String expdate = objexpdate.getString("ExpDate");
						final Boolean updateExpdate = dataBaseHandler
								.UpdateSettExpDate(store, expdate);
						System.out.println("updateExpdate :" + updateExpdate);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("CustomerReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obcust = Settingjsonarray.getJSONObject(i1);

						primaryId = obcust.getString("CustID");
						syncId = obcust.getString("CustSyncID");

						final Boolean upResult = dataBaseHandler
								.UpdateCustSyncStatus(store, syncId, "I",
										primaryId);
						System.out.println("Email cust upResult :" + upResult);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("ProductReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obprod = Settingjsonarray.getJSONObject(i1);

						primaryId = obprod.getString("ProductID");
						syncId = obprod.getString("ProdSyncID");

						final Boolean upResult1 = dataBaseHandler
								.UpdateProdSyncStatus(store, syncId, "I",
										primaryId);
						System.out.println("Email Prod upResult :" + upResult1);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("SalesQuoteReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obSQ = Settingjsonarray.getJSONObject(i1);

						primaryId = obSQ.getString("QuoteID");
						syncId = obSQ.getString("SQSyncID");

						final Boolean upResult2 = dataBaseHandler
								.UpdateSQSyncStatus(store, syncId, "I",
										primaryId);
						System.out.println("Email Salesquotes upResult :"
								+ upResult2);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("QuoteProductReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obQP = Settingjsonarray.getJSONObject(i1);

						primaryId = obQP.getString("QuoteProductID");
						syncId = obQP.getString("QPSyncID");

						final Boolean upResult3 = dataBaseHandler
								.UpdateQuoteProductsSyncStatus(syncId, "I",
										primaryId);
						System.out.println("Email QuoteProducts upResult :"
								+ upResult3);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("ExpenseReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obexp = Settingjsonarray.getJSONObject(i1);

						primaryId = obexp.getString("ExpenseID");
						syncId = obexp.getString("ExpenseSyncID");

						final Boolean upResult4 = dataBaseHandler
								.UpdateExpSyncStatus(store, syncId, "I",
										primaryId);
						System.out.println("Email Expensemaster upResult :"
								+ upResult4);
					}
				}

				// On success the returned URL is only logged here and the activity is finished;
				// the print handler's subclass does the download afterwards.
				if (success.equals("200")) {
					System.out.println("yes");
					String url = jObject.getString("msg");
					Log.e("Url is", "url" + url);
					Log.e("msg url", url);

					// The connection manager is shut down on both the success and the failure
					// path.
					httpClient.getConnectionManager().shutdown();
					finish();
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}

		}
	}

	/**
	 * Emails the tapped estimate through the server with Action "EMAIL", including custom fields,
	 * payments, images and up to three attachments. It then writes back the returned ids and, if
	 * the box was ticked, sends an SMS.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(
					R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... jobj) {

			httpClient = new DefaultHttpClient();

			HttpPost httppost;
			// Same choice of endpoint by language as DownloadPDF.
			if (lang != null) {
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
				} else {
					httppost = new HttpPost(appurl.getEstimatemail());
				}
			} else {
				httppost = new HttpPost(appurl.getEstimatemail());
			}

			try {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);

				pairs.add(new BasicNameValuePair("Action", "EMAIL"));
				pairs.add(new BasicNameValuePair("QuoteID", quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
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
				pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
				pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				pairs.add(new BasicNameValuePair("CreateDate", createDate));
				pairs.add(new BasicNameValuePair("SalesOrderStatus", ""));
				pairs.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));
				pairs.add(new BasicNameValuePair("PaymentTerms", discription));
				pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				pairs.add(new BasicNameValuePair("QuoteProducts",
						finalproduct));
				pairs.add(new BasicNameValuePair("TaxXML", taxservice));
				pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				// Only this form carries CustomFieldXML, which customjson built.
				pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
				pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
				pairs.add(new BasicNameValuePair("ImageXML", finalimg));
				// The jobj order is From, To, CC, Subject, Body, so TO is jobj[1] and FROM is
				// jobj[0].
				pairs.add(new BasicNameValuePair("TO", jobj[1]));
				pairs.add(new BasicNameValuePair("FROM", jobj[0]));
				pairs.add(new BasicNameValuePair("CC", jobj[2]));
				pairs.add(new BasicNameValuePair("MSUBJECT", jobj[3]));
				pairs.add(new BasicNameValuePair("NOTES", jobj[4]));
				// Attachment contents are Base64 text; an empty string means no file in that slot.
				pairs.add(new BasicNameValuePair("Attachment1", firstFileString));
				pairs.add(new BasicNameValuePair("Attachment2", secondFileString));
				pairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
				pairs.add(new BasicNameValuePair("FileName1", firstFileName));
				pairs.add(new BasicNameValuePair("FileName2", secondFileName));
				pairs.add(new BasicNameValuePair("FileName3", thirdFileName));
				pairs.add(new BasicNameValuePair("LanguageCode",
						getResources().getString(R.string.languagecode)));

				Log.e("pairs are", "pairs" + pairs);
				System.out.println("update" + pairs);

				httppost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
				HttpResponse response = httpClient.execute(httppost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line).append("\n");
				}
				reader.close();
				result = builder.toString();
				System.out.println(result);
			} catch (UnsupportedEncodingException ex) {
				ex.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				// Besides cancelling, each failure sends a report through mMail with the exception
				// text.
				mMail(String.valueOf(ex));

			} catch (ClientProtocolException ex) {
				ex.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(ex));

			} catch (IOException ex) {
				ex.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(ex));
			} catch (Exception ex) {
				Log.e("", "Error connecting to Server " + ex.toString());
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(ex));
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

				JSONObject jObject = new JSONObject(result);

				String success = jObject.getString("success");

				System.out.println(success);

				String syncId;

				String primaryId;

				JSONArray Settingjsonarray;

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("SettingReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject objexpdate = Settingjsonarray
								.getJSONObject(i1);

						String expdate = objexpdate.getString("ExpDate");

						final Boolean updateExpdate = dataBaseHandler
								.UpdateSettExpDate(store, expdate);
						System.out.println("updateExpdate :" + updateExpdate);
					}

				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("CustomerReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obcust = Settingjsonarray.getJSONObject(i1);

						primaryId = obcust.getString("CustID");
						syncId = obcust.getString("CustSyncID");

						final Boolean upResult = dataBaseHandler
								.UpdateCustSyncStatus(store, syncId, "I",
										primaryId);
						System.out.println("Email cust upResult :" + upResult);
					}

				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("ProductReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obprod = Settingjsonarray.getJSONObject(i1);

						primaryId = obprod.getString("ProductID");
						syncId = obprod.getString("ProdSyncID");

						final Boolean upResult1 = dataBaseHandler
								.UpdateProdSyncStatus(store, syncId, "I",
										primaryId);
						System.out.println("Email Prod upResult :" + upResult1);
					}

				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("SalesQuoteReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obSQ = Settingjsonarray.getJSONObject(i1);

						primaryId = obSQ.getString("QuoteID");
						syncId = obSQ.getString("SQSyncID");

						final Boolean upResult2 = dataBaseHandler
								.UpdateSQSyncStatus(store, syncId, "I",
										primaryId);
						System.out.println("Email Salesquotes upResult :"
								+ upResult2);
					}

				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("QuoteProductReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obQP = Settingjsonarray.getJSONObject(i1);

						primaryId = obQP.getString("QuoteProductID");
						syncId = obQP.getString("QPSyncID");

						final Boolean upResult3 = dataBaseHandler
								.UpdateQuoteProductsSyncStatus(syncId, "I",
										primaryId);
						System.out.println("Email QuoteProducts upResult :"
								+ upResult3);
					}

				}

				if (success.equals("200")) {
					System.out.println("yes");
					Settingjsonarray = jObject.getJSONArray("ExpenseReturn");
					int length1 = Settingjsonarray.length();
					for (int i1 = 0; i1 < length1; i1++) {
						JSONObject obexp = Settingjsonarray.getJSONObject(i1);

						primaryId = obexp.getString("ExpenseID");
						syncId = obexp.getString("ExpenseSyncID");

						final Boolean upResult4 = dataBaseHandler
								.UpdateExpSyncStatus(store, syncId, "I",
										primaryId);
						System.out.println("Email Expensemaster upResult :"
								+ upResult4);
					}

				}

				// Success shows EstimateMailedSuccessfully and, with SMS ticked, sends a text to
				// the mobile number captured when Send was pressed.
				if (success.equals("200")) {
					System.out.println("yes");
					Toast.makeText(getBaseContext(),
							R.string.EstimateMailedSuccessfully,
							Toast.LENGTH_SHORT).show();

					final String sms = getResources().getString(
							R.string.estmatemail)
							+ " " + app.getUsermail();
					if (check.equals("Yes")) {
						System.out.println("sms method 1");
						sendSMS(mobno, sms);
						System.out.println("sms method 2");
					}
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				// A reply that is not valid JSON, or that lacks one of the arrays, is also
				// reported through mMail.
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}

		}
	}

	/**
	 * Queues the PDF download. doInBackground only stores the URL in msgUrl, and onPostExecute
	 * enqueues a DownloadManager request over Wi-Fi or mobile data, not while roaming, saved as
	 * quoteapp/test.pdf on external storage. The download runs after this task ends, so the file
	 * may not exist yet when the caller goes on.
	 */
	class PrintPDF extends AsyncTask<String, Integer, String> {
		String msgUrl = "";

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(
					R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			// aurl[0] is the URL taken from the server's "msg" field.
			msgUrl = aurl[0];
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(String result) {

			DownloadManager dm = (DownloadManager) Quote_List.this.getSystemService(Context.DOWNLOAD_SERVICE);
			Uri uri = Uri.parse(msgUrl);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false).setTitle("PrintInvoice").setDescription("Invoice Print, really.").setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/quoteapp/", "test.pdf")));
			dm.enqueue(request);

		}
	}

	/**
	 * Loads the estimate list in onPostExecute on the UI thread; doInBackground does no work. Each
	 * row becomes a Quote_model with the display number, subject, customer name, formatted total,
	 * created date and due date.
	 */
	class Task5 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.EstimateList);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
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
		protected void onPostExecute(String msg) {
			System.out.println("onpost");
			proDialog.dismiss();

			try {
				// The full list is read first. When the store has no estimates at all,
				// Qoute_edit_form opens with redirect "yes" instead of a list.
				Cursor data = dataBaseHandler.getEstimateAllValue(
						salesOrderStatus, "0", getcompid);
				if (data.getCount() != 0) {
					// A search replaces the cursor only when estimates exist; an empty search
					// result gives a norecordfound toast.
					if (searchintent.equals("search")) {
						data = dataBaseHandler.searchEstimates(searchword,
								salesOrderStatus, "0", getcompid);
					}
					if (data.getCount() != 0) {
						System.out.println("yes");
						for (int i = 0; i < data.getCount(); i++) {
							Quote_model item = new Quote_model();
							if (logintype.equals("SuperAdmin")) {
								String cby = data.getString(data
										.getColumnIndex("CreatedBy"));
								Cursor cursor = dataBaseHandler.getUserQuoteNo(
										store, userid, cby);
								if (cursor.getCount() != 0) {
									item.setQuoteNo(cursor.getString(cursor
											.getColumnIndex("UserCode"))
											+ data.getString(data
													.getColumnIndex("QuoteNo")));
								} else {
									Cursor cursor1 = data;

									String SyncType = data.getString(data
											.getColumnIndex("SyncType"));
									if (SyncType.equals("O")) {
										item.setQuoteNo("QO"
												+ cursor1.getString(cursor1
														.getColumnIndex("QuoteNo")));

									} else {
										item.setQuoteNo("QW"
												+ cursor1.getString(cursor1
														.getColumnIndex("QuoteNo")));
									}
								}
							} else {
								item.setQuoteNo(usercode
										+ data.getString(data
												.getColumnIndex("QuoteNo")));
							}
							item.setQuoteName(data.getString(data
									.getColumnIndex("Subject")));
							item.setQuoteTitle(data.getString(data
									.getColumnIndex("CusName")));
							// The grand total is formatted with the format, thoushand and place
							// values loaded from preferences.
							item.setQuoteTotal(FormatList.numberformat(
									data.getString(data
											.getColumnIndex("GrandTotal")),
									format, thoushand, place));
							// The model's stage slot receives the CreateDate column.
							item.setQuoteStage(data.getString(data
									.getColumnIndex("CreateDate")));
							item.setQuoteDueDate(data.getString(data
									.getColumnIndex("DueDate")));
							item.setQuoteFormat(format);
							item.setQuoteDateFormat(dateformat);
							rowItems.add(item);
							data.moveToNext();
						}
					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(),
								R.string.norecordfound, Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					System.out.println("no");
					Intent invoice = new Intent(context,
							Qoute_edit_form.class);
					invoice.putExtra("redirect", "yes");
					startActivity(invoice);
				}
				// Reattaching the adapter makes the list show the rows just added to rowItems.
				listView.setAdapter(adapter);
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}
}
